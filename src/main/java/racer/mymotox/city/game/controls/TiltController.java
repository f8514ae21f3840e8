/*
 * Adds no state or graphics; onTilt only passes its three values on to BaseController.onTilt,
 * which is empty.
 */
package racer.mymotox.city.game.controls;

import org.cocos2d.layers.CCLayer;

public class TiltController extends SteerControllerBase {

	public TiltController(CCLayer layer) {
		super(layer);
	}

	@Override
	public void onTilt(float value1, float value2, float value3) {
		super.onTilt(value1, value2, value3);
	}
	
	

}
