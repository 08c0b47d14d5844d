/*
 * Activity holding per-seat state for a four-seat card game: the human, a partner, and right and
 * left opponents, each with its own cards, score and piece count, plus mute, away and bot flags.
 * An inner AsyncTask fetches a bitmap off the main thread and shows it in a given ImageView.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JuegoParejas extends Activity {

	boolean	 		bPartidoterminado;
	private String 		sStringGlobal;
	private int icntProRecCompa, icntProRecContD, icntProRecContI;
	private int icntChatRecCompa, icntChatRecContD, icntChatRecContI;
	private boolean bCronoMetroContDActivo, bCronoMetroContIActivo;

	boolean bCompaSilenciado,bIzquierdaSilenciado, bDerechaSilenciado;
	boolean bCompaAusentado,bIzquierdaAusentado, bDerechaAusentado;

	String[] CartasHumano, CartasCompa, CartasContrincanteD, CartasContrincanteI;
	int[] PuntajeHumano, PuntajeCompa, PuntajeContrincanteD, PuntajeContrincanteI;
	char palomuestra;
	
	int iCntPiezasHumano, iCntPiezasCompa, iCntPiezasContrincanteD, iCntPiezasContrincanteI;
	
	String sNombreCompa, sNombreContrincanteD, sNombreContrincanteI;
	String IdCompa, IdContrincanteD, IdContrincanteI;

	boolean bBotActivoIzq;
	boolean bBotActivoDer;
	boolean bPilotoBOT;

	public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {
		ImageView imageView;

		public TraerfotoPersonalizada(ImageView imageView) {
			this.imageView = imageView;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Only the first argument is used; calling execute with no arguments would throw here.
			return getFotoPersonalizada(params[0]); 
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// onPostExecute runs on the UI thread; the bitmap is set only while bEntradaRechazada
			// is false, but the view is made visible either way.
			if (!bEntradaRechazada)	imageView.setImageBitmap(result);
			imageView.setVisibility(View.VISIBLE);
		}
	}
	//--------------------------------------------------------------------------------------------------------------------------

}
