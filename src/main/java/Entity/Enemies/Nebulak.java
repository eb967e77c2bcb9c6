package Entity.Enemies;

import Entity.Animation;
import Entity.Enemy;

import TileMap.TileMap_2;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

public class Nebulak extends Enemy {

    // Nebulak floats, drifting up and down by drift around where it was placed

    private BufferedImage[] sprites;

    public static final int flinchTime = 1000;

    private int drift = 30;

    private double startY;
    private boolean placed;

    public Nebulak(TileMap_2 tm) {

        super(tm);

        moveSpeed = 0.5;
        width = 30;
        height = 30;
        cwidth = 30;
        cheight = 30;

        maxHealth = 2;
        health = maxHealth;
        damage = 1;

        try {

            BufferedImage spritesheet = ImageIO.read(
                    getClass().getResourceAsStream("/Sprites/Enemies/nebulak.gif")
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

    public void update() {

        // The level places it after the constructor, so the start is taken here
        if (!placed) {
            startY = y;
            placed = true;
        }

        // Drift down to startY + drift, then up to startY - drift
        dy = falling ? moveSpeed : -moveSpeed;
        setPosition(x, y + dy);

        if (falling && y >= startY + drift) {
            falling = false;
        }
        else if (!falling && y <= startY - drift) {
            falling = true;
        }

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
