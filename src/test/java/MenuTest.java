/*
 * Drives the menu: the splash, the highlighted entries and their wrap-around, and the entries that
 * leave the game.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.log.Logger;

public class MenuTest {

	@Test
	public void startShowsTheSplashThenTheMenuWithTheSavedBalance() throws Exception {
		Player p = new Player("memory");
		p.waitFor(0);
		int last = 0;
		// Samples the screen centre until the game leaves state 0 and keeps the last sample, so it
		// shows what was on screen just before the menu.
		for (int px = Player.screen(120, 160); p.c.gameState == 0; px = Player.screen(120, 160)) {
			last = px; // the screen seen while the splash is still on
			Thread.sleep(5);
		}
		assertEquals("the splash stays to its end", Player.colour("jb"), last);
		p.waitFor(1);
		assertTrue(p.shows("newGameOn", 120, 240));
		assertEquals(Player.record(1), String.valueOf(p.masa().Money));
	}

	@Test
	public void upAndDownMoveTheHighlightAndWrap() throws Exception {
		Player p = Player.atMenu();
		p.press(Player.UP);
		// UP from the first entry wraps to the last, 4; below, KEY_NUM8 moves down and KEY_NUM2
		// up, in the same way as the arrows.
		assertEquals(4, Player.get(p.c, "menu"));
		assertTrue(p.shows("continueOn", 120, 210));
		p.press(Player.DOWN);
		assertEquals(0, Player.get(p.c, "menu"));
		p.press(Canvas.KEY_NUM8);
		assertEquals(1, Player.get(p.c, "menu"));
		p.press(Canvas.KEY_NUM2, Canvas.KEY_NUM2);
		assertEquals(4, Player.get(p.c, "menu"));
		p.press(Canvas.KEY_NUM8);
		assertEquals(0, Player.get(p.c, "menu"));
	}

	@Test
	public void moreGamesAsksForTheLinkThenExits() throws Exception {
		final Vector<String> said = new Vector<String>();
		Logger.addAppender(event -> said.add(event.getMessage()));
		Player p = Player.atMenu();
		p.press(Player.DOWN, Player.FIRE);
		Player.assertLauncherShown();
		// Polls the emulator's log for up to about 2 s, because the platform request is logged
		// after the MIDlet has been destroyed.
		for (int i = 0; i < 100 && !said.toString().contains("http://games.example/?partner=partner"); i++)
			Thread.sleep(20);
		assertTrue(said.toString().contains("handle the following URL: http://games.example/?partner=partner"));
	}

	@Test
	public void quitExits() throws Exception {
		Player p = Player.atMenu();
		// KEY_NUM5 works as FIRE on the third entry.
		p.press(Player.DOWN, Player.DOWN, Canvas.KEY_NUM5);
		Player.assertLauncherShown();
	}
}
