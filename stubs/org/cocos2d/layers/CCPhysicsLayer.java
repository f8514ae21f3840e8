// Stand-in for the cocos2d-android engine, which no registry serves (see README): a layer with a
// Box2D world (the real gdx-box2d). While it runs, tick steps the world each frame and moves the
// node in each body's user data to the body.
package org.cocos2d.layers;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import org.cocos2d.e.g;

public class CCPhysicsLayer extends CCLayer {
    static {
        Box2D.init();
    }

    protected World world;
    private final float ratio;

    /** ratio: pixels per metre. */
    public CCPhysicsLayer(float ratio) {
        this.ratio = ratio;
        world = new World(new Vector2(0, -10f), true);
    }

    public void tick(float dt) {
        world.step(dt, 8, 3);
        Array<Body> bodies = new Array<>();
        world.getBodies(bodies);
        for (Body body : bodies) {
            if (body.getUserData() instanceof g) {
                g node = (g) body.getUserData();
                node.setPosition(body.getPosition().x * ratio, body.getPosition().y * ratio);
                node.setRotation((float) -Math.toDegrees(body.getAngle()));
            }
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        schedule("tick");
    }
}
