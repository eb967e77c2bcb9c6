/*
 * A patrolling enemy that walks back and forth, glides down with a taller sprite while falling,
 * and on request stops to play a draw animation and then a sheathe animation. Each update,
 * getNextPosition sets dx and dy from the direction and draw flags, checkTileMapCollision and
 * setPosition apply the move, the flinch timer is checked, and a chain of branches picks the
 * current action and its frames. setAttacking only raises the draw flag, and the state machine
 * does the rest on later updates. The moment the draw animation ends, shooting becomes true until
 * sheathing ends; callers can read it with isShooting or clear it with setShooting.
 */
package Entity.Enemies;

import Entity.Animation;
import Entity.Enemy;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

public class Frontex extends Enemy {

    // Animations:
    //  *WALKING
    //  *DRAWING, draw the weapon
    //  *SHEATHING, sheathe the weapon again
    //  *GLIDING, glide down while falling

    private ArrayList<BufferedImage[]> sprites;

    /**
     * Milliseconds; update compares it with the time since flinchTimer, converted from
     * nanoseconds.
     */
    public static final int flinchTime = 1800;

    /**
     * Set by setAttacking and cleared only when the sheathe animation finishes; while it is true,
     * getNextPosition holds dx at 0.
     */
    private boolean draw;
    private boolean shooting;

    /**
     * Holds one of the constants below, which also index sprites because the frame rows are added
     * in that same order.
     */
    private int currentAction;

    public static final int WALKING = 0;
    public static final int DRAWING = 1;
    public static final int SHEATHING = 2;
    public static final int GLIDING = 3;


    public Frontex(TileMap tm) {

        super(tm);

        // moveSpeed equals maxSpeed, so dx jumps to full speed in one update: 0 + 1.3 = 1.3, and
        // the clamp leaves it there.
        moveSpeed = 1.3;
        maxSpeed = 1.3;
        // getNextPosition assigns fallSpeed to dy instead of adding it, so the descent is a steady
        // 0.7 per update.
        fallSpeed = 0.7;
        maxFallSpeed = 0.7;
        width = 30;
        height = 30;
        cwidth = 30;
        cheight = 30;

        maxHealth = 8;
        health = maxHealth;
        damage = 0;
        attackDistance = 60;
        currentAction = WALKING;

        try {

            // Row 0 holds the walk frames, row 1 the draw frames, and row 2 a single glide frame
            // two rows tall; each frame is 30 pixels wide.
            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResourceAsStream("/Sprites/Enemies/frontex_night_fallschirm.gif")
            );

            sprites = new ArrayList<BufferedImage[]>();

            BufferedImage[] walk = new BufferedImage[4];
            // Inside this block, draw names this local frame array, not the boolean field.
            BufferedImage[] draw = new BufferedImage[4];
            BufferedImage[] sheathe = new BufferedImage[4];
            BufferedImage[] glide = new BufferedImage[4];

            for (int i = 0; i < 4; i++) {
                walk[i] = spritesheet.getSubimage(
                        i * width,
                        0,
                        width,
                        height
                );
            }

            sprites.add(walk);

            for (int i = 0; i < 4; i++) {
                draw[i] = spritesheet.getSubimage(
                        i * width,
                        height,
                        width,
                        height
                );
            }

            sprites.add(draw);

            // Sheathing plays the drawing row backwards
            for (int i = 0; i < 4; i++) {
                // Reads row 1 from right to left: i = 0 gives x = 90, and i = 3 gives x = 0.
                sheathe[i] = spritesheet.getSubimage(
                        (3 * width) - (i * width),
                        height,
                        width,
                        height
                );
            }

            sprites.add(sheathe);

            // height is still 30 here, so this cuts a 30x60 frame starting at y = 60.
            glide[0] = spritesheet.getSubimage(
                    0,
                    2 * height,
                    width,
                    2 * height
            );

            sprites.add(glide);

        } catch (Exception e) {
            e.printStackTrace();
        }

        animation = new Animation();
        animation.setFrames(sprites.get(WALKING));
        animation.setDelay(100);

        // The enemy starts out moving right.
        right = true;
        facingRight = true;

    }

    private void getNextPosition() {

        // A pending draw takes precedence over walking in either direction, so the enemy stands
        // still for the whole draw and sheathe cycle.
        if (draw) {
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

        // Falling
        if (falling) {
            dy = fallSpeed;
        }

    }

    public void update() {

        // Update position
        getNextPosition();
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        // Check flinching
        if (flinching) {
            // Converts nanoseconds to milliseconds. For example, 1,900,000,000 ns gives 1900 ms,
            // which is more than 1800, so flinching ends.
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            if(elapsed > flinchTime) {
                flinching = false;
            }
        }

        // Switch to the gliding sprite while falling

        if (falling && currentAction != GLIDING) {
            // Falling is checked before the draw states, so gliding overrides them. The != GLIDING
            // test makes this switch run once per fall.
            currentAction = GLIDING;
            animation.setFrames(sprites.get(GLIDING));
            animation.setDelay(-1);
            // The sprite grows from 30 to 60 pixels, and y moves by 15, half of that growth. The
            // landing branch below undoes both changes.
            height = 60;
            cheight = 60;

            //Offset
            y -= 15;

        } else if (!falling && currentAction == GLIDING) {

            height = 30;
            cheight = 30;

            //Offset
            y += 15;
            currentAction = WALKING;
            animation.setFrames(sprites.get(WALKING));
            animation.setDelay(100);
        }
        else if (!falling){

            // Excluding DRAWING and SHEATHING keeps repeated setAttacking calls from restarting a
            // cycle that is already running.
            if (draw && currentAction != DRAWING
                    && currentAction != SHEATHING
            ) {

                currentAction = DRAWING;
                animation.setFrames(sprites.get(DRAWING));
                animation.setDelay(200);

            }

            else if (currentAction == DRAWING) {

                if (animation.hasPlayedOnce()) { // Run only ONE time, when done

                    // This runs only once per cycle, because the action changes to SHEATHING in
                    // the same step.
                    shooting = true;

                    animation.setFrames(sprites.get(SHEATHING));
                    animation.setDelay(200);
                    currentAction = SHEATHING;
                }
            }

            else if (currentAction == SHEATHING) {

                if (animation.hasPlayedOnce()) {
                    shooting = false;
                    currentAction = WALKING;
                    animation.setFrames(sprites.get(WALKING));
                    animation.setDelay(100);

                    // Clearing draw here is what lets getNextPosition move the enemy again on the
                    // next update.
                    draw = false;

                }

            }



            else if (!draw && currentAction != WALKING) {

                currentAction = WALKING;
                animation.setFrames(sprites.get(WALKING));
                animation.setDelay(100);

            }

            else if (currentAction == WALKING) {

                // While walking, getNextPosition has just set dx to plus or minus 1.3, so dx can
                // only be 0 here if the collision step zeroed it. The enemy then reverses
                // direction.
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

        }

        // Keeps facingRight in line with whichever direction flag is set.
        if (left) {
            facingRight = false;
        }

        else if (right) {
            facingRight = true;
        }

        animation.update();

    }

    public void draw(Graphics2D g) {

        setMapPosition();

        if (notOnScreen()) return;

        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            // Blinks in 100 ms slices: at 250 ms, 250 / 100 = 2 is even, so the sprite is hidden;
            // at 350 ms, the 3 is odd, so it is drawn.
            if (elapsed / 100 % 2 == 0) return;
        }

        super.draw(g);

    }

    public void setAttacking() {
        draw = true;
    }

    public boolean isShooting() { return shooting; }

    public boolean facingRight() { return facingRight; }

    /**
     * Lets a caller clear shooting, for example once it has acted on it.
     */
    public void setShooting(boolean b) { shooting = b; }

}
