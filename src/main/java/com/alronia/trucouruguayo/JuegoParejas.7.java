package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.inputmethod.InputMethodManager;
import java.io.IOException;

public class JuegoParejas extends Activity {

    //Usuarios y globales sobre el flujo del juego
    String MiId,sMiNombre;
    int iParamScreen;
    int iJugadorMano;
    boolean bEnvidoJugado;
    boolean bTrucoCantado, bTrucoAceptado;
    boolean bRetrucoCantado, bRetrucoAceptado;
    boolean bVale4Cantado, bVale4Aceotado;
    boolean bPartidoterminado;
    int iAnchoDevicepx, iAltoDevicepx;
    String sModelo, sModelocustom;
    //estados de la partida
    private int CntJugMia;
    int CntJugCompa, CntJugContrincanteI, CntJugContrincanteD;
    boolean bUserDijoVeni, bUserDijoVoy;
    boolean bUserDijoSI, bUserDijoNO;
    boolean bUserDijoGrita, bUserDijoToca;
    boolean bSemaforoROJoBOTI;
    boolean bCompaSilenciado, bIzquierdaSilenciado, bDerechaSilenciado;

    private class EnviarDenuncia extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            String sResult = "";
            try {
                sResult = downloadUrlv2021(urls[0]);
            } catch (IOException e) {
                // A failed download yields "ERROR" instead of an exception, so onPostExecute
                // always gets a string.
                sResult = "ERROR";
            }
            return sResult;
        }

        @Override
        protected void onPostExecute(String resultado) {
            super.onPostExecute(resultado);
            // An empty or one-character reply shows no message.
            if(resultado.length()>1) {
                MensajeCorto("Tu denuncia ha sido enviada y ser\u00e1 analizada.");
            }
        }
    }
    private void DenunciarJugador(int iMOtivo, String sModaInapropiada, String sNombre){
        EnviarDenuncia op1 = new EnviarDenuncia();
        op1.execute("https://servidor-juegos.example/uruguay/denunciar_mesa_uru.php?id="+MiId+"&nomdte="+sMiNombre+"&iddo="+sModaInapropiada+"&nomddo="+sNombre+"&c="+iMOtivo);
    }
    private void SilenciarJugador(int iPos, boolean bSilenciar){
        // Positions other than 2, 3 and 4 are ignored.
        if(iPos==2){bCompaSilenciado=bSilenciar;}
        else if(iPos==3){bDerechaSilenciado=bSilenciar;}
        else if(iPos==4){bIzquierdaSilenciado=bSilenciar;}

    }
    private void ObtenerResolucion(){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Keys never saved read as 0 or empty, and paramscreen as 1.
        iAnchoDevicepx = prefs.getInt("anchodevice", 0);
        iAltoDevicepx = prefs.getInt("altodevice", 0);
        sModelo = prefs.getString("modelo","");
        sModelocustom = prefs.getString("modelocustom","");
        iParamScreen = prefs.getInt("paramscreen",1);
    }
    public void hideSoftKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            // With no focused view getCurrentFocus gives null, and the catch turns that into a
            // no-op.
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        } catch (Exception r) {}
    }

    private void GrabarUserBloqueado(String sIdR, String sNombreR){
        AdminSQLBloqueados admin = new AdminSQLBloqueados(JuegoParejas.this, "bloqueados", null, 1);
        // The database is opened and closed on each call.
        SQLiteDatabase BaseDeDatos = admin.getWritableDatabase();
        //volcando datos a mi BASE
        ContentValues registro = new ContentValues();
        registro.put("id", sIdR);
        registro.put("nombre", sNombreR);
        BaseDeDatos.insert("tbloqueados", null, registro);
        BaseDeDatos.close();

    }

    /**
     * Branch order sets priority: envido answer, truco reply, toca, veni, then a plain move after
     * 5000 ms. Each branch clears its user flags only after JugarBoti runs.
     */
    private void PrepararBOTI(final boolean bResponderEnvido) {//prepara parametros para boti de jugar, tongo o enviar si, no, veni, etc
        // Cleared first so the task posted below can run unless something raises it again before
        // the delay ends.
        bSemaforoROJoBOTI = false;
        boolean bContestarEnvido, bAlgoConTruco, bAlgoConVeni, bAlgoConNOSI;
        bAlgoConVeni = bUserDijoVeni|bUserDijoVoy;
        // & binds tighter than |, so !bResponderEnvido masks only bUserDijoGrita. Only the highest
        // level called and not yet accepted counts: a called retruco outranks the truco below it.
        bAlgoConTruco = (bVale4Cantado&!bVale4Aceotado)|(bRetrucoCantado&!bRetrucoAceptado&!bVale4Cantado)|(bTrucoCantado&!bTrucoAceptado&!bRetrucoCantado)|bUserDijoGrita&!bResponderEnvido;
        //acciones de envido
        bAlgoConNOSI = (bUserDijoNO|bUserDijoSI);

        boolean bEsmiTurnoJugar = false;

        // Whose turn it is comes from how many cards each seat has played. For example, compa at 2
        // with any other seat at 1 counts as this seat's turn.
        if(iJugadorMano==3&&CntJugCompa>CntJugMia){ bEsmiTurnoJugar=true; }
        else if(CntJugCompa>CntJugMia&&CntJugCompa>CntJugContrincanteD&&CntJugCompa>CntJugContrincanteI){ bEsmiTurnoJugar=true; }
        else if(iJugadorMano==2&&CntJugContrincanteI==0){ bEsmiTurnoJugar=true; }
        else if(iJugadorMano==1&&CntJugMia==0){ bEsmiTurnoJugar=true; }
        else if(iJugadorMano==1&&CntJugContrincanteD==0){ bEsmiTurnoJugar=true; }
        else if(iJugadorMano==4&&CntJugContrincanteD==0){ bEsmiTurnoJugar=true; }
        else if(CntJugCompa==1&&(CntJugContrincanteI==0||CntJugMia==0||CntJugContrincanteD==0)){ bEsmiTurnoJugar=true; }
        else if(CntJugCompa==2&&(CntJugContrincanteI==1||CntJugMia==1||CntJugContrincanteD==1)) { bEsmiTurnoJugar = true; }

        Handler handler = new Handler();
        // Envido is answered only when seats 1, 3 and 4 have no flor. Toca below needs no flor at
        // all.
        if(bResponderEnvido&&(!HayFlor(1)&&!HayFlor(3)&&!HayFlor(4))) { //preguntar por el si si tiene flor
            bContestarEnvido=true;
        }else{bContestarEnvido=false; }
        if(bAlgoConNOSI &&bContestarEnvido) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    // The flag is read when the task runs, not when it is posted, so setting
                    // bSemaforoROJoBOTI or ending the match during the delay cancels this move.
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI) {
                        { JugarBoti(bResponderEnvido,false); bUserDijoNO =false; bUserDijoSI =false; }
                    }}
            }, 1000);
        }else if(bAlgoConTruco&bAlgoConNOSI ) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI) {
                        { JugarBoti(bResponderEnvido, false); bUserDijoNO =false; bUserDijoSI =false; }
                    }}
            }, 2000);
        }else if(bUserDijoToca&&!bEnvidoJugado&&!HayFlor(1)&&!HayFlor(2)&&!HayFlor(3)&&!HayFlor(4)){
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI) {
                        JugarBoti(bResponderEnvido, false);bUserDijoToca = false;
                    }
                }
            }, 1000);
        }else if(bAlgoConVeni &&!bEsmiTurnoJugar) {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI){ { JugarBoti(bResponderEnvido,false);bUserDijoVeni =false;bUserDijoVoy =false; } }
                }
            }, 2000);
        }else {
            handler.postDelayed(new Runnable() {
                public void run() {
                    if(!bPartidoterminado&&!bSemaforoROJoBOTI){ { JugarBoti(bResponderEnvido,false); } }
                }
            }, 5000);
        }
    }

}
