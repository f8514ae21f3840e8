/*
 * Owns the physics world for a ride: it sets gravity, builds the level, bike and rider in a fixed
 * order, then starts a camera that follows the rider's torso. As the contact listener it marks the
 * ride as started on the first rear-tire contact, ends the ride when the torso or head hits
 * anything, and records rear-tire contacts in static fields. Tilt input is quantized into the
 * static tiltValue, and pause or startCamera stop or rerun the camera action.
 */
package racer.mymotox.city.game.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;

import org.cocos2d.layers.CCPhysicsLayer;

import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.physics.BikeSprite;
import racer.mymotox.city.game.physics.LevelLayer;
import racer.mymotox.city.game.physics.Rider;

public class GameLayer extends CCPhysicsLayer implements ContactListener {

	public static int controlMode = 0;

	// tiltValue holds the quantized device tilt.
	public static int tiltValue = 0, pendingTilt = 0;
	// 1 while the latest contact involves the rear tire.
	public static int contactFlag = 0;
	private org.cocos2d.j.e contactPoint = org.cocos2d.j.e.b();

	private boolean started = false;

	private Rider rider;
	private BikeSprite bike;

	private LevelLayer worldFactory;
	private org.cocos2d.j.f mapBounds;

	/** True if the game is paused */
	private boolean paused = false;

	private int lastAngle = 0;
	
	private ScrollFollowAction cameraAction;

	private GameLayer() {
		// The same 56.0 factor is used below to turn contact points into layer coordinates.
		super(56.0F);

		world.setGravity(new Vector2(0, -15f));
		org.cocos2d.c.a.k.a().a(56.0F);

		controlMode = (Integer)Preferences.getInstance().get("motor_conftrol", 0);
		tiltValue = 0;
		pendingTilt = 0;
		
		// Order matters: the rider is built from the bike, and startCamera needs both mapBounds
		// and the rider's torso sprite.
		initWorld();
		initBike();
		initRider();
		world.setContactListener(this);

		startCamera();
	}

	// Maps the tilt angle to a step in [-9, 9].
	private int quantizeTilt(float direction) {
		// Truncates direction/3 and clamps it, e.g. 20 gives 6, -7.5 gives -2 and 40 gives 13,
		// clamped to 9.
		return Math.max(-9, Math.min((int)(direction / 3), 9));
	}

	public static GameLayer create() {
		return new GameLayer();
	}

	private void initRider() {
		rider = new Rider(world, this, bike);		
	}

	private void initBike() {
		bike = new BikeSprite(world, this, null);	
	}

	private void initWorld() {
		worldFactory = new LevelLayer(world, this);
		mapBounds = worldFactory.getMapBounds();
	}

	public void startCamera() {
		paused = false;

		// The follow action is recreated on every call, because pause stops all actions and
		// removes the previous one.
		cameraAction = ScrollFollowAction.create(mapBounds, rider.getTorsoSprite(), getScaleX());
		runAction(cameraAction);
	}


	@Override
	public void beginContact(Contact contact) {
		
		// Only the first rear-tire contact sets started; after that this branch never runs again.
		if (!started && (contact.getFixtureA().getBody() == bike.getRearTire() || contact.getFixtureB().getBody() == bike.getRearTire())) {
			started = true;
			
			if (controlMode == 0)
				setOrientation_(true);
		}
		
	
		// Once the rider is finished, further head or torso hits do not trigger the crash again.
		if (!rider.isFinished()) {
			// if either the torso or the head touched something, the ride is over.
			Body torsoBody = rider.getTorsoBody();
			Body headBody = rider.getHeadBody();
			boolean hitA = contact.getFixtureA().getBody() == torsoBody || contact.getFixtureA().getBody() == headBody;
			boolean hitB = contact.getFixtureB().getBody() == torsoBody || contact.getFixtureB().getBody() == headBody;
			
			if (hitA || hitB)
				crashRider();
		}

		// Only the latest contact counts, so any contact without the rear tire resets contactFlag
		// to 0. The stored point is the first manifold point, scaled by 56.
		if (contact.getFixtureA().getBody() == bike.getRearTire() || contact.getFixtureB().getBody() == bike.getRearTire()) {
			
			WorldManifold manifold = contact.getWorldManifold();
			Vector2[] points = manifold.getPoints();
			
			contactPoint = org.cocos2d.j.e.c(points[0].x * 56.0F, points[0].y * 56.0F);
			contactFlag = 1;
		}
		else {
			contactFlag = 0;
		}

	}

	@Override
	public void endContact(Contact contact) {

	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {

	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {

	}

	public void crashRider() {
		rider.triggerFinish();
	}

	@Override
	public synchronized void tick(float dt) {
		// The base tick runs first, then the bike sprite and the rider are updated with the same
		// dt.
		super.tick(dt);
		bike.updateSprite(dt);
		rider.update(dt);
	}

	public LevelLayer getWorldFactory() {
		return worldFactory;
	}

	public boolean isPaused() {
		return paused;
	}

	public void pause() {
		paused = true;
		stopAllActions();
	}

	public boolean isStarted() {
		return started;
	}

	public float getMapWidth() {
		// BackgroundLayer2 divides this value by 800 to count its tiles.
		return mapBounds.b.a;
	}

	public float getPositionX() {
		return getPosition().a;
	}

	@Override
	public void ccOrientionChanged(float angle) {
		
		// Changes of one step or less from the last accepted value are ignored, e.g. with
		// lastAngle 3 a new step of 4 returns early and 5 is accepted. Steps from -1 to 1 become
		// 0, but lastAngle still moves to them.
		int x = quantizeTilt(-angle);
		
		if (x < lastAngle - 1 || x > lastAngle + 1) {
			lastAngle = x;
		}
		else 
			return;
		
		
		if (x <= 1 && x >= -1) {
			tiltValue = 0;
		}
		else
			tiltValue =x;
		
	}

	@Override
	public void onEnter() {
		super.onEnter();
		
		getCamera().setEye(0, 0, 200);
	}

	@Override
	public void onExit() {
		super.onExit();
		
		rider.onExit();
		bike.onExit();
		getWorldFactory().onExit();
	}	
}
