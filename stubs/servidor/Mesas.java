/* Stand-in for the game server's pairs tables (part of the stand-in Servidor): server_mesas.php and
 * server_mesas_2022.php (one state), the moves and chat of each table (server_env_mesa,
 * serverprorec_mesa, server_env_chat, serverprorec_chat_v2), the tables ranking (ws_rank_mesas_uru)
 * and the reports (denunciar_mesa_uru). Seats: 1 creator, 2 partner, 3 and 4 the opponents. */
package servidor;

import static servidor.Servidor.entero;
import static servidor.Servidor.fila;
import static servidor.Servidor.json;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

final class Mesas {
    /** Leaving a started match (EXIT, HUIR, BOTME) bars from tables for this long. */
    static final long PENALIZACION = 5 * 60 * 1000;

    static final class Mesa {
        final int nro, meta, soloVip;
        final String nombre, clave;
        final String[] ids = {"", "", "", ""}, nombres = {"", "", "", ""};
        final int[] generos = {1, 1, 1, 1};
        boolean llena; // all four seats were taken: the match started, nobody joins any more
        final Map<String, TreeMap<Integer, String>> jugadas = new HashMap<>(), chats = new HashMap<>();

        Mesa(int nro, String nombre, String clave, int meta, int soloVip) {
            this.nro = nro;
            this.nombre = nombre;
            this.clave = clave;
            this.meta = meta;
            this.soloVip = soloVip;
        }
    }

    static final Map<Integer, Mesa> mesas = new TreeMap<>();
    static int ultima;

    static String atender(String archivo, Map<String, String> p) {
        switch (archivo) {
            case "server_mesas.php":
            case "server_mesas_2022.php": return mesa(Jugadores.get(p.get("id")), p.getOrDefault("comando", ""), p);
            case "server_env_mesa.php": return guardar(p, false);
            case "server_env_chat.php": return guardar(p, true);
            case "serverprorec_mesa.php": return leer(p, false);
            case "serverprorec_chat_v2.php": return leer(p, true);
            case "ws_rank_mesas_uru.php": return ranking(Jugadores.get(p.get("id")), p.getOrDefault("cmd", ""), p);
            case "denunciar_mesa_uru.php": Jugadores.get(p.get("iddo")).denuncias++; return "OK";
        }
        return null;
    }

    private static String mesa(Jugadores.Jugador j, String c, Map<String, String> p) {
        Mesa m = mesas.get(entero(p.get("nromesa")));
        int pos = entero(p.get("pos"));
        switch (c) {
            case "LMI":
            case "LM": return lista();
            case "CREAR": {
                String error = impedimento(j);
                int meta = entero(p.get("meta"));
                if (error != null || (meta != 20 && meta != 30 && meta != 40)) return error != null ? error : "ERCR";
                m = new Mesa(++ultima, p.getOrDefault("nombremesa", ""), p.getOrDefault("clave", ""), meta, entero(p.get("solovip")));
                mesas.put(m.nro, m);
                sentar(m, 1, j, p);
                return String.valueOf(m.nro);
            }
            case "INS": {
                String error = impedimento(j);
                if (error != null) return error;
                if (m == null || m.ids[0].isEmpty() || m.llena || pos < 2 || pos > 4 || !m.ids[pos - 1].isEmpty()) return "EROC";
                sentar(m, pos, j, p);
                m.llena = !m.ids[1].isEmpty() && !m.ids[2].isEmpty() && !m.ids[3].isEmpty();
                return String.valueOf(m.nro);
            }
            case "CHK": return m != null && m.llena ? "1" : "0";
            case "OCUPAS": {
                List<Map<String, Object>> filas = new ArrayList<>();
                if (m != null) filas.add(fila("idcreador", m.ids[0], "nombrecreador", m.nombres[0], "gencreador", m.generos[0],
                        "idcompa", m.ids[1], "nombrecompa", m.nombres[1], "gencompa", m.generos[1],
                        "idcontrincanted", m.ids[2], "nombrecontd", m.nombres[2], "gencontd", m.generos[2],
                        "idcontrincantei", m.ids[3], "nombreconti", m.nombres[3], "genconti", m.generos[3]));
                return json(filas);
            }
            case "SALIR":
                if (m != null) {
                    for (int i = 0; i < 4; i++) if (m.ids[i].equals(j.id)) m.ids[i] = m.nombres[i] = "";
                    boolean humanos = false;
                    for (String id : m.ids) humanos |= !id.isEmpty() && !id.startsWith("ROBOT");
                    if (!humanos) mesas.remove(m.nro);
                }
                return "OK";
            case "EXIT":
            case "HUIR":
            case "BOTME":
                j.penalizadoHasta = System.currentTimeMillis() + PENALIZACION;
                j.mesasAbandonos++;
                if (c.equals("BOTME")) bot(m, pos, j.id);
                return "OK";
            case "BOTHE": bot(m, pos, j.id); return "OK";
            case "SLEEP": return "OK";
        }
        return "ER";
    }

    /** ERBL<minutes> while barred, EREX when already seated at a table. */
    private static String impedimento(Jugadores.Jugador j) {
        long resta = j.penalizadoHasta - System.currentTimeMillis();
        if (resta > 0) return "ERBL" + (resta + 59999) / 60000;
        for (Mesa m : mesas.values()) for (String id : m.ids) if (id.equals(j.id)) return "EREX";
        return null;
    }

    private static void sentar(Mesa m, int pos, Jugadores.Jugador j, Map<String, String> p) {
        m.ids[pos - 1] = j.id;
        m.nombres[pos - 1] = p.getOrDefault("nombre", "");
        m.generos[pos - 1] = entero(p.get("genero")) == 2 ? 2 : 1;
    }

    /** A bot takes the seat (its moves come under ROBOTM or ROBOTF). */
    private static void bot(Mesa m, int pos, String id) {
        if (m == null || pos < 1 || pos > 4) return;
        m.ids[pos - 1] = id.startsWith("ROBOT") ? id : m.generos[pos - 1] == 2 ? "ROBOTF" : "ROBOTM";
        m.nombres[pos - 1] = "CharruaBOT";
    }

    /** The tables whose creator is still there. */
    private static String lista() {
        List<Map<String, Object>> filas = new ArrayList<>();
        for (Mesa m : mesas.values()) {
            if (m.ids[0].isEmpty() || filas.size() >= 30) continue;
            filas.add(fila("c", m.nro, "idc", m.ids[0], "nc", m.nombres[0], "gc", m.generos[0],
                    "idco", m.ids[1], "nco", m.nombres[1], "gco", m.generos[1],
                    "idcd", m.ids[2], "ncd", m.nombres[2], "gcd", m.generos[2],
                    "idci", m.ids[3], "nci", m.nombres[3], "gci", m.generos[3],
                    "p", m.clave, "m", m.meta, "ll", m.llena ? 1 : 0, "vip", m.soloVip, "nm", m.nombre));
        }
        return json(filas);
    }

    /** server_env_mesa.php (cmd) and server_env_chat.php (mje): kept per table, id and counter; a repeat overwrites. */
    private static String guardar(Map<String, String> p, boolean chat) {
        Mesa m = mesas.get(entero(p.get("m")));
        if (m == null) return "ER";
        (chat ? m.chats : m.jugadas).computeIfAbsent(p.getOrDefault("id", ""), k -> new TreeMap<>())
                .put(entero(p.get("cnt")), p.getOrDefault(chat ? "mje" : "cmd", ""));
        return "OK";
    }

    /** Every stored message of id, idcd and idci from its counter on, ascending; kept after reading. */
    private static String leer(Map<String, String> p, boolean chat) {
        Mesa m = mesas.get(entero(p.get("m")));
        List<Map<String, Object>> filas = new ArrayList<>();
        for (String[] q : new String[][] {{"id", "cnt"}, {"idcd", "cntcd"}, {"idci", "cntci"}}) {
            String id = p.getOrDefault(q[0], "");
            TreeMap<Integer, String> guardados = m == null || id.isEmpty() ? null : (chat ? m.chats : m.jugadas).get(id);
            if (guardados == null) continue;
            int n = 0;
            for (Map.Entry<Integer, String> e : guardados.tailMap(entero(p.get(q[1]))).entrySet()) {
                if (n++ == 20) break;
                filas.add(fila("id", id, chat ? "mensaje" : "comando", e.getValue(), "contador", e.getKey()));
            }
        }
        return json(filas);
    }

    /**
     * ws_rank_mesas_uru.php: START (a match begins), ENDMATCH, WIN20/WIN30/WIN40 (a win, 2/3/4 points),
     * LIST the tables ranking: [{"id","nombre","jugados","puntos","ganados","abandonos","denuncias","fp",
     * "fecregistro","vip"}] by points (the fields of JugadorRankMesas).
     */
    private static String ranking(Jugadores.Jugador j, String c, Map<String, String> p) {
        if (j.nombre.isEmpty()) j.nombre = p.getOrDefault("name", "");
        switch (c) {
            case "START":
                j.mesasJugadas++;
                if (j.alta == null) j.alta = LocalDate.now().toString();
                return "OK";
            case "ENDMATCH": return "OK";
            case "WIN20":
            case "WIN30":
            case "WIN40":
                j.mesasGanadas++;
                j.mesasPuntos += entero(c.substring(3)) / 10;
                return "OK";
            case "LIST": {
                List<Map<String, Object>> filas = new ArrayList<>();
                Jugadores.todos.values().stream().filter(x -> x.mesasJugadas > 0)
                        .sorted(Comparator.comparingInt((Jugadores.Jugador x) -> -x.mesasPuntos).thenComparingInt(x -> -x.mesasGanadas))
                        .limit(50).forEach(x -> filas.add(fila("id", x.id, "nombre", x.nombre, "jugados", x.mesasJugadas,
                                "puntos", x.mesasPuntos, "ganados", x.mesasGanadas, "abandonos", x.mesasAbandonos,
                                "denuncias", x.denuncias, "fp", x.foto == null ? 0 : 1, "fecregistro", x.alta,
                                "vip", Servidor.vips.contains(x.id) ? 1 : 0)));
                return json(filas);
            }
        }
        return "ER";
    }
}
