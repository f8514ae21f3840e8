/*
 * Checks the island chooser reached from the menu, where the saved "map" value decides the island
 * shown first. Left and right presses slide between islands and are ignored while a slide runs.
 * Play on a locked island does nothing, and on an unlocked one it sets the land and opens scene 1.
 * A saved 4 is read back as 1.
 */
package racer.mymotox.city.game.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.e.g;
import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.settings.StageManager;

public class SelectIslandLayerTest extends GameHarness {

    /**
     * The highest unlocked island is stored under "map" before the press at (400, 390) that brings
     * the layer up.
     */
    private SelectIslandLayer open(int unlocked) {
        Preferences.getInstance().put("map", unlocked);
        press(400, 390);
        return find(SelectIslandLayer.class);
    }

    private static boolean shown(SelectIslandLayer layer, String node) {
        return GameHarness.<g>field(layer, node).getVisible();
    }

    @Test
    public void arrowsSlideTheIslandsAndOnlyUnlockedOnesPlay() {
        SelectIslandLayer layer = open(2);
        assertTrue(shown(layer, "mapisland2"));
        assertFalse(shown(layer, "mapisland1"));
        assertTrue(shown(layer, "playLeftMenuImage"));
        assertTrue(shown(layer, "playRightMenuImage"));

        press(740, 260);
        press(740, 260); // off while the islands slide
        // Two right presses in one slide move map only from 2 to 3.
        assertEquals(3, (int) GameHarness.<Integer>field(layer, "map"));
        advance(0.6);
        assertTrue(shown(layer, "maplock3"));
        assertFalse(shown(layer, "mapisland2"));
        assertFalse(shown(layer, "playRightMenuImage"));
        // currentScene stays 5 here, while play on the unlocked island below gives 1.
        press(400, 70); // island 3 is locked
        assertEquals(5, StageManager.currentScene);

        press(60, 260);
        advance(0.6);
        assertTrue(shown(layer, "mapisland2"));
        // After the slide back, island 2's node sits at x 400 again.
        assertEquals(400, GameHarness.<g>field(layer, "mapisland2").getPosition().x, 0.01);
        press(400, 70);
        assertEquals(1, StageManager.currentScene);
        assertEquals(2, StageManager.land);
        assertNotNull(find(ResultShowLayer.class));
    }

    @Test
    public void afterTheLastIslandTheSavedIslandFallsBackToTheFirst() {
        SelectIslandLayer layer = open(4); // as the third island's ninth stage leaves it
        // Opening the layer rewrites the stored 4 as 1.
        assertEquals(1, Preferences.getInstance().get("map", 0));
        assertFalse(shown(layer, "mapisland1"));
        assertFalse(shown(layer, "playLeftMenuImage"));
        // On island 1 the left arrow is hidden, and a left press leaves map at 1.
        press(60, 260);
        assertEquals(1, (int) GameHarness.<Integer>field(layer, "map"));
        press(740, 430);
        assertNotNull(find(MMenuLayer.class));
    }
}
