/*
 * Shows the current key bindings over a slowly scrolling background and lets the user rebind them.
 * Up and down move over eight rows: seven bindings at indexes 0 to 6 and Go Back at index 7. Enter
 * on a binding switches to typing mode, and the next key pressed is stored through Controls.set at
 * that row's index. Enter on Go Back builds a SavegameWriter with the current progress and returns
 * to the previous state, handing the inherited audio back.
 */
package GameState;

import Audio.AudioPlayer;

import IO.PlayerStats;
import IO.SavegameWriter;

import Main.Controls;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.HashMap;

public class HelpState extends GameState{
	
	private boolean isTyping;
	private Background bg;
	
	private int currentChoice = 0;
	private String[] options = {
			"Go Back"
	};
	
	/**
	 * Row i is paired with Controls.get(i), so the order here must match the control indexes; the
	 * last entry is only a label.
	 */
	private String[] textLines = {
			"Move left:",
			"Move right:",
			"Move down:",
			"Jump:",
			"Punch:",
			"Throw Vinyl:",
			"Run:",
			"Go Back"
	};
	
	private Color titleColor;
	private Color textColor;
	private Font titleFont;
	private Font font;
	
	private AudioPlayer inheritedAudio;
	private HashMap<String, AudioPlayer> sfx;
	
	public HelpState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		
		bg = new Background("/Backgrounds/lp_front.gif", 1);
		bg.setVector(-0.1, 0);
		
		titleColor = new Color(244, 212, 74);
		textColor = new Color(255, 255, 255);
		
		titleFont = new Font("Lucida Console", Font.PLAIN, 27);
		font = new Font("Lucida Console", Font.PLAIN, 12);
		
		try {
			this.inheritedAudio = inheritedAudio;
			
			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("move", new AudioPlayer("/SFX/menu_move.mp3"));
			sfx.put("select", new AudioPlayer("/SFX/menu_select.mp3"));
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void update(){
		bg.update();
	}
	
	public void draw(Graphics2D g){
		bg.draw(g);
		
		g.setColor(textColor);
		g.setFont(font);
		g.drawString("Controls:", Utils.center("Controls:", g), 20);
		
		g.setFont(font);
		// Stops one short so Go Back is not paired with a control; it is drawn separately below at
		// y 200. Rows start at y 70, 15 pixels apart, so Jump (i = 3) sits at y 115.
		for(int i = 0; i < textLines.length-1; i++){
			if(i == currentChoice) g.setColor(titleColor);
			else g.setColor(textColor);
			if(!isTyping)	g.drawString(
					textLines[i] + KeyEvent.getKeyText(Controls.get(i)),
					Utils.center(textLines[i] + KeyEvent.getKeyText(Controls.get(i)), g),
					70+i*15);
			else {
				// While waiting for a key, only the selected row shows the prompt and every other
				// binding row is left blank.
				if(i == currentChoice) g.drawString("PRESS A KEY...", Utils.center("PRESS A KEY...", g), 70+i*15);
			}
		}
		if(currentChoice == 7) g.setColor(titleColor);
		else g.setColor(textColor);
		g.drawString(textLines[7], Utils.center(textLines[7], g), 200);
	}
	
	private void select(){
		sfx.get("select").play();
		if(currentChoice == 7){
			new SavegameWriter(PlayerStats.progress);
			gsm.setState(previousState, GameStateManager.HELPSTATE, inheritedAudio);
		} else isTyping = true;
	}
	
	public void keyPressed(int k){
		if(!isTyping){
			if(k == KeyEvent.VK_ENTER) select();
			if(k == KeyEvent.VK_UP){
				sfx.get("move").play();
				currentChoice--;
				// Wraps from the first row to Go Back, the last index.
				if(currentChoice < 0) currentChoice = textLines.length-1;
			}
			if(k == KeyEvent.VK_DOWN){
				sfx.get("move").play();
				currentChoice++;
				// Wraps from Go Back back to the first binding.
				if(currentChoice > 7) currentChoice = 0;
			}
		} else {
			// Whatever key arrives next is bound, including Enter or an arrow key, and typing mode
			// ends immediately.
			Controls.set(currentChoice, k);
			sfx.get("select").play();
			isTyping = false;
		}
	}
	
	public void keyReleased(int k){}
	
	
}
