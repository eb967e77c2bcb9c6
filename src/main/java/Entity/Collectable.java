package Entity;

import TileMap.TileMap_2;

import java.awt.image.BufferedImage;

public abstract class Collectable extends MapObject {

	protected BufferedImage[] sprites;
	protected boolean remove;

	public Collectable(TileMap_2 tm) {
		super(tm);
	}

	public abstract void collect(Player player);

	public boolean shouldRemove() {
		return remove;
	}

	public void update() {
	};

}
