/*
 * Keeps the state of one online card-game screen: player ids and names, scores, card names and
 * weights for both sides, and flags for each call made or answered in the current hand. An inner
 * background task loads a custom photo, scales and rounds it off the main thread, then shows it in
 * a given ImageView.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener{
	String sComandoPrevio;
	private boolean bEsperandoQuieroNQ;
	String MiId,SuId,SuGenero,SuNombre;
	int CntJugCelu,CntJugHum,PorotosCelu,PuntosTotalPartido,Puntosenjuego,iCntEspera=0;
	String QuienEsMano;
	/**
	 * These arrays are only declared here; indexing one before it is assigned throws
	 * NullPointerException.
	 */
	int []PuntajeCelu;
	int []PesoCelu;
	String []CartasCelu;
	int []PuntajeHumano;
	int []PesoHumano;
	String []CartasHumano;
	int []PesoJugadaCelu;
	boolean Envidojugado=false,Envidocantado=false,TrucoCantado=false,Trucojugado=false
			,RetrucoCantado=false,Retrucojugado=false,RetrucoCantadoCelu=false,Vale4Jugado=false,FlorCantadaHumano=false,FlorCantadaCelu=false
			,PartidoTerminado=false,bJugamosConFlor=false,bRetrucoHabHumano=false,bFaltaEnvHabHumano=false,bContraflorAlrestoHabilitada=false
			,bContraFlorCantada=false,bConflorEnvidoCantada=false,bContraFlorAlRestoCantada=false,bContraFlorJugada=false,bConFlorEnvidoJugada=false,
			bHabilitado;
	boolean bRepartiendoCartas=false,bTengoCartas = false;
	int iCntSinCartas = 0;
	boolean bCantEnvido,bCantRealEnvido,bCantFaltaEnvido;
	private boolean bYoRemateRonda=false;
	String sCartaMuestra;
	int PesoCartaMuestra;
	ImageButton BtnAlMazo,BtnRetruco,BtnEnvido,BtnRealEnvido,BtnQuiero,BtnNoQuiero,BtnFlor;
	private boolean bNoAceptoComando=false;
	private boolean bCalidadGraficaNormal;
	ImageView C1,C2,C3,ivSuCara;
	private int iFotoPersonalizada;
	boolean bAlMazoPendiente=false;
	boolean bNoQuieroPendiente=false;
	/**
	 * Fixed capacity of 300 entries; writing at index 300 or higher throws
	 * ArrayIndexOutOfBoundsException.
	 */
	String[] sComandos = new String[300];
	private int icntProEnv=0;
	private int icntProRec=0;
	public boolean bEstoyPausado;
	
	
	/**
	 * Started with execute(url); only the first argument is read.
	 */
	public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap>
	   {
	        ImageView iv;
	        
	        public TraerfotoPersonalizada(ImageView iv) {
	                this.iv = iv;
	              
	        }
	      
	        @Override
	        protected Bitmap doInBackground(String... urls) {

	        	// Runs on a worker thread: fetch by urls[0], resize to an AltoSuCara square, then
	        	// round the corners with radius AltoSuCara/2, e.g. 80 gives radius 40, which turns
	        	// the square into a circle.
	        	return ImageHelper.getRoundedCornerBitmap(MainActivity.getResizedBitmap(MainActivity.getFotoPersonalizada(urls[0]),AltoSuCara,AltoSuCara),AltoSuCara/2);

	        }

	        @Override
	        protected void onPostExecute(Bitmap result) {
	                super.onPostExecute(result);
	                iv.setImageBitmap(result);
	                iv.setVisibility(View.VISIBLE);
	                
	        }
	}
	

}
