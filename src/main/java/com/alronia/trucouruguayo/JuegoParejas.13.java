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
	
	/**
	 * Decides who plays next and, once all four have played the same number of cards, scores that
	 * round. The winner of a round leads the next one: the human is enabled, or a bot's timer is
	 * started. Nothing happens after the match ends.
	 */
	private void AnalizarQuienSigue(boolean bNoContar)
	{
		if (!bPartidoterminado)
		{
			// Turns are handed out only while neither score equals iMeta exactly.
			if ((iPorotosEllos!=this.iMeta)&&(iPorotosNos!=this.iMeta))
			{
				// The table is played in this order: human, ContrincanteD, compa, ContrincanteI,
				// then back to the human. Each branch starts the timer of the seat after the one
				// that just played.
				if (iManoActual==1)
				{
					// Round 1 with the three others done and the human still to play. While
					// bFlorenvidoCantada is set, the human's cards are not enabled here.
					if ((CntJugContrincanteI==1)&&(CntJugContrincanteD==1)&&(CntJugCompa==1)&&(CntJugMia==0))
					{
					    if (!bFlorenvidoCantada)
					    {
								bHabilitado=true;
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
					    		
								// The truco button opens only when no truco has been called and
								// bCantosHabilitados is false.
								if ((!bTrucoCantado)&&(!bCantosHabilitados))
								{
									
									// bLayoutResize decides whether btntrucomesa and
									// btnretrucomesa are ImageButton or Button views. Casting to
									// the other type throws ClassCastException.
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
									else
									 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
								}
								EstadoBotonMazo(true);
								CrearMiCronometro();
					    }
						if (iJugadorMano==2)
						{    
							CrearCronometroContI();
						}
					}
					else
					{
						if ((CntJugContrincanteI==1)&&(CntJugCompa==1)&&(CntJugMia==1)&&(CntJugContrincanteD==0))
						{
							CrearCronometroContD();
						}
						else
						if ((CntJugContrincanteI==1)&&(CntJugMia==1)&&(CntJugContrincanteD==1)&&(CntJugCompa==0))
						{
							CrearCronometroCompa();
						}
						else
						if ((CntJugMia==1)&&(CntJugContrincanteD==1)&&(CntJugCompa==1)&&(CntJugContrincanteI==0))
						{
							CrearCronometroContI();
						}
						else
						if ((CntJugMia==1)&&(CntJugContrincanteD==0))
						{
							CrearCronometroContD();
						}
						else
						if ((CntJugContrincanteD==1)&&(CntJugCompa==0))
						{
							CrearCronometroCompa();
						}
						else
						if ((CntJugCompa==1)&&(CntJugContrincanteI==0))
						{
							CrearCronometroContI();
						}
						else
						if ((CntJugContrincanteI==1)&&(CntJugMia==0))
						{
								bHabilitado=true;
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
								if ((!bTrucoCantado)&&(!bCantosHabilitados))
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
									else
									 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
								}

								EstadoBotonMazo(true);
								CrearMiCronometro();
						}
						else
						if ((iJugadorMano==1)&&(CntJugMia==0))
						{
							if ((!bFlorenvidoCantada)&&(!bAlrestoCantada))
							{							
								
								bHabilitado=true;
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
								if ((!bTrucoCantado)&&(!bCantosHabilitados))
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
									else
									 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
								}
								
								EstadoBotonMazo(true);
								CrearMiCronometro();
							}
						}
						else
						if ((iJugadorMano==4)&&(CntJugContrincanteD==0))
							CrearCronometroContD();
						else
						if ((iJugadorMano==3)&&(CntJugCompa==0))
							CrearCronometroCompa();
						else
						if ((iJugadorMano==2)&&(CntJugContrincanteI==0))
							CrearCronometroContI();

					}
				}
				else
				if (iManoActual==2)
				{
					// todos jugaron la primera carta: se ve quien gano la mano
					if ((CntJugContrincanteI==1)&&(CntJugContrincanteD==1)&&(CntJugMia==1)&&(CntJugCompa==1))
					{
						 // Round 1 is scored from index 0 of each weight array and round 2 from
						 // index 1. A strict win needs a weight greater than all three others, so
						 // any tie falls through to the tie rules below.
						 if ( (PesoJugadaHumano[0] > PesoJugadaCompa[0])&&(PesoJugadaHumano[0] > PesoJugadaContrincanteD[0])&&(PesoJugadaHumano[0] > PesoJugadaContrincanteI[0]) )
						 {
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							 
							bHabilitado=true;  
							
							// When bNoContar is true, the turn is handed out as usual but neither
							// round tally changes. This lets the same round be evaluated again
							// without counting it twice.
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							
							CrearMiCronometro();
							
							EstadoBotonMazo(true);
							
							// Only the next call open to the human is enabled: truco if none was
							// called, else retruco if it is enabled, else Vale 4 if it is enabled
							// and not yet accepted.
							if (!bTrucoCantado)
							{
								if (bLayoutResize)
								 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
								else
								 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
							}
							else
							if (bTrucoCantado)
							{
								if (bRetrucoHabilitado)
								{
									if (bLayoutResize)
									{
									 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
									} 
									 else
									 {
										((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
									    ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
									 } 
								}
								else
								{
									if ((bVale4Habilitado)&&(!bVale4Aceotado))
								    {
										// The retruco view is reused for Vale 4. The text layout
										// relabels it. The image layout swaps the drawable and
										// puts the label in the tag and the content description,
										// since there is no text.
										if (!bLayoutResize)
										{
										  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
										  Vale4.setText("Vale 4");
										  Vale4.setEnabled(true);
										  Vale4.bringToFront();
								        }
										else
										{
											ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
											 Vale4.setImageResource(R.drawable.btnvale4imgama);
											 Vale4.setTag("Vale 4");
											 Vale4.setContentDescription("vale 4");
										 	 Vale4.setEnabled(true);
										 	 Vale4.bringToFront();
										}
								    }
								}
							}
																					
						 }		
						else
						if ( (PesoJugadaCompa[0] > PesoJugadaHumano[0] )&&(PesoJugadaCompa[0]  > PesoJugadaContrincanteD[0])&&(PesoJugadaCompa[0]  > PesoJugadaContrincanteI[0]) )
						{
							if (!bNoContar)
							{
								iManoGananaNos=iManoGananaNos+1;
							}
							CrearCronometroCompa();
							DeshabilitarBotones();
						}	
						else
						if ( (PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] )&&(PesoJugadaContrincanteD[0]  > PesoJugadaCompa[0])&&(PesoJugadaContrincanteD[0]  > PesoJugadaContrincanteI[0]) )
						{						 	
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContD();
							DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaContrincanteI[0] > PesoJugadaHumano[0] )&&(PesoJugadaContrincanteI[0]> PesoJugadaCompa[0])&&(PesoJugadaContrincanteI[0]  > PesoJugadaContrincanteD[0]) )
						{						 	
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContI();
							DeshabilitarBotones();
						}
						else
					    if ( ((PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] )||(PesoJugadaHumano[0]  == PesoJugadaContrincanteI[0]))&&(bNosotrosMano)&&(iJugadorMano!=3))
						{
							// humano iguala con contra D o contra I y somos mano
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							
							bHabilitado=true;	
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							CrearMiCronometro();
							
							EstadoBotonMazo(true);
							
							if (!bTrucoCantado)
							{
								if (bLayoutResize)
								 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true); 
								else
								 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
							}
							else
							if (bTrucoCantado)
							{
								if (bRetrucoHabilitado)
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
									else
									{
									 ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
									 ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
									}
								}
								else
								{
									if ((bVale4Habilitado)&&(!bVale4Aceotado))
								    {
										if (!bLayoutResize)
										{
										  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
										  Vale4.setText("Vale 4");
										  Vale4.setEnabled(true);
										  Vale4.bringToFront();
								        }
										else
										{
										  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
										  Vale4.setImageResource(R.drawable.btnvale4imgama);
										  Vale4.setTag("Vale 4");
										  Vale4.setContentDescription("vale 4");
									 	  Vale4.setEnabled(true);
									 	  Vale4.bringToFront();
										}
								    }
								}
							}
						}else
						if ( ((PesoJugadaContrincanteD[0] == PesoJugadaHumano[0] )||(PesoJugadaContrincanteD[0]  == PesoJugadaCompa[0]))&&(!bNosotrosMano)&&(iJugadorMano!=2))
						{
							// contra D iguala conmigo o con el compa y ellos son mano
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContD();
							DeshabilitarBotones();
						}else
						if ( ((PesoJugadaContrincanteI[0] == PesoJugadaHumano[0] )||(PesoJugadaContrincanteI[0]== PesoJugadaCompa[0]))&&(!bNosotrosMano))
						{
							// contra I iguala conmigo o con el compa y ellos son mano
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContI();
							DeshabilitarBotones();
						}
						else
						if ( ((PesoJugadaCompa[0] == PesoJugadaContrincanteI[0] )||(PesoJugadaCompa[0] == PesoJugadaContrincanteD[0]))&&(bNosotrosMano))
						{
							// el compa iguala con contra I o contra D y somos mano
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							CrearCronometroCompa();
							DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaHumano[0] == PesoJugadaCompa[0])&&(bNosotrosMano)&&(iJugadorMano==2))
						{
								if (!bNoContar)
								 iManoGananaNos=iManoGananaNos+1;
								 CrearCronometroCompa();
								 DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaHumano[0] == PesoJugadaCompa[0])&&(bNosotrosMano)&&(iJugadorMano==1))
						{
									ivC1mia.setClickable(true);
									ivC2mia.setClickable(true);
									ivC3mia.setClickable(true);
									
									bHabilitado=true;
									if (!bNoContar)
									 iManoGananaNos=iManoGananaNos+1;
									CrearMiCronometro();
									
									EstadoBotonMazo(true);
									
									if (!bTrucoCantado)
									{
										if (bLayoutResize)
										 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
										else
										 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
									}
									else
									if (bTrucoCantado)
									{
										if (bRetrucoHabilitado)
										{
											if (bLayoutResize)
											 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
											else
											{
											 ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
											 ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
											}
										}
										else
										{
											if ((bVale4Habilitado)&&(!bVale4Aceotado))
										    {
												if (!bLayoutResize)
												{
												  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
												  Vale4.setText("Vale 4");
												  Vale4.setEnabled(true);
												  Vale4.bringToFront();
										        }
												else
												{
												  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
												  Vale4.setImageResource(R.drawable.btnvale4imgama);
												  Vale4.setTag("Vale 4");
												  Vale4.setContentDescription("vale 4");
											 	  Vale4.setEnabled(true);
											 	  Vale4.bringToFront();
												}
										    }
										}
									}
							
						}
						else
						if ( (PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] )&&(PesoJugadaHumano[0]  > PesoJugadaContrincanteI[0])&&(PesoJugadaHumano[0]  > PesoJugadaCompa[0])&&(iJugadorMano==3))
						{
							// humano iguala con contra D: la mano cuenta para ambas parejas
							    CrearMiCronometro();
								
								EstadoBotonMazo(true);
							    
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
								
								bHabilitado=true;  
								
								if (!bNoContar)
								{
								 iManoGananaEllos=iManoGananaEllos+1;
								 iManoGananaNos=iManoGananaNos+1;
								}
								
						}
						else
					    if ((PesoJugadaHumano[0] == PesoJugadaCompa[0])&&(PesoJugadaContrincanteD[0] == PesoJugadaContrincanteI[0])&&(PesoJugadaContrincanteD[0]  > PesoJugadaHumano[0])&&(iJugadorMano==3))
						{
							CrearCronometroContI();
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;						    	
						}
						else
					    if ((PesoJugadaContrincanteD[0] == PesoJugadaCompa[0])&&(PesoJugadaCompa[0] > PesoJugadaHumano[0])&&(PesoJugadaCompa[0]  > PesoJugadaContrincanteI[0])&&(iJugadorMano==2))
						{
							if (!bNoContar)
							{
							 iManoGananaEllos=iManoGananaEllos+1;
							 iManoGananaNos=iManoGananaNos+1;
							}
							
							CrearCronometroContD();
						}
					}
					else// alguien jugo antes de tiempo: sigue el primero que quedo atrasado
					{
						// Mid-round routing uses card counts: whoever is a card behind the seat
						// before them plays next. The order of these checks follows the table
						// order.
						if (CntJugMia>CntJugContrincanteD)
						{
							CrearCronometroContD();
						}
						else 
						if (CntJugContrincanteI>CntJugMia)
						{
								bHabilitado=true;
								ivC1mia.setClickable(true);
								ivC2mia.setClickable(true);
								ivC3mia.setClickable(true);
								
								CrearMiCronometro();
								EstadoBotonMazo(true);
								
								if (!bTrucoCantado)
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
									else
									 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
								}
								else
								if (bTrucoCantado)
								{
									if (bRetrucoHabilitado)
									{
										if (bLayoutResize)
										 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
										else
										{
										 ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);	
										 ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
										}
									}
									else
									{
										if ((bVale4Habilitado)&&(!bVale4Aceotado))
									    {
											if (!bLayoutResize)
											{
											  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
											  Vale4.setText("Vale 4");
											  Vale4.setEnabled(true);
											  Vale4.bringToFront();
									        }
											else
											{
											  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
											  Vale4.setImageResource(R.drawable.btnvale4imgama);
											  Vale4.setTag("Vale 4");
											  Vale4.setContentDescription("vale 4");
										 	  Vale4.setEnabled(true);
										 	  Vale4.bringToFront();
											}
									    }
									}
								}
							
						}
						else 
						if (CntJugContrincanteD>CntJugCompa)
							CrearCronometroCompa();
						else
						if (CntJugCompa>CntJugContrincanteI)
							CrearCronometroContI();
					}
				}
				else
				if (iManoActual==3)
				{
					// todos jugaron la segunda carta: se ve quien gano la mano
					if ((CntJugContrincanteI==2)&&(CntJugContrincanteD==2)&&(CntJugMia==2)&&(CntJugCompa==2))
					{
						if ( (PesoJugadaHumano[1] > PesoJugadaCompa[1])&&(PesoJugadaHumano[1] > PesoJugadaContrincanteD[1])&&(PesoJugadaHumano[1] > PesoJugadaContrincanteI[1]) )
						{
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							
							bHabilitado=true;  
							
									if (!bNoContar)
									 iManoGananaNos=iManoGananaNos+1;
									
									CrearMiCronometro();
									EstadoBotonMazo(true);
									
									if (!bTrucoCantado)
									{
										if (bLayoutResize)
										 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
										else
										 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
										
									}
									else
									if (bTrucoCantado)
									{
										if (bRetrucoHabilitado)
										{
											if (bLayoutResize)
											 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
											else
											{
											 ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);
											 ((Button) findViewById(R.id.btnretrucomesa)).bringToFront(); 
											}
										}
										else
										{
											if ((bVale4Habilitado)&&(!bVale4Aceotado))
										    {
												if (!bLayoutResize)
												{
												  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
												  Vale4.setText("Vale 4");
												  Vale4.setEnabled(true);
												  Vale4.bringToFront();
										        }
												else
												{
												  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
												  Vale4.setImageResource(R.drawable.btnvale4imgama);
												  Vale4.setTag("Vale 4");
												  Vale4.setContentDescription("vale 4");
											 	  Vale4.setEnabled(true);
											 	  Vale4.bringToFront();
												}

										    }
										}
									}
							
						}else
						if ( (PesoJugadaCompa[1] > PesoJugadaHumano[1] )&&(PesoJugadaCompa[1]  > PesoJugadaContrincanteD[1])&&(PesoJugadaCompa[1]  > PesoJugadaContrincanteI[1]) )
						{
									if (!bNoContar)
									 iManoGananaNos=iManoGananaNos+1;
									  CrearCronometroCompa();
									  DeshabilitarBotones(); 
						}else		
						if ( (PesoJugadaContrincanteD[1] > PesoJugadaHumano[1] )&&(PesoJugadaContrincanteD[1]  > PesoJugadaCompa[1])&&(PesoJugadaContrincanteD[1]  > PesoJugadaContrincanteI[1]) )
						{
									if (!bNoContar)
									 iManoGananaEllos=iManoGananaEllos+1;
									 CrearCronometroContD();
									 DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaContrincanteI[1] > PesoJugadaHumano[1] )&&(PesoJugadaContrincanteI[1]  > PesoJugadaCompa[1])&&(PesoJugadaContrincanteI[1]  > PesoJugadaContrincanteD[1]) )
						{
									if (!bNoContar)
									 iManoGananaEllos=iManoGananaEllos+1;
									 CrearCronometroContI();
									 DeshabilitarBotones();
						}	
						else
					    if ( ((PesoJugadaHumano[1] == PesoJugadaContrincanteD[1] )||(PesoJugadaHumano[1]  == PesoJugadaContrincanteI[1]))&&(bNosotrosMano))
						{
							// humano iguala con contra D o contra I y somos mano
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							
							bHabilitado=true;	
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							
							CrearMiCronometro();
							EstadoBotonMazo(true);
							
							if (!bTrucoCantado)
							{
								if (bLayoutResize)
								 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
								else
								 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
							}else
							if (bTrucoCantado)
							{
								if (bRetrucoHabilitado)
								{
									if (bLayoutResize)
									 ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
									else
									{
								     ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);
								     ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();   
									}
								}
								else
								{
									if ((bVale4Habilitado)&&(!bVale4Aceotado))
								    {
										if (!bLayoutResize)
										{
										  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
										  Vale4.setText("Vale 4");
										  Vale4.setEnabled(true);
										  Vale4.bringToFront();
								        }
										else
										{
										  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
										  Vale4.setImageResource(R.drawable.btnvale4imgama);
										  Vale4.setTag("Vale 4");
										  Vale4.setContentDescription("vale 4");
									 	  Vale4.setEnabled(true);
									 	  Vale4.bringToFront();
										}
								    }
								}
							}
						}else
						if ( ((PesoJugadaContrincanteD[1] == PesoJugadaHumano[1] )||(PesoJugadaContrincanteD[1] == PesoJugadaCompa[1]))&&(!bNosotrosMano))
						{
							// contra D iguala conmigo o con el compa y ellos son mano
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContD();
							DeshabilitarBotones();
						}else
						if ( ((PesoJugadaContrincanteI[1] == PesoJugadaHumano[1] )||(PesoJugadaContrincanteI[1] == PesoJugadaCompa[1]))&&(!bNosotrosMano))
						{
							// contra I iguala conmigo o con el compa y ellos son mano
							if (!bNoContar)
							 iManoGananaEllos=iManoGananaEllos+1;
							CrearCronometroContI();
							DeshabilitarBotones();
						}
						else
						if ( ((PesoJugadaCompa[1] == PesoJugadaContrincanteI[1] )||(PesoJugadaCompa[1] == PesoJugadaContrincanteD[1]))&&(bNosotrosMano))
						{
							// el compa iguala con contra I o contra D y somos mano
							if (!bNoContar)
							 iManoGananaNos=iManoGananaNos+1;
							CrearCronometroCompa();
							DeshabilitarBotones();
						}
						else
						if ( (PesoJugadaHumano[1] == PesoJugadaCompa[1])&&(bNosotrosMano)&&(iJugadorMano==2))
						{
								if (!bNoContar)
								 iManoGananaNos=iManoGananaNos+1;
								 CrearCronometroCompa();
								 DeshabilitarBotones();
						}
						else
						{
							// The compa and the human tie above ContrincanteD while iJugadorMano
							// is 3 or 4. The return keeps the tie checks below from also acting on
							// this round.
							if ( (PesoJugadaCompa[1] == PesoJugadaHumano[1])&&(PesoJugadaCompa[1] > PesoJugadaContrincanteD[1])&&((iJugadorMano==4)||(iJugadorMano==3)))
							{
								if (!bNoContar)
								 iManoGananaNos=iManoGananaNos+1;
								CrearCronometroCompa();
								DeshabilitarBotones();
								return;
							}
							
							if ( (PesoJugadaHumano[1] == PesoJugadaCompa[1])&&(bNosotrosMano)&&(iJugadorMano==1))
							{
									ivC1mia.setClickable(true);
									ivC2mia.setClickable(true);
									ivC3mia.setClickable(true);
									
									bHabilitado=true;
									if (!bNoContar)
									 iManoGananaNos=iManoGananaNos+1;
									CrearMiCronometro();
									
									EstadoBotonMazo(true);
								
									if (!bTrucoCantado)
									{
										if (bLayoutResize)    
										 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
										else
										 ((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
									}else
									if (bTrucoCantado)
									{
										if (bRetrucoHabilitado)
										{
											if (bLayoutResize)
										     ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
											else
											{
										     ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);
										     ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();   
											}
										}
										else
										{
											if ((bVale4Habilitado)&&(!bVale4Aceotado))
										    {
												if (!bLayoutResize)
												{
												  Button Vale4=(Button) findViewById(R.id.btnretrucomesa);
												  Vale4.setText("Vale 4");
												  Vale4.setEnabled(true);
												  Vale4.bringToFront();
										        }
												else
												{
												  ImageButton Vale4=(ImageButton) findViewById(R.id.btnretrucomesa);
												  Vale4.setImageResource(R.drawable.btnvale4imgama);
												  Vale4.setTag("Vale 4");
												  Vale4.setContentDescription("vale 4");
											 	  Vale4.setEnabled(true);
											 	  Vale4.bringToFront();
												}
										    }
										}
									}
							
							}
							else
							if ( (PesoJugadaContrincanteD[1] == PesoContrincanteI[1])&&(PesoJugadaContrincanteD[1] > PesoJugadaHumano[1])&&(PesoJugadaContrincanteD[1]  > PesoJugadaCompa[1])&&(iJugadorMano==3))
							{
								if (!bNoContar)
								 iManoGananaEllos=iManoGananaEllos+1;
								CrearCronometroContI();
								DeshabilitarBotones();
							}
						}
					}
					else
					{
						// Mid round 2, the human is given the turn when ContrincanteI is ahead.
						// Here retruco is offered only if it has not already been called.
						if (CntJugContrincanteI>CntJugMia)
						{
							bHabilitado=true;
							ivC1mia.setClickable(true);
							ivC2mia.setClickable(true);
							ivC3mia.setClickable(true);
							
							EstadoBotonMazo(true);
										
							if (!bTrucoCantado)
							{
								if (bLayoutResize)
								 ((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
								else
								((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
							}
							else
							if ((!bRetrucoCantado)&&(bRetrucoHabilitado))
							{
								if (bLayoutResize) 
							      ((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
								else
								{
								  ((Button) findViewById(R.id.btnretrucomesa)).setEnabled(true);
								  ((Button) findViewById(R.id.btnretrucomesa)).bringToFront();
								}
							}
							
							CrearMiCronometro();  
						}
						else
						if (CntJugMia>CntJugContrincanteD)
							CrearCronometroContD(); 
						else
						if (CntJugContrincanteD>CntJugCompa)
							CrearCronometroCompa();
						else
						if (CntJugCompa>CntJugContrincanteI)
							CrearCronometroContI();
					}
				}
			}
		}
	}
	
}
