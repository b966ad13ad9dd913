// Plain stand-in for Minecraft 1.21.9's NarrationMessageBuilder (class_6382): keeps what is said.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_6382 {
    public final List<String> said = new ArrayList<>();

    public void method_37034(class_6381 part, class_2561 text) {
        // The part is ignored here.
        said.add(text.getString());
    }
}
