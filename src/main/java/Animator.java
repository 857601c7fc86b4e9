/*
 * Animates a horizontally scrolling strip image with a ball over it, plus a separate frame image
 * above them. Each draw shows the frame image loaded on the previous call and places the strip and
 * ball from the step counter frame. While animated, it moves that counter toward targetFrame and
 * then loads the image for the new step. Call reset before each new run, because the slowdown
 * counters and devam return to their start values only there.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Animator {
	private int frame;
	private int mFrame;
	private int mFrameMax;
	private int right;
	private Image TempImage;
	private int tempHeight;
	private Image bKayan;
	private Image ball;
	public String[] frameNames = new String[20];
	/**
	 * Stays true until frame reaches targetFrame during an animated draw, and only reset sets it
	 * back to true.
	 */
	public boolean devam;

	public Animator() {

		frameNames[0] = "/anim1.png";
		frameNames[1] = "/anim2.png";
		frameNames[2] = "/anim3.png";
		frameNames[3] = "/anim4.png";
		frameNames[4] = "/anim5.png";
		frameNames[5] = "/anim6.png";
		frameNames[6] = "/anim7.png";
		frameNames[7] = "/anim8.png";
		frameNames[8] = "/anim9.png";
		frameNames[9] = "/anim10.png";
		frameNames[10] = "/anim11.png";
		frameNames[11] = "/anim12.png";
		frameNames[12] = "/anim13.png";
		frameNames[13] = "/anim14.png";
		frameNames[14] = "/anim15.png";
		frameNames[15] = "/anim16.png";
		frameNames[16] = "/anim17.png";
		frameNames[17] = "/anim18.png";
		frameNames[18] = "/anim19.png";
		frameNames[19] = "/anim20.png";

		try {
			TempImage = Image.createImage(frameNames[frame]);
		} catch (java.io.IOException ex) {
			System.out.println(frameNames[frame] + " is not loaded properly");
		}
		try {
			bKayan = Image.createImage("/kayan2.png");
		} catch (java.io.IOException ex) {
			System.out.println("kayan2 is not loaded properly");
		}
		try {
			ball = Image.createImage("/ball.png");
		} catch (java.io.IOException ex) {
			System.out.println("ball is not loaded properly");
		}
		tempHeight = bKayan.getHeight();
		reset();
	}

	public void reset() {
		frame = 0;
		mFrame = 0;
		mFrameMax = 0;
		devam = true;

	}

	public void draw(Graphics g, int xpos, int ypos, int sh, boolean animated, int targetFrame, int div) {
		g.drawImage(TempImage, xpos, ypos, Graphics.TOP | Graphics.HCENTER);
		TempImage = null;
		int mainFrame = (frame) % 37;
		int left = 0;
		if (animated) {
			// Division applies per term: with div 2 and frame 5, left is xpos - 10 - 100, so each
			// step shifts the strip 40/div pixels.
			left = xpos - 20 / div - (mainFrame) * 40 / div;
		} else {
			left = xpos - 20 / div - (targetFrame) % 37 * 40 / div;
		}
		// This is negative while frame is behind targetFrame, so the ball starts right of centre
		// and moves 40/div left per step; target 10, frame 7 and div 1 give xpos + 100.
		int ballPos = xpos - 20 / div - (frame - targetFrame) * 40 / div;

		g.setClip(xpos - 60 / div, sh - tempHeight, 120 / div, 80 / div);
		g.drawImage(bKayan, left, sh - tempHeight, Graphics.TOP | Graphics.LEFT);
		right = left + bKayan.getWidth();
		if (left <= xpos - 60 / div)
			g.drawImage(bKayan, right, sh - tempHeight, Graphics.TOP | Graphics.LEFT);
		if (right < xpos + 60 / div)
			mainFrame = 0;
		if (!animated) {
			g.drawImage(ball, xpos - 20 / div + 6 / div, sh - tempHeight + 46 / div, Graphics.TOP | Graphics.LEFT);
		} else {
			g.drawImage(ball, ballPos + 6 / div, sh - tempHeight + 46 / div, Graphics.TOP | Graphics.LEFT);
		}

		g.setClip(0, 0, 1000, 1000);

		// advance quickly until close to the target, then slow down step by step
		if (animated && devam) {
			if (targetFrame > frame + 8) {
				frame++;
			} else {
				mFrame++;
				// Each slow step waits one draw longer than the last (1, then 2, then 3 draws),
				// because mFrameMax grows by one per step.
				if (mFrame > mFrameMax) {
					frame++;
					mFrame = 0;
					mFrameMax++;
				}
			}
			if (frame > targetFrame - 1)
				devam = false;
		}

		try {
			// The image is loaded after stepping, so the next draw shows the new frame, and the 20
			// images repeat every 20 steps.
			TempImage = Image.createImage(frameNames[frame % 20]);
		} catch (java.io.IOException ex) {
			System.out.println(frameNames[frame % 20] + " is not loaded properly");
		}
	}

}
