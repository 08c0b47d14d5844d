package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener {

	ImageButton BtnFlor;
    String[] sComandos = new String[300];
    int iCntComando = 0;
    int iCntComandoEnviado = -1;
    private Handler customHandler = new Handler();
    private Handler cronometroHandlerH = new Handler();
    private Handler cronometroHandlerC = new Handler();
    int CntJugCelu, CntJugHum,iCtnOcio,DuplaGanadora;
    boolean Trucojugado, Envidojugado,Retrucojugado,Vale4Jugado, TrucoCantado,
    Envidocantado,RetrucoCantado,FlorCantadaHumano,FlorCantadaCelu,PartidoTerminado,
    bPuntajeMetaAlcanzado,bRetrucoHabHumano,bFaltaEnvHabHumano,bContraflorAlrestoHabilitada,
    bRepartiendoCartas,bTengoCartas,
            bContraFlorCantada,bConflorEnvidoCantada,bContraFlorAlRestoCantada,RetrucoCantadoCelu,
            bContraFlorJugada,bConFlorEnvidoJugada;
    private boolean bEsperandoQuieroNQ;
    int iCntSinCartas,Puntosenjuego,PorotosHumano,PorotosCelu,PuntosTotalPartido;
    private int iCntComandosSeguidos,icntProEnv;
    private InterstitialAd interstitial;
    private boolean bMostrandoCronometroHumano,bMostrandoCronometroCelu;

	String MiId,MiNombre,SuNombre,sComandoPrevio;
    int[] PesoHumano, PesoJugadaCelu;
    private Runnable updatecronometroHumano;
    private Runnable updatecronometroCelular;
    private Runnable TimerPro;
    ImageView C1,C2,C3;
    long iniTimeBurbuja;
    public boolean babriendoChat,bEstoyPausado;
    boolean bCantEnvRealFal,bCantEnvido,bCantRealEnvido,bCantFaltaEnvido,bHabilitado,bMostrarTantos;

    private class HttpEnviarpro extends AsyncTask<String, Void, String> {

        int Cont;
        private HttpEnviarpro(int CntComando) {
            Cont =CntComando;
        }
        protected String doInBackground(String... urls) {
            try {
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                return "ERROR";
            }
        }
        // onPostExecute muestra el resultado de la AsyncTask
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            String resultad1 ="";
            if (result != null && !result.isEmpty()) {
                resultad1 =result;
            }
            if (resultad1.trim().equals("OK")){
                iComandosResp[Cont]=1;
            }
        }
    }


    private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... urls) {
            try {
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                    return "ERROR";

            }
        }
        // onPostExecute muestra el resultado de la AsyncTask
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if(result.trim().equals("SI")){
                iCntComandoEnviado++;
            }
            else if(result.trim().equals("ERROR02")){
                if (PorotosCelu != PuntosTotalPartido && PorotosHumano != PuntosTotalPartido && !PartidoTerminado) {
                    FinPartido("N");
                }
            }

            else{
                InterpretarComando(result.trim());
            }
        }


    }

    private int OcultarCartas(){

        TrucoCantado=Envidocantado=Trucojugado=Envidojugado=Retrucojugado=Vale4Jugado=bContraflorAlrestoHabilitada=false;
        RetrucoCantado=RetrucoCantadoCelu=bRetrucoHabHumano=bFaltaEnvHabHumano=bMostrarTantos=false;
        DuplaGanadora=iCtnOcio=0;
        CntJugCelu = CntJugHum = 0;
        sComandoPrevio="";
        bEsperandoQuieroNQ=false;
        FlorCantadaHumano =FlorCantadaCelu =false;
        bContraFlorCantada=bConflorEnvidoCantada=bContraFlorAlRestoCantada=bContraFlorJugada=bConFlorEnvidoJugada=false;
        iCntComandosSeguidos=Puntosenjuego=0;
        bCantRealEnvido = bCantFaltaEnvido = bCantEnvido = bCantEnvRealFal = false;
        BtnFlor.setImageResource(R.drawable.btnflorimg);
        BtnFlor.setContentDescription("Flor");
        BtnFlor.setTag("Flor");

        if(bRepartiendoCartas){
            return 0;
        }
        ImageView imageView = (ImageView) findViewById(R.id.ImgJug1Celu);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");
        imageView = (ImageView) findViewById(R.id.ImgJug2Celu);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");
        imageView = (ImageView) findViewById(R.id.ImgJug3Celu);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");

        imageView = (ImageView) findViewById(R.id.ImgJug1Humano);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");
        imageView = (ImageView) findViewById(R.id.ImgJug2Humano);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");
        imageView = (ImageView) findViewById(R.id.ImgJug3Humano);
        imageView.setVisibility(View.INVISIBLE);
        imageView.setContentDescription("");

        imageView = (ImageView) findViewById(R.id.imgcartamuestra);
        imageView.setVisibility(View.INVISIBLE);

        for (int i = 0; i < 3; i++) {
            PesoHumano[i]=0;
            PesoJugadaCelu[i]=0;
        }

        C1.setVisibility(View.INVISIBLE);
        C2.setVisibility(View.INVISIBLE);
        C3.setVisibility(View.INVISIBLE);
        if(bRepartiendoCartas) {
            return 0;
        }

        ImageView iv = (ImageView) findViewById(R.id.ImgC1Celu);
        iv.setImageResource(R.drawable.imgreverso);
        iv.setVisibility(View.INVISIBLE);
        iv = (ImageView) findViewById(R.id.ImgC2Celu);
        iv.setImageResource(R.drawable.imgreverso);
        iv.setVisibility(View.INVISIBLE);
        iv = (ImageView) findViewById(R.id.ImgC3Celu);
        iv.setImageResource(R.drawable.imgreverso);
        iv.setVisibility(View.INVISIBLE);




        bTengoCartas=false;
        VerificarUltimoCmd();
        iCntSinCartas=0;
        return 0;
    }

    private int SumarPuntos(String sQuien,int iPuntos){

        if(PartidoTerminado){
            return 0;
        }
        String sPlural;
        if(iPuntos==1) {
            sPlural=" Punto ";
        }
        else{
            sPlural=" Puntos ";
        }
    if(sQuien.equals("H")){
        TextView textview1 = (TextView) findViewById(R.id.tvporotoshumano);
        ImageView imgporotohum = (ImageView) findViewById(R.id.imgPorotoHum);
        PorotosHumano += iPuntos;
        if(PorotosHumano > PuntosTotalPartido){
            PorotosHumano = PuntosTotalPartido;
        }
        textview1.setText(String.valueOf(PorotosHumano));
        imgporotohum.setContentDescription("Puntos del Humano: " + String.valueOf(PorotosHumano));
        Toast ts;
        ts = Toast.makeText(JuegoOnline.this, iPuntos + sPlural +"para " + MiNombre , Toast.LENGTH_SHORT);
        ts.setGravity(Gravity.CENTER, 0, 0);
        ts.show();
        if(PorotosHumano == PuntosTotalPartido){
            bHabilitado = false;
            bPuntajeMetaAlcanzado = true;
            if (FlorCantadaHumano) {
               if(HayFlor("H")){
                   MostrarFlorH();
               }
            }
            Handler h =new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!PartidoTerminado){
                        FinPartido("H");
                    }
                }
            },3000);

        }


    }else{
        TextView tvPorotos = (TextView) findViewById(R.id.tvporotoscelu);
        ImageView imgporotocelu = (ImageView) findViewById(R.id.imgPorotoCelu);
        PorotosCelu += iPuntos;
        if(PorotosCelu > PuntosTotalPartido){
            PorotosCelu = PuntosTotalPartido;
        }
        tvPorotos.setText(String.valueOf(PorotosCelu));
        imgporotocelu.setContentDescription("Puntos del celu: " + String.valueOf(PorotosCelu));
        Toast ts;
        ts = Toast.makeText(JuegoOnline.this, iPuntos + sPlural +"para " + SuNombre , Toast.LENGTH_SHORT);
        ts.setGravity(Gravity.CENTER, 0, 0);
        ts.show();
        if(PorotosCelu == PuntosTotalPartido){
            bHabilitado = false;
            bPuntajeMetaAlcanzado = true;
            PararTimer();
            if(bMostrarTantos) {
                MostrarCartasCelular();
            }
            if(FlorCantadaCelu){
                if(HayFlor("C")){
                    MostrarFlorCelular();
                }
            }
            Handler h =new Handler();
            h.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(!PartidoTerminado){
                    FinPartido("C");
                    }
                }
            },3000);
        }
    }
    return 0;
}
    private int SumarPuntos(String sQuien,int iPuntos,String sMensaje){
        if(PartidoTerminado){
            return 0;
        }
        String sPlural;
        if(iPuntos==1) {
            sPlural=" Punto ";
        }
        else{
            sPlural=" Puntos ";
        }
        if(sQuien.equals("H")){
            TextView textview1 = (TextView) findViewById(R.id.tvporotoshumano);
            ImageView imgporotohum = (ImageView) findViewById(R.id.imgPorotoHum);
            PorotosHumano += iPuntos;
            if(PorotosHumano > PuntosTotalPartido){
                PorotosHumano = PuntosTotalPartido;
            }
            textview1.setText(String.valueOf(PorotosHumano));
            imgporotohum.setContentDescription("Puntos del Humano: " + String.valueOf(PorotosHumano));
            Toast ts;
            ts = Toast.makeText(JuegoOnline.this, iPuntos + sPlural +"para " + MiNombre +" "+ sMensaje , Toast.LENGTH_SHORT);
            ts.setGravity(Gravity.CENTER, 0, 0);
            ts.show();
            if(PorotosHumano == PuntosTotalPartido){
                bHabilitado = false;
                bPuntajeMetaAlcanzado = true;
                PararTimer();
                if (bMostrarTantos) {
                    MostrarCartasCelular();
                }
                Handler h =new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!PartidoTerminado){
                        FinPartido("H");
                       }
                    }
                },3000);
            }

        }else{
            TextView tvPorotos = (TextView) findViewById(R.id.tvporotoscelu);
            ImageView imgporotocelu = (ImageView) findViewById(R.id.imgPorotoCelu);
            PorotosCelu += iPuntos;
            if(PorotosCelu > PuntosTotalPartido){
                PorotosCelu = PuntosTotalPartido;
            }
            tvPorotos.setText(String.valueOf(PorotosCelu));
            imgporotocelu.setContentDescription("Puntos del celu: " + String.valueOf(PorotosCelu));
            Toast ts;
            ts = Toast.makeText(JuegoOnline.this, iPuntos + sPlural +"para " + SuNombre +" "+ sMensaje , Toast.LENGTH_SHORT);
            ts.setGravity(Gravity.CENTER, 0, 0);
            ts.show();
            if(PorotosCelu == PuntosTotalPartido){
                bHabilitado = false;
                bPuntajeMetaAlcanzado = true;
                PararTimer();
                if (bMostrarTantos) {
                    MostrarCartasCelular();
                }
                Handler h =new Handler();
                h.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(!PartidoTerminado){
                            FinPartido("C");
                        }
                    }
                },3000);

            }
        }
        return 0;
    }
	@Override
	protected void onResume() {
		super.onResume();

        babriendoChat=false;
        if(!PartidoTerminado){
        RegistrarTimerPro();
        }

	}

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	@Override
	protected void onPause() {
		super.onPause();
        customHandler.removeCallbacks(TimerPro);
	}

    @Override
    protected void onStop() {
        super.onStop();
        if(!babriendoChat) {
            GrabarTimeCronometro();
            DeshabilitarChatSilencio();
        }
        if(bMostrandoCronometroHumano){
        cronometroHandlerH.removeCallbacks(updatecronometroHumano);
        }
        if(bMostrandoCronometroCelu){
            cronometroHandlerC.removeCallbacks(updatecronometroCelular);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ChequearBloqueo();
        if(bEstoyPausado) {
            ChequearTimeCronometro();
        }
        if(bMostrandoCronometroHumano && babriendoChat){
            ChequearTimeCronometroChatHumano();
            CrearCronometroHumanoContinuar();
        }
        else if(bMostrandoCronometroCelu && babriendoChat){
            ChequearTimeCronometroChatCelu();
            CrearCronometroCeluContinuar();
        }
    }

    @Override
    public void onBackPressed() {

     if(!PartidoTerminado) {
         AlertDialog.Builder builder = new AlertDialog.Builder(this);
         builder.setMessage(Html.fromHtml("&#191Quer&#233s abandonar el juego con ").toString() + SuNombre + "?")
                 .setCancelable(false)
                 .setIcon(R.drawable.ic_action_warning)
                 .setPositiveButton("Abandonar", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {

                         Abandonar();
                         if (interstitial.isLoaded()) {
                             interstitial.show();
                         } else {
                             finish();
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
     else{
      finish();
     }
    }
    private void RegistrarTimerPro(){
        customHandler.postDelayed(TimerPro, 1000);
    }

   private void Enviarcmdpro(String sCmdProue){
        sComandos[icntProEnv]=sCmdProue;
       HttpEnviarpro taprob = new HttpEnviarpro(icntProEnv);
       taprob.execute("http://juegos-truco.example/uruguay/serverpro_uru.php?id="+ MiId + "&cnt=" + icntProEnv + "&cmd=" + "CC," + sCmdProue);
       icntProEnv++;
   }

    private void ChequearBloqueo(){
        try{
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Long lnsilencio = sharedPref.getLong("bloquearchat",0);
                if(lnsilencio==1){
                    Enviarcmdpro("CHATOFF");
                    DeshabilitarChatSilencio();
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.putLong("bloquearchat", 0);
                    editor.commit();
                }

            }catch (Exception e){

         }
    }
    private void ReenviarComando(){
        if((CntJugHum == 0 && !bEsperandoQuieroNQ)&& !Envidojugado)
        {
            return;
        }
        if(iCntComandosSeguidos>=2){
            ReenviarDobleComando();
            return;
        }
        if(bHabilitado){
            return;
        }

        if(iCntComando>0) {
            if (sComandos[iCntComando - 1].equals("NADA") || sComandos[iCntComando - 1].equals("CHATON") || sComandos[iCntComando - 1].equals("CHATOFF") || sComandos[iCntComando - 1].equals("PAUSA")) {
                //mando el comando anterior

                new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RC,CC," + sComandos[iCntComando - 2]);
            } else if (sComandos[iCntComando - 1].equals("ULTIMO")) {

                new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RR,CC," + sComandos[iCntComando - 1]);
            } else {
                new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RC,CC," + sComandos[iCntComando - 1]);
            }
            iCntComandoEnviado--;
        }
    }

    private void ReenviarDobleComando(){
        try{
        if(iCntComando>0) {
            if (bHabilitado) {
                return;
            }
            new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RC,CC," + sComandos[iCntComando - 2]);
            if (bHabilitado) {
                return;
            }
            new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RC,CC," + sComandos[iCntComando - 1]);
            iCntComandoEnviado=iCntComandoEnviado-2;

        }
        }catch (Exception e){
        }
    }

    private void RecontraReenviarDobleComando(){
        try{
        if(iCntComando>0) {

            new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RR,CC," + sComandos[iCntComando - 2]);
            new EjecutarComandoHttp().execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=" + "RR,CC," + sComandos[iCntComando - 1]);
            iCntComandoEnviado=iCntComandoEnviado-2;

        }
        }catch (Exception e){
        }
    }
    private void GrabarTimeCronometro(){
        try{
        Long NCrono = System.currentTimeMillis();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putLong("inicronometro",NCrono);
        editor.commit();
        bEstoyPausado=true;
        }catch (Exception e){

        }
    }
    private void GrabarTimeCronometroChat(){
        try{
            Long NCrono = System.currentTimeMillis();
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putLong("inicronometrochat",NCrono);
            editor.commit();

        }catch (Exception e){

        }
    }
    private void ChequearTimeCronometro(){
        try{
        SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Long NTime = sPref.getLong("inicronometro",System.currentTimeMillis());
        Long EstaHora= System.currentTimeMillis();

        if(EstaHora >=NTime+15000){
            if(!PartidoTerminado) {
                FinPartido("T");
            }
        }else{
            bEstoyPausado=false;

        }
        }catch (Exception e){

        }
    }
    private void ChequearTimeCronometroChatHumano(){
        try{
            SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Long NTime = sPref.getLong("inicronometrochat",System.currentTimeMillis());
            Long EstaHora= System.currentTimeMillis();
            TextView tvcronometro = (TextView) findViewById(R.id.tvcronometroH);
            Long ICronometro = Integer.parseInt(tvcronometro.getText().toString())-((EstaHora -NTime)/1000);

            if(ICronometro >30 || ICronometro< 0){
                ICronometro =30L;
            }
            tvcronometro.setText(String.valueOf(ICronometro));

        }catch (Exception e){

        }
    }
    private void ChequearTimeCronometroChatCelu(){
        try{
            SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            Long NTime = sPref.getLong("inicronometrochat",System.currentTimeMillis());
            Long EstaHora= System.currentTimeMillis();
            TextView tvcronometro = (TextView) findViewById(R.id.tvcronometroC);
            Long ICronometro = Integer.parseInt(tvcronometro.getText().toString())-((EstaHora -NTime)/1000);

            if(ICronometro >30 || ICronometro< 0){
                ICronometro =30L;
            }
            tvcronometro.setText(String.valueOf(ICronometro));

        }catch (Exception e){

        }
    }
    private void Abandonar(){
        PartidoTerminado=true;
        PararTimer();
        EjecutarComandoHttp HttpIniciarPartido = new EjecutarComandoHttp();
        HttpIniciarPartido.execute("http://juegos-truco.example/uruguay/servertruco_uru.php?id="+ MiId + "&comando=AP");
        Enviarcmdpro("BYE");
    }

    private void ChequearBurbuja(){
        try{
            if(System.currentTimeMillis() >iniTimeBurbuja+4600){
                OcultarBurbujaHumano();
            }

        }catch (Exception e){

        }
    }
    private void OcultarBurbujas(){
        ImageView ivBurbujaCanto = (ImageView) findViewById(R.id.ivCantoCelu);
        TextView tvBurbujaCanto = (TextView) findViewById(R.id.tvCantoCelu);
        ivBurbujaCanto.setVisibility(View.INVISIBLE);
        tvBurbujaCanto.setVisibility(View.INVISIBLE);
        ImageView ivBurbujaCantoH = (ImageView) findViewById(R.id.ivCantoHumano);
        TextView tvBurbujaCantoH = (TextView) findViewById(R.id.tvCantoHumano);
        ivBurbujaCantoH.setVisibility(View.INVISIBLE);
        tvBurbujaCantoH.setVisibility(View.INVISIBLE);
    }

    private void OcultarBurbujaHumano(){
        ImageView ivBurbujaCantoH = (ImageView) findViewById(R.id.ivCantoHumano);
        TextView tvBurbujaCantoH = (TextView) findViewById(R.id.tvCantoHumano);
        ivBurbujaCantoH.setVisibility(View.INVISIBLE);
        tvBurbujaCantoH.setVisibility(View.INVISIBLE);
    }

}
