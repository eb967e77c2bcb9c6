/*
 * Keeps one image at an offset. setPosition scales a map position by moveScale and wraps it to the
 * screen size. update drifts the offset by the vector, and draw tiles copies across the screen.
 */
package TileMap;

import Main.GamePanel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/***
 * A background image, repeated across the screen, that moves by its vector
 * or follows the map by its move scale.
 */
public class Background
{
	protected BufferedImage image;

	protected double x;
	protected double y;
	protected double dx;
	protected double dy;

	protected double moveScale;

	public Background(String s, double ms)
	{
		try {
			image = ImageIO.read(getClass().getResourceAsStream(s));
			moveScale = ms;
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void setPosition(double x, double y)
	{
		this.x = (x * moveScale) % GamePanel.WIDTH;
		this.y = (y * moveScale) % GamePanel.HEIGHT;
	}

	public void setVector(double dx, double dy)
	{
		this.dx = dx;
		this.dy = dy;
	}

	public void update()
	{
		x = (x + dx) % image.getWidth();
		y += dy;
	}

	public void draw(Graphics2D g)
	{
		int w = image.getWidth();
		double start = x % w;
		// Shifting a positive start back one width makes the first copy cover the left edge. For
		// width 100 and x 30, start is -70 and copies land at -70, 30, 130 and 230.
		if(start > 0) start -= w;
		for(double bx = start; bx < GamePanel.WIDTH; bx += w) {
			g.drawImage(image, (int) bx, (int) y, null);
		}
	}

}
