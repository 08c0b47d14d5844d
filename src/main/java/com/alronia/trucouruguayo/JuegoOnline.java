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

public class JuegoOnline extends Activity implements View.OnClickListener{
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
    static final int MIN_DISTANCE=130;
    static final boolean bDebug=false;

    private SensorManager mSensorManager;
    private Sensor mluminosidad;

    private InterstitialAd interstitial;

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

    boolean bHabilitado;
    int CntJugHum,CntJugCelu;
    String QuienEsMano;
    char palomuestra;

    String[] sComandos=new String[300];
    int[] iComandosResp=new int[300];
    int iCntComando=0;

    int iCntComandoEnviado=-1;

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

    private boolean bEsperandoQuieroNQ=false;
    private boolean bMensajerecibido=false;
    public boolean babriendoChat=false;
    public String sCmdPausa1="";
    public String sCmdPausa2="";

    private int AltoSuCara=220;
    private int AltoMiCara=220;

    private Bitmap Micara=null;
    private boolean bSoyFace=false;

    String []mazo=new String [40];
    int[] PuntajeCartas=new int[40];
    int[] PesoCartas=new int[40];

    String MiId="";
    String SuId="";

    int iTarea=1;
    int iCtnOcio=0;
    int iCntEspera=0;//no llego mas nada
    int iCntCiclos=0;

    int iCntFetch=0;
    String sComandoPrevio="";

    String MiGenero = "";
    String MiNombre = "";
    String SuGenero = "";
    String SuNombre = "";

    public boolean bEstoyPausado=false;

    int []ocupadas=new int [40];
    String[] CartasCelu=new String[3];
    String[] CartasHumano=new String[3];
    int[] PesoCelu=new int[3];
    int[] PesoHumano=new int[3];

    int[] PesoJugadaHumano=new int[3];
    int[] PesoJugadaCelu={0,0,0};

    int[] PuntajeCelu=new int[3];
    int[] PuntajeHumano=new int[3];

    int PuntosTotalPartido=40;

    int DuplaGanadora=0;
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

    boolean PartidoTerminado=false;
    boolean bPuntajeMetaAlcanzado=false;
    boolean bSonidoActivado=true;
    boolean bSinrisas=false;

    boolean bJugamosConFlor=true;

    boolean bRetrucoHabHumano=false;
    boolean bRetrucoHabCelu=false;
    boolean bVale4HabHumano=false;
    boolean bFaltaEnvHabHumano=false;

    boolean bContraflorAlrestoHabilitada=false;

    boolean bContraFlorCantada=false;
    boolean bConflorEnvidoCantada=false;
    boolean bContraFlorAlRestoCantada=false;

    boolean bContraFlorJugada=false;
    boolean bConFlorEnvidoJugada=false;

    boolean bRepartiendoCartas=false;
    boolean bTengoCartas=false;
    int iCntSinCartas=0;

    boolean bMostrarTantos=false;

    int PorotosHumano=0,PorotosCelu=0;
    int Puntosenjuego=0;
    int ManosGanadasH=0,ManosGanadasC=0;

    int[] ResImg=new int[3];

    boolean bChatDeshabilitado=false;

    boolean bCantEnvRealFal=false;
    boolean bCantEnvido=false;
    boolean bCantRealEnvido=false;
    boolean bCantFaltaEnvido=false;


    private int iCntComandosSeguidos=0;
    private boolean bYoRemateRonda=true;

    String sUltimoEnvio="";

    String sCartaMuestra="";
    int PesoCartaMuestra=0;
    int IDMuestra=0;
    int iCntPiezasHumano=0;
    int iCntPiezasCelu=0;

    boolean bEnvioPendiente=false;
    long iniTimeBurbuja=0;
    boolean bMostrandoDemoras=false;

    private boolean bNoAceptoComando=false;

    private boolean bCalidadGraficaNormal=false;
    private int iFotoPersonalizada=0;//=0 predet;<>=propio
    private int FPM=0;

    boolean bAlMazoPendiente=false;
    boolean bNoQuieroPendiente=false;

    private int icntProEnv=0;
    private int icntProRec=1;

    private boolean bMostrandoCronometroHumano=false;
    private boolean bMostrandoCronometroCelu=false;

    private String sMensajePendiente="";
    private long lContadorChat=0;
    boolean bBloqueoRecibir=false;

    int iDebuGPedidoOrig=0;
    int iDebuGPedidoNew=0;

    int iAltoDevicepx=0;
    int iAnchoDevicepx=0;
    boolean bLayoutCustom=false;
    double gScaleX=0,gScaleY=0;
    int iCntBUGSincartas=0;
    boolean bSoyTablet=false;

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

        public void run() {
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
        public void run() {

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

            if (iCtnOcio==15 || iCtnOcio==25 || iCtnOcio==40){
                Mensaje(SuNombre +" dice: "+ MiNombre +", es tu turno, debes jugar!");
                Enviarcmdpro("DEMORA");
                Sonido("debesjugar");
            }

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

            iCntCiclos++;
            if (iCntCiclos>=8){
                ControlarMsjes();
                iCntCiclos=0;
            }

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

}
