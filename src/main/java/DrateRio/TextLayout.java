package DrateRio;

import java.util.Vector;

import javax.microedition.lcdui.Font;

/**
 * Word wrapping for text drawn on the canvas.
 */
final class TextLayout {

    /**
     * Splits the text into lines no wider than width in the given font. A '!' ends the line it is
     * in, so the next word starts a new one. A single word wider than width gets a line of its own.
     */
    static String[] wrapText(String text, Font font, int width) {
        Vector lines = new Vector();
        String line = "";
        int start = 0;
        while (start <= text.length()) {
            int end = start;
            while (end < text.length() && text.charAt(end) != ' ' && text.charAt(end) != '!') {
                end++;
            }
            String word = text.substring(start, end);
            if (word.length() > 0) {
                String joined = line.length() == 0 ? word : line + " " + word;
                if (line.length() > 0 && font.stringWidth(joined) > width) {
                    lines.addElement(line);
                    line = word;
                } else {
                    line = joined;
                }
            }
            if (end < text.length() && text.charAt(end) == '!' && line.length() > 0) {
                lines.addElement(line);
                line = "";
            }
            start = end + 1;
        }
        if (line.length() > 0) {
            lines.addElement(line);
        }
        String[] result = new String[lines.size()];
        lines.copyInto(result);
        return result;
    }
}
