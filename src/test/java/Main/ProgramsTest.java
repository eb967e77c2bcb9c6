/*
 * Exercises the game and IO entry points through helpers inherited from GameDriver, which act on
 * the shared gsm field. The first test installs TestPanel's state manager, checks that it opens on
 * TestLevel, and holds RIGHT to see the player move. The second test captures SaveTestDriver's
 * printed paths, then checks that PlayerStats puts config.whs beside its own class folder, and
 * that TestDriver writes mami.txt.
 */
package Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import Entity.Player;
import GameState.GameDriver;
import GameState.TestLevel;
import GameState.TestStateManager;
import IO.PlayerStats;
import IO.SaveTestDriver;
import IO.TestDriver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// The test program and the two IO drivers.
class ProgramsTest extends GameDriver {

	@Test
	void testPanelOpensTheTestLevel() {
		// GamePanel must not give a TestStateManager, so the later TestLevel check shows that
		// TestPanel's override is what chose it.
		assertFalse(new GamePanel().createStateManager() instanceof TestStateManager);
		// Assigning the inherited gsm makes state(), frames() and hold() drive this manager.
		gsm = new TestPanel().createStateManager();
		assertEquals(32, state());
		assertTrue(current() instanceof TestLevel);
		// Running frames before reading x means the compared movement comes only from holding
		// RIGHT.
		frames(30);
		Player p = player();
		int x = p.getx();
		hold(RIGHT, 30);
		assertTrue(p.getx() > x);
	}

	@Test
	void saveTestDriverPrintsTheSavePathTestDriverWritesMami(@TempDir Path tmp) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush pushes every println into buf, and the finally block restores System.out even
		// if main throws.
		System.setOut(new PrintStream(buf, true));
		try {
			SaveTestDriver.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// \R matches any line break, so the split works on every platform.
		String[] lines = buf.toString().split("\\R");
		assertEquals(PlayerStats.path.toString(), lines[0]);
		assertTrue(lines[1].endsWith("/classes/config.whs"), lines[1]);
		// classes in a folder whose name is escaped in their URL: the save file is still beside them
		File dir = Files.createDirectory(tmp.resolve("moths [1]")).toFile();
		File copy = new File(dir, "IO/PlayerStats.class");
		copy.getParentFile().mkdirs();
		Files.copy(PlayerStats.class.getResourceAsStream("PlayerStats.class"), copy.toPath());
		// With a null parent the loader cannot delegate to the test classpath, so it defines a
		// fresh PlayerStats with its own static savePath, derived from the escaped URL of dir.
		try (URLClassLoader loader = new URLClassLoader(new URL[] {dir.toURI().toURL()}, null)) {
			Class<?> stats = loader.loadClass("IO.PlayerStats");
			stats.getMethod("setSavePath").invoke(null);
			assertEquals(new File(dir, "config.whs").getPath(), stats.getField("savePath").get(null));
		}
		File mami = new File("mami.txt");
		try {
			TestDriver.main(new String[0]);
			assertEquals("pfuedis", Files.readString(mami.toPath()));
		} finally {
			// Deleting in finally keeps a failed assertion from leaving the file in the working
			// directory.
			mami.delete();
		}
	}

}
