package Entity.Enemies;

import TileMap.TileMap;

public class Trunkster extends Kitehead {

    // Trunkster walks like a Kitehead, with TrunksterMet's sheet and knockback

    public Trunkster(TileMap tm) {

        // Only the idle frame, as TrunksterMet cuts it
        super(tm, "/Sprites/Enemies/trunkster.gif", 1);

        // On contact the player is thrown 15 straight up with no sideways push.
        playerXkickoff = 0;
        playerYkickoff = 15;
        customKickoff = true;
        maxSpeed = 0.6;
        // The collision box is narrower than the 30-pixel sprite.
        cwidth = 15;

        maxHealth = 1;
        health = maxHealth;

    }

}
