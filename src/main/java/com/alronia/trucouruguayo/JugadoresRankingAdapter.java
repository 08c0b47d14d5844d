/*
 * Builds each ranking row from a JugadorRanking: position, name, points and a VIP mark. The photo
 * is taken only from ClaseHttp's memory cache.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

// Filas del ranking mensual (RankingJugadores)
public class JugadoresRankingAdapter extends ArrayAdapter<JugadorRanking> {

    private Activity context;
    private ArrayList<JugadorRanking> datos;

    public JugadoresRankingAdapter(Activity context, ArrayList<JugadorRanking> datos) {
        super(context, R.layout.item_ranking, datos);
        this.context = context;
        this.datos = datos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, and convertView is unused.
        View item = context.getLayoutInflater().inflate(R.layout.item_ranking, null);
        JugadorRanking jugador = datos.get(position);

        TextView tvposicion = (TextView) item.findViewById(R.id.tvposicionranking);
        tvposicion.setText(String.valueOf(jugador.GetPosicion()));
        Bitmap foto = ClaseHttp.getBitmapFromMemCache(jugador.GetID());
        // Nothing is downloaded here: without a cached photo, the image stays as the layout sets
        // it.
        if (foto != null)
            ((ImageView) item.findViewById(R.id.ivfotoranking)).setImageBitmap(foto);
        TextView tvnombre = (TextView) item.findViewById(R.id.tvnombreranking);
        tvnombre.setText(jugador.GetNombre());
        TextView tvpuntos = (TextView) item.findViewById(R.id.tvpuntosranking);
        tvpuntos.setText(jugador.GetPuntos() + " puntos");
        // Any non-zero value shows the VIP icon.
        if (jugador.GetVip() != 0)
            item.findViewById(R.id.ivvipranking).setVisibility(View.VISIBLE);
        return item;
    }
}
