package com.velvatec.noodles.maker.manager;

import com.velvatec.noodles.maker.Game;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;

/**
 * This is used to manage the Scenes. This has the setScene and detachAllChildren functionality.
 */
public class SceneManager {

	private static SceneManager INSTANCE;
	/**
	 * This is read once, when the singleton is built. ResourcesManager.prepareManager must have
	 * run before the first getInstance call, or engine stays null for good.
	 */
	private Engine engine = ResourcesManager.getInstance().getGameEngine();
	private Scene currentScene;
	private Game activity;

	/**
	 * @param scene:This sets the scene to the engine and this scene is stored in the current scene variable.
	 */
	public void setScene(Scene scene) {
		engine.setScene(scene);
		currentScene = scene;
	}

	public static SceneManager getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new SceneManager();
		}
		return INSTANCE;
	}

	/**
	 * @return:It returns the scene last set on the engine.
	 */
	public Scene getCurrentScene() {
		return currentScene;
	}

	/**
	 * this is for removing all updatehandlers & childrens & modifiers from the given scene.
	 */
	public void clearCurrentScene(Scene currentScene) {
		// Detaching children is queued for the update thread. The clears below run at once on the
		// calling thread.
		activity = Game.getGameInstance();
		detachAllChildren(currentScene);
		currentScene.unregisterUpdateHandler(currentScene);
		currentScene.setIgnoreUpdate(true);
		currentScene.clearTouchAreas();
		currentScene.clearEntityModifiers();
		currentScene.clearUpdateHandlers();
		
		// The activity HUD is cleared here as well, not only the given scene.
		activity.getHud().clearUpdateHandlers();
		activity.getHud().clearEntityModifiers();
		activity.getHud().clearTouchAreas();
		activity.getHud().clearChildScene();
	}

	/**
	 * @param scene: This is for Detaching childrens from the current Scene...
	 */
	private void detachAllChildren(final Scene scene) {
		// Run on the update thread so that children are not removed while the engine is iterating
		// the scene.
		activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				scene.clearChildScene();
				scene.detachSelf();
				scene.detachChildren();
			}
		});
	}
}
