/*
 * A stationary enemy with a 0x0 collision box, which becomes dangerous only for a moment after
 * setAttacking. On the first update after the flag is raised, it plays a sound, switches to a
 * single attack frame twice as wide, shifts x by 15 depending on which way it faces, and opens a
 * 50x30 collision box. attackStart records when this happened, and once attackTime milliseconds
 * have passed, later updates shrink the box back to 0x0 while the action stays ATTACKING. draw
 * blinks the sprite while the enemy is flinching.
 */
package Entity.Enemies;

import Audio.AudioPlayer;

import Entity.Animation;
import Entity.Enemy;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Ridda extends Enemy {

    private ArrayList<BufferedImage[]> sprites;

    /**
     * Milliseconds, compared with the time elapsed since flinchTimer.
     */
    public static final int flinchTime = 1000;

    private boolean attack;

    private int currentAction;

    /**
     * attackStart holds System.nanoTime() from the moment the attack started; attackTime is in
     * milliseconds and is multiplied by 1,000,000 when compared.
     */
    private long attackStart;
    private long attackTime = 200;

    public static final int WALKING = 0;
    public static final int ATTACKING = 1;

    private AudioPlayer sfx;

    /**
     * The right argument only sets the initial facing; no speed is ever applied.
     */
    public Ridda(TileMap tm, boolean right) { // true: facing right

        super(tm);

        customKickoff = true;
        playerXkickoff = 6;
        playerYkickoff = 5;

        facingRight = right;

        moveSpeed = 0; // Static
        maxSpeed = 0;
        fallSpeed = 0;
        maxFallSpeed = 0;
        width = 30;
        height = 30;
        // A zero-sized collision box while idle; only the attack opens a real one.
        cwidth = 0;
        cheight = 0;

        maxHealth = 900;
        health = maxHealth;
        damage = 2;
        attackDistance = 30;
        currentAction = WALKING;

        try {

            sfx = new AudioPlayer("/SFX/ridda_atk.mp3");

            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResourceAsStream("/Sprites/Enemies/ridda.gif")
            );

            sprites = new ArrayList<BufferedImage[]>();

            BufferedImage[] walk = new BufferedImage[1];
            // Each array holds one frame: a 30x30 idle frame from row 0 and a 60x30 attack frame
            // from row 1.
            BufferedImage[] attk = new BufferedImage[1];

            for (int i = 0; i < 1; i++) {
                walk[i] = spritesheet.getSubimage(
                        i * width,
                        0,
                        width,
                        height
                );
            }

            sprites.add(walk);

            for (int i = 0; i < 1; i++) {
                attk[i] = spritesheet.getSubimage(
                        i * width * 2,
                        height,
                        width * 2,
                        height
                );
            }

            sprites.add(attk);

        } catch (Exception e) {
            e.printStackTrace();
        }

        animation = new Animation();
        animation.setFrames(sprites.get(WALKING));
        animation.setDelay(-1);

    }

    private void getNextPosition() {


    }

    public void update() {

        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            if(elapsed > flinchTime) {
                flinching = false;
            }
        }

        // Start the attack; the hitbox is removed again once attackTime has passed
        if (attack && currentAction != ATTACKING) {
            sfx.play();
            currentAction = ATTACKING;
            animation.setFrames(sprites.get(ATTACKING));
            animation.setDelay(-1);
            // Width goes from 30 to 60 to match the attack frame.
            width = width * 2;

            //Offset
            if (facingRight) {
                // Shifts the wider sprite by 15 pixels, in the opposite direction to the way it
                // faces.
                x = x - 15;
            } else {
                x = x + 15;
            }

            attackStart = System.nanoTime();
            cwidth = 50;
            cheight = 30;
        }

        else if (currentAction == ATTACKING){
            // For example, with attackTime = 200, the box closes on the first update more than
            // 200,000,000 ns after attackStart.
            if (attackStart + attackTime * 1000000 < System.nanoTime()) {
                cwidth = 0;
                cheight = 0;
            }
        }

        animation.update();

    }

    public void draw(Graphics2D g) {

        setMapPosition();

        if (notOnScreen()) return;

        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            // Hidden on even 100 ms slices and drawn on odd ones, which makes the sprite blink.
            if (elapsed / 100 % 2 == 0) return;
        }

        super.draw(g);

    }

    public void setAttacking() {
        attack = true;
    }



}
