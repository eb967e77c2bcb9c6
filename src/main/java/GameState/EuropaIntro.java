/*
 * Story screen shown before the final level; StoryState presents its three lines and then leads to
 * LEVEL10STATE.
 */
package GameState;

import Audio.AudioPlayer;

public class EuropaIntro extends StoryState {

    public EuropaIntro(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
        super(gsm, previousState, inheritedAudio);

        targetLevel = GameStateManager.LEVEL10STATE;

        options = new String[3];
        options[0] = "You are entering the FINAL LEVEL!!";
        options[1] = "This is gonna be a tough one of course.";
        options[2] = "But do not despair! I'm sure you will make it. I trust in you! Get our music back!";

        // INTRO10 is the odd id just before LEVEL10STATE.
        levelIndex = GameStateManager.INTRO10;

    }

}
