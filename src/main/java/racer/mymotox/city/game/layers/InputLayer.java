/*
 * Turns touches and accelerometer readings into control values. The stored motor-control
 * preference picks a primary tilt, steering or lean controller, and a hold-pedal controller is
 * always the secondary. Queries and events go to the primary first and reach the secondary only
 * when the primary does not take them.
 */
package racer.mymotox.city.game.layers;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;

import racer.mymotox.city.game.controls.BaseController;
import racer.mymotox.city.game.controls.ControlAction;
import racer.mymotox.city.game.controls.GasBrakeController;
import racer.mymotox.city.game.controls.HoldPedalController;
import racer.mymotox.city.game.controls.LeanController;
import racer.mymotox.city.game.controls.SteeringController;
import racer.mymotox.city.game.controls.TiltController;
import racer.mymotox.city.game.settings.Preferences;

public class InputLayer extends CCLayer {

	private BaseController primaryInput, secondaryInput;
	private int motorControl = 0;
	private int touchMode = 2; // 1: gasbrake, 2: hold pedal
	
	private InputLayer()
	{
		motorControl = (Integer)Preferences.getInstance().get("motor_conftrol", 0);
		
		// The preference must be 0, 1 or 2, because every handler below dereferences primaryInput.
		switch (motorControl)
		{
			case 0:
				setIsAccelerometerEnabled(true);
				primaryInput = new TiltController(this);
				break;
			case 1: 
				setIsTouchEnabled(true);
				primaryInput = new SteeringController(this);
				break;
			case 2:
				setIsTouchEnabled(true);
				primaryInput = new LeanController(this);
				break;
		}
		
		// touchMode is fixed at 2, so the hold-pedal controller is always used, and it is told
		// whether tilt control is on.
		switch (touchMode)
		{
		case 1:
			setIsTouchEnabled(true);
			secondaryInput = new GasBrakeController(this);
			break;
		case 2:
			setIsTouchEnabled(true);
			secondaryInput = new HoldPedalController(this, motorControl == 0);
			break;
		}
	}       

	public static InputLayer create() {
		return new InputLayer();
	}

	public boolean tryHandle(ControlAction action)
	{
		return primaryInput.isActive(action) || secondaryInput.isActive(action);		
	}
	
	public int getValue(ControlAction action)
	{
		// If both controllers are active for the same action, the primary's degree wins. If
		// neither is active the value is 0.
		if (primaryInput.isActive(action))
			return primaryInput.getDegree(action);
		if (secondaryInput.isActive(action))
			return secondaryInput.getDegree(action);
		return 0;
	}
	
	@Override
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ)
	{
		if (motorControl == 0)
			primaryInput.onTilt(accelX, accelY, accelZ);
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		// Pointers with an action index of 2 or more are consumed without reaching any controller,
		// so only the first two fingers steer.
		if (event.getActionIndex() >= 2)
			return true;
		
		if (!primaryInput.onTouchDown(event))
			secondaryInput.onTouchDown(event);
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		if (event.getActionIndex() >= 2)
			return true;

		if (!primaryInput.onTouchUp(event))
			secondaryInput.onTouchUp(event);
		return true;

	}	

	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		if (event.getActionIndex() >= 2)
			return true;

		if (!primaryInput.onTouchMove(event))
			secondaryInput.onTouchMove(event);
		return true;		
	}	
}
