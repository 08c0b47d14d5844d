package com.alronia.trucouruguayo;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

// Click listeners of the JuegoParejas activity for the truco, envido, flor, retruco,
// quiero, no quiero and mazo buttons. The members below are declared elsewhere in
// the class and are used by this code:
//   private void JugarBoti(boolean z, boolean z1)
//   private void BorrarMiCronometro()
//   private void CrearCronometroContD()
//   private void CrearCronometroContI()
//   private void BurbujaMia(String s)
//   private void AnalizarQuienSigue(boolean z)
//   private void DeshabilitarBotones()
//   private void EsperaryRepartir()
//   private void Enviarcomando(String s)
//   private void SumarPuntosNOS(int i)
//   private void SumarPuntosEllos(int i)
//   private void SumarPuntosNOS(int i, String s)
//   private void SumarPuntosEllos(int i, String s)
//   private void JugarEnvido()
//   private void JugarFlorEnvido()
//   private void MostrarFlorContrincanteI()
//   private void MostrarFlorContrincanteD()
//   private void MostrarFlorCompa()
//   private boolean HayFlor(int i)
//   private void SonidoMio(String s)
public class JuegoParejas extends Activity
{


	int iJugadorMano;





	int iManoActual;


	int CntJugContrincanteD,CntJugContrincanteI;



	boolean	bFlorCantada;
    boolean bFlorCantadaMia;
    boolean bFlorCantadaCompa;
    boolean bFlorCantadaContD;
    boolean bFlorCantadaContI;
	boolean bCantosHabilitados;




	boolean bAlrestoCantada;

    boolean bFlorenvidoCantada;


	boolean bAlrestoAceptada;

	boolean bFlorenvidoAceptada;
	boolean bFloresDisputadas;
	boolean bEnvidoCantado;
	boolean	bEnvido_Envido_Cantado;
	boolean bEnvido_Envido_Falta_Cantado;
	boolean bEnvido_RealEnvido_Cantado;
	boolean bEnvido_RealEnvido_Falta_Cantado;
	boolean bEnvido_Envido_RealEnvido_Cantado;
	boolean bEnvido_Envido_RealEnvido_Falta_Cantado;
	boolean bEnvido_Falta_Cantado;
	boolean bEnvidoJugado;
	boolean bRealEnvidoCantado;
	boolean bRealEnvido_Falta_Cantado;
	boolean bFaltaEnvidoCantada;



	boolean bTrucoCantado;
	boolean bTrucoAceptado;
	boolean bRetrucoCantado;
	boolean bRetrucoHabilitado;
	boolean bVale4Habilitado;
	boolean bRetrucoAceptado;
	boolean bVale4Cantado;
	boolean bVale4Aceotado;

 String sMiNombre;
 String sNombreCompa;
 String sNombreContrincanteD;
 String sNombreContrincanteI;




boolean bHabilitado;
boolean bPilotoBOT;

	boolean bCompaDisputaFLor;
	boolean bJugueFlores;


	Button btnflor;

	boolean bFlorAchicada;
	boolean bYaFueFlor;





	boolean bRespuestaFloresIzquierda;
	boolean bRespuestaFloresDerecha;


}
