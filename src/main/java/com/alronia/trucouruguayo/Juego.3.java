/*
 * Holds the state of a card-game screen on an Activity that is also its own click listener. The
 * state is eight image buttons, three card image views, 40-slot deck arrays and three-slot
 * per-side arrays, plus flags and counters for calls, turns and hands won.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class Juego extends Activity implements View.OnClickListener {

	ImageButton BtnTruco;
	ImageButton BtnEnvido;
	ImageButton BtnRealEnvido;
	ImageButton BtnFlor;
	ImageButton BtnQuiero;
	ImageButton BtnRetruco;
	ImageButton BtnNoQuiero;
	ImageButton BtnAlMazo;
	
	ImageView C1;
	ImageView C2;
	ImageView C3;
	
	/**
	 * mazo, PesoCartas and PuntajeCartas all have length 40, so one index can refer to the same
	 * card in each.
	 */
	String[] mazo = new String[40];
	int[] PesoCartas = new int[40];
	int[] PesoJugadaHumano = new int[3];
	/**
	 * Explicitly zeroed, which matches the default that PesoJugadaHumano gets from Java.
	 */
	int[] PesoJugadaCelu = {0,0,0};
	int[] PuntajeCartas = new int[40];
	
	String QuienEsMano;
	int CntJugHum; //contador de jugadas humano
	int CntJugCelu; //contador de jugadas celu
		
	int DuplaGanadora = 0;

	boolean Trucojugado = false;
	boolean Retrucojugado = false;
	boolean RetrucoCantadoCelu = false;
	boolean Vale4Jugado = false;
	boolean FlorCantadaHumano = false;
	boolean FlorCantadaCelu = false;
	boolean PartidoTerminado = false;
	/**
	 * With no initializer this starts false.
	 */
	boolean bHabilitado; //Habilita el turno del humano
	boolean bJugamosConFlor = true;
	boolean bRetrucoHabHumano = false;
	boolean bRetrucoHabCelu = false;
	boolean bVale4HabHumano = false;
	boolean bFaltaEnvHabHumano = false;
	boolean bMostrarTantos = false;
	boolean bMostrarFlor = false;
	/**
	 * These private flags also start false by default.
	 */
	private boolean bHumCantoEnv;
	private boolean bHumCantoReal;
	private boolean bHumCantoFalta;

	int ManosGanadasH = 0;
	int ManosGanadasC = 0;
	boolean bContraFlorJugada = false;
	int iCntPiezasHumano = 0;
	int iCntPiezasCelu = 0;
	boolean bBotonera = false;

}
