package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener {
    ImageButton BtnFlor, BtnTruco, BtnRetruco, BtnRealEnvido, BtnAlMazo;
    ImageView C1, C2, C3;

    boolean bHabilitado;

     int[] PesoCelu = new int[3];
    int[] PesoJugadaHumano = new int[3];
    int[] PesoJugadaCelu = {0, 0, 0};

     int CntJugHum, CntJugCelu;
     String QuienEsMano;

     int PuntosTotalPartido = 40;

    boolean Envidojugado = false;
    boolean Envidocantado = false;
    boolean TrucoCantado = false;
    boolean Trucojugado = false;
    boolean RetrucoCantadoCelu = false;
    boolean FlorCantadaHumano = false;
    boolean FlorCantadaCelu = false;
    boolean bJugamosConFlor = true;
    boolean bRetrucoHabCelu = false;
    boolean bFaltaEnvHabHumano = false;
    int iCantarTruco4 = 1;
    private int DIFICULTAD = 2;
    private int iMentiras = 0;

    boolean bMostrarFlor = false;

    int PorotosHumano = 0;
    int PorotosCelu = 0;
    int Puntosenjuego = 0;

    int ManosGanadasH = 0;
    int ManosGanadasC = 0;
    boolean bContraFlorJugada = false;
    boolean bBotonera = false;

    /**
     * Runs when the human sings truco. Before any card of celu is played, celu may answer with
     * envido or flor first. Otherwise it weighs its cards and accepts, raises to retruco, or
     * folds. Always returns 0.
     */
    private int HumanoCantaTruco() {

        //// seleccion del canto de envido

        if (CntJugCelu == 0 && SumarTantos("C") > 24 && !Envidocantado && !Envidojugado && !HayFlor("C") && bJugamosConFlor) {

            // nextInt(2) + 1 gives 1 or 2, an even choice between Envido (2 points) and Real
            // envido (3 points).
            int iCantarFalta = new Random().nextInt(2) + 1;

            if (iCantarFalta == 1) {

                BurbujaCelu("Envido");
                Puntosenjuego = 2;
                HabilitarEnvido();
            } else {

                BurbujaCelu("Real envido");

                Puntosenjuego = 3;
                HabilitarREALEnvido();
            }
            Envidocantado = true;
            OcultarBurbujaHumano();

            return 0;
        }

        if (CntJugCelu == 0) {
            if (SumarTantos("C") > 24 && !Envidocantado && !Envidojugado && !HayFlor("C") && bJugamosConFlor) {
                if (new Random().nextInt(2) + 1 == 1) {
                    BurbujaCelu("Envido");
                    Puntosenjuego = 2;
                } else {
                    BurbujaCelu("Real envido");
                    Puntosenjuego = 3;
                    HabilitarEnvido();
                }
                Envidocantado = true;
                return 0;
            } else {
                if (HayFlor("C") && bJugamosConFlor && !FlorCantadaCelu && !FlorCantadaHumano && !Envidojugado) {
                    BurbujaCelu("Flor...");
                    Sonido("flor");
                    FlorCantadaCelu = true;
                    Envidojugado = true;
                    DeshabilitarBotones();
                    // After the 2 s flor bubble, control returns to the human only if it is their
                    // turn: they are mano, or celu has played more cards.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (QuienEsMano.equals("H") || CntJugCelu > CntJugHum) {
                                bHabilitado = true;
                                BtnAlMazo.setEnabled(true);
                                if (!Trucojugado) {
                                    BtnTruco.setEnabled(true);
                                }
                            }
                        }
                    }, 2000);
                    return 0;
                }
            }
        }

        // celu evalua el peso de sus cartas para querer o no el truco


        DeshabilitarBotones();
        BtnTruco.setEnabled(false);
        int promedio = 0;
        int suma = 0;
        if (this.CntJugHum == 0) {

            for (int i = 0; i < 3; i++) {
                if (this.PesoCelu[i] != -1) {
                    suma = suma + this.PesoCelu[i];
                    promedio++;
                }
            }
            for (int i = 0; i < 3; i++) {
                // A card of celu counts only if it was played in a round the human has not
                // answered yet (CntJugHum < i + 1). Cards still in hand are read from PesoCelu,
                // where -1 marks a card already played.
                if (this.PesoJugadaCelu[i] > 0 && this.CntJugHum < i + 1) {
                    suma = suma + this.PesoJugadaCelu[i];
                    promedio++;
                }
            }
        } else {
            if (this.CntJugHum == 1) {
                if (this.ManosGanadasC == 1 || this.PesoJugadaCelu[0] == this.PesoJugadaHumano[0]) {  //celu ya ganó o empató la 1ra
                    for (int i = 0; i < 3; i++) {
                        if (this.PesoCelu[i] != -1 && this.PesoCelu[i] > suma) {
                            suma = this.PesoCelu[i];
                        }
                    }
                    // This branch never increments promedio, so suma is the best remaining weight
                    // rather than an average. Weights 3 and 5 give 6, which passes the acceptance
                    // test.
                    suma++;      ///  me asegura que al menos tiene la 2da mano y canta con 1 sola carta
                } else {
                    if (this.ManosGanadasH == 1) {  //1 mano a 1 para celu

                        for (int i = 0; i < 3; i++) {
                            if (this.PesoCelu[i] != -1) {
                                suma = suma + this.PesoCelu[i];
                                promedio++;
                            }
                        }
                        for (int i = 0; i < 3; i++) {
                            if (this.PesoJugadaCelu[i] > 0 && this.CntJugHum < i + 1) {
                                suma += this.PesoJugadaCelu[i];
                                promedio++;
                            }
                        }

                    }
                }
            } else {

                if (this.CntJugHum == 2) {
                    for (int i = 0; i < 3; i++) {
                        if (this.PesoJugadaCelu[i] > 0 && this.CntJugHum < i + 1) {
                            suma += this.PesoJugadaCelu[i];
                            promedio++;
                        }
                    }
                }
            }
        }

        // Integer average, for example weights 5, 6 and 8 give 19 / 3 = 6. When nothing was
        // counted, promedio stays 0 and suma is kept as is, which is how the single best card plus
        // one reaches the threshold.
        if (promedio > 0) {
            suma /= promedio;
        }

        // Accepts the truco when the average weight is at least 6, when the human is within 2
        // points of the match total (38 of 40), or on difficulty 3 with a lead of 4, weight 4 and
        // two or more iMentiras. On difficulty 2 or higher it still refuses whenever
        // bHipotesisMegana3carta() holds.
        if ((suma >= 6 || this.PorotosHumano >= this.PuntosTotalPartido - 2 || (this.DIFICULTAD == 3 && this.PorotosHumano - this.PorotosCelu >= 4 && suma >= 4 && this.iMentiras >= 2))
                && (DIFICULTAD <= 1 || !bHipotesisMegana3carta())) {
            if (CntJugCelu < 3 && CeluCargado() && DIFICULTAD == 3 && Mequedabuenacarta()) {
                RetrucoCantadoCelu = true;
                new Handler().postDelayed(new Runnable() {   // quiero retruco
                    public void run() {
                        Trucojugado = true;
                        BurbujaCelu("Quiero retruco");
                        bHabilitado = true;
                        HabilitarRETruco();
                    }
                }, 2000);
                // These flags are set at once, not inside the delayed runnable, so any handler
                // that runs during the 2 s pause already sees the truco as played.
                Trucojugado = true;
                TrucoCantado = true;
                Puntosenjuego = 3;
                return 0;
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        BurbujaCelu("Quiero...");
                        Sonido("quiero");
                        bHabilitado = true;
                        BtnAlMazo.setEnabled(true);
                    }
                }, 2000);
                Puntosenjuego = 2;
                Trucojugado = true;
                TrucoCantado = true;
                bRetrucoHabCelu = true;
                Envidojugado = true;
            }
        } else {
            final Handler handNQ = new Handler();

            handNQ.postDelayed(new Runnable() {
                public void run() {
                    BurbujaCelu("No quiero...");
                    Sonido("noquiero");

                    OcultarBurbujaHumano();
                }
            }, 2000);

            // Puntosenjuego must be 2 before CeluAlMazo reads it 2.5 s later.
            Puntosenjuego = 2;

            // The refusal bubble shows at 2000 ms and the fold at 2500 ms, so "No quiero" is
            // visible before CeluAlMazo runs.
            handNQ.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CeluAlMazo(false);
                }
            }, 2500);
        }


        return 0;
    }

    /**
     * Timeline on one Handler: "Quiero" at 2.5 s, celu's tally at 3.5 s, the result and 5 points
     * at 4.5 s, and the reset and next move at 5.5 s. The buttons stay disabled until the end.
     */
    private void HumanoCantaContraFlor() {

        bHabilitado = false;
        DeshabilitarBotones();

        Handler HacerCalculosFlor=new Handler();

        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {
                BurbujaCelu("Quiero");
                Sonido("quiero");
            }
        },2500);


        int jugadaFlorCelu = SumarPuntosFlor("C");
        int jugadaFlorHuma = SumarPuntosFlor("H");




        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {
                int jugadaFlorCelu = SumarPuntosFlor("C");
                OcultarBurbujaHumano();
                BurbujaCelu("Tengo " + String.valueOf(jugadaFlorCelu));
                Sonido("tengo" + String.valueOf(jugadaFlorCelu));
            }
        },3500);




        // The winner is decided now from the synchronous sums, and the delayed runnables only
        // recompute them for display. A tie goes to the human.
        if (jugadaFlorCelu > jugadaFlorHuma) {

            FlorCantadaHumano = true;

            HacerCalculosFlor.postDelayed(new Runnable() {
                @Override
                public void run() {

                    BurbujaHumano("Son buenas...");
                    SonidoH("sonbuenas");
                    bMostrarFlor = true;
                    SumarPuntos("C", 5);
                }
            },4500);
        } else {

            FlorCantadaCelu = true;
            FlorCantadaHumano = true;

            HacerCalculosFlor.postDelayed(new Runnable() {
                @Override
                public void run() {

                    int jugadaFlorHuma = SumarPuntosFlor("H");
                    BurbujaHumano("Tengo..." + String.valueOf(jugadaFlorHuma));
                    SonidoH("tengo" + String.valueOf(jugadaFlorHuma));
                    SumarPuntos("H", 5);

                }
            },4500);

        }


        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {

                BtnRealEnvido.setImageResource(R.drawable.btnrealenvidoimg);
                BtnRealEnvido.setContentDescription("real envido");
                BtnRealEnvido.setTag("Real Envido");
                BtnFlor.setEnabled(false);

                bFaltaEnvHabHumano = false;

                bContraFlorJugada = true;
                PrimerJugadaCelu();

                // The flor flags are cleared only after the whole exchange, so the earlier
                // runnables still see the flor as sung.
                FlorCantadaHumano = false;
                FlorCantadaCelu = false;
            }
        },5500);
    }

    private void HumanoCantaContraFloralresto () {

        bHabilitado = false;
        DeshabilitarBotones();


        Handler HacerCalculosFlor= new Handler();

        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {
                BurbujaCelu("Quiero");
                Sonido("quiero");
            }
        }, 2500);
        int jugadaFlorCelu = SumarPuntosFlor("C");
        final int jugadaFlorHuma = SumarPuntosFlor("H");


        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {
                int jugadaFlorCelu = SumarPuntosFlor("C");
                OcultarBurbujaHumano();
                BurbujaCelu("Tengo " + String.valueOf(jugadaFlorCelu));
                Sonido("tengo" + String.valueOf(jugadaFlorCelu));
            }
        },3500);


        // A tie goes to the human. The winner gets the total minus their own porotos, which is
        // exactly enough to finish the match: at 31 of 40 that is 9.
        if (jugadaFlorCelu > jugadaFlorHuma) {

            HacerCalculosFlor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BurbujaHumano("Son buenas...");
                    SonidoH("sonbuenas");
                    bMostrarFlor = true;
                    SumarPuntos("C", PuntosTotalPartido - PorotosCelu);
                }
            },4500);

       } else {
            FlorCantadaCelu = true;
            FlorCantadaHumano = true;


            HacerCalculosFlor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int jugadaFlorHuma = SumarPuntosFlor("H");
                    BurbujaHumano("Tengo..." + String.valueOf(jugadaFlorHuma));
                    SonidoH("tengo" + String.valueOf(jugadaFlorHuma));
                    SumarPuntos("H", PuntosTotalPartido - PorotosHumano);
                }
            },4500);

        }
    }

    private void HumanoCantaFlor() {

        DeshabilitarBotones();
        bHabilitado = false;
        FlorCantadaHumano = true;
        Handler threadHandler=new Handler();
        // This applies only near the end of the match, at 37 of 40 or more, where the 3 flor
        // points are credited straight away at 2.4 s.
        if (PorotosHumano >= PuntosTotalPartido - 3 && HayFlor("H")) {
            threadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SumarPuntos("H", 3, "(Por la flor)");
                }
            },2400);

        }

        // When celu also has flor, the buttons become Flor Envido, Al resto and Me achico, and the
        // cards are locked. bBotonera then suppresses the normal turn handling below.
        if (HayFlor("C") && !FlorCantadaCelu) {

            bBotonera = true;
            threadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BurbujaCelu("Flor...");
                    Sonido("flor");
                    FlorCantadaCelu = true;
                    BtnFlor.setImageResource(R.drawable.btnflorenvidoimg);
                    BtnFlor.setContentDescription("flor envido");
                    BtnFlor.setTag("Flor Envido");
                    BtnFlor.setEnabled(true);
                    BtnRealEnvido.setImageResource(R.drawable.btnalrestoimg);
                    BtnRealEnvido.setContentDescription("al resto");
                    BtnRealEnvido.setTag("Al resto");
                    BtnRealEnvido.setEnabled(true);
                    BtnRetruco.setImageResource(R.drawable.btnmeachicoimg);
                    BtnRetruco.setContentDescription("me achico");
                    BtnRetruco.setTag("Me achico");
                    BtnRetruco.setEnabled(true);

                    bHabilitado = true;
                    C1.setClickable(false);
                    C2.setClickable(false);
                    C3.setClickable(false);
                }
            },2000);

        } else {
            threadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcultarBurbujaHumano();
                }
            },2500);
        }


        // A sung flor closes the envido, so nothing is left in play for it.
        Puntosenjuego = 0;
        Envidojugado = true;


        // It is the human's turn when celu has played more cards, or when the human is mano and no
        // card has been played yet.
        if ((CntJugCelu > CntJugHum || (QuienEsMano.equals("H") && CntJugHum == 0)) && !bBotonera) {
            bHabilitado = true;

            // el truco no se habilita si la ultima carta jugada por celu pesa 1 y no se canta truco con ella
            final boolean bTruco = CntJugCelu > 0
                    ? !(PesoJugadaCelu[CntJugCelu - 1] == 1 && iCantarTruco4 == 0)
                    : true;

            threadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bTruco) {
                        BtnTruco.setEnabled(true);
                    }
                    BtnAlMazo.setEnabled(true);
                    C1.setClickable(true);
                    C2.setClickable(true);
                    C3.setClickable(true);
                }
            },1800);

        } else {
            // Otherwise it is celu's turn, and it plays its next card after the flor messages have
            // finished.
            if (!bBotonera) {
                threadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrimerJugadaCelu();
                    }
                },3200);

            }
        }
    }


}
