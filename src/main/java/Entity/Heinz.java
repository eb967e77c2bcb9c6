package Entity;

import TileMap.TileMap_2;

public class Heinz extends Player {

	public Heinz(TileMap_2 tm) {
		super(tm);
		loadSprites("/Sprites/Player/heinz.gif");
	}

}
