/*
 * Checks the menu's continue entry, reached by one UP from the first entry. On a new memory store
 * it starts betting with 1000; with a file store under a temporary user.home, the balance of 10000
 * made in the shop is saved, survives a restart and is kept by continue.
 */
import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ContinueTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void continueOnANewStoreStartsBettingWith1000() throws Exception {
		Player p = Player.atMenu();
		p.press(Player.UP, Player.FIRE);
		p.waitFor(3);
		assertEquals(1000, p.masa().Money);
	}

	@Test
	public void continuePlaysOnWithTheBalanceSavedBeforeARestart() throws Exception {
		// the emulator keeps its record stores under user.home
		System.setProperty("user.home", home.getRoot().getPath());
		Player p = new Player("file");
		p.waitFor(1);
		// Two UPs reach the shop, where 3 and then 7 multiply 1000 by ten; DOWN and FIRE leave it.
		p.press(Player.UP, Player.UP, Player.FIRE, Canvas.KEY_NUM3, Canvas.KEY_NUM7, Player.DOWN, Player.FIRE);
		p.press(Player.DOWN, Player.DOWN, Player.FIRE);
		Player.assertLauncherShown();

		// The second start reads the same store back, so the menu shows 10000 before any key.
		p = new Player("file");
		p.waitFor(1);
		assertEquals(10000, p.masa().Money);
		p.press(Player.UP, Player.FIRE);
		p.waitFor(3);
		assertEquals(10000, p.masa().Money);
	}
}
