package Entity.Enemies;

import Entity.Animation;
import Entity.Enemy;
import Entity.Player;

import TileMap.TileMap_2;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class Cloudio extends Enemy {

    // Cloudio flies toward the player, but no farther than range to either side of its start

    private BufferedImage[] sprites;

    public static final int flinchTime = 1000;

    private int startX;
    private int range;

    public Cloudio(TileMap_2 tm, int x, int y, int range) {

        super(tm);

        this.range = range;
        startX = x;

        setPosition(x, y);

        maxSpeed = 0.8;
        width = 30;
        height = 30;
        cwidth = 30;
        cheight = 30;

        maxHealth = 2;
        health = maxHealth;
        damage = 1;

        try {

            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResourceAsStream("/Sprites/Enemies/cloudio.gif")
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
        animation.setDelay(150);

        facingRight = true;

    }

    // Heads for the player; the target x is held within range of the start
    public void pursue(Player p) {

        double targetX = Math.max(startX - range, Math.min(startX + range, p.getx()));

        dx = Math.max(-maxSpeed, Math.min(maxSpeed, targetX - x));
        dy = Math.max(-maxSpeed, Math.min(maxSpeed, p.gety() - y));

        if (dx != 0) {
            facingRight = dx > 0;
        }

    }

    public void update() {

        // Update position, stopping at walls and floors
        checkTileMapCollision();
        setPosition(xtemp, ytemp);

        // Check flinching
        if (flinching) {
            long elapsed = (System.nanoTime() - flinchTimer) / 1000000;
            if(elapsed > flinchTime) {
                flinching = false;
            }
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
