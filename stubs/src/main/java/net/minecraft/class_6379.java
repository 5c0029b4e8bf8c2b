// Stand-in for Minecraft's Selectable (narration), a marker here.
package net.minecraft;

public interface class_6379 {
}
