/*
 * Main menu: it draws a title and five options over a drifting background, moves the highlight
 * with the arrow keys and, on Enter, switches to the chosen state. Selection runs in steps kept in
 * loadStatus: 0 shows the menu, 1 makes the next draw paint a load screen, and 2 makes update call
 * loadNext. The menu starts its own track only when no audio was handed in, and it passes on
 * whichever audio it holds.
 */
package GameState;

import Audio.AudioPlayer;

import IO.PlayerStats;

import Main.GamePanel;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.HashMap;

public class MenuState extends GameState {
	
	private Background bg;
	/**
	 * Non-null only when the constructor received no inherited audio.
	 */
	private AudioPlayer music;
	private HashMap<String, AudioPlayer> sfx;
	private boolean loadingNext;
	
	private int currentChoice = 0;
	private int loadStatus = 0;	
	private String[] options = {
			"New Game",
			"Controls",
			"Choose Level",
			"Choose Character",
			"Quit"
		};
	
	private Color titleColor;
	private Color textColor;
	
	private Font titleFont;
	private Font font;
	
	public MenuState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
		super(gsm, previousState, inheritedAudio);
		bg = new Background("/Backgrounds/lp_front.gif", 1);
		bg.setVector(-0.1, 0);
		
		titleColor = new Color(244, 212, 74);
		textColor = new Color(255, 255, 255);
		
		titleFont = new Font(
				"Lucida Console",
				Font.PLAIN,
				27);
		font = new Font(
				"Lucida Console",
				Font.PLAIN,
				12);
		
		// Any exception while loading audio is printed and the constructor carries on.
		try {
			// load sounds
			if(inheritedAudio == null) {
				music = new AudioPlayer("/Music/02-metropolis-8bit2.mp3"); // if no music was send with gamestatemanager, start music
				music.play();
			} else {
				music = null;
			}
			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("move", new AudioPlayer("/SFX/menu_move.mp3"));
			sfx.put("select",  new AudioPlayer("/SFX/menu_select.mp3"));
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void update() {
		bg.update();
		if(loadStatus == 2){
			loadNext();
		}
	}
	
	public void draw(Graphics2D g) {
		// draw bg
		bg.draw(g);
		
		if(loadStatus == 0) {
			
			Utils.drawFrame(g);
			
			// draw header
			g.setFont(font);
			g.drawString("WAVING HANDS", Utils.center("WAVING HANDS", g), 40);
			
			// draw titleScreen
			
			g.setFont(titleFont);
			g.drawString("MOTHS", Utils.center("MOTHS", g), 65);
			
			// draw menu options
			g.setFont(font);
			for(int i = 0; i < options.length; i++) {
				if(i == currentChoice) {
					g.setColor(titleColor);
				} else {
					g.setColor(textColor);
				}
				g.drawString(options[i], Utils.center(options[i], g), 100 + i * 15); // starts with 100 then 15 by 15 till end of options is reached
			}
			
			// stats menu
			g.setColor(textColor);
			g.drawString(PlayerStats.name, 10, GamePanel.HEIGHT - 20);
			// progress is halved with integer division, so a progress of 5 shows 2.
			g.drawString("LEVELS FINISHED: " + PlayerStats.progress/2, 10, GamePanel.HEIGHT - 10);
			
			
		} else if(loadStatus == 1) {
			Utils.drawLoadScreen(g);
			// Moving to 2 only after the load screen is drawn makes sure it is painted once before
			// update calls loadNext.
			loadStatus = 2;
		}
	}
	
	/**
	 * Acts only from status 0, so further Enter presses during loading are ignored.
	 */
	private void select() {
		if(loadStatus == 0) {
			sfx.get("select").play();
			loadStatus = 1;
		}
	}
	
	/**
	 * Choice indices match the order of the options array. Each branch forwards the menu's own
	 * track if it started one, otherwise the inherited audio, so the music carries into the next
	 * state.
	 */
	public void loadNext() {
		// option to start new game
		if(currentChoice == 0) {
			if(music != null) {
				gsm.setState(GameStateManager.INTROSTATE, GameStateManager.MENUSTATE, music);
			} else {
				gsm.setState(GameStateManager.INTROSTATE, GameStateManager.MENUSTATE, inheritedAudio);
			}
		}
		// show controls
		if(currentChoice == 1) {
			if(music != null) {
				gsm.setState(GameStateManager.HELPSTATE, GameStateManager.MENUSTATE, music);
			} else {
				gsm.setState(GameStateManager.HELPSTATE, GameStateManager.MENUSTATE, inheritedAudio);
			}
		}
		// choose level menu
		if(currentChoice == 2) {
			if(music != null) {
				gsm.setState(GameStateManager.CHOOSELEVELSTATE, GameStateManager.MENUSTATE, music);
			} else {
				gsm.setState(GameStateManager.CHOOSELEVELSTATE, GameStateManager.MENUSTATE, inheritedAudio);
			}
		}
		// choose character
		if(currentChoice == 3) {
			if(music != null) {
				gsm.setState(GameStateManager.CHOOSECHARACTERGENERALSTATE, GameStateManager.MENUSTATE, music);
			} else {
				gsm.setState(GameStateManager.CHOOSECHARACTERGENERALSTATE, GameStateManager.MENUSTATE, inheritedAudio);
			}
			
		}
		// quit game
		if(currentChoice == 4) {
			System.exit(0); // exit game
		}
	}
	
	public void keyPressed(int k) {
		if(k == KeyEvent.VK_ENTER) {
			select();
		}
		if(k == KeyEvent.VK_UP) {
			sfx.get("move").play();
			currentChoice--;
			// Wraps around: Up from New Game selects Quit, and Down from Quit selects New Game.
			if(currentChoice == -1) {
				currentChoice = options.length - 1;
			}
		}
		if(k == KeyEvent.VK_DOWN) {
			sfx.get("move").play();
			currentChoice++;
			if(currentChoice == options.length) {
				currentChoice = 0;
			}
		}
	}
	
	public void keyReleased(int k) {
	}
}
