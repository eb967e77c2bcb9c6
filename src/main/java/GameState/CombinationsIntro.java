/*
 * Fills a StoryState with three intro lines and sets targetLevel to LEVEL5STATE, the same index
 * the Combinations level uses as its own levelIndex.
 */
package GameState;

import Audio.AudioPlayer;

public class CombinationsIntro extends StoryState{

	public CombinationsIntro(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){

		super(gsm, previousState, inheritedAudio);
		targetLevel = GameStateManager.LEVEL5STATE;

		// The array length must match the three assignments below; adding a fourth line without
		// enlarging it throws ArrayIndexOutOfBoundsException.
		options = new String[3];
		options[0] = "OK, listen: This one is gonna be a tough one!";
		options[1] = "You have to destroy the flying boxes! The notes are in there!";
		options[2] = "BUT beware! Some of them might just explode...";

		levelIndex = GameStateManager.INTRO5;
	}



}
