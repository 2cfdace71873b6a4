/*
 * Plain data holder for one package's progress: its package id and an int status value.
 */
package com.telvilio.kralsakir_kelimebulmaca.Db;

public class my_packages_status {
    private int package_id;
    private int package_status;

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public void setPackage_status(int package_status) {
        this.package_status = package_status;
    }
}
