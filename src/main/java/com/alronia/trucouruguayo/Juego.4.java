package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import java.util.Calendar;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener {
	/* Declaracion de variables globales */
	String sCartaMuestra = "";
	ImageButton BtnEnvido, BtnRetruco, BtnFlor, BtnAlMazo,
			BtnTruco, BtnRealEnvido, BtnQuiero, BtnNoQuiero;
	int CntJugCelu, CntJugHum;
	char palomuestra;
	boolean bHabilitado;
	String QuienEsMano;
	/* Mazo a emplear */
	String[] mazo = new String[40];
	/* Matriz que controla las cartas ocupadas */
	int[] ocupadas = new int[40];

	/* Cartas del celular */
	String[] CartasCelu = new String[3];
	/* Cartas del humano */
	String[] CartasHumano = new String[3];

	/* Matriz con los pesos de las cartas */
	int[] PesoCartas = new int[40];
	int[] PesoCelu = new int[3];
	int[] PesoHumano = new int[3];
	/**
	 * A weight of 0 marks a card that has not been played yet; each deal resets these to 0.
	 */
	int[] PesoJugadaHumano = new int[3];
	String[] CartaJugadaHumano = new String[3];
	/* Peso de las cartas utilizadas por el celular */
	int[] PesoJugadaCelu = { 0, 0, 0 };

	ImageView ivreversohumano, ivreversocelu, C1, C2, C3;

	/* Matriz con los puntajes de las cartas */
	int[] PuntajeCartas = new int[40];
	int[] PuntajeCelu = new int[3];
	int[] PuntajeHumano = new int[3];

	/* Cantidad de puntos de la partida */
	int PuntosTotalPartido = 40;
	/* Variables uso interno */
	boolean Envidojugado = false, Envidocantado = false, TrucoCantado = false,
			Trucojugado = false, Retrucojugado = false, Vale4Jugado = false,
			FlorCantadaHumano = false, FlorCantadaCelu = false,
			PartidoTerminado = false, bSonidoActivado = true,
			bRetrucoHabHumano = false, bFaltaEnvHabHumano = false;
	/* Nro del avatar: 1 al 10 Miguel, el resto Isabel */
	int iNroAvatar = 1;

	/* Dificultad jugador */
	private int DIFICULTAD = 2;
	/* Puntuacion del partido general... */
	int PorotosCelu = 0;
	int Puntosenjuego = 0;
	/* Id de las imagenes de las cartas del humano */
	int[] ResImg = new int[3];
	/* Flag general para evitar errores... */
	boolean bApuntoRepartir = false;
	/**
	 * These count muestra pieces in each hand and are only increased in ReasignarPesosCartas.
	 */
	int iCntPiezasHumano = 0, iCntPiezasCelu = 0;

	int IDMuestra=0,PesoCartaMuestra=0;

	int iAltoDevicepx=0,iAnchoDevicepx=0;
	private boolean bCalidadGraficaNormal=false;

}
