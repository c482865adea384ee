package com.velvatec.noodles.maker;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.velvatec.noodles.maker.manager.SceneManager;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Launches Game as Android does and plays it as a player would: touches on the game view at the
 * sprites' places, the back key and the game clock. Positions are in percent of the camera.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameDriver {

	protected Game game;

	/**
	 * Starts the manifest's launcher activity in what is, for the game, a new process: the
	 * SceneManager singleton keeps the engine it first saw, as it would for a whole process.
	 */
	protected Game launch() throws Exception {
		Field instance = SceneManager.class.getDeclaredField("INSTANCE");
		instance.setAccessible(true);
		instance.set(null, null);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		game = (Game) Robolectric.buildActivity(launcher, launch).setup().get();
		return game;
	}

	protected void tick(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/**
	 * @return the scene the engine shows.
	 */
	protected Scene scene() {
		return game.getEngine().getScene();
	}

	protected void touch(int action, float xPercent, float yPercent) {
		View gameView = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action,
				gameView.getWidth() * xPercent / 100, gameView.getHeight() * yPercent / 100, 0);
		gameView.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tapAt(float xPercent, float yPercent) {
		assertTrue("off the screen", xPercent >= 0 && xPercent <= 100 && yPercent >= 0 && yPercent <= 100);
		touch(MotionEvent.ACTION_DOWN, xPercent, yPercent);
		touch(MotionEvent.ACTION_UP, xPercent, yPercent);
	}

	/**
	 * @return where the sprite's centre is now, in percent of the camera.
	 */
	protected float[] centre(GameAnimatedSprite sprite) {
		float[] point = sprite.convertLocalToSceneCoordinates(sprite.getWidth() / 2, sprite.getHeight() / 2);
		return new float[] { point[0] / 4.8f, point[1] / 8 };
	}

	protected void tap(String tag) {
		float[] point = centre(sprite(tag));
		tapAt(point[0], point[1]);
	}

	/**
	 * Puts a finger down on the sprite and moves it in steps to the point.
	 */
	protected void drag(String tag, float toXPercent, float toYPercent, int steps) {
		drag(sprite(tag), toXPercent, toYPercent, steps);
	}

	protected void drag(GameAnimatedSprite sprite, float toXPercent, float toYPercent, int steps) {
		float[] from = centre(sprite);
		touch(MotionEvent.ACTION_DOWN, from[0], from[1]);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, from[0] + (toXPercent - from[0]) * i / steps,
					from[1] + (toYPercent - from[1]) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, toXPercent, toYPercent);
	}

	protected void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		tick(0.5);
	}

	/**
	 * @return the sprite with the tag on the shown scene or the HUD.
	 */
	protected GameAnimatedSprite sprite(String tag) {
		GameAnimatedSprite sprite = find(scene(), tag);
		return sprite != null ? sprite : find(game.getHud(), tag);
	}

	private static GameAnimatedSprite find(Entity entity, String tag) {
		if (entity instanceof GameAnimatedSprite && tag.equals(((GameAnimatedSprite) entity).getCurrentObject())) {
			return (GameAnimatedSprite) entity;
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			GameAnimatedSprite found = find(entity.getChildByIndex(i), tag);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	protected static <T> T field(Object object, String name) throws Exception {
		Field field = object.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(object);
	}

	protected void toMenu() throws Exception {
		launch();
		tick(5);
	}

	protected void toBowls(int flavour) throws Exception {
		toMenu();
		tap("startButton");
		tick(1);
		tap(flavour + "flavour");
		tick(1);
	}

	protected void toCutting(int flavour, int bowl) throws Exception {
		toBowls(flavour);
		tap(bowl + "bowl");
		tick(1);
	}

	/**
	 * Drags the cutter down to the line once for each vegetable.
	 */
	protected void cutAll() {
		for (int i = 0; i < 4; i++) {
			drag("cutter", 50, 72, 10);
			tick(1.2);
		}
	}

	protected void toCooking(int flavour, int bowl) throws Exception {
		toCutting(flavour, bowl);
		cutAll();
		tap("rightArrow");
		tick(1.5);
	}

	/**
	 * Pours every ingredient, lights the flame and stirs until the noodles are done.
	 */
	protected void cook() {
		String[] ingredients = { "tomatoMixture", "garlicMixture", "saltBox", "masalaBox", "masalaPacket" };
		for (String ingredient : ingredients) {
			tap(ingredient);
			tick(4);
		}
		tick(1.5);
		tap("onOffButton");
		tick(19);
		drag("spoon", 45, 45, 210);
	}

	protected void toDecorating(int flavour, int bowl) throws Exception {
		toCooking(flavour, bowl);
		cook();
		tap("rightArrow");
		tick(1);
	}

	/**
	 * Pours the topping and waits for the icons and the right arrow.
	 */
	protected void setUpDecorating(int flavour, int bowl) throws Exception {
		toDecorating(flavour, bowl);
		tap("mixtureBowl");
		tick(5);
	}
}
