// Stand-in for the cocos2d-android engine, which no registry serves (see README): the LevelHelper
// loader. The levels (.plhs) are not read: a level is a flat static ground along the bottom of a
// plain world rect several screens wide; a named sprite is made on first use as a plain sprite on
// the layer (the image of its name) with a plain dynamic body of the image's size (a circle for a
// square image, else a box), all at one place, and each after the first is pinned at its centre to
// the loader's first body by a revolute joint, so that a loader's parts hold together as one
// figure; a named joint is a plain revolute joint from the loader's first body to a small body of
// its own. All these bodies share one negative collision group, so they touch the ground but not
// each other.
package org.cocos2d.c;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.cocos2d.c.a.j;
import org.cocos2d.c.a.k;
import org.cocos2d.c.a.l;
import org.cocos2d.layers.CCLayer;

public class c {
    private static final float WORLD_WIDTH = 3200, WORLD_HEIGHT = 480, SPAWN_X = 150, SPAWN_Y = 40;
    private static final short GROUP = -1;

    private World world;
    private CCLayer layer;
    private final Map<String, l> sprites = new LinkedHashMap<>();
    private final Map<String, j> joints = new LinkedHashMap<>();
    private final List<Body> bodies = new ArrayList<>();

    /** Loads a level file: the file is not read. */
    public void a(String levelFile) {
    }

    /** Debug drawing: nothing is drawn. */
    public void a(boolean debug) {
    }

    public void a(World world, CCLayer layer) {
        this.world = world;
        this.layer = layer;
        EdgeShape ground = new EdgeShape();
        ground.set(0, 0, WORLD_WIDTH / ratio(), 0);
        bodies.add(body(BodyDef.BodyType.StaticBody, 0, 0, ground, (short) 0));
    }

    public org.cocos2d.j.f e() {
        return org.cocos2d.j.f.a(0, 0, WORLD_WIDTH, WORLD_HEIGHT);
    }

    public l b(String name) {
        l sprite = sprites.get(name);
        if (sprite == null) {
            org.cocos2d.opengl.CCTexture2D image = org.cocos2d.e.m.a().a(name + ".png");
            float halfWidth = image.getWidth() / 2f / ratio(), halfHeight = image.getHeight() / 2f / ratio();
            Shape shape;
            if (image.getWidth() == image.getHeight()) {
                shape = new CircleShape();
                shape.setRadius(halfWidth);
            } else {
                shape = new PolygonShape();
                ((PolygonShape) shape).setAsBox(halfWidth, halfHeight);
            }
            Body body = body(BodyDef.BodyType.DynamicBody, SPAWN_X / ratio(), SPAWN_Y / ratio(), shape, GROUP);
            if (!sprites.isEmpty()) {
                pinToFirst(body);
            }
            sprite = new l(body);
            sprite.setTexture(image);
            sprite.setPosition(SPAWN_X, SPAWN_Y);
            body.setUserData(sprite);
            layer.addChild(sprite);
            bodies.add(body);
            sprites.put(name, sprite);
        }
        return sprite;
    }

    public j c(String name) {
        j joint = joints.get(name);
        if (joint == null) {
            Body first = sprites.values().iterator().next().c();
            CircleShape circle = new CircleShape();
            circle.setRadius(0.1f);
            Body own = body(BodyDef.BodyType.DynamicBody, first.getPosition().x, first.getPosition().y,
                    circle, GROUP);
            bodies.add(own);
            joint = new j(pinToFirst(own));
            joints.put(name, joint);
        }
        return joint;
    }

    public ArrayList<l> a(d tag) {
        return new ArrayList<>(sprites.values());
    }

    /** Removes the sprites, and destroys the bodies, which takes their joints with them. */
    public void a() {
        for (l sprite : sprites.values()) {
            sprite.removeFromParentAndCleanup(true);
        }
        for (Body body : bodies) {
            world.destroyBody(body);
        }
        sprites.clear();
        joints.clear();
        bodies.clear();
    }

    /** A revolute joint from the loader's first body to body, at body's centre. */
    private Joint pinToFirst(Body body) {
        RevoluteJointDef pin = new RevoluteJointDef();
        pin.initialize(sprites.values().iterator().next().c(), body, body.getWorldCenter());
        return world.createJoint(pin);
    }

    private float ratio() {
        return k.a().getPixelsPerMetre();
    }

    private Body body(BodyDef.BodyType type, float x, float y, Shape shape, short group) {
        BodyDef def = new BodyDef();
        def.type = type;
        def.position.set(x, y);
        Body body = world.createBody(def);
        FixtureDef fixture = new FixtureDef();
        fixture.shape = shape;
        fixture.density = 1f;
        fixture.friction = 1f;
        fixture.filter.groupIndex = group;
        body.createFixture(fixture);
        shape.dispose();
        return body;
    }
}
