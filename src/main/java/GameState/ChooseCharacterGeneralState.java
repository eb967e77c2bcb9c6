/*
 * Lets the player pick one of three characters from names and portraits over a scrolling
 * background, then returns to the main menu. Left and right change the highlighted entry, and
 * Enter moves loadStatus from 0 to 1. draw then shows the loading screen and sets 2, and the
 * following update runs loadNext. That step records the choice in PlayerStats, saves it together
 * with the current progress through SavegameWriter and hands the received audio player to the menu
 * state.
 */
package GameState;

import Audio.AudioPlayer;

import IO.PlayerStats;
import IO.SavegameWriter;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class ChooseCharacterGeneralState extends GameState {

	private Background bg;
	private BufferedImage portraits[];
	
	private int currentChoice = 0;
	/**
	 * Stages of the switch: 0 menu, 1 loading screen drawn once, 2 state change on the next
	 * update.
	 */
	private int loadStatus = 0;
	private String[] options = {
		"Yassin",
		"Heinz",
		"Hannes"
	};

	private Color titleColor;
	private Color textColor;
	private Font titleFont;
	private Font font;

	private AudioPlayer inheritedAudio;
	private HashMap<String,AudioPlayer> sfx;

	public ChooseCharacterGeneralState(GameStateManager gsm, int previousState, AudioPlayer ap) {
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

		
		// Index i loads portraits<i>.gif, matching the name at the same index in options.
		portraits = new BufferedImage[3];
		try {
			for (int i = 0; i < portraits.length; i++) {
				portraits[i] = ImageIO.read(
					this.getClass().getResourceAsStream(
							"/Sprites/Player/portraits" + i + ".gif"
							)
					);
			}

			this.inheritedAudio = ap;
			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("move", new AudioPlayer("/SFX/menu_move.mp3"));
			sfx.put("select", new AudioPlayer("/SFX/menu_select.mp3"));
		}catch(Exception e){
			e.printStackTrace();
		}

	}

	public void update(){
		bg.update();

		// The state change waits for stage 2, which draw sets only after painting the loading
		// screen.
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
					"Who do you want to be?",
					Utils.center("Who do you want to be?", g),
					20
			);
			
			g.setFont(titleFont);
			for (int i = 0; i < options.length; i++){
				if (i == currentChoice)	g.setColor(titleColor);
				
				else g.setColor(textColor);
				// Names sit 95 pixels apart around the centre, for example index 0 at centre minus
				// 95 and index 2 at centre plus 95.
				g.drawString(
						options[i], 
						Utils.center(options[i], g) + (i-1) * 95, 
						150
				);
			}
			
			for (int i = 0; i < portraits.length; i++){
			
			g.drawImage(
					portraits[i],
					Utils.center(portraits[i]) + (i-1) * 95,
					30, 
					null);
			}
		}

		else if (loadStatus == 1) {
			Utils.drawLoadScreen(g);
			loadStatus = 2;
		}
	}

	private void select(){
		// Enter is acted on only in stage 0, so repeated presses during loading do nothing.
		if (loadStatus == 0){
			sfx.get("select").play();
			loadStatus = 1;
		}

	}

	/**
	 * Each branch differs only in the value stored; all three save and return to the main menu,
	 * naming this screen as the previous state.
	 */
	private void loadNext(){

		if (currentChoice == 0){
			System.out.println("Yassin");
			PlayerStats.character = 0;
			new SavegameWriter(PlayerStats.character,PlayerStats.progress);
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.CHOOSECHARACTERGENERALSTATE, inheritedAudio);
		}
		if (currentChoice == 1){
			System.out.println("Heinz");
			PlayerStats.character = 1;
			new SavegameWriter(PlayerStats.character,PlayerStats.progress);
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.CHOOSECHARACTERGENERALSTATE, inheritedAudio);
		}
		if (currentChoice == 2){
			System.out.println("Hannes");
			PlayerStats.character = 2;
			new SavegameWriter(PlayerStats.character,PlayerStats.progress);
			gsm.setState(GameStateManager.MENUSTATE, GameStateManager.CHOOSECHARACTERGENERALSTATE, inheritedAudio);
		}
	}

	public void keyPressed(int k){
		if (k == KeyEvent.VK_ENTER){
			select();
		}
		if (k == KeyEvent.VK_LEFT){
			sfx.get("move").play();
			currentChoice--;
			// Moving left past index 0 lands on the last entry.
			if (currentChoice == -1){
				currentChoice = options.length - 1;
			}
		}
		if (k == KeyEvent.VK_RIGHT){
			sfx.get("move").play();
			currentChoice++;
			// Moving right past index 2 lands on index 0.
			if (currentChoice == 3){
				currentChoice = 0;
			}
		}
	}

	public void keyReleased(int k){}

}
