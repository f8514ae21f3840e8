package racer.mymotox.city.game.scenes;

import org.cocos2d.layers.CCScene;
import org.cocos2d.utils.CCBReader;

/**
 * The MenuScene represents the scene that the beginning of
 * game. It houses the back ground and main menu.
 */
public class MenuScene {

    /**
     * Scene built entirely from citymenu.ccb.
     */
    public static CCScene createMenuScene() {
        return CCBReader.sceneWithNodeGraphFromFile("citymenu.ccb");
    }
}
