package racer.mymotox.city.game.physics;

import org.cocos2d.e.i;

import racer.mymotox.city.game.controls.ControlAction;
import racer.mymotox.city.game.core.GameContext;

/**
 * The GameSprite Class represents a superclass to all
 * the sprites that will be drawn into the game.
 */
public abstract class GameSprite extends i {

    public GameSprite() {

    }

    public void updateSprite(float timeDelta) {

    }

    @Override
    public void onEnter() {

    }

    @Override
    public void onExit() {

    }

    /**
     * Both helpers need GameContext.GameFlow set, which GameScene does when created.
     */
    protected boolean isActionActive(ControlAction action) {
        return GameContext.GameFlow.isActionActive(action);
    }

    protected int getActionValue(ControlAction action) {
        return GameContext.GameFlow.getActionValue(action);
    }

}
