package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.firebase.analytics.FirebaseAnalytics;

// This file is an excerpt of the Juego class: it holds the scoring, the end-of-hand
// handling, the menu and night-mode options, the view scaling helpers and the error report.
// Members used here but declared elsewhere in the class:
//   private void DeshabilitarBotones()
//   private void Borrartodo()
//   private int RepartirCartas()
//   private int getNavigationBarHeight()
//   private int MostrarCartasCelu()
//   private int MostrarFlorC()
//   private void Cerrar()
//   private int FinPartido(String QuienGano)
//   private void MostrarPubli()
//   private void ReportarErrorApp()
//   private void ActivarSonido()
//   private void ActivarNightMode()
//   private void DesActivarNightMode()
//   private void VerificarNightMode()
//   private void ActivarNigthModeAuto()
//   private void Mensaje(String texto)
//   private boolean HayFlor(String SoyYo)
//   private int SumarTantos(String SoyYo)
//   private void MensajeCorto(String texto)

public class Juego extends Activity  implements View.OnClickListener
{

    int PuntosTotalPartido=40;
    boolean bHabilitado=false;
    int CntJugHum=0,CntJugCelu=0;
    String QuienEsMano=null;

    boolean Envidojugado=false,Envidocantado=false,Trucojugado=false, Retrucojugado=false;
    boolean FlorCantadaHumano=false,FlorCantadaCelu=false;



    boolean PartidoTerminado=false,bSonidoActivado=true;
    private int DIFICULTAD=2;
    private int iMentiras=0;
    private boolean bHumCantoFalta,bHumCantoEnv,bHumCantoReal;
    boolean bMostrarTantos=false,bMostrarFlor=false;
    int PorotosHumano=0,PorotosCelu=0,Puntosenjuego=0;

    private FirebaseAnalytics mFirebaseAnalytics;

    private Menu menuclase;
    private  boolean

            bCalidadGraficaNormal = false;

    boolean bSoyTablet=false;
    int iAltoDevicepx=0;
    boolean scalingComplete=false;




    /**
     * The dialog cannot be dismissed by back or outside touch. Sharing closes the game through
     * Cerrar, while cancelling calls MostrarPubli.
     */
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
        // Once the match is over, every later addition is ignored, including the delayed flor
        // points from HumanoAlMazo.
        if (PartidoTerminado)return 0;//Si terminó el partido, no sumar puntos 
        String Cant="";
        // Only exactly 1 uses the singular; 0 and other values use the plural.
        if (suma!=1) Cant=" Puntos ";else Cant=" Punto ";
        // Any player code other than "H" scores for the celu.
        if(sJugador.equals("H"))
        {
            TextView tvPorotosHumano = (TextView)findViewById(R.id.tvporotoshumano);
            ImageView img=(ImageView)findViewById(R.id.imgPorotoHum);
            PorotosHumano+=suma;
            // The total is capped at PuntosTotalPartido so the equality check below still ends the
            // match on overshoot, e.g. 38 + 3 is stored as 40.
            if(PorotosHumano>PuntosTotalPartido)PorotosHumano=PuntosTotalPartido;
            tvPorotosHumano.setText(String.valueOf(PorotosHumano));
            String temp="Puntos del Humano: "+String.valueOf(PorotosHumano);
            img.setContentDescription(temp);
            Toast t=Toast.makeText(this,suma+Cant+"para Ti",Toast.LENGTH_SHORT);
            t.setGravity(Gravity.CENTER,0,0);
			t.show();
            if(PorotosHumano==PuntosTotalPartido)
            {
                // The flag is set at once so no points are added during the 2 s before FinPartido
                // runs.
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
            // Same cap as the human's side, so reaching the total by overshoot still ends the
            // match.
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

    /**
     * Same rules as the two-argument version; Texto is appended to the toast only.
     */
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
            // Lies are counted only on difficulty 3 after the human's third card: fewer than 21
            // tantos with any envido call, or fewer than 25 with real or falta. For example, 23
            // tantos counts with real envido but not with plain envido.
            if (SumarTantos("H")<21&&(bHumCantoEnv||bHumCantoReal||bHumCantoFalta))
                iMentiras++;
            else if (SumarTantos("H")<25&&(bHumCantoReal||bHumCantoFalta))
                iMentiras++;
        }

        // Truco value for the hand: nothing sung gives 1, truco gives 2, and retruco gives 0 here
        // and gets its 3 at the retruco step, so retruco totals 3.
        if (!Trucojugado&&!Retrucojugado) iCantGanadorMano=1;else if (Trucojugado&&!Retrucojugado) iCantGanadorMano=2;else iCantGanadorMano=0;//Suma el truco si se cantó
        // The automatic mazo point is added only when the human is mano, nothing was sung (no
        // envido, no flor) and neither side has played a card yet.
        if (!Envidocantado&&!Envidojugado&&!FlorCantadaHumano&&CntJugCelu==0&&QuienEsMano.equals("H")&& CntJugHum==0) iCantGanadorMano++;//Sumo el mazo automatico si soy mano y es la primera mano
        // A value of 40 is replaced by 2 before halving, so an unresolved envido then adds 1.
        if (Puntosenjuego==40)Puntosenjuego=2;//por las dudas
		// An envido that was sung but not resolved adds half of Puntosenjuego, rounded down by
		// integer division, e.g. 5 in play adds 2.
		if(Envidocantado&&!Envidojugado) iCantGanadorMano += (Puntosenjuego/2);
        if(Retrucojugado)iCantGanadorMano += 3; 
        // The celu always gets at least 1 point for the human going to the mazo.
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
        // The celu's flor points are added 3 s later, after its flor is shown. If the match ended
        // in the meantime, SumarPuntos ignores them.
        if (FlorCantadaCelu==true){MostrarFlorC(); new Handler().postDelayed(new Runnable(){public void run(){SumarPuntos("C",3,"(Por la flor)");}},3000);}


        // Mano alternates each hand. When the celu becomes mano, the human's buttons are disabled
        // until the next deal.
        if (QuienEsMano.equals("H")){QuienEsMano="C";bHabilitado=false;DeshabilitarBotones();}//Soy mano actualizo
        else QuienEsMano="H";
		// The wait is 3000 ms, or 4500 ms when cards or flor are being shown. Borrartodo runs 1000
		// ms before the deal (2000 or 3500 ms), so the table is cleared first.
		if (FlorCantadaCelu==false && bMostrarTantos==false &&bMostrarFlor==false)iTiempoMostrarTantos=3000;
        else iTiempoMostrarTantos=3000+1500;  
		Handler handlerb= new Handler();
		handlerb.postDelayed(new Runnable(){
                    public void run(){Borrartodo();}},iTiempoMostrarTantos-1000);
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {

            public void run()
            {

                // QuienEsMano is read when the deal runs, not when it was posted.
                if (QuienEsMano.equals("H")) bHabilitado=true;

                RepartirCartas();

            }

        }, iTiempoMostrarTantos);

        return iCantGanadorMano;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // The night-mode item's submenu is filled from a second menu file. The menu is kept in
        // menuclase so the option handlers can retitle its items.
        getMenuInflater().inflate(R.menu.menujuego, menu);
        MenuItem item = (MenuItem) menu.findItem(R.id.mnunightmode);
        getMenuInflater().inflate(R.menu.sub_menu,item.getSubMenu());
        this.menuclase=menu;
        // Called after the menu exists, since it may retitle its items.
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
        // NEW_TASK lets the chooser start even outside the activity's task; the static share does
        // not add it.
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(share, "Truco Uruguayo!:"));
    }



    private static String getSizeName(Context context) {
        int screenLayout = context.getResources().getConfiguration().screenLayout;
        // The mask keeps only the size bits of screenLayout; 4 is the xlarge bucket.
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
        // Scaling runs once, on the first focus change, when views have real sizes. Running it
        // again would compound the factors.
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

        // Density times 160 gives dpi, e.g. density 3.0 gives 480.
        int dimDen5=  (int) (getResources().getDisplayMetrics().density * 160f);
        final int heightScaleId=getNavigationBarHeight();

        double heightScale = 1;
        // iAltoDevicepx is used when it is above 1. If it yields a scale below 1, half the
        // navigation bar height is subtracted, e.g. (1280 - 48) / 1400 is about 0.88.
        if(iAltoDevicepx >1)
        {  
		if (iAltoDevicepx == 854 && iAltoDevicepx == 480)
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
        
		// The preference is stored as a string. Values other than "1" and "2" select the 0.8 text
		// factor.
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
            // Compound assignment truncates to int, so small margins can drop to 0.
            marginParams.leftMargin *= scaleX;
            marginParams.rightMargin *= scaleX;
            marginParams.topMargin *= scaleY;
            marginParams.bottomMargin *= scaleY;
        }

         // Set padding to scale
        root.setPadding((int)(root.getPaddingLeft() * scaleX),
                (int)(root.getPaddingTop() * scaleY),
                (int)(root.getPaddingRight() * scaleX), (int)(root.getPaddingBottom() * scaleY));

         // Positions are scaled too, so absolutely placed views keep their relative place.
         root.setX((float)(root.getX() * scaleX));
         root.setY((float)(root.getY() * scaleY));

         root.setLayoutParams(layoutParams);

         int iDBotones =180/densityDpi;
		 
         if (root instanceof TextView)
         {
             TextView textView = (TextView) root;
                 // getTextSize returns pixels while setTextSize(float) takes sp. At 480 dpi, 30 px
                 // times 0.24 is 7.2 sp, or about 21.6 px. At 180 dpi or less the size is left as
                 // is.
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
			 
			    // The button-size preference is then applied in pixels: 1 keeps the size, 2 adds
			    // 20%, anything else gives 80%.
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
             // Every descendant is scaled depth-first with the same factors.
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

        // The marker lines bracket the device data so the user writes below it. GN is added when
        // bCalidadGraficaNormal is set.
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
                // With sound off, the user is first asked whether the problem is the sound.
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

            // The selected night-mode option gets a check mark and the other two get their plain
            // titles back.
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
            // The parent item only opens the submenu, and the break keeps it out of the default
            // branch.
            case R.id.mnunightmode:
                break;
            default:
                // Any id not handled above opens the rules screen.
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
                   // The flag is set before ActivarSonido runs.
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
            // Any exception while building or showing the dialog ends here with a short message.
            MensajeCorto("No se ha podido reportar el error.");

        }

    }
}
