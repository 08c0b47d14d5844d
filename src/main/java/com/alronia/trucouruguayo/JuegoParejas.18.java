/*
 * Holds the game state for four seats (the human, the compa and two contrincantes), each with a
 * String hand and a matching int array, along with flags, counters and the porotos for each side.
 * HttpEnviarComando fetches a URL off the UI thread, then writes a result code into iComandosResp
 * at the index it was built with.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import java.io.IOException;

public class JuegoParejas extends Activity {

    boolean bPartidoterminado;

    int iCntPiezasHumano;
    int iCntPiezasCompa;
    int iCntPiezasContrincanteD;
    int iCntPiezasContrincanteI;

    int iPosicionJuego;

    boolean bFlorCantadaCompa, bFlorCantadaContD, bFlorCantadaContI;

    boolean bMostrarTantosCD; boolean bMostrarTantosCI;   boolean bMostrarTantosCompa;

    boolean bBloqueoRecibir;

    private int iPorotosNos;
    private int iPorotosEllos;

    int imesa;
    int iMeta, DuplaGanadoraMia, DuplaGanadoraCompa, DuplaGanadoraContD, DuplaGanadoraContI;

    String MiId, sMiNombre, sNombreCompa, sNombreContrincanteD, sNombreContrincanteI;

    boolean bHabilitado;

    String[] CartasHumano;
    int[] PuntajeHumano;

    String[] CartasCompa;
    int[] PuntajeCompa;

    String[] CartasContrincanteD;
    int[] PuntajeContrincanteD;
    String[] CartasContrincanteI;
    int[] PuntajeContrincanteI;


    /**
     * Each task carries the index Cont it reports into, so each command's outcome lands in its own
     * entry.
     */
    private class HttpEnviarComando extends AsyncTask<String, Void, String> {
        int Cont;

        private HttpEnviarComando(int cont) {
            Cont = cont;
        }

        @Override
        protected String doInBackground(String... urls) {

            try {
                return downloadUrlv2021(urls[0]);
            } catch (IOException e) {
                // An IOException becomes "ER", which onPostExecute records as -1 like any other
                // reply that is not OK.
                return "ER";
            }
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Turning null into an empty string keeps the trim below from throwing; an empty reply
            // then counts as failure.
            if (result == null || result.isEmpty()) result = "";

            // Whitespace around the reply is ignored, so " OK\n" sets the entry to 1; anything
            // else, including "ER", sets it to -1.
            if (result.trim().equals("OK")) {
                iComandosResp[Cont] = 1;
            } else {
                iComandosResp[Cont] = -1;
            }
        }

    }


    private int VERSIONCOM;

}
