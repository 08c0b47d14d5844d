package com.alronia.trucouruguayo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupMenu;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import servidor.Servidor;

/** Four clients of the program, each from the launcher with its own Facebook account, at one table through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartidaParejasTest {
    static final String[] NOMBRE = {null, "Ana", "Beto", "Caro", "Dani"};
    /** The seat each joiner taps in the table's row: 2 partner of the creator, 3 and 4 the opponents. */
    static final int[] LUGAR = {0, 0, R.id.ivfotocompamesa, R.id.ivfotocontD, R.id.ivfotocontI};
    /** REL[s][t]: seat t as seat s sees it (2 partner, 3 right, 4 left). */
    static final int[][] REL = {null, {0, 0, 2, 3, 4}, {0, 2, 0, 4, 3}, {0, 4, 3, 0, 2}, {0, 3, 4, 2, 0}};
    static final String[] CRONO = {null, "bCronoMetroMioActivo", "bCronoMetroCompaActivo", "bCronoMetroContDActivo", "bCronoMetroContIActivo"};
    static final int[] CARTAS = {R.id.imgC1Mia, R.id.imgC2Mia, R.id.imgC3Mia};
    /** One's own cards, face and name, and every button of the table. */
    static final int[] A_LA_VISTA = {R.id.imgC1Mia, R.id.imgC2Mia, R.id.imgC3Mia, R.id.ivmmicara, R.id.tvmminombre, R.id.ivchatmesa,
            R.id.btnenvidomesa, R.id.btnrealenvidomesa, R.id.btnfaltaenvidomesa, R.id.btntrucomesa, R.id.btnretrucomesa,
            R.id.btnquieromesa, R.id.btnnoquieromesa, R.id.btnmazomesa, R.id.btnflormesa};

    final List<ActivityController<?>> abiertas = new ArrayList<>();
    final MesaParejas[] tab = new MesaParejas[5];
    final JuegoParejas[] juego = new JuegoParejas[5];
    int cantadoEn = -1;

    @Before
    public void antes() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alronia.trucouruguayo.androidx-startup");
        Servidor.instalar();
        Servidor.reiniciar();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // each request is answered before the next is sent
    }

    @After
    public void despues() {
        for (ActivityController<?> c : abiertas) c.pause().stop().destroy();
        pasar(1000);
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(ReflectionHelpers.getStaticField(GlobalActivity.class, "appOpenManager"));
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
    }

    static void pasar(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    <T extends Activity> T iniciar(Class<T> clase, Intent i) {
        ActivityController<T> c = Robolectric.buildActivity(clase, i).setup();
        abiertas.add(c);
        return c.get();
    }

    /** The next activity the program started, checked to be of that class. */
    static Intent iniciada(Class<?> clase) throws InterruptedException {
        Intent i = null;
        for (int n = 0; n < 500 && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; n++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(clase.getName(), i.getComponent().getClassName());
        return i;
    }

    /** Player n starts the program, signs in with Facebook and opens the pairs tables tab. */
    MesaParejas entrar(int n) throws Exception {
        MainActivity main = iniciar(MainActivity.class, null);
        ((EditText) main.findViewById(R.id.etnombre)).setText(NOMBRE[n]);
        ((RadioButton) main.findViewById(n % 2 == 1 ? R.id.rbmujer : R.id.rbhombre)).setChecked(true);
        main.findViewById(R.id.btnfacebook).performClick();
        ContainerTabs tabs = iniciar(ContainerTabs.class, iniciada(ContainerTabs.class));
        return iniciar(MesaParejas.class, shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag("TAB3")).getContentAsIntent());
    }

    static View fila(ListView lista, int n) {
        lista.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        lista.layout(0, 0, 480, 2000);
        return lista.getChildAt(n);
    }

    /** Player 1 creates a table of 20 points, players 2 to `hasta` take their seats from their own lists. */
    void mesa(int hasta) throws Exception {
        for (int n = 1; n <= hasta; n++) tab[n] = entrar(n);
        tab[1].findViewById(R.id.ivcrearmesa).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.rb20puntosmesa).performClick();
        d.findViewById(R.id.btnconfirmarcrearmesa).performClick();
        juego[1] = iniciar(JuegoParejas.class, iniciada(JuegoParejas.class));
        for (int n = 2; n <= hasta; n++) {
            pasar(5000); // the tab's next look at the tables
            fila((ListView) tab[n].findViewById(R.id.lvlistamesas), 0).findViewById(LUGAR[n]).performClick();
            juego[n] = iniciar(JuegoParejas.class, iniciada(JuegoParejas.class));
        }
        pasar(4000);
    }

    static Object campo(Object a, String nombre) { return ReflectionHelpers.getField(a, nombre); }

    /** The seat whose own clock runs, seen the same from every seat still playing (0: nobody's, -1: not yet seen alike). */
    int turno() {
        Set<Integer> vistos = new HashSet<>();
        for (int s = 1; s <= 4; s++) {
            if (juego[s] == null) continue;
            int visto = 0;
            for (int t = 1; t <= 4; t++) if ((Boolean) campo(juego[s], CRONO[t == s ? 1 : REL[s][t]])) visto = t;
            vistos.add(visto);
        }
        if (vistos.size() > 1) return -1;
        int t = vistos.iterator().next();
        return juego[t == 0 ? 1 : t] == null ? 0 : t;
    }

    /** The score of pairs 1-2 and 3-4, the same on every seat still playing. */
    int[] tanteador() {
        int[] t = null;
        for (int s = 1; s <= 4; s++) {
            if (juego[s] == null) continue;
            int nos = (Integer) campo(juego[s], "iPorotosNos"), ellos = (Integer) campo(juego[s], "iPorotosEllos");
            int[] visto = s <= 2 ? new int[] {nos, ellos} : new int[] {ellos, nos};
            if (t != null) assertArrayEquals("seat " + s, t, visto);
            t = visto;
        }
        return t;
    }

    /**
     * One move of whoever's turn it is, as a player does it: quiero when asked, me achico to a flor against his;
     * opening a hand, truco in the first and falta envido later; else the first card in hand.
     */
    void mover() {
        int t = turno();
        if (t <= 0) {
            pasar(1000);
            return;
        }
        JuegoParejas j = juego[t];
        int puntos = (Integer) campo(j, "iPorotosNos") + (Integer) campo(j, "iPorotosEllos");
        int canto = puntos == 0 ? R.id.btntrucomesa : R.id.btnfaltaenvidomesa;
        View achico = j.findViewById(R.id.btnfaltaenvidomesa); // "Me achico" while flores are disputed
        if (j.findViewById(R.id.btnquieromesa).isEnabled()) j.findViewById(R.id.btnquieromesa).performClick();
        else if ("Me achico".equals(achico.getTag()) && achico.isEnabled()) achico.performClick();
        else if (cantadoEn != puntos && j.findViewById(canto).isEnabled()) {
            cantadoEn = puntos;
            j.findViewById(canto).performClick();
        } else for (int c : CARTAS) {
            View carta = j.findViewById(c);
            if (carta.getVisibility() == View.VISIBLE && carta.isClickable()) {
                carta.performClick();
                break;
            }
        }
        pasar(3000);
    }

    /** Every view of A_LA_VISTA lies whole on seat s's screen, under its title bar. */
    void alaVista(int s) {
        View pantalla = juego[s].findViewById(android.R.id.content);
        int[] p = new int[2], v = new int[2];
        pantalla.getLocationInWindow(p);
        for (int id : A_LA_VISTA) {
            View vista = juego[s].findViewById(id);
            vista.getLocationInWindow(v);
            assertTrue(juego[s].getResources().getResourceEntryName(id), v[1] >= p[1] && v[1] + vista.getHeight() <= p[1] + pantalla.getHeight());
        }
    }

    boolean terminado(int s) { return (Boolean) campo(juego[s], "bPartidoterminado"); }

    String burbuja(int s, int vista) {
        TextView tv = juego[s].findViewById(vista);
        return tv.getVisibility() == View.VISIBLE ? tv.getText().toString() : "";
    }

    /** Seat s opens the menu of the player it sees at `cara` and picks an item. */
    void menu(int s, int cara, int item) {
        juego[s].findViewById(cara).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        pasar(100);
    }

    @Test
    public void cuatroJugadoresDesdeElLanzadorJueganElPartidoYElRankingDeMesasLoCuenta() throws Exception {
        mesa(4);
        Set<String> cartas = new HashSet<>();
        for (int s = 1; s <= 4; s++) {
            assertTrue((Boolean) campo(juego[s], "bMesaLLena"));
            for (String c : (String[]) campo(juego[s], "CartasHumano")) cartas.add(c);
            cartas.add((String) campo(juego[s], "sCartaMuestra"));
            assertEquals(NOMBRE[s % 2 == 1 ? s + 1 : s - 1], ((TextView) juego[s].findViewById(R.id.tvmnombrecompa)).getText().toString());
        }
        assertEquals(13, cartas.size()); // one deal, three cards each and the muestra
        alaVista(1);

        // a quick phrase of seat 2 reaches the three others (once the flores sung at the deal are out of the
        // bubbles); seat 3 mutes and reports him
        pasar(5000);
        juego[2].findViewById(R.id.ivchatmesa).performClick();
        juego[2].findViewById(R.id.btnchatvoy).performClick();
        pasar(2500);
        assertEquals("\"Voy\"", burbuja(1, R.id.tvcantocompa));
        assertEquals("\"Voy\"", burbuja(3, R.id.tvcantocontd));
        assertEquals("\"Voy\"", burbuja(4, R.id.tvcantoconti));
        menu(3, R.id.ivmcaracontd, R.id.popup_silenciar);
        menu(3, R.id.ivmcaracontd, R.id.popup_denunciarlento);
        assertEquals("Tu denuncia ha sido enviada y será analizada.", ShadowToast.getTextOfLatestToast());
        pasar(5000);
        juego[2].findViewById(R.id.btnchatsi).performClick();
        pasar(2500);
        assertEquals("\"Si\"", burbuja(1, R.id.tvcantocompa));
        assertEquals("", burbuja(3, R.id.tvcantocontd));

        for (int paso = 0; paso < 250 && !terminado(1); paso++) mover();
        pasar(5000);
        int[] fin = tanteador();
        assertEquals(20, Math.max(fin[0], fin[1]));
        for (int s = 1; s <= 4; s++) assertTrue(terminado(s));

        tab[1].findViewById(R.id.ivrankingmesas).performClick();
        Activity ranking = iniciar(RankingMesas.class, iniciada(RankingMesas.class));
        ListView lista = ranking.findViewById(R.id.lvrankingmesas);
        assertEquals(4, lista.getAdapter().getCount());
        int ganador = fin[0] == 20 ? 1 : 3;
        for (int n = 0; n < 4; n++) {
            View f = fila(lista, n);
            String nombre = ((TextView) f.findViewById(R.id.tvnombrerankmesas)).getText().toString();
            int s = Arrays.asList(NOMBRE).indexOf(nombre);
            boolean gano = s == ganador || s == ganador + 1;
            assertEquals(nombre, n < 2, gano);
            assertEquals(gano ? "2" : "0", ((TextView) f.findViewById(R.id.tvpuntosrankmesas)).getText().toString());
            assertTrue(((TextView) f.findViewById(R.id.tvdatosrankmesas)).getText().toString()
                    .startsWith("J: 1  G: " + (gano ? 1 : 0) + "  A: 0  D: " + (s == 2 ? 1 : 0)));
        }
    }

    /** The messages of the dialogs shown so far. */
    static List<String> mensajes() {
        List<String> mensajes = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) mensajes.add(String.valueOf(shadowOf((AlertDialog) d).getMessage()));
        return mensajes;
    }

    @Test
    public void quienSeVaLoReemplazaUnBotDeSuCompaneroYElPartidoSigueHastaQueOtroAgotaSuTiempo() throws Exception {
        mesa(4);
        for (int i = 0; i < 3; i++) mover();
        juego[2].onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pasar(3000);
        assertTrue(juego[2].isFinishing());
        juego[2] = null;
        assertTrue((Boolean) campo(juego[1], "bPilotoBOT"));
        assertEquals("CharruaBOT", ((TextView) juego[3].findViewById(R.id.tvmnombrecontd)).getText().toString());
        assertEquals("CharruaBOT", ((TextView) juego[4].findViewById(R.id.tvmnombreconti)).getText().toString());
        for (int paso = 0; paso < 60 && tanteador()[0] + tanteador()[1] == 0; paso++) mover(); // the bot plays seat 2's cards
        assertTrue(tanteador()[0] + tanteador()[1] > 0);
        assertFalse(terminado(1));

        // a second player gone: no second bot, the match ends for the others
        int quieto = 0;
        for (int paso = 0; paso < 60 && (quieto = turno()) < 3; paso++) mover();
        pasar(35000);
        List<String> mensajes = mensajes();
        assertTrue(mensajes.toString(), mensajes.contains("Terminó tu tiempo para jugar."));
        assertTrue(mensajes.toString(), mensajes.contains(NOMBRE[quieto] + " agotó su tiempo para jugar."));
        for (int s : new int[] {1, 3, 4}) assertTrue(terminado(s));
    }

    static Bitmap dibujo(View v) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(b));
        return b;
    }

    @Test
    @Config(qualifiers = "w360dp-h740dp-normal-long-notround-port-xxhdpi") // a tall phone, 1080x2220
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the calls' pictures are drawn
    public void unaMesaQueNoSeLlenaSeCierraALosCuatroMinutos() throws Exception {
        mesa(3);
        assertFalse((Boolean) campo(juego[1], "bMesaLLena"));
        alaVista(1);
        assertTrue(juego[1].getTitle().toString().startsWith("Esperando jugadores")); // the waiting state shows
        ImageButton vale4 = juego[1].findViewById(R.id.btnretrucomesa); // off while the table waits
        vale4.setImageResource(R.drawable.btnvale4imgama); // as the game turns retruco into vale 4
        Bitmap apagado = dibujo(vale4);
        vale4.setEnabled(true);
        assertFalse(apagado.sameAs(dibujo(vale4))); // a call on and a call off look apart
        pasar(240000);
        List<String> mensajes = mensajes();
        assertTrue(mensajes.toString(), mensajes.contains("Ha pasado demasiado tiempo esperando que se complete la mesa, busca otra mesa! o invita a tus amigos!"));
        assertTrue(mensajes.toString(), mensajes.contains("El creador de la mesa se fue. ¡Crea otra mesa o elige alguna disponible!"));
        assertEquals("[]", MesasTest.get("server_mesas_2022.php?id=1&comando=LM&v=80"));
    }
}
