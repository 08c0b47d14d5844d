/*
 * Drives the MesaParejas tab through Robolectric against Servidor, while other players act through
 * get on the same endpoints the app calls. Each test resets the server and opens the tab as player
 * 1001 "Ana", the id later looked up in server replies. It then taps rows that fila lays out and
 * checks toasts, dialogs, started intents and server state. esperar is the single way to wait: it
 * idles the main looper until a condition holds or five seconds pass. Every activity started
 * through iniciar is kept in abiertas, so despues can pause and stop it and leave the app in the
 * background.
 */
package com.alronia.trucouruguayo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import servidor.Servidor;

/** The pairs tables tab (MesaParejas, MesasAdapter) against the stand-in server; other players are plain GETs. */
@RunWith(RobolectricTestRunner.class)
public class MesasTest {
    private GlobalActivity app;
    private MesaParejas mesas;
    private final List<ActivityController<?>> abiertas = new ArrayList<>();

    @Before
    public void antes() {
        Servidor.instalar();
        Servidor.reiniciar();
        // Runs the androidx.startup initializers for this test's application, as the manifest
        // provider would at process start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alronia.trucouruguayo.androidx-startup");
        app = (GlobalActivity) RuntimeEnvironment.getApplication();
    }

    /**
     * The query is appended as given, so callers pass it already encoded (spaces as "+", as in
     * "Mesa+de+"); the whole body is read as UTF-8 and the stream is closed by try-with-resources.
     */
    static String get(String consulta) throws Exception {
        try (InputStream in = new URL("https://truco-server.example/uruguay/" + consulta).openStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Another player creates a table and returns its number. */
    static String crear(String id, String nombre, int genero, String clave, int soloVip) throws Exception {
        // The body returned is what the tests use as the table number; the goal is fixed at 30,
        // and soloVip -1 makes the table VIP-only, as losErroresDelServidorYLaMesaSoloVipSeAvisan
        // relies on.
        return get("server_mesas.php?id=" + id + "&nombre=" + nombre + "&genero=" + genero + "&comando=CREAR&meta=30&nombremesa=Mesa+de+"
                + nombre + "&clave=" + clave + "&v=80&solovip=" + soloVip);
    }

    /**
     * The creator holds seat 1, so pos is 2, 3 or 4; the reply is ignored.
     */
    static void sentar(String id, String nombre, int genero, String mesa, int pos) throws Exception {
        get("server_mesas_2022.php?id=" + id + "&nombre=" + nombre + "&genero=" + genero + "&comando=INS&nromesa=" + mesa + "&pos=" + pos + "&v=80");
    }

    static void esperar(BooleanSupplier condicion) throws InterruptedException {
        // The condition is tested before each wait, so one already true returns at once; otherwise
        // the main looper is idled every 5 ms so results posted from background work reach the
        // views, and after 5000 ms the test fails.
        for (long fin = System.currentTimeMillis() + 5000; !condicion.getAsBoolean(); Thread.sleep(5)) {
            if (System.currentTimeMillis() > fin) fail("timeout");
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private <T extends Activity> T iniciar(Class<T> clase, Intent i) {
        // setup takes the activity through create, start and resume; the controller is kept so
        // despues can stop it.
        ActivityController<T> c = Robolectric.buildActivity(clase, i).setup();
        abiertas.add(c);
        return c.get();
    }

    /** The tab as ContainerTabs starts it. */
    private void abrir() {
        // Ana is player 1001 with genero 2; the OCUPAS and LM checks look for that id.
        mesas = iniciar(MesaParejas.class, new Intent(app, MesaParejas.class).putExtra("idmio", "1001")
                .putExtra("nombre", "Ana").putExtra("migenero", 2).putExtra("modojuego", 2));
    }

    /** The tab, once it shows the first list. */
    private ListView lista() throws Exception {
        abrir();
        final ListView lista = mesas.findViewById(R.id.lvlistamesas);
        // The adapter stays null until the first server reply is shown, so a non-null adapter
        // marks the first list.
        esperar(() -> lista.getAdapter() != null);
        return lista;
    }

    /** The app goes to the background, as between two runs of the program. */
    @After
    public void despues() {
        // Activities are paused and stopped but not destroyed; the one-second idle lets the
        // process lifecycle report the background before the next test.
        for (ActivityController<?> c : abiertas) c.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static View fila(ListView lista, int n) {
        // A ListView creates its row views only during layout, so it is measured and laid out at a
        // fixed 480 by 2000 px; child n is row n as long as the list is at the top and the rows up
        // to n fit.
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 2000);
        return lista.getChildAt(n);
    }

    private static String texto(View v, int id) {
        // Throws ClassCastException if the view with that id is not a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The next activity started through the application (NEW_TASK), checked to be of that class. */
    private Intent iniciada(Class<?> clase) throws InterruptedException {
        // The peek waits without consuming; getNextStartedActivity then removes the intent, so the
        // next call sees the following start.
        esperar(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent i = shadowOf(app).getNextStartedActivity();
        assertEquals(clase.getName(), i.getComponent().getClassName());
        return i;
    }

    @Test
    public void laListaSeRefrescaSondeandoAlServidor() throws Exception {
        ListView lista = lista(); // no table yet
        assertEquals(0, lista.getAdapter().getCount());
        // After an empty reply the loading panel is hidden and a toast suggests creating a table.
        assertEquals(View.GONE, mesas.findViewById(R.id.loadingPanelmesas).getVisibility());
        assertEquals("No hay mesas disponibles en este momento. Puedes crear una...", ShadowToast.getTextOfLatestToast());

        String beto = crear("2002", "Beto", 1, "", 0);
        // Advancing the looper clock lets delayed refreshes come due; the list grows without any
        // tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        esperar(() -> lista.getAdapter().getCount() == 1);
        assertEquals("Mesa de Beto", texto(fila(lista, 0), R.id.tvnombremesa));
        assertEquals("Beto", texto(fila(lista, 0), R.id.tvnombrecreadormesa));

        mesas.findViewById(R.id.ivcrearmesa).performClick();
        ShadowDialog.getLatestDialog().cancel(); // back, without creating: the list goes on refreshing
        shadowOf(Looper.getMainLooper()).idle();
        String caro = crear("3003", "Caro", 2, "", 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        esperar(() -> lista.getAdapter().getCount() == 2);
        // Row 1 is Caro's table, so the list keeps the server's order.
        assertEquals("Mesa de Caro", texto(fila(lista, 1), R.id.tvnombremesa));

        get("server_mesas.php?id=2002&comando=SALIR&nromesa=" + beto + "&v=80"); // both leave: the tables close
        get("server_mesas.php?id=3003&comando=SALIR&nromesa=" + caro + "&v=80");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        esperar(() -> lista.getAdapter().getCount() == 0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(15)); // a long wait, a match, and back: the wait counts anew
        // The last controller is the tab opened by lista, restarted as when a match ends.
        abiertas.get(abiertas.size() - 1).pause().stop().restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(5));
        // No alert dialog was shown at any point in the test.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unaMesaConUnJugadorBloqueadoNoSeMuestra() throws Exception {
        ContentValues bloqueado = new ContentValues();
        bloqueado.put("id", "3003");
        bloqueado.put("nombre", "Caro");
        // Caro is blocked only in the local database, not on the server.
        new AdminSQLBloqueados(app, "bloqueados", null, 1).getWritableDatabase().insert("tbloqueados", null, bloqueado);
        // Caro sits in seat 3 of Beto's table, so that whole table is hidden and only Dani's row
        // remains.
        sentar("3003", "Caro", 2, crear("2002", "Beto", 1, "", 0), 3);
        crear("4004", "Dani", 1, "", 0);
        ListView lista = lista();
        assertEquals(1, lista.getAdapter().getCount());
        assertEquals("Mesa de Dani", texto(fila(lista, 0), R.id.tvnombremesa));
    }

    @Test
    public void crearMesaAbreElJuegoComoCreador() throws Exception {
        // Ana is marked VIP before the tab opens.
        app.setbSoyVIP(true);
        abrir();
        mesas.findViewById(R.id.ivcrearmesa).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.tvnombremesacreada)).setText("La de Ana");
        d.findViewById(R.id.rb20puntosmesa).performClick();
        d.findViewById(R.id.chkmesaprivada).performClick();
        // Checking the private box shows the key field.
        assertEquals(View.VISIBLE, d.findViewById(R.id.lnrclavemesacrear).getVisibility());
        d.findViewById(R.id.chksolovipmesa).performClick();
        ((EditText) d.findViewById(R.id.etclavemesaprivada)).setText("12");
        d.findViewById(R.id.btnconfirmarcrearmesa).performClick();
        // A two-digit key is rejected with a toast and no game is started.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("4 números"));
        assertNull(shadowOf(app).peekNextStartedActivity());

        ((EditText) d.findViewById(R.id.etclavemesaprivada)).setText("1234");
        d.findViewById(R.id.btnconfirmarcrearmesa).performClick();
        Intent juego = iniciada(JuegoParejas.class);
        // The creator always sits in seat 1; meta 20 comes from the radio button, not from crear's
        // 30, and solovip -1 from the checked VIP-only box.
        assertEquals(1, juego.getIntExtra("posicion", 0));
        assertEquals(20, juego.getIntExtra("meta", 0));
        assertEquals(-1, juego.getIntExtra("solovip", 0));
        // The table shows up on the server only once JuegoParejas runs, so the test starts it and
        // polls LM as player 2002 until Ana (idc 1001) is listed as creator.
        iniciar(JuegoParejas.class, juego);
        esperar(() -> {
            try {
                return get("server_mesas_2022.php?id=2002&comando=LM&v=80").contains("\"idc\":\"1001\"");
            } catch (Exception e) {
                return false;
            }
        });
        String lista = get("server_mesas_2022.php?id=2002&comando=LM&v=80");
        // The reply is the assertion message, so a failure shows what the server held.
        assertTrue(lista, lista.contains("\"p\":\"1234\"") && lista.contains("\"m\":20") && lista.contains("\"vip\":-1")
                && lista.contains("\"nm\":\"La de Ana\""));
    }

    @Test
    public void unaClaveEquivocadaSeRechazaYLaCorrectaDejaEntrar() throws Exception {
        String nro = crear("2002", "Beto", 1, "1234", 0);
        ListView lista = lista();
        // With only the creator seated, the right-opponent seat is free; it is seat 3.
        fila(lista, 0).findViewById(R.id.ivfotocontD).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.etpedirpassword)).setText("9999");
        d.findViewById(R.id.btnaceptarpassword).performClick();
        assertEquals("Clave incorrecta", ShadowToast.getTextOfLatestToast());
        // A wrong key leaves the dialog open for another try.
        assertTrue(d.isShowing());

        ((EditText) d.findViewById(R.id.etpedirpassword)).setText("1234");
        d.findViewById(R.id.btnaceptarpassword).performClick();
        // A confirmation dialog comes before the game starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(3, iniciada(JuegoParejas.class).getIntExtra("posicion", 0));
        // OCUPAS shows Ana in the right-opponent place, so the tab seated her before starting the
        // game.
        assertTrue(get("server_mesas.php?id=1001&comando=OCUPAS&nromesa=" + nro).contains("\"idcontrincanted\":\"1001\""));
    }

    @Test
    public void losErroresDelServidorYLaMesaSoloVipSeAvisan() throws Exception {
        // Beto's VIP-only table is row 0 and Caro's free table row 1; Ana is not VIP here.
        crear("2002", "Beto", 1, "", -1);
        String libre = crear("3003", "Caro", 2, "", 0);
        ListView lista = lista();
        fila(lista, 0).findViewById(R.id.ivfotocompamesa).performClick();
        assertEquals("¡La mesa solo acepta jugadores VIP!", ShadowToast.getTextOfLatestToast());

        sentar("4004", "Dani", 1, libre, 2); // the seat was taken after the list came
        assertEquals("YA SE HA OCUPADO LA POSICIÓN EN LA MESA.", error(lista, R.id.ivfotocompamesa));
        // Ana now owns a table on the server, so any other seat is refused.
        String mia = crear("1001", "Ana", 2, "", 0);
        assertEquals("ERROR. YA TE ENCUENTRAS EN UNA MESA", error(lista, R.id.ivfotocontI));
        get("server_mesas.php?id=1001&pos=1&nromesa=" + mia + "&comando=EXIT&v=80"); // left a match: barred 5 minutes
        assertEquals("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA EN 5 MINUTOS. (ID:1001)", error(lista, R.id.ivfotocontI));
        // None of the refusals started a game.
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    /** Taps a seat of the second table and returns the message shown, closing it. */
    private String error(ListView lista, int asiento) throws InterruptedException {
        // Each tap shows a progress dialog while the server answers, then an alert with its reply.
        fila(lista, 1).findViewById(asiento).performClick();
        // The wait ends once the latest alert is no longer the progress dialog, that is, once the
        // reply has replaced it.
        esperar(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The shadow still holds the message after the button has closed the dialog.
        return shadowOf(d).getMessage().toString();
    }

    @Test
    public void entrarEnUnLugarLibreAbreElJuegoEnEseLugarConSuCompaneroYSusContrarios() throws Exception {
        // Each table has one free seat: a leaves seat 2, b seat 3, c seat 4.
        String a = crear("2002", "A", 1, "", 0);
        sentar("3003", "B", 2, a, 3);
        sentar("4004", "C", 1, a, 4);
        String b = crear("5005", "D", 1, "", 0);
        sentar("6006", "E", 2, b, 2);
        sentar("7007", "F", 1, b, 4);
        String c = crear("8008", "G", 2, "", 0);
        sentar("9009", "H", 1, c, 2);
        sentar("1010", "K", 2, c, 3);
        ListView lista = lista();
        // Columns: seat taken, partner id, right id, left id, then their genders; for a, Ana in
        // seat 2 has creator 2002 (1) as partner, seat 4's 4004 (1) on the right and seat 3's 3003
        // (2) on the left, giving "112".
        String[][] esperado = {
                {"2", "2002", "4004", "3003", "1", "1", "2"}, // partner: creator; right: seat 4; left: seat 3
                {"3", "7007", "6006", "5005", "1", "2", "1"}, // right opponent: partner seat 4; right: seat 2; left: creator
                {"4", "1010", "8008", "9009", "2", "2", "1"}}; // left opponent: partner seat 3; right: creator; left: seat 2
        // Row n is tapped on the one free seat it has: partner seat 2, right seat 3, left seat 4.
        int[] asientos = {R.id.ivfotocompamesa, R.id.ivfotocontD, R.id.ivfotocontI};
        String[] ocupas = {"idcompa", "idcontrincanted", "idcontrincantei"};
        String[] nros = {a, b, c};
        // After each check Ana leaves with SALIR, so the next row does not refuse her as already
        // at a table.
        for (int n = 0; n < 3; n++) {
            fila(lista, n).findViewById(asientos[n]).performClick();
            Intent i = iniciada(JuegoParejas.class);
            String[] e = esperado[n];
            assertEquals(e[0], String.valueOf(i.getIntExtra("posicion", 0)));
            assertEquals(Integer.parseInt(nros[n]), i.getIntExtra("mesa", 0));
            assertEquals(-1, i.getIntExtra("yaingresado", 0)); // already seated by the tab
            assertTrue(get("server_mesas.php?id=1001&comando=OCUPAS&nromesa=" + nros[n]).contains("\"" + ocupas[n] + "\":\"1001\""));
            assertEquals(e[1], i.getStringExtra("idcompa"));
            assertEquals(e[2], i.getStringExtra("idcd"));
            assertEquals(e[3], i.getStringExtra("idci"));
            // The three genders are compared as one string, so a swap between two places also
            // fails.
            assertEquals(e[4] + e[5] + e[6], "" + i.getIntExtra("gencompa", 0) + i.getIntExtra("gencontd", 0) + i.getIntExtra("genconti", 0));
            get("server_mesas.php?id=1001&pos=" + e[0] + "&nromesa=" + nros[n] + "&comando=SALIR&v=80");
        }
    }

    @Test
    public void elRankingDeMesas() throws Exception {
        get("ws_rank_mesas_uru.php?id=2002&cmd=START&mesa=1&name=Beto");
        get("ws_rank_mesas_uru.php?id=3003&cmd=START&mesa=1&name=Caro");
        get("ws_rank_mesas_uru.php?id=3003&cmd=WIN30&mesa=1&name=Caro");
        abrir();
        mesas.findViewById(R.id.ivrankingmesas).performClick();
        // The ranking is started through the application, so the test builds the activity from the
        // captured intent.
        Activity ranking = iniciar(RankingMesas.class, iniciada(RankingMesas.class));
        ListView lista = ranking.findViewById(R.id.lvrankingmesas);
        esperar(() -> lista.getAdapter() != null);
        assertEquals(2, lista.getAdapter().getCount());
        assertEquals("Caro", texto(fila(lista, 0), R.id.tvnombrerankmesas));
        assertEquals("3", texto(fila(lista, 0), R.id.tvpuntosrankmesas));
    }

    @Test
    public void laTarjetaDePerfil() throws Exception {
        get("servertruco_uru.php?id=1001&comando=CP");
        get("servertruco_uru.php?id=1001&comando=GP");
        abrir();
        mesas.findViewById(R.id.ivprofilecard).performClick();
        View perfil = iniciar(ProfileUser.class, iniciada(ProfileUser.class)).getWindow().getDecorView();
        // The counters are filled in after an asynchronous fetch; an empty text means it has not
        // arrived.
        esperar(() -> texto(perfil, R.id.tvjugadosperfil).length() > 0);
        assertEquals("Ana", texto(perfil, R.id.tvnombreperfil));
        assertEquals("1", texto(perfil, R.id.tvjugadosperfil));
        assertEquals("1 (100%)", texto(perfil, R.id.tvganadosperfil));
    }

    @Test
    public void elMensajeDelServidorSeMuestraHastaLeerlo() throws Exception {
        Servidor.setMensaje("*BONUS*Tenés 100 monedas de regalo");
        abrir();
        esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The *BONUS* prefix becomes the title and is dropped from the body.
        assertEquals("¡Bonus!", shadowOf(d).getTitle().toString());
        assertEquals("Tenés 100 monedas de regalo", shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        esperar(() -> {
            try {
                // Pressing OK marks the message as read, after which BMP answers "NO".
                return get("servermjes_uru.php?id=1001&cmd=BMP&v=80").equals("NO");
            } catch (Exception e) {
                return false;
            }
        });
        assertFalse(d.isShowing());

        Servidor.setMensaje("Bases en https://torneo.example/bases linktitleVer torneohttps://torneo.example/t");
        abrir();
        // The new tab shows a new dialog, different from the closed one.
        esperar(() -> ShadowAlertDialog.getLatestAlertDialog() != d);
        // Only the text before "linktitle" appears in the message body.
        assertEquals("Bases en https://torneo.example/bases", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().trim());
    }
}
