package com.alronia.trucouruguayo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class JuegoOnline extends Activity implements View.OnClickListener {

    // The players display names
    String MiNombre, SuNombre;
    /**
     * Only "F" is tested; any other value selects the male voice.
     */
    String MiGenero; //M o F

    //Jugadores
    int CntJugHum, CntJugCelu;

    String QuienEsMano; // Quien es mano (H, C)

    String[] CartasHumano;
    String[] CartasCelu;
    char palomuestra;
    boolean Envidojugado, Envidocantado, TrucoCantado, Trucojugado, Retrucojugado, Vale4Jugado;
    boolean bMostrarTantos;
    boolean FlorCantadaHumano, FlorCantadaCelu, PartidoTerminado, bPuntajeMetaAlcanzado;
    boolean bSonidoActivado;
    private boolean bNoAceptoComando;
    private boolean bCalidadGraficaNormal;
    private boolean bYoRemateRonda;

    // Tantos La Flor
    // Indica si se canto flor contraflor o flor envido y no se permite cantar una contraflor o envido posteriormente
    boolean bContraFlorJugada, bConFlorEnvidoJugada;
    int iCntPiezasHumano, iCntPiezasCelu; // Tantos de piezas para flor al comenzar la jugada.

    int[] PesoHumano; // -1 indica que la carta ya se jugo
    int[] PesoCelu;
    int[] PuntajeHumano;
    int[] PuntajeCelu;
    int Puntosenjuego;

    boolean bBloqueoRecibir;

    long iniTimeBurbuja;

    ImageView  ivreversocelu, ivreversohumano;

    /**
     * Tells whether the three cards of "H" (human) or, for any other value, "C" make flor. Three
     * cards of the same suit always do. Otherwise it counts piezas: two or more make flor, and one
     * pieza makes flor only when the other two cards share a suit that is not palomuestra.
     */
    private boolean HayFlor(String Quien)
    {
        //True = hay Flor
        //Quien es H, C
        char[] Palos = new char[3];
        boolean bHayFlor = false;
        if (Quien.equals("H"))
        {
            Palos[0] = CartasHumano[0].charAt(0);
            Palos[1] = CartasHumano[1].charAt(0);
            Palos[2] = CartasHumano[2].charAt(0);
        }
        else
        {
            Palos[0] = CartasCelu[0].charAt(0);
            Palos[1] = CartasCelu[1].charAt(0);
            Palos[2] = CartasCelu[2].charAt(0);
        }
        if (Palos[0] == Palos[1] && Palos[1] == Palos[2])
        {
            bHayFlor = true;
        }
        else // Hay flor con 2 piezas, o con 1 pieza y otras dos cartas del mismo palo
        {
            //Contamos la cantidad de piezas que tiene ese jugador en tantos.

            if (Quien.equals("H")){
                // The count runs only while the counter is 0, so a nonzero value from an earlier
                // call is reused as is. A hand with no piezas is recounted on every call and stays
                // 0.
                if (iCntPiezasHumano == 0)
                {
                    // A card counts as a pieza when its PuntajeHumano value is 27 or more.
                    if (PuntajeHumano[0] >= 27)
                        iCntPiezasHumano++;
                    if (PuntajeHumano[1] >= 27)
                        iCntPiezasHumano++;
                    if (PuntajeHumano[2] >= 27)
                        iCntPiezasHumano++;
                }
            }
            else // Quien == C
            {
                if (iCntPiezasCelu == 0)
                {
                    if (PuntajeCelu[0] >= 27)
                        iCntPiezasCelu++;
                    if (PuntajeCelu[1] >= 27)
                        iCntPiezasCelu++;
                    if (PuntajeCelu[2] >= 27)
                        iCntPiezasCelu++;
                }
            }

            if (Quien.equals("H"))
            {
                if (iCntPiezasHumano >= 2)
                    bHayFlor = true;
                else if (iCntPiezasHumano == 1)
                {
                    // With one pieza, any two cards of the same suit other than palomuestra
                    // complete the flor. For example, suits 'e','e','o' with palomuestra 'o' make
                    // flor, but 'o','o','e' do not.
                    if ((Palos[0] == Palos[1] && Palos[0] != palomuestra) ||
                            (Palos[1] == Palos[2] && Palos[1] != palomuestra) ||
                            (Palos[0] == Palos[2] && Palos[0] != palomuestra))
                        bHayFlor = true;
                }
            }
            else
            {
                if (iCntPiezasCelu >= 2)
                    bHayFlor = true;
                else if (iCntPiezasCelu == 1)
                {
                    if ((Palos[0] == Palos[1] && Palos[0] != palomuestra) ||
                            (Palos[1] == Palos[2] && Palos[1] != palomuestra) ||
                            (Palos[0] == Palos[2] && Palos[0] != palomuestra))
                        bHayFlor = true;
                }
            }
        }
        return bHayFlor;
    } // private boolean HayFlor(String Quien)

    /**
     * Sonido de voces para un usuario masculino u otro usuario del sexo femenino.
     * @param Accion Nombre del sonido a pronunciar, que va despues del prefijo de la voz.
     */
    private void SonidoH(final String Accion)
    {
        // The raw resource name is the voice prefix plus Accion, e.g. "isabel_" + "temuestroflor".
        final String Genero;
        if (MiGenero.equals("F"))
            Genero = "isabel_";
        else
            Genero = "miguel_";

        // Any failure while playing a sound is swallowed, so a missing or broken sound never
        // interrupts the game.
        try
        {
            if (bSonidoActivado)
            {
                int resId = getResources().getIdentifier(Genero + Accion, "raw", getPackageName());
                // getIdentifier returns 0 when no raw resource has that name, and then nothing
                // plays.
                if (resId != 0)
                {
                    final MediaPlayer mp = MediaPlayer.create(this,resId);
                    mp.start();
                    // Each sound gets its own MediaPlayer, which frees itself when playback ends.
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.reset();
                            player.release();
                        }
                    });
                }
            }
        }
        catch (Exception ex){}
    }

    private void Mensaje(String mensaje)
    {
        Toast toast1 = Toast.makeText(this,
                mensaje,
                Toast.LENGTH_LONG);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.show();
    }

    private void MensajeCorto(String mensaje)
    {
        Toast toast1 = Toast.makeText(this,
                mensaje,
                Toast.LENGTH_SHORT);
        toast1.setGravity(Gravity.CENTER, 0, 0);
        toast1.show();
    }

    /**
     * Pone la burbuja con el texto pasto como parametro en el lado del contrincatne.
     */
    private int BurbujaCelu(String texto)
    {
        ImageView ivBurbuja;
        TextView tvBurbuja;

        ivBurbuja = (ImageView)findViewById(R.id.ivCantoCelu);
        tvBurbuja = (TextView)findViewById(R.id.tvCantoCelu);

        tvBurbuja.setText(texto);

        ivBurbuja.setVisibility(View.VISIBLE);
        tvBurbuja.setVisibility(View.VISIBLE);

        return 0;
    }

    private int BurbujaHumano(String texto)
    {
        ImageView ivBurbuja;
        TextView tvBurbuja;

        ivBurbuja = (ImageView)findViewById(R.id.ivCantoHumano);
        tvBurbuja = (TextView)findViewById(R.id.tvCantoHumano);

        tvBurbuja.setText(texto);

        ivBurbuja.setVisibility(View.VISIBLE);
        tvBurbuja.setVisibility(View.VISIBLE);

        // Tomamos el tiempo para usarlo en el evento agregado.
        iniTimeBurbuja = System.currentTimeMillis();

        return 0;
    }

    /**
     * Suma al contrincante los puntos de la mano ganada, actualiza el marcador
     * y prepara la mano siguiente.
     * @param Resultado Si es 1 se muestra el mensaje de mano ganada
     */
    private void GanoContrincante(int Resultado)
    {
        int PuntosJuego, ASumar;
        // 4 is kept only when an unsung flor is shown below; every other path replaces it with
        // PuntosJuego.
        ASumar = 4;

        // Both locks stay set until the delayed next deal clears them.
        bNoAceptoComando = true;
        bBloqueoRecibir = true;

        if (Resultado == 1)
            MensajeCorto("Mano ganada por " + SuNombre);

        if (bMostrarTantos)
            MostrarCartasCelular();

        bMostrarTantos = false;
        // The phone's flor is revealed first, before any flor points are added.
        if (FlorCantadaCelu && HayFlor("C")) {
            MostrarFlorCelular();
        }

        // A flor that was sung scores 3 for its owner, or 3 for the other side if it was false.
        // After a contraflor or flor envido, no separate 3 points are added here.
        if (FlorCantadaHumano && !bContraFlorJugada && !bConFlorEnvidoJugada)
        {
            if (HayFlor("H"))
                SumarPuntos("H", 3, "(Por la flor)");
            else
            {
                MensajeCorto(SuNombre + " dice: " +
                        Html.fromHtml("&#161No ten&#237as Flor, 3 puntos para mi!").toString());
                SumarPuntos("C", 3, "(Por tu falsa flor)");
            }
        } // if FlorHumano

        if (FlorCantadaCelu && !bContraFlorJugada && !bConFlorEnvidoJugada)
        {
            if (HayFlor("C"))
            {
                SumarPuntos("C", 3, "(Por la flor)");
            }
            else
            {
                Mensaje(SuNombre + ", " +
                        Html.fromHtml("&#161No ten&#237as Flor, 3 puntos para mi!").toString());
                SumarPuntos("H", 3, "(Por la falsa flor)");
            }
        } //if FlorCelular

        //Puntaje
        if (!Trucojugado)
            PuntosJuego = 1;
        else
        {
            if (Vale4Jugado)
                PuntosJuego = 4;
            else if (Retrucojugado)
                PuntosJuego = 3;
            else if (Trucojugado)
                PuntosJuego = 2;
            else
                PuntosJuego = 0;
        }

        // The hand is worth one more point when it ends at the phone's first card with the human
        // as mano and nothing sung, or when envido was sung but neither truco nor envido was
        // accepted before the human played.
        if ((!Envidocantado && CntJugCelu == 0 && QuienEsMano.equals("H") && !TrucoCantado) ||
                (Envidocantado && CntJugHum == 0 && !Trucojugado && !Envidojugado))
            PuntosJuego++;

        // An envido that was sung but not accepted adds points set by Puntosenjuego. For example,
        // Puntosenjuego 7 with no truco gives 1 + 4 = 5, plus any bonus from above.
        if ((Puntosenjuego == 4 || Puntosenjuego == 5 || (Puntosenjuego > 40 && Puntosenjuego < 43)) && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 2;
        else if (Puntosenjuego == 7 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 4;
        else if (Puntosenjuego == 43 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 3;
        else if (Puntosenjuego == 44 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 4;
        else if (Puntosenjuego == 45 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 5;
        else if (Puntosenjuego == 47 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 7;

        // A hand is never worth 0 points.
        if (PuntosJuego == 0)
            PuntosJuego++;

        // Adds a point for an envido that was sung but not answered when the human has played one
        // card and the phone none.
        if (PuntosJuego == 1 && CntJugCelu == 0 && CntJugHum == 1 && Envidocantado && !TrucoCantado)
            PuntosJuego++;

        // Si el contrincante tiene flor sin cantar se muestra y suma 4 puntos.
        if (CntJugCelu == 0 && HayFlor("C"))
            if (!FlorCantadaCelu & !Trucojugado)
                MostrarFlorCelular();
            else
                ASumar = PuntosJuego;
        else
            ASumar = PuntosJuego;

        // With the nested ifs above, the first else belongs to the inner if. ASumar stays 4 only
        // when the phone holds an unsung flor, has played no card and truco was not played.
        SumarPuntos("C", ASumar);
        BorrarCronometroHumano();
        BorrarCronometroCelu();

        // Si terminó el partido no sigo.
        if (PartidoTerminado)
            return;

        // Checked only after the points are added. When either flag is set, no next hand is
        // scheduled and the locks stay on.
        if (bPuntajeMetaAlcanzado)
            return;

            // The mano alternates. The delay leaves time to read the bubbles and revealed cards
            // before the table is cleared.
            if (QuienEsMano.equals("C"))
            {
                QuienEsMano = "H";

                // Señalamos con la flecha.
                flecha("H");

                // When the human becomes mano, the cards are dealt here. bNoAceptoComando is not
                // cleared in this branch.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        OcultarBurbujas();
                        RepartirCartas();
                        bYoRemateRonda = true;
                        flecha("H");
                        ivreversohumano.setVisibility(View.INVISIBLE);
                        ivreversocelu.setVisibility(View.VISIBLE);
                        bBloqueoRecibir = false;
                    }
                }, 3500);
            } // if QuienEsMano == c
        else
        {
            QuienEsMano = "C";
            flecha("C");

            // Only this branch clears bNoAceptoComando, along with bBloqueoRecibir.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcultarBurbujas();
                    OcultarCartas();
                    bYoRemateRonda = true;
                    flecha("C");
                    ivreversocelu.setVisibility(View.INVISIBLE);
                    ivreversohumano.setVisibility(View.VISIBLE);
                    bNoAceptoComando = false;
                    bBloqueoRecibir = false;
                }
            }, 3500);
        }
    }

    /**
     * Mirror of GanoContrincante for the human's side: it scores the hand for "H" and schedules
     * the next one.
     */
    private void GaneYo(int Resultado)
    {
        int PuntosJuego, ASumar;
        ASumar = 4;

        bNoAceptoComando = true;
        bBloqueoRecibir = true;

        if (Resultado == 1)
            MensajeCorto("Mano ganada por " + MiNombre);

        if (bMostrarTantos)
            MostrarCartasCelular();
        bMostrarTantos = false;

        if (FlorCantadaCelu && HayFlor("C")) {
            MostrarFlorCelular();
        }

        if (FlorCantadaHumano && !bContraFlorJugada && !bConFlorEnvidoJugada)
        {
            if (HayFlor("H"))
                SumarPuntos("H", 3, "(Por la flor)");
            else
            {
                Mensaje(SuNombre + " dice: " +
                        Html.fromHtml("&#161No ten&#237as Flor, 3 puntos para mi!").toString());
                SumarPuntos("C", 3, "(Por la falsa flor)");
            }
        } // if FlorHumano

        if (FlorCantadaCelu && !bContraFlorJugada && !bConFlorEnvidoJugada)
        {
            if (HayFlor("C"))
                SumarPuntos("C", 3, "(Por la flor)");
            else
            {
                Mensaje(SuNombre + ", " +
                        Html.fromHtml("&#161No ten&#237as Flor, 3 puntos para mi!").toString());
                SumarPuntos("H", 3, "(Por la falsa flor)");
            }
        } //if FlorCelular

        //Puntaje
        if (!Trucojugado)
            PuntosJuego = 1;
        else
        {
            if (Vale4Jugado)
                PuntosJuego = 4;
            else if (Retrucojugado)
                PuntosJuego = 3;
            else if (Trucojugado)
                PuntosJuego = 2;
            else
                PuntosJuego = 0;
        }

        // The bonus point counts when the human wins before playing any card with the phone as
        // mano and nothing sung, or when envido was sung but not accepted.
        if ((!Envidocantado && CntJugHum == 0 && QuienEsMano.equals("C") && !TrucoCantado) ||
                (Envidocantado && CntJugHum == 0 && !Trucojugado && !Envidojugado))
            PuntosJuego++;

        if ((Puntosenjuego == 4 || Puntosenjuego == 5 || (Puntosenjuego > 40 && Puntosenjuego < 43)) && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 2;
        else if (Puntosenjuego == 7 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 4;
        else if (Puntosenjuego == 43 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 3;
        else if (Puntosenjuego == 44 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 4;
        else if (Puntosenjuego == 45 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 5;
        else if (Puntosenjuego == 47 && Envidocantado && !Envidojugado)
            PuntosJuego = PuntosJuego + 7;

        if (PuntosJuego == 0)
            PuntosJuego++;

        // An unsung human flor is shown only if no human card was played and no truco, contraflor
        // or flor envido happened. In that case ASumar keeps 4.
        if (CntJugHum == 0 && HayFlor("H") && !FlorCantadaHumano && !Trucojugado
                && !bContraFlorJugada && !bConFlorEnvidoJugada)
            MostrarFlorH();
        else
            ASumar = PuntosJuego;

        SumarPuntos("H", ASumar);
        BorrarCronometroHumano();
        BorrarCronometroCelu();

        if (PartidoTerminado)
            return;

        if (bPuntajeMetaAlcanzado)
            return;

        // Unlike GanoContrincante, flecha is not called before the delay. This branch waits 3500
        // ms and the other 3000 ms.
        if (QuienEsMano.equals("C"))
        {
            QuienEsMano = "H";

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcultarBurbujas();
                    RepartirCartas();
                    bYoRemateRonda = true;
                    flecha("H");
                    ivreversohumano.setVisibility(View.INVISIBLE);
                    ivreversocelu.setVisibility(View.VISIBLE);
                    bBloqueoRecibir = false;
                }
            }, 3500);
        }
        else
        {
            QuienEsMano = "C";

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcultarBurbujas();
                    OcultarCartas();
                    bYoRemateRonda = true;
                    flecha("C");
                    ivreversocelu.setVisibility(View.INVISIBLE);
                    ivreversohumano.setVisibility(View.VISIBLE);
                    bNoAceptoComando = false;
                    bBloqueoRecibir = false;
                }
            }, 3000);
        }
    }

    /**
     * Lays every unplayed phone card onto the next free played slot, as if they were all played
     * now.
     */
    private void MostrarFlorC() {
        int i=0;

        try
        {

            //Si ya se jugaron las tres cartas no sigue.
            if (CntJugCelu == 3) {
                return;
             }


            BurbujaCelu("Te muestro la flor...");

            this.Sonido("temuestroflor");
            ImageView DondeCarta = null, DondeCuadrada = null;

            // A card is taken when its weight is not -1. It is marked -1 and placed in the slot
            // given by CntJugCelu before that counter is raised, so slots fill in order 1, 2, 3.
            for (i = 0; i < 3; i++) {
                if (PesoCelu[i] != -1) {
                    PesoCelu[i] = -1;
                    switch (CntJugCelu) {
                        case 0:
                            DondeCuadrada = (ImageView) findViewById(R.id.ImgJug1Celu);
                            break;
                        case 1:
                            DondeCuadrada = (ImageView) findViewById(R.id.ImgJug2Celu);
                            break;
                        case 2:
                            DondeCuadrada = (ImageView) findViewById(R.id.ImgJug3Celu);
                            break;
                    }
                    switch (i) {
                        case 0:
                            DondeCarta = (ImageView) findViewById(R.id.ImgC1Celu);
                            break;
                        case 1:
                            DondeCarta = (ImageView) findViewById(R.id.ImgC2Celu);
                            break;
                        case 2:
                            DondeCarta = (ImageView) findViewById(R.id.ImgC3Celu);
                            break;
                    }
                    int resId;
                    // When bCalidadGraficaNormal is true, the small "_peque" images are used.
                    if (bCalidadGraficaNormal)
                        resId = getResources().getIdentifier(CartasCelu[i] + "_peque", "drawable", getPackageName());
                    else
                        resId = getResources().getIdentifier(CartasCelu[i], "drawable", getPackageName());

                    DondeCuadrada.setImageResource(resId);
                    DondeCuadrada.setVisibility(View.VISIBLE);
                    DondeCarta.setVisibility(View.INVISIBLE);
                    CntJugCelu++;
                } // if (PesoCelu[i] != -1)
            } // for (i = 0; i < 3; i++)
        } // try
        catch (OutOfMemoryError e)
        {
            // On OutOfMemoryError, the small-image version continues from where this loop stopped.
            // Cards already moved are marked -1 and counted, so they are not placed twice.
            MostrarFlorCFix();
        }

    } //private void MostrarFlorC() {

    // Esta función solo muestra la flor del celular (Hacia el Humano)
    private void MostrarFlorCelular() {

        // Turns face up only the phone cards still visible in its hand, always with full-size
        // images. Played cards are not touched.
        ImageView im1;
        im1 = (ImageView) findViewById(R.id.ImgC1Celu);
        if (im1.getVisibility() == View.VISIBLE)
        {
            int resId;
            resId = getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName());
            im1.setImageResource(resId);
            // The content description names the card for accessibility services.
            im1.setContentDescription(ArmarEtiqueta(CartasCelu[0]));
        }

        im1 = (ImageView) findViewById(R.id.ImgC2Celu);
        if (im1.getVisibility() == View.VISIBLE)
        {
            int resId;
            resId = getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName());
            im1.setImageResource(resId);
            im1.setContentDescription(ArmarEtiqueta(CartasCelu[1]));
        }

        im1 = (ImageView)findViewById(R.id.ImgC3Celu);
        if (im1.getVisibility() == View.VISIBLE)
        {
            int resId;
            resId = getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName());
            im1.setImageResource(resId);
            im1.setContentDescription(ArmarEtiqueta(CartasCelu[2]));
        }
    }

    // Igual que MostrarFlorC pero siempre con las imagenes pequeñas (se usa cuando falta memoria).
    private int MostrarFlorCFix()
    {
        // Same placement as MostrarFlorC but always with "_peque" images. It always returns 0.
        if (CntJugCelu == 3)
            return 0;

        ImageView DondeCarta = null, DondeCuadrada = null;
        BurbujaCelu("Te muestro la flor...");
        int i;
        this.Sonido("temuestroflor");
        for (i = 0; i < 3; i++)
        {
            if (PesoCelu[i] != -1)
            {
                PesoCelu[i] = -1;
                switch (CntJugCelu)
                {
                    case 0: DondeCuadrada = (ImageView)findViewById(R.id.ImgJug1Celu);
                        break;
                    case 1: DondeCuadrada = (ImageView)findViewById(R.id.ImgJug2Celu);
                        break;
                    case 2: DondeCuadrada= (ImageView)findViewById(R.id.ImgJug3Celu);
                        break;
                }
                switch(i){
                    case 0: DondeCarta = (ImageView)findViewById(R.id.ImgC1Celu);
                        break;
                    case 1: DondeCarta = (ImageView)findViewById(R.id.ImgC2Celu);
                        break;
                    case 2: DondeCarta = (ImageView)findViewById(R.id.ImgC3Celu);
                        break;
                }

                int resId;
                resId = getResources().getIdentifier(CartasCelu[i] + "_peque", "drawable", getPackageName());

                DondeCuadrada.setImageResource(resId);
                DondeCuadrada.setVisibility(View.VISIBLE);
                DondeCarta.setVisibility(View.INVISIBLE);
                CntJugCelu++;
            } // if (PesoCelu[i] != -1)
        } // for (i = 0; i < 3; i++)

        return 0;
    }

    /**
     * Human counterpart of MostrarFlorC, without the memory fallback. It always returns 0.
     */
    private int MostrarFlorH() {
        int i;
        // CntJugHum es la cantidad de cartas jugadas por el humano.

        //Si ya se jugaron las tres cartas no sigue.
        if (CntJugHum == 3)
            return 0;

        BurbujaHumano("Te muestro la flor...");

        SonidoH("temuestroflor");

        ImageView DondeCarta = null, DondeCuadrada = null;
        for (i = 0; i < 3; i++) {
            if (PesoHumano[i] != -1) {
                PesoHumano[i] = -1;
                switch (CntJugHum) {
                    case 0:
                        DondeCuadrada = (ImageView) findViewById(R.id.ImgJug1Humano);
                        break;
                    case 1:
                        DondeCuadrada = (ImageView) findViewById(R.id.ImgJug2Humano);
                        break;
                    case 2:
                        DondeCuadrada = (ImageView) findViewById(R.id.ImgJug3Humano);
                        break;
                }
                switch (i) {
                    case 0:
                        DondeCarta = (ImageView) findViewById(R.id.ImgC1Humano);
                        break;
                    case 1:
                        DondeCarta = (ImageView) findViewById(R.id.ImgC2Humano);
                        break;
                    case 2:
                        DondeCarta = (ImageView) findViewById(R.id.ImgC3Humano);
                        break;
                }
                int resId;
                // As for the phone, bCalidadGraficaNormal selects the small "_peque" images.
                if (bCalidadGraficaNormal)
                    resId = getResources().getIdentifier(CartasHumano[i] + "_peque", "drawable", getPackageName());
                else
                    resId = getResources().getIdentifier(CartasHumano[i], "drawable", getPackageName());

                DondeCuadrada.setImageResource(resId);
                DondeCuadrada.setVisibility(View.VISIBLE);
                DondeCarta.setVisibility(View.INVISIBLE);
                CntJugHum++;
            } // if (PesoHumano[i] != -1)
        } // for (i = 0; i < 3; i++)

        return 0;
    }

} // JuegoOnline
