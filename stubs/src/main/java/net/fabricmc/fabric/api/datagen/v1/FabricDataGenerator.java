// Stand-in for Fabric API's data generator: keeps the packs created and the providers added to them.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public final class FabricDataGenerator {
    private final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    @Override
    public String toString() {
        int providers = packs.stream().mapToInt(pack -> pack.providers.size()).sum();
        return packs.size() + " pack(s), " + providers + " provider(s)";
    }

    public static final class Pack {
        private final List<Object> providers = new ArrayList<>();
    }
}
