/*
 * Game screen for an online match that sends and fetches commands over HTTP through two background
 * tasks. Both tasks fetch their first URL through downloadUrl off the main thread, turn an
 * IOException into the text ERROR, and act on the reply in onPostExecute on the main thread.
 * HttpEnviarpro marks its own slot in iComandosResp when the reply is OK. EjecutarComandoHttp
 * either advances iCntComandoEnviado, ends the match, or hands the reply to InterpretarComando,
 * all against the score and state fields shared by the activity.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener {

	ImageButton BtnFlor;
    String[] sComandos = new String[300];
    int iCntComando = 0;
    /**
     * Starts at -1 and is raised by one each time EjecutarComandoHttp gets the reply SI.
     */
    int iCntComandoEnviado = -1;
    private Handler customHandler = new Handler();
    private Handler cronometroHandlerH = new Handler();
    private Handler cronometroHandlerC = new Handler();
    int CntJugCelu, CntJugHum,iCtnOcio,DuplaGanadora;
    boolean Trucojugado, Envidojugado,Retrucojugado,Vale4Jugado, TrucoCantado,
    Envidocantado,RetrucoCantado,FlorCantadaHumano,FlorCantadaCelu,PartidoTerminado,
    bPuntajeMetaAlcanzado,bRetrucoHabHumano,bFaltaEnvHabHumano,bContraflorAlrestoHabilitada,
    bRepartiendoCartas,bTengoCartas,
            bContraFlorCantada,bConflorEnvidoCantada,bContraFlorAlRestoCantada,RetrucoCantadoCelu,
            bContraFlorJugada,bConFlorEnvidoJugada;
    private boolean bEsperandoQuieroNQ;
    int iCntSinCartas,Puntosenjuego,PorotosHumano,PorotosCelu,PuntosTotalPartido;
    private int iCntComandosSeguidos,icntProEnv;
    private InterstitialAd interstitial;
    private boolean bMostrandoCronometroHumano,bMostrandoCronometroCelu;

	String MiId,MiNombre,SuNombre,sComandoPrevio;
    int[] PesoHumano, PesoJugadaCelu;
    private Runnable updatecronometroHumano;
    private Runnable updatecronometroCelular;
    private Runnable TimerPro;
    ImageView C1,C2,C3;
    long iniTimeBurbuja;
    public boolean babriendoChat,bEstoyPausado;
    boolean bCantEnvRealFal,bCantEnvido,bCantRealEnvido,bCantFaltaEnvido,bHabilitado,bMostrarTantos;

    private class HttpEnviarpro extends AsyncTask<String, Void, String> {

        /**
         * Index into iComandosResp that this task sets to 1 once the server answers OK.
         */
        int Cont;
        private HttpEnviarpro(int CntComando) {
            Cont =CntComando;
        }
        protected String doInBackground(String... urls) {
            try {
                // Only the first URL is fetched; any further arguments are ignored.
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                // Returning a string instead of throwing lets onPostExecute still run, and ERROR
                // never trims to OK.
                return "ERROR";
            }
        }
        // onPostExecute muestra el resultado de la AsyncTask
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            String resultad1 ="";
            // A null or empty reply leaves resultad1 as an empty string, so the slot keeps its
            // value.
            if (result != null && !result.isEmpty()) {
                resultad1 =result;
            }
            if (resultad1.trim().equals("OK")){
                iComandosResp[Cont]=1;
            }
        }
    }

    private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... urls) {
            try {
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                    return "ERROR";

            }
        }
        // onPostExecute muestra el resultado de la AsyncTask
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Replies are trimmed before comparing, so a trailing newline after SI still counts.
            if(result.trim().equals("SI")){
                iCntComandoEnviado++;
            }
            else if(result.trim().equals("ERROR02")){
                // With PuntosTotalPartido at 30 and PorotosHumano at 30, the match already has its
                // winner, so FinPartido is not called again.
                if (PorotosCelu != PuntosTotalPartido && PorotosHumano != PuntosTotalPartido && !PartidoTerminado) {
                    FinPartido("N");
                }
            }

            else{
                // Every other reply goes here, including ERROR produced by a failed download.
                InterpretarComando(result.trim());
            }
        }

    }

}
