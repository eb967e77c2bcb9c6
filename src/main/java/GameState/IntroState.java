package GameState;

import Audio.AudioPlayer;

import Main.GamePanel;

import TileMap.Background;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class IntroState extends GameState {
	
	// background fields
	private Background bg;
	private AudioPlayer music;
	private HashMap<String, AudioPlayer> sfx;
	private BufferedImage[] portraits;
	/**
	 * 0 shows the story, 1 asks draw for one loading-screen frame, and 2 tells update to switch
	 * state.
	 */
	private int loadStatus = 0;
	
	// index of text to display, offset, opacity
	private int index = 0;
	/**
	 * Pixels the current line has scrolled; it rises by 2 per update, so after 60 updates the text
	 * starts at WIDTH - 120.
	 */
	private int textOffset = 0;
	/**
	 * Prompt alpha rises by 0.00035 per update up to 0.85, about 2429 updates from zero, and
	 * restarts at 0 on every Enter.
	 */
	private float opacity = 0.0f;
	
	// text
	private String[] options = {
			"Waving Hands have finally finished their album\nMOTHS.",
			"On a plane, they sent the music to the place\nwhere it was supposed to be pressed on vinyl LPs.",
			"Unable to handle the heavy melancholy of their songs,\nthe plane crashed and the music was scattered\nall over the world.",
			"Yassin was crying big tears\nand stopped eating.",
			"Heinz stopped reading books,\nfalling into a dull lethargy.",
			"Hannes turned green and blue in anger\nand disbelief",
			"HELP THE POOR BAND GET THEIR MUSIC BACK!"
	};
	
	// text style parameters
	private Color titleColor;
	private Color textColor;
	private Font titleFont;
	private Font font;
	
	public IntroState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		
		bg = new Background("/Backgrounds/lp_front.gif", 1);
		bg.setVector(0.1, 0);
		
		titleColor = new Color(244, 212, 74);
		textColor = new Color(255, 255, 255);
		
		titleFont = new Font("Lucida Console", Font.PLAIN, 27);
		font = new Font("Lucida Console", Font.BOLD, 12);

		// load portraits
		portraits = new BufferedImage[3];
		try {
			for(int i = 0; i < portraits.length; i++){
				portraits[i] = ImageIO.read(getClass().getResourceAsStream("/Sprites/Player/portraits" + i + ".gif"));
			}
			
			if(inheritedAudio == null) {
				music = new AudioPlayer("/Music/02-metropolis-8bit2.mp3");
				music.play();
			} else music = null;
			
			sfx = new HashMap<String, AudioPlayer>();
			sfx.put("move", new AudioPlayer("/SFX/menu_move.mp3"));
			sfx.put("select", new AudioPlayer("/SFX/menu_select.mp3"));
			
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public void update(){
		
		bg.update();
		
		textOffset += 2;
		
		if(opacity < 0.85f) opacity += 0.00035f;
		
		if(loadStatus == 2){
			System.out.println("should load now");
			
			// MENUSTATE is passed as the previous state, and the audio passed on is this state's
			// own track if it started one.
			if(music != null) gsm.setState(GameStateManager.CHARACTERSTATE, GameStateManager.MENUSTATE, music);
			else gsm.setState(GameStateManager.CHARACTERSTATE, GameStateManager.MENUSTATE, inheritedAudio);
		}
		
	}
	
	public void draw(Graphics2D g){
		bg.draw(g);
		
		if(loadStatus == 0){
			// Indexes 3, 4 and 5 are the lines about Yassin, Heinz and Hannes, each shown with the
			// matching portrait.
			if(index == 3) g.drawImage(portraits[0], Utils.center(portraits[0]), 5, null);
			if(index == 4) g.drawImage(portraits[1], Utils.center(portraits[1]), 5, null);
			if(index == 5) g.drawImage(portraits[2], Utils.center(portraits[2]), 5, null);
			
			g.setFont(font);
			g.setColor(titleColor);
			g.drawString(options[index], GamePanel.WIDTH-textOffset, 120);
			
			// Only the prompt is drawn with the fading alpha; the composite is reset to opaque
			// afterwards so later drawing is unaffected.
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, opacity));
			
			g.setFont(font);
			g.setColor(textColor);
			g.drawString("PRESS ENTER TO CONTINUE...", Utils.center("PRESS ENTER TO CONTINUE...", font.getSize()), 200);
			
			g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
			
		} else if(loadStatus == 1){
			Utils.drawLoadScreen(g);
			loadStatus = 2;
		}
	}
	
	private void select(){
		
		sfx.get("select").play();
		
		index++;
		textOffset = 0;
		opacity = 0.0f;
		
		// After the seventh Enter, index equals options.length. The story branch in draw is
		// skipped from then on, so that index is never read. Further presses keep raising index
		// but no longer change loadStatus.
		if(index > options.length-1 && loadStatus == 0) {
			System.out.println("should show loadscreen");
			loadStatus = 1;
		}
	}
	
	public void keyPressed(int k){
		if(k == KeyEvent.VK_ENTER) select();
	}
	
	public void keyReleased(int k){}
	
	
}
