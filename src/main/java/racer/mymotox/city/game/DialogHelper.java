package racer.mymotox.city.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Dialogs shown over the game.
 */
public class DialogHelper {

    /**
     * Asks the player to rate the game; the positive button runs onRate.
     */
    public static void showRateDialog(Activity activity, DialogInterface.OnClickListener onRate) {
        // The later button has no listener, so it only dismisses the dialog. Call this on the
        // activity's UI thread.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, onRate)
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }
}
