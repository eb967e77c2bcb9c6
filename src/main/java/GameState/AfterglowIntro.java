package GameState;

import Audio.AudioPlayer;

/**
 * Story screen before level nine. Its single option leads on to LEVEL9STATE.
 */
public class AfterglowIntro extends StoryState {

	public AfterglowIntro(GameStateManager gsm, int previousState, AudioPlayer ap) {
		super(gsm, previousState, ap);

		// the target level describes the level that must be loaded upon finishing the script
		
		targetLevel = GameStateManager.LEVEL9STATE;

		options = new String[1];
		options[0] = "Yay, cats again! I love them.";

		this.levelIndex = GameStateManager.INTRO9;
	}

}
