package com.alronia.trucouruguayo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

public class JuegoOnline extends Activity implements View.OnClickListener {

    // The players display names
    String MiNombre, SuNombre;
    /**
     * Only "F" is tested; any other value selects the male voice.
     */
    String MiGenero; //M o F

    //Jugadores
    int CntJugHum, CntJugCelu;

    String QuienEsMano; // Quien es mano (H, C)

    String[] CartasHumano;
    String[] CartasCelu;
    char palomuestra;
    boolean Envidojugado, Envidocantado, TrucoCantado, Trucojugado, Retrucojugado, Vale4Jugado;
    boolean bMostrarTantos;
    boolean FlorCantadaHumano, FlorCantadaCelu, PartidoTerminado, bPuntajeMetaAlcanzado;
    boolean bSonidoActivado;
    private boolean bNoAceptoComando;
    private boolean bCalidadGraficaNormal;
    private boolean bYoRemateRonda;

    // Tantos La Flor
    // Indica si se canto flor contraflor o flor envido y no se permite cantar una contraflor o envido posteriormente
    boolean bContraFlorJugada, bConFlorEnvidoJugada;
    int iCntPiezasHumano, iCntPiezasCelu; // Tantos de piezas para flor al comenzar la jugada.

    int[] PesoHumano; // -1 indica que la carta ya se jugo
    int[] PesoCelu;
    int[] PuntajeHumano;
    int[] PuntajeCelu;
    int Puntosenjuego;

    boolean bBloqueoRecibir;

    long iniTimeBurbuja;

    ImageView  ivreversocelu, ivreversohumano;

} // JuegoOnline
