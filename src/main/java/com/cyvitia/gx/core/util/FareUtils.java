/*
 * Formats a price in whole thousands: 45600 becomes 45.6, rounds to 46, and gives "46k VND".
 */
package com.cyvitia.gx.core.util;

public class FareUtils {
    public static String formatFare(Double price) {
        long fare = Math.round(price / 1000.0);
        return new StringBuilder()
                .append(fare)
                .append("k")
                .append(" VND")
                .toString();
    }
}
