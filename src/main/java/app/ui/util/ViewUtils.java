/*
 * Static helpers for views that accept null views or arrays: an item decoration built from dp
 * offsets, window position and visibility checks, and small setters.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntRange;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.stats2.DensityUtils;

public class ViewUtils {
    /**
     * Scratch rect shared by every isViewShownOnScreen call, so its contents reflect only the
     * latest call.
     */
    private static Rect tempRect = new Rect();
    private static int[] tempLocation = new int[2];
    public static Rect visibleRect = new Rect();

    /**
     * Offsets are converted from dp on each getItemOffsets call using the RecyclerView's context.
     * A removed item reports position -1 and so gets the ordinary left offset.
     */
    public static RecyclerView.ItemDecoration createItemDecoration(final int firstLeftDp, final int leftDp, final int rightDp, final int topDp, final int bottomDp) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                if (parent == null) {
                    return;
                }

                Context context = parent.getContext();
                int firstLeft = DensityUtils.dp2px(context, (float) firstLeftDp);
                int left = DensityUtils.dp2px(context, (float) leftDp);
                int right = DensityUtils.dp2px(context, (float) rightDp);
                int top = DensityUtils.dp2px(context, (float) topDp);
                int bottom = DensityUtils.dp2px(context, (float) bottomDp);
                // The first item gets its own left offset
                outRect.left = parent.getChildAdapterPosition(view) != 0 ? left : firstLeft;
                outRect.right = right;
                outRect.top = top;
                outRect.bottom = bottom;
            }
        };
    }

    /**
     * Returns the top or bottom edge in window coordinates. Before layout the height is 0, so both
     * results are equal.
     */
    public static int getViewY(View view, boolean isTop) {
        if (view == null) {
            return 0;
        } else {
            int[] location = new int[2];
            view.getLocationInWindow(location);
            return isTop ? location[1] : location[1] + view.getHeight();
        }
    }

    /**
     * Reads the orientation the activity requested rather than the current configuration, and
     * accepts two fixed values.
     */
    public static boolean isLandscape(Activity activity) {
        if (activity == null) {
            return false;
        } else {
            return activity.getRequestedOrientation() == 0 || activity.getRequestedOrientation() == 8;
        }
    }

    public static boolean isVisible(View view) {
        return view == null ? false : view.getVisibility() == View.VISIBLE;
    }

    /**
     * A root view's parent is not a ViewGroup, so the cast can throw. That exception is caught and
     * printed, and the view is left where it is.
     */
    public static void removeFromParent(View view) {
        if (view != null) {
            try {
                ViewGroup parent = (ViewGroup) view.getParent();
                if (parent != null) {
                    parent.removeView(view);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Only 0 and 1 pass the range check, so the view becomes fully transparent or fully opaque,
     * and other values are ignored.
     */
    public static void setViewAlpha(View view, int alpha) {
        if (alpha >= 0 && alpha <= 1 && view != null) {
            view.setAlpha(alpha);
        }
    }

    /**
     * Both this and the drawable variant call setBackgroundResource, so the color resource is
     * applied as a background drawable.
     */
    public static void setBackgroundColorRes(@ColorRes int color, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundResource(color);
                }
            }
        }

    }

    public static void setBackgroundDrawableRes(@DrawableRes int drawable, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setBackgroundResource(drawable);
                }
            }
        }

    }

    public static void setOnClick(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }

    }

    public static void setText(TextView textView, String text) {
        if (textView != null) {
            textView.setText(text);
        }

    }

    public static void setTextColorValue(TextView textView, int textColor) {
        if (textView != null) {
            textView.setTextColor(textColor);
        }

    }

    /**
     * Views already in the requested state get no setVisibility call.
     */
    public static void setVisibilityAll(@IntRange(from = 0L,to = 8L) int visibility, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null && view.getVisibility() != visibility) {
                    view.setVisibility(visibility);
                }
            }
        }

    }

    /**
     * True only when the view is attached, its window is visible, the view and every ancestor are
     * visible, and getLocalVisibleRect finds some part of it not clipped.
     */
    public static boolean isViewShownOnScreen(View view) {
        if (view == null) {
            return false;
        } else {
            return !ViewCompat.isAttachedToWindow(view) ? false : view.getWindowVisibility() == 0 && view.isShown() && view.getLocalVisibleRect(tempRect);
        }
    }
}
