/*
 * Shared constants: level titles indexed by level number, with index 0 left empty so GREENLAND is
 * at 8, plus common title and text colours and fonts.
 */
package GameState;

import java.awt.Color;
import java.awt.Font;

public class LEVELNAMES {

	public static final String[] names = {
		"",
		"MEET THE LIGHTS",
		"METROPOLIS",
		"COME AND LEARN",
		"CREST",
		"COMBINATIONS",
		"EPHEMERAL",
		"POLARITY",
		"GREENLAND",
		"AFTERGLOW",
		"EUROPA",
	};
	
	public static final Color mainTitleColor = new Color(244, 212, 74);
	public static final Color mainTextColor = new Color(255, 255, 255);
	
	public static final Font mainTitleFont = new Font(
			"Lucida Console",
			Font.PLAIN, 16);
	public static final Font mainTextFont = new Font(
			"Lucida Console",
			Font.PLAIN, 12);
	
}
