package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import java.io.IOException;


public class JuegoOnline extends Activity implements View.OnClickListener {

	ImageButton BtnRealEnvido, BtnFlor, BtnEnvido, BtnTruco, BtnRetruco, BtnAlMazo;
	ImageView C1,C2,C3;

	int CntJugCelu,CntJugHum; // indica cuantas jugadas se hicieron
	String QuienEsMano; // puede ser C o H
	boolean bHabilitado;

    String[] sComandos = new String[300];
    int iCntComandoEnviado =-1;
    private Handler customHandler = new Handler();

    String MiId;

    int[] PesoJugadaHumano, PesoJugadaCelu;
    boolean Envidojugado,Envidocantado,TrucoCantado, Trucojugado, RetrucoCantado, Retrucojugado,RetrucoCantadoCelu,
            Vale4Jugado,FlorCantadaHumano,PartidoTerminado, bPuntajeMetaAlcanzado,bRetrucoHabHumano,bFaltaEnvHabHumano,
            bEnvioPendiente;
    private boolean bYoRemateRonda;
    private boolean bMostrandoCronometroHumano;

    private Handler cronometroHandlerH = new Handler();
        private Runnable updatecronometroHumano;

    private Runnable TimerPro;

    private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... urls) {
            // urls[0] es la url del comando
            try {
                return downloadUrl(urls[0]);
            } catch (IOException e) {
                return "ERROR";
            }
        }

        // onPostExecute procesa la respuesta del servidor.
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result.trim().equals("SI") ) {
                iCntComandoEnviado++; // se incrementa para que no vuelva a enviar el comando
            }
            else
                if (result.trim().equals("ERROR02"))
                {
                    if (   (PorotosCelu != PuntosTotalPartido) && (PorotosHumano != PuntosTotalPartido) && (!PartidoTerminado) )
                    {
                        FinPartido("N");
                    }
                } else  // es el comando que corresponde
                {
                    InterpretarComando(result.trim());
                }


        }
    }

    private int AnalizarJugada() {

        if (PartidoTerminado)
        {
            return 0;
        }

        if ( CntJugCelu == CntJugHum)
        {
            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]>PesoJugadaHumano[0]) && (PesoJugadaCelu[1]>=PesoJugadaHumano[1]))
                {
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]<PesoJugadaHumano[0]) && (PesoJugadaCelu[1]<=PesoJugadaHumano[1]))
                {
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]>PesoJugadaHumano[1]))
                {
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]<PesoJugadaHumano[1]))
                {
                    GaneYo(1);
                    return 0;
                }
            }


            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]>PesoJugadaHumano[0]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]<PesoJugadaHumano[0]) && (PesoJugadaCelu[2]<PesoJugadaHumano[2]))
                {
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[1]>PesoJugadaHumano[1]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    GanoContrincante(1);
                    return 0;
                }
            }
            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[1]<PesoJugadaHumano[1]) && (PesoJugadaCelu[2]<PesoJugadaHumano[2]))
                {
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( PesoJugadaCelu[0] == PesoJugadaHumano[0] && (PesoJugadaCelu[1] == PesoJugadaHumano[1]) && (PesoJugadaCelu[2] == PesoJugadaHumano[2]))
                {
                    if ( QuienEsMano.equals("C") )
                    {
                        GanoContrincante(1);
                        return 0;
                    }
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[2]==PesoJugadaHumano[2]) && (PesoJugadaCelu[0]>PesoJugadaHumano[0]))
                {

                    GanoContrincante(1);
                    return 0;

                } }


            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]==PesoJugadaHumano[1]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {

                    GanoContrincante(1);
                    return 0;

                }
            }

            if (CntJugCelu==3) {  // en cualquier otro caso la ronda es del humano

                GaneYo(1);
                return 0;

            }

        }

        if (bPuntajeMetaAlcanzado)
        {
            return 0;
        }


        if (CntJugHum>CntJugCelu)
        {
            bHabilitado=false;
            DeshabilitarBotones();
            flecha("C");

        }else
            if (CntJugCelu>CntJugHum)
            {
                bHabilitado=true;
                flecha("H");

                if ( (!Envidocantado) && (!Envidojugado)  && (!Trucojugado) && (CntJugHum==0)) // todavia no se canto ninguna jugada
                {
                    if ( (!HayFlor("H"))) {
                        BtnEnvido.setEnabled(true);
                    }

                    if ((!HayFlor("H"))) {
                        BtnRealEnvido.setEnabled(true);
                    }


                    if ((HayFlor("H"))) {
                        BtnFlor.setEnabled(true);


                        if  (!FlorCantadaHumano)
                            BtnFlor.performClick();
                    }

                    if ((!HayFlor("H"))) {
                        bFaltaEnvHabHumano=true;
                    }


                    if ((!HayFlor("H"))) {
                        BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
                    }
                    if ((!HayFlor("H"))) {
                        BtnRetruco.setContentDescription("falta envido");
                    }
                    if ((!HayFlor("H"))) {
                        BtnRetruco.setTag("Falta Envido");
                    }

                    if ((!HayFlor("H"))) {
                        BtnRetruco.setEnabled(true);
                    }
                }


                if (  bRetrucoHabHumano  &&  !RetrucoCantado && TrucoCantado &&  BtnRetruco.getTag().equals("Retruco")    )
                {       // cuando acepta Truco del pc
                    BtnRetruco.setEnabled(true);
                }
                else
                    if   (RetrucoCantadoCelu && Retrucojugado && !Vale4Jugado)    // cuando le acepta Retruco del pc
                    {
                        BtnRetruco.setEnabled(true);
                        BtnRetruco.setImageResource(R.drawable.btnvale4img);
                        BtnRetruco.setContentDescription("Vale 4");
                    }

                // Habilitar el truco
                if ( (!Trucojugado) && (!HayFlor("H") || (CntJugHum!=0) || (Envidojugado)) ) {
                    BtnTruco.setEnabled(true);
                }

                BtnAlMazo.setEnabled(true);

                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);

            }else
                if (CntJugCelu==CntJugHum && (CntJugCelu>0))
                {
                    if (PesoJugadaCelu[CntJugCelu-1]>PesoJugadaHumano[CntJugHum-1])
                    {
                        bHabilitado=false;
                        flecha("C");
                    }else
                        if (  (PesoJugadaCelu[CntJugCelu-1]>=PesoJugadaHumano[CntJugHum-1] ) && ( !QuienEsMano.equals("H") ))
                        {
                            bHabilitado=false;
                            flecha("C");
                        }else
                        {
                            bHabilitado=true;
                            flecha("H");

                            BtnAlMazo.setEnabled(true);

                            if (!Trucojugado) {
                                BtnTruco.setEnabled(true);
                            }

                            if (  bRetrucoHabHumano &&  !RetrucoCantado &&  TrucoCantado &&Trucojugado &&  BtnRetruco.getTag().equals("Retruco") )
                            {
                                BtnRetruco.setEnabled(true);
                            }
                            else
                                if   (RetrucoCantadoCelu  && Retrucojugado && !Vale4Jugado )    // cuando le acepta Retruco del pc
                                {
                                    BtnRetruco.setEnabled(true);
                                    BtnRetruco.setImageResource(R.drawable.btnvale4img);
                                    BtnRetruco.setContentDescription("Vale 4");
                                }

                            C1.setClickable(true);
                            C2.setClickable(true);
                            C3.setClickable(true);
                        }

                }else
                    if (CntJugCelu==CntJugHum && (CntJugCelu==0))
                    {
                        if (QuienEsMano.equals("H") )
                        {
                            bHabilitado=true;
                            flecha("H");
                            if (!TrucoCantado)
                            {
                                BtnTruco.setEnabled(true);
                            }

                            BtnAlMazo.setEnabled(true);

                            C1.setClickable(true);
                            C2.setClickable(true);
                            C3.setClickable(true);
                        }else
                        {
                            bHabilitado=false;
                            flecha("C");
                        }

                    }


        if(BtnAlMazo.isEnabled())
            bHabilitado=true;

        if  (!bHabilitado)
        {
            BorrarCronometroHumano();
            CrearCronometroCelu();

        }else
        {
            CrearCronometroHumano();
        }


        return 0;
    } // AnalizarJugada




    private int AnalizarJugadaContrincante() {

        if (PartidoTerminado)
        {
            return 0;
        }

        if ( CntJugCelu == CntJugHum)
        {
            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]>PesoJugadaHumano[0]) && (PesoJugadaCelu[1]>=PesoJugadaHumano[1]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]<PesoJugadaHumano[0]) && (PesoJugadaCelu[1]<=PesoJugadaHumano[1]))
                {
                    bYoRemateRonda=false;
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]>PesoJugadaHumano[1]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==2)
            {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]<PesoJugadaHumano[1]))
                {
                    bYoRemateRonda=false;
                    GaneYo(1);
                    return 0;
                }
            }


            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]>PesoJugadaHumano[0]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]<PesoJugadaHumano[0]) && (PesoJugadaCelu[2]<PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[1]>PesoJugadaHumano[1]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }
            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[1]<PesoJugadaHumano[1]) && (PesoJugadaCelu[2]<PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GaneYo(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                if ( PesoJugadaCelu[0] == PesoJugadaHumano[0] && (PesoJugadaCelu[1] == PesoJugadaHumano[1]) && (PesoJugadaCelu[2] == PesoJugadaHumano[2]))
                {
                    if ( QuienEsMano.equals("C") )
                    {
                        bYoRemateRonda=false;
                        GanoContrincante(1);
                        return 0;
                    }
                }
            }

            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[2]==PesoJugadaHumano[2]) && (PesoJugadaCelu[0]>PesoJugadaHumano[0]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;

                } }


            if (CntJugCelu==3) {
                if ( (PesoJugadaCelu[0]==PesoJugadaHumano[0]) && (PesoJugadaCelu[1]==PesoJugadaHumano[1]) && (PesoJugadaCelu[2]>PesoJugadaHumano[2]))
                {
                    bYoRemateRonda=false;
                    GanoContrincante(1);
                    return 0;
                }
            }

            if (CntJugCelu==3) {
                bYoRemateRonda=false;
                GaneYo(1);
                return 0;
            }

        }


        if (CntJugHum>CntJugCelu)
        {
            bHabilitado=false;
            DeshabilitarBotones();
            flecha("C");
        }else
        if (CntJugCelu>CntJugHum) {
            bHabilitado = true;
            flecha("H");

            if ((!Envidocantado) && (!Envidojugado) && (!Trucojugado) && (CntJugHum == 0)) // todavia no se canto ninguna jugada
            {
                if ((!HayFlor("H"))) {
                    BtnEnvido.setEnabled(true);
                }

                if ((!HayFlor("H"))) {
                    BtnRealEnvido.setEnabled(true);
                }


                if ((HayFlor("H"))) {
                    BtnFlor.setEnabled(true);


                    if (!FlorCantadaHumano) {
                        BtnFlor.performClick();
                        return 0;
                    }
                }else
                {
                    BtnFlor.setEnabled(false);
                }

                if ((!HayFlor("H"))) {
                    bFaltaEnvHabHumano = true;
                }


                if ((!HayFlor("H"))) {
                    BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
                }
                if ((!HayFlor("H"))) {
                    BtnRetruco.setContentDescription("falta envido");
                }
                if ((!HayFlor("H"))) {
                    BtnRetruco.setTag("Falta Envido");
                }

                if ((!HayFlor("H"))) {
                    BtnRetruco.setEnabled(true);
                }
            }


            if (bRetrucoHabHumano && !RetrucoCantado && TrucoCantado && BtnRetruco.getTag().equals("Retruco")) {       // cuando acepta Truco del pc
                BtnRetruco.setEnabled(true);
            } else if (RetrucoCantadoCelu && Retrucojugado && !Vale4Jugado)    // cuando le acepta Retruco del pc
            {
                BtnRetruco.setEnabled(true);
                BtnRetruco.setImageResource(R.drawable.btnvale4img);
                BtnRetruco.setContentDescription("Vale 4");
            }

            // Habilitar el truco
            if ((!Trucojugado) && (!HayFlor("H") || (CntJugHum != 0) || (FlorCantadaHumano))) {
                BtnTruco.setEnabled(true);
            }

            BtnAlMazo.setEnabled(true);

            C1.setClickable(true);
            C2.setClickable(true);
            C3.setClickable(true);


        } else if (CntJugCelu == CntJugHum && (CntJugCelu > 0)) {
            if (PesoJugadaCelu[CntJugCelu - 1] > PesoJugadaHumano[CntJugHum - 1])
            {
                bHabilitado = false;
                flecha("C");
            } else if ((PesoJugadaCelu[CntJugCelu - 1] >=  PesoJugadaHumano[CntJugHum - 1]) && (!QuienEsMano.equals("H")) )
            {
                bHabilitado = false;
                flecha("C");
            } else {
                bHabilitado = true;
                flecha("H");

                BtnAlMazo.setEnabled(true);

                if (!Trucojugado) {
                    BtnTruco.setEnabled(true);
                }

                if (bRetrucoHabHumano && !RetrucoCantado && TrucoCantado && Trucojugado && BtnRetruco.getTag().equals("Retruco")) {
                    BtnRetruco.setEnabled(true);
                } else if (RetrucoCantadoCelu && Retrucojugado && !Vale4Jugado)    // cuando le acepta Retruco del pc
                {
                    BtnRetruco.setEnabled(true);
                    BtnRetruco.setImageResource(R.drawable.btnvale4img);
                    BtnRetruco.setContentDescription("Vale 4");
                }

                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);
            }


        } else if (CntJugCelu == CntJugHum && (CntJugCelu == 0)) {
            if (QuienEsMano.equals("H")) {
                bHabilitado = true;
                flecha("H");
                if (!TrucoCantado) {
                    BtnTruco.setEnabled(true);
                }

                BtnAlMazo.setEnabled(true);

                C1.setClickable(true);
                C2.setClickable(true);
                C3.setClickable(true);
            } else {
                bHabilitado = false;
                flecha("C");
            }

        }




         if  (!bHabilitado)
        {
            CrearCronometroCelu();
        }else
        {
            CrearCronometroHumano();
        }


        return 0;
    } // AnalizarJugadaContrincante


    private void PararTimer() {
        try {
            customHandler.removeCallbacks(TimerPro);
            if (bMostrandoCronometroHumano)
                cronometroHandlerH.removeCallbacks(updatecronometroHumano);
        }
        catch (Exception ex)
        {

        }


    }

    private void VerificarUltimoCmd() {
        try {

            if (!bEnvioPendiente) {
                return;
            }

            if (sComandos[iCntComandoEnviado + 1] != null) {
                new EjecutarComandoHttp().execute("http://juegos.example/uruguay/servercmd_uru.php?id=" + MiId + "&comando=CC," + sComandos[iCntComandoEnviado + 1]);

            }
        }
        catch (Exception e)
        {

        }

    }



}
