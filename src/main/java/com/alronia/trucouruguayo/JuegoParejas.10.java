/*
 * Declares the state of an Android Activity: a counter text view, flags for exit, match end and
 * bot piloting, a time counter starting at zero, and Handler and Runnable fields for timers, chat,
 * waiting and checking.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class JuegoParejas extends Activity
{
    TextView tvcontador = null;
    boolean bYaSali = false;
    boolean bPartidoterminado = false;
    int iMiTimeCronometro = 0; 
    /**
     * Handler fields have no initializer, so each stays null until assigned.
     */
    private Handler HandlerJugadores, HandlerChequeando;
    private Handler HandlerCronometroCompa;
    private Handler HandlerCronometroContD;
    private Handler HandlerCronometroContI;
    private Handler HandlerOcupas;
    private Handler HandlerChat;
    private Handler HandlerEsperando;
    /**
     * All five cronometro flags start false, so no timer counts as active when the activity is
     * created.
     */
    private boolean bCronoMetroMioActivo = false;
    private boolean bCronoMetroCompaActivo = false;
    private boolean bCronoMetroCompaActivoEnvido = false;
    private boolean bCronoMetroContDActivo = false;
    private boolean bCronoMetroContIActivo = false;    
    boolean bPilotoBOT = false;

    /**
     * Runnable fields also start null, so none can be posted or run until assigned.
     */
    private Runnable TimerParejas;
    private Runnable TimerChat;
    private Runnable TimerEsperando;
    private Runnable TimerChequeando;
    private Runnable TimerOcupas;
    private Runnable updatecronometrocompa;
    private Runnable updatecronometrocontd;
    private Runnable updatecronometroconti;
}
