/*
 * Walks the stages before decorating through GameDriver: flavour, bowl, cutting and cooking. It
 * checks the chosen ids, the cutter's line, and the arrows that move between scenes. On the
 * cooking scene it checks the order of pouring, the flame knob and stirring. Each test launches a
 * fresh game and reaches its scene through the driver's chained helpers.
 */
package com.velvatec.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velvatec.noodles.maker.scene.ChoseBowlScene;
import com.velvatec.noodles.maker.scene.CuttingVegeScene;
import com.velvatec.noodles.maker.scene.DecoratingScene;
import com.velvatec.noodles.maker.scene.MakeMixtureScene;
import com.velvatec.noodles.maker.scene.MenuScene;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.junit.Test;

/**
 * Flavour, bowl, cutting and cooking.
 */
public class JourneyTest extends GameDriver {

	@Test
	public void tappingAFlavourOpensTheBowls() throws Exception {
		toBowls(3);
		assertTrue(scene() instanceof ChoseBowlScene);
		// The flavour scene keeps the id that was tapped.
		assertEquals(3, game.getChoseFlavourScene().getFlavourId());
	}

	@Test
	public void tappingABowlOpensTheCutting() throws Exception {
		toCutting(0, 8);
		assertTrue(scene() instanceof CuttingVegeScene);
		assertEquals(8, game.getChoseBowlScene().getBowlId());
	}

	@Test
	public void theCutterSlicesEachVegetableThenTheRightArrowOpensTheCooking() throws Exception {
		toCutting(0, 0);
		CuttingVegeScene cutting = game.getCuttingVegeScene();
		// Not down to the line: nothing is cut.
		drag("cutter", 50, 58, 5);
		tick(1);
		// Tile 13 is the whole tomato, still unchanged after a drag that stopped short of the
		// line.
		assertEquals(13, ((GameAnimatedSprite) field(cutting, "tomatoVegeWithSlice")).getCurrentTileIndex());
		String[] vegetables = { "tomatoVegeWithSlice", "onionVegeWithSlice", "adrakVegeWithSlice", "carrotVegeWithSlice" };
		// The tile each vegetable shows once it has been sliced.
		int[] sliced = { 10, 8, 11, 9 };
		for (int i = 0; i < 4; i++) {
			tap("rightArrow");
			assertTrue(scene() instanceof CuttingVegeScene);
			// During cutting, the right arrow does not leave the scene and stays hidden.
			assertFalse(sprite("rightArrow").isVisible());
			drag("cutter", 50, 72, 10);
			assertEquals(sliced[i], ((GameAnimatedSprite) field(cutting, vegetables[i])).getCurrentTileIndex());
			if (i == 0) {
				// Cutting again before the onion has slid in cuts nothing.
				tick(0.55);
				drag("cutter", 50, 72, 10);
				// The onion is still at tile 5, unsliced.
				assertEquals(5, ((GameAnimatedSprite) field(cutting, vegetables[1])).getCurrentTileIndex());
			}
			// 1.2 s lets the next vegetable slide in before the next cut.
			tick(1.2);
		}
		// The arrow shows only after all four vegetables are cut.
		assertTrue(sprite("rightArrow").isVisible());
		tap("rightArrow");
		assertTrue(scene() instanceof MakeMixtureScene);
	}

	@Test
	public void theLeftArrowsGoBack() throws Exception {
		toCooking(1, 1);
		tap("leftArrow");
		assertTrue(scene() instanceof CuttingVegeScene);
		tick(1);
		tap("leftArrow");
		// The cutting scene's left arrow goes back to the menu, not to the bowls.
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void cookingPoursEachIngredientThenBoilsAndStirsTheNoodles() throws Exception {
		toCooking(2, 4);
		MakeMixtureScene cooking = game.getMakeMixtureScene();
		String[] ingredients = { "tomatoMixture", "garlicMixture", "saltBox", "masalaBox" };
		for (int i = 0; i < ingredients.length; i++) {
			// The next one waits off the screen until this one has poured.
			assertTrue(centre(sprite(ingredients[i])) [0] < 100);
			assertTrue(centre(sprite(i < 3 ? ingredients[i + 1] : "masalaPacket"))[0] > 100);
			tap(ingredients[i]);
			tick(4);
		}
		// After four pours, the masala packet shows tile 2.
		assertEquals(2, sprite("masalaPacket").getCurrentTileIndex());
		tap("masalaPacket");
		tick(1.1);
		BatchedSpriteParticleSystem particles = field(cooking, "particleSystem");
		assertTrue(particles.isVisible());
		// The particles are black: red, green and blue add up to 0.
		assertEquals(0, particles.getColor().getRed() + particles.getColor().getGreen() + particles.getColor().getBlue(), 0);
		// The knob waits for the pour to end.
		tap("onOffButton");
		assertFalse(((Entity) field(cooking, "flame")).isVisible());
		tick(4);
		assertFalse(particles.isVisible());
		tick(0.5);
		// Once the pour ends, the knob grows above scale 1 to invite a tap.
		assertTrue(sprite("onOffButton").getScaleX() > 1);
		tap("onOffButton");
		assertTrue(((Entity) field(cooking, "flame")).isVisible());
		tick(11);
		// After 11 s, the frying pan has moved off the left edge.
		assertTrue(((Entity) field(cooking, "fryingPan")).getX() < 0);
		tick(8);
		GameAnimatedSprite noodle = field(cooking, "noodle");
		assertEquals(1, noodle.getAlpha(), 0);
		// The spoon has come down to below 40 percent of the height.
		assertTrue(centre(sprite("spoon"))[1] > 40);
		drag("spoon", 45, 45, 100);
		// A drag of 100 steps leaves the noodle half faded, and 110 more fade it out fully and
		// bring back the arrow.
		assertEquals(0.5f, noodle.getAlpha(), 0.01f);
		assertFalse(sprite("rightArrow").isVisible());
		drag("spoon", 35, 42, 110);
		assertEquals(0, noodle.getAlpha(), 0.01f);
		assertTrue(sprite("rightArrow").isVisible());
		// Stirring on leaves the arrow on its one loop, back at its start 2 s after it showed.
		tick(0.5);
		drag("spoon", 40, 45, 3);
		tick(1.5);
		// The arrow's centre is back near 75 percent, within 1 point.
		assertEquals(75, centre(sprite("rightArrow"))[0], 1);
		tap("rightArrow");
		assertTrue(scene() instanceof DecoratingScene);
	}
}
