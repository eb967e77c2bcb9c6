/*
 * Overwrites the save file at PlayerStats.savePath with a full record in the layout
 * PlayerStats.load reads: progress, character, seven key codes, name. Each constructor does all
 * its work at once and closes the stream; they differ only in where character, progress and name
 * come from. Failures are printed, not thrown.
 */
package IO;

import Main.Controls;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;

public class SavegameWriter {
	
	BufferedWriter wr;
	
	/**
	 * Character and name come from PlayerStats; only progress is passed in.
	 */
	public SavegameWriter(int levelProgress) {

		try {
			File f = new File(PlayerStats.savePath);
			f.createNewFile();
			// Passing false truncates, so an older, longer save leaves no trailing lines.
			FileWriter fw = new FileWriter(f, false);
			wr = new BufferedWriter(fw);
			wr.write(levelProgress+"");
			wr.newLine();
			wr.write(PlayerStats.character+"");
			wr.newLine();
			wr.write(Controls.getLeft()+"");
			wr.newLine();
			wr.write(Controls.getRight()+"");
			wr.newLine();
			wr.write(Controls.getDown()+"");
			wr.newLine();
			wr.write(Controls.getJump()+"");
			wr.newLine();
			wr.write(Controls.getHit()+"");
			wr.newLine();
			wr.write(Controls.getRun()+"");
			wr.newLine();
			wr.write(Controls.getVinyl()+"");
			wr.newLine();
			// A null name is written as the text null, which load then keeps as the name.
			wr.write(PlayerStats.name+"");
			wr.newLine();
			wr.close();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * The arguments are player then progress, while the file stores progress first.
	 */
	public SavegameWriter(int player, int progress) {

		try {
			File f = new File(PlayerStats.savePath);
			f.createNewFile();
			FileWriter fw = new FileWriter(f, false);
			wr = new BufferedWriter(fw);
			wr.write(progress+"");
			wr.newLine();
			wr.write(player+"");
			wr.newLine();
			wr.write(Controls.getLeft()+"");
			wr.newLine();
			wr.write(Controls.getRight()+"");
			wr.newLine();
			wr.write(Controls.getDown()+"");
			wr.newLine();
			wr.write(Controls.getJump()+"");
			wr.newLine();
			wr.write(Controls.getHit()+"");
			wr.newLine();
			wr.write(Controls.getRun()+"");
			wr.newLine();
			wr.write(Controls.getVinyl()+"");
			wr.newLine();
			wr.write(PlayerStats.name+"");
			wr.newLine();
			wr.close();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Like the two-argument form, but with an explicit name instead of PlayerStats.name.
	 */
	public SavegameWriter(int player, int progress, String name) {

		try {
			File f = new File(PlayerStats.savePath);
			f.createNewFile();
			FileWriter fw = new FileWriter(f, false);
			wr = new BufferedWriter(fw);
			wr.write(progress+"");
			wr.newLine();
			wr.write(player+"");
			wr.newLine();
			wr.write(Controls.getLeft()+"");
			wr.newLine();
			wr.write(Controls.getRight()+"");
			wr.newLine();
			wr.write(Controls.getDown()+"");
			wr.newLine();
			wr.write(Controls.getJump()+"");
			wr.newLine();
			wr.write(Controls.getHit()+"");
			wr.newLine();
			wr.write(Controls.getRun()+"");
			wr.newLine();
			wr.write(Controls.getVinyl()+"");
			wr.newLine();
			wr.write(name+"");
			wr.newLine();
			wr.close();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		
	}
}
