package racer.mymotox.city.game.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

/**
 * The OptionScene represents the options screen of the game.
 */
public class OptionScene {

    /**
     * Scene built entirely from cityoption.ccb.
     */
    public static CCScene createOptionScene() {
        return CCBReader.sceneWithNodeGraphFromFile("cityoption.ccb");
    }
}
