// Stand-in for Minecraft's ScreenHandler: the slots a handled screen shows.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class ScreenHandler {
    public final List<class_1735> field_7761 = new ArrayList<>();
}
