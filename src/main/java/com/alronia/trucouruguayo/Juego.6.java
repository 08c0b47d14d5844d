package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class Juego extends Activity implements View.OnClickListener {
    /**
     * The Celu hand, slots 0 to 2. Each entry is also used as a drawable name.
     */
    String[] CartasCelu = new String[3];
    /**
     * A value of -1 marks a card that has left the hand. MostrarFlorC sets it when laying a card
     * down.
     */
    int[] PesoCelu = new int[3];
    int[] PesoJugadaCelu = {0, 0, 0};
    int[] PuntajeCelu = new int[3];
    int CntJugHum;
    /**
     * Number of Celu cards on the table, from 0 to 3. The next free table image is ImgJug1Celu,
     * ImgJug2Celu or ImgJug3Celu for 0, 1 or 2.
     */
    int CntJugCelu;
    private boolean bHumCantoEnv, bHumCantoReal, bHumCantoFalta;


    /**
     * The default 0 selects no pair, so MostrarCartasCelu falls back to the single best card.
     */
    int DuplaGanadora = 0;

    boolean Trucojugado = false;

    boolean FlorCantadaHumano = false;
    boolean FlorCantadaCelu = false;

    private int DIFICULTAD = 2;
    private int iMentiras = 0;

    boolean bMostrarTantos = false;
    boolean bMostrarFlor = false;
    int Puntosenjuego = 0;
    boolean bApuntoRepartir = false;

    private boolean bCalidadGraficaNormal = false;

    /**
     * Reveals the Celu cards that back its tantos. Always returns 0, and does nothing when
     * CntJugCelu is 3, since all three cards are already on the table.
     */
    private int MostrarCartasCelu() {
        //Muestro las cartas de las 2 duplas que me importan para saber quien gana.

        int j = -1;
        boolean bMuestroCartas = false;
        int PesoMaximo = -1;
        if (CntJugCelu == 3) {
            return 0;
        }
        //Se puede dar el caso de que en una dupla no tenga nada y que no haya mas remedio que mostrar las cartas

        if (DuplaGanadora == 1) {
            // If both cards of the pair are already played they are on the table, so the method
            // returns here without the bubble or the sound.
            if (PesoCelu[0] == -1 && PesoCelu[1] == -1) {
                return 0;//TERMINO EL JUEGO
            }
            // One card of the pair is already played, so only the other one goes into the next
            // free table slot, picked by CntJugCelu: 1 gives ImgJug2Celu and 2 gives ImgJug3Celu.
            // This method changes images only, and PesoCelu and CntJugCelu stay as they were.
            if (PesoCelu[0] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                // When bCalidadGraficaNormal is set, the drawable named after the card plus
                // "_peque" is used, otherwise the card name itself. Every card image lookup in
                // this class follows this rule.
                if(bCalidadGraficaNormal) {iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else { iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC2Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else if (PesoCelu[1] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }
                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName())); } else { iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName())); }
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC1Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else {
                // Both pair cards are still in hand, so they fill the next two table slots. These
                // start at ImgJug1Celu when nothing was played and at ImgJug2Celu after one play.
                if (CntJugCelu == 0) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug1Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                } else if (CntJugCelu == 1) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                }
                ImageView iw = (ImageView) findViewById(R.id.ImgC1Celu);

                iw.setVisibility(View.INVISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC2Celu);

                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            }
        } else if (DuplaGanadora == 3) {
            if (PesoCelu[0] == -1 && PesoCelu[2] == -1) {
                return 0;//TERMINO EL JUEGO
            }
            if (PesoCelu[0] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC3Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else if (PesoCelu[2] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC1Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else {
                if (CntJugCelu == 0) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug1Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                } else if (CntJugCelu == 1) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                }
                ImageView iw = (ImageView) findViewById(R.id.ImgC1Celu);

                iw.setVisibility(View.INVISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC2Celu);

                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            }
        } else if (DuplaGanadora == 2) {
            if (PesoCelu[1] == -1 && PesoCelu[2] == -1) {
                return 0;//TERMINO EL JUEGO
            }
            if (PesoCelu[1] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC3Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else if (PesoCelu[2] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC2Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else {
                if (CntJugCelu == 0) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug1Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                } else if (CntJugCelu == 1) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug2Celu);

                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);

                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                }
                ImageView iw = (ImageView) findViewById(R.id.ImgC1Celu);

                iw.setVisibility(View.INVISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC2Celu);

                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            }
        }
        if (!bMuestroCartas) {
            //Las envido
            for (int i = 0; i < 3; i++) {
                // The strict > keeps the lowest index on ties. PesoMaximo starts at -1, so any
                // score of 0 or more picks a card.
                if (PuntajeCelu[i] > PesoMaximo) {
                    PesoMaximo = PuntajeCelu[i];
                    j = i;
                }
            }
            //Las que usaron puntos para ganar comparo
            for (int i = 0; i < 3; i++) {
                // Played cards are compared through pesoApuntaje(PesoJugadaCelu). If any of them
                // scores strictly above the best card in hand, j becomes 9 and nothing is
                // revealed, because that card is already on the table. Example: PuntajeCelu {4, 7,
                // 2} gives j = 1 and PesoMaximo 7, and a played card worth 7 does not beat it, so
                // card 1 is still shown.
                if (pesoApuntaje(PesoJugadaCelu[i]) > PesoMaximo) {
                    PesoMaximo = pesoApuntaje(PesoJugadaCelu[i]);
                    j = 9;//Pongo 9, solo para que quede afuera todo el if
                }
            }
            // Only play counts 0 and 1 get a reveal here. The hand image that is hidden follows
            // the play count, ImgC1Celu for 0 and ImgC2Celu for 1.
            if (j != 9) {
                //GANO RESPECTO A LAS ENVIDITOS
                if (CntJugCelu == 0) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgC1Celu);
                    iw.setVisibility(View.INVISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug1Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[j]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[j], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                } else if (CntJugCelu == 1) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgC2Celu);
                    iw.setVisibility(View.INVISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[j]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[j], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                }
            }
        }

        BurbujaCelu("Muestro los tantos");
        Sonido("temuestro");
        return 0;
    }

    /**
     * Lays every card still in the Celu hand on the table, left to right, marking each PesoCelu -1
     * and advancing CntJugCelu once per card. After it runs no card is left in hand, so a later
     * call moves nothing. Always returns 0.
     */
    private int MostrarFlorC() {
        if (CntJugCelu == 3) {
            return 0;
        }
        BurbujaCelu("Te muestro la flor...");
        Sonido("temuestroflor");

        ImageView iwP = null;
        ImageView iwO = null;
        for (int i = 0; i < 3; i++) {
            if (PesoCelu[i] != -1) {
                PesoCelu[i] = -1;
                if (CntJugCelu == 0) {
                    iwP = (ImageView) findViewById(R.id.ImgJug1Celu);
                } else if (CntJugCelu == 1) {
                    iwP = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iwP = (ImageView) findViewById(R.id.ImgJug3Celu);
                }
                if (i == 0) {
                    iwO = (ImageView) findViewById(R.id.ImgC1Celu);
                } else if (i == 1) {
                    iwO = (ImageView) findViewById(R.id.ImgC2Celu);
                } else if (i == 2) {
                    iwO = (ImageView) findViewById(R.id.ImgC3Celu);
                }
                if(bCalidadGraficaNormal) { iwP.setImageResource(getResources().getIdentifier( CartasCelu[i]+"_peque", "drawable", getPackageName()));} else {iwP.setImageResource(getResources().getIdentifier( CartasCelu[i], "drawable", getPackageName()));}
                iwP.setVisibility(View.VISIBLE);
                iwO.setVisibility(View.INVISIBLE);
                CntJugCelu++;
            }
        }
        return 0;
    }

    /**
     * Ends the hand in favour of the human. bApuntoRepartir is set first, before any reveal or
     * scoring.
     */
    private void GanoHumano() {
        Toast notificacion;

        bApuntoRepartir = true;

        notificacion = Toast.makeText(this, "Mano ganada por Ti", Toast.LENGTH_SHORT);
        notificacion.setGravity(Gravity.CENTER, 0, 0);
        notificacion.show();
        // Read before any SumarPuntos call. Without a truco the hand is worth one point more than
        // Puntosenjuego, so Puntosenjuego 0 gives the winner 1.
        int PuntajePre = Puntosenjuego;
        // The flor cards go down before the tantos reveal, so MostrarCartasCelu then sees those
        // cards with PesoCelu -1 and with CntJugCelu already advanced.
        if (bMostrarFlor) {
            MostrarFlorC();
        }
        if (bMostrarTantos) {
            MostrarCartasCelu();
        }
        // At DIFICULTAD 3, once the human has played all three cards, iMentiras counts an envido
        // call against SumarTantos("H"). It counts any call when the total is below 21, or a real
        // envido or falta envido call when the total is 21 to 24. Example: 23 with only envido
        // adds nothing, while 23 with real envido adds one.
        if (DIFICULTAD == 3 && CntJugHum == 3) {
            if (SumarTantos("H") < 21 && (bHumCantoEnv || bHumCantoReal || bHumCantoFalta)) {
                iMentiras++;
            } else if (SumarTantos("H") < 25 && (bHumCantoReal || bHumCantoFalta)) {
                iMentiras++;
            }
        }
        if (!Trucojugado) {
            SumarPuntos("H", PuntajePre + 1);
        } else {
            SumarPuntos("H", PuntajePre);
        }
        // A flor sung by the human pays 3 to whoever is right: H if HayFlor("H") holds, otherwise
        // C.
        if (FlorCantadaHumano) {
            if (HayFlor("H")) {
                SumarPuntos("H", 3, "(Por la flor)");
            } else {
                notificacion = Toast.makeText(this, "\ufffdNo ten\ufffdas Flor!", Toast.LENGTH_SHORT);
                notificacion.setGravity(Gravity.CENTER, 0, 0);
                notificacion.show();
                SumarPuntos("C", 3, "(Por tu falsa flor");
            }
        }
        if (FlorCantadaCelu) {
            MostrarFlorC();
            // The Celu flor's 3 points are added 2500 ms later on this Activity's thread, after
            // this method has returned. Code that reads the score right after GanoHumano does not
            // see them yet.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SumarPuntos("C", 3, "(Por la flor)");
                }
            }, 2500);

        }
    }

    /**
     * Ends the hand in favour of the Celu. Unlike GanoHumano, the flor cards are laid down only
     * when the Celu sang flor, and a false human flor also adds to iMentiras.
     */
    private void GanoCelu() {
        bApuntoRepartir = true;
        Toast notificacion;
        notificacion = Toast.makeText(this, "Mano ganada por el Celu", Toast.LENGTH_SHORT);
        notificacion.setGravity(Gravity.CENTER, 0, 0);
        notificacion.show();
        int PuntajePre = Puntosenjuego;

        if (bMostrarTantos) {
            MostrarCartasCelu();
        }
        if (DIFICULTAD == 3 && CntJugHum == 3) {
            if (SumarTantos("H") < 21 && (bHumCantoEnv || bHumCantoReal || bHumCantoFalta)) {
                iMentiras++;
            } else if (SumarTantos("H") < 25 && (bHumCantoReal || bHumCantoFalta)) {
                iMentiras++;
            }
        }
        if (!Trucojugado) {
            SumarPuntos("C", PuntajePre + 1);
        } else {
            SumarPuntos("C", PuntajePre);
        }

        if (FlorCantadaHumano) {
            if (HayFlor("H")) {
                SumarPuntos("H", 3, "(Por la flor)");
            } else {

                notificacion = Toast.makeText(this, "\ufffdNo ten\ufffdas Flor!", Toast.LENGTH_SHORT);
                notificacion.setGravity(Gravity.CENTER, 0, 0);
                notificacion.show();
                SumarPuntos("C", 3, "(Por tu falsa flor)");
                iMentiras++;
            }
        }
        if (FlorCantadaCelu) {
            MostrarFlorC();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SumarPuntos("C", 3, "(Por la flor)");
                }
            }, 2500);
        }
    }
}
