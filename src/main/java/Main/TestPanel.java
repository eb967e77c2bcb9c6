package Main;

import GameState.GameStateManager;
import GameState.TestStateManager;

// The game's panel running the TestStateManager, which opens the TestLevel.
public class TestPanel extends GamePanel {

	/**
	 * This is the only change from GamePanel: which state manager is created.
	 */
	protected GameStateManager createStateManager() {
		return new TestStateManager();
	}

}
