package Entity;

import TileMap.TileMap_2;

public class HeinzShipLevel extends PlayerShipLevel {

	public HeinzShipLevel(TileMap_2 tm) {
		super(tm);
		loadSprites("/Sprites/Player/heinz_ship.gif");
	}

}
