/*
 * Holds the state of a pairs game screen (flags, counters, handlers with their timer runnables)
 * and sends game commands to a server over HTTP. Each command runs in its own background task, and
 * its outcome is stored by index in iComandosResp: 1 if accepted, -1 otherwise.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import java.io.IOException;

public class JuegoParejas extends Activity {
	
	//SYSTEM
	private int VERSIONCOM;
	TextView tvcontador, tvesperando;
	boolean bPartidoterminado, bEntradaRechazada, bRechazoError, bTimerChatCreado, bBloqueoRecibir, bMesaPrivada;
	int imesa, iMeta, iMiTimeCronometro ,iMigenero, iGeneroCompa, iPosicionJuego, iAltoDevicepx;
	String MiId;
	private InterstitialAd interstitial;
	boolean bMesaLLena, bYaSali;
	//Handlers y timers propios del juego
	private Handler HandlerJugadores, HandlerEsperando, HandlerChequeando, HandlerMICronometro, HandlerOcupas, HandlerBurbujas, HandlerChat;
	/**
	 * One flag per player's timer, matching the four bubble runnables declared below.
	 */
	private boolean bCronoMetroMioActivo, bCronoMetroCompaActivo, bCronoMetroContDActivo, bCronoMetroContIActivo, bTengoCartas;
	boolean  bAbandoneJuego;
	//-------------------------------------------------------------------
	//-------------------------------------------------------------------
	//RUN TIMERS
	private Runnable TimerParejas, TimerChat, TimerEsperando, TimerChequeando, TimerOcupas;
	private Runnable TimerBurbujaMia, TimerBurbujaCompa, TimerBurbujaContD, TimerBurbujaContI;
	private Runnable updatemicronometro;
	//-------------------------------------------------------------------
	//CONEXIONES A WEB----------------------------------------------
	//-------------------------------------------------------------------
	//CONEXION NORMAL--------------------------------
	//-------------------------------------------------------------------
    // Envia un comando al servidor y deja en iComandosResp[Cont] si fue aceptado (1) o no (-1).
    private class HttpEnviarComando extends AsyncTask<String, Void, String> {
    	/**
    	 * Slot in iComandosResp that this task writes, so several commands in flight each report
    	 * to their own index.
    	 */
    	int Cont;
    	private HttpEnviarComando(int i) {Cont = i;}
        @Override
        protected String doInBackground(String... urls) {

          // urls comes from the execute() call: urls[0] is the url.

          try {

        	// Runs off the UI thread, so the network call does not block the screen.
        	return downloadUrlv2021(urls[0]);
          } 
          catch (IOException e) 
          {
            // Any IOException becomes "ER", which onPostExecute then records as -1 because it is
            // not "OK".
            return "ER";
          }
        }
        // onPostExecute records the server response.
        @Override
        protected void onPostExecute(String result) {
        	super.onPostExecute(result);
	        	// Null or empty results become "", which also ends up as -1; without this, the
	        	// trim below would throw on null.
	        	result = result==null || result.isEmpty() ? "" : result;
	        	result = result.trim();
	        	
	        	// The match is exact and case-sensitive after trimming, so " OK\n" gives 1 but
	        	// "ok" gives -1.
	        	if (result.toString().equals("OK")) iComandosResp[Cont] = 1;
	        	else iComandosResp[Cont] = -1;

        }
    };
}
