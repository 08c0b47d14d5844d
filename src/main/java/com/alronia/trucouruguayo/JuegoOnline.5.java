package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import java.util.Random;

/**
 * Game screen for an online match: deals, shows cards and queues commands into sComandos for
 * sending.
 */
public class JuegoOnline extends Activity implements View.OnClickListener {
    int[] PesoCartas;
    String[] CartasHumano;
    String[] CartasCelu;
    int[] PesoCelu;
    int[] PesoHumano;
    boolean bHabilitado;
    int PorotosHumano;
    int PuntosTotalPartido;
    int Puntosenjuego;
    int ManosGanadasH, ManosGanadasC;
    int DuplaGanadora;
    ImageButton BtnAlMazo;
    ImageButton BtnQuiero;
    ImageButton BtnNoQuiero;
    ImageButton BtnTruco;
    ImageButton BtnRetruco;
    ImageButton BtnEnvido;
    ImageButton BtnRealEnvido;
    ImageButton BtnFlor;
    ImageView C1, C2, C3;
    boolean Envidojugado, Envidocantado;
    boolean Trucojugado;
    boolean RetrucoCantado, Retrucojugado, Vale4Jugado;
    boolean bRetrucoHabHumano, bRetrucoHabCelu, bVale4HabHumano;
    boolean TrucoCantado, RetrucoCantadoCelu;
    boolean PartidoTerminado;
    boolean bFaltaEnvHabHumano;
    boolean bConFlorEnvidoJugada, bContraFlorJugada;
    boolean FlorCantadaCelu, FlorCantadaHumano;
    boolean bMostrarTantos;
    boolean bContraflorAlrestoHabilitada;
    boolean bContraFlorCantada;
    boolean bConflorEnvidoCantada;
    boolean bContraFlorAlRestoCantada;
    int CntJugHum, CntJugCelu;
    int[] PesoJugadaHumano, PesoJugadaCelu;
    boolean bTengoCartas;
    int iCntSinCartas;
    String QuienEsMano;
    boolean bCantEnvido, bCantRealEnvido, bCantFaltaEnvido;
    boolean bCantEnvRealFal;
    String[] mazo;
    int[] PuntajeCartas;
    int[] PuntajeHumano, PuntajeCelu;
    int[] ResImg;
    private boolean bEsperandoQuieroNQ;
    int[] ocupadas;
    /**
     * Outgoing command queue with 300 slots; iCntComando is the next free slot and
     * iCntComandoEnviado starts at -1, before the first slot.
     */
    String[] sComandos = new String[300];
    int iCntComando=0, iCntComandoEnviado=-1;
    String sCartaMuestra;
    int PesoCartaMuestra;
    int IDMuestra;
    int iCntPiezasCelu;
    int iCntPiezasHumano;
    char palomuestra;
    boolean bEnvioPendiente;
    private boolean bNoAceptoComando;
    private boolean bCalidadGraficaNormal;
    private int iCntComandosSeguidos;
    boolean bAlMazoPendiente, bNoQuieroPendiente;

    /**
     * Shows the human's three cards and the muestra. When bCalidadGraficaNormal is true, the
     * "_peque" drawables are used.
     */
    private void AsignarNuestrasCartas() {
        try {
            if (bCalidadGraficaNormal)
                ResImg[0] = getResources().getIdentifier(CartasHumano[0]+ "_peque","drawable", getPackageName());
            else
                ResImg[0] = getResources().getIdentifier(CartasHumano[0],"drawable", getPackageName());

            ImageView img = (ImageView) findViewById(R.id.ImgC1Humano);
            img.setImageResource(ResImg[0]);
            img.setVisibility(View.VISIBLE);
            img.setContentDescription(ArmarEtiqueta(CartasHumano[0]));

            if (bCalidadGraficaNormal)
                ResImg[1] = getResources().getIdentifier(CartasHumano[1]+ "_peque","drawable", getPackageName());
            else
                ResImg[1] = getResources().getIdentifier(CartasHumano[1],"drawable", getPackageName());

            img = (ImageView) findViewById(R.id.ImgC2Humano);
            img.setImageResource(ResImg[1]);
            img.setVisibility(View.VISIBLE);
            img.setContentDescription(ArmarEtiqueta(CartasHumano[1]));

            if (bCalidadGraficaNormal)
                ResImg[2] = getResources().getIdentifier(CartasHumano[2]+ "_peque","drawable", getPackageName());
            else
                ResImg[2] = getResources().getIdentifier(CartasHumano[2],"drawable", getPackageName());

            img = (ImageView) findViewById(R.id.ImgC3Humano);
            img.setImageResource(ResImg[2]);
            img.setVisibility(View.VISIBLE);
            img.setContentDescription(ArmarEtiqueta(CartasHumano[2]));

            if (bCalidadGraficaNormal)
                IDMuestra = getResources().getIdentifier(sCartaMuestra + "_peque", "drawable", getPackageName());
            else
                IDMuestra = getResources().getIdentifier(sCartaMuestra, "drawable", getPackageName());

            img = (ImageView) findViewById(R.id.imgcartamuestra);
            img.setImageResource(IDMuestra);
            img.setVisibility(View.VISIBLE);
            img.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
        } catch (OutOfMemoryError e) {
            AsignarNuestrasCartasFix();
        }
    }

    private void AsignarNuestrasCartasFix() {
        // Setting the flag here keeps later calls on the "_peque" drawables as well.
        bCalidadGraficaNormal=true;
        ResImg[0] = getResources().getIdentifier(CartasHumano[0]+ "_peque","drawable", getPackageName());
        ImageView img = (ImageView) findViewById(R.id.ImgC1Humano);
        img.setImageResource(ResImg[0]);
        img.setVisibility(View.VISIBLE);
        img.setContentDescription(ArmarEtiqueta(CartasHumano[0]));

        ResImg[1] = getResources().getIdentifier(CartasHumano[1]+ "_peque","drawable", getPackageName());
        img = (ImageView) findViewById(R.id.ImgC2Humano);
        img.setImageResource(ResImg[1]);
        img.setVisibility(View.VISIBLE);
        img.setContentDescription(ArmarEtiqueta(CartasHumano[1]));

        ResImg[2] = getResources().getIdentifier(CartasHumano[2]+ "_peque","drawable", getPackageName());
        img = (ImageView) findViewById(R.id.ImgC3Humano);
        img.setImageResource(ResImg[2]);
        img.setVisibility(View.VISIBLE);
        img.setContentDescription(ArmarEtiqueta(CartasHumano[2]));

        IDMuestra = getResources().getIdentifier(sCartaMuestra + "_peque", "drawable", getPackageName());
        img = (ImageView) findViewById(R.id.imgcartamuestra);
        img.setImageResource(IDMuestra);
        img.setVisibility(View.VISIBLE);
        img.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
    }

    /**
     * Starts a new hand: resets every per-hand bet and sung flag, deals, and sends the deal.
     * Returns 0 on every path; does nothing once the match is over.
     */
    private int RepartirCartas() {
        if (PartidoTerminado)
            return 0;

        OcultarBurbujas();

        bAlMazoPendiente=false;
        bNoQuieroPendiente=false;
        CntJugHum = 0; CntJugCelu = 0;
        ManosGanadasC = 0; ManosGanadasH = 0;

        bRetrucoHabHumano = false; Retrucojugado = false; bFaltaEnvHabHumano = false;
        bContraflorAlrestoHabilitada = false;
        bMostrarTantos = false;
        bVale4HabHumano = false; RetrucoCantado = false;
        RetrucoCantadoCelu = false; bRetrucoHabCelu = false;
        Vale4Jugado = false; DuplaGanadora=0;

        bContraFlorCantada=false;
        bConflorEnvidoCantada = false;
        bContraFlorAlRestoCantada=false;
        bContraFlorJugada=false;
        bConFlorEnvidoJugada=false;
        bCantEnvRealFal = false; bCantEnvido = false; bCantRealEnvido = false;
        bCantFaltaEnvido = false;
        bEsperandoQuieroNQ=false;

        OcultarCartas();
        Sonido("mezclarrepartir");

        // ocupadas marks cards already dealt from the 40-card deck, so no card is dealt twice.
        for (int i = 0; i < 40; i++)
            ocupadas[i] = 0;

        Random r = new Random();
        int m;
        // The muestra is drawn first and marked used, so it can never also be in a hand.
        m = r.nextInt(40);
        ocupadas[m] = 1;
        sCartaMuestra = mazo[m];
        PesoCartaMuestra = PesoCartas[m];

        // Deals alternately, one card to Celu and then one to Humano. Taken slots are redrawn;
        // only 7 of 40 cards are ever taken, so the retry loops end quickly.
        for (int i = 0; i < 3; i++) {
            m = r.nextInt(40);
            while (ocupadas[m] == 1)
                m = r.nextInt(40);
            CartasCelu[i] = mazo[m];
            PuntajeCelu[i] = PuntajeCartas[m];
            PesoCelu[i] = PesoCartas[m];
            ocupadas[m] = 1;
            PesoJugadaCelu[i] = 0;
            PesoJugadaHumano[i] = 0;

            m = r.nextInt(40);
            while (ocupadas[m] == 1)
                m = r.nextInt(40);
            CartasHumano[i] = mazo[m];
            PuntajeHumano[i] = PuntajeCartas[m];
            PesoHumano[i] = PesoCartas[m];
            ocupadas[m] = 1;
        }
        bTengoCartas = true; iCntSinCartas = 0;
        AsignarNuestrasCartas();
        // This deal message is sent before ReasignarPesosCartas runs, so it carries the unadjusted
        // weights and scores, with the muestra last.
        Enviarcmdpro("CA," + CartasCelu[0] + "," + CartasCelu[1] + "," + CartasCelu[2] + "," + PesoCelu[0] + "," + PesoCelu[1] + "," + PesoCelu[2] + "," + PuntajeCelu[0] + "," + PuntajeCelu[1] + "," + PuntajeCelu[2] + "," + CartasHumano[0] + "," + CartasHumano[1] + "," + CartasHumano[2] + "," + PesoHumano[0] + "," + PesoHumano[1] + "," + PesoHumano[2] + "," + PuntajeHumano[0] + "," + PuntajeHumano[1] + "," + PuntajeHumano[2] + "," + sCartaMuestra + "," + PesoCartaMuestra);

        // Must run after the hands and muestra are set, because it reads the first character of
        // each card name as its suit.
        ReasignarPesosCartas();
        // Habilitar o deshabilitar boton Flor-----------------------

        BtnQuiero.setEnabled(false);
        BtnNoQuiero.setEnabled(false);
        BtnRetruco.setEnabled(false);

        // A human with flor gets the Flor button; envido, real envido, falta envido and truco stay
        // disabled.
        if (!HayFlor("H")) {
            BtnFlor.setEnabled(false);
        }
        BtnFlor.setImageResource(R.drawable.btnflorimg);
        BtnFlor.setContentDescription("Flor");
        BtnFlor.setTag("Flor");
        BtnRealEnvido.setImageResource(R.drawable.btnrealenvidoimg);
        BtnRealEnvido.setContentDescription("Real envido");
        BtnRealEnvido.setTag("Real Envido");
        if (HayFlor("H"))
            BtnEnvido.setEnabled(false);
        if (HayFlor("H"))
            BtnRealEnvido.setEnabled(false);
        if (HayFlor("H"))
            bFaltaEnvHabHumano = false;
        if (HayFlor("H"))
            BtnRetruco.setEnabled(false);

        if (HayFlor("H")) {
            BtnTruco.setEnabled(false);
        } else
        {
            BtnTruco.setEnabled(true);
        }

        C1.setClickable(true);
        C2.setClickable(true);
        C3.setClickable(true);

        Puntosenjuego = 0; Envidocantado = false;
        Envidojugado = false; Trucojugado = false;
        FlorCantadaHumano = false; FlorCantadaCelu = false;
        TrucoCantado = false;
        ImageView im = (ImageView) findViewById(R.id.ImgC1Celu);
        im.setVisibility(View.VISIBLE);
        im = (ImageView) findViewById(R.id.ImgC2Celu);
        im.setVisibility(View.VISIBLE);
        im = (ImageView) findViewById(R.id.ImgC3Celu);
        im.setVisibility(View.VISIBLE);

        // When Celu is mano, every human button is left disabled until Celu acts.
        if (QuienEsMano.equals("C")) {
            bHabilitado = false;
            DeshabilitarBotones();
            flecha("C");
        } else {
            if (!HayFlor("H"))
                BtnEnvido.setEnabled(true);
            if (!HayFlor("H"))
                BtnRealEnvido.setEnabled(true);
            if (HayFlor("H"))
                BtnFlor.setEnabled(true);
            if (!HayFlor("H"))
                bFaltaEnvHabHumano = true;

            // When the human is mano without flor, BtnRetruco is reused as the falta envido
            // button.
            if (!HayFlor("H")) {
                BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
            }
            if (!HayFlor("H"))
                BtnRetruco.setContentDescription("falta envido");
            if (!HayFlor("H"))
                BtnRetruco.setTag("Falta Envido");
            if (!HayFlor("H"))
                BtnRetruco.setEnabled(true);

            BtnAlMazo.setEnabled(true);
            bHabilitado = true;
            flecha("H");
            CrearCronometroHumanoSinBorrarCelu();

            // A human with flor who is mano sings it automatically. If Celu also has flor, the
            // human waits for its answer.
            if (HayFlor("H")) {
                BtnFlor.performClick();
                if (HayFlor("C"))
                    bHabilitado = false;
            }
        }

        bNoAceptoComando = false;
        return 0;
    }

    /**
     * True only if the human has flor, Celu has none, and the human is within 3 points of the
     * match total. For example, with PuntosTotalPartido 40, PorotosHumano must be 37 or more.
     */
    private boolean bYoGanoConFlor() {
        if (!HayFlor("H"))
            return false;

        if (HayFlor("C"))
            return false;

        if (PorotosHumano >= PuntosTotalPartido - 3)
            return true;

        return false;
    }

    /**
     * Turns cards of the muestra's suit into piezas. Weight 9, 1, 2, 6 and 5 become 19, 18, 17, 16
     * and 15, with scores 30, 29, 28, 27 and 27. The iCntPiezas counters count piezas per hand.
     */
    private void ReasignarPesosCartas() {
        iCntPiezasCelu = 0;
        iCntPiezasHumano = 0;
        // The suit is the first character of the card name.
        palomuestra = sCartaMuestra.charAt(0);
        boolean hayigual = false;

        for (int i = 0; i < 3; i++) {
            if (CartasHumano[i].charAt(0) == palomuestra)
                hayigual = true;
        }

        for (int i = 0; i < 3; i++) {
            if (CartasCelu[i].charAt(0) == palomuestra)
                hayigual = true;
        }

        // If no card in either hand shares the muestra's suit, nothing changes, not even
        // PesoCartaMuestra.
        if (!hayigual) return;

        for (int i = 0; i < 3; i++) {
            if (CartasHumano[i].charAt(0) == palomuestra) {
                if (PesoHumano[i] == 9) {
                    PesoHumano[i] = 19; PuntajeHumano[i] = 30; iCntPiezasHumano++;
                } else if (PesoHumano[i] == 1) {
                    PesoHumano[i] = 18; PuntajeHumano[i] = 29; iCntPiezasHumano++;
                } else if (PesoHumano[i] == 2) {
                    PesoHumano[i] = 17; PuntajeHumano[i] = 28; iCntPiezasHumano++;
                } else if (PesoHumano[i] == 6) {
                    PesoHumano[i] = 16; PuntajeHumano[i] = 27; iCntPiezasHumano++;
                } else if (PesoHumano[i] == 5) {
                    PesoHumano[i] = 15; PuntajeHumano[i] = 27; iCntPiezasHumano++;
                }
            }
        }

        for (int i = 0; i < 3; i++) {
            if (CartasCelu[i].charAt(0) == palomuestra) {
                if (PesoCelu[i] == 9) {
                    PesoCelu[i] = 19; PuntajeCelu[i] = 30; iCntPiezasCelu++;
                } else if (PesoCelu[i] == 1) {
                    PesoCelu[i] = 18; PuntajeCelu[i] = 29; iCntPiezasCelu++;
                } else if (PesoCelu[i] == 2) {
                    PesoCelu[i] = 17; PuntajeCelu[i] = 28; iCntPiezasCelu++;
                } else if (PesoCelu[i] == 6) {
                    PesoCelu[i] = 16;
                    PuntajeCelu[i] = 27;
                    iCntPiezasCelu++;
                } else if (PesoCelu[i] == 5) {
                    PesoCelu[i] = 15;
                    PuntajeCelu[i] = 27;
                    iCntPiezasCelu++;
                }
            }
        }

        // The muestra itself is remapped only after both hands. PesoCartaMuestra then holds its
        // pieza weight from 15 to 19.
        int puntaje=0;
        if (PesoCartaMuestra == 9) {
            PesoCartaMuestra = 19;
            puntaje = 30;
        } else if (PesoCartaMuestra == 1) {
            PesoCartaMuestra = 18;
            puntaje = 29;
        } else if (PesoCartaMuestra == 2) {
            PesoCartaMuestra = 17;
            puntaje = 28;
        } else if (PesoCartaMuestra == 6) {
            PesoCartaMuestra = 16;
             puntaje = 27;
        } else if (PesoCartaMuestra == 5) {
            PesoCartaMuestra = 15;
            puntaje = 27;
        }

        // If the muestra is not one of the five pieza weights, the weight-7 card of its suit keeps
        // its normal value.
        if (puntaje==0) return;

        // La carta de peso 7 del palo de la muestra toma el valor de la pieza que es muestra
        for (int i = 0; i < 3; i++) {
            // A weight-7 card of the muestra's suit takes the muestra's pieza weight and score.
            // For example, with a weight-9 muestra it becomes 19/30. Piezas never have weight 7,
            // so they are not changed twice.
            if (CartasCelu[i].charAt(0) == palomuestra) {
                if (PesoCelu[i] == 7) {
                    PesoCelu[i] = PesoCartaMuestra;
                    PuntajeCelu[i] = puntaje;
                    iCntPiezasCelu++;
                }
            }
        }

        for (int i = 0; i < 3; i++) {
            if (CartasHumano[i].charAt(0) == palomuestra) {
                if (PesoHumano[i] == 7) {
                    PesoHumano[i] = PesoCartaMuestra;
                    PuntajeHumano[i] = puntaje;
                    iCntPiezasHumano++;
                }
            }
        }
    }

    /**
     * Queues command c. From the second command in a row while a send is pending, the store is
     * delayed 1900 ms on a Handler of the calling thread.
     */
    private void EnviarComando(final String c) {
        iCntComandosSeguidos++;
        if (iCntComandosSeguidos>=2 && bEnvioPendiente) {
            Handler handler = new Handler();
            Runnable rn = new Runnable() {
                @Override
                public void run() {
                    // The delayed store sets bEnvioPendiente but does not adjust
                    // iCntComandoEnviado.
                    sComandos[iCntComando]=c;
                    iCntComando++;
                    bEnvioPendiente=true;
                }
            };
            handler.postDelayed(rn, 1900);
        }
        else {
            sComandos[iCntComando] = c;
            iCntComando++;
            bEnvioPendiente = true;

            // If the sent index is past the queue end, it is pulled back to the last stored
            // command. It steps back once more when the next slot is empty, so the command just
            // stored counts as unsent.
            if (iCntComandoEnviado > iCntComando) {
                iCntComandoEnviado = iCntComando - 1;
                if (sComandos[iCntComandoEnviado + 1] == null)
                    iCntComandoEnviado--;
            }
        }
    }

    /**
     * Stores c at once. It counts nothing toward iCntComandosSeguidos, leaves bEnvioPendiente as
     * it is, and does not take the extra step back.
     */
    private void EnviarComando2(String c) {
        sComandos[iCntComando]=c;
        iCntComando++;
        if (iCntComandoEnviado > iCntComando)
            iCntComandoEnviado=iCntComando-1;
    }

    /**
     * Same as the immediate branch of EnviarComando, but never delayed. It still counts toward
     * iCntComandosSeguidos.
     */
    private void EnviarComando3(String c) {
        iCntComandosSeguidos++;
        sComandos[iCntComando]=c;
        iCntComando++;
        bEnvioPendiente=true;

        if (iCntComandoEnviado > iCntComando) {
            iCntComandoEnviado=iCntComando-1;
            if (sComandos[iCntComandoEnviado+1]==null)
                iCntComandoEnviado--;
        }
    }

}
