package Entity;

import TileMap.TileMap_2;

public class BlackNote extends Note {

	// style is unused: every caller passes -1
	public BlackNote(TileMap_2 tm, int style) {

		super(tm, "/Sprites/Items/blacknote.gif");

		// gravity for BlackNoteFalling
		fallSpeed = 0.2;
		maxFallSpeed = 10.0;

	}

}
