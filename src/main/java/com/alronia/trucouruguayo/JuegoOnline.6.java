/*
 * Keeps an online match's state and sends commands through a background HTTP task whose reply
 * advances the sent-command counter, ends the match, or goes on to be interpreted.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener {
	String MiId;
	String QuienEsMano;
	String[] sComandos = new String[300];
	/**
	 * Starts at -1 and rises by one for each "SI" reply.
	 */
	int iCntComandoEnviado=-1;
	private boolean bCalidadGraficaNormal;
	int CntJugCelu;
	int[] PesoCelu;
	int[] PesoJugadaCelu;
	int[] PuntajeCelu;
	String[] CartasCelu;
	boolean bTengoCartas;
	int DuplaGanadora;
	
	private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {	    
    protected String doInBackground(String... urls) {	      
	      try {
	        return downloadUrl(urls[0]);
	      } catch (IOException e) {
	        // An I/O failure becomes "ERROR", which matches neither check in onPostExecute, so it
	        // reaches InterpretarComando.
	        return "ERROR";
	      }
	    }	    
	    @Override
	    protected void onPostExecute(String result) {
	        super.onPostExecute(result);
	        String sResultado;
	        sResultado=result.trim();
	        if(sResultado.equals("SI")){
	        	iCntComandoEnviado++;        	
	        }else{
		        if(sResultado.equals("ERROR02")){
		        	// Ends the match only while neither side has reached PuntosTotalPartido and it
		        	// is not already over.
		        	if(PorotosCelu!=PuntosTotalPartido && PorotosHumano!=PuntosTotalPartido && !PartidoTerminado){
		        		FinPartido("N");
		        	}					
		        }else{
		        	InterpretarComando(result.trim());
		        }
	        }
	    }	  
	  }
}
