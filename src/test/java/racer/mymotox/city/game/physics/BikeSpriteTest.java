/*
 * Checks the throttle and brake touches on the bike. A touch at (100, 400) speeds the rear tyre by
 * 9 a second, from -25 up to a cap. It also starts smoke and the engine sound. A touch at (100,
 * 100), after a rear tyre contact, stops both wheels, plays the brake sound and ends the smoke. A
 * new throttle press must not slow a tyre that is already spinning.
 */
package racer.mymotox.city.game.physics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.R;
import racer.mymotox.city.game.layers.GameLayer;

public class BikeSpriteTest extends GameHarness {

    private BikeSprite bike;
    private Rider rider;
    private GameLayer layer;

    private void start() {
        // Land 1, stage 1, with one second run so the bike and rider fields are set before they
        // are read.
        layer = ride(1, 1, 1);
        advance(1);
        bike = GameHarness.field(layer, "bike");
        rider = GameHarness.field(layer, "rider");
    }

    /** Rides for a while, brought back now and then so that the map does not end. */
    private void hold(double seconds) {
        for (double t = 0; t < seconds; t += 0.5) {
            advance(0.5);
            // The shift is 2.68 minus the torso's current x, so the further the rider has gone,
            // the larger the step back.
            shift(layer, 2.68f - rider.getTorsoBody().getPosition().x, 0);
        }
    }

    private boolean smoking() {
        return GameHarness.<org.cocos2d.f.g>field(rider, "smokeEmitter").b();
    }

    @Test
    public void throttleBoostsTheRearWheelUpToItsCapAndBrakeStopsBothWheels() {
        start();
        touch(MotionEvent.ACTION_DOWN, 100, 400);
        advance(1);
        assertEquals(-34, bike.getRearTire().getAngularVelocity(), 0.5); // -25 less 9 a second
        assertFalse(rider.isFinished());
        assertTrue(smoking());
        assertTrue(sound.effects.contains(R.raw.constant_speed1_2));
        // After 7 s of throttle the speed sits at the cap: -25 less 9 for each of at most five
        // seconds is -70.
        hold(6);
        assertEquals(-70, bike.getRearTire().getAngularVelocity(), 0.5); // five seconds at most

        touch(MotionEvent.ACTION_UP, 100, 400);
        advance(0.05);
        GameLayer.contactFlag = 1; // the rear tyre's contact was the latest
        touch(MotionEvent.ACTION_DOWN, 100, 100);
        advance(0.1);
        assertTrue(sound.effects.contains(R.raw.bike_brake_1));
        assertEquals(0, bike.getRearTire().getAngularVelocity(), 0.001);
        Object front = GameHarness.field(bike, "frontTire");
        assertEquals(0, ((com.badlogic.gdx.physics.box2d.Body) front).getAngularVelocity(), 0.001);
        assertFalse(smoking());
    }

    @Test
    public void eachThrottlePressStartsItsOwnBoost() {
        start();
        touch(MotionEvent.ACTION_DOWN, 100, 400);
        hold(3);
        touch(MotionEvent.ACTION_UP, 100, 400);
        advance(0.1);
        float spinning = bike.getRearTire().getAngularVelocity();
        // About 3 s of throttle gives roughly -25 - 27 = -52, well under -45.
        assertTrue(spinning < -45);
        touch(MotionEvent.ACTION_DOWN, 100, 400);
        advance(0.1);
        // The fresh press must not set the tyre back toward the -25 start. Its speed stays at or
        // beyond spinning.
        assertTrue(bike.getRearTire().getAngularVelocity() <= spinning);
    }
}
