/*
 * Robolectric tests of Game running a full activity: the first start, buying a hint with and
 * without enough coins, the countdown cancelled on stop, the store dialog without a billing
 * connection, crediting a purchase, and the reminder that onStop schedules. Each test starts from
 * the bundled data with 100 coins, so one hint leaves 50 and a 350 pack gives 450. dialogText
 * reads a view of whichever dialog Robolectric saw last.
 */
package com.telvilio.kralsakir_kelimebulmaca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.telvilio.kralsakir_kelimebulmaca.Db.Coin;
import com.telvilio.kralsakir_kelimebulmaca.Db.MyDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

    /**
     * setup() runs onCreate, onStart and onResume, so goBack and the first countdown have already
     * run.
     */
    private final ActivityController<Game> controller = Robolectric.buildActivity(Game.class).setup();
    private final Game game = controller.get();

    private String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }

    @Test
    public void startOpensTheFirstWordOfThePackage() {
        MyDatabase db = new MyDatabase(game);
        assertEquals(1, db.getActive_Package_id());
        assertEquals(50, db.getActive_Word_id(1).get(0).getId());
        assertEquals(View.VISIBLE, game.btn_store.getVisibility());
        assertEquals(View.VISIBLE, game.btn_hint.getVisibility());
    }

    @Test
    public void hintShowsTheNextSyllableForFiftyCoins() {
        game.btn_hint.performClick();
        // KE is expected as the syllable in slot 0 of word 50, and 100 - 50 leaves 50 coins.
        assertEquals("KE", ((TextView) game.findViewById(R.id.txt_hint)).getText().toString());
        assertEquals(50, new Coin(game).getCoin());
    }

    @Test
    public void hintWithoutEnoughCoinsOffersToBuy() {
        // 100 - 60 leaves 40, below the hint cost, so the click must offer coins and charge
        // nothing.
        new Coin(game).setCoin(-60);
        game.btn_hint.performClick();
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.btn_popup_buy).getVisibility());
        assertEquals(40, new Coin(game).getCoin());
    }

    @Test
    public void stoppedGameCancelsTheHintCountdown() {
        // Asks Robolectric for a real CountDownTimer so idling the main looper past 60 seconds
        // could reach onFinish.
        System.setProperty("robolectric.useRealCountDownTimer", "true");
        game.startHintCountDown();
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storeOpensDisabledAndItsRowBuysNothingWithoutPlayStore() {
        game.btn_store.performClick();
        // The button stays disabled while the store dialog is open.
        assertFalse(game.btn_store.isEnabled());
        assertEquals("350 Altın", dialogText(R.id.txt_name_1));
        AlertDialog store = (AlertDialog) ShadowDialog.getLatestDialog();
        // No store is connected, so the row finds no product details; idling runs the posted
        // dialog.
        store.findViewById(R.id.const_sku_1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(store.isShowing());
        // Closing the store re-enables its button, and the unreachable-store dialog takes its
        // place.
        assertTrue(game.btn_store.isEnabled());
        assertEquals("Mağazaya şu an ulaşılamıyor.", dialogText(R.id.txt_msg));
        assertEquals(100, new Coin(game).getCoin());
    }

    @Test
    public void paidPurchaseAddsItsCoins() throws Exception {
        // A purchase built from JSON with purchase state 0, which the library reads as purchased,
        // so 100 + 350 = 450.
        Purchase purchase = new Purchase("{\"productId\":\"sku_350\",\"purchaseToken\":\"token\",\"purchaseState\":0}", "signature");
        BillingResult ok = BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build();
        game.onPurchasesUpdated(ok, Collections.singletonList(purchase));
        assertEquals(450, new Coin(game).getCoin());
    }

    @Test
    public void stoppedGameLeavesAReminderOfAnUnfoundWord() throws Exception {
        // Marks answer q_0 of word 50 found with no slots, so the reminder has to name a later
        // answer.
        new MyDatabase(game).updateKey(1, 50, new ArrayList<>(), new ArrayList<>(), 0);
        controller.pause().stop();
        ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(AlarmManager.class));
        // Fires the scheduled PendingIntent at once instead of waiting a day, then idles so the
        // broadcast is handled.
        alarms.getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager manager = game.getSystemService(NotificationManager.class);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("Aradığımız kelimelerden biri \"ZÜRAFA\"", notification.extras.getString(Notification.EXTRA_TEXT));
    }
}
