package GameState;

import Audio.AudioPlayer;

public class MetropolisIntro extends StoryState {
	public MetropolisIntro(GameStateManager gsm, int previousState, AudioPlayer inheritedAudio) {
		super(gsm, previousState, inheritedAudio);
		targetLevel = 4;
		
		options = new String[]
				{"Hey, cool! You did it! Those cats were cute. A bit scary though...",
				 "Time to learn some more things!",
				 "Let's find out about special attacks, speed and vinyls."};
		
		levelIndex = 3;
	}
}
