package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

public class Juego extends Activity implements View.OnClickListener {

    boolean bHabilitado;
	ImageButton BtnTruco, BtnEnvido, BtnRealEnvido, BtnFlor, BtnQuiero, BtnNoQuiero, BtnRetruco, BtnAlMazo;
	ImageView C1, C2, C3,ivmicara;
    ImageView ivCartaMuestra, ivreversocelu, ivreversohumano;

    int CntJugCelu, CntJugHum,IDMicara;
	String sQuienEmpieza,QuienEsMano;
    public boolean bEstoyPausado=false;
    String[] CartasCelu = new String[3];
    String[] CartasHumano = new String[3];

    int[] PuntajeCelu = new int[3];
    int[] PuntajeHumano = new int[3];
    int PuntosTotalPartido = 40,DuplaGanadora=0;
    boolean PartidoTerminado = false;
 	boolean bSonidoActivado=true,bSinrisas =false,bFaltaEnvHabHumano = false;
 	int iCantarTruco4=1,iNroAvatar=1;
    private int DIFICULTAD = 2,iMentiras=0;
    private int iMentirasIniciales;
    boolean  bVengoRestart=false, bApuntoRepartir=false;
    char palomuestra;
    private InterstitialAd interstitial; int iCntPiezasHumano=0,iCntPiezasCelu=0;
    private FirebaseAnalytics mFirebaseAnalytics;
    boolean bSoyTablet=false, bLayoutCustom=false;
    int iAnchoDevicepx=0;
    boolean bRevanchaquerida=false;

    @Override
    protected void onResume() {
        super.onResume();
        GetScreenResolution();
        PartidoTerminado = false;
        // bEstoyPausado is set only in onStop, so the first onResume after onCreate skips this
        // block.
        if (bEstoyPausado)
        {
            //el celu retoma la jugada que le tocaba antes de la pausa
            bVengoRestart = true;
            ImageView ivCantoCelu = findViewById(R.id.ivCantoCelu);
            ImageButton BtnAlMazo = findViewById(R.id.btnAlmazo);
            ImageView imgFlor = findViewById(R.id.imgFC);

            // && binds tighter than ||. The else branch therefore runs only when the celu has not
            // played and no celu canto is waiting with Al Mazo enabled, and either the human has
            // already played or the celu is mano.
            if (( CntJugHum <= CntJugCelu ) && ( (!(QuienEsMano.equals("C"))) || CntJugHum != CntJugCelu)
                    || CntJugCelu != 0 || ( ivCantoCelu.getVisibility() == View.VISIBLE && BtnAlMazo.isEnabled() ))
            {
                // The human is one card ahead and no celu canto is waiting on the human, so the
                // celu plays its second card.
                if ((CntJugHum > CntJugCelu) && (CntJugCelu == 1) && (ivCantoCelu.getVisibility() != View.VISIBLE || !BtnAlMazo.isEnabled())) {
                    SegundaJugadaCelu();
                } else {
                    if ( (CntJugHum > CntJugCelu) && (CntJugCelu == 2) && (ivCantoCelu.getVisibility() != View.VISIBLE || !BtnAlMazo.isEnabled()))
                    {
                        TerceraJugadaCelu();
                    } else {
                        // Equal card counts with the flor image showing mean the pause fell during
                        // a flor. If no branch matches, nothing is resumed but the pause flag is
                        // still cleared.
                        if ((CntJugHum == CntJugCelu) && imgFlor.getVisibility() == View.VISIBLE && !bApuntoRepartir) {
                            //pausado durante una flor
                            if (CntJugCelu == 2) {
                                TerceraJugadaCelu();
                            }
                            else if (CntJugCelu == 1)
                            {
                                SegundaJugadaCelu();
                            }

                        } else if (bApuntoRepartir) {
                            Borrartodo();
                            RepartirCartas();
                        }
                    }
                }
            }
            else
            {
                PrimerJugadaCelu();
            }
            bEstoyPausado = false;
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // PartidoTerminado stays true from onStop until the next onResume.
        PartidoTerminado = true;
        bEstoyPausado = true;
    }
    @Override
    protected void onPause() {
        super.onPause();
           }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			DisplayMetrics displayMetrics=null;
			try
		{
			// Font scale is forced to 1 so text sizes ignore the user's system font setting. Any
			// failure only shows a message and leaves the system scale in place.
			final Configuration oldConfiguration = getResources().getConfiguration();
			if (oldConfiguration.fontScale != 1) { // 1 means no scaling
				oldConfiguration.fontScale = 1;
				displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				displayMetrics.scaledDensity = displayMetrics.density * oldConfiguration.fontScale;
				getBaseContext().getResources().updateConfiguration(oldConfiguration, displayMetrics);
			}
		}catch (Exception excepcion) { Mensaje("Error al ajustar graficos...");}
        GetScreenResolution();
        boolean bLayFitTablets = false;
        // Every branch loads the same layout. Only a tablet exactly 900 px wide skips the scaling
        // below.
        if (bEsTablet(getApplicationContext())==true)
        {
            bSoyTablet=true;
            if ( (iAnchoDevicepx == 900 ))
           {
                   bLayoutCustom=true;
                   setContentView(R.layout.juego_xl_900_1386);
           }else
               {
                   setContentView(R.layout.juego_xl_900_1386);
                   bLayFitTablets=true;
                   bLayoutCustom=true;
               }
        }else
            {   bLayoutCustom=true;
                setContentView(R.layout.juego_xl_900_1386);
                bLayFitTablets=true;
           }

        if (bLayFitTablets==true)
        {
            FrameLayout frameLayout = findViewById(R.id.frmcontenedor);
            // Posted so scaleContents runs after the container has been laid out and has real
            // sizes.
            frameLayout.post(new Runnable() {
                @Override
                public void run() {
                    scaleContents(findViewById(R.id.absfondo), findViewById(R.id.frmcontenedor));
                }
            });
        }

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        CargarBanner();
		Bundle extras = getIntent().getExtras();
		// The intent must carry a "QuienEmpieza" extra, or getExtras returns null and this line
		// throws. Any value other than "H" makes the celu mano.
		sQuienEmpieza = extras.getString("QuienEmpieza");
        bRevanchaquerida=false;
		C1 = (ImageView) findViewById(R.id.ImgC1Humano);
		C2 = (ImageView) findViewById(R.id.ImgC2Humano);
		C3 = (ImageView) findViewById(R.id.ImgC3Humano);
		C1.setOnClickListener(this);
		C2.setOnClickListener(this);
		C3.setOnClickListener(this);
		BtnTruco = (ImageButton) findViewById(R.id.btnTruco);
		BtnTruco.setOnClickListener(this);
		BtnEnvido = (ImageButton) findViewById(R.id.btnEnvido);
		BtnEnvido.setOnClickListener(this);
		BtnRealEnvido = (ImageButton) findViewById(R.id.btnRealEnvido);
		BtnRealEnvido.setOnClickListener(this);
		BtnFlor = (ImageButton) findViewById(R.id.btnFlor);
		BtnFlor.setOnClickListener(this);
		BtnQuiero = (ImageButton) findViewById(R.id.btnQuiero);
		BtnQuiero.setOnClickListener(this);
		BtnNoQuiero = (ImageButton) findViewById(R.id.btnNoQuiero);
		BtnNoQuiero.setOnClickListener(this);
		BtnRetruco = (ImageButton) findViewById(R.id.btnRetruco);
		BtnRetruco.setOnClickListener(this);
		BtnAlMazo = (ImageButton) findViewById(R.id.btnAlmazo);
		BtnAlMazo.setOnClickListener(this);

		ivmicara = (ImageView) findViewById(R.id.ivmicara);
		ivmicara.setOnClickListener(this);
                             
        SharedPreferences preferencias = PreferenceManager
        .getDefaultSharedPreferences(this);
        bSonidoActivado = preferencias.getBoolean("Sonido", true); 
        bSinrisas = preferencias.getBoolean("sinrisa", true); 
        // These preferences are stored as strings, so a non-numeric value throws
        // NumberFormatException here.
        PuntosTotalPartido=Integer.parseInt(preferencias.getString("porotosjuego", "20"));    
        iCantarTruco4 = Integer.parseInt(preferencias.getString("cantartruco4","1"));
        iNroAvatar=preferencias.getInt("nroavatar",1);
        iMentiras=preferencias.getInt("mentiras",3);
        String sDificultad=preferencias.getString("dificultad","2");
        String sGenero = preferencias.getString("generojugador","Hombre");
        DIFICULTAD=Integer.parseInt(sDificultad);
        // For Mujer, avatar numbers below 10 become 11. For Hombre, numbers above 10 become 1.
        // Number 10 is left alone either way.
        if ( (sGenero.equals("Mujer") ) && iNroAvatar <10) { iNroAvatar=11;}
        else if ( (sGenero.equals("Hombre") ) && iNroAvatar >10){ iNroAvatar=1;}

        ivreversocelu = (ImageView) findViewById(R.id.imgreversocelu);
        ivreversocelu.setContentDescription("vos sos mano en esta ronda");
        ivreversohumano = (ImageView) findViewById(R.id.imgreversohumano);
        ivreversohumano.setContentDescription("El celu es mano en esta ronda");
        ivCartaMuestra = (ImageView) findViewById(R.id.imgcartamuestra);
   		// Keeps iMentiras within 0..7 and records the starting value.
   		if (iMentiras > 7) {iMentiras=7;}
   		if (iMentiras < 0 ) {iMentiras=0;} iMentirasIniciales=iMentiras;
        String strDificultad="Normal";
        // 2 is Normal, 3 is Dificil, and any other value is Facil.
        if (DIFICULTAD==2){strDificultad="Normal";}else{if (DIFICULTAD==3){strDificultad="Dificil";}else{strDificultad="Facil";}}
        Toast toastmjetas = Toast.makeText(this, "Jugamos a "+ String.valueOf(PuntosTotalPartido)+" Puntos \nDificultad: "+ strDificultad, Toast.LENGTH_LONG);
        toastmjetas.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toastmjetas.show();
   		iNroAvatar=iNroAvatar-1;
   		CambiarAvatar();
   		// When an interstitial closes, the next one is loaded. The activity closes unless
   		// bRevanchaquerida is true, in which case a new match starts.
   		interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					CargarBanner();
					if (bRevanchaquerida==false){Cerrar();}else{ ComenzarPartido();}
				}
			});

		LlenarMazo();
   		if (sQuienEmpieza.equals("H"))
   		{
   			bHabilitado=true;QuienEsMano="H";
   			ivreversohumano.setVisibility(View.INVISIBLE);
   			ivreversocelu.setVisibility(View.VISIBLE);
   		}else{QuienEsMano="C";ivreversocelu.setVisibility(View.INVISIBLE);ivreversohumano.setVisibility(View.VISIBLE);}

   		OcultarBurbujas();
    	Borrartodo();
    	RepartirCartas();

   		ivreversocelu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MensajeCorto("(Vos sos mano en esta ronda)");

			}
		});
   		ivreversohumano.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MensajeCorto("(El celu es mano en esta ronda)");

			}
		});
   		ivCartaMuestra.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MensajeCorto(String.valueOf(ivCartaMuestra.getContentDescription()));

			}
		});
   		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		IDMicara  = ivmicara.getId();
            // If getInstance throws, mFirebaseAnalytics stays null and the logEvent below fails
            // inside its own try, so analytics errors never stop the game.
            try
            {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);}
            catch (Exception error){}

        TextView tvmetapartidoonline = (TextView) findViewById(R.id.tvmetapartidoonline);
        tvmetapartidoonline.setText(String.valueOf(PuntosTotalPartido));
        int primary_text_light = getResources().getColor(R.color.NightMode);
        TextView tvCantoCelu = (TextView) findViewById(R.id.tvCantoCelu);
        tvCantoCelu.setTextColor(primary_text_light);
        TextView tvporotoscelu = (TextView) findViewById(R.id.tvporotoscelu);
        tvporotoscelu.setTextColor(primary_text_light);
        TextView tvporotoshumano = (TextView) findViewById(R.id.tvporotoshumano);
        tvporotoshumano.setTextColor(primary_text_light);
        TextView tvCantoHumano = (TextView) findViewById(R.id.tvCantoCelu);
        tvCantoHumano.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
        tvCantoHumano = (TextView) findViewById(R.id.tvCantoHumano);
        tvCantoHumano.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
        try {
            Bundle bundle = new Bundle();bundle.putInt("level",DIFICULTAD);mFirebaseAnalytics.logEvent("start_game", bundle);}catch (Exception error){}

	}

    /**
     * The human must answer a Real Envido. Truco and the lower envido calls are closed, and the
     * Retruco button doubles as Falta Envido, with its tag and bFaltaEnvHabHumano marking the
     * switch.
     */
    private void HabilitarREALEnvido()
    {
        Sonido("realenvido");BtnTruco.setEnabled(false); BtnEnvido.setEnabled(false);BtnRealEnvido.setEnabled(false);
        // On the first card with flor, flor is clicked for the human after 1.5 s, and bHabilitado
        // is raised only around that click. Quiero, No quiero and Falta envido stay disabled while
        // the human holds flor.
        if ((( CntJugHum==0 ) && ( HayFlor("H")==true ))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BtnFlor.setEnabled(true);  bHabilitado=true; BtnFlor.performClick();bHabilitado=false;
                }
            }, 1500);
        }
        if (!(HayFlor("H"))) {BtnQuiero.setEnabled(true);}if (!(HayFlor("H"))) { BtnNoQuiero.setEnabled(true);}
        bFaltaEnvHabHumano=true;
        BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);BtnRetruco.setContentDescription("Falta envido");
        BtnRetruco.setTag("Falta Envido");if (!(HayFlor("H"))) {BtnRetruco.setEnabled(true);}
        // Cards stay unclickable until the call is answered.
        BtnAlMazo.setEnabled(true);C1.setClickable(false);C2.setClickable(false);C3.setClickable(false);bHabilitado=true; flecha("H");
    }
    /**
     * This is the same answer flow for Falta Envido, but nothing higher can be called, so only
     * Quiero, No quiero and Al mazo are offered.
     */
    private void HabilitarFALTAEnvido()
    {
        Sonido("faltaenvido");BtnTruco.setEnabled(false); OcultarBurbujaHumano();
        if ((( CntJugHum==0 ) && ( HayFlor("H")==true ))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BtnFlor.setEnabled(true);  bHabilitado=true; BtnFlor.performClick();bHabilitado=false;
                }
            }, 1500);
        }
        if (!(HayFlor("H"))) {BtnQuiero.setEnabled(true);}if (!(HayFlor("H"))) { BtnNoQuiero.setEnabled(true);}
        BtnAlMazo.setEnabled(true);C1.setClickable(false);C2.setClickable(false);C3.setClickable(false);bHabilitado=true;flecha("H");
    }
    /**
     * The player's three card strings must be non-empty, and iCntPiezas and palomuestra must
     * already match the current muestra. The first character is the suit. Flor is three cards of
     * one suit, two or more piezas, or one pieza plus two cards sharing a suit other than
     * palomuestra.
     */
    private boolean HayFlor(String quien)
    {
        //quien: "C"=Celu ; "H"=Hum
        char[] Cartas = new char[3];
        boolean Resultado=false;
        if(quien.equals("H"))	//HUMANO
        {
            Cartas[0]=CartasHumano[0].charAt(0);
            Cartas[1]=CartasHumano[1].charAt(0);
            Cartas[2]=CartasHumano[2].charAt(0);
        }else			//CELU
        {
            Cartas[0]=CartasCelu[0].charAt(0);
            Cartas[1]=CartasCelu[1].charAt(0);
            Cartas[2]=CartasCelu[2].charAt(0);
        }
        if ((Cartas[0]==Cartas[1]) && (Cartas[1]==Cartas[2])) {Resultado=true;}
        else //NO SON SIMILARES LAS 3
        {
            if(quien.equals("H"))	//HUMANO
            {
                if (iCntPiezasHumano >= 2) {Resultado = true;}
                else
                    {
                        if (iCntPiezasHumano == 1)
                                {
                                    if (( (Cartas[0]==Cartas[1]) && (Cartas[0]!=palomuestra) ) ||
                                    ( (Cartas[1]==Cartas[2]) && (Cartas[1]!=palomuestra)) ||
                                    ( (Cartas[0]==Cartas[2]) && (Cartas[0]!=palomuestra) ) )
                                    {   Resultado = true; }//1 pieza y 2 cartas del mismo palo que no es el de la muestra: flor
                        }
                    }
            }
            else
                {
                if (iCntPiezasCelu >= 2) {Resultado = true;}
                else
                    {
                        if (iCntPiezasCelu == 1)
                        {
                            if (( (Cartas[0]==Cartas[1]) && (Cartas[0]!=palomuestra) ) ||
                                    ( (Cartas[1]==Cartas[2]) && (Cartas[1]!=palomuestra)) ||
                                    ( (Cartas[0]==Cartas[2]) && (Cartas[0]!=palomuestra) ) )
                            {   Resultado = true; }//1 pieza y 2 cartas del mismo palo que no es el de la muestra: flor
                        }
                    }
                }
        }
        return Resultado;
    }
    private int SumarPuntosFlor(String quien)
    {
        //quien: "C"=Celu ; "H"=Hum
        int puntosflor=0,iFlorUno,iFlorDos,iFlorTres,MayorPuntuacion=0, iCntPiezas=0;
         // The pieza count must already be set for the current hand.
         if (quien.equals("C"))  {iCntPiezas = iCntPiezasCelu;}
         else {iCntPiezas=iCntPiezasHumano;}
        if (quien.equals("H"))	//HUMANO
        {
            iFlorUno=PuntajeHumano[0];
            iFlorDos=PuntajeHumano[1];
            iFlorTres=PuntajeHumano[2];
        }else
        {
            iFlorUno=PuntajeCelu[0];
            iFlorDos=PuntajeCelu[1];
            iFlorTres=PuntajeCelu[2];
        }

        // With no piezas, 5, 6 and 7 give 18 + 20 = 38. With one pieza, 30, 4 and 6 give 40.
        if ( iCntPiezas <= 1)//Con 1 o 0 piezas se suman los puntos de las 3 cartas
        {
            puntosflor=iFlorUno + iFlorDos + iFlorTres;
            if (iCntPiezas==0){puntosflor= puntosflor + 20;} //sin piezas suma 20
        }else{
            // The highest card counts in full and every other card of 27 or more counts 20 less,
            // e.g. 30, 28 and 4 give 30 + 8 + 4 = 42. Ties for highest keep the lower index.
            if (iCntPiezas >= 2) {

                int[] Puntajes = {iFlorUno, iFlorDos, iFlorTres};
                int iPuntosProgresivo = 0;
                for (int i = 0; i <= 2; i++) {
                    //busca la carta de mayor puntaje
                    if (Puntajes[i] > iPuntosProgresivo) {
                        iPuntosProgresivo = Puntajes[i];
                        MayorPuntuacion = i;
                    }
                }
                //Una vez que sabes cual es la mayor, se suman las otras 2 puntuaciones
                for (int i = 0; i <= 2; i++) {
                    if (i != MayorPuntuacion) {
                        //a las otras piezas (27 o mas) se les resta 20
                        if (Puntajes[i] >= 27) {
                            iPuntosProgresivo = iPuntosProgresivo + (Puntajes[i] - 20);
                        } else {
                            iPuntosProgresivo = iPuntosProgresivo + Puntajes[i];
                        }
                    }
                }
                puntosflor = iPuntosProgresivo;
            }
        }
        return puntosflor;
    }
    private int SumarTantosFlor(String quien)
    {
        //quien: "C"=Celu ; "H"=Hum
        int Resultado,iFlorUno,iFlorDos,iFlorTres,combinacion1,combinacion2,combinacion3;
        if (quien.equals("H"))	//HUMANO
        {
            iFlorUno=PuntajeHumano[0];
            iFlorDos=PuntajeHumano[1];
            iFlorTres=PuntajeHumano[2];
        }else
        {
            iFlorUno=PuntajeCelu[0];
            iFlorDos=PuntajeCelu[1];
            iFlorTres=PuntajeCelu[2];
        }
        // Pairs are cards 0+1, 1+2 and 0+2. DuplaGanadora numbers them 1, 2 and 3 in that order,
        // the same numbering SumarTantos uses.
        combinacion1 = iFlorUno + iFlorDos; combinacion2 = iFlorDos + iFlorTres; combinacion3 = iFlorUno + iFlorTres;
        // A pair summing to exactly 40 counts as 20. Any pair below 20 gets 20 added, e.g.
        // puntajes 5 and 7 give 12, which becomes 32.
        if(combinacion1==40){combinacion1=20;} if(combinacion2==40){combinacion2=20;}if(combinacion3==40){combinacion3=20;}
        if(combinacion1 < 20){combinacion1 = combinacion1 + 20; } if(combinacion2 < 20){combinacion2 = combinacion2 + 20; }  if(combinacion3 < 20){combinacion3 = combinacion3 + 20; }
        // Only the celu's result records DuplaGanadora. On a tie pair 2 beats pair 3. If no pair
        // is strictly above pair 1 (for example all three equal), pair 1 is taken.
        if ((combinacion1 > combinacion2 ) && (combinacion1 >combinacion3 ) ){Resultado=combinacion1;
            if (quien.equals("C"))  {DuplaGanadora=1;}}
        else{ if ( (combinacion2 > combinacion1 ) && (combinacion2>=combinacion3 ) ){Resultado=combinacion2;
            if (quien.equals("C"))  {DuplaGanadora=2;}}
            else{ if ( (combinacion3 > combinacion1) && (combinacion3 >= combinacion2) ){ Resultado=combinacion3;
                if (quien.equals("C"))  {DuplaGanadora=3;}
                }else{ Resultado=combinacion1;if (quien.equals("C"))  {DuplaGanadora=1;} }
            }
        }
        return Resultado;
    }


    private int SumarTantos(String quien)
    {
        //quien: "C"=Celu ; "H"=Hum
        char[] Cartas = new char[3];
        int iResultado=0,MayorPuntuacion=0,ADDSaman=20,MR=-1;
        boolean bEs33=false;
        if(quien.equals("H"))	//HUMANO
        {
            Cartas[0]=CartasHumano[0].charAt(0);
            Cartas[1]=CartasHumano[1].charAt(0);
            Cartas[2]=CartasHumano[2].charAt(0);
            // Two cards of the same suit with no piezas count their two puntajes plus 20, e.g. 4
            // and 7 give 31. Pairs are tried 0+1, then 0+2, then 1+2, so with three cards of one
            // suit the first pair wins.
            if (( (Cartas[0]==Cartas[1]) && (iCntPiezasHumano == 0))){

                iResultado = PuntajeHumano[0] + PuntajeHumano[1] ;
                       bEs33=true; ADDSaman=20;iResultado=iResultado + ADDSaman ;}
            else{
                if (( (Cartas[0]==Cartas[2]) && (iCntPiezasHumano == 0))){
                    iResultado = PuntajeHumano[0] + PuntajeHumano[2] ;
                    bEs33=true; ADDSaman=20;iResultado=iResultado + ADDSaman ;
                }else{
                    if (( (Cartas[1]==Cartas[2]) && (iCntPiezasHumano == 0))){
                        iResultado = PuntajeHumano[1] + PuntajeHumano[2] ;
                        bEs33=true; ADDSaman=20;iResultado=iResultado + ADDSaman ;
                    } else{

                        // Otherwise start from the single highest puntaje. Ties keep the lower
                        // index because the comparison is strict, and with all puntajes at 0 the
                        // result stays 0.
                        for (int i = 0; i <= 2; i++) {
                            if (PuntajeHumano[i] > MayorPuntuacion) {
                                MayorPuntuacion=PuntajeHumano[i];
                                iResultado =  MayorPuntuacion;
                            }}
                    }
                }
            }


        }else//CELU
        {   Cartas[0]=CartasCelu[0].charAt(0);
            Cartas[1]=CartasCelu[1].charAt(0);
            Cartas[2]=CartasCelu[2].charAt(0);
            if (( (Cartas[0]==Cartas[1]) && (iCntPiezasCelu == 0)))
            {iResultado = PuntajeCelu[0] + PuntajeCelu[1] ;
                    bEs33=true; ADDSaman=20;iResultado=iResultado + ADDSaman ;DuplaGanadora=1;
            }
            else{
                if (( (Cartas[0]==Cartas[2])  && (iCntPiezasCelu == 0)) )
                {iResultado = PuntajeCelu[0] + PuntajeCelu[2] ;
                    bEs33=true;ADDSaman=20;iResultado=iResultado + ADDSaman ;DuplaGanadora=3;
                }else{
                    if (( (Cartas[1]==Cartas[2]) && (iCntPiezasCelu == 0)))
                    {   iResultado = PuntajeCelu[1] + PuntajeCelu[2] ;
                        bEs33=true;ADDSaman=20;iResultado=iResultado + ADDSaman ;
                        DuplaGanadora=2;
                    }else{
                        for (int i = 0; i <= 2; i++) {
                            if (PuntajeCelu[i] > MayorPuntuacion) {
                                MayorPuntuacion=PuntajeCelu[i];
                                MR=i ;iResultado =  MayorPuntuacion;
                            }}
                    }
                }
            }

        }
        // A highest card of 27 or more is a pieza, and the best card under 27 is added, e.g. 30
        // and 7 give 37. A second pieza is never added, and if no card is under 27 nothing is
        // added.
        if (bEs33 ==false)   // sin 2 cartas del mismo palo, con pieza se suma la mayor carta que no es pieza
        {
            if (iResultado >= 27){
                if (quien.equals("H"))
                {
                      MayorPuntuacion=0;
                      for (int i = 0; i <= 2; i++) {
                        if (PuntajeHumano[i] > MayorPuntuacion && PuntajeHumano[i] < 27) {
                            MayorPuntuacion=PuntajeHumano[i];
                             }
                      }
                       iResultado = iResultado + MayorPuntuacion;

                }else
                {
                    MayorPuntuacion=0;
                    for (int i = 0; i <= 2; i++) {
                        if (PuntajeCelu[i] > MayorPuntuacion && PuntajeCelu[i] < 27) {

                            // DuplaGanadora is rewritten each time a better card under 27 is
                            // found, so it ends on MR plus that card. If no card is under 27 it
                            // keeps whatever value it had before the call.
                            MayorPuntuacion=PuntajeCelu[i];

                            //MR: carta de mayor puntaje; i: la otra carta de la dupla
                            switch(MR){
                                case 0:
                                    switch(i){
                                        case 1:DuplaGanadora=1;break;
                                        case 2:DuplaGanadora=3;break;
                                    }
                                    break;
                                case 1:
                                    switch(i){
                                        case 0:DuplaGanadora=1;break;
                                        case 2: DuplaGanadora=2;break;
                                    }break;
                                case 2:
                                    switch(i){
                                        case 0:DuplaGanadora=3;break;
                                        case 1:DuplaGanadora=2;break;
                                    }

                                    break;
                            }
                        }
                    }
                    iResultado = iResultado + MayorPuntuacion;
                }
            }
        }
        return iResultado;
    }

}
