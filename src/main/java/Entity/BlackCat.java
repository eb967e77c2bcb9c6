package Entity;

import TileMap.TileMap;

/**
 * A breakable item: whoever hits it, it is removed.
 */
public class BlackCat extends Destroyable {

	// type 0 or 1 picks the row of the sheet
	public BlackCat(TileMap tm, int type) {

		super(tm);

		width = 30;
		height = 30;
		cwidth = 20;
		cheight = 20;

		animation = Note.loadAnimation("/Sprites/Items/blackcat.gif", type);

	}

	// the level turns a removed cat into an explosion
	public void destroy(Player player) {
		remove = true;
	}

	public void update() {
		animation.update();
	}

}
