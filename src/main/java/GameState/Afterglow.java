/*
 * Builds and runs one playable level. The constructor loads the tile map and background, creates
 * the player figure chosen in PlayerStats.character at the map's spawn point, then fills the
 * enemy, collectable, destroyable and save point lists that the LevelState helpers later update
 * and draw. Each update handles a pending load and stops early while paused, finished or over. It
 * then checks whether enough points were collected to finish and calls the shared update helpers
 * in a fixed order. draw layers the same objects and puts menus and dialogues on top.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.BlackCat;
import Entity.Collectable;
import Entity.Destroyable;
import Entity.Enemies.Nebulak;
import Entity.Enemies.Trunkster;
import Entity.Enemy;
import Entity.HUD;
import Entity.Hannes;
import Entity.HealthPoint;
import Entity.Heinz;
import Entity.Portal;
import Entity.SavePoint;
import Entity.Yassin;

import IO.PlayerStats;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.Point;
import java.util.ArrayList;

public class Afterglow  extends LevelState {

	private Background bg2;

	private int mist = 0;


	public Afterglow(GameStateManager gsm, int previousState, AudioPlayer ap) {
		
		super(gsm, previousState, ap);
		this.levelIndex = GameStateManager.LEVEL9STATE;

		tileMap = new TileMap(30);
		tileMap.loadTiles("/Tilesets/tiles_mtl_2.gif");
		tileMap.loadMap("/Maps/afterglow_4.map");
		tileMap.setPosition(0, 0);
		tileMap.setTween(0.07);


		backgrounds = new Background[1];
		backgrounds[0] = new Background("/Backgrounds/bg_afterglow_brighter.gif", 1);
		backgrounds[0].setVector(0, 0);
		
		playerNumber = PlayerStats.character;
		
		// Only the values 0, 1 and 2 create a player, and the lines below expect one of them.
		if (PlayerStats.character == 0){
			player = new Yassin(tileMap);
		} else if (PlayerStats.character == 1){
			player = new Heinz(tileMap);
		}else if (PlayerStats.character == 2){
			player = new Hannes(tileMap);
		}

		
		// The map must be loaded first, since the spawn point comes from it; the same point serves
		// as start and first respawn position.
		player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY());

		hud = new HUD(player);

		explosions = new ArrayList<>();

		// populateHealthPoints and populatePortal append to collectables, so they run after
		// populateCollectables.
		populateEnemies();
		populateCollectables();
		populateHealthPoints();
		populatePortal();
		populateDestroyables();
		populateTutorials();
		populateBanners();
		populateSavePoints();

		//start music
		setUpMusic(levelIndex,  previousState, "/Music/09-afterglow-8bit2.mp3");

	}

	public void populateEnemies(){
		enemies = new ArrayList<Enemy>();

		Point[] points = new Point[]{
			
				new Point(2175, 255),
				new Point(2230, 105),
		};

		Enemy m;
		// Each point gets its own Trunkster; the two Nebulaks below are placed by hand.
		for (int i = 0; i < points.length; i++) {
			m = new Trunkster(tileMap);
			 m.setPosition(points[i].x, points[i].y);
			 enemies.add(m);
		}
		
		m = new Nebulak(tileMap);
		m.setPosition(700, 435);
		enemies.add(m);
		m = new Nebulak(tileMap);
		m.setPosition(1400, 195);
		enemies.add(m);
		
	}

	public void populateCollectables()  {  
		
		/*
		 * this method reads the itemfile and populates the map accordingly
		 */
		super.populateCollectables("/Maps/afterglow_4.item");
		
}
	

	public void populatePortal() {
		Collectable portal = new Portal(tileMap);
		portal.setPosition(5360, 550);
		collectables.add(portal);
	}


	public void populateHealthPoints(){
		Collectable item;
		item = new HealthPoint(tileMap);
		item.setPosition(3700, 345);
		collectables.add(item);
	}

	public void populateSavePoints() {

		savePoints = new ArrayList<>();

		SavePoint sp = new SavePoint(tileMap);
		sp.setPosition(1900, 615);
		savePoints.add(sp);

	}

	public void populateTutorials() {

		tutorials = new ArrayList<>();	
	}

	public void populateBanners() {}

	public void populateDestroyables(){

		destroyables = new ArrayList<Destroyable>();


		Destroyable destroyable = new BlackCat(tileMap,0);
		destroyable.setPosition(380, 585);
		destroyables.add(destroyable);

		Destroyable destroyable2 = new BlackCat(tileMap,1);
		destroyable2.setPosition(1500, 285);
		destroyables.add(destroyable2);

		Destroyable destroyable3 = new BlackCat(tileMap,0);
		destroyable3.setPosition(2080, 195);
		destroyables.add(destroyable3);


	}

	
	public void update(){


		// A pending load runs before the pause check, so it happens even while paused.
		if (this.loadNow){
			load();
		}
		
		if (paused || finished || gameover){
			return;
		}
		

		
		 // Once the points reach the collectable count the level ends, and the early return above
		 // then skips the updates of every later frame.
		 if (player.getPoints() >= numOfCollectables){
	        	finished = true; 
	        	music.close();
				deadMusic.play();
			
		}

		
		// The background moves at half the map's horizontal offset, so a map x of -400 puts it at
		// -200.
		backgrounds[0].setPosition(tileMap.getx()/2.0, 0);
	
		super.checkIfOutOfTime();
		super.respawnIfDead();
		super.updateMusic();
		super.updateMap();
		super.updatePlayer();
		super.updateEnemies();
		super.updateCollectables();
		super.updateDestroyables();
		super.updateSavepoints();
		super.updateExplosions();

	}

	public void draw(Graphics2D g){


		// Later calls paint over earlier ones, so the pause menu, dialogues and loading screen
		// come last and cover the level.
		super.clearScreen(g);

		super.drawBackgrounds(g);

		super.drawTileMap(g);

		super.drawSavepoints(g);

		super.drawPlayer(g);
		super.drawCollectables(g);
		super.drawDestroyables(g);
		super.drawEnemies(g);
		super.drawExplosions(g);

		super.drawHUD(g);

		super.drawTime(g);

		super.drawTutorials(g);

		super.drawUserName(g);

		super.drawMist(g);

		if (paused) super.drawMenu(g);

		if (gameover) super.drawGameoverDialogue(g);

		if (finished) super.drawFinishDialogue(g);
		
		if (loading) super.drawLoadingScreen(g);


	}

	public void gameOver(){

		music.close();
		deadMusic.play();

		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL1STATE, null);
	}
	
	
	
}
