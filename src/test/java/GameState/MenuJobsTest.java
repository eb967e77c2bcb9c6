/*
 * JUnit tests that drive the GameStateManager through the screens outside the levels by key
 * presses, checking state numbers, fields read by reflection and the lines of the save file. Each
 * test either writes its own save file or starts bare, and GameDriver's reset clears the files and
 * key bindings between tests.
 */
package GameState;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Audio.AudioPlayer;
import Entity.Hannes;
import Entity.Heinz;
import Entity.HeinzEuropa;
import Entity.HeinzShipLevel;
import Entity.Player;
import IO.PlayerStats;
import IO.SavegameWriter;
import Main.Controls;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

// The screens around the levels.
class MenuJobsTest extends GameDriver {

	/**
	 * A bare start opens state 30 and already writes a nine-line save file; typing M, O, X,
	 * backspace and 7 leaves MO7, stored as the tenth line, and a restart with the name cleared
	 * reads it back and opens state 0.
	 */
	@Test
	void firstStartAsksTheNameLaterStartsOpenTheMenu() throws Exception {
		start();
		assertEquals(30, state());
		// an empty name is refused: nothing saved
		press(ENTER);
		frames(2);
		assertEquals(30, state());
		assertEquals(9, saveLines().size());
		for (int k : new int[] {KeyEvent.VK_M, KeyEvent.VK_O, KeyEvent.VK_X, KeyEvent.VK_BACK_SPACE, KeyEvent.VK_7}) press(k);
		press(ENTER);
		await(0);
		assertEquals("MO7", saveLines().get(9));
		PlayerStats.name = null;
		start();
		assertEquals(0, state());
		assertEquals("MO7", PlayerStats.name);
		// the name screen's writer saves the name it is given
		new SavegameWriter(0, 1, "NEW");
		assertEquals("NEW", saveLines().get(9));
	}

	/**
	 * The option reached with i DOWN presses leads to the i-th of the states 27, 24, 26 and 28.
	 */
	@Test
	void menuUpDownEnterOpenEachOption() throws Exception {
		writeSave(1);
		int[] targets = {27, 24, 26, 28};
		for (int i = 0; i < targets.length; i++) {
			start();
			for (int j = 0; j < i; j++) press(DOWN);
			press(ENTER);
			await(targets[i]);
		}
		// UP from the top wraps round to Quit, once more is Choose Character
		start();
		press(UP);
		press(UP);
		press(ENTER);
		await(28);
	}

	/**
	 * Three DOWN presses reach the jump binding in state 24; W replaces A, four rows further on Go
	 * Back saves it as the sixth save line, and in level 2 only W lifts the player.
	 */
	@Test
	void controlsBindAKeySaveItAndTheLevelObeys() throws Exception {
		writeSave(1);
		start();
		press(DOWN);
		press(ENTER);
		await(24);
		for (int i = 0; i < 3; i++) press(DOWN);
		press(ENTER);
		press(KeyEvent.VK_W);
		assertEquals(KeyEvent.VK_W, Controls.getJump());
		for (int i = 0; i < 4; i++) press(DOWN);
		press(ENTER);
		await(0);
		assertEquals("" + KeyEvent.VK_W, saveLines().get(5));
		openLevel(2);
		frames(30);
		Player p = player();
		int y = p.gety();
		hold(KeyEvent.VK_A, 10);
		assertEquals(y, p.gety());
		hold(KeyEvent.VK_W, 10);
		assertTrue(p.gety() < y);
	}

	/**
	 * With progress 3 the third list entry is refused and the state stays 26, while one UP to the
	 * second entry opens state 3, its intro, and then state 4.
	 */
	@Test
	void chooseLevelRefusesAnUnreachedLevelOpensAReachedOne() throws Exception {
		writeSave(3);
		start();
		press(DOWN);
		press(DOWN);
		press(ENTER);
		await(26);
		// Come And Learn is not reached yet
		press(DOWN);
		press(DOWN);
		press(ENTER);
		frames(3);
		assertEquals(26, state());
		press(UP);
		press(ENTER);
		await(3);
		enterUntil(4);
		assertTrue(current() instanceof Metropolis);
	}

	/**
	 * RIGHT on the character screen picks character 1, saved as the second line; levels 2, 10 and
	 * 20 each build a different player class for it, and ESC, DOWN, ENTER leaves through the pause
	 * menu.
	 */
	@Test
	void chosenCharacterIsSavedAndPlaysEveryLevel() throws Exception {
		writeSave(21);
		start();
		for (int i = 0; i < 3; i++) press(DOWN);
		press(ENTER);
		await(28);
		press(RIGHT);
		press(ENTER);
		await(0);
		assertEquals(1, PlayerStats.character);
		assertEquals("1", saveLines().get(1));
		int[] levels = {2, 10, 20};
		Class<?>[] players = {Heinz.class, HeinzShipLevel.class, HeinzEuropa.class};
		for (int i = 0; i < levels.length; i++) {
			openLevel(levels[i]);
			assertEquals(players[i], player().getClass());
			press(ESC);
			press(DOWN);
			press(ENTER);
			await(0);
		}
	}

	/**
	 * New Game passes from 27 to the character screen 21, where LEFT wraps to character 2, which
	 * is saved; states 32 and 1 then lead into level 2.
	 */
	@Test
	void newGameStoryCharacterControlsIntroThenLevel1() throws Exception {
		writeSave(1);
		start();
		press(ENTER);
		await(27);
		enterUntil(21);
		// LEFT from Yassin wraps round to Hannes
		press(LEFT);
		press(ENTER);
		await(32);
		press(ENTER);
		await(1);
		enterUntil(2);
		assertEquals(Hannes.class, player().getClass());
		assertEquals("2", saveLines().get(1));
	}

	/**
	 * The code is WHX and five digits and is kept as the first line of the file at
	 * PlayerStats.codePath; ENTER leads on to state 33, then to 31.
	 */
	@Test
	void secretCodeScreenThenContestPageThenCredits() throws Exception {
		writeSave(21);
		start();
		// as Europa's "VIEW MY SECRET CODE" opens it
		gsm.setState(29, 20, new AudioPlayer("/Music/10-europa-8bit2.mp3"));
		frames(2);
		String code = get(current(), "code");
		assertTrue(code.matches("WHX\\d{5}"), code);
		assertEquals(code, Files.readAllLines(new File(PlayerStats.codePath).toPath()).get(0));
		press(ENTER);
		await(33);
		press(ENTER);
		await(31);
		// the code stays the same on the next visit
		gsm.setState(29, 20, new AudioPlayer("/Music/10-europa-8bit2.mp3"));
		assertEquals(code, get(current(), "code"));
	}

	/**
	 * As the player walks right, currentCreditY falls, so the credits move up the screen.
	 */
	@Test
	void creditsScrollWhileThePlayerWalksEnterGoesToMenu() throws Exception {
		writeSave(21);
		start();
		// as DoWhatWithCode opens it
		gsm.setState(31, 33, null);
		frames(10);
		Player p = player();
		int x = p.getx();
		double y = get(current(), "currentCreditY");
		hold(RIGHT, 60);
		assertTrue(p.getx() > x);
		assertTrue((double) get(current(), "currentCreditY") < y);
		press(ENTER);
		await(0);
	}

}
