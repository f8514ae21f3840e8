/*
 * Maps the game's sound codes to raw resource ids and forwards play, volume, pause and resume
 * requests to org.cocos2d.h.a.a(). The map is static but is filled in the private constructor, so
 * it exists only after getInstance has run. init applies the music and effect volumes saved in
 * Preferences, so Preferences must already be initialised.
 */
package racer.mymotox.city.game.settings;

import android.content.Context;

import org.cocos2d.e.c;

import java.util.HashMap;
import java.util.Map;

import racer.mymotox.city.game.R;
import racer.mymotox.city.game.core.GameLog;

/**
 * Helper class to manage all sounds or music in the game.
 */
public class SoundManager {

    private static SoundManager instance;
    /**
     * Only codes 0, 7, 8, 10 and 13 are mapped. Any other code logs "sound source null" and plays
     * nothing.
     */
    private static Map<Integer, Integer> soundIds;

    /**
     * Constructor
     */
    private SoundManager() {
        soundIds = new HashMap<Integer, Integer>();
        soundIds.put(0, R.raw.bike_brake_1);
        soundIds.put(7, R.raw.click1);
        soundIds.put(8, R.raw.constant_speed1_2);
        soundIds.put(10, R.raw.menu_music);
        soundIds.put(13, R.raw.pain_3);
    }

    /**
     * Get the shared SoundManager instance
     */
    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Apply the saved volumes for both the sounds and music.
     */
    private void applyVolumes() {
        org.cocos2d.h.a engine = org.cocos2d.h.a.a();
        // The casts need the stored values to be Float. The 0.5f defaults apply when nothing has
        // been saved.
        engine.a((Float) Preferences.getInstance().get("musicVolume", 0.5f));
        engine.b((Float) Preferences.getInstance().get("soundVolume", 0.5f));
    } // End applyVolumes

    /* Play a sound */
    public void playSound(int type) {
        // Any exception thrown while playing is logged and swallowed here, unlike the looping
        // overload below, which lets it propagate.
        try {
            if (soundIds.containsKey(type)) {
                int sound = soundIds.get(type);
                org.cocos2d.h.a.a().a(c.e().b(), sound);
            } else {
                GameLog.log("game", "sound source null");
            }
        } catch (Exception e) {
            GameLog.logError("SoundManager", e);
        }
    } // End playSound

    /* Play a sound */
    public void playSound(int type, boolean looping) {
        if (soundIds.containsKey(type)) {
            int sound = soundIds.get(type);
            org.cocos2d.h.a.a().a(c.e().b(), sound,
                    looping);
        } else {
            GameLog.log("game", "sound source null");
        }
    } // End playSound

    /* Initialize the Sound Manager */
    public void init(Context context) {
        // The context argument is not used; the volumes come only from Preferences.
        applyVolumes();
    }

    public void setMusicVolume(Float percent) {
        org.cocos2d.h.a.a().a(percent);
    }

    public void pauseMusic() {
        org.cocos2d.h.a.a().b();
    }

    public void setEffectVolume(Float percent) {
        org.cocos2d.h.a.a().b(percent);
    }

    public void resumeMusic() {
        org.cocos2d.h.a.a().c();
    }
} // End SoundManager
