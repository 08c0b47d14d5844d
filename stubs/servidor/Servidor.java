/* Stand-in for the game's server (not to be had here): every http and https address the game
 * calls, that is the anonymised *.example/uruguay/*.php hosts, the photos under fotostruco/ and
 * the graph picture address. The one setting: Servidor.instalar() points the JVM's http and https
 * URLs at it through a URLStreamHandlerFactory; each request is answered in-process (no sockets,
 * DNS or internet) from state kept in memory (Jugadores, Mesas), every reply computed from the
 * requests. Tests call reiniciar() between runs and may set the daily message and the VIP players. */
package servidor;

import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class Servidor {
    private static final String CLAVE = "servidor.atender";
    static final Set<String> vips = new HashSet<>();
    static String mensaje;

    /** Installs the stand-in for http and https (once per JVM) and lets this copy of the class answer:
     *  each Robolectric sandbox loads its own copy, so the factory reaches the state through a
     *  JVM-wide entry that the last call of instalar() sets. */
    public static void instalar() {
        Properties propiedades = System.getProperties();
        synchronized (propiedades) {
            propiedades.put(CLAVE, (BiFunction<URL, String, byte[]>) Servidor::atender);
            if (propiedades.getProperty(CLAVE + ".fabrica") == null) {
                URL.setURLStreamHandlerFactory(protocolo ->
                        protocolo.equals("http") || protocolo.equals("https") ? new Manejador() : null);
                propiedades.setProperty(CLAVE + ".fabrica", "1");
            }
        }
    }

    /** Forgets every player, request, match, message, photo, table and setting. */
    public static synchronized void reiniciar() {
        Jugadores.todos.clear();
        Jugadores.chat.clear();
        Jugadores.contadorChat = 0;
        Mesas.mesas.clear();
        Mesas.ultima = 0;
        vips.clear();
        mensaje = null;
    }

    /** The daily server message (null: none), unread again for everybody. */
    public static synchronized void setMensaje(String texto) {
        mensaje = texto;
        for (Jugadores.Jugador j : Jugadores.todos.values()) j.leidoLobby = j.leidoMesas = false;
    }

    /** The VIP players (the server knows no other way to make one). */
    public static synchronized void setVip(String... ids) {
        vips.clear();
        vips.addAll(Arrays.asList(ids));
    }

    static synchronized byte[] atender(URL url, String cuerpo) {
        String ruta = url.getPath();
        String archivo = ruta.substring(ruta.lastIndexOf('/') + 1);
        Map<String, String> p = parametros(url.getQuery() == null ? "" : url.getQuery() + (url.getRef() == null ? "" : "#" + url.getRef()));
        if (cuerpo != null) p.putAll(parametros(cuerpo));
        if (url.getHost().equals("graph.facebook.com")) return png(64, ruta.hashCode() & 0x7f7f7f | 0x404040);
        if (ruta.contains("/fotostruco/")) return Jugadores.foto(archivo.replace(".png", ""));
        String r = Mesas.atender(archivo, p);
        if (r == null) r = Jugadores.atender(archivo, p);
        return r == null ? null : r.getBytes(StandardCharsets.UTF_8);
    }

    /** Query or form values, sent encoded or not (a value may hold spaces or '&' not followed by a name). */
    static Map<String, String> parametros(String consulta) {
        Map<String, String> p = new HashMap<>();
        for (String par : consulta.split("&(?=\\w+=)")) {
            int i = par.indexOf('=');
            if (i > 0) {
                String v = par.substring(i + 1);
                try {
                    v = URLDecoder.decode(v, "UTF-8");
                } catch (Exception e) {
                    // not encoded: kept as sent
                }
                p.put(par.substring(0, i), v);
            }
        }
        return p;
    }

    static int entero(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    static Map<String, Object> fila(Object... claveValor) {
        Map<String, Object> fila = new LinkedHashMap<>();
        for (int i = 0; i < claveValor.length; i += 2) fila.put((String) claveValor[i], claveValor[i + 1]);
        return fila;
    }

    static String json(List<Map<String, Object>> filas) {
        return new JSONArray(filas).toString();
    }

    /** A plain square PNG of one colour. */
    static byte[] png(int lado, int rgb) {
        ByteArrayOutputStream puntos = new ByteArrayOutputStream(), png = new ByteArrayOutputStream();
        for (int y = 0; y < lado; y++) {
            puntos.write(0);
            for (int x = 0; x < lado; x++) {
                puntos.write(rgb >> 16);
                puntos.write(rgb >> 8);
                puntos.write(rgb);
            }
        }
        try {
            ByteArrayOutputStream comprimido = new ByteArrayOutputStream();
            try (DeflaterOutputStream d = new DeflaterOutputStream(comprimido)) {
                d.write(puntos.toByteArray());
            }
            png.write(new byte[] {(byte) 137, 80, 78, 71, 13, 10, 26, 10});
            trozo(png, "IHDR", ByteBuffer.allocate(13).putInt(lado).putInt(lado).put(new byte[] {8, 2, 0, 0, 0}).array());
            trozo(png, "IDAT", comprimido.toByteArray());
            trozo(png, "IEND", new byte[0]);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return png.toByteArray();
    }

    private static void trozo(ByteArrayOutputStream png, String tipo, byte[] datos) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(tipo.getBytes(StandardCharsets.US_ASCII));
        crc.update(datos);
        png.write(ByteBuffer.allocate(4).putInt(datos.length).array());
        png.write(tipo.getBytes(StandardCharsets.US_ASCII));
        png.write(datos);
        png.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static final class Manejador extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) {
            return new Conexion(url);
        }

        @Override
        protected InetAddress getHostAddress(URL url) {
            return null; // URL.equals/hashCode compare host names: no DNS
        }
    }

    /** Answers when the reply is first asked for; a POST body written before goes with the request. */
    private static final class Conexion extends HttpURLConnection {
        private final ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
        private byte[] respuesta;

        Conexion(URL url) {
            super(url);
        }

        @Override
        public void connect() {
            connected = true;
        }

        @Override
        public void disconnect() {
        }

        @Override
        public boolean usingProxy() {
            return false;
        }

        @Override
        public OutputStream getOutputStream() {
            return cuerpo;
        }

        @Override
        @SuppressWarnings("unchecked")
        public synchronized int getResponseCode() {
            if (respuesta == null) {
                connected = true;
                byte[] r = ((BiFunction<URL, String, byte[]>) System.getProperties().get(CLAVE))
                        .apply(url, cuerpo.size() > 0 ? cuerpo.toString(StandardCharsets.UTF_8) : null);
                responseCode = r == null ? HTTP_NOT_FOUND : HTTP_OK;
                responseMessage = r == null ? "Not Found" : "OK";
                respuesta = r == null ? responseMessage.getBytes(StandardCharsets.UTF_8) : r;
            }
            return responseCode;
        }

        @Override
        public InputStream getInputStream() throws IOException {
            if (getResponseCode() != HTTP_OK) throw new FileNotFoundException(url.toString());
            return new ByteArrayInputStream(respuesta);
        }

        @Override
        public InputStream getErrorStream() {
            return respuesta != null && responseCode != HTTP_OK ? new ByteArrayInputStream(respuesta) : null;
        }
    }
}
