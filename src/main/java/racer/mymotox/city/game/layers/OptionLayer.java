package racer.mymotox.city.game.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

import racer.mymotox.city.game.settings.Preferences;
import racer.mymotox.city.game.settings.SoundManager;
import racer.mymotox.city.game.settings.StageManager;

/**
 * Settings screen with three panels: the main options with sound and music bars, the tilt
 * calibration panel, and the control type choice.
 */
public class OptionLayer extends BaseLayer {
	/**
	 * Способ управления
	 */
	private int controlType;

	private CCLayer optionLayer;
	private CCLayer optionSetCenterLayer;
	private CCLayer optionTiltControlsLayer;

	private CCMenu optionLayerFirstMenu;
	private CCMenu optionLayerSecondMenu;
	private CCMenu optionSetCenterMenu;

	private CCSprite soundScrollbar;
	private CCSprite soundScrollbarBg;
	private CCSprite musicScrollbar;
	private CCSprite musicScrollbarBg;

	private CCSprite slider;
	private CGPoint sliderPoint;
	float y = 0;
	float appliedY = 0;

	private CCSprite chooseTiltControl_1;
	private CCSprite chooseTiltControl_2;
	private CCSprite chooseTiltControl_3;
	private SensorManager sensorMgr;
	private Sensor sensor;
	private SensorEventListener sensorListener;

	/**
	 * The sprite frames are loaded here and released again in onExit, so each entry to this screen
	 * reloads them.
	 */
	public OptionLayer() {
		cache.a("cityoption.plist");
		loadControlType();
		initSensor();
	}

	/**
	 * Показ/скрытие меню выбора управления, до выбора управления (да самое
	 * первое которое)
	 * 
	 * @param visible
	 */
	private void setOptionVisible(boolean visible) {
		// Saved bar X positions override the default layout positions, keeping only the layout Y,
		// so a bar reappears where it was last dragged.
		if (visible) {
			CGPoint soundPt = soundScrollbar.getPosition();
			CGPoint musicPt = musicScrollbar.getPosition();
			float soundPtX = (Float) Preferences.getInstance().get("soundBarX", soundPt.x);
			soundScrollbar.setPosition(soundPtX, soundPt.y);
			float musicPtX = (Float) Preferences.getInstance().get("musicBarX", musicPt.x);
			musicScrollbar.setPosition(musicPtX, musicPt.y);
		}
		if (optionLayer != null) {
			optionLayer.setVisible(visible);
			this.setIsTouchEnabled(visible);
		}

		if (optionLayerFirstMenu != null) {
			optionLayerFirstMenu.setIsTouchEnabled(visible);
		}
	}

	/**
	 * Показ/скрытие меню подтверждение захвата управления
	 * 
	 * @param visible
	 */
	private void setCenterVisible(boolean visible) {
		if (visible) {

			// The accelerometer listener is registered only while the calibration panel is shown
			// and unregistered when it hides.
			sensorMgr.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_GAME);
		} else {
			sensorMgr.unregisterListener(sensorListener);
		}
		if (optionSetCenterLayer != null) {
			optionSetCenterLayer.setVisible(visible);
		}
		if (optionSetCenterMenu != null) {
			optionSetCenterMenu.setIsTouchEnabled(visible);
		}
	}

	/**
	 * Показ/скрытие меню выбор способа управления машинкой
	 * 
	 * @param visible
	 */
	private void setTiltLayerVisible(boolean visible) {
		if (optionTiltControlsLayer != null) {
			optionTiltControlsLayer.setVisible(visible);
		}
		if (optionLayerSecondMenu != null) {
			optionLayerSecondMenu.setIsTouchEnabled(visible);
		}

		// Отображаем какая кнопка выбрана
		showSelectedTiltControl();
	}

	private void initSensor() {
		this.sensorMgr = (SensorManager) CCDirector.sharedDirector().getActivity()
				.getSystemService(Context.SENSOR_SERVICE);
		this.sensor = sensorMgr.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

		// Задаем кастомный листенер
		this.sensorListener = new TiltSensorListener(this);
	}

	private void loadControlType() {
		// The key spelling must match the put calls in the three choose handlers, or the stored
		// choice is never read back.
		this.setControlType((Integer) Preferences.getInstance().get("motor_conftrol", 0));
	}

	private void showSelectedTiltControl() {
		// Values outside 0 to 2 leave every mark hidden.
		switch (getControlType()) {
		case 0: // Выбран акселерометр
			chooseTiltControl_1.setVisible(true);
			break;
		case 1: // выбраны аналоговые кнопки
			chooseTiltControl_2.setVisible(true);
			break;
		case 2: // Выбраны цифровые кнопки
			chooseTiltControl_3.setVisible(true);
			break;
		}
	}

	public int getControlType() {
		return this.controlType;
	}

	public void setControlType(int control) {
		this.controlType = control;
	}

	/**
	 * Двигает слайдер
	 * 
	 * @param value
	 */
	public void moveSliderPoint(float value) {
		// The offset is measured from sliderPoint, captured when calibration opens, not from the
		// current slider position.
		float sliderX = sliderPoint.x;
		// Input is scaled so that 10 or more, in either direction, gives the full 170-unit travel;
		// for example, 5 moves the slider 85 units.
		float magnitude = Math.abs(value / 10);
		if (magnitude > 1) {
			magnitude = 1;
		}

		if (value < 0) {
			// Движение влево
			sliderX = sliderX - (170 * magnitude);
		} else {
			// Движение вправо
			sliderX = sliderX + (170 * magnitude);
		}

		this.slider.setPosition(sliderX, sliderPoint.y);
	}

	/**
	 * Метод обработки касаний
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {

		// Touches only move the bars while the main panel is visible; otherwise they are
		// swallowed.
		if (optionLayer.getVisible()) {
			CGPoint pos = CCDirector.sharedDirector().a(CGPoint.a(event.getX(), event.getY()));
			checkScrollbarTouch(pos);
		}
		return true;
	}

	/**
	 * Закрытие основного меню настроек
	 * 
	 * @param sender
	 */
	public void ccsoptionLayerFirstCloseButton(Object sender) {
		StageManager.getInstance().changeScene(0);
		SoundManager.getInstance().playSound(7);
	}

	/**
	 * Кнопка продолжить
	 * 
	 * @param sender
	 */
	public void ccsoptionContinuesButton(Object sender) {
		setOptionVisible(false);
		setTiltLayerVisible(true);
		SoundManager.getInstance().playSound(7);
	}

	/**
	 * Кнопка откалибровать
	 * 
	 * @param sender
	 */
	public void ccsoptionCalibrateButton(Object sender) {
		SoundManager.getInstance().playSound(7);
		// Stores the slider's rest position before sensor events start calling moveSliderPoint.
		sliderPoint = slider.getPosition();
		setOptionVisible(false);
		setCenterVisible(true);
	}

	// На данном экране
	/**
	 * Кнопка готово (в этом же экране) для закрытия меню захвата управления
	 * 
	 * @param sender
	 */
	public void ccsoptionSetCenterDoneButton(Object sender) {
		SoundManager.getInstance().playSound(7);
		StageManager.getInstance().changeScene(0);
	}

	/**
	 * Кнопка закрыть, для закрытия меню захвата управления и возврата к
	 * основному меню настроек
	 * 
	 * @param sender
	 */
	public void ccsoptionSetCenterCloseButton(Object sender) {
		SoundManager.getInstance().playSound(7);
		setOptionVisible(true);
		setCenterVisible(false);
	}

	// На данном экране
	/**
	 * Закрытие меню выбора управления
	 * 
	 * @param sender
	 */
	public void ccschooseTiltControlCloseButton(Object sender) {
		SoundManager.getInstance().playSound(7);
		StageManager.getInstance().changeScene(0);
	}

	/**
	 * Выбрано управление акселерометром (ACCELEROMETER) и его отметка
	 * становится видимой
	 * 
	 * @param sender
	 */
	public void ccschooseTiltControlACCELEROMETER(Object sender) {
		// The preference is written straight away but controlType is not updated, so
		// showSelectedTiltControl still reflects the value loaded at construction.
		chooseTiltControl_1.setVisible(true);
		chooseTiltControl_2.setVisible(false);
		chooseTiltControl_3.setVisible(false);
		Preferences.getInstance().put("motor_conftrol", 0);
	}

	/**
	 * Выбрана подвижная кнопка (ANALOG) и она становится видимой
	 * 
	 * @param sender
	 */
	public void ccschooseTiltControlANALOG(Object sender) {
		chooseTiltControl_1.setVisible(false);
		chooseTiltControl_2.setVisible(true);
		chooseTiltControl_3.setVisible(false);
		Preferences.getInstance().put("motor_conftrol", 1);
	}

	/**
	 * Выбраны цифровые кнопки (DIGITAL) и их отметка становится видимой
	 * 
	 * @param sender
	 */
	public void ccschooseTiltControlDIGITAL(Object sender) {
		chooseTiltControl_1.setVisible(false);
		chooseTiltControl_2.setVisible(false);
		chooseTiltControl_3.setVisible(true);
		Preferences.getInstance().put("motor_conftrol", 2);
	}

	@Override
	public void onEnter() {
		super.onEnter();

		// Must run before setOptionVisible, which reads the saved bar positions and expects the
		// scrollbar sprites to exist.
		setIsTouchEnabled(true);
		setOptionVisible(true);
	}

	@Override
	public void onExit() {
		super.onExit();
		// The done button leaves with the calibration panel shown, so its listener stops here.
		sensorMgr.unregisterListener(sensorListener);
		// Frees the frames and texture loaded in the constructor.
		CCSpriteFrameCache.sharedSpriteFrameCache().b("cityoption.plist");
		CCTextureCache.sharedTextureCache().b("cityoption.png");
	}

	private void checkScrollbarTouch(CGPoint pos) {
		// Both bars are tested, so overlapping backgrounds would move both.
		dragBarIfHit(pos, soundScrollbar, soundScrollbarBg, 1);
		dragBarIfHit(pos, musicScrollbar, musicScrollbarBg, 2);
	}

	/**
	 * Двигает слайдер соответственно возникшему касанию
	 * 
	 * @param pos
	 * @param knob
	 *            подвижный объект
	 * @param bg
	 *            задний фон подвижного боковода
	 * @param id
	 *            номер объекта: 1 — звук, 2 — музыка, 3 — чувствительность
	 */
	private void dragBarIfHit(CGPoint pos, CCSprite knob, CCSprite bg, int id) {

		CGPoint knobPos = knob.getPosition();
		
		CGSize bgSize = bg.getContentSize();
		CGPoint bgPos = bg.getPosition();
		// The hit box is the scaled background centred on its position, with strict bounds, so a
		// touch exactly on an edge misses.
		float bgHalfWidth = (bgSize.width * bg.getScaleX()) / 2;
		float bgHalfHeight = (bgSize.height * bg.getScaleY()) / 2;
		float bgMinX = bgPos.x - bgHalfWidth;
		float bgMaxX = bgPos.x + bgHalfWidth;
		float bgMinY = bgPos.y - bgHalfHeight;
		float bgMaxY = bgPos.y + bgHalfHeight;

		float touchX = pos.x;
		float touchY = pos.y;

		if ((bgMinX < touchX) && (bgMaxX > touchX) && (bgMinY < touchY) && (bgMaxY > touchY)) {
			// Only X follows the touch; the knob keeps its own Y.
			knob.setPosition(pos.x, knobPos.y);
			updateBarValue(pos, bg, id);
		}

	}

	/**
	 * Вычисляем смещение слайдера
	 * 
	 * @param pos
	 * @param bg
	 * @param id
	 */
	private void updateBarValue(CGPoint pos, CCSprite bg, int id) {
		CGSize bgSize = bg.getContentSize();
		CGPoint bgPos = bg.getPosition();
		float bgHalfWidth = (bgSize.width * bg.getScaleX()) / 2;

		float touchX = pos.x;
		float valueLine = 0;

		// Both branches reduce to (touchX - bgMin) / width; for example, with a width of 200
		// centred at 400, a touch at 450 gives 0.75.
		if (touchX > bgPos.x) {
			valueLine = (bgHalfWidth + (touchX - bgPos.x)) / (bgHalfWidth * 2);
		} else {
			valueLine = (bgHalfWidth - (bgPos.x - touchX)) / (bgHalfWidth * 2);
		}

		// Clamped to 0..1, although hit testing already keeps touches inside the bar.
		if (valueLine < 0) {
			valueLine = 0;
		} else if (valueLine > 1) {
			valueLine = 1;
		}

		if (id == 1) {
			Preferences.getInstance().put("soundVolume", valueLine);
			// The raw touch X is saved so setOptionVisible can restore the knob there.
			Preferences.getInstance().put("soundBarX", touchX);
			SoundManager.getInstance().setEffectVolume(valueLine);

		} else if (id == 2) {
			Preferences.getInstance().put("musicVolume", valueLine);
			Preferences.getInstance().put("musicBarX", touchX);
			SoundManager.getInstance().setMusicVolume(valueLine);

		} else if (id == 3) {
			Preferences.getInstance().put("sensitivity", valueLine);
			Preferences.getInstance().put("sensitivityBarX", touchX);
		}
	}

}
