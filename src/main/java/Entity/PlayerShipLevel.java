package Entity;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

import javax.imageio.ImageIO;

/**
 * Player for the ship level that fires slow vinyls. This instance owns the vinyls, and it updates
 * and draws them.
 */
public class PlayerShipLevel extends Player {
    // ArrayList for vinyl projectiles.
    private ArrayList<VinylSlow> vinyls;

    /**
     * Constructs a PlayerShipLevel object associated with the given tile map.
     * @param tm The tile map associated with this player.
     */
    public PlayerShipLevel(TileMap tm) {
        super(tm);

        // Set fire energy points.
        fire = maxFire = 9900;

        // Initialize array list.
        vinyls = new ArrayList<>();

        // Set sprite sheets.
        try {

            // Initialize the animation to be used by the player.
            BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/Player/yassin_pulli.gif"));
            sprites = new ArrayList<>();

            // Row i of the sheet holds action i with numFrames[i] frames side by side, so frame j
            // starts at x = j * width, y = i * height.
            for(int i = 0; i < numFrames.length; i++) {

                BufferedImage[] bi = new BufferedImage[numFrames[i]];

                for(int j = 0; j < numFrames[i]; j++) {
                    bi[j] = spritesheet.getSubimage(j * width, i * height, width, height);
                }

                sprites.add(bi);
            }
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        // Set the animation.
        animation = new Animation();
        currentAction = 0;
        animation.setFrames(sprites.get(0));
        animation.setDelay(400);

    }

    /**
     * Brings the player back to life.
     */
    @Override
    public void renew() {
        dead = false;
        dying = false;
        health = maxHealth;
        // Starting a flinch here keeps enemies from hurting the player for about a second after
        // revival, since contact damage requires that the player is not flinching.
        flinching = true;
        flinchTimer = System.nanoTime();
    }


    /**
     * Respawns the player.
     */
    @Override
    public void respawn() {
        dx = 0;
        setPosition(respawnX, respawnY);
    }


    /**
     * Checks if a scratch attack or vinyl hits an enemy and also checks if the enemy hits the player.
     * @param enemies The array list of the enemies.
     */
    @Override
    public void checkAttack(ArrayList<Enemy> enemies) {

        // Loop through each enemy.
        for(int i = 0; i < enemies.size(); i++) {
            Enemy e = enemies.get(i);

            // Scratch attack.
            if(scratching) {
                if(facingRight) {
                    // The enemy's centre must lie strictly ahead within scratchRange, and within
                    // half the player's height above or below. An enemy exactly at x is not hit.
                    if(e.getx() > x && e.getx() < x + scratchRange && e.gety() > y - height / 2 && e.gety() < y + height / 2) {
                        sfx.get("punch").play();
                        e.hit(scratchDamage);
                    }
                }
                else {
                    if(e.getx() < x && e.getx() > x - scratchRange && e.gety() > y - height / 2 && e.gety() < y + height / 2) {
                        sfx.get("punch").play();
                        e.hit(scratchDamage);
                    }
                }
            }

            // Vinyls.
            for(int j = 0; j < vinyls.size(); j++) {

                // hasHit lets each vinyl deal damage only once. The break caps each enemy at one
                // vinyl hit per call.
                if(vinyls.get(j).intersects(e) && !vinyls.get(j).hasHit()) {
                    sfx.get("swoosh").play();
                    e.hit(fireBallDamage);
                    vinyls.get(j).setHit();
                    break;
                }
            }

            // Check if player collided with enemy.
            if(this.intersects(e)) {

                // Actions 9 and 10 are the punch attacks.
                if(currentAction == 9 || currentAction == 10) {
                    sfx.get("punch").play();

                    // Knock the player back away from the enemy.
                    if(e.getx() > this.getx())
                        this.dx = -5.0;
                    else
                        this.dx = 5.0;
                    // Knockback is 5 units away from the enemy and 4 units upward.
                    this.dy = -4.0;
                    e.hit(this.scratchDamage);

                    // Returning to action 0 ends the punch, so later enemies in this loop are not
                    // punched by it.
                    this.currentAction = 0;
                }
                else {

                    // Player hit by enemy.
                    if(!dying && !e.isFlinching() && !flinching) {

                        // Contact damage is skipped while dying or while either side is flinching.
                        this.hit(e.getDamage());

                        // Knock the player back away from the enemy.
                        if(e.getx() > this.getx())
                            dx = -5.0;
                        else
                            dx = 5.0;

                        dy = -4.0;
                    }
                }
            }
        }
    }


    /**
     * Checks if the player's attack has destroyed a destroyable item.
     * @param destroyables The items to check if they're destroyed by the player.
     */
    @Override
    public void checkDestroyables(ArrayList<Destroyable> destroyables) {

        for(int i = 0; i < destroyables.size(); i++) {
            Destroyable e = destroyables.get(i);

            // Scratch attack.
            if(scratching) {
                if(facingRight) {
                    if(e.getx() > x && e.getx() < x + scratchRange && e.gety() > y - height / 2 && e.gety() < y + height / 2) {
                        sfx.get("punch").play();
                        e.destroy(this);
                    }
                }
                else {
                    if(e.getx() < x && e.getx() > x - scratchRange && e.gety() > y - height / 2 && e.gety() < y + height / 2) {
                        sfx.get("punch").play();
                        e.destroy(this);
                    }
                }
            }

            // Vinyls.
            for(int j = 0; j < vinyls.size(); j++) {

                if(vinyls.get(j).intersects(e)) {
                    sfx.get("swoosh").play();
                    e.destroy(this);
                    vinyls.get(j).setHit();
                    break;
                }
            }

            // Check if player punched into the destroyable.
            if(this.intersects(e)) {

                // Only the punch actions 9 and 10 break a destroyable on contact.
                if(currentAction == 9 || currentAction == 10) {
                    sfx.get("punch").play();
                    e.destroy(this);
                    this.currentAction = 0;
                }
            }
        }
    }


    /**
     * Updates the position and animation of the player.
     */
    @Override
    public void update() {

        // Update position.
        getNextPosition();
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        // Both timers are in nanoseconds and are cut to milliseconds to match punchRecoverTime.
        // With punchRecoverTime 500, one punch returns every half second, up to maxPunches.
        if(punchReloadTimer / 1_000_000 + punchRecoverTime < System.nanoTime() / 1_000_000 && punches < maxPunches) {
            punches++;
            punchReloadTimer = System.nanoTime();
        }


        // Check if player fell off the map.
        if(y > tileMap.getHeight() + 20) {
            // The 20-unit margin lets the player drop a little below the map before counting as
            // dead.
            dead = true;
        }

        // Check if player collided with ceil.
        if(y <= 0)
            dy = 0;

        // Check if player collided with a wall.
        if(x <= 0 || x >= tileMap.getWidth())
            dx = 0;

        // Check if the player died.
        if(currentAction == 7 && animation.hasPlayedOnce() && dy == 0) {
            // Death completes only once the dying animation (action 7) has played through and dy
            // is 0.
            animation.setDelay(-1);
            dead = true;
        }

        // Check if scratching animation has finished.
        if(currentAction == 5 && animation.hasPlayedOnce())
            scratching = false;

        // Check if firing animation has finished.
        if(currentAction == 4 && animation.hasPlayedOnce()) {
            firing = false;
            shot = false;
        }

        // The player regenerates fire energy points.
        fire++;
        // Fire refills by 1 per update, capped at maxFire (9900).
        if(fire > maxFire)
            fire = maxFire;

        // Vinyl attack.
        if(firing && currentAction != 4 && currentAction != 5 && currentAction != 10 && fire >= fireCost && !shot) {
            // This runs before the animation switch below. On the first update with firing set,
            // the action is not yet 4, so the vinyl spawns here. shot then blocks further vinyls
            // until action 4 finishes.
            shot = true;
            fire -= fireCost;
            VinylSlow fball = new VinylSlow(tileMap, facingRight);

            // Spawn vinyl at the player's position.
            fball.setPosition(x, y);
            vinyls.add(fball);
        }

        // Update vinyls.
        for(int i = 0; i < vinyls.size(); i++) {
            vinyls.get(i).update();

            // Remove vinyl if it is done.
            if(vinyls.get(i).shouldRemove()) {
                vinyls.remove(i);
                // Step back so the element shifted into index i is not skipped.
                i--;
            }
        }

        // Check if player is flinching after taking damage.
        if(flinching) {
            // A flinch lasts just over 1000 ms.
            long elapsed = (System.nanoTime() - flinchTimer) / 1_000_000;
            if(elapsed > 1000)
                flinching = false;
        }

        // Set animation.
        if(dying) {
            // The order of this chain sets priority: dying, air punch, ground scratch, down punch,
            // firing, falling, rising, walking or running, idle.
            if(currentAction != 7) {
                currentAction = 7;
                animation.setFrames(sprites.get(7));
                animation.setDelay(600);
                width = 30;
            }
        }
        else if(scratching && (jumping || falling)) {
            // The side punch needs timeBetweenPunches ms since the last punch and at least
            // punchCost punches left.
            if(timeOfPunchAttack / 1_000_000 + timeBetweenPunches < System.nanoTime() / 1_000_000
                    && currentAction != 10 && punches >= punchCost) {
                currentAction = 10;
                punches -= punchCost;
                timeOfPunchAttack = System.nanoTime();
                punchStartPosition = (int) this.x;
                animation.setFrames(sprites.get(10));
                animation.setDelay(100);
                width = 30;
                sfx.get("punchside").play();
            }
        }
        else if(scratching && !jumping && !falling) {
            if(currentAction != 5) {
                currentAction = 5;
                animation.setFrames(sprites.get(5));
                animation.setDelay(50);
                width = 30;
            }
        }
        else if(down && (jumping || falling)) {
            if(timeOfPunchAttack / 1_000_000 + timeBetweenPunches < System.nanoTime() / 1_000_000) {
                // The cooldown restarts every time it elapses while down is held in the air, even
                // when no punch is spent.
                timeOfPunchAttack = System.nanoTime();

                if(currentAction != 9 && punches >= punchCost) {
                    currentAction = 9;
                    punches -= punchCost;
                    animation.setFrames(sprites.get(9));
                    animation.setDelay(-1);
                    width = 30;
                    sfx.get("punchdown").play();
                }
            }
        }
        else if(firing) {
            if(currentAction != 4) {
                sfx.get("scratch").play();
                currentAction = 4;
                animation.setFrames(sprites.get(4));
                animation.setDelay(100);
                width = 30;
            }
        }
        else if(dy > 0) {
            if(gliding) {
                if(currentAction != 3) {
                    currentAction = 3;
                    animation.setFrames(sprites.get(3));
                    animation.setDelay(100);
                    width = 30;
                }
            }
            else {
                if(currentAction != 6) {
                    currentAction = 6;
                    animation.setFrames(sprites.get(6));
                    animation.setDelay(100);
                    width = 30;
                }
            }
        }
        else if(dy < 0) {
            if(currentAction != 2) {
                currentAction = 2;
                animation.setFrames(sprites.get(2));
                animation.setDelay(-1);
                width = 30;
            }
        }
        else if(left || right) {
            if(!running) {
                if(currentAction != 1) {
                    currentAction = 1;
                    // Walking sets maxSpeed 1.6 and running sets 2.6. The speed changes only on
                    // entering the action.
                    maxSpeed = 1.6;
                    animation.setFrames(sprites.get(1));
                    animation.setDelay(120);
                    width = 30;
                }
            }
            else {
                if(currentAction != 11) {
                    currentAction = 11;
                    maxSpeed = 2.6;
                    animation.setFrames(sprites.get(11));
                    animation.setDelay(60);
                    width = 30;
                }
            }
        } else {
            if(currentAction != 0 && !dead) {
                currentAction = 0;
                animation.setFrames(sprites.get(0));
                animation.setDelay(400);
                width = 30;
            }

        }

        animation.update();

        // Set the direction the player is facing.
        if(currentAction != 5 && currentAction != 4) {
            // Facing is frozen during scratch (5) and firing (4). With both keys held, left wins.
            if(right)
                facingRight = true;
            if(left)
                facingRight = false;
        }
    }

    /**
     * Draws the player and the vinyls.
     * @param g The Graphics2D object to draw on.
     */
    @Override
    public void draw(Graphics2D g) {
        super.draw(g);

        // Vinyls are drawn after the player, so they appear on top.
        for(VinylSlow v : vinyls)
            v.draw(g);
    }
}
