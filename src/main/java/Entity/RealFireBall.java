package Entity;

import TileMap.TileMap;

// The fireball out of a destroyed Blackbox: a shot that checks the player itself.
public class RealFireBall extends Bullet {

	private Player player;

	public RealFireBall(TileMap tm, boolean right, Player player) {

		super(tm, right, "/Sprites/Items/fireball.gif");

		this.player = player;

	}

	public void update() {

		super.update();

		// The hit check stops one fireball from hurting the player on every frame it overlaps him.
		if (!hit && intersects(player)) {
			player.hit(getDamage());
			setHit();
		}

	}

}
