/*
 * Runs the game on its own thread, which starts once the panel is added to a window. Each pass
 * updates the current state and draws it into a 320 by 240 image, then scales that image onto the
 * panel. Key presses and releases go to the same GameStateManager under a lock on it, so they
 * never interleave with an update or draw.
 */
package Main;

import GameState.GameStateManager;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

public class GamePanel extends JPanel implements Runnable, KeyListener {

	// dimensions of the game's image, drawn scaled up to the panel
	public static final int WIDTH = 320;
	public static final int HEIGHT = 240;
	public static final int SCALE = 2;

	// game loop
	private Thread thread;
	private static final int FPS = 60;
	private static final long targetTime = 1000 / FPS;

	// image
	private BufferedImage image;
	private Graphics2D g;

	private GameStateManager gsm;

	public GamePanel() {
		super();
		setPreferredSize(new Dimension(WIDTH * SCALE, HEIGHT * SCALE));
		setFocusable(true);
		requestFocus();
	}

	public void addNotify() {
		super.addNotify();
		if(thread == null) {
			thread = new Thread(this);
			thread.start();
		}
	}

	protected GameStateManager createStateManager() {
		return new GameStateManager();
	}

	public void run() {
		image = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
		g = (Graphics2D) image.getGraphics();
		gsm = createStateManager();
		// The listener is added only after gsm exists, so a key handler never locks on a null
		// manager.
		addKeyListener(this);

		while(true) {
			long start = System.nanoTime();

			// key events wait while a frame (or a state change) runs
			synchronized(gsm) {
				gsm.update();
				gsm.draw(g);
			}
			drawToScreen();

			// targetTime is 1000 / 60 = 16 ms by integer division. A frame that took 14 ms would
			// sleep 2 ms, but the floor below raises that to 5 ms.
			long wait = targetTime - (System.nanoTime() - start) / 1000000;
			if(wait < 5) wait = 5;
			try {
				Thread.sleep(wait);
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void drawToScreen() {
		Graphics g2 = getGraphics();
		if(g2 == null) return;
		g2.drawImage(image, 0, 0, getWidth(), getHeight(), null);
		g2.dispose();
	}

	public void keyTyped(KeyEvent key) {}

	public void keyPressed(KeyEvent key) {
		synchronized(gsm) {
			gsm.keyPressed(key.getKeyCode());
		}
	}

	public void keyReleased(KeyEvent key) {
		synchronized(gsm) {
			gsm.keyReleased(key.getKeyCode());
		}
	}

}
