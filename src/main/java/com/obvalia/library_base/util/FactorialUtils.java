package com.obvalia.library_base.util;

/**
 * 阶乘、排列数、组合数计算工具
 */
public class FactorialUtils {

    /**
     * 递归实现求阶乘
     * @param n n
     * @return n!，n 不大于 1 时为 1
     */
    private static long factorial(long n) {
        // Zero and negative inputs return 1. A long holds n! exactly only up to n = 20.
        if(n > 1) {
            return n * factorial(n - 1);
        } else {
            return 1;
        }
    }

    /**
     * 计算排列数
     * @param n n
     * @param m m
     * @return  Number of permutations
     */
    public static long arrangement(long n, long m){
        if (n < m){return 0;}
        return factorial(n)/factorial(n-m);
    }

    /**
     * 计算组合数
     * @param n n
     * @param m m
     * @return  Number of combinations
     */
    public static long combination(long n, long m){
        if (n < m){return 0;}
        // Example: combination(5, 2) = 120 / (6 * 2) = 10; arrangement(5, 2) = 120 / 6 = 20.
        return factorial(n)/(factorial(n-m) * factorial(m));
    }

}
