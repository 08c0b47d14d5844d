/*
 * Holds the state of an Android Activity that also handles view clicks: text and image views,
 * three message handlers with three matching runnable fields, a sensor manager with a light sensor
 * and its listener, an interstitial ad, and separate horizontal and vertical scale factors.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class JuegoOnline extends Activity implements View.OnClickListener {
	private int AltoMiCara;
	private Bitmap Micara;
	private boolean bSoyFace;
	TextView tvc,tvcH,tvcC,tvMiNombre,tvSuNombre;
	/**
	 * Each no-argument Handler binds to the Looper of the thread that constructs the activity when
	 * the fields initialize.
	 */
	private Handler cronometroHandler = new Handler();
	private Handler cronometroHandlerH = new Handler();
	private Handler cronometroHandlerC = new Handler();
	String SuNombre,MiId;
	public boolean bEstoyPausado;
	boolean PartidoTerminado;
	private InterstitialAd interstitial;
	private SensorManager mSensorManager;
	private Sensor mluminosidad;
	boolean bChatDeshabilitado;
	private boolean bMostrandoCronometroHumano;
	private boolean bMostrandoCronometroCelu;
	int iAltoDevicepx;
	ImageView ivMiCara;
	/**
	 * Horizontal and vertical scales are kept apart, so the two axes can differ.
	 */
	double gScaleX,gScaleY;
	boolean bSoyTablet;

	/**
	 * The runnable fields start null and must be assigned before use.
	 */
	private Runnable updatecronometro;

	private Runnable updatecronometroCelular;

	private Runnable updatecronometroHumano;
	
	
	
	
	/**
	 * The sensor listener also starts null until assigned.
	 */
	private SensorEventListener LightSensorListener;
	
	
	
}
