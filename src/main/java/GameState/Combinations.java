package GameState;

import Audio.AudioPlayer;

import Entity.Blackbox;
import Entity.Destroyable;
import Entity.Enemies.Spikeball;
import Entity.Enemy;
import Entity.HUD;
import Entity.HannesShipLevel;
import Entity.HeinzShipLevel;
import Entity.YassinShipLevel;

import IO.PlayerStats;

import Main.GamePanel;

import TileMap.Background;
import TileMap.BackgroundNonRepetitive;
import TileMap.TileMapShipLevel;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Random;

/**
 * Level driven by its music track: crates spawn at random ahead of the player, and once the
 * refrain starts the backgrounds switch and spikeballs may drop in. Collecting numOfCollectables
 * points (20) finishes it.
 */
public class Combinations extends LevelState{

	private Random random;
	private boolean refrain;
	private int currentNumOfCollectables;
	private ArrayList<Destroyable> crates;

	// The tileMap of this level
	private TileMapShipLevel tileMap;

	// The current X-value of the bg Parallax
	private double bgOffset = 0;
	// The current Y-value of the water-Background.
	private double foregroundWaterOffset = 0;
	// The range the meer goes up and down.
	private double foregroundWaterMovementRange = 10;
	/**
	 * Starts false with the offset at 0, so the first update flips it to true and the water begins
	 * rising toward foregroundWaterMovementRange.
	 */
	private boolean foregroundWaterSinking;

	@SuppressWarnings("unchecked")
	public Combinations(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
		super(gsm, previousState, inheritedAudio);

		levelIndex = GameStateManager.LEVEL5STATE;

		// load the tileMap used
		tileMap = new TileMapShipLevel(30);
		tileMap.loadTiles("/Tilesets/tiles_ship_2.gif");
		tileMap.loadMap("/Maps/ship_2.map");
		tileMap.setPosition(0, 0);
		tileMap.setTween(.07);

		// Load the 4 backgrounds
		backgrounds = new Background[4];
		backgrounds[0] = new Background("/Backgrounds/metropolis_wasser_bgr.gif", 1);
		backgrounds[0].setVector(-1.5, 0);
		// the background in the Refrain
		backgrounds[1] = new Background("/Backgrounds/metropolis_wasser_bgr_fit_sunset.gif", 1);
		backgrounds[1].setVector(-2.5, 0);
		//the water that comes from behind
		backgrounds[2] = new BackgroundNonRepetitive("/Backgrounds/steigendes_wasser.gif", 1);
		backgrounds[2].setVector(-1, 0);
		//the water that comes from behind in the refrain
		backgrounds[3] = new BackgroundNonRepetitive("/Backgrounds/steigendes_wasser_rot.gif", 1);
		backgrounds[3].setVector(-2.5, 0);

		playerNumber = PlayerStats.character;
		if (PlayerStats.character == 0) {
			player = new YassinShipLevel(tileMap); // Sets the player to Yassin;
		} else if (PlayerStats.character == 1) {
			player = new HeinzShipLevel(tileMap); // Sets the player to Heinz
		} else if (PlayerStats.character == 2) {
			player = new HannesShipLevel(tileMap); // Sets the player to Hannes
		}
		player.setPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setStartPosition(tileMap.getPlayerX(), tileMap.getPlayerY());
		player.setRespawnPosition(tileMap.getPlayerX(), tileMap.getPlayerY());

		hud = new HUD(player);

		explosions = new ArrayList<>();

		crates = new ArrayList<Destroyable>();

		enemies = new ArrayList<Enemy>();

		/**
		 * Wir laden die Musik
		 */
		setUpMusic(GameStateManager.LEVEL5STATE, previousState,"/Music/05-combinations-8bit2.mp3");

		// Level time is tied to the track length, scaled down by 1000.
		levelDuration = music.getLength() / 1000;
		numOfCollectables = 20;

		explosions = new ArrayList<>();

	}


	public void populateEnemies() {

		random = new Random();

		// At most one Spikeball exists at a time. Each call has a 1 in 400 chance to spawn one at
		// the top edge, at x 160 to 319.
		if(random.nextInt(400) == 0 && enemies.size() == 0){
			Enemy e = new Spikeball(tileMap);
			e.setPosition(random.nextInt(160) + 160, 0);
			e.hit(0);
			enemies.add(e);
		}

	}

	public void populateCollectables() {}

	public void populateCrates() {

		random = new Random();

		// Half of all calls add no crate.
		if(random.nextInt(2) == 0) return;

		// crates.size() is re-read after every add, so one call adds at most one crate. With 0
		// crates, i=0 < 2 adds one, then i=1 < 1 stops. The total never exceeds 2.
		for(int i = 0; i < 2 - crates.size(); i++){
			Destroyable f = new Blackbox(tileMap, false);
			// Spawn area is x 400 to 749 and y 0 to 169.
			int rx = random.nextInt(350) + 400;
			int ry = random.nextInt(170);
			f.setPosition(rx , ry);
			crates.add(f);
		}

	}
	public void populatePortal() {}
	public void populateHealthPoints() {}
	public void populateSavePoints() {}
	public void populateTutorials() {}
	public void populateBanners() {}
	public void populateDestroyables() {}

	public void update() {

		if (loadNow) {
			load();
		}

		if (paused || finished || gameover) {
			return;
		}

		if(player.getPoints() >= numOfCollectables){
			finished = true;
			music.close();
			deadMusic.play();
		}

		// Once playback passes this position the refrain stays on. Only a player death turns it
		// off again.
		if(music.getPosition() > 68786485){
			refrain = true;
		}

		// Sets the position of the Map with respect to the player
		tileMap.setPosition(GamePanel.WIDTH / 2 - player.getx() - 80);

		// Enemies only appear during the refrain.
		if(refrain){
			populateEnemies();
		}

		// The background drifts left 1 unit per frame, plus 0.3 of the player's horizontal speed.
		bgOffset -= 1 + 0.3 * player.getDX();

		// The water bobs between 0 and foregroundWaterMovementRange in steps of .1. With a range
		// of 10 that is about 100 frames each way.
		if(foregroundWaterSinking){
			if(foregroundWaterOffset >= foregroundWaterMovementRange){
				foregroundWaterSinking = false;
			} else {
				foregroundWaterOffset += .1;
			}
		} else {
			if(foregroundWaterOffset <= 0){
				foregroundWaterSinking = true;
			} else {
				foregroundWaterOffset -= .1;
			}
		}

		if(!refrain){
			backgrounds[0].setPosition(tileMap.getx() / 2 + bgOffset, 0);
			backgrounds[2].setPosition(tileMap.getx() / 2 + bgOffset, foregroundWaterOffset);
		} else {
			backgrounds[1].setPosition(tileMap.getx() / 2 + bgOffset, 0);
			backgrounds[3].setPosition(tileMap.getx() / 2 + bgOffset, foregroundWaterOffset);
		}

		player.checkDestroyables(crates);

		populateCrates();

		// Crates leave once removed or past x < 0. Decrementing i after remove keeps the next
		// crate from being skipped.
		for(int i = 0; i < crates.size(); i++){
			// The cast holds because populateCrates only ever adds Blackbox instances.
			Blackbox f = (Blackbox) crates.get(i);
			f.update();
			if(f.shouldRemove() || f.getx() < 0){
				crates.remove(i);
				i--;
			} else {
				// Only a crate not yet destroyed deals damage. It costs the player 1 and is then
				// marked hit.
				if(f.intersects(player) && !f.destroyed()){
					player.hit(1);
					f.setHit();
				}
			}
		}

		super.checkIfOutOfTime();

		super.respawnIfDead();

		// Update the player
		super.updatePlayer();

		// A death restarts the run: the music is stopped and played, points return to 0, the timer
		// restarts, and enemies and the refrain are cleared.
		if (player.isDead()) {

			System.out.println("shit");
			music.stop();
			music.play();
			player.modPoints(-player.getPoints());
			startTime = System.nanoTime() / 1000000;

			enemies = new ArrayList<Enemy>();
			refrain = false;
		}
		// Updates all the Enemies
		super.updateEnemies();
		// Updates all explosions
		super.updateExplosions();


	}

	public void draw(Graphics2D g) {

		// The default draw-method all GameStates have calls the GameState.clearScreen(g) method which paints the whole canvas in black
		super.clearScreen(g);

		if(!refrain){
			backgrounds[0].draw(g);
		} else {
			backgrounds[1].draw(g);
		}

		// Draws the tileMap
		tileMap.draw(g);

		for(Destroyable d : crates){
			d.draw(g);
		}

		// Draws the player
		super.drawPlayer(g);
		// Draw all the Enemies
		super.drawEnemies(g);
		// Draws all explosions
		for (int i = 0; i < explosions.size(); i++) {
			// Explosions get the current map offset every frame so they stay fixed to the world
			// while it scrolls.
			explosions.get(i).setMapPosition((int) tileMap.getx(), (int) tileMap.gety());
			explosions.get(i).draw(g);
		}

		// Draws the HUD
		super.drawHUD(g);


		// Draws the window which indicates how much time you have left
		super.drawTime(g);

		// The water is drawn after the player, HUD and time so it lies over them, but under the
		// user name and the mist.
		if(refrain){
			backgrounds[3].draw(g);
		} else {
			backgrounds[2].draw(g);
		}

		super.drawUserName(g);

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

	public void gameOver() {
		music.close();
		deadMusic.play();
		// LEVEL5STATE is handed to DEADSTATE as the previous state.
		gsm.setState(GameStateManager.DEADSTATE, GameStateManager.LEVEL5STATE, null);
	}

}
