package Entity.Enemies;

import TileMap.TileMap;

public class Flatron extends Kitehead {

    // Flatron hovers back and forth between its start and routeLength to the right of it,
    // turning at the ends of the route or at walls

    private int routeLength;

    private int startX;

    public Flatron(TileMap tm, int x, int y, int routeLength) {

        super(tm, "/Sprites/Enemies/flatron.gif", 4);

        this.routeLength = routeLength;
        startX = x;

        setPosition(x, y);

        moveSpeed = 1;

    }

    public void update() {

        // Update position
        dx = facingRight ? moveSpeed : -moveSpeed;
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        checkFlinching();

        // Turn at the ends of the route or at walls
        if (facingRight && (dx == 0 || x >= startX + routeLength)) {
            facingRight = false;
        } else if (!facingRight && (dx == 0 || x <= startX)) {
            facingRight = true;
        }

        animation.update();

    }

}
