/*
 * Runs one online match of Uruguayan truco against a remote player. The side that is mano deals
 * and sends both hands to the rival as a "CA" command; every local move is stored and sent as a
 * numbered "CC,..." command through Enviarcmdpro, and TimerPro polls for the rival's numbered
 * commands, which InterpretarComando applies. Local taps enter through onClick and remote moves
 * through InterpretarComando; both change the shared hand, bet and score fields, then call
 * AnalizarJugada or AnalizarJugadaContrincante to settle rounds and pass the turn. A finished hand
 * goes to GaneYo or GanoContrincante, which score it through SumarPuntos, swap QuienEsMano and
 * schedule the next deal after a delay. Three countdowns on their own Handlers, plus the idle and
 * wait counters in TimerPro, end the match through FinPartido when a player stops responding, and
 * all HTTP work runs in AsyncTask subclasses whose results are handled on the UI thread.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Random;

/**
 * Acts as the click listener for the three hand-card views and all eight action buttons, and
 * onClick tells them apart by view id. Throughout the class, "H" marks the local player and "C"
 * the remote rival, and the rival's fields carry the suffix Celu.
 */
public class JuegoOnline extends Activity implements View.OnClickListener{
    /**
     * Sends one GET request and treats the reply either as a server status or as a rival command.
     * An IOException becomes the literal "ERROR", so onPostExecute, which runs on the UI thread,
     * always receives a string to inspect.
     */
    private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A reply of "SI" counts one more command as delivered. "ERROR02" ends the match as
            // abandoned by the rival, but only while neither score has reached PuntosTotalPartido
            // and no end is under way. Every other reply, "ERROR" included, goes to
            // InterpretarComando, which returns at once for strings without a comma.
            if (result.trim().equals("SI")){
                iCntComandoEnviado++;
            }else{
                if (result.trim().equals("ERROR02")){
                    if (PorotosCelu!=PuntosTotalPartido && PorotosHumano!=PuntosTotalPartido && !PartidoTerminado){
                        FinPartido("N");
                    }
                }else{
                    InterpretarComando(result.trim());
                }
            }
        }
    }

    /**
     * Fetches the rival's next numbered command. A reply such as "12,CC,JU,1" is split at its
     * first comma, and only when the leading part is all digits is the rest, "CC,JU,1", passed to
     * InterpretarComando.
     */
    private class HttpRecibirpro extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            try {
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                return "ERROR";
            }
        }
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null or empty reply becomes the empty string, which has no comma and is dropped
            // below, just like the "ERROR" string from a failed download.
            if (result == null || result.isEmpty()){
                result = "";
            }

            int iPos = result.indexOf(",");
            if (iPos!=-1){
                String idpro = result.substring(0, iPos);
                if (isInteger(idpro)){
                    InterpretarComando(result.substring(iPos+1).trim());
                }
            }
        }
    }


    public static final boolean bPublicidad=true;//true para publicidad false para no
    public static final int MILISEGUNDOS_ESPERA = 3000;
    /**
     * Holds the same 130 that onTouchEvent uses as its horizontal swipe threshold.
     */
    static final int MIN_DISTANCE=130;
    static final boolean bDebug=false;

    /**
     * Set only by ActivarNigthModeAuto. onDestroy unregisters the light listener only when this is
     * non-null, so a match that never entered automatic night mode skips that step.
     */
    private SensorManager mSensorManager;
    private Sensor mluminosidad;

    /**
     * Interstitial ad shown when the match ends or the player abandons; its close listener reloads
     * it and finishes the activity.
     */
    private InterstitialAd interstitial;

    /**
     * X positions of the last touch down and touch up, compared in onTouchEvent to detect a
     * horizontal swipe that opens the chat.
     */
    private float x1,x2;

    ImageView C1,C2,C3;
    ImageView ivPorotoHumano,ivPorotocelu;
    ImageView ivreversohumano;
    ImageView ivreversocelu;

    ImageButton BtnFlor;
    ImageButton BtnRealEnvido,BtnEnvido,BtnTruco,BtnRetruco;
    ImageButton BtnAlMazo,BtnQuiero,BtnNoQuiero;

    TextView tvcH;
    TextView tvcC;
    ImageView ivSuCara,ivMiCara;
    TextView tvMiNombre,tvSuNombre;
    ImageView ivCartaMuestra;
    TextView tvc;

    /**
     * True while it is the local player's turn. onClick ignores every tap while it is false, and
     * TimerPro counts idle cycles (iCtnOcio) while it is true and wait cycles (iCntEspera) while
     * it is false.
     */
    boolean bHabilitado;
    /**
     * Cards played in the current hand by the local player and by the rival, from 0 to 3.
     * Comparing the two decides whose turn it is and when a hand can be scored.
     */
    int CntJugHum,CntJugCelu;
    /**
     * Holds the raw intent value until onCreate turns it into "H" or "C"; GaneYo and
     * GanoContrincante swap it after every hand.
     */
    String QuienEsMano;
    /**
     * Suit letter of the muestra, set by ReasignarPesosCartas and read by HayFlor to decide
     * whether a pair of cards completes a flor.
     */
    char palomuestra;

    /**
     * Outgoing command log. Enviarcmdpro writes at index icntProEnv and the EnviarComando methods
     * at iCntComando, both into this array, and the rival's PIDO requests resend entries by index.
     * iComandosResp marks with 1 each index whose send got the reply "OK".
     */
    String[] sComandos=new String[300];
    int[] iComandosResp=new int[300];
    int iCntComando=0;

    /**
     * Starts at -1, rises by one on each "SI" reply and is lowered again by the resend methods, so
     * it tracks the last command taken as delivered.
     */
    int iCntComandoEnviado=-1;

    /**
     * One Handler each for the TimerPro poll, the 15-second absence countdown, the local 30-second
     * countdown and the rival's countdown, so each can be cancelled with removeCallbacks without
     * touching the others.
     */
    private Handler customHandler = new Handler();
    private Handler cronometroHandler = new Handler();
    private Handler cronometroHandlerH = new Handler();
    private Handler cronometroHandlerC = new Handler();

    final String SERVIDOR="http://truco-servidor.example/uruguay/servertruco_uru.php";
    final String SERVIDORCHAT="http://truco-servidor.example/uruguay/chattruco_uru.php";
    final String SERVIDORCMD="http://truco-servidor.example/uruguay/servercmd_uru.php";
    final String SERVIDORFOTOS="http://truco-servidor.example/uruguay/serverfotos_uru.php";
    final String SERVIDORPRO="http://truco-servidor.example/uruguay/serverpro_uru.php";
    final String SERVIDORPROREC="http://truco-servidor.example/uruguay/serverprorec_uru.php";

    /**
     * Set when the local player sings and waits for an answer. Incoming QUIERO and NOQUIERO are
     * ignored unless it is set, and each of them clears it.
     */
    private boolean bEsperandoQuieroNQ=false;
    private boolean bMensajerecibido=false;
    /**
     * Set just before the chat or photo screen opens so that onStop does not record a pause or
     * switch chat off; onResume clears it, and onRestart uses it to resume a running countdown.
     */
    public boolean babriendoChat=false;
    public String sCmdPausa1="";
    public String sCmdPausa2="";

    /**
     * Side in pixels of the round face bitmaps. Cambiarmicara scales AltoMiCara by gScaleY, while
     * AltoSuCara is used unscaled by both photo loaders.
     */
    private int AltoSuCara=220;
    private int AltoMiCara=220;

    /**
     * Local face bitmap taken from the intent. bSoyFace marks an account for which FinPartido adds
     * ranking text and sends result commands.
     */
    private Bitmap Micara=null;
    private boolean bSoyFace=false;

    /**
     * The 40-card deck built by LlenarMazo: card name, envido score and trick weight share each
     * index.
     */
    String []mazo=new String [40];
    int[] PuntajeCartas=new int[40];
    int[] PesoCartas=new int[40];

    /**
     * Local and rival ids. An all-digit id also enables the enlarged photo screens and remote
     * photo loading.
     */
    String MiId="";
    String SuId="";

    /**
     * iTarea alternates 1 and 2 so TimerPro fetches on every other cycle. iCtnOcio counts cycles
     * during the local turn, iCntEspera cycles spent waiting for the rival, and iCntCiclos cycles
     * toward the next chat check.
     */
    int iTarea=1;
    int iCtnOcio=0;
    int iCntEspera=0;//no llego mas nada
    int iCntCiclos=0;

    /**
     * iCntFetch spaces out fetches while it is the local turn or receiving is blocked.
     * sComandoPrevio holds the last command applied, so InterpretarComando can drop an exact
     * repeat.
     */
    int iCntFetch=0;
    String sComandoPrevio="";

    String MiGenero = "";
    String MiNombre = "";
    String SuGenero = "";
    String SuNombre = "";

    /**
     * Set while the absence countdown runs and by GrabarTimeCronometro when the activity stops;
     * onRestart then checks how long the screen was away.
     */
    public boolean bEstoyPausado=false;

    /**
     * Per-deal marks of dealt deck indexes, 1 meaning taken.
     */
    int []ocupadas=new int [40];
    String[] CartasCelu=new String[3];
    String[] CartasHumano=new String[3];
    int[] PesoCelu=new int[3];
    int[] PesoHumano=new int[3];

    /**
     * Weight of the card each side played in rounds 0, 1 and 2; AnalizarJugada compares them round
     * by round.
     */
    int[] PesoJugadaHumano=new int[3];
    int[] PesoJugadaCelu={0,0,0};

    /**
     * Envido scores of each hand; piezas get 27 to 30 after ReasignarPesosCartas.
     */
    int[] PuntajeCelu=new int[3];
    int[] PuntajeHumano=new int[3];

    /**
     * Match target. onCreate replaces this 40 with the "puntos" extra.
     */
    int PuntosTotalPartido=40;

    /**
     * Which two rival cards form the envido pair: 1 is cards 0 and 1, 2 is cards 1 and 2, 3 is
     * cards 0 and 2, and 0 none. SumarTantos("C") sets it; MostrarCartasCelu and
     * MostrarCartasCelular read it.
     */
    int DuplaGanadora=0;
    /**
     * Per-hand bet state: the "cantado" flags mark a call that was made, the "jugado" flags one
     * that was settled. RepartirCartas and OcultarCartas reset them for each hand.
     */
    boolean Envidojugado=false;
    boolean Envidocantado=false;
    boolean TrucoCantado=false;
    boolean Trucojugado=false;
    boolean RetrucoCantado=false;
    boolean Retrucojugado=false;
    boolean RetrucoCantadoCelu=false;
    boolean Vale4Jugado=false;
    boolean FlorCantadaHumano=false;
    boolean FlorCantadaCelu=false;

    /**
     * PartidoTerminado stops scoring, command handling and the next deal once set.
     * bPuntajeMetaAlcanzado is set as soon as a score reaches the target, before the delayed
     * FinPartido runs.
     */
    boolean PartidoTerminado=false;
    boolean bPuntajeMetaAlcanzado=false;
    /**
     * Both are read from shared preferences in onCreate; bSinrisas suppresses the applause and
     * laugh sounds in FinPartido.
     */
    boolean bSonidoActivado=true;
    boolean bSinrisas=false;

    /**
     * Set to true in onCreate; InterpretarComando requires it before an incoming envido call
     * triggers the automatic local flor.
     */
    boolean bJugamosConFlor=true;

    /**
     * Whether the local player may raise to retruco, vale 4 or falta envido; the single retruco
     * button serves all of these.
     */
    boolean bRetrucoHabHumano=false;
    boolean bRetrucoHabCelu=false;
    boolean bVale4HabHumano=false;
    boolean bFaltaEnvHabHumano=false;

    /**
     * Lets BtnRetruco call contraflor al resto. It is set when the rival's flor answers a local
     * flor while the local player is mano.
     */
    boolean bContraflorAlrestoHabilitada=false;

    boolean bContraFlorCantada=false;
    boolean bConflorEnvidoCantada=false;
    boolean bContraFlorAlRestoCantada=false;

    boolean bContraFlorJugada=false;
    boolean bConFlorEnvidoJugada=false;

    /**
     * bRepartiendoCartas is set while an incoming deal is applied, and OcultarCartas then resets
     * flags but leaves the views. bTengoCartas is set once a hand is held and cleared by
     * OcultarCartas; TimerPro aborts with a connection error when it stays false too long.
     */
    boolean bRepartiendoCartas=false;
    boolean bTengoCartas=false;
    int iCntSinCartas=0;

    /**
     * Set when the rival wins the envido; the scoring methods then turn the rival's envido cards
     * face up.
     */
    boolean bMostrarTantos=false;

    /**
     * Match scores, clamped to PuntosTotalPartido by SumarPuntos. Puntosenjuego is the running
     * envido stake; values above 40 mean a falta envido was added on top of the earlier calls.
     */
    int PorotosHumano=0,PorotosCelu=0;
    int Puntosenjuego=0;
    int ManosGanadasH=0,ManosGanadasC=0;

    /**
     * Drawable ids of the three local hand cards, set by AsignarNuestrasCartas and reused by
     * onClick to show the played card.
     */
    int[] ResImg=new int[3];

    /**
     * When set, neither the chat icon nor a swipe opens the chat, and ControlarMsjes makes no
     * request.
     */
    boolean bChatDeshabilitado=false;

    /**
     * One flag per incoming envido-type call, so a repeated CH command of the same kind is ignored
     * within a hand.
     */
    boolean bCantEnvRealFal=false;
    boolean bCantEnvido=false;
    boolean bCantRealEnvido=false;
    boolean bCantFaltaEnvido=false;


    /**
     * Counts calls to EnviarComando and EnviarComando3 since OcultarCartas last reset it. At 2 or
     * more, ReenviarComando resends the last two commands instead of one.
     */
    private int iCntComandosSeguidos=0;
    private boolean bYoRemateRonda=true;

    String sUltimoEnvio="";

    /**
     * Name and weight of the muestra; PesoCartaMuestra becomes 15 to 19 when ReasignarPesosCartas
     * remaps it. The iCntPiezas counters feed HayFlor, SumarTantos and SumarPuntosFlor.
     */
    String sCartaMuestra="";
    int PesoCartaMuestra=0;
    int IDMuestra=0;
    int iCntPiezasHumano=0;
    int iCntPiezasCelu=0;

    /**
     * bEnvioPendiente is set by the queueing methods and lets VerificarUltimoCmd resend.
     * iniTimeBurbuja stamps when the local bubble appeared.
     */
    boolean bEnvioPendiente=false;
    long iniTimeBurbuja=0;
    boolean bMostrandoDemoras=false;

    /**
     * Raised by GaneYo and GanoContrincante while a hand is being closed. Incoming deals, played
     * cards and most calls are dropped until the next hand clears it.
     */
    private boolean bNoAceptoComando=false;

    /**
     * Selects the "_peque" card drawables when true; AsignarNuestrasCartasFix sets it for the rest
     * of the match after an OutOfMemoryError.
     */
    private boolean bCalidadGraficaNormal=false;
    private int iFotoPersonalizada=0;//=0 predet;<>=propio
    private int FPM=0;

    /**
     * Set when the local player folds or declines, before the command is sent; the next deal
     * clears both.
     */
    boolean bAlMazoPendiente=false;
    boolean bNoQuieroPendiente=false;

    /**
     * icntProEnv is the next outgoing command number, starting at 0. icntProRec is the next rival
     * command number to fetch; it starts at 1 and InterpretarComando raises it for each applied
     * command.
     */
    private int icntProEnv=0;
    private int icntProRec=1;

    /**
     * True while the matching countdown runs. The Crear methods check them before posting, so each
     * countdown ticks once per second.
     */
    private boolean bMostrandoCronometroHumano=false;
    private boolean bMostrandoCronometroCelu=false;

    /**
     * Last chat message text and counter from ChequearMsjes, passed to the chat screen and then
     * cleared. bBloqueoRecibir stops TimerPro from fetching while a hand is being closed.
     */
    private String sMensajePendiente="";
    private long lContadorChat=0;
    boolean bBloqueoRecibir=false;

    int iDebuGPedidoOrig=0;
    int iDebuGPedidoNew=0;

    /**
     * Device size read by ObtenerResolucion; scaleContents uses the height only when it is above
     * 1. gScaleX and gScaleY keep the factors for Cambiarmicara.
     */
    int iAltoDevicepx=0;
    int iAnchoDevicepx=0;
    boolean bLayoutCustom=false;
    double gScaleX=0,gScaleY=0;
    /**
     * Consecutive TimerPro cycles without cards; past 15 the match is aborted with a connection
     * error.
     */
    int iCntBUGSincartas=0;
    boolean bSoyTablet=false;

    /**
     * Drives automatic night mode. Each reading of 10 or less darkens the screen and any higher
     * reading lightens it, so the theme follows every sensor event.
     */
    private SensorEventListener LightSensorListener = new SensorEventListener() {
        public void onSensorChanged(SensorEvent event) {

            if (event.values[0] <=10) {
                Oscurecer();
            } else {
                Aclarecer();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };


    /* CRONOMETROS */
    private Runnable updatecronometro = new Runnable() {

        // Ticks the 15-second absence countdown once a second, reading the counter back from the
        // text shown. When the shown value is 1 it becomes 0 and the match ends: with "T" after
        // sending AP and BYE if the local countdown is running, and with "X" otherwise. Starting
        // from "15", this happens on the fifteenth tick.
        public void run() {
            // The text shown is the counter itself, so it must stay a plain integer or parseInt
            // throws.
            String svar=tvc.getText().toString();
            int iVar=Integer.parseInt(svar);
            svar=String.valueOf(Integer.parseInt(svar)-1);
            tvc.setText(String.valueOf(Integer.parseInt(svar)));
            if (iVar>1){
                cronometroHandler.postDelayed(this, 1000);
            }else{
                if (iVar==1){
                    cronometroHandler.removeCallbacks(updatecronometro);

                    if (bMostrandoCronometroHumano){

                        new EjecutarComandoHttp().execute(SERVIDOR+"?id="+MiId+"&comando=AP");

                        Enviarcmdpro("BYE");
                        if (!PartidoTerminado) {
                            FinPartido("T");
                        }

                    } else  {
                        if (!PartidoTerminado) {
                            FinPartido("X");
                        }
                    }
                }else{

                    cronometroHandler.removeCallbacks(updatecronometro);
                }
            }
        }
    };
    /**
     * Local 30-second countdown. The text is lowered only while above 0, and at 1 or 0 the match
     * ends the same way as for the absence countdown. Starting from "30", the thirtieth tick shows
     * 0 and ends the match.
     */
    private Runnable updatecronometroHumano = new Runnable() {

        public void run() {
            String svar=tvcH.getText().toString();
            int iVar=Integer.parseInt(svar);
            svar=String.valueOf(Integer.parseInt(svar)-1);

            if (iVar>0){
                tvcH.setText(String.valueOf(Integer.parseInt(svar)));
            }
            if (iVar>1){
                cronometroHandlerH.postDelayed(this, 1000);
            }else{
                if (iVar==1 || iVar==0){
                    cronometroHandlerH.removeCallbacks(updatecronometroHumano);
                    tvcH.setText("0");

                    if (bMostrandoCronometroHumano){
                        new EjecutarComandoHttp().execute(SERVIDOR+"?id="+MiId+"&comando=AP");

                        Enviarcmdpro("BYE");

                        if (!PartidoTerminado) {
                            FinPartido("T");
                        }
                    } else  {
                        if (!PartidoTerminado) {
                            FinPartido("X");
                        }
                    }
                }else{
                    cronometroHandlerH.removeCallbacks(updatecronometroHumano);
                }
            }
        }
    };
    /**
     * Rival countdown. It starts at "31" and hidden; the first tick shows 30 and makes it visible
     * because the remaining value is then under 31. Reading 1 shows 0 and ticks once more, and
     * reading 0 ends the match with "X" in both branches, so 32 ticks pass in all.
     */
    private Runnable updatecronometroCelular = new Runnable() {

        public void run() {
            int iVar;
            String svar=tvcC.getText().toString();
            iVar=Integer.parseInt(svar);
            svar=String.valueOf(Integer.parseInt(svar)-1);

            if (iVar>0){
                tvcC.setText(String.valueOf(Integer.parseInt(svar)));
            }

            int iRestante=iVar-1;

            if (iVar>1){
                if (iRestante<31){
                    tvcC.setVisibility(View.VISIBLE);
                }else{
                    tvcC.setVisibility(View.INVISIBLE);
                }
                cronometroHandlerC.postDelayed(this, 1000);
            }else{
                if (iVar==1) {
                    cronometroHandlerC.postDelayed(this, 1000);
                    tvcC.setText("0");
                }
                else if (iVar==0)  {
                    cronometroHandlerC.removeCallbacks(updatecronometroCelular);
                    if (bMostrandoCronometroCelu){

                        if (!PartidoTerminado) {
                            FinPartido("X");
                        }
                    } else  {

                        if (!PartidoTerminado) {
                            FinPartido("X");
                        }

                    }

                }
                else {
                    cronometroHandlerC.removeCallbacks(updatecronometroCelular);
                }
            }
        }
    };

    // Ciclo de 800 ms: cuenta demoras y pide los comandos del rival en ciclos alternos
    private Runnable TimerPro = new Runnable() {
        // Besides fetching, each pass handles idle warnings, timeouts, the chat check and the
        // missing-cards guard, and reposts itself only while no timeout has fired.
        public void run() {

            // The task flips on every pass, so the fetch block below runs only on odd passes, once
            // every 1.6 s.
            if (iTarea==1){
                iTarea=2;
            }else{
                if (iTarea==2){

                    iTarea=1;
                }
            }

            if (bHabilitado){
                iCtnOcio++;
            }
            if (!bHabilitado){
                iCntEspera++;
            }

            if (iTarea==1){

                iDebuGPedidoOrig++;

                // While waiting for the rival and not blocked, every odd pass fetches and sets
                // iCntFetch to 1. Otherwise iCntFetch cycles 1, 2, 0 across odd passes and fetches
                // only at 2, once every third odd pass, about every 4.8 s.
                if (!bHabilitado && !bBloqueoRecibir){

                    new HttpRecibirpro().execute(SERVIDORPROREC+"?id="+SuId+"&cnt="+icntProRec);
                    iDebuGPedidoNew++;
                    Log.i("DEBUG","PIDIENDO");

                    iCntFetch=1;
                }else{

                    if (iCntFetch==2){

                        new HttpRecibirpro().execute(SERVIDORPROREC+"?id="+SuId+"&cnt="+icntProRec);
                        iDebuGPedidoNew++;
                        Log.i("DEBUG","PIDIENDO");

                    }
                    iCntFetch++;
                    if (iCntFetch>=3){
                        iCntFetch=0;
                    }
                }
            }

            // Idle warnings at 15, 25 and 40 cycles, about 12, 20 and 32 seconds into the local
            // turn. Each also tells the rival through DEMORA, which shows a delay notice there.
            if (iCtnOcio==15 || iCtnOcio==25 || iCtnOcio==40){
                Mensaje(SuNombre +" dice: "+ MiNombre +", es tu turno, debes jugar!");
                Enviarcmdpro("DEMORA");
                Sonido("debesjugar");
            }

            // At 60 idle cycles the local player loses by timeout, and 60 waiting cycles end the
            // match with "X"; neither case reposts TimerPro. At exactly 26 waiting cycles the
            // rival is asked to resend command icntProRec.
            if (iCtnOcio == 60){

                if (!PartidoTerminado) {
                    FinPartido("T");
                }
            } else {
                if (iCntEspera == 60){

                    if (!PartidoTerminado) {
                        FinPartido("X");
                    }
                }else{
                    if (iCntEspera == 26){
                        MensajeCorto("Esperando jugada de " + SuNombre +" ..." );
                        Enviarcmdpro("PIDO," + String.valueOf(icntProRec));

                        customHandler.postDelayed(TimerPro, 800);
                    }else{
                        customHandler.postDelayed(TimerPro, 800);
                    }
                }
            }

            // Every 8 passes, about 6.4 seconds, checks for chat messages.
            iCntCiclos++;
            if (iCntCiclos>=8){
                ControlarMsjes();
                iCntCiclos=0;
            }

            // More than 15 passes in a row without cards, about 12 seconds, abort the match: poll
            // and countdowns stop, receiving is blocked and the dialog's button closes the
            // activity.
            if (bTengoCartas){
                iCntBUGSincartas=0;
            }else{
                iCntBUGSincartas++;
                if (iCntBUGSincartas>15) {

                    PartidoTerminado=true;
                    bBloqueoRecibir=true;
                    customHandler.removeCallbacks(TimerPro);
                    BorrarCronometroHumano();
                    BorrarCronometroCelu();
                    BorrarCronometro();
                    MsgBox("Error de conexión. Te pedimos disculpas por los inconvenientes.", true);
                }
            }
        }
    };


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Layout, intent extras and listeners are set up before the first hand; the views are only
		// scaled later, inside the posted runnable.
		super.onCreate(savedInstanceState);


		// Must run before scaleContents, which reads the stored device height.
		ObtenerResolucion();

		// Keep text size independent of the system font scale
		try
		{
			final Configuration configuration = getResources().getConfiguration();

			if(configuration.fontScale != 1) {
				configuration.fontScale = 1;

				final DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				metrics.scaledDensity = configuration.fontScale * metrics.density;

				getBaseContext().getResources().updateConfiguration(configuration, metrics);
			}
		}
		catch(Exception ex)
		{
			Mensaje("Error al ajustar graficos...");
		}

		// A single layout is used for every screen size; scaling adapts it afterwards.
		setContentView(R.layout.juegoonline_xl_900_1386);
		bLayoutCustom = true;






		final FrameLayout jugaronline = (FrameLayout) findViewById(R.id.frmcontenedoronline);

		// Posting defers scaling until the container has been measured, since scaleContents
		// divides by view widths and heights. Cambiarmicara comes afterwards because it multiplies
		// by gScaleY.
		jugaronline.post(new Runnable() {
			@Override
			public void run() {


				scaleContents(findViewById(R.id.absfondoonline), findViewById(R.id.frmcontenedoronline));



					Cambiarmicara();


			}
		});

		if(bEsTablet(getApplicationContext()))
		{
			bSoyTablet = true;
		}

		// Every extra read below is required: a missing string makes a later equals or substring
		// call throw.
		Bundle extras = getIntent().getExtras();

		MiGenero = extras.getString("migenero");
		SuGenero = extras.getString("sugenero");

		MiNombre = extras.getString("minombre");

		SuNombre = extras.getString("sunombre");


		PuntosTotalPartido = extras.getInt("puntos");
		MiId = extras.getString("idmio");
		SuId = extras.getString("suid");




		String SuAvatar = extras.getString("suavatar");
		FPM = extras.getInt("FPM");

		SuNombre = ProperCase(SuNombre);
		// Names longer than eight characters are cut after the case change, so "ABCDEFGHIJ"
		// becomes "Abcdefghij" and then "Abcdefgh".
		if(SuNombre.length() > 8) SuNombre = SuNombre.substring(0, 8);

		// The last character of MiId picks the local default avatar below; an empty MiId makes
		// substring throw here.
		String miultimoid = MiId.substring(MiId.length() - 1);
		bJugamosConFlor = true;



		QuienEsMano = extras.getString("QuienEmpieza");

		ivMiCara = (ImageView) findViewById(R.id.ivmicara);
		ivSuCara = (ImageView) findViewById(R.id.ivsucara);

		ivPorotocelu= (ImageView) findViewById(R.id.imgPorotoCelu);
		ivPorotoHumano= (ImageView) findViewById(R.id.imgPorotoHum);
		ivCartaMuestra = (ImageView) findViewById(R.id.imgcartamuestra) ;



		// "-" means no avatar letter: the rival face is hidden and photo data is requested. The
		// reply goes to InterpretarComando, where an FDC reply sets the rival face.
		if(SuAvatar.equals("-"))
		{

			ivSuCara.setVisibility(View.INVISIBLE);
			new EjecutarComandoHttp().execute("http://truco.example/uruguay/serverfotos_uru.php?" + "id="+MiId+"&comando=PFDC");
		}
		// An all-digit MiId sets bSoyFace and sends CP for this account.
		if(isInteger(MiId))
		{
			bSoyFace = true;
			new EjecutarComandoHttp().execute("http://truco.example/uruguay/servertruco_uru.php?id="+ MiId + "&comando=CP");
		}
// BM goes to the chat endpoint for this id, and BORRAR becomes outgoing command 0.
new EjecutarComandoHttp().execute("http://truco.example/uruguay/chattruco_uru.php?destino="+ MiId + "&cmd=BM");


Enviarcmdpro("BORRAR");

		tvMiNombre =  (TextView)findViewById(R.id.tvminombre);
		tvSuNombre =  (TextView)findViewById(R.id.tvnombrecontrincante);

		tvMiNombre.setText(MiNombre);
		tvSuNombre.setText(SuNombre);
		tvSuNombre.setTextColor(Color.BLACK);
		tvMiNombre.setTextColor(Color.BLACK);

		// Letters A to J choose one of ten default faces for the gender; any other letter falls
		// back to the first face.
		if(MiGenero.equals("M"))
		{
			if(miultimoid.equals("A"))
				ivMiCara.setImageResource(R.drawable.chico_peque);
			else if(miultimoid.equals("B"))
				ivMiCara.setImageResource(R.drawable.chico_peque2);
			else if(miultimoid.equals("C"))
				ivMiCara.setImageResource(R.drawable.chico_peque3);
			else if(miultimoid.equals("D"))
				ivMiCara.setImageResource(R.drawable.chico_peque4);
			else if(miultimoid.equals("E"))
				ivMiCara.setImageResource(R.drawable.chico_peque5);
			else if(miultimoid.equals("F"))
				ivMiCara.setImageResource(R.drawable.chico_peque6);
			else if(miultimoid.equals("G"))
				ivMiCara.setImageResource(R.drawable.chico_peque7);
			else if(miultimoid.equals("H"))
				ivMiCara.setImageResource(R.drawable.chico_peque8);
			else if(miultimoid.equals("I"))
				ivMiCara.setImageResource(R.drawable.chico_peque9);
			else if(miultimoid.equals("J"))
				ivMiCara.setImageResource(R.drawable.chico_peque10);
			else
				ivMiCara.setImageResource(R.drawable.chico_peque);
		}
		else
		{
			if(miultimoid.equals("A"))
				ivMiCara.setImageResource(R.drawable.chica_peque);
			else if(miultimoid.equals("B"))
				ivMiCara.setImageResource(R.drawable.chica_peque2);
			else if(miultimoid.equals("C"))
				ivMiCara.setImageResource(R.drawable.chica_peque3);
			else if(miultimoid.equals("D"))
				ivMiCara.setImageResource(R.drawable.chica_peque4);
			else if(miultimoid.equals("E"))
				ivMiCara.setImageResource(R.drawable.chica_peque5);
			else if(miultimoid.equals("F"))
				ivMiCara.setImageResource(R.drawable.chica_peque6);
			else if(miultimoid.equals("G"))
				ivMiCara.setImageResource(R.drawable.chica_peque7);
			else if(miultimoid.equals("H"))
				ivMiCara.setImageResource(R.drawable.chica_peque8);
			else if(miultimoid.equals("I"))
				ivMiCara.setImageResource(R.drawable.chica_peque9);
			else if(miultimoid.equals("J"))
				ivMiCara.setImageResource(R.drawable.chica_peque10);
			else
				ivMiCara.setImageResource(R.drawable.chica_peque);
		}


		// The rival's avatar letter comes straight from the extra and uses the same mapping.
		if(SuGenero.equals("M"))
		{
			if(SuAvatar.equals("A"))
				ivSuCara.setImageResource(R.drawable.chico_peque);
			else if(SuAvatar.equals("B"))
				ivSuCara.setImageResource(R.drawable.chico_peque2);
			else if(SuAvatar.equals("C"))
				ivSuCara.setImageResource(R.drawable.chico_peque3);
			else if(SuAvatar.equals("D"))
				ivSuCara.setImageResource(R.drawable.chico_peque4);
			else if(SuAvatar.equals("E"))
				ivSuCara.setImageResource(R.drawable.chico_peque5);
			else if(SuAvatar.equals("F"))
				ivSuCara.setImageResource(R.drawable.chico_peque6);
			else if(SuAvatar.equals("G"))
				ivSuCara.setImageResource(R.drawable.chico_peque7);
			else if(SuAvatar.equals("H"))
				ivSuCara.setImageResource(R.drawable.chico_peque8);
			else if(SuAvatar.equals("I"))
				ivSuCara.setImageResource(R.drawable.chico_peque9);
			else if(SuAvatar.equals("J"))
				ivSuCara.setImageResource(R.drawable.chico_peque10);
			else
				ivSuCara.setImageResource(R.drawable.chico_peque);

		}
		else
		{
			if(SuAvatar.equals("A"))
				ivSuCara.setImageResource(R.drawable.chica_peque);
			else if(SuAvatar.equals("B"))
				ivSuCara.setImageResource(R.drawable.chica_peque2);
			else if(SuAvatar.equals("C"))
				ivSuCara.setImageResource(R.drawable.chica_peque3);
			else if(SuAvatar.equals("D"))
				ivSuCara.setImageResource(R.drawable.chica_peque4);
			else if(SuAvatar.equals("E"))
				ivSuCara.setImageResource(R.drawable.chica_peque5);
			else if(SuAvatar.equals("F"))
				ivSuCara.setImageResource(R.drawable.chica_peque6);
			else if(SuAvatar.equals("G"))
				ivSuCara.setImageResource(R.drawable.chica_peque7);
			else if(SuAvatar.equals("H"))
				ivSuCara.setImageResource(R.drawable.chica_peque8);
			else if(SuAvatar.equals("I"))
				ivSuCara.setImageResource(R.drawable.chica_peque9);
			else if(SuAvatar.equals("J"))
				ivSuCara.setImageResource(R.drawable.chica_peque10);
			else
				ivSuCara.setImageResource(R.drawable.chica_peque);
		}


		ivreversocelu = (ImageView)findViewById(R.id.imgreversocelu);
		ivreversohumano = (ImageView)findViewById(R.id.imgreversohumano);

		C1 = (ImageView)findViewById(R.id.ImgC1Humano);
		C2 = (ImageView)findViewById(R.id.ImgC2Humano);
		C3 = (ImageView)findViewById(R.id.ImgC3Humano);

		// The hand cards and every action button route to onClick.
		C1.setOnClickListener(this);
		C2.setOnClickListener(this);
		C3.setOnClickListener(this);
		BtnTruco = (ImageButton)findViewById(R.id.btnTruco);
		BtnTruco.setOnClickListener(this);
		BtnEnvido = (ImageButton)findViewById(R.id.btnEnvido);
		BtnEnvido.setOnClickListener(this);
		BtnRealEnvido = (ImageButton)findViewById(R.id.btnRealEnvido);
		BtnRealEnvido.setOnClickListener(this);
		BtnFlor = (ImageButton)findViewById(R.id.btnFlor);
		BtnFlor.setOnClickListener(this);
		BtnQuiero = (ImageButton)findViewById(R.id.btnQuiero);
		BtnQuiero.setOnClickListener(this);
		BtnNoQuiero = (ImageButton)findViewById(R.id.btnNoQuiero);
		BtnNoQuiero.setOnClickListener(this);
		BtnRetruco = (ImageButton)findViewById(R.id.btnRetruco);
		BtnRetruco.setOnClickListener(this);
		BtnAlMazo = (ImageButton)findViewById(R.id.btnAlmazo);
		BtnAlMazo.setOnClickListener(this);

		// "yo" means the local player is mano. The value is rewritten to "H" or "C", the face-down
		// marker goes to the side that is not mano, and the rival as mano leaves every local
		// button disabled.
		if(QuienEsMano.equals("yo")) {QuienEsMano="H";flecha("H");ivreversohumano.setVisibility(View.INVISIBLE);ivreversocelu.setVisibility(View.VISIBLE);  }
		else {QuienEsMano="C";flecha("C");DeshabilitarBotones();ivreversocelu.setVisibility(View.INVISIBLE);ivreversohumano.setVisibility(View.VISIBLE);}
		// Views and deck are reset before any deal; RepartirCartas needs the deck built by
		// LlenarMazo.
		OcultarBurbujas();
		OcultarCartas();
		LlenarMazo();
		BorrarEscritura();


		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
		bSonidoActivado = SP.getBoolean("Sonido",true);
		bSinrisas = SP.getBoolean("sinrisa",true);

		// Only the mano deals here. The other side waits for the CA command, which may already be
		// in the "Comando" extra; "CJ" means nothing was carried.
		if(QuienEsMano.equals("H"))RepartirCartas();
		String Comando = extras.getString("Comando");

		if(!Comando.equals("CJ"))
			InterpretarComando(Comando);


		// The chat counter goes back to 0 so every message is fetched again, and the stored chat
		// history is deleted.
		ResetearContador();
		CrearDB();

		// The ad is requested now so it can be ready at the end; closing it reloads another and
		// finishes the activity.
		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		CargarBanner(MiGenero);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				CargarBanner(MiGenero);
				Cerrar();
			}
		});

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		String sInfomano = "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos \n";

		if(QuienEsMano.equals("C"))
			Mensaje(sInfomano + "Empieza: " + SuNombre);
		else
			Mensaje(sInfomano + "Empieza: " + MiNombre);

		// Opens the chat screen and passes both countdown values, the next rival command number
		// and any pending message.
		ImageView ivchat = (ImageView)findViewById(R.id.ivchat);
		ivchat.setContentDescription("Sala de chat");
		ivchat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(bChatDeshabilitado)
					MensajeCorto("El chat se encuentra deshabilitado");
				else
				{
	 				babriendoChat = true;

                    int icnt;
                    int icntc;

                    icnt = 30;
                    icntc = 30;

					// Only the running countdown is read from its text; the other one is passed as
					// 30.
					if(bMostrandoCronometroHumano)
					{

						icnt = Integer.parseInt(tvcH.getText().toString());

					}
					else if(bMostrandoCronometroCelu)
					{

						icntc = Integer.parseInt(tvcC.getText().toString());

					}

					ImageView iv =(android.widget.ImageView) v;

					iv.setImageResource(R.drawable.icon_chat_blue);

					Intent intent = new Intent(JuegoOnline.this, ChatActivity.class);

					intent.putExtra("miid", MiId);
					intent.putExtra("suid", SuId);
					intent.putExtra("sunombre", SuNombre);
					intent.putExtra("minombre", MiNombre);
					intent.putExtra("cronometro", icnt);
					intent.putExtra("humanotime", bMostrandoCronometroHumano);

					intent.putExtra("cronometrocelu", icntc);
					intent.putExtra("celutime", bMostrandoCronometroCelu);
					intent.putExtra("comandocelu", icntProRec);
					intent.putExtra("sMensajePendiente", sMensajePendiente );
					intent.putExtra("lContadorChat", lContadorChat);

                    // Clamps the idle and wait counters so that returning from chat leaves time.
                    // An idle count of 50 becomes 23, leaving 37 cycles, about 30 s, before the
                    // 60-cycle timeout.
                    if(iCtnOcio>22)
                    iCtnOcio = 23;

                    if(iCntEspera>32)
	                    iCntEspera = 33;

					bMensajerecibido = false;

                // Stores the start time so onRestart can subtract the seconds spent in chat from
                // the countdown.
                GrabarTimeCronometroChat();

					JuegoOnline.this.startActivity(intent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
					sMensajePendiente= "";
					lContadorChat=0;
				}


			}
		});

		// Only an all-digit rival id opens the enlarged photo; babriendoChat keeps onStop from
		// treating the switch as a pause.
		ivSuCara.setOnClickListener(new View.OnClickListener()
		{

		@Override
		public void onClick(View v) {

			if(isInteger(SuId))
			{
				babriendoChat = true;
				Intent myIntent = new Intent(JuegoOnline.this, FotoGrande.class);
				myIntent.putExtra("suid", SuId);
				myIntent.putExtra("FP", 1);
				myIntent.putExtra("origen", 1);
				myIntent.putExtra("nombre", SuNombre);
				startActivity(myIntent);

			}

		}


	});


		// Switching chat locally also tells the rival through CHATON or CHATOFF, which it handles
		// with HabilitarChat(1) or DeshabilitarChat(1).
		ToggleButton tb = (ToggleButton)findViewById(R.id.tbchat);
		tb.setContentDescription("Encender/Apagar Chat");
		tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					HabilitarChat(0);
					Enviarcmdpro("CHATON");
				}
				else {
					DeshabilitarChat(0);
					Enviarcmdpro("CHATOFF");
				}
			}
		});
		ivMiCara.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {

				if(isInteger(MiId))
				{
					babriendoChat = true;
					Intent myIntent = new Intent(JuegoOnline.this, FotoGrande.class);
					myIntent.putExtra("suid", MiId);
					myIntent.putExtra("FP", 1);
					myIntent.putExtra("origen", 1);
					myIntent.putExtra("nombre", MiNombre);
					startActivity(myIntent);


				}

			}
		});


		// Tapping a score image shows the match target.
		ivPorotocelu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String sInfomano = "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos \n";
				Mensaje(sInfomano);
				String sLetreroPorotosCelu = "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos \n";
				Mensaje(sLetreroPorotosCelu);
			}
		});


		ivPorotoHumano.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String sInfomano = "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos \n";
					Mensaje(sInfomano);
				}
				catch(Exception ex)
				{

				}
			}
		});

		// The rival's face-down marker is visible while the local player is mano, as set in
		// onCreate and after each hand, so tapping it names the local player as mano.
		ivreversocelu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MensajeCorto("(Vos sos mano en esta ronda)");
			}
		});

		ivreversohumano.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MensajeCorto("(" + SuNombre + " es mano en esta ronda)");
			}
		});


		// Shows the muestra label that AsignarNuestrasCartas stored as the content description.
		ivCartaMuestra.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				MensajeCorto(String.valueOf(ivCartaMuestra.getContentDescription()));
			}
		});


		// Puts the bubble stamp 10 s ahead; ChequearBurbuja hides the local bubble only 4.6 s
		// after this stamp.
		iniTimeBurbuja = System.currentTimeMillis() + 10 * 1000;

		TextView tvMeta = (TextView) findViewById(R.id.tvmetapartidoonline);

		tvMeta.setText(String.valueOf(PuntosTotalPartido));

		TextView tvContardorCelu = (TextView) findViewById(R.id.tvCantoCelu);
		TextView tvContardorHumano = (TextView) findViewById(R.id.tvCantoHumano);

		tvContardorCelu.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
		tvContardorHumano.setTextColor(getResources().getColor(android.R.color.secondary_text_light));

		// Night mode is applied last, after all the colors above are set.
		VerificarNightMode();


	}

	/**
	 * Reads "nightmode": 1 darkens at once, -1 starts the light sensor, and 0, the default, or any
	 * other value keeps the light theme.
	 */
	private void VerificarNightMode() {
		try
		{

			SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
			int iNightMode = SP.getInt("nightmode",0);

			if(iNightMode==1)
			{
				Oscurecer();
			}
			else if(iNightMode==-1)
			{
				ActivarNigthModeAuto();
			}
		}
		catch(Exception ex)
		{

		}
	}

	/**
	 * Reads the device size stored under "anchodevice" and "altodevice". Absent keys give 0, which
	 * makes scaleContents use the container height instead.
	 */
	private void ObtenerResolucion() {
		try
		{
			SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			 iAnchoDevicepx = SP.getInt("anchodevice",0);
			 iAltoDevicepx = SP.getInt("altodevice",0);
		}
		catch(Exception ex)
		{

		}
	}
	
	/**
	 * Exceptions are swallowed, so a missing view leaves the colors half applied. Unlike
	 * Aclarecer, the score image backgrounds are not touched here.
	 */
	private void Oscurecer() {
		try {
			int myColor = getResources().getColor(R.color.NightMode);
			AbsoluteLayout ll = (AbsoluteLayout) findViewById(R.id.absfondoonline);
			ll.setBackgroundColor(myColor);
			ImageView iv = (ImageView) findViewById(R.id.ivsucara);
			iv.setBackgroundColor(myColor);
			int naranja = getResources().getColor(R.color.Naranja);
			TextView tvscencel = (TextView) findViewById(R.id.tvporotoscelu);
			tvscencel.setTextColor(naranja);
			TextView tvshum = (TextView) findViewById(R.id.tvporotoshumano);
			tvshum.setTextColor(naranja);
			tvMiNombre = (TextView) findViewById(R.id.tvminombre);
			tvMiNombre.setTextColor(naranja);
			tvSuNombre = (TextView) findViewById(R.id.tvnombrecontrincante);
			tvSuNombre.setTextColor(naranja);
		} catch (Exception Ex) {
		}
	}
	
	private void ActivarNigthModeAuto() {
		//NightMode
		//-1 = ver automaticamente
		SharedPreferences GetPreferencesNightMode = PreferenceManager
				.getDefaultSharedPreferences(JuegoOnline.this);
		SharedPreferences.Editor editNightM = GetPreferencesNightMode.edit();
		// Writes -1 (automatic) before checking for a sensor, so the setting is stored even on
		// devices without one.
		editNightM.putInt("nightmode", -1);
		editNightM.commit();
		//se va vigilar el sensor de luz
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		// Asks for the default light sensor, which may be absent.
		mluminosidad = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		if (mluminosidad != null)
		{
			// The listener stays registered until onDestroy, so readings keep switching the theme
			// during the match.
			mSensorManager.registerListener(LightSensorListener,
				mluminosidad,
				SensorManager.SENSOR_DELAY_NORMAL);
		}
		else
		{
			MensajeCorto("NO hay sensor de luz en tu teléfono...");
		}
	}
	
	/**
	 * Restores the light theme: white backgrounds and black score and name text. Exceptions are
	 * swallowed, as in Oscurecer.
	 */
	private void Aclarecer() {
		try {
			AbsoluteLayout ll = (AbsoluteLayout) findViewById(R.id.absfondoonline);
			int myColor = getResources().getColor(R.color.Blanco);
			ll.setBackgroundColor(myColor);
			ImageView iv = (ImageView) findViewById(R.id.ivsucara);
			iv.setBackgroundColor(myColor);
			TextView tvscencel = (TextView) findViewById(R.id.tvporotoscelu);
			tvscencel.setTextColor(Color.BLACK);
			TextView tvshum = (TextView) findViewById(R.id.tvporotoshumano);
			tvshum.setTextColor(Color.BLACK);
			tvMiNombre = (TextView) findViewById(R.id.tvminombre);
			tvMiNombre.setTextColor(Color.BLACK);
			tvSuNombre = (TextView) findViewById(R.id.tvnombrecontrincante);
			tvSuNombre.setTextColor(Color.BLACK);
			ImageView imgcelu = (ImageView) findViewById(R.id.imgPorotoCelu);
			imgcelu.setBackgroundColor(myColor);
			ImageView imgHum = (ImageView) findViewById(R.id.imgPorotoHum);
			imgHum.setBackgroundColor(myColor);
		} catch (Exception Ex) {
		}
	}
	
	/**
	 * Counts both large and xlarge screen buckets as tablets.
	 */
	private boolean bEsTablet(Context context) {
	    boolean xlarge = false;
	    boolean large = false;
		try {
		    // 4 is the xlarge size bucket, written as a literal. Any exception leaves both flags
		    // false, which reads as not a tablet.
		    xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		    large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		} catch (Exception Err){

		}

	    return (xlarge || large);
	}
	
	private void DeshabilitarChat(int iWhoDeshabilita) {
		// 1 means the opponent acted, and only then is the toggle hidden. Any other value is a
		// local change and leaves the toggle as it is.
		if (iWhoDeshabilita == 1) {
			MensajeCorto(SuNombre + " ha deshabilitado el chat");
			ToggleButton tbchat = (ToggleButton) findViewById(R.id.tbchat);
			tbchat.setVisibility(View.INVISIBLE);
		} else {
			MensajeCorto("Chat deshabilitado");
		}
		bChatDeshabilitado = true;
		ImageView ivchaticon = (ImageView) findViewById(R.id.ivchat);
		ivchaticon.setImageResource(R.drawable.icon_chat_off);
	}
	
	/**
	 * Turns chat off with no toast and hides the toggle; used when the rival goes away, the
	 * activity stops or a stored chat block is found.
	 */
	private void DeshabilitarChatSilencio() {
		//deshabilitar el CHAT en silencio
		ToggleButton tbchat = (ToggleButton) findViewById(R.id.tbchat);
		tbchat.setVisibility(View.INVISIBLE);
		bChatDeshabilitado = true;
		ImageView ivchaticon = (ImageView) findViewById(R.id.ivchat);
		ivchaticon.setImageResource(R.drawable.icon_chat_off);
	}
	
	/**
	 * Mirror of DeshabilitarChat: 1 means the rival turned chat on, which also shows the toggle
	 * again.
	 */
	private void HabilitarChat(int iWhoHabilita) {
		if (iWhoHabilita == 1) {
			MensajeCorto(SuNombre + " ha habilitado el chat");
			ToggleButton tbchat = (ToggleButton) findViewById(R.id.tbchat);
			tbchat.setVisibility(View.VISIBLE);
		} else {
			MensajeCorto("Chat habilitado");
		}
		bChatDeshabilitado = false;
		ImageView ivchaticon = (ImageView) findViewById(R.id.ivchat);
		ivchaticon.setImageResource(R.drawable.icon_chat_blue);
	}
	
	/**
	 * Starts the 15-second absence countdown after the rival sends PAUSA, and silences chat
	 * meanwhile.
	 */
	private void CrearCronometro() {
		tvc = (TextView) findViewById(R.id.tvcronometro);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvc.setTypeface(tf);
		tvc.setText("15");
		tvc.setVisibility(View.VISIBLE);
		cronometroHandler.postDelayed(updatecronometro, 1000);
		// Play stays paused until BorrarCronometro clears this flag and removes the pending tick.
		bEstoyPausado = true;
		DeshabilitarChatSilencio();
		Toast tost1 = Toast.makeText(this, SuNombre + " se ha ausentado del juego, esperaremos 15 segundos...",
				Toast.LENGTH_LONG);
		tost1.setGravity(Gravity.BOTTOM, 0, 0);
		tost1.show();
	}

	private void CrearCronometroHumano() {
		tvcH = (TextView) findViewById(R.id.tvcronometroH);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcH.setTypeface(tf);
		tvcH.setText("30");
		tvcH.setVisibility(View.VISIBLE);
		// The flag stops a second post while a countdown is live, which would otherwise tick twice
		// per second.
		if (!bMostrandoCronometroHumano) {
			bMostrandoCronometroHumano=true;
			cronometroHandlerH.postDelayed(updatecronometroHumano, 1000);
		}
		//borro el anterior de celular
		BorrarCronometroCelu();
	}

	/**
	 * Same as CrearCronometroHumano, but the rival's countdown keeps running; RepartirCartas uses
	 * it at the start of a hand.
	 */
	private void CrearCronometroHumanoSinBorrarCelu() {
		tvcH = (TextView) findViewById(R.id.tvcronometroH);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcH.setTypeface(tf);
		tvcH.setText("30");
		tvcH.setVisibility(View.VISIBLE);
		if (!bMostrandoCronometroHumano) {
			bMostrandoCronometroHumano=true;
			cronometroHandlerH.postDelayed(updatecronometroHumano, 1000);
		}
	}
	
	/**
	 * Does not reset the text, so it resumes from the value shown. It posts without checking the
	 * flag, so call it only after the countdown was stopped.
	 */
	private void CrearCronometroHumanoContinuar() {
		tvcH = (TextView) findViewById(R.id.tvcronometroH);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcH.setTypeface(tf);
		tvcH.setVisibility(View.VISIBLE);
		bMostrandoCronometroHumano=true;
		cronometroHandlerH.postDelayed(updatecronometroHumano, 1000);
	}
	
	/**
	 * Rival counterpart of CrearCronometroHumanoContinuar: resumes from the shown value and posts
	 * without checking the flag.
	 */
	private void CrearCronometroCeluContinuar() {
		tvcC = (TextView) findViewById(R.id.tvcronometroC);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcC.setTypeface(tf);
		tvcC.setVisibility(View.VISIBLE);
		bMostrandoCronometroCelu=true;
		cronometroHandlerC.postDelayed(updatecronometroCelular, 1000);
	}
	
	/**
	 * The rival countdown starts at 31 and hidden; updatecronometroCelular makes it visible on its
	 * first tick.
	 */
	private void CrearCronometroCelu() {
		tvcC = (TextView) findViewById(R.id.tvcronometroC);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcC.setTypeface(tf);
		tvcC.setText("31");
		tvcC.setVisibility(View.INVISIBLE);
		if (!bMostrandoCronometroCelu) {
			bMostrandoCronometroCelu=true;
			cronometroHandlerC.postDelayed(updatecronometroCelular, 1000);
		}
	}

	/**
	 * Ends the absence countdown, hides it and clears bEstoyPausado.
	 */
	private void BorrarCronometro() {
		tvc = (TextView) findViewById(R.id.tvcronometro);
		tvc.setVisibility(View.INVISIBLE);
		bEstoyPausado = false;
		cronometroHandler.removeCallbacks(updatecronometro);
	}

	/**
	 * Stops the local countdown, hides it and clears its flag so the next Crear call can post
	 * again.
	 */
	private void BorrarCronometroHumano() {
		tvcH = (TextView) findViewById(R.id.tvcronometroH);
		tvcH.setVisibility(View.INVISIBLE);
		bMostrandoCronometroHumano=false;
		cronometroHandlerH.removeCallbacks(updatecronometroHumano);
	}

	/**
	 * Stops ticking but leaves the last number visible.
	 */
	private void BorrarCronometroHumanoSinTxt() {
		bMostrandoCronometroHumano=false;
		cronometroHandlerH.removeCallbacks(updatecronometroHumano);
	}
	
	/**
	 * Rival counterpart of BorrarCronometroHumano.
	 */
	private void BorrarCronometroCelu() {
		tvcC = (TextView) findViewById(R.id.tvcronometroC);
		tvcC.setVisibility(View.INVISIBLE);
		bMostrandoCronometroCelu=false;
		cronometroHandlerC.removeCallbacks(updatecronometroCelular);
	}
	
	/**
	 * Stops the rival countdown but leaves its last value on screen; FinPartido uses both SinTxt
	 * versions.
	 */
	private void BorrarCronometroCeluSinTxt() {
		bMostrandoCronometroCelu=false;
		cronometroHandlerC.removeCallbacks(updatecronometroCelular);
	}

	/**
	 * A null argument throws at length().
	 */
	private String ProperCase(String inputVal) {
		// Empty strings should be returned as-is.
		if (inputVal.length() == 0)
			return "";

		// Strings with only one character uppercased.
		if (inputVal.length() == 1)
			return inputVal.toUpperCase();

		// Otherwise uppercase first letter, lowercase the rest.
		return inputVal.substring(0, 1).toUpperCase()
				+ inputVal.substring(1).toLowerCase();
	}
	
	private void BorrarEscritura() {
		//limpia la escritura de chat guardada
		try {
			SharedPreferences getpref = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor seteditor = getpref.edit();
			// Stores an empty string rather than removing the key.
			seteditor.putString("escriturachat", "");
			seteditor.commit();
		} catch (Exception Er) {

		}
		
	}
	
	private void CrearDB() {
		try {
			// Opens the "chat" database, version 1, through the app's helper.
			AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this,
					"chat", null, 1);
			SQLiteDatabase db = admin.getWritableDatabase();
			// Deletes every chat history row each time. Any failure, such as a missing table, is
			// ignored.
			db.execSQL("delete from chathistory");
			db.close();
		} catch (Exception ERR) {

		}
	}
	
	private void Cambiarmicara() {

		// Does nothing once the match ended, since it is reached from the posted layout runnable,
		// which may run late.
		if (PartidoTerminado)
			return;

		// The bitmap arrives as the parcelable extra "BitmapImage" and may be absent.
		Micara = (Bitmap) getIntent().getParcelableExtra("BitmapImage");
		
		// Multiplies the stored size in place, so each call compounds gScaleY. It must run after
		// scaleContents. Example: 100 × 0.88 gives 88, truncated by the cast.
		AltoMiCara=(int)(AltoMiCara*gScaleY);
		
		// Brings the rival bubble views to the front so they are drawn over the face images.
		ImageView ivc=(ImageView) findViewById(R.id.ivCantoCelu);
		ivc.bringToFront();
		TextView tvc=(TextView) findViewById(R.id.tvCantoCelu);
		tvc.bringToFront();
		
		if (Micara != null) {
			Micara = MainActivity.getResizedBitmap(Micara,
					AltoMiCara, AltoMiCara);
			// A corner radius of half the side turns the square bitmap into a circle.
			Micara = ImageHelper.getRoundedCornerBitmap(Micara,
					AltoMiCara / 2);
			ivMiCara.setImageBitmap(Micara);
			bSoyFace = true;
		} else {
			// With no bitmap passed in, the photo is fetched by id only when MiId is an integer.
			// Otherwise the view keeps its layout image.
			if (isInteger(MiId)) {
				ImageView iv = (ImageView) findViewById(R.id.ivmicara);
				new TraerfotoPersonalizada(iv).execute(MiId);
				bSoyFace = true;
			}
		}
	}

	/**
	 * Loads a photo by id off the UI thread and shows it round. It is sized by AltoSuCara even
	 * when it fills the local face view.
	 */
	public class TraerfotoPersonalizada extends
			AsyncTask<String, Void, Bitmap> {
		ImageView iv;

		public TraerfotoPersonalizada(ImageView iv) {
			this.iv = iv;
		}

		/**
		 * Runs off the UI thread. The ImageView is only touched in onPostExecute, which runs on
		 * the UI thread.
		 */
		protected Bitmap doInBackground(String... Id) {
			Bitmap foto = null;
			Bitmap res = null;
			foto = MainActivity.getFotoPersonalizada(Id[0]);
			foto = MainActivity.getResizedBitmap(foto,
					JuegoOnline.this.AltoSuCara, JuegoOnline.this.AltoSuCara);
			res = ImageHelper.getRoundedCornerBitmap(foto,
					JuegoOnline.this.AltoSuCara / 2);
			return res;
		}

		protected void onPostExecute(Bitmap Res) {
			super.onPostExecute(Res);
			iv.setImageBitmap(Res);
			iv.setVisibility(ImageView.VISIBLE);
		}
	}
	
	/**
	 * Returns a label for the screen size bucket of the given context.
	 */
	private static String getSizeName(Context context) {
	    int screenLayout = context.getResources().getConfiguration().screenLayout;
	    screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

	    switch (screenLayout) {
	        case Configuration.SCREENLAYOUT_SIZE_SMALL:
	            return "small";
	        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
	            return "normal";
	        case Configuration.SCREENLAYOUT_SIZE_LARGE:
	            return "large";
	        // Same literal xlarge bucket as in bEsTablet.
	        case 4: // xlarge
	            return "xlarge";
	        default:
	            return "undefined";
	    }
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	}
	
	
	/** Scale a view tree to fit the container.
	 * @param rootView the root view
	 * @param container the view whose size gives the scale
	 */
	private void scaleContents(View rootView, View container)
	{
		// Must run after layout, since both widths come from the measured views; a root width of 0
		// makes the double division yield Infinity or NaN and the whole tree gets scaled by it.
		double scaleX = (double) container.getWidth() / (double) rootView.getWidth();
		double scaleY;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		// Density in dpi from the scale factor: 2.75 × 160 gives 440, the value
		// scaleViewAndChildren tests for.
		int densityDpi = (int)(metrics.density * 160f);
		int alturanavbar = getNavigationBarHeight();
		// A known device height (above 1 px) takes precedence over the container height for the
		// vertical factor.
		if (iAltoDevicepx>1) {
			// For a stored 854 × 480 device, 85 px come off the height before dividing, so 769 is
			// used.
			if (iAltoDevicepx==854 && iAnchoDevicepx==480) {
				iAltoDevicepx=iAltoDevicepx-85;
			}
			scaleY = ((double)iAltoDevicepx) / (double) rootView.getHeight();
			// When the layout is taller than the device, half the navigation bar height is taken
			// off. For example, device 1280, root 1400, bar 96 gives (1280 - 48) / 1400 ≈ 0.88
			// instead of 0.914.
			if (scaleY<1) {
				scaleY = ((double)iAltoDevicepx-alturanavbar/2) / (double) rootView.getHeight();
			}
		} else {
			scaleY = (double) container.getHeight() / (double) rootView.getHeight();
		}
		SharedPreferences Getpref =PreferenceManager.getDefaultSharedPreferences(JuegoOnline.this);
		// The preference holds text. A value that is not a number throws NumberFormatException,
		// and when it is absent the default is "1".
		int iTamTexto = Integer.parseInt(Getpref.getString("tamanobotones", "1"));
		// Kept so Cambiarmicara can scale the face size with the same vertical factor.
		gScaleX=scaleX;
		gScaleY=scaleY;
		Log.i("AJUSTE","container.getWidth()= " + container.getWidth() + "  rootView.getWidth()= " + rootView.getWidth() 
				+ " container.getHeight()= " + (double) container.getHeight() + " rootView.getHeight()= "  + rootView.getHeight() + " scaleX " + scaleX 
				+ " scaleY " + scaleY + " iAltoDevicepx " + iAltoDevicepx + " " + getNavigationBarHeight() + " densityDpi= " + densityDpi);
		// Every view under the root is scaled once here; running scaleContents again on the same
		// tree would compound the factors.
		scaleViewAndChildren(rootView,scaleX, scaleY,densityDpi,bSoyTablet,iTamTexto);
		
	}

	/** Scale the given view, its contents, and all of its children by the given factors.
	 * @param root the view to scale
	 * @param scaleX the horizontal scale factor
	 * @param scaleY the vertical scale factor
	 */
	
	public static void scaleViewAndChildren(View root, double scaleX, double scaleY,int densityDpi, boolean bEsTablet,int iMyTamToScale)
	{
		// Retrieve the view's layout information
		ViewGroup.LayoutParams layoutParams = root.getLayoutParams();

		// Scale the view itself
		if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT)
			layoutParams.width *= scaleX;
		// MATCH_PARENT and WRAP_CONTENT are negative sentinel values and must not be multiplied.
		// Fixed sizes are scaled, and the compound assignment truncates them to int.
		if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
			layoutParams.height *= scaleY;

		// Scale the view's margins
		if (layoutParams instanceof ViewGroup.MarginLayoutParams)
		{
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
			marginParams.leftMargin *= scaleX;
			marginParams.rightMargin *= scaleX;
			marginParams.topMargin *= scaleY;
			marginParams.bottomMargin *= scaleY;
		}

		// Scale the view's padding
		root.setPadding((int)(root.getPaddingLeft() * scaleX), (int)(root.getPaddingTop() * scaleY), (int)(root.getPaddingRight() * scaleX), (int)(root.getPaddingBottom() * scaleY));
		
		// Positions are scaled too, so absolute placements keep their proportions.
		root.setX((float) (root.getX() * scaleX));
		root.setY((float) (root.getY() * scaleY));

		// Setting the params back makes the view lay out again with the mutated values.
		root.setLayoutParams(layoutParams);

		// Adjust the text size by screen density and the chosen text size
		int iRelacionDPIRes = 180 / densityDpi;
		if (root instanceof TextView)
		{
			TextView textView = (TextView) root;
			// getTextSize returns pixels, but setTextSize(float) reads its argument as sp, so
			// density is applied a second time. At 480 dpi (density 3), 20sp is 60px, 60 × 0.24 =
			// 14.4sp, or 43.2px. Only exactly 440 gets 0.3, 441–479 fall to 0.4, and 180 or less
			// is left unchanged.
			if (densityDpi>=480) {
				float textSize = textView.getTextSize();
				textView.setTextSize((float)(textSize * 0.24));
			} else if (densityDpi==440) {
				float textSize = textView.getTextSize();
				textView.setTextSize((float)(textSize * 0.3));
			} else if (densityDpi>180) {
				float textSize = textView.getTextSize();
				textView.setTextSize((float)(textSize * 0.4));
			}


			// User size choice applied in pixels. 1 keeps the size, 2 enlarges it by 1.2, and any
			// other value shrinks it by 0.8.
			if (iMyTamToScale==1) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * 1f);    	
			}
			else if (iMyTamToScale==2){
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textView.getTextSize() * 1.2));    	
			} else { //chico
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textView.getTextSize() * 0.8));
			}
		}

		// If the root view is a viewgroup, scale its children recursively
		if (root instanceof ViewGroup)
		{
			ViewGroup groupView = (ViewGroup) root;
			// Every descendant is scaled exactly once per call. Calling this again on the same
			// tree compounds the factors.
			for (int cnt = 0; cnt < groupView.getChildCount(); ++cnt)
				scaleViewAndChildren(groupView.getChildAt(cnt), scaleX, scaleY,densityDpi,bEsTablet,iMyTamToScale);
		}
	}
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	private int getNavigationBarHeight() {
	    // getRealMetrics needs API 17, so older devices report 0. Real 1920 with usable 1794 gives
	    // 126.
	    if (Build.VERSION.SDK_INT >= 17) {
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        int usableHeight = metrics.heightPixels;
	        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
	        int realHeight = metrics.heightPixels;
	        if (realHeight > usableHeight)
	            return realHeight - usableHeight;
	        else
	            return 0;
	    }
	    return 0;
	}
	
	/**
	 * Finishes the activity; reached from the ad close listener and the end dialogs.
	 */
	private void Cerrar() {
		finish();
	}
	
	private void CargarBanner(String MiGenero) {
		// Every value other than "F", including an empty one, requests the male target. A null
		// value throws.
		if (MiGenero.equals("F")) {
			AdRequest adRequest = new AdRequest.Builder()
			.setGender(AdRequest.GENDER_FEMALE)
			.build();
			interstitial.loadAd(adRequest);
		} else {
			AdRequest adRequest = new AdRequest.Builder()
			.setGender(AdRequest.GENDER_MALE)
			.build();
			interstitial.loadAd(adRequest);
		}
	}

    /**
     * Clears the per-hand flags and hides the played cards, the muestra and both hands. While an
     * incoming deal is being applied it returns after the flags and leaves the views. At the end
     * it marks no cards held and resends the next unconfirmed command. It always returns 0.
     */
    private int OcultarCartas(){

        TrucoCantado=Envidocantado=Trucojugado=Envidojugado=Retrucojugado=Vale4Jugado=bContraflorAlrestoHabilitada=false;
        RetrucoCantado=RetrucoCantadoCelu=bRetrucoHabHumano=bFaltaEnvHabHumano=bMostrarTantos=false;
        // Also zeroes DuplaGanadora and the idle counter, and clears sComandoPrevio so the first
        // command of the next hand is not taken as a repeat.
        DuplaGanadora=iCtnOcio=0;
        CntJugCelu = CntJugHum = 0;
        sComandoPrevio="";
        bEsperandoQuieroNQ=false;
        FlorCantadaHumano =FlorCantadaCelu =false;
        bContraFlorCantada=bConflorEnvidoCantada=bContraFlorAlRestoCantada=bContraFlorJugada=bConFlorEnvidoJugada=false;
        iCntComandosSeguidos=Puntosenjuego=0;
        bCantRealEnvido = bCantFaltaEnvido = bCantEnvido = bCantEnvRealFal = false;
        BtnFlor.setImageResource(R.drawable.btnflorimg);
        BtnFlor.setContentDescription("Flor");
        BtnFlor.setTag("Flor");

        if(bRepartiendoCartas){
            return 0;
        }
        ImageView imageView = (ImageView) findViewById(R.id.ImgJug1Celu);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");
        imageView = (ImageView) findViewById(R.id.ImgJug2Celu);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");
        imageView = (ImageView) findViewById(R.id.ImgJug3Celu);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");

        imageView = (ImageView) findViewById(R.id.ImgJug1Humano);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");
        imageView = (ImageView) findViewById(R.id.ImgJug2Humano);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");
        imageView = (ImageView) findViewById(R.id.ImgJug3Humano);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");

        imageView = (ImageView) findViewById(R.id.imgcartamuestra);
        imageView.setVisibility(View.INVISIBLE);

        // Clears PesoHumano and PesoJugadaCelu; RepartirCartas clears PesoJugadaHumano when it
        // deals.
        for (int i = 0; i < 3; i++) {
            PesoHumano[i]=0;
            PesoJugadaCelu[i]=0;
        }

        C1.setVisibility(View.INVISIBLE);
        C2.setVisibility(View.INVISIBLE);
        C3.setVisibility(View.INVISIBLE);
        if(bRepartiendoCartas) {
            return 0;
        }

        // The rival's hand views get the card back image again.
        ImageView iv = (ImageView) findViewById(R.id.ImgC1Celu);
        iv.setImageResource(R.drawable.imgreverso);
        iv.setVisibility(View.INVISIBLE);
        iv = (ImageView) findViewById(R.id.ImgC2Celu);
        iv.setImageResource(R.drawable.imgreverso);
        iv.setVisibility(View.INVISIBLE);
        iv = (ImageView) findViewById(R.id.ImgC3Celu);
        iv.setImageResource(R.drawable.imgreverso);
        iv.setVisibility(View.INVISIBLE);




        // With the cards gone, VerificarUltimoCmd resends the command after the last confirmed one
        // when a send is pending.
        bTengoCartas=false;
        VerificarUltimoCmd();
        iCntSinCartas=0;
        return 0;
    }

    /**
     * Adds iPuntos to "H" (any other value means the rival), clamps at PuntosTotalPartido, updates
     * the label and shows a toast. Reaching the target locks input and schedules FinPartido after
     * 3 s. Example: target 40 and score 38 plus 3 gives 41, clamped to 40, and the match is won.
     * Returns 0 and changes nothing after the end.
     */
    private int SumarPuntos(String sQuien,int iPuntos){

        if(PartidoTerminado){
            return 0;
        }
        String sPlural;
        // The singular label is used only for exactly 1 point.
        if(iPuntos==1) {
            sPlural=" Punto ";
        }
        else{
            sPlural=" Puntos ";
        }
    if(sQuien.equals("H")){
        TextView textview1 = (TextView) findViewById(R.id.tvporotoshumano);
        ImageView imgporotohum = (ImageView) findViewById(R.id.imgPorotoHum);
        PorotosHumano += iPuntos;
        if(PorotosHumano > PuntosTotalPartido){
            PorotosHumano = PuntosTotalPartido;
        }
        textview1.setText(String.valueOf(PorotosHumano));
        imgporotohum.setContentDescription("Puntos del Humano: " + String.valueOf(PorotosHumano));
        Toast ts;
        ts = Toast.makeText(JuegoOnline.this, iPuntos + sPlural +"para " + MiNombre , Toast.LENGTH_SHORT);
        ts.setGravity(Gravity.CENTER, 0, 0);
        ts.show();
        // A local flor that was sung is shown before the end.
        if(PorotosHumano == PuntosTotalPartido){
            bHabilitado = false;
            bPuntajeMetaAlcanzado = true;
            if (FlorCantadaHumano) {
               if(HayFlor("H")){
                   MostrarFlorH();
               }
            }
            // The delayed runnable rechecks PartidoTerminado, so an end that happened in the
            // meantime is not reported twice.
            Handler h =new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!PartidoTerminado){
                        FinPartido("H");
                    }
                }
            },3000);

        }


    }else{
        TextView tvPorotos = (TextView) findViewById(R.id.tvporotoscelu);
        ImageView imgporotocelu = (ImageView) findViewById(R.id.imgPorotoCelu);
        PorotosCelu += iPuntos;
        if(PorotosCelu > PuntosTotalPartido){
            PorotosCelu = PuntosTotalPartido;
        }
        tvPorotos.setText(String.valueOf(PorotosCelu));
        imgporotocelu.setContentDescription("Puntos del celu: " + String.valueOf(PorotosCelu));
        Toast ts;
        ts = Toast.makeText(JuegoOnline.this, iPuntos + sPlural +"para " + SuNombre , Toast.LENGTH_SHORT);
        ts.setGravity(Gravity.CENTER, 0, 0);
        ts.show();
        // The rival's envido and flor cards are revealed before the end dialog.
        if(PorotosCelu == PuntosTotalPartido){
            bHabilitado = false;
            bPuntajeMetaAlcanzado = true;
            PararTimer();
            if(bMostrarTantos) {
                MostrarCartasCelular();
            }
            if(FlorCantadaCelu){
                if(HayFlor("C")){
                    MostrarFlorCelular();
                }
            }
            Handler h =new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!PartidoTerminado){
                    FinPartido("C");
                    }
                }
            },3000);
        }
    }
    return 0;
}
    /**
     * Same as the two-argument version, with sMensaje appended to the toast. At the target both
     * branches stop the timers and reveal the rival's envido cards if bMostrarTantos is set; no
     * flor is shown here.
     */
    private int SumarPuntos(String sQuien,int iPuntos,String sMensaje){
        if(PartidoTerminado){
            return 0;
        }
        String sPlural;
        if(iPuntos==1) {
            sPlural=" Punto ";
        }
        else{
            sPlural=" Puntos ";
        }
        if(sQuien.equals("H")){
            TextView textview1 = (TextView) findViewById(R.id.tvporotoshumano);
            ImageView imgporotohum = (ImageView) findViewById(R.id.imgPorotoHum);
            PorotosHumano += iPuntos;
            if(PorotosHumano > PuntosTotalPartido){
                PorotosHumano = PuntosTotalPartido;
            }
            textview1.setText(String.valueOf(PorotosHumano));
            imgporotohum.setContentDescription("Puntos del Humano: " + String.valueOf(PorotosHumano));
            Toast ts;
            ts = Toast.makeText(JuegoOnline.this, iPuntos + sPlural +"para " + MiNombre +" "+ sMensaje , Toast.LENGTH_SHORT);
            ts.setGravity(Gravity.CENTER, 0, 0);
            ts.show();
            if(PorotosHumano == PuntosTotalPartido){
                bHabilitado = false;
                bPuntajeMetaAlcanzado = true;
                PararTimer();
                if (bMostrarTantos) {
                    MostrarCartasCelular();
                }
                Handler h =new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!PartidoTerminado){
                        FinPartido("H");
                       }
                    }
                },3000);
            }

        }else{
            TextView tvPorotos = (TextView) findViewById(R.id.tvporotoscelu);
            ImageView imgporotocelu = (ImageView) findViewById(R.id.imgPorotoCelu);
            PorotosCelu += iPuntos;
            if(PorotosCelu > PuntosTotalPartido){
                PorotosCelu = PuntosTotalPartido;
            }
            tvPorotos.setText(String.valueOf(PorotosCelu));
            imgporotocelu.setContentDescription("Puntos del celu: " + String.valueOf(PorotosCelu));
            Toast ts;
            ts = Toast.makeText(JuegoOnline.this, iPuntos + sPlural +"para " + SuNombre +" "+ sMensaje , Toast.LENGTH_SHORT);
            ts.setGravity(Gravity.CENTER, 0, 0);
            ts.show();
            if(PorotosCelu == PuntosTotalPartido){
                bHabilitado = false;
                bPuntajeMetaAlcanzado = true;
                PararTimer();
                if (bMostrarTantos) {
                    MostrarCartasCelular();
                }
                Handler h =new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!PartidoTerminado){
                            FinPartido("C");
                        }
                    }
                },3000);

            }
        }
        return 0;
    }
	/**
	 * Restarts the command poll each time the screen returns, unless the match is over. onPause
	 * removes it, so polling runs only while the screen is visible.
	 */
	@Override
	protected void onResume() {
		super.onResume();

        babriendoChat=false;
        if(!PartidoTerminado){
        RegistrarTimerPro();
        }

	}

    /**
     * Unregisters the light sensor listener when automatic night mode was turned on.
     */
    @Override
    protected void onDestroy() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(LightSensorListener);
        }
        super.onDestroy();
    }

	@Override
	protected void onPause() {
		super.onPause();
        customHandler.removeCallbacks(TimerPro);
	}

    /**
     * Unless the chat or photo screen was opened, the stop is recorded as a pause and chat is
     * silenced. Running countdowns stop ticking but keep their flags, which onRestart reads.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if(!babriendoChat) {
            GrabarTimeCronometro();
            DeshabilitarChatSilencio();
        }
        if(bMostrandoCronometroHumano){
        cronometroHandlerH.removeCallbacks(updatecronometroHumano);
        }
        if(bMostrandoCronometroCelu){
            cronometroHandlerC.removeCallbacks(updatecronometroCelular);
        }
    }

    /**
     * On return: a stored chat block turns chat off, a pause of 15 s or more ends the match, and
     * after chat the running countdown resumes minus the seconds spent there.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        ChequearBloqueo();
        if(bEstoyPausado) {
            ChequearTimeCronometro();
        }
        if(bMostrandoCronometroHumano && babriendoChat){
            ChequearTimeCronometroChatHumano();
            CrearCronometroHumanoContinuar();
        }
        else if(bMostrandoCronometroCelu && babriendoChat){
            ChequearTimeCronometroChatCelu();
            CrearCronometroCeluContinuar();
        }
    }

    /**
     * While the match runs, leaving needs confirmation; abandoning tells the server and the rival,
     * then shows the ad or finishes.
     */
    @Override
    public void onBackPressed() {

     if(!PartidoTerminado) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage(Html.fromHtml("&#191Quer&#233s abandonar el juego con ").toString() + SuNombre + "?")
                 .setCancelable(false)
                 .setIcon(R.drawable.ic_action_warning)
                 .setPositiveButton("Abandonar", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {

                         Abandonar();
                         if (interstitial.isLoaded()) {
                             interstitial.show();
                         } else {
                             finish();
                         }
                     }
                 })
                 .setNegativeButton(Html.fromHtml("&#161Seguir Jugando!").toString(), new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {
                         dialog.cancel();
                     }
                 });
         AlertDialog alert = builder.create();
         alert.show();
     }
     else{
      finish();
     }
    }
    /**
     * The first poll comes after 1 s; TimerPro reposts itself every 800 ms after that.
     */
    private void RegistrarTimerPro(){
        customHandler.postDelayed(TimerPro, 1000);
    }

   /**
    * Stores sCmdProue at index icntProEnv, sends it with that number as cnt and a "CC," prefix,
    * then advances. The array grows by 300 when full. Example: the first call, BORRAR from
    * onCreate, goes out as cnt=0, and HttpEnviarpro marks index 0 in iComandosResp on "OK".
    */
   private void Enviarcmdpro(String sCmdProue){
        if (icntProEnv==sComandos.length) {
            sComandos=Arrays.copyOf(sComandos, icntProEnv+300);
            iComandosResp=Arrays.copyOf(iComandosResp, icntProEnv+300);
        }
        sComandos[icntProEnv]=sCmdProue;
       HttpEnviarpro taprob = new HttpEnviarpro(icntProEnv);
       taprob.execute("http://juegos-truco.example/uruguay/serverpro_uru.php?id="+ MiId + "&cnt=" + icntProEnv + "&cmd=" + "CC," + sCmdProue);
       icntProEnv++;
   }

    /**
     * A stored "bloquearchat" of 1 turns chat off for both sides and is reset to 0. Exceptions are
     * ignored.
     */
    private void ChequearBloqueo(){
        try{
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Long lnsilencio = sharedPref.getLong("bloquearchat",0);
                if(lnsilencio==1){
                    Enviarcmdpro("CHATOFF");
                    DeshabilitarChatSilencio();
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putLong("bloquearchat", 0);
                    editor.commit();
                }

            }catch (Exception e){

         }
    }
    /**
     * Resends the last queued command unless nothing has been played or bet in this hand. A
     * trailing filler (NADA, CHATON, CHATOFF or PAUSA) is skipped for the command before it;
     * ULTIMO goes out with the RR prefix and others with RC. Each resend lowers iCntComandoEnviado
     * by one.
     */
    private void ReenviarComando(){
        if((CntJugHum == 0 && !bEsperandoQuieroNQ)&& !Envidojugado)
        {
            return;
        }
        if(iCntComandosSeguidos>=2){
            ReenviarDobleComando();
            return;
        }
        // No resend during the local turn.
        if(bHabilitado){
            return;
        }

        if(iCntComando>0) {
            if (sComandos[iCntComando - 1].equals("NADA") || sComandos[iCntComando - 1].equals("CHATON") || sComandos[iCntComando - 1].equals("CHATOFF") || sComandos[iCntComando - 1].equals("PAUSA")) {
                //mando el comando anterior

                new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RC,CC," + sComandos[iCntComando - 2]);
            } else if (sComandos[iCntComando - 1].equals("ULTIMO")) {

                new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RR,CC," + sComandos[iCntComando - 1]);
            } else {
                new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RC,CC," + sComandos[iCntComando - 1]);
            }
            iCntComandoEnviado--;
        }
    }

    /**
     * Resends the last two queued commands with RC and lowers iCntComandoEnviado by two. With a
     * single queued command the index -1 throws, the catch swallows it and nothing is sent.
     */
    private void ReenviarDobleComando(){
        try{
        if(iCntComando>0) {
            if (bHabilitado) {
                return;
            }
            new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RC,CC," + sComandos[iCntComando - 2]);
            if (bHabilitado) {
                return;
            }
            new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RC,CC," + sComandos[iCntComando - 1]);
            iCntComandoEnviado=iCntComandoEnviado-2;

        }
        }catch (Exception e){
        }
    }

    /**
     * Like ReenviarDobleComando, but with the RR prefix and no turn check.
     */
    private void RecontraReenviarDobleComando(){
        try{
        if(iCntComando>0) {

            new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RR,CC," + sComandos[iCntComando - 2]);
            new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RR,CC," + sComandos[iCntComando - 1]);
            iCntComandoEnviado=iCntComandoEnviado-2;

        }
        }catch (Exception e){
        }
    }
    /**
     * Records now under "inicronometro" and marks the pause; ChequearTimeCronometro later measures
     * against this time.
     */
    private void GrabarTimeCronometro(){
        try{
        Long NCrono = System.currentTimeMillis();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("inicronometro",NCrono);
        editor.commit();
        bEstoyPausado=true;
        }catch (Exception e){

        }
    }
    /**
     * Records when the chat screen was opened, read back by the two ChequearTimeCronometroChat
     * methods.
     */
    private void GrabarTimeCronometroChat(){
        try{
            Long NCrono = System.currentTimeMillis();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("inicronometrochat",NCrono);
            editor.commit();

        }catch (Exception e){

        }
    }
    /**
     * Ends the match by timeout when at least 15 s passed since the recorded pause; otherwise the
     * pause is cleared. A missing key defaults to now and counts as no time passed.
     */
    private void ChequearTimeCronometro(){
        try{
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Long NTime = sPref.getLong("inicronometro",System.currentTimeMillis());
        Long EstaHora= System.currentTimeMillis();

        if(EstaHora >=NTime+15000){
            if(!PartidoTerminado) {
                FinPartido("T");
            }
        }else{
            bEstoyPausado=false;

        }
        }catch (Exception e){

        }
    }
    /**
     * Lowers the shown local countdown by the whole seconds spent in chat, and values outside 0 to
     * 30 reset to 30. Example: 20 shown and 8.5 s away gives 12; 25 s away gives -5, which becomes
     * 30.
     */
    private void ChequearTimeCronometroChatHumano(){
        try{
            SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Long NTime = sPref.getLong("inicronometrochat",System.currentTimeMillis());
            Long EstaHora= System.currentTimeMillis();
            TextView tvcronometro = (TextView) findViewById(R.id.tvcronometroH);
            Long ICronometro = Integer.parseInt(tvcronometro.getText().toString())-((EstaHora -NTime)/1000);

            if(ICronometro >30 || ICronometro< 0){
                ICronometro =30L;
            }
            tvcronometro.setText(String.valueOf(ICronometro));

        }catch (Exception e){

        }
    }
    /**
     * Same for the rival countdown, which may still show 31 at its start; 31 minus 0 is above 30
     * and becomes 30.
     */
    private void ChequearTimeCronometroChatCelu(){
        try{
            SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Long NTime = sPref.getLong("inicronometrochat",System.currentTimeMillis());
            Long EstaHora= System.currentTimeMillis();
            TextView tvcronometro = (TextView) findViewById(R.id.tvcronometroC);
            Long ICronometro = Integer.parseInt(tvcronometro.getText().toString())-((EstaHora -NTime)/1000);

            if(ICronometro >30 || ICronometro< 0){
                ICronometro =30L;
            }
            tvcronometro.setText(String.valueOf(ICronometro));

        }catch (Exception e){

        }
    }
    /**
     * Marks the end before the requests go out, so no later command or timer reopens play.
     */
    private void Abandonar(){
        PartidoTerminado=true;
        PararTimer();
        EjecutarComandoHttp HttpIniciarPartido = new EjecutarComandoHttp();
        HttpIniciarPartido.execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id="+ MiId + "&comando=AP");
        Enviarcmdpro("BYE");
    }

    /**
     * Hides the local bubble once 4.6 s have passed since iniTimeBurbuja; exceptions are ignored.
     */
    private void ChequearBurbuja(){
        try{
            if(System.currentTimeMillis() >iniTimeBurbuja+4600){
                OcultarBurbujaHumano();
            }

        }catch (Exception e){

        }
    }
    /**
     * Hides both speech bubbles, image and text.
     */
    private void OcultarBurbujas(){
        ImageView ivBurbujaCanto = (ImageView) findViewById(R.id.ivCantoCelu);
        TextView tvBurbujaCanto = (TextView) findViewById(R.id.tvCantoCelu);
        ivBurbujaCanto.setVisibility(View.INVISIBLE);
        tvBurbujaCanto.setVisibility(View.INVISIBLE);
        ImageView ivBurbujaCantoH = (ImageView) findViewById(R.id.ivCantoHumano);
        TextView tvBurbujaCantoH = (TextView) findViewById(R.id.tvCantoHumano);
        ivBurbujaCantoH.setVisibility(View.INVISIBLE);
        tvBurbujaCantoH.setVisibility(View.INVISIBLE);
    }

    private void OcultarBurbujaHumano(){
        ImageView ivBurbujaCantoH = (ImageView) findViewById(R.id.ivCantoHumano);
        TextView tvBurbujaCantoH = (TextView) findViewById(R.id.tvCantoHumano);
        ivBurbujaCantoH.setVisibility(View.INVISIBLE);
        tvBurbujaCantoH.setVisibility(View.INVISIBLE);
    }

    /**
     * Shows the human's three cards and the muestra. When bCalidadGraficaNormal is true, the
     * "_peque" drawables are used.
     */
    private void AsignarNuestrasCartas() {
        try {
            if (bCalidadGraficaNormal)
                ResImg[0] = getResources().getIdentifier(CartasHumano[0]+ "_peque","drawable", getPackageName());
            else
                ResImg[0] = getResources().getIdentifier(CartasHumano[0],"drawable", getPackageName());

            ImageView img = (ImageView) findViewById(R.id.ImgC1Humano);
            img.setImageResource(ResImg[0]);
            img.setVisibility(View.VISIBLE);
            img.setContentDescription(ArmarEtiqueta(CartasHumano[0]));

            if (bCalidadGraficaNormal)
                ResImg[1] = getResources().getIdentifier(CartasHumano[1]+ "_peque","drawable", getPackageName());
            else
                ResImg[1] = getResources().getIdentifier(CartasHumano[1],"drawable", getPackageName());

            img = (ImageView) findViewById(R.id.ImgC2Humano);
            img.setImageResource(ResImg[1]);
            img.setVisibility(View.VISIBLE);
            img.setContentDescription(ArmarEtiqueta(CartasHumano[1]));

            if (bCalidadGraficaNormal)
                ResImg[2] = getResources().getIdentifier(CartasHumano[2]+ "_peque","drawable", getPackageName());
            else
                ResImg[2] = getResources().getIdentifier(CartasHumano[2],"drawable", getPackageName());

            img = (ImageView) findViewById(R.id.ImgC3Humano);
            img.setImageResource(ResImg[2]);
            img.setVisibility(View.VISIBLE);
            img.setContentDescription(ArmarEtiqueta(CartasHumano[2]));

            if (bCalidadGraficaNormal)
                IDMuestra = getResources().getIdentifier(sCartaMuestra + "_peque", "drawable", getPackageName());
            else
                IDMuestra = getResources().getIdentifier(sCartaMuestra, "drawable", getPackageName());

            img = (ImageView) findViewById(R.id.imgcartamuestra);
            img.setImageResource(IDMuestra);
            img.setVisibility(View.VISIBLE);
            img.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
        } catch (OutOfMemoryError e) {
            // When decoding runs out of memory, every image is retried with its small drawable.
            AsignarNuestrasCartasFix();
        }
    }

    private void AsignarNuestrasCartasFix() {
        // Setting the flag here keeps later calls on the "_peque" drawables as well.
        bCalidadGraficaNormal=true;
        ResImg[0] = getResources().getIdentifier(CartasHumano[0]+ "_peque","drawable", getPackageName());
        ImageView img = (ImageView) findViewById(R.id.ImgC1Humano);
        img.setImageResource(ResImg[0]);
        img.setVisibility(View.VISIBLE);
        img.setContentDescription(ArmarEtiqueta(CartasHumano[0]));

        ResImg[1] = getResources().getIdentifier(CartasHumano[1]+ "_peque","drawable", getPackageName());
        img = (ImageView) findViewById(R.id.ImgC2Humano);
        img.setImageResource(ResImg[1]);
        img.setVisibility(View.VISIBLE);
        img.setContentDescription(ArmarEtiqueta(CartasHumano[1]));

        ResImg[2] = getResources().getIdentifier(CartasHumano[2]+ "_peque","drawable", getPackageName());
        img = (ImageView) findViewById(R.id.ImgC3Humano);
        img.setImageResource(ResImg[2]);
        img.setVisibility(View.VISIBLE);
        img.setContentDescription(ArmarEtiqueta(CartasHumano[2]));

        IDMuestra = getResources().getIdentifier(sCartaMuestra + "_peque", "drawable", getPackageName());
        img = (ImageView) findViewById(R.id.imgcartamuestra);
        img.setImageResource(IDMuestra);
        img.setVisibility(View.VISIBLE);
        img.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
    }

    /**
     * Starts a new hand: resets every per-hand bet and sung flag, deals, and sends the deal.
     * Returns 0 on every path; does nothing once the match is over.
     */
    private int RepartirCartas() {
        // Ends before dealing once the match is over.
        if (PartidoTerminado)
            return 0;

        OcultarBurbujas();

        // A fold or decline still pending from the last hand is cleared.
        bAlMazoPendiente=false;
        bNoQuieroPendiente=false;
        CntJugHum = 0; CntJugCelu = 0;
        ManosGanadasC = 0; ManosGanadasH = 0;

        bRetrucoHabHumano = false; Retrucojugado = false; bFaltaEnvHabHumano = false;
        bContraflorAlrestoHabilitada = false;
        bMostrarTantos = false;
        bVale4HabHumano = false; RetrucoCantado = false;
        RetrucoCantadoCelu = false; bRetrucoHabCelu = false;
        Vale4Jugado = false; DuplaGanadora=0;

        bContraFlorCantada=false;
        bConflorEnvidoCantada = false;
        bContraFlorAlRestoCantada=false;
        bContraFlorJugada=false;
        bConFlorEnvidoJugada=false;
        bCantEnvRealFal = false; bCantEnvido = false; bCantRealEnvido = false;
        bCantFaltaEnvido = false;
        bEsperandoQuieroNQ=false;

        OcultarCartas();
        Sonido("mezclarrepartir");

        // ocupadas marks cards already dealt from the 40-card deck, so no card is dealt twice.
        for (int i = 0; i < 40; i++)
            ocupadas[i] = 0;

        // A fresh Random is created for each deal.
        Random r = new Random();
        int m;
        // The muestra is drawn first and marked used, so it can never also be in a hand.
        m = r.nextInt(40);
        ocupadas[m] = 1;
        sCartaMuestra = mazo[m];
        PesoCartaMuestra = PesoCartas[m];

        // Deals alternately, one card to Celu and then one to Humano. Taken slots are redrawn;
        // only 7 of 40 cards are ever taken, so the retry loops end quickly.
        for (int i = 0; i < 3; i++) {
            m = r.nextInt(40);
            while (ocupadas[m] == 1)
                m = r.nextInt(40);
            CartasCelu[i] = mazo[m];
            PuntajeCelu[i] = PuntajeCartas[m];
            PesoCelu[i] = PesoCartas[m];
            ocupadas[m] = 1;
            PesoJugadaCelu[i] = 0;
            PesoJugadaHumano[i] = 0;

            m = r.nextInt(40);
            while (ocupadas[m] == 1)
                m = r.nextInt(40);
            CartasHumano[i] = mazo[m];
            PuntajeHumano[i] = PuntajeCartas[m];
            PesoHumano[i] = PesoCartas[m];
            ocupadas[m] = 1;
        }
        // Cards are held from here on, which resets TimerPro's missing-cards guard.
        bTengoCartas = true; iCntSinCartas = 0;
        AsignarNuestrasCartas();
        // This deal message is sent before ReasignarPesosCartas runs, so it carries the unadjusted
        // weights and scores, with the muestra last.
        Enviarcmdpro("CA," + CartasCelu[0] + "," + CartasCelu[1] + "," + CartasCelu[2] + "," + PesoCelu[0] + "," + PesoCelu[1] + "," + PesoCelu[2] + "," + PuntajeCelu[0] + "," + PuntajeCelu[1] + "," + PuntajeCelu[2] + "," + CartasHumano[0] + "," + CartasHumano[1] + "," + CartasHumano[2] + "," + PesoHumano[0] + "," + PesoHumano[1] + "," + PesoHumano[2] + "," + PuntajeHumano[0] + "," + PuntajeHumano[1] + "," + PuntajeHumano[2] + "," + sCartaMuestra + "," + PesoCartaMuestra);

        // Must run after the hands and muestra are set, because it reads the first character of
        // each card name as its suit.
        ReasignarPesosCartas();
        // Habilitar o deshabilitar boton Flor-----------------------

        BtnQuiero.setEnabled(false);
        // Quiero, No quiero and Retruco start disabled; they open on a rival call or, for Retruco,
        // as falta envido below.
        BtnNoQuiero.setEnabled(false);
        BtnRetruco.setEnabled(false);

        // A human with flor gets the Flor button; envido, real envido, falta envido and truco stay
        // disabled.
        if (!HayFlor("H")) {
            BtnFlor.setEnabled(false);
        }
        BtnFlor.setImageResource(R.drawable.btnflorimg);
        BtnFlor.setContentDescription("Flor");
        BtnFlor.setTag("Flor");
        BtnRealEnvido.setImageResource(R.drawable.btnrealenvidoimg);
        BtnRealEnvido.setContentDescription("Real envido");
        BtnRealEnvido.setTag("Real Envido");
        if (HayFlor("H"))
            BtnEnvido.setEnabled(false);
        if (HayFlor("H"))
            BtnRealEnvido.setEnabled(false);
        if (HayFlor("H"))
            bFaltaEnvHabHumano = false;
        if (HayFlor("H"))
            BtnRetruco.setEnabled(false);

        if (HayFlor("H")) {
            BtnTruco.setEnabled(false);
        } else
        {
            BtnTruco.setEnabled(true);
        }

        C1.setClickable(true);
        C2.setClickable(true);
        C3.setClickable(true);

        Puntosenjuego = 0; Envidocantado = false;
        Envidojugado = false; Trucojugado = false;
        FlorCantadaHumano = false; FlorCantadaCelu = false;
        TrucoCantado = false;
        // The rival's three face-down cards are shown again.
        ImageView im = (ImageView) findViewById(R.id.ImgC1Celu);
        im.setVisibility(View.VISIBLE);
        im = (ImageView) findViewById(R.id.ImgC2Celu);
        im.setVisibility(View.VISIBLE);
        im = (ImageView) findViewById(R.id.ImgC3Celu);
        im.setVisibility(View.VISIBLE);

        // When Celu is mano, every human button is left disabled until Celu acts.
        if (QuienEsMano.equals("C")) {
            bHabilitado = false;
            DeshabilitarBotones();
            flecha("C");
        } else {
            if (!HayFlor("H"))
                BtnEnvido.setEnabled(true);
            if (!HayFlor("H"))
                BtnRealEnvido.setEnabled(true);
            if (HayFlor("H"))
                BtnFlor.setEnabled(true);
            if (!HayFlor("H"))
                bFaltaEnvHabHumano = true;

            // When the human is mano without flor, BtnRetruco is reused as the falta envido
            // button.
            if (!HayFlor("H")) {
                BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
            }
            if (!HayFlor("H"))
                BtnRetruco.setContentDescription("falta envido");
            if (!HayFlor("H"))
                BtnRetruco.setTag("Falta Envido");
            if (!HayFlor("H"))
                BtnRetruco.setEnabled(true);

            BtnAlMazo.setEnabled(true);
            bHabilitado = true;
            flecha("H");
            // The local countdown starts without stopping the rival's.
            CrearCronometroHumanoSinBorrarCelu();

            // A human with flor who is mano sings it automatically. If Celu also has flor, the
            // human waits for its answer.
            if (HayFlor("H")) {
                BtnFlor.performClick();
                if (HayFlor("C"))
                    bHabilitado = false;
            }
        }

        // Commands are accepted again for the new hand.
        bNoAceptoComando = false;
        return 0;
    }

    /**
     * True only if the human has flor, Celu has none, and the human is within 3 points of the
     * match total. For example, with PuntosTotalPartido 40, PorotosHumano must be 37 or more.
     */
    private boolean bYoGanoConFlor() {
        if (!HayFlor("H"))
            return false;

        if (HayFlor("C"))
            return false;

        if (PorotosHumano >= PuntosTotalPartido - 3)
            return true;

        return false;
    }

    /**
     * Turns cards of the muestra's suit into piezas. Weight 9, 1, 2, 6 and 5 become 19, 18, 17, 16
     * and 15, with scores 30, 29, 28, 27 and 27. The iCntPiezas counters count piezas per hand.
     */
    private void ReasignarPesosCartas() {
        // Counters start at 0 here; HayFlor recounts only when a counter is 0, so the counts set
        // below are the ones it uses whenever any pieza was found.
        iCntPiezasCelu = 0;
        iCntPiezasHumano = 0;
        // The suit is the first character of the card name.
        palomuestra = sCartaMuestra.charAt(0);
        boolean hayigual = false;

        // Checks whether either hand holds a card of the muestra's suit before any remapping.
        for (int i = 0; i < 3; i++) {
            if (CartasHumano[i].charAt(0) == palomuestra)
                hayigual = true;
        }

        for (int i = 0; i < 3; i++) {
            if (CartasCelu[i].charAt(0) == palomuestra)
                hayigual = true;
        }

        // If no card in either hand shares the muestra's suit, nothing changes, not even
        // PesoCartaMuestra.
        if (!hayigual) return;

        for (int i = 0; i < 3; i++) {
            if (CartasHumano[i].charAt(0) == palomuestra) {
                if (PesoHumano[i] == 9) {
                    PesoHumano[i] = 19; PuntajeHumano[i] = 30; iCntPiezasHumano++;
                } else if (PesoHumano[i] == 1) {
                    PesoHumano[i] = 18; PuntajeHumano[i] = 29; iCntPiezasHumano++;
                } else if (PesoHumano[i] == 2) {
                    PesoHumano[i] = 17; PuntajeHumano[i] = 28; iCntPiezasHumano++;
                } else if (PesoHumano[i] == 6) {
                    PesoHumano[i] = 16; PuntajeHumano[i] = 27; iCntPiezasHumano++;
                } else if (PesoHumano[i] == 5) {
                    PesoHumano[i] = 15; PuntajeHumano[i] = 27; iCntPiezasHumano++;
                }
            }
        }

        for (int i = 0; i < 3; i++) {
            if (CartasCelu[i].charAt(0) == palomuestra) {
                if (PesoCelu[i] == 9) {
                    PesoCelu[i] = 19; PuntajeCelu[i] = 30; iCntPiezasCelu++;
                } else if (PesoCelu[i] == 1) {
                    PesoCelu[i] = 18; PuntajeCelu[i] = 29; iCntPiezasCelu++;
                } else if (PesoCelu[i] == 2) {
                    PesoCelu[i] = 17; PuntajeCelu[i] = 28; iCntPiezasCelu++;
                } else if (PesoCelu[i] == 6) {
                    PesoCelu[i] = 16;
                    PuntajeCelu[i] = 27;
                    iCntPiezasCelu++;
                } else if (PesoCelu[i] == 5) {
                    PesoCelu[i] = 15;
                    PuntajeCelu[i] = 27;
                    iCntPiezasCelu++;
                }
            }
        }

        // The muestra itself is remapped only after both hands. PesoCartaMuestra then holds its
        // pieza weight from 15 to 19.
        int puntaje=0;
        if (PesoCartaMuestra == 9) {
            PesoCartaMuestra = 19;
            puntaje = 30;
        } else if (PesoCartaMuestra == 1) {
            PesoCartaMuestra = 18;
            puntaje = 29;
        } else if (PesoCartaMuestra == 2) {
            PesoCartaMuestra = 17;
            puntaje = 28;
        } else if (PesoCartaMuestra == 6) {
            PesoCartaMuestra = 16;
             puntaje = 27;
        } else if (PesoCartaMuestra == 5) {
            PesoCartaMuestra = 15;
            puntaje = 27;
        }

        // If the muestra is not one of the five pieza weights, the weight-7 card of its suit keeps
        // its normal value.
        if (puntaje==0) return;

        // La carta de peso 7 del palo de la muestra toma el valor de la pieza que es muestra
        for (int i = 0; i < 3; i++) {
            // A weight-7 card of the muestra's suit takes the muestra's pieza weight and score.
            // For example, with a weight-9 muestra it becomes 19/30. Piezas never have weight 7,
            // so they are not changed twice.
            if (CartasCelu[i].charAt(0) == palomuestra) {
                if (PesoCelu[i] == 7) {
                    PesoCelu[i] = PesoCartaMuestra;
                    PuntajeCelu[i] = puntaje;
                    iCntPiezasCelu++;
                }
            }
        }

        for (int i = 0; i < 3; i++) {
            if (CartasHumano[i].charAt(0) == palomuestra) {
                if (PesoHumano[i] == 7) {
                    PesoHumano[i] = PesoCartaMuestra;
                    PuntajeHumano[i] = puntaje;
                    iCntPiezasHumano++;
                }
            }
        }
    }

    /**
     * Queues command c. From the second command in a row while a send is pending, the store is
     * delayed 1900 ms on a Handler of the calling thread.
     */
    private void EnviarComando(final String c) {
        // The counter rises even when the store is delayed, so later calls in the same hand keep
        // being delayed while a send is pending.
        iCntComandosSeguidos++;
        if (iCntComandosSeguidos>=2 && bEnvioPendiente) {
            Handler handler = new Handler();
            Runnable rn = new Runnable() {
                @Override
                public void run() {
                    // The delayed store sets bEnvioPendiente but does not adjust
                    // iCntComandoEnviado.
                    sComandos[iCntComando]=c;
                    iCntComando++;
                    bEnvioPendiente=true;
                }
            };
            handler.postDelayed(rn, 1900);
        }
        else {
            sComandos[iCntComando] = c;
            iCntComando++;
            bEnvioPendiente = true;

            // If the sent index is past the queue end, it is pulled back to the last stored
            // command. It steps back once more when the next slot is empty, so the command just
            // stored counts as unsent.
            if (iCntComandoEnviado > iCntComando) {
                iCntComandoEnviado = iCntComando - 1;
                if (sComandos[iCntComandoEnviado + 1] == null)
                    iCntComandoEnviado--;
            }
        }
    }

    /**
     * Stores c at once. It counts nothing toward iCntComandosSeguidos, leaves bEnvioPendiente as
     * it is, and does not take the extra step back.
     */
    private void EnviarComando2(String c) {
        sComandos[iCntComando]=c;
        iCntComando++;
        if (iCntComandoEnviado > iCntComando)
            iCntComandoEnviado=iCntComando-1;
    }

    /**
     * Same as the immediate branch of EnviarComando, but never delayed. It still counts toward
     * iCntComandosSeguidos.
     */
    private void EnviarComando3(String c) {
        iCntComandosSeguidos++;
        sComandos[iCntComando]=c;
        iCntComando++;
        bEnvioPendiente=true;

        if (iCntComandoEnviado > iCntComando) {
            iCntComandoEnviado=iCntComando-1;
            if (sComandos[iCntComandoEnviado+1]==null)
                iCntComandoEnviado--;
        }
    }	  
	
	/**
	 * Lays the Celu cards on the table. DuplaGanadora picks the pair of card indexes: 1 is (0,1),
	 * 2 is (1,2), 3 is (0,2). A PesoCelu entry of -1 leaves that card of the pair out. If both are
	 * -1, or CntJugCelu is 3, it returns before the bubble. The return value is always 0.
	 */
	private int MostrarCartasCelu(){
		boolean cartascaidas;
		if(CntJugCelu==3){
			return 0;
		}
		// The show sound plays before the early returns below, even when nothing ends up placed.
		Sonido("temuestro");
		cartascaidas=false;
		if(DuplaGanadora==1){
			if(PesoCelu[0]==-1 && PesoCelu[1]==-1){
				return 0;
			}else{
				// Card 0 was already played, so only card 1 goes to the next played slot.
				if(PesoCelu[0]==-1){
					ImageView img;
					// CntJugCelu picks the next played slot: 1 goes to ImgJug2Celu, 2 goes to
					// ImgJug3Celu.
					switch(CntJugCelu){
					case 1:
					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
					break;
					case 2:
					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
					break;
				    default:
				    img=null;
					}	
					//Subo imagen
					if(bCalidadGraficaNormal){
						img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
					}else{
						img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
					}
					img.setVisibility(View.VISIBLE);
					//Saco la dupla que ya cayó
					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
					img.setVisibility(View.INVISIBLE);
					cartascaidas=true;
				}else{
					if(PesoCelu[1]==-1){
						ImageView img;
						switch(CntJugCelu){
						case 1:
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
						break;
						case 2:
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
						break;
					    default:
					    img=null;
						}
						//Subo imagen
						if(bCalidadGraficaNormal){
							img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
						}else{
							img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
						}
						img.setVisibility(View.VISIBLE);
						//Saco la dupla que ya cayó
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
						img.setVisibility(View.INVISIBLE);
						cartascaidas=true;
					}else{
						// Both cards of the pair go into two consecutive played slots: with
						// CntJugCelu 0 they fill ImgJug1Celu and ImgJug2Celu, with 1 they fill
						// ImgJug2Celu and ImgJug3Celu.
						if(CntJugCelu==0){
							//Subo imagen
							ImageView img;
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug1Celu);
							if(bCalidadGraficaNormal){
								img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
							}else{
								img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
							}
							img.setVisibility(View.VISIBLE);
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
							if(bCalidadGraficaNormal){
								img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
							}else{
								img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
							}
							img.setVisibility(View.VISIBLE);
						}else{
							if(CntJugCelu==1){
								//Subo imagen
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
							}
						}
						//Saco la dupla que ya cayó
						((ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu)).setVisibility(View.INVISIBLE);
						((ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu)).setVisibility(View.INVISIBLE);
						cartascaidas=true;
					}
				}
			}
		}else{
			// Pair 2 works the same way with cards 1 and 2, hiding ImgC2Celu or ImgC3Celu.
			if(DuplaGanadora==2){
				if(PesoCelu[1]==-1 && PesoCelu[2]==-1){
					return 0;
				}else{
					if(PesoCelu[1]==-1){
						ImageView img;
						switch(CntJugCelu){
						case 1:
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
						break;
						case 2:
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
						break;
					    default:
					    img=null;
						}	
						//Subo imagen
						if(bCalidadGraficaNormal){
							img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
						}else{
							img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
						}
						img.setVisibility(View.VISIBLE);
						//Saco la dupla que ya cayó
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
						img.setVisibility(View.INVISIBLE);
						cartascaidas=true;
					}else{
						if(PesoCelu[2]==-1){
							ImageView img;
							switch(CntJugCelu){
							case 1:
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
							break;
							case 2:
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
							break;
						 default:
						 img=null;
							}	
							//Subo imagen
							if(bCalidadGraficaNormal){
								img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
							}else{
								img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
							}
							img.setVisibility(View.VISIBLE);
							//Saco la dupla que ya cayó
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
							img.setVisibility(View.INVISIBLE);
							cartascaidas=true;
						}else{
							if(CntJugCelu==0){
								//Subo imagen
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug1Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
							}else{
								if(CntJugCelu==1){
								//Subo imagen
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								}
							}
							//Saco la dupla que ya cayó
							((ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu)).setVisibility(View.INVISIBLE);
							((ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu)).setVisibility(View.INVISIBLE);
							cartascaidas=true;
						}
					}
				}
			}else{
				// Pair 3 works the same way with cards 0 and 2.
				if(DuplaGanadora==3){
					if(PesoCelu[0]==-1 && PesoCelu[2]==-1){
						return 0;
					}else{
						if(PesoCelu[0]==-1){
							ImageView img;
							switch(CntJugCelu){
							case 1:
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
							break;
							case 2:
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
							break;
						 default:
						 img=null;
							}	
							//Subo imagen
							if(bCalidadGraficaNormal){
								img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
							}else{
								img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
							}
							img.setVisibility(View.VISIBLE);
							//Saco la dupla que ya cayó
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
							img.setVisibility(View.INVISIBLE);
							cartascaidas=true;
						}else{
							if(PesoCelu[2]==-1){
								ImageView img;
								switch(CntJugCelu){
								case 1:
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
								break;
								case 2:
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
								break;
							 default:
							 img=null;
								}	
								//Subo imagen
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								//Saco la dupla que ya cayó
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
								img.setVisibility(View.INVISIBLE);
								cartascaidas=true;
							}else{
								if(CntJugCelu==0){
									//Subo imagen
									ImageView img;
									img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug1Celu);
									if(bCalidadGraficaNormal){
										img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
									}else{
										img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
									}
									img.setVisibility(View.VISIBLE);
									img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
									if(bCalidadGraficaNormal){
										img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
									}else{
										img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
									}
									img.setVisibility(View.VISIBLE);
								}else{
									if(CntJugCelu==1){
									//Subo imagen
									ImageView img;
									img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
									if(bCalidadGraficaNormal){
										img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
									}else{
										img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
									}
									img.setVisibility(View.VISIBLE);
									img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
									if(bCalidadGraficaNormal){
										img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
									}else{
										img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
									}
									img.setVisibility(View.VISIBLE);
									}
								}
								//Saco la dupla que ya cayó
								((ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu)).setVisibility(View.INVISIBLE);
								((ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu)).setVisibility(View.INVISIBLE);
								cartascaidas=true;
							}
						}
					}
				}
			}
		}
		// Used when DuplaGanadora is not 1, 2 or 3. Picks the card with the highest PuntajeCelu;
		// the strict > keeps the lowest index on ties. For example, scores {5,7,7} give index 1
		// with PuntoMax 7.
		if(cartascaidas==false){//Pongo solo el del puntaje
			int PuntoMax;
			int iCualPorPunto;
			int iCualCarta;
			iCualPorPunto=-1;
			PuntoMax=-1;
			for(int i=0;i<3;i++){
				if(PuntajeCelu[i]>PuntoMax){
					PuntoMax=PuntajeCelu[i];
					iCualPorPunto=i;
				}
			}
			iCualCarta=-1;
			for(int i=0;i<3;i++){
				// PuntoMax already holds the best card score, so 9 is set only when some
				// pesoApuntaje value is strictly higher. A tie keeps the single card.
				if(pesoApuntaje(PesoJugadaCelu[i])>PuntoMax){
					PuntoMax=pesoApuntaje(PesoJugadaCelu[i]);
					iCualCarta=9;//los 3 porque resolví por peso de cartas
				}
			}
			// When a played weight outranks the best score, nothing is placed and only the bubble
			// follows.
			if(iCualCarta==9){
				
			}else{
				ImageView img;
				// CntJugCelu chooses both the hand slot to hide and the played slot to fill;
				// values other than 0 and 1 place nothing.
				switch(CntJugCelu){
				case 0:
				img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
				img.setVisibility(View.INVISIBLE);
				img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug1Celu);
				if(bCalidadGraficaNormal){
					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualPorPunto]+"_peque", "drawable", getPackageName()));
				}else{
					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualPorPunto], "drawable", getPackageName()));
				}
				img.setVisibility(View.VISIBLE);
				break;
				case 1:
				img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
				img.setVisibility(View.INVISIBLE);
				img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
				if(bCalidadGraficaNormal){
					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualPorPunto]+"_peque", "drawable", getPackageName()));
				}else{
					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualPorPunto], "drawable", getPackageName()));
				}
				img.setVisibility(View.VISIBLE);
				break;
				}
			}//else iCualCarta==9
		}
		// Reached on every path that did not return early.
		this.BurbujaCelu("Muestro los tantos");
		return 0;
	}
	
	/**
	 * Same pair selection as MostrarCartasCelu, but the cards are shown face up in their own hand
	 * slots (CartasCelu[i] in ImgC(i+1)Celu) at full size, with no "_peque" variant. Returns
	 * without the bubble when CntJugCelu is 3 or both cards of the pair are -1.
	 */
	private void MostrarCartasCelular(){
		if(CntJugCelu==3){
			return;
		}
		Sonido("temuestro");
		// Pair 1: an unplayed card is shown alone, or both cards when neither was played.
		if(DuplaGanadora==1){
			if(PesoCelu[0]==-1 && PesoCelu[1]==-1){
				return;
			}else{
				if(PesoCelu[0]==-1){
					ImageView img;
					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
					img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
					img.setVisibility(View.VISIBLE);
					// Only the single-card branches of pair 1 set a content description here.
					img.setContentDescription(ArmarEtiqueta(CartasCelu[1]));
				}else{
					if(PesoCelu[1]==-1){
						ImageView img;
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
						img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
						img.setVisibility(View.VISIBLE);
						img.setContentDescription(ArmarEtiqueta(CartasCelu[0]));
					}else{
						ImageView img;
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
						img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
						img.setVisibility(View.VISIBLE);
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
						img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
						img.setVisibility(View.VISIBLE);
					}	    		    		
				}			
			}
		}else{
			if(DuplaGanadora==2){
				if(PesoCelu[1]==-1 && PesoCelu[2]==-1){
					return;
				}else{
					// Pair 2 uses hand slots 2 and 3 the same way.
					if(PesoCelu[1]==-1){
						ImageView img;
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
						img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
						img.setVisibility(View.VISIBLE);
					}else{
						if(PesoCelu[2]==-1){
							ImageView img;
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
							img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
							img.setVisibility(View.VISIBLE);
						}else{
							ImageView img;
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
							img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
							img.setVisibility(View.VISIBLE);
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
							img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
							img.setVisibility(View.VISIBLE);
						}	    		    		
	        		}						
					}
	    	}else{
				// Pair 3 uses hand slots 1 and 3 the same way.
				if(DuplaGanadora==3){
					if(PesoCelu[0]==-1 && PesoCelu[2]==-1){
						return;
					}else{
						if(PesoCelu[0]==-1){
							ImageView img;
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
							img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
							img.setVisibility(View.VISIBLE);
						}else{
							if(PesoCelu[2]==-1){
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
								img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
								img.setVisibility(View.VISIBLE);
							}else{
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
								img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
								img.setVisibility(View.VISIBLE);
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
								img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
								img.setVisibility(View.VISIBLE);
							}	    		    		
						}			
					}
				}else{		                     
	        			// Used when DuplaGanadora is not 1, 2 or 3. The card with the highest
	        			// PuntajeCelu is shown in its own hand slot, unless a pesoApuntaje value
	        			// beats that score.
	        			int PuntoMax;
	        			int iCualPorPunto;
	        			int iCualCarta;
	        			iCualPorPunto=-1;
	        			PuntoMax=-1;
	        			for(int i=0;i<3;i++){
	        				if(PuntajeCelu[i]>PuntoMax){
	        					PuntoMax=PuntajeCelu[i];
	        					iCualPorPunto=i;
	        				}            		
	        			}
	        			iCualCarta=-1;
	        			for(int i=0;i<3;i++){
	        				if(pesoApuntaje(PesoJugadaCelu[i])>PuntoMax){
	        					PuntoMax=pesoApuntaje(PesoJugadaCelu[i]);
	        					iCualCarta=9;//los 3 porque resolví por peso de cartas
	                		}
	        			}
	        			if(iCualCarta==9){
	        				
	        			}else{
	        				// The chosen index picks both the hand slot and the card image.
	        				iCualCarta=iCualPorPunto;
	        				ImageView img;
	    					switch(iCualPorPunto){
	    					case 0:
	    					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
	    					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualCarta], "drawable", getPackageName()));
	    					img.setVisibility(View.VISIBLE);
	    					break;
	    					case 1:
	    					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
	    					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualCarta], "drawable", getPackageName()));
	    					img.setVisibility(View.VISIBLE);
	    					break;
	    					case 2:
	    					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
	    					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualCarta], "drawable", getPackageName()));
	    					img.setVisibility(View.VISIBLE);
	    					break;
	    					}
	        			}//else iCualCarta==9
					}						
				}
			}
		this.BurbujaCelu("Muestro los tantos");
	}
	
	/**
	 * Asks for the last command through EnviarComando2.
	 */
	private void PedirUltimo(){
		EnviarComando2("ULTIMO");
	}
	/**
	 * Resends the newest command of a closing kind (CH,NOQUIERO, CH,ALMAZO, JU,0, JU,1 or JU,2)
	 * found among the last four recorded ones, prefixed with "CC,". The scan stops at the first
	 * match, so at most one request goes out. For example, with iCntComandoEnviado at 10 it checks
	 * sComandos[9], then [8], [7] and [6].
	 */
	private void EnviarUltimo(){
	  try{
	    boolean bEnviar;
	    bEnviar=false;
      // An exception at any step, such as an index under zero or a null slot, is caught below and
      // dropped, so nothing more is sent from that point.
      if(sComandos[iCntComandoEnviado-1].equals("CH,NOQUIERO") || sComandos[iCntComandoEnviado-1].equals("CH,ALMAZO") || sComandos[iCntComandoEnviado-1].equals("JU,0") || sComandos[iCntComandoEnviado-1].equals("JU,1") || sComandos[iCntComandoEnviado-1].equals("JU,2")){
        String downloadString;
        bEnviar=true;
        // The match goes straight to the command endpoint rather than through the queue.
        downloadString="http://juegoserver.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,"+sComandos[iCntComandoEnviado-1];
        new EjecutarComandoHttp().execute(new String[] { downloadString }); 
      }else{
        if(sComandos[iCntComandoEnviado-2].equals("CH,NOQUIERO")|| sComandos[iCntComandoEnviado-2].equals("CH,ALMAZO")|| sComandos[iCntComandoEnviado-2].equals("JU,0")|| sComandos[iCntComandoEnviado-2].equals("JU,1")|| sComandos[iCntComandoEnviado-2].equals("JU,2")){
          String downloadString;
          bEnviar=true;
          downloadString="http://juegoserver.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,"+sComandos[iCntComandoEnviado-2];
          new EjecutarComandoHttp().execute(new String[] { downloadString }); 
        }else{
          if(sComandos[iCntComandoEnviado-3].equals("CH,NOQUIERO")|| sComandos[iCntComandoEnviado-3].equals("CH,ALMAZO")|| sComandos[iCntComandoEnviado-3].equals("JU,0")|| sComandos[iCntComandoEnviado-3].equals("JU,1")|| sComandos[iCntComandoEnviado-3].equals("JU,2")){
            String downloadString;
            bEnviar=true;
            downloadString="http://juegoserver.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,"+sComandos[iCntComandoEnviado-3];
            new EjecutarComandoHttp().execute(new String[] { downloadString }); 
          }else{
            if(sComandos[iCntComandoEnviado-4].equals("CH,NOQUIERO")|| sComandos[iCntComandoEnviado-4].equals("CH,ALMAZO")|| sComandos[iCntComandoEnviado-4].equals("JU,0")|| sComandos[iCntComandoEnviado-4].equals("JU,1")|| sComandos[iCntComandoEnviado-4].equals("JU,2")){            
              String downloadString;
              bEnviar=true;
              downloadString="http://juegoserver.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,"+sComandos[iCntComandoEnviado-4];
              new EjecutarComandoHttp().execute(new String[] { downloadString }); 
            }
          }
        }
      }
      // The 1500 ms delayed Reenviarcartas call is made only when a command was actually resent,
      // QuienEsMano is "H", bTengoCartas is set and CntJugCelu is 0. It runs on the thread that
      // created this Handler.
      if(bEnviar==true){
        if(QuienEsMano.equals("H") && bTengoCartas && CntJugCelu==0){
          Handler handler = new Handler(); 
          handler.postDelayed(new Runnable() { 
           public void run() { 
                Reenviarcartas();
           } 
          }, 1500);        
        }
      }
	  }catch(Exception ex){
	    
	  }
	}	
	
	/**
	 * True only for one or more ASCII digits. An empty string, a sign, spaces or a decimal point
	 * give false, and null throws. There is no length limit, so "99999999999" passes even though
	 * it does not fit in an int.
	 */
	public static boolean isInteger(String input)  {  
	   return input.matches("[0-9]+");  
	}

	/**
	 * Applies one rival command such as "CC,JU,1": partes[1] names the command and partes[2] holds
	 * its argument, except the FDC and IDC replies, which are named by partes[0]. Returns 0 on
	 * every path, and any exception is caught at the end.
	 */
	private int InterpretarComando(String sComandoPrevio)
	{
	try
	{
			// Text with no comma, such as a bare status reply, is not a command.
			if (sComandoPrevio.indexOf(",")==-1) return 0; //comando erroneo
			if (PartidoTerminado==true) return 0; //la partida ya termino
	
		String[] partes=sComandoPrevio.split(",");

		// Drops an exact repeat of the last applied command when it is 20 characters or shorter or
		// a hand is held. Example: "CC,JU,1" arriving twice is applied once, while a long CA deal
		// may repeat to deliver cards that are missing.
		if (sComandoPrevio.equals(this.sComandoPrevio) && (sComandoPrevio.length()<=20 || this.bTengoCartas==true)) //evitar que se procese el mismo comando dos o mas veces.
		{
			return 0;
		}

		iCntEspera=0;
		// DEMORA is not stored as the previous command, so it cannot mask a real command that
		// repeats the one before it.
		if (sComandoPrevio.equals("CC,DEMORA")==false)
		{
			this.sComandoPrevio=sComandoPrevio;
		}

		ImageView ivActivarCarta=null;
		if (partes.length == 0 || sComandoPrevio.length()<=2) return 0; //el comando esta incompleto
		// A delay notice only shows a toast and advances the fetch number, then passes through the
		// chain below without a match.
		if (partes[1].equals("DEMORA"))
		{
			MensajeCorto("(" + SuNombre + " demora en realizar jugada)" );
			icntProRec++;
		}
		else if (partes[1].equals("BYE"))
		{
			// The rival left, so the match ends as abandoned.
			if (PartidoTerminado==false) FinPartido("N"); //termino por no continuar el oponente
			return 0;
		}
		
			// Every command that gets this far shows the rival is back, so the absence countdown
			// stops.
			if (this.bEstoyPausado==true) BorrarCronometro();
		
			
			  // Deal from the rival. Its message lists its Celu side first, so partes[2] to [10]
			  // (cards, weights, scores) are the local hand and partes[11] to [19] the rival's,
			  // with the muestra and its weight in 20 and 21.
			  if (partes[1].equals("CA")) //reparto de cartas
			  { 
				  
				  // Ignored while a hand is being closed, or once the local player has played in
				  // this hand.
				  if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2 juego
					if (this.CntJugHum>0)
					{
						return 0;
					}
				  	bRepartiendoCartas = true;
				  	this.bAlMazoPendiente=false;
					this.bNoQuieroPendiente=false;
			
					((ImageView)findViewById(R.id.ImgC1Celu)).setVisibility(View.VISIBLE);
					((ImageView)findViewById(R.id.ImgC2Celu)).setVisibility(View.VISIBLE);
					((ImageView)findViewById(R.id.ImgC3Celu)).setVisibility(View.VISIBLE);
				  
					CartasHumano[0] = partes[2]; //carta 1
					CartasHumano[1] = partes[3]; //carta 2
					CartasHumano[2] = partes[4]; //carta 3
					
					this.sCartaMuestra=partes[20]; //carta muestra
					this.PesoCartaMuestra=Integer.parseInt(partes[21]);
					// Card images need only the names and the muestra, so they are shown before
					// the numbers are parsed.
					this.AsignarNuestrasCartas();
					this.Sonido("mezclarrepartir");
				
					PesoHumano[0] = Integer.parseInt(partes[5]);
					PesoHumano[1] = Integer.parseInt(partes[6]);
					PesoHumano[2] = Integer.parseInt(partes[7]);

					PuntajeHumano[0] = Integer.parseInt(partes[8]);
					PuntajeHumano[1] = Integer.parseInt(partes[9]);
					PuntajeHumano[2] = Integer.parseInt(partes[10]);
				
					CartasCelu[0] = partes[11];
					CartasCelu[1] = partes[12];
					CartasCelu[2] = partes[13];

					
					PesoCelu[0] = Integer.parseInt(partes[14]);
					PesoCelu[1] = Integer.parseInt(partes[15]);
					PesoCelu[2] = Integer.parseInt(partes[16]);
					
					PuntajeCelu[0] = Integer.parseInt(partes[17]);
					PuntajeCelu[1] = Integer.parseInt(partes[18]);
					PuntajeCelu[2] = Integer.parseInt(partes[19]);
					
					// The deal carries unadjusted weights, so piezas are applied here the same way
					// as on the dealing side.
					ReasignarPesosCartas();
					
					bTengoCartas = true;
					iCntSinCartas =  0;
				  	bRepartiendoCartas = false;
				  	bNoAceptoComando=false;
					// When it is not the local turn, the rival countdown starts.
					if(!bHabilitado)
						CrearCronometroCelu();
					
					icntProRec++;
			  }
			else
			if (partes[1].equals("JU") && CntJugCelu<=CntJugHum) //juega carta
			{
				// JU is taken only while the rival has not played more cards than the local
				// player. The card index must be 0 to 2 and not already used.
				int NroCarta = Integer.parseInt(partes[2]);
					if (bNoAceptoComando)
					{
						return 0; //multiples comandos y por lo tanto que pueden llegar 2 juego
					}
					// Without cards the play cannot be shown, so the deal is requested again.
					if (bTengoCartas==false)
					{
						PedirCartas();
						return 0;
					}
					if (NroCarta < 0 || NroCarta >= PesoCelu.length) return 0; //numero de carta fuera de rango
					if (PesoCelu[NroCarta]==-1) return 0; //la carta ya esta usada
	
					// A played card is applied only outside the local turn.
					if(!bHabilitado)
					{
						int CartaCelu = 0;
						ImageView ivactcarta=null;
							CartaCelu=NroCarta; //carta de celular
					
							// The rival's play count picks the played slot: 0, 1 or 2 go to slots
							// 1, 2 and 3.
							switch (CntJugCelu) {
							case 0:
								ivActivarCarta = (ImageView)findViewById(R.id.ImgJug1Celu);
								break;
							case 1:
								ivActivarCarta = (ImageView)findViewById(R.id.ImgJug2Celu);
								break;
							case 2:
								ivActivarCarta = (ImageView)findViewById(R.id.ImgJug3Celu);
								break;
							}
							
							ivActivarCarta.setImageResource(bCalidadGraficaNormal ? getResources().getIdentifier((CartasCelu[CartaCelu] + "_peque"), "drawable", getPackageName()) : getResources().getIdentifier(CartasCelu[CartaCelu], "drawable", getPackageName()));
							ivActivarCarta.setVisibility(View.VISIBLE);
							Sonido("mpop"); //sonido de carta celular
							
							ivActivarCarta.setContentDescription(ArmarEtiqueta(CartasCelu[CartaCelu])); 
							
							
							// The hand slot of the played card is hidden.
							switch (CartaCelu) { //desactivamos la carta del utilizada deel celular
							case 0:
								ivactcarta = (ImageView)findViewById(R.id.ImgC1Celu);
								break;
							case 1:
								ivactcarta = (ImageView)findViewById(R.id.ImgC2Celu);
								break;
							case 2:
								ivactcarta = (ImageView)findViewById(R.id.ImgC3Celu);
								break;
							}
							ivactcarta.setVisibility(View.INVISIBLE);
								
	
							// The round's weight is kept, the card is marked used with -1, and
							// AnalizarJugadaContrincante then scores rounds and passes the turn.
							PesoJugadaCelu[CntJugCelu] = PesoCelu[CartaCelu];
							PesoCelu[CartaCelu] = -1;
							CntJugCelu++;
							this.OcultarBurbujas();
							this.AnalizarJugadaContrincante();
							icntProRec++;
					}
					else
						return 0; // ya estamos jugando y sincronizando todo
			}
			else if(partes[0].equals("FDC"))
			{
				// Photo reply: partes[1] is a photo flag and partes[2] the rival id, which
				// replaces SuId. An all-digit id loads a remote photo, through TraerFoto when the
				// flag is 0 and TraerfotoPersonalizada otherwise; other ids pick a default face by
				// their last letter and the rival's gender.
				int iCarabasicaid;
				String sLetra = partes[2].isEmpty() ? "" : partes[2].substring(partes[2].length()-1);
				SuId=partes[2]; //le damos el ID que viene
				
				if (isInteger(partes[2]))
				{
					iFotoPersonalizada = Integer.parseInt(partes[1]);
					
					if (iFotoPersonalizada == 0)
							new TraerFoto((ImageView)findViewById(R.id.ivsucara)).execute(partes[2]);
					else
						new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivsucara)).execute(partes[2]);
				
					return 0;
				}
				
				if (this.SuGenero.equals("M"))
				{
					if (sLetra.equals("A"))
						 iCarabasicaid = R.drawable.chico_peque;
					else if (sLetra.equals("B"))
						iCarabasicaid = R.drawable.chico_peque2;
					else if (sLetra.equals("C"))
						 iCarabasicaid = R.drawable.chico_peque3;
					else if (sLetra.equals("D"))
						iCarabasicaid = R.drawable.chico_peque4;
					else if (sLetra.equals("E"))
						 iCarabasicaid = R.drawable.chico_peque5;
					else if (sLetra.equals("F"))
						iCarabasicaid = R.drawable.chico_peque6;
					else if (sLetra.equals("G"))
						 iCarabasicaid = R.drawable.chico_peque7;
					else if (sLetra.equals("H"))
						iCarabasicaid = R.drawable.chico_peque8;
					else if (sLetra.equals("I"))
						 iCarabasicaid = R.drawable.chico_peque9;
					else if (sLetra.equals("J"))
						iCarabasicaid = R.drawable.chico_peque10;
					else iCarabasicaid = R.drawable.chico_peque;
				}
				
				else
				{
					if (sLetra.equals("A")) 
						iCarabasicaid =  R.drawable.chica_peque;
					 else if (sLetra.equals("B"))
						iCarabasicaid =  R.drawable.chica_peque2;
					 else if (sLetra.equals("C"))
						iCarabasicaid =  R.drawable.chica_peque3;
					 else if (sLetra.equals("D"))
						iCarabasicaid =  R.drawable.chica_peque4;
					 else if (sLetra.equals("E"))
						iCarabasicaid =  R.drawable.chica_peque5;
					 else if (sLetra.equals("F"))
						iCarabasicaid =  R.drawable.chica_peque6;
					 else if (sLetra.equals("G"))
						iCarabasicaid =  R.drawable.chica_peque7;
					 else if (sLetra.equals("H"))
						iCarabasicaid =  R.drawable.chica_peque8;
					 else if (sLetra.equals("I"))
						iCarabasicaid =  R.drawable.chica_peque9;
					 else if (sLetra.equals("J"))
						iCarabasicaid =  R.drawable.chica_peque10;
					else iCarabasicaid = R.drawable.chica_peque;
				}
				
				ivSuCara.setImageResource(iCarabasicaid);
				ivSuCara.setVisibility(View.VISIBLE);
			}
			else if(partes[0].equals("IDC"))
			{
				// Same as FDC without the photo flag; an empty id makes substring throw, and the
				// catch below handles it.
				int iCarabasicaid;
				String sLetra = partes[1].substring(partes[1].length()-1);
				SuId=partes[1]; //le damos el ID que viene
				
				if (isInteger(partes[1]))
				{
						new TraerFoto((ImageView)findViewById(R.id.ivsucara)).execute(partes[1]);
					
					return 0;
				}
				
				if (this.SuGenero.equals("M"))
				{
					if (sLetra.equals("A"))
						 iCarabasicaid = R.drawable.chico_peque;
					else if (sLetra.equals("B"))
						iCarabasicaid = R.drawable.chico_peque2;
					else if (sLetra.equals("C"))
						 iCarabasicaid = R.drawable.chico_peque3;
					else if (sLetra.equals("D"))
						iCarabasicaid = R.drawable.chico_peque4;
					else if (sLetra.equals("E"))
						 iCarabasicaid = R.drawable.chico_peque5;
					else if (sLetra.equals("F"))
						iCarabasicaid = R.drawable.chico_peque6;
					else if (sLetra.equals("G"))
						 iCarabasicaid = R.drawable.chico_peque7;
					else if (sLetra.equals("H"))
						iCarabasicaid = R.drawable.chico_peque8;
					else if (sLetra.equals("I"))
						 iCarabasicaid = R.drawable.chico_peque9;
					else if (sLetra.equals("J"))
						iCarabasicaid = R.drawable.chico_peque10;
					else iCarabasicaid = R.drawable.chico_peque;
				}
				
				else
				{
					if (sLetra.equals("A")) 
						iCarabasicaid =  R.drawable.chica_peque;
					 else if (sLetra.equals("B"))
						iCarabasicaid =  R.drawable.chica_peque2;
					 else if (sLetra.equals("C"))
						iCarabasicaid =  R.drawable.chica_peque3;
					 else if (sLetra.equals("D"))
						iCarabasicaid =  R.drawable.chica_peque4;
					 else if (sLetra.equals("E"))
						iCarabasicaid =  R.drawable.chica_peque5;
					 else if (sLetra.equals("F"))
						iCarabasicaid =  R.drawable.chica_peque6;
					 else if (sLetra.equals("G"))
						iCarabasicaid =  R.drawable.chica_peque7;
					 else if (sLetra.equals("H"))
						iCarabasicaid =  R.drawable.chica_peque8;
					 else if (sLetra.equals("I"))
						iCarabasicaid =  R.drawable.chica_peque9;
					 else if (sLetra.equals("J"))
						iCarabasicaid =  R.drawable.chica_peque10;
					else iCarabasicaid = R.drawable.chica_peque;
				}
				
				ivSuCara.setImageResource(iCarabasicaid);
				ivSuCara.setVisibility(View.VISIBLE);
			}
			
			else
			if (partes[1].equals("CARTAS")) //se pide reeviar las cartas
			{
				// The rival asks for the deal; sComandoPrevio is cleared so that a following
				// repeat is not dropped.
				Reenviarcartas();
				this.sComandoPrevio = "";
			}
			else
				if (partes[1].equals("CHATOFF")) //chat deshabilitado
				{
					DeshabilitarChat(1);
					this.icntProRec++;
				}
				else
					if (partes[1].equals("CHATON")) //chat habilitado
					{
						HabilitarChat(1);
						this.icntProRec++;
					}
					else
					if (partes[1].equals("ULTIMO")) //envia el ultimo comando dado
					{
						// ULTIMO asks for the last closing command, and sComandoPrevio is cleared
						// for the same reason.
						EnviarUltimo();
						this.sComandoPrevio = "";
					}
					else
					if (partes[1].equals("PIDO")) //nos piden retransmision de comando
					{
						// Resends outgoing command n. A DEMORA at n is skipped: PIDO,5 with DEMORA
						// at index 5 sends index 6 as cnt=6. Requests outside the sent range are
						// ignored, but the fetch number still advances.
						int iNroPedido = Integer.parseInt(partes[2]);
						if (iNroPedido >= 0 && iNroPedido < sComandos.length && this.icntProEnv > iNroPedido)
						{
							if (sComandos[iNroPedido].equals("DEMORA"))
								new HttpEnviarpro(iNroPedido).execute("http://juego.example/uruguay/serverpro_uru.php?id=" + MiId + "&cnt=" + String.valueOf(iNroPedido + 1) + "&cmd=CC," + sComandos[iNroPedido + 1]);
							else
								new HttpEnviarpro(iNroPedido).execute("http://juego.example/uruguay/serverpro_uru.php?id=" + MiId + "&cnt=" + partes[2]  + "&cmd=CC," + sComandos[iNroPedido] );
							
						}
						this.icntProRec++;
					}
					else
					if (partes[1].equals("PAUSA")) //para cuando se fue el smartphone adversario
					{
						// The rival went away, so play waits 15 seconds for it.
						CrearCronometro();
						this.icntProRec++;
					}
					else
					if (partes[1].equals("CH")) //cantos totales
					{
						// Rival calls are ignored during the local turn.
						if (bHabilitado==true) return 0;
						
						// The rival folds, so the hand goes to the local player.
						if (partes[2].equals("ALMAZO"))
						{
								if (this.bTengoCartas==false)
								{
								return 0;
								}
								if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2
								this.BurbujaCelu("Me voy al mazo");
								this.Sonido("mevoyalmazo");
								this.OcultarBurbujaHumano();
								bYoRemateRonda=false;
								GaneYo(0);
			
						}
							
						else
							if (partes[2].equals("TRUCO"))
							{
								// Truco: the local player may accept, decline, raise to retruco or
								// fold.
								if (Trucojugado) return 0;
								if (bTengoCartas==false) 
								{
									PedirCartas();
									return 0;
								}
								if (bHabilitado) return 0;
								if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2
								this.OcultarBurbujas();
								this.BurbujaCelu("Truco");
								this.Sonido("truco");
								this.TrucoCantado = true;
								BtnRetruco.setEnabled(true);
								BtnAlMazo.setEnabled(true);
								BtnQuiero.setEnabled(true);
								BtnNoQuiero.setEnabled(true);
								this.bRetrucoHabHumano=true;
								BtnRetruco.setImageResource(R.drawable.btnretrucoimg);
								BtnRetruco.setContentDescription("Retruco");
								BtnRetruco.setTag("Retruco");
								// On the first round with no envido sung, envido stays open; with
								// a local flor, an unsung flor is sung automatically and the
								// handler returns.
								if (this.CntJugHum==0 && this.Envidocantado==false)
								{
									if (this.HayFlor("H")==false) BtnEnvido.setEnabled(true);
									if (this.HayFlor("H")==false) BtnRealEnvido.setEnabled(true);
									if (this.CntJugHum==0 && this.HayFlor("H") && this.FlorCantadaHumano==false) 
									{
										bHabilitado=true;
										BtnFlor.setEnabled(true);
										BtnFlor.performClick();
										this.icntProRec++;
										return 0;
									}
									else
									if (this.CntJugHum==0 && this.HayFlor("H")) 
									{ //tiene flor pero se la piden sin canto previo de envido
										BtnQuiero.setEnabled(false);
									}
								}
								// The cards stay locked until the truco is answered.
								C1.setClickable(false);
								C2.setClickable(false);
								C3.setClickable(false);
								bHabilitado=true;
								bFaltaEnvHabHumano=false;
								this.CrearCronometroHumano();
							}
							else
							if (partes[2].equals("ENVIDO"))
							{
								if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2
								if (bTengoCartas==false)
								{
									PedirCartas();
									return 0;
								}
								else
									if (bTengoCartas==true && this.CntJugHum>1 && this.CntJugCelu>1)
									{
										// An envido after both sides played two cards is out of
										// sync, so the last command is asked for instead.
										PedirUltimo();
										return 0;
									}
								if (Envidojugado) return 0;
								if (bCantEnvido) return 0;
								if (CntJugCelu>1) return 0; //doble canto
								if (CntJugCelu>0 && CntJugHum>0) return 0; //error de sincro. Doble mensaje
								bCantEnvido=true;
								this.DeshabilitarBotones();
								this.BurbujaCelu("Envido");
								this.OcultarBurbujaHumano();
								this.Sonido("envido");
								TrucoCantado=false;
								// A first envido puts 2 at stake and opens every envido answer;
								// when envido was already sung the stake becomes 4.
								if (Envidocantado==false )
								{
									if (this.HayFlor("H")==false) BtnEnvido.setEnabled(true);
									if (this.HayFlor("H")==false) BtnRealEnvido.setEnabled(true);
									if (this.HayFlor("H")==false) bFaltaEnvHabHumano=true;
									if (this.HayFlor("H")==false) BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
									if (this.HayFlor("H")==false) BtnRetruco.setContentDescription("falta envido");
									if (this.HayFlor("H")==false) BtnRetruco.setTag("Falta Envido");
									if (this.HayFlor("H")==false) BtnRetruco.setEnabled(true);
									Puntosenjuego=2; //si es la primera ronda y el canto es envido.
								}
								else
								{
									Puntosenjuego=4; //subio el envido dos veces
									BtnRealEnvido.setEnabled(true);
									bFaltaEnvHabHumano=true;
									if (this.HayFlor("H")==false) BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
									if (this.HayFlor("H")==false) BtnRetruco.setContentDescription("falta envido");
									if (this.HayFlor("H")==false) BtnRetruco.setTag("Falta Envido");
									if (this.HayFlor("H")==false) BtnRetruco.setEnabled(true);
								}
								// A local flor on the first round answers the envido; it is sung
								// automatically unless it already was.
								if (this.CntJugHum==0 && bJugamosConFlor && this.Puntosenjuego<=2 && this.HayFlor("H"))
								{
									
									 BtnFlor.setEnabled(true);
									if (FlorCantadaHumano==false)
									{
										bHabilitado=true;
										BtnFlor.performClick();
										this.icntProRec++;
										return 0;
									}
								}
								
								bHabilitado=true;
								this.Envidocantado=true;
								if (this.HayFlor("H")==false) BtnQuiero.setEnabled(true);
								// No quiero is allowed without flor, or after the first card.
								if (this.HayFlor("H")==false || CntJugHum>0) BtnNoQuiero.setEnabled(true);
								BtnAlMazo.setEnabled(true);
								C1.setClickable(false);
								C2.setClickable(false);
								C3.setClickable(false);
								this.flecha("H");
								this.CrearCronometroHumano();
								
							}
							else
								if (partes[2].equals("REALENVIDO"))
								{
									
									if (bTengoCartas==false)
									{
										PedirCartas();
										return 0;
									}
									if (Envidojugado) return 0;
									if (bCantRealEnvido) return 0;
									
									if (this.bTengoCartas==true && this.CntJugHum>1 && this.CntJugCelu>1)
									{
										PedirUltimo();
										return 0;
									}
										
									if (CntJugCelu>0 && CntJugHum>0) return 0; //error de sincro. Doble mensaje
									if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2	
									// Real envido: a first call puts 3 at stake; after earlier
									// envido calls it adds 3, with at least 5. Example: after
									// envido (2) it is 5, after envido envido (4) it is 7.
									bCantRealEnvido=true;
									this.BurbujaCelu("Real envido");
									this.Sonido("realenvido");
									this.OcultarBurbujaHumano();
									
									TrucoCantado=false;
									if (this.CntJugHum==0 && bJugamosConFlor && Envidocantado==false && HayFlor("H"))
									{
										
										 BtnFlor.setEnabled(true);
										if (FlorCantadaHumano==false)
										{
											bHabilitado=true;
											BtnFlor.performClick();
											this.icntProRec++;
											return 0;
										}
									}
									
									
									if (Envidocantado==false)
									{
										if (this.HayFlor("H")==false) BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
										if (this.HayFlor("H")==false) BtnRetruco.setContentDescription("falta envido");
										if (this.HayFlor("H")==false) BtnRetruco.setTag("Falta Envido");
										if (this.HayFlor("H")==false) bFaltaEnvHabHumano=true;
										if (this.HayFlor("H")==false) BtnRetruco.setEnabled(true);
										Puntosenjuego=3; //si es la primera ronda y el canto es real envido.
									}
									else
									{
										Puntosenjuego+=3; //subio el envido una vez y luego un real envido.
										if (Puntosenjuego<5) Puntosenjuego=5;
										if (this.HayFlor("H")==false) bFaltaEnvHabHumano=true;
										if (this.HayFlor("H")==false) BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
										if (this.HayFlor("H")==false) BtnRetruco.setContentDescription("falta envido");
										if (this.HayFlor("H")==false)BtnRetruco.setTag("Falta Envido");
										if (this.HayFlor("H")==false) BtnRetruco.setEnabled(true);
									}
									this.Envidocantado=true;
									if (this.HayFlor("H")==false) BtnQuiero.setEnabled(true);
									if (this.HayFlor("H")==false || CntJugHum>0) BtnNoQuiero.setEnabled(true);
									BtnAlMazo.setEnabled(true);
									C1.setClickable(false);
									C2.setClickable(false);
									C3.setClickable(false);
									this.flecha("H");
									this.bHabilitado=true;
									this.CrearCronometroHumano();
								}
							else
								if (partes[2].equals("FALTAENVIDO"))
								{
										if (bTengoCartas==false)
										{
											PedirCartas();
											return 0;
										}
										if (Envidojugado) return 0;
										if (bCantFaltaEnvido) return 0;
										
										if (this.bTengoCartas==true && this.CntJugHum>1 && this.CntJugCelu>1)
										{
											PedirUltimo();
											return 0;
										}
										if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2
										if (CntJugCelu>0 && CntJugHum>0) return 0; //error de sincro. Doble mensaje
										// Falta envido adds 40 to the running stake, so envido
										// then falta envido gives 42, and the payout tables read
										// the earlier calls from the part above 40.
										bCantFaltaEnvido=true;
										this.BurbujaCelu("Falta envido");
										this.Sonido("faltaenvido");
										this.OcultarBurbujaHumano();
										
										if (this.CntJugHum==0 && bJugamosConFlor && Envidocantado==false && HayFlor("H"))
										{
											 BtnFlor.setEnabled(true);
											if (FlorCantadaHumano==false)
											{
												bHabilitado=true;
												BtnFlor.performClick();
												this.icntProRec++;
												return 0;
											}
										}
										if (HayFlor("H")==false) BtnQuiero.setEnabled(true);
										if (this.HayFlor("H")==false || CntJugHum>0) BtnNoQuiero.setEnabled(true);
										
										BtnAlMazo.setEnabled(true);
										this.Envidocantado=true;
										flecha("H");
										bHabilitado=true;
										Puntosenjuego=Puntosenjuego+40;
										CrearCronometroHumano();
								}
							
							else
								if (partes[2].equals("QUIERORETRUCO"))
								{
									// The rival raises to retruco; RetrucoCantadoCelu makes the
									// next BtnRetruco press call vale 4.
									if (Retrucojugado) return 0;
									this.BurbujaCelu("Quiero retruco");
									this.Sonido("retruco");
									this.OcultarBurbujaHumano();
									RetrucoCantado=true;
									RetrucoCantadoCelu=true;
									BtnRetruco.setImageResource(R.drawable.btnvale4img);
									BtnRetruco.setContentDescription("Vale 4");
									BtnQuiero.setEnabled(true);
									BtnNoQuiero.setEnabled(true);
									BtnAlMazo.setEnabled(true);
									BtnRetruco.setEnabled(true);
									this.bHabilitado=true;
									this.bFaltaEnvHabHumano=false;
									this.Trucojugado=true;
									C1.setClickable(false);
									C2.setClickable(false);
									C3.setClickable(false);
									this.CrearCronometroHumano();
									
								}
								else
									if (partes[2].equals("VALE4"))
									{
										// Vale 4 from the rival: only quiero, no quiero or folding
										// remain.
										if (Vale4Jugado) return 0;
										this.BurbujaCelu("Vale 4");
										this.Sonido("vale4");
										this.OcultarBurbujaHumano();
										Retrucojugado=true;
										BtnQuiero.setEnabled(true);
										BtnNoQuiero.setEnabled(true);
										BtnAlMazo.setEnabled(true);
										this.bHabilitado=true;
										C1.setClickable(false);
										C2.setClickable(false);
										C3.setClickable(false);
										this.CrearCronometroHumano();
									}
									
							
									else
										if (partes[2].equals("QUIERO"))
										{
											// Honoured only while a local call waits for an
											// answer. The first unsettled call in this order is
											// accepted: truco, retruco, envido, vale 4, contraflor
											// (6 points), con flor envido (5) and contraflor al
											// resto.
											if (bEsperandoQuieroNQ==false) return 0;
											bEsperandoQuieroNQ=false;
											this.BurbujaCelu("Quiero");
											this.Sonido("quiero");
											this.OcultarBurbujaHumano();
											if (TrucoCantado==true && Trucojugado==false)
											{
												Trucojugado=true;
												AnalizarJugada();
											}
											else
											if (RetrucoCantado==true && Retrucojugado==false)
											{
												Retrucojugado=true;
												AnalizarJugada();
											}
											else
											if (Envidocantado==true && Envidojugado==false)
											{
												Jugarenvido();
											}
											else
											if (Retrucojugado==true)
											{
												Vale4Jugado=true;
												AnalizarJugada();
											}
											else
											if (bContraFlorCantada)
											{
												JugarContraFlor(6);
											}
											else
											if (bConflorEnvidoCantada)
											{
												JugarContraFlor(5);
											}
											else
											if (bContraFlorAlRestoCantada)
											{
												JugarContraFlorAlResto();
											}
										}
										else
											if (partes[2].equals("NOQUIERO"))
											{
												// The rival declines: a truco or retruco gives the
												// hand to the local player, a declined envido pays
												// by the stake table, and a declined contraflor pays
												// 4.
												if (bEsperandoQuieroNQ==false) return 0;
												bEsperandoQuieroNQ=false;
												this.BurbujaCelu("No quiero");
												this.Sonido("noquiero");
												this.OcultarBurbujaHumano();
												if (TrucoCantado==true && Trucojugado==false)
												{
													bYoRemateRonda=false;
													GaneYo(0);
												}
												else
												if (RetrucoCantado && Retrucojugado==false)
												{
													bYoRemateRonda=false;
													GaneYo(0);
												
												}
												else if (RetrucoCantado && Retrucojugado==true)
												{
													bYoRemateRonda=false;
													GaneYo(0);
												}	
												else if (Envidocantado==true && Envidojugado==false)
												{
													
													// Same stake table as a local decline in onClick: 5
													// pays 3, 4 pays 2, 7 pays 4, listed stakes above 40
													// pay their own amount, other stakes above 40 pay 2
													// and the rest 1.
													if (Puntosenjuego==5) this.SumarPuntos("H",3);
													else if (Puntosenjuego==4) this.SumarPuntos("H",2);
													else if (Puntosenjuego==7) this.SumarPuntos("H",4);
													else if (Puntosenjuego==43) this.SumarPuntos("H",3);
													else if (Puntosenjuego==44) this.SumarPuntos("H",4);
													else if (Puntosenjuego==45) this.SumarPuntos("H",5);
													else if (Puntosenjuego==47) this.SumarPuntos("H",7);
													else
														if (Puntosenjuego>40) this.SumarPuntos("H", 2); //falta envido
														else this.SumarPuntos("H", 1);
													Envidojugado=true;
													AnalizarJugada();
													if (this.bHabilitado) this.CrearCronometroHumano();
												}
												else if (this.bContraFlorCantada || this.bConflorEnvidoCantada)
												{
													bContraFlorCantada=false;
													bConflorEnvidoCantada=false;
													bContraFlorJugada=true;
													bConFlorEnvidoJugada=true;
													this.SumarPuntos("H", 4);
													Envidojugado=true;
													AnalizarJugada();
												}
												else if (this.bContraFlorAlRestoCantada)
												{
													bContraFlorAlRestoCantada=false;
													bContraFlorJugada=true;
													bConFlorEnvidoJugada=true;
													this.SumarPuntos("H", 4);
													Envidojugado=true;
													AnalizarJugada();
												}
												
											}
											else
												if (partes[2].equals("FLOR"))
												{
													// Flor from the rival closes the envido phase and
													// stops truco for now.
													if (bTengoCartas==false)
													{
													PedirCartas();
													return 0;
													}
													if (CntJugCelu>0 && CntJugHum>0) return 0; //error de sincro. Doble mensaje
													if (FlorCantadaCelu) return 0;
													this.BurbujaCelu("Flor");
													this.Sonido("flor");
													this.OcultarBurbujaHumano();
													Envidocantado=true;
													Envidojugado=true;
													TrucoCantado=false;
													// A flor that follows a rival envido-type call in
													// this hand is not processed further.
													if (bCantEnvido || bCantRealEnvido || bCantFaltaEnvido) return 0;
													bCantEnvido=true;
													bCantRealEnvido=true;
													bCantFaltaEnvido=true;
													// When the local player cannot answer with flor,
													// play continues unless the rival is within 3 of the
													// target. After 1.3 s the flor is recorded, and near
													// the target it is shown and scores 3.
													if  (!this.HayFlor("H") || CntJugHum>0 ) //el humano no puede responder con flor
													{
														if (PorotosCelu<PuntosTotalPartido-3) AnalizarJugada();
														else
															if (PorotosCelu>=PuntosTotalPartido-3) PararTimer();
														new Handler().postDelayed(new Runnable() {
															
															public void run() {
																FlorCantadaCelu=true;
																Puntosenjuego=0;
																if (PorotosCelu>=PuntosTotalPartido-3  && HayFlor("C"))
																{
																	MostrarFlorCelular();
																	SumarPuntos("C",3);
																}
															}
														}, 1300);
													}
													else
													{
														// Both have flor and the local player is mano with
														// flor sung: the buttons turn into con flor envido,
														// me achico and contraflor al resto.
														if (FlorCantadaHumano && QuienEsMano.equals("H"))
														{
															FlorCantadaCelu=true;
															bHabilitado=true;
															BtnFlor.setImageResource(R.drawable.btnflorenvidoimg);
															BtnFlor.setContentDescription("flor envido");
															BtnFlor.setTag("Flor Envido");
															BtnFlor.setEnabled(true);
															BtnRealEnvido.setImageResource(R.drawable.btnmeachicoimg);
															BtnRealEnvido.setContentDescription("me achico");
															BtnRealEnvido.setTag("Me achico");
															BtnRealEnvido.setEnabled(true);
															BtnNoQuiero.setEnabled(false);
															bContraflorAlrestoHabilitada=true;
															BtnRetruco.setEnabled(true);
															BtnRetruco.setImageResource(R.drawable.btnalrestoimg);
															BtnRetruco.setContentDescription("al resto");
															C1.setClickable(false);
															C2.setClickable(false);
															C3.setClickable(false);
															CrearCronometroHumano();
														}
														else
														{
															FlorCantadaCelu=true;
															bHabilitado=true;
															// Otherwise an unsung local flor is sung
															// automatically in reply.
															if (FlorCantadaHumano==false) //el humano todavia no canto su flor
															{
																 BtnFlor.setEnabled(true);
																 BtnFlor.performClick();
															}
														}
													}
													
												}
												else
													if (partes[2].equals("CONTRAFLOR"))
													{
														{
															// Contraflor: answered with quiero, no quiero or
															// folding; a quiero plays JugarContraFlor(6).
															this.bHabilitado=true;
															this.BurbujaCelu("Contraflor");
															this.Sonido("contraflor");
															this.OcultarBurbujaHumano();
															BtnQuiero.setEnabled(true);
															BtnNoQuiero.setEnabled(true);
															BtnAlMazo.setEnabled(true);
															bContraFlorCantada=true;
															FlorCantadaCelu=true;
															C1.setClickable(false);
															C2.setClickable(false);
															C3.setClickable(false);
															this.CrearCronometroHumano();
														}
													}
													else
														if (partes[2].equals("FLORENVIDO"))
														{
															{
																// Con flor envido from the rival; a quiero plays
																// JugarContraFlor(5).
																this.bHabilitado=true;
																this.BurbujaCelu("Flor envido");
																this.Sonido("florenvido");
																this.OcultarBurbujaHumano();
																BtnQuiero.setEnabled(true);
																BtnNoQuiero.setEnabled(true);
																BtnAlMazo.setEnabled(true);
																bConflorEnvidoCantada=true;
																FlorCantadaCelu=true;
																C1.setClickable(false);
																C2.setClickable(false);
																C3.setClickable(false);
																this.CrearCronometroHumano();
															}
														}
													
	 
														else if (partes[2].equals("OLOR"))
														{
															// Me achico: the rival backs down, the local flor
															// stands and play continues.
															this.BurbujaCelu(Html.fromHtml("Me achico").toString());
															this.Sonido("conflorachico");
															this.OcultarBurbujaHumano();
															this.Envidojugado=true;
															this.FlorCantadaHumano=true;
															this.FlorCantadaCelu=false;
															
															this.bContraflorAlrestoHabilitada=false;
															this.bContraFlorJugada=false;
															this.bConFlorEnvidoJugada=false;
															AnalizarJugada();
															
														}
		
														else if (partes[2].equals("ALRESTO"))
														{
															{
																// Contraflor al resto: a quiero plays
																// JugarContraFlorAlResto, worth what the winner
																// lacks to the target.
																bHabilitado=true;
																this.FlorCantadaCelu=true;
																this.BurbujaCelu(Html.fromHtml("Contraflor al resto").toString());
																this.Sonido("contrafloralresto");
																this.OcultarBurbujaHumano();
																BtnQuiero.setEnabled(true);
																BtnNoQuiero.setEnabled(true);
																BtnAlMazo.setEnabled(true);
																this.bContraFlorAlRestoCantada=true;
																C1.setClickable(false);
																C2.setClickable(false);
																C3.setClickable(false);
																this.CrearCronometroHumano();
															}
														}
												// Counts every processed CH command; early returns
												// above skip this increment unless they raised the
												// count themselves.
												this.icntProRec++; //agrego uno al contador de recibido
				}
	}//TRY
	catch	(Exception e) 
	{
		// Bad numbers or short messages end up here; without cards the deal is asked for again.
		if (bTengoCartas==false) PedirCartas();
		
	}
	return 0;
	}

	/**
	 * Sends one numbered command and remembers its index, so an "OK" reply can be marked in
	 * iComandosResp.
	 */
	private class HttpEnviarpro extends AsyncTask<String, Void, String> 
	{
		int Cont;
		  
		private HttpEnviarpro(int cont) {
		        	Cont = cont;
		}
		
		
	        @Override
	        protected String doInBackground(String... urls) {

	           // params comes from the execute() call: params[0] is the url.
	                try {
	                    return downloadUrl(urls[0]);
	                } catch (IOException e) {
	                    return "ERROR";
	                }
	           
	        }

	        @Override
	        protected void onPostExecute(String result) {
	           super.onPostExecute(result);
	           if (result==null || result.isEmpty()) result="";
	           result = result.trim();
	          
	          if (result.equals("OK")) iComandosResp[Cont] = 1; //comando ingresado sin problemas.	
	          
	        }
	   }
	
	/**
	 * Loads the rival's remote profile picture by id in the background and shows it round, sized
	 * by AltoSuCara.
	 */
	private class TraerFoto extends AsyncTask<String, Void, Bitmap>
	  {
	        ImageView iv;
	       
	        public TraerFoto(ImageView iv) {
	                this.iv = iv;
	                
	        }
	        
	      
	        @Override
	        protected Bitmap doInBackground(String... urls) {

	        	return ImageHelper.getRoundedCornerBitmap(MainActivity.getResizedBitmap(MainActivity.getFacebookProfilePicture(urls[0]),AltoSuCara,AltoSuCara),AltoSuCara/2);
	        	
	        }

	        @Override
	        protected void onPostExecute(Bitmap result) {
	                super.onPostExecute(result);
	                iv.setImageBitmap(result);
	                iv.setVisibility(View.VISIBLE);
	      
	        }
	}

	/**
	 * Resends the deal when the rival has not played yet and a hand is held: the deal goes
	 * straight to the command endpoint, then a sung flor and the last bet go through
	 * EnviarComando. Otherwise, outside the local turn, it asks for the last command.
	 */
	private void Reenviarcartas() {
	    if (CntJugCelu == 0 && bTengoCartas)
	    {
	        String comando = ""; //comando a reenviar
	        // A previous bet is recovered only after a card or a pending call; a trailing filler
	        // is skipped for the command before it.
	        if (CntJugHum > 0 || bEsperandoQuieroNQ) //Hubo apuesta
	            if (iCntComando > 0) //Lo pido al comando anterior
	                if (sComandos[iCntComando-1].equals("NADA")  || sComandos[iCntComando-1].equals("CHATON") || sComandos[iCntComando-1].equals("CHATOFF")) //En caso de no ser apuesta, vuelvo al anterior
	                    comando = sComandos[iCntComando-2];
	                else
	                    comando = sComandos[iCntComando-1];

	        // Uses the current weights and scores, which by now include the pieza changes from
	        // ReasignarPesosCartas.
	        String sCartas = "CA," + CartasCelu[0] + "," + CartasCelu[1] + "," + CartasCelu[2] + ","
	            + PesoCelu[0] + "," + PesoCelu[1] + "," + PesoCelu[2] + ","
	            + PuntajeCelu[0] + "," + PuntajeCelu[1] + "," + PuntajeCelu[2] + ","
	            + CartasHumano[0] + "," + CartasHumano[1] + "," + CartasHumano[2] + ","
	            + PesoHumano[0] + "," + PesoHumano[1] + "," + PesoHumano[2] + ","
	            + PuntajeHumano[0] + "," + PuntajeHumano[1] + "," + PuntajeHumano[2] + ","
	            + sCartaMuestra + "," + PesoCartaMuestra;
	        //Cartas
	        new EjecutarComandoHttp().execute("http://servidor-truco.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC," + sCartas);//Envio comando directamente

	        //Flor o contraflor
	        if (FlorCantadaHumano)
	            if (HayFlor("H"))
	               EnviarComando("CH,FLOR");
	        //Ultimo comando, cargado arriba
	        if (!comando.equals(""))
	            EnviarComando(comando);
	    }
	    else if (!bHabilitado)
	        PedirUltimo();
	}

	/**
	 * Asks the rival to resend the deal; its CARTAS handler calls Reenviarcartas.
	 */
	private void PedirCartas() {
	   new EjecutarComandoHttp().execute("http://servidor-truco.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,CARTAS");//Envio comando directamente
	}


	/**
	 * Pays a falta envido: the leader's distance to 20 while under 20, otherwise to 40. Example:
	 * rival 25 and local 12 gives 15; tied scores use the local score. The stake is cleared
	 * afterwards.
	 */
	private void SumarPuntosFalta(String Quien)
	{
	    if (PorotosCelu > PorotosHumano)
	        if (PorotosCelu < 20)
	            SumarPuntos(Quien, 20-PorotosCelu); //Cuenta atrás, resto la diferencia a 20
	        else
	            SumarPuntos(Quien, 40-PorotosCelu); //Cuenta atrás, resto la diferencia a 40
	    else
	        if (PorotosHumano < 20)
	            SumarPuntos(Quien, 20-PorotosHumano); //Cuenta atrás, resto la diferencia a 20
	        else
	            SumarPuntos(Quien, 40-PorotosHumano); //Cuenta atrás, resto la diferencia a 40

	    Puntosenjuego=0;
	}

	/**
	 * Flor value for "C" or "H". With no piezas it is the three scores plus 20, with one pieza the
	 * plain sum, and with two or more the highest score plus the others, each pieza among them
	 * less 20.
	 */
	private int SumarPuntosFlor(String Quien) 
	{	    
		int PPuntosFlor=0;
	    int iCntPiezas;
	    int[] iPuntos = new int[3];
	    
		if(Quien.equals("C"))
			iCntPiezas = iCntPiezasCelu;
	    else
			iCntPiezas = iCntPiezasHumano;

	    if(Quien.equals("H"))
	    {
	    	iPuntos [0] = PuntajeHumano[0];
	    	iPuntos [1] = PuntajeHumano[1];
	    	iPuntos [2] = PuntajeHumano[2];
	    }
	    else
	    {
	    	iPuntos [0] = PuntajeCelu[0];
	    	iPuntos [1] = PuntajeCelu[1];
	    	iPuntos [2] = PuntajeCelu[2];
	    }

	    if (iCntPiezas <= 1) //No hay piezas, establezco los puntos de manos
	    {
	    	// Example: 7, 6 and 5 without piezas give 38; one pieza of 30 with 5 and 4 gives 39.
	    	PPuntosFlor = iPuntos[0] + iPuntos[1] + iPuntos[2];
	        if (iCntPiezas == 0) PPuntosFlor += 20; //Bono por flor
	    }
	    else
	        if (iCntPiezas >= 2) //Hay flor o 2 piezas, establezco el punto mayor + bonos menores
	        {
	        	// Example with two piezas: 30, 29 and 4 give 30 + 9 + 4 = 43.
	        	int puntoMayor=0;
	        	int posicionMayor=0;
	            for (int i=0;i<=2;i++)
	            	if (iPuntos[i] > puntoMayor)
	                {
	            		puntoMayor = iPuntos[i];
	                	posicionMayor = i;
	                }

	            for(int i=0;i<=2;i++)
	                if (i!=posicionMayor) 
	                	if (iPuntos[i] >=27) //Flor
	                		puntoMayor += iPuntos[i]-20; //Por ser flor es 20 mas puntos segun mano
	                	else
	                		puntoMayor += iPuntos[i];

	            PPuntosFlor=puntoMayor;
	        }
	   return PPuntosFlor;
	}
	/**
	 * Settles an accepted envido with timed bubbles: the mano states their tantos at 1.5 s, the
	 * answer and the points follow at 3 to 3.5 s, and AnalizarJugada resumes play at 4.5 s.
	 */
	private void Jugarenvido(){
				final Handler handler = new Handler();

		        //Tope de juego= Puntos a jugar.. No dejar mas puntos que se le faltan al que menos le falta
				int iPuntosNecesariosCelu = (PuntosTotalPartido - PorotosCelu);
				int iPuntosNecesariosHumano = (PuntosTotalPartido - PorotosHumano);
		        if (Puntosenjuego > iPuntosNecesariosCelu) Puntosenjuego = iPuntosNecesariosCelu;
		        if (Puntosenjuego > iPuntosNecesariosHumano) Puntosenjuego = iPuntosNecesariosHumano;

				int TantosHumano= SumarTantos("H");
				int TantosCelu= SumarTantos("C");
				// Marked settled at once; both countdowns stop while the bubbles play.
				Envidojugado= true;
				// al inicio borro los cronometros
				BorrarCronometroHumano();
				BorrarCronometroCelu();

					// indicar que tantos tengo
					if (QuienEsMano.equals("C") )
					{
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int iTantos = SumarTantos("C");
								BurbujaCelu("Tengo " + String.valueOf(iTantos));
								Sonido("tengo"+String.valueOf(iTantos));
							}
							}, 1500);
						

					}
					else{
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int iTantos = SumarTantos("H");
								BurbujaHumano("Tengo..."+String.valueOf(iTantos));
								SonidoH("tengo"+String.valueOf(iTantos));
								}
							}, 1500);
						
					}

					    // The rival wins with more tantos, or on a tie when it is mano; a tie with
					    // the local player as mano goes to the local player. bMostrarTantos makes
					    // the hand's scoring reveal the rival's cards.
					    if (TantosCelu > TantosHumano || (TantosHumano == TantosCelu && QuienEsMano.equals("C")))
					    {
							if (QuienEsMano.equals("C") )
						    {
								bMostrarTantos = true;
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											BurbujaHumano("Son buenas...");
											SonidoH("sonbuenas");
										}
										}, 3000);
									
						    }
							else
							{
								bMostrarTantos = true;
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											int iTantos = SumarTantos("C");
											BurbujaCelu(String.valueOf(iTantos) + " Son mejores...");
											Sonido(String.valueOf(iTantos) + "mejores");
											OcultarBurbujaHumano();
										}
										}, 3000);
									
							}
							
							// The delayed runnables read Puntosenjuego when they run 3 s later; 40
							// or more pays through SumarPuntosFalta.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
						           if(Puntosenjuego>=40)
						        		SumarPuntosFalta("C");
						           else
						        	   SumarPuntos("C",Puntosenjuego);
								}
								}, 3000);
								bMostrarTantos = true;
							
					}
					else
					{
						if (QuienEsMano.equals("H") )
						{
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									BurbujaCelu("Son buenas...");
									Sonido("sonbuenas");
									OcultarBurbujaHumano();
								}
							}, 3500);

						}
						else{
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									int iTantos = SumarTantos("H");
									BurbujaHumano(String.valueOf(iTantos) + " Son mejores...");
									SonidoH(String.valueOf(iTantos) + "mejores");
								}
							}, 3500);
							
						}
						
					    handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(Puntosenjuego>=40)
									SumarPuntosFalta("H");
								else
									SumarPuntos("H",Puntosenjuego);
							}
							}, 3000);
					    
					}

		// Indico con la flecha a quien le toca jugar
		        int iCntJugCelu = CntJugCelu;
		        // The arrow points at whoever plays next: the side behind in cards, otherwise the
		        // mano.
		        int iCntJugHumano = CntJugHum;
		        if (iCntJugCelu > iCntJugHumano)
		            flecha("H");
		        else
		            if (iCntJugHumano > iCntJugCelu)
		                flecha("C");
		            else
		                if (QuienEsMano.equals("C"))
		                    flecha("C");
		                else
		     	            if (QuienEsMano.equals("H"))
		     	            flecha("H");

		        //Sigo con la jugada
		        handler.postDelayed(new Runnable() {
					@Override
					public void run() {
			            AnalizarJugada(); //Decidir la jugada
					}
					}, 4500);
		        
}
			
			 /**
			  * Settles an accepted contraflor (Points 6) or con flor envido (5) with timed
			  * bubbles, using SumarPuntosFlor. A tie goes to the mano, since the rival needs an
			  * equal or higher value as mano but a strictly higher one otherwise.
			  */
			 private void JugarContraFlor(int Points)
			     {
			       bHabilitado = false;
			       bContraFlorJugada = true;
			       bConFlorEnvidoJugada = true;
					final Handler handler = new Handler();

			       //Sumar los puntos de la flor
			        int PuntosFlorCelu = SumarPuntosFlor("C");
			        int PuntosFlorHumano = SumarPuntosFlor("H");
					
			        if (QuienEsMano.equals("C"))
			        {
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
				            	int iPuntosFlor = SumarPuntosFlor("C");
				                BurbujaCelu("Tengo " + String.valueOf(iPuntosFlor));
				                Sonido("tengo"+String.valueOf(iPuntosFlor));
							}
							}, 2200);
			        	
			        }
			        else
			        {
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
				            	int iPuntosFlor = SumarPuntosFlor("H");
				                BurbujaHumano("Tengo " + String.valueOf(iPuntosFlor));
				                SonidoH("tengo"+String.valueOf(iPuntosFlor));
								}
							}, 2200);
			        	
			        }

			        if (PuntosFlorCelu >= PuntosFlorHumano && QuienEsMano.equals("C"))
			        {
			        	FlorCantadaCelu = true;
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
			                BurbujaHumano("Son buenas...");
			                SonidoH("sonbuenas");
			                SumarPuntos("C", Points);
							}
							}, 3500);
			                								
			        }
			        else
			            if (PuntosFlorCelu > PuntosFlorHumano && QuienEsMano.equals("H"))
			            {
			                FlorCantadaCelu = true;
			                handler.postDelayed(new Runnable() {
								@Override
								public void run() {
					                int iPuntosFlor = SumarPuntosFlor("C");
					                BurbujaCelu(String.valueOf(iPuntosFlor) +" son mejores");
					                Sonido(String.valueOf(iPuntosFlor) + "mejores");
				                    OcultarBurbujaHumano();
				                    SumarPuntos("C",Points);
								}
								}, 3500);
							
			            }
			            else
			                if (QuienEsMano.equals("H"))
			                {
			                    FlorCantadaCelu = true;
			                    FlorCantadaHumano = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
					                    BurbujaCelu("Son buenas...");
					                    Sonido("sonbuenas");
					                    OcultarBurbujaHumano();
					                    SumarPuntos("H", Points);
									}
									}, 3500);
								
			                }
			                else
			                {
			                    FlorCantadaCelu = true;
			                    FlorCantadaHumano = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
					                	int iPuntosFlor2 = SumarPuntosFlor("H");
					                	BurbujaHumano(String.valueOf(iPuntosFlor2) +" son mejores");
					                	SonidoH(String.valueOf(iPuntosFlor2) +"mejores");
					                	SumarPuntos("H", Points);
										}
									}, 3500);
								
			                }
			        
			        // Play resumes at 4 s, after the 3.5 s result.
			        handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							AnalizarJugada();
						}
					}, 4000);
					
			    }

		     /**
		      * Like JugarContraFlor, but the winner gets what it still needs to reach
		      * PuntosTotalPartido, computed when the runnable runs at 3.9 s.
		      */
		     private void JugarContraFlorAlResto()
		     {
		        	bHabilitado = false;
			        bContraFlorJugada = true;
			        bConFlorEnvidoJugada = true;
						final Handler handler = new Handler();

			       //Sumar los puntos de la flor
			        int PuntosFlorCelu = SumarPuntosFlor("C");
			        int PuntosFlorHumano = SumarPuntosFlor("H");
					
			        if (QuienEsMano.equals("C"))
			        {
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
				            	int iPuntosFlor = SumarPuntosFlor("C");
				                BurbujaCelu("Tengo " + String.valueOf(iPuntosFlor));
				                Sonido( "tengo"+String.valueOf(iPuntosFlor));
							}
							}, 2800);
			        	
			        }
			        else
			        {
				        	handler.postDelayed(new Runnable() {
								@Override
								public void run() {
					        		int iPuntosFlor = SumarPuntosFlor("H");
					        		BurbujaHumano("Tengo " + String.valueOf(iPuntosFlor));
					        		SonidoH("tengo"+String.valueOf(iPuntosFlor));
				        		}
								}, 2800);
						
			        }

			        if (PuntosFlorCelu >= PuntosFlorHumano && QuienEsMano.equals("C"))
			        {
			        	FlorCantadaCelu = true;
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
				                BurbujaHumano("Son buenas...");
				                SonidoH("sonbuenas");
				                SumarPuntos("C", PuntosTotalPartido - PorotosCelu);
							}
							}, 3900);
							
			        }
			        else
			            if (PuntosFlorCelu > PuntosFlorHumano && QuienEsMano.equals("H"))
			            {
			            	FlorCantadaCelu = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
						                int iPuntosFlor = SumarPuntosFlor("C");
						                BurbujaCelu(String.valueOf(iPuntosFlor) +" son mejores");
						                Sonido(String.valueOf(iPuntosFlor) + "mejores");
						                OcultarBurbujaHumano();
						                SumarPuntos("C",PuntosTotalPartido - PorotosCelu);
									}
									}, 3900);
			            	

			            }
			            else
			                if (QuienEsMano.equals("H"))
			                {
			                    FlorCantadaCelu = true;
			                    FlorCantadaHumano = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
					                    BurbujaCelu("Son buenas...");
					                    Sonido("sonbuenas");
					                    OcultarBurbujaHumano();
					                    SumarPuntos("H", PuntosTotalPartido - PorotosHumano);
									}
									}, 3900);
								
			                }
			                else
			                {
			                    FlorCantadaCelu = true;
			                    FlorCantadaHumano = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
					                	int iPuntosFlor = SumarPuntosFlor("H");
					                	BurbujaHumano(String.valueOf(iPuntosFlor) +" son mejores");
					                	SonidoH(String.valueOf(iPuntosFlor) +"mejores");
					                    SumarPuntos("H", PuntosTotalPartido - PorotosHumano);
									}
									}, 3900);
								
			                }
			        handler.postDelayed(new Runnable() {
						@Override
						public void run() {
				            AnalizarJugada();
						}
					}, 4000);
					

         }
	    
//--------------------TANTOS---------------
	private int SumarTantos (String Quien) 
	{
	    // Envido tantos for "H" or "C". Two cards of one suit without piezas score their sum plus
	    // 20; otherwise the best single score counts, and a pieza (27 or more) adds the best
	    // non-pieza score. For "C" it also records DuplaGanadora.
	    final int PESO_FLOR = 20;
	    int PTantos=0;
	    int PesoDuplaCelu=-1;
	    int PuntosOtrasCartas=0;
	    char[] Comparacion=new char[3];

	    if(Quien.equals("H"))
	    {
	    	//Analizo las cartas del Humano
	        Comparacion[0] = CartasHumano[0].charAt(0); //Obtengo el primer caracter del string
	        Comparacion[1] = CartasHumano[1].charAt(0);
	        Comparacion[2] = CartasHumano[2].charAt(0);
	        // Example: a 7 and a 5 of the same suit with no piezas give 7 + 5 + 20 = 32.
	        if (Comparacion[0] == Comparacion[1] && iCntPiezasHumano == 0)
	        {
	            PTantos = PuntajeHumano[0] + PuntajeHumano[1] + PESO_FLOR;
	        }
	        else if (Comparacion[0] == Comparacion[2] && iCntPiezasHumano == 0)
	            {
	                PTantos = PuntajeHumano[0] + PuntajeHumano[2] + PESO_FLOR;
	            }
	            else if (Comparacion[1] == Comparacion[2] && iCntPiezasHumano == 0)
	                 {
	                    PTantos = PuntajeHumano[1] + PuntajeHumano[2] + PESO_FLOR;
	                }
	                else
	                {
	                    //Uno de los numeros es distinto, busco el mayor
	                    for (int i=0;i<=2;i++)
	                    {
	                        if (PuntajeHumano[i] > PTantos)
	                        {
	                        	PTantos = PuntajeHumano[i];
	                        	PuntosOtrasCartas = 1;
	                        }
	                    }
	                }
	    }
	        else 
	        {
	            //Analizo las cartas del Celu
	            Comparacion[0] = CartasCelu[0].charAt(0);
	            Comparacion[1] = CartasCelu[1].charAt(0);
	            Comparacion[2] = CartasCelu[2].charAt(0);
	            if (Comparacion[0] == Comparacion[1] && iCntPiezasCelu == 0)
	            {
	                PTantos = PuntajeCelu[0] + PuntajeCelu[1] + PESO_FLOR;
	                DuplaGanadora = 1;
	    
	            }
	            else if (Comparacion[0] == Comparacion[2] && iCntPiezasCelu == 0)
	                {
	                    PTantos = PuntajeCelu[0] + PuntajeCelu[2] + PESO_FLOR;
	                    DuplaGanadora = 3;
	                }
	                else if (Comparacion[1] == Comparacion[2] && iCntPiezasCelu == 0)
	                     {
	                        PTantos = PuntajeCelu[1] + PuntajeCelu[2] + PESO_FLOR;
	                        DuplaGanadora = 2;
	                    }
	                    else
	                    {
	                        //Uno de los numeros es distinto, busco el mayor
	                        for (int i=0;i<=2;i++)
	                            if (PuntajeCelu[i] > PTantos)
	                            {
	                                PTantos = PuntajeCelu[i];
	                                PesoDuplaCelu = i;
	                                PuntosOtrasCartas = 1;
	                            }
	                    }
	        }
	    //Si sumo tantos, le agrego la mayor carta que no es flor en caso que exista
	    if (PuntosOtrasCartas != 0 && PTantos >= PESO_FLOR+7) //+7 para indicar flor
	    {
	        // Example: a pieza of 30 with a 7 and a 4 of other suits gives 30 + 7 = 37.
	        int PuntosAdicionales = 0;
	        if(Quien.equals("H"))
	        {
	            for (int i=0;i<=2;i++)
	                if (PuntajeHumano[i] > PuntosAdicionales && PuntajeHumano[i] < PESO_FLOR+7)
	                    PuntosAdicionales = PuntajeHumano[i];
	           
	        }
	        else
	        {
	            for (int i=0;i<=2;i++)
	                if (PuntajeCelu[i] > PuntosAdicionales && PuntajeCelu[i] < PESO_FLOR+7)
	                {
	                    PuntosAdicionales = PuntajeCelu[i];
	                    //Marco la ganadora de la dupla, en caso de tener flor...
	                    switch (PesoDuplaCelu) {
					// PesoDuplaCelu is the pieza's index and i the added card's; the pair code
					// follows from both, so pieza 0 with card 2 gives 3.
					case 0:
						  switch (i) {
							case 1:
								DuplaGanadora = 1;
								break;
							case 2:
								DuplaGanadora = 3;
								break;
							}
						  break;
					case 1:
							switch (i) {
							case 0:
								DuplaGanadora = 1;
								break;
							case 2:
								DuplaGanadora = 2;
								break;
							}
						 break;
					case 2:
							switch (i) {
							case 0:
								DuplaGanadora = 3;
								break;
							case 1:
								DuplaGanadora = 2;
								break;
							}
							break;
					}
	               
	                }
	        }
	        PTantos += PuntosAdicionales;
	    }
	    // Totals above 37 lose 20.
	    if (PTantos > PESO_FLOR + 17) //TIENE FLOR
	        PTantos -= 20;    
	 
	    return PTantos;
	}

//--------------------TANTOS---------------

private void DeshabilitarBotones() 
	     {
	         // Disables all eight action buttons and locks input; the card views stay clickable,
	         // but onClick ignores them while bHabilitado is false.
	         BtnTruco.setEnabled(false);
	     	 BtnEnvido.setEnabled(false);
	    	 BtnRealEnvido.setEnabled(false);
	         BtnFlor.setEnabled(false);
	         BtnQuiero.setEnabled(false);
	         BtnNoQuiero.setEnabled(false);
	         BtnRetruco.setEnabled(false);
	         BtnAlMazo.setEnabled(false);
	         //Deshabilito otras jugadas
	         bHabilitado = false;
		 }


	//Sonidos
	private void Sonido(String scomando)
	{
		// Voice sounds take a prefix chosen by the genders, in order: the default, then a female
		// rival, then both male. Effect names such as mpop or aplausos get no prefix. A missing
		// resource (id 0) plays nothing and any failure is ignored.
		int identificador;
		String sSufijo = "miguel_"; //Sufijo por default
		if (SuGenero.equals("F")) sSufijo = "isabel_";
		if (SuGenero.equals("M") && MiGenero.equals("M")) sSufijo="enrique_";//enrique_jgano
		if (scomando.equals("mezclarrepartir") || scomando.equals("mpop") || scomando.equals("celu_risa") || scomando.equals("turn") || scomando.equals("aplausos")|| scomando.equals("mensaje")) sSufijo ="";//sonidos sin oponente
		try {
			if (bSonidoActivado){ //Juego con sonido
				identificador = getResources().getIdentifier(sSufijo + scomando, "raw", getPackageName());
				if (identificador != 0)
				{
				// Each sound gets its own MediaPlayer, released when playback ends.
				final  MediaPlayer mpu   = MediaPlayer.create(this, identificador); //sonido+La carta
				mpu.start();
				mpu.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				    public void onCompletion(MediaPlayer mp) {
				        //Libero la memoria al terminar
				    	mp.reset();
				    	mp.release();
				    }
				});
				}
			}
		}
		catch (Exception e) {
		}
	}


    private void flecha(String jugador) {
        ImageView flechacontrario = (ImageView) findViewById(R.id.imgFC);
        ImageView flechahumano = (ImageView) findViewById(R.id.imgFH);


        // "C" shows the opponent's arrow. Any other value shows the human's.
        if (jugador.equals("C")) {
            flechacontrario.setVisibility(View.VISIBLE);
            flechahumano.setVisibility(View.INVISIBLE);
        } else {
            flechahumano.setVisibility(View.VISIBLE);
            flechacontrario.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a card label from a code of a suit letter plus a rank of one or two digits, e.g.
     * "e10" gives "10 de Espadas" and "b1" gives "1 de Bastos". Codes must have length 2 or 3.
     */
    private String ArmarEtiqueta(String codigo) {
        String p, v, t = null;
        // p is the suit letter and v the rank; an unknown suit letter leaves t null, so the label
        // reads "v de null".
        p = codigo.substring(0, 1);
        if (codigo.length() == 3) {
            v = codigo.substring(1, 3);
        } else {
            v = codigo.substring(1, 2);
        }
        if (p.equals("b")) {
            t = "Bastos";
        }
        if (p.equals("c")) {
            t = "Copas";
        }
        if (p.equals("e")) {
            t = "Espadas";
        }
        if (p.equals("o")) {
            t = "Oros";
        }
        t = v + " de " + t;
        return t;
    }

    /**
     * Fills 40 cards: ranks 1-7 then 10-12, each in suit order c, o, b, e, so a card's index is
     * (rank-1)*4+suit for ranks 1-7 and 28+(rank-10)*4+suit for 10-12. mazo, PuntajeCartas and
     * PesoCartas need at least 40 slots.
     */
    private void LlenarMazo() {
        Integer idx = 0;
        for (Integer i = 1; i <= 7; i++) {
            mazo[idx] = "c" + i.toString();
            // PuntajeCartas holds the envido value, which is the rank for 1-7 and 0 for 10-12.
            PuntajeCartas[idx] = i;
            // Weights for the plain suits: 3 is 10, 2 is 9, 1 is 8, 7 is 4, 6 is 3, 5 is 2 and 4
            // is 1; the special cards get 11 to 14.
            if (i == 3) {
                PesoCartas[idx] = 10;
            }
            if (i == 2) {
                PesoCartas[idx] = 9;
            }
            if (i == 1) {
                PesoCartas[idx] = 8;
            }
            if (i == 7) {
                PesoCartas[idx] = 4;
            }
            if (i == 6) {
                PesoCartas[idx] = 3;
            }
            if (i == 5) {
                PesoCartas[idx] = 2;
            }
            if (i == 4) {
                PesoCartas[idx] = 1;
            }
            idx += 1;
            // Oros follows the same table, except that its 7 weighs 11.
            mazo[idx] = "o" + i.toString();
            PuntajeCartas[idx] = i;
            if (i == 7) {
                PesoCartas[idx] = 4;
            }
            // This must follow the generic 7 check so that the 7 of oros ends at 11 and not 4.
            if (mazo[idx].equals("o7")) {
                PesoCartas[idx] = 11;
            }
            if (i == 3) {
                PesoCartas[idx] = 10;
            }
            if (i == 2) {
                PesoCartas[idx] = 9;
            }
            if (i == 1) {
                PesoCartas[idx] = 8;
            }
            if (i == 6) {
                PesoCartas[idx] = 3;
            }
            if (i == 5) {
                PesoCartas[idx] = 2;
            }
            if (i == 4) {
                PesoCartas[idx] = 1;
            }
            idx += 1;
            mazo[idx] = "b" + i.toString();
            PuntajeCartas[idx] = i;
            if (i == 2) {
                PesoCartas[idx] = 9;
            }
            if (i == 1) {
                PesoCartas[idx] = 8;
            }
            if (i == 3) {
                PesoCartas[idx] = 10;
            }
            if (i == 7) {
                PesoCartas[idx] = 4;
            }
            if (i == 6) {
                PesoCartas[idx] = 3;
            }
            if (i == 5) {
                PesoCartas[idx] = 2;
            }
            if (i == 4) {
                PesoCartas[idx] = 1;
            }
            // This must follow the generic 1 check. The 1 of bastos weighs 13, just under the 1 of
            // espadas at 14.
            if (mazo[idx].equals("b1")) {
                PesoCartas[idx] = 13;
            }
            idx += 1;
            mazo[idx] = "e" + i.toString();
            PuntajeCartas[idx] = i;
            if (i == 2) {
                PesoCartas[idx] = 9;
            }
            if (i == 1) {
                PesoCartas[idx] = 8;
            }
            if (i == 3) {
                PesoCartas[idx] = 10;
            }
            if (i == 6) {
                PesoCartas[idx] = 3;
            }
            if (i == 5) {
                PesoCartas[idx] = 2;
            }
            if (i == 4) {
                PesoCartas[idx] = 1;
            }
            if (mazo[idx].equals("e1")) {
                PesoCartas[idx] = 14;
            }
            // The 7 of espadas gets no generic weight of 4, only this 12.
            if (mazo[idx].equals("e7")) {
                PesoCartas[idx] = 12;
            }
            idx += 1;

        }// FIN LOOP
        for (Integer j = 10; j <= 12; j++) {

            mazo[idx] = "c" + j.toString();
            // Figures score 0 for envido. They weigh 7, 6 and 5 for 12, 11 and 10, above 7-4 of
            // the plain suits and below 1-3.
            PuntajeCartas[idx] = 0;
            if (j == 12) {
                PesoCartas[idx] = 7;
            }
            if (j == 11) {
                PesoCartas[idx] = 6;
            }
            if (j == 10) {
                PesoCartas[idx] = 5;
            }

            idx += 1;
            mazo[idx] = "o" + j.toString();
            PuntajeCartas[idx] = 0;
            if (j == 12) {
                PesoCartas[idx] = 7;
            }
            if (j == 11) {
                PesoCartas[idx] = 6;
            }
            if (j == 10) {
                PesoCartas[idx] = 5;
            }

            idx += 1;
            mazo[idx] = "b" + j.toString();
            PuntajeCartas[idx] = 0;
            if (j == 12) {
                PesoCartas[idx] = 7;
            }
            if (j == 11) {
                PesoCartas[idx] = 6;
            }
            if (j == 10) {
                PesoCartas[idx] = 5;
            }

            idx += 1;
            mazo[idx] = "e" + j.toString();
            PuntajeCartas[idx] = 0;
            if (j == 12) {
                PesoCartas[idx] = 7;
            }
            if (j == 11) {
                PesoCartas[idx] = 6;
            }
            if (j == 10) {
                PesoCartas[idx] = 5;
            }
            idx += 1;

        }
    }

    /**
     * Handles every tap during the local turn. A card view plays that card, and each button sings,
     * answers or folds, then hands the turn to the rival or settles the bet.
     */
    @Override
    public void onClick(View v) {
        int jugada = -1;
        int idImg1 = C1.getId();
        int idImg2 = C2.getId();
        int idImg3 = C3.getId();

        int id = v.getId();
        if (bHabilitado) {
            // Any accepted click resets sComandoPrevio and iCtnOcio. While bHabilitado is false,
            // every click is ignored.
            sComandoPrevio = "";
            iCtnOcio = 0;
            if (id == idImg1) {
                jugada = 0;
            } else if (id == idImg2) {
                jugada = 1;
            } else if (id == idImg3) {
                jugada = 2;
            }

            // A card may only be played when the human has played no more cards than the opponent,
            // so a human lead is refused until the opponent answers.
            if (CntJugHum > CntJugCelu) {
                jugada = -1;
            }

            // With equal counts past the first round, the human waits if their last card weighed
            // less than the opponent's, since the opponent won that round and leads the next one.
            if (CntJugHum == CntJugCelu && CntJugCelu > 1 && PesoJugadaHumano[CntJugCelu - 1] < PesoJugadaCelu[CntJugCelu - 1]) {
                jugada = -1;
            }

            // When the opponent is mano, the human cannot open the first round.
            if (QuienEsMano.equals("C") && CntJugCelu == 0) {
                jugada = -1;
            }

            // CntJugHum picks both the played slot and the round index for the weight; ResImg
            // holds the drawable of the tapped card.
            if (jugada > -1) {
                if (CntJugHum == 0) {
                    final ImageView img = (ImageView) findViewById(R.id.ImgJug1Humano);
                    img.setImageResource(ResImg[jugada]);
                    img.setVisibility(View.VISIBLE);
                    PesoJugadaHumano[0] = PesoHumano[jugada];

                } else if (CntJugHum == 1) {
                    final ImageView img = (ImageView) findViewById(R.id.ImgJug2Humano);
                    img.setImageResource(ResImg[jugada]);
                    img.setVisibility(View.VISIBLE);
                    PesoJugadaHumano[1] = PesoHumano[jugada];
                } else if (CntJugHum == 2) {
                    final ImageView img = (ImageView) findViewById(R.id.ImgJug3Humano);
                    img.setImageResource(ResImg[jugada]);
                    img.setVisibility(View.VISIBLE);
                    PesoJugadaHumano[2] = PesoHumano[jugada];
                }
                Sonido("mpop");
                v.setVisibility(View.INVISIBLE);
                // The tapped view is hidden and the count grows before AnalizarJugada compares
                // rounds.
                CntJugHum++;
                // Input is locked and the buttons disabled before the move is sent and analysed,
                // so a second tap cannot play again in the same turn.
                bHabilitado = false;
                OcultarBurbujas();
                DeshabilitarBotones();
                Enviarcmdpro("JU," + String.valueOf(jugada));
                AnalizarJugada();
                // The weight is cleared only after AnalizarJugada runs, so that call still sees
                // the played card's value. Afterwards -1 marks the slot as used.
                PesoHumano[jugada] = -1;
            } else {
                if (id == BtnAlMazo.getId()) {
                    BurbujaHumano("Me voy al Mazo");
                    DeshabilitarBotones();
                    // The pending flag is set before the command is sent and the hand is handed to
                    // the opponent.
                    bAlMazoPendiente = true;
                    Enviarcmdpro("CH,ALMAZO");
                    SonidoH("mevoyalmazo");
                    // Folding gives the hand to the rival at once.
                    GanoContrincante(0);
                } else if (id == BtnTruco.getId()) {
                    OcultarBurbujas();
                    BurbujaHumano("Truco");
                    SonidoH("truco");
                    DeshabilitarBotones();
                    Enviarcmdpro("CH,TRUCO");
                    TrucoCantado = true;
                    // Truco waits for an answer: the local countdown stops and the rival's starts.
                    bEsperandoQuieroNQ = true;
                    BorrarCronometroHumano();
                    CrearCronometroCelu();
                } else if (id == BtnEnvido.getId()) {
                    BurbujaHumano("Envido");
                    SonidoH("envido");
                    DeshabilitarBotones();
                    Enviarcmdpro("CH,ENVIDO");
                    TrucoCantado = false;
                    bEsperandoQuieroNQ = true;
                    // Envido stacks on an earlier call (envido then envido gives 4) but starts a
                    // new bet at 2 otherwise. The NoQuiero payouts rely on these exact totals.
                    if (Envidocantado) {
                        Puntosenjuego += 2;
                    } else {
                        Puntosenjuego = 2;
                    }
                    Envidocantado = true;
                    BorrarCronometroHumano();
                    CrearCronometroCelu();
                } else if (id == BtnRealEnvido.getId()) {
                    DeshabilitarBotones();
                    // This button means real envido when its tag says so or the opponent has not
                    // sung flor. Otherwise it is the reply "me achico" to the opponent's flor, and
                    // the human keeps the turn with only truco, al mazo and the cards enabled.
                    if (BtnRealEnvido.getTag().equals("Real Envido") || !FlorCantadaCelu) {
                        BurbujaHumano("Real envido");
                        SonidoH("realenvido");
                        Enviarcmdpro("CH,REALENVIDO");
                        TrucoCantado = false;
                        bEsperandoQuieroNQ = true;
                        // Real envido adds 3 on top of an earlier call (envido then real envido
                        // gives 5) or starts at 3. Changing these steps breaks the totals matched
                        // under NoQuiero.
                        if (Envidocantado) {
                            Puntosenjuego += 3;
                        } else {
                            Puntosenjuego = 3;
                        }

                        Envidocantado = true;
                        BorrarCronometroHumano();
                        CrearCronometroCelu();
                    } else {
                        BurbujaHumano(Html.fromHtml("Me achico").toString());
                        SonidoH("conflorachico");
                        // Locally the rival's flor stands and the local one is dropped; the
                        // rival's OLOR handler mirrors this on its side.
                        Enviarcmdpro("CH,OLOR");
                        FlorCantadaCelu = true;
                        FlorCantadaHumano = false;
                        bContraflorAlrestoHabilitada = false;
                        CrearCronometroHumano();
                        bHabilitado = true;
                        BtnTruco.setEnabled(true);
                        BtnAlMazo.setEnabled(true);
                        C1.setClickable(true);
                        C2.setClickable(true);
                        C3.setClickable(true);
                    }

                } else if (id == BtnFlor.getId()) {
                    DeshabilitarBotones();
                    TrucoCantado = false;
                    // This button sings flor when its tag says so or HayFlor("C") is false.
                    // Otherwise it answers the opponent's flor with con flor envido.
                    if (BtnFlor.getTag().equals("Flor") || !HayFlor("C")) {
                        BurbujaHumano("Flor");
                        SonidoH("flor");
                        Enviarcmdpro("CH,FLOR");
                        FlorCantadaHumano = true;
                        Envidocantado = true;
                        Envidojugado = true;
                        // A flor is not an envido bet, so the stacked envido total is cleared.
                        // Envidocantado and Envidojugado are set so envido cannot be called
                        // afterwards.
                        Puntosenjuego = 0;
                        // When no reply to the flor is expected, it is settled after 2 s. Within 3
                        // points of PuntosTotalPartido, a human flor scores its 3 directly, and
                        // otherwise play resumes through AnalizarJugada.
                        if (!HayFlor("C") || CntJugCelu > 0) {
                            // The Handler is created on the click thread, so the delayed runnable
                            // runs on the UI thread and may touch views.
                            final Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    OcultarBurbujaHumano();
                                    Envidojugado = true;
                                    if (PorotosHumano >= PuntosTotalPartido - 3 && HayFlor("H")) {
                                        MostrarFlorH();
                                        SumarPuntos("H", 3);
                                    } else {
                                        AnalizarJugada();
                                    }
                                }
                            };
                            handler.postDelayed(r, 2000);
                        } else {
                            // A reply to the flor is pending, so only the human's timer is stopped
                            // here.
                            BorrarCronometroHumano();
                        }
                    } else {
                        BurbujaHumano("Con Flor Envido");
                        SonidoH("florenvido");
                        Enviarcmdpro("CH,FLORENVIDO");
                        bContraflorAlrestoHabilitada = false;
                        bConFlorEnvidoJugada = true;
                        bConflorEnvidoCantada = true;
                        bEsperandoQuieroNQ = true;
                        Envidojugado = true;
                        BorrarCronometroHumano();
                        CrearCronometroCelu();
                    }
                } else if (id == BtnQuiero.getId()) {
                    // Accepts a pending call; the checks run in this order: truco, retruco,
                    // envido, vale 4, contraflor (6), con flor envido (5) and contraflor al resto.
                    DeshabilitarBotones();
                    BurbujaHumano("Quiero");
                    SonidoH("quiero");
                    Enviarcmdpro("CH,QUIERO");
                    if (TrucoCantado && !Trucojugado) {
                        Trucojugado = true;
                    }
                    if (TrucoCantado && !Trucojugado) {
                        Trucojugado = true;
                        AnalizarJugada();
                    } else if (RetrucoCantado && !Retrucojugado) {
                        Retrucojugado = true;
                        AnalizarJugada();
                    } else {
                        if (Envidocantado && !Envidojugado) {
                            Envidojugado = true;
                            Jugarenvido();
                        } else {
                            if (Retrucojugado && !Vale4Jugado) {
                                Vale4Jugado = true;
                                AnalizarJugada();
                            } else if (bContraFlorCantada && !bContraFlorJugada) {
                                Envidojugado = true;
                                JugarContraFlor(6);
                            } else if (bConflorEnvidoCantada && !bConFlorEnvidoJugada) {
                                Envidojugado = true;
                                JugarContraFlor(5);
                            } else if (bContraFlorAlRestoCantada && !bContraFlorJugada) {
                                Envidojugado = true;
                                JugarContraFlorAlResto();
                            } else {
                                // Nothing accepted is pending. If input is already locked, the
                                // turn and the timer pass to the opponent.
                                if (bHabilitado == false) {
                                    BorrarCronometroHumano();
                                    CrearCronometroCelu();
                                }
                            }
                        }
                    }
                } else if (id == BtnNoQuiero.getId()) {
                    DeshabilitarBotones();
                    BurbujaHumano("No quiero");
                    SonidoH("noquiero");
                    // This is flagged before the command is sent, like al mazo.
                    bNoQuieroPendiente = true;
                    Enviarcmdpro("CH,NOQUIERO");
                    // Declining a truco gives the hand to the rival.
                    if (TrucoCantado && !Trucojugado) {
                        GanoContrincante(0);
                    } else {
                        if (Envidocantado && !Envidojugado) {
                            // A declined envido pays the opponent what was accepted before the
                            // last call: 5 (envido plus real envido) pays 3, 4 (envido envido)
                            // pays 2, 7 (envido envido real envido) pays 4, and a lone call pays
                            // 1.
                            if (Puntosenjuego == 5) {
                                SumarPuntos("C", 3);
                            } else if (Puntosenjuego == 4) {
                                SumarPuntos("C", 2);
                            } else if (Puntosenjuego == 7) {
                                SumarPuntos("C", 4);
                            } else if (Puntosenjuego == 43) {
                                SumarPuntos("C", 3);
                            } else if (Puntosenjuego == 44) {
                                SumarPuntos("C", 4);
                            } else if (Puntosenjuego == 45) {
                                SumarPuntos("C", 5);
                            } else if (Puntosenjuego == 47) {
                                SumarPuntos("C", 7);
                            } else if (Puntosenjuego > 40) {
                                SumarPuntos("C", 2);
                            } else {
                                SumarPuntos("C", 1);
                            }
                            Envidojugado = true;
                            AnalizarJugada();
                        } else {
                            // Declining a retruco or a vale 4 also gives the hand to the rival.
                            if (RetrucoCantado && !Retrucojugado) {
                                GanoContrincante(0);
                            } else {
                                if (Retrucojugado) {
                                    GanoContrincante(0);
                                } else {
                                    // A declined contraflor, con flor envido or contraflor al
                                    // resto each pays the opponent 4, and marks the envido phase
                                    // as played.
                                    if (bContraFlorCantada) {
                                        bContraFlorCantada = false;
                                        bContraFlorJugada = true;
                                        SumarPuntos("C", 4);
                                        Envidojugado = true;
                                        FlorCantadaHumano = false;
                                        AnalizarJugada();
                                    } else if (bConflorEnvidoCantada) {
                                        bConflorEnvidoCantada = false;
                                        bConFlorEnvidoJugada = true;
                                        SumarPuntos("C", 4);
                                        Envidojugado = true;
                                        FlorCantadaHumano = false;
                                        AnalizarJugada();
                                    } else if (bContraFlorAlRestoCantada) {
                                        bContraFlorAlRestoCantada = false;
                                        bContraFlorJugada = true;
                                        bConFlorEnvidoJugada = true;
                                        SumarPuntos("C", 4);
                                        Envidojugado = true;
                                        FlorCantadaHumano = false;
                                        AnalizarJugada();
                                    }
                                }
                            }
                        }
                    }
                } else if (id == BtnRetruco.getId()) {
                    DeshabilitarBotones();
                    // The retruco button serves four calls, checked in this order: falta envido,
                    // then vale 4 after the opponent's retruco, then contraflor al resto, and
                    // quiero retruco otherwise. Reordering changes which call a press makes.
                    if (bFaltaEnvHabHumano) {
                        BurbujaHumano(Html.fromHtml("&#161Falta envido!").toString());
                        SonidoH("faltaenvido");
                        Enviarcmdpro("CH,FALTAENVIDO");
                        bEsperandoQuieroNQ = true;
                        // This adds to the running total instead of replacing it, so the earlier
                        // calls stay recoverable as Puntosenjuego minus 40.
                        Puntosenjuego += 40;
                        Envidocantado = true;
                        BorrarCronometroHumano();
                        CrearCronometroCelu();
                    } else {
                        if (RetrucoCantadoCelu) {
                            BurbujaHumano("Vale 4");
                            SonidoH("vale4");
                            Enviarcmdpro("CH,VALE4");
                            bEsperandoQuieroNQ = true;
                            Retrucojugado = true;
                            RetrucoCantado = true;
                            BorrarCronometroHumano();
                            CrearCronometroCelu();
                        } else if (HayFlor("H") && bContraflorAlrestoHabilitada) {
                            BurbujaHumano("Contraflor al resto");
                            bContraFlorAlRestoCantada = true;
                            Enviarcmdpro("CH,ALRESTO");
                            SonidoH("contrafloralresto");
                            bContraflorAlrestoHabilitada = false;
                            bEsperandoQuieroNQ = true;
                            BorrarCronometroHumano();
                            CrearCronometroCelu();
                        } else {
                            BurbujaHumano("Quiero retruco");
                            SonidoH("retruco");
                            Enviarcmdpro("CH,QUIERORETRUCO");
                            bEsperandoQuieroNQ = true;
                            RetrucoCantado = true;
                            Trucojugado = true;
                            BorrarCronometroHumano();
                            CrearCronometroCelu();
                        }
                    }

                }
            }
        }
    }

    /**
     * Tells whether the three cards of "H" (human) or, for any other value, "C" make flor. Three
     * cards of the same suit always do. Otherwise it counts piezas: two or more make flor, and one
     * pieza makes flor only when the other two cards share a suit that is not palomuestra.
     */
    private boolean HayFlor(String Quien)
    {
        //True = hay Flor
        //Quien es H, C
        char[] Palos = new char[3];
        boolean bHayFlor = false;
        if (Quien.equals("H"))
        {
            Palos[0] = CartasHumano[0].charAt(0);
            Palos[1] = CartasHumano[1].charAt(0);
            Palos[2] = CartasHumano[2].charAt(0);
        }
        else
        {
            Palos[0] = CartasCelu[0].charAt(0);
            Palos[1] = CartasCelu[1].charAt(0);
            Palos[2] = CartasCelu[2].charAt(0);
        }
        if (Palos[0] == Palos[1] && Palos[1] == Palos[2])
        {
            bHayFlor = true;
        }
        else // Hay flor con 2 piezas, o con 1 pieza y otras dos cartas del mismo palo
        {
            //Contamos la cantidad de piezas que tiene ese jugador en tantos.

            if (Quien.equals("H")){
                // The count runs only while the counter is 0, so a nonzero value from an earlier
                // call is reused as is. A hand with no piezas is recounted on every call and stays
                // 0.
                if (iCntPiezasHumano == 0)
                {
                    // A card counts as a pieza when its PuntajeHumano value is 27 or more.
                    if (PuntajeHumano[0] >= 27)
                        iCntPiezasHumano++;
                    if (PuntajeHumano[1] >= 27)
                        iCntPiezasHumano++;
                    if (PuntajeHumano[2] >= 27)
                        iCntPiezasHumano++;
                }
            }
            else // Quien == C
            {
                if (iCntPiezasCelu == 0)
                {
                    if (PuntajeCelu[0] >= 27)
                        iCntPiezasCelu++;
                    if (PuntajeCelu[1] >= 27)
                        iCntPiezasCelu++;
                    if (PuntajeCelu[2] >= 27)
                        iCntPiezasCelu++;
                }
            }

            if (Quien.equals("H"))
            {
                if (iCntPiezasHumano >= 2)
                    bHayFlor = true;
                else if (iCntPiezasHumano == 1)
                {
                    // With one pieza, any two cards of the same suit other than palomuestra
                    // complete the flor. For example, suits 'e','e','o' with palomuestra 'o' make
                    // flor, but 'o','o','e' do not.
                    if ((Palos[0] == Palos[1] && Palos[0] != palomuestra) ||
                            (Palos[1] == Palos[2] && Palos[1] != palomuestra) ||
                            (Palos[0] == Palos[2] && Palos[0] != palomuestra))
                        bHayFlor = true;
                }
            }
            else
            {
                if (iCntPiezasCelu >= 2)
                    bHayFlor = true;
                else if (iCntPiezasCelu == 1)
                {
                    if ((Palos[0] == Palos[1] && Palos[0] != palomuestra) ||
                            (Palos[1] == Palos[2] && Palos[1] != palomuestra) ||
                            (Palos[0] == Palos[2] && Palos[0] != palomuestra))
                        bHayFlor = true;
                }
            }
        }
        return bHayFlor;
    } // private boolean HayFlor(String Quien)

    /**
     * Sonido de voces para un usuario masculino u otro usuario del sexo femenino.
     * @param Accion Nombre del sonido a pronunciar, que va despues del prefijo de la voz.
     */
    private void SonidoH(final String Accion)
    {
        // The raw resource name is the voice prefix plus Accion, e.g. "isabel_" + "temuestroflor".
        final String Genero;
        if (MiGenero.equals("F"))
            Genero = "isabel_";
        else
            Genero = "miguel_";

        // Any failure while playing a sound is swallowed, so a missing or broken sound never
        // interrupts the game.
        try
        {
            if (bSonidoActivado)
            {
                int resId = getResources().getIdentifier(Genero + Accion, "raw", getPackageName());
                // getIdentifier returns 0 when no raw resource has that name, and then nothing
                // plays.
                if (resId != 0)
                {
                    final MediaPlayer mp = MediaPlayer.create(this,resId);
                    mp.start();
                    // Each sound gets its own MediaPlayer, which frees itself when playback ends.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.reset();
                            player.release();
                        }
                    });
                }
            }
        }
        catch (Exception ex){}
    }

    /**
     * Long toast, centered on screen.
     */
    private void Mensaje(String mensaje)
    {
        Toast toast1 = Toast.makeText(this,
                mensaje,
                Toast.LENGTH_LONG);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.show();
    }

    /**
     * Short toast, centered on screen.
     */
    private void MensajeCorto(String mensaje)
    {
        Toast toast1 = Toast.makeText(this,
                mensaje,
                Toast.LENGTH_SHORT);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.show();
    }

    /**
     * Pone la burbuja con el texto pasto como parametro en el lado del contrincatne.
     */
    private int BurbujaCelu(String texto)
    {
        ImageView ivBurbuja;
        TextView tvBurbuja;

        ivBurbuja = (ImageView)findViewById(R.id.ivCantoCelu);
        tvBurbuja = (TextView)findViewById(R.id.tvCantoCelu);

        tvBurbuja.setText(texto);

        ivBurbuja.setVisibility(View.VISIBLE);
        tvBurbuja.setVisibility(View.VISIBLE);

        return 0;
    }

    /**
     * Local counterpart of BurbujaCelu; it also stamps the time that ChequearBurbuja reads.
     */
    private int BurbujaHumano(String texto)
    {
        ImageView ivBurbuja;
        TextView tvBurbuja;

        ivBurbuja = (ImageView)findViewById(R.id.ivCantoHumano);
        tvBurbuja = (TextView)findViewById(R.id.tvCantoHumano);

        tvBurbuja.setText(texto);

        ivBurbuja.setVisibility(View.VISIBLE);
        tvBurbuja.setVisibility(View.VISIBLE);

        // Tomamos el tiempo para usarlo en el evento agregado.
        iniTimeBurbuja = System.currentTimeMillis();

        return 0;
    }

    /**
     * Suma al contrincante los puntos de la mano ganada, actualiza el marcador
     * y prepara la mano siguiente.
     * @param Resultado Si es 1 se muestra el mensaje de mano ganada
     */
    private void GanoContrincante(int Resultado)
    {
        int PuntosJuego, ASumar;
        // 4 is kept only when an unsung flor is shown below; every other path replaces it with
        // PuntosJuego.
        ASumar = 4;

        // Both locks stay set until the delayed next deal clears them.
        bNoAceptoComando = true;
        bBloqueoRecibir = true;

        if (Resultado == 1)
            MensajeCorto("Mano ganada por " + SuNombre);

        if (bMostrarTantos)
            MostrarCartasCelular();

        bMostrarTantos = false;
        // The phone's flor is revealed first, before any flor points are added.
        if (FlorCantadaCelu && HayFlor("C")) {
            MostrarFlorCelular();
        }

        // A flor that was sung scores 3 for its owner, or 3 for the other side if it was false.
        // After a contraflor or flor envido, no separate 3 points are added here.
        if (FlorCantadaHumano && !bContraFlorJugada && !bConFlorEnvidoJugada)
        {
            if (HayFlor("H"))
                SumarPuntos("H", 3, "(Por la flor)");
            else
            {
                MensajeCorto(SuNombre + " dice: " +
                        Html.fromHtml("&#161No ten&#237as Flor, 3 puntos para mi!").toString());
                SumarPuntos("C", 3, "(Por tu falsa flor)");
            }
        } // if FlorHumano

        if (FlorCantadaCelu && !bContraFlorJugada && !bConFlorEnvidoJugada)
        {
            if (HayFlor("C"))
            {
                SumarPuntos("C", 3, "(Por la flor)");
            }
            else
            {
                Mensaje(SuNombre + ", " +
                        Html.fromHtml("&#161No ten&#237as Flor, 3 puntos para mi!").toString());
                SumarPuntos("H", 3, "(Por la falsa flor)");
            }
        } //if FlorCelular

        //Puntaje
        if (!Trucojugado)
            PuntosJuego = 1;
        else
        {
            // Hand value from the highest accepted bet: none 1, truco 2, retruco 3, vale 4 4.
            if (Vale4Jugado)
                PuntosJuego = 4;
            else if (Retrucojugado)
                PuntosJuego = 3;
            else if (Trucojugado)
                PuntosJuego = 2;
            else
                PuntosJuego = 0;
        }

        // The hand is worth one more point when it ends at the phone's first card with the human
        // as mano and nothing sung, or when envido was sung but neither truco nor envido was
        // accepted before the human played.
        if ((!Envidocantado && CntJugCelu == 0 && QuienEsMano.equals("H") && !TrucoCantado) ||
                (Envidocantado && CntJugHum == 0 && !Trucojugado && !Envidojugado))
            PuntosJuego++;

        // An envido that was sung but not accepted adds points set by Puntosenjuego. For example,
        // Puntosenjuego 7 with no truco gives 1 + 4 = 5, plus any bonus from above.
        if ((Puntosenjuego == 4 || Puntosenjuego == 5 || (Puntosenjuego > 40 && Puntosenjuego < 43)) && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 2;
        else if (Puntosenjuego == 7 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 4;
        else if (Puntosenjuego == 43 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 3;
        else if (Puntosenjuego == 44 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 4;
        else if (Puntosenjuego == 45 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 5;
        else if (Puntosenjuego == 47 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 7;

        // A hand is never worth 0 points.
        if (PuntosJuego == 0)
            PuntosJuego++;

        // Adds a point for an envido that was sung but not answered when the human has played one
        // card and the phone none.
        if (PuntosJuego == 1 && CntJugCelu == 0 && CntJugHum == 1 && Envidocantado && !TrucoCantado)
            PuntosJuego++;

        // Si el contrincante tiene flor sin cantar se muestra y suma 4 puntos.
        if (CntJugCelu == 0 && HayFlor("C"))
            if (!FlorCantadaCelu & !Trucojugado)
                MostrarFlorCelular();
            else
                ASumar = PuntosJuego;
        else
            ASumar = PuntosJuego;

        // With the nested ifs above, the first else belongs to the inner if. ASumar stays 4 only
        // when the phone holds an unsung flor, has played no card and truco was not played.
        SumarPuntos("C", ASumar);
        BorrarCronometroHumano();
        BorrarCronometroCelu();

        // Si terminó el partido no sigo.
        if (PartidoTerminado)
            return;

        // Checked only after the points are added. When either flag is set, no next hand is
        // scheduled and the locks stay on.
        if (bPuntajeMetaAlcanzado)
            return;

            // The mano alternates. The delay leaves time to read the bubbles and revealed cards
            // before the table is cleared.
            if (QuienEsMano.equals("C"))
            {
                QuienEsMano = "H";

                // Señalamos con la flecha.
                flecha("H");

                // When the human becomes mano, the cards are dealt here. bNoAceptoComando is not
                // cleared in this branch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OcultarBurbujas();
                        RepartirCartas();
                        bYoRemateRonda = true;
                        flecha("H");
                        ivreversohumano.setVisibility(View.INVISIBLE);
                        ivreversocelu.setVisibility(View.VISIBLE);
                        bBloqueoRecibir = false;
                    }
                }, 3500);
            } // if QuienEsMano == c
        else
        {
            QuienEsMano = "C";
            flecha("C");

            // Only this branch clears bNoAceptoComando, along with bBloqueoRecibir.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcultarBurbujas();
                    OcultarCartas();
                    bYoRemateRonda = true;
                    flecha("C");
                    ivreversocelu.setVisibility(View.INVISIBLE);
                    ivreversohumano.setVisibility(View.VISIBLE);
                    bNoAceptoComando = false;
                    bBloqueoRecibir = false;
                }
            }, 3500);
        }
    }

    /**
     * Mirror of GanoContrincante for the human's side: it scores the hand for "H" and schedules
     * the next one.
     */
    private void GaneYo(int Resultado)
    {
        int PuntosJuego, ASumar;
        // 4 survives only when an unsung local flor is shown below.
        ASumar = 4;

        // Both locks stay set until the delayed next-hand runnable clears them.
        bNoAceptoComando = true;
        bBloqueoRecibir = true;

        if (Resultado == 1)
            MensajeCorto("Mano ganada por " + MiNombre);

        if (bMostrarTantos)
            MostrarCartasCelular();
        bMostrarTantos = false;

        if (FlorCantadaCelu && HayFlor("C")) {
            MostrarFlorCelular();
        }

        // Flor points as in GanoContrincante: a true flor scores 3 for its owner, a false one 3
        // for the other side.
        if (FlorCantadaHumano && !bContraFlorJugada && !bConFlorEnvidoJugada)
        {
            if (HayFlor("H"))
                SumarPuntos("H", 3, "(Por la flor)");
            else
            {
                Mensaje(SuNombre + " dice: " +
                        Html.fromHtml("&#161No ten&#237as Flor, 3 puntos para mi!").toString());
                SumarPuntos("C", 3, "(Por la falsa flor)");
            }
        } // if FlorHumano

        if (FlorCantadaCelu && !bContraFlorJugada && !bConFlorEnvidoJugada)
        {
            if (HayFlor("C"))
                SumarPuntos("C", 3, "(Por la flor)");
            else
            {
                Mensaje(SuNombre + ", " +
                        Html.fromHtml("&#161No ten&#237as Flor, 3 puntos para mi!").toString());
                SumarPuntos("H", 3, "(Por la falsa flor)");
            }
        } //if FlorCelular

        //Puntaje
        if (!Trucojugado)
            PuntosJuego = 1;
        else
        {
            // Same hand value table as GanoContrincante.
            if (Vale4Jugado)
                PuntosJuego = 4;
            else if (Retrucojugado)
                PuntosJuego = 3;
            else if (Trucojugado)
                PuntosJuego = 2;
            else
                PuntosJuego = 0;
        }

        // The bonus point counts when the human wins before playing any card with the phone as
        // mano and nothing sung, or when envido was sung but not accepted.
        if ((!Envidocantado && CntJugHum == 0 && QuienEsMano.equals("C") && !TrucoCantado) ||
                (Envidocantado && CntJugHum == 0 && !Trucojugado && !Envidojugado))
            PuntosJuego++;

        // Same declined-envido extras as GanoContrincante.
        if ((Puntosenjuego == 4 || Puntosenjuego == 5 || (Puntosenjuego > 40 && Puntosenjuego < 43)) && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 2;
        else if (Puntosenjuego == 7 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 4;
        else if (Puntosenjuego == 43 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 3;
        else if (Puntosenjuego == 44 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 4;
        else if (Puntosenjuego == 45 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 5;
        else if (Puntosenjuego == 47 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 7;

        if (PuntosJuego == 0)
            PuntosJuego++;

        // An unsung human flor is shown only if no human card was played and no truco, contraflor
        // or flor envido happened. In that case ASumar keeps 4.
        if (CntJugHum == 0 && HayFlor("H") && !FlorCantadaHumano && !Trucojugado
                && !bContraFlorJugada && !bConFlorEnvidoJugada)
            MostrarFlorH();
        else
            ASumar = PuntosJuego;

        SumarPuntos("H", ASumar);
        BorrarCronometroHumano();
        BorrarCronometroCelu();

        // No next hand is scheduled once the match is over or the target was reached.
        if (PartidoTerminado)
            return;

        if (bPuntajeMetaAlcanzado)
            return;

        // Unlike GanoContrincante, flecha is not called before the delay. This branch waits 3500
        // ms and the other 3000 ms.
        if (QuienEsMano.equals("C"))
        {
            QuienEsMano = "H";

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcultarBurbujas();
                    RepartirCartas();
                    bYoRemateRonda = true;
                    flecha("H");
                    ivreversohumano.setVisibility(View.INVISIBLE);
                    ivreversocelu.setVisibility(View.VISIBLE);
                    bBloqueoRecibir = false;
                }
            }, 3500);
        }
        else
        {
            QuienEsMano = "C";

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcultarBurbujas();
                    OcultarCartas();
                    bYoRemateRonda = true;
                    flecha("C");
                    ivreversocelu.setVisibility(View.INVISIBLE);
                    ivreversohumano.setVisibility(View.VISIBLE);
                    bNoAceptoComando = false;
                    bBloqueoRecibir = false;
                }
            }, 3000);
        }
    }

    /**
     * Lays every unplayed phone card onto the next free played slot, as if they were all played
     * now.
     */
    private void MostrarFlorC() {
        int i=0;

        try
        {

            //Si ya se jugaron las tres cartas no sigue.
            if (CntJugCelu == 3) {
                return;
             }


            // Bubble and sound come before the cards are moved.
            BurbujaCelu("Te muestro la flor...");

            this.Sonido("temuestroflor");
            ImageView DondeCarta = null, DondeCuadrada = null;

            // A card is taken when its weight is not -1. It is marked -1 and placed in the slot
            // given by CntJugCelu before that counter is raised, so slots fill in order 1, 2, 3.
            for (i = 0; i < 3; i++) {
                if (PesoCelu[i] != -1) {
                    PesoCelu[i] = -1;
                    switch (CntJugCelu) {
                        case 0:
                            DondeCuadrada = (ImageView) findViewById(R.id.ImgJug1Celu);
                            break;
                        case 1:
                            DondeCuadrada = (ImageView) findViewById(R.id.ImgJug2Celu);
                            break;
                        case 2:
                            DondeCuadrada = (ImageView) findViewById(R.id.ImgJug3Celu);
                            break;
                    }
                    switch (i) {
                        case 0:
                            DondeCarta = (ImageView) findViewById(R.id.ImgC1Celu);
                            break;
                        case 1:
                            DondeCarta = (ImageView) findViewById(R.id.ImgC2Celu);
                            break;
                        case 2:
                            DondeCarta = (ImageView) findViewById(R.id.ImgC3Celu);
                            break;
                    }
                    int resId;
                    // When bCalidadGraficaNormal is true, the small "_peque" images are used.
                    if (bCalidadGraficaNormal)
                        resId = getResources().getIdentifier(CartasCelu[i] + "_peque", "drawable", getPackageName());
                    else
                        resId = getResources().getIdentifier(CartasCelu[i], "drawable", getPackageName());

                    DondeCuadrada.setImageResource(resId);
                    DondeCuadrada.setVisibility(View.VISIBLE);
                    DondeCarta.setVisibility(View.INVISIBLE);
                    CntJugCelu++;
                } // if (PesoCelu[i] != -1)
            } // for (i = 0; i < 3; i++)
        } // try
        catch (OutOfMemoryError e)
        {
            // On OutOfMemoryError, the small-image version continues from where this loop stopped.
            // Cards already moved are marked -1 and counted, so they are not placed twice.
            MostrarFlorCFix();
        }

    } //private void MostrarFlorC() {

    // Esta función solo muestra la flor del celular (Hacia el Humano)
    private void MostrarFlorCelular() {

        // Turns face up only the phone cards still visible in its hand, always with full-size
        // images. Played cards are not touched.
        ImageView im1;
        im1 = (ImageView) findViewById(R.id.ImgC1Celu);
        if (im1.getVisibility() == View.VISIBLE)
        {
            int resId;
            resId = getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName());
            im1.setImageResource(resId);
            // The content description names the card for accessibility services.
            im1.setContentDescription(ArmarEtiqueta(CartasCelu[0]));
        }

        im1 = (ImageView) findViewById(R.id.ImgC2Celu);
        if (im1.getVisibility() == View.VISIBLE)
        {
            int resId;
            resId = getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName());
            im1.setImageResource(resId);
            im1.setContentDescription(ArmarEtiqueta(CartasCelu[1]));
        }

        im1 = (ImageView)findViewById(R.id.ImgC3Celu);
        if (im1.getVisibility() == View.VISIBLE)
        {
            int resId;
            resId = getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName());
            im1.setImageResource(resId);
            im1.setContentDescription(ArmarEtiqueta(CartasCelu[2]));
        }
    }

    // Igual que MostrarFlorC pero siempre con las imagenes pequeñas (se usa cuando falta memoria).
    private int MostrarFlorCFix()
    {
        // Same placement as MostrarFlorC but always with "_peque" images. It always returns 0.
        if (CntJugCelu == 3)
            return 0;

        ImageView DondeCarta = null, DondeCuadrada = null;
        BurbujaCelu("Te muestro la flor...");
        int i;
        this.Sonido("temuestroflor");
        for (i = 0; i < 3; i++)
        {
            if (PesoCelu[i] != -1)
            {
                PesoCelu[i] = -1;
                switch (CntJugCelu)
                {
                    case 0: DondeCuadrada = (ImageView)findViewById(R.id.ImgJug1Celu);
                        break;
                    case 1: DondeCuadrada = (ImageView)findViewById(R.id.ImgJug2Celu);
                        break;
                    case 2: DondeCuadrada= (ImageView)findViewById(R.id.ImgJug3Celu);
                        break;
                }
                switch(i){
                    case 0: DondeCarta = (ImageView)findViewById(R.id.ImgC1Celu);
                        break;
                    case 1: DondeCarta = (ImageView)findViewById(R.id.ImgC2Celu);
                        break;
                    case 2: DondeCarta = (ImageView)findViewById(R.id.ImgC3Celu);
                        break;
                }

                int resId;
                resId = getResources().getIdentifier(CartasCelu[i] + "_peque", "drawable", getPackageName());

                DondeCuadrada.setImageResource(resId);
                DondeCuadrada.setVisibility(View.VISIBLE);
                DondeCarta.setVisibility(View.INVISIBLE);
                CntJugCelu++;
            } // if (PesoCelu[i] != -1)
        } // for (i = 0; i < 3; i++)

        return 0;
    }

    /**
     * Human counterpart of MostrarFlorC, without the memory fallback. It always returns 0.
     */
    private int MostrarFlorH() {
        int i;
        // CntJugHum es la cantidad de cartas jugadas por el humano.

        //Si ya se jugaron las tres cartas no sigue.
        if (CntJugHum == 3)
            return 0;

        // The local bubble and voice announce the flor before the cards are moved.
        BurbujaHumano("Te muestro la flor...");

        SonidoH("temuestroflor");

        ImageView DondeCarta = null, DondeCuadrada = null;
        for (i = 0; i < 3; i++) {
            if (PesoHumano[i] != -1) {
                PesoHumano[i] = -1;
                switch (CntJugHum) {
                    case 0:
                        DondeCuadrada = (ImageView) findViewById(R.id.ImgJug1Humano);
                        break;
                    case 1:
                        DondeCuadrada = (ImageView) findViewById(R.id.ImgJug2Humano);
                        break;
                    case 2:
                        DondeCuadrada = (ImageView) findViewById(R.id.ImgJug3Humano);
                        break;
                }
                switch (i) {
                    case 0:
                        DondeCarta = (ImageView) findViewById(R.id.ImgC1Humano);
                        break;
                    case 1:
                        DondeCarta = (ImageView) findViewById(R.id.ImgC2Humano);
                        break;
                    case 2:
                        DondeCarta = (ImageView) findViewById(R.id.ImgC3Humano);
                        break;
                }
                int resId;
                // As for the phone, bCalidadGraficaNormal selects the small "_peque" images.
                if (bCalidadGraficaNormal)
                    resId = getResources().getIdentifier(CartasHumano[i] + "_peque", "drawable", getPackageName());
                else
                    resId = getResources().getIdentifier(CartasHumano[i], "drawable", getPackageName());

                DondeCuadrada.setImageResource(resId);
                DondeCuadrada.setVisibility(View.VISIBLE);
                DondeCarta.setVisibility(View.INVISIBLE);
                CntJugHum++;
            } // if (PesoHumano[i] != -1)
        } // for (i = 0; i < 3; i++)

        return 0;
    }

    /**
     * Decides, after each local move or settled call, whether the hand is over and, if not, whose
     * turn it is, enabling the matching buttons and countdown. Returns 0 on every path.
     */
    private int AnalizarJugada() {

        if (PartidoTerminado)
        {
            return 0;
        }

        // With equal cards played, rounds are compared. After two rounds, winning the first and
        // not losing the second wins the hand, and a tied first round goes to the second round's
        // winner. Example: rival 10 and 4 against local 8 and 4 gives the hand to the rival.
        if ( CntJugCelu == CntJugHum)
        {
            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]>PesoJugadaHumano[0]) && (PesoJugadaCelu[1]>=PesoJugadaHumano[1]))
                {
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]<PesoJugadaHumano[0]) && (PesoJugadaCelu[1]<=PesoJugadaHumano[1]))
                {
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]>PesoJugadaHumano[1]))
                {
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]<PesoJugadaHumano[1]))
                {
                    GaneYo(1);
                    return 0;
                }
            }


            // After three rounds: winning rounds 1 and 3, or 2 and 3, wins; all tied goes to the
            // rival when it is mano; a tied third round goes to the rival when it won the first;
            // two ties and a rival win in the third go to the rival; every other case goes to the
            // local player.
            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]>PesoJugadaHumano[0]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]<PesoJugadaHumano[0]) && (PesoJugadaCelu[2]<PesoJugadaHumano[2]))
                {
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[1]>PesoJugadaHumano[1]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    GanoContrincante(1);
                    return 0;
                }
            }
            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[1]<PesoJugadaHumano[1]) && (PesoJugadaCelu[2]<PesoJugadaHumano[2]))
                {
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( PesoJugadaCelu[0] == PesoJugadaHumano[0] && (PesoJugadaCelu[1] == PesoJugadaHumano[1]) && (PesoJugadaCelu[2] == PesoJugadaHumano[2]))
                {
                    if ( QuienEsMano.equals("C") )
                    {
                        GanoContrincante(1);
                        return 0;
                    }
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[2]==PesoJugadaHumano[2]) && (PesoJugadaCelu[0]>PesoJugadaHumano[0]))
                {

                    GanoContrincante(1);
                    return 0;

                } }


            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]==PesoJugadaHumano[1]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {

                    GanoContrincante(1);
                    return 0;

                }
            }

            if (CntJugCelu==3) {  // en cualquier otro caso la ronda es del humano

                GaneYo(1);
                return 0;

            }

        }

        // Once the target is reached, no turn is handed out.
        if (bPuntajeMetaAlcanzado)
        {
            return 0;
        }


        // The local player is ahead in cards, so play waits for the rival.
        if (CntJugHum>CntJugCelu)
        {
            bHabilitado=false;
            DeshabilitarBotones();
            flecha("C");

        }else
            if (CntJugCelu>CntJugHum)
            {
                // The rival is ahead, so the local turn starts. On the first round with nothing
                // sung, the envido calls open, or an unsung local flor is sung automatically.
                bHabilitado=true;
                flecha("H");

                if ( (!Envidocantado) && (!Envidojugado)  && (!Trucojugado) && (CntJugHum==0)) // todavia no se canto ninguna jugada
                {
                    if ( (!HayFlor("H"))) {
                        BtnEnvido.setEnabled(true);
                    }

                    if ((!HayFlor("H"))) {
                        BtnRealEnvido.setEnabled(true);
                    }


                    if ((HayFlor("H"))) {
                        BtnFlor.setEnabled(true);


                        if  (!FlorCantadaHumano)
                            BtnFlor.performClick();
                    }

                    if ((!HayFlor("H"))) {
                        bFaltaEnvHabHumano=true;
                    }


                    if ((!HayFlor("H"))) {
                        BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
                    }
                    if ((!HayFlor("H"))) {
                        BtnRetruco.setContentDescription("falta envido");
                    }
                    if ((!HayFlor("H"))) {
                        BtnRetruco.setTag("Falta Envido");
                    }

                    if ((!HayFlor("H"))) {
                        BtnRetruco.setEnabled(true);
                    }
                }


                // Retruco opens after accepting the rival's truco, vale 4 after accepting its
                // retruco.
                if (  bRetrucoHabHumano  &&  !RetrucoCantado && TrucoCantado &&  BtnRetruco.getTag().equals("Retruco")    )
                {       // cuando acepta Truco del pc
                    BtnRetruco.setEnabled(true);
                }
                else
                    if   (RetrucoCantadoCelu && Retrucojugado && !Vale4Jugado)    // cuando le acepta Retruco del pc
                    {
                        BtnRetruco.setEnabled(true);
                        BtnRetruco.setImageResource(R.drawable.btnvale4img);
                        BtnRetruco.setContentDescription("Vale 4");
                    }

                // Habilitar el truco
                if ( (!Trucojugado) && (!HayFlor("H") || (CntJugHum!=0) || (Envidojugado)) ) {
                    BtnTruco.setEnabled(true);
                }

                BtnAlMazo.setEnabled(true);

                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);

            }else
                if (CntJugCelu==CntJugHum && (CntJugCelu>0))
                {
                    // Equal cards after a round: the rival leads when its last card was higher, or
                    // equal while the local player is not mano; otherwise it is the local turn.
                    if (PesoJugadaCelu[CntJugCelu-1]>PesoJugadaHumano[CntJugHum-1])
                    {
                        bHabilitado=false;
                        flecha("C");
                    }else
                        if (  (PesoJugadaCelu[CntJugCelu-1]>=PesoJugadaHumano[CntJugHum-1] ) && ( !QuienEsMano.equals("H") ))
                        {
                            bHabilitado=false;
                            flecha("C");
                        }else
                        {
                            bHabilitado=true;
                            flecha("H");

                            BtnAlMazo.setEnabled(true);

                            if (!Trucojugado) {
                                BtnTruco.setEnabled(true);
                            }

                            if (  bRetrucoHabHumano &&  !RetrucoCantado &&  TrucoCantado &&Trucojugado &&  BtnRetruco.getTag().equals("Retruco") )
                            {
                                BtnRetruco.setEnabled(true);
                            }
                            else
                                if   (RetrucoCantadoCelu  && Retrucojugado && !Vale4Jugado )    // cuando le acepta Retruco del pc
                                {
                                    BtnRetruco.setEnabled(true);
                                    BtnRetruco.setImageResource(R.drawable.btnvale4img);
                                    BtnRetruco.setContentDescription("Vale 4");
                                }

                            C1.setClickable(true);
                            C2.setClickable(true);
                            C3.setClickable(true);
                        }

                }else
                    if (CntJugCelu==CntJugHum && (CntJugCelu==0))
                    {
                        // No cards played yet: the mano starts.
                        if (QuienEsMano.equals("H") )
                        {
                            bHabilitado=true;
                            flecha("H");
                            if (!TrucoCantado)
                            {
                                BtnTruco.setEnabled(true);
                            }

                            BtnAlMazo.setEnabled(true);

                            C1.setClickable(true);
                            C2.setClickable(true);
                            C3.setClickable(true);
                        }else
                        {
                            bHabilitado=false;
                            flecha("C");
                        }

                    }


        // An enabled al mazo button means the local turn, whatever the branch above decided.
        if(BtnAlMazo.isEnabled())
            bHabilitado=true;

        // The matching countdown runs; the local one is stopped when the rival's starts.
        if  (!bHabilitado)
        {
            BorrarCronometroHumano();
            CrearCronometroCelu();

        }else
        {
            CrearCronometroHumano();
        }


        return 0;
    } // AnalizarJugada




    /**
     * Same decisions as AnalizarJugada, run after the rival plays a card. It also clears
     * bYoRemateRonda when the hand ends, returns right after an automatic flor, opens truco once
     * the local flor was sung, skips the target check, and starts the rival countdown without
     * stopping the local one.
     */
    private int AnalizarJugadaContrincante() {

        if (PartidoTerminado)
        {
            return 0;
        }

        if ( CntJugCelu == CntJugHum)
        {
            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]>PesoJugadaHumano[0]) && (PesoJugadaCelu[1]>=PesoJugadaHumano[1]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]<PesoJugadaHumano[0]) && (PesoJugadaCelu[1]<=PesoJugadaHumano[1]))
                {
                    bYoRemateRonda=false;
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]>PesoJugadaHumano[1]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]<PesoJugadaHumano[1]))
                {
                    bYoRemateRonda=false;
                    GaneYo(1);
                    return 0;
                }
            }


            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]>PesoJugadaHumano[0]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]<PesoJugadaHumano[0]) && (PesoJugadaCelu[2]<PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[1]>PesoJugadaHumano[1]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }
            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[1]<PesoJugadaHumano[1]) && (PesoJugadaCelu[2]<PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( PesoJugadaCelu[0] == PesoJugadaHumano[0] && (PesoJugadaCelu[1] == PesoJugadaHumano[1]) && (PesoJugadaCelu[2] == PesoJugadaHumano[2]))
                {
                    if ( QuienEsMano.equals("C") )
                    {
                        bYoRemateRonda=false;
                        GanoContrincante(1);
                        return 0;
                    }
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[2]==PesoJugadaHumano[2]) && (PesoJugadaCelu[0]>PesoJugadaHumano[0]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;

                } }


            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]==PesoJugadaHumano[1]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                bYoRemateRonda=false;
                GaneYo(1);
                return 0;
            }

        }


        if (CntJugHum>CntJugCelu)
        {
            bHabilitado=false;
            DeshabilitarBotones();
            flecha("C");
        }else
        if (CntJugCelu>CntJugHum) {
            bHabilitado = true;
            flecha("H");

            if ((!Envidocantado) && (!Envidojugado) && (!Trucojugado) && (CntJugHum == 0)) // todavia no se canto ninguna jugada
            {
                if ((!HayFlor("H"))) {
                    BtnEnvido.setEnabled(true);
                }

                if ((!HayFlor("H"))) {
                    BtnRealEnvido.setEnabled(true);
                }


                if ((HayFlor("H"))) {
                    BtnFlor.setEnabled(true);


                    if (!FlorCantadaHumano) {
                        BtnFlor.performClick();
                        return 0;
                    }
                }else
                {
                    BtnFlor.setEnabled(false);
                }

                if ((!HayFlor("H"))) {
                    bFaltaEnvHabHumano = true;
                }


                if ((!HayFlor("H"))) {
                    BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
                }
                if ((!HayFlor("H"))) {
                    BtnRetruco.setContentDescription("falta envido");
                }
                if ((!HayFlor("H"))) {
                    BtnRetruco.setTag("Falta Envido");
                }

                if ((!HayFlor("H"))) {
                    BtnRetruco.setEnabled(true);
                }
            }


            if (bRetrucoHabHumano && !RetrucoCantado && TrucoCantado && BtnRetruco.getTag().equals("Retruco")) {       // cuando acepta Truco del pc
                BtnRetruco.setEnabled(true);
            } else if (RetrucoCantadoCelu && Retrucojugado && !Vale4Jugado)    // cuando le acepta Retruco del pc
            {
                BtnRetruco.setEnabled(true);
                BtnRetruco.setImageResource(R.drawable.btnvale4img);
                BtnRetruco.setContentDescription("Vale 4");
            }

            // Habilitar el truco
            if ((!Trucojugado) && (!HayFlor("H") || (CntJugHum != 0) || (FlorCantadaHumano))) {
                BtnTruco.setEnabled(true);
            }

            BtnAlMazo.setEnabled(true);

            C1.setClickable(true);
            C2.setClickable(true);
            C3.setClickable(true);


        } else if (CntJugCelu == CntJugHum && (CntJugCelu > 0)) {
            if (PesoJugadaCelu[CntJugCelu - 1] > PesoJugadaHumano[CntJugHum - 1])
            {
                bHabilitado = false;
                flecha("C");
            } else if ((PesoJugadaCelu[CntJugCelu - 1] >=  PesoJugadaHumano[CntJugHum - 1]) && (!QuienEsMano.equals("H")) )
            {
                bHabilitado = false;
                flecha("C");
            } else {
                bHabilitado = true;
                flecha("H");

                BtnAlMazo.setEnabled(true);

                if (!Trucojugado) {
                    BtnTruco.setEnabled(true);
                }

                if (bRetrucoHabHumano && !RetrucoCantado && TrucoCantado && Trucojugado && BtnRetruco.getTag().equals("Retruco")) {
                    BtnRetruco.setEnabled(true);
                } else if (RetrucoCantadoCelu && Retrucojugado && !Vale4Jugado)    // cuando le acepta Retruco del pc
                {
                    BtnRetruco.setEnabled(true);
                    BtnRetruco.setImageResource(R.drawable.btnvale4img);
                    BtnRetruco.setContentDescription("Vale 4");
                }

                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);
            }


        } else if (CntJugCelu == CntJugHum && (CntJugCelu == 0)) {
            if (QuienEsMano.equals("H")) {
                bHabilitado = true;
                flecha("H");
                if (!TrucoCantado) {
                    BtnTruco.setEnabled(true);
                }

                BtnAlMazo.setEnabled(true);

                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);
            } else {
                bHabilitado = false;
                flecha("C");
            }

        }




         if  (!bHabilitado)
        {
            CrearCronometroCelu();
        }else
        {
            CrearCronometroHumano();
        }


        return 0;
    } // AnalizarJugadaContrincante


    /**
     * Stops the poll and, if running, the local countdown; the rival countdown keeps going.
     */
    private void PararTimer() {
        try {
            customHandler.removeCallbacks(TimerPro);
            if (bMostrandoCronometroHumano)
                cronometroHandlerH.removeCallbacks(updatecronometroHumano);
        }
        catch (Exception ex)
        {

        }


    }

    /**
     * When a send is pending, resends the command after the last confirmed one straight to the
     * command endpoint; errors such as an index past the array are ignored.
     */
    private void VerificarUltimoCmd() {
        try {

            if (!bEnvioPendiente) {
                return;
            }

            if (sComandos[iCntComandoEnviado + 1] != null) {
                new EjecutarComandoHttp().execute("http://juegos.example/uruguay/servercmd_uru.php?id=" + MiId + "&comando=CC," + sComandos[iCntComandoEnviado + 1]);

            }
        }
        catch (Exception e)
        {

        }

    }

	// ********************* DIALOGOS DEL JUEGO ****************************

	private int FinPartido(String sResultado) {
		try {

			PartidoTerminado = true;
			BorrarCronometroHumanoSinTxt(); // MIO, no muestro el timer.
			BorrarCronometroCeluSinTxt(); // DEL OTRO JUGADOR
			BtnAlMazo.setEnabled(false);
			BtnTruco.setEnabled(false); 
			customHandler.removeCallbacks(TimerPro);
			if (!bHayInternet())
				sResultado = "I";

			// TEXTO DEL RANKING SEGUN EL RESULTADO Y EL PUNTAJE
			String sTextoRanking = "";
			// Ranking text is added only with bSoyFace: a win gives 2 points when either score
			// passed 20 and 1 otherwise, N or X give 1, and a 0-0 match gives none.
			if (bSoyFace) {
				if (sResultado.equals("H")) {
					// si hubo puntos en el partido, suma en el ranking
					if (PorotosCelu > 0 || PorotosHumano > 0) {
						if (PorotosCelu > 20 || PorotosHumano > 20)
							sTextoRanking = "<br>Sumaste 2 puntos en el ranking mensual.";
						else
							sTextoRanking = "<br>Sumaste 1 punto en el ranking mensual.";
					}
				} else if (sResultado.equals("N") || sResultado.equals("X")) {
					if (PorotosCelu > 0 || PorotosHumano > 0) {
						sTextoRanking = "<br>Sumaste 1 punto en el ranking mensual.";
					}
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Truco Uruguayo");
			builder.setCancelable(false);
			if (sResultado.equals("H")) // GANO EL HUMANO
			{
                if (!bSinrisas)
				    Sonido("aplausos");
				builder.setMessage(Html.fromHtml("&#161Ganaste el partido!" + sTextoRanking).toString());
			} else if (sResultado.equals("N")) // EL OTRO ABANDONO EL JUEGO
			{
                if (PorotosCelu > 0 || PorotosHumano > 0)
                    if (!bSinrisas)
                        Sonido("aplausos");
				if (MiGenero.equals("F"))
					builder.setMessage(Html
							.fromHtml(
									SuNombre
											+ " Abandon&#243 voluntariamente el juego, sos la ganadora del partido..."
											+ sTextoRanking).toString());
				else
					builder.setMessage(Html
							.fromHtml(
									SuNombre
											+ " Abandon&#243 voluntariamente el juego, sos el ganador del partido..."
											+ sTextoRanking).toString());
			} else if (sResultado.equals("T")) // PERDIO EL HUMANO POR TIMEOUT
			{
				builder.setMessage(MiNombre
						+ ", hemos dado por cancelado el partido debido a que no realizas jugada.");
			} else if (sResultado.equals("I")) // NO TIENE INTERNET
			{
				builder.setMessage(MiNombre
						+ ", NO hay conexi\u00f3n a internet.");
			} else if (sResultado.equals("X")) // GANO EL HUMANO PORQUE EL OTRO NO RESPONDE
			{
                if (!bSinrisas)
				    Sonido("aplausos");
				builder.setTitle("Partido terminado");
				if (MiGenero.equals("F"))
					builder.setMessage(Html.fromHtml(SuNombre
							+ " NO responde. Sos la ganadora del partido..."
							+ sTextoRanking));
				else
					builder.setMessage(Html.fromHtml(SuNombre
							+ " NO responde. Sos el ganador del partido..."
							+ sTextoRanking));
			} else // PERDIO EL HUMANO
			{
                if (!bSinrisas)
                    Sonido("celu_risa");
				builder.setMessage(Html.fromHtml(
						"&#161" + SuNombre + " Gan&#243 el partido!")
						.toString());
			}
			final String sCmd = sResultado;
			// OK reports the result: a win sends GP when both scores are at most 20, GD otherwise
			// and DJ at 0-0; N or X send GP with points and DJ without; a loss sends AP after a
			// timeout and PV otherwise, even without bSoyFace. The ad or the share dialog follows.
			builder.setPositiveButton("OK",	new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialogo, int iBoton) {
							if (sCmd.equals("H")) { // GANO EL HUMANO
								if (PorotosCelu > 0 || PorotosHumano > 0)
									if (PorotosCelu <= 20 && PorotosHumano <= 20) {
										if (bSoyFace)
											new EjecutarComandoHttp()
													.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
															+ MiId
															+ "&comando=GP");
									} else {
										if (bSoyFace)
											new EjecutarComandoHttp()
													.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
															+ MiId
															+ "&comando=GD");
									}
								else {
									if (bSoyFace)
										new EjecutarComandoHttp()
												.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
														+ MiId + "&comando=DJ");
								}
							} else if (sCmd.equals("N") || sCmd.equals("X")) { // EL OTRO SE DESCONECTO O NO RESPONDE
								if (PorotosCelu > 0 || PorotosHumano > 0) {
                                    if (bSoyFace)
									    new EjecutarComandoHttp()
												.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
														+ MiId + "&comando=GP");
								} else
                                if (bSoyFace)
									new EjecutarComandoHttp()
											.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
													+ MiId + "&comando=DJ");
							} else { // PERDIO EL HUMANO
								if (sCmd.equals("T"))

									new EjecutarComandoHttp()
											.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
													+ MiId + "&comando=AP");

								else
									new EjecutarComandoHttp()
											.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
													+ MiId + "&comando=PV");
							}
							
							if (interstitial.isLoaded()) {
								interstitial.show();
							} else { 
								DialogoShareApp("Compartir Juego","\u00bfTe gustar\u00eda compartir el juego con tus amigos de Facebook, WhatsApp, etc?");

							}
						}
					});

			builder.create();
			builder.show();

			return 0;

		} catch (Exception e) {
			// If building the dialog fails, the same report is sent without it, except that a loss
			// sends DJ and only with bSoyFace; then the ad shows or the activity closes.
			MensajeCorto("Error al terminar el partido");
			if (sResultado.equals("H")) { // GANO EL HUMANO
				if (PorotosCelu > 0 || PorotosHumano > 0)
					if (PorotosCelu <= 20 && PorotosHumano <= 20) {
						if (bSoyFace)
							new EjecutarComandoHttp()
									.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
											+ MiId + "&comando=GP");
					} else {
						if (bSoyFace)
							new EjecutarComandoHttp()
									.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
											+ MiId + "&comando=GD");
					}
				else {
					if (bSoyFace)
						new EjecutarComandoHttp()
								.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
										+ MiId + "&comando=DJ");
				}
			} else if (sResultado.equals("N") || sResultado.equals("X")) { // EL OTRO SE DESCONECTO O NO RESPONDE
				if (PorotosCelu > 0 || PorotosHumano > 0) {
					if (bSoyFace)
						new EjecutarComandoHttp()
								.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
										+ MiId + "&comando=GP");
				} else {
					if (bSoyFace)
						new EjecutarComandoHttp()
								.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
										+ MiId + "&comando=DJ");
				}
			} else { // PERDIO EL HUMANO
				if (bSoyFace)
					new EjecutarComandoHttp()
							.execute("http://juego-server.example/uruguay/servertruco_uru.php?id="
									+ MiId + "&comando=DJ");
			}
			MostrarPubli();
			return 0;
		}

	}

	public AlertDialog MsgBox(String s, Boolean fin) // MENSAJE
	// GENERICO/INFORMATIVO
	{
		// el parametro fin no se usa
		AlertDialog alert = new AlertDialog.Builder(this)
				.setMessage(s)
				.setPositiveButton("Aceptar",
						new DialogInterface.OnClickListener() {
							// Aceptar closes the activity.
							public void onClick(DialogInterface dialog,
									int which) {
								Cerrar();
								dialog.cancel();
							}
						}).show();
		return alert;
	}

	/**
	 * True only when an active network exists and is connected.
	 */
	private boolean bHayInternet() {
		boolean bSalida = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		if (activeNetInfo != null)
			if (activeNetInfo.isConnected())
				bSalida = true;

		return bSalida;
	}

	/**
	 * Shows the ad, whose close listener finishes the activity, or finishes now.
	 */
	private void MostrarPubli() {
		
		  if (interstitial.isLoaded()) {
			    interstitial.show();
			  } else { 
				  Cerrar(); 
			  }
	}

	/**
	 * Compartir opens the share sheet and closes the activity; Cancelar falls back to the ad or
	 * closing.
	 */
	public AlertDialog DialogoShareApp(String sTitulo, String sMensaje) // MENSAJE
	{
		Drawable drawable = getResources().getDrawable(R.drawable.share_app);
		AlertDialog alert = new AlertDialog.Builder(this)
				.setTitle(sTitulo)
				.setMessage(sMensaje)
				.setCancelable(false)
				.setIcon(drawable)
				.setPositiveButton("\u00a1Compartir Juego!",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								

								sharev2("Truco uruguayo!",
										"Hola! Te recomiendo este juego de Truco uruguayo:\r\n https://play.google.com/store/apps/details?id=com.alronia.trucouruguayo");

								dialog.dismiss();
								Cerrar();

							}
						})
				.setNegativeButton("Cancelar",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.cancel();
								MostrarPubli();
							}
						}).show();
		return alert;
	}

	// ********************* CHAT ****************************

	public boolean onTouchEvent(MotionEvent event) {
		// A horizontal swipe of more than 130 px opens the chat with the same extras and counter
		// clamps as the chat icon.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			x1 = event.getX();
			break;
		}
		case MotionEvent.ACTION_UP: {
			x2 = event.getX();
			float deltaX = x2 - x1;
			if (Math.abs(deltaX) > 130) {
				if (bChatDeshabilitado) // redundante con la del
										// pedido de mensaje al server, pero
										// evita iniciar el chat
					return false;
				babriendoChat = true;
				int iCronometro = 30; // le tengo q pasar el parametro a lo
										// "seguro"
				int iCronometroCelu = 30;
				if (bMostrandoCronometroHumano)
					iCronometro = Integer.parseInt(tvcH.getText().toString());
				else if (bMostrandoCronometroCelu)
					iCronometroCelu = Integer
							.parseInt(tvcC.getText().toString());

				ImageView ivchat = (ImageView) findViewById(R.id.ivchat);
				ivchat.setImageResource(R.drawable.icon_chat_blue);
				Intent oIntent = new Intent(this, ChatActivity.class);
				oIntent.putExtra("miid", MiId);
				oIntent.putExtra("suid", SuId);
				oIntent.putExtra("sunombre", SuNombre);
				oIntent.putExtra("minombre", MiNombre);
				oIntent.putExtra("cronometro", iCronometro);
				oIntent.putExtra("humanotime", bMostrandoCronometroHumano);
				oIntent.putExtra("cronometrocelu", iCronometroCelu);
				oIntent.putExtra("celutime", bMostrandoCronometroCelu);
				oIntent.putExtra("comandocelu", icntProRec);
				oIntent.putExtra("sMensajePendiente", sMensajePendiente);
				oIntent.putExtra("lContadorChat", lContadorChat);
				// controlo que el contador, cuando se le pasa a chat no se me
				// trompe
				if (iCtnOcio > 22)
					iCtnOcio = 23;
				if (iCntEspera > 32)
					iCntEspera = 33;
				bMensajerecibido = false;
				GrabarTimeCronometroChat();
				startActivity(oIntent);
				overridePendingTransition(R.anim.enter, R.anim.exit);
				sMensajePendiente = "";
				lContadorChat = 0;

			}
			break;
		}

		}

		return super.onTouchEvent(event);
	}

	/**
	 * Sends a plain-text share intent through the system chooser, with FLAG_ACTIVITY_NEW_TASK
	 * added.
	 */
	public void sharev2(String sAsunto, String sTexto) {
		Intent compartev2 = new Intent(Intent.ACTION_SEND);
		// Definimos el mensaje
		compartev2.setType("text/plain");
		compartev2.putExtra(Intent.EXTRA_SUBJECT, sAsunto);
		compartev2.putExtra(Intent.EXTRA_TEXT, sTexto);
		// Lanzamos el selector de opciones de compartir...
		compartev2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		
		startActivity(Intent.createChooser(compartev2, "Truco Uruguayo!:"));
	}

	// Reads an InputStream and converts it to a String. leer la respuesta del
	// server
	public String readIt(InputStream stream, int len) throws IOException,
			UnsupportedEncodingException {
		// Delegates to FotoGrande.readIt with the same arguments.
		return FotoGrande.readIt(stream, len);
	}

	/**
	 * Blocking GET with 8-second connect and read timeouts, so it is called only from
	 * doInBackground methods. The stream is closed in finally even when reading throws.
	 */
	private String downloadUrl(String myurl) throws IOException {

		InputStream is = null;
		// Only read the first 30000 characters of the retrieved
		// web page content.
		int len = 30000;

		try {
			URL url = new URL(myurl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setReadTimeout(8000 /* milliseconds */);
			conn.setConnectTimeout(8000 /* milliseconds */);
			conn.setRequestMethod("GET");
			conn.setDoInput(true);
			// Starts the query
			conn.connect();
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

	// ChequearMsjes: avisa si hay mensajes de chat pendientes.
	private class ChequearMsjes extends AsyncTask<String, Void, String> {

		/**
		 * Checks for pending chat messages; a failed download returns "ERROR".
		 */
		@Override
		protected String doInBackground(String... urls) {
			try {
				return downloadUrl(urls[0]); // PAGINA DE CHAT!
			} catch (IOException e) {
				return "ERROR";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// traigo el contador de msjes

			if (result.trim().equals("0")) {
				// "0" means no new messages.
				return;
			}
			// encendemos el icono porque hay msje
			if (!babriendoChat && !bChatDeshabilitado) {

				// A reply with a comma after its first character lights the chat icon; only the
				// first of a burst plays a sound, shortens the wait and stores the text.
				if (result.indexOf(",") > 0) {

					// mostrar luz de mensaje recibido.
					ImageView ivchat = (ImageView) findViewById(R.id.ivchat);
					ivchat.setImageResource(R.drawable.icon_chat_blue_msje);

					if (!bMensajerecibido) // ante una rafaga de mensajes,
											// suena una sola vez
					{
						Sonido("mensaje");
						// con un mensaje bajo el contador de espera
						iCntEspera = iCntEspera - 4;
						// the message lies between the first and the last comma, the counter after the last
						String[] aDatos = result.split("^[^,]*,|,(?=[^,]*$)");
						// Example: "x,hola, que tal,57" splits into "", "hola, que tal" and "57",
						// so the text keeps its inner comma and 57 is stored as the counter.
						sMensajePendiente = aDatos[1];
						if (aDatos.length >= 3 && isInteger(aDatos[2].trim())) {
							// guardo el contador para no volver a traer
							// mensajes viejos
							lContadorChat = Long.parseLong(aDatos[2].trim());
							GrabarContadorChat(lContadorChat);
						}

					}
					bMensajerecibido = true;

				}

			}
		}
	}

	/**
	 * Asks for messages newer than the stored counter, unless chat is off.
	 */
	private void ControlarMsjes() {

		if (!bChatDeshabilitado)
		{
			SharedPreferences setting = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			Long lCnt = setting.getLong("countermsg", 0);
			new ChequearMsjes()
					.execute("http://juego-server.example/uruguay/chattruco_uru.php?cmd=VM2&cnt="
							+ lCnt + "&destino=" + MiId + "&remitente=" + SuId);

		}
	}

	private void ResetearContador() {
		try {
			SharedPreferences setting = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = setting.edit();
			Long lCnt = 0L; // reseteo el contador para que
			// me vuelva a cargar TODOS los msjes.
			editor.putLong("countermsg", lCnt);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Stores the last message counter so later checks skip older messages.
	 */
	private void GrabarContadorChat(Long lCounter) {
		try {
			SharedPreferences setting = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor editor = setting.edit();
			editor.putLong("countermsg", lCounter);
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Maps a played weight to a score for the MostrarCartasCelu fallback: 1 to 4 give 4 to 7; 8,
	 * 13 and 14 give 1; 9 gives 2; 10 gives 3; 11 and 12 give 7; anything else gives 0.
	 */
	private int pesoApuntaje(int iApuntaje) {
		int retorno = 0;

		switch (iApuntaje) {
		case 1:
			retorno = 4;
			break;
		case 2:
			retorno = 5;
			break;
		case 3:
			retorno = 6;
			break;
		case 4:
			retorno = 7;
			break;
        case 9:
                    retorno = 2;
                    break;
		case 10:
			retorno = 3;
			break;
		case 8:
			retorno = 1;
			break;
		case 13:
			retorno = 1;
			break;
		case 14:
			retorno = 1;
			break;
		// 4+7 and 4+8 are the cases 11 and 12.
		case 4+7:
			retorno = 7;
			break;
		case 4+8:
			retorno = 7;
			break;

		}

		return retorno;
	}
}
