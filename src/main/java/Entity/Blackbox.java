/*
 * A crate flies sideways at a fixed speed and, when destroyed, releases one random drop that it
 * keeps and runs itself. The box moves 2 pixels per update in its facing direction. destroy stores
 * a note, a fire ball or a heart; update advances whichever is held, and draw keeps painting it
 * after the box sprite is hidden. Once hit and with the drop gone, remove is set.
 */
package Entity;

import Audio.AudioPlayer;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Random;

import javax.imageio.ImageIO;

public class Blackbox extends Destroyable {

	private boolean hit;
	private boolean remove;
	private BufferedImage[] sprites;
	private BufferedImage[] hitSprites;

	private Collectable note; // notes falling from box
	private RealFireBall fireball;

	private boolean destroyed;

	private AudioPlayer sfx;

	public Blackbox(TileMap tm, boolean right) {

		super(tm);

		facingRight = right;

		moveSpeed = 2;
		if (right) {
			dx = moveSpeed;
		} else {
			dx = -moveSpeed;
		}

		width = 30;
		height = 30;
		cwidth = 30;
		cheight = 30;

		try {

			sfx = new AudioPlayer("/SFX/explosion.mp3");

			// load sprites
			BufferedImage spritesheet = ImageIO
					.read(getClass().getResourceAsStream("/Sprites/Items/flyingcrates.gif"));
			Random r = new Random();

			// The box uses a single frame, taken at random from the first three 30-pixel columns.
			sprites = new BufferedImage[1];
			for (int i = 0; i < sprites.length; i++) {
				sprites[i] = spritesheet.getSubimage(
						r.nextInt(3) * width,
						0,
						width,
						height
				);
			}

			animation = new Animation();
			animation.setFrames(sprites);
			animation.setDelay(-1);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setHit() {
		remove = true;
	}

	public boolean shouldRemove() {
		return remove;
	}

	@Override
	public void update() {

		// update position
		if (hit && note == null && fireball == null) {
			remove = true;
		} else {

			// Only one of the two is advanced per update; destroy sets just one of them.
			if (fireball != null) {
				fireball.update();
				if (fireball.shouldRemove()) {
					fireball = null;
				}

			} else if (note != null) {
				note.update();
				if (note.shouldRemove()) {
					note = null;
				}
			}

		}

		// The += changes x before it is passed on, so the box travels moveSpeed per update
		// whatever dx holds.
		setPosition(x += facingRight ? moveSpeed : -moveSpeed, y);

		if (dx == 0 && !hit) {
			setHit();
		}

	}

	@Override
	public void draw(Graphics2D g) {

		if (fireball != null) {
			fireball.draw(g);
		}

		if (note != null) {
			note.draw(g);
		}

		setMapPosition();

		if (notOnScreen()) {
			return;
		}

		if (destroyed) {
			return;
		}

		super.draw(g);

	}

	public boolean hasHit() {
		return hit;
	}

	public boolean destroyed() {
		return destroyed;
	}

	public void destroy(Player player) {

		// Only the first destroy call has any effect.
		if (destroyed) {
			return;
		}
		destroyed = true;

		hit = true;

		dx = 0;

		Random r = new Random();
		// nextInt(5) yields 0 to 4: values 0 to 2 give a note (three in five), 3 gives a fire ball
		// with the explosion sound, and 4 gives a heart.
		int dice = r.nextInt(5);
		if (dice <= 2) {
			// The note is kept only in this box; its own update, called from here, checks for
			// contact with the player.
			note = new BlackNoteFalling(tileMap, -1, player);
			note.setPosition(x, y);
		}

		else if (dice == 3) {
			sfx.play();
			fireball = new RealFireBall(tileMap, false, player);
			fireball.setPosition(x, y);
		} else {
			note = new HealthPointFalling(tileMap, player);
			note.setPosition(x, y);
		}

	}

}
