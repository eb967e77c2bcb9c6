package Entity.Enemies;

import Entity.Animation;
import Entity.Enemy;

import TileMap.TileMap_2;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class Flatron extends Enemy {

    // Flatron hovers back and forth between its start and routeLength to the right of it,
    // turning at the ends of the route or at walls

    private BufferedImage[] sprites;

    public static final int flinchTime = 1000;

    private int routeLength;

    private int startX;

    public Flatron(TileMap_2 tm, int x, int y, int routeLength) {

        super(tm);

        this.routeLength = routeLength;
        startX = x;

        setPosition(x, y);

        moveSpeed = 1;
        width = 30;
        height = 30;
        cwidth = 30;
        cheight = 30;

        maxHealth = 2;
        health = maxHealth;
        damage = 1;

        try {

            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResourceAsStream("/Sprites/Enemies/flatron.gif")
            );

            sprites = new BufferedImage[4];

            for (int i = 0; i < 4; i++) {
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

        facingRight = true;

    }

    public void update() {

        // Update position
        dx = facingRight ? moveSpeed : -moveSpeed;
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        // Check flinching
        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            if(elapsed > flinchTime) {
                flinching = false;
            }
        }

        // Turn at the ends of the route or at walls
        if (facingRight && (dx == 0 || x >= startX + routeLength)) {
            facingRight = false;
        } else if (!facingRight && (dx == 0 || x <= startX)) {
            facingRight = true;
        }

        animation.update();

    }

    public void draw(Graphics2D g) {

        setMapPosition();

        if (notOnScreen()) return;

        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            if (elapsed / 100 % 2 == 0) return;
        }

        super.draw(g);

    }

}
