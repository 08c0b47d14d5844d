package com.alronia.trucouruguayo;

import android.app.Activity;
import android.util.Log;

public class JuegoParejas extends Activity {
	int iManoActual;
	int iJugadorMano;
	boolean bJugueFlores;
	
	boolean bFlorCantadaMia;
	boolean bFlorCantadaCompa;
	boolean bFlorCantadaContD; // CONTRINCATENE derecha
	boolean bFlorCantadaContI; // CONTRINCATENE izquierda
	
	boolean bAlrestoCantada;
	boolean bFlorenvidoCantada;
	boolean bAlrestoAceptada; 
	boolean bFlorenvidoAceptada;
	
	boolean bEnvidoCantado;
	boolean bEnvidoJugado;
	
	boolean bTrucoCantado;
	boolean bTrucoAceptado;
	
	boolean bRetrucoCantado;
	boolean bRetrucoHabilitado;
	boolean bVale4Habilitado;
	
	boolean bRetrucoAceptado;

	boolean bVale4Cantado;
	boolean bVale4Aceotado;
	
	// Previene de que BOTI cante varias veces
	boolean bBloqueoRecibir;
	
	private int iPorotosEllos;
	int iMeta;
	
	// Contador de Jugas
	private int CntJugMia;
	int CntJugCompa;
	int CntJugContrincanteD; // derecha
	int CntJugContrincanteI; // izquierda
	
	boolean bYaSali;
	
	private boolean bTengoCartas;
	// cada uno de estos items indica la primera, segunda y tercera carta segun su peso
	int[] PesoJugadaHumano;
	int[] PesoJugadaCompa;
	int[] PesoJugadaContrincanteD; // derecha
	int[] PesoJugadaContrincanteI; // izquierda
	int[] PesoHumano;
	int[] PesoCompa;
	int[] PesoContrincanteD; // derecha
	int[] PesoContrincanteI; // izquierda
	
	// variables para interactuar con BOTI
	boolean bUserDijoNO;
	boolean bUserDijoSI;
	boolean bUserDijoVoy;
	boolean bUserDijoVeni;
	boolean bUserDijoGrita;
	boolean bUserDijoToca;
	boolean bCompaAchicoFlor;
	boolean bCompaDisputaFLor;
	
	boolean bFlorCantadaBOT;
	
}
