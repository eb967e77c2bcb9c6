/*
 * Draws a block of message lines near the top of the screen, but only while the player's position
 * lies inside a rectangle of map coordinates fixed at construction.
 */
package Entity;

import GameState.Utils;

import Main.GamePanel;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;

public class Tutorial {

    private Color fontColor;
    private Font font;
    private int fontSize;

    private String[] message;

    private int lowerBound;
    private int upperBound;

    private int lowerYBound;
    private int upperYBound;

    private Player player;

    public Tutorial(String[] message, Player player, Color color, int lowerBound, int upperBound, int lowerYBound, int upperYBound) {

        fontColor = color;
        fontSize = 12;
        font = new Font("Lucida Console", Font.BOLD, fontSize);

        this.message = message;

        this.lowerBound = lowerBound;
        this.upperBound = upperBound;

        this.lowerYBound = lowerYBound;
        this.upperYBound = upperYBound;

        this.player = player;
    }

    /**
     * Estimates a centered x by assuming each character is fontSize / 2 wide; a 10-character
     * string gives GamePanel.WIDTH / 2 - 5 * 6 = GamePanel.WIDTH / 2 - 30.
     */
    private int center(String s) {
        return GamePanel.WIDTH / 2 - (s.length() / 2) * (fontSize / 2);
    }

    public void draw(Graphics2D g) {

        // Both bounds are inclusive; if a lower bound exceeds its upper bound, nothing is drawn.
        if(player.getx() >= lowerBound && player.getx() <= upperBound && player.gety() >= lowerYBound && player.gety() <= upperYBound) {

            for(int i = 0; i < message.length; i++) {
                g.setColor(fontColor);
                g.setFont(font);
                // Line spacing is twice the font size, so line i sits at y 70 + 24 * i.
                g.drawString(message[i], Utils.center(message[i], g), 70 + 2 * fontSize * i);
            }


        }
    }
}
