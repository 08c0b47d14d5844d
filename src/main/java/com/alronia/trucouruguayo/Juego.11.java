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
	
	private void ComenzarPartido(){
		
		// sQuienEmpieza must already be "H" or "C". It holds the previous starter and is flipped
		// before use, so the starter alternates every match.
		if (sQuienEmpieza.equals("H")) { // Alterna quien arranca
			sQuienEmpieza = "C";
		} else {
			sQuienEmpieza = "H";
		}

		if (sQuienEmpieza.equals("H")) { // Si empieza el humano
			// Only the human-start branch enables input. When the computer starts, bHabilitado is
			// left as it was.
			bHabilitado = true;
			QuienEsMano = "H";
			ivreversohumano.setVisibility(View.INVISIBLE); // Indica quien es mano
			ivreversocelu.setVisibility(View.VISIBLE); // Indica quien es mano
		} else { // Si empieza la computadora
			QuienEsMano = "C";
			ivreversocelu.setVisibility(View.INVISIBLE); // Indica quien es mano
			ivreversohumano.setVisibility(View.VISIBLE); // Indica quien es mano
		}

		// Reiniciamos los puntos a 0
		PorotosHumano = 0;
		PorotosCelu = 0;

		TextView tvporotoshumano = (TextView) findViewById(R.id.tvporotoshumano); // Textview donde se muestran los
																					// porotos del jugador humano
		tvporotoshumano.setText("0");

		TextView tvporotoscelu = (TextView) findViewById(R.id.tvporotoscelu); // Textview donde se muestran los porotos
																				// de la computadora
		tvporotoscelu.setText("0");
		
		String sNombredificultad = "";
		if (DIFICULTAD == 3){
			sNombredificultad = "Dificil";
		}else{
			if (DIFICULTAD == 2){
				sNombredificultad = "Normal";
			}else{
				sNombredificultad = "Facil";
			}
		}
		// The starting message always shows "REVANCHA", the match target and the difficulty name.
		// Any DIFICULTAD value other than 2 or 3 is shown as "Facil".
		Toast jugarascalat = Toast.makeText(Juego.this,	"¡REVANCHA!" + "\n" + "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos" + " \n" + "Dificultad: " + sNombredificultad, Toast.LENGTH_LONG);
		jugarascalat.setGravity(Gravity.CENTER, 0, 0);
		jugarascalat.show();
		PartidoTerminado = false;
		OcultarBurbujas();
		Borrartodo();
		RepartirCartas();		
	}
	
	private boolean bEsTablet(Context context) {
	    try{
	        // Both large and xlarge screens count as tablet. Any exception while reading the
	        // configuration is treated as not a tablet.
	        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	        return (xlarge || large);
	    }
	    catch(Exception x){
	        return false;
	    }
	}
		
	private void MensajeCorto(String sDescripcion) {
		// Aca voy a recibir todo lo que se va cantando y voy a mostrar un
		// tostada para que se entienda lo que esta pasando
		Toast Leyenda = Toast.makeText(Juego.this, sDescripcion, Toast.LENGTH_SHORT);
		Leyenda.setGravity(Gravity.CENTER, 0, 0);
		Leyenda.show();
	}

	private void CambiarAvatar() {
		try {
			// Cambio el avatar rotando por todas las opciones
			String nombreimg = "chico_peque";
			// Counter cycles 0..19 and then wraps. 0 gives "chico_peque", 1..9 give
			// "chico_peque2".."chico_peque10", 10 gives "chica_peque", and 11..19 give
			// "chica_peque2".."chica_peque10".
			if (iNroAvatar > 19) {
				iNroAvatar = 0;
			}
			if (iNroAvatar >= 10) {
				nombreimg = "chica_peque";
			}
			if (iNroAvatar > 10) {
				nombreimg = nombreimg + String.valueOf((iNroAvatar - 9));
			} else {
				if ((iNroAvatar < 10) && (iNroAvatar >= 1)) {
					nombreimg = nombreimg + String.valueOf((iNroAvatar + 1));
				}
			}

			int resID = getResources().getIdentifier(nombreimg, "drawable", this.getPackageName());

			ivmicara.setImageResource(resID);
			Sonido("turn");
			// The counter is saved after the increment, so the stored value is the next avatar to
			// show. commit() writes synchronously on the UI thread.
			iNroAvatar = iNroAvatar + 1;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putInt("nroavatar", iNroAvatar);
			editor.commit();
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() { 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// setCancelable(false) means back or an outside tap cannot dismiss the dialog, so one of
		// the two buttons must be chosen.
		builder.setMessage(Html.fromHtml("&#191Quer&#233s abandonar el juego?").toString()).setCancelable(false)
				.setIcon(R.drawable.ic_action_warning)
				.setPositiveButton("Abandonar",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Leaving clears any accepted rematch.
								bRevanchaquerida = false;
								// If the interstitial is not loaded yet, the screen closes
								// directly.
								if (interstitial.isLoaded()) {
									interstitial.show();
								} else { 
									Cerrar();
								}
							}
						})
				.setNegativeButton(Html.fromHtml("&#161Seguir Jugando!").toString(), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}

	@Override
	public void onClick(View v) {
		int btnId = v.getId(); // Obtenemos el id del botón seleccionado
		// bHabilitado is cleared at once, so taps arriving before the turn is handed back are
		// ignored. The avatar is excluded here and handled at the end whatever the turn state.
		if ((bHabilitado) && (btnId != IDMicara)) { // El clic en el avatar se atiende al final
			OcultarBurbujas();
			bHabilitado = false;
			if (btnId == R.id.ImgC1Humano) { // Cartas de la mano del jugador humano
				// CntJugHum picks the table slot (0..2). ResImg and PesoHumano are indexed by
				// which hand card was tapped.
				switch (CntJugHum) { // Ubica la carta en la carta 1, carta 2 o carta 3 (de izquierda a derecha) del tablero (parte central de la pantalla)
				case 0:
					
					ImageView CartaJug1 = (ImageView) findViewById(R.id.ImgJug1Humano);
					CartaJug1.setImageResource(ResImg[0]);
					CartaJug1.setVisibility(View.VISIBLE);
											
					PesoJugadaHumano[0] = PesoHumano[0]; // Guardo el peso de la carta jugada
					CartaJugadaHumano[0] = CartasHumano[0]; // Guardo el nombre de la carta jugada
					break;
				case 1:
					
					ImageView CartaJug2 =(ImageView) findViewById(R.id.ImgJug2Humano);
					CartaJug2.setImageResource(ResImg[0]);
					CartaJug2.setVisibility(View.VISIBLE);				
			
					PesoJugadaHumano[1] = PesoHumano[0]; // Guardo el peso de la carta jugada
					CartaJugadaHumano[1] = CartasHumano[0]; // Guardo el nombre de la carta jugada
					break;
				case 2:
					ImageView CartaJug3 =  (ImageView) findViewById(R.id.ImgJug3Humano);
					CartaJug3.setImageResource(ResImg[0]);
					CartaJug3.setVisibility(View.VISIBLE);					
								
					PesoJugadaHumano[2] = PesoHumano[0]; // Guardo el peso de la carta jugada
					CartaJugadaHumano[2] = CartasHumano[0]; // Guardo el nombre de la carta jugada
					break;
				}
				Sonido("mpop"); // Sonido de la carta jugada
				v.setVisibility(View.INVISIBLE); // Hacer invisible la carta del jugador
				CntJugHum++; // Incrementar el contador de cartas tiradas por el jugador humano para ubicar la carta jugada en la ubicación respectiva en la parte central de la pantalla
				bHabilitado = false;
				DeshabilitarBotones();
				// If the computer has already played this round the hand is resolved now.
				// Otherwise the computer's first play runs after 2000 ms on this thread's looper.
				if (CntJugCelu != 0) {
					AnalizarJugada();
				} else {
					flecha("C"); // La flechita que indica de quien es el turno
					new android.os.Handler().postDelayed(new Runnable() { // Demora antes de la jugada de la computadora
								public void run() {
									PrimerJugadaCelu();
								}
							}, 2000);
				}
			} else {
				if (btnId == R.id.ImgC2Humano) {  // Cartas de la mano del jugador humano
					switch (CntJugHum) { // Ubica la carta en la carta 1, carta 2 o carta 3 (de izquierda a derecha) del tablero (parte central de la pantalla)
					case 0:
						
						ImageView CartaJug1 = (ImageView) findViewById(R.id.ImgJug1Humano);
						CartaJug1.setImageResource(ResImg[1]);
						CartaJug1.setVisibility(View.VISIBLE);
												
						PesoJugadaHumano[0] = PesoHumano[1]; // Guardo el peso de la carta jugada
						CartaJugadaHumano[0] = CartasHumano[1]; // Guardo el nombre de la carta jugada
						break;
					case 1:
						
						ImageView CartaJug2 =(ImageView) findViewById(R.id.ImgJug2Humano);
						CartaJug2.setImageResource(ResImg[1]);
						CartaJug2.setVisibility(View.VISIBLE);				
				
						PesoJugadaHumano[1] = PesoHumano[1]; // Guardo el peso de la carta jugada
						CartaJugadaHumano[1] = CartasHumano[1]; // Guardo el nombre de la carta jugada
						break;
					case 2:
						ImageView CartaJug3 =  (ImageView) findViewById(R.id.ImgJug3Humano);
						CartaJug3.setImageResource(ResImg[1]);
						CartaJug3.setVisibility(View.VISIBLE);					
									
						PesoJugadaHumano[2] = PesoHumano[1]; // Guardo el peso de la carta jugada
						CartaJugadaHumano[2] = CartasHumano[1]; // Guardo el nombre de la carta jugada
						break;
					}
					Sonido("mpop");// Sonido de la carta jugada
					v.setVisibility(View.INVISIBLE); // Hacer invisible la carta del jugador
					CntJugHum++; // Incrementar el contador de cartas tiradas por el jugador humano para ubicar la carta jugada en la ubicación respectiva en la parte central de la pantalla
					bHabilitado = false; 
					DeshabilitarBotones();
					if (CntJugCelu != 0) {
						AnalizarJugada();
					} else {
						flecha("C"); // La flechita de turno
						new android.os.Handler().postDelayed(new Runnable() { // Demora antes de la jugada de la computadora
									public void run() {
										PrimerJugadaCelu(); 
									}
								}, 2000);
					}
				} else {
					if (btnId == R.id.ImgC3Humano) { // Cartas de la mano del jugador humano
						switch (CntJugHum) { // Ubica la carta en la carta 1, carta 2 o carta 3 (de izquierda a derecha) del tablero (parte central de la pantalla)
						case 0:
							
							ImageView CartaJug1 = (ImageView) findViewById(R.id.ImgJug1Humano);
							CartaJug1.setImageResource(ResImg[2]);
							CartaJug1.setVisibility(View.VISIBLE);
													
							PesoJugadaHumano[0] = PesoHumano[2]; // Guardo el peso de la carta jugada
							CartaJugadaHumano[0] = CartasHumano[2]; // Guardo el nombre de la carta jugada
							break;
						case 1:
							
							ImageView CartaJug2 =(ImageView) findViewById(R.id.ImgJug2Humano);
							CartaJug2.setImageResource(ResImg[2]);
							CartaJug2.setVisibility(View.VISIBLE);				
							
							PesoJugadaHumano[1] = PesoHumano[2]; // Guardo el peso de la carta jugada
							CartaJugadaHumano[1] = CartasHumano[2]; // Guardo el nombre de la carta jugada
							break;
						case 2:
							ImageView CartaJug3 =  (ImageView) findViewById(R.id.ImgJug3Humano);
							CartaJug3.setImageResource(ResImg[2]);
							CartaJug3.setVisibility(View.VISIBLE);	
							
							PesoJugadaHumano[2] = PesoHumano[2]; // Guardo el peso de la carta jugada
							CartaJugadaHumano[2] = CartasHumano[2]; // Guardo el nombre de la carta jugada
							break;
						}
						Sonido("mpop"); // Sonido de la carta jugada
						v.setVisibility(View.INVISIBLE); // Hacer invisible la carta del jugador
						CntJugHum++; // Incrementar el contador de cartas tiradas por el jugador humano para ubicar la carta jugada en la ubicación respectiva en la parte central de la pantalla
						bHabilitado = false;
						DeshabilitarBotones();
						if (CntJugCelu != 0) {
							AnalizarJugada();
						} else {														
							flecha("C"); // La flechita de turno
							new android.os.Handler().postDelayed(new Runnable() { // Demora antes de la jugada de la computadora
										public void run() {
											PrimerJugadaCelu();
										}
									}, 2000);
						}
					} else {
						if (btnId == BtnEnvido.getId()) { // Si le hiso click al boton envido
							BurbujaHumano("Envido");
							SonidoH("envido");
							HumanoCantaEnvido(1);
						} else {
							if (btnId == BtnTruco.getId()) { // Si le hiso click al boton truco
								BurbujaHumano("Truco");
								SonidoH("truco");
								HumanoCantaTruco();
							} else {
								if (btnId == BtnRealEnvido.getId()) { // Si le hiso click al boton Real Envido
									// The same button also serves as Contraflor al resto. Its tag
									// and whether the computer sang flor decide which call is
									// made.
									if ((BtnRealEnvido.getTag().equals("Real Envido")) || !(FlorCantadaCelu)) {
										BurbujaHumano("Real envido");
										SonidoH("realenvido");
										HumanoCantaEnvido(2);
									} else {
										BurbujaHumano(Html.fromHtml("Contraflor al resto")
												.toString());
										SonidoH("contrafloralresto");
										bBotonera = false;
										HumanoCantaContraFloralresto();
									}
								} else {
									if (btnId == BtnFlor.getId()) { // Si le hiso click al boton flor
										// The same button also serves as Flor Envido once a flor
										// has been sung and the tag is no longer "Flor".
										if ((BtnFlor.getTag().equals("Flor")) || !(FlorCantadaHumano || FlorCantadaCelu)) {
											BurbujaHumano("Flor");
											SonidoH("flor");
											HumanoCantaFlor();
										} else {
											BurbujaHumano("Flor Envido");
											SonidoH("florenvido");
											bBotonera = false;
											HumanoCantaContraFlor();
										}
									} else {
										if (btnId == BtnQuiero.getId()) { // Si le hiso click al boton Quiero
											BurbujaHumano("Quiero");
											SonidoH("quiero");
											HumanoQuiere();
										} else {
											if (btnId == BtnNoQuiero.getId()) { // Si le hiso click al boton No Quiero
												BurbujaHumano("No quiero");
												SonidoH("noquiero");
												HumanoNoQuiere();
											} else {
												if (btnId == BtnRetruco.getId()) { // Si le hiso click al boton retruco
													// The Retruco button is overloaded. The checks run
													// in a fixed order: falta envido, then vale 4 after
													// a computer retruco, then backing down when both
													// have flor, and only then retruco. Reordering them
													// changes which call a single tap makes.
													if ((bFaltaEnvHabHumano) && (!bContraFlorJugada) && !(HayFlor("H"))) {
														BurbujaHumano(Html.fromHtml("&#161Falta envido!").toString());
														SonidoH("faltaenvido");
														HumanoCantaFalta();
													} else {
														if (RetrucoCantadoCelu) {
															BurbujaHumano("Vale 4");
															SonidoH("vale4");
															HumanoCantaVale4();
														} else {if (HayFlor("H") && HayFlor("C") && bBotonera && !(bContraFlorJugada)){
																	BurbujaHumano("Me achico..");
																	SonidoH("conflorachico");
																	// Backing down marks the computer's flor as sung and
																	// the envido as played, so neither is offered again
																	// this hand.
																	FlorCantadaCelu = true;
																	Envidojugado = true;																																		
																	bBotonera = false;
																	DeshabilitarBotones();												
																	new android.os.Handler().postDelayed(new Runnable() { // Demora antes de analizar la jugada
																				public void run() {
																					AnalizarJugada();
																				}
																			}, 1500);																	}else{
															BurbujaHumano("Quiero retruco");
															SonidoH("retruco");
															HumanoCantaRetruco();
														}
													}
													}
												} else {
													if (btnId == BtnAlMazo.getId()) {// Si le hiso click al boton al mazo
														DeshabilitarBotones();
														BurbujaHumano("Me voy al mazo");
														SonidoH("mevoyalmazo");
														HumanoAlMazo();
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (btnId == IDMicara) {
			CambiarAvatar();
		}
	}

	
	/**
	 * Decides from the human's envido total and the two cards already played whether the human's
	 * third card can beat the computer. It only reads state and changes nothing.
	 */
	private boolean bHipotesisMegana3carta() {
		int iPuntosPosibles;
		int iVarTemp = 0;
		char[] cVTemp = new char[3];
		String sEquis = "";

		// The early returns depend only on the human's total from SumarTantos("H") and the weights
		// already played. 37 or 36 is always true, and 35 is true only under the extra checks
		// below.
		iPuntosPosibles = SumarTantos("H");
		if (iPuntosPosibles == 37) {
			return true;
		} else {
			if (iPuntosPosibles == 36) { // Si tiene 36 puntos no es posible
											// superarlo.
				return true;
			} else {
				if (iPuntosPosibles == 35) {
					if ((PesoJugadaHumano[0] == 2) || (PesoJugadaHumano[1] == 2)) {
						if (PesoJugadaHumano[0] + PesoJugadaHumano[1] != 21) {
							if ((PesoCelu[0] == 19) || (PesoCelu[1] == 19) || (PesoCelu[2] == 19)) {
								// No retrucar. Perfecto
							} else {
								return true;
							}
						}
					}
				}
			}
		}

		// From here on it needs envido sung or played, exactly two human cards on the table, and
		// non-empty names for both. A null in CartaJugadaHumano would throw on length().
		if (!Envidocantado && !Envidojugado) {
			return false;
		} else {
			if (CntJugHum != 2) {
				return false;
			} else {
				if (CartaJugadaHumano[0].length() == 0) {
					return false;
				} else {
					if (CartaJugadaHumano[1].length() == 0) {
						return false;
					}
				}
			}
		}

		cVTemp[0] = CartaJugadaHumano[0].charAt(0);
		cVTemp[1] = CartaJugadaHumano[1].charAt(0);
		// If both played names share their first char, no card is derived.
		if (cVTemp[0] == cVTemp[1]) {
			return false;
		}

		// Exactly one of the two played names must have length 3; the other one supplies its first
		// char and the digit at index 1. The target name is that char plus (total - digit - 20): a
		// total of 33 with digit '5' gives 33 - 5 - 20 = 8. Integer.parseInt throws if index 1 is
		// not a digit.
		if (CartaJugadaHumano[0].length() != 3) {
			if (CartaJugadaHumano[1].length() == 3) {
				if (iPuntosPosibles >= 28) {
					iVarTemp = iPuntosPosibles
							- (Integer.parseInt(String
									.valueOf(CartaJugadaHumano[0].charAt(1)))) - 20;
					sEquis = cVTemp[0] + String.valueOf(iVarTemp);
				}
			}
		} else {
			if ((CartaJugadaHumano[1].length() != 3) && (iPuntosPosibles >= 28)) {
				iVarTemp = iPuntosPosibles
						- (Integer.parseInt(String
								.valueOf(CartaJugadaHumano[1].charAt(1)))) - 20;
				sEquis = cVTemp[1] + String.valueOf(iVarTemp);
			}
		}

		if (sEquis.equals("")) {
			return false;
		}

		// Peso de la carta buscada; 0 si no esta en el mazo
		iVarTemp = 0;
		// Every mazo entry must be non-null. A name not found leaves weight 0, which can never
		// exceed a computer weight below.
		for (int i = 0; i < 40; i++) {
			if (mazo[i].equals(sEquis)) {
				iVarTemp = PesoCartas[i];
				break;
			}
		}

		// With three computer plays only the last one counts. With two, any remaining computer
		// card with a positive weight that is beaten gives true. Any other count gives false.
		if (CntJugCelu == 3) {// Si estamos hablando de la tercer jugada. Solo
								// hay que comparar con un valor. Ya que se
								// inicializaron en cero las jugadas.
			if (iVarTemp > PesoJugadaCelu[2]) {
				return true;
			} else {
				return false;
			}
		} else {
			if (CntJugCelu == 2) { // Estamos hablando de la segunda jugada
				if (PesoCelu[0] > 0) {
					if (iVarTemp > PesoCelu[0]) {
						return true;
					}
				}

				if (PesoCelu[1] > 0) {
					if (iVarTemp > PesoCelu[1]) {
						return true;
					}
				}
				if (PesoCelu[2] > 0) {
					if (iVarTemp > PesoCelu[2]) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private int pesoApuntaje(int iApuntaje) {
		int iPeso = 0;
		// Maps an input to a weight: 13, 14 or 8 give 1, and 12, 11 or 4 give 7. Any value not
		// listed, including 0 and negatives, gives 0.
		switch (iApuntaje) {
		case 13:
		case 14:
		case 8:
			iPeso = 1;
			break;
		case 12:
		case 11:
		case 4:
			iPeso = 7;
			break;
		case 3:
			iPeso = 6;
			break;
		case 2:
			iPeso = 5;
			break;
		case 1:
			iPeso = 4;
			break;
		case 10:
			iPeso = 3;
			break;
		case 9:
			iPeso = 2;
			break;
		default:
			iPeso = 0;
			break;
		}
		return (iPeso);
	}
	
}
