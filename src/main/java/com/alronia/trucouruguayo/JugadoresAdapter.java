/*
 * Builds each row of the online player list from a Jugador: photo, name, flor setting, target
 * points and a VIP mark. The photo comes from ClaseHttp's memory cache when present. Otherwise an
 * all-digit id gets a placeholder and a download through ClaseHttp's inner tasks, and any other id
 * gets the drawable stored in the player.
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

// Filas del listado de jugadores online (ClaseHttp)
public class JugadoresAdapter extends ArrayAdapter<Jugador> {

    private Activity context;
    private ArrayList<Jugador> datos;

    public JugadoresAdapter(Activity context, ArrayList<Jugador> datos) {
        super(context, R.layout.item_jugador, datos);
        this.context = context;
        this.datos = datos;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused, so each row starts
        // from the layout's default state.
        View item = context.getLayoutInflater().inflate(R.layout.item_jugador, null);
        Jugador jugador = datos.get(position);

        ImageView ivfoto = (ImageView) item.findViewById(R.id.ivfotojugador);
        String sID = jugador.GetID();
        Bitmap foto = ClaseHttp.getBitmapFromMemCache(sID);
        if (foto != null) {
            ivfoto.setImageBitmap(foto);
        } else if (sID.matches("[0-9]+")) {
            // Jugador de facebook: foto de perfil (FP = 0) o personalizada
            ivfoto.setImageResource(R.drawable.desconocido);
            // The download tasks are inner classes of ClaseHttp, so this cast needs the adapter's
            // activity to be a ClaseHttp; any other activity throws ClassCastException here.
            if (jugador.GetFoto() == 0)
                ((ClaseHttp) context).new TraerFotoPerfil(ivfoto).execute(sID);
            else
                ((ClaseHttp) context).new TraerfotoPersonalizada(ivfoto).execute(sID);
        } else {
            // Ids with any non-digit character use the player's bundled image.
            ivfoto.setImageResource(jugador.GetImage());
        }

        TextView tvnombre = (TextView) item.findViewById(R.id.tvnombrejugador);
        tvnombre.setText(jugador.GetNombre());
        TextView tvflor = (TextView) item.findViewById(R.id.tvflorjugador);
        // Only 1 means flor; any other value reads as without.
        tvflor.setText(jugador.GetFlor() == 1 ? "Con flor" : "Sin flor");
        TextView tvpuntos = (TextView) item.findViewById(R.id.tvpuntosjugador);
        tvpuntos.setText("A " + jugador.GetPuntos() + " puntos");
        // Any non-zero value shows the VIP icon; otherwise it stays as the layout sets it.
        if (jugador.GetVip() != 0)
            item.findViewById(R.id.ivvipjugador).setVisibility(View.VISIBLE);
        return item;
    }
}
