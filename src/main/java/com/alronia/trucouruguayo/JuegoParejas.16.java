/*
 * Holds the state of a four-seat card game (hands, card weights and scores per seat, who is hand,
 * flor and timer flags) and sends requests over HTTP off the UI thread. The four AsyncTask
 * subclasses each pass their first argument to downloadUrlv2021 in doInBackground and turn an
 * IOException into an error string instead of failing. Only HttpEnviarComando acts on the reply:
 * it writes 1 or -1 into the shared iComandosResp array at the index it was built with.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class JuegoParejas extends Activity {
	boolean bPartidoterminado;
	String sCartaMuestra;
	int PesoCartaMuestra;
	int iJugadorMano; // =1 YO; 2 Compa; 3 Cont1; 4 Cont2
	boolean bNosotrosMano,bFlorCantadaMia,bFlorCantadaCompa,bFlorCantadaContD,bFlorCantadaContI;
	boolean bMostrarTantosCD, bMostrarTantosCI, bMostrarTantosCompa;
	boolean bFloresDisputadas, bSoyPie;
	boolean bBloqueoRecibir;
	int imesa;

	String[] sComandos;
	private int icntProEnv, icntChatEnv,icntProEnvBOT, icntChatEnvBOT;

    String MiId, IdCompa;
    String sMiNombre, sNombreCompa;
    String sNombreContrincanteD, sNombreContrincanteI;

	boolean bHabilitado;
	private boolean bCronoMetroMioActivo;
	private boolean bCronoMetroCompaActivo;
	private boolean bCronoMetroContDActivo;
	private boolean bCronoMetroContIActivo;

    int[] ocupadas, PesoJugadaHumano, PesoJugadaCompa, PesoJugadaContrincanteD, PesoJugadaContrincanteI;
    String[] mazo;
	int[] PuntajeCartas;
	int[] PesoCartas; //peso para el truco

	String[] CartasHumano;
	int[] PesoHumano;
	int[] PuntajeHumano;

	String[] CartasCompa;
	int[] PesoCompa;
	int[] PuntajeCompa;

	String[] CartasContrincanteD;
	int[] PesoContrincanteD;
	int[] PuntajeContrincanteD;

	String[] CartasContrincanteI;
	int[] PesoContrincanteI;
	int[] PuntajeContrincanteI;

	boolean bUserDijoNO, bUserDijoSI, bUserDijoVeni, bUserDijoVoy, bUserDijoGrita, bUserDijoToca, bBotActivo, bPilotoBOT, bCompaAchicoFlor;

	/**
	 * The reply is normalised in onPostExecute but not used. An IOException becomes "ERROR" here,
	 * unlike the "ER" of the other tasks.
	 */
	private class HttpEnviarChat extends AsyncTask <String, Void, String> {
		 int Cont;
	     private HttpEnviarChat(int Cont){
		 this.Cont = Cont;
	     }

		@Override
		protected String doInBackground(String... uri) {
			String responseString=null;
			try {
				responseString = downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				responseString="ERROR";
			}		
		return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null || result.isEmpty()) result="";
		}		
	}//HttpEnviarChat
	
	/**
	 * Takes no index. A failed download yields "ER", and the reply is only compared with "OK".
	 */
	private class HttpEnviarComandoRanking extends AsyncTask <String, Void, String> {
	     private HttpEnviarComandoRanking(){
	     }
	     
		@Override
		protected String doInBackground(String... uri) {
			String responseString=null;
			try {
				responseString = downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				responseString="ER";
			}		
		return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null || result.isEmpty()) result="";
				
				if (result.trim().equals("OK")) {
					
				}
			}		
		}//HttpEnviarComandoRanking

	/**
	 * Same request and error handling as HttpEnviarComando, but the index given to the constructor
	 * does not feed back into any shared array.
	 */
	private class HttpEnviarComandoBOT extends AsyncTask <String, Void, String> {
		int Cont;
		private HttpEnviarComandoBOT(int Cont){
			this.Cont = Cont;
		}

		@Override
		protected String doInBackground(String... uri) {
			String responseString=null;
			try {
				responseString = downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				responseString="ER";
			}
			return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null || result.isEmpty()) result="";
			if (result.trim().equals("OK")) {

			}
		}
	}//HttpEnviarComandoBOT
	/**
	 * Cont is the slot in iComandosResp that this request reports to, so it must be a valid index
	 * into that array when onPostExecute runs.
	 */
	private class HttpEnviarComando extends AsyncTask <String, Void, String> {
		 int Cont;
	     private HttpEnviarComando(int Cont){
		 this.Cont = Cont;
	     }
	     
		@Override
		protected String doInBackground(String... uri) {
			String responseString=null;
			try {
				responseString = downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				responseString="ER";
			}		
		return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
				super.onPostExecute(result);
				// Turning null into an empty string keeps the trim().equals call below from
				// throwing when doInBackground returned nothing.
				if (result == null || result.isEmpty()) result="";
				
				// The trim makes a reply such as "OK\n" count as success. "ER" from an
				// IOException, an empty reply or any other text records -1. For example, Cont = 2
				// with reply " OK " sets iComandosResp[2] to 1.
				if (result.trim().equals("OK")) {
					iComandosResp[Cont]=1;
				} else {
					iComandosResp[Cont]=-1;
				}
			}		
		}//getFotoPersonalizada
}
