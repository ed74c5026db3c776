/*
 * Runs the MIDlet in the emulator from launch to the main menu, checking the state code, frame
 * count, splash count and music player state at each step, then the menu's look. The pixel checks
 * sample fixed screen points, so they assume the emulator's screen layout.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

public class StartTest {
    @Test
    public void loadingSplashAndIntroLeadToTheMainMenu() throws Exception {
        Wushu_N60 midlet = Emulator.start(null);
        GameMenuCanvas menu = midlet.menuCanvas;
        assertEquals(0, Wushu_N60.state);
        // The bar is full after 24 frames in all, 5 pixels a frame; the loop painted the first.
        int frames = menu.progress / 5;
        // Counting continues from the frames already shown, so the total includes the frame
        // painted before the loop.
        while (Wushu_N60.state == 0) {
            Emulator.paintMenu(midlet, 1);
            ++frames;
        }
        assertEquals(24, frames);
        assertEquals(8888, Wushu_N60.state);
        // State 8888 holds through these 23 paints and gives way to state 1 on the next one.
        Emulator.paintMenu(midlet, 23);
        assertEquals(8888, Wushu_N60.state);
        Emulator.paintMenu(midlet, 1);
        assertEquals(1, Wushu_N60.state);
        assertEquals(1, midlet.profile.splashCount);
        Emulator.paintMenu(midlet, 1);
        assertEquals(Player.STARTED, midlet.musicPlayer.getState());

        menu.keyPressed(-5);
        Emulator.paintMenu(midlet, 3);
        assertEquals(2, Wushu_N60.state);
        assertEquals(7, menu.menuItems.length);
        // Rows 20 pixels apart sample successive items: only the first differs in colour, marking
        // the selection.
        int selected = Emulator.pixel(60, 123);
        assertNotEquals(selected, Emulator.pixel(60, 143));
        assertEquals(Emulator.pixel(60, 143), Emulator.pixel(60, 243));
        // The first label, "Start Game", is white and centred over its button.
        int white = 0;
        // Scanning the band around the first label, every white pixel must lie within x 81 to 159.
        for (int x = 32; x < 208; ++x) {
            for (int y = 127; y < 141; ++y) {
                if (Emulator.pixel(x, y) == 0xFFFFFF) {
                    assertTrue(x > 80 && x < 160);
                    ++white;
                }
            }
        }
        assertTrue(white > 0);
        assertEquals(Player.PREFETCHED, midlet.musicPlayer.getState());
    }
}
