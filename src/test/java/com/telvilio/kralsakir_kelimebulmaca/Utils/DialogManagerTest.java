/*
 * Robolectric tests of DialogManager on a live Game: each test opens a dialog type and checks
 * which buttons it shows and what they do, always through the dialog Robolectric recorded last.
 * They cover replay, the buy button opening the store, the hint offer revealing a hint and
 * restarting Game's countdown, button visibility per type, the price and rating dialogs, the win
 * dialog paying coins for stars, and SoundManager's volume and release. Game's setup gives the
 * dialogs a word and views to call back into.
 */
package com.telvilio.kralsakir_kelimebulmaca.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.telvilio.kralsakir_kelimebulmaca.Db.MyDatabase;
import com.telvilio.kralsakir_kelimebulmaca.Db.Words;
import com.telvilio.kralsakir_kelimebulmaca.Game;
import com.telvilio.kralsakir_kelimebulmaca.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DialogManagerTest {

    /**
     * Game is fully set up, so its word and views exist for dialogs that call into it.
     */
    private final Game game = Robolectric.buildActivity(Game.class).setup().get();
    private final DialogManager dialogs = new DialogManager(game);
    /**
     * A separate MyDatabase reading the same stored data the dialogs write.
     */
    private final MyDatabase db = new MyDatabase(game);

    /**
     * Always the dialog shown last, so after a click that opens another, view() and text() read
     * the new one.
     */
    private Dialog latest() {
        return ShadowDialog.getLatestDialog();
    }

    private View view(int id) {
        return latest().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void replayButtonReplaysItsWord() {
        Words word = db.getWords(1).get(0);
        dialogs.showAlertDialog("Tekrar", "Tekrar oyna?", "replay", word);
        Dialog dialog = latest();
        view(R.id.btn_popup_replay).performClick();
        assertFalse(dialog.isShowing());
        // The word's stored status must become 3, the replayed status.
        assertEquals(3, db.getWordsStatusById(word.getId()).get(0).getWord_status());
    }

    @Test
    public void buyButtonOpensTheStore() {
        dialogs.showAlertDialog("Altın", "Altın al?", "buy_coin", null);
        // The store's second row is the 750 pack, in the order of Game's SKUS.
        view(R.id.btn_popup_buy).performClick();
        assertEquals("750 Altın", text(R.id.txt_name_2));
    }

    @Test
    public void hintYesTakesAHintAndRestartsTheCountdown() {
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        dialogs.showAlertDialog("İpucu", "İpucu ister misin?", "hint", null);
        // Yes must show the same first syllable the hint button shows, and close the offer.
        view(R.id.btn_popup_revail_yes).performClick();
        assertEquals("KE", ((TextView) game.findViewById(R.id.txt_hint)).getText().toString());
        assertFalse(latest().isShowing());
        // Past 60 seconds the restarted countdown shows a new offer with its yes button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(latest().isShowing());
        assertEquals(View.VISIBLE, view(R.id.btn_popup_revail_yes).getVisibility());
    }

    @Test
    public void eachTypeShowsOnlyItsButtons() {
        dialogs.showAlertDialog("Geri", "Yükle", "restore", null);
        assertEquals(View.VISIBLE, view(R.id.btn_popup_ok).getVisibility());
        // The restore type shows ok and hides yes.
        assertEquals(View.GONE, view(R.id.btn_popup_revail_yes).getVisibility());
        view(R.id.btn_popup_ok).performClick();
        assertFalse(latest().isShowing());

        dialogs.showAlertDialog("Paket", "Aç", "open_new_package", null);
        assertEquals(View.VISIBLE, view(R.id.btn_popup_isterim).getVisibility());

        dialogs.showAlertDialog("Bağlantı", "Yok", "connection", null);
        // The connection type hides its close button.
        assertEquals(View.INVISIBLE, view(R.id.btn_close).getVisibility());

        dialogs.showAlertDialog("Başlık", "Mesaj", "other", null);
        assertEquals("Mesaj", text(R.id.txt_msg));
        assertEquals(View.INVISIBLE, view(R.id.btn_popup_ok).getVisibility());
        assertEquals(View.GONE, view(R.id.btn_popup_isterim).getVisibility());
        // Closing an ordinary dialog must re-enable the store button, which Game's store click
        // disables.
        game.btn_store.setEnabled(false);
        view(R.id.btn_close).performClick();
        assertFalse(latest().isShowing());
        assertTrue(game.btn_store.isEnabled());
    }

    @Test
    public void priceDialogShowsTheCostAndCloses() {
        dialogs.showAlertDialog_Buy("Fiyat", "İpucu", 50);
        // The message joins text and price with a colon, e.g. İpucu and 50 give İpucu:50.
        assertEquals("İpucu:50", text(R.id.txt_msg));
        view(R.id.btnDialog).performClick();
        assertFalse(latest().isShowing());
    }

    @Test
    public void rateDialogOpensTheStorePageAndRemembersTheRating() {
        dialogs.showAlertDialog_Rate(23);
        // The later button is gone at level 23 and shown at level 5.
        assertEquals(View.GONE, view(R.id.btn_daha_sonra).getVisibility());
        dialogs.showAlertDialog_Rate(5);
        assertEquals(View.VISIBLE, view(R.id.btn_daha_sonra).getVisibility());
        // Agreeing must open the app's store page, set the rating flag to 1 and close the dialog.
        view(R.id.btn_popup_isterim).performClick();
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals("market://details?id=com.telvilio.kralsakir_kelimebulmaca", intent.getDataString());
        assertEquals(1, db.getRateUs());
        assertFalse(latest().isShowing());
    }

    @Test
    public void winDialogPaysPerStarAndGoesOnToTheRating() {
        dialogs.showAlertWin(3, 1);
        // 3 stars pay 30 coins, raising 100 to 130; further down, 0 stars add nothing and leave
        // the text empty.
        assertEquals("3 Yıldız ve 30 Altın", text(R.id.popup_txt));
        assertEquals(130, db.getCoin());
        assertEquals(R.drawable.star_3, shadowOf(((ImageView) view(R.id.popup_star)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.muhtisim0, shadowOf(((ImageView) view(R.id.muhtisim)).getDrawable()).getCreatedFromResId());
        Dialog win = latest();
        // Continuing closes the win dialog and opens the next one, titled Dikkat.
        view(R.id.btn_devam).performClick();
        assertFalse(win.isShowing());
        assertEquals("Dikkat", text(R.id.txt_title));

        dialogs.showAlertWin(0, 0);
        assertEquals("", text(R.id.popup_txt));
        assertEquals(130, db.getCoin());
    }

    @Test
    public void soundsPlayAtTheVolumeOfTheSettingAndStopWhenKilled() throws Exception {
        // With the sound preference off, the hint plays at volume 0.
        PreferenceManager.getDefaultSharedPreferences(game).edit().putBoolean("pref_sound", false).commit();
        SoundManager sounds = new SoundManager(game);
        // soundPool is a static field, read by reflection to reach its shadow.
        Field field = SoundManager.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        ShadowSoundPool pool = shadowOf((android.media.SoundPool) field.get(null));
        sounds.play_hint();
        assertEquals(0f, pool.getResourcePlaybacks(R.raw.hint).get(0).leftVolume, 0f);
        // After killSounds, play_hint adds no playback, so the count stays 1.
        sounds.killSounds();
        sounds.play_hint();
        assertEquals(1, pool.getResourcePlaybacks(R.raw.hint).size());
    }
}
