// Stand-in for the cocos2d-android engine, which no registry serves (see README): a node's camera.
// Nothing is rendered, so it only keeps the eye.
package org.cocos2d.nodes;

public class CCCamera {
    private final float[] eye = {0, 0, 0};

    public void setEye(float x, float y, float z) {
        eye[0] = x;
        eye[1] = y;
        eye[2] = z;
    }
}
