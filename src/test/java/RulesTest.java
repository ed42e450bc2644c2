/*
 * Checks single rules on objects the tests build themselves: the save format of GameParam,
 * first-run defaults in the record store, the scrolling window of AMenu, collision checks and game
 * outcomes in GameCanvas, and the range of RandomNum. Games here run off screen on their own
 * threads, through play and stop, so several can run at once beside the MIDlet's own.
 */
import java.util.Arrays;
import java.util.function.Consumer;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.*;

/** The rules the jobs rest on. */
public class RulesTest {
	/**
	 * The MIDlet is needed as the owner of the menus and canvases built here.
	 */
	private final Diwali d = Host.midlet();

	@Test
	public void savedGameRoundTripsAndAShortBufferKeepsLaterFields() {
		// gameLevel is static and shared with the running MIDlet, so it is saved here and restored
		// at the end.
		int level = Diwali.gameLevel;
		GameParam a = new GameParam();
		a.isDetection = true;
		Diwali.gameLevel = 3;
		a.Rocket_Y = 70;
		a.charx = 125;
		a.opp[4] = 9;
		a.bomby[9] = -2;
		a.lasttime = 1234567890123L;
		a.score = 77;
		a.timer = 150;
		a.BRplacing = true;
		byte[] buf = a.gameToBytes();
		// Asserting the length pins the layout: adding or resizing a field changes it.
		assertEquals(309, buf.length);

		Diwali.gameLevel = 1;
		GameParam b = new GameParam();
		b.gameFromBytes(buf);
		// Writing b out again gives the same bytes, so every field round trips, including the
		// static gameLevel.
		assertArrayEquals(buf, b.gameToBytes());
		assertEquals(3, Diwali.gameLevel);

		GameParam c = new GameParam();
		c.Rocketcounter = 4;
		c.score = 5;
		// From only the first 20 bytes, the early fields such as isDetection and Rocket_Y are set,
		// and later ones such as Rocketcounter and score keep their values, with no exception.
		c.gameFromBytes(Arrays.copyOf(buf, 20));
		assertTrue(c.isDetection);
		assertEquals(70, c.Rocket_Y);
		assertEquals(4, c.Rocketcounter);
		assertEquals(5, c.score);
		Diwali.gameLevel = level;
	}

	@Test
	public void firstRunWritesTheDefaults() throws Exception {
		// Deleting the store makes readParamsFromDB take the first-run path, so the stale values
		// set next must all be replaced by defaults.
		RecordStore.deleteRecordStore("DiwaliDhamaka");
		GameParam p = new GameParam();
		p.sound = false;
		p.maxscore = 9;
		p.isResumable = true;
		p.readParamsFromDB();
		assertTrue(p.sound);
		assertEquals(0, p.maxscore);
		assertFalse(p.isResumable);
		assertTrue(p.ispaused);
		RecordStore db = RecordStore.openRecordStore("DiwaliDhamaka", false);
		assertEquals(4, db.getNumRecords());
		// Record 1 is 1 while sound is true, and record 2 holds the text 0 while maxscore is 0.
		assertArrayEquals(new byte[] {1}, db.getRecord(1));
		assertEquals("0", new String(db.getRecord(2)));
		assertArrayEquals(new byte[] {0}, db.getRecord(3));
		assertArrayEquals(new byte[] {0}, db.getRecord(4));
		db.closeRecordStore();
	}

	@Test
	public void menuWrapsAndKeepsTheSelectionInItsWindow() {
		AMenu m = new AMenu("", null, null, d);
		for (int i = 0; i < 7; i++) {
			m.append("e" + i, "/INFO.png");
		}
		// With seven entries the visible window must be shorter than the list, so it has to
		// scroll.
		int rows = m.MAXDISPLAYABLEITEMS;
		assertTrue(rows < 7);
		assertEquals(rows - 1, m.curEnd);
		// Wrapping from 0 to 6 moves the window to the end: curStart becomes 7 - rows and curEnd
		// 6, so with 5 rows the window is 2 to 6.
		m.keyPressed(Host.UP);
		assertEquals(6, m.getSelectedIndex());
		assertEquals(6, m.curEnd);
		assertEquals(7 - rows, m.curStart);
		m.keyPressed(Host.DOWN);
		assertEquals(0, m.getSelectedIndex());
		assertEquals(0, m.curStart);
		assertEquals(rows - 1, m.curEnd);
		// After deleteAll, two entries make curEnd count - 1, which is 1, rather than rows - 1.
		m.deleteAll();
		m.append("a", "/INFO.png");
		m.append("b", "/INFO.png");
		assertEquals(2, m.count);
		assertEquals(0, m.curStart);
		assertEquals(1, m.curEnd);

		m.deleteAll();
		// Filling to maxitem and then deleting the first entry checks that each image moves with
		// its label.
		for (int i = 0; i < m.maxitem; i++) {
			m.append("e" + i, "/INFO.png");
		}
		Image second = m.itemImages[1];
		m.delete(0);
		assertEquals(m.maxitem - 1, m.count);
		assertSame("an entry keeps its image", second, m.itemImages[0]);
		m.deleteAll();
		m.append("label");
		assertEquals(Arrays.asList("label"), Host.labels(m));
	}

	@Test
	public void aRocketHitsTheUfoOnlyWhereTheirBoxesOverlap() {
		GameParam p = new GameParam();
		GameCanvas c = new GameCanvas(d, p);
		// Of three rocket positions against the same UFO box, only the last, which overlaps it,
		// counts; a rocket at y 0 counts as spent. A hit sets isDetection, stopUfo and ufoBlast,
		// and puts Rocket_Y back to 0.
		c.detectionS(0, 40, 68, 47, 68, 60, 20, 28);
		assertEquals("beside the UFO", 0, p.ufolife1);
		c.detectionS(0, 40, 68, 47, 30, 0, 20, 28);
		assertEquals("a spent rocket, at y 0", 0, p.ufolife1);
		c.detectionS(0, 40, 68, 47, 67, 86, 20, 28);
		assertEquals(1, p.ufolife1);
		assertTrue(p.isDetection && p.stopUfo && c.ufoBlast);
		assertEquals(0, p.Rocket_Y);
	}

	@Test
	public void aBombHitsTheCharacterOncePerDropWithinItsReach() throws Exception {
		// Five games run side by side, all with the bomb at x 100. The expected hits mark its
		// reach: a character at x 70 or 112 is hit, and one at 69 or 113 is not.
		int[] charx = {69, 70, 112, 113, 100};
		GameCanvas[] games = new GameCanvas[charx.length];
		for (int i = 0; i < games.length; i++) {
			int x = charx[i];
			// The last game drops the bomb one pixel higher, 6 above chary, and no hit follows
			// even at x 100.
			int above = i == 4 ? 6 : 5;
			games[i] = play(p -> {
				p.Bomb1X = 100;
				p.Bomb1Y = p.chary - above;
				p.charx = x;
			});
		}
		// After 800 ms each drop has passed; no game having more than one hit shows that a bomb
		// counts once per drop.
		Thread.sleep(800);
		int[] hits = new int[games.length];
		for (int i = 0; i < games.length; i++) {
			stop(games[i]);
			hits[i] = games[i].param.charlife1;
		}
		assertArrayEquals(new int[] {0, 1, 1, 0, 0}, hits);
	}

	@Test
	public void runLosesWhenTheFifthRocketMakesTheThirdHitAndWinsAfterLevelThree() throws Exception {
		// With five rockets spent and three hits both set, winning and losing both hold, and
		// losing wins with gamestatus 1.
		GameCanvas spent = play(p -> {
			p.Rocketcounter = 5;
			p.ufolife1 = 3;
		});
		Host.waitUntil("game over, losing wins a tie", () -> spent.param.gamestatus == 1);
		stop(spent);

		GameCanvas last = play(p -> {
			// Three hits at level 3 end the game with gamestatus 4 instead of a next level; the
			// game then pauses and clears isResumable.
			Diwali.gameLevel = 3;
			p.ufolife1 = 3;
		});
		Host.waitUntil("congratulations", () -> last.param.gamestatus == 4);
		Host.waitUntil("the end of the game", () -> last.param.ispaused);
		stop(last);
		assertFalse(last.param.isResumable);
		last.startGame();
		assertEquals("a new game starts at level 1", 1, Diwali.gameLevel);
	}

	@Test
	public void aPausedGameGoesIdleWhenItsScreenIsHidden() throws Exception {
		GameCanvas c = play(p -> { });
		Thread t = c.myThread;
		// Pausing alone leaves the thread running; hiding the screen after a pause lets it wait,
		// and stop later wakes it with notify.
		c.param.ispaused = true;
		Thread.sleep(500);
		c.hideNotify();
		Host.waitUntil("the game thread to wait", () -> t.getState() == Thread.State.WAITING);
		stop(c);
	}

	/** Starts a game that is not on screen on a thread of its own, as showNotify and resumeGame do. */
	private GameCanvas play(Consumer<GameParam> setup) {
		GameCanvas c = new GameCanvas(d, new GameParam());
		c.setConstants();
		c.startGame();
		setup.accept(c.param);
		// The flags are set as showNotify would set them, but the canvas is never made current.
		c.threadFlag = true;
		c.param.ispaused = false;
		c.myThread = new Thread(c);
		c.myThread.start();
		return c;
	}

	private static void stop(GameCanvas c) throws InterruptedException {
		Thread t = c.myThread;
		// ispaused and a null myThread tell the loop to end. notify wakes it if it waits on the
		// canvas, and join waits up to 2 s.
		c.param.ispaused = true;
		c.myThread = null;
		synchronized (c) {
			c.notify();
		}
		t.join(2000);
	}

	@Test
	public void randomNumStaysWithinItsInclusiveLimits() {
		RandomNum r = new RandomNum();
		boolean low = false, high = false;
		for (int i = 0; i < 1000; i++) {
			// next takes both limits inclusive, so 1000 draws from 10 to 12 must reach both ends.
			int n = r.next(10, 12);
			assertTrue(n >= 10 && n <= 12);
			low |= n == 10;
			high |= n == 12;
		}
		assertTrue("both limits are drawn", low && high);
	}
}
