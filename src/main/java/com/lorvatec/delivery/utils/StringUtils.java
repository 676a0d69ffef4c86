/*
 * Rounds a double to two decimal places.
 */
package com.lorvatec.delivery.utils;

public class StringUtils {
    /**
     * 保留两位小数
     */
    public static double convert(double d) {
        // Example: 1.2367 becomes 123.67, rounds to 124, then 1.24.
        long l1 = Math.round(d * 100);//四舍五入成整数，先乘100再除100就是保留两位小数
        return l1 / 100.0;
    }
}
