/*
 * A card view that holds a suit, a value, a play state and a position, and draws its bitmap on a
 * canvas given by the caller. The constructor builds drawable resource names from the suit and
 * value and loads a normal and a large bitmap. paint picks one by comparing the shared static
 * WIDTH with the normal width, scales it if asked, then outlines the card red when its group is
 * invalid or yellow when it is in use. CardsGroup sets the coordinates and state, and GameManager
 * switches WIDTH and HEIGHT for large cards.
 */
package com.garrotor.thirtyone;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public class Card extends View {

	int suit;
	int value;
	
	int coordX;
	int coordY;
	
	/**
	 * Not final: set at runtime to either the normal (60x81) or big (78x105) size, shared by all
	 * cards, and read by CardsGroup hit testing.
	 */
	static int WIDTH = 60;
	static int HEIGHT = 81;
	static final int NWIDTH = 60;
	static final int NHEIGHT = 81;
	static final int BWIDTH = 78;
	static final int BHEIGHT = 105;
	
	int estado;
	Bitmap img;
	Bitmap bigImg;
	
	// Estados posibles para una carta
	static final int ENMANO = 1; // En la mano del jugador
	static final int ENUSO = 2; // En un grupo en juego
	static final int BAJADA = 3; // Ya no estaba en la mano, pero existe en juego
	static final int BAJANDO = 4; // Se está bajando en este turno
	static final int DESECHADA = 5; // No existe, sólo mostrarla en la mano del jugador
	
	// Valores de las diferentes cartas
	static final int JACK = 11;
	static final int QUEEN = 12;
	static final int KING = 13;
	
	// Palos de las diferentes cartas
	static final int SPADES = 1;
	static final int HEARTS = 2;
	static final int DIAMONDS = 3;
	static final int CLUBS = 4;
	
	// Para saber el grupo de origen
	int fromPlayer;
	
	// Para saber a qué grupo pertenece cada carta si vinieron de diferentes en el pase final
	int relevance;
		
	// class constructor
	public Card(Context context, int _suit, int _value) {
		super(context);
		suit = _suit;
		value = _value;
		fromPlayer = -1;
		// fromPlayer starts at -1 and relevance at 99 until game code sets them.
		relevance = 99;
			
			// Suits 1..4 map to indexes 0..3 of letra; a suit outside that range throws
			// ArrayIndexOutOfBoundsException.
			char[] letra = new char[4];
			letra[0]='s';
			letra[1]='h';
			letra[2]='d';
			letra[3]='c';
			
			int resID=0;
			int resBigID=0;
			
			// Values 2..9 use the digit in the name, e.g. HEARTS (2) and 7 give "h7" and the big
			// "hg7".
			if(( value > 1) && (value < 10))
			{
				// The leading "" makes the char join as text; char + int on its own would add the
				// character code numerically.
				resID = context.getResources().getIdentifier("" + letra[_suit - 1] + _value, "drawable", context.getPackageName());
				resBigID = context.getResources().getIdentifier(letra[_suit - 1] + "g" + _value , "drawable", context.getPackageName());
			}
			else
			{
				// Ace, ten and face cards use a letter instead, with "g" placed before it for the
				// big image; a value outside 1..13 leaves both ids at 0.
				switch(_value)
				{
					case 1:
						resID = context.getResources().getIdentifier(letra[_suit - 1] + "a", "drawable", context.getPackageName());
						resBigID = context.getResources().getIdentifier(letra[_suit - 1] + "ga", "drawable", context.getPackageName());
						break;
					case 10:
						resID = context.getResources().getIdentifier(letra[_suit - 1] + "t", "drawable", context.getPackageName());
						resBigID = context.getResources().getIdentifier(letra[_suit - 1] + "gt", "drawable", context.getPackageName());
						break;
					case JACK:
						resID = context.getResources().getIdentifier(letra[_suit - 1] + "j", "drawable", context.getPackageName());
						resBigID = context.getResources().getIdentifier(letra[_suit - 1] + "gj", "drawable", context.getPackageName());
						break;
					case QUEEN:
						resID = context.getResources().getIdentifier(letra[_suit - 1] + "q", "drawable", context.getPackageName());
						resBigID = context.getResources().getIdentifier(letra[_suit - 1] + "gq", "drawable", context.getPackageName());
						break;
					case KING:
						resID = context.getResources().getIdentifier(letra[_suit - 1] + "k", "drawable", context.getPackageName());
						resBigID = context.getResources().getIdentifier(letra[_suit - 1] + "gk", "drawable", context.getPackageName());
						break;
				}
			}
			BitmapFactory.Options opts = new BitmapFactory.Options();
			// inScaled false decodes at the bitmap's own pixel size, with no density scaling, so
			// it matches the fixed card sizes.
			opts.inScaled = false;
			opts.inDither = false;
			opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
			img = BitmapFactory.decodeResource(getResources(), resID, opts);
			bigImg = BitmapFactory.decodeResource(getResources(), resBigID, opts);
	}
	
	public Card(Context context, int _suit, int _value, int _estado, int x, int y) {
		this(context, _suit, _value);
		estado = _estado;
		coordX = x;
		coordY= y;
	}
	
	/**
	 * Two cards match on suit and value only; state, position and origin are ignored.
	 */
	public boolean equals(Card comp) {
		return comp.suit == this.suit && comp.value == this.value;
	}

	/**
	 * escala multiplies both the position and the drawn size, offX/offY are added after scaling,
	 * and comprimir turns on bitmap scaling.
	 */
	void paint(Canvas canvas, boolean invalido, float escala, int offX, int offY, boolean comprimir) {
		Paint pp = new Paint();
		Bitmap tmp;
		// Cards being laid down this turn are drawn semi-transparent (alpha 180 of 255).
		if (estado == BAJANDO) pp.setAlpha(180);
		
		// The normal bitmap is used only while WIDTH equals the normal width; after a switch to
		// big cards, bigImg is used.
		if (WIDTH == NWIDTH) {
			if (comprimir)
				tmp = Bitmap.createScaledBitmap(img, (int)(WIDTH*escala), (int)(HEIGHT*escala), false);
			else
				tmp = img;
		} else {
			if (comprimir)
				tmp = Bitmap.createScaledBitmap(bigImg, (int)(WIDTH*escala), (int)(HEIGHT*escala), false);
			else
				tmp = bigImg;
		}
		// E.g. coordX 100, escala 0.5 and offX 10 put the card at x = 60.
		canvas.drawBitmap(tmp, offX + coordX*escala, offY + coordY*escala, pp);
		// The red invalid-group outline takes precedence over the yellow in-use outline.
		if (invalido) {
			pp.setColor(Color.RED);
			pp.setStyle(Paint.Style.STROKE);
			// When compressed, the corner radius scales with escala (5*escala); otherwise it stays
			// fixed at 10.
			if (comprimir)
				canvas.drawRoundRect(new RectF((int)(offX + coordX*escala-1), 
						(int)(offY + coordY*escala-1), 
						(int)(offX + coordX*escala + tmp.getScaledWidth(canvas) + 2), 
						(int)(offY + coordY*escala + tmp.getScaledHeight(canvas) + 2)), 
						5*escala, 5*escala, pp);
			else
				canvas.drawRoundRect(new RectF(offX + coordX*escala-1, offY + coordY*escala-1, offX + coordX*escala + tmp.getWidth() + 1, offY + coordY*escala + tmp.getHeight() + 1), 
					10, 10, pp);
		} else if (estado == ENUSO) {
			pp.setColor(Color.YELLOW);
			pp.setStyle(Paint.Style.STROKE);
			if (comprimir)
				canvas.drawRoundRect(new RectF((int)(offX + coordX*escala-1), 
						(int)(offY + coordY*escala-1), 
						(int)(offX + coordX*escala + tmp.getScaledWidth(canvas) + 2), 
						(int)(offY + coordY*escala + tmp.getScaledHeight(canvas) + 2)), 
						5*escala, 5*escala, pp);
			else
				canvas.drawRoundRect(new RectF(offX + coordX*escala-1, offY + coordY*escala-1, offX + coordX*escala + tmp.getScaledWidth(canvas) + 1, offY + coordY*escala + tmp.getScaledHeight(canvas) + 1), 
						10, 10, pp);
		}
	}
}
