/*
 * Builds and shows the game's popups: a generic alert with one type-selected action, a cost
 * notice, a rating prompt, the level-win screen and the coin store. Each one is inflated from a
 * layout, sized to wrap its content, centred on a transparent background and given the
 * DialogAnimation style. The context must be the Game activity, because the constructor casts it
 * and button handlers call back into Game to open the store, use a hint, replay, buy a product or
 * go back. All popups except the win screen share the alertDialog field, which closeAllDialogs
 * dismisses. SoundManager plays a popup sound when each of those appears and a click sound on most
 * taps.
 */
package com.telvilio.kralsakir_kelimebulmaca.Utils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.telvilio.kralsakir_kelimebulmaca.Db.Coin;
import com.telvilio.kralsakir_kelimebulmaca.Db.MyDatabase;
import com.telvilio.kralsakir_kelimebulmaca.Db.Words;
import com.telvilio.kralsakir_kelimebulmaca.Game;
import com.telvilio.kralsakir_kelimebulmaca.R;

public class DialogManager {

    Context mContext;

    AlertDialog.Builder dialogBuilder;

    /**
     * Shared by every dialog except the win screen, and overwritten by each show method, so
     * closeAllDialogs reaches only the most recently built one.
     */
    AlertDialog alertDialog;

    ImageView btn_close;

    /**
     * Store rows and labels, looked up again from the store layout on every showAlertDialog_Store
     * call.
     */
    ConstraintLayout const_sku_1, const_sku_2, const_sku_3, const_sku_4, const_sku_5, const_no_ads;
    TextView txt_name_1, txt_name_2, txt_name_3, txt_name_4, txt_name_5;
    ImageView btn_popup_no_ads;
    TextView txt_sku_1, txt_sku_2, txt_sku_3, txt_sku_4, txt_sku_5, txt_sku_no_ads, txt_msg, txt_title;

    TextView popup_txt;

    /**
     * Buttons of the generic layout, reassigned on each showAlertDialog call, so they always point
     * at the newest dialog's views.
     */
    ImageView btn_popup_replay, btn_popup_buy, btn_popup_revail_yes, btn_popup_ok, btn_popup_isterim, btn_daha_sonra, btn_popup_rewaded_ads,
            popup_star, btn_alert_close;

    private ImageView muhtisim, muhtisim_header, btn_devam;

    /**
     * Kept apart from alertDialog, so closeAllDialogs never dismisses the win screen and a store
     * or alert opened afterwards does not replace its reference.
     */
    AlertDialog alertDialog_win;

    SoundManager soundManager;

    private int coin;
    private MyDatabase db;
    private Coin coin_obj;
    private Game game;

    public DialogManager(Context context) {
        this.mContext = context;

        soundManager = new SoundManager(mContext);

        // Throws ClassCastException unless the context is a Game, so this manager can only be
        // built from that activity.
        game = (Game) mContext;

        // Coin balance access used by the win screen to award coins and by the store to read the
        // current total.
        coin_obj = new Coin(mContext);
    }

    /**
     * Shows the generic alert; type decides which single action button appears, and one_word is
     * used only by the replay button's callback.
     */
    public void showAlertDialog(String title, String msg, String type, Words one_word) {
        dialogBuilder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        // Inflated with no parent, so the layout's root size is not applied; the window layout set
        // below fixes the size instead.
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_layout, null);

        Button btnDialog = dialogView.findViewById(R.id.btnDialog);

        dialogBuilder.setView(dialogView);

        //Creating the Alert Dailog
        alertDialog = dialogBuilder.create();

        //If alertDailog not null then
        if (alertDialog.getWindow() != null) {
            //set Dialog Width and Height
            Window window = alertDialog.getWindow();
            // WRAP_CONTENT in both directions makes the window as large as the inflated layout
            // rather than the theme's default width.
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            //Set background Transparent
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        //setting the animation
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // With cancel disabled, the back key and outside taps do nothing, so the dialog closes
        // only through its own buttons.
        alertDialog.setCancelable(false);

        txt_title = dialogView.findViewById(R.id.txt_title);
        txt_msg = dialogView.findViewById(R.id.txt_msg);

        txt_title.setText(title);
        txt_msg.setText(msg);

        btn_popup_replay = dialogView.findViewById(R.id.btn_popup_replay);
        btn_popup_buy = dialogView.findViewById(R.id.btn_popup_buy);
        btn_popup_revail_yes = dialogView.findViewById(R.id.btn_popup_revail_yes);
        btn_popup_ok = dialogView.findViewById(R.id.btn_popup_ok);
        btn_popup_isterim = dialogView.findViewById(R.id.btn_popup_isterim);
        btn_daha_sonra = dialogView.findViewById(R.id.btn_daha_sonra);

        // Every action button starts hidden, and the switch below reveals at most one. The OK
        // button uses INVISIBLE instead of GONE, so it keeps its layout space even when no type
        // selects it.
        btn_daha_sonra.setVisibility(View.GONE);
        btn_popup_ok.setVisibility(View.INVISIBLE);
        btn_popup_isterim.setVisibility(View.GONE);

        btn_popup_replay.setVisibility(View.GONE);
        btn_popup_buy.setVisibility(View.GONE);
        btn_popup_revail_yes.setVisibility(View.GONE);


        // In this dialog the button only closes; the rating prompt gives the same button a
        // different handler.
        btn_popup_isterim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        btn_alert_close = dialogView.findViewById(R.id.btn_close);
        btn_alert_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllDialogs();
                soundManager.play_button();
            }
        });
        // Visible by default; only the "connection" type hides it, which together with the
        // non-cancelable setting leaves that dialog with no way for the user to close it.
        btn_alert_close.setVisibility(View.VISIBLE);

        // Cancels the dialog directly rather than through closeAllDialogs, so btn_store's enabled
        // state is not touched before its click is simulated to open the store.
        btn_popup_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "Hallo");
                alertDialog.cancel();
                game.btn_store.performClick();
                soundManager.play_button();
            }
        });

        // Closes the alert and then simulates a tap on Game's hint button. The button is visible
        // only for the "hint" type, so the countdown check below passes whenever it can be
        // clicked.
        btn_popup_revail_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "Hallo");
                closeAllDialogs();
                game.btn_hint.performClick();
                if (type.equals("hint")) game.startHintCountDown();
                soundManager.play_button();
            }
        });

        // Visible for the "restore" and "locked" types; it just closes the alert.
        btn_popup_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("TAG", "Hallo");
                closeAllDialogs();
                if (type.equals("hint")) game.startHintCountDown();
                soundManager.play_button();
            }
        });

        // Replays using the one_word captured from this call, so each alert keeps its own word
        // even after the fields are reassigned.
        btn_popup_replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllDialogs();
                game.replay(one_word);
                soundManager.play_button();
            }
        });

        // Switching on a null String throws NullPointerException, so type must be non-null. A
        // value that matches no case leaves only the close button showing.
        switch (type) {
            case "connection":
                btn_alert_close.setVisibility(View.INVISIBLE);
                break;
            case "replay":
                btn_popup_replay.setVisibility(View.VISIBLE);
                break;
            case "buy_coin":
                btn_popup_buy.setVisibility(View.VISIBLE);
                break;
            case "hint":
                btn_popup_revail_yes.setVisibility(View.VISIBLE);
                break;
            case "restore":
            case "locked":
                btn_popup_ok.setVisibility(View.VISIBLE);
                break;
            case "open_new_package":
                btn_popup_isterim.setVisibility(View.VISIBLE);
                break;
        }

        // Shown only after every listener is attached, so no tap can reach a button that has no
        // handler.
        alertDialog.show();

        soundManager.play_popup();
    }

    /**
     * Shows the generic layout as a dismissible notice whose message is msg, a colon, then the
     * cost; for example, msg "Cost" with hint_cost 50 displays "Cost:50". Action buttons keep the
     * visibility the layout gives them.
     */
    public void showAlertDialog_Buy(String title, String msg, int hint_cost) {
        dialogBuilder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_layout, null);

        Button btnDialog = dialogView.findViewById(R.id.btnDialog);

        // Cancelable, unlike the generic alert, so the back key or an outside tap also closes it.
        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogView);

        //Creating the Alert Dailog
        alertDialog = dialogBuilder.create();

        //If alertDailog not null then
        if (alertDialog.getWindow() != null) {
            //set Dialog Width and Height
            Window window = alertDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            //Set background Transparent
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        //setting the animation
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        txt_title = dialogView.findViewById(R.id.txt_title);
        txt_msg = dialogView.findViewById(R.id.txt_msg);

        txt_title.setText(title);
        txt_msg.setText(msg + ":" + hint_cost);

        alertDialog.show();

        soundManager.play_popup();

        // Registered after show, which still works because a click cannot be handled until this
        // method returns on the UI thread.
        btnDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
                soundManager.play_button();
            }
        });
    }

    /**
     * Rating prompt with a fixed title and message. The yes button opens the store listing and
     * calls game.setRateUs; the later button and the close button only dismiss the dialog.
     */
    public void showAlertDialog_Rate(int mLevel) {
        dialogBuilder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_dialog_layout, null);

        Button btnDialog = dialogView.findViewById(R.id.btnDialog);

        dialogBuilder.setCancelable(true);
        dialogBuilder.setView(dialogView);

        //Creating the Alert Dailog
        alertDialog = dialogBuilder.create();


        //If alertDailog not null then
        if (alertDialog.getWindow() != null) {
            //set Dialog Width and Height
            Window window = alertDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            //Set background Transparent
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        //setting the animation
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        btn_daha_sonra = dialogView.findViewById(R.id.btn_daha_sonra);
        btn_daha_sonra.setVisibility(View.VISIBLE);

        // Level 23 hides the later button, leaving only rate or close; every other level shows
        // both choices.
        if (mLevel == 23) {
            btn_daha_sonra.setVisibility(View.GONE);
        }

        // Unlike the other buttons, this one plays no click sound before closing.
        btn_daha_sonra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllDialogs();
            }
        });

        btn_alert_close = dialogView.findViewById(R.id.btn_close);
        btn_alert_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        btn_popup_isterim = dialogView.findViewById(R.id.btn_popup_isterim);
        btn_popup_isterim.setVisibility(View.VISIBLE);

        btn_popup_isterim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                soundManager.play_button();

                // Tries the market: URI first. If no installed app handles it,
                // ActivityNotFoundException is caught and the same listing opens through its https
                // web address.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=com.telvilio.kralsakir_kelimebulmaca"));
                    mContext.startActivity(intent);
                } catch (ActivityNotFoundException anfe) {
                    mContext.startActivity(new Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=com.telvilio.kralsakir_kelimebulmaca")));
                }

                // Runs after either launch path, so the rating is recorded whether the market app
                // or the web page opened.
                game.setRateUs();

                closeAllDialogs();
            }
        });

        txt_title = dialogView.findViewById(R.id.txt_title);
        txt_msg = dialogView.findViewById(R.id.txt_msg);

        txt_title.setText("Dikkat");
        txt_msg.setText("Oyunu beğendin mi? \n\nYıldız verip, oyun hakkındaki görüşlerini bizimle paylaşmak ister misin? ;)");

        alertDialog.show();

        soundManager.play_popup();

    }

    /**
     * Win screen. star_count 1 to 3 sets the matching star image, calls coin_obj.setCoin with 10
     * coins per star and shows the matching text; any other value leaves the empty star slot and
     * makes no coin call. variant controls how the congratulation image is chosen.
     */
    public void showAlertWin(int star_count, int variant) {
        dialogBuilder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_win_layout, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        //Creating the Alert Dailog
        alertDialog_win = dialogBuilder.create();

        //If alertDailog not null then
        if (alertDialog_win.getWindow() != null) {
            //set Dialog Width and Height
            Window window = alertDialog_win.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            //Set background Transparent
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        //setting the animation
        alertDialog_win.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // The continue button cancels this dialog, returns through game.goBack and then lets Game
        // decide whether to show the rating prompt.
        btn_devam = dialogView.findViewById(R.id.btn_devam);

        btn_devam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog_win.cancel();
                game.goBack();

                soundManager.play_button();

                game.checkRateUs();
            }
        });

        muhtisim = dialogView.findViewById(R.id.muhtisim);
        muhtisim_header = dialogView.findViewById(R.id.muhtisim_header);

        // Placeholder slot images, replaced below once the image and header indices are chosen.
        muhtisim.setImageResource(R.drawable.muhtisim_slot);
        muhtisim_header.setImageResource(R.drawable.muhtisim_header_slot);

        popup_star = dialogView.findViewById(R.id.popup_star);
        popup_txt = dialogView.findViewById(R.id.popup_txt);
        popup_star.setImageResource(R.drawable.star_slot);
        popup_txt.setText("");
        switch (star_count) {
            case 1:
                popup_star.setImageResource(R.drawable.star_1);
                coin_obj.setCoin(10);
                popup_txt.setText("1 Yıldız ve 10 Altın");
                break;
            case 2:
                popup_star.setImageResource(R.drawable.star_2);
                coin_obj.setCoin(20);
                popup_txt.setText("2 Yıldız ve 20 Altın");
                break;
            case 3:
                popup_star.setImageResource(R.drawable.star_3);
                coin_obj.setCoin(30);
                popup_txt.setText("3 Yıldız ve 30 Altın");
                break;
        }

        // header indices allowed for each muhtisim image
        int[][] muhtisim_header_var = new int[][]{
                new int[]{0, 1, 6},
                new int[]{0, 1, 3, 4},
                new int[]{0, 2},
                new int[]{3, 4},
                new int[]{1, 4, 6},
                new int[]{3, 5},
                new int[]{6}
        };

        // Any nonzero variant fixes image 0; variant 0 draws the image index from Game.getRand(0,
        // 6), one per entry of the 7-row table above.
        int muhtisim_var = 0;
        if (variant == 0) {
            muhtisim_var = Game.getRand(0, 6);
        }

        // Picks a header only from the row allowed for the chosen image. Example: muhtisim_var 3
        // selects the row {3, 4}, getRand(0, 1) picks a position, and the header becomes
        // muhtisim_header3 or muhtisim_header4.
        int muhtisim_header_var_number = muhtisim_header_var[muhtisim_var][Game.getRand(0, muhtisim_header_var[muhtisim_var].length - 1)];

        // Position i holds muhtisim{i} here and muhtisim_header{i} in the next array, so every
        // number in the table above must stay between 0 and 6.
        int[] muhtisim_var_arr = new int[]{R.drawable.muhtisim0, R.drawable.muhtisim1, R.drawable.muhtisim2, R.drawable.muhtisim3, R.drawable.muhtisim4, R.drawable.muhtisim5, R.drawable.muhtisim6};

        int[] muhtisim_header_var_arr = new int[]{R.drawable.muhtisim_header0, R.drawable.muhtisim_header1, R.drawable.muhtisim_header2, R.drawable.muhtisim_header3, R.drawable.muhtisim_header4, R.drawable.muhtisim_header5, R.drawable.muhtisim_header6};

        muhtisim.setImageResource(muhtisim_var_arr[muhtisim_var]);
        muhtisim_header.setImageResource(muhtisim_header_var_arr[muhtisim_header_var_number]);

        alertDialog_win.show();
    }

    /**
     * Coin store. buyed_noads equal to 1 shows the no-ads row and any other value hides it. The
     * five name and price strings fill rows 1 to 5 in order, and sku_no_ads labels the no-ads
     * price.
     */
    public void showAlertDialog_Store(int buyed_noads, String name_1, String name_2, String name_3, String name_4, String name_5, String name_6,
                                      String sku_1, String sku_2, String sku_3, String sku_4, String sku_5, String sku_no_ads) {
        dialogBuilder = new AlertDialog.Builder(mContext, R.style.DialogTheme);
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.custom_store_layout, null);
        dialogBuilder.setView(dialogView);
        dialogBuilder.setCancelable(true);

        //Creating the Alert Dailog
        alertDialog = dialogBuilder.create();

        //If alertDailog not null then
        if (alertDialog.getWindow() != null) {
            //set Dialog Width and Height
            Window window = alertDialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.CENTER);

            //Set background Transparent
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }


        //setting the animation
        alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // Reads the current coin total when the store opens.
        coin = coin_obj.getCoin();

        const_sku_1 = dialogView.findViewById(R.id.const_sku_1);
        const_sku_2 = dialogView.findViewById(R.id.const_sku_2);
        const_sku_3 = dialogView.findViewById(R.id.const_sku_3);
        const_sku_4 = dialogView.findViewById(R.id.const_sku_4);
        const_sku_5 = dialogView.findViewById(R.id.const_sku_5);
        const_no_ads = dialogView.findViewById(R.id.const_no_ads);

        txt_sku_1 = dialogView.findViewById(R.id.txt_sku_1);
        txt_sku_2 = dialogView.findViewById(R.id.txt_sku_2);
        txt_sku_3 = dialogView.findViewById(R.id.txt_sku_3);
        txt_sku_4 = dialogView.findViewById(R.id.txt_sku_4);
        txt_sku_5 = dialogView.findViewById(R.id.txt_sku_5);

        txt_name_1 = dialogView.findViewById(R.id.txt_name_1);
        txt_name_2 = dialogView.findViewById(R.id.txt_name_2);
        txt_name_3 = dialogView.findViewById(R.id.txt_name_3);
        txt_name_4 = dialogView.findViewById(R.id.txt_name_4);
        txt_name_5 = dialogView.findViewById(R.id.txt_name_5);

        txt_msg = dialogView.findViewById(R.id.txt_msg);

        btn_popup_no_ads = dialogView.findViewById(R.id.btn_popup_no_ads);
        txt_sku_no_ads = dialogView.findViewById(R.id.txt_sku_no_ads);

        if (buyed_noads == 1) const_no_ads.setVisibility(View.VISIBLE);
        else const_no_ads.setVisibility(View.GONE);

        btn_close = dialogView.findViewById(R.id.btn_close);
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        btn_popup_rewaded_ads = dialogView.findViewById(R.id.btn_popup_rewaded_ads);


        btn_popup_rewaded_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                soundManager.play_button();
            }
        });

        // Starts the purchase of the fixed product id and closes the store in the same tap, so the
        // purchase flow runs without the store on screen.
        btn_popup_no_ads.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game.buyProduct("sku_noads_new");
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        // Each row is tied to a fixed product id (sku_350, sku_750, sku_2000, sku_4500, sku_10000
        // for rows 1 to 5), whatever text it shows, so the names and prices passed in must follow
        // the same order.
        const_sku_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game.buyProduct("sku_350");
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        const_sku_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game.buyProduct("sku_750");
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        const_sku_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game.buyProduct("sku_2000");
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        const_sku_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game.buyProduct("sku_4500");
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        const_sku_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                game.buyProduct("sku_10000");
                closeAllDialogs();
                soundManager.play_button();
            }
        });

        // Labels are filled after the listeners are attached and before show, so the store appears
        // with its text already set.
        txt_name_1.setText(name_1);
        txt_sku_1.setText(sku_1);
        txt_name_2.setText(name_2);
        txt_sku_2.setText(sku_2);
        txt_name_3.setText(name_3);
        txt_sku_3.setText(sku_3);
        txt_name_4.setText(name_4);
        txt_sku_4.setText(sku_4);
        txt_name_5.setText(name_5);
        txt_sku_5.setText(sku_5);
        txt_sku_no_ads.setText(sku_no_ads);

        alertDialog.show();

        soundManager.play_popup();
    }

    /**
     * Dismisses the shared dialog only if it exists and is showing, and re-enables btn_store only
     * in that case; with nothing open, the button's state stays as it is. The win screen is never
     * affected.
     */
    public void closeAllDialogs() {
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            game.btn_store.setEnabled(true);
        }
    }

    /**
     * Makes the dialog window non-focusable and applies sticky immersive flags to its decor view.
     * The LAYOUT_ flags lay the content out as if both bars were hidden, so it does not shift when
     * a swipe brings the bars back for a moment.
     */
    private void hideSystemUI(AlertDialog alertDialog) {
        alertDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // Sticky immersive mode with the status bar hidden.
        alertDialog.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

}
