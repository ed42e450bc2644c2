/*
 * Gives the tests one MIDlet and the moves a player makes with it. midlet() boots the emulator on
 * first use and caches what the bridge reports. The other helpers build on it and wait, either by
 * polling a condition or by draining the event queue. The navigation helpers chain: open starts
 * from mainMenu, newGame from open, and pausedGame from newGame, so each begins at a settled main
 * menu. saved reads a fresh GameParam from the record store, so it shows what was stored rather
 * than the live state.
 */
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * Boots MicroEmulator in-process, without a window, once per JVM; it starts the MIDlet as a phone
 * does. The tests then drive the MIDlet's screens with the host's key codes.
 */
final class Host {
	/**
	 * These are the negative codes the host sends for the arrows, FIRE and the left and right soft
	 * keys; the tests pass them straight to keyPressed.
	 */
	static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LSK = -6, RSK = -7;

	private static Diwali midlet;

	/**
	 * Synchronized so that two first calls still boot only once; the MIDlet is read back from the
	 * bridge because Headless.main starts it itself.
	 */
	static synchronized Diwali midlet() {
		if (midlet == null) {
			System.setProperty("java.awt.headless", "true");
			Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "Diwali"});
			midlet = (Diwali) MIDletBridge.getCurrentMIDlet();
		}
		return midlet;
	}

	static void waitUntil(String what, BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 20 s; when time runs out, the assertion fails with the
		// description of what never happened.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
			Thread.sleep(10);
		}
	}

	/** Lets the host's event thread run what is queued, and what that queues in turn. */
	static void settle() throws InterruptedException {
		// callSerially runs the latch only after events already queued. A second pass covers
		// events that those events queued, and each pass gives up after 5 s.
		for (int i = 0; i < 2; i++) {
			CountDownLatch done = new CountDownLatch(1);
			midlet().display.callSerially(done::countDown);
			assertTrue(done.await(5, TimeUnit.SECONDS));
		}
	}

	static List<String> labels(AMenu menu) {
		// Only the first count slots of items hold entries, so the rest of the array is cut off.
		return Arrays.asList(menu.items).subList(0, menu.count);
	}

	/** Waits until the main menu is current and settled. */
	static AMenu mainMenu() throws InterruptedException {
		Diwali d = midlet();
		waitUntil("the main menu", () -> d.display.getCurrent() == d.mainmenu && d.APPSTATE == 1 && d.mainmenu.run);
		settle();
		return d.mainmenu;
	}

	/** Selects the main menu's entry with this label and presses FIRE on it. */
	static void open(String label) throws InterruptedException {
		AMenu menu = mainMenu();
		int i = labels(menu).indexOf(label);
		assertTrue(label + " in the menu", i >= 0);
		menu.setSelectedIndex(i, true);
		menu.keyPressed(FIRE);
	}

	static GameParam newGame() throws InterruptedException {
		Diwali d = midlet();
		open("New Game");
		waitUntil("a running game", () -> d.display.getCurrent() == d.game && d.game.threadFlag && !d.param.ispaused);
		return d.param;
	}

	/** Starts a game, walks the character a step or more to the right, then pauses the game so. */
	static GameParam pausedGame(Runnable pause) throws InterruptedException {
		Diwali d = midlet();
		GameParam p = newGame();
		d.game.keyPressed(RIGHT);
		// Waiting until charx passes 20 makes sure the game moved before the pause, so a saved x
		// can be told apart from a fresh start.
		waitUntil("a step right", () -> p.charx > 20);
		d.game.keyReleased(RIGHT);
		pause.run();
		// Every pause action must end on the main menu; waiting here lets callers read the menu
		// and the record store at once.
		mainMenu();
		return p;
	}

	/** What a restarted MIDlet reads from the record store. */
	static GameParam saved() {
		GameParam p = new GameParam();
		p.readParamsFromDB();
		return p;
	}
}
