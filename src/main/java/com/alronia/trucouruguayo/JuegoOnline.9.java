package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

public class JuegoOnline extends Activity implements View.OnClickListener {
    private boolean bEsperandoQuieroNQ;
    String QuienEsMano;
    String[] mazo;
    int CntJugCelu;
    int CntJugHum;
    boolean Envidojugado;
    boolean Trucojugado;
    boolean Retrucojugado;
    boolean Vale4Jugado;
    boolean FlorCantadaHumano;
    boolean FlorCantadaCelu;
    boolean bFaltaEnvHabHumano;
    boolean bContraflorAlrestoHabilitada;
    boolean bContraFlorCantada;
    boolean bConflorEnvidoCantada;
    boolean bContraFlorAlRestoCantada;
    boolean bContraFlorJugada;
    boolean bConFlorEnvidoJugada;
    boolean RetrucoCantado;
    boolean TrucoCantado;
    boolean Envidocantado;
    boolean RetrucoCantadoCelu;
    boolean bHabilitado;
    boolean bAlMazoPendiente;
    boolean bNoQuieroPendiente;
    ImageButton BtnEnvido;
    ImageButton BtnRealEnvido;
    ImageButton BtnFlor;
    ImageButton BtnTruco;
    ImageButton BtnRetruco;
    ImageButton BtnAlMazo;
    ImageButton BtnQuiero;
    ImageButton BtnNoQuiero;
    int Puntosenjuego;
    int PorotosHumano;
    int PuntosTotalPartido;
    int[] ResImg;
    int[] PesoCartas;
    int[] PuntajeCartas;
    int[] PesoHumano;
    int[] PesoJugadaCelu;
    int[] PesoJugadaHumano;
    ImageView C1, C2, C3;
    int iCtnOcio;
    String sComandoPrevio;


    private void flecha(String jugador) {
        ImageView flechacontrario = (ImageView) findViewById(R.id.imgFC);
        ImageView flechahumano = (ImageView) findViewById(R.id.imgFH);


        // "C" shows the opponent's arrow. Any other value shows the human's.
        if (jugador.equals("C")) {
            flechacontrario.setVisibility(View.VISIBLE);
            flechahumano.setVisibility(View.INVISIBLE);
        } else {
            flechahumano.setVisibility(View.VISIBLE);
            flechacontrario.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds a card label from a code of a suit letter plus a rank of one or two digits, e.g.
     * "e10" gives "10 de Espadas" and "b1" gives "1 de Bastos". Codes must have length 2 or 3.
     */
    private String ArmarEtiqueta(String codigo) {
        String p, v, t = null;
        p = codigo.substring(0, 1);
        if (codigo.length() == 3) {
            v = codigo.substring(1, 3);
        } else {
            v = codigo.substring(1, 2);
        }
        if (p.equals("b")) {
            t = "Bastos";
        }
        if (p.equals("c")) {
            t = "Copas";
        }
        if (p.equals("e")) {
            t = "Espadas";
        }
        if (p.equals("o")) {
            t = "Oros";
        }
        t = v + " de " + t;
        return t;
    }

    /**
     * Fills 40 cards: ranks 1-7 then 10-12, each in suit order c, o, b, e, so a card's index is
     * (rank-1)*4+suit for ranks 1-7 and 28+(rank-10)*4+suit for 10-12. mazo, PuntajeCartas and
     * PesoCartas need at least 40 slots.
     */
    private void LlenarMazo() {
        Integer idx = 0;
        for (Integer i = 1; i <= 7; i++) {
            mazo[idx] = "c" + i.toString();
            // PuntajeCartas holds the envido value, which is the rank for 1-7 and 0 for 10-12.
            PuntajeCartas[idx] = i;
            if (i == 3) {
                PesoCartas[idx] = 10;
            }
            if (i == 2) {
                PesoCartas[idx] = 9;
            }
            if (i == 1) {
                PesoCartas[idx] = 8;
            }
            if (i == 7) {
                PesoCartas[idx] = 4;
            }
            if (i == 6) {
                PesoCartas[idx] = 3;
            }
            if (i == 5) {
                PesoCartas[idx] = 2;
            }
            if (i == 4) {
                PesoCartas[idx] = 1;
            }
            idx += 1;
            mazo[idx] = "o" + i.toString();
            PuntajeCartas[idx] = i;
            if (i == 7) {
                PesoCartas[idx] = 4;
            }
            // This must follow the generic 7 check so that the 7 of oros ends at 11 and not 4.
            if (mazo[idx].equals("o7")) {
                PesoCartas[idx] = 11;
            }
            if (i == 3) {
                PesoCartas[idx] = 10;
            }
            if (i == 2) {
                PesoCartas[idx] = 9;
            }
            if (i == 1) {
                PesoCartas[idx] = 8;
            }
            if (i == 6) {
                PesoCartas[idx] = 3;
            }
            if (i == 5) {
                PesoCartas[idx] = 2;
            }
            if (i == 4) {
                PesoCartas[idx] = 1;
            }
            idx += 1;
            mazo[idx] = "b" + i.toString();
            PuntajeCartas[idx] = i;
            if (i == 2) {
                PesoCartas[idx] = 9;
            }
            if (i == 1) {
                PesoCartas[idx] = 8;
            }
            if (i == 3) {
                PesoCartas[idx] = 10;
            }
            if (i == 7) {
                PesoCartas[idx] = 4;
            }
            if (i == 6) {
                PesoCartas[idx] = 3;
            }
            if (i == 5) {
                PesoCartas[idx] = 2;
            }
            if (i == 4) {
                PesoCartas[idx] = 1;
            }
            // This must follow the generic 1 check. The 1 of bastos weighs 13, just under the 1 of
            // espadas at 14.
            if (mazo[idx].equals("b1")) {
                PesoCartas[idx] = 13;
            }
            idx += 1;
            mazo[idx] = "e" + i.toString();
            PuntajeCartas[idx] = i;
            if (i == 2) {
                PesoCartas[idx] = 9;
            }
            if (i == 1) {
                PesoCartas[idx] = 8;
            }
            if (i == 3) {
                PesoCartas[idx] = 10;
            }
            if (i == 6) {
                PesoCartas[idx] = 3;
            }
            if (i == 5) {
                PesoCartas[idx] = 2;
            }
            if (i == 4) {
                PesoCartas[idx] = 1;
            }
            if (mazo[idx].equals("e1")) {
                PesoCartas[idx] = 14;
            }
            // The 7 of espadas gets no generic weight of 4, only this 12.
            if (mazo[idx].equals("e7")) {
                PesoCartas[idx] = 12;
            }
            idx += 1;

        }// FIN LOOP
        for (Integer j = 10; j <= 12; j++) {

            mazo[idx] = "c" + j.toString();
            // Figures score 0 for envido. They weigh 7, 6 and 5 for 12, 11 and 10, above 7-4 of
            // the plain suits and below 1-3.
            PuntajeCartas[idx] = 0;
            if (j == 12) {
                PesoCartas[idx] = 7;
            }
            if (j == 11) {
                PesoCartas[idx] = 6;
            }
            if (j == 10) {
                PesoCartas[idx] = 5;
            }

            idx += 1;
            mazo[idx] = "o" + j.toString();
            PuntajeCartas[idx] = 0;
            if (j == 12) {
                PesoCartas[idx] = 7;
            }
            if (j == 11) {
                PesoCartas[idx] = 6;
            }
            if (j == 10) {
                PesoCartas[idx] = 5;
            }

            idx += 1;
            mazo[idx] = "b" + j.toString();
            PuntajeCartas[idx] = 0;
            if (j == 12) {
                PesoCartas[idx] = 7;
            }
            if (j == 11) {
                PesoCartas[idx] = 6;
            }
            if (j == 10) {
                PesoCartas[idx] = 5;
            }

            idx += 1;
            mazo[idx] = "e" + j.toString();
            PuntajeCartas[idx] = 0;
            if (j == 12) {
                PesoCartas[idx] = 7;
            }
            if (j == 11) {
                PesoCartas[idx] = 6;
            }
            if (j == 10) {
                PesoCartas[idx] = 5;
            }
            idx += 1;

        }
    }

    @Override
    public void onClick(View v) {
        int jugada = -1;
        int idImg1 = C1.getId();
        int idImg2 = C2.getId();
        int idImg3 = C3.getId();

        int id = v.getId();
        if (bHabilitado) {
            // Any accepted click resets sComandoPrevio and iCtnOcio. While bHabilitado is false,
            // every click is ignored.
            sComandoPrevio = "";
            iCtnOcio = 0;
            if (id == idImg1) {
                jugada = 0;
            } else if (id == idImg2) {
                jugada = 1;
            } else if (id == idImg3) {
                jugada = 2;
            }

            // A card may only be played when the human has played no more cards than the opponent,
            // so a human lead is refused until the opponent answers.
            if (CntJugHum > CntJugCelu) {
                jugada = -1;
            }

            // With equal counts past the first round, the human waits if their last card weighed
            // less than the opponent's, since the opponent won that round and leads the next one.
            if (CntJugHum == CntJugCelu && CntJugCelu > 1 && PesoJugadaHumano[CntJugCelu - 1] < PesoJugadaCelu[CntJugCelu - 1]) {
                jugada = -1;
            }

            // When the opponent is mano, the human cannot open the first round.
            if (QuienEsMano.equals("C") && CntJugCelu == 0) {
                jugada = -1;
            }

            if (jugada > -1) {
                if (CntJugHum == 0) {
                    final ImageView img = (ImageView) findViewById(R.id.ImgJug1Humano);
                    img.setImageResource(ResImg[jugada]);
                    img.setVisibility(View.VISIBLE);
                    PesoJugadaHumano[0] = PesoHumano[jugada];

                } else if (CntJugHum == 1) {
                    final ImageView img = (ImageView) findViewById(R.id.ImgJug2Humano);
                    img.setImageResource(ResImg[jugada]);
                    img.setVisibility(View.VISIBLE);
                    PesoJugadaHumano[1] = PesoHumano[jugada];
                } else if (CntJugHum == 2) {
                    final ImageView img = (ImageView) findViewById(R.id.ImgJug3Humano);
                    img.setImageResource(ResImg[jugada]);
                    img.setVisibility(View.VISIBLE);
                    PesoJugadaHumano[2] = PesoHumano[jugada];
                }
                Sonido("mpop");
                v.setVisibility(View.INVISIBLE);
                CntJugHum++;
                // Input is locked and the buttons disabled before the move is sent and analysed,
                // so a second tap cannot play again in the same turn.
                bHabilitado = false;
                OcultarBurbujas();
                DeshabilitarBotones();
                Enviarcmdpro("JU," + String.valueOf(jugada));
                AnalizarJugada();
                // The weight is cleared only after AnalizarJugada runs, so that call still sees
                // the played card's value. Afterwards -1 marks the slot as used.
                PesoHumano[jugada] = -1;
            } else {
                if (id == BtnAlMazo.getId()) {
                    BurbujaHumano("Me voy al Mazo");
                    DeshabilitarBotones();
                    // The pending flag is set before the command is sent and the hand is handed to
                    // the opponent.
                    bAlMazoPendiente = true;
                    Enviarcmdpro("CH,ALMAZO");
                    SonidoH("mevoyalmazo");
                    GanoContrincante(0);
                } else if (id == BtnTruco.getId()) {
                    OcultarBurbujas();
                    BurbujaHumano("Truco");
                    SonidoH("truco");
                    DeshabilitarBotones();
                    Enviarcmdpro("CH,TRUCO");
                    TrucoCantado = true;
                    bEsperandoQuieroNQ = true;
                    BorrarCronometroHumano();
                    CrearCronometroCelu();
                } else if (id == BtnEnvido.getId()) {
                    BurbujaHumano("Envido");
                    SonidoH("envido");
                    DeshabilitarBotones();
                    Enviarcmdpro("CH,ENVIDO");
                    TrucoCantado = false;
                    bEsperandoQuieroNQ = true;
                    // Envido stacks on an earlier call (envido then envido gives 4) but starts a
                    // new bet at 2 otherwise. The NoQuiero payouts rely on these exact totals.
                    if (Envidocantado) {
                        Puntosenjuego += 2;
                    } else {
                        Puntosenjuego = 2;
                    }
                    Envidocantado = true;
                    BorrarCronometroHumano();
                    CrearCronometroCelu();
                } else if (id == BtnRealEnvido.getId()) {
                    DeshabilitarBotones();
                    // This button means real envido when its tag says so or the opponent has not
                    // sung flor. Otherwise it is the reply "me achico" to the opponent's flor, and
                    // the human keeps the turn with only truco, al mazo and the cards enabled.
                    if (BtnRealEnvido.getTag().equals("Real Envido") || !FlorCantadaCelu) {
                        BurbujaHumano("Real envido");
                        SonidoH("realenvido");
                        Enviarcmdpro("CH,REALENVIDO");
                        TrucoCantado = false;
                        bEsperandoQuieroNQ = true;
                        // Real envido adds 3 on top of an earlier call (envido then real envido
                        // gives 5) or starts at 3. Changing these steps breaks the totals matched
                        // under NoQuiero.
                        if (Envidocantado) {
                            Puntosenjuego += 3;
                        } else {
                            Puntosenjuego = 3;
                        }

                        Envidocantado = true;
                        BorrarCronometroHumano();
                        CrearCronometroCelu();
                    } else {
                        BurbujaHumano(Html.fromHtml("Me achico").toString());
                        SonidoH("conflorachico");
                        Enviarcmdpro("CH,OLOR");
                        FlorCantadaCelu = true;
                        FlorCantadaHumano = false;
                        bContraflorAlrestoHabilitada = false;
                        CrearCronometroHumano();
                        bHabilitado = true;
                        BtnTruco.setEnabled(true);
                        BtnAlMazo.setEnabled(true);
                        C1.setClickable(true);
                        C2.setClickable(true);
                        C3.setClickable(true);
                    }

                } else if (id == BtnFlor.getId()) {
                    DeshabilitarBotones();
                    TrucoCantado = false;
                    // This button sings flor when its tag says so or HayFlor("C") is false.
                    // Otherwise it answers the opponent's flor with con flor envido.
                    if (BtnFlor.getTag().equals("Flor") || !HayFlor("C")) {
                        BurbujaHumano("Flor");
                        SonidoH("flor");
                        Enviarcmdpro("CH,FLOR");
                        FlorCantadaHumano = true;
                        Envidocantado = true;
                        Envidojugado = true;
                        // A flor is not an envido bet, so the stacked envido total is cleared.
                        // Envidocantado and Envidojugado are set so envido cannot be called
                        // afterwards.
                        Puntosenjuego = 0;
                        // When no reply to the flor is expected, it is settled after 2 s. Within 3
                        // points of PuntosTotalPartido, a human flor scores its 3 directly, and
                        // otherwise play resumes through AnalizarJugada.
                        if (!HayFlor("C") || CntJugCelu > 0) {
                            // The Handler is created on the click thread, so the delayed runnable
                            // runs on the UI thread and may touch views.
                            final Handler handler = new Handler();
                            final Runnable r = new Runnable() {
                                @Override
                                public void run() {
                                    OcultarBurbujaHumano();
                                    Envidojugado = true;
                                    if (PorotosHumano >= PuntosTotalPartido - 3 && HayFlor("H")) {
                                        MostrarFlorH();
                                        SumarPuntos("H", 3);
                                    } else {
                                        AnalizarJugada();
                                    }
                                }
                            };
                            handler.postDelayed(r, 2000);
                        } else {
                            // A reply to the flor is pending, so only the human's timer is stopped
                            // here.
                            BorrarCronometroHumano();
                        }
                    } else {
                        BurbujaHumano("Con Flor Envido");
                        SonidoH("florenvido");
                        Enviarcmdpro("CH,FLORENVIDO");
                        bContraflorAlrestoHabilitada = false;
                        bConFlorEnvidoJugada = true;
                        bConflorEnvidoCantada = true;
                        bEsperandoQuieroNQ = true;
                        Envidojugado = true;
                        BorrarCronometroHumano();
                        CrearCronometroCelu();
                    }
                } else if (id == BtnQuiero.getId()) {
                    DeshabilitarBotones();
                    BurbujaHumano("Quiero");
                    SonidoH("quiero");
                    Enviarcmdpro("CH,QUIERO");
                    if (TrucoCantado && !Trucojugado) {
                        Trucojugado = true;
                    }
                    if (TrucoCantado && !Trucojugado) {
                        Trucojugado = true;
                        AnalizarJugada();
                    } else if (RetrucoCantado && !Retrucojugado) {
                        Retrucojugado = true;
                        AnalizarJugada();
                    } else {
                        if (Envidocantado && !Envidojugado) {
                            Envidojugado = true;
                            Jugarenvido();
                        } else {
                            if (Retrucojugado && !Vale4Jugado) {
                                Vale4Jugado = true;
                                AnalizarJugada();
                            } else if (bContraFlorCantada && !bContraFlorJugada) {
                                Envidojugado = true;
                                JugarContraFlor(6);
                            } else if (bConflorEnvidoCantada && !bConFlorEnvidoJugada) {
                                Envidojugado = true;
                                JugarContraFlor(5);
                            } else if (bContraFlorAlRestoCantada && !bContraFlorJugada) {
                                Envidojugado = true;
                                JugarContraFlorAlResto();
                            } else {
                                // Nothing accepted is pending. If input is already locked, the
                                // turn and the timer pass to the opponent.
                                if (bHabilitado == false) {
                                    BorrarCronometroHumano();
                                    CrearCronometroCelu();
                                }
                            }
                        }
                    }
                } else if (id == BtnNoQuiero.getId()) {
                    DeshabilitarBotones();
                    BurbujaHumano("No quiero");
                    SonidoH("noquiero");
                    // This is flagged before the command is sent, like al mazo.
                    bNoQuieroPendiente = true;
                    Enviarcmdpro("CH,NOQUIERO");
                    if (TrucoCantado && !Trucojugado) {
                        GanoContrincante(0);
                    } else {
                        if (Envidocantado && !Envidojugado) {
                            // A declined envido pays the opponent what was accepted before the
                            // last call: 5 (envido plus real envido) pays 3, 4 (envido envido)
                            // pays 2, 7 (envido envido real envido) pays 4, and a lone call pays
                            // 1.
                            if (Puntosenjuego == 5) {
                                SumarPuntos("C", 3);
                            } else if (Puntosenjuego == 4) {
                                SumarPuntos("C", 2);
                            } else if (Puntosenjuego == 7) {
                                SumarPuntos("C", 4);
                            } else if (Puntosenjuego == 43) {
                                SumarPuntos("C", 3);
                            } else if (Puntosenjuego == 44) {
                                SumarPuntos("C", 4);
                            } else if (Puntosenjuego == 45) {
                                SumarPuntos("C", 5);
                            } else if (Puntosenjuego == 47) {
                                SumarPuntos("C", 7);
                            } else if (Puntosenjuego > 40) {
                                SumarPuntos("C", 2);
                            } else {
                                SumarPuntos("C", 1);
                            }
                            Envidojugado = true;
                            AnalizarJugada();
                        } else {
                            if (RetrucoCantado && !Retrucojugado) {
                                GanoContrincante(0);
                            } else {
                                if (Retrucojugado) {
                                    GanoContrincante(0);
                                } else {
                                    // A declined contraflor, con flor envido or contraflor al
                                    // resto each pays the opponent 4, and marks the envido phase
                                    // as played.
                                    if (bContraFlorCantada) {
                                        bContraFlorCantada = false;
                                        bContraFlorJugada = true;
                                        SumarPuntos("C", 4);
                                        Envidojugado = true;
                                        FlorCantadaHumano = false;
                                        AnalizarJugada();
                                    } else if (bConflorEnvidoCantada) {
                                        bConflorEnvidoCantada = false;
                                        bConFlorEnvidoJugada = true;
                                        SumarPuntos("C", 4);
                                        Envidojugado = true;
                                        FlorCantadaHumano = false;
                                        AnalizarJugada();
                                    } else if (bContraFlorAlRestoCantada) {
                                        bContraFlorAlRestoCantada = false;
                                        bContraFlorJugada = true;
                                        bConFlorEnvidoJugada = true;
                                        SumarPuntos("C", 4);
                                        Envidojugado = true;
                                        FlorCantadaHumano = false;
                                        AnalizarJugada();
                                    }
                                }
                            }
                        }
                    }
                } else if (id == BtnRetruco.getId()) {
                    DeshabilitarBotones();
                    // The retruco button serves four calls, checked in this order: falta envido,
                    // then vale 4 after the opponent's retruco, then contraflor al resto, and
                    // quiero retruco otherwise. Reordering changes which call a press makes.
                    if (bFaltaEnvHabHumano) {
                        BurbujaHumano(Html.fromHtml("&#161Falta envido!").toString());
                        SonidoH("faltaenvido");
                        Enviarcmdpro("CH,FALTAENVIDO");
                        bEsperandoQuieroNQ = true;
                        // This adds to the running total instead of replacing it, so the earlier
                        // calls stay recoverable as Puntosenjuego minus 40.
                        Puntosenjuego += 40;
                        Envidocantado = true;
                        BorrarCronometroHumano();
                        CrearCronometroCelu();
                    } else {
                        if (RetrucoCantadoCelu) {
                            BurbujaHumano("Vale 4");
                            SonidoH("vale4");
                            Enviarcmdpro("CH,VALE4");
                            bEsperandoQuieroNQ = true;
                            Retrucojugado = true;
                            RetrucoCantado = true;
                            BorrarCronometroHumano();
                            CrearCronometroCelu();
                        } else if (HayFlor("H") && bContraflorAlrestoHabilitada) {
                            BurbujaHumano("Contraflor al resto");
                            bContraFlorAlRestoCantada = true;
                            Enviarcmdpro("CH,ALRESTO");
                            SonidoH("contrafloralresto");
                            bContraflorAlrestoHabilitada = false;
                            bEsperandoQuieroNQ = true;
                            BorrarCronometroHumano();
                            CrearCronometroCelu();
                        } else {
                            BurbujaHumano("Quiero retruco");
                            SonidoH("retruco");
                            Enviarcmdpro("CH,QUIERORETRUCO");
                            bEsperandoQuieroNQ = true;
                            RetrucoCantado = true;
                            Trucojugado = true;
                            BorrarCronometroHumano();
                            CrearCronometroCelu();
                        }
                    }

                }
            }
        }
    }
}
