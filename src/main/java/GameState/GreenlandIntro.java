/*
 * Sets up a StoryState with three story lines, its intro index and LEVEL8STATE as the level it
 * leads to.
 */
package GameState;

import Audio.AudioPlayer;

public class GreenlandIntro extends StoryState{
	
	public GreenlandIntro(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		targetLevel = GameStateManager.LEVEL8STATE;
		options = new String[] { "Woah, is this...",
				"No, it can't be true...",
				"Yes it is! GREENLAND! WOOOOOW!" };
		levelIndex = GameStateManager.INTRO8;
	}
}
