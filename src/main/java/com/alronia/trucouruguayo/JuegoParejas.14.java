/*
 * Holds the state of a two-pair card-game screen: per-player timer flags, handlers and runnables,
 * table and hand flags, and deck, score and weight arrays. A nested asynchronous task fetches a
 * command URL off the UI thread, then records the outcome in iComandosResp at its own index.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.IOException;

public class JuegoParejas extends Activity {
	String MiId;
	boolean bLayoutResize;

	private Handler HandlerJugadores;
	private Handler HandlerEsperando;
	private Handler HandlerChequeando;
	private Handler HandlerOcupas;
	private Handler HandlerChat;

	private boolean bCronoMetroMioActivo;
	private boolean bCronoMetroCompaActivo;
	private boolean bCronoMetroContDActivo;
	private boolean bCronoMetroContIActivo;

	boolean bPartidoterminado;

	private boolean bTengoCartas;

	private Runnable TimerParejas;
	private Runnable TimerEsperando;

	private Runnable TimerChat;

	private Runnable TimerChequeando;
	private Runnable TimerOcupas;

	int iPosicionJuego;
	int iJugadorMano;
	int imesa;

	boolean bHabilitado;
	boolean bNosotrosMano;
	boolean bSoyPie;

	boolean bMesaPrivada;
	boolean bMesaLLena;
	boolean bRechazoError;
	boolean bAbandoneJuego;
	ImageView ivC1mia;
	ImageView ivC2mia;
	ImageView ivC3mia;

	boolean bBotActivo;

	String[] mazo;
	int[] PuntajeCartas;
	int[] PesoCartas;

	private int VERSIONCOM;

	private class HttpEnviarComando extends AsyncTask<String, Void, String> {
		/**
		 * Index into iComandosResp where this task writes its outcome.
		 */
		int Cont;

		private HttpEnviarComando(int cont) {
			this.Cont = cont;
		}

		@Override
		protected String doInBackground(String... url) {
			// An IOException becomes the string ER, which later maps to -1 like any other non-OK
			// reply.
			try {
				return downloadUrlv2021(url[0]);
			} catch (IOException e) {
				return "ER";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			String sValorRetorno;

			// Null and empty results are normalised to an empty string, so the trim and compare
			// below cannot throw.
			if (result == null || result.isEmpty()) {
				sValorRetorno = "";
			} else {
				sValorRetorno = result;
			}

			// Only a reply that trims to exactly OK counts as success (1); for example, " OK\n"
			// gives 1, while "ER" or "" gives -1.
			if (sValorRetorno.trim().equals("OK")) {
				iComandosResp[Cont] = 1;
			} else {
				iComandosResp[Cont] = -1;
			}
		}
	}

}
