/*
 * Steps through the three how-to-play pages opened from the menu at (400, 165): (110, 60) goes
 * back, (690, 60) goes forward and (740, 430) closes. Each button answers only on the page that
 * shows it.
 */
package racer.mymotox.city.game.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.cocos2d.layers.CCLayer;
import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.settings.StageManager;

public class HplayLayerTest extends GameHarness {

    /**
     * Asserts that page number shown, counted from 1, is the only visible page, naming the page in
     * any failure message.
     */
    private void assertPage(HplayLayer layer, int shown) {
        String[] pages = {"howToPlayLayer", "howToPlaySecondLayer", "howToPlayThreeLayer"};
        for (int i = 0; i < pages.length; i++) {
            assertEquals(pages[i], i + 1 == shown, GameHarness.<CCLayer>field(layer, pages[i]).getVisible());
        }
    }

    @Test
    public void pagesTurnAndOnlyTheShownPageAnswers() {
        press(400, 165);
        HplayLayer layer = find(HplayLayer.class);
        assertPage(layer, 1);
        press(110, 60); // previous lies on the hidden second page
        assertPage(layer, 1);
        press(690, 60);
        assertPage(layer, 2);
        press(110, 60);
        assertPage(layer, 1);
        press(690, 60);
        press(690, 60);
        assertPage(layer, 3);
        press(740, 430); // close lies on the hidden first page
        assertPage(layer, 3);
        press(110, 60);
        assertPage(layer, 2);
        // Forward on the last page leaves for the menu, scene 0.
        press(690, 60);
        press(690, 60);
        assertEquals(0, StageManager.currentScene);
        assertNotNull(find(MMenuLayer.class));
    }

    @Test
    public void closeOnTheFirstPageGoesBackToTheMenu() {
        press(400, 165);
        assertTrue(find(HplayLayer.class).isRunning());
        press(740, 430);
        assertNotNull(find(MMenuLayer.class));
        assertEquals(0, StageManager.currentScene);
    }
}
