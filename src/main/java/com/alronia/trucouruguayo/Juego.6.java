/*
 * Declares the game screen as an Android Activity that also receives view clicks, keeping its
 * state in fields: three-slot arrays, counters and boolean flags.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

public class Juego extends Activity implements View.OnClickListener {
    /**
     * Each of the three slots stays null until assigned.
     */
    String[] CartasCelu = new String[3];
    int[] PesoCelu = new int[3];
    /**
     * The explicit zeros match Java's default for a new int array.
     */
    int[] PesoJugadaCelu = {0, 0, 0};
    int[] PuntajeCelu = new int[3];
    int CntJugHum;
    int CntJugCelu;
    private boolean bHumCantoEnv, bHumCantoReal, bHumCantoFalta;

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
}
