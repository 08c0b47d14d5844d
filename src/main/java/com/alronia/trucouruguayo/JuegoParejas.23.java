package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONException;

public class JuegoParejas extends Activity
{
    TextView tvesperando;
    int iSoloVip;

    boolean bTimerChatCreado;
    boolean bMesaLLena;

    boolean bEntradaRechazada;

    String MiId;

    int[] iComandosResp;

    //datos de mi mesa
    int imesa;

    private Handler HandlerEsperando;
    private Handler HandlerChequeando;
    private Handler HandlerOcupas;
    private Runnable TimerEsperando;
    private Runnable TimerChequeando;
    private Runnable TimerOcupas;

    public String readIt(InputStream stream, int len) throws IOException
    {
        Reader reader = new InputStreamReader(stream,"UTF-8");
        char[] buffer = new char[len];
        reader.read(buffer);
        return new String(buffer);
    }//fin fun


    /**
     * The connection is disconnected even when reading fails. An IOException from opening or
     * connecting reaches the caller, and each task maps it to its own error code.
     */
    private String downloadUrlv2021(String myurl) throws IOException
    {
        HttpURLConnection conn = (HttpURLConnection) new URL(myurl).openConnection();

        try
        {
            return readStream(new BufferedInputStream(conn.getInputStream()));
        }
        finally
        {
            conn.disconnect();
        }

    }//fin function

    /**
     * Copies the stream byte by byte until end of stream. A read error returns "" rather than
     * throwing. The bytes are decoded with the platform default charset.
     */
    private String readStream(InputStream is)
    {
    try
    {
    ByteArrayOutputStream bo = new ByteArrayOutputStream();
    int i = is.read();
    while (i != -1)
    {
    bo.write(i);
    i = is.read();
    }
    return bo.toString();
    } catch (IOException e)
    {
    return "";
    }
    }


    public static boolean isInteger(String input)
    {
        // Only a non-empty run of ASCII digits passes. A sign, inner spaces or an empty string
        // fail. Passing does not guarantee the value fits in an int for parseInt.
        return input.matches("[0-9]+");

    }//fin funcion


    private void SonidoPOP()
    {
        try
        {
            MediaPlayer mp2 = MediaPlayer.create(this, R.raw.mpop2022);
            mp2.start();

            // The player frees itself when playback ends. Any failure to create or start the
            // player is swallowed, so the sound is simply skipped.
            mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
            {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer)
                {
                    mediaPlayer.release();
                }
            });


        } catch (Exception e)
        {
        }
    }//fin



    private void Sonido(String nombre)
    {
        try
        {
            // getIdentifier returns 0 when no raw resource has that name, and then nothing plays.
            int resourceId = getResources().getIdentifier(nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        // The player is reset and released on completion, so each call creates and
                        // frees its own instance.
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    int iGeneroCompa;
    int iGeneroContrincanteD;
    int iGeneroContrincanteI;
    int iMigenero;

    private void SonidoCompa(String nombre)
    {
        // The voice prefix depends on both players' values. Partner 2 gives "isabel_". Partner 1
        // with own value 1 gives "enrique_". Every other combination keeps "miguel_".
        String cOtroCompa = "miguel_";
        if (iGeneroCompa == 2)
            cOtroCompa = "isabel_";
        else
        if (iGeneroCompa == 1)
        {
            if (iMigenero == 1)
                cOtroCompa = "enrique_";
        }
        try
        {
            int resourceId = getResources().getIdentifier(cOtroCompa + nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    private void SonidoMio(String nombre)
    {
        // In the case own 1 and partner 1, this picks "miguel_" while SonidoCompa picks
        // "enrique_", so the two players sound different.
        String cOtroCompa = "enrique_";
        if (iMigenero == 2)
            cOtroCompa = "isabel_";
        else
        if (iMigenero == 1)
        {
            if (iGeneroCompa == 1)
                cOtroCompa = "miguel_";
            else
                cOtroCompa = "enrique_";
        }
        try
        {
            int resourceId = getResources().getIdentifier(cOtroCompa + nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    private void SonidoContrincanteD(String nombre)
    {
        // An opponent's prefix also depends on the partner's value. Opponent 1 gives "miguel_"
        // only when the partner is 1, otherwise "enrique_".
        String cOtroCompa = "enrique_";
        if (iGeneroContrincanteD == 2)
            cOtroCompa = "isabel_";
        else
        if (iGeneroContrincanteD == 1)
        {
            if (iGeneroCompa == 1)
                cOtroCompa = "miguel_";
        }
        try
        {
            int resourceId = getResources().getIdentifier(cOtroCompa + nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    private void SonidoContrincanteI(String nombre)
    {
        String cOtroCompa = "enrique_";
        if (iGeneroContrincanteI == 2)
            cOtroCompa = "isabel_";
        else
        if (iGeneroContrincanteI == 1)
        {
            if (iGeneroCompa == 1)
                cOtroCompa = "miguel_";
        }
        try
        {
            int resourceId = getResources().getIdentifier(cOtroCompa + nombre, "raw", getPackageName());

            if (resourceId != 0)
            {
                MediaPlayer mp2 = MediaPlayer.create(this, resourceId);
                mp2.start();

                mp2.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer1)
                    {
                        mediaPlayer1.reset();
                        mediaPlayer1.release();
                    }
                });
            }//FIN SI RESOURCES

        } catch (Exception e)
        {
        }

    }//fin

    private boolean bEsTablet(Context context)
    {
        boolean xlarge = false;
        try
        {
            // Compares against the Android size buckets: 4 is XLARGE and 3 is LARGE, and both
            // count as a tablet. Any exception yields false.
            xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
            if (!xlarge)
             if ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 3)
                 xlarge = true;
        } catch (Exception e)
        {
            xlarge = false;
        }

        return xlarge;
    }//FIN

    /**
     * Codes not listed, including 5 to 7, weigh 0. For example, code 11 gives 7, code 8 gives 1
     * and code 10 gives 3.
     */
    private int PesoApuntaje(int codigo)
    {
        int ret = 0;
        switch (codigo)
        {
            case 1:
                ret = 4;
                break;
            case 2:
                ret = 5;
                break;
            case 3:
                ret = 6;
                break;
            case 4:
            case 12:
            case 11:
                ret = 7;
                break;
            case 13:
            case 14:
            case 8:
                ret = 1;
                break;
            case 9:
                ret = 2;
                break;
            case 10:
                ret = 3;
                break;
            default:
                ret = 0;
        }
        return ret;
    }

    private class EnviarDenuncia extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result.length() > 1)
                MensajeCorto("Tu denuncia ha sido enviada y será analizada.");
        }
    }

    public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap>
    {
        ImageView iv;

        public TraerfotoPersonalizada(ImageView iv)
        {
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(String... locations)
        {
            return getFotoPersonalizada(locations[0]);
        }

        @Override
        protected void onPostExecute(Bitmap foto)
        {
            super.onPostExecute(foto);
            // After a rejection the downloaded photo is not applied, so the placeholder set on
            // rejection stays. The view is made visible either way.
            if (!bEntradaRechazada) iv.setImageBitmap(foto);
            iv.setVisibility(View.VISIBLE);
        }
    }

    private class HttpChequearOcupas extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                // On failure this returns "0". That is at most 20 characters, so onPostExecute
                // skips parsing.
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String ocupas)
        {
            super.onPostExecute(ocupas);
            // Null becomes empty so the trim below cannot throw.
            if (ocupas == null || ocupas.isEmpty()) ocupas = "";

            // Replies of 20 characters or fewer are never parsed. Malformed JSON is only logged.
            if (ocupas.trim().length() > 20)
            {
                try
                {
                    ParsearJsonOcupas(ocupas.trim());
                } catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }//fin
        }
    }

    private class HttpChequearLLenado extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                // On failure this returns "0". It is not "1", so the table keeps being treated as
                // not full.
                return "0";
            }
        }

        @Override
        protected void onPostExecute(String ocupas)
        {
            super.onPostExecute(ocupas);
            if (ocupas == null || ocupas.isEmpty()) ocupas = "";

            if (ocupas.trim().equals("1"))
            {
                // All three waiting timers stop as soon as the table is full, so no further fill
                // or occupancy checks are scheduled.
                HandlerEsperando.removeCallbacks(TimerEsperando);
                tvesperando.setVisibility(View.GONE);
                HandlerChequeando.removeCallbacks(TimerChequeando);
                HandlerOcupas.removeCallbacks(TimerOcupas);
                // A request sent before the timers were removed can still return "1" afterwards.
                // This flag makes ComenzarJuego and RegistrarTimer run only once per table.
                if (!bMesaLLena)
                {
                    bMesaLLena = true;
                    MensajeLargo("Comenzamos el partido.");
                    ComenzarJuego();
                    RegistrarTimer();
                    setTitle("Truco Uruguayo en parejas");
                }
            }
        }
    }


    private class HttpInsertarMesa extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "EROC";
            }
        }

        @Override
        protected void onPostExecute(String ocupas)
        {
            super.onPostExecute(ocupas);
            if (ocupas == null || ocupas.isEmpty()) ocupas = "";

            // A network failure in doInBackground also returns "EROC". A failed request therefore
            // shows the same "position taken" message as a real server refusal.
            if (ocupas.trim().equals("EROC"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("YA SE HA OCUPADO LA POSICIÓN EN LA MESA.", true);
            } else if (ocupas.trim().equals("EREX"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("ERROR. YA TE ENCUENTRAS EN UNA MESA", true);
            } else if (ocupas.trim().equals("ERBL"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA MAS TARDE.", true);
            } else if (ocupas.trim().startsWith("ERBL"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                String sSoloMinutos = ocupas.trim().substring(4);
                // Shows the last four characters of MiId. MiId must be non-null and at least four
                // characters long, or substring throws.
                MsgBox("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA EN " + sSoloMinutos + " MINUTOS. (ID:" + MiId.substring(MiId.length() - 4) + ")", true);
            } else if (isInteger(ocupas.trim()))
            {
                imesa = Integer.parseInt(ocupas.trim());
                MensajeCorto("Te has incorporado a la mesa");
                RegistrarTimerEsperando();
                RegistrarTimerChequeando();
                RegistrarTimerOcupas();
                // Joining an existing table starts the chat timer only once. Creating a table sets
                // the flag to false and does not start it.
                if (!bTimerChatCreado)
                    RegistrarTimerChat();
            }

            // Any rejection above clears the own name and puts back a placeholder face. An
            // iSoloVip of -1 selects the VIP placeholder.
            if (bEntradaRechazada)
            {
                ((TextView) findViewById(R.id.tvmminombre)).setText("");
                ImageView ivfoto = ((ImageView) findViewById(R.id.ivmmicara));
                if (iSoloVip == -1)
                    ivfoto.setImageResource(R.drawable.desconocido_vip);
                else ivfoto.setImageResource(R.drawable.desconocido);
            }

        }
    }//fin

    private class HttpCrearMesa extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                // A network failure becomes "ERCR" and is reported like a server-side creation
                // error.
                return "ERCR";
            }
        }

        @Override
        protected void onPostExecute(String mesa)
        {
            super.onPostExecute(mesa);
            if (mesa == null || mesa.isEmpty()) mesa = "";

            if (mesa.trim().equals("ERCR"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("ERROR AL CREAR LA MESA. REINTENTALO.", true);
            } else if (mesa.trim().equals("EREX"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("ERROR. YA TE ENCUENTRAS EN UNA MESA (ID:" + MiId.substring(MiId.length() - 4) + ")", true);
            } else if (mesa.trim().equals("ERBL"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                MsgBox("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA MAS TARDE. (ID:" + MiId.substring(MiId.length() - 4) + ")", true);
            } else if (mesa.trim().startsWith("ERBL"))
            {
                BorrarHandlers();
                bEntradaRechazada = true;  //la entrada es rechazada
                String sSoloMinutos = mesa.trim().substring(4);
                MsgBox("TIENES UNA PENALIZACIÓN TEMPORAL, REINTENTA EN " + sSoloMinutos + " MINUTOS. (ID:" + MiId.substring(MiId.length() - 4) + ")", true);
            } else if (isInteger(mesa.trim()))
            {
                imesa = Integer.parseInt(mesa.trim());
                RegistrarTimerEsperando();
                RegistrarTimerChequeando();
                RegistrarTimerOcupas();
                bTimerChatCreado = false;
            } else
            {
                MsgBox("Error al crear la mesa", true);
                bEntradaRechazada = true;  //la entrada es rechazada
            }
        }
    }//fin

    private class HttpRecibirChat extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String respuesta)
        {
            super.onPostExecute(respuesta);
            if (respuesta == null || respuesta.isEmpty()) respuesta = "";
            // The length threshold of 10 keeps short replies such as "ERROR" (5 chars) away from
            // the parser. JSON errors are dropped.
            if (respuesta.trim().length() > 10)
            try
            {
                ParsearJsonChat(respuesta.trim());
            }catch (JSONException e)
            {}
        }
    }

    private class HttpRecibirComandos extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String respuesta)
        {
            super.onPostExecute(respuesta);
            if (respuesta == null || respuesta.isEmpty()) respuesta = "";
            // Same threshold as chat: replies of 10 characters or fewer, including "ERROR", are
            // not parsed, and parse errors are dropped.
            if (respuesta.trim().length() > 10)
            try
            {
                ParsearJson(respuesta.trim());
            } catch (JSONException e)
            {

            }
        }
    }


    private class HttpEnviarChat extends AsyncTask<String, Void, String>
    {
        int Cont;

        private HttpEnviarChat(int c)
        {
            this.Cont = c;
        }

        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ERROR";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) result = "";

        }
    }


    private class HttpEnviarComandoRanking extends AsyncTask<String, Void, String>
    {
        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ER";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) result = "";
            if (result.trim().equals("OK"))
            {

            }
        }
    }

    private class HttpEnviarComandoBOT extends AsyncTask<String, Void, String>
    {
        int Cont;

        private HttpEnviarComandoBOT(int c)
        {
            this.Cont = c;
        }

        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ER";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) result = "";
            if (result.trim().equals("OK"))
            {

            }
        }
    }

    private class HttpEnviarComando extends AsyncTask<String, Void, String>
    {
        int Cont;

        private HttpEnviarComando(int c)
        {
            this.Cont = c;
        }

        @Override
        protected String doInBackground(String... locations)
        {
            try
            {
                return downloadUrlv2021(locations[0]);
            } catch (IOException e)
            {
                return "ER";
            }
        }

        @Override
        protected void onPostExecute(String result)
        {
            super.onPostExecute(result);
            if (result == null || result.isEmpty()) result = "";

            if (result.trim().equals("OK"))
            {
                // Cont is the slot in iComandosResp chosen by the caller and must be within the
                // array. Only "OK" marks success with 1. Anything else, including the "ER"
                // returned on failure, stores -1.
                iComandosResp[Cont] = 1;
            }
            else
            {
                iComandosResp[Cont] = -1;
            }
        }
    }

}//FIN
