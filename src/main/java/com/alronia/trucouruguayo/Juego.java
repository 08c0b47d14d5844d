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

public class Juego extends Activity implements View.OnClickListener {
    static final boolean bDebug =false;
    public final static  int MILISEGUNDOS_ESPERA = 3500;
    String [] mazo = new String[40];       //array definiendo las 40 cartas
    int [] ocupadas = new int[40];      //Para saber qué id de carta se usó
    String [] CartasCelu = new String[3];
    String [] CartasHumano = new String[3];
    int [] PesoCartas = new int[40];  //Pesos de cada carta
    /**
     * Weights of the Celu's three cards. A played card is set to -1.
     */
    int [] PesoCelu = new int[3];
    int [] PesoHumano = new int[3];
    String QuienEsMano;
    int IDMicara;
    public static final boolean bPublicidad = true;
    boolean bMostrarTantos=false;
    boolean bMostrarFlor=false;
    private boolean bCalidadGraficaNormal=false;
    boolean bSoyTablet=false;
    boolean bLayoutCustom=false;
    int iAltoDevicepx=0;
    int iAnchoDevicepx=0;
    boolean bBotonera=false;
    boolean scalingComplete = false;

    public   boolean bEstoyPausado=false;
    boolean bRevanchaquerida =false;
    private SensorManager mSensorManager;
    private Sensor mluminosidad;
    String sQuienEmpieza;
    int PorotosHumano=0;
    int PorotosCelu=0;
    int Puntosenjuego=0;
    int ManosGanadasH=0;
    int ManosGanadasC=0;
    private int iMentirasIniciales;
    private FirebaseAnalytics mFirebaseAnalytics;
    boolean bHabilitado ;
    private InterstitialAd interstitial;
    private static final int DIFICULTAD_FACIL=1;
    private static final int DIFICULTAD_NORMAL=2;
    private static final int DIFICULTAD_DIFICIL=3;
    private int DIFICULTAD=DIFICULTAD_NORMAL;
    private int iMentiras=0;
    private Menu menuclase;

    int CntJugCelu;
    int CntJugHum;
    char palomuestra;
    private boolean bHumCantoReal;
    private boolean bHumCantoFalta;
    private boolean bHumCantoEnv;

    boolean Envidojugado  = false;
    boolean Envidocantado  = false;
    boolean TrucoCantado = false;
    boolean Trucojugado  = false;
    boolean Retrucojugado  = false;
    boolean RetrucoCantadoCelu = false;
    boolean Vale4Jugado  = false;
    boolean FlorCantadaHumano  = false;
    boolean FlorCantadaCelu  = false;
    boolean PartidoTerminado  = false;
    boolean bSonidoActivado =true;
    boolean bSinrisas=false;
    boolean bJugamosConFlor=true;
    boolean bRetrucoHabHumano=false;
    boolean bRetrucoHabCelu=false;
    boolean bVale4HabHumano=false;
    boolean bFaltaEnvHabHumano=false;
    int iPantallaExt=-1;
    int iCantarTruco4=1;
    int iNroAvatar=1;
    /**
     * Indexed by hand, 0 to 2, and filled as each card is played.
     */
    int [] PesoJugadaCelu = new int[3]; //Array de 3 plazas que tendrá las cartas jugadas por celu
    int [] PesoJugadaHumano= new int[3]; //Array de 3 plazas que tendrá las cartas jugadas por Humano
    String [] CartaJugadaHumano= new String[3]; //Array de 3 plazas que tendrá las cartas jugadas por Humano
    int [] PuntajeCartas = new int[40];
    int [] PuntajeCelu = new int[3];
    int [] PuntajeHumano = new int[3];
    int PuntosTotalPartido=40;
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
    String sCartaMuestra="";
    int PesoCartaMuestra=0;
    int IDMuestra=0;
    int iCntPiezasHumano=0;
    int iCntPiezasCelu=0;
    boolean bContraFlorJugada= false;
    boolean bApuntoRepartir=false;
    int  [] ResImg = new int [3];

    //Oscurece o aclara la pantalla según la luz ambiente
    private SensorEventListener LightSensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // The first sensor value at 10 or less darkens the screen, and anything above lightens
            // it.
            if (event.values[0] <= 10.0F) {
                Juego.this.Oscurecer();
            } else {
                Juego.this.Aclarecer();
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int i) {}
    };

    private void CargarBanner(){
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitial.loadAd(adRequest);
    }

    // Devuelve la etiqueta legible de una carta
    private String ArmarEtiqueta(String sCarta){
        String sEtiq="";
        // The first character is the suit letter and the rest is the value, one or two digits. For
        // example, "c12" gives "12 de Copas". Any other letter leaves sPalo null, which string
        // concatenation prints as "null".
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


    private int SegundaJugadaCelu() {

        if (PartidoTerminado){
            return 0;
        }

        // The Celu plays its second card, or sings instead of playing. It always returns 0.
        flecha("C");
        int PesoMenor = 20;
        Boolean bEncontrado = false;
        DeshabilitarBotones();
        boolean bPuedeHumanoCantarTruco=true;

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
            // The lowest card is thrown unless the Humano won the first hand or it was tied.
            // PesoMenor starts at 20, so any unplayed weight below 20 can be picked.
            if ((ManosGanadasH != 1)&&(PesoJugadaCelu[0]!=PesoJugadaHumano[0])) { //Tira la carta de menor peso
                for (int k = 0; k < 3; k++) {
                    if ((PesoCelu[k] < PesoMenor)&&(PesoCelu[k] != -1)) {
                        PesoMenor = PesoCelu[k];
                        posicionmenor = k;
                    }
                }
            } else { // Humano ganó la primera o empataron: elijo mi mejor carta
                int MayorPeso = 0;
                for (int k = 0; k < 3; k++) {
                    if (PesoCelu[k]>MayorPeso) {
                        posicionmenor = k;
                        MayorPeso = PesoCelu[k];

                    }
                }

                // First hand tied and the Humano hasn't played a second card yet. With a card
                // above 10, the Celu sings truco and returns without playing. The card is played
                // later, after HabilitarTruco resolves the answer.
                if ((PesoJugadaCelu[0]==PesoJugadaHumano[0])&&(CntJugHum==1)&&(MayorPeso>10)&&(!Trucojugado)&&(bPuedeHumanoCantarTruco)&&(!bHipotesisMegana3carta())) {
                    BurbujaCelu("Truco");
                    Puntosenjuego = 2;
                    TrucoCantado = true;
                    HabilitarTruco();
                    return 0;
                }

                if (CntJugHum==2) { //El Humano ya tiró su segunda carta
                    for (int k = 0; k < 3; k++) {
                        // This loop keeps a running minimum among the cards that beat the Humano's
                        // second card, so it picks the cheapest winning card. For example, with
                        // weights [8,5,7] and a Humano card of 4, it picks 5. Cards already played
                        // are -1 and can never pass the second test.
                        if ((PesoCelu[k]<=MayorPeso)&&(PesoCelu[k]>PesoJugadaHumano[1])) {
                            posicionmenor = k;
                            MayorPeso = PesoCelu[k];
                            bEncontrado = true;

                        }
                    }

                    // In difícil, MayorPeso is overwritten with the weight of the card the Celu
                    // keeps, not the one it plays. The retruco test below then judges the hand by
                    // that leftover card (>= 8).
                    if (bEncontrado && (DIFICULTAD==3)){ //En difícil evalúa con la carta que le queda
                        for (int k = 0; k < 3; k++) {
                            if (k != posicionmenor){
                                if ((PesoCelu[k]>-1)){
                                    MayorPeso=PesoCelu[k];
                                }
                            }
                        }
                    }

                    // No card beats the Humano's second card, so the Celu folds. In difícil it
                    // only keeps playing when the Humano's card weighs less than 6.
                    if ((!bEncontrado)&&((PesoJugadaHumano[1]>=6)||(DIFICULTAD!=3))){
                        CeluAlMazo(true);
                        return 0;
                    }

                    if ((!Trucojugado)&&(bPuedeHumanoCantarTruco)&&((DIFICULTAD!=3)||(Mequedabuenacarta())||(bHipotesisMegana3carta())||(PesoJugadaCelu[0]==PesoJugadaHumano[0]))) {
                        BurbujaCelu("Truco");
                        Puntosenjuego = 2;
                        TrucoCantado = true;
                        HabilitarTruco();

                        return 0;
                    }

                    if ((!RetrucoCantadoCelu)&&(bRetrucoHabCelu)&&(bPuedeHumanoCantarTruco)&&(!bHipotesisMegana3carta())&&((DIFICULTAD!=3)||(MayorPeso>=8)||(PesoJugadaCelu[0]==PesoJugadaHumano[0]))) {

                        RetrucoCantadoCelu = true;
                        BurbujaCelu("Quiero retruco");
                        Puntosenjuego = 3;
                        HabilitarRETruco();
                        return 0;
                    }
                }
            }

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

            // Copy the weight before overwriting it with -1. -1 is the only "already played" mark
            // that the loops here test for.
            PesoJugadaCelu[1] = PesoCelu[posicionmenor];
            PesoCelu[posicionmenor] = -1;
            CntJugCelu++;
            OcultarBurbujas();

            // After a card weighing 1, the Humano may not truco while iCantarTruco4 is 0.
            if ((PesoJugadaCelu[1] == 1)&&(iCantarTruco4==0)) {
                bPuedeHumanoTrucarAhora = false;
            }
        }

        // If the Celu is now ahead in cards played, it's the Humano's turn. If not, both cards of
        // the hand are on the table and the hand is evaluated.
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
     * The Celu plays its last card unless it sings truco, retruco or vale 4 first. It always
     * returns 0.
     */
    private int TerceraJugadaCelu() {
        if (PartidoTerminado){
            return 0;
        }

        DeshabilitarBotones();
        boolean bPuedeHumanoCantarTruco=true;

        if(CntJugHum>0 ){ //Según la última carta del Humano, puede que no pueda cantar truco
            if(CntJugHum>CntJugCelu) {
                // On the third card, a Humano card weighing 1 also blocks truco when iCantarTruco4
                // is -1, not only when it is 0.
                if(((PesoJugadaHumano[CntJugHum - 1] == 1)&&(iCantarTruco4==0))||((CntJugHum==3)&&(PesoJugadaHumano[2] == 1)&&(iCantarTruco4==-1))) {
                    bPuedeHumanoCantarTruco=false;
                }
            }
        }

        flecha("C");
        int posicionmenor = 0;
        Boolean bEncontrado = false;

        // This keeps the last unplayed index. By the third hand only one card should remain, and
        // if none does the method returns without playing.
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
            // In difícil, truco here also needs an own card of 8 or more, or a Humano third card
            // other than 0.
            if ((!TrucoCantado)&&(bPuedeHumanoCantarTruco)&&((DIFICULTAD!=3)||(PesoCelu[posicionmenor] >= 8)||(PesoJugadaHumano[2] != 0))) {
                BurbujaCelu("Truco");
                Puntosenjuego=2;
                TrucoCantado=true;
                HabilitarTruco();
                return 0;
            }
        }

        if (!((PesoCelu[posicionmenor] <= 6 || PesoJugadaHumano[2] >= 6) && PesoCelu[posicionmenor] <= PesoJugadaHumano[2] && (PesoJugadaHumano[2] >= 6 || PesoJugadaHumano[2] == 0))) {
            if ((!Retrucojugado)&&(bRetrucoHabCelu)&&(!RetrucoCantadoCelu) && (bPuedeHumanoCantarTruco)&&((DIFICULTAD!=3)||(PesoCelu[posicionmenor] >= 8)||(PesoJugadaHumano[2] != 0))){
                BurbujaCelu("Quiero retruco");
                RetrucoCantadoCelu=true;
                Puntosenjuego=3;
                HabilitarRETruco();
                return 0;
            }
        }

        if (!((PesoCelu[posicionmenor] <= 6 || PesoJugadaHumano[2] >= 6) && PesoCelu[posicionmenor] <= PesoJugadaHumano[2] && (PesoJugadaHumano[2] >= 6 || PesoJugadaHumano[2] == 0))) { //Puede cantar vale 4
            // Vale 4 is only offered once retruco has been played and the Celu was not the one who
            // sang it.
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

        PesoJugadaCelu[2] = PesoCelu[posicionmenor];
        PesoCelu[posicionmenor] = -1;
        CntJugCelu++;
        OcultarBurbujas();

        boolean bPuedeHumanoTrucarAhora=true;
        // Unlike the second hand, any iCantarTruco4 of 0 or less blocks the Humano's truco after a
        // card weighing 1.
        if((PesoJugadaCelu[2] == 1)&&(iCantarTruco4<=0)) {
            bPuedeHumanoTrucarAhora = false;
        }

        // CntJugHum of 2 means the Humano still holds its third card and gets to answer.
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
     * The Humano rejects the last thing the Celu sang. Envido is settled first, then truco, and
     * otherwise play resumes with whoever's turn it is.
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

            // Puntosenjuego encodes which envido was declined. 42 pays 2, 4 to 39 (falta) pays 2,
            // 43 pays 3, and anything else pays 1 to the Celu.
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

        // Declining truco, retruco or vale 4 ends the round as if the Humano went al mazo.
        if ((TrucoCantado&&!Trucojugado)||(Vale4Jugado)||(RetrucoCantadoCelu)){ //Celu cantó truco, retruco o vale 4, y no quiero
            DeshabilitarBotones();
            HumanoAlMazo();
        }else{

            // && binds tighter than ||, so this reads (Celu hasn't played and is mano) or (Humano
            // is ahead in cards played).
            if ((CntJugCelu==0)&&(QuienEsMano.equals("C"))||(CntJugHum>CntJugCelu)){

                // The 2.5 s delay lets the Humano see the answer before the Celu plays.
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

                // The Humano is mano and nothing has been played yet, so it leads.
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

    public void esperarYRepartir (int MilisegundosEspera){
        bApuntoRepartir=true;

        // With the defaults, the table clears at 2500 ms and cards are dealt at 3500 ms. Showing
        // tantos or the Celu's flor pushes these to 4500 and 5500.
        if(bMostrarTantos||(FlorCantadaCelu))
        {
            MilisegundosEspera=MilisegundosEspera+2000; //Más tiempo para ver los tantos o la flor
        }

        Handler PosoTiempo = new Handler();

        // Clearing runs 1000 ms before dealing so RepartirCartas starts on an empty table.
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

                // Mano alternates on every deal, before RepartirCartas runs.
                if (QuienEsMano.equals("C")){
                    QuienEsMano="H";
                }else{
                    QuienEsMano="C";
                }
                RepartirCartas();
            }
        }, MilisegundosEspera);

    }

    private void SumarPuntosFalta(String sCantor){
        int MuestroSumo=0;

        // The falta is measured from the leader's score, toward 20 if below it and toward 40
        // otherwise. Celu 15 and Humano 8 gives 5, and Celu 25 and Humano 30 gives 10. On a tie
        // the Humano's score is used.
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
        // Points are settled here, so nothing stays at stake.
        Puntosenjuego=0;

    }

}
