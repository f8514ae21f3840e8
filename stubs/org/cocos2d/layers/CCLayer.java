// Stand-in for the cocos2d-android engine, which no registry serves (see README): a layer, which
// may take touches and the accelerometer from the director.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
    private boolean touchEnabled, accelerometerEnabled, orientationEnabled;

    public void setIsTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    public void setIsAccelerometerEnabled(boolean enabled) {
        accelerometerEnabled = enabled;
    }

    public boolean isAccelerometerEnabled() {
        return accelerometerEnabled;
    }

    /** While on, the layer is handed the device's tilt in ccOrientionChanged. */
    public void setOrientation_(boolean enabled) {
        orientationEnabled = enabled;
    }

    public boolean isOrientationEnabled() {
        return orientationEnabled;
    }

    public boolean wantsAcceleration() {
        return isRunning() && (accelerometerEnabled || orientationEnabled);
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
    }

    /** The device's tilt in degrees. */
    public void ccOrientionChanged(float angle) {
    }
}
