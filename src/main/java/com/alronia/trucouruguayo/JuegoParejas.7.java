/*
 * Declares an Activity that keeps match state in plain fields, plus a background task that
 * requests a URL and, back on the UI thread, calls MensajeCorto with a confirmation when a usable
 * reply comes back.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import java.io.IOException;

public class JuegoParejas extends Activity {

    //Usuarios y globales sobre el flujo del juego
    String MiId,sMiNombre;
    int iParamScreen;
    int iJugadorMano;
    boolean bEnvidoJugado;
    boolean bTrucoCantado, bTrucoAceptado;
    boolean bRetrucoCantado, bRetrucoAceptado;
    boolean bVale4Cantado, bVale4Aceotado;
    boolean bPartidoterminado;
    int iAnchoDevicepx, iAltoDevicepx;
    String sModelo, sModelocustom;
    //estados de la partida
    private int CntJugMia;
    int CntJugCompa, CntJugContrincanteI, CntJugContrincanteD;
    boolean bUserDijoVeni, bUserDijoVoy;
    boolean bUserDijoSI, bUserDijoNO;
    boolean bUserDijoGrita, bUserDijoToca;
    boolean bSemaforoROJoBOTI;
    boolean bCompaSilenciado, bIzquierdaSilenciado, bDerechaSilenciado;

    /**
     * Runs downloadUrlv2021 off the UI thread on the first argument only, so execute must get at
     * least one string.
     */
    private class EnviarDenuncia extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            String sResult = "";
            try {
                sResult = downloadUrlv2021(urls[0]);
            } catch (IOException e) {
                // An IOException becomes the sentinel "ERROR", so onPostExecute can tell failure
                // from a reply without handling exceptions.
                sResult = "ERROR";
            }
            return sResult;
        }

        @Override
        protected void onPostExecute(String resultado) {
            super.onPostExecute(resultado);
            // Needs more than one character, so "OK" passes but an empty or one-character reply
            // shows nothing, and the "ERROR" sentinel is skipped.
            if(resultado.length()>1 && !resultado.equals("ERROR")) {
                MensajeCorto("Tu denuncia ha sido enviada y ser\u00e1 analizada.");
            }
        }
    }

}
