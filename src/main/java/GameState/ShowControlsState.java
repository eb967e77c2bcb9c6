/*
 * Shows the current key for each action over a scrolling background and, on Enter, plays a select
 * sound and moves to the first intro story state. The same load sequence is used as on other
 * menus: select sets load to 1, draw paints the loading screen and sets 2, and the next update
 * switches state. The audio handed in is stored and passed on unchanged, and no music is started
 * here.
 */
package GameState;

import Audio.AudioPlayer;

import Main.Controls;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.HashMap;

public class ShowControlsState extends GameState
{
		private boolean isTyping;
	
		
		//objects
		private Background bg;
		
		
		
	/**
	 * 0 is showing controls, 1 means draw the loading screen next, 2 makes update switch to
	 * INTRO1.
	 */
	int load = 0;
		private int currentChoice = 0;
		private String[] options = {"Go Back"};	
		
		
		/**
		 * Entry i is labelled with the key from Controls.get(i), so this order must match the
		 * indices Controls uses.
		 */
		private String[] textLines = {"Move left:", "Move right:", "Move down:", "Jump:", "Punch:", "Throw Vinyl:", "Run:", "[You can change the controls in the main menu if you like.]"};
		
		private Color titleColor;
		private Color textColor;
		private Font titleFont;
		private Font font;
		
		private AudioPlayer inheritedAudio;
		
		private HashMap<String, AudioPlayer> sfx;
		
	public ShowControlsState(GameStateManager gsm,int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		
		bg = new Background("/Backgrounds/lp_front.gif",1);
		bg.setVector(-0.1,0);
		
		titleColor = new Color(244,212,74);
		textColor = new Color(255,255,255);
		titleFont = new Font("Lucida Console",Font.PLAIN, 27);
		font = new Font("Lucida Console",Font.PLAIN, 12);
		
		
		
		
		try{
			this.inheritedAudio = inheritedAudio;
			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("move", new AudioPlayer("/SFX/menu_move.mp3"));
			sfx.put("select", new AudioPlayer("/SFX/menu_select.mp3"));
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
		
	
	public void update(){
		bg.update();
		
		if(load == 2){
			gsm.setState(GameStateManager.INTRO1,GameStateManager.SHOWCONTROLS,inheritedAudio);
		}
	}
		
		
	public void draw(Graphics2D g){
		bg.draw(g);
		g.setColor(textColor);
		g.setFont(font);
		g.drawString("Controls:", Utils.center("Controls:",g), 20);
		
		
					
		
		g.setFont(font);
		// The loop stops one before the end, so the bracketed note is not paired with a key; the
		// seven lines sit 15 pixels apart from y = 70.
		for(int i=0; i<textLines.length-1; i++){
			g.setColor(titleColor);
			g.drawString(textLines[i]+KeyEvent.getKeyText(Controls.get(i)),Utils.center(textLines[i]+KeyEvent.getKeyText(Controls.get(i)),g),70+(i*15));
		}
		
			g.setColor(Utils.textColor);
			g.drawString("PRESS ENTER TO CONTINUE...",Utils.center("PRESS ENTER TO CONTINUE...",font.getSize()),200);
		
		// The loading screen is painted over the controls for one frame before update switches
		// state.
		if(load == 1){
			Utils.drawLoadScreen(g);
			load = 2;
		}
	}
		
		
	private void select(){
		sfx.get("select").play();
		load = 1;
	}
		
		
		
	public void keyPressed(int k){
			// Enter is the only key handled; every other key is ignored.
			if(k == KeyEvent.VK_ENTER){
				select();
			}
	}
		
		
	public void keyReleased(int k){
	
	}

}
