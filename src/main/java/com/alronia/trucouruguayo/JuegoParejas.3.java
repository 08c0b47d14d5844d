package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.core.view.MenuCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JuegoParejas extends Activity {

    private int VERSIONCOM;
    int iMigenero, iGeneroCompa, iGeneroContrincanteD, iGeneroContrincanteI, iMeta, iPosicionJuego, imesa, iYaIngresadoMesa;
    String MiId, IdCompa, IdContrincanteD, IdContrincanteI, sMiNombre,  sNombreMesa, sNombreCompa, sNombreContrincanteD, sNombreContrincanteI;
    Button btnMazo, btnquiero, btnnoquiero, btnflor;
    ImageView ivC1mia, ivC2mia, ivC3mia;
    boolean bYaSali, bCompaDenunciado, bDerechaDenunciado, bIzquierdaDenunciado, bTimerChatCreado,  bMesaPrivada;
    ImageButton btnMazoimg, btnquieroimg, btnnoquieroimg, btnflorimg;
    String sModelo, sModelocustom;
    int iAltoDevicepx, iAnchoDevicepx, iSoloVip;
    boolean bBotActivoIzq, bBotActivoDer, bPilotoBOT, bLayoutResize;
    boolean bCompaSilenciado, bDerechaSilenciado, bIzquierdaSilenciado;
    private InterstitialAd interstitial;


    /**
     * The photo is fetched off the UI thread. onPostExecute runs on the UI thread and skips the
     * bitmap when bEntradaRechazada is set, but the view is always made visible either way.
     */
    public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {
        ImageView iv;
        public TraerfotoPersonalizada(ImageView iv) {this.iv = iv; }
        protected Bitmap doInBackground(final String... args) {return getFotoPersonalizada(args[0]);}
        protected void onPostExecute(final Bitmap response) {
            super.onPostExecute(response);
            if (!bEntradaRechazada){iv.setImageBitmap(response);}
            iv.setVisibility(View.VISIBLE);
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fontScale is forced to 1 before any layout is inflated, because the layouts below
        // are sized per resolution and would not fit with a larger system font. With scale 1,
        // scaledDensity equals density (for example 3.0 and 3.0). Any failure only shows a short
        // message, and setup carries on.
        try {
            Configuration configuration = getResources().getConfiguration();
            if (configuration.fontScale != (float) 1) {
                configuration.fontScale = (float) 1;
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                getBaseContext().getResources().updateConfiguration(configuration, metrics);
            }
        }catch (Exception e){MensajeCorto("Error al ajustar graficos...");}

        // The layout choice below reads iAnchoDevicepx, iAltoDevicepx, sModelo and sModelocustom,
        // and nothing in this method sets them, so this call has to come before that chain.
        ObtenerResolucion();

        // The first matching branch wins, so order matters. Any width of 1080 is taken by one of
        // the 1080 branches, and a width of 810 by the next one, so the model check after them
        // only applies to other widths.
        if (iAnchoDevicepx==1080 && iAltoDevicepx<=1920){setContentView(R.layout.juego_parejas_1080_1920);}
        else if (iAnchoDevicepx==1080 && iAltoDevicepx==1776){setContentView(R.layout.juego_parejas_1080_1920);}
        else if (iAnchoDevicepx==1080 && iAltoDevicepx==1794){setContentView(R.layout.juego_parejas_1080_1920);}
        else if (iAnchoDevicepx==1080){
            // bLayoutResize marks the generic scaled layout. It later decides whether the action
            // buttons are looked up as ImageButton or Button, so it must be set before
            // setContentView in every branch that uses this layout.
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor2 = (FrameLayout) findViewById(R.id.frmcontenedoronlineparejas);
            // The scaling is posted to the UI thread queue so it runs after onCreate returns and
            // the views have been laid out. Run inline, it would see views that have not been
            // sized yet.
            frmContenedor2.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else if (iAnchoDevicepx==810) {
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor2=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor2.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else if (sModelo.equals("A81F") || sModelo.equals("PadU800") || sModelo.equals("GT-P7500") || sModelo.equals("M800")){setContentView(R.layout.juego_parejas_800_1280_a81f);}
        else if (iAnchoDevicepx==540 && iAltoDevicepx==960){setContentView(R.layout.juego_parejas_540_960);}
        else if (iAnchoDevicepx==540 && iAltoDevicepx==888){setContentView(R.layout.juego_parejas_540_888);}
        else if (iAnchoDevicepx==540){setContentView(R.layout.juego_parejas_540_888);}
        else if (iAnchoDevicepx==480 && iAltoDevicepx>=960){setContentView(R.layout.juego_parejas_480_960);}
        else if (iAnchoDevicepx==480 && iAltoDevicepx==888){
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor5=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor5.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else if (iAnchoDevicepx==480 && iAltoDevicepx==854) {setContentView(R.layout.juego_parejas_480_854);}
        else if (iAnchoDevicepx==480 && iAltoDevicepx==800) {setContentView(R.layout.juego_parejas_480_800);}
        else if (iAnchoDevicepx==480) {setContentView(R.layout.juego_parejas_480_854);}
        else if (iAnchoDevicepx==720 && iAltoDevicepx==1193) {setContentView(R.layout.juego_parejas_720_1193);}
        else if (iAnchoDevicepx==720) {
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor3=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor3.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else if (iAnchoDevicepx==600 && iAltoDevicepx==976){setContentView(R.layout.juego_parejas_600_976);}
        else if (iAnchoDevicepx==600 && iAltoDevicepx==988){setContentView(R.layout.juego_parejas_600_976);}
        else if (iAnchoDevicepx==1280 && iAltoDevicepx==720){setContentView(R.layout.juego_parejas_720_1280);}
        else if (bEsTablet(this)){
            if (sModelo.equals("A81F") || sModelo.equals("PadU800") || sModelo.equals("GT-P7500") || sModelo.equals("M800")){setContentView(R.layout.juego_parejas_800_1280_a81f);}
            else{setContentView(R.layout.juego_parejas_900_1386);}
        }
        else if (sModelocustom.equals("CUSTOM")){
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor4=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor4.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }
        else{
            bLayoutResize = true;
            setContentView(R.layout.juego_parejas_1080_2220_modelo);
            FrameLayout frmContenedor6=(FrameLayout)findViewById(R.id.frmcontenedoronlineparejas);
            frmContenedor6.post(new Runnable() {
                public void run() {
                    View vMain=findViewById(R.id.absfondoonlineparejas);
                    View vContainer=findViewById(R.id.frmcontenedoronlineparejas);
                    scaleContents(vMain,vContainer);
                }
            });
        }


        if (!bHayInternet()){
            MsgBox("NO hay conexi\u00f3n a internet");
            finish();
        }

        // VERSIONCOM is sent as the v parameter of the table requests below, so it must be set
        // before they are built.
        VERSIONCOM=80;

        LlenarMazo();

        BorrarTodo();

        DeshabilitarBotones();

        Bundle extras=getIntent().getExtras();
        iPosicionJuego=extras.getInt("posicion");
        MiId=extras.getString("idmio");
        IdCompa=extras.getString("idcompa");
        IdContrincanteD=extras.getString("idcd");
        IdContrincanteI=extras.getString("idci");
        imesa=extras.getInt("mesa");
        iMeta=extras.getInt("meta");
        sNombreMesa=extras.getString("nombremesa");
        iMigenero=extras.getInt("migenero");
        iGeneroCompa=extras.getInt("gencompa");
        iGeneroContrincanteD=extras.getInt("gencontd");
        iGeneroContrincanteI=extras.getInt("genconti");
        sMiNombre=extras.getString("minombre");
        sNombreCompa=extras.getString("nombrecompa");
        sNombreContrincanteD=extras.getString("nombrecontd");
        sNombreContrincanteI=extras.getString("nombreconti");
        // Only yaingresado and solovip have explicit defaults (0) when the key is missing. The
        // other int extras also read 0 when absent, and the string extras read null.
        iYaIngresadoMesa = extras.getInt("yaingresado",0);
        iSoloVip = extras.getInt("solovip", 0);

        TextView tvmetapartido = findViewById(R.id.tvmetapartido);
        tvmetapartido.setText(String.valueOf(iMeta));


        // The same four ids are Buttons in the fixed layouts and ImageButtons in the scaled one.
        // Only one group of fields is filled, and the other group stays null.
        if (!bLayoutResize) {
            btnMazo = (Button) findViewById(R.id.btnmazomesa);
            btnquiero = (Button) findViewById(R.id.btnquieromesa);
            btnnoquiero = (Button) findViewById(R.id.btnnoquieromesa);
            btnflor = (Button) findViewById(R.id.btnflormesa);
        } else {
            btnMazoimg = (ImageButton) findViewById(R.id.btnmazomesa);
            btnquieroimg = (ImageButton) findViewById(R.id.btnquieromesa);
            btnnoquieroimg = (ImageButton) findViewById(R.id.btnnoquieromesa);
            btnflorimg = (ImageButton) findViewById(R.id.btnflormesa);
        }

        bYaSali=false;

        // Position 1 with table 0 creates a new table. Positions 2 to 4 join table imesa at that
        // seat, but only when yaingresado is 0. A value of -1 means the seat is already taken, so
        // no server insert is sent and the polling timers start directly.
        if (iPosicionJuego ==1 && imesa==0) {
            // estoy creando la mesa
            String clave= extras.getString("clave");
            String sNombreMesa2=sMiNombre;
            // Only a key longer than one character makes the table private. An empty key or a
            // one-character key leaves it public.
            if (clave.length()>1){bMesaPrivada=true;}
            // The table name goes into the query URL encoded as UTF-8. If encoding throws, the
            // player's name set just above is sent instead.
            try {sNombreMesa2 = URLEncoder.encode(sNombreMesa, "UTF-8");} catch (UnsupportedEncodingException e) {}
            HttpCrearMesa tareaf=new HttpCrearMesa();
            tareaf.execute("https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=CREAR&meta="+iMeta+"&nombremesa="+sNombreMesa2+"&clave="+clave+"&v="+VERSIONCOM+"&solovip="+iSoloVip);
            Log.i("test","https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=CREAR&meta="+iMeta+"&nombremesa="+sNombreMesa);
        }
        else if (iPosicionJuego==2 && iYaIngresadoMesa==0) {
            HttpInsertarMesa tarea2=new HttpInsertarMesa();
            tarea2.execute("https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=INS&nromesa="+imesa+"&pos=2&v="+VERSIONCOM);
        }
        else if (iPosicionJuego==3 && iYaIngresadoMesa==0) {
            HttpInsertarMesa tarea2=new HttpInsertarMesa();
            tarea2.execute("https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=INS&nromesa="+imesa+"&pos=3&v="+VERSIONCOM);
        }
        else if (iPosicionJuego==4 && iYaIngresadoMesa==0) {
            HttpInsertarMesa tarea2=new HttpInsertarMesa();
            tarea2.execute("https://juegos.example/uruguay/server_mesas.php?id="+MiId+"&nombre="+sMiNombre+"&genero="+iMigenero+"&comando=INS&nromesa="+imesa+"&pos=4&v="+VERSIONCOM);
        }
        else if (iYaIngresadoMesa==-1) {
            MensajeCorto("Te has incorporado a la mesa");
            RegistrarTimerEsperando();
            RegistrarTimerChequeando();
            RegistrarTimerOcupas();
            // bTimerChatCreado keeps a second chat timer from being registered.
            if (!bTimerChatCreado){RegistrarTimerChat();}
        }

        ivC1mia = (ImageView)this.findViewById(R.id.imgC1Mia);
        ivC2mia = (ImageView)this.findViewById(R.id.imgC2Mia);
        ivC3mia = (ImageView)this.findViewById(R.id.imgC3Mia);

        // Tapping the shown card displays its content description as a short message.
        View.OnClickListener listener66 = new View.OnClickListener() {
            public void onClick(View v) {
                String NombreCarta=v.getContentDescription().toString();
                MensajeCorto(NombreCarta);
            }
        };
        ImageView ivcartamuestra=(ImageView)findViewById(R.id.imgcartamuestrapareja);
        ivcartamuestra.setOnClickListener(listener66);
        // Listener para mostar las opciones de menu
        final ImageView ivcaracompa=(ImageView)findViewById(R.id.ivmfotocompa);
        final ImageView ivcaracontd=(ImageView)findViewById(R.id.ivmcaracontd);
        final ImageView ivcaraconti=(ImageView)findViewById(R.id.ivmcaraconti);

        View.OnClickListener listenercompa = new View.OnClickListener() {
            public void onClick(View v) {
                if (IdCompa.length() > 0) {
                    // The menu opens only for an occupied seat (a non-empty id) that is not being
                    // piloted by a bot. The right and left seats check bBotActivoDer and
                    // bBotActivoIzq instead.
                    if (!bPilotoBOT){
                        final PopupMenu popup = new PopupMenu(JuegoParejas.this, ivcaracompa);
                        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                        // Item 0 of popup_menu is the mute toggle, and its title shows the action
                        // a tap will take, based on the current mute state.
                        if (bCompaSilenciado) {popup.getMenu().getItem(0).setTitle("Rehabilitar Chat");}
                        else{popup.getMenu().getItem(0).setTitle("Silenciar Chat");}

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.popup_silenciar) {
                                    FrameLayout frmbordecompa = (FrameLayout)findViewById(R.id.frmbordecompa);
                                    if (bCompaSilenciado){
                                        // Seat numbers passed to SilenciarJugador are 2 for the
                                        // partner, 3 for the right opponent and 4 for the left
                                        // one. The border turns green when chat is restored and
                                        // red when it is muted.
                                        SilenciarJugador(2,false);
                                        MensajeCorto("Chat Rehabilitado");
                                        frmbordecompa.setBackgroundResource(R.color.Verde);
                                    }
                                    else{
                                        SilenciarJugador(2,true);
                                        MensajeCorto("El chat de "+sNombreCompa+" se ha silenciado.");
                                        frmbordecompa.setBackgroundColor(Color.RED);
                                    }
                                } else if (item.getItemId() == R.id.popup_denunciargrosero) {
                                    // Report codes 1 to 5 follow the menu items rude, slow,
                                    // abandons, cheats and other. Only one report of any kind is
                                    // allowed per player while this activity lives, because the
                                    // flag is set after the first one.
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(1,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarlento) {
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(2,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarabandona) {
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(3,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciartrampa) {
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(4,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarotro) {
                                    if (!bCompaDenunciado){
                                        DenunciarJugador(5,IdCompa, sNombreCompa);
                                        bCompaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                }
                                return true;
                            }
                        });

                        popup.show();
                    }//fin if no estoy pilotando bot
                }
            }//on click del compa
        };
        ivcaracompa.setOnClickListener(listenercompa);


        View.OnClickListener listenercontrincd = new View.OnClickListener() {
            public void onClick(View v) {
                if (IdContrincanteD.length() > 0) {
                    if (!bBotActivoDer){
                        final PopupMenu popup = new PopupMenu(JuegoParejas.this, ivcaracontd);
                        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                        if (bDerechaSilenciado) {popup.getMenu().getItem(0).setTitle("Rehabilitar Chat");}
                        else{popup.getMenu().getItem(0).setTitle("Silenciar Chat");}

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.popup_silenciar) {
                                    FrameLayout frmbordecontd = (FrameLayout)findViewById(R.id.frmbordecontd);
                                    if (bDerechaSilenciado){
                                        SilenciarJugador(3,false);
                                        MensajeCorto("Chat Rehabilitado");
                                        frmbordecontd.setBackgroundResource(R.color.Verde);
                                    }
                                    else{
                                        SilenciarJugador(3,true);
                                        MensajeCorto("El chat de "+sNombreContrincanteD+" se ha silenciado.");
                                        frmbordecontd.setBackgroundColor(Color.RED);
                                    }
                                } else if (item.getItemId() == R.id.popup_denunciargrosero) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(1,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarlento) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(2,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarabandona) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(3,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciartrampa) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(4,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarotro) {
                                    if (!bDerechaDenunciado){
                                        DenunciarJugador(5,IdContrincanteD, sNombreContrincanteD);
                                        bDerechaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                }
                                return true;
                            }
                        });

                        popup.show();
                    }//fin JUGADOR activo
                }
            }
        };
        ivcaracontd.setOnClickListener(listenercontrincd);

        View.OnClickListener listenercontintizq = new View.OnClickListener() {
            public void onClick(View v) {
                if (IdContrincanteI.length() > 0) {
                    if (!bBotActivoIzq){
                        final PopupMenu popup = new PopupMenu(JuegoParejas.this, ivcaraconti);
                        popup.getMenuInflater().inflate(R.menu.popup_menu, popup.getMenu());
                        MenuCompat.setGroupDividerEnabled(popup.getMenu(), true);
                        if (bIzquierdaSilenciado) {popup.getMenu().getItem(0).setTitle("Rehabilitar Chat");}
                        else{popup.getMenu().getItem(0).setTitle("Silenciar Chat");}

                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(MenuItem item) {
                                if (item.getItemId() == R.id.popup_silenciar) {
                                    FrameLayout frmbordeconti = (FrameLayout)findViewById(R.id.frmbordeconti);
                                    if (bIzquierdaSilenciado){
                                        SilenciarJugador(4,false);
                                        MensajeCorto("Chat Rehabilitado");
                                        frmbordeconti.setBackgroundResource(R.color.Verde);
                                    }
                                    else{
                                        SilenciarJugador(4,true);
                                        MensajeCorto("El chat de "+sNombreContrincanteI+" se ha silenciado.");
                                        frmbordeconti.setBackgroundColor(Color.RED);
                                    }
                                } else if (item.getItemId() == R.id.popup_denunciargrosero) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(1,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarlento) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(2,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarabandona) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(3,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciartrampa) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(4,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                } else if (item.getItemId() == R.id.popup_denunciarotro) {
                                    if (!bIzquierdaDenunciado){
                                        DenunciarJugador(5,IdContrincanteI, sNombreContrincanteI);
                                        bIzquierdaDenunciado=true;
                                    }else{MensajeCorto("Ya denunciaste al jugador.");}
                                }
                                return true;
                            }
                        });

                        popup.show();
                    }//fin JUGADOR activo
                }
            }
        };
        ivcaraconti.setOnClickListener(listenercontintizq);

        // CONFIGURO LAS FOTOS
        float density= getResources().getDisplayMetrics().density;
        // Converts 3 dp to pixels, rounding to the nearest pixel. For example, density 2.75 gives
        // 8.25 + 0.5 = 8.75, which truncates to 8 px.
        int valorpixel= (int) (3 * density + 0.5f);

        if (IdCompa.length()>0){
            TraerfotoPersonalizada casanueva = new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmfotocompa));
            casanueva.execute(IdCompa);
            TextView nombrecompa= findViewById(R.id.tvmnombrecompa);
            nombrecompa.setText(sNombreCompa);
            findViewById(R.id.ivmfotocompa).setPadding(valorpixel,valorpixel,valorpixel,valorpixel);
        }else{
            // In a VIP-only table (solovip -1), an empty seat shows the VIP placeholder. Otherwise
            // it keeps the layout's image.
            if (iSoloVip==-1){
                ImageView ivmfotocompa = findViewById(R.id.ivmfotocompa);
                ivmfotocompa.setImageResource(R.drawable.desconocido_vip);
            }
        }

        if (IdContrincanteD.length()>0){
            TraerfotoPersonalizada casanueva2 = new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmcaracontd));
            casanueva2.execute(IdContrincanteD);
            TextView nombrecompa2= findViewById(R.id.tvmnombrecontd);
            nombrecompa2.setText(sNombreContrincanteD);
            findViewById(R.id.ivmcaracontd).setPadding(valorpixel,valorpixel,valorpixel,valorpixel);
        }else{
            if (iSoloVip==-1){
                ImageView ivmcaracontd = findViewById(R.id.ivmcaracontd);
                ivmcaracontd.setImageResource(R.drawable.desconocido_vip);
            }
        }

        if (IdContrincanteI.length()>0){
            TraerfotoPersonalizada casanueva3 = new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmcaraconti));
            casanueva3.execute(IdContrincanteI);
            TextView nombrecompa3= findViewById(R.id.tvmnombreconti);
            nombrecompa3.setText(sNombreContrincanteI);
            findViewById(R.id.ivmcaraconti).setPadding(valorpixel,valorpixel,valorpixel,valorpixel);
        }else{
            if (iSoloVip==-1){
                ImageView ivmcaraconti = findViewById(R.id.ivmcaraconti);
                ivmcaraconti.setImageResource(R.drawable.desconocido_vip);
            }
        }

        // FIN fotos
        CrearListeners(false);

        // SETEO MI FOTO
        TraerfotoPersonalizada casanueva4 = new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmmicara));
        // Your own photo is always requested, unlike the other seats, which are requested only
        // when their id is non-empty.
        casanueva4.execute(MiId);
        TextView minombre= findViewById(R.id.tvmminombre);
        minombre.setText(sMiNombre);

        TextView nuestrospuntos = findViewById(R.id.tvporotosnos);
        // Both teams' scores start at 0 on entry.
        nuestrospuntos.setText("0");
        TextView susspuntos = findViewById(R.id.tvporotosellos);
        susspuntos.setText("0");

        // Makes the hardware volume keys adjust the music stream while this screen is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //cargo el intersticial posterior
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        CargarBanner();

        // When the interstitial is dismissed, a new one is loaded and then Cerrar runs, so closing
        // the table waits until the ad is gone.
        interstitial.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                CargarBanner();
                Cerrar();
            }

            @Override
            public void onAdLoaded() {

            }
        });
    }





}
