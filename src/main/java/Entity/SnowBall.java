package Entity;

import Audio.AudioPlayer;

import TileMap.TileMap;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

/**
 * Falling projectile that bursts when it lands or leaves the map. As an enemy it has 1 health and
 * deals 2 damage.
 */
public class SnowBall extends Enemy {

    // Keep track of hits.
    private boolean hit;

    // Tells the game if this item should be removed.
    private boolean remove;

    // The sprites.
    private BufferedImage[] sprites;
    private BufferedImage[] hitSprites;
    private boolean destroyed;
    private AudioPlayer sfx;

    /**
     * Constructs a snowball object associated with the given tile map.
     * @param tm The tile map associated with this snowball.
     * @param sfx The sound played when the snowball hits.
     */
    public SnowBall(TileMap tm, AudioPlayer sfx) {
        super(tm);
        facingRight = right;
        health = 1;
        damage = 2;

        // Set gravity.
        fallSpeed = 0.04;
        falling = true;

        // The width and height used to draw the sprite.
        width = 30;
        height = 30;

        // Set collision width and height of hit boxes.
        cwidth = 20;
        cheight = 20;

        // Set the sprites.
        try {
            this.sfx = sfx;
            BufferedImage spritesheet = ImageIO.read(getClass().getResourceAsStream("/Sprites/Items/snowball.gif"));

            // The top row holds 4 flight frames 30 px wide, and the row below holds 3 burst
            // frames.
            sprites = new BufferedImage[4];
            for(int i = 0; i < sprites.length; i++)
                sprites[i] = spritesheet.getSubimage(i * width, 0, width, height);

            hitSprites = new BufferedImage[3];
            for(int i = 0; i < hitSprites.length; i++)
                hitSprites[i] = spritesheet.getSubimage(i * width, height, width, height);

            animation = new Animation();
            animation.setFrames(sprites);
            animation.setDelay(100);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the figure to on hit behavior.
     */
    public void setHit() {
        // Stops sideways motion, plays the sound and switches to the burst frames. Callers check
        // hit first, so this runs once.
        hit = true;
        sfx.play();
        animation.setFrames(hitSprites);
        animation.setDelay(70);
        dx = 0;
    }

    /**
     * Checks if the ball should be removed from the game.
     * @return True if the ball should be removed.
     */
    public boolean shouldRemove() {
        return remove;
    }

    /**
     * Gets the next position.
     */
    public void getNextPosition() {

        if(falling) {
            // dy grows by 0.04 per update with no cap here, so after 25 updates it is 1.0.
            dy += fallSpeed;
        }
    }

    /**
     * Updates the position and animation of the snowball.
     */
    @Override
    public void update() {

        if(destroyed)
            remove = true;

        // Update position.
        getNextPosition();
        checkTileMapCollision();
        // After the collision step, a dy of 0 counts as landing, and either landing or dropping
        // below the map starts the burst.
        setPosition(xtemp, ytemp);

        // Check if the ball landed or fell off the map.
        if((dy == 0 || y > tileMap.getHeight()) && !hit)
            setHit();

        // Remove after the hit animation.
        if(hit && animation.hasPlayedOnce())
            dead = true;

        animation.update();
    }

    /**
     * Draws the animation at the appropriate position.
     * @param g The Graphics2D object to draw on.
     */
    @Override
    public void draw(Graphics2D g) {
        setMapPosition();

        if(notOnScreen() || destroyed)
            return;

        super.draw(g);

    }

    /**
     * Gets whether or not the ball has hit something.
     * @return True if the ball has hit.
     */
    public boolean hasHit() {
        return hit;
    }

    public void destroy(Player player) {
        // Repeat calls are ignored, so the burst and its sound happen only once.
        if(hit)
            return;

        setHit();
    }

    public boolean destroyed() {
        // Reports the hit flag, so it is true from the moment the burst starts.
        return hit;
    }
}
