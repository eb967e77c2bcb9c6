package Entity;

import TileMap.TileMap;

public class SavePoint extends Collectable {

	public SavePoint(TileMap tm) {

		super(tm);

		width = 30;
		height = 30;
		cwidth = 20;
		cheight = 30;
		facingRight = true;

		animation = Note.loadAnimation("/Sprites/Items/savepoint.gif", 0);

	}

	// the player comes back here after dying; the savepoint stays
	public void collect(Player player) {
		// The savepoint's own position becomes the respawn point, not where the player touched it.
		player.setRespawnPosition(x, y);
	}

	public void update() {
		animation.update();
	}

}
