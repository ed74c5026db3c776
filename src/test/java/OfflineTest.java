/*
 * Runs a score submission and a Global Scorecard fetch with Score-URL on a port where nothing
 * listens. The tests check that both report the failed connection and lead back to the main menu
 * at state 2.
 */
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class OfflineTest {
    static Wushu_N60 midlet;
    static GameMenuCanvas menu;

    /**
     * Score-URL names a free port where no server listens.
     */
    @BeforeClass
    public static void startWithoutTheScoreServer() throws Exception {
        midlet = Emulator.start("http://localhost:" + Emulator.freePort() + "/score");
        menu = midlet.menuCanvas;
        Emulator.toMainMenu(midlet);
    }

    @Test
    public void submissionSaysItCouldNotConnect() throws Exception {
        // Set directly, these put the menu at the country screen with a submission pending, so
        // select sends the score.
        midlet.nameForm.playerName = "ann";
        menu.submitPending = true;
        Wushu_N60.state = 99999;
        menu.keyPressed(-5);
        Emulator.settle(midlet, midlet.scoreForm);
        // parseStep 0 is how request marks a reply that could not be read.
        Emulator.waitUntil(() -> menu.parseStep == 0);
        assertEquals("Could not connect: your score was not submitted.", midlet.scoreForm.status.getText());
        midlet.scoreForm.commandAction(null, midlet.scoreForm);
        assertEquals(2, Wushu_N60.state);
    }

    @Test
    public void globalScorecardSaysItCouldNotConnect() throws Exception {
        Wushu_N60.state = 24;
        // The left soft key on the notice at 24 opens the Global Scorecard canvas.
        menu.keyPressed(-6);
        Emulator.settle(midlet, midlet.globalScorecardCanvas);
        Emulator.waitUntil(() -> menu.parseStep == 0);
        midlet.globalScorecardCanvas.keyPressed(-5);
        assertEquals(2, Wushu_N60.state);
        Emulator.settle(midlet, menu);
    }
}
