package Entity;

import java.awt.Graphics2D;

// Nothing constructs a Banner: LevelState and LevelStateEU only keep a list
// of them, which is never filled, so both methods are empty.
public class Banner {

	public void update() {
	}

	public void draw(Graphics2D g) {
	}

}
