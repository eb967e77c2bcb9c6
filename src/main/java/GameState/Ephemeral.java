/*
 * Sets up and runs another playable level with the same flow as the other LevelState levels: the
 * constructor loads this level's tiles, map, background and chosen character, fills enemies and
 * collectables, then starts music, and each frame update and draw delegate to the shared helpers.
 * Its six enemies are Kitehead instances placed from a fixed list of points, with no extra
 * per-frame steering. The level finishes when the player's points reach numOfCollectables.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Collectable;
import Entity.Enemies.Kitehead;
import Entity.HUD;
import Entity.Hannes;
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

/**
 * Level 12: Ephemeral
 */
public class Ephemeral extends LevelState {

	public Ephemeral(GameStateManager gsm, int prevState, AudioPlayer audio) {
		super(gsm, prevState, audio);

		levelIndex = GameStateManager.LEVEL6STATE;
		tileMap = new TileMap( 30 );
		tileMap.loadTiles( "/Tilesets/tiles_violet_castle.gif");
		tileMap.loadMap( "/Maps/violet_castle_8.map");
		tileMap.setPosition(0, 0);
		tileMap.setTween(0.07);

		backgrounds = new Background[1];
		backgrounds[0] = new Background( "/Backgrounds/lp_front_violet.gif", 1.0);
		backgrounds[0].setVector(0.0, 0);

		playerNumber = PlayerStats.character;
		if(PlayerStats.character == 0) player = new Yassin(tileMap);
		else if(PlayerStats.character == 1) player = new Heinz(tileMap);
		else if(PlayerStats.character == 2) player = new Hannes(tileMap);

		player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY());

		hud = new HUD(player);

		explosions = new ArrayList<>();

		populateEnemies();
		populateCollectables();
		populateHealthPoints();
		populatePortal();
		populateDestroyables();
		populateTutorials();
		populateBanners();
		populateSavePoints();

		setUpMusic(GameStateManager.LEVEL6STATE, prevState, "/Music/06-ephemeral-8bit2.mp3");
	}

    public void populateEnemies() {

    	enemies = new ArrayList<Entity.Enemy>();

		// Spawn points in map pixels, one Kitehead per entry; adding a Point adds an enemy.
		Point[] points = new Point[] {
			new Point(1150, 550),
			new Point(2880, 500),
			new Point(4050, 480),
			new Point(4600, 500),
			new Point(4800, 500),
			new Point(5000, 500)
		};

		for(int i = 0; i < points.length; i++) {
			Kitehead k = new Kitehead(tileMap);
			k.setPosition(points[i].x, points[i].y);
			enemies.add(k);
		}

	}

	public void populateCollectables() { super.populateCollectables( "/Maps/violet_castle_8.item"); }

	public void populatePortal() {
		Collectable portal = new Portal(tileMap);
		portal.setPosition(5750.0, 430.0);
		collectables.add(portal);
	}


	/**
	 * This level places no health points.
	 */
	public void populateHealthPoints() {}

	public void populateSavePoints() {
		savePoints = new ArrayList<>();

		SavePoint sp = new SavePoint(tileMap);
		sp.setPosition(1730.0, 250.0);
		collectables.add(sp);
	}

	public void populateTutorials() {}

	public void populateBanners() {}

	public void populateDestroyables(){}

	public void update() {
		if(loadNow) load();

		if(!paused && !finished && !gameover) {

			// Checked before the helpers run; once finished is set, later frames skip this whole
			// branch.
			if(player.getPoints() >= numOfCollectables) {
				finished = true;
				music.close();
				deadMusic.play();
			}

			// The background moves at half the map's speed for parallax: a map x of -800 puts it
			// at -400.
			backgrounds[0].setPosition(tileMap.getx() / 2.0, 0);

			super.checkIfOutOfTime();
			super.respawnIfDead();
			super.updateMusic();
			super.updateMap();
			super.updatePlayer();

			//Enemies
			super.updateEnemies();

			//Collectables, Explosions and Savepoints
			super.updateCollectables();
			super.updateSavepoints();
			super.updateExplosions();
		}
		else return;
	}

    public void draw(Graphics2D g) {
    	// Each call paints over the last, so collectables and enemies cover the player, and the
    	// HUD layers cover the world.
    	super.clearScreen(g);
    	super.drawBackgrounds(g);
    	super.drawTileMap(g);
		super.drawSavepoints(g);
    	super.drawPlayer(g);
		super.drawCollectables(g);
    	super.drawEnemies(g);
		super.drawExplosions(g);
    	super.drawHUD(g);
		super.drawTime(g);
		super.drawUserName(g);
		super.drawMist(g);

		if(paused) super.drawMenu(g);
		if(gameover) super.drawGameoverDialogue(g);
		if(finished) super.drawFinishDialogue(g);
		if(loading) super.drawLoadingScreen(g);
	}

	public void gameOver() {
		music.close();
		deadMusic.play();
		// This level is passed as the previous state so the dead screen's Try Again can reload it.
		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL6STATE, null);
	}
}
