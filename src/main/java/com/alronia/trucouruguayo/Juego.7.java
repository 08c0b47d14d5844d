package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Arrays;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener {

	String CartasCelu[] = new String[3];
	int PesoCelu[] = new int[3];
    int PesoJugadaHumano[] = new int[3];
	int PesoJugadaCelu[] = {0,0,0};
	
	ImageButton BtnEnvido;
	ImageButton BtnFlor;

	ImageButton BtnTruco;
	ImageButton BtnRetruco;
	ImageButton BtnRealEnvido;
	ImageButton BtnAlMazo;
	int PuntosTotalPartido = 40;
	boolean Envidojugado = false;
	boolean Envidocantado = false;
	boolean TrucoCantado = false;
	boolean Trucojugado = false;
	boolean FlorCantadaHumano = false;
	boolean FlorCantadaCelu = false;
	boolean PartidoTerminado = false;
	boolean bSinrisas = false;
    boolean bJugamosConFlor = true;
	int CntJugHum;
	int CntJugCelu;
	String QuienEsMano;
	ImageView C1;
	ImageView C2;
	ImageView C3;
	boolean bHabilitado;
	boolean bRetrucoHabHumano = false;
	boolean bFaltaEnvHabHumano = false;
	int iCantarTruco4 = 1; //0-no   1-si
	private int DIFICULTAD = 2;
	private  int iMentiras = 0;
	private  int iMentirasIniciales = 0;
	boolean bMostrarTantos = false;
	int PorotosCelu = 0;
	int Puntosenjuego = 0;
    boolean bContraFlorJugada = false;
	private boolean bCalidadGraficaNormal = false;
	boolean bBotonera = false;
	private FirebaseAnalytics mFirebaseAnalytics;
	boolean bRevanchaquerida = false;
    private InterstitialAd interstitial;


    /**
     * Any value other than "C" shows the human's arrow, so only one arrow is visible at a time. A
     * null value throws.
     */
    private void  flecha(String sValor)
        {
            ImageView img = (ImageView)findViewById(R.id.imgFC);
            ImageView imgH = (ImageView)findViewById(R.id.imgFH);
            if(sValor.equals("C"))
            {
                img.setVisibility(View.VISIBLE);
                imgH.setVisibility(View.INVISIBLE);

            }
            else
            {
                imgH.setVisibility(View.VISIBLE);
                img.setVisibility(View.INVISIBLE);
            }
    }




	private void HumanoQuiere()
	{
		DeshabilitarBotones();

		// The envido was sung but not yet settled. Both tantos are computed now, and the result is
		// revealed through delayed bubbles.
		if(Envidocantado == true && Envidojugado == false)
		{
			final int ptt1 = SumarTantos("H");
			final int ptt2 = SumarTantos("C");

			if(QuienEsMano.equals("H"))
			{
				Handler tengo = new Handler();
				tengo.postDelayed(new Runnable(){public void run() { BurbujaHumano("Tengo " + String.valueOf(ptt1)); SonidoH("tengo" + String.valueOf(ptt1));  }}, 1500);
				// Ties go to the mano. Here the human is mano, so an equal score also counts as
				// "son buenas" for the human.
				if(ptt2<=ptt1)
				{
					tengo.postDelayed(new Runnable(){ public void run() { BurbujaCelu("Son Buenas..."); Sonido("sonbuenas"); OcultarBurbujaHumano();
					// A stake of 40 is the falta envido marker set in PrimerJugadaCelu. Smaller
					// stakes are added as they are, and the marker scores the falta instead.
					if(Puntosenjuego < 40)
						SumarPuntos("H",Puntosenjuego);
					else
						SumarPuntosFalta("H");
					Puntosenjuego = 0;
					}}, 2700);


				}
				else
				{
					bMostrarTantos = true;
					new Handler().postDelayed(new Runnable(){ public void run() { BurbujaCelu(String.valueOf(ptt2) + " Son mejores..."); Sonido(String.valueOf(ptt2) + "mejores"); OcultarBurbujaHumano();
					if(Puntosenjuego < 40)
						SumarPuntos("C",Puntosenjuego);
					else
						SumarPuntosFalta("C");
						Puntosenjuego = 0;
					}}, 2700);
				}
			}
			else
			{
				Handler humano = new Handler();
				humano.postDelayed(new Runnable(){public void run() { BurbujaCelu("Tengo " + String.valueOf(ptt2) + " ..."); Sonido("tengo" + String.valueOf(ptt2)); }}, 1500);
				
				// The celu is mano here, so ties go to the celu.
				if(ptt1<=ptt2)
				{
					bMostrarTantos = true;
					humano.postDelayed(new Runnable(){public void run() { BurbujaHumano("Son buenas..."); SonidoH("sonbuenas");	}}, 2700);
					// The stake is copied now, so scoring at 4000 ms uses the value at acceptance
					// time rather than whatever the field holds then.
					final int pt = Puntosenjuego;
					humano.postDelayed(new Runnable(){public void run() { if(pt < 40) SumarPuntos("C",pt); else SumarPuntosFalta("C"); Puntosenjuego = 0; }}, 4000);
				}
				else
				{
					humano.postDelayed(new Runnable(){public void run() { BurbujaHumano(String.valueOf(ptt1) + " Son mejores..."); SonidoH(String.valueOf(ptt1) + "mejores");     }}, 2700);
					final int pt2 = Puntosenjuego;
					humano.postDelayed(new Runnable(){public void run() { if(pt2 < 40) SumarPuntos("H",pt2); else SumarPuntosFalta("H"); Puntosenjuego = 0; }}, 4000);
				}
			}
			
			// The envido is closed immediately, before the delayed scoring runs, so it cannot be
			// answered twice.
			Envidojugado = true;
		}
		else if(TrucoCantado == true && Trucojugado == false)
		{
			Trucojugado = true;
			bRetrucoHabHumano = true;
			// Accepting truco also ends any chance to sing envido.
			Envidojugado = true;
			bFaltaEnvHabHumano = false;
		}
		
		// The celu hasn't played yet. Its first card waits 4500 ms so the envido bubbles at 1500,
		// 2700 and 4000 ms finish first.
		if(CntJugCelu == 0 && (QuienEsMano.equals("C") || CntJugHum>0))
		{
		new Handler().postDelayed(new Runnable(){	public void run() {  PrimerJugadaCelu(); }}, 4500);
		}
		else if((CntJugCelu != 0 || !QuienEsMano.equals("H")) && CntJugCelu <= CntJugHum)
		{
				// Humano gana (o empata siendo mano) la ultima baza: le toca jugar a el
				if (CntJugCelu==CntJugHum && (PesoJugadaHumano[CntJugHum-1] > PesoJugadaCelu[CntJugCelu-1] || PesoJugadaHumano[CntJugHum-1] == PesoJugadaCelu[CntJugCelu-1] && QuienEsMano.equals("H")))
				{
					// This branch is reached only with CntJugCelu of at least 1, so the
					// [CntJugHum-1] and [CntJugCelu-1] indexes stay in range.
					bHabilitado = true;
					if(Trucojugado == false)
						BtnTruco.setEnabled(true);
					BtnAlMazo.setEnabled(true);
					C1.setClickable(true);
					C2.setClickable(true);
					C3.setClickable(true);
				}
				else if (CntJugHum ==3 && CntJugCelu==2) // Humano tira 3 cartas. //Enviará (luego de esperar un rato) la tercera carta
				{
					new Handler().postDelayed(new Runnable(){	public void run() {  TerceraJugadaCelu(); }}, 2500);
				}	
				else if (CntJugHum ==2 && CntJugCelu==2 && PesoJugadaCelu[1]  > PesoJugadaHumano[1]) // Humano tira 2 cartas. //Enviará (luego de esperar un rato) la tercera carta
					{
						new Handler().postDelayed(new Runnable(){	public void run() {  TerceraJugadaCelu(); }}, 2500);
					}	
				else if (CntJugHum ==2 && CntJugCelu==2 && PesoJugadaCelu[1]  == PesoJugadaHumano[1] && PesoJugadaCelu[0]  ==PesoJugadaHumano[0] && QuienEsMano.equals("C")) // Humano tira 2 cartas. //Enviará (luego de esperar un rato) la tercera carta
				{
					new Handler().postDelayed(new Runnable(){	public void run() {  TerceraJugadaCelu(); }}, 2500);

				}	
				else if (CntJugHum ==2 && CntJugCelu==1) // El celu responderá con una carta
					{
						new Handler().postDelayed(new Runnable(){	public void run() {  SegundaJugadaCelu(); }}, 2500);
					}
					else if (CntJugCelu==1 && CntJugHum==1 && QuienEsMano.equals("C"))
					{
						new Handler().postDelayed(new Runnable(){	public void run() {  SegundaJugadaCelu(); }}, 2500);
					}
		}
		else
		{
			// The human is mano and nobody has played, so control goes back to the human after the
			// bubbles.
			new Handler().postDelayed(new Runnable(){	public void run() {  bHabilitado = true;
			BtnAlMazo.setEnabled(true);
			
			if(Trucojugado == false)
			BtnTruco.setEnabled(true);

			C1.setClickable(true);
			C2.setClickable(true);
			C3.setClickable(true);
			}}, 1500);
		}
	}

	/**
	 * Returns the smallest element. The array must have at least one element, because array[0] is
	 * read unconditionally.
	 */
	public static int getMinValue(int[] array){
		 
		   int[] arrayint = {6,-1,-2,-3,0,1,2,3,4};
		   Arrays.sort(arrayint);
		   System.out.println("Minimum = " + arrayint[0]);
		   
		   int minValue = array[0];
		   
		   for(int i=1;i<array.length;i++){
		    if(array[i] < minValue){
		     minValue = array[i];
		    }
		   }
		   return minValue;
		 }
	
	/**
	 * Checked in order: flor, then envido, then truco, else a card is played. Always returns 0.
	 */
	private int PrimerJugadaCelu()
	{		
		// Delayed runnables may still fire after the match ends, and this stops them from acting.
		if(PartidoTerminado)
			return 0;

        int TantosCelu = SumarTantos("C");

        // If the human's latest card has weight 1 and iCantarTruco4 is 0, the celu may not offer
        // truco and the human is not offered retruco.
        int PuedeEnvidar = 1;
        if(CntJugHum > 0 && CntJugHum > CntJugCelu)
        {
            if(PesoJugadaHumano[CntJugHum-1]==1 && iCantarTruco4==0)
                PuedeEnvidar = 0;
        }

        flecha("C");
        if(HayFlor("C")&&bJugamosConFlor&&!FlorCantadaCelu&&!FlorCantadaHumano&&!Envidojugado&&!bContraFlorJugada)
        {
            BurbujaCelu("Flor...");
            Sonido("flor");
            FlorCantadaCelu = true;

            // The human also has flor and hasn't played. The three buttons are repurposed as flor
            // envido, contraflor al resto and me achico, and the cards stay locked until the human
            // answers.
            if(HayFlor("H") && CntJugHum <= 0)
            {
                bHabilitado = true;
                bBotonera = true;
                BtnFlor.setImageResource(R.drawable.btnflorenvidoimg);
                BtnFlor.setContentDescription("flor envido");
                BtnFlor.setTag("Flor Envido");
                BtnFlor.setEnabled(true);

                BtnRealEnvido.setImageResource(R.drawable.btnalrestoimg);
                BtnRealEnvido.setContentDescription("contraflor al resto");
                BtnRealEnvido.setTag("Al resto");
                BtnRealEnvido.setEnabled(true);


                BtnRetruco.setImageResource(R.drawable.btnmeachicoimg);
                BtnRetruco.setContentDescription("me achico");
                BtnRetruco.setTag("Me achico");
                BtnRetruco.setEnabled(true);

                C1.setClickable(false);
                C2.setClickable(false);
                C3.setClickable(false);
            }
            else
            {
                Handler farol = new Handler();
                // The flor's 3 points are added here only when the celu is within 3 of the target;
                // with 40 that means 37 or more.
                farol.postDelayed(new Runnable(){ public void run() {   Envidojugado = true;if(PorotosCelu >= PuntosTotalPartido-3) {MostrarFlorC(); SumarPuntos("C",3);} }}, 2000);

                // The re-entry skips the flor branch, since FlorCantadaCelu is now true.
                if(CntJugCelu == 0)
                    farol.postDelayed(new Runnable(){public void run() {   PrimerJugadaCelu(); }}, 2500);
                return 0;
            }
        }
        else if(!Envidocantado && TantosCelu > 20 && Envidojugado == false && !HayFlor("C") && (TantosCelu >= 24 || DIFICULTAD==3&&CntJugHum==1))
        {
            // Elige al azar el envite; con pocos tantos y lejos del final solo envido o real envido
            Random random = new Random();
            int iEnvite;
            // nextInt(2)+1 gives only 1 or 2, meaning envido or real envido. Otherwise 1..6 gives
            // a 2 in 6 chance each of envido, real envido and falta.
            if(TantosCelu < 27 && PuntosTotalPartido - PorotosCelu >= 4)
                iEnvite = random.nextInt(2) + 1;
            else
                iEnvite = random.nextInt(6) + 1;

            if(iEnvite == 1 || iEnvite == 3)
            {
                BurbujaCelu("Envido");
                Puntosenjuego = 2;
                HabilitarEnvido();
            }
            else if(iEnvite == 2 || iEnvite == 4)
            {
                BurbujaCelu("Real envido");
                Puntosenjuego = 3;
                HabilitarREALEnvido();
            }
            else
            {
                BurbujaCelu(Html.fromHtml("&#161Falta envido!").toString());
                // 40 is the falta marker that HumanoQuiere checks with "< 40".
                Puntosenjuego = 40;
                HabilitarFALTAEnvido();
            }

            Envidocantado = true;
        }
        else if (CeluCargado() && Trucojugado == false && PuedeEnvidar != 0)
        {
            OcultarBurbujaHumano();
            BurbujaCelu("Truco");
            Puntosenjuego = 2;
            TrucoCantado = true;
            HabilitarTruco();
            return 0;
        }
        else{ ////TIRA UNA CARTA PARA EMPEZAR A JUGAR/////////

            ImageView img = (ImageView) findViewById(R.id.ImgJug1Celu);
            // 20 is a sentinel above any card weight. The loop picks the lowest-weight card,
            // keeping the first one on ties.
            int IndicePrimera = 20;
            int Indice = 0;

            for (int i = 0 ; i < 3 ; i++)
            {
                if(PesoCelu[i] < IndicePrimera )
                {	IndicePrimera = PesoCelu[i];
                    Indice = i;
                }
            }
            // At difficulty 3, when the human's first card beats the celu's lowest and the celu
            // holds a card of weight 10 or more, it answers with a card that ties or beats the
            // human's but is not its highest. If no such card exists, the lowest card stays
            // chosen.
            if(DIFICULTAD==3&&CntJugHum==1&&IndicePrimera<PesoJugadaHumano[0]&&bTengoCartaBrava())
            {
                IndicePrimera = 0;
                for (int i = 0; i < 3; i++) {
                    if (PesoCelu[i] > IndicePrimera) {
                        IndicePrimera = PesoCelu[i];

                    }
                }

                for (int i = 0; i < 3; i++) {
                    if (PesoCelu[i] >= PesoJugadaHumano[0] && PesoCelu[i] < IndicePrimera)
                        Indice = i;
                }
            }

            String CartaPrimera;
            if(bCalidadGraficaNormal)
                CartaPrimera = CartasCelu[Indice] + "_peque";
            else
                CartaPrimera = CartasCelu[Indice];

            // Running out of memory switches to the small "_peque" images for the rest of the
            // game.
            try {
                int imgres =  getResources().getIdentifier(CartaPrimera, "drawable", Juego.this.getPackageName());
                img.setImageResource(imgres);
            }
            catch (OutOfMemoryError e)
            {
                bCalidadGraficaNormal = true;
                img.setImageResource(getResources().getIdentifier(CartasCelu[Indice]+ "_peque", "drawable", Juego.this.getPackageName()));
            }
            img.setVisibility(View.VISIBLE);
            img.setContentDescription(ArmarEtiqueta(CartasCelu[Indice]));

            // From here on img is the card in the celu's hand, which is hidden.
            switch(Indice)
            {
                case 0:
                    img = (ImageView) findViewById(R.id.ImgC1Celu);
                    break;
                case 1:
                    img = (ImageView) findViewById(R.id.ImgC2Celu);
                    break;
                case 2:
                    img = (ImageView) findViewById(R.id.ImgC3Celu);
                    break;
            }
            Sonido("mpop");
            img.setVisibility(View.INVISIBLE);

            ////Elimina la carta jugada para que no la vuelva a bajar////
            PesoJugadaCelu[0] = PesoCelu[Indice];
            // -1 marks the slot as played.
            PesoCelu[Indice] = -1;
            CntJugCelu++;
            OcultarBurbujas();

            int iPuedeCantarTruco = 1;
            if(PesoJugadaCelu[0]==1 && iCantarTruco4==0)
                iPuedeCantarTruco = 0;

            if(Envidojugado == false)
            {
                if(!HayFlor("H"))
                {BtnEnvido.setEnabled(true);}
                if(!HayFlor("H"))
                {BtnRealEnvido.setEnabled(true);}

                // The human's flor is sung automatically. bHabilitado is raised only for the
                // duration of the synthetic click.
                if(HayFlor("H") && FlorCantadaHumano==false)
                {
                    BtnFlor .setEnabled(true);
                    bHabilitado = true;
                    BtnFlor.performClick();
                    bHabilitado = false;
                }
                // Before any truco, BtnRetruco doubles as the falta envido button while the celu
                // leads the first baza.
                if((CntJugHum<1 && CntJugCelu<1) || CntJugCelu==1 && CntJugHum==0 && !Envidocantado) // Si el celu tira primero, habilita para que el humano pueda Falta Envido
                {
                    bFaltaEnvHabHumano = true;
                    if(!HayFlor("H"))
                        BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
                    if(!HayFlor("H"))
                        BtnRetruco.setContentDescription("falta envido");
                    if(!HayFlor("H"))
                        BtnRetruco.setTag("Falta Envido");
                    if(!HayFlor("H"))
                        BtnRetruco.setEnabled(true);
                }

            }
            if(Trucojugado == false && iPuedeCantarTruco != 0)
            { BtnTruco.setEnabled(true);}

            // Retruco takes the button back, overriding the falta envido set above.
            if(bRetrucoHabHumano && PuedeEnvidar != 0)
            {

                BtnRetruco.setImageResource(R.drawable.btnretrucoimg);
                BtnRetruco.setContentDescription("quiero retruco");
                BtnRetruco.setTag("Retruco");

                bFaltaEnvHabHumano = false;
                BtnRetruco.setEnabled(true);
            }

            bHabilitado = true;
            // If the celu is ahead in cards, it is the human's turn.
            if(CntJugCelu > CntJugHum)
            {
                flecha("H");
                bHabilitado = true;
                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);
                BtnAlMazo.setEnabled(true);
            }
            // Otherwise the celu has just answered the human's card, so the baza is evaluated.
            if(CntJugCelu<=CntJugHum)//Humano es Mano
                AnalizarJugada();
        }
        return 0;
	}

    private boolean bTengoCartaBrava()
	{
		// A card of weight 10 or more counts as brava.
		if (PesoCelu[0] >= 10 || PesoCelu[1] >= 10 || PesoCelu[2] >= 10)
			return true;
		else
			return false;
	}

	private void Cerrar()
	{
		finish();
	}


	private void GrabarMentiras()
	{
		try
		{
			// If the count never changed during the game, it is lowered by one before being saved.
			if(iMentirasIniciales == iMentiras) iMentiras--;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();				
			editor.putInt("mentiras", iMentiras);
			// commit() writes synchronously. Any failure is ignored.
			editor.commit();
		}
		catch (Exception e) {
		}
	}
	
	private int FinPartido(String sValor)
	{
		
		try
		{
			GrabarMentiras();
			// Set before the dialog, so pending celu moves return without playing.
			PartidoTerminado = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Truco Uruguayo");			
			// The dialog cannot be dismissed; the player must choose Si or No.
			builder.setCancelable(false); 
			if(sValor.equals("H"))
			{
				if(!bSinrisas) Sonido("aplausos");
				
				builder.setMessage(Html.fromHtml("&#161Ganaste el partido! <br><br> ¿Te gustaría darle revancha al celu?").toString());
				
				Bundle params = new Bundle();
				// Analytics failures must not block the end-of-match dialog.
				try {
					params.putInt("level", DIFICULTAD);
					mFirebaseAnalytics.logEvent("win_game",params);
				} catch (Exception e) {
				}
			}				
			else
			{
				if(!bSinrisas) Sonido("celu_risa");
				
				builder.setMessage(Html.fromHtml("&#161El Celu Ganó el partido! <br><br> ¿Te gustaría tener revancha con el celu?").toString());	
				
				Bundle params = new Bundle();
				try {
					params.putInt("level", DIFICULTAD);
					mFirebaseAnalytics.logEvent("lose_game",params);
				} catch (Exception e) {
				}
				
			}
			
			builder.setPositiveButton("Si",
				        new DialogInterface.OnClickListener() {

                            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	// The choice is recorded before the ad is shown. Without a loaded
				            	// ad, the rematch starts right away.
				            	bRevanchaquerida = true;
				            	if (interstitial.isLoaded()) {
				            	    interstitial.show();}
				            	else
                                {
                                    mFirebaseAnalytics.logEvent("no_ads",null);
                                    ComenzarPartido();
                                }
				            	}

                        });
			builder.setNegativeButton("No",
				        new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								bRevanchaquerida = false;
								if (interstitial.isLoaded()) {
                                    interstitial.show();
                                } else
                                    {
                                        mFirebaseAnalytics.logEvent("no_ads",null);
                                        DialogoShareApp("Compartir Juego","¿Te gustaría compartir el juego con tus amigos de Facebook, WhatsApp, etc?");
                                    }
								
							}                            
						});
			builder.create();
			builder.show();
		}
		catch (Exception e) {
			// If the dialog cannot be built, the game falls back to the ad, or closes.
			MostrarPubli();
		}			
		return 0;
	}
	
	private void MostrarPubli()
	{
		// Without a loaded ad, the activity is closed.
		if (interstitial.isLoaded())
		{
			mFirebaseAnalytics.logEvent("ads_later",null);
			interstitial.show();
		}
		else
			Cerrar();
	}



}
