import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The betting table: 0 in a column of its own on the left, 1 to 36 in 12 columns of three (column
 * c holds 3c+1 at the bottom, 3c+3 at the top), and below them the spin and quit buttons.
 */
public class table {
	public int Money;
	public int currentBet;
	public int win;
	public int TIH;
	/**
	 * Chips staked on each pocket, indexed by its number 0..36.
	 */
	private int[] bets = new int[37];
	private Image tImage;
	private Image chip;
	private button spin;
	private button quit;
	private int xPos;
	private int yPos;
	private int cellW;
	private int cellH;
	// selected cell: column 0 is the zero, 1..12 the numbers; row 0 top, 2 bottom
	private int col;
	private int row;
	// 0 while a number is selected, 1 spin, 2 quit
	private int btn;

	public table(int w, int h) {
		try {
			tImage = Image.createImage("/table.png");
		} catch (java.io.IOException ex) {
			System.out.println("table is not loaded properly");
		}
		try {
			chip = Image.createImage("/chip.png");
		} catch (java.io.IOException ex) {
			System.out.println("chip is not loaded properly");
		}
		// 13 columns: the zero and 12 of numbers; a 260-pixel-wide image gives cells 20 wide.
		cellW = tImage.getWidth() / 13;
		cellH = tImage.getHeight() / 3;
		spin = new button("/spin.png", "/spinOn.png", 0, 0, Graphics.TOP | Graphics.RIGHT);
		quit = new button("/quit.png", "/quitOn.png", 0, 0, Graphics.TOP | Graphics.LEFT);
		// the table's cells, then the row of buttons, 28 pixels high
		TIH = tImage.getHeight() + 28;
		setValues(w, h);
	}

	public void setValues(int w, int h) {
		xPos = (w - tImage.getWidth()) / 2;
		yPos = h - TIH;
		// Spin's right edge and quit's left edge sit 2 pixels either side of the centre.
		spin.updatePos(w / 2 - 2, yPos + tImage.getHeight());
		quit.updatePos(w / 2 + 2, yPos + tImage.getHeight());
	}

	private int getNumber() {
		if (col == 0)
			return 0;
		// Column 1 holds 3 in row 0 and 1 in row 2; column 12, row 0 gives 36.
		return 3 * (col - 1) + 3 - row;
	}

	/**
	 * frame moves the table down by -frame pixels: at -TIH it is just below the screen.
	 */
	public void draw(Graphics g, int frame, boolean animated, Image kKayan) {
		int y = yPos - frame;
		g.setColor(0x000000);
		// The black fill covers the strip under the image where the buttons are drawn.
		g.fillRect(xPos, y, tImage.getWidth(), TIH);
		g.drawImage(tImage, xPos, y, Graphics.TOP | Graphics.LEFT);
		for (int i = 0; i < bets.length; i++) {
			if (bets[i] > 0) {
				g.drawImage(chip, cellX(i) + cellW / 2, cellY(i, y) + cellH / 2, Graphics.HCENTER | Graphics.VCENTER);
			}
		}
		spin.setState(btn == 1 ? 1 : 0);
		quit.setState(btn == 2 ? 1 : 0);
		spin.Draw(g, frame);
		quit.Draw(g, frame);
		// The cursor is hidden while the table slides and while a button is selected.
		if (!animated && btn == 0) {
			g.drawImage(kKayan, cellX(getNumber()), cellY(getNumber(), y), Graphics.TOP | Graphics.LEFT);
		}
	}

	private int cellX(int n) {
		if (n == 0)
			return xPos;
		// 1..3 are in column 1 and 34..36 in column 12, at xPos + 12 * cellW.
		return xPos + ((n - 1) / 3 + 1) * cellW;
	}

	// the zero spans the three rows; its chip and cursor sit in the middle one
	private int cellY(int n, int y) {
		if (n == 0)
			return y + cellH;
		return y + (2 - (n - 1) % 3) * cellH;
	}

	public void moveUp() {
		if (btn > 0) {
			btn = 0;
		} else if (row > 0 && col > 0) {
			row--;
		}
	}

	public void moveDown() {
		if (btn == 0) {
			if (row < 2 && col > 0) {
				row++;
			} else {
				// the left half of the table lies over spin, the right half over quit
				btn = col < 7 ? 1 : 2;
			}
		}
	}

	public void moveLeft() {
		if (btn > 0) {
			// With only two buttons, left and right both swap 1 and 2.
			btn = 3 - btn;
		} else {
			// The row is kept across columns, the zero's column included.
			col--;
			if (col < 0)
				col = 12;
		}
	}

	public void moveRight() {
		if (btn > 0) {
			btn = 3 - btn;
		} else {
			col++;
			if (col > 12)
				col = 0;
		}
	}

	/**
	 * Returns 1 on spin, 2 on quit; on a number places a chip of 10 when the money holds it and
	 * returns 0.
	 */
	public int fire() {
		if (btn > 0)
			return btn;
		// No chip and no change to the balance when under 10 is left.
		if (Money >= 10) {
			Money -= 10;
			currentBet += 10;
			bets[getNumber()] += 10;
		}
		return 0;
	}

	/**
	 * n is the draw, 0..143; the pocket is n % 37 and pays 35 to 1 with the stake back.
	 */
	public void calculateWin(int n) {
		// The stake has already left Money in fire, so 36 times it is the 35 to 1 win plus the
		// stake: 10 gives 360.
		win = bets[n % 37] * 36;
		Money += win;
	}

	public void ClearTable(boolean refund) {
		// The chips go back to the balance; without a refund they are simply removed.
		if (refund)
			Money += currentBet;
		resetTable();
		win = 0;
	}

	public void resetTable() {
		for (int i = 0; i < bets.length; i++) {
			bets[i] = 0;
		}
		currentBet = 0;
	}
}
