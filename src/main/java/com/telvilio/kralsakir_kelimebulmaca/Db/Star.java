/*
 * Plain data holder for one package's star summary: the package id, a star value and a count,
 * which Game.checkRateUs adds up over all rows to get the player's level.
 */
package com.telvilio.kralsakir_kelimebulmaca.Db;

public class Star {
    private int package_id;
    private int star;
    private int count;

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
