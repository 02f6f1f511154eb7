/*
 * Resolves a coin's value as a BigInteger: an override set through setValue wins, otherwise that
 * coin's config string is parsed, and coin.value is the fallback. Overrides sit in one static
 * EnumMap shared by every caller, and nothing in this class removes them.
 */
package com.tellalia.smartport.util;

import com.tellalia.smartport.Config;

import dev.ithundxr.createnumismatics.content.backend.Coin;

import java.math.BigInteger;
import java.util.EnumMap;
import java.util.Map;

/**
 * 硬币价值辅助类 - 专门用于获取硬币的实际价值（从配置文件）
 */
public class CoinValueHelper {

    // 存储覆盖值（如果需要临时修改）
    private static final Map<Coin, BigInteger> OVERRIDE_VALUES = new EnumMap<>(Coin.class);

    /**
     * 设置硬币的覆盖值（临时修改）
     */
    public static void setValue(Coin coin, BigInteger value) {
        // A null value is stored as well, and getValue then returns null for that coin because
        // containsKey still reports it.
        OVERRIDE_VALUES.put(coin, value);
    }

    /**
     * 获取硬币的实际价值
     * 优先级：覆盖值 > 配置值 > 默认值
     */
    public static BigInteger getValue(Coin coin) {
        if (OVERRIDE_VALUES.containsKey(coin)) {
            return OVERRIDE_VALUES.get(coin);
        }
        String valueStr;

        // 从配置文件读取
        switch (coin.name()) {
            case "SPUR":
                valueStr = Config.SPUR_VALUE.get();
                break;
            case "BEVEL":
                valueStr = Config.BEVEL_VALUE.get();
                break;
            case "SPROCKET":
                valueStr = Config.SPROCKET_VALUE.get();
                break;
            case "COG":
                valueStr = Config.COG_VALUE.get();
                break;
            case "CROWN":
                valueStr = Config.CROWN_VALUE.get();
                break;
            case "SUN":
                valueStr = Config.SUN_VALUE.get();
                break;
            default:
                // 如果配置中没有，使用Coin枚举中的默认值
                valueStr = String.valueOf(coin.value);
                break;
        }

        // A malformed config string such as "12a" or "" lands in the catch and yields coin.value.
        try {
            return new BigInteger(valueStr);
        } catch (NumberFormatException e) {
            // 解析失败时返回硬币默认值
            return BigInteger.valueOf(coin.value);
        }
    }
}
