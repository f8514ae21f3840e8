/*
 * Shows the rate dialog and passes it a StoreClickListener as the click handler.
 */
package racer.mymotox.city.game.layers;

import racer.mymotox.city.game.DialogHelper;

class RateRunnable implements Runnable {
	RateRunnable(MMenuLayer ms) {
		menu = ms; }

	final MMenuLayer menu;

	@Override public void run() {
		DialogHelper.showRateDialog(org.cocos2d.e.c.e().b(), new StoreClickListener(this));
	}
}
