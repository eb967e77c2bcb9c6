/*
 * Story screen with three lines of dialogue; targetLevel names the level it leads into, and
 * levelIndex identifies this intro.
 */
package GameState;

import Audio.AudioPlayer;

/**
 * Level 7: Crest
 */
public class CrestIntro extends StoryState {

	public CrestIntro(GameStateManager gsm, int prevState, AudioPlayer audio) {
		super(gsm, prevState, audio);

		targetLevel = GameStateManager.LEVEL4STATE;

		options = new String[3];
		options[0] = "Finally! Fresh air! I wouldn't have survived one more minute in that moldy cave...";
		options[1] = "It seems we're in some kind of city now.";
		options[2] = "Let's find out if these clouds can carry a human being...";

		levelIndex = GameStateManager.INTRO4;
	}
}
