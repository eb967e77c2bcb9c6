/*
 * Runs the playable character: input setters raise movement flags, and each update applies
 * walking, jumping and gliding physics. Each update then resolves tile collision, ticks the punch,
 * fire and flinch timers, throws and moves vinyls, and picks one animation action by priority. The
 * level passes its enemy, destroyable and item lists to checkAttack, checkDestroyables and
 * checkCollect. Those checks and the physics both read currentAction (4 fire, 5 scratch, 7 dying,
 * 9 down punch, 10 side punch), which is how attacks, movement and animation agree. Subclasses
 * must call loadSprites before the first update or draw.
 */
package Entity;

import Audio.AudioPlayer;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class Player extends MapObject {

	// collected notes
	private int points;

	// health
	protected int health;
	protected int maxHealth;
	protected boolean dying;
	protected boolean dead;
	protected boolean flinching;
	protected long flinchTimer;

	// start, respawn point and savepoint reset (set by the portal)
	protected double startX;
	protected double startY;
	protected double respawnX;
	protected double respawnY;
	protected boolean resetSavepoints;

	// vinyls
	protected boolean firing;
	protected boolean shot;
	/**
	 * A meter rather than a count: it gains 1 per update up to 2500, and each vinyl costs 500, so
	 * at most five can be stored.
	 */
	protected int fire;
	protected int maxFire;
	protected int fireCost;
	protected int fireBallDamage;
	private ArrayList<VinylSlow> vinyls;

	// scratch (punch on the ground)
	protected boolean scratching;
	protected int scratchDamage;
	protected int scratchRange;

	// punches in the air (units; one punch costs punchCost)
	protected int punches;
	protected int maxPunches;
	protected int punchCost;
	protected long timeBetweenPunches;
	protected long punchRecoverTime;
	protected long punchReloadTimer;
	protected long timeOfPunchAttack;
	protected int punchStartPosition;
	protected int punchRange;
	protected double punchSpeed;

	// movement
	protected boolean gliding;
	protected boolean running;
	protected double stopSpeed;
	protected double jumpStart;
	protected double stopJumpSpeed;

	// animations, one sheet row per action (0-11, see Utils.playerActions)
	protected ArrayList<BufferedImage[]> sprites;
	/**
	 * Index is the action number and sheet row; each entry is how many 30x30 frames that row
	 * holds.
	 */
	protected int[] numFrames = {4, 4, 1, 4, 4, 4, 4, 3, 4, 1, 4, 4};

	protected HashMap<String, AudioPlayer> sfx;

	public Player(TileMap tm) {

		super(tm);

		width = 30;
		height = 30;
		cwidth = 20;
		cheight = 28;

		moveSpeed = 0.3;
		maxSpeed = 1.6;
		stopSpeed = 0.4;
		fallSpeed = 0.15;
		maxFallSpeed = 4.0;
		jumpStart = -4.8;
		stopJumpSpeed = 0.3;

		facingRight = true;

		health = maxHealth = 5;

		fire = maxFire = 2500;
		fireCost = 500;
		fireBallDamage = 8;
		vinyls = new ArrayList<>();

		scratchDamage = 4;
		scratchRange = 40;

		punches = maxPunches = 60;
		punchCost = 20;
		timeBetweenPunches = 300;
		punchRecoverTime = 30;
		punchRange = 60;
		punchSpeed = 4;

		sfx = new HashMap<>();
		sfx.put("punch", new AudioPlayer("/SFX/player_punch.mp3"));
		sfx.put("swoosh", new AudioPlayer("/SFX/player_swoosh.mp3"));
		sfx.put("punchside", new AudioPlayer("/SFX/player_punchside.mp3"));
		sfx.put("punchdown", new AudioPlayer("/SFX/player_punshdown.mp3"));
		sfx.put("scratch", new AudioPlayer("/SFX/player_scratch.mp3"));

	}

	// Cuts the sheet into numFrames[i] frames per row and starts idle.
	protected void loadSprites(String sheet) {

		try {

			// Cuts frames using width and height, so the Player constructor must run first.
			BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream(sheet));

			sprites = new ArrayList<>();
			for (int i = 0; i < numFrames.length; i++) {
				BufferedImage[] bi = new BufferedImage[numFrames[i]];
				for (int j = 0; j < numFrames[i]; j++) {
					bi[j] = spritesheet.getSubimage(j * width, i * height, width, height);
				}
				sprites.add(bi);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		animation = new Animation();
		currentAction = 0;
		animation.setFrames(sprites.get(0));
		animation.setDelay(400);

	}

	public int getPoints() { return points; }
	public void modPoints(int delta) { points += delta; }
	public void setPoints(int p) { points = p; }

	public int getHealth() { return health; }
	public int getMaxHealth() { return maxHealth; }
	public int getFire() { return fire; }
	public int getMaxFire() { return maxFire; }
	public int getPunches() { return punches; }
	public int getMaxPunches() { return maxPunches; }
	public double getDX() { return dx; }
	public boolean isFacingRight() { return facingRight; }
	public boolean isFalling() { return falling; }
	public boolean isDying() { return dying; }
	public boolean isDead() { return dead; }

	public void setFire(int f) { fire = f; }
	public void setGliding(boolean b) { gliding = b; }
	public void setScratching() { scratching = true; }
	public void setFiring() { firing = true; }
	public void setRunning(boolean b) { running = b; }

	public void modHealth(int h) {
		// Only capped above: at 4 of 5, modHealth(1) gives 5, and at 5 it stays 5.
		health = Math.min(health + h, maxHealth);
	}

	public void setStartPosition(double x, double y) {
		startX = x;
		startY = y;
	}

	public void setRespawnPosition(double x, double y) {
		respawnX = x;
		respawnY = y;
	}

	public boolean shouldResetSavepoints() { return resetSavepoints; }
	public void savePointsResetDone() { resetSavepoints = false; }

	// Takes damage, then flinches for a while and can't be hit.
	public void hit(int damage) {
		// Unlike Enemy.hit, reaching 0 only starts dying; dead is set later in update once the
		// dying animation has finished on the ground.
		if (flinching || dying) return;
		health -= damage;
		if (health < 0) health = 0;
		if (health == 0) dying = true;
		flinching = true;
		flinchTimer = System.nanoTime();
	}

	// Brings the player back to life (points are kept).
	public void renew() {
		dead = false;
		dying = false;
		health = maxHealth;
		// Starting a flinch gives one second of immunity after coming back.
		flinching = true;
		flinchTimer = System.nanoTime();
	}

	public void respawn() {
		dx = 0;
		setPosition(respawnX, respawnY);
	}

	// Knocks the player back away from the enemy.
	private void knockBack(Enemy e) {
		// Defaults push 5 pixels per frame away from the enemy and 4 up; Trunkster's 0 and 15
		// throw the player straight up. Gravity takes over from the next update.
		double kx = e.customKickoff ? e.playerXkickoff : 5;
		double ky = e.customKickoff ? e.playerYkickoff : 4;
		dx = e.getx() > getx() ? -kx : kx;
		dy = -ky;
	}

	// True if o is in front of the player within scratch range.
	private boolean inScratchRange(MapObject o) {
		// The target's centre must lie strictly within the player's height band and strictly in
		// front, at most 40 pixels away.
		if (o.gety() <= y - height / 2 || o.gety() >= y + height / 2) return false;
		if (facingRight) return o.getx() > x && o.getx() < x + scratchRange;
		return o.getx() < x && o.getx() > x - scratchRange;
	}

	// Scratch, vinyls and punches hurt enemies; touching an enemy hurts the player.
	public void checkAttack(ArrayList<Enemy> enemies) {

		for (int i = 0; i < enemies.size(); i++) {
			Enemy e = enemies.get(i);

			// scratching stays true for the whole scratch animation, so this is tried every frame;
			// Enemy.hit ignores repeats while the enemy flinches.
			if (scratching && inScratchRange(e)) {
				sfx.get("punch").play();
				e.hit(scratchDamage);
			}

			for (int j = 0; j < vinyls.size(); j++) {
				// The break lets at most one vinyl hit an enemy per update, and a vinyl reporting
				// hasHit is skipped.
				if (vinyls.get(j).intersects(e) && !vinyls.get(j).hasHit()) {
					sfx.get("swoosh").play();
					e.hit(fireBallDamage);
					vinyls.get(j).setHit();
					break;
				}
			}

			if (intersects(e)) {
				// actions 9 and 10 are the punches
				if (currentAction == 9 || currentAction == 10) {
					sfx.get("punch").play();
					knockBack(e);
					e.hit(scratchDamage);
					currentAction = 0;
					scratching = false;
				} else if (!dying && !e.isFlinching() && !flinching) {
					hit(e.getDamage());
					knockBack(e);
				}
			}
		}

	}

	// Scratch, vinyls and punches destroy destroyables.
	public void checkDestroyables(ArrayList<Destroyable> destroyables) {

		for (int i = 0; i < destroyables.size(); i++) {
			Destroyable d = destroyables.get(i);

			if (scratching && inScratchRange(d)) {
				sfx.get("punch").play();
				d.destroy(this);
			}

			for (int j = 0; j < vinyls.size(); j++) {
				if (vinyls.get(j).intersects(d)) {
					sfx.get("swoosh").play();
					d.destroy(this);
					vinyls.get(j).setHit();
					break;
				}
			}

			if (intersects(d) && (currentAction == 9 || currentAction == 10)) {
				sfx.get("punch").play();
				d.destroy(this);
				currentAction = 0;
				scratching = false;
			}
		}

	}

	// Collects every item the player touches (each item only once).
	public void checkCollect(ArrayList<Collectable> collectables) {
		for (int i = 0; i < collectables.size(); i++) {
			Collectable c = collectables.get(i);
			// Skips items already taken this frame; a heart refused at full health stays and is
			// tried again every frame it is touched.
			if (!c.shouldRemove() && intersects(c)) {
				c.collect(this);
			}
		}
	}

	protected void getNextPosition() {

		// walking and running
		if (left) {
			// Acceleration is 0.3 per frame up to maxSpeed. With no key held, dx slows by 0.4 and
			// is clamped to 0: 1.0 goes to 0.6, then 0.2, then 0.
			dx -= moveSpeed;
			if (dx < -maxSpeed) dx = -maxSpeed;
		} else if (right) {
			dx += moveSpeed;
			if (dx > maxSpeed) dx = maxSpeed;
		} else if (dx > 0) {
			dx -= stopSpeed;
			if (dx < 0) dx = 0;
		} else if (dx < 0) {
			dx += stopSpeed;
			if (dx > 0) dx = 0;
		}

		// no moving while scratching on the ground or dying
		if ((currentAction == 5 && !jumping && !falling) || dying) {
			dx = 0;
		}

		// the sidepunch dashes forward over punchRange
		if (currentAction == 10) {
			// punchStartPosition is set when the side punch begins. At 4 pixels per frame the dash
			// covers 60 pixels in 15 frames, then clearing scratching ends it.
			if (Math.abs(x - punchStartPosition) < punchRange) {
				dx = facingRight ? punchSpeed : -punchSpeed;
			} else {
				scratching = false;
			}
		}

		// jumping
		if (jumping && !falling) {
			// A jump can only start while not falling, so there is no jump in mid-air.
			dy = jumpStart;
			falling = true;
		}

		// falling, slowly while gliding; short jump when the key is released
		if (falling) {
			// After the apex, gliding adds only 0.015 per frame and caps the descent at 1 pixel
			// per frame.
			if (dy > 0 && gliding) {
				dy += fallSpeed * 0.1;
				if (dy > 1) dy = 1;
			} else {
				dy += fallSpeed;
			}
			// Clearing jumping at the apex means landing does not start a new jump unless
			// setJumping(true) is called again. A released key while still rising adds 0.3 more
			// per frame, for a shorter jump.
			if (dy > 0) jumping = false;
			if (dy < 0 && !jumping) dy += stopJumpSpeed;
			if (dy > maxFallSpeed) dy = maxFallSpeed;
		}

	}

	public void update() {

		// update position
		getNextPosition();
		checkTileMapCollision();
		setPosition(xtemp, ytemp);

		// reload punches
		if (punchReloadTimer / 1000000 + punchRecoverTime < System.nanoTime() / 1000000 && punches < maxPunches) {
			punches++;
			punchReloadTimer = System.nanoTime();
		}

		// fell off the map
		if (y > tileMap.getHeight() + 20) {
			// Dead only once 20 pixels below the map's bottom edge.
			dead = true;
		}
		if (y <= 0) {
			dy = 0;
		}
		if (x <= 0 || x >= tileMap.getWidth()) {
			dx = 0;
		}

		// die on ground
		if (dying && currentAction == 7 && animation.hasPlayedOnce() && dy == 0) {
			// dead waits until the dying action has played once and dy is 0, which means the
			// player is on the ground.
			animation.setDelay(-1);
			dead = true;
		}

		// done scratching
		if (currentAction == 5 && animation.hasPlayedOnce()) {
			scratching = false;
		}

		// done firing
		if (currentAction == 4 && animation.hasPlayedOnce()) {
			firing = false;
			shot = false;
		}

		// fire regenerates
		fire++;
		if (fire > maxFire) fire = maxFire;

		// throw a vinyl
		if (firing && currentAction != 4 && currentAction != 5 && currentAction != 10 && fire >= fireCost && !shot) {
			shot = true;
			fire -= fireCost;
			VinylSlow v = new VinylSlow(tileMap, facingRight);
			v.setPosition(x, y);
			vinyls.add(v);
		}

		// update vinyls
		for (int i = 0; i < vinyls.size(); i++) {
			vinyls.get(i).update();
			if (vinyls.get(i).shouldRemove()) {
				vinyls.remove(i);
				// Stepping back keeps the element that moved into slot i from being skipped.
				i--;
			}
		}

		// done flinching
		if (flinching) {
			long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
			if (elapsed > 1000) {
				flinching = false;
			}
		}

		// set animation
		if (dying) {
			// Action priority is dying, air side punch, ground scratch, down punch, firing,
			// falling, rising, walking or running, then idle.
			if (currentAction != 7) {
				setAction(7, 600);
			}
		} else if (scratching && (jumping || falling)) {
			// punch sideways
			if (timeOfPunchAttack / 1000000 + timeBetweenPunches < System.nanoTime() / 1000000
					&& currentAction != 10 && punches >= punchCost) {
				// The side punch needs more than 300 ms since the last punch and 20 units.
				punches -= punchCost;
				timeOfPunchAttack = System.nanoTime();
				punchStartPosition = (int) x;
				setAction(10, 100);
				sfx.get("punchside").play();
			}
		} else if (scratching) {
			if (currentAction != 5) {
				setAction(5, 50);
			}
		} else if (down && (jumping || falling)) {
			// punch down
			if (timeOfPunchAttack / 1000000 + timeBetweenPunches < System.nanoTime() / 1000000) {
				// The timer restarts even when there are too few units, so a held down key waits
				// another 300 ms before trying again.
				timeOfPunchAttack = System.nanoTime();
				if (currentAction != 9 && punches >= punchCost) {
					punches -= punchCost;
					setAction(9, -1);
					sfx.get("punchdown").play();
				}
			}
		} else if (firing) {
			if (currentAction != 4) {
				sfx.get("scratch").play();
				setAction(4, 100);
			}
		} else if (dy > 0) {
			if (gliding) {
				if (currentAction != 3) setAction(3, 100);
			} else if (currentAction != 6) {
				setAction(6, 100);
			}
		} else if (dy < 0) {
			if (currentAction != 2) setAction(2, -1);
		} else if (left || right) {
			if (!running && currentAction != 1) {
				// The speed limit changes only when the walk or run action is first chosen.
				maxSpeed = 1.6;
				setAction(1, 120);
			} else if (running && currentAction != 11) {
				maxSpeed = 2.6;
				setAction(11, 60);
			}
		} else if (currentAction != 0 && !dead) {
			setAction(0, 400);
		}

		animation.update();

		// set direction, except while scratching or firing
		if (currentAction != 5 && currentAction != 4) {
			// The facing is frozen during scratch and fire, so the attack keeps its direction.
			if (right) facingRight = true;
			if (left) facingRight = false;
		}

	}

	private void setAction(int action, long delay) {
		currentAction = action;
		animation.setFrames(sprites.get(action));
		animation.setDelay(delay);
	}

	public void draw(Graphics2D g) {

		// blink while flinching
		boolean blink = flinching && (System.nanoTime() - flinchTimer) / 100000000 % 2 == 0;
		if (!blink) {
			super.draw(g);
		}

		// Vinyls are drawn even while the player is hidden by the blink.
		for (VinylSlow v : vinyls) {
			v.draw(g);
		}

	}

}
