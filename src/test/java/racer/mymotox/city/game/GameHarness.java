package racer.mymotox.city.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.time.Duration;

import org.cocos2d.e.g;
import org.cocos2d.nodes.CCDirector;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import racer.mymotox.city.game.layers.GameLayer;
import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.settings.StageManager;

/**
 * Starts the game as its launcher does and plays it as a user would: touches on the engine's view
 * at design-space places (800x480, y up), the accelerometer, and time on the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameHarness {
    protected GameActivity activity;
    protected View view;
    protected SensorManager sensors;
    /**
     * The tests read music, looping and played effects here. Effects are cleared in startGame so
     * counts start from the launch.
     */
    protected final org.cocos2d.h.a sound = org.cocos2d.h.a.a();

    @Before
    public void startGame() {
        // setup() runs the activity to resumed, so the menu scene is already asked for.
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // Robolectric has no accelerometer of its own. Without this one, getDefaultSensor in
        // accelerate() has nothing to send from.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // onCreate makes the engine's view the only child of the content frame.
        view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        sound.effects.clear();
        // A tenth of a second lets the director run its first frames.
        advance(0.1);
    }

    protected void advance(double seconds) {
        // Game time moves only as the main looper runs: 0.05 s is 50 ms. Amounts under 0.5 ms
        // round to nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.round(seconds * 1000)));
    }

    /** An accelerometer reading, to every listener. */
    protected void accelerate(float x, float y, float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                .setValues(new float[] {x, y, z}).build());
    }

    /** A touch with one finger at a design-space place. */
    protected void touch(int action, float x, float y) {
        touches(action, 0, x, y);
    }

    /** A touch of several fingers (x, y pairs); the action is that of the finger at index. */
    protected void touches(int action, int index, float... places) {
        // Ids 0, 1, ... follow the order of the pairs. A lone trailing coordinate is dropped by
        // the integer division.
        int[] ids = new int[places.length / 2];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = i;
        }
        touches(action, index, ids, places);
    }

    /** The same, with each finger's id, which stays while fingers before it lift. */
    protected void touches(int action, int index, int[] ids, float... places) {
        int count = places.length / 2;
        MotionEvent.PointerProperties[] pointers = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            pointers[i] = new MotionEvent.PointerProperties();
            pointers[i].id = ids[i];
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = places[2 * i];
            // Design y points up and view y points down, so design y 400 becomes view y 80. x
            // passes through unchanged.
            coords[i].y = 480 - places[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // The pointer index sits in the action's upper bits, so ACTION_POINTER_UP with index 1
        // lifts the second pair. The trailing arguments are meta state, buttons, x and y
        // precision, device, edge flags, source and flags.
        MotionEvent event = MotionEvent.obtain(now, now,
                action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT), count, pointers, coords,
                0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event is recycled once dispatched, so nothing may hold it afterwards.
        event.recycle();
    }

    /** Opens a stage as the game does, with the controls chosen in the options. */
    protected GameLayer ride(int land, int stage, int controls) {
        // The key is spelled as stored. The tests use 0 for the tilt layout, 1 for the touch bar
        // and 2 for the digital zones.
        Preferences.getInstance().put("motor_conftrol", controls);
        StageManager.land = land;
        StageManager.stage = stage;
        // Scene 2 is a stage, opened from the land and stage set just above.
        StageManager.getInstance().changeScene(2);
        // One 50 ms frame lets the director swap in the stage before find looks for it.
        advance(0.05);
        return find(GameLayer.class);
    }

    /** Moves the bike and rider, every dynamic body, by (dx, dy) metres. */
    protected static void shift(GameLayer layer, float dx, float dy) {
        // Only dynamic bodies move; static ones stay where they are.
        Array<Body> bodies = new Array<>();
        GameHarness.<World>field(layer, "world").getBodies(bodies);
        for (Body body : bodies) {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                // setTransform keeps each body's velocity and angle, so the ride goes on from the
                // new place.
                body.setTransform(body.getPosition().x + dx, body.getPosition().y + dy, body.getAngle());
            }
        }
    }

    protected void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    /** Taps, then lets the director run a frame, as a scene change waits for one. */
    protected void press(float x, float y) {
        tap(x, y);
        advance(0.05);
    }

    /** The running scene's first node of that class. */
    protected <T> T find(Class<T> type) {
        return find(CCDirector.sharedDirector().getRunningScene(), type);
    }

    /**
     * Depth first, a node before its children. Returns null when nothing matches.
     */
    private static <T> T find(g node, Class<T> type) {
        if (type.isInstance(node)) {
            return type.cast(node);
        }
        for (g child : node.getChildren()) {
            T found = find(child, type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The value of a private field, for checking what a layer holds. */
    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        // getDeclaredField sees only a class's own fields, so the search walks up to the
        // superclasses. A subclass field hides one of the same name above it.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                java.lang.reflect.Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                // After setAccessible(true) this is not expected, so it becomes a test failure.
                throw new AssertionError(e);
            }
        }
        // A mistyped name fails the test instead of returning null.
        throw new AssertionError("no field " + name);
    }
}
