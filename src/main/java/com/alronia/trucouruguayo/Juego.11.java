package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.InterstitialAd;

public class Juego extends Activity implements View.OnClickListener {

	//=============== Variables globales

	String[] mazo = new String[40];
	String[] CartasHumano = new String[3];
	int[] PesoCartas = new int[40];

	// Peso = valor de cada carta del mazo
	int[] PesoCelu = new int[3];
	int[] PesoHumano = new int[3];

	int[] PesoJugadaHumano = new int[3];
	String[] CartaJugadaHumano = new String[3];

	/**
	 * The computer's played weights start at 0, so an unplayed slot never beats a real card.
	 */
	int[] PesoJugadaCelu = { 0, 0, 0 }; // Inicializados en 0 para comparar más facil a la hora de sumar los puntos de cada jugada.

	int PuntosTotalPartido = 40;
	String QuienEsMano;
	boolean Envidojugado = false;
	boolean Envidocantado = false;
	boolean RetrucoCantadoCelu = false;
	boolean FlorCantadaHumano = false;
	boolean FlorCantadaCelu = false;
	boolean PartidoTerminado = false;

	boolean bHabilitado;

	boolean bFaltaEnvHabHumano = false;

	// Botones
	ImageButton BtnEnvido;
	ImageButton BtnRealEnvido;
	ImageButton BtnFlor;
	ImageButton BtnTruco;
	ImageButton BtnRetruco;
	ImageButton BtnAlMazo;
	ImageButton BtnNoQuiero;
	ImageButton BtnQuiero;

	int iNroAvatar = 1;

	/**
	 * Any value other than 2 or 3 is shown as "Facil".
	 */
	private int DIFICULTAD = 2; // Facil = 1 Normal = 2 Dificil = 3

	int PorotosHumano = 0;
	int PorotosCelu = 0;

	ImageView ivmicara;
	ImageView ivreversocelu;
	ImageView ivreversohumano;
	int IDMicara;
	String sQuienEmpieza;

	int[] ResImg = new int[3]; // Referencias a los recursos de imágenes

	int CntJugCelu; // Contadores
	int CntJugHum;

	boolean bContraFlorJugada = false;
	boolean bBotonera = false;

	// Mostrar publicidad Intertiscial de Admob
	private InterstitialAd interstitial;

	boolean bRevanchaquerida = false;
	
}
