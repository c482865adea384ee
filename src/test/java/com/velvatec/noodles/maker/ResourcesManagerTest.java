/*
 * Tests how ResourcesManager, after launch, treats sound and pack assets that are missing.
 */
package com.velvatec.noodles.maker;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.velvatec.noodles.maker.manager.ResourcesManager;

import org.andengine.audio.sound.Sound;
import org.junit.Test;

/**
 * The loaders' rules for missing assets.
 */
public class ResourcesManagerTest extends GameDriver {

	@Test
	public void aMissingSoundLeavesItAndTheRestEmptyButKeepsTheOnesBefore() throws Exception {
		launch();
		// The second name has no asset; the asserts expect the first slot loaded and every later
		// slot null, even the repeated click.wav.
		Sound[] sounds = ResourcesManager.getInstance().loadSoundResource(new String[] { "click.wav", "none.wav", "click.wav" });
		assertNotNull(sounds[0]);
		assertNull(sounds[1]);
		assertNull(sounds[2]);
	}

	@Test(expected = NullPointerException.class)
	public void aMissingPackFailsOnItsFirstUse() throws Exception {
		launch();
		// This test passes only if this call throws NullPointerException.
		ResourcesManager.getInstance().loadEntireResource("gfx/game/", "none.xml", 1);
	}
}
