/*
 * Entry point of the MIDlet: startApp builds each screen and the music player once, shows the menu
 * canvas and starts the repaint thread that drives every canvas's frame logic. The screens reach
 * one another through the fields here and pass which screen comes next through the static state.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Wushu_N60 extends MIDlet implements Runnable {
    /**
     * The screen the menu shows; 0 at start is the loading bar.
     */
    static int state = 0;
    Display display;
    Font font = TextPainter.normalFont;
    int width = 176;
    int height = 208;
    GameMenuCanvas menuCanvas;
    GameCanvas gameCanvas;
    GlobalScorecardCanvas globalScorecardCanvas;
    NameForm nameForm;
    ScoreForm scoreForm;
    Profile profile;
    Player musicPlayer;
    /**
     * 0 goes with "Sound On", 1 with "Sound Off".
     */
    int soundState = 0;
    String playerName;
    Thread loop;

    protected void startApp() {
        // startApp is called again after a pause; a display that is already set means everything
        // exists, so nothing is built twice.
        if (this.display != null) {
            return;
        }

        this.display = Display.getDisplay(this);
        this.profile = new Profile(this);
        this.gameCanvas = new GameCanvas(this);
        this.menuCanvas = new GameMenuCanvas(this);
        this.globalScorecardCanvas = new GlobalScorecardCanvas(this);
        this.nameForm = new NameForm(this);
        this.scoreForm = new ScoreForm(this);
        try {
            // If the MIDI resource or the player fails, musicPlayer stays null and the game runs
            // without music.
            this.musicPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/music.mid"), "audio/midi");
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.display.setCurrent(this.menuCanvas);
        this.loop = new Thread(this);
        this.loop.start();
    }

    /**
     * Repaints the shown canvas about every 50 ms: the canvases do a frame's work in paint.
     */
    public void run() {
        // destroyApp sets loop to null, which ends this thread at its next check.
        while (this.loop == Thread.currentThread()) {
            Displayable current = this.display.getCurrent();
            // Forms are skipped; only canvases get the timed repaints.
            if (current instanceof Canvas) {
                ((Canvas) current).repaint();
            }

            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
            }
        }
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        this.loop = null;
        if (this.musicPlayer != null) {
            this.musicPlayer.close();
        }
    }
}
