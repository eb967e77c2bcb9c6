/*
 * Holds a grid of tile numbers with its tileset images, tells blocked tiles from free ones, and
 * scrolls a camera over the grid. loadTiles and loadMap both have to run before isBlocked or draw,
 * since they fill numTilesAcross, tiles and map. setPosition moves the camera toward a target by
 * the tween fraction, clamps it inside the map and sets the tile offsets that draw starts from.
 */
package TileMap;

import Main.GamePanel;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.InputStreamReader;

import javax.imageio.ImageIO;

/***
 * Loads a tileset and a map and draws the part of the map that is on the screen.
 * A tileset has two rows of tiles: row 0 normal, row 1 blocked.
 * A map file (as IO.MapWriter writes it): player x, player y, columns, rows,
 * then one line of tile numbers per row; 0 is the empty tile.
 */
public class TileMap
{
	// position
	protected double x;
	protected double y;

	// bounds
	protected int xmin;
	protected int ymin;
	protected int xmax;
	protected int ymax;

	/**
	 * The fraction of the remaining distance the camera covers per setPosition; 1 jumps straight
	 * to the target.
	 */
	protected double tween;

	// map
	protected int[][] map;
	protected int tileSize;
	protected int numRows;
	protected int numCols;
	protected int width;
	protected int height;
	protected int playerX;
	protected int playerY;

	// tileset
	protected BufferedImage[][] tiles;
	protected int numTilesAcross;

	// drawing
	protected int rowOffset;
	protected int colOffset;
	protected int numRowsToDraw;
	protected int numColsToDraw;

	public TileMap(int tileSize)
	{
		this.tileSize = tileSize;
		// The two extra rows and columns cover tiles cut off at both screen edges.
		numRowsToDraw = GamePanel.HEIGHT / tileSize + 2;
		numColsToDraw = GamePanel.WIDTH / tileSize + 2;
		tween = 1;
	}

	public void loadTiles(String s)
	{
		try {
			BufferedImage tileset = ImageIO.read(getClass().getResourceAsStream(s));
			// Tile number n is drawn from row n / numTilesAcross and column n % numTilesAcross;
			// with 10 across, 13 is row 1, column 3, a blocked tile.
			numTilesAcross = tileset.getWidth() / tileSize;
			tiles = new BufferedImage[2][numTilesAcross];
			for(int row = 0; row < 2; row++) {
				for(int col = 0; col < numTilesAcross; col++) {
					tiles[row][col] = tileset.getSubimage(col * tileSize, row * tileSize, tileSize, tileSize);
				}
			}
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	public void loadMap(String s)
	{
		try {
			BufferedReader br = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(s)));
			playerX = Integer.parseInt(br.readLine().trim());
			playerY = Integer.parseInt(br.readLine().trim());
			numCols = Integer.parseInt(br.readLine().trim());
			numRows = Integer.parseInt(br.readLine().trim());
			map = new int[numRows][numCols];
			width = numCols * tileSize;
			height = numRows * tileSize;

			// The camera x runs from xmin, where the map's right edge meets the screen's right
			// edge, up to 0; a map 6000 wide on a 320 wide panel gives xmin -5680.
			xmin = GamePanel.WIDTH - width;
			xmax = 0;
			ymin = GamePanel.HEIGHT - height;
			ymax = 0;

			for(int row = 0; row < numRows; row++) {
				String[] tokens = br.readLine().trim().split("\\s+");
				for(int col = 0; col < numCols; col++) {
					map[row][col] = Integer.parseInt(tokens[col]);
				}
			}
			br.close();
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}

	// Tiles outside the map are free.
	public boolean isBlocked(int row, int col)
	{
		if(row < 0 || row >= numRows || col < 0 || col >= numCols) return false;
		// Integer division makes only numbers from numTilesAcross to twice that minus one count as
		// blocked.
		return map[row][col] / numTilesAcross == 1;
	}

	public int getTileSize() { return tileSize; }
	public double getx() { return x; }
	public double gety() { return y; }
	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public int getPlayerX() { return playerX; }
	public int getPlayerY() { return playerY; }

	public void setTween(double d) { tween = d; }

	public void setPosition(double x, double y)
	{
		// With tween 0.1, a camera at 0 moving toward 100 ends at 10 after one call.
		this.x += (x - this.x) * tween;
		this.y += (y - this.y) * tween;

		fixBounds();

		// The cast applies to -x, which is zero or more after clamping; x at -350 with 30-pixel
		// tiles gives column offset 11.
		colOffset = (int) -this.x / tileSize;
		rowOffset = (int) -this.y / tileSize;
	}

	protected void fixBounds()
	{
		if(x < xmin) x = xmin;
		if(y < ymin) y = ymin;
		if(x > xmax) x = xmax;
		if(y > ymax) y = ymax;
	}

	public void draw(Graphics2D g)
	{
		for(int row = rowOffset; row < rowOffset + numRowsToDraw && row < numRows; row++) {
			for(int col = colOffset; col < colOffset + numColsToDraw && col < numCols; col++) {
				// The loop bounds guard the upper end of the grid and this check guards the lower
				// end; tile 0 is skipped so the background shows through.
				if(row < 0 || col < 0 || map[row][col] == 0) continue;

				int rc = map[row][col];
				g.drawImage(tiles[rc / numTilesAcross][rc % numTilesAcross], (int) x + col * tileSize, (int) y + row * tileSize, null);
			}
		}
	}

}
