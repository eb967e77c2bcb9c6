package GameState;

import Audio.AudioPlayer;

import Entity.HUD;
import Entity.Hannes;
import Entity.Heinz;
import Entity.Yassin;

import IO.PlayerStats;

import Main.Controls;
import Main.GamePanel;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

/**
 * The CreditsState
 * 
 *
 */
public class CreditsState extends LevelState{
	
	private Background bg2;
	private int mist = 0;
	private int currentCredit = 0;

	/**
	 * Each credit starts 20 px below the bottom edge, so it scrolls in from out of view.
	 */
	private double currentCreditY = GamePanel.HEIGHT + 20;
	
	private double bgOffset = 0;
	
	public CreditsState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		
		super(gsm, previousState, inheritedAudio);
		
		// This Level has the levelIndex 31;
		levelIndex = GameStateManager.CREDITS;
		
		// load the tileMap used
		tileMap = new TileMap(30); // TILESIZE is 30
		tileMap.loadTiles("/Tilesets/tiles_credits.gif");
		tileMap.loadMap("/Maps/credits_1.map");
		tileMap.setPosition(0, 0);
		tileMap.setTween(.07);
		
		
		// Load the background
		backgrounds = new Background[1];
		backgrounds[0] = new Background("/Backgrounds/metropolis_wasser_bgr_fit_sunset.gif", 1);
		backgrounds[0].setVector(-.1, 0);
		
		
		// Get's the playerNumber from the PlayerStats-objekt
		playerNumber = PlayerStats.character;
		
		if (PlayerStats.character == 0){
			player = new Yassin(tileMap); // Sets the player to Yassin;
		} else if (PlayerStats.character ==1){
			player = new Heinz(tileMap); // Sets the player to Heinz
		} else if (PlayerStats.character ==2){
			player = new Hannes(tileMap); // Sets the player to Hannes
		}
		player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setFire(0);
		
		hud = new HUD(player);
		
		explosions = new ArrayList<>();
		
		// Manages the creation of enemies
		this.populateEnemies();
		// Manages the creation of collectables
		this.populateCollectables();
		// Manages the creation of healthpoints
		this.populateHealthPoints();
		// Manages the creation of the portal
		this.populatePortal();
		// Manage the destroyables
		this.populateDestroyables();
		this.populateTutorials();
		this.populateBanners();
		// Manage the savePoints 
		this.populateSavePoints();
		
		/**
		 * Loads the music for the Level
		 */
		if(inheritedAudio != null){
			// Reuses the incoming player so playback continues. A new track is only created when
			// none was passed.
			music = inheritedAudio;
		} else {
			music = new AudioPlayer("/Music/mtl_dur_8bit.mp3");
		}
		
	}
	
	public void populateEnemies(){
		enemies = new ArrayList<>();
	}
	
	/**
	 * Populates the collectables of the Level. It is called once in the constructor to set up the needed collectables.
	 */
	public void populateCollectables(){
		super.populateCollectables("/Maps/credits_1.item");
	}
	
	public void populatePortal(){}
	
	/**
	 * This level has no HealthPoints
	 */
	public void populateHealthPoints(){}
	
	public void populateSavePoints(){}
	
	public void populateTutorials(){}
	
	/**
	 * This level has no banners
	 */
	public void populateBanners(){}
	
	public void populateDestroyables(){}

	/**
	 * No pause, finish or time-limit checks here. The credits keep running until Enter is pressed.
	 */
	public void update(){
		
		if(loadNow){
			load();
		}
		
		// The background drifts 0.2 units left per frame regardless of the player.
		bgOffset -= .2;
		
		backgrounds[0].setPosition(tileMap.getx()/2 + bgOffset, 0);
		
		this.respawnIfDead();
		
		this.updateMusic();
		
		// Updates the level
		this.updateMap();
		
		// Updates the current player of the level
		this.updatePlayer();
		
		this.updateCollectables();
		
		this.updateExplosions();

		// Scrolls the current credit up, then moves on to the next one
		if(currentCreditY > 0){
			currentCreditY -= .5;
		} else {
			if(currentCredit != Utils.credits.length - 1){
				currentCredit++;
				currentCreditY = GamePanel.HEIGHT + 20;
			}
		}
		
	}
	
	public void draw(Graphics2D g){
		
		super.clearScreen(g);
		
		backgrounds[0].draw(g);
		
		g.setColor(Utils.titleColor);
		g.setFont(Utils.font);
		// Drawn before the tile map, so tiles cover the text where they overlap.
		g.drawString(Utils.credits[currentCredit], Utils.center(Utils.credits[currentCredit], g), (int) currentCreditY);
		
		this.drawTileMap(g);
		this.drawCollectables(g);
		this.drawExplosions(g);
		
		this.drawMist(g);
		
		this.drawPlayer(g);
		
		// Black bars one tile high at the top and bottom cover the map edges and the player. The
		// hint text sits on the bottom bar.
		g.setColor(new Color(0, 0, 0));
		g.fillRect(0, GamePanel.HEIGHT - tileMap.getTileSize(), GamePanel.WIDTH, tileMap.getTileSize());
		g.fillRect(0, 0, GamePanel.WIDTH, tileMap.getTileSize());
		
		g.setColor(new Color(40, 40, 40));
		g.setFont(Utils.small);
		g.drawString("PRESS ENTER TO GO BACK TO MENU...", Utils.center("PRESS ENTER TO GO BACK TO MENU...", g), GamePanel.HEIGHT - 10);
		
		if(loading){
			this.drawLoadingScreen(g);
		}
		
		
	}
	
	public void gameOver(){
		music.close();
		deadMusic.play();	
		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL1STATE, null);
	}
	
	// checks for keyPressed events intercept relevant ones
	// and passes them to the player.
	public void keyPressed(int k){
		// Enter is honoured even while the player is dying. All other keys are ignored then.
		if(k == KeyEvent.VK_ENTER){
			this.select();
		} else {
			if(!player.isDying()){
				if(k == KeyEvent.VK_ESCAPE) paused = true;
				if(k == Controls.getLeft()) player.setLeft(true);
				if(k == Controls.getRight()) player.setRight(true);
				if(k == Controls.getDown()){
					player.setDown(true);
				}
				if(k == Controls.getJump()){
					if(player.isFalling()){
						player.setGliding(true);
					} else {
						player.setJumping(true);
					}
				}
				if(k == Controls.getHit()) player.setScratching();
				if(k == Controls.getVinyl()) player.setFiring();
				if(k == Controls.getRun()) player.setRunning(true);
			}
		}
		
	}
	
	/**
	 * Checks for key released events
	 */
	public void keyReleased(int k){
		if(k == Controls.getLeft()) player.setLeft(false);
		if(k == Controls.getRight()) player.setRight(false);
		if(k == Controls.getDown()) player.setDown(false);
		if(k == Controls.getHit()) player.setDown(false);
		if(k == Controls.getJump()){
			player.setJumping(false);
			player.setGliding(false);
		} 
		if(k == Controls.getRun()) player.setRunning(false);
	}	
	
	/**
	 * Invoked by the user when KEY_ENTER is pressed
	 */
	public void select(){
		// Only shows the loading screen. The actual switch happens in load() once loadNow is set.
		loading = true;
	}
	
	/**
	 * Goes back to the menu and removes this state
	 */
	public void load(){
		// Hands the current music player to the menu, the same way this state accepts
		// inheritedAudio, so the track keeps playing.
		gsm.setState(GameStateManager.MENUSTATE, levelIndex, music);
	}
	
}
