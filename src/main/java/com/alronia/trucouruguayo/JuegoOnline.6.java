package com.alronia.trucouruguayo;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;

public class JuegoOnline extends Activity implements View.OnClickListener {
	String MiId;
	String QuienEsMano;
	String[] sComandos = new String[300];
	int iCntComandoEnviado=-1;
	private boolean bCalidadGraficaNormal;
	int CntJugCelu;
	int[] PesoCelu;
	int[] PesoJugadaCelu;
	int[] PuntajeCelu;
	String[] CartasCelu;
	boolean bTengoCartas;
	int DuplaGanadora;
	
	/**
	 * Sends one command request off the UI thread; onPostExecute runs back on the UI thread, so it
	 * can update views and game state.
	 */
	private class EjecutarComandoHttp extends AsyncTask<String, Void, String> {	    
    protected String doInBackground(String... urls) {	      
	      try {
	        // Only the first URL is used. An IOException turns into the text "ERROR", which
	        // matches neither "SI" nor "ERROR02" and so reaches InterpretarComando.
	        return downloadUrl(urls[0]);
	      } catch (IOException e) {
	        return "ERROR";
	      }
	    }	    
	    @Override
	    protected void onPostExecute(String result) {
	        super.onPostExecute(result);
	        String sResultado;
	        // Trimmed so that trailing whitespace in the reply does not make the exact matches
	        // below fail.
	        sResultado=result.trim();
	        if(sResultado.equals("SI")){
	        	// This counter moves only on an "SI" reply, and EnviarUltimo indexes sComandos
	        	// relative to it.
	        	iCntComandoEnviado++;        	
	        }else{
		        if(sResultado.equals("ERROR02")){
		        	// FinPartido("N") is skipped when either side already reached
		        	// PuntosTotalPartido or PartidoTerminado is set, so an ended match is not
		        	// closed a second time.
		        	if(PorotosCelu!=PuntosTotalPartido && PorotosHumano!=PuntosTotalPartido && !PartidoTerminado){
		        		FinPartido("N");
		        	}					
		        }else{
		        	InterpretarComando(result.trim());
		        }
	        }
	    }	  
	  }	  
	
	/**
	 * Lays the Celu cards on the table. DuplaGanadora picks the pair of card indexes: 1 is (0,1),
	 * 2 is (1,2), 3 is (0,2). A PesoCelu entry of -1 leaves that card of the pair out. If both are
	 * -1, or CntJugCelu is 3, it returns before the bubble. The return value is always 0.
	 */
	private int MostrarCartasCelu(){
		boolean cartascaidas;
		if(CntJugCelu==3){
			return 0;
		}
		Sonido("temuestro");
		cartascaidas=false;
		if(DuplaGanadora==1){
			if(PesoCelu[0]==-1 && PesoCelu[1]==-1){
				return 0;
			}else{
				if(PesoCelu[0]==-1){
					ImageView img;
					// CntJugCelu picks the next played slot: 1 goes to ImgJug2Celu, 2 goes to
					// ImgJug3Celu.
					switch(CntJugCelu){
					case 1:
					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
					break;
					case 2:
					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
					break;
				    default:
				    img=null;
					}	
					//Subo imagen
					if(bCalidadGraficaNormal){
						img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
					}else{
						img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
					}
					img.setVisibility(View.VISIBLE);
					//Saco la dupla que ya cayó
					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
					img.setVisibility(View.INVISIBLE);
					cartascaidas=true;
				}else{
					if(PesoCelu[1]==-1){
						ImageView img;
						switch(CntJugCelu){
						case 1:
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
						break;
						case 2:
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
						break;
					    default:
					    img=null;
						}
						//Subo imagen
						if(bCalidadGraficaNormal){
							img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
						}else{
							img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
						}
						img.setVisibility(View.VISIBLE);
						//Saco la dupla que ya cayó
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
						img.setVisibility(View.INVISIBLE);
						cartascaidas=true;
					}else{
						// Both cards of the pair go into two consecutive played slots: with
						// CntJugCelu 0 they fill ImgJug1Celu and ImgJug2Celu, with 1 they fill
						// ImgJug2Celu and ImgJug3Celu.
						if(CntJugCelu==0){
							//Subo imagen
							ImageView img;
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug1Celu);
							if(bCalidadGraficaNormal){
								img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
							}else{
								img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
							}
							img.setVisibility(View.VISIBLE);
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
							if(bCalidadGraficaNormal){
								img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
							}else{
								img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
							}
							img.setVisibility(View.VISIBLE);
						}else{
							if(CntJugCelu==1){
								//Subo imagen
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
							}
						}
						//Saco la dupla que ya cayó
						((ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu)).setVisibility(View.INVISIBLE);
						((ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu)).setVisibility(View.INVISIBLE);
						cartascaidas=true;
					}
				}
			}
		}else{
			if(DuplaGanadora==2){
				if(PesoCelu[1]==-1 && PesoCelu[2]==-1){
					return 0;
				}else{
					if(PesoCelu[1]==-1){
						ImageView img;
						switch(CntJugCelu){
						case 1:
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
						break;
						case 2:
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
						break;
					    default:
					    img=null;
						}	
						//Subo imagen
						if(bCalidadGraficaNormal){
							img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
						}else{
							img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
						}
						img.setVisibility(View.VISIBLE);
						//Saco la dupla que ya cayó
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
						img.setVisibility(View.INVISIBLE);
						cartascaidas=true;
					}else{
						if(PesoCelu[2]==-1){
							ImageView img;
							switch(CntJugCelu){
							case 1:
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
							break;
							case 2:
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
							break;
						 default:
						 img=null;
							}	
							//Subo imagen
							if(bCalidadGraficaNormal){
								img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
							}else{
								img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
							}
							img.setVisibility(View.VISIBLE);
							//Saco la dupla que ya cayó
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
							img.setVisibility(View.INVISIBLE);
							cartascaidas=true;
						}else{
							if(CntJugCelu==0){
								//Subo imagen
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug1Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
							}else{
								if(CntJugCelu==1){
								//Subo imagen
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[1]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								}
							}
							//Saco la dupla que ya cayó
							((ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu)).setVisibility(View.INVISIBLE);
							((ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu)).setVisibility(View.INVISIBLE);
							cartascaidas=true;
						}
					}
				}
			}else{
				if(DuplaGanadora==3){
					if(PesoCelu[0]==-1 && PesoCelu[2]==-1){
						return 0;
					}else{
						if(PesoCelu[0]==-1){
							ImageView img;
							switch(CntJugCelu){
							case 1:
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
							break;
							case 2:
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
							break;
						 default:
						 img=null;
							}	
							//Subo imagen
							if(bCalidadGraficaNormal){
								img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
							}else{
								img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
							}
							img.setVisibility(View.VISIBLE);
							//Saco la dupla que ya cayó
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
							img.setVisibility(View.INVISIBLE);
							cartascaidas=true;
						}else{
							if(PesoCelu[2]==-1){
								ImageView img;
								switch(CntJugCelu){
								case 1:
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
								break;
								case 2:
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
								break;
							 default:
							 img=null;
								}	
								//Subo imagen
								if(bCalidadGraficaNormal){
									img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
								}else{
									img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
								}
								img.setVisibility(View.VISIBLE);
								//Saco la dupla que ya cayó
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
								img.setVisibility(View.INVISIBLE);
								cartascaidas=true;
							}else{
								if(CntJugCelu==0){
									//Subo imagen
									ImageView img;
									img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug1Celu);
									if(bCalidadGraficaNormal){
										img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
									}else{
										img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
									}
									img.setVisibility(View.VISIBLE);
									img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
									if(bCalidadGraficaNormal){
										img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
									}else{
										img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
									}
									img.setVisibility(View.VISIBLE);
								}else{
									if(CntJugCelu==1){
									//Subo imagen
									ImageView img;
									img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
									if(bCalidadGraficaNormal){
										img.setImageResource(getResources().getIdentifier(CartasCelu[0]+"_peque", "drawable", getPackageName()));
									}else{
										img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
									}
									img.setVisibility(View.VISIBLE);
									img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug3Celu);
									if(bCalidadGraficaNormal){
										img.setImageResource(getResources().getIdentifier(CartasCelu[2]+"_peque", "drawable", getPackageName()));
									}else{
										img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
									}
									img.setVisibility(View.VISIBLE);
									}
								}
								//Saco la dupla que ya cayó
								((ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu)).setVisibility(View.INVISIBLE);
								((ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu)).setVisibility(View.INVISIBLE);
								cartascaidas=true;
							}
						}
					}
				}
			}
		}
		// Used when DuplaGanadora is not 1, 2 or 3. Picks the card with the highest PuntajeCelu;
		// the strict > keeps the lowest index on ties. For example, scores {5,7,7} give index 1
		// with PuntoMax 7.
		if(cartascaidas==false){//Pongo solo el del puntaje
			int PuntoMax;
			int iCualPorPunto;
			int iCualCarta;
			iCualPorPunto=-1;
			PuntoMax=-1;
			for(int i=0;i<3;i++){
				if(PuntajeCelu[i]>PuntoMax){
					PuntoMax=PuntajeCelu[i];
					iCualPorPunto=i;
				}
			}
			iCualCarta=-1;
			for(int i=0;i<3;i++){
				// PuntoMax already holds the best card score, so 9 is set only when some
				// pesoApuntaje value is strictly higher. A tie keeps the single card.
				if(pesoApuntaje(PesoJugadaCelu[i])>PuntoMax){
					PuntoMax=pesoApuntaje(PesoJugadaCelu[i]);
					iCualCarta=9;//los 3 porque resolví por peso de cartas
				}
			}
			if(iCualCarta==9){
				
			}else{
				ImageView img;
				// CntJugCelu chooses both the hand slot to hide and the played slot to fill;
				// values other than 0 and 1 place nothing.
				switch(CntJugCelu){
				case 0:
				img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
				img.setVisibility(View.INVISIBLE);
				img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug1Celu);
				if(bCalidadGraficaNormal){
					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualPorPunto]+"_peque", "drawable", getPackageName()));
				}else{
					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualPorPunto], "drawable", getPackageName()));
				}
				img.setVisibility(View.VISIBLE);
				break;
				case 1:
				img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
				img.setVisibility(View.INVISIBLE);
				img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgJug2Celu);
				if(bCalidadGraficaNormal){
					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualPorPunto]+"_peque", "drawable", getPackageName()));
				}else{
					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualPorPunto], "drawable", getPackageName()));
				}
				img.setVisibility(View.VISIBLE);
				break;
				}
			}//else iCualCarta==9
		}
		// Reached on every path that did not return early.
		this.BurbujaCelu("Muestro los tantos");
		return 0;
	}
	
	/**
	 * Same pair selection as MostrarCartasCelu, but the cards are shown face up in their own hand
	 * slots (CartasCelu[i] in ImgC(i+1)Celu) at full size, with no "_peque" variant. Returns
	 * without the bubble when CntJugCelu is 3 or both cards of the pair are -1.
	 */
	private void MostrarCartasCelular(){
		if(CntJugCelu==3){
			return;
		}
		Sonido("temuestro");
		if(DuplaGanadora==1){
			if(PesoCelu[0]==-1 && PesoCelu[1]==-1){
				return;
			}else{
				if(PesoCelu[0]==-1){
					ImageView img;
					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
					img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
					img.setVisibility(View.VISIBLE);
					// Only the single-card branches of pair 1 set a content description here.
					img.setContentDescription(ArmarEtiqueta(CartasCelu[1]));
				}else{
					if(PesoCelu[1]==-1){
						ImageView img;
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
						img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
						img.setVisibility(View.VISIBLE);
						img.setContentDescription(ArmarEtiqueta(CartasCelu[0]));
					}else{
						ImageView img;
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
						img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
						img.setVisibility(View.VISIBLE);
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
						img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
						img.setVisibility(View.VISIBLE);
					}	    		    		
				}			
			}
		}else{
			if(DuplaGanadora==2){
				if(PesoCelu[1]==-1 && PesoCelu[2]==-1){
					return;
				}else{
					if(PesoCelu[1]==-1){
						ImageView img;
						img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
						img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
						img.setVisibility(View.VISIBLE);
					}else{
						if(PesoCelu[2]==-1){
							ImageView img;
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
							img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
							img.setVisibility(View.VISIBLE);
						}else{
							ImageView img;
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
							img.setImageResource(getResources().getIdentifier(CartasCelu[1], "drawable", getPackageName()));
							img.setVisibility(View.VISIBLE);
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
							img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
							img.setVisibility(View.VISIBLE);
						}	    		    		
	        		}						
					}
	    	}else{
				if(DuplaGanadora==3){
					if(PesoCelu[0]==-1 && PesoCelu[2]==-1){
						return;
					}else{
						if(PesoCelu[0]==-1){
							ImageView img;
							img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
							img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
							img.setVisibility(View.VISIBLE);
						}else{
							if(PesoCelu[2]==-1){
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
								img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
								img.setVisibility(View.VISIBLE);
							}else{
								ImageView img;
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
								img.setImageResource(getResources().getIdentifier(CartasCelu[0], "drawable", getPackageName()));
								img.setVisibility(View.VISIBLE);
								img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
								img.setImageResource(getResources().getIdentifier(CartasCelu[2], "drawable", getPackageName()));
								img.setVisibility(View.VISIBLE);
							}	    		    		
						}			
					}
				}else{		                     
	        			// Used when DuplaGanadora is not 1, 2 or 3. The card with the highest
	        			// PuntajeCelu is shown in its own hand slot, unless a pesoApuntaje value
	        			// beats that score.
	        			int PuntoMax;
	        			int iCualPorPunto;
	        			int iCualCarta;
	        			iCualPorPunto=-1;
	        			PuntoMax=-1;
	        			for(int i=0;i<3;i++){
	        				if(PuntajeCelu[i]>PuntoMax){
	        					PuntoMax=PuntajeCelu[i];
	        					iCualPorPunto=i;
	        				}            		
	        			}
	        			iCualCarta=-1;
	        			for(int i=0;i<3;i++){
	        				if(pesoApuntaje(PesoJugadaCelu[i])>PuntoMax){
	        					PuntoMax=pesoApuntaje(PesoJugadaCelu[i]);
	        					iCualCarta=9;//los 3 porque resolví por peso de cartas
	                		}
	        			}
	        			if(iCualCarta==9){
	        				
	        			}else{
	        				iCualCarta=iCualPorPunto;
	        				ImageView img;
	    					switch(iCualPorPunto){
	    					case 0:
	    					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC1Celu);
	    					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualCarta], "drawable", getPackageName()));
	    					img.setVisibility(View.VISIBLE);
	    					break;
	    					case 1:
	    					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC2Celu);
	    					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualCarta], "drawable", getPackageName()));
	    					img.setVisibility(View.VISIBLE);
	    					break;
	    					case 2:
	    					img=(ImageView) JuegoOnline.this.findViewById(R.id.ImgC3Celu);
	    					img.setImageResource(getResources().getIdentifier(CartasCelu[iCualCarta], "drawable", getPackageName()));
	    					img.setVisibility(View.VISIBLE);
	    					break;
	    					}
	        			}//else iCualCarta==9
					}						
				}
			}
		this.BurbujaCelu("Muestro los tantos");
	}
	
	/**
	 * Asks for the last command through EnviarComando2.
	 */
	private void PedirUltimo(){
		EnviarComando2("ULTIMO");
	}
	/**
	 * Resends the newest command of a closing kind (CH,NOQUIERO, CH,ALMAZO, JU,0, JU,1 or JU,2)
	 * found among the last four recorded ones, prefixed with "CC,". The scan stops at the first
	 * match, so at most one request goes out. For example, with iCntComandoEnviado at 10 it checks
	 * sComandos[9], then [8], [7] and [6].
	 */
	private void EnviarUltimo(){
	  try{
	    boolean bEnviar;
	    bEnviar=false;
      // An exception at any step, such as an index under zero or a null slot, is caught below and
      // dropped, so nothing more is sent from that point.
      if(sComandos[iCntComandoEnviado-1].equals("CH,NOQUIERO") || sComandos[iCntComandoEnviado-1].equals("CH,ALMAZO") || sComandos[iCntComandoEnviado-1].equals("JU,0") || sComandos[iCntComandoEnviado-1].equals("JU,1") || sComandos[iCntComandoEnviado-1].equals("JU,2")){
        String downloadString;
        bEnviar=true;
        downloadString="http://juegoserver.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,"+sComandos[iCntComandoEnviado-1];
        new EjecutarComandoHttp().execute(new String[] { downloadString }); 
      }else{
        if(sComandos[iCntComandoEnviado-2].equals("CH,NOQUIERO")|| sComandos[iCntComandoEnviado-2].equals("CH,ALMAZO")|| sComandos[iCntComandoEnviado-2].equals("JU,0")|| sComandos[iCntComandoEnviado-2].equals("JU,1")|| sComandos[iCntComandoEnviado-2].equals("JU,2")){
          String downloadString;
          bEnviar=true;
          downloadString="http://juegoserver.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,"+sComandos[iCntComandoEnviado-2];
          new EjecutarComandoHttp().execute(new String[] { downloadString }); 
        }else{
          if(sComandos[iCntComandoEnviado-3].equals("CH,NOQUIERO")|| sComandos[iCntComandoEnviado-3].equals("CH,ALMAZO")|| sComandos[iCntComandoEnviado-3].equals("JU,0")|| sComandos[iCntComandoEnviado-3].equals("JU,1")|| sComandos[iCntComandoEnviado-3].equals("JU,2")){
            String downloadString;
            bEnviar=true;
            downloadString="http://juegoserver.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,"+sComandos[iCntComandoEnviado-3];
            new EjecutarComandoHttp().execute(new String[] { downloadString }); 
          }else{
            if(sComandos[iCntComandoEnviado-4].equals("CH,NOQUIERO")|| sComandos[iCntComandoEnviado-4].equals("CH,ALMAZO")|| sComandos[iCntComandoEnviado-4].equals("JU,0")|| sComandos[iCntComandoEnviado-4].equals("JU,1")|| sComandos[iCntComandoEnviado-4].equals("JU,2")){            
              String downloadString;
              bEnviar=true;
              downloadString="http://juegoserver.example/uruguay/servercmd_uru.php?id="+MiId+"&comando=CC,"+sComandos[iCntComandoEnviado-4];
              new EjecutarComandoHttp().execute(new String[] { downloadString }); 
            }
          }
        }
      }
      // The 1500 ms delayed Reenviarcartas call is made only when a command was actually resent,
      // QuienEsMano is "H", bTengoCartas is set and CntJugCelu is 0. It runs on the thread that
      // created this Handler.
      if(bEnviar==true){
        if(QuienEsMano.equals("H") && bTengoCartas && CntJugCelu==0){
          Handler handler = new Handler(); 
          handler.postDelayed(new Runnable() { 
           public void run() { 
                Reenviarcartas();
           } 
          }, 1500);        
        }
      }
	  }catch(Exception ex){
	    
	  }
	}	
	
	/**
	 * True only for one or more ASCII digits. An empty string, a sign, spaces or a decimal point
	 * give false, and null throws. There is no length limit, so "99999999999" passes even though
	 * it does not fit in an int.
	 */
	public static boolean isInteger(String input)  {  
	   return input.matches("[0-9]+");  
	}
}
