import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * Fetches the Global Scorecard and shows it in the menu's Top score table.
 */
public class GlobalScorecardCanvas extends FullCanvas implements Runnable {
    Wushu_N60 midlet;
    /**
     * 1 asks the next paint to fetch the list.
     */
    int fetchFlag;

    GlobalScorecardCanvas(Wushu_N60 midlet) {
        this.midlet = midlet;
    }

    protected void paint(Graphics graphics) {
        if (this.fetchFlag == 1) {
            this.fetchFlag = 0;
            this.midlet.menuCanvas.parseStep = 1;
            new Thread(this).start();
        }

        if (this.midlet.menuCanvas.parseStep == 2) {
            Wushu_N60.state = 23;
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
        }

        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        TextPainter.drawText(graphics, this.midlet.menuCanvas.parseStep == 1 ? "Connecting..." : "Could not connect", this.getWidth() / 2, this.getHeight() / 2, 20);
    }

    public void run() {
        ScoreForm.request(this.midlet, "");
    }

    /**
     * Once the fetch has failed, any key returns to the main menu.
     */
    protected void keyPressed(int keyCode) {
        if (this.midlet.menuCanvas.parseStep == 0) {
            Wushu_N60.state = 2;
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
        }
    }
}
