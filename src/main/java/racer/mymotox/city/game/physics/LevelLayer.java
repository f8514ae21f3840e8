package racer.mymotox.city.game.physics;

import com.badlogic.gdx.physics.box2d.World;

import org.cocos2d.c.c;
import org.cocos2d.j.f;
import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.settings.StageManager;

/**
 * The LevelLayer Class represents the level environment. This class will
 * load in the .plhs file and then draw it on the layer to form the level.
 */
public class LevelLayer extends GameSprite {
    private c physicsLoader;
    private f mapBounds;
    private World physicsWorld;
    private CCLayer layer;

    public LevelLayer(World world, CCLayer layer) {
        super();
        this.physicsWorld = world;
        this.layer = layer;
        loadLevel(world, layer);
    }

    /**
     * Debug flag must be set before the level file loads to take effect.
     */
    private void loadLevel(World world, CCLayer layer) {
        this.physicsLoader = new c();
        if (GameContext.debugMode) {
            physicsLoader.a(true);
        }
        String levelFile = levelFileName();
        physicsLoader.a(levelFile);

        physicsLoader.a(world, layer);
        setMapBounds(physicsLoader.e());
    }

    /**
     * Builds the name from land and stage, for example land 1 stage 3 gives "moto city race
     * 01_03.plhs"; a value of 10 or more would give "010".
     */
    private String levelFileName() {
        int stage = StageManager.stage;

        String motoFile = String.format("moto city race 0%d_0%d.plhs", StageManager.land, stage);

        return motoFile;
    }

    /**
     * @return the bounds of the map
     */
    public f getMapBounds() {
        return mapBounds;
    }

    /**
     * @param mapBounds
     *            the bounds of the map
     */
    public void setMapBounds(f mapBounds) {
        this.mapBounds = mapBounds;
    }

    /**
     * Skips nothing extra; GameSprite.onEnter is empty.
     */
    @Override
    public void onEnter() {
        super.onEnter();

    }

    @Override
    public void onExit() {
        super.onExit();
        // Releases what the loader created when the layer leaves the scene.
        physicsLoader.a();
    }

}
