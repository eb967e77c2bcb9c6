/*
 * A note pickup falls under gravity with tile collision, asks for removal once it is past the left
 * edge, and otherwise calls collect while it overlaps the player.
 */
package Entity;

import TileMap.TileMap;

public class BlackNoteFalling extends BlackNote {

	private Player player;

	public BlackNoteFalling(TileMap tm, int style, Player player) {

		super(tm, style);

		this.player = player;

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

}
