package GameState;

import static org.junit.jupiter.api.Assertions.assertEquals;

import Entity.Collectable;
import Entity.Note;
import Entity.Player;
import IO.PlayerStats;
import Main.Controls;

import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

// Drives the game as GamePanel does: keys in, then update() and draw() every frame.
public abstract class GameDriver {

	protected static final int[] KEYS = {KeyEvent.VK_LEFT, KeyEvent.VK_RIGHT, KeyEvent.VK_DOWN, KeyEvent.VK_A,
			KeyEvent.VK_SPACE, KeyEvent.VK_D, KeyEvent.VK_SHIFT};
	protected static final int ENTER = KeyEvent.VK_ENTER, UP = KeyEvent.VK_UP, DOWN = KeyEvent.VK_DOWN,
			LEFT = KeyEvent.VK_LEFT, RIGHT = KeyEvent.VK_RIGHT, ESC = KeyEvent.VK_ESCAPE;

	protected GameStateManager gsm;
	/**
	 * Draws go to an off-screen 320 by 240 image, so draw() runs without a window.
	 */
	protected final Graphics2D g = new BufferedImage(320, 240, BufferedImage.TYPE_INT_RGB).createGraphics();

	// a fresh machine: no save file, no code file, default keys
	@BeforeEach
	protected void reset() {
		// A save file left from an earlier run would change which state start() opens.
		removeFiles();
		PlayerStats.progress = 0;
		PlayerStats.character = 0;
		PlayerStats.name = null;
		// Controls are static, so a key bound in one test would otherwise last into the next.
		for (int i = 0; i < KEYS.length; i++) Controls.set(i, KEYS[i]);
	}

	@AfterEach
	protected void removeFiles() {
		PlayerStats.setSavePath();
		saveFile().delete();
		// The code file sits beside the save file.
		new File(saveFile().getParent(), "crypt.whs").delete();
	}

	protected static File saveFile() {
		return new File(PlayerStats.savePath);
	}

	protected static List<String> saveLines() throws Exception {
		return Files.readAllLines(saveFile().toPath());
	}

	// a save file as a later start finds it: progress, character 0, 7 keys, name
	protected static void writeSave(int progress) throws Exception {
		// The key codes are the defaults: the arrows, A, SPACE, SHIFT and D.
		Files.writeString(saveFile().toPath(), progress + "\n0\n37\n39\n40\n65\n32\n16\n68\nTESTER\n");
	}

	protected GameStateManager start() {
		gsm = new GameStateManager();
		return gsm;
	}

	protected void frames(int n) {
		for (int i = 0; i < n; i++) {
			gsm.update();
			gsm.draw(g);
		}
	}

	protected void press(int k) {
		gsm.keyPressed(k);
		// One frame passes between press and release, so update() sees the key held.
		frames(1);
		gsm.keyReleased(k);
	}

	// runs until the state is reached (a load takes a draw and an update)
	protected void await(int s) {
		// The limit is five frames; a state not reached by then fails the assertion.
		for (int i = 0; i < 5 && state() != s; i++) frames(1);
		assertEquals(s, state());
	}

	// presses ENTER until the state is reached (story screens)
	protected void enterUntil(int s) {
		// Up to 20 presses, each one followed by an extra frame.
		for (int i = 0; i < 20 && state() != s; i++) {
			press(ENTER);
			frames(1);
		}
		assertEquals(s, state());
	}

	protected int state() {
		// currentState is read through get(), by reflection.
		return (Integer) get(gsm, "currentState");
	}

	protected GameState current() {
		return ((GameState[]) get(gsm, "gameStates"))[state()];
	}

	// menu → Choose Level → level → its intro → the level
	protected GameState openLevel(int level) {
		// The menu is state 0; two DOWNs pick Choose Level, which is state 26.
		await(0);
		press(DOWN);
		press(DOWN);
		press(ENTER);
		await(26);
		// Levels are even states from 2 upwards, and each DOWN moves one level: level 6 needs two.
		for (int i = 2; i < level; i += 2) press(DOWN);
		press(ENTER);
		// The intro is the odd state just before the level.
		await(level - 1);
		enterUntil(level);
		return current();
	}

	protected void hold(int k, int n) {
		gsm.keyPressed(k);
		frames(n);
		gsm.keyReleased(k);
	}

	protected Player player() {
		return get(current(), "player");
	}

	protected List<Collectable> items() {
		return get(current(), "collectables");
	}

	protected boolean finished() {
		return get(current(), "finished");
	}

	// the player is put on each note of the map in turn; each counts once
	protected void takeNotes() {
		Player p = player();
		// The loop runs over a copy, since frames() may change the list.
		for (Collectable c : new ArrayList<>(items())) {
			if (!(c instanceof Note)) continue;
			int points = p.getPoints();
			p.setPosition(c.getx(), c.gety());
			frames(2);
			assertEquals(points + 1, p.getPoints());
		}
	}

	// a private or protected field, looked up from the object's own class upwards
	@SuppressWarnings("unchecked")
	protected static <T> T get(Object o, String name) {
		try {
			return (T) field(o, name).get(o);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	protected static void set(Object o, String name, Object v) {
		try {
			field(o, name).set(o, v);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	private static Field field(Object o, String name) throws NoSuchFieldException {
		// It walks up through the superclasses, because getDeclaredField only sees fields declared
		// in that exact class.
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				// setAccessible lets the tests read and write private fields.
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

}
