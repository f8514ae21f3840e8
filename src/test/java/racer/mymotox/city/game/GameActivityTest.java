/*
 * Checks a fresh launch: after two seconds of frames the menu layer is running, the menu music is
 * set and looping, and StageManager reports scene 0.
 */
package racer.mymotox.city.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import racer.mymotox.city.game.layers.MMenuLayer;
import racer.mymotox.city.game.settings.StageManager;

import org.junit.Test;

public class GameActivityTest extends GameHarness {

    @Test
    public void startOpensTheMenuWithItsMusic() {
        advance(2);
        MMenuLayer menu = find(MMenuLayer.class);
        assertNotNull("the menu runs", menu);
        assertTrue(menu.isRunning());
        assertEquals(7, find(org.cocos2d.d.a.class).getChildren().size());
        assertEquals(R.raw.menu_music, sound.music);
        assertTrue(sound.musicLooping);
        assertEquals(0, StageManager.currentScene);
    }
}
