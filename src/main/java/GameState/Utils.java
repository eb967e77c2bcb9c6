/*
 * Shared drawing helpers and constants for the menus and levels. It holds the fonts and colours,
 * text labels, and several ways to work out the x position that centres text or an image on the
 * panel width. It also provides small routines that draw a frame, a loading icon and the player's
 * name, scale an image, test key codes, and format the current time.
 */
package GameState;

import IO.PlayerStats;

import Main.GamePanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.sql.Date;
import java.text.SimpleDateFormat;

import javax.imageio.ImageIO;

/**
 * Some functions helping at creating and drawing the menu. Calculating the 
 * right attributes.
 */
public class Utils {
	
	public static Color titleColor = new Color(244, 212, 74);
	public static Color textColor = new Color(255, 255, 255);
	public static Font titleFont = new Font("Lucida Console", Font.PLAIN, 27);
	public static Font font = new Font("Lucida Console", Font.PLAIN, 12);
	public static Font small = new Font("Lucida Console", Font.PLAIN, 9);
	
	public static String[] playerActions = new String[]{
		"IDLE", "WALKING", "JUMPING",
		"GLIDING", "FIRING", "SCRATCHING",
		"FALLING", "DYING",
		"SCRATCH_IN_AIR", "PUNCHDOWN",
		"PUNCHSIDE", "RUNNING"
	};
	
	public static String[] credits = new String[]{
		"A game by Alex Example",
		"Music by Sample Band",
		"Taken from the album 'Moths'",
		"Rearranged by Alex Example",
		"Level design by Alex Example & Sam Sample",
		"www.sampleband.example",
	};
	
	/**
	 * Estimates the text width as half the length times half the font size, using integer
	 * division. At size 12, both 10 and 11 characters give 5*6 = 30, so x = WIDTH/2 − 30.
	 */
	public static int center(int length, int fontSize){
		return GamePanel.WIDTH / 2 - (length/2) * (fontSize/2);
	}
	
	public static int center(String s, int fontSize){
		return GamePanel.WIDTH / 2 - (s.length()/2) * (fontSize/2);
	}
	
	public static int center(String s, Graphics2D g) {	
		// Measures with the font currently set on g, so set the font before calling this.
		return GamePanel.WIDTH / 2 - g.getFontMetrics().stringWidth(s) / 2;	
	}
	
	public static int center(BufferedImage img){
		return GamePanel.WIDTH / 2 - img.getWidth() / 2;
	}
	
	public static void drawLoadScreen(Graphics2D g){
		try {
			// The image is read from the classpath on every call. If reading fails, the stack
			// trace is printed and nothing is drawn.
			BufferedImage img = ImageIO.read(Utils.class.getResource("/HUD/hourglass.gif"));
			g.drawImage(img, Utils.center(img), GamePanel.HEIGHT / 2 - 25, null);
		
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	public static void drawFrame(Graphics2D g){
		g.setColor(titleColor);
		// An 8-pixel inset on each side, so the width and height shrink by 16.
		g.drawRect(8, 8, GamePanel.WIDTH - 16, GamePanel.HEIGHT -16);
	}
	
	public static BufferedImage getScaledImage(Image srcImg, int w, int h){
		// Draws into a new premultiplied ARGB image with bilinear filtering. The graphics context
		// is disposed once the drawing is done.
		BufferedImage resizedImg = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB_PRE);
		Graphics2D g2 = resizedImg.createGraphics();

		g2.setRenderingHint(RenderingHints.KEY_INTERPOLATION, 
		                    RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		g2.drawImage(srcImg, 0, 0, w, h, null);
		g2.dispose();
		return resizedImg;
	}
	
	public static boolean isAlphaNumeric(int k){
		// VK_0–VK_9 and VK_A–VK_Z are contiguous code ranges, so two range checks cover every
		// digit and letter.
		if (
				(k >= KeyEvent.VK_0 && k <= KeyEvent.VK_9)
				|| (k >= KeyEvent.VK_A && k <= KeyEvent.VK_Z)
			){
			return true;
		} else {
			return false;
		}
	}
	
	public static void drawUserName(Graphics2D g){
		// Leaves g set to this font and colour.
		g.setFont(small);
		g.setColor(new Color(120, 120, 120));
		
		g.drawString(PlayerStats.name, 3, GamePanel.HEIGHT - 3);
	}
	
	public static String getCurrentTimeStamp() {
	    // The date is formatted in the JVM's default time zone. A new formatter is made on every
	    // call, and java.sql.Date is accepted because it extends java.util.Date.
	    SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	    Date now = new Date(System.currentTimeMillis());
	    return sdfDate.format(now);
	}

}
