/*
 * Runs one match of truco between the human player ("H") and the automated Celu side ("C") inside
 * a single Activity, with all game state held in fields. onCreate reads preferences, builds the
 * 40-card deck with LlenarMazo and deals through Borrartodo and RepartirCartas. From then on the
 * human drives play through onClick, which lays cards or dispatches calls to the HumanoCanta*
 * methods, while the Celu side answers through PrimerJugadaCelu, SegundaJugadaCelu and
 * TerceraJugadaCelu, and AnalizarJugada referees each round by comparing card weights. Points flow
 * through SumarPuntos, which ends the match at PuntosTotalPartido and opens FinPartido. Nearly
 * every step is delayed with Handler.postDelayed on the main thread, so the card counters, the
 * stake Puntosenjuego and the call flags are read and changed by runnables whose order follows
 * their delays, and a decided hand always schedules Borrartodo before RepartirCartas.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.analytics.FirebaseAnalytics;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.AdListener;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener {
    static final boolean bDebug =false;
    /**
     * Same value as the literal wait that AnalizarJugada passes to esperarYRepartir after a hand
     * is decided; it is public and static, so other classes can read it.
     */
    public final static  int MILISEGUNDOS_ESPERA = 3500;
    /**
     * Filled by LlenarMazo in a fixed order: for each number 1 to 7 the suits c, o, b and e take
     * four consecutive slots, then 10, 11 and 12 follow the same pattern. So "o5" sits at index 17
     * and "c10" at 28. The first character is the suit letter that HayFlor, SumarTantos and
     * ReasignarPesosCartas compare, and the rest is the number.
     */
    String [] mazo = new String[40];       //array definiendo las 40 cartas
    /**
     * One flag per deck index, reset to 0 at every deal; RepartirCartas marks the muestra and each
     * dealt card with 1 and redraws whenever a draw lands on a marked index, so no card is dealt
     * twice in a hand.
     */
    int [] ocupadas = new int[40];      //Para saber qué id de carta se usó
    /**
     * Celu's three card codes for the current hand; they stay in place after a card is played,
     * while PesoCelu records which ones are gone.
     */
    String [] CartasCelu = new String[3];
    String [] CartasHumano = new String[3];
    /**
     * Truco ranking per deck index, where a higher weight beats a lower one: the 4s weigh 1 and
     * the 3s weigh 10, with the special cards e1 = 14, b1 = 13, e7 = 12 and o7 = 11.
     * RepartirCartas copies these into the hands and ReasignarPesosCartas then lifts pieces of the
     * muestra suit to 15 to 19.
     */
    int [] PesoCartas = new int[40];  //Pesos de cada carta
    /**
     * Weights of the cards still in Celu's hand; a slot becomes -1 as soon as that card is played,
     * and the card-choice loops, CeluCargado, bTengoCartaBrava, Mequedabuenacarta and
     * MostrarCartasCelu all treat -1 as already played.
     */
    int [] PesoCelu = new int[3];
    /**
     * Weights of the human's dealt cards; unlike PesoCelu they are not cleared on play, because
     * onClick hides the tapped card view instead, which keeps it from being tapped again.
     */
    int [] PesoHumano = new int[3];
    /**
     * "H" or "C", the side that is mano this hand; it decides who leads, who wins tied envidos and
     * some tied rounds, and esperarYRepartir, HumanoAlMazo and CeluAlMazo flip it before each new
     * deal.
     */
    String QuienEsMano;
    /**
     * View id of the avatar, cached in onCreate so onClick can let avatar taps through even while
     * bHabilitado blocks game input.
     */
    int IDMicara;
    public static final boolean bPublicidad = true;
    /**
     * Set when the Celu side wins an envido and must show its cards; GanoHumano, GanoCelu,
     * HumanoAlMazo, CeluAlMazo and SumarPuntos then call MostrarCartasCelu, and esperarYRepartir
     * waits 2000 ms longer so the cards can be seen. Borrartodo clears it.
     */
    boolean bMostrarTantos=false;
    /**
     * Set when the Celu side wins a flor envido; GanoHumano, HumanoAlMazo and SumarPuntos then
     * reveal its flor through MostrarFlorC. Borrartodo clears it.
     */
    boolean bMostrarFlor=false;
    /**
     * When true every card image is looked up with the "_peque" suffix; it starts false and flips
     * to true for the rest of the session after an OutOfMemoryError while loading card images.
     */
    private boolean bCalidadGraficaNormal=false;
    /**
     * Set for large or xlarge screens in onCreate and passed down through scaleContents into
     * scaleViewAndChildren.
     */
    boolean bSoyTablet=false;
    /**
     * Set on every layout path of onCreate; Aclarecer and Oscurecer branch on it to choose which
     * views are recoloured.
     */
    boolean bLayoutCustom=false;
    /**
     * Screen size in pixels from GetScreenResolution; scaleContents uses the height to compute the
     * vertical scale factor.
     */
    int iAltoDevicepx=0;
    int iAnchoDevicepx=0;
    /**
     * Marks that the flor response buttons (flor envido, al resto, me achico) are showing; while
     * it is set HumanoCantaFlor does not resume play, and onClick can route BtnRetruco to "me
     * achico".
     */
    boolean bBotonera=false;
    /**
     * Guards the layout scaling so it happens once, whichever of the runnable posted in onCreate
     * or onWindowFocusChanged runs first; a second pass would multiply every size and margin
     * again.
     */
    boolean scalingComplete = false;

    /**
     * Set by onStop; onResume uses it to replay the Celu move that was pending when the Activity
     * went to the background, then clears it.
     */
    public   boolean bEstoyPausado=false;
    /**
     * Choice made in the end-of-match dialog or the back-button dialog; the interstitial's
     * onAdClosed reads it to decide between ComenzarPartido and closing the Activity.
     */
    boolean bRevanchaquerida =false;
    /**
     * Assigned only when automatic night mode is enabled, so onPause, onResume and the manual
     * night-mode switches check it for null before touching the sensor listener.
     */
    private SensorManager mSensorManager;
    private Sensor mluminosidad;
    /**
     * Who starts the first hand, read from the intent extra "QuienEmpieza"; ComenzarPartido flips
     * it for each rematch.
     */
    String sQuienEmpieza;
    /**
     * Match scores; SumarPuntos caps each at PuntosTotalPartido and ends the match as soon as one
     * reaches it.
     */
    int PorotosHumano=0;
    int PorotosCelu=0;
    /**
     * Stake of the pending or accepted call. Envido calls use 2 (envido) and 3 (real envido) and
     * accumulate when raised, a falta envido makes it 40 or adds 40, so 40 or more means falta;
     * truco calls use 2, retruco 3 and vale 4 4. GanoHumano and GanoCelu add 1 when no truco was
     * accepted, so 0 means a plain one-point hand.
     */
    int Puntosenjuego=0;
    /**
     * Rounds won in the current hand; AnalizarJugada ends the hand as soon as either count exceeds
     * 1, and a tied first round lets the winner of the second round add two at once.
     */
    int ManosGanadasH=0;
    int ManosGanadasC=0;
    /**
     * Value of iMentiras when the match started; GrabarMentiras compares against it to tell
     * whether the human bluffed during this match.
     */
    private int iMentirasIniciales;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Gate for all human game input: onClick ignores card and button taps while it is false and
     * clears it at the start of every handled tap, so one of the enabling paths must set it again
     * before the human can act.
     */
    boolean bHabilitado ;
    /**
     * Full-screen ad shown between matches or on leaving; its listener, set in onCreate, reloads
     * it after closing and then restarts or closes.
     */
    private InterstitialAd interstitial;
    private static final int DIFICULTAD_FACIL=1;
    private static final int DIFICULTAD_NORMAL=2;
    private static final int DIFICULTAD_DIFICIL=3;
    /**
     * 1, 2 or 3 from the "dificultad" preference; 3 unlocks the bluff-aware and card-counting
     * checks in the Celu decisions, and any value above 1 lets bHipotesisMegana3carta veto some
     * truco answers.
     */
    private int DIFICULTAD=DIFICULTAD_NORMAL;
    /**
     * Count of human bluffs, loaded from the "mentiras" preference and clamped to 0..7; it grows
     * when the human calls envido or flor without the points behind it, and with 2 or 3 or more
     * recorded the difficult Celu side accepts calls it would otherwise refuse.
     */
    private int iMentiras=0;
    /**
     * Options menu saved in onCreateOptionsMenu; VerificarNightMode and the night-mode items use
     * it to retitle entries, so it is null until the menu has been created.
     */
    private Menu menuclase;

    /**
     * Cards each side has laid this hand, 0 to 3; almost every turn decision compares the two,
     * e.g. CntJugCelu greater than CntJugHum means the human must answer Celu's card.
     */
    int CntJugCelu;
    int CntJugHum;
    /**
     * Suit letter of the muestra, set in ReasignarPesosCartas and reused by HayFlor to exclude the
     * muestra suit when pairing non-piece cards.
     */
    char palomuestra;
    /**
     * Record which envido calls the human made this hand; in difficult mode the end-of-hand paths
     * use them to count a bluff when his real tantos turn out low.
     */
    private boolean bHumCantoReal;
    private boolean bHumCantoFalta;
    private boolean bHumCantoEnv;

    /**
     * Envidocantado means an envido-family call was made; Envidojugado means the envido phase is
     * closed, whether by an answer, by a flor or by a truco exchange, and most checks that offer
     * envido test it.
     */
    boolean Envidojugado  = false;
    boolean Envidocantado  = false;
    /**
     * TrucoCantado means a truco call was made; Trucojugado means a truco was accepted or raised,
     * which changes the hand value from Puntosenjuego + 1 to Puntosenjuego in GanoHumano and
     * GanoCelu.
     */
    boolean TrucoCantado = false;
    boolean Trucojugado  = false;
    boolean Retrucojugado  = false;
    /**
     * Set when the Celu side calls retruco; onClick then routes BtnRetruco to vale 4, and
     * HumanoNoQuiere treats a refusal as leaving the hand.
     */
    boolean RetrucoCantadoCelu = false;
    boolean Vale4Jugado  = false;
    boolean FlorCantadaHumano  = false;
    boolean FlorCantadaCelu  = false;
    /**
     * While true, SumarPuntos, RepartirCartas, Borrartodo, the HumanoCanta envido methods and the
     * three Celu move methods return early. onStop also sets it to freeze pending runnables, and
     * onResume recomputes it from the scores.
     */
    boolean PartidoTerminado  = false;
    boolean bSonidoActivado =true;
    /**
     * Loaded from the "sinrisa" preference; when true FinPartido plays neither the applause nor
     * the laugh at the end of a match.
     */
    boolean bSinrisas=false;
    /**
     * Not reassigned in this class, so flor is always in play; the flor checks combine it with
     * HayFlor.
     */
    boolean bJugamosConFlor=true;
    /**
     * Raise rights: the human may answer with retruco once a truco is on the table (set by
     * HabilitarTruco and HumanoQuiere), and Celu may call retruco after accepting the human's
     * truco in HumanoCantaTruco.
     */
    boolean bRetrucoHabHumano=false;
    boolean bRetrucoHabCelu=false;
    boolean bVale4HabHumano=false;
    /**
     * When true a tap on BtnRetruco is a falta envido rather than a truco raise; onClick tests it
     * first, so every path that refaces BtnRetruco also sets or clears this flag.
     */
    boolean bFaltaEnvHabHumano=false;
    int iPantallaExt=-1;
    /**
     * Parsed from the "cantartruco4" preference: with 0, truco cannot be called right after a card
     * of weight 1 (a 4) was laid; TerceraJugadaCelu also honours -1 for the human's third card.
     */
    int iCantarTruco4=1;
    /**
     * Avatar index persisted under "nroavatar"; values up to 10 select one set of human voice
     * files in SonidoH and higher values the other, and CambiarAvatar maps it to a picture.
     */
    int iNroAvatar=1;
    /**
     * Weight 0 marks a round not yet played, since every real weight is at least 1; RepartirCartas
     * zeroes all three slots at each deal, and TerceraJugadaCelu and bHipotesisMegana3carta rely
     * on that.
     */
    int [] PesoJugadaCelu = new int[3]; //Array de 3 plazas que tendrá las cartas jugadas por celu
    int [] PesoJugadaHumano= new int[3]; //Array de 3 plazas que tendrá las cartas jugadas por Humano
    /**
     * Empty string until the card is laid; bHipotesisMegana3carta tests the length before reading
     * suit and number from these codes.
     */
    String [] CartaJugadaHumano= new String[3]; //Array de 3 plazas que tendrá las cartas jugadas por Humano
    /**
     * Envido value per deck index: the face value for 1 to 7 and 0 for 10, 11 and 12;
     * ReasignarPesosCartas gives pieces 27 to 30 in the hands.
     */
    int [] PuntajeCartas = new int[40];
    int [] PuntajeCelu = new int[3];
    int [] PuntajeHumano = new int[3];
    /**
     * Points needed to win, from the "porotosjuego" preference with 20 as the default.
     */
    int PuntosTotalPartido=40;
    /**
     * Which two of Celu's cards make its envido: 1 means cards 0 and 1, 2 means cards 1 and 2, 3
     * means cards 0 and 2, and 0 means none recorded. SumarTantos("C") and SumarTantosFlor write
     * it, MostrarCartasCelu reads it to reveal that pair, and Borrartodo resets it.
     */
    int DuplaGanadora=0;
    boolean bVengoRestart=false;

    ImageView ivmicara;
    ImageView ivreversohumano;
    ImageView ivreversocelu;
    ImageButton BtnEnvido;
    ImageButton BtnRealEnvido;
    ImageButton BtnFlor;
    ImageButton BtnTruco;
    ImageButton BtnRetruco;
    ImageButton BtnAlMazo;
    ImageButton BtnQuiero;
    ImageButton BtnNoQuiero;
    ImageView C1;
    ImageView C2;
    ImageView C3;
    ImageView ivCartaMuestra;
    /**
     * Muestra card code, then its weight (lifted to 15..19 by ReasignarPesosCartas if it is a
     * piece-value card) and the drawable id shown on the table.
     */
    String sCartaMuestra="";
    int PesoCartaMuestra=0;
    int IDMuestra=0;
    /**
     * Pieces in each hand, counted by ReasignarPesosCartas; HayFlor, SumarTantos and
     * SumarPuntosFlor all branch on them, so Borrartodo must zero them before the deal that counts
     * them again.
     */
    int iCntPiezasHumano=0;
    int iCntPiezasCelu=0;
    /**
     * Set once a flor envido has been settled; PrimerJugadaCelu then sings no flor, and onClick
     * stops treating BtnRetruco as falta envido or me achico.
     */
    boolean bContraFlorJugada= false;
    /**
     * True from the moment a new deal is scheduled until RepartirCartas runs; onResume uses it to
     * deal at once if the Activity stopped in between.
     */
    boolean bApuntoRepartir=false;
    /**
     * Drawable ids of the human's three cards in hand order, kept so onClick can copy the tapped
     * card's picture onto its table slot.
     */
    int  [] ResImg = new int [3];

    //Oscurece o aclara la pantalla según la luz ambiente
    private SensorEventListener LightSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // For a light sensor values[0] is the ambient level in lux: 10 lux or less darkens the
            // table, anything brighter restores the light colours. The listener only receives
            // events in automatic night mode, when ActivarNigthModeAuto or onResume registers it.
            if (event.values[0] <= 10.0F) {
                Juego.this.Oscurecer();
            } else {
                Juego.this.Aclarecer();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {}
    };

    /**
     * Requests a new interstitial; called from onCreate and again from onAdClosed so an ad is
     * ready for the next match end.
     */
    private void CargarBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    // Devuelve la etiqueta legible de una carta
    private String ArmarEtiqueta(String sCarta){
        // Builds the spoken label of a card code, e.g. "e12" gives "12 de Espadas" and "b1" gives
        // "1 de Bastos"; a three-character code carries a two-digit number. A suit letter other
        // than b, c, e or o leaves the suit part as null in the label.
        String sEtiq="";
        String sLetraPalo=sCarta.substring(0,1);
        String sPalo=null;
        String sValor="";

        if(sCarta.length()==3){
            sValor=sCarta.substring(1,3);//Valor para 10,11 y 12
        }else{
            sValor=sCarta.substring(1,2); //Valor para 1 - 9
        }

        if (sLetraPalo.equals("b")) {
            sPalo = "Bastos";
        }

        if (sLetraPalo.equals("c")) {
            sPalo = "Copas";
        }
        if (sLetraPalo.equals("e")) {
            sPalo = "Espadas";
        }
        if (sLetraPalo.equals("o")) {
            sPalo = "Oros";
        }

        sEtiq=sValor + " de " + sPalo;
        return sEtiq;
    }


    /**
     * Chooses and lays Celu's second card, or calls truco or retruco instead of playing. After
     * winning the first round Celu spends its weakest card; after a lost or tied first round it
     * plays its strongest, and once the human has shown a second card it looks for the cheapest
     * card that still wins, leaving the hand when none does. Each call branch returns without
     * laying a card and leaves the answer to HabilitarTruco or HabilitarRETruco; every path
     * returns 0.
     */
    private int SegundaJugadaCelu() {

        if (PartidoTerminado){
            return 0;
        }

        flecha("C");
        int PesoMenor = 20;
        Boolean bEncontrado = false;
        DeshabilitarBotones();
        boolean bPuedeHumanoCantarTruco=true;

        // Truco is barred for the human when the card he just laid weighs 1 and the "cantartruco4"
        // option is 0; this flag also gates Celu's own truco and retruco calls below.
        if(CntJugHum>0 ){ //Si la última carta del Humano pesa 1 y iCantarTruco4 es 0, no puede cantar truco
            if(CntJugHum>CntJugCelu) {
                if((PesoJugadaHumano[CntJugHum - 1] == 1)&&(iCantarTruco4==0)) {
                    bPuedeHumanoCantarTruco=false;
                }
            }
        }

        bFaltaEnvHabHumano=false;
        boolean bPuedeHumanoTrucarAhora=true;

        if (CntJugCelu==1) { //Ya tiró la primera
            int posicionmenor = -1;
            // Celu won the first round (the human has none and the first cards differ), so it
            // spends its weakest remaining card; slots holding -1 are skipped and PesoMenor starts
            // at 20, above any weight.
            if ((ManosGanadasH != 1)&&(PesoJugadaCelu[0]!=PesoJugadaHumano[0])) { //Tira la carta de menor peso
                for (int k = 0; k < 3; k++) {
                    if ((PesoCelu[k] < PesoMenor)&&(PesoCelu[k] != -1)) {
                        PesoMenor = PesoCelu[k];
                        posicionmenor = k;
                    }
                }
            } else { // Humano ganó la primera o empataron: elijo mi mejor carta
                // Otherwise the strongest remaining card is picked; played slots hold -1 and never
                // exceed MayorPeso, which starts at 0.
                int MayorPeso = 0;
                for (int k = 0; k < 3; k++) {
                    if (PesoCelu[k]>MayorPeso) {
                        posicionmenor = k;
                        MayorPeso = PesoCelu[k];

                    }
                }

                // After a tied first round, before the human shows his second card, a card heavier
                // than 10 makes Celu call truco, unless the envido declaration suggests the
                // human's hidden card would win.
                if ((PesoJugadaCelu[0]==PesoJugadaHumano[0])&&(CntJugHum==1)&&(MayorPeso>10)&&(!Trucojugado)&&(bPuedeHumanoCantarTruco)&&(!bHipotesisMegana3carta())) {
                    BurbujaCelu("Truco");
                    Puntosenjuego = 2;
                    TrucoCantado = true;
                    HabilitarTruco();
                    return 0;
                }

                if (CntJugHum==2) { //El Humano ya tiró su segunda carta
                    // Finds the cheapest card that beats the human's second card: MayorPeso only
                    // drops to each accepted winner, so the smallest winner is always accepted
                    // when reached. Example: hand [10, 7, 12] against a 6 accepts 10, then 7, and
                    // rejects 12, so the 7 is played.
                    for (int k = 0; k < 3; k++) {
                        if ((PesoCelu[k]<=MayorPeso)&&(PesoCelu[k]>PesoJugadaHumano[1])) {
                            posicionmenor = k;
                            MayorPeso = PesoCelu[k];
                            bEncontrado = true;

                        }
                    }

                    // In difficult mode MayorPeso is switched to the card that would be left for
                    // the third round, and the retruco test below judges that card.
                    if (bEncontrado && (DIFICULTAD==3)){ //En difícil evalúa con la carta que le queda
                        for (int k = 0; k < 3; k++) {
                            if (k != posicionmenor){
                                if ((PesoCelu[k]>-1)){
                                    MayorPeso=PesoCelu[k];
                                }
                            }
                        }
                    }

                    // No card beats the human's second card: Celu leaves the hand, except in
                    // difficult mode against a card lighter than 6, where it plays on with the
                    // strongest card chosen above.
                    if ((!bEncontrado)&&((PesoJugadaHumano[1]>=6)||(DIFICULTAD!=3))){
                        CeluAlMazo(true);
                        return 0;
                    }

                    // Truco with the human's second card already down: outside difficult mode Celu
                    // calls it whenever allowed; in difficult mode only with a good card left, a
                    // suspected strong hidden human card, or a tied first round.
                    if ((!Trucojugado)&&(bPuedeHumanoCantarTruco)&&((DIFICULTAD!=3)||(Mequedabuenacarta())||(bHipotesisMegana3carta())||(PesoJugadaCelu[0]==PesoJugadaHumano[0]))) {
                        BurbujaCelu("Truco");
                        Puntosenjuego = 2;
                        TrucoCantado = true;
                        HabilitarTruco();

                        return 0;
                    }

                    // Retruco is possible only after Celu accepted the human's truco; outside
                    // difficult mode it is called whenever allowed, in difficult mode only with a
                    // leftover card of at least 8 or after a tied first round.
                    if ((!RetrucoCantadoCelu)&&(bRetrucoHabCelu)&&(bPuedeHumanoCantarTruco)&&(!bHipotesisMegana3carta())&&((DIFICULTAD!=3)||(MayorPeso>=8)||(PesoJugadaCelu[0]==PesoJugadaHumano[0]))) {

                        RetrucoCantadoCelu = true;
                        BurbujaCelu("Quiero retruco");
                        Puntosenjuego = 3;
                        HabilitarRETruco();
                        return 0;
                    }
                }
            }

            // The chosen card's face goes to the second table slot, and the switch below picks the
            // face-down view at its hand position to hide.
            ImageView ImgJCelu = (ImageView) findViewById(R.id.ImgJug2Celu);
            if (bCalidadGraficaNormal) {
                ImgJCelu.setImageResource(getResources().getIdentifier(CartasCelu[posicionmenor] + "_peque", "drawable", getPackageName()));
            } else {
                ImgJCelu.setImageResource(getResources().getIdentifier(CartasCelu[posicionmenor], "drawable", getPackageName()));
            }
            ImgJCelu.setVisibility(View.VISIBLE);
            ImgJCelu.setContentDescription(ArmarEtiqueta(CartasCelu[posicionmenor])); //Etiqueta de la carta para accesibilidad

            ImageView ImgC2Celu = (ImageView) findViewById(R.id.ImgC1Celu); //Definiendo por defecto para la primera
            switch (posicionmenor) {
                case 0:
                    ImgC2Celu = (ImageView) findViewById(R.id.ImgC1Celu);
                    break;
                case 1:
                    ImgC2Celu = (ImageView) findViewById(R.id.ImgC2Celu);
                    break;
                case 2:
                    ImgC2Celu = (ImageView) findViewById(R.id.ImgC3Celu);
                    break;
            }
            Sonido("mpop");

            ImgC2Celu.setVisibility(View.INVISIBLE);

            // The weight is recorded before the slot is marked -1, so AnalizarJugada can still
            // compare it while later choices no longer see the card.
            PesoJugadaCelu[1] = PesoCelu[posicionmenor];
            PesoCelu[posicionmenor] = -1;
            CntJugCelu++;
            OcultarBurbujas();

            // A weight-1 card just laid by Celu bars the human's truco when the option is 0,
            // mirroring the check on the human's card above.
            if ((PesoJugadaCelu[1] == 1)&&(iCantarTruco4==0)) {
                bPuedeHumanoTrucarAhora = false;
            }
        }

        // Celu is now ahead, so the human answers with envido, real envido and flor kept off;
        // otherwise both second cards are down and AnalizarJugada scores the round.
        if (CntJugCelu > CntJugHum){ //Puede jugar el Humano
            bHabilitado = true;

            BtnEnvido.setEnabled(false);
            BtnRealEnvido.setEnabled(false);
            BtnFlor.setEnabled(false);
            if ((!Trucojugado)&&(bPuedeHumanoTrucarAhora)){
                BtnTruco.setEnabled(true);
            }
            if((bRetrucoHabHumano)&&(bPuedeHumanoTrucarAhora)){
                BtnRetruco.setEnabled(true);
            }
            BtnAlMazo.setEnabled(true);
            C1.setClickable(true);
            C2.setClickable(true);
            C3.setClickable(true);
            flecha("H");
        }else {
            AnalizarJugada();
        }

        return 0;
    }




    /**
     * Plays Celu's last card, first trying truco, retruco and vale 4 in that order; each call
     * returns without laying the card so the human can answer, and a later call lays it. At this
     * point at most one PesoCelu slot is not -1, and the loop below finds it; with none left the
     * method does nothing.
     */
    private int TerceraJugadaCelu() {
        if (PartidoTerminado){
            return 0;
        }

        DeshabilitarBotones();
        boolean bPuedeHumanoCantarTruco=true;

        if(CntJugHum>0 ){ //Según la última carta del Humano, puede que no pueda cantar truco
            if(CntJugHum>CntJugCelu) {
                // Option 0 bars the human's truco after his last card weighs 1 in any round;
                // option -1 bars it only when his third card weighs 1.
                if(((PesoJugadaHumano[CntJugHum - 1] == 1)&&(iCantarTruco4==0))||((CntJugHum==3)&&(PesoJugadaHumano[2] == 1)&&(iCantarTruco4==-1))) {
                    bPuedeHumanoCantarTruco=false;
                }
            }
        }

        flecha("C");
        int posicionmenor = 0;
        Boolean bEncontrado = false;

        for (int k = 0; k < 3; k++) {
            if (PesoCelu[k] != -1) { //si la carta no fue jugada todavía
                posicionmenor = k;
                bEncontrado = true;
            }
        }
        if(bEncontrado==false){
            return 0;
        }

        //Sólo canta si su carta o la del Humano lo justifican
        if (!((PesoCelu[posicionmenor] <= 6 || PesoJugadaHumano[2] >= 6) && PesoCelu[posicionmenor] <= PesoJugadaHumano[2] && (PesoJugadaHumano[2] >= 6 || PesoJugadaHumano[2] == 0))) {
            // The enclosing test skips every call only when the human's third card is already
            // down, weighs 6 or more and is at least as heavy as Celu's card. Examples: Celu 5
            // with the human's third still unplayed (weight 0) may call; Celu 5 against a shown 8
            // does not; Celu 12 with nothing shown may call. Difficult mode also needs a card of 8
            // or more or a shown human card.
            if ((!TrucoCantado)&&(bPuedeHumanoCantarTruco)&&((DIFICULTAD!=3)||(PesoCelu[posicionmenor] >= 8)||(PesoJugadaHumano[2] != 0))) {
                BurbujaCelu("Truco");
                Puntosenjuego=2;
                TrucoCantado=true;
                HabilitarTruco();
                return 0;
            }
        }

        // Retruco needs Celu's earlier acceptance of the human's truco and no retruco yet from
        // either side.
        if (!((PesoCelu[posicionmenor] <= 6 || PesoJugadaHumano[2] >= 6) && PesoCelu[posicionmenor] <= PesoJugadaHumano[2] && (PesoJugadaHumano[2] >= 6 || PesoJugadaHumano[2] == 0))) {
            if ((!Retrucojugado)&&(bRetrucoHabCelu)&&(!RetrucoCantadoCelu) && (bPuedeHumanoCantarTruco)&&((DIFICULTAD!=3)||(PesoCelu[posicionmenor] >= 8)||(PesoJugadaHumano[2] != 0))){
                BurbujaCelu("Quiero retruco");
                RetrucoCantadoCelu=true;
                Puntosenjuego=3;
                HabilitarRETruco();
                return 0;
            }
        }

        // Vale 4 answers a retruco the human called and Celu accepted, shown by Retrucojugado
        // without RetrucoCantadoCelu.
        if (!((PesoCelu[posicionmenor] <= 6 || PesoJugadaHumano[2] >= 6) && PesoCelu[posicionmenor] <= PesoJugadaHumano[2] && (PesoJugadaHumano[2] >= 6 || PesoJugadaHumano[2] == 0))) { //Puede cantar vale 4
            if ((Retrucojugado)&&(!RetrucoCantadoCelu) && (!Vale4Jugado)&&(bPuedeHumanoCantarTruco)&&((DIFICULTAD!=3)||(PesoCelu[posicionmenor] >= 8)||(PesoJugadaHumano[2] != 0))) {
                BurbujaCelu("Vale 4");
                Puntosenjuego=4;
                Vale4Jugado=true;
                HabilitarVale4();
                return 0;
            }
        }

        // Si llegó hasta acá es que no cantó nada
        ImageView ImgJuegTres = (ImageView) findViewById(R.id.ImgJug3Celu);

        if (bCalidadGraficaNormal){
            ImgJuegTres.setImageResource(getResources().getIdentifier(CartasCelu[posicionmenor]+"_peque", "drawable", getPackageName()));
        }else{
            ImgJuegTres.setImageResource(getResources().getIdentifier(CartasCelu[posicionmenor], "drawable", getPackageName()));
        }
        ImgJuegTres.setVisibility(View.VISIBLE);
        ImgJuegTres.setContentDescription(ArmarEtiqueta(CartasCelu[posicionmenor])); //Etiqueta de la carta para accesibilidad

        ImageView ImgC2Celu=(ImageView) findViewById(R.id.ImgC1Celu); //Definiendo por defecto para la primera
        switch(posicionmenor){
            case 0:
                ImgC2Celu=(ImageView) findViewById(R.id.ImgC1Celu);
                break;
            case 1:
                ImgC2Celu=(ImageView) findViewById(R.id.ImgC2Celu);
                break;
            case 2:
                ImgC2Celu=(ImageView) findViewById(R.id.ImgC3Celu);
                break;
        }
        Sonido("mpop");
        ImgC2Celu.setVisibility(View.INVISIBLE);

        // After these lines Celu has no unplayed card, and CntJugCelu reaches 3.
        PesoJugadaCelu[2] = PesoCelu[posicionmenor];
        PesoCelu[posicionmenor] = -1;
        CntJugCelu++;
        OcultarBurbujas();

        boolean bPuedeHumanoTrucarAhora=true;
        // Option values 0 and -1 both bar the human's truco after Celu's last card weighs 1.
        if((PesoJugadaCelu[2] == 1)&&(iCantarTruco4<=0)) {
            bPuedeHumanoTrucarAhora = false;
        }

        // With two human cards down he still owes his third, so his input is reopened; otherwise
        // all three human cards are down and AnalizarJugada settles the last round.
        if(CntJugHum==2){
            bHabilitado = true;
            if ((!Trucojugado)&&(bPuedeHumanoTrucarAhora)){
                BtnTruco.setEnabled(true);
            }
            if ((bRetrucoHabHumano)&&(!Vale4Jugado)&&(bPuedeHumanoTrucarAhora)){
                BtnRetruco.setEnabled(true);
            }

            if ((RetrucoCantadoCelu)&&(!Vale4Jugado)&&(bPuedeHumanoTrucarAhora)){
                BtnRetruco.setEnabled(true);
            }

            BtnAlMazo.setEnabled(true);
            C1.setClickable(true);
            C2.setClickable(true);
            C3.setClickable(true);
            flecha("H");

        }else {
            AnalizarJugada();
        }

        return 0;
    }


    /**
     * Handles the human's refusal: a pending Celu envido is paid first, then a pending truco,
     * retruco or vale 4 makes the human leave the hand through HumanoAlMazo, and otherwise play
     * resumes with whichever side is due.
     */
    private void HumanoNoQuiere(){

        if (Envidocantado && !Envidojugado){ //Celu canto envido y no quiero
            Envidojugado=true;
            bFaltaEnvHabHumano=false;
            BtnEnvido.setEnabled(false);
            BtnRealEnvido.setEnabled(false);
            BtnFlor.setEnabled(false);
            BtnQuiero.setEnabled(false);
            BtnNoQuiero.setEnabled(false);
            BtnRetruco.setEnabled(false);
            BtnAlMazo.setEnabled(false);

            // Payment for a refused envido is read from the stake: 42 pays 2, any value from 4 to
            // 39 pays 2, 43 pays 3 and anything else 1. Example: Celu's plain envido left the
            // stake at 2, so the refusal gives Celu 1 point.
            if (Puntosenjuego==42){
                SumarPuntos("C",2);
            }else{
                if (Puntosenjuego>3 && Puntosenjuego<40){ //Falta envido
                    SumarPuntos("C",2);
                }else{
                    if (Puntosenjuego==43){//Real envido
                        SumarPuntos("C",3);
                    }else{ //Envido simple
                        SumarPuntos("C",1);
                    }
                }
            }

            Puntosenjuego=0;

        }

        // Refusing a truco-family call concedes the hand: HumanoAlMazo scores it for Celu and
        // schedules the next deal.
        if ((TrucoCantado&&!Trucojugado)||(Vale4Jugado)||(RetrucoCantadoCelu)){ //Celu cantó truco, retruco o vale 4, y no quiero
            DeshabilitarBotones();
            HumanoAlMazo();
        }else{

            // Parsed as (Celu has not played and is mano) or (the human is ahead in cards); in
            // both cases Celu owes a card, so PrimerJugadaCelu runs after 2500 ms.
            if ((CntJugCelu==0)&&(QuienEsMano.equals("C"))||(CntJugHum>CntJugCelu)){

                Handler rivalesperarCelu= new Handler();
                rivalesperarCelu.postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        PrimerJugadaCelu();

                    }
                }, 2500);

                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);

            }else {

                // The human is mano and nobody has played, or Celu is ahead: the human leads or
                // answers, so cards and al mazo reopen and truco is offered when none was
                // accepted.
                if ((CntJugCelu==0)&&(CntJugHum==0)&&(QuienEsMano.equals("H"))){
                    C1.setClickable(true);
                    C2.setClickable(true);
                    C3.setClickable(true);
                    bHabilitado = true;
                    BtnAlMazo.setEnabled(true);
                    if (!Trucojugado){
                        BtnTruco.setEnabled(true);
                    }

                } else if (CntJugCelu>CntJugHum){ //Le toca jugar al Humano
                    C1.setClickable(true);
                    C2.setClickable(true);
                    C3.setClickable(true);
                    bHabilitado = true;
                    BtnAlMazo.setEnabled(true);
                    if (!Trucojugado){
                        BtnTruco.setEnabled(true);
                    }

                }

            }
        }


    }

    /**
     * Schedules the next hand once one is decided: Borrartodo runs 1000 ms before RepartirCartas
     * so the table is empty when the new cards appear, and the mano passes to the other side just
     * before dealing. Example: 3500 ms with revealed tantos becomes 5500, clearing at 4500 and
     * dealing at 5500. bApuntoRepartir stays true until RepartirCartas clears it.
     */
    public void esperarYRepartir (int MilisegundosEspera){
        bApuntoRepartir=true;

        if(bMostrarTantos||(FlorCantadaCelu))
        {
            MilisegundosEspera=MilisegundosEspera+2000; //Más tiempo para ver los tantos o la flor
        }

        Handler PosoTiempo = new Handler();

        PosoTiempo.postDelayed(new Runnable() {
            @Override
            public void run() {
                Borrartodo();
            }
        }, MilisegundosEspera-1000);  //Antes del otro


        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (QuienEsMano.equals("C")){
                    QuienEsMano="H";
                }else{
                    QuienEsMano="C";
                }
                RepartirCartas();
            }
        }, MilisegundosEspera);

    }

    /**
     * Pays a falta envido to sCantor: the leader's distance to 20 while the leader is below 20,
     * otherwise the distance to 40, then the stake is reset. Example: Celu 15 against 12 gives 5;
     * human 30 against Celu 25 gives 10. On equal scores the human's score is used.
     */
    private void SumarPuntosFalta(String sCantor){
        int MuestroSumo=0;

        if (PorotosCelu>PorotosHumano){ //Le sumamos la falta para llegar a 20 / 40
            if (PorotosCelu<20){
                MuestroSumo= (20-PorotosCelu);
            }else{
                MuestroSumo=(40-PorotosCelu);
            }
        }else{
            if(PorotosHumano<20){
                MuestroSumo=(20-PorotosHumano);
            }else{
                MuestroSumo=(40-PorotosHumano);

            }
        }

        SumarPuntos(sCantor,MuestroSumo);
        Puntosenjuego=0;

    }

	
	
	/**
	 * Runs the Celu side's answer to the human's envido (code 1), real envido (2) or falta envido
	 * (3) and returns 2, 3 or 4 for those codes. Celu may cover it with flor, raise, refuse or
	 * accept. Every answer is shown through delayed bubbles, and most points are booked by delayed
	 * SumarPuntos calls whose amounts are fixed now, so the later reset of Puntosenjuego does not
	 * change them.
	 */
	private int HumanoCantaEnvido(int CantoEnvido){
		
		int iPuntosaSumar=0;
		
		if (PartidoTerminado){
			return 0;
		}
		
		DeshabilitarBotones();
		
		bHabilitado = false;
		flecha("C");
		
		Handler mHandler = new Handler();
		
    	switch (CantoEnvido){ 
    	case 1:
    		bHumCantoEnv = true;
    		iPuntosaSumar = 2;
    		break;
    	case 2:
    		bHumCantoReal = true;
    		iPuntosaSumar = 3;
    		break;
    	case 3:
    		bHumCantoFalta = true;
    		iPuntosaSumar = 4;
    		break;
    	}

		// A flor held by Celu overrides the envido: only the flor is announced here, and its
		// points are settled at the end of the hand through FlorCantadaCelu.
		boolean CeluTieneFlor = HayFlor("C");
		if (CeluTieneFlor && bJugamosConFlor){
			
			mHandler.postDelayed(new Runnable() {  
	  			public void run() {
	  				BurbujaCelu("Flor");
	  				Sonido("flor");
	  			}
			}, 2500);

			FlorCantadaCelu = true;
			
		}else{
		
			// A raise adds to an envido already on the table, e.g. Celu's envido (2) answered by
			// the human's real envido brings the stake to 5.
			if (Envidocantado == true){
				Puntosenjuego += iPuntosaSumar;
			} else {
				Puntosenjuego = iPuntosaSumar;
			}
			
			Envidocantado = true;			
			
			int iTantos;
			int iTantosCelu;
			
			iTantos = SumarTantos("H");
			iTantosCelu = SumarTantos("C");
			
			
			// numero is 1 to 4, so the value 3 gives Celu a one-in-four chance to raise even with
			// poor tantos.
			int numero = new Random().nextInt(4)+1;
			
			// Celu raises only while the stake is 3 or less and the difficulty is at least normal.
			// Against a plain envido it picks envido or real envido at random; against a real
			// envido both of those tests fail and it answers falta envido.
			if ((Puntosenjuego <= 3) && (DIFICULTAD>=2) && ((iTantosCelu >= 28) || (numero==3))) { 
				//CELU RESPONDE CON ENVIDO, REAL ENVIDO O FALTA ENVIDO
				
				int nEnvDeCelu = new Random().nextInt(2)+1;
				
				// Celu's envido answer: after the delay the human may accept, refuse, raise with
				// real envido, or use BtnRetruco, refaced here as falta envido.
				if ((nEnvDeCelu == 1) && (CantoEnvido==1)) { //ENVIDO 2
				
		  			mHandler.postDelayed(new Runnable() {  
		  				public void run() {
		  					BurbujaCelu("Envido");
		  					Sonido("envido");
		  					OcultarBurbujaHumano();
		  	  				BtnQuiero.setEnabled(true);
		  	  				BtnNoQuiero.setEnabled(true);
		  	  				BtnAlMazo.setEnabled(true);
		  	  				BtnRealEnvido.setEnabled(true);
		  	  				bFaltaEnvHabHumano = true;
		  	  				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
		  	  				BtnRetruco.setContentDescription("Falta envido");
		  	  				BtnRetruco.setTag("Falta Envido");
		  	  				BtnRetruco.setEnabled(true);
		  				}
		  			}, 2500);
		  			
					// The stake grows now, before the delayed bubble, e.g. the human's envido (2)
					// answered with envido reaches 4.
					Puntosenjuego        += 2;
					
				} else if ((nEnvDeCelu == 2) && (CantoEnvido==1)) { // ENVIDO REAL
					
		  			mHandler.postDelayed(new Runnable() {  
		  				public void run() {
		  					BurbujaCelu("Real envido");
		  					Sonido("realenvido");
		  					OcultarBurbujaHumano();
		  	  				BtnQuiero.setEnabled(true);
		  	  				BtnNoQuiero.setEnabled(true);
		  	  				BtnAlMazo.setEnabled(true);
		  	  				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
		  	  				BtnRetruco.setContentDescription("Falta envido");
		  	  				BtnRetruco.setTag("Falta Envido");
		  	  				BtnRetruco.setEnabled(true);
		  				}
		  			}, 2500);
					
					Puntosenjuego        += 3;
					
				}else{ //FALTA ENVIDO
					
		  			mHandler.postDelayed(new Runnable() {  
		  				public void run() {
		  					BurbujaCelu(Html.fromHtml("&#161Falta envido!").toString());
		  					OcultarBurbujaHumano();
		  	  				BtnQuiero.setEnabled(true);
		  	  				BtnNoQuiero.setEnabled(true);
		  	  				BtnAlMazo.setEnabled(true);
		  	  				HabilitarFALTAEnvido();
		  				}
		  			}, 2500);
					
					// Adding 40 marks the falta; a human real envido (3) answered this way gives
					// 43, which HumanoNoQuiere pays with 3 points if refused.
					Puntosenjuego += 40;
					
				}
								
				// The human must answer the raise with the buttons, so the cards are locked;
				// returning here also skips the Envidojugado update below, leaving the envido
				// open.
				bHabilitado = true;
				
				C1.setClickable(false);
				C2.setClickable(false);
				C3.setClickable(false);
				
				return 0;
				
			}
	
			// Refusal test: tantos below 23, the human not one point from winning, and either
			// tantos of 19 or less or a human lead of at most 5; in difficult mode with 3 or more
			// recorded bluffs, 22 tantos are kept instead of refused. Example: 21 tantos with the
			// human ahead 10 to 8 in a 20-point match is refused.
			if ( (iTantosCelu < 23) && (PorotosHumano != (PuntosTotalPartido - 1)) && ((iTantosCelu <= 19) || ((PorotosHumano - PorotosCelu) <= 5)) && !( iTantosCelu >= 22 && (DIFICULTAD==3) && (iMentiras >= 3)) ) {
	  			mHandler.postDelayed(new Runnable() {  
	  				public void run() {
	  					BurbujaCelu("No quiero...");
	  					Sonido("noquiero");
	  					OcultarBurbujaHumano();
	  				}
	  			}, 2500);
				
			
	  			//SUMAR PUNTOS AL HUMANO
				if (Puntosenjuego == 3){
					
					// The refused stake decides the human's points: 3 pays 1, 5 (such as a real
					// envido on top of an envido) pays 2, 7 pays 4, and anything else, such as a
					// plain envido at 2, pays 1.
					mHandler.postDelayed(new Runnable() {  
			  			public void run() {
		  					SumarPuntos("H",1);
						}
					}, 4500);
					
				} else if (Puntosenjuego == 5){
					
					mHandler.postDelayed(new Runnable() {  
			  			public void run() {
		  					SumarPuntos("H",2);
						}
					}, 4500);
					
				} else if (Puntosenjuego == 7){
					
					mHandler.postDelayed(new Runnable() {  
			  			public void run() {
			  				SumarPuntos("H",4);
						}
					}, 4500);
										
				}else{
					//SUMAR 1 PUNTO AL HUMANO
					
					mHandler.postDelayed(new Runnable() {  
			  			public void run() {
		  					SumarPuntos("H",1);
						}
					}, 4500);
					
				}
				
			}else{
			
				// Accepted: "Quiero" shows at 2000 ms, the mano declares at 3500 ms, the answer
				// follows at about 4300 to 4500 ms and the points at 5000 to 5500 ms.
				mHandler.postDelayed(new Runnable() {  
		  			public void run() {
		  				//MOSTRAR BURBUJA DE QUIERO
		  				BurbujaCelu( "Quiero...");
		  				Sonido("quiero");
		  				OcultarBurbujaHumano();
		  			}
		  		}, 2000);
		  		
				
				if (QuienEsMano.equals("C")){
				
					mHandler.postDelayed(new Runnable() {  
	  					public void run() {
	  						int iTantos = SumarTantos("C");
	  						//MOSTRAR TANTOS DE CELU
	  						BurbujaCelu("Tengo "+String.valueOf(iTantos));
	  						Sonido("tengo"+String.valueOf(iTantos));
	  					}
					}, 3500);
					
				} else {
				
		  			mHandler.postDelayed(new Runnable() {  
	  					public void run() {
	  						int iTantos = SumarTantos("H");
	  						//MOSTRAR TANTOS DE HUMANO
	  						BurbujaHumano( "Tengo..."+String.valueOf(iTantos));
	  						SonidoH("tengo"+String.valueOf(iTantos));
	  					}
					}, 3500);
					
				}
				
				// Ties go to the mano, so the human wins with more tantos, or with equal tantos
				// when he is mano.
				if ( (iTantos > iTantosCelu) || (( iTantos == iTantosCelu) && !QuienEsMano.equals("C")) ){
					//GANO HUMANO ENVIDO
					
					if (QuienEsMano.equals("H")){
						//MOSTRAR BURBUJA CELU "SON BUENAS". (NO SE MUESTRAN TANTOS)
						
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				BurbujaCelu("Son buenas...");
				  				Sonido("sonbuenas");
				  				OcultarBurbujaHumano();
				  			}
						}, 4500);
						
					} else {
				
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				int iTantos = SumarTantos("H");
				  				//MOSTRAR BURBUJA HUMANO SON MEJORES 
				  				BurbujaHumano( String.valueOf(iTantos) + " Son mejores...");
				  				SonidoH(String.valueOf(iTantos) + "mejores" );
				  			}
						}, 4500);
						
					}
					

					//SUMAR PUNTOS PARA HUMANO
					if (Puntosenjuego == 2){
						
						// Stakes of 2 to 5 are paid after the spoken exchange; any other stake,
						// falta values included, is booked at once with the raw Puntosenjuego.
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				SumarPuntos("H",2);
				  			}
						}, 5500);

						
					} else if (Puntosenjuego == 3){
					
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				SumarPuntos("H",3);
				  			}
						}, 5500);
						
						
					} else if (Puntosenjuego == 4){
					
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				SumarPuntos("H",4);
				  			}
						}, 5500);
						
						
					} else if (Puntosenjuego == 5){
					
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				SumarPuntos("H",5);
				  			}
						}, 5500);
						
					}else {
						SumarPuntos("H",Puntosenjuego);
					}
					

				} else {
					//GANO CELU ENVIDO
					
					if (QuienEsMano.equals("C")){
			
						// Celu won the envido and must show its cards at the end of the hand,
						// whichever side spoke first.
						bMostrarTantos = true;
						
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {

				  				//MOSTRAR BURBUJA HUMANO SON BUENAS
				  				BurbujaHumano( "Son buenas...");
				  				SonidoH("sonbuenas");
				  			}
						}, 4300);
						
					} else {
					
						//DEBE CELU MOSTRAR LOS TANTOS, BURBUJA "SON MEJORES.."
						
		  				bMostrarTantos = true;
		  				
						mHandler.postDelayed(new Runnable() {  
				  			public void run() {
				  				int iTantos = SumarTantos("C");
				  				//MOSTRAR CELU SON MEJORES
					  			BurbujaCelu(String.valueOf(iTantos) + " Son mejores...");
					  			Sonido(String.valueOf(iTantos) + "mejores");
					  			OcultarBurbujaHumano();
				  			}
						}, 4500);
						
						
					}
					
					//SUMAR PUNTOS PARA CELU
					if (Puntosenjuego == 2){
	  		  			// Celu's prize is the accepted stake; 2 to 5 and 7 are paid after a delay,
	  		  			// other stakes immediately.
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  			  				SumarPuntos("C",2);
	  			  			}
	  					}, 5000);
						
					} else if (Puntosenjuego == 3){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  							SumarPuntos("C",3);
	  			  			}
	  					}, 5000);
						
					} else if (Puntosenjuego == 4){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  							SumarPuntos("C",4);
	  			  			}
	  					}, 5500);
						
					} else if (Puntosenjuego == 5){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  			  				//Sumar 5 puntos
	  							SumarPuntos("C",5);
	  			  			}
	  					}, 5500);
						
					} else if (Puntosenjuego == 7){
	  		  			mHandler.postDelayed(new Runnable() {  
	  			  			public void run(){
	  							SumarPuntos("C",7);
	  			  			}
	  					}, 5500);
						
					}else{
					
						SumarPuntos("C",Puntosenjuego);
						
					}
					
					// These flags feed the end-of-hand bluff count; this is the only place in the
					// envido answer where they are cleared.
					bHumCantoEnv = false;
					bHumCantoReal = false;

					//CASE MENTIRAS +1
					if ((iTantos < 20)) { 
						// A lost envido called with fewer than 20 tantos counts as one human
						// bluff.
						iMentiras += 1;
					}
					
				}
				
			}
			
		}
		
		// When the human leads or Celu is ahead in cards, his input returns after 5200 ms and the
		// stake is reset to 0 there.
		if (QuienEsMano.equals("H") || CntJugCelu > CntJugHum){
			
			mHandler.postDelayed(new Runnable() {  
	  			public void run() {

	  				Habilitarbotones();
	  				C1.setClickable(true);
	  				C2.setClickable(true);
	  				C3.setClickable(true);
	  				OcultarBurbujas();
	  				Puntosenjuego = 0;
	  			}
	  		}, 5200);
  			
		}
		
		// Closing the envido here keeps the envido buttons off for the rest of the hand; the raise
		// path above returned before this line and leaves it open.
		Envidojugado = true;

		//TERMINADO EL ENVIDO, JUEGA CELU SI TODAVIA NO JUGO Y LE TOCA
		
		if ((CntJugCelu == 0) && (QuienEsMano.equals("C") || CntJugHum==1)){

			// Celu still owes its first card because it is mano or the human already led; it plays
			// after the exchange, at 4400 ms.
			flecha("C");
			
			mHandler.postDelayed(new Runnable() {  
	  			public void run() {
	  				Puntosenjuego = 0;
	  				C1.setClickable(true);
	  				C2.setClickable(true);
	  				C3.setClickable(true);
	  				PrimerJugadaCelu();
	  			}
			}, 4400);

		}
		
		return iPuntosaSumar;
		
	}

	
	/**
	 * Reopens the human's turn after an envido exchange: al mazo always, truco unless one was
	 * accepted or Celu's last card weighed 1 with the option at 0, and retruco when he holds that
	 * right.
	 */
	private void Habilitarbotones() {
		
		flecha("H");
		
		bHabilitado = true;
		BtnAlMazo.setEnabled(true);
		
		int iHabTruco = 1;
		if (CntJugCelu > 0) {
			if (CntJugCelu > CntJugHum) {
				if (PesoJugadaCelu[CntJugCelu-1 ] == 1) {
					if (iCantarTruco4 == 0) {
						iHabTruco = 0;
					}
				}
			}
		}		

		if (Trucojugado==false && iHabTruco != 0){
			BtnTruco.setEnabled(true);
		}
		
		if (bRetrucoHabHumano && iHabTruco != 0){
			BtnRetruco.setEnabled(true);
		}
		
	}



	/**
	 * Hides the human's speech bubble, both its image and its text.
	 */
	private void OcultarBurbujaHumano() {
		ImageView ivCanto = (ImageView) findViewById(R.id.ivCantoHumano);
		TextView tvCanto = (TextView) findViewById(R.id.tvCantoHumano);
		ivCanto.setVisibility(View.INVISIBLE);
		tvCanto.setVisibility(View.INVISIBLE);
	}


	/**
	 * Hides both speech bubbles; card plays call it so old calls do not stay on screen.
	 */
	private void OcultarBurbujas() {
		ImageView ivCanto = (ImageView) findViewById(R.id.ivCantoCelu);
		TextView tvCanto = (TextView) findViewById(R.id.tvCantoCelu);
		ivCanto.setVisibility(View.INVISIBLE);
		tvCanto.setVisibility(View.INVISIBLE);
		ImageView ivCantoH = (ImageView) findViewById(R.id.ivCantoHumano);
		TextView tvCantoH = (TextView) findViewById(R.id.tvCantoHumano);
		ivCantoH.setVisibility(View.INVISIBLE);
		tvCantoH.setVisibility(View.INVISIBLE);
		
	}


	/**
	 * Shows the text in Celu's bubble, which stays until one of the hide methods runs; returns 0.
	 */
	private int BurbujaCelu(String Letrero) {
		
		ImageView ivCanto = (ImageView) findViewById(R.id.ivCantoCelu);
		TextView tvCanto = (TextView) findViewById(R.id.tvCantoCelu);
		
		tvCanto.setText(Letrero);
		ivCanto.setVisibility(View.VISIBLE);
		tvCanto.setVisibility(View.VISIBLE);

		return 0;
		
	}


	/**
	 * Shows the text in the human's bubble, which stays until one of the hide methods runs;
	 * returns 0.
	 */
	private int BurbujaHumano(String Letrero){
		
		ImageView ivCanto = (ImageView) findViewById(R.id.ivCantoHumano);
		TextView tvCanto = (TextView) findViewById(R.id.tvCantoHumano);
		
		tvCanto.setText(Letrero);
		ivCanto.setVisibility(View.VISIBLE);
		tvCanto.setVisibility(View.VISIBLE);
		
		return 0;
		
	}

	
	/**
	 * Celu's answer to the human's falta envido. Celu refuses unless its tantos justify the risk,
	 * paying the human any envido stake already on the table; when it accepts, the mano declares
	 * first, ties go to the mano and the winner gets SumarPuntosFalta. Either way play resumes
	 * after 5000 ms, and the return value is the human's tantos.
	 */
	private int HumanoCantaFalta() {

		if (PartidoTerminado) {
			return 0;
		}
		
		// BtnRetruco goes back to its retruco face and role, since the falta is now the envido
		// call on the table.
		bFaltaEnvHabHumano = false;
		bHumCantoFalta = true;
		BtnRetruco.setImageResource(R.drawable.btnretrucoimg);
		BtnRetruco.setContentDescription("quiero retruco");
		BtnRetruco.setTag("Retruco");
		
		DeshabilitarBotones();
		
		Handler mHandler = new Handler();
		
		int iPuntosFaltan = 0;
		
		//CALCULAR CUANTOS HAY QUE SUMAR.
		if (PorotosCelu >= 20){
			// Points Celu lacks for its next mark, 20 or 40: e.g. 14 gives 6 and 26 gives 14; the
			// refusal test below uses it.
			iPuntosFaltan = 40 - PorotosCelu;
		}else{
			iPuntosFaltan = 20 - PorotosCelu;
		}
			
		int iTantosCelu = SumarTantos("C");
		int iTantos = SumarTantos("H");
		
		// The falta closes the envido phase at once, before Celu's answer shows.
		Envidojugado = true;
		
		// Celu's flor covers the falta; the flor is paid at the end of the hand.
		boolean CeluTieneFlor = HayFlor("C");
		if (CeluTieneFlor && bJugamosConFlor){
		
			BurbujaCelu("Flor");
			Sonido("flor");
			FlorCantadaCelu = true;

		}else{
		
			// Refused when tantos are below 27 and Celu is more than 8 points from its mark, or
			// when tantos are below 21, the human is not one point from winning and the
			// difficult-mode exception (3 or more bluffs, tantos below 24, more than 3 points to
			// go) does not apply. Example: 25 tantos with 10 points to go is refused.
			if (((iTantosCelu < 27) && (iPuntosFaltan > 8)) || ( (iTantosCelu < 21) && (PorotosHumano != (PuntosTotalPartido - 1)) && !( (iTantosCelu < 24) && (DIFICULTAD==3) && (iMentiras >= 3) && (iPuntosFaltan > 3)) ) ){
			
  					// The refused stake is read when this runs, 2000 ms later: an earlier envido
  					// stake of 2 to 5 is paid in full, and with no earlier envido the human gets
  					// 1.
  					mHandler.postDelayed(new Runnable() {  
	  					public void run() {
	  						BurbujaCelu( "No quiero");
	  	  					Sonido("noquiero");
	  						OcultarBurbujaHumano();
	  						
	  						//SUMAR PUNTOS AL HUMANO
	  						
	  						if (Envidocantado && Puntosenjuego == 2) {
	  							SumarPuntos("H",2);
	  						} else if (Envidocantado && Puntosenjuego == 3) {
	  							SumarPuntos("H",3);
	  						} else if (Envidocantado && Puntosenjuego == 4) {
	  							SumarPuntos("H",4);
	  						} else if (Envidocantado && Puntosenjuego == 5) {
	  							SumarPuntos("H",5);
	  						} else if (Envidocantado == false) {	  							
		  						SumarPuntos("H",1);
	  						}
	  						Puntosenjuego = 0; // settled: a hand with no truco is worth 1 again
	  						
	  					}
  					}, 2000);
  					
			}else{//QuieroFalta
					
  					Handler mHandler2 = new Handler();
  					
					mHandler2.postDelayed(new Runnable() {  
	  					public void run() {
	  						BurbujaCelu("Quiero");
	  	  					Sonido("quiero");
	  						OcultarBurbujaHumano();
	  					}
					}, 2000);
					
					
					// The mano states its tantos first.
					if (QuienEsMano.equals("C")){
						mHandler2.postDelayed(new Runnable() {  
		  					public void run() {
		  		  				BurbujaCelu("Tengo "+String.valueOf(iTantosCelu));
		  		  				Sonido("tengo"+String.valueOf(iTantosCelu));
		  					}
						}, 3500);
					} else {
						mHandler2.postDelayed(new Runnable() {  
		  					public void run() {
		  						BurbujaHumano("Tengo "+String.valueOf(iTantos));
		  						SonidoH("tengo"+String.valueOf(iTantos));
		  					}
						}, 3500);
					}
					
					// Celu wins with more tantos, or with equal tantos unless the human is mano.
					if ((iTantosCelu > iTantos) || ( (iTantos == iTantosCelu) && !QuienEsMano.equals("H")) ){
						//GANA CELU FALTA
						if (!QuienEsMano.equals("C")){
							//MOSTRAR BURBUJA DE TANTOS DE CELU
							
							mHandler2.postDelayed(new Runnable() {  
			  					public void run() {
			  						BurbujaCelu( String.valueOf(iTantosCelu)+" son mejores");
			  						Sonido(String.valueOf(iTantosCelu)+"mejores");
			  						OcultarBurbujaHumano();
			  					}
							}, 4500);
			  				
						}

						if (QuienEsMano.equals("C")){
							
							//HUMANO DICE SON BUENAS
							mHandler2.postDelayed(new Runnable() {  
			  					public void run() {
			  						BurbujaHumano("Son buenas...");
			  						SonidoH("sonbuenas");
			  					}
							}, 4500);
			  				
						}
						
						// Celu's winning cards will be revealed when the hand ends.
						bMostrarTantos = true;

						//MUESTRO TANTOS Y LUEGO SUMO PUNTOS

						mHandler2.postDelayed(new Runnable() {  
		  					public void run() {
		  						SumarPuntosFalta("C");
		  					}
						}, 5000);
						
						
						//CASE MENTIRAS +1
						if (iTantos < 21){ 
							// A lost falta called with fewer than 21 tantos counts as a human
							// bluff.
							iMentiras += 1;
						}
						
  					}else{//GANA HUMANO FALTA
  						
  						if (QuienEsMano.equals("C")){
  							
  							mHandler2.postDelayed(new Runnable() {  
			  					public void run() {	  								
	  	  		  					BurbujaHumano(String.valueOf(iTantos)+" son mejores");
	  	  		  					SonidoH(String.valueOf(iTantos)+"mejores");
	  		  							SumarPuntosFalta("H");			
			  					}
  							}, 4500);

  						} else {

								mHandler2.postDelayed(new Runnable() {  
				  					public void run() {
		  								BurbujaCelu("Son buenas...");
		  								Sonido("sonbuenas");
		  								OcultarBurbujaHumano();
		  								SumarPuntosFalta("H");
				  					}
								}, 4500);
  						}
  						
  					}
				
				}
				

		}
		
		
		// Afterwards Celu plays its first card if it still owes one; otherwise the human's input
		// returns after 5000 ms, with truco barred if Celu's last card weighed 1 and the option is
		// 0.
		if (CntJugCelu == 0 && (QuienEsMano.equals("C") || CntJugHum==1) ){
			
  			mHandler.postDelayed(new Runnable() {  
	  			public void run() {
  					PrimerJugadaCelu();
	  			}
			}, 5000);
		
		}else{
			
			boolean hab = true;
			
			if (CntJugCelu > 0 && PesoJugadaCelu[CntJugCelu - 1] == 1) {
				
				if (iCantarTruco4 == 0) {
					hab = false;
				}
			}
		
			final boolean puedeTruco = hab;
	  			
  			mHandler.postDelayed(new Runnable() {  
	  			public void run() {
		  			bHabilitado = true;
  					BtnAlMazo.setEnabled(true);
  					C1.setClickable(true);
  					C2.setClickable(true);
  					C3.setClickable(true);
	  				if (puedeTruco){
	  					BtnTruco.setEnabled(true);
	  				}
	  			}
			}, 5000);
  			
		}

		return (iTantos);
		
	}

	
	/**
	 * Referees the hand from the two card counters: it starts Celu's move when Celu owes a card,
	 * compares weights when both sides have laid the same number of cards, counts rounds in
	 * ManosGanadasC and ManosGanadasH, and ends the hand through GanoCelu or GanoHumano plus
	 * esperarYRepartir once a side has two rounds. When the human owes a card it reopens his
	 * input.
	 */
	private int AnalizarJugada() {
		
		Handler handler = new Handler();
		
		//Celu tira su primera carta.
		if (CntJugCelu == 0 && CntJugHum == 0 && QuienEsMano.equals("C") || (CntJugCelu == 0 && CntJugHum == 1)) {
			// Celu owes its first card: it is mano with nothing down, or the human already led.
			PrimerJugadaCelu();
			return 0;
		}
		//Ambos tiraron la 1ra carta
		if (CntJugHum == 1 && CntJugCelu == 1) {
				//Comparar carta celu con carta humano
				if (PesoJugadaCelu[0] > PesoJugadaHumano[0]) { //Gana celu 1ra tirada
					// Round 1 goes to Celu, which leads round 2 after 2000 ms.
					DeshabilitarBotones();
					ManosGanadasC++;
					flecha("C");
					
					handler.postDelayed(new  Runnable() {
						@Override
						public void run() {
							SegundaJugadaCelu();				
						}
					}, 2000);
					
				} else if (PesoJugadaCelu[0] == PesoJugadaHumano[0] && QuienEsMano.equals("C")) { //Si son iguales las cartas y es mano Celu p.ej se mandaron un 2 los dos...
					// Tied first round with Celu as mano: no round is counted and Celu leads round
					// 2.
					DeshabilitarBotones();
					flecha("C");
					
					handler.postDelayed(new  Runnable() {
						@Override
						public void run() {
							SegundaJugadaCelu();				
						}
					}, 2000);
					
				} else { //Gana Humano 1ra tirada si celu cargo menor numero o si se mandan lo mismo y fue mano el usuario, igualmente le conviene que celu tire 2da de vos.
					// Otherwise the human leads round 2; the round is counted for him only on a
					// strictly higher card, so a tie with the human as mano counts for nobody.
					BtnEnvido.setEnabled(false);
					BtnFlor.setEnabled(false);
					BtnRealEnvido.setEnabled(false);
					if (!Trucojugado) {
						BtnTruco.setEnabled(true);
					}
					if(bRetrucoHabHumano) {BtnRetruco.setEnabled(true);}
					if (RetrucoCantadoCelu && !Vale4Jugado){ 
						BtnRetruco.setImageResource(R.drawable.btnvale4img);
						BtnRetruco.setContentDescription("vale 4");
						BtnRetruco.setTag("Vale 4");
						BtnRetruco.setEnabled(true);
					}
					BtnAlMazo.setEnabled(true);
					bHabilitado = true;
					C1.setClickable(true);
					C2.setClickable(true);
					C3.setClickable(true);
					
					flecha("H");
					if (PesoJugadaCelu[0] < PesoJugadaHumano[0]) {ManosGanadasH++;}//Si cargo menor el celu, gana humano la 1ra mano
				}
			} else if (CntJugHum == 2 && CntJugCelu == 1) { //si yo ya tire 2 y ahora le toca al celu
				// The human led round 2; Celu answers after 2000 ms, and the runnable checks the
				// counters again because other delayed steps may have changed them.
				flecha("C");
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (CntJugHum == 2 && CntJugCelu == 1) {
							SegundaJugadaCelu();
						}
					}
				}, 2000);
			} else if (CntJugHum == 2 && CntJugCelu == 2) { //Humano tiro 2 de 3 y Celu tiro 2 de 3...
			//Comparar carta celu con carta humano 2da jugada
				
				if (PesoJugadaCelu[1] > PesoJugadaHumano[1]) { //Gana celu (el peso mas alto) en la 2da jugada
					// Round 2 to Celu; after a tied first round it also gets that round, e.g. a
					// tie then a win gives 2 and ends the hand at once.
					ManosGanadasC++;
					if(PesoJugadaCelu[0] == PesoJugadaHumano[0]) {ManosGanadasC++;} //En la 1era se empataron y en la 2da gano celu...Se lleva 2 manos.
					if(ManosGanadasC > 1) {GanoCelu(); esperarYRepartir(3500); return 0;}
					flecha("C");
					handler.postDelayed(new  Runnable() {
						@Override
						public void run() {
							TerceraJugadaCelu();	
						}
					}, 2000);
				} else if (PesoJugadaHumano[1] > PesoJugadaCelu[1]) { 
					// Round 2 to the human with the same tie rule; otherwise he leads round 3.
					ManosGanadasH++;
					if(PesoJugadaCelu[0] == PesoJugadaHumano[0]) {ManosGanadasH++;} //En la 1era se empataron y en la 2da gano yo...Me lleve 2 manos.
					if(ManosGanadasH > 1) {GanoHumano(); esperarYRepartir(3500); return 0;}
					flecha("H");
					bHabilitado = true;
					
					if (!Trucojugado) {
						BtnTruco.setEnabled(true);
					}
					BtnAlMazo.setEnabled(true);
					if (RetrucoCantadoCelu && !Vale4Jugado){ 
						BtnRetruco.setImageResource(R.drawable.btnvale4img);
						BtnRetruco.setContentDescription("vale 4");
						BtnRetruco.setTag("Vale 4");
						BtnRetruco.setEnabled(true);
					}
					return 0;
				} else if (PesoJugadaHumano[1] == PesoJugadaCelu[1]) { //Se empatara la 2da
					// Tied second round, so round 1 decides: a human win there is counted now, a
					// Celu round 1 gives Celu the hand, a human one gives him the hand, and with
					// both rounds tied the third round is played, led by Celu unless the human is
					// mano.
					if (PesoJugadaHumano[0] > PesoJugadaCelu[0]){ManosGanadasH++;} 
					if(ManosGanadasC == 1) {GanoCelu(); esperarYRepartir(3500); return 0;}
					if(ManosGanadasH >= 1) {GanoHumano(); esperarYRepartir(3500); return 0;}
					if(!QuienEsMano.equals("H")) {
						TerceraJugadaCelu();
						return 0;
					} else {
						bHabilitado = true;
						BtnAlMazo.setEnabled(true);
						return 0;
					}
				} else {
					BtnEnvido.setEnabled(false);
					if (bJugamosConFlor) BtnFlor.setEnabled(false);
					BtnRealEnvido.setEnabled(false);
					if (!Trucojugado) {
						BtnTruco.setEnabled(true);
					}
					if(bRetrucoHabHumano) {BtnRetruco.setEnabled(true);}
					if (RetrucoCantadoCelu && !Vale4Jugado) {
						BtnRetruco.setImageResource(R.drawable.btnvale4img);
						BtnRetruco.setContentDescription("vale 4");
						BtnRetruco.setTag("Vale 4");
						BtnRetruco.setEnabled(true);
					}
					BtnAlMazo.setEnabled(true);
					ManosGanadasH++;
					if (PesoJugadaCelu[0] == PesoJugadaHumano[0]) { ManosGanadasH++; } //Si en la 1era manos se empataron, gano las 2 por humano.
					if(ManosGanadasH>1) {GanoHumano(); esperarYRepartir(3500); return 0;} //Si cargo menor celu gana humano en la 2da jugada
					bHabilitado = true;
					C1.setClickable(true);
					C2.setClickable(true);
					C3.setClickable(true);
					
					BtnAlMazo.setEnabled(true);
					flecha("H");
				} 
			} else if (CntJugHum == 3 && CntJugCelu == 2) { //La debe tirar si o si el celu
				// The human has laid all three cards, so Celu must play its last one.
				flecha("C");
				handler.postDelayed(new  Runnable() {
					@Override
					public void run() {
						TerceraJugadaCelu();	
					}
				}, 2000);
			} else if (CntJugCelu == 3 && CntJugHum == 3) { //Terceras cartas...
				// Third round, checked in order: Celu wins it after two tied rounds, or a tied
				// third falls to Celu's first-round win, or three ties go to Celu as mano, or Celu
				// simply wins it; anything else counts for the human, twice after two tied rounds.
				// Example: one round each and Celu winning the third gives ManosGanadasC 2.
				if (PesoJugadaCelu[2] > PesoJugadaHumano[2] && PesoJugadaCelu[0]==PesoJugadaHumano[0] && PesoJugadaCelu[1]==PesoJugadaHumano[1]){ 
					ManosGanadasC = 2;
				} else if (PesoJugadaCelu[2] == PesoJugadaHumano[2] && PesoJugadaCelu[0] > PesoJugadaHumano[0]) { 
					ManosGanadasC++;
				} else if (PesoJugadaCelu[2] == PesoJugadaHumano[2] && PesoJugadaCelu[0] == PesoJugadaHumano[0] && PesoJugadaCelu[1] == PesoJugadaHumano[1] && QuienEsMano.equals("C")) { //Empate en las 3, gana el mano
					ManosGanadasC = 2; 
				} else if (PesoJugadaCelu[2] > PesoJugadaHumano[2]) { 
					ManosGanadasC++;
				} else { 
					ManosGanadasH++;
					if (PesoJugadaCelu[0] == PesoJugadaHumano[0] && PesoJugadaCelu[1] == PesoJugadaHumano[1]) {ManosGanadasH++;}
				}
				if (ManosGanadasC > 1) { GanoCelu(); esperarYRepartir(3500); } else if (ManosGanadasH > 1) { GanoHumano(); esperarYRepartir(3500); }
			} else if((CntJugCelu == 3 && CntJugHum == 2) || (CntJugCelu == 2 && CntJugHum == 1) || (CntJugCelu == 1 && CntJugHum == 0)  || (CntJugCelu == 0 && CntJugHum == 0 && QuienEsMano.equals("H"))) { //Le toca tirar al humano
				// Cases where the human owes the next card: his input is reopened.
				C1.setClickable(true);
				C2.setClickable(true);
				C3.setClickable(true);
				bHabilitado = true;
				flecha("H");
				BtnAlMazo.setEnabled(true);
			}
		return 0;
	}


	/**
	 * Turns off every call button and clears bHabilitado; the hand cards keep their clickable
	 * state, but onClick ignores them until bHabilitado is set again.
	 */
	private void DeshabilitarBotones() {

		BtnTruco.setEnabled(false);
		BtnEnvido.setEnabled(false);
		BtnRealEnvido.setEnabled(false);
		BtnFlor.setEnabled(false);
		BtnQuiero.setEnabled(false);
		BtnNoQuiero.setEnabled(false);
		BtnRetruco.setEnabled(false);
		BtnAlMazo.setEnabled(false);
		bHabilitado = false;
		
	}


	//Llena el mazo con las 40 cartas, su puntaje de envido y su peso en el truco
	private void LlenarMazo() {
		// Fills mazo, PuntajeCartas and PesoCartas. The per-card overrides come after the
		// per-number lines, so "o7" ends at 11 rather than 4 and "b1" at 13 rather than 8; moving
		// an override above its generic line would lose it.
		Integer numero = 1;
		Integer numero2 = 10;
		int J = 0;
		while (numero <= 7) {
			mazo[J] = "c" + numero.toString();
			PuntajeCartas[J] = numero;
			if (numero == 3) {PesoCartas[J] = 10;}
			if (numero == 2) {PesoCartas[J] = 9;}
			if (numero == 1) {PesoCartas[J] = 8;}
			if (numero == 7) {PesoCartas[J] = 4;}
			if (numero == 6) {PesoCartas[J] = 3;}
			if (numero == 5) {PesoCartas[J] = 2;}
			if (numero == 4) {PesoCartas[J] = 1;}
			J++;
			
			mazo[J] = "o" + numero.toString();
			PuntajeCartas[J] = numero;
			if (numero == 7) {PesoCartas[J] = 4;}
			if (mazo[J].equals("o7")) {PesoCartas[J] = 11;						}
			if (numero == 3) {PesoCartas[J] = 10;}
			if (numero == 2) {PesoCartas[J] = 9;}
			if (numero == 1) {PesoCartas[J] = 8;}
			if (numero == 6) {PesoCartas[J] = 3;}
			if (numero == 5) {PesoCartas[J] = 2;}
			if (numero == 4) {PesoCartas[J] = 1;}
			J++;
			
			mazo[J] = "b" + numero.toString();
			PuntajeCartas[J] = numero;
			if (numero == 2) {PesoCartas[J] = 9;}
			if (numero == 1) {PesoCartas[J] = 8;}
			if (numero == 3) {PesoCartas[J] = 10;}
			if (numero == 7) {PesoCartas[J] = 4;}
			if (numero == 6) {PesoCartas[J] = 3;}
			if (numero == 5) {PesoCartas[J] = 2;}
			if (numero == 4) {PesoCartas[J] = 1;}
			if (mazo[J].equals("b1")) {PesoCartas[J] = 13;			}
			J++;
			
			mazo[J] = "e" + numero.toString();
			PuntajeCartas[J] = numero;
			if (numero == 2) {PesoCartas[J] = 9;}
			if (numero == 1) {PesoCartas[J] = 8;}
			if (numero == 3) {PesoCartas[J] = 10;}
			if (numero == 6) {PesoCartas[J] = 3;}
			if (numero == 5) {PesoCartas[J] = 2;}
			if (numero == 4) {PesoCartas[J] = 1;}
			if (mazo[J].equals("e1")) {PesoCartas[J] = 14;			}
			if (mazo[J].equals("e7")) {PesoCartas[J] = 12;			}
			J++;
			numero++;

		}
		// Face cards: envido value 0 and weights 12 = 7, 11 = 6 and 10 = 5 in every suit, filling
		// indices 28 to 39.
		while (numero2 <= 12) {
			mazo[J] = "c" + numero2.toString();
			PuntajeCartas[J]=0;
			if (numero2 == 12) {PesoCartas[J] = 7;}
			if (numero2 == 11) {PesoCartas[J] = 6;}
			if (numero2 == 10) {PesoCartas[J] = 5;}
			J++;
			mazo[J] = "o" + numero2.toString();
			PuntajeCartas[J]=0;
			if (numero2==12) {PesoCartas[J] = 7;}
			if (numero2==11) {PesoCartas[J] = 6;}
			if (numero2==10) {PesoCartas[J] = 5;}
			J++;
			mazo[J] = "b" + numero2.toString();
			PuntajeCartas[J]=0;
			if (numero2==12) {PesoCartas[J] = 7;}
			if (numero2==11) {PesoCartas[J] = 6;}
			if (numero2==10) {PesoCartas[J] = 5;}
			J++;
			mazo[J] = "e" + numero2.toString();
			PuntajeCartas[J]=0;
			if (numero2==12) {PesoCartas[J] = 7;}
			if (numero2==11) {PesoCartas[J] = 6;}
			if (numero2==10) {PesoCartas[J] = 5;}
			J++;
			numero2++;
		}
	}


	/**
	 * Clears per-hand state and the table before a deal; the envido and truco flags and the stake
	 * are reset by RepartirCartas instead. After the match ends it does nothing, so the last table
	 * remains on screen.
	 */
	private void Borrartodo() {
		if (PartidoTerminado) {
			return;
		}
		OcultarBurbujas();
		// The piece counters must be zeroed here, because ReasignarPesosCartas only increments
		// them.
		CntJugHum = 0;
		CntJugCelu = 0;
		ManosGanadasC = 0;
		ManosGanadasH = 0;
		bRetrucoHabHumano = false;
		Retrucojugado = false;
		bFaltaEnvHabHumano = false;
		bMostrarTantos = false;
		bMostrarFlor	 = false;
		bVale4HabHumano = false;
		RetrucoCantadoCelu = false;
		bRetrucoHabCelu = false;
		Vale4Jugado = false;
		FlorCantadaCelu = false;
		FlorCantadaHumano = false;
		DuplaGanadora = 0;
		bContraFlorJugada = false;
		bHumCantoEnv = false;
		bHumCantoReal = false;
		bHumCantoFalta = false;
		bBotonera = false;
		iCntPiezasCelu = 0;
		iCntPiezasHumano = 0;

		// The human's hand views are hidden until RepartirCartas shows the new cards.
		C1.setVisibility(View.INVISIBLE);
		C2.setVisibility(View.INVISIBLE);
		C3.setVisibility(View.INVISIBLE);
		ImageView imgJ1C = (ImageView) findViewById(R.id.ImgJug1Celu);
		imgJ1C.setVisibility(View.INVISIBLE);
		imgJ1C.setContentDescription("");
		ImageView imgJ2C = (ImageView) findViewById(R.id.ImgJug2Celu);
		imgJ2C.setVisibility(View.INVISIBLE);
		imgJ2C.setContentDescription("");
		ImageView imgJ3C = (ImageView) findViewById(R.id.ImgJug3Celu);
		imgJ3C.setVisibility(View.INVISIBLE);
		imgJ3C.setContentDescription("");
		
		ImageView imgJ1H = (ImageView) findViewById(R.id.ImgJug1Humano);
		imgJ1H.setVisibility(View.INVISIBLE);
		imgJ1H.setContentDescription("");
		ImageView imgJ2H = (ImageView) findViewById(R.id.ImgJug2Humano);
		imgJ2H.setVisibility(View.INVISIBLE);
		imgJ2H.setContentDescription("");
		ImageView imgJ3H = (ImageView) findViewById(R.id.ImgJug3Humano);
		imgJ3H.setVisibility(View.INVISIBLE);
		imgJ3H.setContentDescription("");
		
		ImageView imgMuestra = (ImageView) findViewById(R.id.imgcartamuestra);
		imgMuestra.setVisibility(View.INVISIBLE);
	}


	/* Reparte las cartas al humano y a la PC */
	private  int RepartirCartas() {
		// Deals a hand: picks the muestra, deals three cards to each side, applies piece weights,
		// shows the human's cards and the muestra, resets the call flags, and starts the mano's
		// turn. It reads QuienEsMano and never changes it; callers set or flip it first.
		if (PartidoTerminado)
			return 0;
		Sonido("mezclarrepartir");
		// The muestra is the deck index equal to the current second of the minute when that is
		// below 40, so at second 17 it is "o5"; seconds 40 to 59 pick an index at random.
		int seg = Calendar.getInstance().get(Calendar.SECOND);
		for (int n1 = 0; n1 < 40; n1++)
			ocupadas[n1] = 0;
		int carta=0;
		Random nro = new Random();
		if (seg < 40) {
			ocupadas[seg] = 1;
			sCartaMuestra = mazo[seg];
			PesoCartaMuestra = PesoCartas[seg];
		} else {
			int azar = (int) (Math.random() * 40);
			ocupadas[azar] = 1;
			sCartaMuestra = mazo[azar];
			PesoCartaMuestra = PesoCartas[azar];
		}
		/* Reparte las cartas para la PC y el Humano */
		for (int nn1 = 0; nn1 < 3; nn1++) {
			// Each draw is retried until it lands on an index not yet marked in ocupadas, and the
			// two hands take turns drawing.
			carta = (int) (Math.random() * 40);
			while (ocupadas[carta] == 1) {
				carta = nro.nextInt(40); /* 0 - 39 */
			}
			/* Carta celu */
			CartasCelu[nn1] = mazo[carta];
			PuntajeCelu[nn1] = PuntajeCartas[carta];
			PesoCelu[nn1] = PesoCartas[carta];
			ocupadas[carta] = 1;
			/* Los comienzos peso 0 representa no juagadas */
			PesoJugadaCelu[nn1] = 0;
			PesoJugadaHumano[nn1] = 0;
			CartaJugadaHumano[nn1] = "";
			/* Carta humana */
			carta = nro.nextInt(40);/* 0 - 39 */
			while (ocupadas[carta] == 1) {
				carta = nro.nextInt(40);/* 0 - 39 */
			}
			CartasHumano[nn1] = mazo[carta];
			PuntajeHumano[nn1] = PuntajeCartas[carta];
			PesoHumano[nn1] = PesoCartas[carta];
			ocupadas[carta] = 1;
		}

		// Must run after both hands and the muestra are set and after Borrartodo has zeroed the
		// piece counters, since it adds to them.
		ReasignarPesosCartas();
		// Under memory pressure the fallback clears the three images, switches to small images for
		// the rest of the session and loads them again.
		try {
			if (bCalidadGraficaNormal)
				ResImg[0] = getResources().getIdentifier(
						CartasHumano[0] + "_peque", "drawable",
						getPackageName());
			else
				ResImg[0] = getResources().getIdentifier(CartasHumano[0],
						"drawable", getPackageName());
			/* Carta 1 humano */
			ImageView iv = (ImageView) findViewById(R.id.ImgC1Humano);
			iv.setImageResource(ResImg[0]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[0]));

			if (bCalidadGraficaNormal)
				ResImg[1] = getResources().getIdentifier(
						CartasHumano[1] + "_peque", "drawable",
						getPackageName());
			else
				ResImg[1] = getResources().getIdentifier(CartasHumano[1],
						"drawable", getPackageName());
			/* Carta 2 humano */
			iv = (ImageView) findViewById(R.id.ImgC2Humano);
			iv.setImageResource(ResImg[1]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[1]));

			if (bCalidadGraficaNormal)
				ResImg[2] = getResources().getIdentifier(
						CartasHumano[2] + "_peque", "drawable",
						getPackageName());
			else
				ResImg[2] = getResources().getIdentifier(CartasHumano[2],
						"drawable", getPackageName());
			/* Carta 3 humano */
			iv = (ImageView) findViewById(R.id.ImgC3Humano);
			iv.setImageResource(ResImg[2]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[2]));

			/* Carta de muestra */
			if (bCalidadGraficaNormal)
				IDMuestra = getResources().getIdentifier(sCartaMuestra+ "_peque", "drawable",
						getPackageName());
			else
				IDMuestra = getResources().getIdentifier(sCartaMuestra,
							"drawable", getPackageName());
		} catch (OutOfMemoryError e) {
			/* Sin memoria, forzar calidad para evitarlo */
			bCalidadGraficaNormal = true;
			ImageView iv = (ImageView) findViewById(R.id.ImgC1Humano);
			iv.setImageDrawable(null);
			iv = (ImageView) findViewById(R.id.ImgC2Humano);
			iv.setImageDrawable(null);
			iv = (ImageView) findViewById(R.id.ImgC3Humano);
			iv.setImageDrawable(null);

			ResImg[0] = getResources().getIdentifier(
					CartasHumano[0] + "_peque", "drawable", getPackageName());
			/* Carta 1 humano */
			iv = (ImageView) findViewById(R.id.ImgC1Humano);
			iv.setImageResource(ResImg[0]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[0]));

			ResImg[1] = getResources().getIdentifier(
					CartasHumano[1] + "_peque", "drawable", getPackageName());
	
			/* Carta 2 humano */
			iv = (ImageView) findViewById(R.id.ImgC2Humano);
			iv.setImageResource(ResImg[1]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[1]));

			ResImg[2] = getResources().getIdentifier(
					CartasHumano[2] + "_peque", "drawable", getPackageName());
			/* Carta 3 humano */
			iv = (ImageView) findViewById(R.id.ImgC3Humano);
			iv.setImageResource(ResImg[2]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[2]));

			IDMuestra = getResources().getIdentifier(
					sCartaMuestra + "_peque", "drawable", getPackageName());

		}
		try {
			ImageView iv = (ImageView) findViewById(R.id.imgcartamuestra);
			iv.setImageResource(IDMuestra);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
		} catch (OutOfMemoryError e) {
			ImageView iv = (ImageView) findViewById(R.id.imgcartamuestra);
			IDMuestra = getResources().getIdentifier(
					sCartaMuestra + "_peque", "drawable", getPackageName());
			iv.setImageResource(IDMuestra);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
		}

		// Button state for a fresh hand: truco open, flor only for a human holding one, and the
		// call flags and stake of the last hand cleared.
		BtnQuiero.setEnabled(false);
		BtnNoQuiero.setEnabled(false);

		BtnRetruco.setEnabled(false);
		BtnTruco.setEnabled(true);

		if (!HayFlor("H"))
			BtnFlor.setEnabled(false);

		BtnFlor.setImageResource(R.drawable.btnflorimg);
		BtnFlor.setContentDescription("Flor");
		BtnFlor.setTag("Flor");

		BtnRealEnvido.setImageResource(R.drawable.btnrealenvidoimg);
		BtnRealEnvido.setContentDescription("real envido");
		BtnRealEnvido.setTag("Real Envido");

		C1.setClickable(true);
		C2.setClickable(true);
		C3.setClickable(true);
		Puntosenjuego = 0;
		Envidocantado = false;
		Envidojugado = false;
		Trucojugado = false;
		FlorCantadaHumano = false;
		FlorCantadaCelu = false;
		TrucoCantado = false;
		/* mostrar todas cartas celu */
		ImageView iv = (ImageView) findViewById(R.id.ImgC1Celu);
		iv.setVisibility(View.VISIBLE);
		iv = (ImageView) findViewById(R.id.ImgC2Celu);
		iv.setVisibility(View.VISIBLE);
		iv = (ImageView) findViewById(R.id.ImgC3Celu);
		iv.setVisibility(View.VISIBLE);

		bApuntoRepartir = false;
		// Celu mano: it plays first after 2000 ms, and the face-down marker shows on the human's
		// side.
		if (QuienEsMano.equals("C")) {
			/* Empieza la jugada celu */
			bHabilitado = false;
			DeshabilitarBotones();
			flecha("C");
			ivreversohumano.setVisibility(View.VISIBLE);
			ivreversocelu.setVisibility(View.INVISIBLE);
			Handler h2 = new Handler();
			h2.postDelayed(new Runnable() {
				public void run() {

					PrimerJugadaCelu();
				}
			}, 2000);

		} else {
			/* Empieza humano */
			BtnEnvido.setEnabled(false);
			BtnRealEnvido.setEnabled(false);
			BtnRetruco.setEnabled(false);

			// Human mano: envido, real envido and falta envido on BtnRetruco are offered unless he
			// holds flor, in which case truco is also withheld and flor is sung for him.
			if (!HayFlor("H"))
				BtnEnvido.setEnabled(true);
			
			if (!HayFlor("H"))
					BtnRealEnvido.setEnabled(true);
			if(HayFlor("H"))
				BtnTruco.setEnabled(false);

			// Falta envido
			bFaltaEnvHabHumano = true;
				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
				BtnRetruco.setContentDescription("falta envido");
				BtnRetruco.setTag("Falta Envido");
				if (!HayFlor("H"))
				BtnRetruco.setEnabled(true);

			BtnAlMazo.setEnabled(true);
			bHabilitado = true;

			flecha("H");
			ivreversohumano.setVisibility(View.INVISIBLE);
			ivreversocelu.setVisibility(View.VISIBLE);

			// performClick runs onClick at once with bHabilitado true, so HumanoCantaFlor runs as
			// if the human had tapped flor.
			if (HayFlor("H") && FlorCantadaHumano == false) {
				bHabilitado = true;
				BtnFlor.setEnabled(true);
				BtnFlor.performClick();
			}
		}
		return 0;

	}


	/* Detectamos resolucion dela pantalla */
	private void GetScreenResolution() {
		// Reads the display size into iAnchoDevicepx and iAltoDevicepx and stores it in
		// preferences; any failure leaves the previous values.
		try {
			WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			Point size = new Point();
			display.getSize(size);
			iAnchoDevicepx = size.x;
			iAltoDevicepx = size.y;
			SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext()).edit();
			ed.putInt("anchodevice", iAnchoDevicepx);
			ed.putInt("altodevice", iAltoDevicepx);
			ed.commit();
		} catch (Exception e) {
		}
	}


	/**
	 * Height of the system bars left out of the usable display: the real height minus the usable
	 * height on API 17 and above, otherwise 0. Example: 1920 real and 1794 usable gives 126.
	 */
	private int getNavigationBarHeight() {
		if (Build.VERSION.SDK_INT >= 17) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int usableHeight = metrics.heightPixels;
			getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			int realHeight = metrics.heightPixels;
			if (realHeight > usableHeight)
				return realHeight - usableHeight;
			else
				return 0;
		}
		return 0;
	}


	/* Reasigna pesos a las cartas muestra y las de palo homologo */
	private void ReasignarPesosCartas() {
		/* Palo muestra */
		palomuestra = sCartaMuestra.charAt(0);
		/* Si ninguna carta repartida es del palo de la muestra, salir */
		boolean nopalo = true;
		// Applies the muestra rules: in both hands the 2, 4, 5, 11 and 10 of the muestra suit
		// become pieces with weights 19, 18, 17, 16 and 15 and envido values 30, 29, 28, 27 and
		// 27. If the muestra itself is such a card, a 12 of its suit in a hand takes the muestra's
		// weight and value; e.g. muestra "o4" makes "o12" weigh 18 and count 29. Each piece raises
		// iCntPiezasHumano or iCntPiezasCelu.
		for (int ff1 = 0; ff1 < 3; ff1++) {
			if (CartasHumano[ff1].charAt(0) == palomuestra)
				nopalo = false;
		}
		for (int ff1 = 0; ff1 < 3; ff1++) {
			if (CartasCelu[ff1].charAt(0) == palomuestra)
				nopalo = false;
		}
		// With no dealt card in the muestra suit nothing changes.
		if (nopalo)
			return;
		/* Asignacion cartas piezas humano */
		int puntajem = 28;
		for (int n = 0; n < 3; n++) {
			if (CartasHumano[n].charAt(0) == palomuestra) {
				if (PesoHumano[n] == 9) {
					PesoHumano[n] = 19;
					PuntajeHumano[n] = 30;
					iCntPiezasHumano++;
				} else if (PesoHumano[n] == 1) {
					PesoHumano[n] = 18;
					PuntajeHumano[n] = 29;
					iCntPiezasHumano++;
				} else if (PesoHumano[n] == 2) {
					PesoHumano[n] = 17;
					PuntajeHumano[n] = 28;
					iCntPiezasHumano++;
				} else if (PesoHumano[n] == 6) {
					PesoHumano[n] = 16;
					PuntajeHumano[n] = 27;
					iCntPiezasHumano++;
				} else if (PesoHumano[n] == 5) {
					PesoHumano[n] = 15;
					PuntajeHumano[n] = 27;
					iCntPiezasHumano++;
				}
			}
		}
		/* Asignacion cartas piezas celu */
		for (int n = 0; n < 3; n++) {
			if (CartasCelu[n].charAt(0) == palomuestra) {
				if (PesoCelu[n] == 9) {
					PesoCelu[n] = 19;
					PuntajeCelu[n] = 30;
					iCntPiezasCelu++;
				} else if (PesoCelu[n] == 1) {
					PesoCelu[n] = 18;
					PuntajeCelu[n] = 29;
					iCntPiezasCelu++;
				} else if (PesoCelu[n] == 2) {
					PesoCelu[n] = 17;
					PuntajeCelu[n] = 28;
					iCntPiezasCelu++;
				} else if (PesoCelu[n] == 6) {
					PesoCelu[n] = 16;
					PuntajeCelu[n] = 27;
					iCntPiezasCelu++;
				} else if (PesoCelu[n] == 5) {
					PesoCelu[n] = 15;
					PuntajeCelu[n] = 27;
					iCntPiezasCelu++;
				}
			}
		}
		/* Analizar la carta muestra y modificar su peso */
		if (PesoCartaMuestra == 9) {
			PesoCartaMuestra = 19;
			puntajem = 30;
		} else if (PesoCartaMuestra == 1) {
			PesoCartaMuestra = 18;
			puntajem = 29;
		} else if (PesoCartaMuestra == 2) {
			PesoCartaMuestra = 17;
		    puntajem = 28;
		} else if (PesoCartaMuestra == 6) {
			PesoCartaMuestra = 16;
			puntajem = 27;
		} else if (PesoCartaMuestra == 5) {
			PesoCartaMuestra = 15;
			puntajem = 27;
		}
		else puntajem =0;

		if(puntajem==0)
			return;
		/* Asignar al resto de las manos losmismos puntajes */
		for (int n = 0; n < 3; n++) {
			if (CartasCelu[n].charAt(0) == palomuestra) {
				if (PesoCelu[n] == 7) {
					PesoCelu[n] = PesoCartaMuestra;
					PuntajeCelu[n] = puntajem; 
					iCntPiezasCelu++;
				}
			}
		}
		for (int n = 0; n < 3; n++) {
			if (CartasHumano[n].charAt(0) == palomuestra) {
				if (PesoHumano[n] == 7) {
					PesoHumano[n] = PesoCartaMuestra;
					PuntajeHumano[n] = puntajem;
					iCntPiezasHumano++;
				}
			}
		}
	}

	
	
	/* Sonido general */
	private void Sonido(String arch) {
		String sPrefijo = "enrique_";

		if (arch.equals("mezclarrepartir") || arch.equals("mpop") || arch.equals("celu_risa") || arch.equals("turn") || arch.equals("aplausos"))
			sPrefijo = "";

		try {
			if (bSonidoActivado) {
				/* Reproduce el sonido */
				int i = getResources().getIdentifier(sPrefijo + arch, "raw", getPackageName());
				if (i != 0) {
					MediaPlayer mp = MediaPlayer.create(this, i);
					mp.start();
					mp.setOnCompletionListener((new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.reset();
							mp.release();
						}
					}));
				}
			}
		} catch (Exception e) {
		}
	}


	/* Sonido humano */
	private void SonidoH(String arch) {
		String sPrefijo = "";


			if (iNroAvatar <= 10)
				sPrefijo = "miguel_";
			else
				sPrefijo = "isabel_";
		
		try {
			if (bSonidoActivado) {
				/* Reproduce el sonido */
				int i = getResources().getIdentifier(sPrefijo + arch, "raw", getPackageName());
				if (i != 0) {
					MediaPlayer mp = MediaPlayer.create(this, i);
					mp.start();
					mp.setOnCompletionListener((new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.reset();
							mp.release();
						}
					}));
				}
			}
		} catch (Exception e) {
		}
	}


	
	/* Humano canta retruco */
	private int HumanoCantaRetruco() {
		/* Seteo global de puntos del juego */
		Puntosenjuego = 3;
		DeshabilitarBotones();
		/* Ya se jugó el retruco */
		bRetrucoHabHumano = false;

		/* Retruco canrado ... */
		Trucojugado = true;
		TrucoCantado = true;
		Envidojugado = true;

		if ((CntJugCelu == 3 && PesoJugadaCelu[2] < 7 && PorotosCelu < PuntosTotalPartido - 2)
				|| (DIFICULTAD > 1 && bHipotesisMegana3carta())) {
			/* Modo general: celu no quiere */
			Handler h1 = new Handler();
			h1.postDelayed(new Runnable() {
				public void run() {
					Sonido("noquiero");
					BurbujaCelu("No quiero...");
					/* Ocultar burbuja humano */
					OcultarBurbujaHumano();
				}
			}, 2000);
			Puntosenjuego = 2;
			h1.postDelayed(new Runnable() {
				public void run() {
					CeluAlMazo(false);
				}
			}, 2000);
		} else {
			/* Celu quiere y juega */
			Retrucojugado = true;
			Handler h3 = new Handler();
			h3.postDelayed(new Runnable() {
				public void run() {
					BurbujaCelu("Quiero...");
					/* Sonido celu quiere */
					Sonido("quiero");
					/* Ocultar burbuja humano */
					OcultarBurbujaHumano();
				}
			}, 2500);
			/* 3ra jugada celu */
			if ((CntJugHum == 3 && CntJugCelu == 2)
					|| (CntJugCelu == 2 && CntJugHum == 2 && PesoJugadaCelu[1] > PesoJugadaHumano[1])) {
				h3.postDelayed(new Runnable() {
					public void run() {
						TerceraJugadaCelu();
					}
				}, 3100);

			} else {
				Handler h4 = new Handler();
				h4.postDelayed(new Runnable() {
					public void run() {
						AnalizarJugada();
					}
				}, 3100);
			}
		}

		return 0;

	}


	/* Humano canta el vale 4 */
	private int HumanoCantaVale4() {
		/* Seteo global de puntos del juego */
		Puntosenjuego = 4;
		DeshabilitarBotones();
		/* Ya se jugó */
		bRetrucoHabHumano = false;
		/* Variables globales */
		Vale4Jugado = true;
		Trucojugado = true;
		TrucoCantado = true;
		Envidojugado = true;

		if ((CntJugCelu == 3 && PesoJugadaCelu[2] < 8 && PorotosCelu < PuntosTotalPartido - 3)
				|| (DIFICULTAD > 1 && bHipotesisMegana3carta()))
		{
			/* Celu no quiere */

			Handler h = new Handler();
			h.postDelayed(new Runnable() {
				public void run() {
					/* Burbuja celu */
					BurbujaCelu("No quiero...");
					/* Sonido celu no quiere */
					Sonido("noquiero");
					/* Ocultar burbuja humano */
					OcultarBurbujaHumano();
				}
			}, 2000);
			Puntosenjuego = 3;
			h.postDelayed(new Runnable() {
				public void run() {
					CeluAlMazo(false);
				}
			}, 2000);
		} else {
			Retrucojugado = true;
			Handler h1 = new Handler();
			h1.postDelayed(new Runnable() {
				public void run() {
					/* Burbuja celu */
					BurbujaCelu("Quiero...");
					/* Sonido celu quiere */
					Sonido("quiero");
					/* Ocultar burbuja humano */
					OcultarBurbujaHumano();
				}
			}, 2000);
			/* 3ra jugada celu */
			if ((CntJugHum == 3 && CntJugCelu == 2)
					|| (CntJugCelu == 2 && CntJugHum == 2 && PesoJugadaCelu[1] > PesoJugadaHumano[1])) {
				h1.postDelayed(new Runnable() {
					public void run() {
						TerceraJugadaCelu();
					}
				}, 2500);
			} else {
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {
						AnalizarJugada();
					}
				}, 2000);
			}
		}
		return 0;
	}


    private int HumanoCantaTruco() {

        //// seleccion del canto de envido

        if (CntJugCelu == 0 && SumarTantos("C") > 24 && !Envidocantado && !Envidojugado && !HayFlor("C") && bJugamosConFlor) {

            int iCantarFalta = new Random().nextInt(2) + 1;

            if (iCantarFalta == 1) {

                BurbujaCelu("Envido");
                Puntosenjuego = 2;
                HabilitarEnvido();
            } else {

                BurbujaCelu("Real envido");

                Puntosenjuego = 3;
                HabilitarREALEnvido();
            }
            Envidocantado = true;
            OcultarBurbujaHumano();

            return 0;
        }

        if (CntJugCelu == 0) {
            if (SumarTantos("C") > 24 && !Envidocantado && !Envidojugado && !HayFlor("C") && bJugamosConFlor) {
                if (new Random().nextInt(2) + 1 == 1) {
                    BurbujaCelu("Envido");
                    Puntosenjuego = 2;
                } else {
                    BurbujaCelu("Real envido");
                    Puntosenjuego = 3;
                    HabilitarEnvido();
                }
                Envidocantado = true;
                return 0;
            } else {
                if (HayFlor("C") && bJugamosConFlor && !FlorCantadaCelu && !FlorCantadaHumano && !Envidojugado) {
                    BurbujaCelu("Flor...");
                    Sonido("flor");
                    FlorCantadaCelu = true;
                    Envidojugado = true;
                    DeshabilitarBotones();
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            if (QuienEsMano.equals("H") || CntJugCelu > CntJugHum) {
                                bHabilitado = true;
                                BtnAlMazo.setEnabled(true);
                                if (!Trucojugado) {
                                    BtnTruco.setEnabled(true);
                                }
                            }
                        }
                    }, 2000);
                    return 0;
                }
            }
        }

        // celu evalua el peso de sus cartas para querer o no el truco


        DeshabilitarBotones();
        BtnTruco.setEnabled(false);
        int promedio = 0;
        int suma = 0;
        if (this.CntJugHum == 0) {

            for (int i = 0; i < 3; i++) {
                if (this.PesoCelu[i] != -1) {
                    suma = suma + this.PesoCelu[i];
                    promedio++;
                }
            }
            for (int i = 0; i < 3; i++) {
                if (this.PesoJugadaCelu[i] > 0 && this.CntJugHum < i + 1) {
                    suma = suma + this.PesoJugadaCelu[i];
                    promedio++;
                }
            }
        } else {
            if (this.CntJugHum == 1) {
                if (this.ManosGanadasC == 1 || this.PesoJugadaCelu[0] == this.PesoJugadaHumano[0]) {  //celu ya ganó o empató la 1ra
                    for (int i = 0; i < 3; i++) {
                        if (this.PesoCelu[i] != -1 && this.PesoCelu[i] > suma) {
                            suma = this.PesoCelu[i];
                        }
                    }
                    suma++;      ///  me asegura que al menos tiene la 2da mano y canta con 1 sola carta
                } else {
                    if (this.ManosGanadasH == 1) {  //1 mano a 1 para celu

                        for (int i = 0; i < 3; i++) {
                            if (this.PesoCelu[i] != -1) {
                                suma = suma + this.PesoCelu[i];
                                promedio++;
                            }
                        }
                        for (int i = 0; i < 3; i++) {
                            if (this.PesoJugadaCelu[i] > 0 && this.CntJugHum < i + 1) {
                                suma += this.PesoJugadaCelu[i];
                                promedio++;
                            }
                        }

                    }
                }
            } else {

                if (this.CntJugHum == 2) {
                    for (int i = 0; i < 3; i++) {
                        if (this.PesoJugadaCelu[i] > 0 && this.CntJugHum < i + 1) {
                            suma += this.PesoJugadaCelu[i];
                            promedio++;
                        }
                    }
                }
            }
        }

        if (promedio > 0) {
            suma /= promedio;
        }

        if ((suma >= 6 || this.PorotosHumano >= this.PuntosTotalPartido - 2 || (this.DIFICULTAD == 3 && this.PorotosHumano - this.PorotosCelu >= 4 && suma >= 4 && this.iMentiras >= 2))
                && (DIFICULTAD <= 1 || !bHipotesisMegana3carta())) {
            if (CntJugCelu < 3 && CeluCargado() && DIFICULTAD == 3 && Mequedabuenacarta()) {
                RetrucoCantadoCelu = true;
                new Handler().postDelayed(new Runnable() {   // quiero retruco
                    public void run() {
                        Trucojugado = true;
                        BurbujaCelu("Quiero retruco");
                        bHabilitado = true;
                        HabilitarRETruco();
                    }
                }, 2000);
                Trucojugado = true;
                TrucoCantado = true;
                Puntosenjuego = 3;
                return 0;
            } else {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        BurbujaCelu("Quiero...");
                        Sonido("quiero");
                        bHabilitado = true;
                        BtnAlMazo.setEnabled(true);
                    }
                }, 2000);
                Puntosenjuego = 2;
                Trucojugado = true;
                TrucoCantado = true;
                bRetrucoHabCelu = true;
                Envidojugado = true;
            }
        } else {
            final Handler handNQ = new Handler();

            handNQ.postDelayed(new Runnable() {
                public void run() {
                    BurbujaCelu("No quiero...");
                    Sonido("noquiero");

                    OcultarBurbujaHumano();
                }
            }, 2000);

            Puntosenjuego = 2;

            handNQ.postDelayed(new Runnable() {
                @Override
                public void run() {
                    CeluAlMazo(false);
                }
            }, 2500);
        }


        return 0;
    }


    private void HumanoCantaContraFlor() {

        bHabilitado = false;
        DeshabilitarBotones();

        Handler HacerCalculosFlor=new Handler();

        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {
                BurbujaCelu("Quiero");
                Sonido("quiero");
            }
        },2500);


        int jugadaFlorCelu = SumarPuntosFlor("C");
        int jugadaFlorHuma = SumarPuntosFlor("H");




        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {
                int jugadaFlorCelu = SumarPuntosFlor("C");
                OcultarBurbujaHumano();
                BurbujaCelu("Tengo " + String.valueOf(jugadaFlorCelu));
                Sonido("tengo" + String.valueOf(jugadaFlorCelu));
            }
        },3500);




        if (jugadaFlorCelu > jugadaFlorHuma) {

            FlorCantadaHumano = true;

            HacerCalculosFlor.postDelayed(new Runnable() {
                @Override
                public void run() {

                    BurbujaHumano("Son buenas...");
                    SonidoH("sonbuenas");
                    bMostrarFlor = true;
                    SumarPuntos("C", 5);
                }
            },4500);
        } else {

            FlorCantadaCelu = true;
            FlorCantadaHumano = true;

            HacerCalculosFlor.postDelayed(new Runnable() {
                @Override
                public void run() {

                    int jugadaFlorHuma = SumarPuntosFlor("H");
                    BurbujaHumano("Tengo..." + String.valueOf(jugadaFlorHuma));
                    SonidoH("tengo" + String.valueOf(jugadaFlorHuma));
                    SumarPuntos("H", 5);

                }
            },4500);

        }


        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {

                BtnRealEnvido.setImageResource(R.drawable.btnrealenvidoimg);
                BtnRealEnvido.setContentDescription("real envido");
                BtnRealEnvido.setTag("Real Envido");
                BtnFlor.setEnabled(false);

                bFaltaEnvHabHumano = false;

                bContraFlorJugada = true;
                AnalizarJugada();

                FlorCantadaHumano = false;
                FlorCantadaCelu = false;
            }
        },5500);
    }


    private void HumanoCantaContraFloralresto () {

        bHabilitado = false;
        DeshabilitarBotones();


        Handler HacerCalculosFlor= new Handler();

        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {
                BurbujaCelu("Quiero");
                Sonido("quiero");
            }
        }, 2500);
        int jugadaFlorCelu = SumarPuntosFlor("C");
        final int jugadaFlorHuma = SumarPuntosFlor("H");


        HacerCalculosFlor.postDelayed(new Runnable() {
            @Override
            public void run() {
                int jugadaFlorCelu = SumarPuntosFlor("C");
                OcultarBurbujaHumano();
                BurbujaCelu("Tengo " + String.valueOf(jugadaFlorCelu));
                Sonido("tengo" + String.valueOf(jugadaFlorCelu));
            }
        },3500);


        if (jugadaFlorCelu > jugadaFlorHuma) {

            HacerCalculosFlor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BurbujaHumano("Son buenas...");
                    SonidoH("sonbuenas");
                    bMostrarFlor = true;
                    SumarPuntos("C", PuntosTotalPartido - PorotosCelu);
                }
            },4500);

       } else {
            FlorCantadaCelu = true;
            FlorCantadaHumano = true;


            HacerCalculosFlor.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int jugadaFlorHuma = SumarPuntosFlor("H");
                    BurbujaHumano("Tengo..." + String.valueOf(jugadaFlorHuma));
                    SonidoH("tengo" + String.valueOf(jugadaFlorHuma));
                    SumarPuntos("H", PuntosTotalPartido - PorotosHumano);
                }
            },4500);

        }
    }


    private void HumanoCantaFlor() {

        DeshabilitarBotones();
        bHabilitado = false;
        FlorCantadaHumano = true;
        Handler threadHandler=new Handler();
        if (PorotosHumano >= PuntosTotalPartido - 3 && HayFlor("H")) {
            threadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    SumarPuntos("H", 3, "(Por la flor)");
                }
            },2400);

        }

        if (HayFlor("C") && !FlorCantadaCelu) {

            bBotonera = true;
            threadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    BurbujaCelu("Flor...");
                    Sonido("flor");
                    FlorCantadaCelu = true;
                    BtnFlor.setImageResource(R.drawable.btnflorenvidoimg);
                    BtnFlor.setContentDescription("flor envido");
                    BtnFlor.setTag("Flor Envido");
                    BtnFlor.setEnabled(true);
                    BtnRealEnvido.setImageResource(R.drawable.btnalrestoimg);
                    BtnRealEnvido.setContentDescription("al resto");
                    BtnRealEnvido.setTag("Al resto");
                    BtnRealEnvido.setEnabled(true);
                    BtnRetruco.setImageResource(R.drawable.btnmeachicoimg);
                    BtnRetruco.setContentDescription("me achico");
                    BtnRetruco.setTag("Me achico");
                    BtnRetruco.setEnabled(true);

                    bHabilitado = true;
                    C1.setClickable(false);
                    C2.setClickable(false);
                    C3.setClickable(false);
                }
            },2000);

        } else {
            threadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    OcultarBurbujaHumano();
                }
            },2500);
        }


        Puntosenjuego = 0;
        Envidojugado = true;


        if ((CntJugCelu > CntJugHum || (QuienEsMano.equals("H") && CntJugHum == 0)) && !bBotonera) {
            bHabilitado = true;

            // el truco no se habilita si la ultima carta jugada por celu pesa 1 y no se canta truco con ella
            final boolean bTruco = CntJugCelu > 0
                    ? !(PesoJugadaCelu[CntJugCelu - 1] == 1 && iCantarTruco4 == 0)
                    : true;

            threadHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (bTruco) {
                        BtnTruco.setEnabled(true);
                    }
                    BtnAlMazo.setEnabled(true);
                    C1.setClickable(true);
                    C2.setClickable(true);
                    C3.setClickable(true);
                }
            },1800);

        } else {
            if (!bBotonera) {
                threadHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        PrimerJugadaCelu();
                    }
                },3200);

            }
        }
    }


    private int MostrarCartasCelu() {
        //Muestro las cartas de las 2 duplas que me importan para saber quien gana.

        int j = -1;
        boolean bMuestroCartas = false;
        int PesoMaximo = -1;
        if (CntJugCelu == 3) {
            return 0;
        }
        //Se puede dar el caso de que en una dupla no tenga nada y que no haya mas remedio que mostrar las cartas

        if (DuplaGanadora == 1) {
            if (PesoCelu[0] == -1 && PesoCelu[1] == -1) {
                return 0;//TERMINO EL JUEGO
            }
            if (PesoCelu[0] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) {iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else { iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC2Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else if (PesoCelu[1] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }
                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName())); } else { iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName())); }
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC1Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else {
                if (CntJugCelu == 0) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug1Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                } else if (CntJugCelu == 1) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                }
                ImageView iw = (ImageView) findViewById(R.id.ImgC1Celu);

                iw.setVisibility(View.INVISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC2Celu);

                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            }
        } else if (DuplaGanadora == 3) {
            if (PesoCelu[0] == -1 && PesoCelu[2] == -1) {
                return 0;//TERMINO EL JUEGO
            }
            if (PesoCelu[0] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC3Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else if (PesoCelu[2] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC1Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else {
                if (CntJugCelu == 0) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug1Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                } else if (CntJugCelu == 1) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[0]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[0], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                }
                ImageView iw = (ImageView) findViewById(R.id.ImgC1Celu);

                iw.setVisibility(View.INVISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC3Celu);

                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            }
        } else if (DuplaGanadora == 2) {
            if (PesoCelu[1] == -1 && PesoCelu[2] == -1) {
                return 0;//TERMINO EL JUEGO
            }
            if (PesoCelu[1] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC3Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else if (PesoCelu[2] == -1) {
                ImageView iw;
                if (CntJugCelu == 1) {
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);
                } else {//EL JUGADOR YA HABIA TIRADO
                    iw = null;
                }

                if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                iw.setVisibility(View.VISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC2Celu);
                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            } else {
                if (CntJugCelu == 0) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug1Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                } else if (CntJugCelu == 1) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgJug2Celu);

                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[1]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[1], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug3Celu);

                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[2]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[2], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                }
                ImageView iw = (ImageView) findViewById(R.id.ImgC2Celu);

                iw.setVisibility(View.INVISIBLE);
                iw = (ImageView) findViewById(R.id.ImgC3Celu);

                iw.setVisibility(View.INVISIBLE);
                bMuestroCartas = true;
            }
        }
        if (!bMuestroCartas) {
            //Las envido
            for (int i = 0; i < 3; i++) {
                if (PuntajeCelu[i] > PesoMaximo) {
                    PesoMaximo = PuntajeCelu[i];
                    j = i;
                }
            }
            //Las que usaron puntos para ganar comparo
            for (int i = 0; i < 3; i++) {
                if (pesoApuntaje(PesoJugadaCelu[i]) > PesoMaximo) {
                    PesoMaximo = pesoApuntaje(PesoJugadaCelu[i]);
                    j = 9;//Pongo 9, solo para que quede afuera todo el if
                }
            }
            if (j != 9) {
                //GANO RESPECTO A LAS ENVIDITOS
                if (CntJugCelu == 0) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgC1Celu);
                    iw.setVisibility(View.INVISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug1Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[j]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[j], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                } else if (CntJugCelu == 1) {
                    ImageView iw = (ImageView) findViewById(R.id.ImgC2Celu);
                    iw.setVisibility(View.INVISIBLE);
                    iw = (ImageView) findViewById(R.id.ImgJug2Celu);
                    if(bCalidadGraficaNormal) { iw.setImageResource(getResources().getIdentifier( CartasCelu[j]+"_peque", "drawable", getPackageName()));} else {iw.setImageResource(getResources().getIdentifier( CartasCelu[j], "drawable", getPackageName()));}
                    iw.setVisibility(View.VISIBLE);
                }
            }
        }

        BurbujaCelu("Muestro los tantos");
        Sonido("temuestro");
        return 0;
    }


    private int MostrarFlorC() {
        if (CntJugCelu == 3) {
            return 0;
        }
        BurbujaCelu("Te muestro la flor...");
        Sonido("temuestroflor");

        ImageView iwP = null;
        ImageView iwO = null;
        for (int i = 0; i < 3; i++) {
            if (PesoCelu[i] != -1) {
                PesoCelu[i] = -1;
                if (CntJugCelu == 0) {
                    iwP = (ImageView) findViewById(R.id.ImgJug1Celu);
                } else if (CntJugCelu == 1) {
                    iwP = (ImageView) findViewById(R.id.ImgJug2Celu);
                } else if (CntJugCelu == 2) {
                    iwP = (ImageView) findViewById(R.id.ImgJug3Celu);
                }
                if (i == 0) {
                    iwO = (ImageView) findViewById(R.id.ImgC1Celu);
                } else if (i == 1) {
                    iwO = (ImageView) findViewById(R.id.ImgC2Celu);
                } else if (i == 2) {
                    iwO = (ImageView) findViewById(R.id.ImgC3Celu);
                }
                if(bCalidadGraficaNormal) { iwP.setImageResource(getResources().getIdentifier( CartasCelu[i]+"_peque", "drawable", getPackageName()));} else {iwP.setImageResource(getResources().getIdentifier( CartasCelu[i], "drawable", getPackageName()));}
                iwP.setVisibility(View.VISIBLE);
                iwO.setVisibility(View.INVISIBLE);
                CntJugCelu++;
            }
        }
        return 0;
    }


    private void GanoHumano() {
        Toast notificacion;

        bApuntoRepartir = true;

        notificacion = Toast.makeText(this, "Mano ganada por Ti", Toast.LENGTH_SHORT);
        notificacion.setGravity(Gravity.CENTER, 0, 0);
        notificacion.show();
        int PuntajePre = Puntosenjuego;
        if (bMostrarFlor) {
            MostrarFlorC();
        }
        if (bMostrarTantos) {
            MostrarCartasCelu();
        }
        if (DIFICULTAD == 3 && CntJugHum == 3) {
            if (SumarTantos("H") < 21 && (bHumCantoEnv || bHumCantoReal || bHumCantoFalta)) {
                iMentiras++;
            } else if (SumarTantos("H") < 25 && (bHumCantoReal || bHumCantoFalta)) {
                iMentiras++;
            }
        }
        if (!Trucojugado) {
            SumarPuntos("H", PuntajePre + 1);
        } else {
            SumarPuntos("H", PuntajePre);
        }
        if (FlorCantadaHumano) {
            if (HayFlor("H")) {
                SumarPuntos("H", 3, "(Por la flor)");
            } else {
                notificacion = Toast.makeText(this, "\ufffdNo ten\ufffdas Flor!", Toast.LENGTH_SHORT);
                notificacion.setGravity(Gravity.CENTER, 0, 0);
                notificacion.show();
                SumarPuntos("C", 3, "(Por tu falsa flor");
            }
        }
        if (FlorCantadaCelu) {
            MostrarFlorC();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SumarPuntos("C", 3, "(Por la flor)");
                }
            }, 2500);

        }
    }


    private void GanoCelu() {
        bApuntoRepartir = true;
        Toast notificacion;
        notificacion = Toast.makeText(this, "Mano ganada por el Celu", Toast.LENGTH_SHORT);
        notificacion.setGravity(Gravity.CENTER, 0, 0);
        notificacion.show();
        int PuntajePre = Puntosenjuego;

        if (bMostrarTantos) {
            MostrarCartasCelu();
        }
        if (DIFICULTAD == 3 && CntJugHum == 3) {
            if (SumarTantos("H") < 21 && (bHumCantoEnv || bHumCantoReal || bHumCantoFalta)) {
                iMentiras++;
            } else if (SumarTantos("H") < 25 && (bHumCantoReal || bHumCantoFalta)) {
                iMentiras++;
            }
        }
        if (!Trucojugado) {
            SumarPuntos("C", PuntajePre + 1);
        } else {
            SumarPuntos("C", PuntajePre);
        }

        if (FlorCantadaHumano) {
            if (HayFlor("H")) {
                SumarPuntos("H", 3, "(Por la flor)");
            } else {

                notificacion = Toast.makeText(this, "\ufffdNo ten\ufffdas Flor!", Toast.LENGTH_SHORT);
                notificacion.setGravity(Gravity.CENTER, 0, 0);
                notificacion.show();
                SumarPuntos("C", 3, "(Por tu falsa flor)");
                iMentiras++;
            }
        }
        if (FlorCantadaCelu) {
            MostrarFlorC();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    SumarPuntos("C", 3, "(Por la flor)");
                }
            }, 2500);
        }
    }



    private void  flecha(String sValor)
        {
            ImageView img = (ImageView)findViewById(R.id.imgFC);
            ImageView imgH = (ImageView)findViewById(R.id.imgFH);
            if(sValor.equals("C"))
            {
                img.setVisibility(View.VISIBLE);
                imgH.setVisibility(View.INVISIBLE);

            }
            else
            {
                imgH.setVisibility(View.VISIBLE);
                img.setVisibility(View.INVISIBLE);
            }
    }





	private void HumanoQuiere()
	{
		DeshabilitarBotones();

		if(Envidocantado == true && Envidojugado == false)
		{
			final int ptt1 = SumarTantos("H");
			final int ptt2 = SumarTantos("C");

			if(QuienEsMano.equals("H"))
			{
				Handler tengo = new Handler();
				tengo.postDelayed(new Runnable(){public void run() { BurbujaHumano("Tengo " + String.valueOf(ptt1)); SonidoH("tengo" + String.valueOf(ptt1));  }}, 1500);
				if(ptt2<=ptt1)
				{
					tengo.postDelayed(new Runnable(){ public void run() { BurbujaCelu("Son Buenas..."); Sonido("sonbuenas"); OcultarBurbujaHumano();
					if(Puntosenjuego < 40)
						SumarPuntos("H",Puntosenjuego);
					else
						SumarPuntosFalta("H");
					Puntosenjuego = 0;
					}}, 2700);


				}
				else
				{
					bMostrarTantos = true;
					new Handler().postDelayed(new Runnable(){ public void run() { BurbujaCelu(String.valueOf(ptt2) + " Son mejores..."); Sonido(String.valueOf(ptt2) + "mejores"); OcultarBurbujaHumano();
					if(Puntosenjuego < 40)
						SumarPuntos("C",Puntosenjuego);
					else
						SumarPuntosFalta("C");
						Puntosenjuego = 0;
					}}, 2700);
				}
			}
			else
			{
				Handler humano = new Handler();
				humano.postDelayed(new Runnable(){public void run() { BurbujaCelu("Tengo " + String.valueOf(ptt2) + " ..."); Sonido("tengo" + String.valueOf(ptt2)); }}, 1500);
				
				if(ptt1<=ptt2)
				{
					bMostrarTantos = true;
					humano.postDelayed(new Runnable(){public void run() { BurbujaHumano("Son buenas..."); SonidoH("sonbuenas");	}}, 2700);
					final int pt = Puntosenjuego;
					humano.postDelayed(new Runnable(){public void run() { if(pt < 40) SumarPuntos("C",pt); else SumarPuntosFalta("C"); Puntosenjuego = 0; }}, 4000);
				}
				else
				{
					humano.postDelayed(new Runnable(){public void run() { BurbujaHumano(String.valueOf(ptt1) + " Son mejores..."); SonidoH(String.valueOf(ptt1) + "mejores");     }}, 2700);
					final int pt2 = Puntosenjuego;
					humano.postDelayed(new Runnable(){public void run() { if(pt2 < 40) SumarPuntos("H",pt2); else SumarPuntosFalta("H"); Puntosenjuego = 0; }}, 4000);
				}
			}
			
			Envidojugado = true;
		}
		else if(TrucoCantado == true && Trucojugado == false)
		{
			Trucojugado = true;
			bRetrucoHabHumano = true;
			Envidojugado = true;
			bFaltaEnvHabHumano = false;
		}
		
		if(CntJugCelu == 0 && (QuienEsMano.equals("C") || CntJugHum>0))
		{
		new Handler().postDelayed(new Runnable(){	public void run() {  PrimerJugadaCelu(); }}, 4500);
		}
		else if((CntJugCelu != 0 || !QuienEsMano.equals("H")) && CntJugCelu <= CntJugHum)
		{
				// Humano gana (o empata siendo mano) la ultima baza: le toca jugar a el
				if (CntJugCelu==CntJugHum && (PesoJugadaHumano[CntJugHum-1] > PesoJugadaCelu[CntJugCelu-1] || PesoJugadaHumano[CntJugHum-1] == PesoJugadaCelu[CntJugCelu-1] && QuienEsMano.equals("H")))
				{
					bHabilitado = true;
					if(Trucojugado == false)
						BtnTruco.setEnabled(true);
					BtnAlMazo.setEnabled(true);
					C1.setClickable(true);
					C2.setClickable(true);
					C3.setClickable(true);
				}
				else if (CntJugHum ==3 && CntJugCelu==2) // Humano tira 3 cartas. //Enviará (luego de esperar un rato) la tercera carta
				{
					new Handler().postDelayed(new Runnable(){	public void run() {  TerceraJugadaCelu(); }}, 2500);
				}	
				else if (CntJugHum ==2 && CntJugCelu==2 && PesoJugadaCelu[1]  > PesoJugadaHumano[1]) // Humano tira 2 cartas. //Enviará (luego de esperar un rato) la tercera carta
					{
						new Handler().postDelayed(new Runnable(){	public void run() {  TerceraJugadaCelu(); }}, 2500);
					}	
				else if (CntJugHum ==2 && CntJugCelu==2 && PesoJugadaCelu[1]  == PesoJugadaHumano[1] && PesoJugadaCelu[0]  ==PesoJugadaHumano[0] && QuienEsMano.equals("C")) // Humano tira 2 cartas. //Enviará (luego de esperar un rato) la tercera carta
				{
					new Handler().postDelayed(new Runnable(){	public void run() {  TerceraJugadaCelu(); }}, 2500);

				}	
				else if (CntJugHum ==2 && CntJugCelu==1) // El celu responderá con una carta
					{
						new Handler().postDelayed(new Runnable(){	public void run() {  SegundaJugadaCelu(); }}, 2500);
					}
					else if (CntJugCelu==1 && CntJugHum==1 && QuienEsMano.equals("C"))
					{
						new Handler().postDelayed(new Runnable(){	public void run() {  SegundaJugadaCelu(); }}, 2500);
					}
		}
		else
		{
			new Handler().postDelayed(new Runnable(){	public void run() {  bHabilitado = true;
			BtnAlMazo.setEnabled(true);
			
			if(Trucojugado == false)
			BtnTruco.setEnabled(true);

			C1.setClickable(true);
			C2.setClickable(true);
			C3.setClickable(true);
			}}, 1500);
		}
	}


	public static int getMinValue(int[] array){
		 
		   int[] arrayint = {6,-1,-2,-3,0,1,2,3,4};
		   Arrays.sort(arrayint);
		   System.out.println("Minimum = " + arrayint[0]);
		   
		   int minValue = array[0];
		   
		   for(int i=1;i<array.length;i++){
		    if(array[i] < minValue){
		     minValue = array[i];
		    }
		   }
		   return minValue;
		 }

	
	private int PrimerJugadaCelu()
	{		
		if(PartidoTerminado)
			return 0;

        int TantosCelu = SumarTantos("C");

        int PuedeEnvidar = 1;
        if(CntJugHum > 0 && CntJugHum > CntJugCelu)
        {
            if(PesoJugadaHumano[CntJugHum-1]==1 && iCantarTruco4==0)
                PuedeEnvidar = 0;
        }

        flecha("C");
        if(HayFlor("C")&&bJugamosConFlor&&!FlorCantadaCelu&&!FlorCantadaHumano&&!Envidojugado&&!bContraFlorJugada)
        {
            BurbujaCelu("Flor...");
            Sonido("flor");
            FlorCantadaCelu = true;

            if(HayFlor("H") && CntJugHum <= 0)
            {
                bHabilitado = true;
                bBotonera = true;
                BtnFlor.setImageResource(R.drawable.btnflorenvidoimg);
                BtnFlor.setContentDescription("flor envido");
                BtnFlor.setTag("Flor Envido");
                BtnFlor.setEnabled(true);

                BtnRealEnvido.setImageResource(R.drawable.btnalrestoimg);
                BtnRealEnvido.setContentDescription("contraflor al resto");
                BtnRealEnvido.setTag("Al resto");
                BtnRealEnvido.setEnabled(true);


                BtnRetruco.setImageResource(R.drawable.btnmeachicoimg);
                BtnRetruco.setContentDescription("me achico");
                BtnRetruco.setTag("Me achico");
                BtnRetruco.setEnabled(true);

                C1.setClickable(false);
                C2.setClickable(false);
                C3.setClickable(false);
            }
            else
            {
                Handler farol = new Handler();
                farol.postDelayed(new Runnable(){ public void run() {   Envidojugado = true;if(PorotosCelu >= PuntosTotalPartido-3) {MostrarFlorC(); SumarPuntos("C",3);} }}, 2000);

                if(CntJugCelu == 0)
                    farol.postDelayed(new Runnable(){public void run() {   PrimerJugadaCelu(); }}, 2500);
                return 0;
            }
        }
        else if(!Envidocantado && TantosCelu > 20 && Envidojugado == false && !HayFlor("C") && (TantosCelu >= 24 || DIFICULTAD==3&&CntJugHum==1))
        {
            // Elige al azar el envite; con pocos tantos y lejos del final solo envido o real envido
            Random random = new Random();
            int iEnvite;
            if(TantosCelu < 27 && PuntosTotalPartido - PorotosCelu >= 4)
                iEnvite = random.nextInt(2) + 1;
            else
                iEnvite = random.nextInt(6) + 1;

            if(iEnvite == 1 || iEnvite == 3)
            {
                BurbujaCelu("Envido");
                Puntosenjuego = 2;
                HabilitarEnvido();
            }
            else if(iEnvite == 2 || iEnvite == 4)
            {
                BurbujaCelu("Real envido");
                Puntosenjuego = 3;
                HabilitarREALEnvido();
            }
            else
            {
                BurbujaCelu(Html.fromHtml("&#161Falta envido!").toString());
                Puntosenjuego = 40;
                HabilitarFALTAEnvido();
            }

            Envidocantado = true;
        }
        else if (CeluCargado() && Trucojugado == false && PuedeEnvidar != 0)
        {
            OcultarBurbujaHumano();
            BurbujaCelu("Truco");
            Puntosenjuego = 2;
            TrucoCantado = true;
            HabilitarTruco();
            return 0;
        }
        else{ ////TIRA UNA CARTA PARA EMPEZAR A JUGAR/////////

            ImageView img = (ImageView) findViewById(R.id.ImgJug1Celu);
            int IndicePrimera = 20;
            int Indice = 0;

            for (int i = 0 ; i < 3 ; i++)
            {
                if(PesoCelu[i] < IndicePrimera )
                {	IndicePrimera = PesoCelu[i];
                    Indice = i;
                }
            }
            if(DIFICULTAD==3&&CntJugHum==1&&IndicePrimera<PesoJugadaHumano[0]&&bTengoCartaBrava())
            {
                IndicePrimera = 0;
                for (int i = 0; i < 3; i++) {
                    if (PesoCelu[i] > IndicePrimera) {
                        IndicePrimera = PesoCelu[i];

                    }
                }

                for (int i = 0; i < 3; i++) {
                    if (PesoCelu[i] >= PesoJugadaHumano[0] && PesoCelu[i] < IndicePrimera)
                        Indice = i;
                }
            }

            String CartaPrimera;
            if(bCalidadGraficaNormal)
                CartaPrimera = CartasCelu[Indice] + "_peque";
            else
                CartaPrimera = CartasCelu[Indice];

            try {
                int imgres =  getResources().getIdentifier(CartaPrimera, "drawable", Juego.this.getPackageName());
                img.setImageResource(imgres);
            }
            catch (OutOfMemoryError e)
            {
                bCalidadGraficaNormal = true;
                img.setImageResource(getResources().getIdentifier(CartasCelu[Indice]+ "_peque", "drawable", Juego.this.getPackageName()));
            }
            img.setVisibility(View.VISIBLE);
            img.setContentDescription(ArmarEtiqueta(CartasCelu[Indice]));

            switch(Indice)
            {
                case 0:
                    img = (ImageView) findViewById(R.id.ImgC1Celu);
                    break;
                case 1:
                    img = (ImageView) findViewById(R.id.ImgC2Celu);
                    break;
                case 2:
                    img = (ImageView) findViewById(R.id.ImgC3Celu);
                    break;
            }
            Sonido("mpop");
            img.setVisibility(View.INVISIBLE);

            ////Elimina la carta jugada para que no la vuelva a bajar////
            PesoJugadaCelu[0] = PesoCelu[Indice];
            PesoCelu[Indice] = -1;
            CntJugCelu++;
            OcultarBurbujas();

            int iPuedeCantarTruco = 1;
            if(PesoJugadaCelu[0]==1 && iCantarTruco4==0)
                iPuedeCantarTruco = 0;

            if(Envidojugado == false)
            {
                if(!HayFlor("H"))
                {BtnEnvido.setEnabled(true);}
                if(!HayFlor("H"))
                {BtnRealEnvido.setEnabled(true);}

                if(HayFlor("H") && FlorCantadaHumano==false)
                {
                    BtnFlor .setEnabled(true);
                    bHabilitado = true;
                    BtnFlor.performClick();
                    bHabilitado = false;
                }
                if((CntJugHum<1 && CntJugCelu<1) || CntJugCelu==1 && CntJugHum==0 && !Envidocantado) // Si el celu tira primero, habilita para que el humano pueda Falta Envido
                {
                    bFaltaEnvHabHumano = true;
                    if(!HayFlor("H"))
                        BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
                    if(!HayFlor("H"))
                        BtnRetruco.setContentDescription("falta envido");
                    if(!HayFlor("H"))
                        BtnRetruco.setTag("Falta Envido");
                    if(!HayFlor("H"))
                        BtnRetruco.setEnabled(true);
                }

            }
            if(Trucojugado == false && iPuedeCantarTruco != 0)
            { BtnTruco.setEnabled(true);}

            if(bRetrucoHabHumano && PuedeEnvidar != 0)
            {

                BtnRetruco.setImageResource(R.drawable.btnretrucoimg);
                BtnRetruco.setContentDescription("quiero retruco");
                BtnRetruco.setTag("Retruco");

                bFaltaEnvHabHumano = false;
                BtnRetruco.setEnabled(true);
            }

            bHabilitado = true;
            if(CntJugCelu > CntJugHum)
            {
                flecha("H");
                bHabilitado = true;
                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);
                BtnAlMazo.setEnabled(true);
            }
            if(CntJugCelu<=CntJugHum)//Humano es Mano
                AnalizarJugada();
        }
        return 0;
	}


    private boolean bTengoCartaBrava()
	{
		if (PesoCelu[0] >= 10 || PesoCelu[1] >= 10 || PesoCelu[2] >= 10)
			return true;
		else
			return false;
	}


	private void Cerrar()
	{
		finish();
	}



	private void GrabarMentiras()
	{
		try
		{
			if(iMentirasIniciales == iMentiras) iMentiras--;
			SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
			SharedPreferences.Editor editor = prefs.edit();				
			editor.putInt("mentiras", iMentiras);
			editor.commit();
		}
		catch (Exception e) {
		}
	}

	
	private int FinPartido(String sValor)
	{
		
		try
		{
			GrabarMentiras();
			PartidoTerminado = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Truco Uruguayo");			
			builder.setCancelable(false); 
			if(sValor.equals("H"))
			{
				if(!bSinrisas) Sonido("aplausos");
				
				builder.setMessage(Html.fromHtml("&#161Ganaste el partido! <br><br> ¿Te gustaría darle revancha al celu?").toString());
				
				Bundle params = new Bundle();
				try {
					params.putInt("level", DIFICULTAD);
					mFirebaseAnalytics.logEvent("win_game",params);
				} catch (Exception e) {
				}
			}				
			else
			{
				if(!bSinrisas) Sonido("celu_risa");
				
				builder.setMessage(Html.fromHtml("&#161El Celu Ganó el partido! <br><br> ¿Te gustaría tener revancha con el celu?").toString());	
				
				Bundle params = new Bundle();
				try {
					params.putInt("level", DIFICULTAD);
					mFirebaseAnalytics.logEvent("lose_game",params);
				} catch (Exception e) {
				}
				
			}
			
			builder.setPositiveButton("Si",
				        new DialogInterface.OnClickListener() {

                            @Override
				            public void onClick(DialogInterface dialog, int which) {
				            	bRevanchaquerida = true;
				            	if (interstitial.isLoaded()) {
				            	    interstitial.show();}
				            	else
                                {
                                    mFirebaseAnalytics.logEvent("no_ads",null);
                                    ComenzarPartido();
                                }
				            	}

                        });
			builder.setNegativeButton("No",
				        new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								bRevanchaquerida = false;
								if (interstitial.isLoaded()) {
                                    interstitial.show();
                                } else
                                    {
                                        mFirebaseAnalytics.logEvent("no_ads",null);
                                        DialogoShareApp("Compartir Juego","¿Te gustaría compartir el juego con tus amigos de Facebook, WhatsApp, etc?");
                                    }
								
							}                            
						});
			builder.create();
			builder.show();
		}
		catch (Exception e) {
			MostrarPubli();
		}			
		return 0;
	}

	
	private void MostrarPubli()
	{
		if (interstitial.isLoaded())
		{
			mFirebaseAnalytics.logEvent("ads_later",null);
			interstitial.show();
		}
		else
			Cerrar();
	}





    public AlertDialog DialogoShareApp(String titulo, String mensaje){

        Drawable d=getResources().getDrawable(R.drawable.share_app);
        return new AlertDialog.Builder(this)
                .setTitle(titulo)
                .setMessage(mensaje)
                .setCancelable(false).setIcon(d)
                .setPositiveButton("¡Compartir Juego!", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        sharev2("¡Truco uruguayo!","¡Hola! Te recomiendo este juego de Truco uruguayo:\r\n https://play.google.com/store/apps/details?id=com.alronia.trucouruguayo");
                        mFirebaseAnalytics.logEvent("share_app_dialog",null);
                        dialog.dismiss(); Cerrar();
                    }
                })
                .setNegativeButton("Cancelar", new DialogInterface.OnClickListener()
                {
                    public void onClick(DialogInterface dialog, int which)
                    {
                        dialog.cancel(); MostrarPubli();
                    }
                }).show();
    }





    private int SumarPuntos(String sJugador,int suma)
    {
        if (PartidoTerminado)return 0;//Si terminó el partido, no sumar puntos 
        String Cant="";
        if (suma!=1) Cant=" Puntos ";else Cant=" Punto ";
        if(sJugador.equals("H"))
        {
            TextView tvPorotosHumano = (TextView)findViewById(R.id.tvporotoshumano);
            ImageView img=(ImageView)findViewById(R.id.imgPorotoHum);
            PorotosHumano+=suma;
            if(PorotosHumano>PuntosTotalPartido)PorotosHumano=PuntosTotalPartido;
            tvPorotosHumano.setText(String.valueOf(PorotosHumano));
            String temp="Puntos del Humano: "+String.valueOf(PorotosHumano);
            img.setContentDescription(temp);
            Toast t=Toast.makeText(this,suma+Cant+"para Ti",Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER,0,0);
			t.show();
            if(PorotosHumano==PuntosTotalPartido)
            {
                PartidoTerminado=true;
                if (bMostrarTantos) MostrarCartasCelu();
                if (bMostrarFlor)MostrarFlorC();
                new Handler().postDelayed(new Runnable(){
                    public void run(){FinPartido("H");}},2000);
            }

        }
        else
        {
            TextView tvPorotosCelu = (TextView)findViewById(R.id.tvporotoscelu);
            ImageView img=(ImageView)findViewById(R.id.imgPorotoCelu);
            PorotosCelu+=suma;
            if(PorotosCelu>PuntosTotalPartido)PorotosCelu=PuntosTotalPartido;
            tvPorotosCelu.setText(String.valueOf(PorotosCelu));
            String temp="Puntos del celu: "+String.valueOf(PorotosCelu);
            img.setContentDescription(temp);
            Toast t=Toast.makeText(this,suma+Cant+"para el Celu",Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER,0,0);
            t.show();
            if(PorotosCelu==PuntosTotalPartido)
            {
			PartidoTerminado=true;
		if (bMostrarTantos) MostrarCartasCelu();
		    if (bMostrarFlor)MostrarFlorC();
		    new Handler().postDelayed(new Runnable(){
                    public void run(){FinPartido("C");}},2000);
            }

        }
        return 0;

    }


    private int SumarPuntos(String sJugador,int suma,String Texto)
    {//Igual que SumarPuntos, pero agrega un texto al aviso
        if (PartidoTerminado)return 0;//Si terminó el partido, no sumar puntos
        String Cant="";
        if (suma!=1) Cant=" Puntos ";else Cant=" Punto ";
        if(sJugador.equals("H"))
        {
            TextView tvPorotosHumano = (TextView)findViewById(R.id.tvporotoshumano);
            ImageView img=(ImageView)findViewById(R.id.imgPorotoHum);
            PorotosHumano+=suma;
            if(PorotosHumano>PuntosTotalPartido)PorotosHumano=PuntosTotalPartido;
            tvPorotosHumano.setText(String.valueOf(PorotosHumano));
            String temp="Puntos del Humano: "+String.valueOf(PorotosHumano);
            img.setContentDescription(temp);
            Toast t=Toast.makeText(this,suma+Cant+"para Ti "+Texto,Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER,0,0);
            t.show();
            if(PorotosHumano==PuntosTotalPartido)
            {
			PartidoTerminado=true;
			if (bMostrarTantos) MostrarCartasCelu();
			if (bMostrarFlor)MostrarFlorC();
		    new Handler().postDelayed(new Runnable(){
                    public void run(){FinPartido("H");}},2000);
            }

        }
        else
        {
            TextView tvPorotosCelu = (TextView)findViewById(R.id.tvporotoscelu);
            ImageView img=(ImageView)findViewById(R.id.imgPorotoCelu);
            PorotosCelu+=suma;
            if(PorotosCelu>PuntosTotalPartido)PorotosCelu=PuntosTotalPartido;
            tvPorotosCelu.setText(String.valueOf(PorotosCelu));
            String temp="Puntos del celu: "+String.valueOf(PorotosCelu);
            img.setContentDescription(temp);
            Toast t=Toast.makeText(this,suma+Cant+"para el Celu "+Texto,Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER,0,0);
			t.show();
            if(PorotosCelu==PuntosTotalPartido)
            {
			PartidoTerminado=true;
			if (bMostrarTantos) MostrarCartasCelu();
			if (bMostrarFlor)MostrarFlorC();
		      new Handler().postDelayed(new Runnable(){
                    public void run(){FinPartido("C");}},2000);
            }
        }
        return 0;

    }





    private int HumanoAlMazo()
    {
        if (bMostrarFlor)MostrarFlorC();
        if (bMostrarTantos) MostrarCartasCelu();
        int iCantGanadorMano=0; //puntos que gana el celu
		int iTiempoMostrarTantos=0;
        //Cuenta como mentira si el humano cantó envido sin tantos suficientes
        if (DIFICULTAD==3&&CntJugHum==3)
        {
            if (SumarTantos("H")<21&&(bHumCantoEnv||bHumCantoReal||bHumCantoFalta))
                iMentiras++;
            else if (SumarTantos("H")<25&&(bHumCantoReal||bHumCantoFalta))
                iMentiras++;
        }

        if (!Trucojugado&&!Retrucojugado) iCantGanadorMano=1;else if (Trucojugado&&!Retrucojugado) iCantGanadorMano=2;else iCantGanadorMano=0;//Suma el truco si se cantó
        if (!Envidocantado&&!Envidojugado&&!FlorCantadaHumano&&CntJugCelu==0&&QuienEsMano.equals("H")&& CntJugHum==0) iCantGanadorMano++;//Sumo el mazo automatico si soy mano y es la primera mano
        if (Puntosenjuego==40)Puntosenjuego=2;//por las dudas
		if(Envidocantado&&!Envidojugado) iCantGanadorMano += (Puntosenjuego/2);
        if(Retrucojugado)iCantGanadorMano += 3; 
        if (iCantGanadorMano==0)iCantGanadorMano=1;
        SumarPuntos("C", iCantGanadorMano); //lo sumo
        if (FlorCantadaHumano==true)
        {
            if(HayFlor("H"))
            {SumarPuntos("H",3,"(Por la flor)");}
            else
            {
                Toast t=Toast.makeText(this, "\ufffdNo ten\ufffdas Flor, 3 puntos para el Celu!", Toast.LENGTH_SHORT);
				t.setGravity(Gravity.CENTER,0,0);
				t.show();
                SumarPuntos("C",3,"(Por tu falsa flor)");iMentiras++;
            }
        }
        if (FlorCantadaCelu==true){MostrarFlorC(); new Handler().postDelayed(new Runnable(){public void run(){SumarPuntos("C",3,"(Por la flor)");}},3000);}


        if (QuienEsMano.equals("H")){QuienEsMano="C";bHabilitado=false;DeshabilitarBotones();}//Soy mano actualizo
        else QuienEsMano="H";
		if (FlorCantadaCelu==false && bMostrarTantos==false &&bMostrarFlor==false)iTiempoMostrarTantos=3000;
        else iTiempoMostrarTantos=3000+1500;  
		Handler handlerb= new Handler();
		handlerb.postDelayed(new Runnable(){
                    public void run(){Borrartodo();}},iTiempoMostrarTantos-1000);
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            public void run()
            {

                if (QuienEsMano.equals("H")) bHabilitado=true;

                RepartirCartas();

            }

        }, iTiempoMostrarTantos);

        return iCantGanadorMano;
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.menujuego, menu);
        MenuItem item = (MenuItem) menu.findItem(R.id.mnunightmode);
        getMenuInflater().inflate(R.menu.sub_menu,item.getSubMenu());
        this.menuclase=menu;
        VerificarNightMode();
        return true;
    }


    public static void share(Context context, String subject, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(share, "Compartir Juego:"));
    }


    public void sharev2(String subject, String text) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_SUBJECT, subject);
        share.putExtra(Intent.EXTRA_TEXT, text);
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share, "Truco Uruguayo!:"));
    }




    private static String getSizeName(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        switch (screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return "small";
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return "normal";
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return "large";
            case 4:
                return "xlarge";
        }
        return "undefined";
    }



    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
        if (!scalingComplete)
        {

            View rootView = findViewById(R.id.absfondo);
            View container = findViewById(R.id.frmcontenedor);
            scaleContents(rootView, container);
            scalingComplete = true;

        }
        super.onWindowFocusChanged(hasFocus);
    }

    private void scaleContents(View rootView, View container){

        //compute the scale factor
        double widthScale = (double)container.getWidth() / rootView.getWidth();

        int dimDen5=  (int) (getResources().getDisplayMetrics().density * 160f);
        final int heightScaleId=getNavigationBarHeight();

        double heightScale = 1;
        if(iAltoDevicepx >1)
        {  
		if (iAltoDevicepx == 854 && iAnchoDevicepx == 480)
		  {
		  iAltoDevicepx = 854 - 85;
		  }

            heightScale = (double)(this.iAltoDevicepx) / rootView.getHeight();
            if (heightScale<1)
            {
              heightScale = (double) (this.iAltoDevicepx - (heightScaleId / 2)) / rootView.getHeight();
            }
        }
        else
        {
            heightScale = (double)container.getHeight() / rootView.getHeight();

		  }
        
		int intMedidaBotones=Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("tamanobotones", "1"));
        
		Log.i ("AJUSTE","container.getWidth()= "+container.getWidth()+"  "+
                "rootView.getWidth()= "+rootView.getWidth()+
                " container.getHeight()= "+(double)container.getHeight()+" rootView.getHeight()= "+
                rootView.getHeight()+" scaleX "+widthScale+" scaleY "+heightScale+" iAltoDevicepx "+
                this.iAltoDevicepx+" "+getNavigationBarHeight()+" densityDpi= "+ dimDen5);


        scaleViewAndChildren(rootView, widthScale, heightScale,dimDen5,bSoyTablet,intMedidaBotones);


        scalingComplete = true;
    }



    public static void scaleViewAndChildren(View root, double scaleX, double scaleY,int densityDpi,boolean SoyTablet, int intMedidaBotones)
    {
        ViewGroup.LayoutParams layoutParams = root.getLayoutParams();


        // Set the scale for width
        if (layoutParams.width != ViewGroup.LayoutParams.FILL_PARENT &&
                layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT)
        {
            layoutParams.width *= scaleX;
        }
        // Set the scale for height
        if (layoutParams.height != ViewGroup.LayoutParams.FILL_PARENT &&
                layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
        {
            layoutParams.height *= scaleY;
        }

        // If this view has margins, adjust the values to the new scale
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
            marginParams.leftMargin *= scaleX;
            marginParams.rightMargin *= scaleX;
            marginParams.topMargin *= scaleY;
            marginParams.bottomMargin *= scaleY;
        }

         // Set padding to scale
        root.setPadding((int)(root.getPaddingLeft() * scaleX),
                (int)(root.getPaddingTop() * scaleY),
                (int)(root.getPaddingRight() * scaleX), (int)(root.getPaddingBottom() * scaleY));

         root.setX((float)(root.getX() * scaleX));
         root.setY((float)(root.getY() * scaleY));

         root.setLayoutParams(layoutParams);

         int iDBotones =180/densityDpi;
		 
         if (root instanceof TextView)
         {
             TextView textView = (TextView) root;
                 if(densityDpi>=480)
                 {
                     textView.setTextSize((float) (textView.getTextSize() * 0.24));
                 }
                  else if(densityDpi>=440)
                 {
                     textView.setTextSize((float) (textView.getTextSize() * 0.3));
                 }

                 else if(densityDpi>180)
                 {
                     textView.setTextSize((float) (textView.getTextSize() * 0.4));
                 }
			 
			    if (intMedidaBotones==1)
                 textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,textView.getTextSize()*1.0f);

                else if (intMedidaBotones==2)


                   textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(textView.getTextSize()*1.2));

                else
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,(float)(textView.getTextSize()*0.80));
			 
			 

         }

         if (root instanceof ViewGroup)
         {
             ViewGroup groupView = (ViewGroup)root;
             for (int cnt = 0; cnt < groupView.getChildCount(); ++cnt)
             {
                 scaleViewAndChildren(groupView.getChildAt(cnt), scaleX, scaleY,densityDpi,SoyTablet,intMedidaBotones);
             }
         }
    }




    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs)
    {
        View mView = null;

        mView = super.onCreateView(name, context, attrs);

        return mView;

    }


    private String ArmarBody()
    {
        String body="";
        DisplayMetrics dm=this.getResources().getDisplayMetrics();
        int densityDpi=(int) (dm.density*160f);
        Display display= getWindowManager().getDefaultDisplay();
        int iRes= display.getWidth();//Ancho
        int iAlto=display.getHeight();//Alto
        float iEscala=this.getResources().getConfiguration().fontScale;

        body="****NO BORRAR INFO****\nCel: "+Build.MANUFACTURER+"-"+Build.MODEL+"\n";
        body=body+"V: "+Build.VERSION.RELEASE+"\n";
        body=body+"Dpi: "+densityDpi+" - Escala:"+iEscala;
        if(bCalidadGraficaNormal)body=body+" GN";
        body=body+"\n";
        body=body+"Screen: "+ iRes +"x"+iAlto+" "+getSizeName(this)+"\n";

        body=body+"*******FIN INFO*******\n";
        body=body+"Escribe el problema:\n";
        return body;

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
           case R.id.action_error:
                if (!bSonidoActivado) {
                    ReportarSinSonido();
                }
                else {
                    ReportarErrorApp();
                }
                break;

            case R.id.action_share:
                share(this, "¡Truco Uruguayo!","¡Hola! Te recomiendo este juego de Truco Uruguayo:\r\n https://play.google.com/store/apps/details?id=com.alronia.trucouruguayo");
                mFirebaseAnalytics.logEvent("share_app",null);
                break;

            case R.id.nightmodeauto:
                MensajeCorto("Modo nocturno automatico");
                item.setTitle("\u2713 Automatico");
                menuclase.findItem(R.id.nightmodeon).setTitle("Activado");
                menuclase.findItem(R.id.nightmodeoff).setTitle("Desactivado");
                ActivarNigthModeAuto();
                break;
            case R.id.nightmodeoff:
                item.setTitle("\u2713 Desactivado");
                menuclase.findItem(R.id.nightmodeon).setTitle("Activado");
                menuclase.findItem(R.id.nightmodeauto).setTitle("Automatico");
                DesActivarNightMode();
                break;
            case R.id.nightmodeon:
                item.setTitle(Html.fromHtml("\u2713 Activado"));
                menuclase.findItem(R.id.nightmodeoff).setTitle("Desactivado");
                menuclase.findItem(R.id.nightmodeauto).setTitle("Automatico");
                ActivarNightMode();
                break;
            case R.id.mnunightmode:
                break;
            default:
                startActivity(new Intent(this, reglasjuego.class));
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    private void ReportarSinSonido() {
        try
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Reporte de Error");
            builder.setMessage(Html.fromHtml("&#191Tienes problemas con el sonido del juego?").toString());
            builder.setPositiveButton("SI", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                   bSonidoActivado = true; // Volver a activar
                    Mensaje("El sonido se encontraba desactivado en el menú de opciones del juego...");
                    ActivarSonido();
                    dialog.dismiss();

               }
            });
            builder.setNegativeButton("Otro problema", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which)
                {
                    ReportarErrorApp(); dialog.cancel();
                }
            });
            builder.create();
            builder.show();
        }
        catch(Exception ex)
        {
            MensajeCorto("No se ha podido reportar el error.");

        }

    }


	private void ReportarErrorApp() {
		try {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Reporte de Error");
			builder.setMessage(
					Html.fromHtml(
							"Por favor, antes de notificar un error asegurate de leer el "
									+ "*reglamento del juego*.").toString())
					.setPositiveButton("Reportar un error",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface di,
										int paramInt) {

									final Intent emailIntent = new Intent(
											android.content.Intent.ACTION_SENDTO);
									emailIntent.setData(Uri.parse("mailto:"));

									Intent i = new Intent(
											android.content.Intent.ACTION_SEND);
									i.putExtra(
											android.content.Intent.EXTRA_EMAIL,
											new String[] { "soporte@truco.example" });
									i.putExtra(
											android.content.Intent.EXTRA_SUBJECT,
											"Error " + "Truco Uruguayo "
													+ "7.3");
									i.putExtra(
											android.content.Intent.EXTRA_TEXT,
											ArmarBody());
									i.setSelector(emailIntent);
									startActivity(Intent.createChooser(i,
											"Enviar email..."));

									di.dismiss();
								}

							})
					.setNegativeButton("Leer el reglamento",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {

									Intent itentreglas = new Intent(
											getApplicationContext(),
											reglasjuego.class);
									startActivity(itentreglas);
									dialog.cancel();
								}
							});

			builder.create();
			builder.show();
		} catch (Exception ex) {
			MensajeCorto("No se ha podido reportar el error.");
		}
	}


	private void ActivarSonido() {

		try {
			Sonido("timbre");
			SharedPreferences mispref = PreferenceManager
					.getDefaultSharedPreferences(this);
			SharedPreferences.Editor prefeditor = mispref.edit();
			prefeditor.putBoolean("Sonido", true);
			prefeditor.commit();
		} catch (Exception ex) {
		}
	}


	private void ActivarNightMode() {
		Oscurecer();

		SharedPreferences mispref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefeditor = mispref.edit();
		prefeditor.putInt("nightmode", 1);
		prefeditor.commit();

		if (mSensorManager != null) {
			mSensorManager.unregisterListener(LightSensorListener);
		}
	}


	private void DesActivarNightMode() {
		Aclarecer();

		SharedPreferences mispref = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefeditor = mispref.edit();
		prefeditor.putInt("nightmode", 0);
		prefeditor.commit();

		if (mSensorManager != null) {
			mSensorManager.unregisterListener(LightSensorListener);
		}
	}


	private void Aclarecer() {
		try {
			int iBlanco = getResources().getColor(R.color.Blanco);
			String StrSize = getSizeName(this);

			if (bLayoutCustom)
			{
				((AbsoluteLayout) findViewById(R.id.absfondo))
						.setBackgroundColor(iBlanco);
				((ImageView) findViewById(R.id.ivsucara))
						.setBackgroundColor(iBlanco);
				((TextView) findViewById(R.id.tvporotoscelu))
						.setTextColor(Color.BLACK);
				((TextView) findViewById(R.id.tvporotoshumano))
						.setTextColor(Color.BLACK);
			} else {

				if (StrSize.equals("xlarge") || StrSize.equals("large")) {
					if (!bLayoutCustom) {
						((LinearLayout) findViewById(R.id.relativeizquierda))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.LinearLayout2))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.lnr3CartasHum))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.LinearLayout3))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.lnr3cartascelu))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.llmiflecha))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.llcopaarriba))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.LinearLayout1))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.lnrCentro))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.lnrDerecha))
								.setBackgroundColor(iBlanco);
						((LinearLayout) findViewById(R.id.llderechamesa))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.ivmicara))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.ivsucara))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.imgFC))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.imgFH))
								.setBackgroundColor(iBlanco);
						((ImageView) findViewById(R.id.imgPorotoCelu))
								.setBackgroundColor(iBlanco);
						((TextView) findViewById(R.id.tvminombre))
								.setBackgroundColor(iBlanco);
						((TextView) findViewById(R.id.tvporotoscelu))
								.setBackgroundColor(iBlanco);
						((TextView) findViewById(R.id.tvnombrecontrincante))
								.setBackgroundColor(iBlanco);
					}

				} else {
					((RelativeLayout) findViewById(R.id.RelativeLayout01))
							.setBackgroundColor(iBlanco);
					((RelativeLayout) findViewById(R.id.RelativeLayout11))
							.setBackgroundColor(iBlanco);
					((RelativeLayout) findViewById(R.id.RelativeLayout2))
							.setBackgroundColor(iBlanco);
					((RelativeLayout) findViewById(R.id.LinearLayout1))
							.setBackgroundColor(iBlanco);
					((ImageView) findViewById(R.id.imgPorotoCelu))
							.setBackgroundColor(iBlanco);
					((ImageView) findViewById(R.id.imgPorotoHum))
							.setBackgroundColor(iBlanco);
				}
			}

		} catch (Exception ex) {

		}
	}


	private void VerificarNightMode() {
		try {
			SharedPreferences preferencias = PreferenceManager
					.getDefaultSharedPreferences(this);

			int NightMode = preferencias.getInt("nightmode", 0);
			if (NightMode == 1) {
				Oscurecer();
				menuclase.findItem(R.id.nightmodeon).setTitle(
						Html.fromHtml("&#10003; Activado"));
			} else if (NightMode == -1) {
				ActivarNigthModeAuto();
				menuclase.findItem(R.id.nightmodeauto).setTitle(
						Html.fromHtml("&#10003; Automatico"));
			}
		} catch (Exception ex) {

		}
	}


	private void Oscurecer() {

		try {
			int iNegro = getResources().getColor(R.color.NightMode);
			int iNaranja = getResources().getColor(R.color.Naranja);
			String StrSize = getSizeName(this);

			if (bLayoutCustom)
			{
				((AbsoluteLayout) findViewById(R.id.absfondo))
						.setBackgroundColor(iNegro);
				((ImageView) findViewById(R.id.ivsucara))
						.setBackgroundColor(iNegro);
				((TextView) findViewById(R.id.tvporotoscelu))
						.setTextColor(iNaranja);
				((TextView) findViewById(R.id.tvporotoshumano))
						.setTextColor(iNaranja);
			} else {

				if (StrSize.equals("xlarge") || StrSize.equals("large")) {
					if (!bLayoutCustom) {
						((LinearLayout) findViewById(R.id.relativeizquierda))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.LinearLayout2))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.lnr3CartasHum))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.LinearLayout3))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.lnr3cartascelu))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.llmiflecha))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.llcopaarriba))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.LinearLayout1))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.lnrCentro))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.lnrDerecha))
								.setBackgroundColor(iNegro);
						((LinearLayout) findViewById(R.id.llderechamesa))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.ivmicara))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.ivsucara))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.imgFC))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.imgFH))
								.setBackgroundColor(iNegro);
						((ImageView) findViewById(R.id.imgPorotoCelu))
								.setBackgroundColor(iNegro);
						((TextView) findViewById(R.id.tvminombre))
								.setBackgroundColor(iNegro);
						((TextView) findViewById(R.id.tvporotoscelu))
								.setBackgroundColor(iNegro);
						((TextView) findViewById(R.id.tvnombrecontrincante))
								.setBackgroundColor(iNegro);

					}
				} else {
					((RelativeLayout) findViewById(R.id.RelativeLayout01))
							.setBackgroundColor(iNegro);
					((RelativeLayout) findViewById(R.id.RelativeLayout11))
							.setBackgroundColor(iNegro);
					((RelativeLayout) findViewById(R.id.RelativeLayout2))
							.setBackgroundColor(iNegro);
					((RelativeLayout) findViewById(R.id.LinearLayout1))
							.setBackgroundColor(iNegro);
					((ImageView) findViewById(R.id.imgPorotoCelu))
							.setBackgroundColor(iNegro);
					((ImageView) findViewById(R.id.imgPorotoHum))
							.setBackgroundColor(iNegro);

					((TextView) findViewById(R.id.tvporotoscelu))
							.setTextColor(iNaranja);
					((TextView) findViewById(R.id.tvporotoshumano))
							.setTextColor(iNaranja);
				}
			}

		} catch (Exception ex) {
			MensajeCorto("Error en modo nocturno..");
		}

	}


	private void ActivarNigthModeAuto() {
		SharedPreferences preferencias = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor prefeditor = preferencias.edit();
		prefeditor.putInt("nightmode", -1);
		prefeditor.commit();

		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mluminosidad = mSensorManager
				.getDefaultSensor(Sensor.TYPE_LIGHT);

		if (mluminosidad != null) {
			mSensorManager.registerListener(LightSensorListener, mluminosidad,
					SensorManager.SENSOR_DELAY_NORMAL);
		} else {
			MensajeCorto("NO hay sensor de luz en tu dispositivo...");
			SharedPreferences.Editor editor = preferencias.edit();
			editor.putInt("nightmode", 0);
			editor.commit();
		}
	}


	private void Mensaje(String Mensaje) {
		Toast.makeText(this, Mensaje, Toast.LENGTH_LONG).show();
	}


	private int CeluAlMazo(Boolean bSimpleNvoMov) {

		bApuntoRepartir = true;

		if (bSimpleNvoMov) {
			BurbujaCelu("Me voy al mazo...");
			Sonido("mevoyalmazo");
		}

		if (bMostrarTantos)
			MostrarCartasCelu();

		int PuntosCelu = 1;

		if (!Trucojugado)
			PuntosCelu = 1;

		if (!Envidocantado && !FlorCantadaHumano && (CntJugHum == 0)
				&& (CntJugCelu == 0) && QuienEsMano.equals("C"))
			PuntosCelu = PuntosCelu + 1;

		if (Envidocantado && !Envidojugado)
			PuntosCelu = PuntosCelu + (Puntosenjuego / 2);

		if (Trucojugado)
			PuntosCelu = Puntosenjuego;

		if (FlorCantadaCelu) {
			MostrarFlorC();
			SumarPuntos("C", 3, "(Por la flor)");
		}

		SumarPuntos("H", PuntosCelu);

		if (FlorCantadaHumano) {
			if (HayFlor("H")) {
				SumarPuntos("H", 3, "(Por la flor)");
			} else {
				Toast toast = Toast.makeText(Juego.this,
						"\ufffdNo ten\ufffdas Flor!", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.CENTER, 0, 0);
				toast.show();
				SumarPuntos("C", 3, "(Por tu falsa flor)");
			}
		}

		if (QuienEsMano.equals("H")) {
			QuienEsMano = "C";
			bHabilitado = false;
			DeshabilitarBotones();
		} else {
			QuienEsMano = "H";
			bHabilitado = true;
		}

		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			public void run() {

				Borrartodo();
			}
		}, 2500);

		handler.postDelayed(new Runnable() {
			public void run() {

				RepartirCartas();

			}
		}, 3500);

		return PuntosCelu;
	}


	// Si el humano gano la primera mano, la celu necesita mas de una carta
	// con peso mayor a 9
	private boolean Mequedabuenacarta() {
		if (CntJugCelu != 1)
			return true;

		if (PesoJugadaHumano[0] > PesoJugadaCelu[0]) {
			int CartasBuenas = 0;

			if (PesoCelu[0] > 9)
				CartasBuenas++;

			if (PesoCelu[1] > 9)
				CartasBuenas++;

			if (PesoCelu[2] > 9)
				CartasBuenas++;

			return CartasBuenas > 1;
		}

		return true;
	}


	// Promedio de peso de las cartas de la celu (las de peso -1 no cuentan)
	private boolean CeluCargado() {
		if (CntJugCelu == 3)
			return true;

		int CantCartas = 0;
		int SumaPesos = 0;

		for (int i = 0; i < 3; i++) {
			if (PesoCelu[i] != -1) {
				CantCartas++;
				SumaPesos += PesoCelu[i];
			}
		}

		int Promedio = (CantCartas == 0) ? SumaPesos : SumaPesos / CantCartas;

		return Promedio > 9;
	}


	private void HabilitarTruco() {
		Sonido("truco");
		OcultarBurbujaHumano();
		BtnTruco.setEnabled(false);
		BtnRetruco.setImageResource(R.drawable.btnretrucoimg);
		BtnRetruco.setContentDescription("Quiero Retruco");
		BtnRetruco.setTag("Retruco");

		bFaltaEnvHabHumano = false;

		boolean bHabloCelu = false;

		if (!Envidojugado) {
			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnEnvido.setEnabled(true);

			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnRealEnvido.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H") && !FlorCantadaHumano) {
				BtnFlor.setEnabled(true);
				bHabilitado = true;
				BtnFlor.performClick();
				bHabilitado = false;
				bHabloCelu = true;
			}

			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);

			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnRetruco.setContentDescription("Falta envido");

			if ((CntJugHum == 0) && !HayFlor("H"))
				BtnRetruco.setTag("Falta Envido");

			if (CntJugHum == 0)
				bFaltaEnvHabHumano = true;
		}

		if (!bHabloCelu) {
			BtnQuiero.setEnabled(true);
			BtnNoQuiero.setEnabled(true);
			BtnRetruco.setEnabled(true);
			BtnAlMazo.setEnabled(true);
			C1.setClickable(false);
			C2.setClickable(false);
			C3.setClickable(false);
			bHabilitado = true;
			bRetrucoHabHumano = true;
		}
	}


	private void HabilitarRETruco() {
		Sonido("retruco");
		OcultarBurbujaHumano();
		BtnRetruco.setImageResource(R.drawable.btnvale4img);
		BtnRetruco.setContentDescription("Vale 4");
		BtnRetruco.setTag("Vale 4");
		BtnRetruco.setEnabled(true);
		bFaltaEnvHabHumano = false;

		// Falta Envido
		if (!Envidojugado && !Trucojugado) {
			if ((CntJugHum == 0) && HayFlor("H"))
				BtnEnvido.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnRealEnvido.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnFlor.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnRetruco.setContentDescription("Falta envido");

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnRetruco.setTag("Falta Envido");

			if (CntJugHum == 0)
				bFaltaEnvHabHumano = true;
		}

		BtnQuiero.setEnabled(true);
		BtnNoQuiero.setEnabled(true);
		BtnAlMazo.setEnabled(true);
		C1.setClickable(false);
		C2.setClickable(false);
		C3.setClickable(false);
		bHabilitado = true;
		bVale4HabHumano = true;
	}


	private void HabilitarVale4() {
		Sonido("vale4");
		OcultarBurbujaHumano();

		bFaltaEnvHabHumano = false;

		if (!Envidojugado) {
			if (CntJugHum == 0)
				BtnEnvido.setEnabled(true);

			if (CntJugHum == 0)
				BtnRealEnvido.setEnabled(true);

			if ((CntJugHum == 0) && HayFlor("H"))
				BtnFlor.setEnabled(true);

			if (CntJugHum == 0)
				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);

			if (CntJugHum == 0)
				BtnRetruco.setContentDescription("Falta envido");

			if (CntJugHum == 0)
				BtnRetruco.setTag("Falta Envido");

			if (CntJugHum == 0)
				bFaltaEnvHabHumano = true;
		}

		BtnQuiero.setEnabled(true);
		BtnNoQuiero.setEnabled(true);
		BtnAlMazo.setEnabled(true);
		C1.setClickable(false);
		C2.setClickable(false);
		C3.setClickable(false);
		bHabilitado = true;

	}


	private void HabilitarEnvido() {
		Sonido("envido");
		OcultarBurbujaHumano();
		BtnTruco.setEnabled(false);

		if (!HayFlor("H"))
			BtnEnvido.setEnabled(true);

		if (!HayFlor("H"))
			BtnRealEnvido.setEnabled(true);

		if ((CntJugHum == 0) && HayFlor("H"))
			new Handler().postDelayed(new Runnable() {
				public void run() {
					BtnFlor.setEnabled(true);
					bHabilitado = true;
					BtnFlor.performClick();
					bHabilitado = false;
				}
			}, 1500);

		if (!HayFlor("H"))
			BtnQuiero.setEnabled(true);

		if (!HayFlor("H"))
			BtnNoQuiero.setEnabled(true);

		bFaltaEnvHabHumano = true;
		BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
		BtnRetruco.setContentDescription("Falta envido");
		BtnRetruco.setTag("Falta Envido");
		if (!HayFlor("H"))
			BtnRetruco.setEnabled(true);

		BtnAlMazo.setEnabled(true);
		C1.setClickable(false);
		C2.setClickable(false);
		C3.setClickable(false);
		bHabilitado = true;

		flecha("H");
	}


    @Override
    protected void onResume() {
        super.onResume();
        GetScreenResolution();
        PartidoTerminado = (PorotosHumano >= PuntosTotalPartido || PorotosCelu >= PuntosTotalPartido);
        if (mSensorManager != null && mluminosidad != null && PreferenceManager.getDefaultSharedPreferences(this).getInt("nightmode", 0) == -1) {
            mSensorManager.registerListener(LightSensorListener, mluminosidad, SensorManager.SENSOR_DELAY_NORMAL);
        }
        if (bEstoyPausado)
        {
            //el celu retoma la jugada que le tocaba antes de la pausa
            bVengoRestart = true;
            ImageView ivCantoCelu = findViewById(R.id.ivCantoCelu);
            ImageButton BtnAlMazo = findViewById(R.id.btnAlmazo);
            ImageView imgFlor = findViewById(R.id.imgFC);

            if (( CntJugHum <= CntJugCelu ) && ( (!(QuienEsMano.equals("C"))) || CntJugHum != CntJugCelu)
                    || CntJugCelu != 0 || ( ivCantoCelu.getVisibility() == View.VISIBLE && BtnAlMazo.isEnabled() ))
            {
                if ((CntJugHum > CntJugCelu) && (CntJugCelu == 1) && (ivCantoCelu.getVisibility() != View.VISIBLE || !BtnAlMazo.isEnabled())) {
                    SegundaJugadaCelu();
                } else {
                    if ( (CntJugHum > CntJugCelu) && (CntJugCelu == 2) && (ivCantoCelu.getVisibility() != View.VISIBLE || !BtnAlMazo.isEnabled()))
                    {
                        TerceraJugadaCelu();
                    } else {
                        if ((CntJugHum == CntJugCelu) && imgFlor.getVisibility() == View.VISIBLE && !bApuntoRepartir) {
                            //pausado durante una flor
                            if (CntJugCelu == 2) {
                                TerceraJugadaCelu();
                            }
                            else if (CntJugCelu == 1)
                            {
                                SegundaJugadaCelu();
                            }

                        } else if (bApuntoRepartir) {
                            Borrartodo();
                            RepartirCartas();
                        }
                    }
                }
            }
            else
            {
                PrimerJugadaCelu();
            }
            bEstoyPausado = false;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // PartidoTerminado stays true from onStop until the next onResume, and after it while the
        // match is over.
        PartidoTerminado = true;
        bEstoyPausado = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(LightSensorListener);
        }
           }


    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
			DisplayMetrics displayMetrics=null;
			try
		{
			final Configuration oldConfiguration = getResources().getConfiguration();
			if (oldConfiguration.fontScale != 1) { // 1 means no scaling
				oldConfiguration.fontScale = 1;
				displayMetrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
				displayMetrics.scaledDensity = displayMetrics.density * oldConfiguration.fontScale;
				getBaseContext().getResources().updateConfiguration(oldConfiguration, displayMetrics);
			}
		}catch (Exception excepcion) { Mensaje("Error al ajustar graficos...");}
        GetScreenResolution();
        boolean bLayFitTablets = false;
        if (bEsTablet(getApplicationContext())==true)
        {
            bSoyTablet=true;
            if ( (iAnchoDevicepx == 900 ))
           {
                   bLayoutCustom=true;
                   setContentView(R.layout.juego_xl_900_1386);
           }else
               {
                   setContentView(R.layout.juego_xl_900_1386);
                   bLayFitTablets=true;
                   bLayoutCustom=true;
               }
        }else
            {   bLayoutCustom=true;
                setContentView(R.layout.juego_xl_900_1386);
                bLayFitTablets=true;
           }

        if (bLayFitTablets==true)
        {
            FrameLayout frameLayout = findViewById(R.id.frmcontenedor);
            frameLayout.post(new Runnable() {
                @Override
                public void run() {
                    scaleContents(findViewById(R.id.absfondo), findViewById(R.id.frmcontenedor));
                }
            });
        }

        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        CargarBanner();
		Bundle extras = getIntent().getExtras();
		sQuienEmpieza = extras.getString("QuienEmpieza");
        bRevanchaquerida=false;
		C1 = (ImageView) findViewById(R.id.ImgC1Humano);
		C2 = (ImageView) findViewById(R.id.ImgC2Humano);
		C3 = (ImageView) findViewById(R.id.ImgC3Humano);
		C1.setOnClickListener(this);
		C2.setOnClickListener(this);
		C3.setOnClickListener(this);
		BtnTruco = (ImageButton) findViewById(R.id.btnTruco);
		BtnTruco.setOnClickListener(this);
		BtnEnvido = (ImageButton) findViewById(R.id.btnEnvido);
		BtnEnvido.setOnClickListener(this);
		BtnRealEnvido = (ImageButton) findViewById(R.id.btnRealEnvido);
		BtnRealEnvido.setOnClickListener(this);
		BtnFlor = (ImageButton) findViewById(R.id.btnFlor);
		BtnFlor.setOnClickListener(this);
		BtnQuiero = (ImageButton) findViewById(R.id.btnQuiero);
		BtnQuiero.setOnClickListener(this);
		BtnNoQuiero = (ImageButton) findViewById(R.id.btnNoQuiero);
		BtnNoQuiero.setOnClickListener(this);
		BtnRetruco = (ImageButton) findViewById(R.id.btnRetruco);
		BtnRetruco.setOnClickListener(this);
		BtnAlMazo = (ImageButton) findViewById(R.id.btnAlmazo);
		BtnAlMazo.setOnClickListener(this);

		ivmicara = (ImageView) findViewById(R.id.ivmicara);
		ivmicara.setOnClickListener(this);
                             
        SharedPreferences preferencias = PreferenceManager
        .getDefaultSharedPreferences(this);
        bSonidoActivado = preferencias.getBoolean("Sonido", true); 
        bSinrisas = preferencias.getBoolean("sinrisa", true); 
        PuntosTotalPartido=Integer.parseInt(preferencias.getString("porotosjuego", "20"));    
        iCantarTruco4 = Integer.parseInt(preferencias.getString("cantartruco4","1"));
        iNroAvatar=preferencias.getInt("nroavatar",1);
        iMentiras=preferencias.getInt("mentiras",3);
        String sDificultad=preferencias.getString("dificultad","2");
        String sGenero = preferencias.getString("generojugador","Hombre");
        DIFICULTAD=Integer.parseInt(sDificultad);
        // For Mujer, avatar numbers 1 to 10 (Miguel) become 11. For Hombre, numbers above 10 become 1.
        if ( (sGenero.equals("Mujer") ) && iNroAvatar <=10) { iNroAvatar=11;}
        else if ( (sGenero.equals("Hombre") ) && iNroAvatar >10){ iNroAvatar=1;}

        ivreversocelu = (ImageView) findViewById(R.id.imgreversocelu);
        ivreversocelu.setContentDescription("vos sos mano en esta ronda");
        ivreversohumano = (ImageView) findViewById(R.id.imgreversohumano);
        ivreversohumano.setContentDescription("El celu es mano en esta ronda");
        ivCartaMuestra = (ImageView) findViewById(R.id.imgcartamuestra);
   		if (iMentiras > 7) {iMentiras=7;}
   		if (iMentiras < 0 ) {iMentiras=0;} iMentirasIniciales=iMentiras;
        String strDificultad="Normal";
        if (DIFICULTAD==2){strDificultad="Normal";}else{if (DIFICULTAD==3){strDificultad="Dificil";}else{strDificultad="Facil";}}
        Toast toastmjetas = Toast.makeText(this, "Jugamos a "+ String.valueOf(PuntosTotalPartido)+" Puntos \nDificultad: "+ strDificultad, Toast.LENGTH_LONG);
        toastmjetas.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        toastmjetas.show();
   		iNroAvatar=iNroAvatar-1;
   		CambiarAvatar();
   		interstitial.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					CargarBanner();
					if (bRevanchaquerida==false){Cerrar();}else{ ComenzarPartido();}
				}
			});

		LlenarMazo();
   		if (sQuienEmpieza.equals("H"))
   		{
   			bHabilitado=true;QuienEsMano="H";
   			ivreversohumano.setVisibility(View.INVISIBLE);
   			ivreversocelu.setVisibility(View.VISIBLE);
   		}else{QuienEsMano="C";ivreversocelu.setVisibility(View.INVISIBLE);ivreversohumano.setVisibility(View.VISIBLE);}

   		OcultarBurbujas();
    	Borrartodo();
    	RepartirCartas();

   		ivreversocelu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MensajeCorto("(Vos sos mano en esta ronda)");

			}
		});
   		ivreversohumano.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MensajeCorto("(El celu es mano en esta ronda)");

			}
		});
   		ivCartaMuestra.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				MensajeCorto(String.valueOf(ivCartaMuestra.getContentDescription()));

			}
		});
   		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		IDMicara  = ivmicara.getId();
            try
            {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);}
            catch (Exception error){}

        TextView tvmetapartidoonline = (TextView) findViewById(R.id.tvmetapartidoonline);
        tvmetapartidoonline.setText(String.valueOf(PuntosTotalPartido));
        int primary_text_light = getResources().getColor(R.color.NightMode);
        TextView tvCantoCelu = (TextView) findViewById(R.id.tvCantoCelu);
        tvCantoCelu.setTextColor(primary_text_light);
        TextView tvporotoscelu = (TextView) findViewById(R.id.tvporotoscelu);
        tvporotoscelu.setTextColor(primary_text_light);
        TextView tvporotoshumano = (TextView) findViewById(R.id.tvporotoshumano);
        tvporotoshumano.setTextColor(primary_text_light);
        TextView tvCantoHumano = (TextView) findViewById(R.id.tvCantoCelu);
        tvCantoHumano.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
        tvCantoHumano = (TextView) findViewById(R.id.tvCantoHumano);
        tvCantoHumano.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
        try {
            Bundle bundle = new Bundle();bundle.putInt("level",DIFICULTAD);mFirebaseAnalytics.logEvent("start_game", bundle);}catch (Exception error){}

	}


    private void HabilitarREALEnvido()
    {
        Sonido("realenvido");BtnTruco.setEnabled(false); BtnEnvido.setEnabled(false);BtnRealEnvido.setEnabled(false);
        if ((( CntJugHum==0 ) && ( HayFlor("H")==true ))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BtnFlor.setEnabled(true);  bHabilitado=true; BtnFlor.performClick();bHabilitado=false;
                }
            }, 1500);
        }
        if (!(HayFlor("H"))) {BtnQuiero.setEnabled(true);}if (!(HayFlor("H"))) { BtnNoQuiero.setEnabled(true);}
        bFaltaEnvHabHumano=true;
        BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);BtnRetruco.setContentDescription("Falta envido");
        BtnRetruco.setTag("Falta Envido");if (!(HayFlor("H"))) {BtnRetruco.setEnabled(true);}
        BtnAlMazo.setEnabled(true);C1.setClickable(false);C2.setClickable(false);C3.setClickable(false);bHabilitado=true; flecha("H");
    }

    private void HabilitarFALTAEnvido()
    {
        Sonido("faltaenvido");BtnTruco.setEnabled(false); OcultarBurbujaHumano();
        if ((( CntJugHum==0 ) && ( HayFlor("H")==true ))) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    BtnFlor.setEnabled(true);  bHabilitado=true; BtnFlor.performClick();bHabilitado=false;
                }
            }, 1500);
        }
        if (!(HayFlor("H"))) {BtnQuiero.setEnabled(true);}if (!(HayFlor("H"))) { BtnNoQuiero.setEnabled(true);}
        BtnAlMazo.setEnabled(true);C1.setClickable(false);C2.setClickable(false);C3.setClickable(false);bHabilitado=true;flecha("H");
    }

    private boolean HayFlor(String quien)
    {
        //quien: "C"=Celu ; "H"=Hum
        char[] Cartas = new char[3];
        boolean Resultado=false;
        if(quien.equals("H"))	//HUMANO
        {
            Cartas[0]=CartasHumano[0].charAt(0);
            Cartas[1]=CartasHumano[1].charAt(0);
            Cartas[2]=CartasHumano[2].charAt(0);
        }else			//CELU
        {
            Cartas[0]=CartasCelu[0].charAt(0);
            Cartas[1]=CartasCelu[1].charAt(0);
            Cartas[2]=CartasCelu[2].charAt(0);
        }
        if ((Cartas[0]==Cartas[1]) && (Cartas[1]==Cartas[2])) {Resultado=true;}
        else //NO SON SIMILARES LAS 3
        {
            if(quien.equals("H"))	//HUMANO
            {
                if (iCntPiezasHumano >= 2) {Resultado = true;}
                else
                    {
                        if (iCntPiezasHumano == 1)
                                {
                                    if (( (Cartas[0]==Cartas[1]) && (Cartas[0]!=palomuestra) ) ||
                                    ( (Cartas[1]==Cartas[2]) && (Cartas[1]!=palomuestra)) ||
                                    ( (Cartas[0]==Cartas[2]) && (Cartas[0]!=palomuestra) ) )
                                    {   Resultado = true; }//1 pieza y 2 cartas del mismo palo que no es el de la muestra: flor
                        }
                    }
            }
            else
                {
                if (iCntPiezasCelu >= 2) {Resultado = true;}
                else
                    {
                        if (iCntPiezasCelu == 1)
                        {
                            if (( (Cartas[0]==Cartas[1]) && (Cartas[0]!=palomuestra) ) ||
                                    ( (Cartas[1]==Cartas[2]) && (Cartas[1]!=palomuestra)) ||
                                    ( (Cartas[0]==Cartas[2]) && (Cartas[0]!=palomuestra) ) )
                            {   Resultado = true; }//1 pieza y 2 cartas del mismo palo que no es el de la muestra: flor
                        }
                    }
                }
        }
        return Resultado;
    }

    private int SumarPuntosFlor(String quien)
    {
        //quien: "C"=Celu ; "H"=Hum
        int puntosflor=0,iFlorUno,iFlorDos,iFlorTres,MayorPuntuacion=0, iCntPiezas=0;
         if (quien.equals("C"))  {iCntPiezas = iCntPiezasCelu;}
         else {iCntPiezas=iCntPiezasHumano;}
        if (quien.equals("H"))	//HUMANO
        {
            iFlorUno=PuntajeHumano[0];
            iFlorDos=PuntajeHumano[1];
            iFlorTres=PuntajeHumano[2];
        }else
        {
            iFlorUno=PuntajeCelu[0];
            iFlorDos=PuntajeCelu[1];
            iFlorTres=PuntajeCelu[2];
        }

        if ( iCntPiezas <= 1)//Con 1 o 0 piezas se suman los puntos de las 3 cartas
        {
            puntosflor=iFlorUno + iFlorDos + iFlorTres;
            if (iCntPiezas==0){puntosflor= puntosflor + 20;} //sin piezas suma 20
        }else{
            if (iCntPiezas >= 2) {

                int[] Puntajes = {iFlorUno, iFlorDos, iFlorTres};
                int iPuntosProgresivo = 0;
                for (int i = 0; i <= 2; i++) {
                    //busca la carta de mayor puntaje
                    if (Puntajes[i] > iPuntosProgresivo) {
                        iPuntosProgresivo = Puntajes[i];
                        MayorPuntuacion = i;
                    }
                }
                //Una vez que sabes cual es la mayor, se suman las otras 2 puntuaciones
                for (int i = 0; i <= 2; i++) {
                    if (i != MayorPuntuacion) {
                        //a las otras piezas (27 o mas) se les resta 20
                        if (Puntajes[i] >= 27) {
                            iPuntosProgresivo = iPuntosProgresivo + (Puntajes[i] - 20);
                        } else {
                            iPuntosProgresivo = iPuntosProgresivo + Puntajes[i];
                        }
                    }
                }
                puntosflor = iPuntosProgresivo;
            }
        }
        return puntosflor;
    }

    private int SumarTantosFlor(String quien)
    {
        //quien: "C"=Celu ; "H"=Hum
        int Resultado,iFlorUno,iFlorDos,iFlorTres,combinacion1,combinacion2,combinacion3;
        if (quien.equals("H"))	//HUMANO
        {
            iFlorUno=PuntajeHumano[0];
            iFlorDos=PuntajeHumano[1];
            iFlorTres=PuntajeHumano[2];
        }else
        {
            iFlorUno=PuntajeCelu[0];
            iFlorDos=PuntajeCelu[1];
            iFlorTres=PuntajeCelu[2];
        }
        combinacion1 = iFlorUno + iFlorDos; combinacion2 = iFlorDos + iFlorTres; combinacion3 = iFlorUno + iFlorTres;
        if(combinacion1==40){combinacion1=20;} if(combinacion2==40){combinacion2=20;}if(combinacion3==40){combinacion3=20;}
        if(combinacion1 < 20){combinacion1 = combinacion1 + 20; } if(combinacion2 < 20){combinacion2 = combinacion2 + 20; }  if(combinacion3 < 20){combinacion3 = combinacion3 + 20; }
        if ((combinacion1 > combinacion2 ) && (combinacion1 >combinacion3 ) ){Resultado=combinacion1;
            if (quien.equals("C"))  {DuplaGanadora=1;}}
        else{ if ( (combinacion2 > combinacion1 ) && (combinacion2>=combinacion3 ) ){Resultado=combinacion2;
            if (quien.equals("C"))  {DuplaGanadora=2;}}
            else{ if ( (combinacion3 > combinacion1) && (combinacion3 >= combinacion2) ){ Resultado=combinacion3;
                if (quien.equals("C"))  {DuplaGanadora=3;}
                }else{ Resultado=combinacion1;if (quien.equals("C"))  {DuplaGanadora=1;} }
            }
        }
        return Resultado;
    }



    private int SumarTantos(String quien)
    {
        //quien: "C"=Celu ; "H"=Hum
        char[] Cartas = new char[3];
        int iResultado=0,MayorPuntuacion=0,ADDSaman=20,MR=-1;
        boolean bEs33=false;
        if(quien.equals("H"))	//HUMANO
        {
            Cartas[0]=CartasHumano[0].charAt(0);
            Cartas[1]=CartasHumano[1].charAt(0);
            Cartas[2]=CartasHumano[2].charAt(0);
            if (( (Cartas[0]==Cartas[1]) && (iCntPiezasHumano == 0))){

                iResultado = PuntajeHumano[0] + PuntajeHumano[1] ;
                       bEs33=true; ADDSaman=20;iResultado=iResultado + ADDSaman ;}
            else{
                if (( (Cartas[0]==Cartas[2]) && (iCntPiezasHumano == 0))){
                    iResultado = PuntajeHumano[0] + PuntajeHumano[2] ;
                    bEs33=true; ADDSaman=20;iResultado=iResultado + ADDSaman ;
                }else{
                    if (( (Cartas[1]==Cartas[2]) && (iCntPiezasHumano == 0))){
                        iResultado = PuntajeHumano[1] + PuntajeHumano[2] ;
                        bEs33=true; ADDSaman=20;iResultado=iResultado + ADDSaman ;
                    } else{

                        for (int i = 0; i <= 2; i++) {
                            if (PuntajeHumano[i] > MayorPuntuacion) {
                                MayorPuntuacion=PuntajeHumano[i];
                                iResultado =  MayorPuntuacion;
                            }}
                    }
                }
            }


        }else//CELU
        {   Cartas[0]=CartasCelu[0].charAt(0);
            Cartas[1]=CartasCelu[1].charAt(0);
            Cartas[2]=CartasCelu[2].charAt(0);
            if (( (Cartas[0]==Cartas[1]) && (iCntPiezasCelu == 0)))
            {iResultado = PuntajeCelu[0] + PuntajeCelu[1] ;
                    bEs33=true; ADDSaman=20;iResultado=iResultado + ADDSaman ;DuplaGanadora=1;
            }
            else{
                if (( (Cartas[0]==Cartas[2])  && (iCntPiezasCelu == 0)) )
                {iResultado = PuntajeCelu[0] + PuntajeCelu[2] ;
                    bEs33=true;ADDSaman=20;iResultado=iResultado + ADDSaman ;DuplaGanadora=3;
                }else{
                    if (( (Cartas[1]==Cartas[2]) && (iCntPiezasCelu == 0)))
                    {   iResultado = PuntajeCelu[1] + PuntajeCelu[2] ;
                        bEs33=true;ADDSaman=20;iResultado=iResultado + ADDSaman ;
                        DuplaGanadora=2;
                    }else{
                        for (int i = 0; i <= 2; i++) {
                            if (PuntajeCelu[i] > MayorPuntuacion) {
                                MayorPuntuacion=PuntajeCelu[i];
                                MR=i ;iResultado =  MayorPuntuacion;
                            }}
                    }
                }
            }

        }
        if (bEs33 ==false)   // sin 2 cartas del mismo palo, con pieza se suma la mayor carta que no es pieza
        {
            if (iResultado >= 27){
                if (quien.equals("H"))
                {
                      MayorPuntuacion=0;
                      for (int i = 0; i <= 2; i++) {
                        if (PuntajeHumano[i] > MayorPuntuacion && PuntajeHumano[i] < 27) {
                            MayorPuntuacion=PuntajeHumano[i];
                             }
                      }
                       iResultado = iResultado + MayorPuntuacion;

                }else
                {
                    MayorPuntuacion=0;
                    for (int i = 0; i <= 2; i++) {
                        if (PuntajeCelu[i] > MayorPuntuacion && PuntajeCelu[i] < 27) {

                            MayorPuntuacion=PuntajeCelu[i];

                            //MR: carta de mayor puntaje; i: la otra carta de la dupla
                            switch(MR){
                                case 0:
                                    switch(i){
                                        case 1:DuplaGanadora=1;break;
                                        case 2:DuplaGanadora=3;break;
                                    }
                                    break;
                                case 1:
                                    switch(i){
                                        case 0:DuplaGanadora=1;break;
                                        case 2: DuplaGanadora=2;break;
                                    }break;
                                case 2:
                                    switch(i){
                                        case 0:DuplaGanadora=3;break;
                                        case 1:DuplaGanadora=2;break;
                                    }

                                    break;
                            }
                        }
                    }
                    iResultado = iResultado + MayorPuntuacion;
                }
            }
        }
        return iResultado;
    }

	
	private void ComenzarPartido(){
		
		if (sQuienEmpieza.equals("H")) { // Alterna quien arranca
			sQuienEmpieza = "C";
		} else {
			sQuienEmpieza = "H";
		}

		if (sQuienEmpieza.equals("H")) { // Si empieza el humano
			bHabilitado = true;
			QuienEsMano = "H";
			ivreversohumano.setVisibility(View.INVISIBLE); // Indica quien es mano
			ivreversocelu.setVisibility(View.VISIBLE); // Indica quien es mano
		} else { // Si empieza la computadora
			QuienEsMano = "C";
			ivreversocelu.setVisibility(View.INVISIBLE); // Indica quien es mano
			ivreversohumano.setVisibility(View.VISIBLE); // Indica quien es mano
		}

		// Reiniciamos los puntos a 0
		PorotosHumano = 0;
		PorotosCelu = 0;

		TextView tvporotoshumano = (TextView) findViewById(R.id.tvporotoshumano); // Textview donde se muestran los
																					// porotos del jugador humano
		tvporotoshumano.setText("0");

		TextView tvporotoscelu = (TextView) findViewById(R.id.tvporotoscelu); // Textview donde se muestran los porotos
																				// de la computadora
		tvporotoscelu.setText("0");
		
		String sNombredificultad = "";
		if (DIFICULTAD == 3){
			sNombredificultad = "Dificil";
		}else{
			if (DIFICULTAD == 2){
				sNombredificultad = "Normal";
			}else{
				sNombredificultad = "Facil";
			}
		}
		Toast jugarascalat = Toast.makeText(Juego.this,	"¡REVANCHA!" + "\n" + "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos" + " \n" + "Dificultad: " + sNombredificultad, Toast.LENGTH_LONG);
		jugarascalat.setGravity(Gravity.CENTER, 0, 0);
		jugarascalat.show();
		PartidoTerminado = false;
		OcultarBurbujas();
		Borrartodo();
		RepartirCartas();		
	}

	
	private boolean bEsTablet(Context context) {
	    try{
	        boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
	        boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	        return (xlarge || large);
	    }
	    catch(Exception x){
	        return false;
	    }
	}

		
	private void MensajeCorto(String sDescripcion) {
		// Aca voy a recibir todo lo que se va cantando y voy a mostrar un
		// tostada para que se entienda lo que esta pasando
		Toast Leyenda = Toast.makeText(Juego.this, sDescripcion, Toast.LENGTH_SHORT);
		Leyenda.setGravity(Gravity.CENTER, 0, 0);
		Leyenda.show();
	}


	private void CambiarAvatar() {
		try {
			// Cambio el avatar rotando por todas las opciones
			String nombreimg = "chico_peque";
			if (iNroAvatar > 19) {
				iNroAvatar = 0;
			}
			if (iNroAvatar >= 10) {
				nombreimg = "chica_peque";
			}
			if (iNroAvatar > 10) {
				nombreimg = nombreimg + String.valueOf((iNroAvatar - 9));
			} else {
				if ((iNroAvatar < 10) && (iNroAvatar >= 1)) {
					nombreimg = nombreimg + String.valueOf((iNroAvatar + 1));
				}
			}

			int resID = getResources().getIdentifier(nombreimg, "drawable", this.getPackageName());

			ivmicara.setImageResource(resID);
			Sonido("turn");
			iNroAvatar = iNroAvatar + 1;
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putInt("nroavatar", iNroAvatar);
			editor.commit();
		} catch (Exception e) {
		}
	}


	@Override
	public void onBackPressed() { 
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(Html.fromHtml("&#191Quer&#233s abandonar el juego?").toString()).setCancelable(false)
				.setIcon(R.drawable.ic_action_warning)
				.setPositiveButton("Abandonar",new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								bRevanchaquerida = false;
								if (interstitial.isLoaded()) {
									interstitial.show();
								} else { 
									Cerrar();
								}
							}
						})
				.setNegativeButton(Html.fromHtml("&#161Seguir Jugando!").toString(), new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.cancel();
							}
						});
		AlertDialog alert = builder.create();
		alert.show();
	}


	@Override
	public void onClick(View v) {
		int btnId = v.getId(); // Obtenemos el id del botón seleccionado
		if ((bHabilitado) && (btnId != IDMicara)) { // El clic en el avatar se atiende al final
			OcultarBurbujas();
			bHabilitado = false;
			if (btnId == R.id.ImgC1Humano) { // Cartas de la mano del jugador humano
				switch (CntJugHum) { // Ubica la carta en la carta 1, carta 2 o carta 3 (de izquierda a derecha) del tablero (parte central de la pantalla)
				case 0:
					
					ImageView CartaJug1 = (ImageView) findViewById(R.id.ImgJug1Humano);
					CartaJug1.setImageResource(ResImg[0]);
					CartaJug1.setVisibility(View.VISIBLE);
											
					PesoJugadaHumano[0] = PesoHumano[0]; // Guardo el peso de la carta jugada
					CartaJugadaHumano[0] = CartasHumano[0]; // Guardo el nombre de la carta jugada
					break;
				case 1:
					
					ImageView CartaJug2 =(ImageView) findViewById(R.id.ImgJug2Humano);
					CartaJug2.setImageResource(ResImg[0]);
					CartaJug2.setVisibility(View.VISIBLE);				
			
					PesoJugadaHumano[1] = PesoHumano[0]; // Guardo el peso de la carta jugada
					CartaJugadaHumano[1] = CartasHumano[0]; // Guardo el nombre de la carta jugada
					break;
				case 2:
					ImageView CartaJug3 =  (ImageView) findViewById(R.id.ImgJug3Humano);
					CartaJug3.setImageResource(ResImg[0]);
					CartaJug3.setVisibility(View.VISIBLE);					
								
					PesoJugadaHumano[2] = PesoHumano[0]; // Guardo el peso de la carta jugada
					CartaJugadaHumano[2] = CartasHumano[0]; // Guardo el nombre de la carta jugada
					break;
				}
				Sonido("mpop"); // Sonido de la carta jugada
				v.setVisibility(View.INVISIBLE); // Hacer invisible la carta del jugador
				CntJugHum++; // Incrementar el contador de cartas tiradas por el jugador humano para ubicar la carta jugada en la ubicación respectiva en la parte central de la pantalla
				bHabilitado = false;
				DeshabilitarBotones();
				if (CntJugCelu != 0) {
					AnalizarJugada();
				} else {
					flecha("C"); // La flechita que indica de quien es el turno
					new android.os.Handler().postDelayed(new Runnable() { // Demora antes de la jugada de la computadora
								public void run() {
									PrimerJugadaCelu();
								}
							}, 2000);
				}
			} else {
				if (btnId == R.id.ImgC2Humano) {  // Cartas de la mano del jugador humano
					switch (CntJugHum) { // Ubica la carta en la carta 1, carta 2 o carta 3 (de izquierda a derecha) del tablero (parte central de la pantalla)
					case 0:
						
						ImageView CartaJug1 = (ImageView) findViewById(R.id.ImgJug1Humano);
						CartaJug1.setImageResource(ResImg[1]);
						CartaJug1.setVisibility(View.VISIBLE);
												
						PesoJugadaHumano[0] = PesoHumano[1]; // Guardo el peso de la carta jugada
						CartaJugadaHumano[0] = CartasHumano[1]; // Guardo el nombre de la carta jugada
						break;
					case 1:
						
						ImageView CartaJug2 =(ImageView) findViewById(R.id.ImgJug2Humano);
						CartaJug2.setImageResource(ResImg[1]);
						CartaJug2.setVisibility(View.VISIBLE);				
				
						PesoJugadaHumano[1] = PesoHumano[1]; // Guardo el peso de la carta jugada
						CartaJugadaHumano[1] = CartasHumano[1]; // Guardo el nombre de la carta jugada
						break;
					case 2:
						ImageView CartaJug3 =  (ImageView) findViewById(R.id.ImgJug3Humano);
						CartaJug3.setImageResource(ResImg[1]);
						CartaJug3.setVisibility(View.VISIBLE);					
									
						PesoJugadaHumano[2] = PesoHumano[1]; // Guardo el peso de la carta jugada
						CartaJugadaHumano[2] = CartasHumano[1]; // Guardo el nombre de la carta jugada
						break;
					}
					Sonido("mpop");// Sonido de la carta jugada
					v.setVisibility(View.INVISIBLE); // Hacer invisible la carta del jugador
					CntJugHum++; // Incrementar el contador de cartas tiradas por el jugador humano para ubicar la carta jugada en la ubicación respectiva en la parte central de la pantalla
					bHabilitado = false; 
					DeshabilitarBotones();
					if (CntJugCelu != 0) {
						AnalizarJugada();
					} else {
						flecha("C"); // La flechita de turno
						new android.os.Handler().postDelayed(new Runnable() { // Demora antes de la jugada de la computadora
									public void run() {
										PrimerJugadaCelu(); 
									}
								}, 2000);
					}
				} else {
					if (btnId == R.id.ImgC3Humano) { // Cartas de la mano del jugador humano
						switch (CntJugHum) { // Ubica la carta en la carta 1, carta 2 o carta 3 (de izquierda a derecha) del tablero (parte central de la pantalla)
						case 0:
							
							ImageView CartaJug1 = (ImageView) findViewById(R.id.ImgJug1Humano);
							CartaJug1.setImageResource(ResImg[2]);
							CartaJug1.setVisibility(View.VISIBLE);
													
							PesoJugadaHumano[0] = PesoHumano[2]; // Guardo el peso de la carta jugada
							CartaJugadaHumano[0] = CartasHumano[2]; // Guardo el nombre de la carta jugada
							break;
						case 1:
							
							ImageView CartaJug2 =(ImageView) findViewById(R.id.ImgJug2Humano);
							CartaJug2.setImageResource(ResImg[2]);
							CartaJug2.setVisibility(View.VISIBLE);				
							
							PesoJugadaHumano[1] = PesoHumano[2]; // Guardo el peso de la carta jugada
							CartaJugadaHumano[1] = CartasHumano[2]; // Guardo el nombre de la carta jugada
							break;
						case 2:
							ImageView CartaJug3 =  (ImageView) findViewById(R.id.ImgJug3Humano);
							CartaJug3.setImageResource(ResImg[2]);
							CartaJug3.setVisibility(View.VISIBLE);	
							
							PesoJugadaHumano[2] = PesoHumano[2]; // Guardo el peso de la carta jugada
							CartaJugadaHumano[2] = CartasHumano[2]; // Guardo el nombre de la carta jugada
							break;
						}
						Sonido("mpop"); // Sonido de la carta jugada
						v.setVisibility(View.INVISIBLE); // Hacer invisible la carta del jugador
						CntJugHum++; // Incrementar el contador de cartas tiradas por el jugador humano para ubicar la carta jugada en la ubicación respectiva en la parte central de la pantalla
						bHabilitado = false;
						DeshabilitarBotones();
						if (CntJugCelu != 0) {
							AnalizarJugada();
						} else {														
							flecha("C"); // La flechita de turno
							new android.os.Handler().postDelayed(new Runnable() { // Demora antes de la jugada de la computadora
										public void run() {
											PrimerJugadaCelu();
										}
									}, 2000);
						}
					} else {
						if (btnId == BtnEnvido.getId()) { // Si le hiso click al boton envido
							BurbujaHumano("Envido");
							SonidoH("envido");
							HumanoCantaEnvido(1);
						} else {
							if (btnId == BtnTruco.getId()) { // Si le hiso click al boton truco
								BurbujaHumano("Truco");
								SonidoH("truco");
								HumanoCantaTruco();
							} else {
								if (btnId == BtnRealEnvido.getId()) { // Si le hiso click al boton Real Envido
									if ((BtnRealEnvido.getTag().equals("Real Envido")) || !(FlorCantadaCelu)) {
										BurbujaHumano("Real envido");
										SonidoH("realenvido");
										HumanoCantaEnvido(2);
									} else {
										BurbujaHumano(Html.fromHtml("Contraflor al resto")
												.toString());
										SonidoH("contrafloralresto");
										bBotonera = false;
										HumanoCantaContraFloralresto();
									}
								} else {
									if (btnId == BtnFlor.getId()) { // Si le hiso click al boton flor
										if ((BtnFlor.getTag().equals("Flor")) || !(FlorCantadaHumano || FlorCantadaCelu)) {
											BurbujaHumano("Flor");
											SonidoH("flor");
											HumanoCantaFlor();
										} else {
											BurbujaHumano("Flor Envido");
											SonidoH("florenvido");
											bBotonera = false;
											HumanoCantaContraFlor();
										}
									} else {
										if (btnId == BtnQuiero.getId()) { // Si le hiso click al boton Quiero
											BurbujaHumano("Quiero");
											SonidoH("quiero");
											HumanoQuiere();
										} else {
											if (btnId == BtnNoQuiero.getId()) { // Si le hiso click al boton No Quiero
												BurbujaHumano("No quiero");
												SonidoH("noquiero");
												HumanoNoQuiere();
											} else {
												if (btnId == BtnRetruco.getId()) { // Si le hiso click al boton retruco
													if ((bFaltaEnvHabHumano) && (!bContraFlorJugada) && !(HayFlor("H"))) {
														BurbujaHumano(Html.fromHtml("&#161Falta envido!").toString());
														SonidoH("faltaenvido");
														HumanoCantaFalta();
													} else {
														if (RetrucoCantadoCelu) {
															BurbujaHumano("Vale 4");
															SonidoH("vale4");
															HumanoCantaVale4();
														} else {if (HayFlor("H") && HayFlor("C") && bBotonera && !(bContraFlorJugada)){
																	BurbujaHumano("Me achico..");
																	SonidoH("conflorachico");
																	FlorCantadaCelu = true;
																	Envidojugado = true;																																		
																	bBotonera = false;
																	DeshabilitarBotones();												
																	new android.os.Handler().postDelayed(new Runnable() { // Demora antes de analizar la jugada
																				public void run() {
																					AnalizarJugada();
																				}
																			}, 1500);																	}else{
															BurbujaHumano("Quiero retruco");
															SonidoH("retruco");
															HumanoCantaRetruco();
														}
													}
													}
												} else {
													if (btnId == BtnAlMazo.getId()) {// Si le hiso click al boton al mazo
														DeshabilitarBotones();
														BurbujaHumano("Me voy al mazo");
														SonidoH("mevoyalmazo");
														HumanoAlMazo();
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		if (btnId == IDMicara) {
			CambiarAvatar();
		}
	}


	
	private boolean bHipotesisMegana3carta() {
		int iPuntosPosibles;
		int iVarTemp = 0;
		char[] cVTemp = new char[3];
		String sEquis = "";

		iPuntosPosibles = SumarTantos("H");
		if (iPuntosPosibles == 37) {
			return true;
		} else {
			if (iPuntosPosibles == 36) { // Si tiene 36 puntos no es posible
											// superarlo.
				return true;
			} else {
				if (iPuntosPosibles == 35) {
					if ((PesoJugadaHumano[0] == 2) || (PesoJugadaHumano[1] == 2)) {
						if (PesoJugadaHumano[0] + PesoJugadaHumano[1] != 21) {
							if ((PesoCelu[0] == 19) || (PesoCelu[1] == 19) || (PesoCelu[2] == 19)) {
								// No retrucar. Perfecto
							} else {
								return true;
							}
						}
					}
				}
			}
		}

		if (!Envidocantado && !Envidojugado) {
			return false;
		} else {
			if (CntJugHum != 2) {
				return false;
			} else {
				if (CartaJugadaHumano[0].length() == 0) {
					return false;
				} else {
					if (CartaJugadaHumano[1].length() == 0) {
						return false;
					}
				}
			}
		}

		cVTemp[0] = CartaJugadaHumano[0].charAt(0);
		cVTemp[1] = CartaJugadaHumano[1].charAt(0);
		if (cVTemp[0] == cVTemp[1]) {
			return false;
		}

		if (CartaJugadaHumano[0].length() != 3) {
			if (CartaJugadaHumano[1].length() == 3) {
				if (iPuntosPosibles >= 28) {
					iVarTemp = iPuntosPosibles
							- (Integer.parseInt(String
									.valueOf(CartaJugadaHumano[0].charAt(1)))) - 20;
					sEquis = cVTemp[0] + String.valueOf(iVarTemp);
				}
			}
		} else {
			if ((CartaJugadaHumano[1].length() != 3) && (iPuntosPosibles >= 28)) {
				iVarTemp = iPuntosPosibles
						- (Integer.parseInt(String
								.valueOf(CartaJugadaHumano[1].charAt(1)))) - 20;
				sEquis = cVTemp[1] + String.valueOf(iVarTemp);
			}
		}

		if (sEquis.equals("")) {
			return false;
		}

		// Peso de la carta buscada; 0 si no esta en el mazo
		iVarTemp = 0;
		for (int i = 0; i < 40; i++) {
			if (mazo[i].equals(sEquis)) {
				iVarTemp = PesoCartas[i];
				break;
			}
		}

		if (CntJugCelu == 3) {// Si estamos hablando de la tercer jugada. Solo
								// hay que comparar con un valor. Ya que se
								// inicializaron en cero las jugadas.
			if (iVarTemp > PesoJugadaCelu[2]) {
				return true;
			} else {
				return false;
			}
		} else {
			if (CntJugCelu == 2) { // Estamos hablando de la segunda jugada
				if (PesoCelu[0] > 0) {
					if (iVarTemp > PesoCelu[0]) {
						return true;
					}
				}

				if (PesoCelu[1] > 0) {
					if (iVarTemp > PesoCelu[1]) {
						return true;
					}
				}
				if (PesoCelu[2] > 0) {
					if (iVarTemp > PesoCelu[2]) {
						return true;
					}
				}
			}
		}
		return false;
	}


	private int pesoApuntaje(int iApuntaje) {
		int iPeso = 0;
		switch (iApuntaje) {
		case 13:
		case 14:
		case 8:
			iPeso = 1;
			break;
		case 12:
		case 11:
		case 4:
			iPeso = 7;
			break;
		case 3:
			iPeso = 6;
			break;
		case 2:
			iPeso = 5;
			break;
		case 1:
			iPeso = 4;
			break;
		case 10:
			iPeso = 3;
			break;
		case 9:
			iPeso = 2;
			break;
		default:
			iPeso = 0;
			break;
		}
		return (iPeso);
	}
}
