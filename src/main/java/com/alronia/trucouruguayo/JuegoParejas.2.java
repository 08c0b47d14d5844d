package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class JuegoParejas extends Activity {
    private final boolean bDebug = false;
    private final String SERVIDORMESAS = "https://servidor-truco.example/uruguay/server_mesas.php";
    final String SERVIDORPAREJAS =     "https://servidor-truco.example/uruguay/server_env_mesa.php";
    final String SERVIDORCHAT =        "https://servidor-truco.example/uruguay/server_env_chat.php";
    final String SERVIDORRECIBIR =     "https://servidor-truco.example/uruguay/serverprorec_mesa.php";
    final String  SERVIDORRECIBIRCHAT= "https://servidor-truco.example/uruguay/serverprorec_chat_v2.php";
    final String  SERVIDORDENUNCIA=    "https://servidor-truco.example/uruguay/denunciar_mesa_uru.php";
    final String  SERVIDORRANKING=     "https://servidor-truco.example/uruguay/ws_rank_mesas_uru.php";
    private int VERSIONCOM = 1;
    boolean bPartidoterminado = false;
    String sCartaMuestra = "";
    TextView tvcontador;
    TextView tvesperando;
    int iCntPiezasHumano = 0;
    int iCntPiezasCompa = 0;
    int iCntPiezasContrincanteD = 0;
    int iCntPiezasContrincanteI = 0;
    int IDMuestra = 0;
    int [] ResImg = new int [3];
    int PesoCartaMuestra = 0;
    int iPosicionJuego=1;

    int iMigenero=1;
    int iGeneroCompa=1;
    int iGeneroContrincanteD=1;
    int iGeneroContrincanteI=1;
    int iManoActual = 1;
    int iJugadorMano=0;
    boolean bNosotrosMano = false;
    int iSoloVip = 0;
    
    
    int iManoGananaNos=0;
    int iManoGananaEllos=0;
    

    
    boolean bFlorCantada =             false;
    boolean bFlorCantadaMia =          false;
    boolean bFlorCantadaCompa =        false;
    boolean bFlorCantadaContD =        false;
    boolean bFlorCantadaContI =        false;
    boolean bMostrarTantosCD =         false;
    boolean bMostrarTantosCI =         false;
    boolean bMostrarTantosCompa =      false;
    boolean bMostrarTantosMios =       false;
    boolean bCantosHabilitados =       false;
    boolean bCajaChatVisible =     false;

    boolean bAlrestoCantada =          false;
    boolean bFlorenvidoCantada =       false;
    boolean bAlrestoAceptada =         false;
    boolean bFlorenvidoAceptada =      false;
    boolean bFloresDisputadas =        false;
    boolean bEntradaRechazada =        false;
    boolean bRechazoError =            false;
    boolean bTimerChatCreado =         false;
    boolean bEnvidoCantado = false;
    boolean bEnvido_Envido_Cantado = false;
    boolean bEnvido_Envido_Falta_Cantado = false;
    boolean bEnvido_RealEnvido_Cantado = false;
    boolean bEnvido_RealEnvido_Falta_Cantado = false;
    boolean bEnvido_Envido_RealEnvido_Cantado = false;
    boolean bEnvido_Envido_RealEnvido_Falta_Cantado = false;
    boolean bEnvido_Falta_Cantado = false;
    boolean bEnvidoJugado  = false;
    boolean bRealEnvidoCantado  = false;
    boolean bRealEnvido_Falta_Cantado  = false;
    boolean bFaltaEnvidoCantada  = false;
    boolean bTrucoCantado = false;
    boolean bTrucoAceptado = false;
    boolean bRetrucoCantado = false;
    boolean bRetrucoHabilitado = false ;
    boolean bVale4Habilitado = false;
    boolean bRetrucoAceptado = false;
    boolean bVale4Cantado = false;
    boolean bVale4Aceotado = false;
    boolean  bSoyPie = false;
    boolean bBloqueoRecibir = false;
    boolean bMesaPrivada = false;
    private int iPorotosNos=0;
    private int iPorotosEllos=0;
    
    int imesa=-1;
    int iMeta=20;
    int iYaIngresadoMesa=0;
    /**
     * Shared countdown for whichever turn clock is running. Every clock runnable decrements this
     * same field, so two clocks running together would count it down twice per second.
     */
    int iMiTimeCronometro=30;  
	final int StaticTimeCrono = 30;
  	int iAltoDevicepx=0;
  	int iAnchoDevicepx=0;  	
  	int iParamScreen=1;
    /**
     * Indexed by outgoing command number, starting at 1. The chat timer resends every entry whose
     * answer slot still holds -1. Both arrays hold 350 slots, so icntProEnv must stay at or below
     * 350 or the resend loop reads past the end.
     */
    String[] sComandos = new String[350];
    int[] iComandosResp = new int[350];
    private int icntProEnv=1;
    private int icntChatEnv=1;
    private int icntProEnvBOT=1;
    private int icntChatEnvBOT=1;
    private int icntChatRecCompa=1;
    private int icntChatRecContD=1;
    private int icntChatRecContI=1;
    private int icntProRecCompa=1;
    private int icntProRecContD=1;
    private int icntProRecContI=1;
    private int CntJugMia=0;
    int icntEsperaChequeo=0;
    int iciclo=1;
	int DuplaGanadoraMia=0;
	int DuplaGanadoraCompa=0;
	int DuplaGanadoraContD=0;
	int DuplaGanadoraContI=0;


	String MiId="",IdCompa="",IdContrincanteD="",IdContrincanteI="";
	String sMiNombre="",sNombreCompa="",sNombreContrincanteD="",sNombreContrincanteI="";
    boolean bHabilitado = false;
    boolean  bMesaLLena = false;
    boolean bYaSali = false;

    private Handler HandlerJugadores =  new Handler();
    private Handler HandlerEsperando =  new Handler();
    private Handler HandlerChequeando =  new Handler();
    private Handler HandlerMICronometro =  new Handler();
    private Handler HandlerCronometroCompa =  new Handler();
    private Handler HandlerCronometroContD =  new Handler();
    private Handler HandlerCronometroContI =  new Handler();
    private Handler HandlerOcupas =  new Handler();
    private Handler HandlerBurbujas =  new Handler();
    private Handler HandlerChat =  new Handler();
    private boolean bCronoMetroMioActivo = false;
    private boolean bCronoMetroCompaActivo = false;
    private boolean bCronoMetroCompaActivoEnvido = false;
    private boolean bCronoMetroContDActivo = false;
    private boolean bCronoMetroContIActivo = false;
    private boolean bTengoCartas = false;
    int [] ocupadas =  new int[40];
    int [] PesoJugadaHumano =  new int[3];
    int [] PesoJugadaCompa = {0,0,0};
    int [] PesoJugadaContrincanteD = {0,0,0};
    int [] PesoJugadaContrincanteI = {0,0,0};

    /**
     * One slot per card of the 40-card Spanish deck used in truco.
     */
    String[] mazo = new String[40];

    public JuegoParejas() {
    PuntajeCartas =  new int[40];
    PesoCartas =  new int[40];
    CartasHumano = new String[3];
    PesoHumano =  new int[3];
    PuntajeHumano =  new int[3];
    CartasCompa = new String[3];
    PesoCompa =  new int[3];
    PuntajeCompa =  new int[3];
    CartasContrincanteD = new String[3];
    PesoContrincanteD =  new int[3];
    PuntajeContrincanteD =  new int[3];
    CartasContrincanteI = new String[3];
    PesoContrincanteI =  new int[3];
    PuntajeContrincanteI =  new int[3];
    bCompaDenunciado = false;
    bDerechaDenunciado = false;
    bIzquierdaDenunciado = false;
    bCompaSilenciado = false;
    bDerechaSilenciado = false;
    bIzquierdaSilenciado = false;
    bCompaAusentado = false;
    bDerechaAusentado = false;
    bIzquierdaAusentado = false;
    bUserDijoNO = false;
    bUserDijoSI = false;
    bUserDijoVeni = false;
    bUserDijoVoy = false;
    bUserDijoGrita = false;
    bUserDijoToca = false;
    bBotActivo = false;
    bBotActivoIzq = false;
    bBotActivoDer = false;
    bPilotoBOT = false;
    bOjeando = false;
    bAbandoneJuego = false;
    bCompaAchicoFlor = false;

    bCompaDisputaFLor = false;

    bFlorCantadaBOT = false;

    bSemaforoROJoBOTI = false;
	iCntFetch = 0;
    iDebuGPedidoOrig = 0;

    iDebuGPedidoNew = 0;
    iCntBUGSincartas = 0;
    iCntBUGSincronometro = 0;
    iCntSegundosTimer = 0;
    bSalidaRanDom = false;
    iSegundoSalida = 0;

    bJugueFlores = false;
	bBotoneraFlorMostrada=false;
	bFlorAchicada=false;
	bYaFueFlor=false;
    bRespuestaFloresIzquierda = false;
    bRespuestaFloresDerecha = false;
    bCambioConfiguracion = false;
    bLayoutResize = false;
    // polls the server for the moves of the other three players
    TimerParejas =  new Runnable() {
    @Override

    public void run() {
	    	// Each cnt parameter is the next command number expected from that player, so only
	    	// moves not yet processed are asked for.
	    	String sLinkParejas="?m="+imesa+"&id="+IdCompa+"&cnt="+icntProRecCompa+"&idcd="+IdContrincanteD+"&cntcd="+icntProRecContD+"&idci="+IdContrincanteI+"&cntci="+icntProRecContI;
            if (bTengoCartas){
                iCntBUGSincartas=0;
            }else{
                // Counts consecutive ticks without cards in hand and resets as soon as cards
                // arrive. Only about 17 s of uninterrupted absence ends the match.
                iCntBUGSincartas++;
                if (iCntBUGSincartas>16){
                    bPartidoterminado = true;
                    bBloqueoRecibir = true;
                    BorrarHandlers();
                    Enviarcomando("BYE");
                    AbandonarSinBye();
                    MsgBox("Error de conexión. Te pedimos disculpas por los inconvenientes.",true);

                    // Returning without posting again ends this polling loop for good.
                    return;
                }
            }
            // No turn clock running at all also counts as a stall. After 17 consecutive ticks like
            // that, the match is closed the same way as in the missing-cards case.
            if (!bCronoMetroMioActivo && !bCronoMetroCompaActivo && !bCronoMetroContDActivo && !bCronoMetroContIActivo){
                iCntBUGSincronometro++;
                if (iCntBUGSincronometro>16){
                    bPartidoterminado = true;
                    bBloqueoRecibir = true;
                    BorrarHandlers();
                    Enviarcomando("BYE");
                    AbandonarSinBye();
                    MsgBox("Error de conexión. Te pedimos disculpas por los inconvenientes.",true);

                    return;
                }
            }else{
                iCntBUGSincronometro = 0;
            }
            if (!bBloqueoRecibir){
                iDebuGPedidoOrig++;
				if(!bCronoMetroMioActivo){
                    new HttpRecibirComandos().execute(new String[]{SERVIDORRECIBIR+sLinkParejas}); 
					iDebuGPedidoNew++;
				}else{
					// during my own turn, fetch only every third tick
					if (iCntFetch==2){
                        new HttpRecibirComandos().execute(new String[]{SERVIDORRECIBIR+sLinkParejas});
						iDebuGPedidoNew++;
					}
					// iCntFetch cycles 0, 1, 2, so while my clock runs the fetch happens on one
					// tick in three, about every 3 s instead of every second.
					iCntFetch++;
					if (iCntFetch>=3){
						iCntFetch=0;
					}	
				}
            }
			
            // The loop keeps running while receiving is blocked, just every 3 s and with no fetch,
            // so the stall counters above still advance.
            if (!bBloqueoRecibir){
                    HandlerJugadores.postDelayed(this, 1000);	
			}else{
					HandlerJugadores.postDelayed(this, 3000);
			}
        }
    };

    TimerChat =  new Runnable() {
    @Override

    public void run() { 
		
		String sLinkParejas = "?m=" + imesa + "&id=" + IdCompa + "&cnt=" + icntChatRecCompa + "&idcd=" + IdContrincanteD + "&cntcd=" + icntChatRecContD + "&idci=" + IdContrincanteI + "&cntci=" + icntChatRecContI;
        new HttpRecibirChat().execute(new String[]{SERVIDORRECIBIRCHAT+sLinkParejas});
				
		// resend commands that got no answer
		for (int iChatRein=1;iChatRein<icntProEnv;iChatRein++){
			if (iComandosResp[iChatRein]==-1){
                EnviarcomandoFix(sComandos[iChatRein], iChatRein);
			}			
		}	
		
		HandlerChat.postDelayed(this, 2000);

        }
    };


    TimerEsperando =  new Runnable() {
    	@Override
    public void run() {	
		
        // iciclo cycles 1 to 4, adding zero to three dots, one step per second.
        if (iciclo==1){
            setTitle("Esperando jugadores");
            tvesperando.setText("Esperando jugadores");
        }else{
        if (iciclo==2){
            setTitle("Esperando jugadores.");
            tvesperando.setText("Esperando jugadores.");
        }else{
        if (iciclo==3){
            setTitle("Esperando jugadores..");
            tvesperando.setText("Esperando jugadores..");
        }else{
        if (iciclo==4){
            setTitle("Esperando jugadores...");
            tvesperando.setText("Esperando jugadores...");
        }
        }
        }
        }
        iciclo++;
        if (iciclo>4){ iciclo=1;}
        HandlerEsperando.postDelayed(this, 1000);
        
        }
    };
    
    
    TimerChequeando =  new Runnable() {
    @Override
    public void run() {	
		String sLinkParejas = "?id=" + MiId + "&comando=CHK&nromesa=" + imesa;
        icntEsperaChequeo++;
        new HttpChequearLLenado().execute(new String[]{SERVIDORMESAS+sLinkParejas});
        // The next check is queued before the limit test, so after the limit is reached it stops
        // only if BorrarHandlers removes it.
        HandlerChequeando.postDelayed(this, 3000);
        // 80 checks 3 s apart is about 4 minutes of waiting for the table to fill; then the seat
        // is given up with SALIR.
        if (icntEsperaChequeo >= 80) {
            BorrarHandlers();
            new HttpEnviarComando(298).execute(new String[]{SERVIDORMESAS+"?id=" + MiId + "&pos=" + iPosicionJuego + "&nromesa=" + imesa + "&comando=SALIR&v=" + VERSIONCOM});
            MsgBox("Ha pasado demasiado tiempo esperando que se complete la mesa, busca otra mesa! o invita a tus amigos!",true);
        }
        }
    };

TimerOcupas =  new Runnable() {
    @Override
    public void run() {
		String sLinkParejas = "?id=" + MiId + "&comando=OCUPAS&nromesa=" + imesa;
        new HttpChequearOcupas().execute(new String[]{SERVIDORMESAS+sLinkParejas});
    // Runs every 3 s with no stop condition of its own.
    HandlerOcupas.postDelayed(this, 3000);
     }
};



    TimerBurbujaMia =  new Runnable() {
		public void run() {		
            ((ImageView)findViewById(R.id.ivglobomio)).setVisibility(View.INVISIBLE);
            TextView tvmio = (TextView) findViewById(R.id.tvcantomio);
		    tvmio.setVisibility(View.INVISIBLE);
                // Drops any other queued run of this same runnable, so a bubble shown again before
                // hiding is hidden only once.
                HandlerBurbujas.removeCallbacks(TimerBurbujaMia);
            // With the chat box open, the send button is shown again once my bubble is hidden.
            if (bCajaChatVisible){
                Button bnch = (Button) findViewById(R.id.btnenviarchatmesa);
                bnch.setVisibility(View.VISIBLE);
            }
            }
    };


        
    TimerBurbujaCompa =  new Runnable() {
		public void run() {
            ((ImageView)findViewById(R.id.ivglobocompa)).setVisibility(View.INVISIBLE);
            TextView tvcompa = (TextView) findViewById(R.id.tvcantocompa);
		    tvcompa.setVisibility(View.INVISIBLE);       				  				  	  		
            HandlerBurbujas.removeCallbacks(TimerBurbujaCompa);
            }
    };


	
    TimerBurbujaContD =  new Runnable() {
		public void run() {	
 			((ImageView)findViewById(R.id.ivglobocontd)).setVisibility(View.INVISIBLE);
            TextView tvContD = (TextView) findViewById(R.id.tvcantocontd);
			tvContD.setVisibility(View.INVISIBLE);
   				  				  	  		
			HandlerBurbujas.removeCallbacks(TimerBurbujaContD);
         
            }
    };
    

    TimerBurbujaContI =  new Runnable() {
		public void run() {	
 			((ImageView)findViewById(R.id.ivgloboconti)).setVisibility(View.INVISIBLE);
            TextView tvContI = (TextView) findViewById(R.id.tvcantoconti);
			tvContI.setVisibility(View.INVISIBLE);
   				  				  	  		
			HandlerBurbujas.removeCallbacks(TimerBurbujaContI);
         
            }
    };
    

         updatemicronometro = new Runnable() {
             public void run() {
              // The decrement comes before the display, so a clock started at 30 shows 29 first.
              // At 0 one more tick passes, and the turn is lost at -1, about 31 s after starting.
              iMiTimeCronometro--;        
              if (iMiTimeCronometro>=1){
              HandlerMICronometro.postDelayed(this, 1000);
              tvcontador.setText(String.valueOf(iMiTimeCronometro));
              // With 9 seconds left the partner's warning is shown and played once.
              if (iMiTimeCronometro==9){
               MensajeCorto(sNombreCompa+" dice: "+sMiNombre+", es tu turno, debes jugar!");
               SonidoCompa("debesjugar");
               if ((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && !bEnvidoJugado) {
                
               }else{
               if (bTrucoCantado && !bTrucoAceptado) {

               }else {
                if (bHabilitado) {
					
                } else {

                }
               }
               }
              }
              }else{
                  if (iMiTimeCronometro == 0) {
                      tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      HandlerMICronometro.postDelayed(this, 1000);
                  } else {
                      if (iMiTimeCronometro >= 0) {
                          tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      }

                      if (iMiTimeCronometro <= -1) {
                          HandlerMICronometro.removeCallbacks(updatemicronometro);
                          bBloqueoRecibir = true;
                          BorrarHandlers();
                          AbandonarSinBye();
                          AbandonarDormido(false);
                          if (!bPartidoterminado) {
                              bPartidoterminado = true;
                              MsgBox("Terminó tu tiempo para jugar.", true);
                          }
                      }  else {
                          HandlerMICronometro.postDelayed(this, 1000);
                      }
                  }
              }
                
             }
         };
    

   


            
         updatecronometrocompa = new Runnable() {
             public void run() {
				
              iMiTimeCronometro--;
              ImageView ivcompa= ((ImageView) findViewById(R.id.ivcronocompa));
              // After the decrement this only matches when the clock was started at 31; only then
              // are the icon and counter made visible on the first tick.
              if (iMiTimeCronometro==30){
             ivcompa.setVisibility(View.VISIBLE);  
               tvcontador.setText(String.valueOf(iMiTimeCronometro)); 
               tvcontador.setVisibility(View.VISIBLE);
              }
              if (iMiTimeCronometro>=1){
                  HandlerCronometroCompa.postDelayed(this, 1000);
			       tvcontador.setText(String.valueOf(iMiTimeCronometro));
                  // With a bot steering this seat, it plays when 20 seconds remain.
                  if (iMiTimeCronometro==20 && bBotActivo && bPilotoBOT){
                      if (bPilotoBOT){
                          JugarBoti(false,false);
                      }

                  }

              }else{
                  if (iMiTimeCronometro == 0) {
                      tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      HandlerCronometroCompa.postDelayed(this, 1000);
                  } else {
                      if (iMiTimeCronometro >= 0) {
                          tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      }


                      // Other players get one tick more than my own clock before they count as
                      // timed out: -2 here, against -1 for mine.
                      if (iMiTimeCronometro <= -2) {
                          HandlerCronometroCompa.removeCallbacks(updatecronometrocompa);
						  bCronoMetroCompaActivo = false;
						  // A lost connection on this device ends the match with its own message
						  // instead of putting the timeout on the partner.
						  if (!bHayInternet()){
							  bBloqueoRecibir = true;
							  bPartidoterminado = true;
							  BorrarHandlers();							
							  MsgBox("No hay internet",true);        
							  return;
						  }
						 // bBotActivo is shared by all seats, so only one player per match can be
						 // replaced by the bot; any later timeout ends the game.
						 if (bBotActivo){
							bBloqueoRecibir = true;
							EnviarcomandoBOT("BYE");
							BorrarHandlers();
							AbandonarSinBye();
							bPartidoterminado = true;							
							try {								
								MsgBox(sNombreCompa + " agotó su tiempo para jugar.", true);
								}catch (Exception e){
								}
						}else{                	   
                              float density = getResources().getDisplayMetrics().density;
						      MensajeLargo(sNombreCompa + " Agotó su tiempo y será reemplazado por CharruaBOT.");
							  Sonido("arpa");
							  bBotActivo = true;
							  bPilotoBOT=true;
							  ImageView imgcompa = (ImageView)findViewById(R.id.ivmfotocompa);
							  if (iGeneroCompa == 1) {
                                  imgcompa.setImageResource(R.drawable.bothombre_min_bco);
                              }else {
                                  imgcompa.setImageResource(R.drawable.botmujer_min_bco);
                              }                                              
                              // The bot id follows the replaced player's gender, matching the
                              // avatar chosen just above.
                              if (iGeneroCompa==1){                          
								IdCompa = "ROBOTM";
                              }else {
								IdCompa = "ROBOTF";
                              }
							  // seat of the partner that the bot takes over
							  int iUsaposBOT = 0;
							  // Seats pair as 1 with 2 and 3 with 4.
							  if (iPosicionJuego == 1) {
								  iUsaposBOT = 2;
							  }else {
							  if (iPosicionJuego == 2) {
								  iUsaposBOT = 1;
							  }else {
							  if (iPosicionJuego == 3) {
								  iUsaposBOT = 4;
							  }else {
							  if (iPosicionJuego == 4) {
								  iUsaposBOT = 3;
							  }
							  }
							  }
							  }
                              new HttpEnviarComandoBOT(300).execute(new String[]{SERVIDORMESAS+"?id=" + IdCompa + "&pos=" + iUsaposBOT + "&nromesa=" + imesa + "&comando=BOTHE&v=" + VERSIONCOM});

							  TextView tvNombreCompa = (TextView)findViewById(R.id.tvmnombrecompa);
							  tvNombreCompa.setText("CharruaBOT");
							  sNombreCompa = "CharruaBOT";
							  // The receive counters move past the partner's last number, and the
							  // bot's send counters start from that value, so commands for this
							  // seat continue one numbering.
							  icntProRecCompa++;
							  icntChatRecCompa++;
                              icntProEnvBOT=icntProRecCompa;
							  icntChatEnvBOT=icntChatRecCompa;
                              SaludarBOT();

							  // If an envido is still pending and no seat holds flor, the clock
							  // restarts in its envido form; otherwise the normal turn clock
							  // starts.
							  if (((bEnvidoCantado || bRealEnvidoCantado || bFaltaEnvidoCantada) && !bEnvidoJugado && !HayFlor(1) && !HayFlor(2) && !HayFlor(3) && !HayFlor(4))){								  
								  CrearCronometroCompa(true);
							  }else {
								  CrearCronometroCompa();
							  }
						    }							   
						    }else{
						       // At -1 only the clock icon and its counter are hidden; the timeout
						       // is decided on the next tick.
						       ImageView ivContrincanteD = (ImageView)findViewById(R.id.ivcronocompa);
						       ivContrincanteD.setVisibility(View.INVISIBLE);
						       TextView tvContrincanteD = (TextView) findViewById(R.id.tvcontadorcronocompa);
							   tvContrincanteD.setVisibility(View.INVISIBLE);
							   HandlerCronometroCompa.postDelayed(this, 1000);
						   }
                          }
                      }
                      
              }
            
              };
    
    
          updatecronometrocontd = new Runnable() {
             public void run() {
				
              iMiTimeCronometro--;   
			  ImageView ivContrincanteD = (ImageView)findViewById(R.id.ivcronocontd);
              
              if (iMiTimeCronometro==30){
           	   ivContrincanteD.setVisibility(View.VISIBLE);
           	   tvcontador.setText(String.valueOf(iMiTimeCronometro));
           	   tvcontador.setVisibility(View.VISIBLE);
              }
              if (iMiTimeCronometro>=1){
              HandlerCronometroContD.postDelayed(this, 1000);   
          	   tvcontador.setText(String.valueOf(iMiTimeCronometro));              
            	  
              }else{
				  if (iMiTimeCronometro==0){
					  tvcontador.setText(String.valueOf(iMiTimeCronometro));
					  HandlerCronometroContD.postDelayed(this, 1000);
				  }else{
					  if (iMiTimeCronometro >= 0){
						  tvcontador.setText(String.valueOf(iMiTimeCronometro));
					  }


                  if (iMiTimeCronometro<=-2){
                	  HandlerCronometroContD.removeCallbacks(updatecronometrocontd);
					  if (!bHayInternet()){
						  bBloqueoRecibir = true;
						  bPartidoterminado = true;
						  BorrarHandlers();							
						  MsgBox("No hay internet",true);        
						  return;
					  }
					// Set by any earlier replacement in any seat, so a second timeout ends the
					// game instead of adding another bot.
					if (bBotActivo){
							bBloqueoRecibir = true;
								BorrarHandlers();
								AbandonarSinBye();							
								bPartidoterminado = true;							
								MsgBox(sNombreContrincanteD + " agotó su tiempo para jugar.", true);
															
						}else {
                              float density = getResources().getDisplayMetrics().density;
							  MensajeLargo(sNombreContrincanteD + " Agotó su tiempo y será reemplazado por CharruaBOT.");
							  Sonido("arpa");
							  bBotActivo = true;
							  // Marks the right-hand opponent as the bot-controlled seat, kept
							  // apart from bBotActivoIzq.
							  bBotActivoDer = true;
							  ivContrincanteD = (ImageView)findViewById(R.id.ivmcaracontd);							  
							  if (iGeneroContrincanteD == 1) {
                                  ivContrincanteD.setImageResource(R.drawable.bothombre_min_bco);
                              }else {
                                  ivContrincanteD.setImageResource(R.drawable.botmujer_min_bco);
                              }                                     						  							  
								TextView tvNombreContrincanteD = (TextView)findViewById(R.id.tvmnombrecontd);							  
								tvNombreContrincanteD.setText("CharruaBOT");
								sNombreContrincanteD = "CharruaBOT";
								if (iGeneroContrincanteD == 1){
									IdContrincanteD="ROBOTM";
                                }else {
									IdContrincanteD="ROBOTF";
                                }							  
								// Moves past the last command number received from this seat
								// before the bot takes it over.
								icntProRecContD++;		
						          CrearCronometroContD();    								 
							}
                      }else{
                          ImageView ivcontd = (ImageView) findViewById(R.id.ivcronocontd);
                          ivcontd.setVisibility(View.INVISIBLE);
                          TextView tvcontd = (TextView) findViewById(R.id.tvcontadorcronocontd);
                          tvcontd.setVisibility(View.INVISIBLE);
                          HandlerCronometroContD.postDelayed(this, 1000);
                      }
                 }
              }
             }
         };
    
    
          updatecronometroconti = new Runnable() {
             public void run() {
				
              iMiTimeCronometro--;
			  ImageView ivcontrincantei = (ImageView)findViewById(R.id.ivcronoconti);
              if (iMiTimeCronometro==30){
           	   ivcontrincantei.setVisibility(View.VISIBLE);
           	   tvcontador.setText(String.valueOf(iMiTimeCronometro));
           	   tvcontador.setVisibility(View.VISIBLE);
              }
              if (iMiTimeCronometro>=1){
              HandlerCronometroContI.postDelayed(this, 1000); 
          	   tvcontador.setText(String.valueOf(iMiTimeCronometro));
                                           	   
            	  
              }else{
                  if (iMiTimeCronometro==0){
                      tvcontador.setText(String.valueOf(iMiTimeCronometro));
                      HandlerCronometroContI.postDelayed(this, 1000);
                  }else{
                      if (iMiTimeCronometro >= 0){
						  tvcontador.setText(String.valueOf(iMiTimeCronometro));
					  }
                      if (iMiTimeCronometro<=-2){
                	  HandlerCronometroContI.removeCallbacks(updatecronometroconti);
					  if (!bHayInternet()){
						  bBloqueoRecibir = true;
						  bPartidoterminado = true;
						  BorrarHandlers();							
						  MsgBox("No hay internet",true);        
						  return;
					  }
					
					if (bBotActivo){
							bBloqueoRecibir = true;
								BorrarHandlers();
								AbandonarSinBye();							
								bPartidoterminado = true;							
								MsgBox(sNombreContrincanteI + " agotó su tiempo para jugar.", true);							
						}else {							
                              float density = getResources().getDisplayMetrics().density;
							  MensajeLargo(sNombreContrincanteI + " Agotó su tiempo y será reemplazado por CharruaBOT.");							
							  Sonido("arpa");
							  bBotActivo = true;
							  // Marks the left-hand opponent as the bot-controlled seat.
							  bBotActivoIzq = true;
							  ivcontrincantei = (ImageView)findViewById(R.id.ivmcaraconti);							  
							  if (iGeneroContrincanteI == 1) {
                                  ivcontrincantei.setImageResource(R.drawable.bothombre_min_bco);
                              }else {
                                  ivcontrincantei.setImageResource(R.drawable.botmujer_min_bco);
                              }                                  							  
							  TextView tvNombreContrincanteI = (TextView)findViewById(R.id.tvmnombreconti);							  
							  tvNombreContrincanteI.setText("CharruaBOT");
							  sNombreContrincanteI = "CharruaBOT";
							  if (iGeneroContrincanteI == 1){
								  IdContrincanteI = "ROBOTM";
                              }else {
								  IdContrincanteI = "ROBOTF";
                              }							  
								// Moves past the last command number received from this seat
								// before the bot takes it over.
								icntProRecContI++;										
								 CrearCronometroContI();
							}
                      }else{
                          ImageView ivconti = (ImageView) findViewById(R.id.ivcronoconti);
                          ivconti.setVisibility(View.INVISIBLE);
                          TextView tvconti = (TextView) findViewById(R.id.tvcontadorcronoconti);
                          tvconti.setVisibility(View.INVISIBLE);
                          HandlerCronometroContI.postDelayed(this, 1000);
                      }
                 }
              }
             }
         };
    }
    
}
