/*
 * Groups pedal controllers under BaseController; adds nothing beyond passing the layer on.
 */
package racer.mymotox.city.game.controls;

import org.cocos2d.layers.CCLayer;

public abstract class PedalControllerBase extends BaseController {

	public PedalControllerBase(CCLayer layer) {
		super(layer);
	}

}
