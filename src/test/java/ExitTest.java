/*
 * Presses the right soft key on the main menu, then checks that the host no longer holds this
 * MIDlet and that the splash thread has been cleared.
 */
import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.*;

/** Runs last: Exit ends the MIDlet that the other tests share. */
public class ExitTest {
	@Test
	public void exitInTheMainMenuEndsTheMidlet() throws Exception {
		Diwali d = Host.midlet();
		Host.mainMenu().keyPressed(Host.RSK);
		assertNotSame("the host took the MIDlet down", d, MIDletBridge.getCurrentMIDlet());
		assertNull("the splash thread ends", d.welcome.welcomeThread);
	}
}
