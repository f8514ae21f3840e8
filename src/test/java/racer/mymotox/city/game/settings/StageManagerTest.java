/*
 * Checks advanceStage. It moves the stage on by one and sets currentScene 2 without lowering a
 * higher saved best. From the ninth stage it keeps stage 9, saves 9 as the best, stores a value
 * under "map" and opens the island chooser.
 */
package racer.mymotox.city.game.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.layers.SelectIslandLayer;

public class StageManagerTest extends GameHarness {

    @Test
    public void theBestStageNeverDropsAndTheNinthOpensTheNextIsland() {
        Preferences.getInstance().put("motor_stagepassed_2", 5);
        StageManager.land = 2;
        StageManager.stage = 2;
        StageManager.getInstance().advanceStage();
        assertEquals(3, StageManager.stage);
        assertEquals(2, StageManager.currentScene);
        // The best stays 5 although only stage 3 was reached, because the saved value never drops.
        assertEquals(5, Preferences.getInstance().get("motor_stagepassed_2", 0));

        StageManager.stage = 9;
        StageManager.getInstance().advanceStage();
        advance(0.05);
        // Stage 9 is the last, so it is not moved on to 10.
        assertEquals(9, StageManager.stage);
        assertEquals(9, Preferences.getInstance().get("motor_stagepassed_2", 0));
        assertEquals(2, Preferences.getInstance().get("map", 0));
        assertNotNull(find(SelectIslandLayer.class));
    }
}
