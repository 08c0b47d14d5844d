package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Round logic for one human ("H") against the phone ("C"). Progress is tracked only by the
 * played-card counters CntJugHum and CntJugCelu (0..3 each).
 */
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
	
	String[] mazo = new String[40];
	int[] PesoCartas = new int[40];
	int[] PesoJugadaHumano = new int[3];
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
	boolean bHabilitado; //Habilita el turno del humano
	boolean bJugamosConFlor = true;
	boolean bRetrucoHabHumano = false;
	boolean bRetrucoHabCelu = false;
	boolean bVale4HabHumano = false;
	boolean bFaltaEnvHabHumano = false;
	boolean bMostrarTantos = false;
	boolean bMostrarFlor = false;
	private boolean bHumCantoEnv;
	private boolean bHumCantoReal;
	private boolean bHumCantoFalta;

	int ManosGanadasH = 0;
	int ManosGanadasC = 0;
	boolean bContraFlorJugada = false;
	int iCntPiezasHumano = 0;
	int iCntPiezasCelu = 0;
	boolean bBotonera = false;
	
	/**
	 * Picks the next step from the two card counters and compares trick weights (higher PesoJugada
	 * wins). Always returns 0.
	 */
	private int AnalizarJugada() {
		
		Handler handler = new Handler();
		
		//Celu tira su primera carta.
		if (CntJugCelu == 0 && CntJugHum == 0 && QuienEsMano.equals("C") || (CntJugCelu == 0 && CntJugHum == 1)) {
			// && binds tighter than ||, so QuienEsMano matters only when both counters are 0. The
			// second case is Humano having led the first card.
			PrimerJugadaCelu();
			return 0;
		}
		//Ambos tiraron la 1ra carta
		if (CntJugHum == 1 && CntJugCelu == 1) {
				//Comparar carta celu con carta humano
				if (PesoJugadaCelu[0] > PesoJugadaHumano[0]) { //Gana celu 1ra tirada
					// Buttons stay off during the 2000 ms delay so Humano cannot call while Celu's
					// card is pending.
					DeshabilitarBotones();
					ManosGanadasC++;
					flecha("C");
					
					handler.postDelayed(new  Runnable() {
						@Override
						public void run() {
							SegundaJugadaCelu();				
						}
					}, 2000);
					
				} else if (PesoJugadaCelu[0] == PesoJugadaHumano[0] && QuienEsMano.equals("C")) { //Si son iguales las cartas y es mano Celu p.ej se mandaron un 2 los dos...
					// A first-trick tie with Celu as mano counts for nobody, and Celu leads the
					// second card.
					DeshabilitarBotones();
					flecha("C");
					
					handler.postDelayed(new  Runnable() {
						@Override
						public void run() {
							SegundaJugadaCelu();				
						}
					}, 2000);
					
				} else { //Gana Humano 1ra tirada si celu cargo menor numero o si se mandan lo mismo y fue mano el usuario, igualmente le conviene que celu tire 2da de vos.
					// A tie with Humano as mano also lands here, but ManosGanadasH only grows on a
					// strict win. Envido and Flor are closed once the first trick is decided.
					BtnEnvido.setEnabled(false);
					BtnFlor.setEnabled(false);
					BtnRealEnvido.setEnabled(false);
					if (!Trucojugado) {
						BtnTruco.setEnabled(true);
					}
					if(bRetrucoHabHumano) {BtnRetruco.setEnabled(true);}
					// The Retruco button is reused for Vale 4 by swapping its image, description
					// and tag.
					if (RetrucoCantadoCelu && !Vale4Jugado){ 
						BtnRetruco.setImageResource(R.drawable.btnvale4img);
						BtnRetruco.setContentDescription("vale 4");
						BtnRetruco.setTag("Vale 4");
						BtnRetruco.setEnabled(true);
					}
					BtnAlMazo.setEnabled(true);
					bHabilitado = true;
					C1.setClickable(true);
					C2.setClickable(true);
					C3.setClickable(true);
					
					flecha("H");
					if (PesoJugadaCelu[0] < PesoJugadaHumano[0]) {ManosGanadasH++;}//Si cargo menor el celu, gana humano la 1ra mano
				}
			} else if (CntJugHum == 2 && CntJugCelu == 1) { //si yo ya tire 2 y ahora le toca al celu
				flecha("C");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Counters are checked again when the delayed task runs, so nothing is
						// played if they changed during the wait.
						if (CntJugHum == 2 && CntJugCelu == 1) {
							SegundaJugadaCelu();
						}
					}
				}, 2000);
			} else if (CntJugHum == 2 && CntJugCelu == 2) { //Humano tiro 2 de 3 y Celu tiro 2 de 3...
			//Comparar carta celu con carta humano 2da jugada
				
				if (PesoJugadaCelu[1] > PesoJugadaHumano[1]) { //Gana celu (el peso mas alto) en la 2da jugada
					ManosGanadasC++;
					// A tied first trick plus a won second gives two tricks at once, e.g. weights
					// 8/8 then 10/9 take ManosGanadasC from 0 to 2.
					if(PesoJugadaCelu[0] == PesoJugadaHumano[0]) {ManosGanadasC++;} //En la 1era se empataron y en la 2da gano celu...Se lleva 2 manos.
					// Two tricks decide the round, so the third card is never played.
					if(ManosGanadasC > 1) {GanoCelu(); esperarYRepartir(3500); return 0;}
					flecha("C");
					handler.postDelayed(new  Runnable() {
						@Override
						public void run() {
							TerceraJugadaCelu();	
						}
					}, 2000);
				} else if (PesoJugadaHumano[1] > PesoJugadaCelu[1]) { 
					ManosGanadasH++;
					if(PesoJugadaCelu[0] == PesoJugadaHumano[0]) {ManosGanadasH++;} //En la 1era se empataron y en la 2da gano yo...Me lleve 2 manos.
					if(ManosGanadasH > 1) {GanoHumano(); esperarYRepartir(3500); return 0;}
					flecha("H");
					bHabilitado = true;
					
					if (!Trucojugado) {
						BtnTruco.setEnabled(true);
					}
					BtnAlMazo.setEnabled(true);
					if (RetrucoCantadoCelu && !Vale4Jugado){ 
						BtnRetruco.setImageResource(R.drawable.btnvale4img);
						BtnRetruco.setContentDescription("vale 4");
						BtnRetruco.setTag("Vale 4");
						BtnRetruco.setEnabled(true);
					}
					return 0;
				} else if (PesoJugadaHumano[1] == PesoJugadaCelu[1]) { //Se empatara la 2da
					// With the second trick tied, the first-trick winner takes the round.
					// ManosGanadasC == 1 can only come from Celu winning the first trick.
					if (PesoJugadaHumano[0] > PesoJugadaCelu[0]){ManosGanadasH++;} 
					if(ManosGanadasC == 1) {GanoCelu(); esperarYRepartir(3500); return 0;}
					if(ManosGanadasH >= 1) {GanoHumano(); esperarYRepartir(3500); return 0;}
					// Both tricks tied: the third card decides, and Celu leads it unless Humano is
					// mano.
					if(!QuienEsMano.equals("H")) {
						TerceraJugadaCelu();
						return 0;
					} else {
						bHabilitado = true;
						BtnAlMazo.setEnabled(true);
						return 0;
					}
				} else {
					BtnEnvido.setEnabled(false);
					if (bJugamosConFlor) BtnFlor.setEnabled(false);
					BtnRealEnvido.setEnabled(false);
					if (!Trucojugado) {
						BtnTruco.setEnabled(true);
					}
					if(bRetrucoHabHumano) {BtnRetruco.setEnabled(true);}
					if (RetrucoCantadoCelu && !Vale4Jugado) {
						BtnRetruco.setImageResource(R.drawable.btnvale4img);
						BtnRetruco.setContentDescription("vale 4");
						BtnRetruco.setTag("Vale 4");
						BtnRetruco.setEnabled(true);
					}
					BtnAlMazo.setEnabled(true);
					ManosGanadasH++;
					if (PesoJugadaCelu[0] == PesoJugadaHumano[0]) { ManosGanadasH++; } //Si en la 1era manos se empataron, gano las 2 por humano.
					if(ManosGanadasH>1) {GanoHumano(); esperarYRepartir(3500); return 0;} //Si cargo menor celu gana humano en la 2da jugada
					bHabilitado = true;
					C1.setClickable(true);
					C2.setClickable(true);
					C3.setClickable(true);
					
					BtnAlMazo.setEnabled(true);
					flecha("H");
				} 
			} else if (CntJugHum == 3 && CntJugCelu == 2) { //La debe tirar si o si el celu
				flecha("C");
				handler.postDelayed(new  Runnable() {
					@Override
					public void run() {
						TerceraJugadaCelu();	
					}
				}, 2000);
			} else if (CntJugCelu == 3 && CntJugHum == 3) { //Terceras cartas...
				if (PesoJugadaCelu[2] > PesoJugadaHumano[2] && PesoJugadaCelu[0]==PesoJugadaHumano[0] && PesoJugadaCelu[1]==PesoJugadaHumano[1]){ 
					// First two tied and Celu wins the third: set straight to 2 so the round ends.
					ManosGanadasC = 2;
				} else if (PesoJugadaCelu[2] == PesoJugadaHumano[2] && PesoJugadaCelu[0] > PesoJugadaHumano[0]) { 
					ManosGanadasC++;
				} else if (PesoJugadaCelu[2] == PesoJugadaHumano[2] && PesoJugadaCelu[0] == PesoJugadaHumano[0] && PesoJugadaCelu[1] == PesoJugadaHumano[1] && QuienEsMano.equals("C")) { //Empate en las 3, gana el mano
					// All three tied: the mano wins. Humano as mano is handled in the final else.
					ManosGanadasC = 2; 
				} else if (PesoJugadaCelu[2] > PesoJugadaHumano[2]) { 
					ManosGanadasC++;
				} else { 
					// Every other outcome counts for Humano, including a tied third card when Celu
					// did not win the first.
					ManosGanadasH++;
					if (PesoJugadaCelu[0] == PesoJugadaHumano[0] && PesoJugadaCelu[1] == PesoJugadaHumano[1]) {ManosGanadasH++;}
				}
				// If neither side has reached 2, nothing further happens here.
				if (ManosGanadasC > 1) { GanoCelu(); esperarYRepartir(3500); } else if (ManosGanadasH > 1) { GanoHumano(); esperarYRepartir(3500); }
			} else if((CntJugCelu == 3 && CntJugHum == 2) || (CntJugCelu == 2 && CntJugHum == 1) || (CntJugCelu == 1 && CntJugHum == 0)  || (CntJugCelu == 0 && CntJugHum == 0 && QuienEsMano.equals("H"))) { //Le toca tirar al humano
				// Humano's turn: Celu has just led, or nobody has played and Humano is mano.
				C1.setClickable(true);
				C2.setClickable(true);
				C3.setClickable(true);
				bHabilitado = true;
				flecha("H");
				BtnAlMazo.setEnabled(true);
			}
		return 0;
	}

	/**
	 * The card views' clickability is left untouched; only bHabilitado gates Humano's turn.
	 */
	private void DeshabilitarBotones() {

		BtnTruco.setEnabled(false);
		BtnEnvido.setEnabled(false);
		BtnRealEnvido.setEnabled(false);
		BtnFlor.setEnabled(false);
		BtnQuiero.setEnabled(false);
		BtnNoQuiero.setEnabled(false);
		BtnRetruco.setEnabled(false);
		BtnAlMazo.setEnabled(false);
		bHabilitado = false;
		
	}

	//Llena el mazo con las 40 cartas, su puntaje de envido y su peso en el truco
	private void LlenarMazo() {
		// Cards 1..7 fill indices 0..27 and 10..12 fill 28..39, four per number in the order c, o,
		// b, e. For example, "e7" is 4*(7-1)+3 = 27.
		Integer numero = 1;
		Integer numero2 = 10;
		int J = 0;
		while (numero <= 7) {
			mazo[J] = "c" + numero.toString();
			PuntajeCartas[J] = numero;
			// Trick weight, lowest to highest: 4=1, 5=2, 6=3, 7=4, 10=5, 11=6, 12=7, 1=8, 2=9,
			// 3=10. Four cards get 11..14 instead.
			if (numero == 3) {PesoCartas[J] = 10;}
			if (numero == 2) {PesoCartas[J] = 9;}
			if (numero == 1) {PesoCartas[J] = 8;}
			if (numero == 7) {PesoCartas[J] = 4;}
			if (numero == 6) {PesoCartas[J] = 3;}
			if (numero == 5) {PesoCartas[J] = 2;}
			if (numero == 4) {PesoCartas[J] = 1;}
			J++;
			
			mazo[J] = "o" + numero.toString();
			PuntajeCartas[J] = numero;
			if (numero == 7) {PesoCartas[J] = 4;}
			// Must come after the generic 7 line, which would otherwise set "o7" back to 4.
			if (mazo[J].equals("o7")) {PesoCartas[J] = 11;						}
			if (numero == 3) {PesoCartas[J] = 10;}
			if (numero == 2) {PesoCartas[J] = 9;}
			if (numero == 1) {PesoCartas[J] = 8;}
			if (numero == 6) {PesoCartas[J] = 3;}
			if (numero == 5) {PesoCartas[J] = 2;}
			if (numero == 4) {PesoCartas[J] = 1;}
			J++;
			
			mazo[J] = "b" + numero.toString();
			PuntajeCartas[J] = numero;
			if (numero == 2) {PesoCartas[J] = 9;}
			if (numero == 1) {PesoCartas[J] = 8;}
			if (numero == 3) {PesoCartas[J] = 10;}
			if (numero == 7) {PesoCartas[J] = 4;}
			if (numero == 6) {PesoCartas[J] = 3;}
			if (numero == 5) {PesoCartas[J] = 2;}
			if (numero == 4) {PesoCartas[J] = 1;}
			// Placed last so it overrides the weight of 8 given to every 1.
			if (mazo[J].equals("b1")) {PesoCartas[J] = 13;			}
			J++;
			
			mazo[J] = "e" + numero.toString();
			PuntajeCartas[J] = numero;
			if (numero == 2) {PesoCartas[J] = 9;}
			if (numero == 1) {PesoCartas[J] = 8;}
			if (numero == 3) {PesoCartas[J] = 10;}
			if (numero == 6) {PesoCartas[J] = 3;}
			if (numero == 5) {PesoCartas[J] = 2;}
			if (numero == 4) {PesoCartas[J] = 1;}
			if (mazo[J].equals("e1")) {PesoCartas[J] = 14;			}
			if (mazo[J].equals("e7")) {PesoCartas[J] = 12;			}
			J++;
			numero++;

		}
		while (numero2 <= 12) {
			mazo[J] = "c" + numero2.toString();
			// 10, 11 and 12 add 0 to envido; 1..7 add their face value.
			PuntajeCartas[J]=0;
			if (numero2 == 12) {PesoCartas[J] = 7;}
			if (numero2 == 11) {PesoCartas[J] = 6;}
			if (numero2 == 10) {PesoCartas[J] = 5;}
			J++;
			mazo[J] = "o" + numero2.toString();
			PuntajeCartas[J]=0;
			if (numero2==12) {PesoCartas[J] = 7;}
			if (numero2==11) {PesoCartas[J] = 6;}
			if (numero2==10) {PesoCartas[J] = 5;}
			J++;
			mazo[J] = "b" + numero2.toString();
			PuntajeCartas[J]=0;
			if (numero2==12) {PesoCartas[J] = 7;}
			if (numero2==11) {PesoCartas[J] = 6;}
			if (numero2==10) {PesoCartas[J] = 5;}
			J++;
			mazo[J] = "e" + numero2.toString();
			PuntajeCartas[J]=0;
			if (numero2==12) {PesoCartas[J] = 7;}
			if (numero2==11) {PesoCartas[J] = 6;}
			if (numero2==10) {PesoCartas[J] = 5;}
			J++;
			numero2++;
		}
	}

	private void Borrartodo() {
		// Once the match is over, the board is left as it is.
		if (PartidoTerminado) {
			return;
		}
		OcultarBurbujas();
		CntJugHum = 0;
		CntJugCelu = 0;
		ManosGanadasC = 0;
		ManosGanadasH = 0;
		bRetrucoHabHumano = false;
		Retrucojugado = false;
		bFaltaEnvHabHumano = false;
		bMostrarTantos = false;
		bMostrarFlor	 = false;
		bVale4HabHumano = false;
		RetrucoCantadoCelu = false;
		bRetrucoHabCelu = false;
		Vale4Jugado = false;
		FlorCantadaCelu = false;
		FlorCantadaHumano = false;
		DuplaGanadora = 0;
		bContraFlorJugada = false;
		bHumCantoEnv = false;
		bHumCantoReal = false;
		bHumCantoFalta = false;
		bBotonera = false;
		iCntPiezasCelu = 0;
		iCntPiezasHumano = 0;

		C1.setVisibility(View.INVISIBLE);
		C2.setVisibility(View.INVISIBLE);
		C3.setVisibility(View.INVISIBLE);
		ImageView imgJ1C = (ImageView) findViewById(R.id.ImgJug1Celu);
		imgJ1C.setVisibility(View.INVISIBLE);
		imgJ1C.setContentDescription("");
		ImageView imgJ2C = (ImageView) findViewById(R.id.ImgJug2Celu);
		imgJ2C.setVisibility(View.INVISIBLE);
		imgJ2C.setContentDescription("");
		ImageView imgJ3C = (ImageView) findViewById(R.id.ImgJug3Celu);
		imgJ3C.setVisibility(View.INVISIBLE);
		imgJ3C.setContentDescription("");
		
		ImageView imgJ1H = (ImageView) findViewById(R.id.ImgJug1Humano);
		imgJ1H.setVisibility(View.INVISIBLE);
		imgJ1H.setContentDescription("");
		ImageView imgJ2H = (ImageView) findViewById(R.id.ImgJug2Humano);
		imgJ2H.setVisibility(View.INVISIBLE);
		imgJ2H.setContentDescription("");
		ImageView imgJ3H = (ImageView) findViewById(R.id.ImgJug3Humano);
		imgJ3H.setVisibility(View.INVISIBLE);
		imgJ3H.setContentDescription("");
		
		ImageView imgMuestra = (ImageView) findViewById(R.id.imgcartamuestra);
		imgMuestra.setVisibility(View.INVISIBLE);
	}

}
