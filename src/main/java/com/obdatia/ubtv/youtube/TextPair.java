/*
 * Pairs two strings exposed by getters only; the class never assigns either field.
 */
package com.obdatia.ubtv.youtube;

public class TextPair {
    private String first;
    private String second;

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }
}
