/*
 * Opens a TestPanel in a normal, fixed-size decorated window at its packed size, with the same
 * black background as the game, outside full-screen mode.
 */
package Main;

import java.awt.Color;
import java.awt.GraphicsEnvironment;

import javax.swing.JFrame;

public class Test {

	public static void main(String[] args) {
		JFrame window = new JFrame("Waving Hands - Moths");
		window.setContentPane(new TestPanel());
		window.getContentPane().setBackground(new Color(0,0,0));
		window.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		window.setResizable(false);
		
		GraphicsEnvironment env = GraphicsEnvironment.getLocalGraphicsEnvironment();
		env.getDefaultScreenDevice();
		window.pack();
		window.setVisible(true);
	}

}
