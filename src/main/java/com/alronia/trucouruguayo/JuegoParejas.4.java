package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

// Actividad de la partida de truco en parejas
public class JuegoParejas extends Activity {
    /**
     * Round number within the hand. It goes up only when my card is the last of a round.
     */
    int iManoActual;

    //Cantidad de cartas jugadas por los otros jugadores
    int CntJugCompa;
    /**
     * Cards played this round by each other player. These counts are compared against CntJugMia to
     * detect when a round closes.
     */
    int CntJugContrincanteD;
    int CntJugContrincanteI;

    //Botones
    Button btnMazo, btnflor, btnquiero, btnnoquiero;
    ImageButton btnMazoimg, btnflorimg, btnquieroimg, btnnoquieroimg;
    private InterstitialAd interstitial;

    //Cartas y textos de la mesa
    ImageView ivC1mia;
    ImageView ivC2mia;
    ImageView ivC3mia;
    TextView tvesperando;
    boolean bPartidoterminado;
    /**
     * Drawable ids of my three hand cards, indexed by slot 0 to 2 like PesoHumano.
     */
    int[] ResImg;

    //Datos del chat
    boolean bCajaChatVisible = false;

    //Datos jugadas
    boolean bEnvidoCantado = false;
    boolean bEnvidoJugado = false;
    boolean bRealEnvidoCantado = false;
    boolean bFaltaEnvidoCantada = false;
    boolean bTrucoCantado = false;
    boolean bTrucoAceptado = false;
    boolean bRetrucoCantado = false;
    boolean bRetrucoAceptado = false;
    boolean bVale4Cantado = false;
    boolean bVale4Aceotado = false;
    private int CntJugMia = 0;
    boolean bHabilitado;
    private boolean bCronoMetroCompaActivo = false;
    int[] PesoJugadaHumano;
    int[] PesoHumano;
    String[] CartasCompa;

    //Respuestas rapidas del chat
    boolean bUserDijoNO;
    boolean bUserDijoSI;
    boolean bUserDijoVeni;
    boolean bUserDijoVoy;
    boolean bUserDijoGrita;
    boolean bUserDijoToca;

    //Estado del bot y de la configuracion
    boolean bBotActivo;
    boolean bPilotoBOT;
    boolean bOjeando;
    boolean bSemaforoROJoBOTI;
    boolean bCambioConfiguracion;
    boolean bLayoutResize;
}
