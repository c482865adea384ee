package com.velvatec.noodles.maker;

import org.junit.Test;

/**
 * The start: launches the manifest's launcher activity under Robolectric as Android does, runs
 * the game clock past the splash and prints the scene that then shows.
 */
public class Start extends GameDriver {

	@Test
	public void start() throws Exception {
		launch();
		tick(3.1);
		System.out.println("Showing: " + scene().getClass().getSimpleName());
	}
}
