/*
 * Fills a list of truco tables, one row per Mesa, with the four seats (creator, partner, right and
 * left opponent) shown by photo, name and border color, and turns a tap on a free seat into a join
 * request. A tap passes checks on requester ID, seat, VIP-only lock and optional password
 * (CustomPedirPassword, then bMostrarAdvertencia) before HttpInsertarMesa sends a GET to the table
 * server. The request is parked in shared instance fields first, and onPostExecute reads them back
 * to show a server error or start JuegoParejas through InicarJuegoParejas. The application-wide
 * dialog flag stays raised while a dialog or request is open.
 */
package com.alronia.trucouruguayo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * getView and InicarJuegoParejas both index datos by list position, so a position must still be
 * valid when a server reply arrives.
 */
public class MesasAdapter extends ArrayAdapter<Mesa> {

    private final boolean bDebug = false;

    @SuppressWarnings("FieldCanBeLocal")
    private Dialog dialog;

    /**
     * Endpoint of the table server; every join request appends its query string to it, starting
     * with "?id=".
     */
    private final String  SERVIDORMESAS =         "http://truco-server.example/uruguay/server_mesas_2022.php";

    /**
     * Sent as the v parameter of each join request; the constructor sets it to 80, replacing this
     * initializer.
     */
    @SuppressWarnings("WeakerAccess")
    private int VERSIONCOM=1;

    private Context context;
    private ArrayList<Mesa> datos;

    /**
     * Clears the seat-ID fields so no stale row data is present before the first getView call.
     */
    public MesasAdapter(Context context, ArrayList<Mesa> datos) {
        super(context, R.layout.item_mesa, datos);
        this.context = context;
        this.datos = datos;
        sIDCreador = "";
        sIdCompa = "";
        sIDContD = "";
        sIDContI = "";
        VERSIONCOM = 80;
        // bSoyVIP is assigned only here, so a VIP change after construction does not reach rows
        // drawn later by this adapter; the application context must be a GlobalActivity or this
        // cast throws ClassCastException.
        bSoyVIP = ((GlobalActivity) context.getApplicationContext()).getbSoyVIP();
    }

    @SuppressWarnings("EmptyCatchBlock")
    @Override
    public View getView(final int iPosList, View convertView, ViewGroup parent) {
        // si algo falla se devuelve la vista recibida
        final View vistaAnterior = convertView;
        // Layout IDs of the four seat borders, looked up further down once the row view exists.
        int idlnrbordecreador=R.id.lnrbordecreador;
        int idlnrbordecompa=R.id.lnrbordecompa;
        int idlnrbordecontD=R.id.lnrbordecontD;
        int idlnrbordecontI=R.id.lnrbordecontI;
        // Declared final outside the try so the click listeners created inside can capture them.
        final boolean bloqueado;
        final String IDSolicitante;
        final int iGeneroSolicitante;
        try
        {
            // A fresh row is inflated on every call, so the recycled convertView is used only as
            // the fallback return value.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_mesa, null);

            ImageView ivimgBordeCreador = convertView.findViewById(R.id.ivfotocreadormesa);
            ImageView ivimgbordecompa = convertView.findViewById(R.id.ivfotocompamesa);
            ImageView ivimgbordecontD = convertView.findViewById(R.id.ivfotocontD);
            ImageView ivimgbordecontI = convertView.findViewById(R.id.ivfotocontI);

            TextView tvcantidadmeta = convertView.findViewById(R.id.tvcantidadmeta);

            // Seat IDs and names are copied into instance fields, so after this call they describe
            // the most recently drawn row; the listeners below take final local copies instead of
            // reading the fields later.
            final int iNroMesa = datos.get(iPosList).GetNroMesa();
            IDSolicitante = datos.get(iPosList).GetIDSolicitante();
            final String sNombreSolicitante = datos.get(iPosList).GetNombreSolicitante();
            iGeneroSolicitante = datos.get(iPosList).GetGeneroSolicitante();
            sIDCreador = datos.get(iPosList).GetIdCreador();
            sIdCompa = datos.get(iPosList).GetIdCompa();
            sIDContD = datos.get(iPosList).GetIdContD();
            sIDContI = datos.get(iPosList).GetIdContI();
            sNombreCreador = datos.get(iPosList).GetNombreCreador();
            sNombreCompa = datos.get(iPosList).GetNombreCompa();
            sNombreContD = datos.get(iPosList).GetNombreContD();
            sNombreContI = datos.get(iPosList).GetNombreContI();
            sNombreMesa = datos.get(iPosList).GetNombreMesa();
            String spassword = datos.get(iPosList).GetPassword();
            int iMeta=datos.get(iPosList).GetMeta();
            int snLlena=datos.get(iPosList).Getsnllena();
            int iSoloVip=datos.get(iPosList).GetSoloVip();
            // Example: iSoloVip -1 with bSoyVIP false gives true, and every free-seat tap shows
            // the VIP-only message; any other iSoloVip value, or a VIP user, gives false.
            bloqueado= (iSoloVip == -1) && !bSoyVIP;

            tvcantidadmeta.setText(String.valueOf(iMeta));
            /** si la mesa esta llena, el relleno es con guiones
             */
            if (snLlena==1) {
                // Padding empty seats of a full table with "--" makes them non-empty, so the seat
                // listeners below refuse them and the border code below paints them blue without
                // loading a photo.
                if (sIdCompa.length() == 0) sIdCompa = "--";
                if (sIDContD.length() == 0) sIDContD = "--";
                if (sIDContI.length() == 0) sIDContI = "--";
            }

           // The creator seat is painted blue whatever its ID, unlike the other three seats.
           LinearLayout bordecreador=convertView.findViewById(idlnrbordecreador);
            bordecreador.setBackgroundColor(Color.BLUE);

            Drawable candado = context.getResources().getDrawable(R.drawable.candado);

            // Photos are keyed by player ID in the shared memory cache; on a miss
            // TraerfotoPersonalizada downloads the photo, stores it under the same key and sets it
            // on the view later.
            Bitmap b = ClaseHttp.getBitmapFromMemCache(sIDCreador);
            if (b != null)
                ivimgBordeCreador.setImageBitmap(b);
            else {
                new TraerfotoPersonalizada((ImageView) convertView.findViewById(R.id.ivfotocreadormesa)).execute(sIDCreador);
            }

            TextView textView = convertView.findViewById(R.id.tvnombrecreadormesa);
            textView.setText(sNombreCreador);
            final int iCheckColorNegro = Color.BLACK;
            textView.setTextColor(iCheckColorNegro);

            textView = convertView.findViewById(R.id.tvnombrecompamesa);
            textView.setText(sNombreCompa);
            textView.setTextColor(iCheckColorNegro);

            textView = convertView.findViewById(R.id.tvnombrecontD);
            textView.setText(sNombreContD);
            textView.setTextColor(iCheckColorNegro);

            textView = convertView.findViewById(R.id.tvnombrecontI);
            textView.setText(sNombreContI);
            textView.setTextColor(iCheckColorNegro);

            textView = convertView.findViewById(R.id.tvnombremesa);
            textView.setText(sNombreMesa);

            // The creator seat is never joinable: with a non-empty creator ID a tap only shows the
            // hint, with an empty one it does nothing.
            final String screador = sIDCreador;
            ivimgBordeCreador.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(screador.length() > 0) {
                        MensajeCorto("Elige una posición disponible (VERDE) en una mesa para entrar a jugar.");
                    }
                }
            });

            // Snapshots for the listeners; sidcompa is taken after the "--" padding, so on a full
            // table an empty partner seat counts as taken. The password is trimmed here, so a
            // password of only spaces is treated as none.
            final String sn1= sNombreCreador;
            final String sidcompa= sIdCompa;
            final String sPass=spassword.trim();
            final boolean fBingresoBloqueado=bloqueado;
            ivimgbordecompa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checks run in this order: numeric requester ID, free seat, VIP lock, then
                    // password. isInteger rejects an empty ID, so a requester without one is
                    // stopped here.
                    if (!isInteger(IDSolicitante)) {
                        MensajeCorto("DEBES INGRESAR LOGUEADO CON FACEBOOK PARA JUGAR.");
                        return;
                    }

                    if (sidcompa.length()>0) {
                        MensajeCorto("Elige una posición disponible (VERDE) en una mesa para entrar a jugar.");
                        return;
                    }

                    if (fBingresoBloqueado) {
                        MensajeCorto("¡La mesa solo acepta jugadores VIP!");
                        return;
                    }

                    // With a password, the join goes through the password and warning dialogs,
                    // which set the shared fields themselves; only the partner seat adds a line
                    // naming the creator.
                    if (sPass.length()>0) {
                        CustomPedirPassword(sPass,"Serás el compañero de "+sn1+".",2,iPosList,iNroMesa,IDSolicitante,sNombreSolicitante,iGeneroSolicitante);
                    } else {
                        // Parks the request in the shared fields before starting the task, because
                        // onPostExecute reads them to open the game; seat 2 is the partner.
                        giPos = 2;
                        giNroMesa=iNroMesa;
                        giPosLista=iPosList;
                        GsIDSolicitante=IDSolicitante;
                        gsNombreSolicitante=sNombreSolicitante;
                        giGeneroSolicitante=iGeneroSolicitante;
                        // Only the name is URL-encoded; the ID has passed isInteger and the other
                        // values are ints.
                        new HttpInsertarMesa().execute(SERVIDORMESAS + "?id=" + IDSolicitante+"&nombre="+codificar(sNombreSolicitante)+"&genero="+iGeneroSolicitante + "&comando=INS&nromesa="+iNroMesa+"&pos=2&v="+VERSIONCOM);
                    }
                }
            });

            // Same flow as the partner seat, with seat number 3 and no extra warning text.
            final String sIdContrincanteD=sIDContD;
            ivimgbordecontD.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInteger(IDSolicitante)) {
                        MensajeCorto("DEBES INGRESAR LOGUEADO CON FACEBOOK PARA JUGAR.");
                        return;
                    }

                    if (sIdContrincanteD.length()>0) {
                        MensajeCorto("Elige una posición disponible (VERDE) en una mesa para entrar a jugar.");
                        return;
                    }

                    if (fBingresoBloqueado) {
                        MensajeCorto("¡La mesa solo acepta jugadores VIP!");
                        return;
                    }

                    if (sPass.length()>0) {
                        CustomPedirPassword(sPass, "", 3,iPosList,iNroMesa,IDSolicitante,sNombreSolicitante,iGeneroSolicitante);
                    } else {
                        //Ser el contrario derecho del creador de la mesa
                        giPos = 3;
                        giNroMesa=iNroMesa;
                        giPosLista=iPosList;
                        GsIDSolicitante=IDSolicitante;
                        gsNombreSolicitante=sNombreSolicitante;
                        giGeneroSolicitante=iGeneroSolicitante;
                        new HttpInsertarMesa().execute(SERVIDORMESAS + "?id=" + IDSolicitante+"&nombre="+codificar(sNombreSolicitante)+ "&genero="+iGeneroSolicitante + "&comando=INS&nromesa="+iNroMesa+"&pos=3&v="+VERSIONCOM);
                    }
                }
            });



            // Same flow again for seat 4, the left opponent.
            final String sIdContrincanteI=sIDContI;
            ivimgbordecontI.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isInteger(IDSolicitante)) {
                        MensajeCorto("DEBES INGRESAR LOGUEADO CON FACEBOOK PARA JUGAR.");
                        return;
                    }

                    if (sIdContrincanteI.length()>0) {
                        MensajeCorto("Elige una posición disponible (VERDE) en una mesa para entrar a jugar.");
                        return;
                    }

                    if (fBingresoBloqueado) {
                        MensajeCorto("¡La mesa solo acepta jugadores VIP!");
                        return;
                    }

                    if (sPass.length()>0) {
                        CustomPedirPassword(sPass, "", 4,iPosList,iNroMesa,IDSolicitante,sNombreSolicitante,iGeneroSolicitante);
                    } else  {
                        //Ser el contrario izquierdo del creador de la mesa
                        giPos = 4;
                        giNroMesa=iNroMesa;
                        giPosLista=iPosList;
                        GsIDSolicitante=IDSolicitante;
                        gsNombreSolicitante=sNombreSolicitante;
                        giGeneroSolicitante=iGeneroSolicitante;
                        new HttpInsertarMesa().execute(SERVIDORMESAS + "?id=" + IDSolicitante+"&nombre="+codificar(sNombreSolicitante)+"&genero="+iGeneroSolicitante + "&comando=INS&nromesa="+iNroMesa+"&pos=4&v="+VERSIONCOM);
                    }
                }
            });

            /**
             * ASIGNO LOS BORDES .......
             **/
            LinearLayout bordecompa =convertView.findViewById(idlnrbordecompa);
            // A seat shows as occupied only with an ID longer than one character that is not "--";
            // a one-character ID falls into the free branch.
            if (sIdCompa.length() > 1 && !sIdCompa.equals("--")) {
                Bitmap c = ClaseHttp.getBitmapFromMemCache(sIdCompa);
                if (c!=null) {
                    ivimgbordecompa.setImageBitmap(c);
                } else  new TraerfotoPersonalizada((ImageView) convertView.findViewById(R.id.ivfotocompamesa)).execute(sIdCompa);

                bordecompa.setBackgroundColor(Color.BLUE);
                ivimgbordecompa.setContentDescription("Posici\u00f3n Ocupada");
            } else {
                ivimgbordecompa.setContentDescription("Posici\u00f3n DesOcupada");
                // A free seat on an open table is green; on a full table it is blue and its field
                // is reset to "--".
                if (snLlena==0) bordecompa.setBackgroundColor(Color.GREEN); else {
                    bordecompa.setBackgroundColor(Color.BLUE);
                    sIdCompa="--";
                }
                // The VIP placeholder is set first, so on a table that is both VIP-only and
                // password protected the padlock set next replaces it.
                if (iSoloVip==-1) ivimgbordecompa.setImageResource(R.drawable.desconocido_vip);
                if (spassword.length()>0) ivimgbordecompa.setImageDrawable(candado);
            }

            // Same occupied and free rules as the partner seat, applied to the right opponent.
            LinearLayout bordecontrario =convertView.findViewById(idlnrbordecontD);
            if (sIDContD.length() >1 && !sIDContD.equals("--")) {
                Bitmap c = ClaseHttp.getBitmapFromMemCache(sIDContD);
                if (c!=null) {
                    ivimgbordecontD.setImageBitmap(c);
                } else new TraerfotoPersonalizada((ImageView) convertView.findViewById(R.id.ivfotocontD)).execute(sIDContD);

                bordecontrario.setBackgroundColor(Color.BLUE);
                ivimgbordecontD.setContentDescription("Posici\u00f3n Ocupada");
            } else {
                ivimgbordecontD.setContentDescription("Posici\u00f3n DesOcupada");
                if (snLlena==0)
                    bordecontrario.setBackgroundColor(Color.GREEN);
                else {
                    bordecontrario.setBackgroundColor(Color.BLUE);
                    sIDContD="--";
                }
                if (iSoloVip==-1) ivimgbordecontD.setImageResource(R.drawable.desconocido_vip);
                if (spassword.length()>0) ivimgbordecontD.setImageDrawable(candado);
            }

            // Same rules again for the left opponent seat.
            LinearLayout bordecontrario2 =convertView.findViewById(idlnrbordecontI);
            if (sIDContI.length() > 1 && !sIDContI.equals("--")) {
                Bitmap c = ClaseHttp.getBitmapFromMemCache(sIDContI);
                if (c!=null) {
                    ivimgbordecontI.setImageBitmap(c);
                } else new TraerfotoPersonalizada((ImageView) convertView.findViewById(R.id.ivfotocontI)).execute(sIDContI);

                bordecontrario2.setBackgroundColor(Color.BLUE);
                ivimgbordecontI.setContentDescription("Posici\u00f3n Ocupada");
            } else {
                ivimgbordecontI.setContentDescription("Posici\u00f3n DesOcupada");
                if (snLlena==0) bordecontrario2.setBackgroundColor(Color.GREEN); else {
                    bordecontrario2.setBackgroundColor(Color.BLUE);
                    sIDContI="--";
                }
                if (iSoloVip==-1) ivimgbordecontI.setImageResource(R.drawable.desconocido_vip);
                if (spassword.length()>0) ivimgbordecontI.setImageDrawable(candado);
            }
        } catch (Exception e) {
            // Any failure while building the row, such as a missing list entry or view, falls back
            // to the view passed in, which may be null for a new row.
            return vistaAnterior;
        }
        return convertView;
    }

    /**
     * True only for one or more ASCII digits: "123" passes, while "", "-5" and "12a" fail; a null
     * argument throws NullPointerException.
     */
    public static boolean isInteger(String s) {
        return s.matches("[0-9]+");
    }

    /**
     * URL-encodes as UTF-8, e.g. "Ana María" becomes "Ana+Mar%C3%ADa"; on the checked encoding
     * exception it returns the text unencoded.
     */
    private static String codificar(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    /**
     * Loads a player's photo off the main thread; the argument is a player ID. It caches the
     * bitmap under that ID so later getView calls hit the cache, then sets it on the ImageView
     * given at construction.
     */
    public class TraerfotoPersonalizada extends AsyncTask<String, Void, Bitmap> {
        ImageView iv;
        public TraerfotoPersonalizada(ImageView ivi) {
            this.iv = ivi;
        }
        @Override
        protected Bitmap doInBackground(String... urls) {
            Bitmap miFoto = MainActivity.getFotoPersonalizada(urls[0]);
            ClaseHttp.addBitmapToMemoryCache(urls[0], miFoto);
            return miFoto;
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the main thread, so touching the ImageView here is allowed.
            iv.setImageBitmap(bitmap);
        }
    }

    /**
     * VARIABLES GLOBALES PARA AGILIZAR PASAJES DE PARAMETROS
     */
    String sIDCreador="",sIdCompa="",sIDContD="",sIDContI="";
    /**
     * These fields are rewritten by getView for each row drawn and by InicarJuegoParejas; the gi,
     * Gs and gs fields hold the pending join request between starting HttpInsertarMesa and its
     * onPostExecute, which reads them back.
     */
    String sNombreCreador="",sNombreCompa="",sNombreContD="",sNombreContI="",sNombreMesa="";
    int giPos,giNroMesa,giPosLista;
    String GsIDSolicitante="",gsNombreSolicitante="";
    int giGeneroSolicitante;
    /**
     * VIP status, read once in the constructor.
     */
    boolean bSoyVIP;

    /**
     * Starts JuegoParejas with the other three seats described from the joiner's point of view:
     * partner, right opponent and left opponent. Seat data is reread from datos at iPosList, so it
     * reflects the list as it stands when the server replies.
     */
    private void InicarJuegoParejas(int giPos, int iPosList, int iNroMesa, String idsolicitante,String nombresolicitante,int iMigenerosolicitante,int yaingresado) {
        try
        {
            final Intent i = new Intent(context, JuegoParejas.class);
            // Needed because context may not be an Activity, and starting an activity from a
            // non-activity context requires FLAG_ACTIVITY_NEW_TASK.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.putExtra("posicion", giPos);
            i.putExtra("mesa", iNroMesa);
            i.putExtra("idmio", idsolicitante);
            i.putExtra("minombre", nombresolicitante);
            i.putExtra("migenero", iMigenerosolicitante);

            sIDCreador = datos.get(iPosList).GetIdCreador();
            sIdCompa = datos.get(iPosList).GetIdCompa();
            sIDContD = datos.get(iPosList).GetIdContD();
            sIDContI = datos.get(iPosList).GetIdContI();
            sNombreCreador = datos.get(iPosList).GetNombreCreador();
            sNombreCompa = datos.get(iPosList).GetNombreCompa();
            sNombreContD = datos.get(iPosList).GetNombreContD();
            sNombreContI = datos.get(iPosList).GetNombreContI();
            sNombreMesa = datos.get(iPosList).GetNombreMesa();
            int iSoloVip = datos.get(iPosList).GetSoloVip();
            int iMeta = datos.get(iPosList).GetMeta();

            i.putExtra("meta",iMeta);

            /** SI INGRESÓ COMO CREADOR */
            if (giPos==1){
                // Seats 1 and 2 are partners facing 3 and 4. Example: joining at seat 3 sends the
                // left opponent as partner, the creator's partner as right opponent and the
                // creator as left opponent; one side's right is the other's left, hence the swaps.
                i.putExtra("idcompa", sIdCompa);
                i.putExtra("nombrecompa", sNombreCompa);
                i.putExtra("idcd", sIDContD);
                i.putExtra("nombrecontd", sNombreContD);
                i.putExtra("idci", sIDContI);
                i.putExtra("nombreconti", sNombreContI);
            }
            /** SI INGRESÓ COMO COMPAÑERO */
            else if (giPos==2) {
                i.putExtra("idcompa", sIDCreador);
                i.putExtra("nombrecompa", sNombreCreador);
                i.putExtra("idcd", sIDContI);
                i.putExtra("nombrecontd", sNombreContI);
                i.putExtra("idci", sIDContD);
                i.putExtra("nombreconti", sNombreContD);
            /** SI INGRESÓ COMO CONTRARIO D */
            } else if (giPos==3) {
                i.putExtra("idcompa", sIDContI);
                i.putExtra("nombrecompa", sNombreContI);
                i.putExtra("idcd", sIdCompa);
                i.putExtra("nombrecontd", sNombreCompa);
                i.putExtra("idci", sIDCreador);
                i.putExtra("nombreconti", sNombreCreador);
            /** SI INGRESÓ COMO CONTRARIO I */
            } else if (giPos==4) {
                i.putExtra("idcompa", sIDContD);
                i.putExtra("nombrecompa", sNombreContD);
                i.putExtra("idcd", sIDCreador);
                i.putExtra("nombrecontd", sNombreCreador);
                i.putExtra("idci", sIdCompa);
                i.putExtra("nombreconti", sNombreCompa);
            }

            // Genders follow the same seat mapping as the IDs above; a giPos outside 1 to 4 adds
            // neither partner and opponent names nor genders.
            if (giPos==2){
                i.putExtra("gencompa", datos.get(iPosList).GetGenCreador());
                i.putExtra("gencontd", datos.get(iPosList).GetGenContI());
                i.putExtra("genconti", datos.get(iPosList).GetGenContD());
            /** SI INGRESÓ COMO CREADOR */
            } else if (giPos==1) {
                i.putExtra("gencompa", datos.get(iPosList).GetGenCompa());
                i.putExtra("gencontd", datos.get(iPosList).GetGenContD());
                i.putExtra("genconti", datos.get(iPosList).GetGenContI());
            /** SI INGRESÓ COMO CONTRARIO D */
            } else if (giPos==3) {
                i.putExtra("gencompa", datos.get(iPosList).GetGenContI());
                i.putExtra("gencontd", datos.get(iPosList).GetGenCompa());
                i.putExtra("genconti", datos.get(iPosList).GetGenCreador());
            /** SI INGRESÓ COMO CONTRARIO I */
            } else if (giPos==4) {
                i.putExtra("gencompa", datos.get(iPosList).GetGenContD());
                i.putExtra("gencontd", datos.get(iPosList).GetGenCreador());
                i.putExtra("genconti", datos.get(iPosList).GetGenCompa());
            }
            // The only caller in this class passes -1.
            i.putExtra("yaingresado",yaingresado);
            i.putExtra("solovip",iSoloVip);
            context.startActivity(i);
        } catch(Exception e) {
            // Any failure, including an invalid list position, is reported with the exception
            // message appended.
            MensajeLargo(Html.fromHtml("Error al ingresar a la mesa. REINTÉNTALO!").toString()+" "+ e.getMessage());
        }
    }

    @SuppressWarnings("SameParameterValue")
    private void MensajeCorto(String mensaje) {
        // Centered short toast, used for refusals such as a taken seat or a wrong password.
        Toast miToast = Toast.makeText(this.context, mensaje, Toast.LENGTH_SHORT);
        miToast.setGravity(Gravity.CENTER,0,0);
        miToast.show();
    }
    private void MensajeLargo(String mensaje) {
        Toast miToast = Toast.makeText(this.context, mensaje, Toast.LENGTH_LONG);
        miToast.setGravity(Gravity.CENTER,0,0);
        miToast.show();
    }

    /** Pide la clave de la mesa y, si es correcta, muestra la advertencia previa al ingreso.
     * @param clave :   Clave de la mesa.
     * @param mensaje :   Mensaje global personalizable.
     */

    private void CustomPedirPassword(final String clave,String mensaje, final int iPos, final int itListPos, final int iNroMesa, final String sIDSolicitante, final String sNombreSolicitante, final int iGeneroSolicitante) {
        ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(true);
        // Raises the dialog flag before showing. Both buttons close the dialog but only Cancelar
        // lowers the flag, because a correct password hands over to bMostrarAdvertencia, which
        // keeps it raised.
        dialog = new Dialog(context);
        final String sClave = clave;
        final String sMensajePregunta = mensaje;
        /*
        CONFIGURACION DEL LAYOUT DEL DIALOG
        -----------------------------------*/
        dialog.setContentView(R.layout.custom_pedir_password);
        dialog.setTitle("Ingresa la clave:");

        /*
        CONFIGURACION DE LOS BOTONES
        ----------------------------*/
        final EditText etpassingresado = (EditText) dialog.findViewById(R.id.etpedirpassword);
        Button btnCancelar = (Button) dialog.findViewById(R.id.btncancelarpassword);
        Button btnAceptar = (Button) dialog.findViewById(R.id.btnaceptarpassword);

        // Not cancelable, so back or an outside tap cannot close it while the flag is raised.
        dialog.setCancelable(false);
        dialog.show();

        btnCancelar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(false);
                dialog.dismiss();
            }
        });

        btnAceptar.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                String sClaveIngresada=etpassingresado.getText().toString();
                // Exact, case-sensitive comparison with the trimmed table password; the typed text
                // is not trimmed, so a trailing space fails. A wrong entry keeps the dialog open
                // for another try.
                if (sClave.equals(sClaveIngresada)) {
                    bMostrarAdvertencia(sMensajePregunta,iPos,itListPos,iNroMesa,sIDSolicitante,sNombreSolicitante,iGeneroSolicitante);
                    dialog.dismiss();
                } else {
                    MensajeCorto("Clave incorrecta");
                }
            }
        });
    }

    /**
     * Builds the message as HTML and flattens it to text. Example: "Serás el compañero de Ana."
     * becomes a checked line, a line break, then the second checked line; an empty message leaves
     * only the second line.
     */
    @SuppressWarnings("SameParameterValue")
    private void bMostrarAdvertencia(String sMensajePregunta, final int iPos, final int iPosLista, final int iNroMesa, final String sIDSolicitante, final String sNombreSolicitante, final int iGeneroSolicitante) {
        ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(true);
        if (sMensajePregunta.length()>0) sMensajePregunta="\u2713 "+sMensajePregunta+"<br/>";
        sMensajePregunta=sMensajePregunta+"\u2713 Por favor notificanos los errores y comentarios por Email/Facebook/Twitter.";
        final AlertDialog.Builder anuncio = new AlertDialog.Builder(context);
        anuncio.setTitle("Truco en Parejas");
        anuncio.setCancelable(false);
        anuncio.setMessage(Html.fromHtml(sMensajePregunta).toString());
        anuncio.setPositiveButton("Jugar!", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Stores the request in the shared fields for HttpInsertarMesa.onPostExecute, as
                // the direct seat taps do on tables without a password.
                giPos = iPos;
                giNroMesa=iNroMesa;
                giPosLista=iPosLista;
                GsIDSolicitante=sIDSolicitante;
                gsNombreSolicitante=sNombreSolicitante;
                giGeneroSolicitante=iGeneroSolicitante;
                // The seat number comes from iPos here instead of a fixed digit.
                new HttpInsertarMesa().execute(SERVIDORMESAS + "?id=" + sIDSolicitante+"&nombre="+codificar(sNombreSolicitante)+"&genero="+iGeneroSolicitante + "&comando=INS&nromesa="+iNroMesa+"&pos="+iPos+"&v="+VERSIONCOM);
            }
        });
        // Cancelar lowers the flag; Jugar leaves it raised, and HttpInsertarMesa.onPreExecute
        // raises it again.
        anuncio.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(false);
                dialog.dismiss();
            }
        });
        anuncio.create();
        anuncio.show();
    }

    /************************************************************
     **  CONEXION CON SERVIDOR
     */

    private class HttpInsertarMesa extends AsyncTask<String, Void, String> {
        /**
         * Created in onPreExecute and dismissed in onPostExecute, around the join request.
         */
        ProgressDialog loading;

        @Override
        protected String doInBackground(String... urls) {
            // Any IOException becomes null, which onPostExecute reports as a connection error.
            try{ return downloadUrl(urls[0]); }catch (IOException e){ return null; }
        }
        @SuppressWarnings("ConstantConditions")
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(true);
            // Indeterminate and cancelable; canceling only hides the dialog, the request keeps
            // running and onPostExecute still acts on the reply.
            loading = ProgressDialog.show(getContext(), "Ingresando a la mesa...", "Aguarde...", true, true);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (loading.isShowing()) loading.dismiss();
            // Error replies keep the dialog flag raised until the MsgBox is accepted, which lowers
            // it.
            if (result==null) {
                MsgBox("ERROR DE CONEXI\u00d3N. REINT\u00c9NTALO.");
                return;
            }
            String motivo="";

            // Replies are trimmed before matching. The exact "ERBL" check must come before the
            // prefix check, or it would show an empty minute count. Example: "ERBL15" shows
            // "REINTENTA EN 15 MINUTOS" plus the last four characters of the requester ID. A
            // numeric reply means the seat was taken and opens the game from the parked fields;
            // any other reply just lowers the flag silently.
            if (result.trim().equals("EROC")) {
                motivo = "YA SE HA OCUPADO LA POSICI\u00d3N EN LA MESA.";
                MsgBox(motivo);
            } else if (result.trim().equals("EREX")) {
                motivo = "ERROR. YA TE ENCUENTRAS EN UNA MESA";
                MsgBox(motivo);
            } else if (result.trim().equals("ERBL")) {
                motivo = "TIENES UNA PENALIZACI\u00d3N TEMPORAL, REINTENTA MAS TARDE.";
                MsgBox(motivo);
            } else if (result.trim().startsWith("ERBL")) {
                motivo = result.trim().substring(4);
                motivo = "TIENES UNA PENALIZACI\u00d3N TEMPORAL, REINTENTA EN "+motivo+" MINUTOS. "+"(ID:"+GsIDSolicitante.substring(GsIDSolicitante.length()-4)+")";
                MsgBox(motivo);
            } else if (isInteger(result.trim())) {
                ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(false);
                /** EN ESTE CASO YA ME INSERTÓ EN LA MESA */
                InicarJuegoParejas(giPos,giPosLista,giNroMesa,GsIDSolicitante,gsNombreSolicitante,giGeneroSolicitante,-1);
            } else {
                ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(false);
            }
        }
    }

    /**
     * Blocking GET with 10-second connect and read timeouts, returning the body as read by
     * FotoGrande.readIt with 30000 as len; it runs off the main thread from doInBackground. An
     * error HTTP status makes getInputStream throw IOException, which the caller turns into null.
     */
    private String downloadUrl(String myurl) throws IOException {
        InputStream is = null;
        int len = 30000;
        String buscorespuesta="";

        try {
            URL url = new URL(myurl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setReadTimeout(10000 /* milliseconds */);
            connection.setConnectTimeout(10000 /* milliseconds */);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            is = connection.getInputStream();
            buscorespuesta = readIt(is, len);
            connection.disconnect();
            return buscorespuesta;
        } finally {
            // Closes the stream on every path, including when reading throws.
            if (is != null) is.close();
        }
    }

    public String readIt(InputStream stream, int len) throws IOException {
        return FotoGrande.readIt(stream, len);
    }

    /**
     * Muestra un mensaje con el botón Aceptar.
     * @param mensaje:   Mensaje a emitir
     * @return :   El diálogo mostrado, o null si no se pudo mostrar
     */
    public AlertDialog MsgBox(String mensaje) {
        // Shows a non-cancelable message whose Aceptar button lowers the dialog flag; if building
        // or showing the dialog throws, it lowers the flag itself, falls back to a short toast and
        // returns null.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(mensaje)
                    .setCancelable(false)
                    .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,int id) {
                            ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(false);
                            dialog.dismiss();
                        }
                    });
            AlertDialog msg = builder.show();
            return msg;
        } catch (Exception e) {
            ((GlobalActivity)context.getApplicationContext()).setbMostrandodialogo(false);
            MensajeCorto(mensaje);
            return null;
        }
    }
}
