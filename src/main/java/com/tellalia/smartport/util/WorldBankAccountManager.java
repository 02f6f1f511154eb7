/*
 * Stores a BigInteger amount per account UUID as world SavedData under "world_bank_overflow". get
 * loads it from NBT through load, or creates it empty, from the level's m_8895_ storage. m_7176_
 * writes it back. Every change goes through setOverflow, which keeps only nonzero entries and
 * calls m_77762_. getManager reaches the instance through the running server's m_129783_ level.
 */
package com.tellalia.smartport.util;

import dev.ithundxr.createnumismatics.Numismatics;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraftforge.server.ServerLifecycleHooks;

public class WorldBankAccountManager extends SavedData {
    private static final String DATA_KEY = "world_bank_overflow";
    private final Map<UUID, BigInteger> overflowMap = new HashMap<>(); // 使用 BigInteger

    public static WorldBankAccountManager get(ServerLevel level) {
        return level.m_8895_().m_164861_(
                WorldBankAccountManager::load,
                WorldBankAccountManager::new,
                DATA_KEY
        );
    }

    private static WorldBankAccountManager load(CompoundTag nbt) {
        WorldBankAccountManager manager = new WorldBankAccountManager();
        CompoundTag mapTag = nbt.m_128469_("OverflowMap");
        for (String key : mapTag.m_128431_()) {
            // A malformed UUID key or numeric string throws out of load, because nothing here
            // catches it.
            UUID uuid = UUID.fromString(key);
            BigInteger value = new BigInteger(mapTag.m_128461_(key)); // 从字符串反序列化
            manager.overflowMap.put(uuid, value);
        }
        return manager;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        CompoundTag mapTag = new CompoundTag();
        for (var entry : overflowMap.entrySet()) {
            // Decimal strings let values of any size round-trip through new BigInteger in load.
            mapTag.m_128359_(entry.getKey().toString(), entry.getValue().toString()); // 以字符串形式存储
        }
        nbt.m_128365_("OverflowMap", mapTag);
        return nbt;
    }

    public BigInteger getOverflow(UUID accountId) {
        return overflowMap.getOrDefault(accountId, BigInteger.ZERO);
    }

    public void setOverflow(UUID accountId, BigInteger amount) {
        // Zero removes the entry, so only nonzero amounts are saved. A negative amount passed
        // directly is stored as given.
        if (amount.signum() == 0) {
            overflowMap.remove(accountId);
        } else {
            overflowMap.put(accountId, amount);
        }
        m_77762_();
    }

    public void addOverflow(UUID accountId, BigInteger amount) {
        if (amount.signum() == 0) return;
        BigInteger current = getOverflow(accountId);
        setOverflow(accountId, current.add(amount));
    }

    public void subtractOverflow(UUID accountId, BigInteger amount) {
        if (amount.signum() == 0) return;
        BigInteger current = getOverflow(accountId);
        BigInteger newVal = current.subtract(amount);
        // Example: current 5 minus 8 gives -3, which is logged and clamped to 0, and that removes
        // the entry.
        if (newVal.signum() < 0) {
            Numismatics.LOGGER.error("Overflow underflow for account {}", accountId);
            newVal = BigInteger.ZERO;
        }
        setOverflow(accountId, newVal);
    }

    /**
     * Returns null when no server is running or m_129783_ gives null, so callers must check for
     * null before use.
     */
    public static WorldBankAccountManager getManager() {
        MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
        if (server == null) return null;

        ServerLevel overworld = server.m_129783_();
        if (overworld == null) return null;

        return WorldBankAccountManager.get(overworld);
    }
}
