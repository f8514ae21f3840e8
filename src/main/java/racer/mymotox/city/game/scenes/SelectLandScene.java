package racer.mymotox.city.game.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

/**
 * The SelectLandScene represents the scene where the player picks a land.
 */
public class SelectLandScene {

    /**
     * Scene built entirely from cityselectland.ccb.
     */
    public static CCScene createSelectLandScene() {
        return CCBReader.sceneWithNodeGraphFromFile("cityselectland.ccb");
    }
}
