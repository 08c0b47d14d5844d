package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

// Explicación de USER VIP (desde el icono de ayuda de FotoGrande)
public class Requisitos_vip extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.titulo_vip);
        TextView tvrequisitos = new TextView(this);
        tvrequisitos.setPadding(30, 30, 30, 30);
        tvrequisitos.setText(R.string.requisitos_vip);
        setContentView(tvrequisitos);
    }
}
