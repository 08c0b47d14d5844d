/*
 * Drives an online truco match screen, keeping both players' cards, weights, scores, betting flags
 * and action buttons as activity fields. Server requests run on a background task, and each reply
 * is handled back on the UI thread: an acknowledgement counts a sent command, one error code may
 * end the match, and any other reply is interpreted as a game command.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;

import java.io.IOException;

public class JuegoOnline extends Activity  implements View.OnClickListener{

    String QuienEsMano;
	boolean bHabilitado;
	String sComandos[] = new String[300];
	int iCntComando = 0;
    private boolean bEsperandoQuieroNQ;
	String MiId;
	String MiGenero;
	String SuGenero;
	String[] CartasCelu;
	String[] CartasHumano;
	int[] PesoCelu;
	int[] PesoHumano;
	int[] PuntajeCelu;
	int[] PuntajeHumano;
	int PuntosTotalPartido;
	int DuplaGanadora;
	boolean Envidojugado;
	boolean FlorCantadaHumano;
	boolean FlorCantadaCelu;
	boolean bSonidoActivado;
	boolean bContraFlorJugada;
	boolean bConFlorEnvidoJugada;
	boolean bTengoCartas;
	boolean bMostrarTantos;
	int PorotosHumano;
	int PorotosCelu;
	int Puntosenjuego;
	String sCartaMuestra;
	int PesoCartaMuestra;
	int iCntPiezasHumano;
	int iCntPiezasCelu;

	//logica
	int CntJugHum;
	int CntJugCelu;
	//Botones de opciones
	ImageButton BtnTruco;
	ImageButton BtnEnvido;
	ImageButton BtnRealEnvido;
	ImageButton BtnFlor;
	ImageButton BtnQuiero;
	ImageButton BtnNoQuiero;
	ImageButton BtnRetruco;
	ImageButton BtnAlMazo;
	private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			try {
				// params[0] is the request URL; an IOException becomes the string "ERROR", which
				// matches neither check below and so reaches InterpretarComando.
				return downloadUrl(params[0]);
			} catch (IOException e) {
				return "ERROR";
			}
		}

		// onPostExecute displays the results of the AsyncTask.
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// Replies are trimmed first, so trailing whitespace or a newline still match "SI".
			if (result.trim().equals("SI")){ //OK comando
				iCntComandoEnviado += 1;
			}
			else if (result.trim().equals("ERROR02"))
			{	//Hubo un error en el servidor o se perdio el id
				// The match is only closed when neither score has reached the match total and it
				// is not already finished, so a decided match is not ended twice.
				if (PorotosCelu !=PuntosTotalPartido && PorotosHumano !=PuntosTotalPartido && PartidoTerminado==false)
					FinPartido("N");
			}
			else InterpretarComando(result.trim());
		}
	}

}
