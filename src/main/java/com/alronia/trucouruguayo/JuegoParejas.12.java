/*
 * An Android Activity that only declares state: three image views, four int arrays, and counters
 * and flags left at Java defaults.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

public class JuegoParejas extends Activity {

    ImageView ivC1mia, ivC2mia, ivC3mia;

    /**
     * These arrays stay null until assigned, so indexing them earlier throws NullPointerException.
     */
    int[] PesoJugadaHumano;
    int[] PesoJugadaCompa;
    int[] PesoJugadaContrincanteI;
    int[] PesoJugadaContrincanteD;

    boolean bLayoutResize;

    /**
     * Private, unlike the other counters, so only this class can read it.
     */
    private int CntJugMia;
    boolean bNosotrosMano;
    int iManoActual;
    int iManoGananaNos;
    int iManoGananaEllos;

    int iJugadorMano;
    boolean bTrucoCantado;
    boolean bTrucoAceptado;
    boolean bRetrucoAceptado;
    boolean bVale4Aceotado;
    boolean bRetrucoHabilitado;
    boolean bVale4Habilitado;
    boolean bHabilitado;
    int CntJugCompa;
    int CntJugContrincanteD;
    int CntJugContrincanteI;
}
