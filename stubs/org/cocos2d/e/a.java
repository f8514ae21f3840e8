// Stand-in for the cocos2d-android engine, which no registry serves (see README): an animation,
// frames shown one per delay.
package org.cocos2d.e;

import java.util.ArrayList;
import java.util.List;

public class a {
    private final List<j> frames = new ArrayList<>();
    private final float delay;

    private a(float delay, List<?> frames) {
        this.delay = delay;
        for (Object frame : frames) {
            this.frames.add((j) frame);
        }
    }

    public static a a(String name, float delay, ArrayList<?> frames) {
        return new a(delay, frames);
    }

    /** With no delay given, every frame is shown at once and the last one stays. */
    public static a a(String name, ArrayList<?> frames) {
        return new a(0, frames);
    }

    public List<j> getFrames() {
        return frames;
    }

    public float getDelay() {
        return delay;
    }
}
