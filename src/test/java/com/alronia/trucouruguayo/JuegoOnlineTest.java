/*
 * Robolectric tests for the online match and its chat. empezar starts JuegoOnline with the intent
 * ClaseHttp would send. llega and recibo call an inner task's onPostExecute directly with a reply,
 * and idle advances the main looper's clock so the one-second timers fire. enviado reads back a
 * command this device sent. Each test drives clicks, swipes and dialogs, then checks fields,
 * views, dialogs and stored data.
 */
package com.alronia.trucouruguayo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.util.ReflectionHelpers;

import servidor.Servidor;

import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The online match (JuegoOnline) and its chat (ChatActivity). The opponent's commands and the game
 * server's replies are handed to the code's own receivers (HttpRecibirpro, EjecutarComandoHttp, ...)
 * as the server delivers them; the requests the activities fire go to the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class JuegoOnlineTest {

    // as seen by the receiver: my cards, weights and envido values, then the opponent's, then the muestra
    static final String REPARTO = "1,CC,CA,e1,b2,c4,14,9,1,1,2,4,b3,c12,o5,10,7,2,3,0,5,b10,5";

    /**
     * The most recently started game; each call to empezar replaces it.
     */
    JuegoOnline juego;
    /**
     * Every controller opened, including earlier matches in the same test, so tearDown can close
     * them all.
     */
    final List<ActivityController<?>> abiertas = new ArrayList<>();

    @Before
    public void setUp() {
        // Runs before each test, ahead of the executor swap, so each test starts with Servidor as
        // reiniciar leaves it.
        Servidor.instalar();
        Servidor.reiniciar();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // one request after the other
        // Registers androidx startup's InitializationProvider under the app's authority so its
        // initializers run before the activities start.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alronia.trucouruguayo.androidx-startup");
    }

    @After
    public void tearDown() {
        // Runs the full pause, stop and destroy sequence; ChatActivity's onDestroy, for one,
        // removes its pending tick there.
        for (ActivityController<?> c : abiertas) c.pause().stop().destroy();
        idle(1); // the process goes to the background before the next test
    }

    /** As ClaseHttp starts the match: "yo" when I accepted a request, "el" when mine was accepted. */
    private ActivityController<JuegoOnline> empezar(String quienEmpieza, String suId) {
        Intent i = new Intent(Intent.ACTION_MAIN).setClassName("com.alronia.trucouruguayo", JuegoOnline.class.getName());
        i.putExtra("idmio", "71234B");
        i.putExtra("suid", suId);
        i.putExtra("minombre", "Ana");
        i.putExtra("migenero", "F");
        i.putExtra("sunombre", "BRUNO");
        i.putExtra("sugenero", "M");
        i.putExtra("puntos", 30);
        i.putExtra("ConFlor", 1);
        i.putExtra("QuienEmpieza", quienEmpieza);
        i.putExtra("suavatar", quienEmpieza.equals("yo") ? "-" : "C");
        i.putExtra("Comando", quienEmpieza.equals("yo") ? "" : "CJ");
        i.putExtra("FPM", 0);
        // setup runs create, start and resume; idle(0) then runs everything already posted.
        ActivityController<JuegoOnline> c = Robolectric.buildActivity(JuegoOnline.class, i).setup();
        juego = c.get();
        abiertas.add(c);
        idle(0);
        return c;
    }

    private static void idle(long segundos) {
        // Advances the paused main looper's clock and runs every delayed runnable that falls due
        // within the span, so a one-second timer fires once per second advanced.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(segundos));
    }

    /** A reply of the server handed to the inner AsyncTask that asked for it. */
    private static void llega(Activity a, String tarea, String respuesta) throws Exception {
        Class<?> c = Class.forName(a.getClass().getName() + "$" + tarea);
        // The constructor of an inner class gets the enclosing instance as its first argument.
        Constructor<?> k = c.getDeclaredConstructors()[0];
        k.setAccessible(true);
        // A second parameter receives 1: for ChatActivity's EjecutarChatHttp that is iTipo 1, the
        // message-fetch branch.
        Object t = k.getParameterCount() == 1 ? k.newInstance(a) : k.newInstance(a, 1);
        Method m = c.getDeclaredMethod("onPostExecute", String.class);
        m.setAccessible(true);
        // Only onPostExecute runs, so no request is made for this reply.
        m.invoke(t, respuesta);
    }

    private void recibo(String respuesta) throws Exception {
        // Then drains the looper, so UI updates posted by the reply happen before the assertions.
        llega(juego, "HttpRecibirpro", respuesta);
        idle(0);
    }

    /** My command number n as the server keeps it for the opponent. */
    private static String enviado(int n) throws Exception {
        // Asks, with my own id as the opponent's device would, for command number n.
        try (InputStream in = new URL("http://truco.example/uruguay/serverprorec_uru.php?id=71234B&cnt=" + n).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    private View vista(int id) {
        return juego.findViewById(id);
    }

    private String texto(int id) {
        return ((TextView) vista(id)).getText().toString();
    }

    private static String dialogo() {
        // String.valueOf turns a missing message into the text null.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void unaManoContraOtraPersona() throws Exception {
        empezar("el", "80555C");
        // Disabled while no cards have been dealt.
        assertFalse(juego.bHabilitado);

        recibo(REPARTO);
        assertEquals("e1", juego.CartasHumano[0]);
        assertEquals("b3", juego.CartasCelu[0]);
        assertEquals("b10", juego.sCartaMuestra);
        // the 2 of the muestra's suit is a pieza on both screens
        assertEquals(19, juego.PesoHumano[1]);
        assertEquals(30, juego.PuntajeHumano[1]);
        assertEquals(View.VISIBLE, vista(R.id.ImgC1Humano).getVisibility());
        assertEquals(View.VISIBLE, vista(R.id.imgcartamuestra).getVisibility());

        recibo("2,CC,JU,1");
        assertEquals(View.VISIBLE, vista(R.id.ImgJug1Celu).getVisibility());
        assertEquals(View.INVISIBLE, vista(R.id.ImgC2Celu).getVisibility());
        assertEquals(-1, juego.PesoCelu[1]);
        assertTrue(juego.bHabilitado);
        // My turn starts my 30-second clock.
        assertEquals("30", texto(R.id.tvcronometroH));

        vista(R.id.ImgC1Humano).performClick(); // the 1 of espadas beats the 12
        // My first play goes out as command 1.
        assertEquals("1,CC,JU,0", enviado(1));
        assertEquals(View.VISIBLE, vista(R.id.ImgJug1Humano).getVisibility());
        assertTrue(juego.bHabilitado);
        vista(R.id.ImgC3Humano).performClick();
        // After my second card, it is the opponent's turn again.
        assertFalse(juego.bHabilitado);

        recibo("3,CC,CH,TRUCO");
        assertEquals("Truco", texto(R.id.tvCantoCelu));
        assertTrue(vista(R.id.btnQuiero).isEnabled());
        vista(R.id.btnNoQuiero).performClick();
        // The answer is sent under the number of the call it answers, 3.
        assertEquals("3,CC,CH,NOQUIERO", enviado(3));
        // Refusing the truco gives the opponent one point.
        assertEquals("1", texto(R.id.tvporotoscelu));
        java.lang.reflect.Field f = JuegoOnline.class.getDeclaredField("icntProRec");
        f.setAccessible(true);
        assertEquals(4, f.getInt(juego)); // the next command asked for

        idle(4); // I am mano now and deal
        assertEquals("H", juego.QuienEsMano);
        assertTrue(juego.bTengoCartas);
        assertEquals(View.VISIBLE, vista(R.id.ImgC1Humano).getVisibility());
        // My deal goes out as command 4. Since the receiver reads its own cards first, the
        // opponent's first card comes right after CA.
        assertTrue(enviado(4).startsWith("4,CC,CA," + juego.CartasCelu[0] + ","));
    }

    @Test
    public void unPartidoLargoSigueMandandoSusJugadas() throws Exception {
        empezar("el", "80555C");
        recibo(REPARTO);
        recibo("2,CC,JU,1");
        // Sets the send counter as if 300 commands had gone out; the next play must carry that
        // number.
        ReflectionHelpers.setField(juego, "icntProEnv", 300); // 300 moves and calls sent already
        vista(R.id.ImgC1Humano).performClick();
        assertEquals("300,CC,JU,0", enviado(300));
    }

    @Test
    public void losRelojesTerminanElPartido() throws Exception {
        // Set before the game starts, so it opens in night mode.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("nightmode", 1).commit();
        empezar("el", "80555C");
        recibo(REPARTO);
        recibo("2,CC,JU,1"); // my turn: my clock runs
        int noche = juego.getResources().getColor(R.color.NightMode), dia = juego.getResources().getColor(R.color.Blanco);
        assertEquals(noche, ((ColorDrawable) vista(R.id.absfondoonline).getBackground()).getColor());
        for (int id : new int[] {R.id.tvmetapartidoonline, R.id.tvcronometro, R.id.tvcronometroC, R.id.tvcronometroH}) { // read by night and by day
            int color = ((TextView) vista(id)).getCurrentTextColor();
            // Each label needs a contrast ratio of at least 3 against both backgrounds.
            assertTrue(JuegoTest.contraste(color, noche) >= 3 && JuegoTest.contraste(color, dia) >= 3);
        }
        // One second past my 30-second clock.
        idle(31);
        assertTrue(juego.PartidoTerminado);
        assertTrue(dialogo().contains("no realizas jugada"));

        // A second match in the same test; the first stays in abiertas until tearDown.
        empezar("el", "80555C");
        recibo(REPARTO); // the other's turn: their clock runs
        // Waits 33 seconds for the opponent's clock to run out.
        idle(33);
        assertTrue(juego.PartidoTerminado);
        assertTrue(dialogo().contains("NO responde. Sos la ganadora"));
    }

    @Test
    public void sinRepartoEsErrorDeConexion() {
        empezar("el", "80555C");
        // Fifteen seconds with no deal ends the match.
        idle(15);
        assertTrue(juego.PartidoTerminado);
        assertTrue(dialogo().contains("Error de conexi"));
    }

    @Test
    public void abandonos() throws Exception {
        empezar("el", "80555C");
        recibo(REPARTO);
        // This error reply to a sent command ends the match as an abandonment by the opponent.
        llega(juego, "EjecutarComandoHttp", "ERROR02");
        assertTrue(dialogo().contains("Abandon\u00f3 voluntariamente el juego, sos la ganadora"));

        empezar("el", "80555C");
        recibo(REPARTO);
        // A BYE command from the opponent.
        recibo("2,CC,BYE");
        assertTrue(juego.PartidoTerminado);
        assertTrue(dialogo().contains("Abandon\u00f3"));

        empezar("el", "80555C");
        recibo(REPARTO);
        juego.onBackPressed(); // I leave
        // Confirms the exit dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(juego.PartidoTerminado);
        assertTrue(juego.isFinishing());
    }

    @Test
    public void elChatConElOtro() throws Exception {
        ActivityController<JuegoOnline> c = empezar("el", "80555C");
        recibo(REPARTO);
        llega(juego, "ChequearMsjes", "1,Hola Ana, suerte!,7"); // a message waits: the icon lights up
        // Down at x 10 and up at x 250 on the same row: a 240-pixel horizontal swipe opens the
        // chat.
        juego.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 200, 0));
        juego.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 200, 0)); // a swipe
        Intent i = shadowOf(juego).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("Hola Ana, suerte!", i.getStringExtra("sMensajePendiente"));
        assertEquals(7L, i.getLongExtra("lContadorChat", 0));
        // The chat sends this number as cnt when it polls the move server.
        assertEquals(2, i.getIntExtra("comandocelu", 0));
        // The game goes to the background while the chat covers it.
        c.pause().stop();

        ActivityController<ChatActivity> cc = Robolectric.buildActivity(ChatActivity.class, i).setup();
        ChatActivity chat = cc.get();
        // The pending message was stored when the chat opened and is the last row.
        assertTrue(((TextView) chat.findViewById(R.id.tvchat)).getText().toString().endsWith("Bruno: Hola Ana, suerte!\n"));
        ((EditText) chat.findViewById(R.id.etmensajechat)).setText("Hola");
        chat.findViewById(R.id.btnenviarchat).performClick();
        // llega passes 1 as iTipo, so this reply is handled as a fetched message.
        llega(chat, "EjecutarChatHttp", "1,Vamos,8");
        assertTrue(((TextView) chat.findViewById(R.id.tvchat)).getText().toString().endsWith("Ana: Hola\nBruno: Vamos\n"));
        Cursor fila = new AdminSQLiteOpenHelper(chat, "chat", null, 1).getReadableDatabase()
                .rawQuery("select nombre, mensaje from chathistory", null);
        // Three rows: the pending one, mine and the fetched one.
        assertEquals(3, fila.getCount());
        // The fetched reply's last field, 8, replaces the counter.
        assertEquals(8L, PreferenceManager.getDefaultSharedPreferences(chat).getLong("countermsg", 0));

        chat.findViewById(R.id.btnbloquearchat).performClick();
        assertTrue(chat.isFinishing());
        cc.pause().stop().destroy();
        // Back in the game, which now sees the flag stored by the block button.
        c.restart().resume();
        assertTrue(juego.bChatDeshabilitado);
        vista(R.id.ivchat).performClick();
        // With the chat blocked, the icon opens nothing.
        assertEquals(null, shadowOf(juego).getNextStartedActivity());

        recibo("2,CC,CHATON"); // the other turns it back on
        assertFalse(juego.bChatDeshabilitado);
        vista(R.id.tbchat).performClick(); // and I turn it off
        assertTrue(juego.bChatDeshabilitado);
    }

    @Test
    public void tocarSuCaraMuestraSuFoto() {
        empezar("yo", "80555");
        vista(R.id.ivsucara).performClick();
        Intent i = shadowOf(juego).getNextStartedActivity();
        assertEquals(FotoGrande.class.getName(), i.getComponent().getClassName());
        assertEquals("80555", i.getStringExtra("suid"));
    }
}
