/*
 * Looks up resource ids by name and type within a package chosen once, through a lazily created
 * singleton. getInstance picks the package from the stored app_package_name preference, or else
 * from the context's own package, before it builds the instance. The instance uses the
 * FaceLivenessManager context when there is one, and the passed context otherwise.
 */
package com.evvemex.liveness;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ResourceHelper {
	public Context context;

	public static String packageName;

	public ResourceHelper(Context context) {
		if (FaceLivenessManager.getInstance().getContext() != null)
			this.context = FaceLivenessManager.getInstance().getContext();
		else
			this.context = context;
	}

	public Drawable getDrawable2(String drawableId) {
		try {
			int id = context.getResources().getIdentifier(drawableId, "drawable", packageName);
			// getIdentifier returns 0 when no resource of that name and type exists, so null here
			// means not found; it also means any failure while loading.
			if (id == 0) {
				return null;
			} else {
				return context.getResources().getDrawable(id);
			}
		} catch (Throwable e) {
			return null;
		}
	}

	public int getDrawableId(String drawableId) {
		int id = context.getResources().getIdentifier(drawableId, "drawable", packageName);
		return id;
	}

	public int getRawId(String rawId) {
		int id = context.getResources().getIdentifier(rawId, "raw", packageName);
		return id;
	}

	public int getStringId(String stringId) {
		int id = context.getResources().getIdentifier(stringId, "string", packageName);
		return id;
	}

	public int getColorId(String strId) {
		int id = context.getResources().getIdentifier(strId, "color", packageName);
		return id;
	}

	public static ResourceHelper instance;

	/**
	 * The first caller's context and preference fix the package for every later call, since the
	 * package is only chosen while instance is still null.
	 */
	public static ResourceHelper getInstance(Context context) {
		if (instance == null) {
			// Resources are looked up in the configured package, falling back to the app's own package
			if (PreferenceUtils.isEmpty((String) PreferenceUtils.get(context, "app_package_name", ""))) {
				// A packageName that is already set is kept when no preference value exists.
				if (packageName == null)
					packageName = context.getPackageName();
			} else {
				packageName = (String) PreferenceUtils.get(context, "app_package_name", "");
			}

			instance = new ResourceHelper(context);

		}
		return instance;
	}
}
