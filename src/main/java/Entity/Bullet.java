package Entity;

import Main.GamePanel;

import TileMap.TileMap;

/**
 * Flies straight at 4 pixels per update until it hits a wall, is marked as hit, or has gone too
 * far.
 */
public class Bullet extends MapObject {

	protected boolean hit;
	private boolean remove;
	private double travelled;

	// Frontex's shot
	public Bullet(TileMap tm, boolean right) {
		this(tm, right, "/Sprites/Enemies/bullet.gif");
	}

	protected Bullet(TileMap tm, boolean right, String sheet) {

		super(tm);

		facingRight = right;

		moveSpeed = 4;
		if (right) {
			dx = moveSpeed;
		} else {
			dx = -moveSpeed;
		}

		width = 30;
		height = 30;
		cwidth = 10;
		cheight = 10;

		animation = Note.loadAnimation(sheet, 0);
		animation.setDelay(70);

	}

	// stops; removed at the next update
	public void setHit() {
		hit = true;
		dx = 0;
	}

	public boolean shouldRemove() {
		return remove;
	}

	public int getDamage() {
		return 1;
	}

	public void update() {

		// A hit set during the collision checks takes effect here, one update later.
		if (hit) {
			remove = true;
			return;
		}

		checkTileMapCollision();
		setPosition(xtemp, ytemp);
		travelled += moveSpeed;

		// a wall counts as a hit
		if (dx == 0) {
			setHit();
		}

		// gone off the map or far from where it was shot
		if (x < 0 || x > tileMap.getWidth() || travelled > 2 * GamePanel.WIDTH) {
			remove = true;
		}

		animation.update();

	}

}
