/*
 * A crusher that moves only along y, between startY and startY - routeLength. It starts at startY
 * and rises at speedScale per update, then drops at 7 × speedScale per update. update adds dy
 * straight to y without any tile collision check, and flips direction once y reaches or passes
 * either end. Callers can ask isFalling to tell the drop from the rise.
 */
package Entity.Enemies;

import Entity.Animation;
import Entity.Enemy;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class Stamp extends Enemy {

    // Stamp moves on a fixed vertical route: it drops fast down to its start position
    // and rises slowly back up by routeLength

    private BufferedImage[] sprites;

    /**
     * Negative because y decreases going up; for example, speedScale 2 gives -2 per update.
     */
    private double riseSpeed;

    private int routeLength;

    private int startX;
    private int startY;

    public boolean rising;

    public Stamp(TileMap tm, int x, int y, int routeLength, double speedScale) {

        super(tm);

        this.routeLength = routeLength;

        startX = x;
        startY = y;

        setPosition(x, y);

        moveSpeed = 0;
        maxSpeed = 0;
        fallSpeed = 7 * speedScale;
        maxFallSpeed = 7 * speedScale;
        riseSpeed = -1 * speedScale;
        width = 60;
        height = 60;
        cwidth = 50;
        cheight = 50;

        maxHealth = 1000;
        health = maxHealth;
        damage = 3;

        try {

            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResourceAsStream("/Sprites/Enemies/europa_stempel_night.gif")
            );

            sprites = new BufferedImage[1];

            // The whole image is used as the single frame.
            sprites[0] = spritesheet;

        } catch (Exception e) {
            e.printStackTrace();
        }

        animation = new Animation();
        animation.setFrames(sprites);
        animation.setDelay(-1);

        right = true;
        facingRight = true;
        rising = true;
        // Starts on the rise; falling decides the direction in getNextPosition and update.
        falling = false;

    }

    private void getNextPosition() {

        if (falling) {
            dy = fallSpeed;
        }
        else {
            dy = riseSpeed;
        }

    }

    public void update() {

        getNextPosition();
        // Moves by dy directly, so no tile collision affects the route.
        setPosition(x, y + dy);

        if (falling) {
            // Each end is tested after the step, so y can overshoot. For example, with y = startY
            // - 3 and fallSpeed 7, y reaches startY + 4 and then starts rising.
            if (y >= startY) {
                falling = false;
            }
        }
        else {
            // For example, with routeLength 100 and speedScale 1, the rise takes 100 updates and
            // the drop takes about 15.
            if (y <= startY - routeLength) {
                falling = true;
            }
        }

        animation.update();

    }

    public void draw(Graphics2D g) {

        setMapPosition();

        // There is no flinch blink, so the stamp is drawn every frame while on screen.
        if (notOnScreen()) return;

        super.draw(g);

    }

    public boolean isFalling() { return falling; }

}
