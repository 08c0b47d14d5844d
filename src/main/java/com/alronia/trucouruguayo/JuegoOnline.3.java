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
	double gScaleX,gScaleY;
	boolean bSoyTablet;

	private Runnable updatecronometro;

	private Runnable updatecronometroCelular;

	private Runnable updatecronometroHumano;
	
	/**
	 * Exceptions are swallowed, so a missing view leaves the colors half applied. Unlike
	 * Aclarecer, the score image backgrounds are not touched here.
	 */
	private void Oscurecer() {
		try {
			int myColor = getResources().getColor(R.color.NightMode);
			AbsoluteLayout ll = (AbsoluteLayout) findViewById(R.id.absfondoonline);
			ll.setBackgroundColor(myColor);
			ImageView iv = (ImageView) findViewById(R.id.ivsucara);
			iv.setBackgroundColor(myColor);
			int naranja = getResources().getColor(R.color.Naranja);
			TextView tvscencel = (TextView) findViewById(R.id.tvporotoscelu);
			tvscencel.setTextColor(naranja);
			TextView tvshum = (TextView) findViewById(R.id.tvporotoshumano);
			tvshum.setTextColor(naranja);
			tvMiNombre = (TextView) findViewById(R.id.tvminombre);
			tvMiNombre.setTextColor(naranja);
			tvSuNombre = (TextView) findViewById(R.id.tvnombrecontrincante);
			tvSuNombre.setTextColor(naranja);
		} catch (Exception Ex) {
		}
	}
	
	private void ActivarNigthModeAuto() {
		//NightMode
		//-1 = ver automaticamente
		SharedPreferences GetPreferencesNightMode = PreferenceManager
				.getDefaultSharedPreferences(JuegoOnline.this);
		SharedPreferences.Editor editNightM = GetPreferencesNightMode.edit();
		// Writes -1 (automatic) before checking for a sensor, so the setting is stored even on
		// devices without one.
		editNightM.putInt("nightmode", -1);
		editNightM.commit();
		//se va vigilar el sensor de luz
		mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		mluminosidad = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
		if (mluminosidad != null)
		{
			mSensorManager.registerListener(LightSensorListener,
				mluminosidad,
				SensorManager.SENSOR_DELAY_NORMAL);
		}
		else
		{
			MensajeCorto("NO hay sensor de luz en tu teléfono...");
		}
	}
	
	private void Aclarecer() {
		try {
			AbsoluteLayout ll = (AbsoluteLayout) findViewById(R.id.absfondoonline);
			int myColor = getResources().getColor(R.color.Blanco);
			ll.setBackgroundColor(myColor);
			ImageView iv = (ImageView) findViewById(R.id.ivsucara);
			iv.setBackgroundColor(myColor);
			TextView tvscencel = (TextView) findViewById(R.id.tvporotoscelu);
			tvscencel.setTextColor(Color.BLACK);
			TextView tvshum = (TextView) findViewById(R.id.tvporotoshumano);
			tvshum.setTextColor(Color.BLACK);
			tvMiNombre = (TextView) findViewById(R.id.tvminombre);
			tvMiNombre.setTextColor(Color.BLACK);
			tvSuNombre = (TextView) findViewById(R.id.tvnombrecontrincante);
			tvSuNombre.setTextColor(Color.BLACK);
			ImageView imgcelu = (ImageView) findViewById(R.id.imgPorotoCelu);
			imgcelu.setBackgroundColor(myColor);
			ImageView imgHum = (ImageView) findViewById(R.id.imgPorotoHum);
			imgHum.setBackgroundColor(myColor);
		} catch (Exception Ex) {
		}
	}
	
	private boolean bEsTablet(Context context) {
	    boolean xlarge = false;
	    boolean large = false;
		try {
		    // 4 is the xlarge size bucket, written as a literal. Any exception leaves both flags
		    // false, which reads as not a tablet.
		    xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		    large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		} catch (Exception Err){

		}

	    return (xlarge || large);
	}
	
	private void DeshabilitarChat(int iWhoDeshabilita) {
		// 1 means the opponent acted, and only then is the toggle hidden. Any other value is a
		// local change and leaves the toggle as it is.
		if (iWhoDeshabilita == 1) {
			MensajeCorto(SuNombre + " ha deshabilitado el chat");
			ToggleButton tbchat = (ToggleButton) findViewById(R.id.tbchat);
			tbchat.setVisibility(View.INVISIBLE);
		} else {
			MensajeCorto("Chat deshabilitado");
		}
		bChatDeshabilitado = true;
		ImageView ivchaticon = (ImageView) findViewById(R.id.ivchat);
		ivchaticon.setImageResource(R.drawable.icon_chat_off);
	}
	
	private void DeshabilitarChatSilencio() {
		//deshabilitar el CHAT en silencio
		ToggleButton tbchat = (ToggleButton) findViewById(R.id.tbchat);
		tbchat.setVisibility(View.INVISIBLE);
		bChatDeshabilitado = true;
		ImageView ivchaticon = (ImageView) findViewById(R.id.ivchat);
		ivchaticon.setImageResource(R.drawable.icon_chat_off);
	}
	
	private void HabilitarChat(int iWhoHabilita) {
		if (iWhoHabilita == 1) {
			MensajeCorto(SuNombre + " ha habilitado el chat");
			ToggleButton tbchat = (ToggleButton) findViewById(R.id.tbchat);
			tbchat.setVisibility(View.VISIBLE);
		} else {
			MensajeCorto("Chat habilitado");
		}
		bChatDeshabilitado = false;
		ImageView ivchaticon = (ImageView) findViewById(R.id.ivchat);
		ivchaticon.setImageResource(R.drawable.icon_chat_blue);
	}
	
	private void CrearCronometro() {
		tvc = (TextView) findViewById(R.id.tvcronometro);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvc.setTypeface(tf);
		tvc.setText("15");
		tvc.setVisibility(View.VISIBLE);
		cronometroHandler.postDelayed(updatecronometro, 1000);
		// Play stays paused until BorrarCronometro clears this flag and removes the pending tick.
		bEstoyPausado = true;
		DeshabilitarChatSilencio();
		Toast tost1 = Toast.makeText(this, SuNombre + " se ha ausentado del juego, esperaremos 15 segundos...",
				Toast.LENGTH_LONG);
		tost1.setGravity(Gravity.BOTTOM, 0, 0);
		tost1.show();
	}

	private void CrearCronometroHumano() {
		tvcH = (TextView) findViewById(R.id.tvcronometroH);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcH.setTypeface(tf);
		tvcH.setText("30");
		tvcH.setVisibility(View.VISIBLE);
		// The flag stops a second post while a countdown is live, which would otherwise tick twice
		// per second.
		if (!bMostrandoCronometroHumano) {
			bMostrandoCronometroHumano=true;
			cronometroHandlerH.postDelayed(updatecronometroHumano, 1000);
		}
		//borro el anterior de celular
		BorrarCronometroCelu();
	}

	private void CrearCronometroHumanoSinBorrarCelu() {
		tvcH = (TextView) findViewById(R.id.tvcronometroH);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcH.setTypeface(tf);
		tvcH.setText("30");
		tvcH.setVisibility(View.VISIBLE);
		if (!bMostrandoCronometroHumano) {
			bMostrandoCronometroHumano=true;
			cronometroHandlerH.postDelayed(updatecronometroHumano, 1000);
		}
	}
	
	/**
	 * Does not reset the text, so it resumes from the value shown. It posts without checking the
	 * flag, so call it only after the countdown was stopped.
	 */
	private void CrearCronometroHumanoContinuar() {
		tvcH = (TextView) findViewById(R.id.tvcronometroH);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcH.setTypeface(tf);
		tvcH.setVisibility(View.VISIBLE);
		bMostrandoCronometroHumano=true;
		cronometroHandlerH.postDelayed(updatecronometroHumano, 1000);
	}
	
	private void CrearCronometroCeluContinuar() {
		tvcC = (TextView) findViewById(R.id.tvcronometroC);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcC.setTypeface(tf);
		tvcC.setVisibility(View.VISIBLE);
		bMostrandoCronometroCelu=true;
		cronometroHandlerC.postDelayed(updatecronometroCelular, 1000);
	}
	
	private void CrearCronometroCelu() {
		tvcC = (TextView) findViewById(R.id.tvcronometroC);
		Typeface tf = Typeface.createFromAsset(getAssets(),"DJB.ttf");
		tvcC.setTypeface(tf);
		tvcC.setText("31");
		tvcC.setVisibility(View.INVISIBLE);
		if (!bMostrandoCronometroCelu) {
			bMostrandoCronometroCelu=true;
			cronometroHandlerC.postDelayed(updatecronometroCelular, 1000);
		}
	}

	private void BorrarCronometro() {
		tvc = (TextView) findViewById(R.id.tvcronometro);
		tvc.setVisibility(View.INVISIBLE);
		bEstoyPausado = false;
		cronometroHandler.removeCallbacks(updatecronometro);
	}

	private void BorrarCronometroHumano() {
		tvcH = (TextView) findViewById(R.id.tvcronometroH);
		tvcH.setVisibility(View.INVISIBLE);
		bMostrandoCronometroHumano=false;
		cronometroHandlerH.removeCallbacks(updatecronometroHumano);
	}

	/**
	 * Stops ticking but leaves the last number visible.
	 */
	private void BorrarCronometroHumanoSinTxt() {
		bMostrandoCronometroHumano=false;
		cronometroHandlerH.removeCallbacks(updatecronometroHumano);
	}
	
	private void BorrarCronometroCelu() {
		tvcC = (TextView) findViewById(R.id.tvcronometroC);
		tvcC.setVisibility(View.INVISIBLE);
		bMostrandoCronometroCelu=false;
		cronometroHandlerC.removeCallbacks(updatecronometroCelular);
	}
	
	private void BorrarCronometroCeluSinTxt() {
		bMostrandoCronometroCelu=false;
		cronometroHandlerC.removeCallbacks(updatecronometroCelular);
	}

	private String ProperCase(String inputVal) {
		// Empty strings should be returned as-is.
		if (inputVal.length() == 0)
			return "";

		// Strings with only one character uppercased.
		if (inputVal.length() == 1)
			return inputVal.toUpperCase();

		// Otherwise uppercase first letter, lowercase the rest.
		return inputVal.substring(0, 1).toUpperCase()
				+ inputVal.substring(1).toLowerCase();
	}
	
	private void BorrarEscritura() {
		//limpia la escritura de chat guardada
		try {
			SharedPreferences getpref = PreferenceManager
					.getDefaultSharedPreferences(getApplicationContext());
			SharedPreferences.Editor seteditor = getpref.edit();
			// Stores an empty string rather than removing the key.
			seteditor.putString("escriturachat", "");
			seteditor.commit();
		} catch (Exception Er) {

		}
		
	}
	
	private void CrearDB() {
		try {
			AdminSQLiteOpenHelper admin = new AdminSQLiteOpenHelper(this,
					"chat", null, 1);
			SQLiteDatabase db = admin.getWritableDatabase();
			// Deletes every chat history row each time. Any failure, such as a missing table, is
			// ignored.
			db.execSQL("delete from chathistory");
			db.close();
		} catch (Exception ERR) {

		}
	}
	
	private void Cambiarmicara() {

		if (PartidoTerminado)
			return;

		Micara = (Bitmap) getIntent().getParcelableExtra("BitmapImage");
		
		// Multiplies the stored size in place, so each call compounds gScaleY. It must run after
		// scaleContents. Example: 100 × 0.88 gives 88, truncated by the cast.
		AltoMiCara=(int)(AltoMiCara*gScaleY);
		
		ImageView ivc=(ImageView) findViewById(R.id.ivCantoCelu);
		ivc.bringToFront();
		TextView tvc=(TextView) findViewById(R.id.tvCantoCelu);
		tvc.bringToFront();
		
		if (Micara != null) {
			Micara = MainActivity.getResizedBitmap(Micara,
					AltoMiCara, AltoMiCara);
			// A corner radius of half the side turns the square bitmap into a circle.
			Micara = ImageHelper.getRoundedCornerBitmap(Micara,
					AltoMiCara / 2);
			ivMiCara.setImageBitmap(Micara);
			bSoyFace = true;
		} else {
			// With no bitmap passed in, the photo is fetched by id only when MiId is an integer.
			// Otherwise the view keeps its layout image.
			if (isInteger(MiId)) {
				ImageView iv = (ImageView) findViewById(R.id.ivmicara);
				new TraerfotoPersonalizada(iv).execute(MiId);
				bSoyFace = true;
			}
		}
	}

	public class TraerfotoPersonalizada extends
			AsyncTask<String, Void, Bitmap> {
		ImageView iv;

		public TraerfotoPersonalizada(ImageView iv) {
			this.iv = iv;
		}

		/**
		 * Runs off the UI thread. The ImageView is only touched in onPostExecute, which runs on
		 * the UI thread.
		 */
		protected Bitmap doInBackground(String... Id) {
			Bitmap foto = null;
			Bitmap res = null;
			foto = MainActivity.getFotoPersonalizada(Id[0]);
			foto = MainActivity.getResizedBitmap(foto,
					JuegoOnline.this.AltoSuCara, JuegoOnline.this.AltoSuCara);
			res = ImageHelper.getRoundedCornerBitmap(foto,
					JuegoOnline.this.AltoSuCara / 2);
			return res;
		}

		protected void onPostExecute(Bitmap Res) {
			super.onPostExecute(Res);
			iv.setImageBitmap(Res);
			iv.setVisibility(ImageView.VISIBLE);
		}
	}
	
	private static String getSizeName(Context context) {
	    int screenLayout = context.getResources().getConfiguration().screenLayout;
	    screenLayout &= Configuration.SCREENLAYOUT_SIZE_MASK;

	    switch (screenLayout) {
	        case Configuration.SCREENLAYOUT_SIZE_SMALL:
	            return "small";
	        case Configuration.SCREENLAYOUT_SIZE_NORMAL:
	            return "normal";
	        case Configuration.SCREENLAYOUT_SIZE_LARGE:
	            return "large";
	        // Same literal xlarge bucket as in bEsTablet.
	        case 4: // xlarge
	            return "xlarge";
	        default:
	            return "undefined";
	    }
	}
	
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	}
	
	
	/** Scale a view tree to fit the container.
	 * @param rootView the root view
	 * @param container the view whose size gives the scale
	 */
	private void scaleContents(View rootView, View container)
	{
		// Must run after layout, since both widths come from the measured views; a root width of 0
		// makes the double division yield Infinity or NaN and the whole tree gets scaled by it.
		double scaleX = (double) container.getWidth() / (double) rootView.getWidth();
		double scaleY;
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		int densityDpi = (int)(metrics.density * 160f);
		int alturanavbar = getNavigationBarHeight();
		// A known device height (above 1 px) takes precedence over the container height for the
		// vertical factor.
		if (iAltoDevicepx>1) {
			if (iAltoDevicepx==854 && iAltoDevicepx==480) {
				iAltoDevicepx=iAltoDevicepx-85;
			}
			scaleY = ((double)iAltoDevicepx) / (double) rootView.getHeight();
			// When the layout is taller than the device, half the navigation bar height is taken
			// off. For example, device 1280, root 1400, bar 96 gives (1280 - 48) / 1400 ≈ 0.88
			// instead of 0.914.
			if (scaleY<1) {
				scaleY = ((double)iAltoDevicepx-alturanavbar/2) / (double) rootView.getHeight();
			}
		} else {
			scaleY = (double) container.getHeight() / (double) rootView.getHeight();
		}
		SharedPreferences Getpref =PreferenceManager.getDefaultSharedPreferences(JuegoOnline.this);
		// The preference holds text. A value that is not a number throws NumberFormatException,
		// and when it is absent the default is "1".
		int iTamTexto = Integer.parseInt(Getpref.getString("tamanobotones", "1"));
		// Kept so Cambiarmicara can scale the face size with the same vertical factor.
		gScaleX=scaleX;
		gScaleY=scaleY;
		Log.i("AJUSTE","container.getWidth()= " + container.getWidth() + "  rootView.getWidth()= " + rootView.getWidth() 
				+ " container.getHeight()= " + (double) container.getHeight() + " rootView.getHeight()= "  + rootView.getHeight() + " scaleX " + scaleX 
				+ " scaleY " + scaleY + " iAltoDevicepx " + iAltoDevicepx + " " + getNavigationBarHeight() + " densityDpi= " + densityDpi);
		scaleViewAndChildren(rootView,scaleX, scaleY,densityDpi,bSoyTablet,iTamTexto);
		
	}

	/** Scale the given view, its contents, and all of its children by the given factors.
	 * @param root the view to scale
	 * @param scaleX the horizontal scale factor
	 * @param scaleY the vertical scale factor
	 */
	
	public static void scaleViewAndChildren(View root, double scaleX, double scaleY,int densityDpi, boolean bEsTablet,int iMyTamToScale)
	{
		// Retrieve the view's layout information
		ViewGroup.LayoutParams layoutParams = root.getLayoutParams();

		// Scale the view itself
		if (layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.width != ViewGroup.LayoutParams.WRAP_CONTENT)
			layoutParams.width *= scaleX;
		// MATCH_PARENT and WRAP_CONTENT are negative sentinel values and must not be multiplied.
		// Fixed sizes are scaled, and the compound assignment truncates them to int.
		if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT && layoutParams.height != ViewGroup.LayoutParams.WRAP_CONTENT)
			layoutParams.height *= scaleY;

		// Scale the view's margins
		if (layoutParams instanceof ViewGroup.MarginLayoutParams)
		{
			ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
			marginParams.leftMargin *= scaleX;
			marginParams.rightMargin *= scaleX;
			marginParams.topMargin *= scaleY;
			marginParams.bottomMargin *= scaleY;
		}

		// Scale the view's padding
		root.setPadding((int)(root.getPaddingLeft() * scaleX), (int)(root.getPaddingTop() * scaleY), (int)(root.getPaddingRight() * scaleX), (int)(root.getPaddingBottom() * scaleY));
		
		// Positions are scaled too, so absolute placements keep their proportions.
		root.setX((float) (root.getX() * scaleX));
		root.setY((float) (root.getY() * scaleY));

		// Setting the params back makes the view lay out again with the mutated values.
		root.setLayoutParams(layoutParams);

		// Adjust the text size by screen density and the chosen text size
		int iRelacionDPIRes = 180 / densityDpi;
		if (root instanceof TextView)
		{
			TextView textView = (TextView) root;
			// getTextSize returns pixels, but setTextSize(float) reads its argument as sp, so
			// density is applied a second time. At 480 dpi (density 3), 20sp is 60px, 60 × 0.24 =
			// 14.4sp, or 43.2px. Only exactly 440 gets 0.3, 441–479 fall to 0.4, and 180 or less
			// is left unchanged.
			if (densityDpi>=480) {
				float textSize = textView.getTextSize();
				textView.setTextSize((float)(textSize * 0.24));
			} else if (densityDpi==440) {
				float textSize = textView.getTextSize();
				textView.setTextSize((float)(textSize * 0.3));
			} else if (densityDpi>180) {
				float textSize = textView.getTextSize();
				textView.setTextSize((float)(textSize * 0.4));
			}


			// User size choice applied in pixels. 1 keeps the size, 2 enlarges it by 1.2, and any
			// other value shrinks it by 0.8.
			if (iMyTamToScale==1) {
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textView.getTextSize() * 1f);    	
			}
			else if (iMyTamToScale==2){
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textView.getTextSize() * 1.2));    	
			} else { //chico
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (textView.getTextSize() * 0.8));
			}
		}

		// If the root view is a viewgroup, scale its children recursively
		if (root instanceof ViewGroup)
		{
			ViewGroup groupView = (ViewGroup) root;
			// Every descendant is scaled exactly once per call. Calling this again on the same
			// tree compounds the factors.
			for (int cnt = 0; cnt < groupView.getChildCount(); ++cnt)
				scaleViewAndChildren(groupView.getChildAt(cnt), scaleX, scaleY,densityDpi,bEsTablet,iMyTamToScale);
		}
	}
	
	@Override
	public View onCreateView(String name, Context context, AttributeSet attrs) {
		return super.onCreateView(name, context, attrs);
	}

	private int getNavigationBarHeight() {
	    // getRealMetrics needs API 17, so older devices report 0. Real 1920 with usable 1794 gives
	    // 126.
	    if (Build.VERSION.SDK_INT >= 17) {
	        DisplayMetrics metrics = new DisplayMetrics();
	        getWindowManager().getDefaultDisplay().getMetrics(metrics);
	        int usableHeight = metrics.heightPixels;
	        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
	        int realHeight = metrics.heightPixels;
	        if (realHeight > usableHeight)
	            return realHeight - usableHeight;
	        else
	            return 0;
	    }
	    return 0;
	}
	
	private void Cerrar() {
		finish();
	}
	
	private void CargarBanner(String MiGenero) {
		// Every value other than "F", including an empty one, requests the male target. A null
		// value throws.
		if (MiGenero.equals("F")) {
			AdRequest adRequest = new AdRequest.Builder()
			.setGender(AdRequest.GENDER_FEMALE)
			.build();
			interstitial.loadAd(adRequest);
		} else {
			AdRequest adRequest = new AdRequest.Builder()
			.setGender(AdRequest.GENDER_MALE)
			.build();
			interstitial.loadAd(adRequest);
		}
	}
	
	
	
	
	private SensorEventListener LightSensorListener;
	
	
	
}
