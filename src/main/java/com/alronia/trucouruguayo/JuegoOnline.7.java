package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener{
	String sComandoPrevio;
	private boolean bEsperandoQuieroNQ;
	String MiId,SuId,SuGenero,SuNombre;
	int CntJugCelu,CntJugHum,PorotosCelu,PuntosTotalPartido,Puntosenjuego,iCntEspera=0;
	String QuienEsMano;
	int []PuntajeCelu;
	int []PesoCelu;
	String []CartasCelu;
	int []PuntajeHumano;
	int []PesoHumano;
	String []CartasHumano;
	int []PesoJugadaCelu;
	boolean Envidojugado=false,Envidocantado=false,TrucoCantado=false,Trucojugado=false
			,RetrucoCantado=false,Retrucojugado=false,RetrucoCantadoCelu=false,Vale4Jugado=false,FlorCantadaHumano=false,FlorCantadaCelu=false
			,PartidoTerminado=false,bJugamosConFlor=false,bRetrucoHabHumano=false,bFaltaEnvHabHumano=false,bContraflorAlrestoHabilitada=false
			,bContraFlorCantada=false,bConflorEnvidoCantada=false,bContraFlorAlRestoCantada=false,bContraFlorJugada=false,bConFlorEnvidoJugada=false,
			bHabilitado;
	boolean bRepartiendoCartas=false,bTengoCartas = false;
	int iCntSinCartas = 0;
	boolean bCantEnvido,bCantRealEnvido,bCantFaltaEnvido;
	private boolean bYoRemateRonda=false;
	String sCartaMuestra;
	int PesoCartaMuestra;
	ImageButton BtnAlMazo,BtnRetruco,BtnEnvido,BtnRealEnvido,BtnQuiero,BtnNoQuiero,BtnFlor;
	private boolean bNoAceptoComando=false;
	private boolean bCalidadGraficaNormal;
	ImageView C1,C2,C3,ivSuCara;
	private int iFotoPersonalizada;
	boolean bAlMazoPendiente=false;
	boolean bNoQuieroPendiente=false;
	String[] sComandos = new String[300];
	private int icntProEnv=0;
	private int icntProRec=0;
	public boolean bEstoyPausado;

	private int InterpretarComando(String sComandoPrevio)
	{
	try
	{
			if (sComandoPrevio.indexOf(",")==-1) return 0; //comando erroneo
			if (PartidoTerminado==true) return 0; //la partida ya termino
	
		String[] partes=sComandoPrevio.split(",");

		if (sComandoPrevio.equals(this.sComandoPrevio) && (sComandoPrevio.length()<=20 || this.bTengoCartas==true)) //evitar que se procese el mismo comando dos o mas veces.
		{
			return 0;
		}

		iCntEspera=0;
		if (sComandoPrevio.equals("CC,DEMORA")==false)
		{
			this.sComandoPrevio=sComandoPrevio;
		}

		ImageView ivActivarCarta=null;
		if (partes.length == 0 || sComandoPrevio.length()<=2) return 0; //el comando esta incompleto
		if (partes[1].equals("DEMORA"))
		{
			MensajeCorto("(" + SuNombre + " demora en realizar jugada)" );
			icntProRec++;
		}
		else if (partes[1].equals("BYE"))
		{
			if (PartidoTerminado==false) FinPartido("N"); //termino por no continuar el oponente
			return 0;
		}
		
			if (this.bEstoyPausado==true) BorrarCronometro();
		
			
			  if (partes[1].equals("CA")) //reparto de cartas
			  { 
				  
				  if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2 juego
					if (this.CntJugHum>0)
					{
						return 0;
					}
				  	bRepartiendoCartas = true;
				  	this.bAlMazoPendiente=false;
					this.bNoQuieroPendiente=false;
			
					((ImageView)findViewById(R.id.ImgC1Celu)).setVisibility(View.VISIBLE);
					((ImageView)findViewById(R.id.ImgC2Celu)).setVisibility(View.VISIBLE);
					((ImageView)findViewById(R.id.ImgC3Celu)).setVisibility(View.VISIBLE);
				  
					CartasHumano[0] = partes[2]; //carta 1
					CartasHumano[1] = partes[3]; //carta 2
					CartasHumano[2] = partes[4]; //carta 3
					
					this.sCartaMuestra=partes[20]; //carta muestra
					this.PesoCartaMuestra=Integer.parseInt(partes[21]);
					this.AsignarNuestrasCartas();
					this.Sonido("mezclarrepartir");
				
					PesoHumano[0] = Integer.parseInt(partes[5]);
					PesoHumano[1] = Integer.parseInt(partes[6]);
					PesoHumano[2] = Integer.parseInt(partes[7]);

					PuntajeHumano[0] = Integer.parseInt(partes[8]);
					PuntajeHumano[1] = Integer.parseInt(partes[9]);
					PuntajeHumano[2] = Integer.parseInt(partes[10]);
				
					CartasCelu[0] = partes[11];
					CartasCelu[1] = partes[12];
					CartasCelu[2] = partes[13];

					
					PesoCelu[0] = Integer.parseInt(partes[14]);
					PesoCelu[1] = Integer.parseInt(partes[15]);
					PesoCelu[2] = Integer.parseInt(partes[16]);
					
					PuntajeCelu[0] = Integer.parseInt(partes[17]);
					PuntajeCelu[1] = Integer.parseInt(partes[18]);
					PuntajeCelu[2] = Integer.parseInt(partes[19]);
					
					ReasignarPesosCartas();
					
					bTengoCartas = true;
					iCntSinCartas =  0;
				  	bRepartiendoCartas = false;
				  	bNoAceptoComando=false;
					if(!bHabilitado)
						CrearCronometroCelu();
					
					icntProRec++;
			  }
			else
			if (partes[1].equals("JU") && CntJugCelu<=CntJugHum) //juega carta
			{
				int NroCarta = Integer.parseInt(partes[2]);
					if (bNoAceptoComando)
					{
						return 0; //multiples comandos y por lo tanto que pueden llegar 2 juego
					}
					if (bTengoCartas==false)
					{
						PedirCartas();
						return 0;
					}
					if (NroCarta < 0 || NroCarta >= PesoCelu.length) return 0; //numero de carta fuera de rango
					if (PesoCelu[NroCarta]==-1) return 0; //la carta ya esta usada
	
					if(!bHabilitado)
					{
						int CartaCelu = 0;
						ImageView ivactcarta=null;
							CartaCelu=NroCarta; //carta de celular
					
							switch (CntJugCelu) {
							case 0:
								ivActivarCarta = (ImageView)findViewById(R.id.ImgJug1Celu);
								break;
							case 1:
								ivActivarCarta = (ImageView)findViewById(R.id.ImgJug2Celu);
								break;
							case 2:
								ivActivarCarta = (ImageView)findViewById(R.id.ImgJug3Celu);
								break;
							}
							
							ivActivarCarta.setImageResource(bCalidadGraficaNormal ? getResources().getIdentifier((CartasCelu[CartaCelu] + "_peque"), "drawable", getPackageName()) : getResources().getIdentifier(CartasCelu[CartaCelu], "drawable", getPackageName()));
							ivActivarCarta.setVisibility(View.VISIBLE);
							Sonido("mpop"); //sonido de carta celular
							
							ivActivarCarta.setContentDescription(ArmarEtiqueta(CartasCelu[CartaCelu])); 
							
							
							switch (CartaCelu) { //desactivamos la carta del utilizada deel celular
							case 0:
								ivactcarta = (ImageView)findViewById(R.id.ImgC1Celu);
								break;
							case 1:
								ivactcarta = (ImageView)findViewById(R.id.ImgC2Celu);
								break;
							case 2:
								ivactcarta = (ImageView)findViewById(R.id.ImgC3Celu);
								break;
							}
							ivactcarta.setVisibility(View.INVISIBLE);
								
	
							PesoJugadaCelu[CntJugCelu] = PesoCelu[CartaCelu];
							PesoCelu[CartaCelu] = -1;
							CntJugCelu++;
							this.OcultarBurbujas();
							this.AnalizarJugadaContrincante();
							icntProRec++;
					}
					else
						return 0; // ya estamos jugando y sincronizando todo
			}
			else if(partes[0].equals("FDC"))
			{
				int iCarabasicaid;
				String sLetra = partes[2].isEmpty() ? "" : partes[2].substring(partes[2].length()-1);
				SuId=partes[2]; //le damos el ID que viene
				
				if (isInteger(partes[2]))
				{
					iFotoPersonalizada = Integer.parseInt(partes[1]);
					
					if (iFotoPersonalizada == 0)
							new TraerFoto((ImageView)findViewById(R.id.ivsucara)).execute(partes[2]);
					else
						new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivsucara)).execute(partes[2]);
				
					return 0;
				}
				
				if (this.SuGenero.equals("M"))
				{
					if (sLetra.equals("A"))
						 iCarabasicaid = R.drawable.chico_peque;
					else if (sLetra.equals("B"))
						iCarabasicaid = R.drawable.chico_peque2;
					else if (sLetra.equals("C"))
						 iCarabasicaid = R.drawable.chico_peque3;
					else if (sLetra.equals("D"))
						iCarabasicaid = R.drawable.chico_peque4;
					else if (sLetra.equals("E"))
						 iCarabasicaid = R.drawable.chico_peque5;
					else if (sLetra.equals("F"))
						iCarabasicaid = R.drawable.chico_peque6;
					else if (sLetra.equals("G"))
						 iCarabasicaid = R.drawable.chico_peque7;
					else if (sLetra.equals("H"))
						iCarabasicaid = R.drawable.chico_peque8;
					else if (sLetra.equals("I"))
						 iCarabasicaid = R.drawable.chico_peque9;
					else if (sLetra.equals("J"))
						iCarabasicaid = R.drawable.chico_peque10;
					else iCarabasicaid = R.drawable.chico_peque;
				}
				
				else
				{
					if (sLetra.equals("A")) 
						iCarabasicaid =  R.drawable.chica_peque;
					 else if (sLetra.equals("B"))
						iCarabasicaid =  R.drawable.chica_peque2;
					 else if (sLetra.equals("C"))
						iCarabasicaid =  R.drawable.chica_peque3;
					 else if (sLetra.equals("D"))
						iCarabasicaid =  R.drawable.chica_peque4;
					 else if (sLetra.equals("E"))
						iCarabasicaid =  R.drawable.chica_peque5;
					 else if (sLetra.equals("F"))
						iCarabasicaid =  R.drawable.chica_peque6;
					 else if (sLetra.equals("G"))
						iCarabasicaid =  R.drawable.chica_peque7;
					 else if (sLetra.equals("H"))
						iCarabasicaid =  R.drawable.chica_peque8;
					 else if (sLetra.equals("I"))
						iCarabasicaid =  R.drawable.chica_peque9;
					 else if (sLetra.equals("J"))
						iCarabasicaid =  R.drawable.chica_peque10;
					else iCarabasicaid = R.drawable.chica_peque;
				}
				
				ivSuCara.setImageResource(iCarabasicaid);
				ivSuCara.setVisibility(View.VISIBLE);
			}
			else if(partes[0].equals("IDC"))
			{
				int iCarabasicaid;
				String sLetra = partes[1].substring(partes[1].length()-1);
				SuId=partes[1]; //le damos el ID que viene
				
				if (isInteger(partes[1]))
				{
						new TraerFoto((ImageView)findViewById(R.id.ivsucara)).execute(partes[1]);
					
					return 0;
				}
				
				if (this.SuGenero.equals("M"))
				{
					if (sLetra.equals("A"))
						 iCarabasicaid = R.drawable.chico_peque;
					else if (sLetra.equals("B"))
						iCarabasicaid = R.drawable.chico_peque2;
					else if (sLetra.equals("C"))
						 iCarabasicaid = R.drawable.chico_peque3;
					else if (sLetra.equals("D"))
						iCarabasicaid = R.drawable.chico_peque4;
					else if (sLetra.equals("E"))
						 iCarabasicaid = R.drawable.chico_peque5;
					else if (sLetra.equals("F"))
						iCarabasicaid = R.drawable.chico_peque6;
					else if (sLetra.equals("G"))
						 iCarabasicaid = R.drawable.chico_peque7;
					else if (sLetra.equals("H"))
						iCarabasicaid = R.drawable.chico_peque8;
					else if (sLetra.equals("I"))
						 iCarabasicaid = R.drawable.chico_peque9;
					else if (sLetra.equals("J"))
						iCarabasicaid = R.drawable.chico_peque10;
					else iCarabasicaid = R.drawable.chico_peque;
				}
				
				else
				{
					if (sLetra.equals("A")) 
						iCarabasicaid =  R.drawable.chica_peque;
					 else if (sLetra.equals("B"))
						iCarabasicaid =  R.drawable.chica_peque2;
					 else if (sLetra.equals("C"))
						iCarabasicaid =  R.drawable.chica_peque3;
					 else if (sLetra.equals("D"))
						iCarabasicaid =  R.drawable.chica_peque4;
					 else if (sLetra.equals("E"))
						iCarabasicaid =  R.drawable.chica_peque5;
					 else if (sLetra.equals("F"))
						iCarabasicaid =  R.drawable.chica_peque6;
					 else if (sLetra.equals("G"))
						iCarabasicaid =  R.drawable.chica_peque7;
					 else if (sLetra.equals("H"))
						iCarabasicaid =  R.drawable.chica_peque8;
					 else if (sLetra.equals("I"))
						iCarabasicaid =  R.drawable.chica_peque9;
					 else if (sLetra.equals("J"))
						iCarabasicaid =  R.drawable.chica_peque10;
					else iCarabasicaid = R.drawable.chica_peque;
				}
				
				ivSuCara.setImageResource(iCarabasicaid);
				ivSuCara.setVisibility(View.VISIBLE);
			}
			
			else
			if (partes[1].equals("CARTAS")) //se pide reeviar las cartas
			{
				Reenviarcartas();
				this.sComandoPrevio = "";
			}
			else
				if (partes[1].equals("CHATOFF")) //chat deshabilitado
				{
					DeshabilitarChat(1);
					this.icntProRec++;
				}
				else
					if (partes[1].equals("CHATON")) //chat habilitado
					{
						HabilitarChat(1);
						this.icntProRec++;
					}
					else
					if (partes[1].equals("ULTIMO")) //envia el ultimo comando dado
					{
						EnviarUltimo();
						this.sComandoPrevio = "";
					}
					else
					if (partes[1].equals("PIDO")) //nos piden retransmision de comando
					{
						int iNroPedido = Integer.parseInt(partes[2]);
						if (iNroPedido >= 0 && iNroPedido < sComandos.length && this.icntProEnv > iNroPedido)
						{
							if (sComandos[iNroPedido].equals("DEMORA"))
								new HttpEnviarpro(iNroPedido).execute("http://juego.example/uruguay/serverpro_uru.php?id=" + MiId + "&cnt=" + String.valueOf(iNroPedido + 1) + "&cmd=CC," + sComandos[iNroPedido + 1]);
							else
								new HttpEnviarpro(iNroPedido).execute("http://juego.example/uruguay/serverpro_uru.php?id=" + MiId + "&cnt=" + partes[2]  + "&cmd=CC," + sComandos[iNroPedido] );
							
						}
						this.icntProRec++;
					}
					else
					if (partes[1].equals("PAUSA")) //para cuando se fue el smartphone adversario
					{
						CrearCronometro();
						this.icntProRec++;
					}
					else
					if (partes[1].equals("CH")) //cantos totales
					{
						if (bHabilitado==true) return 0;
						
						if (partes[2].equals("ALMAZO"))
						{
								if (this.bTengoCartas==false)
								{
								return 0;
								}
								if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2
								this.BurbujaCelu("Me voy al mazo");
								this.Sonido("mevoyalmazo");
								this.OcultarBurbujaHumano();
								bYoRemateRonda=false;
								GaneYo(0);
			
						}
							
						else
							if (partes[2].equals("TRUCO"))
							{
								if (Trucojugado) return 0;
								if (bTengoCartas==false) 
								{
									PedirCartas();
									return 0;
								}
								if (bHabilitado) return 0;
								if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2
								this.OcultarBurbujas();
								this.BurbujaCelu("Truco");
								this.Sonido("truco");
								this.TrucoCantado = true;
								BtnRetruco.setEnabled(true);
								BtnAlMazo.setEnabled(true);
								BtnQuiero.setEnabled(true);
								BtnNoQuiero.setEnabled(true);
								this.bRetrucoHabHumano=true;
								BtnRetruco.setImageResource(R.drawable.btnretrucoimg);
								BtnRetruco.setContentDescription("Retruco");
								BtnRetruco.setTag("Retruco");
								if (this.CntJugHum==0 && this.Envidocantado==false)
								{
									if (this.HayFlor("H")==false) BtnEnvido.setEnabled(true);
									if (this.HayFlor("H")==false) BtnRealEnvido.setEnabled(true);
									if (this.CntJugHum==0 && this.HayFlor("H") && this.FlorCantadaHumano==false) 
									{
										bHabilitado=true;
										BtnFlor.setEnabled(true);
										BtnFlor.performClick();
										this.icntProRec++;
										return 0;
									}
									else
									if (this.CntJugHum==0 && this.HayFlor("H")) 
									{ //tiene flor pero se la piden sin canto previo de envido
										BtnQuiero.setEnabled(false);
									}
								}
								C1.setClickable(false);
								C2.setClickable(false);
								C3.setClickable(false);
								bHabilitado=true;
								bFaltaEnvHabHumano=false;
								this.CrearCronometroHumano();
							}
							else
							if (partes[2].equals("ENVIDO"))
							{
								if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2
								if (bTengoCartas==false)
								{
									PedirCartas();
									return 0;
								}
								else
									if (bTengoCartas==true && this.CntJugHum>1 && this.CntJugCelu>1)
									{
										PedirUltimo();
										return 0;
									}
								if (Envidojugado) return 0;
								if (bCantEnvido) return 0;
								if (CntJugCelu>1) return 0; //doble canto
								if (CntJugCelu>0 && CntJugHum>0) return 0; //error de sincro. Doble mensaje
								bCantEnvido=true;
								this.DeshabilitarBotones();
								this.BurbujaCelu("Envido");
								this.OcultarBurbujaHumano();
								this.Sonido("envido");
								TrucoCantado=false;
								if (Envidocantado==false )
								{
									if (this.HayFlor("H")==false) BtnEnvido.setEnabled(true);
									if (this.HayFlor("H")==false) BtnRealEnvido.setEnabled(true);
									if (this.HayFlor("H")==false) bFaltaEnvHabHumano=true;
									if (this.HayFlor("H")==false) BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
									if (this.HayFlor("H")==false) BtnRetruco.setContentDescription("falta envido");
									if (this.HayFlor("H")==false) BtnRetruco.setTag("Falta Envido");
									if (this.HayFlor("H")==false) BtnRetruco.setEnabled(true);
									Puntosenjuego=2; //si es la primera ronda y el canto es envido.
								}
								else
								{
									Puntosenjuego=4; //subio el envido dos veces
									BtnRealEnvido.setEnabled(true);
									bFaltaEnvHabHumano=true;
									if (this.HayFlor("H")==false) BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
									if (this.HayFlor("H")==false) BtnRetruco.setContentDescription("falta envido");
									if (this.HayFlor("H")==false) BtnRetruco.setTag("Falta Envido");
									if (this.HayFlor("H")==false) BtnRetruco.setEnabled(true);
								}
								if (this.CntJugHum==0 && bJugamosConFlor && this.Puntosenjuego<=2 && this.HayFlor("H"))
								{
									
									 BtnFlor.setEnabled(true);
									if (FlorCantadaHumano==false)
									{
										bHabilitado=true;
										BtnFlor.performClick();
										this.icntProRec++;
										return 0;
									}
								}
								
								bHabilitado=true;
								this.Envidocantado=true;
								if (this.HayFlor("H")==false) BtnQuiero.setEnabled(true);
								if (this.HayFlor("H")==false || CntJugHum>0) BtnNoQuiero.setEnabled(true);
								BtnAlMazo.setEnabled(true);
								C1.setClickable(false);
								C2.setClickable(false);
								C3.setClickable(false);
								this.flecha("H");
								this.CrearCronometroHumano();
								
							}
							else
								if (partes[2].equals("REALENVIDO"))
								{
									
									if (bTengoCartas==false)
									{
										PedirCartas();
										return 0;
									}
									if (Envidojugado) return 0;
									if (bCantRealEnvido) return 0;
									
									if (this.bTengoCartas==true && this.CntJugHum>1 && this.CntJugCelu>1)
									{
										PedirUltimo();
										return 0;
									}
										
									if (CntJugCelu>0 && CntJugHum>0) return 0; //error de sincro. Doble mensaje
									if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2	
									bCantRealEnvido=true;
									this.BurbujaCelu("Real envido");
									this.Sonido("realenvido");
									this.OcultarBurbujaHumano();
									
									TrucoCantado=false;
									if (this.CntJugHum==0 && bJugamosConFlor && Envidocantado==false && HayFlor("H"))
									{
										
										 BtnFlor.setEnabled(true);
										if (FlorCantadaHumano==false)
										{
											bHabilitado=true;
											BtnFlor.performClick();
											this.icntProRec++;
											return 0;
										}
									}
									
									
									if (Envidocantado==false)
									{
										if (this.HayFlor("H")==false) BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
										if (this.HayFlor("H")==false) BtnRetruco.setContentDescription("falta envido");
										if (this.HayFlor("H")==false) BtnRetruco.setTag("Falta Envido");
										if (this.HayFlor("H")==false) bFaltaEnvHabHumano=true;
										if (this.HayFlor("H")==false) BtnRetruco.setEnabled(true);
										Puntosenjuego=3; //si es la primera ronda y el canto es real envido.
									}
									else
									{
										Puntosenjuego+=3; //subio el envido una vez y luego un real envido.
										if (Puntosenjuego<5) Puntosenjuego=5;
										if (this.HayFlor("H")==false) bFaltaEnvHabHumano=true;
										if (this.HayFlor("H")==false) BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
										if (this.HayFlor("H")==false) BtnRetruco.setContentDescription("falta envido");
										if (this.HayFlor("H")==false)BtnRetruco.setTag("Falta Envido");
										if (this.HayFlor("H")==false) BtnRetruco.setEnabled(true);
									}
									this.Envidocantado=true;
									if (this.HayFlor("H")==false) BtnQuiero.setEnabled(true);
									if (this.HayFlor("H")==false || CntJugHum>0) BtnNoQuiero.setEnabled(true);
									BtnAlMazo.setEnabled(true);
									C1.setClickable(false);
									C2.setClickable(false);
									C3.setClickable(false);
									this.flecha("H");
									this.bHabilitado=true;
									this.CrearCronometroHumano();
								}
							else
								if (partes[2].equals("FALTAENVIDO"))
								{
										if (bTengoCartas==false)
										{
											PedirCartas();
											return 0;
										}
										if (Envidojugado) return 0;
										if (bCantFaltaEnvido) return 0;
										
										if (this.bTengoCartas==true && this.CntJugHum>1 && this.CntJugCelu>1)
										{
											PedirUltimo();
											return 0;
										}
										if (bNoAceptoComando) return 0; //multiples comandos y por lo tanto que pueden llegar 2
										if (CntJugCelu>0 && CntJugHum>0) return 0; //error de sincro. Doble mensaje
										bCantFaltaEnvido=true;
										this.BurbujaCelu("Falta envido");
										this.Sonido("faltaenvido");
										this.OcultarBurbujaHumano();
										
										if (this.CntJugHum==0 && bJugamosConFlor && Envidocantado==false && HayFlor("H"))
										{
											 BtnFlor.setEnabled(true);
											if (FlorCantadaHumano==false)
											{
												bHabilitado=true;
												BtnFlor.performClick();
												this.icntProRec++;
												return 0;
											}
										}
										if (HayFlor("H")==false) BtnQuiero.setEnabled(true);
										if (this.HayFlor("H")==false || CntJugHum>0) BtnNoQuiero.setEnabled(true);
										
										BtnAlMazo.setEnabled(true);
										this.Envidocantado=true;
										flecha("H");
										bHabilitado=true;
										Puntosenjuego=Puntosenjuego+40;
										CrearCronometroHumano();
								}
							
							else
								if (partes[2].equals("QUIERORETRUCO"))
								{
									if (Retrucojugado) return 0;
									this.BurbujaCelu("Quiero retruco");
									this.Sonido("retruco");
									this.OcultarBurbujaHumano();
									RetrucoCantado=true;
									RetrucoCantadoCelu=true;
									BtnRetruco.setImageResource(R.drawable.btnvale4img);
									BtnRetruco.setContentDescription("Vale 4");
									BtnQuiero.setEnabled(true);
									BtnNoQuiero.setEnabled(true);
									BtnAlMazo.setEnabled(true);
									BtnRetruco.setEnabled(true);
									this.bHabilitado=true;
									this.bFaltaEnvHabHumano=false;
									this.Trucojugado=true;
									C1.setClickable(false);
									C2.setClickable(false);
									C3.setClickable(false);
									this.CrearCronometroHumano();
									
								}
								else
									if (partes[2].equals("VALE4"))
									{
										if (Vale4Jugado) return 0;
										this.BurbujaCelu("Vale 4");
										this.Sonido("vale4");
										this.OcultarBurbujaHumano();
										Retrucojugado=true;
										BtnQuiero.setEnabled(true);
										BtnNoQuiero.setEnabled(true);
										BtnAlMazo.setEnabled(true);
										this.bHabilitado=true;
										C1.setClickable(false);
										C2.setClickable(false);
										C3.setClickable(false);
										this.CrearCronometroHumano();
									}
									
							
									else
										if (partes[2].equals("QUIERO"))
										{
											if (bEsperandoQuieroNQ==false) return 0;
											bEsperandoQuieroNQ=false;
											this.BurbujaCelu("Quiero");
											this.Sonido("quiero");
											this.OcultarBurbujaHumano();
											if (TrucoCantado==true && Trucojugado==false)
											{
												Trucojugado=true;
												AnalizarJugada();
											}
											else
											if (RetrucoCantado==true && Retrucojugado==false)
											{
												Retrucojugado=true;
												AnalizarJugada();
											}
											else
											if (Envidocantado==true && Envidojugado==false)
											{
												Jugarenvido();
											}
											else
											if (Retrucojugado==true)
											{
												Vale4Jugado=true;
												AnalizarJugada();
											}
											else
											if (bContraFlorCantada)
											{
												JugarContraFlor(6);
											}
											else
											if (bConflorEnvidoCantada)
											{
												JugarContraFlor(5);
											}
											else
											if (bContraFlorAlRestoCantada)
											{
												JugarContraFlorAlResto();
											}
										}
										else
											if (partes[2].equals("NOQUIERO"))
											{
												if (bEsperandoQuieroNQ==false) return 0;
												bEsperandoQuieroNQ=false;
												this.BurbujaCelu("No quiero");
												this.Sonido("noquiero");
												this.OcultarBurbujaHumano();
												if (TrucoCantado==true && Trucojugado==false)
												{
													bYoRemateRonda=false;
													GaneYo(0);
												}
												else
												if (RetrucoCantado && Retrucojugado==false)
												{
													bYoRemateRonda=false;
													GaneYo(0);
												
												}
												else if (RetrucoCantado && Retrucojugado==true)
												{
													bYoRemateRonda=false;
													GaneYo(0);
												}	
												else if (Envidocantado==true && Envidojugado==false)
												{
													
													if (Puntosenjuego==5) this.SumarPuntos("H",3);
													else if (Puntosenjuego==4) this.SumarPuntos("H",2);
													else if (Puntosenjuego==7) this.SumarPuntos("H",4);
													else if (Puntosenjuego==43) this.SumarPuntos("H",3);
													else if (Puntosenjuego==44) this.SumarPuntos("H",4);
													else if (Puntosenjuego==45) this.SumarPuntos("H",5);
													else if (Puntosenjuego==47) this.SumarPuntos("H",7);
													else
														if (Puntosenjuego>40) this.SumarPuntos("H", 2); //falta envido
														else this.SumarPuntos("H", 1);
													Envidojugado=true;
													AnalizarJugada();
													if (this.bHabilitado) this.CrearCronometroHumano();
												}
												else if (this.bContraFlorCantada || this.bConflorEnvidoCantada)
												{
													bContraFlorCantada=false;
													bConflorEnvidoCantada=false;
													bContraFlorJugada=true;
													bConFlorEnvidoJugada=true;
													this.SumarPuntos("H", 4);
													Envidojugado=true;
													AnalizarJugada();
												}
												else if (this.bContraFlorAlRestoCantada)
												{
													bContraFlorAlRestoCantada=false;
													bContraFlorJugada=true;
													bConFlorEnvidoJugada=true;
													this.SumarPuntos("H", 4);
													Envidojugado=true;
													AnalizarJugada();
												}
												
											}
											else
												if (partes[2].equals("FLOR"))
												{
													if (bTengoCartas==false)
													{
													PedirCartas();
													return 0;
													}
													if (CntJugCelu>0 && CntJugHum>0) return 0; //error de sincro. Doble mensaje
													if (FlorCantadaCelu) return 0;
													this.BurbujaCelu("Flor");
													this.Sonido("flor");
													this.OcultarBurbujaHumano();
													Envidocantado=true;
													Envidojugado=true;
													TrucoCantado=false;
													if (bCantEnvido || bCantRealEnvido || bCantFaltaEnvido) return 0;
													bCantEnvido=true;
													bCantRealEnvido=true;
													bCantFaltaEnvido=true;
													if  (!this.HayFlor("H") || CntJugHum>0 ) //el humano no puede responder con flor
													{
														if (PorotosCelu<PuntosTotalPartido-3) AnalizarJugada();
														else
															if (PorotosCelu>=PuntosTotalPartido-3) PararTimer();
														new Handler().postDelayed(new Runnable() {
															
															public void run() {
																FlorCantadaCelu=true;
																Puntosenjuego=0;
																if (PorotosCelu>=PuntosTotalPartido-3  && HayFlor("C"))
																{
																	MostrarFlorCelular();
																	SumarPuntos("C",3);
																}
															}
														}, 1300);
													}
													else
													{
														if (FlorCantadaHumano && QuienEsMano.equals("H"))
														{
															FlorCantadaCelu=true;
															bHabilitado=true;
															BtnFlor.setImageResource(R.drawable.btnflorenvidoimg);
															BtnFlor.setContentDescription("flor envido");
															BtnFlor.setTag("Flor Envido");
															BtnFlor.setEnabled(true);
															BtnRealEnvido.setImageResource(R.drawable.btnmeachicoimg);
															BtnRealEnvido.setContentDescription("me achico");
															BtnRealEnvido.setTag("Me achico");
															BtnRealEnvido.setEnabled(true);
															BtnNoQuiero.setEnabled(false);
															bContraflorAlrestoHabilitada=true;
															BtnRetruco.setEnabled(true);
															BtnRetruco.setImageResource(R.drawable.btnalrestoimg);
															BtnRetruco.setContentDescription("al resto");
															C1.setClickable(false);
															C2.setClickable(false);
															C3.setClickable(false);
															CrearCronometroHumano();
														}
														else
														{
															FlorCantadaCelu=true;
															bHabilitado=true;
															if (FlorCantadaHumano==false) //el humano todavia no canto su flor
															{
																 BtnFlor.setEnabled(true);
																 BtnFlor.performClick();
															}
														}
													}
													
												}
												else
													if (partes[2].equals("CONTRAFLOR"))
													{
														{
															this.bHabilitado=true;
															this.BurbujaCelu("Contraflor");
															this.Sonido("contraflor");
															this.OcultarBurbujaHumano();
															BtnQuiero.setEnabled(true);
															BtnNoQuiero.setEnabled(true);
															BtnAlMazo.setEnabled(true);
															bContraFlorCantada=true;
															FlorCantadaCelu=true;
															C1.setClickable(false);
															C2.setClickable(false);
															C3.setClickable(false);
															this.CrearCronometroHumano();
														}
													}
													else
														if (partes[2].equals("FLORENVIDO"))
														{
															{
																this.bHabilitado=true;
																this.BurbujaCelu("Flor envido");
																this.Sonido("florenvido");
																this.OcultarBurbujaHumano();
																BtnQuiero.setEnabled(true);
																BtnNoQuiero.setEnabled(true);
																BtnAlMazo.setEnabled(true);
																bConflorEnvidoCantada=true;
																FlorCantadaCelu=true;
																C1.setClickable(false);
																C2.setClickable(false);
																C3.setClickable(false);
																this.CrearCronometroHumano();
															}
														}
													
	 
														else if (partes[2].equals("OLOR"))
														{
															this.BurbujaCelu(Html.fromHtml("Me achico").toString());
															this.Sonido("conflorachico");
															this.OcultarBurbujaHumano();
															this.Envidojugado=true;
															this.FlorCantadaHumano=true;
															this.FlorCantadaCelu=false;
															
															this.bContraflorAlrestoHabilitada=false;
															this.bContraFlorJugada=false;
															this.bConFlorEnvidoJugada=false;
															AnalizarJugada();
															
														}
		
														else if (partes[2].equals("ALRESTO"))
														{
															{
																bHabilitado=true;
																this.FlorCantadaCelu=true;
																this.BurbujaCelu(Html.fromHtml("Contraflor al resto").toString());
																this.Sonido("contrafloralresto");
																this.OcultarBurbujaHumano();
																BtnQuiero.setEnabled(true);
																BtnNoQuiero.setEnabled(true);
																BtnAlMazo.setEnabled(true);
																this.bContraFlorAlRestoCantada=true;
																C1.setClickable(false);
																C2.setClickable(false);
																C3.setClickable(false);
																this.CrearCronometroHumano();
															}
														}
												this.icntProRec++; //agrego uno al contador de recibido
				}
	}//TRY
	catch	(Exception e) 
	{
		if (bTengoCartas==false) PedirCartas();
		
	}
	return 0;
	}

	private class HttpEnviarpro extends AsyncTask<String, Void, String> 
	{
		int Cont;
		  
		private HttpEnviarpro(int cont) {
		        	Cont = cont;
		}
		
		
	        @Override
	        protected String doInBackground(String... urls) {

	           // params comes from the execute() call: params[0] is the url.
	                try {
	                    return downloadUrl(urls[0]);
	                } catch (IOException e) {
	                    return "ERROR";
	                }
	           
	        }

	        @Override
	        protected void onPostExecute(String result) {
	           super.onPostExecute(result);
	           if (result==null || result.isEmpty()) result="";
	           result = result.trim();
	          
	          if (result.equals("OK")) iComandosResp[Cont] = 1; //comando ingresado sin problemas.	
	          
	        }
	   }
	
	private class TraerFoto extends AsyncTask<String, Void, Bitmap>
	  {
	        ImageView iv;
	       
	        public TraerFoto(ImageView iv) {
	                this.iv = iv;
	                
	        }
	        
	      
	        @Override
	        protected Bitmap doInBackground(String... urls) {

	        	return ImageHelper.getRoundedCornerBitmap(MainActivity.getResizedBitmap(MainActivity.getFacebookProfilePicture(urls[0]),AltoSuCara,AltoSuCara),AltoSuCara/2);
	        	
	        }

	        @Override
	        protected void onPostExecute(Bitmap result) {
	                super.onPostExecute(result);
	                iv.setImageBitmap(result);
	                iv.setVisibility(View.VISIBLE);
	      
	        }
	}
	
	
	public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap>
	   {
	        ImageView iv;
	        
	        public TraerfotoPersonalizada(ImageView iv) {
	                this.iv = iv;
	              
	        }
	      
	        @Override
	        protected Bitmap doInBackground(String... urls) {

	        	return ImageHelper.getRoundedCornerBitmap(MainActivity.getResizedBitmap(MainActivity.getFotoPersonalizada(urls[0]),AltoSuCara,AltoSuCara),AltoSuCara/2);

	        }

	        @Override
	        protected void onPostExecute(Bitmap result) {
	                super.onPostExecute(result);
	                iv.setImageBitmap(result);
	                iv.setVisibility(View.VISIBLE);
	                
	        }
	}
	

}
