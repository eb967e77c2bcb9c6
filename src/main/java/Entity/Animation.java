/*
 * Steps through an array of frames on the clock. setFrames restarts at frame 0. Each update moves
 * at most one frame, and only once more than delay milliseconds have passed. After the last frame
 * it wraps to 0 and sets the played-once flag.
 */
package Entity;

import java.awt.image.BufferedImage;

public class Animation {

	private BufferedImage[] frames;
	private int currentFrame;

	private long startTime;
	private long delay;

	private boolean playedOnce;

	public void setFrames(BufferedImage[] frames) {
		this.frames = frames;
		currentFrame = 0;
		startTime = System.nanoTime();
		playedOnce = false;
	}

	// A delay of -1 holds the current frame.
	public void setDelay(long d) {
		delay = d;
	}

	public void update() {
		if(delay == -1 || frames == null) return;

		long elapsed = (System.nanoTime() - startTime) / 1000000;
		if(elapsed > delay) {
			currentFrame++;
			startTime = System.nanoTime();
		}
		if(currentFrame == frames.length) {
			currentFrame = 0;
			playedOnce = true;
		}
	}

	public BufferedImage getImage() {
		return frames == null ? null : frames[currentFrame];
	}

	public boolean hasPlayedOnce() {
		return playedOnce;
	}

}
