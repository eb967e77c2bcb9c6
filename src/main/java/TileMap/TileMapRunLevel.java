package TileMap;

/***
 * Dibuja el mapa de Run (running level)
 * @see: TileMap.class,
 *			
 */
public class TileMapRunLevel extends TileMap
{
	
	public TileMapRunLevel(int tileSize)
	{
		super(tileSize);
		tween = 0.07;
	}
	
  	//Pone la posicion inicial del mapa en la x del jugador
	public void setStartPosition()
	{
		x = getPlayerX();
		y = ymin;
	}
  //Pone la posicion del mapa
	public void setPosition(double x)
	{
		// Closes 7% of the gap per call: x at 0 with target 100 moves to 7.
		this.x += (x - this.x) * tween;
	  this.y += 0.5;
		fixBounds();

		colOffset = (int) -this.x / tileSize;
		rowOffset = (int) -this.y / tileSize;
	}
	
}
