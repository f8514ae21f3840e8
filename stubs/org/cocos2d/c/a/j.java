// Stand-in for the cocos2d-android engine, which no registry serves (see README): a LevelHelper
// joint, with its Box2D joint.
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Joint;

public class j {
    private final Joint joint;

    public j(Joint joint) {
        this.joint = joint;
    }

    public Joint a() {
        return joint;
    }
}
