/*
 * Runs a five-item shop: left and right cycle the selection, up and down toggle the quit
 * highlight, and fire reports quitting, a purchase or nothing. The balance and sold flags persist
 * in the record store rulet, with the balance as decimal text in record 1 and one 0 or 1 character
 * per item in record 2.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public class LuckyShop {
	boolean[] itemSold = new boolean[5];

	int currentItem;
	private String[] itemNames = new String[itemSold.length];
	private String[] itemSoldNames = new String[itemSold.length];
	private int[] itemMoney = new int[itemSold.length];
	private boolean exitTrue;
	private RecordStore rm;

	public LuckyShop() {

		try {
			rm = RecordStore.openRecordStore("rulet", true);
		} catch (Exception e) {
		}
		try {
			// A new store gets record 1 for the money and record 2 for the sold flags.
			if (rm.getNumRecords() == 0) {
				rm.addRecord(String.valueOf(1000).getBytes(), 0, String.valueOf(1000).length());
				// Record 2 starts as the single character 0, so until saveMoney writes all five
				// flags, getMoney's parse reads only the first item.
				rm.addRecord(String.valueOf(0).getBytes(), 0, String.valueOf(0).length());
			}
		} catch (Exception e) {
		}

		exitTrue = false;
		for (int i = 0; i < itemSold.length; i++) {
			itemSold[i] = false;
		}
		itemNames[0] = "/item1.png";
		itemSoldNames[0] = "/item1sold.png";
		itemMoney[0] = 30000;

		itemNames[1] = "/item2.png";
		itemSoldNames[1] = "/item2sold.png";
		itemMoney[1] = 60000;

		itemNames[2] = "/item3.png";
		itemSoldNames[2] = "/item3sold.png";
		itemMoney[2] = 240000;

		itemNames[3] = "/item4.png";
		itemSoldNames[3] = "/item4sold.png";
		itemMoney[3] = 400000;

		itemNames[4] = "/item5.png";
		itemSoldNames[4] = "/item5sold.png";
		itemMoney[4] = 5000000;
	}

	public void left() {
		currentItem--;
		// Wraps around, so moving left from item 0 goes to item 4.
		if (currentItem < 0)
			currentItem = itemSold.length - 1;
	}

	public void right() {
		currentItem++;
		if (currentItem > itemSold.length - 1)
			currentItem = 0;
	}

	public void up() {
		exitTrue = false;
	}

	public void down() {
		exitTrue = true;
	}

	public int fire(int money) {
		if (exitTrue) {
			// Clearing the flag puts the selection back on the items for the next fire.
			exitTrue = false;
			return -1;
		} else {
			// The balance must exceed price plus 5: with price 30000, a balance of 30005 buys
			// nothing and 30006 buys.
			if (money > itemMoney[currentItem] + 5 && !itemSold[currentItem]) {
				itemSold[currentItem] = true;
				// Only marks the item sold and returns its price; the balance itself is not
				// changed here.
				return itemMoney[currentItem];
			} else {
				return 0;
			}
		}
	}

	// record 1 holds the money, record 2 the sold flags of the items
	public void saveMoney(int money) {
		try {
			String record = String.valueOf(money);
			// If this write throws, the flags record is not written either, since both writes
			// share one try.
			rm.setRecord(1, record.getBytes(), 0, record.length());
			String itmStr = getItemList();
			rm.setRecord(2, itmStr.getBytes(), 0, itmStr.length());
		} catch (Exception e) {
		}
	}

	private String getItemList() {
		String retval = "";
		// For example, sold flags true, false, false, true, false give 10010.
		for (int i = 0; i < itemSold.length; i++) {
			if (itemSold[i]) {
				retval += "1";
			} else {
				retval += "0";
			}
		}
		return retval;
	}

	private void setItemList(String ilist) {
		for (int i = 0; i < itemSold.length; i++) {
			// Needs at least five characters, and any character other than 1 reads as unsold.
			if (ilist.charAt(i) == '1') {
				itemSold[i] = true;
			} else {
				itemSold[i] = false;
			}
		}
	}

	/**
	 * Falls back to 1000 when the balance can't be read; a short list of sold flags keeps the
	 * balance read.
	 */
	public int getMoney() {
		int money = 1000;
		try {
			String data = new String(rm.getRecord(1));
			// A failed read or parse of record 1 returns 1000 and skips loading the flags.
			money = Integer.parseInt(data);
			String itmStr = new String(rm.getRecord(2));
			setItemList(itmStr);
		} catch (Exception e) {
		}
		return money;
	}

	public void draw(Graphics g, int sWidth, int sHeight, int div) {
		g.setColor(0, 0, 0);
		g.fillRect(0, 0, sWidth, sHeight);
		Image tImage;
		try {
			tImage = Image.createImage("/lsz.png");
			g.drawImage(tImage, sWidth / 2, sHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
		} catch (java.io.IOException ex) {
			System.out.println("lsz is not loaded properly");
		}
		if (itemSold[currentItem]) {
			try {
				tImage = Image.createImage(itemSoldNames[currentItem]);
				// Anchored LEFT, so the item image starts at the screen's horizontal centre.
				g.drawImage(tImage, sWidth / 2, sHeight / 2, Graphics.VCENTER | Graphics.LEFT);
			} catch (java.io.IOException ex) {
				System.out.println(itemSoldNames[currentItem] + " cannot be loaded correctly");
			}
		} else {
			try {
				tImage = Image.createImage(itemNames[currentItem]);
				g.drawImage(tImage, sWidth / 2, sHeight / 2, Graphics.VCENTER | Graphics.LEFT);
			} catch (java.io.IOException ex) {
				System.out.println(itemNames[currentItem] + " cannot be loaded correctly");
			}
		}
		if (exitTrue) {
			try {
				tImage = Image.createImage("/quitOn.png");
				g.drawImage(tImage, sWidth / 2, sHeight, Graphics.BOTTOM | Graphics.HCENTER);
			} catch (java.io.IOException ex) {
				System.out.println("quit is not loaded properly");
			}
		} else {
			try {
				tImage = Image.createImage("/quit.png");
				g.drawImage(tImage, sWidth / 2, sHeight, Graphics.BOTTOM | Graphics.HCENTER);
			} catch (java.io.IOException ex) {
				System.out.println("quit is not loaded properly");
			}
		}

	}
}
