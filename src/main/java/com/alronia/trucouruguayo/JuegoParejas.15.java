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
	
	
	/**
	 * The first character is read as the suit of the turned-up card.
	 */
	String sCartaMuestra;
	char palomuestra;
		
	int iCntPiezasHumano=0;
	int iCntPiezasCompa=0;
	int iCntPiezasContrincanteD=0;
	int iCntPiezasContrincanteI=0;	
	/**
	 * Holds the raw weight until ReasignarPesosCartas raises it to the piece weight.
	 */
	int PesoCartaMuestra=0;
	
	
	
	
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
		
		
	
    
	String MiId;
	String IdCompa;
	String IdContrincanteD;
	String IdContrincanteI;
	String sNombreCompa;
	String sNombreContrincanteD;
	String sNombreContrincanteI;
	boolean bHabilitado=false;

		
	
	
	

	/**
	 * Parallel arrays per player, indexed 0 to 2: the card string, its weight and its envido
	 * score. ReasignarPesosCartas relies on the same index meaning the same card in all three.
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
	 * Loads a player's picture off the UI thread and shows it in the given ImageView. Each
	 * instance can be executed only once, so every photo gets a new one.
	 */
	public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {	    
		
		
		ImageView iv;
		public TraerfotoPersonalizada(ImageView iv){
			this.iv=iv;
		}
		
	    @Override
	    protected Bitmap doInBackground(String... params) {	    	
	    	return JuegoParejas.getFotoPersonalizada(params[0]);
	    }	    
	    
	    @Override
	    protected void onPostExecute(Bitmap result) {
	        super.onPostExecute(result);
	        // The bitmap is skipped when bEntradaRechazada is set. The view is made visible either
	        // way.
	        if(!bEntradaRechazada){
	        	iv.setImageBitmap(result);
	        }
	        iv.setVisibility(View.VISIBLE);
	    }
	}
	
	
	
	
			
	
	
	
	/**
	 * bLayoutResize picks which widget type the same ids hold: Button when false, ImageButton when
	 * true. Casting to the other type throws ClassCastException. The three own-card images stop
	 * taking clicks in both layouts.
	 */
	private void DeshabilitarBotones(){
		if(!bLayoutResize){
			((Button)findViewById(R.id.btntrucomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnenvidomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnflormesa)).setEnabled(false);
			((Button)findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnretrucomesa)).setEnabled(false);
			((Button)findViewById(R.id.btnquieromesa)).setEnabled(false);
			((Button)findViewById(R.id.btnnoquieromesa)).setEnabled(false);	
			((Button)findViewById(R.id.btnmazomesa)).setEnabled(false);
		}else{
			((ImageButton)findViewById(R.id.btntrucomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnflormesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnretrucomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnquieromesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnnoquieromesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnmazomesa)).setEnabled(false);
		}
		
					
		((ImageView)findViewById(R.id.imgC1Mia)).setClickable(false);
		((ImageView)findViewById(R.id.imgC2Mia)).setClickable(false);
		((ImageView)findViewById(R.id.imgC3Mia)).setClickable(false);
	}
		
	
	
	
	
	
	/**
	 * Like DeshabilitarBotones, and it also applies the asset typeface to the text buttons and
	 * fills the goal, photos and names. IdCompa, IdContrincanteD and IdContrincanteI must not be
	 * null. An empty id leaves that seat's photo, name and padding untouched.
	 */
	private void DeshabilitarBotonesLandscape(){
		// Reads the font file from assets on every call. The file must exist under that name or
		// creation fails.
		Typeface tf = Typeface.createFromAsset(getAssets(), "DJB.ttf");
		 
		if(!bLayoutResize){
			Button temp=(Button)findViewById(R.id.btntrucomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnenvidomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnflormesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnrealenvidomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnfaltaenvidomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnretrucomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnquieromesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnnoquieromesa);
			temp.setEnabled(false); temp.setTypeface(tf);
			 temp=(Button)findViewById(R.id.btnmazomesa);
			temp.setEnabled(false); temp.setTypeface(tf);
		}else{
			
			((ImageButton)findViewById(R.id.btntrucomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnflormesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnretrucomesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnquieromesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnnoquieromesa)).setEnabled(false);
			((ImageButton)findViewById(R.id.btnmazomesa)).setEnabled(false);
			
			
		}
		
					
		((ImageView)findViewById(R.id.imgC1Mia)).setClickable(false);
		((ImageView)findViewById(R.id.imgC2Mia)).setClickable(false);
		((ImageView)findViewById(R.id.imgC3Mia)).setClickable(false);
		
		
		
		((TextView)findViewById(R.id.tvmetapartido)).setText(String.valueOf(iMeta));		
		TraerfotoPersonalizada temp1=	new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmmicara));
		temp1.execute(MiId);
		
		final float scale = this.getResources().getDisplayMetrics().density;
    	// 3 dp converted to pixels, rounded. At density 2.0 it is (int)(6.0 + 0.5) = 6 px.
    	int iTamrelativoborde = (int) (3.0f * scale + 0.5f);
		if(IdCompa.length() > 0){
			TraerfotoPersonalizada temp2=	new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmfotocompa));
			temp2.execute(IdCompa);
		
			((TextView)findViewById(R.id.tvmnombrecompa)).setText(sNombreCompa);
		
			((ImageView)findViewById(R.id.ivmfotocompa)).setPadding(iTamrelativoborde,iTamrelativoborde,iTamrelativoborde,iTamrelativoborde);
		}
			
		
		if(IdContrincanteD.length() > 0){
			TraerfotoPersonalizada temp4=	new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmcaracontd));
					temp4.execute(IdContrincanteD);
					
			((TextView)findViewById(R.id.tvmnombrecontd)).setText(sNombreContrincanteD);
					
		
			((ImageView)findViewById(R.id.ivmcaracontd)).setPadding(iTamrelativoborde,iTamrelativoborde,iTamrelativoborde,iTamrelativoborde);
		}
					
		
		if(IdContrincanteI.length() > 0){
			TraerfotoPersonalizada temp3=	new TraerfotoPersonalizada((ImageView)findViewById(R.id.ivmcaraconti));
				temp3.execute(IdContrincanteI);
			
					
			((TextView)findViewById(R.id.tvmnombreconti)).setText(sNombreContrincanteI);
					
			
			((ImageView)findViewById(R.id.ivmcaraconti)).setPadding(iTamrelativoborde,iTamrelativoborde,iTamrelativoborde,iTamrelativoborde);			
		}		
			
		
	}
	
	
	
	/**
	 * Only one of the paired fields (Button or ImageButton) is used, chosen by bLayoutResize. The
	 * field for the active layout must be assigned before these are called.
	 */
	private void EstadoBotonMazo(boolean estado){
		if(bLayoutResize){
			btnMazoimg.setEnabled(estado);
		}else{
			btnMazo.setEnabled(estado);
		}		
	}
	private void EstadoBotonQuiero(boolean estado){
		if(bLayoutResize){
			btnquieroimg.setEnabled(estado);
		}else{
			btnquiero.setEnabled(estado);
		}		
	}
	private void EstadoBotonNoQuiero(boolean estado){
		if(bLayoutResize){
			btnnoquieroimg.setEnabled(estado);
		}else{
			btnnoquiero.setEnabled(estado);
		}		
	}
	private void EstadoBotonFlor(boolean estado){
		if(bLayoutResize){
			btnflorimg.setEnabled(estado);
		}else{
			btnflor.setEnabled(estado);
			// Only the Button layout raises the button above overlapping siblings. The image
			// layout only toggles enabled.
			btnflor.bringToFront();
		}		
	}
		
	
	private void EstadoBotonEnvido(boolean estado){
		if(bLayoutResize){
			((ImageButton)findViewById(R.id.btnenvidomesa)).setEnabled(estado);
		}else{
			((Button)findViewById(R.id.btnenvidomesa)).setEnabled(estado);
			((Button)findViewById(R.id.btnenvidomesa)).bringToFront();
		}		
	}
	
	private void EstadoBotonFaltaEnvido(boolean estado){
		if(bLayoutResize){
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(estado);
		}else{
			((Button)findViewById(R.id.btnfaltaenvidomesa)).setEnabled(estado);
			((Button)findViewById(R.id.btnfaltaenvidomesa)).bringToFront();
		}		
	}
	
	private void EstadoBotonRealEnvido(boolean estado){
		if(bLayoutResize){
			((ImageButton)findViewById(R.id.btnrealenvidomesa)).setEnabled(estado);
		}else{
			((Button)findViewById(R.id.btnrealenvidomesa)).setEnabled(estado);
			((Button)findViewById(R.id.btnrealenvidomesa)).bringToFront();
		}		
	}
	
	
	

	
	/**
	 * Resets the per-hand state for a new hand. Pieces, hands and iMeta are not touched here.
	 */
	private void LimpiarVariables(){
		// Hand and cycle counters start at 1, the other counters at 0.
		iManoActual =1;
		bNosotrosMano=false;
		iManoGananaNos=0;
		iManoGananaEllos=0;
		bFlorCantada=false;
		bFlorCantadaMia=false;
		bFlorCantadaCompa=false;
		bFlorCantadaBOT=false;
		bFlorCantadaContD=false;
		bFlorCantadaContI=false;
					
		
		bEnvidoCantado=false;
		bEnvido_Envido_Cantado=false;
		bEnvido_Envido_Falta_Cantado=false;
		bEnvido_RealEnvido_Cantado=false;
		bEnvido_RealEnvido_Falta_Cantado=false;
		bEnvido_Envido_RealEnvido_Cantado=false;
		bEnvido_Envido_RealEnvido_Falta_Cantado=false;
		bEnvido_Falta_Cantado=false;
		bEnvidoJugado=false;
		
		bRealEnvidoCantado=false;
		bRealEnvido_Falta_Cantado=false;
		
		bFaltaEnvidoCantada=false;
		
		bTrucoCantado=false;
		bTrucoAceptado=false;
		
		bRetrucoCantado=false;
		bRetrucoHabilitado=false;
		bVale4Habilitado=false;
		
		bRetrucoAceptado=false;
		bVale4Cantado=false;	
		bVale4Aceotado=false;
		
		
		bSoyPie=false;
		bBloqueoRecibir=false;
		
		
		CntJugMia=0;
		CntJugCompa=0;
		CntJugContrincanteD=0;
		CntJugContrincanteI=0;
		
		icntEsperaChequeo=0;
		iciclo=1;
				
		DuplaGanadoraMia=0;
		DuplaGanadoraCompa=0;
		DuplaGanadoraContD=0;
		DuplaGanadoraContI=0;
		
		
		bHabilitado=false;
		
		bMostrarTantosCD=false;
		bMostrarTantosCI=false;
		bMostrarTantosCompa=false;
		bMostrarTantosMios=false;
		
		bAlrestoCantada=false;
		bFlorenvidoCantada=false;
		bAlrestoAceptada=false;
		bFlorenvidoAceptada =false;
		
		bFloresDisputadas=false;
		
		
		bJugueFlores=false;
		bCompaDisputaFLor=false;
		bBotoneraFlorMostrada=false;
		
		bFlorAchicada=false;
		bYaFueFlor=false;
		
				
		bRespuestaFloresIzquierda=false;
		bRespuestaFloresDerecha=false;
		
				
		bCantosHabilitados=false;
		// Restores the default labels. In the image layout the tag and content description are set
		// along with the drawable, and the Falta Envido tag is capitalised differently from the
		// text button label.
		if(!bLayoutResize){
			((Button)findViewById(R.id.btnretrucomesa)).setText("Retruco");
			((Button)findViewById(R.id.btnenvidomesa)).setText("Envido");
			((Button)findViewById(R.id.btnflormesa)).setText("Flor");
			((Button)findViewById(R.id.btnfaltaenvidomesa)).setText("Falta envido");				
			((Button)findViewById(R.id.btnfaltaenvidomesa)).bringToFront();
		}else{
			((ImageButton)findViewById(R.id.btnretrucomesa)).setImageResource(R.drawable.btnretrucoimgama);
			((ImageButton)findViewById(R.id.btnretrucomesa)).setTag("Retruco");
			((ImageButton)findViewById(R.id.btnretrucomesa)).setContentDescription("Retruco");
			
			((ImageButton)findViewById(R.id.btnenvidomesa)).setImageResource(R.drawable.btnenvidoimgama);
			((ImageButton)findViewById(R.id.btnenvidomesa)).setTag("Envido");
			((ImageButton)findViewById(R.id.btnenvidomesa)).setContentDescription("Envido");
			
			((ImageButton)findViewById(R.id.btnflormesa)).setImageResource(R.drawable.btnflorimgama);
			((ImageButton)findViewById(R.id.btnflormesa)).setTag("Flor");
			((ImageButton)findViewById(R.id.btnflormesa)).setContentDescription("Flor");
			
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setImageResource(R.drawable.btnfaltaenvidoimgama);
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setTag("Falta Envido");
			((ImageButton)findViewById(R.id.btnfaltaenvidomesa)).setContentDescription("Falta Envido");
		}
		
		
		
	}
		
	
	

	/**
	 * Promotes the cards of the muestra's suit to pieces by rewriting the Peso and Puntaje arrays
	 * in place, and recounts each player's pieces. It must run once per deal, after the hands,
	 * weights and sCartaMuestra are set. A second call would find the already raised weights (15
	 * to 19), match none of them, and leave every count at zero.
	 */
	private void ReasignarPesosCartas(){
		
		iCntPiezasCompa=0;
		iCntPiezasHumano=0;
		iCntPiezasContrincanteD=0;
		iCntPiezasContrincanteI=0;	
		
		
				
		boolean bSeguirAniaCompa=false;
		// The suit is the first character of the card string. Every card string must be non-empty
		// and every hand array at least 3 long, or charAt and the loops throw.
		palomuestra=sCartaMuestra.charAt(0);
		
		//buscar si alguien tiene la misma palo en la mano
		for(int i=0;i<3;i++){
			if(CartasHumano[i].charAt(0)==palomuestra){
				bSeguirAniaCompa=true;
			}			
		}		
		for(int i=0;i<3;i++){
			if(CartasCompa[i].charAt(0)==palomuestra){
				bSeguirAniaCompa=true;
			}			
		}		
		for(int i=0;i<3;i++){
			if(CartasContrincanteD[i].charAt(0)==palomuestra){
				bSeguirAniaCompa=true;
			}			
		}		
		for(int i=0;i<3;i++){
			if(CartasContrincanteI[i].charAt(0)==palomuestra){
				bSeguirAniaCompa=true;
			}			
		}
		
		// When no hand holds the muestra's suit, it returns before the muestra check.
		// PesoCartaMuestra then keeps its raw value and all piece counts stay at 0.
		if(!bSeguirAniaCompa){
			return;
		}
		
		
		
		
		// las cartas del palo de la muestra pasan a ser piezas segun su peso
		for(int i=0;i<3;i++){
			// Weight to piece: 9 becomes 19 (score 30), 1 becomes 18 (29), 2 becomes 17 (28), 6
			// becomes 16 (27) and 5 becomes 15 (27). Any other weight in the muestra's suit stays
			// as it was. The same table is repeated for each player below, so a change must be
			// made in all five places.
			if(CartasHumano[i].charAt(0)==palomuestra){
				if(PesoHumano[i]==9){
					PesoHumano[i]=19;
					PuntajeHumano[i]=30;
					iCntPiezasHumano++;
				}else if(PesoHumano[i]==1){
					PesoHumano[i]=18;
					PuntajeHumano[i]=29;
					iCntPiezasHumano++;
				}else if(PesoHumano[i]==2){
					PesoHumano[i]=17;
					PuntajeHumano[i]=28;
					iCntPiezasHumano++;
				}else if(PesoHumano[i]==6){
					PesoHumano[i]=16;
					PuntajeHumano[i]=27;
					iCntPiezasHumano++;
				}else if(PesoHumano[i]==5){
					PesoHumano[i]=15;
					// Weights 6 and 5 get different weights but the same score, 27. Ranking uses
					// the weight and the score ties.
					PuntajeHumano[i]=27;
					iCntPiezasHumano++;
				}
			}
		}
		
		
		for(int i=0;i<3;i++){
			if(CartasCompa[i].charAt(0)==palomuestra){
				if(PesoCompa[i]==9){
					PesoCompa[i]=19;
					PuntajeCompa[i]=30;
					iCntPiezasCompa++;
				}else if(PesoCompa[i]==1){
					PesoCompa[i]=18;
					PuntajeCompa[i]=29;
					iCntPiezasCompa++;
				}else if(PesoCompa[i]==2){
					PesoCompa[i]=17;
					PuntajeCompa[i]=28;
					iCntPiezasCompa++;
				}else if(PesoCompa[i]==6){
					PesoCompa[i]=16;
					PuntajeCompa[i]=27;
					iCntPiezasCompa++;
				}else if(PesoCompa[i]==5){
					PesoCompa[i]=15;
					PuntajeCompa[i]=27;
					iCntPiezasCompa++;
				}
			}
		}
			
		
		for(int i=0;i<3;i++){
			if(CartasContrincanteD[i].charAt(0)==palomuestra){
				if(PesoContrincanteD[i]==9){
					PesoContrincanteD[i]=19;
					PuntajeContrincanteD[i]=30;
					iCntPiezasContrincanteD++;
				}else if(PesoContrincanteD[i]==1){
					PesoContrincanteD[i]=18;
					PuntajeContrincanteD[i]=29;
					iCntPiezasContrincanteD++;
				}else if(PesoContrincanteD[i]==2){
					PesoContrincanteD[i]=17;
					PuntajeContrincanteD[i]=28;
					iCntPiezasContrincanteD++;
				}else if(PesoContrincanteD[i]==6){
					PesoContrincanteD[i]=16;
					PuntajeContrincanteD[i]=27;
					iCntPiezasContrincanteD++;
				}else if(PesoContrincanteD[i]==5){
					PesoContrincanteD[i]=15;
					PuntajeContrincanteD[i]=27;
					iCntPiezasContrincanteD++;
				}
			}
		}
		
			
		
		
		for(int i=0;i<3;i++){
			if(CartasContrincanteI[i].charAt(0)==palomuestra){
				if(PesoContrincanteI[i]==9){
					PesoContrincanteI[i]=19;
					PuntajeContrincanteI[i]=30;
					iCntPiezasContrincanteI++;
				}else if(PesoContrincanteI[i]==1){
					PesoContrincanteI[i]=18;
					PuntajeContrincanteI[i]=29;
					iCntPiezasContrincanteI++;
				}else if(PesoContrincanteI[i]==2){
					PesoContrincanteI[i]=17;
					PuntajeContrincanteI[i]=28;
					iCntPiezasContrincanteI++;
				}else if(PesoContrincanteI[i]==6){
					PesoContrincanteI[i]=16;
					PuntajeContrincanteI[i]=27;
					iCntPiezasContrincanteI++;
				}else if(PesoContrincanteI[i]==5){
					PesoContrincanteI[i]=15;
					PuntajeContrincanteI[i]=27;
					iCntPiezasContrincanteI++;
				}
			}
		}
		
		
		
		// realizo verificacion de pesos para la carta muestra
		
		int iScopadezonamuestra=0;
		
		// PesoCartaMuestra is overwritten here, so after this call it holds the raised weight, not
		// the original one. Example: a muestra of weight 1 becomes 18 with score 29.
		if(PesoCartaMuestra==9){
			PesoCartaMuestra=19;		
			iScopadezonamuestra=30;	
		}else if(PesoCartaMuestra==1){
			PesoCartaMuestra=18;
			iScopadezonamuestra=29;
		}else if(PesoCartaMuestra==2){
			PesoCartaMuestra=17;
			iScopadezonamuestra=28;
		}else if(PesoCartaMuestra==6){
			PesoCartaMuestra=16;
			iScopadezonamuestra=27;
		}else if(PesoCartaMuestra==5){
			PesoCartaMuestra=15;
			iScopadezonamuestra=27;
		}
		
		// Only a muestra that is itself a piece passes its value on. Otherwise the weight-7 cards
		// keep their normal weight.
		if(iScopadezonamuestra==0){
			return; //la carta muestra no es pieza
		}else{
			// la carta de peso 7 del palo de la muestra toma el peso y puntaje de la pieza que salio de muestra
			for(int i=0;i<3;i++){
				// A card of weight 7 in the muestra's suit stands in for the piece that was turned
				// up as muestra. For a muestra of weight 1 it becomes weight 18, score 29, and
				// counts as a piece. This runs after the first pass, and 7 is not in the piece
				// table, so no card is promoted twice.
				if(CartasCompa[i].charAt(0)==palomuestra){
				if(PesoCompa[i]==7){
					PesoCompa[i]=PesoCartaMuestra;
					PuntajeCompa[i]=iScopadezonamuestra;
					iCntPiezasCompa++;
				  }
				}
			}
			
			
			for(int i=0;i<3;i++){
				if(CartasHumano[i].charAt(0)==palomuestra){
					if(PesoHumano[i]==7){
						PesoHumano[i]=PesoCartaMuestra;
						PuntajeHumano[i]=iScopadezonamuestra;
						iCntPiezasHumano++;
					}
				}
			}
			
			for(int i=0;i<3;i++){
				if(CartasContrincanteD[i].charAt(0)==palomuestra){
					if(PesoContrincanteD[i]==7){
						PesoContrincanteD[i]=PesoCartaMuestra;
						PuntajeContrincanteD[i]=iScopadezonamuestra;
						iCntPiezasContrincanteD++;
					}
				}
			}
			
			for(int i=0;i<3;i++){
				if(CartasContrincanteI[i].charAt(0)==palomuestra){
					if(PesoContrincanteI[i]==7){
						PesoContrincanteI[i]=PesoCartaMuestra;
						PuntajeContrincanteI[i]=iScopadezonamuestra;
						iCntPiezasContrincanteI++;
					}
				}
			}
			
		}
		
		
		
	}

	
}
