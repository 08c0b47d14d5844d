package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.TextView;
import java.io.IOException;

public class JuegoParejas extends Activity {

    boolean bPartidoterminado;

    int iCntPiezasHumano;
    int iCntPiezasCompa;
    int iCntPiezasContrincanteD;
    int iCntPiezasContrincanteI;

    int iPosicionJuego;

    boolean bFlorCantadaCompa, bFlorCantadaContD, bFlorCantadaContI;

    boolean bMostrarTantosCD; boolean bMostrarTantosCI;   boolean bMostrarTantosCompa;

    boolean bBloqueoRecibir;

    private int iPorotosNos;
    private int iPorotosEllos;

    int imesa;
    int iMeta, DuplaGanadoraMia, DuplaGanadoraCompa, DuplaGanadoraContD, DuplaGanadoraContI;

    String MiId, sMiNombre, sNombreCompa, sNombreContrincanteD, sNombreContrincanteI;

    boolean bHabilitado;

    String[] CartasHumano;
    int[] PuntajeHumano;

    String[] CartasCompa;
    int[] PuntajeCompa;

    String[] CartasContrincanteD;
    int[] PuntajeContrincanteD;
    String[] CartasContrincanteI;
    int[] PuntajeContrincanteI;


    /**
     * Sends one command to the server in the background and records the outcome in iComandosResp
     * at index Cont, so each caller needs its own slot number.
     */
    private class HttpEnviarComando extends AsyncTask<String, Void, String> {
        int Cont;

        private HttpEnviarComando(int cont) {
            Cont = cont;
        }

        @Override
        protected String doInBackground(String... urls) {

            try {
                // Only the first URL is used; an IOException becomes "ER", which onPostExecute
                // records as a failure.
                return downloadUrlv2021(urls[0]);
            } catch (IOException e) {
                return "ER";
            }
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // A null result is turned into "" here so the trim below cannot throw.
            if (result == null || result.isEmpty()) result = "";

            // Only a reply of exactly "OK", ignoring surrounding whitespace, counts as success
            // (1); "ER", empty or any other text stores -1.
            if (result.trim().equals("OK")) {
                iComandosResp[Cont] = 1;
            } else {
                iComandosResp[Cont] = -1;
            }
        }

    }


    private int VERSIONCOM;


    /**
     * Adds points to our team, caps them at iMeta and, once the goal is reached, ends the match
     * with the final message after a 3000 ms delay.
     */
    private void SumarPuntosNOS(int iPuntosSuma) {
        iPorotosNos += iPuntosSuma;

        // Capping keeps the counter from passing the goal, so the check below is true exactly when
        // iPorotosNos equals iMeta. For example, with iMeta 30, 28 + 4 shows 30.
        if (iPorotosNos > iMeta) iPorotosNos = iMeta;

        ((TextView) findViewById(R.id.tvporotosnos)).setText(String.valueOf(iPorotosNos));
        if (iPuntosSuma == 1)
            MensajeCorto(iPuntosSuma + " Punto para nosotros");
        else
            MensajeCorto(iPuntosSuma + " Puntos Para nosotros");


        if (iPorotosNos >= iMeta) {
            // Set before anything else so that later incoming moves are ignored while the end of
            // the match is shown.
            bBloqueoRecibir = true;

            DeshabilitarBotones();


            bHabilitado = false;
            if (bMostrarTantosCI) MostrarCartasContrincanteI();
            if (bMostrarTantosCD) MostrarCartasContrincanteD();

            if (bFlorCantadaContD) MostrarFlorContrincanteD();
            if (bMostrarTantosCompa && !bFlorCantadaCompa) MostrarCartasCompa();
            if (bFlorCantadaContI) MostrarFlorContrincanteI();
            if (bFlorCantadaCompa) MostrarFlorCompa();

            // Pending handlers are cleared first, so only the final-message runnable posted below
            // is still scheduled.
            BorrarHandlers();

            // Request code 298 is the iComandosResp slot used for the SALIR notice.
            new HttpEnviarComando(298).execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);

            Handler handler26 = new Handler();
            handler26.postDelayed(new Runnable() {
                public void run() {
                    // bPartidoterminado makes sure the final box appears only once, even if
                    // another scoring path reaches the goal in the same window.
                    if (!bPartidoterminado) {
                        bPartidoterminado = true;
                        MsgBoxFinalWIN("¡Los jugadores " + sMiNombre + "/" + sNombreCompa + " ganaron el partido!");
                    }
                }

            }, 3000);

        }


    }

    /**
     * Mirror of SumarPuntosNOS for the other team; it shows the losing message box instead of the
     * winning one.
     */
    private void SumarPuntosEllos(int iPuntosSuma) {
        iPorotosEllos += iPuntosSuma;
        if (iPorotosEllos > iMeta) iPorotosEllos = iMeta;
        ((TextView) findViewById(R.id.tvporotosellos)).setText(String.valueOf(iPorotosEllos));

        if (iPuntosSuma == 1)
            MensajeCorto(iPuntosSuma + " Punto para ellos");
        else
            MensajeCorto(iPuntosSuma + " Puntos Para ellos");

        if (iPorotosEllos >= iMeta) {
            bBloqueoRecibir = true;

            DeshabilitarBotones();

            bHabilitado = false;
            if (bMostrarTantosCI && !bFlorCantadaContI) MostrarCartasContrincanteI();
            if (bMostrarTantosCD && !bFlorCantadaContD) MostrarCartasContrincanteD();
            if (bMostrarTantosCompa && !bFlorCantadaCompa) MostrarCartasCompa();
            if (bFlorCantadaContD) MostrarFlorContrincanteD();
            if (bFlorCantadaContI) MostrarFlorContrincanteI();
            if (bFlorCantadaCompa) MostrarFlorCompa();

            BorrarHandlers();

            new HttpEnviarComando(298).execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);

            Handler handler25 = new Handler();
            handler25.postDelayed(new Runnable() {
                public void run() {
                    if (!bPartidoterminado) {
                        bPartidoterminado = true;
                        MsgBoxFinal("¡Los jugadores " + sNombreContrincanteI + "/" + sNombreContrincanteD + " ganaron el partido!");
                    }
                }
            }, 3000);


        }
    }

    /**
     * Same scoring as the one-argument form, with the reason appended to the message, but the
     * final box is shown at once rather than after a delay.
     */
    private void SumarPuntosNOS(int iPuntosSuma, String sMotivo) {
        iPorotosNos += iPuntosSuma;

        if (iPorotosNos > iMeta) iPorotosNos = iMeta;

        ((TextView) findViewById(R.id.tvporotosnos)).setText(String.valueOf(iPorotosNos));
        if (iPuntosSuma == 1)
            MensajeCorto(iPuntosSuma + " Punto para nosotros " + sMotivo);
        else
            MensajeCorto(iPuntosSuma + " Puntos Para nosotros " + sMotivo);

        if (iPorotosNos >= iMeta) {
            bBloqueoRecibir = true;

            if (bMostrarTantosCI && !bFlorCantadaContI) MostrarCartasContrincanteI();
            if (bMostrarTantosCD && !bFlorCantadaContD) MostrarCartasContrincanteD();          // no mostrar cartas si han cantado flor: se muestran con la flor
            if (bMostrarTantosCompa && !bFlorCantadaCompa) MostrarCartasCompa();
            if (bFlorCantadaContD) MostrarFlorContrincanteD();
            if (bFlorCantadaContI) MostrarFlorContrincanteI();
            if (bFlorCantadaCompa) MostrarFlorCompa();

            BorrarHandlers();

            new HttpEnviarComando(298).execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);


            // The same once-only guard as the delayed path. A delayed runnable that fires later
            // finds the flag already set and does nothing.
            if (!bPartidoterminado) {
                bPartidoterminado = true;
                MsgBoxFinalWIN("¡Los jugadores " + sMiNombre + "/" + sNombreCompa + " ganaron el partido!");
            }
        }


    }

    /**
     * Two-argument form for the other team; the final box is shown immediately.
     */
    private void SumarPuntosEllos(int iPuntosSuma, String sMotivo) {
        iPorotosEllos += iPuntosSuma;
        if (iPorotosEllos > iMeta) iPorotosEllos = iMeta;
        ((TextView) findViewById(R.id.tvporotosellos)).setText(String.valueOf(iPorotosEllos));

        if (iPuntosSuma == 1)
            MensajeCorto(iPuntosSuma + " Punto para ellos " + sMotivo);
        else
            MensajeCorto(iPuntosSuma + " Puntos Para ellos " + sMotivo);


        if (iPorotosEllos >= iMeta) {

            bBloqueoRecibir = true;

            if (bMostrarTantosCI && !bFlorCantadaContI) MostrarCartasContrincanteI();  // no mostrar cartas si han cantado flor: se muestran con la flor
            if (bMostrarTantosCD && !bFlorCantadaContD) MostrarCartasContrincanteD();
            if (bMostrarTantosCompa && !bFlorCantadaCompa) MostrarCartasCompa();
            if (bFlorCantadaContD) MostrarFlorContrincanteD();
            if (bFlorCantadaContI) MostrarFlorContrincanteI();
            if (bFlorCantadaCompa) MostrarFlorCompa();

            BorrarHandlers();

            new HttpEnviarComando(298).execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);

            if (!bPartidoterminado) {
                bPartidoterminado = true;
                MsgBoxFinal("¡Los jugadores " + sNombreContrincanteI + "/" + sNombreContrincanteD + " ganaron el partido!");
            }
        }
    }


    /**
     * Returns the envido points for player 1 (human), 2 (partner), 3 (ContrincanteD) or 4
     * (ContrincanteI). Any other number returns 0. Each Cartas array needs three non-empty
     * strings, because charAt(0) is read from each.
     */
    private int SumarTantos(int iNroEquipo) {
        int iTantos = 0;
        boolean bTanto = false;
        int iMejorCarta = 0;
        char[] cValormenor = new char[3];
        // Stays -1 unless the highest-card loop finds a card above 0.
        int iNroCarta = -1;

        if (iNroEquipo == 1) {
            cValormenor[0] = CartasHumano[0].charAt(0);     // primer carácter de cada carta
            cValormenor[1] = CartasHumano[1].charAt(0);
            cValormenor[2] = CartasHumano[2].charAt(0);

            // Two cards whose first character matches score 20 plus both values, but only when the
            // hand has no piezas. For example, 5 and 7 give 32. DuplaGanadora codes are 1 for
            // cards 0 and 1, 3 for cards 0 and 2, and 2 for cards 1 and 2.
            if (cValormenor[0] == cValormenor[1] && iCntPiezasHumano == 0) {     // la primera con la 2°
                iTantos = 20 + PuntajeHumano[0] + PuntajeHumano[1];
                DuplaGanadoraMia = 1;
                // bTanto stays false for a pair, so the pair total is returned without the pieza
                // step.
                bTanto = false;
            } else if (cValormenor[0] == cValormenor[2] && iCntPiezasHumano == 0) {      // la primera con la 3°
                iTantos = 20 + PuntajeHumano[0] + PuntajeHumano[2];
                bTanto = false;
                DuplaGanadoraMia = 3;
            } else if (cValormenor[1] == cValormenor[2] && iCntPiezasHumano == 0) {      // la 2° con la 3°
                iTantos = 20 + PuntajeHumano[1] + PuntajeHumano[2];
                bTanto = false;
                DuplaGanadoraMia = 2;
            } else {
                iTantos = 0;
                bTanto = false;

                // With no pair, the single highest value counts. The strict > keeps the lowest
                // index on ties, and if every value is 0, bTanto stays false and 0 is returned.
                for (int i = 0; i <= 2; i++) {
                    if (PuntajeHumano[i] > iTantos) {
                        iTantos = PuntajeHumano[i];
                        iNroCarta = i;
                        bTanto = true;
                    }
                }

            }

        } else if (iNroEquipo == 2) {
            cValormenor[0] = CartasCompa[0].charAt(0);     // primer carácter de cada carta
            cValormenor[1] = CartasCompa[1].charAt(0);
            cValormenor[2] = CartasCompa[2].charAt(0);

            if (cValormenor[0] == cValormenor[1] && iCntPiezasCompa == 0) {     // la primera con la 2°
                iTantos = 20 + PuntajeCompa[0] + PuntajeCompa[1];
                DuplaGanadoraCompa = 1;
                bTanto = false;
            } else if (cValormenor[0] == cValormenor[2] && iCntPiezasCompa == 0) {      // la primera con la 3°
                iTantos = 20 + PuntajeCompa[0] + PuntajeCompa[2];
                bTanto = false;
                DuplaGanadoraCompa = 3;
            } else if (cValormenor[1] == cValormenor[2] && iCntPiezasCompa == 0) {      // la 2° con la 3°
                iTantos = 20 + PuntajeCompa[1] + PuntajeCompa[2];
                bTanto = false;
                DuplaGanadoraCompa = 2;
            } else {
                iTantos = 0;
                bTanto = false;

                for (int i = 0; i <= 2; i++) {
                    if (PuntajeCompa[i] > iTantos) {
                        iTantos = PuntajeCompa[i];
                        iNroCarta = i;
                        bTanto = true;
                    }
                }
            }

        } else if (iNroEquipo == 3) {
            cValormenor[0] = CartasContrincanteD[0].charAt(0);     // primer carácter de cada carta
            cValormenor[1] = CartasContrincanteD[1].charAt(0);
            cValormenor[2] = CartasContrincanteD[2].charAt(0);

            if (cValormenor[0] == cValormenor[1] && iCntPiezasContrincanteD == 0) {     // la primera con la 2°
                iTantos = 20 + PuntajeContrincanteD[0] + PuntajeContrincanteD[1];
                DuplaGanadoraContD = 1;
                bTanto = false;
            } else if (cValormenor[0] == cValormenor[2] && iCntPiezasContrincanteD == 0) {      // la primera con la 3°
                iTantos = 20 + PuntajeContrincanteD[0] + PuntajeContrincanteD[2];
                bTanto = false;
                DuplaGanadoraContD = 3;
            } else if (cValormenor[1] == cValormenor[2] && iCntPiezasContrincanteD == 0) {      // la 2° con la 3°
                iTantos = 20 + PuntajeContrincanteD[1] + PuntajeContrincanteD[2];
                bTanto = false;
                DuplaGanadoraContD = 2;
            } else {
                iTantos = 0;
                bTanto = false;

                for (int i = 0; i <= 2; i++) {
                    if (PuntajeContrincanteD[i] > iTantos) {
                        iTantos = PuntajeContrincanteD[i];
                        iNroCarta = i;
                        bTanto = true;
                    }
                }
            }
        } else if (iNroEquipo == 4) {
            cValormenor[0] = CartasContrincanteI[0].charAt(0);     // primer carácter de cada carta
            cValormenor[1] = CartasContrincanteI[1].charAt(0);
            cValormenor[2] = CartasContrincanteI[2].charAt(0);

            if (cValormenor[0] == cValormenor[1] && iCntPiezasContrincanteI == 0) {     // la primera con la 2°
                iTantos = 20 + PuntajeContrincanteI[0] + PuntajeContrincanteI[1];
                DuplaGanadoraContI = 1;
                bTanto = false;
            } else if (cValormenor[0] == cValormenor[2] && iCntPiezasContrincanteI == 0) {      // la primera con la 3°
                iTantos = 20 + PuntajeContrincanteI[0] + PuntajeContrincanteI[2];
                bTanto = false;
                DuplaGanadoraContI = 3;
            } else if (cValormenor[1] == cValormenor[2] && iCntPiezasContrincanteI == 0) {      // la 2° con la 3°
                iTantos = 20 + PuntajeContrincanteI[1] + PuntajeContrincanteI[2];
                bTanto = false;
                DuplaGanadoraContI = 2;
            } else {
                iTantos = 0;
                bTanto = false;

                for (int i = 0; i <= 2; i++) {
                    if (PuntajeContrincanteI[i] > iTantos) {

                        iTantos = PuntajeContrincanteI[i];
                        iNroCarta = i;
                        bTanto = true;
                    }
                }
            }
        }

        // Only a best card of 27 or more, which is a pieza, goes on to add a second card. Below
        // that, the single value is the result.
        if (!bTanto || iTantos < 27) return iTantos;

        // la carta más alta es pieza: se le suma la mejor de las otras cartas
        if (iNroEquipo == 1) {
            // Adds the best other card under 27 and records which two cards form the pair. For
            // example, a pieza of 30 and a 6 give 36. If no other card is between 1 and 26,
            // nothing is added and DuplaGanadoraMia keeps its earlier value.
            iMejorCarta = 0;
            for (int i = 0; i <= 2; i++) {
                if (PuntajeHumano[i] > iMejorCarta && PuntajeHumano[i] < 27) {
                    iMejorCarta = PuntajeHumano[i];


                    // The DuplaGanadora code is rewritten each time a better card is found, so it
                    // ends on the pair formed with the highest card under 27.
                    if (iNroCarta == 0) {
                        if (i == 1) {
                            DuplaGanadoraMia = 1;
                        } else {
                            if (i == 2) DuplaGanadoraMia = 3;


                        }

                    } else {
                        if (iNroCarta == 1) {

                            if (i == 0) {
                                DuplaGanadoraMia = 1;

                            } else {
                                if (i == 2) DuplaGanadoraMia = 2;

                            }

                        } else {
                            if (iNroCarta == 2) {

                                if (i == 0) {
                                    DuplaGanadoraMia = 3;
                                } else {
                                    if (i == 1) DuplaGanadoraMia = 2;
                                }
                            }
                        }
                    }
                }
            }
        } else if (iNroEquipo == 2) {
            iMejorCarta = 0;
            for (int i = 0; i <= 2; i++) {
                if (PuntajeCompa[i] > iMejorCarta && PuntajeCompa[i] < 27) {
                    iMejorCarta = PuntajeCompa[i];

                    if (iNroCarta == 0) {
                        if (i == 1) {
                            DuplaGanadoraCompa = 1;
                        } else {
                            if (i == 2) DuplaGanadoraCompa = 3;

                        }

                    } else {
                        if (iNroCarta == 1) {

                            if (i == 0) {

                                DuplaGanadoraCompa = 1;    // son la 1° y 2° cartas
                            } else {
                                if (i == 2) DuplaGanadoraCompa = 2;
                            }

                        } else {
                            if (iNroCarta == 2) {

                                if (i == 0) {
                                    DuplaGanadoraCompa = 3;    // son la 1° y 3° cartas
                                } else {
                                    if (i == 1) DuplaGanadoraCompa = 2;
                                }
                            }
                        }
                    }
                }
            }
        } else if (iNroEquipo == 3) {
            iMejorCarta = 0;
            for (int i = 0; i <= 2; i++) {
                if (PuntajeContrincanteD[i] > iMejorCarta && PuntajeContrincanteD[i] < 27) {
                    iMejorCarta = PuntajeContrincanteD[i];

                    if (iNroCarta == 0) {
                        if (i == 1) {
                            DuplaGanadoraContD = 1;  // son la 1° y 2° cartas
                        } else {
                            if (i == 2) DuplaGanadoraContD = 3;

                        }

                    } else {
                        if (iNroCarta == 1) {

                            if (i == 0) {

                                DuplaGanadoraContD = 1;  // son la 1° y 2° cartas
                            } else {
                                if (i == 2) DuplaGanadoraContD = 2;    // son las 2° y 3° cartas
                            }

                        } else {
                            if (iNroCarta == 2) {

                                if (i == 0) {
                                    DuplaGanadoraContD = 3;    // son la 1° y 3° cartas
                                } else {
                                    if (i == 1) DuplaGanadoraContD = 2;  // son las 2° y 3° cartas
                                }
                            }
                        }
                    }
                }
            }
        } else if (iNroEquipo == 4) {
            iMejorCarta = 0;
            for (int i = 0; i <= 2; i++) {
                if (PuntajeContrincanteI[i] > iMejorCarta && PuntajeContrincanteI[i] < 27) {
                    iMejorCarta = PuntajeContrincanteI[i];

                    if (iNroCarta == 0) {
                        if (i == 1) {
                            DuplaGanadoraContI = 1;  // son la 1° y 2° cartas
                        } else {
                            if (i == 2) DuplaGanadoraContI = 3;

                        }

                    } else {
                        if (iNroCarta == 1) {

                            if (i == 0) {

                                DuplaGanadoraContI = 1;  // son la 1° y 2° cartas
                            } else {
                                if (i == 2) DuplaGanadoraContI = 2;    // son las 2° y 3° cartas
                            }

                        } else {
                            if (iNroCarta == 2) {

                                if (i == 0) {
                                    DuplaGanadoraContI = 3;    // son la 1° y 3° cartas
                                } else {
                                    if (i == 1) DuplaGanadoraContI = 2;  // son las 2° y 3° cartas
                                }
                            }
                        }
                    }
                }
            }
        }

        iTantos = iTantos + iMejorCarta;
        return iTantos;
    }


    /**
     * Returns the flor points for player 1 to 4. Any other number leaves all three values at 0 and
     * returns 20.
     */
    private int SumarTantosFlor(int iNroEquipo) {
        int iTantos = 0;
        int[] iPuntajes = {0,0,0};

        int iCantPiezas;
        if (iNroEquipo == 1) {
            iCantPiezas = iCntPiezasHumano;
        } else if (iNroEquipo == 2) {
            iCantPiezas = iCntPiezasCompa;
        } else if (iNroEquipo == 3) {
            iCantPiezas = iCntPiezasContrincanteD;
        } else if (iNroEquipo == 4) {
            iCantPiezas = iCntPiezasContrincanteI;

        } else iCantPiezas = 0;

        if (iNroEquipo == 1) {
            iPuntajes[0] = PuntajeHumano[0];
            iPuntajes[1] = PuntajeHumano[1];
            iPuntajes[2] = PuntajeHumano[2];
        } else if (iNroEquipo == 2) {
            iPuntajes[0] = PuntajeCompa[0];
            iPuntajes[1] = PuntajeCompa[1];
            iPuntajes[2] = PuntajeCompa[2];
        } else if (iNroEquipo == 3) {
            iPuntajes[0] = PuntajeContrincanteD[0];
            iPuntajes[1] = PuntajeContrincanteD[1];
            iPuntajes[2] = PuntajeContrincanteD[2];

        } else if (iNroEquipo == 4) {
            iPuntajes[0] = PuntajeContrincanteI[0];
            iPuntajes[1] = PuntajeContrincanteI[1];
            iPuntajes[2] = PuntajeContrincanteI[2];
        }

        // With no piezas the three values are added plus 20. With exactly one pieza the three are
        // added without the 20. For example, 5, 6 and 7 give 38 with no piezas, and 30, 6 and 7
        // give 43 with one pieza.
        if (iCantPiezas <= 1) {
            iTantos =  + iPuntajes[0] + iPuntajes[1] + iPuntajes[2];
            if (iCantPiezas == 0) iTantos += 20;
        } else if (iCantPiezas >= 2) {

            // con dos o más piezas la más alta cuenta entera y a las demás piezas se les resta 20
            int iMejorPuntaje = 0;
            int iIndexMejorPuntaje = 0;

            for (int i = 0; i <= 2; i++) {  // cargar en mejorpuntaje la carta mas alta
                // The strict > keeps the first of equal highest values, so only that one escapes
                // the reduction below.
                if (iPuntajes[i] > iMejorPuntaje) {
                    iMejorPuntaje = iPuntajes[i];
                    iIndexMejorPuntaje = i;
                }
            }

            for (int i = 0; i <= 2; i++) {  // sumar a la más alta las demás cartas
                if (i != iIndexMejorPuntaje) {
                    // Every pieza other than the highest counts 20 less. For example, 30, 28 and 5
                    // give 30 + 8 + 5 = 43.
                    if (iPuntajes[i] >= 27)
                        iMejorPuntaje += iPuntajes[i] - 20;
                    else
                        iMejorPuntaje += iPuntajes[i];
                }
            }
            iTantos = iMejorPuntaje;
        }
        return iTantos;
    }

}
