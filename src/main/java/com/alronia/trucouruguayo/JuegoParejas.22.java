/*
 * Holds the state of a table for a partnered game: the ids, names and genders of the player, the
 * partner and two opponents, plus flags such as whether the table is full or the match has ended.
 * Two background tasks run off it. One fetches a player's custom photo into an ImageView. The
 * other sends a command by URL and writes its outcome into the iComandosResp slot chosen when the
 * task was built.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JuegoParejas extends Activity {

    private int VERSIONCOM;
    boolean bPartidoterminado;
    int iPosicionJuego;
    int iGeneroCompa;
    int iGeneroContrincanteD;
    int iGeneroContrincanteI;
    int iSoloVip;
    boolean bEntradaRechazada;
    boolean bTimerChatCreado;
    int imesa;
    String MiId;
    String IdCompa;
    String IdContrincanteD;
    String IdContrincanteI;
    String sNombreCompa;
    String sNombreContrincanteD;
    String sNombreContrincanteI;
    boolean bMesaLLena;
    boolean bYaSali;

    ////////////////////////////////////////////////////////////ASYNC///////////////////////////////////////////////////////////////////////
    public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {
        ImageView iv;
        public TraerfotoPersonalizada(ImageView iv) {
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(String... ids) {
            return getFotoPersonalizada(ids[0]);
        }

        @Override
        protected void onPostExecute(Bitmap imagen) {
            super.onPostExecute(imagen);
            // A rejected entry leaves the view's current image in place, but the view is still
            // made visible either way.
            if (!bEntradaRechazada) {
                iv.setImageBitmap(imagen);
            }
            iv.setVisibility(View.VISIBLE);
        }
    }

    private class HttpEnviarComando extends AsyncTask<String, Void, String> {
        /**
         * Index into iComandosResp where this command's outcome is stored.
         */
        int Cont;

        private HttpEnviarComando(int cont) {
            Cont = cont;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return downloadUrlv2021(params[0]);
            } catch (IOException e) {
                // The failure marker is not "OK", so onPostExecute records it as -1.
                return "ER";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            String respuesta;
            super.onPostExecute(result);
            // Null and empty replies become an empty string so that trim() cannot throw on null;
            // they then count as failure.
            if (result == null) {
                respuesta = "";
            } else if (result.isEmpty()) {
                respuesta = "";
            } else {
                respuesta = result;
            }
            respuesta = respuesta.trim();
            // Only "OK" after trimming counts as success (1), so " OK\n" succeeds while "ER" or ""
            // gives -1.
            if (respuesta.equals("OK")) {
                iComandosResp[Cont] = 1;
            } else {
                iComandosResp[Cont] = -1;
            }
        }
    }

}
