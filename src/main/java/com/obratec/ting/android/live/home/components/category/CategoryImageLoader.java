/*
 * Shows a possibly animated category image in an ImageView, preferring a file already on disk over
 * a network load. showImage asks ImageManager for a cached file path and then a disk-cache path,
 * tags the view with the url, and then either decodes the file into a FrameSequenceDrawable or
 * hands the url to loadImage. Decoding and loading finish later, so each callback compares the
 * view's url tag with its own url and does nothing when the view now shows a different url.
 */
package com.obratec.ting.android.live.home.components.category;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.rastermill.FrameSequenceDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.obratec.ting.android.framework.BaseApplication;
import com.obratec.ting.android.framework.manager.AnimatedImageLoader;
import com.obratec.ting.android.framework.manager.ImageManager;

import java.io.File;

import app.resources4.LiveViewIds;

public class CategoryImageLoader {

	/**
	 * Network path; the callback re-applies playback settings only when the view's url tag still
	 * matches this url.
	 */
	private void loadImage(final ImageView view, final String imageUrl) {
		ImageManager manager = ImageManager.getInstance(BaseApplication.getMyApplicationContext());
		manager.displayImageFitViewNoFade(view, imageUrl, 0, false, new ImageManager.GifLoadedListener() {

			@Override
			public void onCompleteDisplay(String url, Bitmap bitmap) {
				Object imageUrlTag = view.getTag(LiveViewIds.framework_view_holder_data);
				// only acts when the view's tag still matches this url
				if (imageUrlTag == null || !imageUrlTag.equals(imageUrl)) {
					return;
				}

				Drawable drawable = view.getDrawable();
				if (!(drawable instanceof FrameSequenceDrawable)) {
					return;
				}

				FrameSequenceDrawable gifDrawable = (FrameSequenceDrawable) drawable;
				gifDrawable.setHandleSetVisible(false);
				gifDrawable.setLoopBehavior(1);
				gifDrawable.setScaleType(ImageView.ScaleType.FIT_CENTER);
				gifDrawable.start();
			}

			@Override
			public void onGifLoaded(FrameSequenceDrawable gifDrawable) {
			}

		});
	}

	/**
	 * A null or empty path gives false, so a missing cached path counts as not local.
	 */
	private boolean isLocalFile(String imagePath) {
		if (TextUtils.isEmpty(imagePath)) {
			return false;
		}

		File localFile = new File(imagePath);
		return localFile.exists();
	}

	/**
	 * Target of the decode callback: a null drawable falls back to loadImage for the same url;
	 * otherwise the drawable is set on the view with a loop count of 1, fit-centred, then started.
	 */
	private void applyDrawableIfTagMatches(
			final ImageView view, final String imageUrl, FrameSequenceDrawable gifDrawable) {
		Object imageUrlTag = view.getTag(LiveViewIds.framework_view_holder_data);
		if (imageUrlTag == null || !imageUrlTag.equals(imageUrl)) {
			return;
		}

		if (gifDrawable == null) {
			loadImage(view, imageUrl);
			return;
		}

		view.setImageDrawable(gifDrawable);
		gifDrawable.setHandleSetVisible(false);
		gifDrawable.setLoopBehavior(1);
		gifDrawable.setLoopCount(1);
		gifDrawable.setScaleType(ImageView.ScaleType.FIT_CENTER);
		gifDrawable.start();
	}

	public void showImage(ImageView view, String imageUrl) {
		ImageManager manager = ImageManager.getInstance(BaseApplication.getMyApplicationContext());
		String imagePath = manager.getCachedFilePath(imageUrl);
		boolean isLocalFile = isLocalFile(imagePath);
		if (!isLocalFile) {
			// This second lookup only needs a non-empty path; unlike the first path, it is not
			// checked with File.exists.
			imagePath = ImageManager.getInstance(BaseApplication.getMyApplicationContext()).findDiskCachePath(imageUrl);
			isLocalFile = !TextUtils.isEmpty(imagePath);
		}

		// The tag must be set before the decode or the load starts, because both callbacks compare
		// against it.
		view.setTag(LiveViewIds.framework_view_holder_data, imageUrl);
		if (isLocalFile) {
			AnimatedImageLoader.decodeFromPathWithFlag(imagePath, new AnimatedImageLoader.DecodeCallback() {

				@Override
				public void onFrameReady(FrameSequenceDrawable gifDrawable) {
					applyDrawableIfTagMatches(view, imageUrl, gifDrawable);
				}

			}, false);
			return;
		}

		loadImage(view, imageUrl);
	}
}
