/* Stand-in for the game server's player side (part of the stand-in Servidor): the lobby
 * (login2022_uru, ws_list_users_uru, serverenviarsol_uru, serveraceptarsol_uru, servermjes_uru,
 * ws_estado_vip_uru, check_device), the one-to-one matches (serverpro_uru, serverprorec_uru,
 * servertruco_uru, servercmd_uru, serverfotos_uru, chattruco_uru), the ranking and stats
 * (rankingtruco_uruv2, miestadistica_uru) and the photos (uploadfile_uru, fotostruco/<id>.png). */
package servidor;

import static servidor.Servidor.entero;
import static servidor.Servidor.fila;
import static servidor.Servidor.json;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

final class Jugadores {
    static final class Jugador {
        final String id;
        String nombre = "", genero = "M", pidioA, pedidoDe, generoPedido, nombrePedido, aviso, rival, alta;
        int flor, puntos, partidas, victorias, abandonos, tantos;
        int mesasJugadas, mesasGanadas, mesasPuntos, mesasAbandonos, denuncias;
        boolean enLinea, jugando, soloFace, soloVip, rivalSeFue, informado, leidoLobby, leidoMesas;
        long penalizadoHasta;
        byte[] foto;
        final Map<Integer, String> envios = new HashMap<>();   // my command stream, by counter
        final Deque<String> directos = new ArrayDeque<>();     // commands my rival sent through servercmd

        Jugador(String id) {
            this.id = id;
        }
    }

    static final Map<String, Jugador> todos = new LinkedHashMap<>();
    static final List<String[]> chat = new ArrayList<>();      // {remitente, destino, contador, mensaje}
    static long contadorChat;

    static Jugador get(String id) {
        return todos.computeIfAbsent(id == null ? "" : id.trim(), Jugador::new);
    }

    static String atender(String archivo, Map<String, String> p) {
        Jugador j = get(p.get("id"));
        String c = p.getOrDefault("comando", p.getOrDefault("cmd", ""));
        switch (archivo) {
            case "login2022_uru.php": return lobby(j, c, p);
            case "ws_list_users_uru.php": return lista(j, "1".equals(p.get("sn_soloface")), "1".equals(p.get("sn_solovip")));
            case "serverenviarsol_uru.php": return solicitar(j, c);
            case "serveraceptarsol_uru.php": return aceptar(j);
            case "servermjes_uru.php": return mensaje(j, c);
            case "ws_estado_vip_uru.php": return Servidor.vips.contains(j.id) ? "-1" : "0";
            case "check_device.php": {
                String[] r = p.getOrDefault("r", "").split("x");
                return r.length == 2 && entero(r[0]) > 0 && entero(r[1]) > 0 ? "1" : "0";
            }
            case "serverpro_uru.php": {
                int n = entero(p.get("cnt"));
                if (n == 0) j.envios.clear(); // BORRAR opens a new stream
                j.envios.put(n, p.getOrDefault("cmd", ""));
                return "OK";
            }
            case "serverprorec_uru.php": {
                int n = entero(p.get("cnt"));
                return j.envios.containsKey(n) ? n + "," + j.envios.get(n) : "NO";
            }
            case "servertruco_uru.php": return partida(j, c, false);
            case "servercmd_uru.php": return partida(j, c, true);
            case "serverfotos_uru.php": {
                Jugador r = j.rival == null ? null : get(j.rival);
                return r == null ? "0" : "FDC," + (r.foto == null ? 0 : 1) + "," + r.id;
            }
            case "chattruco_uru.php": return chat(c, p.getOrDefault("remitente", ""), p.getOrDefault("destino", ""), p);
            case "rankingtruco_uruv2.php": return j.id.equals("TT4") ? ranking() : String.valueOf(clasificados().indexOf(j) + 1);
            case "miestadistica_uru.php": return estadistica(j, c);
            case "uploadfile_uru.php": return subirFoto(p.getOrDefault("filename", ""), p.getOrDefault("image", ""));
        }
        return null;
    }

    /** login2022_uru.php: register (UP), filters (SF, TJ, SV, BV), reject (RS), cancel (CS), leave (GO), poll (PD, PR). */
    private static String lobby(Jugador j, String c, Map<String, String> p) {
        if (c.startsWith("UP,")) {
            String[] d = c.substring(3).split(",");
            int n = d.length;
            if (n < 4) return "ERROR";
            Jugador viejo = todos.get(p.getOrDefault("delete", ""));
            if (viejo != null && viejo != j) salir(viejo);
            j.nombre = String.join(",", Arrays.copyOf(d, n - 3));
            j.flor = entero(d[n - 3]);
            j.puntos = entero(d[n - 2]);
            j.genero = d[n - 1].trim();
            j.enLinea = true;
            j.jugando = false;
            j.soloFace = "1".equals(p.get("soloface"));
            j.soloVip = false;
            return Servidor.vips.contains(j.id) ? "OKV" : "OK";
        }
        switch (c) {
            case "SF": j.soloFace = true; return "OK";
            case "TJ": j.soloFace = false; return "OK";
            case "SV": j.soloFace = j.soloVip = true; return "OK";
            case "BV": j.soloVip = false; return "OK";
            case "RS": rechazar(j); return "OK";
            case "CS": cancelar(j); return "OK";
            case "GO": salir(j); return "OK";
            case "PD":
            case "PR": {
                // a poll comes from the lobby: the player is out of any match
                String aviso = j.aviso;
                j.aviso = null;
                if ("CJ".equals(aviso)) return aviso;
                j.jugando = false;
                if (aviso != null) return aviso;
                if (j.pedidoDe != null) return "SJ" + j.generoPedido + "," + j.nombrePedido + "," + j.pedidoDe;
                return lista(j, j.soloFace, j.soloVip);
            }
        }
        return "ERROR";
    }

    /** The players online and free, as the filters ask. */
    private static String lista(Jugador yo, boolean soloFace, boolean soloVip) {
        List<Map<String, Object>> filas = new ArrayList<>();
        for (Jugador j : todos.values()) {
            if (j == yo || !j.enLinea || j.jugando || filas.size() >= 40) continue;
            boolean vip = Servidor.vips.contains(j.id);
            if ((soloFace && !j.id.matches("[0-9]+")) || (soloVip && !vip)) continue;
            filas.add(fila("id", j.id, "nombre", j.nombre, "flor", j.flor, "puntos", j.puntos,
                    "f", j.foto == null ? 0 : 1, "vip", vip ? 1 : 0, "genero", j.genero));
        }
        return json(filas);
    }

    /** ES<g>,<target id>,<my name>: the target gets it on its next poll; ERROR01 if it is busy. */
    private static String solicitar(Jugador a, String c) {
        String[] d = c.length() > 2 ? c.substring(2).split(",", 3) : new String[0];
        if (!c.startsWith("ES") || d.length < 3) return "ERROR";
        Jugador b = todos.get(d[1].trim());
        if (b == null || b == a || !b.enLinea || b.jugando || b.pedidoDe != null || b.pidioA != null) return "ERROR01";
        cancelar(a);
        a.pidioA = b.id;
        b.pedidoDe = a.id;
        b.generoPedido = d[0];
        b.nombrePedido = d[2];
        return "OK";
    }

    /** AS: the pending request is accepted; the requester's next poll gets CJ and both are paired
     *  (a request still waiting on either of them gets ERROR01). */
    private static String aceptar(Jugador b) {
        Jugador a = b.pedidoDe == null ? null : todos.get(b.pedidoDe);
        b.pedidoDe = null;
        if (a == null || !b.id.equals(a.pidioA)) return "ERROR01";
        a.pidioA = null;
        a.aviso = "CJ";
        b.aviso = null;
        a.rival = b.id;
        b.rival = a.id;
        for (Jugador x : new Jugador[] {a, b}) {
            Jugador otro = x.pedidoDe == null ? null : todos.get(x.pedidoDe); // a request still waiting on x: busy now
            if (otro != null && x.id.equals(otro.pidioA)) {
                otro.pidioA = null;
                otro.aviso = "ERROR01";
            }
            x.pedidoDe = null;
            x.jugando = true;
            x.rivalSeFue = x.informado = false;
            x.envios.clear();
            x.directos.clear();
        }
        return "OK";
    }

    private static void rechazar(Jugador b) {
        Jugador a = b.pedidoDe == null ? null : todos.get(b.pedidoDe);
        b.pedidoDe = null;
        if (a != null && b.id.equals(a.pidioA)) {
            a.pidioA = null;
            a.aviso = "RS";
        }
    }

    private static void cancelar(Jugador a) {
        Jugador b = a.pidioA == null ? null : todos.get(a.pidioA);
        a.pidioA = null;
        if (b != null && a.id.equals(b.pedidoDe)) {
            b.pedidoDe = null;
            b.aviso = "CS";
        }
    }

    private static void salir(Jugador j) {
        cancelar(j);
        rechazar(j);
        j.enLinea = j.jugando = false;
    }

    /** servermjes_uru.php: BM2/BMP the daily message (lobby/tables) until ML/MLM marks it read. */
    private static String mensaje(Jugador j, String c) {
        boolean mesas = c.equals("BMP") || c.equals("MLM");
        if (c.equals("ML") || c.equals("MLM")) {
            if (mesas) j.leidoMesas = true;
            else j.leidoLobby = true;
            return "OK";
        }
        String m = Servidor.mensaje;
        return m == null || m.isEmpty() || (mesas ? j.leidoMesas : j.leidoLobby) ? "NO" : m;
    }

    /**
     * servertruco_uru.php: CP a match starts; one result per match: GP won (1 point), GD won past 20
     * (2 points), PV lost, AP abandoned (the rival then gets ERROR02), DJ not counted; GO leaves;
     * RC/RR resends are acknowledged. servercmd_uru.php hands CC,... to the rival, who gets it as the
     * reply to one of its own servertruco/servercmd requests.
     */
    private static String partida(Jugador j, String c, boolean directo) {
        Jugador r = j.rival == null ? null : get(j.rival);
        if (directo) {
            if (r != null) r.directos.add(c);
        } else {
            switch (c) {
                case "CP": j.partidas++; j.informado = false; break;
                case "GP":
                case "GD":
                    if (!j.informado) {
                        j.victorias++;
                        j.tantos += c.equals("GD") ? 2 : 1;
                    }
                    j.informado = true;
                    break;
                case "PV": j.informado = true; break;
                case "DJ":
                    if (!j.informado && j.partidas > 0) j.partidas--;
                    j.informado = true;
                    break;
                case "AP":
                    if (!j.informado) {
                        j.abandonos++;
                        if (r != null && j.id.equals(r.rival)) r.rivalSeFue = true;
                    }
                    j.informado = true;
                    break;
                case "GO": salir(j); break;
            }
        }
        if (j.rivalSeFue) return "ERROR02";
        String d = j.directos.poll();
        return d != null ? d : "SI";
    }

    /** chattruco_uru.php: BM clears my inbox, EM sends (remitente, destino, mje), VM2 the first unread message
     *  from remitente to destino after counter cnt as <unread>,<message>,<counter>, or 0. */
    private static String chat(String c, String remitente, String destino, Map<String, String> p) {
        switch (c) {
            case "BM": chat.removeIf(m -> m[1].equals(destino)); return "SI";
            case "EM": chat.add(new String[] {remitente, destino, String.valueOf(++contadorChat), p.getOrDefault("mje", "")}); return "SI";
            case "VM2": {
                long desde;
                try {
                    desde = Long.parseLong(p.getOrDefault("cnt", "0").trim());
                } catch (NumberFormatException e) {
                    desde = 0;
                }
                List<String[]> nuevos = new ArrayList<>();
                for (String[] m : chat) if (m[0].equals(remitente) && m[1].equals(destino) && Long.parseLong(m[2]) > desde) nuevos.add(m);
                return nuevos.isEmpty() ? "0" : nuevos.size() + "," + nuevos.get(0)[3] + "," + nuevos.get(0)[2];
            }
        }
        return "ERROR";
    }

    private static List<Jugador> clasificados() {
        return todos.values().stream().filter(j -> j.partidas > 0)
                .sorted(Comparator.comparingInt((Jugador j) -> -j.tantos).thenComparingInt(j -> -j.victorias))
                .collect(Collectors.toList());
    }

    /** rankingtruco_uruv2.php?id=TT4: the ranking from the reported results. */
    private static String ranking() {
        List<Map<String, Object>> filas = new ArrayList<>();
        for (Jugador j : clasificados()) {
            if (filas.size() >= 50) break;
            filas.add(fila("n", j.nombre + (j.foto == null ? 0 : 1), "i", j.id, "g", j.tantos, "p", j.partidas,
                    "v", j.victorias, "a", j.abandonos, "vip", Servidor.vips.contains(j.id) ? 1 : 0));
        }
        return json(filas);
    }

    /** miestadistica_uru.php: stats, pga (points), pos (ranking position, 0 = not ranked). */
    private static String estadistica(Jugador j, String c) {
        if (c.equals("pga")) return "pga" + j.tantos;
        if (c.equals("pos")) return "pos" + (clasificados().indexOf(j) + 1);
        int p = Math.max(j.partidas, 1);
        List<Map<String, Object>> filas = new ArrayList<>();
        filas.add(fila("partidas", j.partidas, "victorias", j.victorias, "abandonos", j.abandonos,
                "porcabandonos", j.abandonos * 100 / p, "porcganados", j.victorias * 100 / p, "ganados", j.tantos));
        return json(filas);
    }

    /** uploadfile_uru.php: image (base64 PNG) and filename (the player's id); the reply is shown to the user. */
    private static String subirFoto(String id, String imagen) {
        try {
            byte[] foto = Base64.getMimeDecoder().decode(imagen.replace(' ', '+'));
            if (id.trim().isEmpty() || foto.length == 0) return "Error al subir la foto";
            get(id.replace(".png", "")).foto = foto;
            return "Foto subida";
        } catch (IllegalArgumentException e) {
            return "Error al subir la foto";
        }
    }

    /** fotostruco/<id>.png: the uploaded picture, or null (not found). */
    static byte[] foto(String id) {
        Jugador j = todos.get(id);
        return j == null ? null : j.foto;
    }
}
