package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Juego extends Activity implements
		android.view.View.OnClickListener {

	private Menu menuclase;

	ImageButton BtnAlMazo;
	ImageButton BtnRetruco;
	ImageButton BtnQuiero;
	ImageButton BtnNoQuiero;
	ImageButton BtnTruco;
	ImageButton BtnEnvido;
	ImageButton BtnRealEnvido;
	ImageButton BtnFlor;

	ImageView C1;
	ImageView C2;
	ImageView C3;
	/**
	 * Holds "H" or "C" and is compared with equals, so it must not be null when a hand ends.
	 */
	String QuienEsMano;
	boolean bHabilitado;

	// Contador cartas jugadas de cada uno
	int CntJugCelu;
	int CntJugHum;

	// Pesos de las cartas de la celu
	int PesoCelu[] = new int[3];

	// Pesos jugadas cartas de cada uno
	int PesoJugadaHumano[] = new int[3];
	int PesoJugadaCelu[] = { 0, 0, 0 };

	// flags de botones apretados
	boolean Envidojugado = false;
	boolean Envidocantado = false;
	boolean Trucojugado = false;

	// FLOR
	boolean FlorCantadaHumano = false;
	boolean FlorCantadaCelu = false;

	// Flag para saber cuando esta habilitado el retruco para el humano
	boolean bRetrucoHabHumano = false;
	boolean bVale4HabHumano = false;
	boolean bFaltaEnvHabHumano = false;

	boolean bMostrarTantos = false;
	/**
	 * Points at stake in the current hand. CeluAlMazo awards all of them after a truco and half of
	 * them for an unanswered envido.
	 */
	int Puntosenjuego = 0;

	// Indica que se esta por repartir cartas
	boolean bApuntoRepartir = false;

	// Controla si el layout fue creado de forma custom (NO los standard)
	boolean bLayoutCustom = false;

	private SensorManager mSensorManager;
	private Sensor mluminosidad;

	// /////////////////////////////////////////////
	// //////// SENSORES ///////////////////////////
	// /////////////////////////////////////////////
	private SensorEventListener LightSensorListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {

		}

		public void onSensorChanged(SensorEvent event) {
			// values[0] of TYPE_LIGHT is in lux. At 10 or below the table darkens, above 10 it
			// lightens, and this is repeated on every reading.
			if (event.values[0] <= 10.0) {
				Oscurecer();
			} else {
				Aclarecer();
			}
		}
	};

	private void ReportarErrorApp() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Reporte de Error");
			builder.setMessage(
					Html.fromHtml(
							"Por favor, antes de notificar un error asegurate de leer el "
									+ "*reglamento del juego*.").toString())
					.setPositiveButton("Reportar un error",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface di,
										int paramInt) {

									final Intent emailIntent = new Intent(
											android.content.Intent.ACTION_SENDTO);
									emailIntent.setData(Uri.parse("mailto:"));

									Intent i = new Intent(
											android.content.Intent.ACTION_SEND);
									i.putExtra(
											android.content.Intent.EXTRA_EMAIL,
											new String[] { "soporte@truco.example" });
									i.putExtra(
											android.content.Intent.EXTRA_SUBJECT,
											"Error " + "Truco Uruguayo "
													+ "7.3");
									i.putExtra(
											android.content.Intent.EXTRA_TEXT,
											ArmarBody());
									// The mailto selector limits the chooser to email apps, while
									// ACTION_SEND still carries the recipient, subject and body.
									i.setSelector(emailIntent);
									startActivity(Intent.createChooser(i,
											"Enviar email..."));

									di.dismiss();
								}

							})
					.setNegativeButton("Leer el reglamento",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									Intent itentreglas = new Intent(
											getApplicationContext(),
											reglasjuego.class);
									startActivity(itentreglas);
									dialog.cancel();
								}
							});

			builder.create();
			builder.show();
		} catch (Exception ex) {
			MensajeCorto("No se ha podido reportar el error.");
		}
	}

	private void ActivarSonido() {

		try {
			// If the sound throws, the preference is not written, because the exception skips the
			// commit.
			Sonido("timbre");
			SharedPreferences mispref = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor prefeditor = mispref.edit();
			prefeditor.putBoolean("Sonido", true);
			prefeditor.commit();
		} catch (Exception ex) {
		}
	}

	private void ActivarNightMode() {
		Oscurecer();

		SharedPreferences mispref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefeditor = mispref.edit();
		prefeditor.putInt("nightmode", 1);
		prefeditor.commit();

		// The listener is removed so automatic mode cannot undo the mode chosen by hand.
		if (mSensorManager != null) {
			mSensorManager.unregisterListener(LightSensorListener);
		}
	}

	private void DesActivarNightMode() {
		Aclarecer();

		SharedPreferences mispref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefeditor = mispref.edit();
		prefeditor.putInt("nightmode", 0);
		prefeditor.commit();

		if (mSensorManager != null) {
			mSensorManager.unregisterListener(LightSensorListener);
		}
	}

	private void Aclarecer() {
		// A failed lookup or cast is swallowed silently. In Oscurecer it shows a message instead.
		try {
			int iBlanco = getResources().getColor(R.color.Blanco);
			String StrSize = getSizeName(this);

			// There are three layout variants: custom, large or xlarge, and the rest. Each cast
			// must match the view type in that layout. R.id.LinearLayout1 is a LinearLayout in one
			// layout and a RelativeLayout in the other.
			if (bLayoutCustom)
			{
				((AbsoluteLayout) findViewById(R.id.absfondo))
						.setBackgroundColor(iBlanco);
				((ImageView) findViewById(R.id.ivsucara))
						.setBackgroundColor(iBlanco);
				((TextView) findViewById(R.id.tvporotoscelu))
						.setTextColor(Color.BLACK);
				((TextView) findViewById(R.id.tvporotoshumano))
						.setTextColor(Color.BLACK);
			} else {

				if (StrSize.equals("xlarge") || StrSize.equals("large")) {
					if (!bLayoutCustom) {
						((LinearLayout) findViewById(R.id.relativeizquierda))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.LinearLayout2))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.lnr3CartasHum))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.LinearLayout3))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.lnr3cartascelu))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.llmiflecha))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.llcopaarriba))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.LinearLayout1))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.lnrCentro))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.lnrDerecha))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.llderechamesa))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.ivmicara))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.ivsucara))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.imgFC))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.imgFH))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.imgPorotoCelu))
								.setBackgroundColor(iBlanco);
						((TextView) findViewById(R.id.tvminombre))
								.setBackgroundColor(iBlanco);
						((TextView) findViewById(R.id.tvporotoscelu))
								.setBackgroundColor(iBlanco);
						((TextView) findViewById(R.id.tvnombrecontrincante))
								.setBackgroundColor(iBlanco);
					}

				} else {
					((RelativeLayout) findViewById(R.id.RelativeLayout01))
							.setBackgroundColor(iBlanco);
					((RelativeLayout) findViewById(R.id.RelativeLayout11))
							.setBackgroundColor(iBlanco);
					((RelativeLayout) findViewById(R.id.RelativeLayout2))
							.setBackgroundColor(iBlanco);
					((RelativeLayout) findViewById(R.id.LinearLayout1))
							.setBackgroundColor(iBlanco);
					((ImageView) findViewById(R.id.imgPorotoCelu))
							.setBackgroundColor(iBlanco);
					((ImageView) findViewById(R.id.imgPorotoHum))
							.setBackgroundColor(iBlanco);
				}
			}

		} catch (Exception ex) {

		}
	}

	/**
	 * nightmode is stored as 1 for on, 0 for off and -1 for automatic, with 0 as the default. If
	 * menuclase is not set yet, the menu title update throws and is swallowed after the colors
	 * were already applied.
	 */
	private void VerificarNightMode() {
		try {
			SharedPreferences preferencias = PreferenceManager
					.getDefaultSharedPreferences(this);

			int NightMode = preferencias.getInt("nightmode", 0);
			if (NightMode == 1) {
				Oscurecer();
				menuclase.findItem(R.id.nightmodeon).setTitle(
						Html.fromHtml("&#10003; Activado"));
			} else if (NightMode == -1) {
				ActivarNigthModeAuto();
				menuclase.findItem(R.id.nightmodeauto).setTitle(
						Html.fromHtml("&#10003; Automatico"));
			}
		} catch (Exception ex) {

		}
	}

	/**
	 * The small layout also turns the score text orange.
	 */
	private void Oscurecer() {

		try {
			int iNegro = getResources().getColor(R.color.NightMode);
			int iNaranja = getResources().getColor(R.color.Naranja);
			String StrSize = getSizeName(this);

			if (bLayoutCustom)
			{
				((AbsoluteLayout) findViewById(R.id.absfondo))
						.setBackgroundColor(iNegro);
				((ImageView) findViewById(R.id.ivsucara))
						.setBackgroundColor(iNegro);
				((TextView) findViewById(R.id.tvporotoscelu))
						.setTextColor(iNaranja);
				((TextView) findViewById(R.id.tvporotoshumano))
						.setTextColor(iNaranja);
			} else {

				if (StrSize.equals("xlarge") || StrSize.equals("large")) {
					if (!bLayoutCustom) {
						((LinearLayout) findViewById(R.id.relativeizquierda))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.LinearLayout2))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.lnr3CartasHum))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.LinearLayout3))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.lnr3cartascelu))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.llmiflecha))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.llcopaarriba))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.LinearLayout1))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.lnrCentro))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.lnrDerecha))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.llderechamesa))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.ivmicara))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.ivsucara))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.imgFC))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.imgFH))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.imgPorotoCelu))
								.setBackgroundColor(iNegro);
						((TextView) findViewById(R.id.tvminombre))
								.setBackgroundColor(iNegro);
						((TextView) findViewById(R.id.tvporotoscelu))
								.setBackgroundColor(iNegro);
						((TextView) findViewById(R.id.tvnombrecontrincante))
								.setBackgroundColor(iNegro);

					}
				} else {
					((RelativeLayout) findViewById(R.id.RelativeLayout01))
							.setBackgroundColor(iNegro);
					((RelativeLayout) findViewById(R.id.RelativeLayout11))
							.setBackgroundColor(iNegro);
					((RelativeLayout) findViewById(R.id.RelativeLayout2))
							.setBackgroundColor(iNegro);
					((RelativeLayout) findViewById(R.id.LinearLayout1))
							.setBackgroundColor(iNegro);
					((ImageView) findViewById(R.id.imgPorotoCelu))
							.setBackgroundColor(iNegro);
					((ImageView) findViewById(R.id.imgPorotoHum))
							.setBackgroundColor(iNegro);

					((TextView) findViewById(R.id.tvporotoscelu))
							.setTextColor(iNaranja);
					((TextView) findViewById(R.id.tvporotoshumano))
							.setTextColor(iNaranja);
				}
			}

		} catch (Exception ex) {
			MensajeCorto("Error en modo nocturno..");
		}

	}

	/**
	 * -1 is written first. Without a light sensor it is set back to 0, so automatic mode is not
	 * retried.
	 */
	private void ActivarNigthModeAuto() {
		SharedPreferences preferencias = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefeditor = preferencias.edit();
		prefeditor.putInt("nightmode", -1);
		prefeditor.commit();

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mluminosidad = mSensorManager
				.getDefaultSensor(Sensor.TYPE_LIGHT);

		if (mluminosidad != null) {
			mSensorManager.registerListener(LightSensorListener, mluminosidad,
					SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			MensajeCorto("NO hay sensor de luz en tu dispositivo...");
			SharedPreferences.Editor editor = preferencias.edit();
			editor.putInt("nightmode", 0);
			editor.commit();
		}
	}

	private void Mensaje(String Mensaje) {
		Toast.makeText(this, Mensaje, Toast.LENGTH_LONG).show();
	}

	/**
	 * Awards the human the points for the computer folding and returns that same amount. Any
	 * computer flor is scored first, then the human's points, then the human's flor or a 3-point
	 * penalty for a false one.
	 */
	private int CeluAlMazo(Boolean bSimpleNvoMov) {

		bApuntoRepartir = true;

		if (bSimpleNvoMov) {
			BurbujaCelu("Me voy al mazo...");
			Sonido("mevoyalmazo");
		}

		if (bMostrarTantos)
			MostrarCartasCelu();

		int PuntosCelu = 1;

		if (!Trucojugado)
			PuntosCelu = 1;

		// The extra point goes only when nothing was sung, no card was played and the computer was
		// mano; this check must run before the mano is swapped below.
		if (!Envidocantado && !FlorCantadaHumano && (CntJugHum == 0)
				&& (CntJugCelu == 0) && QuienEsMano.equals("C"))
			PuntosCelu = PuntosCelu + 1;

		// An envido sung but not yet answered adds half of Puntosenjuego, with integer division: 1
		// + 4 / 2 = 3, and 1 + 3 / 2 = 2.
		if (Envidocantado && !Envidojugado)
			PuntosCelu = PuntosCelu + (Puntosenjuego / 2);

		// A played truco replaces the whole total, including any envido half added above: with
		// Puntosenjuego 3, the human gets 3.
		if (Trucojugado)
			PuntosCelu = Puntosenjuego;

		if (FlorCantadaCelu) {
			MostrarFlorC();
			SumarPuntos("C", 3, "(Por la flor)");
		}

		SumarPuntos("H", PuntosCelu);

		if (FlorCantadaHumano) {
			if (HayFlor("H")) {
				SumarPuntos("H", 3, "(Por la flor)");
			} else {
				Toast toast = Toast.makeText(Juego.this,
						"\ufffdNo ten\ufffdas Flor!", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				SumarPuntos("C", 3, "(Por tu falsa flor)");
			}
		}

		// The mano rotates. The human's buttons are enabled only when the human becomes mano.
		if (QuienEsMano.equals("H")) {
			QuienEsMano = "C";
			bHabilitado = false;
			DeshabilitarBotones();
		} else {
			QuienEsMano = "H";
			bHabilitado = true;
		}

		// The Handler is bound to the calling thread's looper. Clearing at 2.5 s must come before
		// dealing at 3.5 s.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {

				Borrartodo();
			}
		}, 2500);

		handler.postDelayed(new Runnable() {
			public void run() {

				RepartirCartas();

			}
		}, 3500);

		return PuntosCelu;
	}

	// Si el humano gano la primera mano, la celu necesita mas de una carta
	// con peso mayor a 9
	private boolean Mequedabuenacarta() {
		// This only applies right after the computer's first card. At any other count it reports a
		// good card.
		if (CntJugCelu != 1)
			return true;

		// A tie in the first hand does not count as the human winning.
		if (PesoJugadaHumano[0] > PesoJugadaCelu[0]) {
			int CartasBuenas = 0;

			if (PesoCelu[0] > 9)
				CartasBuenas++;

			if (PesoCelu[1] > 9)
				CartasBuenas++;

			if (PesoCelu[2] > 9)
				CartasBuenas++;

			// At least two of the three weights must exceed 9. For example, 12, 10, 5 gives true
			// and 12, 5, 5 gives false.
			return CartasBuenas > 1;
		}

		return true;
	}

	// Promedio de peso de las cartas de la celu (las de peso -1 no cuentan)
	private boolean CeluCargado() {
		// With all three cards played, the computer always counts as loaded.
		if (CntJugCelu == 3)
			return true;

		int CantCartas = 0;
		int SumaPesos = 0;

		for (int i = 0; i < 3; i++) {
			if (PesoCelu[i] != -1) {
				CantCartas++;
				SumaPesos += PesoCelu[i];
			}
		}

		// Weights 12, 8, -1 average 20 / 2 = 10, which gives true. If all are -1, the average is
		// 0, which gives false.
		int Promedio = (CantCartas == 0) ? SumaPesos : SumaPesos / CantCartas;

		return Promedio > 9;
	}

	private void HabilitarTruco() {
		Sonido("truco");
		OcultarBurbujaHumano();
		BtnTruco.setEnabled(false);
		BtnRetruco.setImageResource(R.drawable.btnretrucoimg);
		BtnRetruco.setContentDescription("Quiero Retruco");
		BtnRetruco.setTag("Retruco");

		bFaltaEnvHabHumano = false;

		boolean bHabloCelu = false;

		if (!Envidojugado) {
			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnEnvido.setEnabled(true);

			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnRealEnvido.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H") && !FlorCantadaHumano) {
				// bHabilitado is raised only for the synchronous performClick, so the flor is sung
				// for the human. Then bHabloCelu keeps the answer buttons below disabled.
				BtnFlor.setEnabled(true);
				bHabilitado = true;
				BtnFlor.performClick();
				bHabilitado = false;
				bHabloCelu = true;
			}

			// While envido is still open and the human has no flor, the Retruco button stands in
			// for Falta Envido. The tag is what identifies its role.
			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);

			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnRetruco.setContentDescription("Falta envido");

			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnRetruco.setTag("Falta Envido");

			// This flag is set even when the human has flor and the button kept its truco look.
			if (CntJugHum == 0)
				bFaltaEnvHabHumano = true;
		}

		if (!bHabloCelu) {
			BtnQuiero.setEnabled(true);
			BtnNoQuiero.setEnabled(true);
			BtnRetruco.setEnabled(true);
			BtnAlMazo.setEnabled(true);
			C1.setClickable(false);
			C2.setClickable(false);
			C3.setClickable(false);
			bHabilitado = true;
			bRetrucoHabHumano = true;
		}
	}

	private void HabilitarRETruco() {
		Sonido("retruco");
		OcultarBurbujaHumano();
		BtnRetruco.setImageResource(R.drawable.btnvale4img);
		BtnRetruco.setContentDescription("Vale 4");
		BtnRetruco.setTag("Vale 4");
		BtnRetruco.setEnabled(true);
		bFaltaEnvHabHumano = false;

		// Falta Envido
		if (!Envidojugado && !Trucojugado) {
			if ((CntJugHum == 0) && HayFlor("H"))
				BtnEnvido.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnRealEnvido.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnFlor.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnRetruco.setContentDescription("Falta envido");

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnRetruco.setTag("Falta Envido");

			if (CntJugHum == 0)
				bFaltaEnvHabHumano = true;
		}

		BtnQuiero.setEnabled(true);
		BtnNoQuiero.setEnabled(true);
		BtnAlMazo.setEnabled(true);
		C1.setClickable(false);
		C2.setClickable(false);
		C3.setClickable(false);
		bHabilitado = true;
		bVale4HabHumano = true;
	}

	private void HabilitarVale4() {
		Sonido("vale4");
		OcultarBurbujaHumano();

		bFaltaEnvHabHumano = false;

		if (!Envidojugado) {
			if (CntJugHum == 0)
				BtnEnvido.setEnabled(true);

			if (CntJugHum == 0)
				BtnRealEnvido.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnFlor.setEnabled(true);

			if (CntJugHum == 0)
				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);

			if (CntJugHum == 0)
				BtnRetruco.setContentDescription("Falta envido");

			if (CntJugHum == 0)
				BtnRetruco.setTag("Falta Envido");

			if (CntJugHum == 0)
				bFaltaEnvHabHumano = true;
		}

		BtnQuiero.setEnabled(true);
		BtnNoQuiero.setEnabled(true);
		BtnAlMazo.setEnabled(true);
		C1.setClickable(false);
		C2.setClickable(false);
		C3.setClickable(false);
		bHabilitado = true;

	}

	private void HabilitarEnvido() {
		Sonido("envido");
		OcultarBurbujaHumano();
		BtnTruco.setEnabled(false);

		if (!HayFlor("H"))
			BtnEnvido.setEnabled(true);

		if (!HayFlor("H"))
			BtnRealEnvido.setEnabled(true);

		// The flor is sung automatically 1.5 s later, after this method has finished enabling the
		// board.
		if ((CntJugHum == 0) && HayFlor("H"))
			new Handler().postDelayed(new Runnable() {
				public void run() {
					BtnFlor.setEnabled(true);
					bHabilitado = true;
					BtnFlor.performClick();
					bHabilitado = false;
				}
			}, 1500);

		// With flor the human cannot accept or decline the envido; only the delayed flor answers
		// it.
		if (!HayFlor("H"))
			BtnQuiero.setEnabled(true);

		if (!HayFlor("H"))
			BtnNoQuiero.setEnabled(true);

		bFaltaEnvHabHumano = true;
		BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
		BtnRetruco.setContentDescription("Falta envido");
		BtnRetruco.setTag("Falta Envido");
		// The button always becomes Falta Envido, but it is enabled only without flor.
		if (!HayFlor("H"))
			BtnRetruco.setEnabled(true);

		BtnAlMazo.setEnabled(true);
		C1.setClickable(false);
		C2.setClickable(false);
		C3.setClickable(false);
		bHabilitado = true;

		flecha("H");
	}

}
