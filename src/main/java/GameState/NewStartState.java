/*
 * Shows a name-entry screen over a scrolling background and, once a non-empty name is confirmed
 * with Enter, stores it in PlayerStats, writes a savegame and moves to the menu state. Typed
 * characters build up tempName, which draw renders centred in a black box each frame. Confirming
 * runs a three-step loadStatus sequence: 0 takes input, 1 paints the loading screen, 2 makes
 * update switch state. The menu music is started here only when no audio was handed in, and
 * whichever player is live is passed on to the next state.
 */
package GameState;

import Audio.AudioPlayer;

import IO.PlayerStats;
import IO.SavegameWriter;

import Main.GamePanel;

import TileMap.Background;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.HashMap;

public class NewStartState extends GameState
{
	//objects
		private Background bg;
		private AudioPlayer music;
		private HashMap<String,AudioPlayer> sfx;
	
	//some booleans and ints
		private boolean loadingNext;
		private int currentChoice = 0;
		/**
		 * 0 is name entry, 1 means draw the loading screen next, and 2 means update switches
		 * state; draw moves 1 to 2 so the loading screen is painted for one frame before the
		 * switch.
		 */
		private int loadStatus = 0;
		
	//drawing magic
		private String[] options = {"New Game", "Controls", "Choose Level", "Choose Character", "Quit"};
		private Color titleColor;
		private Color textColor;
		private Font titleFont;
		private Font font;
		
	//TOKENS
		private String tempName = "";
		
		
	public NewStartState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		
		bg = new Background("/Backgrounds/lp_front.gif",1);
		bg.setVector(-0.1,0);
		
		titleColor = new Color(244,212,74);
		textColor = new Color(255,255,255);
		titleFont = new Font("Lucida Console",Font.PLAIN, 27);
		font = new Font("Lucida Console",Font.PLAIN, 12);
		
		try{
			// With no audio handed in, this state starts its own track; otherwise music stays null
			// and loadNext forwards the inherited player instead.
			if(inheritedAudio == null){
				music = new AudioPlayer("/Music/02-metropolis-8bit2.mp3");
				music.play();
			}
			else{
				music = null;
			}
			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("select", new AudioPlayer("/SFX/menu_select.mp3"));
			sfx.put("no", new AudioPlayer("/SFX/no.mp3"));
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
		
	
	public void update(){
		bg.update();
		if(loadStatus == 2){
			loadNext();
		}
	}
		
		
	public void draw(Graphics2D g){
		bg.draw(g);
		
		if(loadStatus == 0){
			Utils.drawFrame(g);
			
			g.setFont(font);
			g.drawString("WAVING HANDS",Utils.center("WAVING HANDS",g),40);
			g.setFont(titleFont);
			g.drawString("MOTHS", Utils.center("MOTHS", g), 65);
			
			g.setFont(font);
			g.setColor(textColor);
			g.drawString("ENTER YOUR NAME",Utils.center("ENTER YOUR NAME",g), 100);
			
			//TEXT FIELD
				g.setColor(new Color(0,0,0));
				g.fillRect(20, 125, GamePanel.WIDTH - 40, 50);
				g.setFont(titleFont);
				g.setColor(titleColor);
				g.drawString(tempName, Utils.center(tempName, g), 160);
				g.drawRect(20, 125, GamePanel.WIDTH - 40, 50);
			
			g.setFont(font);
			g.setColor(textColor);
			g.drawString("PRESS ENTER TO CONTINUE",Utils.center("PRESS ENTER TO CONTINUE",g), 240);
			
			
		}
		else if(loadStatus == 1){
			Utils.drawLoadScreen(g);
			loadStatus = 2;
		}
	}
		
		
	private void select(){
		if(loadStatus == 0){
			// An empty name is refused with the "no" sound and loadStatus stays 0, so a name must
			// be typed before continuing.
			if(tempName.equals("")){
				sfx.get("no").play();
			}
			else{
				PlayerStats.name = tempName;
				// The savegame is written with the current character and progress, so only the
				// name changes on disk.
				new SavegameWriter(PlayerStats.character, PlayerStats.progress, PlayerStats.name);
				sfx.get("select").play();
				loadStatus = 1;
			}
		}
	}
	
	public void loadNext(){
		if(music != null){
			gsm.setState(GameStateManager.MENUSTATE,GameStateManager.NEWSTART,this.music);
		}
		else{
			gsm.setState(GameStateManager.MENUSTATE,GameStateManager.NEWSTART,inheritedAudio);
		}
	}
	
	
	public void keyPressed(int k){
		if(k == KeyEvent.VK_ENTER){
			select();
		}
		else if(k == KeyEvent.VK_BACK_SPACE && !tempName.equals("")){
			tempName = tempName.substring(0, tempName.length()-1);
		}
		else if(Utils.isAlphaNumeric(k)){
			// Names are capped at 20 characters; a further key plays the "no" sound and is
			// dropped.
			if(tempName.length() >= 20){
				sfx.get("no").play();
			}
			else{
				// For letter and digit keys the key code equals the uppercase character, e.g. VK_A
				// is 65, which casts to 'A'.
				char keyChar = (char)k;
				tempName += keyChar;
			}
		}
		else{
			sfx.get("no").play();
		}
	}
		
		
	public void keyReleased(int k){
	
	}

}
