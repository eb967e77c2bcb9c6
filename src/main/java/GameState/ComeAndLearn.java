package GameState;

import Audio.AudioPlayer;

import Entity.Collectable;
import Entity.Enemies.KiteheadRed;
import Entity.Enemies.Ridda;
import Entity.Enemy;
import Entity.HUD;
import Entity.Hannes;
import Entity.HealthPoint;
import Entity.Heinz;
import Entity.Portal;
import Entity.SavePoint;
import Entity.Yassin;

import IO.PlayerStats;

import Main.GamePanel;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

/**
 * The ComeAndLearnState...
 * 
 *
 */
public class ComeAndLearn extends LevelState {
	
	/**
	 * Grows by 1.5 every frame and is never reset. It scrolls the second background vertically.
	 */
	private double fancyOffset = 0;
	
	
	/**
	 * Fog is the alpha of the red overlay. It starts at 0, climbs to 80, then swings between 80
	 * and 20 one step per frame.
	 */
	private int fog = 0;
	private boolean fogIncreasing = true;
	
	
	public ComeAndLearn(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		
		super(gsm, previousState, inheritedAudio);
		
		// This Level has the levelIndex 6;
		levelIndex = GameStateManager.LEVEL3STATE;
		
		// load the tileMap used
		tileMap = new TileMap(30); // TILESIZE is 30
		tileMap.loadTiles("/Tilesets/cal_3.gif");
		tileMap.loadMap("/Maps/cal_9.map");
		tileMap.setPosition(0, 0);
		tileMap.setTween(.07);
		
		// Load the 2 backgrounds
		backgrounds = new Background[2];
		backgrounds[0] = new Background("/Backgrounds/firymountains1.gif",0.5);
		backgrounds[0].setVector(0, 0);
		backgrounds[1] = new Background("/Backgrounds/bgr_polarity_fancystuff.gif",1);
		backgrounds[1].setVector(0, -0);
		
		// Get's the playerNumber from the PlayerStats-objekt
		playerNumber = PlayerStats.character;
		
		// PlayerStats.character must be 0, 1 or 2. Any other value leaves player unassigned before
		// the calls below use it.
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
		// populateCollectables runs before populatePortal and populateHealthPoints because both
		// add to collectables.
		this.populateTutorials();

		this.populateBanners();
		// Manage the savePoints 
		this.populateSavePoints();
		
		
		
		setUpMusic(GameStateManager.LEVEL3STATE, previousState, "/Music/03-comeandlearn-8bit2.mp3");
	}
	
	/**
	 * Populates the enemies of the Level. It is called once in the constructor to set up the needed enemies.
	 */
	public void populateEnemies(){
		
		// Generate the enemies
		enemies = new ArrayList<Enemy>();
		
		Enemy e = new Ridda(tileMap, true);
		e.setPosition(3165, 555);
		
		Enemy f = new Ridda(tileMap, true);
		f.setPosition(1998, 615);
		
		// Add to enemys-ArrayList
		enemies.add(e);
		enemies.add(f);
		
		Enemy k = new KiteheadRed(tileMap);
		k.setPosition(2000,405);
		enemies.add(k);
		
		Enemy j = new KiteheadRed(tileMap);
		j.setPosition(860, 75);
		enemies.add(j);
		
		Enemy l = new KiteheadRed(tileMap);
		l.setPosition(3660,585);
		enemies.add(l);
		
		Enemy ridda1;
		Enemy ridda2;
		
		ridda1 = new Ridda(tileMap, true);
		ridda2 = new Ridda(tileMap, true);
		
		ridda1.setPosition(2535,75);
		ridda2.setPosition(4365,377);
		
		enemies.add(ridda1);
		enemies.add(ridda2);
		
		
	}
	
	/**
	 * Populates the collectables of the Level. It is called once in the constructor to set up the needed collectables.
	 */
	public void populateCollectables(){
		super.populateCollectables("/Maps/cal_9.item");	
	}
	
	/**
	 * Populates the portal of the Level. Is needed for Levels that have a homePortal.
	 */
	public void populatePortal(){
		// The portal is stored in collectables, so it must already exist when this runs.
		Collectable portal = new Portal(tileMap);
		portal.setPosition(4400, 315);
		collectables.add(portal);
	}
	
	/**
	 * Adds the HealthPoints of the level to the collectables
	 */
	public void populateHealthPoints(){
	
		Collectable hp = new HealthPoint(tileMap);
		hp.setPosition(2600, 600);
		collectables.add(hp);
		
		Collectable hp2 = new HealthPoint(tileMap);
		hp2.setPosition(3780, 530);
		collectables.add(hp2);
	
	}
	
	/**
	 * Manage the destroyables
	 */
	public void populateDestroyables(){
		destroyables = new ArrayList<>();
	}
	
	
	/**
	 * Manage the savepoints
	 */
	public void populateSavePoints(){
		savePoints = new ArrayList<>();
		
		// add first SavePoint
		SavePoint sp = new SavePoint(tileMap);
		sp.setPosition(2650, 600);
		savePoints.add(sp);
		
	}
	
	public void populateTutorials(){
		tutorials = new ArrayList<>();
	}
	
	/**
	 * This level has no banners
	 */
	public void populateBanners(){}
	
	/**
	 * The update method
	 */
	public void update(){
		
		// Loads the level if requested
		if(loadNow){
			load();
		}
		
		if(paused||finished||gameover){
			return;
		}
		
		// Reaching numOfCollectables points ends the level and switches from the level music to
		// deadMusic.
		if(player.getPoints() >= numOfCollectables){
			finished = true;
			music.close();
			deadMusic.play();
		}
		
		/**
		 * Updates the Background so it staysin sync with the player
		 */
		backgrounds[0].setPosition(tileMap.getx()/2, 0);
		
		fancyOffset += 1.5;
		// The second background follows the map exactly, plus the steadily growing vertical drift.
		backgrounds[1].setPosition(tileMap.getx(), tileMap.gety()+fancyOffset);
		
		if(fogIncreasing){
			if(fog < 80){
				fog++;
			} else {
				fogIncreasing = false;
			}
		} else if(!fogIncreasing){
			if(fog > 20){
				fog--;
			} else {
				fogIncreasing = true;
			}	
		}
		
		// Updates the time passed, and checks if the remaining time is smaller than 0
		this.checkIfOutOfTime();
		
		// If the player is supposed to be respawning, this is handled by this method
		this.respawnIfDead();
		
		// Updates the music to the current position - such that the music start where it pauses when we enter the game screen
		this.updateMusic();
		
		// Updates the level
		this.updateMap();
		
		// Updates the current player of the level
		this.updatePlayer();
		
		// Updates all the Enemies
		this.updateEnemies();
		// Updates all the collectables
		this.updateCollectables();
		// Update all the destroyables
		this.updateDestroyables();
		// Updates all the SavePoints
		this.updateSavepoints();
		// Updates all explosions
		this.updateExplosions();
	
	}
	
	public void draw(Graphics2D g){
		
		
		// The default draw-method all GameStates have calls the GameState.clearScreen(g) method which paints the whole canvas in black
		super.clearScreen(g);
		
		// Draws all the backGrounds
		super.drawBackgrounds(g);
		
		// Draws the tileMap
		super.drawTileMap(g);
		
		// Draws the savePoints
		super.drawSavepoints(g);
		
		// Draws the player
		super.drawPlayer(g);
		
		// Draws the collectables
		super.drawCollectables(g);
		
		// Draws the destroyables
		super.drawDestroyables(g);
		
		// Draws the enemys
		super.drawEnemies(g);
		
		// Draws all explosions
		super.drawExplosions(g);
		
		// Draws the HUD
		super.drawHUD(g);
		
		// Draws the window which indicates how much time you have left
		super.drawTime(g);
		
		// Draws the tutorials
		super.drawTutorials(g);
		
		// Draws the userName in the lower left corner of the screen
		super.drawUserName(g);
		
		// Red pulsing fog over the whole screen
		g.setColor(new Color(255, 0, 0, fog));
		g.fillRect(0,0,GamePanel.WIDTH,GamePanel.HEIGHT);
		
		// Draws the mist on the screen indicating how much time is left
		super.drawMist(g);
		
		if(paused){
			super.drawMenu(g);
		}
		
		if(gameover){
			super.drawGameoverDialogue(g);
		}
		
		if(finished){
			super.drawFinishDialogue(g);
		}
		
		if(loading){
			this.drawLoadingScreen(g);
		}
		
	}
	
	public void gameOver(){
		music.close();
		deadMusic.play();	
		// LEVEL3STATE is handed to DEADSTATE as the previous state.
		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL3STATE, null);
	}
	
	
	
	
}
