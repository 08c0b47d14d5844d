package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener{


	ImageButton BtnQuiero;
	ImageButton BtnNoQuiero;
	String QuienEsMano;
	ImageButton BtnTruco;
	ImageButton BtnEnvido;
	ImageButton BtnRealEnvido;
	ImageButton BtnRetruco;
	ImageButton BtnAlMazo;
	ImageButton BtnFlor;

	ImageView C1, C2, C3;
	ImageView ivCartaMuestra, ivreversocelu, ivreversohumano;

	boolean bSonidoActivado;
	boolean bSinrisas;
	boolean bChatDeshabilitado;
	private boolean bSoyFace;

	TextView tvMiNombre, tvSuNombre, tvcH, tvcC;
	int iCntEspera;
	int iCtnOcio;
	String MiNombre, SuNombre, MiGenero, SuGenero, MiId, SuId;

	int PuntosTotalPartido;
	ImageView ivSuCara,ivMiCara,ivPorotocelu,ivPorotoHumano;
	long iniTimeBurbuja;
	boolean bJugamosConFlor;

	private String sMensajePendiente;
    public boolean babriendoChat;
    private boolean bMostrandoCronometroHumano;
    private boolean bMostrandoCronometroCelu;
    private long lContadorChat;
	private int FPM;
	boolean bSoyTablet;

	int iAltoDevicepx, iAnchoDevicepx;
	boolean bLayoutCustom;
	private InterstitialAd interstitial;
	private int icntProRec;
	private boolean bMensajerecibido;

	private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... urls) {

		String results = "" ;

		results = "";
		try {

			results = downloadUrl(urls[0]);

		} catch (IOException e) {
		results = "ERROR";
		}

		return results;
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			if(result.trim().equals("SI"))
			{
				iCntComandoEnviado ++;
			}
			else if(result.trim().equals("ERROR02"))
			{
				if(PorotosCelu != PuntosTotalPartido)
					if(PorotosHumano != PuntosTotalPartido)
						if(!PartidoTerminado)
							FinPartido("N");
			}

			else
			{
				InterpretarComando(result.trim());
			}


		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);


		ObtenerResolucion();

		// Keep text size independent of the system font scale
		try
		{
			final Configuration configuration = getResources().getConfiguration();

			if(configuration.fontScale != 1) {
				configuration.fontScale = 1;

				final DisplayMetrics metrics = new DisplayMetrics();
				getWindowManager().getDefaultDisplay().getMetrics(metrics);
				metrics.scaledDensity = configuration.fontScale * metrics.density;

				getBaseContext().getResources().updateConfiguration(configuration, metrics);
			}
		}
		catch(Exception ex)
		{
			Mensaje("Error al ajustar graficos...");
		}

		setContentView(R.layout.juegoonline_xl_900_1386);
		bLayoutCustom = true;






		final FrameLayout jugaronline = (FrameLayout) findViewById(R.id.frmcontenedoronline);

		jugaronline.post(new Runnable() {
			@Override
			public void run() {


				scaleContents(findViewById(R.id.absfondoonline), findViewById(R.id.frmcontenedoronline));



					Cambiarmicara();


			}
		});

		if(bEsTablet(getApplicationContext()))
		{
			bSoyTablet = true;
		}

		Bundle extras = getIntent().getExtras();

		MiGenero = extras.getString("migenero");
		SuGenero = extras.getString("sugenero");

		MiNombre = extras.getString("minombre");

		SuNombre = extras.getString("sunombre");


		PuntosTotalPartido = extras.getInt("puntos");
		MiId = extras.getString("idmio");
		SuId = extras.getString("suid");




		String SuAvatar = extras.getString("suavatar");
		FPM = extras.getInt("FPM");

		SuNombre = ProperCase(SuNombre);
		if(SuNombre.length() > 8) SuNombre = SuNombre.substring(0, 8);

		String miultimoid = MiId.substring(MiId.length() - 1);
		bJugamosConFlor = true;



		QuienEsMano = extras.getString("QuienEmpieza");

		ivMiCara = (ImageView) findViewById(R.id.ivmicara);
		ivSuCara = (ImageView) findViewById(R.id.ivsucara);

		ivPorotocelu= (ImageView) findViewById(R.id.imgPorotoCelu);
		ivPorotoHumano= (ImageView) findViewById(R.id.imgPorotoHum);
		ivCartaMuestra = (ImageView) findViewById(R.id.imgcartamuestra) ;



		if(SuAvatar.equals("-"))
		{

			ivSuCara.setVisibility(View.INVISIBLE);
			new EjecutarComandoHttp().execute("http://truco.example/uruguay/serverfotos_uru.php?" + "id="+MiId+"&comando=PFDC");
		}
		if(isInteger(MiId))
		{
			bSoyFace = true;
			new EjecutarComandoHttp().execute("http://truco.example/uruguay/servertruco_uru.php?id="+ MiId + "&comando=CP");
		}
new EjecutarComandoHttp().execute("http://truco.example/uruguay/chattruco_uru.php?destino="+ MiId + "&cmd=BM");


Enviarcmdpro("BORRAR");

		tvMiNombre =  (TextView)findViewById(R.id.tvminombre);
		tvSuNombre =  (TextView)findViewById(R.id.tvnombrecontrincante);

		tvMiNombre.setText(MiNombre);
		tvSuNombre.setText(SuNombre);
		tvSuNombre.setTextColor(Color.BLACK);
		tvMiNombre.setTextColor(Color.BLACK);

		if(MiGenero.equals("M"))
		{
			if(miultimoid.equals("A"))
				ivMiCara.setImageResource(R.drawable.chico_peque);
			else if(miultimoid.equals("B"))
				ivMiCara.setImageResource(R.drawable.chico_peque2);
			else if(miultimoid.equals("C"))
				ivMiCara.setImageResource(R.drawable.chico_peque3);
			else if(miultimoid.equals("D"))
				ivMiCara.setImageResource(R.drawable.chico_peque4);
			else if(miultimoid.equals("E"))
				ivMiCara.setImageResource(R.drawable.chico_peque5);
			else if(miultimoid.equals("F"))
				ivMiCara.setImageResource(R.drawable.chico_peque6);
			else if(miultimoid.equals("G"))
				ivMiCara.setImageResource(R.drawable.chico_peque7);
			else if(miultimoid.equals("H"))
				ivMiCara.setImageResource(R.drawable.chico_peque8);
			else if(miultimoid.equals("I"))
				ivMiCara.setImageResource(R.drawable.chico_peque9);
			else if(miultimoid.equals("J"))
				ivMiCara.setImageResource(R.drawable.chico_peque10);
			else
				ivMiCara.setImageResource(R.drawable.chico_peque);
		}
		else
		{
			if(miultimoid.equals("A"))
				ivMiCara.setImageResource(R.drawable.chica_peque);
			else if(miultimoid.equals("B"))
				ivMiCara.setImageResource(R.drawable.chica_peque2);
			else if(miultimoid.equals("C"))
				ivMiCara.setImageResource(R.drawable.chica_peque3);
			else if(miultimoid.equals("D"))
				ivMiCara.setImageResource(R.drawable.chica_peque4);
			else if(miultimoid.equals("E"))
				ivMiCara.setImageResource(R.drawable.chica_peque5);
			else if(miultimoid.equals("F"))
				ivMiCara.setImageResource(R.drawable.chica_peque6);
			else if(miultimoid.equals("G"))
				ivMiCara.setImageResource(R.drawable.chica_peque7);
			else if(miultimoid.equals("H"))
				ivMiCara.setImageResource(R.drawable.chica_peque8);
			else if(miultimoid.equals("I"))
				ivMiCara.setImageResource(R.drawable.chica_peque9);
			else if(miultimoid.equals("J"))
				ivMiCara.setImageResource(R.drawable.chica_peque10);
			else
				ivMiCara.setImageResource(R.drawable.chica_peque);
		}


		if(SuGenero.equals("M"))
		{
			if(SuAvatar.equals("A"))
				ivSuCara.setImageResource(R.drawable.chico_peque);
			else if(SuAvatar.equals("B"))
				ivSuCara.setImageResource(R.drawable.chico_peque2);
			else if(SuAvatar.equals("C"))
				ivSuCara.setImageResource(R.drawable.chico_peque3);
			else if(SuAvatar.equals("D"))
				ivSuCara.setImageResource(R.drawable.chico_peque4);
			else if(SuAvatar.equals("E"))
				ivSuCara.setImageResource(R.drawable.chico_peque5);
			else if(SuAvatar.equals("F"))
				ivSuCara.setImageResource(R.drawable.chico_peque6);
			else if(SuAvatar.equals("G"))
				ivSuCara.setImageResource(R.drawable.chico_peque7);
			else if(SuAvatar.equals("H"))
				ivSuCara.setImageResource(R.drawable.chico_peque8);
			else if(SuAvatar.equals("I"))
				ivSuCara.setImageResource(R.drawable.chico_peque9);
			else if(SuAvatar.equals("J"))
				ivSuCara.setImageResource(R.drawable.chico_peque10);
			else
				ivSuCara.setImageResource(R.drawable.chico_peque);

		}
		else
		{
			if(SuAvatar.equals("A"))
				ivSuCara.setImageResource(R.drawable.chica_peque);
			else if(SuAvatar.equals("B"))
				ivSuCara.setImageResource(R.drawable.chica_peque2);
			else if(SuAvatar.equals("C"))
				ivSuCara.setImageResource(R.drawable.chica_peque3);
			else if(SuAvatar.equals("D"))
				ivSuCara.setImageResource(R.drawable.chica_peque4);
			else if(SuAvatar.equals("E"))
				ivSuCara.setImageResource(R.drawable.chica_peque5);
			else if(SuAvatar.equals("F"))
				ivSuCara.setImageResource(R.drawable.chica_peque6);
			else if(SuAvatar.equals("G"))
				ivSuCara.setImageResource(R.drawable.chica_peque7);
			else if(SuAvatar.equals("H"))
				ivSuCara.setImageResource(R.drawable.chica_peque8);
			else if(SuAvatar.equals("I"))
				ivSuCara.setImageResource(R.drawable.chica_peque9);
			else if(SuAvatar.equals("J"))
				ivSuCara.setImageResource(R.drawable.chica_peque10);
			else
				ivSuCara.setImageResource(R.drawable.chica_peque);
		}


		ivreversocelu = (ImageView)findViewById(R.id.imgreversocelu);
		ivreversohumano = (ImageView)findViewById(R.id.imgreversohumano);

		C1 = (ImageView)findViewById(R.id.ImgC1Humano);
		C2 = (ImageView)findViewById(R.id.ImgC2Humano);
		C3 = (ImageView)findViewById(R.id.ImgC3Humano);

		C1.setOnClickListener(this);
		C2.setOnClickListener(this);
		C3.setOnClickListener(this);
		BtnTruco = (ImageButton)findViewById(R.id.btnTruco);
		BtnTruco.setOnClickListener(this);
		BtnEnvido = (ImageButton)findViewById(R.id.btnEnvido);
		BtnEnvido.setOnClickListener(this);
		BtnRealEnvido = (ImageButton)findViewById(R.id.btnRealEnvido);
		BtnRealEnvido.setOnClickListener(this);
		BtnFlor = (ImageButton)findViewById(R.id.btnFlor);
		BtnFlor.setOnClickListener(this);
		BtnQuiero = (ImageButton)findViewById(R.id.btnQuiero);
		BtnQuiero.setOnClickListener(this);
		BtnNoQuiero = (ImageButton)findViewById(R.id.btnNoQuiero);
		BtnNoQuiero.setOnClickListener(this);
		BtnRetruco = (ImageButton)findViewById(R.id.btnRetruco);
		BtnRetruco.setOnClickListener(this);
		BtnAlMazo = (ImageButton)findViewById(R.id.btnAlmazo);
		BtnAlMazo.setOnClickListener(this);

		if(QuienEsMano.equals("yo")) {QuienEsMano="H";flecha("H");ivreversohumano.setVisibility(View.INVISIBLE);ivreversocelu.setVisibility(View.VISIBLE);  }
		else {QuienEsMano="C";flecha("C");DeshabilitarBotones();ivreversocelu.setVisibility(View.INVISIBLE);ivreversohumano.setVisibility(View.VISIBLE);}
		OcultarBurbujas();
		OcultarCartas();
		LlenarMazo();
		BorrarEscritura();


		SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
		bSonidoActivado = SP.getBoolean("Sonido",true);
		bSinrisas = SP.getBoolean("sinrisa",true);

		if(QuienEsMano.equals("H"))RepartirCartas();
		String Comando = extras.getString("Comando");

		if(!Comando.equals("CJ"))
			InterpretarComando(Comando);


		ResetearContador();
		CrearDB();

		interstitial = new InterstitialAd(this);
		interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		CargarBanner(MiGenero);

		interstitial.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				CargarBanner(MiGenero);
				Cerrar();
			}
		});

		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		String sInfomano = "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos \n";

		if(QuienEsMano.equals("C"))
			Mensaje(sInfomano + "Empieza: " + SuNombre);
		else
			Mensaje(sInfomano + "Empieza: " + MiNombre);

		ImageView ivchat = (ImageView)findViewById(R.id.ivchat);
		ivchat.setContentDescription("Sala de chat");
		ivchat.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if(bChatDeshabilitado)
					MensajeCorto("El chat se encuentra deshabilitado");
				else
				{
	 				babriendoChat = true;

                    int icnt;
                    int icntc;

                    icnt = 30;
                    icntc = 30;

					if(bMostrandoCronometroHumano)
					{

						icnt = Integer.parseInt(tvcH.getText().toString());

					}
					else if(bMostrandoCronometroCelu)
					{

						icntc = Integer.parseInt(tvcC.getText().toString());

					}

					ImageView iv =(android.widget.ImageView) v;

					iv.setImageResource(R.drawable.icon_chat_blue);

					Intent intent = new Intent(JuegoOnline.this, ChatActivity.class);

					intent.putExtra("miid", MiId);
					intent.putExtra("suid", SuId);
					intent.putExtra("sunombre", SuNombre);
					intent.putExtra("minombre", MiNombre);
					intent.putExtra("cronometro", icnt);
					intent.putExtra("humanotime", bMostrandoCronometroHumano);

					intent.putExtra("cronometrocelu", icntc);
					intent.putExtra("celutime", bMostrandoCronometroCelu);
					intent.putExtra("comandocelu", icntProRec);
					intent.putExtra("sMensajePendiente", sMensajePendiente );
					intent.putExtra("lContadorChat", lContadorChat);

                    if(iCtnOcio>22)
                    iCtnOcio = 23;

                    if(iCntEspera>32)
	                    iCntEspera = 33;

					bMensajerecibido = false;

                GrabarTimeCronometroChat();

					JuegoOnline.this.startActivity(intent);
					overridePendingTransition(R.anim.enter, R.anim.exit);
					sMensajePendiente= "";
					lContadorChat=0;
				}


			}
		});

		ivSuCara.setOnClickListener(new View.OnClickListener()
		{

		@Override
		public void onClick(View v) {

			if(isInteger(SuId))
			{
				babriendoChat = true;
				Intent myIntent = new Intent(JuegoOnline.this, FotoGrande.class);
				myIntent.putExtra("suid", SuId);
				myIntent.putExtra("FP", 1);
				myIntent.putExtra("origen", 1);
				myIntent.putExtra("nombre", SuNombre);
				startActivity(myIntent);

			}

		}


	});


		ToggleButton tb = (ToggleButton)findViewById(R.id.tbchat);
		tb.setContentDescription("Encender/Apagar Chat");
		tb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked) {
					HabilitarChat(0);
					Enviarcmdpro("CHATON");
				}
				else {
					DeshabilitarChat(0);
					Enviarcmdpro("CHATOFF");
				}
			}
		});
		ivMiCara.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) {

				if(isInteger(MiId))
				{
					babriendoChat = true;
					Intent myIntent = new Intent(JuegoOnline.this, FotoGrande.class);
					myIntent.putExtra("suid", MiId);
					myIntent.putExtra("FP", 1);
					myIntent.putExtra("origen", 1);
					myIntent.putExtra("nombre", MiNombre);
					startActivity(myIntent);


				}

			}
		});


		ivPorotocelu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				String sInfomano = "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos \n";
				Mensaje(sInfomano);
				String sLetreroPorotosCelu = "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos \n";
				Mensaje(sLetreroPorotosCelu);
			}
		});


		ivPorotoHumano.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					String sInfomano = "Jugamos a " + String.valueOf(PuntosTotalPartido) + " Puntos \n";
					Mensaje(sInfomano);
				}
				catch(Exception ex)
				{

				}
			}
		});

		ivreversocelu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MensajeCorto("(Vos sos mano en esta ronda)");
			}
		});

		ivreversohumano.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				MensajeCorto("(" + SuNombre + " es mano en esta ronda)");
			}
		});


		ivCartaMuestra.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				MensajeCorto(String.valueOf(ivCartaMuestra.getContentDescription()));
			}
		});


		iniTimeBurbuja = System.currentTimeMillis() + 10 * 1000;

		TextView tvMeta = (TextView) findViewById(R.id.tvmetapartidoonline);

		tvMeta.setText(String.valueOf(PuntosTotalPartido));

		TextView tvContardorCelu = (TextView) findViewById(R.id.tvCantoCelu);
		TextView tvContardorHumano = (TextView) findViewById(R.id.tvCantoHumano);

		tvContardorCelu.setTextColor(getResources().getColor(android.R.color.secondary_text_light));
		tvContardorHumano.setTextColor(getResources().getColor(android.R.color.secondary_text_light));

		VerificarNightMode();


	}

	private void VerificarNightMode() {
		try
		{

			SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(this);
			int iNightMode = SP.getInt("nightmode",0);

			if(iNightMode==1)
			{
				Oscurecer();
			}
			else if(iNightMode==-1)
			{
				ActivarNigthModeAuto();
			}
		}
		catch(Exception ex)
		{

		}
	}

	private void ObtenerResolucion() {
		try
		{
			SharedPreferences SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
			 iAnchoDevicepx = SP.getInt("anchodevice",0);
			 iAltoDevicepx = SP.getInt("altodevice",0);
		}
		catch(Exception ex)
		{

		}
	}

}
