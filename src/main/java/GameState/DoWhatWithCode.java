/*
 * Info screen showing a code from PlayerStats.createCode with instructions, over a slowly drifting
 * background. Enter plays a sound and starts a two-step handshake between draw and update that
 * shows the load screen for one frame and then switches to the credits state.
 */
package GameState;

import Audio.AudioPlayer;

import IO.PlayerStats;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.HashMap;

public class DoWhatWithCode extends GameState {

	private boolean isTyping;

	private Background bg;
	/**
	 * 0 = waiting, 1 = Enter pressed, 2 = load screen drawn; update switches state only at 2.
	 */
	int load = 0;

	private int currentChoice = 0;
	private String[] options = {
			"Go Back"
	};

	/**
	 * The code is fetched once, when this field is initialised for the instance, so it stays the
	 * same while the screen is shown.
	 */
	private String[] textLines = {
            "Are you among the first 10",
            "to finish the game?",
            "Send your code " + PlayerStats.createCode() + " to",
            "prize@contest.example",
            "or post it on our facebook wall",
            "and get the change to win",
            "an original LANTERNS vinyl LP!",
			"[You can change the controls in the main menu if you like.]"
	};

	private Color titleColor;
	private Color textColor;
	private Font titleFont;
	private Font font;

	/**
	 * Holds the audio given to the constructor, handed on to the credits state.
	 */
	private AudioPlayer inheritedAudio;
	private HashMap<String, AudioPlayer> sfx;

	public DoWhatWithCode(GameStateManager gsm, int prevState, AudioPlayer audio) {

		super(gsm, prevState, audio);

		bg = new Background( "/Backgrounds/lp_front.gif", 1);
		bg.setVector(-0.1, 0);

		titleColor = new Color(244, 212, 74);
		textColor = new Color(255, 255, 255);

		titleFont = new Font("Lucida Console", Font.PLAIN, 27);
		font = new Font("Lucida Console", Font.PLAIN, 12);

		try {

			inheritedAudio = audio;

			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("move", new AudioPlayer( "/SFX/menu_move.mp3"));
			sfx.put("select", new AudioPlayer( "/SFX/menu_select.mp3"));

		} catch(Exception e) { e.printStackTrace(); }
	}

	public void update() {
		bg.update();

		if(load == 2) { gsm.setState(GameStateManager.CREDITS, GameStateManager.DOWHATWITHCODE, inheritedAudio); }
	}

	public void draw(Graphics2D g) {

		bg.draw(g);

		g.setColor(textColor);
		g.setFont(font);

		//draw info
		g.setFont(font);

		// Draws every entry but the last, 15 pixels apart from y = 70; entry 3 uses textColor, the
		// others titleColor.
		for(int i = 0; i < textLines.length - 1; i++) {
			g.setColor(titleColor);
			if(i == 3) g.setColor(textColor);
			g.drawString(textLines[i], Utils.center(textLines[i],g), 70 + i * 15);
		}

		g.setColor( Utils.textColor);
		g.drawString("PRESS ENTER TO CONTINUE...", Utils.center("PRESS ENTER TO CONTINUE...", font.getSize()), 200);

		// show the load screen for one frame before switching state
		if(load == 1) { Utils.drawLoadScreen(g); load = 2; }
	}

	/**
	 * Pressing Enter again before the switch only resets load to 1, so the load screen is drawn
	 * once more first.
	 */
	private void select() { sfx.get("select").play(); load = 1; }

	public void keyPressed(int k) {
		if(k == KeyEvent.VK_ENTER) { select(); }
	}

	public void keyReleased(int k){}
}
