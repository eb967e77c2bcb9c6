/*
 * The same sprite choice made on PlayerEuropa, which adds the Frontex, crate and stamp checks.
 */
package Entity;

import TileMap.TileMap;

public class YassinEuropa extends PlayerEuropa {

	public YassinEuropa(TileMap tm) {
		super(tm);
		loadSprites("/Sprites/Player/yassin_europa.gif");
	}

}
