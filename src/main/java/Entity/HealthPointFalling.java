/*
 * A heart pickup falls under gravity and restores one health point when the player touches it.
 * Each step adds 0.2 to dy while falling and resolves tile collision. It then either removes the
 * heart past the left edge or offers it to the player. Both update and draw run these steps, so a
 * frame that calls both moves the heart twice.
 */
package Entity;

import Audio.AudioPlayer;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class HealthPointFalling extends Collectable {

	private HashMap<String, AudioPlayer> sfx;

	private Player player;

	public HealthPointFalling(TileMap tm, Player player) {

		super(tm);
		this.player = player;

		moveSpeed = 0.3;
		maxSpeed = 0.3;
		fallSpeed = 0.2;
		maxFallSpeed = 10.0;

		width = 30;
		height = 30;
		cwidth = 12;
		cheight = 18;

		// load sprites
		try {

			BufferedImage spritesheet = ImageIO
					.read(getClass().getResourceAsStream("/Tilesets/herz_anim_bw.gif"));

			sprites = new BufferedImage[4];
			for (int i = 0; i < sprites.length; i++) {
				sprites[i] = spritesheet.getSubimage(
						i * width,
						0,
						width,
						height
				);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		animation = new Animation();
		animation.setFrames(sprites);
		animation.setDelay(100);

		sfx = new HashMap<>();
		sfx.put(
				"collect",
				new AudioPlayer("/SFX/collect_heart.mp3")
		);
	}

	public void collect(Player player) {
		// At full health the heart stays where it is, so it can still be collected after health
		// drops.
		if (player.getHealth() < player.getMaxHealth()) {
			sfx.get("collect").play();
			player.modHealth(1);
			remove = true;
		}
	}

	private void getNextPosition() {

		// gravity
		if (falling) {
			dy += fallSpeed;
		}

	}

	public void update() {

		getNextPosition();
		checkTileMapCollision();
		setPosition(xtemp, ytemp);

		if (x < 0) {
			remove = true;
		} else if (intersects(player)) {
			collect(player);
		}

		animation.update();

	}

	public void draw(Graphics2D g) {

		getNextPosition();
		checkTileMapCollision();
		setPosition(xtemp, ytemp);

		if (x < 0) {
			remove = true;
		} else if (intersects(player)) {
			collect(player);
		}

		// The screen position is refreshed before the visibility check. Off-screen hearts are not
		// drawn but still move and can be collected.
		setMapPosition();

		if (notOnScreen()) {
			return;
		}

		super.draw(g);

	}

}
