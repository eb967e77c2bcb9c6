/*
 * Drives a ground enemy that speeds up toward its walking direction, falls under gravity and
 * reverses when a wall stops it. The protected constructor cuts the given number of 30x30 frames
 * from a sheet and sets shared stats, so subclasses only change the sheet, speeds or flags. Each
 * update runs getNextPosition, then the tile collision, then commits the position, then ends the
 * flinch once its time is up, then turns. Enemy.hit starts the flinch, and draw makes the enemy
 * blink until checkFlinching ends it.
 */
package Entity.Enemies;

import Entity.Animation;
import Entity.Enemy;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class Kitehead extends Enemy {

    // Kitehead walks and turns around at walls; Trunkster and Oscar walk the same way,
    // KiteheadRed stands still. Nebulak, Cloudio and Flatron share its sheet, flinching
    // and drawing, and move their own way

    private BufferedImage[] sprites;

    /**
     * In milliseconds, measured from the flinchTimer that Enemy.hit sets, so a hit enemy cannot be
     * hurt again for one second.
     */
    public static final int flinchTime = 1000;

    public Kitehead(TileMap tm) {
        this(tm, "/Sprites/Enemies/kitehead.gif", 4);
    }

    // frames: how many 30x30 frames to cut from the sheet's top row
    protected Kitehead(TileMap tm, String sheet, int frames) {

        super(tm);

        moveSpeed = 0.3;
        maxSpeed = 0.7;
        fallSpeed = 0.2;
        maxFallSpeed = 10;
        width = 30;
        height = 30;
        cwidth = 30;
        cheight = 30;

        // A player scratch of 4 takes 2 to -2, which Enemy.hit clamps to 0 and marks dead, so one
        // scratch is enough.
        maxHealth = 2;
        health = maxHealth;
        damage = 1;

        try {

            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResource(sheet)
            );

            // Sized by the caller, so Trunkster's frames of 1 keeps a single still image.
            sprites = new BufferedImage[frames];

            for (int i = 0; i < frames; i++) {
                sprites[i] = spritesheet.getSubimage(
                        i * width,
                        0,
                        width,
                        height
                );
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        animation = new Animation();
        animation.setFrames(sprites);
        animation.setDelay(100);

        // Starting with right set makes the first update accelerate rightward; a subclass that
        // clears it and leaves left unset never moves horizontally.
        right = true;
        facingRight = true;

    }

    /**
     * Speed grows by moveSpeed per frame up to maxSpeed; with 0.3 and 0.7 dx goes 0.3, 0.6, then
     * clamps at 0.7. Left wins if both flags are set.
     */
    private void getNextPosition() {

        if (left) {
            dx -= moveSpeed;
            if (dx < -maxSpeed) {
                dx = -maxSpeed;
            }
        }
        else if (right) {
            dx += moveSpeed;
            if (dx > maxSpeed) {
                dx = maxSpeed;
            }
        }

        //Falling
        if (falling) {
            // The collision check sets dy back to 0 and clears falling when the box lands on a
            // blocked tile.
            dy += fallSpeed;
        }

    }

    public void update() {

        // Update position
        getNextPosition();
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        checkFlinching();

        // Turn around at walls
        if (right && dx == 0) {
            right = false;
            left = true;
            facingRight = false;
        } else if (left && dx == 0) {
            right = true;
            left = false;
            facingRight = true;
        }

        animation.update();

    }

    protected void checkFlinching() {
        if (flinching) {
            // Dividing the nanoTime difference by one million gives milliseconds.
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            if(elapsed > flinchTime) {
                flinching = false;
            }
        }
    }

    public void draw(Graphics2D g) {

        setMapPosition();

        // Relies on the map offset that setMapPosition just copied.
        if (notOnScreen()) return;

        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            // Hidden in every even 100 ms slot: at 250 ms elapsed 250/100 is 2, so nothing is
            // drawn; at 350 ms it is 3 and the sprite shows.
            if (elapsed / 100 % 2 == 0) return;
        }

        super.draw(g);

    }

}
