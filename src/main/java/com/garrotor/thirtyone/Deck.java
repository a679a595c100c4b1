/*
 * Builds all 52 cards (suits 1..4 times values 1..13) and deals them in random order by removing a
 * random index each time; getCard returns null once the deck is empty.
 */
package com.garrotor.thirtyone;

import android.content.Context;

import java.util.ArrayList;

public class Deck {

	ArrayList<Card> cards;
	
	public Deck(Context context) {
		
		cards = new ArrayList<Card>();
		
		for (int i = Card.SPADES; i <= Card.CLUBS; i++) {
			for (int j = 1; j <= Card.KING; j++) {
				cards.add(new Card(context, i, j));
			}
		}
	}
	
	public Card getCard() {
		Card sacada;
		int indice;
		
		if (cards.size() > 0) {
			// Math.random() is in [0,1), so the index falls in 0..size-1.
			indice = (int)(Math.random()*cards.size());
			sacada = cards.remove(indice);
		} else {
			sacada = null;
		}
		return sacada;
	}
}
