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
		int Cont;

		private HttpEnviarComando(int cont) {
			this.Cont = cont;
		}

		@Override
		protected String doInBackground(String... url) {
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

			if (result == null || result.isEmpty()) {
				sValorRetorno = "";
			} else {
				sValorRetorno = result;
			}

			if (sValorRetorno.trim().equals("OK")) {
				// Only a trimmed "OK" counts as success. Null, empty, "ER" from an IOException, or
				// any other text stores -1. Cont has to be a valid index into iComandosResp, and
				// this code uses 298 and 299.
				iComandosResp[Cont] = 1;
			} else {
				iComandosResp[Cont] = -1;
			}
		}
	}

	/**
	 * Each seat from 1 to 4 sets who is mano and whose timer runs first. Any other iPosicionJuego
	 * only resets the table and sends START.
	 */
	private void ComenzarJuego() {

		BorrarTodo();
		DeshabilitarBotones();
		LimpiarVariables();
		EnviarcomandoRanking("START");
		// Seat 1 deals, and only once the table is full. Until then nothing else is set up for it.
		if (iPosicionJuego == 1) {
			if (bMesaLLena) {
				RepartirCartas();
				CrearCronometroContD();

				ivC1mia.setClickable(false);
				ivC2mia.setClickable(false);
				ivC3mia.setClickable(false);

				// Seat 4 plays first here, so my cards stay unclickable and the right-hand
				// opponent's timer is started.
				iJugadorMano = 4;
				bNosotrosMano = false;
				bSoyPie = true;

				// Ponemos visibles las cartas de reverso
				((ImageView) this.findViewById(R.id.ivmc1ci)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc2ci)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc3ci)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc1contd)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc2contd)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc3contd)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc1compa)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc2compa)).setVisibility(View.VISIBLE);
				((ImageView) this.findViewById(R.id.ivmc3compa)).setVisibility(View.VISIBLE);
			}
		} else if (iPosicionJuego == 2) {
			// Juega primero el contrario de la izquierda
			CrearCronometroContI();
			ivC1mia.setClickable(false);
			ivC2mia.setClickable(false);
			ivC3mia.setClickable(false);
			iJugadorMano = 2;
			bNosotrosMano = true;
		} else if (iPosicionJuego == 3) {
			// Only seat 3 plays first, so it is the only seat enabled straight away and its cards
			// are left clickable.
			bHabilitado = true;
			iJugadorMano = 1;
			bNosotrosMano = true;
		} else if (iPosicionJuego == 4) {
			// Juega primero el compañero
			CrearCronometroCompa();
			ivC1mia.setClickable(false);
			ivC2mia.setClickable(false);
			ivC3mia.setClickable(false);
			// The partner plays first and we are pie, so my cards wait until the partner's timer
			// finishes.
			iJugadorMano = 3;
			bNosotrosMano = false;
			bSoyPie = true;
		}
	}

	private void Abandonar() {
		// Stop every periodic task first so that none fires again after BYE and SALIR have been
		// sent.
		HandlerJugadores.removeCallbacks(TimerParejas);
		HandlerEsperando.removeCallbacks(TimerEsperando);
		HandlerChequeando.removeCallbacks(TimerChequeando);
		HandlerOcupas.removeCallbacks(TimerOcupas);
		HandlerChat.removeCallbacks(TimerChat);

		Enviarcomando("BYE");
		// SALIR is always sent and reports into slot 298. The optional command below uses slot
		// 299.
		new HttpEnviarComando(298).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
				+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=SALIR&v=" + VERSIONCOM);

		bAbandoneJuego = true;
		// Worked out before the Borrar calls below, so the branches use the timer state on entry
		// whatever those calls change.
		Boolean algunCronometro = bCronoMetroMioActivo || bCronoMetroCompaActivo || bCronoMetroContDActivo
				|| bCronoMetroContIActivo;

		if (bCronoMetroMioActivo) {
			BorrarMiCronometro();
		}
		if (bCronoMetroCompaActivo) {
			BorrarCronometroCompa();
		}

		if (bCronoMetroContDActivo) {
			BorrarCronometroContD();
		}

		if (bCronoMetroContIActivo) {
			BorrarCronometroContI();
		}

		// Verifico si tengo cartas repartidas y mesa llena.
		// Luego verifico si tengo bot activo o no
		if (this.bMesaLLena && algunCronometro && !this.bMesaPrivada && this.bTengoCartas && !bRechazoError
				&& bBotActivo) {
			new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=EXIT&v=" + VERSIONCOM);
			Log.i("test", "https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=EXIT&v=" + VERSIONCOM);
		} else if (this.bMesaLLena == true && !this.bMesaPrivada && bBotActivo == true) {
			new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=HUIR&v=" + VERSIONCOM);
			Log.i("test", "https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=HUIR&v=" + VERSIONCOM);
		} else if (this.bMesaLLena == true && algunCronometro && !this.bMesaPrivada && this.bTengoCartas == true
				&& bRechazoError == false && bBotActivo == false) {
			// Pido que un bot tome mi lugar
			new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=BOTME&v=" + VERSIONCOM);

		}
	}

	/**
	 * Unlike Abandonar, this sends no BYE, leaves TimerChat and the timers running, and does not
	 * set bAbandoneJuego.
	 */
	private void AbandonarSinBye() {

		HandlerJugadores.removeCallbacks(TimerParejas);
		HandlerEsperando.removeCallbacks(TimerEsperando);
		HandlerChequeando.removeCallbacks(TimerChequeando);
		HandlerOcupas.removeCallbacks(TimerOcupas);

		new HttpEnviarComando(298).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
				+ String.valueOf(this.iPosicionJuego) + "&nromesa=" + this.imesa + "&comando=SALIR&v=" + VERSIONCOM);
	}

	/**
	 * Only acts on a full, non-private table with cards dealt. bSinBotAuto set to true stops BOTME
	 * from being sent after SLEEP.
	 */
	private void AbandonarDormido(boolean bSinBotAuto) {
		// Verifico si tengo cartas repartidas y mesa llena.
		// Luego verifico si tengo bot activo o no
		if (bMesaLLena && !bMesaPrivada && bTengoCartas) {
			// SLEEP and any BOTME both report into slot 299, so whichever answer arrives last is
			// the one left there.
			new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
					+ String.valueOf(iPosicionJuego) + "&nromesa=" + imesa + "&comando=SLEEP&v=" + VERSIONCOM);
			if (!bBotActivo && !bSinBotAuto) {
				// Tengo que activar la bot
				new HttpEnviarComando(299).execute("https://trucoserver.example/uruguay/server_mesas.php?id=" + MiId + "&pos="
						+ String.valueOf(iPosicionJuego) + "&nromesa=" + imesa + "&comando=BOTME&v=" + VERSIONCOM);
			}
		}
	}

	/**
	 * Builds the 40-card deck in fixed index order: ranks 1 to 7, then 10 to 12, each rank in suit
	 * order c, o, b, e. For example "b1" is at index 2, "e7" at 27, "c10" at 28 and "e12" at 39,
	 * so mazo, PuntajeCartas and PesoCartas need at least 40 slots each and stay aligned by index.
	 */
	private void LlenarMazo() {
		Integer iCont = 0;
		for (Integer i = 1; i <= 7; ++i) {
			mazo[iCont] = "c" + i.toString();
			// Metemos los Puntajes y Pesos en arreglos para comparar
			PuntajeCartas[iCont] = i;
			if (i == 3) {
				PesoCartas[iCont] = 10;
			}
			if (i == 2) {
				PesoCartas[iCont] = 9;
			}

			if (i == 1) {
				PesoCartas[iCont] = 8;
			}
			if (i == 7) {
				PesoCartas[iCont] = 4;
			}
			if (i == 6) {
				PesoCartas[iCont] = 3;
			}
			if (i == 5) {
				PesoCartas[iCont] = 2;
			}
			if (i == 4) {
				PesoCartas[iCont] = 1;
			}

			++iCont;
			mazo[iCont] = "o" + i.toString();
			PuntajeCartas[iCont] = i;
			if (i == 7) {
				PesoCartas[iCont] = 4;
			}
			// This check must stay after the i == 7 assignment above, because it overwrites that 4
			// with 11 for this one card.
			if (mazo[iCont].equals("o7")) {
				PesoCartas[iCont] = 11;
			}
			if (i == 3) {
				PesoCartas[iCont] = 10;
			}
			if (i == 2) {
				PesoCartas[iCont] = 9;
			}
			if (i == 1) {
				PesoCartas[iCont] = 8;
			}
			if (i == 6) {
				PesoCartas[iCont] = 3;
			}
			if (i == 5) {
				PesoCartas[iCont] = 2;
			}
			if (i == 4) {
				PesoCartas[iCont] = 1;
			}

			++iCont;
			mazo[iCont] = "b" + i.toString();
			PuntajeCartas[iCont] = i;
			if (i == 2) {
				PesoCartas[iCont] = 9;
			}

			if (i == 1) {
				PesoCartas[iCont] = 8;
			}

			if (i == 3) {
				PesoCartas[iCont] = 10;
			}

			if (i == 7) {
				PesoCartas[iCont] = 4;
			}
			if (i == 6) {
				PesoCartas[iCont] = 3;
			}
			if (i == 5) {
				PesoCartas[iCont] = 2;
			}
			if (i == 4) {
				PesoCartas[iCont] = 1;
			}
			// Placed after the i == 1 rule so that 13 replaces the 8 given to the other aces.
			if (mazo[iCont].equals("b1")) {
				PesoCartas[iCont] = 13;
			}

			++iCont;
			mazo[iCont] = "e" + i.toString();
			PuntajeCartas[iCont] = i;
			if (i == 2) {
				PesoCartas[iCont] = 9;
			}

			if (i == 1) {
				PesoCartas[iCont] = 8;
			}

			if (i == 3) {
				PesoCartas[iCont] = 10;
			}

			if (i == 6) {
				PesoCartas[iCont] = 3;
			}
			if (i == 5) {
				PesoCartas[iCont] = 2;
			}
			if (i == 4) {
				PesoCartas[iCont] = 1;
			}
			// Same ordering rule as above: 14 replaces the 8 from i == 1. The "e" block has no
			// general i == 7 rule, so "e7" only ever gets 12 from the check below.
			if (mazo[iCont].equals("e1")) {
				PesoCartas[iCont] = 14;
			}
			if (mazo[iCont].equals("e7")) {
				PesoCartas[iCont] = 12;
			}

			++iCont;
		}

		// Figures count 0 in PuntajeCartas, while 1 to 7 count their face value. In PesoCartas
		// they rank between the 7s and the aces: 12 is 7, 11 is 6 and 10 is 5.
		for (Integer i = 10; i <= 12; ++i) {
			mazo[iCont] = "c" + i.toString();
			// Metemos los Puntajes y Pesos en arreglos para comparar
			PuntajeCartas[iCont] = 0;

			if (i == 12) {
				PesoCartas[iCont] = 7;
			}
			if (i == 11) {
				PesoCartas[iCont] = 6;
			}
			if (i == 10) {
				PesoCartas[iCont] = 5;
			}

			++iCont;
			mazo[iCont] = "o" + i.toString();
			PuntajeCartas[iCont] = 0;

			if (i == 12) {
				PesoCartas[iCont] = 7;
			}

			if (i == 11) {
				PesoCartas[iCont] = 6;
			}

			if (i == 10) {
				PesoCartas[iCont] = 5;
			}

			++iCont;
			mazo[iCont] = "b" + i.toString();
			PuntajeCartas[iCont] = 0;
			if (i == 12) {
				PesoCartas[iCont] = 7;
			}

			if (i == 11) {
				PesoCartas[iCont] = 6;
			}
			if (i == 10) {
				PesoCartas[iCont] = 5;
			}

			++iCont;
			mazo[iCont] = "e" + i.toString();
			PuntajeCartas[iCont] = 0;
			if (i == 12) {
				PesoCartas[iCont] = 7;
			}

			if (i == 11) {
				PesoCartas[iCont] = 6;
			}
			if (i == 10) {
				PesoCartas[iCont] = 5;
			}

			++iCont;
		}

	}

	private void BorrarTodo() {
		// Once the match is over the table is kept as it is, including bTengoCartas.
		if (bPartidoterminado) {
			return;
		}
		((ImageView) this.findViewById(R.id.imgC1Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgC2Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgC3Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc1ci)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc2ci)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc3ci)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc1ci)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc2ci)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc3ci)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));

		((ImageView) this.findViewById(R.id.ivmc1contd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc2contd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc3contd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc1contd)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc2contd)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc3contd)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));

		((ImageView) this.findViewById(R.id.ivmc1compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc2compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc3compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmc1compa)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc2compa)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));
		((ImageView) this.findViewById(R.id.ivmc3compa)).setImageResource(
				this.getResources().getIdentifier("imgreverso2", "drawable", this.getPackageName()));

		((ImageView) this.findViewById(R.id.imgJug1Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3Mia)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.imgcartamuestrapareja)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.imgJug1Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3Mia)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug1Compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2Compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3Compa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug1ContD)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2ContD)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3ContD)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug1ContI)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug2ContI)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.imgJug3ContI)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.ivmazoderechamio)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmazoderechacompa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmazoderechacontd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivmazoderechaconti)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.ivojovercartas)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.ivcronocompa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivcronoconti)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivcronocontd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivcronomio)).setVisibility(View.INVISIBLE);

		((ImageView) this.findViewById(R.id.ivglobomio)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivglobocompa)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivglobocontd)).setVisibility(View.INVISIBLE);
		((ImageView) this.findViewById(R.id.ivgloboconti)).setVisibility(View.INVISIBLE);

		((TextView) this.findViewById(R.id.tvcontadorcronocompa)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcontadorcronocontd)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcontadorcronoconti)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcontadorcronomio)).setVisibility(View.INVISIBLE);

		((TextView) this.findViewById(R.id.tvcantomio)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcantocompa)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcantocontd)).setVisibility(View.INVISIBLE);
		((TextView) this.findViewById(R.id.tvcantoconti)).setVisibility(View.INVISIBLE);
		// Abandonar and AbandonarDormido read this flag to choose between EXIT, BOTME and SLEEP.
		bTengoCartas = false;

	}

	private void HabilitarBotonera() {
		// The Handler binds to the calling thread's looper, so this must run on the UI thread. The
		// Runnable is not stored in a field, so removeCallbacks in Abandonar cannot cancel it.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// The same view ids are cast to ImageButton or Button depending on this flag, so
				// the flag has to match the inflated layout or the cast fails.
				if (bLayoutResize == true) {
					((ImageButton) findViewById(R.id.btnenvidomesa)).setImageResource(R.drawable.btnflorenvidoimgama);
					((ImageButton) findViewById(R.id.btnenvidomesa)).setContentDescription("Flor Envido");
					((ImageButton) findViewById(R.id.btnenvidomesa)).setTag("Flor Envido");
					((ImageButton) findViewById(R.id.btnenvidomesa)).setEnabled(true);

					((ImageButton) findViewById(R.id.btnflormesa)).setImageResource(R.drawable.btnalrestoimgama);
					((ImageButton) findViewById(R.id.btnflormesa)).setContentDescription("Contraflor al resto");
					((ImageButton) findViewById(R.id.btnflormesa)).setTag("Al Resto");
					((ImageButton) findViewById(R.id.btnflormesa)).setEnabled(true);

					((ImageButton) findViewById(R.id.btnfaltaenvidomesa))
							.setImageResource(R.drawable.btnmeachicoimgama);
					((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).setContentDescription("Me achico");
					((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).setTag("Me achico");
					((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).setEnabled(true);
					((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).bringToFront();
				} else {

					((Button) findViewById(R.id.btnenvidomesa)).setText("Con flor envido");
					((Button) findViewById(R.id.btnenvidomesa)).setEnabled(true);
					((Button) findViewById(R.id.btnflormesa)).setText("Al resto");
					((Button) findViewById(R.id.btnflormesa)).setEnabled(true);
					((Button) findViewById(R.id.btnfaltaenvidomesa)).setText("Me achico");
					((Button) findViewById(R.id.btnfaltaenvidomesa)).setEnabled(true);
					((Button) findViewById(R.id.btnfaltaenvidomesa)).bringToFront();

				}
				// The mazo button and my timer only start after the 2600 ms delay, together with
				// the relabelled buttons.
				EstadoBotonMazo(true);
				// Arranca mi cronómetro
				CrearMiCronometro();

			}
		}, 2600);
	}

}
