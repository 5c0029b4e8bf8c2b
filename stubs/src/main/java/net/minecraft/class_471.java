// Stand-in for Minecraft's AnvilScreen.
package net.minecraft;

public class class_471 extends class_465<class_4861> {
    public class_471(class_4861 handler) {
        // The title is a fixed literal, not one Minecraft passes in.
        super(handler, class_2561.method_43470("Repair & Name"));
    }
}
