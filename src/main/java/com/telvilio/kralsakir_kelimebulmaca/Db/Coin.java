package com.telvilio.kralsakir_kelimebulmaca.Db;

import android.content.Context;

/**
 * The player's coin balance, kept in the prefs table of the player database.
 */
public class Coin {

    private MyDatabase db;

    public Coin(Context context) {
        db = new MyDatabase(context);
    }

    public int getCoin() {
        return db.getCoin();
    }

    /**
     * Adds s (negative to take coins) and returns the new balance, which never goes below 0.
     */
    public int setCoin(int s) {
        return db.setCoin(s);
    }
}
