/*
 * Declares the field state of an Android Activity that also serves as its own click listener:
 * parallel int and String arrays, counters, boolean flags, and button and image view references.
 * Only declarations appear, so the fields carry no behaviour of their own.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import java.util.Random;

/**
 * Implementing View.OnClickListener lets the Activity itself be passed as the listener for its own
 * views.
 */
public class JuegoOnline extends Activity implements View.OnClickListener {
    /**
     * None of these arrays is allocated here, so each stays null until assigned.
     */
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
     * The array is allocated with exactly 300 entries, so valid indices run from 0 to 299 and any
     * larger index throws ArrayIndexOutOfBoundsException.
     */
    String[] sComandos = new String[300];
    /**
     * These two counters start one apart, at 0 and -1. Every other int field defaults to 0, and
     * every boolean field defaults to false.
     */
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

}
