/*
 * Keeps the last 30 numbers added in a shifting array, with -1 marking empty slots, plus
 * per-number counts for 0 to 36 and the current most and least counted numbers. Drawing picks
 * cells from one sprite sheet that is split into 37 equal columns.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class LastTen {

	private int[] tenNum = new int[30];
	private int[] numCounts = new int[37];
	private int hotnum, coldnum;
	private Image kayan;
	private int kWdth, kHgth;

	public LastTen() {
		try {
			kayan = Image.createImage("/hotcold.png");
		} catch (java.io.IOException ex) {
			System.out.println("/hotcold.png");
		}
		for (int i = 0; i < tenNum.length; i++) {
			tenNum[i] = -1;
		}
		for (int i = 0; i < numCounts.length; i++) {
			numCounts[i] = 0;
		}
		kWdth = kayan.getWidth() / 37;
		kHgth = kayan.getHeight();

	}

	public void addNum(int num, boolean siyahmi) {
		for (int i = 0; i < 29; i++) {
			tenNum[i] = tenNum[i + 1];
		}
		tenNum[29] = num;
		// num must be 0 to 36 to index numCounts, and the counts cover every number ever added,
		// not only the 30 kept.
		numCounts[num]++;
		for (int i = 0; i < numCounts.length; i++) {
			// Strict comparisons keep the current hot or cold number on ties; starting from all
			// zeros, adding 5 makes 5 hot while 0 stays cold.
			if (numCounts[hotnum] < numCounts[i]) {
				hotnum = i;
			}
			if (numCounts[coldnum] > numCounts[i]) {
				coldnum = i;
			}
		}
	}

	public void draw(Graphics g, int xpos, int ypos) {
		int pntr = 0;
		// border drawing
		g.setColor(255, 201, 13);
		g.fillRect(xpos - kWdth - 2, ypos, kWdth + 4, kHgth * 10);
		g.setColor(0, 0, 0);
		g.fillRect(xpos - kWdth, ypos + 1, kWdth + 2, (kHgth * 10) - 2);
		g.setClip(xpos - kWdth + 1, ypos, kWdth, (kHgth * 10) + 1);

		for (int i = 20; i < 30; i++) {
			if (tenNum[i] > -1) {
				// Shifting the sheet left by n+1 cells puts cell n in the column ending at xpos.
				// Empty slots are skipped, so entries stack from the top with the oldest first.
				g.drawImage(kayan, xpos - ((tenNum[i] + 1) * kWdth), ypos + pntr * kHgth, Graphics.TOP | Graphics.LEFT);
				pntr++;
			}
		}
		g.setClip(0, 0, 1000, 1000);
	}

	public void drawHot(Graphics g, int xpos, int ypos, int div) {
		Image tImage;
		try {
			tImage = Image.createImage("/hotnum.png");
			g.drawImage(tImage, xpos, ypos, Graphics.TOP | Graphics.LEFT);

			g.setClip(xpos + 85, ypos + 13, 16, 16);
			g.drawImage(kayan, xpos - hotnum * kWdth + 85 - 1, ypos + 13, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, 10000, 10000);
			// This moves the cold label to the right of the hot one; if the hot label fails to
			// load, both are drawn at the same spot.
			xpos += tImage.getWidth();
			tImage = null;
		} catch (java.io.IOException ex) {
			System.out.println("hotnum is not loaded properly");
		}

		try {
			tImage = Image.createImage("/coldnum.png");
			g.drawImage(tImage, xpos, ypos, Graphics.TOP | Graphics.LEFT);

			g.setClip(xpos + 85, ypos + 13, 16, 16);
			g.drawImage(kayan, xpos - coldnum * kWdth + 85 - 1, ypos + 13, Graphics.TOP | Graphics.LEFT);
			g.setClip(0, 0, 10000, 10000);
			tImage = null;
		} catch (java.io.IOException ex) {
			System.out.println("hotnum is not loaded properly");
		}
		System.gc();

	}

}
