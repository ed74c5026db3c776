import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class TextPainter {
    static Font normalFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    static Font highlightFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);

    static void drawText(Graphics graphics, String text, int x, int y, int anchor) {
        drawFontText(graphics, text, x, y, anchor, 0, normalFont);
    }

    /**
     * Anchor 20 takes x as the centre of the text, anchor 0 as its left edge; y is its top. The
     * text is white, or yellow in highlightFont, over a one-pixel shadow in the colour shadow.
     */
    static void drawFontText(Graphics graphics, String text, int x, int y, int anchor, int shadow, Font font) {
        int position = anchor == 20 ? Graphics.TOP | Graphics.HCENTER : Graphics.TOP | Graphics.LEFT;
        graphics.setFont(font);
        graphics.setColor(shadow);
        graphics.drawString(text, x + 1, y + 1, position);
        graphics.setColor(font == highlightFont ? 0xFFFF00 : 0xFFFFFF);
        graphics.drawString(text, x, y, position);
    }
}
