package Entity;

import TileMap.TileMap;

public abstract class Enemy extends MapObject {

	protected int health;
	protected int maxHealth;
	protected boolean dead;
	protected int damage;
	protected int attackDistance;

	protected boolean flinching;
	protected long flinchTimer;

	// how far the player is knocked back on contact, when customKickoff is set
	protected int playerXkickoff;
	protected int playerYkickoff;
	protected boolean customKickoff;

	public Enemy(TileMap tm) {
		super(tm);
	}

	public boolean isDead() {
		return dead;
	}

	public boolean isFlinching() {
		return flinching;
	}

	public int getDamage() {
		return damage;
	}

	public int getAttackDistance() {
		return attackDistance;
	}

	// Takes damage, then flinches for a while and can't be hit.
	public void hit(int damage) {
		// Hits during a flinch are ignored, so an attack that overlaps several updates deals its
		// damage once.
		if(dead || flinching) return;
		health -= damage;
		// Example: an enemy with 1 health hit for 8 ends at 0 and is dead.
		if(health < 0) health = 0;
		if(health == 0) dead = true;
		flinching = true;
		flinchTimer = System.nanoTime();
	}

	/**
	 * Does nothing here.
	 */
	public void setAttacking() {
	}

	public abstract void update();

}
