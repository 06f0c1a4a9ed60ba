/*
 * Integer ids for the bindable variable names; each value is an index into the mapper's name
 * table.
 */
package com.sellelor.bet;

public class BR {
    public static final int _all = 0;
    public static final int article = 1;
    public static final int handler = 2;
    public static final int handlers = 3;
    public static final int prediction = 4;
}
