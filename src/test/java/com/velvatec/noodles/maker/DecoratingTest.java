/*
 * Plays the decorating stage through GameDriver's touches and clock, from pouring the topping to
 * the item panels, the final button row, save, share, home and eat. Most tests reach the final
 * buttons through toFinalButtons, which pours the topping and waits for the slide-in. The save,
 * share and eat tests share one picture file. They delete it or change its timestamp to tell
 * whether a later tap writes it again. The last test checks back on the cooking and decorating
 * scenes.
 */
package com.velvatec.noodles.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.velvatec.noodles.maker.scene.DecoratingScene;
import com.velvatec.noodles.maker.scene.MakeMixtureScene;
import com.velvatec.noodles.maker.scene.MenuScene;
import com.velvatec.noodles.maker.spritetouch.GameAnimatedSprite;

import java.io.File;

import org.andengine.entity.Entity;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

/**
 * Decorating: the topping, the items, the final buttons, save, share, home and eat.
 */
public class DecoratingTest extends GameDriver {

	/**
	 * The file that save and share write; deleting it shows whether a second tap writes a new one.
	 */
	private final File picture = new File(Environment.getExternalStorageDirectory(), "Sample Studio/noodle.png");

	private DecoratingScene decorating() {
		return game.getDecoratingScene();
	}

	/**
	 * Pours the topping, then slides the final buttons in.
	 */
	private void toFinalButtons() throws Exception {
		// Flavour 1 and bowl 3; 4.5 s gives the final buttons time to finish sliding in.
		setUpDecorating(1, 3);
		tap("rightArrow");
		tick(4.5);
	}

	private Intent nextStartedActivity() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void theMixtureBowlPoursTheFlavoursToppingAndBringsTheIcons() throws Exception {
		// With bowl 7, the scene's bowl shows tile 7.
		toDecorating(2, 7);
		GameAnimatedSprite bowl = field(decorating(), "noodleBowl");
		assertEquals(7, bowl.getCurrentTileIndex());
		assertEquals(12, sprite("mixtureBowl").getCurrentTileIndex());
		// The right arrow stays hidden while the topping has not been poured.
		tap("rightArrow");
		assertFalse(sprite("rightArrow").isVisible());
		tap("mixtureBowl");
		tick(5);
		GameAnimatedSprite topping = field(decorating(), "mixtureOnBowl");
		assertEquals(25, topping.getCurrentTileIndex());
		assertEquals(1, topping.getAlpha(), 0);
		// The bowl has moved so that its centre sits at 34 percent of the width once the topping
		// is on.
		assertEquals(2, centre(bowl)[0] - 32, 0.01f);
		for (int i = 0; i < 4; i++) {
			// The four icons end in a row with centres at 12, 37, 62 and 87 percent.
			assertEquals(12 + i * 25, centre(sprite(i + "iiiiiiicon"))[0], 0.01f);
		}
		assertTrue(sprite("rightArrow").isVisible());
		tap("leftArrow");
		assertTrue(scene() instanceof MakeMixtureScene);
	}

	@Test
	public void theIconsOpenPanelsWhoseItemsDecorateTheDish() throws Exception {
		setUpDecorating(0, 0);
		GameAnimatedSprite[] panels = field(decorating(), "itemContainer");
		GameAnimatedSprite sideOrder = field(decorating(), "sideOrderOnScene");
		GameAnimatedSprite addOn = field(decorating(), "adonOnScene");

		tap("0iiiiiiicon");
		// Half a second lets the panel grow to full scale.
		tick(0.5);
		assertEquals(1, panels[0].getScaleX(), 0);
		// Picking an item shrinks its panel to scale 0 and shows the item on the dish.
		tap("12ssssssideOrderItem");
		assertEquals(0, panels[0].getScaleX(), 0);
		assertTrue(sideOrder.isVisible());
		assertEquals(42, sideOrder.getCurrentTileIndex());
		drag(sideOrder, 40, 40, 5);
		// The item follows the finger by its centre: a centre at 40 percent with its left edge at
		// 30 means the sprite is 20 percent wide, which is 96 px, and 20 percent tall, which is
		// 160 px.
		assertEquals(30, sideOrder.getX() / 4.8f, 0.01f);
		assertEquals(30, sideOrder.getY() / 8, 0.01f);

		tap("1iiiiiiicon");
		tick(0.5);
		tap("4fffffforkItem");
		assertEquals(53, ((GameAnimatedSprite) field(decorating(), "forkOnScene")).getCurrentTileIndex());
		assertEquals(0, panels[1].getScaleX(), 0);

		tap("2iiiiiiicon");
		tick(0.5);
		tap("10wwwwwwwallpaperItem");
		assertEquals(10, ((GameAnimatedSprite) field(decorating(), "bg")).getCurrentTileIndex());

		tap("3iiiiiiicon");
		tick(0.5);
		tap("7aaaaaadonItem");
		assertTrue(addOn.isVisible());
		assertEquals(8, addOn.getCurrentTileIndex());
		drag(addOn, 60, 60, 5);
		// The centre was dropped at 60, so the left edge is at 50; the add-on is also 20 percent
		// wide.
		assertEquals(50, addOn.getX() / 4.8f, 0.01f);

		tap("3iiiiiiicon");
		tick(0.5);
		GameAnimatedSprite[] close = field(decorating(), "closeButton");
		float[] point = centre(close[3]);
		// Tapping the close button of panel 3 also shrinks the panel to 0.
		tapAt(point[0], point[1]);
		assertEquals(0, panels[3].getScaleX(), 0);
		// The icons, the placed items and the right arrow answer again.
		tap("2iiiiiiicon");
		tick(0.5);
		assertEquals(1, panels[2].getScaleX(), 0);
		point = centre(close[2]);
		tapAt(point[0], point[1]);
		drag(addOn, 50, 50, 5);
		// After the panels are closed, the add-on can be dragged again; a centre at 50 puts the
		// left edge at 40.
		assertEquals(40, addOn.getX() / 4.8f, 0.01f);
		tap("rightArrow");
		// The right arrow hides itself as soon as it starts the slide to the final buttons.
		assertFalse(sprite("rightArrow").isVisible());
	}

	@Test
	public void theRightArrowSlidesTheFinalButtonsIntoARow() throws Exception {
		toFinalButtons();
		// The left arrow is gone once the final buttons are up, so there is no way back to cooking
		// from here.
		assertFalse(sprite("leftArrow").isVisible());
		String[] buttons = { "homeButton", "saveButton", "shareButton", "4iiiiiiicon" };
		float[] x = { 5, 28, 53, 76 };
		for (int i = 0; i < buttons.length; i++) {
			// Each button is 20 percent wide, so its centre lies 10 points past its left edge: 15,
			// 38, 63 and 86.
			assertEquals(x[i] + 10, centre(sprite(buttons[i]))[0], 0.01f);
		}
	}

	@Test
	public void saveWritesThePictureOnceThenOnlyToasts() throws Exception {
		toFinalButtons();
		tap("saveButton");
		assertEquals("Picture is saved in directry SampleStudio", ShadowToast.getTextOfLatestToast());
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picture.getPath(), bounds);
		// The picture is 480 px wide, the full camera width, and 464 px tall.
		assertEquals(480, bounds.outWidth);
		assertEquals(464, bounds.outHeight);
		assertTrue(sprite("homeButton").isVisible() && sprite("saveButton").isVisible() && sprite("shareButton").isVisible());
		assertTrue(picture.delete());
		// Once the file has been deleted, a second save does not write it again and only shows a
		// different toast.
		tap("saveButton");
		assertEquals("Pic has been saved in directory SampleStudio", ShadowToast.getTextOfLatestToast());
		assertFalse(picture.exists());
	}

	@Test
	public void shareSendsThePictureAndSendsItAgainWithoutANewOne() throws Exception {
		toFinalButtons();
		tap("shareButton");
		tick(0.1);
		// Share writes the same file before sending it.
		assertTrue(picture.exists());
		assertTrue(sprite("homeButton").isVisible() && sprite("saveButton").isVisible() && sprite("shareButton").isVisible());
		// The first pass checks the chooser from the first share; the second deletes the file and
		// shares again, which writes nothing but still sends the same file's URI.
		for (int i = 0; i < 2; i++) {
			if (i == 1) {
				assertTrue(picture.delete());
				tap("shareButton");
				tick(0.1);
				assertFalse(picture.exists());
			}
			Intent chooser = nextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			assertEquals("image/png", send.getType());
			assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		}
		// A save after a share still writes the picture.
		tap("saveButton");
		assertTrue(picture.exists());
		assertEquals("Picture is saved in directry SampleStudio", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void homeOpensTheStoreOrElseTheWebPage() throws Exception {
		toFinalButtons();
		tap("homeButton");
		// The first tap starts a view intent with the store's market URI.
		assertEquals(Uri.parse("market://developer?id=Sample+Studio"), nextStartedActivity().getData());

		ShadowApplication application = shadowOf(RuntimeEnvironment.getApplication());
		// With checkActivities on, Robolectric throws when an intent has no handler; the market
		// intent has none, so the scene falls back to the web intent, which the added browser
		// resolves.
		application.checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Studio"));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(game.getPackageManager()).addResolveInfoForIntent(web, browser);
		tap("homeButton");
		assertEquals(web.getData(), nextStartedActivity().getData());
	}

	@Test
	public void eatShowsThePictureThatEachTouchBites() throws Exception {
		toFinalButtons();
		tap("4iiiiiiicon");
		assertEquals("Now Start Eat", ShadowToast.getTextOfLatestToast());
		// Tapping eat hides the noodles and the topping on the scene at once.
		assertFalse(((Entity) field(decorating(), "noodles")).isVisible());
		assertFalse(((Entity) field(decorating(), "mixtureOnBowl")).isVisible());
		ImageView eat = game.getViewForEat();
		// The picture view stays invisible on the tap itself and shows only after the clock runs.
		assertEquals(View.INVISIBLE, eat.getVisibility());
		tick(0.1);
		assertEquals(View.VISIBLE, eat.getVisibility());
		Bitmap whole = ((BitmapDrawable) eat.getDrawable()).getBitmap();
		assertEquals(480, whole.getWidth());
		assertEquals(464, whole.getHeight());

		// Each bite draws the picture so far into a new bitmap of its size, around the hole.
		String picture = shadowOf(whole).getDescription();
		for (int i = 1; i <= 2; i++) {
			// Bites land at 100 and 200 px across and 100 px down, in the picture view's own
			// coordinates.
			MotionEvent bite = MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100 * i, 100, 0);
			eat.dispatchTouchEvent(bite);
			Bitmap bitten = ((BitmapDrawable) eat.getDrawable()).getBitmap();
			assertNotSame(whole, bitten);
			assertEquals(480, bitten.getWidth());
			assertEquals(464, bitten.getHeight());
			picture = "Bitmap (480 x 464)\n" + picture;
			assertEquals(picture, shadowOf(bitten).getDescription());
			whole = bitten;
		}

		back();
		// Back hides the picture, as onKeyDown checks its visibility first.
		assertEquals(View.INVISIBLE, eat.getVisibility());
	}

	@Test
	public void eatAfterAShareShowsTheSharedPicture() throws Exception {
		toFinalButtons();
		tap("shareButton");
		tick(0.1);
		// Setting the timestamp to 1000 ms lets the test detect a rewrite; the time is unchanged
		// after eat, so eat reuses the shared file rather than writing it again.
		assertTrue(picture.setLastModified(1000));
		tap("4iiiiiiicon");
		tick(0.1);
		assertEquals(1000, picture.lastModified());
		assertEquals(View.VISIBLE, game.getViewForEat().getVisibility());
		assertFalse(((Entity) field(decorating(), "noodles")).isVisible());
	}

	@Test
	public void backOnCookingAndDecoratingPopsTheirDialogs() throws Exception {
		toCooking(0, 0);
		// Back on the cooking scene pops the dialog, and no scales the overlay back to 0.
		back();
		tap("noButton");
		assertEquals(0, sprite("overlay").getScaleX(), 0);
		cook();
		tap("rightArrow");
		tick(1);
		back();
		// The decorating scene's dialog brings the overlay back to full scale.
		assertEquals(1, sprite("overlay").getScaleX(), 0);
		// Here yes goes to the menu.
		tap("yesButton");
		assertTrue(scene() instanceof MenuScene);
	}
}
