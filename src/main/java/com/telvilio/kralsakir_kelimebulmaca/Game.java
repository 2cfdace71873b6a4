/*
 * Runs the main screen on top of MyDatabase: onCreate loads the active word through goBack, wires
 * the store and hint buttons, and connects the billing client, whose product details fill
 * skuDetailsMap for the price labels and for buyProduct. A hint costs HINT_COST coins through Coin
 * and shows the syllable in the slot that MyDatabase.getHint picks. onStart restarts a 60 second
 * countdown that offers a hint; onStop cancels it and schedules a next-day reminder naming an
 * unfound answer. Purchases come back through onPurchasesUpdated, which adds coins or turns the
 * banner off.
 */
package com.telvilio.kralsakir_kelimebulmaca;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.telvilio.kralsakir_kelimebulmaca.Db.Coin;
import com.telvilio.kralsakir_kelimebulmaca.Db.MyDatabase;
import com.telvilio.kralsakir_kelimebulmaca.Db.Star;
import com.telvilio.kralsakir_kelimebulmaca.Db.Words;
import com.telvilio.kralsakir_kelimebulmaca.Db.my_words_status;
import com.telvilio.kralsakir_kelimebulmaca.Services.AlarmReceiver;
import com.telvilio.kralsakir_kelimebulmaca.Utils.DialogManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * The launcher activity: plays the active word, sells hints for coins and runs the store.
 */
public class Game extends Activity implements PurchasesUpdatedListener {

    /**
     * Coins charged per hint and the least balance the hint button accepts, e.g. a balance of 40
     * opens the buy-coin dialog instead.
     */
    private static final int HINT_COST = 50;
    /**
     * Countdown length in ms; with the 1000 ms tick it runs 60 ticks before onFinish offers a
     * hint.
     */
    private static final long HINT_COUNTDOWN_MS = 60000;
    private static final String SKU_NO_ADS = "sku_noads_new";
    /**
     * Coin SKUs must keep the form sku_ followed by a number, because onPurchasesUpdated parses
     * that number as the coins to add; the order matches the labels passed to the store dialog,
     * no-ads last.
     */
    private static final String[] SKUS = {"sku_350", "sku_750", "sku_2000", "sku_4500", "sku_10000", SKU_NO_ADS};

    public ImageView btn_store, btn_hint;
    private TextView txt_hint;

    private MyDatabase db;
    private DialogManager dialogManager;
    private Coin coin;
    private Words word;
    private CountDownTimer hintCountDown;
    private BillingClient billingClient;
    /**
     * Filled asynchronously by querySkuDetails once billing connects; until then price() gives
     * empty labels and buyProduct shows the store-unreachable dialog.
     */
    private final Map<String, SkuDetails> skuDetailsMap = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);

        btn_store = findViewById(R.id.btn_store);
        btn_hint = findViewById(R.id.btn_hint);
        txt_hint = findViewById(R.id.txt_hint);

        db = new MyDatabase(this);
        dialogManager = new DialogManager(this);
        coin = new Coin(this);

        // Must run before any listener or onStop, all of which read word.
        goBack();

        btn_store.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeAllDialogs enables the button again.
                btn_store.setEnabled(false);
                // Prices are read at click time, so each is an empty string if the store has not
                // answered yet.
                dialogManager.showAlertDialog_Store(db.getBanner(), "350 Altın", "750 Altın", "2000 Altın", "4500 Altın", "10000 Altın", "Reklamsız",
                        price(SKUS[0]), price(SKUS[1]), price(SKUS[2]), price(SKUS[3]), price(SKUS[4]), price(SKU_NO_ADS));
            }
        });

        btn_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked before getHint so a player short of coins is offered coins and charged
                // nothing.
                if (coin.getCoin() < HINT_COST) {
                    dialogManager.showAlertDialog("Yetersiz Altın", "İpucu " + HINT_COST + " altın. Altın almak ister misin?", "buy_coin", null);
                    return;
                }
                // getHint gives the slot 0 to 11 to reveal, or -1 once all answers are found;
                // coins are taken only after a valid slot. The list holds syllable texts to skip,
                // e.g. passing s_6 turns 6 into 7.
                int slot = db.getHint(word, new ArrayList<String>());
                if (slot == -1) return;
                coin.setCoin(-HINT_COST);
                // Built in slot order so that syllables[slot] is s_slot; GameTest expects slot 0's
                // syllable as the first hint.
                String[] syllables = {word.getS_0(), word.getS_1(), word.getS_2(), word.getS_3(), word.getS_4(), word.getS_5(),
                        word.getS_6(), word.getS_7(), word.getS_8(), word.getS_9(), word.getS_10(), word.getS_11()};
                txt_hint.setText(syllables[slot]);
            }
        });

        // The billing library requires enablePendingPurchases before build; this activity receives
        // the purchase updates.
        billingClient = BillingClient.newBuilder(this).setListener(this).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Details are requested only after a successful connection; otherwise
                // skuDetailsMap stays empty and the store shows no prices.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) querySkuDetails();
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity comes back to the foreground, giving a fresh 60 seconds;
        // startHintCountDown drops any earlier timer.
        startHintCountDown();
    }

    /**
     * Cancels the hint countdown and sets the reminder alarm for one day ahead. It names the
     * first answer of the current word that is not found yet.
     */
    @Override
    protected void onStop() {
        super.onStop();
        // hintCountDown is set, since onStart ran before; cancelling stops the offer dialog from
        // appearing while stopped, as GameTest checks by idling past 61 seconds.
        hintCountDown.cancel();

        // get(0) relies on the word having a status row, which opening its package creates.
        my_words_status status = db.getWordsStatusById(word.getId()).get(0);
        String answer;
        if (status.getQ_0() == 0) answer = word.getQ_0();
        else if (status.getQ_1() == 0) answer = word.getQ_1();
        else if (status.getQ_2() == 0) answer = word.getQ_2();
        else if (status.getQ_3() == 0) answer = word.getQ_3();
        else answer = word.getQ_0();

        Intent intent = new Intent(this, AlarmReceiver.class);
        intent.putExtra("word", answer);
        // Request code 0 with FLAG_UPDATE_CURRENT makes every stop reuse one PendingIntent with
        // the latest answer, so setting the alarm again replaces the earlier one instead of adding
        // alarms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        // RTC does not wake the device; the alarm is due INTERVAL_DAY (86,400,000 ms) after the
        // stop, e.g. a stop at 20:00 gives a reminder at 20:00 the next day.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * (Re)starts the 60 second countdown whose end offers a hint.
     */
    public void startHintCountDown() {
        // Cancelling first keeps a single timer, so repeated calls cannot stack several offer
        // dialogs.
        if (hintCountDown != null) hintCountDown.cancel();
        hintCountDown = new CountDownTimer(HINT_COUNTDOWN_MS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The "hint" type gives the dialog its yes button, which DialogManagerTest shows
                // revealing a hint and restarting this countdown.
                dialogManager.showAlertDialog("İpucu", "Takıldın mı? " + HINT_COST + " altına bir ipucu ister misin?", "hint", null);
            }
        }.start();
    }

    public void replay(Words one_word) {
        // MyDatabaseTest expects status 3 and star 3 afterwards, and the word leaves the
        // per-package summary; the shown hint is cleared for the reset word.
        db.setToReplay(one_word.getId());
        word = one_word;
        txt_hint.setText("");
    }

    /**
     * Loads the active word. With no progress yet, the first package is activated, which opens
     * its first word.
     */
    public void goBack() {
        int packageId = db.getActive_Package_id();
        // 0 means no package has been activated; the id is read again after activation, and
        // GameTest expects package 1 and word 50 on the first start.
        if (packageId == 0) {
            db.setPackagesStatusById(db.getPackages().get(0).getPackage_id());
            packageId = db.getActive_Package_id();
        }
        // MyDatabaseTest shows the first row to be the most recently opened word of the package.
        word = db.getActive_Word_id(packageId).get(0);
        txt_hint.setText("");
    }

    /**
     * Asks for a rating until the player has rated; the level is the number of finished words.
     */
    public void checkRateUs() {
        if (db.getRateUs() == 0) {
            int level = 0;
            // Adds up count per row, e.g. counts 3 and 2 give level 5; with no rows the level is
            // 0.
            for (Star star : db.getWordsStatusByPackageId()) {
                level += star.getCount();
            }
            dialogManager.showAlertDialog_Rate(level);
        }
    }

    public void setRateUs() {
        db.setRateUs();
    }

    /**
     * Starts the Play purchase of sku. Where the store reported no such product, nothing is bought
     * and a dialog says so; it is posted, because DialogManager closes its current dialog right
     * after this call.
     */
    public void buyProduct(String sku) {
        SkuDetails skuDetails = skuDetailsMap.get(sku);
        if (skuDetails == null) {
            btn_store.post(new Runnable() {
                @Override
                public void run() {
                    dialogManager.showAlertDialog("Mağaza", "Mağazaya şu an ulaşılamıyor.", "store", null);
                }
            });
            return;
        }
        // The outcome arrives later through onPurchasesUpdated, not from this call.
        billingClient.launchBillingFlow(this, BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build());
    }

    /**
     * Credits what the library reports as purchased: coin packs add their coins and are consumed,
     * no-ads turns the banner off and is acknowledged.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Failed or cancelled flows and a null list credit nothing.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) return;
        for (Purchase purchase : purchases) {
            // Pending purchases are skipped, so nothing is credited while they are pending.
            if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
            // A purchase can list several SKUs, and each is credited on its own.
            for (String sku : purchase.getSkus()) {
                if (sku.equals(SKU_NO_ADS)) {
                    // Writing 0 again on a repeated report changes nothing; acknowledging happens
                    // only while unacknowledged.
                    db.setBanner(0);
                    if (!purchase.isAcknowledged()) {
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                                new AcknowledgePurchaseResponseListener() {
                                    @Override
                                    public void onAcknowledgePurchaseResponse(BillingResult result) {
                                    }
                                });
                    }
                } else {
                    // "sku_350" adds 350 coins, and so on.
                    coin.setCoin(Integer.parseInt(sku.substring("sku_".length())));
                    // Consuming lets the same coin pack be bought again; the coins are added
                    // before the consume result comes back.
                    billingClient.consumeAsync(ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                            new ConsumeResponseListener() {
                                @Override
                                public void onConsumeResponse(BillingResult result, String purchaseToken) {
                                }
                            });
                }
            }
        }
    }

    private void querySkuDetails() {
        // INAPP covers both the coin packs and the no-ads product.
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(Arrays.asList(SKUS)).setType(BillingClient.SkuType.INAPP).build();
        billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> list) {
                // The library can pass null here; the map then keeps what it had.
                if (list == null) return;
                for (SkuDetails skuDetails : list) {
                    skuDetailsMap.put(skuDetails.getSku(), skuDetails);
                }
            }
        });
    }

    /**
     * The price the store reported for sku, or an empty text.
     */
    private String price(String sku) {
        SkuDetails skuDetails = skuDetailsMap.get(sku);
        // Empty until the details arrive, e.g. before billing connects.
        return skuDetails == null ? "" : skuDetails.getPrice();
    }

    /**
     * A random int from min to max, both included.
     */
    public static int getRand(int min, int max) {
        // The bound is max - min + 1, e.g. min 1 and max 3 gives bound 3, results 0 to 2, shifted
        // to 1 to 3; nextInt throws if max is below min.
        return new Random().nextInt(max - min + 1) + min;
    }
}
