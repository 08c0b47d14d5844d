/*
 * An Android Activity subclass that only declares fields: boolean flags, an image button
 * reference, integer counters and indices, and four name strings; it defines no methods of its
 * own.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;

public class JuegoParejas extends Activity {
    /**
     * All these flags start false, since none has an initializer.
     */
    boolean bFlorCantada, bFlorCantadaMia, bFlorCantadaCompa, bFlorCantadaContD, bFlorCantadaContI, bCantosHabilitados, bAlrestoCantada, bFlorenvidoCantada, bAlrestoAceptada, bFlorenvidoAceptada, bFloresDisputadas, bEnvidoCantado, bEnvido_Envido_Cantado, bEnvido_Envido_Falta_Cantado, bEnvido_RealEnvido_Cantado, bEnvido_RealEnvido_Falta_Cantado, bEnvido_Envido_RealEnvido_Cantado, bEnvido_Envido_RealEnvido_Falta_Cantado, bEnvido_Falta_Cantado, bEnvidoJugado, bRealEnvidoCantado, bRealEnvido_Falta_Cantado, bFaltaEnvidoCantada, bTrucoCantado, bTrucoAceptado, bRetrucoCantado, bRetrucoHabilitado, bVale4Habilitado, bRetrucoAceptado, bVale4Cantado, bVale4Aceotado;
    /**
     * Stays null until assigned.
     */
    ImageButton btnflorimg;

    /**
     * Both counters start at zero.
     */
    int CntJugContrincanteD;
    int CntJugContrincanteI;
    int iManoActual;
    int iJugadorMano;
    boolean bHabilitado;
    boolean bPilotoBOT;
    boolean bCompaDisputaFLor;
    boolean bJugueFlores;
    boolean bFlorAchicada;
    boolean bYaFueFlor;
    /**
     * The four names are null until set.
     */
    String sMiNombre;
    String sNombreCompa;
    String sNombreContrincanteD;
    String sNombreContrincanteI;
    boolean bRespuestaFloresIzquierda;
    boolean bRespuestaFloresDerecha;

}
