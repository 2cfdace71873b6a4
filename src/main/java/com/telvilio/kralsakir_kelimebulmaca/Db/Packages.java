/*
 * Plain data holder for one word package, carrying its package id, a name and a thumbnail image
 * id; each field keeps Java's default until a setter fills it.
 */
package com.telvilio.kralsakir_kelimebulmaca.Db;

public class Packages {
    private int package_id;
    private String name;
    private int thumb_id;

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getThumb_id() {
        return thumb_id;
    }

    public void setThumb_id(int thumb_id) {
        this.thumb_id = thumb_id;
    }
}
