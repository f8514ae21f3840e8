/*
 * Starts the game: builds the engine's GL view, attaches the shared director to it, gives the
 * activity to the settings and sound singletons, works out the touch scale and opens the first
 * scene. The scale fields in GameContext turn view pixels into the fixed design space.
 */
package racer.mymotox.city.game;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.settings.SoundManager;
import racer.mymotox.city.game.settings.StageManager;

/**
 * The launcher: attaches the director to the engine's view and opens the menu.
 */
public class GameActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CCGLSurfaceView view = new CCGLSurfaceView(this);
        setContentView(view);
        CCDirector.sharedDirector().attachInView(view);
        // The game's coordinates assume an 800x480 screen.
        CCDirector.sharedDirector().setScreenSize(800, 480);

        Preferences.getInstance().init(this);
        SoundManager.getInstance().init(this);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Design width over real width: on a 1600x960 screen both factors are 0.5, so a touch at
        // pixel 1000 maps to x 500.
        GameContext.touchScaleX = 800f / metrics.widthPixels;
        GameContext.touchScaleY = 480f / metrics.heightPixels;

        StageManager.getInstance().changeScene(0);
    }
}
