import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Asks the player's name, then hands over to the menu's country screen (state 99999).
 */
public class NameForm extends Form implements CommandListener {
    Wushu_N60 midlet;
    TextField nameField = new TextField("Your name", "", 12, TextField.ANY);
    String playerName;
    /**
     * Filled by the menu's country screen and sent with the score.
     */
    String country;

    NameForm(Wushu_N60 midlet) {
        super("Enter your name");
        this.midlet = midlet;
        this.append(this.nameField);
        this.addCommand(new Command("OK", Command.OK, 1));
        this.setCommandListener(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        this.playerName = this.nameField.getString();
        Wushu_N60.state = 99999;
        this.midlet.display.setCurrent(this.midlet.menuCanvas);
    }

    void reset() {
        this.nameField.setString("");
    }
}
