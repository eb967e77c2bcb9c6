/*
 * Sets up and runs one playable level: the constructor loads the tiles, map, one background and
 * the character chosen in PlayerStats, then fills enemies and collectables and starts music. Each
 * frame, update runs the shared LevelState helpers and points three stored Cloudio enemies at the
 * player, while draw paints the layers back to front with dialogs last. The level is finished once
 * the player's points reach numOfCollectables, and gameOver hands over to the dead screen.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Collectable;
import Entity.Enemies.Cloudio;
import Entity.Enemies.Nebulak;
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
import java.util.ArrayList;

/**
 * Level 8: Crest
 */
public class Crest extends LevelState {

	/**
	 * Kept as fields, not only inside enemies, so update can call pursue on them every frame.
	 */
	Cloudio cloudio1, cloudio2, cloudio3, cloudio4;

	public Crest(GameStateManager gsm, int prevState, AudioPlayer audio) {
		super(gsm, prevState, audio);

		levelIndex = GameStateManager.LEVEL4STATE;
		tileMap = new TileMap ( 30 );
		tileMap.loadTiles( "/Tilesets/Crest2.gif");
		tileMap.loadMap( "/Maps/crest2.map");
		tileMap.setPosition(0, 0);
		tileMap.setTween(0.07);

		backgrounds = new Background [1];
		backgrounds[0] = new Background("/Backgrounds/lp_mid_loopable_blue.gif", 1.0);
		backgrounds[0].setVector(0.0, 0);

		playerNumber = PlayerStats.character;
		// PlayerStats.character picks the playable character: 0, 1 or 2.
		if(PlayerStats.character == 0) player = new Yassin(tileMap);
		else if(PlayerStats.character == 1) player = new Heinz(tileMap);
		else if(PlayerStats.character == 2) player = new Hannes(tileMap);

		player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY());

		hud = new HUD(player);

		explosions = new ArrayList<>();

		// populateHealthPoints, populatePortal and populateSavePoints append to collectables, so
		// they come after populateCollectables, which reads this level's item file.
		populateEnemies();
		populateCollectables();
		populateHealthPoints();
		populatePortal();
		populateDestroyables();
		populateTutorials();
		populateBanners();
		populateSavePoints();

		setUpMusic(GameStateManager.LEVEL4STATE, prevState, "/Music/04-crest-8bit2.mp3");
	}

    public void populateEnemies() {

    	enemies = new ArrayList<Enemy>();

    	cloudio1 = new Cloudio(tileMap, 350, 150, 400);
		enemies.add(cloudio1);

		cloudio2 = new Cloudio(tileMap, 4400, 555, 400);
		enemies.add(cloudio2);

		cloudio4 = new Cloudio(tileMap, 1700, 565, 400);
		enemies.add(cloudio4);

		Enemy nebu = new Nebulak(tileMap);
		nebu.setPosition(3400.0, 315.0);
		enemies.add(nebu);

		nebu = new Nebulak(tileMap);
		nebu.setPosition(700.0, 45.0);
		enemies.add(nebu);
	}

	public void populateCollectables() { super.populateCollectables( "/Maps/crest2.item"); }

	public void populatePortal() {
		Collectable portal = new Portal(tileMap);
		portal.setPosition(4750.0, 330.0);
		collectables.add(portal);
	}

	public void populateHealthPoints() {
		Collectable h = new HealthPoint(tileMap);
		h.setPosition(4578.0, 470.0);
		collectables.add(h);

		Collectable g = new HealthPoint(tileMap);
		g.setPosition(2560.0, 510.0);
		collectables.add(g);

		Collectable f = new HealthPoint(tileMap);
		f.setPosition(2650.0, 530.0);
		collectables.add(f);
	}

	public void populateSavePoints() {
		savePoints = new ArrayList<>();

		SavePoint sp = new SavePoint(tileMap);
		sp.setPosition(2740.0, 490.0);
		collectables.add(sp);
	}

	public void populateTutorials() {}

	public void populateBanners() {}

	public void populateDestroyables(){}

	public void update() {

		if(loadNow) load();

		if(!paused && !finished && !gameover) {

			// Reaching numOfCollectables ends the level: finished stops this branch on later
			// frames, and the level music gives way to deadMusic.
			if(player.getPoints() >= numOfCollectables) {
				finished = true;
				music.close();
				deadMusic.play();
			}

			//Set seperate background layer vector;
			backgrounds[0].setPosition( tileMap.getx() / 2.0, 0);

			super.checkIfOutOfTime();
			super.respawnIfDead();
			super.updateMusic();
			super.updateMap();
			super.updatePlayer();

			//Enemies
			cloudio1.pursue(player); cloudio2.pursue(player);
			// pursue is called on the stored Cloudio instances before updateEnemies processes the
			// full enemies list.
			cloudio4.pursue(player);
			super.updateEnemies();

			//Collectables, Explosions and Savepoints
			super.updateCollectables();
			super.updateSavepoints();
			super.updateExplosions();
		}
		else return;
	}

    public void draw(Graphics2D g) {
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

		// Each overlay flag is checked on its own; if several are set, the later dialog is drawn
		// over the earlier one.
		if(paused) super.drawMenu(g);
		if(gameover) super.drawGameoverDialogue(g);
		if(finished) super.drawFinishDialogue(g);
		if(loading) super.drawLoadingScreen(g);
	}

	public void gameOver() {
		music.close();
		deadMusic.play();
		// Passing this level as the previous state lets the dead screen's Try Again return here;
		// null is passed in place of an audio player.
		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL4STATE, null);
	}
}
