package TileMap;

/***
 * Dibuja el mapa del nivel del barco (ship level)
 * @see: TileMap.class,
 *			
 */

public class TileMapShipLevel extends TileMap
{

	public TileMapShipLevel(int tileSize)
	{
		super(tileSize);
	}
  //Pone la posicion inicial del mapa
  public void setStartPosition()
  {
		System.out.println("TileMapShipLevel.java: " + xmin + " " + ymax);
    	// x is not reset here.
    	y = ymax;
		System.out.println("TileMapShipLevel.java: " + x + " " + y);
  }
  //Pone la posicion del mapa
  public void setPosition(double x)
  {

  	// Uses the inherited tween unchanged; y stays where setStartPosition put it.
  	this.x += (x - this.x) * tween;

  	fixBounds();

		colOffset = (int) -this.x / tileSize;
		rowOffset = (int) -this.y / tileSize;
	}
	
}
