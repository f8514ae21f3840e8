/*
 * Any button of the rate dialog opens GameContext.storeUrl with a view intent.
 */
package racer.mymotox.city.game.layers;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import racer.mymotox.city.game.core.GameContext;

class StoreClickListener implements DialogInterface.OnClickListener {
	StoreClickListener(RateRunnable rr) {
		owner = rr; }

	final RateRunnable owner;

	@Override public void onClick(DialogInterface dialog, int which) {
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(GameContext.storeUrl));
		// If this returns null, the click is ignored and nothing is launched.
		if (org.cocos2d.e.c.e().b() != null)
			org.cocos2d.e.c.e().b().startActivity(i);
	}
}
