/*
 * An Android Activity that is also its own click listener. It only declares fields with their
 * starting values: boolean flags, integer counters, a string, a three-slot int array, and
 * references to image buttons and image views. No field here is assigned or read after its
 * declaration.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener{

	boolean bJugamosConFlor = true;
	private int DIFICULTAD = 2;
	private int iMentiras = 0; 
	private boolean bHumCantoFalta;
	private boolean bHumCantoReal;
	private boolean bHumCantoEnv;
	boolean bMostrarTantos = false;
	/**
	 * Both counters start at zero.
	 */
	int PorotosHumano = 0;
	int PorotosCelu   = 0;
	
	int Puntosenjuego = 0;
	ImageButton 	BtnTruco;
	ImageButton 	BtnRetruco;
	ImageButton     BtnAlMazo;
	ImageButton     BtnQuiero;
	ImageButton     BtnNoQuiero;
	ImageButton     BtnRealEnvido;
	ImageView       C1;
	ImageView       C2;
	ImageView       C3;
	boolean bHabilitado;
	int CntJugCelu;
	int CntJugHum;
	String QuienEsMano;
	/**
	 * Three slots, each starting at zero.
	 */
	int[] PesoJugadaCelu = {0, 0, 0};
	int PuntosTotalPartido = 40;
	boolean Envidojugado = false;
	boolean Envidocantado = false;
	boolean Trucojugado = false;
	boolean FlorCantadaCelu = false;
	boolean PartidoTerminado = false;
	boolean bRetrucoHabHumano = false;
	boolean bFaltaEnvHabHumano = false;
	int iCantarTruco4 = 1;

}
