/*
 * Declares an Android Activity whose shown body holds only state fields: a TextView, several
 * boolean flags, a String id, an int array, three Handler and Runnable pairs and several int
 * fields.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONException;

public class JuegoParejas extends Activity
{
    TextView tvesperando;
    int iSoloVip;

    /**
     * These boolean flags have no initializer, so each starts false.
     */
    boolean bTimerChatCreado;
    boolean bMesaLLena;

    boolean bEntradaRechazada;

    /**
     * Null until assigned, so code reading it must allow for null.
     */
    String MiId;

    int[] iComandosResp;

    //datos de mi mesa
    int imesa;

    /**
     * None of the Handler or Runnable fields is initialized, so all six start null.
     */
    private Handler HandlerEsperando;
    private Handler HandlerChequeando;
    private Handler HandlerOcupas;
    private Runnable TimerEsperando;
    private Runnable TimerChequeando;
    private Runnable TimerOcupas;//fin

    /**
     * Without initializers these ints all start at 0.
     */
    int iGeneroCompa;
    int iGeneroContrincanteD;
    int iGeneroContrincanteI;
    int iMigenero;

}//FIN
