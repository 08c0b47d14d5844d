/*
 * Activity for an online match that keeps the on-screen buttons, card images, player names and
 * match state in fields, and sends commands over HTTP off the main thread. The nested task
 * downloads a URL in the background and hands the trimmed reply back on the UI thread. There the
 * reply either counts as an acknowledgement, ends the match, or is passed on as a game command.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener{

	ImageButton BtnQuiero;
	ImageButton BtnNoQuiero;
	String QuienEsMano;
	ImageButton BtnTruco;
	ImageButton BtnEnvido;
	ImageButton BtnRealEnvido;
	ImageButton BtnRetruco;
	ImageButton BtnAlMazo;
	ImageButton BtnFlor;

	ImageView C1, C2, C3;
	ImageView ivCartaMuestra, ivreversocelu, ivreversohumano;

	boolean bSonidoActivado;
	boolean bSinrisas;
	boolean bChatDeshabilitado;
	private boolean bSoyFace;

	TextView tvMiNombre, tvSuNombre, tvcH, tvcC;
	int iCntEspera;
	int iCtnOcio;
	String MiNombre, SuNombre, MiGenero, SuGenero, MiId, SuId;

	int PuntosTotalPartido;
	ImageView ivSuCara,ivMiCara,ivPorotocelu,ivPorotoHumano;
	long iniTimeBurbuja;
	boolean bJugamosConFlor;

	private String sMensajePendiente;
    public boolean babriendoChat;
    private boolean bMostrandoCronometroHumano;
    private boolean bMostrandoCronometroCelu;
    private long lContadorChat;
	private int FPM;
	boolean bSoyTablet;

	int iAltoDevicepx, iAnchoDevicepx;
	boolean bLayoutCustom;
	private InterstitialAd interstitial;
	private int icntProRec;
	private boolean bMensajerecibido;

	/**
	 * The download runs in doInBackground, and the reply is handled in onPostExecute, so counters
	 * and match methods are only touched on the UI thread.
	 */
	private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

		String results = "" ;

		results = "";
		try {

			// Only the first URL given to execute is fetched; any further arguments are ignored.
			results = downloadUrl(urls[0]);

		} catch (IOException e) {
		// A failed download becomes the text ERROR, which matches neither SI nor ERROR02 below, so
		// it reaches InterpretarComando.
		results = "ERROR";
		}

		return results;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			// Replies are trimmed before comparing, so surrounding whitespace or newlines still
			// match SI.
			if(result.trim().equals("SI"))
			{
				iCntComandoEnviado ++;
			}
			else if(result.trim().equals("ERROR02"))
			{
				// FinPartido with N runs only while neither side's score equals PuntosTotalPartido
				// and PartidoTerminado is false.
				if(PorotosCelu != PuntosTotalPartido)
					if(PorotosHumano != PuntosTotalPartido)
						if(!PartidoTerminado)
							FinPartido("N");
			}

			else
			{
				InterpretarComando(result.trim());
			}

		}
	}

}
