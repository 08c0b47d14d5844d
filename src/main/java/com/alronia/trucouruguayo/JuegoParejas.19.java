/*
 * Declares, as fields of an Android Activity, the integer and boolean state of a match between two
 * sides; nothing here assigns them, so each starts at Java's default of 0 or false.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;

public class JuegoParejas extends Activity {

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

    /**
     * Private, unlike the other fields, so only code inside this class can change these two
     * scores.
     */
    private int iPorotosNos;

    private int iPorotosEllos;

    int iMeta;
}
