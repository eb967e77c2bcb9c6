/*
 * Story screen before the first level: it fills the StoryState base with one line of text, its
 * INTRO1 index and LEVEL1STATE as the level that follows.
 */
package GameState;

import Audio.AudioPlayer;

public class MeetTheLightsIntro extends StoryState {
	public MeetTheLightsIntro(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
		super(gsm, previousState, inheritedAudio);
		targetLevel = GameStateManager.LEVEL1STATE;
		
		options = new String[]
				{"You can change the controls in the main menu if you don't like them."};
		
		levelIndex = GameStateManager.INTRO1;
	}
}
