/*
 * Drives the control layouts through real touches on the view. Choice 1 gives a bar at x 760 with
 * up and down blocks, plus pads at the left edge. Choice 2 gives lean zones on the right, and
 * choice 0 gives two pedal zones. Results are read through InputLayer.tryHandle and getValue, and
 * through GameLayer.pendingTilt and the bar's block arrays.
 */
package racer.mymotox.city.game.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.cocos2d.e.g;
import org.cocos2d.e.i;
import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.layers.GameLayer;
import racer.mymotox.city.game.layers.InputLayer;
import racer.mymotox.city.game.physics.Rider;

public class InputControlsTest extends GameHarness {

    /**
     * Counts the visible entries of the named block array, read from the controller by reflection,
     * so a test can see how much of the bar is lit.
     */
    private static int lit(Object controller, String blocks) {
        int count = 0;
        for (i block : GameHarness.<i[]>field(controller, blocks)) {
            count += block.getVisible() ? 1 : 0;
        }
        return count;
    }

    @Test
    public void analogBarSetsPendingTiltAndLightsOneSideOnly() {
        ride(1, 1, 1);
        Object bar = GameHarness.field(find(InputLayer.class), "primaryInput");
        // Offsets are taken from the press point at y 240: +125 lights five up, −77 gives three
        // down, +10 stays at zero and −60 gives two down.
        touch(MotionEvent.ACTION_DOWN, 760, 240);
        touch(MotionEvent.ACTION_MOVE, 760, 365); // five blocks up
        assertEquals(5, GameLayer.pendingTilt);
        assertEquals(5, lit(bar, "upBlocks"));
        touch(MotionEvent.ACTION_MOVE, 760, 163); // across the middle, three down
        assertEquals(-3, GameLayer.pendingTilt);
        assertEquals(0, lit(bar, "upBlocks"));
        assertEquals(3, lit(bar, "downBlocks"));
        touch(MotionEvent.ACTION_MOVE, 760, 370);
        assertEquals(0, lit(bar, "downBlocks"));
        touch(MotionEvent.ACTION_MOVE, 760, 250); // within a block of the middle
        assertEquals(0, GameLayer.pendingTilt);
        touch(MotionEvent.ACTION_MOVE, 760, 180);
        touch(MotionEvent.ACTION_UP, 760, 180);
        assertEquals(0, GameLayer.pendingTilt);
        assertEquals(0, lit(bar, "downBlocks"));

        touch(MotionEvent.ACTION_DOWN, 760, 240);
        touch(MotionEvent.ACTION_MOVE, 760, 180); // the same height again
        assertEquals(-2, GameLayer.pendingTilt);
        // A second finger pressed and lifted elsewhere must leave the bar finger's value and its
        // lit blocks untouched.
        touches(MotionEvent.ACTION_POINTER_DOWN, 1, 760, 180, 100, 400); // a throttle finger
        touches(MotionEvent.ACTION_POINTER_UP, 1, 760, 180, 100, 400);
        assertEquals(-2, GameLayer.pendingTilt);
        assertEquals(2, lit(bar, "downBlocks"));
    }

    @Test
    public void digitalZoneLeansTheRiderForeAndBackThenUpright() {
        GameLayer layer = ride(1, 1, 2);
        // One second lets the ride start before leaning; the rider sprite is read through two
        // private fields.
        advance(1);
        g rider = GameHarness.field(GameHarness.<Rider>field(layer, "rider"), "riderSprite");
        touch(MotionEvent.ACTION_DOWN, 700, 400);
        // Holding the lean zone for a second runs the lean frames up to the tenth; releasing
        // brings the upright frame back within 0.1 s.
        advance(1);
        assertEquals("rider_front_10.png", ((i) rider).getTexture().getName());
        touch(MotionEvent.ACTION_UP, 700, 400);
        advance(0.1);
        assertEquals("rider_front_1.png", ((i) rider).getTexture().getName());
        touch(MotionEvent.ACTION_DOWN, 700, 100);
        advance(1);
        assertEquals("rider_back_10.png", ((i) rider).getTexture().getName());
        touch(MotionEvent.ACTION_UP, 700, 100);

        InputLayer input = find(InputLayer.class);
        touch(MotionEvent.ACTION_DOWN, 100, 400); // throttle finger
        touches(MotionEvent.ACTION_POINTER_DOWN, 1, 100, 400, 700, 400); // lean finger
        // The throttle finger at index 0 lifts while the lean finger stays, so only the lean
        // action remains active.
        touches(MotionEvent.ACTION_POINTER_UP, 0, 100, 400, 700, 400);
        assertFalse(input.tryHandle(ControlAction.SpeedUp));
        assertTrue(input.tryHandle(ControlAction.TiltFore));
        // The remaining finger now sits at index 0 but keeps id 1, and the layer has to match it
        // by that id on release.
        touches(MotionEvent.ACTION_UP, 0, new int[] {1}, 700, 400);
        assertFalse(input.tryHandle(ControlAction.TiltFore));
        touch(MotionEvent.ACTION_DOWN, 400, 100); // left of the drawn rects
        assertFalse(input.tryHandle(ControlAction.TiltBack));
    }

    @Test
    public void tiltLayoutPedalsTakeTwoFingersAndTheFirstPressWins() {
        ride(1, 1, 0);
        InputLayer input = find(InputLayer.class);
        // The throttle zone is pressed first; a brake finger that follows is ignored while
        // throttle is held, and throttle reports a value of 10.
        touches(MotionEvent.ACTION_DOWN, 0, 700, 240);
        assertTrue(input.tryHandle(ControlAction.SpeedUp));
        touches(MotionEvent.ACTION_POINTER_DOWN, 1, 700, 240, 100, 240);
        assertTrue(input.tryHandle(ControlAction.SpeedUp));
        assertFalse(input.tryHandle(ControlAction.Brake));
        assertEquals(10, input.getValue(ControlAction.SpeedUp));
        advance(1.1);
        for (g hint : input.getChildren()) {
            assertEquals(0, hint.getOpacity());
        }
        // Lifting the ignored brake finger leaves throttle on, while lifting the throttle finger
        // with brake held turns throttle off.
        touches(MotionEvent.ACTION_POINTER_UP, 1, 700, 240, 100, 240); // the brake finger
        assertTrue(input.tryHandle(ControlAction.SpeedUp));
        touches(MotionEvent.ACTION_POINTER_DOWN, 1, 700, 240, 100, 240);
        touches(MotionEvent.ACTION_POINTER_UP, 0, 700, 240, 100, 240); // the throttle finger
        assertFalse(input.tryHandle(ControlAction.SpeedUp));
        touches(MotionEvent.ACTION_UP, 0, new int[] {1}, 100, 240);
        touches(MotionEvent.ACTION_DOWN, 0, 100, 240);
        // A finger pressed and lifted between the zones neither clears nor takes over the held
        // brake.
        touches(MotionEvent.ACTION_POINTER_DOWN, 1, 100, 240, 400, 240); // a finger between the zones
        touches(MotionEvent.ACTION_POINTER_UP, 1, 100, 240, 400, 240);
        assertTrue(input.tryHandle(ControlAction.Brake));
        touches(MotionEvent.ACTION_UP, 0, 100, 240);
        assertFalse(input.tryHandle(ControlAction.Brake));
        touch(MotionEvent.ACTION_DOWN, 400, 240);
        assertFalse(input.tryHandle(ControlAction.SpeedUp) || input.tryHandle(ControlAction.Brake));
    }

    @Test
    public void touchLayoutPedalsThrottleAboveAndBrakeBelow() {
        ride(1, 1, 1);
        InputLayer input = find(InputLayer.class);
        // Under choice 1 the pads sit at the left edge: throttle high at (100, 400) and brake low
        // at (100, 100).
        touch(MotionEvent.ACTION_DOWN, 100, 400);
        assertTrue(input.tryHandle(ControlAction.SpeedUp));
        touch(MotionEvent.ACTION_UP, 100, 400);
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        assertTrue(input.tryHandle(ControlAction.Brake));
        touch(MotionEvent.ACTION_UP, 100, 100);
        touch(MotionEvent.ACTION_DOWN, 400, 400); // right of the drawn rects
        assertFalse(input.tryHandle(ControlAction.SpeedUp));
    }
}
