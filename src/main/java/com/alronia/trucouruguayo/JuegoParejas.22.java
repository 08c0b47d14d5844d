package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for a four-seat table. This part keeps the three other seats in sync with the occupant
 * list polled from the server.
 */
public class JuegoParejas extends Activity {

    private int VERSIONCOM;
    boolean bPartidoterminado;
    /**
     * Local seat, 1 to 4. Each server field lands in a different local slot depending on it. Seat
     * 1 fills IdCompa, IdContrincanteD and IdContrincanteI from compa, contrincanted and
     * contrincantei. Seat 2 fills them from creador, contrincantei and contrincanted. Seat 3 fills
     * them from contrincantei, compa and creador. Seat 4 fills them from contrincanted, creador
     * and compa.
     */
    int iPosicionJuego;
    int iGeneroCompa;
    int iGeneroContrincanteD;
    int iGeneroContrincanteI;
    int iSoloVip;
    /**
     * Once true, photo downloads still in flight no longer replace seat images (see
     * TraerfotoPersonalizada).
     */
    boolean bEntradaRechazada;
    boolean bTimerChatCreado;
    int imesa;
    String MiId;
    String IdCompa;
    String IdContrincanteD;
    String IdContrincanteI;
    String sNombreCompa;
    String sNombreContrincanteD;
    String sNombreContrincanteI;
    /**
     * When set, any non-creator seat emptying ends the game and sends SALIR. When clear, that seat
     * is only shown as free again.
     */
    boolean bMesaLLena;
    boolean bYaSali;

    /**
     * Applies one occupant snapshot. For each seat, an empty local slot plus an incoming id longer
     * than 1 character means someone joined. A stored id of at least 4 characters plus a blank
     * incoming id means they left. Ids of 2 or 3 characters are taken on join but never count as
     * leaving. Every exception inside the try is swallowed, so a missing key or bad JSON stops
     * processing there, and the seat changes already made are kept.
     */
    private int ParsearJsonOcupas(String jsonString) throws JSONException {

        float scale = getResources().getDisplayMetrics().density;

        try {
        // 3dp in pixels, rounded to nearest: at density 2.75 this is (int)(8.25 + 0.5) = 8 px. It
        // pads a loaded photo and is reset to 0 when the placeholder goes back.
        int dpAsPixels = (int) (3*scale + 0.5f);
        // After leaving or after the game ends, later polls are ignored. So a leave path that has
        // set bPartidoterminado does not show its dialog or send SALIR again on the next poll.
        if (bYaSali) {
            return 0;
        }
        if (bPartidoterminado) {
            return 0;
        }
        // Anything under 20 characters, such as "[]" or a short error reply, is treated as no
        // update rather than parsed.
        if (jsonString.length() < 20) {
            return 0;
        }
        JSONArray jsonArray = new JSONArray(jsonString);
        // Rows are applied in order against the state left by earlier rows, so a later row can
        // undo an earlier row's join or leave.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            // Creator fields are read first. If the creator left, the table is over and the method
            // returns before the other seats of this row are looked at.
            String idcreador = jsonObject.getString("idcreador");
            String nombrecreador = jsonObject.getString("nombrecreador");
            int gencreador = jsonObject.getInt("gencreador");

            // For seat 2 the partner is the creator.
            if (iPosicionJuego == 2 && IdCompa.equals("") && idcreador.trim().length() > 1) { //Se ocupa la posicion del compa
                IdCompa = idcreador;
                sNombreCompa = nombrecreador.trim();
                iGeneroCompa = gencreador;
                MensajeCorto(sNombreCompa + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText(sNombreCompa);
                ImageView ivfotocompa = (ImageView) findViewById(R.id.ivmfotocompa);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivfotocompa);
                tfoto.execute(IdCompa);
                ivfotocompa.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

                // The chat timer is registered only while bTimerChatCreado is false. This method
                // never sets that flag.
                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if (iPosicionJuego == 2 && IdCompa.length() >= 4 && idcreador.trim().length() == 0) { //Te dejo tu compa
                IdCompa = "";
                // An empty seat's gender goes back to 1.
                iGeneroCompa = 1;
                MensajeCorto(sNombreCompa + " Se fue de la mesa...");
                sNombreCompa = "-";
                Sonido("puerta");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText("");
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                // iSoloVip of -1 picks the VIP placeholder; any other value picks the plain one.
                if (iSoloVip==-1){ivcompa.setImageResource(R.drawable.desconocido_vip);}
                else{ivcompa.setImageResource(R.drawable.desconocido);}
                ivcompa.setPadding(0,0,0,0);
                // The creator leaving ends the game whatever bMesaLLena says. Unlike the other
                // seats, no SALIR command is sent here.
                BorrarHandlers();
                bPartidoterminado = true;
                MsgBox("El creador de la mesa se fue. ¡Crea otra mesa o elige alguna disponible!", true);
                return 0;
            } else if  (iPosicionJuego == 3 && IdContrincanteI.length() >= 4 && idcreador.trim().length()==0) { //Se fue el creador de la mesa
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaraconti);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                TextView tvnombrecontrinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontrinoi.setText("");

                Sonido("puerta");
                BorrarHandlers();
                bPartidoterminado = true;
                MsgBox("El creador de la mesa se fue. ¡Crea otra mesa o elige alguna disponible!", true);
                return 0;
            }else if  (iPosicionJuego == 4 && IdContrincanteD.length() >= 4 && idcreador.trim().length()==0) { //Se fue el creador de la mesa
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                if (iSoloVip==-1){ivcontrincad.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrincad.setImageResource(R.drawable.desconocido);}
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText("");

                Sonido("puerta");
                BorrarHandlers();
                bPartidoterminado = true;
                MsgBox("El creador de la mesa se fue. ¡Crea otra mesa o elige alguna disponible!", true);
                return 0;
            }


            //Tomar el ultimo datos compa
            String idcompa = jsonObject.getString("idcompa");
            // The compa field fills IdCompa for seat 1, IdContrincanteD for seat 3 and
            // IdContrincanteI for seat 4. Seat 2 is this field itself, so it has no branch.
            String nombrecompa = jsonObject.getString("nombrecompa");
            int gencompa = jsonObject.getInt("gencompa");


            // Seat 1 is the creator, so it has no creator-leaving case above.
            if (iPosicionJuego == 1 && IdCompa.trim().equals("") && idcompa.trim().length() > 1) { //Se ocupa la posicion del compa
                IdCompa = idcompa;
                sNombreCompa = nombrecompa.trim();
                iGeneroCompa = gencompa;
                MensajeCorto(sNombreCompa + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText(sNombreCompa);
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                TraerfotoPersonalizada tfoto= new TraerfotoPersonalizada(ivcompa);
                tfoto.execute(IdCompa);
                ivcompa.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }

            } else if (iPosicionJuego == 1 && IdCompa.length() >= 4 && idcompa.trim().length() == 0) { //Te dejo tu compa
                IdCompa = "";
                iGeneroCompa = 1;
                MensajeCorto(sNombreCompa + " Se fue de la mesa...");
                sNombreCompa = "-";
                Sonido("puerta");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText("");
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                if (iSoloVip==-1){ivcompa.setImageResource(R.drawable.desconocido_vip);}
                else{ivcompa.setImageResource(R.drawable.desconocido);}
                ivcompa.setPadding(0,0,0,0);

                // A departure ends the game only on a full table. The game stops, SALIR is sent
                // with result slot 298, and bEntradaRechazada keeps late photo loads off the
                // placeholders.
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    // The SALIR reply is stored later in iComandosResp[298]; this method does not
                    // wait for it.
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            } else if (iPosicionJuego == 3 && IdContrincanteD.trim().equals("") && idcompa.trim().length() > 1) { //Se consiguió nuevo contrincanted
                IdContrincanteD = idcompa;
                sNombreContrincanteD = nombrecompa;
                iGeneroContrincanteD = gencompa;
                MensajeCorto(sNombreContrincanteD + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText(sNombreContrincanteD);
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                ivcontrincad.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontrincad);
                tfoto.execute(IdContrincanteD);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if  (iPosicionJuego == 3 && IdContrincanteD.trim().length() >= 4 && idcompa.trim().length()==0) { //Se fue el contrincanted
                IdContrincanteD = "";
                iGeneroContrincanteD = 1;
                MensajeCorto(sNombreContrincanteD + " Se fue de la mesa...");
                sNombreContrincanteD = "-";
                Sonido("puerta");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText("-");
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                if (iSoloVip==-1){ivcontrincad.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrincad.setImageResource(R.drawable.desconocido);}
                ivcontrincad.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            } else if (iPosicionJuego == 4 && IdContrincanteI.trim().equals("") && idcompa.trim().length() > 1) { //Se consiguió nuevo contrincanti
                IdContrincanteI = idcompa;
                sNombreContrincanteI = nombrecompa;
                iGeneroContrincanteI = gencompa;
                MensajeCorto(sNombreContrincanteI + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText(sNombreContrincanteI);
                ImageView ivcontriconi = (ImageView) findViewById(R.id.ivmcaraconti);
                ivcontriconi.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontriconi);
                tfoto.execute(IdContrincanteI);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }

            } else if  (iPosicionJuego == 4 && IdContrincanteI.trim().length() >= 4 && idcompa.trim().length()==0) { //Se fue el contrincanti
                IdContrincanteI = "";
                iGeneroContrincanteI = 1;
                MensajeCorto(sNombreContrincanteI + " Se fue de la mesa...");
                sNombreContrincanteI = "";
                Sonido("puerta");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText("-");
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaraconti);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                ivcontrinoi.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }

            }


            // The contrincanted field fills IdContrincanteD for seat 1, IdContrincanteI for seat 2
            // and IdCompa for seat 4. Seat 3 is this field itself, so it has no branch.
            String idcontrincanted = jsonObject.getString("idcontrincanted");
            String nombrecontd = jsonObject.getString("nombrecontd");
            int gencontd = jsonObject.getInt("gencontd");

            if (iPosicionJuego == 1 && IdContrincanteD.trim().equals("") && idcontrincanted.trim().length() > 1) { //Se consiguió nuevo contrincanted
                IdContrincanteD = idcontrincanted;
                sNombreContrincanteD = nombrecontd;
                iGeneroContrincanteD = gencontd;
                MensajeCorto(sNombreContrincanteD + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText(sNombreContrincanteD);
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                ivcontrincad.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontrincad);
                tfoto.execute(IdContrincanteD);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if (iPosicionJuego == 1 && IdContrincanteD.trim().length() >= 4 && idcontrincanted.trim().length()==0) { //Se fue el contrincanted
                IdContrincanteD = "";
                iGeneroContrincanteD = 1;
                MensajeCorto(sNombreContrincanteD + " Se fue de la mesa...");
                sNombreContrincanteD = "";
                Sonido("puerta");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText("-");
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                if (iSoloVip==-1){ivcontrincad.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrincad.setImageResource(R.drawable.desconocido);}
                ivcontrincad.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            } else if (iPosicionJuego == 2 && IdContrincanteI.trim().equals("") && idcontrincanted.trim().length() > 1) { //Se consiguió nuevo contrincanti
                IdContrincanteI = idcontrincanted;
                sNombreContrincanteI = nombrecontd;
                iGeneroContrincanteI = gencontd;
                MensajeCorto(sNombreContrincanteI + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText(sNombreContrincanteI);
                ImageView ivcontriconi = (ImageView) findViewById(R.id.ivmcaraconti);
                ivcontriconi.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontriconi);
                tfoto.execute(IdContrincanteI);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if (iPosicionJuego == 2 && IdContrincanteI.trim().length() >= 4 && idcontrincanted.trim().length()==0) { //Se fue el contrincanti
                IdContrincanteI = "";
                iGeneroContrincanteI = 1;
                MensajeCorto(sNombreContrincanteI + " Se fue de la mesa...");
                sNombreContrincanteI = "";
                Sonido("puerta");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText("-");
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaraconti);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                ivcontrinoi.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            } else if (iPosicionJuego == 4 && IdCompa.trim().equals("") && idcontrincanted.trim().length() > 1) { //Se ocupa la posicion del compa
                IdCompa = idcontrincanted;
                sNombreCompa = nombrecontd.trim();
                iGeneroCompa = gencontd;
                MensajeCorto(sNombreCompa + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText(sNombreCompa);
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                ivcompa.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcompa);
                tfoto.execute(IdCompa);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            } else if (iPosicionJuego == 4 && IdCompa.trim().length() >= 4 && idcontrincanted.trim().length()==0) { //Te dejo tu compa
                IdCompa = "";
                iGeneroCompa = 1;
                MensajeCorto(sNombreCompa + " Se fue de la mesa...");
                sNombreCompa = "";
                Sonido("puerta");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText("-");
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                if (iSoloVip==-1){ivcompa.setImageResource(R.drawable.desconocido_vip);}
                else{ivcompa.setImageResource(R.drawable.desconocido);}
                ivcompa.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            }


            // The contrincantei field fills IdContrincanteI for seat 1, IdContrincanteD for seat 2
            // and IdCompa for seat 3. Seat 4 is this field itself, so it has no branch.
            String idcontrincantei = jsonObject.getString("idcontrincantei");
            String nombreconti = jsonObject.getString("nombreconti");
            int genconti = jsonObject.getInt("genconti");

            if (iPosicionJuego == 1 && IdContrincanteI.trim().equals("") && idcontrincantei.trim().length() > 1) { //Se consiguió nuevo contrincanti
                IdContrincanteI = idcontrincantei;
                sNombreContrincanteI = nombreconti;
                iGeneroContrincanteI = genconti;
                MensajeCorto(sNombreContrincanteI + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText(sNombreContrincanteI);
                ImageView ivcontriconi = (ImageView) findViewById(R.id.ivmcaraconti);
                ivcontriconi.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontriconi);
                tfoto.execute(IdContrincanteI);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            }  else if (iPosicionJuego == 1 && IdContrincanteI.trim().length() >= 4 && idcontrincantei.trim().length()==0) { //Se fue el contrincanti
                IdContrincanteI = "";
                iGeneroContrincanteI = 1;
                MensajeCorto(sNombreContrincanteI + " Se fue de la mesa...");
                sNombreContrincanteI = "";
                Sonido("puerta");
                TextView tvnombrecontinoi = (TextView) findViewById(R.id.tvmnombreconti);
                tvnombrecontinoi.setText("-");
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaraconti);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                ivcontrinoi.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }

            } else if (iPosicionJuego == 2 && IdContrincanteD.trim().equals("") && idcontrincantei.trim().length() > 1) { //Se consiguió nuevo contrincanted
                IdContrincanteD = idcontrincantei;
                sNombreContrincanteD = nombreconti;
                iGeneroContrincanteD = genconti;
                MensajeCorto(sNombreContrincanteD + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText(sNombreContrincanteD);
                ImageView ivcontrincad = (ImageView) findViewById(R.id.ivmcaracontd);
                ivcontrincad.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcontrincad);
                tfoto.execute(IdContrincanteD);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            }  else if (iPosicionJuego == 2 && IdContrincanteD.trim().length() >= 4 && idcontrincantei.trim().length()==0) { //Se fue el contrincanted
                IdContrincanteD = "";
                iGeneroContrincanteD = 1;
                MensajeCorto(sNombreContrincanteD + " Se fue de la mesa...");
                sNombreContrincanteD = "";
                Sonido("puerta");
                TextView tvnombrecontrincad = (TextView) findViewById(R.id.tvmnombrecontd);
                tvnombrecontrincad.setText("-");
                ImageView ivcontrinoi = (ImageView) findViewById(R.id.ivmcaracontd);
                if (iSoloVip==-1){ivcontrinoi.setImageResource(R.drawable.desconocido_vip);}
                else{ivcontrinoi.setImageResource(R.drawable.desconocido);}
                ivcontrinoi.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }

            }

            else if (iPosicionJuego == 3 && IdCompa.trim().equals("") && idcontrincantei.trim().length() > 1) { //Se ocupa la posicion del compa
                IdCompa = idcontrincantei;
                sNombreCompa = nombreconti.trim();
                iGeneroCompa = genconti;
                MensajeCorto(sNombreCompa + " Está ingresando a la mesa...");
                Sonido("arpa");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText(sNombreCompa);
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                ivcompa.setPadding(dpAsPixels, dpAsPixels, dpAsPixels, dpAsPixels);
                TraerfotoPersonalizada tfoto = new TraerfotoPersonalizada(ivcompa);
                tfoto.execute(IdCompa);

                if (bTimerChatCreado == false) {
                    RegistrarTimerChat();
                }
            }  else if (iPosicionJuego == 3 && IdCompa.trim().length() >= 4 && idcontrincantei.trim().length()==0) { //Te dejo tu compa
                IdCompa = "";
                iGeneroCompa = 1;
                MensajeCorto(sNombreCompa + " Se fue de la mesa...");
                sNombreCompa = "";
                Sonido("puerta");
                TextView tvnombrecompa = (TextView) findViewById(R.id.tvmnombrecompa);
                tvnombrecompa.setText("-");
                ImageView ivcompa = (ImageView) findViewById(R.id.ivmfotocompa);
                if (iSoloVip==-1){ivcompa.setImageResource(R.drawable.desconocido_vip);}
                else{ivcompa.setImageResource(R.drawable.desconocido);}
                ivcompa.setPadding(0,0,0,0);
                if (bMesaLLena) {
                    BorrarHandlers();
                    bPartidoterminado = true;
                    HttpEnviarComando httpEcomando = new HttpEnviarComando(298);
                    httpEcomando.execute("https://mesas.example/uruguay/server_mesas.php?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM);
                    bEntradaRechazada = true;
                    MsgBox("Elige otra mesa disponible.",true);
                    return 0;
                }
            }

        }
        } catch (Exception e){

        }
        // The result is always 0, whether parsing succeeded, stopped early or ended the game.
        return 0;
    }

    ////////////////////////////////////////////////////////////ASYNC///////////////////////////////////////////////////////////////////////
    public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {
        /**
         * Loads one player's photo off the UI thread and sets it on the given view when done.
         */
        ImageView iv;
        public TraerfotoPersonalizada(ImageView iv) {
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(String... ids) {
            // Only the first id passed to execute is used.
            return getFotoPersonalizada(ids[0]);
        }

        @Override
        protected void onPostExecute(Bitmap imagen) {
            super.onPostExecute(imagen);
            // The photo is skipped once the entry was rejected, so it does not land on a seat
            // already reset to a placeholder. The view is made visible in either case.
            if (!bEntradaRechazada) {
                iv.setImageBitmap(imagen);
            }
            iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends one command URL in the background and records its outcome in iComandosResp at index
     * Cont.
     */
    private class HttpEnviarComando extends AsyncTask<String, Void, String> {
        /**
         * Index into iComandosResp; 298 is the slot used for SALIR.
         */
        int Cont;

        private HttpEnviarComando(int cont) {
            Cont = cont;
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                return downloadUrlv2021(params[0]);
            } catch (IOException e) {
                // Only IOException is mapped here. It becomes "ER", which onPostExecute counts as
                // a failure.
                return "ER";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            String respuesta;
            super.onPostExecute(result);
            // Null, empty and "ER" all end up as -1. Only a reply that trims to exactly "OK" gives
            // 1, so " OK\n" counts as success.
            if (result == null) {
                respuesta = "";
            } else if (result.isEmpty()) {
                respuesta = "";
            } else {
                respuesta = result;
            }
            respuesta = respuesta.trim();
            if (respuesta.equals("OK")) {
                iComandosResp[Cont] = 1;
            } else {
                iComandosResp[Cont] = -1;
            }
        }
    }

}
