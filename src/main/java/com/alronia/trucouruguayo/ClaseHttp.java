/*
 * Shows the list of online players from a game server, lets the user send, accept, reject or block
 * game invitations, and starts JuegoOnline once both sides agree. onResume either registers the
 * player or reloads the list, then starts a Handler timer. Every 2.1 seconds that timer polls the
 * server for incoming invitations or for the answer to one the user sent. Each request runs on an
 * AsyncTask subclass whose onPostExecute runs on the UI thread and updates shared fields. The main
 * ones are Tarea, bPudeRegistrarme, bEnviesolicitud and bEstoyMostrandoDialogo, which together
 * decide how the next reply and the next timer tick are handled. List replies are parsed into
 * Jugador rows and filtered against a local SQLite table of blocked IDs. Photos go into a static
 * LruCache keyed by player ID, and preferences keep the filter choice, the last ID and the day the
 * daily message was fetched.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.collection.LruCache;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so that tapping a player row sends an invitation; ParsearJson
 * registers this activity as the list's click listener each time it rebuilds the list.
 */
public class ClaseHttp extends Activity implements OnItemClickListener{
	
	/**
	 * When true, debug toasts appear and onCreate skips the ad banner entirely.
	 */
	private boolean bDebug = false;

	/**
	 * Set to true either by an OKV registration reply or by a CheckEstadoVIP reply of -1. While it
	 * is true, checking the first filter box also reveals the VIP-only box.
	 */
	boolean bSoyVip = false;
	/**
	 * Read from the intent extras and sent as id in every server request. An ID made only of
	 * digits marks the account type that gets photos and the filter checkboxes.
	 */
	String MiId;
	String Nombre;
	int ConFlor;
    int Puntos;
    private String Genero;
    /**
     * 1 when MiId is all digits. It is sent as soyface and sn_face, and it gates the daily message
     * check in onResume.
     */
    int iSoyFace = 0;
    /**
     * Alternates between 1 and 2 on each timer tick. The test in EjecutarComandoHttp accepts both
     * values, so only bHaciendoScroll decides there.
     */
    int pulso = 1; 
    private int FPM = 0;
    int iModoJuego = 1;
    int iPrimerUso = 0;
    private boolean bAndroidFroyo = false;
	/**
	 * Counts timer ticks since the last user action and is reset to 0 by taps, refreshes and
	 * invitation handling. At 460 ticks of 2.1 s each (about 966 seconds), the timer sends GO and
	 * closes the screen.
	 */
	private int iCntOcio = 0; //contar del ocio
	/**
	 * Loaded from the idviejo preference and sent as delete= when registering. Abandonar stores
	 * the current MiId there for the next session.
	 */
	String IDviejo = "xxx";
	Bitmap Micara = null;
	/**
	 * The opponent fields are filled from a tapped row or from an invitation reply, and are
	 * cleared again by cancel, reject and leave.
	 */
	String IDContrincante = "";
    String NombreContrincante = "";
    String GeneroContrincante = "";
    String [] strings = new String[100];
    /**
     * Counts the players actually added by the last parse, with blocked IDs excluded. It picks the
     * singular or plural toast.
     */
    int NroJug = 0;
    /**
     * Avatar drawable IDs, filled in onCreate. ParsearJson picks one per player from the last
     * character of the player's ID, A to J.
     */
    int IDChico,IDChico2,IDChico3,IDChica,IDChica2,
    IDChica3,IDChico4,IDChico5,IDChica4,IDChica5,IDChico6,
    IDChica6,IDChico7,IDChica7,IDChico8,IDChica8,IDChico9,IDChica9,IDChico10,IDChica10;
    private ArrayList<Jugador> JugadoresL;
    ListViewTruco lvjugadores;
    private SwipeRefreshLayout sr;
    AlertDialog alert;
    /**
     * Selects how EjecutarComandoHttp reads a reply and is incremented after every such reply.
     * Registration sets it to 1, refresh to 2, sending an invitation to 3, polling to 4, cancel to
     * 5, accept to 6, reject to 7 and leaving to 8. All in-flight tasks share it, so a reply is
     * interpreted by whatever value is current when it arrives, not the value at the time of the
     * request.
     */
    int Tarea = 1;
    /**
     * Counts timer ticks spent waiting for an answer to an invitation the user sent. At 31 ticks
     * (about 65 seconds), the timer cancels the invitation.
     */
    int iCntEspera = 0;
    /**
     * Persisted in the soloface preference and sent as sn_soloface. onCreate forces it to 0 for
     * IDs that are not all digits.
     */
    int iSoloface = 0; //1 si estamos filtrando r/demas
    int iSoloVIP = 0; //1 si estamos filtrando VIP
    
    /**
     * True while an invitation, server message, waiting or error dialog is shown. While true, new
     * incoming invitations get no dialog, ActualizarLista leaves the list alone and count toasts
     * are skipped. Together with bEnviesolicitud it switches the timer from PD to PR polling.
     */
    private boolean bEstoyMostrandoDialogo = false;
    /**
     * True from DialogoSolicitud until the invitation is accepted, rejected, cancelled or times
     * out. It blocks a second tap, and a CJ or CC reply only starts a game while it is set.
     */
    private boolean bEnviesolicitud = false;
    /**
     * The timer polls only while this is true; otherwise it stops and shows the connection error
     * dialog. Besides an OK or OKV registration, any list reply of 20 or more characters also sets
     * it.
     */
    private boolean bPudeRegistrarme = false;
    /**
     * When true, ObtenerJugadores2 resends the SF or TJ filter command before requesting the list.
     */
    private boolean bErrorNet = false;
    /**
     * Chooses the server-problem wording instead of the generic connection wording in
     * DialogoErrorRegistro.
     */
    private boolean bError502_503 = false;
    
    /**
     * Static, so it outlives a single activity instance, but each onCreate replaces it with a new
     * empty cache. Before the first onCreate it is null; the try blocks below then turn a put into
     * a no-op and a get into null.
     */
    private static LruCache<String, Bitmap> mMemoryCache;
    /**
     * Keeps the first bitmap stored for a key and never replaces it. LruCache.put throws on a null
     * key or value, so a failed download that yields null is dropped silently by the catch. It is
     * called from the photo tasks' background threads.
     */
    public static void addBitmapToMemoryCache(String key, Bitmap bitmap) {
        try{
	      if (getBitmapFromMemCache(key) == null) {
	    	  mMemoryCache.put(key, bitmap);
	      }
        }catch (Exception e) {}
    }

    /**
     * Returns null both for a key that is not cached and when the cache has not been created yet.
     */
    public static Bitmap getBitmapFromMemCache(String key) {
    	try{
    		return mMemoryCache.get(key);
    	} catch (Exception e) {
    		return null;
    	}
    }
	
    /**
     * Replaced with a new JugadoresAdapter on every successful parse, so it always wraps the
     * current JugadoresL.
     */
    private JugadoresAdapter adapter; /*Adaptador*/
    
    private FrameLayout adContainerView;
    private AdView adView;
    
    /**
     * Created while the activity is being constructed on the main thread, so updateTimerThread
     * runs on the UI thread and can touch views and the shared flags directly.
     */
    private Handler customHandler = new Handler();
    /**
     * Runs updateCancelarSol 17 seconds after the server answers OK to an invitation the user
     * sent.
     */
    private Handler HandlerCancelSolicitud = new Handler();
	/**
	 * Main command endpoint. It takes id, comando and versioncom; the commands sent from here are
	 * UP, PD, PR, RS, CS, SF, TJ, SV, BV and GO.
	 */
	private final String SERVIDOR = "https://truco-server.example/uruguay/login2022_uru.php";
	
	
	private final String SERVIDOR_LISTADO=  "https://truco-server.example/uruguay/ws_list_users_uru.php";
	private final String SERVIDORSOLICITUD = "https://truco-server.example/uruguay/serverenviarsol_uru.php";
	private final String SERVIDOROKSOLICITUD = "https://truco-server.example/uruguay/serveraceptarsol_uru.php";
	private final String SERVIDORMJES = "https://truco-server.example/uruguay/servermjes_uru.php";
	private final String SERVIDORVIP = "https://truco-server.example/uruguay/ws_estado_vip_uru.php";
	
	/**
	 * Sent as version on list requests and as versionapp on registration.
	 */
	private final int VERSIONAPP = 7;
	/**
	 * onCreate overwrites this with 80 before any request that carries versioncom is built, so 80
	 * is the value the server receives.
	 */
	private int VERSIONCOM = 96;
    /**
     * Set to true when leaving (back key, idle timeout, onDestroy). While true, the timer stops,
     * list fetches return early and incoming invitations are ignored; onRestart clears it.
     */
    private boolean bYasali = false;
    /**
     * bHaciendoScroll is true while the first visible row keeps changing, and bHuboScroll records
     * any scroll since the last onResume.
     */
    boolean bHaciendoScroll = false;
    boolean bHuboScroll = false;
    /**
     * ParsearJson drops list updates that arrive within 2000 ms of this time when bHuboScroll is
     * set, so rows do not jump under the user's finger.
     */
    long	lTimeScroll = 0; //ultimo tiempo de scroll
    
	/**
	 * onCreate requires the extras idmio, nombre, floronline, puntos, genero, FPM, modojuego and
	 * primeruso. getExtras returns null without them and the first getString would then throw.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.listajugadores);
			if (bDebug)
				MensajeCorto("onCreate ClaseHttp");
			// The banner is created only in release builds and only on screens not classed as
			// SMALL. adView stays null otherwise, which is why the lifecycle methods null-check
			// it.
			if (!bDebug && !bEssmall(getApplicationContext())){
				MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
			     public void onInitializationComplete(InitializationStatus initializationStatus) {
			     }
				});
				adContainerView = findViewById(R.id.ad_view_container);
				adView = new AdView(this);
				adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			    adContainerView.addView(adView);
			    loadBanner();
			}
			
			VERSIONCOM = 80;
			           
			// MiId, name, flor, points and gender read here are used unchanged in every
			// registration URL and passed on to JuegoOnline.
			Bundle bundle = getIntent().getExtras();
			MiId = bundle.getString("idmio");
			Nombre = bundle.getString("nombre");
	   	    ConFlor = bundle.getInt("floronline");
	   	    Puntos = bundle.getInt("puntos");
	   	    Genero = bundle.getString("genero");
	   	    FPM = bundle.getInt("FPM"); 
	   	    iModoJuego = bundle.getInt("modojuego"); ///1 online 2 Facebook
	   	    iPrimerUso = bundle.getInt("primeruso"); 
			// The player's own picture is not used on this screen; it is only forwarded to
			// JuegoOnline in both start paths.
			Micara = (Bitmap) getIntent().getParcelableExtra("BitmapImage");
			
			bEstoyMostrandoDialogo = false;
			
			IDChico = R.drawable.chico;
			IDChico2 = R.drawable.chico2;
			IDChico3 = R.drawable.chico3;
			IDChico4 = R.drawable.chico4;
			IDChico5 = R.drawable.chico5;
			IDChico6 = R.drawable.chico6;
			IDChico7 = R.drawable.chico7;
			IDChico8 = R.drawable.chico8;
			IDChico9 = R.drawable.chico9;
			IDChico10 = R.drawable.chico10;
			
			IDChica = R.drawable.chica;
			IDChica2 = R.drawable.chica2;
			IDChica3 = R.drawable.chica3;
			IDChica4 = R.drawable.chica4;
			IDChica5 = R.drawable.chica5;
			IDChica6 = R.drawable.chica6;
			IDChica7 = R.drawable.chica7;
			IDChica8 = R.drawable.chica8;
			IDChica9 = R.drawable.chica9;
			IDChica10 = R.drawable.chica10;
			
			SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(ClaseHttp.this);
			IDviejo =  preferencias.getString("idviejo", "xxx");
			iSoloface = preferencias.getInt("soloface",0);
			
			final CheckBox cb = (CheckBox) findViewById(R.id.chksoloface);
			final CheckBox cbvip = (CheckBox) findViewById(R.id.chksolovip);
			// The saved filter is restored with setChecked before the listeners below are
			// attached, so it does not fire SF or a list fetch during onCreate. Non-numeric IDs
			// hide both filter boxes and force the filter off.
			if (isInteger(MiId)){
				iSoyFace = 1;
				if(iSoloface == 1){
					cb.setChecked(true);
				}
			}else{
				cb.setVisibility(View.GONE);
				cbvip.setVisibility(View.GONE);
				
				iSoloface = 0;
			}
			
			// maxMemory is in bytes, so this value is in KB. sizeOf measures each bitmap in KB, so
			// the limit is in KB. For example, a 256 MB heap gives 262144 / 8 = 32768
			// KB.
			final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;
            // The limit and sizeOf use the same unit, kilobytes, so the cache holds about one
            // eighth of the heap worth of bitmaps and evicts the least recently used ones beyond
            // that.
            mMemoryCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Example: a 100 by 100 ARGB_8888 bitmap takes 40000 bytes, which counts as 39
                    // KB after integer division.
                    return bitmap.getByteCount() / 1024;
                }
            };
            // Before API 17 the box is drawn over its text, so 30 dp of left padding is added. At
            // density 1.5 that is 30 * 1.5 + 0.5 = 45.5, truncated to 45 px.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                //Espacio checkbox 30 DP
                final float scale = this.getResources().getDisplayMetrics().density;
                int pixels = (int) (30*scale + 0.5f);
                cb.setPadding(cb.getPaddingLeft()+pixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
            }
            
            
            //si es vip activa cbx de vip
            cb.setOnCheckedChangeListener( new CheckBox.OnCheckedChangeListener() 
			{
				// Checking the box sends SF, unchecking sends TJ. Both paths then schedule a list
				// fetch one second later and persist the new iSoloface. Unchecking also hides the
				// VIP box and unchecks it, which fires the VIP listener: if it was checked, that
				// listener sends BV and resets iSoloVIP.
				public void onCheckedChanged(CompoundButton arg0,
						boolean arg1) {
					if (cb.isChecked()){
						new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
								"comando=SF"+ 
								"&" + "versioncom=" + VERSIONCOM);
						iSoloface = 1;
						ObtenerJugadores2(MiId);
						GuardarFiltroFace();
						if (bSoyVip)
							cbvip.setVisibility(View.VISIBLE);
					}else{
						new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
								"comando=TJ"+ 
								"&" + "versioncom=" + VERSIONCOM);
						iSoloface = 0;
						ObtenerJugadores2(MiId);
						GuardarFiltroFace();
						cbvip.setVisibility(View.GONE); //Ocultar si se desactiva el check de 'Facebook'
						cbvip.setChecked(false); //Desactivar si el check de Facebook se desactiva
					}

				}
			} );
            
            
            //Solo VIP
            cbvip.setOnCheckedChangeListener( new CheckBox.OnCheckedChangeListener() 
			{
				// Checking VIP first checks the filter box; if that box was off, its listener
				// sends SF and schedules the delayed fetch. Because the delayed runnable reads
				// iSoloVIP only when it runs, it already sees the 1 set two lines later.
				// Unchecking only sends BV and leaves the list as it is until the next fetch.
				public void onCheckedChanged(CompoundButton arg0,
						boolean arg1) {
					if (cbvip.isChecked()){
						cb.setChecked(true); //forzamos FACEBOOK
						new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
								"comando=SV"+ 
								"&" + "versioncom=" + VERSIONCOM);
						iSoloface = 1; //forzamos cbfacebook
						iSoloVIP = 1;
					}else{
						iSoloVIP = 0;
						new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
								"comando=BV"+ 
								"&" + "versioncom=" + VERSIONCOM);

					}
				}
			});
			
            // The VIP status check runs only for all-digit IDs in modojuego 2 after the first game
            // (primeruso 1). It runs only once here, in onCreate.
            if (iSoyFace == 1 && iModoJuego == 2 && iPrimerUso == 1){
            	new CheckEstadoVIP().execute(SERVIDORVIP+"?id="+MiId);
            	if (bDebug)
                	MensajeCorto("chequear estado VIP");
            }

			sr = (SwipeRefreshLayout) this.findViewById(R.id.swiperefresh);

			// Pull-to-refresh clears the rows and sets Tarea to 2, but fetches only when
			// registered. The spinner is stopped only by ParsearJson after a successful parse.
			sr.setOnRefreshListener(new OnRefreshListener(){
			    public void onRefresh() { 
			    	if (JugadoresL != null)
			    		JugadoresL.clear();
			    	bEstoyMostrandoDialogo = false;
				    iCntOcio = 0;
				    Tarea = 2;
				    if (bPudeRegistrarme){
				    	if (bDebug)
				    		MensajeCorto("Actualizando.. onRefresh");
				    	ObtenerJugadores(MiId);
				    }
			    }
			}); 
			
	   	    lvjugadores = (ListViewTruco) findViewById(R.id.lvjugadores);
	   	    
	   	 // Add the custom listener:
	   	 lvjugadores.setOnScrollListener(new OnScrollListener() {
             // The first visible position from the previous callback. onScroll also fires on
             // layout passes with no movement; then the two positions are equal and the scroll
             // flag is cleared.
             private int mLastFirstVisibleItem;
  
             @Override
             public void onScroll(AbsListView view, int firstVisibleItem,
                     int visibleItemCount, int totalItemCount) {
                         if(mLastFirstVisibleItem<firstVisibleItem)
                         {
                             if (bDebug)
                                 MensajeCorto("Down");
                             bHaciendoScroll = true;
                             bHuboScroll = true;
                             lTimeScroll = System.currentTimeMillis();
                         }
                         else if(mLastFirstVisibleItem>firstVisibleItem)
                         {
                        	 if (bDebug)
                        		 MensajeCorto("up");
                        	 bHaciendoScroll = true;
                        	 bHuboScroll = true;
                        	 lTimeScroll = System.currentTimeMillis();
                         }else{
                        	 bHaciendoScroll = false;
                         }
                       mLastFirstVisibleItem=firstVisibleItem;
             }
  
             @Override
             public void onScrollStateChanged(AbsListView arg0, int arg1) {
             }   
         });
	   	 
	   	// Starts the scroll clock at creation; bHuboScroll is still false, so ParsearJson does not
	   	// yet reject anything.
	   	lTimeScroll = System.currentTimeMillis();
	   	 
	}
	
    /**
     * Builds a plain ad request and sizes the banner before loading, because an AdView needs its
     * size set before loadAd.
     */
    private void loadBanner() {
    	
       AdRequest adRequest = new AdRequest.Builder().build();
        
       AdSize adSize = getAdSize();
       adView.setAdSize(adSize);
       
       adView.loadAd(adRequest);
      }
    
    /**
     * The adaptive banner API wants the width in dp. For example, 1080 px at density 2.625 gives
     * 411 dp after truncation.
     */
    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
    
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
    
        int adWidth = (int) (widthPixels / density);
    
        // Get adaptive banner ad size
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
	
	/**
	 * True only for the SMALL screen layout bucket. Any exception returns false, so ads are then
	 * shown.
	 */
	private boolean bEssmall(Context context) {
	    try {	
	        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL;
	    }
	    catch (Exception e) {
	        return false;
	    }
	}
	
	/**
	 * Asks for the day's server message at most once per day of month; GuardarMensajeria records
	 * the day when any reply arrives. Only the day number is compared, so the 5th of one month
	 * matches a 5th saved in an earlier month.
	 */
	private void ChequearMensajeria(){
		try{
			SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			final Calendar c = Calendar.getInstance();
			int dia_actual = c.get(Calendar.DAY_OF_MONTH);
		
			int diaguardado = preferencias.getInt("diamensaje",0);
			if (dia_actual == diaguardado){
				//Ya recibiste el msje de hoy
				return;
			}
        	new RevisarMsjes().execute(SERVIDORMJES + "?id="+ MiId
        			+ "&cmd=" + "BM2"); //bajar un nuevo mje
		}catch( Exception e ){
			if (bDebug)
				MensajeCorto("Error al chequear Mensajeria");
		}
	}
	
	/**
	 * Called for every RevisarMsjes reply, including the ML acknowledgements and the ER error
	 * value, so a failed fetch still counts as today's fetch.
	 */
	private void GuardarMensajeria(){
		try{
			SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			final Calendar c = Calendar.getInstance();
			int dia_actual = c.get(Calendar.DAY_OF_MONTH);
			
			SharedPreferences.Editor editor = preferencias.edit();
			editor.putInt("diamensaje", dia_actual);
			editor.commit();
		}catch( Exception e ){
			if (bDebug)
				MensajeCorto("Error en Guardar Mensajeria");
		}
		
	}
	
	/**
	 * Splits a message at the nine-character marker linktitle: the text before it is the body, the
	 * text up to the first http after it is the button title, and the rest is the link. Example:
	 * "abc linktitleGo httpX" gives body "abc ", title "Go " and link "httpX". A marker with no
	 * http after it shows nothing.
	 */
	private void ExtraerLink(String sMensaje){
		//Analizar el url
		int iPos = sMensaje.indexOf("linktitle");
		if (iPos >= 0){
			//Hay link
			int iPosLink = sMensaje.indexOf("http", iPos + 9);
			if (iPosLink >= 0){
				// The search for http starts after the marker, so an http that appears in the body
				// text before the marker is not taken as the link.
				String sMensajeTitle = sMensaje.substring(iPos + 9, iPosLink);
				String sMensajeLink = sMensaje.substring(iPosLink);
				String sMensajeLibre = sMensaje.substring(0, iPos);
				MostrarMensaje(sMensajeLibre, sMensajeTitle, sMensajeLink);
			}
		}else{
			MostrarMensaje(sMensaje);
		}
	}
	
	/**
	 * Html.fromHtml turns entities and tags into plain text for the dialog. If building the dialog
	 * throws, the raw text falls back to a long toast.
	 */
	private void MostrarMensaje(String sMensaje){
    	 try{
             Drawable mDrawable = getResources().getDrawable(R.drawable.ic_launcher);
             bEstoyMostrandoDialogo = true;
             alert = alertamensaje("Mensaje", android.text.Html.fromHtml(sMensaje).toString(), mDrawable); 
         }catch (Exception e) {  
             Mensaje(sMensaje);
         }
	 } 
	
	/**
	 * Same as the plain version, but with a second button that opens sMensajeLink.
	 */
	private void MostrarMensaje(String sMensaje, String sMensajeTitle, String sMensajeLink){
		try{
    		 Drawable mDrawable = getResources().getDrawable(R.drawable.ic_launcher);
             bEstoyMostrandoDialogo = true;
             alert = alertamensajelink("Mensaje", android.text.Html.fromHtml(sMensaje).toString(), mDrawable, sMensajeTitle, sMensajeLink); 
         }catch (Exception e) {  
             Mensaje(sMensaje);
         }
	}
	
	//dialogo de mensaje del servidor
    public AlertDialog alertamensaje(String sTitulo, String sCuerpo, Drawable drawable){
    	// A non-cancelable dialog: the only way out is Leido, which sends ML to mark the message
    	// read and clears the dialog flag.
    	return new AlertDialog.Builder(this)
    	.setTitle(sTitulo)
    	.setMessage(sCuerpo)
    	.setCancelable(false)
    	.setIcon(drawable)
        .setPositiveButton("Leido", new DialogInterface.OnClickListener()
        {
           public void onClick(DialogInterface dialog, int whichButton)
           {
                new RevisarMsjes().execute(SERVIDORMJES + "?id="+ MiId
        				+ "&cmd=" + "ML"); //marcar como leido
                bEstoyMostrandoDialogo = false;
                 dialog.dismiss();  
                
           }
        })
        .show();
     }
    
    /**
     * Both buttons mark the message read; the neutral one, titled from the message, also opens the
     * link.
     */
    public AlertDialog alertamensajelink(String sTitulo, String sCuerpo, Drawable drawable, final String sMensajeTitle, final String sMensajeLink){
    	return new AlertDialog.Builder(this)
    	.setTitle(sTitulo)
    	.setMessage(sCuerpo)
    	.setCancelable(false)
    	.setIcon(drawable)
        .setPositiveButton("Leido", new DialogInterface.OnClickListener()
        {
           public void onClick(DialogInterface dialog, int whichButton)
           {
                new RevisarMsjes().execute(SERVIDORMJES + "?id="+ MiId
        				+ "&cmd=" + "ML"); //marcar como leido
                bEstoyMostrandoDialogo = false;
                 dialog.dismiss();  
                 
           }
        })
        .setNeutralButton(sMensajeTitle, new DialogInterface.OnClickListener()
        {
           public void onClick(DialogInterface dialog, int whichButton)
           {
        	    new RevisarMsjes().execute(SERVIDORMJES + "?id="+ MiId
 				+ "&cmd=" + "ML"); //marcar como leido
         	    String text = sMensajeLink;
         	    // ACTION_VIEW with the parsed URI lets the system pick the app that handles the
         	    // link.
         	    Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(text));
	            startActivity(intent);
                bEstoyMostrandoDialogo = false;
                 dialog.dismiss(); 
           }
        })
        .show();
     }
	
    /**
     * Persists iSoloface so onCreate can restore the filter box next time.
     */
    private void GuardarFiltroFace(){
    	try{
    		SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(ClaseHttp.this);
			SharedPreferences.Editor editor = preferencias.edit();
			editor.putInt("soloface", iSoloface);
			editor.commit();
    	}catch(Exception e) {
    		
    	}
    }
	/**
	 * True only when an active network exists and reports connected. Callers show a "no
	 * connection" message instead of sending a request.
	 */
	private boolean bHayInternet(){
		ConnectivityManager connectivityManager=(ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo redactiva=connectivityManager.getActiveNetworkInfo();
		if (redactiva!=null && redactiva.isConnected()) {
			return true;
		}else{
			return false;
		}
	}
	
	
	/* evento cuando se oprime el btn menu
	 * cargamos la vista sobre nuevo menu
	 * para poder aceptar varias acciones
	 * me permite modificar el menu del action-bar
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
	      // Inflates the actions this screen offers: refresh and share.
	      MenuInflater inflater = getMenuInflater();   
	      inflater.inflate(R.menu.mainonline, menu);   
	      return true;
	}
	
	/* es un EVENTO de menu, y entra para comprobar que accion atrapo */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		/* el parametro item le brinda un valor "id"
		 * que siempre sera un valor entero (int)
		 * y esto se asocia al menu mediante el ID
		 * dado en el xml */
		
	     // Handle item selection
	     switch (item.getItemId())
	     {
	        // Refresh resets the idle counter and the dialog flag. When not registered it retries
	        // registration with Tarea 1 instead of fetching the list.
	        case R.id.action_actualizar:
	           try{	
				   if (JugadoresL != null)
					   JugadoresL.clear();
				   bEstoyMostrandoDialogo = false;
			       iCntOcio = 0;
			       Tarea = 2;
			       if (bPudeRegistrarme){
					   ObtenerJugadores(MiId);
				   }else{
					   Tarea = 1; //prueba de register de nuevo
		    	   	   RegistrarJugador(MiId, Nombre,ConFlor,Puntos,Genero,IDviejo, iSoyFace, iSoloface);
				   }
				}catch (Exception e) {
	    	   		MensajeCorto(android.text.Html.fromHtml("Error al actualizar el listado. Reint&#233ntalo en unos instantes.").toString());
	    	   		}
	           break;
	           
	        // Sharing counts as activity, so the idle counter is reset and the timer does not
	        // close the screen while the chooser is open.
	        case R.id.action_share:
	        	iCntOcio = 0; //no se quede esperando
	        	share(this, "Compartir juego", "\u00A1Hola! \u00A1Descargate este juego de truco uruguayo para que juguemos!:\r\n https://play.google.com/store/apps/details?id=com.alronia.trucouruguayo");
	           break;
		   }
	       return super.onOptionsItemSelected(item);
	}
	
	/**
	 * Static so any Context can start the plain-text share chooser.
	 */
	public static void share(Context context, String title, String message){
		Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, title);
		sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, message);
		context.startActivity(Intent.createChooser(sendIntent, "\u00A1Truco Uruguayo!"));
	    }

	
	/**
	 * Sends GO through EjecutarSalida, whose reply is ignored, and stops the poll timer. The
	 * current ID is stored both as idviejo, which the next registration sends as delete=, and as
	 * idsalida.
	 */
	private void Abandonar(){
    	Tarea = 8;
    	new EjecutarSalida().execute(SERVIDOR + "?id="+ MiId + "&" +
				"comando=GO"+ 
				"&" + "versioncom=" + VERSIONCOM); 
    	
    	IDContrincante ="";
    	NombreContrincante ="";
    	SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(ClaseHttp.this);
		SharedPreferences.Editor editor = preferencias.edit();
		editor.putString("idviejo", MiId);
		editor.commit();
		editor.putString("idsalida", MiId);
		editor.commit();
		
		// Setting this before the timer is removed makes sure any tick already queued does no more
		// polling.
		bYasali = true;
		customHandler.removeCallbacks(updateTimerThread);
	}
	
	
	/**
	 * Sends RS with Tarea 7, resets both idle counters and clears the opponent so a later reply
	 * cannot refer to them.
	 */
	private void RechazarSolicitud(){
		iCntOcio = 0; //no se vaya al ocio
		iCntEspera = 0; //no se vaya al ocio
		Tarea = 7;
		bEstoyMostrandoDialogo = false;
		new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
				"comando=RS"+ 
				"&" + "versioncom=" + VERSIONCOM); 
		IDContrincante ="";
    	NombreContrincante ="";
	}
	
	/**
	 * Handles a rejected, cancelled or busy answer to an invitation the user sent. sMensaje is
	 * appended after the opponent's name, for example "Ana" plus " ha comenzado a jugar o ya ha
	 * recibido una solicitud". It clears the waiting state, closes the waiting dialog and removes
	 * the 17 s timeout.
	 */
	private void RechazaronSolicitud(String sMensaje){
    	try{
    	iCntOcio = 0;
    	iCntEspera = 0; 
    	bEstoyMostrandoDialogo = false;
		MensajeCorto(NombreContrincante + " " + sMensaje);
		bEnviesolicitud = false;
		if (alert != null && alert.isShowing())
		    alert.dismiss();
		HandlerCancelSolicitud.removeCallbacks(updateCancelarSol);
    	}catch (Exception e) {
    		HandlerCancelSolicitud.removeCallbacks(updateCancelarSol);
	  	}
	}
    
	//Aceptaron mi solicitud
    private void AceptaronSolicitud(String sCmd){
    	// Runs when the opponent accepted this user's invitation: both timers stop, primeruso is
    	// saved as 1, and JuegoOnline starts with QuienEmpieza el and the server reply as Comando.
    	try{
    	bEnviesolicitud = false;
    	bEstoyMostrandoDialogo = false;
    	iCntOcio = 0; //no se vaya al ocio
    	iCntEspera = 0; 
        customHandler.removeCallbacks(updateTimerThread);
        HandlerCancelSolicitud.removeCallbacks(updateCancelarSol);
        if (iPrimerUso == 0){
   		     SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
   		 	 SharedPreferences.Editor editor = preferencias.edit();
   		 	 editor.putInt("primeruso", 1);
   		 	 editor.commit();
   		 	 //no va a volver a entrar.
   	  	    }
			String sEntrar = IDContrincante;
			// The avatar letter is the last character of the opponent ID, or - for all-digit IDs.
			// An empty IDContrincante makes substring(-1) throw, which ends in the error toast and
			// no game.
			String sultimo = sEntrar.substring(sEntrar.length() - 1);
			if (isInteger(IDContrincante))
				sultimo = "-";
			Intent i = new Intent(getApplicationContext(), JuegoOnline.class);
			i.putExtra("idmio",MiId);
			i.putExtra("suid",IDContrincante);
			i.putExtra("minombre",Nombre);
			i.putExtra("migenero",Genero);
            i.putExtra("sunombre",NombreContrincante);
            i.putExtra("sugenero", GeneroContrincante);
            // These come from the row tapped in onItemClick, since only the inviting side has the
            // opponent's points and flor.
            i.putExtra("puntos",PuntosContrincante);
            i.putExtra("ConFlor",ConFlorContrincante);
            i.putExtra("QuienEmpieza","el");
		    i.putExtra("suavatar",sultimo);
		    i.putExtra("Comando",sCmd);
		    i.putExtra("BitmapImage",Micara);
		    i.putExtra("FPM",FPM);
		    
		    Sonido("comienzo");
			if (alert != null && alert.isShowing())
			    alert.dismiss();
			startActivity(i);  
    	}catch (Exception e) {
    		MensajeCorto(android.text.Html.fromHtml("Error al iniciar el juego. Reint&#233ntalo por favor").toString());
	  	}
	}
    
	/**
	 * Filled only in onItemClick and read only by AceptaronSolicitud.
	 */
	int PuntosContrincante;
    int ConFlorContrincante;
	//Acepto la solicitud, comienza a jugar el que NO levanto el juego.
	private void AceptarSolicitud(){
		// Accepting an invitation sends AS to the accept endpoint and starts JuegoOnline with
		// QuienEmpieza yo, avatar - and an empty Comando. The user's own ConFlor and Puntos are
		// passed, because no row data exists for an incoming invitation. The poll timer stops
		// here; onResume restarts it when the user comes back.
		iCntOcio = 0;
		Tarea = 6;
		bEstoyMostrandoDialogo = false;
		 customHandler.removeCallbacks(updateTimerThread);
		 if (iPrimerUso == 0){
	   		     SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	   		 	 SharedPreferences.Editor editor = preferencias.edit();
	   		 	 editor.putInt("primeruso", 1);
	   		 	 editor.commit();
	   		 	 //no va a volver a entrar.
	   	  	    }
		new EjecutarComandoHttp().execute(SERVIDOROKSOLICITUD + "?id="+ MiId +
				"&comando=" + "AS"); 
		
		Intent i = new Intent(getApplicationContext(), JuegoOnline.class);
		i.putExtra("idmio",MiId);
		i.putExtra("suid",IDContrincante.trim());
		i.putExtra("minombre",Nombre);
		i.putExtra("migenero",Genero);
        i.putExtra("sunombre",NombreContrincante);
        i.putExtra("sugenero", GeneroContrincante);
        i.putExtra("ConFlor",ConFlor);
        i.putExtra("puntos",Puntos);
        i.putExtra("QuienEmpieza","yo");
        i.putExtra("suavatar","-");
        i.putExtra("Comando","");
        i.putExtra("BitmapImage",Micara);
        i.putExtra("FPM",FPM);
    	startActivity(i);  
	}
	
	//Si hice una solicitud y se tilda la cuenta de espera, cancelo la solicitud
	private Runnable updateCancelarSol = new Runnable() {
	    // The 17 s timeout armed after the server accepted the invitation; without an answer by
	    // then, it closes the waiting dialog and cancels.
	    @Override
	    public void run() {
	    	HandlerCancelSolicitud.removeCallbacks(updateCancelarSol);
	    	if (alert != null && alert.isShowing())
			    alert.dismiss();
	    	MensajeCorto(NombreContrincante + " No responde la solicitud, intenta con otro jugador...");
	    	CancelarSolicitud();
	       }
	  };
	
	/**
	 * Sends CS with Tarea 5 and clears the waiting state and opponent. It always returns 0.
	 */
	private int CancelarSolicitud(){
		iCntOcio = 0; //no se vaya al ocio
		iCntEspera = 0; //no se vaya al ocio
		Tarea = 5;
		HandlerCancelSolicitud.removeCallbacks(updateCancelarSol);
		new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
				"comando=CS"+ 
				"&" + "versioncom=" + VERSIONCOM); 
		IDContrincante ="";
    	NombreContrincante ="";
    	bEnviesolicitud = false;
    	bEstoyMostrandoDialogo = false;
	    return 0;
	}
	
	/**
	 * PD asks the server whether anyone is inviting this user. It is skipped while GlobalActivity
	 * reports a pairs game in progress.
	 */
	private void PedirDatos(){
		if (((GlobalActivity)this.getApplication()).getbEnJuegoParejas()){ 
			return; //no chequear
		}
		Tarea = 4;
		new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId +
				"&comando=" + "PD" + "&version=2" + "&versioncom=" + VERSIONCOM);
	}
	
	/**
	 * PR asks for the answer to the invitation the user sent; the timer uses it only while the
	 * waiting dialog is open.
	 */
	private void PedirRespuesta(){
		Tarea = 4;
		new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId +
				"&comando=" + "PR" + "&versioncom=" + VERSIONCOM);
	}
	
	//Envia solicitud y se pone a la espera de respuesta
	private int EnviarSolicitud(String sID){
		// The command value joins ES, gender, target ID and name with commas; for example "M",
		// "123" and "Ana" give ESM,123,Ana. It always returns 0, and the 17 s timeout is armed
		// only when EjecutarEnvioSolicitud gets OK back.
		iCntOcio = 0; //no se vaya al ocio
		Tarea = 3;
		HandlerCancelSolicitud.removeCallbacks(updateCancelarSol);
		// Goes through EjecutarEnvioSolicitud, not EjecutarComandoHttp, so Tarea 3 set above is
		// not advanced by this reply.
		new EjecutarEnvioSolicitud().execute(SERVIDORSOLICITUD + "?id="+ MiId +
				"&comando=" + "ES" + Genero + "," + sID + "," + Nombre); 
		return 0; //exito
	}
	
	/**
	 * Looks up a raw resource by name; 0 means there is no such file, and then nothing plays. Each
	 * player is reset and released when playback completes.
	 */
	private void Sonido(String sSonido){
		try{
		// getIdentifier resolves the name at run time, so renaming the sound file needs the string
		// changed too.
		int resID=getResources().getIdentifier(sSonido, "raw", getPackageName());
        if (resID != 0){
		    MediaPlayer mp = MediaPlayer.create(ClaseHttp.this, resID);
		    mp.start();
		    mp.setOnCompletionListener( new OnCompletionListener()
			{
				public void onCompletion(MediaPlayer mp)
				{
					mp.reset();
					mp.release();
				}
			} );
        }
	}catch(Exception e){}
	}
	
	/**
	 * Applies the rejection rules in order before showing anything: a name longer than 10
	 * characters after trimming is refused with a bare RS, a blocked ID or a pairs game goes
	 * through RechazarSolicitud, leaving ignores it, and a non-numeric sender is refused with RS
	 * when the filter is on. It reads IDContrincante, so callers set that field before calling.
	 */
	private void DialogoSolicitudRecibida(String sNombre, Drawable mDrawable){
		try{
			if (sNombre.trim().length() > 10){
				if (bDebug)
					MensajeCorto("Rechazo solicitud por nombre LARGO: " + sNombre.trim());
				new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
						"comando=RS"+ 
						"&" + "versioncom=" + VERSIONCOM);
				return;
			}
			// The local block list is checked before the pairs-game and leaving checks.
			if (bVerificarBloqueo(IDContrincante.trim())){
				RechazarSolicitud(); //Bloqueo
				 return;
			}
			if (((GlobalActivity)this.getApplication()).getbEnJuegoParejas()){ 
				RechazarSolicitud(); //estoy jugando en parejas, rechazo
				 return;
			}
			
			if (bYasali)
				return;
			
			// The filter refuses a non-numeric ID here as well, in case the server still delivers
			// such an invitation while the filter is on.
			if (!isInteger(IDContrincante.trim()) && iSoloface == 1){
				//Rechazar jugadores que no tienen facebook.
				if (bDebug)
					MensajeCorto("Rechazo jugador que NO tiene facebook " + sNombre.trim());
				new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
						"comando=RS"+ 
						"&" + "versioncom=" + VERSIONCOM);
				return;
			}
            bEstoyMostrandoDialogo = true;
        	//solicitud recibida
        	Sonido("timbre");
        	String sInfo = "";
        	if(isInteger(IDContrincante.trim()))
        		sInfo = " (registrado)";
        	else
        		sInfo = " (NO registrado)";
        	alert = alertasolrecibida("Tienes una solicitud", sNombre + sInfo  + " quiere jugar contigo.",
 		           mDrawable, IDContrincante.trim(), sNombre.trim());
		}catch (Exception e){
			 bEstoyMostrandoDialogo = false;
		}
	}
	
	/**
	 * Scans every ID in tbloqueados and compares each with the given one; any database error
	 * counts as not blocked. The database is opened and closed on every call, and ParsearJson
	 * calls this once per listed player.
	 */
	private boolean bVerificarBloqueo(String sIDVerificar){
		try{
			boolean mBloqueado = false;
			//Clase que nos permite acceder a la DB
			AdminSQLBloqueados admin = new AdminSQLBloqueados(ClaseHttp.this,"bloqueados",null,1);
			
			SQLiteDatabase db = admin.getWritableDatabase();
			Cursor mCursor = null;
			try{
			
			// Reads all IDs rather than querying one ID, and the loop goes through the whole
			// cursor even after a match.
			mCursor = db.rawQuery("select id from tbloqueados", null);
		
		    //nos aseguramos de que exista al menos un registro
		    if (mCursor.moveToFirst()) {
		    for (int iNpos = 1; iNpos <= mCursor.getCount(); iNpos++)
		       {
		    	if (sIDVerificar.equals(mCursor.getString(0))){
		    		//Esta bloqueado
		    		mBloqueado = true;
		    	}
		    	
		        		mCursor.moveToNext();
		       } 
		     }
		    
			}finally{
				if (mCursor != null)
					mCursor.close();
				db.close();
			}
			return mBloqueado;
		}catch (Exception e){
			return false;
		}
	}
	
	
	/**
	 * Adds one row with the ID and name. Nothing here checks for an existing row, and the lookup
	 * above finds an ID however many rows match it.
	 */
	private void GrabarUserBloqueado(String sID, String sNombre){
		 //Clase que nos permite acceder a la DB
		 AdminSQLBloqueados admin = new AdminSQLBloqueados(ClaseHttp.this,"bloqueados",null,1);
		
		 SQLiteDatabase db = admin.getWritableDatabase();
		 
		 ContentValues valores = new ContentValues();
		 valores.put("id", sID); 
		 valores.put("nombre", sNombre);
		 
		 db.insert("tbloqueados", null, valores);
		 db.close(); //close database 
	 }
	
	//dialogo de solicitud recibida
    public AlertDialog alertasolrecibida(String sTitulo, String sCuerpo, Drawable drawable, final String sIDContrincante, final String sNombreContrincante){
    	// The invitation dialog cannot be dismissed by back or outside touch. Jugar accepts,
    	// Rechazar rejects, and Bloquear stores the sender in the block table before rejecting, so
    	// later lists and invitations skip that ID.
    	return new AlertDialog.Builder(this)
    	.setTitle(sTitulo)
    	.setMessage(sCuerpo)
    	.setCancelable(false)
    	.setIcon(drawable)
        .setPositiveButton("Jugar!", new DialogInterface.OnClickListener()
        {
           public void onClick(DialogInterface dialog, int whichButton)
           {
                AceptarSolicitud();
                dialog.dismiss();  
           }
        })
        .setNegativeButton("Rechazar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	//Rechaza solicitud
            	 RechazarSolicitud();
                 dialog.cancel();
            }
        })
        .setNeutralButton("Bloquear", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	//Bloquea y rechaza solicitud
            	MensajeCorto("Bloqueando a " + sNombreContrincante);
            	GrabarUserBloqueado(sIDContrincante, sNombreContrincante);
            	RechazarSolicitud();
                dialog.cancel();
            }
        })
        .setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				//Cancelar SOLICITUD
				RechazarSolicitud();
			}
        })
        .show();
     }
    
   //dialogo de espera de respuesta a la solicitud enviada
    public AlertDialog alertbox(String title, String strbtn){
    	// The waiting dialog stays cancelable, so back or an outside touch also reaches
    	// CancelarSolicitud through the cancel listener.
    	return new AlertDialog.Builder(this)
    	.setTitle(title)
    	.setNegativeButton(strbtn, new DialogInterface.OnClickListener() {
			 public void onClick(DialogInterface dialog, int id){
				 CancelarSolicitud();
				 dialog.cancel();
			 }
		 } )
		 .setOnCancelListener(new DialogInterface.OnCancelListener() {
			
			@Override
			public void onCancel(DialogInterface dialog) {
				 CancelarSolicitud();
			}
		})
		 .show();
     }
    
	
	//dialogo que muestra cuando no se puede comunicar con el servidor
    private void DialogoErrorRegistro(){
    	 // Shown when the timer finds the player unregistered; does nothing when leaving.
    	 // Reintentar sets Tarea 1, re-registers and restarts the timer. The other button starts
    	 // the offline Juego with QuienEmpieza H and finishes this screen.
    	 try{
    		 if (bYasali)
    			 return;
    		 bEstoyMostrandoDialogo = true;
    		 AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		 builder.setTitle(android.text.Html.fromHtml("&#161Ups! algo fall&#243").toString());
    		 // bError502_503 picks the server-outage wording; otherwise the text suggests a better
    		 // network.
    		 if (bError502_503){
    			 builder.setMessage(android.text.Html.fromHtml("El servidor se encuentra con problemas de conexi&#243n.\nYa estamos trabajando para solucionar el inconveniente y se normalizar&#225 a la brevedad.").toString());
    		 }else{
    			 builder.setMessage(android.text.Html.fromHtml("Hubo alg&#250n inconveniente al conectarse con el servidor.\nTe recomendamos utilizar una red Wifi si es posible.").toString());
    		 }
    		 builder.setPositiveButton("Reintentar", new DialogInterface.OnClickListener() {
    			    @Override
    			    public void onClick(DialogInterface dialog, int which) {
    			    	// Tarea 1 lets a later OK reply mark the registration done.
    			    	Tarea = 1; //registrar de nuevo
    			    	bEstoyMostrandoDialogo = false;
    			    	if (JugadoresL != null)
    			    		JugadoresL.clear();
    			    	RegistrarJugador(MiId, Nombre,ConFlor,Puntos,Genero,IDviejo, iSoyFace,
    			    			iSoloface);   
    			    	RegistrarTimer();
    			    	dialog.dismiss();
    			    }
    			});
    		 builder.setNegativeButton("Jugar vs Celu", new DialogInterface.OnClickListener() {
    			    @Override
    			    public void onClick(DialogInterface dialog, int which) {
    			    	dialog.dismiss();
    			    	bEstoyMostrandoDialogo = false;
					      // The offline game replaces this screen; finish prevents coming back to
					      // a list that is not registered.
					      Intent i = new Intent(getApplicationContext(), Juego.class);
					      i.putExtra("QuienEmpieza","H");
					      startActivity(i);
					      finish();
    			    }
    			});
    		 builder.show();
    	 }catch(Exception e){
    		 MensajeCorto("Error al ingresar al juego");
    	 }
	}
	
	
	 /**
	  * Setting both flags switches the next timer ticks to PR polling and starts the 31-tick wait
	  * counter.
	  */
	 private void DialogoSolicitud(){
		 bEnviesolicitud = true;
		 bEstoyMostrandoDialogo = true;
		 alert = alertbox("Esperando respuesta de " + this.NombreContrincante, "Cancelar");
	 }
	
	/**
	 * Long toast centred on screen, used for fallbacks and connection errors.
	 */
	private void Mensaje(String sMsje){
		Toast toast = Toast.makeText(this, sMsje, Toast.LENGTH_LONG);
 	    toast.setGravity(Gravity.CENTER, 0, 0);
 	    toast.show();
	}
	 
	private void MensajeCorto(String sMsje){
		Toast toast = Toast.makeText(this, sMsje, Toast.LENGTH_SHORT);
 	    toast.setGravity(Gravity.CENTER, 0, 0);
 	    toast.show();
	}

	//pide el listado de jugadores con un segundo de demora
	private void ObtenerJugadores2(final String sID){
		// Waits one second after the filter command that the checkbox listener has just sent, then
		// requests the list with the current filter values. With no network it only shows a toast.
		try{
		  if (bHayInternet()){
				 // This Handler is created on the UI thread, so the runnable and the task it
				 // starts are issued from the main thread.
				 new Handler().postDelayed(new Runnable(){
	       			@Override
	       			public void run() {
	       				// Resends the current filter first, so the list request goes out after it.
	       				if (bErrorNet){
	            			if (iSoloface == 1){
					    		new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
										"comando=SF"+ 
										"&" + "versioncom=" + VERSIONCOM);
	            			}else{
	            				new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
										"comando=TJ"+ 
										"&" + "versioncom=" + VERSIONCOM);
	            			}
	            		}
					    new EjecutarPedidoJugadores().execute(SERVIDOR_LISTADO + "?id="+ MiId 
						+ "&comando=" + "LJ" + "&versioncom=" + VERSIONCOM
						+ "&sn_solovip=" + iSoloVIP + "&sn_soloface=" + iSoloface
						+ "&" + "sn_face=" + iSoyFace
						+ "&version=" + VERSIONAPP); 	
	       			}
	           }, 1000);
		  }else{
		        Mensaje(android.text.Html.fromHtml("No hay conexi&#243n a internet").toString());
		  }
		}catch(Exception e){
			
		}
	}
	
	/**
	 * Requests the list unless leaving. An empty ID only produces a debug toast, and the request
	 * is still sent.
	 */
	private void ObtenerJugadores(final String sID)
	{
		if (bYasali)
			return;
		// Nothing returns here, so an empty ID still reaches the server as id=.
		if (sID.equals("")){
			if (bDebug)
				MensajeCorto("SIN ID");
		}
		if(bHayInternet()){
		   new EjecutarPedidoJugadores().execute(SERVIDOR_LISTADO + "?id="+ sID 
			+ "&comando=" + "LJ" + "&versioncom=" + VERSIONCOM
			+ "&sn_solovip=" + iSoloVIP + "&sn_soloface=" + iSoloface
			+ "&" + "sn_face=" + iSoyFace
			+ "&version=" + VERSIONAPP); 	
		}else{
			Mensaje(android.text.Html.fromHtml("No hay conexi&#243n a internet").toString());
		}
	}
	
	/**
	 * Removing first keeps at most one timer chain, even when onResume and the retry button both
	 * call this. The first tick comes after 10 s and later ones every 2.1 s.
	 */
	private void RegistrarTimer(){
		// Without this removal, each extra call would add another polling chain, and the server
		// would be polled more often.
		customHandler.removeCallbacks(updateTimerThread);
		customHandler.postDelayed(updateTimerThread, 10000);
	}
	
	/**
	 * Unlike RegistrarTimer, nothing is removed first; EnviarSolicitud clears any older timeout
	 * before sending.
	 */
	private void RegistrarTimerCancelarSolicitud(){
		HandlerCancelSolicitud.postDelayed(updateCancelarSol, 17000);
	}
	
	/**
	 * Sends UP with name, flor, points and gender, plus the old ID to delete, the account type,
	 * the filter and the versions. Name, flor and points come from the fields, not the parameters;
	 * every caller passes those same fields, so the values match.
	 */
	private void RegistrarJugador(final String sID, final String sNombre, final int nFLor, final int nPuntos, final String sGenero,
			final String sIDviejo, final int nFace, final int nSoloface){
		
		if(bHayInternet()){
			if (bDebug){
				if (sID.equals(""))
					MensajeCorto("NO hay ID del jugador!");
			}
		 // The reply goes to EjecutarHttpRegistro, which alone sets bPudeRegistrarme on OK or OKV.
		 new EjecutarHttpRegistro().execute(SERVIDOR + "?id="+ sID + "&" +
					"comando=" + "UP" + "," + Nombre + "," + String.valueOf(ConFlor)  +  "," + String.valueOf(Puntos) + "," + sGenero
					 +"&delete="+ sIDviejo + "&soyface="+ String.valueOf(nFace)+ 
					 "&soloface="+ String.valueOf(nSoloface)+ 
					 "&versionapp="+ String.valueOf(VERSIONAPP) +
					 "&versioncom=" + VERSIONCOM); 
		}else{
			Toast.makeText(ClaseHttp.this, android.text.Html.fromHtml("No hay conexi&#243n a internet").toString(),
					Toast.LENGTH_SHORT).show();
		}
	}
	
	//SC: obtengo los valores
    private int ParsearJson(String sJson, int iSinDialogo) throws JSONException{
	  // iSinDialogo 0 shows count toasts, and 1 parses silently. Any exception in the body is
	  // caught and handed to ParsearJsonFix, so the declared JSONException never leaves this
	  // method.
	  NroJug = 0;
	  try{
		  // Replies shorter than 15 characters are ignored and leave the current list on screen. An
		  // empty list "[]" goes on: it clears the list and, where toasts are allowed, says so.
		  if (sJson.length() < 15 && !sJson.equals("[]"))
			  return 0;
		  
		  //Rechazar actualizaciones mientras se scrollea
		  if (System.currentTimeMillis() < lTimeScroll + 2000 && bHuboScroll){
			  // Checked before anything is replaced, so a rejected update keeps the old list and
			  // adapter intact.
			  if (bDebug)
				  MensajeCorto("Rechazamos ACT JUG");
			  return 0;
		  }
		  // The click listener is set again on every parse, so taps always reach onItemClick.
		  ListViewTruco lvjugadores = (ListViewTruco) findViewById(R.id.lvjugadores);
		lvjugadores.setOnItemClickListener(this);
	   	// A new list each time, so positions in onItemClick match the adapter built below from
	   	// this same list.
	   	JugadoresL = new ArrayList<Jugador>();
		    JSONArray jsonMainNode = new JSONArray(sJson);
		    
		    if (jsonMainNode.length() == 0)
		    	if (iSinDialogo == 0)
		    	 MensajeCorto("No hay jugadores disponibles en este momento. Espera un instante...");
		    
		    // Each name is stored in this array as well as in the Jugador, and ProperCase
		    // normalises it for display.
		    String [] stringsNombres = new String [jsonMainNode.length()];
		    //seteamos los textos
		    for (int i = 0; i < jsonMainNode.length(); i++){
		        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
		        stringsNombres[i] = new String(jsonChildNode.getString("nombre"));
		        
		        // Example: "aNA" becomes "Ana".
		        stringsNombres[i] = ProperCase(stringsNombres[i]);
		        				
		        int flor = jsonChildNode.getInt("flor");
		        int puntos = jsonChildNode.getInt("puntos");
		        int foto = jsonChildNode.getInt("f");
		        int vip = jsonChildNode.getInt("vip"); //0 es normal
		        
		        //jugadores
		        String id = jsonChildNode.getString("id");
		        // The last ID character picks the avatar. An empty ID makes substring(-1) throw,
		        // so the whole reply falls through to ParsearJsonFix.
		        String sultimo = id.substring(id.length() - 1);

		        String sgenero = jsonChildNode.getString("genero");
		        
		        boolean bAgregar = true;
		        	// Blocked players are dropped before they reach the list, so they cannot be
		        	// tapped or counted.
		        	if (bVerificarBloqueo(id))
		        		bAgregar = false;
		        	
				  if (bAgregar){
		        // Gender M takes the chico set, anything else the chica set. Letters A to J map to
		        // variants 1 to 10, and any other letter takes the first one. Example: an ID
		        // ending in C with gender F gets IDChica3.
		        JugadoresL.add(new Jugador(id,stringsNombres[i],sgenero,flor,puntos, sgenero.equals("M") ? 
	 					(sultimo.equals("A") ? IDChico : sultimo.equals("B") ? IDChico2 : sultimo.equals("C") ? IDChico3
	 							 : sultimo.equals("D") ? IDChico4 : sultimo.equals("E") ? IDChico5 : sultimo.equals("F") ?
	 									 IDChico6 : sultimo.equals("G") ? IDChico7 : sultimo.equals("H") ? IDChico8 :
	 					                  sultimo.equals("I") ? IDChico9 : sultimo.equals("J") ? IDChico10 : IDChico ) : 
	 					(sultimo.equals("A") ? IDChica : sultimo.equals("B") ? IDChica2 : sultimo.equals("C") ? IDChica3
	 					 : sultimo.equals("D") ? IDChica4 : sultimo.equals("E") ? IDChica5 : sultimo.equals("F") ?
	 					 IDChica6 : sultimo.equals("G") ? IDChica7 : sultimo.equals("H") ? IDChica8 :
	 	                  sultimo.equals("I") ? IDChica9 : sultimo.equals("J") ? IDChica10 : IDChica ), foto, vip));
		        NroJug++;
			    }
		        
		    }
		    // The loading panel is hidden only after a successful parse; the first list hides it.
		    ClaseHttp.this.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
		     
		    //borramos los viejos
		    if (adapter != null)
             adapter.clear();
		    // Create & set adapter
		     adapter = new JugadoresAdapter(this, JugadoresL);
		     // The adapter wraps JugadoresL directly, which keeps row positions and JugadoresL
		     // indexes equal.
		     lvjugadores.setAdapter(adapter);
		     adapter.notifyDataSetChanged();
		     
		     
		     // With no dialog open, toasts use singular for one player and plural for more; when
		     // iSinDialogo is 1 nothing is shown.
		     if (NroJug > 0)  {
		           if (iSinDialogo == 0)
		        		  if (!bYasali){
		        	   if (NroJug > 1) {
		        		  if (!bEstoyMostrandoDialogo)
		        		     MensajeCorto("Hay " + NroJug + " jugadores disponibles en este momento");
		        	   }
		        	   else{
		        		   if (!bEstoyMostrandoDialogo)
		        		       MensajeCorto("Hay " + NroJug + " jugador disponible en este momento");
		        		   }
		        	   }
		       }
		     // Stops the pull-to-refresh spinner; this line is reached only when the parse
		     // succeeds.
		     sr.setRefreshing(false);
		} catch(Exception e){
			// Any failure above, such as cut JSON or a missing key, gets one retry on a truncated
			// copy.
			ParsearJsonFix(sJson, iSinDialogo);
		}
		return 0;
 }
    
    //SC: reintento cerrando el arreglo JSON en el ultimo objeto completo
    private int ParsearJsonFix(String sJson, int iSinDialogo) throws JSONException{
	  // Retries a reply that was cut off by closing the array after its last complete object.
	  // Replies under 30 characters are ignored, and any exception is swallowed, so the display
	  // keeps whatever adapter it had.
	  NroJug = 0;
	  try{
		  if (sJson.length() < 30)
			  return 0;
		  
		  // Example: "[{...},{...},{\"id\":\"ab" becomes "[{...},{...}]". A reply with no } gives
		  // just "]", which fails to parse and is swallowed.
		  sJson = sJson.substring(0, sJson.lastIndexOf("}") + 1) + "]";
		  ListViewTruco lvjugadores = (ListViewTruco) findViewById(R.id.lvjugadores);
			lvjugadores.setOnItemClickListener(this);
	   	JugadoresL = new ArrayList<Jugador>();
		    JSONArray jsonMainNode = new JSONArray(sJson);
		    
		    if (jsonMainNode.length() == 0)
		    	if (iSinDialogo == 0)
		    	 MensajeCorto("No hay jugadores disponibles en este momento. Espera un instante...");
		    
		    String [] stringsNombres = new String [jsonMainNode.length()];
		    //seteamos los textos
		    for (int i = 0; i < jsonMainNode.length(); i++){
		        JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
		        stringsNombres[i] = new String(jsonChildNode.getString("nombre"));
		        
		        stringsNombres[i] = ProperCase(stringsNombres[i]);
		        		
		        int flor = jsonChildNode.getInt("flor");
		        int puntos = jsonChildNode.getInt("puntos");
		        int foto = jsonChildNode.getInt("f");
		        int vip = jsonChildNode.getInt("vip"); //0 es normal
		        
		        //jugadores
		        String id = jsonChildNode.getString("id");
		        // Same block filter as ParsearJson, written as continue, so NroJug counts only
		        // added players.
		        if (bVerificarBloqueo(id))
		        	continue;
		        String sultimo = id.substring(id.length() - 1);
		        
		        String sgenero = jsonChildNode.getString("genero");
		        
		        JugadoresL.add(new Jugador(id,stringsNombres[i],sgenero,flor,puntos, sgenero.equals("M") ? 
	 					(sultimo.equals("A") ? IDChico : sultimo.equals("B") ? IDChico2 : sultimo.equals("C") ? IDChico3
	 							 : sultimo.equals("D") ? IDChico4 : sultimo.equals("E") ? IDChico5 : sultimo.equals("F") ?
	 									 IDChico6 : sultimo.equals("G") ? IDChico7 : sultimo.equals("H") ? IDChico8 :
	 					                  sultimo.equals("I") ? IDChico9 : sultimo.equals("J") ? IDChico10 : IDChico ) : 
	 					(sultimo.equals("A") ? IDChica : sultimo.equals("B") ? IDChica2 : sultimo.equals("C") ? IDChica3
	 					 : sultimo.equals("D") ? IDChica4 : sultimo.equals("E") ? IDChica5 : sultimo.equals("F") ?
	 					 IDChica6 : sultimo.equals("G") ? IDChica7 : sultimo.equals("H") ? IDChica8 :
	 	                  sultimo.equals("I") ? IDChica9 : sultimo.equals("J") ? IDChica10 : IDChica ), foto, vip));
		        NroJug++;
		        
		    }
		    ClaseHttp.this.findViewById(R.id.loadingPanel).setVisibility(View.GONE);
		     
		    // Create & set adapter
		     adapter = new JugadoresAdapter(this, JugadoresL);
		     // Unlike ParsearJson, this path neither stops the refresh spinner nor checks the
		     // scroll window.
		     lvjugadores.setAdapter(adapter);
		     adapter.notifyDataSetChanged();
		     
		     if (NroJug > 0)  {
		           if (iSinDialogo == 0)
		        		  if (!bYasali){
		        	   if (NroJug > 1) {
		        		   if (!bEstoyMostrandoDialogo)
		        		       MensajeCorto("Hay " + NroJug + " jugadores disponibles en este momento");
		        	   }
		        	   else{
		        		   if (!bEstoyMostrandoDialogo)
		        		     MensajeCorto("Hay " + NroJug + " jugador disponible en este momento");
		        	   }
		        		  }
		       }
		} catch(Exception e){
			
		}
		return 0;
}
    
    /**
     * Uppercases the first character and lowercases all the rest, so "ana MARIA" becomes "Ana
     * maria". Empty input returns empty, and one character is simply uppercased.
     */
    private String ProperCase(String sTextToEdit) {
        if (sTextToEdit.length() == 0) {
            return "";
        }
        if (sTextToEdit.length() == 1) {
            return sTextToEdit.toUpperCase();
        }
        
        return sTextToEdit.substring(0, 1).toUpperCase()
                + sTextToEdit.substring(1).toLowerCase();
    }
    
    
    
    /**
     * Starts photo downloads only for all-digit IDs that are not cached yet. f 0 selects the
     * profile picture and any other value the custom photo. An empty array does nothing, and a
     * parse error goes to the caller.
     */
    private int CargarFotos(String sJson) throws JSONException{
 	  //jugadores
 	  JSONArray jsonMainNode = new JSONArray(sJson);
 	  // Every download shares this one hidden ImageView, so each finished task shows its bitmap
 	  // there; the cache is what the list reads from.
 	  ImageView ic = (ImageView) findViewById(R.id.imgcache);
 	  if (jsonMainNode.length() == 0)
 		 return 0;
 	  
 	  for (int i = 0; i < jsonMainNode.length(); i++){
		    JSONObject jsonChildNode = jsonMainNode.getJSONObject(i);
		    
		    String id = jsonChildNode.getString("id");
		    int foto = jsonChildNode.getInt("f");
		    
		    // Checking the cache first avoids downloading again, but two ticks before the first
		    // download finishes can still start two tasks for one ID.
		    if(isInteger(id) && (getBitmapFromMemCache(id) == null)){
		    	//Traer fotos
		    	if (foto == 0){
		    	  new TraerFotoPerfil(ic).execute(id);
		    	}else{
		    		new TraerfotoPersonalizada(ic).execute(id);
		    	}
		    }
		    
 	  }
 	  return 0;
 }
    
    /**
     * All-digit IDs use the cached bitmap, or the generic picture until it arrives. Other IDs get
     * the small avatar chosen by their last character. IDs of one character or less use A.
     */
    private Drawable ObtenerFoto(String sID,String sGenero){
		Drawable foto;
		if (isInteger(sID)){
			//Es de facebook
			 Bitmap imgFoto = getBitmapFromMemCache(sID);
			 if (imgFoto != null)
				 foto = new BitmapDrawable(getResources(), imgFoto);
			 else
				 foto = getResources().getDrawable(R.drawable.desconocido);
		}else{
			// Callers pass trimmed IDs, so trim here does not change the length used by substring.
			foto = ObtenerAvatar(sID.length() <= 1 ? "A" : sID.trim().substring(sID.length() - 1), sGenero);
		}
		return foto;
	}
	
	/**
	 * Small versions of the avatars picked in ParsearJson: gender M gives the chico set, anything
	 * else the chica set. Letters A to J pick variants 1 to 10; any other letter or an exception
	 * gives the first one.
	 */
	private Drawable ObtenerAvatar(String sID, String sGenero){
		try{
			if (sGenero.equals("M")){
			//chico
			return (sID.equals("A") ? getResources().getDrawable(R.drawable.chico_peque) : 
				(sID.equals("B") ? getResources().getDrawable(R.drawable.chico_peque2) :
				(sID.equals("C") ? getResources().getDrawable(R.drawable.chico_peque3) :
				(sID.equals("D") ? getResources().getDrawable(R.drawable.chico_peque4) :
				(sID.equals("E") ? getResources().getDrawable(R.drawable.chico_peque5) : 
				(sID.equals("F") ? getResources().getDrawable(R.drawable.chico_peque6) :
				(sID.equals("G") ? getResources().getDrawable(R.drawable.chico_peque7) : 
				(sID.equals("H") ? getResources().getDrawable(R.drawable.chico_peque8) :
				(sID.equals("I") ? getResources().getDrawable(R.drawable.chico_peque9) : 
				(sID.equals("J") ? getResources().getDrawable(R.drawable.chico_peque10) :
						 getResources().getDrawable(R.drawable.chico_peque)
							 ))))))))));	 
			}else{
			   //chica
				return (sID.equals("A") ? getResources().getDrawable(R.drawable.chica_peque) : 
		     	(sID.equals("B") ? getResources().getDrawable(R.drawable.chica_peque2) :
		     	(sID.equals("C") ? getResources().getDrawable(R.drawable.chica_peque3) :
		     	(sID.equals("D") ? getResources().getDrawable(R.drawable.chica_peque4) :
				(sID.equals("E") ? getResources().getDrawable(R.drawable.chica_peque5) :
				(sID.equals("F") ? getResources().getDrawable(R.drawable.chica_peque6) :
				(sID.equals("G") ? getResources().getDrawable(R.drawable.chica_peque7) :  
				(sID.equals("H") ? getResources().getDrawable(R.drawable.chica_peque8) :
				(sID.equals("I") ? getResources().getDrawable(R.drawable.chica_peque9) :
				(sID.equals("J") ? getResources().getDrawable(R.drawable.chica_peque10) :
						 getResources().getDrawable(R.drawable.chica_peque)
							 ))))))))));	 
			}
		}catch(Exception e){
			// A null sGenero or sID lands here, so every caller gets a drawable.
			return getResources().getDrawable(R.drawable.chico_peque);
		}
		 
	}
	
	/**
	 * True only for one or more ASCII digits: "123" is true, while "12a" and "" are false. A null
	 * input throws. The result separates the two kinds of account throughout this class.
	 */
	private static boolean isInteger(String input)  
	{  
	   return input.matches("[0-9]+");  
	} 
	
	
	//al actualizar el listado vuelvo a parsear los jugadores sin mostrar avisos
    private int ActualizarLista(String sJson) throws JSONException{
	  // Parses silently with trimmed input. While any dialog is open the list stays as it is, so
	  // an open invitation cannot shift rows; all exceptions are swallowed.
	  try{
	  if (bEstoyMostrandoDialogo)
		  return 0;
	  
		ParsearJson(sJson.trim(), 1);
	   }catch (Exception e) {

  	   }
	    
	   return 0;
   }
   
   /**
    * Reads until len chars or the end of the reply. Positions it does not fill stay as zero characters
    * in the returned string.
    */
   public String readIt(InputStream stream, int len) throws IOException, UnsupportedEncodingException {
	    return FotoGrande.readIt(stream, len);
	}

   
   /**
    * Plain GET; the whole body is returned as text. For HTTP error statuses getInputStream throws
    * IOException, which each task turns into its own error value.
    */
   private String downloadUrlv2021(String myurl) throws IOException {

	    // No timeouts are set here, so HttpURLConnection uses its defaults.
	    HttpURLConnection connection = (HttpURLConnection) 
	            new URL(myurl).openConnection();
	    try {
	        InputStream in = new BufferedInputStream(connection.getInputStream());
	        return readStream(in);

	    } finally {
	        connection.disconnect();
	    }
	}
   /**
    * Reads one byte at a time through the buffered stream until end of stream. An IOException part
    * way through discards what was read and returns "".
    */
   private String readStream(InputStream is) {
	    try {
	        ByteArrayOutputStream bo = new ByteArrayOutputStream();
	        int i = is.read();
	        while(i != -1) {
	            bo.write(i);
	            i = is.read();
	        }
	        // Decodes the bytes with the platform default charset, which is UTF-8 on Android.
	        return bo.toString();
	    } catch (IOException e) {
	        return "";
	    }
	}
   
   
	//Ejecuta un comando en el servidor; la respuesta se procesa segun la Tarea actual
	private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {
	  
    /**
     * Runs in the background and returns ERROR on any IOException, so onPostExecute always gets a
     * non-null string.
     */
    @Override
    protected String doInBackground(String... urls) {

      // params comes from the execute() call: params[0] is the url.
      try {
    	  return downloadUrlv2021(urls[0]);
      } catch (IOException e) {
          return "ERROR";
      }
    }
    // onPostExecute displays the results of the AsyncTask.

    @Override
    protected void onPostExecute(String result) {
       // Handling depends on Tarea as it stands when the reply arrives, not when the request was
       // sent.
       super.onPostExecute(result);
       // A list reply is parsed with toasts. The polling timer is already running.
       if (Tarea == 2){
    	   // A reply of at least two characters is parsed with toasts. Short lists under 15
    	   // characters, other than [], are ignored by ParsearJson.
    	   try{
			 //pequeno or not vacio
			if (result.trim().length() >= 2){
			   ParsearJson(result.trim(), 0);
			}
    	   }catch (JSONException e) {
    	   }
       }else if (Tarea == 3){
    	   // ERROR01 while Tarea is 3 means the target is already playing or already has an
    	   // invitation.
    	   if (result.trim().equals("ERROR01")){
	    		RechazaronSolicitud(" ha comenzado a jugar o ya ha recibido una solicitud");
    		   //Esta jugando
    	   }
       }else if (Tarea == 4){ //PEDIR DATOS o pedir respuesta PR
    	   // Poll replies: SO or SJ mean an incoming invitation, CJ or a CC prefix means the
    	   // user's invitation was accepted, and RS, CS or ERROR01 mean it was refused.
    	   if (result.trim().length() >= 2){
 	    	 // SO replies carry the sender's name from index 4 on, with the third character giving
 	    	 // the gender. IDContrincante is not set by this branch.
 	    	 if (result.trim().substring(0,2).equals("SO")){
 	    		  //Me estan solicitando.
 	    	   	NombreContrincante = result.trim().substring(4);
 	    	   	Drawable mDrawable = null;
 	    	   	// SOM means a male sender; any other third character is treated as female.
 	    	   	if (result.trim().substring(0,3).equals("SOM")){
 	    	   	 GeneroContrincante = "M";
 	    	   	 mDrawable = getResources().getDrawable(R.drawable.chico_peque);
 	    	 	}
 	    	 	else{
 	    	 		GeneroContrincante = "F";
 	    	 	    mDrawable = getResources().getDrawable(R.drawable.chica_peque);
 	    	 	};
 	    	 	 // An incoming invitation gets no dialog while another dialog is open; a later
 	    	 	 // poll may return it again.
 	    	 	 if (!bEstoyMostrandoDialogo){
 	            	//solicitud recibida
 	            	DialogoSolicitudRecibida(NombreContrincante,mDrawable);
 	            }
 	    	 }else if (result.trim().equals("CJ") || result.trim().substring(0,2).equals("CC")){ //Aceptaron mi solicitud
 	    		 // Only an invitation still pending starts the game, so a late CJ after a cancel
 	    		 // is ignored.
 	    		 if (bEnviesolicitud){
 	    			 			   AceptaronSolicitud(result.trim());
 	                 }
 	    	 }else if (result.trim().equals("RS")){ //rechazaron mi solicitud
 	    		// Refusal codes act only while a dialog is open, so stale replies after the dialog
 	    		// closed change nothing.
 	    		if (bEstoyMostrandoDialogo){
 	    			RechazaronSolicitud(android.text.Html.fromHtml("Rechaz&#243 la solicitud de juego...").toString());
 	    		}
 	    	 }else if (result.trim().equals("CS")){ //cancelaron solicitud
 	    		if (bEstoyMostrandoDialogo){
 	    			RechazaronSolicitud(android.text.Html.fromHtml("Cancel&#243 la solicitud de juego...").toString());
 	    		}
 	    	 }else if (result.trim().equals("ERROR01")){ //ya tiene otra solicitud
 	    		if (bEstoyMostrandoDialogo){
 	    			RechazaronSolicitud(android.text.Html.fromHtml(" ha comenzado a jugar o ya ha recibido una solicitud").toString());
 	    		}
 	    	 }else if (result.trim().substring(0,2).equals("SJ")){ //SJ y el Nombre de contrincante del servidor
 	        	    // SJ replies look like SJ, a gender letter, one more character, the name, a
 	        	    // comma and the ID. For example "SJF_Ana,xyzB" gives gender F, name Ana and ID
 	        	    // xyzB.
 	        	    IDContrincante ="";
 	        	    // Unlike the checks above, these indexes work on the untrimmed result.
 	        	    String sGenero = result.substring(2,3);
 	        	    // The name is searched for a comma from index 4 on, so the part after the
 	        	    // first comma is the ID.
 	        	    int pos = result.indexOf(",",4);
 	        	    NombreContrincante = result.substring(4,pos);
 	        	    IDContrincante = result.substring(pos + 1);
 	        	    
 	        	    Drawable mDrawable = ObtenerFoto(IDContrincante.trim(), sGenero);
					    if (sGenero.equals("F")){
					        	GeneroContrincante = "F";
					    }
					    else{
					        	GeneroContrincante = "M";
					    }
 	            
 	            //nos estan solicitando
 	            if (!bEstoyMostrandoDialogo){
 	            	//solicitud recibida
 	            	DialogoSolicitudRecibida(NombreContrincante,mDrawable);
 	            }
 	            
 	    	 }
    	   }
       }
       // A reply of OK while Tarea is 1 marks the player as registered.
       if (Tarea == 1 && result.trim().equals("OK")){
    	   bPudeRegistrarme = true;
       }
       // Every reply advances the state. For example, 1 becomes 2 and triggers the first list
       // fetch below, and a poll at 4 ends at 5.
       Tarea++;
       
       // Once Tarea reaches 2, the list request goes out immediately and the rest of this method
       // is skipped for this reply.
       if (Tarea == 2 && bPudeRegistrarme && !bEstoyMostrandoDialogo){
    	      ObtenerJugadores(MiId);
    	      return;
       }
       // Only replies of 20 or more characters, or the empty list "[]", are treated as a player array,
       // so "ERROR", "OK" and the short poll codes never reach the parser. pulso only ever holds 1 or 2, so the scroll
       // flag alone picks between refreshing the list and preloading photos.
       if (result.trim().length() >= 20 || result.trim().equals("[]")) {
    		
    	   // Both pulso values pass the test, so only scrolling sends a long reply to photo
    	   // preloading instead of the list.
    	   if ((pulso == 2 || pulso == 1) && !bHaciendoScroll){
			       try {
					  bPudeRegistrarme = true; 
					  ActualizarLista(result);
				   } catch (JSONException e) {
				   } 
		      }else{ 
		    	   // While scrolling, a long reply preloads photos, except in Tarea 2.
		    	   if (Tarea != 2){
		    	   try{
				    CargarFotos(result);
				   } catch (Exception ex) {
					  
				   }
		    	   }//no estamos en tarea 2
		   }
    	   
       }
       
    }
   
	}
	
	/**
	 * Handles the same poll replies as the Tarea 4 branch above, but does not depend on or change
	 * Tarea.
	 */
	private class EjecutarPedidoDatos extends AsyncTask<String, Void, String> {
		int itarea;

		/**
		 * The value passed in is stored, but onPostExecute below does not read it.
		 */
		public EjecutarPedidoDatos(int itarea){
			this.itarea = itarea;
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				return downloadUrlv2021(urls[0]);
			} catch (Exception e) {
				return "ERROR";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A download error returns ERROR, which starts with ER and matches none of the codes
			// below, so nothing happens.
			if(result == null || result.isEmpty())
				result = "";
			// Short replies of fewer than two characters carry no code and are skipped before
			// substring could throw.
			if (result.trim().length() >= 2){
				if (result.trim().substring(0,2).equals("SO")){
					//Me estan solicitando.
					NombreContrincante = result.trim().substring(4);
					Drawable mDrawable = null;
					if (result.trim().substring(0,3).equals("SOM")){
						GeneroContrincante = "M";
						mDrawable = getResources().getDrawable(R.drawable.chico_peque);
					}else{
						GeneroContrincante = "F";
						mDrawable = getResources().getDrawable(R.drawable.chica_peque);
					}
					if (!bEstoyMostrandoDialogo){
						DialogoSolicitudRecibida(NombreContrincante,mDrawable);
					}
				}else if (result.trim().equals("CJ") || result.trim().substring(0,2).equals("CC")){ //Aceptaron mi solicitud
					if (bEnviesolicitud){
						AceptaronSolicitud(result.trim());
					}
				}else if (result.trim().equals("RS")){ //rechazaron mi solicitud
					if (bEstoyMostrandoDialogo){
						RechazaronSolicitud(android.text.Html.fromHtml("Rechaz&#243 la solicitud de juego...").toString());
					}
				}else if (result.trim().equals("CS")){ //cancelaron solicitud
					if (bEstoyMostrandoDialogo){
						RechazaronSolicitud(android.text.Html.fromHtml("Cancel&#243 la solicitud de juego...").toString());
					}
				}else if (result.trim().equals("ERROR01")){ //ya tiene otra solicitud
					if (bEstoyMostrandoDialogo){
						RechazaronSolicitud(android.text.Html.fromHtml(" ha comenzado a jugar o ya ha recibido una solicitud").toString());
					}
				}else if (result.trim().substring(0,2).equals("SJ")){ //SJ y el Nombre de contrincante del servidor
					IDContrincante ="";
					String sGenero = result.substring(2,3);
					int pos = result.indexOf(",",4);
					NombreContrincante = result.substring(4,pos);
					IDContrincante = result.substring(pos + 1);

					Drawable mDrawable = ObtenerFoto(IDContrincante.trim(), sGenero);
					if (sGenero.equals("F")){
						GeneroContrincante = "F";
					}else{
						GeneroContrincante = "M";
					}
					if (!bEstoyMostrandoDialogo){
						DialogoSolicitudRecibida(NombreContrincante,mDrawable);
					}
				}
			}
		}
	}
	
	//Registra al jugador en el servidor
	private class EjecutarHttpRegistro extends AsyncTask<String, Void, String> {

		/**
		 * Returns ERROR on IOException; that matches neither OK nor OKV, so bPudeRegistrarme stays
		 * false and the next timer tick shows DialogoErrorRegistro.
		 */
		@Override
		protected String doInBackground(String... urls) {
			try {
				return downloadUrlv2021(urls[0]);
			} catch (IOException e) {
				return "ERROR";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			CheckBox cbvip = (CheckBox) findViewById(R.id.chksolovip);
			// OK is a registered non-VIP player: the VIP box is hidden and the list is fetched,
			// unless a dialog is open.
			if (result.trim().equals("OK")){
				if (bDebug)
					MensajeCorto("Respuesta OK al registrar");
				bPudeRegistrarme = true;
				cbvip.setVisibility(View.GONE);
				if (!bEstoyMostrandoDialogo)
					ObtenerJugadores(MiId);
			}else if (result.trim().equals("OKV")){
				//ES VIP
				if (bDebug)
					MensajeCorto("Respuesta OKVVVV al registrar");
				// OKV also records VIP status in GlobalActivity, so other screens can read it.
				bPudeRegistrarme = true;
				bSoyVip = true;
				((GlobalActivity)getApplicationContext()).setbSoyVIP(true);
				// The VIP box is shown only while the first filter is on, matching the checkbox
				// listener's rule.
				if (iSoloface == 1)
					cbvip.setVisibility(View.VISIBLE);
				else
					cbvip.setVisibility(View.GONE);
				if (!bEstoyMostrandoDialogo)
					ObtenerJugadores(MiId);
			}
		}
	}
		 
		 /**
		  * Downloads the profile picture off the UI thread, rounds its corners with radius 50,
		  * caches it under the ID and shows it in the given ImageView.
		  */
		 public class TraerFotoPerfil extends AsyncTask<String, Void, Bitmap>{
			 
			 ImageView imageView;

			 public TraerFotoPerfil(ImageView imageView){
			  this.imageView = imageView;
			 }
			 
			            @Override
		            protected Bitmap doInBackground(String... urls) {
		            	// The ID passed to execute is the only parameter, used both to fetch and
		            	// as the cache key.
		            	Bitmap foto = ImageHelper.getRoundedCornerBitmap(MainActivity.getFacebookProfilePicture(urls[0]),50);
		            	// The cache is filled from the background thread before onPostExecute;
		            	// LruCache handles its own locking.
		            	addBitmapToMemoryCache(urls[0], foto);
		                return foto;
		            }
		 
		            @Override
		            protected void onPostExecute(Bitmap result) {
		            	super.onPostExecute(result);
		            	// Runs on the UI thread; a null result just clears the view.
		            	imageView.setImageBitmap(result);
		            }
		        }
		 
	 
	 //Chequeo si el ID esta vip
		private class CheckEstadoVIP extends AsyncTask<String, Void, String> {
		    	  
	        /**
	         * Returns ER on any failure, which matches nothing in onPostExecute.
	         */
	        @Override
	        protected String doInBackground(String... urls) {
	
	          // params comes from the execute() call: params[0] is the url.
	          try {
	        	  return downloadUrlv2021(urls[0]);
	          } catch (Exception e) {
	              return "ER";
	          }
	        }
	        // onPostExecute displays the results of the AsyncTask.
	
	        @Override
	        protected void onPostExecute(String result) {
	           super.onPostExecute(result);
	           if(result == null || result.isEmpty())
	        	   result = "";
	          
	            // Only -1 counts as VIP here; any other reply leaves the VIP box as it is.
	            if (result.trim().equals("-1")){
	            	//ES VIP
	        		CheckBox cbvip = (CheckBox) findViewById(R.id.chksolovip);
	            	bSoyVip = true;
	            	((GlobalActivity)getApplicationContext()).setbSoyVIP(true);
	            	cbvip.setVisibility(View.VISIBLE); //MOSTRAR SOLO VIP	
	            }
	         
	        }
	   }
		 
		 /**
		  * Fetches or acknowledges the server's daily message. Every reply records today as done,
		  * and replies longer than 10 characters are shown through ExtraerLink.
		  */
		 private class RevisarMsjes extends AsyncTask<String, Void, String> {
		    	  
	        @Override
	        protected String doInBackground(String... urls) {
	
	          // params comes from the execute() call: params[0] is the url.
	          try {
	        	  return downloadUrlv2021(urls[0]);
	          } catch (Exception e) {
	              return "ER";
	          }
	        }
	        // onPostExecute displays the results of the AsyncTask.
	
	        @Override
	        protected void onPostExecute(String result) {
	           super.onPostExecute(result);
	           
	           if(result == null || result.isEmpty())
	        	   result = "";
	           
	           // This runs before the length check, so an empty reply or the ER error value still
	           // marks today as fetched.
	           GuardarMensajeria();
	           // ML acknowledgements come back here too; a short answer to them shows nothing.
	           if (result.trim().length() > 10){
	        	   ExtraerLink(result.trim());
	           }
	        }
	   }
		 
		 
		 /**
		  * Same flow as TraerFotoPerfil, but for the player's custom photo.
		  */
		 public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap>{
			 
			 ImageView imageView;

			 public TraerfotoPersonalizada(ImageView imageView){
			  this.imageView = imageView;
			 }
			 
			            @Override
		            protected Bitmap doInBackground(String... urls) {
		            	// Corner radius 50, as for profile pictures, so both kinds of photo look
		            	// the same in the list.
		            	Bitmap foto = ImageHelper.getRoundedCornerBitmap(MainActivity.getFotoPersonalizada(urls[0]),50);
		            	
		            	addBitmapToMemoryCache(urls[0], foto);
		                return foto;
		            }
		 
		            @Override
		            protected void onPostExecute(Bitmap result) {
		            	super.onPostExecute(result);
		            	imageView.setImageBitmap(result);
		            }
		        }
	
	 /**
	  * Used by ObtenerJugadores and ObtenerJugadores2. Its reply never touches Tarea, so polling
	  * state is not disturbed.
	  */
	 private class EjecutarPedidoJugadores extends AsyncTask<String, Void, String> {
	    	  
        @Override
        protected String doInBackground(String... urls) {

          // params comes from the execute() call: params[0] is the url.
          try {
        	  return downloadUrlv2021(urls[0]);
          } catch (Exception e) {
              return "ERROR";
          }
        }
        // onPostExecute displays the results of the AsyncTask.

        @Override
        protected void onPostExecute(String result) {
           super.onPostExecute(result);
           if(result == null || result.isEmpty())
        	   result = "";
           // Replies under 20 characters, except the empty list "[]", leave the current list untouched.
           if (result.trim().length() >= 20 || result.trim().equals("[]")) {
			   try {
				   // Any real list reply proves the server knows this player, so registration is
				   // treated as done.
				   bPudeRegistrarme = true; 
				   ActualizarLista(result.trim());
			   } catch (JSONException e) {
			   } 
        }
       
       
    }
  
	}
	 
		 /**
		  * Reply to ES: OK arms the 17 s timeout, and ERROR01 ends the wait straight away. Other
		  * replies leave the waiting dialog open until the 31-tick counter in the timer cancels
		  * it.
		  */
		 private class EjecutarEnvioSolicitud extends AsyncTask<String, Void, String> {
		    	  
	        @Override
	        protected String doInBackground(String... urls) {

	          // params comes from the execute() call: params[0] is the url.
	          try {
	        	  return downloadUrlv2021(urls[0]);
	          } catch (Exception e) {
	              return "ERROR";
	          }
	        }
	        // onPostExecute displays the results of the AsyncTask.

	        @Override
	        protected void onPostExecute(String result) {
	           super.onPostExecute(result);
	           if(result == null || result.isEmpty())
	        	   result = "";
	           if (bDebug)
	        	   MensajeCorto("R= " + result.trim());
	           // The timeout starts only once the server has accepted the invitation.
	           if (result.trim().equals("OK"))
	        	 RegistrarTimerCancelarSolicitud();
	           // ERROR01 means the target is busy; the pending flag and the timeout are cleared
	           // even when no dialog is showing.
	           if (result.trim().equals("ERROR01")){
	        	   bEnviesolicitud = false;
	      			HandlerCancelSolicitud.removeCallbacks(updateCancelarSol);
		    		  //Esta jugando
	      			if (bEstoyMostrandoDialogo){
		    			RechazaronSolicitud(android.text.Html.fromHtml(" ha comenzado a jugar o ya ha recibido una solicitud").toString());
	      			}
	           }
	        }
	   }
		
		/**
		 * Sends GO when leaving; the reply is ignored.
		 */
		private class EjecutarSalida extends AsyncTask<String, Void, String> {
	    	  
	        @Override
	        protected String doInBackground(String... urls) {

	          // params comes from the execute() call: params[0] is the url.
	          try {
	        	  return downloadUrlv2021(urls[0]);
	          } catch (IOException e) {
	              return "ERROR";
	          }
	        }
	        // onPostExecute displays the results of the AsyncTask.

	        @Override
	        protected void onPostExecute(String result) {
	           super.onPostExecute(result);
	        }
	   }
	
	 /**
	  * Also runs when JuegoOnline covers this screen. By then AceptarSolicitud or
	  * AceptaronSolicitud has already stopped the timer, and bEnviesolicitud is false, so no
	  * cancel is sent.
	  */
	 @Override
	   protected void onStop() {
	       super.onStop();
	       // Polling stops whenever the screen is not visible, and onResume restarts it.
	       customHandler.removeCallbacks(updateTimerThread);
	       
	       SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
	       SharedPreferences.Editor editor = preferencias.edit();
	       editor.putString("idsalida", MiId);
	       editor.commit();
	       
	       try{
	       // An invitation still waiting for an answer is cancelled on the server when the user
	       // leaves the screen.
	       if (bEnviesolicitud && bEstoyMostrandoDialogo){
	    	   CancelarSolicitud();
	    	   if (alert != null && alert.isShowing())
	    		   alert.dismiss();
	       }
	       }catch(Exception e){
	    	   
	       }
	    }
	   
	 /**
	  * Releases the banner and marks the screen as left, so a tick already queued stops itself.
	  */
	 @Override
	   protected void onDestroy() {
	       super.onDestroy();
	       if (adView != null) {
	            adView.destroy();
	       }
	       // A tick already queued then finds bYasali set and does no more polling.
	       bYasali = true;
	       customHandler.removeCallbacks(updateTimerThread);
	    }
	 
	 
	 @Override
	   public void onBackPressed() {
	       super.onBackPressed();
	       // super finishes the activity first; Abandonar still runs afterwards and sends GO.
	       Abandonar();
	    }
	 
	//Timer principal: consulta al servidor cada 2,1 segundos
	private Runnable updateTimerThread = new Runnable() {
		// Each tick sends PR while waiting for an answer, and PD otherwise. It then checks the
		// 31-tick wait limit and the 460-tick idle limit and schedules itself again. When not
		// registered, or when leaving, it stops and calls DialogoErrorRegistro, which returns at
		// once when leaving.
		@Override
		public void run() {
				// Both conditions are read on every tick, so setting bYasali from anywhere stops
				// polling on the next tick.
				if (bPudeRegistrarme && !bYasali){
					// iCntEspera grows only while the user's own invitation is waiting;
					// PedirRespuesta sets Tarea 4 for its reply.
					if (bEstoyMostrandoDialogo && bEnviesolicitud){
						iCntEspera++;
						PedirRespuesta();
					}else{
						PedirDatos();
					}
					// 31 ticks of 2.1 s is about 65 s; when the server answered OK, the 17 s
					// timeout normally closes the wait first.
					if (iCntEspera >= 31){
						//Cancelo la solicitud sin respuesta
						if (alert != null && alert.isShowing())
						    alert.dismiss();
						MensajeCorto(NombreContrincante + " No responde la solicitud, intenta con otro jugador...");
						CancelarSolicitud();
					}else{
					// Idle limit: 460 ticks without user activity sends GO with Tarea 8, stops the
					// timer and finishes the screen.
					if (iCntOcio >= 460) //demasiado tiempo sin actividad: salir
					{
						Tarea = 8;
						new EjecutarComandoHttp().execute(SERVIDOR + "?id="+ MiId + "&" +
								"comando=GO"+ 
								"&" + "versioncom=" + VERSIONCOM); 
						customHandler.removeCallbacks(updateTimerThread);
						bYasali = true;
						if (alert != null && alert.isShowing())
	            		   alert.dismiss();
	            	   finish();
				     }
					}
					// Rescheduled even after an idle exit; that next tick finds bYasali set and
					// stops for good.
					customHandler.postDelayed(this, 2100); /*1000 = 1 seg.*/
				}else{
					// Also reached while leaving; DialogoErrorRegistro then returns without
					// showing anything.
					customHandler.removeCallbacks(updateTimerThread);
					DialogoErrorRegistro();
				}
				// Both counters advance on every tick, whichever branch ran.
				iCntOcio++;
				// pulso goes 1, 2, 1, 2 and so on.
				pulso++;
				if (pulso > 2)
					pulso = 1;
		}
	};
	
	/**
	 * Restarts the ad, checks the daily message for all-digit accounts and clears the scroll
	 * history. Unless leaving, it restarts the timer and either reloads the list or registers
	 * again. Dialog and invitation flags are reset after these requests go out; their replies
	 * arrive later on this same thread.
	 */
	@Override
    protected void onResume() {
    	super.onResume();
    	if (adView != null) {
            adView.resume();
         }
    	// Only accounts with all-digit IDs ask for the daily message.
    	if (iSoyFace == 1)
        	ChequearMensajeria();
    	bHuboScroll = false;
    	if (bDebug)
    	  MensajeCorto("OnResume ClaseHttp");
    	// After Abandonar or onDestroy, none of this runs, so a finishing screen does not poll or
    	// register again.
    	if (!bYasali){
    	   RegistrarTimer();
    	   
    	   if (bPudeRegistrarme){
    		   ObtenerJugadores(MiId);
    	   }else{
    		   RegistrarJugador(MiId, Nombre,ConFlor,Puntos,Genero,IDviejo, iSoyFace, iSoloface); 
    	   }
    	   // Stores pantalla 1 so other code reading that preference knows the player list was the
    	   // last screen.
    	   GrabarPreferenciaJuego();
    	}
    	// Coming back from a game or dialog, no dialog is open any more, so incoming invitations
    	// can be shown again.
    	bEstoyMostrandoDialogo = false;
    	bEnviesolicitud = false;
    	try{
    	  ((GlobalActivity)getApplicationContext()).setbEnJuegoParejas(false); //para saber si ya estoy jugando.
    	}catch(Exception e){
    		 if (bDebug)
     		    MensajeCorto(e.getMessage());
    	}
    	
    	
    }
    
    /**
     * Pauses the banner, if one was created, before the activity pauses.
     */
    @Override
    public void onPause() {
    	if (adView != null) {
            adView.pause();
         }
    	super.onPause();
    }

    /**
     * Stores pantalla 1 in the default preferences with a blocking commit.
     */
    private void GrabarPreferenciaJuego(){
 		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
 		SharedPreferences.Editor editor = prefs.edit();
 		editor.putInt("pantalla", 1);
 		editor.commit();
    }
    
    /**
     * A tap invites the player in that row, unless an invitation is already pending or a dialog is
     * open. position indexes JugadoresL, which is valid because the adapter shows that same list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
   	 try{
   		 // Only one outgoing invitation may be pending at a time.
   		 if (bEnviesolicitud){
	    	 //no se puede enviar dos solicitudes a la vez
	    	 Toast.makeText(this, "Ya has enviado una solicitud a un jugador. Espera...", Toast.LENGTH_SHORT).show();
	     }else if (!bEstoyMostrandoDialogo){
	    	 // Opponent data is copied from the row now, because later list refreshes replace
	    	 // JugadoresL.
	    	 IDContrincante =JugadoresL.get(position).GetID().trim();
	    	 NombreContrincante =JugadoresL.get(position).GetNombre().trim();
	    	 GeneroContrincante = JugadoresL.get(position).GetGenero().trim();
	    	 PuntosContrincante = JugadoresL.get(position).GetPuntos();
             ConFlorContrincante = JugadoresL.get(position).GetFlor();
	    	 
   		    // One fixed ID and name pair in the list is not a player: tapping it opens this app's
   		    // store listing instead of sending an invitation.
   		    if (IDContrincante.equals("248757488881506") && NombreContrincante.toUpperCase().equals("ACTUALIZAR_JUEGO")){
   		    	//entrada especial del listado: abre la tienda para actualizar
   		    	final String appPackageName = "com.alronia.trucouruguayo";
   		    	startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
   		    }else{
		   		// The request goes out before the waiting dialog opens; DialogoSolicitud then
		   		// switches polling to PR.
		   		EnviarSolicitud(IDContrincante);
		   		DialogoSolicitud();
   		    }
	     }else{
	    	   if (bDebug)
	    		   MensajeCorto("Ya hay un cuadro de dialogo abierto..");
	    	   // A tap while a dialog is open also removes the pending 17 s timeout.
	    	   HandlerCancelSolicitud.removeCallbacks(updateCancelarSol);
	       }
   	 }catch (Exception e) {
   		      MensajeCorto(android.text.Html.fromHtml("Error al enviar la solicitud. Reint&#233ntalo en un instante...").toString());
   		      // After a failure the list is fetched again, since the tapped row may belong to a
   		      // list that has since changed.
   		      if (bPudeRegistrarme){
				   ObtenerJugadores(MiId);
			   }
		   }

     }
    
    /**
     * Runs when returning to this screen, for example after a game. It resets the invitation
     * flags, clears the rows and re-enables the screen with bYasali false. onResume follows and
     * issues its own fetch or registration as well.
     */
    protected void onRestart() {
        super.onRestart();
        if (bDebug)
        	MensajeCorto("onRestart " + bPudeRegistrarme + " ID " + MiId); 
        try{
        // Tarea 2 makes a list reply from EjecutarComandoHttp redraw the list with toasts.
        Tarea = 2;
         //salgo de un juego y me lleva aca
         bEnviesolicitud = false;
         bEstoyMostrandoDialogo = false;
         if (JugadoresL != null)
    	   JugadoresL.clear();
         // Clearing this lets the onResume that follows restart the timer.
         bYasali = false;
         //que siga donde estaba.
         if (bPudeRegistrarme){
		   // Registered players just reload the list; otherwise registration is retried, in both
		   // the normal and the error path.
		   ObtenerJugadores(MiId);
	     }else{
	    	 RegistrarJugador(MiId, Nombre,ConFlor,Puntos,Genero,IDviejo, iSoyFace, iSoloface);
	     }
        }catch(Exception e) {
        	MensajeCorto("Error-Restart." + e.getMessage());
        	 if (bPudeRegistrarme){
				   ObtenerJugadores(MiId);
			 }else{
		    	   RegistrarJugador(MiId, Nombre,ConFlor,Puntos,Genero,IDviejo, iSoyFace, iSoloface);
		     }
        }
      }
	
}
