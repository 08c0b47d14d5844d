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
    private void CargarBanner() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // interstitial must already be assigned, or this call throws.
        interstitial.loadAd(adRequest);
    }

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

    //Funcion que arma el layout para jugar
    private void CrearListeners(boolean bMostrarLinks) {

        final Button btnenviarchat = (Button) findViewById(R.id.btnenviarchatmesa);
        final EditText etchat = (EditText) findViewById(R.id.etchatmesa);

        // The font file must be in the assets, or createFromAsset throws. It is loaded again on
        // every call.
        Typeface myFont = Typeface.createFromAsset(getAssets(),"DJB.ttf");
        etchat.setTypeface(myFont);

        final Button btnvoy = (Button) findViewById(R.id.btnchatvoy);
        final Button btnveni = (Button) findViewById(R.id.btnchatveni);
        final Button btntoca = (Button) findViewById(R.id.btnchattoca);
        final Button btngrita = (Button) findViewById(R.id.btnchatgrita);
        final Button btnsi = (Button) findViewById(R.id.btnchatsi);
        final Button btnno = (Button) findViewById(R.id.btnchatno);

        tvesperando = (TextView) findViewById(R.id.tvesperandojugadores);

        TextView tvpuntoinicial = (TextView) findViewById(R.id.tvporotosnos);
        // Both score labels restart at "0" every time the layout is built.
        tvpuntoinicial.setText("0");
        tvpuntoinicial = (TextView) findViewById(R.id.tvporotosellos);
        tvpuntoinicial.setText("0");
        // Both layouts use the same view ids, read as Button or as ImageButton. The other set of
        // fields stays null, so bLayoutResize must be set before this call and must not change
        // afterwards.
        if ( bLayoutResize == false)
        {
            btnMazo = (Button) findViewById(R.id.btnmazomesa);
            btnquiero = (Button) findViewById(R.id.btnquieromesa);
            btnnoquiero = (Button)  findViewById(R.id.btnnoquieromesa);
            btnflor = (Button)  findViewById(R.id.btnflormesa);
        }
        else
        {
            btnMazoimg = (ImageButton) findViewById(R.id.btnmazomesa);
            btnquieroimg = (ImageButton) findViewById(R.id.btnquieromesa);
            btnnoquieroimg = (ImageButton) findViewById(R.id.btnnoquieromesa);
            btnflorimg = (ImageButton) findViewById(R.id.btnflormesa);
        }

        if (bMostrarLinks)
        {
            btnenviarchat.setVisibility(View.VISIBLE);
            etchat.setVisibility(View.VISIBLE);
            btnvoy.setVisibility(View.VISIBLE);
            btnveni.setVisibility(View.VISIBLE);
            btntoca.setVisibility(View.VISIBLE);
            btngrita.setVisibility(View.VISIBLE);
            btnsi.setVisibility(View.VISIBLE);
            btnno.setVisibility(View.VISIBLE);

        }
        else{
            btnvoy.setVisibility(View.INVISIBLE);
            btnveni.setVisibility(View.INVISIBLE);
            btntoca.setVisibility(View.INVISIBLE);
            btngrita.setVisibility(View.INVISIBLE);
            btnsi.setVisibility(View.INVISIBLE);
            btnno.setVisibility(View.INVISIBLE);

            btnenviarchat.setVisibility(View.INVISIBLE);
            etchat.setVisibility(View.INVISIBLE);
        }

        btnvoy.setOnClickListener(new View.OnClickListener( ) {
            public void onClick(View view) {
                etchat.setText("Voy");
                btnenviarchat.performClick();
                // performClick runs the send listener right away, so the send step sees this
                // flag's old value. The flag is set only after the text has been sent and cleared.
                bUserDijoVoy = true;
            }
        });
        btnveni.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("Veni");
                btnenviarchat.performClick();
                bUserDijoVeni = true;
            }
        });
        btntoca.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("Tocá");
                btnenviarchat.performClick();
                bUserDijoToca = true;
            }
        });

        btngrita.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("Gritá");
                btnenviarchat.performClick();
                bUserDijoGrita = true;
            }
        });

        btnsi.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("Si");
                btnenviarchat.performClick();
                bUserDijoSI = true;
            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                etchat.setText("No");
                btnenviarchat.performClick();
                bUserDijoNO = true;
            }
        });

        View.OnClickListener listenerchat;
        btnenviarchat.setOnClickListener(listenerchat = new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // With an empty box nothing is sent. The tap only hides the keyboard and closes
                // the chat box.
                if (etchat.getText().length() > 0)
                {
                    //Lo envio
                    Enviarchat(etchat.getText().toString());
                    //Muestro visualmente mi chat
                    BurbujaMiaChat(etchat.getText().toString());
                    hideSoftKeyboard();
                    etchat.setText("");
                    bCajaChatVisible = false;
                }
                else
                {
                    //Solo quiero ocultar el link
                    hideSoftKeyboard();
                    bCajaChatVisible = false;
                }

                //Ocultar links nativos
                if (bCambioConfiguracion == false) {
                    // The chat controls are hidden only when bCambioConfiguracion is false.
                    // Otherwise they stay as they are after sending.
                    btnenviarchat.setVisibility(View.INVISIBLE);
                    etchat.setVisibility(View.INVISIBLE);
                    btnvoy.setVisibility(View.INVISIBLE);
                    btnveni.setVisibility(View.INVISIBLE);
                    btntoca.setVisibility(View.INVISIBLE);
                    btngrita.setVisibility(View.INVISIBLE);
                    btnsi.setVisibility(View.INVISIBLE);
                    btnno.setVisibility(View.INVISIBLE);
                }
            }
        });

        ImageView ivchat = (ImageView)findViewById(R.id.ivchatmesa);
        ivchat.setContentDescription("Chat");
        View.OnClickListener listenerchat2;
        ivchat.setOnClickListener(listenerchat2 = new View.OnClickListener()
        {
            public void onClick(View view)
            {
                // The send button's visibility is the real open or closed state of the chat box,
                // and bCajaChatVisible only mirrors it. Each tap flips the state and clears the
                // text.
                if (btnenviarchat.getVisibility() == View.INVISIBLE) {
                    btnenviarchat.setVisibility(View.VISIBLE);
                    etchat.setText("");
                    etchat.bringToFront();
                    etchat.setVisibility(View.VISIBLE);
                    bCajaChatVisible = true;
                    //Muestro los 6 links
                    btnvoy.setVisibility(View.VISIBLE);
                    btnveni.setVisibility(View.VISIBLE);
                    btntoca.setVisibility(View.VISIBLE);
                    btngrita.setVisibility(View.VISIBLE);
                    btnsi.setVisibility(View.VISIBLE);
                    btnno.setVisibility(View.VISIBLE);

                } else {
                    btnenviarchat.setVisibility(View.INVISIBLE);
                    etchat.setText("");
                    etchat.setVisibility(View.INVISIBLE);
                    bCajaChatVisible = false;
                    //oculto los 6 links
                    btnvoy.setVisibility(View.INVISIBLE);
                    btnveni.setVisibility(View.INVISIBLE);
                    btntoca.setVisibility(View.INVISIBLE);
                    btngrita.setVisibility(View.INVISIBLE);
                    btnsi.setVisibility(View.INVISIBLE);
                    btnno.setVisibility(View.INVISIBLE);
                }
            }
        });

        ivC1mia = (ImageView) findViewById(R.id.imgC1Mia);
        ivC2mia = (ImageView) findViewById(R.id.imgC2Mia);
        ivC3mia = (ImageView) findViewById(R.id.imgC3Mia);

        ivC1mia.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Uso este tag para llevar el ID de la carta...
                if (bHabilitado)
                {
                    // A hand has three cards, so counts 0 to 2 are the only valid slots of
                    // PesoJugadaHumano. A fourth tap does nothing.
                    if (CntJugMia>2)
                    {
                        return;
                    }
                    else
                    {
                        // This is cleared before anything else, so taps on any of my cards are
                        // ignored until bHabilitado is set true again.
                        bHabilitado = false;
                        ImageView iv;
                        if (CntJugMia==0) {
                            // Only the first play sets this tag. It holds the played card's
                            // drawable id, which the second play reads back.
                            iv = (ImageView) findViewById(R.id.imgJug1Mia);
                            iv.setTag(ResImg[0]);
                        }
                        else
                        {
                            if (CntJugMia==1) {
                                iv = (ImageView) findViewById(R.id.imgJug1Mia);
                                ImageView iv2 = (ImageView) findViewById(R.id.imgJug3Mia);
                                // From the second play on, the first card moves to imgJug3Mia so
                                // the new card can take imgJug1Mia. Its drawable id comes back
                                // from the tag set on the first play, so that tag must be set
                                // before this runs.
                                iv2.setImageResource(Integer.parseInt(iv.getTag().toString()));
                                iv2.setVisibility(View.VISIBLE);
                            }
                            else {
                                iv = (ImageView) findViewById(R.id.imgJug2Mia);
                            }
                        }
                        iv.setImageResource(ResImg[0]);
                        iv.setVisibility(View.VISIBLE);
                        // PesoJugadaHumano is indexed by play order and PesoHumano by the card's
                        // slot in hand. Playing slot 2 first stores PesoHumano[2] at index 0.
                        PesoJugadaHumano[CntJugMia] = PesoHumano[0];
                        CntJugMia++;
                        view.setVisibility(View.INVISIBLE);
                        BorrarMiCronometro();
                        // The command carries the hand slot (0 to 2), not the play order.
                        Enviarcomando("JU," + String.valueOf(0));
                        SonidoPOP();
                        //Ver si se cerro la mano
                        if ( (CntJugCompa==CntJugMia)&&(CntJugContrincanteI==CntJugContrincanteD)&&(CntJugCompa==CntJugContrincanteI))
                        {
                            // A round closes only when my play brings my count level with the
                            // partner's and both opponents'. For example, with the others at 2, my
                            // second card takes CntJugMia to 2 and the round number goes up by
                            // one.
                            iManoActual++;
                        }
                        bHabilitado = false;
                        DeshabilitarBotones();
                        BorrarMiCronometro();
                        AnalizarMIjugada();
                    }
                }
            }
        });

        // Same steps as the first card, for hand slot 1.
        ivC2mia.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Uso este tag para llevar el ID de la carta...
                if (bHabilitado)
                {
                    if (CntJugMia>2)
                    {
                        return;
                    }
                    else
                    {
                        bHabilitado = false;
                        ImageView iv;
                        if (CntJugMia==0) {
                            iv = (ImageView) findViewById(R.id.imgJug1Mia);
                            iv.setTag(ResImg[1]);
                        }
                        else
                        {
                            if (CntJugMia==1) {
                                iv = (ImageView) findViewById(R.id.imgJug1Mia);
                                ImageView iv2 = (ImageView) findViewById(R.id.imgJug3Mia);
                                iv2.setImageResource(Integer.parseInt(iv.getTag().toString()));
                                iv2.setVisibility(View.VISIBLE);
                            }
                            else {
                                iv = (ImageView) findViewById(R.id.imgJug2Mia);
                            }
                        }
                        iv.setImageResource(ResImg[1]);
                        iv.setVisibility(View.VISIBLE);
                        PesoJugadaHumano[CntJugMia] = PesoHumano[1];
                        CntJugMia++;

                        view.setVisibility(View.INVISIBLE);
                        BorrarMiCronometro();
                        Enviarcomando("JU," + String.valueOf(1));
                        SonidoPOP();
                        //Ver si se cerro la mano
                        if ( (CntJugCompa==CntJugMia)&&(CntJugContrincanteI==CntJugContrincanteD)&&(CntJugCompa==CntJugContrincanteI))
                        {
                            iManoActual++;
                        }
                        bHabilitado = false;
                        DeshabilitarBotones();
                        BorrarMiCronometro();
                        AnalizarMIjugada();
                    }
                }
            }
        });

        // Same steps as the first card, for hand slot 2.
        ivC3mia.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                //Uso este tag para llevar el ID de la carta...
                if (bHabilitado)
                {
                    if (CntJugMia>2)
                    {
                        return;
                    }
                    else
                    {
                        bHabilitado=false;
                        ImageView iv;
                        if (CntJugMia==0) {
                            iv = (ImageView) findViewById(R.id.imgJug1Mia);
                            iv.setTag(ResImg[2]);
                        }
                        else
                        {
                            if (CntJugMia==1) {
                                iv = (ImageView) findViewById(R.id.imgJug1Mia);
                                ImageView iv2 = (ImageView) findViewById(R.id.imgJug3Mia);
                                iv2.setImageResource(Integer.parseInt(iv.getTag().toString()));
                                iv2.setVisibility(View.VISIBLE);
                            }
                            else {
                                iv = (ImageView) findViewById(R.id.imgJug2Mia);
                            }
                        }
                        iv.setImageResource(ResImg[2]);
                        iv.setVisibility(View.VISIBLE);
                        PesoJugadaHumano[CntJugMia] = PesoHumano[2];
                        CntJugMia++;
                        view.setVisibility(View.INVISIBLE);
                        BorrarMiCronometro();
                        Enviarcomando("JU," + String.valueOf(2));
                        SonidoPOP();
                        //Ver si se cerro la mano
                        if ( (CntJugCompa==CntJugMia)&&(CntJugContrincanteI==CntJugContrincanteD)&&(CntJugCompa==CntJugContrincanteI))
                        {
                            iManoActual++;
                        }
                        bHabilitado=false;
                        DeshabilitarBotones();
                        BorrarMiCronometro();
                        AnalizarMIjugada();
                    }
                }
            }
        });

        final ImageView ivojo = (ImageView)findViewById(R.id.ivojovercartas);
        ivojo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view)
            {
                ImageView iv = (ImageView) findViewById(R.id.ivmc1compa);
                if (iv.getVisibility()==View.VISIBLE) {
                    // Only cards still shown on the table are revealed. CartasCompa must hold
                    // drawable names, because getIdentifier returns 0 for a name with no match.
                    int imageResource = getResources().getIdentifier(CartasCompa[0], "drawable", getPackageName());
                    iv.setImageResource(imageResource);
                    iv.setContentDescription(ArmarEtiqueta(CartasCompa[0]));
                }
                iv = (ImageView) findViewById(R.id.ivmc2compa);
                if (iv.getVisibility()==View.VISIBLE) {
                    int imageResource = getResources().getIdentifier(CartasCompa[1], "drawable", getPackageName());
                    iv.setImageResource(imageResource);
                    iv.setContentDescription(ArmarEtiqueta(CartasCompa[1]));
                }
                iv = (ImageView) findViewById(R.id.ivmc3compa);
                if (iv.getVisibility()==View.VISIBLE) {
                    int imageResource = getResources().getIdentifier(CartasCompa[2], "drawable", getPackageName());
                    iv.setImageResource(imageResource);
                    iv.setContentDescription(ArmarEtiqueta(CartasCompa[2]));
                }
                //Cambio la imagen 6 segundos...
                bOjeando = true;
                Sonido("ojear");
                // After 6000 ms all three partner cards go back to the card back, hidden ones
                // included. bOjeando is true only during that window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ImageView iv = (ImageView) findViewById(R.id.ivmc1compa);
                        int imageReverso = getResources().getIdentifier("imgreverso2", "drawable", getPackageName());
                        iv.setImageResource(imageReverso);
                        iv = (ImageView) findViewById(R.id.ivmc2compa);
                        iv.setImageResource(imageReverso);
                        iv = (ImageView) findViewById(R.id.ivmc3compa);
                        iv.setImageResource(imageReverso);
                        bOjeando = false;
                    } }, 6000L);
            }
        });


        ImageView iv = (ImageView) findViewById(R.id.ivmc1compa);
        iv.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View view)
            {
               //Consulto si le corresponde la jugada a nosotros
                boolean bAnularClick = ((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && (bEnvidoJugado==false)) ||
                        ((bTrucoCantado==true)&&(bTrucoAceptado==false)) ||
                        ((bRetrucoCantado==true)&&(bRetrucoAceptado==false)) ||
                        ((bVale4Cantado==true)&&(bVale4Aceotado==false));
                //Compruebo si la jugada es obligatoria, para aceptarla o no
                if ( (bBotActivo) && (bPilotoBOT) && (bOjeando) && (bCronoMetroCompaActivo) && (bAnularClick==false)) {
                    // A card is played for the partner only when the bot is active and piloted,
                    // the cards are being peeked, the partner's timer is running, and no call is
                    // pending. The flag is raised before the command goes to the bot.
                    bSemaforoROJoBOTI = true;
                    view.setVisibility(View.INVISIBLE);
                    EnviarcomandoBOT("JU," + String.valueOf(0));
                }
                else
                {
                    // In every other case, tapping a partner card acts like the peek button.
                    ivojo.performClick();
                }
            }
        });
        iv = (ImageView) findViewById(R.id.ivmc2compa);
        iv.setOnClickListener(view ->
                        {
                          //Consulto si le corresponde la jugada a nosotros
                boolean bAnularClick = ((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && (bEnvidoJugado==false)) ||
                        ((bTrucoCantado==true)&&(bTrucoAceptado==false)) ||
                        ((bRetrucoCantado==true)&&(bRetrucoAceptado==false)) ||
                        ((bVale4Cantado==true)&&(bVale4Aceotado==false));
                //Compruebo si la jugada es obligatoria, para aceptarla o no
                if ( (bBotActivo) && (bPilotoBOT) && (bOjeando) && (bCronoMetroCompaActivo) && (bAnularClick==false)) {
                    // Same rule as the first partner card, sending slot 1.
                    bSemaforoROJoBOTI = true;
                    view.setVisibility(View.INVISIBLE);
                    EnviarcomandoBOT("JU," + String.valueOf(1));
                }
                else
                {
                    ivojo.performClick();
                }
                        }
        );
        iv = (ImageView) findViewById(R.id.ivmc3compa);
        iv.setOnClickListener(view ->
                        {
                boolean bAnularClick = ((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && (bEnvidoJugado==false)) ||
                        ((bTrucoCantado==true)&&(bTrucoAceptado==false)) ||
                        ((bRetrucoCantado==true)&&(bRetrucoAceptado==false)) ||
                        ((bVale4Cantado==true)&&(bVale4Aceotado==false));
                //Compruebo si la jugada es obligatoria, para aceptarla o no
                if ( (bBotActivo) && (bPilotoBOT) && (bOjeando) && (bCronoMetroCompaActivo) && (bAnularClick==false)) {
                    // Same rule as the first partner card, sending slot 2.
                    bSemaforoROJoBOTI = true;
                    view.setVisibility(View.INVISIBLE);
                    EnviarcomandoBOT("JU," + String.valueOf(2));
                }
                else
                {
                    ivojo.performClick();
                }
                        }
        );

        //Listeners de los botones
        if (bLayoutResize)
        {
            // The listener set has to match the button type picked above.
            CrearListenerBotones2022();
        }//Jugadas, mediante imagenes
        else
        {
            CrearListenerBotonesOLD();
        }
    }

    //Estado del bot y de la configuracion
    boolean bBotActivo;
    boolean bPilotoBOT;
    boolean bOjeando;
    boolean bSemaforoROJoBOTI;
    boolean bCambioConfiguracion;
    boolean bLayoutResize;

    private void Cerrar() {
        //Indico que no quiero seguir el partido
		bPartidoterminado = true;
        // The flag is set before finish so that anything checking it sees the match as ended by
        // choice.
        finish();
    }
}
