import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Profile {
    /**
     * From the Profile-Mode setting: 1 shows the splash picture before the intro and before a
     * replayed story, 0 goes straight on.
     */
    int mode;
    Image image;
    int splashCount;

    Profile(MIDlet midlet) {
        this.mode = Integer.parseInt(midlet.getAppProperty("Profile-Mode"));
        try {
            this.image = Image.createImage("/splash.png");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void release() {
        this.image = null;
    }
}
