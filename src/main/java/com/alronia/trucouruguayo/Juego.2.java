package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener{

	boolean bJugamosConFlor = true;
	private int DIFICULTAD = 2;
	private int iMentiras = 0; 
	private boolean bHumCantoFalta;
	private boolean bHumCantoReal;
	private boolean bHumCantoEnv;
	boolean bMostrarTantos = false;
	int PorotosHumano = 0;
	int PorotosCelu   = 0;
	
	int Puntosenjuego = 0;
	ImageButton 	BtnTruco;
	ImageButton 	BtnRetruco;
	ImageButton     BtnAlMazo;
	ImageButton     BtnQuiero;
	ImageButton     BtnNoQuiero;
	ImageButton     BtnRealEnvido;
	ImageView       C1;
	ImageView       C2;
	ImageView       C3;
	boolean bHabilitado;
	int CntJugCelu;
	int CntJugHum;
	String QuienEsMano;
	int[] PesoJugadaCelu = {0, 0, 0};
	int PuntosTotalPartido = 40;
	boolean Envidojugado = false;
	boolean Envidocantado = false;
	boolean Trucojugado = false;
	boolean FlorCantadaCelu = false;
	boolean PartidoTerminado = false;
	boolean bRetrucoHabHumano = false;
	boolean bFaltaEnvHabHumano = false;
	int iCantarTruco4 = 1;
	
	
	/**
	 * Resolves the human's envido call: 1 is envido (2 points), 2 is real envido (3), 3 is falta
	 * envido (4); any other value adds nothing. Returns those points, or 0 when the match is over
	 * or celu answers with a raise.
	 */
	private int HumanoCantaEnvido(int CantoEnvido){
		
		int iPuntosaSumar=0;
		
		if (PartidoTerminado){
			return 0;
		}
		
		DeshabilitarBotones();
		
		bHabilitado = false;
		flecha("C");
		
		// Every step below is posted on this Handler with a delay, so the delay values set the
		// order of the dialogue: quiero at 2000, tantos at 3500, son buenas or mejores at 4500,
		// points from 5000 to 5500.
		Handler mHandler = new Handler();
		
    	switch (CantoEnvido){ 
    	case 1:
    		bHumCantoEnv = true;
    		iPuntosaSumar = 2;
    		break;
    	case 2:
    		bHumCantoReal = true;
    		iPuntosaSumar = 3;
    		break;
    	case 3:
    		bHumCantoFalta = true;
    		iPuntosaSumar = 4;
    		break;
    	}

		boolean CeluTieneFlor = HayFlor("C");
		// A flor held by celu replaces the whole envido exchange; nothing is scored and no points
		// are put in play here.
		if (CeluTieneFlor && bJugamosConFlor){
			
			mHandler.postDelayed(new Runnable() {  
	  			public void run() {
	  				BurbujaCelu("Flor");
	  				Sonido("flor");
	  			}
			}, 2500);

			FlorCantadaCelu = true;
			
		}else{
		
			// A call that follows an earlier envido adds to the points already in play; a first
			// call replaces any old value.
			if (Envidocantado == true){
				Puntosenjuego += iPuntosaSumar;
			} else {
				Puntosenjuego = iPuntosaSumar;
			}
			
			Envidocantado = true;			
			
			int iTantos;
			int iTantosCelu;
			
			iTantos = SumarTantos("H");
			iTantosCelu = SumarTantos("C");
			
			
			// numero falls in 1..4, so numero == 3 lets celu raise about one time in four even
			// with weak tantos.
			int numero = new Random().nextInt(4)+1;
			
			// Celu raises only while at most 3 points are in play and DIFICULTAD is 2 or more.
			if ((Puntosenjuego <= 3) && (DIFICULTAD>=2) && ((iTantosCelu >= 28) || (numero==3))) { 
				//CELU RESPONDE CON ENVIDO, REAL ENVIDO O FALTA ENVIDO
				
				int nEnvDeCelu = new Random().nextInt(2)+1;
				
				// Celu answers with envido only over a plain envido; over real or falta it always
				// answers falta envido.
				if ((nEnvDeCelu == 1) && (CantoEnvido==1)) { //ENVIDO 2
				
		  			mHandler.postDelayed(new Runnable() {  
		  				public void run() {
		  					BurbujaCelu("Envido");
		  					Sonido("envido");
		  					OcultarBurbujaHumano();
		  	  				BtnQuiero.setEnabled(true);
		  	  				BtnNoQuiero.setEnabled(true);
		  	  				BtnAlMazo.setEnabled(true);
		  	  				BtnRealEnvido.setEnabled(true);
		  	  				bFaltaEnvHabHumano = true;
		  	  				// BtnRetruco also serves as the falta envido button; its tag tells
		  	  				// which call it currently stands for.
		  	  				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
		  	  				BtnRetruco.setContentDescription("Falta envido");
		  	  				BtnRetruco.setTag("Falta Envido");
		  	  				BtnRetruco.setEnabled(true);
		  				}
		  			}, 2500);
		  			
					Puntosenjuego        += 2;
					
				} else if ((nEnvDeCelu == 2) && (CantoEnvido==1)) { // ENVIDO REAL
					
		  			mHandler.postDelayed(new Runnable() {  
		  				public void run() {
		  					BurbujaCelu("Real envido");
		  					Sonido("realenvido");
		  					OcultarBurbujaHumano();
		  	  				BtnQuiero.setEnabled(true);
		  	  				BtnNoQuiero.setEnabled(true);
		  	  				BtnAlMazo.setEnabled(true);
		  	  				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
		  	  				BtnRetruco.setContentDescription("Falta envido");
		  	  				BtnRetruco.setTag("Falta Envido");
		  	  				BtnRetruco.setEnabled(true);
		  				}
		  			}, 2500);
					
					Puntosenjuego        += 3;
					
				}else{ //FALTA ENVIDO
					
		  			mHandler.postDelayed(new Runnable() {  
		  				public void run() {
		  					// Html.fromHtml turns the numeric character reference into its
		  					// character before it is shown.
		  					BurbujaCelu(Html.fromHtml("&#161Falta envido!").toString());
		  					OcultarBurbujaHumano();
		  	  				BtnQuiero.setEnabled(true);
		  	  				BtnNoQuiero.setEnabled(true);
		  	  				BtnAlMazo.setEnabled(true);
		  	  				HabilitarFALTAEnvido();
		  				}
		  			}, 2500);
					
					Puntosenjuego += 40;
					
				}
								
				// Returning here leaves the raise for the human to answer, so the cards stay
				// unclickable until then.
				bHabilitado = true;
				
				C1.setClickable(false);
				C2.setClickable(false);
				C3.setClickable(false);
				
				return 0;
				
			}
	
			// Celu declines with under 23 tantos, unless the human is one point from winning (39
			// of 40) or leads by more than 5 with 20 to 22 tantos. On DIFICULTAD 3, after three
			// caught bluffs, 22 tantos are enough to accept.
			if ( (iTantosCelu < 23) && (PorotosHumano != (PuntosTotalPartido - 1)) && ((iTantosCelu <= 19) || ((PorotosHumano - PorotosCelu) <= 5)) && !( iTantosCelu >= 22 && (DIFICULTAD==3) && (iMentiras >= 3)) ) {
	  			mHandler.postDelayed(new Runnable() {  
	  				public void run() {
	  					BurbujaCelu("No quiero...");
	  					Sonido("noquiero");
	  					OcultarBurbujaHumano();
	  				}
	  			}, 2500);
				
			
	  			//SUMAR PUNTOS AL HUMANO
				if (Puntosenjuego == 3){
					
					mHandler.postDelayed(new Runnable() {  
			  			public void run() {
		  					SumarPuntos("H",1);
						}
					}, 4500);
					
				} else if (Puntosenjuego == 5){
					
					mHandler.postDelayed(new Runnable() {  
			  			public void run() {
		  					SumarPuntos("H",2);
						}
					}, 4500);
					
				} else if (Puntosenjuego == 7){
					
					mHandler.postDelayed(new Runnable() {  
			  			public void run() {
			  				SumarPuntos("H",4);
						}
					}, 4500);
										
				}else{
					//SUMAR 1 PUNTO AL HUMANO
					
					mHandler.postDelayed(new Runnable() {  
			  			public void run() {
		  					SumarPuntos("H",1);
						}
					}, 4500);
					
				}
				
			}else{
			
				mHandler.postDelayed(new Runnable() {  
		  			public void run() {
		  				//MOSTRAR BURBUJA DE QUIERO
		  				BurbujaCelu( "Quiero...");
		  				Sonido("quiero");
		  				OcultarBurbujaHumano();
		  			}
		  		}, 2000);
		  		
				
				// The mano states tantos first.
				if (QuienEsMano.equals("C")){
				
					mHandler.postDelayed(new Runnable() {  
	  					public void run() {
	  						int iTantos = SumarTantos("C");
	  						//MOSTRAR TANTOS DE CELU
	  						BurbujaCelu("Tengo "+String.valueOf(iTantos));
	  						Sonido("tengo"+String.valueOf(iTantos));
	  					}
					}, 3500);
					
				} else {
				
		  			mHandler.postDelayed(new Runnable() {  
	  					public void run() {
	  						int iTantos = SumarTantos("H");
	  						//MOSTRAR TANTOS DE HUMANO
	  						BurbujaHumano( "Tengo..."+String.valueOf(iTantos));
	  						SonidoH("tengo"+String.valueOf(iTantos));
	  					}
					}, 3500);
					
				}
				
				// A tie goes to the mano, so the human wins a tie only when celu is not mano.
				if ( (iTantos > iTantosCelu) || (( iTantos == iTantosCelu) && !QuienEsMano.equals("C")) ){
					//GANO HUMANO ENVIDO
					
					if (QuienEsMano.equals("H")){
						//MOSTRAR BURBUJA CELU "SON BUENAS". (NO SE MUESTRAN TANTOS)
						
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				BurbujaCelu("Son buenas...");
				  				Sonido("sonbuenas");
				  				OcultarBurbujaHumano();
				  			}
						}, 4500);
						
					} else {
				
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				int iTantos = SumarTantos("H");
				  				//MOSTRAR BURBUJA HUMANO SON MEJORES 
				  				BurbujaHumano( String.valueOf(iTantos) + " Son mejores...");
				  				SonidoH(String.valueOf(iTantos) + "mejores" );
				  			}
						}, 4500);
						
					}
					

					//SUMAR PUNTOS PARA HUMANO
					if (Puntosenjuego == 2){
						
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				SumarPuntos("H",2);
				  			}
						}, 5500);

						
					} else if (Puntosenjuego == 3){
					
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				SumarPuntos("H",3);
				  			}
						}, 5500);
						
						
					} else if (Puntosenjuego == 4){
					
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				SumarPuntos("H",4);
				  			}
						}, 5500);
						
						
					} else if (Puntosenjuego == 5){
					
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				SumarPuntos("H",5);
				  			}
						}, 5500);
						
					}else {
						// Other totals, such as those holding a falta envido, are credited at
						// once, before the bubbles above are shown.
						SumarPuntos("H",Puntosenjuego);
					}
					

				} else {
					//GANO CELU ENVIDO
					
					if (QuienEsMano.equals("C")){
			
						bMostrarTantos = true;
						
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {

				  				//MOSTRAR BURBUJA HUMANO SON BUENAS
				  				BurbujaHumano( "Son buenas...");
				  				SonidoH("sonbuenas");
				  			}
						}, 4300);
						
					} else {
					
						//DEBE CELU MOSTRAR LOS TANTOS, BURBUJA "SON MEJORES.."
						
		  				bMostrarTantos = true;
		  				
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				int iTantos = SumarTantos("C");
				  				//MOSTRAR CELU SON MEJORES
					  			BurbujaCelu(String.valueOf(iTantos) + " Son mejores...");
					  			Sonido(String.valueOf(iTantos) + "mejores");
					  			OcultarBurbujaHumano();
				  			}
						}, 4500);
						
						
					}
					
					//SUMAR PUNTOS PARA CELU
					if (Puntosenjuego == 2){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  			  				SumarPuntos("C",2);
	  			  			}
	  					}, 5000);
						
					} else if (Puntosenjuego == 3){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  							SumarPuntos("C",3);
	  			  			}
	  					}, 5000);
						
					} else if (Puntosenjuego == 4){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  							SumarPuntos("C",4);
	  			  			}
	  					}, 5500);
						
					} else if (Puntosenjuego == 5){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  			  				//Sumar 5 puntos
	  							SumarPuntos("C",5);
	  			  			}
	  					}, 5500);
						
					} else if (Puntosenjuego == 7){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  							SumarPuntos("C",7);
	  			  			}
	  					}, 5500);
						
					}else{
					
						SumarPuntos("C",Puntosenjuego);
						
					}
					
					// Only a lost envido clears these flags.
					bHumCantoEnv = false;
					bHumCantoReal = false;

					//CASE MENTIRAS +1
					if ((iTantos < 20)) { 
						iMentiras += 1;
					}
					
				}
				
			}
			
		}
		
		// Buttons come back only on the human's turn: the human is mano or celu has already played
		// more cards.
		if (QuienEsMano.equals("H") || CntJugCelu > CntJugHum){
			
			mHandler.postDelayed(new Runnable() {  
	  			public void run() {

	  				Habilitarbotones();
	  				C1.setClickable(true);
	  				C2.setClickable(true);
	  				C3.setClickable(true);
	  				OcultarBurbujas();
	  				// Resetting at 5200 does not change the credits posted for 5500, since those
	  				// pass fixed amounts.
	  				Puntosenjuego = 0;
	  			}
	  		}, 5200);
  			
		}
		
		Envidojugado = true;

		//TERMINADO EL ENVIDO, JUEGA CELU SI TODAVIA NO JUGO Y LE TOCA
		
		if ((CntJugCelu == 0) && (QuienEsMano.equals("C") || CntJugHum==1)){

			flecha("C");
			
			mHandler.postDelayed(new Runnable() {  
	  			public void run() {
	  				Puntosenjuego = 0;
	  				C1.setClickable(true);
	  				C2.setClickable(true);
	  				C3.setClickable(true);
	  				PrimerJugadaCelu();
	  			}
			}, 4400);

		}
		
		return iPuntosaSumar;
		
	}
	
	private void Habilitarbotones() {
		
		flecha("H");
		
		bHabilitado = true;
		BtnAlMazo.setEnabled(true);
		
		// Truco stays disabled when celu's last play is still unanswered, its weight is 1 and
		// iCantarTruco4 is 0. The outer checks keep the index at 0 or above.
		int iHabTruco = 1;
		if (CntJugCelu > 0) {
			if (CntJugCelu > CntJugHum) {
				if (PesoJugadaCelu[CntJugCelu-1 ] == 1) {
					if (iCantarTruco4 == 0) {
						iHabTruco = 0;
					}
				}
			}
		}		

		if (Trucojugado==false && iHabTruco != 0){
			BtnTruco.setEnabled(true);
		}
		
		if (bRetrucoHabHumano && iHabTruco != 0){
			BtnRetruco.setEnabled(true);
		}
		
	}


	private void OcultarBurbujaHumano() {
		ImageView ivCanto = (ImageView) findViewById(R.id.ivCantoHumano);
		TextView tvCanto = (TextView) findViewById(R.id.tvCantoHumano);
		ivCanto.setVisibility(View.INVISIBLE);
		tvCanto.setVisibility(View.INVISIBLE);
	}

	private void OcultarBurbujas() {
		ImageView ivCanto = (ImageView) findViewById(R.id.ivCantoCelu);
		TextView tvCanto = (TextView) findViewById(R.id.tvCantoCelu);
		ivCanto.setVisibility(View.INVISIBLE);
		tvCanto.setVisibility(View.INVISIBLE);
		ImageView ivCantoH = (ImageView) findViewById(R.id.ivCantoHumano);
		TextView tvCantoH = (TextView) findViewById(R.id.tvCantoHumano);
		ivCantoH.setVisibility(View.INVISIBLE);
		tvCantoH.setVisibility(View.INVISIBLE);
		
	}

	private int BurbujaCelu(String Letrero) {
		
		ImageView ivCanto = (ImageView) findViewById(R.id.ivCantoCelu);
		TextView tvCanto = (TextView) findViewById(R.id.tvCantoCelu);
		
		tvCanto.setText(Letrero);
		ivCanto.setVisibility(View.VISIBLE);
		tvCanto.setVisibility(View.VISIBLE);

		return 0;
		
	}

	private int BurbujaHumano(String Letrero){
		
		ImageView ivCanto = (ImageView) findViewById(R.id.ivCantoHumano);
		TextView tvCanto = (TextView) findViewById(R.id.tvCantoHumano);
		
		tvCanto.setText(Letrero);
		ivCanto.setVisibility(View.VISIBLE);
		tvCanto.setVisibility(View.VISIBLE);
		
		return 0;
		
	}
	
	/**
	 * Resolves the human's falta envido and returns the human's tantos.
	 */
	private int HumanoCantaFalta() {

		if (PartidoTerminado) {
			return 0;
		}
		
		// Turns the shared button back into retruco, now that falta envido has been called.
		bFaltaEnvHabHumano = false;
		bHumCantoFalta = true;
		BtnRetruco.setImageResource(R.drawable.btnretrucoimg);
		BtnRetruco.setContentDescription("quiero retruco");
		BtnRetruco.setTag("Retruco");
		
		DeshabilitarBotones();
		
		Handler mHandler = new Handler();
		
		int iPuntosFaltan = 0;
		
		//CALCULAR CUANTOS HAY QUE SUMAR.
		if (PorotosCelu >= 20){
			iPuntosFaltan = 40 - PorotosCelu;
		}else{
			iPuntosFaltan = 20 - PorotosCelu;
		}
			
		int iTantosCelu = SumarTantos("C");
		int iTantos = SumarTantos("H");
		
		Envidojugado = true;
		
		boolean CeluTieneFlor = HayFlor("C");
		// Unlike the envido path, celu sings flor at once with no delay, and the falta is not
		// played out.
		if (CeluTieneFlor && bJugamosConFlor){
		
			BurbujaCelu("Flor");
			Sonido("flor");
			FlorCantadaCelu = true;

		}else{
		
			// Celu declines with under 27 tantos when the falta is worth more than 8. It also
			// declines with under 21 tantos, unless the human is at 39. On DIFICULTAD 3 with three
			// or more bluffs, tantos under 24 still accept if the falta is worth more than 3.
			if (((iTantosCelu < 27) && (iPuntosFaltan > 8)) || ( (iTantosCelu < 21) && (PorotosHumano != (PuntosTotalPartido - 1)) && !( (iTantosCelu < 24) && (DIFICULTAD==3) && (iMentiras >= 3) && (iPuntosFaltan > 3)) ) ){
			
  					mHandler.postDelayed(new Runnable() {  
	  					public void run() {
	  						BurbujaCelu( "No quiero");
	  	  					Sonido("noquiero");
	  						OcultarBurbujaHumano();
	  						
	  						//SUMAR PUNTOS AL HUMANO
	  						
	  						if (Envidocantado && Puntosenjuego == 2) {
	  							SumarPuntos("H",2);
	  						} else if (Envidocantado && Puntosenjuego == 3) {
	  							SumarPuntos("H",3);
	  						} else if (Envidocantado && Puntosenjuego == 4) {
	  							SumarPuntos("H",4);
	  						} else if (Envidocantado && Puntosenjuego == 5) {
	  							SumarPuntos("H",5);
	  						} else if (Envidocantado == false) {	  							
		  						SumarPuntos("H",1);
	  						}
	  						
	  					}
  					}, 2000);
  					
			}else{//QuieroFalta
					
  					Handler mHandler2 = new Handler();
  					
					mHandler2.postDelayed(new Runnable() {  
	  					public void run() {
	  						BurbujaCelu("Quiero");
	  	  					Sonido("quiero");
	  						OcultarBurbujaHumano();
	  					}
					}, 2000);
					
					
					if (QuienEsMano.equals("C")){
						mHandler2.postDelayed(new Runnable() {  
		  					public void run() {
		  		  				BurbujaCelu("Tengo "+String.valueOf(iTantosCelu));
		  		  				Sonido("tengo"+String.valueOf(iTantosCelu));
		  					}
						}, 3500);
					} else {
						mHandler2.postDelayed(new Runnable() {  
		  					public void run() {
		  						BurbujaHumano("Tengo "+String.valueOf(iTantos));
		  						SonidoH("tengo"+String.valueOf(iTantos));
		  					}
						}, 3500);
					}
					
					// Ties go to the mano here too, so celu wins a tie unless the human is mano.
					if ((iTantosCelu > iTantos) || ( (iTantos == iTantosCelu) && !QuienEsMano.equals("H")) ){
						//GANA CELU FALTA
						if (!QuienEsMano.equals("C")){
							//MOSTRAR BURBUJA DE TANTOS DE CELU
							
							mHandler2.postDelayed(new Runnable() {  
			  					public void run() {
			  						BurbujaCelu( String.valueOf(iTantosCelu)+" son mejores");
			  						Sonido(String.valueOf(iTantosCelu)+"mejores");
			  						OcultarBurbujaHumano();
			  					}
							}, 4500);
			  				
						}

						if (QuienEsMano.equals("C")){
							
							//HUMANO DICE SON BUENAS
							mHandler2.postDelayed(new Runnable() {  
			  					public void run() {
			  						BurbujaHumano("Son buenas...");
			  						SonidoH("sonbuenas");
			  					}
							}, 4500);
			  				
						}
						
						bMostrarTantos = true;

						//MUESTRO TANTOS Y LUEGO SUMO PUNTOS

						mHandler2.postDelayed(new Runnable() {  
		  					public void run() {
		  						SumarPuntosFalta("C");
		  					}
						}, 5000);
						
						
						//CASE MENTIRAS +1
						if (iTantos < 21){ 
							iMentiras += 1;
						}
						
  					}else{//GANA HUMANO FALTA
  						
  						if (QuienEsMano.equals("C")){
  							
  							mHandler2.postDelayed(new Runnable() {  
			  					public void run() {	  								
	  	  		  					BurbujaHumano(String.valueOf(iTantos)+" son mejores");
	  	  		  					SonidoH(String.valueOf(iTantos)+"mejores");
	  		  							SumarPuntosFalta("H");			
			  					}
  							}, 4500);

  						} else {

								mHandler2.postDelayed(new Runnable() {  
				  					public void run() {
		  								BurbujaCelu("Son buenas...");
		  								Sonido("sonbuenas");
		  								OcultarBurbujaHumano();
		  								SumarPuntosFalta("H");
				  					}
								}, 4500);
  						}
  						
  					}
				
				}
				

		}
		
		
		if (CntJugCelu == 0 && (QuienEsMano.equals("C") || CntJugHum==1) ){
			
  			mHandler.postDelayed(new Runnable() {  
	  			public void run() {
  					PrimerJugadaCelu();
	  			}
			}, 5000);
		
		}else{
			
			// The same truco rule as in Habilitarbotones, worked out now and kept final for the
			// delayed runnable.
			boolean hab = true;
			
			if (CntJugCelu > 0 && PesoJugadaCelu[CntJugCelu - 1] == 1) {
				
				if (iCantarTruco4 == 0) {
					hab = false;
				}
			}
		
			final boolean puedeTruco = hab;
	  			
  			mHandler.postDelayed(new Runnable() {  
	  			public void run() {
		  			bHabilitado = true;
  					BtnAlMazo.setEnabled(true);
  					C1.setClickable(true);
  					C2.setClickable(true);
  					C3.setClickable(true);
	  				if (puedeTruco){
	  					BtnTruco.setEnabled(true);
	  				}
	  			}
			}, 5000);
  			
		}

		return (iTantos);
		
	}

}
