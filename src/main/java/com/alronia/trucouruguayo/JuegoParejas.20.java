package com.alronia.trucouruguayo;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Game screen for four hands: the human's, the compa's, and the two opponents D and I. Each hand's
 * arrays use indices 0 to 2. Index n is drawn in the slot whose id ends in n+1, so ivmc1compa
 * holds CartasCompa[0].
 */
public class JuegoParejas extends Activity {
	int CntJugCompa;
	int CntJugContrincanteD;
	int CntJugContrincanteI;
	String sCartaMuestra;
	int IDMuestra;
	int[] ResImg;
	/**
	 * A DuplaGanadora value picks the pair of card indices to reveal: 1 means cards 0 and 1, 3
	 * means cards 0 and 2, and 2 means cards 1 and 2. Any other value sends the Mostrar methods to
	 * the single-best-card fallback.
	 */
	int DuplaGanadoraCompa;
	int DuplaGanadoraContD;
	int DuplaGanadoraContI;
	private boolean bTengoCartas;
	/**
	 * In the Peso arrays a value of -1 marks a card with no data, and the pair branches never draw
	 * such a card. PesoJugada values go through PesoApuntaje and are then compared with the same
	 * player's Puntaje values.
	 */
	int[] PesoJugadaCompa;
	int[] PesoJugadaContrincanteD;
	int[] PesoJugadaContrincanteI;
	String[] CartasHumano;
	// variable para guardar cartas del compa
	String[] CartasCompa;
	// guardar los pesos de las carta del compa
	int[] PesoCompa;
	/**
	 * Puntaje arrays are scanned with a strict greater-than starting from -1. A card needs 0 or
	 * more to be picked, and on a tie the lower index wins.
	 */
	int[] PuntajeCompa;
	// guardar las cartas del contrincante
	String[] CartasContrincanteD;
	// guardar pesos de las cartas del contrincante
	int[] PesoContrincanteD;
	int[] PuntajeContrincanteD;
	// guardar las cartas del contrincante
	String[] CartasContrincanteI;
	// guardar los pesos de las cartas del contrincante
	int[] PesoContrincanteI;
	int[] PuntajeContrincanteI;
}
