package Entity.Enemies;

import TileMap.TileMap;

public class Nebulak extends Kitehead {

    // Nebulak sinks from where it was placed down to the ground, then floats back up

    private double startY;
    private boolean placed;
    private boolean sinking = true;

    public Nebulak(TileMap tm) {

        super(tm, "/Sprites/Enemies/nebulak.gif", 4);

        moveSpeed = 1;

    }

    public void update() {

        // The level places it after the constructor, so the start is taken here
        if (!placed) {
            startY = y;
            placed = true;
        }

        // Sink until the ground stops it, rise back to the start
        dy = sinking ? moveSpeed : -moveSpeed;
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        // The collision check sets dy to 0 on the ground.
        if (sinking && dy == 0) {
            sinking = false;
        }
        else if (!sinking && y <= startY) {
            sinking = true;
        }

        checkFlinching();

        animation.update();

    }

}
