// Plain stand-in for Minecraft 1.21.9's TextRenderer (class_327): a fixed-width font, 6 px a character and 9 px high.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    private static final int CHAR_WIDTH = 6;

    public final int field_2000 = 9;

    public int width(String text) {
        return text.length() * CHAR_WIDTH;
    }

    public int method_30880(class_5481 line) {
        return width(line.text());
    }

    /** Wraps at spaces into lines no wider than width; a word longer than a line is cut. */
    public List<class_5481> method_1728(class_2561 text, int width) {
        int max = Math.max(1, width / CHAR_WIDTH);
        List<class_5481> lines = new ArrayList<>();
        String line = "";
        for (String word : text.getString().split(" ")) {
            while (word.length() > max) {
                if (!line.isEmpty()) lines.add(new class_5481(line));
                lines.add(new class_5481(word.substring(0, max)));
                line = "";
                word = word.substring(max);
            }
            if (line.isEmpty()) {
                line = word;
            } else if (line.length() + 1 + word.length() <= max) {
                line += " " + word;
            } else {
                lines.add(new class_5481(line));
                line = word;
            }
        }
        if (!line.isEmpty() || lines.isEmpty()) lines.add(new class_5481(line));
        return lines;
    }
}
