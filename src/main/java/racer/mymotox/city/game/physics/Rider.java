/*
 * Builds and drives the rider. The rider is a single animated sprite on the bike, backed by
 * physics bodies that are welded to the bike body. Each update does three things in turn: it sets
 * exhaust smoke and engine sounds from the control state, runs the one-time fall-off once finish()
 * has been called, and updates the lean animation according to GameLayer.controlMode. Lean is a
 * signed rakeLevel: positive values play front frames and negative values play back frames.
 * rakeForward and rakeBack animate from the current level to the target, and resetRake plays the
 * recorded path in reverse to return to level 0. The constructor must run initSprites, then
 * initBodies, then createJoints, because each step uses what the one before it created.
 */
package racer.mymotox.city.game.physics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;

import java.util.ArrayList;
import java.util.Collections;

import org.cocos2d.actions.instant.CCCallFuncN;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.c.a.l;
import org.cocos2d.e.i;
import org.cocos2d.e.j;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.f.g;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.opengl.CCTexture2D;

import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.core.GameLog;
import racer.mymotox.city.game.controls.ControlAction;
import racer.mymotox.city.game.layers.GameLayer;
import racer.mymotox.city.game.settings.SoundManager;

/**
 * Rider sprite, its physics bodies and the joints that hold it on the bike.
 */
public class Rider extends GameSprite {
    /**
     * Used both to create the weld joints and to destroy them when the rider falls off.
     */
    private World physicsWorld;

    private GameLayer gameLayer;

    private BikeSprite bike;

    /**
     * seatBody is the small box created here. The torso, leg, foot and head bodies come from the
     * loaded "rider.plhs" data.
     */
    private Body seatBody, torsoBody, headBody, lowerLegBody, footBody;
    
    private l torsoSprite;

    /**
     * These four welds hold the rider to the bike. On finish each one is destroyed and set to
     * null.
     */
    private Joint seatJoint, torsoJoint, lowerLegJoint, footJoint;

    /**
     * The single sprite shown while riding. It is also the user data of seatBody, so it must exist
     * before initBodies runs.
     */
    private i riderSprite;

    /**
     * Ten frames each. Index k holds the image for lean level k+1 in that direction.
     */
    private ArrayList frontFrames, backFrames;

    /**
     * Current signed lean: positive is forward, negative is back, and 0 is upright. The frame
     * lists only cover levels up to 10 in size.
     */
    private int rakeLevel;

    /**
     * The frames from upright to the current lean. resetRake plays them reversed and then empties
     * the list.
     */
    private ArrayList rakeFrames;

    /**
     * The body-part sprites from the loaded data. They stay hidden until the rider falls off.
     */
    private ArrayList<l> riderSprites = new ArrayList<l>();

    /**
     * Counts updates while accelerating or braking, and drops back to 0 in any other state. The
     * modulo checks in update use it to space out the sounds.
     */
    int frameCounter = 0;

    private boolean finished;

    /**
     * Lets the fall-off in update run only once, even though finished stays true afterwards.
     */
    private boolean finishHandled;

    
	private org.cocos2d.c.c physicsLoader;
    /**
     * Stays null in debug mode. Every use is null-checked, so smoke is simply skipped in that
     * mode.
     */
    private g smokeEmitter = null;

    private k spriteFrameCache = k.a();

    /**
     * Both finish flags are cleared only after all bodies and joints have been created.
     */
    public Rider(World world, GameLayer layer, BikeSprite sprite) {
        physicsWorld = world;
        gameLayer = layer;
        bike = sprite;

        rakeFrames = new ArrayList<j>();
        initSprites(layer, sprite);
        initBodies(world, sprite);
        createJoints(sprite);
        finished = false;
        finishHandled = false;
    }

    /**
     * Outside debug mode, also creates the smoke emitter and adds it to the game layer. The seat
     * box has half-extents of 0.1, which makes it 0.2 by 0.2 world units.
     */
    private void initBodies(World world, BikeSprite sprite) {
        if (!GameContext.debugMode) {
            CCTexture2D particleTexture = m.a().a("lizi.png");

            // 创建粒子效果
            smokeEmitter = g.b("motopticle.plist");
            smokeEmitter.a(particleTexture);

            smokeEmitter.b(1);
            gameLayer.addChild(smokeEmitter);          
            m.a().a("penjiam.png");
        }

        // Create Rider's main body
        BodyDef bodyDef = new BodyDef();
        bodyDef.type = BodyType.DynamicBody;
        org.cocos2d.j.e bl = sprite.getBikePosition();
        // The position is offset from the bike and divided by 56. For example, a bike at (100,
        // 200) gives ((100+15)/56, (200+25)/56), which is about (2.05, 4.02).
        bodyDef.position.set((bl.a + 15) / 56.0f,
                (bl.b + 25) / 56.0f);

        // Create bodies
        seatBody = world.createBody(bodyDef);

        PolygonShape boxShape = new PolygonShape();
        boxShape.setAsBox(0.1f, 0.1f);
        FixtureDef boxFixtureDef = new FixtureDef();

        // add box fixture
        boxFixtureDef.density = 1f;
        boxFixtureDef.friction = 0.1f;
        boxFixtureDef.restitution = 0.1f;
        boxFixtureDef.shape = boxShape;
        // In Box2D, fixtures that share the same negative group index never collide with each
        // other.
        boxFixtureDef.filter.groupIndex = -1;
        
        seatBody.createFixture(boxFixtureDef);
        seatBody.setUserData(riderSprite);

        physicsLoader = new org.cocos2d.c.c();
		physicsLoader.a("rider.plhs");
		physicsLoader.a(physicsWorld,gameLayer);
		
		torsoSprite = physicsLoader.b("rider_torso");
		torsoBody = physicsLoader.b("rider_torso").c();
		lowerLegBody = physicsLoader.b("rider_leg_lower").c();
        footBody = physicsLoader.b("rider_leg_lower_1").c();
        headBody = physicsLoader.b("rider_head").c();
        
        // the loaded body parts stay hidden until the rider falls off
        riderSprites = physicsLoader.a(org.cocos2d.c.d.DEFAULT_TAG);
        for (int i = 0; i < riderSprites.size(); i++) {
        	riderSprites.get(i).setVisible(false);
        }
    }



	/**
	 * Places riderSprite at the bike's position and loads the front and back lean frames in order,
	 * from level 1 to 10.
	 */
	private void initSprites(CCLayer layer, BikeSprite sprite) {
        riderSprite = i.a(spriteFrameCache.c("middle.png"));
        org.cocos2d.j.e bl = sprite.getBikePosition();
        riderSprite.setPosition(bl.a, bl.b);
        riderSprite.setAnchorPoint(0.54f, 0.54f);
        layer.addChild(riderSprite);
        
        frontFrames = new ArrayList();
        for (int i = 0; i < 10; i++) {
            // With i = 0 this gives "1", so the first lookup is "rider_front_1.png".
            String num = String.format("%d", i + 1);
            String fileName = num + ".png";
            j frame = spriteFrameCache.c("rider_front_" + fileName);
            frontFrames.add(frame);
        }

        backFrames = new ArrayList();
        for (int i = 0; i < 10; i++) {
            String num = String.format("%d", i + 1);
            String fileName = num + ".png";
            j frame = spriteFrameCache.c("rider_back_" + fileName);
            backFrames.add(frame);
        }
	}

	/**
	 * Welds the seat, torso, lower leg and foot bodies to the bike body, each at its own world
	 * centre. headBody gets no joint here. All the bodies must already exist, which is why this
	 * runs after initBodies.
	 */
	private void createJoints(BikeSprite sprite) {
        WeldJointDef jointDef;
        // Position the driver on his seat
        jointDef = new WeldJointDef();
        jointDef.initialize(seatBody, sprite.getBikeBody(), // body to join
                seatBody.getWorldCenter());
        seatJoint = physicsWorld.createJoint(jointDef);

        jointDef = new WeldJointDef();
        jointDef.initialize(torsoBody, sprite.getBikeBody(),
                torsoBody.getWorldCenter());
        torsoJoint = physicsWorld.createJoint(jointDef);
        
        jointDef = new WeldJointDef();
        jointDef.initialize(lowerLegBody, sprite.getBikeBody(),
        		lowerLegBody.getWorldCenter());
        lowerLegJoint = physicsWorld.createJoint(jointDef);

        jointDef = new WeldJointDef();
        jointDef.initialize(footBody, sprite.getBikeBody(),
                footBody.getWorldCenter());
        footJoint = physicsWorld.createJoint(jointDef);
    }

    private void updateSmokePosition() {
    	if(smokeEmitter != null){
	        org.cocos2d.j.e point = bike.getSmokePosition();
	        // Places the emitter 10 units left of the point returned by the bike.
	        smokeEmitter.setPosition(point.a - 10, point.b);
    	}
    }

    public void triggerFinish() {
        finish();
    }

    @Override
    public void update(float dt) {
        super.update(dt);

        // Accelerating takes priority over braking. The brake sound only plays when
        // GameLayer.contactFlag is 1, and neither sound plays once the rider has finished.
        if (isActionActive(ControlAction.SpeedUp) && !finished) {
            updateSmokePosition();
            setSmoke(true);
            // Because the counter starts at 0, the sound plays on the first accelerating update
            // and then at counts 30, 60, and so on.
            if (frameCounter % 30 == 0) {
                SoundManager.getInstance().playSound(8);
            }
            frameCounter++;
        } else if (isActionActive(ControlAction.Brake) && GameLayer.contactFlag == 1
                && !finished) {
            setSmoke(false);
            if (frameCounter % 35 == 0) {
                SoundManager.getInstance().playSound(0);
            }
            frameCounter++;
        } else {
            setSmoke(false);
            frameCounter = 0;
        }

        // Runs on the first update after finish(): the welds are removed, the riding sprite is
        // swapped for the part sprites, and the torso is flung.
        if (finished && !finishHandled) {
            finishHandled = true;

            // release the rider from the bike
            physicsWorld.destroyJoint(seatJoint);
            seatJoint = null;

            physicsWorld.destroyJoint(torsoJoint);
            torsoJoint = null;

            physicsWorld.destroyJoint(lowerLegJoint);
            lowerLegJoint = null;

            physicsWorld.destroyJoint(footJoint);
            footJoint = null;

            riderSprite.setVisible(false);
            for (int i = 0; i < riderSprites.size(); i++) {
                riderSprites.get(i).setVisible(true);
            }
            
            // fling the torso
            torsoBody.setLinearVelocity(10, 50);

            // restart after a delay
            gameLayer.runAction(CCSequence.actions(CCDelayTime.action(4),
                    CCCallFuncN.action(this, "ccsrestart")));
        }

        // Chooses the lean input by mode. Mode 2 uses the tilt actions, mode 1 uses
        // GameLayer.pendingTilt, and mode 0 uses GameLayer.tiltValue. In modes 1 and 0 the sign
        // picks the direction, and a negative value goes straight to rakeBack.
        if (GameLayer.controlMode == 2) {
            if (isActionActive(ControlAction.TiltBack)) {
                int level = getActionValue(ControlAction.TiltBack);
                rakeBack(level);
            } else if (isActionActive(ControlAction.TiltFore)) {
                int level = getActionValue(ControlAction.TiltFore);
                rakeForward(level);
            } else {
                resetRake();
            }
        } else if (GameLayer.controlMode == 1) {
            if (GameLayer.pendingTilt > 0) {
                rakeForward(GameLayer.pendingTilt);
            } else if (GameLayer.pendingTilt < 0) {
                rakeBack(GameLayer.pendingTilt);
            } else if (GameLayer.pendingTilt == 0) {
                resetRake();
            }
        } else if (GameLayer.controlMode == 0) {
            if (GameLayer.tiltValue > 0) {
                rakeForward(GameLayer.tiltValue);
            } else if (GameLayer.tiltValue < 0) {
                rakeBack(GameLayer.tiltValue);
            } else if (GameLayer.tiltValue == 0) {
                resetRake();
            }
        }
    }

    /**
     * Returns early if the lean is already at the target. Otherwise it stops the current animation
     * and builds the frames between the two levels. For example, going from 3 to 5 plays front
     * indices 3 and 4, and going from -2 to 2 plays back indices 1 and 0, then front 0 and 1.
     */
    public void rakeForward(int level) {
        if (rakeLevel == level) {
            return;
        }

        riderSprite.stopAllActions();

        ArrayList frames = new ArrayList();

        // Coming from a back rake, back frames are played down to index 0 first, then front frames
        // up from index 0 to level minus one.
        if (rakeLevel < 0) {
            for (int i = Math.abs(rakeLevel); i > 0; i--) {
                frames.add(backFrames.get(i - 1));
            }
            for (int i = 0; i < level; i++) {
                frames.add(frontFrames.get(i));
            }
        } else if (rakeLevel < level) {
            for (int i = rakeLevel; i < level; i++) {
                frames.add(frontFrames.get(i));
            }
        } else {
            // Leaning less far forward, from 5 to 2 for example, runs i = 4, 3, 2 and plays front
            // indices 3, 2, 1. The target must be positive here, since a return to upright goes
            // through resetRake.
            for (int i = rakeLevel - 1; i >= level; i--) {
                frames.add(frontFrames.get(i - 1));
            }
        }
        // The reset path is rebuilt from upright to the target, whatever the starting level, so
        // resetRake always unwinds to level 0.
        rakeFrames.clear();
        for (int i = 0; i < level; i++) {
            rakeFrames.add(frontFrames.get(i));
        }

        // Each frame lasts 0.05 seconds. Passing false leaves the last frame showing when the
        // animation ends.
        org.cocos2d.e.a anim = org.cocos2d.e.a.a("forerake", 0.05f, frames);
        riderSprite.runAction(CCAnimate.action(anim, false));

        rakeLevel = level;
    }

    /**
     * Idempotent: sound 13 plays only on the first call. The fall-off itself happens later, in
     * update.
     */
    public void finish() {
        if (!finished) {
            finished = true;
            SoundManager.getInstance().playSound(13);
        }
    }

    /**
     * Uses the same transitions as rakeForward, mirrored onto the back frames by absolute level.
     * For example, going from 3 to -2 plays front indices 2, 1, 0 and then back 0 and 1. Going
     * from -4 to -1 plays back indices 2, 1, 0.
     */
    public void rakeBack(int level) {
        if (rakeLevel == level) {
            return;
        }

        riderSprite.stopAllActions();

        ArrayList frames = new ArrayList();
        if (rakeLevel > 0) {
            for (int i = rakeLevel; i > 0; i--) {
                frames.add(frontFrames.get(i - 1));
            }

            int absLevel = Math.abs(level);
            for (int i = 0; i < absLevel; i++) {
                frames.add(backFrames.get(i));
            }
        } else {
            // back frames are indexed by the absolute rake level
            int absRakeLevel = Math.abs(rakeLevel);
            int absLevel = Math.abs(level);
            if (absRakeLevel < absLevel) {
                for (int i = absRakeLevel; i < absLevel; i++) {
                    frames.add(backFrames.get(i));
                }
            } else {
                for (int i = absRakeLevel - 1; i >= absLevel; i--) {
                    frames.add(backFrames.get(i - 1));
                }
            }
        }

        rakeFrames.clear();
        // Records back frames from upright to the target's absolute level, ready for resetRake.
        int absLevel = Math.abs(level);
        for (int i = 0; i < absLevel; i++) {
            rakeFrames.add(backFrames.get(i));
        }

        org.cocos2d.e.a anim = org.cocos2d.e.a.a("backrake", 0.05f, frames);
        riderSprite.runAction(CCAnimate.action(anim, false));

        rakeLevel = level;
    }

    public boolean isFinished() {
        return finished;
    }

    /**
     * The target of the delayed callback set up at fall-off. It calls
     * GameContext.GameFlow.restartGame().
     */
    public void ccsrestart(Object sender) {
        GameContext.GameFlow.restartGame();
    }

    /**
     * Calls d() or c() only when smokeEmitter.b() differs from the requested state. This means
     * calling it on every update does not repeat the toggle.
     */
    public void setSmoke(boolean on) {
    	if(smokeEmitter != null){
	        if (on) {
	            if (!smokeEmitter.b()) {
	                smokeEmitter.d();
	            }
	        } else {
	            if (smokeEmitter.b()) {
	                smokeEmitter.c();
	            }
	        }
    	}
    }

    /**
     * An empty rakeFrames means no lean has been recorded, so the method does nothing. Otherwise
     * it plays the recorded frames reversed, from the current lean back to upright, then clears
     * them and sets rakeLevel to 0 so a second call returns early.
     */
    public void resetRake() {
        if (rakeFrames.isEmpty()) {
            return;
        }
        GameLog.log("Rider", "resetRake");
        riderSprite.stopAllActions();
        Collections.reverse(rakeFrames);
        org.cocos2d.e.a anim = org.cocos2d.e.a.a("reset", rakeFrames);
        riderSprite.runAction(CCAnimate.action(anim, false));
        rakeFrames.clear();
        rakeLevel = 0;
    }

	public Body getTorsoBody() {
		return torsoBody;
	}

	public Body getHeadBody() {
		return headBody;
	}
	

	@Override
	public void onExit() {
		super.onExit();
	}

	public i getTorsoSprite() {
		return torsoSprite;
	}
}
