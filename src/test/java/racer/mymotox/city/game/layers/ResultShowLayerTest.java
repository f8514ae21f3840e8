/*
 * Checks the stage chooser that scene 1 opens for a land. With 3 stages passed on land 2, it shows
 * the land's background and the map10N node only for stages 4 to 9. Taps move the marker onto
 * unlocked stages only, and start leads to a game scene for the marked stage. The close press
 * returns to the menu.
 */
package racer.mymotox.city.game.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.e.g;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.scenes.GameScene;
import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.settings.StageManager;

public class ResultShowLayerTest extends GameHarness {

    /**
     * The passed count is stored before the scene change, so it is already saved when scene 1
     * builds the layer. The 0.05 s advance lets the change take place before find looks for the
     * layer.
     */
    private ResultShowLayer open(int land, int passed) {
        Preferences.getInstance().put(StageManager.getInstance().stageKey(land), passed);
        StageManager.land = land;
        StageManager.getInstance().changeScene(1);
        advance(0.05);
        return find(ResultShowLayer.class);
    }

    private static g marker(ResultShowLayer layer) {
        return GameHarness.field(layer, "selectnumber");
    }

    @Test
    public void passedStagesTakeTheMarkerAndStartOpensTheRide() {
        ResultShowLayer layer = open(2, 3);
        CCSprite background = (CCSprite) CCDirector.sharedDirector().getRunningScene().getChildren().get(0);
        assertEquals("showland_2.jpg", background.getTexture().getName());
        // With passed = 3, the check stage > 3 expects the node hidden for stages 1 to 3 and shown
        // for 4 to 9.
        for (int stage = 1; stage <= 9; stage++) {
            assertEquals("lock of stage " + stage, stage > 3,
                    GameHarness.<g>field(layer, "map10" + stage).getVisible());
        }
        assertEquals(600, marker(layer).getPosition().x, 0.01);

        tap(400, 360);
        assertEquals(400, marker(layer).getPosition().x, 0.01);
        tap(400, 250); // stage 5 is locked
        assertEquals(400, marker(layer).getPosition().x, 0.01);
        assertEquals(360, marker(layer).getPosition().y, 0.01);

        tap(680, 50);
        assertTrue(GameHarness.<g>field(layer, "loading").getVisible());
        advance(0.2);
        assertNotNull(find(GameScene.class));
        // The tap at (400, 360) left the marker on stage 2, so the ride starts on land 2, stage 2.
        assertEquals(2, StageManager.land);
        assertEquals(2, StageManager.stage);
    }

    @Test
    public void closeGoesBackToTheMenu() {
        open(1, 1);
        press(740, 430);
        assertNotNull(find(MMenuLayer.class));
    }
}
