/*
 * Base for breakable map objects: subclasses implement destroy for player attacks and set remove
 * to leave.
 */
package Entity;

import TileMap.TileMap;

import java.awt.image.BufferedImage;

public abstract class Destroyable extends MapObject {

	protected BufferedImage[] sprites;
	protected boolean remove;

	public Destroyable(TileMap tm) {
		super(tm);
	}

	public boolean shouldRemove() {
		return remove;
	}

	public abstract void destroy(Player player);

	public void update() {
	}

}
