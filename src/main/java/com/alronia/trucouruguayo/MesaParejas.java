/*
 * Shows a list of Mesa entries fetched as JSON from a server, lets the user create a new Mesa that
 * opens JuegoParejas, and shows messages the server sends. onResume sends one request with
 * comando=LMI and then RegistrarTimer starts a chain of ThreadListadoMesas runs that send
 * comando=LM every 5 seconds; onPause, onStop, onDestroy and the creation dialog remove that
 * chain. Each reply goes through EjecutarHttp into ParsearJsonMesas, which drops rows holding an
 * id from the local blocked list, rebuilds the MesasAdapter, and hands the text to
 * ParsearJsonMesasFix on any exception. A separate RevisarMsjes request feeds ExtraerLink and the
 * MostrarMensaje dialogs, whose buttons report the message as read. The bMostrandodialogo and
 * bEnJuegoParejas flags are shared with GlobalActivity, and the last Mesa name and a pantalla
 * value are kept in default SharedPreferences.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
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
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are shared by the UI thread, the Handler chain and the AsyncTask callbacks; only the
 * doInBackground methods run off the main thread, and they do nothing but download.
 */
public class MesaParejas extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Every list request appends id=MiId, comando=LMI or LM, and v=VERSIONCOM to this base.
	 */
	private final String SERVIDORMESAS = "https://juego-server.example/uruguay/server_mesas_2022.php";
	/**
	 * RevisarMsjes uses this base with cmd=BMP to fetch a pending message and with cmd=MLM when a
	 * message dialog is closed.
	 */
	private final String SERVIDORMJES = "https://juego-server.example/uruguay/servermjes_uru.php";
	final String SERVIDORDATA = "https://juego-server.example/ws_size_banner.php";
	/**
	 * onCreate overwrites this with 80 before any request is built, so the initial 1 is never
	 * sent.
	 */
	private int VERSIONCOM = 1;

	/**
	 * While false, the ads are set up and the debug toasts are skipped; setting it true removes
	 * the banner and shows parse and block diagnostics as toasts.
	 */
	private boolean bDebug = false;
	
	String MiId = "";
	String Nombre = "";

	/**
	 * Replaced by a new list on every successful parse, never appended to across polls.
	 */
	private ArrayList<Mesa> MesaL;
	private MesasAdapter adapter;
	
	/**
	 * Created during construction on the main thread, so the posted ThreadListadoMesas runs on the
	 * UI thread and can touch views and start AsyncTasks.
	 */
	private Handler customHandler = new Handler();
	int iMiGenero;
	
	AlertDialog alert;
	private Dialog dialog;
	
	private FrameLayout adContainerView;
	private AdView adView;

	boolean bDatosEnviados = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent intent = getIntent();
	    Bundle b = intent.getExtras();
		// The keys idmio, nombre and migenero must be supplied by the caller; MiId is sent in
		// every server request.
		MiId = b.getString("idmio");
		Nombre = b.getString("nombre");
		iMiGenero = b.getInt("migenero");
		
		// Set here so that the LMI request in onResume, which always runs after onCreate, already
		// carries this value.
		VERSIONCOM = 80;
		
		// isInteger needs one or more digits and nothing else, so "12345" selects listamesas while
		// "" or "ab12" selects listamesas_sf and shows the toast.
		if(isInteger(MiId)){
			setContentView(R.layout.listamesas);
		}else{
			setContentView(R.layout.listamesas_sf);
			MensajeCorto( "DEBES INGRESAR CON FACEBOOK PARA JUGAR EN PAREJAS." );
		}
		
		// In debug mode adView stays null, which is why onPause, onResume and onDestroy check it
		// before use.
		if(!bDebug){

			MobileAds.initialize(this, new OnInitializationCompleteListener() {
				@Override
				public void onInitializationComplete(InitializationStatus initializationStatus) { }
			});
			adContainerView = (FrameLayout) findViewById(R.id.ad_view_container_parejas);
			adView = new AdView(this);
			adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
			// The AdView is attached to the container first; loadBanner then gives it a size and
			// starts the request.
			adContainerView.addView(adView);
			loadBanner();

		}
		
		ImageView ivcrearmesa = (ImageView)findViewById(R.id.ivcrearmesa);
		ivcrearmesa.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				IniciarCreacionMesa();
			}
		});
		
		ImageView ivrankingmesas = (ImageView)findViewById(R.id.ivrankingmesas);
		// Raised above the list so the overlapping icon still receives taps.
		ivrankingmesas.bringToFront();
		ivrankingmesas.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), RankingMesas.class);
				// FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
				// application context rather than from this Activity.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplicationContext().startActivity(intent);
			}
		});
		
		ImageView ivprofilecard = (ImageView)findViewById(R.id.ivprofilecard);
		ivprofilecard.bringToFront();
		ivprofilecard.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getApplicationContext(), ProfileUser.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("id", MiId);
				intent.putExtra("nombre", Nombre);
				getApplicationContext().startActivity(intent);
			}
		});
		
		// Stores pantalla=2, then clears the shared bMostrandodialogo flag so ParsearJsonMesas is
		// not blocked from the start, and marks bEnJuegoParejas, which onResume sets again.
		GrabarPreferenciaJuego();
		
		((GlobalActivity)getApplicationContext()).setbMostrandodialogo(false);
		((GlobalActivity)getApplicationContext()).setbEnJuegoParejas(true);
	}

	/**
	 * The ad size has to be set on the AdView before loadAd, so the order of these calls matters.
	 */
	private void loadBanner(){
		// Create an ad request.
		AdRequest adRequest = new AdRequest.Builder().build();

		// Get the adaptive ad size.
		AdSize adSize = getAdSize();

		// Set the adaptive ad size to the ad view.
		adView.setAdSize(adSize);

		// Start loading the ad into the ad view.
		adView.loadAd(adRequest);

		adView.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}
		});
	}

	private AdSize getAdSize() {
		// Determine the screen width to use for the ad width.
		Display display = getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics = new DisplayMetrics();
		display.getMetrics(outMetrics);

		float widthPixels = outMetrics.widthPixels;
		float density = outMetrics.density;

		// Converts pixels to density-independent units for the adaptive size; for example 1080 px
		// at density 3.0 gives 360.
		int adWidth = (int) (widthPixels / density);

		// Get adaptive ad size and return for setting on the ad view.
		return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
	}

	
	private String Obtenernombredevice(){
	    String manufacturer = Build.MANUFACTURER;
	    String model = Build.MODEL;
	    String MiModelo = manufacturer + "-" + model; 
	    String sEnc = "ERROR";
	    try {
			sEnc = URLEncoder.encode(MiModelo, "UTF-8");
		} catch (UnsupportedEncodingException e) { }
	    return sEnc;
	}
	
	/**
	 * Returns true when IdEnemigo matches any id row in the local tbloqueados table, false when
	 * the table is empty, nothing matches or any exception occurs, so a read failure shows the
	 * Mesa rather than hiding it.
	 */
	private boolean bVerificarBloqueo( String IdEnemigo ){
		boolean bRes = false;
		SQLiteDatabase db = null;
		Cursor fila = null;
		try{
		AdminSQLBloqueados admin = new AdminSQLBloqueados(this, "bloqueados", null, 1);
		// A new helper and database are opened for every call and closed in the finally block, so
		// each checked id costs one full open, query and close.
		db = admin.getWritableDatabase();
		fila = db.rawQuery("select id from tbloqueados", null);
		
		fila.moveToFirst();
		
		// Walks every row with no early exit; the result only flips to true and is never reset by
		// a later non-matching row.
		for( int a = 1 ; a <= fila.getCount() ; a++ ){
			String sIdc = fila.getString(0);
			if( IdEnemigo.equals(sIdc)){
				bRes = true;
			}
			fila.moveToNext();
		}
		
		}catch(Exception e){bRes=false;}
		finally{
			// Both are closed even after an exception; the null checks cover a failure before the
			// open or before the query.
			if( fila != null ){ fila.close(); }
			if( db != null ){ db.close(); }
		}
		
		return bRes;
	}
	
	private void GetScreenResolution() {
		String smetodo = "";
		int AnchoPX = 0;
		int AltoPX = 0;
		 try {
			Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			try {
				Method mGetSize = display.getClass().getMethod("getSize", Point.class);
				Point size = new Point();
				mGetSize.invoke(display, size);
				AnchoPX = size.x;
				AltoPX = size.y;
				smetodo = "1";
			} catch (Exception e) {
				AnchoPX = display.getWidth();
				AltoPX = display.getHeight();
				smetodo = "2";
			}
				
			 if(bDebug){ MensajeCorto( "AnchoPX: " + AnchoPX + " AltoPX: " + AltoPX + "  " + smetodo); }
			 
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
				SharedPreferences.Editor editor = pref.edit();
				editor.putInt("anchodevice",AnchoPX);
				editor.putInt("altodevice",AltoPX);				    
				editor.commit();
				
			} catch (Exception ex) {
				if(bDebug){ MensajeCorto( "Error al obtener ancho y alto del dispositivo." ); }
			}
	}
	
	/**
	 * Builds the creation dialog and, on confirm, starts JuegoParejas with the chosen settings.
	 */
	private void IniciarCreacionMesa(){
		
		//quitar timer mientras se crea la mesa
		customHandler.removeCallbacks(ThreadListadoMesas);
		
		// Read once when the dialog is built, so a change of VIP state while it is open does not
		// show or hide the VIP option.
		boolean bVIP_Zero = ((GlobalActivity)getApplicationContext()).getbSoyVIP();
		
		dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.custom_crear_mesa);
		// Cancelling by back or touch outside restarts the polling that was stopped above; the
		// cancel button does the same by hand.
		dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface d) {
				RegistrarTimer();
			}
		});
		
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
		lp.copyFrom(dialog.getWindow().getAttributes());
		// The full-width parameters are applied after show(), once the dialog window has been
		// shown with its content.
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.show();
		dialog.getWindow().setAttributes(lp);
		
		// The VIP-only checkbox and its icon start hidden in the layout, so only VIP users can
		// ever tick it.
		if( bVIP_Zero ){
			((CheckBox)dialog.findViewById(R.id.chksolovipmesa)).setVisibility(View.VISIBLE);
			((ImageView)dialog.findViewById(R.id.imgsolovipmesa)).setVisibility(View.VISIBLE);
		}
		
		final EditText etclave = (EditText)dialog.findViewById(R.id.etclavemesaprivada);
		etclave.setOnFocusChangeListener(new View.OnFocusChangeListener() {

	        @Override
	        public void onFocusChange(View v, boolean hasFocus) {
	            // The hint is cleared once on first focus and is not restored when focus leaves.
	            if(hasFocus){
	                etclave.setHint("");
	            }
	         }
	    });
		
		((CheckBox)dialog.findViewById(R.id.chkmesaprivada)).setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CheckBox check = (CheckBox)v;
				LinearLayout lytclave = (LinearLayout)dialog.findViewById(R.id.lnrclavemesacrear);
				// The key field is shown only while the private box is ticked.
				if(check.isChecked()){
					lytclave.setVisibility(LinearLayout.VISIBLE);
				}else{
					lytclave.setVisibility(LinearLayout.GONE);
				}
			}});
		
		// The three radio buttons decide the meta extra below; 20 and 30 are tested explicitly and
		// 40 is used whenever neither of them is checked.
		final RadioButton rb20puntos = (RadioButton)dialog.findViewById(R.id.rb20puntosmesa);
		final RadioButton rb30puntos = (RadioButton)dialog.findViewById(R.id.rb30puntosmesa);
		final RadioButton rb40puntos = (RadioButton)dialog.findViewById(R.id.rb40puntosmesa);

		final EditText etnombremesa = (EditText)dialog.findViewById(R.id.tvnombremesacreada);
		final EditText etpassmesa = (EditText)dialog.findViewById(R.id.etclavemesaprivada);
		final CheckBox chkmesaprivadafinal = (CheckBox)dialog.findViewById(R.id.chkmesaprivada);
		final CheckBox chksolovipmesa = (CheckBox)dialog.findViewById(R.id.chksolovipmesa);
			
		// Reuses the name saved by the last confirmed creation; with nothing saved, the empty
		// default yields "Mesa de " followed by the user's name.
		String sNombreMesaGuardado = ObtenerNombreMesa();
		if( sNombreMesaGuardado.length() < 1 ){
			etnombremesa.setText( "Mesa de " + Nombre );
		}else{
			etnombremesa.setText( sNombreMesaGuardado );
		}
		
		// Puts the cursor after the prefilled text so typing appends to it.
		etnombremesa.setSelection( etnombremesa.getText().length() );
		
		Button bcancelarcrearmesa = (Button)dialog.findViewById(R.id.btncancelarcrearmesa);
		bcancelarcrearmesa.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Dismiss does not fire the cancel listener, so the timer is registered again
				// here.
				dialog.dismiss();
				
				//volver a registrar timer
				RegistrarTimer();
			}
		});	
		
		Button bconfirmarcrearmesa = (Button)dialog.findViewById(R.id.btnconfirmarcrearmesa);
		bconfirmarcrearmesa.setOnClickListener( new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				if(chkmesaprivadafinal.isChecked()){
					// Only the length is checked, so a private Mesa needs exactly four characters;
					// a shorter or longer key keeps the dialog open.
					if(etpassmesa.length()!=4){
						MensajeCorto("Para crear una mesa privada debes ingresar 4 números para la clave.");
						return;
					}
				}
				
				// Saved before launching so the next creation dialog is prefilled with this name.
				GuardarNombreMesa( etnombremesa.getText().toString() );
				
				Intent intent = new Intent(getApplicationContext(), JuegoParejas.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// posicion 1 and mesa 0 go with empty id and name extras for the other players, as
				// a request for a new Mesa.
				intent.putExtra("posicion", 1);
				intent.putExtra("mesa", 0);
				intent.putExtra("idmio", MiId);
				intent.putExtra("migenero", iMiGenero);
				intent.putExtra("minombre", Nombre);
				
				if( rb20puntos.isChecked() ){
					intent.putExtra("meta",20);
				}else{
					if( rb30puntos.isChecked() ){
						intent.putExtra("meta",30);
					}else{
						intent.putExtra("meta",40);
					}
				}
				
				intent.putExtra("nombremesa", etnombremesa.getText().toString() );
				intent.putExtra("clave", etpassmesa.getText().toString() );
				intent.putExtra("idcompa", "");
				intent.putExtra("nombrecompa", "");
				intent.putExtra("idcd", "");
				intent.putExtra("nombrecontd", "");
				intent.putExtra("idci", "");
				intent.putExtra("nombreconti", "");
				
				// The VIP-only choice travels as -1 for ticked and 0 for not ticked.
				if( chksolovipmesa.isChecked() ){
					intent.putExtra("solovip", -1 );
				}else{
					intent.putExtra("solovip", 0 );
				}
				
				
				// Polling is not restarted here; onResume starts it again when this activity comes
				// back to the front.
				getApplicationContext().startActivity(intent);
				
				dialog.dismiss();
			}
			
			
		} );
		
	}
	
	private void GuardarNombreMesa( String nombre ){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("nombremesa", nombre);
		editor.commit();
	}
	
	private String ObtenerNombreMesa(){
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		String sRes = pref.getString("nombremesa", "");
		return sRes;
	}
	private void GrabarPreferenciaJuego(){
		//grabar pantalla 2
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor editor = pref.edit();
		editor.putInt("pantalla", 2);				    
		editor.commit();			
	}
	
	@Override
	public void onItemClick(AdapterView<?> a, View v, int i,
            long k) {
     }
	
	@Override
	protected void onStop() {
		super.onStop();
		// The polling chain is removed in onStop, onPause and onDestroy so no request is scheduled
		// while the screen is hidden.
		customHandler.removeCallbacks(ThreadListadoMesas);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Pause the AdView.
		if (adView != null) {
			adView.pause();
		}
		customHandler.removeCallbacks(ThreadListadoMesas);
	}
	
	@Override
    protected void onDestroy() {
		// Destroy the AdView.
		if (adView != null) {
			adView.destroy();
		}
        super.onDestroy();
		customHandler.removeCallbacks(ThreadListadoMesas);
    }
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	@Override
    protected void onResume(){
		super.onResume();
		
		// Resume the AdView.
		if (adView != null) {
			adView.resume();
		}

		
		((GlobalActivity)getApplicationContext()).setbEnJuegoParejas(true);
		
		// Restarting the counter gives each resume a fresh 230-poll limit and makes the next empty
		// reply eligible for the toast.
		icntEsperaMesa = 0;
		// The immediate LMI request fills the list without waiting 5 seconds for the first timer
		// run.
		new EjecutarHttp().execute(SERVIDORMESAS + "?id=" + MiId + "&comando=LMI" + "&v=" + VERSIONCOM );

		// onPause removed any pending run, so this starts a single chain.
		RegistrarTimer();
		
		// One message check per resume, in parallel with the list request.
		this.ChequearMensajeria();
	}

	private void ChequearMensajeria(){
		try
		{
			// The BMP reply is handled by RevisarMsjes.onPostExecute, which shows it only if it is
			// longer than 10 characters.
			new RevisarMsjes().execute(SERVIDORMJES + "?id=" + MiId + "&cmd=BMP" + "&v=" + VERSIONCOM );
		}
		catch ( Exception e ){
			if(bDebug){ MensajeCorto("Error al chequear Mensajeria"); }
		}
	}
	
	int icntEsperaMesa = 0;
	
	/**
	 * Rebuilds the list from a JSON array of Mesa objects; missing keys or bad JSON throw inside
	 * the try and send the same text to ParsearJsonMesasFix.
	 */
	private void ParsearJsonMesas( String sMensaje ) throws JSONException{
		
		// While another dialog is flagged as open in GlobalActivity, whole replies are dropped and
		// the list stays as it was.
		if(((GlobalActivity)getApplication()).getbMostrandodialogo()){
			return;
		}
		
		try{
			// Bodies under 20 characters, such as "" or "ERROR", return early and the previous list
			// stays on screen. An empty list "[]" goes on: it clears the list and shows the toast.
			if( sMensaje.length() < 20 && !sMensaje.trim().equals("[]") ){
				return;
			}
			
		ListView listamesas = (ListView)findViewById(R.id.lvlistamesas);
		// The listener is set again on every successful parse.
		listamesas.setOnItemClickListener(this);
		
		MesaL = new ArrayList<Mesa>();		
		
		JSONArray jsonArray = new JSONArray(sMensaje);
        String[] jsonResponse = new String[jsonArray.length()];
        int iCnt = 0;
        
        // Each object must carry all eighteen keys; getInt and getString throw on a missing one,
        // which ends this pass and moves to the fix path.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i); 
            
            int c = jsonObject.getInt("c");
            String idc = jsonObject.getString("idc");
            String nc = jsonObject.getString("nc");
            int gc = jsonObject.getInt("gc");
            String idco = jsonObject.getString("idco");
            String nco = jsonObject.getString("nco");
            int gco = jsonObject.getInt("gco");
            String idcd = jsonObject.getString("idcd");
            String ncd = jsonObject.getString("ncd");
            int gcd = jsonObject.getInt("gcd");
            String idci = jsonObject.getString("idci");
            String nci = jsonObject.getString("nci");
            int gci = jsonObject.getInt("gci");
            String p = jsonObject.getString("p");
            int m = jsonObject.getInt("m");  
            int ll = jsonObject.getInt("ll");
            int vip = jsonObject.getInt("vip");
            String nm = jsonObject.getString("nm");
            
          //descartar mesas con algun jugador bloqueado
    	    boolean bEncontrado = false;
    		// Up to four database lookups per row, one for each non-empty player id; empty ids are
    		// skipped without a lookup.
    		if( idc.length() > 0 ){ 
    			boolean bBloq = bVerificarBloqueo( idc );
    			if( bBloq ){ 
    				bEncontrado = true;
    				if(bDebug){ MensajeCorto("Descartando bloqueado " + idc); }
    			}
    		}
    		if( idco.length() > 0 ){ 
    			boolean bBloq = bVerificarBloqueo( idco );
    			if( bBloq ){ 
    				bEncontrado = true;
    				if(bDebug){ MensajeCorto("Descartando bloqueado " + idco); }
    			}
    		}
    		if( idcd.length() > 0 ){ 
    			boolean bBloq = bVerificarBloqueo( idcd );
    			if( bBloq ){ 
    				bEncontrado = true;
    				if(bDebug){ MensajeCorto("Descartando bloqueado " + idcd); }
    			}
    		}
    		if( idci.length() > 0 ){ 
    			boolean bBloq = bVerificarBloqueo( idci );
    			if( bBloq ){ 
    				bEncontrado = true;
    				if(bDebug){ MensajeCorto("Descartando bloqueado " + idci); }
    			}
    		}
          
    		// A row is kept only when none of its ids is blocked, and iCnt counts just the kept
    		// rows.
    		if( bEncontrado == false ){
            	++iCnt;
        		
            	MesaL.add( new Mesa(c,idc,nc,gc,idco,nco,gco,idcd,ncd,gcd,idci,nci,gci,p,m,ll,
                		  nm,MiId,Nombre,iMiGenero,vip) );
    		}
        }   
        
        // The loading panel is hidden only once a reply has parsed without error.
        findViewById(R.id.loadingPanelmesas).setVisibility(View.GONE);		
        
		// The old adapter is cleared before a new one replaces it on the ListView.
		if( adapter != null ){
			adapter.clear();
		}
        
        adapter = new MesasAdapter(this , MesaL );
		listamesas.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// With no kept rows the toast shows when the counter is 0 or a multiple of 3; at 5 seconds
		// per poll, counts 3, 6, 9 give it about every 15 seconds instead of every poll.
		if( iCnt == 0 && (icntEsperaMesa == 0 || icntEsperaMesa % 3 == 0 ) ){
        	MensajeCorto( "No hay mesas disponibles en este momento. Puedes crear una..." );
        }
		
		}catch(Exception e){
			if(bDebug){ MensajeCorto("Error Parsear JsonMesas " + e.getMessage()); }
			
			// The fix path gets the original text, not any partly built list.
			ParsearJsonMesasFix( sMensaje );
		}
	}
	
	/**
	 * Second attempt for a reply that failed to parse, aimed at a body cut off inside its last
	 * object.
	 */
	private void ParsearJsonMesasFix( String sMensaje ) throws JSONException{
		
		if(((GlobalActivity)getApplication()).getbMostrandodialogo()){
			return;
		}
		
		try{
			// Replies under 30 characters are ignored here, so a short broken reply leaves the
			// previous list in place.
			if( sMensaje.length() < 30 ){
				return;
			}
			
			//cortar despues del ultimo objeto y cerrar el array
			int ifinal = sMensaje.lastIndexOf("}");
			// Keeps everything up to the last closing brace and closes the array; for example
			// [{a},{b},{"c":3,"id becomes [{a},{b}] and the partial third object is lost.
			String sLimpio = sMensaje.substring(0, ifinal + 1);
			sLimpio = sLimpio + "]";
			sMensaje = sLimpio;
		
		ListView listamesas = (ListView)findViewById(R.id.lvlistamesas);
		listamesas.setOnItemClickListener(this);
		
		MesaL = new ArrayList<Mesa>();		
		
		JSONArray jsonArray = new JSONArray(sMensaje);
		
		// An empty array after trimming shows the toast here, before the loop.
		if( jsonArray.length() == 0 ){
			MensajeCorto( "No hay mesas disponibles en este momento. Puedes crear una..." );
		}
		
        String[] jsonResponse = new String[jsonArray.length()];
        
        int iCnt = 0;
        // Like ParsearJsonMesas, this loop skips tables with a player on the blocked list.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i); 
            
            int c = jsonObject.getInt("c");
            String idc = jsonObject.getString("idc");
            String nc = jsonObject.getString("nc");
            int gc = jsonObject.getInt("gc");
            String idco = jsonObject.getString("idco");
            String nco = jsonObject.getString("nco");
            int gco = jsonObject.getInt("gco");
            String idcd = jsonObject.getString("idcd");
            String ncd = jsonObject.getString("ncd");
            int gcd = jsonObject.getInt("gcd");
            String idci = jsonObject.getString("idci");
            String nci = jsonObject.getString("nci");
            int gci = jsonObject.getInt("gci");
            String p = jsonObject.getString("p");
            int m = jsonObject.getInt("m");              
            String nm = jsonObject.getString("nm");
            int ll = jsonObject.getInt("ll");
            int vip = jsonObject.getInt("vip");
                      
            // Short-circuit order means the lookup runs only for non-empty ids and stops at the
            // first blocked one.
            if( (idc.length() > 0 && bVerificarBloqueo( idc )) || (idco.length() > 0 && bVerificarBloqueo( idco ))
            		|| (idcd.length() > 0 && bVerificarBloqueo( idcd )) || (idci.length() > 0 && bVerificarBloqueo( idci )) ){
            	continue;
            }
            	++iCnt;
            	
            	MesaL.add( new Mesa(c,idc,nc,gc,idco,nco,gco,idcd,ncd,gcd,idci,nci,gci,p,m,ll,
              		  nm,MiId,Nombre,iMiGenero, vip) );
        }   
        
        findViewById(R.id.loadingPanelmesas).setVisibility(View.GONE);		
        
		if( adapter != null ){
			adapter.clear();
		}
        
        adapter = new MesasAdapter(this , MesaL );
		listamesas.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		
		// Unlike the main parser, the toast here is not limited by the poll counter.
		if( iCnt == 0 ){
        	MensajeCorto( "No hay mesas disponibles en este momento. Puedes crear una..." );
        }
		
		}catch(Exception e){
			if(bDebug){ MensajeCorto("fix-Error Parsear JsonMesasFIX " + e.getMessage()); }
		}
	}
	
	private class EjecutarHttp extends AsyncTask<String, Void, String> {

		@Override
        protected String doInBackground(String... sUrl) {
             try {
                 // An IOException becomes "ERROR", which ParsearJsonMesas drops because it is
                 // shorter than 20 characters.
                 return downloadUrlv2021(sUrl[0]);
             } catch (IOException e) {
                 return "ERROR";
             }
        }

        @Override
        protected void onPostExecute(String result) {            
       	 super.onPostExecute(result);
            // Turns a null result into "" so ParsearJsonMesas can call length on it.
            if( (result==null) || result.isEmpty() ){
         	   result = "";
            }
            
            try {
            	ParsearJsonMesas( result );
			} catch (JSONException e) {
				
				if(bDebug){MensajeCorto( e.getMessage() );}
				
			}
       }        
   }
	
	private String downloadUrl(String myurl) throws IOException {
        InputStream is = null;
        int len = 30000;
        
        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(15000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();
            conn.getResponseCode();
            is = conn.getInputStream();

         // Convert the InputStream into a string
            String contentAsString = readIt(is, len);
            conn.disconnect();
            return contentAsString;
            
        // Makes sure that the InputStream is closed after the app is
        // finished using it.
        } finally {
            if (is != null) {
                is.close();
            } 
        }
	}

	//read it
	public String readIt(InputStream stream, int len) throws IOException, UnsupportedEncodingException {
		   return FotoGrande.readIt(stream, len);
	}
	
	/**
	 * Plain GET with the default connection settings; for an HTTP error status getInputStream
	 * throws IOException, which the callers turn into "ERROR" or "ER".
	 */
	private String downloadUrlv2021(String myurl) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(myurl).openConnection();
        try {
            // The buffer makes the byte-by-byte reads in readStream cheap.
            InputStream in = new BufferedInputStream(conn.getInputStream());
            return readStream(in);
        }
        finally {
            conn.disconnect();
        }
	}  
	
	/**
	 * Copies the stream one byte at a time until read returns -1.
	 */
	private String readStream(InputStream is) {
        try {
            ByteArrayOutputStream bo = new ByteArrayOutputStream();
            int i = is.read();
            while(i != -1) {
                bo.write(i);
                i = is.read();
            }
            // Decodes the collected bytes with the platform default charset.
            return bo.toString();
        } catch (IOException e) {
            // A read failure midway returns "" and drops any bytes already read.
            return "";
        }
    }
	
	  private class EnviarDatosBannerHTTP extends AsyncTask<String, Void, String> {
		  
		  @Override
	        protected String doInBackground(String... sUrl) {
	             try {
	                 return downloadUrlv2021(sUrl[0]);
	             } catch (IOException e) {
	                 return "ERROR";
	             }
	        }

	        // onPostExecute displays the results of the AsyncTask.
		  @Override
	      protected void onPostExecute(String result) {
		    super.onPostExecute(result);
		    if( result != null ){
		    	result.isEmpty();
		    }
		  }
	  }
	  
	  /**
	   * Used both for the BMP check and for the MLM report; both replies go through the same
	   * length test and can open a new message dialog.
	   */
	  private class RevisarMsjes extends AsyncTask<String, Void, String> {
		  
		  @Override
	        protected String doInBackground(String... sUrl) {
	             try {
	                 return downloadUrlv2021(sUrl[0]);
	             } catch (Exception e) {
	                 // "ER" is two characters, so the length test below drops it.
	                 return "ER";
	             }
	        }

	        // onPostExecute displays the results of the AsyncTask.
		  @Override
	        protected void onPostExecute(String result) {
		        super.onPostExecute(result);
		        if( (result == null) || (result.isEmpty() )){
		        	result = "";
		        }
		        // Only replies over 10 characters after trimming are treated as a message.
		        if(result.trim().length() > 10 ){
		        	ExtraerLink( result.trim() );
		        }
		    }        
	  }
	  
	  /**
	   * Splits a message of the form text + "linktitle" + button title + link starting at "http".
	   */
	  private void ExtraerLink( String sMsjRecibido ){
		  
		  //formato: mensaje + "linktitle" + titulo del boton + url (desde "http")
		  
		  int idxTitle = -1;
		  int idxHttp = -1;
		  String sTitulo = "";
		  String sLink = "";
		  
		  // Without the marker the whole text goes to the plain dialog.
		  idxTitle = sMsjRecibido.indexOf("linktitle");
		  if( idxTitle >= 0 ){
			  //salvar titulo
			  idxHttp = sMsjRecibido.indexOf("http", idxTitle+9);
			  // With the marker but no "http" after it, no title or link is set and nothing is
			  // shown.
			  if( idxHttp >= 0 ){
				  // The 9 skips the length of "linktitle"; for "ABClinktitleXYZhttpQ" idxTitle is
				  // 3, the search starts at 12, idxHttp is 15 and the title is "XYZ".
				  sTitulo = sMsjRecibido.substring(idxTitle+9, idxHttp);
			  }
		  }else{
			  MostrarMensaje( sMsjRecibido );
			  return;
		  }
		  
		  if(idxHttp>=0){
			  // In the same example the link is "httpQ" and the text shown is "ABC".
			  sLink = sMsjRecibido.substring(idxHttp);
			  sMsjRecibido = sMsjRecibido.substring(0, idxTitle);
			  MostrarMensaje( sMsjRecibido, sTitulo, sLink );
		  }
		  
	  }
	  
	  /**
	   * Picks the icon and title from a seven-character header, *BONUS* or *ALERT*, and strips the
	   * header from the text; any other text is shown whole with the launcher icon.
	   */
	  private void MostrarMensaje( String sMens ){
			 
			 try
			 {
			    //formato   *BONUS*un obsequio tuyo
			    String sHeader =  sMens.substring(0, 7);
			    // Text shorter than seven characters makes substring throw, so it ends up in the
			    // toast fallback below.
			    if( sHeader.equals( "*BONUS*") ){
			    	Resources res = getResources();
					Drawable drawable = res.getDrawable( R.drawable.moneda_512 );
					sMens = sMens.substring(7);
					// Html.fromHtml turns markup into styled text and toString drops the styling,
					// so the dialog shows plain text.
					alert = alertamensaje("¡Bonus!",Html.fromHtml(sMens).toString(),drawable);
				}else{
					
				 if( sHeader.equals( "*ALERT*") ){
					    Resources res = getResources();
						Drawable drawable = res.getDrawable( R.drawable.warning );
						sMens = sMens.substring(7);
						alert = alertamensaje("Mensaje",Html.fromHtml(sMens).toString(),drawable);
					}else{
						Resources res = getResources();
						Drawable drawable = res.getDrawable( R.drawable.ic_launcher );
						alert = alertamensaje("Mensaje",Html.fromHtml(sMens).toString(),drawable);
					}
				
				}
			 }
			 catch ( Exception e3 ){ MensajeCorto(sMens); }
		 }
	  
	  /**
	   * Same plain dialog with an extra button that opens sLink; any failure falls back to a toast
	   * of the text.
	   */
	  private void MostrarMensaje( String sMens, final String sLinkTitle, String sLink ){
			 
			 try
			 {
				Resources res = getResources();
				Drawable drawable = res.getDrawable( R.drawable.ic_launcher );
				alert = alertamensajelink("Mensaje",Html.fromHtml(sMens).toString(),drawable,sLinkTitle,sLink);
			 }
			 catch ( Exception e3 ){ MensajeCorto(sMens); }
		 }
		 
		 /**
		  * Builds and shows a dialog that cannot be cancelled, so the only way out is the button
		  * that reports the message as read.
		  */
		 public AlertDialog alertamensaje( String titulo,String texto,Drawable icono ){
				
				return new AlertDialog.Builder(this)
			      .setTitle(titulo)
			      .setMessage(texto)
			      .setCancelable(false)
			      .setIcon(icono)
			      .setPositiveButton("Leido",
			         new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog,int id) {
					 // Sends MLM; its reply goes through RevisarMsjes, so a queued next message
					 // longer than 10 characters opens right after this one.
					 new RevisarMsjes().execute(SERVIDORMJES + "?id=" + MiId + "&cmd=MLM" + "&v=" + VERSIONCOM );
			             dialog.dismiss();
			           }
			          } )
			      .show();
		    }
		 
		 /**
		  * Same as alertamensaje, plus a neutral button titled sTituloLink that reports the
		  * message as read and opens the link.
		  */
		 public AlertDialog alertamensajelink( String titulo,String texto,Drawable icono,String sTituloLink, String sLink ){
				final String LinkStatic = sLink;//asignarlo a static para que funcione en click
				
				return new AlertDialog.Builder(this)
			      .setTitle(titulo)
			      .setMessage(texto)
			      .setCancelable(false)
			      .setIcon(icono)
			      .setPositiveButton("Leido",
			         new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog,int id) {
					 new RevisarMsjes().execute(SERVIDORMJES + "?id=" + MiId + "&cmd=MLM" + "&v=" + VERSIONCOM );
					 dialog.dismiss();
			           }
			          } )
			      .setNeutralButton(sTituloLink, new DialogInterface.OnClickListener() {
	        	           public void onClick(DialogInterface dialog, int id) {
	        	        	new RevisarMsjes().execute(SERVIDORMJES + "?id=" + MiId + "&cmd=MLM" + "&v=" + VERSIONCOM );
	        	        	String sNavegarA = LinkStatic;
	        	        	// ACTION_VIEW lets the system choose an app for the link; it is
	        	        	// started from this Activity, so no NEW_TASK flag is needed.
	        	        	Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(sNavegarA));
	        	        	startActivity(browserIntent);
	        	        	dialog.dismiss();
	        	           }
        	        }).show();
		    }
	
	/**
	 * matches checks the whole string against the pattern, so the input must be digits only and
	 * non-empty.
	 */
	public static boolean isInteger(String input)  
	{  
	   return input.matches("[0-9]+");
	}
	
	/**
	 * One poll per run; each run schedules the next, forming a chain that lasts until it is
	 * removed or the limit is reached.
	 */
	private Runnable ThreadListadoMesas = new Runnable() { 
 	   public void run() {
 		  
 		// LM is the periodic command, while onResume uses LMI for its first request.
 		new EjecutarHttp().execute(SERVIDORMESAS + "?id=" + MiId + "&comando=LM" + "&v=" + VERSIONCOM );
 		
 		icntEsperaMesa++;
 			
 		// 230 polls at 5000 ms each is 1150 s, about 19 minutes. The counter is reset by
 		// onResume, so the limit counts polls since the screen was last resumed.
 		if( icntEsperaMesa >= 230 ){ //unos 20 minutos
 			customHandler.removeCallbacks(ThreadListadoMesas);
 			// Passing true makes the Aceptar button finish the activity, and no further poll is
 			// posted.
 			MsgBox( "Ha pasado demasiado tiempo esperando jugadores. ¡Invita a tus amigos!", true );
 		}else{
 			// Reposts itself so polls keep a 5-second spacing.
 			customHandler.postDelayed(this, 5000);
 		}
     }
	};
	
	private void RegistrarTimer(){
		// Posts only the first run; ThreadListadoMesas schedules every later one.
		customHandler.postDelayed(ThreadListadoMesas, 5000);
	}
	
	/**
	 * Short toast centred on the screen instead of at its default bottom position.
	 */
	private void MensajeCorto( String sTxt ){
	     int duration = Toast.LENGTH_SHORT;
	     Toast toast = Toast.makeText(this, sTxt, duration);
	     toast.setGravity(Gravity.CENTER, 0, 0);
	     toast.show();
	 }
	
	/**
	 * Shows a dialog that cannot be cancelled with one Aceptar button; with bExit true, pressing
	 * it finishes the activity.
	 */
	public AlertDialog MsgBox( String sMsg, final Boolean bExit ){
		 try
		 {
	         return new AlertDialog.Builder(this)
	                 .setMessage(sMsg)
	                 .setCancelable(false)
	                 .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
	                     public void onClick(final DialogInterface dialog, final int id) {
	                         dialog.cancel();                         
	                         if( bExit ){ finish(); }
	                     }
	                 }).show();
		 }
		 catch ( Exception e ) 
		 {
			// If the dialog cannot be shown, the text appears as a toast and bExit is honoured at
			// once, so the activity still closes.
			MensajeCorto( sMsg );
                        if( bExit ){ finish(); }
			return null;
		}
	}
	
}
