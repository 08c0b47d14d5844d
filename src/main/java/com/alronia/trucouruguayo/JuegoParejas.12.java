package com.alronia.trucouruguayo;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Game screen for a four-player pairs match: the human and the partner (Compa) form the "Nosotros"
 * side, the two opponents (ContrincanteI and ContrincanteD) form "Ellos". That pairing holds
 * because every win by the human or Compa increments iManoGananaNos and every win by either
 * opponent increments iManoGananaEllos.
 */
public class JuegoParejas extends Activity {

    /**
     * The human's three card views. They are made clickable only in branches where the human plays
     * next, so the human can only play on their own turn.
     */
    ImageView ivC1mia, ivC2mia, ivC3mia;

    /**
     * Card weights per player, one slot per hand: index 0 holds the first hand, 1 the second and 2
     * the third. A strictly higher weight wins the hand; equal weights are treated as a tie.
     */
    int[] PesoJugadaHumano;
    int[] PesoJugadaCompa;
    int[] PesoJugadaContrincanteI;
    int[] PesoJugadaContrincanteD;

    /**
     * Selects which widget class the bet buttons are read as. True means ImageButton and false
     * means Button, under the same view ids, so the value must match the layout that was actually
     * inflated.
     */
    boolean bLayoutResize;

    /**
     * Number of cards the human has played this round. AnalizarMIjugada compares it with 1, 2 or 3
     * together with the other three counters.
     */
    private int CntJugMia;
    /**
     * Breaks some ties in favour of our side when true, or of the opponents when false, in the
     * branches that test it.
     */
    boolean bNosotrosMano;
    int iManoActual;
    /**
     * Hands won by each side this round. A tied hand adds one to both. For example, a tied first
     * hand gives 1-1 and a won second hand then gives 2-1, which settles the round for the winner.
     */
    int iManoGananaNos;
    int iManoGananaEllos;

    /**
     * Tested against the values 1 to 4 to decide who moves after a tie. When all three hands tie,
     * 1 and 3 award the round to Nosotros and any other value awards it to Ellos.
     */
    int iJugadorMano;
    /**
     * Bet state. The points awarded at the end of a round come from the accepted flags, and the
     * *Habilitado flags choose which bet button is offered to the human.
     */
    boolean bTrucoCantado;
    boolean bTrucoAceptado;
    boolean bRetrucoAceptado;
    boolean bVale4Aceotado;
    boolean bRetrucoHabilitado;
    boolean bVale4Habilitado;
    /**
     * Set to true whenever the human is given the turn, and back to false when a round is settled.
     */
    boolean bHabilitado;
    int CntJugCompa;
    int CntJugContrincanteD;
    int CntJugContrincanteI;

    // Compares the cards played in the current hand, hands the turn to the next player
    // and settles the round once one side has won it.
    private void
    AnalizarMIjugada() {
        // Dispatch by hand. Case 1 compares no weights and only passes the turn. Case 2 compares
        // slot 0 once every counter is 1, case 3 compares slot 1 once every counter is 2, and the
        // default compares slot 2 once every counter is 3.
        switch (iManoActual) {

            case 1:
                // The next timer goes to whichever player still has zero cards played.
                // DeshabilitarBotones follows each timer so that the human cannot act during
                // another player's turn.
                if (CntJugCompa == 1 && CntJugContrincanteI == 1 && CntJugMia == 1 && CntJugContrincanteD == 0) {
                    CrearCronometroContD();
                    DeshabilitarBotones();
                } else {
                    if (CntJugCompa == 1 && CntJugContrincanteD == 1 && CntJugMia == 1 && CntJugContrincanteI == 0) {
                        CrearCronometroContI();
                        DeshabilitarBotones();
                    } else {
                        if (CntJugContrincanteI == 1 && CntJugContrincanteD == 1 && CntJugMia == 1 && CntJugCompa == 0) {
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (CntJugContrincanteD == 0 && CntJugCompa == 0) {
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else {
                            // Only ContrincanteI is left to play, so its timer starts.
                            if (CntJugContrincanteD == 1 && CntJugCompa == 1) {
                                CrearCronometroContI();
                                DeshabilitarBotones();
                            } else if (CntJugContrincanteI == 1 && CntJugCompa == 1) {
                                CrearCronometroContD();
                                DeshabilitarBotones();
                            } else if (CntJugContrincanteD == 0) {
                                CrearCronometroContD();
                                DeshabilitarBotones();
                            }

                        }
                    }
                }
                break;
            case 2:
                // Weights are read only after all four players have played exactly one card, so
                // every slot 0 being compared belongs to this hand.
                if (CntJugContrincanteI == 1 && CntJugContrincanteD == 1 && CntJugMia == 1 && CntJugCompa == 1) {
                    // The human alone has the highest card. Our side takes the hand and the human
                    // leads, so the cards, the turn timer, the mazo button and the next bet button
                    // are all enabled.
                    if (PesoJugadaHumano[0] > PesoJugadaCompa[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteI[0]) {
                        ivC1mia.setClickable(true);
                        ivC2mia.setClickable(true);
                        ivC3mia.setClickable(true);
                        bHabilitado = true;
                        iManoGananaNos++;

                        CrearMiCronometro();
                        EstadoBotonMazo(true);
                        // Bet button ladder. Truco is offered while it has not been called,
                        // retruco next while it is enabled, and vale 4 last while it is enabled
                        // and not yet accepted. Only one button is enabled per turn.
                        if (bTrucoCantado == false) {
                            if (bLayoutResize == true) {
                                // findViewById returns the type the variable asks for. If
                                // bLayoutResize does not match the inflated layout, this line
                                // fails with a ClassCastException.
                                ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                ibtnTrucoMiMano.setEnabled(true);
                            } else {
                                Button bTruco = findViewById(R.id.btntrucomesa);
                                bTruco.setEnabled(true);
                            }
                        } else if (bRetrucoHabilitado == true) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                ibtnRetrucoMiMano.setEnabled(true);

                            } else {
                                Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                btnRetruco.setEnabled(true);
                                btnRetruco.bringToFront();
                            }
                        } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                ibtnRetrucoMiMano.setTag("Vale 4");
                                ibtnRetrucoMiMano.setContentDescription("vale 4");
                                ibtnRetrucoMiMano.setEnabled(true);
                                ibtnRetrucoMiMano.bringToFront();
                            } else {
                                Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                btnRetruco.setText("Vale 4");
                                btnRetruco.setEnabled(true);
                                btnRetruco.bringToFront();
                            }
                        }
                    } else {
                        // Order matters in this chain, because the first matching condition wins.
                        // Strict single winners are tested first, then ties. Moving a tie test
                        // above them would change who scores and who leads.
                        if (PesoJugadaCompa[0] > PesoJugadaHumano[0] && PesoJugadaCompa[0] > PesoJugadaContrincanteD[0] && PesoJugadaCompa[0] > PesoJugadaContrincanteI[0]) {
                            iManoGananaNos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteD[0] > PesoJugadaCompa[0] && PesoJugadaContrincanteD[0] > PesoJugadaContrincanteI[0]) {
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteI[0] > PesoJugadaCompa[0] && PesoJugadaContrincanteI[0] > PesoJugadaContrincanteD[0]) {
                            iManoGananaEllos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if (PesoJugadaHumano[0] == PesoJugadaCompa[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteI[0]) {
                            iManoGananaNos++;
                            DeshabilitarBotones();
                            int iCulo = iJugadorMano;
                            if (iCulo == 2 || iCulo == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;
                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            } else if (iCulo == 4) {
                                CrearCronometroCompa();
                            }
                        } else if (PesoJugadaContrincanteD[0] == PesoJugadaContrincanteI[0] && PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteD[0] > PesoJugadaCompa[0]) {
                            iManoGananaEllos++;
                            int iCulo2 = iJugadorMano;
                            if (iCulo2 == 3) {
                                CrearCronometroContI();

                            } else if (iCulo2 == 1) {
                                CrearCronometroContD();

                            } else if (iCulo2 == 4) {
                                CrearCronometroContD();

                            }
                        } else if (PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] == PesoJugadaContrincanteI[0] && PesoJugadaHumano[0] == PesoJugadaCompa[0]) {
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            int iCulo3 = iJugadorMano;
                            if (iCulo3 == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;
                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            } else if (iCulo3 == 2) {
                                CrearCronometroContI();

                            } else if (iCulo3 == 3) {
                                CrearCronometroCompa();

                            } else {
                                CrearCronometroContD();
                            }
                        } else if (PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] && PesoJugadaCompa[0] == PesoJugadaContrincanteI[0] && PesoJugadaCompa[0] > PesoJugadaHumano[0]) {
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            int iAux = iJugadorMano;
                            if (iAux == 4) {
                                CrearCronometroCompa();
                            }
                        } else if (PesoJugadaContrincanteD[0] == PesoJugadaContrincanteI[0] && PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteD[0] > PesoJugadaCompa[0]) {
                            iManoGananaEllos++;
                            int iEstasMano = iJugadorMano;
                            if (iEstasMano == 4) {
                                CrearCronometroContD();
                            }
                        } else if ((PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] || PesoJugadaHumano[0] == PesoJugadaContrincanteI[0]) && bNosotrosMano == true) {
                            ivC1mia.setClickable(true);
                            ivC2mia.setClickable(true);
                            ivC3mia.setClickable(true);
                            bHabilitado = true;
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearMiCronometro();
                            EstadoBotonMazo(true);
                            if (bTrucoCantado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                    ibtnTrucoMiMano.setEnabled(true);
                                } else {
                                    Button bTruco = findViewById(R.id.btntrucomesa);
                                    bTruco.setEnabled(true);
                                }
                            } else if (bRetrucoHabilitado == true) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setEnabled(true);

                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                    ibtnRetrucoMiMano.setTag("Vale 4");
                                    ibtnRetrucoMiMano.setContentDescription("vale 4");
                                    ibtnRetrucoMiMano.setEnabled(true);
                                    ibtnRetrucoMiMano.bringToFront();
                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setText("Vale 4");
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            }
                        } else if (PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && PesoJugadaContrincanteD[0] > PesoJugadaCompa[0] && PesoJugadaContrincanteD[0] > PesoJugadaContrincanteI[0]) {
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] == PesoJugadaHumano[0] && PesoJugadaContrincanteI[0] > PesoJugadaCompa[0] && PesoJugadaContrincanteI[0] > PesoJugadaContrincanteD[0] && iJugadorMano == 4) {
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] == PesoJugadaCompa[0] && PesoJugadaContrincanteD[0] == PesoJugadaCompa[0] && PesoJugadaCompa[0] > PesoJugadaHumano[0] && iJugadorMano == 4) {
                            CrearCronometroContD();
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            DeshabilitarBotones();
                        } else if (PesoJugadaHumano[0] == PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteI[0] && PesoJugadaHumano[0] > PesoJugadaCompa[0] && iJugadorMano == 4) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] == PesoJugadaCompa[0] && iJugadorMano == 4) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[0] == PesoJugadaHumano[0] && PesoJugadaContrincanteI[0] == PesoJugadaContrincanteD[0] && PesoJugadaHumano[0] > PesoJugadaCompa[0] && iJugadorMano == 4) {
                            CrearCronometroContD();
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            DeshabilitarBotones();
                        } else if ((PesoJugadaContrincanteI[0] == PesoJugadaHumano[0] || PesoJugadaContrincanteI[0] == PesoJugadaCompa[0]) && bNosotrosMano == false && PesoJugadaContrincanteI[0] > PesoJugadaCompa[0]) {
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if ((PesoJugadaCompa[0] == PesoJugadaContrincanteI[0] || PesoJugadaCompa[0] == PesoJugadaContrincanteD[0]) && bNosotrosMano == true) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[0] == PesoJugadaHumano[0] && iJugadorMano == 2) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[0] == PesoJugadaContrincanteD[0] && PesoJugadaCompa[0] > PesoJugadaContrincanteI[0] && PesoJugadaCompa[0] > PesoJugadaHumano[0] && iJugadorMano == 4) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteD[0] == PesoJugadaHumano[0] && PesoJugadaHumano[0] > PesoJugadaContrincanteI[0] && PesoJugadaHumano[0] > PesoJugadaCompa[0] && iJugadorMano == 4) {
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[0] == PesoJugadaHumano[0] && iJugadorMano == 1) {
                            ivC1mia.setClickable(true);
                            ivC2mia.setClickable(true);
                            ivC3mia.setClickable(true);
                            bHabilitado = true;
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearMiCronometro();
                            EstadoBotonMazo(true);
                            if (bTrucoCantado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                    ibtnTrucoMiMano.setEnabled(true);
                                } else {
                                    Button bTruco = findViewById(R.id.btntrucomesa);
                                    bTruco.setEnabled(true);
                                }
                            } else if (bRetrucoHabilitado == true) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setEnabled(true);

                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                    ibtnRetrucoMiMano.setTag("Vale 4");
                                    ibtnRetrucoMiMano.setContentDescription("vale 4");
                                    ibtnRetrucoMiMano.setEnabled(true);
                                    ibtnRetrucoMiMano.bringToFront();
                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setText("Vale 4");
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            }
                        } else if (PesoJugadaContrincanteD[0] == PesoJugadaContrincanteI[0] && PesoJugadaContrincanteD[0] > PesoJugadaHumano[0] && iJugadorMano == 4) {
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        }

                    }


                } else {
                    // Not all four have played their first card. The turn moves on here only if
                    // ContrincanteD's counter is already 1; any other state schedules nothing.
                    if (CntJugContrincanteD == 1) {
                        CrearCronometroContD();
                        DeshabilitarBotones();
                    }
                }
                // No round settlement in case 2. After one hand each counter is at most 1, so
                // neither side can have reached 2.
                break;
            case 3:
                // Second-hand comparison, run only when every player has played exactly two cards,
                // so slot 1 is filled for all four.
                if (CntJugContrincanteI == 2 && CntJugContrincanteD == 2 && CntJugMia == 2 && CntJugCompa == 2) {
                    if (PesoJugadaHumano[1] > PesoJugadaCompa[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteD[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteI[1]) {
                        // The number appended to each log line in this chain identifies which
                        // branch ran: 1 for the human's outright win up to 19 for the last tie
                        // rule.
                        EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 1);
                        bHabilitado = true;
                        ivC1mia.setClickable(true);
                        ivC2mia.setClickable(true);
                        ivC3mia.setClickable(true);
                        iManoGananaNos++;
                        CrearMiCronometro();
                        EstadoBotonMazo(true);
                        if (bTrucoCantado == false) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                ibtnTrucoMiMano.setEnabled(true);
                            } else {
                                Button bTruco = findViewById(R.id.btntrucomesa);
                                bTruco.setEnabled(true);
                            }
                        } else if (bRetrucoHabilitado == true) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                ibtnRetrucoMiMano.setEnabled(true);

                            } else {
                                Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                btnRetruco.setEnabled(true);
                                btnRetruco.bringToFront();
                            }
                        } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                            if (bLayoutResize == true) {
                                ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                ibtnRetrucoMiMano.setTag("Vale 4");
                                ibtnRetrucoMiMano.setContentDescription("vale 4");
                                ibtnRetrucoMiMano.setEnabled(true);
                                ibtnRetrucoMiMano.bringToFront();
                            } else {
                                Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                btnRetruco.setText("Vale 4");
                                btnRetruco.setEnabled(true);
                                btnRetruco.bringToFront();
                            }
                        }
                    } else {
                        // All four second cards are equal, so the hand counts for both sides. Only
                        // iJugadorMano 1 hands the turn back to the human; other values start no
                        // timer here.
                        if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && PesoJugadaCompa[1] == PesoJugadaContrincanteD[1] && PesoJugadaCompa[1] == PesoJugadaContrincanteI[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 2);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            if (iJugadorMano == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;
                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            }
                        } else if (PesoJugadaCompa[1] > PesoJugadaHumano[1] && PesoJugadaCompa[1] > PesoJugadaContrincanteD[1] && PesoJugadaCompa[1] > PesoJugadaContrincanteI[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 3);
                            iManoGananaNos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();


                        } else if (PesoJugadaContrincanteD[1] > PesoJugadaHumano[1] && PesoJugadaContrincanteD[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteD[1] > PesoJugadaContrincanteI[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 4);
                            iManoGananaEllos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[1] > PesoJugadaHumano[1] && PesoJugadaContrincanteI[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteI[1] > PesoJugadaContrincanteD[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 5);
                            iManoGananaEllos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[1] == PesoJugadaContrincanteD[1] && PesoJugadaContrincanteI[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteI[1] > PesoJugadaHumano[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 6);
                            iManoGananaEllos++;
                            DeshabilitarBotones();
                            int iCulo = iJugadorMano;
                            if (iCulo == 1) {
                                CrearCronometroContD();
                            } else if (iCulo == 2 || iCulo == 3) {
                                CrearCronometroContI();
                            } else if (iCulo == 4) {
                                CrearCronometroContD();
                            }
                        } else if (PesoJugadaContrincanteI[1] == PesoJugadaHumano[1] && PesoJugadaContrincanteI[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteI[1] > PesoJugadaContrincanteD[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 7);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            DeshabilitarBotones();
                            int iCulo2 = iJugadorMano;
                            if (iCulo2 == 4 || iCulo2 == 2 || iCulo2 == 3) {
                                CrearCronometroContI();
                            } else if (iCulo2 == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;
                                CrearMiCronometro();
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                                EstadoBotonMazo(true);
                            }
                        } else if ((PesoJugadaHumano[1] == PesoJugadaContrincanteD[1] || PesoJugadaHumano[1] == PesoJugadaContrincanteI[1]) && bNosotrosMano == true) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 8);
                            ivC1mia.setClickable(true);
                            ivC2mia.setClickable(true);
                            ivC3mia.setClickable(true);
                            bHabilitado = true;
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearMiCronometro();
                            if (bTrucoCantado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                    ibtnTrucoMiMano.setEnabled(true);
                                } else {
                                    Button bTruco = findViewById(R.id.btntrucomesa);
                                    bTruco.setEnabled(true);
                                }
                            } else if (bRetrucoHabilitado == true) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setEnabled(true);

                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            }
                            EstadoBotonMazo(true);
                        } else if ((PesoJugadaContrincanteD[1] == PesoJugadaHumano[1] || PesoJugadaContrincanteD[1] == PesoJugadaCompa[1]) && iManoGananaEllos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 9);
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if ((PesoJugadaContrincanteI[1] == PesoJugadaHumano[1] || PesoJugadaContrincanteI[1] == PesoJugadaCompa[1]) && iManoGananaEllos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 10);
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            DeshabilitarBotones();
                        } else if ((PesoJugadaContrincanteI[1] == PesoJugadaHumano[1] || PesoJugadaContrincanteI[1] == PesoJugadaCompa[1]) && iManoGananaNos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 11);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            DeshabilitarBotones();
                        } else if ((PesoJugadaCompa[1] == PesoJugadaContrincanteI[1] || PesoJugadaCompa[1] == PesoJugadaContrincanteD[1]) && iManoGananaNos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 12);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            DeshabilitarBotones();
                        } else if ((PesoJugadaCompa[1] == PesoJugadaContrincanteI[1] || PesoJugadaCompa[1] == PesoJugadaContrincanteD[1]) && iManoGananaEllos > 0) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 13);
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteD[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteI[1]) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 14);
                            iManoGananaNos++;
                            int iCulo = iJugadorMano;
                            if (iCulo == 1) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;

                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            } else if (iCulo == 2) {
                                ivC1mia.setClickable(true);
                                ivC2mia.setClickable(true);
                                ivC3mia.setClickable(true);
                                bHabilitado = true;

                                CrearMiCronometro();
                                EstadoBotonMazo(true);
                                if (bTrucoCantado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                        ibtnTrucoMiMano.setEnabled(true);
                                    } else {
                                        Button bTruco = findViewById(R.id.btntrucomesa);
                                        bTruco.setEnabled(true);
                                    }
                                } else if (bRetrucoHabilitado == true) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setEnabled(true);

                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                    if (bLayoutResize == true) {
                                        ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                        ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                        ibtnRetrucoMiMano.setTag("Vale 4");
                                        ibtnRetrucoMiMano.setContentDescription("vale 4");
                                        ibtnRetrucoMiMano.setEnabled(true);
                                        ibtnRetrucoMiMano.bringToFront();
                                    } else {
                                        Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                        btnRetruco.setText("Vale 4");
                                        btnRetruco.setEnabled(true);
                                        btnRetruco.bringToFront();
                                    }
                                }
                            } else if (iCulo == 4 || iCulo == 3) {
                                CrearCronometroCompa();
                            }
                        } else if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && bNosotrosMano == true && iJugadorMano == 2) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 15);
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearCronometroCompa();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && bNosotrosMano == true && iJugadorMano == 1) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 16);
                            ivC1mia.setClickable(true);
                            ivC2mia.setClickable(true);
                            ivC3mia.setClickable(true);
                            bHabilitado = true;
                            iManoGananaNos++;
                            iManoGananaEllos++;
                            CrearMiCronometro();
                            EstadoBotonMazo(true);
                            if (bTrucoCantado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnTrucoMiMano = findViewById(R.id.btntrucomesa);
                                    ibtnTrucoMiMano.setEnabled(true);
                                } else {
                                    Button bTruco = findViewById(R.id.btntrucomesa);
                                    bTruco.setEnabled(true);
                                }
                            } else if (bRetrucoHabilitado == true) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setEnabled(true);

                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            } else if (bVale4Habilitado == true && bVale4Aceotado == false) {
                                if (bLayoutResize == true) {
                                    ImageButton ibtnRetrucoMiMano = findViewById(R.id.btnretrucomesa);
                                    ibtnRetrucoMiMano.setImageResource(R.drawable.btnvale4imgama);
                                    ibtnRetrucoMiMano.setTag("Vale 4");
                                    ibtnRetrucoMiMano.setContentDescription("vale 4");
                                    ibtnRetrucoMiMano.setEnabled(true);
                                    ibtnRetrucoMiMano.bringToFront();
                                } else {
                                    Button btnRetruco = findViewById(R.id.btnretrucomesa);
                                    btnRetruco.setText("Vale 4");
                                    btnRetruco.setEnabled(true);
                                    btnRetruco.bringToFront();
                                }
                            }
                        } else if (PesoJugadaContrincanteI[1] == PesoJugadaContrincanteD[1] && PesoJugadaContrincanteD[1] > PesoJugadaCompa[1] && PesoJugadaContrincanteD[1] > PesoJugadaHumano[1] && iJugadorMano == 4) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 17);
                            iManoGananaEllos++;
                            CrearCronometroContI();
                            DeshabilitarBotones();
                        } else if (PesoJugadaContrincanteI[1] == PesoJugadaContrincanteD[1] && iJugadorMano == 2) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 18);
                            iManoGananaEllos++;
                            iManoGananaNos++;
                            CrearCronometroContD();
                            DeshabilitarBotones();
                        } else if (PesoJugadaCompa[1] == PesoJugadaHumano[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteD[1] && PesoJugadaHumano[1] > PesoJugadaContrincanteI[1] && iJugadorMano == 3) {
                            EscribirLog("AnalizarMIjugada-ImanoActual 3 " + 19);
                            iManoGananaNos++;
                            CrearCronometroCompa();
                        }

                    }
                    // Settlement after the second hand, checked inside the all-played block so
                    // that it uses this hand's result. Three example scores: 2-0 means one side
                    // won both hands; a tie then a win gives 2-1; two ties give 2-2, which matches
                    // neither test, so the third hand decides.
                    if (iManoGananaNos >= 2 && iManoGananaEllos < 2) {
                        MensajeCorto("Ronda ganada por Nosotros.");
                        EscribirLog("AnalizarMIjugada-Ronda ganada x nosotros ImanoActual 3");
                        bHabilitado = false;
                        // Highest accepted bet first: vale 4 scores 4, retruco 3, truco 2, and no
                        // accepted bet 1. A lower flag that is still true is ignored once a higher
                        // one matches.
                        if (bVale4Aceotado == true) {
                            SumarPuntosNOS(4);
                        } else if (bRetrucoAceptado == true) {
                            SumarPuntosNOS(3);

                        } else if (bTrucoAceptado == true) {
                            SumarPuntosNOS(2);
                        } else {
                            SumarPuntosNOS(1);
                        }
                        // Called only after points are added, so the next deal starts from the
                        // updated score.
                        EsperaryRepartir();
                    } else {
                        if (iManoGananaEllos >= 2 && iManoGananaNos < 2) {
                            MensajeCorto("Ronda ganada por Ellos.");
                            EscribirLog("AnalizarMIjugada-Ronda ganada x ellos ImanoActual 3");
                            bHabilitado = false;
                            if (bVale4Aceotado == true) {
                                SumarPuntosEllos(4);
                            } else if (bRetrucoAceptado == true) {
                                SumarPuntosEllos(3);
                            } else if (bTrucoAceptado == true) {
                                SumarPuntosEllos(2);
                            } else {
                                SumarPuntosEllos(1);
                            }
                            EsperaryRepartir();
                        }
                    }
                } else {
                    // Not all four have played their second card. The turn moves on only if
                    // ContrincanteD's counter is already 2.
                    if (CntJugContrincanteD == 2) {
                        CrearCronometroContD();
                        DeshabilitarBotones();
                    }
                }

                break;
            default:
                // Last hand: only the hand winner is counted, then the round is settled.
                if (CntJugContrincanteI == 3 && CntJugContrincanteD == 3 && CntJugMia == 3 && CntJugCompa == 3) {
                    // Only counters change here. No turn is handed on, because no further hand
                    // follows the third.
                    if (PesoJugadaHumano[2] > PesoJugadaCompa[2] && PesoJugadaHumano[2] > PesoJugadaContrincanteD[2] && PesoJugadaHumano[2] > PesoJugadaContrincanteI[2]) {
                        iManoGananaNos++;
                    } else if (PesoJugadaCompa[2] > PesoJugadaHumano[2] && PesoJugadaCompa[2] > PesoJugadaContrincanteD[2] && PesoJugadaCompa[2] > PesoJugadaContrincanteI[2]) {
                        iManoGananaNos++;
                    } else if (PesoJugadaContrincanteD[2] > PesoJugadaHumano[2] && PesoJugadaContrincanteD[2] > PesoJugadaCompa[2] && PesoJugadaContrincanteD[2] > PesoJugadaContrincanteI[2]) {
                        iManoGananaEllos++;
                    } else if (PesoJugadaContrincanteI[2] > PesoJugadaHumano[2] && PesoJugadaContrincanteI[2] > PesoJugadaCompa[2] && PesoJugadaContrincanteI[2] > PesoJugadaContrincanteD[2]) {
                        iManoGananaEllos++;
                    } else if (PesoJugadaHumano[2] == PesoJugadaCompa[2] && PesoJugadaHumano[2] > PesoJugadaContrincanteD[2] && PesoJugadaHumano[2] > PesoJugadaContrincanteI[2]) {
                        iManoGananaNos++;
                    } else if (PesoJugadaContrincanteD[2] == PesoJugadaContrincanteI[2] && PesoJugadaContrincanteD[2] > PesoJugadaHumano[2] && PesoJugadaContrincanteD[2] > PesoJugadaCompa[2]) {
                        iManoGananaEllos++;
                    } else if ((PesoJugadaHumano[2] == PesoJugadaContrincanteD[2] || PesoJugadaHumano[2] == PesoJugadaContrincanteI[2]) && bNosotrosMano == true) {
                        iManoGananaNos++;
                    } else if ((PesoJugadaContrincanteD[2] == PesoJugadaHumano[2] || PesoJugadaContrincanteD[2] == PesoJugadaCompa[2]) && bNosotrosMano == false) {
                        iManoGananaEllos++;
                    } else if ((PesoJugadaContrincanteI[2] == PesoJugadaHumano[2] || PesoJugadaContrincanteI[2] == PesoJugadaCompa[2]) && bNosotrosMano == false) {
                        iManoGananaEllos++;
                    } else if ((PesoJugadaCompa[2] == PesoJugadaContrincanteI[2] || PesoJugadaCompa[2] == PesoJugadaContrincanteD[2]) && bNosotrosMano == true) {
                        iManoGananaNos++;
                    } else if (PesoJugadaCompa[2] == PesoJugadaHumano[2] && bNosotrosMano == true && iJugadorMano == 2) {
                        iManoGananaNos++;
                    } else if (PesoJugadaCompa[2] == PesoJugadaHumano[2] && bNosotrosMano == true && iJugadorMano == 1) {
                        iManoGananaNos++;
                    }
                }
                // These checks run on every call in the default case, whether or not all four
                // third cards are down. The counters change only once they are.
                if (iManoGananaNos >= 2 && iManoGananaEllos < 2) {
                    MensajeCorto("Ronda ganada por Nosotros.");
                    bHabilitado = false;
                    if (bVale4Aceotado == true) {
                        SumarPuntosNOS(4);
                    } else if (bRetrucoAceptado == true) {
                        SumarPuntosNOS(3);
                    } else if (bTrucoAceptado == true) {
                        SumarPuntosNOS(2);
                    } else {
                        SumarPuntosNOS(1);
                    }
                    EsperaryRepartir();
                } else if (iManoGananaEllos >= 2 && iManoGananaNos < 2) {
                    MensajeCorto("Ronda ganada por Ellos.");
                    bHabilitado = false;
                    if (bVale4Aceotado == true) {
                        SumarPuntosEllos(4);
                    } else if (bRetrucoAceptado == true) {
                        SumarPuntosEllos(3);
                    } else if (bTrucoAceptado == true) {
                        SumarPuntosEllos(2);
                    } else {
                        SumarPuntosEllos(1);
                    }
                    EsperaryRepartir();
                } else if (iManoGananaNos == 3 && iManoGananaEllos < 3) {
                    MensajeCorto("Ronda ganada por Nosotros.");
                    bHabilitado = false;
                    if (bVale4Aceotado == true) {
                        SumarPuntosNOS(4);
                    } else if (bRetrucoAceptado == true) {
                        SumarPuntosNOS(3);
                    } else if (bTrucoAceptado == true) {
                        SumarPuntosNOS(2);
                    } else {
                        SumarPuntosNOS(1);
                    }
                    EsperaryRepartir();
                } else if (iManoGananaEllos == 3 && iManoGananaNos < 3) {
                    MensajeCorto("Ronda ganada por Ellos.");
                    bHabilitado = false;
                    if (bVale4Aceotado == true) {
                        SumarPuntosEllos(4);
                    } else if (bRetrucoAceptado == true) {
                        SumarPuntosEllos(3);
                    } else if (bTrucoAceptado == true) {
                        SumarPuntosEllos(2);
                    } else {
                        SumarPuntosEllos(1);
                    }
                    EsperaryRepartir();
                } else if (iManoGananaEllos >= 3 && iManoGananaNos >= 3) {
                    // Every hand tied: the side of the player who is mano wins.
                    int iQuienEsMano = iJugadorMano;
                    // Values 1 and 3 award the round to Nosotros. Every other value, including any
                    // outside 1 to 4, awards it to Ellos.
                    if (iQuienEsMano != 1 && iQuienEsMano != 3) {
                        MensajeCorto("Ronda ganada por Ellos.");
                        bHabilitado = false;
                        if (bVale4Aceotado == true) {
                            SumarPuntosEllos(4);
                        } else if (bRetrucoAceptado == true) {
                            SumarPuntosEllos(3);
                        } else if (bTrucoAceptado == true) {
                            SumarPuntosEllos(2);
                        } else {
                            SumarPuntosEllos(1);
                        }
                        EsperaryRepartir();
                    } else {
                        MensajeCorto("Ronda ganada por Nosotros.");
                        bHabilitado = false;
                        if (bVale4Aceotado == true) {
                            SumarPuntosNOS(4);
                        } else if (bRetrucoAceptado == true) {
                            SumarPuntosNOS(3);
                        } else if (bTrucoAceptado == true) {
                            SumarPuntosNOS(2);
                        } else {
                            SumarPuntosNOS(1);
                        }
                        EsperaryRepartir();
                    }
                }
                break;
        }

    }
}
