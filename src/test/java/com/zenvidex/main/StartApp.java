/*
 * Builds MainActivity with the same provider and permission setup as MainActivityTest. It then
 * walks the window's view tree printing visible text, reports the registration dialog if it is
 * open, and draws the decor view into a bitmap that it writes as a PNG. The screen size comes from
 * the Config qualifiers, and native graphics mode is what makes the drawing produce real pixels.
 */
package com.zenvidex.main;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidex.code.NotePad;
import com.zenvidex.code.NotePadProvider;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Starts the app as the launcher does, on an 800x480 landscape screen, prints what it shows and
 * saves a screenshot to target/screen.png. Run by the README's start command, not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		// MainActivity queries NotePad during start-up, so the provider must be registered before
		// the activity is built.
		Robolectric.setupContentProvider(NotePadProvider.class, NotePad.AUTHORITY);
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		View root = activity.getWindow().getDecorView();
		printWords(root);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// No dialog may have been shown at all, in which case getLatestAlertDialog gives null.
		if (dialog != null && dialog.isShowing()) {
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + " / " + shadowOf(dialog).getMessage());
		}
		// The bitmap takes the decor view's measured size, which the 800x480 qualifiers set.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The relative path resolves against the working directory, and FileOutputStream throws if
		// the target folder does not exist.
		File png = new File("target/screen.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + png.getAbsolutePath());
	}

	private static void printWords(View view) {
		// isShown is true only when the view and all its ancestors are visible, so text in hidden
		// branches is not printed.
		if (view instanceof TextView && view.isShown()) {
			System.out.println("shows: " + ((TextView) view).getText());
		}
		// Recurses depth first, so text prints in view-tree order.
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printWords(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
