/*
 * A Player variant throws VinylSlow discs as its ranged attack and starts with a full fire supply
 * of 9900. Each update moves the player, refills punches and fire over time, and spawns at most
 * one disc per firing animation. It also advances and prunes the discs, ends flinching after a
 * second and picks an animation from a priority chain. The level passes its lists to checkAttack
 * and checkDestroyables, so scratches, discs and punch contact damage enemies or break objects.
 * draw paints the discs over the player.
 */
package Entity;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class HannesShipLevel extends Player {

	// FireBall
	private ArrayList<VinylSlow> vinyls;

	public HannesShipLevel(TileMap tm) {

		super(tm);

		fire = 9900;
		maxFire = 9900;
		vinyls = new ArrayList<VinylSlow>();

		try {

			BufferedImage spritesheet = ImageIO
					.read(getClass().getResourceAsStream("/Sprites/Player/hannes_venezia.gif"));

			// Row i of the sheet holds numFrames[i] frames of one action, so sprites.get(n) is the
			// frame set for currentAction n.
			sprites = new ArrayList<BufferedImage[]>();
			for (int i = 0; i < numFrames.length; i++) {

				BufferedImage[] bi = new BufferedImage[numFrames[i]];

				for (int j = 0; j < numFrames[i]; j++) {

					bi[j] = spritesheet.getSubimage(
							j * width,
							i * height,
							width,
							height
					);

				}

				sprites.add(bi);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		animation = new Animation();
		currentAction = 0; // idle
		animation.setFrames(sprites.get(0));
		animation.setDelay(400);

	}

	@Override
	public void renew() {
		dead = false;
		dying = false;
		health = maxHealth;
		flinching = true;
		flinchTimer = System.nanoTime();
	}

	@Override
	public void respawn() {
		// Only horizontal motion stops and the position jumps to the respawn point; health and the
		// death flags are left as they are.
		dx = 0;
		setPosition(respawnX, respawnY);

	}

	public void checkAttack(ArrayList<Enemy> enemies) {

		// loop through enemies

		for (int i = 0; i < enemies.size(); i++) {

			Enemy e = enemies.get(i);

			// scratch attack
			if (scratching) {
				if (facingRight) {
					if (e.getx() > x && e.getx() < x + scratchRange && e.gety() > y - height / 2
							&& e.gety() < y + height / 2) {
						sfx.get("punch").play();
						e.hit(scratchDamage);
					}
				} else {
					if (e.getx() < x && e.getx() > x - scratchRange && e.gety() > y - height / 2
							&& e.gety() < y + height / 2) {
						sfx.get("punch").play();
						e.hit(scratchDamage);
					}
				}
			}

			// fireballs
			for (int j = 0; j < vinyls.size(); j++) {
				if (vinyls.get(j).intersects(e) && !vinyls.get(j).hasHit()) {
					sfx.get("swoosh").play();
					e.hit(fireBallDamage);
					vinyls.get(j).setHit();
					break;
				}
			}
			// check enemy collision
			if (intersects(e)) {

				// punching down or sideways
				if (currentAction == 9 || currentAction == 10) {
					sfx.get("punch").play();
					if (e.getx() > getx()) {
						dx = -5;
					} else {
						dx = 5;
					}
					dy = -4;
					e.hit(scratchDamage);
					currentAction = 0;

				} else if (!dying && !e.isFlinching() && !flinching) {
					hit(e.getDamage());
					if (e.getx() > getx()) {
						dx = -5;
					} else {
						dx = 5;
					}
					dy = -4;
				}

			}

		}

	}

	public void checkDestroyables(ArrayList<Destroyable> destroyables) {

		// loop through destroyables

		for (int i = 0; i < destroyables.size(); i++) {

			Destroyable e = destroyables.get(i);

			// scratch attack
			if (scratching) {
				if (facingRight) {
					if (e.getx() > x && e.getx() < x + scratchRange && e.gety() > y - height / 2
							&& e.gety() < y + height / 2) {
						sfx.get("punch").play();
						e.destroy(this);
					}
				} else {
					if (e.getx() < x && e.getx() > x - scratchRange && e.gety() > y - height / 2
							&& e.gety() < y + height / 2) {
						sfx.get("punch").play();
						e.destroy(this);
					}
				}
			}

			// fireballs
			for (int j = 0; j < vinyls.size(); j++) {
				if (vinyls.get(j).intersects(e)) {
					sfx.get("swoosh").play();
					e.destroy(this);
					vinyls.get(j).setHit();
					break;
				}
			}
			// check collision while punching down or sideways
			if (intersects(e) && (currentAction == 9 || currentAction == 10)) {
				sfx.get("punch").play();
				e.destroy(this);
				currentAction = 0;

			}

		}

	}

	@Override
	public void update() {

		// update position
		getNextPosition();
		checkTileMapCollision();
		setPosition(xtemp, ytemp);

		// check Reload Punches
		if ((punchReloadTimer / 1000000 + punchRecoverTime) < System.nanoTime() / 1000000 && punches < maxPunches) {
			punches++;
			punchReloadTimer = System.nanoTime();
		}

		// Falling more than 20 pixels below the map kills the player. The top and side edges only
		// zero the speed on that axis.
		if (y > tileMap.getHeight() + 20) {
			dead = true;
		}
		if (y <= 0) {
			dy = 0;
		}
		if (x <= 0 || x >= tileMap.getWidth()) {
			dx = 0;
		}

		// die on ground
		if (currentAction == 7 && animation.hasPlayedOnce() && dy == 0) {
			animation.setDelay(-1);
			dead = true;
		}

		// check done scratching
		if (currentAction == 5 && animation.hasPlayedOnce()) {
			scratching = false;
		}

		// check done firing
		if (currentAction == 4 && animation.hasPlayedOnce()) {
			firing = false;
			shot = false;
		}

		// fireball attack
		fire++;
		if (fire > maxFire)
			fire = maxFire;
		// This runs before the animation switch below. So on the first firing update the action is
		// not yet 4 and one disc spawns. shot then blocks further discs until the firing animation
		// finishes and clears it.
		if (firing && currentAction != 4 && currentAction != 5 && currentAction != 10 && fire >= fireCost
				&& !shot) {
			shot = true;
			fire -= fireCost;
			VinylSlow fb = new VinylSlow(
					tileMap,
					facingRight
			);
			fb.setPosition(x, y);
			vinyls.add(fb);
		}

		// update fireballs
		for (int i = 0; i < vinyls.size(); i++) {
			vinyls.get(i).update();
			if (vinyls.get(i).shouldRemove()) {
				vinyls.remove(i);
				i--;
			}
		}

		// check done flinching
		if (flinching) {
			long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
			// Flinching ends once more than 1000 ms have passed since flinchTimer.
			if (elapsed > 1000) {
				flinching = false;
			}
		}

		// set animation
		if (dying) {

			// dying
			if (currentAction != 7) {
				// Each branch of this chain reloads frames only when the action changes, so an
				// ongoing animation is not restarted every update.
				currentAction = 7;
				animation.setFrames(sprites.get(7));
				animation.setDelay(600);
				width = 30;
			}

		} else if (scratching && (jumping || falling)) {

			// punch sideways
			if ((timeOfPunchAttack / 1000000 + timeBetweenPunches) < System.nanoTime() / 1000000
					&& currentAction != 10 && punches >= punchCost) {

				// A side punch in the air needs timeBetweenPunches ms since the last punch and at
				// least punchCost punches; punchStartPosition records where it began.
				currentAction = 10;
				punches -= punchCost;
				timeOfPunchAttack = System.nanoTime();
				punchStartPosition = (int) x;

				animation.setFrames(sprites.get(10));
				animation.setDelay(100);
				width = 30;
				sfx.get("punchside").play();

			}

		} else if (scratching && !jumping && !falling) {

			// scratching
			if (currentAction != 5) {
				currentAction = 5;
				animation.setFrames(sprites.get(5));
				animation.setDelay(50);
				width = 30;

			}

		} else if (down && (jumping || falling)) {

			// punch down
			if ((timeOfPunchAttack / 1000000 + timeBetweenPunches) < System.nanoTime() / 1000000) {
				// The cooldown restarts whenever it has elapsed, even if no punch is spent because
				// the action is already 9 or punches are short.
				timeOfPunchAttack = System.nanoTime();
				if (currentAction != 9 && punches >= punchCost) {
					currentAction = 9;
					punches -= punchCost;
					animation.setFrames(sprites.get(9));
					animation.setDelay(-1);
					width = 30;
					sfx.get("punchdown").play();

				}
			}

		} else if (firing) {

			// fireball
			if (currentAction != 4) {
				sfx.get("scratch").play();
				currentAction = 4;
				animation.setFrames(sprites.get(4));
				animation.setDelay(100);
				width = 30;

			}

		} else if (dy > 0) {

			if (gliding) {

				// gliding
				if (currentAction != 3) {
					currentAction = 3;
					animation.setFrames(sprites.get(3));
					animation.setDelay(100);
					width = 30;
				}

			} else {

				// falling
				if (currentAction != 6) {
					currentAction = 6;
					animation.setFrames(sprites.get(6));
					animation.setDelay(100);
					width = 30;
				}

			}

		} else if (dy < 0) {

			// jumping
			if (currentAction != 2) {
				currentAction = 2;
				animation.setFrames(sprites.get(2));
				animation.setDelay(-1);
				width = 30;
			}

		} else if (left || right) {
			// walking
			if (!running && currentAction != 1) {

				currentAction = 1;
				// Walking caps speed at 1.6; the running branch raises it to 2.6.
				maxSpeed = 1.6;
				animation.setFrames(sprites.get(1));
				animation.setDelay(120);
				width = 30;

			// running
			} else if (running && currentAction != 11) {

				currentAction = 11;
				maxSpeed = 2.6;
				animation.setFrames(sprites.get(11));
				animation.setDelay(60);
				width = 30;

			}

		} else {
			// idle
			if (currentAction != 0 && !dead) {
				currentAction = 0;
				animation.setFrames(sprites.get(0));
				animation.setDelay(400);
				width = 30;

			}
		}

		animation.update();

		// set direction, except while scratching or firing
		if (currentAction != 5 && currentAction != 4) {
			if (right)
				facingRight = true;
			if (left)
				facingRight = false;
		}

	}

	@Override
	public void draw(Graphics2D g) {

		// Discs are drawn after the player so they appear on top.
		super.draw(g);

		for (VinylSlow v : vinyls) {
			v.draw(g);
		}

	}

}
