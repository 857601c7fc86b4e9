import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TableTest {

	@Test
	public void newGameSetsTheBalanceTo1000AndSlidesTheTableIn() throws Exception {
		Player p = Player.atMenu();
		// A balance other than 1000, so the reset shows.
		p.masa().Money = 50;
		p.press(Player.FIRE);
		assertTrue(p.shows("placeyourbets", 120, 160));
		p.waitFor(3);
		assertEquals(1000, p.masa().Money);
		assertEquals("1000", Player.record(1));
	}

	@Test
	public void chipsMoveMoneyFromTheBalanceToTheBetShownInThePanel() throws Exception {
		Player p = Player.atMenu();
		p.newGame();
		// the bet box (x 80..160) shows "0", its digits right-aligned 10 pixels from its edge
		assertTrue(p.shows("bet", 140, 8));
		// 5 places a chip on the zero, where the cursor starts.
		p.press(Canvas.KEY_NUM5);
		assertEquals(990, p.masa().Money);
		assertEquals(10, p.masa().currentBet);
		assertTrue("the panel shows the bet of 10", p.shows("pnts", 140, 8));
		p.press(Player.FIRE);
		assertEquals(980, p.masa().Money);
		assertEquals(20, p.masa().currentBet);
	}

	@Test
	public void hotAndColdNumbersAreShownUnderThePanel() throws Exception {
		Player p = Player.atMenu();
		p.newGame();
		assertTrue(p.shows("hotnum", 5, 30));
		assertTrue(p.shows("coldnum", 115, 30));
	}

	@Test
	public void leavingTheTableRefundsTheChipsAndSaves() throws Exception {
		Player p = Player.atMenu();
		p.newGame();
		// Three chips, then down to spin, right to quit, and fire to leave: the 30 comes back.
		p.press(Player.FIRE, Player.FIRE, Player.FIRE, Player.DOWN, Player.RIGHT, Player.FIRE);
		p.waitFor(1);
		assertEquals(1000, p.masa().Money);
		assertEquals(0, p.masa().currentBet);
		assertEquals("1000", Player.record(1));
	}

	@Test
	public void fireAndMovesFollowTheLayout() throws Exception {
		// The table is driven by its own methods here, without keys or the event thread.
		table t = Player.atMenu().masa();
		int[] bets = (int[]) Player.get(t, "bets");
		t.Money = 20;
		assertEquals(0, t.fire());
		assertEquals(10, bets[0]);
		t.moveLeft(); // wraps to the last column, 36 on top
		t.fire();
		assertEquals(10, bets[36]);
		assertEquals(0, t.Money);
		assertEquals(0, t.fire()); // no chip without money
		assertEquals(20, t.currentBet);

		t.moveRight(); // wraps to 0
		t.moveRight();
		t.moveUp(); // stays on 3, the top row
		t.moveDown();
		t.moveDown();
		// Exactly enough for one chip.
		t.Money = 10;
		t.fire();
		assertEquals(10, bets[1]);
		// Down from the bottom row leaves the numbers for the buttons.
		t.moveDown(); // the left half lies over spin
		assertEquals(1, t.fire());
		t.moveRight();
		assertEquals(2, t.fire());
		t.moveRight(); // wraps between the two buttons
		assertEquals(1, t.fire());
		t.moveLeft();
		assertEquals(2, t.fire());
		// The cursor returns to the cell it left, because col and row stay the same while a button
		// is selected.
		t.moveUp(); // back to 1
		t.Money = 10;
		assertEquals(0, t.fire());
		// The second chip on 1 adds to the first.
		assertEquals(20, bets[1]);

		// Seven steps right from column 1 reach column 8; row 2 there holds 22.
		for (int i = 0; i < 7; i++)
			t.moveRight();
		t.moveDown(); // from 22, in the right half, to quit
		assertEquals(2, t.fire());
		t.moveUp();
		for (int i = 0; i < 5; i++)
			t.moveRight();
		t.moveDown(); // from the zero straight to spin
		assertEquals(1, t.fire());
	}
}
