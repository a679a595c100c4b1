/*
 * A row or column of cards that keeps them sorted by value on insertion and keeps each card's
 * coordinates in step with its index. Horizontal groups step by the shared separacion and vertical
 * ones by 17 pixels. The group tracks one raised (selected) card and one card being dragged, both
 * by index, and both removeCard methods clear the two. check() marks the group valid only for
 * three or more cards of one value, or of one suit in consecutive ascending values, and paint
 * draws every card except the dragged one using that result. cancelPlay undoes a turn by pulling
 * back cards in the ENUSO and BAJANDO states.
 */
package com.garrotor.thirtyone;

import android.graphics.Canvas;
import android.graphics.Point;

import java.util.ArrayList;

public class CardsGroup {

	int coordX;
	int coordY;
	int estado;
	boolean vertical;
	
	ArrayList<Card> cartas;
	boolean valido;
	int dragging;
	int selectedCard;
	
	static final int NSEPARACION = 20;
	static final int BSEPARACION = 30;
	/**
	 * Static and shared by all groups; GameManager switches it between 20 and 30. Cards already
	 * placed keep their coordinates until the group moves them again.
	 */
	static int separacion = NSEPARACION;
	
	CardsGroup(int _coordX, int _coordY, int _estado, boolean _vertical) {
		coordX = _coordX;
		coordY = _coordY;
		cartas = new ArrayList<Card>();
		valido = true;
		dragging = -1;
		selectedCard = -1;
		estado = _estado;
		vertical = _vertical;
	}

	CardsGroup(Point _position, int _estado, boolean _vertical) {
		coordX = _position.x;
		coordY = _position.y;
		cartas = new ArrayList<Card>();
		valido = true;
		dragging = -1;
		selectedCard = -1;
		estado = _estado;
		vertical = _vertical;
	}

	void addCard(Card _card) {

		// Insertar ordenadamente (ascendente por value)
		int i;
		// Stops at the first card whose value is not smaller, so a new card goes before existing
		// equal values; e.g. adding a 5 to values 3,5,8 gives i = 1.
		for (i = 0; i < cartas.size() && cartas.get(i).value < _card.value; i++);

		// Pequena comprobacion para las cartas de otro grupo
		if (_card.estado != Card.ENUSO && _card.estado != Card.BAJADA)
			_card.estado = estado;
		
		if (vertical) {
			_card.coordX = coordX;
			_card.coordY = coordY + i*17;
		} else {
			_card.coordX = coordX + separacion*i;
			_card.coordY = coordY;
		}
		// Every card after index i then moves one step along the axis; in the example, the old 5
		// and the 8 each move right by separacion.
		cartas.add(i, _card);
		
		// Mover al resto a la derecha
		for (int j = i + 1; j < cartas.size(); j++) {
			Card carta = cartas.get(j);
			if (vertical) {
				carta.coordY = carta.coordY + 17;
			} else {
				carta.coordX = carta.coordX + separacion;
			}
			cartas.set(j, carta);
		}
		
		// Actualizar carta seleccionada
		if (this.selectedCard >= i)
			this.selectedCard++;
	}
	
	/**
	 * Later cards shift back one step before the removal, so slots stay contiguous; position must
	 * be a valid index.
	 */
	Card removeCard(int position) {
		
		for (int j = position + 1; j < cartas.size(); j++) {
			Card carta = cartas.get(j);
			if (vertical) {
				carta.coordY = carta.coordY - 17;
			} else {
				carta.coordX = carta.coordX - separacion;
			}
			cartas.set(j, carta);
		}

		// Cancelar cualquier drag and drop que estuviera en curso
		dragging = -1;
		selectedCard = -1;
		return cartas.remove(position);
	}
	
	/**
	 * Finds the first card with this suit and value. The card must be present; otherwise i ends at
	 * size and remove throws IndexOutOfBoundsException.
	 */
	Card removeCard(int suit, int value) {
		int i = 0;
		boolean encontrado = false;
		while (i < cartas.size() && !encontrado) {
			Card carta = cartas.get(i);
			if (carta.suit == suit && carta.value == value) {
				encontrado = true;
			} else
				i++;
		}
		for (int j = i + 1; j < cartas.size(); j++) {
			Card carta = cartas.get(j);
			if (vertical) {
				carta.coordY = carta.coordY - 17;
			} else {
				carta.coordX = carta.coordX - separacion;
			}
			cartas.set(j, carta);
		}

		// Cancelar cualquier drag and drop que estuviera en curso
		dragging = -1;
		selectedCard = -1;
		return cartas.remove(i);
	}

	Card getCard(int position) {
		return cartas.get(position);
	}
	
	/**
	 * Raises the chosen card 15 px and drops any previously raised one back; an out-of-range
	 * position only clears the selection. E.g. with card 2 raised, selectCard(4) lowers card 2 and
	 * raises card 4.
	 */
	void selectCard(int position) {
		if (selectedCard != -1) {
			Card temp = cartas.get(selectedCard);
			temp.coordY = temp.coordY + 15;
		}
		if (position >= 0 && position < cartas.size()) {
			Card selected = cartas.get(position);
			selected.coordY = selected.coordY - 15;
			this.selectedCard = position;
		} else {
			this.selectedCard = -1;
		}
	}
	
	/**
	 * Shifts the origin and every card by n slots; e.g. 2 slots in a normal horizontal group is 40
	 * px. moveToLeft is the mirror image.
	 */
	void moveToRight(int cartas) {
		if (vertical) {
			this.coordY = this.coordY + 17*cartas;
		} else {
			this.coordX = this.coordX + separacion*cartas;
		}
		for (int i = 0; i < this.cartas.size(); i++) {
			Card temp = this.cartas.get(i);
			if (vertical) {
				temp.coordY = temp.coordY + 17*cartas;
			} else {
				temp.coordX = temp.coordX + separacion*cartas;
			}
			this.cartas.set(i, temp);
		}
	}

	void moveToLeft(int cartas) {
		if (vertical) {
			this.coordY = this.coordY - 17*cartas;
		} else {
			this.coordX = this.coordX - separacion*cartas;
		}
		for (int i = 0; i < this.cartas.size(); i++) {
			Card temp = this.cartas.get(i);
			if (vertical) {
				temp.coordY = temp.coordY - 17*cartas;
			} else {
				temp.coordX = temp.coordX - separacion*cartas;
			}
			this.cartas.set(i, temp);
		}
	}

	/**
	 * Shifts only along the group's own axis: x for horizontal groups, y for vertical ones.
	 */
	void movePixels(int pixels) {
		if (vertical) {
			this.coordY = this.coordY + pixels;
		} else {
			this.coordX = this.coordX + pixels;
		}
		for (int i = 0; i < this.cartas.size(); i++) {
			Card temp = this.cartas.get(i);
			if (vertical) {
				temp.coordY = temp.coordY + pixels;
			} else {
				temp.coordX = temp.coordX + pixels;
			}
			this.cartas.set(i, temp);
		}
	}

	/**
	 * The hit box spans from the first slot to the full size of the last card; e.g. 3 cards with
	 * separacion 20 and WIDTH 60 cover x from coordX to coordX + 100.
	 */
	boolean isInside(int x, int y) {
		boolean encontrado = false;
		
		if (cartas.size() == 0) return false;
		
		if (vertical) {
			if (x >= coordX && x <= (coordX + Card.WIDTH)
					&& y >= coordY && y <= (coordY + (cartas.size() - 1)*17 + Card.HEIGHT))
				encontrado = true;
		} else if (x >= coordX && x <= (coordX + (cartas.size() - 1)*separacion + Card.WIDTH) 
				&& y >= coordY && y <= (coordY + Card.HEIGHT))
			encontrado = true;
		
		return encontrado;
	}
	
	/**
	 * Leaves a gap after the last slot: two separations horizontally (3 cards, separacion 20 gives
	 * coordX + 100), or 65 px vertically.
	 */
	Point getNextGroupCoords() {
		Point result = new Point();
		if (vertical) {
			result.x = coordX;
			result.y = coordY + cartas.size()*17 + 65;
		} else {
			result.x = coordX + cartas.size()*separacion + separacion*2;
			result.y = coordY;
		}
		return result;
	}
	
	/**
	 * 9,9,9 is a trio and hearts 5,6,7 is a run, but 7,6,5 fails the run test. The check relies on
	 * list order, which addCard keeps ascending but drop can change.
	 */
	boolean check() {
		
		boolean trio = true;
		boolean escalera = true;
		valido = true;
		
		if (cartas.size() >= 3) {
			Card carta1 = cartas.get(0);
			int palo = carta1.suit;
			Card carta2;
			for (int i = 1; i < cartas.size(); i++) {
				carta2 = cartas.get(i);
				if (carta1.value != carta2.value)
					trio = false;
				if (palo != carta2.suit || carta1.value != carta2.value - 1)
					escalera = false;
				carta1 = carta2;
			}
			// Stored in valido so paint outlines the whole group in red when it is false.
			valido = trio || escalera;
			return valido;
		} else 
			return valido = false;
	}
	
	/**
	 * The card stays in the list; paint simply skips index dragging until drop or cancelDrag.
	 */
	Card initDrag(int index) {
		dragging = index;
		return cartas.get(index);
	}
	
	// El resto usa el Dragging de la carta
	
	void drop(int position) {

		int menor, mayor;
		
		// Dropping at or after the old index: the removal shifts later cards down, so
		// add(position) lands the card at position. E.g. dragging 1 to 3 leaves it at index 3,
		// while dragging 3 to 1 puts it at index 2.
		if (position >= dragging) {
			cartas.add(position, cartas.remove(dragging));
			menor = dragging;
			mayor = position;
		} else {
			cartas.add(position + 1, cartas.remove(dragging));
			menor = position + 1;
			mayor = dragging;
		}

		// Situarlas en su sitio
		for (int i = menor; i <= mayor; i++){
			Card temp = cartas.get(i);
			temp.coordX = coordX + i*separacion;
			temp.coordY = coordY;
			cartas.set(i, temp);
		}
		// A raised card among them is now level, so nothing is selected.
		if (selectedCard >= menor && selectedCard <= mayor)
			selectedCard = -1;
		this.dragging = -1;
	}
	
	/**
	 * Requires an active drag; with dragging at -1, get throws. The card returns to its slot at
	 * the group's base height.
	 */
	void cancelDrag() {
		Card cartaDraggeada = cartas.get(dragging);
		cartaDraggeada.coordX = coordX + dragging*separacion;
		cartaDraggeada.coordY = coordY;
		cartas.set(dragging, cartaDraggeada);
		if (selectedCard == dragging)
			selectedCard = -1;
		this.dragging = -1;
	}

	/**
	 * Sets every card's state unconditionally, unlike addCard, which keeps ENUSO and BAJADA.
	 */
	void setState(int estado) {
		for (int i = 0; i < cartas.size(); i++) {
			cartas.get(i).estado = estado;
		}
	}

	/**
	 * ENUSO cards are dropped, and the last one is returned (null if none); BAJANDO cards go back
	 * into mano in sorted order. numeroCanceladas[0] returns the count. The i-- re-checks the
	 * index, because removeCard moves later cards down.
	 */
	Card cancelPlay(CardsGroup mano, int[] numeroCanceladas) {
		Card robada = null;
		numeroCanceladas[0] = 0;
		
		for (int i = 0; i < cartas.size(); i++) {
			switch (cartas.get(i).estado) {
			case Card.ENUSO:
				robada = this.removeCard(i);
				i--;
				numeroCanceladas[0]++;
				break;
			case Card.BAJANDO:
				mano.addCard(this.removeCard(i));
				i--;
				numeroCanceladas[0]++;
				break;
			default:
			}
		}
		return robada;
	}

	/**
	 * Each card gets !valido as its red-outline flag.
	 */
	void paint(Canvas canvas, float escala, int offX, int offY, boolean comprimir) {
		
		for (int i = 0; i < cartas.size(); i++) {
			if (i != dragging) {
				Card vista = cartas.get(i);
				vista.paint(canvas, !valido, escala, offX, offY, comprimir);
			}
		}
	}

	/**
	 * Writes "value,suit," for each card, e.g. a 7 of hearts then a king of spades gives
	 * "7,2,13,1,".
	 */
	@Override
	public String toString() {
		Card carta;
		String resultado = "";
		
		for (int i = 0; i < cartas.size(); i++) {
			carta = cartas.get(i);
			resultado = resultado + carta.value + "," + carta.suit + ",";
		}
		return resultado;
	}

	int size() {
		return cartas.size();
	}
}
