package GameState;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Entity.Collectable;
import Entity.Player;
import Entity.Portal;
import Entity.Tutorial;

import java.awt.event.KeyEvent;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

// Pausing, running out of time, dying and coming back.
class PlayJobsTest extends GameDriver {

	private LevelState meetTheLights() throws Exception {
		writeSave(1);
		start();
		openLevel(2);
		frames(30);
		return (LevelState) current();
	}

	@Test
	void pauseRestartMenuAndTimeOverTryAgainMenu() throws Exception {
		LevelState l = meetTheLights();
		// ESC pauses: the player stands still, ESC again plays on
		press(ESC);
		assertTrue(l.paused);
		int x = l.player.getx();
		hold(RIGHT, 20);
		assertEquals(x, l.player.getx());
		press(ESC);
		assertFalse(l.paused);
		// RESTART LEVEL
		press(ESC);
		press(ENTER);
		frames(2);
		assertEquals(2, state());
		// A restart builds a new LevelState rather than resetting the same one.
		assertNotSame(l, current());
		// GO TO MAIN MENU
		press(ESC);
		press(DOWN);
		press(ENTER);
		await(0);
		// the time runs out: TIME OVER!, TRY AGAIN
		l = (LevelState) openLevel(2);
		// Moving the start time back by more than the duration ends the time on the next frame.
		l.startTime -= l.levelDuration + 1000;
		frames(1);
		assertTrue(l.gameover);
		press(ENTER);
		frames(2);
		assertEquals(2, state());
		assertNotSame(l, current());
		// again, then GO TO MAIN MENU
		l = (LevelState) current();
		l.startTime -= l.levelDuration + 1000;
		frames(1);
		assertTrue(l.gameover);
		// DOWN picks GO TO MAIN MENU on the game over screen.
		press(DOWN);
		press(ENTER);
		await(0);
	}

	// hit down to 0 health: dying, dead on the ground, back with full health
	static void die(GameDriver d, Player p) {
		set(p, "flinching", false);
		// Flinching is cleared first, because hit() is ignored while the player flinches.
		p.hit(p.getHealth());
		assertTrue(p.isDying());
		// A five second cap keeps a death that never ends from looping forever.
		long end = System.currentTimeMillis() + 5000;
		while (p.getHealth() == 0 && System.currentTimeMillis() < end) d.frames(1);
		// Being back at full health means the respawn has happened.
		assertEquals(p.getMaxHealth(), p.getHealth());
	}

	@Test
	void deathReturnsToStartOrSavepointPortalBeamsToStart() throws Exception {
		LevelState l = meetTheLights();
		Player p = l.player;
		int startX = p.getx();
		// x 600 is away from the start, so the return to it can be seen.
		p.setPosition(600, p.gety());
		frames(2);
		die(this, p);
		assertEquals(startX, p.getx());
		// touch the savepoint, die elsewhere: back at the savepoint
		Collectable sp = l.savePoints.get(0);
		p.setPosition(sp.getx(), sp.gety());
		frames(2);
		// (3000, 400) is away from the savepoint.
		p.setPosition(3000, 400);
		frames(2);
		die(this, p);
		assertEquals(sp.getx(), p.getx());
		// the portal beams back to the start
		Collectable portal = l.collectables.stream().filter(c -> c instanceof Portal).findFirst().get();
		p.setPosition(portal.getx(), portal.gety());
		frames(1);
		assertEquals(startX, p.getx());
	}

	// with no enemy in the way, from the foot of each map's steps the player climbs (RIGHT held, JUMP whenever
	// he stands) until he stands at the top, then walks on to the savepoint (his respawn point now),
	// the portal (back to the start) or into the tutorial's box
	@ParameterizedTest
	@CsvSource({"2, 1338, 76, savepoint", "2, 1338, 76, tutorial 1", "2, 2418, 496, tutorial 7", "2, 7038, 466, portal",
			"4, 3378, 286, portal", "6, 4068, 316, portal", "8, 4518, 346, portal", "12, 1398, 256, savepoint",
			"12, 5598, 436, portal", "14, 3798, 166, portal", "16, 5748, 46, portal", "20, 5808, 76, savepoint"})
	void stepsLeadUpToSavepointsPortalsAndTutorials(int level, int foot, int top, String target) throws Exception {
		writeSave(level - 1);
		start();
		openLevel(level);
		frames(30);
		Player p = player();
		p.setPosition(foot, p.gety());
		// The enemies are cleared so that none stops or hurts the climb.
		if (current() instanceof LevelState l) l.enemies.clear(); // Europa has Frontex only
		List<Tutorial> tutorials = get(current(), "tutorials");
		// In "tutorial 7" the number starts at index 9, so this picks tutorials.get(7).
		Tutorial t = target.startsWith("tutorial") ? tutorials.get(Integer.parseInt(target.substring(9))) : null;
		boolean reached = false;
		gsm.keyPressed(RIGHT);
		// Up to 3000 frames. JUMP is held for 22 frames, then released before the next jump.
		for (int i = 0, jump = 0; i < 3000 && !reached; i++) {
			boolean stands = !(boolean) get(p, "falling") && !(boolean) get(p, "jumping");
			// He jumps only while below the top; y grows downwards, so "below" means y > top.
			if (jump == 0 && stands && p.gety() > top) {
				gsm.keyPressed(KeyEvent.VK_A);
				jump = 22;
			} else if (jump > 0 && --jump == 0) {
				gsm.keyReleased(KeyEvent.VK_A);
			}
			frames(1);
			// A savepoint counts as reached once the respawn point has moved away from the start.
			if (target.equals("savepoint")) reached = (double) get(p, "respawnX") != (double) get(p, "startX");
			else if (target.equals("portal")) reached = p.getx() == (int) (double) get(p, "startX");
			else reached = p.getx() >= (int) get(t, "lowerBound") && p.getx() <= (int) get(t, "upperBound")
					&& p.gety() >= (int) get(t, "lowerYBound") && p.gety() <= (int) get(t, "upperYBound");
		}
		assertTrue(reached, target + " " + p.getx() + "," + p.gety());
	}

}
