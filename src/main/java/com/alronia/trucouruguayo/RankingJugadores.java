/*
 * Activity that shows an online ranking list fetched from a server, plus the signed-in player's
 * photo, name, score and position. GetRanking fetches the top list in the background and hands it
 * to ParsearJson, which fills JugadoresR and binds JugadoresRankingAdapter. If that parse throws,
 * ParsearJsonFix repairs a truncated array and tries again. After a list is shown, a second
 * request with MiId returns a bare number that becomes the player's position. GetStats fetches
 * prefixed score and position replies on each resume. Shared fields such as iMiposicion,
 * iMipuntaje, JugadoresR and the b* flags carry results from the background tasks to the UI
 * methods.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RankingJugadores extends Activity implements AdapterView.OnItemClickListener {

	/**
	 * Player id from the "idmio" extra; a numeric value turns on bSoyFace, which enables the
	 * personal header and the stats requests.
	 */
	String MiId = "";
	private ArrayList<JugadorRanking> JugadoresR;

	/**
	 * Set on API 21 and above.
	 */
	private boolean bAndroidLollipop = false;
	private JugadoresRankingAdapter adapter;

	/**
	 * Filled either by a "pos" reply from GetStats or by a short numeric reply to GetRanking.
	 */
	private int iMiposicion = 0;
	private int iMipuntaje = 0;

	final String SERVIDOR = "http://servidor-truco.example/uruguay/rankingtruco_uruv2.php";
	final String SERVERSTATS = "http://servidor-truco.example/uruguay/miestadistica_uru.php";
	/**
	 * Set true once the user leaves by back or stop.
	 */
	private boolean bYasali = false;

	Bitmap Micara = null;
	/**
	 * Square side, in pixels, used to scale the player's photo; stays 60 until
	 * onWindowFocusChanged reads the measured ImageView height.
	 */
	private int AltoMiCara = 60;
	boolean bSoyFace = false;
	private String sMinombre = "";

	/**
	 * Becomes true only when the photo came from the intent, so the storage fallback in
	 * Cambiarmicara can run again on every focus change.
	 */
	private boolean bYacambieCara = false;
	/**
	 * Stays false until a list has been bound to the ListView, so onResume keeps asking for the
	 * ranking until one arrives.
	 */
	private boolean bRankingMostrado = false;
	private boolean boffsetpedido = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.rankingjugadores);

		Bundle extras = getIntent().getExtras();
		// The launching intent must carry extras, otherwise getExtras() returns null and this line
		// throws.
		MiId = extras.getString("idmio");
		sMinombre = extras.getString("nombre");
		bYasali = false;

		if (Build.VERSION.SDK_INT >= 21) {
			bAndroidLollipop = true;
		}

		if (bAndroidLollipop) {
			
			// Fetches the top list with the fixed id TT4; GetRanking chains the personal position
			// request once this reply is parsed.
			new GetRanking().execute(SERVIDOR + "?id=TT4");
		} else {
			new GetRanking().execute(SERVIDOR + "?id=TT4");
		}

		if (JuegoOnline.isInteger(MiId)) {
			bSoyFace = true;
		}

		if (bSoyFace) {
			// Runs before layout, so AltoMiCara is still 60 here; if the intent bitmap is used
			// now, bYacambieCara stops the later resize from onWindowFocusChanged.
			Cambiarmicara();
			TextView tvminombre = (TextView) findViewById(R.id.tvminombre);

			Typeface face = Typeface.createFromAsset(getAssets(), "DJB.ttf");
			tvminombre.setTypeface(face);

			tvminombre.setText(sMinombre);

		} else {
			FrameLayout frmDetalles = (FrameLayout) findViewById(R.id.frmdetalles);
			frmDetalles.setVisibility(View.GONE);
		}

		ListView listaranking = (ListView) findViewById(R.id.lvranking);
		listaranking.setOnItemClickListener(this);

		
		// Tapping one's own photo or name opens FotoGrande with origen 3 and FP 1, unlike list
		// taps, which send origen 2 and the row's stats.
		ImageView ivfoto = (ImageView) findViewById(R.id.ivmifotito);
		ivfoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), FotoGrande.class);
				myIntent.putExtra("suid", MiId);
				myIntent.putExtra("FP", 1);
				myIntent.putExtra("origen", 3);
				myIntent.putExtra("nombre", sMinombre);
				startActivity(myIntent);

			}
		});

		TextView tvnombre = (TextView) findViewById(R.id.tvminombre);
		tvnombre.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent myIntent = new Intent(getApplicationContext(), FotoGrande.class);
				myIntent.putExtra("suid", MiId);
				myIntent.putExtra("FP", 1);
				myIntent.putExtra("origen", 3);
				myIntent.putExtra("nombre", sMinombre);
				startActivity(myIntent);

			}
		});

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// Any exception, such as a view that is not found, is ignored so a focus change never
		// interrupts the screen.
		try {
			if (bSoyFace) {
				ImageView ivfoto = (ImageView) findViewById(R.id.ivmifotito);
				AltoMiCara = ivfoto.getHeight();
				Cambiarmicara();
			}
		} catch (Exception e) {
		}

	}

	private void Cambiarmicara() {

		if (!bYacambieCara) {
			// Optional extra; when it is absent the photo is read from internal storage instead.
			Micara = getIntent().getParcelableExtra("BitmapImage");

			if (Micara != null) {
				bYacambieCara = true;
				ImageView ivfoto = (ImageView) findViewById(R.id.ivmifotito);
				// Scales to a square and rounds the corners with a radius of half the side, so a
				// 60 px side gets radius 30 and the photo shows as a circle.
				Micara = ImageHelper.getRoundedCornerBitmap(MainActivity.getResizedBitmap(Micara, AltoMiCara, AltoMiCara), AltoMiCara / 2);

				ivfoto.setImageBitmap(Micara);
			} else {
				loadImageFromStorage();
			}

		}

	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		bYasali = true;
		// super.onBackPressed already finishes the activity, but this task still runs and sends
		// the GO command with the player's id to another server script; its reply goes through
		// GetRanking.onPostExecute.
		new GetRanking().execute("http://servidor-truco.example/uruguay/servertruco_uru.php?id=" + MiId + "&comando=GO");
	}

	@Override
	protected void onStop() {

		super.onStop();
		bYasali = true;

	}

	@Override
	protected void onResume() {

		super.onResume();

		if (bSoyFace) {
			// Shows a placeholder, then sends two independent stats requests; their replies can
			// arrive in either order, and each reply's three-letter prefix tells which field it
			// fills.
			BorrarMiPuntaje();
			new GetStats().execute(SERVERSTATS + "?id=" + MiId + "&cmd=pga");
			new GetStats().execute(SERVERSTATS + "?id=" + MiId + "&cmd=pos");
		}

		// onResume also follows onCreate on first launch, before any reply has arrived, so a fresh
		// start sends two top-list requests.
		if (!bRankingMostrado) {

			if (bAndroidLollipop) {
				new GetRanking().execute(SERVIDOR + "?id=TT4");
			} else {
				new GetRanking().execute(SERVIDOR + "?id=TT4");
			}

		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.mainranking, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int id = item.getItemId();
		if (id == R.id.action_share) {
			ClaseHttp.share(this, "Compartir juego", "Hola! Descargate este juego de truco para que juguemos!:\r\n https://play.google.com/store/apps/details?id=com.alronia.trucouruguayo");

		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		try {		
			int Fotoperfil = 0;

			// Position indexes JugadoresR directly; if the list has not loaded yet (null), the
			// exception is caught and a short toast is shown instead.
			String idjugador = JugadoresR.get(position).GetID();
			Fotoperfil = JugadoresR.get(position).GetFoto();
			int iPuntaje = JugadoresR.get(position).GetPuntos();
			int iJugadas = JugadoresR.get(position).GetJugados();
			int iGanadas = JugadoresR.get(position).GetGanados();
			int iAbandonos = JugadoresR.get(position).GetAbandonos();
			int iVip = JugadoresR.get(position).GetVip();

			Intent myIntent = new Intent(this, FotoGrande.class);
			myIntent.putExtra("suid", idjugador);
			myIntent.putExtra("FP", Fotoperfil);
			myIntent.putExtra("origen", 2); // 2=ranking online
			myIntent.putExtra("nombre", JugadoresR.get(position).GetNombre());
			myIntent.putExtra("puntos", iPuntaje);
			myIntent.putExtra("jugados", iJugadas);
			myIntent.putExtra("ganados", iGanadas);
			myIntent.putExtra("abandonos", iAbandonos);
			myIntent.putExtra("sn_vip", iVip);

			startActivity(myIntent);
		} catch (Exception e) {
			
			MensajeCorto("Para jugar debes seleccionar un jugador de la pestana Jugadores Online");
			
		}

	}

	private void Mensaje(String sMensaje) {

		Toast toast2 = Toast.makeText(this, sMensaje, Toast.LENGTH_LONG);
		toast2.setGravity(Gravity.CENTER, 0, 0);
		toast2.show();

	}

		private void MensajeCorto(String sMensaje) {

		Toast toast2 = Toast.makeText(this, sMensaje, Toast.LENGTH_SHORT);
		toast2.setGravity(Gravity.CENTER, 0, 0);
		toast2.show();

	}

	private void MostrarMiPosicion() {

		// Players without a numeric id get a long toast instead of a position.
		if (!bSoyFace) {
			Mensaje("(DEBES INGRESAR CON FACEBOOK PARA PARTICIPAR EN EL RANKING)");

		} else {
			TextView tvminombre = (TextView) findViewById(R.id.tvmiposicion);
			tvminombre.setText(String.valueOf(iMiposicion));
		}

	}

	private void MostrarMiPuntaje() {

		TextView tvminombre = (TextView) findViewById(R.id.tvmipuntaje);
		tvminombre.setText("Puntos: " + String.valueOf(iMipuntaje));

	}

	private void BorrarMiPuntaje() {

		TextView tvminombre = (TextView) findViewById(R.id.tvmipuntaje);
		tvminombre.setText("Puntos: " + "(Un momento)..");

	}

	
	/**
	 * Expects a JSON array of objects with keys n, i, g, p, v, a and vip, and assigns ranks 1, 2,
	 * … in array order. Any exception, not only JSON errors, hands the untouched text to
	 * ParsearJsonFix; every path returns 0.
	 */
	private int ParsearJson(String partes) throws JSONException {

		

		try { // Json mal formado por limit
			// Replies shorter than 30 characters cannot hold a player entry, so they are dropped
			// and the loading indicator stays visible.
			if (partes.length() < 30) {// {:[]}
				return 0;// json error
			}
			findViewById(R.id.loadingranking).setVisibility(View.GONE);
			String nombre = "n";

			JSONArray json = null;

			// Replaces the previous list, and a new adapter is built below rather than reusing the
			// old one.
			JugadoresR = new ArrayList<JugadorRanking>();

			// Parse JSON data
			json = new JSONArray(partes);

			ListView Jugadores = (ListView) findViewById(R.id.lvranking);

			String[] items = new String[json.length()];
			int iGanados = 0;
			int iPuntos = 0;
			int iJugados = 0;
			int iAbandonos = 0;
			int iPerdidos = 0;
			int iPosicion = 1;
			int iVip = 0;

			for (int i = 0; i < json.length(); i++) {
				JSONObject jsonObject = json.getJSONObject(i);

				items[i] = jsonObject.getString(nombre);
				items[i] = new String(items[i]);
				items[i] = ProperCase(items[i]);
				// The last character of the name must be a digit that flags the profile photo:
				// "jUAN1" becomes "Juan1", giving Fotoperfil 1 and the name "Juan". A non-digit
				// throws and sends the reply to ParsearJsonFix.
				String sfoto = items[i].substring(items[i].length() - 1);
				int Fotoperfil = Integer.parseInt(sfoto);
				items[i] = items[i].substring(0, items[i].length() - 1);

				String sIdjugador = jsonObject.getString("i");
				iGanados = jsonObject.getInt("g");
				iPuntos = jsonObject.getInt("p");
				iJugados = jsonObject.getInt("v");
				iAbandonos = jsonObject.getInt("a");
				iVip = jsonObject.getInt("vip");
				
				JugadorRanking nuevo = new JugadorRanking(sIdjugador,
						items[i],iGanados,iPuntos,iJugados,iAbandonos,iPerdidos,Fotoperfil,iPosicion,iVip);
						
				JugadoresR.add(nuevo);

				iPosicion++;
			}
			adapter = new JugadoresRankingAdapter(RankingJugadores.this,JugadoresR);
			Jugadores.setAdapter(adapter);
			bRankingMostrado = true;
			adapter.notifyDataSetChanged();

		} catch (Exception e) {
			ParsearJsonFix(partes);

		}

		return 0;

	}

	/**
	 * Reads each entry's name, photo digit, id and wins only into locals, then rebinds a fresh
	 * adapter to the current JugadoresR; any exception is swallowed.
	 */
	private int ParsearJsonOffset(String partes,int Pos) throws JSONException {

		

		try { // Json mal formado por limit
			if (partes.length() < 20) {// {:[]}
				return 0;// json error
			}
			String nombre = "n";

			JSONArray json = null;

			// Parse JSON data
			json = new JSONArray(partes);

			ListView Jugadores = (ListView) findViewById(R.id.lvranking);

			String[] items = new String[json.length()];
			int iGanados = 0;
			int Fotoperfil = 0;
			String sIdjugador = "";

			for (int i = 0; i < json.length(); i++) {
				JSONObject jsonObject = json.getJSONObject(i);

				items[i] = jsonObject.getString(nombre);
				items[i] = new String(items[i]);
				items[i] = ProperCase(items[i]);
				String sfoto = items[i].substring(items[i].length() - 1);
				Fotoperfil = Integer.parseInt(sfoto);
				items[i] = items[i].substring(0, items[i].length() - 1);

				sIdjugador = jsonObject.getString("i");
				iGanados = jsonObject.getInt("g");

			}
			
			adapter = new JugadoresRankingAdapter(RankingJugadores.this,JugadoresR);
			Jugadores.setAdapter(adapter);
			bRankingMostrado = true;
			adapter.notifyDataSetChanged();

		} catch (Exception e) {

		}

		return 0;

	}

	/*
	 * Repara un JSON truncado: corta tras el ultimo objeto y cierra el arreglo.
	 */
	private void ParsearJsonFix(String partes) {

		try { // Json mal formado por limit
			if (partes.length() < 30) {// {:[]}
				return; // json error
			}
			
			// Cuts after the last closing brace and closes the array, so "[{…},{"n":"b" becomes
			// "[{…}]"; an already valid "…}]" comes out unchanged.
			partes = partes.substring(0, partes.lastIndexOf("}") + 1) + "]";
			findViewById(R.id.loadingranking).setVisibility(View.GONE);
			String nombre = "n";

			JSONArray json = null;

			JugadoresR = new ArrayList<JugadorRanking>();

			// Parse JSON data
			json = new JSONArray(partes);

			ListView Jugadores = (ListView) findViewById(R.id.lvranking);

			String[] items = new String[json.length()];
			int iGanados = 0;
			int iPuntos = 0;
			int iJugados = 0;
			int iAbandonos = 0;
			int iPerdidos = 0;
			int iPosicion = 1;
			int iVip = 0;

			for (int i = 0; i < json.length(); i++) {
				JSONObject jsonObject = json.getJSONObject(i);

				items[i] = jsonObject.getString(nombre);
				items[i] = new String(items[i]);
				items[i] = ProperCase(items[i]);
				String sfoto = items[i].substring(items[i].length() - 1);
				int Fotoperfil = Integer.parseInt(sfoto);
				items[i] = items[i].substring(0, items[i].length() - 1);

				String sIdjugador = jsonObject.getString("i");
				iGanados = jsonObject.getInt("g");
				iPuntos = jsonObject.getInt("p");
				iJugados = jsonObject.getInt("v");
				iAbandonos = jsonObject.getInt("a");
				iVip = jsonObject.getInt("vip");
				
				
				JugadorRanking nuevo = new JugadorRanking(sIdjugador,
						items[i],iGanados,iPuntos,iJugados,iAbandonos,iPerdidos,Fotoperfil,iPosicion,iVip);
						
				JugadoresR.add(nuevo);

				iPosicion++;
			}
			adapter = new JugadoresRankingAdapter(RankingJugadores.this,JugadoresR);
			Jugadores.setAdapter(adapter);
			bRankingMostrado = true;
			adapter.notifyDataSetChanged();

			// offset
			if (iPosicion < 50 && !boffsetpedido) {
				MensajeCorto("Obteniendo ranking...");

			}

		} catch (Exception e) {
			// Reached when even the repaired text fails to parse, for example because of a name
			// without a trailing digit.
			MensajeCorto("Error al cargar el ranking");
		}

	}

	/**
	 * Replies start with "pos" or "pga" followed by an integer. A network failure yields "ERROR",
	 * whose prefix matches neither, so nothing changes.
	 */
	private class GetStats extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... uri) {
			try {

				return downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				return "ERROR";
			}
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			String partes = result.trim();

			
			if (partes.length() > 3) {

				// pga - puntaje
				// pos - posicion
				if (partes.substring(0, 3).equals("pos")) {
					// For example "pos17" sets the position to 17.
					iMiposicion = Integer.parseInt(partes.substring(3));
					MostrarMiPosicion();
				} else if (partes.substring(0, 3).equals("pga")) {
					iMipuntaje = Integer.parseInt(partes.substring(3));
					MostrarMiPuntaje();
				}

			}

		}
	}
	
	
	/**
	 * Carries a position from construction to ParsearJsonOffset; replies of 20 characters or fewer
	 * are ignored.
	 */
	private class GetRankingOffset extends AsyncTask<String, Void, String> {
		
		int Pos = 0;
		
		
		private GetRankingOffset(int Posicion) {		
			Pos = Posicion;
		
		}

		@Override
		protected String doInBackground(String... uri) {
			try {
			
				return downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				return "ERROR";
			}
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			String partes = result.trim();
			
			if (partes.length() > 20) {
				try {
					
					ParsearJsonOffset(partes,Pos);

				} catch (JSONException e) {
				}
			} 
				
				
		}
	}

	/**
	 * Replies over 20 characters are treated as a list. After parsing, each one fires a request
	 * with MiId, whose reply is expected to be just the player's position.
	 */
	private class GetRanking extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... uri) {
			try {
			
				return downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				return "ERROR";
			}
		}

		@Override
		protected void onPostExecute(String result) {

			super.onPostExecute(result);
			String partes = result.trim();
			
			if (partes.length() > 20) {
				try {

					ParsearJson(partes);
					new GetRanking().execute(SERVIDOR + "?id=" + MiId);

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {

				// Short replies are accepted only when they are a whole integer, so "ERROR" or an
				// empty body is dropped silently.
				if (JuegoOnline.isInteger(partes.trim())) {				
						iMiposicion = Integer.parseInt(partes.trim());
						MostrarMiPosicion();
				}

				// Aca recibo la posicion. Muestro!!

			}

		}
	}

	/**
	 * Uppercases the first character and lowercases the rest, for example "mARIA3" becomes
	 * "Maria3", using the default locale.
	 */
	private String ProperCase(String inputVal) {
		// Empty strings should be returned as-is.

		if (inputVal.length() == 0)
			return "";
		if (inputVal.length() == 1)
			return inputVal.toUpperCase();

		// Strings with more than one character get special handling.

		String firstChar = inputVal.substring(0, 1);
		String remainingChars = inputVal.substring(1);

		firstChar = firstChar.toUpperCase();
		remainingChars = remainingChars.toLowerCase();

		return firstChar + remainingChars;
	}

	
	/**
	 * Plain GET with default connection settings. An HTTP error status makes getInputStream throw
	 * IOException, which the tasks turn into "ERROR". The connection is closed in every case.
	 */
	static String downloadUrlv2021(String myurl) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(myurl).openConnection();
		
		String result = "";

		try {
			
			InputStream in = new BufferedInputStream(conn.getInputStream());
			
            
            result = readStream(in);
		} finally {
			conn.disconnect();
			
		}
		return result;
	}

	/**
	 * Reads one byte at a time into memory and decodes with the platform default charset. A read
	 * failure returns "" and discards any partial data.
	 */
	private static String readStream(InputStream inputStream) {
		
		try {
			ByteArrayOutputStream bo = new ByteArrayOutputStream();
			int i = inputStream.read();
			while (i != -1) {
				bo.write(i);
			i = inputStream.read();
			}

			return bo.toString();
		} catch (IOException e) {
			return "";
		}
	}

	/**
	 * Reads perfilface.jpg from the app's private fotoface directory and scales it to AltoMiCara.
	 * Unlike the intent path, no rounded corners are applied, and bYacambieCara is left false.
	 */
	private void loadImageFromStorage() {

		try {

			ContextWrapper cw = new ContextWrapper(getApplicationContext());
			// path to /data/data/yourapp/app_fotoface
			File directory = cw.getDir("fotoface", Context.MODE_PRIVATE);
			
			String sRutaMiarchivo = directory.getAbsolutePath();
			
			File mypath = new File(sRutaMiarchivo, "perfilface.jpg");

			FileInputStream fis = new FileInputStream(mypath);
			Bitmap b;
			try {
				b = BitmapFactory.decodeStream(fis);
			} finally {
				try {
					fis.close();
				} catch (IOException e) {
				}
			}

			b = MainActivity.getResizedBitmap(b, AltoMiCara, AltoMiCara);
			ImageView img = (ImageView) findViewById(R.id.ivmifotito);
			img.setImageBitmap(b);

		} catch (FileNotFoundException e) {
			// Only a missing file is caught here; other exceptions pass up to the caller.
			MensajeCorto("Error al cargar la imagen");

		}

	}
}
