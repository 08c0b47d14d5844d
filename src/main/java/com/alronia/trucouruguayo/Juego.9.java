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

}
