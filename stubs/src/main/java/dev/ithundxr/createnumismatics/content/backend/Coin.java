// Stand-in for Create Numismatics' Coin: each coin's value in spurs, its reference coin and its item.
package dev.ithundxr.createnumismatics.content.backend;

import dev.ithundxr.createnumismatics.content.coins.CoinItem;

import net.createmod.catnip.data.Couple;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public enum Coin {
    SPUR(1), BEVEL(8), SPROCKET(16), COG(64), CROWN(512), SUN(4096);

    public final int value;
    private final CoinItem item;

    Coin(int value) {
        this.value = value;
        this.item = new CoinItem(new Item.Properties(), this);
        ForgeRegistries.ITEMS.register(new ResourceLocation("numismatics", name().toLowerCase()), item);
    }

    public Couple<Integer> convert(int spurs) {
        return Couple.create(spurs / value, spurs % value);
    }

    public Coin getDescription() {
        return values()[Math.max(0, ordinal() - 1)];
    }

    public String getDisplayName() {
        return name().charAt(0) + name().substring(1).toLowerCase();
    }

    public String getName(int count) {
        return count == 1 ? getDisplayName() : getDisplayName() + "s";
    }

    public ItemStack asStack(int count) {
        return new ItemStack(item, count);
    }
}
