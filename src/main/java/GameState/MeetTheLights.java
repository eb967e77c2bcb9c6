/*
 * Builds and runs the first playable level. The constructor loads the tile map and a scrolling
 * background, creates the character chosen in PlayerStats at the map's spawn point, and fills the
 * lists for enemies, notes, health, portal, destroyables, tutorials and save points before
 * starting the music. On each frame, update first handles a pending load, then returns early while
 * paused, finished or game over. Otherwise it checks whether enough notes were collected, moves
 * the background at half the map's scroll and runs the base class's update steps. draw layers the
 * scene back to front with dialogues on top, and gameOver hands control to the death state.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.BlackCat;
import Entity.Collectable;
import Entity.Destroyable;
import Entity.Enemies.Trunkster;
import Entity.Enemy;
import Entity.HUD;
import Entity.Hannes;
import Entity.HealthPoint;
import Entity.Heinz;
import Entity.Portal;
import Entity.SavePoint;
import Entity.Tutorial;
import Entity.Yassin;

import IO.PlayerStats;

import Main.Controls;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.util.ArrayList;

public class MeetTheLights extends LevelState {
	private Background bg2;
	private int mist = 0;
	
	public MeetTheLights(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
		super(gsm, previousState, inheritedAudio);
		
		levelIndex = GameStateManager.LEVEL1STATE;
		
		tileMap = new TileMap(30); // tile size
		tileMap.loadTiles("/Tilesets/tiles_mtl_2.gif");
		tileMap.loadMap("/Maps/mtl_8.map");
		tileMap.setPosition(0, 0);
		tileMap.setTween(0.07);
		
        backgrounds = new Background[1];
		backgrounds[0] =  new Background("/Backgrounds/lp_mid_loopable.gif", 1);
		backgrounds[0].setVector(0, 0);
		
		// Only the character values 0, 1 and 2 assign a player, and every call below needs one.
		playerNumber = PlayerStats.character;
		if(PlayerStats.character == 0) {
			player = new Yassin(tileMap);
		} else if(PlayerStats.character == 1) {
			player = new Heinz(tileMap);
		} else if(PlayerStats.character == 2) {
			player = new Hannes(tileMap);
		}
		
		// All three positions come from the same spawn point read from the loaded map, so loadMap
		// must run before these calls.
		player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY()); // set position on startposition
		player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY()); // set respawn to where you started
		player.setFire(0); // starts without ammo
		
		// The HUD is built from the player object, so it must follow the character selection
		// above.
		hud = new HUD(player);
		explosions = new ArrayList<>(); // animation picture explosion
		
		// Order matters: populateHealthPoints and populatePortal add to collectables without
		// creating it, so they run after populateCollectables, and populateTutorials reads the
		// player's class, so it needs player set.
		populateEnemies();
		populateCollectables();
		populateHealthPoints();
		populatePortal();
		populateDestroyables();
		populateTutorials();
		populateBanners();
		populateSavePoints();
		
		setUpMusic(GameStateManager.LEVEL1STATE, previousState, "/Music/01-meetthelights-8bit2-short.mp3");
	}
	
	/**
	 * Places one Trunkster at each fixed point, passing x and y straight to setPosition; adding a
	 * Point to the array adds an enemy.
	 */
	public void populateEnemies() {
		enemies = new ArrayList<Enemy>();
		Point[] points = new Point[] {
				new Point(1400, 562),
				new Point(2235, 82),
				new Point(5750, 112),
				new Point(7085, 502)
		};
		for(int i = 0; i < points.length; i++) {
			Enemy e = new Trunkster(tileMap); // enemy
			e.setPosition(points[i].x, points[i].y);
			enemies.add(e);
		}
	}
	
	/**
	 * Loads the note collectables listed in this level's item file through the base class loader.
	 */
	public void populateCollectables() {
		super.populateCollectables("/Maps/mtl_8.item");
	}
	
	/**
	 * The portal shares the collectables list with the notes and sits near the far end at x 7130,
	 * where the tut8 message is placed.
	 */
	public void populatePortal() {
		Collectable cB = new Portal(tileMap); // portal
		cB.setPosition(7130, 450);
		collectables.add(cB);
	}
	
	/**
	 * Adds to the existing collectables list rather than creating one, so it must run after
	 * populateCollectables.
	 */
	public void populateHealthPoints() {
		Collectable hp = new HealthPoint(tileMap); // health point
		hp.setPosition(3560, 435);
		collectables.add(hp);
	}
	
	/**
	 * A single save point at (2000, 70), just past the laber4 message, whose first range is 1800
	 * to 1949.
	 */
	public void populateSavePoints() {
		savePoints = new ArrayList<>();
		SavePoint sp = new SavePoint(tileMap);
		sp.setPosition(2000, 70);
		savePoints.add(sp);
	}
	
	/**
	 * Builds white laber messages and yellow tutorial messages, each tied to the player and four
	 * numbers. The first pair in consecutive entries forms adjacent ranges such as 0–199, 200–299
	 * and 300–400. Key names are read from Controls once, when the level is built, so rebinding
	 * keys later does not change these texts until the level is constructed again.
	 */
	public void populateTutorials() {
		tutorials = new ArrayList<Tutorial>();
		Color tutColor = new Color(244, 212, 74);
		Color laberColor = new Color(255, 255, 255);
		
		// laber talks
		String[] laber1 = new String[]
				{"Hey! You are going to help me get our music back?",
				 "This is so cool of you! Let's go!"};
		
		String[] laber4 = new String[]
				{"Wow! See that thing over there??",
				 "I think this is a savepoint!"};
		
		String[] laber6 = new String[]
				{"Did you see the notes?",
				 "I think we have to collect them all",
				 "so we can get all our music back!"};
		
		// Picks the line by fully qualified class name. If none of the three names matches, laber7
		// keeps the raw class name, and moving or renaming a character class falls into that case.
		String playerType = player.getClass().getName();
		String[] laber7 = new String[] {playerType};
		if(playerType.equals("Entity.Yassin")) {
			laber7[0] = "Woah, did you see my amazing umbrella?!";
		} else if(playerType.equals("Entity.Heinz")) {
			laber7[0] = "Woah, did you see my amazing jetpack?!";
		} else if(playerType.equals("Entity.Hannes")) {
			laber7[0] = "Woah, did you see my amazing cape?!";
		}
		
		// in game tutorial messages
		String[] tut1 = new String[]
				{"PRESS " + KeyEvent.getKeyText(Controls.getLeft())+"/"+
				 KeyEvent.getKeyText(Controls.getRight())+" TO MOVE."};
		
		String[] tut2 = new String[]
				{"PRESS " + KeyEvent.getKeyText(Controls.getJump())+" TO JUMP."};
		
		String[] tut4 = new String[]
				{"PRESS " + KeyEvent.getKeyText(Controls.getHit())+" TO PUNCH AN ENEMY."};
		
		String[] tut5 = new String[]
				{"WHILE IN THE AIR,",
				 "PRESS " + KeyEvent.getKeyText(Controls.getJump())+" AGAIN TO GLIDE."};
		
		String[] tut8 = new String[]
				{"If you couldn't find all notes,",
				 "this portal will beam you back to",
				 "the start of the level",
				 "so you can search again!"};
		
		tutorials.add(new Tutorial(laber1, player, laberColor, 200, 299, 300, 650));
		tutorials.add(new Tutorial(laber4, player, laberColor, 1800, 1949, 0, 80));
		tutorials.add(new Tutorial(tut1, player, tutColor, 0, 199, 300, 650));
		tutorials.add(new Tutorial(tut2, player, tutColor, 300, 400, 300, 650));
		tutorials.add(new Tutorial(laber6, player, laberColor, 500, 699, 300, 650));
		tutorials.add(new Tutorial(tut4, player, tutColor, 1270, 1500, 300, 650));
		tutorials.add(new Tutorial(tut5, player, tutColor, 2160, 2399, 400, 600));
		tutorials.add(new Tutorial(laber7, player, laberColor, 2450, 2549, 300, 500));
		tutorials.add(new Tutorial(tut8, player, tutColor, 6975, 7075, 450, 600));
	}
	
	public void populateBanners() { }
	
	/**
	 * Five BlackCats at fixed points; the first gets constructor argument 0 and the rest get 1.
	 */
	public void populateDestroyables() {
		destroyables = new ArrayList<Destroyable>();
		Destroyable b = new BlackCat(tileMap, 0);
		b.setPosition(1700, 470); // x , y
		destroyables.add(b);
		
		Destroyable b2 = new BlackCat(tileMap, 1);
		b2.setPosition(525, 530); // x , y
		destroyables.add(b2);
		
		Destroyable b3 = new BlackCat(tileMap, 1);
		b3.setPosition(2090, 170); // x , y
		destroyables.add(b3);
		
		Destroyable b4 = new BlackCat(tileMap, 1);
		b4.setPosition(1500, 260); // x , y
		destroyables.add(b4);
		
		Destroyable b5 = new BlackCat(tileMap, 1);
		b5.setPosition(2985, 50); // x , y
		destroyables.add(b5);
	}
		
	public void update() {
		// A pending load runs before the pause check, so it still happens while a dialogue is
		// showing.
		if(loadNow) {
			load();
		}
		
		if(paused || finished || gameover) { return; } // check if game is paused or paused dialogue showing
		
		// Once points reach numOfCollectables, finished is set and the level track is swapped for
		// deadMusic. The rest of this frame still updates, and from the next frame the early
		// return above stops all updates.
		if(player.getPoints() >= numOfCollectables) { // collected notes at portal?
			finished = true;
			music.close();
			deadMusic.play();
		}
		
		// The background follows half the map's horizontal offset for parallax: a map x of -600
		// puts the background at -300.
		backgrounds[0].setPosition(tileMap.getx() / 2.0, 0);
		
		// Timer and death checks come before the map and entity updates, so their effects apply
		// within the same frame.
		super.checkIfOutOfTime();
		super.respawnIfDead(); // check if player is dead, animation of dying first
		super.updateMusic();
		super.updateMap();
		super.updatePlayer();
		super.updateEnemies();
		super.updateCollectables();
		super.updateDestroyables();
		super.updateSavepoints();
		super.updateExplosions();
	}
	
	/**
	 * Later calls paint over earlier ones: the player is drawn before collectables and enemies, so
	 * those appear on top of it, and the HUD, timer, tutorials and mist come after the scene.
	 */
	public void draw(Graphics2D g) {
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
		
		// Each overlay is checked on its own, so more than one can show at once; the loading
		// screen is drawn last and covers the rest.
		if(paused) {
			super.drawMenu(g);
		}
		if(gameover) {
			super.drawGameoverDialogue(g);
		}
		if(finished){
			super.drawFinishDialogue(g);
		}
		if(loading) {
			super.drawLoadingScreen(g);
		}
	}
	
	/**
	 * Closes the level track, plays deadMusic and switches to DEADSTATE with LEVEL1STATE as the
	 * previous state and no audio handed over.
	 */
	public void gameOver() {
		music.close();
		deadMusic.play();
		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL1STATE, null);
	}
}
