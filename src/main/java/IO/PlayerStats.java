/*
 * Holds the player's progress, character and name as static state shared across the program, and
 * reads and creates the save file beside the code location. setSavePath must run before load,
 * checkIfSavegame or createSavegame, since all three open savePath. The save file holds one value
 * per line: progress, character, the seven key codes (left, right, down, jump, hit, run, vinyl),
 * then the name.
 */
package IO;

import Main.Controls;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.net.URI;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Random;

public class PlayerStats {

	/**
	 * Indexed by character when load reports the current player.
	 */
	public static String[] names= {"Yassin", "Heinz", "Hannes"};		//PLAYER NAMES
	public static int character;
	public static String name;
	public static int progress = 0;
	public static long date;
	public static String savePath = null;
	public static String codePath = null;
	public static URL path = null;
	public static int score = 0;
	
	
	public static void setCharacter(int ch) {
		character = ch;
	}
	
	public static void setName(String n) {
		name = n;
	}
	
	public static void setProgress(int p) {
		progress = p;
	}
	
	public static void setDate(long d) {
		date = d;
	}
	
	public static void load() {
		try (BufferedReader br = new BufferedReader(new FileReader(savePath))) {
			progress = Integer.parseInt(br.readLine());
			character = Integer.parseInt(br.readLine());
			Controls.setLeft(Integer.parseInt(br.readLine()));
			Controls.setRight(Integer.parseInt(br.readLine()));
			Controls.setDown(Integer.parseInt(br.readLine()));
			Controls.setJump(Integer.parseInt(br.readLine()));
			Controls.setHit(Integer.parseInt(br.readLine()));
			Controls.setRun(Integer.parseInt(br.readLine()));
			Controls.setVinyl(Integer.parseInt(br.readLine()));
			name = br.readLine();
			// A file made by createSavegame has no name line, so readLine yields null here.
			if(name == null)
				name = "DEFAULTUSER";
			System.out.println(name);
			// Integer division: progress 5 prints 2 levels finished.
			System.out.println(progress/2+" levels finished");
			// A character outside the range of names throws here, after every field is already
			// loaded; the exception is only printed.
			System.out.println("currently playing "+names[character]);
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static void setSavePath() {
		try {
			path = PlayerStats.class.getProtectionDomain().getCodeSource().getLocation();
			savePath = PlayerStats.class.getProtectionDomain().getCodeSource().getLocation().getPath();
			// Cuts at the last slash, so a jar at /a/b/game.jar yields /a/b; getPath then decodes
			// escapes such as %20.
			savePath = savePath.substring(0, savePath.lastIndexOf("/"));
			savePath = new URI(savePath).getPath();
			savePath+="/config.whs";
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static boolean checkIfSavegame() {
		File f = new File(savePath);
		return f.exists();
	}
	
	public static void createSavegame() {
		try {
			File f = new File(savePath);
			// Only a missing file is initialised, with progress 1, character 0 and the current key
			// codes.
			if(!f.exists()) {
				f.createNewFile();
				FileWriter fw = new FileWriter(f, false);
				BufferedWriter wr = new BufferedWriter(fw);
				wr.write("1");
				wr.newLine();
				wr.write("0");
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
				wr.close();
			}
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	public static String createCode() {
		String code = "XXXX0000";
		int i;
		try {
			codePath = PlayerStats.class.getProtectionDomain().getCodeSource().getLocation().getPath();
			codePath = codePath.substring(0, codePath.lastIndexOf("/"));
			codePath = new URI(codePath).getPath();
			codePath+="/crypt.whs";
			
			File f = new File(codePath);
			if(!f.exists()) {
				f.createNewFile();
				FileWriter fw = new FileWriter(f, false);
				BufferedWriter wr = new BufferedWriter(fw);
				Random r = new SecureRandom();
				
				// A new code is WHX plus five random digits, e.g. WHX04721, stored so later calls
				// read back the same one.
				code = "WHX";
				for(i = 0; i < 5; i++) {
					code += r.nextInt(10);
				}
				wr.write(code);
				wr.newLine();
				wr.close();
				return code;
			}
			else {
				BufferedReader br = new BufferedReader(new FileReader(codePath));
				code = br.readLine();
				br.close();
				
			}
			
		}
		catch(Exception e) {
			e.printStackTrace();
		}
		// On any failure the placeholder set above is returned.
		return code;
	}
}
