import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad SDK that the exit screen calls; ad services are not rebuilt. It shows no
 * ad: showAtEnd only ends the MIDlet.
 */
public class VSERV_BCI_CLASS_000 {
    MIDlet midlet;

    public VSERV_BCI_CLASS_000(MIDlet midlet) {
        this.midlet = midlet;
    }

    public void showAtEnd() {
        this.midlet.notifyDestroyed();
    }
}
