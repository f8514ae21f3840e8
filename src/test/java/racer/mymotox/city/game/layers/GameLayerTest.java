/*
 * Plays whole rides through the harness. It checks a stage's setup, how tilt from the
 * accelerometer or the bar becomes steering and rider frames, and how a ride ends by contact, by
 * falling or by passing the map's end. Private fields are read by reflection. image() names a
 * sprite's texture, and painSounds() counts pain effects played.
 */
package racer.mymotox.city.game.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Collections;

import org.cocos2d.e.g;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.opengl.CCBitmapFontAtlas;
import org.junit.Test;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.R;
import racer.mymotox.city.game.controls.HoldPedalController;
import racer.mymotox.city.game.controls.SteeringController;
import racer.mymotox.city.game.physics.BikeSprite;
import racer.mymotox.city.game.physics.Rider;
import racer.mymotox.city.game.scenes.GameScene;
import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.settings.StageManager;

public class GameLayerTest extends GameHarness {

    private static String image(g sprite) {
        return ((CCSprite) sprite).getTexture().getName();
    }

    private static int painSounds(org.cocos2d.h.a sound) {
        // Counts plays of the pain effect, so a test can show that a crash sounds only once.
        return Collections.frequency(sound.effects, R.raw.pain_3);
    }

    @Test
    public void aStageOpensWithItsLandRiderTimerButtonsAndChosenControls() {
        GameLayer layer = ride(2, 3, 1);
        assertEquals("gamebg_02.png", image(find(BackgroundLayer.class).getChildren().get(0)));
        g track = find(BackgroundLayer2.class).getChildren().get(0);
        assertEquals(5, track.getChildren().size()); // 800-wide tiles over the 3200-wide map
        assertEquals("gamebg2_1.png", image(track.getChildren().get(0)));
        assertNotNull(GameHarness.<Rider>field(layer, "rider").getTorsoSprite().getParent());
        assertNotNull(GameHarness.<BikeSprite>field(layer, "bike").getBikeBody());
        InputLayer input = find(InputLayer.class);
        assertTrue(GameHarness.field(input, "primaryInput") instanceof SteeringController);
        assertTrue(GameHarness.field(input, "secondaryInput") instanceof HoldPedalController);
        assertEquals(2, find(org.cocos2d.d.a.class).getChildren().size());

        // Only the whole seconds of the timer text are pinned, not the fraction.
        advance(1.5);
        assertTrue(find(CCBitmapFontAtlas.class).getString().startsWith("00:01."));
        // The parallax reads the layer's place before the camera's step of the same frame.
        assertEquals(layer.getPositionX() * 0.35f, track.getPosition().x, 5);
    }

    @Test
    public void tiltSteersOnceTheRearTyreTouches() {
        GameLayer layer = ride(1, 1, 0);
        assertFalse(layer.isStarted());
        advance(1);
        assertTrue(layer.isStarted());
        // The y and z components give atan(3.19 / 9.27), about 19 degrees, which maps to step 6 as
        // in the next test; 0.3 s later the bike spins with negative angular velocity.
        accelerate(0, -3.19f, 9.27f); // 19 degrees
        assertEquals(6, GameLayer.tiltValue);
        advance(0.3);
        Body bike = GameHarness.<BikeSprite>field(layer, "bike").getBikeBody();
        assertTrue(bike.getAngularVelocity() < 0);
    }

    @Test
    public void tiltIsQuantisedWithAJitterRuleAndADeadZone() {
        GameLayer layer = ride(1, 1, 0);
        // The sign flips: −19 gives 6 and −13 gives 4. A change of one step from the current value
        // is dropped. Step 1 counts as 0, and +60 yields −9 on the backward side.
        layer.ccOrientionChanged(-19);
        assertEquals(6, GameLayer.tiltValue);
        layer.ccOrientionChanged(-22); // one step: jitter
        assertEquals(6, GameLayer.tiltValue);
        layer.ccOrientionChanged(-13);
        assertEquals(4, GameLayer.tiltValue);
        layer.ccOrientionChanged(-4); // step 1 counts as level
        assertEquals(0, GameLayer.tiltValue);
        layer.ccOrientionChanged(60);
        assertEquals(-9, GameLayer.tiltValue);
    }

    @Test
    public void theRiderRakesDownToASmallerTiltOnEitherSide() {
        GameLayer layer = ride(1, 1, 0);
        g rider = GameHarness.field(GameHarness.<Rider>field(layer, "rider"), "riderSprite");
        // A strong lean is followed 0.6 s later by a milder one, and the rider frame must come
        // back down to frame 5, first on the front side, then on the back.
        layer.ccOrientionChanged(-40);
        advance(0.6);
        layer.ccOrientionChanged(-16);
        advance(0.6);
        assertEquals("rider_front_5.png", image(rider));
        layer.ccOrientionChanged(40);
        advance(0.6);
        layer.ccOrientionChanged(16);
        advance(0.6);
        assertEquals("rider_back_5.png", image(rider));
    }

    @Test
    public void aReplayRidesLevelAfterABackwardTiltOrAHeldBar() {
        ride(1, 1, 0);
        advance(1);
        // Far back gives −9 before (725, 50) is pressed. The bike is then looked up again in the
        // running scene, since the ride it belongs to is new.
        accelerate(0, 9.8f, 0.5f); // far back
        assertEquals(-9, GameLayer.tiltValue);
        press(725, 50);
        advance(1.5);
        accelerate(0, 0, 9.8f); // level
        advance(2);
        assertEquals(0, GameLayer.tiltValue);
        Body bike = GameHarness.<BikeSprite>field(find(GameLayer.class), "bike").getBikeBody();
        assertEquals(0, bike.getAngle(), 0.5);

        // The same case with the bar: it is held fully down while a second finger presses (725,
        // 50), and the new ride must not keep the old −9 once that finger lifts.
        ride(1, 1, 1);
        advance(1);
        touch(MotionEvent.ACTION_DOWN, 760, 240);
        touch(MotionEvent.ACTION_MOVE, 760, 20);
        assertEquals(-9, GameLayer.pendingTilt);
        touches(MotionEvent.ACTION_POINTER_DOWN, 1, 760, 20, 725, 50);
        touches(MotionEvent.ACTION_POINTER_UP, 1, 760, 20, 725, 50);
        advance(0.6);
        touch(MotionEvent.ACTION_UP, 760, 20); // on the new ride
        advance(2);
        assertEquals(0, GameLayer.pendingTilt);
        bike = GameHarness.<BikeSprite>field(find(GameLayer.class), "bike").getBikeBody();
        assertEquals(0, bike.getAngle(), 0.5);
    }

    @Test
    public void torsoOrHeadContactEndsTheRideOnceAndRestartsTheStage() {
        GameLayer layer = ride(1, 2, 1);
        advance(1);
        GameScene scene = find(GameScene.class);
        Rider rider = GameHarness.field(layer, "rider");
        Body torso = rider.getTorsoBody();
        // The torso is moved down to y 0.05 so that it makes contact one frame later.
        torso.setTransform(torso.getPosition().x, 0.05f, 0);
        advance(0.1);
        assertTrue(rider.isFinished());
        assertEquals(1, painSounds(sound));
        assertNull(GameHarness.field(rider, "torsoJoint"));
        assertFalse(GameHarness.<g>field(rider, "riderSprite").getVisible());
        assertTrue(rider.getTorsoSprite().getVisible());
        assertTrue(torso.getLinearVelocity().y > 10); // flung

        // A later head contact in the same ride adds no second pain effect: the ride ends once.
        Body head = rider.getHeadBody();
        head.setTransform(head.getPosition().x, 0.05f, 0);
        advance(0.1);
        assertEquals(1, painSounds(sound));
        // The restart waits: the same scene still runs 3 s after the crash, a new one runs by 4.5
        // s, and stage 2 reopens.
        advance(3);
        assertEquals(scene, find(GameScene.class));
        advance(1.5);
        assertNotSame(scene, find(GameScene.class));
        assertEquals(2, StageManager.stage);
    }

    @Test
    public void fallingBelowTheMapEndsTheRide() {
        GameLayer layer = ride(1, 1, 1);
        advance(0.5);
        // A 20 m drop of every dynamic body takes the bike below the map; one 0.1 s step ends the
        // ride with one pain effect.
        shift(layer, 0, -20);
        advance(0.1);
        assertTrue(GameHarness.<Rider>field(layer, "rider").isFinished());
        assertEquals(1, painSounds(sound));
    }

    @Test
    public void passingTheMapsEndShowsTheBannerOnceThenOpensTheNextStage() {
        GameLayer layer = ride(1, 4, 1);
        advance(0.5);
        // A 45 m shift carries the bike past the end of stage 4's map; within 0.2 s one sprite
        // textured menu_map_practive.png is on the timer layer.
        shift(layer, 45, 0);
        advance(0.2);
        TimerLayer hud = find(TimerLayer.class);
        int banners = 0;
        for (g node : hud.getChildren()) {
            banners += node instanceof CCSprite && image(node).equals("menu_map_practive.png") ? 1 : 0;
        }
        assertEquals(1, banners);
        // The next stage opens between 1 and 2 s after passing: stage 5 is current, land 1's
        // passed record is saved as 5, and a new GameLayer runs.
        advance(1);
        assertEquals(4, StageManager.stage);
        advance(1);
        assertEquals(5, StageManager.stage);
        assertEquals(5, Preferences.getInstance().get("motor_stagepassed_1", 0));
        assertNotSame(layer, find(GameLayer.class));
    }
}
