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
	
	/**
	 * Runs after each card is played. It decides who moves next and, once a trick is complete,
	 * which pair took it. iManoActual selects the trick: 1 is the first trick in play. At 2 and 3
	 * the previous trick is settled once all four counts reach 1 or 2. Any other value settles the
	 * third trick and closes the round. While a trick is still open, Posicion picks whose timer
	 * starts: 2 ContrincanteI, 3 the partner, 4 the human; other values start none.
	 */
	private void Analizarjugada(int Posicion) {
		// First trick: nothing is settled yet; only the next player's turn is set up.
		if(iManoActual==1){
			if(Posicion==2){
				// 2do jugador contrincante
				CrearCronometroContI();
				//tengo que deshabilitar los botones
				DeshabilitarBotones();
			}
			else if( Posicion==3){
				// 3er jugador, mi compañero
				CrearCronometroCompa();
				//tengo que deshabilitar los botones
				DeshabilitarBotones();
			}
			else if( Posicion==4){
				//es mi turno
				CrearMiCronometro();
				// Cards become clickable before the flor step, which may lock them again.
				bHabilitado=true;
				ivC1mia.setClickable(true);
				ivC2mia.setClickable(true);
				ivC3mia.setClickable(true);
				// When a truco already stands and retruco is enabled, retruco is offered at the
				// start of the human's turn. This runs before the flor step.
				if(bRetrucoHabilitado && bTrucoCantado ){
					if(bLayoutResize){
						ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
						btnretrucomesa.setEnabled(true);
					}else{
						Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
						btnretrucomesa.setEnabled(true);
						btnretrucomesa.bringToFront();
					}
					EstadoBotonMazo(true);
				}
				// Flor is sung on the human's behalf before a card can be played. It happens once
				// per round, because bFlorCantada is set right after.
				if(HayFlor(1)==true && bFlorCantada==false){
					//si tengo flor la tengo que cantar antes de bajar la carta
					BurbujaMia("Flor");
					Enviarcomando("CH,FLOR");
					SonidoMio("flor");
					bFlorCantadaMia=true;
					bFlorCantada=true;
					// Singing flor also marks the envido as played, so the envido, real envido and
					// falta envido buttons are not offered this round.
					bEnvidoJugado=true;
					//desactivo las cartas para que se canten las flores
					ivC1mia.setClickable(false);
					ivC2mia.setClickable(false);
					ivC3mia.setClickable(false);
					//si ningun otro jugador tiene flor ya puedo cantar truco y jugar
					if(HayFlor(2)==false && HayFlor(3)==false && HayFlor(4)==false && bTrucoCantado==false ){
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}
						// Reopens what the flor step locked, together with the truco and mazo
						// buttons.
						bHabilitado=true;
						EstadoBotonMazo(true);
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
					}
				}else {
					//si no hubo flor cambio el estado del boton de truco
					if(bTrucoCantado==false){
						//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}
						EstadoBotonMazo(true);
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
							EstadoBotonMazo(true);
						}else{//si esta habilitado el vale 4
							// Vale 4 reuses the retruco button. The Button layout relabels its
							// text; the ImageButton layout has no text, so it swaps the image and
							// stores "Vale 4" as tag and content description.
							if(bVale4Habilitado==true && bVale4Aceotado==false){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
									EstadoBotonMazo(true);
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
									EstadoBotonMazo(true);
								}
							}
						}
					}
				}
				// Envido bets are offered only in the first trick, when neither envido nor any
				// flor has been played.
				if(bEnvidoJugado==false && HayFlor(1)==false && bFlorCantada==false && iManoActual==1){
					//en la primera mano, sin envido jugado ni flor, se puede cantar envido
					EstadoBotonEnvido(true);
					EstadoBotonRealEnvido(true);
					EstadoBotonFaltaEnvido(true);
					EstadoBotonMazo(true);
				}else if(HayFlor(1)==false || bYaFueFlor==true || bJugueFlores==true){
					EstadoBotonMazo(true);
				}
			}
		}else if(iManoActual==2){
			// All four must have exactly one card down. Until then the trick is open and the else
			// branch below only passes the turn.
			if(CntJugContrincanteI==1 && CntJugContrincanteD==1 
					&& CntJugMia==1 && CntJugCompa==1){
				// Branches are tried in order and the first match wins. Clear single winners come
				// first, then the four-way tie, then partial ties. Reordering them changes which
				// tie rule applies when several conditions hold at once.
				if(PesoJugadaHumano[0]>PesoJugadaCompa[0] && 
						PesoJugadaHumano[0]>PesoJugadaContrincanteD[0]
								&& PesoJugadaHumano[0]>PesoJugadaContrincanteI[0]){
					//gana el humano...
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					// Tricks are counted per pair, so a win by either the human or the partner
					// adds to Nos.
					iManoGananaNos=iManoGananaNos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true && bVale4Aceotado==false){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}	
				}else if(PesoJugadaCompa[0]>PesoJugadaHumano[0] && 
						PesoJugadaCompa[0]>PesoJugadaContrincanteD[0] 
								&& PesoJugadaCompa[0]>PesoJugadaContrincanteI[0]){
					//gana mi compa
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroCompa();
					//tengo que deshabilitar los botones
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteD[0]>PesoJugadaHumano[0] && 
						PesoJugadaContrincanteD[0]>PesoJugadaCompa[0] 
								&& PesoJugadaContrincanteD[0]>PesoJugadaContrincanteI[0]){
					//gana pareja ellos.
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContD();
					//tengo que deshabilitar los botones
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteI[0]>PesoJugadaHumano[0] && 
						PesoJugadaContrincanteI[0]>PesoJugadaCompa[0] 
								&& PesoJugadaContrincanteI[0]>PesoJugadaContrincanteD[0]){
					//gana pareja ellos.
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					//tengo que deshabilitar los botones 
					DeshabilitarBotones();
				} else if(PesoJugadaHumano[0]==PesoJugadaContrincanteD[0] && 
						PesoJugadaHumano[0]==PesoJugadaContrincanteI[0] 
								&& PesoJugadaHumano[0]==PesoJugadaCompa[0]){
					//empataron todos
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					if(iJugadorMano==1){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true&& bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}	
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if(iJugadorMano==3){ 
						CrearCronometroCompa();
					}else{ 
						CrearCronometroContD();
					}
				} else if(PesoJugadaHumano[0]==PesoJugadaCompa[0] && 
						PesoJugadaHumano[0]==PesoJugadaContrincanteD[0] 
								&& PesoJugadaHumano[0]>PesoJugadaContrincanteI[0]){
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					// Human, partner and ContrincanteD tie above ContrincanteI. This is a
					// cross-pair tie, so both tallies go up; iJugadorMano 1 or 2 lets the human
					// play next.
					if(iJugadorMano<=2){//humano o contrincante izquierdo son mano
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}else if(iJugadorMano==3){//es el compa
						CrearCronometroCompa();
					}else if(iJugadorMano==4){//es el contrario
						CrearCronometroContD();
					}
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaContrincanteD[0]==PesoJugadaCompa[0] && 
								PesoJugadaContrincanteD[0]>PesoJugadaHumano[0]){
					// Partner and both opponents tie above the human. Both tallies go up, and the
					// leading seat picks the timer.
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					if(iJugadorMano==1){
						CrearCronometroContD();
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if(iJugadorMano==3){
						CrearCronometroCompa();
					}else{
						CrearCronometroContD();
					}
				}else if(PesoJugadaHumano[0]==PesoJugadaCompa[0] && 
						PesoJugadaHumano[0]==PesoJugadaContrincanteI[0]
								&& PesoJugadaHumano[0]>PesoJugadaContrincanteD[0]) {
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					if(iJugadorMano==1){//Si la mano es el humano
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}	
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if(iJugadorMano==3){
						CrearCronometroCompa();
					}else{
						CrearCronometroContD();
					}
				}else if(PesoJugadaHumano[0]==PesoJugadaCompa[0] && 
						PesoJugadaHumano[0]>PesoJugadaContrincanteD[0] 
								&& PesoJugadaHumano[0]>PesoJugadaContrincanteI[0]){
					// Human and partner tie above both opponents. A tie inside one pair is still
					// that pair's trick, so only Nos is credited. Example: 7 and 7 against 4 and 2
					// gives Nos +1 and leaves Ellos unchanged.
					iManoGananaNos=iManoGananaNos+1;
					// Buttons are cleared first. When the human leads, the calls below turn the
					// needed ones back on, so this call has to stay ahead of them.
					DeshabilitarBotones();
					if(iJugadorMano ==2 || iJugadorMano ==1){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}else if(iJugadorMano ==3){//si de arranque es Compa
						CrearCronometroCompa();
					}
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaContrincanteD[0]>PesoJugadaHumano[0] 
								&& PesoJugadaContrincanteD[0]>PesoJugadaCompa[0]){
					//gana pareja contraria
					iManoGananaEllos=iManoGananaEllos+1;
					// The opponents tie above us, so only Ellos is credited; iJugadorMano picks
					// which opponent's timer runs.
					if(iJugadorMano ==3){
						CrearCronometroContI();
					}else if(iJugadorMano ==1){
						CrearCronometroContD();
					}else if(iJugadorMano ==2){
						CrearCronometroContI();
					}
				}else if(PesoJugadaHumano[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaHumano[0]>PesoJugadaCompa[0] && iJugadorMano ==3){
					// Human ties ContrincanteI above the partner. Both pairs are credited and
					// ContrincanteI plays next; this branch and the next differ only in
					// iJugadorMano.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaHumano[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaHumano[0]>PesoJugadaCompa[0] 
								&& iJugadorMano ==2){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if((PesoJugadaHumano[0]==PesoJugadaContrincanteD[0] || 
						PesoJugadaHumano[0]==PesoJugadaContrincanteI[0]) 
								&& PesoJugadaHumano[0]>=PesoJugadaCompa[0] && bNosotrosMano==true) {
					// Human ties an opponent while our pair leads, so the human plays next.
					// Example: human 9, ContrincanteD 9, partner 6, bNosotrosMano true gives both
					// tallies 1 and starts the human's timer.
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					//habilito los botones para cantar truco
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true ){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaCompa[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==2 ){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContD();
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaHumano[0] && 
						PesoJugadaHumano[0]>PesoJugadaCompa[0] && iJugadorMano ==2 ){
					iManoGananaEllos=iManoGananaEllos+1;
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true ){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}
				}else if(PesoJugadaContrincanteI[0]==PesoJugadaHumano[0] && 
						PesoJugadaHumano[0]>PesoJugadaCompa[0] 
								&& iJugadorMano ==1 ){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& PesoJugadaCompa[0]>PesoJugadaContrincanteD[0]){
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					DeshabilitarBotones();
					// Partner and ContrincanteI tie above the rest. Both are credited, and the
					// partner plays next unless ContrincanteI leads.
					if(iJugadorMano ==1 || iJugadorMano ==4 || iJugadorMano ==3){
						CrearCronometroCompa();
					}else if(iJugadorMano ==2){
						CrearCronometroContI();
					}
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==3 ){
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==2 ){
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteD[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==1 ){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContD();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaContrincanteD[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==3 ){
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaHumano[0] && 
						PesoJugadaCompa[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==2 ){
					//nosotros y ellos
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaHumano[0] && 
						PesoJugadaCompa[0]>PesoJugadaContrincanteD[0] 
								&& iJugadorMano ==1 ){
					//nosotros y ellos
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						// Here retruco is offered only while not yet accepted; otherwise the check
						// falls through to vale 4.
						if(bRetrucoHabilitado==true && bRetrucoAceptado==false){//el retruco esta habilitado y no aceptado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true && bVale4Aceotado==false){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}
				}else if(PesoJugadaContrincanteD[0]==PesoJugadaContrincanteI[0] && 
						PesoJugadaContrincanteD[0]>PesoJugadaHumano[0] 
								&& iJugadorMano ==2 ){
					//nosotros y ellos
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[0]==PesoJugadaHumano[0] && 
						PesoJugadaCompa[0]>PesoJugadaContrincanteD[0] 
								&& iJugadorMano ==3 ){
					//nosotros y ellos
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}
			}else{
				// Trick still open: pass the turn by Posicion, with the same mapping as in the
				// first trick.
				if(Posicion==2){
					// 2do jugador contrincante
					CrearCronometroContI();
					//tengo que deshabilitar los botones
					DeshabilitarBotones();
				}else if( Posicion==3){
					// 3er jugador, mi compañero
					CrearCronometroCompa();
					//tengo que deshabilitar los botones
					DeshabilitarBotones();
				}else if( Posicion==4){
					//Es mi turno
					CrearMiCronometro();
					// Human's turn in a later trick; the envido buttons are no longer offered
					// here.
					bHabilitado=true;
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}
				}
			}
		}else if(iManoActual==3){
			//numero de bloque que decidio la jugada, para el log
			int iReferenciaLogica=0;
			// All four have two cards down: settle trick two from index 1, then check whether the
			// round is over before anyone plays a third card.
			if(CntJugContrincanteI==2 && CntJugContrincanteD==2 
					&& CntJugMia==2 && CntJugCompa==2){
				if(PesoJugadaHumano[1]>PesoJugadaCompa[1] && 
						PesoJugadaHumano[1]>PesoJugadaContrincanteD[1]
								&& PesoJugadaHumano[1]>PesoJugadaContrincanteI[1]){
					//gano mi carta
					iReferenciaLogica=1;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true && bVale4Aceotado==false){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}	
				}else if(PesoJugadaCompa[1]==PesoJugadaHumano[1] && 
						PesoJugadaCompa[1]==PesoJugadaContrincanteD[1]
								&& PesoJugadaCompa[1]==PesoJugadaContrincanteI[1]){
					//empataron las segundas...
					iReferenciaLogica=2;
					// A four-way tie in trick two credits both pairs. Example: after a first trick
					// won by us (1 to 0) this gives 2 to 1, and the check below ends the round in
					// our favour.
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					//si jugador mano es el humano...
					if(iJugadorMano==1){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}	
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if(iJugadorMano==4){ 
						CrearCronometroContD();
					}else if(iJugadorMano==3){ 
						CrearCronometroCompa();
					}
				}else if(PesoJugadaCompa[1]>PesoJugadaHumano[1] && 
						PesoJugadaCompa[1]>PesoJugadaContrincanteD[1] 
								&& PesoJugadaCompa[1]>PesoJugadaContrincanteI[1]){
					//gano mi compa
					iReferenciaLogica=3;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaNos=iManoGananaNos+1;
					// Partner's win counts for our pair; the partner plays next and the human's
					// buttons go off.
					CrearCronometroCompa();
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteD[1]>PesoJugadaHumano[1] && 
						PesoJugadaContrincanteD[1]>PesoJugadaCompa[1] &&
								 PesoJugadaContrincanteD[1]>PesoJugadaContrincanteI[1]){
					iReferenciaLogica=4;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContD();
					DeshabilitarBotones();
				}else if(PesoJugadaContrincanteI[1]>PesoJugadaHumano[1] && 
						PesoJugadaContrincanteI[1]>PesoJugadaCompa[1] &&
						 PesoJugadaContrincanteI[1]>PesoJugadaContrincanteD[1]){
					iReferenciaLogica=5;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaCompa[1]==PesoJugadaContrincanteI[1] && 
						PesoJugadaCompa[1]>PesoJugadaHumano[1] 
								&& PesoJugadaCompa[1]>PesoJugadaContrincanteD[1] && iJugadorMano ==2 ){
					// Partner ties ContrincanteI with ContrincanteI leading: both are credited and
					// ContrincanteI plays next.
					iReferenciaLogica=6;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}else if(PesoJugadaHumano[1]==PesoJugadaCompa[1] && 
						PesoJugadaHumano[1]>PesoJugadaContrincanteD[1] 
								&& PesoJugadaHumano[1]>PesoJugadaContrincanteI[1]){
					//gana nuestra pareja
					iReferenciaLogica=7;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// A tie inside our pair is our trick, as in the first trick. iJugadorMano 3
					// gives the partner the turn and 1 gives it to the human.
					iManoGananaNos=iManoGananaNos+1;
					if(iJugadorMano ==3){
						CrearCronometroCompa();
					}
					if(iJugadorMano ==1){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}	
					}
				} else if(PesoJugadaContrincanteD[1]==PesoJugadaContrincanteI[1] && 
						PesoJugadaContrincanteD[1]>PesoJugadaHumano[1] 
								&& PesoJugadaContrincanteD[1]>PesoJugadaCompa[1]){
					//gana la pareja contraria
					iReferenciaLogica=8;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Opponents tie above us: only Ellos is credited. iJugadorMano 2 or 3 starts
					// ContrincanteI, and 1 or 4 starts ContrincanteD.
					iManoGananaEllos=iManoGananaEllos+1;
					if(iJugadorMano ==4){
						CrearCronometroContD();
					}else if(iJugadorMano ==3){//mano compa
						CrearCronometroContI();
					}else if(iJugadorMano ==2){
						CrearCronometroContI();
					}else if(iJugadorMano ==1){
						CrearCronometroContD();
					}
				}else if(PesoJugadaHumano[1]==PesoJugadaContrincanteD[1] && 
						PesoJugadaHumano[1]==PesoJugadaContrincanteI[1] && 
						     PesoJugadaHumano[1]>PesoJugadaCompa[1]){
					iReferenciaLogica=9;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Human ties both opponents above the partner: both tallies go up. Only
					// iJugadorMano 1 gives the human the turn and 4 gives it to ContrincanteD; the
					// outer else covers 2 and 3.
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					DeshabilitarBotones();
					if(iJugadorMano !=3 && iJugadorMano !=2){
						if(iJugadorMano ==1){
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							bHabilitado=true;
							CrearMiCronometro();
							EstadoBotonMazo(true);
							if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
								if(bLayoutResize==true){
									ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
									btntrucomesa.setEnabled(true);
								}else{
									Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
									btntrucomesa.setEnabled(true);
								}	
							}else{//el truco fue cantado
								if(bRetrucoHabilitado==true){//el retruco esta habilitado
									if(bLayoutResize==true){
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setEnabled(true);
									}else{
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}else{//si esta habilitado el vale 4
									if(bVale4Habilitado==true && bVale4Aceotado==false){
										if(bLayoutResize==false){
											Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
											btnretrucomesa.setText("Vale 4");
											btnretrucomesa.setEnabled(true);
											btnretrucomesa.bringToFront();
										}else{
											ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
											btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
											btnretrucomesa.setTag("Vale 4");
											btnretrucomesa.setContentDescription("vale 4");
											btnretrucomesa.setEnabled(true);
											btnretrucomesa.bringToFront();
										}
									}
								}
							}	
						}else if(iJugadorMano==4){ 
							CrearCronometroContD();
						}
					}else{
						CrearCronometroContI();
					}
				}else if((PesoJugadaHumano[1]==PesoJugadaContrincanteD[1] || 
						PesoJugadaHumano[1]==PesoJugadaContrincanteI[1]) && iJugadorMano ==1 ){
					// Human ties an opponent while leading: both tallies go up and the human plays
					// next.
					iReferenciaLogica=10;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					ivC1mia.setClickable(true);
					ivC2mia.setClickable(true);
					ivC3mia.setClickable(true);
					bHabilitado=true;
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearMiCronometro();
					EstadoBotonMazo(true);
					if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
						if(bLayoutResize==true){
							ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}else{
							Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
							btntrucomesa.setEnabled(true);
						}	
					}else{//el truco fue cantado
						if(bRetrucoHabilitado==true){//el retruco esta habilitado
							if(bLayoutResize==true){
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
							}else{
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}else{//si esta habilitado el vale 4
							if(bVale4Habilitado==true && bVale4Aceotado==false ){
								if(bLayoutResize==false){
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setText("Vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}else{
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
									btnretrucomesa.setTag("Vale 4");
									btnretrucomesa.setContentDescription("vale 4");
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}
						}
					}	
				}else if(PesoJugadaContrincanteI[1]==PesoJugadaHumano[1] 
						&& PesoJugadaContrincanteI[1]>PesoJugadaCompa[1] 
								&& PesoJugadaContrincanteI[1]>PesoJugadaContrincanteD[1]){
					iReferenciaLogica=11;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Human ties ContrincanteI above the others: both are credited. The human
					// plays next only when leading; otherwise ContrincanteI does.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					DeshabilitarBotones();
					if(iJugadorMano==1){//es el humano
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}else if(iJugadorMano==2){
						CrearCronometroContI();
					}else if((iJugadorMano==3) || (iJugadorMano==2)){//es el compa
						CrearCronometroContI();
					}else if(iJugadorMano==4){//es el contrario
						CrearCronometroContI();
					}
				}else if(PesoJugadaContrincanteI[1]==PesoJugadaContrincanteD[1] 
						&& PesoJugadaContrincanteI[1]>PesoJugadaCompa[1] 
								&& PesoJugadaContrincanteI[1]>PesoJugadaHumano[1]){
					iReferenciaLogica=12;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Opponents tie above us in trick two: only Ellos is credited.
					iManoGananaEllos=iManoGananaEllos+1;
					DeshabilitarBotones();
					if(iJugadorMano==1){
						CrearCronometroContD();
					}else if(iJugadorMano==2 || iJugadorMano==3){
						CrearCronometroContI();
					}else if(iJugadorMano==4){
						CrearCronometroContD();
					}
				} else if((PesoJugadaContrincanteD[1]==PesoJugadaHumano[1]
						|| PesoJugadaContrincanteD[1]==PesoJugadaCompa[1]) && bNosotrosMano==false){
					iReferenciaLogica=13;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// A cross-pair tie involving ContrincanteD while Ellos lead: both are credited
					// and ContrincanteD plays next.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContD();
					DeshabilitarBotones();
				}else if(PesoJugadaHumano[1]==PesoJugadaContrincanteD[1] 
						&& PesoJugadaHumano[1]>PesoJugadaContrincanteI[1]
								&& PesoJugadaHumano[1]>PesoJugadaCompa[1]){
					iReferenciaLogica=14;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Human ties ContrincanteD above the others: both are credited. The human
					// plays next unless ContrincanteD leads.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					DeshabilitarBotones();
					if((iJugadorMano ==1) || (iJugadorMano ==2) || (iJugadorMano ==3) ){
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}	
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}else if(iJugadorMano ==4){
						CrearCronometroContD();
					}
				}
				else if((PesoJugadaContrincanteI[1]==PesoJugadaHumano[1] || 
						PesoJugadaContrincanteI[1]==PesoJugadaCompa[1]) && bNosotrosMano==false){
					iReferenciaLogica=15;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// A cross-pair tie involving ContrincanteI while Ellos lead: both are credited
					// and ContrincanteI plays next.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
					CrearCronometroContI();
					DeshabilitarBotones();
				}
				else if((PesoJugadaCompa[1]==PesoJugadaContrincanteI[1] || 
						PesoJugadaCompa[1]==PesoJugadaContrincanteD[1]) && bNosotrosMano==true){
					iReferenciaLogica=16;
					EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// A cross-pair tie involving the partner while we lead: both are credited and
					// the partner plays next.
					iManoGananaNos=iManoGananaNos+1;
					iManoGananaEllos=iManoGananaEllos+1;
					CrearCronometroCompa();
					DeshabilitarBotones();
				}
				else if(PesoJugadaCompa[1]==PesoJugadaHumano[1] 
						&& bNosotrosMano==true ){
					// Partner ties the human while we lead: both tallies go up either way.
					// iJugadorMano 2 hands play to the partner and 1 to the human.
					if(iJugadorMano ==2){
						iReferenciaLogica=17;
						EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
						iManoGananaNos=iManoGananaNos+1;
						iManoGananaEllos=iManoGananaEllos+1;
						CrearCronometroCompa();
						DeshabilitarBotones();
					}else if(iJugadorMano ==1){
						iReferenciaLogica=18;
						EscribirLog("Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
						ivC1mia.setClickable(true);
						ivC2mia.setClickable(true);
						ivC3mia.setClickable(true);
						bHabilitado=true;
						iManoGananaNos=iManoGananaNos+1;
						iManoGananaEllos=iManoGananaEllos+1;
						CrearMiCronometro();
						EstadoBotonMazo(true);
						if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
							if(bLayoutResize==true){
								ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}else{
								Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
								btntrucomesa.setEnabled(true);
							}
						}else{//el truco fue cantado
							if(bRetrucoHabilitado==true){//el retruco esta habilitado
								if(bLayoutResize==true){
									ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
								}else{
									Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();
								}
							}else{//si esta habilitado el vale 4
								if(bVale4Habilitado==true && bVale4Aceotado==false){
									if(bLayoutResize==false){
										Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setText("Vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}else{
										ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
										btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
										btnretrucomesa.setTag("Vale 4");
										btnretrucomesa.setContentDescription("vale 4");
										btnretrucomesa.setEnabled(true);
										btnretrucomesa.bringToFront();
									}
								}
							}
						}
					}
				}
				// The round ends after two tricks when one pair has 2 and the other fewer.
				// Example: a first trick won by us and a tied second gives 2 to 1, so the round is
				// ours. A tie followed by a tie gives 2 to 2, and play goes on to trick three.
				if(iManoGananaNos>=2 && iManoGananaEllos<2){
					MensajeLargo("Ronda ganada por Nosotros.");
					EscribirLog("GANNOS Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					// Cleared before scoring so that no card can be played between the decision
					// and the redeal.
					bHabilitado=false;
					// Checked from the highest bet down, so that when several accepted flags are
					// true the highest bet decides. Example: truco and retruco both accepted
					// scores 3.
					if(bVale4Aceotado==true){
						SumarPuntosNOS(4);
					}else if(bRetrucoAceptado==true){
						SumarPuntosNOS(3);
					}else if(bTrucoAceptado==true){
						SumarPuntosNOS(2);
					}else {
						SumarPuntosNOS(1);	
					}
					EsperaryRepartir();
				}else if(iManoGananaEllos>=2 && iManoGananaNos<2){
					MensajeLargo("Ronda ganada por Ellos.");
					EscribirLog("GANELLOS Analizarjugada-iManoActual=3 Bloque= " + iReferenciaLogica);
					bHabilitado=false;
					if(bVale4Aceotado==true){
						SumarPuntosEllos(4);
					}else if(bRetrucoAceptado==true){
						SumarPuntosEllos(3);
					}else if(bTrucoAceptado==true){
						SumarPuntosEllos(2);
					}else {
						SumarPuntosEllos(1);	
					}
					EsperaryRepartir();
				}
			}else if( Posicion==2){
				// The Posicion chain hangs off the count check, so it runs only while the four
				// counts are not all 2.
				CrearCronometroContI();
				DeshabilitarBotones();
			}else if(Posicion==3){
				CrearCronometroCompa();
				DeshabilitarBotones();
			}else if( Posicion==4){
				//Es mi turno
				CrearMiCronometro();
				bHabilitado=true;
				ivC1mia.setClickable(true);
				ivC2mia.setClickable(true);
				ivC3mia.setClickable(true);
				EstadoBotonMazo(true);
				if(bTrucoCantado==false){//debo cambiar el estado del boton por truco
					if(bLayoutResize==true){
						ImageButton btntrucomesa = (ImageButton)findViewById(R.id.btntrucomesa);
						btntrucomesa.setEnabled(true);
					}else{
						Button btntrucomesa = (Button)findViewById(R.id.btntrucomesa);
						btntrucomesa.setEnabled(true);
					}	
				}else{//el truco fue cantado
					if(bRetrucoHabilitado==true){//el retruco esta habilitado
						if(bLayoutResize==true){
							ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
							btnretrucomesa.setEnabled(true);
						}else{
							Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
							btnretrucomesa.setEnabled(true);
							btnretrucomesa.bringToFront();
						}
					}else{//si esta habilitado el vale 4
						if(bVale4Habilitado==true && bVale4Aceotado==false){
							if(bLayoutResize==false){
								Button btnretrucomesa = (Button)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setText("Vale 4");
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}else{
								ImageButton btnretrucomesa = (ImageButton)findViewById(R.id.btnretrucomesa);
								btnretrucomesa.setImageResource(R.drawable.btnvale4imgama);
								btnretrucomesa.setTag("Vale 4");
								btnretrucomesa.setContentDescription("vale 4");
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();
							}
						}
					}
				}
			}
		}else{
			//tercera carta...
			if(CntJugContrincanteI==3 && CntJugContrincanteD==3 
					&& CntJugMia==3 && CntJugCompa==3){
				// Trick three only updates the tallies. No timer is started here; the checks below
				// score the round.
				if(PesoJugadaHumano[2]>PesoJugadaCompa[2] && 
						PesoJugadaHumano[2]>PesoJugadaContrincanteD[2]
								&& PesoJugadaHumano[2]>PesoJugadaContrincanteI[2]){
					//gano mi carta
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaCompa[2]>PesoJugadaHumano[2] && 
						PesoJugadaCompa[2]>PesoJugadaContrincanteD[2] 
								&& PesoJugadaCompa[2]>PesoJugadaContrincanteI[2]){
					//gano mi compa
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaContrincanteD[2]>PesoJugadaHumano[2] 
						&& PesoJugadaContrincanteD[2]>PesoJugadaCompa[2] &&
								 PesoJugadaContrincanteD[2]>PesoJugadaContrincanteI[2]){
					iManoGananaEllos=iManoGananaEllos+1;
				}else if(PesoJugadaContrincanteI[2]>PesoJugadaHumano[2] && 
						PesoJugadaContrincanteI[2]>PesoJugadaCompa[2] && 
						      PesoJugadaContrincanteI[2]>PesoJugadaContrincanteD[2]){
					iManoGananaEllos=iManoGananaEllos+1;
				}else if(PesoJugadaContrincanteI[2]==PesoJugadaHumano[2] 
						&& PesoJugadaContrincanteI[2]==PesoJugadaCompa[2] && 
						 PesoJugadaContrincanteI[2]==PesoJugadaContrincanteD[2]){
					// All four equal in trick three credits both pairs. After two earlier ties
					// this produces the 3 to 3 case below.
					iManoGananaEllos=iManoGananaEllos+1;
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaHumano[2]==PesoJugadaCompa[2] && 
						PesoJugadaHumano[2]>PesoJugadaContrincanteD[2] 
								&& PesoJugadaHumano[2]>PesoJugadaContrincanteI[2]){
					// A tie inside our pair is our trick only.
					iManoGananaNos=iManoGananaNos+1;
				} else if(PesoJugadaContrincanteD[2]==PesoJugadaContrincanteI[2] && 
						PesoJugadaContrincanteD[2]>PesoJugadaHumano[2] 
								&& PesoJugadaContrincanteD[2]>PesoJugadaCompa[2]){
					//gana la pareja contraria
					iManoGananaEllos=iManoGananaEllos+1;
				}else if((PesoJugadaHumano[2]==PesoJugadaContrincanteD[2]
						|| PesoJugadaHumano[2]==PesoJugadaContrincanteI[2]) && bNosotrosMano==true){
					// Cross-pair ties in trick three go to the leading side, chosen by
					// bNosotrosMano.
					iManoGananaNos=iManoGananaNos+1;
				}else if((PesoJugadaContrincanteD[2]==PesoJugadaHumano[2]
						|| PesoJugadaContrincanteD[2]==PesoJugadaCompa[2]) && bNosotrosMano==false){
					iManoGananaEllos=iManoGananaEllos+1;
				}else if((PesoJugadaContrincanteI[2]==PesoJugadaHumano[2] 
						|| PesoJugadaContrincanteI[2]==PesoJugadaCompa[2]) && bNosotrosMano==false){
					iManoGananaEllos=iManoGananaEllos+1;
				}else if((PesoJugadaCompa[2]==PesoJugadaContrincanteI[2] 
						|| PesoJugadaCompa[2]==PesoJugadaContrincanteD[2]) && bNosotrosMano==true){
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaCompa[2]==PesoJugadaHumano[2] 
						&& bNosotrosMano==true && iJugadorMano ==2){
					iManoGananaNos=iManoGananaNos+1;
				}else if(PesoJugadaCompa[2]==PesoJugadaHumano[2] 
						&& bNosotrosMano==true && iJugadorMano ==1){
					iManoGananaNos=iManoGananaNos+1;
				}
			}
			// These checks run on every call during the third trick, not only after all four cards
			// are down. The tallies change only in the block above.
			if(iManoGananaNos>=2 && iManoGananaEllos<2){
				MensajeCorto("Ronda ganada por Nosotros.");
				bHabilitado=false;
				if(bVale4Aceotado==true){
					SumarPuntosNOS(4);
				}else if(bRetrucoAceptado==true){
					SumarPuntosNOS(3);
				}else if(bTrucoAceptado==true){
					SumarPuntosNOS(2);
				}else {
					SumarPuntosNOS(1);	
				}
				EsperaryRepartir();
			}else if(iManoGananaEllos>=2 && iManoGananaNos<2){
				MensajeCorto("Ronda ganada por Ellos.");
				bHabilitado=false;
				if(bVale4Aceotado==true){
					SumarPuntosEllos(4);
				}else if(bRetrucoAceptado==true){
					SumarPuntosEllos(3);
				}else if(bTrucoAceptado==true){
					SumarPuntosEllos(2);
				}else {
					SumarPuntosEllos(1);	
				}
				EsperaryRepartir();
			}else if(iManoGananaNos==3 && iManoGananaEllos<3){
				MensajeCorto("Ronda ganada por Nosotros.");
				bHabilitado=false;
				if(bVale4Aceotado==true){
					SumarPuntosNOS(4);
				}else if(bRetrucoAceptado==true){
					SumarPuntosNOS(3);
				}else if(bTrucoAceptado==true){
					SumarPuntosNOS(2);
				}else {
					SumarPuntosNOS(1);	
				}
				EsperaryRepartir();
			}else if(iManoGananaEllos==3 && iManoGananaNos<3){
				MensajeCorto("Ronda ganada por Ellos.");
				bHabilitado=false;
				if(bVale4Aceotado==true){
					SumarPuntosEllos(4);
				}else if(bRetrucoAceptado==true){
					SumarPuntosEllos(3);
				}else if(bTrucoAceptado==true){
					SumarPuntosEllos(2);
				}else {
					SumarPuntosEllos(1);	
				}
				EsperaryRepartir();
			}else if(iManoGananaEllos>=3 && iManoGananaNos>=3){
				//empate en todas las manos: gana la pareja del jugador mano
				if(iJugadorMano==1 || iJugadorMano==3){
					MensajeCorto("Ronda ganada por Nosotros.");
					bHabilitado=false;
					if(bVale4Aceotado==true){
						SumarPuntosNOS(4);
					}else if(bRetrucoAceptado==true){
						SumarPuntosNOS(3);
					}else if(bTrucoAceptado==true){
						SumarPuntosNOS(2);
					}else {
						SumarPuntosNOS(1);	
					}
					EsperaryRepartir();
				}else {
					MensajeCorto("Ronda ganada por Ellos.");
					bHabilitado=false;
					if(bVale4Aceotado==true){
						SumarPuntosEllos(4);
					}else if(bRetrucoAceptado==true){
						SumarPuntosEllos(3);
					}else if(bTrucoAceptado==true){
						SumarPuntosEllos(2);
					}else {
						SumarPuntosEllos(1);	
					}
					EsperaryRepartir();
				}	
			}
		}
	}
}
