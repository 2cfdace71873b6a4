/*
 * Stand-in for the SQLiteAssetHelper library, which no registry here serves. MyDatabase copies and
 * opens its database files itself, so this only hands the constructor on to SQLiteOpenHelper.
 */
package com.readystatesoftware.sqliteasset;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteAssetHelper extends SQLiteOpenHelper {

    public SQLiteAssetHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
