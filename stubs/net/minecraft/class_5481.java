// Plain stand-in for Minecraft 1.21.9's OrderedText (class_5481): one line that the text renderer wrapped.
package net.minecraft;

public record class_5481(String text) {
}
