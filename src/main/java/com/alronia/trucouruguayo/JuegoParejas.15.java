/*
 * Holds the state of a four-seat card game played in two pairs: the local player, a partner and
 * two opponents on the right and left. Each seat has its own buttons, counters, flags and card
 * arrays. Many boolean fields record which calls have been made or accepted. The nested task loads
 * a picture on a worker thread and then puts it into a given image view on the main thread.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class JuegoParejas extends Activity {

	
	
	ImageButton btnMazoimg;
	Button btnMazo; 
	
	Button btnquiero;
	ImageButton btnquieroimg;
	
	Button btnnoquiero;
	ImageButton btnnoquieroimg;
	
	Button btnflor;
	ImageButton btnflorimg;
	
	
	String sCartaMuestra;
	char palomuestra;
		
	int iCntPiezasHumano=0;
	int iCntPiezasCompa=0;
	int iCntPiezasContrincanteD=0;
	int iCntPiezasContrincanteI=0;	
	int PesoCartaMuestra=0;
	
	
	
	
	/**
	 * Has no initializer, so like any Java int field it starts at 0 until assigned.
	 */
	int iManoActual;
	boolean bNosotrosMano=false;
	int iManoGananaNos=0;
	int iManoGananaEllos=0;

	
	
	
	
	boolean bFlorCantada=false;
	boolean bFlorCantadaMia=false;
	boolean bFlorCantadaCompa=false;
	boolean bFlorCantadaContD=false;
	boolean bFlorCantadaContI=false;
			
	boolean bMostrarTantosCD=false;
	boolean bMostrarTantosCI=false;
	boolean bMostrarTantosCompa=false;
	boolean bMostrarTantosMios=false;
		
	
	
	
	/**
	 * All call and answer flags start false, so a fresh activity begins with no call made or
	 * accepted.
	 */
	boolean bCantosHabilitados=false;
	
	boolean   bAlrestoCantada=false;
	boolean   bFlorenvidoCantada=false;
	boolean   bAlrestoAceptada=false;
	boolean   bFlorenvidoAceptada=false;
	
	boolean bFloresDisputadas=false;
	
	boolean bEnvidoCantado=false;
	boolean bEnvido_Envido_Cantado=false;
	boolean bEnvido_Envido_Falta_Cantado=false;
	boolean bEnvido_RealEnvido_Cantado=false;
	boolean bEnvido_RealEnvido_Falta_Cantado=false;
	boolean bEnvido_Envido_RealEnvido_Cantado=false;
	boolean bEnvido_Envido_RealEnvido_Falta_Cantado=false;
	boolean bEnvido_Falta_Cantado=false;
	boolean bEnvidoJugado=false;
	
	
	boolean bRealEnvidoCantado=false;
	boolean bRealEnvido_Falta_Cantado=false;
	
	boolean bFaltaEnvidoCantada=false;
	
	boolean bTrucoCantado=false;
	boolean bTrucoAceptado=false;
	
	boolean bRetrucoCantado=false;	
	boolean bRetrucoHabilitado=false;
	boolean bVale4Habilitado=false;
	
	boolean bRetrucoAceptado=false;	
	boolean bVale4Cantado=false;	
	boolean bVale4Aceotado=false;

	
	
	
	boolean bSoyPie=false;
	boolean bBloqueoRecibir=false;
	
	int iMeta;
	
			
	private int CntJugMia=0;
	int CntJugCompa=0;
	int CntJugContrincanteD=0;
	int CntJugContrincanteI=0;
	int icntEsperaChequeo=0;
	int iciclo;
	


	int DuplaGanadoraMia=0;
	int DuplaGanadoraCompa=0;
	int DuplaGanadoraContD=0;
	int DuplaGanadoraContI=0;
		
		
	
    
	/**
	 * These ids and names start null; any code that reads them before they are set must check for
	 * null.
	 */
	String MiId;
	String IdCompa;
	String IdContrincanteD;
	String IdContrincanteI;
	String sNombreCompa;
	String sNombreContrincanteD;
	String sNombreContrincanteI;
	boolean bHabilitado=false;

		
	
	
	

	/**
	 * Not allocated here, so each array is null until assigned; indexing it earlier throws
	 * NullPointerException.
	 */
	String []CartasHumano;
	int []PesoHumano;
	int []PuntajeHumano;
	
	
	String []CartasCompa;
    int []PesoCompa;
    int []PuntajeCompa;
     
    
    String []CartasContrincanteD;      
	int []PesoContrincanteD;
	int []PuntajeContrincanteD;
	
	String [] CartasContrincanteI;
    int [] PesoContrincanteI;   
    int [] PuntajeContrincanteI; 
    
    
    
    
    
    
    
    

	
	
	
	
	boolean bCompaDisputaFLor=false;
	boolean bFlorCantadaBOT=false;
	boolean bJugueFlores=false;
	boolean bBotoneraFlorMostrada=false;
	
	boolean bFlorAchicada=false;
	boolean bYaFueFlor=false;
	
    boolean bRespuestaFloresIzquierda=false;
	boolean bRespuestaFloresDerecha=false;
		
	
	boolean bLayoutResize=false;
	
	
	
	
	
		
	/**
	 * Declared as an inner class rather than static, so it can read the enclosing activity's
	 * fields from onPostExecute.
	 */
	public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {	    
		
		
		ImageView iv;
		public TraerfotoPersonalizada(ImageView iv){
			this.iv=iv;
		}
		
	    @Override
	    protected Bitmap doInBackground(String... params) {	    	
	    	// Runs on a worker thread and uses only the first argument, so execute must be called
	    	// with at least one string.
	    	return JuegoParejas.getFotoPersonalizada(params[0]);
	    }	    
	    
	    @Override
	    protected void onPostExecute(Bitmap result) {
	        super.onPostExecute(result);
	        // When the flag is true the bitmap is dropped and the view keeps its previous image,
	        // but it is still made visible below.
	        if(!bEntradaRechazada){
	        	iv.setImageBitmap(result);
	        }
	        iv.setVisibility(View.VISIBLE);
	    }
	}

	
}
