/*
 * A slow walker that turns around whenever its horizontal speed ends up 0 after collision, and
 * that strikes when told to. Each update moves it through getNextPosition, checkTileMapCollision
 * and setPosition, and then runs the attack state machine. setAttacking raises the attack flag. On
 * the next update, movement stops, a 4-frame attack animation at double width starts, x shifts by
 * 15, and the punch sound plays. Once the animation has played once, the flag is cleared, and the
 * following update restores the walk frames, the width and the x offset.
 */
package Entity.Enemies;

import Audio.AudioPlayer;

import Entity.Animation;
import Entity.Enemy;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.HashMap;

import javax.imageio.ImageIO;

public class Spikeball extends Enemy {

    /**
     * Sound effects by name; only "punchdown" is added.
     */
    private HashMap <String, AudioPlayer> sfx;

    private ArrayList<BufferedImage[]> sprites;

    public static final int flinchTime = 1000;

    private boolean attack;

    private int currentAction;

    public static final int WALKING = 0;
    public static final int ATTACKING = 1;

    public Spikeball(TileMap tm) {

        super(tm);

        // dx builds up over several updates: 0.3, 0.6, then 0.9, which is clamped to maxSpeed 0.7.
        moveSpeed = 0.3;
        maxSpeed = 0.7;
        fallSpeed = 0.2;
        maxFallSpeed = 10;
        width = 30;
        height = 30;
        cwidth = 30;
        cheight = 30;

        maxHealth = 1;
        health = maxHealth;
        damage = 1;
        attackDistance = 30;
        currentAction = WALKING;

        try {

            sfx = new HashMap<String, AudioPlayer>();
            sfx.put("punchdown", new AudioPlayer("/SFX/player_punshdown.mp3"));

            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResourceAsStream("/Sprites/Enemies/spikeball_nontrans.gif")
            );

            sprites = new ArrayList<BufferedImage[]>();

            // Three 30x30 walk frames from row 0 and four 60x30 attack frames from row 1; the
            // attack frames start at x = 0, 60, 120 and 180.
            BufferedImage[] walk = new BufferedImage[3];
            BufferedImage[] attk = new BufferedImage[4];

            for (int i = 0; i < 3; i++) {
                walk[i] = spritesheet.getSubimage(
                        i * width,
                        0,
                        width,
                        height
                );
            }

            sprites.add(walk);

            for (int i = 0; i < 4; i++) {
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
        animation.setDelay(100);

        right = true;
        facingRight = true;

    }

    private void getNextPosition() {

        // While attacking, horizontal movement is stopped entirely.
        if (attack) {
            dx = 0;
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
            // Unlike dx, dy is accumulated, so the fall speeds up by 0.2 every update.
            dy += fallSpeed;
        }

    }

    public void update() {

        // Update position
        getNextPosition();
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        // Check flinching
        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            if(elapsed > flinchTime) {
                flinching = false;
            }
        }

        // Start, finish or leave the attack animation
        if (attack && currentAction != ATTACKING) {
            // The != ATTACKING guard starts the attack only once per request.
            currentAction = ATTACKING;
            animation.setFrames(sprites.get(ATTACKING));
            animation.setDelay(200);
            width = width * 2;

            //Offset
            if (left) {
                x = x - 15;
            } else if (right) {
                x = x + 15;
            }

            sfx.get("punchdown").play();

        }

        else if (attack && currentAction == ATTACKING) {
            // Clearing attack here does not switch the frames yet; the next update takes the
            // branch below to restore walking.
            if (animation.hasPlayedOnce()) {
                attack = false;
            }
        }

        else if (!attack && currentAction != WALKING) {

            currentAction = WALKING;
            animation.setFrames(sprites.get(WALKING));
            animation.setDelay(100);
            // Restores the 30-pixel width that the attack doubled.
            width = 30;

            //Offset
            if (left) {
                x = x + 15;
            } else if (right) {
                x = x - 15;
            }

        }

        else if (currentAction == WALKING) {

            // getNextPosition has just added plus or minus moveSpeed to dx, so a 0 here means the
            // collision step zeroed dx. The walker then reverses direction.
            if (right && dx == 0) {
                right = false;
                left = true;
                facingRight = false;
            } else if (left && dx == 0) {
                right = true;
                left = false;
                facingRight = true;
            }

        }

        animation.update();

    }

    public void draw(Graphics2D g) {

        setMapPosition();

        if (notOnScreen()) return;

        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            // Hidden during even 100 ms slices of the flinch and drawn during odd ones.
            if (elapsed / 100 % 2 == 0) return;
        }

        super.draw(g);

    }

    public void setAttacking() {
        attack = true;
    }



}
