package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;

public class JuegoParejas extends Activity {

    /**
     * Seat numbering here differs from SumarTantos: mano 1 is this player, 2 is ContrincanteI, 3
     * is the partner and 4 is ContrincanteD. SumarTantos uses 1 self, 2 partner, 3 ContrincanteD
     * and 4 ContrincanteI.
     */
    int iJugadorMano;

    boolean bPartidoterminado;
    boolean bNosotrosMano;

    boolean bMostrarTantosCD;
    boolean bMostrarTantosCI;
    boolean bMostrarTantosCompa;
    boolean bMostrarTantosMios;

    boolean bFlorenvidoCantada;
    boolean bAlrestoAceptada;
    boolean bFlorenvidoAceptada;
    boolean bFloresDisputadas;

    boolean bEnvidoCantado;
    boolean bEnvido_Envido_Cantado;
    boolean bEnvido_Envido_Falta_Cantado;
    boolean bEnvido_RealEnvido_Cantado;
    boolean bEnvido_RealEnvido_Falta_Cantado;
    boolean bEnvido_Envido_RealEnvido_Cantado;
    boolean bEnvido_Envido_RealEnvido_Falta_Cantado;
    boolean bEnvido_Falta_Cantado;
    boolean bRealEnvidoCantado;
    boolean bRealEnvido_Falta_Cantado;
    boolean bFaltaEnvidoCantada;

    private int iPorotosNos;

    private int iPorotosEllos;

    int iMeta;

    /**
     * Plays the envido announcements in turn order, then scores them through AnalizarTantos.
     */
    private void JugarEnvido() {
        // These values are final so the delayed Runnables can capture them. They are read once, so
        // later changes to the hands do not affect what is announced.
        final int tantosMios = SumarTantos(1);
        final int tantosCompa = SumarTantos(2);
        final int tantosContD = SumarTantos(3);
        final int tantosContI = SumarTantos(4);

        // Only the first three players in turn order speak. The mano speaks at once, then the next
        // two at 1500 ms and 3000 ms. The fourth player never announces.
        if (iJugadorMano == 1) {
            BurbujaMia("Tengo " +tantosMios);
            SonidoMio("tengo"+tantosMios);
            // A Handler built with no arguments binds to the Looper of the calling thread, so this
            // method has to run on a thread that has one.
            Handler handler = new Handler();
            // A tie is still announced as "Tengo". The second speaker passes only when strictly
            // lower.
            if (tantosContD>=tantosMios) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaContrincanteD("Tengo " + tantosContD);
                        SonidoContrincanteD("tengo"+tantosContD);
                    }
                }, 1500);
            } else {
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaContrincanteD("Paso");

                    }
                }, 1500);
            }

            Handler handler1 = new Handler();
                // The third speaker announces only when at least equal to both earlier speakers,
                // otherwise says "Paso".
                if (tantosCompa>=tantosMios && tantosCompa>=tantosContD) {
                    handler1.postDelayed(new Runnable() {
                        public void run() {
                            BurbujaCompa("Tengo " + tantosCompa);
                            SonidoCompa("tengo"+tantosCompa);
                        }
                    }, 3000);
                } else {
                    handler1.postDelayed(new Runnable()
                    {
                        public void run()
                        {

                            BurbujaCompa("Paso");

                        }
                    }, 3000);
                }

        }

        if (iJugadorMano == 2) {
            BurbujaContrincanteI("Tengo " + tantosContI);
            SonidoContrincanteI("tengo"+tantosContI);

            Handler handler = new Handler();
            if (tantosMios>=tantosContI) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaMia("Tengo " + tantosMios);
                        SonidoMio("tengo"+tantosMios);
                    }
                }, 1500);
            } else {
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaMia("Paso");

                    }
                }, 1500);
            }

            Handler handler1 = new Handler();
            if (tantosContD>=tantosMios && tantosContD>=tantosContI) {
                handler1.postDelayed(new Runnable() {
                    public void run(){
                        BurbujaContrincanteD("Tengo " + tantosContD);
                        SonidoContrincanteD("tengo"+tantosContD);
                    }
                }, 3000);
            } else {
                handler1.postDelayed(new Runnable()
                {
                    public void run()
                {

                    BurbujaContrincanteD("Paso");

                }
            }, 3000);
            }

        }

        if (iJugadorMano == 3) {
            BurbujaCompa("Tengo " + tantosCompa);
            SonidoCompa("tengo"+tantosCompa);

            Handler handler = new Handler();
            if (tantosContI>=tantosCompa) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaContrincanteI("Tengo " + tantosContI);
                        SonidoContrincanteI("tengo"+tantosContI);
                    }
                }, 1500);
            } else {
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaContrincanteI("Paso");

                    }
                }, 1500);
            }

            Handler handler1 = new Handler();
            if (tantosMios>=tantosCompa && tantosMios>=tantosContI) {
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaMia("Tengo " + tantosMios);
                        SonidoMio("tengo"+tantosMios);
                    }
                }, 3000);
            } else {
                handler1.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaMia("Paso");

                    }
                }, 3000);
            }

        }

        if (iJugadorMano == 4) {
            BurbujaContrincanteD("Tengo " + tantosContD);
            SonidoContrincanteD("tengo"+tantosContD);

            Handler handler = new Handler();
            if (tantosCompa>=tantosContD) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaCompa("Tengo " + tantosCompa);
                        SonidoCompa("tengo"+tantosCompa);
                    }
                }, 1500);
            } else {
                handler.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaCompa("Paso");

                    }
                }, 1500);
            }

            Handler handler1 = new Handler();
            if (tantosContI>=tantosContD && tantosContI>=tantosCompa) {
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        BurbujaContrincanteI("Tengo " + tantosContI);
                        SonidoContrincanteI("tengo"+tantosContI);
                    }
                }, 3000);
            } else {
                handler1.postDelayed(new Runnable()
                {
                    public void run()
                    {

                        BurbujaContrincanteI("Paso");

                    }
                }, 3000);
            }

        }
        // 4500 ms lets the last announcement at 3000 ms play before the result is shown. Nothing
        // cancels the pending posts, so they all run in order.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                AnalizarTantos(tantosMios,tantosCompa,tantosContD,tantosContI);

            }
        }, 4500);
    }

    /**
     * Decides the envido or flor winner from the four totals, announces it and adds the points to
     * the winning side. The arguments follow SumarTantos seat order.
     */
    private void AnalizarTantos (int tantosMios,int tantosCompa,int tantosContD,int tantosContI){
        int iTantosEnvido = 0;

        // The combined calls are tested before their shorter prefixes, so if several flags are set
        // the longest chain decides. The value 10 here only marks a falta and is replaced below.
        // None of the fixed values (2, 3, 4, 5, 7) can be confused with it.
        if (bEnvido_Envido_RealEnvido_Falta_Cantado) {
            iTantosEnvido = 10;
        } else if (bEnvido_Envido_RealEnvido_Cantado) {
            iTantosEnvido = 7;
        } else if (bEnvido_RealEnvido_Falta_Cantado || bEnvido_Envido_Falta_Cantado) {
            iTantosEnvido = 10;
        } else if (bEnvido_Envido_Cantado) {
            iTantosEnvido = 4;
        } else if (bEnvido_RealEnvido_Cantado) {
            iTantosEnvido = 5;
        } else if (bRealEnvido_Falta_Cantado || bEnvido_Falta_Cantado || bFaltaEnvidoCantada) {
            iTantosEnvido = 10;
        } else if (bRealEnvidoCantado) {
            iTantosEnvido = 3;
        } else if (bEnvidoCantado) {
            iTantosEnvido = 2;
        }

        // An accepted flor al resto or flor envido replaces whatever the envido flags gave. The
        // value 40 marks al resto and is resolved once the winning side is known. A falta that
        // comes out at exactly 40 (iMeta 40, both scores 0) also takes that path and still ends at
        // 40.
        if (bAlrestoAceptada) {
            iTantosEnvido = 40;
            bFloresDisputadas = true;
        } else if (bFlorenvidoAceptada) {
            iTantosEnvido = 5;
            bFloresDisputadas = true;
        }

        // Falta envido: worth the points still missing to reach iMeta
        if (iTantosEnvido == 10) {
            // The result is always iMeta minus the higher of the two scores. For example, iMeta 30
            // with Nos 12 and Ellos 9 gives 18. If iMeta is not 20, 30 or 40 (or it is 20 with a
            // score above 20), no branch matches and the value stays 10.
            if (iPorotosEllos<=20 && iPorotosNos<=20 && iMeta==20) {
                if ((20-iPorotosEllos)<(20-iPorotosNos)) {
                    iTantosEnvido = 20-iPorotosEllos;
                } else {
                    iTantosEnvido = 20-iPorotosNos;
                }
            } else if (iPorotosEllos<=20 && iPorotosNos<=20 && iMeta==40) {
                if ((40-iPorotosEllos)<(40-iPorotosNos)) {
                    iTantosEnvido = 40-iPorotosEllos;
                } else {
                    iTantosEnvido = 40-iPorotosNos;
                }
            }  else if (iPorotosEllos<=15 && iPorotosNos<=15 && iMeta==30) {
                if ((30-iPorotosEllos)<(30-iPorotosNos)) {
                    iTantosEnvido = 30-iPorotosEllos;
                } else {
                    iTantosEnvido = 30-iPorotosNos;
                }
            } else if (iPorotosEllos>20 && iPorotosNos>20 && iMeta==40) {
                if ((40-iPorotosEllos)<(40-iPorotosNos)) {
                    iTantosEnvido = 40-iPorotosEllos;
                } else {
                    iTantosEnvido = 40-iPorotosNos;
                }
            } else if (iPorotosEllos>15 && iPorotosNos>15 && iMeta==30) {
                if ((30-iPorotosEllos)<(30-iPorotosNos)) {
                    iTantosEnvido = 30-iPorotosEllos;
                } else {
                    iTantosEnvido = 30-iPorotosNos;
                }
            } else if (iPorotosNos<=20 && iPorotosEllos>20 && iMeta==40) {
                iTantosEnvido = 40-iPorotosEllos;
            } else if (iPorotosNos<=15 && iPorotosEllos>=15 && iMeta==30){
                iTantosEnvido=30-iPorotosEllos;
            } else if (iPorotosEllos<=20 && iPorotosNos>20 && iMeta==40) {
                iTantosEnvido = 40-iPorotosNos;
            } else if (iPorotosEllos<=15 && iPorotosNos>=15 && iMeta==30){
                iTantosEnvido=30-iPorotosNos;
            }
        }

        // The side that is mano wins ties: its players need only be >= both opponents, while the
        // other side needs strictly more than both. One branch always matches, because whichever
        // side holds the highest tantos passes its test.
        if (bNosotrosMano) {
            if (tantosMios>=tantosContD && tantosMios>=tantosContI) {
                bMostrarTantosMios = true;
                // With iJugadorMano 2 nobody says "Son buenas" in this branch, but the points are
                // still added.
                if (iJugadorMano==3) {
                    BurbujaContrincanteD("Son buenas");
                    SonidoContrincanteD("sonbuenas");
                } else if (iJugadorMano==4) {
                    BurbujaContrincanteI("Son buenas");
                    SonidoContrincanteI("sonbuenas");
                } else if (iJugadorMano==1) {
                    BurbujaContrincanteI("Son buenas");
                    SonidoContrincanteI("sonbuenas");
                }
                // Al resto gives the winning side exactly what it lacks to reach iMeta. For
                // example, iMeta 30 with Nos at 22 scores 8.
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosNos;
                }
                SumarPuntosNOS(iTantosEnvido);
            } else if (tantosCompa>=tantosContD && tantosCompa>=tantosContI) {
                bMostrarTantosCompa = true;
                if (iJugadorMano==3) {
                    BurbujaContrincanteD("Son buenas");
                    SonidoContrincanteD("sonbuenas");
                } else if (iJugadorMano==4) {
                    BurbujaContrincanteI("Son buenas");
                    SonidoContrincanteI("sonbuenas");
                } else if (iJugadorMano==1) {
                    BurbujaContrincanteI("Son buenas");
                    SonidoContrincanteI("sonbuenas");
                }
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosNos;
                }
                SumarPuntosNOS(iTantosEnvido);
            } else if (tantosContD>tantosMios && tantosContD>tantosCompa) {
                bMostrarTantosCD = true;
                BurbujaContrincanteD(tantosContD+" Son mejores");
                SonidoContrincanteD(String.valueOf(tantosContD)+"mejores");
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosEllos;
                }
                SumarPuntosEllos(iTantosEnvido);
            } else if (tantosContI>tantosMios && tantosContI>tantosCompa) {
                bMostrarTantosCI =true ;
                BurbujaContrincanteI(tantosContI +" Son mejores");
                SonidoContrincanteI(String.valueOf(tantosContI)+"mejores");
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosEllos;
                }
                SumarPuntosEllos(iTantosEnvido);
            }
        } else if (!bNosotrosMano) {
            if (tantosContD>=tantosMios && tantosContD>=tantosCompa) {
                bMostrarTantosCD = true;
                // Here mano 1 or 4 makes this player concede, and any other value makes the
                // partner concede.
                if (iJugadorMano==1) {
                    BurbujaMia("Son buenas");
                    SonidoMio("sonbuenas");
                } else if (iJugadorMano==4) {
                    BurbujaMia("Son buenas");
                    SonidoMio("sonbuenas");
                } else {
                    BurbujaCompa("Son buenas");
                    SonidoCompa("sonbuenas");
                }
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosEllos;
                }
                SumarPuntosEllos(iTantosEnvido);
            } else if (tantosContI>=tantosMios && tantosContI>=tantosCompa) {
                bMostrarTantosCI = true;
                if (iJugadorMano==1) {
                    BurbujaMia("Son buenas");
                    SonidoMio("sonbuenas");
                } else if (iJugadorMano==4) {
                    BurbujaMia("Son buenas");
                    SonidoMio("sonbuenas");
                } else {
                    BurbujaCompa("Son buenas");
                    SonidoCompa("sonbuenas");
                }
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosEllos;
                }
                SumarPuntosEllos(iTantosEnvido);
            } else if (tantosMios>tantosContD && tantosMios>tantosContI) {
                bMostrarTantosMios= true;
                BurbujaMia(tantosMios+" Son mejores");
                SonidoMio(String.valueOf(tantosMios)+"mejores");
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosNos;
                }
                SumarPuntosNOS(iTantosEnvido);
            } else if (tantosCompa>tantosContD && tantosCompa>tantosContI) {
                bMostrarTantosCompa=true;
                BurbujaCompa(tantosCompa+" Son mejores");
                SonidoCompa(String.valueOf(tantosCompa)+"mejores");
                if (iTantosEnvido == 40) {
                    iTantosEnvido = iMeta - iPorotosNos;
                }
                SumarPuntosNOS(iTantosEnvido);
            }
        }


        // The next turn starts 3500 ms after the result, but never once bPartidoterminado is set.
        // For a full envido round that is about 8000 ms after JugarEnvido starts.
        Handler handler2 = new Handler();
        handler2.postDelayed(new Runnable() {
            public void run() {
                if (bPartidoterminado== false) {
                    AnalizarQuienSigue(false);
                }
            }
        }, 3500);
    }

    /**
     * Flor version of the announcements. Every flor holder among the three speakers announces,
     * whatever the earlier totals were, and there is no "Paso".
     */
    private void JugarFlorEnvido() {
        int contDflores;
        int contIflores;
        int miflor;
        int compaflor;

        // A player without flor counts 0 here. In AnalizarTantos that loses to any flor, and a tie
        // at 0 goes to the mano side.
        if (HayFlor(1)) {
            miflor = SumarTantosFlor(1);
        } else {
            miflor = 0;
        }

        if (HayFlor(2)) {
            compaflor = SumarTantosFlor(2);
        } else {
            compaflor = 0;
        }

        if (HayFlor(3)) {
            contDflores = SumarTantosFlor(3);
        } else {
            contDflores = 0;
        }

        if (HayFlor(4)) {
            contIflores = SumarTantosFlor(4);
        } else {
            contIflores = 0;
        }

        if (iJugadorMano == 1) {
            if (HayFlor(1)) {
                BurbujaMia("Tengo " + miflor);
                SonidoMio("tengo"+miflor);
            }

            // The totals are assigned in branches, so they are copied into final locals for the
            // Runnables to capture.
            final int copiaContD = contDflores;
            Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        // HayFlor is checked again when the post fires, not when it is scheduled.
                        if (HayFlor(3)) {
                            BurbujaContrincanteD("Tengo " + copiaContD);
                            SonidoContrincanteD("tengo"+copiaContD);
                        }
                    }
                }, 1500);

            final int copiaCompa = compaflor;
            Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(2)) {
                            BurbujaCompa("Tengo " + copiaCompa);
                            SonidoCompa("tengo"+copiaCompa);
                        }
                    }
                }, 3000);
        }

        if (iJugadorMano == 2) {
            if (HayFlor(4)) {
                BurbujaContrincanteI("Tengo " + contIflores);
                SonidoContrincanteI("tengo"+contIflores);
            }

            final int copiaMios = miflor;
            Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(1)) {
                            BurbujaMia("Tengo " + copiaMios);
                            SonidoMio("tengo"+copiaMios);
                        }
                    }
                }, 1500);

            final int copiaContD2 = contDflores;
            Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(3)) {
                            BurbujaContrincanteD("Tengo " + copiaContD2);
                            SonidoContrincanteD("tengo"+copiaContD2);
                        }
                    }
                }, 3000);
        }

        if (iJugadorMano == 3) {
            if (HayFlor(2)) {
                BurbujaCompa("Tengo " + compaflor);
                SonidoCompa("tengo"+compaflor);
            }

            final int copiaContI = contIflores;
            Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(4)) {
                            BurbujaContrincanteI("Tengo " + copiaContI);
                            SonidoContrincanteI("tengo"+copiaContI);
                        }
                    }
                }, 1500);

            final int copiaMios2 = miflor;
            Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(1)) {
                            BurbujaMia("Tengo " + copiaMios2);
                            SonidoMio("tengo"+copiaMios2);
                        }
                    }
                }, 3000);
        }

        if (iJugadorMano == 4) {
            if (HayFlor(3)) {
                BurbujaContrincanteD("Tengo " + contDflores);
                SonidoContrincanteD("tengo"+contDflores);
            }

            final int copiaCompa2 = compaflor;
            Handler handler1 = new Handler();
                handler1.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(2)) {
                            BurbujaCompa("Tengo " + copiaCompa2);
                            SonidoCompa("tengo"+copiaCompa2);
                        }
                    }
                }, 1500);

            final int copiaContI2 = contIflores;
            Handler handler2 = new Handler();
                handler2.postDelayed(new Runnable() {
                    public void run() {
                        if (HayFlor(4)) {
                            BurbujaContrincanteI("Tengo " + copiaContI2);
                            SonidoContrincanteI("tengo"+copiaContI2);
                        }
                    }
                }, 3000);
        }

        final int mios = miflor;
        final int compa = compaflor;
        final int contD = contDflores;
        final int contI = contIflores;

        Handler handler3 = new Handler();

            // Analysis runs at 4000 ms, 1000 ms after the last flor announcement.
            handler3.postDelayed(new Runnable() {
                public void run() {
                    AnalizarTantos(mios,compa,contD,contI);
                    // The flag is cleared only after scoring, so it stays set while AnalizarTantos
                    // and its delayed follow-up are being scheduled.
                    bFlorenvidoCantada = false;
                }
            }, 4000);
    }
}
