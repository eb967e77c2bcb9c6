package Entity;

import Entity.Enemies.Frontex;
import Entity.Enemies.Stamp;

import TileMap.TileMap;

import java.util.ArrayList;

public class PlayerEuropa extends Player {

	public PlayerEuropa(TileMap tm) {
		super(tm);
	}

	// Scratch, punches and vinyls hurt the Frontex.
	public void checkFrontex(ArrayList<Frontex> frontex) {
		// A new list is needed: an ArrayList<Frontex> is not an ArrayList<Enemy>, even though
		// every Frontex is an Enemy.
		checkAttack(new ArrayList<Enemy>(frontex));
	}

	// Scratch, punches and vinyls burst the crates.
	public void checkCrates(ArrayList<BlackBoxEU> crates) {
		checkDestroyables(new ArrayList<Destroyable>(crates));
	}

	// A falling stamp hurts (hit() ignores it while flinching, so once).
	public void checkStamps(ArrayList<Stamp> stamps) {
		for (Stamp s : stamps) {
			if (s.isFalling() && intersects(s)) {
				hit(s.getDamage());
			}
		}
	}

}
