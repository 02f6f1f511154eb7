// Stand-in for Curios API's ICuriosItemHandler: an entity's worn stacks by slot.
package top.theillusivec4.curios.api.type.capability;

import java.util.List;
import java.util.function.Predicate;

import net.minecraft.world.item.ItemStack;
import top.theillusivec4.curios.api.SlotResult;

public interface ICuriosItemHandler {
    void setEquippedCurio(String identifier, int index, ItemStack stack);

    List<SlotResult> findCurios(Predicate<ItemStack> filter);

    List<SlotResult> findCurios(String... identifiers);
}
