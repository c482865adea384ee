package org.andengine.ui.activity;

import org.andengine.entity.scene.Scene;

/**
 * Stand-in for AndEngine GLES2 (no registry serves it): the game is created by loading the
 * resources, then showing the scene that onCreateScene returns.
 */
public abstract class SimpleBaseGameActivity extends BaseGameActivity {

	protected abstract void onCreateResources();

	protected abstract Scene onCreateScene();

	@Override
	protected final void onCreateGame() {
		this.onCreateResources();
		this.mEngine.setScene(this.onCreateScene());
	}
}
