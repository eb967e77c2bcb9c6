/*
 * PlayerShipLevel variant that only loads its own sheet after the base constructor.
 */
package Entity;

import TileMap.TileMap;

public class HeinzShipLevel extends PlayerShipLevel {

	public HeinzShipLevel(TileMap tm) {
		super(tm);
		loadSprites("/Sprites/Player/heinz_ship.gif");
	}

}
