package Entity.Enemies;

import Entity.Player;

import TileMap.TileMap;

public class Cloudio extends Kitehead {

    // Cloudio flies toward the player, but no farther than range to either side of its start

    private int startX;
    private int range;

    public Cloudio(TileMap tm, int x, int y, int range) {

        super(tm, "/Sprites/Enemies/cloudio.gif", 4);

        this.range = range;
        startX = x;

        setPosition(x, y);

        maxSpeed = 0.8;

    }

    // Heads for the player; the target x is held within range of the start
    public void pursue(Player p) {

        // Clamps the target to the allowed span: with startX 100 and range 50, a player at 300
        // gives a target of 150.
        double targetX = Math.max(startX - range, Math.min(startX + range, p.getx()));

        // Each step is capped at maxSpeed, so it never overshoots: a target 0.3 away moves it
        // exactly 0.3.
        dx = Math.max(-maxSpeed, Math.min(maxSpeed, targetX - x));
        dy = Math.max(-maxSpeed, Math.min(maxSpeed, p.gety() - y));

        // When dx is 0 the previous facing is kept.
        if (dx != 0) {
            facingRight = dx > 0;
        }

    }

    public void update() {

        // Update position, stopping at walls and floors
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        checkFlinching();

        animation.update();

    }

}
