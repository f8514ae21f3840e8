/*
 * Feeds the second sensor axis to the option screen's slider.
 */
package racer.mymotox.city.game.layers;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class TiltSensorListener implements SensorEventListener {
	TiltSensorListener(OptionLayer ol) {
		owner = ol; }
	
	final OptionLayer owner;
	
	public void onAccuracyChanged(Sensor sensor, int accuracy) {}

	public void onSensorChanged(SensorEvent event) {
			// The test uses the reading kept from the previous event, so the slider moves one
			// event after the value drifts more than 0.5 from the last applied value.
			if(Math.abs(owner.y - owner.appliedY) > 0.5)
			{   
				owner.y=event.values[1];
				owner.appliedY = owner.y;
				owner.moveSliderPoint(owner.y);
			}
			else
			{
				owner.y=event.values[1];
			}
	}
}
