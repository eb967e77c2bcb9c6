package Entity;

import TileMap.TileMap_2;

import java.awt.image.BufferedImage;

public abstract class Destroyable extends MapObject {

	protected BufferedImage[] sprites;
	protected boolean remove;

	public Destroyable(TileMap_2 tm) {
		super(tm);
	}

	public boolean shouldRemove() {
		return remove;
	}

	public abstract void destroy(Player player);

	public void update() {
	}

}
