/*
 * Runs the shared logic of a timed platform level, where each concrete level supplies its entities
 * through the abstract populate methods and its own update and draw. Per-frame helpers update the
 * player, enemies, collectables, save points, destroyables and explosions. Each helper drops an
 * entity once it reports dead or removable, and destroyed enemies and destroyables leave an
 * explosion behind. The paused, finished and gameover flags decide which dialogue gets key input.
 * Enter only marks loading through select, and load then turns the current menu choice into a
 * state change. Time is kept in milliseconds from System.nanoTime, and the level ends in time over
 * once startTime plus levelDuration has passed.
 */
package GameState;

import Audio.AudioPlayer;

import Entity.Banner;
import Entity.BlackNote;
import Entity.Collectable;
import Entity.Destroyable;
import Entity.Enemy;
import Entity.Explosion;
import Entity.HUD;
import Entity.Note;
import Entity.PlayerEuropa;
import Entity.Portal;
import Entity.Tutorial;

import IO.PlayerStats;
import IO.SavegameWriter;

import Main.Controls;
import Main.GamePanel;

import TileMap.Background;
import TileMap.TileMap;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public abstract class LevelStateEU extends GameState {

	/**
	 * Used as both the target and the previous state when a level restarts, and as the base for
	 * the saved progress value levelIndex + 1.
	 */
	protected int levelIndex;
	/**
	 * Pause, finish and game-over are checked in that order by keyPressed and load, so if more
	 * than one is set the earlier one wins.
	 */
	protected boolean paused;
	protected boolean loading;
	/**
	 * Set to true by drawLoadingScreen once the loading screen has been drawn.
	 */
	protected boolean loadNow;
	protected boolean finished;
	protected boolean gameover;

	// Files
	String collectablesFile;
	String tilesFile;
	String mapFile;

	// Attributes
	protected TileMap tileMap;
	protected HUD hud;
	protected AudioPlayer music;
 	protected AudioPlayer deadMusic;

	protected Background[] backgrounds;
	/**
	 * Fade-in counter for drawMist, set back to 0 on respawn so the fade plays again.
	 */
	protected int mist = 0;

	protected PlayerEuropa player;
	protected ArrayList<Enemy> enemies;
	protected ArrayList<Explosion> explosions;
	protected ArrayList<Collectable> collectables;
	protected ArrayList<Destroyable> destroyables;
	protected ArrayList<Tutorial> tutorials;
	protected ArrayList<Banner> banners;
	protected ArrayList<Collectable> savePoints;
	protected Portal portal;

	/**
	 * Total notes loaded from the file, drawn after the slash in the HUD.
	 */
	protected int numOfCollectables;
	/**
	 * Upper limit that respawnIfDead clamps the player's points to.
	 */
	protected int numOfRegularCollectables;
	protected long levelDuration;
	/**
	 * Milliseconds from System.nanoTime, so it only makes sense compared with later readings of
	 * the same clock.
	 */
	protected long startTime;
	protected int playerNumber;
	protected Collectable note;

	// options
	protected String[] menuOptions = { "RESTART LEVEL", "GO TO MAIN MENU",
			"QUIT" };

	protected String[] gameoverOptions = { "TRY AGAIN", "GO TO MAIN MENU" };

	protected String[] finishOptions = { "VIEW MY SECRET CODE", "PLAY AGAIN",
			"GO TO MAIN MENU" };

	/**
	 * Each index selects an entry in its options array and wraps around in keyPressed.
	 */
	protected int menuChoice;
	protected int finishChoice;
	protected int gameoverChoice;

	public LevelStateEU(GameStateManager gsm, int previousState,
			AudioPlayer inheritedAudio) {

		super(gsm, previousState,inheritedAudio);
		// Played by checkIfOutOfTime when the level runs out of time.
		this.deadMusic = new AudioPlayer("/SFX/fx_europa_ending.mp3");
		this.startTime = System.nanoTime() / 1000000;
	}

	/**
	 * Expects the first line to hold a count n, followed by n lines of "x y" integers, and places
	 * a Note at each point shifted by 15 on both axes, so "100 200" becomes (115, 215). tileMap
	 * must be set first because every note is built with it. On any exception the stack trace is
	 * printed, the list keeps the notes added so far, and numOfCollectables keeps its old value.
	 */
	protected void populateCollectables(String source) {
		collectables = new ArrayList<Collectable>();
		System.out.println("stunde der wahrheit:");
		System.out.println(this.tileMap == null);
		// If the resource is missing, getResourceAsStream returns null and building the
		// InputStreamReader throws, which the catch below handles.
		try (InputStream in = this.getClass().getResourceAsStream(source);
				BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
			int n = Integer.parseInt(br.readLine());

			String delims = "\\s+";
			for (int i = 0; i < n; i++) {
				String line = br.readLine();
				// Splits on runs of whitespace, so a line with a leading space gives an empty
				// first token and the parse fails.
				String[] tokens = line.split(delims);
				System.out.println("current line: " + line);
				Collectable c = new Note(this.tileMap, -1);
				c.setPosition(Integer.parseInt(tokens[0]) + 15,
						Integer.parseInt(tokens[1]) + 15);
				collectables.add(c);
			}

			numOfCollectables = collectables.size();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Reads the same file format as the one-argument overload but builds BlackNote entries instead
	 * of Note.
	 */
	protected void populateCollectables(String source, boolean color) {
		collectables = new ArrayList<Collectable>();
		try (InputStream in = this.getClass().getResourceAsStream(source);
				BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
			int n = Integer.parseInt(br.readLine());

			String delims = "\\s+";
			for (int i = 0; i < n; i++) {
				String line = br.readLine();
				String[] tokens = line.split(delims);
				System.out.println("current line: " + line);
				Collectable c = new BlackNote(this.tileMap, -1);
				c.setPosition(Integer.parseInt(tokens[0]) + 15,
						Integer.parseInt(tokens[1]) + 15);
				collectables.add(c);
			}

			numOfCollectables = collectables.size();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public abstract void populateEnemies();

	public abstract void populateCollectables();

	public abstract void populateSavePoints();

	public abstract void populateDestroyables();

	public abstract void populateTutorials();

	public abstract void populateBanners();

	public abstract void populatePortal();

	public abstract void populateHealthPoints();

	/**
	 * Replaces the inherited track with this level's music and closes the inherited one. It also
	 * fixes the level length at 7 * 60 * 1000 = 420000 ms, so the timer and checkIfOutOfTime
	 * depend on this call.
	 */
	public void setUpMusic(int currentState, int previousState, String source) {
		this.music = new AudioPlayer(source);
		closeInheritedAudio();
		this.levelDuration = 7 * 60 * 1000;
		music.play();
	}

	public void checkIfOutOfTime() {
		// The finished check stops a level that has already been completed from switching to time
		// over.
		if ((this.startTime + this.levelDuration < (System.nanoTime() / 1000000))
				&& !finished) {
			gameover = true;
			// keyPressed looks at paused before gameover, so paused is cleared to let the
			// game-over dialogue receive input.
			paused = false;
			music.close();
			deadMusic.play();
		}
	}

	public abstract void gameOver();

	/**
	 * Loops playback by restarting the track once its position reaches its length, using the
	 * inherited audio when no level music has been set.
	 */
	public void updateMusic() {
		if (this.music != null) {

			if (this.music.getPosition() >= this.music.getLength()) {
				this.music.play();

			}
		} else {
			if (this.inheritedAudio.getPosition() >= this.inheritedAudio
					.getLength()) {
				this.inheritedAudio.play();
			}
		}
	}

	public void updatePlayer() {
		this.player.update();
	}

	public void updateMap() {
		// Centres the camera on the player: the map offset is half the screen minus the player's
		// position, so a player at x = 500 gives an x offset of WIDTH/2 − 500.
		this.tileMap.setPosition(GamePanel.WIDTH / 2 - this.player.getx(),
				GamePanel.HEIGHT / 2 - this.player.gety());
	}

	public void updateEnemies() {
		// Attacks are resolved before the enemies update, so a hit counts in the same frame.
		this.player.checkAttack(enemies);

		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.get(i);
			e.update();

			if (e.isDead()) {
				// Decrementing i after a removal makes the loop check the element that moved into
				// this index.
				this.enemies.remove(i);
				i--;
				this.explosions
						.add(new Explosion(e.getx(), e.gety()));
			} else {
				// Uses a square range, where both axis distances must be under the attack
				// distance. With a distance of 50, an enemy 30 away on x and 60 away on y does not
				// attack.
				if (Math.abs(e.getx() - player.getx()) < e.getAttackDistance()
						&& Math.abs(e.gety() - player.gety()) < e.getAttackDistance()) {

					e.setAttacking();
				}
			}
		}
	}

	public void updateCollectables() {
		this.player.checkCollect(collectables);
		for (int i = 0; i < collectables.size(); i++) {
			this.collectables.get(i).update();
			if (this.collectables.get(i).shouldRemove()) {
				this.collectables.remove(i);
				i--;
			}
		}
	}

	public void updateSavepoints() {
		this.player.checkCollect(savePoints);
		for (int i = 0; i < savePoints.size(); i++) {
			this.savePoints.get(i).update();
			if (this.savePoints.get(i).shouldRemove()) {
				this.savePoints.remove(i);
				i--;
			}
		}
		// Save points are rebuilt only when the player asks, and savePointsResetDone then
		// acknowledges the request so the rebuild happens once.
		if (this.player.shouldResetSavepoints()) {
			this.savePoints.clear();
			populateSavePoints();
			this.player.savePointsResetDone();
		}
	}

	public void updateDestroyables() {
		this.player.checkDestroyables(destroyables);

		for (int i = 0; i < destroyables.size(); i++) {
			Destroyable d = destroyables.get(i);
			d.update();

			if (d.shouldRemove()) {
				this.destroyables.remove(i);
				i--;
				this.explosions.add(new Explosion(d.getx(), d
						.gety()));
			}
		}
	}

	public void updateExplosions() {
		for (int i = 0; i < explosions.size(); i++) {

			this.explosions.get(i).update();
			if (this.explosions.get(i).shouldRemove()) {
				this.explosions.remove(i);
				i--;
			}
		}
	}

	public void respawnIfDead() {
		if (this.player.isDead()) {
			System.out.println("dead");

			// Clamps points on death, so 12 points with 10 regular collectables drop to 10.
			if (this.player.getPoints() > this.numOfRegularCollectables) {
				this.player.setPoints(this.numOfRegularCollectables);
			}

			this.mist = 0;
			// Enemies, save points and the populateFrontex set are rebuilt before the player is
			// renewed and respawned, while collected notes stay gone.
			populateEnemies();
			populateSavePoints();
			populateFrontex();
			this.player.renew();
			this.player.respawn();
		}

	}

	public abstract void populateFrontex();

	public void updateBanners() {
		for (int i = 0; i < banners.size(); i++) {
			banners.get(i).update();
		}
	}

	@Override
	public abstract void update();

	public void clearScreen(Graphics2D g) {
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
	}

	public void drawLoadingScreen(Graphics2D g) {
		// loadNow is set only after the loading screen has been drawn.
		Utils.drawLoadScreen(g);
		this.loadNow = true;

	}

	/**
	 * Acts on the choice for whichever dialogue is active, following the pause, finish, game-over
	 * order. Restarting passes levelIndex as both the new and the previous state and hands the
	 * current music on as inherited audio.
	 */
	public void load() {

		if (paused) {
			if (menuChoice == 0) {
				this.gsm.setState(this.levelIndex, this.levelIndex, this.music);
			} else if (menuChoice == 1) {
				this.gsm.setState(GameStateManager.MENUSTATE,
						this.levelIndex, this.music);
			} else if (menuChoice == 2) {
				System.exit(0);
			}
		}

		else if (this.finished) {
			// Progress is only ever raised. If writing the savegame throws, the trace is printed
			// and the in-memory progress stays raised.
			if (PlayerStats.progress < this.levelIndex + 1) {
				PlayerStats.progress = this.levelIndex + 1;
				try {
					new SavegameWriter(this.levelIndex + 1);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (finishChoice == 0) {
				this.gsm.setState(GameStateManager.GETCODESTATE,
						this.levelIndex, this.music);
			} else if (finishChoice == 1) {
				this.gsm.setState(this.levelIndex, this.levelIndex, this.music);
			} else if (finishChoice == 2) {
				this.gsm.setState(GameStateManager.MENUSTATE,
						this.levelIndex, this.music);
			}
		}

		else if (this.gameover) {
			if (gameoverChoice == 0) {
				this.gsm.setState(this.levelIndex, this.levelIndex, this.music);
			} else if (gameoverChoice == 1) {
				this.gsm.setState(GameStateManager.MENUSTATE,
						this.levelIndex, this.music);
			}
		}
	}

	public void drawBackgrounds(Graphics2D g) {
		for (Background b : backgrounds) {

			b.draw(g);
		}

	}

	public void drawTileMap(Graphics2D g) {
		this.tileMap.draw(g);
	}

	public void drawPlayer(Graphics2D g) {
		this.player.draw(g);
	}

	public void drawEnemies(Graphics2D g) {
		for (int i = 0; i < this.enemies.size(); i++) {
			this.enemies.get(i).draw(g);
		}
	}

	public void drawCollectables(Graphics2D g) {
		for (int i = 0; i < collectables.size(); i++) {
			this.collectables.get(i).draw(g);
		}

	}

	public void drawDestroyables(Graphics2D g) {
		for (int i = 0; i < destroyables.size(); i++) {
			this.destroyables.get(i).draw(g);
		}
	}

	public void drawSavepoints(Graphics2D g) {
		for (int i = 0; i < savePoints.size(); i++) {
			this.savePoints.get(i).draw(g);
		}
	}

	public void drawExplosions(Graphics2D g) {
		for (int i = 0; i < this.explosions.size(); i++) {
			// Each explosion gets the current map offset before it is drawn, so it scrolls with
			// the map.
			this.explosions.get(i).setMapPosition((int) this.tileMap.getx(),
					(int) this.tileMap.gety());
			this.explosions.get(i).draw(g);
		}

	}

	public void drawHUD(Graphics2D g) {
		this.hud.draw(g);
		g.setFont(new Font("Lucida Console", Font.PLAIN, 10));
		g.setColor(Color.WHITE);
		// Prints the total next to the HUD's own count at (45, 45).
		g.drawString("/ " + this.numOfCollectables, 45, 45);

	}

	public void drawTime(Graphics2D g) {
		if (!this.player.isDying() && !this.finished && !this.gameover) {
			g.setFont(new Font("Lucida Console", Font.PLAIN, 10));

			// The timer turns red once 30000 ms (30 s) or less remain.
			if (this.startTime + this.levelDuration > (System.nanoTime() / 1000000 + 30000)) {
				g.setColor(Color.WHITE);
			} else {
				g.setColor(Color.RED);
			}

			// Remaining whole seconds, shown as minutes and seconds, so 125 s becomes "2:05".
			long currTime = (this.startTime + this.levelDuration - (System
					.nanoTime() / 1000000)) / 1000;

			StringBuilder s = new StringBuilder();
			s.append(currTime / 60 + ":");

			long secs = currTime % 60;
			// Pads single-digit seconds with a zero so 5 shows as "05".
			if (secs < 10) {
				s.append("0" + secs);
			} else {
				s.append(secs);
			}

			g.drawString(s.toString(), GamePanel.WIDTH - 30, 16);
		}

	}

	public void drawCoordinates(Graphics2D g) {
		g.drawString("x: " + this.player.getx(), 260, 10);
		g.drawString("y: " + this.player.gety(), 260, 25);
	}

	public void drawBanners(Graphics2D g) {
		for (Banner b : banners) {
			b.draw(g);
		}
	}

	public void drawTutorials(Graphics2D g) {
		for (Tutorial t : tutorials) {
			t.draw(g);
		}
	}

	public void drawMenu(Graphics2D g) {
		g.setColor(new Color(40, 40, 40, 190));
		g.fillRect(25, 25, GamePanel.WIDTH - 50, GamePanel.HEIGHT - 50);
		g.setColor(new Color(244, 212, 74));
		g.drawRect(25, 25, GamePanel.WIDTH - 50, GamePanel.HEIGHT - 50);

		g.setFont(Utils.font);
		for (int i = 0; i < menuOptions.length; i++) {
			if (i == menuChoice) {
				g.setColor(new Color(244, 212, 74));
			} else {
				g.setColor(new Color(255, 255, 255));
			}
			g.drawString(menuOptions[i],
					Utils.center(menuOptions[i], g), 70 + i * 30);

		}
	}

	public void drawFinishDialogue(Graphics2D g) {
		g.setColor(new Color(40, 40, 40, 190));
		g.fillRect(25, 25, GamePanel.WIDTH - 50, GamePanel.HEIGHT - 50);
		g.setColor(new Color(244, 212, 74));
		g.drawRect(25, 25, GamePanel.WIDTH - 50, GamePanel.HEIGHT - 50);

		g.setFont(Utils.titleFont);
		g.drawString("CONGRATULATIONS!",
				Utils.center("CONGRATULATIONS!", g), 70);

		g.setFont(Utils.font);
		for (int i = 0; i < finishOptions.length; i++) {
			if (i == finishChoice) {
				g.setColor(new Color(244, 212, 74));
			} else {
				g.setColor(new Color(255, 255, 255));
			}
			g.drawString(finishOptions[i],
					Utils.center(finishOptions[i], g), 100 + i * 30);

		}
	}

	public void drawGameoverDialogue(Graphics2D g) {
		g.setColor(new Color(40, 40, 40, 190));
		g.fillRect(25, 25, GamePanel.WIDTH - 50, GamePanel.HEIGHT - 50);
		g.setColor(new Color(244, 212, 74));
		g.drawRect(25, 25, GamePanel.WIDTH - 50, GamePanel.HEIGHT - 50);

		g.setFont(Utils.titleFont);
		g.drawString("TIME OVER!", Utils.center("TIME OVER!", g), 70);

		g.setFont(Utils.font);
		for (int i = 0; i < gameoverOptions.length; i++) {
			if (i == gameoverChoice) {
				g.setColor(new Color(244, 212, 74));
			} else {
				g.setColor(new Color(255, 255, 255));
			}
			g.drawString(gameoverOptions[i],
					Utils.center(gameoverOptions[i], g), 100 + i * 30);

		}
	}

	public void drawMist(Graphics2D g) {

		// 255 / 2 is 127 in integer math, so mist rises from 1 to 127 and the black overlay alpha
		// 255 − 2 * mist falls from 253 to 1. After that nothing is drawn.
		if (this.mist < 255 / 2) {
			mist++;
			g.setColor(new Color(0, 0, 0, 255 - 2 * mist));
			g.fillRect(0, 0, GamePanel.WIDTH, GamePanel.HEIGHT);
		}

	}

	@Override
	public abstract void draw(Graphics2D g);

	@Override
	public void keyPressed(int k) {
		// Menu navigation wraps at both ends, and Enter goes through select, which sets loading.
		if (paused) {
			if (k == KeyEvent.VK_UP) {
				menuChoice--;
				if (menuChoice < 0) {
					menuChoice = menuOptions.length - 1;
				}
			} else if (k == KeyEvent.VK_DOWN) {
				menuChoice++;
				if (menuChoice > menuOptions.length - 1) {
					menuChoice = 0;
				}
			} else if (k == KeyEvent.VK_ESCAPE) {
				// Escape closes only the pause menu; the finish and game-over dialogues cannot be
				// left with it.
				paused = false;
			} else if (k == KeyEvent.VK_ENTER) {
				select();
			}

		}

		else if (finished) {
			if (k == KeyEvent.VK_UP) {
				finishChoice--;
				if (finishChoice < 0) {
					finishChoice = finishOptions.length - 1;
				}
			} else if (k == KeyEvent.VK_DOWN) {
				finishChoice++;
				if (finishChoice > finishOptions.length - 1) {
					finishChoice = 0;
				}
			} else if (k == KeyEvent.VK_ENTER) {
				select();
			}

		}

		else if (gameover) {
			if (k == KeyEvent.VK_UP) {
				gameoverChoice--;
				if (gameoverChoice < 0) {
					gameoverChoice = gameoverOptions.length - 1;
				}
			} else if (k == KeyEvent.VK_DOWN) {
				gameoverChoice++;
				if (gameoverChoice > gameoverOptions.length - 1) {
					gameoverChoice = 0;
				}
			} else if (k == KeyEvent.VK_ENTER) {
				select();
			}

		}

		else if (!this.player.isDying()) {
			if (k == KeyEvent.VK_ESCAPE) {
				paused = true;
			}
			if (k == Controls.getLeft()) {
				player.setLeft(true);
			}
			if (k == Controls.getRight()) {
				player.setRight(true);
			}
			if (k == Controls.getDown()) {
				player.setDown(true);
			}
			if (k == Controls.getJump()) {
				// Pressing jump while falling starts a glide instead of a jump.
				if (this.player.isFalling()) {
					this.player.setGliding(true);
				} else {
					player.setJumping(true);
				}

			}
			if (k == Controls.getHit()) {
				player.setScratching();
			}
			if (k == Controls.getVinyl()) {
				player.setFiring();
			}
			if (k == Controls.getRun()) {
				player.setRunning(true);
			}

		}
	}

	@Override
	public void keyReleased(int k) {

		// Releases are not gated by the dialogue flags, so a key that is let go while a menu is
		// open still clears the player's movement state.
		if (k == Controls.getLeft()) {
			player.setLeft(false);
		}
		if (k == Controls.getRight()) {
			player.setRight(false);
		}
		if (k == Controls.getDown()) {
			player.setDown(false);
		}
		if (k == Controls.getHit()) {
			player.setDown(false);
		}

		if (k == Controls.getJump()) {
			player.setJumping(false);
			this.player.setGliding(false);
		}

		if (k == Controls.getRun()) {
			this.player.setRunning(false);
		}
	}

	/**
	 * Only raises the loading flag; load later turns the current choice into a state change.
	 */
	public void select() {
		loading = true;
	}
}
