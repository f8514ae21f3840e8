/*
 * Checks the ride's clock and the pause controls. Pausing stops the director, the game layer and
 * the clock, and replay is ignored until continue restarts the music, the clock and the camera.
 * Exit from pause reaches the menu unpaused. Replay shows the loading image, sends a broadcast and
 * builds a new scene for the same stage. The last test checks the clock's format and its one-hour
 * cap.
 */
package racer.mymotox.city.game.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.cocos2d.e.g;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.scenes.GameScene;
import racer.mymotox.city.game.settings.StageManager;

public class TimerLayerTest extends GameHarness {

    /**
     * The clock text is taken from the bitmap-font label that find returns.
     */
    private String clock() {
        return find(CCBitmapFontAtlas.class).getString();
    }

    @Test
    public void pauseHoldsTheRideUntilContinue() {
        GameLayer layer = ride(1, 1, 1);
        advance(1);
        press(75, 50);
        assertNotNull(find(PauseMenuLayer.class));
        assertTrue(CCDirector.sharedDirector().getIsPaused());
        assertTrue(layer.isPaused());
        String paused = clock();
        advance(1);
        assertEquals(paused, clock());
        GameScene scene = find(GameScene.class);
        press(725, 50); // replay waits while paused
        // The replay press made while paused leaves the same GameScene running.
        assertEquals(scene, find(GameScene.class));

        press(400, 270);
        assertNull(find(PauseMenuLayer.class));
        assertFalse(CCDirector.sharedDirector().getIsPaused());
        assertFalse(layer.isPaused());
        // Continue must also resume the music that the pause stopped.
        assertFalse(sound.musicPaused);
        advance(0.5);
        assertNotSame(paused, clock());
        float place = layer.getPositionX();
        // After this shift and 0.1 s, the layer's x must fall by more than 50, showing that it
        // moves with the ride again.
        shift(layer, 2, 0);
        advance(0.1);
        assertTrue(layer.getPositionX() < place - 50); // the camera follows again
    }

    @Test
    public void exitFromPauseOpensTheMenu() {
        ride(1, 1, 1);
        press(75, 50);
        press(400, 173);
        assertNotNull(find(MMenuLayer.class));
        assertFalse(CCDirector.sharedDirector().getIsPaused());
    }

    @Test
    public void replayShowsTheLoadingImageThenTheSameStage() {
        ride(2, 3, 1);
        GameScene scene = find(GameScene.class);
        press(725, 50);
        // The timer layer is hidden as soon as replay is pressed, before the new scene exists.
        assertFalse(find(TimerLayer.class).getVisible());
        boolean loading = false;
        for (g node : scene.getChildren()) {
            loading |= node instanceof CCSprite && ((CCSprite) node).getTexture().getName().equals("menu_loading.png");
        }
        assertTrue(loading);
        // The last broadcast intent the activity sent must carry the action named in the
        // assertion.
        List<Intent> broadcasts = shadowOf(activity).getBroadcastIntents();
        assertEquals("com.ebrothers.motox.inads", broadcasts.get(broadcasts.size() - 1).getAction());
        // After 0.6 s a new GameScene replaces the old one, still on land 2, stage 3.
        advance(0.6);
        assertNotSame(scene, find(GameScene.class));
        assertEquals(2, StageManager.land);
        assertEquals(3, StageManager.stage);
    }

    @Test
    public void theClockShowsHundredthsAndStopsAfterAnHour() {
        ride(1, 1, 1);
        TimerLayer timer = find(TimerLayer.class);
        // Stopping does not keep update from adding time. Passing 75.456 minus the elapsed time
        // sets elapsed to 75.456 s.
        timer.stopTimer();
        timer.update(75.456f - GameHarness.<Float>field(timer, "elapsed"));
        // 75.456 s is 1 min 15.456 s, shown as 01:15.45, so the hundredths are cut, not rounded.
        assertEquals("01:15.45", clock());
        // 3600 s more takes the clock past an hour. From then on it shows "> 1h", even after
        // startTimer and further time.
        timer.update(3600f);
        assertEquals("> 1h", clock());
        timer.startTimer();
        advance(0.2);
        assertEquals("> 1h", clock());
    }
}
