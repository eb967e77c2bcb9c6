/*
 * Drives the game with a single active screen whose kind is picked by an integer id. Each id from
 * 0 to 32 indexes the gameStates array, and loadState builds the matching screen into that slot.
 * setState drops the current screen before building the next, so at most one slot holds a live
 * object. Updates, drawing and key events go only to the current screen. Exceptions thrown there
 * are printed instead of being passed up.
 */
package GameState;

import Audio.AudioPlayer;

import IO.PlayerStats;

import java.awt.Graphics2D;

public class TestStateManager extends GameStateManager{
	
	/**
	 * Indexed by the state ids below. Only the currentState slot is filled; every other slot is
	 * null.
	 */
	private GameState[] gameStates;
	private int currentState;
	/**
	 * Must be greater than the largest id, TESTLEVEL = 32.
	 */
	public static final int NUM_GAME_STATES = 33;
	
	// <----------- LEVELS -------------------
	public static final int MENUSTATE = 0;
	/**
	 * Level n has id 2n and its intro has id 2n−1; for example, INTRO1 = 1 comes right before
	 * LEVEL1STATE = 2.
	 */
	public static final int LEVEL1STATE = 2;
	public static final int LEVEL2STATE = 4;
	public static final int LEVEL3STATE = 6;
	public static final int LEVEL4STATE = 8;
	public static final int LEVEL5STATE = 10;
	public static final int LEVEL6STATE = 12;
	public static final int LEVEL7STATE = 14;		
	public static final int LEVEL8STATE = 16;	
	public static final int LEVEL9STATE = 18;	
	public static final int LEVEL10STATE = 20;	
	
	public static final int CHARACTERSTATE = 21;	// choose your character
	public static final int DEADSTATE = 22;			// you're dead
	/**
	 * loadState has no branch for this id, so selecting it leaves the slot null.
	 */
	public static final int NOTIMPLEMENTEDSTATE = 23;
	public static final int HELPSTATE = 24;
	public static final int LEVELFINISHEDSTATE = 25;
	public static final int CHOOSELEVELSTATE = 26;
	public static final int INTROSTATE = 27;
	public static final int CHOOSECHARACTERGENERALSTATE = 28;
	public static final int INTRO1 = 1;
	public static final int INTRO2 = 3;
	public static final int INTRO3 = 5;
	public static final int INTRO4 = 7;
	public static final int INTRO5 = 9;
	public static final int INTRO6 = 11;
	public static final int INTRO7 = 13;
	public static final int INTRO8 = 15;
	public static final int INTRO9 = 17;
	public static final int INTRO10 = 19;
	public static final int GETCODESTATE = 29;
	public static final int NEWSTART = 30;
	public static final int CREDITS = 31;
	public static final int TESTLEVEL = 32;
	// <----------- END OF LEVELS----------------
	
	
	public TestStateManager(){
		/*
		 *  set path to save files
		 */
		PlayerStats.setSavePath();
		gameStates = new GameState[NUM_GAME_STATES];
		currentState = TESTLEVEL;
		// The first screen has no previous state, marked by -1, and no inherited audio.
		this.loadState(currentState, -1, null);
		
	}
	
	
	/*
	 * Load a state
	 */
	private void loadState(int state, int previousState, AudioPlayer inheritedAudio){
		
		// The ids are all distinct, so at most one of these independent ifs matches. An id without
		// a branch leaves the slot empty.
		if(state == MENUSTATE)
			gameStates[state] = new MenuState(this, previousState, inheritedAudio);
		if (state == CHARACTERSTATE)
			gameStates[state] = new CharacterState(this, previousState, inheritedAudio);
		if(state == LEVEL1STATE)
			gameStates[state] = new MeetTheLights(this, previousState, inheritedAudio);
		if(state == LEVEL2STATE)
			gameStates[state] = new Metropolis(this, previousState, inheritedAudio);
		if(state == LEVEL3STATE)
			gameStates[state] = new ComeAndLearn(this, previousState, inheritedAudio);
		if(state == LEVEL4STATE)
			gameStates[state] = new Crest(this, previousState, inheritedAudio);
		if(state == LEVEL5STATE)
			gameStates[state] = new Combinations(this, previousState, inheritedAudio);
		if(state == LEVEL6STATE)
			gameStates[state] = new Ephemeral(this, previousState, inheritedAudio);
		if(state == LEVEL7STATE)
			gameStates[state] = new Polarity(this, previousState, inheritedAudio);
		if(state == LEVEL8STATE)
			gameStates[state] = new Greenland(this, previousState, inheritedAudio);
		if(state == LEVEL9STATE)
			gameStates[state] = new Afterglow(this, previousState, inheritedAudio);
		if(state == LEVEL10STATE)
			gameStates[state] = new Europa(this, previousState, inheritedAudio);
		if(state == DEADSTATE)
			gameStates[state] = new DeadState(this, previousState, inheritedAudio);
		if(state == HELPSTATE)
			gameStates[state] = new HelpState(this, previousState, inheritedAudio);
		if(state == LEVELFINISHEDSTATE)
			gameStates[state] = new LevelFinishedState(this, previousState, inheritedAudio);
		if(state == CHOOSELEVELSTATE)
			gameStates[state] = new ChooseLevelState(this, previousState, inheritedAudio);
		if(state == INTROSTATE)
			gameStates[state] = new IntroState(this, previousState, inheritedAudio);
		if(state == CHOOSECHARACTERGENERALSTATE)
			gameStates[state] = new ChooseCharacterGeneralState(this, previousState, inheritedAudio);
		if(state == INTRO1)
			gameStates[state] = new MeetTheLightsIntro(this, previousState, inheritedAudio);
		if(state == INTRO2)
			gameStates[state] = new MetropolisIntro(this, previousState, inheritedAudio);
		if(state == INTRO3)
			gameStates[state] = new ComeAndLearnIntro(this, previousState, inheritedAudio);
		if(state == INTRO4)
			gameStates[state] = new CrestIntro(this, previousState, inheritedAudio);
		if(state == INTRO5)
			gameStates[state] = new CombinationsIntro(this, previousState, inheritedAudio);
		if(state == INTRO6)
			gameStates[state] = new EphemeralIntro(this, previousState, inheritedAudio);
		if(state == INTRO7)
			gameStates[state] = new PolarityIntro(this, previousState, inheritedAudio);
		if(state == INTRO8)
			gameStates[state] = new GreenlandIntro(this, previousState, inheritedAudio);
		if(state == INTRO9)
			gameStates[state] = new AfterglowIntro(this, previousState, inheritedAudio);
		if(state == INTRO10)
			gameStates[state] = new EuropaIntro(this, previousState, inheritedAudio);
		if(state == GETCODESTATE)
			gameStates[state] = new GetCodeState(this, previousState, inheritedAudio);
        if(state == NEWSTART)
            gameStates[state] = new NewStartState(this, previousState, inheritedAudio);
        if(state == CREDITS)
            gameStates[state] = new CreditsState(this, previousState, inheritedAudio);
        if(state == TESTLEVEL)
            gameStates[state] = new TestLevel(this, previousState, inheritedAudio);
	}
	
	private void unloadState(int state){
		// Drops the only reference the manager holds, so the old screen is no longer reachable
		// from here.
		gameStates[state] = null;
	}
	
	public void setState(int state, int previousState, AudioPlayer inheritedAudio){	
		// The old screen is unloaded before currentState changes. Calling this with the current id
		// therefore builds a fresh instance of the same screen.
		unloadState(currentState);
		currentState = state;
		loadState(currentState, previousState, inheritedAudio);
	}
	
	public void update(){
		try{
			// Any exception from the screen is printed, and the frame carries on instead of ending
			// the loop.
			gameStates[currentState].update();
		} catch (Exception e) {
			e.printStackTrace();		
		}
	}
	
	public void draw(Graphics2D g) {
		try{
			gameStates[currentState].draw(g);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void keyPressed(int k) {
		try{
			gameStates[currentState].keyPressed(k);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void keyReleased(int k) {
		try{
			gameStates[currentState].keyReleased(k);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
