/*
 * Runs the game's menu, splash, loading, help, score and country-picker screens as one full-screen
 * canvas. Both paint and keyPressed switch on the shared static Wushu_N60.state. Key presses
 * change that state or a cursor field, and paint draws the screen the state names. Several paint
 * branches also load images, change state or switch the display, so such a change often shows only
 * on the next repaint. Images come from the constructor and loadMenuImages and are dropped in
 * releaseImages, and most drawing is shifted by the game canvas's offsetX and offsetY. parseScores
 * fills six name and score slots, of which the top-score screen shows five.
 */
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Has no timer or thread of its own, so the loading bar and splash screens advance one step per
 * paint and need repeated repaint requests to finish.
 */
public final class GameMenuCanvas extends FullCanvas {
    /**
     * Owning MIDlet, the source of screen size, font, display, the game canvas with its offsets
     * and scores, the forms, the music player and the profile used by the splash screens.
     */
    Wushu_N60 midlet;
    Image loadingImage;
    Image introImage;
    Image buttonImage;
    Image arrowImage;
    Image menuBackground;
    Image titleImage;
    Image buttonSelected;
    Image instructionImage1;
    Image instructionImage2;
    /**
     * 1-based page of the current text screen; handleSelect sets it to 0 and drawPagedText clamps
     * it into 1..pageCount on each draw, so the up and down keys in state 20 may step it past
     * either end until the next draw pulls it back.
     */
    public int page;
    /**
     * Instruction page, held at 0 or 1 by the up and down keys; drawing the main menu in state 2
     * resets it to 0.
     */
    public int helpPage = 0;
    /**
     * Counter for the loading bar and splash screens, raised by 5 per paint and reset on reaching
     * 120, which takes 24 paints and stays below the byte limit of 127.
     */
    byte progress;
    /**
     * While true, the centre key, 5 and the arrow or 2/4/6/8 keys do nothing; the soft keys, # and
     * * still act. No code in this class sets it.
     */
    boolean inputLocked;
    /**
     * Set by * or the left soft key in states 11 and 13 and cleared by # in state 13; the country
     * picker reads it to choose between submitting the score and returning to the main menu.
     */
    boolean submitPending;
    /**
     * Set once a game is set up in state 15; while true, state 20 hands control straight back to
     * the game canvas instead of showing the story text. Play Again and New Game clear it.
     */
    boolean gameStarted;
    /**
     * Rewritten by drawPagedText on each call as the ceiling of line count over lines per page.
     */
    int pageCount;
    /**
     * Six slots filled by parseScores: slots 0 to 4 form the ranked table shown in state 23, and
     * slot 5 holds the latest player's name and score.
     */
    String[] topNames = {"A", "B", "C", "D", "E", "F"};
    int[] topScores = {0, 0, 0, 0, 0, 0};
    /**
     * Main menu labels. handleSelect maps position i to state 20 + i, item 0 is rewritten to
     * Continue or Play Again, and item 2 flips between Sound On and Sound Off. The code compares
     * these exact strings, so the labels must keep this spelling.
     */
    String[] menuItems = {"Start Game", "Instructions", "Sound On", "Top Score", "Global Scorecard", "About Examplesoft", "Exit"};
    String[] pauseItems = {"Continue", "New Game", "Main Menu", "Exit"};
    /**
     * Has 26 letters, one for each group in countries, so countryIndex indexes both arrays.
     */
    String[] alphabet = {"a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z"};
    /**
     * Rebuilt on each paint of a text screen and passed to drawPagedText.
     */
    String[] textLines;
    /**
     * Main menu cursor, wrapping over 0..6; pauseCursor below wraps over 0..3.
     */
    int menuCursor;
    int pauseCursor;
    /**
     * Set to 0 before switching to the menu display and to 2 before switching to the game canvas.
     * In this class it is read only by the top-score screen, which draws only when it is 0.
     */
    int returnTarget;
    /**
     * Countries grouped by first letter in the same order as alphabet. Each group ends in other,
     * so even a one-entry group keeps regionIndex 0 valid after a letter change; for example,
     * countryIndex 3 gives Denmark and other.
     */
    String[][] countries = {{"Algeria", "Argentina", "Armenia", "Australia", "Austria", "Azerbaijan", "other"}, {"Bahrain", "Bangladesh", "Belgium", "Bolivia", "Bosnia", "Botswana", "Brazil", "Brunei", "Bulgaria", "other"}, {"Cambodia", "Canada", "Chile", "China", "Colombia", "Croatia", "Cuba", "Cyprus", "Czech Republic", "other"}, {"Denmark", "other"}, {"Ecuador", "Egypt", "Estonia", "Ethiopia", "other"}, {"Finland", "France", "other"}, {"Germany", "Ghana", "Greece", "other"}, {"Hong Kong", "Hungary", "other"}, {"India", "Indonesia", "Iran", "Ireland", "Israel", "Italy", "other"}, {"Jamaica", "Japan", "Jordan", "other"}, {"Kazakhstan", "Kenya", "Kuwait", "other"}, {"Latvia", "Lebanon", "Libya", "Lithuania", "other"}, {"Macao", "Macedonia", "Malaysia", "Mauritius", "Mexico", "Morocco", "other"}, {"Namibia", "Nepal", "Netherlands", "New Zealand", "Nigeria", "Norway", "other"}, {"Oman", "other"}, {"Pakistan", "Paraguay", "Peru", "Philippines", "Poland", "Portugal", "other"}, {"Qatar", "other"}, {"Romania", "Russia", "other"}, {"Saudi Arabia", "Serbia", "Singapore", "Slovakia", "Slovenia", "South Africa", "Spain", "Sri Lanka", "Sweden", "Switzerland", "Syria", "other"}, {"Taiwan", "Tanzania", "Thailand", "Turkey", "other"}, {"Uganda", "Ukraine", "United Arab Emirates", "United Kingdom", "United States", "Uruguay", "other"}, {"Venezuela", "Vietnam", "other"}, {"other"}, {"other"}, {"Yemen", "other"}, {"Zambia", "Zimbabwe", "other"}};
    /**
     * Set to 2 only when parseScores finishes without an exception.
     */
    int parseStep;
    /**
     * Selected letter, 0..25, wrapping at both ends.
     */
    int countryIndex;
    /**
     * Index within countries[countryIndex]. Every unlocked left or right press resets it to 0, so
     * it never points past the end of a shorter group.
     */
    int regionIndex;

    /**
     * Loads the images the start-up screens need. All four loads share one try block, so a failed
     * load is printed, leaves its own field null and stops the loads after it.
     */
    public GameMenuCanvas(Wushu_N60 midlet) {
        this.midlet = midlet;
        try {
            this.introImage = Image.createImage("/intro.png");
            this.loadingImage = Image.createImage("/loading.png");
            this.arrowImage = Image.createImage("/p.png");
            this.titleImage = Image.createImage("/mtitle.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nulls the menu, intro, button, title and instruction images and asks for garbage collection;
     * arrowImage is kept. loadMenuImages restores all of them except introImage and loadingImage,
     * which must stay null for the state 2 menu to draw.
     */
    public final void releaseImages() {
        this.menuBackground = null;
        this.introImage = null;
        this.loadingImage = null;
        this.buttonImage = null;
        this.buttonSelected = null;
        this.titleImage = null;
        this.instructionImage1 = null;
        this.instructionImage2 = null;
        System.gc();
    }

    /**
     * Calls the game canvas's prepare first and then loads the menu, button, title and instruction
     * images in one try block, so one failure skips the remaining loads and leaves those fields
     * unchanged.
     */
    private void loadMenuImages() {
        this.midlet.gameCanvas.prepare();

        try {
            this.menuBackground = Image.createImage("/menu.png");
            this.buttonImage = Image.createImage("/btn1.png");
            this.buttonSelected = Image.createImage("/btn0.png");
            this.titleImage = Image.createImage("/mtitle.png");
            this.instructionImage1 = Image.createImage("/inst1.png");
            this.instructionImage2 = Image.createImage("/inst2.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Clears, draws the screen chosen by Wushu_N60.state, then masks the area outside the play
     * window; some branches change state or the current display instead of drawing or as well.
     * Anchors 17, 3, 33 and 20 are the Graphics flags HCENTER|TOP, HCENTER|VCENTER, HCENTER|BOTTOM
     * and TOP|LEFT.
     */
    public final void paint(Graphics graphics) {
        graphics.setFont(this.midlet.font);
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, 250, 250);
        switch(Wushu_N60.state) {
        case 0:
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, 240, 320);
            // Loading bar: the outline is 120 px wide and the red fill grows 5 px per paint, so it
            // is full after 24 repaints.
            graphics.drawImage(this.loadingImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + this.midlet.gameCanvas.offsetY, 3);
            graphics.setColor(255, 255, 255);
            graphics.fillRect(this.midlet.width / 2 - 60 + this.midlet.gameCanvas.offsetX, this.midlet.height - 20 + this.midlet.gameCanvas.offsetY, 120, 10);
            graphics.setColor(255, 0, 0);
            this.progress = (byte)(this.progress + 5);
            graphics.fillRect(this.midlet.width / 2 - 60 + this.midlet.gameCanvas.offsetX, this.midlet.height - 20 + this.midlet.gameCanvas.offsetY, this.progress, 10);
            graphics.setColor(0, 0, 0);
            graphics.drawRect(this.midlet.width / 2 - 60 + this.midlet.gameCanvas.offsetX, this.midlet.height - 20 + this.midlet.gameCanvas.offsetY, 120, 10);
            // When the bar is full, profile mode 0 goes to the intro (state 1) and mode 1 to the
            // 8888 splash; any other mode leaves state at 0, and the bar starts over.
            if (this.progress >= 120) {
                this.progress = 0;
                switch(this.midlet.profile.mode) {
                case 0:
                    Wushu_N60.state = 1;
                    break;
                case 1:
                    Wushu_N60.state = 8888;
                }
            }
            break;
        case 1:
            // Music start is retried on every paint of the intro and any failure is ignored; the
            // intro stays until a select press moves to state 11112.
            try {
                this.midlet.musicPlayer.start();
            } catch (Exception e) {
            }

            graphics.drawImage(this.introImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            break;
        case 2:
            // The menu draws only after both intro images are gone. Otherwise the branch below
            // frees them and this frame shows only the black fill, with the menu appearing on the
            // next repaint.
            if (this.introImage == null && this.loadingImage == null) {
                if (this.helpPage != 0) {
                    this.helpPage = 0;
                }

                // Music stops whenever the menu is drawn; errors are ignored.
                try {
                    this.midlet.musicPlayer.stop();
                } catch (Exception e) {
                }

                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
                graphics.drawImage(this.menuBackground, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
                graphics.drawImage(this.titleImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);

                // Buttons are 20 px apart from y 65 and each label sits 6 px below its button's
                // top; the cursor row uses the selected button image.
                for(int i = 0; i < this.menuItems.length; ++i) {
                    if (i == this.menuCursor) {
                        graphics.drawImage(this.buttonSelected, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 65 + i * 20 + this.midlet.gameCanvas.offsetY, 17);
                    } else {
                        graphics.drawImage(this.buttonImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 65 + i * 20 + this.midlet.gameCanvas.offsetY, 17);
                    }

                    TextPainter.drawFontText(graphics, this.menuItems[i], this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 65 + i * 20 + 6 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
                }
                break;
            }

            // intro images are still loaded: drop them first
            this.introImage = null;
            this.loadingImage = null;
            System.gc();
            break;
        case 3:
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
            graphics.drawImage(this.menuBackground, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            graphics.drawImage(this.titleImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            // Ten lines at ten per page make a single page, so drawPagedText draws no page marks.
            this.textLines = new String[]{"Zombie Attack puts you", "in the middle of the", "action as you try to", "escape the ever", "advancing flesh eating", "zombie horde. The more", "you kill the more", "they come. Beware of", "the mutant zombies,", "who throw fire at you."};
            this.drawPagedText(graphics, this.textLines, 70, 10);
            graphics.drawImage(this.arrowImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height - 4 + this.midlet.gameCanvas.offsetY, 33);
            break;
        // States 9 and 10 show whatever cases 17 and 18 loaded into introImage; a select press in
        // either goes to 9999.
        case 9:
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, 240, 320);
            graphics.drawImage(this.introImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + this.midlet.gameCanvas.offsetY, 3);
            break;
        case 10:
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, 240, 320);
            graphics.drawImage(this.introImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + this.midlet.gameCanvas.offsetY, 3);
            break;
        default:
            break;
        case 13:
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, 240, 320);
            // The labels match the keys: # or the soft key on the No side declines, * or the soft
            // key on the Yes side accepts (see keyPressed). Seven lines fit on one page.
            this.textLines = new String[]{"Submit your score", "to compete with gamers", "all round the globe.", "(This feature will", "depend on carrier", "networks and handset", "compatibility.)"};
            this.drawPagedText(graphics, this.textLines, 70, 7);
            TextPainter.drawText(graphics, "No(#)", this.midlet.width - 25 + this.midlet.gameCanvas.offsetX, this.midlet.height - 15 + this.midlet.gameCanvas.offsetY, 20);
            TextPainter.drawText(graphics, "Yes(*)", 35 + this.midlet.gameCanvas.offsetX, this.midlet.height - 15 + this.midlet.gameCanvas.offsetY, 20);
            break;
        case 15:
            // Sets up a game: reloads the menu images, renames item 0 to Continue, marks the game
            // started and opens the pause menu (state 100) with the cursor on its first item.
            this.drawLoading(graphics);
            this.loadMenuImages();
            this.menuItems[0] = "Continue";
            this.gameStarted = true;
            this.pauseCursor = 0;
            Wushu_N60.state = 100;
            this.returnTarget = 0;
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
            break;
        case 16:
            this.drawLoading(graphics);
            // Reloads the menu images and goes to the submit prompt (state 13) with Play Again as
            // the first item; case 19 does the same.
            this.loadMenuImages();
            this.menuItems[0] = "Play Again";
            Wushu_N60.state = 13;
            this.returnTarget = 0;
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
            break;
        case 17:
            // Reloads the menu images, loads gf.png into introImage and shows it in state 9; case
            // 18 does the same with gs.png and state 10.
            this.loadMenuImages();
            try {
                this.introImage = Image.createImage("/gf.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.drawLoading(graphics);
            this.menuItems[0] = "Play Again";
            this.returnTarget = 0;
            Wushu_N60.state = 9;
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
            break;
        case 18:
            this.drawLoading(graphics);
            this.loadMenuImages();
            try {
                this.introImage = Image.createImage("/gs.png");
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.menuItems[0] = "Play Again";
            this.returnTarget = 0;
            Wushu_N60.state = 10;
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
            break;
        case 19:
            this.drawLoading(graphics);
            this.loadMenuImages();
            this.menuItems[0] = "Play Again";
            this.returnTarget = 0;
            Wushu_N60.state = 13;
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
            break;
        case 20:
            // With no game running this shows the story text, and a select press here starts a new
            // game in handleSelect; with a game running it returns straight to the game canvas.
            if (!this.gameStarted) {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
                graphics.drawImage(this.menuBackground, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
                graphics.drawImage(this.titleImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
                this.textLines = new String[]{"Once a hidden secret in", "ancient China, Wushu", "which literally means", "'art of fighting' has", "evolved into one of the", "most widely practiced", "martial arts. Harness the", "power of the mind and body", "and progress through rounds", "of increasing difficulty", "with tougher opponents", "on your path to becoming", "a grand master."};
                this.drawPagedText(graphics, this.textLines, 75, 9);
                graphics.drawImage(this.arrowImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height - 4 + this.midlet.gameCanvas.offsetY, 33);
            } else {
                this.returnTarget = 2;
                this.midlet.display.setCurrent(this.midlet.gameCanvas);
            }
            break;
        case 21:
        case 211:
            graphics.drawImage(this.menuBackground, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            graphics.drawImage(this.titleImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            // helpPage picks the instruction image, with the same } and { marks that drawPagedText
            // uses for a later or an earlier page.
            switch(this.helpPage) {
            case 0:
                graphics.drawImage(this.instructionImage1, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 74 + this.midlet.gameCanvas.offsetY, 17);
                TextPainter.drawText(graphics, "}", this.midlet.width - 5 + this.midlet.gameCanvas.offsetX, this.midlet.height - 10 + this.midlet.gameCanvas.offsetY, 20);
                break;
            case 1:
                graphics.drawImage(this.instructionImage2, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 74 + this.midlet.gameCanvas.offsetY, 17);
                TextPainter.drawText(graphics, "{", this.midlet.width - 5 + this.midlet.gameCanvas.offsetX, this.midlet.height - 10 + this.midlet.gameCanvas.offsetY, 20);
                break;
            }

            // State 21, reached from the main menu, shows a heading. State 211 shows the arrow
            // instead, and a select press there returns to the game canvas rather than the menu.
            if (Wushu_N60.state == 21) {
                TextPainter.drawFontText(graphics, "Instructions", this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 65 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
                break;
            }

            graphics.drawImage(this.arrowImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height - 4 + this.midlet.gameCanvas.offsetY, 33);
            break;
        case 23:
            // Draws only while returnTarget is 0; for other values this branch draws nothing.
            if (this.returnTarget == 0) {
                graphics.setColor(0, 0, 0);
                graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
                graphics.drawImage(this.menuBackground, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
                graphics.drawImage(this.titleImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
                int rowY = 105 + this.midlet.gameCanvas.offsetY;
                TextPainter.drawFontText(graphics, "Top score", this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 70 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
                TextPainter.drawText(graphics, "Top 5", 10 + this.midlet.gameCanvas.offsetX, 90 + this.midlet.gameCanvas.offsetY, 0);
                TextPainter.drawText(graphics, "Name", 55 + this.midlet.gameCanvas.offsetX, 90 + this.midlet.gameCanvas.offsetY, 0);
                TextPainter.drawText(graphics, "Score", 125 + this.midlet.gameCanvas.offsetX, 90 + this.midlet.gameCanvas.offsetY, 0);

                // The loop stops at topScores.length - 1, so five ranked rows show and slot 5
                // stays hidden. Rows start at y 105, 20 px apart, each with a rule 7 px above its
                // text.
                for(int i = 0; i < this.topScores.length - 1; ++i) {
                    graphics.setColor(255, 255, 255);
                    graphics.drawLine(10 + this.midlet.gameCanvas.offsetX, rowY - 3, this.midlet.width - 10 + this.midlet.gameCanvas.offsetX, rowY - 3);
                    TextPainter.drawText(graphics, "" + (i + 1), 14 + this.midlet.gameCanvas.offsetX, rowY + 4, 0);
                    TextPainter.drawText(graphics, "" + this.topNames[i], 55 + this.midlet.gameCanvas.offsetX, rowY + 4, 0);
                    TextPainter.drawText(graphics, "" + this.topScores[i], 125 + this.midlet.gameCanvas.offsetX, rowY + 4, 0);
                    rowY += 20;
                }
            }
            break;
        case 24:
            // Global scorecard notice: a select press (Continue) moves to state 12 and the global
            // scorecard canvas, while # or the soft key on the Back side returns to the menu.
            this.textLines = new String[]{"Retrieval of", "Global Scorecard", "will depend on", "carrier networks", "and handset", "compatibility"};
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
            graphics.drawImage(this.menuBackground, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            graphics.drawImage(this.titleImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            this.drawPagedText(graphics, this.textLines, 95, 6);
            TextPainter.drawFontText(graphics, "Global Scorecard", this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 70 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
            TextPainter.drawText(graphics, "Back", this.midlet.width - 25 + this.midlet.gameCanvas.offsetX, this.midlet.height - 15 + this.midlet.gameCanvas.offsetY, 20);
            TextPainter.drawText(graphics, "Continue", 35 + this.midlet.gameCanvas.offsetX, this.midlet.height - 15 + this.midlet.gameCanvas.offsetY, 20);
            break;
        case 25:
            // Nine lines at nine per page fit on one page, so no page marks are drawn.
            this.textLines = new String[]{"Did you know that", "Fugu is a fatal delicacy?", "Now experience the same", "heart pounding ", "but yet deliciously", "prepared menu of games", "@ www.examplesoft.example.", "What are you waiting for?", "Get Hooked!"};
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
            graphics.drawImage(this.menuBackground, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            graphics.drawImage(this.titleImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            TextPainter.drawFontText(graphics, "About Examplesoft", this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 70 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
            this.drawPagedText(graphics, this.textLines, 85, 9);
            break;
        case 26:
            // Exit: releases the profile and calls destroyApp, then builds the object and calls
            // its showAtEnd. The early return skips the border masking at the end of paint.
            this.midlet.profile.release();
            this.midlet.destroyApp(false);
            (new VSERV_BCI_CLASS_000(this.midlet)).showAtEnd();
            return;
        // Pause menu: buttons are 31 px apart from height/4 + 14, and each label sits 6 px below
        // its button's top.
        case 100:
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
            graphics.drawImage(this.menuBackground, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);
            graphics.drawImage(this.titleImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 0 + this.midlet.gameCanvas.offsetY, 17);

            for(int i = 0; i < this.pauseItems.length; ++i) {
                if (i == this.pauseCursor) {
                    graphics.drawImage(this.buttonSelected, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 4 - 6 + i * 31 + 20 + this.midlet.gameCanvas.offsetY, 17);
                } else {
                    graphics.drawImage(this.buttonImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 4 - 6 + i * 31 + 20 + this.midlet.gameCanvas.offsetY, 17);
                }

                TextPainter.drawFontText(graphics, this.pauseItems[i], this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 4 + i * 31 + 20 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
            }
            break;
        case 999:
            // Shows only the loading strip; handleSelect sets state 999 just before it switches
            // the display to the game canvas.
            this.drawLoading(graphics);
            break;
        case 9999:
            // Follows the state 9 or 10 screen: it frees all images, reloads the menu set and
            // moves to the 910 level scorecard.
            this.drawLoading(graphics);
            this.releaseImages();
            this.loadMenuImages();
            this.menuItems[0] = "Play Again";
            this.returnTarget = 0;
            Wushu_N60.state = 910;
            this.midlet.display.setCurrent(this.midlet.menuCanvas);
            break;
        case 11112:
            // Leaving the intro: releaseImages nulls introImage and loadingImage, which the state
            // 2 menu needs, and loadMenuImages restores the rest before the menu is drawn on a
            // later paint.
            this.releaseImages();
            this.loadMenuImages();
            Wushu_N60.state = 2;
            break;
        case 910:
            // Level scorecard: five text rows at offsets -23, -10, 0, 10 and 20 from mid-height,
            // boxed by six horizontal rules 3 px above offsets -25, -10, 0, 10, 20 and 30 and by
            // vertical rules at x 20 and width - 20. A select press moves on to the submit prompt.
            graphics.setColor(176, 145, 78);
            graphics.fillRect(0 + this.midlet.gameCanvas.offsetX, this.midlet.gameCanvas.offsetY, this.midlet.width, this.midlet.height);
            graphics.setColor(0, 0, 0);
            TextPainter.drawFontText(graphics, "scorecard", this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 23 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.highlightFont);
            TextPainter.drawText(graphics, "SKILL POINTS:" + this.midlet.gameCanvas.skillPoints, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 10 + this.midlet.gameCanvas.offsetY, 20);
            TextPainter.drawText(graphics, "TIME BONUS:" + this.midlet.gameCanvas.timeBonus, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + this.midlet.gameCanvas.offsetY, 20);
            TextPainter.drawText(graphics, "LEVEL SCORE:" + this.midlet.gameCanvas.levelScore, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 10 + this.midlet.gameCanvas.offsetY, 20);
            TextPainter.drawText(graphics, "TOTAL SCORE:" + this.midlet.gameCanvas.score, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 20 + this.midlet.gameCanvas.offsetY, 20);
            graphics.drawLine(20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 25 - 3 + this.midlet.gameCanvas.offsetY, this.midlet.width - 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 25 - 3 + this.midlet.gameCanvas.offsetY);
            graphics.drawLine(20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 10 - 3 + this.midlet.gameCanvas.offsetY, this.midlet.width - 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 10 - 3 + this.midlet.gameCanvas.offsetY);
            graphics.drawLine(20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 3 + this.midlet.gameCanvas.offsetY, this.midlet.width - 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 3 + this.midlet.gameCanvas.offsetY);
            graphics.drawLine(20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 10 - 3 + this.midlet.gameCanvas.offsetY, this.midlet.width - 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 10 - 3 + this.midlet.gameCanvas.offsetY);
            graphics.drawLine(20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 20 - 3 + this.midlet.gameCanvas.offsetY, this.midlet.width - 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 20 - 3 + this.midlet.gameCanvas.offsetY);
            graphics.drawLine(20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 30 - 3 + this.midlet.gameCanvas.offsetY, this.midlet.width - 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 30 - 3 + this.midlet.gameCanvas.offsetY);
            graphics.drawLine(20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 25 - 3 + this.midlet.gameCanvas.offsetY, 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 30 - 3 + this.midlet.gameCanvas.offsetY);
            graphics.drawLine(this.midlet.width - 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 - 25 - 3 + this.midlet.gameCanvas.offsetY, this.midlet.width - 20 + this.midlet.gameCanvas.offsetX, this.midlet.height / 2 + 30 - 3 + this.midlet.gameCanvas.offsetY);
            break;
        case 88888:
            // Splash drawn with the profile image and no offsets: after 24 paints (progress 0 to
            // 120 in steps of 5) it moves to state 20 and counts one more splash. Case 8888 below
            // is the same but moves to the intro, state 1.
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
            graphics.drawImage(this.midlet.profile.image, this.midlet.width / 2, this.midlet.height / 2, 3);
            this.progress = (byte)(this.progress + 5);
            if (this.progress >= 120) {
                this.progress = 0;
                Wushu_N60.state = 20;
                ++this.midlet.profile.splashCount;
            }
            break;
        case 8888:
            graphics.setColor(255, 255, 255);
            graphics.fillRect(0, 0, this.midlet.width, this.midlet.height);
            graphics.drawImage(this.midlet.profile.image, this.midlet.width / 2, this.midlet.height / 2, 3);
            this.progress = (byte)(this.progress + 5);
            if (this.progress >= 120) {
                this.progress = 0;
                Wushu_N60.state = 1;
                ++this.midlet.profile.splashCount;
            }
            break;
        case 99999:
            graphics.setColor(0, 0, 0);
            graphics.fillRect(0, 0, 240, 320);
            TextPainter.drawFontText(graphics, "select your country", this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 10 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.highlightFont);
            TextPainter.drawFontText(graphics, "{", 10 + this.midlet.gameCanvas.offsetX, 30 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.highlightFont);
            TextPainter.drawFontText(graphics, "}", this.midlet.width - 9 + this.midlet.gameCanvas.offsetX, 30 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.highlightFont);

            // 15 letters fit on the row; past the 15th the row scrolls with the selection
            for(int i = 0; i < 15; ++i) {
                // When the selected letter is past the 15th, the row shifts by countryIndex - 14.
                // For example, countryIndex 20 shifts it by 6, so the 15 slots show g to u with u,
                // the selection, highlighted in the last slot.
                if (this.countryIndex < 15) {
                    if (i == this.countryIndex) {
                        TextPainter.drawFontText(graphics, this.alphabet[i], 18 + i * 10 + this.midlet.gameCanvas.offsetX, 30 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.highlightFont);
                    } else {
                        TextPainter.drawFontText(graphics, this.alphabet[i], 18 + i * 10 + this.midlet.gameCanvas.offsetX, 30 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
                    }
                } else if (i == 14) {
                    TextPainter.drawFontText(graphics, this.alphabet[i + (this.countryIndex - 14)], 18 + i * 10 + this.midlet.gameCanvas.offsetX, 30 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.highlightFont);
                } else {
                    TextPainter.drawFontText(graphics, this.alphabet[i + (this.countryIndex - 14)], 18 + i * 10 + this.midlet.gameCanvas.offsetX, 30 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
                }
            }

            // Lists the selected letter's countries 10 px apart from y 50 with regionIndex
            // highlighted; the largest group, S, has 12 entries, so its last one lands at y 160.
            for(int i = 0; i < this.countries[this.countryIndex].length; ++i) {
                if (i == this.regionIndex) {
                    TextPainter.drawFontText(graphics, this.countries[this.countryIndex][i], this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 50 + i * 10 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.highlightFont);
                } else {
                    TextPainter.drawFontText(graphics, this.countries[this.countryIndex][i], this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, 50 + i * 10 + this.midlet.gameCanvas.offsetY, 20, 0, TextPainter.normalFont);
                }
            }

            graphics.drawImage(this.arrowImage, this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, this.midlet.height - 4 + this.midlet.gameCanvas.offsetY, 33);
        }

        // Masks everything outside the play window in black: the top 46 px, everything below
        // height + offsetY, the left 32 px and a 32 px band from width + offsetX.
        graphics.setColor(0, 0, 0);
        graphics.fillRect(0, 0, 240, 46);
        graphics.fillRect(0, this.midlet.height + this.midlet.gameCanvas.offsetY, 240, 320);
        graphics.fillRect(0, 0, 32, 320);
        graphics.fillRect(this.midlet.width + this.midlet.gameCanvas.offsetX, 0, 32, 320);
    }

    /**
     * Requests a repaint, which is the only way the timed screens in paint move forward.
     */
    public final void refresh() {
        this.repaint();
    }

    /**
     * Maps keys to actions by state: the soft keys, # and * answer prompts, the centre key or 5
     * confirms through handleSelect, 4 and 6 change the country letter, and 2 and 8 move cursors.
     * Each arrow key shares the branch of its number key.
     */
    public final void keyPressed(int keyCode) {
        switch(keyCode) {
        // -7 and -6 are the FullCanvas soft keys. "#" and "*" match the "No(#)" and "Yes(*)" labels
        // on the submit prompt.
        case -7:
        case KEY_POUND:
            // # in the scorecard notice returns to the menu; in the submit prompt it declines.
            if (Wushu_N60.state == 24) {
                Wushu_N60.state = 2;
            } else if (Wushu_N60.state == 13) {
                this.submitPending = false;
                // The new score goes into slot 5. If it is below all five ranked scores the menu
                // returns, otherwise the name form opens. Example: with ranked scores 90, 80, 70,
                // 60, 50, a score of 40 goes to the menu, while 50 opens the form, because the
                // test is strictly less.
                this.topScores[5] = this.midlet.gameCanvas.score;
                if (this.midlet.gameCanvas.score < this.topScores[0] && this.midlet.gameCanvas.score < this.topScores[1] && this.midlet.gameCanvas.score < this.topScores[2] && this.midlet.gameCanvas.score < this.topScores[3] && this.midlet.gameCanvas.score < this.topScores[4]) {
                    Wushu_N60.state = 2;
                    this.midlet.display.setCurrent(this.midlet.menuCanvas);
                } else {
                    this.midlet.display.setCurrent(this.midlet.nameForm);
                }
            }
            break;
        case -6:
        case KEY_STAR:
            // In states 11 and 13 this marks the score for submission and opens a form. Those
            // states, together with 10 and 7, are kept out of handleSelect, so the same press does
            // not also act as a confirm.
            if (Wushu_N60.state == 11) {
                this.submitPending = true;
                this.midlet.display.setCurrent(this.midlet.scoreForm);
            } else if (Wushu_N60.state == 13) {
                this.submitPending = true;
                this.midlet.display.setCurrent(this.midlet.nameForm);
            }

            if (Wushu_N60.state != 10 && Wushu_N60.state != 7 && Wushu_N60.state != 13 && Wushu_N60.state != 11) {
                this.handleSelect();
            }
            break;
        // -5 is the centre select key.
        case -5:
        case KEY_NUM5:
            // States 9 and 10 skip handleSelect and go to 9999, which reloads the menu images and
            // shows the level scorecard.
            if (!this.inputLocked) {
                if (Wushu_N60.state != 10 && Wushu_N60.state != 7 && Wushu_N60.state != 13 && Wushu_N60.state != 11 && Wushu_N60.state != 9) {
                    this.handleSelect();
                } else if (Wushu_N60.state == 10) {
                    Wushu_N60.state = 9999;
                    this.midlet.display.setCurrent(this.midlet.menuCanvas);
                } else if (Wushu_N60.state == 9) {
                    Wushu_N60.state = 9999;
                    this.midlet.display.setCurrent(this.midlet.menuCanvas);
                }
            }
            break;
        case -4:
        case KEY_NUM6:
            if (!this.inputLocked) {
                if (Wushu_N60.state == 99999) {
                    // Right wraps from z (25) to a (0) and left below wraps from 0 to 25.
                    // regionIndex resets on every unlocked press in any state, not only in the
                    // picker.
                    this.countryIndex = this.countryIndex >= 25 ? 0 : this.countryIndex + 1;
                }

                this.regionIndex = 0;
            }
            break;
        case -3:
        case KEY_NUM4:
            if (!this.inputLocked) {
                if (Wushu_N60.state == 99999) {
                    this.countryIndex = this.countryIndex <= 0 ? this.countryIndex + 25 : this.countryIndex - 1;
                }

                this.regionIndex = 0;
            }
            break;
        // On the instructions screen, up first turns back a page and then falls through to the
        // shared upward move, which does nothing in states 21 and 211.
        case -1:
            if ((Wushu_N60.state == 21 || Wushu_N60.state == 211) && this.helpPage > 0) {
                --this.helpPage;
            }
            // falls through to the upward move
        case KEY_NUM2:
            if (!this.inputLocked) {
                if (Wushu_N60.state == 2) {
                    // Cursors wrap: up from item 0 lands on the last item, 0 + 6 = 6 for the seven
                    // main menu items.
                    this.menuCursor = this.menuCursor <= 0 ? this.menuCursor + (this.menuItems.length - 1) : this.menuCursor - 1;
                } else if (Wushu_N60.state == 20) {
                    --this.page;
                } else if (Wushu_N60.state == 100) {
                    this.pauseCursor = this.pauseCursor <= 0 ? this.pauseCursor + (this.pauseItems.length - 1) : this.pauseCursor - 1;
                } else if (Wushu_N60.state == 99999) {
                    this.regionIndex = this.regionIndex <= 0 ? this.regionIndex + (this.countries[this.countryIndex].length - 1) : this.regionIndex - 1;
                }
            }
            break;
        case -2:
            switch(Wushu_N60.state) {
            case 21:
            case 211:
                // Down moves to the second instruction page only from the first, capping helpPage
                // at 1.
                if (this.helpPage < 1) {
                    ++this.helpPage;
                }
                break;
            default:
                break;
            }
            // falls through to the downward move
        case KEY_NUM8:
            if (!this.inputLocked) {
                if (Wushu_N60.state == 2) {
                    // Down from the last item wraps back to 0.
                    this.menuCursor = this.menuCursor >= this.menuItems.length - 1 ? 0 : this.menuCursor + 1;
                } else if (Wushu_N60.state == 20) {
                    ++this.page;
                } else if (Wushu_N60.state == 100) {
                    this.pauseCursor = this.pauseCursor >= this.pauseItems.length - 1 ? 0 : this.pauseCursor + 1;
                } else if (Wushu_N60.state == 99999) {
                    this.regionIndex = this.regionIndex >= this.countries[this.countryIndex].length - 1 ? 0 : this.regionIndex + 1;
                }
            }
        }
    }

    /**
     * Acts on a confirm press for the current state. Usually it changes state and, for screens
     * handled by another canvas, switches the display. On the top-score, instructions and about
     * screens (23, 21, 25) confirm simply returns to the menu.
     */
    private void handleSelect() {
        if (Wushu_N60.state != 23 && Wushu_N60.state != 21 && Wushu_N60.state != 25) {
            // Intro goes to state 11112, which frees the intro images and loads the menu set.
            if (Wushu_N60.state == 1) {
                Wushu_N60.state = 11112;
            } else if (Wushu_N60.state == 2 && this.menuCursor == 2) {
                if (this.menuItems[2].equals("Sound On")) {
                    this.menuItems[2] = "Sound Off";
                    this.midlet.soundState = 1;
                } else if (this.menuItems[2].equals("Sound Off")) {
                    this.menuItems[2] = "Sound On";
                    this.midlet.soundState = 0;
                }
            } else if (Wushu_N60.state == 2) {
                // Play Again restarts through the splash in profile mode 1, or else goes straight
                // to state 20, where the next confirm starts the game.
                if (this.menuItems[0].equals("Play Again") && this.menuCursor == 0) {
                    this.gameStarted = false;
                    if (this.midlet.profile.mode == 1) {
                        Wushu_N60.state = 88888;
                    } else {
                        Wushu_N60.state = 20;
                    }
                } else {
                    // Other items map to 20 + cursor: 0 to 20, 1 to 21, 3 to 23, 4 to 24, 5 to 25
                    // and 6 to 26 (exit). When item 0 reads Continue, confirming it instead clears
                    // the game canvas's scores and resumes through state 999.
                    Wushu_N60.state = 20 + this.menuCursor;
                    if (this.menuItems[0].equals("Continue") && this.menuCursor == 0) {
                        Wushu_N60.state = 999;
                        this.midlet.gameCanvas.clearScores();
                        this.returnTarget = 2;
                        this.midlet.display.setCurrent(this.midlet.gameCanvas);
                    }
                }
            } else if (Wushu_N60.state == 100) {
                // Pause menu: 0 resumes the game, 1 clears gameStarted and restarts through the
                // splash or state 20, 2 returns to the main menu, and 3 exits through state 26.
                switch(this.pauseCursor) {
                case 0:
                    Wushu_N60.state = 999;
                    this.returnTarget = 2;
                    this.midlet.display.setCurrent(this.midlet.gameCanvas);
                    break;
                case 1:
                    this.gameStarted = false;
                    Wushu_N60.state = this.midlet.profile.mode == 1 ? 88888 : 20;
                    this.midlet.display.setCurrent(this.midlet.menuCanvas);
                    break;
                case 2:
                    Wushu_N60.state = 2;
                    this.midlet.display.setCurrent(this.midlet.menuCanvas);
                    break;
                case 3:
                    Wushu_N60.state = 26;
                }
            } else if (Wushu_N60.state == 20) {
                // Confirming on the story screen starts from the first level: score 0, startLevel
                // 1, a reset of the game canvas, then levelIndex 0 set after the reset, and
                // control passes to the game canvas.
                this.midlet.gameCanvas.score = 0;
                this.midlet.gameCanvas.startLevel = 1;
                this.midlet.gameCanvas.reset();
                this.midlet.gameCanvas.levelIndex = 0;
                this.returnTarget = 2;
                this.midlet.display.setCurrent(this.midlet.gameCanvas);
            } else if (Wushu_N60.state == 24) {
                // Moves to state 12 and hands over to the global scorecard canvas with fetchFlag
                // set to 1.
                Wushu_N60.state = 12;
                this.midlet.globalScorecardCanvas.fetchFlag = 1;
                this.midlet.display.setCurrent(this.midlet.globalScorecardCanvas);
            } else if (Wushu_N60.state == 211) {
                // In-game instructions (211) and state 212 both return to the game canvas; 211
                // also resets the help page.
                this.helpPage = 0;
                this.returnTarget = 2;
                this.midlet.display.setCurrent(this.midlet.gameCanvas);
            } else if (Wushu_N60.state == 212) {
                this.returnTarget = 2;
                this.midlet.display.setCurrent(this.midlet.gameCanvas);
            } else if (Wushu_N60.state == 910) {
                // Level scorecard leads on to the submit prompt.
                Wushu_N60.state = 13;
                this.midlet.display.setCurrent(this.midlet.menuCanvas);
            } else if (Wushu_N60.state == 99999) {
                // Country picker confirm: stores the chosen country and puts the latest score and
                // name in slot 5, resets the name form, then either submits the score (state 11,
                // score form) when submission was chosen or returns to the menu.
                this.midlet.nameForm.country = this.countries[this.countryIndex][this.regionIndex];
                this.topScores[5] = this.midlet.gameCanvas.score;
                this.topNames[5] = this.midlet.nameForm.playerName;
                this.midlet.nameForm.reset();
                if (this.submitPending) {
                    Wushu_N60.state = 11;
                    this.midlet.scoreForm.submitScore(this.midlet.gameCanvas.score, this.midlet.nameForm.playerName);
                    this.midlet.display.setCurrent(this.midlet.scoreForm);
                } else {
                    Wushu_N60.state = 2;
                    this.midlet.display.setCurrent(this.midlet.menuCanvas);
                }
            }
        } else {
            Wushu_N60.state = 2;
        }

        // Runs after every branch, so the next text screen opens on page 1 once drawPagedText
        // raises 0 to 1.
        this.page = 0;
    }

    /**
     * Draws a white strip along the bottom 20 px with LOADING... centred; unlike the other screens
     * it ignores the game canvas offsets.
     */
    private void drawLoading(Graphics graphics) {
        graphics.setColor(255, 255, 255);
        graphics.fillRect(0, this.midlet.height - 20, this.midlet.width, 20);
        graphics.setColor(0, 0, 0);
        graphics.drawString("LOADING...", this.midlet.width / 2, this.midlet.height - 18, 17);
    }

    /**
     * Draws one page of lines, 13 px apart from top, plus page marks: { at height - 25 when an
     * earlier page exists and } at height - 20 when a later one does.
     */
    private void drawPagedText(Graphics graphics, String[] lines, int top, int linesPerPage) {
        // Ceiling division: 13 lines at 9 per page gives 13 / 9 = 1 with remainder 4, so 2 pages.
        if (lines.length % linesPerPage == 0) {
            this.pageCount = lines.length / linesPerPage;
        } else {
            this.pageCount = lines.length / linesPerPage + 1;
        }

        // Clamping here lets callers leave page at 0 or step it past either end.
        if (this.page < 1) {
            this.page = 1;
        }

        if (this.page > this.pageCount) {
            this.page = this.pageCount;
        }

        // i runs over the current page's slice, and i - page * linesPerPage + linesPerPage
        // restarts the row at 0 on each page. For example, on page 2 at 9 per page, i = 9 draws at
        // top.
        for(int i = linesPerPage * this.page - linesPerPage; i < this.page * linesPerPage; ++i) {
            TextPainter.drawText(graphics, lines[i], this.midlet.width / 2 + this.midlet.gameCanvas.offsetX, top + (i - this.page * linesPerPage + linesPerPage) * 13 + this.midlet.gameCanvas.offsetY, 20);
            if (i == lines.length - 1) {
                // last line drawn: end the loop
                i = 100;
            }
        }

        // The first page of several skips this block and gets only }; the last page gets only {; a
        // middle page gets both; a single page returns with none.
        if (this.page != 1 || this.pageCount == 1) {
            if (this.page == this.pageCount && this.pageCount != 1) {
                TextPainter.drawText(graphics, "{", this.midlet.width - 18, this.midlet.height - 25, 20);
                return;
            }

            if (this.pageCount <= 1) {
                return;
            }

            TextPainter.drawText(graphics, "{", this.midlet.width - 18, this.midlet.height - 25, 20);
        }

        TextPainter.drawText(graphics, "}", this.midlet.width - 18, this.midlet.height - 20, 20);
    }

    // Entries are split by the characters @ / * ~ ^ ( ) ! # % & and an optional $
    final void parseScores(String data) {
        try {
            // Names must not contain any of the delimiters, because each lookup takes the first
            // occurrence of its character.
            this.topNames[0] = data.substring(0, data.indexOf('@'));
            this.topScores[0] = Integer.parseInt(data.substring(data.indexOf('@') + 1, data.indexOf('/')));
            this.topNames[1] = data.substring(data.indexOf('/') + 1, data.indexOf('*'));
            this.topScores[1] = Integer.parseInt(data.substring(data.indexOf('*') + 1, data.indexOf('~')));
            this.topNames[2] = data.substring(data.indexOf('~') + 1, data.indexOf('^'));
            this.topScores[2] = Integer.parseInt(data.substring(data.indexOf('^') + 1, data.indexOf('(')));
            this.topNames[3] = data.substring(data.indexOf('(') + 1, data.indexOf(')'));
            this.topScores[3] = Integer.parseInt(data.substring(data.indexOf(')') + 1, data.indexOf('!')));
            this.topNames[4] = data.substring(data.indexOf('!') + 1, data.indexOf('#'));
            this.topScores[4] = Integer.parseInt(data.substring(data.indexOf('#') + 1, data.indexOf('%')));
            this.topNames[5] = data.substring(data.indexOf('%') + 1, data.indexOf('&'));
            if (data.indexOf("$") != -1) {
                this.topScores[5] = Integer.parseInt(data.substring(data.indexOf('&') + 1, data.indexOf('$')));
                this.midlet.playerName = data.substring(data.indexOf('$') + 1, data.length());
            } else {
                this.topScores[5] = Integer.parseInt(data.substring(data.indexOf('&') + 1, data.length()));
            }

            this.parseStep = 2;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
