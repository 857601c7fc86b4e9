import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

/**
 * Starts JBRulet in MicroEmulator headless on a 240x320 screen and plays it through keyPressed,
 * reading what the game shows (the emulator's screen) and saves (the "rulet" record store).
 */
class Player {
	/**
	 * Raw key codes that the game reads as the arrows and fire.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
	cnv c;

	/** rms: "memory" for a new record store, "file" for one kept under user.home. */
	Player(String rms) throws Exception {
		cnv last = JBRulet.c;
		if (last != null)
			last.loop = true;
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "--rms", rms, "JBRulet" });
		// Waits up to 5 s for a new canvas, so c does not point at the canvas of the previous
		// start.
		for (int i = 0; i < 500 && JBRulet.c == last; i++)
			Thread.sleep(10);
		c = JBRulet.c;
	}

	static Player atMenu() throws Exception {
		Player p = new Player("memory");
		p.waitFor(1);
		return p;
	}

	/** From the menu's first entry: a new game, up to betting. */
	void newGame() throws Exception {
		press(FIRE);
		waitFor(3);
	}

	/** Each key on the emulator's event thread, as its keypad delivers them, one after another. */
	void press(int... keys) throws InterruptedException {
		for (final int k : keys) {
			final CountDownLatch done = new CountDownLatch(1);
			// Each key waits for its own run, so the keys arrive in order and none overlaps a
			// paint.
			Display.getDisplay(c.Mum).callSerially(() -> {
				c.keyPressed(k);
				done.countDown();
			});
			// Fails if the event thread has not run the key within 5 s.
			assertTrue(done.await(5, TimeUnit.SECONDS));
		}
	}

	void waitFor(int state) throws InterruptedException {
		// Up to 30 s.
		for (int i = 0; i < 1500 && c.gameState != state; i++)
			Thread.sleep(20);
		assertEquals(state, c.gameState);
	}

	table masa() {
		return (table) get(c, "masa");
	}

	/** Seeds the game's random so that its next draw is known, and returns that draw. */
	int nextDraw(long seed) {
		// The probe draw uses up random values; seeding again puts them back, so the game's next
		// getarandomval(144) gives n too.
		c.Rnd = new Random(seed);
		int n = c.getarandomval(144);
		c.Rnd = new Random(seed);
		return n;
	}

	static String record(int id) throws Exception {
		RecordStore rs = RecordStore.openRecordStore("rulet", false);
		return new String(rs.getRecord(id));
	}

	/** The flat colour of a placeholder image. */
	static int colour(String name) throws Exception {
		return pixel(Image.createImage("/" + name + ".png"), 0, 0);
	}

	/** Waits up to 3 s for the screen to show the colour of image name at x, y. */
	boolean shows(String name, int x, int y) throws Exception {
		int want = colour(name);
		// 600 tries, 5 ms apart: 3 s.
		for (int i = 0; i < 600; i++) {
			if (screen(x, y) == want)
				return true;
			Thread.sleep(5);
		}
		return false;
	}

	static int screen(int x, int y) throws Exception {
		// emulatorContext is declared on Common, so it is looked up on that class rather than the
		// object's own.
		EmulatorContext ec = (EmulatorContext) get(MIDletBridge.getMicroEmulator(), Common.class, "emulatorContext");
		return pixel(ec.getDisplayComponent().getDisplayImage(), x, y);
	}

	private static int pixel(Image img, int x, int y) {
		int[] px = new int[1];
		img.getRGB(px, 0, 1, x, y, 1, 1);
		// The mask drops alpha, so only RGB is compared.
		return px[0] & 0xFFFFFF;
	}

	static Object get(Object o, String name) {
		return get(o, o.getClass(), name);
	}

	static Object get(Object o, Class<?> cls, String name) {
		try {
			// getDeclaredField sees only fields declared on cls itself, not inherited ones.
			Field f = cls.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			// Reflection errors become test failures.
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		// Field.set unboxes, so an Integer can fill an int field.
		f.set(o, value);
	}

	static void assertLauncherShown() throws InterruptedException {
		// Up to 2 s.
		for (int i = 0; i < 100 && !MIDletBridge.getMIDletContext().isLauncher(); i++)
			Thread.sleep(20);
		assertTrue("the MIDlet is destroyed and the launcher shown", MIDletBridge.getMIDletContext().isLauncher());
	}
}
