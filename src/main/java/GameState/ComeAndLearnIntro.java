/*
 * Configures a StoryState by running the superclass constructor first and then setting
 * targetLevel, three intro lines in options, and levelIndex.
 */
package GameState;

import Audio.AudioPlayer;

/**
 * 
 * This is the intro for the level "ComeAndLearn"
 *
 */
public class ComeAndLearnIntro extends StoryState{
	
	public ComeAndLearnIntro(GameStateManager gsm,  int previousState, AudioPlayer inheritedAudio){
		
		super(gsm, previousState, inheritedAudio);
		// LEVEL3STATE matches the levelIndex that ComeAndLearn sets for itself, while this state's
		// own levelIndex is INTRO3.
		targetLevel = GameStateManager.LEVEL3STATE;
		
		// The options we choose from
		options = new String[3];
		options[0] = "OK, now you know how to run, how to glide, how to downpunch, how to sidepunch and how to throw vinyls.";
		options[1] = "...and it's just about time, because it seems we've ended up in some kind of cave!";
		options[2] = "Let's see what's in here...";
		
		levelIndex = GameStateManager.INTRO3;
	}
	
	
	
}
