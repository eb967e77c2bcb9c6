/*
 * Shows a level list with a GO BACK entry, greys out levels beyond the player's saved progress and
 * refuses to start them. Up and down move the highlight with wrap-around. Enter either plays the
 * select sound and starts the loadStatus handshake, or plays a refusal sound. In that handshake
 * select sets 1, draw shows the loading screen and sets 2, and update calls loadNext. loadNext
 * opens the intro state for the chosen level, or the main menu, handing over the audio player it
 * holds.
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

public class ChooseLevelState extends GameState {

	private Background bg;
	private AudioPlayer music;
	private HashMap<String, AudioPlayer> sfx;
	private boolean loadingNext;

	private int currentChoice = 0;
	private int loadStatus = 0;
	private String[] options = {
		"1 MEET THE LIGHTS",
		"2 METROPOLIS",
		"3 COME AND LEARN",
		"4 CREST",
		"5 COMBINATIONS",
		"6 EPHEMERAL",
		"7 POLARITY",
		"8 GREENLAND",
		"9 AFTERGLOW",
		"10 EUROPA",
		"GO BACK"
	};

	/**
	 * Parallel to options: entry i is the state that row i opens and also the value compared with
	 * PlayerStats.progress, so both arrays must keep the same order and length.
	 */
	private int[] levelIndices = new int[]{
			GameStateManager.INTRO1, 
			GameStateManager.INTRO2, 
			GameStateManager.INTRO3,
			GameStateManager.INTRO4,
			GameStateManager.INTRO5,
			GameStateManager.INTRO6,
			GameStateManager.INTRO7,
			GameStateManager.INTRO8,
			GameStateManager.INTRO9,
			GameStateManager.INTRO10,
			GameStateManager.MENUSTATE
	};
	
	
	
	private Color titleColor;
	private Color textColor;
	private Font titleFont;
	private Font font;

	public ChooseLevelState(GameStateManager gsm, int previousState, AudioPlayer ap) {
		super(gsm, previousState, ap);

		bg = new Background("/Backgrounds/lp_front.gif", 1);
		bg.setVector(-0.1, 0);

		titleColor = new Color(224+20, 212, 74);
		textColor = new Color(255, 255, 255);
		titleFont = new Font(
			"Lucida Console",
			Font.PLAIN,
			27);
		font = new Font(
			"Lucida Console",
			Font.PLAIN,
			12);

		try{
			
			// Without a player handed in, the first level's track is started here; otherwise the
			// received player is reused and music stays null.
			if (ap == null){
				music = new AudioPlayer("/Music/01-meetthelights-8bit2.mp3");
				music.play();
			}else{
				music = null;
			}
			
			
			// inheritedAudio is a GameState field; whichever player is live gets passed on to the
			// next state.
			this.inheritedAudio = ap == null ? music : ap;
			
	
			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("move", new AudioPlayer("/SFX/menu_move.mp3"));
			sfx.put("select", new AudioPlayer("/SFX/menu_select.mp3"));
			sfx.put("no", new AudioPlayer("/SFX/no.mp3"));
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	public void update(){
		bg.update();

		// loadStatus becomes 2 only after draw has painted the loading screen once.
		if (loadStatus == 2){
			loadNext();
		}

	}

	public void draw(Graphics2D g){

		bg.draw(g);

		if (loadStatus == 0){

			g.setColor(titleColor);
			g.setFont(font);
			g.drawString(
					"WAVING HANDS",
					Utils.center("WAVING HANDS", g),
					20
			);
			g.setFont(titleFont);
			g.drawString(
					"MOTHS",
					Utils.center("MOTHS", g),
					45
			);
			g.setFont(font);
			for (int i = 0; i < options.length; i++){
				if (i == currentChoice)	g.setColor(titleColor);
				else if (levelIndices[i] > PlayerStats.progress && i != 10) {
					g.setColor(new Color(50,50,50));
				}else {
					g.setColor(textColor);
				}
				// Rows step down 15 pixels each, so row 0 sits at y 70 and GO BACK at y 220.
				g.drawString(
						options[i], 
						Utils.center(options[i], g), 
						70 + i * 15
				);
			}
		}

		else if (loadStatus == 1) {
			Utils.drawLoadScreen(g);
			loadStatus = 2;
		}

	}


	private void select(){

		// PLAYER WILL NOT BE ABLE TO SELECT LEVELS THAT HE HASN'T REACHED YET, UNLESS IT IS THE "GO BACK" ENTRY
		if (loadStatus == 0 && (levelIndices[currentChoice] <= PlayerStats.progress || currentChoice == 10)){
			sfx.get("select").play();
			loadStatus = 1;
		}
		else {

			sfx.get("no").play();
		}


	}

	private void loadNext(){

		// Each index opens the intro state listed at the same position in levelIndices, and 10
		// returns to the menu.
		if (currentChoice == 0){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO1, GameStateManager.CHOOSELEVELSTATE, inheritedAudio);
		}

		if (currentChoice == 1){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO2, GameStateManager.CHOOSELEVELSTATE, inheritedAudio);
		}

		if (currentChoice == 2){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO3, GameStateManager.CHOOSELEVELSTATE, inheritedAudio);
		}
		if (currentChoice == 3){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO4, GameStateManager.CHOOSELEVELSTATE, inheritedAudio);
		}
		if (currentChoice == 4){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO5, GameStateManager.CHOOSELEVELSTATE, inheritedAudio);
		}
		if (currentChoice == 5){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO6, GameStateManager.CHOOSELEVELSTATE, inheritedAudio);
		}
		if (currentChoice == 6){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO7, GameStateManager.CHOOSELEVELSTATE, inheritedAudio);
		}
		if (currentChoice == 7){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO8, GameStateManager.CHOOSELEVELSTATE, inheritedAudio);
		}
		if (currentChoice == 8){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO9, GameStateManager.CHARACTERSTATE, inheritedAudio);
		}
		if (currentChoice == 9){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.INTRO10, GameStateManager.CHARACTERSTATE, inheritedAudio);
		}

		if (currentChoice == 10){
			System.out.println("go to level6");
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.CHARACTERSTATE, inheritedAudio);
		}

	}

	public void keyPressed(int k){
		if (k == KeyEvent.VK_ENTER){
			select();
		}
		if (k == KeyEvent.VK_UP){
			sfx.get("move").play();
			currentChoice--;
			// Up from the first level wraps to GO BACK.
			if (currentChoice == -1){
				currentChoice = options.length - 1;
			}
		}
		if (k == KeyEvent.VK_DOWN){
			sfx.get("move").play();
			currentChoice++;
			// 11 equals options.length, so moving down from GO BACK wraps to the first level.
			if (currentChoice == 11){
				currentChoice = 0;
			}
		}
	}

	public void keyReleased(int k){}

}
