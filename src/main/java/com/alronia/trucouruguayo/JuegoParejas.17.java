package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import java.io.IOException;

/**
 * Table screen for a four-seat game played in pairs. All game state lives in fields and is changed
 * by interpretarJugada from the other three seats' messages. Seat 1 is this device, 2 the partner,
 * 3 the right opponent and 4 the left opponent.
 */
public class JuegoParejas extends Activity {
	/**
	 * Cards played this hand by the partner, from 0 to 3. When all four counters are equal, a
	 * round has closed.
	 */
	int CntJugCompa; // Cuantas cartas jugaron
	int CntJugContrincanteD;
	int CntJugContrincanteI;
	ImageView ivC1mia;
	ImageView ivC2mia;
	ImageView ivC3mia;
	private int VERSIONCOM;
	
	//FUNCIONALIDAD DEL JUEGO								
	boolean bPartidoterminado;
	
	// JUEGO MESA
	String sCartaMuestra;
	int PesoCartaMuestra;
	int iPosicionJuego;
	int iGeneroCompa;
	int iGeneroContrincanteD;
	int iGeneroContrincanteI;
	/**
	 * Stays 1 while the first round of the hand is played, and rises each time all four play
	 * counts become equal. Envido scoring, flor scoring and the automatic flor call depend on it
	 * being 1.
	 */
	int iManoActual;
	int iJugadorMano;
	boolean bNosotrosMano;
	boolean bFlorCantada;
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
	boolean bRechazoError;
	// Para determinar los niveles maximos de puntos de apuesta
	boolean bEnvidoCantado;
	boolean bEnvido_Envido_Cantado;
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
	boolean bSoyPie;
	/**
	 * Once true, deals (CA) are ignored. It is set when a second player leaves and this client
	 * leaves the table.
	 */
	boolean bBloqueoRecibir;
	int imesa; // Guarda la mesa que se escucha
	private int icntProEnvBOT; // si encuentra una desconexion le envia al BOT
	private int icntChatEnvBOT;
	private int icntChatRecCompa; //Contador de los lanzamientos de chats para evitar envios anteriores
	/**
	 * Raised once for each message processed from that seat. When the partner is replaced,
	 * icntProEnvBOT starts from this value.
	 */
	private int icntProRecCompa;
	private int icntProRecContD;
	private int icntProRecContI;
	private int CntJugMia;
	String MiId, IdCompa, IdContrincanteD, IdContrincanteI;
	String sMiNombre, sNombreCompa, sNombreContrincanteD, sNombreContrincanteI;
	boolean bHabilitado;
	private boolean bCronoMetroCompaActivo;
	private boolean bCronoMetroCompaActivoEnvido;
	private boolean bCronoMetroContDActivo;
	private boolean bCronoMetroContIActivo;
	private boolean bTengoCartas; //Para cuando recibo y me despierto que no pierda las cartas
	/**
	 * Weights of the cards the partner put on the table, indexed by play order 0 to 2, not by
	 * position in hand.
	 */
	int[] PesoJugadaCompa;
	int[] PesoJugadaContrincanteD;
	int[] PesoJugadaContrincanteI;
	String[] CartasHumano;
	int[] PesoHumano;
	int[] PuntajeHumano;
	String[] CartasCompa;
	/**
	 * Weights by position in hand. A value of -1 marks a card already played, so a repeated JU for
	 * the same index is ignored.
	 */
	int[] PesoCompa;
	int[] PuntajeCompa;
	String[] CartasContrincanteD;
	int[] PesoContrincanteD;
	int[] PuntajeContrincanteD;
	String[] CartasContrincanteI;
	int[] PesoContrincanteI;
	int[] PuntajeContrincanteI;	
	
	/**
	 * After the first player is replaced, a later BYE from anyone ends the game here instead of
	 * bringing in a second bot.
	 */
	boolean bBotActivo;
	boolean bBotActivoIzq;
	boolean bBotActivoDer;
	/**
	 * Set only when the partner is the one replaced. With it set, this client plays the partner's
	 * turns through JugarBoti.
	 */
	boolean bPilotoBOT;
	boolean bCompaDisputaFLor;
	boolean bFlorCantadaBOT;
	boolean bJugueFlores;
	boolean bBotoneraFlorMostrada;
	boolean bFlorAchicada;
	boolean bYaFueFlor;
	boolean bRespuestaFloresIzquierda; //Para saber de quien se espera la respuesta cuando me han achicado
	boolean bRespuestaFloresDerecha;
	/**
	 * Picks the layout in use. The same view ids are Button in one layout and ImageButton in the
	 * other, so every cast must follow this flag or it throws ClassCastException.
	 */
	boolean bLayoutResize;

	// Avisa al servidor que un BOT reemplaza a un jugador
	private class HttpEnviarComandoBOT extends AsyncTask<String, Void, String> {
		int Cont;

		private HttpEnviarComandoBOT(int iCont) {
			Cont = iCont;
		}

		@Override
		protected String doInBackground(String... urls) {
			// An IOException turns into the reply "ER", so onPostExecute receives that instead of
			// an exception.
			try {
				return downloadUrlv2021(urls[0]);
			} catch (IOException e) {
				return "ER";
			}
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// La respuesta del servidor no se usa
			(result == null || result.isEmpty() ? "" : result).trim().equals("OK");
		}
	}
	
	/**
	 * Applies one message from another seat. sdatos is comma separated: field 1 is the kind (BYE,
	 * CA for a deal, JU for a card played, CH for a call) and the fields after it depend on that
	 * kind; field 0 is not read here. iUsuQueJuega is the sender's seat as seen from this device:
	 * 2 partner, 3 right opponent, 4 left opponent. Seat 1 is this player, as the HayFlor(1)
	 * checks followed by BurbujaMia show. bArpa only decides whether a replaced opponent's timer
	 * is restarted.
	 */
	private void interpretarJugada(String sdatos, int iUsuQueJuega, boolean bArpa)
	{		
		int equisplitM =0;
		equisplitM=sdatos.indexOf(",");
		if (equisplitM==-1){
			return;
		}	
		
		//NO SE PROCESAN LAS JUGADAS SI ES EL RESULTADO FINAL
		if (bPartidoterminado)
		{
			return;
		}
		
		ImageView imgCartaApuntada = null; //Para determinar que carta del mazo se repartio
		ImageView imgSeleccionada = null;//Para reemplazar la carta selecionada
		int iCntCartas = 0;
		int idCarta = 0;

		// Recibo todas las jugadas de todos y las cartas
		
		String SeccionJugada[] = null ;
		SeccionJugada = sdatos.split(",");
		// split drops trailing empty fields, so a message like "x," yields one field and is
		// dropped here.
		if (SeccionJugada.length < 2) {
			return;
		}

		if (SeccionJugada[1].equals("BYE")) {
			// With a bot already seated, a second departure is not replaced. All timers are
			// cleared, further deals are blocked and this client sends SALIR.
			if (bBotActivo){ // BORRO TODO LOS TIMERS PARA EVITAR EL REFRESCO
				BorrarHandlers ();
				bBloqueoRecibir = true;
				//Me desconecto
				new HttpEnviarComando(298).execute("https://truco-server.example/uruguay/server_mesas.php?id="+MiId+"&pos="+iPosicionJuego+"&nromesa="+imesa+"&comando=SALIR&v="+VERSIONCOM);
				if (iUsuQueJuega == 2) {
					MsgBox(sNombreCompa + " Abandonó el juego y SERÁ PENALIZADO.",true);					
				}
				else if (iUsuQueJuega == 3) {
					MsgBox(sNombreContrincanteD + " Abandonó el juego y SERÁ PENALIZADO.",true);					
				}
				else if (iUsuQueJuega == 4) {
					MsgBox(sNombreContrincanteI + " Abandonó el juego y SERÁ PENALIZADO.",true);
				}
                return;
			}
			else
			{
				// PARA EL CASO QUE UN JUGADOR SE DESCONECTE, SE USA UN BOT QUE JUEGA EN SU LUGAR
				float fDensidadminima = getResources().getDisplayMetrics().density;
				ImageView imgFotoUsuario; 
				
				// Only seats 2 to 4 are handled. Any other sender value changes nothing before the
				// return.
				if (iUsuQueJuega == 2) {													
						MensajeLargo(sNombreCompa + " Abandonó el juego y será reemplazado por CharruaBOT.");
						Sonido("arpa");
						bBotActivo = true;
						bPilotoBOT = true;
						// The partner's pending timer, if any, is recreated. The envido variant
						// wins when both flags are set.
						if (bCronoMetroCompaActivoEnvido)
						{
							CrearCronometroCompa (true);
						} // El timer del compa se inicia por el envido
						else if (bCronoMetroCompaActivo)
						{
							CrearCronometroCompa ();
						}
						imgFotoUsuario = (ImageView) findViewById(R.id.ivmfotocompa);
						if (iGeneroCompa == 1)
						{ //Varon
							imgFotoUsuario.setImageResource(R.drawable.bothombre_min_bco);
						}
						else
						{ //mujer
							imgFotoUsuario.setImageResource(R.drawable.botmujer_min_bco);
						}
						TextView tvNombreUsuario;
						tvNombreUsuario = (TextView) findViewById(R.id.tvmnombrecompa);			
						tvNombreUsuario.setText("CharruaBOT");
						
						// The partner's position is the other seat of the same pair: 1 with 2, and
						// 3 with 4. For example, sitting at position 3 sends pos=4. Any other
						// position leaves 0.
						int iPosBOT = 0;
						switch (iPosicionJuego) { 
							case 1:
								iPosBOT = 2;
								break;
							case 2:
								iPosBOT = 1;
								break;
							case 3:
								iPosBOT = 4;
								break;
							case 4:
								iPosBOT = 3;
								break;
						}

						//ENVIAMOS EL AVISO AL SERVER QUE SE CONECTO EL BOT
						new HttpEnviarComandoBOT (300).execute("https://truco-server.example/uruguay/server_mesas.php?id="+IdCompa+"&pos="+iPosBOT+"&nromesa="+imesa+"&comando=BOTHE&v="+VERSIONCOM);
										
						// The server notice above must be built before IdCompa is replaced,
						// because it carries the leaving player's id. From here on the seat is
						// ROBOTM or ROBOTF, depending on gender.
						sNombreCompa = "CharruaBOT";
						if (iGeneroCompa==1)
						{ //varon
							IdCompa = "ROBOTM";
						}
						else
						{
							IdCompa = "ROBOTF";
						}
						// The BYE itself is counted before icntProEnvBOT copies the counter, so
						// the bot's send counter and the partner's received counter start equal.
						icntProRecCompa++;
						icntProEnvBOT = icntProRecCompa; // si encuentra una desconexion le envia al BOT
						icntChatEnvBOT = icntChatRecCompa; // Se inicia el contador para que vuelva a saludar
						SaludarBOT();						
				}else	if (iUsuQueJuega == 3) {		
						MensajeLargo(sNombreContrincanteD + " Abandonó el juego y será reemplazado por CharruaBOT.");
						Sonido("arpa");
						bBotActivo = true;
						bBotActivoDer = true;
						// An opponent's timer is restarted only when the caller passes bArpa. The
						// partner's timer instead follows its own active flags.
						if (bArpa){CrearCronometroContD ();}
						
						imgFotoUsuario = (ImageView) findViewById(R.id.ivmcaracontd);
						if (iGeneroContrincanteD == 1)
						{ //Varon
							imgFotoUsuario.setImageResource(R.drawable.bothombre_min_bco);
						}
						else
						{ //mujer
							imgFotoUsuario.setImageResource(R.drawable.botmujer_min_bco);
						}
						TextView tvNombreUsuario;
						tvNombreUsuario = (TextView) findViewById(R.id.tvmnombrecontd);
						tvNombreUsuario.setText("CharruaBOT");
						sNombreContrincanteD = "CharruaBOT";
						if (iGeneroContrincanteD==1)
						{ //varon
							IdContrincanteD = "ROBOTM";
						}
						else
						{
							IdContrincanteD = "ROBOTF";
						}
						icntProRecContD++;
					}
					else if (iUsuQueJuega == 4) {
						MensajeLargo(sNombreContrincanteI + " Abandonó el juego y será reemplazado por CharruaBOT.");
						Sonido("arpa");
						bBotActivo = true;
						bBotActivoIzq = true;
						if (bArpa){CrearCronometroContI ();}

						imgFotoUsuario = (ImageView) findViewById(R.id.ivmcaraconti);
						if (iGeneroContrincanteI == 1)
						{ //Varon
							imgFotoUsuario.setImageResource(R.drawable.bothombre_min_bco);
						}
						else
						{ //mujer
							imgFotoUsuario.setImageResource(R.drawable.botmujer_min_bco);
						}
						TextView tvNombreUsuario;
						tvNombreUsuario = (TextView) findViewById(R.id.tvmnombreconti);
						tvNombreUsuario.setText("CharruaBOT");
						sNombreContrincanteI = "CharruaBOT";
						if (iGeneroContrincanteI==1)
						{ //varon
							IdContrincanteI = "ROBOTM";
						}
						else
						{
							IdContrincanteI = "ROBOTF";
						}
						icntProRecContI++;
					}
				return;	
			}
		}	
		
		if (SeccionJugada[1].equals("CA")) {
			if (bBloqueoRecibir) { return; }
			// A deal has 40 fields. Field 2 is the muestra card and field 3 its weight. Then come
			// four blocks of nine (three cards, three weights, three puntajes) starting at 4, 13,
			// 22 and 31. Shorter messages are dropped. A non-number in a numeric field throws
			// NumberFormatException, which this branch does not catch.
			if (SeccionJugada.length < 40) { return; }
			
			//Ver visibles todas las imagenes de la mesa
			ImageView imgJugMia = null;
			imgJugMia = (ImageView) findViewById(R.id.ivmc1compa);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc2compa);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc3compa);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc1contd);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc2contd);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc3contd);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc1ci);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc2ci);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.ivmc3ci);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.imgC1Mia);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.imgC2Mia);
			imgJugMia.setVisibility(View.VISIBLE);
			imgJugMia = (ImageView) findViewById(R.id.imgC3Mia);
			imgJugMia.setVisibility(View.VISIBLE);
					
			sCartaMuestra = SeccionJugada[2];
			PesoCartaMuestra = Integer.parseInt(SeccionJugada[3]);
			
			//El orden de las cartas recibidas depende de quien las manda
			if (iUsuQueJuega == 2) {
				// From the partner, the blocks arrive in this order: this player, partner, left
				// opponent, right opponent.
				CartasHumano[0] = SeccionJugada[4];
				CartasHumano[1] = SeccionJugada[5];
				CartasHumano[2] = SeccionJugada[6];
	
				PesoHumano[0] = Integer.parseInt(SeccionJugada[7]);
				PesoHumano[1] = Integer.parseInt(SeccionJugada[8]);
				PesoHumano[2] = Integer.parseInt(SeccionJugada[9]);

				PuntajeHumano[0] = Integer.parseInt(SeccionJugada[10]);
				PuntajeHumano[1] = Integer.parseInt(SeccionJugada[11]);
				PuntajeHumano[2] = Integer.parseInt(SeccionJugada[12]);

				CartasCompa[0] = SeccionJugada[13];
				CartasCompa[1] = SeccionJugada[14];
				CartasCompa[2] = SeccionJugada[15];
				
				// Asigno la descripcion a las cartas
				ImageView imgCartaMia = null;			
				imgCartaMia = (ImageView) findViewById(R.id.ivmc1compa);
				imgCartaMia.setContentDescription(ArmarEtiqueta(CartasCompa[0]));
				imgCartaMia = (ImageView) findViewById(R.id.ivmc2compa);
				imgCartaMia.setContentDescription(ArmarEtiqueta(CartasCompa[1]));
				imgCartaMia = (ImageView) findViewById(R.id.ivmc3compa);
				imgCartaMia.setContentDescription(ArmarEtiqueta(CartasCompa[2]));
									
				PesoCompa[0] = Integer.parseInt(SeccionJugada[16]);
				PesoCompa[1] = Integer.parseInt(SeccionJugada[17]);
				PesoCompa[2] = Integer.parseInt(SeccionJugada[18]);
	
				PuntajeCompa[0] = Integer.parseInt(SeccionJugada[19]);
				PuntajeCompa[1] = Integer.parseInt(SeccionJugada[20]);
				PuntajeCompa[2] = Integer.parseInt(SeccionJugada[21]);
	
				CartasContrincanteI[0] = SeccionJugada[22];
				CartasContrincanteI[1] = SeccionJugada[23];
				CartasContrincanteI[2] = SeccionJugada[24];
	
				PesoContrincanteI[0] = Integer.parseInt(SeccionJugada[25]);
				PesoContrincanteI[1] = Integer.parseInt(SeccionJugada[26]);
				PesoContrincanteI[2] = Integer.parseInt(SeccionJugada[27]);
	
				PuntajeContrincanteI[0] = Integer.parseInt(SeccionJugada[28]);
				PuntajeContrincanteI[1] = Integer.parseInt(SeccionJugada[29]);
				PuntajeContrincanteI[2] = Integer.parseInt(SeccionJugada[30]);
	
				CartasContrincanteD[0] = SeccionJugada[31];
				CartasContrincanteD[1] = SeccionJugada[32];
				CartasContrincanteD[2] = SeccionJugada[33];
	
				PesoContrincanteD[0] = Integer.parseInt(SeccionJugada[34]);
				PesoContrincanteD[1] = Integer.parseInt(SeccionJugada[35]);
				PesoContrincanteD[2] = Integer.parseInt(SeccionJugada[36]);

				PuntajeContrincanteD[0] = Integer.parseInt(SeccionJugada[37]);
				PuntajeContrincanteD[1] = Integer.parseInt(SeccionJugada[38]);
				PuntajeContrincanteD[2] = Integer.parseInt(SeccionJugada[39]);    
	
				AsignarNuestrasCartas(); //Asignar las cartas compa a las propias
				// Runs only after every card, weight and puntaje of the deal has been stored.
				ReasignarPesosCartas();
				
				icntProRecCompa++;

				// A deal from the partner makes the other pair mano and starts the left opponent's
				// timer. A deal from the right opponent makes this pair mano and starts the
				// partner. A deal from the left opponent lets this player lead.
				bNosotrosMano = false;
				imgCartaApuntada = (ImageView) findViewById(R.id.ivmazoderechacompa);
				imgCartaApuntada.setVisibility(View.VISIBLE); // El apunta al mazo para que el humano lo siga
				CrearCronometroContI ();				
			}

			else if (iUsuQueJuega == 3) {
				// From the right opponent, the blocks arrive as: left opponent, right opponent,
				// partner, this player. So this player's cards are fields 31 to 33.
				CartasContrincanteI[0] = SeccionJugada[4];
				CartasContrincanteI[1] = SeccionJugada[5];
				CartasContrincanteI[2] = SeccionJugada[6];
				PesoContrincanteI[0] = Integer.parseInt(SeccionJugada[7]);
				PesoContrincanteI[1] = Integer.parseInt(SeccionJugada[8]);
				PesoContrincanteI[2] = Integer.parseInt(SeccionJugada[9]);

				PuntajeContrincanteI[0] = Integer.parseInt(SeccionJugada[10]);
				PuntajeContrincanteI[1] = Integer.parseInt(SeccionJugada[11]);
				PuntajeContrincanteI[2] = Integer.parseInt(SeccionJugada[12]);

				CartasContrincanteD[0] = SeccionJugada[13];
				CartasContrincanteD[1] = SeccionJugada[14];
				CartasContrincanteD[2] = SeccionJugada[15];
				PesoContrincanteD[0] = Integer.parseInt(SeccionJugada[16]);
				PesoContrincanteD[1] = Integer.parseInt(SeccionJugada[17]);
				PesoContrincanteD[2] = Integer.parseInt(SeccionJugada[18]);

				PuntajeContrincanteD[0] = Integer.parseInt(SeccionJugada[19]);
				PuntajeContrincanteD[1] = Integer.parseInt(SeccionJugada[20]);
				PuntajeContrincanteD[2] = Integer.parseInt(SeccionJugada[21]);
	
				CartasCompa[0] = SeccionJugada[22];
				CartasCompa[1] = SeccionJugada[23];
				CartasCompa[2] = SeccionJugada[24];
	
				PesoCompa[0] = Integer.parseInt(SeccionJugada[25]);
				PesoCompa[1] = Integer.parseInt(SeccionJugada[26]);
				PesoCompa[2] = Integer.parseInt(SeccionJugada[27]);
	
				PuntajeCompa[0] = Integer.parseInt(SeccionJugada[28]);
				PuntajeCompa[1] = Integer.parseInt(SeccionJugada[29]);
				PuntajeCompa[2] = Integer.parseInt(SeccionJugada[30]);				
	
				CartasHumano[0] = SeccionJugada[31];
				CartasHumano[1] = SeccionJugada[32];
				CartasHumano[2] = SeccionJugada[33];
	
				PesoHumano[0] = Integer.parseInt(SeccionJugada[34]);
				PesoHumano[1] = Integer.parseInt(SeccionJugada[35]);
				PesoHumano[2] = Integer.parseInt(SeccionJugada[36]);							
			
				PuntajeHumano[0] = Integer.parseInt(SeccionJugada[37]);
				PuntajeHumano[1] = Integer.parseInt(SeccionJugada[38]);
				PuntajeHumano[2] = Integer.parseInt(SeccionJugada[39]);
				AsignarNuestrasCartas(); //Asignar las cartas compa a las propias
				
				ReasignarPesosCartas();
				
				icntProRecContD++;
			
				bNosotrosMano = true;
				imgCartaApuntada = (ImageView) findViewById(R.id.ivmazoderechacontd);
				imgCartaApuntada.setVisibility(View.VISIBLE); // El apunta al mazo para que el humano lo siga
				// With the partner replaced and holding flor not yet sung, the bot acts at once
				// instead of waiting for a timer.
				if (HayFlor(2) && bPilotoBOT && bBotActivo && !bFlorCantadaCompa)
				{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
					JugarBoti(false, true);
				}
				else
				{
					CrearCronometroCompa();
				}				
			}

			else if (iUsuQueJuega == 4) {
				// From the left opponent, the blocks arrive as: right opponent, left opponent,
				// this player, partner.
				CartasContrincanteD[0] = SeccionJugada[4];
				CartasContrincanteD[1] = SeccionJugada[5];
				CartasContrincanteD[2] = SeccionJugada[6];
				PesoContrincanteD[0] = Integer.parseInt(SeccionJugada[7]);
				PesoContrincanteD[1] = Integer.parseInt(SeccionJugada[8]);
				PesoContrincanteD[2] = Integer.parseInt(SeccionJugada[9]);

				PuntajeContrincanteD[0] = Integer.parseInt(SeccionJugada[10]);
				PuntajeContrincanteD[1] = Integer.parseInt(SeccionJugada[11]);
				PuntajeContrincanteD[2] = Integer.parseInt(SeccionJugada[12]);
	
				CartasContrincanteI[0] = SeccionJugada[13];
				CartasContrincanteI[1] = SeccionJugada[14];
				CartasContrincanteI[2] = SeccionJugada[15];
	
				PesoContrincanteI[0] = Integer.parseInt(SeccionJugada[16]);
				PesoContrincanteI[1] = Integer.parseInt(SeccionJugada[17]);
				PesoContrincanteI[2] = Integer.parseInt(SeccionJugada[18]);
	
				PuntajeContrincanteI[0] = Integer.parseInt(SeccionJugada[19]);
				PuntajeContrincanteI[1] = Integer.parseInt(SeccionJugada[20]);
				PuntajeContrincanteI[2] = Integer.parseInt(SeccionJugada[21]);	
				
				CartasHumano[0] = SeccionJugada[22];
				CartasHumano[1] = SeccionJugada[23];
				CartasHumano[2] = SeccionJugada[24];
	
				PesoHumano[0] = Integer.parseInt(SeccionJugada[25]);
				PesoHumano[1] = Integer.parseInt(SeccionJugada[26]);
				PesoHumano[2] = Integer.parseInt(SeccionJugada[27]);
	
				PuntajeHumano[0] = Integer.parseInt(SeccionJugada[28]);
				PuntajeHumano[1] = Integer.parseInt(SeccionJugada[29]);
				PuntajeHumano[2] = Integer.parseInt(SeccionJugada[30]);
				
				CartasCompa[0] = SeccionJugada[31];
				CartasCompa[1] = SeccionJugada[32];
				CartasCompa[2] = SeccionJugada[33];
	
				PesoCompa[0] = Integer.parseInt(SeccionJugada[34]);
				PesoCompa[1] = Integer.parseInt(SeccionJugada[35]);
				PesoCompa[2] = Integer.parseInt(SeccionJugada[36]);
	
				PuntajeCompa[0] = Integer.parseInt(SeccionJugada[37]);
				PuntajeCompa[1] = Integer.parseInt(SeccionJugada[38]);
				PuntajeCompa[2] = Integer.parseInt(SeccionJugada[39]);
				AsignarNuestrasCartas(); //Asignar las cartas compa a las propias
				ReasignarPesosCartas();
				icntProRecContI++;
				
				// The left opponent dealt, so this player leads. The three cards become clickable
				// and this player's timer starts.
				imgSeleccionada = (ImageView) findViewById(R.id.imgC1Mia);
				imgSeleccionada.setClickable(true);
				imgSeleccionada = (ImageView) findViewById(R.id.imgC2Mia);
				imgSeleccionada.setClickable(true);
				imgSeleccionada = (ImageView) findViewById(R.id.imgC3Mia);
				imgSeleccionada.setClickable(true);

				bNosotrosMano = true;
				imgCartaApuntada = (ImageView) findViewById(R.id.ivmazoderechaconti);
				imgCartaApuntada.setVisibility(View.VISIBLE);
				bHabilitado = true;
				CrearMiCronometro();

				//FLOR; habilitar botones para cantar flor
				if (HayFlor(1))
				{  //Si tengo flor la canto
					BurbujaMia ("Flor");
					Enviarcomando("CH,FLOR");
					SonidoMio("flor");
					bFlorCantada = true;
					bFlorCantadaMia = true;
					bEnvidoJugado = true;
										
					// When both of this pair hold flor, cards and the mazo button lock until the
					// partner answers. A bot partner answers now; a human partner's flor is only
					// marked as sung.
					if (HayFlor(2))
					{ //El compa tiene FLOR tambien, En este caso se espera su respuesta
						ivC1mia.setClickable(false);
						ivC2mia.setClickable(false);
						ivC3mia.setClickable(false);
	                	EstadoBotonMazo (false);
						if (HayFlor(2) && bPilotoBOT && bBotActivo && !bFlorCantadaCompa)
						{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
							JugarBoti(false, true);
						}
						else
						{
							bFlorCantadaCompa = true;
						}							
					}
					
					if (HayFlor(3))
					{ 
						bFlorCantadaContD = true;
					}
					
					if (HayFlor(4))
					{
						bFlorCantadaContI = true;
					}
					
					// If the opponents also hold flor, the flor is disputed. The cards stay
					// locked, and the Con flor envido, Al resto and Me achico buttons appear after
					// 2500 ms.
					if (bFlorCantadaMia && (bFlorCantadaContI || bFlorCantadaContD))
					{ //Los contrincantes tambien tienen flor
						ivC1mia.setClickable(false);
						ivC2mia.setClickable(false);
						ivC3mia.setClickable(false);
						EstadoBotonMazo (false);
						//SE RETARDA 2.5 SEG ANTES DE MOSTRAR LA BOTONERA DE FLOR
						final Handler la_manzana = new Handler();
			            la_manzana.postDelayed(new Runnable() {
			               public void run() {
			            	  //verifico que no se haya mostrado en otro hilo
			            	  if (!bBotoneraFlorMostrada)
			            	  {
					            	if (!bLayoutResize){
										Button btnEnvido = (Button) findViewById(R.id.btnenvidomesa);
										btnEnvido.setText("Con flor envido");		
										btnEnvido.setEnabled(true);
										Button btnFlor = (Button) findViewById(R.id.btnflormesa);
										btnFlor.setText("Al resto");		
										btnFlor.setEnabled(true);
	
										Button btnAchicar = (Button) findViewById(R.id.btnfaltaenvidomesa);
										btnAchicar.setText("Me achico");		
										btnAchicar.setEnabled(true);
										btnAchicar.bringToFront();
									}
					            	else
					            	{
					            		ImageButton ibtnEnvido = (ImageButton) findViewById(R.id.btnenvidomesa);
					            		ibtnEnvido.setImageResource(R.drawable.btnflorenvidoimgama); 
					            		ibtnEnvido.setContentDescription("Flor Envido");
					            		ibtnEnvido.setTag("Flor Envido");
					            		ibtnEnvido.setEnabled(true);					            									
										
										ImageButton ibtnFlor = (ImageButton) findViewById(R.id.btnflormesa);
										ibtnFlor.setImageResource(R.drawable.btnalrestoimgama);
										ibtnFlor.setContentDescription("Contraflor al resto");
										ibtnFlor.setTag("Al Resto");
										ibtnFlor.setEnabled(true);
										
										ImageButton ibtnAchicar = (ImageButton) findViewById(R.id.btnfaltaenvidomesa);
										ibtnAchicar.setImageResource(R.drawable.btnmeachicoimgama); 
										ibtnAchicar.setContentDescription("Me achico");
										ibtnAchicar.setTag("Me achico");
										ibtnAchicar.setEnabled(true);
										ibtnAchicar.bringToFront();	
					            	}	
					            	EstadoBotonMazo(true);					            			
				            		bBotoneraFlorMostrada = true;
			            	  }					            		
			               }
			            }, 2500);  
			            // Set at once, while the buttons themselves only appear after the delay.
			            bCantosHabilitados = true;		            									
					}
					else
					{
						// The flor is uncontested here. Without a truco or a partner flor, truco
						// and mazo open at once. With a partner flor they open after 2500 ms, and
						// the cards become clickable again.
						if (!bTrucoCantado && !bFlorCantadaCompa){
							if (!bLayoutResize)
				            	((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);	
			            	else
			            		((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
							EstadoBotonMazo(true);
						}
						else if (!bTrucoCantado){	
							final Handler la_manzana = new Handler();
				            la_manzana.postDelayed(new Runnable() {
				               public void run() {
				            	   if (bLayoutResize) 
					            		((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
					            	else
					            		((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);
				            	   
				            	   ivC1mia.setClickable(true);
				            	   ivC2mia.setClickable(true);
				            	   ivC3mia.setClickable(true);
				            	   EstadoBotonMazo(true);
				               }
		            	   }, 2500);  	            		
						}						
					}					
				}
				else
				{ //Si no hay flor para mi resto de los envidos
					
					if (!bTrucoCantado && !HayFlor(1)){ 
						if (bLayoutResize) 
		            		((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(true);
		            	else
		            		((Button) findViewById(R.id.btntrucomesa)).setEnabled(true);					            	
	        			EstadoBotonMazo(true);					            		
					}
					
		    		// The envido buttons open only in round 1, and only when neither envido nor
		    		// flor has been called. Mazo is enabled in both cases.
		    		if (!bEnvidoCantado && !HayFlor(1) && !bFlorCantada)
		    			if (iManoActual == 1) //Solo la primera mano
		    			{
		    				EstadoBotonEnvido (true);
		    				EstadoBotonRealEnvido (true);
		    				EstadoBotonFaltaEnvido (true);
		    				EstadoBotonMazo(true);
		    			}
		    		EstadoBotonMazo(true);
				}
			}
			// Cambio la vista de las cartas del mazo por las del jugador			
			imgCartaApuntada = (ImageView) findViewById(R.id.ivojovercartas);
			imgCartaApuntada.setVisibility(View.VISIBLE);
			bTengoCartas = true;			// Para saber que las recibi
		}// Fin del caso de reparto		

		/////////JUGAR
		else if (SeccionJugada[1].equals("JU")) {
			// A card message needs field 2, the position 0 to 2 of the card in hand. A non-number
			// or an out-of-range index drops the message.
			if (SeccionJugada.length < 3) { return; }
			int iIndiceCarta;
			try {
				iIndiceCarta = Integer.parseInt(SeccionJugada[2]);
			} catch (NumberFormatException e) {
				return;
			}
			if (iIndiceCarta < 0
					|| iIndiceCarta >= PesoCompa.length
					|| iIndiceCarta >= PesoContrincanteD.length
					|| iIndiceCarta >= PesoContrincanteI.length) {
				return;
			}
			// Se dibuja la carta en el lugar correspondiente
			if ((PesoCompa[iIndiceCarta] == -1) && (iUsuQueJuega == 2)) { return; }
			else if ((PesoContrincanteD[iIndiceCarta] == -1) && (iUsuQueJuega == 3)) { return;}
			else if ((PesoContrincanteI[iIndiceCarta] == -1) && (iUsuQueJuega == 4)) { return;}			
			// Evitar que se jueguen las manos que ya se jugaron
			if (iUsuQueJuega == 2) {
					// A seat may not get ahead of any other seat in cards played this round. For
					// example, with the partner at 1 card and this player at 0, a partner card is
					// ignored.
					if (CntJugCompa > CntJugMia)
					{
						return; //Espera su turno
					}
					if (CntJugCompa > CntJugContrincanteI)
					{
						return; //Espera su turno
					}
					if (CntJugCompa > CntJugContrincanteD)
					{
						return; //Espera su turno
					}					
					
					// A card from a seat whose timer is not running, while another seat's timer
					// is, sets bRechazoError and is dropped. The two cases computed next are the
					// exceptions.
					if (!bCronoMetroCompaActivo) {
						if (bCronoMetroContDActivo || bCronoMetroContIActivo) {
							// Jugo una carta cuando no era su turno
							boolean bAtrasado = CntJugCompa < CntJugContrincanteD
									&& CntJugCompa < CntJugContrincanteI
									&& CntJugCompa < CntJugMia;
							// Mano contrincante Izq, uno jugo el otro no
							boolean bManoIzquierda = CntJugCompa == CntJugContrincanteI
									&& CntJugCompa < CntJugContrincanteD
									&& iJugadorMano == 4;
							// The partner's card still passes when the partner is behind every
							// other seat. It also passes when the left opponent is mano and the
							// partner has matched the left opponent but not the right.
							if (!bAtrasado && !bManoIzquierda) {
								bRechazoError = true;
								return;
							}
						}
					}
				
			} else if (iUsuQueJuega == 3) {
				if (CntJugContrincanteD > CntJugCompa){
					return; //Espera su turno
				}
				
				if (CntJugContrincanteD > CntJugMia){
					return; //Espera su turno
				}

				if (CntJugContrincanteD > CntJugContrincanteI){
					return; //Espera su turno
				}
						
				// Jugo una carta cuando no era su crono
				if (!bCronoMetroContDActivo) {
					// For the right opponent there is no exception to this rule.
					if (bCronoMetroCompaActivo || bCronoMetroContIActivo) {
						bRechazoError = true;
						return;
					}
				}				
				
			} else if (iUsuQueJuega == 4) {
				if (CntJugContrincanteI > CntJugMia){
					return; //Espera su turno
				}
				if (CntJugContrincanteI > CntJugCompa){
					return; //Espera su turno
				}
				if (CntJugContrincanteI > CntJugContrincanteD){
					return; //Espera su turno
				}				
				// Jugo una carta cuando no era su crono
				if (!bCronoMetroContIActivo) {
					if (bCronoMetroCompaActivo || bCronoMetroContDActivo) {
						// Con mano 2 su primera carta se acepta
						if (iJugadorMano != 2 || CntJugContrincanteI != 0) {
							bRechazoError = true;
							return;
						}
					}
				}			
			}

			if (iUsuQueJuega == 2) { // imagenes de compa
				idCarta = getResources().getIdentifier(CartasCompa[iIndiceCarta],
						"drawable", getPackageName());

				iCntCartas = CntJugCompa;
				
				if (iCntCartas == 0) { // Primera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1Compa);
					imgCartaApuntada.setTag(idCarta);
				} else if (iCntCartas == 1) { // la primera carta se corre a la tercera
					// On the second card, the first card's image moves to slot 3 and the new card
					// goes to slot 1. The image is read back from the drawable id stored as the
					// tag of slot 1. The third card goes to slot 2, so the tag set on the first
					// card must still be there.
					ImageView imgFocoCarta = null;
					ImageView imgPalo1 = null;
					imgFocoCarta = (ImageView) findViewById(R.id.imgJug1Compa);
					imgPalo1 = (ImageView) findViewById(R.id.imgJug3Compa);
					imgPalo1.setImageResource(Integer.parseInt(imgFocoCarta
							.getTag().toString()));
					imgPalo1.setVisibility(View.VISIBLE);
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1Compa);
				} else if (iCntCartas == 2) { // Tercera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug2Compa);
				}
				// Seteo descripcion
				imgCartaApuntada.setContentDescription(ArmarEtiqueta(CartasCompa[iIndiceCarta]));

				// Coloco invisible la carta del compa (el dorso)
				ImageView imgCartaCompa = null;
				if (iIndiceCarta == 0)
				{
					imgCartaCompa = (ImageView) findViewById(R.id.ivmc1compa);
				}
				else if (iIndiceCarta == 1)
				{
					imgCartaCompa = (ImageView) findViewById(R.id.ivmc2compa);
				}
				else if (iIndiceCarta == 2)
				{
					imgCartaCompa = (ImageView) findViewById(R.id.ivmc3compa);
				}
				if (imgCartaCompa != null){
					imgCartaCompa.setVisibility(View.INVISIBLE);
				}
				// Almaceno el peso en el lugar de la jugada
				PesoJugadaCompa[CntJugCompa] = PesoCompa[iIndiceCarta];
				PesoCompa[iIndiceCarta] = -1; // Se graba como carta jugada para evitar que la pueda jugar mas de una vez
				SonidoPOP();
				// The counter rises only after its old value indexed PesoJugadaCompa, so plays
				// fill positions 0, 1 and 2.
				CntJugCompa++;
				
				// Si es la tercer carta desaparece el apuntador al mazo
				imgCartaApuntada = (ImageView) findViewById(R.id.ivojovercartas);
				if (CntJugCompa == 3) {
					imgCartaApuntada.setVisibility(View.INVISIBLE);
				}
				icntProRecCompa++;
				//SE VERIFICA SI ES UNA NUEVA MANO
				if (CntJugCompa == CntJugMia
						&& CntJugCompa == CntJugContrincanteI
						&& CntJugCompa == CntJugContrincanteD) {
					// All four counts equal means every seat has played this round, so the next
					// round begins. The check must come after this seat's counter rises.
					iManoActual++;
				}
				// The timer is stopped and Analizarjugada is called only after the counters and
				// weights are updated.
				BorrarCronometroCompa();
				Analizarjugada (iUsuQueJuega ); // Verifica el estado del juego				

			} else if (iUsuQueJuega == 3) { // imagen contri
				idCarta = getResources().getIdentifier( CartasContrincanteD[iIndiceCarta],"drawable", getPackageName());
				iCntCartas = CntJugContrincanteD;

				if (iCntCartas == 0) { // Primera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1ContD);
					imgCartaApuntada.setTag(idCarta);
				}
				else if (iCntCartas == 1) { // Segunda carta
					ImageView imgFocoCarta = null;
					ImageView imgPalo1 = null;
					imgFocoCarta = (ImageView) findViewById(R.id.imgJug1ContD);
					imgPalo1 = (ImageView) findViewById(R.id.imgJug3ContD);
					imgPalo1.setImageResource(Integer.parseInt(imgFocoCarta
							.getTag().toString()));
					imgPalo1.setVisibility(View.VISIBLE);
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1ContD);

				} else if (iCntCartas == 2) { // Tercera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug2ContD);
				}
				// Seteo descripcion
				imgCartaApuntada.setContentDescription(ArmarEtiqueta(CartasContrincanteD[iIndiceCarta]));

				// Coloco invisible la carta del contri (el dorso)
				ImageView imgCartaMia = null;
				if (iIndiceCarta == 0)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc1contd);
				else if (iIndiceCarta == 1)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc2contd);
				else if (iIndiceCarta == 2)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc3contd);
				if (imgCartaMia != null)
					imgCartaMia.setVisibility(View.INVISIBLE);

				// Almaceno el peso en el lugar de la jugada
				PesoJugadaContrincanteD[CntJugContrincanteD] = PesoContrincanteD[iIndiceCarta];
				PesoContrincanteD[iIndiceCarta] = -1; // Se graba como carta jugada para evitar que la pueda jugar mas de una vez
				SonidoPOP();
				CntJugContrincanteD++;				
				icntProRecContD++;
				//SE VERIFICA SI ES UNA NUEVA MANO
				if (CntJugCompa == CntJugMia
						&& CntJugCompa == CntJugContrincanteI
						&& CntJugCompa == CntJugContrincanteD) {
					iManoActual++;
				}
				BorrarCronometroContD();
				Analizarjugada (iUsuQueJuega );				

			} else if (iUsuQueJuega == 4) { // imagen contri izq
				idCarta = getResources().getIdentifier( CartasContrincanteI[iIndiceCarta],"drawable", getPackageName());

				iCntCartas = CntJugContrincanteI;
				if (iCntCartas == 0) { // Primera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1ContI);
					imgCartaApuntada.setTag(idCarta);
				} else if (iCntCartas == 1) { // la primera carta se carga al ultimo lugar
					ImageView imgFocoCarta = null;
					ImageView imgPalo1 = null;
					imgFocoCarta = (ImageView) findViewById(R.id.imgJug1ContI);
					imgPalo1 = (ImageView) findViewById(R.id.imgJug3ContI);
					imgPalo1.setImageResource(Integer.parseInt(imgFocoCarta
							.getTag().toString()));
					imgPalo1.setVisibility(View.VISIBLE);
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug1ContI);
				} else if (iCntCartas == 2) { // Tercera carta
					imgCartaApuntada = (ImageView) findViewById(R.id.imgJug2ContI);
				}
				// Seteo descripcion
				imgCartaApuntada.setContentDescription(ArmarEtiqueta(CartasContrincanteI[iIndiceCarta]));

				// Coloco invisible la carta del contri (el dorso)
				ImageView imgCartaMia = null;
				if (iIndiceCarta == 0)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc1ci);
				else if (iIndiceCarta == 1)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc2ci);
				else if (iIndiceCarta == 2)
					imgCartaMia = (ImageView) findViewById(R.id.ivmc3ci);
				if (imgCartaMia != null)
					imgCartaMia.setVisibility(View.INVISIBLE);

				// Almaceno el peso en el lugar de la jugada
				PesoJugadaContrincanteI[CntJugContrincanteI] = PesoContrincanteI[iIndiceCarta];
				PesoContrincanteI[iIndiceCarta] = -1; // Se graba como carta jugada para evitar que la pueda jugar mas de una vez
				
				SonidoPOP();
				CntJugContrincanteI++;
				icntProRecContI++;
				//SE VERIFICA SI ES UNA NUEVA MANO
				if (CntJugCompa == CntJugMia
						&& CntJugCompa == CntJugContrincanteI
						&& CntJugCompa == CntJugContrincanteD) {
					iManoActual++;
				}
				BorrarCronometroContI();
				Analizarjugada (iUsuQueJuega );				
			} // termino de actualizar el tablero
			
			imgCartaApuntada.setImageResource(idCarta);
			imgCartaApuntada.setVisibility(View.VISIBLE);
		}
		
		else if (SeccionJugada[1].equals("CH")) { // Llego un canto
			if (SeccionJugada.length < 3) { return; }
			// The seat that goes to the mazo gives the hand's points to the other pair.
			if (SeccionJugada[2].equals("ALMAZO")) {				
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Me voy al mazo");
						SonidoCompa("mevoyalmazo");
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Me voy al mazo");
						SonidoContrincanteD("mevoyalmazo");
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Me voy al mazo");
						SonidoContrincanteI("mevoyalmazo");
						BorrarCronometroContI ();
					}
					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}					
					
					// The base comes from the truco level: 4 with vale 4 accepted, 3 with vale 4
					// called or retruco accepted, 2 with retruco called or truco accepted,
					// otherwise 1.
					int ipuntossumardo = 0;
					//Cuando nadie canto nada suman una (1)
					if (bVale4Aceotado){
						ipuntossumardo = 4;	
					}
					else if (bVale4Cantado || bRetrucoAceptado){
						ipuntossumardo = 3;
					}	
					else if (bRetrucoCantado || bTrucoAceptado){
						ipuntossumardo = 2;
					}
					else {
						ipuntossumardo = 1;
					}
					
					// An open con flor envido or contraflor adds 3 for each flor held by the pair
					// that stays. For example, if the partner leaves and both opponents hold flor:
					// 1 + 3 + 3 = 7. The open call is cleared as well.
					if (bFlorenvidoCantada && !bFloresDisputadas) 
					{ //Se fue al mazo con un flor envido cantado
						bFlorenvidoCantada = false;
						if (iUsuQueJuega==2)
						{																
							if (HayFlor(3))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(4))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
						else if (iUsuQueJuega == 3)
						{															
							if (HayFlor(1))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
						else if (iUsuQueJuega == 4)
						{															
							if (HayFlor(1))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
					} 
					else if (bAlrestoCantada && !bFloresDisputadas) 
					{ //Se fue con contraflor al resto cantada
						bAlrestoCantada = false;
						if (iUsuQueJuega == 2)
						{																
							if (HayFlor(3))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(4))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
						else if (iUsuQueJuega == 3)
						{															
							if (HayFlor(1))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
						else if (iUsuQueJuega == 4)
						{															
							if (HayFlor(1))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo + 3;
							}
						}
					}
					else if (!bFlorCantada && !bFloresDisputadas && iManoActual==1)
					{ //Las flores no cantadas se muestran y suman
						// With no flor sung yet in round 1, every flor is shown and scores 3 to
						// its own pair directly, apart from the total below.
						if (HayFlor(2))
						{
							MostrarFlorCompa(); // Se muestra la flor del jugador Compa
							SumarPuntosNOS(3, "(Por la flor de "+sNombreCompa+")");
						}
						if (HayFlor(3))
						{
							MostrarFlorContrincanteD(); // Se muestra la flor del jugador derecho
							SumarPuntosEllos(3, "(Por la flor de "+sNombreContrincanteD+")");
						}
						if (HayFlor(4))
						{
							MostrarFlorContrincanteI(); // Se muestra la flor del jugador izquierdo
							SumarPuntosEllos(3, "(Por la flor de "+sNombreContrincanteI+")");
						}
						if (HayFlor(1))
						{
							SumarPuntosNOS(3, "(Por la flor de "+sMiNombre+")"); 
						}
					}

					//Si es mano 1 se juegan los envidos de ser necesarios
					if (!bEnvidoJugado && iManoActual == 1) {
						// Envido calls still open in round 1 are added here. E+E+R+F adds 7, E+E+R
						// 4, E+R+F 5, E+E+F 4, E+E or E+R 2, R+F 3 and E+F 2. A single call, or an
						// opponent who has played no card, adds 1. For example, truco accepted
						// with envido envido open gives 2 + 2 = 4.
						if (bEnvido_Envido_RealEnvido_Falta_Cantado) {ipuntossumardo = ipuntossumardo + 7;}
						else if (bEnvido_Envido_RealEnvido_Cantado){ipuntossumardo = ipuntossumardo + 4;}
						else if (bEnvido_RealEnvido_Falta_Cantado){ipuntossumardo = ipuntossumardo + 5;}
						else if (bEnvido_Envido_Falta_Cantado){ipuntossumardo = ipuntossumardo + 4;}
						else if (bEnvido_Envido_Cantado || bEnvido_RealEnvido_Cantado){ipuntossumardo = ipuntossumardo + 2;}
						else if (bRealEnvido_Falta_Cantado){ipuntossumardo = ipuntossumardo + 3;}
						else if (bEnvido_Falta_Cantado){ipuntossumardo = ipuntossumardo + 2;}
						else if (bFaltaEnvidoCantada || bRealEnvidoCantado || bEnvidoCantado 
								|| CntJugContrincanteD < 1 || CntJugContrincanteI < 1
								) {ipuntossumardo = ipuntossumardo + 1;}
						// Marked as played, so the envido is not scored again in this hand.
						bEnvidoJugado = true;						
					}
					// If the partner left, the opponents score; any other sender makes this pair
					// score.
					if (iUsuQueJuega == 2)
					{ //se fue el compa, suman ellos
						SumarPuntosEllos( ipuntossumardo);
					}
					else
					{
						SumarPuntosNOS( ipuntossumardo);
					}
					// Debo dar tiempo para que termine la mano en los otros
					EsperaryRepartir ();
				
			}
			else if (SeccionJugada[2].equals("TRUCO")) {
						if (iUsuQueJuega == 2){
							BurbujaCompa ("Truco");
							SonidoCompa("truco");
							BorrarCronometroCompa ();
						}else if (iUsuQueJuega == 3){
							BurbujaContrincanteD ("Truco");								
							SonidoContrincanteD("truco");								
							BorrarCronometroContD ();
							bRetrucoHabilitado = true;
						}else if (iUsuQueJuega == 4){ 
							BurbujaContrincanteI ("Truco");								
							SonidoContrincanteI("truco");								
							BorrarCronometroContI ();
							bRetrucoHabilitado = true;
						}									
						// Alguno de los cuatro tiene flor
						boolean bflorcantada = false;
						// True when any of the four seats holds flor, whether sung or not.
						if (HayFlor(1))
						{
							bflorcantada = true;
						}
						if (HayFlor(2))
						{
							bflorcantada = true;
						}
						if (HayFlor(3))
						{
							bflorcantada = true;
						}
						if (HayFlor(4))
						{
							bflorcantada = true;
						}
						
						bTrucoCantado = true;
						
						// An opponent's truco gets an answer here only when no flor is pending. An
						// unsung flor is resolved first, further down.
						if (iUsuQueJuega != 2 && (!bflorcantada || bFlorCantada))
						{
							// With bSoyPie and the left opponent mano, this player answers with
							// quiero, no quiero or retruco. Otherwise the partner's timer runs.
							if (bSoyPie && (iJugadorMano==4 || iUsuQueJuega >=3))
							{
								//HABILITAR LOS CONTROLES
								bRetrucoHabilitado = true;
								if (!bLayoutResize)
								{
									((Button) findViewById(R.id.btnquieromesa)).setEnabled(true);								
									((Button) findViewById(R.id.btnnoquieromesa)).setEnabled(true);
									Button btnretrucomesa = ((Button) findViewById(R.id.btnretrucomesa));
									btnretrucomesa.setEnabled(true);
									btnretrucomesa.bringToFront();								
								}
								else
								{
									((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(true);								
									((ImageButton) findViewById(R.id.btnnoquieromesa)).setEnabled(true);								
									ImageButton btnretrucomesa = ((ImageButton) findViewById(R.id.btnretrucomesa));
									btnretrucomesa.setEnabled(true);
								}
								EstadoBotonMazo(true);
								
								// Verificar si se puede cantar envido igual cuando me cantan truco
								if (!bEnvidoCantado && !bFlorCantada)
									if (!bEnvidoJugado && iManoActual == 1 && CntJugMia == 0) {
										// Envido may still be called against a truco in round 1,
										// before this player plays a card, and only without flor.
										if (!HayFlor(1)) // Con flor no se cantan los envidos
										{ 
											EstadoBotonEnvido (true);
										}
										if (!HayFlor(1))
										{ 
											EstadoBotonRealEnvido (true);
										}
										if (!HayFlor(1))
										{ 
											EstadoBotonFaltaEnvido (true);
										}
									}
								CrearMiCronometro();
							}
							else
							{
								CrearCronometroCompa();
							}
						}
						else if (iJugadorMano == 4 || iJugadorMano == 1)
						{
							// Reached for the partner's truco, or for an opponent's while a flor
							// is pending. The left opponent's timer runs when the left opponent or
							// this player is mano.
							CrearCronometroContI();
						}
						else if (bSoyPie || (iJugadorMano == 2 && (!bflorcantada || bFlorCantada)))
						{
							CrearCronometroContD();
						}
						else if (iUsuQueJuega == 3)
						{
							bRetrucoHabilitado = true;
							if (!bLayoutResize)
							{
								((Button) findViewById(R.id.btnquieromesa)).setEnabled(true);								
								((Button) findViewById(R.id.btnnoquieromesa)).setEnabled(true);
								Button btnretrucomesa = ((Button) findViewById(R.id.btnretrucomesa));
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();								
							}
							else
							{
								((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(true);								
								((ImageButton) findViewById(R.id.btnnoquieromesa)).setEnabled(true);								
								((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(true);
							}
							EstadoBotonMazo(true);
						}
						//VERIFICAR LAS FLORES
						if (CntJugMia == 0 && HayFlor(1) && !bFlorCantada)
						{ 
							// This player's unsung flor, before the first card, beats the truco.
							// The truco flags are reset, the answer buttons are disabled and the
							// flor is sung.
							bTrucoCantado = false;
							bRetrucoHabilitado = false;
							BurbujaMia ("Flor");
							Enviarcomando("CH,FLOR");
							SonidoMio("flor");
							bFlorCantada = true;
							bFlorCantadaMia = true;
							bEnvidoJugado = true;
							
							if (!bLayoutResize){
								((Button) findViewById(R.id.btnquieromesa)).setEnabled(false);								
								((Button) findViewById(R.id.btnnoquieromesa)).setEnabled(false);
								((Button) findViewById(R.id.btnretrucomesa)).setEnabled(false);	
							}
							else
							{
								((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(false);								
								((ImageButton) findViewById(R.id.btnnoquieromesa)).setEnabled(false);
								((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(false);	
							}
							EstadoBotonMazo(false);
							
							AnalizarQuienSigue (false); // Se determina de quien es la mano para avanzar el cronometro
					}
						
					if (iUsuQueJuega == 2){					
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
			}//////Termine truco
			 else if(SeccionJugada[2].equals("ENVIDO")) {	
				//Anulan los trucos para que solo canten el envido
				bTrucoCantado = false;
				bRetrucoHabilitado = false;
				
				Log.i("BOTI","AQUI 1");
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Envido");
						SonidoCompa("envido");
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Envido");
						SonidoContrincanteD("envido");
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Envido");
						SonidoContrincanteI("envido");
						BorrarCronometroContI ();
					}
					
					//Se verifican las flores
					boolean bMiFlorCantado = false;

					Log.i("BOTI","AQUI 11");
					
					// Against an envido, this player's flor is sung at once and envido closes for
					// the hand. The other seats' flores are only marked.
					if (HayFlor(1) ){
						BurbujaMia ("Flor");
						Enviarcomando("CH,FLOR");
						SonidoMio("flor");
						bMiFlorCantado = true;
						bFlorCantada = true;
						bFlorCantadaMia = true;						
						bEnvidoJugado = true;
						AnalizarQuienSigue (false);
						Log.i("BOTI","AQUI analizando");
					}
					if (HayFlor(2))
					{
						bFlorCantada = true;
						bFlorCantadaCompa = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(3))
					{
						bFlorCantada = true;
						bFlorCantadaContD = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(4))
					{
						bFlorCantadaContI = true;
						bFlorCantada = true;
					}
					
					// Answers are routed only when this player did not sing flor. Otherwise
					// AnalizarQuienSigue has already picked the next turn.
					if (!bMiFlorCantado){
						Log.i("BOTI","AQUI  NO ANALIZANDO");
						// Habilitar respuestas
						if ((iUsuQueJuega != 2 && !bFlorCantada)){
							Log.i("BOTI","AQUI2");
							if (bSoyPie && iJugadorMano >= 3){
								//HABILITAR LOS CONTROLES DE QUIERO Y ENVIDO
								EstadoBotonQuiero (true);
								EstadoBotonNoQuiero (true);
								if (!bEnvidoCantado)
								EstadoBotonEnvido (true);
								EstadoBotonRealEnvido (true);
								EstadoBotonFaltaEnvido (true);
								EstadoBotonMazo(true);
								
								CrearMiCronometro();
							}
							else
							{
								Log.i("BOTI","AQUI3");
								// When this player cannot answer an opponent's envido, the partner
								// answers on the envido timer. A bot partner holding flor plays it
								// first, if it has not played a card.
								if (HayFlor(2) && bPilotoBOT && bBotActivo && CntJugCompa==0)
								{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
									CrearCronometroCompa ();
									JugarBoti(false, true);
								}
								else
								{
									CrearCronometroCompa(true);
								}
							}							
						}
						else if (!bFlorCantada)
						{
							Log.i("BOTI","AQUI4");
							if (iJugadorMano==2 || iJugadorMano==3)
								{
									CrearCronometroContD();
								}
								else
								{
									CrearCronometroContI();
								}
						
						}
						else if (iUsuQueJuega != 2 && bFlorCantadaCompa)
						{
							if (bPilotoBOT && bBotActivo && !bFlorCantadaBOT && !bFlorCantadaContI && !bFlorCantadaContD)
							{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
								Log.i("BOTI","BOTI FLOR");
								JugarBoti(false, true);
							}
						}
					}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					// A second ENVIDO becomes envido envido. These flags choose the values in the
					// NOQUIERO and ALMAZO tables.
					if (bEnvidoCantado){
						bEnvido_Envido_Cantado = true;
					}
					else{
						bEnvidoCantado = true;
					}
					
			}//Jugada envido
			else if (SeccionJugada[2].equals("REALENVIDO")) {
				bTrucoCantado = false;
				bRetrucoHabilitado = false;
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Real envido");
						SonidoCompa("realenvido");
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Real envido");
						SonidoContrincanteD("realenvido");
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Real envido");
						SonidoContrincanteI("realenvido");
						BorrarCronometroContI ();
					}
					
					//Se verifican las flores
					boolean bMiFlorCantado = false;
					if (HayFlor(1) && iManoActual == 1)
					{
						if (!bFlorCantada)
						{
							BurbujaMia ("Flor");
							Enviarcomando("CH,FLOR");
							SonidoMio("flor");
							bMiFlorCantado = true;
							bFlorCantada = true;
							bFlorCantadaMia = true;
							bEnvidoJugado = true;
							AnalizarQuienSigue (false);
						}
					}
					if (HayFlor(2))
					{
						bFlorCantada = true;
						bFlorCantadaCompa = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(3))
					{
						bFlorCantada = true;
						bFlorCantadaContD = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(4))
					{
						bFlorCantadaContI = false;
						bFlorCantada = true;
						bEnvidoJugado = true;
					}

					if (!bMiFlorCantado){
						
						if (iUsuQueJuega != 2){
													 
							if (bSoyPie && (iJugadorMano == 4 || iUsuQueJuega >= 3) && !bFlorCantada)
							{
								//HABILITAR LOS CONTROLES DE QUIERO Y FALTA ENVIDO
								EstadoBotonQuiero (true);
								EstadoBotonNoQuiero (true);
								EstadoBotonFaltaEnvido (true);
								EstadoBotonMazo(true);
								CrearMiCronometro();
							}
							else if (iUsuQueJuega == 3 && bFlorCantada && !bPilotoBOT)
							{
								CrearCronometroContD();									
							}
							else if (HayFlor(2) && bPilotoBOT && bBotActivo && CntJugCompa==0 && !bFlorCantadaBOT && !bFlorCantadaContI && !bFlorCantadaContD)
							{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
								JugarBoti(false, true);
							}
							else
							{
								CrearCronometroCompa(true);
							}
						}
						else // (iUsuQueJuega == 2)
						{
							if (bSoyPie || iJugadorMano == 2){
								CrearCronometroContD();
							}
							else
							{
								CrearCronometroContI();
							}

						}
					}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					// Real envido extends envido envido, or envido, or stands alone.
					if (bEnvido_Envido_Cantado){
						bEnvido_Envido_RealEnvido_Cantado = true;
					}
					else if (bEnvidoCantado){
						bEnvido_RealEnvido_Cantado = true;
					}
					else{
						bRealEnvidoCantado = true;
					}

			} // REAL ENVIDO
			else if (SeccionJugada[2].equals("FALTAENVIDO")) {
				bTrucoCantado = false;
				bRetrucoHabilitado = false;
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Falta envido!");
						SonidoCompa("faltaenvido");
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Falta envido!");
						SonidoContrincanteD("faltaenvido");
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Falta envido!");		
						SonidoContrincanteI("faltaenvido");						
						BorrarCronometroContI ();
					}					
					//Se verifican las flores
					boolean bMiFlorCantado = false;
					if (HayFlor(1) && iManoActual == 1)
					{
						if (!bFlorCantada)
						{
							BurbujaMia ("Flor");
							Enviarcomando("CH,FLOR");
							SonidoMio("flor");
							bMiFlorCantado = true;
							bFlorCantada = true;
							bFlorCantadaMia = true;
							bEnvidoJugado = true;
							
							AnalizarQuienSigue (false);
							
						}
					}
					if (HayFlor(2))
					{
						bFlorCantada = true;
						bFlorCantadaCompa = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(3))
					{
						bFlorCantada = true;
						bFlorCantadaContD = true;
						bEnvidoJugado = true;
					}
					if (HayFlor(4))
					{
						bFlorCantadaContI = true;
						bFlorCantada = true;
						bEnvidoJugado = true;
					}
					if (!bMiFlorCantado){
						// Habilitar respuestas						
						if (iUsuQueJuega != 2){
																			 	
							if (bSoyPie && iJugadorMano >= 3 && !bFlorCantada)
							{
									//HABILITAR LOS CONTROLES DE QUIERO
									EstadoBotonQuiero (true);
									EstadoBotonNoQuiero (true);									
									EstadoBotonMazo(true);
									CrearMiCronometro();
							}
							else if (iUsuQueJuega == 4 && CntJugContrincanteI < CntJugCompa && iJugadorMano == 4)
							{
								CrearCronometroContI();
							}
							else if (HayFlor(2) && bPilotoBOT && bBotActivo && CntJugCompa==0)
							{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
								JugarBoti(false, true);
							}
							else
							{
								CrearCronometroCompa(true);
							}
						}
						else // (iUsuQueJuega == 2)
						{
							if (iJugadorMano == 2 || iJugadorMano == 3){
								CrearCronometroContD();
							}
							else
							{
								CrearCronometroContI();
							}
						}
					}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					// Falta envido extends the longest chain already called. For example, after
					// envido and real envido it sets the flag worth 5 on a refusal.
					if (bEnvido_Envido_RealEnvido_Cantado){
						bEnvido_Envido_RealEnvido_Falta_Cantado = true;
					}
					else if (bEnvido_RealEnvido_Cantado){
						bEnvido_RealEnvido_Falta_Cantado = true;
					}
					else if (bEnvido_Envido_Cantado){
						bEnvido_Envido_Falta_Cantado = true;
					}
					else if (bRealEnvidoCantado){
						bRealEnvido_Falta_Cantado = true;
					}
					else if (bEnvidoCantado){
						bEnvido_Falta_Cantado = true;
					}
					else{
						bFaltaEnvidoCantada = true;
					}

			} // Fin falta envido
			else if (SeccionJugada[2].equals("QUIERORETRUCO")) { 
				bRetrucoHabilitado = false;
				// Answering truco with retruco counts the truco as accepted and the retruco as
				// called. Envido can no longer be played.
				bRetrucoCantado = true; bTrucoAceptado = true; //aceptado al retruco
				bEnvidoJugado = true; // Con truco aceptado no se juega mas el envido
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Quiero retruco");								
						SonidoCompa("retruco");								
						BorrarCronometroCompa ();
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Quiero retruco");								
						SonidoContrincanteD("retruco");								
						BorrarCronometroContD ();
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Quiero retruco");
						SonidoContrincanteI("retruco");
						BorrarCronometroContI ();
					}
					
					// This player answers an opponent's retruco, with Vale 4 available, when
					// bSoyPie and an opponent is mano. Otherwise the partner's timer runs. Vale 4
					// opens for this pair in both cases.
					if (iUsuQueJuega != 2){
						if (bSoyPie && (iJugadorMano == 4 || iJugadorMano == 3))
						{
							//HABILITAR LOS CONTROLES DE QUIERO
							if (!bLayoutResize)
							{
								Button btnretrucomesa = ((Button) findViewById(R.id.btnretrucomesa));
								btnretrucomesa.setText("Vale 4");
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();	
							}
							else
							{
								ImageButton btnretrucomesa = ((ImageButton) findViewById(R.id.btnretrucomesa));
								btnretrucomesa.setImageResource(R.drawable.btnvale4imgama); 
								btnretrucomesa.setTag("Vale 4");								
								btnretrucomesa.setContentDescription("vale 4");
								btnretrucomesa.setEnabled(true);
								btnretrucomesa.bringToFront();	
							}							
							bVale4Habilitado = true;
							bRetrucoHabilitado = false;
							EstadoBotonQuiero (true);
							EstadoBotonNoQuiero (true);
							EstadoBotonMazo(true);
							CrearMiCronometro();
						}else{
							CrearCronometroCompa (); // el compa responde	
						}
						
						//MANEJO DE HABILITADOR PARA EL VALE 4
						bVale4Habilitado = true;
						bRetrucoHabilitado = false;
						
					}
					else
					{ 
						if (bSoyPie || iJugadorMano == 2){
							if (iJugadorMano == 4)
							{
								CrearCronometroContI();
							}
							else
							{
								CrearCronometroContD();
							}
						}
						else
						{
							CrearCronometroContI();
						}
					}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					
			} // Fin  QUIERORETRUCO
			else if(SeccionJugada[2].equals("VALE4")) {
				// A vale 4 call implies the retruco was accepted.
				bRetrucoAceptado = true; bVale4Cantado = true;
						if (iUsuQueJuega == 2){
							BurbujaCompa ("Vale 4");
							SonidoCompa("vale4");
							BorrarCronometroCompa ();
						}else if (iUsuQueJuega == 3){ 
							BurbujaContrincanteD ("Vale 4");
							SonidoContrincanteD("vale4");
							BorrarCronometroContD ();
						}else if (iUsuQueJuega == 4){ 
							BurbujaContrincanteI ("Vale 4");
							SonidoContrincanteI("vale4");
							BorrarCronometroContI ();
						}						
						if (iUsuQueJuega != 2){
							if (bSoyPie){
								//HABILITAR LOS CONTROLES DE QUIERO
								EstadoBotonQuiero (true);
								EstadoBotonNoQuiero (true);
								EstadoBotonMazo(true);
								CrearMiCronometro();
							}else{
								CrearCronometroCompa (); // el compa responde
							}
						}
						else //(iUsuQueJuega == 2)
						{
											
							if (bSoyPie || iJugadorMano == 2){
								CrearCronometroContD();								
							}
		                	else
		                	{
		                		CrearCronometroContI();
		                	}
						}							

						if (iUsuQueJuega == 2){
							icntProRecCompa++;
						}else if (iUsuQueJuega == 3){ 
							icntProRecContD++;
						}else if (iUsuQueJuega == 4){ 
							icntProRecContI++;
						}								
				
			} // Fin vale 4
			else if(SeccionJugada[2].equals("QUIERO")) { 
						if (iUsuQueJuega == 2){
							BurbujaCompa ("Quiero");
							SonidoCompa("quiero");
							BorrarCronometroCompa ();
						}else if (iUsuQueJuega == 3){ 
							BurbujaContrincanteD ("Quiero");
							SonidoContrincanteD("quiero");
							BorrarCronometroContD ();
						}else if (iUsuQueJuega == 4){ 
							BurbujaContrincanteI ("Quiero");
							SonidoContrincanteI("quiero");
							BorrarCronometroContI ();
						}

					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}

					// QUIERO answers the open call found first in this order: vale 4, retruco,
					// truco, envido, contraflor al resto, con flor envido.
					if (bVale4Cantado) 
					{
						bVale4Aceotado = true;
						bVale4Habilitado = false;
						AnalizarQuienSigue (true); // Se determina de quien es la mano para avanzar el cronometro
					} 
					else if (bRetrucoCantado) 
					{
						bRetrucoAceptado = true;
						AnalizarQuienSigue (true);
					} 
					else if (bTrucoCantado) 
					{
						bTrucoAceptado = true;
						bEnvidoJugado = true; // Con truco aceptado no se juega mas el envido
						AnalizarQuienSigue (true);
					} 
					else if (!bEnvidoJugado) 
					{
						JugarEnvido (); 
						bEnvidoJugado = true;						 
					}
					else if (bAlrestoCantada && !bFloresDisputadas)
					{	// se responde quiero a la contraflor al resto
						bAlrestoAceptada = true;
						bCompaDisputaFLor = false;
						JugarFlorEnvido();
					}
					else if (bFlorenvidoCantada && !bFloresDisputadas)
					{	// se responde quiero al con flor envido
						bFlorenvidoAceptada = true;
						bCompaDisputaFLor = false;
						JugarFlorEnvido();
					}
					//Fin quiero
			}
			else if(SeccionJugada[2].equals("NOQUIERO")) {
				
				if (iUsuQueJuega == 2){
					BurbujaCompa ("No quiero");
					SonidoCompa("noquiero");
					BorrarCronometroCompa ();
				}else if (iUsuQueJuega == 3){ 
					BurbujaContrincanteD ("No quiero");
					SonidoContrincanteD("noquiero");
					BorrarCronometroContD ();
				}else if (iUsuQueJuega == 4){ 
					BurbujaContrincanteI ("No quiero");
					SonidoContrincanteI("noquiero");
					BorrarCronometroContI ();
				}
					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}

					// A refusal of an envido (with no truco open) or of a flor bet scores the
					// pending bet, and play continues. Otherwise the refusal is of a truco, which
					// ends the hand.
					if ((!bEnvidoJugado && bTrucoCantado == false) || bFlorenvidoCantada || bAlrestoCantada ) {// Respondio al envido o a la flor
						// Every branch below replaces this 4, except the flor branches when this
						// player holds flor. For example, if the right opponent refuses al resto
						// while both of this pair hold flor, the value is 4 + 3 = 7.
						int ipuntossumardo = 4;
						//Asigno los envidos que haya habido
						if (bEnvido_Envido_RealEnvido_Falta_Cantado){ipuntossumardo = 7;}
						else if (bEnvido_Envido_RealEnvido_Cantado){ipuntossumardo = 4;}
						else if (bEnvido_RealEnvido_Falta_Cantado){ipuntossumardo = 5;}
						else if (bEnvido_Envido_Falta_Cantado){ipuntossumardo = 4;}
						else if (bEnvido_Envido_Cantado || bEnvido_RealEnvido_Cantado){ipuntossumardo = 2;}
						else if (bRealEnvido_Falta_Cantado){ipuntossumardo = 3;}
						else if (bEnvido_Falta_Cantado){ipuntossumardo = 2;}
						else if (bFlorenvidoCantada && bAlrestoCantada) 
						{ 	//No quiero flor al resto
							// For a refused flor envido plus al resto, the partner's refusal pays
							// the opponents 4 if the right opponent holds flor (else 1), plus 3 if
							// the left one does, plus 1. For example, with the right opponent
							// holding flor and the left not: 4 + 1 = 5.
							bFlorenvidoCantada = false;
							bAlrestoCantada = false;
							bJugueFlores = true;
							bCompaDisputaFLor = false;
							if (iUsuQueJuega==2)
							{
								if (HayFlor(3))
								{
									ipuntossumardo = 4;
								}
								else
								{
									ipuntossumardo = 1;
								}
								if (HayFlor(4))
								{ 
									ipuntossumardo = ipuntossumardo +3;
								}
							}
							else if (iUsuQueJuega == 3)
							{
								if (!HayFlor(1))
								{
									ipuntossumardo = 1;
								}
								if (HayFlor(2))
								{
									ipuntossumardo = ipuntossumardo +3 ; 
								}
							}
							else if (iUsuQueJuega == 4)
							{
								if (!HayFlor(1))
								{
									ipuntossumardo = 1;
								}
								if (HayFlor(2))
								{
									ipuntossumardo = ipuntossumardo +3;
								}
							}
							else
							{
								ipuntossumardo = 1;
							}
							ipuntossumardo = ipuntossumardo + 1;
	
						}
						else if (bFlorenvidoCantada) 
						{ 	//No quiero flor envido
							bFlorenvidoCantada = false;
							bJugueFlores = true;
							bCompaDisputaFLor = false;
							if (iUsuQueJuega==2)
							{																
							ipuntossumardo = 1;
							if (HayFlor(3))
							{
									ipuntossumardo = 4;
							}
							if (HayFlor(4))
							{
									ipuntossumardo = ipuntossumardo +3 ;
							}
							}
							else if (iUsuQueJuega == 3)
							{
							if (!HayFlor(1))
							{
									ipuntossumardo = 1;
							}
							if (HayFlor(2))
							{
									ipuntossumardo = ipuntossumardo +3 ;
							}
							}
							else if (iUsuQueJuega == 4)
							{
							if (!HayFlor(1))
							{
									ipuntossumardo = 1;
							}
							if (HayFlor(2))
							{
									ipuntossumardo = ipuntossumardo +3;
							}
							}
							else
							{
								ipuntossumardo = 1;
							}
							
						}
						else if (!bAlrestoCantada) 
						{
							// A refused single envido, real envido or falta envido pays 1.
							ipuntossumardo = 1;
						}
						else 
						{
							//No quiero al alresto
							bAlrestoCantada = false;
							bJugueFlores = true;
							bCompaDisputaFLor = false;
							if (iUsuQueJuega==2)
							{																
							ipuntossumardo = 1;
							if (HayFlor(3))
							{
									ipuntossumardo = 4;
							}
							if (HayFlor(4))
							{
									ipuntossumardo = ipuntossumardo +3 ;
							}
							}
							else if (iUsuQueJuega == 3)
							{															
							if (!HayFlor(1))
							{
								ipuntossumardo = 1;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo +3;
							}
							}
							else if (iUsuQueJuega == 4)
							{															
							if (!HayFlor(1))
							{
								ipuntossumardo = 1;
							}
							if (HayFlor(2))
							{
								ipuntossumardo = ipuntossumardo +3;
							}
							}
							else
							{
								ipuntossumardo = 1;
							}
						}
						bEnvidoJugado = true; // que no se juegue nada mas
						if (iUsuQueJuega == 2){
							SumarPuntosEllos( ipuntossumardo);
						}
						else{
							SumarPuntosNOS( ipuntossumardo);
						}
	
						AnalizarQuienSigue (false); // Se determina de quien es la mano para avanzar el cronometro
	
					} else {
						// A refused truco pays the level below the call: 3 for vale 4, 2 for
						// retruco, 1 for truco.
						int ipuntossumardo;
	
						if (bVale4Cantado) 
						{
							ipuntossumardo = 3;
						} 
						else if (bRetrucoCantado) 
						{
							ipuntossumardo = 2;
						} 
						else {//SOLO EL TRUCO
							ipuntossumardo = 1;
						}
	
						if (iUsuQueJuega == 2)
						{
							SumarPuntosEllos( ipuntossumardo);
						}
						else
						{
							SumarPuntosNOS( ipuntossumardo);
						}
						//Debo dar tiempo para que todo le llegue a los otros
						EsperaryRepartir ();
						
					}
			
			}// Fin NO QUIERO
			// FLOR
			else if (SeccionJugada[2].equals("FLOR")) {
					// The seat's counter rises before the early return below, so a FLOR that only
					// restarts a timer is still counted.
					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
								
					// If the flores are already settled or a flor bet is open, a FLOR only
					// restarts the timer of the side that owes an answer.
					if (bFlorAchicada || bFlorenvidoCantada || bAlrestoCantada || bYaFueFlor){
						//Las flores ya se jugaron, se espera la respuesta pendiente
						if (bRespuestaFloresIzquierda)
						{
							CrearCronometroContI();
						}
						else if (bRespuestaFloresDerecha)
						{
							CrearCronometroContD();
						}
						return;
					}

					// A flor closes envido and cancels any open truco.
					bEnvidoJugado = true;
					bTrucoCantado = false;
					bRetrucoHabilitado = false;
	
					if (iUsuQueJuega == 2){
						BurbujaCompa ("Flor");
						SonidoCompa("flor");
						bFlorCantadaCompa = true;
						bFlorCantadaBOT = true;
						
					}else if (iUsuQueJuega == 3){ 
						BurbujaContrincanteD ("Flor");
						SonidoContrincanteD("flor");
						bFlorCantadaContD = true;
					}else if (iUsuQueJuega == 4){ 
						BurbujaContrincanteI ("Flor");
						SonidoContrincanteI("flor");
						bFlorCantadaContI = true;
					}								
					bFlorCantada = true;
					// The envido buttons are disabled only when the flor buttons are not showing
					// and this player has no flor.
					if (!bBotoneraFlorMostrada)
					{
						if (!HayFlor(1))
						{
						if (!bLayoutResize)
						{
							((Button) findViewById(R.id.btnenvidomesa)).setEnabled(false);							
							((Button) findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
							((Button) findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
						}
						else
						{
							((ImageButton) findViewById(R.id.btnenvidomesa)).setEnabled(false);							
							((ImageButton) findViewById(R.id.btnrealenvidomesa)).setEnabled(false);
							((ImageButton) findViewById(R.id.btnfaltaenvidomesa)).setEnabled(false);
						}
						}
					}	
					
					if (!bLayoutResize)
					{
						((Button) findViewById(R.id.btnquieromesa)).setEnabled(false);								
						((Button) findViewById(R.id.btnnoquieromesa)).setEnabled(false);
						((Button) findViewById(R.id.btnretrucomesa)).setEnabled(false);								
					}
					else
					{
						((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(false);								
						((ImageButton) findViewById(R.id.btnnoquieromesa)).setEnabled(false);
						((ImageButton) findViewById(R.id.btnretrucomesa)).setEnabled(false);
					}
					// The bot sings the partner's flor once, in reply to an opponent's FLOR.
					if (iUsuQueJuega != 2 && !bFlorCantadaCompa && !bFlorCantadaBOT && HayFlor(2) && bPilotoBOT)
					{ //el Compa Tiene FLOR , bPilotoBOT PARA EVITAR QUE SE JUEGUE DOBLEMENTE
						JugarBoti(false, true);
					}

					//VERIFICAR LAS FLORES
					if (HayFlor(2))					
					{
						bFlorCantada = true;
						bFlorCantadaCompa = true;						
					}
					if (HayFlor(3))					
					{
						bFlorCantada = true;
						bFlorCantadaContD = true;
					}
					if (HayFlor(4))
					{ 
						bFlorCantadaContI = true;
						bFlorCantada = true;
					}
					// This player's unsung flor is sung on the first FLOR heard, so both pairs'
					// flores are known before the branches below choose who answers.
					if (HayFlor(1) && !bFlorCantadaMia)
					{ //Si tengo flor pero no la habia cantado
						bFlorCantadaMia = true;
						bFlorCantada = true;
						
						BurbujaMia ("Flor");
						Enviarcomando("CH,FLOR");
						SonidoMio("flor");						
					}
					
					// Who answers next depends on who is mano and which seats sang flor. When this
					// player must answer, the flor buttons open and the cards lock, unless this
					// player has already folded.
					if (bFlorCantadaMia && (bFlorCantadaContI || bFlorCantadaContD) && iJugadorMano==1)
					{ //Se muestra la botonera de flor
						if (!bBotoneraFlorMostrada)
						{
							HabilitarBotonera ();
						}
						if (!bFlorAchicada)
						{
							ivC1mia.setClickable(false);
							ivC2mia.setClickable(false);
							ivC3mia.setClickable(false);
						}
						bCantosHabilitados = true;
		                bBotoneraFlorMostrada = true;
					}
					else if (!bFlorCantadaCompa && bFlorCantadaContD && bFlorCantadaMia && !bFlorCantadaContI && iJugadorMano==3)
					{
						if (!bBotoneraFlorMostrada)
						{
							//Abrir Flor Envido Botonera
							HabilitarBotonera ();
						}
						if (!bFlorAchicada)
						{
							ivC1mia.setClickable(false);
							ivC2mia.setClickable(false);
							ivC3mia.setClickable(false);
						}
						bCantosHabilitados = true;
		                bBotoneraFlorMostrada = true;
						
					}
					else if (bFlorCantadaContD && !bFlorCantadaContI && bFlorCantadaMia && iJugadorMano == 2)
					{
						if (!bBotoneraFlorMostrada)
						{
							//Abrir Flor Envido Botonera
							HabilitarBotonera ();
						}
						if (!bFlorAchicada)
						{
							ivC1mia.setClickable(false);
							ivC2mia.setClickable(false);
							ivC3mia.setClickable(false);
						}
						bCantosHabilitados = true;
				        bBotoneraFlorMostrada = true;
					}
					else if (iJugadorMano == 2 && bFlorCantadaCompa && !bFlorCantadaMia && !bFlorCantadaContI && bFlorCantadaContD)
					{
						CrearCronometroContD ();
					}
					else if (iJugadorMano == 4 && !bFlorCantadaCompa && bFlorCantadaMia && !bFlorCantadaContD && bFlorCantadaContI)
					{
						CrearCronometroContI ();
					}
					else if (iJugadorMano == 4 && bFlorCantadaCompa && !bFlorCantadaMia && !bFlorCantadaContD && bFlorCantadaContI)
					{
						CrearCronometroCompa ();
					}
					else if (iJugadorMano == 4 && bFlorCantadaCompa && bFlorCantadaMia && !bFlorCantadaContD && bFlorCantadaContI)
					{
						CrearCronometroCompa ();
					}
					else if (iJugadorMano == 1 && bFlorCantadaContD && bFlorCantadaCompa && !bFlorCantadaMia)
					{
						CrearCronometroContD ();
					}
					else if (iJugadorMano == 1 && !bFlorCantadaMia && bFlorCantadaContI && bFlorCantadaCompa)
					{
						CrearCronometroCompa ();
					}
					else if (iJugadorMano == 3 && bFlorCantadaMia && bFlorCantadaContI && !bFlorCantadaCompa)
					{
						CrearCronometroContI ();
					}
					else
					{ // juega el siguiente
						AnalizarQuienSigue (false);
					}
					
			} // FIN FLOR
			else if (SeccionJugada[2].equals("FLORENVIDO")) {
	
					// Con flor envido closes envido and blocks a new flor call in this hand.
					bFlorenvidoCantada = true;
					bEnvidoJugado = true;					
					bYaFueFlor = true; //EVITAR VOLVER A CANTAR ENVIDO
					
					if (iUsuQueJuega == 2)					
					{
						BurbujaCompa ("Con flor envido");
						SonidoCompa("florenvido");						
						BorrarCronometroCompa ();		
					}
					else if (iUsuQueJuega == 3)					
					{
						BurbujaContrincanteD ("Con flor envido");
						SonidoContrincanteD("florenvido");						
						BorrarCronometroContD ();		
					}
					else if (iUsuQueJuega == 4)					
					{
						BurbujaContrincanteI ("Con flor envido");
						SonidoContrincanteI("florenvido");						
						BorrarCronometroContI ();
					}					
					if (iUsuQueJuega == 2){
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3){ 
						icntProRecContD++;
					}else if (iUsuQueJuega == 4){ 
						icntProRecContI++;
					}
					// When an opponent calls with the left opponent mano, this player answers with
					// quiero, no quiero or Al resto. The rest of the chain picks the next timer
					// from the sender and the mano.
					if ((iUsuQueJuega == 3 || iUsuQueJuega == 4) && iJugadorMano == 4)
					{ 
						if (!bLayoutResize)
						{
							((Button) findViewById(R.id.btnquieromesa)).setEnabled(true);
							Button btnFlor = (Button) findViewById(R.id.btnflormesa);
							btnFlor.setText("Al resto");		
							btnFlor.setEnabled(true);
							bCantosHabilitados = true;
						}
						else
                		{
							((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(true);
							ImageButton btnFlor = (ImageButton) findViewById(R.id.btnflormesa);
							btnFlor.setImageResource(R.drawable.btnalrestoimgama);
							btnFlor.setTag("Al Resto");
							btnFlor.setContentDescription("Contraflor al resto");
							btnFlor.setEnabled(true);
							bCantosHabilitados = true;
                		}
						EstadoBotonNoQuiero(true);
						EstadoBotonMazo(true);
						CrearMiCronometro ();
					}
					else if (iUsuQueJuega == 4 && iJugadorMano == 3 && bFlorCantadaMia)
					{ 
								if (!bLayoutResize)
								{
									((Button) findViewById(R.id.btnquieromesa)).setEnabled(true);
									EstadoBotonNoQuiero(true);
									EstadoBotonMazo(true);
									Button btnFlor = (Button) findViewById(R.id.btnflormesa);
									btnFlor.setText("Al resto");		
									btnFlor.setEnabled(true);
									bCantosHabilitados = true;
								}
								else
		                		{
									((ImageButton) findViewById(R.id.btnquieromesa)).setEnabled(true);
									ImageButton btnFlor = (ImageButton) findViewById(R.id.btnflormesa);
									btnFlor.setImageResource(R.drawable.btnalrestoimgama);
									btnFlor.setContentDescription("Contraflor al resto");
									btnFlor.setTag("Al Resto");
									btnFlor.setEnabled(true);
									bCantosHabilitados = true;
		                		}
								
								CrearMiCronometro ();

					}else if (iUsuQueJuega == 2 && iJugadorMano == 3) { 
							CrearCronometroContD (); 
							EstadoBotonMazo(false);
							if (!bLayoutResize)
								((Button) findViewById(R.id.btntrucomesa)).setEnabled(false);
							else
								((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(false);
						} 
						else if (iUsuQueJuega == 2 && iJugadorMano == 4)
							{ CrearCronometroContI ();}
						else if (iUsuQueJuega == 4 && iJugadorMano == 3){ CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 4 && iJugadorMano == 2) { CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 2 && iJugadorMano == 1)				
							{CrearCronometroContI (); } 
							else if (iUsuQueJuega == 3 && iJugadorMano == 2){ CrearCronometroCompa (); } 
							else if (iUsuQueJuega == 3 && iJugadorMano == 1){CrearCronometroCompa ();}												
			} //// FIN FLOR ENVIDO
			else if(SeccionJugada[2].equals("LAMIA")) {
				if (iUsuQueJuega == 2){
					BurbujaCompa ("Me achico");	
					SonidoCompa("conflorachico");					
					BorrarCronometroCompa ();
				}else if (iUsuQueJuega == 3){
					BurbujaContrincanteD ("Me achico");
					SonidoContrincanteD("conflorachico");					
					BorrarCronometroContD ();
				}else if (iUsuQueJuega == 4){ 
					BurbujaContrincanteI ("Me achico");
					SonidoContrincanteI("conflorachico");					
					BorrarCronometroContI ();
				}
				
					// Me achico clears the flor flags of the folding pair. A partner fold clears
					// this pair's flags; an opponent fold clears both opponents'. A left opponent
					// fold also disables this player's envido, flor and falta buttons.
					if (iUsuQueJuega == 2)
					{
						icntProRecCompa++;
						bFlorCantadaCompa = false;
						bFlorCantadaMia = false;
						
					}else if (iUsuQueJuega == 3)
					{
						icntProRecContD++;
						bFlorCantadaContD = false;
						bFlorCantadaContI = false;
					}else if (iUsuQueJuega == 4)
					{
						icntProRecContI++;
						bFlorCantadaContD = false;
						bFlorCantadaContI = false;
						EstadoBotonEnvido (false);
	                	EstadoBotonFlor (false);
	                	EstadoBotonFaltaEnvido (false);
                	}
					bFlorAchicada = true;
					
					AnalizarQuienSigue (false);
			}
			else if (SeccionJugada[2].equals("ALRESTO")) { //Contra flor
				// Contraflor al resto closes envido. QUIERO to it runs JugarFlorEnvido, and
				// NOQUIERO scores it with the flor table.
				bAlrestoCantada = true;
				bEnvidoJugado = true;
				if (iUsuQueJuega == 2){
					BurbujaCompa ("Contraflor al resto");
					SonidoCompa("contrafloralresto");							
				}else if (iUsuQueJuega == 3){ 
					BurbujaContrincanteD ("Contraflor al resto");
					SonidoContrincanteD("contrafloralresto");							
				}else if (iUsuQueJuega == 4){ 
					BurbujaContrincanteI ("Contraflor al resto");		
					SonidoContrincanteI("contrafloralresto");
				}
	
					if (iUsuQueJuega == 2)
					{
						icntProRecCompa++;
					}else if (iUsuQueJuega == 3)
					{
						icntProRecContD++;
					}else if (iUsuQueJuega == 4)
					{
						icntProRecContI++;
					}					
					// Answers are routed as for FLORENVIDO. In addition, this player answers when
					// the right opponent calls while being mano.
					if ((iUsuQueJuega == 3 || iUsuQueJuega == 4) && iJugadorMano == 4)
					{ 
						// Habilitar respuestas
						EstadoBotonQuiero (true);
						EstadoBotonNoQuiero (true);
						EstadoBotonMazo(true);						
						CrearMiCronometro ();	
					}
					else if (iUsuQueJuega == 4 && iJugadorMano == 3 && bFlorCantadaMia)
					{
						EstadoBotonQuiero (true);
						EstadoBotonNoQuiero (true);
						EstadoBotonMazo(true);
						CrearMiCronometro ();
					}
					else if (iUsuQueJuega == 2 && iJugadorMano == 3){ 
							CrearCronometroContD ();
							EstadoBotonMazo(false);
							if (!bLayoutResize)
								((Button) findViewById(R.id.btntrucomesa)).setEnabled(false);
							else
								((ImageButton) findViewById(R.id.btntrucomesa)).setEnabled(false);
						} 
						else if (iUsuQueJuega == 2 && iJugadorMano == 4){ CrearCronometroContI ();}																	 
						else if (iUsuQueJuega == 4 && iJugadorMano == 3){ CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 4 && iJugadorMano == 2){ CrearCronometroCompa ();} 
						else if (iUsuQueJuega == 2 && iJugadorMano == 1){ CrearCronometroContI (); } 
						else if (iUsuQueJuega == 3 && iJugadorMano == 2){ CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 3 && iJugadorMano == 1){ CrearCronometroCompa (); } 
						else if (iUsuQueJuega == 3 && iJugadorMano == 3){ 
							EstadoBotonQuiero (true);
							EstadoBotonNoQuiero (true);
							EstadoBotonMazo(true);
							CrearMiCronometro ();
						}
						else if (iUsuQueJuega == 4 && iJugadorMano == 1){ CrearCronometroCompa ();}												
						else if (iUsuQueJuega == 2 && iJugadorMano == 2){ CrearCronometroContD();}	
									
			}
		}//FIN CH
    }// interpretarJugada

}
