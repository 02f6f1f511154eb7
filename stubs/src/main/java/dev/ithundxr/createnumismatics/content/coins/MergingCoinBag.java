// Stand-in for Create Numismatics' MergingCoinBag: a value in spurs that coins go into and come out of.
package dev.ithundxr.createnumismatics.content.coins;

import dev.ithundxr.createnumismatics.content.backend.Coin;

public class MergingCoinBag {
    private int value;

    public void add(Coin coin, int count) {
        value += coin.value * count;
    }

    public boolean subtract(Coin coin, int count) {
        if (coin.value * count > value) return false;
        value -= coin.value * count;
        return true;
    }

    public int getValue() {
        return value;
    }
}
