/*
 * Drives the game as a player would, one job per test, on the single MIDlet from Host. The tests
 * run in name order, so each one starts where the last left off: job01 must see the splash, and
 * job08 counts on the sound that job07 saved. Screens are reached through key and pointer calls on
 * the current canvas. Results are then read from the MIDlet, its GameParam and the record store.
 */
import java.util.Arrays;

import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.rms.RecordStore;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/** One test a job, through the MIDlet as the host starts it; they run in order on one MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class JobsTest {
	private final Diwali d = Host.midlet();

	@Test
	public void job01StartShowsTheSplashThenTheMainMenu() throws Exception {
		// This must be the first wait on the MIDlet, or the splash may already be gone; shown is
		// taken when the splash is first seen, so the 6 s check is a lower bound.
		Host.waitUntil("the splash", () -> d.display.getCurrent() == d.welcome);
		long shown = System.currentTimeMillis();
		assertTrue("the logo comes first", d.welcome.counter1 < 10);
		assertNotNull(d.welcome.logo);
		assertNotNull(d.welcome.front1);
		// The one-element array lets the listener lambda store the event it sees; play[3] must
		// already exist here, or addPlayerListener throws.
		String[] firecrackers = {null};
		d.play[3].addPlayerListener((player, event, data) -> firecrackers[0] = event);

		AMenu menu = Host.mainMenu();
		assertTrue("the splash stays about 6 s", System.currentTimeMillis() - shown >= 6000);
		// Every event overwrites the slot, and the assertion expects END_OF_MEDIA to be the latest
		// one when the wait ends.
		Host.waitUntil("the firecrackers, played until the splash was hidden, to stop", () -> firecrackers[0] != null);
		assertEquals(PlayerListener.END_OF_MEDIA, firecrackers[0]);
		assertEquals("Diwali Dhoom", menu.title);
		assertEquals(Arrays.asList("New Game", "Info", "Sound"), Host.labels(menu));
		assertSame(d.select, menu.leftcmd);
		assertSame(d.exit, menu.rightcmd);
		assertNotNull(menu.base);
		assertNotNull(menu.select);
		assertNotNull(menu.exit);
		// Each entry needs both its plain and its highlighted image.
		for (int i = 0; i < menu.count; i++) {
			assertNotNull(menu.itemImages[i]);
			assertNotNull(menu.selectedImages[i]);
		}
	}

	@Test
	public void job02MenuWrapsAndOpensByFireSoftKeyAndPointer() throws Exception {
		AMenu menu = Host.mainMenu();
		assertFalse(d.keepResumeOptionInMainMenu);
		menu.setSelectedIndex(0, true);
		menu.keyPressed(Host.UP);
		// There are three entries and no Resume, since keepResumeOptionInMainMenu is false, so UP
		// from 0 lands on 2 and DOWN from 2 comes back to 0.
		assertEquals("UP wraps to the last entry", 2, menu.getSelectedIndex());
		menu.keyPressed(Host.DOWN);
		assertEquals("DOWN wraps to the first entry", 0, menu.getSelectedIndex());
		menu.keyPressed(Host.DOWN);
		menu.keyPressed(Host.FIRE);
		// APPSTATE is derived as the wait text says: menu 1 times 10, plus entry index 1, plus 1,
		// gives 12.
		Host.waitUntil("Info (1*10 + entry 1 + 1)", () -> d.display.getCurrent() == d.form && d.APPSTATE == 12);
		d.form.keyPressed(Host.LSK);

		// Each block goes back through Host.mainMenu so it starts from the settled menu that LSK
		// on the form returned to.
		menu = Host.mainMenu();
		menu.setSelectedIndex(1, true);
		menu.keyPressed(Host.LSK);
		Host.waitUntil("Info by the left soft key", () -> d.display.getCurrent() == d.form);
		d.form.keyPressed(Host.LSK);

		menu = Host.mainMenu();
		menu.setSelectedIndex(0, true);
		// The press only moves the selection to the row under the point; the release at the same
		// point is what opens it.
		menu.pointerPressed(150, 180);
		assertEquals("pressing selects Info", 1, menu.getSelectedIndex());
		menu.pointerReleased(150, 180);
		Host.waitUntil("Info by the pointer", () -> d.display.getCurrent() == d.form && d.APPSTATE == 12);
		d.form.keyPressed(Host.LSK);

		menu = Host.mainMenu();
		menu.setSelectedIndex(1, true);
		// A press over the Select button opens the selected entry at once, with no release needed.
		menu.pointerPressed(25, 230);
		Host.waitUntil("Info by a tap on the Select button", () -> d.display.getCurrent() == d.form);
		d.form.keyPressed(Host.LSK);
	}

	@Test
	public void job03NewGameWalksFiresCompletesALevelAndEnds() throws Exception {
		GameParam p = Host.newGame();
		GameCanvas game = d.game;
		assertEquals(1, Diwali.gameLevel);
		int start = p.charx;
		game.keyPressed(Host.RIGHT);
		Host.waitUntil("a walk right", () -> p.charx > start);
		game.keyReleased(Host.RIGHT);
		int right = p.charx;
		game.keyPressed(Host.LEFT);
		Host.waitUntil("a walk left", () -> p.charx < right);
		game.keyReleased(Host.LEFT);

		int ufo = p.ufo_X;
		int bomb = p.ufo_Y;
		Host.waitUntil("the UFO to move", () -> p.ufo_X != ufo);
		Host.waitUntil("its bomb to fall", () -> p.ufo_Y != bomb);
		game.keyPressed(Host.FIRE);
		Host.waitUntil("the rocket climbs", () -> p.Ry < 220);
		int launched = p.Rx1;
		// Moving the character and firing again while the rocket flies must not relaunch it, so
		// Rx1 keeps its launch x.
		p.charx += 50;
		game.keyPressed(Host.FIRE);
		assertEquals("a rocket in flight keeps its x", launched, p.Rx1);
		// Rocketcounter counts spent rockets, so it reads 1 after the single launch; after a level
		// it goes back to 0, giving five new rockets.
		Host.waitUntil("the rocket is spent", () -> p.Rocketcounter == 1);

		// Three UFO hits end the level. gamestatus goes to 2 and the level rises, then the next
		// level starts with gamestatus 0, timer 150, and rockets and hits reset.
		p.ufolife1 = 3;
		Host.waitUntil("the level-complete banner", () -> p.gamestatus == 2);
		assertEquals(2, Diwali.gameLevel);
		assertNotNull(game.level_comp[0]);
		Host.waitUntil("the next level", () -> p.gamestatus == 0);
		assertEquals("the next level runs faster", 150, GameCanvas.timer);
		assertEquals("five new rockets", 0, p.Rocketcounter);
		assertEquals(0, p.ufolife1);

		// Three hits on the character end the game with gamestatus 1, return to a menu without
		// Resume, and store isResumable as false.
		p.charlife1 = 3;
		Host.waitUntil("the game-over banner", () -> p.gamestatus == 1);
		assertEquals(Arrays.asList("New Game", "Info", "Sound"), Host.labels(Host.mainMenu()));
		assertFalse(Host.saved().isResumable);
	}

	@Test
	public void job04PauseSavesTheGameAndPutsResumeFirst() throws Exception {
		GameParam p = Host.pausedGame(() -> d.game.keyPressed(Host.RSK));
		// Once a game is saved, Resume is put before the three fixed entries.
		assertEquals(Arrays.asList("Resume", "New Game", "Info", "Sound"), Host.labels(d.mainmenu));
		// The store is opened with create set to false, so it must already exist; record 3 reads 0
		// on a first run and 1 after a pause.
		RecordStore db = RecordStore.openRecordStore("DiwaliDhamaka", false);
		assertEquals(4, db.getNumRecords());
		assertArrayEquals(new byte[] {1}, db.getRecord(3));
		db.closeRecordStore();
		GameParam saved = Host.saved();
		assertTrue(saved.isResumable);
		assertEquals(p.charx, saved.charx);

		// A press at this point, the pause button, pauses the game as RSK does; the saved x
		// matching the live x shows that the save happened.
		p = Host.pausedGame(() -> d.game.pointerPressed(295, 230));
		assertEquals("a tap on the pause button saves too", p.charx, Host.saved().charx);
	}

	@Test
	public void job05ResumeContinuesTheSavedGameAfterARestart() throws Exception {
		GameParam p = Host.pausedGame(() -> d.game.keyPressed(Host.RSK));
		int x = p.charx;
		// Clearing charx and reloading shows that the position comes back from the record store,
		// as after a restart, and not from memory.
		p.charx = 0;
		p.readParamsFromDB();
		Host.open("Resume");
		Host.waitUntil("the resumed game", () -> d.display.getCurrent() == d.game && !p.ispaused);
		assertEquals(x, p.charx);
		int ufo = p.ufo_X;
		// A moving UFO shows that the game thread runs again, not just that the screen is shown.
		Host.waitUntil("play goes on", () -> p.ufo_X != ufo);
		d.game.keyPressed(Host.RSK);
		Host.mainMenu();
	}

	@Test
	public void job06InfoScrollsBetweenItsLimitsAndOkReturns() throws Exception {
		Host.open("Info");
		AForm form = d.form;
		Host.waitUntil("the info screen", () -> d.display.getCurrent() == form);
		assertNotNull(form.Info1);
		assertNotNull(form.InfoText);
		// Each key step moves InTY by 20, and InTY stays between 0 and -400; 25 presses are more
		// than the 20 steps needed to reach a limit.
		for (int i = 0; i < 25; i++) {
			form.keyPressed(Host.DOWN);
		}
		assertEquals(-400, form.InTY);
		form.keyPressed(Host.UP);
		assertEquals(-380, form.InTY);
		for (int i = 0; i < 25; i++) {
			form.keyPressed(Host.UP);
		}
		assertEquals(0, form.InTY);
		// Dragging 20 pixels up moves InTY by -20, the same amount as one key step.
		form.pointerPressed(100, 150);
		form.pointerDragged(100, 130);
		assertEquals("dragging up scrolls down", -20, form.InTY);
		// A press at the OK button returns to the main menu.
		form.pointerPressed(25, 230);
		Host.mainMenu();
	}

	@Test
	public void job07SoundChoicesAreSavedAndReturnToTheDrawnMainMenu() throws Exception {
		AMenu menu = d.mainmenu;
		Host.open("Sound");
		assertEquals("Sound", menu.title);
		assertEquals(Arrays.asList("On", "Off"), Host.labels(menu));
		assertEquals("On is selected", 0, menu.getSelectedIndex());
		assertSame(d.back, menu.rightcmd);
		// playSound(3) is checked through play[2], and job08 checks playSound(4) through play[3].
		d.playSound(3);
		assertEquals(Player.STARTED, d.play[2].getState());
		menu.keyPressed(Host.DOWN);
		menu.keyPressed(Host.FIRE);
		// Choosing Off returns to the main menu, removes the playing player, and stores sound as
		// off.
		assertDrawnMainMenu();
		assertNull("Off stops what plays", d.play[2]);
		assertFalse(Host.saved().sound);

		Host.open("Sound");
		// The Sound menu opens on the stored choice.
		assertEquals("Off is selected", 1, menu.getSelectedIndex());
		// RSK is Back here: it returns without changing the setting.
		menu.keyPressed(Host.RSK);
		assertDrawnMainMenu();
		assertFalse(d.param.sound);

		Host.open("Sound");
		// A press at this point also leaves the Sound menu for the main menu.
		menu.pointerPressed(295, 230);
		assertDrawnMainMenu();

		Host.open("Sound");
		// UP moves to On and LSK selects it, so sound is stored as on again for job08.
		menu.keyPressed(Host.UP);
		menu.keyPressed(Host.LSK);
		assertDrawnMainMenu();
		assertTrue(Host.saved().sound);
	}

	private void assertDrawnMainMenu() throws InterruptedException {
		// settle lets the queued screen switch finish, so the checks see the menu after the
		// return.
		Host.settle();
		assertSame(d.mainmenu, d.display.getCurrent());
		assertEquals(1, d.APPSTATE);
		assertEquals("Diwali Dhoom", d.mainmenu.title);
		assertNotNull("its images", d.mainmenu.base);
		assertTrue("its thread", d.mainmenu.run);
	}

	@Test
	public void job08GameMusicStartsOnlyWithSoundOn() throws Exception {
		assertTrue(d.param.sound);
		Host.newGame();
		Host.waitUntil("the game's music", () -> d.play[2] != null && d.play[2].getState() == Player.STARTED);
		d.game.keyPressed(Host.RSK);
		Host.mainMenu();
		assertNull("stopped with the game", d.play[2]);

		// Only the live flag is turned off, and it is set back at the end so that later tests keep
		// sound on.
		d.param.sound = false;
		GameParam p = Host.newGame();
		int ufo = p.ufo_X;
		// Thirty pixels of UFO travel show that many frames ran without any music starting.
		Host.waitUntil("frames of play", () -> Math.abs(p.ufo_X - ufo) >= 30);
		assertNull(d.play[2]);
		d.playSound(4);
		// With sound off, playSound creates no player at all.
		assertNull("no firecrackers either", d.play[3]);
		d.game.keyPressed(Host.RSK);
		Host.mainMenu();
		d.param.sound = true;
	}

	@Test
	public void job09HostPauseSavesTheGameAndAStartKeepsTheScreen() throws Exception {
		// pauseApp and startApp are called as the host would call them, through its access object.
		MIDletAccess host = MIDletBridge.getMIDletAccess(d);
		GameParam p = Host.pausedGame(host::pauseApp);
		AMenu menu = d.mainmenu;
		assertEquals("Resume", menu.items[0]);
		assertEquals(p.charx, Host.saved().charx);
		// startApp on a MIDlet that already shows a screen must leave the menu current.
		host.startApp();
		Host.settle();
		assertSame(menu, d.display.getCurrent());
	}
}
