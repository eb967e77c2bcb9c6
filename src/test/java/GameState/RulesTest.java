package GameState;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Entity.BlackNoteFalling;
import Entity.Collectable;
import Entity.Enemy;
import Entity.HealthPoint;
import Entity.Note;
import Entity.Player;
import Entity.Portal;
import IO.PlayerStats;
import Main.Controls;

import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

// The rules the menus and levels rest on.
class RulesTest extends GameDriver {

	private LevelState level(int progress, int level) throws Exception {
		writeSave(progress);
		start();
		openLevel(level);
		frames(30);
		return (LevelState) current();
	}

	private static double dy(Player p) {
		return get(p, "dy");
	}

	@Test
	void tileCollisionFallsLandsAndStopsAtWalls() throws Exception {
		Player p = level(1, 2).player;
		// nothing below: falls
		p.setPosition(300, 400);
		frames(2);
		assertTrue(p.isFalling());
		assertTrue(dy(p) > 0);
		// lands on the floor (its top at y 600): dy 0, no longer falling
		frames(120);
		assertFalse(p.isFalling());
		assertEquals(0.0, dy(p));
		// The player's y settles 14 above the floor's top at 600.
		assertEquals(600 - 14, p.gety());
		// the wall at the left end (x 0-30) stops dx
		gsm.keyPressed(LEFT);
		frames(250);
		// He stops at x 40: the wall's right edge at 30, plus 10.
		assertEquals(30 + 10, p.getx());
		assertEquals(0.0, (double) get(p, "dx"));
		gsm.keyReleased(LEFT);
	}

	@Test
	void noteCountsOnceAndTheLastNoteFinishes() throws Exception {
		LevelState l = level(1, 2);
		Player p = l.player;
		List<Collectable> notes = l.collectables.stream().filter(c -> c instanceof Note).toList();
		// collected twice (a crate note collects itself as the player does): counted once
		BlackNoteFalling crateNote = new BlackNoteFalling(l.tileMap, -1, p);
		crateNote.setPosition(p.getx(), p.gety());
		l.collectables.add(crateNote);
		frames(1);
		assertEquals(1, p.getPoints());
		// Collecting it again by hand adds nothing.
		crateNote.collect(p);
		assertEquals(1, p.getPoints());
		// all notes but one: not finished; the last one finishes
		for (Collectable n : notes.subList(2, notes.size())) {
			p.setPosition(n.getx(), n.gety());
			frames(2);
		}
		assertEquals(notes.size() - 1, p.getPoints());
		assertFalse(l.finished);
		// Note 0 brings the points up to notes.size(), which finishes the level; note 1 is never
		// taken.
		p.setPosition(notes.get(0).getx(), notes.get(0).gety());
		frames(2);
		assertTrue(l.finished);
		// PLAY AGAIN: progress is saved anyway, the level starts over
		press(DOWN);
		press(ENTER);
		frames(2);
		assertEquals(2, state());
		assertNotSame(l, current());
		assertEquals(0, player().getPoints());
		// Progress 3 was saved when level 2 was finished, before PLAY AGAIN.
		assertEquals("3", saveLines().get(0));
	}

	@Test
	void progressIsNeverLoweredGoBackIsAlwaysOpen() throws Exception {
		// Progress 9 is above what level 2 grants, so finishing level 2 must not lower it.
		level(9, 2);
		takeNotes();
		frames(1);
		// finished again, GO TO MAIN MENU: the progress stays
		press(UP);
		press(ENTER);
		await(0);
		assertEquals(9, PlayerStats.progress);
		assertEquals("9", saveLines().get(0));
		press(DOWN);
		press(DOWN);
		press(ENTER);
		await(26);
		// GO BACK, from the bottom of the list
		press(UP);
		press(ENTER);
		await(0);
	}

	@Test
	void portalIsReusableAndBringsTheSavepointsBack() throws Exception {
		LevelState l = level(1, 2);
		Player p = l.player;
		int startX = p.getx();
		Collectable sp = l.savePoints.get(0);
		p.setPosition(sp.getx(), sp.gety());
		frames(2);
		// Touching the savepoint moves respawnX to its x.
		assertEquals(sp.getx(), (double) get(p, "respawnX"));
		Collectable portal = l.collectables.stream().filter(c -> c instanceof Portal).findFirst().get();
		// Twice, because the portal stays and works again.
		for (int i = 0; i < 2; i++) {
			p.setPosition(portal.getx(), portal.gety());
			frames(2);
			assertEquals(startX, p.getx());
			assertTrue(l.collectables.contains(portal));
		}
		// the respawn point is the start again, the savepoints are new
		assertEquals(startX, (double) get(p, "respawnX"));
		// The level uses up the reset flag within these frames.
		assertFalse(p.shouldResetSavepoints());
		// The level has built new SavePoint objects.
		assertNotSame(sp, l.savePoints.get(0));
	}

	@Test
	void damageFlinchingEnemyHitsAndDeath() throws Exception {
		LevelState l = level(3, 4);
		Player p = l.player;
		Enemy red = l.enemies.get(l.enemies.size() - 1);
		frames(100);
		// a heart stays while the health is full
		HealthPoint heart = new HealthPoint(l.tileMap);
		heart.setPosition(p.getx(), p.gety());
		l.collectables.add(heart);
		frames(1);
		// At full health, 5, the heart is not taken.
		assertTrue(l.collectables.contains(heart));
		// walking into an enemy hurts once, then the player flinches
		p.setPosition(red.getx(), red.gety());
		frames(1);
		// Health starts at 5.
		assertEquals(5 - red.getDamage(), p.getHealth());
		p.setPosition(red.getx(), red.gety());
		frames(1);
		// hit(1) costs nothing while the player flinches.
		p.hit(1); // as a crate or a bullet hits
		assertEquals(5 - red.getDamage(), p.getHealth());
		// now the heart heals one
		p.setPosition(heart.getx(), heart.gety());
		frames(1);
		// 6 - damage: the heart gives one point back, and health is still below the maximum.
		assertEquals(6 - red.getDamage(), p.getHealth());
		assertFalse(l.collectables.contains(heart));
		// a punch hurts the enemy; while it flinches punches do nothing
		int health = get(red, "health");
		p.setPosition(red.getx() - 25, red.gety());
		set(p, "facingRight", true);
		// Facing right, 25 pixels to the left of it, he is within a punch's reach.
		press(KeyEvent.VK_SPACE);
		frames(10);
		// A punch takes 4 health.
		assertEquals(health - 4, (int) get(red, "health"));
		assertTrue(red.isFlinching());
		// Flinching is cleared each round, or the punch would do nothing.
		for (int i = 0; i < 10 && l.enemies.contains(red); i++) {
			set(red, "flinching", false);
			p.setPosition(red.getx() - 25, red.gety());
			press(KeyEvent.VK_SPACE);
			frames(15);
		}
		// beaten at 0: gone, an explosion in its place
		assertTrue(red.isDead());
		assertFalse(l.enemies.contains(red));
		assertFalse(l.explosions.isEmpty());
		// at 0 health the player is dying and the keys do nothing
		set(p, "flinching", false);
		p.hit(5);
		assertTrue(p.isDying());
		gsm.keyPressed(RIGHT);
		// The key press is ignored while he is dying, so right stays false.
		assertFalse((boolean) get(p, "right"));
	}

	@Test
	void deathKeepsNotesButCrateNotesAreLost() throws Exception {
		LevelState l = level(21, 2);
		// Progress 21 lets level 20 be opened later in this test.
		l.player.modPoints(3);
		PlayJobsTest.die(this, l.player);
		// Map points are kept through a death.
		assertEquals(3, l.player.getPoints());
		// Europa: points above its 140 map notes are lost
		press(ESC);
		press(DOWN);
		press(ENTER);
		await(0);
		openLevel(20);
		Player p = player();
		p.setPoints(150);
		PlayJobsTest.die(this, p);
		// 150 drops to 140: the map notes are kept and the 10 crate points are lost.
		assertEquals(140, p.getPoints());
		// Combinations: the song and the notes start over
		press(ESC);
		press(DOWN);
		press(ENTER);
		await(0);
		openLevel(10);
		p = player();
		p.modPoints(5);
		PlayJobsTest.die(this, p);
		// Combinations sets the points back to 0.
		assertEquals(0, p.getPoints());
	}

	@Test
	void timeRunsOutAfterSevenMinutesOrTheSongInCombinations() throws Exception {
		LevelState c = level(21, 10);
		// levelDuration is in milliseconds, so music.getLength() is in microseconds.
		assertEquals(c.music.getLength() / 1000, c.levelDuration);
		// Between 170 and 190 seconds.
		assertTrue(c.levelDuration > 170000 && c.levelDuration < 190000);
		// startTime uses the same clock: System.nanoTime in milliseconds.
		long now = System.nanoTime() / 1000000;
		// With five seconds left it is not over yet; six more seconds back puts it one second past
		// the end.
		c.startTime = now - c.levelDuration + 5000;
		frames(1);
		assertFalse(c.gameover);
		c.startTime -= 6000;
		frames(1);
		assertTrue(c.gameover);
		press(DOWN);
		press(ENTER);
		await(0);
		// Europa keeps its own clock
		LevelStateEU eu = (LevelStateEU) openLevel(20);
		// Seven minutes is 420000 ms.
		assertEquals(7 * 60 * 1000, eu.levelDuration);
		eu.startTime -= eu.levelDuration + 1000;
		frames(1);
		assertTrue(eu.gameover);
	}

	@Test
	void saveFileHoldsProgressCharacterSevenKeysAndName() throws Exception {
		start();
		// A fresh start writes progress 1, character 0 and the seven default keys, with no name
		// line yet.
		assertEquals(List.of("1", "0", "37", "39", "40", "65", "32", "16", "68"), saveLines());
		// Before a name is typed, the name is DEFAULTUSER.
		assertEquals("DEFAULTUSER", PlayerStats.name);
		press(KeyEvent.VK_Q);
		press(ENTER);
		await(0);
		// bind vinyl to V and run to R, then Go Back saves
		press(DOWN);
		press(ENTER);
		await(24);
		// Five DOWNs reach the vinyl entry; the next entry is run, and the one after that is Go
		// Back.
		for (int i = 0; i < 5; i++) press(DOWN);
		press(ENTER);
		press(KeyEvent.VK_V);
		press(DOWN);
		press(ENTER);
		press(KeyEvent.VK_R);
		press(DOWN);
		press(ENTER);
		await(0);
		assertEquals(List.of("1", "0", "37", "39", "40", "65", "32", "" + KeyEvent.VK_R, "" + KeyEvent.VK_V, "Q"), saveLines());
		// a later start reads them back
		reset();
		// A hand-written file: progress 5, character 2, run 82 (VK_R), vinyl 86 (VK_V).
		Files.writeString(saveFile().toPath(), String.join("\n", "5", "2", "37", "39", "40", "65", "32", "82", "86", "Q"));
		start();
		assertEquals(5, PlayerStats.progress);
		assertEquals(2, PlayerStats.character);
		assertEquals(KeyEvent.VK_R, Controls.getRun());
		assertEquals(KeyEvent.VK_V, Controls.getVinyl());
		assertEquals("Q", PlayerStats.name);
	}

	@Test
	void secretCodeIsKeptInCryptWhs() throws Exception {
		String code = PlayerStats.createCode();
		assertTrue(code.matches("WHX\\d{5}"), code);
		// A second call gives the same code.
		assertEquals(code, PlayerStats.createCode());
		File crypt = new File(PlayerStats.codePath);
		assertEquals(code, Files.readAllLines(crypt.toPath()).get(0));
		// a code already there is the one given
		Files.writeString(crypt.toPath(), "WHX00042\n");
		// An existing code file is read, not overwritten.
		assertEquals("WHX00042", PlayerStats.createCode());
	}

}
