package com.alronia.trucouruguayo;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

// Click listeners of the JuegoParejas activity for the truco, envido, flor, retruco,
// quiero, no quiero and mazo buttons. The members below are declared elsewhere in
// the class and are used by this code:
//   private void JugarBoti(boolean z, boolean z1)
//   private void BorrarMiCronometro()
//   private void CrearCronometroContD()
//   private void CrearCronometroContI()
//   private void BurbujaMia(String s)
//   private void AnalizarQuienSigue(boolean z)
//   private void DeshabilitarBotones()
//   private void EsperaryRepartir()
//   private void Enviarcomando(String s)
//   private void SumarPuntosNOS(int i)
//   private void SumarPuntosEllos(int i)
//   private void SumarPuntosNOS(int i, String s)
//   private void SumarPuntosEllos(int i, String s)
//   private void JugarEnvido()
//   private void JugarFlorEnvido()
//   private void MostrarFlorContrincanteI()
//   private void MostrarFlorContrincanteD()
//   private void MostrarFlorCompa()
//   private boolean HayFlor(int i)
//   private void SonidoMio(String s)
public class JuegoParejas extends Activity
{


	int iJugadorMano;





	int iManoActual;


	int CntJugContrincanteD,CntJugContrincanteI;



	boolean	bFlorCantada;
    boolean bFlorCantadaMia;
    boolean bFlorCantadaCompa;
    boolean bFlorCantadaContD;
    boolean bFlorCantadaContI;
	boolean bCantosHabilitados;




	boolean bAlrestoCantada;

    boolean bFlorenvidoCantada;


	boolean bAlrestoAceptada;

	boolean bFlorenvidoAceptada;
	boolean bFloresDisputadas;
	boolean bEnvidoCantado;
	boolean	bEnvido_Envido_Cantado;
	boolean bEnvido_Envido_Falta_Cantado;
	boolean bEnvido_RealEnvido_Cantado;
	boolean bEnvido_RealEnvido_Falta_Cantado;
	boolean bEnvido_Envido_RealEnvido_Cantado;
	boolean bEnvido_Envido_RealEnvido_Falta_Cantado;
	boolean bEnvido_Falta_Cantado;
	boolean bEnvidoJugado;
	boolean bRealEnvidoCantado;
	boolean bRealEnvido_Falta_Cantado;
	boolean bFaltaEnvidoCantada;



	boolean bTrucoCantado;
	boolean bTrucoAceptado;
	boolean bRetrucoCantado;
	boolean bRetrucoHabilitado;
	boolean bVale4Habilitado;
	boolean bRetrucoAceptado;
	boolean bVale4Cantado;
	boolean bVale4Aceotado;

 String sMiNombre;
 String sNombreCompa;
 String sNombreContrincanteD;
 String sNombreContrincanteI;




boolean bHabilitado;
boolean bPilotoBOT;

	boolean bCompaDisputaFLor;
	boolean bJugueFlores;


	Button btnflor;

	boolean bFlorAchicada;
	boolean bYaFueFlor;





	boolean bRespuestaFloresIzquierda;
	boolean bRespuestaFloresDerecha;


    /**
     * Wires the table buttons. Each handler first sets bHabilitado to false, then shows the call,
     * sends it as a "CH,..." command, plays its sound, disables the buttons and stops our own
     * timer.
     */
    private void CrearListenerBotonesOLD() {
        Button btntrucomesa = (Button) findViewById(R.id.btntrucomesa);

        btntrucomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                BurbujaMia("Truco");
                String sComando = "CH,TRUCO";
                Enviarcomando(sComando);
                SonidoMio("truco");
                bTrucoCantado = true;
                // Both our flores sung and none from the opponents settles the flor for this hand.
                if (bFlorCantadaMia && bFlorCantadaCompa
                        && !bFlorCantadaContI && !bFlorCantadaContD)
                {
                    bYaFueFlor = true;
                }

                DeshabilitarBotones();
                BorrarMiCronometro();


                // bSinFlor is true when HayFlor(2), HayFlor(3) or HayFlor(4) holds, unless a flor
                // was already sung. While it is true, no opponent timer is started below.
                boolean bSinFlor = HayFlor(2);
                if (HayFlor(3))
                    bSinFlor = true;
                if (HayFlor(4))
                    bSinFlor = true;
                if (bFlorCantada)
                    bSinFlor = false;






                // The bot plays for the partner only when the partner holds the single flor at the
                // table and has not sung it yet.
                if ((HayFlor(2)) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3) && !HayFlor(4))
                {


                    JugarBoti(false, false);

                }


                // Timer choice by iJugadorMano: 1 or 4 starts the left opponent's timer, 2 or 3
                // the right one's. Any other value starts none.
                if (iJugadorMano == 1 && !bSinFlor)
                    CrearCronometroContI();
                else if (iJugadorMano == 2 && !bSinFlor)
                    CrearCronometroContD();
                else if (iJugadorMano == 3 && !bSinFlor)
                    CrearCronometroContD();
                else if (iJugadorMano == 4 && !bSinFlor)
                    CrearCronometroContI();

            }

        });


        Button btnenvidomesa = (Button) findViewById(R.id.btnenvidomesa);

        btnenvidomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                // Cleared so a following quiero or no quiero is taken as the answer to the envido
                // and not to an earlier truco.
                bTrucoCantado = false;

                // bCantosHabilitados gives this button a second meaning: it sends "Con flor
                // envido" instead of Envido. The flor button and the falta envido button switch
                // the same way.
                if (!bCantosHabilitados) {

                    BurbujaMia("Envido");
                    String sComando = "CH,ENVIDO";
                    Enviarcomando(sComando);

                    SonidoMio("envido");
                    DeshabilitarBotones();
                    BorrarMiCronometro();


                    // A second Envido is kept as a separate flag so the no quiero and mazo tables
                    // can price Envido-Envido.
                    if (bEnvidoCantado)
                        bEnvido_Envido_Cantado = true;
                    else
                        bEnvidoCantado = true;

                    boolean bSinFlor = HayFlor(2);
                    if (HayFlor(3))
                        bSinFlor = true;
                    if (HayFlor(4))
                        bSinFlor = true;
                    if (bFlorCantada)
                        bSinFlor = false;


                    if ((HayFlor(2)) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3) && !HayFlor(4))
                        JugarBoti(false, false);
                    else {


                        if (iJugadorMano == 2 && !bSinFlor)
                            CrearCronometroContD();
                        else if (iJugadorMano == 1 && !bSinFlor)
                            CrearCronometroContI();
                        else if (iJugadorMano == 4 && !bSinFlor)
                            CrearCronometroContI();
                        else if (iJugadorMano == 3 && !bSinFlor)
                            CrearCronometroContD();


                    }
                } else {
                    BurbujaMia("Con flor envido");
                    String sComando = "CH,FLORENVIDO";
                    Enviarcomando(sComando);

                    SonidoMio("florenvido");
                    bEnvidoJugado = true;
                    bCantosHabilitados = false;
                    bFlorenvidoCantada = true;
                    bYaFueFlor = true;
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    // The side whose timer starts is also the side marked as owing the answer to
                    // the flores.
                    if ((iJugadorMano == 2) || (iJugadorMano == 3)) {
                        CrearCronometroContD();
                        bRespuestaFloresDerecha = true;
                    } else if (iJugadorMano == 1) {
                        CrearCronometroContI();
                        bRespuestaFloresIzquierda = true;
                    } else if (iJugadorMano == 4) {
                        CrearCronometroContI();
                        bRespuestaFloresIzquierda = true;
                    }
                }

            }

        });

        btnflor.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;


                if (!bCantosHabilitados) {
                    BurbujaMia("Flor");
                    String sComando = "CH,FLOR";
                    Enviarcomando(sComando);

                    SonidoMio("flor");
                    bFlorCantada = true;
                    bFlorCantadaMia = true;

                    bEnvidoJugado = true;
                    // Each player known by HayFlor to hold a flor is counted as having sung it
                    // together with this call. Index 2 maps to the partner, 3 to the right
                    // opponent and 4 to the left one.
                    if (HayFlor(2))
                        bFlorCantadaCompa = true;
                    if (HayFlor(3))
                        bFlorCantadaContD = true;
                    if (HayFlor(4))
                        bFlorCantadaContI = true;


                    boolean bSuma = false;
                    // Two uncontested flores on one team score 6. When both teams hold flor,
                    // nothing is scored here and the flores stay to be disputed.
                    if (bFlorCantadaCompa && bFlorCantadaMia && !bFlorCantadaContI && !bFlorCantadaContD) {
                        bSuma = true;
                        SumarPuntosNOS(6, "(Por las flores)");
                    } else if (bFlorCantadaContD && bFlorCantadaContI && !bFlorCantadaMia && !bFlorCantadaCompa) {
                        SumarPuntosEllos(6, "(Por las flores)");
                        bSuma = true;
                    } else if ((bFlorCantadaMia || bFlorCantadaCompa) && (bFlorCantadaContI || bFlorCantadaContD)) {
                        // flores on both teams: nothing is scored here
                    } else if (bFlorCantadaCompa) {
                        bSuma = true;
                        SumarPuntosNOS(3, "(Por la flor de " + sNombreCompa + ")");
                    } else if (bFlorCantadaMia) {
                        bSuma = true;
                        SumarPuntosNOS(3, "(Por la flor de " + sMiNombre + ")");
                    }

                    BorrarMiCronometro();
                    DeshabilitarBotones();
                    // The turn moves on only when points were added. A disputed flor waits for the
                    // other side's answer.
                    if (bSuma)
                    {
                        AnalizarQuienSigue(false);
                    }
                } else {

                    // Second meaning of the flor button: contraflor al resto, which marks the
                    // envido as played.
                    BurbujaMia("Contraflor al resto");

                    bAlrestoCantada = true;
                    bEnvidoJugado = true;


                    String sComando = "CH,ALRESTO";
                    Enviarcomando(sComando);

                    SonidoMio("contrafloralresto");
                    bCantosHabilitados = false;
                    DeshabilitarBotones();
                    BorrarMiCronometro();

                    if (iJugadorMano == 1)
                        CrearCronometroContI();
                    else if (iJugadorMano == 2)
                        CrearCronometroContD();
                    else if (iJugadorMano == 3)
                        CrearCronometroContD();
                    else if (iJugadorMano == 4)
                        CrearCronometroContI();
                }

            }

        });


        Button btnrealenvidomesa = (Button) findViewById(R.id.btnrealenvidomesa);

        btnrealenvidomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                bTrucoCantado = false;

                BurbujaMia("Real Envido");
                String sComando = "CH,REALENVIDO";
                Enviarcomando(sComando);

                SonidoMio("realenvido");
                DeshabilitarBotones();
                BorrarMiCronometro();


                boolean bSinFlor = HayFlor(2);
                if (HayFlor(3))
                    bSinFlor = true;
                if (HayFlor(4))
                    bSinFlor = true;
                if (bFlorCantada)
                    bSinFlor = false;


                if ((HayFlor(2)) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3) && !HayFlor(4))
                    JugarBoti(false, false);
                else {


                    if (iJugadorMano == 1 && !bSinFlor)
                        CrearCronometroContI();
                    else if (iJugadorMano == 2 && !bSinFlor)
                        CrearCronometroContD();
                    else if (iJugadorMano == 3 && !bSinFlor)
                        CrearCronometroContD();
                    else if (iJugadorMano == 4 && !bSinFlor)
                        CrearCronometroContI();


                }



                // The chain flag is recorded after the timer starts. Envido-Envido is checked
                // before plain Envido because both flags stay set.
                if (bEnvido_Envido_Cantado)
                    bEnvido_Envido_RealEnvido_Cantado = true;
                else if (bEnvidoCantado)
                    bEnvido_RealEnvido_Cantado = true;
                else

                    bRealEnvidoCantado = true;


            }

        });

        Button btnfaltaenvidomesa = (Button) findViewById(R.id.btnfaltaenvidomesa);

        btnfaltaenvidomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                bTrucoCantado = false;
                if (!bCantosHabilitados) {

                    BurbujaMia("Falta Envido");
                    String sComando = "CH,FALTAENVIDO";
                    Enviarcomando(sComando);

                    SonidoMio("faltaenvido");
                    DeshabilitarBotones();
                    BorrarMiCronometro();

                    // The most specific chain flag is set first, so only one falta variant is
                    // recorded. For example Envido then Real Envido then Falta sets
                    // bEnvido_RealEnvido_Falta_Cantado.
                    if (bEnvido_Envido_RealEnvido_Cantado)
                        bEnvido_Envido_RealEnvido_Falta_Cantado = true;
                    else if (bEnvido_RealEnvido_Cantado)
                        bEnvido_RealEnvido_Falta_Cantado = true;
                    else if (bEnvido_Envido_Cantado)
                        bEnvido_Envido_Falta_Cantado = true;
                    else if (bRealEnvidoCantado)
                        bRealEnvido_Falta_Cantado = true;
                    else if (bEnvidoCantado)
                        bEnvido_Falta_Cantado = true;
                    else
                        bFaltaEnvidoCantada = true;

                    boolean bSinFlor = HayFlor(2);
                    if (HayFlor(3))
                        bSinFlor = true;
                    if (HayFlor(4))
                        bSinFlor = true;
                    if (bFlorCantada)
                        bSinFlor = false;


                    if ((HayFlor(2)) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3) && !HayFlor(4))
                        JugarBoti(false, false);


                    if (iJugadorMano == 1 && !bSinFlor)
                        CrearCronometroContI();
                    else if (iJugadorMano == 2 && !bSinFlor)
                        CrearCronometroContD();
                    else if (iJugadorMano == 3 && !bSinFlor)
                        CrearCronometroContD();
                    else if (iJugadorMano == 4 && !bSinFlor)
                        CrearCronometroContI();
                } else {

                    BurbujaMia("Me achico");
                    String sComando = "CH,LAMIA";
                    Enviarcomando(sComando);

                    SonidoMio("conflorachico");
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    bCantosHabilitados = false;
                    // Backing down from a flor clears our flor flags and hands the turn on without
                    // a timer.
                    bFlorCantadaMia = false;
                    bFlorCantadaCompa = false;
                    bFlorAchicada = true;
                    AnalizarQuienSigue(false);
                }

            }

        });

        Button btnretrucomesa = (Button) findViewById(R.id.btnretrucomesa);

        btnretrucomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;

                DeshabilitarBotones();
                BorrarMiCronometro();

                // With bRetrucoHabilitado this button accepts truco and raises to retruco.
                // Otherwise it sings vale 4 and counts the retruco as accepted.
                if (bRetrucoHabilitado) {
                    BurbujaMia("Quiero Retruco");
                    String sComando = "CH,QUIERORETRUCO";
                    Enviarcomando(sComando);

                    SonidoMio("retruco");
                } else {
                    BurbujaMia("Vale 4");
                    String sComando = "CH,VALE4";
                    Enviarcomando(sComando);

                    SonidoMio("vale4");
                    bRetrucoAceptado = true;
                    bVale4Cantado = true;
                }


                if (iJugadorMano == 1)
                    CrearCronometroContI();
                else if (iJugadorMano == 2)
                    CrearCronometroContD();
                else if (iJugadorMano == 3)
                    CrearCronometroContD();
                else if (iJugadorMano == 4)
                    CrearCronometroContI();

                // These are set after the timer starts, for both branches, so the retruco is
                // recorded as sung even when vale 4 is what was called.
                bRetrucoCantado = true;
                bRetrucoHabilitado = false;
                bEnvidoJugado = true;

            }

        });

        Button btnmesaquiero = (Button) findViewById(R.id.btnquieromesa);

        btnmesaquiero.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;
                DeshabilitarBotones();
                BorrarMiCronometro();


                BurbujaMia("Quiero");
                String sComando = "CH,QUIERO";
                Enviarcomando(sComando);
                SonidoMio("quiero");
                // The highest bet is tested first because raising to retruco or vale 4 leaves the
                // earlier truco and retruco flags set. Checking truco first would accept the wrong
                // level.
                if (bVale4Cantado) {
                    bVale4Aceotado = true;
                    bVale4Habilitado = false;
                    AnalizarQuienSigue(true);
                } else if (bRetrucoCantado) {
                    bRetrucoAceptado = true;
                    bEnvidoJugado = true;
                    AnalizarQuienSigue(true);
                } else if (bTrucoCantado) {
                    bTrucoAceptado = true;
                    bEnvidoJugado = true;
                    AnalizarQuienSigue(true);

                } else if (!bEnvidoJugado) {
                    JugarEnvido();
                    bEnvidoJugado = true;
                } else if (bAlrestoCantada && !bFloresDisputadas) {
                    bAlrestoAceptada = true;
                    JugarFlorEnvido();
                } else if (bFlorenvidoCantada && !bFloresDisputadas) {
                    bFlorenvidoAceptada = true;
                    JugarFlorEnvido();
                }


            }

        });

        Button btnnoquieromesa = (Button) findViewById(R.id.btnnoquieromesa);

        btnnoquieromesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The command goes out before the points are decided below.
                bHabilitado = false;
                DeshabilitarBotones();

                BurbujaMia("No Quiero");
                String sComando = "CH,NOQUIERO";
                Enviarcomando(sComando);
                SonidoMio("noquiero");
                BorrarMiCronometro();


                int iCntSumar = 0;

                // This branch scores only the truco stage and deals again; any cantada still open
                // falls to the else branch. When no truco was sung the branch adds nothing and
                // still deals again. Flor envido and contraflor al resto always take the else
                // branch, even after truco.
                if ((bEnvidoJugado || (!bEnvidoJugado && bTrucoCantado)) && !bFlorenvidoCantada && !bAlrestoCantada) {
                    if (bVale4Cantado) {
                        SumarPuntosEllos(3);

                    } else if (bRetrucoCantado) {
                        SumarPuntosEllos(2);

                    } else if (bTrucoCantado) {
                        SumarPuntosEllos(1);
                    }
                    EsperaryRepartir();


                } else {
                    // Points for refusing an envido chain: the longest chain that was sung is
                    // tested first, since each raise sets a new flag without clearing the shorter
                    // ones. For example Envido, Envido, Real Envido refused gives 4.
                    if (bEnvido_Envido_RealEnvido_Falta_Cantado)
                        iCntSumar = 7;
                    else if (bEnvido_Envido_RealEnvido_Cantado)
                        iCntSumar = 4;
                    else if (bEnvido_RealEnvido_Falta_Cantado)
                        iCntSumar = 5;
                    else if (bEnvido_Envido_Falta_Cantado)
                        iCntSumar = 4;
                    else if (bEnvido_Envido_Cantado)
                        iCntSumar = 2;
                    else if (bEnvido_RealEnvido_Cantado)
                        iCntSumar = 2;
                    else if (bRealEnvido_Falta_Cantado)
                        iCntSumar = 3;
                    else if (bEnvido_Falta_Cantado)
                        iCntSumar = 2;
                    else if (bFlorenvidoCantada && bAlrestoCantada) {
                        bFlorenvidoCantada = false;
                        bAlrestoCantada = false;
                        bJugueFlores = true;
                        bCompaDisputaFLor = false;
                        iCntSumar = 2;
                        if (HayFlor(3))
                            iCntSumar = iCntSumar + 3;
                        if (HayFlor(4))
                            iCntSumar = iCntSumar + 3;
                    } else if (bFlorenvidoCantada) {
                        bFlorenvidoCantada = false;
                        bJugueFlores = true;
                        bCompaDisputaFLor = false;
                        iCntSumar = 1;
                        if (HayFlor(3))
                            iCntSumar = iCntSumar + 3;
                        if (HayFlor(4))
                            iCntSumar = iCntSumar + 3;
                    } else if (bAlrestoCantada) {
                        bAlrestoCantada = false;
                        bJugueFlores = true;
                        bCompaDisputaFLor = false;
                        iCntSumar = 1;
                        if (HayFlor(3))
                            iCntSumar = iCntSumar + 3;
                        if (HayFlor(4))
                            iCntSumar = iCntSumar + 3;
                    } else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado)
                        iCntSumar = 1;
                    // The envido is marked as played before the points go in, so later quiero and
                    // mazo checks never score it again. Play then goes on within the hand rather
                    // than dealing again.
                    bEnvidoJugado = true;
                    SumarPuntosEllos(iCntSumar);
                    AnalizarQuienSigue(false);

                }


            }

        });

        Button btnmazomesa = (Button) findViewById(R.id.btnmazomesa);

        btnmazomesa.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                bHabilitado = false;

                BurbujaMia("Me voy al mazo");
                String sComando = "CH,ALMAZO";
                Enviarcomando(sComando);

                SonidoMio("mevoyalmazo");

                // The partner's flor with no opponent flor counts as settled before leaving the
                // hand.
                if (bFlorCantadaCompa && !bFlorCantadaContI && !bFlorCantadaContD)
                    bYaFueFlor = true;

                DeshabilitarBotones();
                BorrarMiCronometro();


                // Base points for going to the mazo, by truco stage. Vale 4 accepted gives 4, vale
                // 4 sung or retruco accepted gives 3, retruco sung or truco accepted gives 2,
                // otherwise 1.
                int iCntSumar = 0;
                if (bVale4Aceotado)
                    iCntSumar = 4;
                else if (bVale4Cantado || bRetrucoAceptado)
                    iCntSumar = 3;
                else if (bRetrucoCantado || bTrucoAceptado)
                    iCntSumar = 2;
                else
                    iCntSumar = 1;

                // An unanswered flor envido or al resto adds 3 per opponent flor. For example
                // truco accepted with HayFlor(3) gives 2+3 = 5.
                if (bFlorenvidoCantada) {
                    bFlorenvidoCantada = false;
                    if (HayFlor(3))
                        iCntSumar = iCntSumar + 3;
                    if (HayFlor(4))
                        iCntSumar = iCntSumar + 3;
                } else if (bAlrestoCantada) {
                    bAlrestoCantada = false;
                    if (HayFlor(3))
                        iCntSumar = iCntSumar + 3;
                    if (HayFlor(4))
                        iCntSumar = iCntSumar + 3;
                } else if (!bFlorCantada && iManoActual == 1) {
                    if (HayFlor(2)) {
                        MostrarFlorCompa();
                        SumarPuntosNOS(3, "(Por la flor de " + sNombreCompa + ")");

                    }
                    if (HayFlor(3)) {
                        MostrarFlorContrincanteD();
                        SumarPuntosEllos(3, "(Por la flor de " + sNombreContrincanteD + ")");

                    }
                    if (HayFlor(4)) {
                        MostrarFlorContrincanteI();
                        SumarPuntosEllos(3, "(Por la flor de " + sNombreContrincanteI + ")");
                    }
                    if (HayFlor(1)) {

                        SumarPuntosNOS(3, "(Por la flor de " + sMiNombre + ")");

                    }
                }

                // An envido never played is charged too, with the same table as no quiero, but
                // only when iManoActual is 1. The last case also adds 1 when either opponent count
                // is below 1.
                if (!bEnvidoJugado && iManoActual == 1) {

                    if (bEnvido_Envido_RealEnvido_Falta_Cantado)
                        iCntSumar = iCntSumar + 7;
                    else if (bEnvido_Envido_RealEnvido_Cantado)
                        iCntSumar = iCntSumar + 4;
                    else if (bEnvido_RealEnvido_Falta_Cantado)
                        iCntSumar = iCntSumar + 5;
                    else if (bEnvido_Envido_Falta_Cantado)
                        iCntSumar = iCntSumar + 4;
                    else if (bEnvido_Envido_Cantado)
                        iCntSumar = iCntSumar + 2;
                    else if (bEnvido_RealEnvido_Cantado)
                        iCntSumar = iCntSumar + 2;
                    else if (bRealEnvido_Falta_Cantado)
                        iCntSumar = iCntSumar + 3;
                    else if (bEnvido_Falta_Cantado)
                        iCntSumar = iCntSumar + 2;
                    else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado || CntJugContrincanteD < 1 || CntJugContrincanteI < 1)
                        iCntSumar = iCntSumar + 1;
                    bEnvidoJugado = true;
                }
                // The whole sum goes to the opponents at once, and then the cards are dealt again.
                SumarPuntosEllos(iCntSumar);

                EsperaryRepartir();


            }

        });
    }


}
