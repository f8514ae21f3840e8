/*
 * Groups steering controllers under BaseController; adds nothing beyond passing the layer on.
 */
package racer.mymotox.city.game.controls;

import org.cocos2d.layers.CCLayer;

public abstract class SteerControllerBase extends BaseController {

	public SteerControllerBase(CCLayer layer) {
		super(layer);
	}

}
