/*
 * Starts a ScoreServer on a free port with Score-URL aimed at it, then submits scores through the
 * menu, NameForm and ScoreForm. The tests check the Top score table that
 * GameMenuCanvas.parseScores builds from the replies. One test feeds replies to parseScores
 * directly, showing how six names and scores are read and where reading stops.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

public class ScoreTest {
    static Wushu_N60 midlet;
    static GameMenuCanvas menu;

    @BeforeClass
    public static void startWithTheScoreServer() throws Exception {
        int port = Emulator.freePort();
        ScoreServer.main(new String[]{"" + port});
        midlet = Emulator.start("http://localhost:" + port + "/score");
        menu = midlet.menuCanvas;
        Emulator.toMainMenu(midlet);
    }

    @Before
    public void menuShown() throws Exception {
        midlet.display.setCurrent(menu);
        Emulator.settle(midlet, menu);
    }

    /**
     * From the submit prompt that follows a game: Yes(*) or No(#), a name, then the country.
     */
    private void enterScore(int score, int key, String name) throws Exception {
        midlet.gameCanvas.score = score;
        Wushu_N60.state = 13;
        menu.keyPressed(key);
        Emulator.settle(midlet, midlet.nameForm);
        midlet.nameForm.nameField.setString(name);
        midlet.nameForm.commandAction(null, midlet.nameForm);
        assertEquals(99999, Wushu_N60.state);
        Emulator.settle(midlet, menu);
    }

    private void send() throws Exception {
        menu.keyPressed(-5);
        assertEquals(11, Wushu_N60.state);
        Emulator.settle(midlet, midlet.scoreForm);
        // parseStep leaves 1 when request ends, and is 2 when a reply was read.
        Emulator.waitUntil(() -> menu.parseStep != 1);
        assertEquals("Your score was submitted.", midlet.scoreForm.status.getText());
        midlet.scoreForm.commandAction(null, midlet.scoreForm);
        assertEquals(23, Wushu_N60.state);
    }

    @Test
    public void submittedScoresAreListedBestFirst() throws Exception {
        enterScore(300, 42, "ann");
        send();
        enterScore(500, 42, "bob");
        // Left from "a" wraps to "z"; six presses reach "u", and three downs its fourth country.
        for (int i = 0; i < 6; ++i) {
            menu.keyPressed(-3);
        }
        for (int i = 0; i < 3; ++i) {
            menu.keyPressed(-2);
        }
        send();
        // Unused ranks come back as -, and the sixth entry is the name the reply ends with, here
        // the submitter, bob.
        assertArrayEquals(new String[]{"bob", "ann", "-", "-", "-", "bob"}, menu.topNames);
        assertEquals(500, menu.topScores[0]);
        assertEquals(300, menu.topScores[1]);
        assertEquals("United Kingdom", ScoreServer.scores.get(0)[2]);
        assertEquals("bob", midlet.playerName);
        assertEquals("", midlet.nameForm.nameField.getString());
    }

    @Test
    public void declinedScoreAsksTheNameOnlyWhenItMakesTheList() throws Exception {
        menu.parseScores("a@50/b*40~c^30(d)20!e#10%-&0$");
        // With 10 in fifth place, a score of 9 cannot make the list, so # returns to the main menu
        // without asking a name.
        midlet.gameCanvas.score = 9;
        Wushu_N60.state = 13;
        menu.keyPressed(35);
        assertEquals(2, Wushu_N60.state);

        // A score of 10 ties fifth place and still asks a name; after #, select on the country
        // screen goes to the main menu and keeps tie and 10 as the sixth entry.
        enterScore(10, 35, "tie");
        menu.keyPressed(-5);
        assertEquals(2, Wushu_N60.state);
        assertEquals("tie", menu.topNames[5]);
        assertEquals(10, menu.topScores[5]);
    }

    @Test
    public void globalScorecardFetchesTheList() throws Exception {
        Wushu_N60.state = 24;
        menu.parseStep = 0;
        // The left soft key hands over at 12; once the fetch ends with parseStep 2, the canvas's
        // next paint moves to the Top score table at 23.
        menu.keyPressed(-6);
        assertEquals(12, Wushu_N60.state);
        Emulator.settle(midlet, midlet.globalScorecardCanvas);
        Emulator.waitUntil(() -> menu.parseStep == 2);
        midlet.globalScorecardCanvas.paint(Emulator.screen.getGraphics());
        assertEquals(23, Wushu_N60.state);
        Emulator.settle(midlet, menu);
    }

    @Test
    public void parseScoresReadsAReplyAndStopsAtAMissingField() {
        // Six name and score pairs fill both arrays, the trailing name becomes playerName, and a
        // complete reply leaves parseStep at 2.
        menu.parseScores("n0@9/n1*8~n2^7(n3)6!n4#5%me&4$me");
        assertArrayEquals(new String[]{"n0", "n1", "n2", "n3", "n4", "me"}, menu.topNames);
        assertArrayEquals(new int[]{9, 8, 7, 6, 5, 4}, menu.topScores);
        assertEquals("me", midlet.playerName);
        assertEquals(2, menu.parseStep);

        menu.parseStep = 1;
        // The sixth score is missing, so reading stops after the name: you replaces the sixth
        // name, the old 4 stays, and parseStep does not reach 2.
        menu.parseScores("m0@19/m1*18~m2^17(m3)16!m4#15%you&");
        assertArrayEquals(new String[]{"m0", "m1", "m2", "m3", "m4", "you"}, menu.topNames);
        assertArrayEquals(new int[]{19, 18, 17, 16, 15, 4}, menu.topScores);
        assertNotEquals(2, menu.parseStep);

        // When the sixth score is present but nothing follows it, the score is read and playerName
        // keeps me.
        menu.parseScores("m0@19/m1*18~m2^17(m3)16!m4#15%you&3");
        assertEquals(3, menu.topScores[5]);
        assertEquals("me", midlet.playerName);
    }
}
