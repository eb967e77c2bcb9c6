/*
 * Game-over menu: it scrolls a background, draws the title and three options with the chosen one
 * highlighted, and lets the arrow keys cycle the choice and Enter act on it, either returning to
 * the earlier state, going back to the main menu or exiting the program.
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

public class DeadState extends GameState {
	
	/**
	 * Menu sounds keyed "move" and "select"; they are built inside the constructor's try, so a
	 * failed load is only printed.
	 */
	private HashMap<String, AudioPlayer> sfx;

	private Background bg;
	
	private int currentChoice = 0;
	private String[] options = {
			"Try Again",
			"Start Over",
			"Quit"
	};
	
	private String background = "/Backgrounds/lp_front.gif";
	private Color titleColor = new Color(244, 212, 74);
	private Color textColor = new Color(255, 255, 255);
	private Font titleFont;
	private Font font;

	@SuppressWarnings("unused")
	private int playerNumber;
	
	public DeadState(GameStateManager gsm, int prevState, AudioPlayer audio) {
		super(gsm, prevState, audio);

		playerNumber = PlayerStats.character;

		bg = new Background(background, 1);
		bg.setVector(0, 0);
		
		titleFont = new Font(
				"Lucida Console",
				Font.PLAIN,
				27);
		
		font = new Font(
				"Lucida Console",
				Font.PLAIN,
				12);

		try {
			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("move", new AudioPlayer("/SFX/menu_move.mp3"));
			sfx.put("select", new AudioPlayer("/SFX/menu_select.mp3"));
			
		}
		catch(Exception e) { e.printStackTrace(); }
	}
	
	public void update() {
		bg.update();
	}
	
	public void draw(Graphics2D g) {
		
		// draw bg
		bg.draw(g);

		// draw title
		g.setColor(titleColor);
		g.setFont(titleFont);
		g.drawString("GAME OVER", 77, 65);
		
		// draw menu options
		g.setFont(font);
		for(int i = 0; i < options.length; i++) {
			if(i == currentChoice) g.setColor(titleColor);
			else g.setColor(textColor);
			// Options stack 15 pixels apart: y = 100, 115, 130.
			g.drawString(options[i], 125, 100 + i * 15);
		}
		
	}
	
	private void select() {
		
		sfx.get("select").play();
		// Try Again goes back to previousState, the state recorded as the one before this menu,
		// handing on the inherited audio.
		if(currentChoice == 0) {
			//retry the previous level
			gsm.setState(previousState, GameStateManager.DEADSTATE, inheritedAudio);
		}
		if(currentChoice == 1) {
			//start over
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.DEADSTATE, inheritedAudio);
		}
		if(currentChoice == 2) {
			//exit the game
			System.exit(0);
		}
	}
	
	public void keyPressed(int k) {
		if(k == KeyEvent.VK_ENTER) {
			select();
		}
		if(k == KeyEvent.VK_UP) {
			sfx.get("move").play();
			// Moving up from 0 gives -1, which wraps to the last option, 2.
			currentChoice--;
			if(currentChoice == -1) {
				currentChoice = options.length - 1;
			}
		}
		if(k == KeyEvent.VK_DOWN) {
			sfx.get("move").play();
			currentChoice++;
			// 3 equals options.length, so moving down from the last option wraps to 0.
			if(currentChoice == 3) {
				currentChoice = 0;
			}
		}
	}
	
	public void keyReleased(int k) {}

}
