package Entity.Enemies;

import TileMap.TileMap;

public class KiteheadRed extends Kitehead {

    // KiteheadRed stands in the way and takes a few hits (or vinyls) to beat

    public KiteheadRed(TileMap tm) {

        super(tm, "/Sprites/Enemies/kitehead_red.gif", 4);

        maxHealth = 12;
        health = maxHealth;
        damage = 2;

        // Standing still: it neither walks nor turns
        right = false;
        facingRight = false;

    }

}
