package racer.mymotox.city.game.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

/**
 * The HowToPlayScene shows the instructions for the player.
 */
public class HowToPlayScene {

    /**
     * Scene built entirely from cityhowplay.ccb.
     */
    public static CCScene createHowToPlayScene() {
        return CCBReader.sceneWithNodeGraphFromFile("cityhowplay.ccb");
    }
}
