/*
 * Set up per route by the RouterMapping classes and read by Routers.Mapping.put. put calls getType
 * with the name as it appears in the url, and stores the value under transfer(name). Each typed
 * array lists url names. A name found in none of them, or a route whose arrays are all null, gives
 * a string.
 */
package com.github.mzule.activityrouter.router;

import java.util.Arrays;
import java.util.Map;

/**
 * Types of a route's extras, by name (String unless listed), and the names to put them under
 * (transfer: name in the url to extra name).
 */
public class ExtraTypes {

    /**
     * STRING is what getType returns for every unlisted name; put treats it, like any unknown
     * type, as text.
     */
    public static final int STRING = -1;
    public static final int INT = 1;
    public static final int LONG = 2;
    public static final int BOOL = 3;
    public static final int SHORT = 4;
    public static final int FLOAT = 5;
    public static final int DOUBLE = 6;
    public static final int BYTE = 7;
    public static final int CHAR = 8;

    /**
     * Each array is kept as given; null means no names of that type.
     */
    private String[] intExtra;
    private String[] longExtra;
    private String[] booleanExtra;
    private String[] shortExtra;
    private String[] floatExtra;
    private String[] doubleExtra;
    private String[] byteExtra;
    private String[] charExtra;
    /**
     * Null means every extra keeps its url name.
     */
    private Map<String, String> transfer;

    public void setIntExtra(String[] intExtra) {
        this.intExtra = intExtra;
    }

    public void setLongExtra(String[] longExtra) {
        this.longExtra = longExtra;
    }

    public void setBooleanExtra(String[] booleanExtra) {
        this.booleanExtra = booleanExtra;
    }

    public void setShortExtra(String[] shortExtra) {
        this.shortExtra = shortExtra;
    }

    public void setFloatExtra(String[] floatExtra) {
        this.floatExtra = floatExtra;
    }

    public void setDoubleExtra(String[] doubleExtra) {
        this.doubleExtra = doubleExtra;
    }

    public void setByteExtra(String[] byteExtra) {
        this.byteExtra = byteExtra;
    }

    public void setCharExtra(String[] charExtra) {
        this.charExtra = charExtra;
    }

    public void setTransfer(Map<String, String> transfer) {
        this.transfer = transfer;
    }

    /** The extra name for a name in the url. */
    public String transfer(String name) {
        String target = transfer == null ? null : transfer.get(name);
        return target != null ? target : name;
    }

    /**
     * The arrays are checked in the order below, so a name listed under both int and long is INT.
     * For example, intExtra {"id"} makes "id" INT, while "name" falls through to STRING.
     */
    public int getType(String name) {
        if (has(intExtra, name)) {
            return INT;
        } else if (has(longExtra, name)) {
            return LONG;
        } else if (has(booleanExtra, name)) {
            return BOOL;
        } else if (has(shortExtra, name)) {
            return SHORT;
        } else if (has(floatExtra, name)) {
            return FLOAT;
        } else if (has(doubleExtra, name)) {
            return DOUBLE;
        } else if (has(byteExtra, name)) {
            return BYTE;
        } else if (has(charExtra, name)) {
            return CHAR;
        }
        return STRING;
    }

    /**
     * A null array counts as holding nothing; the match is exact and case-sensitive.
     */
    private static boolean has(String[] names, String name) {
        return names != null && Arrays.asList(names).contains(name);
    }
}
