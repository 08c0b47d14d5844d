package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Bundle;

// El reglamento del juego (desde el menú de Juego y desde el reporte de error)
public class reglasjuego extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reglasjuego);
    }
}
