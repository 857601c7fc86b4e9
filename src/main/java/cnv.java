/*
 * Runs a roulette-style game on a MIDP Canvas as a state machine keyed by gameState. A GameTimer
 * thread calls calculate() at intervals of at least 40 ms to advance timers and switch states,
 * keyPressed() reacts to keys on the event thread, and paint() draws whatever the current state
 * shows. The three methods share gameState, frame, TempImage and panelRepaint, while the balance
 * lives in masa.Money and is written back through myShop.saveMoney when a game starts, a spin is
 * settled, the betting round is left or a shop purchase is made. init() has to run after
 * construction before anything past the black state -1 screen can work.
 */
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class cnv extends Canvas {
    //main variables/objects

    public Random Rnd = new Random();
    /**
     * The MIDlet that owns this canvas; the menu calls its moreGames() and destroyApp(true).
     */
    public JBRulet Mum;
    /**
     * Stop flag for the timer thread: it runs while this is false, so setting it true ends the
     * loop after the current tick. JBRulet.destroyApp sets it.
     */
    boolean loop;
    /**
     * Calls calculate() repeatedly from its own thread, so calculate() and the fields it changes
     * run alongside keyPressed() and paint() on the event thread.
     */
    GameTimer gameTimer;
    /**
     * Minimum length of one tick in milliseconds; at 40 the game advances at most 25 ticks per
     * second, so the 600-tick betting limit lasts at least 24 seconds.
     */
    private int calculateDelay = 40;
    /**
     * Screen size, read in init() and again on each splash paint; all later layout centres on
     * these two values.
     */
    public int sWidth;
    public int sHeight;
    /**
     * -1 before init() finishes, then 0 splash, 1 menu, 2 bet banner slide-in, 3 betting, 4
     * no-more-bets slide, 5 spin animation, 6 result, 7 game over, 8 shop; calculate(), paint()
     * and keyPressed() all switch on it.
     */
    public int gameState = -1;
    /**
     * Selected menu entry, kept in 0..menuMax by wrap-around: 0 new game, 1 more games, 2 quit, 3
     * shop, 4 continue, matching the cases in keyPressed() and updateMenu().
     */
    private int menu;
    /**
     * Scratch image shared by the splash, the state 2 and 4 banners, the result and game-over
     * pictures and the panel boxes; paint() and drawPanel() set it to null after use so the
     * picture can be collected.
     */
    private Image TempImage;
    /**
     * Tick counter whose meaning depends on the state: splash and result ticks in 0 and 6, betting
     * ticks in 3, and in 2 and 4 a vertical offset between -masa.TIH and 0 that is passed to
     * masa.draw().
     */
    private int frame;
    /**
     * Menu pictures; updateMenu() swaps in the highlighted variant of one entry and clearMenu()
     * sets all six to null when play starts.
     */
    private Image Title,  LuckyShop,  Continue,  NewGame,  MoreGames,  Quit;
    private Image Background;
    /**
     * Strip image with the digit glyphs side by side that yaz() clips into; its height becomes
     * charHeight and chooses which width and offset table applies.
     */
    private Image alpha;
    /**
     * Image handed to every masa.draw() call.
     */
    private static Image kKayan;
    /**
     * Scale divisor set in paint() state 0: 2 when the screen is at most 208 pixels high or at
     * most 160 wide, else 1, so spacing and slide speeds such as 10/dividor and 8/dividor halve on
     * small screens. It stays 0 until that paint runs, so the states that divide by it depend on
     * the splash having been painted first.
     */
    private int dividor;
    /**
     * Glyph height taken from alpha; 6 and 8 select their own tables in getcharpos() and
     * getcharwidth(), any other value the third table.
     */
    private int charHeight;
    /**
     * Game table holding Money, currentBet, win and the betting cursor; its TIH sets how far
     * states 2 and 4 slide.
     */
    private table masa;
    /**
     * Spin animation; paint() state 5 draws it until its devam flag turns false, and calculate()
     * resets it after the result.
     */
    private Animator myAnim;
    /**
     * Record of past results, fed in calculate() state 6 and drawn in states 3 and 5.
     */
    private LastTen myLastTen;
    /**
     * Spin result in 0..143 from getarandomval(144); calculateWin() takes it as is and the
     * last-ten list gets it modulo 37.
     */
    private int currentNumber;
    /**
     * Highest menu index; paint() draws Continue and LuckyShop only while it is above 2.
     */
    private int menuMax;
    /**
     * Shop screen that also stores and returns the balance through saveMoney() and getMoney().
     */
    private LuckyShop myShop;
    /**
     * Asks the next paint in states 3 and 5 to clear and redraw the background, and in state 3 the
     * panel and hot list too; otherwise only the table or animation is drawn over the previous
     * frame. drawPanel() and paint() state 5 clear it.
     */
    private boolean panelRepaint = false;
    /**
     * Armed by key 3 in the shop and consumed by key 7 there.
     */
    private boolean cheat = false;

    /**
     * Tick thread: each pass times one calculate() call and sleeps for whatever is left of
     * calculateDelay.
     */
    static class GameTimer extends Thread {
        private final cnv canvas;

        GameTimer(cnv canvas) {
            this.canvas = canvas;
        }

        public void run() {
            long l = 0L;
            while (!canvas.loop) {
                l = System.currentTimeMillis();
                canvas.calculate();
                l = System.currentTimeMillis() - l;
                try {

                    // Example: if calculate() takes 15 ms the thread sleeps 25 ms, so ticks start
                    // about every 40 ms; at 40 ms or more the next tick starts at once. An
                    // interrupt only prints its trace and the loop goes on.
                    if (l < canvas.calculateDelay) {
                        Thread.sleep(canvas.calculateDelay - l);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        }


    /**
     * Only switches to full screen and keeps the MIDlet; screen size, images, helpers and the
     * timer all come from init().
     */
    public cnv(boolean suppress, JBRulet mama) {
        super();
        setFullScreenMode(true);
        Mum = mama;

    }

    /**
     * Builds the helpers, starts the timer, then loads the table image, the splash picture into
     * TempImage and the digit strip, and only then sets gameState to 0. Until that point
     * calculate() and paint() stay in state -1, which touches none of these objects.
     */
    public void init() {
        sWidth = getWidth();
        sHeight = getHeight();
        myShop = new LuckyShop();
        menuMax = 4;
        masa = new table(getWidth(), getHeight());
        myAnim = new Animator();
        myLastTen = new LastTen();
        gameTimer = new GameTimer(this);
        // The thread starts before the images load; calculate() does nothing in state -1, so the
        // first ticks are idle.
        gameTimer.start();
        try {
            kKayan = Image.createImage("/kayan.png");
        } catch (java.io.IOException ex) {
            System.out.println("kayan is not loaded properly");
        }

        try {
            TempImage = Image.createImage("/jb.png");
        } catch (java.io.IOException ex) {
            System.out.println("jb is not loaded properly");
        }
        try {
            alpha = Image.createImage("/pnts.png");
        } catch (java.io.IOException ex) {
            System.out.println("pnts is not loaded properly");
        }

        // charHeight is read from the loaded strip before gameState becomes 0, since every number
        // drawn later picks its glyph tables by it.
        charHeight = alpha.getHeight();
        gameState = 0;
        repaint();
        // frame is zeroed after the state change, so the splash counts its 30 ticks from about
        // here.
        frame = 0;
    }

    /**
     * Returns to the menu: clears the table, reloads the stored balance, highlights entry 0 and
     * loads the menu pictures. Called when the splash ends and from game over; each menu choice
     * that starts play sets frame again.
     */
    private void beginGame() {
        masa.ClearTable(false);
        masa.Money = myShop.getMoney();
        menu = 0;
        loadMenu();
        gameState = 1;
        System.gc();
        frame = 0 - masa.TIH;
        repaint();
    }

    /**
     * Enters the bet banner with the stored balance and no menu pictures; frame 0 means state 2
     * turns into betting on the next tick without a slide.
     */
    private void continueGame() {
        masa.ClearTable(false);
        masa.Money = myShop.getMoney();
        menu = 0;
        clearMenu();
        gameState = 2;
        System.gc();
        frame = 0;
    }

    /**
     * Returns a value in 0..ul-1 for positive ul, for example 144 gives 0..143. It uses the
     * magnitude of two random ints combined by exclusive or.
     */
    public int getarandomval(int ul) {
        boolean fault = true;
        int val = 0;
        int val1 = 0;
        int val2 = 0;
        while (fault) {
            try {
                val1 = Rnd.nextInt();
                val2 = Rnd.nextInt();
                // Unlike their product, which is even three times in four, the exclusive or of two
                // random ints is as likely odd as even.
                val = val1 ^ val2;
                // Negative results are flipped to their magnitude before the remainder is taken.
                if (val < 0) {
                    val = val * -1;
                }
                fault = false;
            } catch (java.lang.ArithmeticException ex) {
                fault = true;
            }
        }
        // Example: val 1000 with ul 144 gives 1000 % 144 = 136.
        return val%ul;
    }

    /**
     * Magnitude by negation; for example -7 gives 7 and 7 stays 7.
     */
    public int Absolute(int a) {
        if (a < 0) {
            a = a * -1;
        }
        return a;
    }

    /**
     * Loads every menu picture from resources, New Game in its highlighted form because callers
     * set menu to 0 first; a failed load only prints a message and leaves that field as it was.
     */
    private void loadMenu() {
        try {
            Title = Image.createImage("/gameName.png");
        } catch (java.io.IOException ex) {
            System.out.println("gameName is not loaded properly");
        }
        try {
            NewGame = Image.createImage("/newGameOn.png");
        } catch (java.io.IOException ex) {
            System.out.println("newGameOn is not loaded properly");
        }
        try {
            MoreGames = Image.createImage("/moreGames.png");
        } catch (java.io.IOException ex) {
            System.out.println("moreGames is not loaded properly");
        }
        try {
            Quit = Image.createImage("/quit.png");
        } catch (java.io.IOException ex) {
            System.out.println("quit is not loaded properly");
        }
        try {
            Background = Image.createImage("/background.png");
        } catch (java.io.IOException ex) {
            System.out.println("background is not loaded properly");
        }
        try {
            LuckyShop = Image.createImage("/luckyshop.png");
        } catch (java.io.IOException ex) {
            System.out.println("luckyshop is not loaded properly");
        }
        try {
            Continue = Image.createImage("/continue.png");
        } catch (java.io.IOException ex) {
            System.out.println("continue is not loaded properly");
        }
    }

    /**
     * Reloads the five entry pictures so that only the one for mnu uses its highlighted file;
     * Title and Background are left alone. Each key move decodes five images again instead of
     * reusing them. Example: mnu 3 loads luckyshopOn.png plus the plain versions of the other
     * four; an index outside 0..4 changes nothing.
     */
    private void updateMenu(int mnu) {
        switch (mnu) {
            case 0:
                try {
                    NewGame = Image.createImage("/newGameOn.png");
                } catch (java.io.IOException ex) {
                    System.out.println("newGameOn is not loaded properly");
                }
                try {
                    MoreGames = Image.createImage("/moreGames.png");
                } catch (java.io.IOException ex) {
                    System.out.println("moreGames is not loaded properly");
                }
                try {
                    Quit = Image.createImage("/quit.png");
                } catch (java.io.IOException ex) {
                    System.out.println("quit is not loaded properly");
                }
                try {
                    LuckyShop = Image.createImage("/luckyshop.png");
                } catch (java.io.IOException ex) {
                    System.out.println("luckyshop is not loaded properly");
                }
                try {
                    Continue = Image.createImage("/continue.png");
                } catch (java.io.IOException ex) {
                    System.out.println("luckyshop is not loaded properly");
                }
                break;
            case 1:
                try {
                    NewGame = Image.createImage("/newGame.png");
                } catch (java.io.IOException ex) {
                    System.out.println("newGame is not loaded properly");
                }
                try {
                    MoreGames = Image.createImage("/moreGamesOn.png");
                } catch (java.io.IOException ex) {
                    System.out.println("moreGamesOn is not loaded properly");
                }
                try {
                    Quit = Image.createImage("/quit.png");
                } catch (java.io.IOException ex) {
                    System.out.println("quit is not loaded properly");
                }
                try {
                    LuckyShop = Image.createImage("/luckyshop.png");
                } catch (java.io.IOException ex) {
                    System.out.println("luckyshop is not loaded properly");
                }
                try {
                    Continue = Image.createImage("/continue.png");
                } catch (java.io.IOException ex) {
                    System.out.println("luckyshop is not loaded properly");
                }
                break;
            case 2:
                try {
                    NewGame = Image.createImage("/newGame.png");
                } catch (java.io.IOException ex) {
                    System.out.println("newGame is not loaded properly");
                }
                try {
                    MoreGames = Image.createImage("/moreGames.png");
                } catch (java.io.IOException ex) {
                    System.out.println("moreGames is not loaded properly");
                }
                try {
                    Quit = Image.createImage("/quitOn.png");
                } catch (java.io.IOException ex) {
                    System.out.println("quitOn is not loaded properly");
                }
                try {
                    LuckyShop = Image.createImage("/luckyshop.png");
                } catch (java.io.IOException ex) {
                    System.out.println("luckyshop is not loaded properly");
                }
                try {
                    Continue = Image.createImage("/continue.png");
                } catch (java.io.IOException ex) {
                    System.out.println("luckyshop is not loaded properly");
                }
                break;
            case 3:
                try {
                    NewGame = Image.createImage("/newGame.png");
                } catch (java.io.IOException ex) {
                    System.out.println("newGame is not loaded properly");
                }
                try {
                    MoreGames = Image.createImage("/moreGames.png");
                } catch (java.io.IOException ex) {
                    System.out.println("moreGames is not loaded properly");
                }
                try {
                    Quit = Image.createImage("/quit.png");
                } catch (java.io.IOException ex) {
                    System.out.println("quit is not loaded properly");
                }
                try {
                    LuckyShop = Image.createImage("/luckyshopOn.png");
                } catch (java.io.IOException ex) {
                    System.out.println("luckyshop is not loaded properly");
                }
                try {
                    Continue = Image.createImage("/continue.png");
                } catch (java.io.IOException ex) {
                    System.out.println("continue is not loaded properly");
                }
                break;
            case 4:
                try {
                    NewGame = Image.createImage("/newGame.png");
                } catch (java.io.IOException ex) {
                    System.out.println("newGame is not loaded properly");
                }
                try {
                    MoreGames = Image.createImage("/moreGames.png");
                } catch (java.io.IOException ex) {
                    System.out.println("moreGames is not loaded properly");
                }
                try {
                    Quit = Image.createImage("/quit.png");
                } catch (java.io.IOException ex) {
                    System.out.println("quit is not loaded properly");
                }
                try {
                    LuckyShop = Image.createImage("/luckyshop.png");
                } catch (java.io.IOException ex) {
                    System.out.println("luckyshop is not loaded properly");
                }
                try {
                    Continue = Image.createImage("/continueOn.png");
                } catch (java.io.IOException ex) {
                    System.out.println("continueOn is not loaded properly");
                }
                break;


        }
    }

    /**
     * Drops the menu pictures so the collector can reclaim them once play starts; Background is
     * kept because every play state draws it.
     */
    private void clearMenu() {
        Title = null;
        NewGame = null;
        MoreGames = null;
        Quit = null;
        LuckyShop = null;
        Continue = null;
    }

    /**
     * Draws the balance, bet and win boxes side by side from the left, as a strip centred on
     * screens wider than 320 pixels, and writes each number right-aligned inside its box. Each box
     * picture is loaded on call and released, and the call clears panelRepaint.
     */
    private void drawPanel(Graphics g) {
        int tXpos = 0;
        int tYpos = 0;
        if (sWidth > 320) {
            // Example: on a 360-pixel-wide screen the strip starts at (360 - 320) / 2 = 20.
            tXpos = (sWidth - 320) / 2;
        }
        try {
            TempImage = Image.createImage("/balance.png");
        } catch (java.io.IOException ex) {
            System.out.println("balance is not loaded properly");
        }
        g.drawImage(TempImage, tXpos, 0, (Graphics.LEFT | Graphics.TOP));
        // tXpos now marks this box's right edge, and the number ends 10/dividor pixels left of it.
        // Example with charHeight 6 and dividor 1: a balance of 1000 is 22 pixels wide, so for a
        // right edge at 100 it starts at 100 - 22 - 10 = 68.
        tXpos = tXpos + TempImage.getWidth();
        // The text baseline sits charHeight + 10/dividor pixels above the bottom of the box; the
        // first box's height is used for all three.
        tYpos = TempImage.getHeight() - charHeight - 10 / dividor;
        yaz(g, String.valueOf(masa.Money), tXpos - uzunluk(String.valueOf(masa.Money)) - 10 / dividor, tYpos);
        TempImage = null;
        try {
            TempImage = Image.createImage("/bet.png");
        } catch (java.io.IOException ex) {
            System.out.println("bet is not loaded properly");
        }
        g.drawImage(TempImage, tXpos, 0, (Graphics.LEFT | Graphics.TOP));
        tXpos = tXpos + TempImage.getWidth();
        yaz(g, String.valueOf(masa.currentBet), tXpos - uzunluk(String.valueOf(masa.currentBet)) - 10 / dividor, tYpos);
        TempImage = null;
        try {
            TempImage = Image.createImage("/win.png");
        } catch (java.io.IOException ex) {
            System.out.println("win is not loaded properly");
        }
        g.drawImage(TempImage, tXpos, 0, (Graphics.LEFT | Graphics.TOP));
        tXpos = tXpos + TempImage.getWidth();
        yaz(g, String.valueOf(masa.win), tXpos - uzunluk(String.valueOf(masa.win)) - 10 / dividor, tYpos);
        TempImage = null;
        panelRepaint = false;
    }

    /**
     * Draws s with glyphs from the alpha strip: for each character it clips to a glyph-sized box
     * at the pen position and draws the whole strip shifted by getcharpos(), so only that glyph
     * shows, then advances by the glyph width plus one. It steps once per byte of s, which for the
     * digit strings passed here is once per char, and ends with the clip reset to the full screen.
     * Example with charHeight 6: '1' clips 3 pixels wide and draws the strip 5 pixels left,
     * exposing strip columns 5 to 7.
     */
    public void yaz(Graphics g, String s, int x, int y) {
        byte[] bites = s.getBytes();
        char ca;
        int k = 0;
        for (int i = 0; i < bites.length; i++) {
            ca = s.charAt(i);
            g.setClip(x + k, y, getcharwidth(ca), charHeight);
            g.drawImage(alpha, x + k + getcharpos(ca), y, (Graphics.LEFT | Graphics.TOP));
            k = k + 1 + getcharwidth(ca);
        }
        g.setClip(0, 0, sWidth, sHeight);
    }

    /**
     * Pixel width of s as yaz() draws it, including one spacing pixel per glyph. Example with
     * charHeight 6: "10" gives (3+1)+(5+1) = 10.
     */
    public int uzunluk(String s) {
        // Uses the same width table as yaz(), which keeps the right-aligned numbers in drawPanel()
        // ending where intended.
        byte[] bites = s.getBytes();
        char ca;
        int i = 0;
        int ln = 0;
        while (i < bites.length) {
            ca = s.charAt(i);
            ln = ln + getcharwidth(ca) + 1;
            i++;
        }
        return ln;
    }

    /**
     * Horizontal shift that puts the glyph for c at the clip's left edge when yaz() draws the
     * strip, the negative of the glyph's starting column. Three tables apply by charHeight (6, 8,
     * anything else); '0' starts at column 0 in each, and characters other than the digits 0x30 to
     * 0x39 get a small positive shift instead.
     */
    private int getcharpos(char c) {
        if (charHeight == 6) {
            if (c == 0x30) {
                return 0;
            }
            if (c == 0x31) {
                return -5;
            }
            if (c == 0x32) {
                return -8;
            }
            if (c == 0x33) {
                return -13;
            }
            if (c == 0x34) {
                return -18;
            }
            if (c == 0x35) {
                return -23;
            }
            if (c == 0x36) {
                return -28;
            }
            if (c == 0x37) {
                return -33;
            }
            if (c == 0x38) {
                return -38;
            }
            if (c == 0x39) {
                return -43;
            }
            return 2;
        }
        if (charHeight == 8) {
            if (c == 0x30) {
                return 0;
            }
            if (c == 0x31) {
                return -5;
            }
            if (c == 0x32) {
                return -9;
            }
            if (c == 0x33) {
                return -14;
            }
            if (c == 0x34) {
                return -19;
            }
            if (c == 0x35) {
                return -25;
            }
            if (c == 0x36) {
                return -30;
            }
            if (c == 0x37) {
                return -35;
            }
            if (c == 0x38) {
                return -40;
            }
            if (c == 0x39) {
                return -45;
            }
            return 3;
        }

        // Any charHeight other than 6 or 8 falls through to this table.
        if (c == 0x30) {
            return 0;
        }
        if (c == 0x31) {
            return -9;
        }
        if (c == 0x32) {
            return -16;
        }
        if (c == 0x33) {
            return -24;
        }
        if (c == 0x34) {
            return -32;
        }
        if (c == 0x35) {
            return -40;
        }
        if (c == 0x36) {
            return -48;
        }
        if (c == 0x37) {
            return -56;
        }
        if (c == 0x38) {
            return -64;
        }
        if (c == 0x39) {
            return -72;
        }
        return 4;
    }

    /**
     * Clip width of the glyph for c under the same three tables as getcharpos(); yaz() and
     * uzunluk() add one spacing pixel to it. Both methods have to change together with the strip
     * image, or glyphs get cut off or show part of their neighbours.
     */
    private int getcharwidth(char c) {
        if (charHeight == 6) {
            if (c == 0x30) {
                return 5;
            }
            if (c == 0x31) {
                return 3;
            }
            if (c == 0x32) {
                return 5;
            }
            if (c == 0x33) {
                return 5;
            }
            if (c == 0x34) {
                return 5;
            }
            if (c == 0x35) {
                return 5;
            }
            if (c == 0x36) {
                return 5;
            }
            if (c == 0x37) {
                return 5;
            }
            if (c == 0x38) {
                return 5;
            }
            if (c == 0x39) {
                return 5;
            }
            return 4;
        }
        if (charHeight == 8) {
            if (c == 0x30) {
                return 5;
            }
            if (c == 0x31) {
                return 4;
            }
            if (c == 0x32) {
                return 5;
            }
            if (c == 0x33) {
                return 5;
            }
            if (c == 0x34) {
                return 6;
            }
            if (c == 0x35) {
                return 5;
            }
            if (c == 0x36) {
                return 5;
            }
            if (c == 0x37) {
                return 5;
            }
            if (c == 0x38) {
                return 5;
            }
            if (c == 0x39) {
                return 5;
            }
            return 6;
        }
        // In this table every digit except '1', and every other character, is 8 wide.
        if (c == 0x30) 
            return 8;
        
        if (c == 0x31) 
            return 7;
        
        if (c == 0x32) 
            return 8;
        
        if (c == 0x33) 
            return 8;
        
        if (c == 0x34) 
            return 8;
        
        if (c == 0x35) 
            return 8;
        
        if (c == 0x36) 
            return 8;
        
        if (c == 0x37) 
            return 8;
        
        if (c == 0x38) 
            return 8;
        
        if (c == 0x39)
            return 8;
        
        return 8;
    }

    /**
     * Draws the screen for gameState. Every state except 0, 3 and 5 clears the screen on each
     * paint; 3 and 5 clear and redraw the background only when panelRepaint is set and otherwise
     * draw over the previous frame.
     */
    public void paint(Graphics g) {
        switch (gameState) {
            case (-1):
                g.setColor(0x000000);
                g.fillRect(0, 0, sWidth, sHeight);
                break;
            case (0):
                sWidth = getWidth();
                sHeight = getHeight();
                // Example: 176x208 gives 2 by height, 240x320 gives 1, and 128x320 gives 2 by
                // width.
                if (sHeight <= 208) {
                    dividor = 2;
                } else if (sWidth <= 160) {
                    dividor = 2;
                } else {
                    dividor = 1;
                }
                masa.setValues(sWidth, sHeight);
                // Draws the splash image loaded in init(), then releases it. TempImage is null
                // afterwards, which states 2 and 4 use as the cue to load their banner; a later
                // paint of the splash leaves the screen as it is.
                if (TempImage != null) {
                    g.setColor(0x000000);
                    g.fillRect(0, 0, sWidth, sHeight);
                    g.drawImage(TempImage, sWidth / 2, sHeight / 2, (Graphics.HCENTER | Graphics.VCENTER));
                }
                TempImage = null;
                System.gc();
                break;
            case (1): {
                // Entries stack upward from the bottom edge with 4-pixel gaps: Quit, More Games,
                // New Game, then Continue and Lucky Shop. From the top the order in menu indices
                // is 3, 4, 0, 1, 2, so UP (menu - 1) moves the highlight upward and wraps from
                // Lucky Shop to Quit.
                int ypos = 0;
                g.setColor(0x000000);
                g.fillRect(0, 0, sWidth, sHeight);
                // The menu centres Background vertically, while the play states pin it to the top.
                g.drawImage(Background, sWidth / 2, sHeight / 2, (Graphics.HCENTER | Graphics.VCENTER));
                g.drawImage(Title, sWidth / 2, 0, (Graphics.HCENTER | Graphics.TOP));
                g.drawImage(Quit, sWidth / 2, sHeight - ypos, (Graphics.HCENTER | Graphics.BOTTOM));
                ypos = ypos + Quit.getHeight() + 4;
                g.drawImage(MoreGames, sWidth / 2, sHeight - ypos, (Graphics.HCENTER | Graphics.BOTTOM));
                ypos = ypos + MoreGames.getHeight() + 4;
                g.drawImage(NewGame, sWidth / 2, sHeight - ypos, (Graphics.HCENTER | Graphics.BOTTOM));
                ypos = ypos + NewGame.getHeight() + 4;
                if (menuMax > 2) {
                    g.drawImage(Continue, sWidth / 2, sHeight - ypos, (Graphics.HCENTER | Graphics.BOTTOM));
                    ypos = ypos + Continue.getHeight() + 4;
                    g.drawImage(LuckyShop, sWidth / 2, sHeight - ypos, (Graphics.HCENTER | Graphics.BOTTOM));
                }
                break;
            }
            case (2):
                g.setColor(0x000000);
                g.fillRect(0, 0, sWidth, sHeight);
                g.drawImage(Background, sWidth / 2, 0, (Graphics.HCENTER | Graphics.TOP));
                masa.draw(g, frame, true, kKayan);
                // The banner is loaded only if TempImage is empty; states 0, 6 and 7 release
                // their images after drawing.
                if (TempImage == null) {
                    try {
                        TempImage = Image.createImage("/placeyourbets.png");
                    } catch (java.io.IOException ex) {
                        System.out.println("placeyourbets is not loaded properly");
                    }
                }
                g.drawImage(TempImage, sWidth / 2, sHeight / 2, (Graphics.HCENTER | Graphics.VCENTER));
                break;
            case (3):
                if (panelRepaint) {
                    g.setColor(0x000000);
                    g.fillRect(0, 0, sWidth, sHeight);
                    g.drawImage(Background, sWidth / 2, 0, (Graphics.HCENTER | Graphics.TOP));
                }
                // The table is drawn on every paint with no slide offset; the panel and the hot
                // list at 24/dividor from the top follow only on a full redraw.
                masa.draw(g, 0, false, kKayan);
                if (panelRepaint) {
                    drawPanel(g);
                    myLastTen.drawHot(g, 0, 24 / dividor, dividor);
                }
                break;
            case (4):
                g.setColor(0x000000);
                g.fillRect(0, 0, sWidth, sHeight);
                g.drawImage(Background, sWidth / 2, 0, (Graphics.HCENTER | Graphics.TOP));
                masa.draw(g, frame, true, kKayan);
                // drawPanel() in the state 3 full redraw leaves TempImage null, which lets this
                // banner load as in state 2.
                if (TempImage == null) {
                    try {
                        TempImage = Image.createImage("/nomorebets.png");
                    } catch (java.io.IOException ex) {
                        System.out.println("nomorebets is not loaded properly");
                    }
                }
                g.drawImage(TempImage, sWidth / 2, sHeight / 2, (Graphics.HCENTER | Graphics.VCENTER));
                break;
            case (5):
                if (panelRepaint) {
                    g.setColor(0x000000);
                    g.fillRect(0, 0, sWidth, sHeight);
                    g.drawImage(Background, sWidth / 2, 0, (Graphics.HCENTER | Graphics.TOP));
                    panelRepaint = false;
                }
                // The spin is drawn with currentNumber + 74 and the true flag, the state 6 result
                // with currentNumber alone and false. The move to state 6 happens here, so it
                // waits for a paint after the animation reports devam false.
                myAnim.draw(g, sWidth / 2, 0, sHeight, true, currentNumber + 74, dividor);
                myLastTen.draw(g, sWidth - 2, 0);
                if (!myAnim.devam) {
                    frame = 0;
                    gameState = 6;
                }
                break;
            case (6):
                g.setColor(0x000000);
                g.fillRect(0, 0, sWidth, sHeight);
                g.drawImage(Background, sWidth / 2, 0, (Graphics.HCENTER | Graphics.TOP));
                myAnim.draw(g, sWidth / 2, 0, sHeight, false, currentNumber, dividor);
                // masa.win, set by calculateWin() when state 4 ends, picks the picture; it is
                // decoded on every paint and released right after.
                if (masa.win > 0) {
                    try {
                        TempImage = Image.createImage("/youwin.png");
                    } catch (java.io.IOException ex) {
                        System.out.println("you win is not loaded properly");
                    }
                } else {
                    try {
                        TempImage = Image.createImage("/youlost.png");
                    } catch (java.io.IOException ex) {
                        System.out.println("youlost is not loaded properly");
                    }
                }
                if (TempImage != null) {
                    g.drawImage(TempImage, sWidth / 2, sHeight / 2, (Graphics.HCENTER | Graphics.VCENTER));
                }
                TempImage = null;
                break;
            case (7):
                g.setColor(0x000000);
                g.fillRect(0, 0, sWidth, sHeight);
                g.drawImage(Background, sWidth / 2, 0, (Graphics.HCENTER | Graphics.TOP));
                try {
                    TempImage = Image.createImage("/gameover.png");
                } catch (java.io.IOException ex) {
                    System.out.println("game over is not loaded properly");
                }
                g.drawImage(TempImage, sWidth / 2, sHeight / 2, (Graphics.HCENTER | Graphics.VCENTER));
                TempImage = null;
                break;
            case (8):
                g.setColor(0x000000);
                g.fillRect(0, 0, sWidth, sHeight);

                // The shop draws first and the balance panel goes on top of it.
                myShop.draw(g, sWidth, sHeight, dividor);
                drawPanel(g);
                break;
        }


    }

    /**
     * Acts on keys only in states 1, 3, 7 and 8; the other states ignore input and are driven by
     * calculate(). Each handled state checks getGameAction() first and, for keys with no game
     * action, falls back to the digit keys 2 up, 8 down, 4 left, 6 right and 5 select where that
     * state uses them.
     */
    protected void keyPressed(int keyCode) {
        int retval = 0;
        switch (gameState) {
            case (-1):
                break;
            case (0):

                break;
            case (1):
                switch (getGameAction(keyCode)) {
                    case (Canvas.UP):
                        // Wraps below 0 to menuMax; example with menuMax 4: 0 goes to 4, Continue,
                        // which is drawn just above New Game.
                        menu--;
                        if (menu < 0) {
                            menu = menuMax;
                        }
                        updateMenu(menu);
                        repaint();
                        break;
                    case (Canvas.DOWN):
                        menu++;
                        if (menu > menuMax) {
                            menu = 0;
                        }
                        updateMenu(menu);
                        repaint();
                        break;
                    case (Canvas.FIRE):
                        switch (menu) {
                            case 0: // newGame
                                // New game resets the balance to 1000 and stores it, then slides
                                // the bet banner in from -masa.TIH.
                                masa.ClearTable(false);
                                masa.Money = 1000;
                                myShop.saveMoney(1000);
                                clearMenu();
                                menu = 0;
                                frame = 0 - masa.TIH;
                                gameState = 2;
                                repaint();
                                break;
                            case 1: //more games
                                Mum.moreGames();
                                break;
                            case 2: // quit
                                Mum.destroyApp(true);
                                break;
                            case 3: //lucky shop
                                gameState = 8;
                                repaint();
                                break;
                            case 4: // continue game
                                // Continue keeps the balance loaded by beginGame() and starts at
                                // frame 0, so state 2 turns into betting on the next tick.
                                clearMenu();
                                menu = 0;
                                frame = 0;
                                gameState = 2;
                                repaint();
                                break;
                        }
                        break;
                    default:
                        switch (keyCode) {
                            case (Canvas.KEY_NUM2): {
                                menu--;
                                if (menu < 0) {
                                    menu = menuMax;
                                }
                                updateMenu(menu);
                                repaint();
                                break;
                            }
                            case (Canvas.KEY_NUM8): {
                                menu++;
                                if (menu > menuMax) {
                                    menu = 0;
                                }
                                updateMenu(menu);
                                repaint();
                                break;
                            }
                            case (Canvas.KEY_NUM5): {
                                switch (menu) {
                                    case 0: // newGame
                                        masa.ClearTable(false);
                                        masa.Money = 1000;
                                        myShop.saveMoney(1000);
                                        clearMenu();
                                        menu = 0;
                                        frame = 0 - masa.TIH;
                                        gameState = 2;
                                        repaint();
                                        break;
                                    case 1: //more games
                                        Mum.moreGames();
                                        break;
                                    case 2: // quit
                                        Mum.destroyApp(true);
                                        break;
                                    case 3: // lucky shop
                                        gameState = 8;
                                        repaint();
                                        break;
                                    case 4: // continue game
                                        clearMenu();
                                        menu = 0;
                                        frame = 0;
                                        gameState = 2;
                                        break;
                                }
                                break;
                            }
                        }
                }
                // Lets the collector reclaim any menu pictures just dropped by clearMenu().
                System.gc();
                break;
            case (2):
                break;
            case (3):
                switch (getGameAction(keyCode)) {
                    // Only DOWN among the moves also asks for a full redraw with the panel; UP,
                    // LEFT and RIGHT redraw just the table.
                    case (UP):
                        masa.moveUp();
                        repaint();
                        break;
                    case (LEFT):
                        masa.moveLeft();
                        repaint();
                        break;
                    case (RIGHT):
                        masa.moveRight();
                        repaint();
                        break;
                    case (DOWN):
                        masa.moveDown();
                        panelRepaint = true;
                        repaint();
                        break;
                    case (FIRE): {
                            // masa.fire() decides the outcome: 0 keeps betting and repaints, 1
                            // starts a spin with a new number and lets calculate() run state 4
                            // from frame 0, and 2 clears the table, stores the balance and returns
                            // to the menu with all five entries. Any other value only sets
                            // panelRepaint.
                            retval = masa.fire();
                            panelRepaint = true;
                            if (retval == 0) {
                                repaint();
                            } else if (retval == 1) {
                                frame = 0;
                                gameState = 4;
                                currentNumber = getarandomval(144);
                            } else if (retval == 2) {
                                menu = 0;
                                menuMax = 4;
                                masa.ClearTable(true);
                                myShop.saveMoney(masa.Money);
                                loadMenu();
                                gameState = 1;
                                repaint();
                            }
                            break;
                        }
                    default:
                        switch (keyCode) {
                            // Digit keys without a mapped game action repeat the moves and the
                            // fire handling above.
                            case (KEY_NUM8):
                                masa.moveDown();
                                repaint();
                                break;
                            case (KEY_NUM4):
                                masa.moveLeft();
                                repaint();
                                break;
                            case (KEY_NUM6):
                                masa.moveRight();
                                repaint();
                                break;
                            case (KEY_NUM2):
                                masa.moveUp();
                                repaint();
                                break;
                            case (KEY_NUM5):
                                retval = masa.fire();
                                panelRepaint = true;
                                if (retval == 0) {
                                    repaint();
                                } else if (retval == 1) {
                                    frame = 0;
                                    gameState = 4;
                                    currentNumber = getarandomval(144);
                                } else if (retval == 2) {
                                    menu = 0;
                                    menuMax = 4;
                                    masa.ClearTable(true);
                                    myShop.saveMoney(masa.Money);
                                    loadMenu();
                                    gameState = 1;
                                    repaint();
                                }
                                break;
                        }
                        break;
                }
                break;
            case (4):
                break;
            case (5):
                break;
            case (6):
                break;
            case (7):
                switch (getGameAction(keyCode)) {
                    // Fire or 5 leaves game over for the menu through beginGame(), which reloads
                    // the stored balance.
                    case (FIRE):
                        beginGame();
                        break;
                    default:
                        switch (keyCode) {
                            case (KEY_NUM5):
                                beginGame();
                                break;

                        }
                }
                break;
            case (8):
                switch (getGameAction(keyCode)) {
                    case (UP):
                        myShop.up();
                        repaint();
                        break;
                    case (LEFT):
                        myShop.left();
                        repaint();
                        break;
                    case (RIGHT):
                        myShop.right();
                        repaint();
                        break;
                    case (DOWN):
                        myShop.down();
                        repaint();
                        break;
                    case (FIRE):
                        // myShop.fire() gets the balance and returns -1 to leave for the menu, or
                        // an amount to deduct that is stored at once; example: a balance of 1000
                        // and a return of 250 leave 750, and a return of 0 just stores and
                        // repaints.
                        retval = myShop.fire(masa.Money);
                        if (retval == -1) {
                            menu = 0;
                            menuMax = 4;
                            loadMenu();
                            gameState = 1;
                            frame = 0 - masa.TIH;
                            repaint();
                        } else {
                            masa.Money = masa.Money - retval;
                            myShop.saveMoney(masa.Money);
                            repaint();
                        }
                        break;
                    default:
                        switch (keyCode) {
                            case (KEY_NUM2):
                                myShop.up();
                                repaint();
                                break;
                            case (KEY_NUM4):
                                myShop.left();
                                repaint();
                                break;
                            // 3 arms the cheat, 7 then multiplies the balance by ten
                            case (KEY_NUM3):
                                cheat = true;
                                System.out.println("cheater");
                                break;
                            case (KEY_NUM8):
                                myShop.down();
                                repaint();
                                break;
                            case (KEY_NUM6):
                                myShop.right();
                                repaint();
                                break;
                            case (KEY_NUM5):
                                retval = myShop.fire(masa.Money);
                                if (retval == -1) {
                                    menu = 0;
                                    menuMax = 4;
                                    loadMenu();
                                    gameState = 1;
                                    frame = 0 - masa.TIH;
                                    repaint();
                                } else {
                                    masa.Money = masa.Money - retval;
                                    myShop.saveMoney(masa.Money);
                                    repaint();
                                }
                                break;
                            case (KEY_NUM7):

                                // The flag is cleared after one use, so each multiplication needs
                                // a fresh 3; example: 1000 becomes 10000, and 7 without the flag
                                // does nothing.
                                if (cheat) {
                                    masa.Money = masa.Money * 10;
                                    myShop.saveMoney(masa.Money);
                                    cheat = false;
                                    System.out.println("cheat enabled");
                                    repaint();
                                }
                                break;
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Advances the timed states once per tick: counts the splash, slides the banners in 2 and 4,
     * times out betting, keeps the spin animating and holds the result before the next round.
     * State -1 waits for init(), and 1, 7 and 8 wait for keys, so they do nothing here.
     */
    public void calculate() {
        switch (gameState) {
            case (-1):
                break;
            case (0):
                frame++;
                // After 31 ticks, at least about 1.2 s, the splash gives way to the menu.
                if (frame > 30) {
                    beginGame();
                }
                break;
            case (1):
                break;
            case (2):
                // Slides the table in by 8/dividor per tick from -masa.TIH; if masa.TIH were 100
                // with dividor 1, frame goes -100, -92, ... and reaches 4 after 13 ticks, when
                // betting starts. Entering with frame 0 takes a single tick.
                frame = frame + (8 / dividor);
                if (frame > 0) {
                    gameState = 3;
                    frame = 0;
                    System.gc();
                    panelRepaint = true;
                } else {
                    repaint();
                }
                break;
            case (3):
                frame++;
                // frame counts every tick since betting began, whatever keys are pressed; after
                // 601 ticks, at least about 24 s, a random spin starts as if fire had returned 1.
                if (frame > 600) {
                    frame = 0;
                    currentNumber = getarandomval(144);
                    gameState = 4;
                    System.gc();
                } else {
                    repaint();
                }
                break;
            case (4):
                // Slides the table out by 8/dividor per tick until frame drops below -masa.TIH,
                // then settles the spin with calculateWin() and stores the new balance before the
                // animation starts.
                frame = frame - (8 / dividor);
                if (frame < 0 - masa.TIH) {
                    masa.calculateWin(currentNumber);
                    myShop.saveMoney(masa.Money);
                    gameState = 5;
                    frame = 0;
                    System.gc();
                    panelRepaint = true;
                } else {
                    repaint();
                }
                break;
            case (5):
                // The move to state 6 is made in paint() once the animation ends; this branch only
                // keeps frames coming.
                frame++;
                repaint();
                break;
            case (6):
                frame++;
                // Shows the result for 51 ticks, then records it and starts a new round with the
                // banner slide, or goes to game over when the balance is 0 or less.
                if (frame > 50) {
                    frame = 0 - masa.TIH;
                    gameState = 2;
                    // The list gets the number modulo 37 and whether currentNumber itself is odd;
                    // examples: 75 gives 1 and true, 38 gives 1 and false, 100 gives 26 and false.
                    myLastTen.addNum(currentNumber % 37, currentNumber != (currentNumber / 2) * 2);
                    masa.resetTable();
                    myAnim.reset();
                    // Game over overrides the round start set just above and puts frame back to 0.
                    if (masa.Money <= 0) {
                        frame = 0;
                        gameState = 7;
                        repaint();
                        System.gc();
                    }
                } else {
                    repaint();
                }
                break;
            case (7):
                break;
            case (8):
                break;
        }
    }
}
