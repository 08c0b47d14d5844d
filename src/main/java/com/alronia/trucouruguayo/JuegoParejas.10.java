package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Game screen for a pairs match. It runs one turn countdown at a time (partner, right opponent or
 * left opponent) and shows speech bubbles over each player.
 */
public class JuegoParejas extends Activity
{
    TextView tvcontador = null;
    boolean bYaSali = false;
    boolean bPartidoterminado = false;
    int iMiTimeCronometro = 0; 
    private Handler HandlerJugadores, HandlerChequeando;
    private Handler HandlerCronometroCompa;
    private Handler HandlerCronometroContD;
    private Handler HandlerCronometroContI;
    private Handler HandlerOcupas;
    private Handler HandlerChat;
    private Handler HandlerEsperando;
    private boolean bCronoMetroMioActivo = false;
    private boolean bCronoMetroCompaActivo = false;
    private boolean bCronoMetroCompaActivoEnvido = false;
    private boolean bCronoMetroContDActivo = false;
    private boolean bCronoMetroContIActivo = false;    
    boolean bPilotoBOT = false;

    private Runnable TimerParejas;
    private Runnable TimerChat;
    private Runnable TimerEsperando;
    private Runnable TimerChequeando;
    private Runnable TimerOcupas;
    private Runnable updatecronometrocompa;
    private Runnable updatecronometrocontd;
    private Runnable updatecronometroconti;

    /**
     * Stops every pending timer on the screen's handlers. All the handlers must already be
     * assigned, since five of them are used without a null check.
     */
    private void BorrarHandlers()
    {
    	HandlerJugadores.removeCallbacks(TimerParejas);
    	HandlerEsperando.removeCallbacks(TimerEsperando);
    	HandlerChequeando.removeCallbacks(TimerChequeando);
       	HandlerOcupas.removeCallbacks(TimerOcupas);
       	HandlerChat.removeCallbacks(TimerChat);
    	if (bCronoMetroMioActivo)
    		BorrarMiCronometro();

    	// With the bot driving, the partner clock is cleared even when its active flag is false.
    	if (bCronoMetroCompaActivo || bPilotoBOT)
    		BorrarCronometroCompa();

    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();

    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();
    }
    private void CrearCronometroCompa()
    {
    	// Once the match is over, no new countdown starts.
    	if (bPartidoterminado)
    		return;
    	//Primero borro los cronos que pudieran estar activos
    	if (bCronoMetroCompaActivo)
    		BorrarCronometroCompa();
    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();
    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();

    	// The bot is prepared only after the old clocks are cleared and before the new countdown
    	// is posted.
    	if (bPilotoBOT)    	
    			PrepararBOTI(false);

    	// The shown counter starts at 31. The first tick runs 1000 ms later.
    	iMiTimeCronometro = 31;
    	bCronoMetroCompaActivo = true;
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	tvContador.setText(String.valueOf(iMiTimeCronometro) );
    	// tvcontador always points at the counter of the clock started last.
    	tvcontador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	HandlerCronometroCompa.postDelayed(updatecronometrocompa, 1000);
    }

    /**
     * Same as the plain version, but it passes the envido case to the bot and marks the partner
     * clock as an envido clock.
     */
    private void CrearCronometroCompa(boolean bEnvido)
    {
    	if (bPartidoterminado)
    		return;
    	//Primero borro los cronos que pudieran estar activos
    	if (bCronoMetroCompaActivo)
    		BorrarCronometroCompa();
    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();
    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();

    	if (bPilotoBOT)    	
    		PrepararBOTI(bEnvido);

    	iMiTimeCronometro = 31;
    	bCronoMetroCompaActivo = true;
    	bCronoMetroCompaActivoEnvido = true;
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	tvContador.setText(String.valueOf(iMiTimeCronometro) );
    	tvcontador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	HandlerCronometroCompa.postDelayed(updatecronometrocompa, 1000);
    }
    /**
     * Clearing also resets the shared counter to 30 and drops the envido mark.
     */
    private void BorrarCronometroCompa()
    {
    	ImageView ivCrono = (ImageView) findViewById(R.id.ivcronocompa); 
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocompa);
    	// After bYaSali is set, the views keep their visibility, but the pending tick is still
    	// removed.
    	if (!bYaSali)
    	{
    		tvContador.setVisibility(View.INVISIBLE);
        	ivCrono.setVisibility(View.INVISIBLE);
    	}
    	HandlerCronometroCompa.removeCallbacks(updatecronometrocompa);
    	iMiTimeCronometro = 30;
    	bCronoMetroCompaActivo = false;
    	bCronoMetroCompaActivoEnvido = false;
    }

    /**
     * Starts the right opponent's clock after clearing the other two. The counter is shown from
     * 31, with the first tick after 1000 ms.
     */
    private void CrearCronometroContD()
    {
    	if (bPartidoterminado)
    		return;
    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();
    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();
    	if (bCronoMetroCompaActivo)
    		BorrarCronometroCompa();

    	iMiTimeCronometro = 31;
    	bCronoMetroContDActivo = true;
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocontd);
    	tvContador.setText(String.valueOf(iMiTimeCronometro) );
    	tvcontador = (TextView) findViewById(R.id.tvcontadorcronocontd);
    	HandlerCronometroContD.postDelayed(updatecronometrocontd, 1000);
    }
    /**
     * Same as clearing the partner clock, but for the right opponent's views and handler.
     */
    private void BorrarCronometroContD()
    {
    	ImageView ivCrono = (ImageView) findViewById(R.id.ivcronocontd); 
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronocontd);
    	if (!bYaSali)
    	{
    		tvContador.setVisibility(View.INVISIBLE);
    		ivCrono.setVisibility(View.INVISIBLE);
    	}
    	HandlerCronometroContD.removeCallbacks(updatecronometrocontd);
    	iMiTimeCronometro = 30;
    	bCronoMetroContDActivo = false;
    }

    /**
     * Starts the left opponent's clock after clearing the other two. Here the active flag is set
     * before the counter, which is harmless because nothing in between reads it.
     */
    private void CrearCronometroContI()
    {
    	if (bPartidoterminado)
    		return;
    	if (bCronoMetroContIActivo)
    		BorrarCronometroContI();
    	if (bCronoMetroContDActivo)
    		BorrarCronometroContD();
    	if (bCronoMetroCompaActivo)
    		BorrarCronometroCompa();

    	bCronoMetroContIActivo = true;
    	iMiTimeCronometro = 31;
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronoconti);
    	tvContador.setText(String.valueOf(iMiTimeCronometro) );
    	tvcontador = (TextView) findViewById(R.id.tvcontadorcronoconti);
    	HandlerCronometroContI.postDelayed(updatecronometroconti, 1000);
    }
    /**
     * Same as clearing the partner clock, but for the left opponent's views and handler.
     */
    private void BorrarCronometroContI()
    {
    	ImageView ivCrono = (ImageView) findViewById(R.id.ivcronoconti); 
    	TextView tvContador = (TextView) findViewById(R.id.tvcontadorcronoconti);
    	if (!bYaSali)
    	{
    		tvContador.setVisibility(View.INVISIBLE);
    		ivCrono.setVisibility(View.INVISIBLE);
    	}
    	HandlerCronometroContI.removeCallbacks(updatecronometroconti);
    	iMiTimeCronometro = 30;
    	bCronoMetroContIActivo = false;
    }   

    /**
     * Shows a call in the player's own bubble. The number passed to RegistrarTimerBurbujas picks
     * the bubble: 1 is mine, 2 the partner's, 3 the right opponent's, 4 the left opponent's.
     */
    private void BurbujaMia(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobomio);
    	ivGlobo.setVisibility(View.VISIBLE);
    	ivGlobo.bringToFront();
    	TextView tvcantomio = (TextView) findViewById(R.id.tvcantomio);
    	tvcantomio.setVisibility(View.VISIBLE);
    	tvcantomio.setText(cant);
    	tvcantomio.bringToFront();
    	RegistrarTimerBurbujas(1);
    }
    private void BurbujaMiaChat(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobomio);
    	ivGlobo.setVisibility(View.VISIBLE);
    	ivGlobo.bringToFront();
    	TextView tvcantomio = (TextView) findViewById(R.id.tvcantomio);
    	tvcantomio.setVisibility(View.VISIBLE);
    	// Chat text is wrapped in quotes to set it apart from calls. For example, hola is shown as
    	// "hola".
    	tvcantomio.setText("\""+cant+"\"");
    	tvcantomio.bringToFront();
    	RegistrarTimerBurbujas(1);
    }
    /**
     * The partner bubble is shown without bringToFront, unlike the other three.
     */
    private void BurbujaCompa(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocompa);
    	ivGlobo.setVisibility(View.VISIBLE);
    	TextView tvcantocompa = (TextView) findViewById(R.id.tvcantocompa);
    	tvcantocompa.setVisibility(View.VISIBLE);
    	tvcantocompa.setText(cant);
    	RegistrarTimerBurbujas(2);
    }
    private void BurbujaCompaChat(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocompa);
    	ivGlobo.setVisibility(View.VISIBLE);
    	TextView tvcantocompa = (TextView) findViewById(R.id.tvcantocompa);
    	tvcantocompa.setVisibility(View.VISIBLE);
    	tvcantocompa.setText("\""+cant+"\"");
    	RegistrarTimerBurbujas(2);
    }

    private void BurbujaContrincanteD(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocontd);
       	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantocontd = (TextView) findViewById(R.id.tvcantocontd);
    	tvcantocontd.setVisibility(View.VISIBLE);
    	tvcantocontd.setText(cant);
    	tvcantocontd.bringToFront();
    	RegistrarTimerBurbujas(3);
    }
    private void BurbujaContrincanteDChat(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocontd);
       	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantocontd = (TextView) findViewById(R.id.tvcantocontd);
    	tvcantocontd.setVisibility(View.VISIBLE);
    	tvcantocontd.setText("\""+cant+"\"");
    	tvcantocontd.bringToFront();
    	RegistrarTimerBurbujas(3);
    }
    private void BurbujaContrincanteI(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivgloboconti);
    	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantoconti = (TextView) findViewById(R.id.tvcantoconti);
    	tvcantoconti.setVisibility(View.VISIBLE);
    	tvcantoconti.setText(cant);
    	tvcantoconti.bringToFront();
    	RegistrarTimerBurbujas(4);
    }
    private void BurbujaContrincanteIChat(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivgloboconti);
    	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantoconti = (TextView) findViewById(R.id.tvcantoconti);
    	tvcantoconti.setVisibility(View.VISIBLE);
    	tvcantoconti.setText("\""+cant+"\"");
    	tvcantoconti.bringToFront();
    	RegistrarTimerBurbujas(4);
    }

    //Burbuja con el temporizador cortito
    private void BurbujaContrincanteDCortito(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivglobocontd);
       	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantocontd = (TextView) findViewById(R.id.tvcantocontd);
    	tvcantocontd.setVisibility(View.VISIBLE);
    	tvcantocontd.setText(cant);
    	tvcantocontd.bringToFront();
    	RegistrarTimerBurbujasCortito(3);
    }

    /**
     * Same bubble as BurbujaContrincanteI, but registered with the short timer.
     */
    private void BurbujaContrincanteICortito(String cant)
    {
    	ImageView ivGlobo = (ImageView) findViewById(R.id.ivgloboconti);
    	ivGlobo.setVisibility(View.VISIBLE);
        ivGlobo.bringToFront();
        TextView tvcantoconti = (TextView) findViewById(R.id.tvcantoconti);
    	tvcantoconti.setVisibility(View.VISIBLE);
    	tvcantoconti.setText(cant);
    	tvcantoconti.bringToFront();
    	RegistrarTimerBurbujasCortito(4);
    }
}
