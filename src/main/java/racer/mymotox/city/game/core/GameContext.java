package racer.mymotox.city.game.core;

/**
 * State shared across the game: the running game, the debug switch, the touch scale from view
 * pixels to the 800x480 design space, and the store addresses.
 */
public class GameContext {
    /** The running game; GameScene sets it when created. */
    public static GameCallback GameFlow;

    public static boolean debugMode = false;

    /**
     * Both stay 1 until GameActivity sets them from the display, so a touch read earlier is left
     * unscaled.
     */
    public static float touchScaleX = 1f;
    public static float touchScaleY = 1f;

    public static String moreGameUrl = "market://search?q=pname:racer.mymotox.city.game";
    public static String storeUrl = "market://details?id=racer.mymotox.city.game";
}
