/*
 * Story screen before the second level: it gives the StoryState base three lines of text, its
 * INTRO2 index and LEVEL2STATE as the level that follows.
 */
package GameState;

import Audio.AudioPlayer;

public class MetropolisIntro extends StoryState {
	public MetropolisIntro(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
		super(gsm, previousState, inheritedAudio);
		targetLevel = GameStateManager.LEVEL2STATE;
		
		options = new String[]
				{"Hey, cool! You did it! Those cats were cute. A bit scary though...",
				 "Time to learn some more things!",
				 "Let's find out about special attacks, speed and vinyls."};
		
		levelIndex = GameStateManager.INTRO2;
	}
}
