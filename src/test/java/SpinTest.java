/*
 * Plays one winning spin through to the next round and checks the spread of the random draw. It
 * also checks that betting closes without any input.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class SpinTest {

	@Test
	public void aSpinFromTheButtonSettlesSavesAndStartsTheNextRound() throws Exception {
		Player p = Player.atMenu();
		p.newGame();
		int n;
		long seed = 0;
		// a draw past the first 37 whose pocket lies in the left half, under spin
		while ((n = p.nextDraw(++seed)) < 37 || n % 37 == 0 || n % 37 > 18)
			;
		int pocket = n % 37;
		// From the zero, (pocket-1)/3+1 RIGHTs reach the pocket's column and 2-(pocket-1)%3 DOWNs
		// its row: for pocket 14 that is 5 RIGHTs and 1 DOWN.
		for (int i = 0; i < (pocket - 1) / 3 + 1; i++)
			p.press(Player.RIGHT);
		for (int i = 0; i < 2 - (pocket - 1) % 3; i++)
			p.press(Player.DOWN);
		// Three DOWNs reach spin from any of the three rows, since extra DOWNs on a button do
		// nothing.
		p.press(Player.FIRE, Player.DOWN, Player.DOWN, Player.DOWN, Player.FIRE);
		p.waitFor(5);
		int twentieth = Player.colour("anim20");
		boolean shown = false;
		for (int i = 0; i < 10000 && p.c.gameState == 5; i++) {
			shown |= Player.screen(120, 90) == twentieth;
			Thread.sleep(2);
		}
		assertTrue("the wheel shows its twentieth frame", shown);
		p.waitFor(6);
		assertEquals(360, p.masa().win);
		// The chip of 10 wins 10*36=360, so the money is 1000-10+360=1350.
		assertEquals(1350, p.masa().Money);
		assertEquals("1350", Player.record(1));
		assertTrue(p.shows("youwin", 120, 160));
		assertTrue(p.shows("placeyourbets", 120, 160));
		p.waitFor(3);
		assertEquals(0, p.masa().currentBet);
		int[] numbers = (int[]) Player.get(Player.get(p.c, "myLastTen"), "tenNum");
		// The drawn pocket is stored last, at index 29 of tenNum.
		assertEquals(pocket, numbers[29]);
	}

	@Test
	public void drawsAreOddAboutHalfTheTime() throws Exception {
		Player p = Player.atMenu();
		int odd = 0;
		for (int i = 0; i < 10000; i++)
			odd += p.c.getarandomval(144) % 2;
		assertTrue(odd + " odd draws in 10000", odd > 4500 && odd < 5500);
	}

	@Test
	public void bettingClosesByItselfAfterAbout24Seconds() throws Exception {
		Player p = Player.atMenu();
		p.newGame();
		// A frame count of 600 closes betting by itself.
		Player.set(p.c, "frame", 600);
		p.waitFor(4);
	}
}
