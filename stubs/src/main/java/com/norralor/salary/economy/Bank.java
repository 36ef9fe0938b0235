package com.norralor.salary.economy;
/** Stand-in for Dynasty Salary's Bank: the in-memory MoonCoin ledger (accounts by UUID). */

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Bank {
    private static final Map<UUID, Long> BALANCES = new ConcurrentHashMap<>();
    private static final Map<UUID, String> NAMES = new ConcurrentHashMap<>();

    private Bank() {
    }

    /** Opens the account (balance 0) if it does not exist, and records its display name. */
    public static synchronized void touch(UUID account, String name) {
        BALANCES.putIfAbsent(account, 0L);
        if (name != null) NAMES.put(account, name);
    }

    /** Sets the balance (never below 0). */
    public static synchronized void set(UUID account, long amount, String reason) {
        BALANCES.put(account, Math.max(0L, amount));
    }

    public static long get(UUID account) {
        return BALANCES.getOrDefault(account, 0L);
    }
}
