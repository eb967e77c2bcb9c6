/*
 * Prints the code-source location and the save path derived from it.
 */
package IO;

import java.io.IOException;

public class SaveTestDriver {

	public static void main(String[] args) throws IOException{
		PlayerStats.setSavePath();
		System.out.println(PlayerStats.path);
		System.out.println(PlayerStats.savePath);
	}

}
