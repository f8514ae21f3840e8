/*
 * Presses each menu button and checks where it leads. The centre column opens island select (scene
 * 5, from two buttons), options (4) and how-to-play (3). The bottom row starts the store search,
 * the rate dialog and a share chooser.
 */
package racer.mymotox.city.game.layers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import racer.mymotox.city.game.GameHarness;
import racer.mymotox.city.game.R;
import racer.mymotox.city.game.core.GameContext;
import racer.mymotox.city.game.settings.StageManager;

public class MMenuLayerTest extends GameHarness {

    /**
     * A screen opened from the menu must be current in StageManager and run its layer. click1 must
     * be the latest effect played, and the latest broadcast must carry the expected action.
     */
    private void assertOpened(int scene, Class<?> layer) {
        assertEquals(scene, StageManager.currentScene);
        assertNotNull(layer.getSimpleName() + " runs", find(layer));
        assertEquals(R.raw.click1, (int) sound.effects.get(sound.effects.size() - 1));
        List<Intent> broadcasts = shadowOf(activity).getBroadcastIntents();
        assertEquals("com.ebrothers.motox.ads", broadcasts.get(broadcasts.size() - 1).getAction());
    }

    @Test
    public void buttonsOpenTheirScreensAndCloseComesBack() {
        press(400, 390);
        assertOpened(5, SelectIslandLayer.class);
        // Close at (740, 430) on island select returns to the menu as scene 0, and the same press
        // closes the next two screens.
        press(740, 430);
        assertOpened(0, MMenuLayer.class);

        press(400, 315);
        assertOpened(5, SelectIslandLayer.class);
        press(740, 430);

        press(400, 240);
        assertOpened(4, OptionLayer.class);
        press(740, 430);

        press(400, 165);
        assertOpened(3, HplayLayer.class);
        List<Intent> broadcasts = shadowOf(activity).getBroadcastIntents();
        // Only the how-to-play broadcast is checked for its isShow extra, which must be "0".
        assertEquals("0", broadcasts.get(broadcasts.size() - 1).getStringExtra("isShow"));
    }

    @Test
    public void moreGamesRateAndShareLeaveForTheStore() {
        press(200, 50);
        Intent more = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(GameContext.moreGameUrl, more.getDataString());

        press(400, 50);
        AlertDialog rate = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        // Clicking the positive button runs the rate callback; a frame runs before the store
        // intent is read.
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        advance(0.05);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(GameContext.storeUrl, store.getDataString());

        // Share goes through a chooser that wraps a plain-text send whose text carries the package
        // name.
        press(600, 50);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("CityMotoRace", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("racer.mymotox.city.game"));
    }
}
