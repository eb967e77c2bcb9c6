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
import java.nio.file.Files;

import org.junit.jupiter.api.Test;

// Jobs 12 and 13: the test program and the two IO drivers.
class ProgramsTest extends GameDriver {

	@Test
	void job12TestPanelOpensTheTestLevel() {
		assertFalse(new GamePanel().createStateManager() instanceof TestStateManager);
		gsm = new TestPanel().createStateManager();
		assertEquals(32, state());
		assertTrue(current() instanceof TestLevel);
		frames(30);
		Player p = player();
		int x = p.getx();
		hold(RIGHT, 30);
		assertTrue(p.getx() > x);
	}

	@Test
	void job13SaveTestDriverPrintsTheSavePathTestDriverWritesMami() throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf, true));
		try {
			SaveTestDriver.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = buf.toString().split("\\R");
		assertEquals(PlayerStats.path.toString(), lines[0]);
		assertTrue(lines[1].endsWith("/classes/config.whs"), lines[1]);
		File mami = new File("mami.txt");
		try {
			TestDriver.main(new String[0]);
			assertEquals("pfuedis", Files.readString(mami.toPath()));
		} finally {
			mami.delete();
		}
	}

}
