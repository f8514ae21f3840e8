/*
 * The four actions a controller can hold through press and isActive.
 */
package racer.mymotox.city.game.controls;

public enum ControlAction {
	SpeedUp,
	Brake,
	TiltFore,
	TiltBack,
}
