/*
 * Checks that choosing the item that up wraps to from the first entry of the main menu sets state
 * 26, and that the next menu frame drops the splash image, closes the music player and ends the
 * MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import javax.microedition.media.Player;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {
    @Test
    public void exitEndsTheMidlet() throws Exception {
        Wushu_N60 midlet = Emulator.start(null);
        Emulator.toMainMenu(midlet);
        midlet.menuCanvas.keyPressed(-1);
        midlet.menuCanvas.keyPressed(-5);
        assertEquals(26, Wushu_N60.state);
        Emulator.paintMenu(midlet, 1);
        assertNull(midlet.profile.image);
        assertEquals(Player.CLOSED, midlet.musicPlayer.getState());
        assertNotSame(midlet, MIDletBridge.getCurrentMIDlet());
    }
}
