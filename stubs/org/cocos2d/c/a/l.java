// Stand-in for the cocos2d-android engine, which no registry serves (see README): a LevelHelper
// sprite, with its Box2D body.
package org.cocos2d.c.a;

import com.badlogic.gdx.physics.box2d.Body;

public class l extends org.cocos2d.e.i {
    private final Body body;

    public l(Body body) {
        this.body = body;
    }

    public Body c() {
        return body;
    }
}
