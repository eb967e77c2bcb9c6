/*
 * Sets the three lines of intro text shown before the polarity level and makes that level the
 * target StoryState loads once the text ends.
 */
package GameState;

import Audio.AudioPlayer;

public class PolarityIntro extends StoryState{
	
	
	public PolarityIntro(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		targetLevel = GameStateManager.LEVEL7STATE;
		options = new String[3];
		options[0] = "I hear a strange noise...";
		options[1] = "It sounds like something is humming near us...";
		options[2] = "Let's stay cautious!";
		levelIndex = GameStateManager.INTRO7;
	}
}
