package Entity;

import TileMap.TileMap_2;

public class Yassin extends Player {

	public Yassin(TileMap_2 tm) {
		super(tm);
		loadSprites("/Sprites/Player/yassin.gif");
	}

}
