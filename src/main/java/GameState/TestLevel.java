/*
 * Builds and runs one playable level. The constructor loads a 30-unit tile map and a scrolling
 * background. It creates the player from the character saved in PlayerStats and places it at the
 * map's spawn point. It then fills the enemy, pickup, portal and tutorial lists before starting
 * the music. Each frame, update advances the level through the LevelState helpers only while it is
 * not paused, finished or over. draw paints the scene back to front, with the dialogs stacked on
 * top.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Collectable;
import Entity.Enemies.KiteheadRed;
import Entity.Enemies.Oscar;
import Entity.Enemies.TrunksterMet;
import Entity.Enemy;
import Entity.HUD;
import Entity.Hannes;
import Entity.Heinz;
import Entity.Portal;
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

public class TestLevel extends LevelState{
	
	public TestLevel(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
		super(gsm, previousState, inheritedAudio);
		
		levelIndex = TestStateManager.TESTLEVEL;
		tileMap = new TileMap(30);
		tileMap.loadTiles("/Tilesets/tiles_kidi_bligh.gif");
		tileMap.loadMap("/Maps/metropolis.map");
		
		tileMap.setPosition(0, 0);
		tileMap.setTween(0.07);
		
		backgrounds = new Background[1];
		backgrounds[0] = new Background("/Backgrounds/cloudsalmostgrey.gif", 0.5);
		backgrounds[0].setVector(-0.2, 0.0);
		
		
		/*
		 * Initialize the player.
		 */
		playerNumber = PlayerStats.character;
		// Character 0, 1 and 2 choose Yassin, Heinz and Hannes.
		if (PlayerStats.character == 0){
			player = new Yassin(tileMap);
		} else if (PlayerStats.character == 1){
			player = new Heinz(tileMap);
		} else if (PlayerStats.character == 2){
			player = new Hannes(tileMap);
		}
		// Current, start and respawn positions all come from the same spawn point stored in the
		// map.
		player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setFire(0);
		
		// The HUD takes the player, so it has to be built after the player exists.
		hud = new HUD(player);
		
		explosions = new ArrayList<>();
		
		// These calls run after the player is created because populateTutorials passes the player
		// to every Tutorial.
		populateEnemies();
		populateCollectables();
		populateHealthPoints();
		populatePortal();
		populateDestroyables();
		populateTutorials();
		populateBanners();
		populateSavePoints();
		
		setUpMusic(TestStateManager.LEVEL3STATE, previousState, "/Music/02-metropolis-8bit2.mp3");
	}
	
	
	/**
	 * Replaces the enemy list with four enemies at fixed map coordinates: two TrunksterMets, one
	 * Oscar and one KiteheadRed.
	 */
	public void populateEnemies(){
		
		enemies = new ArrayList<Enemy>();
		
		/*
		 *   TrunksterMets 
		 */
		Point[] points = new Point[] {
				new Point(795, 375),
				new Point(1035, 375),
		};
		
		// Places one TrunksterMet at each point, so adding a Point to the array adds an enemy.
		for (int i = 0; i<points.length; i++){
			Enemy k = new TrunksterMet(tileMap);
			k.setPosition(points[i].x, points[i].y);
			enemies.add(k);
		}
		
		/*
		 *  OSCAR
		 */
		points = new Point[] {
				new Point(1420, 215)
		};
		
		for (int i = 0; i<points.length; i++){
			Enemy k = new Oscar(tileMap);
			k.setPosition(points[i].x, points[i].y);
			enemies.add(k);
		}
		
		/*
		 *  KITEHEADS 
		 */
		Enemy k = new KiteheadRed(tileMap);
		k.setPosition(3045, 315);	
		enemies.add(k);
	}
	
	
	public void populateCollectables(){
		super.populateCollectables("/Maps/kidi2.item");
	}
	
	public void populatePortal(){
		// The portal is appended to the collectables list rather than replacing it, so this runs
		// after populateCollectables in the constructor.
		Collectable portal = new Portal(tileMap);
		portal.setPosition(3500, 280);
		collectables.add(portal);
	}
	
	public void populateHealthPoints(){
	}
	
	public void populateSavePoints(){
		// An empty list means this level has no save points.
		savePoints = new ArrayList<>();
	}
	
	public void populateTutorials(){
		tutorials = new ArrayList<Tutorial>();
		// Same colour as Utils.titleColor.
		Color tutColor = new Color(244, 212, 74);

		String[] tut1 = new String[]{
				"Ok, time to learn something new!"
		};
		
		String[] tut2 = new String[]{
				"See that evil guy down there?",
				"PRESS " + KeyEvent.getKeyText(Controls.getDown()),
				"WHILE IN THE AIR FOR A PUNCHDOWN ATTACK!"
		};
		
		String[] tut3 = new String[]{
				"Oh-oh... it's not getting better "
				+ "is it?",
				"PRESS " + KeyEvent.getKeyText(Controls.getHit()),
				"WHILE IN THE AIR FOR A SIDEPUNCH ATTACK!"
		};
		
		String[] tut4 = new String[]{
				"Woah, this is a long distance jump!",
				"KEEP " + KeyEvent.getKeyText(Controls.getRun()) ,
				"PRESSED TO MOVE FASTER AND JUMP FARTHER!"
		};
				
		String[] tut5 = new String[]{
				"We have to get rid of that guy before we can pass!",
				"PRESS " + KeyEvent.getKeyText(Controls.getVinyl()),
				"TO THROW A VINYL LP!"
		};	
		
		String[] tut6 = new String[]{
				"WOW, GREAT!"
		};		
		
		
		// The two position values grow from message to message across the level, from 90–280 up to
		// 3250–3350, following the order of the messages.
		tutorials.add(new Tutorial(tut1, player, tutColor, 90, 280, 0, 600));
		tutorials.add(new Tutorial(tut2, player, tutColor, 650, 765, 0, 600));
		tutorials.add(new Tutorial(tut3, player, tutColor, 1120, 1250, 0, 600));
		tutorials.add(new Tutorial(tut4, player, tutColor, 1690, 1900, 0, 600));
		tutorials.add(new Tutorial(tut5, player, tutColor, 2650, 2875, 0, 600));
		tutorials.add(new Tutorial(tut6, player, tutColor, 3250, 3350, 0, 600));
	}
	
	public void populateBanners(){
	}
	
	public void populateDestroyables(){
		destroyables = new ArrayList<>();
	}
	
	
	/*
	 * Update the Level
	 */
	public void update(){
		
		// A pending load runs before the pause check, so it happens even while paused.
		if (loadNow){
			this.load();
		} 
		
		if(!paused && !finished && !gameover){	
			for(Background b: backgrounds){
				b.update();
			}
			
			// The level counts as finished once the points reach the number of collectables. The
			// other helpers below still run for the rest of this frame.
			if (player.getPoints() >= numOfCollectables){
				this.finished = true;
				music.close();
				deadMusic.play();
			}
			
			// The helpers run in a fixed order: timer and respawn checks, then the map, then the
			// player, then the other objects.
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
	}
	
	public void draw(Graphics2D g){
	
		// Layers are drawn back to front: background, tiles, world objects, HUD, then text.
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

		// Menu and dialogs come last so they cover the scene, and the loading screen is drawn on
		// top of everything.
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
			super.drawLoadingScreen(g);
		}
		
	}

	public void gameOver(){
		music.close();
		deadMusic.play();			
		// Moves to the dead screen and records LEVEL2STATE as the previous state, without passing
		// any audio on.
		gsm.setState(TestStateManager.DEADSTATE,TestStateManager.LEVEL2STATE, null);
	}
	
}
