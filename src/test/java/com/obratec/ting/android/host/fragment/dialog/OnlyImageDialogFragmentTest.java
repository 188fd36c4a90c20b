/*
 * Checks that the image dialog built by newInstance, once shown, displays the bitmap it was given
 * and uses the given text as the image's content description.
 */
package com.obratec.ting.android.host.fragment.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.obratec.ting.android.host.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The image dialog, given its bitmap and description, shows them when it is shown. */
@RunWith(RobolectricTestRunner.class)
public class OnlyImageDialogFragmentTest {

  @Test
  public void shownDialogShowsTheBitmapItWasGiven() {
    FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    // A 200 by 100 bitmap; the last assertion checks its identity, not its pixels.
    Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
    OnlyImageDialogFragment dialog = OnlyImageDialogFragment.newInstance(bitmap, "summer sale");
    dialog.show(activity.getSupportFragmentManager(), "only_image");
    // show only commits a fragment transaction; idling the main looper runs it so that the dialog
    // and its views exist.
    shadowOf(Looper.getMainLooper()).idle();

    ImageView image = dialog.getDialog().findViewById(R.id.host_iv_img);
    assertEquals("summer sale", image.getContentDescription());
    // assertSame requires the ImageView to hold the very bitmap instance passed to newInstance.
    assertSame(bitmap, ((BitmapDrawable) image.getDrawable()).getBitmap());
  }
}
