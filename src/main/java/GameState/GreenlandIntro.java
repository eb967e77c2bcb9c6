package GameState;

import Audio.AudioPlayer;

public class GreenlandIntro extends StoryState{
	
	public GreenlandIntro(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio){
		super(gsm, previousState, inheritedAudio);
		targetLevel = 16;
		options = new String[] { "Woah, is this...",
				"No, it can't be true...",
				"Yes it is! GREENLAND! WOOOOOW!" };
		levelIndex = 15;
	}
}
