/*
 * Holds the per-instance state of an Android Activity for a game that seats four players in two
 * pairs. The state is grouped by seat: ids, names, genders, piece counts, play weights,
 * chronometer flags and chat and command counters. None of the declarations has an initializer, so
 * object fields start null, ints start at 0 and booleans start false until other members of the
 * class assign them. Java requires every final field here to be assigned exactly once per instance
 * before construction ends.
 */
package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class JuegoParejas extends Activity {
    /**
     * Final with no initializer, so each instance gets its value once during construction and it
     * cannot change afterward.
     */
    private final boolean bDebug;
    private final String SERVIDORMESAS;

    final String SERVIDORPAREJAS;
    final String SERVIDORCHAT;
    final String SERVIDORRECIBIR;
    final String SERVIDORRECIBIRCHAT;
    final String SERVIDORDENUNCIA;
    final String SERVIDORRANKING;
    private int VERSIONCOM;
    int iSoloVip;

    boolean  bPartidoterminado;
    String sCartaMuestra;
    int IDMuestra;
    /**
     * One counter per seat, and all of them start at 0 on each new instance.
     */
    int iCntPiezasHumano, iCntPiezasCompa,iCntPiezasContrincanteD,iCntPiezasContrincanteI;
    int[] ResImg;
    int PesoCartaMuestra;
    int iPosicionJuego, iMigenero,iGeneroCompa,iGeneroContrincanteD,iGeneroContrincanteI;
    int iManoActual;
    int iJugadorMano;
    int iManoGananaNos, iManoGananaEllos;
    boolean bNosotrosMano,bFlorCantada, bFlorCantadaMia,  bFlorCantadaCompa,  bFlorCantadaContD,  bFlorCantadaContI,bMostrarTantosCD,bMostrarTantosCI, bMostrarTantosCompa,bMostrarTantosMios;
    boolean  bCantosHabilitados, bCajaChatVisible;

    /**
     * These flags record which calls have been made, accepted or rejected, and every one starts
     * false, so a fresh instance begins with nothing called.
     */
    boolean bAlrestoCantada,bFlorenvidoCantada, bAlrestoAceptada, bFlorenvidoAceptada,bFloresDisputadas, bEntradaRechazada, bRechazoError,bTimerChatCreado;
    boolean bEnvidoCantado, bEnvido_Envido_Cantado,  bEnvido_Envido_Falta_Cantado, bEnvido_RealEnvido_Cantado,bEnvido_RealEnvido_Falta_Cantado;
    boolean bEnvido_Envido_RealEnvido_Cantado, bEnvido_Envido_RealEnvido_Falta_Cantado, bEnvido_Falta_Cantado, bEnvidoJugado,bRealEnvidoCantado, bRealEnvido_Falta_Cantado,bFaltaEnvidoCantada;
    boolean  bTrucoCantado,bTrucoAceptado, bRetrucoCantado,bRetrucoHabilitado,bVale4Habilitado, bRetrucoAceptado;
    boolean bVale4Cantado,bVale4Aceotado,bSoyPie;
    boolean bBloqueoRecibir,bMesaPrivada;
    String MiId, IdCompa, IdContrincanteD, IdContrincanteI, sNombreMesa;
    int iYaIngresadoMesa, iMiTimeCronometro;
    /**
     * This value is final, unlike the mutable iMiTimeCronometro, so it stays fixed for the life of
     * the instance.
     */
    final int StaticTimeCrono;
    boolean bYaSali;
    String sMiNombre, sNombreCompa, sNombreContrincanteD,sNombreContrincanteI;
    private int iPorotosNos;
    private int iPorotosEllos;
    int iMeta;
    int imesa;
  
    // Counters of sent and received chat and game commands.
    private int icntProEnv;
    private int icntChatEnv;
    private int icntProEnvBOT;
    private int icntChatEnvBOT;
    private int icntChatRecCompa;
    private int icntChatRecContD;
    private int icntChatRecContI;
    private int icntProRecCompa;
    private int icntProRecContD;
    private int icntProRecContI;
    private int CntJugMia;
    int icntEsperaChequeo;
    int iciclo;
    boolean bHabilitado, bMesaLLena;
    int DuplaGanadoraMia, DuplaGanadoraCompa,DuplaGanadoraContD,DuplaGanadoraContI;
    /**
     * Each android.os.Handler runs posted work on the thread of the Looper it is bound to, and
     * each field stays null until a Handler is assigned to it.
     */
    private Handler HandlerJugadores;
    private Handler HandlerEsperando;
    private Handler HandlerChequeando;
    private Handler HandlerMICronometro;
    private Handler HandlerCronometroCompa;
    private Handler HandlerCronometroContD;
    private Handler HandlerCronometroContI;
    private Handler HandlerOcupas;
    private Handler HandlerBurbujas;
    private Handler HandlerChat;

    private boolean bCronoMetroMioActivo,  bCronoMetroCompaActivo,bCronoMetroCompaActivoEnvido,  bCronoMetroContDActivo,bCronoMetroContIActivo;


    private boolean bTengoCartas;
    int[] ocupadas;



    /**
     * Per-seat arrays start null, and no length is fixed by these declarations.
     */
    int[] PesoJugadaHumano;
    int[] PesoJugadaCompa;
    int[] PesoJugadaContrincanteD;
    int[] PesoJugadaContrincanteI;
    String [] mazo;
    int iSegundoSalida,iAltoDevicepx,iAnchoDevicepx;
    int iParamScreen;
    String [] sComandos;
    int [] iComandosResp;
    TextView tvcontador;
    TextView tvesperando;
    
}
