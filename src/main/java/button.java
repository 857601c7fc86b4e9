/*
 * Draws one of two images by state: 1 selects the over image and any other value the main one. The
 * chosen image is loaded from its path on every Draw, then drawn at the stored position moved up
 * by dY with the stored anchor.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class button {
	private String main;
	private String over;
	private int state;
	private Image tImage;
	private int xPos;
	private int Ypos;
	private int Pivot;

	public button(String m, String o, int XPOS, int YPOS, int PIVOT) {
		main = m;
		over = o;
		xPos = XPOS;
		Ypos = YPOS;
		Pivot = PIVOT;
		state = 0;
	}

	public void setState(int State) {
		state = State;
	}

	public void Draw(Graphics g, int dY) {
		switch (state) {
		case 1:
			try {
				tImage = Image.createImage(over);
			} catch (java.io.IOException ex) {
				System.out.println(over + " is not loaded properly");
			}
			break;

		default:
			try {
				tImage = Image.createImage(main);
			} catch (java.io.IOException ex) {
				System.out.println(main + " is not loaded properly");
			}
			break;

		}

		g.drawImage(tImage, xPos, Ypos - dY, Pivot);
		tImage = null;
	}

	public void updatePos(int XPOS, int YPOS) {
		xPos = XPOS;
		Ypos = YPOS;
	}
}
