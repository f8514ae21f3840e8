// Stand-in for the cocos2d-android engine, which no registry serves (see README): the director.
// No rendering: on the main looper it runs a frame every animation interval (scene changes, then,
// unless paused, the schedules and actions of the running nodes), hands the view's touches to
// menus and layers, and the accelerometer to the layers that ask for it.
package org.cocos2d.nodes;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.e.g;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;

public class CCDirector {
    private static final org.cocos2d.e.c shared = new org.cocos2d.e.c();
    private static final double ANIMATION_INTERVAL = 1.0 / 60;

    private Activity activity;
    private View view;
    private float winWidth = 800, winHeight = 480;
    private CCScene running, next;
    private boolean paused, listening;
    private Handler handler;
    private long lastFrame;
    /** The menu item each pointer went down on, by pointer id. */
    private final Map<Integer, org.cocos2d.d.c> pressed = new HashMap<>();
    private final Runnable frameTask = this::frame;
    private final SensorEventListener accelerometer = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            dispatchAcceleration(event.values[0], event.values[1], event.values[2]);
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public static CCDirector sharedDirector() {
        return shared;
    }

    /** Takes the touches of the view and starts the frames anew, with no scene running. */
    public void attachInView(View view) {
        if (handler != null) {
            handler.removeCallbacks(frameTask);
        }
        listen(false);
        this.view = view;
        activity = (Activity) view.getContext();
        running = null;
        next = null;
        paused = false;
        pressed.clear();
        view.setOnTouchListener((v, event) -> {
            dispatchTouch(event);
            return true;
        });
        handler = new Handler(Looper.getMainLooper());
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frameTask, frameMillis());
    }

    /** The design size that the game's coordinates assume. */
    public void setScreenSize(float width, float height) {
        winWidth = width;
        winHeight = height;
    }

    public org.cocos2d.j.g f() {
        return new org.cocos2d.j.g(winWidth, winHeight);
    }

    /** The animation interval in seconds. */
    public double d() {
        // Fixed at 1/60 s here; the engine's director lets it be set with setAnimationInterval.
        return ANIMATION_INTERVAL;
    }

    public Activity b() {
        return activity;
    }

    public Context getActivity() {
        return activity;
    }

    /** Replaces the running scene at the next frame, or at once when none runs yet. */
    public void b(CCScene scene) {
        if (running == null) {
            running = scene;
            scene.onEnter();
        } else {
            next = scene;
        }
    }

    public CCScene getRunningScene() {
        return running;
    }

    public void m() {
        paused = true;
    }

    public void n() {
        paused = false;
    }

    public boolean getIsPaused() {
        return paused;
    }

    /** A point of the view, in pixels with y down, in the design space with y up. */
    public org.cocos2d.j.e a(CGPoint p) {
        float w = view.getWidth() > 0 ? view.getWidth() : winWidth;
        float h = view.getHeight() > 0 ? view.getHeight() : winHeight;
        return new org.cocos2d.j.e(p.x * winWidth / w, winHeight - p.y * winHeight / h);
    }

    private long frameMillis() {
        return Math.round(ANIMATION_INTERVAL * 1000);
    }

    private void frame() {
        long now = SystemClock.uptimeMillis();
        float dt = (now - lastFrame) / 1000f;
        lastFrame = now;
        if (next != null) {
            CCScene old = running;
            running = next;
            next = null;
            old.onExit();
            running.onEnter();
        }
        List<g> nodes = runningNodes();
        boolean wantsAcceleration = false;
        for (g node : nodes) {
            wantsAcceleration |= node instanceof CCLayer && ((CCLayer) node).wantsAcceleration();
        }
        listen(wantsAcceleration);
        if (!paused) {
            for (g node : nodes) {
                if (node.isRunning()) {
                    node.tickScheduler(dt);
                }
            }
        }
        handler.postDelayed(frameTask, frameMillis());
    }

    /** The running scene's nodes in drawing order: a parent, then its children in z order. */
    private List<g> runningNodes() {
        List<g> nodes = new ArrayList<>();
        if (running != null) {
            collect(running, nodes);
        }
        return nodes;
    }

    private static void collect(g node, List<g> into) {
        into.add(node);
        for (g child : node.getChildren()) {
            collect(child, into);
        }
    }

    private void listen(boolean on) {
        if (on == listening || activity == null) {
            return;
        }
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        if (on) {
            sensors.registerListener(accelerometer, sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                    SensorManager.SENSOR_DELAY_GAME);
        } else {
            sensors.unregisterListener(accelerometer);
        }
        listening = on;
    }

    private void dispatchAcceleration(float x, float y, float z) {
        // The device's tilt: the angle of its y axis above the horizontal, in degrees.
        float angle = (float) Math.toDegrees(Math.atan2(y, Math.sqrt(x * x + z * z)));
        for (g node : runningNodes()) {
            if (node instanceof CCLayer && node.isRunning()) {
                CCLayer layer = (CCLayer) node;
                if (layer.isAccelerometerEnabled()) {
                    layer.ccAccelerometerChanged(x, y, z);
                }
                if (layer.isOrientationEnabled()) {
                    layer.ccOrientionChanged(angle);
                }
            }
        }
    }

    /** Menus first, top-most first; the touches they do not take go to the layers. */
    private void dispatchTouch(MotionEvent event) {
        List<g> topFirst = runningNodes();
        Collections.reverse(topFirst);
        int index = event.getActionIndex();
        int pointer = event.getPointerId(index);
        org.cocos2d.j.e point = a(CGPoint.a(event.getX(index), event.getY(index)));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                for (g node : topFirst) {
                    org.cocos2d.d.c item = node instanceof CCMenu ? ((CCMenu) node).itemAt(point) : null;
                    if (item != null) {
                        item.selected(true);
                        pressed.put(pointer, item);
                        return;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A move is swallowed while every pointer holds an item, and the pressed item
                // stays selected wherever the touch goes; cocos2d's menu moves the selection to
                // the item under the touch.
                if (pressed.size() >= event.getPointerCount()) {
                    return;
                }
                break;
            default:
                org.cocos2d.d.c item = pressed.remove(pointer);
                if (item != null) {
                    item.selected(false);
                    if (event.getActionMasked() != MotionEvent.ACTION_CANCEL
                            && ((CCMenu) item.getParent()).itemAt(point) == item) {
                        item.activate();
                    }
                    return;
                }
        }
        for (g node : topFirst) {
            if (node instanceof CCLayer && node.isRunning() && ((CCLayer) node).isTouchEnabled()
                    && handTouch((CCLayer) node, event)) {
                return;
            }
        }
    }

    private static boolean handTouch(CCLayer layer, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                return layer.ccTouchesBegan(event);
            case MotionEvent.ACTION_MOVE:
                return layer.ccTouchesMoved(event);
            default:
                return layer.ccTouchesEnded(event);
        }
    }
}
