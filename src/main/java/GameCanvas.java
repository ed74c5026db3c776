/*
 * Plays the fight one frame per paint: each frame first moves the round on, deciding a win, a loss
 * or an opponent strike from the strengths and the clock, and then draws the field, the fighters,
 * their strength bars and the level, score and time. Keys strike the opponent or go to the menu
 * through handBack. reset restores the strengths, the clock and the per-round scores before each
 * round, while score keeps adding up across rounds.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;

/**
 * The fight: the player against one opponent a round, three levels in all. The frame's work is
 * done in paint, which the MIDlet's loop calls about every 50 ms.
 */
public class GameCanvas extends FullCanvas {
    static final int FULL_STRENGTH = 100;
    static final int FULL_CLOCK = 500;
    Wushu_N60 midlet;
    int offsetX;
    int offsetY;
    int score;
    int startLevel;
    int levelIndex;
    int skillPoints;
    int timeBonus;
    int levelScore;
    int playerStrength;
    int opponentStrength;
    /**
     * Frames left in the round; 0 once the round is over.
     */
    int clock;

    GameCanvas(Wushu_N60 midlet) {
        this.midlet = midlet;
        this.prepare();
    }

    /**
     * Centres the play field on the screen.
     */
    void prepare() {
        // On a 240 by 320 screen this puts the 176 by 208 field at 32, 56.
        this.offsetX = (this.getWidth() - this.midlet.width) / 2;
        this.offsetY = (this.getHeight() - this.midlet.height) / 2;
    }

    void reset() {
        this.playerStrength = FULL_STRENGTH;
        this.opponentStrength = FULL_STRENGTH;
        this.clock = FULL_CLOCK;
        this.clearScores();
    }

    void clearScores() {
        this.skillPoints = 0;
        this.timeBonus = 0;
        this.levelScore = 0;
    }

    protected void paint(Graphics graphics) {
        if (this.clock > 0) {
            if (this.opponentStrength <= 0) {
                // The win is checked before the clock ticks, so each frame left earns a fifth of a
                // point: winning with 450 frames left gives 90, and with 100 skill points from ten
                // strikes the level score is 190.
                this.timeBonus = this.clock / 5;
                this.levelScore = this.skillPoints + this.timeBonus;
                this.score += this.levelScore;
                // After the third win the clock is set to 0, which stops all round logic in later
                // frames and leaves the last round's scores in place.
                if (this.levelIndex < 2) {
                    ++this.levelIndex;
                    this.reset();
                } else {
                    this.clock = 0;
                    this.handBack(18);
                }
            } else if (this.playerStrength <= 0 || --this.clock == 0) {
                // A lost round earns its skill points but no time bonus.
                this.levelScore = this.skillPoints;
                this.score += this.levelScore;
                this.clock = 0;
                this.handBack(17);
            } else if (this.clock % (30 - 10 * this.levelIndex) == 0) {
                // The opponent strikes every 30 frames on level 1, 20 on level 2 and 10 on level 3.
                this.playerStrength -= 5;
            }
        }

        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        graphics.setColor(60, 40, 20);
        graphics.fillRect(this.offsetX, this.offsetY, this.midlet.width, this.midlet.height);
        graphics.setColor(40, 160, 60);
        graphics.fillRect(this.offsetX + 40, this.offsetY + 100, 24, 70);
        // A strength of 90 gives a 63-pixel bar; at 0 or below, the width is 0 or negative and
        // fillRect draws nothing.
        graphics.fillRect(this.offsetX + 10, this.offsetY + 40, this.playerStrength * 70 / FULL_STRENGTH, 6);
        graphics.setColor(200, 40, 40);
        graphics.fillRect(this.offsetX + 112, this.offsetY + 100, 24, 70);
        graphics.fillRect(this.offsetX + 96, this.offsetY + 40, this.opponentStrength * 70 / FULL_STRENGTH, 6);
        TextPainter.drawText(graphics, "level " + (this.startLevel + this.levelIndex), this.offsetX + this.midlet.width / 2, this.offsetY + 10, 20);
        TextPainter.drawText(graphics, "score " + this.score, this.offsetX + 10, this.offsetY + 185, 0);
        TextPainter.drawText(graphics, "time " + this.clock / 20, this.offsetX + 120, this.offsetY + 185, 0);
    }

    protected void keyPressed(int keyCode) {
        switch(keyCode) {
        case -5:
        case KEY_NUM5:
            // Ten strikes bring the opponent from 100 to 0, which the next paint counts as a win.
            this.opponentStrength -= 10;
            this.skillPoints += 10;
            break;
        case -6:
        case -7:
            this.handBack(15);
            break;
        case KEY_NUM0:
            this.handBack(211);
        }
    }

    /**
     * While the game is shown and the sound is on, the music plays.
     */
    protected void showNotify() {
        if (this.midlet.soundState == 0) {
            try {
                this.midlet.musicPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void hideNotify() {
        try {
            this.midlet.musicPlayer.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handBack(int state) {
        Wushu_N60.state = state;
        this.midlet.display.setCurrent(this.midlet.menuCanvas);
    }
}
