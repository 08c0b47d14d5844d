/*
 * Sends a form-encoded POST and returns the body as one string. Each key and value is URL-encoded
 * in UTF-8 and joined as key=value pairs with &. The body is read only on HTTP 200; any other
 * status returns "".
 */
package com.alronia.trucouruguayo;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

// POST de un formulario (subida de la foto); devuelve la respuesta del servidor, "" si falla
public class Requesthandler {

    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams) {
        StringBuilder sb = new StringBuilder();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestURL).openConnection();
            // 15 seconds each for connecting and for reading.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            StringBuilder datos = new StringBuilder();
            // HashMap iteration order is unspecified, so the order of parameters in the body can
            // vary. Example: key a with value "x y" becomes a=x+y. A null value makes
            // URLEncoder.encode throw, which the catch turns into an empty result.
            for (Map.Entry<String, String> entry : postDataParams.entrySet()) {
                if (datos.length() > 0)
                    datos.append("&");
                datos.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
                datos.append("=");
                datos.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
            writer.write(datos.toString());
            writer.flush();
            writer.close();

            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                try (BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                    String linea;
                    while ((linea = br.readLine()) != null) {
                        // Lines are joined without separators, so line breaks in the reply are
                        // dropped.
                        sb.append(linea);
                    }
                }
            }
        } catch (Exception e) {
            // After any exception, including a read that fails partway, whatever was read so far
            // is returned, often nothing.
            e.printStackTrace();
        } finally {
            if (conn != null)
                conn.disconnect();
        }
        return sb.toString();
    }
}
