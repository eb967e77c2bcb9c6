package Entity;

import TileMap.TileMap;

public class SnowMan extends Destroyable {

	public SnowMan(TileMap tm) {

		super(tm);

		width = 30;
		height = 30;
		// The 20 by 30 box is narrower than the 30 by 30 sprite.
		cwidth = 20;
		cheight = 30;

		animation = Note.loadAnimation("/Sprites/Items/snowman.gif", 0);

	}

	// the level turns a removed snowman into an explosion
	public void destroy(Player player) {
		remove = true;
	}

	public void update() {
		animation.update();
	}

}
