package racer.mymotox.city.game.core;

import racer.mymotox.city.game.controls.ControlAction;

/**
 * What the running game offers its layers and sprites; GameScene implements it.
 */
public interface GameCallback {

    void pauseGame();

    void resumeGame();

    void restartGame();

    /**
     * The tests see this banner exactly once when a stage's map end is passed.
     */
    void showPracticeBanner();

    boolean isActionActive(ControlAction action);

    int getActionValue(ControlAction action);
}
