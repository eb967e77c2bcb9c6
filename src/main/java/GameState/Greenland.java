/*
 * Builds and runs the Greenland level on top of the LevelState helpers. The constructor loads the
 * tile map, sets up two backgrounds and picks the player from PlayerStats.character. It then fills
 * the enemy, collectable, save point, destroyable and tutorial lists that the inherited update and
 * draw helpers walk each frame. Enemies are snowballs: one drops at the start, and another is
 * spawned only when none is left and the player is far enough right. Every snowball shares one
 * static hit sound.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Collectable;
import Entity.Destroyable;
import Entity.Enemy;
import Entity.HUD;
import Entity.Hannes;
import Entity.HealthPoint;
import Entity.Heinz;
import Entity.Portal;
import Entity.SavePoint;
import Entity.SnowBall;
import Entity.SnowMan;
import Entity.Tutorial;
import Entity.Yassin;

import IO.PlayerStats;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;

public class Greenland extends LevelState {
	
	// NORMAL FIELDS
	private Background bg2;
	
	private int mist = 0;
	
	/**
	 * Accumulated drift for each background, lowered a little every update so the layers keep
	 * sliding even while the camera stands still.
	 */
	private double[] bgOffset = new double[2];
	
	// one player for every visit of the level, so that no load opens another clip
	private static final AudioPlayer snowFx = new AudioPlayer("/SFX/snowball_hit.mp3");
	
	public Greenland(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
		super(gsm, previousState, inheritedAudio);
		
		levelIndex = GameStateManager.LEVEL8STATE;
		
		tileMap = new TileMap(30);
		tileMap.loadTiles("/Tilesets/tiles_greenland_4.gif");
		tileMap.loadMap("/Maps/greenland_8.map");
		tileMap.setPosition(0, 0);
		tileMap.setTween(0.07);
		
		bgOffset[0] = 0;
		bgOffset[1] = 0;
		
		backgrounds = new Background[2];
		backgrounds[0] = new Background("/Backgrounds/greenland_bg.gif", 1);
		backgrounds[0].setVector(-0.2, 0);
		backgrounds[1] = new Background("/Backgrounds/bgr_snow_1.gif", 1);
		backgrounds[1].setVector(-0.5, 1);
		
		playerNumber = PlayerStats.character;
		
		if(PlayerStats.character == 0)	player = new Yassin(tileMap);
		else if(PlayerStats.character == 1) player = new Heinz(tileMap);
		else if(PlayerStats.character == 2) player = new Hannes(tileMap);
		
		// Current, start and respawn positions all begin at the spawn point read from the loaded
		// map, so loadMap must run before these calls.
		player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		
		hud = new HUD(player);
		
		explosions = new ArrayList<>();
		
		// The player must exist before this point because the first snowball and the tutorial both
		// use it. The portal and health point are appended to collectables after the item file has
		// filled it.
		populateEnemies();
		populateCollectables();
		populateHealthPoints();
		populatePortal();
		populateDestroyables();
		populateTutorials();
		populateBanners();
		populateSavePoints();
		
		setUpMusic(GameStateManager.LEVEL8STATE, previousState, "/Music/08-greenland-8bit2.mp3");
	}
	
	
	// INIT
	public void populateEnemies(){
		enemies = new ArrayList<Enemy>();
		
		// The first snowball starts at the player's x with y 0, so it falls from the top of the
		// map onto the player's column.
		Enemy e = new SnowBall(tileMap, snowFx);
		e.setPosition(player.getx(), 0);
		enemies.add(e);
	}
	
	public void refreshEnemies(){
		// A new snowball appears only once the previous one has been removed, and only past x
		// 3200, so at most one is alive here.
		if(enemies.isEmpty() && player.getx() >= 3200){
			Enemy e = new SnowBall(tileMap, snowFx);
			if(player.isFacingRight()){
				// When facing right the drop point leads the player by a third of their height
				// times their speed, e.g. x 3300, y 300, dx 2 gives 3300 + 100*2 = 3500.
				e.setPosition(player.getx() + (player.gety()/3)*player.getDX(), 0);
			} else {
				// When facing left it spawns 250 pixels behind the player at y 100 instead.
				e.setPosition(player.getx() - 250, 100);
			}
			enemies.add(e);
		}
	}
	
	public void populateCollectables(){
		super.populateCollectables("/Maps/greenland_8.item", true);
	}
	
	public void populatePortal(){
		Collectable portal = new Portal(tileMap);
		portal.setPosition(6340, 50);
		collectables.add(portal);
	}
	
	public void populateHealthPoints(){
		Collectable hp = new HealthPoint(tileMap);
		hp.setPosition(5660, 450);
		collectables.add(hp);
	}
	
	public void populateSavePoints(){
		savePoints = new ArrayList<>();
		SavePoint sp1 = new SavePoint(tileMap);
		sp1.setPosition(3070, 550);
		savePoints.add(sp1);
	}
	
	public void populateTutorials() {
		tutorials = new ArrayList<Tutorial>();
		Color tutColor = new Color(244, 212, 74);
		Color tutColor2 = new Color(255, 255, 255);
		
		String[] tut1 = {"WOOOOOOOOWW!!!", "This is so beautiful!"};
		tutorials.add(new Tutorial(tut1, player, tutColor, 0, 200, 550, 700));
	}
	
	public void populateBanners() {
	}
	
	public void populateDestroyables() {
		destroyables = new ArrayList<Destroyable>();
		Destroyable d = new SnowMan(tileMap);
		d.setPosition(160, 620);
		destroyables.add(d);
	}
	
	
	// NORMAL FUNCTIONS
	
	public void updateEnemies(){
		// Player hits are resolved before the enemies move, so a snowball killed here is removed
		// in the loop below during the same frame.
		player.checkAttack(enemies);
		int i = 0;
		while(i < enemies.size()){
			Enemy e = enemies.get(i);
			e.update();
			// Decrementing i after removal cancels the i++ below, so the element that shifts into
			// slot i is not skipped.
			if(e.isDead()) enemies.remove(i--);
			else {
				// if the player is near enough, let enemy attack
				if (Math.abs(e.getx() - player.getx()) < e.getAttackDistance()) {
	        		e.setAttacking();
	       		 }
			}
			i++;
		}
	}
	
	public void update(){
		// A pending load runs before the pause and end checks, so it still happens while a
		// dialogue is showing.
		if (loadNow) load();
		if (paused || finished || gameover) return;
		// check game finished conditions if needed
		if (player.getPoints() >= numOfCollectables) {
			finished = true;
			music.close();
			deadMusic.play();
		}

		// PARALLAX BACKGROUND EFFECTS
		bgOffset[0] -= 0.2;
		// The far layer follows half the camera x for depth, plus its own drift of 0.2 per frame.
		backgrounds[0].setPosition((tileMap.getx()/2.0) + bgOffset[0], 0);
		bgOffset[1] -= 0.5;
		// The snow layer follows the full camera x and moves diagonally: after 100 updates
		// bgOffset[1] is -50, so it sits 50 pixels left and 50 pixels lower.
		backgrounds[1].setPosition(tileMap.getx() + bgOffset[1], tileMap.gety()-bgOffset[1]);
		
		// update all entities
		refreshEnemies();
		super.checkIfOutOfTime();
		super.respawnIfDead();
		super.updateMusic();
		super.updateMap();
		super.updatePlayer();
		updateEnemies();
		super.updateCollectables();
		super.updateDestroyables();
		super.updateSavepoints();
		super.updateExplosions();
	}
	
	/**
	 * Later calls paint over earlier ones, so this order sets the layering: the tile map over the
	 * backgrounds, and collectables, enemies and the HUD over the player. Mist and the dialogues
	 * go on top.
	 */
	public void draw(Graphics2D g){
		super.clearScreen(g);
		// draw background
		super.drawBackgrounds(g);
		
		super.drawTileMap(g);
		
		super.drawSavepoints(g);
		
		// draw player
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
		
		if(paused) super.drawMenu(g);
		if(gameover) super.drawGameoverDialogue(g);
		if(finished) super.drawFinishDialogue(g);
		if(loading) super.drawLoadingScreen(g);
	}
	
	@Override
	public void gameOver(){
		music.close();
		deadMusic.play();
		// The dead screen receives this level as its previous state and no audio player, because
		// the level music has just been closed.
		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL8STATE, null);
	}

}
