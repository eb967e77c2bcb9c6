package Entity.Enemies;

import TileMap.TileMap_2;

public class Nebulak extends Kitehead {

    // Nebulak floats, drifting up and down by drift around where it was placed

    private int drift = 30;

    private double startY;
    private boolean placed;

    public Nebulak(TileMap_2 tm) {

        super(tm, "/Sprites/Enemies/nebulak.gif", 4);

        moveSpeed = 0.5;

    }

    public void update() {

        // The level places it after the constructor, so the start is taken here
        if (!placed) {
            startY = y;
            placed = true;
        }

        // Drift down to startY + drift, then up to startY - drift
        dy = falling ? moveSpeed : -moveSpeed;
        setPosition(x, y + dy);

        if (falling && y >= startY + drift) {
            falling = false;
        }
        else if (!falling && y <= startY - drift) {
            falling = true;
        }

        checkFlinching();

        animation.update();

    }

}
