package com.alronia.trucouruguayo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.InitializationProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import servidor.Servidor;

/** The four-player game: seats started as MesaParejas (creator) and MesasAdapter (the others) start them, moves through the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class JuegoParejasTest {
    static final String SERVIDOR = "https://truco-server.example/uruguay/";
    static final String[] ID = {null, "10000001", "10000002", "10000003", "10000004"};
    static final int[] GENERO = {0, 1, 2, 1, 2};
    /** REL[s][t]: seat t as seat s sees it (2 partner, 3 right, 4 left), as MesasAdapter seats them. */
    static final int[][] REL = {null, {0, 0, 2, 3, 4}, {0, 2, 0, 4, 3}, {0, 4, 3, 0, 2}, {0, 3, 4, 2, 0}};
    static final String[] CRONO = {null, "bCronoMetroMioActivo", "bCronoMetroCompaActivo", "bCronoMetroContDActivo", "bCronoMetroContIActivo"};
    /** Seat 1 deals (c12 turned up): 2 gets e5 o3 o6, 1 o12 e4 e7, 3 e1 o4 b6, 4 the flor b5 b2 b3. */
    static final String REPARTO = "CA,c12,7,e5,o3,o6,2,10,3,5,3,6,o12,e4,e7,7,1,12,0,4,7,e1,o4,b6,14,1,3,1,4,6,b5,b2,b3,2,9,10,5,2,3";

    /** The same without flor: 3 takes the first trick with b1 and leads the second with e1. */
    static final String SIN_FLOR = "CA,c12,7,e5,o3,o6,2,10,3,5,3,6,o12,e4,e7,7,1,12,0,4,7,b1,e1,b6,13,14,3,1,1,6,b5,b2,o4,2,9,1,5,2,4";

    final JuegoParejas[] asiento = new JuegoParejas[5];
    final List<ActivityController<JuegoParejas>> abiertas = new ArrayList<>();
    final boolean[] sentado = {false, true, false, false, false};
    int mesa, cntAsiento1 = 1;

    /** An earlier test class may leave the app in the foreground; here the game is opened as from the background. */
    @BeforeClass
    public static void enSegundoPlano() {
        Lifecycle proceso = ProcessLifecycleOwner.get().getLifecycle();
        if (proceso.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) ((LifecycleRegistry) proceso).setCurrentState(Lifecycle.State.CREATED);
    }

    @Before
    public void setUp() {
        Robolectric.setupContentProvider(InitializationProvider.class, "com.alronia.trucouruguayo.androidx-startup");
        Servidor.instalar();
        Servidor.reiniciar();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // each request is answered before the next is sent
    }

    /** The activities close, and the process goes to the background, as between two runs of the app. */
    @After
    public void tearDown() {
        for (ActivityController<JuegoParejas> c : abiertas) c.pause().stop().destroy();
        pasar(1000);
    }

    JuegoParejas abrir(Intent i) {
        ActivityController<JuegoParejas> c = Robolectric.buildActivity(JuegoParejas.class, i).setup();
        abiertas.add(c);
        return c.get();
    }

    static String pedir(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) { return new String(in.readAllBytes()).trim(); }
    }

    static Object campo(JuegoParejas a, String nombre) throws Exception {
        Field f = JuegoParejas.class.getDeclaredField(nombre);
        f.setAccessible(true);
        return f.get(a);
    }

    static void pasar(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    Intent intent(int pos) {
        return new Intent(RuntimeEnvironment.getApplication(), JuegoParejas.class).putExtra("posicion", pos)
                .putExtra("idmio", ID[pos]).putExtra("minombre", "J" + pos).putExtra("migenero", GENERO[pos]).putExtra("meta", 30);
    }

    /** As MesaParejas creates a table: seat 1, table 0, every other seat empty. */
    JuegoParejas crear() {
        Intent i = intent(1).putExtra("mesa", 0).putExtra("nombremesa", "Mesa").putExtra("clave", "").putExtra("solovip", 0);
        for (String e : new String[] {"idcompa", "nombrecompa", "idcd", "nombrecontd", "idci", "nombreconti"}) i.putExtra(e, "");
        return abrir(i);
    }

    /** As MesasAdapter joins seat pos: INS, then the activity with the seats taken so far (yaingresado -1). */
    JuegoParejas unir(int pos) throws Exception {
        assertEquals(String.valueOf(mesa), pedir("http://truco-server.example/uruguay/server_mesas_2022.php?id=" + ID[pos]
                + "&nombre=J" + pos + "&genero=" + GENERO[pos] + "&comando=INS&nromesa=" + mesa + "&pos=" + pos + "&v=80"));
        Intent i = intent(pos).putExtra("mesa", mesa).putExtra("yaingresado", -1).putExtra("solovip", 0);
        String[][] claves = {null, null, {"idcompa", "nombrecompa", "gencompa"}, {"idcd", "nombrecontd", "gencontd"}, {"idci", "nombreconti", "genconti"}};
        for (int t = 1; t <= 4; t++) {
            if (t == pos) continue;
            String[] c = claves[REL[pos][t]];
            i.putExtra(c[0], sentado[t] ? ID[t] : "").putExtra(c[1], sentado[t] ? "J" + t : "").putExtra(c[2], sentado[t] ? GENERO[t] : 1);
        }
        sentado[pos] = true;
        return abrir(i);
    }

    /** Seat 1 played by the test: its moves go to the server as its client sends them. */
    void asiento1(String comando) throws Exception {
        assertEquals("OK", pedir(SERVIDOR + "server_env_mesa.php?id=" + ID[1] + "&cnt=" + cntAsiento1++ + "&cmd=CC," + comando + "&m=" + mesa));
    }

    /** Seat 1 creates the table by hand, seats 2 to 4 run the game; the table fills and seat 1's deal arrives. */
    void mesaConReparto(String reparto) throws Exception {
        mesa = Integer.parseInt(pedir(SERVIDOR + "server_mesas.php?id=" + ID[1] + "&nombre=J1&genero=1&comando=CREAR&meta=30&nombremesa=M&clave=&v=80&solovip=0"));
        for (int s = 2; s <= 4; s++) asiento[s] = unir(s);
        pasar(3000);
        asiento1(reparto);
        pasar(1500);
    }

    /** The seat whose clock runs, the same in the view of every seat the game runs. */
    int turno() throws Exception {
        Set<Integer> vistos = new HashSet<>();
        for (int s = 1; s <= 4; s++) {
            if (asiento[s] == null) continue;
            int visto = 0;
            for (int t = 1; t <= 4; t++) if ((Boolean) campo(asiento[s], CRONO[t == s ? 1 : REL[s][t]])) visto = t;
            vistos.add(visto);
        }
        assertEquals("every seat sees the same turn " + vistos, 1, vistos.size());
        return vistos.iterator().next();
    }

    void jugar(int s, int carta) throws Exception {
        if (s == 1) asiento1("JU," + carta);
        else asiento[s].findViewById(new int[] {R.id.imgC1Mia, R.id.imgC2Mia, R.id.imgC3Mia}[carta]).performClick();
        pasar(3000);
    }

    int porotos(int s, String pareja) throws Exception { return (Integer) campo(asiento[s], pareja); }

    @Test
    public void laMesaSeLlenaYElRepartoDelCreadorLlegaATodos() throws Exception {
        asiento[1] = crear();
        pasar(100);
        mesa = (Integer) campo(asiento[1], "imesa");
        assertTrue(mesa > 0);
        for (int s = 4; s >= 2; s--) asiento[s] = unir(s);
        pasar(4500);
        String[][] mano = new String[5][];
        Set<String> cartas = new HashSet<>();
        for (int s = 1; s <= 4; s++) {
            assertTrue((Boolean) campo(asiento[s], "bMesaLLena"));
            mano[s] = (String[]) campo(asiento[s], "CartasHumano");
            for (String c : mano[s]) cartas.add(c);
            cartas.add((String) campo(asiento[s], "sCartaMuestra"));
        }
        assertEquals(13, cartas.size());
        String[] vista = {null, null, "CartasCompa", "CartasContrincanteD", "CartasContrincanteI"};
        for (int s = 1; s <= 4; s++)
            for (int t = 1; t <= 4; t++) if (t != s) assertArrayEquals("seat " + t + " seen from " + s, mano[t], (String[]) campo(asiento[s], vista[REL[s][t]]));
        assertEquals(3, turno()); // the dealer's right leads
        assertTrue((Boolean) campo(asiento[3], "bHabilitado"));
    }

    @Test
    public void cadaCartaPasaElTurnoALaDerechaYLaBazaLaLideraQuienLaGano() throws Exception {
        mesaConReparto(REPARTO);
        // who plays, which card; the winner of a trick leads the next: 3 (e1), 2 (o3), 1 (e7)
        int[][] jugadas = {{3, 0}, {2, 0}, {4, 0}, {1, 0}, {3, 1}, {2, 1}, {4, 1}, {1, 1}, {2, 2}, {4, 2}, {1, 2}, {3, 2}};
        ImageView ojo = asiento[3].findViewById(R.id.ivojovercartas), enMesa = asiento[3].findViewById(R.id.imgJug1Compa);
        Drawable icono = ojo.getDrawable();
        for (int[] j : jugadas) {
            assertEquals(j[0], turno());
            jugar(j[0], j[1]);
        }
        // seat 3 saw its partner's cards reach the table; the eye stayed an eye
        assertEquals(View.VISIBLE, enMesa.getVisibility());
        assertSame(icono, ojo.getDrawable());
        assertEquals(0, turno());
        // pair 1-2 took the hand 2 to 1 (1 point), seat 4's flor gives pair 3-4 3 points
        for (int s = 2; s <= 4; s++) {
            assertEquals(s == 2 ? 1 : 3, porotos(s, "iPorotosNos"));
            assertEquals(s == 2 ? 3 : 1, porotos(s, "iPorotosEllos"));
        }
    }

    @Test
    public void laBazaQueEmpardanDosCompanerosLaSigueElPrimeroDeEllosEnJugar() throws Exception {
        // 3 takes the first trick with e1; in the second 2 (o3) and then 1 (b3) tie above b6 and o4
        mesaConReparto("CA,c12,7,e5,o3,o6,2,10,3,5,3,6,o12,b3,e7,7,10,12,0,3,7,b1,e1,b6,13,14,3,1,1,6,b5,b2,o4,2,9,1,5,2,4");
        for (int[] j : new int[][] {{3, 1}, {2, 0}, {4, 1}, {1, 0}, {3, 2}, {2, 1}, {4, 2}, {1, 1}}) jugar(j[0], j[1]);
        assertEquals(2, turno());
    }

    @Test
    public void laPrimeraBazaQueEmpardanTresLaCuentaIgualQuienJuegaLaUltimaCarta() throws Exception {
        // the dealer's own screen: his card, his partner's and the mano's (his right) tie above his left's
        JuegoParejas j = crear();
        pasar(100);
        String[] quien = {"Humano", "Compa", "ContrincanteD", "ContrincanteI"};
        for (int q = 0; q < 4; q++) {
            ReflectionHelpers.setField(j, "CntJug" + (q == 0 ? "Mia" : quien[q]), 1);
            ((int[]) campo(j, "PesoJugada" + quien[q]))[0] = q < 3 ? 10 : 1;
        }
        ReflectionHelpers.setField(j, "iManoActual", 2);
        ReflectionHelpers.setField(j, "iJugadorMano", 4);
        ReflectionHelpers.callInstanceMethod(j, "AnalizarMIjugada");
        // as on the other three screens: a tied trick, and the mano leads the next
        assertEquals(1, campo(j, "iManoGananaNos"));
        assertEquals(1, campo(j, "iManoGananaEllos"));
        assertTrue((Boolean) campo(j, "bCronoMetroContDActivo"));
    }

    @Test
    public void laSegundaBazaQueEmpardanLosContrariosLaCuentanParaEllos() throws Exception {
        // after a call, who goes on: my partner is mano; both opponents played the same card above ours, which left their hands
        JuegoParejas j = crear();
        pasar(100);
        String[] quien = {"Humano", "Compa", "ContrincanteD", "ContrincanteI"};
        for (int q = 0; q < 4; q++) {
            ReflectionHelpers.setField(j, "CntJug" + (q == 0 ? "Mia" : quien[q]), 2);
            ((int[]) campo(j, "PesoJugada" + quien[q]))[1] = q < 2 ? q + 1 : 10;
        }
        ((int[]) campo(j, "PesoContrincanteI"))[1] = -1;
        ReflectionHelpers.setField(j, "iManoActual", 3);
        ReflectionHelpers.setField(j, "iJugadorMano", 3);
        ReflectionHelpers.setField(j, "bNosotrosMano", true);
        ReflectionHelpers.callInstanceMethod(j, "AnalizarQuienSigue", ReflectionHelpers.ClassParameter.from(boolean.class, false));
        assertEquals(1, campo(j, "iManoGananaEllos"));
        assertTrue((Boolean) campo(j, "bCronoMetroContIActivo"));
    }

    @Test
    public void unPartidoLargoSigueMandandoSusJugadas() throws Exception {
        mesaConReparto(REPARTO);
        ReflectionHelpers.setField(asiento[3], "icntProEnv", 350); // 349 moves and calls sent already
        jugar(3, 0);
        assertEquals(1, ((int[]) campo(asiento[3], "iComandosResp"))[350]);
    }

    @Test
    public void elEnvidoQueridoLoGanaLaParejaManoAlEmpatar() throws Exception {
        // 2: o7 o6 (33), 1: e5 e4 (29), 3: b5 e3 o1 (5), 4: b7 b6 (33); 3 is mano
        mesaConReparto("CA,c12,7,o7,o6,e2,11,3,9,7,6,2,e5,e4,o2,2,1,9,5,4,2,b5,e3,o1,2,10,8,5,3,1,b7,b6,e11,4,3,6,7,6,0");
        asiento[3].findViewById(R.id.btnenvidomesa).performClick();
        pasar(3000);
        assertEquals(1, turno()); // the other pair's last player answers
        asiento1("CH,QUIERO");
        pasar(6000);
        for (int s = 2; s <= 4; s++) assertEquals(s == 2 ? 0 : 2, porotos(s, "iPorotosNos"));
        assertEquals(2, porotos(2, "iPorotosEllos"));
        pasar(3000);
        assertEquals(3, turno());
    }

    @Test
    public void quienSeVaAlMazoTrasLaPrimeraDeLosOtrosDaUnPunto() throws Exception {
        mesaConReparto(SIN_FLOR);
        for (int s : new int[] {3, 2, 4}) jugar(s, 0);
        asiento1("CH,ALMAZO"); // the envido was open, but the other pair has already played its first cards
        pasar(3000);
        assertEquals(1, porotos(2, "iPorotosEllos"));
        for (int s = 3; s <= 4; s++) assertEquals(1, porotos(s, "iPorotosNos"));
    }

    @Test
    public void elBotDelCompaQueSeFueNoGastaUnaCartaQueNoGana() throws Exception {
        mesaConReparto(SIN_FLOR);
        int[][] jugadas = {{3, 0}, {2, 0}, {4, 0}, {1, 0}, {3, 1}, {2, 1}, {4, 1}};
        for (int[] j : jugadas) jugar(j[0], j[1]);
        asiento1("BYE"); // seat 1 leaves with e4 and e7 in hand
        pasar(3000);
        assertTrue((Boolean) campo(asiento[2], "bPilotoBOT"));
        pasar(6000);
        // nothing of the bot's beats the e1: it throws the e4, not the e7
        assertEquals(1, ((int[]) campo(asiento[2], "PesoJugadaCompa"))[1]);
        assertEquals(1, ((int[]) campo(asiento[3], "PesoJugadaContrincanteI"))[1]);
    }

    @Test
    public void elBotCantaLaFlorDelQueSeFueCuandoLeCantanTruco() throws Exception {
        mesaConReparto(SIN_FLOR.replace("o12,e4,e7,7,", "e12,e4,e7,7,")); // seat 1 holds a flor
        asiento1("BYE");
        pasar(3000);
        asiento[3].findViewById(R.id.btntrucomesa).performClick();
        pasar(3000);
        assertTrue((Boolean) campo(asiento[2], "bFlorCantadaCompa"));
        assertTrue((Boolean) campo(asiento[3], "bFlorCantadaContI"));
        assertTrue((Boolean) campo(asiento[4], "bFlorCantadaContD"));
    }

    String burbuja(int s, int vista) { return ((TextView) asiento[s].findViewById(vista)).getText().toString(); }

    @Test
    public void elChatLlegaALosOtrosYElMenuDeUnJugadorLoDenunciaYLoSilencia() throws Exception {
        mesaConReparto(SIN_FLOR);
        asiento[2].findViewById(R.id.ivchatmesa).performClick();
        asiento[2].findViewById(R.id.btnchatvoy).performClick();
        pasar(3000);
        assertEquals("\"Voy\"", burbuja(4, R.id.tvcantoconti));
        assertEquals("\"Voy\"", burbuja(3, R.id.tvcantocontd));
        asiento[2].findViewById(R.id.ivojovercartas).performClick(); // a look at the partner's cards
        assertEquals(asiento[2].getResources().getIdentifier("o12", "drawable", asiento[2].getPackageName()),
                shadowOf(((ImageView) asiento[2].findViewById(R.id.ivmc1compa)).getDrawable()).getCreatedFromResId());
        asiento[2].findViewById(R.id.ivmcaracontd).performClick(); // seat 4's menu
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.popup_denunciargrosero));
        pasar(100);
        assertEquals("Tu denuncia ha sido enviada y será analizada.", ShadowToast.getTextOfLatestToast());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        asiento[4].findViewById(R.id.ivchatmesa).performClick();
        asiento[4].findViewById(R.id.btnchatsi).performClick();
        pasar(3000);
        assertEquals("\"Si\"", burbuja(3, R.id.tvcantocompa));
        assertEquals("", burbuja(2, R.id.tvcantocontd));
    }

    @Test
    public void quienVuelveDeUnaPausaSigueElTurnoDeLaMesaYQuienSeVaLoReemplazaElBot() throws Exception {
        mesaConReparto(SIN_FLOR);
        pasar(2000);
        ActivityController<JuegoParejas> segundo = abiertas.get(0);
        segundo.pause().stop();
        pasar(3000);
        assertTrue((Boolean) campo(asiento[4], "bIzquierdaAusentado"));
        segundo.restart().start().resume();
        pasar(3000);
        assertFalse((Boolean) campo(asiento[2], "bCronoMetroMioActivo"));
        assertEquals(3, turno());
        assertFalse((Boolean) campo(asiento[4], "bIzquierdaAusentado"));
        asiento[2].onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pasar(3000);
        assertTrue(asiento[2].isFinishing());
        for (int s = 3; s <= 4; s++) assertEquals("CharruaBOT", burbuja(s, s == 3 ? R.id.tvmnombrecontd : R.id.tvmnombreconti));
    }
}
