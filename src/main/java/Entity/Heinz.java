/*
 * Player variant that only loads its own sheet after the base constructor.
 */
package Entity;

import TileMap.TileMap;

public class Heinz extends Player {

	public Heinz(TileMap tm) {
		super(tm);
		loadSprites("/Sprites/Player/heinz.gif");
	}

}
