/*
 * Holds a public int index; MyDatabaseTest uses it to select a Btn from a list.
 */
package com.telvilio.kralsakir_kelimebulmaca.Utils;

public class Key_obj {
    public int idx;
}
