import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * Sends a score to the score server (the Score-URL setting) and says how that went.
 */
public class ScoreForm extends Form implements CommandListener, Runnable {
    Wushu_N60 midlet;
    StringItem status = new StringItem(null, "");
    String query;

    ScoreForm(Wushu_N60 midlet) {
        super("Global Scorecard");
        this.midlet = midlet;
        this.append(this.status);
        this.addCommand(new Command("OK", Command.OK, 1));
        this.setCommandListener(this);
    }

    void submitScore(int score, String name) {
        this.status.setText("Sending your score...");
        this.query = "?name=" + encode(name) + "&score=" + score + "&country=" + encode(this.midlet.nameForm.country);
        this.midlet.menuCanvas.parseStep = 1;
        new Thread(this).start();
    }

    public void run() {
        this.status.setText(request(this.midlet, this.query) ? "Your score was submitted." : "Could not connect: your score was not submitted.");
    }

    /**
     * After a success the command shows the Top score table, after a failure the main menu.
     */
    public void commandAction(Command command, Displayable displayable) {
        Wushu_N60.state = this.midlet.menuCanvas.parseStep == 2 ? 23 : 2;
        this.midlet.display.setCurrent(this.midlet.menuCanvas);
    }

    /**
     * Sends a GET to Score-URL with the query and hands the reply to parseScores. parseStep is 2
     * afterwards when the reply was read, 0 when it could not be.
     */
    static boolean request(Wushu_N60 midlet, String query) {
        try {
            HttpConnection connection = (HttpConnection) Connector.open(midlet.getAppProperty("Score-URL") + query);
            try {
                InputStream in = connection.openInputStream();
                StringBuffer reply = new StringBuffer();
                for (int c = in.read(); c != -1; c = in.read()) {
                    reply.append((char) c);
                }
                in.close();
                midlet.menuCanvas.parseScores(reply.toString());
            } finally {
                connection.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (midlet.menuCanvas.parseStep != 2) {
            midlet.menuCanvas.parseStep = 0;
        }
        return midlet.menuCanvas.parseStep == 2;
    }

    /**
     * Percent-encodes all but letters and digits, for a query parameter.
     */
    static String encode(String text) {
        StringBuffer encoded = new StringBuffer();
        for (int i = 0; i < text.length(); ++i) {
            char c = text.charAt(i);
            if (Character.isDigit(c) || Character.isLowerCase(c) || Character.isUpperCase(c)) {
                encoded.append(c);
            } else {
                encoded.append('%').append(Integer.toHexString(0x100 | c & 0xFF).substring(1));
            }
        }
        return encoded.toString();
    }
}
