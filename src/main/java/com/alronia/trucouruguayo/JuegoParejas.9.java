package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.google.android.gms.ads.InterstitialAd;
import java.io.IOException;

public class JuegoParejas extends Activity {
	
	//SYSTEM
	private int VERSIONCOM;
	TextView tvcontador, tvesperando;
	boolean bPartidoterminado, bEntradaRechazada, bRechazoError, bTimerChatCreado, bBloqueoRecibir, bMesaPrivada;
	int imesa, iMeta, iMiTimeCronometro ,iMigenero, iGeneroCompa, iPosicionJuego, iAltoDevicepx;
	String MiId;
	private InterstitialAd interstitial;
	boolean bMesaLLena, bYaSali;
	//Handlers y timers propios del juego
	private Handler HandlerJugadores, HandlerEsperando, HandlerChequeando, HandlerMICronometro, HandlerOcupas, HandlerBurbujas, HandlerChat;
	private boolean bCronoMetroMioActivo, bCronoMetroCompaActivo, bCronoMetroContDActivo, bCronoMetroContIActivo, bTengoCartas;
	boolean  bAbandoneJuego;
	//-------------------------------------------------------------------
	//-------------------------------------------------------------------
	//RUN TIMERS
	private Runnable TimerParejas, TimerChat, TimerEsperando, TimerChequeando, TimerOcupas;
	private Runnable TimerBurbujaMia, TimerBurbujaCompa, TimerBurbujaContD, TimerBurbujaContI;
	private Runnable updatemicronometro;
	//-------------------------------------------------------------------
	//CONEXIONES A WEB----------------------------------------------
	//-------------------------------------------------------------------
	//CONEXION NORMAL--------------------------------
	//-------------------------------------------------------------------
    // Envia un comando al servidor y deja en iComandosResp[Cont] si fue aceptado (1) o no (-1).
    private class HttpEnviarComando extends AsyncTask<String, Void, String> {
    	int Cont;
    	private HttpEnviarComando(int i) {Cont = i;}
        @Override
        protected String doInBackground(String... urls) {

          // urls comes from the execute() call: urls[0] is the url.

          try {

        	return downloadUrlv2021(urls[0]);
          } 
          catch (IOException e) 
          {
            return "ER";
          }
        }
        // onPostExecute records the server response.
        @Override
        protected void onPostExecute(String result) {
        	super.onPostExecute(result);
	        	// A null, empty, "ER" (network failure) or any other reply except "OK" is stored
	        	// as -1; trimming lets "OK" with trailing whitespace or a newline count as
	        	// accepted.
	        	result = result==null || result.isEmpty() ? "" : result;
	        	result = result.trim();
	        	
	        	if (result.toString().equals("OK")) iComandosResp[Cont] = 1;
	        	else iComandosResp[Cont] = -1;

        }
    }
	@Override//-----------------------------------------------------------------
	protected void onStop() {//-----------------------------------------------------------------
		super.onStop();
	    //HAY TIMERS -> DETENERLOS----------------------
		HandlerJugadores.removeCallbacks(TimerParejas);
		HandlerEsperando.removeCallbacks(TimerEsperando);
		HandlerChequeando.removeCallbacks(TimerChequeando);
		HandlerOcupas.removeCallbacks(TimerOcupas);
		HandlerChat.removeCallbacks(TimerChat);
		HandlerBurbujas.removeCallbacks(TimerBurbujaMia);
		HandlerBurbujas.removeCallbacks(TimerBurbujaCompa);
		HandlerBurbujas.removeCallbacks(TimerBurbujaContD);
		HandlerBurbujas.removeCallbacks(TimerBurbujaContI);
		// Must be set before the Borrar calls: with bYaSali true BorrarMiCronometro keeps the
		// counter visible, and onRestart/CrearMiCronometroContinuar rely on that visible state and
		// its text.
		bYaSali = true;
		BorrarMiCronometro();
		BorrarCronometroCompa();
		BorrarCronometroContD();
		BorrarCronometroContI();
		
		//BORRAR DE LAMESA SI SALE
		if (!(bMesaLLena == true || bEntradaRechazada == true)) {
			// 298 is the response slot this command writes to.
			HttpEnviarComando sacar = new HttpEnviarComando(298);
			sacar.execute("https://truco-mesas.example/uruguay/server_mesas.php?id="+MiId+"&pos="+iPosicionJuego+"&nromesa="+imesa+"&comando=SALIR"+"&v=" + VERSIONCOM);
		}
		else {
			if (bAbandoneJuego == false) { //Salir temporalmente
				Enviarchat("*PAUSA*");
				//Grabar el momento de la pausa para el cronometro
				GrabarTimeCronometro();
			}
		}
	}
	@Override//-----------------------------------------------------------------
	protected void onDestroy() {//-----------------------------------------------------------------
		super.onDestroy();
	}
	@Override//-----------------------------------------------------------------
	protected void onRestart() {//-----------------------------------------------------------------
		super.onRestart();
		bYaSali = false;
		// Resume only a live match at a full table; otherwise the dialog closes the activity,
		// because MsgBox with a flag always ends in Cerrar or the interstitial.
		if (bMesaLLena == true && bPartidoterminado == false)	
		{
			RegistrarTimer();
			RegistrarTimerChat();
			if (((ImageView) findViewById(R.id.ivcronocompa)).getVisibility() == View.VISIBLE) CrearCronometroCompa();
			if (((ImageView) findViewById(R.id.ivcronoconti)).getVisibility() == View.VISIBLE) CrearCronometroContI();
			if (((ImageView) findViewById(R.id.ivcronocontd)).getVisibility() == View.VISIBLE) CrearCronometroContD();
			//El cronometro se creara continuo
			CrearMiCronometroContinuar(ChequearTimeCronometro());
			Enviarchat("*VOLVI*");
		}
		else MsgBox("Elige o crea otra mesa para jugar", true);
	}
	@Override//-----------------------------------------------------------------------------
	public void onConfigurationChanged(Configuration newConfig){//-----------------------------------------------------------------------------
		super.onConfigurationChanged(newConfig);
	}
	//-------------------------------------------------------------------
	private void scaleContents(View rootView, View container) {//-----------------------------------------------------------------------------
		
		//Parametros de este celular
		double pxAncho = container.getWidth();
		double pxAlto = container.getHeight();
		
	    //Parametros de desarrollo
	    double targetpxAncho = rootView.getWidth();
	    double targetpxAlto = rootView.getHeight();
	    // The preference is stored as a string and must parse as an integer; 1 is normal size, 2
	    // enlarges, any other value shrinks.
	    int tamanobotones = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("tamanobotones", "1"));
	    
	    double widthRatio = pxAncho/targetpxAncho;
	    double heightRatio = ((double)iAltoDevicepx) / targetpxAlto;
	    
	    // Density bucket in dpi, e.g. density 3.0 gives 480.
	    int densityDpi = (int) (getResources().getDisplayMetrics().density * 160f);
	    int iBarra = getNavigationBarHeight();
	    // With a known device height the height ratio uses it; when the screen is shorter than the
	    // design, half the navigation bar is subtracted. Example: 1000 px device, 1080 px design,
	    // 120 px bar: 1000/1080 = 0.926 < 1, so (1000-60)/1080 = 0.870.
	    if( iAltoDevicepx > 1) {
	    	heightRatio = (double)iAltoDevicepx / (double)targetpxAlto;
		    if (heightRatio < 1.00) {
		    	heightRatio = (double) (iAltoDevicepx - (iBarra/2)) / targetpxAlto;
		    }
	    }
	    else {
	    	heightRatio = pxAlto/targetpxAlto;
	    }
	    //Llamada a escalar a todos los hijos
        scaleViewAndChildren(rootView, widthRatio, heightRatio, densityDpi, tamanobotones);		    	
	};
	// Scale the given view, its contents, and all of its children by the given factor.
    public static void scaleViewAndChildren(View root, double widthRatio, double heightRatio, int densityDpi, int tamanobotones) {//-----------------------------------------------------------------------------

        ViewGroup.LayoutParams l = root.getLayoutParams();
        //Si no hay dimensiones no escalar
        if (l.width != ViewGroup.LayoutParams.MATCH_PARENT && l.width != ViewGroup.LayoutParams.WRAP_CONTENT) l.width *= widthRatio;
        if (l.height != ViewGroup.LayoutParams.MATCH_PARENT && l.height != ViewGroup.LayoutParams.WRAP_CONTENT) l.height *= heightRatio;

        // If this is a MarginLayoutParam, handle the margins
        if (l instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) l;
            marginParams.leftMargin *= widthRatio;
            marginParams.rightMargin *= widthRatio;

            marginParams.topMargin *= heightRatio;
            marginParams.bottomMargin *= heightRatio;
        }

        // Set the padding of the view
        root.setPadding((int) (root.getPaddingLeft() * widthRatio),
                (int) (root.getPaddingTop() * heightRatio),
                (int) (root.getPaddingRight() * widthRatio),
                (int) (root.getPaddingBottom() * heightRatio));
        
        //Obtener posiciones actuales y modificarlas para setear
        float x = root.getX();
        x *= widthRatio;
        root.setX(x);        
        float y = root.getY();
        y *= heightRatio;
        root.setY(y);
        
        root.setLayoutParams(l);
        
        int factorReductor = (int) (180/densityDpi);
        
        if (root instanceof TextView) {
            TextView tv = (TextView) root;
            //Reduccion segun la densidad de pantalla
        	if (densityDpi >= 480) {
        		tv.setTextSize((float) (tv.getTextSize() * 0.24));
        	}
            else { 
            	if (densityDpi>=440) {
	                tv.setTextSize((float) (tv.getTextSize() * 0.3)); 
	            }
	            else { 
	            	if (densityDpi > 180) {
		                tv.setTextSize((float) (tv.getTextSize() * 0.4)); 
		            }
	            }
            }
            // Applied in pixels after the density step: 1 keeps the size, 2 multiplies by 1.25,
            // anything else by 0.75.
            if (tamanobotones == 1) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * 1f));
            else {
            	if (tamanobotones == 2) tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * 1.25));
            	else tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (tv.getTextSize() * 0.75));
            }
        }
        // Depth-first over all descendants; scaling a tree a second time compounds every factor.
        if (root instanceof ViewGroup) {
            ViewGroup groupView = (ViewGroup) root;
            for (int i = 0; i < groupView.getChildCount(); i++)
                scaleViewAndChildren(groupView.getChildAt(i), widthRatio, heightRatio, densityDpi, tamanobotones);
        }
    }
    //-------------------------------------------------------------------
    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
    	return super.onCreateView(name, context, attrs);
    }
    //-------------------------------------------------------------------
	//DETECCION DE NAVIGATION BAR---------------------------------------
	//-------------------------------------------------------------------
	private int getNavigationBarHeight() {//-----------------------------------------------------------------------------
		int realHeight ;
	    // getRealMetrics needs API 17; below that, or when the real height is not larger, no
	    // navigation bar height is assumed and 0 is returned.
	    if (android.os.Build.VERSION.SDK_INT >= 17)
	    {
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        realHeight = metrics.heightPixels;
	        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
	        int realHeight2 = metrics.heightPixels;
	        // The real display height includes system decorations, so the difference is the
	        // navigation bar height.
	        if( realHeight2 > realHeight)return  realHeight2 - realHeight;
	    }
	    return 0;
	}	
	//-------------------------------------------------------------------
	//-------------------------------------------------------------------
	//FUNCIONES PROPIOS DEL JUEGO-----------------------------------------
	//-------------------------------------------------------------------
	@Override
	public void onBackPressed() {
		
		Boolean bCronoActivo = bCronoMetroMioActivo || bCronoMetroCompaActivo || bCronoMetroContDActivo || bCronoMetroContIActivo;
		
		String sPenalizado = "";
		// A penalty applies only at a full public table while holding cards, with no rejection
		// error and some turn clock running.
		if (bMesaLLena == true && bMesaPrivada == false && bTengoCartas == true && !bRechazoError && bCronoActivo == true) {
			bAbandoneJuego = true;;
			sPenalizado = " (Recibir\u00e1s una penalizaci&#243n)";
		}
		// While finishing or after the match is over, only a short notice is shown instead of the
		// dialog.
		if (isFinishing() == false && bPartidoterminado == false) {        
		    AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(Html.fromHtml("&#191Quer&#233s abandonar la mesa del juego? " + sPenalizado)).setCancelable(false)
				   .setIcon(R.drawable.ic_action_warning)
			       .setPositiveButton("Abandonar", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
	
							Abandonar();
							
	        				// Without a loaded interstitial the activity closes directly.
	        				if (interstitial.isLoaded()) interstitial.show();
	        				else Cerrar();
	
			           }
			       })
				   .setNegativeButton(Html.fromHtml("&#161Seguir Jugando!").toString(), new DialogInterface.OnClickListener() {
				           public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				           }
				       });
			builder.create().show();
	    }
	    else {
	    	MensajeCorto("Saliendo...");
	    }
    	return;
	}
    //-------------------------------------------------------------------
	protected void onSaveInstanceState(Bundle oProximo) {//-----------------------------------------------------------------------------
	    super.onSaveInstanceState(oProximo);
		// Only the full-table flag survives recreation.
		oProximo.putBoolean("bMesaLLena", bMesaLLena);
	}
	
    //-------------------------------------------------------------------
    protected void onRestoreInstanceState(Bundle oAnterior) {//-----------------------------------------------------------------------------
    	super.onRestoreInstanceState(oAnterior);
    	bMesaLLena = oAnterior.getBoolean("bMesaLLena");
    }
    //-------------------------------------------------------------------
    private void GrabarTimeCronometro() {//-----------------------------------------------------------------------------
    	try {
			Long dSegundos = System.currentTimeMillis();
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()); 
			SharedPreferences.Editor editor = preferences.edit();
			editor.putLong("inicronometro", dSegundos);
			// commit writes synchronously, so the timestamp is stored before onStop returns.
			editor.commit();
    	}
    	catch (Exception e) {}
    }
    //-------------------------------------------------------------------
    private int ChequearTimeCronometro() {//-----------------------------------------------------------------------------
		try {
			SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			// Defaults to now, so with no saved pause the elapsed time is 0.
			Long dsegundos = preferences.getLong("inicronometro", System.currentTimeMillis()); 
	    	
	        int s;
	        
	        // Milliseconds to whole seconds, truncated: 45,500 ms gives 45. A value beyond int
	        // range makes parseInt throw and the method returns 0; a clock set back gives a
	        // negative result.
	        s = Integer.parseInt(String.valueOf(((System.currentTimeMillis() - dsegundos)/1000)));

			return s;

		}
		catch (Exception e) {}
		return 0;
    }
    //-------------------------------------------------------------------
	//MESSAGEBOXS_-----------------------------------------------------
	//-------------------------------------------------------------------
	public AlertDialog MsgBox(String smensaje) {
		// Once stopped no dialog can be shown, so a short toast is used and null returned; callers
		// must accept a null dialog.
		if (bYaSali) {
			MensajeCorto(smensaje);
			return null;
		}
		else {//-----------------------------------------------------------------
			AlertDialog dialog = null;
			try {
				dialog =new AlertDialog.Builder(this)
				.setMessage(smensaje)
				.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
				 	}
				}).show();
				return dialog;
			}
			catch (Exception e) {
				MensajeCorto(smensaje);
				return null;
			}
		}
	}
	//-------------------------------------------------------------------
	public AlertDialog MsgBox(String smensaje, Boolean bSalir) {
		// Both branches end by closing the activity, immediately when stopped or on Aceptar
		// otherwise.
		if (bYaSali) {
			MensajeCorto(smensaje);
    		if (interstitial.isLoaded()) interstitial.show();
			else {
				Cerrar();
			}
			return null;
		}
		else {//-----------------------------------------------------------------
			bSalir.booleanValue();
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setMessage(smensaje)
			.setCancelable(false)
			.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
    				if (interstitial.isLoaded()) interstitial.show();
    				else Cerrar();
			 	}
			})
			.show();
			return dialog;
		}
	}
	//-------------------------------------------------------------------
	public  AlertDialog MsgBoxSinSalida(String smensaje){
		if (bYaSali) {
			MensajeCorto(smensaje);
			return null;
		}
		else {
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setMessage(smensaje)
			.setCancelable(false)
			.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					dialog.cancel();
				}
			})
			.show();
			return dialog;
		}
	}
	//-------------------------------------------------------------------
	public AlertDialog MsgBoxFinal(String smensaje){
		//MANDAR COMANDO
		EnviarcomandoRanking("ENDMATCH");
		if (bYaSali) {
			MensajeCorto(smensaje);
    		if (interstitial.isLoaded()) interstitial.show();
			else {
				Cerrar();
			}
			return null;
		}
		else {
			Drawable icono = getResources().getDrawable(R.drawable.ganador);
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle("Fin del partido")
			.setMessage(smensaje)
			.setCancelable(false)
			.setIcon(icono)
			.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {

    				if (interstitial.isLoaded()) interstitial.show();
    				else Cerrar();
					
			 	}
			})
			.show();
			return dialog;
		}
	}
	//-------------------------------------------------------------------
	public AlertDialog MsgBoxFinalWIN(String smensaje){
		//MANDAR COMANDO
		if (iMeta == 20) {
			EnviarcomandoRanking("WIN20");
			if (iGeneroCompa == 2 && iMigenero == 2)smensaje = smensaje + "\nCada una obtiene 2 puntos para el ranking mensual";
			else smensaje = smensaje + "\nCada uno obtiene 2 puntos para el ranking mensual";
		}
		else if (iMeta == 30) {
			EnviarcomandoRanking("WIN30");
			if (iGeneroCompa == 2 && iMigenero == 2)smensaje = smensaje + "\nCada una obtiene 3 puntos para el ranking mensual";
			else smensaje = smensaje + "\nCada uno obtiene 3 puntos para el ranking mensual";
		}
		else if (iMeta == 40){
			EnviarcomandoRanking("WIN40");
			if (iGeneroCompa == 2 && iMigenero == 2)smensaje = smensaje + "\nCada una obtiene 4 puntos para el ranking mensual";
			else smensaje = smensaje + "\nCada uno obtiene 4 puntos para el ranking mensual";
		}
		if (bYaSali) {
			MensajeCorto(smensaje);
    		if (interstitial.isLoaded()) interstitial.show();
			else {
				Cerrar();
			}
			return null;
		}
		else {
			Drawable icono = getResources().getDrawable(R.drawable.ganador);
			AlertDialog dialog = new AlertDialog.Builder(this)
			.setTitle("Fin del partido")
			.setMessage(smensaje)
			.setCancelable(false)
			.setIcon(icono)
			.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					
    				if (interstitial.isLoaded()) interstitial.show();
    				else Cerrar();
    				
			 	}
			})
			.show();
			return dialog;
		}
	}
	//-------------------------------------------------------------------
    // Checks whether there is an active network connection.
    private boolean bHayInternet() {//-----------------------------------------------------------------------------
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		// No active network, or one not yet connected, counts as offline.
		return (networkInfo != null && networkInfo.isConnected());
    }
    private void RegistrarTimer() {//-----------------------------------------------------------------------------
    	HandlerJugadores.postDelayed(TimerParejas, 1000);	
    }
    private void RegistrarTimerChat() {//-----------------------------------------------------------------------------
    	HandlerChat.postDelayed(TimerChat, 2500);	
    	// Marks that the chat polling has been started.
    	bTimerChatCreado = true;
    }
    private void RegistrarTimerEsperando() {//-----------------------------------------------------------------------------
		// The view is cached before posting so the runnable has it when it first runs.
		tvesperando = (TextView) findViewById(R.id.tvesperandojugadores);
		HandlerEsperando.postDelayed(TimerEsperando, 500);
    }
    private void RegistrarTimerChequeando() {//-----------------------------------------------------------------------------
    	HandlerChequeando.postDelayed(TimerChequeando, 3000);
    }
    private void RegistrarTimerOcupas() {//-----------------------------------------------------------------------------
    	HandlerOcupas.postDelayed(TimerOcupas, 3000);
    }
    private void RegistrarTimerBurbujas(int iQBurbuja) {
    	//1 -> Mia
    	//2 -> Compa
    	//3 -> Cont. Der
    	//4 -> Cont. Izq
    	if (iQBurbuja == 1) {
    		// Removing first keeps at most one pending hide per bubble, so a new message restarts
    		// the 4 s countdown.
    		HandlerBurbujas.removeCallbacks(TimerBurbujaMia);
    		HandlerBurbujas.postDelayed(TimerBurbujaMia, 4000);
    	}
    	else if (iQBurbuja == 2) {
    		HandlerBurbujas.removeCallbacks(TimerBurbujaCompa);
    		HandlerBurbujas.postDelayed(TimerBurbujaCompa, 4000);
    	}
    	else if (iQBurbuja == 3) {
    		HandlerBurbujas.removeCallbacks(TimerBurbujaContD);
    		HandlerBurbujas.postDelayed(TimerBurbujaContD, 4000);
    	}
    	else if (iQBurbuja == 4) {
    		HandlerBurbujas.removeCallbacks(TimerBurbujaContI);
    		HandlerBurbujas.postDelayed(TimerBurbujaContI, 4000);
    	}
    }
    private void RegistrarTimerBurbujasCortito(int iQBurbuja) {
    	//1 -> Mia
    	//2 -> Compa
    	//3 -> Cont. Der
    	//4 -> Cont. Izq
    	if (iQBurbuja == 1) {
    		HandlerBurbujas.postDelayed(TimerBurbujaMia, 3000);
    	}
    	else if (iQBurbuja == 2) {
    		HandlerBurbujas.postDelayed(TimerBurbujaCompa, 3000);
    	}
    	else if (iQBurbuja == 3) {
    		HandlerBurbujas.postDelayed(TimerBurbujaContD, 3000);
    	}
    	else if (iQBurbuja == 4) {
    		HandlerBurbujas.postDelayed(TimerBurbujaContI, 3000);
    	}
    }
    //-------------------------------------------------------------------
    //CRONOMETROS__________________________________________________________
    //-------------------------------------------------------------------
	private void CrearMiCronometro() {
		// Only one turn clock runs at a time, so every running clock is cleared before this one
		// starts at 30 seconds.
		if (bPartidoterminado == true) return;
		//Primero borro el crono mio si esta andando
		if (bCronoMetroMioActivo == true) BorrarMiCronometro();
    	if (bCronoMetroContDActivo == true) BorrarCronometroContD();
    	if (bCronoMetroContIActivo == true) BorrarCronometroContI();
		if (bCronoMetroCompaActivo == true) BorrarCronometroCompa();
		bCronoMetroMioActivo = true;
		iMiTimeCronometro = 30;
		ImageView ivcrono = (ImageView) findViewById(R.id.ivcronomio);
		ivcrono.setVisibility(View.VISIBLE);
		TextView tvcrono2 = (TextView) findViewById(R.id.tvcontadorcronomio);
		tvcrono2.setText(String.valueOf(iMiTimeCronometro));
		tvcrono2.setVisibility(View.VISIBLE);
		tvcontador = (TextView) findViewById(R.id.tvcontadorcronomio);
		// The first tick is one second after the counter shows 30.
		HandlerMICronometro.postDelayed(updatemicronometro, 1000);
	}
	//-------------------------------------------------------------------
	private void CrearMiCronometroContinuar(int iSegundos) {
		if (bPartidoterminado == true) return;
		//Continua corriendo
		//Primero borro el crono mio si esta andando
		if (bCronoMetroMioActivo == true) BorrarMiCronometro();
    	if (bCronoMetroContDActivo == true) BorrarCronometroContD();
    	if (bCronoMetroContIActivo == true) BorrarCronometroContI();
		if (bCronoMetroCompaActivo == true) BorrarCronometroCompa();
		bCronoMetroMioActivo = true;
		ImageView ivcrono = (ImageView) findViewById(R.id.ivcronomio);
		ivcrono.setVisibility(View.VISIBLE);
		TextView tvcrono2 = (TextView) findViewById(R.id.tvcontadorcronomio);
		// The remaining seconds are read back from the counter text, which still holds the value
		// shown at pause because BorrarMiCronometro leaves the text untouched; it must parse as an
		// integer. Example: text 18, away 12 s gives 6; away 25 s gives -7.
		int iSegundosX= Integer.parseInt(tvcrono2.getText().toString());
		iMiTimeCronometro  = iSegundosX - iSegundos;
		// Time ran out while away: receiving is blocked and handlers are cleared before Abandonar,
		// then the match is marked over and the closing message ends the activity.
		if (iMiTimeCronometro < 0) {
			iMiTimeCronometro = 0;
			bBloqueoRecibir = true;
			BorrarHandlers();
			Abandonar();
			tvcrono2.setText(String.valueOf(iMiTimeCronometro));
			tvcrono2.setVisibility(View.VISIBLE);
			AbandonarDormido(true);
			bPartidoterminado = true;
			MsgBox("Tardaste demasiado tiempo en volver a la mesa...", true);
		}
		else {
			tvcrono2.setText(String.valueOf(iSegundosX - iSegundos));
			tvcrono2.setVisibility(View.VISIBLE);
			tvcontador = (TextView) findViewById(R.id.tvcontadorcronomio);
			HandlerMICronometro.postDelayed(updatemicronometro, 1000);
		}
	}
	//-------------------------------------------------------------------
	private void BorrarMiCronometro() {
		// Resets the start value but not the counter text, which CrearMiCronometroContinuar reads
		// back after a pause.
		iMiTimeCronometro = 30;
		ImageView ivcrono = (ImageView) findViewById(R.id.ivcronomio);
		TextView tvcrono2 = (TextView) findViewById(R.id.tvcontadorcronomio);
		// After onStop the views stay visible so onRestart can restore the clocks.
		if (bYaSali  == false) {
			tvcrono2.setVisibility(View.INVISIBLE);
			ivcrono.setVisibility(View.INVISIBLE);
		}
		HandlerMICronometro.removeCallbacks(updatemicronometro);
		bCronoMetroMioActivo = false;
	}
}
