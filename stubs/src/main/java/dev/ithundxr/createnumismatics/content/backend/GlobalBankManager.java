// Stand-in for Create Numismatics' GlobalBankManager: the bank accounts by id.
package dev.ithundxr.createnumismatics.content.backend;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.entity.player.Player;

public class GlobalBankManager {
    private final Map<UUID, BankAccount> accounts = new HashMap<>();

    public BankAccount getAccount(UUID id) {
        return accounts.get(id);
    }

    public BankAccount getAccount(Player player) {
        return accounts.computeIfAbsent(player.m_20148_(), id -> new BankAccount(id, 0, BankAccount.Type.PLAYER));
    }
}
