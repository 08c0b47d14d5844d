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

	int iComandosResp[] = new int[300];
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
							public void onClick(DialogInterface dialog,
									int which) {
								Cerrar();
								dialog.cancel();
							}
						}).show();
		return alert;
	}

	private boolean bHayInternet() {
		boolean bSalida = false;

		ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();

		if (activeNetInfo != null)
			if (activeNetInfo.isConnected())
				bSalida = true;

		return bSalida;
	}

	private void MostrarPubli() {
		
		  if (interstitial.isLoaded()) {
			    interstitial.show();
			  } else { 
				  Cerrar(); 
			  }
	}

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
		Reader reader = null;
		reader = new InputStreamReader(stream, "UTF-8");
		char[] buffer = new char[len];
		reader.read(buffer);
		return new String(buffer);
	}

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
				return;
			}
			// encendemos el icono porque hay msje
			if (!babriendoChat && !bChatDeshabilitado) {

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
						String[] aDatos = result.split(",");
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

	// Download foto user id
	private class TraerFoto extends AsyncTask<String, Void, Bitmap> {
		ImageView iv;

		public TraerFoto(ImageView iv) {
			this.iv = iv;
		}

		@Override
		protected Bitmap doInBackground(String... urls) {
			return ImageHelper.getRoundedCornerBitmap(MainActivity
					.getResizedBitmap(
							MainActivity.getFacebookProfilePicture(urls[0]),
							AltoSuCara, AltoSuCara), AltoSuCara / 2);
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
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
		int Cont;

		private HttpEnviarpro(int i) {
			this.Cont = i;
		}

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
			if (result.trim().equals("OK")) {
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

			int iPunto = result.indexOf(",");
			if (iPunto != -1)
				if (isInteger(result.substring(0, iPunto))) {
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
					FinPartido("N");
					return;
				}

			} else // interpreto los comandos demorados
			{
				InterpretarComando(result.trim());
			}
		}
	}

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
