package TileMap;

import java.awt.Graphics2D;

/***
 * A background image drawn once, not repeated.
 */
public class BackgroundNonRepetitive extends Background
{
	public BackgroundNonRepetitive(String s, double ms)
	{
		super(s, ms);
	}

	public void draw(Graphics2D g)
	{
		g.drawImage(image, (int) x, (int) y, null);
	}

}
