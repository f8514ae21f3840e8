/*
 * Builds the race scene and serves as the game callback. The constructor publishes itself as
 * GameContext.GameFlow, so sprites' action queries reach controlLayer. It stacks the two
 * backgrounds, the track layer, the timer HUD and the input layer, then starts the HUD timer. A
 * restart shows a loading image and, after half a second, asks StageManager for a fresh game
 * scene. onExit passes the four plist/png pairs to k.a().b and m.a().b only when the scene now
 * current is not another race.
 */
package racer.mymotox.city.game.scenes;

import android.content.Intent;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCDelayTime;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.e.c;
import org.cocos2d.e.i;
import org.cocos2d.e.k;
import org.cocos2d.e.m;
import org.cocos2d.layers.CCScene;

import racer.mymotox.city.game.controls.ControlAction;
import racer.mymotox.city.game.core.GameCallback;
import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.layers.BackgroundLayer;
import racer.mymotox.city.game.layers.BackgroundLayer2;
import racer.mymotox.city.game.layers.GameLayer;
import racer.mymotox.city.game.layers.InputLayer;
import racer.mymotox.city.game.layers.TimerLayer;
import racer.mymotox.city.game.settings.SoundManager;
import racer.mymotox.city.game.settings.StageManager;

/**
 * The GameScene represents the scene that the game is played in. It
 * houses the GameLayer where the action happens, and the TimerLayer, where the
 * stats are drawn for the player
 */
public class GameScene extends CCScene implements GameCallback {

    private GameLayer trackLayer;
    private TimerLayer uiLayer;
    private InputLayer controlLayer;
    private GameScene() {
        k.a().a("citypause.plist");
        k.a().a("player_frames.plist");
        k.a().a("herohelp.plist");
        k.a().a("gamebg.plist");
        // This is set before the layers are built, so any sprite that queries GameContext.GameFlow
        // during or after their creation reaches this scene.
        GameContext.GameFlow = this;
        controlLayer = InputLayer.create();
        // Children added without a z-order draw in the order they were added. The input layer,
        // added last, therefore sits on top, and the plain background sits at the bottom.
        addChild(BackgroundLayer.create());
        trackLayer = GameLayer.create();
        addChild(BackgroundLayer2.create(trackLayer));
        addChild(trackLayer);
        uiLayer = TimerLayer.create(trackLayer);
        addChild(uiLayer);
        addChild(controlLayer);
        // This needs uiLayer, so it runs only after TimerLayer.create.
        resetHud();
    }

    public static GameScene createScene() {
        return new GameScene();
    }

    @Override
    public void pauseGame() {
        trackLayer.pause();
    }

    @Override
    public boolean isActionActive(ControlAction action) {
        return controlLayer.tryHandle(action);
    }

    @Override
    public int getActionValue(ControlAction action) {
        return controlLayer.getValue(action);
    }

    @Override
    public void resumeGame() {
        SoundManager.getInstance().resumeMusic();
        trackLayer.startCamera();
    }

    @Override
    public void restartGame() {
        Intent broadcastIntent = new Intent("com.ebrothers.motox.inads");
        c.e().b().sendBroadcast(broadcastIntent);
        uiLayer.setVisible(false);
        // The loading image covers the hidden HUD during the half-second delay before the scene is
        // replaced.
        i gameoverSprite = i.a("menu_loading.png", true);
        addChild(gameoverSprite);
        gameoverSprite.setAnchorPoint(0.5f, 0.5f);
        gameoverSprite.setPosition(c.e().f().a / 2, c.e().f().b / 2);
        // CCCallFunc looks the method up by its name string, so ccsreGame must stay public and
        // keep exactly this name.
        runAction(CCSequence.actions(CCDelayTime.action(0.5f), CCCallFunc
                .action(this, "ccsreGame")));
    }

    /**
     * This goes through changeScene(2), which builds a whole new GameScene rather than resetting
     * this one.
     */
    public void ccsreGame() {
        StageManager.getInstance().restartScene();
    }

    @Override
    public void showPracticeBanner() {
        org.cocos2d.j.g size = c.e().f();
        i gameoverSprite = i.a("menu_map_practive.png", true);
        uiLayer.addChild(gameoverSprite);
        gameoverSprite.setPosition(size.a / 2, size.b / 2);
    }

    public void resetHud() {
        uiLayer.startTimer();
    }

    @Override
    public void onExit() {
        super.onExit();
        // changeScene updates currentScene before the new scene replaces this one. On a restart or
        // a new stage this therefore reads 2, and the sheets, which the new GameScene's
        // constructor has already requested again, are left alone.
        if (StageManager.getInstance().currentScene != 2) {
            k.a().b("citypause.plist");
            m.a().b("citypause.png");
            k.a().b("player_frames.plist");
            m.a().b("player_frames.png");
            k.a().b("herohelp.plist");
            m.a().b("herohelp.png");
            k.a().b("gamebg.plist");
            m.a().b("gamebg.png");
        }
    }
}
