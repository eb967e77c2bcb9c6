/*
 * A crate drops from above, bursts once it lands or is destroyed, and leaves a pickup behind. Each
 * update applies gravity and tile collision, and once the fall has stopped it calls setHit. setHit
 * plays the explosion, switches to the hit frames and adds a falling note or heart to the shared
 * collectables list. When the hit animation has played once, the crate is marked destroyed, and
 * the next update sets the flag that shouldRemove reports.
 */
package Entity;

import Audio.AudioPlayer;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Random;

import javax.imageio.ImageIO;

public class BlackBoxEU extends Destroyable {

	private boolean hit;
	/**
	 * This field hides the inherited remove field, so shouldRemove here reads this one and not the
	 * one in Destroyable.
	 */
	private boolean remove;
	private BufferedImage[] sprites;
	private BufferedImage[] hitSprites;

	private Collectable note; // notes falling from box
	private RealFireBall fireball;

	private boolean destroyed;
	private Player player;
	private ArrayList<Collectable> collectables;

	private AudioPlayer sfx;

	public BlackBoxEU(TileMap tm, boolean right, Player player, ArrayList<Collectable> collectables) {

		super(tm);
		this.player = player;
		this.collectables = collectables;

		facingRight = right;

		fallSpeed = 0.03;
		falling = true;

		width = 30;
		height = 30;
		cwidth = 8;
		cheight = 8;

		try {

			sfx = new AudioPlayer("/SFX/explosion.mp3");

			// load sprites
			BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/Items/crates_explo.gif"));
			Random r = new Random();

			sprites = new BufferedImage[3];
			for (int i = 0; i < sprites.length; i++) {
				// Each of the three idle frames is a random pick from the first three 30-pixel
				// columns of row 0, so crates can differ in look and may flicker between variants.
				sprites[i] = spritesheet.getSubimage(r.nextInt(3) * width, 0, width, height);
			}

			hitSprites = new BufferedImage[4];
			for (int i = 0; i < hitSprites.length; i++) {
				hitSprites[i] = spritesheet.getSubimage(i * width, height, width, height);
			}

			animation = new Animation();
			animation.setFrames(sprites);
			animation.setDelay(100);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setHit() {
		hit = true;
		sfx.play();
		animation.setFrames(hitSprites);
		animation.setDelay(70);
		dx = 0;

		Random r = new Random();
		// nextInt(10) yields 0 to 9, so values 0 to 8 (nine in ten) spawn a note and only 9 spawns
		// a heart.
		int dice = r.nextInt(10);
		if (dice <= 8) {
			note = new BlackNoteFalling(tileMap, -1, player);
		} else {
			note = new HealthPointFalling(tileMap, player);
		}
		// The pickup appears 15 pixels above the crate's position.
		note.setPosition(x, y - 15);
		collectables.add(note);
		// The pickup now lives in the collectables list, so clearing this reference stops the
		// crate from updating or drawing it a second time and lets update reach its removal
		// branch.
		note = null;
	}

	public boolean shouldRemove() {
		return remove;
	}

	public void getNextPosition() {

		// falling
		if (falling) {
			dy += fallSpeed;
		}

	}

	public void update() {

		// update position
		if (destroyed && note == null && fireball == null) {
			remove = true;
		} else {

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

		getNextPosition();
		checkTileMapCollision();
		setPosition(xtemp, ytemp);

		// While falling, getNextPosition has just added 0.03 to dy, so zero here means the
		// collision step cleared it; the hit check keeps the burst from repeating.
		if (dy == 0 && !hit)
			setHit();

		if (hit && animation.hasPlayedOnce()) {
			destroyed = true;
		}

		animation.update();

	}

	public void draw(Graphics2D g) {

		if (fireball != null) {
			fireball.draw(g);
		}

		if (note != null) {
			note.draw(g);
		}

		setMapPosition();

		if (notOnScreen())
			return;
		if (destroyed)
			return;
		super.draw(g);

	}

	public boolean hasHit() {
		return hit;
	}

	@Override

	public void destroy(Player player) {

		// Once hit, further attacks do nothing, so repeated blows spawn no extra pickups.
		if (hit)
			return;
		setHit();

	}

	public boolean destroyed() {
		return hit;
	}

}
