/*
 * Shows one full-size splash sprite, then after 3 seconds clears this scene, builds the menu scene
 * and makes it current. createResource must run first, because it sets the activity that
 * createScene uses.
 */
package com.velvatec.noodles.maker.scene;

import com.velvatec.noodles.maker.Game;
import com.velvatec.noodles.maker.manager.SceneManager;
import com.velvatec.noodles.maker.spritetouch.GameSprite;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;

public class SplashScene extends Scene {

	private GameSprite splashBg;
	private static SplashScene instance;
	private Game activity;

	public SplashScene() {
	}

	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	public void createResource() {
		instance = this;
		activity = Game.getGameInstance();
	}

	public void createScene() {
		reset();
		setCullingEnabled(true);
		splashBg();
		moveToMenuScreen();
	}

	private void moveToMenuScreen() {
		// The callback unregisters its own timer first, so the switch happens once. The menu is
		// built before setScene so it is ready when shown.
		this.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				SplashScene.this.unregisterUpdateHandler(pTimerHandler);
				getSceneManager().clearCurrentScene(SplashScene.this);
				activity.getMenuScene().createScene();
				getSceneManager().setScene(activity.getMenuScene());
			}
		}));

	}

	private SceneManager getSceneManager() {
		return SceneManager.getInstance();
	}

	private void splashBg() {

		splashBg = activity.getSimpleSprite(0f, 0f, 100f, 100f, activity.getSplashResourceRegion()[0]);

		this.attachChild(splashBg);
	}

}
