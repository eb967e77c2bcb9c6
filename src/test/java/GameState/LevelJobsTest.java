package GameState;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Entity.BlackNoteFalling;
import Entity.Blackbox;
import Entity.Collectable;
import Entity.Destroyable;
import Entity.Enemy;
import Entity.MapObject;
import Entity.Player;
import IO.PlayerStats;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

// Each level is played, finished, saved and left for the next intro.
class LevelJobsTest extends GameDriver {

	static final int JUMP = KeyEvent.VK_A, HIT = KeyEvent.VK_SPACE, VINYL = KeyEvent.VK_D, RUN = KeyEvent.VK_SHIFT;

	// the level is just reached: it opens, the player walks and jumps with the level keys
	private Player play(int level) throws Exception {
		// Progress level - 1 is the lowest progress that opens this level in Choose Level.
		writeSave(level - 1);
		start();
		openLevel(level);
		// Thirty frames let the player settle before the walk and the jump are measured.
		frames(30);
		Player p = player();
		int x = p.getx(), y = p.gety();
		hold(RIGHT, 30);
		assertTrue(p.getx() > x, "walks");
		hold(JUMP, 10);
		assertTrue(p.gety() < y, "jumps");
		frames(60);
		// After 60 frames he is back at the height he started from.
		assertEquals(y, p.gety(), "lands");
		return p;
	}

	// finished: ENTER on "GO TO NEXT LEVEL" saves the progress and opens the next intro
	private void next(int level) throws Exception {
		assertTrue(finished());
		press(ENTER);
		await(level + 1);
		assertEquals(level + 1, PlayerStats.progress);
		// The first line of the save file holds the progress.
		assertEquals("" + (level + 1), saveLines().get(0));
	}

	private void finish(int level) throws Exception {
		takeNotes();
		frames(1);
		next(level);
	}

	@Test
	void meetTheLightsGlidePunchAndFinish() throws Exception {
		Player p = play(2);
		// jump, then jump again in the air: the glide falls slowly
		hold(JUMP, 40);
		hold(JUMP, 20);
		// A glide is a slow fall: dy above 0 and at most 1.
		assertTrue((double) get(p, "dy") > 0 && (double) get(p, "dy") <= 1, "glides");
		frames(60);
		// a punch beats the Trunkster in front
		List<Enemy> enemies = get(current(), "enemies");
		Enemy e = enemies.get(0);
		// Standing 25 pixels to the left and facing right after the walk puts the enemy within a
		// punch's reach.
		p.setPosition(e.getx() - 25, e.gety());
		press(HIT);
		frames(2);
		assertFalse(enemies.contains(e));
		finish(2);
	}

	@Test
	void metropolisSidepunchBeatsOscarVinylsBeatTheRedKitehead() throws Exception {
		Player p = play(4);
		List<Enemy> enemies = get(current(), "enemies");
		// jump, punch in the air: the sidepunch dashes into Oscar, out of a ground punch's reach
		Enemy oscar = enemies.get(2);
		p.setPosition(oscar.getx() - 45, oscar.gety());
		hold(JUMP, 2);
		press(HIT);
		frames(20);
		assertFalse(enemies.contains(oscar));
		Enemy red = enemies.get(enemies.size() - 1);
		// Up to 300 rounds, each a throw from 60 pixels to the left, until the vinyls have beaten
		// it.
		for (int i = 0; i < 300 && enemies.contains(red); i++) {
			p.setPosition(red.getx() - 60, red.gety());
			press(VINYL);
			frames(20);
		}
		assertFalse(enemies.contains(red));
		finish(4);
	}

	@Test
	void comeAndLearnRunAndPunchDown() throws Exception {
		Player p = play(6);
		int x = p.getx();
		hold(RIGHT, 40);
		int walked = p.getx() - x;
		frames(30);
		x = p.getx();
		gsm.keyPressed(RUN);
		hold(RIGHT, 40);
		gsm.keyReleased(RUN);
		// Running has to cover more than 20 pixels beyond the walk in the same 40 frames.
		assertTrue(p.getx() - x > walked + 20, "runs");
		// DOWN in the air punches down: the red Kitehead below is hurt, the player is not
		List<Enemy> enemies = get(current(), "enemies");
		Enemy red = enemies.get(4);
		// Placed 40 pixels above it, so holding DOWN in the air lands the down punch.
		p.setPosition(red.getx(), red.gety() - 40);
		hold(DOWN, 40);
		// A down punch takes 4 of its 12 health.
		assertEquals(12 - 4, (int) get(red, "health"));
		assertEquals(5, p.getHealth());
		// a Ridda in reach strikes, and its blow lasts 200 ms: it still hits once the player stops flinching
		Enemy ridda = enemies.get(0);
		// hit(0) makes the player flinch without costing any health.
		p.hit(0);
		p.setPosition(ridda.getx() - 20, ridda.gety());
		frames(3);
		set(p, "flinching", false);
		frames(1);
		assertEquals(5 - ridda.getDamage(), p.getHealth());
		finish(6);
	}

	@Test
	void crest() throws Exception {
		play(8);
		finish(8);
	}

	@Test
	void combinationsPunchedCratesDropNotes() throws Exception {
		Player p = play(10);
		List<Destroyable> crates = get(current(), "crates");
		// Up to 20000 frames, with one action per frame: a punch, or a move to a falling note.
		for (int i = 0; i < 20000 && !finished(); i++) {
			for (Destroyable c : new ArrayList<>(crates)) {
				MapObject note = get(c, "note");
				if (!((Blackbox) c).destroyed() && c.getx() < 300) {
					// next to a crate in reach: punch it; a destroyed crate may drop a note
					p.setPosition(c.getx() - 20, c.gety());
					gsm.keyPressed(HIT);
					gsm.keyReleased(HIT);
					break;
				} else if (note instanceof BlackNoteFalling) { // stand where it falls
					p.setPosition(note.getx(), note.gety());
					break;
				}
			}
			frames(1);
		}
		// Combinations finishes with exactly 20 points.
		assertEquals(20, p.getPoints());
		next(10);
	}

	@Test
	void ephemeral() throws Exception {
		play(12);
		finish(12);
	}

	@Test
	void polarity() throws Exception {
		play(14);
		finish(14);
	}

	@Test
	void greenland() throws Exception {
		play(16);
		finish(16);
	}

	@Test
	void afterglow() throws Exception {
		play(18);
		finish(18);
	}

	@Test
	void europaMapNotesThenCrateNotesTo160() throws Exception {
		Player p = play(20);
		// a stamp coming down on the raised step hurts, once though it is checked twice a frame
		set(p, "flinching", false);
		int health = p.getHealth();
		for (int i = 0; i < 300 && p.getHealth() == health; i++) {
			// He stands on the raised step, under a stamp, until one comes down on him.
			p.setPosition(4260, 496);
			frames(1);
		}
		// Only 3 is lost: the second check in the frame meets a flinching player.
		assertEquals(health - 3, p.getHealth());
		takeNotes();
		// The map notes give 140, so the last 20 have to come from crates.
		assertEquals(140, p.getPoints());
		assertFalse(finished());
		// past x 6500 crates fall and burst into notes
		p.setPosition(6700, 640);
		for (int i = 0; i < 40000 && !finished(); i++) {
			for (Collectable c : items()) {
				if (c instanceof BlackNoteFalling && !c.shouldRemove()) {
					p.setPosition(c.getx(), c.gety());
					break;
				}
			}
			frames(1);
		}
		// finished at 160: "VIEW MY SECRET CODE"
		assertTrue(p.getPoints() >= 160);
		press(ENTER);
		// State 29 is the secret code screen, and the progress becomes 21.
		await(29);
		assertEquals(21, PlayerStats.progress);
		assertEquals("21", saveLines().get(0));
	}

}
