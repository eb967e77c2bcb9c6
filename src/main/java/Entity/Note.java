package Entity;

import TileMap.TileMap;

import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class Note extends Collectable {

	// style is unused: every caller passes -1
	public Note(TileMap tm, int style) {
		this(tm, "/Sprites/Items/note.gif");
	}

	protected Note(TileMap tm, String sheet) {

		super(tm);

		width = 30;
		height = 30;
		cwidth = 20;
		cheight = 20;
		facingRight = true;

		animation = loadAnimation(sheet, 0);

	}

	// Cuts the four 30x30 frames of one row of a sheet into an animation.
	// Shared by the items, the cats, the snowman, the explosion and the shots.
	static Animation loadAnimation(String sheet, int row) {

		// Always cuts four frames. A failed read is only logged, and the frames not cut stay null.
		BufferedImage[] frames = new BufferedImage[4];
		try {
			BufferedImage spritesheet = ImageIO.read(Note.class.getResourceAsStream(sheet));
			for (int i = 0; i < frames.length; i++) {
				// Row r starts at y = r * 30; for example, row 1 starts at 30.
				frames[i] = spritesheet.getSubimage(i * 30, row * 30, 30, 30);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		Animation animation = new Animation();
		animation.setFrames(frames);
		animation.setDelay(100);
		return animation;

	}

	public void collect(Player player) {
		// The guard makes two touches before removal count as one point.
		if (!remove) {
			player.modPoints(1);
			remove = true;
		}
	}

	public void update() {
		animation.update();
	}

}
