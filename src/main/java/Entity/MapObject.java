/*
 * Gives everything on the tile map a centre position in map pixels, a velocity and a collision box
 * smaller than the sprite. A subclass sets dx and dy, calls checkTileMapCollision to get a stopped
 * position in xtemp and ytemp, then commits it with setPosition. The collision check also zeroes a
 * blocked velocity and keeps the falling flag up to date, and subclasses read both. Drawing adds
 * the tile map's offset to turn map coordinates into screen coordinates.
 */
package Entity;

import Main.GamePanel;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public abstract class MapObject {

	// tile stuff
	protected TileMap tileMap;
	/**
	 * Cached once, so the tile map must already know its tile size when the object is built.
	 */
	protected int tileSize;
	protected double xmap;
	protected double ymap;

	// position and vector
	protected double x;
	protected double y;
	protected double dx;
	protected double dy;

	// dimensions
	protected int width;
	protected int height;

	// collision box
	protected int cwidth;
	protected int cheight;

	// collision
	protected int currRow;
	protected int currCol;
	protected double xdest;
	protected double ydest;
	protected double xtemp;
	protected double ytemp;
	protected boolean topLeft;
	protected boolean topRight;
	protected boolean bottomLeft;
	protected boolean bottomRight;

	// animation
	protected Animation animation;
	protected int currentAction;
	protected boolean facingRight;

	// movement
	protected boolean left;
	protected boolean right;
	protected boolean down;
	protected boolean jumping;
	protected boolean falling;

	// movement attributes
	protected double moveSpeed;
	protected double maxSpeed;
	protected double fallSpeed;
	protected double maxFallSpeed;

	public MapObject(TileMap tm) {
		tileMap = tm;
		tileSize = tm.getTileSize();
	}

	public boolean intersects(MapObject o) {
		Rectangle r1 = getRectangle();
		Rectangle r2 = o.getRectangle();
		// A box with zero width or height never counts as touching.
		return !r1.isEmpty() && !r2.isEmpty() && r1.intersects(r2);
	}

	public Rectangle getRectangle() {
		// The box is centred on (x, y), not anchored at a corner.
		return new Rectangle((int) x - cwidth / 2, (int) y - cheight / 2, cwidth, cheight);
	}

	// Checks the four corners of the collision box at (x, y) for blocked tiles.
	public void calculateCorners(double x, double y) {
		// The -1 keeps an edge in the last tile the box covers: with tileSize 30, cwidth 20 and x
		// 50 the box spans 40 to 59, so both columns are (40)/30 and (59)/30, both 1, instead of
		// column 2 for 60.
		int leftTile = (int) (x - cwidth / 2) / tileSize;
		int rightTile = (int) (x + cwidth / 2 - 1) / tileSize;
		int topTile = (int) (y - cheight / 2) / tileSize;
		int bottomTile = (int) (y + cheight / 2 - 1) / tileSize;
		topLeft = tileMap.isBlocked(topTile, leftTile);
		topRight = tileMap.isBlocked(topTile, rightTile);
		bottomLeft = tileMap.isBlocked(bottomTile, leftTile);
		bottomRight = tileMap.isBlocked(bottomTile, rightTile);
	}

	// Moves by (dx, dy) into xtemp/ytemp, stopping at blocked tiles.
	protected void checkTileMapCollision() {
		currCol = (int) x / tileSize;
		currRow = (int) y / tileSize;

		xdest = x + dx;
		ydest = y + dy;

		xtemp = x;
		ytemp = y;

		// Vertical movement is tested at the old x and horizontal movement at the old y, so each
		// axis is resolved on its own and a diagonal step into a corner can still slide along one
		// axis.
		calculateCorners(x, ydest);
		if(dy < 0) {
			if(topLeft || topRight) {
				dy = 0;
				// Snaps the box top to the top of the current row, for example row 3 with tileSize
				// 30 and cheight 28 gives 90 + 14 = 104.
				ytemp = currRow * tileSize + cheight / 2;
			}
			else {
				ytemp += dy;
			}
		}
		if(dy > 0) {
			if(bottomLeft || bottomRight) {
				dy = 0;
				falling = false;
				// Rests the box bottom on the next row's top: row 3 gives 120 - 14 = 106, so the
				// bottom edge sits at 120.
				ytemp = (currRow + 1) * tileSize - cheight / 2;
			}
			else {
				ytemp += dy;
			}
		}

		calculateCorners(xdest, y);
		if(dx < 0) {
			if(topLeft || bottomLeft) {
				dx = 0;
				xtemp = currCol * tileSize + cwidth / 2;
			}
			else {
				xtemp += dx;
			}
		}
		if(dx > 0) {
			if(topRight || bottomRight) {
				dx = 0;
				xtemp = (currCol + 1) * tileSize - cwidth / 2;
			}
			else {
				xtemp += dx;
			}
		}

		// fall when there is nothing below
		if(!falling) {
			// Probes one pixel below the box at the new x, so walking off a ledge turns on falling
			// and the subclass adds gravity from the next frame.
			calculateCorners(xtemp, ydest + 1);
			if(!bottomLeft && !bottomRight) {
				falling = true;
			}
		}
	}

	public int getx() {
		return (int) x;
	}

	public int gety() {
		return (int) y;
	}

	public void setPosition(double x, double y) {
		this.x = x;
		this.y = y;
	}

	protected void setMapPosition() {
		xmap = tileMap.getx();
		ymap = tileMap.gety();
	}

	public void setLeft(boolean b) {
		left = b;
	}

	public void setRight(boolean b) {
		right = b;
	}

	public void setDown(boolean b) {
		down = b;
	}

	public void setJumping(boolean b) {
		jumping = b;
	}

	public boolean notOnScreen() {
		// Each side gets one sprite size of margin, so objects just outside the view are still
		// treated as on screen.
		return x + xmap + width < 0 || x + xmap - width > GamePanel.WIDTH
				|| y + ymap + height < 0 || y + ymap - height > GamePanel.HEIGHT;
	}

	public void draw(Graphics2D g) {
		setMapPosition();
		if(facingRight) {
			g.drawImage(animation.getImage(), (int) (x + xmap - width / 2), (int) (y + ymap - height / 2), null);
		}
		else {
			// A negative width mirrors the image, and shifting the x by width keeps the flipped
			// image over the same 30 pixels.
			g.drawImage(animation.getImage(), (int) (x + xmap - width / 2 + width), (int) (y + ymap - height / 2), -width, height, null);
		}
	}

}
