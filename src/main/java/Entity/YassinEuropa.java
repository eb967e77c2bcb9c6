package Entity;

import TileMap.TileMap_2;

public class YassinEuropa extends PlayerEuropa {

	public YassinEuropa(TileMap_2 tm) {
		super(tm);
		loadSprites("/Sprites/Player/yassin_europa.gif");
	}

}
