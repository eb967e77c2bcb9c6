/*
 * A player's vinyl shot that flies straight at a fixed speed until a wall leaves its dx at zero or
 * setHit stops it, after which shouldRemove reports it done, as it also does once x leaves 0 to
 * the map width.
 */
package Entity;

import TileMap.TileMap;

public class VinylSlow extends MapObject {

	private boolean hit;

	public VinylSlow(TileMap tm, boolean right) {

		super(tm);

		facingRight = right;

		moveSpeed = 3.8;
		// The sign of dx follows the facing, so a shot facing left moves at -3.8 per update.
		dx = right ? moveSpeed : -moveSpeed;

		width = 30;
		height = 30;
		cwidth = 14;
		cheight = 14;

		animation = Note.loadAnimation("/Sprites/Player/vinyl.gif", 0);
		animation.setDelay(70);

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
