/*
 * Holds the online match screen, which talks to a game server only through short HTTP requests run
 * as AsyncTasks, each via downloadUrl, with results handled back on the UI thread. Picture tasks
 * fetch a profile image in the background, scale it to AltoSuCara and show it rounded.
 * HttpEnviarpro marks a slot of iComandosResp once the server answers OK. HttpRecibirpro and
 * EjecutarComandoHttp pass received command text to InterpretarComando, and EjecutarComandoHttp
 * can also advance iCntComandoEnviado or end the match through FinPartido.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;

public class JuegoOnline extends Activity implements View.OnClickListener {

	TextView tvcH;
	TextView tvcC;

	ImageButton BtnTruco;
	ImageButton BtnAlMazo;

	private InterstitialAd interstitial;

	/**
	 * Per-command acknowledgement flags, set to 1 by HttpEnviarpro; its index must stay within 0
	 * to 299 or the write throws.
	 */
	int iComandosResp[] = new int[300];
	/**
	 * Starts at -1, so the first "SI" answer makes it 0.
	 */
	int iCntComandoEnviado = -1;
	private Handler customHandler = new Handler();
	private boolean bMensajerecibido;

	public boolean babriendoChat;
	private float x1, x2;
	private int AltoSuCara;
	private boolean bSoyFace;

	String MiId;
	String SuId;

	int iCtnOcio;
	int iCntEspera;
	String MiGenero;
	String MiNombre;
	String SuNombre;
	int PuntosTotalPartido;
	boolean PartidoTerminado;
    boolean bSinrisas;
	int PorotosHumano;
	int PorotosCelu;
	boolean bChatDeshabilitado;
	private int icntProRec;
	private boolean bMostrandoCronometroHumano;
	private boolean bMostrandoCronometroCelu;
	private String sMensajePendiente;
	private long lContadorChat;
	private Runnable TimerPro;

	// Download foto user id
	private class TraerFoto extends AsyncTask<String, Void, Bitmap> {
		ImageView iv;

		public TraerFoto(ImageView iv) {
			this.iv = iv;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			// AltoSuCara is read on the background thread; the picture is squared to it and half
			// of it is passed as the corner radius, so 120 gives 60.
			return ImageHelper.getRoundedCornerBitmap(MainActivity
					.getResizedBitmap(
							MainActivity.getFacebookProfilePicture(urls[0]),
							AltoSuCara, AltoSuCara), AltoSuCara / 2);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Runs on the UI thread, so touching the view here is allowed; the view is only made
			// visible once a result arrives.
			iv.setImageBitmap(result);
			iv.setVisibility(View.VISIBLE);
		}
	}

	// Download foto user id
	public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {
		ImageView iv;

		public TraerfotoPersonalizada(ImageView iv) {
			this.iv = iv;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			return ImageHelper.getRoundedCornerBitmap(MainActivity
					.getResizedBitmap(
							MainActivity.getFotoPersonalizada(urls[0]),
							AltoSuCara, AltoSuCara), AltoSuCara / 2);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			iv.setImageBitmap(result);
			iv.setVisibility(View.VISIBLE);
		}
	}

	// envia un comando y marca su respuesta "OK"
	private class HttpEnviarpro extends AsyncTask<String, Void, String> {
		/**
		 * Index into iComandosResp of the command this request acknowledges.
		 */
		int Cont;

		private HttpEnviarpro(int i) {
			this.Cont = i;
		}

		@Override
		protected String doInBackground(String... urls) {
			try {
				return downloadUrl(urls[0]);
			} catch (IOException e) {
				// A failed connection becomes the text "ERROR", which never equals "OK", so the
				// slot stays unacknowledged.
				return "ERROR";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null || result.isEmpty())
				result = "";
			if (result.trim().equals("OK")) {
				// Any answer other than OK after trimming leaves the flag untouched.
				iComandosResp[Cont] = 1;
			}
		}
	}

	// recibe un comando con formato "contador,comando"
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
			if (result == null || result.isEmpty())
				result = "";

			// Splits at the first comma, so "12,TRUCO" gives prefix "12" and command "TRUCO";
			// "ERROR" has no comma and is dropped.
			int iPunto = result.indexOf(",");
			if (iPunto != -1)
				if (isInteger(result.substring(0, iPunto))) {
					// Only a whole-number prefix lets the command through; the prefix itself is
					// otherwise ignored.
					InterpretarComando(result.substring(iPunto + 1).trim());

				}

		}
	}

	// para ejecutar todos los comandos cuando le doy click a algun boton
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

			// Unlike the other tasks, result is trimmed without a null check.
			if (result.trim().equals("SI")) {
				// un command enviado y sin respuesta tendria que haber solo
				// engancha el ok
				iCntComandoEnviado++;

			} else if (result.trim().equals("ERROR02")) {
				// EL SERVER ME DICE QUE EL PARTIDO TERMINO; si no hubo
				// ganador ni perdedor, el otro abandono.
				if (PorotosCelu != PuntosTotalPartido
						&& PorotosHumano != PuntosTotalPartido
						&& PartidoTerminado == false) {
					// Neither side has reached PuntosTotalPartido and the match is not already
					// over, so the server closing it means the other player left; otherwise
					// ERROR02 does nothing.
					FinPartido("N");
					return;
				}

			} else // interpreto los comandos demorados
			{
				// Anything else, including the "ERROR" from a failed download, goes to
				// InterpretarComando.
				InterpretarComando(result.trim());
			}
		}
	}

}
