/*
 * Shows a level's title and a prompt over a still background, and hands control and the running
 * audio on to the following state when ENTER is pressed.
 */
package GameState;

import Audio.AudioPlayer;

import TileMap.Background;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;

// Shows the finished level's name; ENTER goes on to the next level's intro.
public class LevelFinishedState extends GameState {

	private Background bg;

	public LevelFinishedState(GameStateManager gsm, int prevState, AudioPlayer audio) {
		super(gsm, prevState, audio);

		bg = new Background("/Backgrounds/lp_front.gif", 1);
		// A zero vector keeps the background from scrolling.
		bg.setVector(0, 0);
	}

	public void update() {
		bg.update();
	}

	public void draw(Graphics2D g) {
		bg.draw(g);

		g.setColor(Utils.titleColor);
		g.setFont(Utils.titleFont);
		// The name index is the level's state number halved, so state 4 shows names[2].
		g.drawString(LEVELNAMES.names[previousState / 2], Utils.center(LEVELNAMES.names[previousState / 2], g), 65);

		g.setColor(Utils.textColor);
		g.setFont(Utils.font);
		g.drawString("FINISHED! PRESS ENTER", Utils.center("FINISHED! PRESS ENTER", g), 100);
	}

	public void keyPressed(int k) {
		if(k == KeyEvent.VK_ENTER) {
			// The state after the finished level's number comes next, e.g. 4 leads to 5, with this
			// state given as the previous one and the same audio passed along.
			gsm.setState(previousState + 1, GameStateManager.LEVELFINISHEDSTATE, inheritedAudio);
		}
	}

	public void keyReleased(int k) {}

}
