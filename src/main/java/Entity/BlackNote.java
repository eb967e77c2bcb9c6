package Entity;

import TileMap.TileMap;

/**
 * Collected like a Note for one point. Only the sheet and the fall speeds differ.
 */
public class BlackNote extends Note {

	// style is unused: every caller passes -1
	public BlackNote(TileMap tm, int style) {

		super(tm, "/Sprites/Items/blacknote.gif");

		// gravity for BlackNoteFalling
		fallSpeed = 0.2;
		maxFallSpeed = 10.0;

	}

}
