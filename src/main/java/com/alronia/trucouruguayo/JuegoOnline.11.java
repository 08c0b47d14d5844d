/*
 * Activity for an online Truco match that keeps the round state in flags and counters and talks to
 * a server through HTTP requests run off the UI thread. Each server reply lands in onPostExecute,
 * which either confirms a sent command, ends the match, or hands the reply on as a command to
 * interpret.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener {

	ImageButton BtnRealEnvido, BtnFlor, BtnEnvido, BtnTruco, BtnRetruco, BtnAlMazo;
	ImageView C1,C2,C3;

	int CntJugCelu,CntJugHum; // indica cuantas jugadas se hicieron
	String QuienEsMano; // puede ser C o H
	boolean bHabilitado;

    String[] sComandos = new String[300];
    /**
     * Starts at -1 and goes up by one for each "SI" reply, so a confirmed command is not sent
     * again.
     */
    int iCntComandoEnviado =-1;
    private Handler customHandler = new Handler();

    String MiId;

    int[] PesoJugadaHumano, PesoJugadaCelu;
    boolean Envidojugado,Envidocantado,TrucoCantado, Trucojugado, RetrucoCantado, Retrucojugado,RetrucoCantadoCelu,
            Vale4Jugado,FlorCantadaHumano,PartidoTerminado, bPuntajeMetaAlcanzado,bRetrucoHabHumano,bFaltaEnvHabHumano,
            bEnvioPendiente;
    private boolean bYoRemateRonda;
    private boolean bMostrandoCronometroHumano;

    private Handler cronometroHandlerH = new Handler();
        private Runnable updatecronometroHumano;

    private Runnable TimerPro;

    private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            // urls[0] es la url del comando
            try {
                // Only urls[0] is used; an IOException becomes the string "ERROR" so that
                // onPostExecute still gets a result.
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                return "ERROR";
            }
        }

        // onPostExecute procesa la respuesta del servidor.
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result.trim().equals("SI") ) {
                iCntComandoEnviado++; // se incrementa para que no vuelva a enviar el comando
            }
            else
                if (result.trim().equals("ERROR02"))
                {
                    // Ends the match only if neither score equals PuntosTotalPartido and it is not
                    // already over.
                    if (   (PorotosCelu != PuntosTotalPartido) && (PorotosHumano != PuntosTotalPartido) && (!PartidoTerminado) )
                    {
                        FinPartido("N");
                    }
                } else  // es el comando que corresponde
                {
                    // Any other trimmed reply is taken as the next command.
                    InterpretarComando(result.trim());
                }

        }
    }

}
