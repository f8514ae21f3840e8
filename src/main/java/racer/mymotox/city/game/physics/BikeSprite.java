/*
 * Drives the player's bike every frame. The constructor takes from the loader the bike body node,
 * two revolute shock joints, both tire bodies and the "yanwu" node. updateSprite then reads
 * GameLayer's static control mode and tilt fields and the control actions. It steers the body's
 * spin through applySteering, but only once the level reports it has started. Throttle and brake
 * are checked on every call and set the tires' angular velocities directly.
 */
package racer.mymotox.city.game.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;

import org.cocos2d.c.a.l;
import org.cocos2d.c.c;

import racer.mymotox.city.game.controls.ControlAction;
import racer.mymotox.city.game.layers.GameLayer;
import racer.mymotox.city.game.settings.StageManager;

/**
 * The BikeSprite Class represents the player's bike and drives its bodies.
 */
public class BikeSprite extends GameSprite {

    private c physicsLoader;
    public RevoluteJoint frontShock;
    public RevoluteJoint backShock;
    private l bikeNode;
    private l smokeNode;
    private Body frontTire;
    private Body rearTire;
    private GameLayer level;
    /**
     * Seconds the current throttle press has lasted. It only grows while it is below 5, so the
     * boost ramp stops climbing after about five seconds.
     */
    private float boostTime;
    private float targetSpeed;
    private float startSpeed;
    /**
     * Set on the first frame of a throttle press so that startSpeed is sampled once per press.
     * Brake or releasing the throttle clears it.
     */
    private boolean speedLatched;

    public BikeSprite(World world, GameLayer level,
            org.cocos2d.j.e bikePos) {

        physicsLoader = new c();
        this.level = level;

        this.boostTime = 0;

        String motoFile = String
                                        .format("moto_1.plhs", StageManager.land);

        this.physicsLoader.a(motoFile);

        physicsLoader.a(world, level);
        this.bikeNode = physicsLoader.b("bike_body");
        this.backShock = (RevoluteJoint) physicsLoader
                                                      .c("backwheel_shock").a();
        this.frontShock = (RevoluteJoint) physicsLoader
                                                       .c("frontwheel_shock").a();
        this.rearTire = this.physicsLoader.b("bike_tire_rear").c();
        this.frontTire = this.physicsLoader.b("bike_tire_front").c();
        this.smokeNode = this.physicsLoader.b("yanwu");
    }

    /**
     * This sets the body's spin rather than pushing it. Box2D adds impulse divided by inertia to
     * the angular velocity, and without wrapping the impulse is inertia times (-0.3 * tiltValue -
     * current spin). The new spin is therefore -0.3 * tiltValue. For example, tilt 8 gives -2.4
     * rad/s whatever the bike was turning at before. timeDelta cancels out but must not be zero.
     */
    private void applySteering(float timeDelta, int tiltValue) {
        float targetVelocity = -tiltValue * 0.3f * timeDelta
                                       - getBikeBody().getAngularVelocity() * timeDelta;

        // wrap the value into the range (-6.28, 6.28)
        while (targetVelocity > 6.28) {
            // The wrap only changes anything when spin times timeDelta passes 6.28, as with a long
            // frame and a fast spin. In that case the resulting spin is no longer exactly -0.3 *
            // tiltValue.
            targetVelocity -= 6.28;
        }
        while (targetVelocity < -6.28) {
            targetVelocity += 6.28;
        }
        float torque = targetVelocity / timeDelta * getBikeBody().getInertia();
        getBikeBody().applyAngularImpulse(torque, true);
    }

    public Body getBikeBody() {
        return bikeNode.c();
    }

    @Override
    public void updateSprite(float timeDelta) {
        // Mode 0 steers from tiltValue and mode 1 from pendingTilt. Mode 2 uses TiltBack and
        // TiltFore at a fixed tilt of -8 or 8, giving a spin of +2.4 or -2.4 rad/s. Any other
        // mode, or a level that has not started, skips steering.
        if ((GameLayer.controlMode == 0)
                &&
                level.isStarted()) {
            if (GameLayer.tiltValue == 0) {
                getBikeBody().applyTorque(0, true);
            } else {
                applySteering(timeDelta, GameLayer.tiltValue);
            }
        } else if ((GameLayer.controlMode == 1) &&
                level.isStarted()) {
            if (GameLayer.pendingTilt == 0) {
                getBikeBody().applyTorque(0, true);
            } else {
                applySteering(timeDelta, GameLayer.pendingTilt);
            }
        } else if ((GameLayer.controlMode == 2) &&
                level.isStarted()) {
            if (isActionActive(ControlAction.TiltBack)) {
                applySteering(timeDelta, -8);
            } else if (isActionActive(ControlAction.TiltFore)) {
                applySteering(timeDelta, 8);
            } else {
                getBikeBody().applyTorque(0, true);
            }
        }

        // Throttle ramps the rear tire. It starts from the current spin, clamped to at most -25,
        // then subtracts 9 per second held. For example, from rest it starts at -25 and reaches
        // -43 after 2 s; the 5 s cap on boostTime then holds it near -70.
        if (isActionActive(ControlAction.SpeedUp)) {
            if (!speedLatched) {
                speedLatched = true;
                boostTime = 0f;
                startSpeed = Math.min(rearTire.getAngularVelocity(), -25f);
                targetSpeed = startSpeed;
            }
            // If the press started at -50, the target passes -90 after about 4.4 s. That last
            // value is set, and after that the tire is left to the physics until the throttle is
            // pressed again.
            if (targetSpeed > -90f) {
                if (boostTime < 5f) {
                    boostTime += timeDelta;
                }
                targetSpeed = startSpeed - boostTime * 9f;
                rearTire.setAngularVelocity(targetSpeed);
            }

        } else if (isActionActive(ControlAction.Brake)) {
            // Brake zeroes both tires' spin on every frame it is held, so the wheels stop at once
            // instead of slowing.
            speedLatched = false;
            boostTime = 0f;
            rearTire.setAngularVelocity(0);
            frontTire.setAngularVelocity(0);
        } else {
            // The latch is cleared whenever the throttle is not held, so each press starts its own
            // boost.
            speedLatched = false;
            boostTime = 0f;
        }
    }

    /**
     * @return the rearTire
     */
    public Body getRearTire() {
        return rearTire;
    }

    public org.cocos2d.j.e getBikePosition() {
        return this.bikeNode.getPosition();
    }

    public org.cocos2d.j.e getSmokePosition() {
        return this.smokeNode.getPosition();
    }

    @Override
    public void onExit() {
        this.physicsLoader.a();

    }
}
