/*
 * Draws the player's status on top of the game view: a row of hearts, the fire and points
 * counters, and a thin punch gauge. All of it is read from the Player on each draw.
 */
package Entity;

import Main.GamePanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class HUD {

	private Player player;
	private BufferedImage image;
	private Font font;

	private BufferedImage[] healthPoints;

	public HUD(Player player) {

		this.player = player;

		try {

			image = ImageIO.read(getClass().getResourceAsStream("/HUD/hud_lps_gross.gif"));

			healthPoints = new BufferedImage[2];
			healthPoints[0] = ImageIO.read(getClass().getResourceAsStream("/HUD/hud_heart_empty_red.gif"));
			healthPoints[1] = ImageIO.read(getClass().getResourceAsStream("/HUD/hud_heart_filled_red.gif"));

			font = new Font("Lucida Console", Font.PLAIN, 14);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public void draw(Graphics2D g) {

		for (int i = 0; i < player.getMaxHealth(); i++) {
			g.drawImage(healthPoints[0], GamePanel.WIDTH / 2 - 37 + 15 * i, 10, null);
		}

		// Filled hearts are painted over the empty ones at the same spots, 15 pixels apart. With
		// max 5 and health 3, the first three of five slots look full.
		for (int i = 0; i < player.getHealth(); i++) {
			g.drawImage(healthPoints[1], GamePanel.WIDTH / 2 - 37 + 15 * i, 10, null);
		}

		g.drawImage(image, 0, 10, null);
		g.setFont(font);
		g.setColor(Color.WHITE);

		// Fire is shown in hundreds, so a supply of 9900 reads as 99.
		g.drawString(player.getFire() / 100 + "", 25, 25);
		g.drawString(player.getPoints() + "", 25, 45);

		g.setFont(new Font("Lucida Console", Font.PLAIN, 12));
		g.drawString("/ " + player.getMaxFire() / 100 + "", 45, 25);

		g.setFont(new Font("Lucida Console", Font.PLAIN, 5));

		StringBuilder sl = new StringBuilder();

		// Each stored punch adds one tiny bar, so the white strip grows with the current punch
		// count.
		for (int i = 0; i < player.getPunches(); i++) {
			sl.append("|");
		}

		StringBuilder smax = new StringBuilder();

		// One yellow tick marks every 20 punches of capacity, each after 19 spaces, on the same
		// baseline as the white bars so they act as scale marks. A maxPunches of 60 gives three
		// ticks.
		for (int i = 0; i < player.getMaxPunches() / 20; i++) {
			smax.append("                   |");
		}

		g.drawString(sl.toString(), 15, 63);
		g.setColor(new Color(244, 212, 74));
		g.drawString(smax.toString(), 15, 63);

	}

}
