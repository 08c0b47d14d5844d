package com.alronia.trucouruguayo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

public class JuegoParejas extends Activity {
    /**
     * The envido chain flags are layered. Each longer combination is set on top of the shorter
     * ones, which stay true, so readers test the longest combination first.
     */
    boolean bFlorCantada, bFlorCantadaMia, bFlorCantadaCompa, bFlorCantadaContD, bFlorCantadaContI, bCantosHabilitados, bAlrestoCantada, bFlorenvidoCantada, bAlrestoAceptada, bFlorenvidoAceptada, bFloresDisputadas, bEnvidoCantado, bEnvido_Envido_Cantado, bEnvido_Envido_Falta_Cantado, bEnvido_RealEnvido_Cantado, bEnvido_RealEnvido_Falta_Cantado, bEnvido_Envido_RealEnvido_Cantado, bEnvido_Envido_RealEnvido_Falta_Cantado, bEnvido_Falta_Cantado, bEnvidoJugado, bRealEnvidoCantado, bRealEnvido_Falta_Cantado, bFaltaEnvidoCantada, bTrucoCantado, bTrucoAceptado, bRetrucoCantado, bRetrucoHabilitado, bVale4Habilitado, bRetrucoAceptado, bVale4Cantado, bVale4Aceotado;
    ImageButton btnflorimg;

    int CntJugContrincanteD;
    int CntJugContrincanteI;
    int iManoActual;
    /**
     * iJugadorMano decides which opponent answers a chant: 1 and 4 start the left opponent's
     * timer, 2 and 3 the right one's.
     */
    int iJugadorMano;
    boolean bHabilitado;
    boolean bPilotoBOT;
    boolean bCompaDisputaFLor;
    boolean bJugueFlores;
    boolean bFlorAchicada;
    boolean bYaFueFlor;
    String sMiNombre;
    String sNombreCompa;
    String sNombreContrincanteD;
    String sNombreContrincanteI;
    boolean bRespuestaFloresIzquierda;
    boolean bRespuestaFloresDerecha;

    // Wires the table buttons to their chants.
    private void CrearListenerBotones2022(){

        ImageButton btnenvidomesa=(ImageButton)findViewById(R.id.btnenvidomesa);
        ImageButton btnrealenvidomesa=(ImageButton)findViewById(R.id.btnrealenvidomesa);
        ImageButton btnfaltaenvidomesa=(ImageButton)findViewById(R.id.btnfaltaenvidomesa);
        ImageButton btntrucomesa=(ImageButton)findViewById(R.id.btntrucomesa);
        ImageButton btnretrucomesa=(ImageButton)findViewById(R.id.btnretrucomesa);
        ImageButton btnquieromesa=(ImageButton)findViewById(R.id.btnquieromesa);
        ImageButton btnnoquieromesa=(ImageButton)findViewById(R.id.btnnoquieromesa);
        ImageButton btnmazomesa=(ImageButton)findViewById(R.id.btnmazomesa);

        //Trucoo
        btntrucomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                BurbujaMia("Truco");
                Enviarcomando("CH,TRUCO");
                SonidoMio("truco");
                bTrucoCantado=true;
                // With both our flowers sung and none from the opponents, flor counts as settled
                // before truco goes on.
                if (bFlorCantadaMia && bFlorCantadaCompa && !bFlorCantadaContI && !bFlorCantadaContD){
                    bYaFueFlor=true;
                }
                DeshabilitarBotones();
                BorrarMiCronometro();
                // bHayFlor is true when another player holds flor not yet sung. Then no opponent
                // timer starts, which leaves the turn for the flor chant. Player numbers follow
                // the names used at the mazo: 2 partner, 3 right opponent, 4 left opponent.
                boolean bHayFlor=HayFlor(2);
                if (HayFlor(3))
                    bHayFlor=true;
                if (HayFlor(4))
                    bHayFlor=true;
                if (bFlorCantada)
                    bHayFlor=false;
                // When only the partner holds flor, it is unsung and the bot plays for them, the
                // bot answers first.
                if (HayFlor(2) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3)  && !HayFlor(4)) {
                    JugarBoti(false,false);
                }
                if (iJugadorMano==1 && !bHayFlor){
                    CrearCronometroContI();
                }
                else if (iJugadorMano==2 && !bHayFlor){
                    CrearCronometroContD();
                }
                else if (iJugadorMano==3 && !bHayFlor){
                    CrearCronometroContD();
                }
                else if (iJugadorMano==4 && !bHayFlor){
                    CrearCronometroContI();
                }


            }
        });

        //Envidoo
        btnenvidomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                bTrucoCantado=false;
                // While bCantosHabilitados is set, this button stands for "Con flor envido"
                // instead of Envido.
                if (!bCantosHabilitados) {
                    BurbujaMia("Envido");
                    Enviarcomando("CH,ENVIDO");
                    SonidoMio("envido");
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    // A second Envido is recorded as Envido-Envido, and bEnvidoCantado stays true.
                    if (bEnvidoCantado) {
                        bEnvido_Envido_Cantado=true;
                    }
                    else {
                        bEnvidoCantado=true;
                    }
                    //El que sigue...
                    boolean bHayFlor=HayFlor(2);
                    if (HayFlor(3))
                        bHayFlor=true;
                    if (HayFlor(4))
                        bHayFlor=true;
                    if (bFlorCantada)
                        bHayFlor=false;
                    if (HayFlor(2) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3)  && !HayFlor(4)) {
                        JugarBoti(false,false);
                    }
                    else if (iJugadorMano == 2 && !bHayFlor) {
                        CrearCronometroContD();
                    } else if ((iJugadorMano == 1 && !bHayFlor)) {
                        CrearCronometroContI();
                    } else if (iJugadorMano == 4 &&!bHayFlor) {
                        CrearCronometroContI();
                    } else if (iJugadorMano == 3 &&!bHayFlor) {
                        CrearCronometroContD();
                    }
                }
                else {
                    BurbujaMia("Con flor envido");
                    Enviarcomando("CH,FLORENVIDO");
                    SonidoMio("florenvido");
                    // Marking envido as played makes a later Quiero skip the plain envido branch
                    // and reach JugarFlorEnvido.
                    bEnvidoJugado = true;
                    bCantosHabilitados = false;
                    bFlorenvidoCantada=true;
                    bYaFueFlor = true;
                    DeshabilitarBotones();
                    BorrarMiCronometro();

                    // bRespuestaFloresDerecha and bRespuestaFloresIzquierda record which side owes
                    // the answer to the flor envido.
                    if ((iJugadorMano == 2) || (iJugadorMano == 3))  {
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

        btnflorimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                boolean bOtroTurno=false;
                // While bCantosHabilitados is set, this button stands for "Contraflor al resto".
                if (!bCantosHabilitados){
                    BurbujaMia("Flor");
                    Enviarcomando("CH,FLOR");
                    SonidoMio("flor");
                    bFlorCantada=true;
                    bFlorCantadaMia=true;
                    bEnvidoJugado=true;
                    bOtroTurno=true;
                    // Every other hand holding flor is registered as sung together with ours.
                    if (HayFlor(2))
                        bFlorCantadaCompa=true;
                    if (HayFlor(3))
                        bFlorCantadaContD=true;
                    if (HayFlor(4))
                        bFlorCantadaContI=true;
                    // Flor on our side only pays 3 per flower, so 6 with both.
                    if (bFlorCantadaCompa && bFlorCantadaMia && !bFlorCantadaContI && !bFlorCantadaContD){
                        SumarPuntosNOS(6, "(Por las flores)");
                        bOtroTurno=false;
                    }
                    else if (bFlorCantadaContD && bFlorCantadaContI && !bFlorCantadaMia && !bFlorCantadaCompa) {
                        SumarPuntosEllos(6, "(Por las flores)");
                        bOtroTurno=false;
                    }
                    else if ((!bFlorCantadaMia && !bFlorCantadaCompa) || (!bFlorCantadaContI && !bFlorCantadaContD)){
                        if (bFlorCantadaCompa){
                            SumarPuntosNOS(3,"(Por la flor de " + sNombreCompa + ")");
                        }
                        else if (bFlorCantadaMia) {
                            SumarPuntosNOS(3,"(Por la flor de " + sMiNombre + ")");
                        }
                        bOtroTurno=false;
                    }
                    BorrarMiCronometro();
                    DeshabilitarBotones();
                    // Flowers on both sides still have to be disputed; otherwise the hand goes on.
                    if (!bOtroTurno){
                        AnalizarQuienSigue(false);
                    }
                }
                else {
                    BurbujaMia("Contraflor al resto");
                    bAlrestoCantada = true;
                    bEnvidoJugado = true;
                    Enviarcomando("CH,ALRESTO");
                    SonidoMio("contrafloralresto");
                    bCantosHabilitados = false;
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    if (iJugadorMano == 1) {
                        CrearCronometroContI();
                    } else if (iJugadorMano == 2) {
                        CrearCronometroContD();
                    } else if (iJugadorMano == 3) {
                        CrearCronometroContD();
                    } else if (iJugadorMano == 4) {
                        CrearCronometroContI();
                    }
                }
            }
        });

        //Real Envido
        btnrealenvidomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                bTrucoCantado=false;
                BurbujaMia("Real Envido");
                Enviarcomando("CH,REALENVIDO");
                SonidoMio("realenvido");
                DeshabilitarBotones();
                BorrarMiCronometro();
                boolean bHayFlor=HayFlor(2);
                if (HayFlor(3))
                    bHayFlor=true;
                if (HayFlor(4))
                    bHayFlor=true;
                if (bFlorCantada)
                    bHayFlor=false;
                if (HayFlor(2) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3)  && !HayFlor(4)) {
                    JugarBoti(false,false);
                }
                else if (iJugadorMano==1 && !bHayFlor){
                    CrearCronometroContI();
                }
                else if (iJugadorMano==2 && !bHayFlor){
                    CrearCronometroContD();
                }
                else if (iJugadorMano==3 && !bHayFlor){
                    CrearCronometroContD();
                }
                else if (iJugadorMano==4 && !bHayFlor){
                    CrearCronometroContI();
                }
                // Escalation: Envido-Envido becomes Envido-Envido-Real, Envido becomes
                // Envido-Real, otherwise it is a plain Real Envido. The flags change after the
                // answering timer is started.
                if (bEnvido_Envido_Cantado) {
                    bEnvido_Envido_RealEnvido_Cantado=true;
                }
                else if (bEnvidoCantado) {
                    bEnvido_RealEnvido_Cantado=true;
                }
                else {
                    bRealEnvidoCantado=true;
                }

            }

        });
        btnfaltaenvidomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                bTrucoCantado=false;
                if (!bCantosHabilitados) {
                    BurbujaMia("Falta Envido");
                    Enviarcomando("CH,FALTAENVIDO");
                    SonidoMio("faltaenvido");
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    // Falta is stacked on the longest chain sung so far, checked from longest to
                    // shortest.
                    if (bEnvido_Envido_RealEnvido_Cantado) {
                        bEnvido_Envido_RealEnvido_Falta_Cantado=true;
                    }
                    else if (bEnvido_RealEnvido_Cantado) {
                        bEnvido_RealEnvido_Falta_Cantado=true;
                    }
                    else if (bEnvido_Envido_Cantado) {
                        bEnvido_Envido_Falta_Cantado=true;
                    }
                    else if (bRealEnvidoCantado) {
                        bRealEnvido_Falta_Cantado=true;
                    }
                    else if (bEnvidoCantado) {
                        bEnvido_Falta_Cantado=true;
                    }
                    else {
                        bFaltaEnvidoCantada=true;
                    }
                    boolean bHayFlor=HayFlor(2);
                    if (HayFlor(3))
                        bHayFlor=true;
                    if (HayFlor(4))
                        bHayFlor=true;
                    if (bFlorCantada)
                        bHayFlor=false;
                    if (HayFlor(2) && bPilotoBOT && !bFlorCantadaCompa && !HayFlor(3)  && !HayFlor(4)) {
                        JugarBoti(false,false);
                    }
                    if (iJugadorMano==1 && !bHayFlor){
                        CrearCronometroContI();
                    }
                    else if (iJugadorMano==2 && !bHayFlor){
                        CrearCronometroContD();
                    }
                    else if (iJugadorMano==3 && !bHayFlor){
                        CrearCronometroContD();
                    }
                    else if (iJugadorMano==4 && !bHayFlor){
                        CrearCronometroContI();
                    }
                }
                else {
                    // With bCantosHabilitados set, this button gives up our flor. Our flor flags
                    // are cleared before the turn passes.
                    BurbujaMia("Me achico");
                    Enviarcomando("CH,LAMIA");
                    SonidoMio("conflorachico");
                    DeshabilitarBotones();
                    BorrarMiCronometro();
                    bCantosHabilitados = false;
                    bFlorCantadaMia = false;
                    bFlorCantadaCompa = false;
                    bFlorAchicada = true;
                    AnalizarQuienSigue(false);
                }
            }
        });

        //Retrucoo
        btnretrucomesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                DeshabilitarBotones();
                BorrarMiCronometro();
                // The same button sends Retruco while bRetrucoHabilitado is set and Vale 4
                // otherwise. Vale 4 marks retruco as accepted.
                if (bRetrucoHabilitado) {
                    BurbujaMia("Quiero Retruco");
                    Enviarcomando("CH,QUIERORETRUCO");
                    SonidoMio("retruco");
                }
                else {
                    BurbujaMia("Vale 4");
                    Enviarcomando("CH,VALE4");
                    SonidoMio("vale4");
                    bRetrucoAceptado = true;
                    bVale4Cantado = true;
                }
                if (iJugadorMano==1) {
                    CrearCronometroContI();
                } else if (iJugadorMano==2) {
                    CrearCronometroContD();
                } else if (iJugadorMano==3) {
                    CrearCronometroContD();
                } else if (iJugadorMano==4) {
                    CrearCronometroContI();
                }
                // Either way the retruco step is spent, and envido can no longer be sung.
                bRetrucoCantado=true;
                bRetrucoHabilitado=false;
                bEnvidoJugado=true;

            }

        });

        //quieroo
        btnquieromesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                DeshabilitarBotones();
                BorrarMiCronometro();
                BurbujaMia("Quiero");
                Enviarcomando("CH,QUIERO");
                SonidoMio("quiero");
                // The highest truco level is checked first, because the lower flags remain true
                // once a higher one is sung.
                if (bVale4Cantado) {
                    bVale4Aceotado=true;
                    bVale4Habilitado=false;
                    AnalizarQuienSigue(true);
                }
                else if (bRetrucoCantado) {
                    bRetrucoAceptado=true;
                    bEnvidoJugado=true;
                    AnalizarQuienSigue(true);
                }
                else  if (bTrucoCantado) {
                    bTrucoAceptado=true;
                    bEnvidoJugado=true;
                    AnalizarQuienSigue(true);
                }
                else if (!bEnvidoJugado) {
                    JugarEnvido();
                    bEnvidoJugado = true;
                }
                else if (bAlrestoCantada && !bFloresDisputadas) {
                    bAlrestoAceptada = true;
                    JugarFlorEnvido();
                }
                else if (bFlorenvidoCantada && !bFloresDisputadas) {
                    bFlorenvidoAceptada = true;
                    JugarFlorEnvido();
                }
            }

        });

        //nno quieroo
        btnnoquieromesa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                bHabilitado=false;
                DeshabilitarBotones();
                BurbujaMia("No Quiero");
                Enviarcomando("CH,NOQUIERO");
                SonidoMio("noquiero");
                BorrarMiCronometro();
                int iSumarNOSotros1=2;
                boolean bPuntosenvido=false;
                // Refusing truco deals the next hand. The opponents get the level before the
                // refused one: 3 for Vale 4, 2 for Retruco, 1 for Truco. When only envido was
                // played, nothing is added here before dealing.
                if ((bEnvidoJugado || bTrucoCantado) && !bFlorenvidoCantada && !bAlrestoCantada) { //Hay Truco o el envido ya se jugó.
                    bPuntosenvido=false;
                    if (bVale4Cantado) {
                        SumarPuntosEllos(3);
                    }
                    else if (bRetrucoCantado){
                        SumarPuntosEllos(2);
                    }
                    else if (bTrucoCantado){
                        SumarPuntosEllos(1);
                    }
                    EsperaryRepartir();
                }
                else if (bEnvido_Envido_RealEnvido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=7;
                }
                else if (bEnvido_Envido_RealEnvido_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=4;
                }
                else if (bEnvido_RealEnvido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=5;
                }
                else if (bEnvido_Envido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=4;
                }
                else if (bEnvido_Envido_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=2;
                }
                else if (bEnvido_RealEnvido_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=2;
                }
                else if (bRealEnvido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=3;
                }
                else if (bEnvido_Falta_Cantado) {
                    bPuntosenvido=true;
                    iSumarNOSotros1=2;
                }
                else if (bFlorenvidoCantada && bAlrestoCantada){
                    bFlorenvidoCantada=false;
                    bAlrestoCantada=false;
                    bJugueFlores=true;
                    bCompaDisputaFLor=false;
                    iSumarNOSotros1 = 2;
                    if (HayFlor(3))
                        iSumarNOSotros1 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros1 += 3;
                    bPuntosenvido=true;
                }
                else if (bFlorenvidoCantada) {
                    bFlorenvidoCantada = false;
                    bJugueFlores = true;
                    bCompaDisputaFLor = false;
                    iSumarNOSotros1 = 1;
                    if (HayFlor(3))
                        iSumarNOSotros1 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros1 += 3;
                    bPuntosenvido = true;
                }
                else if (bAlrestoCantada) {
                    bAlrestoCantada = false;
                    bJugueFlores = true;
                    bCompaDisputaFLor = false;
                    iSumarNOSotros1 = 1;
                    if (HayFlor(3))
                        iSumarNOSotros1 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros1 += 3;
                    bPuntosenvido = true;
                }
                else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado){ //Hay Envido , Real o falta.
                    bPuntosenvido=true;
                    iSumarNOSotros1=1;
                }
                else {
                    bPuntosenvido=true;
                    iSumarNOSotros1=0;
                }

               // Only envido and flor refusals get here. The truco branch leaves bPuntosenvido
               // false because it has already dealt.
               if (bPuntosenvido) {
                   bEnvidoJugado=true;
                   SumarPuntosEllos(iSumarNOSotros1);
                   AnalizarQuienSigue(false);
               }

            }

        });

        btnmazomesa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bHabilitado=false;
                int iSumarNOSotros2=1;
                BurbujaMia("Me voy al mazo");
                Enviarcomando("CH,ALMAZO");
                SonidoMio("mevoyalmazo");
                if (bFlorCantadaCompa && !bFlorCantadaContI && !bFlorCantadaContD){
                    bYaFueFlor=true;
                }
                DeshabilitarBotones();
                BorrarMiCronometro();
                // Leaving the hand gives the opponents the truco level reached: 4 after Vale 4 is
                // accepted, 3 when Vale 4 was sung or Retruco accepted, 2 when Retruco was sung or
                // Truco accepted, otherwise 1.
                if (bVale4Aceotado) {
                    iSumarNOSotros2=4;
                }
                else if (bVale4Cantado || bRetrucoAceptado) {
                    iSumarNOSotros2=3;
                }
                else if (bRetrucoCantado || bTrucoAceptado) {
                    iSumarNOSotros2=2;
                }
                else if (bTrucoCantado) {
                    iSumarNOSotros2 = 1;
                }
                // A pending flor chant adds 3 for each opponent flower.
                if (bFlorenvidoCantada) {
                    bFlorenvidoCantada=false;
                    if (HayFlor(3))
                        iSumarNOSotros2 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros2 += 3;
                }
                else if (bAlrestoCantada) {
                    bAlrestoCantada=false;
                    if (HayFlor(3))
                        iSumarNOSotros2 += 3;
                    if (HayFlor(4))
                        iSumarNOSotros2 += 3;
                }
                else if (!bFlorCantada && iManoActual==1) {
                    if (HayFlor(2)) {
                        MostrarFlorCompa();
                        SumarPuntosNOS(3,"(Por la flor de " + sNombreCompa + ")");
                    }
                    if (HayFlor(3)) {
                        MostrarFlorContrincanteD();
                        SumarPuntosEllos(3,"(Por la flor de " + sNombreContrincanteD + ")");
                    }
                    if (HayFlor(4)) {
                        MostrarFlorContrincanteI();
                        SumarPuntosEllos(3,"(Por la flor de " + sNombreContrincanteI + ")");
                    }
                    if (HayFlor(1)) {
                        SumarPuntosNOS(3,"(Por la flor de " + sMiNombre + ")");
                    }
                }
                // In that same case an unresolved envido chain adds its refused value. For
                // example, a pending Envido-Real gives 1 + 2 = 3. The last branch also pays 1 when
                // either CntJugContrincante counter is below 1.
                if (!bEnvidoJugado && iManoActual==1) {
                    if (bEnvido_Envido_RealEnvido_Falta_Cantado) {
                        iSumarNOSotros2 += 7;
                    }
                    else if (bEnvido_Envido_RealEnvido_Cantado) {
                        iSumarNOSotros2 += 4;
                    }
                    else if (bEnvido_RealEnvido_Falta_Cantado) {
                        iSumarNOSotros2 += 5;
                    }
                    else if (bEnvido_Envido_Falta_Cantado) {
                        iSumarNOSotros2 += 4;
                    }
                    else if (bEnvido_Envido_Cantado) {
                        iSumarNOSotros2 += 2;
                    }
                    else if (bEnvido_RealEnvido_Cantado) {
                        iSumarNOSotros2 += 2;
                    }
                    else if (bRealEnvido_Falta_Cantado) {
                        iSumarNOSotros2 += 3;
                    }
                    else if (bEnvido_Falta_Cantado) {
                        iSumarNOSotros2 += 2;
                    }
                    else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado || CntJugContrincanteD<1 || CntJugContrincanteI<1){ //Hay Envido , Real o falta.
                        iSumarNOSotros2 += 1;
                    }
                    bEnvidoJugado=true;
                }

                SumarPuntosEllos(iSumarNOSotros2);
                EsperaryRepartir();
            }
        });
    }

}
