/*
 * Player variant that only loads its own sheet after the base constructor.
 */
package Entity;

import TileMap.TileMap;

public class Hannes extends Player {

	public Hannes(TileMap tm) {
		super(tm);
		loadSprites("/Sprites/Player/hannes.gif");
	}

}
