/*
 * Shows the table ranking. GetRanking downloads the list off the UI thread, then ParsearJson turns
 * the JSON array into JugadorRankMesas entries and sets an adapter. Each row then starts a
 * TraerFoto to replace its placeholder image. A download or parse failure hides the spinner and
 * shows a toast instead of a list.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class RankingMesas extends Activity {

	final String SERVIDOR = "https://truco-server.example/uruguay/ws_rank_mesas_uru.php";
	/**
	 * Rebuilt at the start of each parse; the adapter reads its rows from it.
	 */
	private ArrayList<JugadorRankMesas> JugadoresR;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rankingmesas);
		setTitle("Ranking de mesas");
		new GetRanking().execute(SERVIDOR + "?cmd=LIST");
	}

	private void ParsearJson(String partes) {
		try {
			JSONArray json = new JSONArray(partes);
			JugadoresR = new ArrayList<JugadorRankMesas>();
			for (int i = 0; i < json.length(); i++) {
				JSONObject o = json.getJSONObject(i);
				// Position is the array index plus one, so the server's order is the ranking
				// order; any missing key throws and lands in the catch.
				JugadoresR.add(new JugadorRankMesas(o.getString("id"), o.getString("nombre"), o.getInt("jugados"), o.getInt("puntos"), o.getInt("ganados"),
						o.getInt("abandonos"), o.getInt("denuncias"), R.drawable.desconocido, o.getInt("fp"), o.getString("fecregistro"), i + 1, o.getInt("vip")));
			}
			findViewById(R.id.loadingrankingmesas).setVisibility(View.GONE);
			((ListView) findViewById(R.id.lvrankingmesas)).setAdapter(new ArrayAdapter<JugadorRankMesas>(this, R.layout.item_rankmesas, JugadoresR) {
				@Override
				public View getView(int position, View convertView, ViewGroup parent) {
					// Row text example: position 3 shows "3.", and vip equal to 1 adds (VIP) after
					// the name. Jugados 10, ganados 6, abandonos 1 and denuncias 0 give J: 10  G:
					// 6  A: 1  D: 0, followed by Desde and the registration text.
					JugadorRankMesas j = getItem(position);
					// Inflates a new row each time, and each call starts a new photo download;
					// nothing is cached here.
					View v = LayoutInflater.from(getContext()).inflate(R.layout.item_rankmesas, parent, false);
					((TextView) v.findViewById(R.id.tvposrankmesas)).setText(j.GetPosicion() + ".");
					((TextView) v.findViewById(R.id.tvnombrerankmesas)).setText(j.GetNombre() + (j.GetVip() == 1 ? " (VIP)" : ""));
					((TextView) v.findViewById(R.id.tvpuntosrankmesas)).setText(String.valueOf(j.GetPuntos()));
					((TextView) v.findViewById(R.id.tvdatosrankmesas)).setText("J: " + j.GetJugados() + "  G: " + j.GetGanados()
							+ "  A: " + j.GetAbandonos() + "  D: " + j.GetDenuncias() + "  Desde " + j.GetFecRegistro());
					ImageView iv = (ImageView) v.findViewById(R.id.ivfotorankmesas);
					// The placeholder shows until the download returns a photo.
					iv.setImageResource(j.GetImage());
					new TraerFoto(iv).execute(j.GetID(), String.valueOf(j.GetFoto()));
					return v;
				}
			});
		} catch (Exception e) {
			// Also reached when the download failed, since the ERROR text is not a JSON array. A
			// failure partway through the loop leaves no adapter set.
			findViewById(R.id.loadingrankingmesas).setVisibility(View.GONE);
			Toast.makeText(this, "No se pudo cargar el ranking", Toast.LENGTH_SHORT).show();
		}
	}

	private class GetRanking extends AsyncTask<String, Void, String> {
		@Override
		protected String doInBackground(String... uri) {
			try {
				return RankingJugadores.downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				// ERROR makes ParsearJson fail and show the toast.
				return "ERROR";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			ParsearJson(result.trim());
		}
	}

	private class TraerFoto extends AsyncTask<String, Void, Bitmap> {
		ImageView iv;

		private TraerFoto(ImageView iv) {
			this.iv = iv;
		}

		/**
		 * datos[0] is the player id and datos[1] the fp flag as text; only "1" selects the custom
		 * photo, and any other value selects the Facebook one.
		 */
		@Override
		protected Bitmap doInBackground(String... datos) {
			// FP = 0 -> Foto Facebook, FP = 1 -> Foto Personalizada
			return datos[1].equals("1") ? MainActivity.getFotoPersonalizada(datos[0]) : MainActivity.getFacebookProfilePicture(datos[0]);
		}

		@Override
		protected void onPostExecute(Bitmap foto) {
			// A null photo leaves the placeholder in place.
			if (foto != null) iv.setImageBitmap(foto);
		}
	}
}
