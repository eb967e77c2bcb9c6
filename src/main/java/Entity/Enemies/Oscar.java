package Entity.Enemies;

import TileMap.TileMap_2;

public class Oscar extends Kitehead {

    // Oscar walks like a Kitehead; the target of the sidepunch tutorial

    public Oscar(TileMap_2 tm) {

        super(tm, "/Sprites/Enemies/oscar.gif", 4);

        maxSpeed = 0.8;

    }

}
