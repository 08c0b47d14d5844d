package com.alronia.trucouruguayo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import java.io.IOException;

public class JuegoOnline extends Activity  implements View.OnClickListener{

    String QuienEsMano;
	boolean bHabilitado;
	String sComandos[] = new String[300];
	int iCntComando = 0;
    private boolean bEsperandoQuieroNQ;
	String MiId;
	String MiGenero;
	String SuGenero;
	String[] CartasCelu;
	String[] CartasHumano;
	int[] PesoCelu;
	int[] PesoHumano;
	int[] PuntajeCelu;
	int[] PuntajeHumano;
	int PuntosTotalPartido;
	int DuplaGanadora;
	boolean Envidojugado;
	boolean FlorCantadaHumano;
	boolean FlorCantadaCelu;
	boolean bSonidoActivado;
	boolean bContraFlorJugada;
	boolean bConFlorEnvidoJugada;
	boolean bTengoCartas;
	boolean bMostrarTantos;
	int PorotosHumano;
	int PorotosCelu;
	int Puntosenjuego;
	String sCartaMuestra;
	int PesoCartaMuestra;
	int iCntPiezasHumano;
	int iCntPiezasCelu;

	//logica
	int CntJugHum;
	int CntJugCelu;
	//Botones de opciones
	ImageButton BtnTruco;
	ImageButton BtnEnvido;
	ImageButton BtnRealEnvido;
	ImageButton BtnFlor;
	ImageButton BtnQuiero;
	ImageButton BtnNoQuiero;
	ImageButton BtnRetruco;
	ImageButton BtnAlMazo;

	private void Reenviarcartas() {
	    if (CntJugCelu == 0 && bTengoCartas)
	    {
	        String comando = ""; //comando a reenviar
	        if (CntJugHum > 0 || bEsperandoQuieroNQ) //Hubo apuesta
	            if (iCntComando > 0) //Lo pido al comando anterior
	                if (sComandos[iCntComando-1].equals("NADA")  || sComandos[iCntComando-1].equals("CHATON") || sComandos[iCntComando-1].equals("CHATOFF")) //En caso de no ser apuesta, vuelvo al anterior
	                    comando = sComandos[iCntComando-2];
	                else
	                    comando = sComandos[iCntComando-1];

	        String sCartas = "CA," + CartasCelu[0] + "," + CartasCelu[1] + "," + CartasCelu[2] + ","
	            + PesoCelu[0] + "," + PesoCelu[1] + "," + PesoCelu[2] + ","
	            + PuntajeCelu[0] + "," + PuntajeCelu[1] + "," + PuntajeCelu[2] + ","
	            + CartasHumano[0] + "," + CartasHumano[1] + "," + CartasHumano[2] + ","
	            + PesoHumano[0] + "," + PesoHumano[1] + "," + PesoHumano[2] + ","
	            + PuntajeHumano[0] + "," + PuntajeHumano[1] + "," + PuntajeHumano[2] + ","
	            + sCartaMuestra + "," + PesoCartaMuestra;
	        //Cartas
	        new EjecutarComandoHttp().execute("http://servidor-truco.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC," + sCartas);//Envio comando directamente

	        //Flor o contraflor
	        if (FlorCantadaHumano)
	            if (HayFlor("H"))
	               EnviarComando("CH,FLOR");
	        //Ultimo comando, cargado arriba
	        if (!comando.equals(""))
	            EnviarComando(comando);
	    }
	    else if (!bHabilitado)
	        PedirUltimo();
	}

	private void PedirCartas() {
	   new EjecutarComandoHttp().execute("http://servidor-truco.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,CARTAS");//Envio comando directamente
	}
	private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				return downloadUrl(params[0]);
			} catch (IOException e) {
				return "ERROR";
			}
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result.trim().equals("SI")){ //OK comando
				iCntComandoEnviado += 1;
			}
			else if (result.trim().equals("ERROR02"))
			{	//Hubo un error en el servidor o se perdio el id
				if (PorotosCelu !=PuntosTotalPartido && PorotosHumano !=PuntosTotalPartido && PartidoTerminado==false)
					FinPartido("N");
			}
			else InterpretarComando(result.trim());
		}
	}


	private void SumarPuntosFalta(String Quien)
	{
	    if (PorotosCelu > PorotosHumano)
	        if (PorotosCelu < 20)
	            SumarPuntos(Quien, 20-PorotosCelu); //Cuenta atrás, resto la diferencia a 20
	        else
	            SumarPuntos(Quien, 40-PorotosCelu); //Cuenta atrás, resto la diferencia a 40
	    else
	        if (PorotosHumano < 20)
	            SumarPuntos(Quien, 20-PorotosHumano); //Cuenta atrás, resto la diferencia a 20
	        else
	            SumarPuntos(Quien, 40-PorotosHumano); //Cuenta atrás, resto la diferencia a 40

	    Puntosenjuego=0;
	}

	private int SumarPuntosFlor(String Quien) 
	{	    
		int PPuntosFlor=0;
	    int iCntPiezas;
	    int[] iPuntos = new int[3];
	    
		if(Quien.equals("C"))
			iCntPiezas = iCntPiezasCelu;
	    else
			iCntPiezas = iCntPiezasHumano;

	    if(Quien.equals("H"))
	    {
	    	iPuntos [0] = PuntajeHumano[0];
	    	iPuntos [1] = PuntajeHumano[1];
	    	iPuntos [2] = PuntajeHumano[2];
	    }
	    else
	    {
	    	iPuntos [0] = PuntajeCelu[0];
	    	iPuntos [1] = PuntajeCelu[1];
	    	iPuntos [2] = PuntajeCelu[2];
	    }

	    if (iCntPiezas <= 1) //No hay piezas, establezco los puntos de manos
	    {
	    	PPuntosFlor = iPuntos[0] + iPuntos[1] + iPuntos[2];
	        if (iCntPiezas == 0) PPuntosFlor += 20; //Bono por flor
	    }
	    else
	        if (iCntPiezas >= 2) //Hay flor o 2 piezas, establezco el punto mayor + bonos menores
	        {
	        	int puntoMayor=0;
	        	int posicionMayor=0;
	            for (int i=0;i<=2;i++)
	            	if (iPuntos[i] > puntoMayor)
	                {
	            		puntoMayor = iPuntos[i];
	                	posicionMayor = i;
	                }

	            for(int i=0;i<=2;i++)
	                if (i!=posicionMayor) 
	                	if (iPuntos[i] >=27) //Flor
	                		puntoMayor += iPuntos[i]-20; //Por ser flor es 20 mas puntos segun mano
	                	else
	                		puntoMayor += iPuntos[i];

	            PPuntosFlor=puntoMayor;
	        }
	   return PPuntosFlor;
	}
	private void Jugarenvido(){
				final Handler handler = new Handler();

		        //Tope de juego= Puntos a jugar.. No dejar mas puntos que se le faltan al que menos le falta
				int iPuntosNecesariosCelu = (PuntosTotalPartido - PorotosCelu);
				int iPuntosNecesariosHumano = (PuntosTotalPartido - PorotosHumano);
		        if (Puntosenjuego > iPuntosNecesariosCelu) Puntosenjuego = iPuntosNecesariosCelu;
		        if (Puntosenjuego > iPuntosNecesariosHumano) Puntosenjuego = iPuntosNecesariosHumano;

				int TantosHumano= SumarTantos("H");
				int TantosCelu= SumarTantos("C");
				Envidojugado= true;
				// al inicio borro los cronometros
				BorrarCronometroHumano();
				BorrarCronometroCelu();

					// indicar que tantos tengo
					if (QuienEsMano.equals("C") )
					{
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int iTantos = SumarTantos("C");
								BurbujaCelu("Tengo " + String.valueOf(iTantos));
								Sonido("tengo"+String.valueOf(iTantos));
							}
							}, 1500);
						

					}
					else{
						handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								int iTantos = SumarTantos("H");
								BurbujaHumano("Tengo..."+String.valueOf(iTantos));
								SonidoH("tengo"+String.valueOf(iTantos));
								}
							}, 1500);
						
					}

					    if (TantosCelu > TantosHumano || (TantosHumano == TantosCelu && QuienEsMano.equals("C")))
					    {
							if (QuienEsMano.equals("C") )
						    {
								bMostrarTantos = true;
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											BurbujaHumano("Son buenas...");
											SonidoH("sonbuenas");
										}
										}, 3000);
									
						    }
							else
							{
								bMostrarTantos = true;
									handler.postDelayed(new Runnable() {
										@Override
										public void run() {
											int iTantos = SumarTantos("C");
											BurbujaCelu(String.valueOf(iTantos) + " Son mejores...");
											Sonido(String.valueOf(iTantos) + "mejores");
											OcultarBurbujaHumano();
										}
										}, 3000);
									
							}
							
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
						           if(Puntosenjuego>=40)
						        		SumarPuntosFalta("C");
						           else
						        	   SumarPuntos("C",Puntosenjuego);
								}
								}, 3000);
								bMostrarTantos = true;
							
					}
					else
					{
						if (QuienEsMano.equals("H") )
						{
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									BurbujaCelu("Son buenas...");
									Sonido("sonbuenas");
									OcultarBurbujaHumano();
								}
							}, 3500);

						}
						else{
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									int iTantos = SumarTantos("H");
									BurbujaHumano(String.valueOf(iTantos) + " Son mejores...");
									SonidoH(String.valueOf(iTantos) + "mejores");
								}
							}, 3500);
							
						}
						
					    handler.postDelayed(new Runnable() {
							@Override
							public void run() {
								if(Puntosenjuego>=40)
									SumarPuntosFalta("H");
								else
									SumarPuntos("H",Puntosenjuego);
							}
							}, 3000);
					    
					}

		// Indico con la flecha a quien le toca jugar
		        int iCntJugCelu = CntJugCelu;
		        int iCntJugHumano = CntJugHum;
		        if (iCntJugCelu > iCntJugHumano)
		            flecha("H");
		        else
		            if (iCntJugHumano > iCntJugCelu)
		                flecha("C");
		            else
		                if (QuienEsMano.equals("C"))
		                    flecha("C");
		                else
		     	            if (QuienEsMano.equals("H"))
		     	            flecha("H");

		        //Sigo con la jugada
		        handler.postDelayed(new Runnable() {
					@Override
					public void run() {
			            AnalizarJugada(); //Decidir la jugada
					}
					}, 4500);
		        
}
			
			 private void JugarContraFlor(int Points)
			     {
			       bHabilitado = false;
			       bContraFlorJugada = true;
			       bConFlorEnvidoJugada = true;
					final Handler handler = new Handler();

			       //Sumar los puntos de la flor
			        int PuntosFlorCelu = SumarPuntosFlor("C");
			        int PuntosFlorHumano = SumarPuntosFlor("H");
					
			        if (QuienEsMano.equals("C"))
			        {
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
				            	int iPuntosFlor = SumarPuntosFlor("C");
				                BurbujaCelu("Tengo " + String.valueOf(iPuntosFlor));
				                Sonido("tengo"+String.valueOf(iPuntosFlor));
							}
							}, 2200);
			        	
			        }
			        else
			        {
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
				            	int iPuntosFlor = SumarPuntosFlor("H");
				                BurbujaHumano("Tengo " + String.valueOf(iPuntosFlor));
				                SonidoH("tengo"+String.valueOf(iPuntosFlor));
								}
							}, 2200);
			        	
			        }

			        if (PuntosFlorCelu >= PuntosFlorHumano && QuienEsMano.equals("C"))
			        {
			        	FlorCantadaCelu = true;
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
			                BurbujaHumano("Son buenas...");
			                SonidoH("sonbuenas");
			                SumarPuntos("C", Points);
							}
							}, 3500);
			                								
			        }
			        else
			            if (PuntosFlorCelu > PuntosFlorHumano && QuienEsMano.equals("H"))
			            {
			                FlorCantadaCelu = true;
			                handler.postDelayed(new Runnable() {
								@Override
								public void run() {
					                int iPuntosFlor = SumarPuntosFlor("C");
					                BurbujaCelu(String.valueOf(iPuntosFlor) +" son mejores");
					                Sonido(String.valueOf(iPuntosFlor) + "mejores");
				                    OcultarBurbujaHumano();
				                    SumarPuntos("C",Points);
								}
								}, 3500);
							
			            }
			            else
			                if (QuienEsMano.equals("H"))
			                {
			                    FlorCantadaCelu = true;
			                    FlorCantadaHumano = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
					                    BurbujaCelu("Son buenas...");
					                    Sonido("sonbuenas");
					                    OcultarBurbujaHumano();
					                    SumarPuntos("H", Points);
									}
									}, 3500);
								
			                }
			                else
			                {
			                    FlorCantadaCelu = true;
			                    FlorCantadaHumano = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
					                	int iPuntosFlor2 = SumarPuntosFlor("H");
					                	BurbujaHumano(String.valueOf(iPuntosFlor2) +" son mejores");
					                	SonidoH(String.valueOf(iPuntosFlor2) +"mejores");
					                	SumarPuntos("H", Points);
										}
									}, 3500);
								
			                }
			        
			        handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							AnalizarJugada();
						}
					}, 4000);
					
			    }

		     private void JugarContraFlorAlResto()
		     {
		        	bHabilitado = false;
			        bContraFlorJugada = true;
			        bConFlorEnvidoJugada = true;
						final Handler handler = new Handler();

			       //Sumar los puntos de la flor
			        int PuntosFlorCelu = SumarPuntosFlor("C");
			        int PuntosFlorHumano = SumarPuntosFlor("H");
					
			        if (QuienEsMano.equals("C"))
			        {
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
				            	int iPuntosFlor = SumarPuntosFlor("C");
				                BurbujaCelu("Tengo " + String.valueOf(iPuntosFlor));
				                Sonido( "tengo"+String.valueOf(iPuntosFlor));
							}
							}, 2800);
			        	
			        }
			        else
			        {
				        	handler.postDelayed(new Runnable() {
								@Override
								public void run() {
					        		int iPuntosFlor = SumarPuntosFlor("H");
					        		BurbujaHumano("Tengo " + String.valueOf(iPuntosFlor));
					        		SonidoH("tengo"+String.valueOf(iPuntosFlor));
				        		}
								}, 2800);
						
			        }

			        if (PuntosFlorCelu >= PuntosFlorHumano && QuienEsMano.equals("C"))
			        {
			        	FlorCantadaCelu = true;
			        	handler.postDelayed(new Runnable() {
							@Override
							public void run() {
				                BurbujaHumano("Son buenas...");
				                SonidoH("sonbuenas");
				                SumarPuntos("C", PuntosTotalPartido - PorotosCelu);
							}
							}, 3900);
							
			        }
			        else
			            if (PuntosFlorCelu > PuntosFlorHumano && QuienEsMano.equals("H"))
			            {
			            	FlorCantadaCelu = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
						                int iPuntosFlor = SumarPuntosFlor("C");
						                BurbujaCelu(String.valueOf(iPuntosFlor) +" son mejores");
						                Sonido(String.valueOf(iPuntosFlor) + "mejores");
						                OcultarBurbujaHumano();
						                SumarPuntos("C",PuntosTotalPartido - PorotosCelu);
									}
									}, 3900);
			            	

			            }
			            else
			                if (QuienEsMano.equals("H"))
			                {
			                    FlorCantadaCelu = true;
			                    FlorCantadaHumano = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
					                    BurbujaCelu("Son buenas...");
					                    Sonido("sonbuenas");
					                    OcultarBurbujaHumano();
					                    SumarPuntos("H", PuntosTotalPartido - PorotosHumano);
									}
									}, 3900);
								
			                }
			                else
			                {
			                    FlorCantadaCelu = true;
			                    FlorCantadaHumano = true;
				                handler.postDelayed(new Runnable() {
									@Override
									public void run() {
					                	int iPuntosFlor = SumarPuntosFlor("H");
					                	BurbujaHumano(String.valueOf(iPuntosFlor) +" son mejores");
					                	SonidoH(String.valueOf(iPuntosFlor) +"mejores");
					                    SumarPuntos("H", PuntosTotalPartido - PorotosHumano);
									}
									}, 3900);
								
			                }
			        handler.postDelayed(new Runnable() {
						@Override
						public void run() {
				            AnalizarJugada();
						}
					}, 4000);
					

         }
	    
//--------------------TANTOS---------------
	private int SumarTantos (String Quien) 
	{
	    final int PESO_FLOR = 20;
	    int PTantos=0;
	    int PesoDuplaCelu=-1;
	    int PuntosOtrasCartas=0;
	    char[] Comparacion=new char[3];

	    if(Quien.equals("H"))
	    {
	    	//Analizo las cartas del Humano
	        Comparacion[0] = CartasHumano[0].charAt(0); //Obtengo el primer caracter del string
	        Comparacion[1] = CartasHumano[1].charAt(0);
	        Comparacion[2] = CartasHumano[2].charAt(0);
	        if (Comparacion[0] == Comparacion[1] && iCntPiezasHumano == 0)
	        {
	            PTantos = PuntajeHumano[0] + PuntajeHumano[1] + PESO_FLOR;
	        }
	        else if (Comparacion[0] == Comparacion[2] && iCntPiezasHumano == 0)
	            {
	                PTantos = PuntajeHumano[0] + PuntajeHumano[2] + PESO_FLOR;
	            }
	            else if (Comparacion[1] == Comparacion[2] && iCntPiezasHumano == 0)
	                 {
	                    PTantos = PuntajeHumano[1] + PuntajeHumano[2] + PESO_FLOR;
	                }
	                else
	                {
	                    //Uno de los numeros es distinto, busco el mayor
	                    for (int i=0;i<=2;i++)
	                    {
	                        if (PuntajeHumano[i] > PTantos)
	                        {
	                        	PTantos = PuntajeHumano[i];
	                        	PuntosOtrasCartas = 1;
	                        }
	                    }
	                }
	    }
	        else 
	        {
	            //Analizo las cartas del Celu
	            Comparacion[0] = CartasCelu[0].charAt(0);
	            Comparacion[1] = CartasCelu[1].charAt(0);
	            Comparacion[2] = CartasCelu[2].charAt(0);
	            if (Comparacion[0] == Comparacion[1] && iCntPiezasCelu == 0)
	            {
	                PTantos = PuntajeCelu[0] + PuntajeCelu[1] + PESO_FLOR;
	                DuplaGanadora = 1;
	    
	            }
	            else if (Comparacion[0] == Comparacion[2] && iCntPiezasCelu == 0)
	                {
	                    PTantos = PuntajeCelu[0] + PuntajeCelu[2] + PESO_FLOR;
	                    DuplaGanadora = 3;
	                }
	                else if (Comparacion[1] == Comparacion[2] && iCntPiezasCelu == 0)
	                     {
	                        PTantos = PuntajeCelu[1] + PuntajeCelu[2] + PESO_FLOR;
	                        DuplaGanadora = 2;
	                    }
	                    else
	                    {
	                        //Uno de los numeros es distinto, busco el mayor
	                        for (int i=0;i<=2;i++)
	                            if (PuntajeCelu[i] > PTantos)
	                            {
	                                PTantos = PuntajeCelu[i];
	                                PesoDuplaCelu = i;
	                                PuntosOtrasCartas = 1;
	                            }
	                    }
	        }
	    //Si sumo tantos, le agrego la mayor carta que no es flor en caso que exista
	    if (PuntosOtrasCartas != 0 && PTantos >= PESO_FLOR+7) //+7 para indicar flor
	    {
	        int PuntosAdicionales = 0;
	        if(Quien.equals("H"))
	        {
	            for (int i=0;i<=2;i++)
	                if (PuntajeHumano[i] > PuntosAdicionales && PuntajeHumano[i] < PESO_FLOR+7)
	                    PuntosAdicionales = PuntajeHumano[i];
	           
	        }
	        else
	        {
	            for (int i=0;i<=2;i++)
	                if (PuntajeCelu[i] > PuntosAdicionales && PuntajeCelu[i] < PESO_FLOR+7)
	                {
	                    PuntosAdicionales = PuntajeCelu[i];
	                    //Marco la ganadora de la dupla, en caso de tener flor...
	                    switch (PesoDuplaCelu) {
					case 0:
						  switch (i) {
							case 1:
								DuplaGanadora = 1;
								break;
							case 2:
								DuplaGanadora = 3;
								break;
							}
						  break;
					case 1:
							switch (i) {
							case 0:
								DuplaGanadora = 1;
								break;
							case 2:
								DuplaGanadora = 2;
								break;
							}
						 break;
					case 2:
							switch (i) {
							case 0:
								DuplaGanadora = 3;
								break;
							case 1:
								DuplaGanadora = 2;
								break;
							}
							break;
					}
	               
	                }
	        }
	        PTantos += PuntosAdicionales;
	    }
	    if (PTantos > PESO_FLOR + 17) //TIENE FLOR
	        PTantos -= 20;    
	 
	    return PTantos;
	}

//--------------------TANTOS---------------

private void DeshabilitarBotones() 
	     {
	         BtnTruco.setEnabled(false);
	     	 BtnEnvido.setEnabled(false);
	    	 BtnRealEnvido.setEnabled(false);
	         BtnFlor.setEnabled(false);
	         BtnQuiero.setEnabled(false);
	         BtnNoQuiero.setEnabled(false);
	         BtnRetruco.setEnabled(false);
	         BtnAlMazo.setEnabled(false);
	         //Deshabilito otras jugadas
	         bHabilitado = false;
		 }


	//Sonidos
	private void Sonido(String scomando)
	{
		int identificador;
		String sSufijo = "miguel_"; //Sufijo por default
		if (SuGenero.equals("F")) sSufijo = "isabel_";
		if (SuGenero.equals("M") && MiGenero.equals("M")) sSufijo="enrique_";//enrique_jgano
		if (scomando.equals("mezclarrepartir") || scomando.equals("mpop") || scomando.equals("celu_risa") || scomando.equals("turn") || scomando.equals("aplausos")|| scomando.equals("mensaje")) sSufijo ="";//sonidos sin oponente
		try {
			if (bSonidoActivado){ //Juego con sonido
				identificador = getResources().getIdentifier(sSufijo + scomando, "raw", getPackageName());
				if (identificador != 0)
				{
				final  MediaPlayer mpu   = MediaPlayer.create(this, identificador); //sonido+La carta
				mpu.start();
				mpu.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				    public void onCompletion(MediaPlayer mp) {
				        //Libero la memoria al terminar
				    	mp.reset();
				    	mp.release();
				    }
				});
				}
			}
		}
		catch (Exception e) {
		}
	}

}
