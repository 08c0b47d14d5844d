/*
 * Plays online truco matches between two signed-in clients of the app inside one Robolectric
 * process, with Servidor installed and reset before each test and each AsyncTask run on the thread
 * that starts it. Activities are opened through controllers kept in abiertas so that despues can
 * tear them down, and lobby and empezar carry the sign-in and the invitation through to the two
 * JuegoOnline screens, a and b. Time moves only when pasar advances the main looper, so every
 * screen's timers and delayed posts run at those points. jugar picks each move from the screen's
 * public flags and enabled buttons, records the call in vistos, and waits on the sent and received
 * counters so both screens agree before the next move.
 */
package com.alronia.trucouruguayo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import servidor.Servidor;

/**
 * Online matches between two clients of the program (Ana and Beto, each signed in from the launcher)
 * in one process, through the game-server stand-in: the request from the lobby, the match on both
 * JuegoOnline screens, the chat, the end of the match and its result in the ranking and the stats.
 */
@RunWith(RobolectricTestRunner.class)
public class PartidaOnlineTest {
    /**
     * Every controller still to be torn down; alFondo and cerrarChat remove theirs so despues does
     * not stop them a second time.
     */
    private final List<ActivityController<?>> abiertas = new ArrayList<>();
    /**
     * Set only by the first lobby call, so it stays Ana's tabs; ranking reads its TAB2.
     */
    private ActivityController<ContainerTabs> tabsA;
    private JuegoOnline a, b;

    @Before
    public void antes() {
        Servidor.instalar();
        Servidor.reiniciar();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // each request is answered as it is made
        // The androidx startup provider is set up by hand; despues clears AppInitializer's
        // sInstance so the next test builds it again.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alronia.trucouruguayo.androidx-startup");
    }

    @After
    public void despues() {
        // Each controller is paused, stopped and destroyed in this order, the lifecycle order
        // Android requires.
        for (ActivityController<?> c : abiertas) c.pause().stop().destroy();
        // One more second lets callbacks posted by the destroyed screens run before the shared
        // statics are cleared.
        pasar(1);
        // ProcessLifecycleOwner outlives the test, so the observer GlobalActivity registered is
        // removed here; otherwise it would also receive the next test's lifecycle events.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(ReflectionHelpers.getStaticField(GlobalActivity.class, "appOpenManager"));
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }

    private static void pasar(double segundos) {
        // Seconds become milliseconds: 0.4 gives 400 ms and 12 gives 12000 ms. pasar(0) runs only
        // tasks that are already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (segundos * 1000)));
    }

    private <T extends Activity> ActivityController<T> abrir(Class<T> clase, Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and the first
        // layout.
        ActivityController<T> c = Robolectric.buildActivity(clase, intent).setup();
        abiertas.add(c);
        return c;
    }

    private static Intent iniciada() {
        // getNextStartedActivity consumes the intent it returns, so successive calls walk the
        // started activities in order, and it returns null when there are none.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static Intent tab(ActivityController<ContainerTabs> tabs, String tag) {
        // Returns the content intent of the tab with that tag, which the test then launches as a
        // separate activity.
        return shadowOf(shadowOf(tabs.get().getTabHost()).getSpecByTag(tag)).getContentAsIntent();
    }

    /** The launcher's Facebook sign-in with this name, and the players tab it leads to. */
    private ActivityController<ClaseHttp> lobby(String nombre, int genero) throws InterruptedException {
        MainActivity main = abrir(MainActivity.class, null).get();
        ((EditText) main.findViewById(R.id.etnombre)).setText(nombre);
        ((RadioButton) main.findViewById(genero)).setChecked(true);
        main.findViewById(R.id.btnfacebook).performClick();
        // Polls up to 500 times at 10 ms each, about 5 s of real time, while draining the main
        // looper, because the sign-in result arrives through it; peek leaves the intent for
        // iniciada to take.
        for (int i = 0; i < 500 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ActivityController<ContainerTabs> tabs = abrir(ContainerTabs.class, iniciada());
        if (tabsA == null) tabsA = tabs;
        return abrir(ClaseHttp.class, tab(tabs, "TAB1"));
    }

    /** The dialog an activity shows on top. */
    private static AlertDialog dialogo(Activity a) {
        List<Dialog> dialogos = ShadowDialog.getShownDialogs();
        // Searches from the newest shown dialog backwards, so the latest dialog the activity still
        // shows wins.
        for (int i = dialogos.size() - 1; i >= 0; i--) {
            Context c = dialogos.get(i).getContext();
            while (c != a && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
            if (c == a && dialogos.get(i).isShowing()) return (AlertDialog) dialogos.get(i);
        }
        return null;
    }

    private static String mensaje(Activity a) {
        return String.valueOf(shadowOf(dialogo(a)).getMessage());
    }

    /** The activity goes to the back for good (stopped once: the process lifecycle counts each stop). */
    private void alFondo(ActivityController<?> c) {
        // Not destroyed, so any state it holds stays in place.
        c.pause().stop();
        abiertas.remove(c);
    }

    /** The lobby hands over to the match: the JuegoOnline it started opens over it. */
    private JuegoOnline alJuego(ActivityController<ClaseHttp> lobby, String quienEmpieza) {
        // Runs the posts already due, so the lobby's startActivity has happened before the intent
        // is read.
        pasar(0);
        Intent i = iniciada();
        assertEquals(JuegoOnline.class.getName(), i.getComponent().getClassName());
        // In empezar, the player who accepts gets "yo" and the player who asked gets "el".
        assertEquals(quienEmpieza, i.getStringExtra("QuienEmpieza"));
        alFondo(lobby);
        return abrir(JuegoOnline.class, i).get();
    }

    /** Ana asks Beto from her lobby list, Beto accepts: both screens of the match open. */
    private void empezar() throws InterruptedException {
        ActivityController<ClaseHttp> lobbyA = lobby("Ana", R.id.rbmujer);
        // Written between the two sign-ins into the one shared preference file of the process, so
        // both matches take 40 as the goal, as the checks on PuntosTotalPartido confirm.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("porotosjuego", "40").commit();
        ActivityController<ClaseHttp> lobbyB = lobby("Beto", R.id.rbhombre);
        // Gives Ana's player list twelve seconds to refresh until Beto appears as row 0.
        pasar(12);
        ListView lista = lobbyA.get().findViewById(R.id.lvjugadores);
        assertEquals("Beto", ((Jugador) lista.getAdapter().getItem(0)).GetNombre());
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        pasar(3);
        assertEquals("Ana (registrado) quiere jugar contigo.", mensaje(lobbyB.get()));
        dialogo(lobbyB.get()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Beto's screen opens first; Ana's lobby needs three more seconds to learn of the
        // acceptance.
        b = alJuego(lobbyB, "yo");
        pasar(3);
        a = alJuego(lobbyA, "el");
        assertEquals(40, a.PuntosTotalPartido);
        assertEquals(40, b.PuntosTotalPartido);
    }

    // --- the two players at the table

    private static int recibidos(JuegoOnline x) {
        // icntProRec and icntProEnv are counters of received and sent commands, read by
        // reflection; llega compares one side's sent count with the other side's received count.
        return ReflectionHelpers.getField(x, "icntProRec");
    }

    private static int enviados(JuegoOnline x) {
        return ReflectionHelpers.getField(x, "icntProEnv");
    }

    /** Waits until y has taken every command x sent. */
    private static void llega(JuegoOnline x, JuegoOnline y, String que) {
        // At most 40 waits of 0.2 s, 8 s in all; the assertion message names the move that did not
        // arrive.
        for (int i = 0; i < 40 && recibidos(y) < enviados(x); i++) pasar(0.2);
        assertEquals(que, enviados(x), recibidos(y));
    }

    private static boolean activo(JuegoOnline x, int id) {
        return x.findViewById(id).isEnabled();
    }

    /**
     * vistos collects calls over the whole match; enEstaMano is cleared at each new hand;
     * manoActual keys the current hand by the cards in hand plus the muestra.
     */
    private final Set<String> vistos = new HashSet<>();
    private final Set<String> enEstaMano = new HashSet<>();
    private String manoActual = "";
    /**
     * For each screen, visto holds the last total of commands in both directions and espera the
     * uptime before which jugar leaves that screen alone.
     */
    private final Map<JuegoOnline, Integer> visto = new HashMap<>();
    private final Map<JuegoOnline, Long> espera = new HashMap<>();

    private void hacer(JuegoOnline x, JuegoOnline y, int id, String que) {
        x.findViewById(id).performClick();
        enEstaMano.add(que);
        llega(x, y, que);
        vistos.add(que);
    }

    /**
     * One move of x when it has the turn, as a player would: answer a call (quiero, then no quiero to
     * a second truco), as mano call envido, truco (twice) and, once a flor was seen, falta envido;
     * as the other go to the mazo once all that was seen; else play a card.
     */
    private void jugar(JuegoOnline x, JuegoOnline y) {
        // a player takes a moment to see what came (the screen finishes its own delayed steps)
        if (recibidos(x) + enviados(x) != visto.getOrDefault(x, 0)) espera.put(x, SystemClock.uptimeMillis() + 2500);
        visto.put(x, recibidos(x) + enviados(x));
        // Nothing is done after the match ends, without the turn, without cards, or during the 2.5
        // s pause that follows new traffic.
        if (x.PartidoTerminado || !x.bHabilitado || !x.bTengoCartas || SystemClock.uptimeMillis() < espera.getOrDefault(x, 0L)) return;
        // A new hand shows no card played by either side and a key that differs from manoActual,
        // so each deal is checked once.
        if (x.CntJugHum == 0 && x.CntJugCelu == 0 && !manoActual.equals(String.join(",", x.CartasHumano) + x.sCartaMuestra)) {
            // Waiting in both directions first lets the deal reach both screens before they are
            // compared.
            llega(y, x, "reparto");
            llega(x, y, "reparto");
            // a new hand: both screens hold the same cards and points
            assertEquals(Arrays.asList(x.CartasHumano), Arrays.asList(y.CartasCelu));
            assertEquals(Arrays.asList(x.CartasCelu), Arrays.asList(y.CartasHumano));
            assertEquals(x.sCartaMuestra, y.sCartaMuestra);
            assertEquals(x.PorotosHumano, y.PorotosCelu);
            assertEquals(x.PorotosCelu, y.PorotosHumano);
            manoActual = String.join(",", x.CartasHumano) + x.sCartaMuestra;
            enEstaMano.clear();
        }
        boolean todo = vistos.containsAll(Arrays.asList("QUIERO ENVIDO", "QUIERO TRUCO", "NOQUIERO TRUCO"));
        // primera means this player has not played a card yet in the hand.
        boolean primera = x.CntJugHum == 0;
        // Raises once: a retruco over one's own accepted truco, or vale 4 over the other's
        // retruco, until VALE4 has been seen.
        if ((activo(x, R.id.btnQuiero) || activo(x, R.id.btnNoQuiero)) && activo(x, R.id.btnRetruco) && !vistos.contains("VALE4")
                && (x.TrucoCantado && "Retruco".equals(x.findViewById(R.id.btnRetruco).getTag()) || x.RetrucoCantadoCelu)) {
            hacer(x, y, R.id.btnRetruco, x.RetrucoCantadoCelu ? "VALE4" : "QUIERORETRUCO");
        } else if (activo(x, R.id.btnQuiero) && x.Envidocantado && !x.Envidojugado && !vistos.contains("REALENVIDO") && activo(x, R.id.btnRealEnvido)) {
            hacer(x, y, R.id.btnRealEnvido, "REALENVIDO");
        } else if (activo(x, R.id.btnQuiero) || activo(x, R.id.btnNoQuiero)) {
            // The pending call is named truco before flor and flor before envido; this name only
            // labels the move in vistos.
            String canto = x.TrucoCantado || x.RetrucoCantado ? " TRUCO" : x.FlorCantadaCelu ? " FLOR" : " ENVIDO";
            // Refuses when quiero is disabled, or when a truco is pending again after QUIERO TRUCO
            // was seen, so the match shows both answers.
            boolean no = !activo(x, R.id.btnQuiero) || x.TrucoCantado && vistos.contains("QUIERO TRUCO");
            hacer(x, y, no ? R.id.btnNoQuiero : R.id.btnQuiero, (no ? "NOQUIERO" : "QUIERO") + canto);
        } else if (primera && x.QuienEsMano.equals("H") && !vistos.contains("QUIERO ENVIDO") && !enEstaMano.contains("ENVIDO") && activo(x, R.id.btnEnvido)) {
            hacer(x, y, R.id.btnEnvido, "ENVIDO");
        } else if (primera && x.QuienEsMano.equals("H") && !todo && !enEstaMano.contains("TRUCO") && activo(x, R.id.btnTruco)) {
            hacer(x, y, R.id.btnTruco, "TRUCO");
        } else if (primera && x.QuienEsMano.equals("H") && vistos.containsAll(Arrays.asList("FLOR", "ALMAZO")) && activo(x, R.id.btnRetruco)
                && "Falta Envido".equals(x.findViewById(R.id.btnRetruco).getTag())) {
            hacer(x, y, R.id.btnRetruco, "FALTAENVIDO");
        } else if (primera && x.QuienEsMano.equals("C") && todo && !vistos.containsAll(Arrays.asList("FLOR", "ALMAZO")) && activo(x, R.id.btnAlmazo)) {
            hacer(x, y, R.id.btnAlmazo, "ALMAZO");
        } else if (activo(x, R.id.btnFlor)) {
            hacer(x, y, R.id.btnFlor, "FLOR");
        } else {
            // Tries the visible, clickable cards in order; a card counts as played only if
            // CntJugHum grew, and the loop stops after the first one played.
            for (int c : new int[] {R.id.ImgC1Humano, R.id.ImgC2Humano, R.id.ImgC3Humano}) {
                int antes = x.CntJugHum;
                if (x.findViewById(c).getVisibility() == View.VISIBLE && x.findViewById(c).isClickable()) x.findViewById(c).performClick();
                if (x.CntJugHum > antes) {
                    enEstaMano.add("JU");
                    llega(x, y, "JU");
                    vistos.add("JU");
                    break;
                }
            }
        }
    }

    /** x opens the chat from its screen (the screen goes to the back) and gets the chat it starts. */
    private ActivityController<ChatActivity> chat(JuegoOnline x) {
        // The controller is looked up before the click, while the screen is still in abiertas.
        ActivityController<JuegoOnline> c = controlador(x);
        x.findViewById(R.id.ivchat).performClick();
        Intent i = iniciada();
        // The game screen is only paused and stopped, so cerrarChat can restart and resume the
        // same instance.
        c.pause().stop();
        return abrir(ChatActivity.class, i);
    }

    private ActivityController<JuegoOnline> controlador(JuegoOnline x) {
        // Matches by identity; returns null if x has no open controller.
        for (ActivityController<?> c : abiertas) if (c.get() == x) return (ActivityController<JuegoOnline>) c;
        return null;
    }

    private void cerrarChat(ActivityController<ChatActivity> chat, JuegoOnline x) {
        // The chat is left through back first and then torn down, and it is removed from abiertas
        // so despues skips it.
        chat.get().onBackPressed();
        chat.pause().stop().destroy();
        abiertas.remove(chat);
        controlador(x).restart().resume();
    }

    /** Ana's monthly ranking tab. */
    private RankingJugadores ranking() {
        RankingJugadores ranking = abrir(RankingJugadores.class, tab(tabsA, "TAB2")).get();
        // One second lets the ranking request's reply fill the list.
        pasar(1);
        return ranking;
    }

    private static JugadorRanking fila(RankingJugadores ranking, int i) {
        return (JugadorRanking) ((ListView) ranking.findViewById(R.id.lvranking)).getAdapter().getItem(i);
    }

    @Test
    public void unPartidoEnteroEntreDosJugadores() throws Exception {
        empezar();
        pasar(2); // Beto is mano and deals, Ana receives the deal
        assertTrue(a.bTengoCartas);
        // Beto's hand, as Beto sees it, equals the opponent's cards as Ana sees them.
        assertEquals(Arrays.asList(b.CartasHumano), Arrays.asList(a.CartasCelu));

        ActivityController<ChatActivity> chatA = chat(a);
        ((EditText) chatA.get().findViewById(R.id.etmensajechat)).setText("Hola Beto");
        chatA.get().findViewById(R.id.btnenviarchat).performClick();
        cerrarChat(chatA, a);
        // Seven seconds let Ana's chat message reach Beto's screen before he opens his own chat.
        pasar(7);
        ActivityController<ChatActivity> chatB = chat(b);
        assertEquals("Hola Beto", chatB.get().getIntent().getStringExtra("sMensajePendiente"));
        assertTrue(((TextView) chatB.get().findViewById(R.id.tvchat)).getText().toString().contains("Ana: Hola Beto"));
        cerrarChat(chatB, b);

        // At most 1500 rounds of 0.4 s, 600 s of looper time, until both screens report the end.
        for (int paso = 0; paso < 1500 && !(a.PartidoTerminado && b.PartidoTerminado); paso++) {
            pasar(0.4);
            jugar(a, b);
            jugar(b, a);
            // A flor is counted only when one screen has sung it and the other screen recorded it
            // as the opponent's.
            if (a.FlorCantadaHumano && b.FlorCantadaCelu || b.FlorCantadaHumano && a.FlorCantadaCelu) vistos.add("FLOR");
        }
        assertTrue(vistos.toString(), vistos.containsAll(Arrays.asList("JU", "ENVIDO", "REALENVIDO", "QUIERO ENVIDO", "TRUCO", "QUIERORETRUCO", "VALE4", "QUIERO TRUCO", "NOQUIERO TRUCO", "ALMAZO", "FLOR", "FALTAENVIDO")));
        assertEquals(a.PorotosHumano, b.PorotosCelu);
        assertEquals(a.PorotosCelu, b.PorotosHumano);
        // The winner is whichever screen shows 40 of its own points; the loser must have fewer.
        JuegoOnline ganador = a.PorotosHumano == 40 ? a : b, perdedor = ganador == a ? b : a;
        assertEquals(40, ganador.PorotosHumano);
        assertTrue(perdedor.PorotosHumano < 40);
        assertTrue(mensaje(ganador).startsWith("\u00a1Ganaste el partido!"));
        assertEquals("\u00a1" + ganador.MiNombre + " Gan\u00f3 el partido!", mensaje(perdedor));
        dialogo(ganador).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        dialogo(perdedor).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pasar(1);

        // the result in Ana's monthly ranking and in the winner's stats
        RankingJugadores ranking = ranking();
        ListView lista = ranking.findViewById(R.id.lvranking);
        assertEquals(2, lista.getAdapter().getCount());
        JugadorRanking primero = fila(ranking, 0);
        // Row 0 is the winner with 2 points, 1 match played and 1 won.
        assertEquals(Arrays.asList(ganador.MiNombre, 2, 1, 1), Arrays.asList(primero.GetNombre(), primero.GetPuntos(), primero.GetJugados(), primero.GetGanados()));
        // Ana's own position shows 1 if she won and 2 otherwise.
        assertEquals(ganador == a ? "1" : "2", ((TextView) ranking.findViewById(R.id.tvmiposicion)).getText().toString());
        lista.performItemClick(lista.getAdapter().getView(0, null, lista), 0, 0);
        // Tapping the first row starts FotoGrande, which shows that player's stats.
        FotoGrande foto = abrir(FotoGrande.class, iniciada()).get();
        pasar(1);
        assertEquals("1", ((TextView) foto.findViewById(R.id.tvvaljugados)).getText().toString());
        assertEquals("1 (100%)", ((TextView) foto.findViewById(R.id.tvvalganados)).getText().toString());
    }

    @Test
    public void quienAbandonaPierdeYElOtroEsAvisadoYGana() throws Exception {
        empezar();
        // Play goes on until both screens show a nonzero total of points, at most 100 rounds.
        for (int i = 0; i < 100 && (a.PorotosHumano + a.PorotosCelu == 0 || b.PorotosHumano + b.PorotosCelu == 0); i++) {
            pasar(0.4); // they play until there are points
            jugar(a, b);
            jugar(b, a);
        }

        a.onBackPressed();
        assertEquals("\u00bfQuer\u00e9s abandonar el juego con Beto?", mensaje(a));
        // Confirming the leave dialog makes Ana's screen finish; six seconds let Beto's screen
        // receive the notice.
        dialogo(a).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pasar(6);
        assertTrue(a.isFinishing());
        assertTrue(b.PartidoTerminado);
        assertTrue(mensaje(b).startsWith("Ana Abandon\u00f3 voluntariamente el juego, sos el ganador del partido..."));
        dialogo(b).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        pasar(1);

        RankingJugadores ranking = ranking();
        // The one who stayed gets 1 point and no abandon, and the one who left gets 0 points and 1
        // abandon.
        assertEquals(Arrays.asList("Beto", 1, 0), Arrays.asList(fila(ranking, 0).GetNombre(), fila(ranking, 0).GetPuntos(), fila(ranking, 0).GetAbandonos()));
        assertEquals(Arrays.asList("Ana", 0, 1), Arrays.asList(fila(ranking, 1).GetNombre(), fila(ranking, 1).GetPuntos(), fila(ranking, 1).GetAbandonos()));
    }

    @Test
    public void siElOtroNoRespondeGanaQuienEspera() throws Exception {
        empezar();
        // Waits up to 10 s, in 0.5 s steps, for exactly one screen to hold the turn.
        for (int i = 0; i < 20 && a.bHabilitado == b.bHabilitado; i++) pasar(0.5);
        JuegoOnline seVa = b.bHabilitado ? b : a, queda = seVa == b ? a : b;
        alFondo(controlador(seVa)); // who has the turn leaves the game and does not come back
        // With its controller gone from abiertas, that screen is never torn down, and 36 seconds
        // pass so the other screen ends the match over the lack of reply.
        pasar(36);
        assertTrue(queda.PartidoTerminado);
        // The wording depends on the gender chosen at sign-in: Ana is "la ganadora" and Beto is
        // "el ganador".
        assertTrue(mensaje(queda).startsWith(seVa.MiNombre + " NO responde. Sos " + (queda == a ? "la ganadora" : "el ganador") + " del partido..."));
    }
}
