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
	
	/**
	 * Sends at most one command per call, and every send is followed by a return. Section order is
	 * the priority: flor, answers to flor bets, truco answers, envido, then card play.
	 */
	private void JugarBoti(boolean bForzarCantoEnvido,boolean bForzarCantoFlor) {
		int TC_U = 0;
		int TF_U;
		int TC_C;
		int TF_C;
		boolean bFlorU;
		int TM;
		
		if (bTengoCartas==false) { return; }
		
		// TC_U starts at 0 so it is assigned even if SumarTantos(2) throws. On any exception TC_C
		// becomes 0, and TC_U keeps whatever it had reached.
		try {
		  TC_U = SumarTantos(2);
		  TC_C = SumarTantos(1);
		} catch (Exception e) {
		  TC_C = 0;
		}
		TF_U = 0;
		TF_C = 0;
		
		bFlorU = HayFlor(2);
		if (bFlorU) { TF_U = SumarTantosFlor(2); }
		if (HayFlor(1)) { TF_C = SumarTantosFlor(1); }
		
		TM = Math.max(TF_U,TF_C);
		
		// Checked after the totals are computed, so a blocked call still runs SumarTantos and
		// HayFlor.
		if (bBloqueoRecibir==true) { return; }
		
		// A forced envido is dropped when players 1, 3 or 4 hold flor.
		if (bForzarCantoEnvido==true) { if (HayFlor(1) || HayFlor(3) || HayFlor(4)) { bForzarCantoEnvido = false; } else { bForzarCantoEnvido = true; } }
		
		// cosas generales
		if (bJugueFlores==false) { bJugueFlores = bAlrestoAceptada || bFlorenvidoAceptada; }
		
		// Each later line runs only while the flag is still false, so the flag is true when any
		// one of these conditions holds. While it is true, several play branches below return
		// without sending anything.
		boolean bJugadorMano4PuedeGanar = (iJugadorMano==3 && (CntJugCompa > CntJugMia));
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (CntJugCompa > CntJugMia && CntJugCompa > CntJugContrincanteD && CntJugCompa > CntJugContrincanteI);}
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (iJugadorMano==2 && CntJugContrincanteI == 0); }
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (iJugadorMano==1 && CntJugMia == 0); }
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (iJugadorMano==1 && CntJugContrincanteD == 0); }
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = (iJugadorMano==4 && CntJugContrincanteD == 0);}
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = CntJugCompa == 1 && (CntJugContrincanteI == 0 || CntJugMia == 0 || CntJugContrincanteD == 0);}
		if (bJugadorMano4PuedeGanar==false) { bJugadorMano4PuedeGanar = CntJugCompa == 2 && (CntJugContrincanteI == 1 || CntJugMia == 1 || CntJugContrincanteD == 1);}
		
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		//                                                                   Cantar Flor o Informar que se achica
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		if (bForzarCantoFlor==true) { Log.i("BOTI","bForzarCantoFlor");bFlorCantadaBOT=false; bFlorCantadaCompa=false; }
		
		// Only in the first hand, and only once while neither flag is set.
		if (iManoActual== 1 && (bFlorU == true) && (bFlorCantadaBOT == false) && (bFlorCantadaCompa == false) ) {
			bFlorCantadaBOT = true;
			EnviarcomandoBOT("CH,FLOR");Log.i("BOTI","Canto Flor");return;
		}
		// Seat 2 (bFlorU) answers an opposing flor with a bet or gives way, by TM: 42 or more goes
		// al resto, 31 to 41 flor envido, 30 or less LAMIA. Every outcome sets bCompaAchicoFlor,
		// so none of these four blocks fires twice. Only the two bets set bCompaDisputaFLor, which
		// later keeps the first-card branch from playing.
		if (iManoActual== 1 && (iJugadorMano == 3) && (bFlorU == true) && (bFlorCantadaCompa == true || bFlorCantadaMia == true) && (bFlorCantadaContD == true || bFlorCantadaContI == true) && (bFlorenvidoCantada == false) && (bAlrestoCantada == false) && (bCompaAchicoFlor == false) && (bJugueFlores==false)) {
			if (TM > 41) {
			  EnviarcomandoBOT("CH,ALRESTO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor RESTO");return;
			} else if (TM > 30) {
 			  EnviarcomandoBOT("CH,FLORENVIDO");bCompaAchicoFlor = true;bCompaDisputaFLor = true; Log.i("BOTI","Canto Flor Envido");return;
		  } else {
			  EnviarcomandoBOT("CH,LAMIA");bCompaAchicoFlor = true;Log.i("BOTI","Se achica con la flor");return;
		  }
		}
		if (iManoActual== 1 && (bFlorU == true) && (iJugadorMano == 1) && (bFlorCantadaContI == true) && (bFlorCantadaContD == false) && (bFlorCantadaMia == false) && (bCompaAchicoFlor == false) && (bJugueFlores==false)) {
			if (TM > 41) {
			  EnviarcomandoBOT("CH,ALRESTO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor RESTO");return;
			} else if (TM > 30) {
			  EnviarcomandoBOT("CH,FLORENVIDO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor Envido");return;
		    } else {
			  EnviarcomandoBOT("CH,LAMIA");bCompaAchicoFlor = true;Log.i("BOTI","Se achica con la flor");return;
		    }
		}
		if (iManoActual== 1 && (bFlorU == true) && (iJugadorMano == 4) && (bFlorCantadaContD == true) && (bFlorCantadaMia == false) && (bCompaAchicoFlor == false) && (bJugueFlores==false)) {
			if (TM > 41) {
			  EnviarcomandoBOT("CH,ALRESTO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor RESTO");return;
			} else if (TM > 30) {
			  EnviarcomandoBOT("CH,FLORENVIDO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor Envido");return;
			} else {
			  EnviarcomandoBOT("CH,LAMIA");bCompaAchicoFlor = true;Log.i("BOTI","Se achica con la flor");return;
			}
		}
		if (iManoActual== 1 && (bFlorU == true) && (iJugadorMano == 4) && (bFlorCantadaContI == true) && (bFlorCantadaMia == false) && (bCompaAchicoFlor == false) && (bJugueFlores==false)) {
			if (TM > 41) {
				EnviarcomandoBOT("CH,ALRESTO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor RESTO");return;
			} else if (TM > 30) {
			  EnviarcomandoBOT("CH,FLORENVIDO");bCompaAchicoFlor = true;bCompaDisputaFLor = true;Log.i("BOTI","Canto Flor Envido");return;
		    } else {
		      EnviarcomandoBOT("CH,LAMIA");bCompaAchicoFlor = true;Log.i("BOTI","Se achica con la flor");return;
			}
		}
		
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		//                                                                   Responder flor envido o flor al resto
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		if ((bFlorenvidoCantada==true) || (bAlrestoCantada==true)) {
			// Hay canto de flores, toca responder
			if (iJugadorMano==2 || iJugadorMano==1){ 
				// A user's NO or SI overrides the automatic choice and is cleared so it counts
				// once. Only mano 1 or 2 answer here. Otherwise TM above 35 accepts.
				if (bUserDijoNO==true) {
					bUserDijoNO=false;
					EnviarcomandoBOT("CH,NOQUIERO");
					Log.i("BOTI","No quiero el canto flor");
					return;
				}
				if (bUserDijoSI==true) {
					bUserDijoSI=false;
					EnviarcomandoBOT("CH,QUIERO");
					Log.i("BOTI","Quiero el canto flor");
					return;
				}
				
				if (TM > 35) {
					EnviarcomandoBOT("CH,QUIERO");
					Log.i("BOTI","Quiero el canto flor");
					return;
				} else {
					EnviarcomandoBOT("CH,NOQUIERO");
					Log.i("BOTI","NO Quiero el canto flor");
					return;
				}
			}
		}
		
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		//                                                                   Responder truco, retruco o vale4
		// ---------------------------------------------------------------------------------------------------------------------------------------------------------------------
		// queda en true si hay que decidir la respuesta al truco porque el usuario no contesto
		boolean bResponderTruco = false;
		// Only the highest pending call is answered: truco until a retruco is sung, retruco until
		// a vale4 is sung, then vale4.
		if (bTrucoCantado==true && bTrucoAceptado==false && bRetrucoCantado==false) {
			Log.i("BOTI","El BOT tiene que responder el truco");
				if (bUserDijoNO==true) { 
					bUserDijoNO=false; 
					EnviarcomandoBOT("CH,NOQUIERO");
					return; 
				}
				 
				if (bUserDijoSI==true) { 
					bUserDijoSI=false; 
					EnviarcomandoBOT("CH,QUIERO");
					return; 
				}
			bResponderTruco = true;
		} else if (bRetrucoCantado==true && bRetrucoAceptado==false && bVale4Cantado==false) {
		  Log.i("BOTI","El BOT tiene que responder el REtruco");
			if (bUserDijoNO==true) { bUserDijoNO=false; EnviarcomandoBOT("CH,NOQUIERO");return; }
			if (bUserDijoSI==true) { bUserDijoSI=false; EnviarcomandoBOT("CH,QUIERO");return; }
			bResponderTruco = true;
		} else if (bVale4Cantado==true && bVale4Aceotado==false) {
			Log.i("BOTI","El BOT tiene que responder el VALE4");
			if (bUserDijoNO==true) { bUserDijoNO=false;  EnviarcomandoBOT("CH,NOQUIERO");return; }
			if (bUserDijoSI==true) { bUserDijoSI=false; EnviarcomandoBOT("CH,QUIERO");return; }
			bResponderTruco = true;
		} else {
			// Raises to the next call that is still open. When nothing is left to raise, it plays
			// a card of weight 10 or more.
			if (bUserDijoGrita==true && bForzarCantoEnvido==false) {
				bUserDijoGrita=false;
				if (bTrucoCantado==false) {
				  EnviarcomandoBOT("CH,TRUCO");
				  return;
				} else if (bRetrucoCantado==false && bRetrucoHabilitado==true) { 
				  EnviarcomandoBOT("CH,QUIERORETRUCO");
				  return;
				} else if (bVale4Cantado==false && bVale4Habilitado==true) {
				  EnviarcomandoBOT("CH,VALE4");
				  return;
				} else {
				  EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
				  return;
				}
			}
			if (bForzarCantoEnvido==true) {
				Log.i("BOTI","El BOT Debe responder ENVIDO");
				// Espero el boton NO o SI
				if (bUserDijoNO==true) { bUserDijoNO=false;  EnviarcomandoBOT("CH,NOQUIERO");return; }
				if (bUserDijoSI==true) { bUserDijoSI=false; EnviarcomandoBOT("CH,QUIERO");return; }
				// Accepts the envido when the better of the two totals is 30 or more.
				if (Math.max(SumarTantos(1), SumarTantos(2)) >= 30) { 
					EnviarcomandoBOT("CH,QUIERO");
					return;
				} else {
					EnviarcomandoBOT("CH,NOQUIERO");
					return;
				}
			}
		}
		
		if (CntJugCompa==0 && (bEnvidoCantado==false && (bUserDijoToca==true && (bEnvidoJugado==false)))) { 
			EnviarcomandoBOT("CH,ENVIDO");
			Log.i("BOTI","Usuario pidio que cante envido");
			return;
		}
	
	if (bResponderTruco==true) {
		// Refusals below only apply when more than 2 points are missing. With iMeta 30 and
		// iPorotosEllos 28 this is 2, so the bet is always accepted.
		int PuntosParaGanar = iMeta - iPorotosEllos;
		Log.i("BOTI","BOT tiene que decidir la respuesta de truco");
		
		// Before seat 2 has played a card the bet is always accepted. Afterwards it is refused
		// unless bTenemosCarta finds a high enough card for the current round.
		if (CntJugCompa == 0) {
			EnviarcomandoBOT("CH,QUIERO");
			return;
		} else if (CntJugCompa == 1) {
		    if (bContrincantesGanaronPrimera()==true && bTenemosCarta(11,2)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    if (bTenemosCarta(10,2)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    EnviarcomandoBOT("CH,QUIERO");
		    return;
		} else if (CntJugCompa == 2) {
		    if (bContrincantesGanaronSegunda()==true && bTenemosCarta(11,3)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    if (bTenemosCarta(10,3)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    EnviarcomandoBOT("CH,QUIERO");
		    return;
		} else if (CntJugCompa == 3) {
		    if (bTenemosCarta(11,3)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    if (bTenemosCarta(10,3)==false && PuntosParaGanar > 2) { EnviarcomandoBOT("CH,NOQUIERO"); return; }
		    EnviarcomandoBOT("CH,QUIERO");
		    return;
		}
	}
	
	// Jugar primera carta
	if (((iJugadorMano == 1) || (iJugadorMano == 2)) && (iManoActual== 1 && (bEnvidoJugado==false)) && (CntJugCompa == 0)) {
		if (bUserDijoToca==true) {
			EnviarcomandoBOT("CH,ENVIDO");
		   Log.i("BOTI","Usuario pidio que cante envido");
		   return;
		}
		// With both totals at 28 or less a card is played. Above that, envido is sung.
		if ( (TC_U <= 28) && (TC_C <= 28) ) {
			if (bUserDijoGrita==true) {
     			bUserDijoGrita=false;
				if (bTrucoCantado==false) {
					EnviarcomandoBOT("CH,TRUCO");
					return;
				} else if (bRetrucoHabilitado==true) { 
					EnviarcomandoBOT("CH,QUIERORETRUCO");
					return;
				} else if (bVale4Habilitado==true) {
					EnviarcomandoBOT("CH,VALE4");
					return;
				}
			}
			if (bUserDijoVoy==true) {
				bUserDijoVoy=false;
				EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
				return;
			}
			EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
			return;
		} else {
		  EnviarcomandoBOT("CH,ENVIDO");Log.i("BOTI","Canto envido porque tengo");return;
		}
	}

	if (((iJugadorMano == 1) || (iJugadorMano == 2)) && CntJugCompa == 0) {
		// When the human's first card beats both opponents, seat 2 throws its lowest card.
		if ( (PesoJugadaHumano[0] > PesoJugadaContrincanteD[0]) && 
			 (PesoJugadaHumano[0]> PesoJugadaContrincanteI[0]) &&
			 (bJugadorMano4PuedeGanar==false) ) {
			// como voy ganando le tiro la carta menor
			EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
			Log.i("BOTI","Juego menor carta porque humano hizo primera");
		    return;
		} else {
			if (bUserDijoGrita==true) {
			  bUserDijoGrita=false;
			  if (bTrucoCantado==false) {
			    EnviarcomandoBOT("CH,TRUCO");
			    return;
			  } else if (bRetrucoHabilitado==true) { 
				EnviarcomandoBOT("CH,QUIERORETRUCO");
				return;
			  } else if (bVale4Habilitado==true) {
				EnviarcomandoBOT("CH,VALE4");
				return;
			  }
			}
			// si no esta afuera, tengo que tirar una carta
			int MejorCarta;
			// Looks for the smallest card that beats the higher of the two opponents' first cards,
			// staying below 15 and skipping played (-1) slots. MejorCarta stays -1 when none
			// qualifies.
			if (CntJugMia > 0) {
			  // la carta mas chica que gana a las jugadas de los contrincantes
			  int menorcn = Math.max(PesoJugadaContrincanteI[0],PesoJugadaContrincanteD[0]);
			  MejorCarta = -1;
			  int MejorCartaPeso = 99;
			  for (int k = 0;k<=2;k++) {
			     if (PesoCompa[k] > menorcn && PesoCompa[k]<15 && PesoCompa[k]<MejorCartaPeso && PesoCompa[k]>-1) {  MejorCartaPeso = PesoCompa[k];MejorCarta = k; }
			  }
			} else {
			  MejorCarta = ElegirMenorCartaBOT();
			}
			// If bJugadorMano4PuedeGanar is true, neither branch runs and the method returns
			// without sending a command.
			if (MejorCarta != -1 && bJugadorMano4PuedeGanar==false) { // arriesgo la primera
				EnviarcomandoBOT("JU," + MejorCarta);
				Log.i("BOTI","hago primera");
			} else if (bJugadorMano4PuedeGanar==false) {
				EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
				Log.i("BOTI","Juego menor porque no gano");
			}
			return;
		}
	} else {
		// A flor bet by seat 2 keeps it from playing its first card through this branch.
		if (CntJugCompa==0 && !bCompaDisputaFLor) {
			if (bUserDijoVeni==true && bJugadorMano4PuedeGanar==false) {
				bUserDijoVeni=false;
				EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
				Log.i("BOTI","Juego menor carta porque humano dijo veni");
				return;
			} else if (bUserDijoVoy==true && bJugadorMano4PuedeGanar==false) {
				bUserDijoVoy=false;
				EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
				Log.i("BOTI","El usuario dijo que venia, hago primera");
				return;
			} else {
				if (bJugadorMano4PuedeGanar==false) {
				   int CartaElegida = ElegirCartaBuenaBOT(10,14);
					Log.i("BOTI","Usuario no dijo ni que vaya ni que venia");
					EnviarcomandoBOT("JU," + CartaElegida);
					return;
				}
			}
		} else if (CntJugCompa==1 && bJugadorMano4PuedeGanar==false) {
			
			// When everyone else has played twice and the human's second card beats both
			// opponents, seat 2 only needs its lowest card.
			if (CntJugMia==2 && CntJugContrincanteI==2 && CntJugContrincanteD==2) {
				if (PesoJugadaHumano[1] > Math.max(PesoJugadaContrincanteI[1],PesoJugadaContrincanteD[1])) {
					EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
					Log.i("BOTI","Jugamos a ganar segunda");
					return;
				}
			}

			if (bUserDijoVeni==true) {
					bUserDijoVeni=false;
					EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
					Log.i("BOTI","Juego menor carta porque humano dijo veni");
					return;
			} else if (bUserDijoVoy==true) {
					bUserDijoVoy=false;
					EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
					Log.i("BOTI","El usuario dijo que venia");
					return;
			} else {
				int CartaElegida = ElegirCartaBuenaBOT(10);
				Log.i("BOTI","Juego mi segunda carta, usuario no dijo ni voy ni veni");
				EnviarcomandoBOT("JU," + CartaElegida);
				return;
			}
		} else if (CntJugCompa == 2) {
			if (bUserDijoVeni==true) {
				bUserDijoVeni=false;
				EnviarcomandoBOT("JU," + ElegirMenorCartaBOT());
				Log.i("BOTI","Juego menor carta porque humano dijo veni");
				return;
		    } else if (bUserDijoVoy==true) {
				bUserDijoVoy=false;
				EnviarcomandoBOT("JU," + ElegirCartaBuenaBOT(10));
				Log.i("BOTI","El usuario dijo que venia");
				return;
		   } else {
			   int CartaElegida = ElegirCartaBuenaBOT(10);
			   Log.i("BOTI","Juego mi tercera carta, usuario no dijo ni voy ni veni");
			   EnviarcomandoBOT("JU," + CartaElegida);
			   return;
		   }
		}
	}
	} // JugarBoti

	/**
	 * Picks the lowest card of seat 2 that beats both opponents' cards at index CntJugCompa and
	 * weighs at least PesoMin. If none qualifies, it falls back to the lowest card. The starting
	 * value 20 means weights of 20 or more are never picked here. PesoContrincanteI and
	 * PesoContrincanteD must have an entry at CntJugCompa.
	 */
	private int ElegirCartaBuenaBOT(int PesoMin) {
		int Cantidad = CntJugCompa;
		int MejorCarta = ElegirMenorCartaBOT();
		int MejorCartaPeso = 20;
		for (int k = 0;k<=2;k++) {
			if (PesoCompa[k] > PesoContrincanteI[Cantidad] && PesoCompa[k] > PesoContrincanteD[Cantidad] && PesoCompa[k]>=PesoMin && PesoCompa[k]>-1) { 
				if (PesoCompa[k]<MejorCartaPeso) { MejorCartaPeso = PesoCompa[k];MejorCarta= k; }
			}
		}
		return MejorCarta; 
	}
	
	/**
	 * Same as the one-argument version, but weights above PesoMax are also skipped.
	 */
	private int ElegirCartaBuenaBOT(int PesoMin,int PesoMax) {
		int Cantidad = CntJugCompa;
		int MejorCarta = ElegirMenorCartaBOT();
		int MejorCartaPeso = 20;
		for (int k = 0;k<=2;k++) {
			if (PesoCompa[k] > PesoContrincanteI[Cantidad] && PesoCompa[k] > PesoContrincanteD[Cantidad] && PesoCompa[k]>=PesoMin && PesoCompa[k]<=PesoMax && PesoCompa[k]>-1) { 
				if (PesoCompa[k]<MejorCartaPeso) { MejorCartaPeso = PesoCompa[k];MejorCarta= k; }
			}
		}
		return MejorCarta; 
	}
	
	/**
	 * A weight of -1 marks a played card. Returns -1 when all three are gone.
	 */
	private int ElegirMenorCartaBOT() {
		int MejorCartaPeso = 99;
		int MejorCarta = -1;
		for (int k = 0;k<=2;k++) {
			if (PesoCompa[k]<MejorCartaPeso && PesoCompa[k]>-1) {  MejorCartaPeso = PesoCompa[k];MejorCarta = k; }
		}
		return MejorCarta;
	}
	
	/**
	 * Strict comparison, so a tie counts as not won by the opponents.
	 */
	private boolean bContrincantesGanaronPrimera() {
		boolean bReturn = false;
		bReturn = Math.max(PesoJugadaContrincanteD[0],PesoJugadaContrincanteI[0]) > Math.max(PesoJugadaCompa[0],PesoJugadaHumano[0]);
		return bReturn;
	}
	
	private boolean bContrincantesGanaronSegunda() {
		boolean bReturn = false;
		bReturn = Math.max(PesoJugadaContrincanteD[1],PesoJugadaContrincanteI[1]) > Math.max(PesoJugadaCompa[1],PesoJugadaHumano[1]);
		return bReturn;
	}
	
	/**
	 * True when the best card still held or played in round NumeroJugada (1-based) by seat 2 or by
	 * the human reaches PesoCarta. Slots at -1 cannot win the max. Example: PesoCompa {-1,7,-1}
	 * with PesoJugadaCompa[1] 11 gives true for (11,2).
	 */
	private boolean bTenemosCarta(int PesoCarta,int NumeroJugada) {
		boolean bReturn = false;
		// Busco la mejor carta que me queda
		int misCartas = Math.max(PesoCompa[0], Math.max(PesoCompa[1],PesoCompa[2]));
		int misCartasT = Math.max(PesoJugadaCompa[NumeroJugada-1],misCartas);
		
		int humanosCartas = Math.max(PesoHumano[0], Math.max(PesoHumano[1],PesoHumano[2]));
		// Busco la mejor carta tirada
		int humanosCartasT = Math.max(PesoJugadaHumano[NumeroJugada-1],humanosCartas);
		
		bReturn = misCartasT >= PesoCarta || humanosCartasT >= PesoCarta;
		return bReturn;
	}

	/**
	 * bYaSali is true while the activity is paused and false once it resumes.
	 */
	@Override
	protected void onResume() { super.onResume(); bYaSali = false; }
	
	@Override
	protected void onPause() { super.onPause(); bYaSali = true; }
	
}
