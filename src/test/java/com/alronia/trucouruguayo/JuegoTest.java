package com.alronia.trucouruguayo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Juego, the match against the phone, as the launcher starts it (extra QuienEmpieza "H"). */
@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

    private final List<ActivityController<?>> pantallas = new ArrayList<>();

    @Before
    public void host() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alronia.trucouruguayo.androidx-startup");
    }

    @After
    public void cerrar() { // the process goes to the background, as between two runs of the app
        for (ActivityController<?> c : pantallas) c.pause().stop().destroy();
        idle(1000);
    }

    private <T extends android.app.Activity> T abrir(Class<T> clase, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(clase, intent).setup();
        pantallas.add(c);
        return c.get();
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A deal whose human hand has no flor (a flor is sung by itself at the deal). */
    private Juego juego() {
        Juego j = abrir(Juego.class, new Intent().putExtra("QuienEmpieza", "H"));
        return j.FlorCantadaHumano ? juego() : j;
    }

    /** Then the given cards, weighed as RepartirCartas does. */
    private Juego juego(String humano, String celu, String muestra) {
        Juego j = juego();
        String[] h = humano.split(" "), c = celu.split(" ");
        j.iCntPiezasHumano = j.iCntPiezasCelu = 0;
        for (int k = 0; k < 3; k++) {
            int ih = indice(j, h[k]), ic = indice(j, c[k]);
            j.CartasHumano[k] = h[k];
            j.PesoHumano[k] = j.PesoCartas[ih];
            j.PuntajeHumano[k] = j.PuntajeCartas[ih];
            j.CartasCelu[k] = c[k];
            j.PesoCelu[k] = j.PesoCartas[ic];
            j.PuntajeCelu[k] = j.PuntajeCartas[ic];
        }
        j.sCartaMuestra = muestra;
        j.PesoCartaMuestra = j.PesoCartas[indice(j, muestra)];
        ReflectionHelpers.callInstanceMethod(j, "ReasignarPesosCartas");
        return j;
    }

    private static int indice(Juego j, String carta) {
        for (int i = 0; i < 40; i++) if (j.mazo[i].equals(carta)) return i;
        throw new IllegalArgumentException(carta);
    }

    private static Object llamar(Juego j, String metodo, String quien) {
        return ReflectionHelpers.callInstanceMethod(j, metodo, ClassParameter.from(String.class, quien));
    }

    private static void click(Juego j, int id) {
        assertTrue(j.getResources().getResourceEntryName(id) + " habilitado", j.findViewById(id).isEnabled());
        j.findViewById(id).performClick();
    }

    private static void dificultad(String d) {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("dificultad", d).commit();
    }

    private static void boton(int cual) { // the dialog hands the click on through the looper
        ShadowAlertDialog.getLatestAlertDialog().getButton(cual).performClick();
        idle(0);
    }

    /** The contrast ratio of two colours, 1 (the same) to 21 (black on white). */
    static double contraste(int a, int b) {
        double x = Color.luminance(a) + .05, y = Color.luminance(b) + .05;
        return Math.max(x, y) / Math.min(x, y);
    }

    private static AlertDialog dialogo() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(d);
        assertTrue(d.isShowing());
        return d;
    }

    // From the launcher's button, a whole match; the phone answers every move
    @Test
    public void partidoEnteroDesdeElLanzador() {
        MainActivity main = abrir(MainActivity.class, null);
        main.findViewById(R.id.btncelu).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Juego.class.getName(), intent.getComponent().getClassName());
        assertEquals("H", intent.getStringExtra("QuienEmpieza"));
        Juego j = abrir(Juego.class, intent);
        assertEquals("H", j.QuienEsMano);
        int[] cartas = {R.id.ImgC1Humano, R.id.ImgC2Humano, R.id.ImgC3Humano};
        for (int paso = 0; paso < 600 && ShadowAlertDialog.getLatestAlertDialog() == null; paso++) {
            idle(1000);
            if (!j.bHabilitado) continue;
            if (j.BtnQuiero.isEnabled()) { j.BtnQuiero.performClick(); continue; }
            boolean jugo = false;
            for (int id : cartas) {
                View c = j.findViewById(id);
                if (!jugo && c.getVisibility() == View.VISIBLE && c.isClickable()) { c.performClick(); jugo = true; }
            }
            if (!jugo && j.BtnFlor.isEnabled()) j.BtnFlor.performClick(); // flor envido, when both have flor
        }
        assertTrue(dialogo().isShowing());
        assertTrue(j.PartidoTerminado);
        assertTrue(j.PorotosHumano == 20 ^ j.PorotosCelu == 20);
    }

    // Envido, real envido and falta envido, answered by the phone
    @Test
    public void envidoRealEnvidoYFaltaEnvido() {
        dificultad("1"); // the phone then never raises at random
        Juego j = juego("o7 o6 c1", "c5 c2 b10", "e12"); // 33 against 27: the phone wants it
        click(j, R.id.btnEnvido);
        idle(6000);
        assertEquals(2, j.PorotosHumano);
        assertTrue(j.bHabilitado); // the human's turn again

        j = juego("o7 o6 c1", "c4 o5 b6", "e12"); // the phone has 6: no quiero
        click(j, R.id.btnRealEnvido);
        idle(6000);
        assertEquals(1, j.PorotosHumano);

        j = juego("o1 o2 c1", "c5 c2 b10", "e12"); // 23 against 27, the falta to 20 for the phone
        assertEquals("Falta Envido", j.BtnRetruco.getTag());
        click(j, R.id.btnRetruco);
        idle(6000);
        assertEquals(20, j.PorotosCelu);
        idle(2500);
        assertTrue(dialogo().isShowing());

        j = juego("e4 b7 e1", "o5 o12 b6", "c12"); // the phone sings (real) envido with 25 and does not want the falta
        click(j, R.id.ImgC1Humano);
        idle(2000);
        assertTrue(j.Envidocantado);
        click(j, R.id.btnRetruco);
        idle(7500); // envido points; the phone takes the first and leads the second
        int envido = j.PorotosHumano;
        assertTrue(envido == 2 || envido == 3);
        click(j, R.id.ImgC2Humano); // the phone led its lowest; the human takes the second
        click(j, R.id.ImgC3Humano);
        idle(2500);
        assertEquals(envido + 1, j.PorotosHumano); // the hand, with no truco, is worth 1
    }

    // Flor; both with flor: flor envido, contraflor al resto, me achico
    @Test
    public void florFlorEnvidoContraflorYMeAchico() {
        Juego j = juego("o7 o6 o1", "c4 b5 e6", "e12"); // only the human has flor: 3 points
        j.BtnFlor.setEnabled(true);
        j.BtnFlor.performClick(); // as RepartirCartas does for a hand with flor
        idle(2000);
        click(j, R.id.btnAlmazo);
        assertEquals(3, j.PorotosHumano);
        assertEquals(1, j.PorotosCelu);

        String[] botones = {"Flor Envido", "Al resto", "Me achico"};
        int[] ids = {R.id.btnFlor, R.id.btnRealEnvido, R.id.btnRetruco};
        for (int b = 0; b < 3; b++) {
            j = juego("o7 o6 o1", "b4 b5 b6", "e12"); // flor of 34 against the phone's 35
            j.BtnFlor.setEnabled(true);
            j.BtnFlor.performClick();
            idle(2100);
            assertTrue(j.FlorCantadaCelu);
            assertEquals(botones[b], j.findViewById(ids[b]).getTag());
            click(j, ids[b]);
            idle(6000);
            if (b == 0) {
                assertEquals(5, j.PorotosCelu);
                assertEquals(0, j.CntJugCelu); // the human, mano, leads
            }
            if (b == 1) assertEquals(20, j.PorotosCelu);
            if (b == 2) {
                assertTrue(j.bHabilitado); // the human, mano, plays on
                click(j, R.id.btnAlmazo);
                idle(3000);
                assertEquals(3, j.PorotosHumano);
                assertEquals(4, j.PorotosCelu); // 1 for the mazo, 3 for its flor
            }
        }
    }

    // Truco, retruco, vale 4, quiero, no quiero
    @Test
    public void trucoRetrucoVale4QuieroYNoQuiero() {
        Juego j = juego("e1 b4 b5", "b1 e7 o4", "c12");
        click(j, R.id.btnTruco);
        idle(2500);
        assertTrue(j.Trucojugado); // quiero
        j.findViewById(R.id.ImgC1Humano).performClick(); // e1 takes the first
        idle(3000);
        j.findViewById(R.id.ImgC2Humano).performClick(); // b4: the phone answers with quiero retruco
        idle(2500);
        assertTrue(j.RetrucoCantadoCelu);
        assertEquals("Vale 4", j.BtnRetruco.getTag());
        click(j, R.id.btnRetruco); // vale 4, and the phone wants it
        idle(9000);
        j.findViewById(R.id.ImgC3Humano).performClick();
        idle(500);
        assertEquals(4, j.PorotosCelu);

        j = juego("o4 b5 e6", "e1 b1 o7", "c12"); // the phone, loaded, sings truco
        j.findViewById(R.id.ImgC1Humano).performClick();
        idle(2500);
        assertTrue(j.TrucoCantado);
        click(j, R.id.btnNoQuiero);
        assertEquals(1, j.PorotosCelu);

        j = juego("e1 b1 o7", "o4 b5 e6", "c12"); // the phone, with nothing, does not want truco
        click(j, R.id.btnTruco);
        idle(3000);
        assertEquals(1, j.PorotosHumano);
    }

    // Al mazo as mano before anything is played: 2 for the phone, which is mano in the next deal
    @Test
    public void alMazo() {
        Juego j = juego();
        click(j, R.id.btnAlmazo);
        assertEquals(2, j.PorotosCelu);
        idle(3000);
        assertEquals("C", j.QuienEsMano);
        assertEquals(View.VISIBLE, j.findViewById(R.id.imgcartamuestra).getVisibility());
    }

    // The end of the match: rematch (no ad is loaded), then leave
    @Test
    public void finDelPartidoRevanchaYSalir() {
        Juego j = juego();
        j.PorotosCelu = 19;
        click(j, R.id.btnAlmazo);
        idle(3000); // the dialog at 2 s; the player reads it
        boton(DialogInterface.BUTTON_POSITIVE); // Si: revancha
        assertEquals(0, j.PorotosCelu);
        assertEquals("0", ((android.widget.TextView) j.findViewById(R.id.tvporotoscelu)).getText().toString());
        assertFalse(j.PartidoTerminado);
        assertEquals("C", j.QuienEsMano); // the starter alternates
        idle(2500); // the phone leads
        assertTrue(j.CntJugCelu > 0 || j.TrucoCantado || j.Envidocantado || j.FlorCantadaCelu);

        j.PorotosHumano = 19;
        ReflectionHelpers.callInstanceMethod(j, "SumarPuntos", ClassParameter.from(String.class, "H"), ClassParameter.from(int.class, 1));
        idle(2000);
        boton(DialogInterface.BUTTON_NEGATIVE); // No
        boton(DialogInterface.BUTTON_NEGATIVE); // no share
        assertTrue(j.isFinishing());
    }

    // The menu: night mode auto/on/off, share, error report, rules
    @Test
    public void menu() {
        Juego j = juego();
        idle(100); // the action bar makes the menu
        View fondo = j.findViewById(R.id.absfondo);
        int noche = j.getResources().getColor(R.color.NightMode), dia = j.getResources().getColor(R.color.Blanco);
        shadowOf(j).clickMenuItem(R.id.nightmodeon);
        assertEquals(noche, ((ColorDrawable) fondo.getBackground()).getColor());
        int meta = ((TextView) j.findViewById(R.id.tvmetapartidoonline)).getCurrentTextColor(); // the goal reads on both
        assertTrue(contraste(meta, noche) >= 3 && contraste(meta, dia) >= 3);
        shadowOf(j).clickMenuItem(R.id.nightmodeoff);
        assertEquals(dia, ((ColorDrawable) fondo.getBackground()).getColor());
        SensorManager sm = (SensorManager) j.getSystemService(android.content.Context.SENSOR_SERVICE);
        Sensor luz = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        shadowOf(sm).addSensor(luz);
        shadowOf(j).clickMenuItem(R.id.nightmodeauto);
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(j).getInt("nightmode", 0));
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(luz, new float[] {3f}).build()); // dark
        assertEquals(noche, ((ColorDrawable) fondo.getBackground()).getColor());

        shadowOf(j).clickMenuItem(R.id.action_share);
        Intent i = shadowOf(j).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, i.getAction());
        assertEquals(Intent.ACTION_SEND, ((Intent) i.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        shadowOf(j).clickMenuItem(R.id.action_error);
        boton(DialogInterface.BUTTON_POSITIVE); // Reportar un error
        Intent mail = shadowOf(j).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getSelector().getData().getScheme());
        assertEquals("soporte@truco.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        shadowOf(j).clickMenuItem(R.id.action_reglas);
        Intent reglas = shadowOf(j).getNextStartedActivity();
        assertEquals(reglasjuego.class.getName(), reglas.getComponent().getClassName());
        reglasjuego r = abrir(reglasjuego.class, reglas);
        assertTrue(((android.widget.TextView) r.findViewById(R.id.tvreglas)).getText().toString().contains("FLOR"));
    }

    // J8 and back: tapping the own face changes the avatar; back asks before leaving
    @Test
    public void avatarYAtras() {
        Juego j = juego();
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(j).getInt("nroavatar", 0));
        j.findViewById(R.id.ivmicara).performClick();
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(j).getInt("nroavatar", 0));
        assertEquals(R.drawable.chico_peque2, shadowOf(((android.widget.ImageView) j.findViewById(R.id.ivmicara)).getDrawable()).getCreatedFromResId());
        PreferenceManager.getDefaultSharedPreferences(j).edit().putInt("nroavatar", 10).putString("generojugador", "Mujer").commit();
        Juego ella = juego(); // the last boy's face (10), now for a woman: her first face
        assertEquals(R.drawable.chica_peque, shadowOf(((android.widget.ImageView) ella.findViewById(R.id.ivmicara)).getDrawable()).getCreatedFromResId());

        j.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        j.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        boton(DialogInterface.BUTTON_NEGATIVE); // seguir jugando
        assertFalse(j.isFinishing());
        j.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        j.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        boton(DialogInterface.BUTTON_POSITIVE); // abandonar
        assertTrue(j.isFinishing());
    }

    // The rules these rest on

    private int tantos(String humano, String muestra) {
        Juego j = juego(humano, "b3 e3 o3", muestra);
        return (Integer) llamar(j, (Boolean) llamar(j, "HayFlor", "H") ? "SumarPuntosFlor" : "SumarTantos", "H");
    }

    @Test
    public void tantosDeEnvidoYFlorConLaMuestra() {
        assertEquals(33, tantos("o7 o6 c1", "e12")); // two of a suit: plus 20
        assertEquals(20, tantos("c10 c11 b1", "e12")); // figures count 0
        assertEquals(7, tantos("o7 c12 b1", "e12")); // no pair: the highest card
        assertEquals(37, tantos("c2 o7 b1", "c3")); // the 2 of the muestra is 30, plus the best other card
        assertEquals(35, tantos("c12 o6 b1", "c4")); // the 12 takes the value of the muestra's piece (29)
        assertEquals(34, tantos("o7 o6 o1", "e12")); // flor: the three plus 20
        assertEquals(41, tantos("c2 o5 o6", "c12")); // a piece and two of a suit: flor
        assertEquals(38, tantos("c4 c5 o1", "c3")); // two pieces: flor, the lesser counts its last digit
        int[] mano = {R.id.ImgC1Celu, R.id.ImgC2Celu, R.id.ImgC3Celu};
        String[] celu = {"c5 b12 c7", "b12 c5 c7"}; // the phone shows its pair: the first and third cards, the second and third
        for (int k = 0; k < 2; k++) {
            Juego j = juego("o4 b5 e6", celu[k], "e12");
            llamar(j, "SumarTantos", "C");
            ReflectionHelpers.callInstanceMethod(j, "MostrarCartasCelu");
            for (int c = 0; c < 3; c++) assertEquals(c == 1 - k ? View.VISIBLE : View.INVISIBLE, j.findViewById(mano[c]).getVisibility());
        }
    }

    private Juego baza(String mano, int[] humano, int[] celu, int manosH, int manosC) {
        Juego j = juego();
        j.QuienEsMano = mano;
        j.PesoJugadaHumano = humano;
        j.PesoJugadaCelu = celu;
        j.CntJugHum = j.CntJugCelu = humano[2] == 0 ? 2 : 3;
        j.ManosGanadasH = manosH;
        j.ManosGanadasC = manosC;
        ReflectionHelpers.callInstanceMethod(j, "AnalizarJugada");
        return j;
    }

    @Test
    public void quienGanaLaManoYLaRonda() {
        assertEquals(1, baza("C", new int[] {5, 7, 0}, new int[] {5, 3, 0}, 0, 0).PorotosHumano); // first tied: the second decides
        assertEquals(1, baza("C", new int[] {8, 6, 0}, new int[] {3, 6, 0}, 1, 0).PorotosHumano); // second tied: the first's winner
        assertEquals(1, baza("H", new int[] {3, 6, 0}, new int[] {8, 6, 0}, 0, 1).PorotosCelu);
        assertEquals(1, baza("C", new int[] {5, 6, 7}, new int[] {5, 6, 7}, 0, 0).PorotosCelu); // all tied: the mano
        assertEquals(1, baza("H", new int[] {5, 6, 7}, new int[] {5, 6, 7}, 0, 0).PorotosHumano);
        assertEquals(1, baza("H", new int[] {3, 9, 4}, new int[] {8, 2, 4}, 1, 1).PorotosCelu); // third tied: the first's winner
        assertEquals(1, baza("C", new int[] {3, 9, 6}, new int[] {8, 2, 4}, 1, 1).PorotosHumano);
        Juego j = baza("C", new int[] {3, 9, 0}, new int[] {8, 2, 0}, 0, 1); // one each: a third card
        assertEquals(0, j.PorotosHumano + j.PorotosCelu);
    }

    @Test
    public void puntosDelTrucoQueridoYNoQuerido() {
        String[] canto = {"HumanoCantaTruco", "HumanoCantaRetruco", "HumanoCantaVale4"};
        for (int k = 0; k < 3; k++) {
            Juego j = juego("e1 b1 o7", "o4 b5 e6", "c12"); // the phone, with nothing, does not want
            if (k > 0) { j.Trucojugado = j.TrucoCantado = true; j.CntJugCelu = j.CntJugHum = 3; j.PesoJugadaCelu[2] = 1; }
            ReflectionHelpers.callInstanceMethod(j, canto[k]);
            idle(3000);
            assertEquals(k + 1, j.PorotosHumano);

            j = juego("e1 b1 o7", "o4 b5 e6", "c12"); // wanted, then won: 2, 3, 4
            j.Trucojugado = true;
            j.Puntosenjuego = k + 2;
            ReflectionHelpers.callInstanceMethod(j, "GanoHumano");
            assertEquals(k + 2, j.PorotosHumano);

            j = juego("o4 b5 e6", "e1 b1 o7", "c12"); // the phone's call refused by the human: 1, 2, 3
            j.TrucoCantado = true;
            j.Trucojugado = k > 0;
            j.RetrucoCantadoCelu = k == 1;
            j.Retrucojugado = j.Vale4Jugado = k == 2;
            j.CntJugHum = 1;
            ReflectionHelpers.callInstanceMethod(j, "HumanoNoQuiere");
            assertEquals(k + 1, j.PorotosCelu);
        }
    }

    @Test
    public void faltaEnvidoHasta20Y40() {
        Juego j = juego();
        j.PorotosCelu = 15;
        j.PorotosHumano = 8;
        llamar(j, "SumarPuntosFalta", "H");
        assertEquals(13, j.PorotosHumano); // the leader (15) lacks 5 to reach 20
        j.PuntosTotalPartido = 40;
        j.PorotosCelu = 25;
        j.PorotosHumano = 30;
        llamar(j, "SumarPuntosFalta", "C");
        assertEquals(35, j.PorotosCelu); // past 20: toward 40
    }

    @Test
    public void finDelPartido() {
        Juego j = juego();
        j.PorotosHumano = 18;
        ReflectionHelpers.callInstanceMethod(j, "SumarPuntos", ClassParameter.from(String.class, "H"), ClassParameter.from(int.class, 3));
        assertEquals(20, j.PorotosHumano); // no further than the goal
        assertTrue(j.PartidoTerminado);
        ReflectionHelpers.callInstanceMethod(j, "SumarPuntos", ClassParameter.from(String.class, "C"), ClassParameter.from(int.class, 3));
        assertEquals(0, j.PorotosCelu); // nothing counts after the end
        idle(2000);
        assertTrue(shadowOf(dialogo()).getMessage().toString().startsWith("¡Ganaste el partido!"));
        pantallas.get(pantallas.size() - 1).pause().stop().restart().resume(); // away during the dialog, and back
        ReflectionHelpers.callInstanceMethod(j, "SumarPuntos", ClassParameter.from(String.class, "C"), ClassParameter.from(int.class, 3));
        assertEquals(0, j.PorotosCelu);
    }
}
