package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import android.view.View;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import androidx.core.view.MenuCompat;
import com.google.android.gms.ads.AdListener;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import android.graphics.Typeface;
import android.widget.EditText;
import com.google.android.gms.ads.AdRequest;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import java.io.IOException;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.widget.Toast;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.Random;
import android.content.Intent;
import android.net.Uri;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.media.MediaPlayer;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;

// Game screen for the pairs table. It holds the shared server addresses, the screen widgets,
// and the state flags and counters for the table, players, cards, calls and chat/timer handlers.
public class JuegoParejas  extends Activity {

    Button btnflor, btnquiero,btnnoquiero, btnMazo;
    ImageButton btnflorimg, btnquieroimg,btnnoquieroimg, btnMazoimg;
    TextView tvcontador;
    private InterstitialAd interstitial;
    /**
     * A compile-time constant, so classes that read it copy the value in; changing it means
     * recompiling those classes too.
     */
    public static final boolean bPublicidad = true;
    /**
     * Static constant shared by all instances and readable before any screen object exists.
     */
    static final String SERVERFOTOS = "https://juegos.example/uruguay/fotostruco/";
    String sModelocustom;
    String sModelo;
    char palomuestra;
    String sNombreMesa;
    private String sStringGlobal;
    int CntJugCompa;
    int CntJugContrincanteD;
    int CntJugContrincanteI;
    int [] PuntajeCartas;
    int [] PesoCartas;

    String [] CartasHumano;
    int [] PesoHumano;
    int [] PuntajeHumano;

    String [] CartasCompa;
    int [] PesoCompa;
    int [] PuntajeCompa;

    String [] CartasContrincanteD;
    int [] PesoContrincanteD;
    int [] PuntajeContrincanteD;

    String [] CartasContrincanteI;
    int [] PesoContrincanteI;
    int [] PuntajeContrincanteI;
    boolean bCompaDenunciado;
    boolean bDerechaDenunciado;
    boolean bIzquierdaDenunciado;

    boolean bCompaSilenciado;
    boolean bDerechaSilenciado;
    boolean bIzquierdaSilenciado;

    boolean bCompaAusentado;
    boolean bDerechaAusentado;
    boolean bIzquierdaAusentado;
    boolean bUserDijoNO;
    boolean bUserDijoSI;

    boolean bUserDijoVeni;
    boolean bUserDijoVoy;
    boolean bUserDijoGrita;
    boolean bUserDijoToca;

    boolean bBotActivo;
    boolean bBotActivoIzq;
    boolean bBotActivoDer;
    boolean bPilotoBOT;
    boolean bOjeando;
    boolean bAbandoneJuego;
    boolean bCompaAchicoFlor;
    boolean bCompaDisputaFLor;
    boolean bFlorCantadaBOT;
    boolean bSemaforoROJoBOTI;
    int iCntFetch, iDebuGPedidoOrig, iDebuGPedidoNew,iCntBUGSincartas,iCntBUGSincronometro,iCntSegundosTimer ;
    boolean bSalidaRanDom;
    int iSegundoSalida;
    boolean bJugueFlores;
    boolean bBotoneraFlorMostrada;
    boolean bFlorAchicada;
    boolean bYaFueFlor;
    boolean bRespuestaFloresIzquierda ;
    boolean bRespuestaFloresDerecha ;

    boolean bCambioConfiguracion ;
    boolean bLayoutResize;
    ImageView ivC1mia,ivC2mia,ivC3mia;
    TextView tvesperando;

    /**
     * Keeping each Runnable in a field lets the same instance go to removeCallbacks; a new
     * instance would not match pending posts.
     */
    private Runnable TimerParejas;
    private Runnable TimerChat;
    private Runnable TimerEsperando;
    private Runnable TimerChequeando;
    private Runnable TimerOcupas;
    private Runnable TimerBurbujaMia;
    private Runnable TimerBurbujaCompa;
    private Runnable TimerBurbujaContD;
    private Runnable TimerBurbujaContI;
    private Runnable updatemicronometro;
    private Runnable updatecronometrocompa;
    private Runnable updatecronometrocontd;
    private Runnable updatecronometroconti;
    private final boolean bDebug = false;
    private final String SERVIDORMESAS = "https://servidor-truco.example/uruguay/server_mesas.php";
    final String SERVIDORPAREJAS =     "https://servidor-truco.example/uruguay/server_env_mesa.php";
    final String SERVIDORCHAT =        "https://servidor-truco.example/uruguay/server_env_chat.php";
    final String SERVIDORRECIBIR =     "https://servidor-truco.example/uruguay/serverprorec_mesa.php";
    final String  SERVIDORRECIBIRCHAT= "https://servidor-truco.example/uruguay/serverprorec_chat_v2.php";
    final String  SERVIDORDENUNCIA=    "https://servidor-truco.example/uruguay/denunciar_mesa_uru.php";
    final String  SERVIDORRANKING=     "https://servidor-truco.example/uruguay/ws_rank_mesas_uru.php";
    private int VERSIONCOM = 1;
    boolean bPartidoterminado = false;
    String sCartaMuestra = "";
    int iCntPiezasHumano = 0;
    int iCntPiezasCompa = 0;
    int iCntPiezasContrincanteD = 0;
    int iCntPiezasContrincanteI = 0;
    int IDMuestra = 0;
    int [] ResImg = new int [3];
    int PesoCartaMuestra = 0;
    int iPosicionJuego=1;

    int iMigenero=1;
    int iGeneroCompa=1;
    int iGeneroContrincanteD=1;
    int iGeneroContrincanteI=1;
    int iManoActual = 1;
    int iJugadorMano=0;
    boolean bNosotrosMano = false;
    int iSoloVip = 0;
    
    
    int iManoGananaNos=0;
    int iManoGananaEllos=0;
    

    
    boolean bFlorCantada =             false;
    boolean bFlorCantadaMia =          false;
    boolean bFlorCantadaCompa =        false;
    boolean bFlorCantadaContD =        false;
    boolean bFlorCantadaContI =        false;
    boolean bMostrarTantosCD =         false;
    boolean bMostrarTantosCI =         false;
    boolean bMostrarTantosCompa =      false;
    boolean bMostrarTantosMios =       false;
    boolean bCantosHabilitados =       false;
    boolean bCajaChatVisible =     false;

    boolean bAlrestoCantada =          false;
    boolean bFlorenvidoCantada =       false;
    boolean bAlrestoAceptada =         false;
    boolean bFlorenvidoAceptada =      false;
    boolean bFloresDisputadas =        false;
    boolean bEntradaRechazada =        false;
    boolean bRechazoError =            false;
    boolean bTimerChatCreado =         false;
    boolean bEnvidoCantado = false;
    boolean bEnvido_Envido_Cantado = false;
    boolean bEnvido_Envido_Falta_Cantado = false;
    boolean bEnvido_RealEnvido_Cantado = false;
    boolean bEnvido_RealEnvido_Falta_Cantado = false;
    boolean bEnvido_Envido_RealEnvido_Cantado = false;
    boolean bEnvido_Envido_RealEnvido_Falta_Cantado = false;
    boolean bEnvido_Falta_Cantado = false;
    boolean bEnvidoJugado  = false;
    boolean bRealEnvidoCantado  = false;
    boolean bRealEnvido_Falta_Cantado  = false;
    boolean bFaltaEnvidoCantada  = false;
    boolean bTrucoCantado = false;
    boolean bTrucoAceptado = false;
    boolean bRetrucoCantado = false;
    boolean bRetrucoHabilitado = false ;
    boolean bVale4Habilitado = false;
    boolean bRetrucoAceptado = false;
    boolean bVale4Cantado = false;
    boolean bVale4Aceotado = false;
    boolean  bSoyPie = false;
    boolean bBloqueoRecibir = false;
    boolean bMesaPrivada = false;
    private int iPorotosNos=0;
    private int iPorotosEllos=0;
    
    int imesa=-1;
    int iMeta=20;
    int iYaIngresadoMesa=0;
    /**
     * Shared countdown for whichever turn clock is running. Every clock runnable decrements this
     * same field, so two clocks running together would count it down twice per second.
     */
    int iMiTimeCronometro=30;  
	final int StaticTimeCrono = 30;
  	int iAltoDevicepx=0;
  	int iAnchoDevicepx=0;  	
  	int iParamScreen=1;
    /**
     * Indexed by outgoing command number, starting at 1. The chat timer resends every entry whose
     * answer slot still holds -1. Both arrays start with 350 slots, and Enviarcomando adds 350 more
     * each time they are full.
     */
    String[] sComandos = new String[350];
    int[] iComandosResp = new int[350];
    private int icntProEnv=1;
    private int icntChatEnv=1;
    private int icntProEnvBOT=1;
    private int icntChatEnvBOT=1;
    private int icntChatRecCompa=1;
    private int icntChatRecContD=1;
    private int icntChatRecContI=1;
    private int icntProRecCompa=1;
    private int icntProRecContD=1;
    private int icntProRecContI=1;
    private int CntJugMia=0;
    int icntEsperaChequeo=0;
    int iciclo=1;
	int DuplaGanadoraMia=0;
	int DuplaGanadoraCompa=0;
	int DuplaGanadoraContD=0;
	int DuplaGanadoraContI=0;


	String MiId="",IdCompa="",IdContrincanteD="",IdContrincanteI="";
	String sMiNombre="",sNombreCompa="",sNombreContrincanteD="",sNombreContrincanteI="";
    boolean bHabilitado = false;
    boolean  bMesaLLena = false;
    boolean bYaSali = false;

    private Handler HandlerJugadores =  new Handler();
    private Handler HandlerEsperando =  new Handler();
    private Handler HandlerChequeando =  new Handler();
    private Handler HandlerMICronometro =  new Handler();
    private Handler HandlerCronometroCompa =  new Handler();
    private Handler HandlerCronometroContD =  new Handler();
    private Handler HandlerCronometroContI =  new Handler();
    private Handler HandlerOcupas =  new Handler();
    private Handler HandlerBurbujas =  new Handler();
    private Handler HandlerChat =  new Handler();
    private boolean bCronoMetroMioActivo = false;
    private boolean bCronoMetroCompaActivo = false;
    private boolean bCronoMetroCompaActivoEnvido = false;
    private boolean bCronoMetroContDActivo = false;
    private boolean bCronoMetroContIActivo = false;
    private boolean bTengoCartas = false;
    int [] ocupadas =  new int[40];
    int [] PesoJugadaHumano =  new int[3];
    int [] PesoJugadaCompa = {0,0,0};
    int [] PesoJugadaContrincanteD = {0,0,0};
    int [] PesoJugadaContrincanteI = {0,0,0};

    /**
     * One slot per card of the 40-card Spanish deck used in truco.
     */
    String[] mazo = new String[40];

    public JuegoParejas() {
    PuntajeCartas =  new int[40];
    PesoCartas =  new int[40];
    CartasHumano = new String[3];
    PesoHumano =  new int[3];
    PuntajeHumano =  new int[3];
    CartasCompa = new String[3];
    PesoCompa =  new int[3];
    PuntajeCompa =  new int[3];
    CartasContrincanteD = new String[3];
    PesoContrincanteD =  new int[3];
    PuntajeContrincanteD =  new int[3];
    CartasContrincanteI = new String[3];
    PesoContrincanteI =  new int[3];
    PuntajeContrincanteI =  new int[3];
    bCompaDenunciado = false;
    bDerechaDenunciado = false;
    bIzquierdaDenunciado = false;
    bCompaSilenciado = false;
    bDerechaSilenciado = false;
    bIzquierdaSilenciado = false;
    bCompaAusentado = false;
    bDerechaAusentado = false;
    bIzquierdaAusentado = false;
    bUserDijoNO = false;
    bUserDijoSI = false;
    bUserDijoVeni = false;
    bUserDijoVoy = false;
    bUserDijoGrita = false;
    bUserDijoToca = false;
    bBotActivo = false;
    bBotActivoIzq = false;
    bBotActivoDer = false;
    bPilotoBOT = false;
    bOjeando = false;
    bAbandoneJuego = false;
    bCompaAchicoFlor = false;

    bCompaDisputaFLor = false;

    bFlorCantadaBOT = false;

    bSemaforoROJoBOTI = false;
	iCntFetch = 0;
    iDebuGPedidoOrig = 0;

    iDebuGPedidoNew = 0;
    iCntBUGSincartas = 0;
    iCntBUGSincronometro = 0;
    iCntSegundosTimer = 0;
    bSalidaRanDom = false;
    iSegundoSalida = 0;

    bJugueFlores = false;
	bBotoneraFlorMostrada=false;
	bFlorAchicada=false;
	bYaFueFlor=false;
    bRespuestaFloresIzquierda = false;
    bRespuestaFloresDerecha = false;
    bCambioConfiguracion = false;
    bLayoutResize = false;
    // polls the server for the moves of the other three players
    TimerParejas =  new Runnable() {
    @Override

    public void run() {
	    	// Each cnt parameter is the next command number expected from that player, so only
	    	// moves not yet processed are asked for.
	    	String sLinkParejas="?m="+imesa+"&id="+IdCompa+"&cnt="+icntProRecCompa+"&idcd="+IdContrincanteD+"&cntcd="+icntProRecContD+"&idci="+IdContrincanteI+"&cntci="+icntProRecContI;
            if (bTengoCartas){
                iCntBUGSincartas=0;
            }else{
                // Counts consecutive ticks without cards in hand and resets as soon as cards
                // arrive. Only about 17 s of uninterrupted absence ends the match.
                iCntBUGSincartas++;
                if (iCntBUGSincartas>16){
                    bPartidoterminado = true;
                    bBloqueoRecibir = true;
                    BorrarHandlers();
                    Enviarcomando("BYE");
                    AbandonarSinBye();
                    MsgBox("Error de conexión. Te pedimos disculpas por los inconvenientes.",true);

                    // Returning without posting again ends this polling loop for good.
                    return;
                }
            }
            // No turn clock running at all also counts as a stall. After 17 consecutive ticks like
            // that, the match is closed the same way as in the missing-cards case.
            if (!bCronoMetroMioActivo && !bCronoMetroCompaActivo && !bCronoMetroContDActivo && !bCronoMetroContIActivo){
                iCntBUGSincronometro++;
                if (iCntBUGSincronometro>16){
                    bPartidoterminado = true;
                    bBloqueoRecibir = true;
                    BorrarHandlers();
                    Enviarcomando("BYE");
                    AbandonarSinBye();
                    MsgBox("Error de conexión. Te pedimos disculpas por los inconvenientes.",true);

                    return;
                }
            }else{
                iCntBUGSincronometro = 0;
            }
            if (!bBloqueoRecibir){
                iDebuGPedidoOrig++;
				if(!bCronoMetroMioActivo){
                    new HttpRecibirComandos().execute(new String[]{SERVIDORRECIBIR+sLinkParejas}); 
					iDebuGPedidoNew++;
				}else{
					// during my own turn, fetch only every third tick
					if (iCntFetch==2){
                        new HttpRecibirComandos().execute(new String[]{SERVIDORRECIBIR+sLinkParejas});
						iDebuGPedidoNew++;
					}
					// iCntFetch cycles 0, 1, 2, so while my clock runs the fetch happens on one
					// tick in three, about every 3 s instead of every second.
					iCntFetch++;
					if (iCntFetch>=3){
						iCntFetch=0;
					}	
				}
            }
			
            // The loop keeps running while receiving is blocked, just every 3 s and with no fetch,
            // so the stall counters above still advance.
            if (!bBloqueoRecibir){
                    HandlerJugadores.postDelayed(this, 1000);	
			}else{
					HandlerJugadores.postDelayed(this, 3000);
			}
        }
    };

    TimerChat =  new Runnable() {
    @Override

    public void run() { 
		
		String sLinkParejas = "?m=" + imesa + "&id=" + IdCompa + "&cnt=" + icntChatRecCompa + "&idcd=" + IdContrincanteD + "&cntcd=" + icntChatRecContD + "&idci=" + IdContrincanteI + "&cntci=" + icntChatRecContI;
        new HttpRecibirChat().execute(new String[]{SERVIDORRECIBIRCHAT+sLinkParejas});
				
		// resend commands that got no answer
		for (int iChatRein=1;iChatRein<icntProEnv;iChatRein++){
			if (iComandosResp[iChatRein]==-1){
                EnviarcomandoFix(sComandos[iChatRein], iChatRein);
			}			
		}	
		
		HandlerChat.postDelayed(this, 2000);

        }
    };


    TimerEsperando =  new Runnable() {
    	@Override
    public void run() {	
		
        // iciclo cycles 1 to 4, adding zero to three dots, one step per second.
        if (iciclo==1){
            setTitle("Esperando jugadores");
            tvesperando.setText("Esperando jugadores");
        }else{
        if (iciclo==2){
            setTitle("Esperando jugadores.");
            tvesperando.setText("Esperando jugadores.");
        }else{
        if (iciclo==3){
            setTitle("Esperando jugadores..");
            tvesperando.setText("Esperando jugadores..");
        }else{
        if (iciclo==4){
            setTitle("Esperando jugadores...");
            tvesperando.setText("Esperando jugadores...");
        }
        }
        }
        }
        iciclo++;
        if (iciclo>4){ iciclo=1;}
        HandlerEsperando.postDelayed(this, 1000);
        
        }
    };
    
    
    TimerChequeando =  new Runnable() {
    @Override
    public void run() {	
		String sLinkParejas = "?id=" + MiId + "&comando=CHK&nromesa=" + imesa;
        icntEsperaChequeo++;
        new HttpChequearLLenado().execute(new String[]{SERVIDORMESAS+sLinkParejas});
        // The next check is queued before the limit test, so after the limit is reached it stops
        // only if BorrarHandlers removes it.
        HandlerChequeando.postDelayed(this, 3000);
        // 80 checks 3 s apart is about 4 minutes of waiting for the table to fill; then the seat
        // is given up with SALIR.
        if (icntEsperaChequeo >= 80) {
            BorrarHandlers();
            new HttpEnviarComando(298).execute(new String[]{SERVIDORMESAS+"?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM});
            MsgBox("Ha pasado demasiado tiempo esperando que se complete la mesa, busca otra mesa! o invita a tus amigos!",true);
        }
        }
    };

TimerOcupas =  new Runnable() {
    @Override
    public void run() {
		String sLinkParejas = "?id=" + MiId + "&comando=OCUPAS&nromesa=" + imesa;
        new HttpChequearOcupas().execute(new String[]{SERVIDORMESAS+sLinkParejas});
    // Runs every 3 s with no stop condition of its own.
    HandlerOcupas.postDelayed(this, 3000);
     }
};



    TimerBurbujaMia =  new Runnable() {
		public void run() {		
            ((ImageView)findViewById(R.id.ivglobomio)).setVisibility(View.INVISIBLE);
            TextView tvmio = (TextView) findViewById(R.id.tvcantomio);
		    tvmio.setVisibility(View.INVISIBLE);
                // Drops any other queued run of this same runnable, so a bubble shown again before
                // hiding is hidden only once.
                HandlerBurbujas.removeCallbacks(TimerBurbujaMia);
            // With the chat box open, the send button is shown again once my bubble is hidden.
            if (bCajaChatVisible){
                Button bnch = (Button) findViewById(R.id.btnenviarchatmesa);
                bnch.setVisibility(View.VISIBLE);
            }
            }
    };


        
    TimerBurbujaCompa =  new Runnable() {
		public void run() {
            ((ImageView)findViewById(R.id.ivglobocompa)).setVisibility(View.INVISIBLE);
            TextView tvcompa = (TextView) findViewById(R.id.tvcantocompa);
		    tvcompa.setVisibility(View.INVISIBLE);       				  				  	  		
            HandlerBurbujas.removeCallbacks(TimerBurbujaCompa);
            }
    };


	
    TimerBurbujaContD =  new Runnable() {
		public void run() {	
 			((ImageView)findViewById(R.id.ivglobocontd)).setVisibility(View.INVISIBLE);
            TextView tvContD = (TextView) findViewById(R.id.tvcantocontd);
			tvContD.setVisibility(View.INVISIBLE);
   				  				  	  		
			HandlerBurbujas.removeCallbacks(TimerBurbujaContD);
         
            }
    };
    

    TimerBurbujaContI =  new Runnable() {
		public void run() {	
 			((ImageView)findViewById(R.id.ivgloboconti)).setVisibility(View.INVISIBLE);
            TextView tvContI = (TextView) findViewById(R.id.tvcantoconti);
			tvContI.setVisibility(View.INVISIBLE);
   				  				  	  		
			HandlerBurbujas.removeCallbacks(TimerBurbujaContI);
         
            }
    };
    

         updatemicronometro = new Runnable() {
             public void run() {
              // The decrement comes before the display, so a clock started at 30 shows 29 first.
              // At 0 one more tick passes, and the turn is lost at -1, about 31 s after starting.
              iMiTimeCronometro--;        
              if (iMiTimeCronometro>=1){
              HandlerMICronometro.postDelayed(this, 1000);
              tvcontador.setText(String.valueOf(iMiTimeCronometro));
              // With 9 seconds left the partner's warning is shown and played once.
              if (iMiTimeCronometro==9){
               MensajeCorto(sNombreCompa+" dice: "+sMiNombre+", es tu turno, debes jugar!");
               SonidoCompa("debesjugar");
               if ((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && !bEnvidoJugado) {
                
               }else{
               if (bTrucoCantado && !bTrucoAceptado) {

               }else {
                if (bHabilitado) {
					
                } else {

                }
               }
               }
              }
              }else{
                  if (iMiTimeCronometro == 0) {
                      tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      HandlerMICronometro.postDelayed(this, 1000);
                  } else {
                      if (iMiTimeCronometro >= 0) {
                          tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      }

                      if (iMiTimeCronometro <= -1) {
                          HandlerMICronometro.removeCallbacks(updatemicronometro);
                          bBloqueoRecibir = true;
                          BorrarHandlers();
                          AbandonarSinBye();
                          AbandonarDormido(false);
                          if (!bPartidoterminado) {
                              bPartidoterminado = true;
                              MsgBox("Terminó tu tiempo para jugar.", true);
                          }
                      }  else {
                          HandlerMICronometro.postDelayed(this, 1000);
                      }
                  }
              }
                
             }
         };
    

   


            
         updatecronometrocompa = new Runnable() {
             public void run() {
				
              iMiTimeCronometro--;
              ImageView ivcompa= ((ImageView) findViewById(R.id.ivcronocompa));
              // After the decrement this only matches when the clock was started at 31; only then
              // are the icon and counter made visible on the first tick.
              if (iMiTimeCronometro==30){
             ivcompa.setVisibility(View.VISIBLE);  
               tvcontador.setText(String.valueOf(iMiTimeCronometro)); 
               tvcontador.setVisibility(View.VISIBLE);
              }
              if (iMiTimeCronometro>=1){
                  HandlerCronometroCompa.postDelayed(this, 1000);
			       tvcontador.setText(String.valueOf(iMiTimeCronometro));
                  // With a bot steering this seat, it plays when 20 seconds remain.
                  if (iMiTimeCronometro==20 && bBotActivo && bPilotoBOT){
                      if (bPilotoBOT){
                          JugarBoti(false,false);
                      }

                  }

              }else{
                  if (iMiTimeCronometro == 0) {
                      tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      HandlerCronometroCompa.postDelayed(this, 1000);
                  } else {
                      if (iMiTimeCronometro >= 0) {
                          tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      }


                      // Other players get one tick more than my own clock before they count as
                      // timed out: -2 here, against -1 for mine.
                      if (iMiTimeCronometro <= -2) {
                          HandlerCronometroCompa.removeCallbacks(updatecronometrocompa);
						  bCronoMetroCompaActivo = false;
						  // A lost connection on this device ends the match with its own message
						  // instead of putting the timeout on the partner.
						  if (!bHayInternet()){
							  bBloqueoRecibir = true;
							  bPartidoterminado = true;
							  BorrarHandlers();							
							  MsgBox("No hay internet",true);        
							  return;
						  }
						 // bBotActivo is shared by all seats, so only one player per match can be
						 // replaced by the bot; any later timeout ends the game.
						 if (bBotActivo){
							bBloqueoRecibir = true;
							EnviarcomandoBOT("BYE");
							BorrarHandlers();
							AbandonarSinBye();
							bPartidoterminado = true;							
							try {								
								MsgBox(sNombreCompa + " agotó su tiempo para jugar.", true);
								}catch (Exception e){
								}
						}else{                	   
                              float density = getResources().getDisplayMetrics().density;
						      MensajeLargo(sNombreCompa + " Agotó su tiempo y será reemplazado por CharruaBOT.");
							  Sonido("arpa");
							  bBotActivo = true;
							  bPilotoBOT=true;
							  ImageView imgcompa = (ImageView)findViewById(R.id.ivmfotocompa);
							  if (iGeneroCompa == 1) {
                                  imgcompa.setImageResource(R.drawable.bothombre_min_bco);
                              }else {
                                  imgcompa.setImageResource(R.drawable.botmujer_min_bco);
                              }                                              
                              // The bot id follows the replaced player's gender, matching the
                              // avatar chosen just above.
                              if (iGeneroCompa==1){                          
								IdCompa = "ROBOTM";
                              }else {
								IdCompa = "ROBOTF";
                              }
							  // seat of the partner that the bot takes over
							  int iUsaposBOT = 0;
							  // Seats pair as 1 with 2 and 3 with 4.
							  if (iPosicionJuego == 1) {
								  iUsaposBOT = 2;
							  }else {
							  if (iPosicionJuego == 2) {
								  iUsaposBOT = 1;
							  }else {
							  if (iPosicionJuego == 3) {
								  iUsaposBOT = 4;
							  }else {
							  if (iPosicionJuego == 4) {
								  iUsaposBOT = 3;
							  }
							  }
							  }
							  }
                              new HttpEnviarComandoBOT(300).execute(new String[]{SERVIDORMESAS+"?id=" + IdCompa + "&pos=" + iUsaposBOT + "&nromesa=" + imesa + "&comando=BOTHE&v=" + VERSIONCOM});

							  TextView tvNombreCompa = (TextView)findViewById(R.id.tvmnombrecompa);
							  tvNombreCompa.setText("CharruaBOT");
							  sNombreCompa = "CharruaBOT";
							  // The receive counters move past the partner's last number, and the
							  // bot's send counters start from that value, so commands for this
							  // seat continue one numbering.
							  icntProRecCompa++;
							  icntChatRecCompa++;
                              icntProEnvBOT=icntProRecCompa;
							  icntChatEnvBOT=icntChatRecCompa;
                              SaludarBOT();

							  // If an envido is still pending and no seat holds flor, the clock
							  // restarts in its envido form; otherwise the normal turn clock
							  // starts.
							  if (((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && !bEnvidoJugado && !HayFlor(1) && !HayFlor(2) && !HayFlor(3) && !HayFlor(4))){								  
								  CrearCronometroCompa(true);
							  }else {
								  CrearCronometroCompa();
							  }
						    }							   
						    }else{
						       // At -1 only the clock icon and its counter are hidden; the timeout
						       // is decided on the next tick.
						       ImageView ivContrincanteD = (ImageView)findViewById(R.id.ivcronocompa);
						       ivContrincanteD.setVisibility(View.INVISIBLE);
						       TextView tvContrincanteD = (TextView) findViewById(R.id.tvcontadorcronocompa);
							   tvContrincanteD.setVisibility(View.INVISIBLE);
							   HandlerCronometroCompa.postDelayed(this, 1000);
						   }
                          }
                      }
                      
              }
            
              };
    
    
          updatecronometrocontd = new Runnable() {
             public void run() {
				
              iMiTimeCronometro--;   
			  ImageView ivContrincanteD = (ImageView)findViewById(R.id.ivcronocontd);
              
              if (iMiTimeCronometro==30){
           	   ivContrincanteD.setVisibility(View.VISIBLE);
           	   tvcontador.setText(String.valueOf(iMiTimeCronometro));
           	   tvcontador.setVisibility(View.VISIBLE);
              }
              if (iMiTimeCronometro>=1){
              HandlerCronometroContD.postDelayed(this, 1000);   
          	   tvcontador.setText(String.valueOf(iMiTimeCronometro));              
            	  
              }else{
				  if (iMiTimeCronometro==0){
					  tvcontador.setText(String.valueOf(iMiTimeCronometro));
					  HandlerCronometroContD.postDelayed(this, 1000);
				  }else{
					  if (iMiTimeCronometro >= 0){
						  tvcontador.setText(String.valueOf(iMiTimeCronometro));
					  }


                  if (iMiTimeCronometro<=-2){
                	  HandlerCronometroContD.removeCallbacks(updatecronometrocontd);
					  if (!bHayInternet()){
						  bBloqueoRecibir = true;
						  bPartidoterminado = true;
						  BorrarHandlers();							
						  MsgBox("No hay internet",true);        
						  return;
					  }
					// Set by any earlier replacement in any seat, so a second timeout ends the
					// game instead of adding another bot.
					if (bBotActivo){
							bBloqueoRecibir = true;
								BorrarHandlers();
								AbandonarSinBye();							
								bPartidoterminado = true;							
								MsgBox(sNombreContrincanteD + " agotó su tiempo para jugar.", true);
															
						}else {
                              float density = getResources().getDisplayMetrics().density;
							  MensajeLargo(sNombreContrincanteD + " Agotó su tiempo y será reemplazado por CharruaBOT.");
							  Sonido("arpa");
							  bBotActivo = true;
							  // Marks the right-hand opponent as the bot-controlled seat, kept
							  // apart from bBotActivoIzq.
							  bBotActivoDer = true;
							  ivContrincanteD = (ImageView)findViewById(R.id.ivmcaracontd);							  
							  if (iGeneroContrincanteD == 1) {
                                  ivContrincanteD.setImageResource(R.drawable.bothombre_min_bco);
                              }else {
                                  ivContrincanteD.setImageResource(R.drawable.botmujer_min_bco);
                              }                                     						  							  
								TextView tvNombreContrincanteD = (TextView)findViewById(R.id.tvmnombrecontd);							  
								tvNombreContrincanteD.setText("CharruaBOT");
								sNombreContrincanteD = "CharruaBOT";
								if (iGeneroContrincanteD == 1){
									IdContrincanteD="ROBOTM";
                                }else {
									IdContrincanteD="ROBOTF";
                                }							  
								// Moves past the last command number received from this seat
								// before the bot takes it over.
								icntProRecContD++;		
						          CrearCronometroContD();    								 
							}
                      }else{
                          ImageView ivcontd = (ImageView) findViewById(R.id.ivcronocontd);
                          ivcontd.setVisibility(View.INVISIBLE);
                          TextView tvcontd = (TextView) findViewById(R.id.tvcontadorcronocontd);
                          tvcontd.setVisibility(View.INVISIBLE);
                          HandlerCronometroContD.postDelayed(this, 1000);
                      }
                 }
              }
             }
         };
    
    
          updatecronometroconti = new Runnable() {
             public void run() {
				
              iMiTimeCronometro--;
			  ImageView ivcontrincantei = (ImageView)findViewById(R.id.ivcronoconti);
              if (iMiTimeCronometro==30){
           	   ivcontrincantei.setVisibility(View.VISIBLE);
           	   tvcontador.setText(String.valueOf(iMiTimeCronometro));
           	   tvcontador.setVisibility(View.VISIBLE);
              }
              if (iMiTimeCronometro>=1){
              HandlerCronometroContI.postDelayed(this, 1000); 
          	   tvcontador.setText(String.valueOf(iMiTimeCronometro));
                                           	   
            	  
              }else{
                  if (iMiTimeCronometro==0){
                      tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      HandlerCronometroContI.postDelayed(this, 1000);
                  }else{
                      if (iMiTimeCronometro >= 0){
						  tvcontador.setText(String.valueOf(iMiTimeCronometro));
					  }
                      if (iMiTimeCronometro<=-2){
                	  HandlerCronometroContI.removeCallbacks(updatecronometroconti);
					  if (!bHayInternet()){
						  bBloqueoRecibir = true;
						  bPartidoterminado = true;
						  BorrarHandlers();							
						  MsgBox("No hay internet",true);        
						  return;
					  }
					
					if (bBotActivo){
							bBloqueoRecibir = true;
								BorrarHandlers();
								AbandonarSinBye();							
								bPartidoterminado = true;							
								MsgBox(sNombreContrincanteI + " agotó su tiempo para jugar.", true);							
						}else {							
                              float density = getResources().getDisplayMetrics().density;
							  MensajeLargo(sNombreContrincanteI + " Agotó su tiempo y será reemplazado por CharruaBOT.");							
							  Sonido("arpa");
							  bBotActivo = true;
							  // Marks the left-hand opponent as the bot-controlled seat.
							  bBotActivoIzq = true;
							  ivcontrincantei = (ImageView)findViewById(R.id.ivmcaraconti);							  
							  if (iGeneroContrincanteI == 1) {
                                  ivcontrincantei.setImageResource(R.drawable.bothombre_min_bco);
                              }else {
                                  ivcontrincantei.setImageResource(R.drawable.botmujer_min_bco);
                              }                                  							  
							  TextView tvNombreContrincanteI = (TextView)findViewById(R.id.tvmnombreconti);							  
							  tvNombreContrincanteI.setText("CharruaBOT");
							  sNombreContrincanteI = "CharruaBOT";
							  if (iGeneroContrincanteI == 1){
								  IdContrincanteI = "ROBOTM";
                              }else {
								  IdContrincanteI = "ROBOTF";
                              }							  
								// Moves past the last command number received from this seat
								// before the bot takes it over.
								icntProRecContI++;										
								 CrearCronometroContI();
							}
                      }else{
                          ImageView ivconti = (ImageView) findViewById(R.id.ivcronoconti);
                          ivconti.setVisibility(View.INVISIBLE);
                          TextView tvconti = (TextView) findViewById(R.id.tvcontadorcronoconti);
                          tvconti.setVisibility(View.INVISIBLE);
                          HandlerCronometroContI.postDelayed(this, 1000);
                      }
                 }
              }
             }
         };
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fontScale is forced to 1 before any layout is inflated, because the layouts below
        // are sized per resolution and would not fit with a larger system font. With scale 1,
        // scaledDensity equals density (for example 3.0 and 3.0). Any failure only shows a short
        // message, and setup carries on.
        try {
            Configuration configuration = getResources().getConfiguration();
            if (configuration.fontScale != (float) 1) {
                configuration.fontScale = (float) 1;
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                getBaseContext().getResources().updateConfiguration(configuration, metrics);
            }
        }catch (Exception e){MensajeCorto("Error al ajustar graficos...");}

        // The layout choice below reads iAnchoDevicepx, iAltoDevicepx, sModelo and sModelocustom,
        // and nothing in this method sets them, so this call has to come before that chain.
        ObtenerResolucion();

        // The first matching branch wins, so order matters. Any width of 1080 is taken by one of
        // the 1080 branches, and a width of 810 by the next one, so the model check after them
        // only applies to other widths.
        if (iAnchoDevicepx==1080 && iAltoDevicepx<=1920){setContentView(R.layout.juego_parejas_1080_1920);}
        else if (iAnchoDevicepx==1080 && iAltoDevicepx==1776){setContentView(R.layout.juego_parejas_1080_1920);}
        else if (iAnchoDevicepx==1080 && iAltoDevicepx==1794){setContentView(R.layout.juego_parejas_1080_1920);}
        else if (iAnchoDevicepx==1080){
            // bLayoutResize marks the generic scaled layout. It later decides whether the action
            // buttons are looked up as ImageButton or Button, so it must be set before
            // setContentView in every branch that uses this layout.
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor2 = (FrameLayout) findViewById(R.id.frmcontenedoronlineparejas);
            // The scaling is posted to the UI thread queue so it runs after onCreate returns and
            // the views have been laid out. Run inline, it would see views that have not been
            // sized yet.
            frmContenedor2.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else if (iAnchoDevicepx==810) {
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor2=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor2.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else if (sModelo.equals("A81F") || sModelo.equals("PadU800") || sModelo.equals("GT-P7500") || sModelo.equals("M800")){setContentView(R.layout.juego_parejas_800_1280_a81f);}
        else if (iAnchoDevicepx==540 && iAltoDevicepx==960){setContentView(R.layout.juego_parejas_540_960);}
        else if (iAnchoDevicepx==540 && iAltoDevicepx==888){setContentView(R.layout.juego_parejas_540_888);}
        else if (iAnchoDevicepx==540){setContentView(R.layout.juego_parejas_540_888);}
        else if (iAnchoDevicepx==480 && iAltoDevicepx>=960){setContentView(R.layout.juego_parejas_480_960);}
        else if (iAnchoDevicepx==480 && iAltoDevicepx==888){
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor5=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor5.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else if (iAnchoDevicepx==480 && iAltoDevicepx==854) {setContentView(R.layout.juego_parejas_480_854);}
        else if (iAnchoDevicepx==480 && iAltoDevicepx==800) {setContentView(R.layout.juego_parejas_480_800);}
        else if (iAnchoDevicepx==480) {setContentView(R.layout.juego_parejas_480_854);}
        else if (iAnchoDevicepx==720 && iAltoDevicepx==1193) {setContentView(R.layout.juego_parejas_720_1193);}
        else if (iAnchoDevicepx==720) {
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor3=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor3.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else if (iAnchoDevicepx==600 && iAltoDevicepx==976){setContentView(R.layout.juego_parejas_600_976);}
        else if (iAnchoDevicepx==600 && iAltoDevicepx==988){setContentView(R.layout.juego_parejas_600_976);}
        else if (iAnchoDevicepx==1280 && iAltoDevicepx==720){setContentView(R.layout.juego_parejas_720_1280);}
        else if (bEsTablet(this)){
            if (sModelo.equals("A81F") || sModelo.equals("PadU800") || sModelo.equals("GT-P7500") || sModelo.equals("M800")){setContentView(R.layout.juego_parejas_800_1280_a81f);}
            else{setContentView(R.layout.juego_parejas_900_1386);}
        }
        else if (sModelocustom.equals("CUSTOM")){
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor4=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor4.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else{
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor6=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor6.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }


        if (!bHayInternet()){
            MsgBox("NO hay conexi\u00f3n a internet");
            finish();
        }

        // VERSIONCOM is sent as the v parameter of the table requests below, so it must be set
        // before they are built.
        VERSIONCOM=80;

        LlenarMazo();

        BorrarTodo();

        DeshabilitarBotones();

        Bundle extras=getIntent().getExtras();
        iPosicionJuego=extras.getInt("posicion");
        MiId=extras.getString("idmio");
        IdCompa=extras.getString("idcompa");
        IdContrincanteD=extras.getString("idcd");
        IdContrincanteI=extras.getString("idci");
        imesa=extras.getInt("mesa");
        iMeta=extras.getInt("meta");
        sNombreMesa=extras.getString("nombremesa");
        iMigenero=extras.getInt("migenero");
        iGeneroCompa=extras.getInt("gencompa");
        iGeneroContrincanteD=extras.getInt("gencontd");
        iGeneroContrincanteI=extras.getInt("genconti");
        sMiNombre=extras.getString("minombre");
        sNombreCompa=extras.getString("nombrecompa");
        sNombreContrincanteD=extras.getString("nombrecontd");
        sNombreContrincanteI=extras.getString("nombreconti");
        // Only yaingresado and solovip have explicit defaults (0) when the key is missing. The
        // other int extras also read 0 when absent, and the string extras read null.
        iYaIngresadoMesa = extras.getInt("yaingresado",0);
        iSoloVip = extras.getInt("solovip", 0);

        TextView tvmetapartido = findViewById(R.id.tvmetapartido);
        tvmetapartido.setText(String.valueOf(iMeta));


        // The same four ids are Buttons in the fixed layouts and ImageButtons in the scaled one.
        // Only one group of fields is filled, and the other group stays null.
        if (!bLayoutResize) {
            btnMazo = (Button) findViewById(R.id.btnmazomesa);
            btnquiero = (Button) findViewById(R.id.btnquieromesa);
            btnnoquiero = (Button) findViewById(R.id.btnnoquieromesa);
            btnflor = (Button) findViewById(R.id.btnflormesa);
        } else {
            btnMazoimg = (ImageButton) findViewById(R.id.btnmazomesa);
            btnquieroimg = (ImageButton) findViewById(R.id.btnquieromesa);
            btnnoquieroimg = (ImageButton) findViewById(R.id.btnnoquieromesa);
            btnflorimg = (ImageButton) findViewById(R.id.btnflormesa);
        }

        bYaSali=false;

        // Position 1 with table 0 creates a new table. Positions 2 to 4 join table imesa at that
        // seat, but only when yaingresado is 0. A value of -1 means the seat is already taken, so
        // no server insert is sent and the polling timers start directly.
        if (iPosicionJuego ==1 && imesa==0) {
            // estoy creando la mesa
            String clave= extras.getString("clave");
            String sNombreMesa2=sMiNombre;
            String sMiNombre2=sMiNombre;
            // Only a key longer than one character makes the table private. An empty key or a
            // one-character key leaves it public.
            if (clave.length()>1){bMesaPrivada=true;}
            // The table name and the player's name go into the query URL encoded as UTF-8. If
            // encoding throws, the player's name is sent as it is instead.
            try {sNombreMesa2 = URLEncoder.encode(sNombreMesa, "UTF-8"); sMiNombre2 = URLEncoder.encode(sMiNombre, "UTF-8");} catch (UnsupportedEncodingException e) {}
            HttpCrearMesa tareaf=new HttpCrearMesa();
            tareaf.execute("https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre2+"&genero="+iMigenero+"&comando=CREAR&meta="+iMeta+"&nombremesa="+sNombreMesa2+"&clave="+clave+"&v="+VERSIONCOM+"&solovip="+iSoloVip);
            Log.i("test","https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=CREAR&meta="+iMeta+"&nombremesa="+sNombreMesa);
        }
        else if (iPosicionJuego==2 && iYaIngresadoMesa==0) {
            HttpInsertarMesa tarea2=new HttpInsertarMesa();
            tarea2.execute("https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=INS&nromesa="+imesa+"&pos=2&v="+VERSIONCOM);
        }
        else if (iPosicionJuego==3 && iYaIngresadoMesa==0) {
            HttpInsertarMesa tarea2=new HttpInsertarMesa();
            tarea2.execute("https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=INS&nromesa="+imesa+"&pos=3&v="+VERSIONCOM);
        }
        else if (iPosicionJuego==4 && iYaIngresadoMesa==0) {
            HttpInsertarMesa tarea2=new HttpInsertarMesa();
            tarea2.execute("https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=INS&nromesa="+imesa+"&pos=4&v="+VERSIONCOM);
        }
        else if (iYaIngresadoMesa==-1) {
            MensajeCorto("Te has incorporado a la mesa");
            RegistrarTimerEsperando();
            RegistrarTimerChequeando();
            RegistrarTimerOcupas();
            // bTimerChatCreado keeps a second chat timer from being registered.
            if (!bTimerChatCreado){RegistrarTimerChat();}
        }

        ivC1mia = (ImageView)this.findViewById(R.id.imgC1Mia);
        ivC2mia = (ImageView)this.findViewById(R.id.imgC2Mia);
        ivC3mia = (ImageView)this.findViewById(R.id.imgC3Mia);

        // Tapping the shown card displays its content description as a short message.
        View.OnClickListener listener66 = new View.OnClickListener() {
            public void onClick(View v) {
                String NombreCarta=v.getContentDescription().toString();
                MensajeCorto(NombreCarta);
            }
        };
        ImageView ivcartamuestra=(ImageView)findViewById(R.id.imgcartamuestrapareja);
        ivcartamuestra.setOnClickListener(listener66);
        // Listener para mostar las opciones de menu
        final ImageView ivcaracompa=(ImageView)findViewById(R.id.ivmfotocompa);
        final ImageView ivcaracontd=(ImageView)findViewById(R.id.ivmcaracontd);
        final ImageView ivcaraconti=(ImageView)findViewById(R.id.ivmcaraconti);

        View.OnClickListener listenercompa = new View.OnClickListener() {
            public void onClick(View v) {
                if (IdCompa.length() > 0) {
                    // The menu opens only for an occupied seat (a non-empty id) that is not being
                    // piloted by a bot. The right and left seats check bBotActivoDer and
                    // bBotActivoIzq instead.
                    if (!bPilotoBOT){
                        final PopupMenu popup = new PopupMenu(JuegoParejas.this, ivcaracompa);
                        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                        // Item 0 of popup_menu is the mute toggle, and its title shows the action
                        // a tap will take, based on the current mute state.
                        if (bCompaSilenciado) {popup.getMenu().getItem(0).setTitle("Rehabilitar Chat");}
                        else{popup.getMenu().getItem(0).setTitle("Silenciar Chat");}

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.popup_silenciar) {
                                    FrameLayout frmbordecompa = (FrameLayout)findViewById(R.id.frmbordecompa);
                                    if (bCompaSilenciado){
                                        // Seat numbers passed to SilenciarJugador are 2 for the
                                        // partner, 3 for the right opponent and 4 for the left
                                        // one. The border turns green when chat is restored and
                                        // red when it is muted.
                                        SilenciarJugador(2,false);
                                        MensajeCorto("Chat Rehabilitado");
                                        frmbordecompa.setBackgroundResource(R.color.Verde);
                                    }
                                    else{
                                        SilenciarJugador(2,true);
                                        MensajeCorto("El chat de "+sNombreCompa+" se ha silenciado.");
                                        frmbordecompa.setBackgroundColor(Color.RED);
                                    }
                                } else if (item.getItemId() == R.id.popup_denunciargrosero) {
                                    // Report codes 1 to 5 follow the menu items rude, slow,
                                    // abandons, cheats and other. Only one report of any kind is
                                    // allowed per player while this activity lives, because the
                                    // flag is set after the first one.
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(1,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarlento) {
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(2,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarabandona) {
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(3,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciartrampa) {
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(4,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarotro) {
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(5,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                }
                                return true;
                            }
                        });

                        popup.show();
                    }//fin if no estoy pilotando bot
                }
            }//on click del compa
        };
        ivcaracompa.setOnClickListener(listenercompa);


        View.OnClickListener listenercontrincd = new View.OnClickListener() {
            public void onClick(View v) {
                if (IdContrincanteD.length() > 0) {
                    if (!bBotActivoDer){
                        final PopupMenu popup = new PopupMenu(JuegoParejas.this, ivcaracontd);
                        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                        if (bDerechaSilenciado) {popup.getMenu().getItem(0).setTitle("Rehabilitar Chat");}
                        else{popup.getMenu().getItem(0).setTitle("Silenciar Chat");}

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.popup_silenciar) {
                                    FrameLayout frmbordecontd = (FrameLayout)findViewById(R.id.frmbordecontd);
                                    if (bDerechaSilenciado){
                                        SilenciarJugador(3,false);
                                        MensajeCorto("Chat Rehabilitado");
                                        frmbordecontd.setBackgroundResource(R.color.Verde);
                                    }
                                    else{
                                        SilenciarJugador(3,true);
                                        MensajeCorto("El chat de "+sNombreContrincanteD+" se ha silenciado.");
                                        frmbordecontd.setBackgroundColor(Color.RED);
                                    }
                                } else if (item.getItemId() == R.id.popup_denunciargrosero) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(1,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarlento) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(2,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarabandona) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(3,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciartrampa) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(4,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarotro) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(5,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                }
                                return true;
                            }
                        });

                        popup.show();
                    }//fin JUGADOR activo
                }
            }
        };
        ivcaracontd.setOnClickListener(listenercontrincd);

        View.OnClickListener listenercontintizq = new View.OnClickListener() {
            public void onClick(View v) {
                if (IdContrincanteI.length() > 0) {
                    if (!bBotActivoIzq){
                        final PopupMenu popup = new PopupMenu(JuegoParejas.this, ivcaraconti);
                        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                        if (bIzquierdaSilenciado) {popup.getMenu().getItem(0).setTitle("Rehabilitar Chat");}
                        else{popup.getMenu().getItem(0).setTitle("Silenciar Chat");}

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.popup_silenciar) {
                                    FrameLayout frmbordeconti = (FrameLayout)findViewById(R.id.frmbordeconti);
                                    if (bIzquierdaSilenciado){
                                        SilenciarJugador(4,false);
                                        MensajeCorto("Chat Rehabilitado");
                                        frmbordeconti.setBackgroundResource(R.color.Verde);
                                    }
                                    else{
                                        SilenciarJugador(4,true);
                                        MensajeCorto("El chat de "+sNombreContrincanteI+" se ha silenciado.");
                                        frmbordeconti.setBackgroundColor(Color.RED);
                                    }
                                } else if (item.getItemId() == R.id.popup_denunciargrosero) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(1,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarlento) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(2,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarabandona) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(3,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciartrampa) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(4,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarotro) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(5,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                }
                                return true;
                            }
                        });

                        popup.show();
                    }//fin JUGADOR activo
                }
            }
        };
        ivcaraconti.setOnClickListener(listenercontintizq);

        // CONFIGURO LAS FOTOS
        float density= getResources().getDisplayMetrics().density;
        // Converts 3 dp to pixels, rounding to the nearest pixel. For example, density 2.75 gives
        // 8.25 + 0.5 = 8.75, which truncates to 8 px.
        int valorpixel= (int) (3 * density + 0.5f);

        if (IdCompa.length()>0){
            TraerfotoPersonalizada casanueva = new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmfotocompa));
            casanueva.execute(IdCompa);
            TextView nombrecompa= findViewById(R.id.tvmnombrecompa);
            nombrecompa.setText(sNombreCompa);
            findViewById(R.id.ivmfotocompa).setPadding(valorpixel,valorpixel,valorpixel,valorpixel);
        }else{
            // In a VIP-only table (solovip -1), an empty seat shows the VIP placeholder. Otherwise
            // it keeps the layout's image.
            if (iSoloVip==-1){
                ImageView ivmfotocompa = findViewById(R.id.ivmfotocompa);
                ivmfotocompa.setImageResource(R.drawable.desconocido_vip);
            }
        }

        if (IdContrincanteD.length()>0){
            TraerfotoPersonalizada casanueva2 = new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmcaracontd));
            casanueva2.execute(IdContrincanteD);
            TextView nombrecompa2= findViewById(R.id.tvmnombrecontd);
            nombrecompa2.setText(sNombreContrincanteD);
            findViewById(R.id.ivmcaracontd).setPadding(valorpixel,valorpixel,valorpixel,valorpixel);
        }else{
            if (iSoloVip==-1){
                ImageView ivmcaracontd = findViewById(R.id.ivmcaracontd);
                ivmcaracontd.setImageResource(R.drawable.desconocido_vip);
            }
        }

        if (IdContrincanteI.length()>0){
            TraerfotoPersonalizada casanueva3 = new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmcaraconti));
            casanueva3.execute(IdContrincanteI);
            TextView nombrecompa3= findViewById(R.id.tvmnombreconti);
            nombrecompa3.setText(sNombreContrincanteI);
            findViewById(R.id.ivmcaraconti).setPadding(valorpixel,valorpixel,valorpixel,valorpixel);
        }else{
            if (iSoloVip==-1){
                ImageView ivmcaraconti = findViewById(R.id.ivmcaraconti);
                ivmcaraconti.setImageResource(R.drawable.desconocido_vip);
            }
        }

        // FIN fotos
        CrearListeners(false);

        // SETEO MI FOTO
        TraerfotoPersonalizada casanueva4 = new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmmicara));
        // Your own photo is always requested, unlike the other seats, which are requested only
        // when their id is non-empty.
        casanueva4.execute(MiId);
        TextView minombre= findViewById(R.id.tvmminombre);
        minombre.setText(sMiNombre);

        TextView nuestrospuntos = findViewById(R.id.tvporotosnos);
        // Both teams' scores start at 0 on entry.
        nuestrospuntos.setText("0");
        TextView susspuntos = findViewById(R.id.tvporotosellos);
        susspuntos.setText("0");

        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //cargo el intersticial posterior
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        CargarBanner();

        // When the interstitial is dismissed, a new one is loaded and then Cerrar runs, so closing
        // the table waits until the ad is gone.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                CargarBanner();
                Cerrar();
            }

            @Override
            public void onAdLoaded() {

            }
        });
    }
    private void CargarBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // interstitial must already be assigned, or this call throws.
        interstitial.loadAd(adRequest);
    }

    //Funcion que arma el layout para jugar
    private void CrearListeners(boolean bMostrarLinks) {

        final Button btnenviarchat = (Button) findViewById(R.id.btnenviarchatmesa);
        final EditText etchat = (EditText) findViewById(R.id.etchatmesa);

        // The font file must be in the assets, or createFromAsset throws. It is loaded again on
        // every call.
        Typeface myFont = Typeface.createFromAsset(getAssets(),"DJB.ttf");
        etchat.setTypeface(myFont);

        final Button btnvoy = (Button) findViewById(R.id.btnchatvoy);
        final Button btnveni = (Button) findViewById(R.id.btnchatveni);
        final Button btntoca = (Button) findViewById(R.id.btnchattoca);
        final Button btngrita = (Button) findViewById(R.id.btnchatgrita);
        final Button btnsi = (Button) findViewById(R.id.btnchatsi);
        final Button btnno = (Button) findViewById(R.id.btnchatno);

        tvesperando = (TextView) findViewById(R.id.tvesperandojugadores);

        TextView tvpuntoinicial = (TextView) findViewById(R.id.tvporotosnos);
        // Both score labels restart at "0" every time the layout is built.
        tvpuntoinicial.setText("0");
        tvpuntoinicial = (TextView) findViewById(R.id.tvporotosellos);
        tvpuntoinicial.setText("0");
        // Both layouts use the same view ids, read as Button or as ImageButton. The other set of
        // fields stays null, so bLayoutResize must be set before this call and must not change
        // afterwards.
        if ( bLayoutResize == false)
        {
            btnMazo = (Button) findViewById(R.id.btnmazomesa);
            btnquiero = (Button) findViewById(R.id.btnquieromesa);
            btnnoquiero = (Button)  findViewById(R.id.btnnoquieromesa);
            btnflor = (Button)  findViewById(R.id.btnflormesa);
        }
        else
        {
            btnMazoimg = (ImageButton) findViewById(R.id.btnmazomesa);
            btnquieroimg = (ImageButton) findViewById(R.id.btnquieromesa);
            btnnoquieroimg = (ImageButton) findViewById(R.id.btnnoquieromesa);
            btnflorimg = (ImageButton) findViewById(R.id.btnflormesa);
        }

        if (bMostrarLinks)
        {
            btnenviarchat.setVisibility(View.VISIBLE);
            etchat.setVisibility(View.VISIBLE);
            btnvoy.setVisibility(View.VISIBLE);
            btnveni.setVisibility(View.VISIBLE);
            btntoca.setVisibility(View.VISIBLE);
            btngrita.setVisibility(View.VISIBLE);
            btnsi.setVisibility(View.VISIBLE);
            btnno.setVisibility(View.VISIBLE);

        }
        else{
            btnvoy.setVisibility(View.INVISIBLE);
            btnveni.setVisibility(View.INVISIBLE);
            btntoca.setVisibility(View.INVISIBLE);
            btngrita.setVisibility(View.INVISIBLE);
            btnsi.setVisibility(View.INVISIBLE);
            btnno.setVisibility(View.INVISIBLE);

            btnenviarchat.setVisibility(View.INVISIBLE);
            etchat.setVisibility(View.INVISIBLE);
        }

        btnvoy.setOnClickListener(new View.OnClickListener( ) {
            public void onClick(View view) {
                etchat.setText("Voy");
                btnenviarchat.performClick();
                // performClick runs the send listener right away, so the send step sees this
                // flag's old value. The flag is set only after the text has been sent and cleared.
                bUserDijoVoy = true;
            }
        });
        btnveni.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("Veni");
                btnenviarchat.performClick();
                bUserDijoVeni = true;
            }
        });
        btntoca.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("Tocá");
                btnenviarchat.performClick();
                bUserDijoToca = true;
            }
        });

        btngrita.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("Gritá");
                btnenviarchat.performClick();
                bUserDijoGrita = true;
            }
        });

        btnsi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("Si");
                btnenviarchat.performClick();
                bUserDijoSI = true;
            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("No");
                btnenviarchat.performClick();
                bUserDijoNO = true;
            }
        });

        View.OnClickListener listenerchat;
        btnenviarchat.setOnClickListener(listenerchat = new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // With an empty box nothing is sent. The tap only hides the keyboard and closes
                // the chat box.
                if (etchat.getText().length() > 0)
                {
                    //Lo envio
                    Enviarchat(etchat.getText().toString());
                    //Muestro visualmente mi chat
                    BurbujaMiaChat(etchat.getText().toString());
                    hideSoftKeyboard();
                    etchat.setText("");
                    bCajaChatVisible = false;
                }
                else
                {
                    //Solo quiero ocultar el link
                    hideSoftKeyboard();
                    bCajaChatVisible = false;
                }

                //Ocultar links nativos
                if (bCambioConfiguracion == false) {
                    // The chat controls are hidden only when bCambioConfiguracion is false.
                    // Otherwise they stay as they are after sending.
                    btnenviarchat.setVisibility(View.INVISIBLE);
                    etchat.setVisibility(View.INVISIBLE);
                    btnvoy.setVisibility(View.INVISIBLE);
                    btnveni.setVisibility(View.INVISIBLE);
                    btntoca.setVisibility(View.INVISIBLE);
                    btngrita.setVisibility(View.INVISIBLE);
                    btnsi.setVisibility(View.INVISIBLE);
                    btnno.setVisibility(View.INVISIBLE);
                }
            }
        });

        ImageView ivchat = (ImageView)findViewById(R.id.ivchatmesa);
        ivchat.setContentDescription("Chat");
        View.OnClickListener listenerchat2;
        ivchat.setOnClickListener(listenerchat2 = new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The send button's visibility is the real open or closed state of the chat box,
                // and bCajaChatVisible only mirrors it. Each tap flips the state and clears the
                // text.
                if (btnenviarchat.getVisibility() == View.INVISIBLE) {
                    btnenviarchat.setVisibility(View.VISIBLE);
                    etchat.setText("");
                    etchat.bringToFront();
                    etchat.setVisibility(View.VISIBLE);
                    bCajaChatVisible = true;
                    //Muestro los 6 links
                    btnvoy.setVisibility(View.VISIBLE);
                    btnveni.setVisibility(View.VISIBLE);
                    btntoca.setVisibility(View.VISIBLE);
                    btngrita.setVisibility(View.VISIBLE);
                    btnsi.setVisibility(View.VISIBLE);
                    btnno.setVisibility(View.VISIBLE);

                } else {
                    btnenviarchat.setVisibility(View.INVISIBLE);
                    etchat.setText("");
                    etchat.setVisibility(View.INVISIBLE);
                    bCajaChatVisible = false;
                    //oculto los 6 links
                    btnvoy.setVisibility(View.INVISIBLE);
                    btnveni.setVisibility(View.INVISIBLE);
                    btntoca.setVisibility(View.INVISIBLE);
                    btngrita.setVisibility(View.INVISIBLE);
                    btnsi.setVisibility(View.INVISIBLE);
                    btnno.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivC1mia = (ImageView) findViewById(R.id.imgC1Mia);
        ivC2mia = (ImageView) findViewById(R.id.imgC2Mia);
        ivC3mia = (ImageView) findViewById(R.id.imgC3Mia);

        ivC1mia.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Uso este tag para llevar el ID de la carta...
                if (bHabilitado)
                {
                    // A hand has three cards, so counts 0 to 2 are the only valid slots of
                    // PesoJugadaHumano. A fourth tap does nothing.
                    if (CntJugMia>2)
                    {
                        return;
                    }
                    else
                    {
                        // This is cleared before anything else, so taps on any of my cards are
                        // ignored until bHabilitado is set true again.
                        bHabilitado = false;
                        ImageView iv;
                        if (CntJugMia==0) {
                            // Only the first play sets this tag. It holds the played card's
                            // drawable id, which the second play reads back.
                            iv = (ImageView) findViewById(R.id.imgJug1Mia);
                            iv.setTag(ResImg[0]);
                        }
                        else
                        {
                            if (CntJugMia==1) {
                                iv = (ImageView) findViewById(R.id.imgJug1Mia);
                                ImageView iv2 = (ImageView) findViewById(R.id.imgJug3Mia);
                                // From the second play on, the first card moves to imgJug3Mia so
                                // the new card can take imgJug1Mia. Its drawable id comes back
                                // from the tag set on the first play, so that tag must be set
                                // before this runs.
                                iv2.setImageResource(Integer.parseInt(iv.getTag().toString()));
                                iv2.setVisibility(View.VISIBLE);
                            }
                            else {
                                iv = (ImageView) findViewById(R.id.imgJug2Mia);
                            }
                        }
                        iv.setImageResource(ResImg[0]);
                        iv.setVisibility(View.VISIBLE);
                        // PesoJugadaHumano is indexed by play order and PesoHumano by the card's
                        // slot in hand. Playing slot 2 first stores PesoHumano[2] at index 0.
                        PesoJugadaHumano[CntJugMia] = PesoHumano[0];
                        CntJugMia++;
                        view.setVisibility(View.INVISIBLE);
                        BorrarMiCronometro();
                        // The command carries the hand slot (0 to 2), not the play order.
                        Enviarcomando("JU," + String.valueOf(0));
                        SonidoPOP();
                        //Ver si se cerro la mano
                        if ( (CntJugCompa==CntJugMia)&&(CntJugContrincanteI==CntJugContrincanteD)&&(CntJugCompa==CntJugContrincanteI))
                        {
                            // A round closes only when my play brings my count level with the
                            // partner's and both opponents'. For example, with the others at 2, my
                            // second card takes CntJugMia to 2 and the round number goes up by
                            // one.
                            iManoActual++;
                        }
                        bHabilitado = false;
                        DeshabilitarBotones();
                        BorrarMiCronometro();
                        AnalizarMIjugada();
                    }
                }
            }
        });

        // Same steps as the first card, for hand slot 1.
        ivC2mia.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Uso este tag para llevar el ID de la carta...
                if (bHabilitado)
                {
                    if (CntJugMia>2)
                    {
                        return;
                    }
                    else
                    {
                        bHabilitado = false;
                        ImageView iv;
                        if (CntJugMia==0) {
                            iv = (ImageView) findViewById(R.id.imgJug1Mia);
                            iv.setTag(ResImg[1]);
                        }
                        else
                        {
                            if (CntJugMia==1) {
                                iv = (ImageView) findViewById(R.id.imgJug1Mia);
                                ImageView iv2 = (ImageView) findViewById(R.id.imgJug3Mia);
                                iv2.setImageResource(Integer.parseInt(iv.getTag().toString()));
                                iv2.setVisibility(View.VISIBLE);
                            }
                            else {
                                iv = (ImageView) findViewById(R.id.imgJug2Mia);
                            }
                        }
                        iv.setImageResource(ResImg[1]);
                        iv.setVisibility(View.VISIBLE);
                        PesoJugadaHumano[CntJugMia] = PesoHumano[1];
                        CntJugMia++;

                        view.setVisibility(View.INVISIBLE);
                        BorrarMiCronometro();
                        Enviarcomando("JU," + String.valueOf(1));
                        SonidoPOP();
                        //Ver si se cerro la mano
                        if ( (CntJugCompa==CntJugMia)&&(CntJugContrincanteI==CntJugContrincanteD)&&(CntJugCompa==CntJugContrincanteI))
                        {
                            iManoActual++;
                        }
                        bHabilitado = false;
                        DeshabilitarBotones();
                        BorrarMiCronometro();
                        AnalizarMIjugada();
                    }
                }
            }
        });

        // Same steps as the first card, for hand slot 2.
        ivC3mia.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Uso este tag para llevar el ID de la carta...
                if (bHabilitado)
                {
                    if (CntJugMia>2)
                    {
                        return;
                    }
                    else
                    {
                        bHabilitado=false;
                        ImageView iv;
                        if (CntJugMia==0) {
                            iv = (ImageView) findViewById(R.id.imgJug1Mia);
                            iv.setTag(ResImg[2]);
                        }
                        else
                        {
                            if (CntJugMia==1) {
                                iv = (ImageView) findViewById(R.id.imgJug1Mia);
                                ImageView iv2 = (ImageView) findViewById(R.id.imgJug3Mia);
                                iv2.setImageResource(Integer.parseInt(iv.getTag().toString()));
                                iv2.setVisibility(View.VISIBLE);
                            }
                            else {
                                iv = (ImageView) findViewById(R.id.imgJug2Mia);
                            }
                        }
                        iv.setImageResource(ResImg[2]);
                        iv.setVisibility(View.VISIBLE);
                        PesoJugadaHumano[CntJugMia] = PesoHumano[2];
                        CntJugMia++;
                        view.setVisibility(View.INVISIBLE);
                        BorrarMiCronometro();
                        Enviarcomando("JU," + String.valueOf(2));
                        SonidoPOP();
                        //Ver si se cerro la mano
                        if ( (CntJugCompa==CntJugMia)&&(CntJugContrincanteI==CntJugContrincanteD)&&(CntJugCompa==CntJugContrincanteI))
                        {
                            iManoActual++;
                        }
                        bHabilitado=false;
                        DeshabilitarBotones();
                        BorrarMiCronometro();
                        AnalizarMIjugada();
                    }
                }
            }
        });

        final ImageView ivojo = (ImageView)findViewById(R.id.ivojovercartas);
        ivojo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ImageView iv = (ImageView) findViewById(R.id.ivmc1compa);
                if (iv.getVisibility()==View.VISIBLE) {
                    // Only cards still shown on the table are revealed. CartasCompa must hold
                    // drawable names, because getIdentifier returns 0 for a name with no match.
                    int imageResource = getResources().getIdentifier(CartasCompa[0], "drawable", getPackageName());
                    iv.setImageResource(imageResource);
                    iv.setContentDescription(ArmarEtiqueta(CartasCompa[0]));
                }
                iv = (ImageView) findViewById(R.id.ivmc2compa);
                if (iv.getVisibility()==View.VISIBLE) {
                    int imageResource = getResources().getIdentifier(CartasCompa[1], "drawable", getPackageName());
                    iv.setImageResource(imageResource);
                    iv.setContentDescription(ArmarEtiqueta(CartasCompa[1]));
                }
                iv = (ImageView) findViewById(R.id.ivmc3compa);
                if (iv.getVisibility()==View.VISIBLE) {
                    int imageResource = getResources().getIdentifier(CartasCompa[2], "drawable", getPackageName());
                    iv.setImageResource(imageResource);
                    iv.setContentDescription(ArmarEtiqueta(CartasCompa[2]));
                }
                //Cambio la imagen 6 segundos...
                bOjeando = true;
                Sonido("ojear");
                // After 6000 ms all three partner cards go back to the card back, hidden ones
                // included. bOjeando is true only during that window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageView iv = (ImageView) findViewById(R.id.ivmc1compa);
                        int imageReverso = getResources().getIdentifier("imgreverso2", "drawable", getPackageName());
                        iv.setImageResource(imageReverso);
                        iv = (ImageView) findViewById(R.id.ivmc2compa);
                        iv.setImageResource(imageReverso);
                        iv = (ImageView) findViewById(R.id.ivmc3compa);
                        iv.setImageResource(imageReverso);
                        bOjeando = false;
                    } }, 6000L);
            }
        });


        ImageView iv = (ImageView) findViewById(R.id.ivmc1compa);
        iv.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
               //Consulto si le corresponde la jugada a nosotros
                boolean bAnularClick = ((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && (bEnvidoJugado==false)) ||
                        ((bTrucoCantado==true)&&(bTrucoAceptado==false)) ||
                        ((bRetrucoCantado==true)&&(bRetrucoAceptado==false)) ||
                        ((bVale4Cantado==true)&&(bVale4Aceotado==false));
                //Compruebo si la jugada es obligatoria, para aceptarla o no
                if ( (bBotActivo) && (bPilotoBOT) && (bOjeando) && (bCronoMetroCompaActivo) && (bAnularClick==false)) {
                    // A card is played for the partner only when the bot is active and piloted,
                    // the cards are being peeked, the partner's timer is running, and no call is
                    // pending. The flag is raised before the command goes to the bot.
                    bSemaforoROJoBOTI = true;
                    view.setVisibility(View.INVISIBLE);
                    EnviarcomandoBOT("JU," + String.valueOf(0));
                }
                else
                {
                    // In every other case, tapping a partner card acts like the peek button.
                    ivojo.performClick();
                }
            }
        });
        iv = (ImageView) findViewById(R.id.ivmc2compa);
        iv.setOnClickListener(view ->
                        {
                          //Consulto si le corresponde la jugada a nosotros
                boolean bAnularClick = ((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && (bEnvidoJugado==false)) ||
                        ((bTrucoCantado==true)&&(bTrucoAceptado==false)) ||
                        ((bRetrucoCantado==true)&&(bRetrucoAceptado==false)) ||
                        ((bVale4Cantado==true)&&(bVale4Aceotado==false));
                //Compruebo si la jugada es obligatoria, para aceptarla o no
                if ( (bBotActivo) && (bPilotoBOT) && (bOjeando) && (bCronoMetroCompaActivo) && (bAnularClick==false)) {
                    // Same rule as the first partner card, sending slot 1.
                    bSemaforoROJoBOTI = true;
                    view.setVisibility(View.INVISIBLE);
                    EnviarcomandoBOT("JU," + String.valueOf(1));
                }
                else
                {
                    ivojo.performClick();
                }
                        }
        );
        iv = (ImageView) findViewById(R.id.ivmc3compa);
        iv.setOnClickListener(view ->
                        {
                boolean bAnularClick = ((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && (bEnvidoJugado==false)) ||
                        ((bTrucoCantado==true)&&(bTrucoAceptado==false)) ||
                        ((bRetrucoCantado==true)&&(bRetrucoAceptado==false)) ||
                        ((bVale4Cantado==true)&&(bVale4Aceotado==false));
                //Compruebo si la jugada es obligatoria, para aceptarla o no
                if ( (bBotActivo) && (bPilotoBOT) && (bOjeando) && (bCronoMetroCompaActivo) && (bAnularClick==false)) {
                    // Same rule as the first partner card, sending slot 2.
                    bSemaforoROJoBOTI = true;
                    view.setVisibility(View.INVISIBLE);
                    EnviarcomandoBOT("JU," + String.valueOf(2));
                }
                else
                {
                    ivojo.performClick();
                }
                        }
        );

        //Listeners de los botones
        if (bLayoutResize)
        {
            // The listener set has to match the button type picked above.
            CrearListenerBotones2022();
        }//Jugadas, mediante imagenes
        else
        {
            CrearListenerBotonesOLD();
        }
    }

    private void Cerrar() {
        //Indico que no quiero seguir el partido
		bPartidoterminado = true;
        // The flag is set before finish so that anything checking it sees the match as ended by
        // choice.
        finish();
    }


    /**
     * Wires the table buttons. Each handler first sets bHabilitado to false, then shows the call,
     * sends it as a "CH,..." command, plays its sound, disables the buttons and stops our own
     * timer.
     */
    private void CrearListenerBotonesOLD() {
        Button btntrucomesa = (Button) findViewById(R.id.btntrucomesa);

        btntrucomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                BurbujaMia("Truco");
                String sComando = "CH,TRUCO";
                Enviarcomando(sComando);
                SonidoMio("truco");
                bTrucoCantado = true;
                // Both our flores sung and none from the opponents settles the flor for this hand.
                if (bFlorCantadaMia && bFlorCantadaCompa
                        && !bFlorCantadaContI && !bFlorCantadaContD)
                {
                    bYaFueFlor = true;
                }

                DeshabilitarBotones();
                BorrarMiCronometro();


                // bSinFlor is true when HayFlor(2), HayFlor(3) or HayFlor(4) holds, unless a flor
                // was already sung. While it is true, no opponent timer is started below.
                boolean bSinFlor = HayFlor(2);
                if (HayFlor(3))
                    bSinFlor = true;
                if (HayFlor(4))
                    bSinFlor = true;
                if (bFlorCantada)
                    bSinFlor = false;






                // The bot plays for the partner only when the partner holds the single flor at the
                // table and has not sung it yet.
                if ((HayFlor(2)) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3) && !HayFlor(4))
                {


                    JugarBoti(false, false);

                }


                // Timer choice by iJugadorMano: 1 or 4 starts the left opponent's timer, 2 or 3
                // the right one's. Any other value starts none.
                if (iJugadorMano == 1 && !bSinFlor)
                    CrearCronometroContI();
                else if (iJugadorMano == 2 && !bSinFlor)
                    CrearCronometroContD();
                else if (iJugadorMano == 3 && !bSinFlor)
                    CrearCronometroContD();
                else if (iJugadorMano == 4 && !bSinFlor)
                    CrearCronometroContI();

            }

        });


        Button btnenvidomesa = (Button) findViewById(R.id.btnenvidomesa);

        btnenvidomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                // Cleared so a following quiero or no quiero is taken as the answer to the envido
                // and not to an earlier truco.
                bTrucoCantado = false;

                // bCantosHabilitados gives this button a second meaning: it sends "Con flor
                // envido" instead of Envido. The flor button and the falta envido button switch
                // the same way.
                if (!bCantosHabilitados) {

                    BurbujaMia("Envido");
                    String sComando = "CH,ENVIDO";
                    Enviarcomando(sComando);

                    SonidoMio("envido");
                    DeshabilitarBotones();
                    BorrarMiCronometro();


                    // A second Envido is kept as a separate flag so the no quiero and mazo tables
                    // can price Envido-Envido.
                    if (bEnvidoCantado)
                        bEnvido_Envido_Cantado = true;
                    else
                        bEnvidoCantado = true;

                    boolean bSinFlor = HayFlor(2);
                    if (HayFlor(3))
                        bSinFlor = true;
                    if (HayFlor(4))
                        bSinFlor = true;
                    if (bFlorCantada)
                        bSinFlor = false;


                    if ((HayFlor(2)) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3) && !HayFlor(4))
                        JugarBoti(false, false);
                    else {


                        if (iJugadorMano == 2 && !bSinFlor)
                            CrearCronometroContD();
                        else if (iJugadorMano == 1 && !bSinFlor)
                            CrearCronometroContI();
                        else if (iJugadorMano == 4 && !bSinFlor)
                            CrearCronometroContI();
                        else if (iJugadorMano == 3 && !bSinFlor)
                            CrearCronometroContD();


                    }
                } else {
                    BurbujaMia("Con flor envido");
                    String sComando = "CH,FLORENVIDO";
                    Enviarcomando(sComando);

                    SonidoMio("florenvido");
                    bEnvidoJugado = true;
                    bCantosHabilitados = false;
                    bFlorenvidoCantada = true;
                    bYaFueFlor = true;
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    // The side whose timer starts is also the side marked as owing the answer to
                    // the flores.
                    if ((iJugadorMano == 2) || (iJugadorMano == 3)) {
                        CrearCronometroContD();
                        bRespuestaFloresDerecha = true;
                    } else if (iJugadorMano == 1) {
                        CrearCronometroContI();
                        bRespuestaFloresIzquierda = true;
                    } else if (iJugadorMano == 4) {
                        CrearCronometroContI();
                        bRespuestaFloresIzquierda = true;
                    }
                }

            }

        });

        btnflor.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;


                if (!bCantosHabilitados) {
                    BurbujaMia("Flor");
                    String sComando = "CH,FLOR";
                    Enviarcomando(sComando);

                    SonidoMio("flor");
                    bFlorCantada = true;
                    bFlorCantadaMia = true;

                    bEnvidoJugado = true;
                    // Each player known by HayFlor to hold a flor is counted as having sung it
                    // together with this call. Index 2 maps to the partner, 3 to the right
                    // opponent and 4 to the left one.
                    if (HayFlor(2))
                        bFlorCantadaCompa = true;
                    if (HayFlor(3))
                        bFlorCantadaContD = true;
                    if (HayFlor(4))
                        bFlorCantadaContI = true;


                    boolean bSuma = false;
                    // Two uncontested flores on one team score 6. When both teams hold flor,
                    // nothing is scored here and the flores stay to be disputed.
                    if (bFlorCantadaCompa && bFlorCantadaMia && !bFlorCantadaContI && !bFlorCantadaContD) {
                        bSuma = true;
                        SumarPuntosNOS(6, "(Por las flores)");
                    } else if (bFlorCantadaContD && bFlorCantadaContI && !bFlorCantadaMia && !bFlorCantadaCompa) {
                        SumarPuntosEllos(6, "(Por las flores)");
                        bSuma = true;
                    } else if ((bFlorCantadaMia || bFlorCantadaCompa) && (bFlorCantadaContI || bFlorCantadaContD)) {
                        // flores on both teams: nothing is scored here
                    } else if (bFlorCantadaCompa) {
                        bSuma = true;
                        SumarPuntosNOS(3, "(Por la flor de " + sNombreCompa + ")");
                    } else if (bFlorCantadaMia) {
                        bSuma = true;
                        SumarPuntosNOS(3, "(Por la flor de " + sMiNombre + ")");
                    }

                    BorrarMiCronometro();
                    DeshabilitarBotones();
                    // The turn moves on only when points were added. A disputed flor waits for the
                    // other side's answer.
                    if (bSuma)
                    {
                        AnalizarQuienSigue(false);
                    }
                } else {

                    // Second meaning of the flor button: contraflor al resto, which marks the
                    // envido as played.
                    BurbujaMia("Contraflor al resto");

                    bAlrestoCantada = true;
                    bEnvidoJugado = true;


                    String sComando = "CH,ALRESTO";
                    Enviarcomando(sComando);

                    SonidoMio("contrafloralresto");
                    bCantosHabilitados = false;
                    DeshabilitarBotones();
                    BorrarMiCronometro();

                    if (iJugadorMano == 1)
                        CrearCronometroContI();
                    else if (iJugadorMano == 2)
                        CrearCronometroContD();
                    else if (iJugadorMano == 3)
                        CrearCronometroContD();
                    else if (iJugadorMano == 4)
                        CrearCronometroContI();
                }

            }

        });


        Button btnrealenvidomesa = (Button) findViewById(R.id.btnrealenvidomesa);

        btnrealenvidomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                bTrucoCantado = false;

                BurbujaMia("Real Envido");
                String sComando = "CH,REALENVIDO";
                Enviarcomando(sComando);

                SonidoMio("realenvido");
                DeshabilitarBotones();
                BorrarMiCronometro();


                boolean bSinFlor = HayFlor(2);
                if (HayFlor(3))
                    bSinFlor = true;
                if (HayFlor(4))
                    bSinFlor = true;
                if (bFlorCantada)
                    bSinFlor = false;


                if ((HayFlor(2)) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3) && !HayFlor(4))
                    JugarBoti(false, false);
                else {


                    if (iJugadorMano == 1 && !bSinFlor)
                        CrearCronometroContI();
                    else if (iJugadorMano == 2 && !bSinFlor)
                        CrearCronometroContD();
                    else if (iJugadorMano == 3 && !bSinFlor)
                        CrearCronometroContD();
                    else if (iJugadorMano == 4 && !bSinFlor)
                        CrearCronometroContI();


                }



                // The chain flag is recorded after the timer starts. Envido-Envido is checked
                // before plain Envido because both flags stay set.
                if (bEnvido_Envido_Cantado)
                    bEnvido_Envido_RealEnvido_Cantado = true;
                else if (bEnvidoCantado)
                    bEnvido_RealEnvido_Cantado = true;
                else

                    bRealEnvidoCantado = true;


            }

        });

        Button btnfaltaenvidomesa = (Button) findViewById(R.id.btnfaltaenvidomesa);

        btnfaltaenvidomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                bTrucoCantado = false;
                if (!bCantosHabilitados) {

                    BurbujaMia("Falta Envido");
                    String sComando = "CH,FALTAENVIDO";
                    Enviarcomando(sComando);

                    SonidoMio("faltaenvido");
                    DeshabilitarBotones();
                    BorrarMiCronometro();

                    // The most specific chain flag is set first, so only one falta variant is
                    // recorded. For example Envido then Real Envido then Falta sets
                    // bEnvido_RealEnvido_Falta_Cantado.
                    if (bEnvido_Envido_RealEnvido_Cantado)
                        bEnvido_Envido_RealEnvido_Falta_Cantado = true;
                    else if (bEnvido_RealEnvido_Cantado)
                        bEnvido_RealEnvido_Falta_Cantado = true;
                    else if (bEnvido_Envido_Cantado)
                        bEnvido_Envido_Falta_Cantado = true;
                    else if (bRealEnvidoCantado)
                        bRealEnvido_Falta_Cantado = true;
                    else if (bEnvidoCantado)
                        bEnvido_Falta_Cantado = true;
                    else
                        bFaltaEnvidoCantada = true;

                    boolean bSinFlor = HayFlor(2);
                    if (HayFlor(3))
                        bSinFlor = true;
                    if (HayFlor(4))
                        bSinFlor = true;
                    if (bFlorCantada)
                        bSinFlor = false;


                    if ((HayFlor(2)) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3) && !HayFlor(4))
                        JugarBoti(false, false);


                    if (iJugadorMano == 1 && !bSinFlor)
                        CrearCronometroContI();
                    else if (iJugadorMano == 2 && !bSinFlor)
                        CrearCronometroContD();
                    else if (iJugadorMano == 3 && !bSinFlor)
                        CrearCronometroContD();
                    else if (iJugadorMano == 4 && !bSinFlor)
                        CrearCronometroContI();
                } else {

                    BurbujaMia("Me achico");
                    String sComando = "CH,LAMIA";
                    Enviarcomando(sComando);

                    SonidoMio("conflorachico");
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    bCantosHabilitados = false;
                    // Backing down from a flor clears our flor flags and hands the turn on without
                    // a timer.
                    bFlorCantadaMia = false;
                    bFlorCantadaCompa = false;
                    bFlorAchicada = true;
                    AnalizarQuienSigue(false);
                }

            }

        });

        Button btnretrucomesa = (Button) findViewById(R.id.btnretrucomesa);

        btnretrucomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;

                DeshabilitarBotones();
                BorrarMiCronometro();

                // With bRetrucoHabilitado this button accepts truco and raises to retruco.
                // Otherwise it sings vale 4 and counts the retruco as accepted.
                if (bRetrucoHabilitado) {
                    BurbujaMia("Quiero Retruco");
                    String sComando = "CH,QUIERORETRUCO";
                    Enviarcomando(sComando);

                    SonidoMio("retruco");
                } else {
                    BurbujaMia("Vale 4");
                    String sComando = "CH,VALE4";
                    Enviarcomando(sComando);

                    SonidoMio("vale4");
                    bRetrucoAceptado = true;
                    bVale4Cantado = true;
                }


                if (iJugadorMano == 1)
                    CrearCronometroContI();
                else if (iJugadorMano == 2)
                    CrearCronometroContD();
                else if (iJugadorMano == 3)
                    CrearCronometroContD();
                else if (iJugadorMano == 4)
                    CrearCronometroContI();

                // These are set after the timer starts, for both branches, so the retruco is
                // recorded as sung even when vale 4 is what was called.
                bRetrucoCantado = true;
                bRetrucoHabilitado = false;
                bEnvidoJugado = true;

            }

        });

        Button btnmesaquiero = (Button) findViewById(R.id.btnquieromesa);

        btnmesaquiero.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                DeshabilitarBotones();
                BorrarMiCronometro();


                BurbujaMia("Quiero");
                String sComando = "CH,QUIERO";
                Enviarcomando(sComando);
                SonidoMio("quiero");
                // The highest bet is tested first because raising to retruco or vale 4 leaves the
                // earlier truco and retruco flags set. Checking truco first would accept the wrong
                // level.
                if (bVale4Cantado) {
                    bVale4Aceotado = true;
                    bVale4Habilitado = false;
                    AnalizarQuienSigue(true);
                } else if (bRetrucoCantado) {
                    bRetrucoAceptado = true;
                    bEnvidoJugado = true;
                    AnalizarQuienSigue(true);
                } else if (bTrucoCantado) {
                    bTrucoAceptado = true;
                    bEnvidoJugado = true;
                    AnalizarQuienSigue(true);

                } else if (!bEnvidoJugado) {
                    JugarEnvido();
                    bEnvidoJugado = true;
                } else if (bAlrestoCantada && !bFloresDisputadas) {
                    bAlrestoAceptada = true;
                    JugarFlorEnvido();
                } else if (bFlorenvidoCantada && !bFloresDisputadas) {
                    bFlorenvidoAceptada = true;
                    JugarFlorEnvido();
                }


            }

        });

        Button btnnoquieromesa = (Button) findViewById(R.id.btnnoquieromesa);

        btnnoquieromesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The command goes out before the points are decided below.
                bHabilitado = false;
                DeshabilitarBotones();

                BurbujaMia("No Quiero");
                String sComando = "CH,NOQUIERO";
                Enviarcomando(sComando);
                SonidoMio("noquiero");
                BorrarMiCronometro();


                int iCntSumar = 0;

                // This branch scores only the truco stage and deals again; any cantada still open
                // falls to the else branch. When no truco was sung the branch adds nothing and
                // still deals again. Flor envido and contraflor al resto always take the else
                // branch, even after truco.
                if ((bEnvidoJugado || (!bEnvidoJugado && bTrucoCantado)) && !bFlorenvidoCantada && !bAlrestoCantada) {
                    if (bVale4Cantado) {
                        SumarPuntosEllos(3);

                    } else if (bRetrucoCantado) {
                        SumarPuntosEllos(2);

                    } else if (bTrucoCantado) {
                        SumarPuntosEllos(1);
                    }
                    EsperaryRepartir();


                } else {
                    // Points for refusing an envido chain: the longest chain that was sung is
                    // tested first, since each raise sets a new flag without clearing the shorter
                    // ones. For example Envido, Envido, Real Envido refused gives 4.
                    if (bEnvido_Envido_RealEnvido_Falta_Cantado)
                        iCntSumar = 7;
                    else if (bEnvido_Envido_RealEnvido_Cantado)
                        iCntSumar = 4;
                    else if (bEnvido_RealEnvido_Falta_Cantado)
                        iCntSumar = 5;
                    else if (bEnvido_Envido_Falta_Cantado)
                        iCntSumar = 4;
                    else if (bEnvido_Envido_Cantado)
                        iCntSumar = 2;
                    else if (bEnvido_RealEnvido_Cantado)
                        iCntSumar = 2;
                    else if (bRealEnvido_Falta_Cantado)
                        iCntSumar = 3;
                    else if (bEnvido_Falta_Cantado)
                        iCntSumar = 2;
                    else if (bFlorenvidoCantada && bAlrestoCantada) {
                        bFlorenvidoCantada = false;
                        bAlrestoCantada = false;
                        bJugueFlores = true;
                        bCompaDisputaFLor = false;
                        iCntSumar = 2;
                        if (HayFlor(3))
                            iCntSumar = iCntSumar + 3;
                        if (HayFlor(4))
                            iCntSumar = iCntSumar + 3;
                    } else if (bFlorenvidoCantada) {
                        bFlorenvidoCantada = false;
                        bJugueFlores = true;
                        bCompaDisputaFLor = false;
                        iCntSumar = 1;
                        if (HayFlor(3))
                            iCntSumar = iCntSumar + 3;
                        if (HayFlor(4))
                            iCntSumar = iCntSumar + 3;
                    } else if (bAlrestoCantada) {
                        bAlrestoCantada = false;
                        bJugueFlores = true;
                        bCompaDisputaFLor = false;
                        iCntSumar = 1;
                        if (HayFlor(3))
                            iCntSumar = iCntSumar + 3;
                        if (HayFlor(4))
                            iCntSumar = iCntSumar + 3;
                    } else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado)
                        iCntSumar = 1;
                    // The envido is marked as played before the points go in, so later quiero and
                    // mazo checks never score it again. Play then goes on within the hand rather
                    // than dealing again.
                    bEnvidoJugado = true;
                    SumarPuntosEllos(iCntSumar);
                    AnalizarQuienSigue(false);

                }


            }

        });

        Button btnmazomesa = (Button) findViewById(R.id.btnmazomesa);

        btnmazomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;

                BurbujaMia("Me voy al mazo");
                String sComando = "CH,ALMAZO";
                Enviarcomando(sComando);

                SonidoMio("mevoyalmazo");

                // The partner's flor with no opponent flor counts as settled before leaving the
                // hand.
                if (bFlorCantadaCompa && !bFlorCantadaContI && !bFlorCantadaContD)
                    bYaFueFlor = true;

                DeshabilitarBotones();
                BorrarMiCronometro();


                // Base points for going to the mazo, by truco stage. Vale 4 accepted gives 4, vale
                // 4 sung or retruco accepted gives 3, retruco sung or truco accepted gives 2,
                // otherwise 1.
                int iCntSumar = 0;
                if (bVale4Aceotado)
                    iCntSumar = 4;
                else if (bVale4Cantado || bRetrucoAceptado)
                    iCntSumar = 3;
                else if (bRetrucoCantado || bTrucoAceptado)
                    iCntSumar = 2;
                else
                    iCntSumar = 1;

                // An unanswered flor envido or al resto adds 3 per opponent flor. For example
                // truco accepted with HayFlor(3) gives 2+3 = 5.
                if (bFlorenvidoCantada) {
                    bFlorenvidoCantada = false;
                    if (HayFlor(3))
                        iCntSumar = iCntSumar + 3;
                    if (HayFlor(4))
                        iCntSumar = iCntSumar + 3;
                } else if (bAlrestoCantada) {
                    bAlrestoCantada = false;
                    if (HayFlor(3))
                        iCntSumar = iCntSumar + 3;
                    if (HayFlor(4))
                        iCntSumar = iCntSumar + 3;
                } else if (!bFlorCantada && iManoActual == 1) {
                    if (HayFlor(2)) {
                        MostrarFlorCompa();
                        SumarPuntosNOS(3, "(Por la flor de " + sNombreCompa + ")");

                    }
                    if (HayFlor(3)) {
                        MostrarFlorContrincanteD();
                        SumarPuntosEllos(3, "(Por la flor de " + sNombreContrincanteD + ")");

                    }
                    if (HayFlor(4)) {
                        MostrarFlorContrincanteI();
                        SumarPuntosEllos(3, "(Por la flor de " + sNombreContrincanteI + ")");
                    }
                    if (HayFlor(1)) {

                        SumarPuntosNOS(3, "(Por la flor de " + sMiNombre + ")");

                    }
                }

                // An envido never played is charged too, with the same table as no quiero, but
                // only when iManoActual is 1. The last case also adds 1 when either opponent count
                // is below 1.
                if (!bEnvidoJugado && iManoActual == 1) {

                    if (bEnvido_Envido_RealEnvido_Falta_Cantado)
                        iCntSumar = iCntSumar + 7;
                    else if (bEnvido_Envido_RealEnvido_Cantado)
                        iCntSumar = iCntSumar + 4;
                    else if (bEnvido_RealEnvido_Falta_Cantado)
                        iCntSumar = iCntSumar + 5;
                    else if (bEnvido_Envido_Falta_Cantado)
                        iCntSumar = iCntSumar + 4;
                    else if (bEnvido_Envido_Cantado)
                        iCntSumar = iCntSumar + 2;
                    else if (bEnvido_RealEnvido_Cantado)
                        iCntSumar = iCntSumar + 2;
                    else if (bRealEnvido_Falta_Cantado)
                        iCntSumar = iCntSumar + 3;
                    else if (bEnvido_Falta_Cantado)
                        iCntSumar = iCntSumar + 2;
                    else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado || CntJugContrincanteD < 1 || CntJugContrincanteI < 1)
                        iCntSumar = iCntSumar + 1;
                    bEnvidoJugado = true;
                }
                // The whole sum goes to the opponents at once, and then the cards are dealt again.
                SumarPuntosEllos(iCntSumar);

                EsperaryRepartir();


            }

        });
    }

    // Wires the table buttons to their chants.
    private void CrearListenerBotones2022(){

        ImageButton btnenvidomesa=(ImageButton)findViewById(R.id.btnenvidomesa);
        ImageButton btnrealenvidomesa=(ImageButton)findViewById(R.id.btnrealenvidomesa);
        ImageButton btnfaltaenvidomesa=(ImageButton)findViewById(R.id.btnfaltaenvidomesa);
        ImageButton btntrucomesa=(ImageButton)findViewById(R.id.btntrucomesa);
        ImageButton btnretrucomesa=(ImageButton)findViewById(R.id.btnretrucomesa);
        ImageButton btnquieromesa=(ImageButton)findViewById(R.id.btnquieromesa);
        ImageButton btnnoquieromesa=(ImageButton)findViewById(R.id.btnnoquieromesa);
        ImageButton btnmazomesa=(ImageButton)findViewById(R.id.btnmazomesa);

        //Trucoo
        btntrucomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                BurbujaMia("Truco");
                Enviarcomando("CH,TRUCO");
                SonidoMio("truco");
                bTrucoCantado=true;
                // With both our flowers sung and none from the opponents, flor counts as settled
                // before truco goes on.
                if (bFlorCantadaMia && bFlorCantadaCompa && !bFlorCantadaContI && !bFlorCantadaContD){
                    bYaFueFlor=true;
                }
                DeshabilitarBotones();
                BorrarMiCronometro();
                // bHayFlor is true when another player holds flor not yet sung. Then no opponent
                // timer starts, which leaves the turn for the flor chant. Player numbers follow
                // the names used at the mazo: 2 partner, 3 right opponent, 4 left opponent.
                boolean bHayFlor=HayFlor(2);
                if (HayFlor(3))
                    bHayFlor=true;
                if (HayFlor(4))
                    bHayFlor=true;
                if (bFlorCantada)
                    bHayFlor=false;
                // When only the partner holds flor, it is unsung and the bot plays for them, the
                // bot answers first.
                if (HayFlor(2) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3)  && !HayFlor(4)) {
                    JugarBoti(false,false);
                }
                if (iJugadorMano==1 && !bHayFlor){
                    CrearCronometroContI();
                }
                else if (iJugadorMano==2 && !bHayFlor){
                    CrearCronometroContD();
                }
                else if (iJugadorMano==3 && !bHayFlor){
                    CrearCronometroContD();
                }
                else if (iJugadorMano==4 && !bHayFlor){
                    CrearCronometroContI();
                }


            }
        });

        //Envidoo
        btnenvidomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                bTrucoCantado=false;
                // While bCantosHabilitados is set, this button stands for "Con flor envido"
                // instead of Envido.
                if (!bCantosHabilitados) {
                    BurbujaMia("Envido");
                    Enviarcomando("CH,ENVIDO");
                    SonidoMio("envido");
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    // A second Envido is recorded as Envido-Envido, and bEnvidoCantado stays true.
                    if (bEnvidoCantado) {
                        bEnvido_Envido_Cantado=true;
                    }
                    else {
                        bEnvidoCantado=true;
                    }
                    //El que sigue...
                    boolean bHayFlor=HayFlor(2);
                    if (HayFlor(3))
                        bHayFlor=true;
                    if (HayFlor(4))
                        bHayFlor=true;
                    if (bFlorCantada)
                        bHayFlor=false;
                    if (HayFlor(2) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3)  && !HayFlor(4)) {
                        JugarBoti(false,false);
                    }
                    else if (iJugadorMano == 2 && !bHayFlor) {
                        CrearCronometroContD();
                    } else if ((iJugadorMano == 1 && !bHayFlor)) {
                        CrearCronometroContI();
                    } else if (iJugadorMano == 4 &&!bHayFlor) {
                        CrearCronometroContI();
                    } else if (iJugadorMano == 3 &&!bHayFlor) {
                        CrearCronometroContD();
                    }
                }
                else {
                    BurbujaMia("Con flor envido");
                    Enviarcomando("CH,FLORENVIDO");
                    SonidoMio("florenvido");
                    // Marking envido as played makes a later Quiero skip the plain envido branch
                    // and reach JugarFlorEnvido.
                    bEnvidoJugado = true;
                    bCantosHabilitados = false;
                    bFlorenvidoCantada=true;
                    bYaFueFlor = true;
                    DeshabilitarBotones();
                    BorrarMiCronometro();

                    // bRespuestaFloresDerecha and bRespuestaFloresIzquierda record which side owes
                    // the answer to the flor envido.
                    if ((iJugadorMano == 2) || (iJugadorMano == 3))  {
                        CrearCronometroContD();
                        bRespuestaFloresDerecha = true;
                    } else if (iJugadorMano == 1) {
                        CrearCronometroContI();
                        bRespuestaFloresIzquierda = true;
                    } else if (iJugadorMano == 4) {
                        CrearCronometroContI();
                        bRespuestaFloresIzquierda = true;
                    }
                }
            }

        });

        btnflorimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                boolean bOtroTurno=false;
                // While bCantosHabilitados is set, this button stands for "Contraflor al resto".
                if (!bCantosHabilitados){
                    BurbujaMia("Flor");
                    Enviarcomando("CH,FLOR");
                    SonidoMio("flor");
                    bFlorCantada=true;
                    bFlorCantadaMia=true;
                    bEnvidoJugado=true;
                    bOtroTurno=true;
                    // Every other hand holding flor is registered as sung together with ours.
                    if (HayFlor(2))
                        bFlorCantadaCompa=true;
                    if (HayFlor(3))
                        bFlorCantadaContD=true;
                    if (HayFlor(4))
                        bFlorCantadaContI=true;
                    // Flor on our side only pays 3 per flower, so 6 with both.
                    if (bFlorCantadaCompa && bFlorCantadaMia && !bFlorCantadaContI && !bFlorCantadaContD){
                        SumarPuntosNOS(6, "(Por las flores)");
                        bOtroTurno=false;
                    }
                    else if (bFlorCantadaContD && bFlorCantadaContI && !bFlorCantadaMia && !bFlorCantadaCompa) {
                        SumarPuntosEllos(6, "(Por las flores)");
                        bOtroTurno=false;
                    }
                    else if ((!bFlorCantadaMia && !bFlorCantadaCompa) || (!bFlorCantadaContI && !bFlorCantadaContD)){
                        if (bFlorCantadaCompa){
                            SumarPuntosNOS(3,"(Por la flor de " + sNombreCompa + ")");
                        }
                        else if (bFlorCantadaMia) {
                            SumarPuntosNOS(3,"(Por la flor de " + sMiNombre + ")");
                        }
                        bOtroTurno=false;
                    }
                    BorrarMiCronometro();
                    DeshabilitarBotones();
                    // Flowers on both sides still have to be disputed; otherwise the hand goes on.
                    if (!bOtroTurno){
                        AnalizarQuienSigue(false);
                    }
                }
                else {
                    BurbujaMia("Contraflor al resto");
                    bAlrestoCantada = true;
                    bEnvidoJugado = true;
                    Enviarcomando("CH,ALRESTO");
                    SonidoMio("contrafloralresto");
                    bCantosHabilitados = false;
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    if (iJugadorMano == 1) {
                        CrearCronometroContI();
                    } else if (iJugadorMano == 2) {
                        CrearCronometroContD();
                    } else if (iJugadorMano == 3) {
                        CrearCronometroContD();
                    } else if (iJugadorMano == 4) {
                        CrearCronometroContI();
                    }
                }
            }
        });

        //Real Envido
        btnrealenvidomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                bTrucoCantado=false;
                BurbujaMia("Real Envido");
                Enviarcomando("CH,REALENVIDO");
                SonidoMio("realenvido");
                DeshabilitarBotones();
                BorrarMiCronometro();
                boolean bHayFlor=HayFlor(2);
                if (HayFlor(3))
                    bHayFlor=true;
                if (HayFlor(4))
                    bHayFlor=true;
                if (bFlorCantada)
                    bHayFlor=false;
                if (HayFlor(2) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3)  && !HayFlor(4)) {
                    JugarBoti(false,false);
                }
                else if (iJugadorMano==1 && !bHayFlor){
                    CrearCronometroContI();
                }
                else if (iJugadorMano==2 && !bHayFlor){
                    CrearCronometroContD();
                }
                else if (iJugadorMano==3 && !bHayFlor){
                    CrearCronometroContD();
                }
                else if (iJugadorMano==4 && !bHayFlor){
                    CrearCronometroContI();
                }
                // Escalation: Envido-Envido becomes Envido-Envido-Real, Envido becomes
                // Envido-Real, otherwise it is a plain Real Envido. The flags change after the
                // answering timer is started.
                if (bEnvido_Envido_Cantado) {
                    bEnvido_Envido_RealEnvido_Cantado=true;
                }
                else if (bEnvidoCantado) {
                    bEnvido_RealEnvido_Cantado=true;
                }
                else {
                    bRealEnvidoCantado=true;
                }

            }

        });
        btnfaltaenvidomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                bTrucoCantado=false;
                if (!bCantosHabilitados) {
                    BurbujaMia("Falta Envido");
                    Enviarcomando("CH,FALTAENVIDO");
                    SonidoMio("faltaenvido");
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    // Falta is stacked on the longest chain sung so far, checked from longest to
                    // shortest.
                    if (bEnvido_Envido_RealEnvido_Cantado) {
                        bEnvido_Envido_RealEnvido_Falta_Cantado=true;
                    }
                    else if (bEnvido_RealEnvido_Cantado) {
                        bEnvido_RealEnvido_Falta_Cantado=true;
                    }
                    else if (bEnvido_Envido_Cantado) {
                        bEnvido_Envido_Falta_Cantado=true;
                    }
                    else if (bRealEnvidoCantado) {
                        bRealEnvido_Falta_Cantado=true;
                    }
                    else if (bEnvidoCantado) {
                        bEnvido_Falta_Cantado=true;
                    }
                    else {
                        bFaltaEnvidoCantada=true;
                    }
                    boolean bHayFlor=HayFlor(2);
                    if (HayFlor(3))
                        bHayFlor=true;
                    if (HayFlor(4))
                        bHayFlor=true;
                    if (bFlorCantada)
                        bHayFlor=false;
                    if (HayFlor(2) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3)  && !HayFlor(4)) {
                        JugarBoti(false,false);
                    }
                    if (iJugadorMano==1 && !bHayFlor){
                        CrearCronometroContI();
                    }
                    else if (iJugadorMano==2 && !bHayFlor){
                        CrearCronometroContD();
                    }
                    else if (iJugadorMano==3 && !bHayFlor){
                        CrearCronometroContD();
                    }
                    else if (iJugadorMano==4 && !bHayFlor){
                        CrearCronometroContI();
                    }
                }
                else {
                    // With bCantosHabilitados set, this button gives up our flor. Our flor flags
                    // are cleared before the turn passes.
                    BurbujaMia("Me achico");
                    Enviarcomando("CH,LAMIA");
                    SonidoMio("conflorachico");
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    bCantosHabilitados = false;
                    bFlorCantadaMia = false;
                    bFlorCantadaCompa = false;
                    bFlorAchicada = true;
                    AnalizarQuienSigue(false);
                }
            }
        });

        //Retrucoo
        btnretrucomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                DeshabilitarBotones();
                BorrarMiCronometro();
                // The same button sends Retruco while bRetrucoHabilitado is set and Vale 4
                // otherwise. Vale 4 marks retruco as accepted.
                if (bRetrucoHabilitado) {
                    BurbujaMia("Quiero Retruco");
                    Enviarcomando("CH,QUIERORETRUCO");
                    SonidoMio("retruco");
                }
                else {
                    BurbujaMia("Vale 4");
                    Enviarcomando("CH,VALE4");
                    SonidoMio("vale4");
                    bRetrucoAceptado = true;
                    bVale4Cantado = true;
                }
                if (iJugadorMano==1) {
                    CrearCronometroContI();
                } else if (iJugadorMano==2) {
                    CrearCronometroContD();
                } else if (iJugadorMano==3) {
                    CrearCronometroContD();
                } else if (iJugadorMano==4) {
                    CrearCronometroContI();
                }
                // Either way the retruco step is spent, and envido can no longer be sung.
                bRetrucoCantado=true;
                bRetrucoHabilitado=false;
                bEnvidoJugado=true;

            }

        });

        //quieroo
        btnquieromesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                DeshabilitarBotones();
                BorrarMiCronometro();
                BurbujaMia("Quiero");
                Enviarcomando("CH,QUIERO");
                SonidoMio("quiero");
                // The highest truco level is checked first, because the lower flags remain true
                // once a higher one is sung.
                if (bVale4Cantado) {
                    bVale4Aceotado=true;
                    bVale4Habilitado=false;
                    AnalizarQuienSigue(true);
                }
                else if (bRetrucoCantado) {
                    bRetrucoAceptado=true;
                    bEnvidoJugado=true;
                    AnalizarQuienSigue(true);
                }
                else  if (bTrucoCantado) {
                    bTrucoAceptado=true;
                    bEnvidoJugado=true;
                    AnalizarQuienSigue(true);
                }
                else if (!bEnvidoJugado) {
                    JugarEnvido();
                    bEnvidoJugado = true;
                }
                else if (bAlrestoCantada && !bFloresDisputadas) {
                    bAlrestoAceptada = true;
                    JugarFlorEnvido();
                }
                else if (bFlorenvidoCantada && !bFloresDisputadas) {
                    bFlorenvidoAceptada = true;
                    JugarFlorEnvido();
                }
            }

        });

        //nno quieroo
        btnnoquieromesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                DeshabilitarBotones();
                BurbujaMia("No Quiero");
                Enviarcomando("CH,NOQUIERO");
                SonidoMio("noquiero");
                BorrarMiCronometro();
                int iSumarNOSotros1=2;
                boolean bPuntosenvido=false;
                // Refusing truco deals the next hand. The opponents get the level before the
                // refused one: 3 for Vale 4, 2 for Retruco, 1 for Truco. When only envido was
                // played, nothing is added here before dealing.
                if ((bEnvidoJugado || bTrucoCantado) && !bFlorenvidoCantada && !bAlrestoCantada) { //Hay Truco o el envido ya se jugó.
                    bPuntosenvido=false;
                    if (bVale4Cantado) {
                        SumarPuntosEllos(3);
                    }
                    else if (bRetrucoCantado){
                        SumarPuntosEllos(2);
                    }
                    else if (bTrucoCantado){
                        SumarPuntosEllos(1);
                    }
                    EsperaryRepartir();
                }
                else if (bEnvido_Envido_RealEnvido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=7;
                }
                else if (bEnvido_Envido_RealEnvido_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=4;
                }
                else if (bEnvido_RealEnvido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=5;
                }
                else if (bEnvido_Envido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=4;
                }
                else if (bEnvido_Envido_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=2;
                }
                else if (bEnvido_RealEnvido_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=2;
                }
                else if (bRealEnvido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=3;
                }
                else if (bEnvido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=2;
                }
                else if (bFlorenvidoCantada && bAlrestoCantada){
                    bFlorenvidoCantada=false;
                    bAlrestoCantada=false;
                    bJugueFlores=true;
                    bCompaDisputaFLor=false;
                    iSumarNOSotros1 = 2;
                    if (HayFlor(3))
                        iSumarNOSotros1 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros1 += 3;
                    bPuntosenvido=true;
                }
                else if (bFlorenvidoCantada) {
                    bFlorenvidoCantada = false;
                    bJugueFlores = true;
                    bCompaDisputaFLor = false;
                    iSumarNOSotros1 = 1;
                    if (HayFlor(3))
                        iSumarNOSotros1 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros1 += 3;
                    bPuntosenvido = true;
                }
                else if (bAlrestoCantada) {
                    bAlrestoCantada = false;
                    bJugueFlores = true;
                    bCompaDisputaFLor = false;
                    iSumarNOSotros1 = 1;
                    if (HayFlor(3))
                        iSumarNOSotros1 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros1 += 3;
                    bPuntosenvido = true;
                }
                else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado){ //Hay Envido , Real o falta.
                    bPuntosenvido=true;
                    iSumarNOSotros1=1;
                }
                else {
                    bPuntosenvido=true;
                    iSumarNOSotros1=0;
                }

               // Only envido and flor refusals get here. The truco branch leaves bPuntosenvido
               // false because it has already dealt.
               if (bPuntosenvido) {
                   bEnvidoJugado=true;
                   SumarPuntosEllos(iSumarNOSotros1);
                   AnalizarQuienSigue(false);
               }

            }

        });

        btnmazomesa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bHabilitado=false;
                int iSumarNOSotros2=1;
                BurbujaMia("Me voy al mazo");
                Enviarcomando("CH,ALMAZO");
                SonidoMio("mevoyalmazo");
                if (bFlorCantadaCompa && !bFlorCantadaContI && !bFlorCantadaContD){
                    bYaFueFlor=true;
                }
                DeshabilitarBotones();
                BorrarMiCronometro();
                // Leaving the hand gives the opponents the truco level reached: 4 after Vale 4 is
                // accepted, 3 when Vale 4 was sung or Retruco accepted, 2 when Retruco was sung or
                // Truco accepted, otherwise 1.
                if (bVale4Aceotado) {
                    iSumarNOSotros2=4;
                }
                else if (bVale4Cantado || bRetrucoAceptado) {
                    iSumarNOSotros2=3;
                }
                else if (bRetrucoCantado || bTrucoAceptado) {
                    iSumarNOSotros2=2;
                }
                else if (bTrucoCantado) {
                    iSumarNOSotros2 = 1;
                }
                // A pending flor chant adds 3 for each opponent flower.
                if (bFlorenvidoCantada) {
                    bFlorenvidoCantada=false;
                    if (HayFlor(3))
                        iSumarNOSotros2 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros2 += 3;
                }
                else if (bAlrestoCantada) {
                    bAlrestoCantada=false;
                    if (HayFlor(3))
                        iSumarNOSotros2 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros2 += 3;
                }
                else if (!bFlorCantada && iManoActual==1) {
                    if (HayFlor(2)) {
                        MostrarFlorCompa();
                        SumarPuntosNOS(3,"(Por la flor de " + sNombreCompa + ")");
                    }
                    if (HayFlor(3)) {
                        MostrarFlorContrincanteD();
                        SumarPuntosEllos(3,"(Por la flor de " + sNombreContrincanteD + ")");
                    }
                    if (HayFlor(4)) {
                        MostrarFlorContrincanteI();
                        SumarPuntosEllos(3,"(Por la flor de " + sNombreContrincanteI + ")");
                    }
                    if (HayFlor(1)) {
                        SumarPuntosNOS(3,"(Por la flor de " + sMiNombre + ")");
                    }
                }
                // In that same case an unresolved envido chain adds its refused value. For
                // example, a pending Envido-Real gives 1 + 2 = 3. The last branch also pays 1 when
                // either CntJugContrincante counter is below 1.
                if (!bEnvidoJugado && iManoActual==1) {
                    if (bEnvido_Envido_RealEnvido_Falta_Cantado) {
                        iSumarNOSotros2 += 7;
                    }
                    else if (bEnvido_Envido_RealEnvido_Cantado) {
                        iSumarNOSotros2 += 4;
                    }
                    else if (bEnvido_RealEnvido_Falta_Cantado) {
                        iSumarNOSotros2 += 5;
                    }
                    else if (bEnvido_Envido_Falta_Cantado) {
                        iSumarNOSotros2 += 4;
                    }
                    else if (bEnvido_Envido_Cantado) {
                        iSumarNOSotros2 += 2;
                    }
                    else if (bEnvido_RealEnvido_Cantado) {
                        iSumarNOSotros2 += 2;
                    }
                    else if (bRealEnvido_Falta_Cantado) {
                        iSumarNOSotros2 += 3;
                    }
                    else if (bEnvido_Falta_Cantado) {
                        iSumarNOSotros2 += 2;
                    }
                    else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado || CntJugContrincanteD<1 || CntJugContrincanteI<1){ //Hay Envido , Real o falta.
                        iSumarNOSotros2 += 1;
                    }
                    bEnvidoJugado=true;
                }

                SumarPuntosEllos(iSumarNOSotros2);
                EsperaryRepartir();
            }
        });
    }
    private void DenunciarJugador(int iMOtivo, String sModaInapropiada, String sNombre){
        EnviarDenuncia op1 = new EnviarDenuncia();
        op1.execute("https://servidor-juegos.example/uruguay/denunciar_mesa_uru.php?id="+MiId+"&nomdte="+sMiNombre+"&iddo="+sModaInapropiada+"&nomddo="+sNombre+"&c="+iMOtivo);
    }
    private void SilenciarJugador(int iPos, boolean bSilenciar){
        // Positions other than 2, 3 and 4 are ignored.
        if(iPos==2){bCompaSilenciado=bSilenciar;}
        else if(iPos==3){bDerechaSilenciado=bSilenciar;}
        else if(iPos==4){bIzquierdaSilenciado=bSilenciar;}

    }
    private void ObtenerResolucion(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Keys never saved read as 0 or empty, and paramscreen as 1.
        iAnchoDevicepx = prefs.getInt("anchodevice", 0);
        iAltoDevicepx = prefs.getInt("altodevice", 0);
        sModelo = prefs.getString("modelo","");
        sModelocustom = prefs.getString("modelocustom","");
        iParamScreen = prefs.getInt("paramscreen",1);
    }
    public void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus gives null, and the catch turns that into a
            // no-op.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception r) {}
    }

    private void GrabarUserBloqueado(String sIdR, String sNombreR){
        AdminSQLBloqueados admin = new AdminSQLBloqueados(JuegoParejas.this, "bloqueados", null, 1);
        // The database is opened and closed on each call.
        SQLiteDatabase BaseDeDatos = admin.getWritableDatabase();
        //volcando datos a mi BASE
        ContentValues registro = new ContentValues();
        registro.put("id", sIdR);
        registro.put("nombre", sNombreR);
        BaseDeDatos.insert("tbloqueados", null, registro);
        BaseDeDatos.close();

    }

    /**
     * Branch order sets priority: envido answer, truco reply, toca, veni, then a plain move after
     * 5000 ms. Each branch clears its user flags only after JugarBoti runs.
     */
    private void PrepararBOTI(final boolean bResponderEnvido) {//prepara parametros para boti de jugar, tongo o enviar si, no, veni, etc
        // Cleared first so the task posted below can run unless something raises it again before
        // the delay ends.
        bSemaforoROJoBOTI = false;
        boolean bContestarEnvido, bAlgoConTruco, bAlgoConVeni, bAlgoConNOSI;
        bAlgoConVeni = bUserDijoVeni|bUserDijoVoy;
        // & binds tighter than |, so !bResponderEnvido masks only bUserDijoGrita. Only the highest
        // level called and not yet accepted counts: a called retruco outranks the truco below it.
        bAlgoConTruco = (bVale4Cantado&!bVale4Aceotado)|(bRetrucoCantado&!bRetrucoAceptado&!bVale4Cantado)|(bTrucoCantado&!bTrucoAceptado&!bRetrucoCantado)|bUserDijoGrita&!bResponderEnvido;
        //acciones de envido
        bAlgoConNOSI = (bUserDijoNO|bUserDijoSI);

        boolean bEsmiTurnoJugar = false;

        // Whose turn it is comes from how many cards each seat has played. For example, compa at 2
        // with any other seat at 1 counts as this seat's turn.
        if(iJugadorMano==3&&CntJugCompa>CntJugMia){ bEsmiTurnoJugar=true; }
        else if(CntJugCompa>CntJugMia&&CntJugCompa>CntJugContrincanteD&&CntJugCompa>CntJugContrincanteI){ bEsmiTurnoJugar=true; }
        else if(iJugadorMano==2&&CntJugContrincanteI==0){ bEsmiTurnoJugar=true; }
        else if(iJugadorMano==1&&CntJugMia==0){ bEsmiTurnoJugar=true; }
        else if(iJugadorMano==1&&CntJugContrincanteD==0){ bEsmiTurnoJugar=true; }
        else if(iJugadorMano==4&&CntJugContrincanteD==0){ bEsmiTurnoJugar=true; }
        else if(CntJugCompa==1&&(CntJugContrincanteI==0||CntJugMia==0||CntJugContrincanteD==0)){ bEsmiTurnoJugar=true; }
        else if(CntJugCompa==2&&(CntJugContrincanteI==1||CntJugMia==1||CntJugContrincanteD==1)) { bEsmiTurnoJugar = true; }

        Handler handler = new Handler();
        // Envido is answered only when seats 1, 3 and 4 have no flor. Toca below needs no flor at
        // all.
        if(bResponderEnvido&&(!HayFlor(1)&&!HayFlor(3)&&!HayFlor(4))) { //preguntar por el si si tiene flor
            bContestarEnvido=true;
        }else{bContestarEnvido=false; }
        if(bAlgoConNOSI &&bContestarEnvido) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The flag is read when the task runs, not when it is posted, so setting
                    // bSemaforoROJoBOTI or ending the match during the delay cancels this move.
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI) {
                        { JugarBoti(bResponderEnvido,false); bUserDijoNO =false; bUserDijoSI =false; }
                    }}
            }, 1000);
        }else if(bAlgoConTruco&bAlgoConNOSI ) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI) {
                        { JugarBoti(bResponderEnvido, false); bUserDijoNO =false; bUserDijoSI =false; }
                    }}
            }, 2000);
        }else if(bUserDijoToca&&!bEnvidoJugado&&!HayFlor(1)&&!HayFlor(2)&&!HayFlor(3)&&!HayFlor(4)){
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI) {
                        JugarBoti(bResponderEnvido, false);bUserDijoToca = false;
                    }
                }
            }, 1000);
        }else if(bAlgoConVeni &&!bEsmiTurnoJugar) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI){ { JugarBoti(bResponderEnvido,false);bUserDijoVeni =false;bUserDijoVoy =false; } }
                }
            }, 2000);
        }else {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI){ { JugarBoti(bResponderEnvido,false); } }
                }
            }, 5000);
        }
    }
	
	/**
	 * Sends at most one command per call, and every send is followed by a return. Section order is
	 * the priority: flor, answers to flor bets, truco answers, envido, then card play.
	 */
	private void JugarBoti(boolean bForzarCantoEnvido,boolean bForzarCantoFlor) {
		int TC_U = 0;
		int TF_U;
		int TC_C;
		int TF_C;
		boolean bFlorU;
		int TM;
		
		if (bTengoCartas==false) { return; }
		
		// TC_U starts at 0 so it is assigned even if SumarTantos(2) throws. On any exception TC_C
		// becomes 0, and TC_U keeps whatever it had reached.
		try {
		  TC_U = SumarTantos(2);
		  TC_C = SumarTantos(1);
		} catch (Exception e) {
		  TC_C = 0;
		}
		TF_U = 0;
		TF_C = 0;
		
		bFlorU = HayFlor(2);
		if (bFlorU) { TF_U = SumarTantosFlor(2); }
		if (HayFlor(1)) { TF_C = SumarTantosFlor(1); }
		
		TM = Math.max(TF_U,TF_C);
		
		// Checked after the totals are computed, so a blocked call still runs SumarTantos and
		// HayFlor.
		if (bBloqueoRecibir==true) { return; }
		
		// A forced envido is dropped when players 1, 3 or 4 hold flor.
		if (bForzarCantoEnvido==true) { if (HayFlor(1) || HayFlor(3) || HayFlor(4)) { bForzarCantoEnvido = false; } else { bForzarCantoEnvido = true; } }
		
		// cosas generales
		if (bJugueFlores==false) { bJugueFlores = bAlrestoAceptada || bFlorenvidoAceptada; }
		
		// Each later line runs only while the flag is still false, so the flag is true when any
		// one of these conditions holds. While it is true, several play branches below return
		// without sending anything.
		boolean bJugadorMano4PuedeGanar = (iJugadorMano==3 && (CntJugCompa > CntJugMia));
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (CntJugCompa > CntJugMia && CntJugCompa > CntJugContrincanteD && CntJugCompa > CntJugContrincanteI);}
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (iJugadorMano==2 && CntJugContrincanteI == 0); }
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (iJugadorMano==1 && CntJugMia == 0); }
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (iJugadorMano==1 && CntJugContrincanteD == 0); }
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (iJugadorMano==4 && CntJugContrincanteD == 0);}
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = CntJugCompa == 1 && (CntJugContrincanteI == 0 || CntJugMia == 0 || CntJugContrincanteD == 0);}
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = CntJugCompa == 2 && (CntJugContrincanteI == 1 || CntJugMia == 1 || CntJugContrincanteD == 1);}
		
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		//                                                                   Cantar Flor o Informar que se achica
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		if (bForzarCantoFlor==true) { Log.i("BOTI","bForzarCantoFlor");bFlorCantadaBOT=false; bFlorCantadaCompa=false; }
		
		// Only in the first hand, and only once while neither flag is set.
		if (iManoActual== 1 && (bFlorU == true) && (bFlorCantadaBOT == false) && (bFlorCantadaCompa == false) ) {
			bFlorCantadaBOT = true;
			EnviarcomandoBOT("CH,FLOR");Log.i("BOTI","Canto Flor");return;
		}
		// Seat 2 (bFlorU) answers an opposing flor with a bet or gives way, by TM: 42 or more goes
		// al resto, 31 to 41 flor envido, 30 or less LAMIA. Every outcome sets bCompaAchicoFlor,
		// so none of these four blocks fires twice. Only the two bets set bCompaDisputaFLor, which
		// later keeps the first-card branch from playing.
		if (iManoActual== 1 && (iJugadorMano == 3) && (bFlorU == true) && (bFlorCantadaCompa == true || bFlorCantadaMia == true) && (bFlorCantadaContD == true || bFlorCantadaContI == true) && (bFlorenvidoCantada == false) && (bAlrestoCantada == false) && (bCompaAchicoFlor == false) && (bJugueFlores==false)) {
			if (TM > 41) {
			  EnviarcomandoBOT("CH,ALRESTO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor RESTO");return;
			} else if (TM > 30) {
 			  EnviarcomandoBOT("CH,FLORENVIDO");bCompaAchicoFlor = true;bCompaDisputaFLor = true; Log.i("BOTI","Canto Flor Envido");return;
		  } else {
			  EnviarcomandoBOT("CH,LAMIA");bCompaAchicoFlor = true;Log.i("BOTI","Se achica con la flor");return;
		  }
		}
		if (iManoActual== 1 && (bFlorU == true) && (iJugadorMano == 1) && (bFlorCantadaContI == true) && (bFlorCantadaContD == false) && (bFlorCantadaMia == false) && (bCompaAchicoFlor == false) && (bJugueFlores==false)) {
			if (TM > 41) {
			  EnviarcomandoBOT("CH,ALRESTO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor RESTO");return;
			} else if (TM > 30) {
			  EnviarcomandoBOT("CH,FLORENVIDO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor Envido");return;
		    } else {
			  EnviarcomandoBOT("CH,LAMIA");bCompaAchicoFlor = true;Log.i("BOTI","Se achica con la flor");return;
		    }
		}
		if (iManoActual== 1 && (bFlorU == true) && (iJugadorMano == 4) && (bFlorCantadaContD == true) && (bFlorCantadaMia == false) && (bCompaAchicoFlor == false) && (bJugueFlores==false)) {
			if (TM > 41) {
			  EnviarcomandoBOT("CH,ALRESTO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor RESTO");return;
			} else if (TM > 30) {
			  EnviarcomandoBOT("CH,FLORENVIDO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor Envido");return;
			} else {
			  EnviarcomandoBOT("CH,LAMIA");bCompaAchicoFlor = true;Log.i("BOTI","Se achica con la flor");return;
			}
		}
		if (iManoActual== 1 && (bFlorU == true) && (iJugadorMano == 4) && (bFlorCantadaContI == true) && (bFlorCantadaMia == false) && (bCompaAchicoFlor == false) && (bJugueFlores==false)) {
			if (TM > 41) {
				EnviarcomandoBOT("CH,ALRESTO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor RESTO");return;
			} else if (TM > 30) {
			  EnviarcomandoBOT("CH,FLORENVIDO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor Envido");return;
		    } else {
		      EnviarcomandoBOT("CH,LAMIA");bCompaAchicoFlor = true;Log.i("BOTI","Se achica con la flor");return;
			}
		}
		
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		//                                                                   Responder flor envido o flor al resto
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		if ((bFlorenvidoCantada==true) || (bAlrestoCantada==true)) {
			// Hay canto de flores, toca responder
			if (iJugadorMano==2 || iJugadorMano==1){ 
				// A user's NO or SI overrides the automatic choice and is cleared so it counts
				// once. Only mano 1 or 2 answer here. Otherwise TM above 35 accepts.
				if (bUserDijoNO==true) {
					bUserDijoNO=false;
					EnviarcomandoBOT("CH,NOQUIERO");
					Log.i("BOTI","No quiero el canto flor");
					return;
				}
				if (bUserDijoSI==true) {
					bUserDijoSI=false;
					EnviarcomandoBOT("CH,QUIERO");
					Log.i("BOTI","Quiero el canto flor");
					return;
				}
				
				if (TM > 35) {
					EnviarcomandoBOT("CH,QUIERO");
					Log.i("BOTI","Quiero el canto flor");
					return;
				} else {
					EnviarcomandoBOT("CH,NOQUIERO");
					Log.i("BOTI","NO Quiero el canto flor");
					return;
				}
			}
		}
		
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		//                                                                   Responder truco, retruco o vale4
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		// queda en true si hay que decidir la respuesta al truco porque el usuario no contesto
		boolean bResponderTruco = false;
		// Only the highest pending call is answered: truco until a retruco is sung, retruco until
		// a vale4 is sung, then vale4.
		if (bTrucoCantado==true && bTrucoAceptado==false && bRetrucoCantado==false) {
			Log.i("BOTI","El BOT tiene que responder el truco");
				if (bUserDijoNO==true) { 
					bUserDijoNO=false; 
					EnviarcomandoBOT("CH,NOQUIERO");
					return; 
				}
				 
				if (bUserDijoSI==true) { 
					bUserDijoSI=false; 
					EnviarcomandoBOT("CH,QUIERO");
					return; 
				}
			bResponderTruco = true;
		} else if (bRetrucoCantado==true && bRetrucoAceptado==false && bVale4Cantado==false) {
		  Log.i("BOTI","El BOT tiene que responder el REtruco");
			if (bUserDijoNO==true) { bUserDijoNO=false; EnviarcomandoBOT("CH,NOQUIERO");return; }
			if (bUserDijoSI==true) { bUserDijoSI=false; EnviarcomandoBOT("CH,QUIERO");return; }
			bResponderTruco = true;
		} else if (bVale4Cantado==true && bVale4Aceotado==false) {
			Log.i("BOTI","El BOT tiene que responder el VALE4");
			if (bUserDijoNO==true) { bUserDijoNO=false;  EnviarcomandoBOT("CH,NOQUIERO");return; }
			if (bUserDijoSI==true) { bUserDijoSI=false; EnviarcomandoBOT("CH,QUIERO");return; }
			bResponderTruco = true;
		} else {
			// Raises to the next call that is still open. When nothing is left to raise, it plays
			// a card of weight 10 or more.
			if (bUserDijoGrita==true && bForzarCantoEnvido==false) {
				bUserDijoGrita=false;
				if (bTrucoCantado==false) {
				  EnviarcomandoBOT("CH,TRUCO");
				  return;
				} else if (bRetrucoCantado==false && bRetrucoHabilitado==true) { 
				  EnviarcomandoBOT("CH,QUIERORETRUCO");
				  return;
				} else if (bVale4Cantado==false && bVale4Habilitado==true) {
				  EnviarcomandoBOT("CH,VALE4");
				  return;
				} else {
				  EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
				  return;
				}
			}
			if (bForzarCantoEnvido==true) {
				Log.i("BOTI","El BOT Debe responder ENVIDO");
				// Espero el boton NO o SI
				if (bUserDijoNO==true) { bUserDijoNO=false;  EnviarcomandoBOT("CH,NOQUIERO");return; }
				if (bUserDijoSI==true) { bUserDijoSI=false; EnviarcomandoBOT("CH,QUIERO");return; }
				// Accepts the envido when the better of the two totals is 30 or more.
				if (Math.max(SumarTantos(1), SumarTantos(2)) >= 30) { 
					EnviarcomandoBOT("CH,QUIERO");
					return;
				} else {
					EnviarcomandoBOT("CH,NOQUIERO");
					return;
				}
			}
		}
		
		if (CntJugCompa==0 && (bEnvidoCantado==false && (bUserDijoToca==true && (bEnvidoJugado==false)))) { 
			EnviarcomandoBOT("CH,ENVIDO");
			Log.i("BOTI","Usuario pidio que cante envido");
			return;
		}
	
	if (bResponderTruco==true) {
		// Refusals below only apply when more than 2 points are missing. With iMeta 30 and
		// iPorotosEllos 28 this is 2, so the bet is always accepted.
		int PuntosParaGanar = iMeta - iPorotosEllos;
		Log.i("BOTI","BOT tiene que decidir la respuesta de truco");
		
		// Before seat 2 has played a card the bet is always accepted. Afterwards it is refused
		// unless bTenemosCarta finds a high enough card for the current round.
		if (CntJugCompa == 0) {
			EnviarcomandoBOT("CH,QUIERO");
			return;
		} else if (CntJugCompa == 1) {
		    if (bContrincantesGanaronPrimera()==true && bTenemosCarta(11,2)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    if (bTenemosCarta(10,2)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    EnviarcomandoBOT("CH,QUIERO");
		    return;
		} else if (CntJugCompa == 2) {
		    if (bContrincantesGanaronSegunda()==true && bTenemosCarta(11,3)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    if (bTenemosCarta(10,3)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    EnviarcomandoBOT("CH,QUIERO");
		    return;
		} else if (CntJugCompa == 3) {
		    if (bTenemosCarta(11,3)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    if (bTenemosCarta(10,3)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    EnviarcomandoBOT("CH,QUIERO");
		    return;
		}
	}
	
	// Jugar primera carta
	if (((iJugadorMano == 1) || (iJugadorMano == 2)) && (iManoActual== 1 && (bEnvidoJugado==false)) && (CntJugCompa == 0)) {
		if (bUserDijoToca==true) {
			EnviarcomandoBOT("CH,ENVIDO");
		   Log.i("BOTI","Usuario pidio que cante envido");
		   return;
		}
		// With both totals at 28 or less a card is played. Above that, envido is sung.
		if ( (TC_U <= 28) && (TC_C <= 28) ) {
			if (bUserDijoGrita==true) {
     			bUserDijoGrita=false;
				if (bTrucoCantado==false) {
					EnviarcomandoBOT("CH,TRUCO");
					return;
				} else if (bRetrucoHabilitado==true) { 
					EnviarcomandoBOT("CH,QUIERORETRUCO");
					return;
				} else if (bVale4Habilitado==true) {
					EnviarcomandoBOT("CH,VALE4");
					return;
				}
			}
			if (bUserDijoVoy==true) {
				bUserDijoVoy=false;
				EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
				return;
			}
			EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
			return;
		} else {
		  EnviarcomandoBOT("CH,ENVIDO");Log.i("BOTI","Canto envido porque tengo");return;
		}
	}

	if (((iJugadorMano == 1) || (iJugadorMano == 2)) && CntJugCompa == 0) {
		// When the human's first card beats both opponents, seat 2 throws its lowest card.
		if ( (PesoJugadaHumano[0] > PesoJugadaContrincanteD[0]) && 
			 (PesoJugadaHumano[0]> PesoJugadaContrincanteI[0]) &&
			 (bJugadorMano4PuedeGanar==false) ) {
			// como voy ganando le tiro la carta menor
			EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
			Log.i("BOTI","Juego menor carta porque humano hizo primera");
		    return;
		} else {
			if (bUserDijoGrita==true) {
			  bUserDijoGrita=false;
			  if (bTrucoCantado==false) {
			    EnviarcomandoBOT("CH,TRUCO");
			    return;
			  } else if (bRetrucoHabilitado==true) { 
				EnviarcomandoBOT("CH,QUIERORETRUCO");
				return;
			  } else if (bVale4Habilitado==true) {
				EnviarcomandoBOT("CH,VALE4");
				return;
			  }
			}
			// si no esta afuera, tengo que tirar una carta
			int MejorCarta;
			// Looks for the smallest card that beats the higher of the two opponents' first cards,
			// staying below 15 and skipping played (-1) slots. MejorCarta stays -1 when none
			// qualifies.
			if (CntJugMia > 0) {
			  // la carta mas chica que gana a las jugadas de los contrincantes
			  int menorcn = Math.max(PesoJugadaContrincanteI[0],PesoJugadaContrincanteD[0]);
			  MejorCarta = -1;
			  int MejorCartaPeso = 99;
			  for (int k = 0;k<=2;k++) {
			     if (PesoCompa[k] > menorcn && PesoCompa[k]<15 && PesoCompa[k]<MejorCartaPeso && PesoCompa[k]>-1) {  MejorCartaPeso = PesoCompa[k];MejorCarta = k; }
			  }
			} else {
			  MejorCarta = ElegirMenorCartaBOT();
			}
			// If bJugadorMano4PuedeGanar is true, neither branch runs and the method returns
			// without sending a command.
			if (MejorCarta != -1 && bJugadorMano4PuedeGanar==false) { // arriesgo la primera
				EnviarcomandoBOT("JU," + MejorCarta);
				Log.i("BOTI","hago primera");
			} else if (bJugadorMano4PuedeGanar==false) {
				EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
				Log.i("BOTI","Juego menor porque no gano");
			}
			return;
		}
	} else {
		// A flor bet by seat 2 keeps it from playing its first card through this branch.
		if (CntJugCompa==0 && !bCompaDisputaFLor) {
			if (bUserDijoVeni==true && bJugadorMano4PuedeGanar==false) {
				bUserDijoVeni=false;
				EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
				Log.i("BOTI","Juego menor carta porque humano dijo veni");
				return;
			} else if (bUserDijoVoy==true && bJugadorMano4PuedeGanar==false) {
				bUserDijoVoy=false;
				EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
				Log.i("BOTI","El usuario dijo que venia, hago primera");
				return;
			} else {
				if (bJugadorMano4PuedeGanar==false) {
				   int CartaElegida = ElegirCartaBuenaBOT(10,14);
					Log.i("BOTI","Usuario no dijo ni que vaya ni que venia");
					EnviarcomandoBOT("JU," + CartaElegida);
					return;
				}
			}
		} else if (CntJugCompa==1 && bJugadorMano4PuedeGanar==false) {
			
			// When everyone else has played twice and the human's second card beats both
			// opponents, seat 2 only needs its lowest card.
			if (CntJugMia==2 && CntJugContrincanteI==2 && CntJugContrincanteD==2) {
				if (PesoJugadaHumano[1] > Math.max(PesoJugadaContrincanteI[1],PesoJugadaContrincanteD[1])) {
					EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
					Log.i("BOTI","Jugamos a ganar segunda");
					return;
				}
			}

			if (bUserDijoVeni==true) {
					bUserDijoVeni=false;
					EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
					Log.i("BOTI","Juego menor carta porque humano dijo veni");
					return;
			} else if (bUserDijoVoy==true) {
					bUserDijoVoy=false;
					EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
					Log.i("BOTI","El usuario dijo que venia");
					return;
			} else {
				int CartaElegida = ElegirCartaBuenaBOT(10);
				Log.i("BOTI","Juego mi segunda carta, usuario no dijo ni voy ni veni");
				EnviarcomandoBOT("JU," + CartaElegida);
				return;
			}
		} else if (CntJugCompa == 2) {
			if (bUserDijoVeni==true) {
				bUserDijoVeni=false;
				EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
				Log.i("BOTI","Juego menor carta porque humano dijo veni");
				return;
		    } else if (bUserDijoVoy==true) {
				bUserDijoVoy=false;
				EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
				Log.i("BOTI","El usuario dijo que venia");
				return;
		   } else {
			   int CartaElegida = ElegirCartaBuenaBOT(10);
			   Log.i("BOTI","Juego mi tercera carta, usuario no dijo ni voy ni veni");
			   EnviarcomandoBOT("JU," + CartaElegida);
			   return;
		   }
		}
	}
	} // JugarBoti

	/**
	 * Picks the lowest card of seat 2 that beats both opponents' cards at index CntJugCompa and
	 * weighs at least PesoMin. If none qualifies, it falls back to the lowest card. The starting
	 * value 20 means weights of 20 or more are never picked here. PesoJugadaContrincanteI and
	 * PesoJugadaContrincanteD must have an entry at CntJugCompa.
	 */
	private int ElegirCartaBuenaBOT(int PesoMin) {
		int Cantidad = CntJugCompa;
		int MejorCarta = ElegirMenorCartaBOT();
		int MejorCartaPeso = 20;
		for (int k = 0;k<=2;k++) {
			if (PesoCompa[k] > PesoJugadaContrincanteI[Cantidad] && PesoCompa[k] > PesoJugadaContrincanteD[Cantidad] && PesoCompa[k]>=PesoMin && PesoCompa[k]>-1) { 
				if (PesoCompa[k]<MejorCartaPeso) { MejorCartaPeso = PesoCompa[k];MejorCarta= k; }
			}
		}
		return MejorCarta; 
	}
	
	/**
	 * Same as the one-argument version, but weights above PesoMax are also skipped.
	 */
	private int ElegirCartaBuenaBOT(int PesoMin,int PesoMax) {
		int Cantidad = CntJugCompa;
		int MejorCarta = ElegirMenorCartaBOT();
		int MejorCartaPeso = 20;
		for (int k = 0;k<=2;k++) {
			if (PesoCompa[k] > PesoJugadaContrincanteI[Cantidad] && PesoCompa[k] > PesoJugadaContrincanteD[Cantidad] && PesoCompa[k]>=PesoMin && PesoCompa[k]<=PesoMax && PesoCompa[k]>-1) { 
				if (PesoCompa[k]<MejorCartaPeso) { MejorCartaPeso = PesoCompa[k];MejorCarta= k; }
			}
		}
		return MejorCarta; 
	}
	
	/**
	 * A weight of -1 marks a played card. Returns -1 when all three are gone.
	 */
	private int ElegirMenorCartaBOT() {
		int MejorCartaPeso = 99;
		int MejorCarta = -1;
		for (int k = 0;k<=2;k++) {
			if (PesoCompa[k]<MejorCartaPeso && PesoCompa[k]>-1) {  MejorCartaPeso = PesoCompa[k];MejorCarta = k; }
		}
		return MejorCarta;
	}
	
	/**
	 * Strict comparison, so a tie counts as not won by the opponents.
	 */
	private boolean bContrincantesGanaronPrimera() {
		boolean bReturn = false;
		bReturn = Math.max(PesoJugadaContrincanteD[0],PesoJugadaContrincanteI[0]) > Math.max(PesoJugadaCompa[0],PesoJugadaHumano[0]);
		return bReturn;
	}
	
	private boolean bContrincantesGanaronSegunda() {
		boolean bReturn = false;
		bReturn = Math.max(PesoJugadaContrincanteD[1],PesoJugadaContrincanteI[1]) > Math.max(PesoJugadaCompa[1],PesoJugadaHumano[1]);
		return bReturn;
	}
	
	/**
	 * True when the best card still held or played in round NumeroJugada (1-based) by seat 2 or by
	 * the human reaches PesoCarta. Slots at -1 cannot win the max. Example: PesoCompa {-1,7,-1}
	 * with PesoJugadaCompa[1] 11 gives true for (11,2).
	 */
	private boolean bTenemosCarta(int PesoCarta,int NumeroJugada) {
		boolean bReturn = false;
		// Busco la mejor carta que me queda
		int misCartas = Math.max(PesoCompa[0], Math.max(PesoCompa[1],PesoCompa[2]));
		int misCartasT = Math.max(PesoJugadaCompa[NumeroJugada-1],misCartas);
		
		int humanosCartas = Math.max(PesoHumano[0], Math.max(PesoHumano[1],PesoHumano[2]));
		// Busco la mejor carta tirada
		int humanosCartasT = Math.max(PesoJugadaHumano[NumeroJugada-1],humanosCartas);
		
		bReturn = misCartasT >= PesoCarta || humanosCartasT >= PesoCarta;
		return bReturn;
	}

	/**
	 * bYaSali is true while the activity is paused and false once it resumes.
	 */
	@Override
	protected void onResume() { super.onResume(); bYaSali = false; }
	
	@Override
	protected void onPause() { super.onPause(); bYaSali = true; }
	@Override//-----------------------------------------------------------------
	protected void onStop() {//-----------------------------------------------------------------
		super.onStop();
	    //HAY TIMERS -> DETENERLOS----------------------
		HandlerJugadores.removeCallbacks(TimerParejas);
		HandlerEsperando.removeCallbacks(TimerEsperando);
		HandlerChequeando.removeCallbacks(TimerChequeando);
		HandlerOcupas.removeCallbacks(TimerOcupas);
		HandlerChat.removeCallbacks(TimerChat);
		HandlerBurbujas.removeCallbacks(TimerBurbujaMia);
		HandlerBurbujas.removeCallbacks(TimerBurbujaCompa);
		HandlerBurbujas.removeCallbacks(TimerBurbujaContD);
		HandlerBurbujas.removeCallbacks(TimerBurbujaContI);
		// Must be set before the Borrar calls: with bYaSali true BorrarMiCronometro keeps the
		// counter visible, and onRestart/CrearMiCronometroContinuar rely on that visible state and
		// its text.
		bYaSali = true;
		BorrarMiCronometro();
		BorrarCronometroCompa();
		BorrarCronometroContD();
		BorrarCronometroContI();
		
		//BORRAR DE LAMESA SI SALE
		if (!(bMesaLLena == true || bEntradaRechazada == true)) {
			// 298 is the response slot this command writes to.
			HttpEnviarComando sacar = new HttpEnviarComando(298);
			sacar.execute("https://truco-mesas.example/uruguay/server_mesas.php?id="+MiId+"&pos="+iPosicionJuego+"&nromesa="+imesa+"&comando=SALIR"+"&v=" + VERSIONCOM);
		}
		else {
			if (bAbandoneJuego == false) { //Salir temporalmente
				Enviarchat("*PAUSA*");
				//Grabar el momento de la pausa para el cronometro
				GrabarTimeCronometro();
			}
		}
	}
	@Override//-----------------------------------------------------------------
	protected void onDestroy() {//-----------------------------------------------------------------
		super.onDestroy();
	}
	@Override//-----------------------------------------------------------------
	protected void onRestart() {//-----------------------------------------------------------------
		super.onRestart();
		bYaSali = false;
		// Resume only a live match at a full table; otherwise the dialog closes the activity,
		// because MsgBox with a flag always ends in Cerrar or the interstitial.
		if (bMesaLLena == true && bPartidoterminado == false)	
		{
			RegistrarTimer();
			RegistrarTimerChat();
			if (((ImageView) findViewById(R.id.ivcronocompa)).getVisibility() == View.VISIBLE) CrearCronometroCompa();
			if (((ImageView) findViewById(R.id.ivcronoconti)).getVisibility() == View.VISIBLE) CrearCronometroContI();
			if (((ImageView) findViewById(R.id.ivcronocontd)).getVisibility() == View.VISIBLE) CrearCronometroContD();
			//El cronometro se creara continuo
			if (((ImageView) findViewById(R.id.ivcronomio)).getVisibility() == View.VISIBLE) CrearMiCronometroContinuar(ChequearTimeCronometro());
			Enviarchat("*VOLVI*");
		}
		else MsgBox("Elige o crea otra mesa para jugar", true);
	}
	@Override//-----------------------------------------------------------------------------
	public void onConfigurationChanged(Configuration newConfig){//-----------------------------------------------------------------------------
		super.onConfigurationChanged(newConfig);
	}
	//-------------------------------------------------------------------
	private void scaleContents(View rootView, View container) {//-----------------------------------------------------------------------------
		
		//Parametros de este celular
		double pxAncho = container.getWidth();
		double pxAlto = container.getHeight();
		
	    //Parametros de desarrollo
	    double targetpxAncho = rootView.getWidth();
	    double targetpxAlto = rootView.getHeight();
	    // The preference is stored as a string and must parse as an integer; 1 is normal size, 2
	    // enlarges, any other value shrinks.
	    int tamanobotones = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("tamanobotones", "1"));
	    
	    double widthRatio = pxAncho/targetpxAncho;
	    double heightRatio = ((double)iAltoDevicepx) / targetpxAlto;
	    
	    // Density bucket in dpi, e.g. density 3.0 gives 480.
	    int densityDpi = (int) (getResources().getDisplayMetrics().density * 160f);
	    int iBarra = getNavigationBarHeight();
	    // With a known device height the height ratio uses it; when the screen is shorter than the
	    // design, half the navigation bar is subtracted. Example: 1000 px device, 1080 px design,
	    // 120 px bar: 1000/1080 = 0.926 < 1, so (1000-60)/1080 = 0.870.
	    if( iAltoDevicepx > 1) {
	    	heightRatio = (double)iAltoDevicepx / (double)targetpxAlto;
		    if (heightRatio < 1.00) {
		    	heightRatio = (double) (iAltoDevicepx - (iBarra/2)) / targetpxAlto;
		    }
	    }
	    else {
	    	heightRatio = pxAlto/targetpxAlto;
	    }
	    //Llamada a escalar a todos los hijos
        scaleViewAndChildren(rootView, widthRatio, heightRatio, densityDpi, tamanobotones);		    	
	}
	// Scale the given view, its contents, and all of its children by the given factor.
    public static void scaleViewAndChildren(View root, double widthRatio, double heightRatio, int densityDpi, int tamanobotones) {//-----------------------------------------------------------------------------

        ViewGroup.LayoutParams l = root.getLayoutParams();
        //Si no hay dimensiones no escalar
        if (l.width != ViewGroup.LayoutParams.MATCH_PARENT && l.width != ViewGroup.LayoutParams.WRAP_CONTENT) l.width *= widthRatio;
        if (l.height != ViewGroup.LayoutParams.MATCH_PARENT && l.height != ViewGroup.LayoutParams.WRAP_CONTENT) l.height *= heightRatio;

        // If this is a MarginLayoutParam, handle the margins
        if (l instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) l;
            marginParams.leftMargin *= widthRatio;
            marginParams.rightMargin *= widthRatio;

            marginParams.topMargin *= heightRatio;
            marginParams.bottomMargin *= heightRatio;
        }

        // Set the padding of the view
        root.setPadding((int) (root.getPaddingLeft() * widthRatio),
                (int) (root.getPaddingTop() * heightRatio),
                (int) (root.getPaddingRight() * widthRatio),
                (int) (root.getPaddingBottom() * heightRatio));
        
        //Obtener posiciones actuales y modificarlas para setear
        float x = root.getX();
        x *= widthRatio;
        root.setX(x);        
        float y = root.getY();
        y *= heightRatio;
        root.setY(y);
        
        root.setLayoutParams(l);
        
        int factorReductor = (int) (180/densityDpi);
        
        if (root instanceof TextView) {
            TextView tv = (TextView) root;
            //Reduccion segun la densidad de pantalla
        	if (densityDpi >= 480) {
        		tv.setTextSize((float) (tv.getTextSize() * 0.24));
        	}
            else { 
            	if (densityDpi>=440) {
	                tv.setTextSize((float) (tv.getTextSize() * 0.3)); 
	            }
	            else { 
	            	if (densityDpi > 180) {
		                tv.setTextSize((float) (tv.getTextSize() * 0.4)); 
		            }
	            }
            }
            // Applied in pixels after the density step: 1 keeps the size, 2 multiplies by 1.25,
            // anything else by 0.75.
            if (tamanobotones == 1) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * 1f));
            else {
            	if (tamanobotones == 2) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * 1.25));
            	else tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * 0.75));
            }
        }
        // Depth-first over all descendants; scaling a tree a second time compounds every factor.
        if (root instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) root;
            for (int i = 0; i < groupView.getChildCount(); i++)
                scaleViewAndChildren(groupView.getChildAt(i), widthRatio, heightRatio, densityDpi, tamanobotones);
        }
    }
    //-------------------------------------------------------------------
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
    	return super.onCreateView(name, context, attrs);
    }
    //-------------------------------------------------------------------
	//DETECCION DE NAVIGATION BAR---------------------------------------
	//-------------------------------------------------------------------
	private int getNavigationBarHeight() {//-----------------------------------------------------------------------------
		int realHeight ;
	    // getRealMetrics needs API 17; below that, or when the real height is not larger, no
	    // navigation bar height is assumed and 0 is returned.
	    if (android.os.Build.VERSION.SDK_INT >= 17)
	    {
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        realHeight = metrics.heightPixels;
	        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
	        int realHeight2 = metrics.heightPixels;
	        // The real display height includes system decorations, so the difference is the
	        // navigation bar height.
	        if( realHeight2 > realHeight)return  realHeight2 - realHeight;
	    }
	    return 0;
	}	
	//-------------------------------------------------------------------
	//-------------------------------------------------------------------
	//FUNCIONES PROPIOS DEL JUEGO-----------------------------------------
	//-------------------------------------------------------------------
	@Override
	public void onBackPressed() {
		
		Boolean bCronoActivo = bCronoMetroMioActivo || bCronoMetroCompaActivo || bCronoMetroContDActivo || bCronoMetroContIActivo;
		
		String sPenalizado = "";
		// A penalty applies only at a full public table while holding cards, with no rejection
		// error and some turn clock running.
		if (bMesaLLena == true && bMesaPrivada == false && bTengoCartas == true && !bRechazoError && bCronoActivo == true) {
			bAbandoneJuego = true;;
			sPenalizado = " (Recibir\u00e1s una penalizaci&#243n)";
		}
		// While finishing or after the match is over, only a short notice is shown instead of the
		// dialog.
		if (isFinishing() == false && bPartidoterminado == false) {        
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(Html.fromHtml("&#191Quer&#233s abandonar la mesa del juego? " + sPenalizado)).setCancelable(false)
				   .setIcon(R.drawable.ic_action_warning)
			       .setPositiveButton("Abandonar", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
	
							Abandonar();
							
	        				// Without a loaded interstitial the activity closes directly.
	        				if (interstitial.isLoaded()) interstitial.show();
	        				else Cerrar();
	
			           }
			       })
				   .setNegativeButton(Html.fromHtml("&#161Seguir Jugando!").toString(), new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       });
			builder.create().show();
	    }
	    else {
	    	MensajeCorto("Saliendo...");
	    }
    	return;
	}
    //-------------------------------------------------------------------
	protected void onSaveInstanceState(Bundle oProximo) {//-----------------------------------------------------------------------------
	    super.onSaveInstanceState(oProximo);
		// Only the full-table flag survives recreation.
		oProximo.putBoolean("bMesaLLena", bMesaLLena);
	}
	
    //-------------------------------------------------------------------
    protected void onRestoreInstanceState(Bundle oAnterior) {//-----------------------------------------------------------------------------
    	super.onRestoreInstanceState(oAnterior);
    	bMesaLLena = oAnterior.getBoolean("bMesaLLena");
    }
    //-------------------------------------------------------------------
    private void GrabarTimeCronometro() {//-----------------------------------------------------------------------------
    	try {
			Long dSegundos = System.currentTimeMillis();
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong("inicronometro", dSegundos);
			// commit writes synchronously, so the timestamp is stored before onStop returns.
			editor.commit();
    	}
    	catch (Exception e) {}
    }
    //-------------------------------------------------------------------
    private int ChequearTimeCronometro() {//-----------------------------------------------------------------------------
		try {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// Defaults to now, so with no saved pause the elapsed time is 0.
			Long dsegundos = preferences.getLong("inicronometro", System.currentTimeMillis()); 
	    	
	        int s;
	        
	        // Milliseconds to whole seconds, truncated: 45,500 ms gives 45. A value beyond int
	        // range makes parseInt throw and the method returns 0; a clock set back gives a
	        // negative result.
	        s = Integer.parseInt(String.valueOf(((System.currentTimeMillis() - dsegundos)/1000)));

			return s;

		}
		catch (Exception e) {}
		return 0;
    }
    //-------------------------------------------------------------------
	//MESSAGEBOXS_-----------------------------------------------------
	//-------------------------------------------------------------------
	public AlertDialog MsgBox(String smensaje) {
		// Once stopped no dialog can be shown, so a short toast is used and null returned; callers
		// must accept a null dialog.
		if (bYaSali) {
			MensajeCorto(smensaje);
			return null;
		}
		else {//-----------------------------------------------------------------
			AlertDialog dialog = null;
			try {
				dialog =new AlertDialog.Builder(this)
				.setMessage(smensaje)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
				 	}
				}).show();
				return dialog;
			}
			catch (Exception e) {
				MensajeCorto(smensaje);
				return null;
			}
		}
	}
	//-------------------------------------------------------------------
	public AlertDialog MsgBox(String smensaje, Boolean bSalir) {
		// Both branches end by closing the activity, immediately when stopped or on Aceptar
		// otherwise.
		if (bYaSali) {
			MensajeCorto(smensaje);
    		if (interstitial.isLoaded()) interstitial.show();
			else {
				Cerrar();
			}
			return null;
		}
		else {//-----------------------------------------------------------------
			bSalir.booleanValue();
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setMessage(smensaje)
			.setCancelable(false)
			.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
    				if (interstitial.isLoaded()) interstitial.show();
    				else Cerrar();
			 	}
			})
			.show();
			return dialog;
		}
	}
	//-------------------------------------------------------------------
	public  AlertDialog MsgBoxSinSalida(String smensaje){
		if (bYaSali) {
			MensajeCorto(smensaje);
			return null;
		}
		else {
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setMessage(smensaje)
			.setCancelable(false)
			.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			})
			.show();
			return dialog;
		}
	}
	//-------------------------------------------------------------------
	public AlertDialog MsgBoxFinal(String smensaje){
		//MANDAR COMANDO
		EnviarcomandoRanking("ENDMATCH");
		if (bYaSali) {
			MensajeCorto(smensaje);
    		if (interstitial.isLoaded()) interstitial.show();
			else {
				Cerrar();
			}
			return null;
		}
		else {
			Drawable icono = getResources().getDrawable(R.drawable.ganador);
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle("Fin del partido")
			.setMessage(smensaje)
			.setCancelable(false)
			.setIcon(icono)
			.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

    				if (interstitial.isLoaded()) interstitial.show();
    				else Cerrar();
					
			 	}
			})
			.show();
			return dialog;
		}
	}
	//-------------------------------------------------------------------
	public AlertDialog MsgBoxFinalWIN(String smensaje){
		//MANDAR COMANDO
		if (iMeta == 20) {
			EnviarcomandoRanking("WIN20");
			if (iGeneroCompa == 2 && iMigenero == 2)smensaje = smensaje + "\nCada una obtiene 2 puntos para el ranking mensual";
			else smensaje = smensaje + "\nCada uno obtiene 2 puntos para el ranking mensual";
		}
		else if (iMeta == 30) {
			EnviarcomandoRanking("WIN30");
			if (iGeneroCompa == 2 && iMigenero == 2)smensaje = smensaje + "\nCada una obtiene 3 puntos para el ranking mensual";
			else smensaje = smensaje + "\nCada uno obtiene 3 puntos para el ranking mensual";
		}
		else if (iMeta == 40){
			EnviarcomandoRanking("WIN40");
			if (iGeneroCompa == 2 && iMigenero == 2)smensaje = smensaje + "\nCada una obtiene 4 puntos para el ranking mensual";
			else smensaje = smensaje + "\nCada uno obtiene 4 puntos para el ranking mensual";
		}
		if (bYaSali) {
			MensajeCorto(smensaje);
    		if (interstitial.isLoaded()) interstitial.show();
			else {
				Cerrar();
			}
			return null;
		}
		else {
			Drawable icono = getResources().getDrawable(R.drawable.ganador);
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle("Fin del partido")
			.setMessage(smensaje)
			.setCancelable(false)
			.setIcon(icono)
			.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					
    				if (interstitial.isLoaded()) interstitial.show();
    				else Cerrar();
    				
			 	}
			})
			.show();
			return dialog;
		}
	}
	//-------------------------------------------------------------------
    // Checks whether there is an active network connection.
    private boolean bHayInternet() {//-----------------------------------------------------------------------------
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as offline.
		return (networkInfo != null && networkInfo.isConnected());
    }
    private void RegistrarTimer() {//-----------------------------------------------------------------------------
    	HandlerJugadores.postDelayed(TimerParejas, 1000);	
    }
    private void RegistrarTimerChat() {//-----------------------------------------------------------------------------
    	HandlerChat.postDelayed(TimerChat, 2500);	
    	// Marks that the chat polling has been started.
    	bTimerChatCreado = true;
    }
    private void RegistrarTimerEsperando() {//-----------------------------------------------------------------------------
		// The view is cached before posting so the runnable has it when it first runs.
		tvesperando = (TextView) findViewById(R.id.tvesperandojugadores);
		HandlerEsperando.postDelayed(TimerEsperando, 500);
    }
    private void RegistrarTimerChequeando() {//-----------------------------------------------------------------------------
    	HandlerChequeando.postDelayed(TimerChequeando, 3000);
    }
    private void RegistrarTimerOcupas() {//-----------------------------------------------------------------------------
    	HandlerOcupas.postDelayed(TimerOcupas, 3000);
    }
    private void RegistrarTimerBurbujas(int iQBurbuja) {
    	//1 -> Mia
    	//2 -> Compa
    	//3 -> Cont. Der
    	//4 -> Cont. Izq
    	if (iQBurbuja == 1) {
    		// Removing first keeps at most one pending hide per bubble, so a new message restarts
    		// the 4 s countdown.
    		HandlerBurbujas.removeCallbacks(TimerBurbujaMia);
    		HandlerBurbujas.postDelayed(TimerBurbujaMia, 4000);
    	}
    	else if (iQBurbuja == 2) {
    		HandlerBurbujas.removeCallbacks(TimerBurbujaCompa);
    		HandlerBurbujas.postDelayed(TimerBurbujaCompa, 4000);
    	}
    	else if (iQBurbuja == 3) {
    		HandlerBurbujas.removeCallbacks(TimerBurbujaContD);
    		HandlerBurbujas.postDelayed(TimerBurbujaContD, 4000);
    	}
    	else if (iQBurbuja == 4) {
    		HandlerBurbujas.removeCallbacks(TimerBurbujaContI);
    		HandlerBurbujas.postDelayed(TimerBurbujaContI, 4000);
    	}
    }
    private void RegistrarTimerBurbujasCortito(int iQBurbuja) {
    	//1 -> Mia
    	//2 -> Compa
    	//3 -> Cont. Der
    	//4 -> Cont. Izq
    	if (iQBurbuja == 1) {
    		HandlerBurbujas.postDelayed(TimerBurbujaMia, 3000);
    	}
    	else if (iQBurbuja == 2) {
    		HandlerBurbujas.postDelayed(TimerBurbujaCompa, 3000);
    	}
    	else if (iQBurbuja == 3) {
    		HandlerBurbujas.postDelayed(TimerBurbujaContD, 3000);
    	}
    	else if (iQBurbuja == 4) {
    		HandlerBurbujas.postDelayed(TimerBurbujaContI, 3000);
    	}
    }
    //-------------------------------------------------------------------
    //CRONOMETROS__________________________________________________________
    //-------------------------------------------------------------------
	private void CrearMiCronometro() {
		// Only one turn clock runs at a time, so every running clock is cleared before this one
		// starts at 30 seconds.
		if (bPartidoterminado == true) return;
		//Primero borro el crono mio si esta andando
		if (bCronoMetroMioActivo == true) BorrarMiCronometro();
    	if (bCronoMetroContDActivo == true) BorrarCronometroContD();
    	if (bCronoMetroContIActivo == true) BorrarCronometroContI();
		if (bCronoMetroCompaActivo == true) BorrarCronometroCompa();
		bCronoMetroMioActivo = true;
		iMiTimeCronometro = 30;
		ImageView ivcrono = (ImageView) findViewById(R.id.ivcronomio);
		ivcrono.setVisibility(View.VISIBLE);
		TextView tvcrono2 = (TextView) findViewById(R.id.tvcontadorcronomio);
		tvcrono2.setText(String.valueOf(iMiTimeCronometro));
		tvcrono2.setVisibility(View.VISIBLE);
		tvcontador = (TextView) findViewById(R.id.tvcontadorcronomio);
		// The first tick is one second after the counter shows 30.
		HandlerMICronometro.postDelayed(updatemicronometro, 1000);
	}
	//-------------------------------------------------------------------
	private void CrearMiCronometroContinuar(int iSegundos) {
		if (bPartidoterminado == true) return;
		//Continua corriendo
		//Primero borro el crono mio si esta andando
		if (bCronoMetroMioActivo == true) BorrarMiCronometro();
    	if (bCronoMetroContDActivo == true) BorrarCronometroContD();
    	if (bCronoMetroContIActivo == true) BorrarCronometroContI();
		if (bCronoMetroCompaActivo == true) BorrarCronometroCompa();
		bCronoMetroMioActivo = true;
		ImageView ivcrono = (ImageView) findViewById(R.id.ivcronomio);
		ivcrono.setVisibility(View.VISIBLE);
		TextView tvcrono2 = (TextView) findViewById(R.id.tvcontadorcronomio);
		// The remaining seconds are read back from the counter text, which still holds the value
		// shown at pause because BorrarMiCronometro leaves the text untouched; it must parse as an
		// integer. Example: text 18, away 12 s gives 6; away 25 s gives -7.
		int iSegundosX= Integer.parseInt(tvcrono2.getText().toString());
		iMiTimeCronometro  = iSegundosX - iSegundos;
		// Time ran out while away: receiving is blocked and handlers are cleared before Abandonar,
		// then the match is marked over and the closing message ends the activity.
		if (iMiTimeCronometro < 0) {
			iMiTimeCronometro = 0;
			bBloqueoRecibir = true;
			BorrarHandlers();
			Abandonar();
			tvcrono2.setText(String.valueOf(iMiTimeCronometro));
			tvcrono2.setVisibility(View.VISIBLE);
			AbandonarDormido(true);
			bPartidoterminado = true;
			MsgBox("Tardaste demasiado tiempo en volver a la mesa...", true);
		}
		else {
			tvcrono2.setText(String.valueOf(iSegundosX - iSegundos));
			tvcrono2.setVisibility(View.VISIBLE);
			tvcontador = (TextView) findViewById(R.id.tvcontadorcronomio);
			HandlerMICronometro.postDelayed(updatemicronometro, 1000);
		}
	}
	//-------------------------------------------------------------------
	private void BorrarMiCronometro() {
		// Resets the start value but not the counter text, which CrearMiCronometroContinuar reads
		// back after a pause.
		iMiTimeCronometro = 30;
		ImageView ivcrono = (ImageView) findViewById(R.id.ivcronomio);
		TextView tvcrono2 = (TextView) findViewById(R.id.tvcontadorcronomio);
		// After onStop the views stay visible so onRestart can restore the clocks.
		if (bYaSali  == false) {
			tvcrono2.setVisibility(View.INVISIBLE);
			ivcrono.setVisibility(View.INVISIBLE);
		}
		HandlerMICronometro.removeCallbacks(updatemicronometro);
		bCronoMetroMioActivo = false;
	}

    /**
     * Stops every pending timer on the screen's handlers. All the handlers must already be
     * assigned, since five of them are used without a null check.
     */
    private void BorrarHandlers()
    {
    	HandlerJugadores.removeCallbacks(TimerParejas);
    	HandlerEsperando.removeCallbacks(TimerEsperando);
    	HandlerChequeando.removeCallbacks(TimerChequeando);
       	HandlerOcupas.removeCallbacks(TimerOcupas);
       	HandlerChat.removeCallbacks(TimerChat);
    	if (bCronoMetroMioActivo)
    		BorrarMiCronometro();

    	// With the bot driving, the partner clock is cleared even when its active flag is false.
    	if (bCronoMetroCompaActivo || bPilotoBOT)
    		BorrarCronometroCompa();

    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();

    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();
    }
    private void CrearCronometroCompa()
    {
    	// Once the match is over, no new countdown starts.
    	if (bPartidoterminado)
    		return;
    	//Primero borro los cronos que pudieran estar activos
    	if (bCronoMetroCompaActivo)
    		BorrarCronometroCompa();
    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();
    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();

    	// The bot is prepared only after the old clocks are cleared and before the new countdown
    	// is posted.
    	if (bPilotoBOT)    	
    			PrepararBOTI(false);

    	// The shown counter starts at 31. The first tick runs 1000 ms later.
    	iMiTimeCronometro = 31;
    	bCronoMetroCompaActivo = true;
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	tvContador.setText(String.valueOf(iMiTimeCronometro) );
    	// tvcontador always points at the counter of the clock started last.
    	tvcontador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	HandlerCronometroCompa.postDelayed(updatecronometrocompa, 1000);
    }

    /**
     * Same as the plain version, but it passes the envido case to the bot and marks the partner
     * clock as an envido clock.
     */
    private void CrearCronometroCompa(boolean bEnvido)
    {
    	if (bPartidoterminado)
    		return;
    	//Primero borro los cronos que pudieran estar activos
    	if (bCronoMetroCompaActivo)
    		BorrarCronometroCompa();
    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();
    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();

    	if (bPilotoBOT)    	
    		PrepararBOTI(bEnvido);

    	iMiTimeCronometro = 31;
    	bCronoMetroCompaActivo = true;
    	bCronoMetroCompaActivoEnvido = true;
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	tvContador.setText(String.valueOf(iMiTimeCronometro) );
    	tvcontador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	HandlerCronometroCompa.postDelayed(updatecronometrocompa, 1000);
    }
    /**
     * Clearing also resets the shared counter to 30 and drops the envido mark.
     */
    private void BorrarCronometroCompa()
    {
    	ImageView ivCrono = (ImageView) findViewById(R.id.ivcronocompa); 
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	// After bYaSali is set, the views keep their visibility, but the pending tick is still
    	// removed.
    	if (!bYaSali)
    	{
    		tvContador.setVisibility(View.INVISIBLE);
        	ivCrono.setVisibility(View.INVISIBLE);
    	}
    	HandlerCronometroCompa.removeCallbacks(updatecronometrocompa);
    	iMiTimeCronometro = 30;
    	bCronoMetroCompaActivo = false;
    	bCronoMetroCompaActivoEnvido = false;
    }

    /**
     * Starts the right opponent's clock after clearing the other two. The counter is shown from
     * 31, with the first tick after 1000 ms.
     */
    private void CrearCronometroContD()
    {
    	if (bPartidoterminado)
    		return;
    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();
    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();
    	if (bCronoMetroCompaActivo)
    		BorrarCronometroCompa();

    	iMiTimeCronometro = 31;
    	bCronoMetroContDActivo = true;
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocontd);
    	tvContador.setText(String.valueOf(iMiTimeCronometro) );
    	tvcontador = (TextView) findViewById(R.id.tvcontadorcronocontd);
    	HandlerCronometroContD.postDelayed(updatecronometrocontd, 1000);
    }
    /**
     * Same as clearing the partner clock, but for the right opponent's views and handler.
     */
    private void BorrarCronometroContD()
    {
    	ImageView ivCrono = (ImageView) findViewById(R.id.ivcronocontd); 
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocontd);
    	if (!bYaSali)
    	{
    		tvContador.setVisibility(View.INVISIBLE);
    		ivCrono.setVisibility(View.INVISIBLE);
    	}
    	HandlerCronometroContD.removeCallbacks(updatecronometrocontd);
    	iMiTimeCronometro = 30;
    	bCronoMetroContDActivo = false;
    }

    /**
     * Starts the left opponent's clock after clearing the other two. Here the active flag is set
     * before the counter, which is harmless because nothing in between reads it.
     */
    private void CrearCronometroContI()
    {
    	if (bPartidoterminado)
    		return;
    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();
    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();
    	if (bCronoMetroCompaActivo)
    		BorrarCronometroCompa();

    	bCronoMetroContIActivo = true;
    	iMiTimeCronometro = 31;
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronoconti);
    	tvContador.setText(String.valueOf(iMiTimeCronometro) );
    	tvcontador = (TextView) findViewById(R.id.tvcontadorcronoconti);
    	HandlerCronometroContI.postDelayed(updatecronometroconti, 1000);
    }
    /**
     * Same as clearing the partner clock, but for the left opponent's views and handler.
     */
    private void BorrarCronometroContI()
    {
    	ImageView ivCrono = (ImageView) findViewById(R.id.ivcronoconti); 
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronoconti);
    	if (!bYaSali)
    	{
    		tvContador.setVisibility(View.INVISIBLE);
    		ivCrono.setVisibility(View.INVISIBLE);
    	}
    	HandlerCronometroContI.removeCallbacks(updatecronometroconti);
    	iMiTimeCronometro = 30;
    	bCronoMetroContIActivo = false;
    }   

    /**
     * Shows a call in the player's own bubble. The number passed to RegistrarTimerBurbujas picks
     * the bubble: 1 is mine, 2 the partner's, 3 the right opponent's, 4 the left opponent's.
     */
    private void BurbujaMia(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobomio);
    	ivGlobo.setVisibility(View.VISIBLE);
    	ivGlobo.bringToFront();
    	TextView tvcantomio = (TextView) findViewById(R.id.tvcantomio);
    	tvcantomio.setVisibility(View.VISIBLE);
    	tvcantomio.setText(cant);
    	tvcantomio.bringToFront();
    	RegistrarTimerBurbujas(1);
    }
    private void BurbujaMiaChat(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobomio);
    	ivGlobo.setVisibility(View.VISIBLE);
    	ivGlobo.bringToFront();
    	TextView tvcantomio = (TextView) findViewById(R.id.tvcantomio);
    	tvcantomio.setVisibility(View.VISIBLE);
    	// Chat text is wrapped in quotes to set it apart from calls. For example, hola is shown as
    	// "hola".
    	tvcantomio.setText("\""+cant+"\"");
    	tvcantomio.bringToFront();
    	RegistrarTimerBurbujas(1);
    }
    /**
     * The partner bubble is shown without bringToFront, unlike the other three.
     */
    private void BurbujaCompa(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocompa);
    	ivGlobo.setVisibility(View.VISIBLE);
    	TextView tvcantocompa = (TextView) findViewById(R.id.tvcantocompa);
    	tvcantocompa.setVisibility(View.VISIBLE);
    	tvcantocompa.setText(cant);
    	RegistrarTimerBurbujas(2);
    }
    private void BurbujaCompaChat(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocompa);
    	ivGlobo.setVisibility(View.VISIBLE);
    	TextView tvcantocompa = (TextView) findViewById(R.id.tvcantocompa);
    	tvcantocompa.setVisibility(View.VISIBLE);
    	tvcantocompa.setText("\""+cant+"\"");
    	RegistrarTimerBurbujas(2);
    }

    private void BurbujaContrincanteD(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocontd);
       	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantocontd = (TextView) findViewById(R.id.tvcantocontd);
    	tvcantocontd.setVisibility(View.VISIBLE);
    	tvcantocontd.setText(cant);
    	tvcantocontd.bringToFront();
    	RegistrarTimerBurbujas(3);
    }
    private void BurbujaContrincanteDChat(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocontd);
       	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantocontd = (TextView) findViewById(R.id.tvcantocontd);
    	tvcantocontd.setVisibility(View.VISIBLE);
    	tvcantocontd.setText("\""+cant+"\"");
    	tvcantocontd.bringToFront();
    	RegistrarTimerBurbujas(3);
    }
    private void BurbujaContrincanteI(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivgloboconti);
    	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantoconti = (TextView) findViewById(R.id.tvcantoconti);
    	tvcantoconti.setVisibility(View.VISIBLE);
    	tvcantoconti.setText(cant);
    	tvcantoconti.bringToFront();
    	RegistrarTimerBurbujas(4);
    }
    private void BurbujaContrincanteIChat(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivgloboconti);
    	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantoconti = (TextView) findViewById(R.id.tvcantoconti);
    	tvcantoconti.setVisibility(View.VISIBLE);
    	tvcantoconti.setText("\""+cant+"\"");
    	tvcantoconti.bringToFront();
    	RegistrarTimerBurbujas(4);
    }

    //Burbuja con el temporizador cortito
    private void BurbujaContrincanteDCortito(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocontd);
       	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantocontd = (TextView) findViewById(R.id.tvcantocontd);
    	tvcantocontd.setVisibility(View.VISIBLE);
    	tvcantocontd.setText(cant);
    	tvcantocontd.bringToFront();
    	RegistrarTimerBurbujasCortito(3);
    }

    /**
     * Same bubble as BurbujaContrincanteI, but registered with the short timer.
     */
    private void BurbujaContrincanteICortito(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivgloboconti);
    	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantoconti = (TextView) findViewById(R.id.tvcantoconti);
    	tvcantoconti.setVisibility(View.VISIBLE);
    	tvcantoconti.setText(cant);
    	tvcantoconti.bringToFront();
    	RegistrarTimerBurbujasCortito(4);
    }
	
	/**
	 * Runs after each card is played. It decides who moves next and, once a trick is complete,
	 * which pair took it. iManoActual selects the trick: 1 is the first trick in play. At 2 and 3
	 * the previous trick is settled once all four counts reach 1 or 2. Any other value settles the
	 * third trick and closes the round. While a trick is still open, Posicion picks whose timer
	 * starts: 2 ContrincanteI, 3 the partner, 4 the human; other values start none.
	 */
	private void Analizarjugada(int Posicion) {
		// First trick: nothing is settled yet; only the next player's turn is set up.
		if(iManoActual==1){
			if(Posicion==2){
				// 2do jugador contrincante
				CrearCronometroContI();
				//tengo que deshabilitar los botones
				DeshabilitarBotones();
			}
			else if( Posicion==3){
				// 3er jugador, mi compañero
				CrearCronometroCompa();
				//tengo que deshabilitar los botones
				DeshabilitarBotones();
			}
			else if( Posicion==4){
				//es mi turno
				CrearMiCronometro();
				// Cards become clickable before the flor step, which may lock them again.
				bHabilitado=true;
				ivC1mia.setClickable(true);
				ivC2mia.setClickable(true);
				ivC3mia.setClickable(true);
				// When a truco already stands and retruco is enabled, retruco is offered at the
				// start of the human's turn. This runs before the flor step.
				if(bRetrucoHabilitado && bTrucoCantado ){
					if(bLayoutResize){
						ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
						btnretrucomesa.setEnabled(true);
					}else{
						Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
						btnretrucomesa.setEnabled(true);
						btnretrucomesa.bringToFront();
					}
					EstadoBotonMazo(true);
				}
				// Flor is sung on the human's behalf before a card can be played. It happens once
				// per round, because bFlorCantada is set right after.
				if(HayFlor(1)==true && bFlorCantada==false){
					//si tengo flor la tengo que cantar antes de bajar la carta
					BurbujaMia("Flor");
					Enviarcomando("CH,FLOR");
					SonidoMio("flor");
					bFlorCantadaMia=true;
					bFlorCantada=true;
					// Singing flor also marks the envido as played, so the envido, real envido and
					// falta envido buttons are not offered this round.
					bEnvidoJugado=true;
					//desactivo las cartas para que se canten las flores
					ivC1mia.setClickable(false);
					ivC2mia.setClickable(false);
					ivC3mia.setClickable(false);
					//si ningun otro jugador tiene flor ya puedo cantar truco y jugar
					if(HayFlor(2)==false && HayFlor(3)==false && HayFlor(4)==false && bTrucoCantado==false ){
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}
						// Reopens what the flor step locked, together with the truco and mazo
						// buttons.
						bHabilitado=true;
						EstadoBotonMazo(true);
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
					}
				}else {
					//si no hubo flor cambio el estado del boton de truco
					if(bTrucoCantado==false){
						//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}
						EstadoBotonMazo(true);
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
							EstadoBotonMazo(true);
						}else{//si esta habilitado el vale 4
							// Vale 4 reuses the retruco button. The Button layout relabels its
							// text; the ImageButton layout has no text, so it swaps the image and
							// stores "Vale 4" as tag and content description.
							if(bVale4Habilitado==true && bVale4Aceotado==false){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
									EstadoBotonMazo(true);
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
									EstadoBotonMazo(true);
								}
							}
						}
					}
				}
				// Envido bets are offered only in the first trick, when neither envido nor any
				// flor has been played.
				if(bEnvidoJugado==false && HayFlor(1)==false && bFlorCantada==false && iManoActual==1){
					//en la primera mano, sin envido jugado ni flor, se puede cantar envido
					EstadoBotonEnvido(true);
					EstadoBotonRealEnvido(true);
					EstadoBotonFaltaEnvido(true);
					EstadoBotonMazo(true);
				}else if(HayFlor(1)==false || bYaFueFlor==true || bJugueFlores==true){
					EstadoBotonMazo(true);
				}
			}
		}else if(iManoActual==2){
			// All four must have exactly one card down. Until then the trick is open and the else
			// branch below only passes the turn.
			if(CntJugContrincanteI==1 && CntJugContrincanteD==1 
					&& CntJugMia==1 && CntJugCompa==1){
				// Branches are tried in order and the first match wins. Clear single winners come
				// first, then the four-way tie, then partial ties. Reordering them changes which
				// tie rule applies when several conditions hold at once.
				if(PesoJugadaHumano[0]>PesoJugadaCompa[0] && 
						PesoJugadaHumano[0]>PesoJugadaContrincanteD[0]
								&& PesoJugadaHumano[0]>PesoJugadaContrincanteI[0]){
					//gana el humano...
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					// Tricks are counted per pair, so a win by either the human or the partner
					// adds to Nos.
					iManoGananaNos=iManoGananaNos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true && bVale4Aceotado==false){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}	
				}else if(PesoJugadaCompa[0]>PesoJugadaHumano[0] && 
						PesoJugadaCompa[0]>PesoJugadaContrincanteD[0] 
								&& PesoJugadaCompa[0]>PesoJugadaContrincanteI[0]){
					//gana mi compa
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroCompa();
					//tengo que deshabilitar los botones
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteD[0]>PesoJugadaHumano[0] && 
						PesoJugadaContrincanteD[0]>PesoJugadaCompa[0] 
								&& PesoJugadaContrincanteD[0]>PesoJugadaContrincanteI[0]){
					//gana pareja ellos.
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContD();
					//tengo que deshabilitar los botones
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteI[0]>PesoJugadaHumano[0] && 
						PesoJugadaContrincanteI[0]>PesoJugadaCompa[0] 
								&& PesoJugadaContrincanteI[0]>PesoJugadaContrincanteD[0]){
					//gana pareja ellos.
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					//tengo que deshabilitar los botones 
					DeshabilitarBotones();
				} else if(PesoJugadaHumano[0]==PesoJugadaContrincanteD[0] && 
						PesoJugadaHumano[0]==PesoJugadaContrincanteI[0] 
								&& PesoJugadaHumano[0]==PesoJugadaCompa[0]){
					//empataron todos
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					if(iJugadorMano==1){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true&& bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}	
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if(iJugadorMano==3){ 
						CrearCronometroCompa();
					}else{ 
						CrearCronometroContD();
					}
				} else if(PesoJugadaHumano[0]==PesoJugadaCompa[0] && 
						PesoJugadaHumano[0]==PesoJugadaContrincanteD[0] 
								&& PesoJugadaHumano[0]>PesoJugadaContrincanteI[0]){
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					// Human, partner and ContrincanteD tie above ContrincanteI. This is a
					// cross-pair tie, so both tallies go up; iJugadorMano 1 or 2 lets the human
					// play next.
					if(iJugadorMano<=2){//humano o contrincante izquierdo son mano
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}else if(iJugadorMano==3){//es el compa
						CrearCronometroCompa();
					}else if(iJugadorMano==4){//es el contrario
						CrearCronometroContD();
					}
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaContrincanteD[0]==PesoJugadaCompa[0] && 
								PesoJugadaContrincanteD[0]>PesoJugadaHumano[0]){
					// Partner and both opponents tie above the human. Both tallies go up, and the
					// leading seat picks the timer.
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					if(iJugadorMano==1){
						CrearCronometroContD();
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if(iJugadorMano==3){
						CrearCronometroCompa();
					}else{
						CrearCronometroContD();
					}
				}else if(PesoJugadaHumano[0]==PesoJugadaCompa[0] && 
						PesoJugadaHumano[0]==PesoJugadaContrincanteI[0]
								&& PesoJugadaHumano[0]>PesoJugadaContrincanteD[0]) {
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					if(iJugadorMano==1){//Si la mano es el humano
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}	
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if(iJugadorMano==3){
						CrearCronometroCompa();
					}else{
						CrearCronometroContD();
					}
				}else if(PesoJugadaHumano[0]==PesoJugadaCompa[0] && 
						PesoJugadaHumano[0]>PesoJugadaContrincanteD[0] 
								&& PesoJugadaHumano[0]>PesoJugadaContrincanteI[0]){
					// Human and partner tie above both opponents. A tie inside one pair is still
					// that pair's trick, so only Nos is credited. Example: 7 and 7 against 4 and 2
					// gives Nos +1 and leaves Ellos unchanged.
					iManoGananaNos=iManoGananaNos+1;
					// Buttons are cleared first. When the human leads, the calls below turn the
					// needed ones back on, so this call has to stay ahead of them.
					DeshabilitarBotones();
					if(iJugadorMano ==2 || iJugadorMano ==1){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}else if(iJugadorMano ==3 || iJugadorMano ==4){//si de arranque es Compa o el contrario derecho
						CrearCronometroCompa();
					}
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaContrincanteD[0]>PesoJugadaHumano[0] 
								&& PesoJugadaContrincanteD[0]>PesoJugadaCompa[0]){
					//gana pareja contraria
					iManoGananaEllos=iManoGananaEllos+1;
					// The opponents tie above us, so only Ellos is credited; iJugadorMano picks
					// which opponent's timer runs.
					if(iJugadorMano ==3){
						CrearCronometroContI();
					}else if(iJugadorMano ==1 || iJugadorMano ==4){
						CrearCronometroContD();
					}else if(iJugadorMano ==2){
						CrearCronometroContI();
					}
				}else if(PesoJugadaHumano[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaHumano[0]>PesoJugadaCompa[0] && iJugadorMano ==3){
					// Human ties ContrincanteI above the partner. Both pairs are credited and
					// ContrincanteI plays next; this branch and the next differ only in
					// iJugadorMano.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaHumano[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaHumano[0]>PesoJugadaCompa[0] 
								&& iJugadorMano ==2){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if((PesoJugadaHumano[0]==PesoJugadaContrincanteD[0] || 
						PesoJugadaHumano[0]==PesoJugadaContrincanteI[0]) 
								&& PesoJugadaHumano[0]>=PesoJugadaCompa[0] && bNosotrosMano==true) {
					// Human ties an opponent while our pair leads, so the human plays next.
					// Example: human 9, ContrincanteD 9, partner 6, bNosotrosMano true gives both
					// tallies 1 and starts the human's timer.
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					//habilito los botones para cantar truco
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true ){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaCompa[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==2 ){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContD();
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaHumano[0] && 
						PesoJugadaHumano[0]>PesoJugadaCompa[0] && iJugadorMano ==2 ){
					iManoGananaEllos=iManoGananaEllos+1;
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true ){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}
				}else if(PesoJugadaContrincanteI[0]==PesoJugadaHumano[0] && 
						PesoJugadaHumano[0]>PesoJugadaCompa[0] 
								&& iJugadorMano ==1 ){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& PesoJugadaCompa[0]>PesoJugadaContrincanteD[0]){
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					DeshabilitarBotones();
					// Partner and ContrincanteI tie above the rest. Both are credited, and the
					// partner plays next unless ContrincanteI leads.
					if(iJugadorMano ==1 || iJugadorMano ==4 || iJugadorMano ==3){
						CrearCronometroCompa();
					}else if(iJugadorMano ==2){
						CrearCronometroContI();
					}
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==3 ){
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==2 ){
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteD[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==1 ){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContD();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteD[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==3 ){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaHumano[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==2 ){
					//nosotros y ellos
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaHumano[0] && 
						PesoJugadaCompa[0]>PesoJugadaContrincanteD[0] 
								&& iJugadorMano ==1 ){
					//nosotros y ellos
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						// Here retruco is offered only while not yet accepted; otherwise the check
						// falls through to vale 4.
						if(bRetrucoHabilitado==true && bRetrucoAceptado==false){//el retruco esta habilitado y no aceptado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true && bVale4Aceotado==false){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaContrincanteD[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==2 ){
					//nosotros y ellos
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaHumano[0] && 
						PesoJugadaCompa[0]>PesoJugadaContrincanteD[0] 
								&& iJugadorMano ==3 ){
					//nosotros y ellos
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}
			}else{
				// Trick still open: pass the turn by Posicion, with the same mapping as in the
				// first trick.
				if(Posicion==2){
					// 2do jugador contrincante
					CrearCronometroContI();
					//tengo que deshabilitar los botones
					DeshabilitarBotones();
				}else if( Posicion==3){
					// 3er jugador, mi compañero
					CrearCronometroCompa();
					//tengo que deshabilitar los botones
					DeshabilitarBotones();
				}else if( Posicion==4){
					//Es mi turno
					CrearMiCronometro();
					// Human's turn in a later trick; the envido buttons are no longer offered
					// here.
					bHabilitado=true;
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}
				}
			}
		}else if(iManoActual==3){
			//numero de bloque que decidio la jugada, para el log
			int iReferenciaLogica=0;
			// All four have two cards down: settle trick two from index 1, then check whether the
			// round is over before anyone plays a third card.
			if(CntJugContrincanteI==2 && CntJugContrincanteD==2 
					&& CntJugMia==2 && CntJugCompa==2){
				if(PesoJugadaHumano[1]>PesoJugadaCompa[1] && 
						PesoJugadaHumano[1]>PesoJugadaContrincanteD[1]
								&& PesoJugadaHumano[1]>PesoJugadaContrincanteI[1]){
					//gano mi carta
					iReferenciaLogica=1;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true && bVale4Aceotado==false){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}	
				}else if(PesoJugadaCompa[1]==PesoJugadaHumano[1] && 
						PesoJugadaCompa[1]==PesoJugadaContrincanteD[1]
								&& PesoJugadaCompa[1]==PesoJugadaContrincanteI[1]){
					//empataron las segundas...
					iReferenciaLogica=2;
					// A four-way tie in trick two credits both pairs. Example: after a first trick
					// won by us (1 to 0) this gives 2 to 1, and the check below ends the round in
					// our favour.
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					//si jugador mano es el humano...
					if(iJugadorMano==1){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}	
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if(iJugadorMano==4){ 
						CrearCronometroContD();
					}else if(iJugadorMano==3){ 
						CrearCronometroCompa();
					}
				}else if(PesoJugadaCompa[1]>PesoJugadaHumano[1] && 
						PesoJugadaCompa[1]>PesoJugadaContrincanteD[1] 
								&& PesoJugadaCompa[1]>PesoJugadaContrincanteI[1]){
					//gano mi compa
					iReferenciaLogica=3;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaNos=iManoGananaNos+1;
					// Partner's win counts for our pair; the partner plays next and the human's
					// buttons go off.
					CrearCronometroCompa();
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteD[1]>PesoJugadaHumano[1] && 
						PesoJugadaContrincanteD[1]>PesoJugadaCompa[1] &&
								 PesoJugadaContrincanteD[1]>PesoJugadaContrincanteI[1]){
					iReferenciaLogica=4;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContD();
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteI[1]>PesoJugadaHumano[1] && 
						PesoJugadaContrincanteI[1]>PesoJugadaCompa[1] &&
						 PesoJugadaContrincanteI[1]>PesoJugadaContrincanteD[1]){
					iReferenciaLogica=5;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[1]==PesoJugadaContrincanteI[1] && 
						PesoJugadaCompa[1]>PesoJugadaHumano[1] 
								&& PesoJugadaCompa[1]>PesoJugadaContrincanteD[1] && iJugadorMano ==2 ){
					// Partner ties ContrincanteI with ContrincanteI leading: both are credited and
					// ContrincanteI plays next.
					iReferenciaLogica=6;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaHumano[1]==PesoJugadaCompa[1] && 
						PesoJugadaHumano[1]>PesoJugadaContrincanteD[1] 
								&& PesoJugadaHumano[1]>PesoJugadaContrincanteI[1]){
					//gana nuestra pareja
					iReferenciaLogica=7;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// A tie inside our pair is our trick, as in the first trick. iJugadorMano 3
					// or 4 gives the partner the turn and 1 or 2 gives it to the human.
					iManoGananaNos=iManoGananaNos+1;
					if(iJugadorMano ==3 || iJugadorMano ==4){
						CrearCronometroCompa();
					}
					if(iJugadorMano ==1 || iJugadorMano ==2){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}	
					}
				} else if(PesoJugadaContrincanteD[1]==PesoJugadaContrincanteI[1] && 
						PesoJugadaContrincanteD[1]>PesoJugadaHumano[1] 
								&& PesoJugadaContrincanteD[1]>PesoJugadaCompa[1]){
					//gana la pareja contraria
					iReferenciaLogica=8;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Opponents tie above us: only Ellos is credited. iJugadorMano 2 or 3 starts
					// ContrincanteI, and 1 or 4 starts ContrincanteD.
					iManoGananaEllos=iManoGananaEllos+1;
					if(iJugadorMano ==4){
						CrearCronometroContD();
					}else if(iJugadorMano ==3){//mano compa
						CrearCronometroContI();
					}else if(iJugadorMano ==2){
						CrearCronometroContI();
					}else if(iJugadorMano ==1){
						CrearCronometroContD();
					}
				}else if(PesoJugadaHumano[1]==PesoJugadaContrincanteD[1] && 
						PesoJugadaHumano[1]==PesoJugadaContrincanteI[1] && 
						     PesoJugadaHumano[1]>PesoJugadaCompa[1]){
					iReferenciaLogica=9;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Human ties both opponents above the partner: both tallies go up. Only
					// iJugadorMano 1 gives the human the turn and 4 gives it to ContrincanteD; the
					// outer else covers 2 and 3.
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					DeshabilitarBotones();
					if(iJugadorMano !=3 && iJugadorMano !=2){
						if(iJugadorMano ==1){
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							bHabilitado=true;
							CrearMiCronometro();
							EstadoBotonMazo(true);
							if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
								if(bLayoutResize==true){
									ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
									btntrucomesa.setEnabled(true);
								}else{
									Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
									btntrucomesa.setEnabled(true);
								}	
							}else{//el truco fue cantado
								if(bRetrucoHabilitado==true){//el retruco esta habilitado
									if(bLayoutResize==true){
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setEnabled(true);
									}else{
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}else{//si esta habilitado el vale 4
									if(bVale4Habilitado==true && bVale4Aceotado==false){
										if(bLayoutResize==false){
											Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
											btnretrucomesa.setText("Vale 4");
											btnretrucomesa.setEnabled(true);
											btnretrucomesa.bringToFront();
										}else{
											ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
											btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
											btnretrucomesa.setTag("Vale 4");
											btnretrucomesa.setContentDescription("vale 4");
											btnretrucomesa.setEnabled(true);
											btnretrucomesa.bringToFront();
										}
									}
								}
							}	
						}else if(iJugadorMano==4){ 
							CrearCronometroContD();
						}
					}else{
						CrearCronometroContI();
					}
				}else if((PesoJugadaHumano[1]==PesoJugadaContrincanteD[1] || 
						PesoJugadaHumano[1]==PesoJugadaContrincanteI[1]) && iJugadorMano ==1 ){
					// Human ties an opponent while leading: both tallies go up and the human plays
					// next.
					iReferenciaLogica=10;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true && bVale4Aceotado==false ){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}	
				}else if(PesoJugadaContrincanteI[1]==PesoJugadaHumano[1] 
						&& PesoJugadaContrincanteI[1]>PesoJugadaCompa[1] 
								&& PesoJugadaContrincanteI[1]>PesoJugadaContrincanteD[1]){
					iReferenciaLogica=11;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Human ties ContrincanteI above the others: both are credited. The human
					// plays next only when leading; otherwise ContrincanteI does.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					DeshabilitarBotones();
					if(iJugadorMano==1){//es el humano
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if((iJugadorMano==3) || (iJugadorMano==2)){//es el compa
						CrearCronometroContI();
					}else if(iJugadorMano==4){//es el contrario
						CrearCronometroContI();
					}
				}else if(PesoJugadaContrincanteI[1]==PesoJugadaContrincanteD[1] 
						&& PesoJugadaContrincanteI[1]>PesoJugadaCompa[1] 
								&& PesoJugadaContrincanteI[1]>PesoJugadaHumano[1]){
					iReferenciaLogica=12;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Opponents tie above us in trick two: only Ellos is credited.
					iManoGananaEllos=iManoGananaEllos+1;
					DeshabilitarBotones();
					if(iJugadorMano==1){
						CrearCronometroContD();
					}else if(iJugadorMano==2 || iJugadorMano==3){
						CrearCronometroContI();
					}else if(iJugadorMano==4){
						CrearCronometroContD();
					}
				} else if((PesoJugadaContrincanteD[1]==PesoJugadaHumano[1]
						|| PesoJugadaContrincanteD[1]==PesoJugadaCompa[1]) && bNosotrosMano==false){
					iReferenciaLogica=13;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// A cross-pair tie involving ContrincanteD while Ellos lead: both are credited
					// and ContrincanteD plays next.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContD();
					DeshabilitarBotones();
				}else if(PesoJugadaHumano[1]==PesoJugadaContrincanteD[1] 
						&& PesoJugadaHumano[1]>PesoJugadaContrincanteI[1]
								&& PesoJugadaHumano[1]>PesoJugadaCompa[1]){
					iReferenciaLogica=14;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Human ties ContrincanteD above the others: both are credited. The human
					// plays next unless ContrincanteD leads.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					DeshabilitarBotones();
					if((iJugadorMano ==1) || (iJugadorMano ==2) || (iJugadorMano ==3) ){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}else if(iJugadorMano ==4){
						CrearCronometroContD();
					}
				}
				else if((PesoJugadaContrincanteI[1]==PesoJugadaHumano[1] || 
						PesoJugadaContrincanteI[1]==PesoJugadaCompa[1]) && bNosotrosMano==false){
					iReferenciaLogica=15;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// A cross-pair tie involving ContrincanteI while Ellos lead: both are credited
					// and ContrincanteI plays next.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}
				else if((PesoJugadaCompa[1]==PesoJugadaContrincanteI[1] || 
						PesoJugadaCompa[1]==PesoJugadaContrincanteD[1]) && bNosotrosMano==true){
					iReferenciaLogica=16;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// A cross-pair tie involving the partner while we lead: both are credited and
					// the partner plays next.
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}
				else if(PesoJugadaCompa[1]==PesoJugadaHumano[1] 
						&& bNosotrosMano==true ){
					// Partner ties the human while we lead: both tallies go up either way.
					// iJugadorMano 2 hands play to the partner and 1 to the human.
					if(iJugadorMano ==2){
						iReferenciaLogica=17;
						EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
						iManoGananaNos=iManoGananaNos+1;
						iManoGananaEllos=iManoGananaEllos+1;
						CrearCronometroCompa();
						DeshabilitarBotones();
					}else if(iJugadorMano ==1){
						iReferenciaLogica=18;
						EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						iManoGananaNos=iManoGananaNos+1;
						iManoGananaEllos=iManoGananaEllos+1;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}
				}
				// The round ends after two tricks when one pair has 2 and the other fewer.
				// Example: a first trick won by us and a tied second gives 2 to 1, so the round is
				// ours. A tie followed by a tie gives 2 to 2, and play goes on to trick three.
				if(iManoGananaNos>=2 && iManoGananaEllos<2){
					MensajeLargo("Ronda ganada por Nosotros.");
					EscribirLog("GANNOS Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Cleared before scoring so that no card can be played between the decision
					// and the redeal.
					bHabilitado=false;
					// Checked from the highest bet down, so that when several accepted flags are
					// true the highest bet decides. Example: truco and retruco both accepted
					// scores 3.
					if(bVale4Aceotado==true){
						SumarPuntosNOS(4);
					}else if(bRetrucoAceptado==true){
						SumarPuntosNOS(3);
					}else if(bTrucoAceptado==true){
						SumarPuntosNOS(2);
					}else {
						SumarPuntosNOS(1);	
					}
					EsperaryRepartir();
				}else if(iManoGananaEllos>=2 && iManoGananaNos<2){
					MensajeLargo("Ronda ganada por Ellos.");
					EscribirLog("GANELLOS Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					bHabilitado=false;
					if(bVale4Aceotado==true){
						SumarPuntosEllos(4);
					}else if(bRetrucoAceptado==true){
						SumarPuntosEllos(3);
					}else if(bTrucoAceptado==true){
						SumarPuntosEllos(2);
					}else {
						SumarPuntosEllos(1);	
					}
					EsperaryRepartir();
				}
			}else if( Posicion==2){
				// The Posicion chain hangs off the count check, so it runs only while the four
				// counts are not all 2.
				CrearCronometroContI();
				DeshabilitarBotones();
			}else if(Posicion==3){
				CrearCronometroCompa();
				DeshabilitarBotones();
			}else if( Posicion==4){
				//Es mi turno
				CrearMiCronometro();
				bHabilitado=true;
				ivC1mia.setClickable(true);
				ivC2mia.setClickable(true);
				ivC3mia.setClickable(true);
				EstadoBotonMazo(true);
				if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
					if(bLayoutResize==true){
						ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
						btntrucomesa.setEnabled(true);
					}else{
						Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
						btntrucomesa.setEnabled(true);
					}	
				}else{//el truco fue cantado
					if(bRetrucoHabilitado==true){//el retruco esta habilitado
						if(bLayoutResize==true){
							ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
							btnretrucomesa.setEnabled(true);
						}else{
							Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
							btnretrucomesa.setEnabled(true);
							btnretrucomesa.bringToFront();
						}
					}else{//si esta habilitado el vale 4
						if(bVale4Habilitado==true && bVale4Aceotado==false){
							if(bLayoutResize==false){
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setText("Vale 4");
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}else{
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
								btnretrucomesa.setTag("Vale 4");
								btnretrucomesa.setContentDescription("vale 4");
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}
					}
				}
			}
		}else{
			//tercera carta...
			if(CntJugContrincanteI==3 && CntJugContrincanteD==3 
					&& CntJugMia==3 && CntJugCompa==3){
				// Trick three only updates the tallies. No timer is started here; the checks below
				// score the round.
				if(PesoJugadaHumano[2]>PesoJugadaCompa[2] && 
						PesoJugadaHumano[2]>PesoJugadaContrincanteD[2]
								&& PesoJugadaHumano[2]>PesoJugadaContrincanteI[2]){
					//gano mi carta
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaCompa[2]>PesoJugadaHumano[2] && 
						PesoJugadaCompa[2]>PesoJugadaContrincanteD[2] 
								&& PesoJugadaCompa[2]>PesoJugadaContrincanteI[2]){
					//gano mi compa
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaContrincanteD[2]>PesoJugadaHumano[2] 
						&& PesoJugadaContrincanteD[2]>PesoJugadaCompa[2] &&
								 PesoJugadaContrincanteD[2]>PesoJugadaContrincanteI[2]){
					iManoGananaEllos=iManoGananaEllos+1;
				}else if(PesoJugadaContrincanteI[2]>PesoJugadaHumano[2] && 
						PesoJugadaContrincanteI[2]>PesoJugadaCompa[2] && 
						      PesoJugadaContrincanteI[2]>PesoJugadaContrincanteD[2]){
					iManoGananaEllos=iManoGananaEllos+1;
				}else if(PesoJugadaContrincanteI[2]==PesoJugadaHumano[2] 
						&& PesoJugadaContrincanteI[2]==PesoJugadaCompa[2] && 
						 PesoJugadaContrincanteI[2]==PesoJugadaContrincanteD[2]){
					// All four equal in trick three credits both pairs. After two earlier ties
					// this produces the 3 to 3 case below.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaHumano[2]==PesoJugadaCompa[2] && 
						PesoJugadaHumano[2]>PesoJugadaContrincanteD[2] 
								&& PesoJugadaHumano[2]>PesoJugadaContrincanteI[2]){
					// A tie inside our pair is our trick only.
					iManoGananaNos=iManoGananaNos+1;
				} else if(PesoJugadaContrincanteD[2]==PesoJugadaContrincanteI[2] && 
						PesoJugadaContrincanteD[2]>PesoJugadaHumano[2] 
								&& PesoJugadaContrincanteD[2]>PesoJugadaCompa[2]){
					//gana la pareja contraria
					iManoGananaEllos=iManoGananaEllos+1;
				}else if((PesoJugadaHumano[2]==PesoJugadaContrincanteD[2]
						|| PesoJugadaHumano[2]==PesoJugadaContrincanteI[2]) && bNosotrosMano==true){
					// Cross-pair ties in trick three go to the leading side, chosen by
					// bNosotrosMano.
					iManoGananaNos=iManoGananaNos+1;
				}else if((PesoJugadaContrincanteD[2]==PesoJugadaHumano[2]
						|| PesoJugadaContrincanteD[2]==PesoJugadaCompa[2]) && bNosotrosMano==false){
					iManoGananaEllos=iManoGananaEllos+1;
				}else if((PesoJugadaContrincanteI[2]==PesoJugadaHumano[2] 
						|| PesoJugadaContrincanteI[2]==PesoJugadaCompa[2]) && bNosotrosMano==false){
					iManoGananaEllos=iManoGananaEllos+1;
				}else if((PesoJugadaCompa[2]==PesoJugadaContrincanteI[2] 
						|| PesoJugadaCompa[2]==PesoJugadaContrincanteD[2]) && bNosotrosMano==true){
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaCompa[2]==PesoJugadaHumano[2] 
						&& bNosotrosMano==true && iJugadorMano ==2){
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaCompa[2]==PesoJugadaHumano[2] 
						&& bNosotrosMano==true && iJugadorMano ==1){
					iManoGananaNos=iManoGananaNos+1;
				}
			}
			// These checks run on every call during the third trick, not only after all four cards
			// are down. The tallies change only in the block above.
			if(iManoGananaNos>=2 && iManoGananaEllos<2){
				MensajeCorto("Ronda ganada por Nosotros.");
				bHabilitado=false;
				if(bVale4Aceotado==true){
					SumarPuntosNOS(4);
				}else if(bRetrucoAceptado==true){
					SumarPuntosNOS(3);
				}else if(bTrucoAceptado==true){
					SumarPuntosNOS(2);
				}else {
					SumarPuntosNOS(1);	
				}
				EsperaryRepartir();
			}else if(iManoGananaEllos>=2 && iManoGananaNos<2){
				MensajeCorto("Ronda ganada por Ellos.");
				bHabilitado=false;
				if(bVale4Aceotado==true){
					SumarPuntosEllos(4);
				}else if(bRetrucoAceptado==true){
					SumarPuntosEllos(3);
				}else if(bTrucoAceptado==true){
					SumarPuntosEllos(2);
				}else {
					SumarPuntosEllos(1);	
				}
				EsperaryRepartir();
			}else if(iManoGananaNos==3 && iManoGananaEllos<3){
				MensajeCorto("Ronda ganada por Nosotros.");
				bHabilitado=false;
				if(bVale4Aceotado==true){
					SumarPuntosNOS(4);
				}else if(bRetrucoAceptado==true){
					SumarPuntosNOS(3);
				}else if(bTrucoAceptado==true){
					SumarPuntosNOS(2);
				}else {
					SumarPuntosNOS(1);	
				}
				EsperaryRepartir();
			}else if(iManoGananaEllos==3 && iManoGananaNos<3){
				MensajeCorto("Ronda ganada por Ellos.");
				bHabilitado=false;
				if(bVale4Aceotado==true){
					SumarPuntosEllos(4);
				}else if(bRetrucoAceptado==true){
					SumarPuntosEllos(3);
				}else if(bTrucoAceptado==true){
					SumarPuntosEllos(2);
				}else {
					SumarPuntosEllos(1);	
				}
				EsperaryRepartir();
			}else if(iManoGananaEllos>=3 && iManoGananaNos>=3){
				//empate en todas las manos: gana la pareja del jugador mano
				if(iJugadorMano==1 || iJugadorMano==3){
					MensajeCorto("Ronda ganada por Nosotros.");
					bHabilitado=false;
					if(bVale4Aceotado==true){
						SumarPuntosNOS(4);
					}else if(bRetrucoAceptado==true){
						SumarPuntosNOS(3);
					}else if(bTrucoAceptado==true){
						SumarPuntosNOS(2);
					}else {
						SumarPuntosNOS(1);	
					}
					EsperaryRepartir();
				}else {
					MensajeCorto("Ronda ganada por Ellos.");
					bHabilitado=false;
					if(bVale4Aceotado==true){
						SumarPuntosEllos(4);
					}else if(bRetrucoAceptado==true){
						SumarPuntosEllos(3);
					}else if(bTrucoAceptado==true){
						SumarPuntosEllos(2);
					}else {
						SumarPuntosEllos(1);	
					}
					EsperaryRepartir();
				}	
			}
		}
	}

    // Compares the cards played in the current hand, hands the turn to the next player
    // and settles the round once one side has won it.
    private void
    AnalizarMIjugada() {
        // Dispatch by hand. Case 1 compares no weights and only passes the turn. Case 2 compares
        // slot 0 once every counter is 1, case 3 compares slot 1 once every counter is 2, and the
        // default compares slot 2 once every counter is 3.
        switch (iManoActual) {

            case 1:
                // The next timer goes to whichever player still has zero cards played.
                // DeshabilitarBotones follows each timer so that the human cannot act during
                // another player's turn.
                if (CntJugCompa == 1 && CntJugContrincanteI == 1 && CntJugMia == 1 && CntJugContrincanteD == 0) {
                    CrearCronometroContD();
                    DeshabilitarBotones();
                } else {
                    if (CntJugCompa == 1 && CntJugContrincanteD == 1 && CntJugMia == 1 && CntJugContrincanteI == 0) {
                        CrearCronometroContI();
                        DeshabilitarBotones();
                    } else {
                        if (CntJugContrincanteI == 1 && CntJugContrincanteD == 1 && CntJugMia == 1 && CntJugCompa == 0) {
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (CntJugContrincanteD == 0 && CntJugCompa == 0) {
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else {
                            // Only ContrincanteI is left to play, so its timer starts.
                            if (CntJugContrincanteD == 1 && CntJugCompa == 1) {
                                CrearCronometroContI();
                                DeshabilitarBotones();
                            } else if (CntJugContrincanteI == 1 && CntJugCompa == 1) {
                                CrearCronometroContD();
                                DeshabilitarBotones();
                            } else if (CntJugContrincanteD == 0) {
                                CrearCronometroContD();
                                DeshabilitarBotones();
                            }

                        }
                    }
                }
                break;
            case 2:
                // Weights are read only after all four players have played exactly one card, so
                // every slot 0 being compared belongs to this hand.
                if (CntJugContrincanteI == 1 && CntJugContrincanteD == 1 && CntJugMia == 1 && CntJugCompa == 1) {
                    // The human alone has the highest card. Our side takes the hand and the human
                    // leads, so the cards, the turn timer, the mazo button and the next bet button
                    // are all enabled.
                    if (PesoJugadaHumano[0] > PesoJugadaCompa[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteI[0]) {
                        ivC1mia.setClickable(true);
                        ivC2mia.setClickable(true);
                        ivC3mia.setClickable(true);
                        bHabilitado = true;
                        iManoGananaNos++;

                        CrearMiCronometro();
                        EstadoBotonMazo(true);
                        // Bet button ladder. Truco is offered while it has not been called,
                        // retruco next while it is enabled, and vale 4 last while it is enabled
                        // and not yet accepted. Only one button is enabled per turn.
                        if (bTrucoCantado == false) {
                            if (bLayoutResize == true) {
                                // findViewById returns the type the variable asks for. If
                                // bLayoutResize does not match the inflated layout, this line
                                // fails with a ClassCastException.
                                ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                ibtnTrucoMiMano.setEnabled(true);
                            } else {
                                Button bTruco = findViewById(R.id.btntrucomesa);
                                bTruco.setEnabled(true);
                            }
                        } else if (bRetrucoHabilitado == true) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                ibtnRetrucoMiMano.setEnabled(true);

                            } else {
                                Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                btnRetruco.setEnabled(true);
                                btnRetruco.bringToFront();
                            }
                        } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                ibtnRetrucoMiMano.setTag("Vale 4");
                                ibtnRetrucoMiMano.setContentDescription("vale 4");
                                ibtnRetrucoMiMano.setEnabled(true);
                                ibtnRetrucoMiMano.bringToFront();
                            } else {
                                Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                btnRetruco.setText("Vale 4");
                                btnRetruco.setEnabled(true);
                                btnRetruco.bringToFront();
                            }
                        }
                    } else {
                        // Order matters in this chain, because the first matching condition wins.
                        // Strict single winners are tested first, then ties. Moving a tie test
                        // above them would change who scores and who leads.
                        if (PesoJugadaCompa[0] > PesoJugadaHumano[0] && PesoJugadaCompa[0] > PesoJugadaContrincanteD[0] && PesoJugadaCompa[0] > PesoJugadaContrincanteI[0]) {
                            iManoGananaNos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteD[0] > PesoJugadaCompa[0] && PesoJugadaContrincanteD[0] > PesoJugadaContrincanteI[0]) {
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteI[0] > PesoJugadaCompa[0] && PesoJugadaContrincanteI[0] > PesoJugadaContrincanteD[0]) {
                            iManoGananaEllos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if (PesoJugadaHumano[0] == PesoJugadaCompa[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteI[0]) {
                            iManoGananaNos++;
                            DeshabilitarBotones();
                            int iCulo = iJugadorMano;
                            if (iCulo == 2 || iCulo == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;
                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            } else if (iCulo == 4) {
                                CrearCronometroCompa();
                            }
                        } else if (PesoJugadaContrincanteD[0] == PesoJugadaContrincanteI[0] && PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteD[0] > PesoJugadaCompa[0]) {
                            iManoGananaEllos++;
                            int iCulo2 = iJugadorMano;
                            if (iCulo2 == 3) {
                                CrearCronometroContI();

                            } else if (iCulo2 == 1) {
                                CrearCronometroContD();

                            } else if (iCulo2 == 4) {
                                CrearCronometroContD();

                            }
                        } else if (PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] == PesoJugadaContrincanteI[0] && PesoJugadaHumano[0] == PesoJugadaCompa[0]) {
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            int iCulo3 = iJugadorMano;
                            if (iCulo3 == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;
                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            } else if (iCulo3 == 2) {
                                CrearCronometroContI();

                            } else if (iCulo3 == 3) {
                                CrearCronometroCompa();

                            } else {
                                CrearCronometroContD();
                            }
                        } else if (PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] && PesoJugadaCompa[0] == PesoJugadaContrincanteI[0] && PesoJugadaCompa[0] > PesoJugadaHumano[0]) {
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            int iAux = iJugadorMano;
                            if (iAux == 4) {
                                CrearCronometroCompa();
                            }
                        } else if (PesoJugadaContrincanteD[0] == PesoJugadaContrincanteI[0] && PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteD[0] > PesoJugadaCompa[0]) {
                            iManoGananaEllos++;
                            int iEstasMano = iJugadorMano;
                            if (iEstasMano == 4) {
                                CrearCronometroContD();
                            }
                        } else if ((PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] || PesoJugadaHumano[0] == PesoJugadaContrincanteI[0]) && bNosotrosMano == true) {
                            ivC1mia.setClickable(true);
                            ivC2mia.setClickable(true);
                            ivC3mia.setClickable(true);
                            bHabilitado = true;
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearMiCronometro();
                            EstadoBotonMazo(true);
                            if (bTrucoCantado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                    ibtnTrucoMiMano.setEnabled(true);
                                } else {
                                    Button bTruco = findViewById(R.id.btntrucomesa);
                                    bTruco.setEnabled(true);
                                }
                            } else if (bRetrucoHabilitado == true) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setEnabled(true);

                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                    ibtnRetrucoMiMano.setTag("Vale 4");
                                    ibtnRetrucoMiMano.setContentDescription("vale 4");
                                    ibtnRetrucoMiMano.setEnabled(true);
                                    ibtnRetrucoMiMano.bringToFront();
                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setText("Vale 4");
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            }
                        } else if (PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteD[0] > PesoJugadaCompa[0] && PesoJugadaContrincanteD[0] > PesoJugadaContrincanteI[0]) {
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] == PesoJugadaHumano[0] && PesoJugadaContrincanteI[0] > PesoJugadaCompa[0] && PesoJugadaContrincanteI[0] > PesoJugadaContrincanteD[0] && iJugadorMano == 4) {
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] == PesoJugadaCompa[0] && PesoJugadaContrincanteD[0] == PesoJugadaCompa[0] && PesoJugadaCompa[0] > PesoJugadaHumano[0] && iJugadorMano == 4) {
                            CrearCronometroContD();
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            DeshabilitarBotones();
                        } else if (PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteI[0] && PesoJugadaHumano[0] >= PesoJugadaCompa[0] && iJugadorMano == 4) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] == PesoJugadaCompa[0] && iJugadorMano == 4) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] == PesoJugadaHumano[0] && PesoJugadaContrincanteI[0] == PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] > PesoJugadaCompa[0] && iJugadorMano == 4) {
                            CrearCronometroContD();
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            DeshabilitarBotones();
                        } else if ((PesoJugadaContrincanteI[0] == PesoJugadaHumano[0] || PesoJugadaContrincanteI[0] == PesoJugadaCompa[0]) && bNosotrosMano == false && PesoJugadaContrincanteI[0] > PesoJugadaCompa[0]) {
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if ((PesoJugadaCompa[0] == PesoJugadaContrincanteI[0] || PesoJugadaCompa[0] == PesoJugadaContrincanteD[0]) && bNosotrosMano == true) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[0] == PesoJugadaHumano[0] && iJugadorMano == 2) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[0] == PesoJugadaContrincanteD[0] && PesoJugadaCompa[0] > PesoJugadaContrincanteI[0] && PesoJugadaCompa[0] > PesoJugadaHumano[0] && iJugadorMano == 4) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteD[0] == PesoJugadaHumano[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteI[0] && PesoJugadaHumano[0] > PesoJugadaCompa[0] && iJugadorMano == 4) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[0] == PesoJugadaHumano[0] && iJugadorMano == 1) {
                            ivC1mia.setClickable(true);
                            ivC2mia.setClickable(true);
                            ivC3mia.setClickable(true);
                            bHabilitado = true;
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearMiCronometro();
                            EstadoBotonMazo(true);
                            if (bTrucoCantado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                    ibtnTrucoMiMano.setEnabled(true);
                                } else {
                                    Button bTruco = findViewById(R.id.btntrucomesa);
                                    bTruco.setEnabled(true);
                                }
                            } else if (bRetrucoHabilitado == true) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setEnabled(true);

                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                    ibtnRetrucoMiMano.setTag("Vale 4");
                                    ibtnRetrucoMiMano.setContentDescription("vale 4");
                                    ibtnRetrucoMiMano.setEnabled(true);
                                    ibtnRetrucoMiMano.bringToFront();
                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setText("Vale 4");
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            }
                        } else if (PesoJugadaContrincanteD[0] == PesoJugadaContrincanteI[0] && PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && iJugadorMano == 4) {
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        }

                    }


                } else {
                    // Not all four have played their first card. The turn moves on here only if
                    // ContrincanteD's counter is already 1; any other state schedules nothing.
                    if (CntJugContrincanteD == 1) {
                        CrearCronometroContD();
                        DeshabilitarBotones();
                    }
                }
                // No round settlement in case 2. After one hand each counter is at most 1, so
                // neither side can have reached 2.
                break;
            case 3:
                // Second-hand comparison, run only when every player has played exactly two cards,
                // so slot 1 is filled for all four.
                if (CntJugContrincanteI == 2 && CntJugContrincanteD == 2 && CntJugMia == 2 && CntJugCompa == 2) {
                    if (PesoJugadaHumano[1] > PesoJugadaCompa[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteD[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteI[1]) {
                        // The number appended to each log line in this chain identifies which
                        // branch ran: 1 for the human's outright win up to 19 for the last tie
                        // rule.
                        EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 1);
                        bHabilitado = true;
                        ivC1mia.setClickable(true);
                        ivC2mia.setClickable(true);
                        ivC3mia.setClickable(true);
                        iManoGananaNos++;
                        CrearMiCronometro();
                        EstadoBotonMazo(true);
                        if (bTrucoCantado == false) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                ibtnTrucoMiMano.setEnabled(true);
                            } else {
                                Button bTruco = findViewById(R.id.btntrucomesa);
                                bTruco.setEnabled(true);
                            }
                        } else if (bRetrucoHabilitado == true) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                ibtnRetrucoMiMano.setEnabled(true);

                            } else {
                                Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                btnRetruco.setEnabled(true);
                                btnRetruco.bringToFront();
                            }
                        } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                ibtnRetrucoMiMano.setTag("Vale 4");
                                ibtnRetrucoMiMano.setContentDescription("vale 4");
                                ibtnRetrucoMiMano.setEnabled(true);
                                ibtnRetrucoMiMano.bringToFront();
                            } else {
                                Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                btnRetruco.setText("Vale 4");
                                btnRetruco.setEnabled(true);
                                btnRetruco.bringToFront();
                            }
                        }
                    } else {
                        // All four second cards are equal, so the hand counts for both sides. Only
                        // iJugadorMano 1 hands the turn back to the human; other values start no
                        // timer here.
                        if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && PesoJugadaCompa[1] == PesoJugadaContrincanteD[1] && PesoJugadaCompa[1] == PesoJugadaContrincanteI[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 2);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            if (iJugadorMano == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;
                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            }
                        } else if (PesoJugadaCompa[1] > PesoJugadaHumano[1] && PesoJugadaCompa[1] > PesoJugadaContrincanteD[1] && PesoJugadaCompa[1] > PesoJugadaContrincanteI[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 3);
                            iManoGananaNos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();


                        } else if (PesoJugadaContrincanteD[1] > PesoJugadaHumano[1] && PesoJugadaContrincanteD[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteD[1] > PesoJugadaContrincanteI[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 4);
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[1] > PesoJugadaHumano[1] && PesoJugadaContrincanteI[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteI[1] > PesoJugadaContrincanteD[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 5);
                            iManoGananaEllos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[1] == PesoJugadaContrincanteD[1] && PesoJugadaContrincanteI[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteI[1] > PesoJugadaHumano[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 6);
                            iManoGananaEllos++;
                            DeshabilitarBotones();
                            int iCulo = iJugadorMano;
                            if (iCulo == 1) {
                                CrearCronometroContD();
                            } else if (iCulo == 2 || iCulo == 3) {
                                CrearCronometroContI();
                            } else if (iCulo == 4) {
                                CrearCronometroContD();
                            }
                        } else if (PesoJugadaContrincanteI[1] == PesoJugadaHumano[1] && PesoJugadaContrincanteI[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteI[1] > PesoJugadaContrincanteD[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 7);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            DeshabilitarBotones();
                            int iCulo2 = iJugadorMano;
                            if (iCulo2 == 4 || iCulo2 == 2 || iCulo2 == 3) {
                                CrearCronometroContI();
                            } else if (iCulo2 == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;
                                CrearMiCronometro();
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                                EstadoBotonMazo(true);
                            }
                        } else if ((PesoJugadaHumano[1] == PesoJugadaContrincanteD[1] || PesoJugadaHumano[1] == PesoJugadaContrincanteI[1]) && bNosotrosMano == true) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 8);
                            ivC1mia.setClickable(true);
                            ivC2mia.setClickable(true);
                            ivC3mia.setClickable(true);
                            bHabilitado = true;
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearMiCronometro();
                            if (bTrucoCantado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                    ibtnTrucoMiMano.setEnabled(true);
                                } else {
                                    Button bTruco = findViewById(R.id.btntrucomesa);
                                    bTruco.setEnabled(true);
                                }
                            } else if (bRetrucoHabilitado == true) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setEnabled(true);

                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            }
                            EstadoBotonMazo(true);
                        } else if ((PesoJugadaContrincanteD[1] == PesoJugadaHumano[1] || PesoJugadaContrincanteD[1] == PesoJugadaCompa[1]) && iManoGananaEllos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 9);
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if ((PesoJugadaContrincanteI[1] == PesoJugadaHumano[1] || PesoJugadaContrincanteI[1] == PesoJugadaCompa[1]) && iManoGananaEllos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 10);
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            DeshabilitarBotones();
                        } else if ((PesoJugadaContrincanteI[1] == PesoJugadaHumano[1] || PesoJugadaContrincanteI[1] == PesoJugadaCompa[1]) && iManoGananaNos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 11);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            DeshabilitarBotones();
                        } else if ((PesoJugadaCompa[1] == PesoJugadaContrincanteI[1] || PesoJugadaCompa[1] == PesoJugadaContrincanteD[1]) && iManoGananaNos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 12);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            DeshabilitarBotones();
                        } else if ((PesoJugadaCompa[1] == PesoJugadaContrincanteI[1] || PesoJugadaCompa[1] == PesoJugadaContrincanteD[1]) && iManoGananaEllos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 13);
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteD[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteI[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 14);
                            iManoGananaNos++;
                            int iCulo = iJugadorMano;
                            if (iCulo == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;

                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            } else if (iCulo == 2) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;

                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            } else if (iCulo == 4 || iCulo == 3) {
                                CrearCronometroCompa();
                            }
                        } else if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && bNosotrosMano == true && iJugadorMano == 2) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 15);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && bNosotrosMano == true && iJugadorMano == 1) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 16);
                            ivC1mia.setClickable(true);
                            ivC2mia.setClickable(true);
                            ivC3mia.setClickable(true);
                            bHabilitado = true;
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearMiCronometro();
                            EstadoBotonMazo(true);
                            if (bTrucoCantado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                    ibtnTrucoMiMano.setEnabled(true);
                                } else {
                                    Button bTruco = findViewById(R.id.btntrucomesa);
                                    bTruco.setEnabled(true);
                                }
                            } else if (bRetrucoHabilitado == true) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setEnabled(true);

                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                    ibtnRetrucoMiMano.setTag("Vale 4");
                                    ibtnRetrucoMiMano.setContentDescription("vale 4");
                                    ibtnRetrucoMiMano.setEnabled(true);
                                    ibtnRetrucoMiMano.bringToFront();
                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setText("Vale 4");
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            }
                        } else if (PesoJugadaContrincanteI[1] == PesoJugadaContrincanteD[1] && PesoJugadaContrincanteD[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteD[1] > PesoJugadaHumano[1] && iJugadorMano == 4) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 17);
                            iManoGananaEllos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[1] == PesoJugadaContrincanteD[1] && iJugadorMano == 2) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 18);
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteD[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteI[1] && iJugadorMano == 3) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 19);
                            iManoGananaNos++;
                            CrearCronometroCompa();
                        }

                    }
                    // Settlement after the second hand, checked inside the all-played block so
                    // that it uses this hand's result. Three example scores: 2-0 means one side
                    // won both hands; a tie then a win gives 2-1; two ties give 2-2, which matches
                    // neither test, so the third hand decides.
                    if (iManoGananaNos >= 2 && iManoGananaEllos < 2) {
                        MensajeCorto("Ronda ganada por Nosotros.");
                        EscribirLog("AnalizarMIjugada-Ronda ganada x nosotros ImanoActual 3");
                        bHabilitado = false;
                        // Highest accepted bet first: vale 4 scores 4, retruco 3, truco 2, and no
                        // accepted bet 1. A lower flag that is still true is ignored once a higher
                        // one matches.
                        if (bVale4Aceotado == true) {
                            SumarPuntosNOS(4);
                        } else if (bRetrucoAceptado == true) {
                            SumarPuntosNOS(3);

                        } else if (bTrucoAceptado == true) {
                            SumarPuntosNOS(2);
                        } else {
                            SumarPuntosNOS(1);
                        }
                        // Called only after points are added, so the next deal starts from the
                        // updated score.
                        EsperaryRepartir();
                    } else {
                        if (iManoGananaEllos >= 2 && iManoGananaNos < 2) {
                            MensajeCorto("Ronda ganada por Ellos.");
                            EscribirLog("AnalizarMIjugada-Ronda ganada x ellos ImanoActual 3");
                            bHabilitado = false;
                            if (bVale4Aceotado == true) {
                                SumarPuntosEllos(4);
                            } else if (bRetrucoAceptado == true) {
                                SumarPuntosEllos(3);
                            } else if (bTrucoAceptado == true) {
                                SumarPuntosEllos(2);
                            } else {
                                SumarPuntosEllos(1);
                            }
                            EsperaryRepartir();
                        }
                    }
                } else {
                    // Not all four have played their second card. The turn moves on only if
                    // ContrincanteD's counter is already 2.
                    if (CntJugContrincanteD == 2) {
                        CrearCronometroContD();
                        DeshabilitarBotones();
                    }
                }

                break;
            default:
                // Last hand: only the hand winner is counted, then the round is settled.
                if (CntJugContrincanteI == 3 && CntJugContrincanteD == 3 && CntJugMia == 3 && CntJugCompa == 3) {
                    // Only counters change here. No turn is handed on, because no further hand
                    // follows the third.
                    if (PesoJugadaHumano[2] > PesoJugadaCompa[2] && PesoJugadaHumano[2] > PesoJugadaContrincanteD[2] && PesoJugadaHumano[2] > PesoJugadaContrincanteI[2]) {
                        iManoGananaNos++;
                    } else if (PesoJugadaCompa[2] > PesoJugadaHumano[2] && PesoJugadaCompa[2] > PesoJugadaContrincanteD[2] && PesoJugadaCompa[2] > PesoJugadaContrincanteI[2]) {
                        iManoGananaNos++;
                    } else if (PesoJugadaContrincanteD[2] > PesoJugadaHumano[2] && PesoJugadaContrincanteD[2] > PesoJugadaCompa[2] && PesoJugadaContrincanteD[2] > PesoJugadaContrincanteI[2]) {
                        iManoGananaEllos++;
                    } else if (PesoJugadaContrincanteI[2] > PesoJugadaHumano[2] && PesoJugadaContrincanteI[2] > PesoJugadaCompa[2] && PesoJugadaContrincanteI[2] > PesoJugadaContrincanteD[2]) {
                        iManoGananaEllos++;
                    } else if (PesoJugadaHumano[2] == PesoJugadaCompa[2] && PesoJugadaHumano[2] > PesoJugadaContrincanteD[2] && PesoJugadaHumano[2] > PesoJugadaContrincanteI[2]) {
                        iManoGananaNos++;
                    } else if (PesoJugadaContrincanteD[2] == PesoJugadaContrincanteI[2] && PesoJugadaContrincanteD[2] > PesoJugadaHumano[2] && PesoJugadaContrincanteD[2] > PesoJugadaCompa[2]) {
                        iManoGananaEllos++;
                    } else if ((PesoJugadaHumano[2] == PesoJugadaContrincanteD[2] || PesoJugadaHumano[2] == PesoJugadaContrincanteI[2]) && bNosotrosMano == true) {
                        iManoGananaNos++;
                    } else if ((PesoJugadaContrincanteD[2] == PesoJugadaHumano[2] || PesoJugadaContrincanteD[2] == PesoJugadaCompa[2]) && bNosotrosMano == false) {
                        iManoGananaEllos++;
                    } else if ((PesoJugadaContrincanteI[2] == PesoJugadaHumano[2] || PesoJugadaContrincanteI[2] == PesoJugadaCompa[2]) && bNosotrosMano == false) {
                        iManoGananaEllos++;
                    } else if ((PesoJugadaCompa[2] == PesoJugadaContrincanteI[2] || PesoJugadaCompa[2] == PesoJugadaContrincanteD[2]) && bNosotrosMano == true) {
                        iManoGananaNos++;
                    } else if (PesoJugadaCompa[2] == PesoJugadaHumano[2] && bNosotrosMano == true && iJugadorMano == 2) {
                        iManoGananaNos++;
                    } else if (PesoJugadaCompa[2] == PesoJugadaHumano[2] && bNosotrosMano == true && iJugadorMano == 1) {
                        iManoGananaNos++;
                    }
                }
                // These checks run on every call in the default case, whether or not all four
                // third cards are down. The counters change only once they are.
                if (iManoGananaNos >= 2 && iManoGananaEllos < 2) {
                    MensajeCorto("Ronda ganada por Nosotros.");
                    bHabilitado = false;
                    if (bVale4Aceotado == true) {
                        SumarPuntosNOS(4);
                    } else if (bRetrucoAceptado == true) {
                        SumarPuntosNOS(3);
                    } else if (bTrucoAceptado == true) {
                        SumarPuntosNOS(2);
                    } else {
                        SumarPuntosNOS(1);
                    }
                    EsperaryRepartir();
                } else if (iManoGananaEllos >= 2 && iManoGananaNos < 2) {
                    MensajeCorto("Ronda ganada por Ellos.");
                    bHabilitado = false;
                    if (bVale4Aceotado == true) {
                        SumarPuntosEllos(4);
                    } else if (bRetrucoAceptado == true) {
                        SumarPuntosEllos(3);
                    } else if (bTrucoAceptado == true) {
                        SumarPuntosEllos(2);
                    } else {
                        SumarPuntosEllos(1);
                    }
                    EsperaryRepartir();
                } else if (iManoGananaNos == 3 && iManoGananaEllos < 3) {
                    MensajeCorto("Ronda ganada por Nosotros.");
                    bHabilitado = false;
                    if (bVale4Aceotado == true) {
                        SumarPuntosNOS(4);
                    } else if (bRetrucoAceptado == true) {
                        SumarPuntosNOS(3);
                    } else if (bTrucoAceptado == true) {
                        SumarPuntosNOS(2);
                    } else {
                        SumarPuntosNOS(1);
                    }
                    EsperaryRepartir();
                } else if (iManoGananaEllos == 3 && iManoGananaNos < 3) {
                    MensajeCorto("Ronda ganada por Ellos.");
                    bHabilitado = false;
                    if (bVale4Aceotado == true) {
                        SumarPuntosEllos(4);
                    } else if (bRetrucoAceptado == true) {
                        SumarPuntosEllos(3);
                    } else if (bTrucoAceptado == true) {
                        SumarPuntosEllos(2);
                    } else {
                        SumarPuntosEllos(1);
                    }
                    EsperaryRepartir();
                } else if (iManoGananaEllos >= 3 && iManoGananaNos >= 3) {
                    // Every hand tied: the side of the player who is mano wins.
                    int iQuienEsMano = iJugadorMano;
                    // Values 1 and 3 award the round to Nosotros. Every other value, including any
                    // outside 1 to 4, awards it to Ellos.
                    if (iQuienEsMano != 1 && iQuienEsMano != 3) {
                        MensajeCorto("Ronda ganada por Ellos.");
                        bHabilitado = false;
                        if (bVale4Aceotado == true) {
                            SumarPuntosEllos(4);
                        } else if (bRetrucoAceptado == true) {
                            SumarPuntosEllos(3);
                        } else if (bTrucoAceptado == true) {
                            SumarPuntosEllos(2);
                        } else {
                            SumarPuntosEllos(1);
                        }
                        EsperaryRepartir();
                    } else {
                        MensajeCorto("Ronda ganada por Nosotros.");
                        bHabilitado = false;
                        if (bVale4Aceotado == true) {
                            SumarPuntosNOS(4);
                        } else if (bRetrucoAceptado == true) {
                            SumarPuntosNOS(3);
                        } else if (bTrucoAceptado == true) {
                            SumarPuntosNOS(2);
                        } else {
                            SumarPuntosNOS(1);
                        }
                        EsperaryRepartir();
                    }
                }
                break;
        }

    }
	
	/**
	 * Decides who plays next and, once all four have played the same number of cards, scores that
	 * round. The winner of a round leads the next one: the human is enabled, or a bot's timer is
	 * started. Nothing happens after the match ends.
	 */
	private void AnalizarQuienSigue(boolean bNoContar)
	{
		if (!bPartidoterminado)
		{
			// Turns are handed out only while neither score equals iMeta exactly.
			if ((iPorotosEllos!=this.iMeta)&&(iPorotosNos!=this.iMeta))
			{
				// The table is played in this order: human, ContrincanteD, compa, ContrincanteI,
				// then back to the human. Each branch starts the timer of the seat after the one
				// that just played.
				if (iManoActual==1)
				{
					// Round 1 with the three others done and the human still to play. While
					// bFlorenvidoCantada is set, the human's cards are not enabled here.
					if ((CntJugContrincanteI==1)&&(CntJugContrincanteD==1)&&(CntJugCompa==1)&&(CntJugMia==0))
					{
					    if (!bFlorenvidoCantada)
					    {
								bHabilitado=true;
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
					    		
								// The truco button opens only when no truco has been called and
								// bCantosHabilitados is false.
								if ((!bTrucoCantado)&&(!bCantosHabilitados))
								{
									
									// bLayoutResize decides whether btntrucomesa and
									// btnretrucomesa are ImageButton or Button views. Casting to
									// the other type throws ClassCastException.
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
									else
									 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
								}
								EstadoBotonMazo(true);
								CrearMiCronometro();
					    }
						if (iJugadorMano==2)
						{    
							CrearCronometroContI();
						}
					}
					else
					{
						if ((CntJugContrincanteI==1)&&(CntJugCompa==1)&&(CntJugMia==1)&&(CntJugContrincanteD==0))
						{
							CrearCronometroContD();
						}
						else
						if ((CntJugContrincanteI==1)&&(CntJugMia==1)&&(CntJugContrincanteD==1)&&(CntJugCompa==0))
						{
							CrearCronometroCompa();
						}
						else
						if ((CntJugMia==1)&&(CntJugContrincanteD==1)&&(CntJugCompa==1)&&(CntJugContrincanteI==0))
						{
							CrearCronometroContI();
						}
						else
						if ((CntJugMia==1)&&(CntJugContrincanteD==0))
						{
							CrearCronometroContD();
						}
						else
						if ((CntJugContrincanteD==1)&&(CntJugCompa==0))
						{
							CrearCronometroCompa();
						}
						else
						if ((CntJugCompa==1)&&(CntJugContrincanteI==0))
						{
							CrearCronometroContI();
						}
						else
						if ((CntJugContrincanteI==1)&&(CntJugMia==0))
						{
								bHabilitado=true;
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
								if ((!bTrucoCantado)&&(!bCantosHabilitados))
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
									else
									 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
								}

								EstadoBotonMazo(true);
								CrearMiCronometro();
						}
						else
						if ((iJugadorMano==1)&&(CntJugMia==0))
						{
							if ((!bFlorenvidoCantada)&&(!bAlrestoCantada))
							{							
								
								bHabilitado=true;
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
								if ((!bTrucoCantado)&&(!bCantosHabilitados))
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
									else
									 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
								}
								
								EstadoBotonMazo(true);
								CrearMiCronometro();
							}
						}
						else
						if ((iJugadorMano==4)&&(CntJugContrincanteD==0))
							CrearCronometroContD();
						else
						if ((iJugadorMano==3)&&(CntJugCompa==0))
							CrearCronometroCompa();
						else
						if ((iJugadorMano==2)&&(CntJugContrincanteI==0))
							CrearCronometroContI();

					}
				}
				else
				if (iManoActual==2)
				{
					// todos jugaron la primera carta: se ve quien gano la mano
					if ((CntJugContrincanteI==1)&&(CntJugContrincanteD==1)&&(CntJugMia==1)&&(CntJugCompa==1))
					{
						 // Round 1 is scored from index 0 of each weight array and round 2 from
						 // index 1. A strict win needs a weight greater than all three others, so
						 // any tie falls through to the tie rules below.
						 if ( (PesoJugadaHumano[0] > PesoJugadaCompa[0])&&(PesoJugadaHumano[0] > PesoJugadaContrincanteD[0])&&(PesoJugadaHumano[0] > PesoJugadaContrincanteI[0]) )
						 {
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							 
							bHabilitado=true;  
							
							// When bNoContar is true, the turn is handed out as usual but neither
							// round tally changes. This lets the same round be evaluated again
							// without counting it twice.
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							
							CrearMiCronometro();
							
							EstadoBotonMazo(true);
							
							// Only the next call open to the human is enabled: truco if none was
							// called, else retruco if it is enabled, else Vale 4 if it is enabled
							// and not yet accepted.
							if (!bTrucoCantado)
							{
								if (bLayoutResize)
								 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
								else
								 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
							}
							else
							if (bTrucoCantado)
							{
								if (bRetrucoHabilitado)
								{
									if (bLayoutResize)
									{
									 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
									} 
									 else
									 {
										((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
									    ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
									 } 
								}
								else
								{
									if ((bVale4Habilitado)&&(!bVale4Aceotado))
								    {
										// The retruco view is reused for Vale 4. The text layout
										// relabels it. The image layout swaps the drawable and
										// puts the label in the tag and the content description,
										// since there is no text.
										if (!bLayoutResize)
										{
										  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
										  Vale4.setText("Vale 4");
										  Vale4.setEnabled(true);
										  Vale4.bringToFront();
								        }
										else
										{
											ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
											 Vale4.setImageResource(R.drawable.btnvale4imgama);
											 Vale4.setTag("Vale 4");
											 Vale4.setContentDescription("vale 4");
										 	 Vale4.setEnabled(true);
										 	 Vale4.bringToFront();
										}
								    }
								}
							}
																					
						 }		
						else
						if ( (PesoJugadaCompa[0] > PesoJugadaHumano[0] )&&(PesoJugadaCompa[0]  > PesoJugadaContrincanteD[0])&&(PesoJugadaCompa[0]  > PesoJugadaContrincanteI[0]) )
						{
							if (!bNoContar)
							{
								iManoGananaNos=iManoGananaNos+1;
							}
							CrearCronometroCompa();
							DeshabilitarBotones();
						}	
						else
						if ( (PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] )&&(PesoJugadaContrincanteD[0]  > PesoJugadaCompa[0])&&(PesoJugadaContrincanteD[0]  > PesoJugadaContrincanteI[0]) )
						{						 	
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContD();
							DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaContrincanteI[0] > PesoJugadaHumano[0] )&&(PesoJugadaContrincanteI[0]> PesoJugadaCompa[0])&&(PesoJugadaContrincanteI[0]  > PesoJugadaContrincanteD[0]) )
						{						 	
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContI();
							DeshabilitarBotones();
						}
						else
					    if ( ((PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] )||(PesoJugadaHumano[0]  == PesoJugadaContrincanteI[0]))&&(bNosotrosMano)&&(iJugadorMano!=3))
						{
							// humano iguala con contra D o contra I y somos mano
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							
							bHabilitado=true;	
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							CrearMiCronometro();
							
							EstadoBotonMazo(true);
							
							if (!bTrucoCantado)
							{
								if (bLayoutResize)
								 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true); 
								else
								 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
							}
							else
							if (bTrucoCantado)
							{
								if (bRetrucoHabilitado)
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
									else
									{
									 ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
									 ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
									}
								}
								else
								{
									if ((bVale4Habilitado)&&(!bVale4Aceotado))
								    {
										if (!bLayoutResize)
										{
										  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
										  Vale4.setText("Vale 4");
										  Vale4.setEnabled(true);
										  Vale4.bringToFront();
								        }
										else
										{
										  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
										  Vale4.setImageResource(R.drawable.btnvale4imgama);
										  Vale4.setTag("Vale 4");
										  Vale4.setContentDescription("vale 4");
									 	  Vale4.setEnabled(true);
									 	  Vale4.bringToFront();
										}
								    }
								}
							}
						}else
						if ( ((PesoJugadaContrincanteD[0] == PesoJugadaHumano[0] )||(PesoJugadaContrincanteD[0]  == PesoJugadaCompa[0]))&&(!bNosotrosMano)&&(iJugadorMano!=2))
						{
							// contra D iguala conmigo o con el compa y ellos son mano
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContD();
							DeshabilitarBotones();
						}else
						if ( ((PesoJugadaContrincanteI[0] == PesoJugadaHumano[0] )||(PesoJugadaContrincanteI[0]== PesoJugadaCompa[0]))&&(!bNosotrosMano))
						{
							// contra I iguala conmigo o con el compa y ellos son mano
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContI();
							DeshabilitarBotones();
						}
						else
						if ( ((PesoJugadaCompa[0] == PesoJugadaContrincanteI[0] )||(PesoJugadaCompa[0] == PesoJugadaContrincanteD[0]))&&(bNosotrosMano))
						{
							// el compa iguala con contra I o contra D y somos mano
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							CrearCronometroCompa();
							DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaHumano[0] == PesoJugadaCompa[0])&&(bNosotrosMano)&&(iJugadorMano==2))
						{
								if (!bNoContar)
								 iManoGananaNos=iManoGananaNos+1;
								 CrearCronometroCompa();
								 DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaHumano[0] == PesoJugadaCompa[0])&&(bNosotrosMano)&&(iJugadorMano==1))
						{
									ivC1mia.setClickable(true);
									ivC2mia.setClickable(true);
									ivC3mia.setClickable(true);
									
									bHabilitado=true;
									if (!bNoContar)
									 iManoGananaNos=iManoGananaNos+1;
									CrearMiCronometro();
									
									EstadoBotonMazo(true);
									
									if (!bTrucoCantado)
									{
										if (bLayoutResize)
										 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
										else
										 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
									}
									else
									if (bTrucoCantado)
									{
										if (bRetrucoHabilitado)
										{
											if (bLayoutResize)
											 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
											else
											{
											 ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
											 ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
											}
										}
										else
										{
											if ((bVale4Habilitado)&&(!bVale4Aceotado))
										    {
												if (!bLayoutResize)
												{
												  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
												  Vale4.setText("Vale 4");
												  Vale4.setEnabled(true);
												  Vale4.bringToFront();
										        }
												else
												{
												  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
												  Vale4.setImageResource(R.drawable.btnvale4imgama);
												  Vale4.setTag("Vale 4");
												  Vale4.setContentDescription("vale 4");
											 	  Vale4.setEnabled(true);
											 	  Vale4.bringToFront();
												}
										    }
										}
									}
							
						}
						else
						if ( (PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] )&&(PesoJugadaHumano[0]  > PesoJugadaContrincanteI[0])&&(PesoJugadaHumano[0]  > PesoJugadaCompa[0])&&(iJugadorMano==3))
						{
							// humano iguala con contra D: la mano cuenta para ambas parejas
							    CrearMiCronometro();
								
								EstadoBotonMazo(true);
							    
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
								
								bHabilitado=true;  
								
								if (!bNoContar)
								{
								 iManoGananaEllos=iManoGananaEllos+1;
								 iManoGananaNos=iManoGananaNos+1;
								}
								
						}
						else
					    if ((PesoJugadaHumano[0] == PesoJugadaCompa[0])&&(PesoJugadaContrincanteD[0] == PesoJugadaContrincanteI[0])&&(PesoJugadaContrincanteD[0]  > PesoJugadaHumano[0])&&(iJugadorMano==3))
						{
							CrearCronometroContI();
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;						    	
						}
						else
					    if ((PesoJugadaContrincanteD[0] == PesoJugadaCompa[0])&&(PesoJugadaCompa[0] > PesoJugadaHumano[0])&&(PesoJugadaCompa[0]  > PesoJugadaContrincanteI[0])&&(iJugadorMano==2))
						{
							if (!bNoContar)
							{
							 iManoGananaEllos=iManoGananaEllos+1;
							 iManoGananaNos=iManoGananaNos+1;
							}
							
							CrearCronometroContD();
						}
					}
					else// alguien jugo antes de tiempo: sigue el primero que quedo atrasado
					{
						// Mid-round routing uses card counts: whoever is a card behind the seat
						// before them plays next. The order of these checks follows the table
						// order.
						if (CntJugMia>CntJugContrincanteD)
						{
							CrearCronometroContD();
						}
						else 
						if (CntJugContrincanteI>CntJugMia)
						{
								bHabilitado=true;
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
								
								CrearMiCronometro();
								EstadoBotonMazo(true);
								
								if (!bTrucoCantado)
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
									else
									 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
								}
								else
								if (bTrucoCantado)
								{
									if (bRetrucoHabilitado)
									{
										if (bLayoutResize)
										 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
										else
										{
										 ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
										 ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
										}
									}
									else
									{
										if ((bVale4Habilitado)&&(!bVale4Aceotado))
									    {
											if (!bLayoutResize)
											{
											  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
											  Vale4.setText("Vale 4");
											  Vale4.setEnabled(true);
											  Vale4.bringToFront();
									        }
											else
											{
											  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
											  Vale4.setImageResource(R.drawable.btnvale4imgama);
											  Vale4.setTag("Vale 4");
											  Vale4.setContentDescription("vale 4");
										 	  Vale4.setEnabled(true);
										 	  Vale4.bringToFront();
											}
									    }
									}
								}
							
						}
						else 
						if (CntJugContrincanteD>CntJugCompa)
							CrearCronometroCompa();
						else
						if (CntJugCompa>CntJugContrincanteI)
							CrearCronometroContI();
					}
				}
				else
				if (iManoActual==3)
				{
					// todos jugaron la segunda carta: se ve quien gano la mano
					if ((CntJugContrincanteI==2)&&(CntJugContrincanteD==2)&&(CntJugMia==2)&&(CntJugCompa==2))
					{
						if ( (PesoJugadaHumano[1] > PesoJugadaCompa[1])&&(PesoJugadaHumano[1] > PesoJugadaContrincanteD[1])&&(PesoJugadaHumano[1] > PesoJugadaContrincanteI[1]) )
						{
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							
							bHabilitado=true;  
							
									if (!bNoContar)
									 iManoGananaNos=iManoGananaNos+1;
									
									CrearMiCronometro();
									EstadoBotonMazo(true);
									
									if (!bTrucoCantado)
									{
										if (bLayoutResize)
										 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
										else
										 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
										
									}
									else
									if (bTrucoCantado)
									{
										if (bRetrucoHabilitado)
										{
											if (bLayoutResize)
											 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
											else
											{
											 ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);
											 ((Button) findViewById(R.id.btnretrucomesa)).bringToFront(); 
											}
										}
										else
										{
											if ((bVale4Habilitado)&&(!bVale4Aceotado))
										    {
												if (!bLayoutResize)
												{
												  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
												  Vale4.setText("Vale 4");
												  Vale4.setEnabled(true);
												  Vale4.bringToFront();
										        }
												else
												{
												  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
												  Vale4.setImageResource(R.drawable.btnvale4imgama);
												  Vale4.setTag("Vale 4");
												  Vale4.setContentDescription("vale 4");
											 	  Vale4.setEnabled(true);
											 	  Vale4.bringToFront();
												}

										    }
										}
									}
							
						}else
						if ( (PesoJugadaCompa[1] > PesoJugadaHumano[1] )&&(PesoJugadaCompa[1]  > PesoJugadaContrincanteD[1])&&(PesoJugadaCompa[1]  > PesoJugadaContrincanteI[1]) )
						{
									if (!bNoContar)
									 iManoGananaNos=iManoGananaNos+1;
									  CrearCronometroCompa();
									  DeshabilitarBotones(); 
						}else		
						if ( (PesoJugadaContrincanteD[1] > PesoJugadaHumano[1] )&&(PesoJugadaContrincanteD[1]  > PesoJugadaCompa[1])&&(PesoJugadaContrincanteD[1]  > PesoJugadaContrincanteI[1]) )
						{
									if (!bNoContar)
									 iManoGananaEllos=iManoGananaEllos+1;
									 CrearCronometroContD();
									 DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaContrincanteI[1] > PesoJugadaHumano[1] )&&(PesoJugadaContrincanteI[1]  > PesoJugadaCompa[1])&&(PesoJugadaContrincanteI[1]  > PesoJugadaContrincanteD[1]) )
						{
									if (!bNoContar)
									 iManoGananaEllos=iManoGananaEllos+1;
									 CrearCronometroContI();
									 DeshabilitarBotones();
						}	
						else
					    if ( ((PesoJugadaHumano[1] == PesoJugadaContrincanteD[1] )||(PesoJugadaHumano[1]  == PesoJugadaContrincanteI[1]))&&(bNosotrosMano))
						{
							// humano iguala con contra D o contra I y somos mano
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							
							bHabilitado=true;	
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							
							CrearMiCronometro();
							EstadoBotonMazo(true);
							
							if (!bTrucoCantado)
							{
								if (bLayoutResize)
								 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
								else
								 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
							}else
							if (bTrucoCantado)
							{
								if (bRetrucoHabilitado)
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
									else
									{
								     ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);
								     ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();   
									}
								}
								else
								{
									if ((bVale4Habilitado)&&(!bVale4Aceotado))
								    {
										if (!bLayoutResize)
										{
										  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
										  Vale4.setText("Vale 4");
										  Vale4.setEnabled(true);
										  Vale4.bringToFront();
								        }
										else
										{
										  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
										  Vale4.setImageResource(R.drawable.btnvale4imgama);
										  Vale4.setTag("Vale 4");
										  Vale4.setContentDescription("vale 4");
									 	  Vale4.setEnabled(true);
									 	  Vale4.bringToFront();
										}
								    }
								}
							}
						}else
						if ( ((PesoJugadaContrincanteD[1] == PesoJugadaHumano[1] )||(PesoJugadaContrincanteD[1] == PesoJugadaCompa[1]))&&(!bNosotrosMano))
						{
							// contra D iguala conmigo o con el compa y ellos son mano
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContD();
							DeshabilitarBotones();
						}else
						if ( ((PesoJugadaContrincanteI[1] == PesoJugadaHumano[1] )||(PesoJugadaContrincanteI[1] == PesoJugadaCompa[1]))&&(!bNosotrosMano))
						{
							// contra I iguala conmigo o con el compa y ellos son mano
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContI();
							DeshabilitarBotones();
						}
						else
						if ( ((PesoJugadaCompa[1] == PesoJugadaContrincanteI[1] )||(PesoJugadaCompa[1] == PesoJugadaContrincanteD[1]))&&(bNosotrosMano))
						{
							// el compa iguala con contra I o contra D y somos mano
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							CrearCronometroCompa();
							DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaHumano[1] == PesoJugadaCompa[1])&&(bNosotrosMano)&&(iJugadorMano==2))
						{
								if (!bNoContar)
								 iManoGananaNos=iManoGananaNos+1;
								 CrearCronometroCompa();
								 DeshabilitarBotones();
						}
						else
						{
							// The compa and the human tie above ContrincanteD while iJugadorMano
							// is 3 or 4. The return keeps the tie checks below from also acting on
							// this round.
							if ( (PesoJugadaCompa[1] == PesoJugadaHumano[1])&&(PesoJugadaCompa[1] > PesoJugadaContrincanteD[1])&&((iJugadorMano==4)||(iJugadorMano==3)))
							{
								if (!bNoContar)
								 iManoGananaNos=iManoGananaNos+1;
								CrearCronometroCompa();
								DeshabilitarBotones();
								return;
							}
							
							if ( (PesoJugadaHumano[1] == PesoJugadaCompa[1])&&(bNosotrosMano)&&(iJugadorMano==1))
							{
									ivC1mia.setClickable(true);
									ivC2mia.setClickable(true);
									ivC3mia.setClickable(true);
									
									bHabilitado=true;
									if (!bNoContar)
									 iManoGananaNos=iManoGananaNos+1;
									CrearMiCronometro();
									
									EstadoBotonMazo(true);
								
									if (!bTrucoCantado)
									{
										if (bLayoutResize)    
										 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
										else
										 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
									}else
									if (bTrucoCantado)
									{
										if (bRetrucoHabilitado)
										{
											if (bLayoutResize)
										     ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
											else
											{
										     ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);
										     ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();   
											}
										}
										else
										{
											if ((bVale4Habilitado)&&(!bVale4Aceotado))
										    {
												if (!bLayoutResize)
												{
												  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
												  Vale4.setText("Vale 4");
												  Vale4.setEnabled(true);
												  Vale4.bringToFront();
										        }
												else
												{
												  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
												  Vale4.setImageResource(R.drawable.btnvale4imgama);
												  Vale4.setTag("Vale 4");
												  Vale4.setContentDescription("vale 4");
											 	  Vale4.setEnabled(true);
											 	  Vale4.bringToFront();
												}
										    }
										}
									}
							
							}
							else
							if ( (PesoJugadaContrincanteD[1] == PesoJugadaContrincanteI[1])&&(PesoJugadaContrincanteD[1] > PesoJugadaHumano[1])&&(PesoJugadaContrincanteD[1]  > PesoJugadaCompa[1])&&(iJugadorMano==3))
							{
								if (!bNoContar)
								 iManoGananaEllos=iManoGananaEllos+1;
								CrearCronometroContI();
								DeshabilitarBotones();
							}
						}
					}
					else
					{
						// Mid round 2, the human is given the turn when ContrincanteI is ahead.
						// Here retruco is offered only if it has not already been called.
						if (CntJugContrincanteI>CntJugMia)
						{
							bHabilitado=true;
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							
							EstadoBotonMazo(true);
										
							if (!bTrucoCantado)
							{
								if (bLayoutResize)
								 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
								else
								((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
							}
							else
							if ((!bRetrucoCantado)&&(bRetrucoHabilitado))
							{
								if (bLayoutResize) 
							      ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
								else
								{
								  ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);
								  ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
								}
							}
							
							CrearMiCronometro();  
						}
						else
						if (CntJugMia>CntJugContrincanteD)
							CrearCronometroContD(); 
						else
						if (CntJugContrincanteD>CntJugCompa)
							CrearCronometroCompa();
						else
						if (CntJugCompa>CntJugContrincanteI)
							CrearCronometroContI();
					}
				}
			}
		}
	}

	/**
	 * Each seat from 1 to 4 sets who is mano and whose timer runs first. Any other iPosicionJuego
	 * only resets the table and sends START.
	 */
	private void ComenzarJuego() {

		BorrarTodo();
		DeshabilitarBotones();
		LimpiarVariables();
		EnviarcomandoRanking("START");
		// Seat 1 deals, and only once the table is full. Until then nothing else is set up for it.
		if (iPosicionJuego == 1) {
			if (bMesaLLena) {
				RepartirCartas();
				CrearCronometroContD();

				ivC1mia.setClickable(false);
				ivC2mia.setClickable(false);
				ivC3mia.setClickable(false);

				// Seat 4 plays first here, so my cards stay unclickable and the right-hand
				// opponent's timer is started.
				iJugadorMano = 4;
				bNosotrosMano = false;
				bSoyPie = true;

				// Ponemos visibles las cartas de reverso
				((ImageView) this.findViewById(R.id.ivmc1ci)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc2ci)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc3ci)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc1contd)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc2contd)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc3contd)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc1compa)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc2compa)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc3compa)).setVisibility(View.VISIBLE);
			}
		} else if (iPosicionJuego == 2) {
			// Juega primero el contrario de la izquierda
			CrearCronometroContI();
			ivC1mia.setClickable(false);
			ivC2mia.setClickable(false);
			ivC3mia.setClickable(false);
			iJugadorMano = 2;
			bNosotrosMano = true;
		} else if (iPosicionJuego == 3) {
			// Only seat 3 plays first, so it is the only seat enabled straight away and its cards
			// are left clickable.
			bHabilitado = true;
			iJugadorMano = 1;
			bNosotrosMano = true;
		} else if (iPosicionJuego == 4) {
			// Juega primero el compañero
			CrearCronometroCompa();
			ivC1mia.setClickable(false);
			ivC2mia.setClickable(false);
			ivC3mia.setClickable(false);
			// The partner plays first and we are pie, so my cards wait until the partner's timer
			// finishes.
			iJugadorMano = 3;
			bNosotrosMano = false;
			bSoyPie = true;
		}
	}

	private void Abandonar() {
		// Stop every periodic task first so that none fires again after BYE and SALIR have been
		// sent.
		HandlerJugadores.removeCallbacks(TimerParejas);
		HandlerEsperando.removeCallbacks(TimerEsperando);
		HandlerChequeando.removeCallbacks(TimerChequeando);
		HandlerOcupas.removeCallbacks(TimerOcupas);
		HandlerChat.removeCallbacks(TimerChat);

		Enviarcomando("BYE");
		// SALIR is always sent and reports into slot 298. The optional command below uses slot
		// 299.
		new HttpEnviarComando(298).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
				+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=SALIR&v=" + VERSIONCOM);

		bAbandoneJuego = true;
		// Worked out before the Borrar calls below, so the branches use the timer state on entry
		// whatever those calls change.
		Boolean algunCronometro = bCronoMetroMioActivo || bCronoMetroCompaActivo || bCronoMetroContDActivo
				|| bCronoMetroContIActivo;

		if (bCronoMetroMioActivo) {
			BorrarMiCronometro();
		}
		if (bCronoMetroCompaActivo) {
			BorrarCronometroCompa();
		}

		if (bCronoMetroContDActivo) {
			BorrarCronometroContD();
		}

		if (bCronoMetroContIActivo) {
			BorrarCronometroContI();
		}

		// Verifico si tengo cartas repartidas y mesa llena.
		// Luego verifico si tengo bot activo o no
		if (this.bMesaLLena && algunCronometro && !this.bMesaPrivada && this.bTengoCartas && !bRechazoError
				&& bBotActivo) {
			new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=EXIT&v=" + VERSIONCOM);
			Log.i("test", "https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=EXIT&v=" + VERSIONCOM);
		} else if (this.bMesaLLena == true && !this.bMesaPrivada && bBotActivo == true) {
			new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=HUIR&v=" + VERSIONCOM);
			Log.i("test", "https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=HUIR&v=" + VERSIONCOM);
		} else if (this.bMesaLLena == true && algunCronometro && !this.bMesaPrivada && this.bTengoCartas == true
				&& bRechazoError == false && bBotActivo == false) {
			// Pido que un bot tome mi lugar
			new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=BOTME&v=" + VERSIONCOM);

		}
	}

	/**
	 * Unlike Abandonar, this sends no BYE, leaves TimerChat and the timers running, and does not
	 * set bAbandoneJuego.
	 */
	private void AbandonarSinBye() {

		HandlerJugadores.removeCallbacks(TimerParejas);
		HandlerEsperando.removeCallbacks(TimerEsperando);
		HandlerChequeando.removeCallbacks(TimerChequeando);
		HandlerOcupas.removeCallbacks(TimerOcupas);

		new HttpEnviarComando(298).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
				+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=SALIR&v=" + VERSIONCOM);
	}

	/**
	 * Only acts on a full, non-private table with cards dealt. bSinBotAuto set to true stops BOTME
	 * from being sent after SLEEP.
	 */
	private void AbandonarDormido(boolean bSinBotAuto) {
		// Verifico si tengo cartas repartidas y mesa llena.
		// Luego verifico si tengo bot activo o no
		if (bMesaLLena && !bMesaPrivada && bTengoCartas) {
			// SLEEP and any BOTME both report into slot 299, so whichever answer arrives last is
			// the one left there.
			new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(iPosicionJuego) + "&nromesa=" + imesa + "&comando=SLEEP&v=" + VERSIONCOM);
			if (!bBotActivo && !bSinBotAuto) {
				// Tengo que activar la bot
				new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
						+ String.valueOf(iPosicionJuego) + "&nromesa=" + imesa + "&comando=BOTME&v=" + VERSIONCOM);
			}
		}
	}

	/**
	 * Builds the 40-card deck in fixed index order: ranks 1 to 7, then 10 to 12, each rank in suit
	 * order c, o, b, e. For example "b1" is at index 2, "e7" at 27, "c10" at 28 and "e12" at 39,
	 * so mazo, PuntajeCartas and PesoCartas need at least 40 slots each and stay aligned by index.
	 */
	private void LlenarMazo() {
		Integer iCont = 0;
		for (Integer i = 1; i <= 7; ++i) {
			mazo[iCont] = "c" + i.toString();
			// Metemos los Puntajes y Pesos en arreglos para comparar
			PuntajeCartas[iCont] = i;
			if (i == 3) {
				PesoCartas[iCont] = 10;
			}
			if (i == 2) {
				PesoCartas[iCont] = 9;
			}

			if (i == 1) {
				PesoCartas[iCont] = 8;
			}
			if (i == 7) {
				PesoCartas[iCont] = 4;
			}
			if (i == 6) {
				PesoCartas[iCont] = 3;
			}
			if (i == 5) {
				PesoCartas[iCont] = 2;
			}
			if (i == 4) {
				PesoCartas[iCont] = 1;
			}

			++iCont;
			mazo[iCont] = "o" + i.toString();
			PuntajeCartas[iCont] = i;
			if (i == 7) {
				PesoCartas[iCont] = 4;
			}
			// This check must stay after the i == 7 assignment above, because it overwrites that 4
			// with 11 for this one card.
			if (mazo[iCont].equals("o7")) {
				PesoCartas[iCont] = 11;
			}
			if (i == 3) {
				PesoCartas[iCont] = 10;
			}
			if (i == 2) {
				PesoCartas[iCont] = 9;
			}
			if (i == 1) {
				PesoCartas[iCont] = 8;
			}
			if (i == 6) {
				PesoCartas[iCont] = 3;
			}
			if (i == 5) {
				PesoCartas[iCont] = 2;
			}
			if (i == 4) {
				PesoCartas[iCont] = 1;
			}

			++iCont;
			mazo[iCont] = "b" + i.toString();
			PuntajeCartas[iCont] = i;
			if (i == 2) {
				PesoCartas[iCont] = 9;
			}

			if (i == 1) {
				PesoCartas[iCont] = 8;
			}

			if (i == 3) {
				PesoCartas[iCont] = 10;
			}

			if (i == 7) {
				PesoCartas[iCont] = 4;
			}
			if (i == 6) {
				PesoCartas[iCont] = 3;
			}
			if (i == 5) {
				PesoCartas[iCont] = 2;
			}
			if (i == 4) {
				PesoCartas[iCont] = 1;
			}
			// Placed after the i == 1 rule so that 13 replaces the 8 given to the other aces.
			if (mazo[iCont].equals("b1")) {
				PesoCartas[iCont] = 13;
			}

			++iCont;
			mazo[iCont] = "e" + i.toString();
			PuntajeCartas[iCont] = i;
			if (i == 2) {
				PesoCartas[iCont] = 9;
			}

			if (i == 1) {
				PesoCartas[iCont] = 8;
			}

			if (i == 3) {
				PesoCartas[iCont] = 10;
			}

			if (i == 6) {
				PesoCartas[iCont] = 3;
			}
			if (i == 5) {
				PesoCartas[iCont] = 2;
			}
			if (i == 4) {
				PesoCartas[iCont] = 1;
			}
			// Same ordering rule as above: 14 replaces the 8 from i == 1. The "e" block has no
			// general i == 7 rule, so "e7" only ever gets 12 from the check below.
			if (mazo[iCont].equals("e1")) {
				PesoCartas[iCont] = 14;
			}
			if (mazo[iCont].equals("e7")) {
				PesoCartas[iCont] = 12;
			}

			++iCont;
		}

		// Figures count 0 in PuntajeCartas, while 1 to 7 count their face value. In PesoCartas
		// they rank between the 7s and the aces: 12 is 7, 11 is 6 and 10 is 5.
		for (Integer i = 10; i <= 12; ++i) {
			mazo[iCont] = "c" + i.toString();
			// Metemos los Puntajes y Pesos en arreglos para comparar
			PuntajeCartas[iCont] = 0;

			if (i == 12) {
				PesoCartas[iCont] = 7;
			}
			if (i == 11) {
				PesoCartas[iCont] = 6;
			}
			if (i == 10) {
				PesoCartas[iCont] = 5;
			}

			++iCont;
			mazo[iCont] = "o" + i.toString();
			PuntajeCartas[iCont] = 0;

			if (i == 12) {
				PesoCartas[iCont] = 7;
			}

			if (i == 11) {
				PesoCartas[iCont] = 6;
			}

			if (i == 10) {
				PesoCartas[iCont] = 5;
			}

			++iCont;
			mazo[iCont] = "b" + i.toString();
			PuntajeCartas[iCont] = 0;
			if (i == 12) {
				PesoCartas[iCont] = 7;
			}

			if (i == 11) {
				PesoCartas[iCont] = 6;
			}
			if (i == 10) {
				PesoCartas[iCont] = 5;
			}

			++iCont;
			mazo[iCont] = "e" + i.toString();
			PuntajeCartas[iCont] = 0;
			if (i == 12) {
				PesoCartas[iCont] = 7;
			}

			if (i == 11) {
				PesoCartas[iCont] = 6;
			}
			if (i == 10) {
				PesoCartas[iCont] = 5;
			}

			++iCont;
		}

	}

	private void BorrarTodo() {
		// Once the match is over the table is kept as it is, including bTengoCartas.
		if (bPartidoterminado) {
			return;
		}
		((ImageView) this.findViewById(R.id.imgC1Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgC2Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgC3Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc1ci)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc2ci)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc3ci)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc1ci)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc2ci)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc3ci)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));

		((ImageView) this.findViewById(R.id.ivmc1contd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc2contd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc3contd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc1contd)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc2contd)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc3contd)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));

		((ImageView) this.findViewById(R.id.ivmc1compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc2compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc3compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc1compa)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc2compa)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc3compa)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));

		((ImageView) this.findViewById(R.id.imgJug1Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3Mia)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.imgcartamuestrapareja)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.imgJug1Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug1Compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2Compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3Compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug1ContD)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2ContD)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3ContD)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug1ContI)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2ContI)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3ContI)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.ivmazoderechamio)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmazoderechacompa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmazoderechacontd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmazoderechaconti)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.ivojovercartas)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.ivcronocompa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivcronoconti)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivcronocontd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivcronomio)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.ivglobomio)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivglobocompa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivglobocontd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivgloboconti)).setVisibility(View.INVISIBLE);

		((TextView) this.findViewById(R.id.tvcontadorcronocompa)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcontadorcronocontd)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcontadorcronoconti)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcontadorcronomio)).setVisibility(View.INVISIBLE);

		((TextView) this.findViewById(R.id.tvcantomio)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcantocompa)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcantocontd)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcantoconti)).setVisibility(View.INVISIBLE);
		// Abandonar and AbandonarDormido read this flag to choose between EXIT, BOTME and SLEEP.
		bTengoCartas = false;

	}

	private void HabilitarBotonera() {
		// The Handler binds to the calling thread's looper, so this must run on the UI thread. The
		// Runnable is not stored in a field, so removeCallbacks in Abandonar cannot cancel it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// The same view ids are cast to ImageButton or Button depending on this flag, so
				// the flag has to match the inflated layout or the cast fails.
				if (bLayoutResize == true) {
					((ImageButton) findViewById(R.id.btnenvidomesa)).setImageResource(R.drawable.btnflorenvidoimgama);
					((ImageButton) findViewById(R.id.btnenvidomesa)).setContentDescription("Flor Envido");
					((ImageButton) findViewById(R.id.btnenvidomesa)).setTag("Flor Envido");
					((ImageButton) findViewById(R.id.btnenvidomesa)).setEnabled(true);

					((ImageButton) findViewById(R.id.btnflormesa)).setImageResource(R.drawable.btnalrestoimgama);
					((ImageButton) findViewById(R.id.btnflormesa)).setContentDescription("Contraflor al resto");
					((ImageButton) findViewById(R.id.btnflormesa)).setTag("Al Resto");
					((ImageButton) findViewById(R.id.btnflormesa)).setEnabled(true);

					((ImageButton) findViewById(R.id.btnfaltaenvidomesa))
							.setImageResource(R.drawable.btnmeachicoimgama);
					((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).setContentDescription("Me achico");
					((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).setTag("Me achico");
					((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).setEnabled(true);
					((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).bringToFront();
				} else {

					((Button) findViewById(R.id.btnenvidomesa)).setText("Con flor envido");
					((Button) findViewById(R.id.btnenvidomesa)).setEnabled(true);
					((Button) findViewById(R.id.btnflormesa)).setText("Al resto");
					((Button) findViewById(R.id.btnflormesa)).setEnabled(true);
					((Button) findViewById(R.id.btnfaltaenvidomesa)).setText("Me achico");
					((Button) findViewById(R.id.btnfaltaenvidomesa)).setEnabled(true);
					((Button) findViewById(R.id.btnfaltaenvidomesa)).bringToFront();

				}
				// The mazo button and my timer only start after the 2600 ms delay, together with
				// the relabelled buttons.
				EstadoBotonMazo(true);
				// Arranca mi cronómetro
				CrearMiCronometro();

			}
		}, 2600);
	}
	
	
	
	
			
	
	
	
	/**
	 * bLayoutResize picks which widget type the same ids hold: Button when false, ImageButton when
	 * true. Casting to the other type throws ClassCastException. The three own-card images stop
	 * taking clicks in both layouts.
	 */
	private void DeshabilitarBotones(){
		if(!bLayoutResize){
			((Button)findViewById(R.id.btntrucomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnenvidomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnflormesa)).setEnabled(false);
			((Button)findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnretrucomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnquieromesa)).setEnabled(false);
			((Button)findViewById(R.id.btnnoquieromesa)).setEnabled(false);	
			((Button)findViewById(R.id.btnmazomesa)).setEnabled(false);
		}else{
			((ImageButton)findViewById(R.id.btntrucomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnflormesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnretrucomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnquieromesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnnoquieromesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnmazomesa)).setEnabled(false);
		}
		
					
		((ImageView)findViewById(R.id.imgC1Mia)).setClickable(false);
		((ImageView)findViewById(R.id.imgC2Mia)).setClickable(false);
		((ImageView)findViewById(R.id.imgC3Mia)).setClickable(false);
	}
		
	
	
	
	
	
	/**
	 * Like DeshabilitarBotones, and it also applies the asset typeface to the text buttons and
	 * fills the goal, photos and names. IdCompa, IdContrincanteD and IdContrincanteI must not be
	 * null. An empty id leaves that seat's photo, name and padding untouched.
	 */
	private void DeshabilitarBotonesLandscape(){
		// Reads the font file from assets on every call. The file must exist under that name or
		// creation fails.
		Typeface tf = Typeface.createFromAsset(getAssets(), "DJB.ttf");
		 
		if(!bLayoutResize){
			Button temp=(Button)findViewById(R.id.btntrucomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnenvidomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnflormesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnrealenvidomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnfaltaenvidomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnretrucomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnquieromesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnnoquieromesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnmazomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
		}else{
			
			((ImageButton)findViewById(R.id.btntrucomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnflormesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnretrucomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnquieromesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnnoquieromesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnmazomesa)).setEnabled(false);
			
			
		}
		
					
		((ImageView)findViewById(R.id.imgC1Mia)).setClickable(false);
		((ImageView)findViewById(R.id.imgC2Mia)).setClickable(false);
		((ImageView)findViewById(R.id.imgC3Mia)).setClickable(false);
		
		
		
		((TextView)findViewById(R.id.tvmetapartido)).setText(String.valueOf(iMeta));		
		TraerfotoPersonalizada temp1=	new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmmicara));
		temp1.execute(MiId);
		
		final float scale = this.getResources().getDisplayMetrics().density;
    	// 3 dp converted to pixels, rounded. At density 2.0 it is (int)(6.0 + 0.5) = 6 px.
    	int iTamrelativoborde = (int) (3.0f * scale + 0.5f);
		if(IdCompa.length() > 0){
			TraerfotoPersonalizada temp2=	new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmfotocompa));
			temp2.execute(IdCompa);
		
			((TextView)findViewById(R.id.tvmnombrecompa)).setText(sNombreCompa);
		
			((ImageView)findViewById(R.id.ivmfotocompa)).setPadding(iTamrelativoborde,iTamrelativoborde,iTamrelativoborde,iTamrelativoborde);
		}
			
		
		if(IdContrincanteD.length() > 0){
			TraerfotoPersonalizada temp4=	new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmcaracontd));
					temp4.execute(IdContrincanteD);
					
			((TextView)findViewById(R.id.tvmnombrecontd)).setText(sNombreContrincanteD);
					
		
			((ImageView)findViewById(R.id.ivmcaracontd)).setPadding(iTamrelativoborde,iTamrelativoborde,iTamrelativoborde,iTamrelativoborde);
		}
					
		
		if(IdContrincanteI.length() > 0){
			TraerfotoPersonalizada temp3=	new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmcaraconti));
				temp3.execute(IdContrincanteI);
			
					
			((TextView)findViewById(R.id.tvmnombreconti)).setText(sNombreContrincanteI);
					
			
			((ImageView)findViewById(R.id.ivmcaraconti)).setPadding(iTamrelativoborde,iTamrelativoborde,iTamrelativoborde,iTamrelativoborde);			
		}		
			
		
	}
	
	
	
	/**
	 * Only one of the paired fields (Button or ImageButton) is used, chosen by bLayoutResize. The
	 * field for the active layout must be assigned before these are called.
	 */
	private void EstadoBotonMazo(boolean estado){
		if(bLayoutResize){
			btnMazoimg.setEnabled(estado);
		}else{
			btnMazo.setEnabled(estado);
		}		
	}
	private void EstadoBotonQuiero(boolean estado){
		if(bLayoutResize){
			btnquieroimg.setEnabled(estado);
		}else{
			btnquiero.setEnabled(estado);
		}		
	}
	private void EstadoBotonNoQuiero(boolean estado){
		if(bLayoutResize){
			btnnoquieroimg.setEnabled(estado);
		}else{
			btnnoquiero.setEnabled(estado);
		}		
	}
	private void EstadoBotonFlor(boolean estado){
		if(bLayoutResize){
			btnflorimg.setEnabled(estado);
		}else{
			btnflor.setEnabled(estado);
			// Only the Button layout raises the button above overlapping siblings. The image
			// layout only toggles enabled.
			btnflor.bringToFront();
		}		
	}
		
	
	private void EstadoBotonEnvido(boolean estado){
		if(bLayoutResize){
			((ImageButton)findViewById(R.id.btnenvidomesa)).setEnabled(estado);
		}else{
			((Button)findViewById(R.id.btnenvidomesa)).setEnabled(estado);
			((Button)findViewById(R.id.btnenvidomesa)).bringToFront();
		}		
	}
	
	private void EstadoBotonFaltaEnvido(boolean estado){
		if(bLayoutResize){
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(estado);
		}else{
			((Button)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(estado);
			((Button)findViewById(R.id.btnfaltaenvidomesa)).bringToFront();
		}		
	}
	
	private void EstadoBotonRealEnvido(boolean estado){
		if(bLayoutResize){
			((ImageButton)findViewById(R.id.btnrealenvidomesa)).setEnabled(estado);
		}else{
			((Button)findViewById(R.id.btnrealenvidomesa)).setEnabled(estado);
			((Button)findViewById(R.id.btnrealenvidomesa)).bringToFront();
		}		
	}
	
	
	

	
	/**
	 * Resets the per-hand state for a new hand. Pieces, hands and iMeta are not touched here.
	 */
	private void LimpiarVariables(){
		// Hand and cycle counters start at 1, the other counters at 0.
		iManoActual =1;
		bNosotrosMano=false;
		iManoGananaNos=0;
		iManoGananaEllos=0;
		bFlorCantada=false;
		bFlorCantadaMia=false;
		bFlorCantadaCompa=false;
		bFlorCantadaBOT=false;
		bFlorCantadaContD=false;
		bFlorCantadaContI=false;
					
		
		bEnvidoCantado=false;
		bEnvido_Envido_Cantado=false;
		bEnvido_Envido_Falta_Cantado=false;
		bEnvido_RealEnvido_Cantado=false;
		bEnvido_RealEnvido_Falta_Cantado=false;
		bEnvido_Envido_RealEnvido_Cantado=false;
		bEnvido_Envido_RealEnvido_Falta_Cantado=false;
		bEnvido_Falta_Cantado=false;
		bEnvidoJugado=false;
		
		bRealEnvidoCantado=false;
		bRealEnvido_Falta_Cantado=false;
		
		bFaltaEnvidoCantada=false;
		
		bTrucoCantado=false;
		bTrucoAceptado=false;
		
		bRetrucoCantado=false;
		bRetrucoHabilitado=false;
		bVale4Habilitado=false;
		
		bRetrucoAceptado=false;
		bVale4Cantado=false;	
		bVale4Aceotado=false;
		
		
		bSoyPie=false;
		bBloqueoRecibir=false;
		
		
		CntJugMia=0;
		CntJugCompa=0;
		CntJugContrincanteD=0;
		CntJugContrincanteI=0;
		
		icntEsperaChequeo=0;
		iciclo=1;
				
		DuplaGanadoraMia=0;
		DuplaGanadoraCompa=0;
		DuplaGanadoraContD=0;
		DuplaGanadoraContI=0;
		
		
		bHabilitado=false;
		
		bMostrarTantosCD=false;
		bMostrarTantosCI=false;
		bMostrarTantosCompa=false;
		bMostrarTantosMios=false;
		
		bAlrestoCantada=false;
		bFlorenvidoCantada=false;
		bAlrestoAceptada=false;
		bFlorenvidoAceptada =false;
		
		bFloresDisputadas=false;
		
		
		bJugueFlores=false;
		bCompaDisputaFLor=false;
		bBotoneraFlorMostrada=false;
		
		bFlorAchicada=false;
		bYaFueFlor=false;
		
				
		bRespuestaFloresIzquierda=false;
		bRespuestaFloresDerecha=false;
		
				
		bCantosHabilitados=false;
		// Restores the default labels. In the image layout the tag and content description are set
		// along with the drawable, and the Falta Envido tag is capitalised differently from the
		// text button label.
		if(!bLayoutResize){
			((Button)findViewById(R.id.btnretrucomesa)).setText("Retruco");
			((Button)findViewById(R.id.btnenvidomesa)).setText("Envido");
			((Button)findViewById(R.id.btnflormesa)).setText("Flor");
			((Button)findViewById(R.id.btnfaltaenvidomesa)).setText("Falta envido");				
			((Button)findViewById(R.id.btnfaltaenvidomesa)).bringToFront();
		}else{
			((ImageButton)findViewById(R.id.btnretrucomesa)).setImageResource(R.drawable.btnretrucoimgama);
			((ImageButton)findViewById(R.id.btnretrucomesa)).setTag("Retruco");
			((ImageButton)findViewById(R.id.btnretrucomesa)).setContentDescription("Retruco");
			
			((ImageButton)findViewById(R.id.btnenvidomesa)).setImageResource(R.drawable.btnenvidoimgama);
			((ImageButton)findViewById(R.id.btnenvidomesa)).setTag("Envido");
			((ImageButton)findViewById(R.id.btnenvidomesa)).setContentDescription("Envido");
			
			((ImageButton)findViewById(R.id.btnflormesa)).setImageResource(R.drawable.btnflorimgama);
			((ImageButton)findViewById(R.id.btnflormesa)).setTag("Flor");
			((ImageButton)findViewById(R.id.btnflormesa)).setContentDescription("Flor");
			
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setImageResource(R.drawable.btnfaltaenvidoimgama);
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setTag("Falta Envido");
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setContentDescription("Falta Envido");
		}
		
		
		
	}
		
	
	

	/**
	 * Promotes the cards of the muestra's suit to pieces by rewriting the Peso and Puntaje arrays
	 * in place, and recounts each player's pieces. It must run once per deal, after the hands,
	 * weights and sCartaMuestra are set. A second call would find the already raised weights (15
	 * to 19), match none of them, and leave every count at zero.
	 */
	private void ReasignarPesosCartas(){
		
		iCntPiezasCompa=0;
		iCntPiezasHumano=0;
		iCntPiezasContrincanteD=0;
		iCntPiezasContrincanteI=0;	
		
		
				
		boolean bSeguirAniaCompa=false;
		// The suit is the first character of the card string. Every card string must be non-empty
		// and every hand array at least 3 long, or charAt and the loops throw.
		palomuestra=sCartaMuestra.charAt(0);
		
		//buscar si alguien tiene la misma palo en la mano
		for(int i=0;i<3;i++){
			if(CartasHumano[i].charAt(0)==palomuestra){
				bSeguirAniaCompa=true;
			}			
		}		
		for(int i=0;i<3;i++){
			if(CartasCompa[i].charAt(0)==palomuestra){
				bSeguirAniaCompa=true;
			}			
		}		
		for(int i=0;i<3;i++){
			if(CartasContrincanteD[i].charAt(0)==palomuestra){
				bSeguirAniaCompa=true;
			}			
		}		
		for(int i=0;i<3;i++){
			if(CartasContrincanteI[i].charAt(0)==palomuestra){
				bSeguirAniaCompa=true;
			}			
		}
		
		// When no hand holds the muestra's suit, it returns before the muestra check.
		// PesoCartaMuestra then keeps its raw value and all piece counts stay at 0.
		if(!bSeguirAniaCompa){
			return;
		}
		
		
		
		
		// las cartas del palo de la muestra pasan a ser piezas segun su peso
		for(int i=0;i<3;i++){
			// Weight to piece: 9 becomes 19 (score 30), 1 becomes 18 (29), 2 becomes 17 (28), 6
			// becomes 16 (27) and 5 becomes 15 (27). Any other weight in the muestra's suit stays
			// as it was. The same table is repeated for each player below, so a change must be
			// made in all five places.
			if(CartasHumano[i].charAt(0)==palomuestra){
				if(PesoHumano[i]==9){
					PesoHumano[i]=19;
					PuntajeHumano[i]=30;
					iCntPiezasHumano++;
				}else if(PesoHumano[i]==1){
					PesoHumano[i]=18;
					PuntajeHumano[i]=29;
					iCntPiezasHumano++;
				}else if(PesoHumano[i]==2){
					PesoHumano[i]=17;
					PuntajeHumano[i]=28;
					iCntPiezasHumano++;
				}else if(PesoHumano[i]==6){
					PesoHumano[i]=16;
					PuntajeHumano[i]=27;
					iCntPiezasHumano++;
				}else if(PesoHumano[i]==5){
					PesoHumano[i]=15;
					// Weights 6 and 5 get different weights but the same score, 27. Ranking uses
					// the weight and the score ties.
					PuntajeHumano[i]=27;
					iCntPiezasHumano++;
				}
			}
		}
		
		
		for(int i=0;i<3;i++){
			if(CartasCompa[i].charAt(0)==palomuestra){
				if(PesoCompa[i]==9){
					PesoCompa[i]=19;
					PuntajeCompa[i]=30;
					iCntPiezasCompa++;
				}else if(PesoCompa[i]==1){
					PesoCompa[i]=18;
					PuntajeCompa[i]=29;
					iCntPiezasCompa++;
				}else if(PesoCompa[i]==2){
					PesoCompa[i]=17;
					PuntajeCompa[i]=28;
					iCntPiezasCompa++;
				}else if(PesoCompa[i]==6){
					PesoCompa[i]=16;
					PuntajeCompa[i]=27;
					iCntPiezasCompa++;
				}else if(PesoCompa[i]==5){
					PesoCompa[i]=15;
					PuntajeCompa[i]=27;
					iCntPiezasCompa++;
				}
			}
		}
			
		
		for(int i=0;i<3;i++){
			if(CartasContrincanteD[i].charAt(0)==palomuestra){
				if(PesoContrincanteD[i]==9){
					PesoContrincanteD[i]=19;
					PuntajeContrincanteD[i]=30;
					iCntPiezasContrincanteD++;
				}else if(PesoContrincanteD[i]==1){
					PesoContrincanteD[i]=18;
					PuntajeContrincanteD[i]=29;
					iCntPiezasContrincanteD++;
				}else if(PesoContrincanteD[i]==2){
					PesoContrincanteD[i]=17;
					PuntajeContrincanteD[i]=28;
					iCntPiezasContrincanteD++;
				}else if(PesoContrincanteD[i]==6){
					PesoContrincanteD[i]=16;
					PuntajeContrincanteD[i]=27;
					iCntPiezasContrincanteD++;
				}else if(PesoContrincanteD[i]==5){
					PesoContrincanteD[i]=15;
					PuntajeContrincanteD[i]=27;
					iCntPiezasContrincanteD++;
				}
			}
		}
		
			
		
		
		for(int i=0;i<3;i++){
			if(CartasContrincanteI[i].charAt(0)==palomuestra){
				if(PesoContrincanteI[i]==9){
					PesoContrincanteI[i]=19;
					PuntajeContrincanteI[i]=30;
					iCntPiezasContrincanteI++;
				}else if(PesoContrincanteI[i]==1){
					PesoContrincanteI[i]=18;
					PuntajeContrincanteI[i]=29;
					iCntPiezasContrincanteI++;
				}else if(PesoContrincanteI[i]==2){
					PesoContrincanteI[i]=17;
					PuntajeContrincanteI[i]=28;
					iCntPiezasContrincanteI++;
				}else if(PesoContrincanteI[i]==6){
					PesoContrincanteI[i]=16;
					PuntajeContrincanteI[i]=27;
					iCntPiezasContrincanteI++;
				}else if(PesoContrincanteI[i]==5){
					PesoContrincanteI[i]=15;
					PuntajeContrincanteI[i]=27;
					iCntPiezasContrincanteI++;
				}
			}
		}
		
		
		
		// realizo verificacion de pesos para la carta muestra
		
		int iScopadezonamuestra=0;
		
		// PesoCartaMuestra is overwritten here, so after this call it holds the raised weight, not
		// the original one. Example: a muestra of weight 1 becomes 18 with score 29.
		if(PesoCartaMuestra==9){
			PesoCartaMuestra=19;		
			iScopadezonamuestra=30;	
		}else if(PesoCartaMuestra==1){
			PesoCartaMuestra=18;
			iScopadezonamuestra=29;
		}else if(PesoCartaMuestra==2){
			PesoCartaMuestra=17;
			iScopadezonamuestra=28;
		}else if(PesoCartaMuestra==6){
			PesoCartaMuestra=16;
			iScopadezonamuestra=27;
		}else if(PesoCartaMuestra==5){
			PesoCartaMuestra=15;
			iScopadezonamuestra=27;
		}
		
		// Only a muestra that is itself a piece passes its value on. Otherwise the weight-7 cards
		// keep their normal weight.
		if(iScopadezonamuestra==0){
			return; //la carta muestra no es pieza
		}else{
			// la carta de peso 7 del palo de la muestra toma el peso y puntaje de la pieza que salio de muestra
			for(int i=0;i<3;i++){
				// A card of weight 7 in the muestra's suit stands in for the piece that was turned
				// up as muestra. For a muestra of weight 1 it becomes weight 18, score 29, and
				// counts as a piece. This runs after the first pass, and 7 is not in the piece
				// table, so no card is promoted twice.
				if(CartasCompa[i].charAt(0)==palomuestra){
				if(PesoCompa[i]==7){
					PesoCompa[i]=PesoCartaMuestra;
					PuntajeCompa[i]=iScopadezonamuestra;
					iCntPiezasCompa++;
				  }
				}
			}
			
			
			for(int i=0;i<3;i++){
				if(CartasHumano[i].charAt(0)==palomuestra){
					if(PesoHumano[i]==7){
						PesoHumano[i]=PesoCartaMuestra;
						PuntajeHumano[i]=iScopadezonamuestra;
						iCntPiezasHumano++;
					}
				}
			}
			
			for(int i=0;i<3;i++){
				if(CartasContrincanteD[i].charAt(0)==palomuestra){
					if(PesoContrincanteD[i]==7){
						PesoContrincanteD[i]=PesoCartaMuestra;
						PuntajeContrincanteD[i]=iScopadezonamuestra;
						iCntPiezasContrincanteD++;
					}
				}
			}
			
			for(int i=0;i<3;i++){
				if(CartasContrincanteI[i].charAt(0)==palomuestra){
					if(PesoContrincanteI[i]==7){
						PesoContrincanteI[i]=PesoCartaMuestra;
						PuntajeContrincanteI[i]=iScopadezonamuestra;
						iCntPiezasContrincanteI++;
					}
				}
			}
			
		}
		
		
		
	}//HttpEnviarComando

	private void MensajeCorto(String sTexto)
	{
		Toast toast = Toast.makeText(this, sTexto, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void MensajeLargo(String sTexto)
	{
		Toast toast = Toast.makeText(this, sTexto, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	private void EscribirLog(String sTexto)
	{
		Log.i("DEBUG", sTexto);
	}
			
	private void RepartirCartas(){

		if (bPartidoterminado) return; //no repartir si terminó el partido
		Sonido("mezclarrepartir");
		
		int z,z2;		
		for(int i = 0 ; i < 40 ; i++) {
			ocupadas[i]=0;
		}
		Random rand = new Random();
		z = rand.nextInt(40);
		ocupadas[z] = 1;
		sCartaMuestra=mazo[z];
		PesoCartaMuestra=PesoCartas[z];
		for(int i = 0 ; i < 3 ; i++) {
			z = rand.nextInt(40);			
			while (ocupadas[z]==1){				 
				z = rand.nextInt(40);	 
			}
			
			CartasCompa[i]=mazo[z];
			PuntajeCompa[i]=PuntajeCartas[z];
			PesoCompa[i]=PesoCartas[z];
			ocupadas[z]=1;
			PesoJugadaCompa[i]=0;
			PesoJugadaHumano[i]=0;
			PesoJugadaContrincanteD[i]=0;
			PesoJugadaContrincanteI[i]=0;

			z2 = rand.nextInt(40);			
			while (ocupadas[z2]==1){				 
				z2 = rand.nextInt(40);	 
			}
			
			CartasHumano[i]=mazo[z2];
			PuntajeHumano[i]=PuntajeCartas[z2];
			PesoHumano[i]=PesoCartas[z2];
			ocupadas[z2]=1;

			z = rand.nextInt(40);			
			while (ocupadas[z]==1){				 
				z = rand.nextInt(40);	 
			}

			CartasContrincanteD[i]=mazo[z];
			PuntajeContrincanteD[i]=PuntajeCartas[z];
			PesoContrincanteD[i]=PesoCartas[z];
			ocupadas[z]=1;
			
			z = rand.nextInt(40);			
			while (ocupadas[z]==1){				 
				z = rand.nextInt(40);	 
			}

			CartasContrincanteI[i]=mazo[z];
			PuntajeContrincanteI[i]=PuntajeCartas[z];
			PesoContrincanteI[i]=PesoCartas[z];
			ocupadas[z]=1;					
		}
		
		AsignarNuestrasCartas();
		String cmd = "CA," +sCartaMuestra+ "," + PesoCartaMuestra +
				"," + CartasCompa[0] + "," + CartasCompa[1] + "," + CartasCompa[2] +
				"," + PesoCompa[0] + "," + PesoCompa[1] + "," + PesoCompa[2] +
				"," + PuntajeCompa[0] + "," + PuntajeCompa[1] + "," + PuntajeCompa[2] +
				"," + CartasHumano[0] + "," + CartasHumano[1] + "," + CartasHumano[2] +
				"," + PesoHumano[0] + "," + PesoHumano[1] + "," + PesoHumano[2] +
				"," + PuntajeHumano[0] + "," + PuntajeHumano[1] + "," + PuntajeHumano[2] +
				"," + CartasContrincanteD[0] + "," + CartasContrincanteD[1] + "," + CartasContrincanteD[2] +
				"," + PesoContrincanteD[0] + "," + PesoContrincanteD[1] + "," + PesoContrincanteD[2] +
				"," + PuntajeContrincanteD[0] + "," + PuntajeContrincanteD[1] + "," + PuntajeContrincanteD[2] +
				"," + CartasContrincanteI[0] + "," + CartasContrincanteI[1] + "," + CartasContrincanteI[2] +
				"," + PesoContrincanteI[0] + "," + PesoContrincanteI[1] + "," + PesoContrincanteI[2] +
				"," + PuntajeContrincanteI[0] + "," + PuntajeContrincanteI[1] + "," + PuntajeContrincanteI[2] ;
		
		Enviarcomando(cmd);
		ReasignarPesosCartas();
		
		ImageView mazoMio = findViewById(R.id.ivmazoderechamio);
		mazoMio.setVisibility(View.VISIBLE);
		mazoMio.bringToFront();
	}
	
	private void RepartirCartasBOT(){

		if (bPartidoterminado) return; //no repartir si terminó el partido
			int z,z2;
			String[] TempCartasCompa = new String[3];
			int[] TempPesoCompa = new int[3];
			int[] TempPuntajeCompa = new int[3];

			String[] TempCartasHumano = new String[3];
			int[] TempPesoHumano = new int[3];
			int[] TempPuntajeHumano = new int[3];

			String[] TempCartasContrincanteD = new String[3];
			int[] TempPesoContrincanteD = new int[3];
			int[] TempPuntajeContrincanteD = new int[3];

			String[] TempCartasContrincanteI = new String[3];
			int[] TempPesoContrincanteI = new int[3];
			int[] TempPuntajeContrincanteI = new int[3];

			Sonido("mezclarrepartir");
			for(int i = 0 ; i < 40 ; i++) {
			ocupadas[i]=0;
			}
			Random rand = new Random();
			z = rand.nextInt(40);
			ocupadas[z] = 1;
			sCartaMuestra=mazo[z];
			PesoCartaMuestra=PesoCartas[z];
			for(int i = 0 ; i < 3 ; i++) {
				z = rand.nextInt(40);
				while (ocupadas[z]==1){
					z = rand.nextInt(40);
				}

				TempCartasCompa[i]=mazo[z];
				TempPuntajeCompa[i]=PuntajeCartas[z];
				TempPesoCompa[i]=PesoCartas[z];
				ocupadas[z]=1;
				PesoJugadaCompa[i]=0;
				PesoJugadaHumano[i]=0;
				PesoJugadaContrincanteD[i]=0;
				PesoJugadaContrincanteI[i]=0;

				z2 = rand.nextInt(40);
				while (ocupadas[z2]==1){
					z2 = rand.nextInt(40);
				}

				TempCartasHumano[i]=mazo[z2];
				TempPuntajeHumano[i]=PuntajeCartas[z2];
				TempPesoHumano[i]=PesoCartas[z2];
				ocupadas[z2]=1;

				z = rand.nextInt(40);
				while (ocupadas[z]==1){
					z = rand.nextInt(40);
				}

				TempCartasContrincanteD[i]=mazo[z];
				TempPuntajeContrincanteD[i]=PuntajeCartas[z];
				TempPesoContrincanteD[i]=PesoCartas[z];
				ocupadas[z]=1;

				z = rand.nextInt(40);
				while (ocupadas[z]==1){
					z = rand.nextInt(40);
				}

				TempCartasContrincanteI[i]=mazo[z];
				TempPuntajeContrincanteI[i]=PuntajeCartas[z];
				TempPesoContrincanteI[i]=PesoCartas[z];
				ocupadas[z]=1;
			}

			String cmd = "CA," +sCartaMuestra+ "," + PesoCartaMuestra +
					"," + TempCartasCompa[0] + "," + TempCartasCompa[1] + "," + TempCartasCompa[2] +
					"," + TempPesoCompa[0] + "," + TempPesoCompa[1] + "," + TempPesoCompa[2] +
					"," + TempPuntajeCompa[0] + "," + TempPuntajeCompa[1] + "," + TempPuntajeCompa[2] +
					"," + TempCartasHumano[0] + "," + TempCartasHumano[1] + "," + TempCartasHumano[2] +
					"," + TempPesoHumano[0] + "," + TempPesoHumano[1] + "," + TempPesoHumano[2] +
					"," + TempPuntajeHumano[0] + "," + TempPuntajeHumano[1] + "," + TempPuntajeHumano[2] +
					"," + TempCartasContrincanteD[0] + "," + TempCartasContrincanteD[1] + "," + TempCartasContrincanteD[2] +
					"," + TempPesoContrincanteD[0] + "," + TempPesoContrincanteD[1] + "," + TempPesoContrincanteD[2] +
					"," + TempPuntajeContrincanteD[0] + "," + TempPuntajeContrincanteD[1] + "," + TempPuntajeContrincanteD[2] +
					"," + TempCartasContrincanteI[0] + "," + TempCartasContrincanteI[1] + "," + TempCartasContrincanteI[2] +
					"," + TempPesoContrincanteI[0] + "," + TempPesoContrincanteI[1] + "," + TempPesoContrincanteI[2] +
					"," + TempPuntajeContrincanteI[0] + "," + TempPuntajeContrincanteI[1] + "," + TempPuntajeContrincanteI[2] ;

			EnviarcomandoBOT(cmd);
			Log.i("BOTI", "BOTI reparte las cartas");
	}

	private void EsperaryRepartir() { //muestra cartas y flores, suma los puntos de flor y luego vuelve a repartir
		int iTimerEspera = 5000;
		int iTimerEspera2 = 6000;

		bBloqueoRecibir= true;
		DeshabilitarBotones();
		if (bBotActivo){
			bUserDijoNO = bUserDijoSI = bUserDijoVeni = bUserDijoVoy = bUserDijoGrita = bUserDijoToca = bCompaAchicoFlor = false;
		}

        //para los cronos que tengan en barra de progreso
        if (bCronoMetroMioActivo)BorrarMiCronometro();
        if (bCronoMetroContDActivo)BorrarCronometroContD();
        if (bCronoMetroContIActivo)BorrarCronometroContI();
        if (bCronoMetroCompaActivo)BorrarCronometroCompa();

		if (bMostrarTantosCI && (!bFlorCantadaContI)) {
			MostrarCartasContrincanteI();
		}
		if (bMostrarTantosCD && (!bFlorCantadaContD)) {
			MostrarCartasContrincanteD();
		}
		if (bMostrarTantosCompa && (!bFlorCantadaCompa)) {
			MostrarCartasCompa();
		}
		if (bFlorCantadaContD) {
			MostrarFlorContrincanteD();
		}
		if (bFlorCantadaContI) {
			MostrarFlorContrincanteI();
		}
		if (bFlorCantadaCompa) {
			MostrarFlorCompa();
		}
		if ((bFlorCantadaCompa) && (bFlorCantadaMia) && (!bFlorCantadaContI) && (!bFlorCantadaContD) && (!bFloresDisputadas)) {
			SumarPuntosNOS(6, "(Por las flores)");
		} else if ((bFlorCantadaContD) && (bFlorCantadaContI) && (!bFlorCantadaMia) && (!bFlorCantadaCompa) && !bFloresDisputadas) {
			SumarPuntosEllos(6, "(Por las flores)");
		} else if (((bFlorCantadaMia) || (bFlorCantadaCompa)) && ((bFlorCantadaContI) || (bFlorCantadaContD)) && (!bFloresDisputadas)){
			//flores de ambos lados sin disputar: aquí no se suman puntos
		} else {
			if ((bFlorCantadaCompa) && (!bFloresDisputadas)) {
				SumarPuntosNOS(3, "(Por la flor de " + sNombreCompa + ")");
			} else if (bFlorCantadaMia && (!bFloresDisputadas)){
				SumarPuntosNOS(3, "(Por la flor de "+ sMiNombre +")");
			} else if (bFlorCantadaContD && (!bFloresDisputadas)) {
				SumarPuntosEllos(3, "(Por la flor de " + sNombreContrincanteD + ")");
			} else if (bFlorCantadaContI && (!bFloresDisputadas)) {
				SumarPuntosEllos(3, "(Por la flor de " + sNombreContrincanteI + ")");
			}
		}

		{//esto espera 5" y después borra la mesa
			new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				{
					if (!bPartidoterminado) {
					BorrarTodo();
					DeshabilitarBotones();
					LimpiarVariables();
					}
				}
				}
			}, iTimerEspera);
		}

		{//esto espera 6" y vuelve a arrancar
			new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!bPartidoterminado){
					if (iJugadorMano==1){
						iJugadorMano=4;
						RepartirCartas();
						CrearCronometroContD();
						bSoyPie= true;
					} else if (iJugadorMano==2) {
						iJugadorMano = 1;
						bHabilitado = true;
						bNosotrosMano = true;
					} else if (iJugadorMano==3) {
						iJugadorMano=2;
						if (bPilotoBOT) RepartirCartasBOT();
					} else if (iJugadorMano==4) {
						iJugadorMano = 3;
						bSoyPie= true;
					}
				}
				bBloqueoRecibir= false;
			}
			}, iTimerEspera2);
		}
	}
	
	private void SaludarBOT(){
		EnviarchatBOT("Soy CharruaBOT");
	}

	private void Enviarcomando(String sComando){
		if (icntProEnv==sComandos.length) {
			sComandos=Arrays.copyOf(sComandos, icntProEnv+350);
			iComandosResp=Arrays.copyOf(iComandosResp, icntProEnv+350);
		}
		sComandos[icntProEnv]=sComando;
		new HttpEnviarComando(icntProEnv).execute("https://truco-server.example/uruguay/server_env_mesa.php?id="+MiId+"&cnt="+icntProEnv+"&cmd=CC,"+sComando+"&m="+imesa);
		icntProEnv++;
	}

	private void EnviarcomandoBOT(String sComando){
		Log.i("BOTI", "Envio comando: "+sComando + "  "+ icntProEnvBOT);
		new HttpEnviarComandoBOT(icntProEnvBOT).execute("https://truco-server.example/uruguay/server_env_mesa.php?id="+IdCompa+"&cnt="+icntProEnvBOT+"&cmd=CC,"+sComando+"&m="+imesa);
		icntProEnvBOT++;
		interpretarJugada("CC,"+sComando, 2, false); //la 2 es mi compañera BOT
	}

	private void EnviarcomandoFix(String sComando, int iContadorFix){
		new HttpEnviarComando(iContadorFix).execute("https://truco-server.example/uruguay/server_env_mesa.php?id="+MiId+"&cnt="+iContadorFix+"&cmd=CC,"+sComando+"&m="+imesa);
	}
	
	private void EnviarcomandoRanking(String sComando){
		new HttpEnviarComandoRanking().execute("https://truco-server.example/uruguay/ws_rank_mesas_uru.php?id="+MiId+"&cmd="+sComando+"&mesa="+imesa+"&name="+sMiNombre);
	}

	private void Enviarchat(String sChat){
		new HttpEnviarChat(icntChatEnv).execute("https://truco-server.example/uruguay/server_env_chat.php?id="+MiId+"&cnt="+icntChatEnv+"&mje="+sChat+"&m="+imesa);
		icntChatEnv++;			 			
	}

	private void EnviarchatBOT(String sChat){
		new HttpEnviarChat(icntChatEnvBOT).execute("https://truco-server.example/uruguay/server_env_chat.php?id="+IdCompa+"&cnt="+icntChatEnvBOT+"&mje="+sChat+"&m="+imesa);
		Log.i("BOTI", "Envio Chat BOT:   "+icntChatEnvBOT);
		icntChatEnvBOT++;
	}

	//Descarga la imagen personalizada y la retorna (null si falla)
	private static Bitmap getFotoPersonalizada(String imageName) {
		Bitmap bm = null;
		try {
			URL aURL = new URL("https://truco-server.example/uruguay/fotostruco/"+imageName+".png");
			URLConnection conn = aURL.openConnection();
			InputStream is = conn.getInputStream();
			bm = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			Log.e("TRUCO", "Error al recuperar la imagen");
		}
		return bm;
	}
	
	/**
	 * Applies one message from another seat. sdatos is comma separated: field 1 is the kind (BYE,
	 * CA for a deal, JU for a card played, CH for a call) and the fields after it depend on that
	 * kind; field 0 is not read here. iUsuQueJuega is the sender's seat as seen from this device:
	 * 2 partner, 3 right opponent, 4 left opponent. Seat 1 is this player, as the HayFlor(1)
	 * checks followed by BurbujaMia show. bArpa only decides whether a replaced opponent's timer
	 * is restarted.
	 */
	private void interpretarJugada(String sdatos, int iUsuQueJuega, boolean bArpa)
	{		
		int equisplitM =0;
		equisplitM=sdatos.indexOf(",");
		if (equisplitM==-1){
			return;
		}	
		
		//NO SE PROCESAN LAS JUGADAS SI ES EL RESULTADO FINAL
		if (bPartidoterminado)
		{
			return;
		}
		
		ImageView imgCartaApuntada = null; //Para determinar que carta del mazo se repartio
		ImageView imgSeleccionada = null;//Para reemplazar la carta selecionada
		int iCntCartas = 0;
		int idCarta = 0;

		// Recibo todas las jugadas de todos y las cartas
		
		String SeccionJugada[] = null ;
		SeccionJugada = sdatos.split(",");
		// split drops trailing empty fields, so a message like "x," yields one field and is
		// dropped here.
		if (SeccionJugada.length < 2) {
			return;
		}

		if (SeccionJugada[1].equals("BYE")) {
			// With a bot already seated, a second departure is not replaced. All timers are
			// cleared, further deals are blocked and this client sends SALIR.
			if (bBotActivo){ // BORRO TODO LOS TIMERS PARA EVITAR EL REFRESCO
				BorrarHandlers ();
				bBloqueoRecibir = true;
				//Me desconecto
				new HttpEnviarComando(298).execute("https://truco-server.example/uruguay/server_mesas.php?id="+MiId+"&pos="+iPosicionJuego+"&nromesa="+imesa+"&comando=SALIR&v="+VERSIONCOM);
				if (iUsuQueJuega == 2) {
					MsgBox(sNombreCompa + " Abandonó el juego y SERÁ PENALIZADO.",true);					
				}
				else if (iUsuQueJuega == 3) {
					MsgBox(sNombreContrincanteD + " Abandonó el juego y SERÁ PENALIZADO.",true);					
				}
				else if (iUsuQueJuega == 4) {
					MsgBox(sNombreContrincanteI + " Abandonó el juego y SERÁ PENALIZADO.",true);
				}
                return;
			}
			else
			{
				// PARA EL CASO QUE UN JUGADOR SE DESCONECTE, SE USA UN BOT QUE JUEGA EN SU LUGAR
				float fDensidadminima = getResources().getDisplayMetrics().density;
				ImageView imgFotoUsuario; 
				
				// Only seats 2 to 4 are handled. Any other sender value changes nothing before the
				// return.
				if (iUsuQueJuega == 2) {													
						MensajeLargo(sNombreCompa + " Abandonó el juego y será reemplazado por CharruaBOT.");
						Sonido("arpa");
						bBotActivo = true;
						bPilotoBOT = true;
						// The partner's pending timer, if any, is recreated. The envido variant
						// wins when both flags are set.
						if (bCronoMetroCompaActivoEnvido)
						{
							CrearCronometroCompa (true);
						} // El timer del compa se inicia por el envido
						else if (bCronoMetroCompaActivo)
						{
							CrearCronometroCompa ();
						}
						imgFotoUsuario = (ImageView) findViewById(R.id.ivmfotocompa);
						if (iGeneroCompa == 1)
						{ //Varon
							imgFotoUsuario.setImageResource(R.drawable.bothombre_min_bco);
						}
						else
						{ //mujer
							imgFotoUsuario.setImageResource(R.drawable.botmujer_min_bco);
						}
						TextView tvNombreUsuario;
						tvNombreUsuario = (TextView) findViewById(R.id.tvmnombrecompa);			
						tvNombreUsuario.setText("CharruaBOT");
						
						// The partner's position is the other seat of the same pair: 1 with 2, and
						// 3 with 4. For example, sitting at position 3 sends pos=4. Any other
						// position leaves 0.
						int iPosBOT = 0;
						switch (iPosicionJuego) { 
							case 1:
								iPosBOT = 2;
								break;
							case 2:
								iPosBOT = 1;
								break;
							case 3:
								iPosBOT = 4;
								break;
							case 4:
								iPosBOT = 3;
								break;
						}

						//ENVIAMOS EL AVISO AL SERVER QUE SE CONECTO EL BOT
						new HttpEnviarComandoBOT (300).execute("https://truco-server.example/uruguay/server_mesas.php?id="+IdCompa+"&pos="+iPosBOT+"&nromesa="+imesa+"&comando=BOTHE&v="+VERSIONCOM);
										
						// The server notice above must be built before IdCompa is replaced,
						// because it carries the leaving player's id. From here on the seat is
						// ROBOTM or ROBOTF, depending on gender.
						sNombreCompa = "CharruaBOT";
						if (iGeneroCompa==1)
						{ //varon
							IdCompa = "ROBOTM";
						}
						else
						{
							IdCompa = "ROBOTF";
						}
						// The BYE itself is counted before icntProEnvBOT copies the counter, so
						// the bot's send counter and the partner's received counter start equal.
						icntProRecCompa++;
						icntProEnvBOT = icntProRecCompa; // si encuentra una desconexion le envia al BOT
						icntChatEnvBOT = icntChatRecCompa; // Se inicia el contador para que vuelva a saludar
						SaludarBOT();						
				}else	if (iUsuQueJuega == 3) {		
						MensajeLargo(sNombreContrincanteD + " Abandonó el juego y será reemplazado por CharruaBOT.");
						Sonido("arpa");
						bBotActivo = true;
						bBotActivoDer = true;
						// An opponent's timer is restarted only when the caller passes bArpa. The
						// partner's timer instead follows its own active flags.
						if (bArpa){CrearCronometroContD ();}
						
						imgFotoUsuario = (ImageView) findViewById(R.id.ivmcaracontd);
						if (iGeneroContrincanteD == 1)
						{ //Varon
							imgFotoUsuario.setImageResource(R.drawable.bothombre_min_bco);
						}
						else
						{ //mujer
							imgFotoUsuario.setImageResource(R.drawable.botmujer_min_bco);
						}
						TextView tvNombreUsuario;
						tvNombreUsuario = (TextView) findViewById(R.id.tvmnombrecontd);
						tvNombreUsuario.setText("CharruaBOT");
						sNombreContrincanteD = "CharruaBOT";
						if (iGeneroContrincanteD==1)
						{ //varon
							IdContrincanteD = "ROBOTM";
						}
						else
						{
							IdContrincanteD = "ROBOTF";
						}
						icntProRecContD++;
					}
					else if (iUsuQueJuega == 4) {
						MensajeLargo(sNombreContrincanteI + " Abandonó el juego y será reemplazado por CharruaBOT.");
						Sonido("arpa");
						bBotActivo = true;
						bBotActivoIzq = true;
						if (bArpa){CrearCronometroContI ();}

						imgFotoUsuario = (ImageView) findViewById(R.id.ivmcaraconti);
						if (iGeneroContrincanteI == 1)
						{ //Varon
							imgFotoUsuario.setImageResource(R.drawable.bothombre_min_bco);
						}
						else
						{ //mujer
							imgFotoUsuario.setImageResource(R.drawable.botmujer_min_bco);
						}
						TextView tvNombreUsuario;
						tvNombreUsuario = (TextView) findViewById(R.id.tvmnombreconti);
						tvNombreUsuario.setText("CharruaBOT");
						sNombreContrincanteI = "CharruaBOT";
						if (iGeneroContrincanteI==1)
						{ //varon
							IdContrincanteI = "ROBOTM";
						}
						else
						{
							IdContrincanteI = "ROBOTF";
						}
						icntProRecContI++;
					}
				return;	
			}
		}	
		
		if (SeccionJugada[1].equals("CA")) {
			if (bBloqueoRecibir) { return; }
			// A deal has 40 fields. Field 2 is the muestra card and field 3 its weight. Then come
			// four blocks of nine (three cards, three weights, three puntajes) starting at 4, 13,
			// 22 and 31. Shorter messages are dropped. A non-number in a numeric field throws
			// NumberFormatException, which this branch does not catch.
			if (SeccionJugada.length < 40) { return; }
			
			//Ver visibles todas las imagenes de la mesa
			ImageView imgJugMia = null;
			imgJugMia = (ImageView) findViewById(R.id.ivmc1compa);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc2compa);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc3compa);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc1contd);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc2contd);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc3contd);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc1ci);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc2ci);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc3ci);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.imgC1Mia);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.imgC2Mia);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.imgC3Mia);
			imgJugMia.setVisibility(View.VISIBLE);
					
			sCartaMuestra = SeccionJugada[2];
			PesoCartaMuestra = Integer.parseInt(SeccionJugada[3]);
			
			//El orden de las cartas recibidas depende de quien las manda
			if (iUsuQueJuega == 2) {
				// From the partner, the blocks arrive in this order: this player, partner, left
				// opponent, right opponent.
				CartasHumano[0] = SeccionJugada[4];
				CartasHumano[1] = SeccionJugada[5];
				CartasHumano[2] = SeccionJugada[6];
	
				PesoHumano[0] = Integer.parseInt(SeccionJugada[7]);
				PesoHumano[1] = Integer.parseInt(SeccionJugada[8]);
				PesoHumano[2] = Integer.parseInt(SeccionJugada[9]);

				PuntajeHumano[0] = Integer.parseInt(SeccionJugada[10]);
				PuntajeHumano[1] = Integer.parseInt(SeccionJugada[11]);
				PuntajeHumano[2] = Integer.parseInt(SeccionJugada[12]);

				CartasCompa[0] = SeccionJugada[13];
				CartasCompa[1] = SeccionJugada[14];
				CartasCompa[2] = SeccionJugada[15];
				
				// Asigno la descripcion a las cartas
				ImageView imgCartaMia = null;			
				imgCartaMia = (ImageView) findViewById(R.id.ivmc1compa);
				imgCartaMia.setContentDescription(ArmarEtiqueta(CartasCompa[0]));
				imgCartaMia = (ImageView) findViewById(R.id.ivmc2compa);
				imgCartaMia.setContentDescription(ArmarEtiqueta(CartasCompa[1]));
				imgCartaMia = (ImageView) findViewById(R.id.ivmc3compa);
				imgCartaMia.setContentDescription(ArmarEtiqueta(CartasCompa[2]));
									
				PesoCompa[0] = Integer.parseInt(SeccionJugada[16]);
				PesoCompa[1] = Integer.parseInt(SeccionJugada[17]);
				PesoCompa[2] = Integer.parseInt(SeccionJugada[18]);
	
				PuntajeCompa[0] = Integer.parseInt(SeccionJugada[19]);
				PuntajeCompa[1] = Integer.parseInt(SeccionJugada[20]);
				PuntajeCompa[2] = Integer.parseInt(SeccionJugada[21]);
	
				CartasContrincanteI[0] = SeccionJugada[22];
				CartasContrincanteI[1] = SeccionJugada[23];
				CartasContrincanteI[2] = SeccionJugada[24];
	
				PesoContrincanteI[0] = Integer.parseInt(SeccionJugada[25]);
				PesoContrincanteI[1] = Integer.parseInt(SeccionJugada[26]);
				PesoContrincanteI[2] = Integer.parseInt(SeccionJugada[27]);
	
				PuntajeContrincanteI[0] = Integer.parseInt(SeccionJugada[28]);
				PuntajeContrincanteI[1] = Integer.parseInt(SeccionJugada[29]);
				PuntajeContrincanteI[2] = Integer.parseInt(SeccionJugada[30]);
	
				CartasContrincanteD[0] = SeccionJugada[31];
				CartasContrincanteD[1] = SeccionJugada[32];
				CartasContrincanteD[2] = SeccionJugada[33];
	
				PesoContrincanteD[0] = Integer.parseInt(SeccionJugada[34]);
				PesoContrincanteD[1] = Integer.parseInt(SeccionJugada[35]);
				PesoContrincanteD[2] = Integer.parseInt(SeccionJugada[36]);

				PuntajeContrincanteD[0] = Integer.parseInt(SeccionJugada[37]);
				PuntajeContrincanteD[1] = Integer.parseInt(SeccionJugada[38]);
				PuntajeContrincanteD[2] = Integer.parseInt(SeccionJugada[39]);    
	
				AsignarNuestrasCartas(); //Asignar las cartas compa a las propias
				// Runs only after every card, weight and puntaje of the deal has been stored.
				ReasignarPesosCartas();
				
				icntProRecCompa++;

				// A deal from the partner makes the other pair mano and starts the left opponent's
				// timer. A deal from the right opponent makes this pair mano and starts the
				// partner. A deal from the left opponent lets this player lead.
				bNosotrosMano = false;
				imgCartaApuntada = (ImageView) findViewById(R.id.ivmazoderechacompa);
				imgCartaApuntada.setVisibility(View.VISIBLE); // El apunta al mazo para que el humano lo siga
				CrearCronometroContI ();				
			}

			else if (iUsuQueJuega == 3) {
				// From the right opponent, the blocks arrive as: left opponent, right opponent,
				// partner, this player. So this player's cards are fields 31 to 33.
				CartasContrincanteI[0] = SeccionJugada[4];
				CartasContrincanteI[1] = SeccionJugada[5];
				CartasContrincanteI[2] = SeccionJugada[6];
				PesoContrincanteI[0] = Integer.parseInt(SeccionJugada[7]);
				PesoContrincanteI[1] = Integer.parseInt(SeccionJugada[8]);
				PesoContrincanteI[2] = Integer.parseInt(SeccionJugada[9]);

				PuntajeContrincanteI[0] = Integer.parseInt(SeccionJugada[10]);
				PuntajeContrincanteI[1] = Integer.parseInt(SeccionJugada[11]);
				PuntajeContrincanteI[2] = Integer.parseInt(SeccionJugada[12]);

				CartasContrincanteD[0] = SeccionJugada[13];
				CartasContrincanteD[1] = SeccionJugada[14];
				CartasContrincanteD[2] = SeccionJugada[15];
				PesoContrincanteD[0] = Integer.parseInt(SeccionJugada[16]);
				PesoContrincanteD[1] = Integer.parseInt(SeccionJugada[17]);
				PesoContrincanteD[2] = Integer.parseInt(SeccionJugada[18]);

				PuntajeContrincanteD[0] = Integer.parseInt(SeccionJugada[19]);
				PuntajeContrincanteD[1] = Integer.parseInt(SeccionJugada[20]);
				PuntajeContrincanteD[2] = Integer.parseInt(SeccionJugada[21]);
	
				CartasCompa[0] = SeccionJugada[22];
				CartasCompa[1] = SeccionJugada[23];
				CartasCompa[2] = SeccionJugada[24];
	
				PesoCompa[0] = Integer.parseInt(SeccionJugada[25]);
				PesoCompa[1] = Integer.parseInt(SeccionJugada[26]);
				PesoCompa[2] = Integer.parseInt(SeccionJugada[27]);
	
				PuntajeCompa[0] = Integer.parseInt(SeccionJugada[28]);
				PuntajeCompa[1] = Integer.parseInt(SeccionJugada[29]);
				PuntajeCompa[2] = Integer.parseInt(SeccionJugada[30]);				
	
				CartasHumano[0] = SeccionJugada[31];
				CartasHumano[1] = SeccionJugada[32];
				CartasHumano[2] = SeccionJugada[33];
	
				PesoHumano[0] = Integer.parseInt(SeccionJugada[34]);
				PesoHumano[1] = Integer.parseInt(SeccionJugada[35]);
				PesoHumano[2] = Integer.parseInt(SeccionJugada[36]);							
			
				PuntajeHumano[0] = Integer.parseInt(SeccionJugada[37]);
				PuntajeHumano[1] = Integer.parseInt(SeccionJugada[38]);
				PuntajeHumano[2] = Integer.parseInt(SeccionJugada[39]);
				AsignarNuestrasCartas(); //Asignar las cartas compa a las propias
				
				ReasignarPesosCartas();
				
				icntProRecContD++;
			
				bNosotrosMano = true;
				imgCartaApuntada = (ImageView) findViewById(R.id.ivmazoderechacontd);
				imgCartaApuntada.setVisibility(View.VISIBLE); // El apunta al mazo para que el humano lo siga
				// With the partner replaced and holding flor not yet sung, the bot acts at once
				// instead of waiting for a timer.
				if (HayFlor(2) && bPilotoBOT && bBotActivo && !bFlorCantadaCompa)
				{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
					JugarBoti(false, true);
				}
				else
				{
					CrearCronometroCompa();
				}				
			}

			else if (iUsuQueJuega == 4) {
				// From the left opponent, the blocks arrive as: right opponent, left opponent,
				// this player, partner.
				CartasContrincanteD[0] = SeccionJugada[4];
				CartasContrincanteD[1] = SeccionJugada[5];
				CartasContrincanteD[2] = SeccionJugada[6];
				PesoContrincanteD[0] = Integer.parseInt(SeccionJugada[7]);
				PesoContrincanteD[1] = Integer.parseInt(SeccionJugada[8]);
				PesoContrincanteD[2] = Integer.parseInt(SeccionJugada[9]);

				PuntajeContrincanteD[0] = Integer.parseInt(SeccionJugada[10]);
				PuntajeContrincanteD[1] = Integer.parseInt(SeccionJugada[11]);
				PuntajeContrincanteD[2] = Integer.parseInt(SeccionJugada[12]);
	
				CartasContrincanteI[0] = SeccionJugada[13];
				CartasContrincanteI[1] = SeccionJugada[14];
				CartasContrincanteI[2] = SeccionJugada[15];
	
				PesoContrincanteI[0] = Integer.parseInt(SeccionJugada[16]);
				PesoContrincanteI[1] = Integer.parseInt(SeccionJugada[17]);
				PesoContrincanteI[2] = Integer.parseInt(SeccionJugada[18]);
	
				PuntajeContrincanteI[0] = Integer.parseInt(SeccionJugada[19]);
				PuntajeContrincanteI[1] = Integer.parseInt(SeccionJugada[20]);
				PuntajeContrincanteI[2] = Integer.parseInt(SeccionJugada[21]);	
				
				CartasHumano[0] = SeccionJugada[22];
				CartasHumano[1] = SeccionJugada[23];
				CartasHumano[2] = SeccionJugada[24];
	
				PesoHumano[0] = Integer.parseInt(SeccionJugada[25]);
				PesoHumano[1] = Integer.parseInt(SeccionJugada[26]);
				PesoHumano[2] = Integer.parseInt(SeccionJugada[27]);
	
				PuntajeHumano[0] = Integer.parseInt(SeccionJugada[28]);
				PuntajeHumano[1] = Integer.parseInt(SeccionJugada[29]);
				PuntajeHumano[2] = Integer.parseInt(SeccionJugada[30]);
				
				CartasCompa[0] = SeccionJugada[31];
				CartasCompa[1] = SeccionJugada[32];
				CartasCompa[2] = SeccionJugada[33];
	
				PesoCompa[0] = Integer.parseInt(SeccionJugada[34]);
				PesoCompa[1] = Integer.parseInt(SeccionJugada[35]);
				PesoCompa[2] = Integer.parseInt(SeccionJugada[36]);
	
				PuntajeCompa[0] = Integer.parseInt(SeccionJugada[37]);
				PuntajeCompa[1] = Integer.parseInt(SeccionJugada[38]);
				PuntajeCompa[2] = Integer.parseInt(SeccionJugada[39]);
				AsignarNuestrasCartas(); //Asignar las cartas compa a las propias
				ReasignarPesosCartas();
				icntProRecContI++;
				
				// The left opponent dealt, so this player leads. The three cards become clickable
				// and this player's timer starts.
				imgSeleccionada = (ImageView) findViewById(R.id.imgC1Mia);
				imgSeleccionada.setClickable(true);
				imgSeleccionada = (ImageView) findViewById(R.id.imgC2Mia);
				imgSeleccionada.setClickable(true);
				imgSeleccionada = (ImageView) findViewById(R.id.imgC3Mia);
				imgSeleccionada.setClickable(true);

				bNosotrosMano = true;
				imgCartaApuntada = (ImageView) findViewById(R.id.ivmazoderechaconti);
				imgCartaApuntada.setVisibility(View.VISIBLE);
				bHabilitado = true;
				CrearMiCronometro();

				//FLOR; habilitar botones para cantar flor
				if (HayFlor(1))
				{  //Si tengo flor la canto
					BurbujaMia ("Flor");
					Enviarcomando("CH,FLOR");
					SonidoMio("flor");
					bFlorCantada = true;
					bFlorCantadaMia = true;
					bEnvidoJugado = true;
										
					// When both of this pair hold flor, cards and the mazo button lock until the
					// partner answers. A bot partner answers now; a human partner's flor is only
					// marked as sung.
					if (HayFlor(2))
					{ //El compa tiene FLOR tambien, En este caso se espera su respuesta
						ivC1mia.setClickable(false);
						ivC2mia.setClickable(false);
						ivC3mia.setClickable(false);
	                	EstadoBotonMazo (false);
						if (HayFlor(2) && bPilotoBOT && bBotActivo && !bFlorCantadaCompa)
						{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
							JugarBoti(false, true);
						}
						else
						{
							bFlorCantadaCompa = true;
						}							
					}
					
					if (HayFlor(3))
					{ 
						bFlorCantadaContD = true;
					}
					
					if (HayFlor(4))
					{
						bFlorCantadaContI = true;
					}
					
					// If the opponents also hold flor, the flor is disputed. The cards stay
					// locked, and the Con flor envido, Al resto and Me achico buttons appear after
					// 2500 ms.
					if (bFlorCantadaMia && (bFlorCantadaContI || bFlorCantadaContD))
					{ //Los contrincantes tambien tienen flor
						ivC1mia.setClickable(false);
						ivC2mia.setClickable(false);
						ivC3mia.setClickable(false);
						EstadoBotonMazo (false);
						//SE RETARDA 2.5 SEG ANTES DE MOSTRAR LA BOTONERA DE FLOR
						final Handler la_manzana = new Handler();
			            la_manzana.postDelayed(new Runnable() {
			               public void run() {
			            	  //verifico que no se haya mostrado en otro hilo
			            	  if (!bBotoneraFlorMostrada)
			            	  {
					            	if (!bLayoutResize){
										Button btnEnvido = (Button) findViewById(R.id.btnenvidomesa);
										btnEnvido.setText("Con flor envido");		
										btnEnvido.setEnabled(true);
										Button btnFlor = (Button) findViewById(R.id.btnflormesa);
										btnFlor.setText("Al resto");		
										btnFlor.setEnabled(true);
	
										Button btnAchicar = (Button) findViewById(R.id.btnfaltaenvidomesa);
										btnAchicar.setText("Me achico");		
										btnAchicar.setEnabled(true);
										btnAchicar.bringToFront();
									}
					            	else
					            	{
					            		ImageButton ibtnEnvido = (ImageButton) findViewById(R.id.btnenvidomesa);
					            		ibtnEnvido.setImageResource(R.drawable.btnflorenvidoimgama); 
					            		ibtnEnvido.setContentDescription("Flor Envido");
					            		ibtnEnvido.setTag("Flor Envido");
					            		ibtnEnvido.setEnabled(true);					            									
										
										ImageButton ibtnFlor = (ImageButton) findViewById(R.id.btnflormesa);
										ibtnFlor.setImageResource(R.drawable.btnalrestoimgama);
										ibtnFlor.setContentDescription("Contraflor al resto");
										ibtnFlor.setTag("Al Resto");
										ibtnFlor.setEnabled(true);
										
										ImageButton ibtnAchicar = (ImageButton) findViewById(R.id.btnfaltaenvidomesa);
										ibtnAchicar.setImageResource(R.drawable.btnmeachicoimgama); 
										ibtnAchicar.setContentDescription("Me achico");
										ibtnAchicar.setTag("Me achico");
										ibtnAchicar.setEnabled(true);
										ibtnAchicar.bringToFront();	
					            	}	
					            	EstadoBotonMazo(true);					            			
				            		bBotoneraFlorMostrada = true;
			            	  }					            		
			               }
			            }, 2500);  
			            // Set at once, while the buttons themselves only appear after the delay.
			            bCantosHabilitados = true;		            									
					}
					else
					{
						// The flor is uncontested here. Without a truco or a partner flor, truco
						// and mazo open at once. With a partner flor they open after 2500 ms, and
						// the cards become clickable again.
						if (!bTrucoCantado && !bFlorCantadaCompa){
							if (!bLayoutResize)
				            	((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);	
			            	else
			            		((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
							EstadoBotonMazo(true);
						}
						else if (!bTrucoCantado){	
							final Handler la_manzana = new Handler();
				            la_manzana.postDelayed(new Runnable() {
				               public void run() {
				            	   if (bLayoutResize) 
					            		((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
					            	else
					            		((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
				            	   
				            	   ivC1mia.setClickable(true);
				            	   ivC2mia.setClickable(true);
				            	   ivC3mia.setClickable(true);
				            	   EstadoBotonMazo(true);
				               }
		            	   }, 2500);  	            		
						}						
					}					
				}
				else
				{ //Si no hay flor para mi resto de los envidos
					
					if (!bTrucoCantado && !HayFlor(1)){ 
						if (bLayoutResize) 
		            		((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
		            	else
		            		((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);					            	
	        			EstadoBotonMazo(true);					            		
					}
					
		    		// The envido buttons open only in round 1, and only when neither envido nor
		    		// flor has been called. Mazo is enabled in both cases.
		    		if (!bEnvidoCantado && !HayFlor(1) && !bFlorCantada)
		    			if (iManoActual == 1) //Solo la primera mano
		    			{
		    				EstadoBotonEnvido (true);
		    				EstadoBotonRealEnvido (true);
		    				EstadoBotonFaltaEnvido (true);
		    				EstadoBotonMazo(true);
		    			}
		    		EstadoBotonMazo(true);
				}
			}
			// Cambio la vista de las cartas del mazo por las del jugador			
			imgCartaApuntada = (ImageView) findViewById(R.id.ivojovercartas);
			imgCartaApuntada.setVisibility(View.VISIBLE);
			bTengoCartas = true;			// Para saber que las recibi
		}// Fin del caso de reparto		

		/////////JUGAR
		else if (SeccionJugada[1].equals("JU")) {
			// A card message needs field 2, the position 0 to 2 of the card in hand. A non-number
			// or an out-of-range index drops the message.
			if (SeccionJugada.length < 3) { return; }
			int iIndiceCarta;
			try {
				iIndiceCarta = Integer.parseInt(SeccionJugada[2]);
			} catch (NumberFormatException e) {
				return;
			}
			if (iIndiceCarta < 0
					|| iIndiceCarta >= PesoCompa.length
					|| iIndiceCarta >= PesoContrincanteD.length
					|| iIndiceCarta >= PesoContrincanteI.length) {
				return;
			}
			// Se dibuja la carta en el lugar correspondiente
			if ((PesoCompa[iIndiceCarta] == -1) && (iUsuQueJuega == 2)) { return; }
			else if ((PesoContrincanteD[iIndiceCarta] == -1) && (iUsuQueJuega == 3)) { return;}
			else if ((PesoContrincanteI[iIndiceCarta] == -1) && (iUsuQueJuega == 4)) { return;}			
			// Evitar que se jueguen las manos que ya se jugaron
			if (iUsuQueJuega == 2) {
					// A seat may not get ahead of any other seat in cards played this round. For
					// example, with the partner at 1 card and this player at 0, a partner card is
					// ignored.
					if (CntJugCompa > CntJugMia)
					{
						return; //Espera su turno
					}
					if (CntJugCompa > CntJugContrincanteI)
					{
						return; //Espera su turno
					}
					if (CntJugCompa > CntJugContrincanteD)
					{
						return; //Espera su turno
					}					
					
					// A card from a seat whose timer is not running, while another seat's timer
					// is, sets bRechazoError and is dropped. The two cases computed next are the
					// exceptions.
					if (!bCronoMetroCompaActivo) {
						if (bCronoMetroContDActivo || bCronoMetroContIActivo) {
							// Jugo una carta cuando no era su turno
							boolean bAtrasado = CntJugCompa < CntJugContrincanteD
									&& CntJugCompa < CntJugContrincanteI
									&& CntJugCompa < CntJugMia;
							// Mano contrincante Izq, uno jugo el otro no
							boolean bManoIzquierda = CntJugCompa == CntJugContrincanteI
									&& CntJugCompa < CntJugContrincanteD
									&& iJugadorMano == 4;
							// The partner's card still passes when the partner is behind every
							// other seat. It also passes when the left opponent is mano and the
							// partner has matched the left opponent but not the right.
							if (!bAtrasado && !bManoIzquierda) {
								bRechazoError = true;
								return;
							}
						}
					}
				
			} else if (iUsuQueJuega == 3) {
				if (CntJugContrincanteD > CntJugCompa){
					return; //Espera su turno
				}
				
				if (CntJugContrincanteD > CntJugMia){
					return; //Espera su turno
				}

				if (CntJugContrincanteD > CntJugContrincanteI){
					return; //Espera su turno
				}
						
				// Jugo una carta cuando no era su crono
				if (!bCronoMetroContDActivo) {
					// For the right opponent there is no exception to this rule.
					if (bCronoMetroCompaActivo || bCronoMetroContIActivo) {
						bRechazoError = true;
						return;
					}
				}				
				
			} else if (iUsuQueJuega == 4) {
				if (CntJugContrincanteI > CntJugMia){
					return; //Espera su turno
				}
				if (CntJugContrincanteI > CntJugCompa){
					return; //Espera su turno
				}
				if (CntJugContrincanteI > CntJugContrincanteD){
					return; //Espera su turno
				}				
				// Jugo una carta cuando no era su crono
				if (!bCronoMetroContIActivo) {
					if (bCronoMetroCompaActivo || bCronoMetroContDActivo) {
						// Con mano 2 su primera carta se acepta
						if (iJugadorMano != 2 || CntJugContrincanteI != 0) {
							bRechazoError = true;
							return;
						}
					}
				}			
			}

			if (iUsuQueJuega == 2) { // imagenes de compa
				idCarta = getResources().getIdentifier(CartasCompa[iIndiceCarta],
						"drawable", getPackageName());

				iCntCartas = CntJugCompa;
				
				if (iCntCartas == 0) { // Primera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1Compa);
					imgCartaApuntada.setTag(idCarta);
				} else if (iCntCartas == 1) { // la primera carta se corre a la tercera
					// On the second card, the first card's image moves to slot 3 and the new card
					// goes to slot 1. The image is read back from the drawable id stored as the
					// tag of slot 1. The third card goes to slot 2, so the tag set on the first
					// card must still be there.
					ImageView imgFocoCarta = null;
					ImageView imgPalo1 = null;
					imgFocoCarta = (ImageView) findViewById(R.id.imgJug1Compa);
					imgPalo1 = (ImageView) findViewById(R.id.imgJug3Compa);
					imgPalo1.setImageResource(Integer.parseInt(imgFocoCarta
							.getTag().toString()));
					imgPalo1.setVisibility(View.VISIBLE);
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1Compa);
				} else if (iCntCartas == 2) { // Tercera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug2Compa);
				}
				// Seteo descripcion
				imgCartaApuntada.setContentDescription(ArmarEtiqueta(CartasCompa[iIndiceCarta]));

				// Coloco invisible la carta del compa (el dorso)
				ImageView imgCartaCompa = null;
				if (iIndiceCarta == 0)
				{
					imgCartaCompa = (ImageView) findViewById(R.id.ivmc1compa);
				}
				else if (iIndiceCarta == 1)
				{
					imgCartaCompa = (ImageView) findViewById(R.id.ivmc2compa);
				}
				else if (iIndiceCarta == 2)
				{
					imgCartaCompa = (ImageView) findViewById(R.id.ivmc3compa);
				}
				if (imgCartaCompa != null){
					imgCartaCompa.setVisibility(View.INVISIBLE);
				}
				// Almaceno el peso en el lugar de la jugada
				PesoJugadaCompa[CntJugCompa] = PesoCompa[iIndiceCarta];
				PesoCompa[iIndiceCarta] = -1; // Se graba como carta jugada para evitar que la pueda jugar mas de una vez
				SonidoPOP();
				// The counter rises only after its old value indexed PesoJugadaCompa, so plays
				// fill positions 0, 1 and 2.
				CntJugCompa++;
				
				// Si es la tercer carta desaparece el apuntador al mazo
				ImageView ivOjo = (ImageView) findViewById(R.id.ivojovercartas);
				if (CntJugCompa == 3) {
					ivOjo.setVisibility(View.INVISIBLE);
				}
				icntProRecCompa++;
				//SE VERIFICA SI ES UNA NUEVA MANO
				if (CntJugCompa == CntJugMia
						&& CntJugCompa == CntJugContrincanteI
						&& CntJugCompa == CntJugContrincanteD) {
					// All four counts equal means every seat has played this round, so the next
					// round begins. The check must come after this seat's counter rises.
					iManoActual++;
				}
				// The timer is stopped and Analizarjugada is called only after the counters and
				// weights are updated.
				BorrarCronometroCompa();
				Analizarjugada (iUsuQueJuega ); // Verifica el estado del juego				

			} else if (iUsuQueJuega == 3) { // imagen contri
				idCarta = getResources().getIdentifier( CartasContrincanteD[iIndiceCarta],"drawable", getPackageName());
				iCntCartas = CntJugContrincanteD;

				if (iCntCartas == 0) { // Primera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1ContD);
					imgCartaApuntada.setTag(idCarta);
				}
				else if (iCntCartas == 1) { // Segunda carta
					ImageView imgFocoCarta = null;
					ImageView imgPalo1 = null;
					imgFocoCarta = (ImageView) findViewById(R.id.imgJug1ContD);
					imgPalo1 = (ImageView) findViewById(R.id.imgJug3ContD);
					imgPalo1.setImageResource(Integer.parseInt(imgFocoCarta
							.getTag().toString()));
					imgPalo1.setVisibility(View.VISIBLE);
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1ContD);

				} else if (iCntCartas == 2) { // Tercera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug2ContD);
				}
				// Seteo descripcion
				imgCartaApuntada.setContentDescription(ArmarEtiqueta(CartasContrincanteD[iIndiceCarta]));

				// Coloco invisible la carta del contri (el dorso)
				ImageView imgCartaMia = null;
				if (iIndiceCarta == 0)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc1contd);
				else if (iIndiceCarta == 1)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc2contd);
				else if (iIndiceCarta == 2)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc3contd);
				if (imgCartaMia != null)
					imgCartaMia.setVisibility(View.INVISIBLE);

				// Almaceno el peso en el lugar de la jugada
				PesoJugadaContrincanteD[CntJugContrincanteD] = PesoContrincanteD[iIndiceCarta];
				PesoContrincanteD[iIndiceCarta] = -1; // Se graba como carta jugada para evitar que la pueda jugar mas de una vez
				SonidoPOP();
				CntJugContrincanteD++;				
				icntProRecContD++;
				//SE VERIFICA SI ES UNA NUEVA MANO
				if (CntJugCompa == CntJugMia
						&& CntJugCompa == CntJugContrincanteI
						&& CntJugCompa == CntJugContrincanteD) {
					iManoActual++;
				}
				BorrarCronometroContD();
				Analizarjugada (iUsuQueJuega );				

			} else if (iUsuQueJuega == 4) { // imagen contri izq
				idCarta = getResources().getIdentifier( CartasContrincanteI[iIndiceCarta],"drawable", getPackageName());

				iCntCartas = CntJugContrincanteI;
				if (iCntCartas == 0) { // Primera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1ContI);
					imgCartaApuntada.setTag(idCarta);
				} else if (iCntCartas == 1) { // la primera carta se carga al ultimo lugar
					ImageView imgFocoCarta = null;
					ImageView imgPalo1 = null;
					imgFocoCarta = (ImageView) findViewById(R.id.imgJug1ContI);
					imgPalo1 = (ImageView) findViewById(R.id.imgJug3ContI);
					imgPalo1.setImageResource(Integer.parseInt(imgFocoCarta
							.getTag().toString()));
					imgPalo1.setVisibility(View.VISIBLE);
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1ContI);
				} else if (iCntCartas == 2) { // Tercera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug2ContI);
				}
				// Seteo descripcion
				imgCartaApuntada.setContentDescription(ArmarEtiqueta(CartasContrincanteI[iIndiceCarta]));

				// Coloco invisible la carta del contri (el dorso)
				ImageView imgCartaMia = null;
				if (iIndiceCarta == 0)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc1ci);
				else if (iIndiceCarta == 1)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc2ci);
				else if (iIndiceCarta == 2)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc3ci);
				if (imgCartaMia != null)
					imgCartaMia.setVisibility(View.INVISIBLE);

				// Almaceno el peso en el lugar de la jugada
				PesoJugadaContrincanteI[CntJugContrincanteI] = PesoContrincanteI[iIndiceCarta];
				PesoContrincanteI[iIndiceCarta] = -1; // Se graba como carta jugada para evitar que la pueda jugar mas de una vez
				
				SonidoPOP();
				CntJugContrincanteI++;
				icntProRecContI++;
				//SE VERIFICA SI ES UNA NUEVA MANO
				if (CntJugCompa == CntJugMia
						&& CntJugCompa == CntJugContrincanteI
						&& CntJugCompa == CntJugContrincanteD) {
					iManoActual++;
				}
				BorrarCronometroContI();
				Analizarjugada (iUsuQueJuega );				
			} // termino de actualizar el tablero
			
			imgCartaApuntada.setImageResource(idCarta);
			imgCartaApuntada.setVisibility(View.VISIBLE);
		}
		
		else if (SeccionJugada[1].equals("CH")) { // Llego un canto
			if (SeccionJugada.length < 3) { return; }
			// The seat that goes to the mazo gives the hand's points to the other pair.
			if (SeccionJugada[2].equals("ALMAZO")) {				
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Me voy al mazo");
						SonidoCompa("mevoyalmazo");
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Me voy al mazo");
						SonidoContrincanteD("mevoyalmazo");
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Me voy al mazo");
						SonidoContrincanteI("mevoyalmazo");
						BorrarCronometroContI ();
					}
					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}					
					
					// The base comes from the truco level: 4 with vale 4 accepted, 3 with vale 4
					// called or retruco accepted, 2 with retruco called or truco accepted,
					// otherwise 1.
					int ipuntossumardo = 0;
					//Cuando nadie canto nada suman una (1)
					if (bVale4Aceotado){
						ipuntossumardo = 4;	
					}
					else if (bVale4Cantado || bRetrucoAceptado){
						ipuntossumardo = 3;
					}	
					else if (bRetrucoCantado || bTrucoAceptado){
						ipuntossumardo = 2;
					}
					else {
						ipuntossumardo = 1;
					}
					
					// An open con flor envido or contraflor adds 3 for each flor held by the pair
					// that stays. For example, if the partner leaves and both opponents hold flor:
					// 1 + 3 + 3 = 7. The open call is cleared as well.
					if (bFlorenvidoCantada && !bFloresDisputadas) 
					{ //Se fue al mazo con un flor envido cantado
						bFlorenvidoCantada = false;
						if (iUsuQueJuega==2)
						{																
							if (HayFlor(3))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(4))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
						else if (iUsuQueJuega == 3)
						{															
							if (HayFlor(1))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
						else if (iUsuQueJuega == 4)
						{															
							if (HayFlor(1))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
					} 
					else if (bAlrestoCantada && !bFloresDisputadas) 
					{ //Se fue con contraflor al resto cantada
						bAlrestoCantada = false;
						if (iUsuQueJuega == 2)
						{																
							if (HayFlor(3))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(4))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
						else if (iUsuQueJuega == 3)
						{															
							if (HayFlor(1))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
						else if (iUsuQueJuega == 4)
						{															
							if (HayFlor(1))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
					}
					else if (!bFlorCantada && !bFloresDisputadas && iManoActual==1)
					{ //Las flores no cantadas se muestran y suman
						// With no flor sung yet in round 1, every flor is shown and scores 3 to
						// its own pair directly, apart from the total below.
						if (HayFlor(2))
						{
							MostrarFlorCompa(); // Se muestra la flor del jugador Compa
							SumarPuntosNOS(3, "(Por la flor de "+sNombreCompa+")");
						}
						if (HayFlor(3))
						{
							MostrarFlorContrincanteD(); // Se muestra la flor del jugador derecho
							SumarPuntosEllos(3, "(Por la flor de "+sNombreContrincanteD+")");
						}
						if (HayFlor(4))
						{
							MostrarFlorContrincanteI(); // Se muestra la flor del jugador izquierdo
							SumarPuntosEllos(3, "(Por la flor de "+sNombreContrincanteI+")");
						}
						if (HayFlor(1))
						{
							SumarPuntosNOS(3, "(Por la flor de "+sMiNombre+")"); 
						}
					}

					//Si es mano 1 se juegan los envidos de ser necesarios
					if (!bEnvidoJugado && iManoActual == 1) {
						// Envido calls still open in round 1 are added here. E+E+R+F adds 7, E+E+R
						// 4, E+R+F 5, E+E+F 4, E+E or E+R 2, R+F 3 and E+F 2. A single call, or an
						// opponent who has played no card, adds 1. For example, truco accepted
						// with envido envido open gives 2 + 2 = 4.
						if (bEnvido_Envido_RealEnvido_Falta_Cantado) {ipuntossumardo = ipuntossumardo + 7;}
						else if (bEnvido_Envido_RealEnvido_Cantado){ipuntossumardo = ipuntossumardo + 4;}
						else if (bEnvido_RealEnvido_Falta_Cantado){ipuntossumardo = ipuntossumardo + 5;}
						else if (bEnvido_Envido_Falta_Cantado){ipuntossumardo = ipuntossumardo + 4;}
						else if (bEnvido_Envido_Cantado || bEnvido_RealEnvido_Cantado){ipuntossumardo = ipuntossumardo + 2;}
						else if (bRealEnvido_Falta_Cantado){ipuntossumardo = ipuntossumardo + 3;}
						else if (bEnvido_Falta_Cantado){ipuntossumardo = ipuntossumardo + 2;}
						else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado 
								|| (iUsuQueJuega == 2 ? CntJugContrincanteD < 1 || CntJugContrincanteI < 1 : CntJugMia < 1 || CntJugCompa < 1)
								) {ipuntossumardo = ipuntossumardo + 1;}
						// Marked as played, so the envido is not scored again in this hand.
						bEnvidoJugado = true;						
					}
					// If the partner left, the opponents score; any other sender makes this pair
					// score.
					if (iUsuQueJuega == 2)
					{ //se fue el compa, suman ellos
						SumarPuntosEllos( ipuntossumardo);
					}
					else
					{
						SumarPuntosNOS( ipuntossumardo);
					}
					// Debo dar tiempo para que termine la mano en los otros
					EsperaryRepartir ();
				
			}
			else if (SeccionJugada[2].equals("TRUCO")) {
						if (iUsuQueJuega == 2){
							BurbujaCompa ("Truco");
							SonidoCompa("truco");
							BorrarCronometroCompa ();
						}else if (iUsuQueJuega == 3){
							BurbujaContrincanteD ("Truco");								
							SonidoContrincanteD("truco");								
							BorrarCronometroContD ();
							bRetrucoHabilitado = true;
						}else if (iUsuQueJuega == 4){ 
							BurbujaContrincanteI ("Truco");								
							SonidoContrincanteI("truco");								
							BorrarCronometroContI ();
							bRetrucoHabilitado = true;
						}									
						// Alguno de los cuatro tiene flor
						boolean bflorcantada = false;
						// True when any of the four seats holds flor, whether sung or not.
						if (HayFlor(1))
						{
							bflorcantada = true;
						}
						if (HayFlor(2))
						{
							bflorcantada = true;
						}
						if (HayFlor(3))
						{
							bflorcantada = true;
						}
						if (HayFlor(4))
						{
							bflorcantada = true;
						}
						
						bTrucoCantado = true;
						
						// An opponent's truco gets an answer here only when no flor is pending. An
						// unsung flor is resolved first, further down.
						if (iUsuQueJuega != 2 && (!bflorcantada || bFlorCantada))
						{
							// With bSoyPie and the left opponent mano, this player answers with
							// quiero, no quiero or retruco. Otherwise the partner's timer runs.
							if (bSoyPie && (iJugadorMano==4 || iUsuQueJuega >=3))
							{
								//HABILITAR LOS CONTROLES
								bRetrucoHabilitado = true;
								if (!bLayoutResize)
								{
									((Button) findViewById(R.id.btnquieromesa)).setEnabled(true);								
									((Button) findViewById(R.id.btnnoquieromesa)).setEnabled(true);
									Button btnretrucomesa = ((Button) findViewById(R.id.btnretrucomesa));
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();								
								}
								else
								{
									((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(true);								
									((ImageButton) findViewById(R.id.btnnoquieromesa)).setEnabled(true);								
									ImageButton btnretrucomesa = ((ImageButton) findViewById(R.id.btnretrucomesa));
									btnretrucomesa.setEnabled(true);
								}
								EstadoBotonMazo(true);
								
								// Verificar si se puede cantar envido igual cuando me cantan truco
								if (!bEnvidoCantado && !bFlorCantada)
									if (!bEnvidoJugado && iManoActual == 1 && CntJugMia == 0) {
										// Envido may still be called against a truco in round 1,
										// before this player plays a card, and only without flor.
										if (!HayFlor(1)) // Con flor no se cantan los envidos
										{ 
											EstadoBotonEnvido (true);
										}
										if (!HayFlor(1))
										{ 
											EstadoBotonRealEnvido (true);
										}
										if (!HayFlor(1))
										{ 
											EstadoBotonFaltaEnvido (true);
										}
									}
								CrearMiCronometro();
							}
							else
							{
								CrearCronometroCompa();
							}
						}
						else if (iJugadorMano == 4 || iJugadorMano == 1)
						{
							// Reached for the partner's truco, or for an opponent's while a flor
							// is pending. The left opponent's timer runs when the left opponent or
							// this player is mano.
							CrearCronometroContI();
						}
						else if (bSoyPie || (iJugadorMano == 2 && (!bflorcantada || bFlorCantada)))
						{
							CrearCronometroContD();
						}
						else if (iUsuQueJuega == 3)
						{
							bRetrucoHabilitado = true;
							if (!bLayoutResize)
							{
								((Button) findViewById(R.id.btnquieromesa)).setEnabled(true);								
								((Button) findViewById(R.id.btnnoquieromesa)).setEnabled(true);
								Button btnretrucomesa = ((Button) findViewById(R.id.btnretrucomesa));
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();								
							}
							else
							{
								((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(true);								
								((ImageButton) findViewById(R.id.btnnoquieromesa)).setEnabled(true);								
								((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
							}
							EstadoBotonMazo(true);
						}
						//VERIFICAR LAS FLORES
						if (CntJugMia == 0 && HayFlor(1) && !bFlorCantada)
						{ 
							// This player's unsung flor, before the first card, beats the truco.
							// The truco flags are reset, the answer buttons are disabled and the
							// flor is sung.
							bTrucoCantado = false;
							bRetrucoHabilitado = false;
							BurbujaMia ("Flor");
							Enviarcomando("CH,FLOR");
							SonidoMio("flor");
							bFlorCantada = true;
							bFlorCantadaMia = true;
							bEnvidoJugado = true;
							
							if (!bLayoutResize){
								((Button) findViewById(R.id.btnquieromesa)).setEnabled(false);								
								((Button) findViewById(R.id.btnnoquieromesa)).setEnabled(false);
								((Button) findViewById(R.id.btnretrucomesa)).setEnabled(false);	
							}
							else
							{
								((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(false);								
								((ImageButton) findViewById(R.id.btnnoquieromesa)).setEnabled(false);
								((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(false);	
							}
							EstadoBotonMazo(false);
							
							AnalizarQuienSigue (false); // Se determina de quien es la mano para avanzar el cronometro
					}
					else if (HayFlor(2) && bPilotoBOT && !bFlorCantada) JugarBoti(false, true); // la flor del compa BOT
						
					if (iUsuQueJuega == 2){					
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
			}//////Termine truco
			 else if(SeccionJugada[2].equals("ENVIDO")) {	
				//Anulan los trucos para que solo canten el envido
				bTrucoCantado = false;
				bRetrucoHabilitado = false;
				
				Log.i("BOTI","AQUI 1");
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Envido");
						SonidoCompa("envido");
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Envido");
						SonidoContrincanteD("envido");
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Envido");
						SonidoContrincanteI("envido");
						BorrarCronometroContI ();
					}
					
					//Se verifican las flores
					boolean bMiFlorCantado = false;

					Log.i("BOTI","AQUI 11");
					
					// Against an envido, this player's flor is sung at once and envido closes for
					// the hand. The other seats' flores are only marked.
					if (HayFlor(1) ){
						BurbujaMia ("Flor");
						Enviarcomando("CH,FLOR");
						SonidoMio("flor");
						bMiFlorCantado = true;
						bFlorCantada = true;
						bFlorCantadaMia = true;						
						bEnvidoJugado = true;
						AnalizarQuienSigue (false);
						Log.i("BOTI","AQUI analizando");
					}
					if (HayFlor(2))
					{
						bFlorCantada = true;
						bFlorCantadaCompa = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(3))
					{
						bFlorCantada = true;
						bFlorCantadaContD = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(4))
					{
						bFlorCantadaContI = true;
						bFlorCantada = true;
					}
					
					// Answers are routed only when this player did not sing flor. Otherwise
					// AnalizarQuienSigue has already picked the next turn.
					if (!bMiFlorCantado){
						Log.i("BOTI","AQUI  NO ANALIZANDO");
						// Habilitar respuestas
						if ((iUsuQueJuega != 2 && !bFlorCantada)){
							Log.i("BOTI","AQUI2");
							if (bSoyPie && iJugadorMano >= 3){
								//HABILITAR LOS CONTROLES DE QUIERO Y ENVIDO
								EstadoBotonQuiero (true);
								EstadoBotonNoQuiero (true);
								if (!bEnvidoCantado)
								EstadoBotonEnvido (true);
								EstadoBotonRealEnvido (true);
								EstadoBotonFaltaEnvido (true);
								EstadoBotonMazo(true);
								
								CrearMiCronometro();
							}
							else
							{
								Log.i("BOTI","AQUI3");
								// When this player cannot answer an opponent's envido, the partner
								// answers on the envido timer. A bot partner holding flor plays it
								// first, if it has not played a card.
								if (HayFlor(2) && bPilotoBOT && bBotActivo && CntJugCompa==0)
								{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
									CrearCronometroCompa ();
									JugarBoti(false, true);
								}
								else
								{
									CrearCronometroCompa(true);
								}
							}							
						}
						else if (!bFlorCantada)
						{
							Log.i("BOTI","AQUI4");
							if (iJugadorMano==2 || iJugadorMano==3)
								{
									CrearCronometroContD();
								}
								else
								{
									CrearCronometroContI();
								}
						
						}
						else if (iUsuQueJuega != 2 && bFlorCantadaCompa)
						{
							if (bPilotoBOT && bBotActivo && !bFlorCantadaBOT && !bFlorCantadaContI && !bFlorCantadaContD)
							{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
								Log.i("BOTI","BOTI FLOR");
								JugarBoti(false, true);
							}
						}
					}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					// A second ENVIDO becomes envido envido. These flags choose the values in the
					// NOQUIERO and ALMAZO tables.
					if (bEnvidoCantado){
						bEnvido_Envido_Cantado = true;
					}
					else{
						bEnvidoCantado = true;
					}
					
			}//Jugada envido
			else if (SeccionJugada[2].equals("REALENVIDO")) {
				bTrucoCantado = false;
				bRetrucoHabilitado = false;
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Real envido");
						SonidoCompa("realenvido");
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Real envido");
						SonidoContrincanteD("realenvido");
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Real envido");
						SonidoContrincanteI("realenvido");
						BorrarCronometroContI ();
					}
					
					//Se verifican las flores
					boolean bMiFlorCantado = false;
					if (HayFlor(1) && iManoActual == 1)
					{
						if (!bFlorCantada)
						{
							BurbujaMia ("Flor");
							Enviarcomando("CH,FLOR");
							SonidoMio("flor");
							bMiFlorCantado = true;
							bFlorCantada = true;
							bFlorCantadaMia = true;
							bEnvidoJugado = true;
							AnalizarQuienSigue (false);
						}
					}
					if (HayFlor(2))
					{
						bFlorCantada = true;
						bFlorCantadaCompa = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(3))
					{
						bFlorCantada = true;
						bFlorCantadaContD = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(4))
					{
						bFlorCantadaContI = true;
						bFlorCantada = true;
						bEnvidoJugado = true;
					}

					if (!bMiFlorCantado){
						
						if (iUsuQueJuega != 2){
													 
							if (bSoyPie && (iJugadorMano == 4 || iUsuQueJuega >= 3) && !bFlorCantada)
							{
								//HABILITAR LOS CONTROLES DE QUIERO Y FALTA ENVIDO
								EstadoBotonQuiero (true);
								EstadoBotonNoQuiero (true);
								EstadoBotonFaltaEnvido (true);
								EstadoBotonMazo(true);
								CrearMiCronometro();
							}
							else if (iUsuQueJuega == 3 && bFlorCantada && !bPilotoBOT)
							{
								CrearCronometroContD();									
							}
							else if (HayFlor(2) && bPilotoBOT && bBotActivo && CntJugCompa==0 && !bFlorCantadaBOT && !bFlorCantadaContI && !bFlorCantadaContD)
							{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
								JugarBoti(false, true);
							}
							else
							{
								CrearCronometroCompa(true);
							}
						}
						else // (iUsuQueJuega == 2)
						{
							if (iJugadorMano == 2 || iJugadorMano == 3){
								CrearCronometroContD();
							}
							else
							{
								CrearCronometroContI();
							}

						}
					}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					// Real envido extends envido envido, or envido, or stands alone.
					if (bEnvido_Envido_Cantado){
						bEnvido_Envido_RealEnvido_Cantado = true;
					}
					else if (bEnvidoCantado){
						bEnvido_RealEnvido_Cantado = true;
					}
					else{
						bRealEnvidoCantado = true;
					}

			} // REAL ENVIDO
			else if (SeccionJugada[2].equals("FALTAENVIDO")) {
				bTrucoCantado = false;
				bRetrucoHabilitado = false;
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Falta envido!");
						SonidoCompa("faltaenvido");
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Falta envido!");
						SonidoContrincanteD("faltaenvido");
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Falta envido!");		
						SonidoContrincanteI("faltaenvido");						
						BorrarCronometroContI ();
					}					
					//Se verifican las flores
					boolean bMiFlorCantado = false;
					if (HayFlor(1) && iManoActual == 1)
					{
						if (!bFlorCantada)
						{
							BurbujaMia ("Flor");
							Enviarcomando("CH,FLOR");
							SonidoMio("flor");
							bMiFlorCantado = true;
							bFlorCantada = true;
							bFlorCantadaMia = true;
							bEnvidoJugado = true;
							
							AnalizarQuienSigue (false);
							
						}
					}
					if (HayFlor(2))
					{
						bFlorCantada = true;
						bFlorCantadaCompa = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(3))
					{
						bFlorCantada = true;
						bFlorCantadaContD = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(4))
					{
						bFlorCantadaContI = true;
						bFlorCantada = true;
						bEnvidoJugado = true;
					}
					if (!bMiFlorCantado){
						// Habilitar respuestas						
						if (iUsuQueJuega != 2){
																			 	
							if (bSoyPie && iJugadorMano >= 3 && !bFlorCantada)
							{
									//HABILITAR LOS CONTROLES DE QUIERO
									EstadoBotonQuiero (true);
									EstadoBotonNoQuiero (true);									
									EstadoBotonMazo(true);
									CrearMiCronometro();
							}
							else if (iUsuQueJuega == 4 && CntJugContrincanteI < CntJugCompa && iJugadorMano == 4)
							{
								CrearCronometroContI();
							}
							else if (HayFlor(2) && bPilotoBOT && bBotActivo && CntJugCompa==0)
							{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
								JugarBoti(false, true);
							}
							else
							{
								CrearCronometroCompa(true);
							}
						}
						else // (iUsuQueJuega == 2)
						{
							if (iJugadorMano == 2 || iJugadorMano == 3){
								CrearCronometroContD();
							}
							else
							{
								CrearCronometroContI();
							}
						}
					}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					// Falta envido extends the longest chain already called. For example, after
					// envido and real envido it sets the flag worth 5 on a refusal.
					if (bEnvido_Envido_RealEnvido_Cantado){
						bEnvido_Envido_RealEnvido_Falta_Cantado = true;
					}
					else if (bEnvido_RealEnvido_Cantado){
						bEnvido_RealEnvido_Falta_Cantado = true;
					}
					else if (bEnvido_Envido_Cantado){
						bEnvido_Envido_Falta_Cantado = true;
					}
					else if (bRealEnvidoCantado){
						bRealEnvido_Falta_Cantado = true;
					}
					else if (bEnvidoCantado){
						bEnvido_Falta_Cantado = true;
					}
					else{
						bFaltaEnvidoCantada = true;
					}

			} // Fin falta envido
			else if (SeccionJugada[2].equals("QUIERORETRUCO")) { 
				bRetrucoHabilitado = false;
				// Answering truco with retruco counts the truco as accepted and the retruco as
				// called. Envido can no longer be played.
				bRetrucoCantado = true; bTrucoAceptado = true; //aceptado al retruco
				bEnvidoJugado = true; // Con truco aceptado no se juega mas el envido
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Quiero retruco");								
						SonidoCompa("retruco");								
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Quiero retruco");								
						SonidoContrincanteD("retruco");								
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Quiero retruco");
						SonidoContrincanteI("retruco");
						BorrarCronometroContI ();
					}
					
					// This player answers an opponent's retruco, with Vale 4 available, when
					// bSoyPie and an opponent is mano. Otherwise the partner's timer runs. Vale 4
					// opens for this pair in both cases.
					if (iUsuQueJuega != 2){
						if (bSoyPie && (iJugadorMano == 4 || iJugadorMano == 3))
						{
							//HABILITAR LOS CONTROLES DE QUIERO
							if (!bLayoutResize)
							{
								Button btnretrucomesa = ((Button) findViewById(R.id.btnretrucomesa));
								btnretrucomesa.setText("Vale 4");
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();	
							}
							else
							{
								ImageButton btnretrucomesa = ((ImageButton) findViewById(R.id.btnretrucomesa));
								btnretrucomesa.setImageResource(R.drawable.btnvale4imgama); 
								btnretrucomesa.setTag("Vale 4");								
								btnretrucomesa.setContentDescription("vale 4");
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();	
							}							
							bVale4Habilitado = true;
							bRetrucoHabilitado = false;
							EstadoBotonQuiero (true);
							EstadoBotonNoQuiero (true);
							EstadoBotonMazo(true);
							CrearMiCronometro();
						}else{
							CrearCronometroCompa (); // el compa responde	
						}
						
						//MANEJO DE HABILITADOR PARA EL VALE 4
						bVale4Habilitado = true;
						bRetrucoHabilitado = false;
						
					}
					else
					{ 
						if (bSoyPie || iJugadorMano == 2){
							if (iJugadorMano == 4)
							{
								CrearCronometroContI();
							}
							else
							{
								CrearCronometroContD();
							}
						}
						else
						{
							CrearCronometroContI();
						}
					}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					
			} // Fin  QUIERORETRUCO
			else if(SeccionJugada[2].equals("VALE4")) {
				// A vale 4 call implies the retruco was accepted.
				bRetrucoAceptado = true; bVale4Cantado = true;
						if (iUsuQueJuega == 2){
							BurbujaCompa ("Vale 4");
							SonidoCompa("vale4");
							BorrarCronometroCompa ();
						}else if (iUsuQueJuega == 3){ 
							BurbujaContrincanteD ("Vale 4");
							SonidoContrincanteD("vale4");
							BorrarCronometroContD ();
						}else if (iUsuQueJuega == 4){ 
							BurbujaContrincanteI ("Vale 4");
							SonidoContrincanteI("vale4");
							BorrarCronometroContI ();
						}						
						if (iUsuQueJuega != 2){
							if (bSoyPie){
								//HABILITAR LOS CONTROLES DE QUIERO
								EstadoBotonQuiero (true);
								EstadoBotonNoQuiero (true);
								EstadoBotonMazo(true);
								CrearMiCronometro();
							}else{
								CrearCronometroCompa (); // el compa responde
							}
						}
						else //(iUsuQueJuega == 2)
						{
											
							if (iJugadorMano == 2 || iJugadorMano == 3){
								CrearCronometroContD();								
							}
		                	else
		                	{
		                		CrearCronometroContI();
		                	}
						}							

						if (iUsuQueJuega == 2){
							icntProRecCompa++;
						}else if (iUsuQueJuega == 3){ 
							icntProRecContD++;
						}else if (iUsuQueJuega == 4){ 
							icntProRecContI++;
						}								
				
			} // Fin vale 4
			else if(SeccionJugada[2].equals("QUIERO")) { 
						if (iUsuQueJuega == 2){
							BurbujaCompa ("Quiero");
							SonidoCompa("quiero");
							BorrarCronometroCompa ();
						}else if (iUsuQueJuega == 3){ 
							BurbujaContrincanteD ("Quiero");
							SonidoContrincanteD("quiero");
							BorrarCronometroContD ();
						}else if (iUsuQueJuega == 4){ 
							BurbujaContrincanteI ("Quiero");
							SonidoContrincanteI("quiero");
							BorrarCronometroContI ();
						}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}

					// QUIERO answers the open call found first in this order: vale 4, retruco,
					// truco, envido, contraflor al resto, con flor envido.
					if (bVale4Cantado) 
					{
						bVale4Aceotado = true;
						bVale4Habilitado = false;
						AnalizarQuienSigue (true); // Se determina de quien es la mano para avanzar el cronometro
					} 
					else if (bRetrucoCantado) 
					{
						bRetrucoAceptado = true;
						AnalizarQuienSigue (true);
					} 
					else if (bTrucoCantado) 
					{
						bTrucoAceptado = true;
						bEnvidoJugado = true; // Con truco aceptado no se juega mas el envido
						AnalizarQuienSigue (true);
					} 
					else if (!bEnvidoJugado) 
					{
						JugarEnvido (); 
						bEnvidoJugado = true;						 
					}
					else if (bAlrestoCantada && !bFloresDisputadas)
					{	// se responde quiero a la contraflor al resto
						bAlrestoAceptada = true;
						bCompaDisputaFLor = false;
						JugarFlorEnvido();
					}
					else if (bFlorenvidoCantada && !bFloresDisputadas)
					{	// se responde quiero al con flor envido
						bFlorenvidoAceptada = true;
						bCompaDisputaFLor = false;
						JugarFlorEnvido();
					}
					//Fin quiero
			}
			else if(SeccionJugada[2].equals("NOQUIERO")) {
				
				if (iUsuQueJuega == 2){
					BurbujaCompa ("No quiero");
					SonidoCompa("noquiero");
					BorrarCronometroCompa ();
				}else if (iUsuQueJuega == 3){ 
					BurbujaContrincanteD ("No quiero");
					SonidoContrincanteD("noquiero");
					BorrarCronometroContD ();
				}else if (iUsuQueJuega == 4){ 
					BurbujaContrincanteI ("No quiero");
					SonidoContrincanteI("noquiero");
					BorrarCronometroContI ();
				}
					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}

					// A refusal of an envido (with no truco open) or of a flor bet scores the
					// pending bet, and play continues. Otherwise the refusal is of a truco, which
					// ends the hand.
					if ((!bEnvidoJugado && bTrucoCantado == false) || bFlorenvidoCantada || bAlrestoCantada ) {// Respondio al envido o a la flor
						// Every branch below replaces this 4, except the flor branches when this
						// player holds flor. For example, if the right opponent refuses al resto
						// while both of this pair hold flor, the value is 4 + 3 = 7.
						int ipuntossumardo = 4;
						//Asigno los envidos que haya habido
						if (bEnvido_Envido_RealEnvido_Falta_Cantado){ipuntossumardo = 7;}
						else if (bEnvido_Envido_RealEnvido_Cantado){ipuntossumardo = 4;}
						else if (bEnvido_RealEnvido_Falta_Cantado){ipuntossumardo = 5;}
						else if (bEnvido_Envido_Falta_Cantado){ipuntossumardo = 4;}
						else if (bEnvido_Envido_Cantado || bEnvido_RealEnvido_Cantado){ipuntossumardo = 2;}
						else if (bRealEnvido_Falta_Cantado){ipuntossumardo = 3;}
						else if (bEnvido_Falta_Cantado){ipuntossumardo = 2;}
						else if (bFlorenvidoCantada && bAlrestoCantada) 
						{ 	//No quiero flor al resto
							// For a refused flor envido plus al resto, the partner's refusal pays
							// the opponents 4 if the right opponent holds flor (else 1), plus 3 if
							// the left one does, plus 1. For example, with the right opponent
							// holding flor and the left not: 4 + 1 = 5.
							bFlorenvidoCantada = false;
							bAlrestoCantada = false;
							bJugueFlores = true;
							bCompaDisputaFLor = false;
							if (iUsuQueJuega==2)
							{
								if (HayFlor(3))
								{
									ipuntossumardo = 4;
								}
								else
								{
									ipuntossumardo = 1;
								}
								if (HayFlor(4))
								{ 
									ipuntossumardo = ipuntossumardo +3;
								}
							}
							else if (iUsuQueJuega == 3)
							{
								if (!HayFlor(1))
								{
									ipuntossumardo = 1;
								}
								if (HayFlor(2))
								{
									ipuntossumardo = ipuntossumardo +3 ; 
								}
							}
							else if (iUsuQueJuega == 4)
							{
								if (!HayFlor(1))
								{
									ipuntossumardo = 1;
								}
								if (HayFlor(2))
								{
									ipuntossumardo = ipuntossumardo +3;
								}
							}
							else
							{
								ipuntossumardo = 1;
							}
							ipuntossumardo = ipuntossumardo + 1;
	
						}
						else if (bFlorenvidoCantada) 
						{ 	//No quiero flor envido
							bFlorenvidoCantada = false;
							bJugueFlores = true;
							bCompaDisputaFLor = false;
							if (iUsuQueJuega==2)
							{																
							ipuntossumardo = 1;
							if (HayFlor(3))
							{
									ipuntossumardo = 4;
							}
							if (HayFlor(4))
							{
									ipuntossumardo = ipuntossumardo +3 ;
							}
							}
							else if (iUsuQueJuega == 3)
							{
							if (!HayFlor(1))
							{
									ipuntossumardo = 1;
							}
							if (HayFlor(2))
							{
									ipuntossumardo = ipuntossumardo +3 ;
							}
							}
							else if (iUsuQueJuega == 4)
							{
							if (!HayFlor(1))
							{
									ipuntossumardo = 1;
							}
							if (HayFlor(2))
							{
									ipuntossumardo = ipuntossumardo +3;
							}
							}
							else
							{
								ipuntossumardo = 1;
							}
							
						}
						else if (!bAlrestoCantada) 
						{
							// A refused single envido, real envido or falta envido pays 1.
							ipuntossumardo = 1;
						}
						else 
						{
							//No quiero al alresto
							bAlrestoCantada = false;
							bJugueFlores = true;
							bCompaDisputaFLor = false;
							if (iUsuQueJuega==2)
							{																
							ipuntossumardo = 1;
							if (HayFlor(3))
							{
									ipuntossumardo = 4;
							}
							if (HayFlor(4))
							{
									ipuntossumardo = ipuntossumardo +3 ;
							}
							}
							else if (iUsuQueJuega == 3)
							{															
							if (!HayFlor(1))
							{
								ipuntossumardo = 1;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo +3;
							}
							}
							else if (iUsuQueJuega == 4)
							{															
							if (!HayFlor(1))
							{
								ipuntossumardo = 1;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo +3;
							}
							}
							else
							{
								ipuntossumardo = 1;
							}
						}
						bEnvidoJugado = true; // que no se juegue nada mas
						if (iUsuQueJuega == 2){
							SumarPuntosEllos( ipuntossumardo);
						}
						else{
							SumarPuntosNOS( ipuntossumardo);
						}
	
						AnalizarQuienSigue (false); // Se determina de quien es la mano para avanzar el cronometro
	
					} else {
						// A refused truco pays the level below the call: 3 for vale 4, 2 for
						// retruco, 1 for truco.
						int ipuntossumardo;
	
						if (bVale4Cantado) 
						{
							ipuntossumardo = 3;
						} 
						else if (bRetrucoCantado) 
						{
							ipuntossumardo = 2;
						} 
						else {//SOLO EL TRUCO
							ipuntossumardo = 1;
						}
	
						if (iUsuQueJuega == 2)
						{
							SumarPuntosEllos( ipuntossumardo);
						}
						else
						{
							SumarPuntosNOS( ipuntossumardo);
						}
						//Debo dar tiempo para que todo le llegue a los otros
						EsperaryRepartir ();
						
					}
			
			}// Fin NO QUIERO
			// FLOR
			else if (SeccionJugada[2].equals("FLOR")) {
					// The seat's counter rises before the early return below, so a FLOR that only
					// restarts a timer is still counted.
					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
								
					// If the flores are already settled or a flor bet is open, a FLOR only
					// restarts the timer of the side that owes an answer.
					if (bFlorAchicada || bFlorenvidoCantada || bAlrestoCantada || bYaFueFlor){
						//Las flores ya se jugaron, se espera la respuesta pendiente
						if (bRespuestaFloresIzquierda)
						{
							CrearCronometroContI();
						}
						else if (bRespuestaFloresDerecha)
						{
							CrearCronometroContD();
						}
						return;
					}

					// A flor closes envido and cancels any open truco.
					bEnvidoJugado = true;
					bTrucoCantado = false;
					bRetrucoHabilitado = false;
	
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Flor");
						SonidoCompa("flor");
						bFlorCantadaCompa = true;
						bFlorCantadaBOT = true;
						
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Flor");
						SonidoContrincanteD("flor");
						bFlorCantadaContD = true;
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Flor");
						SonidoContrincanteI("flor");
						bFlorCantadaContI = true;
					}								
					bFlorCantada = true;
					// The envido buttons are disabled only when the flor buttons are not showing
					// and this player has no flor.
					if (!bBotoneraFlorMostrada)
					{
						if (!HayFlor(1))
						{
						if (!bLayoutResize)
						{
							((Button) findViewById(R.id.btnenvidomesa)).setEnabled(false);							
							((Button) findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
							((Button) findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
						}
						else
						{
							((ImageButton) findViewById(R.id.btnenvidomesa)).setEnabled(false);							
							((ImageButton) findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
							((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
						}
						}
					}	
					
					if (!bLayoutResize)
					{
						((Button) findViewById(R.id.btnquieromesa)).setEnabled(false);								
						((Button) findViewById(R.id.btnnoquieromesa)).setEnabled(false);
						((Button) findViewById(R.id.btnretrucomesa)).setEnabled(false);								
					}
					else
					{
						((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(false);								
						((ImageButton) findViewById(R.id.btnnoquieromesa)).setEnabled(false);
						((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(false);
					}
					// The bot sings the partner's flor once, in reply to an opponent's FLOR.
					if (iUsuQueJuega != 2 && !bFlorCantadaCompa && !bFlorCantadaBOT && HayFlor(2) && bPilotoBOT)
					{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
						JugarBoti(false, true);
					}

					//VERIFICAR LAS FLORES
					if (HayFlor(2))					
					{
						bFlorCantada = true;
						bFlorCantadaCompa = true;						
					}
					if (HayFlor(3))					
					{
						bFlorCantada = true;
						bFlorCantadaContD = true;
					}
					if (HayFlor(4))
					{ 
						bFlorCantadaContI = true;
						bFlorCantada = true;
					}
					// This player's unsung flor is sung on the first FLOR heard, so both pairs'
					// flores are known before the branches below choose who answers.
					if (HayFlor(1) && !bFlorCantadaMia)
					{ //Si tengo flor pero no la habia cantado
						bFlorCantadaMia = true;
						bFlorCantada = true;
						
						BurbujaMia ("Flor");
						Enviarcomando("CH,FLOR");
						SonidoMio("flor");						
					}
					
					// Who answers next depends on who is mano and which seats sang flor. When this
					// player must answer, the flor buttons open and the cards lock, unless this
					// player has already folded.
					if (bFlorCantadaMia && (bFlorCantadaContI || bFlorCantadaContD) && iJugadorMano==1)
					{ //Se muestra la botonera de flor
						if (!bBotoneraFlorMostrada)
						{
							HabilitarBotonera ();
						}
						if (!bFlorAchicada)
						{
							ivC1mia.setClickable(false);
							ivC2mia.setClickable(false);
							ivC3mia.setClickable(false);
						}
						bCantosHabilitados = true;
		                bBotoneraFlorMostrada = true;
					}
					else if (!bFlorCantadaCompa && bFlorCantadaContD && bFlorCantadaMia && !bFlorCantadaContI && iJugadorMano==3)
					{
						if (!bBotoneraFlorMostrada)
						{
							//Abrir Flor Envido Botonera
							HabilitarBotonera ();
						}
						if (!bFlorAchicada)
						{
							ivC1mia.setClickable(false);
							ivC2mia.setClickable(false);
							ivC3mia.setClickable(false);
						}
						bCantosHabilitados = true;
		                bBotoneraFlorMostrada = true;
						
					}
					else if (bFlorCantadaContD && !bFlorCantadaContI && bFlorCantadaMia && iJugadorMano == 2)
					{
						if (!bBotoneraFlorMostrada)
						{
							//Abrir Flor Envido Botonera
							HabilitarBotonera ();
						}
						if (!bFlorAchicada)
						{
							ivC1mia.setClickable(false);
							ivC2mia.setClickable(false);
							ivC3mia.setClickable(false);
						}
						bCantosHabilitados = true;
				        bBotoneraFlorMostrada = true;
					}
					else if (iJugadorMano == 2 && bFlorCantadaCompa && !bFlorCantadaMia && !bFlorCantadaContI && bFlorCantadaContD)
					{
						CrearCronometroContD ();
					}
					else if (iJugadorMano == 4 && !bFlorCantadaCompa && bFlorCantadaMia && !bFlorCantadaContD && bFlorCantadaContI)
					{
						CrearCronometroContI ();
					}
					else if (iJugadorMano == 4 && bFlorCantadaCompa && !bFlorCantadaMia && !bFlorCantadaContD && bFlorCantadaContI)
					{
						CrearCronometroCompa ();
					}
					else if (iJugadorMano == 4 && bFlorCantadaCompa && bFlorCantadaMia && !bFlorCantadaContD && bFlorCantadaContI)
					{
						CrearCronometroCompa ();
					}
					else if (iJugadorMano == 1 && bFlorCantadaContD && bFlorCantadaCompa && !bFlorCantadaMia)
					{
						CrearCronometroContD ();
					}
					else if (iJugadorMano == 1 && !bFlorCantadaMia && bFlorCantadaContI && bFlorCantadaCompa)
					{
						CrearCronometroCompa ();
					}
					else if (iJugadorMano == 3 && bFlorCantadaMia && bFlorCantadaContI && !bFlorCantadaCompa)
					{
						CrearCronometroContI ();
					}
					else
					{ // juega el siguiente
						AnalizarQuienSigue (false);
					}
					
			} // FIN FLOR
			else if (SeccionJugada[2].equals("FLORENVIDO")) {
	
					// Con flor envido closes envido and blocks a new flor call in this hand.
					bFlorenvidoCantada = true;
					bEnvidoJugado = true;					
					bYaFueFlor = true; //EVITAR VOLVER A CANTAR ENVIDO
					
					if (iUsuQueJuega == 2)					
					{
						BurbujaCompa ("Con flor envido");
						SonidoCompa("florenvido");						
						BorrarCronometroCompa ();		
					}
					else if (iUsuQueJuega == 3)					
					{
						BurbujaContrincanteD ("Con flor envido");
						SonidoContrincanteD("florenvido");						
						BorrarCronometroContD ();		
					}
					else if (iUsuQueJuega == 4)					
					{
						BurbujaContrincanteI ("Con flor envido");
						SonidoContrincanteI("florenvido");						
						BorrarCronometroContI ();
					}					
					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					// When an opponent calls with the left opponent mano, this player answers with
					// quiero, no quiero or Al resto. The rest of the chain picks the next timer
					// from the sender and the mano.
					if ((iUsuQueJuega == 3 || iUsuQueJuega == 4) && iJugadorMano == 4)
					{ 
						if (!bLayoutResize)
						{
							((Button) findViewById(R.id.btnquieromesa)).setEnabled(true);
							Button btnFlor = (Button) findViewById(R.id.btnflormesa);
							btnFlor.setText("Al resto");		
							btnFlor.setEnabled(true);
							bCantosHabilitados = true;
						}
						else
                		{
							((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(true);
							ImageButton btnFlor = (ImageButton) findViewById(R.id.btnflormesa);
							btnFlor.setImageResource(R.drawable.btnalrestoimgama);
							btnFlor.setTag("Al Resto");
							btnFlor.setContentDescription("Contraflor al resto");
							btnFlor.setEnabled(true);
							bCantosHabilitados = true;
                		}
						EstadoBotonNoQuiero(true);
						EstadoBotonMazo(true);
						CrearMiCronometro ();
					}
					else if (iUsuQueJuega == 4 && iJugadorMano == 3 && bFlorCantadaMia)
					{ 
								if (!bLayoutResize)
								{
									((Button) findViewById(R.id.btnquieromesa)).setEnabled(true);
									EstadoBotonNoQuiero(true);
									EstadoBotonMazo(true);
									Button btnFlor = (Button) findViewById(R.id.btnflormesa);
									btnFlor.setText("Al resto");		
									btnFlor.setEnabled(true);
									bCantosHabilitados = true;
								}
								else
		                		{
									((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(true);
									ImageButton btnFlor = (ImageButton) findViewById(R.id.btnflormesa);
									btnFlor.setImageResource(R.drawable.btnalrestoimgama);
									btnFlor.setContentDescription("Contraflor al resto");
									btnFlor.setTag("Al Resto");
									btnFlor.setEnabled(true);
									bCantosHabilitados = true;
		                		}
								
								CrearMiCronometro ();

					}else if (iUsuQueJuega == 2 && iJugadorMano == 3) { 
							CrearCronometroContD (); 
							EstadoBotonMazo(false);
							if (!bLayoutResize)
								((Button) findViewById(R.id.btntrucomesa)).setEnabled(false);
							else
								((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(false);
						} 
						else if (iUsuQueJuega == 2 && iJugadorMano == 4)
							{ CrearCronometroContI ();}
						else if (iUsuQueJuega == 4 && iJugadorMano == 3){ CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 4 && iJugadorMano == 2) { CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 2 && iJugadorMano == 1)				
							{CrearCronometroContI (); } 
							else if (iUsuQueJuega == 3 && iJugadorMano == 2){ CrearCronometroCompa (); } 
							else if (iUsuQueJuega == 3 && iJugadorMano == 1){CrearCronometroCompa ();}												
			} //// FIN FLOR ENVIDO
			else if(SeccionJugada[2].equals("LAMIA")) {
				if (iUsuQueJuega == 2){
					BurbujaCompa ("Me achico");	
					SonidoCompa("conflorachico");					
					BorrarCronometroCompa ();
				}else if (iUsuQueJuega == 3){
					BurbujaContrincanteD ("Me achico");
					SonidoContrincanteD("conflorachico");					
					BorrarCronometroContD ();
				}else if (iUsuQueJuega == 4){ 
					BurbujaContrincanteI ("Me achico");
					SonidoContrincanteI("conflorachico");					
					BorrarCronometroContI ();
				}
				
					// Me achico clears the flor flags of the folding pair. A partner fold clears
					// this pair's flags; an opponent fold clears both opponents'. A left opponent
					// fold also disables this player's envido, flor and falta buttons.
					if (iUsuQueJuega == 2)
					{
						icntProRecCompa++;
						bFlorCantadaCompa = false;
						bFlorCantadaMia = false;
						
					}else if (iUsuQueJuega == 3)
					{
						icntProRecContD++;
						bFlorCantadaContD = false;
						bFlorCantadaContI = false;
					}else if (iUsuQueJuega == 4)
					{
						icntProRecContI++;
						bFlorCantadaContD = false;
						bFlorCantadaContI = false;
						EstadoBotonEnvido (false);
	                	EstadoBotonFlor (false);
	                	EstadoBotonFaltaEnvido (false);
                	}
					bFlorAchicada = true;
					
					AnalizarQuienSigue (false);
			}
			else if (SeccionJugada[2].equals("ALRESTO")) { //Contra flor
				// Contraflor al resto closes envido. QUIERO to it runs JugarFlorEnvido, and
				// NOQUIERO scores it with the flor table.
				bAlrestoCantada = true;
				bEnvidoJugado = true;
				if (iUsuQueJuega == 2){
					BurbujaCompa ("Contraflor al resto");
					SonidoCompa("contrafloralresto");							
				}else if (iUsuQueJuega == 3){ 
					BurbujaContrincanteD ("Contraflor al resto");
					SonidoContrincanteD("contrafloralresto");							
				}else if (iUsuQueJuega == 4){ 
					BurbujaContrincanteI ("Contraflor al resto");		
					SonidoContrincanteI("contrafloralresto");
				}
	
					if (iUsuQueJuega == 2)
					{
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3)
					{
						icntProRecContD++;
					}else if (iUsuQueJuega == 4)
					{
						icntProRecContI++;
					}					
					// Answers are routed as for FLORENVIDO. In addition, this player answers when
					// the right opponent calls while being mano.
					if ((iUsuQueJuega == 3 || iUsuQueJuega == 4) && iJugadorMano == 4)
					{ 
						// Habilitar respuestas
						EstadoBotonQuiero (true);
						EstadoBotonNoQuiero (true);
						EstadoBotonMazo(true);						
						CrearMiCronometro ();	
					}
					else if (iUsuQueJuega == 4 && iJugadorMano == 3 && bFlorCantadaMia)
					{
						EstadoBotonQuiero (true);
						EstadoBotonNoQuiero (true);
						EstadoBotonMazo(true);
						CrearMiCronometro ();
					}
					else if (iUsuQueJuega == 2 && iJugadorMano == 3){ 
							CrearCronometroContD ();
							EstadoBotonMazo(false);
							if (!bLayoutResize)
								((Button) findViewById(R.id.btntrucomesa)).setEnabled(false);
							else
								((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(false);
						} 
						else if (iUsuQueJuega == 2 && iJugadorMano == 4){ CrearCronometroContI ();}																	 
						else if (iUsuQueJuega == 4 && iJugadorMano == 3){ CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 4 && iJugadorMano == 2){ CrearCronometroCompa ();} 
						else if (iUsuQueJuega == 2 && iJugadorMano == 1){ CrearCronometroContI (); } 
						else if (iUsuQueJuega == 3 && iJugadorMano == 2){ CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 3 && iJugadorMano == 1){ CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 3 && iJugadorMano == 3){ 
							EstadoBotonQuiero (true);
							EstadoBotonNoQuiero (true);
							EstadoBotonMazo(true);
							CrearMiCronometro ();
						}
						else if (iUsuQueJuega == 4 && iJugadorMano == 1){ CrearCronometroCompa ();}												
						else if (iUsuQueJuega == 2 && iJugadorMano == 2){ CrearCronometroContD();}	
									
			}
		}//FIN CH
    }


    /**
     * Adds points to our team, caps them at iMeta and, once the goal is reached, ends the match
     * with the final message after a 3000 ms delay.
     */
    private void SumarPuntosNOS(int iPuntosSuma) {
        iPorotosNos += iPuntosSuma;

        // Capping keeps the counter from passing the goal, so the check below is true exactly when
        // iPorotosNos equals iMeta. For example, with iMeta 30, 28 + 4 shows 30.
        if (iPorotosNos > iMeta) iPorotosNos = iMeta;

        ((TextView) findViewById(R.id.tvporotosnos)).setText(String.valueOf(iPorotosNos));
        if (iPuntosSuma == 1)
            MensajeCorto(iPuntosSuma + " Punto para nosotros");
        else
            MensajeCorto(iPuntosSuma + " Puntos Para nosotros");


        if (iPorotosNos >= iMeta) {
            // Set before anything else so that later incoming moves are ignored while the end of
            // the match is shown.
            bBloqueoRecibir = true;

            DeshabilitarBotones();


            bHabilitado = false;
            if (bMostrarTantosCI) MostrarCartasContrincanteI();
            if (bMostrarTantosCD) MostrarCartasContrincanteD();

            if (bFlorCantadaContD) MostrarFlorContrincanteD();
            if (bMostrarTantosCompa && !bFlorCantadaCompa) MostrarCartasCompa();
            if (bFlorCantadaContI) MostrarFlorContrincanteI();
            if (bFlorCantadaCompa) MostrarFlorCompa();

            // Pending handlers are cleared first, so only the final-message runnable posted below
            // is still scheduled.
            BorrarHandlers();

            // Request code 298 is the iComandosResp slot used for the SALIR notice.
            new HttpEnviarComando(298).execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);

            Handler handler26 = new Handler();
            handler26.postDelayed(new Runnable() {
                public void run() {
                    // bPartidoterminado makes sure the final box appears only once, even if
                    // another scoring path reaches the goal in the same window.
                    if (!bPartidoterminado) {
                        bPartidoterminado = true;
                        MsgBoxFinalWIN("¡Los jugadores " + sMiNombre + "/" + sNombreCompa + " ganaron el partido!");
                    }
                }

            }, 3000);

        }


    }

    /**
     * Mirror of SumarPuntosNOS for the other team; it shows the losing message box instead of the
     * winning one.
     */
    private void SumarPuntosEllos(int iPuntosSuma) {
        iPorotosEllos += iPuntosSuma;
        if (iPorotosEllos > iMeta) iPorotosEllos = iMeta;
        ((TextView) findViewById(R.id.tvporotosellos)).setText(String.valueOf(iPorotosEllos));

        if (iPuntosSuma == 1)
            MensajeCorto(iPuntosSuma + " Punto para ellos");
        else
            MensajeCorto(iPuntosSuma + " Puntos Para ellos");

        if (iPorotosEllos >= iMeta) {
            bBloqueoRecibir = true;

            DeshabilitarBotones();

            bHabilitado = false;
            if (bMostrarTantosCI && !bFlorCantadaContI) MostrarCartasContrincanteI();
            if (bMostrarTantosCD && !bFlorCantadaContD) MostrarCartasContrincanteD();
            if (bMostrarTantosCompa && !bFlorCantadaCompa) MostrarCartasCompa();
            if (bFlorCantadaContD) MostrarFlorContrincanteD();
            if (bFlorCantadaContI) MostrarFlorContrincanteI();
            if (bFlorCantadaCompa) MostrarFlorCompa();

            BorrarHandlers();

            new HttpEnviarComando(298).execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);

            Handler handler25 = new Handler();
            handler25.postDelayed(new Runnable() {
                public void run() {
                    if (!bPartidoterminado) {
                        bPartidoterminado = true;
                        MsgBoxFinal("¡Los jugadores " + sNombreContrincanteI + "/" + sNombreContrincanteD + " ganaron el partido!");
                    }
                }
            }, 3000);


        }
    }

    /**
     * Same scoring as the one-argument form, with the reason appended to the message, but the
     * final box is shown at once rather than after a delay.
     */
    private void SumarPuntosNOS(int iPuntosSuma, String sMotivo) {
        iPorotosNos += iPuntosSuma;

        if (iPorotosNos > iMeta) iPorotosNos = iMeta;

        ((TextView) findViewById(R.id.tvporotosnos)).setText(String.valueOf(iPorotosNos));
        if (iPuntosSuma == 1)
            MensajeCorto(iPuntosSuma + " Punto para nosotros " + sMotivo);
        else
            MensajeCorto(iPuntosSuma + " Puntos Para nosotros " + sMotivo);

        if (iPorotosNos >= iMeta) {
            bBloqueoRecibir = true;

            if (bMostrarTantosCI && !bFlorCantadaContI) MostrarCartasContrincanteI();
            if (bMostrarTantosCD && !bFlorCantadaContD) MostrarCartasContrincanteD();          // no mostrar cartas si han cantado flor: se muestran con la flor
            if (bMostrarTantosCompa && !bFlorCantadaCompa) MostrarCartasCompa();
            if (bFlorCantadaContD) MostrarFlorContrincanteD();
            if (bFlorCantadaContI) MostrarFlorContrincanteI();
            if (bFlorCantadaCompa) MostrarFlorCompa();

            BorrarHandlers();

            new HttpEnviarComando(298).execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);


            // The same once-only guard as the delayed path. A delayed runnable that fires later
            // finds the flag already set and does nothing.
            if (!bPartidoterminado) {
                bPartidoterminado = true;
                MsgBoxFinalWIN("¡Los jugadores " + sMiNombre + "/" + sNombreCompa + " ganaron el partido!");
            }
        }


    }

    /**
     * Two-argument form for the other team; the final box is shown immediately.
     */
    private void SumarPuntosEllos(int iPuntosSuma, String sMotivo) {
        iPorotosEllos += iPuntosSuma;
        if (iPorotosEllos > iMeta) iPorotosEllos = iMeta;
        ((TextView) findViewById(R.id.tvporotosellos)).setText(String.valueOf(iPorotosEllos));

        if (iPuntosSuma == 1)
            MensajeCorto(iPuntosSuma + " Punto para ellos " + sMotivo);
        else
            MensajeCorto(iPuntosSuma + " Puntos Para ellos " + sMotivo);


        if (iPorotosEllos >= iMeta) {

            bBloqueoRecibir = true;

            if (bMostrarTantosCI && !bFlorCantadaContI) MostrarCartasContrincanteI();  // no mostrar cartas si han cantado flor: se muestran con la flor
            if (bMostrarTantosCD && !bFlorCantadaContD) MostrarCartasContrincanteD();
            if (bMostrarTantosCompa && !bFlorCantadaCompa) MostrarCartasCompa();
            if (bFlorCantadaContD) MostrarFlorContrincanteD();
            if (bFlorCantadaContI) MostrarFlorContrincanteI();
            if (bFlorCantadaCompa) MostrarFlorCompa();

            BorrarHandlers();

            new HttpEnviarComando(298).execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);

            if (!bPartidoterminado) {
                bPartidoterminado = true;
                MsgBoxFinal("¡Los jugadores " + sNombreContrincanteI + "/" + sNombreContrincanteD + " ganaron el partido!");
            }
        }
    }


    /**
     * Returns the envido points for player 1 (human), 2 (partner), 3 (ContrincanteD) or 4
     * (ContrincanteI). Any other number returns 0. Each Cartas array needs three non-empty
     * strings, because charAt(0) is read from each.
     */
    private int SumarTantos(int iNroEquipo) {
        int iTantos = 0;
        boolean bTanto = false;
        int iMejorCarta = 0;
        char[] cValormenor = new char[3];
        // Stays -1 unless the highest-card loop finds a card above 0.
        int iNroCarta = -1;

        if (iNroEquipo == 1) {
            cValormenor[0] = CartasHumano[0].charAt(0);     // primer carácter de cada carta
            cValormenor[1] = CartasHumano[1].charAt(0);
            cValormenor[2] = CartasHumano[2].charAt(0);

            // Two cards whose first character matches score 20 plus both values, but only when the
            // hand has no piezas. For example, 5 and 7 give 32. DuplaGanadora codes are 1 for
            // cards 0 and 1, 3 for cards 0 and 2, and 2 for cards 1 and 2.
            if (cValormenor[0] == cValormenor[1] && iCntPiezasHumano == 0) {     // la primera con la 2°
                iTantos = 20 + PuntajeHumano[0] + PuntajeHumano[1];
                DuplaGanadoraMia = 1;
                // bTanto stays false for a pair, so the pair total is returned without the pieza
                // step.
                bTanto = false;
            } else if (cValormenor[0] == cValormenor[2] && iCntPiezasHumano == 0) {      // la primera con la 3°
                iTantos = 20 + PuntajeHumano[0] + PuntajeHumano[2];
                bTanto = false;
                DuplaGanadoraMia = 3;
            } else if (cValormenor[1] == cValormenor[2] && iCntPiezasHumano == 0) {      // la 2° con la 3°
                iTantos = 20 + PuntajeHumano[1] + PuntajeHumano[2];
                bTanto = false;
                DuplaGanadoraMia = 2;
            } else {
                iTantos = 0;
                bTanto = false;

                // With no pair, the single highest value counts. The strict > keeps the lowest
                // index on ties, and if every value is 0, bTanto stays false and 0 is returned.
                for (int i = 0; i <= 2; i++) {
                    if (PuntajeHumano[i] > iTantos) {
                        iTantos = PuntajeHumano[i];
                        iNroCarta = i;
                        bTanto = true;
                    }
                }

            }

        } else if (iNroEquipo == 2) {
            cValormenor[0] = CartasCompa[0].charAt(0);     // primer carácter de cada carta
            cValormenor[1] = CartasCompa[1].charAt(0);
            cValormenor[2] = CartasCompa[2].charAt(0);

            if (cValormenor[0] == cValormenor[1] && iCntPiezasCompa == 0) {     // la primera con la 2°
                iTantos = 20 + PuntajeCompa[0] + PuntajeCompa[1];
                DuplaGanadoraCompa = 1;
                bTanto = false;
            } else if (cValormenor[0] == cValormenor[2] && iCntPiezasCompa == 0) {      // la primera con la 3°
                iTantos = 20 + PuntajeCompa[0] + PuntajeCompa[2];
                bTanto = false;
                DuplaGanadoraCompa = 3;
            } else if (cValormenor[1] == cValormenor[2] && iCntPiezasCompa == 0) {      // la 2° con la 3°
                iTantos = 20 + PuntajeCompa[1] + PuntajeCompa[2];
                bTanto = false;
                DuplaGanadoraCompa = 2;
            } else {
                iTantos = 0;
                bTanto = false;

                for (int i = 0; i <= 2; i++) {
                    if (PuntajeCompa[i] > iTantos) {
                        iTantos = PuntajeCompa[i];
                        iNroCarta = i;
                        bTanto = true;
                    }
                }
            }

        } else if (iNroEquipo == 3) {
            cValormenor[0] = CartasContrincanteD[0].charAt(0);     // primer carácter de cada carta
            cValormenor[1] = CartasContrincanteD[1].charAt(0);
            cValormenor[2] = CartasContrincanteD[2].charAt(0);

            if (cValormenor[0] == cValormenor[1] && iCntPiezasContrincanteD == 0) {     // la primera con la 2°
                iTantos = 20 + PuntajeContrincanteD[0] + PuntajeContrincanteD[1];
                DuplaGanadoraContD = 1;
                bTanto = false;
            } else if (cValormenor[0] == cValormenor[2] && iCntPiezasContrincanteD == 0) {      // la primera con la 3°
                iTantos = 20 + PuntajeContrincanteD[0] + PuntajeContrincanteD[2];
                bTanto = false;
                DuplaGanadoraContD = 3;
            } else if (cValormenor[1] == cValormenor[2] && iCntPiezasContrincanteD == 0) {      // la 2° con la 3°
                iTantos = 20 + PuntajeContrincanteD[1] + PuntajeContrincanteD[2];
                bTanto = false;
                DuplaGanadoraContD = 2;
            } else {
                iTantos = 0;
                bTanto = false;

                for (int i = 0; i <= 2; i++) {
                    if (PuntajeContrincanteD[i] > iTantos) {
                        iTantos = PuntajeContrincanteD[i];
                        iNroCarta = i;
                        bTanto = true;
                    }
                }
            }
        } else if (iNroEquipo == 4) {
            cValormenor[0] = CartasContrincanteI[0].charAt(0);     // primer carácter de cada carta
            cValormenor[1] = CartasContrincanteI[1].charAt(0);
            cValormenor[2] = CartasContrincanteI[2].charAt(0);

            if (cValormenor[0] == cValormenor[1] && iCntPiezasContrincanteI == 0) {     // la primera con la 2°
                iTantos = 20 + PuntajeContrincanteI[0] + PuntajeContrincanteI[1];
                DuplaGanadoraContI = 1;
                bTanto = false;
            } else if (cValormenor[0] == cValormenor[2] && iCntPiezasContrincanteI == 0) {      // la primera con la 3°
                iTantos = 20 + PuntajeContrincanteI[0] + PuntajeContrincanteI[2];
                bTanto = false;
                DuplaGanadoraContI = 3;
            } else if (cValormenor[1] == cValormenor[2] && iCntPiezasContrincanteI == 0) {      // la 2° con la 3°
                iTantos = 20 + PuntajeContrincanteI[1] + PuntajeContrincanteI[2];
                bTanto = false;
                DuplaGanadoraContI = 2;
            } else {
                iTantos = 0;
                bTanto = false;

                for (int i = 0; i <= 2; i++) {
                    if (PuntajeContrincanteI[i] > iTantos) {

                        iTantos = PuntajeContrincanteI[i];
                        iNroCarta = i;
                        bTanto = true;
                    }
                }
            }
        }

        // Only a best card of 27 or more, which is a pieza, goes on to add a second card. Below
        // that, the single value is the result.
        if (!bTanto || iTantos < 27) return iTantos;

        // la carta más alta es pieza: se le suma la mejor de las otras cartas
        if (iNroEquipo == 1) {
            // Adds the best other card under 27 and records which two cards form the pair. For
            // example, a pieza of 30 and a 6 give 36. If no other card is between 1 and 26,
            // nothing is added and DuplaGanadoraMia keeps its earlier value.
            iMejorCarta = 0;
            for (int i = 0; i <= 2; i++) {
                if (PuntajeHumano[i] > iMejorCarta && PuntajeHumano[i] < 27) {
                    iMejorCarta = PuntajeHumano[i];


                    // The DuplaGanadora code is rewritten each time a better card is found, so it
                    // ends on the pair formed with the highest card under 27.
                    if (iNroCarta == 0) {
                        if (i == 1) {
                            DuplaGanadoraMia = 1;
                        } else {
                            if (i == 2) DuplaGanadoraMia = 3;


                        }

                    } else {
                        if (iNroCarta == 1) {

                            if (i == 0) {
                                DuplaGanadoraMia = 1;

                            } else {
                                if (i == 2) DuplaGanadoraMia = 2;

                            }

                        } else {
                            if (iNroCarta == 2) {

                                if (i == 0) {
                                    DuplaGanadoraMia = 3;
                                } else {
                                    if (i == 1) DuplaGanadoraMia = 2;
                                }
                            }
                        }
                    }
                }
            }
        } else if (iNroEquipo == 2) {
            iMejorCarta = 0;
            for (int i = 0; i <= 2; i++) {
                if (PuntajeCompa[i] > iMejorCarta && PuntajeCompa[i] < 27) {
                    iMejorCarta = PuntajeCompa[i];

                    if (iNroCarta == 0) {
                        if (i == 1) {
                            DuplaGanadoraCompa = 1;
                        } else {
                            if (i == 2) DuplaGanadoraCompa = 3;

                        }

                    } else {
                        if (iNroCarta == 1) {

                            if (i == 0) {

                                DuplaGanadoraCompa = 1;    // son la 1° y 2° cartas
                            } else {
                                if (i == 2) DuplaGanadoraCompa = 2;
                            }

                        } else {
                            if (iNroCarta == 2) {

                                if (i == 0) {
                                    DuplaGanadoraCompa = 3;    // son la 1° y 3° cartas
                                } else {
                                    if (i == 1) DuplaGanadoraCompa = 2;
                                }
                            }
                        }
                    }
                }
            }
        } else if (iNroEquipo == 3) {
            iMejorCarta = 0;
            for (int i = 0; i <= 2; i++) {
                if (PuntajeContrincanteD[i] > iMejorCarta && PuntajeContrincanteD[i] < 27) {
                    iMejorCarta = PuntajeContrincanteD[i];

                    if (iNroCarta == 0) {
                        if (i == 1) {
                            DuplaGanadoraContD = 1;  // son la 1° y 2° cartas
                        } else {
                            if (i == 2) DuplaGanadoraContD = 3;

                        }

                    } else {
                        if (iNroCarta == 1) {

                            if (i == 0) {

                                DuplaGanadoraContD = 1;  // son la 1° y 2° cartas
                            } else {
                                if (i == 2) DuplaGanadoraContD = 2;    // son las 2° y 3° cartas
                            }

                        } else {
                            if (iNroCarta == 2) {

                                if (i == 0) {
                                    DuplaGanadoraContD = 3;    // son la 1° y 3° cartas
                                } else {
                                    if (i == 1) DuplaGanadoraContD = 2;  // son las 2° y 3° cartas
                                }
                            }
                        }
                    }
                }
            }
        } else if (iNroEquipo == 4) {
            iMejorCarta = 0;
            for (int i = 0; i <= 2; i++) {
                if (PuntajeContrincanteI[i] > iMejorCarta && PuntajeContrincanteI[i] < 27) {
                    iMejorCarta = PuntajeContrincanteI[i];

                    if (iNroCarta == 0) {
                        if (i == 1) {
                            DuplaGanadoraContI = 1;  // son la 1° y 2° cartas
                        } else {
                            if (i == 2) DuplaGanadoraContI = 3;

                        }

                    } else {
                        if (iNroCarta == 1) {

                            if (i == 0) {

                                DuplaGanadoraContI = 1;  // son la 1° y 2° cartas
                            } else {
                                if (i == 2) DuplaGanadoraContI = 2;    // son las 2° y 3° cartas
                            }

                        } else {
                            if (iNroCarta == 2) {

                                if (i == 0) {
                                    DuplaGanadoraContI = 3;    // son la 1° y 3° cartas
                                } else {
                                    if (i == 1) DuplaGanadoraContI = 2;  // son las 2° y 3° cartas
                                }
                            }
                        }
                    }
                }
            }
        }

        iTantos = iTantos + iMejorCarta;
        return iTantos;
    }


    /**
     * Returns the flor points for player 1 to 4. Any other number leaves all three values at 0 and
     * returns 20.
     */
    private int SumarTantosFlor(int iNroEquipo) {
        int iTantos = 0;
        int[] iPuntajes = {0,0,0};

        int iCantPiezas;
        if (iNroEquipo == 1) {
            iCantPiezas = iCntPiezasHumano;
        } else if (iNroEquipo == 2) {
            iCantPiezas = iCntPiezasCompa;
        } else if (iNroEquipo == 3) {
            iCantPiezas = iCntPiezasContrincanteD;
        } else if (iNroEquipo == 4) {
            iCantPiezas = iCntPiezasContrincanteI;

        } else iCantPiezas = 0;

        if (iNroEquipo == 1) {
            iPuntajes[0] = PuntajeHumano[0];
            iPuntajes[1] = PuntajeHumano[1];
            iPuntajes[2] = PuntajeHumano[2];
        } else if (iNroEquipo == 2) {
            iPuntajes[0] = PuntajeCompa[0];
            iPuntajes[1] = PuntajeCompa[1];
            iPuntajes[2] = PuntajeCompa[2];
        } else if (iNroEquipo == 3) {
            iPuntajes[0] = PuntajeContrincanteD[0];
            iPuntajes[1] = PuntajeContrincanteD[1];
            iPuntajes[2] = PuntajeContrincanteD[2];

        } else if (iNroEquipo == 4) {
            iPuntajes[0] = PuntajeContrincanteI[0];
            iPuntajes[1] = PuntajeContrincanteI[1];
            iPuntajes[2] = PuntajeContrincanteI[2];
        }

        // With no piezas the three values are added plus 20. With exactly one pieza the three are
        // added without the 20. For example, 5, 6 and 7 give 38 with no piezas, and 30, 6 and 7
        // give 43 with one pieza.
        if (iCantPiezas <= 1) {
            iTantos =  + iPuntajes[0] + iPuntajes[1] + iPuntajes[2];
            if (iCantPiezas == 0) iTantos += 20;
        } else if (iCantPiezas >= 2) {

            // con dos o más piezas la más alta cuenta entera y a las demás piezas se les resta 20
            int iMejorPuntaje = 0;
            int iIndexMejorPuntaje = 0;

            for (int i = 0; i <= 2; i++) {  // cargar en mejorpuntaje la carta mas alta
                // The strict > keeps the first of equal highest values, so only that one escapes
                // the reduction below.
                if (iPuntajes[i] > iMejorPuntaje) {
                    iMejorPuntaje = iPuntajes[i];
                    iIndexMejorPuntaje = i;
                }
            }

            for (int i = 0; i <= 2; i++) {  // sumar a la más alta las demás cartas
                if (i != iIndexMejorPuntaje) {
                    // Every pieza other than the highest counts 20 less. For example, 30, 28 and 5
                    // give 30 + 8 + 5 = 43.
                    if (iPuntajes[i] >= 27)
                        iMejorPuntaje += iPuntajes[i] - 20;
                    else
                        iMejorPuntaje += iPuntajes[i];
                }
            }
            iTantos = iMejorPuntaje;
        }
        return iTantos;
    }

    /**
     * Plays the envido announcements in turn order, then scores them through AnalizarTantos.
     */
    private void JugarEnvido() {
        // These values are final so the delayed Runnables can capture them. They are read once, so
        // later changes to the hands do not affect what is announced.
        final int tantosMios = SumarTantos(1);
        final int tantosCompa = SumarTantos(2);
        final int tantosContD = SumarTantos(3);
        final int tantosContI = SumarTantos(4);

        // Only the first three players in turn order speak. The mano speaks at once, then the next
        // two at 1500 ms and 3000 ms. The fourth player never announces.
        if (iJugadorMano == 1) {
            BurbujaMia("Tengo " +tantosMios);
            SonidoMio("tengo"+tantosMios);
            // A Handler built with no arguments binds to the Looper of the calling thread, so this
            // method has to run on a thread that has one.
            Handler handler = new Handler();
            // A tie is still announced as "Tengo". The second speaker passes only when strictly
            // lower.
            if (tantosContD>=tantosMios) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaContrincanteD("Tengo " + tantosContD);
                        SonidoContrincanteD("tengo"+tantosContD);
                    }
                }, 1500);
            } else {
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaContrincanteD("Paso");

                    }
                }, 1500);
            }

            Handler handler1 = new Handler();
                // The third speaker announces only when at least equal to both earlier speakers,
                // otherwise says "Paso".
                if (tantosCompa>=tantosMios && tantosCompa>=tantosContD) {
                    handler1.postDelayed(new Runnable() {
                        public void run() {
                            BurbujaCompa("Tengo " + tantosCompa);
                            SonidoCompa("tengo"+tantosCompa);
                        }
                    }, 3000);
                } else {
                    handler1.postDelayed(new Runnable()
                    {
                        public void run()
                        {

                            BurbujaCompa("Paso");

                        }
                    }, 3000);
                }

        }

        if (iJugadorMano == 2) {
            BurbujaContrincanteI("Tengo " + tantosContI);
            SonidoContrincanteI("tengo"+tantosContI);

            Handler handler = new Handler();
            if (tantosMios>=tantosContI) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaMia("Tengo " + tantosMios);
                        SonidoMio("tengo"+tantosMios);
                    }
                }, 1500);
            } else {
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaMia("Paso");

                    }
                }, 1500);
            }

            Handler handler1 = new Handler();
            if (tantosContD>=tantosMios && tantosContD>=tantosContI) {
                handler1.postDelayed(new Runnable() {
                    public void run(){
                        BurbujaContrincanteD("Tengo " + tantosContD);
                        SonidoContrincanteD("tengo"+tantosContD);
                    }
                }, 3000);
            } else {
                handler1.postDelayed(new Runnable()
                {
                    public void run()
                {

                    BurbujaContrincanteD("Paso");

                }
            }, 3000);
            }

        }

        if (iJugadorMano == 3) {
            BurbujaCompa("Tengo " + tantosCompa);
            SonidoCompa("tengo"+tantosCompa);

            Handler handler = new Handler();
            if (tantosContI>=tantosCompa) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaContrincanteI("Tengo " + tantosContI);
                        SonidoContrincanteI("tengo"+tantosContI);
                    }
                }, 1500);
            } else {
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaContrincanteI("Paso");

                    }
                }, 1500);
            }

            Handler handler1 = new Handler();
            if (tantosMios>=tantosCompa && tantosMios>=tantosContI) {
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaMia("Tengo " + tantosMios);
                        SonidoMio("tengo"+tantosMios);
                    }
                }, 3000);
            } else {
                handler1.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaMia("Paso");

                    }
                }, 3000);
            }

        }

        if (iJugadorMano == 4) {
            BurbujaContrincanteD("Tengo " + tantosContD);
            SonidoContrincanteD("tengo"+tantosContD);

            Handler handler = new Handler();
            if (tantosCompa>=tantosContD) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaCompa("Tengo " + tantosCompa);
                        SonidoCompa("tengo"+tantosCompa);
                    }
                }, 1500);
            } else {
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaCompa("Paso");

                    }
                }, 1500);
            }

            Handler handler1 = new Handler();
            if (tantosContI>=tantosContD && tantosContI>=tantosCompa) {
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaContrincanteI("Tengo " + tantosContI);
                        SonidoContrincanteI("tengo"+tantosContI);
                    }
                }, 3000);
            } else {
                handler1.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaContrincanteI("Paso");

                    }
                }, 3000);
            }

        }
        // 4500 ms lets the last announcement at 3000 ms play before the result is shown. Nothing
        // cancels the pending posts, so they all run in order.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                AnalizarTantos(tantosMios,tantosCompa,tantosContD,tantosContI);

            }
        }, 4500);
    }

    /**
     * Decides the envido or flor winner from the four totals, announces it and adds the points to
     * the winning side. The arguments follow SumarTantos seat order.
     */
    private void AnalizarTantos (int tantosMios,int tantosCompa,int tantosContD,int tantosContI){
        int iTantosEnvido = 0;

        // The combined calls are tested before their shorter prefixes, so if several flags are set
        // the longest chain decides. The value 10 here only marks a falta and is replaced below.
        // None of the fixed values (2, 3, 4, 5, 7) can be confused with it.
        if (bEnvido_Envido_RealEnvido_Falta_Cantado) {
            iTantosEnvido = 10;
        } else if (bEnvido_Envido_RealEnvido_Cantado) {
            iTantosEnvido = 7;
        } else if (bEnvido_RealEnvido_Falta_Cantado || bEnvido_Envido_Falta_Cantado) {
            iTantosEnvido = 10;
        } else if (bEnvido_Envido_Cantado) {
            iTantosEnvido = 4;
        } else if (bEnvido_RealEnvido_Cantado) {
            iTantosEnvido = 5;
        } else if (bRealEnvido_Falta_Cantado || bEnvido_Falta_Cantado || bFaltaEnvidoCantada) {
            iTantosEnvido = 10;
        } else if (bRealEnvidoCantado) {
            iTantosEnvido = 3;
        } else if (bEnvidoCantado) {
            iTantosEnvido = 2;
        }

        // An accepted flor al resto or flor envido replaces whatever the envido flags gave. The
        // value 40 marks al resto and is resolved once the winning side is known. A falta that
        // comes out at exactly 40 (iMeta 40, both scores 0) also takes that path and still ends at
        // 40.
        if (bAlrestoAceptada) {
            iTantosEnvido = 40;
            bFloresDisputadas = true;
        } else if (bFlorenvidoAceptada) {
            iTantosEnvido = 5;
            bFloresDisputadas = true;
        }

        // Falta envido: worth the points still missing to reach iMeta
        if (iTantosEnvido == 10) {
            // The result is always iMeta minus the higher of the two scores. For example, iMeta 30
            // with Nos 12 and Ellos 9 gives 18. If iMeta is not 20, 30 or 40 (or it is 20 with a
            // score above 20), no branch matches and the value stays 10.
            if (iPorotosEllos<=20 && iPorotosNos<=20 && iMeta==20) {
                if ((20-iPorotosEllos)<(20-iPorotosNos)) {
                    iTantosEnvido = 20-iPorotosEllos;
                } else {
                    iTantosEnvido = 20-iPorotosNos;
                }
            } else if (iPorotosEllos<=20 && iPorotosNos<=20 && iMeta==40) {
                if ((40-iPorotosEllos)<(40-iPorotosNos)) {
                    iTantosEnvido = 40-iPorotosEllos;
                } else {
                    iTantosEnvido = 40-iPorotosNos;
                }
            }  else if (iPorotosEllos<=15 && iPorotosNos<=15 && iMeta==30) {
                if ((30-iPorotosEllos)<(30-iPorotosNos)) {
                    iTantosEnvido = 30-iPorotosEllos;
                } else {
                    iTantosEnvido = 30-iPorotosNos;
                }
            } else if (iPorotosEllos>20 && iPorotosNos>20 && iMeta==40) {
                if ((40-iPorotosEllos)<(40-iPorotosNos)) {
                    iTantosEnvido = 40-iPorotosEllos;
                } else {
                    iTantosEnvido = 40-iPorotosNos;
                }
            } else if (iPorotosEllos>15 && iPorotosNos>15 && iMeta==30) {
                if ((30-iPorotosEllos)<(30-iPorotosNos)) {
                    iTantosEnvido = 30-iPorotosEllos;
                } else {
                    iTantosEnvido = 30-iPorotosNos;
                }
            } else if (iPorotosNos<=20 && iPorotosEllos>20 && iMeta==40) {
                iTantosEnvido = 40-iPorotosEllos;
            } else if (iPorotosNos<=15 && iPorotosEllos>=15 && iMeta==30){
                iTantosEnvido=30-iPorotosEllos;
            } else if (iPorotosEllos<=20 && iPorotosNos>20 && iMeta==40) {
                iTantosEnvido = 40-iPorotosNos;
            } else if (iPorotosEllos<=15 && iPorotosNos>=15 && iMeta==30){
                iTantosEnvido=30-iPorotosNos;
            }
        }

        // The side that is mano wins ties: its players need only be >= both opponents, while the
        // other side needs strictly more than both. One branch always matches, because whichever
        // side holds the highest tantos passes its test.
        if (bNosotrosMano) {
            if (tantosMios>=tantosContD && tantosMios>=tantosContI) {
                bMostrarTantosMios = true;
                // With iJugadorMano 2 nobody says "Son buenas" in this branch, but the points are
                // still added.
                if (iJugadorMano==3) {
                    BurbujaContrincanteD("Son buenas");
                    SonidoContrincanteD("sonbuenas");
                } else if (iJugadorMano==4) {
                    BurbujaContrincanteI("Son buenas");
                    SonidoContrincanteI("sonbuenas");
                } else if (iJugadorMano==1) {
                    BurbujaContrincanteI("Son buenas");
                    SonidoContrincanteI("sonbuenas");
                }
                // Al resto gives the winning side exactly what it lacks to reach iMeta. For
                // example, iMeta 30 with Nos at 22 scores 8.
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosNos;
                }
                SumarPuntosNOS(iTantosEnvido);
            } else if (tantosCompa>=tantosContD && tantosCompa>=tantosContI) {
                bMostrarTantosCompa = true;
                if (iJugadorMano==3) {
                    BurbujaContrincanteD("Son buenas");
                    SonidoContrincanteD("sonbuenas");
                } else if (iJugadorMano==4) {
                    BurbujaContrincanteI("Son buenas");
                    SonidoContrincanteI("sonbuenas");
                } else if (iJugadorMano==1) {
                    BurbujaContrincanteI("Son buenas");
                    SonidoContrincanteI("sonbuenas");
                }
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosNos;
                }
                SumarPuntosNOS(iTantosEnvido);
            } else if (tantosContD>tantosMios && tantosContD>tantosCompa) {
                bMostrarTantosCD = true;
                BurbujaContrincanteD(tantosContD+" Son mejores");
                SonidoContrincanteD(String.valueOf(tantosContD)+"mejores");
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosEllos;
                }
                SumarPuntosEllos(iTantosEnvido);
            } else if (tantosContI>tantosMios && tantosContI>tantosCompa) {
                bMostrarTantosCI =true ;
                BurbujaContrincanteI(tantosContI +" Son mejores");
                SonidoContrincanteI(String.valueOf(tantosContI)+"mejores");
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosEllos;
                }
                SumarPuntosEllos(iTantosEnvido);
            }
        } else if (!bNosotrosMano) {
            if (tantosContD>=tantosMios && tantosContD>=tantosCompa) {
                bMostrarTantosCD = true;
                // Here mano 1 or 4 makes this player concede, and any other value makes the
                // partner concede.
                if (iJugadorMano==1) {
                    BurbujaMia("Son buenas");
                    SonidoMio("sonbuenas");
                } else if (iJugadorMano==4) {
                    BurbujaMia("Son buenas");
                    SonidoMio("sonbuenas");
                } else {
                    BurbujaCompa("Son buenas");
                    SonidoCompa("sonbuenas");
                }
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosEllos;
                }
                SumarPuntosEllos(iTantosEnvido);
            } else if (tantosContI>=tantosMios && tantosContI>=tantosCompa) {
                bMostrarTantosCI = true;
                if (iJugadorMano==1) {
                    BurbujaMia("Son buenas");
                    SonidoMio("sonbuenas");
                } else if (iJugadorMano==4) {
                    BurbujaMia("Son buenas");
                    SonidoMio("sonbuenas");
                } else {
                    BurbujaCompa("Son buenas");
                    SonidoCompa("sonbuenas");
                }
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosEllos;
                }
                SumarPuntosEllos(iTantosEnvido);
            } else if (tantosMios>tantosContD && tantosMios>tantosContI) {
                bMostrarTantosMios= true;
                BurbujaMia(tantosMios+" Son mejores");
                SonidoMio(String.valueOf(tantosMios)+"mejores");
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosNos;
                }
                SumarPuntosNOS(iTantosEnvido);
            } else if (tantosCompa>tantosContD && tantosCompa>tantosContI) {
                bMostrarTantosCompa=true;
                BurbujaCompa(tantosCompa+" Son mejores");
                SonidoCompa(String.valueOf(tantosCompa)+"mejores");
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosNos;
                }
                SumarPuntosNOS(iTantosEnvido);
            }
        }


        // The next turn starts 3500 ms after the result, but never once bPartidoterminado is set.
        // For a full envido round that is about 8000 ms after JugarEnvido starts.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                if (bPartidoterminado== false) {
                    AnalizarQuienSigue(false);
                }
            }
        }, 3500);
    }

    /**
     * Flor version of the announcements. Every flor holder among the three speakers announces,
     * whatever the earlier totals were, and there is no "Paso".
     */
    private void JugarFlorEnvido() {
        int contDflores;
        int contIflores;
        int miflor;
        int compaflor;

        // A player without flor counts 0 here. In AnalizarTantos that loses to any flor, and a tie
        // at 0 goes to the mano side.
        if (HayFlor(1)) {
            miflor = SumarTantosFlor(1);
        } else {
            miflor = 0;
        }

        if (HayFlor(2)) {
            compaflor = SumarTantosFlor(2);
        } else {
            compaflor = 0;
        }

        if (HayFlor(3)) {
            contDflores = SumarTantosFlor(3);
        } else {
            contDflores = 0;
        }

        if (HayFlor(4)) {
            contIflores = SumarTantosFlor(4);
        } else {
            contIflores = 0;
        }

        if (iJugadorMano == 1) {
            if (HayFlor(1)) {
                BurbujaMia("Tengo " + miflor);
                SonidoMio("tengo"+miflor);
            }

            // The totals are assigned in branches, so they are copied into final locals for the
            // Runnables to capture.
            final int copiaContD = contDflores;
            Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        // HayFlor is checked again when the post fires, not when it is scheduled.
                        if (HayFlor(3)) {
                            BurbujaContrincanteD("Tengo " + copiaContD);
                            SonidoContrincanteD("tengo"+copiaContD);
                        }
                    }
                }, 1500);

            final int copiaCompa = compaflor;
            Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(2)) {
                            BurbujaCompa("Tengo " + copiaCompa);
                            SonidoCompa("tengo"+copiaCompa);
                        }
                    }
                }, 3000);
        }

        if (iJugadorMano == 2) {
            if (HayFlor(4)) {
                BurbujaContrincanteI("Tengo " + contIflores);
                SonidoContrincanteI("tengo"+contIflores);
            }

            final int copiaMios = miflor;
            Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(1)) {
                            BurbujaMia("Tengo " + copiaMios);
                            SonidoMio("tengo"+copiaMios);
                        }
                    }
                }, 1500);

            final int copiaContD2 = contDflores;
            Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(3)) {
                            BurbujaContrincanteD("Tengo " + copiaContD2);
                            SonidoContrincanteD("tengo"+copiaContD2);
                        }
                    }
                }, 3000);
        }

        if (iJugadorMano == 3) {
            if (HayFlor(2)) {
                BurbujaCompa("Tengo " + compaflor);
                SonidoCompa("tengo"+compaflor);
            }

            final int copiaContI = contIflores;
            Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(4)) {
                            BurbujaContrincanteI("Tengo " + copiaContI);
                            SonidoContrincanteI("tengo"+copiaContI);
                        }
                    }
                }, 1500);

            final int copiaMios2 = miflor;
            Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(1)) {
                            BurbujaMia("Tengo " + copiaMios2);
                            SonidoMio("tengo"+copiaMios2);
                        }
                    }
                }, 3000);
        }

        if (iJugadorMano == 4) {
            if (HayFlor(3)) {
                BurbujaContrincanteD("Tengo " + contDflores);
                SonidoContrincanteD("tengo"+contDflores);
            }

            final int copiaCompa2 = compaflor;
            Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(2)) {
                            BurbujaCompa("Tengo " + copiaCompa2);
                            SonidoCompa("tengo"+copiaCompa2);
                        }
                    }
                }, 1500);

            final int copiaContI2 = contIflores;
            Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(4)) {
                            BurbujaContrincanteI("Tengo " + copiaContI2);
                            SonidoContrincanteI("tengo"+copiaContI2);
                        }
                    }
                }, 3000);
        }

        final int mios = miflor;
        final int compa = compaflor;
        final int contD = contDflores;
        final int contI = contIflores;

        Handler handler3 = new Handler();

            // Analysis runs at 4000 ms, 1000 ms after the last flor announcement.
            handler3.postDelayed(new Runnable() {
                public void run() {
                    AnalizarTantos(mios,compa,contD,contI);
                    // The flag is cleared only after scoring, so it stays set while AnalizarTantos
                    // and its delayed follow-up are being scheduled.
                    bFlorenvidoCantada = false;
                }
            }, 4000);
    }
	/**
	 * Draws the human's three cards and the muestra, makes all twelve card slots visible, then
	 * clicks the eye so the compa's cards show by default. CartasHumano and ResImg need at least
	 * three entries. Names are resolved to drawables at run time, and getIdentifier gives 0 for a
	 * name with no drawable.
	 */
	private void AsignarNuestrasCartas() {
		ImageView imgCarta = null;
		ImageView imgOjoVerCartas = null, imgPosicionCarta;
		
		try
		{
			ResImg[0] = getResources().getIdentifier(
					CartasHumano[0], "drawable",
							getPackageName());
			imgCarta = (ImageView) findViewById(R.id.imgC1Mia);
			imgCarta.setImageResource(ResImg[0]);
			imgCarta.setVisibility(ImageView.VISIBLE);
			imgCarta.setContentDescription(ArmarEtiqueta(CartasHumano[0]));
			ResImg[1] = getResources().getIdentifier(
					CartasHumano[1], "drawable",
							getPackageName());
			imgCarta = (ImageView) findViewById(R.id.imgC2Mia);
			imgCarta.setImageResource(ResImg[1]);
			imgCarta.setVisibility(ImageView.VISIBLE);
			imgCarta.setContentDescription(ArmarEtiqueta(CartasHumano[1]));
			ResImg[2] = getResources().getIdentifier(
					CartasHumano[2], "drawable",
							getPackageName());
			imgCarta = (ImageView) findViewById(R.id.imgC3Mia);
			imgCarta.setImageResource(ResImg[2]);
			imgCarta.setVisibility(ImageView.VISIBLE);
			imgCarta.setContentDescription(ArmarEtiqueta(CartasHumano[2]));
			IDMuestra = getResources().getIdentifier(
					sCartaMuestra, "drawable",
							getPackageName());
			imgCarta = (ImageView) findViewById(R.id.imgcartamuestrapareja);
			imgCarta.setImageResource(IDMuestra);
			imgCarta.setVisibility(ImageView.VISIBLE);
			imgCarta.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
			
			// por omision mostrar las cartas de nuestro companero
			imgOjoVerCartas = (ImageView) findViewById(R.id.ivojovercartas);
			imgOjoVerCartas.setVisibility(ImageView.VISIBLE);
			imgOjoVerCartas.setContentDescription("Mostrar las cartas del compañero");
			
			// poner todas las imagenes de las cartas de los jugadores en lugar de las comunes		
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc1compa);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc2compa);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc3compa);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc1contd);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc2contd);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc3contd);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc1ci);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc2ci);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc3ci);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
	
			imgPosicionCarta = (ImageView) findViewById(R.id.imgC1Mia);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.imgC2Mia);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.imgC3Mia);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			
			// Set before performClick, because the click listener runs synchronously inside that
			// call and anything it reads already sees true.
			bTengoCartas = true;
			
			imgOjoVerCartas.performClick();
		}
		catch (OutOfMemoryError oerror)
		{
			// Only OutOfMemoryError is caught, and other failures such as a missing view
			// propagate. Views set before the error keep their new images, and BorrarHandlers runs
			// before the message box.
			BorrarHandlers();
			MsgBox("Error al asignar nuestras cartas, disculpe las molestias. Por favor notifique el error.", (Boolean)true);
		}
	}	
	/**
	 * Reveals opponent D's tanto cards. With DuplaGanadoraContD of 1, 2 or 3 it shows the known
	 * cards of that pair; otherwise it falls back to the single card with the highest Puntaje. It
	 * returns at once when CntJugContrincanteD is 3, before any sound.
	 */
	private void MostrarCartasContrincanteD() {
		boolean MostrarPies = false;
		ImageView ImgMostrarTodas = null;
		if (CntJugContrincanteD == 3) {
			return;
		}
		
		// The sound plays before the pair checks, so when both cards of the pair have Peso -1 the
		// method returns after the sound and without the bubble.
		SonidoContrincanteD("temuestro");
		
		if (DuplaGanadoraContD == 1) {
			// Fijarse que es Ganador el jugador 1 o 2
			if (PesoContrincanteD[0] == -1 && PesoContrincanteD[1] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			// Only the two indices of the chosen pair are checked. The third slot keeps whatever
			// image it had.
			if (PesoContrincanteD[0] == -1) {
				// no tiene la carta conocida, enseñar la 2
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[1], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				ImgMostrarTodas
						.setContentDescription(ArmarEtiqueta(CartasContrincanteD[1]));
			} else {
				if (PesoContrincanteD[1] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas
							.setContentDescription(ArmarEtiqueta(CartasContrincanteD[0]));
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			MostrarPies = true;
		} else if (DuplaGanadoraContD == 3) {
			// Fijarse que es Ganador el jugador 1 o 3
			if (PesoContrincanteD[0] == -1 && PesoContrincanteD[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteD[0] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoContrincanteD[2] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		} else if (DuplaGanadoraContD == 2) {
			// Fijarse que es Ganador el jugador 2 o 3
			if (PesoContrincanteD[1] == -1 && PesoContrincanteD[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteD[1] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoContrincanteD[2] == -1) {
					// no tiene la carta conocida, enseñar la 2
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		}
		
		// Reached only when DuplaGanadoraContD is not 1, 2 or 3.
		if (!MostrarPies) {
			// En este caso hay que mostrar las cartas que representan un
			// tanto en el CARTARO, si tiene dos, la mejor
			// mas la que representa el mejor tanto en la apuesta
			
			int mayorNroTanto = -1;
			int idMejor = -1;
			
			for (int c = 0; c < 3; c++) {
				// buscar la carta que representa tanto. la mejor
				if (PuntajeContrincanteD[c] > mayorNroTanto) {
					mayorNroTanto = PuntajeContrincanteD[c];
					idMejor = c;
				}
			}
			
			for (int c = 0; c < 3; c++) {
				// buscar si la flor es mejor que los tantos
				if (PesoApuntaje(PesoJugadaContrincanteD[c]) > mayorNroTanto) {
					// hay una carta que representa un tanto mascado
					mayorNroTanto = PesoApuntaje(PesoJugadaContrincanteD[c]);
					idMejor = 9;
				}
			}
			
			// Only 0, 1 and 2 have cases. An idMejor of -1 or 9 changes no slot.
			switch (idMejor) {
			case 0:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 1:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 2:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			}
		}
		
		// Shown on every path that gets here, including a fallback that drew nothing.
		BurbujaContrincanteDCortito("Muestro los tantos");
		
	}
	/**
	 * Same rules as MostrarCartasContrincanteD, using opponent I's arrays and the ivmc..ci slots.
	 */
	private void MostrarCartasContrincanteI() {
		boolean MostrarPies = false;
		ImageView ImgMostrarTodas = null;
		if (CntJugContrincanteI == 3) {
			return;
		}
		
		// Plays even when the pair checks below return early without the bubble.
		SonidoContrincanteI("temuestro");
		
		if (DuplaGanadoraContI == 1) {
			// Fijarse que es Ganador el jugador 1 o 2
			if (PesoContrincanteI[0] == -1 && PesoContrincanteI[1] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteI[0] == -1) {
				// no tiene la carta conocida, enseñar la 2
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[1], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				ImgMostrarTodas
						.setContentDescription(ArmarEtiqueta(CartasContrincanteI[1]));
			} else {
				if (PesoContrincanteI[1] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas
							.setContentDescription(ArmarEtiqueta(CartasContrincanteI[0]));
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			MostrarPies = true;
		} else if (DuplaGanadoraContI == 3) {
			// Fijarse que es Ganador el jugador 1 o 3
			if (PesoContrincanteI[0] == -1 && PesoContrincanteI[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteI[0] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoContrincanteI[2] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		} else if (DuplaGanadoraContI == 2) {
			// Fijarse que es Ganador el jugador 2 o 3
			if (PesoContrincanteI[1] == -1 && PesoContrincanteI[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteI[1] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoContrincanteI[2] == -1) {
					// no tiene la carta conocida, enseñar la 2
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		}
		
		// Reached only when DuplaGanadoraContI is not 1, 2 or 3. Ties go to the lower index, and
		// an idMejor of 9 or -1 draws nothing.
		if (!MostrarPies) {
			// En este caso hay que mostrar las cartas que representan un
			// tanto en el CARTARO, si tiene dos, la mejor
			// mas la que representa el mejor tanto en la apuesta
			
			int mayorNroTanto = -1;
			int idMejor = -1;
			
			for (int c = 0; c < 3; c++) {
				// buscar la carta que representa tanto. la mejor
				if (PuntajeContrincanteI[c] > mayorNroTanto) {
					mayorNroTanto = PuntajeContrincanteI[c];
					idMejor = c;
				}
			}
			
			for (int c = 0; c < 3; c++) {
				// buscar si la flor es mejor que los tantos
				if (PesoApuntaje(PesoJugadaContrincanteI[c]) > mayorNroTanto) {
					// hay una carta que representa un tanto mascado
					mayorNroTanto = PesoApuntaje(PesoJugadaContrincanteI[c]);
					idMejor = 9;
				}
			}
			
			switch (idMejor) {
			case 0:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 1:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 2:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			}
		}
		
		// Shown on every path that gets here, including a fallback that drew nothing.
		BurbujaContrincanteICortito("Muestro los tantos");
		
	}
	/**
	 * Same rules as MostrarCartasContrincanteD, using the compa's arrays and slots, and
	 * BurbujaCompa for the message.
	 */
	private void MostrarCartasCompa() {
		boolean MostrarPies = false;
		ImageView ImgMostrarTodas = null;
		if (CntJugCompa == 3) {
			return;
		}
		
		// Plays even when the pair checks below return early without the bubble.
		SonidoCompa("temuestro");
		
		if (DuplaGanadoraCompa == 1) {
			// Fijarse que es Ganador el jugador 1 o 2
			if (PesoCompa[0] == -1 && PesoCompa[1] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoCompa[0] == -1) {
				// no tiene la carta conocida, enseñar la 2
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[1], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				ImgMostrarTodas
						.setContentDescription(ArmarEtiqueta(CartasCompa[1]));
			} else {
				if (PesoCompa[1] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas
							.setContentDescription(ArmarEtiqueta(CartasCompa[0]));
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		} else if (DuplaGanadoraCompa == 3) {
			// Fijarse que es Ganador el jugador 1 o 3
			if (PesoCompa[0] == -1 && PesoCompa[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoCompa[0] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoCompa[2] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		} else if (DuplaGanadoraCompa == 2) {
			// Fijarse que es Ganador el jugador 2 o 3
			if (PesoCompa[1] == -1 && PesoCompa[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoCompa[1] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoCompa[2] == -1) {
					// no tiene la carta conocida, enseñar la 2
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		}
		
		// Reached only when DuplaGanadoraCompa is not 1, 2 or 3. Ties go to the lower index, and
		// an idMejor of 9 or -1 draws nothing.
		if (!MostrarPies) {
			// En este caso hay que mostrar las cartas que representan un
			// tanto en el CARTARO, si tiene dos, la mejor
			// mas la que representa el mejor tanto en la apuesta
			
			int mayorNroTanto = -1;
			int idMejor = -1;
			
			for (int c = 0; c < 3; c++) {
				// buscar la carta que representa tanto. la mejor
				if (PuntajeCompa[c] > mayorNroTanto) {
					mayorNroTanto = PuntajeCompa[c];
					idMejor = c;
				}
			}
			
			for (int c = 0; c < 3; c++) {
				// buscar si la flor es mejor que los tantos
				if (PesoApuntaje(PesoJugadaCompa[c]) > mayorNroTanto) {
					// hay una carta que representa un tanto mascado
					mayorNroTanto = PesoApuntaje(PesoJugadaCompa[c]);
					idMejor = 9;
				}
			}
			
			switch (idMejor) {
			case 0:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 1:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 2:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			}
		}
		
		// Shown on every path that gets here, including a fallback that drew nothing.
		BurbujaCompa("Muestro los tantos");
		
	}
	/**
	 * Puts opponent I's real card images and labels into whichever of its three slots are already
	 * visible. Hidden slots stay hidden, so only cards already placed on the table are turned face
	 * up. Running it twice gives the same result.
	 */
	private void MostrarFlorContrincanteI() {
		ImageView imgCarta = (ImageView) findViewById(R.id.ivmc1ci);
		
		// Visibility is the only test, so a slot made visible by AsignarNuestrasCartas counts even
		// if it was never revealed by MostrarCartasContrincanteI.
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteI[0], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteI[0]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc2ci);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteI[1], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteI[1]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc3ci);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteI[2], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteI[2]));
		}
		
	}
	/**
	 * Same as MostrarFlorContrincanteI for opponent D: only visible ivmc..contd slots get their
	 * image and label.
	 */
	private void MostrarFlorContrincanteD() {
		ImageView imgCarta = (ImageView) findViewById(R.id.ivmc1contd);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteD[0], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteD[0]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc2contd);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteD[1], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteD[1]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc3contd);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteD[2], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteD[2]));
		}
		
	}
	/**
	 * Same as MostrarFlorContrincanteI for the compa: only visible ivmc..compa slots get their
	 * image and label.
	 */
	private void MostrarFlorCompa() {
		ImageView imgCarta = (ImageView) findViewById(R.id.ivmc1compa);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasCompa[0], "drawable", getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasCompa[0]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc2compa);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasCompa[1], "drawable", getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasCompa[1]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc3compa);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasCompa[2], "drawable", getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasCompa[2]));
		}
		
	} //----------------- FIN DE TRAER FOTO --------------------------------
	
    //---------------------------------------------------------------------------
    private String ArmarEtiqueta(String sCarta)
    {
    	String stxt, spalo, snumero;

    	// Card codes are a suit letter followed by a one- or two-digit number, e.g. "e10" gives
    	// "10 de Espadas" and "c7" gives "7 de Copas".
    	spalo = sCarta.substring(0, 1);
    	if (sCarta.length() == 3) snumero = sCarta.substring(1, 3);
    	else snumero = sCarta.substring(1, 2);

		// Each line keeps the previous result unless its own letter matches, so the last matching
		// suit wins.
		stxt = (spalo.equals("b")? "Bastos":null); 
		stxt =  (spalo.equals("c")? "Copas":stxt);
		stxt =  (spalo.equals("e")? "Espadas":stxt);
		stxt = snumero + " de " + (spalo.equals("o")? "Oros":stxt);

		return stxt;
    }
     
    //---------------------------------------------------------------------------
    private void CambiarTitulo(String sTitulo)
    {
    	setTitle(sTitulo);
    }

    //---------------------------------------------------------------------------
    private void bAbrirUrl(int iMesa, String sMsje)
    {
    	// The message is appended to the query string as given.
    	String surl = "http://truco.example/uruguay/consultamesas_uru.php?mesa="+iMesa+"&msje="+sMsje;
    	
        // Opens in whatever app handles ACTION_VIEW for this link, usually the browser.
        Intent irSitioWeb = new Intent(Intent.ACTION_VIEW);
        irSitioWeb.setData(Uri.parse(surl));
        startActivity(irSitioWeb);    	
    }
    
    //---------------------------------------------------------------------------

	private boolean HayFlor(int jugador)
	{
		// jugador is 1 (human), 2 (partner), 3 (right opponent) or 4 (left opponent). With any
		// other value the three '|' placeholders stay equal and the next check returns true.
		char[] pc ={'|','|','|'};  
		
		if (jugador == 1){
			pc[0] = (CartasHumano[0]).charAt(0);
			pc[1] = (CartasHumano[1]).charAt(0);
			pc[2] = (CartasHumano[2]).charAt(0);
		} else if (jugador == 2){
			pc[0] = (CartasCompa[0]).charAt(0);
			pc[1] = (CartasCompa[1]).charAt(0);
			pc[2] = (CartasCompa[2]).charAt(0);
		} else if (jugador == 3){
			pc[0] = (CartasContrincanteD[0]).charAt(0);
			pc[1] = (CartasContrincanteD[1]).charAt(0);
			pc[2] = (CartasContrincanteD[2]).charAt(0);
		} else if (jugador == 4){
			pc[0] = (CartasContrincanteI[0]).charAt(0);
			pc[1] = (CartasContrincanteI[1]).charAt(0);
			pc[2] = (CartasContrincanteI[2]).charAt(0);
		} //end if
		
		// Three cards of the same suit are a flor regardless of pieces.
		if ((pc[0] == pc[1]) && (pc[1] == pc[2]))  return true;

	//piezas de flor
	
		if (jugador == 1) {
	    	// Pieces are cards scoring 27 or more. They are counted only while the counter is
	    	// still 0, so repeated calls do not add them again. A hand with no pieces is recounted
	    	// on every call.
	    	if (iCntPiezasHumano == 0)
	    	{
	    		if (PuntajeHumano[0] >= 27) iCntPiezasHumano++;
	    		if (PuntajeHumano[1] >= 27) iCntPiezasHumano++;
	    		if (PuntajeHumano[2] >= 27) iCntPiezasHumano++;
	    	} // para que quede contabilizado
	    } else if (jugador == 2) {
	    	if (iCntPiezasCompa == 0)
	    	{
	    		if (PuntajeCompa[0] >= 27) iCntPiezasCompa++;
	    		if (PuntajeCompa[1] >= 27) iCntPiezasCompa++;
	    		if (PuntajeCompa[2] >= 27) iCntPiezasCompa++;
	    	} // para que quede contabilizado		
	    } else if (jugador == 3) {
	    	if (iCntPiezasContrincanteD == 0)
	    	{
	    		if (PuntajeContrincanteD[0] >= 27) iCntPiezasContrincanteD++;
	    		if (PuntajeContrincanteD[1] >= 27) iCntPiezasContrincanteD++;
	    		if (PuntajeContrincanteD[2] >= 27) iCntPiezasContrincanteD++;
	    	} // para que quede contabilizado		
	    } else if (jugador == 4) {
	    	if (iCntPiezasContrincanteI == 0)
	    	{
	    		if (PuntajeContrincanteI[0] >= 27) iCntPiezasContrincanteI++;
	    		if (PuntajeContrincanteI[1] >= 27) iCntPiezasContrincanteI++;
	    		if (PuntajeContrincanteI[2] >= 27) iCntPiezasContrincanteI++;
	    	} // para que quede contabilizado		
	    } //EndIF

		//Verifico si tiene flor
		if (jugador == 1) {
	    	// Two or three pieces make a flor on their own.
	    	if (iCntPiezasHumano >= 2) return true;
	    	// With one piece, two other cards sharing a suit that is not the muestra's suit also
	    	// make a flor.
	    	if (iCntPiezasHumano == 1)
	    		if (((pc[0] == pc[1]) && (pc[0] != palomuestra)) 
	    			|| ((pc[1] == pc[2]) && (pc[1] != palomuestra))
	    			|| ((pc[0] == pc[2]) && (pc[0] != palomuestra))) return true;		
	    } else if (jugador == 2) {
	    	if (iCntPiezasCompa >= 2) return true;
	    	if (iCntPiezasCompa == 1)
	    		if (((pc[0] == pc[1]) && (pc[0] != palomuestra)) 
	    			|| ((pc[1] == pc[2]) && (pc[1] != palomuestra))
	    			|| ((pc[0] == pc[2]) && (pc[0] != palomuestra))) return true;		
	    } else if (jugador == 3) {
	    	if (iCntPiezasContrincanteD >= 2) return true;
	    	if (iCntPiezasContrincanteD == 1)
	    		if (((pc[0] == pc[1]) && (pc[0] != palomuestra)) 
	    			|| ((pc[1] == pc[2]) && (pc[1] != palomuestra))
	    			|| ((pc[0] == pc[2]) && (pc[0] != palomuestra))) return true;		
	    } else if (jugador == 4) {
	    	if (iCntPiezasContrincanteI >= 2) return true;
	    	if (iCntPiezasContrincanteI == 1)
	    		if (((pc[0] == pc[1]) && (pc[0] != palomuestra)) 
	    			|| ((pc[1] == pc[2]) && (pc[1] != palomuestra))
	    			|| ((pc[0] == pc[2]) && (pc[0] != palomuestra))) return true;		
	    } //EndIF

	    return false;
	}
		
	//--------------------------------------------------------------------------------------------------------------------------
	private int ParsearJson(String sjson) throws JSONException
	{ 
		JSONArray  jsonarray;
		JSONObject objeto;
		int pos;
		int icntRecibido = 0;
		String idRecibido = "";
		String comando = "";

		try {
			// Moves are ignored once the match is over, and the method always returns 0.
			if (bPartidoterminado) return 0;
			// Replies shorter than 15 characters are taken as empty and not parsed.
			if (sjson.length() < 15) {	return 0;	}
	         
		    jsonarray = new JSONArray(sjson);        

		    for (pos = 0; pos < jsonarray.length(); pos++) {
		        objeto = jsonarray.getJSONObject(pos);

		        idRecibido = objeto.getString("id");
		        comando = objeto.getString("comando");
		        icntRecibido = objeto.getInt("contador");
		                        	        
		        // A move is applied only when its counter equals the one expected from that
		        // sender. Older or repeated entries in the array are skipped.
		        if (idRecibido.equals(IdContrincanteD))
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == this.icntProRecContD)
			        {
		        		// Any accepted move means the player is back, so the photo replaces the
		        		// absence icon.
		        		if (bDerechaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmcaracontd)).execute(IdContrincanteD);
		        			bDerechaAusentado = false;
		        		}
		        		// The timer is cleared in both branches. The flag only tells
		        		// interpretarJugada whether it was still running.
		        		if (bCronoMetroContDActivo)
		        		{
		        			BorrarCronometroContD();
		        			interpretarJugada(comando,3,true);
		        		}
		        		else 
		        		{	
		        			BorrarCronometroContD();
		        			interpretarJugada(comando,3,false); //juego normal
		        		} //endif de Cronometro
			        }
	        	}
		        // While bPilotoBOT is set, moves sent under the partner's id are ignored here.
		        if (idRecibido.equals(IdCompa)  && !bPilotoBOT)
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == this.icntProRecCompa)
			        {
		        		if (bCompaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmfotocompa)).execute(IdCompa);
		        			bCompaAusentado = false;
		        		}
		        		interpretarJugada(comando,2,false);
			        }
	        	}
		        if (idRecibido.equals(IdContrincanteI))
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == icntProRecContI)
			        {
		        		if (bIzquierdaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmcaraconti)).execute(IdContrincanteI);
		        			bIzquierdaAusentado = false;
		        		}
		        		if (bCronoMetroContIActivo)
		        		{
		        			BorrarCronometroContI();
		        			interpretarJugada(comando,4,true);
		        		}
		        		else 
		        		{
		        			BorrarCronometroContI();
		        			interpretarJugada(comando,4,false); //juego normal
		        		} //endif de Cronometro
			        }
	        	}   
		        
		    } //end for
		}catch (Exception e) { MensajeLargo("Error al interpretar Jugada.  "+e.getMessage()); sStringGlobal = e.getMessage()+icntRecibido+ " *comando* " + comando; }

		return 0; 			
	}
	//--------------------------------------------------------------------------------------------------------------------------
	private int ParsearJsonChat(String sjson) throws JSONException
	{ 
		JSONArray  jsonarray;
		JSONObject objeto;
		int pos;
		int icntRecibido = 0;
		String idRecibido = "";
		String mensaje = "";

		try {
			// Replies shorter than 20 characters are taken as empty and not parsed.
			if (sjson.length() <  20) {	return 0;	}
	         
		    jsonarray = new JSONArray(sjson);        

		    for (pos = 0; pos < jsonarray.length(); pos++) {
		        objeto = jsonarray.getJSONObject(pos);

		        idRecibido = objeto.getString("id");
		        mensaje = objeto.getString("mensaje");
		        icntRecibido = objeto.getInt("contador");
		                        	        
		        if (idRecibido.equals(IdContrincanteD))
	        	{	// Veo quien me mando el mensaje
		        	// A chat counter advances only when its message is consumed: an absence, a
		        	// return, or a bubble shown. A silenced sender's plain message leaves the
		        	// counter where it was.
		        	if (icntRecibido == this.icntChatRecContD)
			        {
		        		// When the bot is active, "*PAUSA*" is not treated as an absence and goes
		        		// on to the plain-message branch.
		        		if (mensaje.equals("*PAUSA*") && !bBotActivoDer){
		        			MensajeCorto(sNombreContrincanteD + " se ha ausentado del juego.");
		        			icntChatRecContD++;
		        			bDerechaAusentado = true;
		            		((ImageView) findViewById(R.id.ivmcaracontd)).setImageResource(R.drawable.question);
		            		
		        		} else if (mensaje.equals("*VOLVI*") && bDerechaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmcaracontd)).execute(IdContrincanteD);
		        			bDerechaAusentado = false;
		        			icntChatRecContD++;
		        		} else 
		        			if (!bDerechaSilenciado) { BurbujaContrincanteDChat(mensaje); icntChatRecContD++; };
			        }
	        	}
		        if (idRecibido.equals(IdCompa))
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == this.icntChatRecCompa)
			        {
		        		if (mensaje.equals("*PAUSA*") && !bPilotoBOT){
		        			MensajeCorto(sNombreCompa + " se ha ausentado del juego.");
		        			icntChatRecCompa++;
		        			bCompaAusentado = true;
		            		((ImageView) findViewById(R.id.ivmfotocompa)).setImageResource(R.drawable.question);
		        		} else if (mensaje.equals("*VOLVI*") && bCompaAusentado) {
		        			// With bPilotoBOT set, the return clears the absence without reloading
		        			// the photo.
		        			if (!bPilotoBOT) {
		        				//traigo la foto
		        				new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmfotocompa)).execute(IdCompa);
		        			}
		        			bCompaAusentado = false;
		        			icntChatRecCompa++;	
		        		} else 
		        			if (!bCompaSilenciado) { 
		        				BurbujaCompaChat(mensaje); 
		        				icntChatRecCompa++;	
		        				}
			        }
	        	}
		        if (idRecibido.equals(IdContrincanteI))
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == this.icntChatRecContI)
			        {
		        		if (mensaje.equals("*PAUSA*") && !bBotActivoIzq){
		        			MensajeCorto(sNombreContrincanteI + " se ha ausentado del juego.");
		        			icntChatRecContI++;
		        			bIzquierdaAusentado = true;
		            		((ImageView) findViewById(R.id.ivmcaraconti)).setImageResource(R.drawable.question);
		        		} else if (mensaje.equals("*VOLVI*") && bIzquierdaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmcaraconti)).execute(IdContrincanteI);
		        			bIzquierdaAusentado = false;
		        			icntChatRecContI++;
		        		} else 
		        			if (!bIzquierdaSilenciado) { BurbujaContrincanteIChat(mensaje); icntChatRecContI++; };
			        }
	        	}  
		        
		    } //end for
		}catch (Exception e) { MensajeLargo("Error al recibir chat.  "+e.getMessage()); sStringGlobal = e.getMessage()+icntRecibido+ " *Chat* " + mensaje; }

		return 0; 			
	}

    /**
     * Applies one occupant snapshot. For each seat, an empty local slot plus an incoming id longer
     * than 1 character means someone joined. A stored id of at least 4 characters plus a blank
     * incoming id means they left. Ids of 2 or 3 characters are taken on join but never count as
     * leaving. Every exception inside the try is swallowed, so a missing key or bad JSON stops
     * processing there, and the seat changes already made are kept.
     */
    private int ParsearJsonOcupas(String jsonString) throws JSONException {

        float scale = getResources().getDisplayMetrics().density;

        try {
        // 3dp in pixels, rounded to nearest: at density 2.75 this is (int)(8.25 + 0.5) = 8 px. It
        // pads a loaded photo and is reset to 0 when the placeholder goes back.
        int dpAsPixels = (int) (3*scale + 0.5f);
        // After leaving or after the game ends, later polls are ignored. So a leave path that has
        // set bPartidoterminado does not show its dialog or send SALIR again on the next poll.
        if (bYaSali) {
            return 0;
        }
        if (bPartidoterminado) {
            return 0;
        }
        // Anything under 20 characters, such as "[]" or a short error reply, is treated as no
        // update rather than parsed.
        if (jsonString.length() < 20) {
            return 0;
        }
        JSONArray jsonArray = new JSONArray(jsonString);
        // Rows are applied in order against the state left by earlier rows, so a later row can
        // undo an earlier row's join or leave.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            // Creator fields are read first. If the creator left, the table is over and the method
            // returns before the other seats of this row are looked at.
            String idcreador = jsonObject.getString("idcreador");
            String nombrecreador = jsonObject.getString("nombrecreador");
            int gencreador = jsonObject.getInt("gencreador");

            // For seat 2 the partner is the creator.
            if (iPosicionJuego == 2 && IdCompa.equals("") && idcreador.trim().length() > 1) { //Se ocupa la posicion del compa
                IdCompa = idcreador;
                sNombreCompa = nombrecreador.trim();
                iGeneroCompa = gencreador;
                MensajeCorto(sNombreCompa + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText(sNombreCompa);
                ImageView ivfotocompa = (ImageView) findViewById(R.id.ivmfotocompa);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivfotocompa);
                tfoto.execute(IdCompa);
                ivfotocompa.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

                // The chat timer is registered only while bTimerChatCreado is false. This method
                // never sets that flag.
                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if (iPosicionJuego == 2 && IdCompa.length() >= 4 && idcreador.trim().length() == 0) { //Te dejo tu compa
                IdCompa = "";
                // An empty seat's gender goes back to 1.
                iGeneroCompa = 1;
                MensajeCorto(sNombreCompa + " Se fue de la mesa...");
                sNombreCompa = "-";
                Sonido("puerta");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText("");
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                // iSoloVip of -1 picks the VIP placeholder; any other value picks the plain one.
                if (iSoloVip==-1){ivcompa.setImageResource(R.drawable.desconocido_vip);}
                else{ivcompa.setImageResource(R.drawable.desconocido);}
                ivcompa.setPadding(0,0,0,0);
                // The creator leaving ends the game whatever bMesaLLena says. Unlike the other
                // seats, no SALIR command is sent here.
                BorrarHandlers();
                bPartidoterminado = true;
                MsgBox("El creador de la mesa se fue. ¡Crea otra mesa o elige alguna disponible!", true);
                return 0;
            } else if  (iPosicionJuego == 3 && IdContrincanteI.length() >= 4 && idcreador.trim().length()==0) { //Se fue el creador de la mesa
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaraconti);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                TextView tvnombrecontrinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontrinoi.setText("");

                Sonido("puerta");
                BorrarHandlers();
                bPartidoterminado = true;
                MsgBox("El creador de la mesa se fue. ¡Crea otra mesa o elige alguna disponible!", true);
                return 0;
            }else if  (iPosicionJuego == 4 && IdContrincanteD.length() >= 4 && idcreador.trim().length()==0) { //Se fue el creador de la mesa
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                if (iSoloVip==-1){ivcontrincad.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrincad.setImageResource(R.drawable.desconocido);}
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText("");

                Sonido("puerta");
                BorrarHandlers();
                bPartidoterminado = true;
                MsgBox("El creador de la mesa se fue. ¡Crea otra mesa o elige alguna disponible!", true);
                return 0;
            }


            //Tomar el ultimo datos compa
            String idcompa = jsonObject.getString("idcompa");
            // The compa field fills IdCompa for seat 1, IdContrincanteD for seat 3 and
            // IdContrincanteI for seat 4. Seat 2 is this field itself, so it has no branch.
            String nombrecompa = jsonObject.getString("nombrecompa");
            int gencompa = jsonObject.getInt("gencompa");


            // Seat 1 is the creator, so it has no creator-leaving case above.
            if (iPosicionJuego == 1 && IdCompa.trim().equals("") && idcompa.trim().length() > 1) { //Se ocupa la posicion del compa
                IdCompa = idcompa;
                sNombreCompa = nombrecompa.trim();
                iGeneroCompa = gencompa;
                MensajeCorto(sNombreCompa + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText(sNombreCompa);
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                TraerfotoPersonalizada tfoto= new TraerfotoPersonalizada(ivcompa);
                tfoto.execute(IdCompa);
                ivcompa.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }

            } else if (iPosicionJuego == 1 && IdCompa.length() >= 4 && idcompa.trim().length() == 0) { //Te dejo tu compa
                IdCompa = "";
                iGeneroCompa = 1;
                MensajeCorto(sNombreCompa + " Se fue de la mesa...");
                sNombreCompa = "-";
                Sonido("puerta");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText("");
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                if (iSoloVip==-1){ivcompa.setImageResource(R.drawable.desconocido_vip);}
                else{ivcompa.setImageResource(R.drawable.desconocido);}
                ivcompa.setPadding(0,0,0,0);

                // A departure ends the game only on a full table. The game stops, SALIR is sent
                // with result slot 298, and bEntradaRechazada keeps late photo loads off the
                // placeholders.
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    // The SALIR reply is stored later in iComandosResp[298]; this method does not
                    // wait for it.
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            } else if (iPosicionJuego == 3 && IdContrincanteD.trim().equals("") && idcompa.trim().length() > 1) { //Se consiguió nuevo contrincanted
                IdContrincanteD = idcompa;
                sNombreContrincanteD = nombrecompa;
                iGeneroContrincanteD = gencompa;
                MensajeCorto(sNombreContrincanteD + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText(sNombreContrincanteD);
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                ivcontrincad.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontrincad);
                tfoto.execute(IdContrincanteD);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if  (iPosicionJuego == 3 && IdContrincanteD.trim().length() >= 4 && idcompa.trim().length()==0) { //Se fue el contrincanted
                IdContrincanteD = "";
                iGeneroContrincanteD = 1;
                MensajeCorto(sNombreContrincanteD + " Se fue de la mesa...");
                sNombreContrincanteD = "-";
                Sonido("puerta");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText("-");
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                if (iSoloVip==-1){ivcontrincad.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrincad.setImageResource(R.drawable.desconocido);}
                ivcontrincad.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            } else if (iPosicionJuego == 4 && IdContrincanteI.trim().equals("") && idcompa.trim().length() > 1) { //Se consiguió nuevo contrincanti
                IdContrincanteI = idcompa;
                sNombreContrincanteI = nombrecompa;
                iGeneroContrincanteI = gencompa;
                MensajeCorto(sNombreContrincanteI + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText(sNombreContrincanteI);
                ImageView ivcontriconi = (ImageView) findViewById(R.id.ivmcaraconti);
                ivcontriconi.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontriconi);
                tfoto.execute(IdContrincanteI);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }

            } else if  (iPosicionJuego == 4 && IdContrincanteI.trim().length() >= 4 && idcompa.trim().length()==0) { //Se fue el contrincanti
                IdContrincanteI = "";
                iGeneroContrincanteI = 1;
                MensajeCorto(sNombreContrincanteI + " Se fue de la mesa...");
                sNombreContrincanteI = "";
                Sonido("puerta");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText("-");
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaraconti);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                ivcontrinoi.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }

            }


            // The contrincanted field fills IdContrincanteD for seat 1, IdContrincanteI for seat 2
            // and IdCompa for seat 4. Seat 3 is this field itself, so it has no branch.
            String idcontrincanted = jsonObject.getString("idcontrincanted");
            String nombrecontd = jsonObject.getString("nombrecontd");
            int gencontd = jsonObject.getInt("gencontd");

            if (iPosicionJuego == 1 && IdContrincanteD.trim().equals("") && idcontrincanted.trim().length() > 1) { //Se consiguió nuevo contrincanted
                IdContrincanteD = idcontrincanted;
                sNombreContrincanteD = nombrecontd;
                iGeneroContrincanteD = gencontd;
                MensajeCorto(sNombreContrincanteD + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText(sNombreContrincanteD);
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                ivcontrincad.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontrincad);
                tfoto.execute(IdContrincanteD);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if (iPosicionJuego == 1 && IdContrincanteD.trim().length() >= 4 && idcontrincanted.trim().length()==0) { //Se fue el contrincanted
                IdContrincanteD = "";
                iGeneroContrincanteD = 1;
                MensajeCorto(sNombreContrincanteD + " Se fue de la mesa...");
                sNombreContrincanteD = "";
                Sonido("puerta");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText("-");
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                if (iSoloVip==-1){ivcontrincad.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrincad.setImageResource(R.drawable.desconocido);}
                ivcontrincad.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            } else if (iPosicionJuego == 2 && IdContrincanteI.trim().equals("") && idcontrincanted.trim().length() > 1) { //Se consiguió nuevo contrincanti
                IdContrincanteI = idcontrincanted;
                sNombreContrincanteI = nombrecontd;
                iGeneroContrincanteI = gencontd;
                MensajeCorto(sNombreContrincanteI + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText(sNombreContrincanteI);
                ImageView ivcontriconi = (ImageView) findViewById(R.id.ivmcaraconti);
                ivcontriconi.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontriconi);
                tfoto.execute(IdContrincanteI);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if (iPosicionJuego == 2 && IdContrincanteI.trim().length() >= 4 && idcontrincanted.trim().length()==0) { //Se fue el contrincanti
                IdContrincanteI = "";
                iGeneroContrincanteI = 1;
                MensajeCorto(sNombreContrincanteI + " Se fue de la mesa...");
                sNombreContrincanteI = "";
                Sonido("puerta");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText("-");
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaraconti);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                ivcontrinoi.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            } else if (iPosicionJuego == 4 && IdCompa.trim().equals("") && idcontrincanted.trim().length() > 1) { //Se ocupa la posicion del compa
                IdCompa = idcontrincanted;
                sNombreCompa = nombrecontd.trim();
                iGeneroCompa = gencontd;
                MensajeCorto(sNombreCompa + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText(sNombreCompa);
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                ivcompa.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcompa);
                tfoto.execute(IdCompa);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if (iPosicionJuego == 4 && IdCompa.trim().length() >= 4 && idcontrincanted.trim().length()==0) { //Te dejo tu compa
                IdCompa = "";
                iGeneroCompa = 1;
                MensajeCorto(sNombreCompa + " Se fue de la mesa...");
                sNombreCompa = "";
                Sonido("puerta");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText("-");
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                if (iSoloVip==-1){ivcompa.setImageResource(R.drawable.desconocido_vip);}
                else{ivcompa.setImageResource(R.drawable.desconocido);}
                ivcompa.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            }


            // The contrincantei field fills IdContrincanteI for seat 1, IdContrincanteD for seat 2
            // and IdCompa for seat 3. Seat 4 is this field itself, so it has no branch.
            String idcontrincantei = jsonObject.getString("idcontrincantei");
            String nombreconti = jsonObject.getString("nombreconti");
            int genconti = jsonObject.getInt("genconti");

            if (iPosicionJuego == 1 && IdContrincanteI.trim().equals("") && idcontrincantei.trim().length() > 1) { //Se consiguió nuevo contrincanti
                IdContrincanteI = idcontrincantei;
                sNombreContrincanteI = nombreconti;
                iGeneroContrincanteI = genconti;
                MensajeCorto(sNombreContrincanteI + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText(sNombreContrincanteI);
                ImageView ivcontriconi = (ImageView) findViewById(R.id.ivmcaraconti);
                ivcontriconi.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontriconi);
                tfoto.execute(IdContrincanteI);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            }  else if (iPosicionJuego == 1 && IdContrincanteI.trim().length() >= 4 && idcontrincantei.trim().length()==0) { //Se fue el contrincanti
                IdContrincanteI = "";
                iGeneroContrincanteI = 1;
                MensajeCorto(sNombreContrincanteI + " Se fue de la mesa...");
                sNombreContrincanteI = "";
                Sonido("puerta");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText("-");
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaraconti);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                ivcontrinoi.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }

            } else if (iPosicionJuego == 2 && IdContrincanteD.trim().equals("") && idcontrincantei.trim().length() > 1) { //Se consiguió nuevo contrincanted
                IdContrincanteD = idcontrincantei;
                sNombreContrincanteD = nombreconti;
                iGeneroContrincanteD = genconti;
                MensajeCorto(sNombreContrincanteD + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText(sNombreContrincanteD);
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                ivcontrincad.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontrincad);
                tfoto.execute(IdContrincanteD);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            }  else if (iPosicionJuego == 2 && IdContrincanteD.trim().length() >= 4 && idcontrincantei.trim().length()==0) { //Se fue el contrincanted
                IdContrincanteD = "";
                iGeneroContrincanteD = 1;
                MensajeCorto(sNombreContrincanteD + " Se fue de la mesa...");
                sNombreContrincanteD = "";
                Sonido("puerta");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText("-");
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaracontd);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                ivcontrinoi.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }

            }

            else if (iPosicionJuego == 3 && IdCompa.trim().equals("") && idcontrincantei.trim().length() > 1) { //Se ocupa la posicion del compa
                IdCompa = idcontrincantei;
                sNombreCompa = nombreconti.trim();
                iGeneroCompa = genconti;
                MensajeCorto(sNombreCompa + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText(sNombreCompa);
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                ivcompa.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcompa);
                tfoto.execute(IdCompa);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            }  else if (iPosicionJuego == 3 && IdCompa.trim().length() >= 4 && idcontrincantei.trim().length()==0) { //Te dejo tu compa
                IdCompa = "";
                iGeneroCompa = 1;
                MensajeCorto(sNombreCompa + " Se fue de la mesa...");
                sNombreCompa = "";
                Sonido("puerta");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText("-");
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                if (iSoloVip==-1){ivcompa.setImageResource(R.drawable.desconocido_vip);}
                else{ivcompa.setImageResource(R.drawable.desconocido);}
                ivcompa.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            }

        }
        } catch (Exception e){

        }
        // The result is always 0, whether parsing succeeded, stopped early or ended the game.
        return 0;
    }

    public String readIt(InputStream stream, int len) throws IOException
    {
        return FotoGrande.readIt(stream, len);
    }//fin fun


    /**
     * The connection is disconnected even when reading fails. An IOException from opening or
     * connecting reaches the caller, and each task maps it to its own error code.
     */
    private String downloadUrlv2021(String myurl) throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(myurl).openConnection();

        try
        {
            return readStream(new BufferedInputStream(conn.getInputStream()));
        }
        finally
        {
            conn.disconnect();
        }

    }//fin function

    /**
     * Copies the stream byte by byte until end of stream. A read error returns "" rather than
     * throwing. The bytes are decoded with the platform default charset.
     */
    private String readStream(InputStream is)
    {
    try
    {
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    int i = is.read();
    while (i != -1)
    {
    bo.write(i);
    i = is.read();
    }
    return bo.toString();
    } catch (IOException e)
    {
    return "";
    }
    }


    public static boolean isInteger(String input)
    {
        // Only a non-empty run of ASCII digits passes. A sign, inner spaces or an empty string
        // fail. Passing does not guarantee the value fits in an int for parseInt.
        return input.matches("[0-9]+");

    }//fin funcion


    private void SonidoPOP()
    {
        try
        {
            MediaPlayer mp2 = MediaPlayer.create(this, R.raw.mpop2022);
            mp2.start();

            // The player frees itself when playback ends. Any failure to create or start the
            // player is swallowed, so the sound is simply skipped.
            mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer)
                {
                    mediaPlayer.release();
                }
            });


        } catch (Exception e)
        {
        }
    }//fin



    private void Sonido(String nombre)
    {
        try
        {
            // getIdentifier returns 0 when no raw resource has that name, and then nothing plays.
            int resourceId = getResources().getIdentifier(nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        // The player is reset and released on completion, so each call creates and
                        // frees its own instance.
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }

    private void SonidoCompa(String nombre)
    {
        // The voice prefix depends on both players' values. Partner 2 gives "isabel_". Partner 1
        // with own value 1 gives "enrique_". Every other combination keeps "miguel_".
        String cOtroCompa = "miguel_";
        if (iGeneroCompa == 2)
            cOtroCompa = "isabel_";
        else
        if (iGeneroCompa == 1)
        {
            if (iMigenero == 1)
                cOtroCompa = "enrique_";
        }
        try
        {
            int resourceId = getResources().getIdentifier(cOtroCompa + nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    private void SonidoMio(String nombre)
    {
        // In the case own 1 and partner 1, this picks "miguel_" while SonidoCompa picks
        // "enrique_", so the two players sound different.
        String cOtroCompa = "enrique_";
        if (iMigenero == 2)
            cOtroCompa = "isabel_";
        else
        if (iMigenero == 1)
        {
            if (iGeneroCompa == 1)
                cOtroCompa = "miguel_";
            else
                cOtroCompa = "enrique_";
        }
        try
        {
            int resourceId = getResources().getIdentifier(cOtroCompa + nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    private void SonidoContrincanteD(String nombre)
    {
        // An opponent's prefix also depends on the partner's value. Opponent 1 gives "miguel_"
        // only when the partner is 1, otherwise "enrique_".
        String cOtroCompa = "enrique_";
        if (iGeneroContrincanteD == 2)
            cOtroCompa = "isabel_";
        else
        if (iGeneroContrincanteD == 1)
        {
            if (iGeneroCompa == 1)
                cOtroCompa = "miguel_";
        }
        try
        {
            int resourceId = getResources().getIdentifier(cOtroCompa + nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    private void SonidoContrincanteI(String nombre)
    {
        String cOtroCompa = "enrique_";
        if (iGeneroContrincanteI == 2)
            cOtroCompa = "isabel_";
        else
        if (iGeneroContrincanteI == 1)
        {
            if (iGeneroCompa == 1)
                cOtroCompa = "miguel_";
        }
        try
        {
            int resourceId = getResources().getIdentifier(cOtroCompa + nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    private boolean bEsTablet(Context context)
    {
        boolean xlarge = false;
        try
        {
            // Compares against the Android size buckets: 4 is XLARGE and 3 is LARGE, and both
            // count as a tablet. Any exception yields false.
            xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
            if (!xlarge)
             if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3)
                 xlarge = true;
        } catch (Exception e)
        {
            xlarge = false;
        }

        return xlarge;
    }//FIN

    /**
     * Codes not listed, including 5 to 7, weigh 0. For example, code 11 gives 7, code 8 gives 1
     * and code 10 gives 3.
     */
    private int PesoApuntaje(int codigo)
    {
        int ret = 0;
        switch (codigo)
        {
            case 1:
                ret = 4;
                break;
            case 2:
                ret = 5;
                break;
            case 3:
                ret = 6;
                break;
            case 4:
            case 12:
            case 11:
                ret = 7;
                break;
            case 13:
            case 14:
            case 8:
                ret = 1;
                break;
            case 9:
                ret = 2;
                break;
            case 10:
                ret = 3;
                break;
            default:
                ret = 0;
        }
        return ret;
    }

    private class EnviarDenuncia extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result.length() > 1 && !result.equals("ERROR"))
                MensajeCorto("Tu denuncia ha sido enviada y será analizada.");
        }
    }

    public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap>
    {
        ImageView iv;

        public TraerfotoPersonalizada(ImageView iv)
        {
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(String... locations)
        {
            return getFotoPersonalizada(locations[0]);
        }

        @Override
        protected void onPostExecute(Bitmap foto)
        {
            super.onPostExecute(foto);
            // After a rejection the downloaded photo is not applied, so the placeholder set on
            // rejection stays. The view is made visible either way.
            if (!bEntradaRechazada) iv.setImageBitmap(foto);
            iv.setVisibility(View.VISIBLE);
        }
    }

    private class HttpChequearOcupas extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                // On failure this returns "0". That is at most 20 characters, so onPostExecute
                // skips parsing.
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String ocupas)
        {
            super.onPostExecute(ocupas);
            // Null becomes empty so the trim below cannot throw.
            if (ocupas == null || ocupas.isEmpty()) ocupas = "";

            // Replies of 20 characters or fewer are never parsed. Malformed JSON is only logged.
            if (ocupas.trim().length() > 20)
            {
                try
                {
                    ParsearJsonOcupas(ocupas.trim());
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }//fin
        }
    }

    private class HttpChequearLLenado extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                // On failure this returns "0". It is not "1", so the table keeps being treated as
                // not full.
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String ocupas)
        {
            super.onPostExecute(ocupas);
            if (ocupas == null || ocupas.isEmpty()) ocupas = "";

            if (ocupas.trim().equals("1"))
            {
                // All three waiting timers stop as soon as the table is full, so no further fill
                // or occupancy checks are scheduled.
                HandlerEsperando.removeCallbacks(TimerEsperando);
                tvesperando.setVisibility(View.GONE);
                HandlerChequeando.removeCallbacks(TimerChequeando);
                HandlerOcupas.removeCallbacks(TimerOcupas);
                // A request sent before the timers were removed can still return "1" afterwards.
                // This flag makes ComenzarJuego and RegistrarTimer run only once per table.
                if (!bMesaLLena)
                {
                    bMesaLLena = true;
                    MensajeLargo("Comenzamos el partido.");
                    ComenzarJuego();
                    RegistrarTimer();
                    setTitle("Truco Uruguayo en parejas");
                }
            }
        }
    }


    private class HttpInsertarMesa extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "EROC";
            }
        }

        @Override
        protected void onPostExecute(String ocupas)
        {
            super.onPostExecute(ocupas);
            if (ocupas == null || ocupas.isEmpty()) ocupas = "";

            // A network failure in doInBackground also returns "EROC". A failed request therefore
            // shows the same "position taken" message as a real server refusal.
            if (ocupas.trim().equals("EROC"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("YA SE HA OCUPADO LA POSICIÓN EN LA MESA.", true);
            } else if (ocupas.trim().equals("EREX"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("ERROR. YA TE ENCUENTRAS EN UNA MESA", true);
            } else if (ocupas.trim().equals("ERBL"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA MAS TARDE.", true);
            } else if (ocupas.trim().startsWith("ERBL"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                String sSoloMinutos = ocupas.trim().substring(4);
                // Shows the last four characters of MiId. MiId must be non-null and at least four
                // characters long, or substring throws.
                MsgBox("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA EN " + sSoloMinutos + " MINUTOS. (ID:" + MiId.substring(MiId.length() - 4) + ")", true);
            } else if (isInteger(ocupas.trim()))
            {
                imesa = Integer.parseInt(ocupas.trim());
                MensajeCorto("Te has incorporado a la mesa");
                RegistrarTimerEsperando();
                RegistrarTimerChequeando();
                RegistrarTimerOcupas();
                // Joining an existing table starts the chat timer only once. Creating a table sets
                // the flag to false and does not start it.
                if (!bTimerChatCreado)
                    RegistrarTimerChat();
            }

            // Any rejection above clears the own name and puts back a placeholder face. An
            // iSoloVip of -1 selects the VIP placeholder.
            if (bEntradaRechazada)
            {
                ((TextView) findViewById(R.id.tvmminombre)).setText("");
                ImageView ivfoto = ((ImageView) findViewById(R.id.ivmmicara));
                if (iSoloVip == -1)
                    ivfoto.setImageResource(R.drawable.desconocido_vip);
                else ivfoto.setImageResource(R.drawable.desconocido);
            }

        }
    }//fin

    private class HttpCrearMesa extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                // A network failure becomes "ERCR" and is reported like a server-side creation
                // error.
                return "ERCR";
            }
        }

        @Override
        protected void onPostExecute(String mesa)
        {
            super.onPostExecute(mesa);
            if (mesa == null || mesa.isEmpty()) mesa = "";

            if (mesa.trim().equals("ERCR"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("ERROR AL CREAR LA MESA. REINTENTALO.", true);
            } else if (mesa.trim().equals("EREX"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("ERROR. YA TE ENCUENTRAS EN UNA MESA (ID:" + MiId.substring(MiId.length() - 4) + ")", true);
            } else if (mesa.trim().equals("ERBL"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA MAS TARDE. (ID:" + MiId.substring(MiId.length() - 4) + ")", true);
            } else if (mesa.trim().startsWith("ERBL"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                String sSoloMinutos = mesa.trim().substring(4);
                MsgBox("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA EN " + sSoloMinutos + " MINUTOS. (ID:" + MiId.substring(MiId.length() - 4) + ")", true);
            } else if (isInteger(mesa.trim()))
            {
                imesa = Integer.parseInt(mesa.trim());
                RegistrarTimerEsperando();
                RegistrarTimerChequeando();
                RegistrarTimerOcupas();
                bTimerChatCreado = false;
            } else
            {
                MsgBox("Error al crear la mesa", true);
                bEntradaRechazada = true;  //la entrada es rechazada
            }
        }
    }//fin

    private class HttpRecibirChat extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String respuesta)
        {
            super.onPostExecute(respuesta);
            if (respuesta == null || respuesta.isEmpty()) respuesta = "";
            // The length threshold of 10 keeps short replies such as "ERROR" (5 chars) away from
            // the parser. JSON errors are dropped.
            if (respuesta.trim().length() > 10)
            try
            {
                ParsearJsonChat(respuesta.trim());
            }catch (JSONException e)
            {}
        }
    }

    private class HttpRecibirComandos extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String respuesta)
        {
            super.onPostExecute(respuesta);
            if (respuesta == null || respuesta.isEmpty()) respuesta = "";
            // Same threshold as chat: replies of 10 characters or fewer, including "ERROR", are
            // not parsed, and parse errors are dropped.
            if (respuesta.trim().length() > 10)
            try
            {
                ParsearJson(respuesta.trim());
            } catch (JSONException e)
            {

            }
        }
    }


    private class HttpEnviarChat extends AsyncTask<String, Void, String>
    {
        int Cont;

        private HttpEnviarChat(int c)
        {
            this.Cont = c;
        }

        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) result = "";

        }
    }


    private class HttpEnviarComandoRanking extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ER";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) result = "";
            if (result.trim().equals("OK"))
            {

            }
        }
    }

    private class HttpEnviarComandoBOT extends AsyncTask<String, Void, String>
    {
        int Cont;

        private HttpEnviarComandoBOT(int c)
        {
            this.Cont = c;
        }

        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ER";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) result = "";
            if (result.trim().equals("OK"))
            {

            }
        }
    }

    private class HttpEnviarComando extends AsyncTask<String, Void, String>
    {
        int Cont;

        private HttpEnviarComando(int c)
        {
            this.Cont = c;
        }

        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ER";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) result = "";

            if (result.trim().equals("OK"))
            {
                // Cont is the slot in iComandosResp chosen by the caller and must be within the
                // array. Only "OK" marks success with 1. Anything else, including the "ER"
                // returned on failure, stores -1.
                iComandosResp[Cont] = 1;
            }
            else
            {
                iComandosResp[Cont] = -1;
            }
        }
    }
}
