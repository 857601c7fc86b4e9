/*
 * Checks the shop: an item sells only when the money exceeds its price, and a sale saves the
 * balance. It also checks a code that multiplies the money by ten once it is armed by 3.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class ShopTest {

	@Test
	public void anItemSellsOnlyAboveItsPriceAndTheCheatMultipliesByTen() throws Exception {
		Player p = Player.atMenu();
		p.press(Player.UP, Player.UP, Player.FIRE);
		p.waitFor(8);
		table t = p.masa();
		t.Money = 30005; // the first item costs 30000
		p.press(Canvas.KEY_NUM5);
		// Money of 30005 is not enough, but 30006 buys the item and leaves 6.
		assertEquals(30005, t.Money);
		t.Money = 30006;
		p.press(Canvas.KEY_NUM5);
		assertEquals(6, t.Money);
		assertEquals("6", Player.record(1));
		assertEquals("10000", Player.record(2));
		assertTrue("the item is shown sold", p.shows("item1sold", 130, 160));
		p.press(Player.FIRE); // sold already
		assertEquals(6, t.Money);

		p.press(Canvas.KEY_NUM7); // not armed
		assertEquals(6, t.Money);
		// 3 arms the code and one 7 turns 6 into 60; the second 7 is no longer armed and changes
		// nothing.
		p.press(Canvas.KEY_NUM3, Canvas.KEY_NUM7, Canvas.KEY_NUM7);
		assertEquals(60, t.Money);
		assertEquals("60", Player.record(1));

		p.press(Player.DOWN, Player.FIRE);
		p.waitFor(1);
	}
}
