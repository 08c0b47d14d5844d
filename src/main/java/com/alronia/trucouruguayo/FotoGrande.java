/*
 * Shows a player's large photo and game statistics and, for the player's own screen, lets them
 * pick a gallery image and upload it as their custom photo. onCreate reads the player data from
 * the intent extras and starts TraerFotoGrande to fetch the photo, unless a cached custom photo is
 * found. For origins 1 and 3 it also starts GetStatics, whose JSON reply ParsearJson writes into
 * the stat views; other origins show the counts passed in the extras. The upload path runs:
 * button, permission check, gallery picker, onActivityResult, crop to square, resize to 150x150,
 * PNG plus Base64 into sImagenString, then uploadImage. FP, iorigen, SuId and sImagenString are
 * shared between these steps and the background tasks.
 */
package com.alronia.trucouruguayo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FotoGrande extends Activity {
    ImageView ivfoto;
    ProgressBar progressBar;
    /**
     * Player id. It is the memory-cache key, the photo file name on the server, the id in the
     * stats query and the filename sent with an upload.
     */
    String SuId;
    String sunombre, imgPath, fileName;
    int Puntos, Jugados, Ganados, Abandonos, sn_vip;
    Button btn;
    /**
     * Set from the "origen" extra. Values 1 and 3 fetch stats from the server, 3 also enables the
     * upload button, and 1 also closes the screen after 5.5 s. Any other value shows the stats
     * from the extras.
     */
    private int iorigen = 1;
    private int FP = 0; // Indica si trae facebook  (=0) o foto personalizada


    final String SERVERSTATS = "http://juegos.example/uruguay/miestadistica_uru.php";
    static final String SERVERFOTOS = "http://juegos.example/uruguay/fotostruco/";
    /**
     * Request code that onActivityResult matches for the gallery pick.
     */
    private static int RESULT_LOAD_IMG = 1;

    /**
     * Becomes false once a permission request is made. onRequestPermissionsResult shows the
     * content notice only in that case, so a user who already had the permission goes straight to
     * the gallery.
     */
    private boolean bTengoPermmisos = true;
    /**
     * Base64 PNG of the last prepared image, written by Codificarastring and read by uploadImage,
     * so encoding has to finish before the upload starts.
     */
    private String sImagenString = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fotogrande2);
        Bundle bundle = getIntent().getExtras();
        SuId=bundle.getString("suid");
        FP = bundle.getInt("FP");
        iorigen=bundle.getInt("origen",1);  // Me fijo si es el propio o de otro jugador, 3 -> Mí mismo

        sunombre=bundle.getString("nombre","");
        Puntos=bundle.getInt("puntos",0);
        Jugados=bundle.getInt("jugados",0);
        Ganados=bundle.getInt("ganados",0);
        Abandonos=bundle.getInt("abandonos",0);
        sn_vip=bundle.getInt("sn_vip", 0);
        setTitle(sunombre);
        ivfoto = findViewById(R.id.ivfotogrande);
        ivfoto.setContentDescription("Imagen Jugador");

        progressBar = findViewById(R.id.pbfoto);
        // A nonzero FP first tries the in-memory cache keyed by SuId. Only a cache miss, or FP 0,
        // starts a download, and whichever path sets the image also hides the progress bar.
        if(FP!= 0) {
            // Si es foto personalizada
            Bitmap originalFoto = ClaseHttp.getBitmapFromMemCache(SuId);
            if(originalFoto != null) {
                ivfoto.setImageBitmap(originalFoto);
                progressBar.setVisibility(View.GONE); // Ya no necesitamos la barra de progreso
            }
            else{
                new TraerFotoGrande((ImageView) findViewById(R.id.ivfotogrande)).execute(SuId);
            }
        }
        else {
            // Si no es la foto personalizada
            new TraerFotoGrande((ImageView) findViewById(R.id.ivfotogrande)).execute(SuId);
        }

        if (iorigen == 1 || iorigen == 3) {
            // On this path the stats come from the server; the counts in the extras are not shown.
            new GetStatics().execute(SERVERSTATS + "?id=" + SuId + "&cmd=stats");

            if (iorigen == 3) {
                // Only the player's own screen reads the app-wide VIP flag held by GlobalActivity.
                if(!((GlobalActivity) this.getApplicationContext()).getbSoyVIP()) {
                    // Si no soy VIP lo indico
                    ImageView oImagen1 = findViewById(R.id.ivsnvip);
                    oImagen1.setImageResource(R.drawable.no_vip_texto_verde_50);
                    oImagen1.setContentDescription("No eres User VIP");
                }
                Button btnsubir = findViewById(R.id.btnsubirfoto);
                btnsubir.setVisibility(View.VISIBLE);
                btnsubir.setOnClickListener(new View.OnClickListener() {
                   @Override
                   public void onClick(View view) {
                       // Without read permission the request is made, and the gallery opens later
                       // from the notice dialog in onRequestPermissionsResult. With the permission
                       // the gallery opens at once.
                       if (ContextCompat.checkSelfPermission(FotoGrande.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                           ActivityCompat.requestPermissions(FotoGrande.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                           bTengoPermmisos = false;
                       }
                       else loadImagefromGallery();  // Tengo Permisos
                   }
                });
            }
        }
        else {
            // No es el usuario actual, por lo que sólo muestro los datos
            // Si no es usuario VIP lo indico
            if(sn_vip ==0) {
                ImageView oImagen1 = findViewById(R.id.ivsnvip);
                oImagen1.setImageResource(R.drawable.no_vip_texto_verde_50);
                oImagen1.setContentDescription("No es usuario VIP");
            }

            TextView tvvaljugados=findViewById(R.id.tvvaljugados);
            tvvaljugados.setText(String.valueOf(Jugados));
            TextView tvvalganados=findViewById(R.id.tvvalganados);
            // Guards against dividing by zero. The percentage uses integer division, e.g. 7 won of
            // 20 played gives 700 / 20 = 35%.
            if(Jugados > 0)
                tvvalganados.setText(Ganados + " (" + (Ganados * 100) / Jugados + "%)");
            else
                tvvalganados.setText(Ganados + " (0%)");

            TextView tvvalabandonos=findViewById(R.id.tvvalabandonos);
            if(Jugados > 0)
                tvvalabandonos.setText(Abandonos + " (" + (Abandonos * 100) / Jugados + "%)");
            else
                tvvalabandonos.setText(Abandonos + " (0%)");

            TextView tvpuntajeuser=findViewById(R.id.tvpuntajeuser);
            tvpuntajeuser.setText(String.valueOf(Puntos));
        }

        btn = findViewById(R.id.btncerrar);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ivfoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ImageView ivayuda = findViewById(R.id.ivayuda);
        ivayuda.setContentDescription("Explicación USER VIP");
        ivayuda.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FotoGrande.this,Requisitos_vip.class);
                startActivity(intent);
            }
        });

        // Only origin 1 closes itself after 5500 ms; tapping the photo or the close button also
        // finishes the screen.
        if(iorigen == 1) {
            // Cierro la pantalla a los 5,5 segundos
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 5500);
        }

    }

    /**
     * Blocking download of the large profile picture for userID, so it has to run off the main
     * thread, as TraerFotoGrande does. Any failure is logged and returns null, and the stream is
     * closed in every case.
     */
    static Bitmap getFacebookProfilePicture(String userID){
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            URL imageURL = new URL("https://graph.facebook.com/" + userID + "/picture?type=large");
            is = imageURL.openConnection().getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        }
        catch (Exception e) {Log.e("TRUCO","Error al recuperar la imagen");}
        finally {
            if (is != null) try { is.close(); } catch (IOException e) {}
        }
        return bitmap;
    }

    /**
     * Same flow as getFacebookProfilePicture, but it reads userID plus ".png" from SERVERFOTOS and
     * returns null on any error.
     */
    static Bitmap getFotoPersonalizada(String userID){
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            URL imageURL = new URL(SERVERFOTOS + userID +".png");
            is = imageURL.openConnection().getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
        }
        catch (Exception e) {Log.e("TRUCO","Error al recuperar la imagen");}
        finally {
            if (is != null) try { is.close(); } catch (IOException e) {}
        }
        return bitmap;
    }

    /**
     * GET request with 10 s connect and read timeouts that returns at most the first 20000
     * characters of the body through readIt. An IOException propagates to the caller after the
     * stream is closed, and GetStatics turns it into "ERROR".
     */
    private static String downloadUrl(final String strUrl) throws IOException {
        InputStream iStream = null;
        String data;
        try {
            URL url = new URL(strUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(10000 /* milliseconds */);
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            // Starts the query
            conn.connect();
            iStream = conn.getInputStream();
            data = readIt(iStream, 20000);

            conn.disconnect();
        } finally {
            if (iStream != null) {
                iStream.close();
            }
        }
        return data;
    }

    /**
     * Reads into a len-sized char buffer until it is full or the stream ends, then returns the
     * whole buffer. A short reply is therefore followed by NUL padding, e.g. a 50-char body gives
     * a 20000-char string, and the trim in GetStatics removes that padding.
     */
    public static String readIt(InputStream stream, int len) throws IOException, UnsupportedEncodingException {
        Reader reader;
        reader = new InputStreamReader(stream, "UTF-8");
        char[] buffer = new char[len];
        int total = 0, n;
        while (total < len && (n = reader.read(buffer, total, len - total)) != -1) total += n;
        return new String(buffer);
    }

    /**
     * Fetches the stats JSON in the background; onPostExecute then handles it on the main thread.
     */
    private class GetStatics extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            // Params comes from the execute() call: params[0] is the url.
            try {
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                // "ERROR" has five characters, so the length check in onPostExecute drops it
                // without any message.
                return "ERROR";
            }
        }     // Respuesta de la solicitud HTTP

        @Override
        protected void onPostExecute(String datos) {
            super.onPostExecute(datos);
            String sDevuelto = datos.trim();
            // A reply of ten characters or fewer, including "ERROR" or an empty body, leaves the
            // stat views as they are.
            if (sDevuelto.length() > 10) {
                try {
                    ParsearJson(sDevuelto);
                } catch (JSONException e) {
                }
            }
        }
     }

     /**
      * Downloads the photo for the id passed to execute(). The source is chosen by FP at the
      * moment doInBackground runs.
      */
     private class TraerFotoGrande extends AsyncTask<String, Void, Bitmap> {
        ImageView iv;
        public TraerFotoGrande(ImageView iv) {
            this.iv = iv;
        }

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Params comes from the execute() call: urls[0] es el id del usuario.
            Bitmap bmp = null;

            if(FP == 0 ) bmp = getFacebookProfilePicture(urls[0]);
            else bmp = getFotoPersonalizada(urls[0]);
            return bmp;
        }

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A null result from a failed download clears the image; the progress bar is hidden in
            // either case.
            iv.setImageBitmap(result);
            progressBar.setVisibility(View.GONE); // Ya no necesitamos la barra de progreso
        }
     }

    /**
     * Every array element overwrites the same four views, so with several elements only the last
     * one stays on screen. A parse error is shown as a short toast instead of being thrown.
     */
    private void ParsearJson(String datos) throws JSONException {
        try {
            if(datos.length() < 10) return;
            JSONArray jsonArray = new JSONArray(datos);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject data = jsonArray.getJSONObject(i);
                int jugados = data.getInt("partidas");
                int ganados = data.getInt("victorias");
                int abandonos = data.getInt("abandonos");
                int pctabandonos = data.getInt("porcabandonos");
                int pctganados = data.getInt("porcganados");
                int puntaje = data.getInt("ganados");

                // For origins 1 and 3 the server's percentages are replaced by ones computed from
                // the counts, and the displayed games count is one less. E.g. partidas 10,
                // victorias 4, abandonos 1 gives 40% and 10% and shows 9 played.
                if((iorigen == 1 || iorigen == 3) && jugados > 0) {
                    pctganados = (ganados * 100) / jugados;
                    pctabandonos = (abandonos * 100) / jugados;
                    jugados = jugados - 1;
                }

                TextView tvvaljugados=findViewById(R.id.tvvaljugados);
                tvvaljugados.setText(String.valueOf(jugados));
                TextView tvvalganados=findViewById(R.id.tvvalganados);
                tvvalganados.setText(String.valueOf(ganados)+" ("+pctganados+"%)");
                TextView tvvalabandonos=findViewById(R.id.tvvalabandonos);
                tvvalabandonos.setText(String.valueOf(abandonos)+" ("+pctabandonos+"%)");
                TextView tvpuntajeuser=findViewById(R.id.tvpuntajeuser);
                tvpuntajeuser.setText(String.valueOf(puntaje));
            }
        } catch(Exception erro) {MensajeCorto(erro.toString());}
    }

    private void MensajeCorto(String smensaje) {
        Toast toast = Toast.makeText( this,smensaje,Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER,0, 0);
        toast.show();
    }

    private void MensajeLargo(String smensaje) {
        Toast toast = Toast.makeText( this,smensaje,Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER,0, 0);
        toast.show();
    }

    /// Solo si subo fotos
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Request code 1 comes from the upload button. When the permission is granted after a
        // request, the notice dialog opens with bGaleria true, so its Aceptar button opens the
        // gallery.
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0  && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if(!bTengoPermmisos) MsgBox("AVISO: No se permite ningún tipo de fotografía con contenido para adultos. Tampoco se permiten imágenes de bebidas alcohólicas, políticas, violentas o borrosas.", true );
                }
                else MensajeCorto("¡Sin el permiso de lectura de la tarjeta SD no podremos subir la foto!");
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);     // Cuando selecciono una foto (Si viene de la galería) ........
        try {
            // Only a successful pick for RESULT_LOAD_IMG with data is handled. Any exception in
            // the steps below ends in a long toast with its message.
            if (requestCode == RESULT_LOAD_IMG && resultCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();

                // On API 28 and 29 the image is read back from the ImageView after setImageURI.
                // Other versions resolve a file path through the MediaStore DATA column and decode
                // that file in ComprimirImagen.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P || Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                    // En estas versiones tomo la imagen desde la view
                    if(selectedImage != null) {
                        ImageView  imageView = (ImageView) findViewById(R.id.ivfotogrande);
                        imageView.setImageURI(selectedImage);  // Lo mando a la view
                        imageView.invalidate();  // Lo refresco
                        // The cast expects setImageURI to have produced a BitmapDrawable; any
                        // other drawable throws, and the catch below reports it.
                        BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
                        Bitmap bitmap = drawable.getBitmap();  // De la view lo paso al Bitmap

                        if (bitmap != null) {
                            // The order matters: crop, then scale to 150x150, then encode into
                            // sImagenString before triggerImageUpload reads it.
                            bitmap = cropToSquare(bitmap);  // Lo cuadro si no está
                            bitmap = getResizedBitmap(bitmap, 150, 150); // Lo redimensiono a 150x150
                            Codificarastring(bitmap);  // Lo codifico de Bitmap a String
                            ivfoto = findViewById(R.id.ivfotogrande);
                            ivfoto.setImageBitmap(bitmap);  // Lo muestro por las dudas
                            triggerImageUpload(); // Lo subo al server
                        }
                    }
                }
                else {
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    try {
                        cursor.moveToFirst();

                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        imgPath = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                    // fileName keeps the last path segment, e.g. a path ending in /DCIM/a.jpg
                    // gives a.jpg. The upload itself sends SuId as the file name.
                    String[] spath = imgPath.split("/");
                    fileName = spath[spath.length-1];
                    ComprimirImagen();
                }

            }

        } catch (Exception e) {
            Toast.makeText(this, "Error " + e.getMessage(), Toast.LENGTH_LONG).show();
        }

    }

    //abrir galeria para seleccionar imagen
    public void loadImagefromGallery() {
        // The picked image comes back in onActivityResult under RESULT_LOAD_IMG.
        Intent galleryIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(galleryIntent, RESULT_LOAD_IMG);
    }

    /**
     * Shows a non-cancelable message with one Aceptar button, and bGaleria true makes that button
     * open the gallery. If the dialog cannot be shown, the error and the message appear as long
     * toasts and null is returned.
     */
    public AlertDialog MsgBox(String Mensaje, final boolean bGaleria) {
        AlertDialog dialog=null;
        try {
            dialog = new AlertDialog.Builder(this)
                    .setMessage(Mensaje)
                    .setCancelable(false)
                    .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                        @SuppressLint("NewApi")
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            if(bGaleria) loadImagefromGallery();
                        }
                    })
                    .show();
        }
        catch (Exception erro) {MensajeLargo(erro.getMessage());MensajeLargo(Mensaje);}
        return dialog;
    }

    /**
     * File-path branch. It decodes imgPath downsampled with inSampleSize 3 to keep memory low,
     * then crops, resizes, encodes, shows and uploads the same way as the API 28/29 branch.
     * Failures become a short toast that includes the path.
     */
    private void ComprimirImagen() {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 3;
            Bitmap bmimagen = BitmapFactory.decodeFile(imgPath, options);
            bmimagen = cropToSquare(bmimagen);  // Lo cuadro si es necesario
            bmimagen = getResizedBitmap(bmimagen, 150, 150); // Lo redimensiono a 150x150
            Codificarastring(bmimagen);
            ivfoto = findViewById(R.id.ivfotogrande);
            ivfoto.setImageBitmap(bmimagen);  // Lo muestro por las dudas
            triggerImageUpload(); // Lo subo al server
        }
        catch (Exception error) {
            MensajeCorto("Error al ajustar el tamaño de la imagen: "+error.getMessage().toString() + " - " + imgPath);
        }
    }

    /**
     * Scales by newWidth/width and newHeight/height without keeping the aspect ratio, e.g. 300x300
     * to 150x150 is a 0.5 scale on both axes. A null image, or one with no Config, is replaced by
     * a transparent 100x100 bitmap, so the result is then a blank square of the requested size.
     */
    public static Bitmap getResizedBitmap(Bitmap image, int newWidth, int newHeight) {
        if (image == null || image.getConfig() == null) {
            image = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888); // Creo un bitmap transparente de 100 x 100 para que no falle la función
        }
        int width = image.getWidth();
        int height = image.getHeight();
        if(width <= 0) width = 100;
        if(height <= 0) height = 100;
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);
        // "RECREATE" THE NEW BITMAP
        Bitmap resizedBitmap = Bitmap.createBitmap(
                image, 0, 0, width, height, matrix, false);

        return resizedBitmap;
    }

    /**
     * Stores the Base64 text of the PNG bytes in sImagenString; the return value is that same
     * string.
     */
    private String Codificarastring(Bitmap bfoto) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bfoto.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        sImagenString = Base64.encodeToString(byteArray, Base64.DEFAULT);
        return sImagenString;
    }

    // Recorta el centro de la imagen en un cuadrado
    public static Bitmap cropToSquare(Bitmap bitmap){
        // Takes the centred square whose side is the shorter dimension, e.g. 300x200 gives side
        // 200 at x 50, y 0, and 200x300 gives side 200 at x 0, y 50. The negative half-difference
        // on the shorter axis is clamped to zero.
        int width  = bitmap.getWidth();
        int height = bitmap.getHeight();
        int newWidth = (height > width) ? width : height;
        int newHeight = (height > width)? height - ( height - width) : height;
        int cropW = (width - height) / 2;
        if(cropW < 0) cropW = 0;
        int cropH = (height - width) / 2;
        if(cropH < 0) cropH = 0;
        return Bitmap.createBitmap(bitmap, cropW, cropH, newWidth, newHeight);
    }

    public void triggerImageUpload() {
        uploadImage();//Llamamos el metodo uploadImage() que maneja la subida de nuestra imagen
    }

    /**
     * Posts sImagenString and SuId, as "image" and "filename", to the upload script in a local
     * AsyncTask and shows a progress dialog while it runs.
     */
    private void uploadImage(){
        class UploadImage extends AsyncTask<String, Void, String> {
            ProgressDialog loading;
            Requesthandler rh = new Requesthandler();

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                loading = ProgressDialog.show(FotoGrande.this,"Subiendo imagen...","Espere...",true,true);
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                loading.dismiss();
                // An empty server reply is shown as "Ok"; any other text is shown exactly as
                // returned.
                if(s.equals("")) s = "Ok";
                // If the activity is already finishing, the result dialog is skipped.
                if(!isFinishing()) {
                    MsgBox(s, false);
                    ivfoto = findViewById(R.id.ivfotogrande);  // Para mostrar la foto
                }
            }

            @Override
            protected String doInBackground(String... params) {
                String imagen = params[0];
                HashMap<String, String> data = new HashMap<>();
                data.put("image", imagen);  // ENVIO LA IMAGEN CODIFICADA
                data.put("filename", params[1]); // ENVIO EL NOMBRE DEL ARCHIVO
                String result = rh.sendPostRequest("http://juegos.example/uruguay/uploadfile_uru.php",data);
                return  result;
            }
        }

        UploadImage ui = new UploadImage();
        ui.execute(sImagenString, SuId);
    }

}
