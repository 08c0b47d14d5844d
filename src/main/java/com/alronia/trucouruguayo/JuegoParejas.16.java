package com.alronia.trucouruguayo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Random;

public class JuegoParejas extends Activity {
	boolean bPartidoterminado;
	String sCartaMuestra;
	int PesoCartaMuestra;
	int iJugadorMano; // =1 YO; 2 Compa; 3 Cont1; 4 Cont2
	boolean bNosotrosMano,bFlorCantadaMia,bFlorCantadaCompa,bFlorCantadaContD,bFlorCantadaContI;
	boolean bMostrarTantosCD, bMostrarTantosCI, bMostrarTantosCompa;
	boolean bFloresDisputadas, bSoyPie;
	boolean bBloqueoRecibir;
	int imesa;

	String[] sComandos;
	private int icntProEnv, icntChatEnv,icntProEnvBOT, icntChatEnvBOT;

    String MiId, IdCompa;
    String sMiNombre, sNombreCompa;
    String sNombreContrincanteD, sNombreContrincanteI;

	boolean bHabilitado;
	private boolean bCronoMetroMioActivo;
	private boolean bCronoMetroCompaActivo;
	private boolean bCronoMetroContDActivo;
	private boolean bCronoMetroContIActivo;

    int[] ocupadas, PesoJugadaHumano, PesoJugadaCompa, PesoJugadaContrincanteD, PesoJugadaContrincanteI;
    String[] mazo;
	int[] PuntajeCartas;
	int[] PesoCartas; //peso para el truco

	String[] CartasHumano;
	int[] PesoHumano;
	int[] PuntajeHumano;

	String[] CartasCompa;
	int[] PesoCompa;
	int[] PuntajeCompa;

	String[] CartasContrincanteD;
	int[] PesoContrincanteD;
	int[] PuntajeContrincanteD;

	String[] CartasContrincanteI;
	int[] PesoContrincanteI;
	int[] PuntajeContrincanteI;

	boolean bUserDijoNO, bUserDijoSI, bUserDijoVeni, bUserDijoVoy, bUserDijoGrita, bUserDijoToca, bBotActivo, bPilotoBOT, bCompaAchicoFlor;

	private class HttpEnviarChat extends AsyncTask <String, Void, String> {
		 int Cont;
	     private HttpEnviarChat(int Cont){
		 this.Cont = Cont;
	     }

		@Override
		protected String doInBackground(String... uri) {
			String responseString=null;
			try {
				responseString = downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				responseString="ERROR";
			}		
		return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null || result.isEmpty()) result="";
		}		
	}//HttpEnviarChat
	
	private class HttpEnviarComandoRanking extends AsyncTask <String, Void, String> {
	     private HttpEnviarComandoRanking(){
	     }
	     
		@Override
		protected String doInBackground(String... uri) {
			String responseString=null;
			try {
				responseString = downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				responseString="ER";
			}		
		return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null || result.isEmpty()) result="";
				
				if (result.trim().equals("OK")) {
					
				}
			}		
		}//HttpEnviarComandoRanking

	private class HttpEnviarComandoBOT extends AsyncTask <String, Void, String> {
		int Cont;
		private HttpEnviarComandoBOT(int Cont){
			this.Cont = Cont;
		}

		@Override
		protected String doInBackground(String... uri) {
			String responseString=null;
			try {
				responseString = downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				responseString="ER";
			}
			return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result == null || result.isEmpty()) result="";
			if (result.trim().equals("OK")) {

			}
		}
	}//HttpEnviarComandoBOT
	private class HttpEnviarComando extends AsyncTask <String, Void, String> {
		 int Cont;
	     private HttpEnviarComando(int Cont){
		 this.Cont = Cont;
	     }
	     
		@Override
		protected String doInBackground(String... uri) {
			String responseString=null;
			try {
				responseString = downloadUrlv2021(uri[0]);
			} catch (IOException e) {
				responseString="ER";
			}		
		return responseString;
		}
		@Override
		protected void onPostExecute(String result) {
				super.onPostExecute(result);
				if (result == null || result.isEmpty()) result="";
				
				if (result.trim().equals("OK")) {
					iComandosResp[Cont]=1;
				} else {
					iComandosResp[Cont]=-1;
				}
			}		
		}//HttpEnviarComando

	private void MensajeCorto(String sTexto)
	{
		Toast toast = Toast.makeText(this, sTexto, Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	private void MensajeLargo(String sTexto)
	{
		Toast toast = Toast.makeText(this, sTexto, Toast.LENGTH_LONG);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
	
	private void EscribirLog(String sTexto)
	{
		Log.i("DEBUG", sTexto);
	}
			
	private void RepartirCartas(){

		if (bPartidoterminado) return; //no repartir si terminó el partido
		Sonido("mezclarrepartir");
		
		int z,z2;		
		for(int i = 0 ; i < 40 ; i++) {
			ocupadas[i]=0;
		}
		Random rand = new Random();
		z = rand.nextInt(40);
		ocupadas[z] = 1;
		sCartaMuestra=mazo[z];
		PesoCartaMuestra=PesoCartas[z];
		for(int i = 0 ; i < 3 ; i++) {
			z = rand.nextInt(40);			
			while (ocupadas[z]==1){				 
				z = rand.nextInt(40);	 
			}
			
			CartasCompa[i]=mazo[z];
			PuntajeCompa[i]=PuntajeCartas[z];
			PesoCompa[i]=PesoCartas[z];
			ocupadas[z]=1;
			PesoJugadaCompa[i]=0;
			PesoJugadaHumano[i]=0;
			PesoJugadaContrincanteD[i]=0;
			PesoJugadaContrincanteI[i]=0;

			z2 = rand.nextInt(40);			
			while (ocupadas[z2]==1){				 
				z2 = rand.nextInt(40);	 
			}
			
			CartasHumano[i]=mazo[z2];
			PuntajeHumano[i]=PuntajeCartas[z2];
			PesoHumano[i]=PesoCartas[z2];
			ocupadas[z2]=1;

			z = rand.nextInt(40);			
			while (ocupadas[z]==1){				 
				z = rand.nextInt(40);	 
			}

			CartasContrincanteD[i]=mazo[z];
			PuntajeContrincanteD[i]=PuntajeCartas[z];
			PesoContrincanteD[i]=PesoCartas[z];
			ocupadas[z]=1;
			
			z = rand.nextInt(40);			
			while (ocupadas[z]==1){				 
				z = rand.nextInt(40);	 
			}

			CartasContrincanteI[i]=mazo[z];
			PuntajeContrincanteI[i]=PuntajeCartas[z];
			PesoContrincanteI[i]=PesoCartas[z];
			ocupadas[z]=1;					
		}
		
		AsignarNuestrasCartas();
		String cmd = "CA," +sCartaMuestra+ "," + PesoCartaMuestra +
				"," + CartasCompa[0] + "," + CartasCompa[1] + "," + CartasCompa[2] +
				"," + PesoCompa[0] + "," + PesoCompa[1] + "," + PesoCompa[2] +
				"," + PuntajeCompa[0] + "," + PuntajeCompa[1] + "," + PuntajeCompa[2] +
				"," + CartasHumano[0] + "," + CartasHumano[1] + "," + CartasHumano[2] +
				"," + PesoHumano[0] + "," + PesoHumano[1] + "," + PesoHumano[2] +
				"," + PuntajeHumano[0] + "," + PuntajeHumano[1] + "," + PuntajeHumano[2] +
				"," + CartasContrincanteD[0] + "," + CartasContrincanteD[1] + "," + CartasContrincanteD[2] +
				"," + PesoContrincanteD[0] + "," + PesoContrincanteD[1] + "," + PesoContrincanteD[2] +
				"," + PuntajeContrincanteD[0] + "," + PuntajeContrincanteD[1] + "," + PuntajeContrincanteD[2] +
				"," + CartasContrincanteI[0] + "," + CartasContrincanteI[1] + "," + CartasContrincanteI[2] +
				"," + PesoContrincanteI[0] + "," + PesoContrincanteI[1] + "," + PesoContrincanteI[2] +
				"," + PuntajeContrincanteI[0] + "," + PuntajeContrincanteI[1] + "," + PuntajeContrincanteI[2] ;
		
		Enviarcomando(cmd);
		ReasignarPesosCartas();
		
		ImageView mazoMio = findViewById(R.id.ivmazoderechamio);
		mazoMio.setVisibility(View.VISIBLE);
		mazoMio.bringToFront();
	}
	
	private void RepartirCartasBOT(){

		if (bPartidoterminado) return; //no repartir si terminó el partido
			int z,z2;
			String[] TempCartasCompa = new String[3];
			int[] TempPesoCompa = new int[3];
			int[] TempPuntajeCompa = new int[3];

			String[] TempCartasHumano = new String[3];
			int[] TempPesoHumano = new int[3];
			int[] TempPuntajeHumano = new int[3];

			String[] TempCartasContrincanteD = new String[3];
			int[] TempPesoContrincanteD = new int[3];
			int[] TempPuntajeContrincanteD = new int[3];

			String[] TempCartasContrincanteI = new String[3];
			int[] TempPesoContrincanteI = new int[3];
			int[] TempPuntajeContrincanteI = new int[3];

			Sonido("mezclarrepartir");
			for(int i = 0 ; i < 40 ; i++) {
			ocupadas[i]=0;
			}
			Random rand = new Random();
			z = rand.nextInt(40);
			ocupadas[z] = 1;
			sCartaMuestra=mazo[z];
			PesoCartaMuestra=PesoCartas[z];
			for(int i = 0 ; i < 3 ; i++) {
				z = rand.nextInt(40);
				while (ocupadas[z]==1){
					z = rand.nextInt(40);
				}

				TempCartasCompa[i]=mazo[z];
				TempPuntajeCompa[i]=PuntajeCartas[z];
				TempPesoCompa[i]=PesoCartas[z];
				ocupadas[z]=1;
				PesoJugadaCompa[i]=0;
				PesoJugadaHumano[i]=0;
				PesoJugadaContrincanteD[i]=0;
				PesoJugadaContrincanteI[i]=0;

				z2 = rand.nextInt(40);
				while (ocupadas[z2]==1){
					z2 = rand.nextInt(40);
				}

				TempCartasHumano[i]=mazo[z2];
				TempPuntajeHumano[i]=PuntajeCartas[z2];
				TempPesoHumano[i]=PesoCartas[z2];
				ocupadas[z2]=1;

				z = rand.nextInt(40);
				while (ocupadas[z]==1){
					z = rand.nextInt(40);
				}

				TempCartasContrincanteD[i]=mazo[z];
				TempPuntajeContrincanteD[i]=PuntajeCartas[z];
				TempPesoContrincanteD[i]=PesoCartas[z];
				ocupadas[z]=1;

				z = rand.nextInt(40);
				while (ocupadas[z]==1){
					z = rand.nextInt(40);
				}

				TempCartasContrincanteI[i]=mazo[z];
				TempPuntajeContrincanteI[i]=PuntajeCartas[z];
				TempPesoContrincanteI[i]=PesoCartas[z];
				ocupadas[z]=1;
			}

			String cmd = "CA," +sCartaMuestra+ "," + PesoCartaMuestra +
					"," + TempCartasCompa[0] + "," + TempCartasCompa[1] + "," + TempCartasCompa[2] +
					"," + TempPesoCompa[0] + "," + TempPesoCompa[1] + "," + TempPesoCompa[2] +
					"," + TempPuntajeCompa[0] + "," + TempPuntajeCompa[1] + "," + TempPuntajeCompa[2] +
					"," + TempCartasHumano[0] + "," + TempCartasHumano[1] + "," + TempCartasHumano[2] +
					"," + TempPesoHumano[0] + "," + TempPesoHumano[1] + "," + TempPesoHumano[2] +
					"," + TempPuntajeHumano[0] + "," + TempPuntajeHumano[1] + "," + TempPuntajeHumano[2] +
					"," + TempCartasContrincanteD[0] + "," + TempCartasContrincanteD[1] + "," + TempCartasContrincanteD[2] +
					"," + TempPesoContrincanteD[0] + "," + TempPesoContrincanteD[1] + "," + TempPesoContrincanteD[2] +
					"," + TempPuntajeContrincanteD[0] + "," + TempPuntajeContrincanteD[1] + "," + TempPuntajeContrincanteD[2] +
					"," + TempCartasContrincanteI[0] + "," + TempCartasContrincanteI[1] + "," + TempCartasContrincanteI[2] +
					"," + TempPesoContrincanteI[0] + "," + TempPesoContrincanteI[1] + "," + TempPesoContrincanteI[2] +
					"," + TempPuntajeContrincanteI[0] + "," + TempPuntajeContrincanteI[1] + "," + TempPuntajeContrincanteI[2] ;

			EnviarcomandoBOT(cmd);
			Log.i("BOTI", "BOTI reparte las cartas");
	}

	private void EsperaryRepartir() { //muestra cartas y flores, suma los puntos de flor y luego vuelve a repartir
		int iTimerEspera = 5000;
		int iTimerEspera2 = 6000;

		bBloqueoRecibir= true;
		DeshabilitarBotones();
		if (bBotActivo){
			bUserDijoNO = bUserDijoSI = bUserDijoVeni = bUserDijoVoy = bUserDijoGrita = bUserDijoToca = bCompaAchicoFlor = false;
		}

        //para los cronos que tengan en barra de progreso
        if (bCronoMetroMioActivo)BorrarMiCronometro();
        if (bCronoMetroContDActivo)BorrarCronometroContD();
        if (bCronoMetroContIActivo)BorrarCronometroContI();
        if (bCronoMetroCompaActivo)BorrarCronometroCompa();

		if (bMostrarTantosCI && (!bFlorCantadaContI)) {
			MostrarCartasContrincanteI();
		}
		if (bMostrarTantosCD && (!bFlorCantadaContD)) {
			MostrarCartasContrincanteD();
		}
		if (bMostrarTantosCompa && (!bFlorCantadaCompa)) {
			MostrarCartasCompa();
		}
		if (bFlorCantadaContD) {
			MostrarFlorContrincanteD();
		}
		if (bFlorCantadaContI) {
			MostrarFlorContrincanteI();
		}
		if (bFlorCantadaCompa) {
			MostrarFlorCompa();
		}
		if ((bFlorCantadaCompa) && (bFlorCantadaMia) && (!bFlorCantadaContI) && (!bFlorCantadaContD) && (!bFloresDisputadas)) {
			SumarPuntosNOS(6, "(Por las flores)");
		} else if ((bFlorCantadaContD) && (bFlorCantadaContI) && (!bFlorCantadaMia) && (!bFlorCantadaCompa) && !bFloresDisputadas) {
			SumarPuntosEllos(6, "(Por las flores)");
		} else if (((bFlorCantadaMia) || (bFlorCantadaCompa)) && ((bFlorCantadaContI) || (bFlorCantadaContD)) && (!bFloresDisputadas)){
			//flores de ambos lados sin disputar: aquí no se suman puntos
		} else {
			if ((bFlorCantadaCompa) && (!bFloresDisputadas)) {
				SumarPuntosNOS(3, "(Por la flor de " + sNombreCompa + ")");
			} else if (bFlorCantadaMia && (!bFloresDisputadas)){
				SumarPuntosNOS(3, "(Por la flor de "+ sMiNombre +")");
			} else if (bFlorCantadaContD && (!bFloresDisputadas)) {
				SumarPuntosEllos(3, "(Por la flor de " + sNombreContrincanteD + ")");
			} else if (bFlorCantadaContI && (!bFloresDisputadas)) {
				SumarPuntosEllos(3, "(Por la flor de " + sNombreContrincanteI + ")");
			}
		}

		{//esto espera 5" y después borra la mesa
			new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {

				{
					if (!bPartidoterminado) {
					BorrarTodo();
					DeshabilitarBotones();
					LimpiarVariables();
					}
				}
				}
			}, iTimerEspera);
		}

		{//esto espera 6" y vuelve a arrancar
			new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!bPartidoterminado){
					if (iJugadorMano==1){
						iJugadorMano=4;
						RepartirCartas();
						CrearCronometroContD();
						bSoyPie= true;
					} else if (iJugadorMano==2) {
						iJugadorMano = 1;
						bHabilitado = true;
						bNosotrosMano = true;
					} else if (iJugadorMano==3) {
						iJugadorMano=2;
						if (bPilotoBOT) RepartirCartasBOT();
					} else if (iJugadorMano==4) {
						iJugadorMano = 3;
						bSoyPie= true;
					}
				}
				bBloqueoRecibir= false;
			}
			}, iTimerEspera2);
		}
	}
	
	private void SaludarBOT(){
		EnviarchatBOT("Soy CharruaBOT");
	}

	private void Enviarcomando(String sComando){
		sComandos[icntProEnv]=sComando;
		new HttpEnviarComando(icntProEnv).execute("https://truco-server.example/uruguay/server_env_mesa.php?id="+MiId+"&cnt="+icntProEnv+"&cmd=CC,"+sComando+"&m="+imesa);
		icntProEnv++;
	}

	private void EnviarcomandoBOT(String sComando){
		Log.i("BOTI", "Envio comando: "+sComando + "  "+ icntProEnvBOT);
		new HttpEnviarComandoBOT(icntProEnvBOT).execute("https://truco-server.example/uruguay/server_env_mesa.php?id="+IdCompa+"&cnt="+icntProEnvBOT+"&cmd=CC,"+sComando+"&m="+imesa);
		icntProEnvBOT++;
		interpretarJugada("CC,"+sComando, 2, false); //la 2 es mi compañera BOT
	}

	private void EnviarcomandoFix(String sComando, int iContadorFix){
		new HttpEnviarComando(iContadorFix).execute("https://truco-server.example/uruguay/server_env_mesa.php?id="+MiId+"&cnt="+iContadorFix+"&cmd=CC,"+sComando+"&m="+imesa);
	}
	
	private void EnviarcomandoRanking(String sComando){
		new HttpEnviarComandoRanking().execute("https://truco-server.example/uruguay/ws_rank_mesas_uru.php?id="+MiId+"&cmd="+sComando+"&mesa="+imesa+"&name="+sMiNombre);
	}

	private void Enviarchat(String sChat){
		new HttpEnviarChat(icntChatEnv).execute("https://truco-server.example/uruguay/server_env_chat.php?id="+MiId+"&cnt="+icntChatEnv+"&mje="+sChat+"&m="+imesa);
		icntChatEnv++;			 			
	}

	private void EnviarchatBOT(String sChat){
		new HttpEnviarChat(icntChatEnvBOT).execute("https://truco-server.example/uruguay/server_env_chat.php?id="+IdCompa+"&cnt="+icntChatEnvBOT+"&mje="+sChat+"&m="+imesa);
		Log.i("BOTI", "Envio Chat BOT:   "+icntChatEnvBOT);
		icntChatEnvBOT++;
	}

	//Descarga la imagen personalizada y la retorna (null si falla)
	private static Bitmap getFotoPersonalizada(String imageName) {
		Bitmap bm = null;
		try {
			URL aURL = new URL("https://truco-server.example/uruguay/fotostruco/"+imageName+".png");
			URLConnection conn = aURL.openConnection();
			InputStream is = conn.getInputStream();
			bm = BitmapFactory.decodeStream(is);
		} catch (Exception e) {
			Log.e("TRUCO", "Error al recuperar la imagen");
		}
		return bm;
	}//getFotoPersonalizada
}
