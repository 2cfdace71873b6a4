/*
 * Keeps the word-puzzle game's data in two SQLCipher-encrypted SQLite files that are copied from
 * the app's assets on first launch, then reads and writes them with hand-built SQL. The first file
 * (db) holds the lkp_packages and lkp_words tables. The second (db2) holds the player's state:
 * my_packages, my_words and a prefs table. The constructor must finish before any query, since it
 * copies both files and opens both handles. Each row-reading method steps a Cursor from first to
 * after-last and turns each row into an object with one of the cursorTo* mappers at the end, which
 * read columns by position.
 */
package com.telvilio.kralsakir_kelimebulmaca.Db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;

import com.telvilio.kralsakir_kelimebulmaca.Utils.Key_obj;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Extends SQLiteAssetHelper and passes it the first file's name and version, but every query in
 * this class goes through the two SQLCipher handles opened in the constructor.
 */
public class MyDatabase extends SQLiteAssetHelper {
    /**
     * The version is part of both file names. Raising it makes the constructor look for a new file
     * and copy a new asset with the matching name. Shown code never touches a file under the old
     * name.
     */
    private static final int DATABASE_VERSION = 1003;
    private static final int DATABASE_VERSION2 = 1003;
    /**
     * The asset name and the on-disk name are the same string, because copyDatabase opens the
     * asset by the name it is given.
     */
    private static final String DATABASE_NAME = "KralSakir_KelimeBulmaca_DB_" + DATABASE_VERSION + ".db";
    private static final String DATABASE_NAME2 = "KralSakir_KelimeBulmaca_DB_MY_" + DATABASE_VERSION2 + ".db";

    /**
     * Handle on the first file. getPackages, getWords, getActive_Word_id and
     * updatePackageThumbnail read lkp_packages and lkp_words through it, and
     * updatePackageThumbnail also writes lkp_packages.
     */
    private SQLiteDatabase db;
    /**
     * Handle on the second file. Every my_packages, my_words and prefs query uses it.
     */
    private SQLiteDatabase db2;


    /**
     * Copies each database file from assets only if it is missing, then opens both with the same
     * key. A failed copy becomes a RuntimeException, so construction fails instead of opening an
     * empty file.
     */
    public MyDatabase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        // SQLCipher's native libraries have to be loaded before the openOrCreateDatabase calls
        // below.
        SQLiteDatabase.loadLibs(context);

        File file1 = context.getDatabasePath(DATABASE_NAME);
        File file2 = context.getDatabasePath(DATABASE_NAME2);

        // An existing file is never replaced, so saved progress in the second file survives
        // restarts. New asset content under the same name is therefore never picked up.
        if (!file1.exists()) {
            //Copy db
            try {
                copyDatabase(context, file1, DATABASE_NAME);
            } catch (IOException mIOException) {
                throw new RuntimeException("Error creating source database", mIOException);
            }
        }

        if (!file2.exists()) {
            //Copy db
            try {
                copyDatabase(context, file2, DATABASE_NAME2);
            } catch (IOException mIOException) {
                throw new RuntimeException("Error creating source database", mIOException);
            }


        }

        // openOrCreateDatabase with a key decrypts the copied file. Both files are opened with one
        // key, so both assets must have been encrypted with it.
        db = SQLiteDatabase.openOrCreateDatabase(file1, "YOUR_DATABASE_KEY", null);
        db2 = SQLiteDatabase.openOrCreateDatabase(file2, "YOUR_DATABASE_KEY", null);


    }

    /**
     * The asset file has the same name as the target database file.
     */
    private void copyDatabase(Context context, File db_file, String asset_name) throws IOException {
        // try-with-resources closes both streams whether or not the copy succeeds, and that
        // happens before the catch block deletes the file.
        try (InputStream myInput = context.getAssets().open(asset_name);
             OutputStream myOutput = new FileOutputStream(db_file)) {
            // Copies in 1024-byte chunks so the whole asset never has to sit in memory.
            byte[] buffer = new byte[1024];
            int length;
            // The loop ends when read returns -1 at end of stream. Writing only `length` bytes
            // keeps stale buffer bytes out of the last, partial chunk.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
        } catch (IOException e) {
            // A partial file would pass the exists() check on the next launch.
            db_file.delete();
            throw e;
        }
    }

    /**
     * Returns every lkp_packages row as a Packages, in the order SQLite yields them. An empty
     * table gives an empty list.
     */
    public List<Packages> getPackages() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List<Packages> packages = new ArrayList<>();

        queryBuilder.setTables("lkp_packages");

        String query = "SELECT * from lkp_packages";

        // Reads from the first file, where the lkp_* tables live.
        Cursor cursor = db.rawQuery(query, null);

        // On an empty result moveToFirst leaves the cursor after-last, so the loop body never
        // runs.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Packages packages_obj = cursorToPackages(cursor);
            packages.add(packages_obj);
            cursor.moveToNext();
        }
        cursor.close();
        return packages;
    }

    /**
     * Returns every my_packages row from the second file as package_id/package_status pairs.
     */
    public List<my_packages_status> getPackagesStatus() {

        SQLiteQueryBuilder q2 = new SQLiteQueryBuilder();
        List<my_packages_status> my_packages_status_obj_list = new ArrayList<>();
        q2.setTables("my_packages");
        String q2_query = "SELECT * from my_packages";
        Cursor my_packages_cursor = db2.rawQuery(q2_query, null);
        my_packages_cursor.moveToFirst();
        while (!my_packages_cursor.isAfterLast()) {
            my_packages_status my_packages_obj = cursorToPackagesStatus(my_packages_cursor);
            my_packages_status_obj_list.add(my_packages_obj);
            my_packages_cursor.moveToNext();
        }
        my_packages_cursor.close();

        return my_packages_status_obj_list;
    }

    /**
     * Returns only the rows for the given package whose package_status is 1. An empty list means
     * the package has no row or its status is something else.
     */
    public List<my_packages_status> getPackagesStatusById(int id) {

        SQLiteQueryBuilder q2 = new SQLiteQueryBuilder();
        List<my_packages_status> my_packages_status_obj_list = new ArrayList<>();
        q2.setTables("my_packages");
        // The id is concatenated into the SQL, so it must be a plain int value, as the signature
        // enforces.
        String q2_query = "SELECT * from my_packages where package_id=" + id + " and package_status=1";
        Cursor my_packages_cursor = db2.rawQuery(q2_query, null);
        my_packages_cursor.moveToFirst();
        while (!my_packages_cursor.isAfterLast()) {
            my_packages_status my_packages_obj = cursorToPackagesStatus(my_packages_cursor);
            my_packages_status_obj_list.add(my_packages_obj);
            my_packages_cursor.moveToNext();
        }
        my_packages_cursor.close();

        return my_packages_status_obj_list;
    }

    /**
     * Adds the package to my_packages with status 1, together with its first my_words row, but
     * only if no row for that package_id exists yet. An existing row keeps whatever status it has.
     */
    public void setPackagesStatusById(int id) {
        SQLiteQueryBuilder q = new SQLiteQueryBuilder();
        q.setTables("my_packages");
        String query_exist = "SELECT * FROM my_packages WHERE package_id=" + id;
        Cursor cursor = db2.rawQuery(query_exist, null);
        // getCount is used only as an existence test. The cursor is never moved before it is
        // closed below.
        if (cursor.getCount() < 1)  // package not stored yet, add it
        {
            String query_insert = "insert into my_packages (package_id,package_status) values (" + id + ",1)";
            db2.execSQL(query_insert);

            //INSERT FIRST WORD ID TO MY WORDS
            int ilkWordId = id * 50;

            // The first word's id is the package id times 50: package 3 starts at word 150. The
            // row starts with word_status 1, every q_/s_ flag at 0, and timeStamp set to now in
            // milliseconds, so getActive_Package_id can find it as the newest row.
            String query_insert_word = "insert into my_words (package_id,word_id,word_status,q_0,q_1,q_2,q_3,s_0,s_1,s_2,s_3,s_4,s_5,s_6,s_7,s_8,s_9,s_10,s_11,timeStamp) values (" + id + "," + ilkWordId + ",1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0," + Calendar.getInstance().getTime().getTime() + ")";
            db2.execSQL(query_insert_word);
        }
        cursor.close();


    }

    /**
     * Returns every my_words row as my_words_status, mapped by cursorToWordsStatus with its
     * 22-column layout.
     */
    public List<my_words_status> getWordsStatus() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List<my_words_status> my_words_status_obj_list = new ArrayList<>();

        queryBuilder.setTables("my_words");

        String query = "SELECT * from my_words";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            my_words_status words_obj = cursorToWordsStatus(cursor);
            my_words_status_obj_list.add(words_obj);
            cursor.moveToNext();
        }
        cursor.close();
        return my_words_status_obj_list;
    }

    /**
     * Returns one Star per package that has at least one word with word_status 2. Each Star
     * carries the summed star column and the count of such words. Packages with no status-2 words
     * are absent from the list rather than reported as zero.
     */
    public List<Star> getWordsStatusByPackageId() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List<Star> star_obj_list = new ArrayList<>();

        queryBuilder.setTables("my_words");

        // Example: if package 2 has words at status 2 with stars 3, 1 and 2, it yields (2, 6, 3).
        // setWordToFinish is the method here that sets status 2.
        String query = "SELECT package_id,sum(star),count(word_id) from my_words where word_status=2 group by package_id";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Star star_obj = cursorToPackageStar(cursor);
            star_obj_list.add(star_obj);
            cursor.moveToNext();
        }
        cursor.close();
        return star_obj_list;
    }

    /**
     * Loads all lkp_words rows for one package from the first file and maps them with
     * cursorToWords.
     */
    public List<Words> getWords(int packageId) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List<Words> words = new ArrayList<>();

        queryBuilder.setTables("lkp_words");

        String query = "select * from lkp_words where package_id=" + packageId;
        Cursor cursor = db.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Words words_obj = cursorToWords(cursor);
            words.add(words_obj);
            cursor.moveToNext();
        }
        cursor.close();

        return words;
    }

    /**
     * Returns the my_words rows for one word id. Callers can expect zero or one element, since
     * createWord, openWordById and updateKey all check for an existing row before inserting.
     */
    public List<my_words_status> getWordsStatusById(int wordId) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        List<my_words_status> my_words_status_obj_list = new ArrayList<>();

        queryBuilder.setTables("my_words");

        String query = "select * from my_words where word_id=" + wordId;
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            my_words_status words_obj = cursorToWordsStatus(cursor);
            my_words_status_obj_list.add(words_obj);
            cursor.moveToNext();
        }
        cursor.close();

        return my_words_status_obj_list;
    }

    /**
     * Reads coin from column index 2 of prefs. The getters for prefs all read by position, so the
     * table's column order (banner, sound, coin, tutorial, play_cnt, replay_cnt, rateus at indexes
     * 0 to 6) must stay fixed.
     */
    public int getCoin() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int coin = 0;
        queryBuilder.setTables("prefs");

        String query = "select * from prefs";
        Cursor cursor = db2.rawQuery(query, null);

        // With several prefs rows the last one read wins. With none, the default of 0 is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            coin = cursor.getInt(2);
            cursor.moveToNext();
        }
        cursor.close();
        return coin;
    }

    /**
     * Adds a signed delta to the stored coins and returns the new total. The total is clamped so
     * it never drops below zero: 30 coins with s = -50 stores and returns 0.
     */
    public int setCoin(int s) {
        int coin = getCoin() + s;
        // The clamp applies only to the sum. A large positive delta that overflows int wraps
        // negative and is then stored as 0.
        if (coin < 0) coin = 0;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("prefs");
        // The UPDATE has no WHERE clause, so it writes every prefs row. This matches the getters,
        // which assume one row.
        String query = "update prefs set coin=" + coin;
        db2.execSQL(query);
        return coin;
    }

    /**
     * Reads banner from column 0 of prefs. It returns 1 when prefs has no rows.
     */
    public int getBanner() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int banner = 1;
        queryBuilder.setTables("prefs");

        String query = "select * from prefs";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            banner = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();
        return banner;
    }

    /**
     * Writes banner on every prefs row and returns the value passed in, not one read back.
     */
    public int setBanner(int s) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("prefs");
        String query = "update prefs set banner=" + s;
        db2.execSQL(query);
        return s;
    }

    /**
     * Reads tutorial from column 3 of prefs. It defaults to 1 when there is no row.
     */
    public int getTutorial() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int tutorial = 1;
        queryBuilder.setTables("prefs");

        String query = "select * from prefs";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            tutorial = cursor.getInt(3);
            cursor.moveToNext();
        }
        cursor.close();
        return tutorial;
    }

    /**
     * Reads play_cnt from column 4 of prefs. It defaults to 1 when there is no row.
     */
    public int getPlayCnt() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int cnt = 1; //play sayisi
        queryBuilder.setTables("prefs");

        String query = "select * from prefs";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            cnt = cursor.getInt(4);
            cursor.moveToNext();
        }
        cursor.close();
        return cnt;
    }

    /**
     * Reads replay_cnt from column 5 of prefs. It defaults to 1 when there is no row.
     */
    public int getReplayCnt() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int cnt = 1; //replay sayisi
        queryBuilder.setTables("prefs");

        String query = "select * from prefs";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            cnt = cursor.getInt(5);
            cursor.moveToNext();
        }
        cursor.close();
        return cnt;
    }

    /**
     * Reads rateus from column 6 of prefs. Unlike the other flags it defaults to 0.
     */
    public int getRateUs() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int cnt = 0;
        queryBuilder.setTables("prefs");

        String query = "select * from prefs";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            cnt = cursor.getInt(6);
            cursor.moveToNext();
        }
        cursor.close();
        return cnt;
    }

    /**
     * Stores tutorial on every prefs row and echoes the argument back.
     */
    public int setTutorial(int s) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("prefs");
        String query = "update prefs set tutorial=" + s;
        db2.execSQL(query);
        return s;
    }

    /**
     * Takes no argument. rateus can only be set to 1 here, and this method always returns 1.
     */
    public int setRateUs() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("prefs");
        String query = "update prefs set rateus=1";
        db2.execSQL(query);
        return 1;
    }

    /**
     * Overwrites play_cnt with the given value rather than adding to it. Any increment has to
     * happen in the caller.
     */
    public int setPlayCnt(int s) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("prefs");
        String query = "update prefs set play_cnt=" + s;
        db2.execSQL(query);
        return s;
    }

    public int setReplayCnt(int s) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("prefs");
        String query = "update prefs set replay_cnt=" + s;
        db2.execSQL(query);
        return s;
    }

    /**
     * Reads sound from column 1 of prefs. It defaults to 1 when there is no row.
     */
    public int getSound() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        int sound = 1;
        queryBuilder.setTables("prefs");

        String query = "select * from prefs";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            sound = cursor.getInt(1);
            cursor.moveToNext();
        }
        cursor.close();
        return sound;
    }

    /**
     * Stores sound on every prefs row and returns the argument.
     */
    public int setSound(int s) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();
        queryBuilder.setTables("prefs");
        String query = "update prefs set sound=" + s;
        db2.execSQL(query);
        return s;
    }

    /**
     * Puts the word into status 3 with all q_ and s_ flags cleared, the countdown back at 60 and
     * star at 3. If no row has this word_id, the UPDATE changes nothing.
     */
    public void setToReplay(int wordId) {
        SQLiteQueryBuilder q_res = new SQLiteQueryBuilder();
        q_res.setTables("my_words");
        String query_res = "update my_words set word_status=3,q_0=0,q_1=0,q_2=0,q_3=0,s_0=0,s_1=0,s_2=0,s_3=0,s_4=0,s_5=0,s_6=0,s_7=0,s_8=0,s_9=0,s_10=0,s_11=0,countDown=60,star=3 where word_id=" + wordId;
        db2.execSQL(query_res);
    }

    /**
     * Inserts a fresh my_words row (status 1, all flags 0) only if the word has none. Unlike
     * openWordById it leaves timeStamp out, so that column gets the table's default.
     */
    public void createWord(int package_id, int word_id) {
        SQLiteQueryBuilder q0 = new SQLiteQueryBuilder();
        q0.setTables("my_words");
        String query_exist = "SELECT * FROM my_words WHERE word_id=" + word_id;
        Cursor cursor = db2.rawQuery(query_exist, null);
        if (cursor.getCount() < 1)  // word not stored yet, add it
        {
            // This insert also omits countDown and star, so they take whatever defaults the
            // my_words schema declares.
            String query_insert = "insert into my_words (package_id,word_id,word_status,q_0,q_1,q_2,q_3,s_0,s_1,s_2,s_3,s_4,s_5,s_6,s_7,s_8,s_9,s_10,s_11) values (" + package_id + "," + word_id + ",1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0)";

            db2.execSQL(query_insert);
        }
        cursor.close();
    }


    /**
     * Same as createWord, except the new row's timeStamp is set to now. That makes it the newest
     * row for getActive_Package_id and getActive_Word_id. An existing row is left as it is and its
     * timeStamp is not refreshed.
     */
    public void openWordById(int package_id, int word_id) {
        SQLiteQueryBuilder q0 = new SQLiteQueryBuilder();
        q0.setTables("my_words");
        String query_exist = "SELECT * FROM my_words WHERE word_id=" + word_id;
        Cursor cursor = db2.rawQuery(query_exist, null);
        Calendar c = Calendar.getInstance();
        if (cursor.getCount() < 1)  // word not stored yet, add it
        {
            // The timestamp is epoch milliseconds from Calendar. cursorToWordsStatus reads it back
            // with getLong.
            String query_insert = "insert into my_words (package_id,word_id,word_status,q_0,q_1,q_2,q_3,s_0,s_1,s_2,s_3,s_4,s_5,s_6,s_7,s_8,s_9,s_10,s_11,timeStamp) values (" + package_id + "," + word_id + ",1,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0," + c.getTime().getTime() + ")";

            db2.execSQL(query_insert);
        }
        cursor.close();
    }

    /**
     * Records progress on one word. It first makes sure a my_words row exists, sets one q_ flag
     * chosen by q, then sets one s_ flag per entry in keyobj. Each SQL statement runs on its own,
     * with no enclosing transaction.
     */
    public void updateKey(int packageId, int wordId, List<Btn> btns, List<Key_obj> keyobj, int q) {

        SQLiteQueryBuilder q0 = new SQLiteQueryBuilder();
        q0.setTables("my_words");
        String query_exist = "SELECT * FROM my_words WHERE word_id=" + wordId;
        Cursor cursor = db2.rawQuery(query_exist, null);

        // A row created here starts at word_status 3 with countDown 60, not status 1 as createWord
        // and openWordById use.
        if (cursor.getCount() < 1)  // word not stored yet, add it
        {
            String query_insert = "insert into my_words (package_id,word_id,word_status,q_0,q_1,q_2,q_3,s_0,s_1,s_2,s_3,s_4,s_5,s_6,s_7,s_8,s_9,s_10,s_11,countDown) values (" + packageId + "," + wordId + ",3,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,60)";

            db2.execSQL(query_insert);
        }
        String query_update = "";
        cursor.close();

        // q from 0 to 3 picks which of q_0 to q_3 becomes 1. Example: q = 2 gives "update my_words
        // set q_2=1 where word_id=…".
        switch (q) {
            case 0:
                query_update = "update my_words set q_0=1";
                break;
            case 1:
                query_update = "update my_words set q_1=1";
                break;

            case 2:
                query_update = "update my_words set q_2=1";
                break;

            case 3:
                query_update = "update my_words set q_3=1";
                break;
            default:
                query_update = "update my_words set ";

                break;
        }


        // The WHERE clause is appended after the switch, so exactly one word row is updated.
        query_update += " where word_id=" + wordId;


        db2.execSQL(query_update);

        // Issues one UPDATE per element of keyobj. An empty list sets no s_ flag and leaves
        // timeStamp unchanged.
        for (int i = 0; i < keyobj.size(); i++) {


            // Each element's idx picks an entry from btns, and that entry's getIdx() value from 0
            // to 11 picks the s_ column to set. Example: keyobj[0].idx = 4 with
            // btns.get(4).getIdx() = 7 sets s_7 = 1. An idx outside btns throws from get.
            switch (btns.get(keyobj.get(i).idx).getIdx()) {
                case 0:
                    query_update = "update my_words set  s_0=1";
                    break;
                case 1:
                    query_update = "update my_words set  s_1=1";
                    break;

                case 2:
                    query_update = "update my_words set  s_2=1";
                    break;

                case 3:
                    query_update = "update my_words set  s_3=1";
                    break;

                case 4:
                    query_update = "update my_words set  s_4=1";
                    break;

                case 5:
                    query_update = "update my_words set  s_5=1";
                    break;

                case 6:
                    query_update = "update my_words set  s_6=1";
                    break;

                case 7:
                    query_update = "update my_words set  s_7=1";
                    break;

                case 8:
                    query_update = "update my_words set  s_8=1";
                    break;

                case 9:
                    query_update = "update my_words set  s_9=1";
                    break;

                case 10:
                    query_update = "update my_words set  s_10=1";
                    break;

                case 11:
                    query_update = "update my_words set  s_11=1";
                    break;
                default:
                    query_update = "update my_words set ";

                    break;
            }
            // Each s_ update also refreshes timeStamp to now, so this word becomes the most recent
            // for the active-package and active-word lookups.
            Calendar c = Calendar.getInstance();
            query_update += " ,timeStamp=" + (c.getTime().getTime());

            query_update += " where word_id=" + wordId;


            db2.execSQL(query_update);
        }


    }

    /**
     * Returns the package_id of the my_words row with the latest timeStamp, or 0 if the table
     * yields no row.
     */
    public int getActive_Package_id() {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        queryBuilder.setTables("my_words");

        // In SQLite a bare column selected beside a single MAX() takes its value from the row that
        // holds the maximum. That is why column 2 gives that row's package_id. An aggregate query
        // always returns one row, so on an empty table package_id is read from a NULL and getInt
        // gives 0.
        String query = "SELECT Max(timeStamp),word_id,package_id FROM my_words";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        int package_id = 0;
        while (!cursor.isAfterLast()) {

            package_id = cursor.getInt(2);
            cursor.moveToNext();
        }
        cursor.close();
        return package_id;


    }

    /**
     * Finds the package's most recently touched word with a non-zero status in the second file,
     * then loads its full definition from lkp_words in the first file. The returned list holds at
     * most the rows lkp_words has for that id.
     */
    public List<Words> getActive_Word_id(int packageId) {
        SQLiteQueryBuilder q2 = new SQLiteQueryBuilder();

        List<Words> words_obj_list = new ArrayList<>();

        q2.setTables("my_words");

        // Sorting is newest timeStamp first, with ties going to the lower word_status. limit 1
        // keeps only the top row. With no match word_id stays 0 and is then looked up as id 0.
        String query = "SELECT word_id FROM my_words where package_id=" + packageId + " and word_status<>0 order by timeStamp desc,word_status asc limit 1";

        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        int word_id = 0;
        while (!cursor.isAfterLast()) {
            word_id = cursor.getInt(0);
            cursor.moveToNext();
        }
        cursor.close();


        // The join across the two files is done by hand. The word_id from my_words is matched to
        // lkp_words.id, because the two tables are in different database files.
        query = "select * from lkp_words where id=" + word_id;
        cursor = db.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Words words_obj = cursorToWords(cursor);
            words_obj_list.add(words_obj);
            cursor.moveToNext();
        }
        cursor.close();

        return words_obj_list;
    }

    /**
     * Selects at most one my_words row for the package with word_status 1, taking the newest
     * timeStamp.
     */
    public List<Words> ___getActive_Word_id(int packageId) {
        SQLiteQueryBuilder q2 = new SQLiteQueryBuilder();

        List<Words> words_obj_list = new ArrayList<>();

        q2.setTables("my_words");

        String query = "SELECT * FROM my_words where package_id=" + packageId + " and word_status==1" + " order by timeStamp desc limit 1";
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Words words_obj = cursorToWords(cursor);
            words_obj_list.add(words_obj);
            cursor.moveToNext();
        }
        cursor.close();


        return words_obj_list;
    }

    /**
     * Stores the remaining seconds for one word. If the word has no row, nothing changes.
     */
    public void updateCountDown(int wordId, int seconds) {
        SQLiteQueryBuilder q2 = new SQLiteQueryBuilder();
        q2.setTables("my_words");
        String query_update = "update my_words set countDown=" + seconds;
        query_update += " where word_id=" + wordId;
        db2.execSQL(query_update);
    }

    /**
     * Overwrites the word's star value. getWordsStatusByPackageId sums this column once the word
     * reaches status 2.
     */
    public void updateStar(int wordId, int star) {
        SQLiteQueryBuilder q2 = new SQLiteQueryBuilder();
        q2.setTables("my_words");
        String query_update = "update my_words set star=" + star;
        query_update += " where word_id=" + wordId;
        db2.execSQL(query_update);
    }

    /**
     * Copies the word's column 2 from lkp_words (the column cursorToWords maps to photo_id) into
     * thumb_id of the given package in lkp_packages. This changes the first file, so it is not
     * only a lookup store.
     */
    public void updatePackageThumbnail(int packageId, int wordId) {
        SQLiteQueryBuilder q2 = new SQLiteQueryBuilder();


        String query = "SELECT * FROM lkp_words WHERE id=" + wordId;
        Cursor cursor = db.rawQuery(query, null);

        cursor.moveToFirst();
        // The word must exist in lkp_words. With no row the cursor is after-last and getInt
        // throws.
        int thumbId = cursor.getInt(2);
        cursor.close();

        q2.setTables("lkp_words");
        // Uses execSQL on db, not db2, because lkp_packages lives in the first file.
        String query_update = "update lkp_packages set thumb_id=" + thumbId;
        query_update += " where package_id=" + packageId;
        db.execSQL(query_update);
    }

    /**
     * Marks the word status 2 and clears every q_ and s_ flag with countDown back to 60. Unlike
     * setToReplay it leaves star as it is, so the score survives for the per-package star sums.
     */
    public void setWordToFinish(int wordId) {
        SQLiteQueryBuilder q_res = new SQLiteQueryBuilder();
        q_res.setTables("my_words");
        String query_res = "update my_words set word_status=2,q_0=0,q_1=0,q_2=0,q_3=0,s_0=0,s_1=0,s_2=0,s_3=0,s_4=0,s_5=0,s_6=0,s_7=0,s_8=0,s_9=0,s_10=0,s_11=0,countDown=60 where word_id=" + wordId;
        db2.execSQL(query_res);

    }

    /**
     * Picks the first question whose q_ flag is still 0 in my_words and asks findShort for a slot
     * that fits it. It returns that slot's index from 0 to 11, or -1 when all four q_ flags are
     * set or no slot fits.
     */
    public int getHint(Words words, ArrayList<String> wordWrong) {
        SQLiteQueryBuilder q2 = new SQLiteQueryBuilder();
        List<my_words_status> my_words_status_obj_list = new ArrayList<>();
        q2.setTables("my_words");

        String query = "select * from my_words where word_id=" + words.getId();
        Cursor cursor = db2.rawQuery(query, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            my_words_status words_obj = cursorToWordsStatus(cursor);
            my_words_status_obj_list.add(words_obj);
            cursor.moveToNext();
        }
        cursor.close();


        // The word must already have a my_words row, because get(0) on an empty list throws.
        // Questions are tried in the fixed order q_0, q_1, q_2, q_3.
        if (my_words_status_obj_list.get(0).getQ_0() == 0) {
            return findShort(words.getQ_0(), my_words_status_obj_list, words, wordWrong);
        } else if (my_words_status_obj_list.get(0).getQ_1() == 0) {
            return findShort(words.getQ_1(), my_words_status_obj_list, words, wordWrong);
        } else if (my_words_status_obj_list.get(0).getQ_2() == 0) {
            return findShort(words.getQ_2(), my_words_status_obj_list, words, wordWrong);
        } else if (my_words_status_obj_list.get(0).getQ_3() == 0) {
            return findShort(words.getQ_3(), my_words_status_obj_list, words, wordWrong);
        } else {
            return -1;
        }


    }

    /**
     * Scans slots 0 to 11 in order and returns the first slot that meets three tests: its s_ flag
     * is not 1, its text is a substring of the question, and its text is not in wordWrong.
     * Example: if s_0 is already set and the question contains the text of s_1 and s_3, the result
     * is 1.
     */
    private int findShort(String question, List<my_words_status> my_words_status_obj_list, Words words, ArrayList<String> wordWrong) {
        // Only the first status row is checked. contains() does substring matching, so a short
        // slot text can match inside a longer word of the question.
        if (my_words_status_obj_list.get(0).getS_0() != 1 && question.contains(words.getS_0()) && !wordWrong.contains(words.getS_0()))
            return 0;
        if (my_words_status_obj_list.get(0).getS_1() != 1 && question.contains(words.getS_1()) && !wordWrong.contains(words.getS_1()))
            return 1;
        if (my_words_status_obj_list.get(0).getS_2() != 1 && question.contains(words.getS_2()) && !wordWrong.contains(words.getS_2()))
            return 2;
        if (my_words_status_obj_list.get(0).getS_3() != 1 && question.contains(words.getS_3()) && !wordWrong.contains(words.getS_3()))
            return 3;
        if (my_words_status_obj_list.get(0).getS_4() != 1 && question.contains(words.getS_4()) && !wordWrong.contains(words.getS_4()))
            return 4;
        if (my_words_status_obj_list.get(0).getS_5() != 1 && question.contains(words.getS_5()) && !wordWrong.contains(words.getS_5()))
            return 5;
        if (my_words_status_obj_list.get(0).getS_6() != 1 && question.contains(words.getS_6()) && !wordWrong.contains(words.getS_6()))
            return 6;
        if (my_words_status_obj_list.get(0).getS_7() != 1 && question.contains(words.getS_7()) && !wordWrong.contains(words.getS_7()))
            return 7;
        if (my_words_status_obj_list.get(0).getS_8() != 1 && question.contains(words.getS_8()) && !wordWrong.contains(words.getS_8()))
            return 8;
        if (my_words_status_obj_list.get(0).getS_9() != 1 && question.contains(words.getS_9()) && !wordWrong.contains(words.getS_9()))
            return 9;
        if (my_words_status_obj_list.get(0).getS_10() != 1 && question.contains(words.getS_10()) && !wordWrong.contains(words.getS_10()))
            return 10;
        if (my_words_status_obj_list.get(0).getS_11() != 1 && question.contains(words.getS_11()) && !wordWrong.contains(words.getS_11()))
            return 11;

        return -1;
    }

    /**
     * Maps an lkp_words row by position: package_id, id, photo_id, four question strings q_0 to
     * q_3, then twelve slot strings s_0 to s_11. The lkp_words column order must match these 19
     * indexes.
     */
    private Words cursorToWords(Cursor cursor) {
        Words words_obj = new Words();
        words_obj.setPackage_id(cursor.getInt(0));
        words_obj.setId(cursor.getInt(1));
        words_obj.setPhoto_id(cursor.getInt(2));
        words_obj.setQ_0(cursor.getString(3));
        words_obj.setQ_1(cursor.getString(4));
        words_obj.setQ_2(cursor.getString(5));
        words_obj.setQ_3(cursor.getString(6));
        words_obj.setS_0(cursor.getString(7));
        words_obj.setS_1(cursor.getString(8));
        words_obj.setS_2(cursor.getString(9));
        words_obj.setS_3(cursor.getString(10));
        words_obj.setS_4(cursor.getString(11));
        words_obj.setS_5(cursor.getString(12));
        words_obj.setS_6(cursor.getString(13));
        words_obj.setS_7(cursor.getString(14));
        words_obj.setS_8(cursor.getString(15));
        words_obj.setS_9(cursor.getString(16));
        words_obj.setS_10(cursor.getString(17));
        words_obj.setS_11(cursor.getString(18));


        return words_obj;
    }

    /**
     * Maps an lkp_packages row by position as package_id, name and thumb_id.
     */
    private Packages cursorToPackages(Cursor cursor) {
        Packages packages_obj = new Packages();
        packages_obj.setPackage_id(cursor.getInt(0));
        packages_obj.setName(cursor.getString(1));
        packages_obj.setThumb_id(cursor.getInt(2));
        return packages_obj;
    }

    /**
     * Maps a my_packages row by position as package_id and package_status.
     */
    private my_packages_status cursorToPackagesStatus(Cursor cursor) {
        my_packages_status my_packages_obj = new my_packages_status();
        my_packages_obj.setPackage_id(cursor.getInt(0));
        my_packages_obj.setPackage_status(cursor.getInt(1));
        return my_packages_obj;
    }

    /**
     * Maps a my_words row by position. Columns 0 to 2 are the ids and status, 3 to 6 the four q_
     * flags and 7 to 18 the twelve s_ flags.
     */
    private my_words_status cursorToWordsStatus(Cursor cursor) {
        my_words_status words_obj = new my_words_status();
        words_obj.setPackage_id(cursor.getInt(0));
        words_obj.setWord_id(cursor.getInt(1));
        words_obj.setWord_status(cursor.getInt(2));
        words_obj.setQ_0(cursor.getInt(3));
        words_obj.setQ_1(cursor.getInt(4));
        words_obj.setQ_2(cursor.getInt(5));
        words_obj.setQ_3(cursor.getInt(6));
        words_obj.setS_0(cursor.getInt(7));
        words_obj.setS_1(cursor.getInt(8));
        words_obj.setS_2(cursor.getInt(9));
        words_obj.setS_3(cursor.getInt(10));
        words_obj.setS_4(cursor.getInt(11));
        words_obj.setS_5(cursor.getInt(12));
        words_obj.setS_6(cursor.getInt(13));
        words_obj.setS_7(cursor.getInt(14));
        words_obj.setS_8(cursor.getInt(15));
        words_obj.setS_9(cursor.getInt(16));
        words_obj.setS_10(cursor.getInt(17));
        words_obj.setS_11(cursor.getInt(18));
        // countDown, star and timeStamp are expected at indexes 19 to 21. timeStamp is read as a
        // long because it holds epoch milliseconds.
        words_obj.setCountDown(cursor.getInt(19));
        words_obj.setStar(cursor.getInt(20));
        words_obj.setTimeStamp(cursor.getLong(21));

        return words_obj;
    }

    /**
     * Maps the three columns of the aggregate query in getWordsStatusByPackageId: package_id,
     * sum(star) and count(word_id).
     */
    private Star cursorToPackageStar(Cursor cursor) {
        Star package_obj = new Star();
        package_obj.setPackage_id(cursor.getInt(0));
        package_obj.setStar(cursor.getInt(1));
        package_obj.setCount(cursor.getInt(2));
        return package_obj;
    }

}
