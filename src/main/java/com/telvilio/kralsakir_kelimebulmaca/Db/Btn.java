/*
 * Mutable holder for a single int index, set and read through its accessors.
 */
package com.telvilio.kralsakir_kelimebulmaca.Db;

public class Btn {
    private int idx;

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }
}
