package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JuegoParejas extends Activity {

	boolean	 		bPartidoterminado;
	private String 		sStringGlobal;
	private int icntProRecCompa, icntProRecContD, icntProRecContI;
	private int icntChatRecCompa, icntChatRecContD, icntChatRecContI;
	private boolean bCronoMetroContDActivo, bCronoMetroContIActivo;

	boolean bCompaSilenciado,bIzquierdaSilenciado, bDerechaSilenciado;
	boolean bCompaAusentado,bIzquierdaAusentado, bDerechaAusentado;

	String[] CartasHumano, CartasCompa, CartasContrincanteD, CartasContrincanteI;
	int[] PuntajeHumano, PuntajeCompa, PuntajeContrincanteD, PuntajeContrincanteI;
	char palomuestra;
	
	int iCntPiezasHumano, iCntPiezasCompa, iCntPiezasContrincanteD, iCntPiezasContrincanteI;
	
	String sNombreCompa, sNombreContrincanteD, sNombreContrincanteI;
	String IdCompa, IdContrincanteD, IdContrincanteI;

	boolean bBotActivoIzq;
	boolean bBotActivoDer;
	boolean bPilotoBOT;

	/**
	 * Loads a player's photo off the UI thread; onPostExecute runs on the UI thread, so the view
	 * is touched only there.
	 */
	public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {
		ImageView imageView;

		public TraerfotoPersonalizada(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			return getFotoPersonalizada(params[0]); 
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// The bitmap is set only when the entry was not rejected, but the view is made visible
			// either way.
			if (!bEntradaRechazada)	imageView.setImageBitmap(result);
			imageView.setVisibility(View.VISIBLE);
		}
	} //----------------- FIN DE TRAER FOTO --------------------------------
	
    //---------------------------------------------------------------------------
    private String ArmarEtiqueta(String sCarta)
    {
    	String stxt, spalo, snumero;

    	// Card codes are a suit letter followed by a one- or two-digit number, e.g. "e10" gives
    	// "10 de Espadas" and "c7" gives "7 de Copas".
    	spalo = sCarta.substring(0, 1);
    	if (sCarta.length() == 3) snumero = sCarta.substring(1, 3);
    	else snumero = sCarta.substring(1, 2);

		// Each line keeps the previous result unless its own letter matches, so the last matching
		// suit wins.
		stxt = (spalo.equals("b")? "Bastos":null); 
		stxt =  (spalo.equals("c")? "Copas":stxt);
		stxt =  (spalo.equals("e")? "Espadas":stxt);
		stxt = snumero + " de " + (spalo.equals("o")? "Oros":stxt);

		return stxt;
    }
     
    //---------------------------------------------------------------------------
    private void CambiarTitulo(String sTitulo)
    {
    	setTitle(sTitulo);
    }

    //---------------------------------------------------------------------------
    private void bAbrirUrl(int iMesa, String sMsje)
    {
    	// The message is appended to the query string as given.
    	String surl = "http://truco.example/uruguay/consultamesas_uru.php?mesa="+iMesa+"&msje="+sMsje;
    	
        // Opens in whatever app handles ACTION_VIEW for this link, usually the browser.
        Intent irSitioWeb = new Intent(Intent.ACTION_VIEW);
        irSitioWeb.setData(Uri.parse(surl));
        startActivity(irSitioWeb);    	
    }
    
    //---------------------------------------------------------------------------

	private boolean HayFlor(int jugador)
	{
		// jugador is 1 (human), 2 (partner), 3 (right opponent) or 4 (left opponent). With any
		// other value the three '|' placeholders stay equal and the next check returns true.
		char[] pc ={'|','|','|'};  
		
		if (jugador == 1){
			pc[0] = (CartasHumano[0]).charAt(0);
			pc[1] = (CartasHumano[1]).charAt(0);
			pc[2] = (CartasHumano[2]).charAt(0);
		} else if (jugador == 2){
			pc[0] = (CartasCompa[0]).charAt(0);
			pc[1] = (CartasCompa[1]).charAt(0);
			pc[2] = (CartasCompa[2]).charAt(0);
		} else if (jugador == 3){
			pc[0] = (CartasContrincanteD[0]).charAt(0);
			pc[1] = (CartasContrincanteD[1]).charAt(0);
			pc[2] = (CartasContrincanteD[2]).charAt(0);
		} else if (jugador == 4){
			pc[0] = (CartasContrincanteI[0]).charAt(0);
			pc[1] = (CartasContrincanteI[1]).charAt(0);
			pc[2] = (CartasContrincanteI[2]).charAt(0);
		} //end if
		
		// Three cards of the same suit are a flor regardless of pieces.
		if ((pc[0] == pc[1]) && (pc[1] == pc[2]))  return true;

	//piezas de flor
	
		if (jugador == 1) {
	    	// Pieces are cards scoring 27 or more. They are counted only while the counter is
	    	// still 0, so repeated calls do not add them again. A hand with no pieces is recounted
	    	// on every call.
	    	if (iCntPiezasHumano == 0)
	    	{
	    		if (PuntajeHumano[0] >= 27) iCntPiezasHumano++;
	    		if (PuntajeHumano[1] >= 27) iCntPiezasHumano++;
	    		if (PuntajeHumano[2] >= 27) iCntPiezasHumano++;
	    	} // para que quede contabilizado
	    } else if (jugador == 2) {
	    	if (iCntPiezasCompa == 0)
	    	{
	    		if (PuntajeCompa[0] >= 27) iCntPiezasCompa++;
	    		if (PuntajeCompa[1] >= 27) iCntPiezasCompa++;
	    		if (PuntajeCompa[2] >= 27) iCntPiezasCompa++;
	    	} // para que quede contabilizado		
	    } else if (jugador == 3) {
	    	if (iCntPiezasContrincanteD == 0)
	    	{
	    		if (PuntajeContrincanteD[0] >= 27) iCntPiezasContrincanteD++;
	    		if (PuntajeContrincanteD[1] >= 27) iCntPiezasContrincanteD++;
	    		if (PuntajeContrincanteD[2] >= 27) iCntPiezasContrincanteD++;
	    	} // para que quede contabilizado		
	    } else if (jugador == 4) {
	    	if (iCntPiezasContrincanteI == 0)
	    	{
	    		if (PuntajeContrincanteI[0] >= 27) iCntPiezasContrincanteI++;
	    		if (PuntajeContrincanteI[1] >= 27) iCntPiezasContrincanteI++;
	    		if (PuntajeContrincanteI[2] >= 27) iCntPiezasContrincanteI++;
	    	} // para que quede contabilizado		
	    } //EndIF

		//Verifico si tiene flor
		if (jugador == 1) {
	    	// Two or three pieces make a flor on their own.
	    	if (iCntPiezasHumano >= 2) return true;
	    	// With one piece, two other cards sharing a suit that is not the muestra's suit also
	    	// make a flor.
	    	if (iCntPiezasHumano == 1)
	    		if (((pc[0] == pc[1]) && (pc[0] != palomuestra)) 
	    			|| ((pc[1] == pc[2]) && (pc[1] != palomuestra))
	    			|| ((pc[0] == pc[2]) && (pc[0] != palomuestra))) return true;		
	    } else if (jugador == 2) {
	    	if (iCntPiezasCompa >= 2) return true;
	    	if (iCntPiezasCompa == 1)
	    		if (((pc[0] == pc[1]) && (pc[0] != palomuestra)) 
	    			|| ((pc[1] == pc[2]) && (pc[1] != palomuestra))
	    			|| ((pc[0] == pc[2]) && (pc[0] != palomuestra))) return true;		
	    } else if (jugador == 3) {
	    	if (iCntPiezasContrincanteD >= 2) return true;
	    	if (iCntPiezasContrincanteD == 1)
	    		if (((pc[0] == pc[1]) && (pc[0] != palomuestra)) 
	    			|| ((pc[1] == pc[2]) && (pc[1] != palomuestra))
	    			|| ((pc[0] == pc[2]) && (pc[0] != palomuestra))) return true;		
	    } else if (jugador == 4) {
	    	if (iCntPiezasContrincanteI >= 2) return true;
	    	if (iCntPiezasContrincanteI == 1)
	    		if (((pc[0] == pc[1]) && (pc[0] != palomuestra)) 
	    			|| ((pc[1] == pc[2]) && (pc[1] != palomuestra))
	    			|| ((pc[0] == pc[2]) && (pc[0] != palomuestra))) return true;		
	    } //EndIF

	    return false;
	}
		
	//--------------------------------------------------------------------------------------------------------------------------
	private int ParsearJson(String sjson) throws JSONException
	{ 
		JSONArray  jsonarray;
		JSONObject objeto;
		int pos;
		int icntRecibido = 0;
		String idRecibido = "";
		String comando = "";

		try {
			// Moves are ignored once the match is over, and the method always returns 0.
			if (bPartidoterminado) return 0;
			// Replies shorter than 15 characters are taken as empty and not parsed.
			if (sjson.length() < 15) {	return 0;	}
	         
		    jsonarray = new JSONArray(sjson);        

		    for (pos = 0; pos < jsonarray.length(); pos++) {
		        objeto = jsonarray.getJSONObject(pos);

		        idRecibido = objeto.getString("id");
		        comando = objeto.getString("comando");
		        icntRecibido = objeto.getInt("contador");
		                        	        
		        // A move is applied only when its counter equals the one expected from that
		        // sender. Older or repeated entries in the array are skipped.
		        if (idRecibido.equals(IdContrincanteD))
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == this.icntProRecContD)
			        {
		        		// Any accepted move means the player is back, so the photo replaces the
		        		// absence icon.
		        		if (bDerechaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmcaracontd)).execute(IdContrincanteD);
		        			bDerechaAusentado = false;
		        		}
		        		// The timer is cleared in both branches. The flag only tells
		        		// interpretarJugada whether it was still running.
		        		if (bCronoMetroContDActivo)
		        		{
		        			BorrarCronometroContD();
		        			interpretarJugada(comando,3,true);
		        		}
		        		else 
		        		{	
		        			BorrarCronometroContD();
		        			interpretarJugada(comando,3,false); //juego normal
		        		} //endif de Cronometro
			        }
	        	}
		        // While bPilotoBOT is set, moves sent under the partner's id are ignored here.
		        if (idRecibido.equals(IdCompa)  && !bPilotoBOT)
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == this.icntProRecCompa)
			        {
		        		if (bCompaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmfotocompa)).execute(IdCompa);
		        			bCompaAusentado = false;
		        		}
		        		interpretarJugada(comando,2,false);
			        }
	        	}
		        if (idRecibido.equals(IdContrincanteI))
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == icntProRecContI)
			        {
		        		if (bIzquierdaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmcaraconti)).execute(IdContrincanteI);
		        			bIzquierdaAusentado = false;
		        		}
		        		if (bCronoMetroContIActivo)
		        		{
		        			BorrarCronometroContI();
		        			interpretarJugada(comando,4,true);
		        		}
		        		else 
		        		{
		        			BorrarCronometroContI();
		        			interpretarJugada(comando,4,false); //juego normal
		        		} //endif de Cronometro
			        }
	        	}   
		        
		    } //end for
		}catch (Exception e) { MensajeLargo("Error al interpretar Jugada.  "+e.getMessage()); sStringGlobal = e.getMessage()+icntRecibido+ " *comando* " + comando; }

		return 0; 			
	}
	//--------------------------------------------------------------------------------------------------------------------------
	private int ParsearJsonChat(String sjson) throws JSONException
	{ 
		JSONArray  jsonarray;
		JSONObject objeto;
		int pos;
		int icntRecibido = 0;
		String idRecibido = "";
		String mensaje = "";

		try {
			// Replies shorter than 20 characters are taken as empty and not parsed.
			if (sjson.length() <  20) {	return 0;	}
	         
		    jsonarray = new JSONArray(sjson);        

		    for (pos = 0; pos < jsonarray.length(); pos++) {
		        objeto = jsonarray.getJSONObject(pos);

		        idRecibido = objeto.getString("id");
		        mensaje = objeto.getString("mensaje");
		        icntRecibido = objeto.getInt("contador");
		                        	        
		        if (idRecibido.equals(IdContrincanteD))
	        	{	// Veo quien me mando el mensaje
		        	// A chat counter advances only when its message is consumed: an absence, a
		        	// return, or a bubble shown. A silenced sender's plain message leaves the
		        	// counter where it was.
		        	if (icntRecibido == this.icntChatRecContD)
			        {
		        		// When the bot is active, "*PAUSA*" is not treated as an absence and goes
		        		// on to the plain-message branch.
		        		if (mensaje.equals("*PAUSA*") && !bBotActivoDer){
		        			MensajeCorto(sNombreContrincanteD + " se ha ausentado del juego.");
		        			icntChatRecContD++;
		        			bDerechaAusentado = true;
		            		((ImageView) findViewById(R.id.ivmcaracontd)).setImageResource(R.drawable.question);
		            		
		        		} else if (mensaje.equals("*VOLVI*") && bDerechaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmcaracontd)).execute(IdContrincanteD);
		        			bDerechaAusentado = false;
		        			icntChatRecContD++;
		        		} else 
		        			if (!bDerechaSilenciado) { BurbujaContrincanteDChat(mensaje); icntChatRecContD++; };
			        }
	        	}
		        if (idRecibido.equals(IdCompa))
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == this.icntChatRecCompa)
			        {
		        		if (mensaje.equals("*PAUSA*") && !bPilotoBOT){
		        			MensajeCorto(sNombreCompa + " se ha ausentado del juego.");
		        			icntChatRecCompa++;
		        			bCompaAusentado = true;
		            		((ImageView) findViewById(R.id.ivmfotocompa)).setImageResource(R.drawable.question);
		        		} else if (mensaje.equals("*VOLVI*") && bCompaAusentado) {
		        			// With bPilotoBOT set, the return clears the absence without reloading
		        			// the photo.
		        			if (!bPilotoBOT) {
		        				//traigo la foto
		        				new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmfotocompa)).execute(IdCompa);
		        			}
		        			bCompaAusentado = false;
		        			icntChatRecCompa++;	
		        		} else 
		        			if (!bCompaSilenciado) { 
		        				BurbujaCompaChat(mensaje); 
		        				icntChatRecCompa++;	
		        				}
			        }
	        	}
		        if (idRecibido.equals(IdContrincanteI))
	        	{	// Veo quien me mando el mensaje
		        	if (icntRecibido == this.icntChatRecContI)
			        {
		        		if (mensaje.equals("*PAUSA*") && !bBotActivoIzq){
		        			MensajeCorto(sNombreContrincanteI + " se ha ausentado del juego.");
		        			icntChatRecContI++;
		        			bIzquierdaAusentado = true;
		            		((ImageView) findViewById(R.id.ivmcaraconti)).setImageResource(R.drawable.question);
		        		} else if (mensaje.equals("*VOLVI*") && bIzquierdaAusentado) {
		        			//traigo la foto
		        			new TraerfotoPersonalizada((ImageView) findViewById(R.id.ivmcaraconti)).execute(IdContrincanteI);
		        			bIzquierdaAusentado = false;
		        			icntChatRecContI++;
		        		} else 
		        			if (!bIzquierdaSilenciado) { BurbujaContrincanteIChat(mensaje); icntChatRecContI++; };
			        }
	        	}  
		        
		    } //end for
		}catch (Exception e) { MensajeLargo("Error al recibir chat.  "+e.getMessage()); sStringGlobal = e.getMessage()+icntRecibido+ " *Chat* " + mensaje; }

		return 0; 			
	}
	//--------------------------------------------------------------------------------------------------------------------------

}
