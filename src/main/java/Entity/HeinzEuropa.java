package Entity;

import TileMap.TileMap_2;

public class HeinzEuropa extends PlayerEuropa {

	public HeinzEuropa(TileMap_2 tm) {
		super(tm);
		loadSprites("/Sprites/Player/heinz_europa.gif");
	}

}
