package com.alronia.trucouruguayo;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Activity for the four-player pairs game: the human and partner ("Nosotros") against
 * ContrincanteI and ContrincanteD ("Ellos"). The round state lives in plain fields that are shared
 * with the methods that deal, play and score.
 */
public class JuegoParejas extends Activity {
	/**
	 * Cards each player has put down this round. A trick counts as finished only when all four
	 * counts equal its number.
	 */
	int CntJugCompa;
	int CntJugContrincanteD;
	int CntJugContrincanteI;
	ImageView ivC1mia;
	ImageView ivC2mia;
	ImageView ivC3mia;
	int iManoActual;//contador con el numero de mano actual
	/**
	 * Seat that leads the round. The tie branches map 1 to the human, 2 to ContrincanteI, 3 to the
	 * partner and 4 to ContrincanteD.
	 */
	int iJugadorMano;
	/**
	 * True when the leading seat belongs to our pair. The cross-pair tie branches use it to decide
	 * which side takes a tied trick.
	 */
	boolean bNosotrosMano;
	/**
	 * Tricks credited to our pair this round. A tie between the pairs adds one to both tallies, so
	 * a pair wins at 2 only while the other has fewer than 2. Tie, tie, win gives 3 to 2.
	 */
	int iManoGananaNos;
	/**
	 * Tricks credited to the opposing pair; counted the same way as iManoGananaNos.
	 */
	int iManoGananaEllos;
	/**
	 * Set together with bFlorCantadaMia when the human sings flor; once true, the human is not
	 * made to sing again.
	 */
	boolean bFlorCantada;
	boolean bFlorCantadaMia;
	/**
	 * Also set when flor is sung, which keeps the envido buttons off for the first trick.
	 */
	boolean bEnvidoJugado;
	/**
	 * Truco ladder. The accepted flags set the round's value at scoring: vale 4 is 4, retruco 3,
	 * truco 2, none 1. The habilitado flags decide whether the call button offers retruco or vale
	 * 4.
	 */
	boolean bTrucoCantado;
	boolean bTrucoAceptado;
	boolean bRetrucoHabilitado;
	boolean bVale4Habilitado;
	boolean bRetrucoAceptado;
	boolean bVale4Aceotado;
	private int CntJugMia;
	/**
	 * Set true whenever the human's cards are made clickable, and false once a round is scored.
	 */
	boolean bHabilitado;
	
	/**
	 * Indexed 0 to 2 by trick. Only relative order matters: the higher weight takes the trick and
	 * equal weights tie.
	 */
	int[] PesoJugadaHumano;//peso de cada carta jugada, por mano
	int[] PesoJugadaCompa;//peso de cada carta jugada, por mano
	int[] PesoJugadaContrincanteD;//peso de cada carta jugada, por mano
	int[] PesoJugadaContrincanteI;//peso de cada carta jugada, por mano
	
	/**
	 * Read only in the envido condition: when this or bYaFueFlor is true, a human holding flor
	 * still gets the mazo button.
	 */
	boolean bJugueFlores;
	boolean bYaFueFlor;
	/**
	 * Selects the widget class of the table buttons: ImageButton when true, Button otherwise. The
	 * casts on findViewById must follow it, because the same ids serve both layouts and a cast to
	 * the wrong class throws ClassCastException.
	 */
	boolean bLayoutResize;
}
