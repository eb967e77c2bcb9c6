package Entity;

import TileMap.TileMap_2;

public class Hannes extends Player {

	public Hannes(TileMap_2 tm) {
		super(tm);
		loadSprites("/Sprites/Player/hannes.gif");
	}

}
