/*
 * Base for every screen the manager switches between. It keeps the manager, the previous state's
 * id and the audio handed over from it, and requires update, draw and key handlers.
 */
package GameState;

import Audio.AudioPlayer;

import java.awt.Graphics2D;
import java.io.File;

public abstract class GameState {

    protected GameStateManager gsm;
    protected AudioPlayer inheritedAudio;
    protected int previousState;

    public GameState(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
        this.gsm = gsm;
        this.inheritedAudio = inheritedAudio;
        this.previousState = previousState;
    }

    /**
     * Ignores both files and sets no field, so gsm, inheritedAudio and previousState keep their
     * defaults of null, null and 0.
     */
    public GameState(File tiles, File map) {
    }

    /**
     * Does nothing when no audio was handed over, e.g. at game start, where the manager passes
     * null; closeInheritedAudio below does the same.
     */
    public void playInheritedAudio() {
        if (inheritedAudio == null)
            return;
        inheritedAudio.play();
    }

    public void closeInheritedAudio() {
        if (inheritedAudio == null)
            return;
        inheritedAudio.stop();
        inheritedAudio.close();
    }

    public abstract void update();

    public abstract void draw(Graphics2D g);

    public abstract void keyPressed(int k);

    public abstract void keyReleased(int k);

}
