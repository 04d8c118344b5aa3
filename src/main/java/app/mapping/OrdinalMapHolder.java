/*
 * Builds, once at class load, a shared int table that turns a position index into a case number
 * from 1 to 9, so a switch can branch on the number.
 */
package app.mapping;

import util.EnumValues;

public abstract class OrdinalMapHolder {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // The table is sized from EnumValues.values(9) and needs at least 9 entries; any slot not
        // assigned below keeps 0.
        int[] arr = new int[EnumValues.values(9).length];
        try {
            arr[0] = 1;
        } catch (NoSuchFieldError e1) {
        }
        try {
            arr[1] = 2;
        } catch (NoSuchFieldError e1) {
        }
        try {
            // Position 6 gets 3, ahead of positions 2 to 5, which get 4 to 7, so the full table
            // reads 1, 2, 4, 5, 6, 7, 3, 8, 9.
            arr[6] = 3;
        } catch (NoSuchFieldError e1) {
        }
        try {
            arr[2] = 4;
        } catch (NoSuchFieldError e1) {
        }
        try {
            arr[3] = 5;
        } catch (NoSuchFieldError e1) {
        }
        try {
            arr[4] = 6;
        } catch (NoSuchFieldError e1) {
        }
        try {
            arr[5] = 7;
        } catch (NoSuchFieldError e1) {
        }
        try {
            arr[7] = 8;
        } catch (NoSuchFieldError e1) {
        }
        try {
            arr[8] = 9;
        } catch (NoSuchFieldError e1) {
        }
        $EnumSwitchMapping$0 = arr;
    }
}
