/*
 * A stationary enemy whose state is set from outside: setAttacking and setIdle toggle the attack
 * flag, and update follows it on its next call. On the switch to attacking, it plays three frames
 * that are 60 pixels tall, doubles height, shifts y up by 15 and enlarges the collision box to
 * 15x70. On the switch back to idle, it shows the single idle frame and restores height, y and the
 * collision box. update also ends flinching after flinchTime milliseconds, and draw blinks the
 * sprite during that time.
 */
package Entity.Enemies;

import Entity.Animation;
import Entity.Enemy;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class TrunksterMet extends Enemy {

    private ArrayList<BufferedImage[]> sprites;

    /**
     * Milliseconds, compared with the time elapsed since flinchTimer.
     */
    public static final int flinchTime = 1000;

    private boolean attack;
    private int currentAction;

    public static final int IDLE = 0;
    public static final int ATTACKING = 1;

    public TrunksterMet(TileMap tm) {

        super(tm);

        playerXkickoff = 0;
        playerYkickoff = 15;
        customKickoff = true;
        moveSpeed = 0;
        maxSpeed = 0;
        fallSpeed = 0.2;
        maxFallSpeed = 10;
        width = 30;
        height = 30;
        // The collision box is 15 pixels wide, half the 30-pixel sprite width.
        cwidth = 15;
        cheight = 30;

        maxHealth = 1;
        health = maxHealth;
        damage = 1;
        attackDistance = 30;
        currentAction = IDLE;

        try {

            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResourceAsStream("/Sprites/Enemies/trunkster.gif")
            );

            sprites = new ArrayList<BufferedImage[]>();

            // One 30x30 idle frame at x = 0 on row 0, and three 30x60 attack frames to its right
            // at x = 30, 60 and 90.
            BufferedImage[] idle = new BufferedImage[1];
            BufferedImage[] attk = new BufferedImage[3];

            for (int i = 0; i < 1; i++) {
                idle[i] = spritesheet.getSubimage(
                        i * width,
                        0,
                        width,
                        height
                );
            }

            sprites.add(idle);

            for (int i = 0; i < 3; i++) {
                attk[i] = spritesheet.getSubimage(
                        (i + 1) * 30,
                        0,
                        width,
                        height * 2
                );
            }

            sprites.add(attk);

        } catch (Exception e) {
            e.printStackTrace();
        }

        animation = new Animation();
        animation.setFrames(sprites.get(IDLE));
        // A delay of -1 is used for the single idle frame and is reset when the attack frames are
        // set.
        animation.setDelay(-1);

        right = true;
        facingRight = true;

    }

    private void getNextPosition() {

        if (attack) {
            dy = 0;
        }
        else if (left) {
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
            dy += fallSpeed;
        }

    }

    public void update() {

        // Check flinching
        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            if(elapsed > flinchTime) {
                flinching = false;
            }
        }

        // Switch between the idle and the attack animation
        if (attack && currentAction != ATTACKING) {
            currentAction = ATTACKING;
            animation.setFrames(sprites.get(ATTACKING));
            animation.setDelay(100);
            height = 60;
            // Moves y by 15, half of the 30-pixel height gain; the idle branch adds it back.
            y -= 15;
            // The collision box grows to 70, taller than the 60-pixel sprite.
            cheight = 70;

        }

        else if (!attack && currentAction != IDLE) {

            // Reverses every change made on entering the attack, so repeated attack and idle
            // cycles leave y where it started.
            currentAction = IDLE;
            animation.setFrames(sprites.get(IDLE));
            animation.setDelay(-1);
            height = 30;
            y += 15;
            cheight = 30;

        }

        animation.update();

    }

    public void draw(Graphics2D g) {

        setMapPosition();

        if (notOnScreen()) return;

        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            // Hidden on even 100 ms slices of the flinch and drawn on odd ones.
            if (elapsed / 100 % 2 == 0) return;
        }

        super.draw(g);

    }

    public void setAttacking() {
        attack = true;
    }

    /**
     * Clears the flag; the next update switches back to the idle frame and size.
     */
    public void setIdle() { attack = false; }

}
