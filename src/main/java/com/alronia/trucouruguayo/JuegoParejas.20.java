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
	/**
	 * Draws the human's three cards and the muestra, makes all twelve card slots visible, then
	 * clicks the eye so the compa's cards show by default. CartasHumano and ResImg need at least
	 * three entries. Names are resolved to drawables at run time, and getIdentifier gives 0 for a
	 * name with no drawable.
	 */
	private void AsignarNuestrasCartas() {
		ImageView imgCarta = null;
		ImageView imgOjoVerCartas = null, imgPosicionCarta;
		
		try
		{
			ResImg[0] = getResources().getIdentifier(
					CartasHumano[0], "drawable",
							getPackageName());
			imgCarta = (ImageView) findViewById(R.id.imgC1Mia);
			imgCarta.setImageResource(ResImg[0]);
			imgCarta.setVisibility(ImageView.VISIBLE);
			imgCarta.setContentDescription(ArmarEtiqueta(CartasHumano[0]));
			ResImg[1] = getResources().getIdentifier(
					CartasHumano[1], "drawable",
							getPackageName());
			imgCarta = (ImageView) findViewById(R.id.imgC2Mia);
			imgCarta.setImageResource(ResImg[1]);
			imgCarta.setVisibility(ImageView.VISIBLE);
			imgCarta.setContentDescription(ArmarEtiqueta(CartasHumano[1]));
			ResImg[2] = getResources().getIdentifier(
					CartasHumano[2], "drawable",
							getPackageName());
			imgCarta = (ImageView) findViewById(R.id.imgC3Mia);
			imgCarta.setImageResource(ResImg[2]);
			imgCarta.setVisibility(ImageView.VISIBLE);
			imgCarta.setContentDescription(ArmarEtiqueta(CartasHumano[2]));
			IDMuestra = getResources().getIdentifier(
					sCartaMuestra, "drawable",
							getPackageName());
			imgCarta = (ImageView) findViewById(R.id.imgcartamuestrapareja);
			imgCarta.setImageResource(IDMuestra);
			imgCarta.setVisibility(ImageView.VISIBLE);
			imgCarta.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
			
			// por omision mostrar las cartas de nuestro companero
			imgOjoVerCartas = (ImageView) findViewById(R.id.ivojovercartas);
			imgOjoVerCartas.setVisibility(ImageView.VISIBLE);
			imgOjoVerCartas.setContentDescription("Mostrar las cartas del compañero");
			
			// poner todas las imagenes de las cartas de los jugadores en lugar de las comunes		
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc1compa);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc2compa);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc3compa);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc1contd);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc2contd);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc3contd);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc1ci);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc2ci);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.ivmc3ci);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
	
			imgPosicionCarta = (ImageView) findViewById(R.id.imgC1Mia);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.imgC2Mia);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			imgPosicionCarta = (ImageView) findViewById(R.id.imgC3Mia);
			imgPosicionCarta.setVisibility(ImageView.VISIBLE);
			
			// Set before performClick, because the click listener runs synchronously inside that
			// call and anything it reads already sees true.
			bTengoCartas = true;
			
			imgOjoVerCartas.performClick();
		}
		catch (OutOfMemoryError oerror)
		{
			// Only OutOfMemoryError is caught, and other failures such as a missing view
			// propagate. Views set before the error keep their new images, and BorrarHandlers runs
			// before the message box.
			BorrarHandlers();
			MsgBox("Error al asignar nuestras cartas, disculpe las molestias. Por favor notifique el error.", (Boolean)true);
		}
	}	
	/**
	 * Reveals opponent D's tanto cards. With DuplaGanadoraContD of 1, 2 or 3 it shows the known
	 * cards of that pair; otherwise it falls back to the single card with the highest Puntaje. It
	 * returns at once when CntJugContrincanteD is 3, before any sound.
	 */
	private void MostrarCartasContrincanteD() {
		boolean MostrarPies = false;
		ImageView ImgMostrarTodas = null;
		if (CntJugContrincanteD == 3) {
			return;
		}
		
		// The sound plays before the pair checks, so when both cards of the pair have Peso -1 the
		// method returns after the sound and without the bubble.
		SonidoContrincanteD("temuestro");
		
		if (DuplaGanadoraContD == 1) {
			// Fijarse que es Ganador el jugador 1 o 2
			if (PesoContrincanteD[0] == -1 && PesoContrincanteD[1] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			// Only the two indices of the chosen pair are checked. The third slot keeps whatever
			// image it had.
			if (PesoContrincanteD[0] == -1) {
				// no tiene la carta conocida, enseñar la 2
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[1], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				ImgMostrarTodas
						.setContentDescription(ArmarEtiqueta(CartasContrincanteD[1]));
			} else {
				if (PesoContrincanteD[1] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas
							.setContentDescription(ArmarEtiqueta(CartasContrincanteD[0]));
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			MostrarPies = true;
		} else if (DuplaGanadoraContD == 3) {
			// Fijarse que es Ganador el jugador 1 o 3
			if (PesoContrincanteD[0] == -1 && PesoContrincanteD[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteD[0] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoContrincanteD[2] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		} else if (DuplaGanadoraContD == 2) {
			// Fijarse que es Ganador el jugador 2 o 3
			if (PesoContrincanteD[1] == -1 && PesoContrincanteD[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteD[1] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoContrincanteD[2] == -1) {
					// no tiene la carta conocida, enseñar la 2
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteD[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		}
		
		// Reached only when DuplaGanadoraContD is not 1, 2 or 3.
		if (!MostrarPies) {
			// En este caso hay que mostrar las cartas que representan un
			// tanto en el CARTARO, si tiene dos, la mejor
			// mas la que representa el mejor tanto en la apuesta
			
			int mayorNroTanto = -1;
			int idMejor = -1;
			
			for (int c = 0; c < 3; c++) {
				// buscar la carta que representa tanto. la mejor
				if (PuntajeContrincanteD[c] > mayorNroTanto) {
					mayorNroTanto = PuntajeContrincanteD[c];
					idMejor = c;
				}
			}
			
			for (int c = 0; c < 3; c++) {
				// buscar si la flor es mejor que los tantos
				if (PesoApuntaje(PesoJugadaContrincanteD[c]) > mayorNroTanto) {
					// hay una carta que representa un tanto mascado
					mayorNroTanto = PesoApuntaje(PesoJugadaContrincanteD[c]);
					idMejor = 9;
				}
			}
			
			// Only 0, 1 and 2 have cases. An idMejor of -1 or 9 changes no slot.
			switch (idMejor) {
			case 0:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 1:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 2:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3contd);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteD[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			}
		}
		
		// Shown on every path that gets here, including a fallback that drew nothing.
		BurbujaContrincanteDCortito("Muestro los tantos");
		
	}
	/**
	 * Same rules as MostrarCartasContrincanteD, using opponent I's arrays and the ivmc..ci slots.
	 */
	private void MostrarCartasContrincanteI() {
		boolean MostrarPies = false;
		ImageView ImgMostrarTodas = null;
		if (CntJugContrincanteI == 3) {
			return;
		}
		
		// Plays even when the pair checks below return early without the bubble.
		SonidoContrincanteI("temuestro");
		
		if (DuplaGanadoraContI == 1) {
			// Fijarse que es Ganador el jugador 1 o 2
			if (PesoContrincanteI[0] == -1 && PesoContrincanteI[1] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteI[0] == -1) {
				// no tiene la carta conocida, enseñar la 2
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[1], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				ImgMostrarTodas
						.setContentDescription(ArmarEtiqueta(CartasContrincanteI[1]));
			} else {
				if (PesoContrincanteI[1] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas
							.setContentDescription(ArmarEtiqueta(CartasContrincanteI[0]));
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			MostrarPies = true;
		} else if (DuplaGanadoraContI == 3) {
			// Fijarse que es Ganador el jugador 1 o 3
			if (PesoContrincanteI[0] == -1 && PesoContrincanteI[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteI[0] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoContrincanteI[2] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		} else if (DuplaGanadoraContI == 2) {
			// Fijarse que es Ganador el jugador 2 o 3
			if (PesoContrincanteI[1] == -1 && PesoContrincanteI[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoContrincanteI[1] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoContrincanteI[2] == -1) {
					// no tiene la carta conocida, enseñar la 2
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasContrincanteI[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		}
		
		// Reached only when DuplaGanadoraContI is not 1, 2 or 3. Ties go to the lower index, and
		// an idMejor of 9 or -1 draws nothing.
		if (!MostrarPies) {
			// En este caso hay que mostrar las cartas que representan un
			// tanto en el CARTARO, si tiene dos, la mejor
			// mas la que representa el mejor tanto en la apuesta
			
			int mayorNroTanto = -1;
			int idMejor = -1;
			
			for (int c = 0; c < 3; c++) {
				// buscar la carta que representa tanto. la mejor
				if (PuntajeContrincanteI[c] > mayorNroTanto) {
					mayorNroTanto = PuntajeContrincanteI[c];
					idMejor = c;
				}
			}
			
			for (int c = 0; c < 3; c++) {
				// buscar si la flor es mejor que los tantos
				if (PesoApuntaje(PesoJugadaContrincanteI[c]) > mayorNroTanto) {
					// hay una carta que representa un tanto mascado
					mayorNroTanto = PesoApuntaje(PesoJugadaContrincanteI[c]);
					idMejor = 9;
				}
			}
			
			switch (idMejor) {
			case 0:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 1:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 2:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3ci);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasContrincanteI[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			}
		}
		
		// Shown on every path that gets here, including a fallback that drew nothing.
		BurbujaContrincanteICortito("Muestro los tantos");
		
	}
	/**
	 * Same rules as MostrarCartasContrincanteD, using the compa's arrays and slots, and
	 * BurbujaCompa for the message.
	 */
	private void MostrarCartasCompa() {
		boolean MostrarPies = false;
		ImageView ImgMostrarTodas = null;
		if (CntJugCompa == 3) {
			return;
		}
		
		// Plays even when the pair checks below return early without the bubble.
		SonidoCompa("temuestro");
		
		if (DuplaGanadoraCompa == 1) {
			// Fijarse que es Ganador el jugador 1 o 2
			if (PesoCompa[0] == -1 && PesoCompa[1] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoCompa[0] == -1) {
				// no tiene la carta conocida, enseñar la 2
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[1], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				ImgMostrarTodas
						.setContentDescription(ArmarEtiqueta(CartasCompa[1]));
			} else {
				if (PesoCompa[1] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas
							.setContentDescription(ArmarEtiqueta(CartasCompa[0]));
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		} else if (DuplaGanadoraCompa == 3) {
			// Fijarse que es Ganador el jugador 1 o 3
			if (PesoCompa[0] == -1 && PesoCompa[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoCompa[0] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoCompa[2] == -1) {
					// no tiene la carta conocida, enseñar la 1
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[0],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		} else if (DuplaGanadoraCompa == 2) {
			// Fijarse que es Ganador el jugador 2 o 3
			if (PesoCompa[1] == -1 && PesoCompa[2] == -1) {
				// ninguna carta presenta datos. no hay pies.
				return;
			}
			
			if (PesoCompa[1] == -1) {
				// no tiene la carta conocida, enseñar la 3
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[2], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
			} else {
				if (PesoCompa[2] == -1) {
					// no tiene la carta conocida, enseñar la 2
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				} else {
					// tiene las dos cartas, mostrarlas
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[1],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
					ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
					ImgMostrarTodas.setImageResource(getResources()
							.getIdentifier(CartasCompa[2],
									"drawable", getPackageName()));
					ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				}
			}
			
			MostrarPies = true;
		}
		
		// Reached only when DuplaGanadoraCompa is not 1, 2 or 3. Ties go to the lower index, and
		// an idMejor of 9 or -1 draws nothing.
		if (!MostrarPies) {
			// En este caso hay que mostrar las cartas que representan un
			// tanto en el CARTARO, si tiene dos, la mejor
			// mas la que representa el mejor tanto en la apuesta
			
			int mayorNroTanto = -1;
			int idMejor = -1;
			
			for (int c = 0; c < 3; c++) {
				// buscar la carta que representa tanto. la mejor
				if (PuntajeCompa[c] > mayorNroTanto) {
					mayorNroTanto = PuntajeCompa[c];
					idMejor = c;
				}
			}
			
			for (int c = 0; c < 3; c++) {
				// buscar si la flor es mejor que los tantos
				if (PesoApuntaje(PesoJugadaCompa[c]) > mayorNroTanto) {
					// hay una carta que representa un tanto mascado
					mayorNroTanto = PesoApuntaje(PesoJugadaCompa[c]);
					idMejor = 9;
				}
			}
			
			switch (idMejor) {
			case 0:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc1compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 1:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc2compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			case 2:
				ImgMostrarTodas = (ImageView) findViewById(R.id.ivmc3compa);
				ImgMostrarTodas.setImageResource(getResources().getIdentifier(
						CartasCompa[idMejor], "drawable",
						getPackageName()));
				ImgMostrarTodas.setVisibility(ImageView.VISIBLE);
				break;
			}
		}
		
		// Shown on every path that gets here, including a fallback that drew nothing.
		BurbujaCompa("Muestro los tantos");
		
	}
	/**
	 * Puts opponent I's real card images and labels into whichever of its three slots are already
	 * visible. Hidden slots stay hidden, so only cards already placed on the table are turned face
	 * up. Running it twice gives the same result.
	 */
	private void MostrarFlorContrincanteI() {
		ImageView imgCarta = (ImageView) findViewById(R.id.ivmc1ci);
		
		// Visibility is the only test, so a slot made visible by AsignarNuestrasCartas counts even
		// if it was never revealed by MostrarCartasContrincanteI.
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteI[0], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteI[0]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc2ci);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteI[1], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteI[1]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc3ci);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteI[2], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteI[2]));
		}
		
	}
	/**
	 * Same as MostrarFlorContrincanteI for opponent D: only visible ivmc..contd slots get their
	 * image and label.
	 */
	private void MostrarFlorContrincanteD() {
		ImageView imgCarta = (ImageView) findViewById(R.id.ivmc1contd);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteD[0], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteD[0]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc2contd);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteD[1], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteD[1]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc3contd);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasContrincanteD[2], "drawable",
					getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasContrincanteD[2]));
		}
		
	}
	/**
	 * Same as MostrarFlorContrincanteI for the compa: only visible ivmc..compa slots get their
	 * image and label.
	 */
	private void MostrarFlorCompa() {
		ImageView imgCarta = (ImageView) findViewById(R.id.ivmc1compa);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasCompa[0], "drawable", getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasCompa[0]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc2compa);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasCompa[1], "drawable", getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasCompa[1]));
		}
		
		imgCarta = (ImageView) findViewById(R.id.ivmc3compa);
		
		if (imgCarta.getVisibility() == ImageView.VISIBLE) {
			imgCarta.setImageResource(getResources().getIdentifier(
					CartasCompa[2], "drawable", getPackageName()));
			imgCarta.setContentDescription(ArmarEtiqueta(CartasCompa[2]));
		}
		
	}
}
