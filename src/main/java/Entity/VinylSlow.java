package Entity;

import TileMap.TileMap_2;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class VinylSlow extends MapObject {

	private boolean hit;

	public VinylSlow(TileMap_2 tm, boolean right) {

		super(tm);

		facingRight = right;

		moveSpeed = 3.8;
		dx = right ? moveSpeed : -moveSpeed;

		width = 30;
		height = 30;
		cwidth = 14;
		cheight = 14;

		// load sprites
		try {

			BufferedImage spritesheet = ImageIO
					.read(getClass().getResourceAsStream("/Sprites/Player/vinyl.gif"));

			BufferedImage[] sprites = new BufferedImage[4];
			for (int i = 0; i < sprites.length; i++) {
				sprites[i] = spritesheet.getSubimage(i * width, 0, width, height);
			}

			animation = new Animation();
			animation.setFrames(sprites);
			animation.setDelay(70);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void setHit() {
		hit = true;
		dx = 0;
	}

	public boolean hasHit() {
		return hit;
	}

	// Gone once it hit something or left the map.
	public boolean shouldRemove() {
		return hit || x < 0 || x > tileMap.getWidth();
	}

	public void update() {

		checkTileMapCollision();
		setPosition(xtemp, ytemp);

		// stopped by a wall
		if (dx == 0 && !hit) {
			setHit();
		}

		animation.update();

	}

}
