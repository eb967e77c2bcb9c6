/*
 * Story screen with three lines of dialogue leading into the LEVEL6STATE level; levelIndex marks
 * it as the INTRO6 intro.
 */
package GameState;

import Audio.AudioPlayer;

/**
 * Level 11: Ephemeral
 */
public class EphemeralIntro extends StoryState {

	public EphemeralIntro(GameStateManager gsm, int prevState, AudioPlayer audio) {
		super(gsm, prevState, audio);

		targetLevel = GameStateManager.LEVEL6STATE;

		options = new String[3];
		options[0] = "Now THAT was some real struggle man! Glad we made it.";
		options[1] = "It seems we're in a cave again. Hopefully we can find some rest here?";
		options[2] = "What a mysterious violet glow this is!";

		levelIndex = GameStateManager.INTRO6;
	}
}
