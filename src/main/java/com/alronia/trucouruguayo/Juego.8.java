package com.alronia.trucouruguayo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.firebase.analytics.FirebaseAnalytics;

// This file is an excerpt of the Juego class: it holds the scoring, the end-of-hand
// handling, the menu and night-mode options, the view scaling helpers and the error report.
// Members used here but declared elsewhere in the class:
//   private void DeshabilitarBotones()
//   private void Borrartodo()
//   private int RepartirCartas()
//   private int getNavigationBarHeight()
//   private int MostrarCartasCelu()
//   private int MostrarFlorC()
//   private void Cerrar()
//   private int FinPartido(String QuienGano)
//   private void MostrarPubli()
//   private void ReportarErrorApp()
//   private void ActivarSonido()
//   private void ActivarNightMode()
//   private void DesActivarNightMode()
//   private void VerificarNightMode()
//   private void ActivarNigthModeAuto()
//   private void Mensaje(String texto)
//   private boolean HayFlor(String SoyYo)
//   private int SumarTantos(String SoyYo)
//   private void MensajeCorto(String texto)

public class Juego extends Activity  implements View.OnClickListener
{

    int PuntosTotalPartido=40;
    boolean bHabilitado=false;
    int CntJugHum=0,CntJugCelu=0;
    String QuienEsMano=null;

    boolean Envidojugado=false,Envidocantado=false,Trucojugado=false, Retrucojugado=false;
    boolean FlorCantadaHumano=false,FlorCantadaCelu=false;

    boolean PartidoTerminado=false,bSonidoActivado=true;
    private int DIFICULTAD=2;
    private int iMentiras=0;
    private boolean bHumCantoFalta,bHumCantoEnv,bHumCantoReal;
    boolean bMostrarTantos=false,bMostrarFlor=false;
    int PorotosHumano=0,PorotosCelu=0,Puntosenjuego=0;

    private FirebaseAnalytics mFirebaseAnalytics;

    private Menu menuclase;
    private  boolean

            bCalidadGraficaNormal = false;

    boolean bSoyTablet=false;
    int iAltoDevicepx=0;
    boolean scalingComplete=false;
}
