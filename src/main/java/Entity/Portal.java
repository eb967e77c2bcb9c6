package Entity;

import TileMap.TileMap;

public class Portal extends Collectable {

	public Portal(TileMap tm) {

		super(tm);

		width = 30;
		height = 30;
		cwidth = 20;
		cheight = 30;
		facingRight = true;

		animation = Note.loadAnimation("/Sprites/Items/portal.gif", 0);

	}

	// beams the player back to the start and brings the savepoints back;
	// the portal stays, so it can be used again
	public void collect(Player player) {
		// The respawn point is reset too, so a later death also leads back to the start.
		player.setPosition(player.startX, player.startY);
		player.setRespawnPosition(player.startX, player.startY);
		player.resetSavepoints = true;
	}

	public void update() {
		animation.update();
	}

}
