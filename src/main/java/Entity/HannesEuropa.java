package Entity;

import TileMap.TileMap_2;

public class HannesEuropa extends PlayerEuropa {

	public HannesEuropa(TileMap_2 tm) {
		super(tm);
		loadSprites("/Sprites/Player/hannes_europa.gif");
	}

}
