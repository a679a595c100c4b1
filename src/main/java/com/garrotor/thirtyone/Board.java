package com.garrotor.thirtyone;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.Toast;

import com.google.ads.AdRequest;

import java.util.HashMap;

@SuppressLint("ParserError")
public class Board extends View {
	//parametros generales del juego
	final String[] jugadores={"Ana","Juan","Luis","Pedro"};
	final static int MAXJUGADORES=5;
	static int APUESTA=10;
	static int VELOCIDAD_JUEGO=100;
	
	double pot;
	final static int JUGANDO=1, GANE=2;
	int estadoJuego;//1..jugando, 2..hay ganador
	//parametros de la mesa
	CardsGroup hand[];
	boolean comprimirCarta;
	Deck deck;
	int totalDeck;
	boolean jugando[];
	boolean out[]=new boolean[MAXJUGADORES];//indica si un jugador ya paso los 31.
	int total[]=new int[6];//total de cada jugador y del dealer.
	int puedeRestar[]=new int[6];//cuanto se le puede restar al total por los AZ contados como 11
	boolean mute=false;
	boolean oldmute;
	
	//imagenes del juego
	Bitmap bsCardImg;//imagen del reverso de las cartas
	Bitmap tableImg;//imagen de la mesa
	Bitmap dealerImg;
	
	Button pedirButton, stopButton;
	
	Card cartaEnUso; //carta que se esta moviendo hacia la mano de un jugador
	
	int turno, dealer;
	int winner;
	int coordPotX, coordPotY; 
	int offsetX, offsetY;//donde se inicia el dibujo
	int screenWidth,screenHeight;
	float ratio;
	
	GameManager myThirtyOne;
	
	//parametros para el manejo de sonidos
	static final int DEAL_SOUND_ID=1;
	static final int CHIPS_SOUND_ID=2;
	SoundPool soundPool;//Maneja los sonidos
	HashMap<Integer, Integer> soundMap;//Mapea las etiquetas con el id del sonido
	
	Handler handler;
	double money[]=new double[MAXJUGADORES];
	
	/*coordenadas del tablero del saloon*/
	int[][] coordHand=new int[MAXJUGADORES][2];
	int[][] coordDealer=new int[MAXJUGADORES][2];
	
	//imagenes de las fichas
	Bitmap c1Img,c5Img,c10Img,c25Img,c50Img;
	Bitmap d1Img,d5Img,d25Img,d100Img,d500Img,d1KImg,d5KImg,d25KImg,d100KImg,d500KImg,d1MImg;
	Bitmap bgImg;

	public Board(Context context) {
		super(context);
		requestFocus();
		this.setTag("BOARD");
	
		myThirtyOne=(GameManager) context;
		// Background threads never touch views; they post here instead. 0 redraws, 1 plays the
		// current turn, 2 removes the get/stop buttons, 3 starts a new round and 4 settles the
		// round.
		handler=new Handler(){
			 @Override
			public void handleMessage(Message msg) {
				 switch (msg.what) {
				 	case 0: 
				 		invalidate();
				 		break;
				 	case 1:
						darCartas(turno);
						break;
				 	case 2:
						RelativeLayout layout=myThirtyOne.findViewById(R.id.RelativeLayout1);
						layout.removeView(pedirButton);
						layout.removeView(stopButton);
						break;
				 	case 3: init(MAXJUGADORES,APUESTA); break;
				 	case 4: setWinner(); break;
				 }
			 }
		};//fin de Handler
		
		money=new double[MAXJUGADORES];
		// Only seat 0 is placed here. init fills the other seats for 2 to 5 players; any other
		// count leaves them at 0.
		coordHand=new int[MAXJUGADORES][2];
		coordHand[0][0]=355;
		coordHand[0][1]=380;
		coordDealer=new int[MAXJUGADORES][2];
		coordDealer[0][0]=280;
		coordDealer[0][1]=355;
	
		money=new double[MAXJUGADORES];
		for(int i=1;i<MAXJUGADORES;i++)
			money[i]=1000;
		
		dealer=-1;
		//tomo los parametros de preferencia del juego
		SharedPreferences settings = context.getSharedPreferences("TOPref", Context.MODE_PRIVATE);
		for(int i=0;i<4;i++)
			jugadores[i]=settings.getString("Jugador"+i, jugadores[i]);
		money[0]=settings.getFloat("Dinero", 1000);
		mute=!(settings.getString("Sonido","1").equals("1"));
		oldmute=mute;
		// A higher Velocidad preference gives shorter pauses: 50 gives 60, 100 gives 10 and 0
		// gives 110. The deal animation waits VELOCIDAD_JUEGO+40 ms per step, so 100 ms with the
		// default.
		VELOCIDAD_JUEGO=100-settings.getInt("Velocidad", 50)+10;
		APUESTA=settings.getInt("Apuesta", 10);
		// Card size and overlap must change together, since hand centering and drawing use both.
		if(settings.getString("Cartas_Grandes","0").equals("1"))
		{
			Card.WIDTH=Card.BWIDTH;
			Card.HEIGHT=Card.BHEIGHT;
			CardsGroup.separacion=CardsGroup.BSEPARACION;
		}
		else
		{
			Card.WIDTH=Card.NWIDTH;
			Card.HEIGHT=Card.NHEIGHT;
			CardsGroup.separacion=CardsGroup.NSEPARACION;	
		}
		//cargo las imagenes de las fichas fraccionarias
		c1Img=BitmapFactory.decodeResource(getResources(), R.drawable.fc1, null);
		c5Img=BitmapFactory.decodeResource(getResources(), R.drawable.fc5, null);
		c10Img=BitmapFactory.decodeResource(getResources(), R.drawable.fc10, null);
		c25Img=BitmapFactory.decodeResource(getResources(), R.drawable.fc25, null);
		c50Img=BitmapFactory.decodeResource(getResources(), R.drawable.fc50, null);
		//cargo las imagenes de las fichas enteras
		d1Img=BitmapFactory.decodeResource(getResources(), R.drawable.fd1, null);
		d5Img=BitmapFactory.decodeResource(getResources(), R.drawable.fd5, null);
		d25Img=BitmapFactory.decodeResource(getResources(), R.drawable.fd25, null);
		d100Img=BitmapFactory.decodeResource(getResources(), R.drawable.fd100, null);
		d500Img=BitmapFactory.decodeResource(getResources(), R.drawable.fd500, null);
		d1KImg=BitmapFactory.decodeResource(getResources(), R.drawable.fd1000, null);
		d5KImg=BitmapFactory.decodeResource(getResources(), R.drawable.fd5000, null);
		d25KImg=BitmapFactory.decodeResource(getResources(), R.drawable.fd25000, null);
		d100KImg=BitmapFactory.decodeResource(getResources(), R.drawable.fd100000, null);
		d500KImg=BitmapFactory.decodeResource(getResources(), R.drawable.fd500000, null);
		d1MImg=BitmapFactory.decodeResource(getResources(), R.drawable.fd1000000, null);
		
		//para el manejo de los sonido
		soundPool=new SoundPool(2,AudioManager.STREAM_MUSIC,0);
		soundMap=new HashMap<Integer,Integer>();
		//cargo los sonidos
		soundMap.put(DEAL_SOUND_ID, soundPool.load(myThirtyOne, R.raw.cards_dealing, 1));
		soundMap.put(CHIPS_SOUND_ID, soundPool.load(myThirtyOne, R.raw.chips_moving, 1));
		
		GameManager.adView.setVisibility(View.VISIBLE);
		AdRequest adRequest=new AdRequest();
		GameManager.adView.loadAd(adRequest);
		
		// Every 150 s it sends 0 to GameManager.handler after 30 s, then 1 after another 120 s,
		// until this board is no longer the game's.
		Thread t=new Thread() {
			@Override
			public void run() {
				while(true)
				{
				try {
					Thread.sleep(30000);
				} catch (InterruptedException e) {}
				if(GameManager.board!=Board.this) return;
				GameManager.handler.sendEmptyMessage(0);
				try {
					Thread.sleep(120000);
				} catch (InterruptedException e) {}
				if(GameManager.board!=Board.this) return;
				GameManager.handler.sendEmptyMessage(1);
				}
			}
		};
		t.start();
	}
	
	public void init(int nJugadores, double apuesta)
	{
		
		coordPotX=300;
		coordPotY=200;
		hand=new CardsGroup[MAXJUGADORES];
		totalDeck=52;
		// In every layout seat 0 is at the bottom. Seats with y of 50 or less are along the top
		// and the rest are at the sides, which paintPlayers relies on.
		switch (nJugadores) {
			case 2:
				coordHand[1][0]=355;
				coordHand[1][1]=40;				

				coordDealer[1][0]=355;
				coordDealer[1][1]=80;
				break;
			case 3:
				coordHand[2][0]=640;
				coordHand[2][1]=200;

				coordHand[1][0]=45;
				coordHand[1][1]=200;

				coordDealer[2][0]=605;
				coordDealer[2][1]=210;

				coordDealer[1][0]=70;
				coordDealer[1][1]=210;
				break;
			case 4:
				coordHand[3][0]=640;
				coordHand[3][1]=200;				

				coordHand[2][0]=355;
				coordHand[2][1]=40;

				coordHand[1][0]=45;
				coordHand[1][1]=200;
				
				coordDealer[3][0]=605;
				coordDealer[3][1]=210;

				coordDealer[2][0]=355;
				coordDealer[2][1]=80;

				coordDealer[1][0]=70;
				coordDealer[1][1]=210;
				break;
			case 5://jugadores
				coordHand[4][0]=640;
				coordHand[4][1]=200;

				coordHand[3][0]=455;
				coordHand[3][1]=40;
				
				coordHand[2][0]=255;
				coordHand[2][1]=40;
				
				coordHand[1][0]=45;
				coordHand[1][1]=200;
				
				coordDealer[4][0]=605;
				coordDealer[4][1]=210;
				
				coordDealer[3][0]=455;
				coordDealer[3][1]=80;
				
				coordDealer[2][0]=255;
				coordDealer[2][1]=80;

				coordDealer[1][0]=70;
				coordDealer[1][1]=210;
	
				break;	
			default:
				break;
	}
	estadoJuego=JUGANDO;
	jugando=new boolean[MAXJUGADORES];
	nick=new String[nJugadores];
	int nJugando=0;
	try
	{
		for(int i=0;i<MAXJUGADORES;i++)
		{
			jugando[i]=false;
			out[i]=false;
		}
		deck=new Deck(myThirtyOne);
		//le doy las cartas a cada uno
		for(int i=0;i<nJugadores;i++)
			if(apostar(i,apuesta))
			{
				pot+=apuesta;
				jugando[i]=true;
				nJugando++;
				// This centres the three overlapping cards on the seat point. With small cards the
				// width is 2*20+60=100, so x=355-50=305.
				hand[i]=new CardsGroup(coordHand[i][0]-(CardsGroup.separacion*2+Card.WIDTH)/2,coordHand[i][1],Card.ENMANO,false);
				total[i]=0;
				puedeRestar[i]=0;
				for(int j=0;j<3;j++)
				{
					Card carta=deck.getCard();
					hand[i].addCard(carta);
					// Values of 10 and up all count as 10. An ace counts as 11 and records 10 in
					// puedeRestar so it can later fall back to 1.
					if(carta.value>=10)
						total[i]+=10;
					else
						if(carta.value==1)
						{
							total[i]+=11;
							puedeRestar[i]+=10;//indico cuanto se le puede restar para no pasarse de 31
						}
						else
							total[i]+=carta.value;
				}
				// One reduction is always enough for three cards. The largest deal is three aces,
				// 33, which becomes 23; two aces and a ten, 32, becomes 22.
				if(total[i]>31)//si al repartir excedo los 31, le resto lo que puedo para no pasarme
				{
					puedeRestar[i]-=10;
					total[i]-=10;
				}
				totalDeck-=3;
			}
			else
				jugando[i]=false;
		//paso el dealer al siguiente player que se encuentre jugando
		if(nJugando>0)
			do
			{
				// dealer starts at -1, so the first round deals seat 0. The loop only ends on a
				// playing seat, which the nJugando>0 guard ensures exists.
				dealer=(dealer+1)%MAXJUGADORES;
			}while(!jugando[dealer]);
	}
	catch(Exception e){e.printStackTrace();}
	this.invalidate();//muestro los cambios
	Thread t2=new Thread()
	{
		public void run() {
			try
			{
				Thread.sleep(1000);
			} catch (InterruptedException e) {}
			// Play starts with the seat after the dealer and goes round the table. The dealer acts
			// last, and after the dealer the turn-passing code sends message 4 to settle the
			// round.
			turno=(dealer+1)%MAXJUGADORES;//avanzo al siguiente player que este jugando despues del dealer
			while(!jugando[turno])
				turno=(turno+1)%MAXJUGADORES;
			boolean gana=false;
			// A 31 on the deal ends the round right away, with no cards drawn.
			for(int i=0;i<MAXJUGADORES && !gana;i++)
					if(total[i]==31)
						gana=true;
			if(gana)
				handler.sendEmptyMessage(4);
			else
				handler.sendEmptyMessage(1);
		};
	};
	t2.start();
	}//fin de init
	
	/**
	 * This always returns true, so every seat joins each round and has the bet taken from its
	 * money.
	 */
	private boolean apostar(int player, double cantidad)
	{//se coloca la apuesta
		money[player]-=cantidad;
		return true;
	}
	
	private void darCartas(int player){
		if(player==0)//si es el player pongo los botones de get y stop para que el juegue
		{
			final RelativeLayout layout=myThirtyOne.findViewById(R.id.RelativeLayout1);
			pedirButton=new Button(myThirtyOne);
			pedirButton.setTextSize(10);
			pedirButton.setText(myThirtyOne.getResources().getString(R.string.get_button));
			pedirButton.setTag("GET");
			pedirButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Only one card moves at a time, since cartaEnUso holds it.
					if(cartaEnUso==null)
						getCard(player,0);
				}
			});
			stopButton=new Button(myThirtyOne);
			stopButton.setTextSize(10);
			stopButton.setText(myThirtyOne.getResources().getString(R.string.stop_button));
			stopButton.setTag("STOP");
			stopButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					if(cartaEnUso!=null)//like Get, Stop waits until the card lands
						return;
					layout.removeView(pedirButton);
					layout.removeView(stopButton);
					//avanzo al siguiente player
					if(turno!=dealer)//no es el dealer
					{//le doy el turno al siguiente player
						do 
						{
							turno=(turno+1)%MAXJUGADORES;
						}while(!jugando[turno]);
						darCartas(turno);
					}
					else
						handler.sendEmptyMessage(4);
				}
			});
			// Button sizes and margins are in 700x500 board units, scaled by ratio and shifted by
			// the board offset.
			RelativeLayout.LayoutParams params=new LayoutParams((int)(ratio*140),(int)(ratio*50));
			params.topMargin=(int)(offsetY+ratio*200);
			params.leftMargin=(int)(offsetX+ratio*160);
			layout.addView(pedirButton,params);
			params=new LayoutParams((int)(ratio*140),(int)(ratio*50));
			params.topMargin=(int)(offsetY+ratio*200);
			params.leftMargin=(int)(offsetX+ratio*420);
			layout.addView(stopButton,params);
		}//if
		else//si es la maquina
		{//verifico si aun sigue jugando
			// A machine seat that is not playing gets no card and no message, so nothing passes
			// its turn on from here.
			if(jugando[player])
			{
				/*random que define el nivel de riesgo de la maquina, a mas grande mas arriesgada*/
				int nivelRiesgo= (int)(Math.random()*9);
				//pido carta
				getCard(player,nivelRiesgo);
			}
		}//else
	}
	
	String[] nick;
	
	/**
	 * @param player jugador que pide la carta
	 * @param nivelRiesgo nivel de riesgo entre 0-8 de que tanto se arriesga mientras mas grande es mas se arriesga.
	 */
	void getCard(final int player, final int nivelRiesgo){
		// Each card opens two threads: one moves the card onto the table, then the second scores
		// it. A machine that keeps drawing calls back in here from the scoring thread.
		final Card carta=deck.getCard();
		if(carta!=null)
		{
			totalDeck--;
			cartaEnUso=carta;
			cartaEnUso.coordX=370;cartaEnUso.coordY=150;//coordenadas de la carta en proceso de aparicion
			//defino el hilo que se ejecuta despues de que le dan la carta al jugador
			final Thread t2=new Thread(){
			public void run() {
				if(carta.value>=10)
					total[player]+=10;
				else
					if(carta.value==1)
					{
						total[player]+=11;
						puedeRestar[player]+=10;
					}
					else
						total[player]+=carta.value;
				
				// Only one ace, worth 10, is reduced per card drawn. That is enough, because a
				// single new card adds at most 11.
				if(total[player]>31 && puedeRestar[player]>0)//se puede restar para que no se pase
				{
					puedeRestar[player]-=10;
					total[player]-=10;
				}
				// Reaching 31 ends the round at once, even if other seats have not played yet.
				if(total[player]==31)//gana al conseguir 31
				{
					if(player==0)//deshabilito los botones get y stop
						handler.sendEmptyMessage(2);
					handler.sendEmptyMessage(4);
				}
				else
				{	
					//verifico si se paso o no
					if(player==0)
					{//es el player
						if(total[player]>31)
						{//se pasa
							out[player]=true;
							// Dropping the hand hides the busted cards. setWinner still skips this
							// seat through its total being over 31.
							hand[player]=null;
							//deshabilito los botones get y stop
							handler.sendEmptyMessage(2);
							//paso el turno ya que termino al hacer OUT
							if(turno!=dealer)//no es el dealer
							{
								do//le doy el turno al siguiente player
								{
									turno=(turno+1)%MAXJUGADORES;
								}while(!jugando[turno]);
									handler.sendEmptyMessage(1);
							}
							else
								handler.sendEmptyMessage(4);
						}
					}
					else
					{//es la maquina, segun el nivel de riesgo sigue pidiendo cartas
						// The machine stops once total is at least 31-nivelRiesgo and no ace can
						// be dropped from 11 to 1. With 8 it stops at 23 or more; with 0 it draws
						// until it passes 31, because exactly 31 is handled above.
						if(total[player]>=31-nivelRiesgo && puedeRestar[player]<=0)
						{//decide no seguir pidiendo cartas
							if(total[player]>31)//si se paso lo saco para que no gane
							{
								out[player]=true;
								hand[player]=null;
							}
							//avanzo al siguiente player
							if(turno!=dealer)//no es el dealer
							{//le doy el turno a otro player
								do 
								{
									turno=(turno+1)%MAXJUGADORES;
								}while(!jugando[turno]);
								handler.sendEmptyMessage(1);
							}
							else
								handler.sendEmptyMessage(4);
						}
						else
							getCard(player,nivelRiesgo);
					}//else
				}//else
			}//run()
			};
			//muevo la carta hasta la mano del jugador
			Thread t=new Thread() {
				public void run() {
					double cambioX,cambioY;
					cambioX=(coordHand[player][0]-cartaEnUso.coordX)/5.0;
					// The vertical step is dx/5 divided by dx/dy, which is dy/5, so the card moves
					// in a straight line in five steps. For example, from (370,150) to seat 0 at
					// (355,380) the steps are -3 and 46.
					cambioY=cambioX/((double)(coordHand[player][0]-cartaEnUso.coordX)/(coordHand[player][1]-cartaEnUso.coordY));
					try
					{
						for(int j=0;j<5;j++)
						{
							cartaEnUso.coordX+=(int)cambioX;
							cartaEnUso.coordY+=(int)cambioY;
							try {
								handler.sendEmptyMessage(0);
								Thread.sleep(VELOCIDAD_JUEGO+40);
							} catch (InterruptedException e) {}
						}
						Thread.sleep((VELOCIDAD_JUEGO+40)*2);
						// The int casts drop fractions at each step, so the card is snapped onto
						// the exact seat point before it joins the hand.
						cartaEnUso.coordX=coordHand[player][0];
						cartaEnUso.coordY=coordHand[player][1];
						hand[player].addCard(cartaEnUso);//agrego la carta a su mano
						cartaEnUso=null;
						handler.sendEmptyMessage(0);
						// Scoring starts only after the card has reached the hand, so the total
						// shown never runs ahead of the cards drawn.
						t2.start();
					}
					catch(Exception e)
					{}
				}
			};
			t.start();
			if(!mute)
				soundPool.play(soundMap.get(DEAL_SOUND_ID),1,1,1,0,1);	
		}
	}
	
	/**
	 * determina el winner de la ronda (-1 si hay empate, 0 si es el player, [1,4] si es la maquina),
	 * le entrega el pot y luego inicia una nueva ronda
	 */
	void setWinner()
	{
			invalidate();
			int player=-1;
			int mayor=0;
			// The scan starts with the seat after the dealer and uses a strict comparison. On
			// equal totals, the first seat found after the dealer takes the pot.
			int i=(dealer+1)%MAXJUGADORES;//empiezo por el siguiente del dealer
			do
			{
				if(jugando[i])
					if(total[i]<=31 && total[i]>mayor)//puede rebasar el 31, pero si no gana
					{
						mayor=total[i];
						player=i;
					}
				i=(i+1)%MAXJUGADORES;
			}while(i!=(dealer+1)%MAXJUGADORES);
			// player stays -1 only when no playing seat has a total from 1 to 31. estadoJuego then
			// stays JUGANDO, so the other players' cards remain face down.
			if(player!=-1)//existe ganador
			{
				money[player]+=pot;
				estadoJuego=GANE;
			}
			switch(player)
			{
				case -1: //empate
					Toast toast=Toast.makeText(myThirtyOne, myThirtyOne.getResources().getString(R.string.empate), 2000);
					toast.show();
					break;
				case 0://el player es el winner
					toast=Toast.makeText(myThirtyOne, myThirtyOne.getResources().getString(R.string.ganaste), 2000);
					toast.show();
					break;
				default://la maquina es el winner
					toast=Toast.makeText(myThirtyOne, myThirtyOne.getResources().getString(R.string.perdiste), 2000);
					toast.show();
				break;
			}
			
			final Thread t=new Thread()
			{
				public void run() {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {}
					// The next round starts 5 s later on the UI thread through message 3, and it
					// is always played with five seats.
					handler.sendMessage(handler.obtainMessage(3));
				}
			};
			if(player!=-1)//si hay ganador le paso el pot movil
			{
				winner=player;
				final Thread t2=new Thread()
				{
					public void run() {
						double cambioX,cambioY;
						// This moves the pot toward the winner's dealer-mark spot. The divisor 5.0
						// must match the five iterations of the loop below (MAXJUGADORES), or the
						// pot stops short of the target or overshoots it.
						cambioX=(coordDealer[winner][0]-coordPotX)/5.0;
						cambioY=cambioX/((double)(coordDealer[winner][0]-coordPotX)/(coordDealer[winner][1]-coordPotY));
						for(int i=0;i<MAXJUGADORES;i++)
						{
							coordPotX+=(int)cambioX;
							coordPotY+=(int)cambioY;
							try {
								// The pot moves faster than a card: with the default 60 this is 46
								// ms per step.
								Thread.sleep(VELOCIDAD_JUEGO/10+40);
								handler.sendEmptyMessage(0);
							} catch (InterruptedException e) {}
						}
						// The pot is cleared only when there is a winner. With no winner it is not
						// reset, and init adds the next round's bets on top of it.
						pot=0;
						t.start();
					};
				};
				t2.start();
				if(!mute)
					soundPool.play(soundMap.get(CHIPS_SOUND_ID),1,1,1,0,1);
			}
			else
				t.start();
			
	}
	
/**
 * Dibuja los jugadores
 * @param canvas
 */
	private void paintPlayers(Canvas canvas)
	{
		//dibujo la marca del dealer
		if(dealer>=0)
			canvas.drawBitmap(dealerImg,offsetX+coordDealer[dealer][0]*ratio,offsetY+coordDealer[dealer][1]*ratio,null);
			//paint players
		Paint paint=new Paint();
	for(int i=0;i<MAXJUGADORES;i++)
		if(jugando[i]) 
			if(i==0) //display the player!!!
			{
				paint.setStyle(Style.FILL);
				if(out[i]) paint.setColor(Color.argb(127,127,0,0));
				else
					if(estadoJuego==GANE && i==winner) paint.setColor(Color.argb(127,127,127,0));
					else paint.setColor(Color.argb(127,0,0,0));
				canvas.drawRoundRect(new RectF(offsetX+(coordHand[i][0]-45)*ratio,offsetY+(coordHand[i][1]-45)*ratio,offsetX+(coordHand[i][0]+45)*ratio,offsetY+(coordHand[i][1]-5)*ratio), 5*ratio, 5*ratio, paint);
				paint.setStyle(Style.STROKE);paint.setColor(Color.LTGRAY);
				canvas.drawRoundRect(new RectF(offsetX+(coordHand[i][0]-45)*ratio,offsetY+(coordHand[i][1]-45)*ratio,offsetX+(coordHand[i][0]+45)*ratio,offsetY+(coordHand[i][1]-5)*ratio), 5*ratio, 5*ratio, paint);
				paint.setTextSize(20*ratio);
				if(out[i])
					canvas.drawText("OUT", offsetX+(coordHand[i][0]-15)*ratio, offsetY+(coordHand[i][1]-25)*ratio, paint);
				else
					canvas.drawText("Total: "+total[i], offsetX+(coordHand[i][0]-40)*ratio, offsetY+(coordHand[i][1]-25)*ratio, paint);
				paint.setTextSize(15*ratio);
				canvas.drawText(String.format("%1.2f",money[i]), offsetX+(coordHand[i][0]-String.format("%1.2f",money[i]).length()*3)*ratio, offsetY+(coordHand[i][1]-10)*ratio, paint);
				if(hand[i]!=null)
					hand[i].paint(canvas, ratio,offsetX,offsetY,comprimirCarta);
			}
			else //display the other players
			{
				// Side seats put their label box above the hand and stack face-down cards
				// vertically. Top seats put the label box above and spread the cards horizontally.
				if(coordHand[i][1]>50) //si aparece a los costados
				{
					//muestro el nombre del jugador
					paint.setStyle(Style.FILL);
					if(out[i]) paint.setColor(Color.argb(127,127,0,0));
					else
						if(estadoJuego==GANE && i==winner) paint.setColor(Color.argb(127,127,127,0));
						else paint.setColor(Color.argb(127,0,0,0));
					canvas.drawRoundRect(new RectF(offsetX+(coordHand[i][0]-45)*ratio,offsetY+(coordHand[i][1]-75)*ratio,offsetX+(coordHand[i][0]+45)*ratio,offsetY+(coordHand[i][1]-35)*ratio), 5*ratio, 5*ratio, paint);
					paint.setStyle(Style.STROKE);paint.setColor(Color.LTGRAY);
					canvas.drawRoundRect(new RectF(offsetX+(coordHand[i][0]-45)*ratio,offsetY+(coordHand[i][1]-75)*ratio,offsetX+(coordHand[i][0]+45)*ratio,offsetY+(coordHand[i][1]-35)*ratio), 5*ratio, 5*ratio, paint);
					paint.setTextSize(20*ratio);
					// jugadores holds names only for seats 1 to 4, hence i-1. Seat 0 is the user.
					if(out[i])
						canvas.drawText("OUT", offsetX+(coordHand[i][0]-jugadores[i-1].length()*5)*ratio, offsetY+(coordHand[i][1]-55)*ratio, paint);
					else
						if(estadoJuego==JUGANDO)
							canvas.drawText(jugadores[i-1], offsetX+(coordHand[i][0]-jugadores[i-1].length()*5)*ratio, offsetY+(coordHand[i][1]-55)*ratio, paint);
						else
							canvas.drawText("Total: "+total[i], offsetX+(coordHand[i][0]-40)*ratio, offsetY+(coordHand[i][1]-55)*ratio, paint);
					paint.setTextSize(15*ratio);
					canvas.drawText(String.format("%1.2f",money[i]), offsetX+(coordHand[i][0]-String.format("%1.2f",money[i]).length()*3)*ratio, offsetY+(coordHand[i][1]-40)*ratio, paint);
				}
				else//si aparece arriba
				{
					//muestro el nombre del jugador
					paint.setStyle(Style.FILL);
					if(out[i]) paint.setColor(Color.argb(127,127,0,0));
					else
						if(estadoJuego==GANE && i==winner) paint.setColor(Color.argb(127,127,127,0));
						else paint.setColor(Color.argb(127,0,0,0));
					canvas.drawRoundRect(new RectF(offsetX+(coordHand[i][0]-45)*ratio,offsetY+(coordHand[i][1]-40)*ratio,offsetX+(coordHand[i][0]+45)*ratio,offsetY+(coordHand[i][1])*ratio), 5*ratio, 5*ratio, paint);
					paint.setStyle(Style.STROKE);paint.setColor(Color.LTGRAY);
					canvas.drawRoundRect(new RectF(offsetX+(coordHand[i][0]-45)*ratio,offsetY+(coordHand[i][1]-40)*ratio,offsetX+(coordHand[i][0]+45)*ratio,offsetY+(coordHand[i][1])*ratio), 5*ratio, 5*ratio, paint);
					paint.setTextSize(20*ratio);
					if(out[i])
						canvas.drawText("OUT", offsetX+(coordHand[i][0]-jugadores[i-1].length()*5)*ratio, offsetY+(coordHand[i][1]-20)*ratio, paint);
					else
						if(estadoJuego==JUGANDO)
							canvas.drawText(jugadores[i-1], offsetX+(coordHand[i][0]-jugadores[i-1].length()*5)*ratio, offsetY+(coordHand[i][1]-20)*ratio, paint);
						else
							canvas.drawText("Total: "+total[i], offsetX+(coordHand[i][0]-40)*ratio, offsetY+(coordHand[i][1]-20)*ratio, paint);
					paint.setTextSize(15*ratio);
					canvas.drawText(String.format("%1.2f",money[i]), offsetX+(coordHand[i][0]-String.format("%1.2f",money[i]).length()*3)*ratio, offsetY+(coordHand[i][1]-5)*ratio, paint);
				}	
				//muestro la mano del jugador
				if(hand[i]!=null)
				{
					if(coordHand[i][1]<50)//arriba
					{
							if(estadoJuego==GANE)//muestro las cartas
								hand[i].paint(canvas, ratio,offsetX,offsetY,comprimirCarta);
							else
								for(int j=0;j<hand[i].cartas.size();j++)
									canvas.drawBitmap(bsCardImg,offsetX+(coordHand[i][0]-30+j*5)*ratio,offsetY+(coordHand[i][1])*ratio,null);
					}
					else//a los costados
						if(estadoJuego==GANE)//muestro las cartas
							hand[i].paint(canvas, ratio,offsetX,offsetY,comprimirCarta);
						else
							for(int j=0;j<hand[i].cartas.size();j++)
								canvas.drawBitmap(bsCardImg,offsetX+(coordHand[i][0])*ratio,offsetY+(coordHand[i][1]-30+j*5)*ratio,null);
				}
			} //else
		//paint the carta on the game
		if(cartaEnUso!=null)
		{
			cartaEnUso.paint(canvas, false, ratio,offsetX,offsetY,comprimirCarta);
		}
	}
	
	/**
	 * muestra la cantidad con fichas sin evaluar si es o no el winner
	 * @param canvas
	 * @param cantidad
	 * @param x
	 * @param y
	 */
	void paintAmount(Canvas canvas, double cantidad, int x, int y)
	{
		// The amount is split greedily from the largest chip down. Each chip is drawn 5 units
		// higher, and once a stack rises more than 20 units the next chips start a new column 20
		// units to the right. For example, 1260 gives one 1K, two 100, two 25 and two 5.
		int nFichas,ficha;
		int yOrig=y;
		
		/**
		 * muestro los de un millon
		 */
		if(cantidad>999999)
		{
			nFichas=(int)(cantidad/1000000);
			cantidad-=nFichas*1000000;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d1MImg,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 500K
		 */
		if(cantidad>=500000)
		{
			// At most one 500K chip is possible here, because whole millions were already removed.
			// The same holds for the single 500 chip after the thousands.
			cantidad-=500000;
				canvas.drawBitmap(d500KImg,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
			y-=5;
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 100k
		 */
		if(cantidad>=100000)
		{
			nFichas=(int)(cantidad/100000);
			cantidad-=nFichas*100000;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d100KImg,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 25k
		 */
		if(cantidad>=25000)
		{
			nFichas=(int)(cantidad/25000);
			cantidad-=nFichas*25000;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d25KImg,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 5k
		 */
		if(cantidad>=5000)
		{
			nFichas=(int)(cantidad/5000);
			cantidad-=nFichas*5000;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d5KImg,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 1k
		 */
		if(cantidad>=1000)
		{
			nFichas=(int)(cantidad/1000);
			cantidad-=nFichas*1000;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d1KImg,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 500
		 */
		if(cantidad>=500)
		{
			cantidad-=500;
				canvas.drawBitmap(d500Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
			y-=5;
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 100
		 */
		if(cantidad>=100)
		{
			nFichas=(int)(cantidad/100);
			cantidad-=nFichas*100;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d100Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 25
		 */
		if(cantidad>=25)
		{
			nFichas=(int)(cantidad/25);
			cantidad-=nFichas*25;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d25Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 5
		 */
		if(cantidad>=5)
		{
			nFichas=(int)(cantidad/5);
			cantidad-=nFichas*5;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d5Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 1
		 */
		if(cantidad>=1)
		{
			nFichas=(int)(cantidad);
			cantidad-=nFichas;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(d1Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		/**
		 * fraccionarios
		 */
		y=yOrig;
		// Fractional chips always start a fresh column, even if the last whole stack is short.
		x+=20;
		/**
		 * muestro los de 1/2
		 */
		if(cantidad>=0.5)
		{
			nFichas=(int)(cantidad/0.5);
			cantidad-=nFichas*0.5;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(c50Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 1/4
		 */
		if(cantidad>=0.25)
		{
			nFichas=(int)(cantidad/0.25);
			cantidad-=nFichas*0.25;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(c25Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 1/10
		 */
		if(cantidad>=0.1)
		{
			nFichas=(int)(cantidad/0.1);
			cantidad-=nFichas*0.1;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(c10Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 1/20
		 */
		if(cantidad>=0.05)
		{
			nFichas=(int)(cantidad/0.05);
			cantidad-=nFichas*0.05;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(c5Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}
		if(y<yOrig-20)
		{
			y=yOrig;
			x+=20;
		}
		/**
		 * muestro los de 1/100
		 */
		if(cantidad>=0.01)
		{
			nFichas=(int)(cantidad/0.01);
			cantidad-=nFichas*0.01;
			for(ficha=0;ficha<nFichas;ficha++)
			{
				canvas.drawBitmap(c1Img,offsetX+(x)*ratio,offsetY+(y)*ratio,null);
				y-=5;
			}
		}

	}//fin de paintAmount
	
	private void paintPot(Canvas canvas)
	{
		paintAmount(canvas, pot, coordPotX, coordPotY);
		//muestro el total
		Paint paint=new Paint();
		paint.setColor(Color.BLACK);
		paint.setTextSize(20*ratio);
		canvas.drawText(String.format("%1.2f",pot), offsetX+coordPotX*ratio, offsetY+(coordPotY+50)*ratio, paint);

	}
	
	private void paintEfectFromPot(final int player)
	{
		Thread t=new Thread(){
			public void run() {
				double cambioX,cambioY;
				cambioX=(coordDealer[player][0]-coordPotX)/5.0;
				cambioY=cambioX/((double)(coordDealer[player][0]-coordPotX)/(coordDealer[player][1]-coordPotY));
				
				for(int i=0;i<5;i++)
				{
					coordPotX+=(int)cambioX;
					coordPotY+=(int)cambioY;
					try {
						Thread.sleep(VELOCIDAD_JUEGO/10+40);
						handler.sendEmptyMessage(0);
					} catch (InterruptedException e) {}
				}
			}
		};
		t.start();
	}
	
	/**
	 * Muestra el mazo de cartas
	 * @param canvas
	 */
	private void paintDeck(Canvas canvas){
			// One back is shown per ten cards left, plus one: a full 52-card deck shows six, each
			// offset 1 unit left.
			if(totalDeck>0)
				//muestro una carta por cada diez que quedan en el mazo
				for(int i=0;i<totalDeck/10+1;i++)
					canvas.drawBitmap(bsCardImg,offsetX+(355-i)*ratio,offsetY+(200)*ratio,null);
	}
		
	protected void onDraw(Canvas canvas) {
		//dibujo la imagen de fondo
		canvas.drawBitmap(Bitmap.createScaledBitmap(bgImg, canvas.getWidth(),canvas.getHeight(), false),0, 0,null);
		//el background de la mesa del saloon
		canvas.drawBitmap(tableImg,offsetX,offsetY,null);
		paintDeck(canvas);
		paintPlayers(canvas);
		paintPot(canvas);
	}//fin del paint	

	/**
	 * Metodo que es llamado cuando se tiene el tamaño de la pantalla
	 */
	@Override
	protected void onSizeChanged(int w, int h, int oldW, int oldH) {
		//calculo la relacion de tamaño
		ratio=(w/700f<h/500f)?w/700f:h/500f;
		//calculo las coordenadas para ubicar el tablero
		screenWidth=w;
		screenHeight=h;
		BitmapFactory.Options opts=new Options();
		opts.inScaled=true;
		bgImg=BitmapFactory.decodeResource(getResources(), R.drawable.fondo, opts);
		Bitmap unscaledbmp=BitmapFactory.decodeResource(getResources(), R.drawable.table,opts);
		tableImg=Bitmap.createScaledBitmap(unscaledbmp, (int) (ratio*700), (int) (ratio*500), false);
		// ratio fits the 700x500 board inside the view and the offsets centre it. For 1400x900,
		// ratio is min(2, 1.8)=1.8, the board is 1260x900, offsetX is 70 and offsetY is 0.
		offsetX=(int)(w-ratio*700)/2;
		offsetY=(int)(h-ratio*500)/2;
		//creo la imagen reversa de la carta que uso para representar a los demas jugadores
		if(ratio>=1)
		{
			// At ratio 1 or more the card back and dealer mark are kept at decoded size. Below 1
			// they are shrunk and cards are drawn compressed.
			bsCardImg=BitmapFactory.decodeResource(getResources(), R.drawable.backside,opts);
			dealerImg=BitmapFactory.decodeResource(getResources(), R.drawable.dealer,opts);
			comprimirCarta=false;
		}
		else
		{
			unscaledbmp=BitmapFactory.decodeResource(getResources(), R.drawable.backside,opts);
			bsCardImg=Bitmap.createScaledBitmap(unscaledbmp, (int) (unscaledbmp.getWidth()*ratio), (int) (unscaledbmp.getHeight()*ratio), false);
			unscaledbmp=BitmapFactory.decodeResource(getResources(), R.drawable.dealer,opts);
			dealerImg=Bitmap.createScaledBitmap(unscaledbmp, (int) (unscaledbmp.getWidth()*ratio), (int) (unscaledbmp.getHeight()*ratio), false);
			comprimirCarta=true;
		}
		
		// The first size starts the first round. Later sizes only rescale it, since coordinates are
		// in board units; Get and Stop left in a recreated screen's old layout are made again here.
		if(hand==null)
			init(MAXJUGADORES,APUESTA);
		else if(pedirButton!=null && pedirButton.getParent()!=null && pedirButton.getParent()!=getParent())
			handler.sendEmptyMessage(1);
	}

}
