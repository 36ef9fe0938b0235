package com.norralor.salary.api;
/** Stand-in for Dynasty Salary's DynastyEconomy: the static MoonCoin API over the in-memory Bank. */

import java.util.UUID;

import com.norralor.salary.economy.Bank;

public final class DynastyEconomy {
    private DynastyEconomy() {
    }

    public static long getBalance(UUID player) {
        return Bank.get(player);
    }

    public static boolean deposit(UUID player, long amount, String reason) {
        if (amount < 0) return false;
        synchronized (Bank.class) {
            Bank.set(player, Bank.get(player) + amount, reason);
        }
        return true;
    }

    /** False (nothing taken) beyond the balance. */
    public static boolean withdraw(UUID player, long amount, String reason) {
        synchronized (Bank.class) {
            if (amount < 0 || Bank.get(player) < amount) return false;
            Bank.set(player, Bank.get(player) - amount, reason);
            return true;
        }
    }

    /** False (nothing moved) beyond the payer's balance. */
    public static boolean transfer(UUID from, UUID to, long amount, String reason) {
        synchronized (Bank.class) {
            if (!withdraw(from, amount, reason)) return false;
            return deposit(to, amount, reason);
        }
    }

    public static String format(long amount) {
        return amount + " MoonCoins";
    }
}
