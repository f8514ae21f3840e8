/*
 * Holds the current land, stage and scene codes as static state and switches scenes by code. The
 * codes are 0 menu, 1 land preview, 2 race, 3 how-to-play, 4 options and 5 land selection. Each
 * switch records the previous code, builds the scene, passes it to c.e().b and sends an ad
 * broadcast with isShow and gravity extras. advanceStage moves through stages 1 to 9 and keeps the
 * best stage reached for each land in Preferences.
 */
package racer.mymotox.city.game.settings;

import android.content.Intent;

import org.cocos2d.e.c;
import org.cocos2d.layers.CCScene;

import racer.mymotox.city.game.scenes.HowToPlayScene;
import racer.mymotox.city.game.scenes.GameScene;
import racer.mymotox.city.game.scenes.LandScene;
import racer.mymotox.city.game.scenes.MenuScene;
import racer.mymotox.city.game.scenes.OptionScene;
import racer.mymotox.city.game.scenes.SelectLandScene;

public class StageManager {
    public static int land = 1;
    public static int stage = 1;
    // Global scene management variables
    public static int currentScene;
    public static int previousScene;
    private static StageManager instance;

    /**
     * currentScene and previousScene are reset to 0 only when the instance is first created.
     */
    public static StageManager getInstance() {
        if (instance == null) {
            instance = new StageManager();
            currentScene = 0;
            previousScene = 0;
        }
        return instance;
    }

    /**
     * This only ever raises the stored value, which defaults to 1, so replaying an earlier stage
     * never lowers a land's record.
     */
    private void saveBestStage(int reachedStage) {
        String key = stageKey(land);

        if ((Integer) Preferences.getInstance().get(key, 1) < reachedStage) {
            Preferences.getInstance().put(key, reachedStage);
        }
    }

    /**
     * Lands 1 to 3 each have their own key; any other number falls back to land 1's key.
     */
    public String stageKey(int landNumber) {
        String key = "motor_stagepassed_1";
        switch (landNumber) {
            case 1:
                key = "motor_stagepassed_1";
                break;
            case 2:
                key = "motor_stagepassed_2";
                break;
            case 3:
                key = "motor_stagepassed_3";
                break;
        }
        return key;
    }

    public void sendAdsBroadcast(boolean isShow, String gravity) {
        //send broadcast
        Intent broadcastIntent = new Intent("com.ebrothers.motox.ads");
        if (isShow) {
            broadcastIntent.putExtra("isShow", "1");
        } else {
            broadcastIntent.putExtra("isShow", "0");
        }
        broadcastIntent.putExtra("gravity", gravity);
        c.e().b().sendBroadcast(broadcastIntent);
    }

    /**
     * For example, at stage 3 the stage becomes 4, 4 is saved and a new race starts. At stage 9
     * the stage is not incremented: 9 is saved, land selection opens and the "map" counter in
     * Preferences rises by one.
     */
    public void advanceStage() {
        if (stage < 9) {
            stage++;
            saveBestStage(stage);
            changeScene(2);
        } else {
            saveBestStage(stage);
            changeScene(5);
            Preferences.getInstance().put("map", (Integer) Preferences.getInstance().get("map", 1) + 1);
        }
    }

    //Change scenes and send an ADs broadcast
    public void changeScene(int sceneType) {
        // Both codes are updated before the scene is built. An unknown code therefore still
        // becomes currentScene, even though the default case shows nothing. GameScene.onExit
        // relies on currentScene already holding the new code.
        previousScene = currentScene;
        currentScene = sceneType;
        CCScene newScene = null;
        switch (currentScene) {
            case 0:
                newScene = MenuScene.createMenuScene();
                c.e().b(newScene);
                sendAdsBroadcast(true, "1");
                break;
            case 1:
                newScene = LandScene.createLandScene();
                c.e().b(newScene);
                sendAdsBroadcast(true, "0");
                break;
            case 2:
                newScene = GameScene.createScene();
                c.e().b(newScene);
                sendAdsBroadcast(true, "0");
                break;
            case 3:
                newScene = HowToPlayScene.createHowToPlayScene();
                c.e().b(newScene);
                sendAdsBroadcast(false, "1");
                break;
            case 4:
                newScene = OptionScene.createOptionScene();
                c.e().b(newScene);
                sendAdsBroadcast(false, "0");
                break;
            case 5:
                newScene = SelectLandScene.createSelectLandScene();
                c.e().b(newScene);
                sendAdsBroadcast(true, "0");
                break;
            default:
                break;
        }
    }

    public void restartScene() {
        changeScene(2);
    }
}
