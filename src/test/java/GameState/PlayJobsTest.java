package GameState;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Entity.Collectable;
import Entity.Player;
import Entity.Portal;

import org.junit.jupiter.api.Test;

// Jobs 8 and 9: pausing, running out of time, dying and coming back.
class PlayJobsTest extends GameDriver {

	private LevelState meetTheLights() throws Exception {
		writeSave(1);
		start();
		openLevel(2);
		frames(30);
		return (LevelState) current();
	}

	@Test
	void job8PauseRestartMenuAndTimeOverTryAgainMenu() throws Exception {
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
		assertNotSame(l, current());
		// GO TO MAIN MENU
		press(ESC);
		press(DOWN);
		press(ENTER);
		await(0);
		// the time runs out: TIME OVER!, TRY AGAIN
		l = (LevelState) openLevel(2);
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
		press(DOWN);
		press(ENTER);
		await(0);
	}

	// hit down to 0 health: dying, dead on the ground, back with full health
	static void die(GameDriver d, Player p) {
		set(p, "flinching", false);
		p.hit(p.getHealth());
		assertTrue(p.isDying());
		long end = System.currentTimeMillis() + 5000;
		while (p.getHealth() == 0 && System.currentTimeMillis() < end) d.frames(1);
		assertEquals(p.getMaxHealth(), p.getHealth());
	}

	@Test
	void job9DeathReturnsToStartOrSavepointPortalBeamsToStart() throws Exception {
		LevelState l = meetTheLights();
		Player p = l.player;
		int startX = p.getx();
		p.setPosition(600, p.gety());
		frames(2);
		die(this, p);
		assertEquals(startX, p.getx());
		// touch the savepoint, die elsewhere: back at the savepoint
		Collectable sp = l.savePoints.get(0);
		p.setPosition(sp.getx(), sp.gety());
		frames(2);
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

}
