/*
 * Exposes an ImageView with setters for its maximum and medium scale, readers for the current and
 * medium scale, and a fit-to-screen flag.
 */
package zoom;

import android.widget.ImageView;

public interface ZoomableView {
	public ImageView getView();
	public void setMaximumScale (float maximumScale);
	public void setMediumScale (float mediumScale);
	public float getMediumScale();
	
	public float getScale();
	
	public void setNeedToFitScreen(boolean fit);
}
