/*
 * Plays short game sound effects through one Android SoundPool that every instance shares. The
 * constructor reads the sound preference into a 0/1 volume factor, releases any earlier pool,
 * builds a new one and loads each raw clip, storing the returned IDs in static fields. Each play
 * method fires one clip once at that factor. After killSounds frees the pool, every play call does
 * nothing until a new SoundManager is built.
 */
package com.telvilio.kralsakir_kelimebulmaca.Utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.preference.PreferenceManager;

import com.telvilio.kralsakir_kelimebulmaca.R;

/**
 * Yöneticimizi oluşturuyoruz.
 * Sesleri yüklüyoruz.
 */

public class SoundManager {

    private SharedPreferences prefs;
    private boolean pref_sound = true;
    // EĞER SESİ KAPATMAK İSTERSEN VOL'U DA 0 YAP
    private int vol = 1; // 1 or 0
    private Context mContext;
    /**
     * Caps how many clips can sound at once; past 12, SoundPool stops an older stream to make
     * room.
     */
    private int SOUND_POOL_MAX = 12;
    /**
     * Static, so every instance shares one pool and one set of sound IDs. Building a new
     * SoundManager releases the old pool and replaces them, and killSounds on any instance
     * silences all of them.
     */
    private static SoundPool soundPool;
    private static int snd_altincikar;
    private static int snd_altinekle;
    private static int snd_buldu1234;
    private static int snd_bulduhepsi;
    private static int snd_buldukelime;
    private static int snd_button;
    private static int snd_buttongeri;
    private static int snd_countdownyildiz;
    private static int snd_hecepop;
    private static int snd_hint;
    private static int snd_paketacildi;
    private static int snd_popup;

    public SoundManager(Context theContext)
    {
        mContext = theContext;

        // Runs first so vol already reflects the stored preference before any clip can play.
        init();

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_GAME)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();

        // Frees the pool an earlier instance built, so creating another manager does not keep the
        // old pool's native resources held.
        killSounds();
        soundPool = new SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(SOUND_POOL_MAX)
                .build();

        // load returns an ID at once while decoding continues in the background, so a play call
        // made right after construction can be silent. The third argument is the load priority.
        snd_altincikar = soundPool.load(mContext, R.raw.altincikar, 1);
        snd_altinekle = soundPool.load(mContext, R.raw.altinekle, 2);
        snd_buldu1234 = soundPool.load(mContext, R.raw.buldu1234, 3);
        snd_bulduhepsi = soundPool.load(mContext, R.raw.bulduhepsi, 4);
        snd_buldukelime = soundPool.load(mContext, R.raw.buldukelime, 5);
        snd_button = soundPool.load(mContext, R.raw.button, 6);
        snd_buttongeri = soundPool.load(mContext, R.raw.buttongeri, 7);
        snd_countdownyildiz = soundPool.load(mContext, R.raw.countdownyildiz, 8);
        snd_hecepop = soundPool.load(mContext, R.raw.hecepop, 9);
        snd_hint = soundPool.load(mContext, R.raw.hint, 10);
        snd_paketacildi = soundPool.load(mContext, R.raw.paketacildi, 11);
        snd_popup = soundPool.load(mContext, R.raw.popup, 1);
    }

    public void init()
    {
        // vol is read only here, so after the preference changes, init must be called again for
        // the play methods to follow it.
        prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        // An absent key counts as sound on, giving vol 1.
        pref_sound = prefs.getBoolean("pref_sound", true);
        if (pref_sound == true) {
            vol=1;
        } else {
            vol=0;
        }
    }


    public void play_altincikar()
    {
        if (soundPool != null)
        {
            // The arguments are left and right volume, stream priority 0, loop count 0 (the clip
            // plays once) and normal rate 1.0. With vol 0 the clip still starts but is muted.
            soundPool.play(snd_altincikar, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_altinekle()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_altinekle, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_buldu1234()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_buldu1234, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_bulduhepsi()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_bulduhepsi, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_buldukelime()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_buldukelime, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_button()
    {
        if (soundPool != null)
        {
            // Button taps play at half the factor, so 0.5 when sound is on and 0 when off.
            soundPool.play(snd_button, 0.5f * vol, 0.5f * vol, 0, 0, 1.0f);
        }
    }

    public void play_buttongeri()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_buttongeri, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_countdownyildiz()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_countdownyildiz, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_hecepop()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_hecepop, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_hint()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_hint, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_paketacildi()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_paketacildi, vol, vol, 0, 0, 1.0f);
        }
    }
    public void play_popup()
    {
        if (soundPool != null)
        {
            soundPool.play(snd_popup, vol, vol, 0, 0, 1.0f);
        }
    }


    public  void killSounds()
    {
        if (soundPool != null)
        {
            soundPool.release();
            // Nulling makes every play method a no-op and stops a later killSounds or constructor
            // from releasing the same pool twice.
            soundPool =null;
        }
    }

}
