// Stand-in for the cocos2d-android engine, which no registry serves (see README): the sound
// engine. There is no audio device: it keeps the music playing (its resource, whether it loops or
// is paused), the effects played and the two volumes.
package org.cocos2d.h;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class a {
    private static final a shared = new a();

    public int music;
    public boolean musicLooping, musicPaused;
    public final List<Integer> effects = new ArrayList<>();
    public float musicVolume = 1f, effectVolume = 1f;

    public static a a() {
        return shared;
    }

    /** Plays an effect. */
    public void a(Context context, int resource) {
        effects.add(resource);
    }

    /** Plays music in place of what plays. */
    public void a(Context context, int resource, boolean loop) {
        music = resource;
        musicLooping = loop;
        musicPaused = false;
    }

    public void a(Float volume) {
        musicVolume = volume;
    }

    public void b(Float volume) {
        effectVolume = volume;
    }

    public void b() {
        musicPaused = true;
    }

    public void c() {
        musicPaused = false;
    }
}
