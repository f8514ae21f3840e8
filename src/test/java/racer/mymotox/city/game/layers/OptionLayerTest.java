/*
 * Opens options from the menu at (400, 240) and checks the two volume bars, the accelerometer
 * calibration page and the control choice page. Values must persist in Preferences, and
 * calibration must release its sensor listeners.
 */
package racer.mymotox.city.game.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.settings.Preferences;

public class OptionLayerTest extends GameHarness {

    private OptionLayer open() {
        press(400, 240);
        return find(OptionLayer.class);
    }

    private static float x(OptionLayer layer, String sprite) {
        return GameHarness.<CCSprite>field(layer, sprite).getPosition().x;
    }

    private static boolean shown(OptionLayer layer, String node) {
        return GameHarness.<org.cocos2d.e.g>field(layer, node).getVisible();
    }

    @Test
    public void barsSetTheVolumesAndKeepTheirKnobs() {
        OptionLayer layer = open();
        // The sound bar lies at y 300 and the music bar at y 200; a tap moves only that bar's knob
        // to the tap's x. Both asserted volumes equal (x − 230) / 340: x 500 gives 270/340, and x
        // 300 gives 70/340.
        tap(500, 300);
        assertEquals(500, x(layer, "soundScrollbar"), 0.01);
        assertEquals(400, x(layer, "musicScrollbar"), 0.01);
        assertEquals(270 / 340f, sound.effectVolume, 0.001);
        assertEquals(270 / 340f, (Float) Preferences.getInstance().get("soundVolume", 0f), 0.001);
        tap(300, 200);
        assertEquals(300, x(layer, "musicScrollbar"), 0.01);
        assertEquals(70 / 340f, sound.musicVolume, 0.001);
        assertEquals(270 / 340f, sound.effectVolume, 0.001);
        tap(300, 250); // between the bars
        assertEquals(500, x(layer, "soundScrollbar"), 0.01);
        assertEquals(300, x(layer, "musicScrollbar"), 0.01);

        // Closing and reopening must redraw each knob at its saved place rather than at x 400.
        press(740, 430);
        layer = open();
        assertEquals(500, x(layer, "soundScrollbar"), 0.01);
        assertEquals(300, x(layer, "musicScrollbar"), 0.01);

        // Volumes are forced to 1, so the relaunch below can only bring them back from the saved
        // settings.
        sound.musicVolume = sound.effectVolume = 1f;
        startGame(); // a new launch applies the saved volumes
        assertEquals(70 / 340f, sound.musicVolume, 0.001);
        assertEquals(270 / 340f, sound.effectVolume, 0.001);
    }

    @Test
    public void calibrationFollowsTheAccelerometerUntilClosed() {
        OptionLayer layer = open();
        press(240, 70);
        assertTrue(shown(layer, "optionSetCenterLayer"));
        assertFalse(shown(layer, "optionLayer"));
        accelerate(0, 5, 8);
        assertEquals(400, x(layer, "slider"), 0.01); // a first reading only sets the drift
        // After the first reading, a y of 5 moves the slider 85 to the right of its start at 400.
        accelerate(0, 5, 8);
        assertEquals(485, x(layer, "slider"), 0.01);
        accelerate(0, -20, 8);
        accelerate(0, -20, 8);
        assertEquals(230, x(layer, "slider"), 0.01);

        // Closing calibration returns to the main page and must unregister every sensor listener,
        // and so must leaving through (400, 80) to the menu.
        press(740, 430);
        assertTrue(shown(layer, "optionLayer"));
        assertFalse(shown(layer, "optionSetCenterLayer"));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());

        press(240, 70);
        press(400, 80);
        assertNotNull(find(MMenuLayer.class));
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void controlChoiceIsMarkedAndSaved() {
        // Choice 2 is saved before opening, so the page opened at (560, 70) marks
        // chooseTiltControl_3; each marker is numbered one above its saved value.
        Preferences.getInstance().put("motor_conftrol", 2);
        OptionLayer layer = open();
        press(560, 70);
        assertTrue(GameHarness.<CCLayer>field(layer, "optionTiltControlsLayer").getVisible());
        assertFalse(shown(layer, "chooseTiltControl_1"));
        assertTrue(shown(layer, "chooseTiltControl_3"));
        // Pressing (400, 240) picks and saves choice 1, then (180, 240) choice 0, and each press
        // moves the single marker.
        press(400, 240);
        assertFalse(shown(layer, "chooseTiltControl_3"));
        assertTrue(shown(layer, "chooseTiltControl_2"));
        assertEquals(1, Preferences.getInstance().get("motor_conftrol", 0));
        press(180, 240);
        assertTrue(shown(layer, "chooseTiltControl_1"));
        assertEquals(0, Preferences.getInstance().get("motor_conftrol", 2));
        press(740, 430);
        assertNotNull(find(MMenuLayer.class));
    }
}
