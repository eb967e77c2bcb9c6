/*
 * Shows a sequence of story lines one by one, each sliding in from the right edge with a slowly
 * fading-in prompt, and loads the level in targetLevel once Enter has been pressed past the last
 * line. Subclasses fill options, targetLevel and levelIndex in their constructors. Enter moves to
 * the next line and resets the slide and fade; after the last line loadStatus goes from 0 to 1,
 * draw paints the loading screen and sets 2, and the next update switches state. Menu music is
 * started here only when no audio was handed in, and the live player is passed to the level.
 */
package GameState;

import Audio.AudioPlayer;

import Main.GamePanel;

import TileMap.Background;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.HashMap;

public abstract class StoryState extends GameState{
	
	//objects
		private Background bg;
		private AudioPlayer music;
		private HashMap<String,AudioPlayer> sfx;
	
	//some booleans and ints
		private int loadStatus = 0;
		private int index = 0;
		private int textOffset = 0;
		/**
		 * Alpha of the continue prompt; it rises by 0.00035 per update up to 0.85, roughly 2429
		 * updates from zero.
		 */
		private float opacity = 0;
		
	//drawing magic
		protected String options[];
		private Color titleColor;
		private Color textColor;
		private Font titleFont;
		private Font font;
	
	//for game
		protected int targetLevel;	
		protected int levelIndex;
	
	
		public StoryState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		
		bg = new Background("/Backgrounds/lp_front.gif",1);
		bg.setVector(0.1,0);
		
		titleColor = new Color(244,212,74);
		textColor = new Color(255,255,255);
		titleFont = new Font("Lucida Console",Font.PLAIN, 27);
		font = new Font("Lucida Console",Font.BOLD, 12);
		
		try{
			if(inheritedAudio == null){
				music = new AudioPlayer("/Music/02-metropolis-8bit2.mp3");
				music.play();
			}
			else{
				music = null;
			}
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
		
		textOffset += 2;
		if(opacity < 0.85f){
			opacity += 0.00035f;
		}
		
		if(loadStatus == 2){
			System.out.println("should load now");
			if(music!= null){
				// The level always receives MENUSTATE as its previous state, whichever state came
				// before this one.
				gsm.setState(targetLevel,GameStateManager.MENUSTATE,this.music);
			}
			else{
				gsm.setState(targetLevel,GameStateManager.MENUSTATE,inheritedAudio);
			}
		}
	}
		
		
	public void draw(Graphics2D g){
		bg.draw(g);
		
		if(loadStatus == 0){
			
			g.setFont(font);
			g.setColor(titleColor);
			// options[index] is only read while loadStatus is 0, and loadStatus becomes 1 as soon
			// as index passes the last line.
			g.drawString(options[index],GamePanel.WIDTH-textOffset,110);
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
			g.setFont(font);
			g.setColor(textColor);
			g.drawString("PRESS ENTER TO CONTINUE...",Utils.center("PRESS ENTER TO CONTINUE...",font.getSize()),200);
			// Alpha is reset to opaque so the fade does not carry over to later drawing with this
			// Graphics2D.
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1f));
			
			
		}
		else if(loadStatus == 1){
			Utils.drawLoadScreen(g);
			loadStatus = 2;
		}
	}
		
		
	private void select(){
		sfx.get("select").play();
		index++;
		textOffset = 0;
		opacity = 0.0f;
			// With three lines, the fourth Enter press starts loading; later presses only raise
			// index, which is no longer read.
			if(index > options.length-1){
				if(loadStatus == 0){
					System.out.println("should show loadscreen");
					loadStatus = 1;
				}
			}
	}
	
	
	public void keyPressed(int k){
			if(k == KeyEvent.VK_ENTER){
				select();
			}
	}
		
		
	public void keyReleased(int k){
	
	}

}
