import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts Wushu_N60 in MicroEmulator, headless, as the phone would, with the settings of
 * src/main/manifest.mf (Score-URL replaced where a test names one). Once the MIDlet's loop has
 * been seen painting, the tests stop it and step the frames themselves by painting.
 */
final class Emulator {
    static Image screen;

    static Wushu_N60 start(String scoreUrl) throws Exception {
        String settings = new String(Files.readAllBytes(Paths.get("src/main/manifest.mf")), "UTF-8");
        if (scoreUrl != null) {
            settings = settings.replaceAll("Score-URL: .*", "Score-URL: " + scoreUrl);
        }
        Path jad = Files.createTempFile("wushu", ".jad");
        Files.write(jad, settings.getBytes("UTF-8"));
        Headless.main(new String[]{"--resizableDevice", "240", "320", "--appclassloader", "system", "--propertiesjad", jad.toString(), "Wushu_N60"});
        waitUntil(() -> MIDletBridge.getCurrentMIDlet() instanceof Wushu_N60);
        Wushu_N60 midlet = (Wushu_N60) MIDletBridge.getCurrentMIDlet();
        waitUntil(() -> midlet.menuCanvas != null && midlet.menuCanvas.progress >= 30);
        midlet.loop = null;
        Thread.sleep(300);
        screen = Image.createImage(240, 320);
        return midlet;
    }

    /**
     * Steps the MIDlet from its start to the main menu.
     */
    static void toMainMenu(Wushu_N60 midlet) {
        while (Wushu_N60.state != 1) {
            midlet.menuCanvas.paint(screen.getGraphics());
        }
        midlet.menuCanvas.keyPressed(-5);
        paintMenu(midlet, 3);
    }

    static void paintMenu(Wushu_N60 midlet, int frames) {
        for (int i = 0; i < frames; ++i) {
            midlet.menuCanvas.paint(screen.getGraphics());
        }
    }

    static int freePort() throws Exception {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    static int pixel(int x, int y) {
        int[] rgb = new int[1];
        screen.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /**
     * Waits until the displayable is shown and the emulator's own paint on showing it is done.
     */
    static void settle(Wushu_N60 midlet, Displayable displayable) throws Exception {
        waitUntil(() -> midlet.display.getCurrent() == displayable);
        Thread.sleep(150);
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    static void waitUntil(Condition condition) throws Exception {
        for (long end = System.currentTimeMillis() + 10000; !condition.holds(); Thread.sleep(20)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
        }
    }
}
