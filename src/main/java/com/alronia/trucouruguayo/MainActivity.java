package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Toast;

import com.facebook.login.FacebookLogin;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Random;

public class MainActivity extends Activity implements View.OnClickListener {
    static final String SERVERFOTOS = "https://truco-server.example/uruguay/fotostruco/";
    EditText etNombre;
    RadioButton rbMujer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        // AppOpenManager shows its ad only from the second launch on
        SharedPreferences prefs = getSharedPreferences("apprater", 0);
        prefs.edit().putLong("launch_count", prefs.getLong("launch_count", 0) + 1).commit();

        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(this);
        etNombre = (EditText) findViewById(R.id.etnombre);
        etNombre.setText(preferencias.getString("nombre", ""));
        rbMujer = (RadioButton) findViewById(R.id.rbmujer);
        rbMujer.setChecked(preferencias.getString("generojugador", "Hombre").equals("Mujer"));
        findViewById(R.id.btncelu).setOnClickListener(this);
        findViewById(R.id.btnonline).setOnClickListener(this);
        findViewById(R.id.btnfacebook).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        String sNombre = etNombre.getText().toString().trim();
        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(this);
        preferencias.edit().putString("nombre", sNombre)
                .putString("generojugador", rbMujer.isChecked() ? "Mujer" : "Hombre").commit();
        if (v.getId() == R.id.btncelu) {
            startActivity(new Intent(this, Juego.class).putExtra("QuienEmpieza", "H"));
            return;
        }
        if (sNombre.length() == 0 || sNombre.contains(",")) {
            Toast.makeText(this, "Ingresá tu nombre", Toast.LENGTH_SHORT).show();
            return;
        }
        if (v.getId() == R.id.btnonline) {
            // Invitado: la última letra (A a J) elige el avatar
            String sId = preferencias.getString("idinvitado", "");
            if (sId.length() == 0) {
                sId = "I" + Long.toString(System.currentTimeMillis(), 36).toUpperCase()
                        + "ABCDEFGHIJ".charAt(new Random().nextInt(10));
                preferencias.edit().putString("idinvitado", sId).commit();
            }
            JugarOnline(sId, sNombre, null);
        } else {
            final String sId = FacebookLogin.logIn(sNombre);
            new Thread(new Runnable() {
                public void run() {
                    final Bitmap cara = GuardarCaraFacebook(getFacebookProfilePicture(sId));
                    runOnUiThread(new Runnable() {
                        public void run() {
                            JugarOnline(sId, sNombre, cara);
                        }
                    });
                }
            }).start();
        }
    }

    private void JugarOnline(String sId, String sNombre, Bitmap cara) {
    }

    // RankingJugadores muestra esta foto como la cara propia
    private Bitmap GuardarCaraFacebook(Bitmap foto) {
        if (foto == null)
            return null;
        try {
            File directory = new ContextWrapper(getApplicationContext()).getDir("fotoface", Context.MODE_PRIVATE);
            FileOutputStream fos = new FileOutputStream(new File(directory, "perfilface.jpg"));
            foto.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (Exception e) {
            Log.e("TRUCO", "Error al guardar la foto");
        }
        return getResizedBitmap(foto, 100, 100);
    }

    public static Bitmap getFacebookProfilePicture(String userID) {
        return getBitmap("https://graph.facebook.com/" + userID + "/picture?type=large");
    }

    public static Bitmap getFotoPersonalizada(String userID) {
        return getBitmap(SERVERFOTOS + userID + ".png");
    }

    private static Bitmap getBitmap(String sUrl) {
        try {
            return BitmapFactory.decodeStream(new URL(sUrl).openConnection().getInputStream());
        } catch (Exception e) {
            Log.e("TRUCO", "Error al recuperar la imagen");
            return null;
        }
    }

    public static Bitmap getResizedBitmap(Bitmap image, int newWidth, int newHeight) {
        if (image == null)
            return null;
        return Bitmap.createScaledBitmap(image, newWidth, newHeight, false);
    }
}
