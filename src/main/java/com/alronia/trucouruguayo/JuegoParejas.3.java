/*
 * Activity holding per-player state for a four-seat table: ids, names, genders, mute and bot flags
 * for the partner and both opponents, plus action buttons and three ImageViews. An inner
 * background task loads a custom photo into a given ImageView and checks the activity's state
 * before showing it.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.MenuCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JuegoParejas extends Activity {

    private int VERSIONCOM;
    int iMigenero, iGeneroCompa, iGeneroContrincanteD, iGeneroContrincanteI, iMeta, iPosicionJuego, imesa, iYaIngresadoMesa;
    String MiId, IdCompa, IdContrincanteD, IdContrincanteI, sMiNombre,  sNombreMesa, sNombreCompa, sNombreContrincanteD, sNombreContrincanteI;
    Button btnMazo, btnquiero, btnnoquiero, btnflor;
    ImageView ivC1mia, ivC2mia, ivC3mia;
    boolean bYaSali, bCompaDenunciado, bDerechaDenunciado, bIzquierdaDenunciado, bTimerChatCreado,  bMesaPrivada;
    ImageButton btnMazoimg, btnquieroimg, btnnoquieroimg, btnflorimg;
    String sModelo, sModelocustom;
    int iAltoDevicepx, iAnchoDevicepx, iSoloVip;
    boolean bBotActivoIzq, bBotActivoDer, bPilotoBOT, bLayoutResize;
    boolean bCompaSilenciado, bDerechaSilenciado, bIzquierdaSilenciado;
    /**
     * Interstitial ad object from the Google Mobile Ads library.
     */
    private InterstitialAd interstitial;


    /**
     * Non-static inner class, so each task keeps a reference to the enclosing activity and reads
     * its fields when it finishes.
     */
    public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {
        ImageView iv;
        public TraerfotoPersonalizada(ImageView iv) {this.iv = iv; }
        /**
         * Runs off the UI thread; only the first argument is used, so execute needs at least one
         * string.
         */
        protected Bitmap doInBackground(final String... args) {return getFotoPersonalizada(args[0]);}
        protected void onPostExecute(final Bitmap response) {
            super.onPostExecute(response);
            // When entry was rejected the bitmap is not applied, yet the view is still made
            // visible.
            if (!bEntradaRechazada){iv.setImageBitmap(response);}
            iv.setVisibility(View.VISIBLE);
        }
    }





}
