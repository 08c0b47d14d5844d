/*
 * Holds the state of one game screen as fields of an Activity that is also its own click listener:
 * button and image view references, three-slot integer arrays, point and hand counters, and
 * boolean flags named after calls.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener {
    ImageButton BtnFlor, BtnTruco, BtnRetruco, BtnRealEnvido, BtnAlMazo;
    ImageView C1, C2, C3;

    boolean bHabilitado;

     /**
      * Each of these arrays has three slots; PesoJugadaCelu lists its zeros, which match the
      * default the other two get.
      */
     int[] PesoCelu = new int[3];
    int[] PesoJugadaHumano = new int[3];
    int[] PesoJugadaCelu = {0, 0, 0};

     int CntJugHum, CntJugCelu;
     String QuienEsMano;

     /**
      * Starts at 40, while the point counters below start at zero.
      */
     int PuntosTotalPartido = 40;

    boolean Envidojugado = false;
    boolean Envidocantado = false;
    boolean TrucoCantado = false;
    boolean Trucojugado = false;
    boolean RetrucoCantadoCelu = false;
    boolean FlorCantadaHumano = false;
    boolean FlorCantadaCelu = false;
    boolean bJugamosConFlor = true;
    boolean bRetrucoHabCelu = false;
    boolean bFaltaEnvHabHumano = false;
    int iCantarTruco4 = 1;
    private int DIFICULTAD = 2;
    private int iMentiras = 0;

    boolean bMostrarFlor = false;

    int PorotosHumano = 0;
    int PorotosCelu = 0;
    int Puntosenjuego = 0;

    int ManosGanadasH = 0;
    int ManosGanadasC = 0;
    boolean bContraFlorJugada = false;
    boolean bBotonera = false;

}
