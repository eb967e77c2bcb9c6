/*
 * Writes level data as text through one buffered writer opened on construction: a grid with its
 * size header, optionally led by a player position, or a list of coordinate pairs. Writes only
 * reach the file once close flushes them.
 */
package IO;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

public class MapWriter {
	
	BufferedWriter wr;
	
	public MapWriter(String filename) throws IOException{
		try {
			
			wr = new BufferedWriter(new FileWriter(filename));
		}
		catch(IOException e) {
			System.out.println(e.getMessage());
			throw e;
		}
	}
	
	public MapWriter(File f) throws IOException{
		try {
			
			wr = new BufferedWriter(new FileWriter(f));
		}
		catch(IOException e) {
			System.out.println(e.getMessage());
			throw e;
		}
	}
	
	/**
	 * The header is numCols then numRows; the grid is read as map[column][row], one line per row,
	 * each value followed by a space.
	 */
	public void write(int[][] map, int numCols, int numRows) throws IOException{
		
		
		wr.write(""+numCols);
		wr.newLine();
		wr.write(""+numRows);
		
		
		for(int i = 0 ; i < map[0].length; i++) {
			wr.newLine();
			for(int j = 0; j < map.length; j++) {
				// A -1 cell is written as 0, so map {{5},{-1}} gives the row "5 0 ".
				if(map[j][i] != -1) {
					wr.write(map[j][i]+"");
					wr.write(" ");
				}
				else
					wr.write("0 ");
			}
		}

			
		System.out.println("YEAH");
		
	}
	
	public void write(int playerX, int playerY, int[][] map, int numCols, int numRows) throws IOException{
		
		wr.write(""+playerX);
		wr.newLine();
		wr.write(""+playerY);
		wr.newLine();
		wr.write(""+numCols);
		wr.newLine();
		wr.write(""+numRows);
		for(int i = 0 ; i < map[0].length; i++) {
			wr.newLine();
			for(int j = 0; j < map.length; j++) {
				if(map[j][i] != -1) {
					wr.write(map[j][i]+"");
					wr.write(" ");
				}
				else
					wr.write("0 ");
			}
		}

			
		System.out.println("YEAH");
		
	}
	
	/**
	 * A count line comes first, then one "x y" line from the first two elements of each array.
	 */
	public void write(ArrayList<int[]> collectables) throws IOException{
		
		
		wr.write(collectables.size()+"");
		
		for(int i = 0; i  < collectables.size(); i++) {
			wr.newLine();
			wr.write(collectables.get(i)[0]+" "+collectables.get(i)[1]);
		}
		
		System.out.println("YEAH");
		
	}
	
	public void write(String s) throws IOException{
	wr.write(s);
	}
	
	/**
	 * Close failures are printed, not thrown.
	 */
	public void close() {
		try {
			wr.close();
		}catch(Exception e) {
			e.printStackTrace();
		}
	}
}
