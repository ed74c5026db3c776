/*
 * Drives the main menu in the emulator with key codes and single menu frames: cursor wrapping, the
 * two instructions pages, the sound toggle, the Top score table, the Global Scorecard notice,
 * About and the paged story screen. Each test begins at state 2 on the first item; open moves down
 * to an item, selects it and paints once.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class MenuTest {
    static Wushu_N60 midlet;
    static GameMenuCanvas menu;

    @BeforeClass
    public static void startAtTheMainMenu() throws Exception {
        midlet = Emulator.start(null);
        menu = midlet.menuCanvas;
        Emulator.toMainMenu(midlet);
    }

    @Before
    public void cursorOnTheFirstItem() {
        // All the tests share one menu, so each resets the screen and the cursor.
        Wushu_N60.state = 2;
        menu.menuCursor = 0;
    }

    private void open(int item) {
        for (int i = 0; i < item; ++i) {
            menu.keyPressed(-2);
        }
        menu.keyPressed(-5);
        Emulator.paintMenu(midlet, 1);
    }

    @Test
    public void cursorWrapsBothWays() {
        // Up from item 0 wraps to item 6, key 8 acts as down and key 2 as up.
        menu.keyPressed(-1);
        assertEquals(6, menu.menuCursor);
        menu.keyPressed(56);
        assertEquals(0, menu.menuCursor);
        menu.keyPressed(-2);
        menu.keyPressed(50);
        assertEquals(0, menu.menuCursor);
    }

    @Test
    public void instructionsTurnTwoPagesAndReturn() {
        open(1);
        assertEquals(21, Wushu_N60.state);
        int firstPage = Emulator.pixel(120, 140);
        // Two downs stop at the second page and two ups at the first, so helpPage stays within 0
        // and 1.
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        assertEquals(1, menu.helpPage);
        Emulator.paintMenu(midlet, 1);
        assertNotEquals(firstPage, Emulator.pixel(120, 140));
        menu.keyPressed(-1);
        menu.keyPressed(-1);
        assertEquals(0, menu.helpPage);
        menu.keyPressed(-5);
        assertEquals(2, Wushu_N60.state);
    }

    @Test
    public void soundToggleChangesLabelAndState() {
        open(2);
        assertEquals("Sound Off", menu.menuItems[2]);
        assertEquals(1, midlet.soundState);
        menu.keyPressed(-5);
        assertEquals("Sound On", menu.menuItems[2]);
        assertEquals(0, midlet.soundState);
    }

    @Test
    public void topScoreListsFiveEntries() {
        open(3);
        assertEquals(23, Wushu_N60.state);
        // The five rows are ruled 20 pixels apart from y = 158.
        for (int row = 0; row < 5; ++row) {
            assertEquals(0xFFFFFF, Emulator.pixel(100, 158 + row * 20));
        }
        // Below the five rules, where a sixth row would be, the spot is not white.
        assertNotEquals(0xFFFFFF, Emulator.pixel(100, 258));
        menu.keyPressed(-5);
        assertEquals(2, Wushu_N60.state);
    }

    @Test
    public void globalScorecardNoticeGoesBackWithEitherKey() {
        open(4);
        assertEquals(24, Wushu_N60.state);
        // The right soft key leaves the notice; the state is then forced back to 24 to show that #
        // leaves it too.
        menu.keyPressed(-7);
        assertEquals(2, Wushu_N60.state);
        open(0);
        Wushu_N60.state = 24;
        menu.keyPressed(35);
        assertEquals(2, Wushu_N60.state);
    }

    @Test
    public void aboutFitsOnePage() {
        open(5);
        assertEquals(25, Wushu_N60.state);
        assertEquals(1, menu.pageCount);
        menu.keyPressed(-2);
        Emulator.paintMenu(midlet, 1);
        assertEquals(1, menu.page);
    }

    @Test
    public void pagerClampsToItsPages() {
        open(0);
        assertEquals(20, Wushu_N60.state);
        assertEquals(2, menu.pageCount);
        // Pages count from 1, so three downs on the two-page story stop at 2 and four ups stop at
        // 1.
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        Emulator.paintMenu(midlet, 1);
        assertEquals(2, menu.page);
        for (int i = 0; i < 4; ++i) {
            menu.keyPressed(-1);
        }
        Emulator.paintMenu(midlet, 1);
        assertEquals(1, menu.page);
    }
}
