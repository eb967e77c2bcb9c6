/*
 * Writes one short string into a file in the working directory through MapWriter.
 */
package IO;

public class TestDriver {
	
	public static void main(String[] args) {
		
		try {
			MapWriter wr = new MapWriter("mami.txt");
			wr.write("pfuedis");
			wr.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

}
