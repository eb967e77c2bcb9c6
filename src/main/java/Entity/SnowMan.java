package Entity;

import TileMap.TileMap_2;

import java.awt.Graphics2D;

public class SnowMan extends Destroyable {

	public SnowMan(TileMap_2 tm) {

		super(tm);

		width = 30;
		height = 30;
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

	public void draw(Graphics2D g) {

		setMapPosition();

		if (notOnScreen()) {
			return;
		}

		super.draw(g);

	}

}
