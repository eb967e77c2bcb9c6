/*
 * PlayerEuropa variant that only loads its own sheet after the base constructor.
 */
package Entity;

import TileMap.TileMap;

public class HannesEuropa extends PlayerEuropa {

	public HannesEuropa(TileMap tm) {
		super(tm);
		loadSprites("/Sprites/Player/hannes_europa.gif");
	}

}
