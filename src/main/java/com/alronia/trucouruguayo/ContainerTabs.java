/*
 * Builds a tabbed screen with an online-players tab and a monthly ranking tab, each started with
 * user data copied from the launching intent. A pairs-table tab is added only when the device
 * passes a compatibility test. The test reads the screen size and model that are captured and
 * saved to default preferences just before it runs. When the test fails, a background GET sends
 * the model and resolution to a server. A positive integer reply is saved as a custom-screen flag
 * that lets the test pass on a later launch.
 */
package com.alronia.trucouruguayo;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TabHost;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class ContainerTabs extends TabActivity {
    /**
     * Queried with m, the URL-encoded model, and r, the width x height, only when the local
     * compatibility test fails.
     */
    private final String SERVERCHECKDEVICE = "http://juegos.example/uruguay/check_device.php";
    /**
     * Pixel size filled by GetScreenResolution; both stay 0 if that method fails.
     */
    private int widthPx;
    private int heightPx;
    private boolean bDebug = false;
    /**
     * Device model set by GetScreenResolution; it is replaced by its URL-encoded form before the
     * server query.
     */
    private String sModelo;
    /**
     * Holds the modelocustom preference once it is read; only the value CUSTOM makes the
     * compatibility test pass.
     */
    private String sModelocustom = "";
    /**
     * Index of the starting tab; it is set to 2 only when the pairs tab is preselected.
     */
    int iActualTab =0;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        TabHost tabHost = getTabHost();
        //TAB1
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry these extras; the values are forwarded to the tab
        // activities.
        String idmio = extras.getString("idmio");
        String nombre = extras.getString("nombre");
        int floronline = extras.getInt("floronline");
        int puntos = extras.getInt("puntos");
        int FPM = extras.getInt("FPM");
        int primeruso = extras.getInt("primeruso");
        String genero = extras.getString("genero");
        Bitmap bitmap = getIntent().getParcelableExtra("BitmapImage");

        // TAB JUGADORES ONLINE
        TabHost.TabSpec spec = tabHost.newTabSpec("TAB1");
        // Saved game mode, 1 when unset. It is passed to the players and pairs tabs and also picks
        // the starting tab below.
        int modojuego = ObtenerPreferenciaJuego();
        Intent intJugadores = new Intent(this, ClaseHttp.class);
        intJugadores.putExtra("idmio",idmio);
        intJugadores.putExtra("nombre",nombre);
        intJugadores.putExtra("floronline",floronline);
        intJugadores.putExtra("puntos",puntos);
        intJugadores.putExtra("genero",genero);
        intJugadores.putExtra("BitmapImage", bitmap);
        intJugadores.putExtra("FPM", FPM);
        intJugadores.putExtra("modojuego", modojuego);
        intJugadores.putExtra("primeruso", primeruso);

        spec.setIndicator("Jugadores Online").setContent(intJugadores);
        tabHost.addTab(spec);
        //FIN TAB 1

        //TAB 2
        spec = tabHost.newTabSpec("TAB2");
        Intent intRanking = new Intent(this, RankingJugadores.class);
        intRanking.putExtra("idmio",idmio);
        intRanking.putExtra("BitmapImage", bitmap);
        intRanking.putExtra("nombre", nombre);

        spec.setIndicator("Ranking Mensual").setContent(intRanking);
        tabHost.addTab(spec);
        //FIN TAB 2

        GetScreenResolution();

        // GetScreenResolution must run first, because the compatibility test reads the sModelo,
        // widthPx and heightPx values it sets. Small screens get no pairs tab and no server query.
        if(bEssmall(getApplicationContext())==false) {
            boolean bCompatible = bDispositivoCompatible();
            if (bCompatible == true) {
                //TAB3
                spec = tabHost.newTabSpec("TAB3");
                Intent intParejas = new Intent(this, MesaParejas.class);
                intParejas.putExtra("idmio", idmio);
                intParejas.putExtra("nombre", nombre);
                // genero F maps to migenero 2; any other value maps to 1.
                if (genero.equals("F")) {
                    intParejas.putExtra("migenero", 2);
                } else {
                    intParejas.putExtra("migenero", 1);
                }
                intParejas.putExtra("modojuego", modojuego);

                spec.setIndicator("Juego en Parejas").setContent(intParejas);
                tabHost.addTab(spec);
                //FIN TAB 3
            } else {
                try {
                    // Encoding keeps the model valid inside the query string; for example, a space
                    // becomes a plus sign.
                    sModelo = URLEncoder.encode(sModelo, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                // consultar si el device es compatible contra el servidor
                HttpVerificarDevice hVerif = new HttpVerificarDevice();
                // For example, a 1920 by 1200 device sends r=1920x1200 after the encoded model.
                String resultado = SERVERCHECKDEVICE + "?m=" + sModelo + "&r=" + widthPx + "x" + heightPx;

                // The query runs off the main thread, and its reply only writes preferences, so
                // the pairs tab can appear no earlier than the next launch.
                hVerif.execute(resultado);
            }
        }
        // Index 2 is the pairs tab, which exists only when the compatibility check above added it.
        if(modojuego == 2) {
            tabHost.setCurrentTab(2);
            iActualTab = 2;
        }
        else
            tabHost.setCurrentTab(0);
    }




    private int ObtenerPreferenciaJuego()
    {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        return prefs.getInt("pantalla", 1);
    }

    /**
     * True only when the configuration's screen layout size is small. Any exception leaves the
     * result false, so the device counts as not small.
     */
    private boolean bEssmall(Context context) {
        boolean bEssmall = false;
        try {
            bEssmall = (context.getResources().getConfiguration().screenLayout
                    & Configuration.SCREENLAYOUT_SIZE_MASK) ==
                    Configuration.SCREENLAYOUT_SIZE_SMALL;

        }
        catch(Exception e)
        {
        }

        return bEssmall;
    }

    // Modelos y resoluciones con soporte para la mesa de parejas
    private boolean bDispositivoCompatible()
    {
        // Checks run in order: a fixed list of model names, then a fixed list of widths, then any
        // portrait size, and finally the custom flag saved from an earlier server reply. Example:
        // 1440x2560 matches no model or width but passes as portrait; 1920x1200 falls through to
        // the custom flag.
        if(sModelo.equals("SM-T510") == true) return true;
        if(sModelo.equals("SM-T587P") == true) return true;
        if(sModelo.equals("SM-T517P") == true) return true;
        if(sModelo.equals("SM-T515N") == true) return true;
        if(sModelo.equals("SM-T515") == true) return true;
        if(sModelo.equals("SM-T580") == true) return true;
        if(sModelo.equals("PadU800") == true) return true;
        if(sModelo.equals("GT-P7500") == true) return true;
        if(sModelo.equals("M800") == true) return true;
        if(sModelo.equals("SM-A505G") == true) return true;
        if(sModelo.equals("SM-A515F") == true) return true;
        if(sModelo.equals("SM-G610F") == true) return true;
        if(sModelo.equals("SM-J730X") == true) return true;
        if(sModelo.equals("SM-J730G") == true) return true;
        if(sModelo.equals("A81F") == true) return true;

        if(widthPx==1080) return true;
        else if(widthPx==720) return true;
        else if(widthPx==1200) return true;
        else if(widthPx==800) return true;
        else if(widthPx==810) return true;
        else if(widthPx==540) return true;
        else if(widthPx==480) return true;
        else if(widthPx==600 && heightPx==976) return true;
        else if(widthPx==600 && heightPx==988) return true;
        else if(widthPx<heightPx) return true;

        // The flag is read into sModelocustom just before the comparison; a read failure leaves
        // its previous value.
        ObtenerCustomScreen();
        if(sModelocustom.equals("CUSTOM") == true) return true;
        return false;
    }


    private void ObtenerCustomScreen()
    {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            sModelocustom  = prefs.getString("modelocustom", "");
        } catch ( Exception e) {
            if(bDebug == true)
                MensajeCorto("Error al obtener custom screen");
        }
    }

    private void GetScreenResolution()
    {

        // Any failure here is swallowed, leaving the size and model unset and nothing saved.
        try {
            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

            Display display = wm.getDefaultDisplay();
            try {
                // getSize is called through reflection; if it is missing or fails, the older width
                // and height getters fill the fields instead.
                Method mGetRawH = display.getClass().getMethod("getSize", Point.class);
                Point realSize = new Point();
                mGetRawH.invoke(display, realSize);
                widthPx = realSize.x;
                heightPx = realSize.y;
            } catch (Exception ex) {
                widthPx = display.getWidth();
                heightPx = display.getHeight();
            }

            sModelo = Build.MODEL;
            // Saves the width, height and model under anchodevice, altodevice and modelo; commit
            // writes them synchronously.
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putInt("anchodevice", widthPx);
            editor.putInt("altodevice", heightPx);
            editor.putString("modelo", sModelo);
            editor.commit();

        } catch (Exception e) {
            if(bDebug == true)
                MensajeCorto("Error al obtener ancho y alto del dispositivo.");
        }

    }

    private void MensajeCorto(String cSt)
    {
        Toast toast = Toast.makeText(this, cSt, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    private void VerificarParamDevuelto(String sParmamDevuelto)
    {
        try {

            // Replies are trimmed first, so 3 followed by a newline is accepted. Only digit
            // strings count, so ERROR, an empty string, a sign or zero change nothing.
            String sRespuesta =sParmamDevuelto.trim();
            if (isInteger(sRespuesta) == true) {
                // A digit string too long for int makes parseInt throw, and the catch below
                // ignores it.
                int ipantalla = Integer.parseInt(sRespuesta);
                if(ipantalla>0) {
                    //grabo en preferencias custom screen y parametro
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    // CUSTOM makes bDispositivoCompatible pass on later launches, and paramscreen
                    // keeps the returned number.
                    editor.putString("modelocustom", "CUSTOM");
                    editor.putInt("paramscreen", ipantalla);
                    editor.commit();
                    MensajeCorto("Juego en parejas actualizado. Debes reingresar al juego");
                }
            }


        } catch (Exception e) {
            if(bDebug == true)
                MensajeCorto("Error al analizar parametro devuelto " + sParmamDevuelto);
        }

    }


    private  class HttpVerificarDevice extends AsyncTask<String,Void,String>
    {
        @Override
        protected String doInBackground(String... strings) {

            try {
                // A connection or read failure becomes the text ERROR, which the digit check later
                // rejects.
                return downloadUrl(strings[0]);
            } catch (IOException e) {
                return "ERROR";
            }
        }
        @Override
        protected void onPostExecute(String NuevoJugador) {

            // This runs on the main thread, so the toast can be shown. Null or empty replies
            // become an empty string before they are trimmed.
            super.onPostExecute(NuevoJugador);
            if(NuevoJugador==null || NuevoJugador.isEmpty()) {
                if(bDebug == true)
                    MensajeCorto("OnPostExecute Nulo");
                NuevoJugador = "";
            }

            VerificarParamDevuelto(NuevoJugador);
        }

    }

    private String downloadUrl(String myurl) throws IOException {
        InputStream is = null;

        try {
            URL url = new URL(myurl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // Connecting and reading each time out after ten seconds with an IOException, which
            // doInBackground turns into ERROR.
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();

            is = conn.getInputStream();

            // Reading is delegated to FotoGrande.readIt with a length of 30000.
            String contentAsString = readIt(is, 30000);

            conn.disconnect();
            return contentAsString;

            // Makes sure that the InputStream is closed after the app is
            // finished using it.
        } finally {
            // The stream is closed whether the read succeeds or throws.
            if (is != null) {
                is.close();
            }
        }
    }

    public static boolean isInteger(String s) {
        // matches tests the whole string, so it needs one or more ASCII digits and nothing else;
        // -5 and an empty string both fail.
        return s.matches("[0-9]+");
    }

    public String readIt(InputStream stream, int len) throws IOException {
        return FotoGrande.readIt(stream, len);
    }


}
