package com.alronia.trucouruguayo;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import java.util.Calendar;
import java.util.Random;

public class Juego extends Activity implements View.OnClickListener {
	/* Declaracion de variables globales */
	String sCartaMuestra = "";
	ImageButton BtnEnvido, BtnRetruco, BtnFlor, BtnAlMazo,
			BtnTruco, BtnRealEnvido, BtnQuiero, BtnNoQuiero;
	int CntJugCelu, CntJugHum;
	char palomuestra;
	boolean bHabilitado;
	String QuienEsMano;
	/* Mazo a emplear */
	String[] mazo = new String[40];
	/* Matriz que controla las cartas ocupadas */
	int[] ocupadas = new int[40];

	/* Cartas del celular */
	String[] CartasCelu = new String[3];
	/* Cartas del humano */
	String[] CartasHumano = new String[3];

	/* Matriz con los pesos de las cartas */
	int[] PesoCartas = new int[40];
	int[] PesoCelu = new int[3];
	int[] PesoHumano = new int[3];
	/**
	 * A weight of 0 marks a card that has not been played yet; each deal resets these to 0.
	 */
	int[] PesoJugadaHumano = new int[3];
	String[] CartaJugadaHumano = new String[3];
	/* Peso de las cartas utilizadas por el celular */
	int[] PesoJugadaCelu = { 0, 0, 0 };

	ImageView ivreversohumano, ivreversocelu, C1, C2, C3;

	/* Matriz con los puntajes de las cartas */
	int[] PuntajeCartas = new int[40];
	int[] PuntajeCelu = new int[3];
	int[] PuntajeHumano = new int[3];

	/* Cantidad de puntos de la partida */
	int PuntosTotalPartido = 40;
	/* Variables uso interno */
	boolean Envidojugado = false, Envidocantado = false, TrucoCantado = false,
			Trucojugado = false, Retrucojugado = false, Vale4Jugado = false,
			FlorCantadaHumano = false, FlorCantadaCelu = false,
			PartidoTerminado = false, bSonidoActivado = true,
			bRetrucoHabHumano = false, bFaltaEnvHabHumano = false;
	/* Nro del avatar: 1 al 10 Miguel, el resto Isabel */
	int iNroAvatar = 1;

	/* Dificultad jugador */
	private int DIFICULTAD = 2;
	/* Puntuacion del partido general... */
	int PorotosCelu = 0;
	int Puntosenjuego = 0;
	/* Id de las imagenes de las cartas del humano */
	int[] ResImg = new int[3];
	/* Flag general para evitar errores... */
	boolean bApuntoRepartir = false;
	/**
	 * These count muestra pieces in each hand and are only increased in ReasignarPesosCartas.
	 */
	int iCntPiezasHumano = 0, iCntPiezasCelu = 0;

	/* Reparte las cartas al humano y a la PC */
	private  int RepartirCartas() {
		if (PartidoTerminado)
			return 0;
		Sonido("mezclarrepartir");
		// The muestra comes from the second of the current minute when it is below 40, so at
		// second 17 it is always mazo[17]. Only seconds 40 to 59 fall back to a random index.
		int seg = Calendar.getInstance().get(Calendar.SECOND);
		for (int n1 = 0; n1 < 40; n1++)
			ocupadas[n1] = 0;
		int carta=0;
		Random nro = new Random();
		if (seg < 40) {
			ocupadas[seg] = 1;
			sCartaMuestra = mazo[seg];
			PesoCartaMuestra = PesoCartas[seg];
		} else {
			int azar = (int) (Math.random() * 40);
			ocupadas[azar] = 1;
			sCartaMuestra = mazo[azar];
			PesoCartaMuestra = PesoCartas[azar];
		}
		/* Reparte las cartas para la PC y el Humano */
		for (int nn1 = 0; nn1 < 3; nn1++) {
			// Each draw rerolls until it finds a free index. With at most 7 of the 40 cards taken,
			// the loop always finishes.
			carta = (int) (Math.random() * 40);
			while (ocupadas[carta] == 1) {
				carta = nro.nextInt(40); /* 0 - 39 */
			}
			/* Carta celu */
			CartasCelu[nn1] = mazo[carta];
			PuntajeCelu[nn1] = PuntajeCartas[carta];
			PesoCelu[nn1] = PesoCartas[carta];
			// The card is marked as taken before the human draws, so the two hands never share a
			// card.
			ocupadas[carta] = 1;
			/* Los comienzos peso 0 representa no juagadas */
			PesoJugadaCelu[nn1] = 0;
			PesoJugadaHumano[nn1] = 0;
			CartaJugadaHumano[nn1] = "";
			/* Carta humana */
			carta = nro.nextInt(40);/* 0 - 39 */
			while (ocupadas[carta] == 1) {
				carta = nro.nextInt(40);/* 0 - 39 */
			}
			CartasHumano[nn1] = mazo[carta];
			PuntajeHumano[nn1] = PuntajeCartas[carta];
			PesoHumano[nn1] = PesoCartas[carta];
			ocupadas[carta] = 1;
		}

		// This must run after both hands and the muestra are dealt, because it reads all six cards
		// and PesoCartaMuestra.
		ReasignarPesosCartas();
		try {
			if (bCalidadGraficaNormal)
				ResImg[0] = getResources().getIdentifier(
						CartasHumano[0] + "_peque", "drawable",
						getPackageName());
			else
				ResImg[0] = getResources().getIdentifier(CartasHumano[0],
						"drawable", getPackageName());
			/* Carta 1 humano */
			ImageView iv = (ImageView) findViewById(R.id.ImgC1Humano);
			iv.setImageResource(ResImg[0]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[0]));

			if (bCalidadGraficaNormal)
				ResImg[1] = getResources().getIdentifier(
						CartasHumano[1] + "_peque", "drawable",
						getPackageName());
			else
				ResImg[1] = getResources().getIdentifier(CartasHumano[1],
						"drawable", getPackageName());
			/* Carta 2 humano */
			iv = (ImageView) findViewById(R.id.ImgC2Humano);
			iv.setImageResource(ResImg[1]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[1]));

			if (bCalidadGraficaNormal)
				ResImg[2] = getResources().getIdentifier(
						CartasHumano[2] + "_peque", "drawable",
						getPackageName());
			else
				ResImg[2] = getResources().getIdentifier(CartasHumano[2],
						"drawable", getPackageName());
			/* Carta 3 humano */
			iv = (ImageView) findViewById(R.id.ImgC3Humano);
			iv.setImageResource(ResImg[2]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[2]));

			/* Carta de muestra */
			if (bCalidadGraficaNormal)
				IDMuestra = getResources().getIdentifier(sCartaMuestra+ "_peque", "drawable",
						getPackageName());
			else
				IDMuestra = getResources().getIdentifier(sCartaMuestra,
							"drawable", getPackageName());
		} catch (OutOfMemoryError e) {
			/* Sin memoria, forzar calidad para evitarlo */
			bCalidadGraficaNormal = true;
			ImageView iv = (ImageView) findViewById(R.id.ImgC1Humano);
			iv.setImageDrawable(null);
			iv = (ImageView) findViewById(R.id.ImgC2Humano);
			iv.setImageDrawable(null);
			iv = (ImageView) findViewById(R.id.ImgC3Humano);
			iv.setImageDrawable(null);

			ResImg[0] = getResources().getIdentifier(
					CartasHumano[0] + "_peque", "drawable", getPackageName());
			/* Carta 1 humano */
			iv = (ImageView) findViewById(R.id.ImgC1Humano);
			iv.setImageResource(ResImg[0]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[0]));

			ResImg[1] = getResources().getIdentifier(
					CartasHumano[1] + "_peque", "drawable", getPackageName());
	
			/* Carta 2 humano */
			iv = (ImageView) findViewById(R.id.ImgC2Humano);
			iv.setImageResource(ResImg[1]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[1]));

			ResImg[2] = getResources().getIdentifier(
					CartasHumano[2] + "_peque", "drawable", getPackageName());
			/* Carta 3 humano */
			iv = (ImageView) findViewById(R.id.ImgC3Humano);
			iv.setImageResource(ResImg[2]);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription(ArmarEtiqueta(CartasHumano[2]));

			IDMuestra = getResources().getIdentifier(
					sCartaMuestra + "_peque", "drawable", getPackageName());

		}
		// This is a separate try block, so running out of memory while loading the muestra falls
		// back to its "_peque" image without redoing the human cards.
		try {
			ImageView iv = (ImageView) findViewById(R.id.imgcartamuestra);
			iv.setImageResource(IDMuestra);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
		} catch (OutOfMemoryError e) {
			ImageView iv = (ImageView) findViewById(R.id.imgcartamuestra);
			IDMuestra = getResources().getIdentifier(
					sCartaMuestra + "_peque", "drawable", getPackageName());
			iv.setImageResource(IDMuestra);
			iv.setVisibility(View.VISIBLE);
			iv.setContentDescription("Carta de muestra: " + ArmarEtiqueta(sCartaMuestra));
		}

		BtnQuiero.setEnabled(false);
		BtnNoQuiero.setEnabled(false);

		BtnRetruco.setEnabled(false);
		BtnTruco.setEnabled(true);

		if (!HayFlor("H"))
			BtnFlor.setEnabled(false);

		BtnFlor.setImageResource(R.drawable.btnflorimg);
		BtnFlor.setContentDescription("Flor");
		BtnFlor.setTag("Flor");

		BtnRealEnvido.setImageResource(R.drawable.btnrealenvidoimg);
		BtnRealEnvido.setContentDescription("real envido");
		BtnRealEnvido.setTag("Real Envido");

		C1.setClickable(true);
		C2.setClickable(true);
		C3.setClickable(true);
		Puntosenjuego = 0;
		Envidocantado = false;
		Envidojugado = false;
		Trucojugado = false;
		FlorCantadaHumano = false;
		FlorCantadaCelu = false;
		TrucoCantado = false;
		/* mostrar todas cartas celu */
		ImageView iv = (ImageView) findViewById(R.id.ImgC1Celu);
		iv.setVisibility(View.VISIBLE);
		iv = (ImageView) findViewById(R.id.ImgC2Celu);
		iv.setVisibility(View.VISIBLE);
		iv = (ImageView) findViewById(R.id.ImgC3Celu);
		iv.setVisibility(View.VISIBLE);

		bApuntoRepartir = false;
		// "C" means the phone is mano. Its first card is played after 2000 ms, with the buttons
		// disabled until then.
		if (QuienEsMano.equals("C")) {
			/* Empieza la jugada celu */
			bHabilitado = false;
			DeshabilitarBotones();
			flecha("C");
			ivreversohumano.setVisibility(View.VISIBLE);
			ivreversocelu.setVisibility(View.INVISIBLE);
			Handler h2 = new Handler();
			h2.postDelayed(new Runnable() {
				public void run() {

					PrimerJugadaCelu();
				}
			}, 2000);

		} else {
			/* Empieza humano */
			BtnEnvido.setEnabled(false);
			BtnRealEnvido.setEnabled(false);
			BtnRetruco.setEnabled(false);

			// A human with flor cannot call envido, real envido, falta envido or truco here. Flor
			// is pressed automatically below.
			if (!HayFlor("H"))
				BtnEnvido.setEnabled(true);
			
			if (!HayFlor("H"))
					BtnRealEnvido.setEnabled(true);
			if(HayFlor("H"))
				BtnTruco.setEnabled(false);

			// Falta envido
			bFaltaEnvHabHumano = true;
				BtnRetruco.setImageResource(R.drawable.btnfaltaenvidoimg);
				BtnRetruco.setContentDescription("falta envido");
				BtnRetruco.setTag("Falta Envido");
				if (!HayFlor("H"))
				BtnRetruco.setEnabled(true);

			BtnAlMazo.setEnabled(true);
			bHabilitado = true;

			flecha("H");
			ivreversohumano.setVisibility(View.INVISIBLE);
			ivreversocelu.setVisibility(View.VISIBLE);

			// FlorCantadaHumano was reset a few lines above, so only HayFlor decides this.
			if (HayFlor("H") && FlorCantadaHumano == false) {
				bHabilitado = true;
				BtnFlor.setEnabled(true);
				BtnFlor.performClick();
			}
		}
		return 0;

	}

	/* Detectamos resolucion dela pantalla */
	private void GetScreenResolution() {
		try {
			WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			Display display = wm.getDefaultDisplay();

			Point size = new Point();
			display.getSize(size);
			iAnchoDevicepx = size.x;
			iAltoDevicepx = size.y;
			// The size is stored under "anchodevice" and "altodevice". If this fails, both fields
			// keep their previous values, which start at 0.
			SharedPreferences.Editor ed = PreferenceManager.getDefaultSharedPreferences(
					getApplicationContext()).edit();
			ed.putInt("anchodevice", iAnchoDevicepx);
			ed.putInt("altodevice", iAltoDevicepx);
			ed.commit();
		} catch (Exception e) {
		}
	}

	private int getNavigationBarHeight() {
		// getRealMetrics needs API 17. The bar height is real minus usable height, for example
		// 1920 - 1794 = 126 px. Older devices always get 0.
		if (Build.VERSION.SDK_INT >= 17) {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			int usableHeight = metrics.heightPixels;
			getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
			int realHeight = metrics.heightPixels;
			if (realHeight > usableHeight)
				return realHeight - usableHeight;
			else
				return 0;
		}
		return 0;
	}

	/* Reasigna pesos a las cartas muestra y las de palo homologo */
	private void ReasignarPesosCartas() {
		/* Palo muestra */
		palomuestra = sCartaMuestra.charAt(0);
		/* Si ninguna carta repartida es del palo de la muestra, salir */
		boolean nopalo = true;
		for (int ff1 = 0; ff1 < 3; ff1++) {
			if (CartasHumano[ff1].charAt(0) == palomuestra)
				nopalo = false;
		}
		for (int ff1 = 0; ff1 < 3; ff1++) {
			if (CartasCelu[ff1].charAt(0) == palomuestra)
				nopalo = false;
		}
		if (nopalo)
			return;
		/* Asignacion cartas piezas humano */
		int puntajem = 28;
		// Pieces of the muestra suit map by base weight 9, 1, 2, 6, 5 to weights 19, 18, 17, 16,
		// 15 and scores 30, 29, 28, 27, 27. Weights 6 and 5 share score 27 but still rank apart.
		for (int n = 0; n < 3; n++) {
			if (CartasHumano[n].charAt(0) == palomuestra) {
				if (PesoHumano[n] == 9) {
					PesoHumano[n] = 19;
					PuntajeHumano[n] = 30;
					iCntPiezasHumano++;
				} else if (PesoHumano[n] == 1) {
					PesoHumano[n] = 18;
					PuntajeHumano[n] = 29;
					iCntPiezasHumano++;
				} else if (PesoHumano[n] == 2) {
					PesoHumano[n] = 17;
					PuntajeHumano[n] = 28;
					iCntPiezasHumano++;
				} else if (PesoHumano[n] == 6) {
					PesoHumano[n] = 16;
					PuntajeHumano[n] = 27;
					iCntPiezasHumano++;
				} else if (PesoHumano[n] == 5) {
					PesoHumano[n] = 15;
					PuntajeHumano[n] = 27;
					iCntPiezasHumano++;
				}
			}
		}
		/* Asignacion cartas piezas celu */
		for (int n = 0; n < 3; n++) {
			if (CartasCelu[n].charAt(0) == palomuestra) {
				if (PesoCelu[n] == 9) {
					PesoCelu[n] = 19;
					PuntajeCelu[n] = 30;
					iCntPiezasCelu++;
				} else if (PesoCelu[n] == 1) {
					PesoCelu[n] = 18;
					PuntajeCelu[n] = 29;
					iCntPiezasCelu++;
				} else if (PesoCelu[n] == 2) {
					PesoCelu[n] = 17;
					PuntajeCelu[n] = 28;
					iCntPiezasCelu++;
				} else if (PesoCelu[n] == 6) {
					PesoCelu[n] = 16;
					PuntajeCelu[n] = 27;
					iCntPiezasCelu++;
				} else if (PesoCelu[n] == 5) {
					PesoCelu[n] = 15;
					PuntajeCelu[n] = 27;
					iCntPiezasCelu++;
				}
			}
		}
		/* Analizar la carta muestra y modificar su peso */
		if (PesoCartaMuestra == 9) {
			PesoCartaMuestra = 19;
			puntajem = 30;
		} else if (PesoCartaMuestra == 1) {
			PesoCartaMuestra = 18;
			puntajem = 29;
		} else if (PesoCartaMuestra == 2) {
			PesoCartaMuestra = 17;
		    puntajem = 28;
		} else if (PesoCartaMuestra == 6) {
			PesoCartaMuestra = 16;
			puntajem = 27;
		} else if (PesoCartaMuestra == 5) {
			PesoCartaMuestra = 15;
			puntajem = 27;
		}
		else puntajem =0;

		// A muestra that is not itself a piece (base weight other than 9, 1, 2, 6 or 5) leaves
		// weight-7 cards of its suit unchanged.
		if(puntajem==0)
			return;
		/* Asignar al resto de las manos losmismos puntajes */
		for (int n = 0; n < 3; n++) {
			if (CartasCelu[n].charAt(0) == palomuestra) {
				if (PesoCelu[n] == 7) {
					PesoCelu[n] = PesoCartaMuestra;
					PuntajeCelu[n] = puntajem; 
					iCntPiezasCelu++;
				}
			}
		}
		for (int n = 0; n < 3; n++) {
			if (CartasHumano[n].charAt(0) == palomuestra) {
				if (PesoHumano[n] == 7) {
					PesoHumano[n] = PesoCartaMuestra;
					PuntajeHumano[n] = puntajem;
					iCntPiezasHumano++;
				}
			}
		}
	}

	
	int IDMuestra=0,PesoCartaMuestra=0;

	int iAltoDevicepx=0,iAnchoDevicepx=0;
	private boolean bCalidadGraficaNormal=false;	
	
	/* Sonido general */
	private void Sonido(String arch) {
		String sPrefijo = "enrique_";

		// These sound names are played without the "enrique_" prefix; every other name gets it.
		if (arch.equals("mezclarrepartir") || arch.equals("mpop") || arch.equals("celu_risa") || arch.equals("turn") || arch.equals("aplausos"))
			sPrefijo = "";

		try {
			if (bSonidoActivado) {
				/* Reproduce el sonido */
				int i = getResources().getIdentifier(sPrefijo + arch, "raw", getPackageName());
				// getIdentifier returns 0 for an unknown name, so a missing sound is skipped
				// silently. Each player releases itself once playback finishes.
				if (i != 0) {
					MediaPlayer mp = MediaPlayer.create(this, i);
					mp.start();
					mp.setOnCompletionListener((new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.reset();
							mp.release();
						}
					}));
				}
			}
		} catch (Exception e) {
		}
	}

	/* Sonido humano */
	private void SonidoH(String arch) {
		String sPrefijo = "";


			// Avatars 1 to 10 use the "miguel_" sounds; every higher number uses "isabel_".
			if (iNroAvatar <= 10)
				sPrefijo = "miguel_";
			else
				sPrefijo = "isabel_";
		
		try {
			if (bSonidoActivado) {
				/* Reproduce el sonido */
				int i = getResources().getIdentifier(sPrefijo + arch, "raw", getPackageName());
				if (i != 0) {
					MediaPlayer mp = MediaPlayer.create(this, i);
					mp.start();
					mp.setOnCompletionListener((new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							mp.reset();
							mp.release();
						}
					}));
				}
			}
		} catch (Exception e) {
		}
	}

	
	/* Humano canta retruco */
	private int HumanoCantaRetruco() {
		/* Seteo global de puntos del juego */
		Puntosenjuego = 3;
		DeshabilitarBotones();
		/* Ya se jugó el retruco */
		bRetrucoHabHumano = false;

		/* Retruco canrado ... */
		Trucojugado = true;
		TrucoCantado = true;
		// Once a truco-level bet is accepted or sung, envido is closed for the rest of the hand.
		Envidojugado = true;

		// The phone rejects if its third card has weight below 7 and it is not within 2 points of
		// winning. With PuntosTotalPartido 40, that means PorotosCelu below 38.
		if ((CntJugCelu == 3 && PesoJugadaCelu[2] < 7 && PorotosCelu < PuntosTotalPartido - 2)
				|| (DIFICULTAD > 1 && bHipotesisMegana3carta())) {
			/* Modo general: celu no quiere */
			Handler h1 = new Handler();
			h1.postDelayed(new Runnable() {
				public void run() {
					Sonido("noquiero");
					BurbujaCelu("No quiero...");
					/* Ocultar burbuja humano */
					OcultarBurbujaHumano();
				}
			}, 2000);
			// This is lowered before the posts so that CeluAlMazo, running 2000 ms later, awards 2
			// for a rejected retruco rather than 3. Both runnables use the same delay on the same
			// Handler, so the bubble shows before the al mazo call.
			Puntosenjuego = 2;
			h1.postDelayed(new Runnable() {
				public void run() {
					CeluAlMazo(false);
				}
			}, 2000);
		} else {
			/* Celu quiere y juega */
			Retrucojugado = true;
			Handler h3 = new Handler();
			h3.postDelayed(new Runnable() {
				public void run() {
					BurbujaCelu("Quiero...");
					/* Sonido celu quiere */
					Sonido("quiero");
					/* Ocultar burbuja humano */
					OcultarBurbujaHumano();
				}
			}, 2500);
			/* 3ra jugada celu */
			if ((CntJugHum == 3 && CntJugCelu == 2)
					|| (CntJugCelu == 2 && CntJugHum == 2 && PesoJugadaCelu[1] > PesoJugadaHumano[1])) {
				h3.postDelayed(new Runnable() {
					public void run() {
						TerceraJugadaCelu();
					}
				}, 3100);

			} else {
				Handler h4 = new Handler();
				h4.postDelayed(new Runnable() {
					public void run() {
						AnalizarJugada();
					}
				}, 3100);
			}
		}

		return 0;

	}

	/* Humano canta el vale 4 */
	private int HumanoCantaVale4() {
		/* Seteo global de puntos del juego */
		Puntosenjuego = 4;
		DeshabilitarBotones();
		/* Ya se jugó */
		bRetrucoHabHumano = false;
		/* Variables globales */
		Vale4Jugado = true;
		Trucojugado = true;
		TrucoCantado = true;
		Envidojugado = true;

		// This mirrors the retruco rule with one step higher. The phone rejects with a third card
		// below weight 8 while PorotosCelu is below 37, and a rejected vale 4 is worth 3.
		if ((CntJugCelu == 3 && PesoJugadaCelu[2] < 8 && PorotosCelu < PuntosTotalPartido - 3)
				|| (DIFICULTAD > 1 && bHipotesisMegana3carta()))
		{
			/* Celu no quiere */

			Handler h = new Handler();
			h.postDelayed(new Runnable() {
				public void run() {
					/* Burbuja celu */
					BurbujaCelu("No quiero...");
					/* Sonido celu no quiere */
					Sonido("noquiero");
					/* Ocultar burbuja humano */
					OcultarBurbujaHumano();
				}
			}, 2000);
			Puntosenjuego = 3;
			h.postDelayed(new Runnable() {
				public void run() {
					CeluAlMazo(false);
				}
			}, 2000);
		} else {
			Retrucojugado = true;
			Handler h1 = new Handler();
			h1.postDelayed(new Runnable() {
				public void run() {
					/* Burbuja celu */
					BurbujaCelu("Quiero...");
					/* Sonido celu quiere */
					Sonido("quiero");
					/* Ocultar burbuja humano */
					OcultarBurbujaHumano();
				}
			}, 2000);
			/* 3ra jugada celu */
			if ((CntJugHum == 3 && CntJugCelu == 2)
					|| (CntJugCelu == 2 && CntJugHum == 2 && PesoJugadaCelu[1] > PesoJugadaHumano[1])) {
				h1.postDelayed(new Runnable() {
					public void run() {
						TerceraJugadaCelu();
					}
				}, 2500);
			} else {
				Handler h = new Handler();
				h.postDelayed(new Runnable() {
					public void run() {
						AnalizarJugada();
					}
				}, 2000);
			}
		}
		return 0;
	}

}
