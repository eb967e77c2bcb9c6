/*
 * Base for map pickups: subclasses supply collect, may replace the empty update, and set remove to
 * be dropped.
 */
package Entity;

import TileMap.TileMap;

import java.awt.image.BufferedImage;

public abstract class Collectable extends MapObject {

	protected BufferedImage[] sprites;
	protected boolean remove;

	public Collectable(TileMap tm) {
		super(tm);
	}

	public abstract void collect(Player player);

	public boolean shouldRemove() {
		return remove;
	}

	public void update() {
	}

}
