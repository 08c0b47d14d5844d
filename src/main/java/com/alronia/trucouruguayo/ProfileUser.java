/*
 * Shows another player's profile: the name from the intent at once, then a background task that
 * loads the photo and the stats and fills the labels on the UI thread.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;


import org.json.JSONArray;
import org.json.JSONObject;

public class ProfileUser extends Activity {

	final String SERVERSTATS = "https://truco-server.example/uruguay/miestadistica_uru.php";
	String SuId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.profileuser);
		Bundle extras = getIntent().getExtras();
		// The id used for both photo lookups and the stats request.
		SuId = extras.getString("id");
		setTitle(extras.getString("nombre"));
		((TextView) findViewById(R.id.tvnombreperfil)).setText(extras.getString("nombre"));
		new TraerDatos().execute();
	}

	private class TraerDatos extends AsyncTask<Void, Void, String> {
		Bitmap foto;

		@Override
		protected String doInBackground(Void... nada) {
			// The custom photo is tried first, and the Facebook photo only when that gives null.
			foto = MainActivity.getFotoPersonalizada(SuId);
			if (foto == null) foto = MainActivity.getFacebookProfilePicture(SuId);
			try {
				return RankingJugadores.downloadUrlv2021(SERVERSTATS + "?id=" + SuId + "&cmd=stats");
			} catch (Exception e) {
				// An empty body fails JSON parsing below, so the labels stay as the layout sets
				// them.
				return "";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			if (foto != null) ((ImageView) findViewById(R.id.ivfotoperfil)).setImageBitmap(foto);
			try {
				// Expects an array whose first object holds the counts. A missing key stops the
				// filling at that label and leaves the later ones unchanged. Example: victorias 12
				// and porcganados 40 show 12 (40%).
				JSONObject data = new JSONArray(result.trim()).getJSONObject(0);
				((TextView) findViewById(R.id.tvjugadosperfil)).setText(String.valueOf(data.getInt("partidas")));
				((TextView) findViewById(R.id.tvganadosperfil)).setText(data.getInt("victorias") + " (" + data.getInt("porcganados") + "%)");
				((TextView) findViewById(R.id.tvabandonosperfil)).setText(data.getInt("abandonos") + " (" + data.getInt("porcabandonos") + "%)");
				((TextView) findViewById(R.id.tvpuntosperfil)).setText(String.valueOf(data.getInt("ganados")));
			} catch (Exception e) {
			}
		}
	}
}
