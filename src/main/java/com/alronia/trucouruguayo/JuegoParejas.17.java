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

/**
 * Table screen for a four-seat game played in pairs. All game state lives in fields and is changed
 * by interpretarJugada from the other three seats' messages. Seat 1 is this device, 2 the partner,
 * 3 the right opponent and 4 the left opponent.
 */
public class JuegoParejas extends Activity {
	/**
	 * Cards played this hand by the partner, from 0 to 3. When all four counters are equal, a
	 * round has closed.
	 */
	int CntJugCompa; // Cuantas cartas jugaron
	int CntJugContrincanteD;
	int CntJugContrincanteI;
	ImageView ivC1mia;
	ImageView ivC2mia;
	ImageView ivC3mia;
	private int VERSIONCOM;
	
	//FUNCIONALIDAD DEL JUEGO								
	boolean bPartidoterminado;
	
	// JUEGO MESA
	String sCartaMuestra;
	int PesoCartaMuestra;
	int iPosicionJuego;
	int iGeneroCompa;
	int iGeneroContrincanteD;
	int iGeneroContrincanteI;
	/**
	 * Stays 1 while the first round of the hand is played, and rises each time all four play
	 * counts become equal. Envido scoring, flor scoring and the automatic flor call depend on it
	 * being 1.
	 */
	int iManoActual;
	int iJugadorMano;
	boolean bNosotrosMano;
	boolean bFlorCantada;
	boolean bFlorCantadaMia;
	boolean bFlorCantadaCompa;
	boolean bFlorCantadaContD;
	boolean bFlorCantadaContI;
	boolean bCantosHabilitados;
	boolean bAlrestoCantada;
	boolean bFlorenvidoCantada;
	boolean bAlrestoAceptada;
	boolean bFlorenvidoAceptada;
	boolean bFloresDisputadas;
	boolean bRechazoError;
	// Para determinar los niveles maximos de puntos de apuesta
	boolean bEnvidoCantado;
	boolean bEnvido_Envido_Cantado;
	boolean bEnvido_Envido_Falta_Cantado;
	boolean bEnvido_RealEnvido_Cantado;
	boolean bEnvido_RealEnvido_Falta_Cantado;
	boolean bEnvido_Envido_RealEnvido_Cantado;
	boolean bEnvido_Envido_RealEnvido_Falta_Cantado;
	boolean bEnvido_Falta_Cantado;
	boolean bEnvidoJugado;
	boolean bRealEnvidoCantado;
	boolean bRealEnvido_Falta_Cantado;
	boolean bFaltaEnvidoCantada;
	boolean bTrucoCantado;
	boolean bTrucoAceptado;
	boolean bRetrucoCantado;
	boolean bRetrucoHabilitado;
	boolean bVale4Habilitado;
	boolean bRetrucoAceptado;
	boolean bVale4Cantado;
	boolean bVale4Aceotado;
	boolean bSoyPie;
	/**
	 * Once true, deals (CA) are ignored. It is set when a second player leaves and this client
	 * leaves the table.
	 */
	boolean bBloqueoRecibir;
	int imesa; // Guarda la mesa que se escucha
	private int icntProEnvBOT; // si encuentra una desconexion le envia al BOT
	private int icntChatEnvBOT;
	private int icntChatRecCompa; //Contador de los lanzamientos de chats para evitar envios anteriores
	/**
	 * Raised once for each message processed from that seat. When the partner is replaced,
	 * icntProEnvBOT starts from this value.
	 */
	private int icntProRecCompa;
	private int icntProRecContD;
	private int icntProRecContI;
	private int CntJugMia;
	String MiId, IdCompa, IdContrincanteD, IdContrincanteI;
	String sMiNombre, sNombreCompa, sNombreContrincanteD, sNombreContrincanteI;
	boolean bHabilitado;
	private boolean bCronoMetroCompaActivo;
	private boolean bCronoMetroCompaActivoEnvido;
	private boolean bCronoMetroContDActivo;
	private boolean bCronoMetroContIActivo;
	private boolean bTengoCartas; //Para cuando recibo y me despierto que no pierda las cartas
	/**
	 * Weights of the cards the partner put on the table, indexed by play order 0 to 2, not by
	 * position in hand.
	 */
	int[] PesoJugadaCompa;
	int[] PesoJugadaContrincanteD;
	int[] PesoJugadaContrincanteI;
	String[] CartasHumano;
	int[] PesoHumano;
	int[] PuntajeHumano;
	String[] CartasCompa;
	/**
	 * Weights by position in hand. A value of -1 marks a card already played, so a repeated JU for
	 * the same index is ignored.
	 */
	int[] PesoCompa;
	int[] PuntajeCompa;
	String[] CartasContrincanteD;
	int[] PesoContrincanteD;
	int[] PuntajeContrincanteD;
	String[] CartasContrincanteI;
	int[] PesoContrincanteI;
	int[] PuntajeContrincanteI;	
	
	/**
	 * After the first player is replaced, a later BYE from anyone ends the game here instead of
	 * bringing in a second bot.
	 */
	boolean bBotActivo;
	boolean bBotActivoIzq;
	boolean bBotActivoDer;
	/**
	 * Set only when the partner is the one replaced. With it set, this client plays the partner's
	 * turns through JugarBoti.
	 */
	boolean bPilotoBOT;
	boolean bCompaDisputaFLor;
	boolean bFlorCantadaBOT;
	boolean bJugueFlores;
	boolean bBotoneraFlorMostrada;
	boolean bFlorAchicada;
	boolean bYaFueFlor;
	boolean bRespuestaFloresIzquierda; //Para saber de quien se espera la respuesta cuando me han achicado
	boolean bRespuestaFloresDerecha;
	/**
	 * Picks the layout in use. The same view ids are Button in one layout and ImageButton in the
	 * other, so every cast must follow this flag or it throws ClassCastException.
	 */
	boolean bLayoutResize;

	// Avisa al servidor que un BOT reemplaza a un jugador
	private class HttpEnviarComandoBOT extends AsyncTask<String, Void, String> {
		int Cont;

		private HttpEnviarComandoBOT(int iCont) {
			Cont = iCont;
		}

		@Override
		protected String doInBackground(String... urls) {
			// An IOException turns into the reply "ER", so onPostExecute receives that instead of
			// an exception.
			try {
				return downloadUrlv2021(urls[0]);
			} catch (IOException e) {
				return "ER";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// La respuesta del servidor no se usa
			(result == null || result.isEmpty() ? "" : result).trim().equals("OK");
		}
	}// interpretarJugada

}
