/*
 * A Player that only picks its sprite sheet; all behaviour comes from Player.
 */
package Entity;

import TileMap.TileMap;

public class Yassin extends Player {

	public Yassin(TileMap tm) {
		super(tm);
		loadSprites("/Sprites/Player/yassin.gif");
	}

}
