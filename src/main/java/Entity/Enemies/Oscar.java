package Entity.Enemies;

import TileMap.TileMap;

public class Oscar extends Kitehead {

    // Oscar walks like a Kitehead; the target of the sidepunch tutorial

    public Oscar(TileMap tm) {

        super(tm, "/Sprites/Enemies/oscar.gif", 4);

        // A little faster than a Kitehead: 0.8 against 0.7.
        maxSpeed = 0.8;

    }

}
