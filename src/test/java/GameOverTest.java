/*
 * Checks that staking the whole 1000 on a lost spin ends the game with a saved balance of 0, and
 * that a key then returns to the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class GameOverTest {

	@Test
	public void losingTheWholeBalanceEndsTheGameAndAKeyLeadsBackToTheMenu() throws Exception {
		Player p = Player.atMenu();
		p.newGame();
		long seed = 0;
		// The first seed whose draw misses the zero, where the cursor starts.
		while (p.nextDraw(++seed) % 37 == 0)
			;
		// A hundred chips of 10 place all of the 1000 on the zero.
		for (int i = 0; i < 100; i++)
			p.press(Player.FIRE);
		assertEquals(0, p.masa().Money);
		p.press(Player.DOWN, Player.FIRE);
		p.waitFor(7);
		assertTrue(p.shows("gameover", 120, 160));
		assertEquals("0", Player.record(1));
		p.press(Canvas.KEY_NUM5);
		p.waitFor(1);
		p.press(Player.FIRE);
		assertTrue("a new game slides in under place your bets", p.shows("placeyourbets", 120, 160));
		p.waitFor(3);
		assertEquals(1000, p.masa().Money);
	}
}
