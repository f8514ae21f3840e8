package racer.mymotox.city.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import org.cocos2d.e.g;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the game under Robolectric, Android's host here, lets the director run three seconds of
 * frames and prints what runs. Run it alone: mvn -q test -Dtest=GameStart
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    @Test
    public void start() {
        // This is the same launch as GameHarness, without its accelerometer or cleared effects.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // Three seconds on the main looper is what drives the director's frames here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        CCScene scene = CCDirector.sharedDirector().getRunningScene();
        System.out.println("Running: " + scene.getClass().getSimpleName());
        for (g layer : scene.getChildren()) {
            System.out.println("  layer " + layer.getClass().getName() + " with "
                    + layer.getChildren().size() + " children");
        }
        org.cocos2d.h.a sound = org.cocos2d.h.a.a();
        // getResourceEntryName throws for an id that names no resource, so some music must have
        // started.
        System.out.println("Music: " + activity.getResources().getResourceEntryName(sound.music)
                + (sound.musicLooping ? ", looping" : "") + (sound.musicPaused ? ", paused" : ""));
    }
}
