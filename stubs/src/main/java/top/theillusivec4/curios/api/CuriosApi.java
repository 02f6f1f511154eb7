// Stand-in for Curios API: the player slots that mods' data defines, each player's worn stacks, and their tick.
package top.theillusivec4.curios.api;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.util.LazyOptional;
import top.theillusivec4.curios.api.type.capability.ICurioItem;
import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;

public class CuriosApi {
    private static final Map<String, Integer> SLOT_SIZES = new HashMap<>();
    private static final List<String> PLAYER_SLOTS = new ArrayList<>();
    private static final Map<UUID, Map<String, ItemStack[]>> WORN = new HashMap<>();

    public static void loadData(Path root) throws IOException {
        if (!Files.isDirectory(root.resolve("data"))) return;
        for (String kind : List.of("slots", "entities")) {
            try (Stream<Path> files = Files.find(root.resolve("data"), 4, (path, attributes) -> path.getParent().endsWith("curios/" + kind))) {
                for (Path file : files.toList()) {
                    JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                    String name = file.getFileName().toString().replace(".json", "");
                    if (kind.equals("slots")) SLOT_SIZES.put(name, json.has("size") ? json.get("size").getAsInt() : 1);
                    else if (json.getAsJsonArray("entities").toString().contains("\"player\"")) {
                        json.getAsJsonArray("slots").forEach(slot -> PLAYER_SLOTS.add(slot.getAsString()));
                    }
                }
            }
        }
    }

    public static LazyOptional<ICuriosItemHandler> getCuriosInventory(Player player) {
        // Gives an empty optional until loadData has found slots for players, whereas Curios
        // offers the inventory whenever the player carries its capability.
        if (PLAYER_SLOTS.isEmpty()) return LazyOptional.empty();
        // Worn stacks stay in this static map keyed by the player's UUID across calls, not on the
        // entity's capability as in Curios.
        Map<String, ItemStack[]> worn = WORN.computeIfAbsent(player.m_20148_(), id -> new LinkedHashMap<>());
        PLAYER_SLOTS.forEach(slot -> worn.computeIfAbsent(slot, id -> Collections.nCopies(SLOT_SIZES.getOrDefault(id, 1), ItemStack.f_41583_).toArray(ItemStack[]::new)));
        return LazyOptional.of(() -> new Inventory(player, worn));
    }

    public static void tick(Player player) {
        // Curio items tick only when a caller invokes this method; Curios ticks them from its own
        // player tick handling.
        getCuriosInventory(player).ifPresent(inventory -> inventory.findCurios(stack -> stack.m_41720_() instanceof ICurioItem)
                .forEach(result -> ((ICurioItem) result.stack().m_41720_()).curioTick(result.slotContext(), result.stack())));
    }

    private record Inventory(Player player, Map<String, ItemStack[]> worn) implements ICuriosItemHandler {
        @Override
        public void setEquippedCurio(String identifier, int index, ItemStack stack) {
            if (!worn.containsKey(identifier)) throw new IllegalArgumentException("No curios slot " + identifier);
            worn.get(identifier)[index] = stack;
        }

        @Override
        public List<SlotResult> findCurios(Predicate<ItemStack> filter) {
            List<SlotResult> results = new ArrayList<>();
            worn.forEach((id, stacks) -> {
                for (int i = 0; i < stacks.length; i++) {
                    if (!stacks[i].m_41619_() && filter.test(stacks[i])) results.add(new SlotResult(new SlotContext(id, player, i), stacks[i]));
                }
            });
            return results;
        }

        @Override
        public List<SlotResult> findCurios(String... identifiers) {
            List<String> ids = List.of(identifiers);
            return findCurios(stack -> true).stream().filter(result -> ids.contains(result.slotContext().identifier())).toList();
        }
    }
}
