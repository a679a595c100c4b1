/*
 * Drives the GameManager activity and its static Board through whole rounds. Tests rig totals and
 * the deck, then poll with waitFor while the game's threads post work to the main looper. The
 * tests cover dealing and payout, drawing the table, the user's Get and Stop, settling, and the
 * machine seats' risk. They also cover settings picked up on return, leaving with Back, pause
 * muting, and recreation keeping the same board. The banner's handler is checked last. Static
 * state such as GameManager.board, Board.APUESTA and Card.WIDTH carries between steps, which is
 * why each test starts from a cleared board.
 */
package com.garrotor.thirtyone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupMenu;
import android.widget.SeekBar;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The table: rounds, the game menu, leaving, pause and recreation, the banner and the sounds. */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {

	/**
	 * Set by start: the activity's controller, the running activity and the board it built.
	 */
	ActivityController<GameManager> controller;
	GameManager game;
	Board board;

	@Before
	public void clearTheTable() {
		// The board is static and outlives an activity, as recreation shows later. Clearing it
		// makes start build a fresh table instead of reusing the last test's.
		GameManager.board = null;
	}

	void start() {
		// Stores the speed preference before the activity reads it at setup.
		ScreensTest.prefs().edit().putInt("Velocidad", 100).commit();
		controller = Robolectric.buildActivity(GameManager.class).setup();
		game = controller.get();
		board = GameManager.board;
	}

	/**
	 * Polls the condition every 20 ms and fails with "timed out" once 15 seconds pass.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + 15000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
			// Work posted by the game's threads to the main looper runs only when the looper is
			// idled. Without this step the condition could never change.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Sets every seat's total, with no ace left to drop, and the deck to the given cards. */
	void rig(int[] totals, int... values) {
		for (int i = 0; i < 5; i++) {
			board.total[i] = totals[i];
			board.puedeRestar[i] = 0;
		}
		// The deck is emptied and refilled with hearts of the given values, so the next draws can
		// only be these cards. With no values the deck is left empty.
		board.deck.cards.clear();
		for (int value : values)
			board.deck.cards.add(new Card(game, Card.HEARTS, value));
	}

	/** Rigs the deal so that the round opens with the user's turn, and waits for it. */
	void usersTurn(int[] totals, int... values) throws InterruptedException {
		// With dealer 4, play opens at seat 0, which the turno check confirms. The Get button
		// appearing marks the user's turn.
		board.dealer = 4;
		rig(totals, values);
		waitFor(() -> button("GET") != null);
		assertEquals(0, board.turno);
	}

	View button(String tag) {
		return game.findViewById(R.id.RelativeLayout1).findViewWithTag(tag);
	}

	/**
	 * Counts face cards as 10 and aces as 11, then takes 10 off once if over 31 with an ace. A, A
	 * and K make 32, so the result is 22. A, A and 9 make 31 and stay 31.
	 */
	static int score(CardsGroup hand) {
		int total = 0, aces = 0;
		for (Card card : hand.cartas) {
			total += card.value >= 10 ? 10 : card.value == 1 ? 11 : card.value;
			aces += card.value == 1 ? 1 : 0;
		}
		return total > 31 && aces > 0 ? total - 10 : total;
	}

	String text(int id) {
		return game.getString(id);
	}

	@Test
	public void aRoundIsDealtEndsOnA31PaysThePotAndTheNextFollows() throws Exception {
		start();
		// The first round: dealer 0, and each of 5 seats antes 10 from 1000. That leaves 990 each
		// and a pot of 50.
		assertEquals(0, board.dealer);
		assertEquals(50, board.pot, 0);
		for (int i = 0; i < 5; i++) {
			assertEquals(3, board.hand[i].size());
			assertEquals(score(board.hand[i]), board.total[i]);
			assertEquals(990, board.money[i], 0);
		}
		// Seat 3 at 31 with an empty deck ends the round. It takes the pot: 990 + 50 = 1040.
		rig(new int[] { 20, 20, 20, 31, 20 });
		waitFor(() -> board.estadoJuego == Board.GANE);
		assertEquals(3, board.winner);
		assertEquals(1040, board.money[3], 0);
		assertTrue(ShadowToast.showedToast(text(R.string.perdiste)));
		assertTrue(shadowOf(board.soundPool).wasResourcePlayed(R.raw.chips_moving));
		// The next deal moves the dealer to seat 1 and seat 3 antes again: 1040 - 10 = 1030.
		waitFor(() -> board.dealer == 1);
		assertEquals(Board.JUGANDO, board.estadoJuego);
		assertEquals(50, board.pot, 0);
		assertEquals(1030, board.money[3], 0);
	}

	@Test
	public void theTableIsDrawnScaledToTheScreenWithBigCardsWhenSet() {
		ScreensTest.prefs().edit().putString("Cartas_Grandes", "1").commit();
		start();
		// The canvas matches the board's size, so the background is scaled to exactly that size.
		Canvas canvas = new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888));
		board.draw(canvas);
		String drawn = shadowOf(canvas).getDescription();
		for (String image : new String[] { "fondo scaled to " + board.getWidth() + " x " + board.getHeight(),
				"table scaled to " + (int) (board.ratio * 700) + " x " + (int) (board.ratio * 500), "backside", "dealer", "fd25" })
			assertTrue(image, drawn.contains("drawable/" + image));
		// Only the user's cards show their faces while a round is played.
		assertTrue(drawn.matches("(?s).*drawable/[shdc]g[2-9atjqk] .*"));
		// No face image without the g is drawn, so every face shown uses the big set.
		assertFalse(drawn.matches("(?s).*drawable/[shdc][2-9atjqk] .*"));
		StringBuilder texts = new StringBuilder();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++)
			texts.append(shadowOf(canvas).getDrawnTextEvent(i).text).append('|');
		// Drawn texts are joined with | so each expected string must end a drawn text. Money is
		// shown with two decimals.
		for (String text : new String[] { "Juan", "Pedro", "Total: " + board.total[0], String.format("%1.2f", board.money[0]),
				String.format("%1.2f", board.pot) })
			assertTrue(text, texts.toString().contains(text + "|"));
	}

	@Test
	public void getScoresTheDrawnCardAndStopPassesTheTurn() throws Exception {
		start();
		usersTurn(new int[] { 20, 20, 20, 20, 20 }, 5, 6);
		button("GET").performClick();
		// While the card moves, Get and Stop do nothing.
		button("GET").performClick();
		button("STOP").performClick();
		// Turn still 0 shows that Stop was ignored while the card moved.
		assertEquals(0, board.turno);
		waitFor(() -> board.hand[0].size() == 4);
		waitFor(() -> board.total[0] != 20);
		assertEquals(1, board.deck.cards.size());
		// One of the two rigged cards was drawn, so the drawn value is 11 minus the one left.
		// Drawing 5 leaves 6: 20 + 11 - 6 = 25 = 20 + 5.
		assertEquals(20 + 11 - board.deck.cards.get(0).value, board.total[0]);
		assertTrue(shadowOf(board.soundPool).wasResourcePlayed(R.raw.cards_dealing));
		rig(new int[] { 25, 20, 20, 20, 20 }, 1);
		button("GET").performClick();
		// 25 and an ace as 11 would pass 31, so the ace counts 1.
		waitFor(() -> board.hand[0].size() == 5);
		waitFor(() -> board.total[0] == 26);
		button("STOP").performClick();
		// Stop passes the turn to seat 1 and removes both buttons.
		assertEquals(1, board.turno);
		assertNull(button("GET"));
		assertNull(button("STOP"));
	}

	@Test
	public void overThirtyOneIsOutAndSettlingSkipsItAndFavoursTheSeatsAfterTheDealer() throws Exception {
		start();
		// The user at 26 draws a king, reaches 36, is out and loses the hand.
		usersTurn(new int[] { 26, 20, 19, 25, 25 }, Card.KING);
		// With dealer 2, seats 3 and 4 tie at 25 and seat 3, coming first after the dealer, wins.
		// The user's 36 is skipped.
		board.dealer = 2;
		button("GET").performClick();
		waitFor(() -> board.out[0]);
		assertEquals(36, board.total[0]);
		assertNull(board.hand[0]);

		double pot = board.pot, money = board.money[3];
		board.setWinner();
		assertEquals(3, board.winner);
		// The winner takes the whole pot.
		assertEquals(money + pot, board.money[3], 0);
		assertEquals(text(R.string.perdiste), ShadowToast.getTextOfLatestToast());

		board.dealer = 4;
		// At 30 the user outscores the 25s and gets the winning toast.
		board.total[0] = 30;
		board.setWinner();
		assertEquals(0, board.winner);
		assertEquals(text(R.string.ganaste), ShadowToast.getTextOfLatestToast());

		// With every total over 31 nobody is paid and the tie toast shows.
		rig(new int[] { 32, 33, 34, 35, 36 });
		money = board.money[0];
		board.setWinner();
		assertEquals(money, board.money[0], 0);
		assertEquals(text(R.string.empate), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void machineSeatsDrawUpToTheirRiskLevel() throws Exception {
		start();
		usersTurn(new int[] { 20, 20, 20, 20, 20 }, 2, 2, 2);
		board.dealer = 1;
		board.turno = 1;
		// With risk 8 a seat stops at 23 or more.
		board.getCard(1, 8);
		waitFor(() -> board.estadoJuego == Board.GANE);
		assertEquals(24, board.total[1]);
		assertEquals(5, board.hand[1].size());

		// Reopens play for seat 2. With risk 0 it draws both kings, 30 then 40, and goes out.
		board.estadoJuego = Board.JUGANDO;
		board.dealer = 2;
		board.turno = 2;
		rig(new int[] { 20, 20, 20, 20, 20 }, Card.KING, Card.KING);
		// With risk 0 it draws until it passes 31.
		board.getCard(2, 0);
		waitFor(() -> board.out[2]);
		assertEquals(40, board.total[2]);
		assertNull(board.hand[2]);
	}

	@Test
	public void theMenuOpensSettingsAndHelpAndTheGameTakesTheNewSettings() throws Exception {
		start();
		// A PopupMenu supplies a real Menu for the activity to fill.
		Menu menu = new PopupMenu(game, board).getMenu();
		game.onCreateOptionsMenu(menu);
		game.onOptionsItemSelected(menu.findItem(R.id.item2));
		assertEquals(Ayuda.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());

		board.money[0] = 1234;
		game.onOptionsItemSelected(menu.findItem(R.id.item1));
		Intent settings = shadowOf(game).getNextStartedActivity();
		assertEquals(Ajustes.class.getName(), settings.getComponent().getClassName());
		// Leaving for settings pauses, saves and stops the game, as a real switch would.
		controller.pause().saveInstanceState(new Bundle()).stop();
		Ajustes a = Robolectric.buildActivity(Ajustes.class, settings).setup().get();
		ScreensTest.edit(a, R.id.editText1).setText("Eva");
		ScreensTest.edit(a, R.id.editText4).setText("25");
		((CheckBox) a.findViewById(R.id.checkBox1)).setChecked(false);
		((CheckBox) a.findViewById(R.id.checkBox2)).setChecked(true);
		((SeekBar) a.findViewById(R.id.seekBar1)).setProgress(0);
		ScreensTest.pressBack(a);
		// Coming back restarts the activity, which rereads the settings. Sound off mutes, speed 0
		// gives 110, big cards change the widths, and the user's money is kept.
		controller.restart().start().resume();
		assertSame(game.findViewById(R.id.RelativeLayout1), board.getParent());
		assertEquals("Eva", board.jugadores[0]);
		assertTrue(board.mute);
		assertEquals(110, Board.VELOCIDAD_JUEGO);
		assertEquals(25, Board.APUESTA);
		assertEquals(Card.BWIDTH, Card.WIDTH);
		assertEquals(CardsGroup.BSEPARACION, CardsGroup.separacion);
		assertEquals(1234, board.money[0], 0);

		game.onOptionsItemSelected(menu.findItem(R.id.item1));
		a = Robolectric.buildActivity(Ajustes.class, shadowOf(game).getNextStartedActivity()).setup().get();
		// Resetting the money and turning big cards off need only a pause and resume to apply.
		a.findViewById(R.id.button1).performClick();
		ScreensTest.answerYes();
		((CheckBox) a.findViewById(R.id.checkBox2)).setChecked(false);
		ScreensTest.pressBack(a);
		controller.pause().resume();
		assertEquals(1000, board.money[0], 0);
		assertEquals(Card.NWIDTH, Card.WIDTH);
		assertEquals(CardsGroup.NSEPARACION, CardsGroup.separacion);
	}

	@Test
	public void backAsksThenSavesNamesAndMoneyAndTheNextGameStartsWithThem() throws Exception {
		// A stored name must survive leaving, which rewrites the names.
		ScreensTest.prefs().edit().putString("Jugador2", "Eva").commit();
		start();
		board.money[0] = 777;
		ScreensTest.pressBack(game);
		assertEquals(text(R.string.salir_title), shadowOf(ShadowAlertDialog.getLatestDialog()).getTitle());
		ScreensTest.answerYes();
		assertTrue(game.isFinishing());
		// Confirming Back finishes the game and clears the static board. The names and money go to
		// preferences, with the default name for seat 0.
		assertNull(GameManager.board);
		assertEquals("Eva", ScreensTest.prefs().getString("Jugador2", null));
		assertEquals("Ana", ScreensTest.prefs().getString("Jugador0", null));
		assertEquals(777f, ScreensTest.prefs().getFloat("Dinero", 0), 0);
		// The table's banner timer ends with its game.
		for (Thread thread : Thread.getAllStackTraces().keySet())
			if (thread.getClass().getEnclosingClass() == Board.class) {
				// Every thread nested in Board must end within 5 seconds of an interrupt.
				thread.interrupt();
				thread.join(5000);
				assertFalse(thread.isAlive());
			}

		Board old = board;
		start();
		assertNotSame(old, board);
		// The next game starts from the saved 777, less the 10 ante.
		assertEquals(767, board.money[0], 0);
	}

	@Test
	public void pauseMutesAndARecreatedScreenKeepsTheTableAndRound() throws Exception {
		start();
		usersTurn(new int[] { 20, 20, 20, 20, 20 }, 5, 6);
		controller.pause();
		// Pause mutes, so a Get while paused plays no dealing sound.
		assertTrue(board.mute);
		button("GET").performClick();
		assertFalse(shadowOf(board.soundPool).wasResourcePlayed(R.raw.cards_dealing));
		controller.resume();
		assertFalse(board.mute);

		waitFor(() -> board.hand[0].size() == 4);

		CardsGroup[] round = board.hand;
		int width = board.getWidth();
		// Turning the screen recreates the activity with a new size. The static board, its hands
		// and its turn carry over, reattached to the new activity and layout.
		RuntimeEnvironment.setQualifiers("+land");
		controller.recreate();
		assertNotSame(game, controller.get());
		game = controller.get();
		assertSame(board, GameManager.board);
		assertSame(game, board.myThirtyOne);
		assertSame(game.findViewById(R.id.RelativeLayout1), board.getParent());
		assertNotEquals(width, board.getWidth());
		assertSame(round, board.hand);
		// The user's turn goes on in the turned screen.
		waitFor(() -> button("GET") != null);
		button("GET").performClick();
		waitFor(() -> board.hand[0].size() == 5);
	}

	@Test
	public void theBannerIsOnTheTableAndTheHandlerHidesAndShowsIt() {
		start();
		// The static banner sits in the table's layout. Message 0 hides it and 1 shows it, once
		// the looper is idled.
		assertSame(game.findViewById(R.id.RelativeLayout1), GameManager.adView.getParent());
		assertEquals(View.VISIBLE, GameManager.adView.getVisibility());
		GameManager.handler.sendEmptyMessage(0);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, GameManager.adView.getVisibility());
		GameManager.handler.sendEmptyMessage(1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, GameManager.adView.getVisibility());
	}
}
