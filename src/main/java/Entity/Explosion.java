package Entity;

import java.awt.Graphics2D;

// Not a MapObject: it only plays its animation once at a spot of the map.
public class Explosion {

	private int x;
	private int y;
	private int xmap;
	private int ymap;

	private int width;
	private int height;

	private Animation animation;

	public Explosion(int x, int y) {

		this.x = x;
		this.y = y;

		width = 30;
		height = 30;

		animation = Note.loadAnimation("/Sprites/Enemies/explosion.gif", 0);
		animation.setDelay(70);

	}

	public void update() {
		animation.update();
	}

	public boolean shouldRemove() {
		return animation.hasPlayedOnce();
	}

	public void setMapPosition(int x, int y) {
		xmap = x;
		ymap = y;
	}

	public void draw(Graphics2D g) {
		g.drawImage(animation.getImage(), x + xmap - width / 2, y + ymap - height / 2, null);
	}

}
