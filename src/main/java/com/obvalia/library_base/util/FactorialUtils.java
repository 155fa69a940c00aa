package com.obvalia.library_base.util;

/**
 * 阶乘、排列数、组合数计算工具
 */
public class FactorialUtils {

    /**
     * 递归实现求阶乘
     * @param factor n
     * @return n!，n 不大于 1 时为 1
     */
    private static long factorial(long factor) {
        // Zero and negative inputs return 1. A long holds n! exactly only up to n = 20.
        if(factor > 1) {
            return factor * factorial(factor - 1);
        } else {
            return 1;
        }
    }

    /**
     * 计算排列数
     * @param layer n
     * @param map   m
     * @return  Number of permutations
     */
    public static long arrangement(long layer, long map){
        long arrangement = 0;
        if (layer < map){return 0;}
        arrangement = (factorial(layer)/factorial(layer-map));
        return arrangement;
    }

    /**
     * 计算组合数
     * @param layer n
     * @param map   m
     * @return  Number of combinations
     */
    public static long combination(long layer, long map){
        long combination = 0;
        if (layer < map){return 0;}
        // Example: combination(5, 2) = 120 / (6 * 2) = 10; arrangement(5, 2) = 120 / 6 = 20.
        combination = (factorial(layer)/(factorial(layer-map) * factorial(map)));
        return combination;
    }

}
