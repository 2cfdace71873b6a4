/*
 * Robolectric tests of MyDatabase with its bundled data; each test gets a fresh application, so
 * every run starts with no progress, 100 coins and default settings. They check that the database
 * file exists and progress survives a second instance, package activation, which word is resumed,
 * the flags written by updateKey, finishing and replaying, hint slot choice, the coin floor and
 * the stored settings. The numbers follow that data: packages 1 and 2, whose first words are 50
 * and 100.
 */
package com.telvilio.kralsakir_kelimebulmaca.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.telvilio.kralsakir_kelimebulmaca.Utils.Key_obj;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyDatabaseTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final MyDatabase db = new MyDatabase(context);

    /** Marks answer q of word 50 and the slot that the one key points at through its button. */
    private void find(int q, int slot) {
        Btn btn = new Btn();
        btn.setIdx(slot);
        Key_obj key = new Key_obj();
        key.idx = 1;
        // Key idx 1 selects the second button in the list, the one holding slot; the default Btn
        // only fills index 0.
        db.updateKey(1, 50, Arrays.asList(new Btn(), btn), Collections.singletonList(key), q);
    }

    private my_words_status status(int wordId) {
        return db.getWordsStatusById(wordId).get(0);
    }

    @Test
    public void databasesAreCopiedOnceAndProgressSurvives() {
        // The player database file exists right after construction, before any write.
        assertTrue(context.getDatabasePath("KralSakir_KelimeBulmaca_DB_MY_1003.db").exists());
        db.setPackagesStatusById(1);
        // setCoin adds and returns the new balance: 100 + 25 = 125.
        assertEquals(125, db.setCoin(25));

        // A second instance must see the stored balance and the one opened word, so opening again
        // keeps progress.
        MyDatabase again = new MyDatabase(context);
        assertEquals(125, again.getCoin());
        assertEquals(1, again.getWordsStatus().size());
    }

    @Test
    public void activatingAPackageOpensItsFirstWordOnce() {
        assertEquals(2, db.getPackages().size());
        assertTrue(db.getPackagesStatusById(2).isEmpty());
        db.setPackagesStatusById(2);
        // Activating twice must still leave one package row and one opened word, 100.
        db.setPackagesStatusById(2);

        assertEquals(1, db.getPackagesStatus().size());
        assertEquals(2, db.getPackagesStatusById(2).get(0).getPackage_id());
        assertEquals(1, db.getWordsStatus().size());
        assertEquals(100, db.getWordsStatus().get(0).getWord_id());

        // Copies the photo id of word 51, the second word of package 1, into that package's
        // thumbnail.
        db.updatePackageThumbnail(1, 51);
        assertEquals(db.getWords(1).get(1).getPhoto_id(), db.getPackages().get(0).getThumb_id());
    }

    @Test
    public void resumePicksTheNewestWord() throws InterruptedException {
        assertEquals(0, db.getActive_Package_id());
        db.setPackagesStatusById(1);
        // The sleeps give the later activation a later time, since the newest one is expected
        // back.
        Thread.sleep(5);
        db.setPackagesStatusById(2);
        assertEquals(2, db.getActive_Package_id());

        // After createWord(1, 51) the active word of package 1 is still expected to be 50.
        db.createWord(1, 51);
        assertEquals(50, db.getActive_Word_id(1).get(0).getId());

        Thread.sleep(5);
        db.openWordById(2, 101);
        assertEquals(101, db.getActive_Word_id(2).get(0).getId());
        // Both active-word queries must return the word opened last.
        assertEquals(101, db.___getActive_Word_id(2).get(0).getId());
        assertEquals(2, db.getWords(2).size());
    }

    @Test
    public void progressIsMarkedFinishedAndReplayed() {
        db.setPackagesStatusById(1);
        // find(2, 7) sets only q_2 and s_7; s_1 stays 0.
        find(2, 7);
        my_words_status found = status(50);
        assertEquals(1, found.getQ_2());
        assertEquals(1, found.getS_7());
        assertEquals(0, found.getS_1());

        db.updateCountDown(50, 30);
        db.updateStar(50, 2);
        assertEquals(30, status(50).getCountDown());
        // Finishing sets status 2, clears the syllable flags and puts the countdown back to 60;
        // the package summary then reports star 2 and count 1.
        db.setWordToFinish(50);
        my_words_status finished = status(50);
        assertEquals(2, finished.getWord_status());
        assertEquals(0, finished.getS_7());
        assertEquals(60, finished.getCountDown());

        Star star = db.getWordsStatusByPackageId().get(0);
        assertEquals(1, star.getPackage_id());
        assertEquals(2, star.getStar());
        assertEquals(1, star.getCount());

        // Replay sets status 3 and star 3 and drops the word from the per-package summary.
        db.setToReplay(50);
        assertEquals(3, status(50).getWord_status());
        assertEquals(3, status(50).getStar());
        assertTrue(db.getWordsStatusByPackageId().isEmpty());
    }

    @Test
    public void hintGivesTheNextUnfoundSyllableOfTheFirstUnfoundAnswer() {
        db.setPackagesStatusById(1);
        Words word = db.getWords(1).get(0);
        // With nothing found, the first hint is slot 0.
        assertEquals(0, db.getHint(word, new ArrayList<String>()));
        find(1, 0);
        // Finding q_1 through slot 0 moves the hint to slot 1; finding q_0 through slot 1 then
        // moves it to slot 6.
        assertEquals(1, db.getHint(word, new ArrayList<String>()));
        find(0, 1);
        assertEquals(6, db.getHint(word, new ArrayList<String>()));
        // Listed syllable texts are skipped: passing s_6 turns 6 into 7.
        assertEquals(7, db.getHint(word, new ArrayList<String>(Collections.singletonList(word.getS_6()))));
        find(2, 6);
        find(3, 9);
        // With all four answers marked, -1 means no hint is left.
        assertEquals(-1, db.getHint(word, new ArrayList<String>()));
    }

    @Test
    public void coinsNeverGoBelowZero() {
        assertEquals(100, db.getCoin());
        // 100 - 130 would be -30; the balance stops at 0.
        assertEquals(0, db.setCoin(-130));
        assertEquals(0, db.getCoin());
    }

    @Test
    public void settingsAreStoredInPrefs() {
        List<Integer> defaults = Arrays.asList(db.getBanner(), db.getSound(), db.getTutorial(), db.getPlayCnt(), db.getReplayCnt(), db.getRateUs());
        // Defaults in order: banner, sound and tutorial at 1, play and replay counts and the
        // rating flag at 0.
        assertEquals(Arrays.asList(1, 1, 1, 0, 0, 0), defaults);
        db.setBanner(0);
        db.setSound(0);
        db.setTutorial(0);
        db.setPlayCnt(5);
        db.setReplayCnt(2);
        db.setRateUs();
        List<Integer> stored = Arrays.asList(db.getBanner(), db.getSound(), db.getTutorial(), db.getPlayCnt(), db.getReplayCnt(), db.getRateUs());
        assertEquals(Arrays.asList(0, 0, 0, 5, 2, 1), stored);
    }
}
