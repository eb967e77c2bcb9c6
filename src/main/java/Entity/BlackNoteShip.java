/*
 * A note slides left 2 pixels per update, ignoring tiles and the player, and asks for removal once
 * x drops below 0.
 */
package Entity;

import TileMap.TileMap;

public class BlackNoteShip extends BlackNote {

	public BlackNoteShip(TileMap tm, int style) {
		super(tm, style);
	}

	private void getNextPosition() {
		x -= 2;
	}

	public void update() {

		getNextPosition();

		if (x < 0) {
			remove = true;

		}

		animation.update();

	}

}
