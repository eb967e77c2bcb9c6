/*
 * Starts the game in an undecorated full-screen window showing a GamePanel on a black background,
 * with the mouse cursor hidden.
 */
package Main;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

public class Game {

	public static void main(String[] args) {
		JFrame window = new JFrame("Waving Hands - Moths");
		window.setContentPane(new GamePanel());
		window.getContentPane().setBackground(new Color(0,0,0));
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		
		
        // Create a new blank cursor.
        Toolkit toolkit = Toolkit.getDefaultToolkit() ;
        Point hotSpot = new Point(0,0);
        // A 1x1 translucent image with nothing drawn makes the cursor invisible.
        BufferedImage cursorImage = new BufferedImage(1, 1, BufferedImage.TRANSLUCENT);
        Cursor invisibleCursor = toolkit.createCustomCursor(cursorImage, hotSpot, "InvisibleCursor");
        
  		window.setCursor(invisibleCursor);
		
		
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		GraphicsDevice dev = env.getDefaultScreenDevice();
		// This must come before pack, because Swing refuses to change decoration once the frame is
		// displayable.
		window.setUndecorated(true);
		window.pack();
		// Takes over the default screen in full-screen mode.
		dev.setFullScreenWindow(window);
		window.setVisible(true);
	}

}
