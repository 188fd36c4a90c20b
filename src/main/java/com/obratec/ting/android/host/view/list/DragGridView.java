/*
 * Lets the user long-press a grid item and drag it to a new place. On a touch down,
 * dispatchTouchEvent records the item, the touch offsets and a bitmap of the item, then schedules
 * longPressRunnable after dragResponseMs; moving off the item or lifting the finger cancels it.
 * When the runnable runs, the item is hidden and its bitmap floats in a translucent window added
 * through WindowManager. onTouchEvent then moves that window and asks the DragGridAdapter to
 * reorder when the finger is over another cell, and scrollRunnable scrolls the grid while the
 * finger is near its top or bottom. After each reorder a pre-draw callback animates the shifted
 * cells and updates dragPosition; up or cancel shows the item again and removes the window.
 */
package com.obratec.ting.android.host.view.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;

import com.obratec.ting.android.xmutil.SystemServiceManager;

import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.List;

import adapter.DragGridAdapter;

public class DragGridView extends GridView {
    /**
     * Adapter position of the dragged item; updated after each swap once the pre-draw callback
     * runs.
     */
    private int dragPosition;
    private int downX; // 按下点相对父控件的X坐标
    private int downY; // 按下点相对父控件的Y坐标
    private int dragX; // 拖拽的X坐标
    private int dragY; // 拖拽的Y坐标
    private int pointOffsetX; // 按下点与item左边X坐标的偏移量

    private int pointOffsetY; // 按下点与item上边Y坐标的偏移量
    private int rawOffsetX; // 按下点相对屏幕的X坐标的偏移量
    private int rawOffsetY; // 按下点相对屏幕的Y坐标的偏移量
    /**
     * Milliseconds a finger must stay on an item before dragging starts.
     */
    private long dragResponseMs = 300;
    private WindowManager windowManager; // window管理类
    private WindowManager.LayoutParams windowParams; // window的参数

    private int statusBarHeight; // 系统状态栏的高度
    private boolean dragging = false;

    private Bitmap dragBitmap; // 被拖拽item的镜像

    private ImageView dragImageView; // 被拖拽item的镜像

    private int upperBound; // 执行向上滚动操作的Y坐标临界点
    private int lowerBound; // 执行向下滚动操作的Y坐标临界点

    private int numColumns;
    private int horizontalSpacing;
    private int columnWidth;
    /**
     * The field has no initializer, so a value stored by an override during super construction
     * stays; the constructor only falls back to AUTO_FIT when setNumColumns has not run.
     */
    private boolean numColumnsSet;

    private View dragItemView = null;
    /**
     * Cleared while a shift animation runs, so no new swap starts mid-animation.
     */
    private boolean swapEnabled = true;

    private boolean inScrollView;

    /**
     * When true, the last adapter position can neither be dragged nor receive a dragged item.
     */
    private boolean disposeLast = false;

    /**
     * When false, dispatchTouchEvent passes every event straight to GridView.
     */
    private boolean canDrag = true;

    private DragGridAdapter dragAdapter;

    public void setIsInScrollView(boolean isInScrollView) {
        this.inScrollView = isInScrollView;
    }

    public void setCanDrag(boolean canDrag) {
        this.canDrag = canDrag;
    }

    public DragGridView(Context context) {
        this(context, null);
    }

    public DragGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DragGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        windowManager = SystemServiceManager.getWindowManager(context);
        statusBarHeight = getStatusBarHeight(context);
        if (!numColumnsSet) {
            numColumns = AUTO_FIT;
        }
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // The check runs after super.setAdapter; an adapter that is not a DragGridAdapter raises
        // IllegalStateException and dragAdapter keeps its previous value.
        if (!(adapter instanceof DragGridAdapter)) {
            throw new IllegalStateException("the adapter must be implements DragGridAdapter");
        }
        dragAdapter = (DragGridAdapter) adapter;
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        numColumnsSet = true;
        this.numColumns = numColumns;
    }

    @Override
    public void setColumnWidth(int columnWidth) {
        super.setColumnWidth(columnWidth);
        this.columnWidth = columnWidth;
    }

    @Override
    public void setHorizontalSpacing(int horizontalSpacing) {
        super.setHorizontalSpacing(horizontalSpacing);
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canDrag) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                dragPosition = pointToPosition(downX, downY);
                // A touch between cells gives INVALID_POSITION and starts no drag.
                if (dragPosition == GridView.INVALID_POSITION) {
                    return super.dispatchTouchEvent(ev);
                }
                if (dragPosition == getAdapter().getCount() - 1 && disposeLast) {
                    return super.dispatchTouchEvent(ev);
                }
                handler.postDelayed(longPressRunnable, dragResponseMs);
                // GridView holds views only for visible items, so the child index is the position
                // minus the first visible position.
                dragItemView = getChildAt(dragPosition - getFirstVisiblePosition());
                // 计算偏移量
                pointOffsetY = downY - dragItemView.getTop();
                pointOffsetX = downX - dragItemView.getLeft();
                // Raw offsets turn view-local coordinates into screen coordinates for the floating
                // window.
                rawOffsetY = (int) (ev.getRawY() - downY);
                rawOffsetX = (int) (ev.getRawX() - downX);
                // Auto-scroll zones: with a height of 1000, the grid scrolls up while dragY is
                // under 200 and down while it is over 800.
                upperBound = getHeight() / 5;
                lowerBound = getHeight() * 4 / 5;
                // 记录下被拖拽item的镜像
                dragItemView.setDrawingCacheEnabled(true);
                // A copy of the cache, so the bitmap outlives destroyDrawingCache.
                dragBitmap = Bitmap.createBitmap(dragItemView.getDrawingCache());
                dragItemView.destroyDrawingCache();
                break;
            case MotionEvent.ACTION_MOVE:
                final int moveX = (int) ev.getX();
                final int moveY = (int) ev.getY();
                if (!isPointInView(dragItemView, moveX, moveY)) {
                    // 当点击动作移出item，移除长按操作触发的关联
                    handler.removeCallbacks(longPressRunnable);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                handler.removeCallbacks(longPressRunnable);
                handler.removeCallbacks(scrollRunnable);
                break;
            default:
                break;
        }
        // Events always reach GridView, so clicks and scrolling work as usual until a drag starts.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While dragging, every event is consumed here and GridView's own scroll handling is
        // bypassed.
        if (dragging && dragImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // 随手指拖动
                    dragX = (int) ev.getX();
                    dragY = (int) ev.getY();
                    updateDragPosition(dragX, dragY);
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // 结束拖拽
                    stopDrag();
                    dragging = false;
                    break;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    // 长按点击
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            // Setting dragging hands later events to the drag branch of onTouchEvent.
            dragging = true;
            // 隐藏被拖动的那个view
            dragItemView.setVisibility(View.INVISIBLE);
            createDragImage(dragBitmap, downX, downY);
        }
    };
    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the view.
     */
    private Handler handler = new Handler();

    // 滚动事件
    private Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            int scrollY;
            if (getFirstVisiblePosition() == 0 || getLastVisiblePosition() == getCount() - 1) {
                handler.removeCallbacks(scrollRunnable);
            }
            // While dragY stays in a zone, the runnable reposts itself every 25 ms and scrolls 20
            // px each time; each move in updateDragPosition restarts it.
            if (dragY > lowerBound) {
                // 向下滚动
                scrollY = 20;
                handler.postDelayed(scrollRunnable, 25L);
            } else if (dragY < upperBound) {
                // 向上滚动
                scrollY = -20;
                handler.postDelayed(scrollRunnable, 25L);
            } else {
                scrollY = 0;
                handler.removeCallbacks(scrollRunnable);
            }
            smoothScrollBy(scrollY, 10);
        }
    };

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AUTO_FIT count is resolved to a real number here because animateShift needs it.
        // Example: 700 px available and width 200 give 3; 3*200 + 2*20 spacing = 640 fits, but
        // with spacing 60 it is 720, so the count drops to 2.
        if (numColumns == AUTO_FIT) {
            int availWidth = Math.max(MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight(), 0);
            if (columnWidth > 0) {
                int columnCount = availWidth / columnWidth;
                if (columnCount <= 0) {
                    columnCount = 1; // Should be at least one column
                } else {
                    while (columnCount != 1 && (columnCount * columnWidth)
                            + ((columnCount - 1) * horizontalSpacing) > availWidth) {
                        columnCount--;
                    }
                }
                numColumns = columnCount;
            } else { // Two columns while the column width is unknown
                numColumns = 2;
            }
        }
        if (inScrollView) {
            // AT_MOST with a very large height lets GridView measure every row; the shift by 2
            // keeps the size clear of the two top bits MeasureSpec uses for the mode.
            int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
            super.onMeasure(widthMeasureSpec, expandSpec);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }


    /**
     * 创建拖动的镜像
     *
     * @param bitmap 被拖拽的Bitmap图像
     * @param x 拖拽X坐标
     * @param y 拖拽Y坐标
     */
    private void createDragImage(Bitmap bitmap, int x, int y) {
        windowParams = new WindowManager.LayoutParams();
        windowParams.format = PixelFormat.TRANSLUCENT; // 图片之外其他地方透明
        windowParams.gravity = Gravity.TOP | Gravity.START;
        // The item's top-left on screen; e.g. down at (150,420), item at (100,400), raw offset
        // (0,300) and status bar 60 give x=100 and y=640.
        windowParams.x = x - pointOffsetX + rawOffsetX;
        windowParams.y = y - pointOffsetY + rawOffsetY - statusBarHeight;
        windowParams.alpha = 0.55f;
        windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The window takes neither focus nor touches, so events keep going to the grid.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE;
        dragImageView = new ImageView(getContext());
        dragImageView.setImageBitmap(bitmap);
        windowManager.addView(dragImageView, windowParams);
    }

    /**
     * 更新拖动时候的 镜像的位置
     */
    private void updateDragPosition(int x, int y) {
        windowParams.x = x - pointOffsetX + rawOffsetX;
        windowParams.y = y - pointOffsetY + rawOffsetY - statusBarHeight;
        windowManager.updateViewLayout(dragImageView, windowParams);
        updateSwapPosition(x, y);
        // Removing before posting keeps only one scrollRunnable queued.
        handler.removeCallbacks(scrollRunnable);
        handler.post(scrollRunnable);
    }

    /**
     * 停止拖拽，移动拖拽结束的item
     */
    private void stopDrag() {
        // Null when the final position has scrolled out of view, so visibility is only restored if
        // the view exists.
        View view = getChildAt(dragPosition - getFirstVisiblePosition());
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        // -1 tells the adapter that no position is hidden any more.
        dragAdapter.setHiddenPosition(-1);
        removeDragImage();
    }

    /**
     * 交换item,并且控制item之间的显示与隐藏效果
     * @param x 移动的X坐标
     * @param y 移动的Y坐标
     */
    private void updateSwapPosition(int x, int y) {
        int position = pointToPosition(x, y);
        // 排除一些无法交换的情况
        if ((position == dragPosition) || (position == INVALID_POSITION) || !swapEnabled || (dragPosition == getAdapter().getCount() - 1 && disposeLast)
                || position == getAdapter().getCount() - 1 && disposeLast) {
            return;
        }
        dragAdapter.reorderItems(dragPosition, position);
        // The new slot stays hidden while the floating image stands in for the item.
        dragAdapter.setHiddenPosition(position);
        final ViewTreeObserver observer = getViewTreeObserver();
        // Waiting for the pre-draw after the reorder means the child views are already at their
        // new positions; the listener removes itself so it runs once.
        observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                observer.removeOnPreDrawListener(this);
                animateShift(dragPosition, position);
                dragPosition = position;
                return true;
            }
        });
    }

    /**
     * 创建移动动画
     *
     * @param view 目标View
     * @param startX 动画起始时的X坐标
     * @param endX 动画结束时的X坐标
     * @param startY 动画起始时的Y坐标
     * @param endY 动画结束时的Y坐标
     */
    private AnimatorSet createTranslateAnimator(View view, float startX, float endX, float startY, float endY) {
        ObjectAnimator translateX = ObjectAnimator.ofFloat(view, "translationX", startX, endX);
        ObjectAnimator translateY = ObjectAnimator.ofFloat(view, "translationY", startY, endY);
        AnimatorSet animators = new AnimatorSet();
        animators.playTogether(translateX, translateY);
        return animators;
    }

    /**
     * 移除拖拽item的镜像
     */
    private void removeDragImage() {
        if (dragImageView != null) {
            windowManager.removeView(dragImageView);
            dragImageView = null;
        }
    }

    private void animateShift(final int oldPosition, final int newPosition) {
        // After a forward move each item from oldPosition up to newPosition came from the next
        // slot. With 4 columns, position 3 came from the first column of the next row, so it
        // starts 3 widths left and one height down; the others start one width right.
        final boolean isForward = newPosition > oldPosition;
        final List<Animator> animators = new LinkedList<>();
        if (isForward) {
            for (int pos = oldPosition; pos < newPosition; pos++) {
                View view = getChildAt(pos - getFirstVisiblePosition());
                System.out.println(pos);
                if ((pos + 1) % numColumns == 0) {
                    animators.add(createTranslateAnimator(view, -view.getWidth() * (numColumns - 1), 0, view.getHeight(),
                            0));
                } else {
                    animators.add(createTranslateAnimator(view, view.getWidth(), 0, 0, 0));
                }
            }
        } else {
            for (int pos = oldPosition; pos > newPosition; pos--) {
                View view = getChildAt(pos - getFirstVisiblePosition());
                // For a backward move each item came from the previous slot; a first-column item
                // came from the end of the row above, so it starts numColumns-1 widths right and
                // one height up.
                if ((pos + numColumns) % numColumns == 0) {
                    animators.add(createTranslateAnimator(view, view.getWidth() * (numColumns - 1), 0, -view.getHeight(),
                            0));
                } else {
                    animators.add(createTranslateAnimator(view, -view.getWidth(), 0, 0, 0));
                }
            }
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.playTogether(animators);
        // The 300 ms animation disables swaps through the listener below until it ends.
        animSet.setDuration(300);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                swapEnabled = false;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                swapEnabled = true;
            }
        });
        animSet.start();
    }

    private boolean isPointInView(View v, int x, int y) {
        if (v == null) {
            return false;
        }
        final int left = v.getLeft();
        final int top = v.getTop();
        // Bounds are inclusive and in the grid's coordinates, matching the touch points passed in.
        return (x >= left && x <= (left + v.getWidth())) && (y >= top && y <= (top + v.getHeight()));
    }

    public void setDragResponseMS(long dragResponseMS) {
        this.dragResponseMs = dragResponseMS;
    }

    public void setDisposeLast(boolean disposeLast) {
        this.disposeLast = disposeLast;
    }

    /**
     * Uses the top of the activity's visible frame; if that is 0, because the context is no
     * Activity or nothing is laid out yet, it reads the internal status_bar_height dimension by
     * reflection and takes the larger of app and system sizes, returning 0 if that fails.
     */
    private static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        if (context instanceof Activity) {
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusHeight = frame.top;
        }
        if (statusHeight == 0) {
            try {
                Class<?> clz = Class.forName("com.android.internal.R$dimen");
                Object obj = clz.newInstance();
                Field fld = clz.getField("status_bar_height");
                Object fldVal = fld.get(obj);
                int val = Integer.parseInt(fldVal.toString());
                return Math.max(context.getResources().getDimensionPixelSize(val),
                        Resources.getSystem().getDimensionPixelSize(val));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return statusHeight;
    }
}
