/*
 * Holds the state of an Android Activity that acts as its own click listener: eight image buttons,
 * card and avatar image views, paired three-slot string and int arrays for two sides, a points
 * total of 40, game and settings flags, an interstitial ad and a Firebase Analytics handle.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Implementing View.OnClickListener lets this activity be registered as the click handler of its
 * own views.
 */
public class Juego extends Activity implements View.OnClickListener {

    boolean bHabilitado;
	ImageButton BtnTruco, BtnEnvido, BtnRealEnvido, BtnFlor, BtnQuiero, BtnNoQuiero, BtnRetruco, BtnAlMazo;
	ImageView C1, C2, C3,ivmicara;
    ImageView ivCartaMuestra, ivreversocelu, ivreversohumano;

    int CntJugCelu, CntJugHum,IDMicara;
	String sQuienEmpieza,QuienEsMano;
    public boolean bEstoyPausado=false;
    /**
     * Both card arrays hold exactly three slots, and each slot stays null until assigned.
     */
    String[] CartasCelu = new String[3];
    String[] CartasHumano = new String[3];

    /**
     * Java zero-fills these three-slot score arrays on creation.
     */
    int[] PuntajeCelu = new int[3];
    int[] PuntajeHumano = new int[3];
    int PuntosTotalPartido = 40,DuplaGanadora=0;
    boolean PartidoTerminado = false;
 	boolean bSonidoActivado=true,bSinrisas =false,bFaltaEnvHabHumano = false;
 	int iCantarTruco4=1,iNroAvatar=1;
    /**
     * DIFICULTAD starts at 2 and iMentiras at 0, and both are private to this class.
     */
    private int DIFICULTAD = 2,iMentiras=0;
    private int iMentirasIniciales;
    boolean  bVengoRestart=false, bApuntoRepartir=false;
    char palomuestra;
    /**
     * interstitial stays null until assigned; both piece counters start at zero.
     */
    private InterstitialAd interstitial; int iCntPiezasHumano=0,iCntPiezasCelu=0;
    private FirebaseAnalytics mFirebaseAnalytics;
    boolean bSoyTablet=false, bLayoutCustom=false;
    int iAnchoDevicepx=0;
    boolean bRevanchaquerida=false;

}
