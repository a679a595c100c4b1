/*
 * Robolectric tests for the deck and for CardsGroup, the row of cards that makes up a hand. The
 * deck must yield 52 distinct cards and then null. A group must keep its cards sorted and spaced,
 * raise only the selected card, and accept a trio or a same-suit run in check(). Every group comes
 * from the group helper, built from suit and value pairs.
 */
package com.garrotor.thirtyone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The deck and the groups of cards that hold a hand. */
@RunWith(RobolectricTestRunner.class)
public class CardsTest {

	Context context = RuntimeEnvironment.getApplication();

	/**
	 * Reads the arguments as suit, value, suit, value and so on, so an odd count throws at the
	 * missing value. The group sits at x 100 and y 50 with its cards in hand.
	 */
	CardsGroup group(int... suitsAndValues) {
		CardsGroup group = new CardsGroup(100, 50, Card.ENMANO, false);
		for (int i = 0; i < suitsAndValues.length; i += 2)
			group.addCard(new Card(context, suitsAndValues[i], suitsAndValues[i + 1]));
		return group;
	}

	@Test
	public void theDeckGives52DifferentCardsThenNull() {
		Deck deck = new Deck(context);
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < 52; i++) {
			Card card = deck.getCard();
			assertTrue(card.img != null && card.bigImg != null);
			// A repeated suit and value pair makes add return false, so any duplicate card fails
			// here.
			assertTrue(seen.add(card.suit + "," + card.value));
		}
		assertNull(deck.getCard());
	}

	@Test
	public void aGroupKeepsItsCardsInOrderAndPlaced() {
		CardsGroup group = group(Card.HEARTS, 9, Card.SPADES, 2, Card.CLUBS, Card.KING, Card.DIAMONDS, 5);
		// Each card prints as value then suit, in ascending value order: 2, 5, 9 and king (13),
		// whatever order they were added in.
		assertEquals("2,1,5,3,9,2,13,4,", group.toString());
		for (int i = 0; i < group.size(); i++) {
			// Cards sit separacion apart from the group's x of 100, so index 2 is at 100 + 2 *
			// separacion.
			assertEquals(100 + i * CardsGroup.separacion, group.getCard(i).coordX);
			assertEquals(Card.ENMANO, group.getCard(i).estado);
		}
		assertEquals(5, group.removeCard(Card.DIAMONDS, 5).value);
		// After the 5 is removed the later cards close up, so the 9 moves into index 1 at 100 +
		// separacion.
		assertEquals(100 + CardsGroup.separacion, group.getCard(1).coordX);
	}

	@Test
	public void aDropOrCancelledDragOverTheRaisedCardLeavesTheRowLevel() {
		CardsGroup group = group(Card.HEARTS, 2, Card.HEARTS, 3, Card.HEARTS, 4);
		group.selectCard(1);
		group.initDrag(1);
		group.cancelDrag();
		group.selectCard(0);
		// The selected card is raised from the group's y of 50 to 35. The card raised before the
		// cancelled drag is back at 50.
		assertEquals(35, group.getCard(0).coordY);
		assertEquals(50, group.getCard(1).coordY);
		group.initDrag(0);
		group.drop(2);
		group.selectCard(1);
		for (int i = 0; i < 3; i++)
			assertEquals(i == 1 ? 35 : 50, group.getCard(i).coordY);
	}

	@Test
	public void checkTakesATrioOrASameSuitRunAndRefusesTheRest() {
		// A trio of one value in different suits passes, and so does a same-suit run in any order
		// (5, 7, 6). Mixed suits, a gap (5, 6, 8) or only two cards are refused.
		assertTrue(group(Card.HEARTS, 7, Card.SPADES, 7, Card.CLUBS, 7).check());
		assertTrue(group(Card.HEARTS, 5, Card.HEARTS, 7, Card.HEARTS, 6).check());
		assertFalse(group(Card.HEARTS, 5, Card.SPADES, 6, Card.HEARTS, 7).check());
		assertFalse(group(Card.HEARTS, 5, Card.HEARTS, 6, Card.HEARTS, 8).check());
		assertFalse(group(Card.HEARTS, 7, Card.SPADES, 7).check());
	}
}
