/*
 * Covers the start-up and the menu: the splash timing, the music and the first ad. It checks the
 * sound toggle and its saved setting across a fresh launch, and the interstitial requests made on
 * the way to cutting. It also checks the exit dialog that back pops on each scene. Each test
 * launches a fresh game through GameDriver, and ad requests are counted as differences from a
 * count read first.
 */
package com.velvatec.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.InterstitialAd;
import com.startapp.sdk.adsbase.StartAppAd;
import com.velvatec.noodles.maker.scene.ChoseFlavourScene;
import com.velvatec.noodles.maker.scene.MenuScene;
import com.velvatec.noodles.maker.scene.SplashScene;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;

/**
 * Start, the sound toggle, play and the exit dialog.
 */
public class MenuTest extends GameDriver {

	@Test
	public void startShowsTheSplashThenTheMenuWithMusicAndAnAd() throws Exception {
		// Counts are compared as differences, because earlier tests also add to them.
		int ads = StartAppAd.getRequestCount();
		launch();
		assertTrue(scene() instanceof SplashScene);
		Music music = game.getMusic()[0];
		assertTrue(music.isPlaying() && music.isLooping());
		// The splash gives way to the menu between 2.9 and 3.1 s after launch.
		tick(2.9);
		assertTrue(scene() instanceof SplashScene);
		tick(0.2);
		assertTrue(scene() instanceof MenuScene);
		assertEquals(ads + 1, StartAppAd.getRequestCount());
	}

	@Test
	public void soundButtonMutesAndUnmutesAndTheSettingSurvivesARestart() throws Exception {
		toMenu();
		Sound click = game.getSound()[0];
		// Tile 3 shows sound on and tile 4 shows it muted.
		assertEquals(3, sprite("soundButton").getCurrentTileIndex());
		tap("soundButton");
		// The tap that mutes still clicks.
		assertEquals(1, click.getPlayCount());
		assertEquals(4, sprite("soundButton").getCurrentTileIndex());
		assertEquals(1, game.getSharedPreferences().getInt("soundInfo", 0));
		assertFalse(game.getMusic()[0].isPlaying());

		// A fresh launch reads the saved 1 and leaves the music stopped.
		toMenu();
		click = game.getSound()[0];
		assertFalse(game.getMusic()[0].isPlaying());
		assertEquals(4, sprite("soundButton").getCurrentTileIndex());
		tap("soundButton");
		// The tap that unmutes plays no click on this launch's sound.
		assertEquals(0, click.getPlayCount());
		assertEquals(3, sprite("soundButton").getCurrentTileIndex());
		// Unmuting stores 2, not 0; onCreateResources treats anything but 1 as sound on.
		assertEquals(2, game.getSharedPreferences().getInt("soundInfo", 0));
		assertTrue(game.getMusic()[0].isPlaying());
		tap("soundButton");
		assertEquals(1, click.getPlayCount());
	}

	@Test
	public void playOpensTheFlavourSceneAndTheFlavourAndCuttingScenesAskForAnInterstitial() throws Exception {
		toMenu();
		int ads = InterstitialAd.getRequestCount();
		tap("startButton");
		assertTrue(scene() instanceof ChoseFlavourScene);
		// Play asks for one interstitial, the flavour tap asks for none, and the bowl tap asks for
		// another.
		assertEquals(ads + 1, InterstitialAd.getRequestCount());
		tick(1);
		tap("0flavour");
		assertEquals(ads + 1, InterstitialAd.getRequestCount());
		tick(1);
		tap("0bowl");
		assertEquals(ads + 2, InterstitialAd.getRequestCount());
	}

	/**
	 * On each scene back pops the dialog, the overlay swallows taps, and no hides it again.
	 */
	@Test
	public void backPopsTheExitDialogThatNoHides() throws Exception {
		launch();
		// Back on the splash shows no dialog and leaves the scene as it was.
		back();
		assertTrue(scene() instanceof SplashScene);
		tick(3);
		// On each scene, back raises the overlay to full scale, a tap behind it changes nothing,
		// no shrinks it to 0, and the same tap then moves on.
		for (String next : new String[] { "startButton", "2flavour", "5bowl", "leftArrow" }) {
			back();
			assertEquals(1, sprite("overlay").getScaleX(), 0);
			assertEquals(1, sprite("overlay").getChildByIndex(0).getScaleX(), 0);
			Class<?> shown = scene().getClass();
			tap(next);
			assertEquals(shown, scene().getClass());
			tap("noButton");
			assertEquals(0, sprite("overlay").getScaleX(), 0);
			tap(next);
			assertTrue(scene().getClass() != shown);
			tick(1);
		}
		assertTrue(scene() instanceof MenuScene);
	}
}
