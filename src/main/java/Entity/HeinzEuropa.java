/*
 * PlayerEuropa variant that only loads its own sheet after the base constructor.
 */
package Entity;

import TileMap.TileMap;

public class HeinzEuropa extends PlayerEuropa {

	public HeinzEuropa(TileMap tm) {
		super(tm);
		loadSprites("/Sprites/Player/heinz_europa.gif");
	}

}
