// Stand-in for Minecraft 1.20.1's Player (with the Entity and LivingEntity members SmartPort calls).
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import top.theillusivec4.curios.api.CuriosApi;

public class Player {
    public AbstractContainerMenu f_36096_;
    public boolean shiftKeyDown;
    public boolean scoping;
    public Direction facing = Direction.NORTH;
    public BlockPos position = new BlockPos(0, 64, 0);
    public Component actionBarMessage;
    private final Level level;
    private final GameProfile profile;
    private final ItemStack[] hands = {ItemStack.f_41583_, ItemStack.f_41583_};

    public Player(Level level, GameProfile profile) {
        this.level = level;
        this.profile = profile;
    }

    public void tick() {
        // A tick here only runs this hook; Minecraft's tick updates movement, food, effects and
        // more.
        CuriosApi.tick(this);
    }

    public UUID m_20148_() { return profile.getId(); }
    public GameProfile m_36316_() { return profile; }
    public Level m_9236_() { return level; }
    public int m_146903_() { return position.x(); }
    public int m_146904_() { return position.y(); }
    public int m_146907_() { return position.z(); }
    /**
     * Crouching follows the shift flag here, where Minecraft reads it from the player's pose.
     */
    public boolean m_6047_() { return shiftKeyDown; }
    public boolean m_6144_() { return shiftKeyDown; }
    public boolean m_150108_() { return scoping; }
    public ItemStack m_21120_(InteractionHand hand) { return hands[hand.ordinal()]; }
    public ItemStack m_21205_() { return hands[0]; }
    public ItemStack m_21206_() { return hands[1]; }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { hands[hand.ordinal()] = stack; }

    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) actionBarMessage = message;
    }
}
