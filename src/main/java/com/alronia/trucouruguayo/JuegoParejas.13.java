package com.alronia.trucouruguayo;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

public class JuegoParejas extends Activity 
{
	// el juego de las parejas

	boolean    bPartidoterminado;
	/**
	 * Current round of the hand. 1 routes the first cards. 2 scores index 0 of the weight arrays,
	 * and 3 scores index 1.
	 */
	int 	 iManoActual;
	/**
	 * Seat that leads the hand, as the turn checks below use it. 1 starts the human, 4 starts
	 * ContrincanteD, 3 starts the compa and 2 starts ContrincanteI.
	 */
	int    	 iJugadorMano;
	boolean    bNosotrosMano;
	int 	 iManoGananaNos;
	int 	 iManoGananaEllos;
	boolean    bCantosHabilitados;
	boolean    bAlrestoCantada;
	boolean    bFlorenvidoCantada;
	boolean    bTrucoCantado;
	boolean    bRetrucoCantado;
	boolean    bRetrucoHabilitado;
	boolean    bVale4Habilitado;
	boolean    bVale4Aceotado;
	private int		 iPorotosNos;
	private int 	 iPorotosEllos;
	/**
	 * Score that ends the match. AnalizarQuienSigue stops routing turns once either side equals
	 * it.
	 */
	int 	 iMeta;

    // cartas/ manos
    ImageView ivC1mia;
    ImageView ivC2mia;
    ImageView ivC3mia;
    
    // cartas jugadas en la ronda por cada jugador
    private int  CntJugMia;
	int  CntJugCompa;
	int  CntJugContrincanteD;
	int  CntJugContrincanteI;
	 
    /**
     * Set together with making ivC1mia, ivC2mia and ivC3mia clickable whenever the human gets the
     * turn.
     */
    boolean bHabilitado; // para habilitar el click
	
	// peso de la carta jugada por cada jugador en cada mano
	int PesoJugadaHumano[];
	int PesoJugadaCompa[];
	int PesoJugadaContrincanteD[];
	int PesoJugadaContrincanteI[];
	int PesoContrincanteI[];
	
	// botones con imagen (ImageButton) o con texto (Button)
	boolean bLayoutResize;
	
}
