package Entity;

import Audio.AudioPlayer;

import TileMap.TileMap;

public class HealthPoint extends Collectable {

	// one player for every heart, so that no heart opens a clip of its own
	private static final AudioPlayer sfx = new AudioPlayer("/SFX/collect_heart.mp3");

	public HealthPoint(TileMap tm) {

		super(tm);

		width = 30;
		height = 30;
		cwidth = 12;
		cheight = 18;

		animation = Note.loadAnimation("/Tilesets/herz_anim_bw.gif", 0);

	}

	// heals only when the player is hurt, else the heart stays
	public void collect(Player player) {
		if (player.getHealth() < player.getMaxHealth()) {
			sfx.play();
			// modHealth caps health at maxHealth.
			player.modHealth(1);
			remove = true;
		}
	}

	public void update() {
		animation.update();
	}

}
