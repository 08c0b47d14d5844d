/*
 * Runs the in-match chat with the opponent. Messages are kept in the local chathistory table and
 * redrawn as one text block. A one-second handler loop counts down the clock carried over from the
 * game and, on every second tick, polls for the next chat message and for the opponent's next
 * move. Sent messages are stored locally as soon as they are queued. A fetched message is appended
 * and advances the shared counter. A reply showing a move, the clock reaching zero or the block
 * button each close the activity.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.ContentValues;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;
import java.net.URLEncoder;

// Chat con el contrincante durante el partido online (lo abre JuegoOnline)
public class ChatActivity extends Activity {

    final String SERVIDORCHAT="http://truco-servidor.example/uruguay/chattruco_uru.php";
    final String SERVIDORPROREC="http://truco-servidor.example/uruguay/serverprorec_uru.php";

    /**
     * Both ids go into every request; the names label the rows stored in the history.
     */
    String MiId, SuId, MiNombre, SuNombre;
    /**
     * Seconds left on the clock carried over from the game; it only counts down while
     * bCorreCronometro is true.
     */
    int iCronometro=0;
    boolean bCorreCronometro=false;
    /**
     * Sent as cnt on each poll of the move server; it is only read here, never changed.
     */
    int iComandoCelu;
    /**
     * Sent as cnt on each message poll. A type 1 reply replaces it with the reply's last field,
     * which is also saved as countermsg.
     */
    long lContadorChat;
    /**
     * Tick count; the two polls run only on even values, so once every two seconds.
     */
    int iCiclo=0;

    TextView tvChat, tvCronometro;
    EditText etMensaje;
    SharedPreferences SP;
    private Handler chatHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat);

        Bundle extras = getIntent().getExtras();
        MiId = extras.getString("miid");
        SuId = extras.getString("suid");
        SuNombre = extras.getString("sunombre");
        MiNombre = extras.getString("minombre");
        // el reloj que corria en el juego sigue corriendo aca
        if (extras.getBoolean("humanotime")) {
            iCronometro = extras.getInt("cronometro");
            bCorreCronometro = true;
        } else if (extras.getBoolean("celutime")) {
            iCronometro = extras.getInt("cronometrocelu");
            bCorreCronometro = true;
        }
        iComandoCelu = extras.getInt("comandocelu");

        SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Takes the larger of the counter handed over and the stored one, so reopening the chat
        // does not go back: extra 7 and stored 5 give 7.
        lContadorChat = Math.max(extras.getLong("lContadorChat"), SP.getLong("countermsg", 0));

        setTitle("Chat con " + SuNombre);
        tvChat = (TextView) findViewById(R.id.tvchat);
        tvCronometro = (TextView) findViewById(R.id.tvcronometrochat);
        etMensaje = (EditText) findViewById(R.id.etmensajechat);
        // Restores the unsent draft saved by onPause.
        etMensaje.setText(SP.getString("escriturachat", ""));

        String sPendiente = extras.getString("sMensajePendiente");
        // A message the game already fetched is stored before the history is drawn, so it shows as
        // the last row.
        if (sPendiente != null && !sPendiente.isEmpty())
            GrabarMensaje(SuNombre, sPendiente);
        MostrarHistorial();

        Button btnEnviar = (Button) findViewById(R.id.btnenviarchat);
        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String sMensaje = etMensaje.getText().toString().trim();
                if (sMensaje.isEmpty())
                    return;
                // URLEncoder.encode can throw UnsupportedEncodingException, which is an
                // IOException; then nothing is sent, stored or cleared.
                try {
                    new EjecutarChatHttp(0).execute(SERVIDORCHAT + "?cmd=EM&remitente=" + MiId + "&destino=" + SuId
                            + "&mje=" + URLEncoder.encode(sMensaje, "UTF-8"));
                } catch (IOException e) {
                    return;
                }
                // Stored as soon as the send is queued, without waiting for the server's reply,
                // which type 0 ignores.
                GrabarMensaje(MiNombre, sMensaje);
                etMensaje.setText("");
                MostrarHistorial();
            }
        });

        Button btnBloquear = (Button) findViewById(R.id.btnbloquearchat);
        btnBloquear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // JuegoOnline lo lee al volver (ChequearBloqueo) y apaga el chat
                SP.edit().putLong("bloquearchat", 1).commit();
                finish();
            }
        });

        // INVISIBLE rather than GONE keeps the clock's space in the layout when no clock runs.
        tvCronometro.setVisibility(bCorreCronometro ? View.VISIBLE : View.INVISIBLE);
        tvCronometro.setText(String.valueOf(iCronometro));
        chatHandler.postDelayed(TimerChat, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved on every pause, so a draft survives leaving and reopening the chat.
        SP.edit().putString("escriturachat", etMensaje.getText().toString()).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the queued tick; without this, the self-posting runnable would keep polling
        // after the activity is gone.
        chatHandler.removeCallbacks(TimerChat);
    }

    // cada segundo baja el reloj; cada dos pide mensajes y la jugada del contrincante
    private Runnable TimerChat = new Runnable() {
        public void run() {
            if (bCorreCronometro) {
                // The shown value is clamped at 0. Example: starting at 2, the first tick shows 1
                // and the second shows 0 and closes the chat.
                iCronometro--;
                tvCronometro.setText(String.valueOf(Math.max(iCronometro, 0)));
                if (iCronometro <= 0) {
                    finish();
                    // Returning without posting again stops the loop.
                    return;
                }
            }
            iCiclo++;
            if (iCiclo % 2 == 0) {
                // Both polls are asynchronous, so their replies may arrive in either order.
                new EjecutarChatHttp(1).execute(SERVIDORCHAT + "?cmd=VM2&cnt=" + lContadorChat + "&destino=" + MiId + "&remitente=" + SuId);
                new EjecutarChatHttp(2).execute(SERVIDORPROREC + "?id=" + SuId + "&cnt=" + iComandoCelu);
            }
            chatHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Opens the database by name on each call; the first open runs onCreate, which creates the
     * table. The connection is closed right after the insert.
     */
    private void GrabarMensaje(String sNombre, String sMensaje) {
        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this, "chat", null, 1);
        SQLiteDatabase db = admin.getWritableDatabase();
        ContentValues registro = new ContentValues();
        registro.put("nombre", sNombre);
        registro.put("mensaje", sMensaje);
        db.insert("chathistory", null, registro);
        db.close();
    }

    private void MostrarHistorial() {
        AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this, "chat", null, 1);
        SQLiteDatabase db = admin.getReadableDatabase();
        // The query has no ORDER BY, so rows come in the order SQLite returns them; an empty table
        // gives empty text.
        Cursor fila = db.rawQuery("select nombre, mensaje from chathistory", null);
        StringBuilder sTexto = new StringBuilder();
        while (fila.moveToNext())
            sTexto.append(fila.getString(0)).append(": ").append(fila.getString(1)).append("\n");
        fila.close();
        db.close();
        tvChat.setText(sTexto.toString());
    }

    // 0 envia un mensaje, 1 trae el siguiente mensaje (<x>,<mensaje>,<contador>), 2 mira si el contrincante jugo
    private class EjecutarChatHttp extends AsyncTask<String, Void, String> {
        /**
         * 0 sends a message, 1 fetches one and 2 checks for a move. A type 0 reply matches no
         * branch below and is ignored.
         */
        int iTipo;

        private EjecutarChatHttp(int iTipo) {
            this.iTipo = iTipo;
        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                return RankingJugadores.downloadUrlv2021(urls[0]);
            } catch (IOException e) {
                // ERROR has no comma, so neither branch below accepts it.
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            result = result.trim();
            // Splitting at the first and the last comma lets the message itself hold commas:
            // "1,Hola Ana, suerte!,7" gives the message "Hola Ana, suerte!" and the counter 7.
            int iPrimera = result.indexOf(",");
            int iUltima = result.lastIndexOf(",");
            // The counter must be all digits and the two commas must be distinct; otherwise the
            // reply is dropped.
            if (iTipo == 1 && iUltima > iPrimera && result.substring(iUltima + 1).matches("[0-9]+")) {
                lContadorChat = Long.parseLong(result.substring(iUltima + 1));
                SP.edit().putLong("countermsg", lContadorChat).commit();
                GrabarMensaje(SuNombre, result.substring(iPrimera + 1, iUltima));
                MostrarHistorial();
            } else if (iTipo == 2 && iPrimera > 0 && result.substring(0, iPrimera).matches("[0-9]+")) {
                // el contrincante jugo: vuelvo al juego
                finish();
            }
        }
    }
}
