/*
 * Drives the launcher, the online lobby (ClaseHttp), the monthly ranking (RankingJugadores) and
 * the photo screen (FotoGrande) under Robolectric. Plain GET helpers meanwhile act as other
 * players' clients against the server that Servidor installs, so each test can check both what a
 * screen shows and what the server then reports to the other side. The screens run their requests
 * on AsyncTask's serial executor and deliver the replies on the main looper, so every action is
 * followed by esperar, or by pasar when a timer must fire. Activities are opened through abrir so
 * that despues can close them. The state that outlives a test (AppInitializer's instance,
 * GlobalActivity's appOpenManager) is reset in despues, while Galeria.archivo is set by the test
 * that uses it.
 */
package com.alronia.trucouruguayo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.startup.InitializationProvider;

import com.facebook.login.FacebookLogin;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import servidor.Servidor;

/** The online lobby, the monthly ranking and the photo screens, from the launcher, against the game-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {
    /**
     * Base of every helper request: routes are appended directly, with no leading slash.
     */
    private static final String SRV = "https://truco-server.example/uruguay/";
    /**
     * Shared context for preferences, the connectivity service and the cache directory.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Every controller built through abrir, closed in order by despues. A controller built
     * directly with Robolectric.buildActivity is not in this list, so its test must destroy it
     * itself.
     */
    private final List<ActivityController<?>> abiertas = new ArrayList<>();

    @Before
    public void antes() {
        // Install the server and reset it before each test, so that players, requests and results
        // from earlier tests do not show up in lists or polls.
        Servidor.instalar();
        Servidor.reiniciar();
        // Runs the androidx startup initializers under the app's authority, which attaches the
        // process lifecycle to this application; despues clears AppInitializer's instance so that
        // this runs afresh in every test.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alronia.trucouruguayo.androidx-startup");
    }

    /** Closes what the test opened (the process lifecycle's count of started activities back to 0), takes this
     *  application's app-open ads off the process lifecycle and lets the next test's InitializationProvider attach
     *  the process lifecycle to its own application. */
    @After
    public void despues() {
        // Each activity is driven down to destroyed, from whatever state setup or the test left it
        // in.
        for (ActivityController<?> a : abiertas) a.pause().stop().destroy();
        // The process lifecycle reports its own pause and stop only after a short delay posted on
        // the main thread; advancing the clock by one second lets that delay pass before the
        // observer is removed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The observer is read by reflection from GlobalActivity's static field; removal only
        // succeeds for that same object.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(ReflectionHelpers.getStaticField(GlobalActivity.class, "appOpenManager"));
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null); // the next test's provider starts it again
    }

    /**
     * Builds the activity without running any lifecycle step, so a caller can choose the steps
     * itself, and records the controller for teardown.
     */
    private <T extends Activity> ActivityController<T> abrir(Class<T> clase, Intent intent) {
        ActivityController<T> a = Robolectric.buildActivity(clase, intent);
        abiertas.add(a);
        return a;
    }

    /**
     * setup() runs create, start, post-create, resume and makes the activity visible, then returns
     * the activity instance.
     */
    private <T extends Activity> T iniciar(Class<T> clase, Intent intent) {
        return abrir(clase, intent).setup().get();
    }

    // Another player's client: plain GETs the way the game sends them, through the installed stand-in.
    private static byte[] bytes(String ruta) throws IOException {
        // One blocking GET on the test thread; a failed request throws IOException and fails the
        // test.
        try (InputStream in = new URL(SRV + ruta).openStream()) {
            return in.readAllBytes();
        }
    }

    private static String get(String ruta) throws IOException {
        // Trimming drops trailing whitespace and newlines, so replies compare equal to bare tokens
        // such as "OK", "CS" or "RS".
        return new String(bytes(ruta), StandardCharsets.UTF_8).trim();
    }

    /**
     * Registers a player with this id and name the way another client would. The name goes out
     * exactly as given, so "beto" is stored lowercase and the lobby shows it as "Beto".
     */
    private static void otro(String id, String nombre) throws IOException {
        get("login2022_uru.php?id=" + id + "&comando=UP," + nombre + ",1,30,M&delete=xxx&soyface=0&soloface=0&versionapp=7&versioncom=80");
    }

    /**
     * Reads what is waiting for this id. The tests use it to see what the app sent that player,
     * for example "SJM,Ana,<my id>" after a tap and "CS" after a cancel.
     */
    private static String sondear(String id) throws IOException {
        return get("login2022_uru.php?id=" + id + "&comando=PD&version=2&versioncom=80");
    }

    /**
     * Sends a game request from id to a under nombre; the tests expect the reply "OK" when the
     * request is taken.
     */
    private static String pedir(String id, String a, String nombre) throws IOException {
        return get("serverenviarsol_uru.php?id=" + id + "&comando=ESM," + a + "," + nombre);
    }

    /**
     * Sends each command in order for one id; the ranking tests build the players' monthly results
     * this way.
     */
    private static void resultado(String id, String... comandos) throws IOException {
        for (String c : comandos) get("servertruco_uru.php?id=" + id + "&comando=" + c);
    }

    /** Lets the background requests finish and runs their replies (and what those start) on the main thread. */
    private static void esperar() throws InterruptedException {
        // Four rounds, because one reply can start further work, such as a dialog or a follow-up
        // request, that needs its own round.
        for (int i = 0; i < 4; i++) {
            CountDownLatch hecho = new CountDownLatch(1);
            // The serial executor runs one task at a time in order, so when this marker runs,
            // every request queued before it has finished.
            AsyncTask.SERIAL_EXECUTOR.execute(hecho::countDown);
            // The ten-second limit makes a stuck request fail the test instead of hanging it.
            assertTrue(hecho.await(10, TimeUnit.SECONDS));
            // Runs the onPostExecute work and other posts that those requests left on the main
            // looper.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Advances the main clock in half-second steps, two per second: pasar(10) makes 20 steps of
     * 500 ms. After each step esperar drains whatever a timer started, so periodic requests
     * complete one at a time instead of piling up.
     */
    private static void pasar(int segundos) throws InterruptedException {
        for (int i = 0; i < segundos * 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            esperar();
        }
    }

    private Intent iniciada() {
        // Pops the next started activity from the application's queue; it is null when nothing was
        // started, and each intent can be taken only once.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The launcher's "Jugar Online" (guest) or "Ingresar con Facebook": the ContainerTabs it starts. */
    private ContainerTabs entrar(int boton, String nombre) throws InterruptedException {
        // The launcher is started with no intent, as from the home screen.
        MainActivity main = iniciar(MainActivity.class, null);
        ((EditText) main.findViewById(R.id.etnombre)).setText(nombre);
        main.findViewById(boton).performClick();
        // The login may finish off the main thread, so this polls for up to 500 × 10 ms = 5 s,
        // idling the main looper each time, until MainActivity queues an activity start. peek
        // leaves the intent in place for the get below.
        for (int i = 0; i < 500 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return iniciar(ContainerTabs.class, shadowOf(main).getNextStartedActivity());
    }

    /**
     * Looks up the tab's content intent by its tag; TAB1 opens the lobby and TAB2 the ranking.
     */
    private static Intent tab(ContainerTabs tabs, String tag) {
        return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
    }

    private ClaseHttp lobby(int boton, String nombre) throws InterruptedException {
        ClaseHttp lobby = iniciar(ClaseHttp.class, tab(entrar(boton, nombre), "TAB1"));
        // Lets the lobby's first list request come back and be shown before the test looks at it.
        esperar();
        return lobby;
    }

    private static String miId(Activity a) {
        // The "idmio" extra is this player's id on the server, used for the request and the
        // message routes.
        return a.getIntent().getStringExtra("idmio");
    }

    private static List<String> nombres(ClaseHttp lobby) {
        ListView lista = lobby.findViewById(R.id.lvjugadores);
        List<String> nombres = new ArrayList<>();
        // Reads the names from the adapter rather than from the visible rows, so every entry
        // counts whatever the layout; with no adapter the result is an empty list.
        for (int i = 0; lista.getAdapter() != null && i < lista.getAdapter().getCount(); i++)
            nombres.add(((Jugador) lista.getAdapter().getItem(i)).GetNombre());
        return nombres;
    }

    private static void tocar(ListView lista, int fila) throws InterruptedException {
        // A fresh row view is built for the click, and the position is also passed as the row id.
        lista.performItemClick(lista.getAdapter().getView(fila, null, lista), fila, fila);
        esperar();
    }

    private static AlertDialog dialogo() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may already be dismissed. Only a showing dialog is returned, so
        // assertNull(dialogo()) means that nothing is on screen.
        return d != null && d.isShowing() ? d : null;
    }

    private static String texto(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void registraYListaLosJugadoresOnlineYActualiza() throws Exception {
        // Registered in lowercase; the lobby list shows the name capitalised.
        otro("IBETOB", "beto");
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        assertEquals(Arrays.asList("Beto"), nombres(lobby));
        assertEquals(1, ((ListView) lobby.findViewById(R.id.lvjugadores)).getChildCount()); // the row shows, above the banner
        // Another client's listing now contains Ana, so opening the lobby registered her on the
        // server.
        assertTrue(get("ws_list_users_uru.php?id=IBETOB&comando=LJ").contains("\"nombre\":\"Ana\""));

        otro("ICARLAC", "Carla");
        // The menu refresh fetches the list again at once, so Carla appears without waiting for a
        // timer.
        shadowOf(lobby).clickMenuItem(R.id.action_actualizar);
        esperar();
        assertEquals(Arrays.asList("Beto", "Carla"), nombres(lobby));
    }

    @Test
    public void soloEnElLobbyLaListaSeVaciaYLoDice() throws Exception {
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        // The loading panel is hidden once the first reply has been handled, even though the list
        // is empty.
        assertEquals(View.GONE, lobby.findViewById(R.id.loadingPanel).getVisibility());
        otro("IBETOB", "Beto");
        // Beto registers after the first fetch, so he only appears after a periodic refresh, which
        // twelve seconds of clock covers.
        pasar(12);
        assertEquals(Arrays.asList("Beto"), nombres(lobby));
        get("login2022_uru.php?id=IBETOB&comando=GO");
        pasar(3);
        assertEquals(Arrays.asList(), nombres(lobby)); // his row goes at the next poll

        // a swipe while a poll is on its way (held back): its reply is read as the refreshed list, with the toast
        CountDownLatch red = new CountDownLatch(1);
        // Blocks the serial executor until red is counted down, so every request the lobby queues
        // now waits behind this task.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> { try { red.await(); } catch (InterruptedException e) { } });
        // Moves the clock past the poll's delay, so the poll's request is queued behind the
        // blocker before the swipe happens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        SwipeRefreshLayout sr = lobby.findViewById(R.id.swiperefresh);
        sr.setRefreshing(true);
        // The refresh listener is private to SwipeRefreshLayout; calling it by reflection does
        // what a swipe gesture would.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(sr, "mListener").onRefresh();
        // Releasing the blocker lets the held poll and the refresh run in order; the empty reply
        // then ends the refresh and shows the toast.
        red.countDown();
        esperar();
        assertFalse(sr.isRefreshing());
        assertEquals("No hay jugadores disponibles en este momento. Espera un instante...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void filtraSoloFacebookYSoloVip() throws Exception {
        // Makes Dora's id, the one FacebookLogin.logIn returns, and "111" VIP on the server; of
        // the listed players only Eli uses "111".
        Servidor.setVip(FacebookLogin.logIn("Dora"), "111");
        otro("IBETOB", "Beto");
        otro("111", "Eli");
        otro("222", "Fede");
        ClaseHttp lobby = lobby(R.id.btnfacebook, "Dora");
        assertEquals(Arrays.asList("Beto", "Eli", "Fede"), nombres(lobby));
        View soloVip = lobby.findViewById(R.id.chksolovip);
        // The VIP filter stays hidden until the Facebook filter is switched on.
        assertEquals(View.GONE, soloVip.getVisibility());

        lobby.findViewById(R.id.chksoloface).performClick();
        pasar(1);
        // The Facebook filter keeps the two players with numeric ids and drops IBETOB.
        assertEquals(Arrays.asList("Eli", "Fede"), nombres(lobby));
        assertEquals(View.VISIBLE, soloVip.getVisibility());

        soloVip.performClick();
        // The VIP filter is applied at a later refresh, which ten seconds covers; only Eli
        // remains.
        pasar(10);
        assertEquals(Arrays.asList("Eli"), nombres(lobby));
    }

    @Test
    public void enviaUnaSolicitudLaCancelaYSeCancelaSola() throws Exception {
        otro("IBETOB", "Beto");
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        ListView lista = lobby.findViewById(R.id.lvjugadores);
        // The tap sends Beto a request and opens a waiting dialog titled with his name.
        tocar(lista, 0);
        assertEquals("Esperando respuesta de Beto", shadowOf(dialogo()).getTitle().toString());
        assertEquals("SJM,Ana," + miId(lobby), sondear("IBETOB"));
        dialogo().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        esperar();
        // Cancelling the waiting dialog leaves "CS" for Beto.
        assertEquals("CS", sondear("IBETOB"));

        tocar(lista, 0);
        // With no answer, seventeen seconds are enough for the request to time out: the dialog
        // closes, a toast names Beto, and Beto is sent "CS".
        pasar(17);
        assertNull(dialogo());
        assertEquals("Beto No responde la solicitud, intenta con otro jugador...", ShadowToast.getTextOfLatestToast());
        assertEquals("CS", sondear("IBETOB"));
    }

    @Test
    public void solicitudRecibidaJugar() throws Exception {
        otro("IBETOB", "Beto");
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        assertEquals("OK", pedir("IBETOB", miId(lobby), "Beto"));
        // The incoming request is only seen at the lobby's next poll, so the clock has to move on
        // before the dialog appears.
        pasar(10);
        // A guest sender is shown with "(NO registrado)" after the name.
        assertEquals("Beto (NO registrado) quiere jugar contigo.", shadowOf(dialogo()).getMessage().toString());
        // Accepting starts JuegoOnline with this player as the one who starts ("yo") and leaves
        // "CJ" for Beto.
        dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar();

        Intent juego = iniciada();
        assertEquals(JuegoOnline.class.getName(), juego.getComponent().getClassName());
        assertEquals(miId(lobby), juego.getStringExtra("idmio"));
        assertEquals("IBETOB", juego.getStringExtra("suid"));
        assertEquals("Beto", juego.getStringExtra("sunombre"));
        assertEquals("yo", juego.getStringExtra("QuienEmpieza"));
        assertEquals(20, juego.getIntExtra("puntos", 0));
        assertEquals("CJ", sondear("IBETOB"));
    }

    @Test
    public void solicitudRecibidaRechazarYBloquear() throws Exception {
        otro("IBETOB", "Beto");
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        pedir("IBETOB", miId(lobby), "Beto");
        pasar(10);
        // Rejecting with the negative button leaves "RS" for Beto.
        dialogo().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        esperar();
        assertEquals("RS", sondear("IBETOB"));

        pedir("IBETOB", miId(lobby), "Beto");
        pasar(3);
        // The neutral button also answers "RS", and after it the third request from Beto below is
        // refused without a dialog, and his row is gone.
        dialogo().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        esperar();
        assertEquals("RS", sondear("IBETOB"));

        pedir("IBETOB", miId(lobby), "Beto");
        pasar(5);
        assertNull(dialogo());
        assertEquals("RS", sondear("IBETOB"));
        assertEquals(Arrays.asList(), nombres(lobby));
    }

    @Test
    public void aceptanMiSolicitudYComienzaElJuegoOnline() throws Exception {
        otro("IBETOB", "Beto");
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        tocar((ListView) lobby.findViewById(R.id.lvjugadores), 0);
        // Beto accepts the pending request directly on the server; the lobby only learns this by
        // polling, hence pasar(10).
        assertEquals("OK", get("serveraceptarsol_uru.php?id=IBETOB&comando=AS"));
        pasar(10);

        Intent juego = iniciada();
        assertEquals(JuegoOnline.class.getName(), juego.getComponent().getClassName());
        assertEquals("IBETOB", juego.getStringExtra("suid"));
        assertEquals("B", juego.getStringExtra("suavatar"));
        // Here the other player starts ("el") and the game opens with the "CJ" command and Beto's
        // avatar "B".
        assertEquals("el", juego.getStringExtra("QuienEmpieza"));
        assertEquals("CJ", juego.getStringExtra("Comando"));
        assertEquals(30, juego.getIntExtra("puntos", 0));
        // Starting the game records primeruso as 1 in the default preferences.
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(app).getInt("primeruso", 0));
        // The game screen takes both names from the intent extras.
        JuegoOnline online = iniciar(JuegoOnline.class, juego);
        assertEquals("Beto", texto(online, R.id.tvnombrecontrincante));
        assertEquals("Ana", texto(online, R.id.tvminombre));
    }

    @Test
    public void muestraElMensajeDelDiaConSuLink() throws Exception {
        // The message body runs up to the "linktitle" marker; the text after the marker supplies
        // the button title "Ver torneo", and the URL right after that title is what the button
        // opens.
        Servidor.setMensaje("Torneo el sabado, bases en https://torneo.example/bases linktitleVer torneohttps://torneo.example/t");
        ClaseHttp lobby = lobby(R.id.btnfacebook, "Dora");
        AlertDialog mensaje = dialogo();
        assertEquals("Torneo el sabado, bases en https://torneo.example/bases", shadowOf(mensaje).getMessage().toString().trim());
        assertEquals("Ver torneo", mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The neutral button starts an activity whose data is the link's URI.
        mensaje.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        esperar();
        assertEquals(Uri.parse("https://torneo.example/t"), iniciada().getData());
        assertEquals("NO", get("servermjes_uru.php?id=" + miId(lobby) + "&cmd=BM2"));
    }

    @Test
    public void compartirElJuego() throws Exception {
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        shadowOf(lobby).clickMenuItem(R.id.action_share);
        // Sharing goes through a chooser; the ACTION_SEND intent itself is carried in the
        // chooser's EXTRA_INTENT extra.
        Intent compartir = iniciada().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, compartir.getAction());
        assertTrue(compartir.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.alronia.trucouruguayo"));
    }

    @Test
    public void sinConexionReintentaOJuegaContraElCelu() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Keeps the real network info so that it can be restored for the retry.
        NetworkInfo red = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        // With no active network the lobby shows an error dialog whose title contains "Ups" within
        // ten seconds.
        pasar(10);
        assertTrue(shadowOf(dialogo()).getTitle().toString().contains("Ups"));
        shadowOf(cm).setActiveNetworkInfo(red);
        // The positive button retries; with the network restored, Ana is registered and listed to
        // others.
        dialogo().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        esperar();
        assertTrue(get("ws_list_users_uru.php?id=IBETOB&comando=LJ").contains("\"nombre\":\"Ana\""));

        shadowOf(cm).setActiveNetworkInfo(null);
        ClaseHttp otroLobby = lobby(R.id.btnonline, "Ana");
        pasar(10);
        // The negative button plays offline instead: it starts Juego with "H" as QuienEmpieza and
        // finishes the lobby.
        dialogo().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        esperar();
        Intent celu = iniciada();
        assertEquals(Juego.class.getName(), celu.getComponent().getClassName());
        assertEquals("H", celu.getStringExtra("QuienEmpieza"));
        assertTrue(otroLobby.isFinishing());
    }

    @Test
    public void chequeaElEstadoVip() throws Exception {
        Servidor.setVip(FacebookLogin.logIn("Dora"));
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("primeruso", 1).putInt("pantalla", 2).commit();
        // Only create() is run, so the VIP check is made during onCreate; this controller is not
        // in abiertas and is destroyed below.
        ActivityController<ClaseHttp> lobby = Robolectric.buildActivity(ClaseHttp.class, tab(entrar(R.id.btnfacebook, "Dora"), "TAB1")).create();
        esperar();
        assertEquals(View.VISIBLE, lobby.get().findViewById(R.id.chksolovip).getVisibility());
        // The result is also kept on the application object, where getbSoyVIP reads it.
        assertTrue(((GlobalActivity) RuntimeEnvironment.getApplication()).getbSoyVIP());
        lobby.destroy();
    }

    /** The monthly ranking tab of Dora (Facebook) after three players reported their results. */
    private RankingJugadores ranking() throws Exception {
        String dora = FacebookLogin.logIn("Dora");
        otro("111", "Eli");
        // Dora is registered under the id FacebookLogin.logIn returns, so her results sit under
        // the same id the app uses after the Facebook login.
        otro(dora, "Dora");
        otro("222", "Fede");
        resultado("111", "CP", "GD");
        resultado(dora, "CP", "GP", "CP", "AP");
        resultado("222", "CP", "PV");
        // The resulting standings: Eli first with 2 points and 1 game won out of 1; Dora second
        // with 1 point, 1 game won and 1 abandoned out of 2.
        RankingJugadores ranking = iniciar(RankingJugadores.class, tab(entrar(R.id.btnfacebook, "Dora"), "TAB2"));
        esperar();
        return ranking;
    }

    @Test
    public void rankingMensualMiPosicionYPuntos() throws Exception {
        RankingJugadores ranking = ranking();
        ListView lista = ranking.findViewById(R.id.lvranking);
        assertEquals(3, lista.getAdapter().getCount());
        JugadorRanking primero = (JugadorRanking) lista.getAdapter().getItem(0);
        assertEquals("Eli", primero.GetNombre());
        assertEquals(2, primero.GetPuntos());
        assertEquals("Dora", ((JugadorRanking) lista.getAdapter().getItem(1)).GetNombre());
        // Dora's own row, position 2 with 1 point, is shown apart from the list.
        assertEquals("2", texto(ranking, R.id.tvmiposicion));
        assertEquals("Puntos: 1", texto(ranking, R.id.tvmipuntaje));
    }

    @Test
    public void fotoGrandeYEstadisticasDeUnJugador() throws Exception {
        RankingJugadores ranking = ranking();
        ListView lista = ranking.findViewById(R.id.lvranking);
        // Tapping a ranking row starts FotoGrande for that player; the activity is then started
        // from the queued intent.
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        FotoGrande foto = iniciar(FotoGrande.class, iniciada());
        esperar();
        assertEquals("1", texto(foto, R.id.tvvaljugados));
        assertEquals("1 (100%)", texto(foto, R.id.tvvalganados));
        assertEquals("0 (0%)", texto(foto, R.id.tvvalabandonos));
        // Eli: 1 game played and 1 won gives "1 (100%)", with 0 abandons, and 2 points.
        assertEquals("2", texto(foto, R.id.tvpuntajeuser));
        assertNotNull(((ImageView) foto.findViewById(R.id.ivfotogrande)).getDrawable());
        // The progress bar is hidden once the large picture has been loaded.
        assertEquals(View.GONE, foto.findViewById(R.id.pbfoto).getVisibility());

        ranking.findViewById(R.id.ivmifotito).performClick();
        FotoGrande mia = iniciar(FotoGrande.class, iniciada());
        esperar();
        // Dora: 2 games played, so 1 won and 1 abandoned each show 50%.
        assertEquals("1 (50%)", texto(mia, R.id.tvvalganados));
        assertEquals("1 (50%)", texto(mia, R.id.tvvalabandonos));
    }

    /** The gallery: the picked picture's file. */
    public static class Galeria extends ContentProvider {
        /**
         * Path of the picture, set by the test before the app queries the gallery.
         */
        static String archivo;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columnas, String s, String[] a, String orden) {
            // The row has a single value, so the caller must ask for exactly one column;
            // MatrixCursor rejects a row whose length does not match the column count.
            MatrixCursor c = new MatrixCursor(columnas);
            c.addRow(new Object[] {archivo});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // Matches the PNG the test writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // as on a device: the picture is read through its file descriptor
    public void subeMiFotoDesdeLaGaleria() throws Exception {
        RankingJugadores ranking = ranking();
        String dora = miId(ranking);
        ranking.findViewById(R.id.ivmifotito).performClick();
        FotoGrande mia = iniciar(FotoGrande.class, iniciada());
        esperar();
        // The permission is granted before the click, so the button goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        mia.findViewById(R.id.btnsubirfoto).performClick();
        Intent galeria = iniciada();
        assertEquals(Intent.ACTION_PICK, galeria.getAction());

        File imagen = new File(app.getCacheDir(), "foto.png");
        try (FileOutputStream out = new FileOutputStream(imagen)) {
            // A 300 × 200 picture; the copy the server later serves is 150 pixels wide, half the
            // width written here.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Galeria.archivo = imagen.getPath();
        Robolectric.buildContentProvider(Galeria.class).create("media");
        // Delivers the picked URI as the picker's result to the activity that asked for it.
        shadowOf(mia).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        esperar();
        assertEquals("Foto subida", shadowOf(dialogo()).getMessage().toString());
        // The uploaded picture is fetched back from the server's photo path under Dora's id.
        Bitmap servida = BitmapFactory.decodeByteArray(bytes("fotostruco/" + dora + ".png"), 0, bytes("fotostruco/" + dora + ".png").length);
        assertEquals(150, servida.getWidth());
        // The ranking list now gives Dora's entry the name "Dora1"; in the ranking entries the
        // trailing digit is the photo flag, as parseaElRanking shows.
        assertTrue(get("rankingtruco_uruv2.php?id=TT4").contains("\"n\":\"Dora1\""));
    }

    @Test
    public void ayudaVip() throws Exception {
        RankingJugadores ranking = ranking();
        ranking.findViewById(R.id.ivmifotito).performClick();
        FotoGrande mia = iniciar(FotoGrande.class, iniciada());
        mia.findViewById(R.id.ivayuda).performClick();
        Activity ayuda = iniciar(Requisitos_vip.class, iniciada());
        // Requisitos_vip shows a single TextView as the first child of its content view.
        TextView requisitos = (TextView) ((ViewGroup) ayuda.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.requisitos_vip), requisitos.getText().toString());
    }

    // --- the rules the jobs rest on

    @Test
    public void parseaElListadoYReparaUnoCortado() throws Exception {
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        // The raw names are in mixed case; the lobby shows "Beto", "Eva" and "Gil".
        String lista = "[{\"id\":\"IXC\",\"nombre\":\"bETO\",\"flor\":1,\"puntos\":30,\"f\":0,\"vip\":0,\"genero\":\"M\"},"
                + "{\"id\":\"IYJ\",\"nombre\":\"eva\",\"flor\":0,\"puntos\":40,\"f\":0,\"vip\":1,\"genero\":\"F\"},"
                + "{\"id\":\"333\",\"nombre\":\"Gil\",\"flor\":1,\"puntos\":30,\"f\":1,\"vip\":0,\"genero\":\"M\"}]";
        parsear(lobby, lista);
        ListView lv = lobby.findViewById(R.id.lvjugadores);
        assertEquals(Arrays.asList("Beto", "Eva", "Gil"), nombres(lobby));
        // The picture resource is taken from each entry's fields; these three entries yield three
        // different ones.
        assertEquals(R.drawable.chico3, ((Jugador) lv.getAdapter().getItem(0)).GetImage());
        assertEquals(R.drawable.chica10, ((Jugador) lv.getAdapter().getItem(1)).GetImage());
        assertEquals(R.drawable.chico, ((Jugador) lv.getAdapter().getItem(2)).GetImage());

        // The cut keeps Gil's entry only up to its twentieth character, leaving it unfinished. The
        // parser keeps the two complete entries and drops the broken tail instead of failing.
        parsear(lobby, lista.substring(0, lista.indexOf("{\"id\":\"333\"") + 20));
        assertEquals(Arrays.asList("Beto", "Eva"), nombres(lobby));
    }

    private static void parsear(ClaseHttp lobby, String json) {
        // ParsearJson is not public, so it is called by reflection; the int argument is passed
        // through as it stands.
        ReflectionHelpers.callInstanceMethod(lobby, "ParsearJson", ClassParameter.from(String.class, json), ClassParameter.from(int.class, 1));
    }

    @Test
    public void parseaElRankingYReparaUnoCortado() throws Exception {
        RankingJugadores ranking = ranking();
        // Each "n" ends in the photo flag: "eLI1" becomes the name "Eli" with photo 1, and "fede0"
        // becomes photo 0. Positions follow the order of the list.
        String lista = "[{\"n\":\"eLI1\",\"i\":\"111\",\"g\":7,\"p\":5,\"v\":4,\"a\":1,\"vip\":1},"
                + "{\"n\":\"fede0\",\"i\":\"222\",\"g\":3,\"p\":6,\"v\":2,\"a\":0,\"vip\":0},"
                + "{\"n\":\"Gil0\",\"i\":\"333\",\"g\":1,\"p\":1,\"v\":1,\"a\":0,\"vip\":0}]";
        ListView lv = ranking.findViewById(R.id.lvranking);
        ReflectionHelpers.callInstanceMethod(ranking, "ParsearJson", ClassParameter.from(String.class, lista));
        JugadorRanking eli = (JugadorRanking) lv.getAdapter().getItem(0);
        assertEquals(Arrays.asList("Eli", "111", 7, 5, 4, 1, 1, 1, 1),
                Arrays.asList(eli.GetNombre(), eli.GetID(), eli.GetPuntos(), eli.GetJugados(), eli.GetGanados(),
                        eli.GetAbandonos(), eli.GetFoto(), eli.GetPosicion(), eli.GetVip()));
        assertEquals(0, ((JugadorRanking) lv.getAdapter().getItem(1)).GetFoto());

        // Cuts 12 characters into the last entry, so only Eli and Fede remain, and Fede keeps
        // position 2.
        ReflectionHelpers.callInstanceMethod(ranking, "ParsearJson", ClassParameter.from(String.class, lista.substring(0, lista.lastIndexOf("{") + 12)));
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals(2, ((JugadorRanking) lv.getAdapter().getItem(1)).GetPosicion());
    }

    @Test
    public void respuestasASolicitudesRechazadaCanceladaOcupado() throws Exception {
        otro("IBETOB", "Beto");
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        ListView lista = lobby.findViewById(R.id.lvjugadores);
        tocar(lista, 0);
        get("login2022_uru.php?id=IBETOB&comando=RS&versioncom=80");
        pasar(10);
        assertNull(dialogo());
        assertEquals("Beto Rechazó la solicitud de juego...", ShadowToast.getTextOfLatestToast());

        pedir("IBETOB", miId(lobby), "Beto");
        pasar(3);
        assertNotNull(dialogo());
        get("login2022_uru.php?id=IBETOB&comando=CS&versioncom=80");
        pasar(3);
        assertNull(dialogo());
        assertEquals("Beto Canceló la solicitud de juego...", ShadowToast.getTextOfLatestToast());

        otro("ICARLAC", "Carla");
        // Carla's request reaches Beto first, so Ana's tap gets a "busy" toast instead of a
        // waiting dialog.
        pedir("ICARLAC", "IBETOB", "Carla");
        tocar(lista, 0);
        assertNull(dialogo());
        assertEquals("Beto ha comenzado a jugar o ya ha recibido una solicitud", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rechazaLaSolicitudDeUnNombreLargo() throws Exception {
        otro("IBETOB", "Bartolomeo_P");
        ClaseHttp lobby = lobby(R.id.btnonline, "Ana");
        // For a sender with this name the lobby answers "RS" by itself and shows no dialog.
        pedir("IBETOB", miId(lobby), "Bartolomeo_P");
        pasar(10);
        assertNull(dialogo());
        assertEquals("RS", sondear("IBETOB"));
    }
}
