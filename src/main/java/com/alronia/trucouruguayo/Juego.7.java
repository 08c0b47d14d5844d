/*
 * Declares the state of an Android activity that also acts as its own click listener: three-slot
 * card and weight arrays, image buttons and views, boolean flags, counters, a points total
 * starting at 40, and analytics and interstitial ad handles.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener {

	/**
	 * Both arrays have three slots; the strings start as null and the ints as zero until assigned.
	 */
	String CartasCelu[] = new String[3];
	int PesoCelu[] = new int[3];
    int PesoJugadaHumano[] = new int[3];
	/**
	 * The explicit zeros match Java's default, so this array starts the same as the arrays above
	 * it.
	 */
	int PesoJugadaCelu[] = {0,0,0};
	
	ImageButton BtnEnvido;
	ImageButton BtnFlor;

	ImageButton BtnTruco;
	ImageButton BtnRetruco;
	ImageButton BtnRealEnvido;
	ImageButton BtnAlMazo;
	int PuntosTotalPartido = 40;
	boolean Envidojugado = false;
	boolean Envidocantado = false;
	boolean TrucoCantado = false;
	boolean Trucojugado = false;
	boolean FlorCantadaHumano = false;
	boolean FlorCantadaCelu = false;
	boolean PartidoTerminado = false;
	boolean bSinrisas = false;
    boolean bJugamosConFlor = true;
	/**
	 * These have no initializer, so both counters start at 0 and QuienEsMano starts as null.
	 */
	int CntJugHum;
	int CntJugCelu;
	String QuienEsMano;
	ImageView C1;
	ImageView C2;
	ImageView C3;
	/**
	 * Starts false by Java's default.
	 */
	boolean bHabilitado;
	boolean bRetrucoHabHumano = false;
	boolean bFaltaEnvHabHumano = false;
	int iCantarTruco4 = 1; //0-no   1-si
	/**
	 * Starts at 2; being private, it can only change inside this class.
	 */
	private int DIFICULTAD = 2;
	private  int iMentiras = 0;
	private  int iMentirasIniciales = 0;
	boolean bMostrarTantos = false;
	int PorotosCelu = 0;
	int Puntosenjuego = 0;
    boolean bContraFlorJugada = false;
	private boolean bCalidadGraficaNormal = false;
	boolean bBotonera = false;
	/**
	 * Both handles stay null until assigned.
	 */
	private FirebaseAnalytics mFirebaseAnalytics;
	boolean bRevanchaquerida = false;
    private InterstitialAd interstitial;

}
