/*
 * Runs the app as a MIDlet: startApp creates a cnv, makes it the current display and then calls
 * its init, and destroyApp sets its loop flag before exiting.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class JBRulet extends MIDlet {

	public static cnv c;

	public void startApp() {
		c = new cnv(true, this);
		Display.getDisplay(this).setCurrent(c);
		c.init();
	}

	public void pauseApp() {
	}

	public void moreGames() {
		String url = "http://games.example/?partner=partner";
		try {
			platformRequest(url);
		} catch (Exception e) {
		}
		destroyApp(true);

	}

	public void destroyApp(boolean unconditional) {
		c.loop = true;
		Display.getDisplay(this).setCurrent(null);
		notifyDestroyed();
	}
}
