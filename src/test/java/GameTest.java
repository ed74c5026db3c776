/*
 * Plays GameCanvas in the emulator, stepping frames by calling paint directly, because
 * Emulator.start has stopped the MIDlet's loop. Before each test a fresh game starts from the main
 * menu through the story screen. The tests check strikes, the clock, wins and losses, the pause
 * menu, the instructions and the music, and they read Wushu_N60.state to see where the game handed
 * back to the menu.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Displayable;
import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class GameTest {
    static Wushu_N60 midlet;
    static GameMenuCanvas menu;
    static GameCanvas game;
    /**
     * The round clock once the game is shown; the emulator may paint a frame on showing it.
     */
    int clock;

    @BeforeClass
    public static void startAtTheMainMenu() throws Exception {
        midlet = Emulator.start(null);
        menu = midlet.menuCanvas;
        game = midlet.gameCanvas;
        Emulator.toMainMenu(midlet);
    }

    /**
     * Start Game from the main menu, through the story screen.
     */
    @Before
    public void newGame() throws Exception {
        // Showing the menu first hides the game; the state, cursor, first label and sound are then
        // forced back, whatever the previous test left.
        midlet.display.setCurrent(menu);
        settle(menu);
        Wushu_N60.state = 2;
        menu.menuCursor = 0;
        menu.gameStarted = false;
        menu.menuItems[0] = "Start Game";
        midlet.soundState = 0;
        menu.menuItems[2] = "Sound On";
        menu.keyPressed(-5);
        Emulator.paintMenu(midlet, 1);
        assertEquals(20, Wushu_N60.state);
        // Down and up turn the story pages, and select starts the game.
        menu.keyPressed(-2);
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        settle(game);
        this.clock = game.clock;
    }

    private static void settle(Displayable displayable) throws Exception {
        Emulator.settle(midlet, displayable);
    }

    private static void frames(int count) {
        for (int i = 0; i < count; ++i) {
            game.paint(Emulator.screen.getGraphics());
        }
    }

    /**
     * Ten presses of 5 bring the opponent from 100 to 0, and one frame then scores the win.
     */
    private static void winRound() {
        for (int i = 0; i < 10; ++i) {
            game.keyPressed(53);
        }
        frames(1);
    }

    @Test
    public void newGameStartsAtLevelOneWithScoreZero() {
        assertEquals(0, game.score);
        assertEquals(1, game.startLevel + game.levelIndex);
        assertEquals(GameCanvas.FULL_STRENGTH, game.playerStrength);
        assertEquals(GameCanvas.FULL_STRENGTH, game.opponentStrength);
        assertTrue(this.clock > GameCanvas.FULL_CLOCK - 3);
    }

    @Test
    public void strikesAndTheClockWearTheFightersDown() {
        game.keyPressed(-5);
        assertEquals(90, game.opponentStrength);
        assertEquals(10, game.skillPoints);
        // On level 1 the opponent strikes when the clock reaches a multiple of 30.
        int untilStrike = (this.clock - 1) % 30 + 1;
        frames(untilStrike - 1);
        assertEquals(GameCanvas.FULL_STRENGTH, game.playerStrength);
        frames(1);
        assertEquals(95, game.playerStrength);
        assertEquals(this.clock - untilStrike, game.clock);
    }

    @Test
    public void wonRoundsStepTheLevelAndTheThirdWinsTheGame() throws Exception {
        // After 50 frames the first win earns a bonus of (clock - 50) / 5, which is 90 from a
        // clock of 500, on top of 100 skill points.
        frames(50);
        winRound();
        assertEquals(1, game.levelIndex);
        assertEquals(100 + (this.clock - 50) / 5, game.score);
        assertEquals(GameCanvas.FULL_CLOCK, game.clock);
        assertEquals(GameCanvas.FULL_STRENGTH, game.opponentStrength);
        // Rounds two and three are won at the full clock, which the timeBonus check of FULL_CLOCK
        // / 5 further on relies on.
        winRound();
        winRound();
        assertEquals(18, Wushu_N60.state);
        int total = game.score;
        // With the clock at 0, another frame changes nothing.
        frames(1);
        assertEquals(total, game.score);
        settle(menu);
        Emulator.paintMenu(midlet, 1);
        assertEquals(10, Wushu_N60.state);
        assertEquals("Play Again", menu.menuItems[0]);
        // A pixel of the won screen is kept to show that the screen after it draws something else.
        int won = Emulator.pixel(120, 160);
        menu.keyPressed(-5);
        Emulator.paintMenu(midlet, 2);
        assertEquals(910, Wushu_N60.state);
        // The third round's numbers remain: ten strikes give 100 skill points, and a win at the
        // full clock gives a bonus of 100.
        assertEquals(100, game.skillPoints);
        assertEquals(GameCanvas.FULL_CLOCK / 5, game.timeBonus);
        assertEquals(game.skillPoints + game.timeBonus, game.levelScore);
        assertNotEquals(won, Emulator.pixel(120, 80));
        menu.keyPressed(-5);
        assertEquals(13, Wushu_N60.state);
        Wushu_N60.state = 2;
        menu.menuCursor = 0;
        // Select on the first item, now Play Again, leads to 88888, the same state as the pause
        // menu's second item.
        menu.keyPressed(-5);
        assertEquals(88888, Wushu_N60.state);
    }

    @Test
    public void roundIsLostByStrengthOnLevelThree() throws Exception {
        winRound();
        winRound();
        int before = game.score;
        // This one strike gives the 10 skill points that the lost round keeps as its level score.
        game.keyPressed(53);
        // On level 3 the opponent strikes every 10 frames: 20 strikes take 200.
        frames(199);
        assertEquals(5, game.playerStrength);
        // The 20th strike, at frame 200, takes the strength to 0, and the frame after records the
        // loss.
        frames(2);
        assertEquals(17, Wushu_N60.state);
        assertEquals(10, game.levelScore);
        assertEquals(before + 10, game.score);
        settle(menu);
        Emulator.paintMenu(midlet, 1);
        assertEquals(9, Wushu_N60.state);
    }

    @Test
    public void roundIsLostByTheClock() {
        // On level 1 a full clock brings at most 16 strikes, 80 points, so only the clock can end
        // this round.
        frames(this.clock - 1);
        assertEquals(1, game.clock);
        assertTrue(game.playerStrength > 0);
        frames(1);
        assertEquals(17, Wushu_N60.state);
        assertEquals(0, game.levelScore);
    }

    /**
     * A soft key pauses the game; the pause menu's item is chosen with down and select.
     */
    private static void pauseAndChoose(int softKey, int item) throws Exception {
        game.keyPressed(softKey);
        assertEquals(15, Wushu_N60.state);
        settle(menu);
        Emulator.paintMenu(midlet, 1);
        assertEquals(100, Wushu_N60.state);
        for (int i = 0; i < item; ++i) {
            menu.keyPressed(-2);
        }
        menu.keyPressed(-5);
    }

    @Test
    public void pauseMenuContinuesStartsOverOrShowsTheMainMenu() throws Exception {
        game.keyPressed(53);
        // Item 0 of the pause menu resumes the same round, so the strike made before pausing still
        // counts.
        pauseAndChoose(-6, 0);
        assertEquals(999, Wushu_N60.state);
        settle(game);
        assertEquals(90, game.opponentStrength);

        // Item 2 of the pause menu leads to the main menu, whose first item, Continue, also
        // resumes the round.
        pauseAndChoose(-7, 2);
        assertEquals(2, Wushu_N60.state);
        assertEquals("Continue", menu.menuItems[0]);
        menu.keyPressed(-5);
        assertEquals(999, Wushu_N60.state);
        settle(game);
        assertEquals(90, game.opponentStrength);

        pauseAndChoose(-6, 1);
        assertEquals(88888, Wushu_N60.state);
    }

    @Test
    public void instructionsDuringTheGameReturnToIt() throws Exception {
        // Key 0 opens the instructions, and select there returns to the game rather than to the
        // main menu.
        game.keyPressed(48);
        assertEquals(211, Wushu_N60.state);
        settle(menu);
        menu.keyPressed(-5);
        settle(game);
    }

    @Test
    public void musicPlaysOnlyWhileTheGameIsShownWithSoundOn() throws Exception {
        assertEquals(Player.STARTED, midlet.musicPlayer.getState());
        pauseAndChoose(-6, 2);
        assertNotEquals(Player.STARTED, midlet.musicPlayer.getState());
        // From the main menu two downs reach Sound and select turns it off, so showing the game
        // again leaves the music stopped.
        menu.keyPressed(-2);
        menu.keyPressed(-2);
        menu.keyPressed(-5);
        assertEquals(1, midlet.soundState);
        menu.menuCursor = 0;
        menu.keyPressed(-5);
        settle(game);
        assertNotEquals(Player.STARTED, midlet.musicPlayer.getState());
    }
}
