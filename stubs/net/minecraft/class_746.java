// Plain stand-in for Minecraft 1.21.9's ClientPlayerEntity (class_746): keeps the last action bar message.
package net.minecraft;

public class class_746 {
    public class_2561 actionBar;

    public void method_7353(class_2561 message, boolean overlay) {
        // A message with overlay false is dropped here, while Minecraft shows it in chat.
        if (overlay) actionBar = message;
    }
}
