/*
 * A transparent SurfaceView overlay that paints voice-recording status panels from its own
 * background thread: release-to-cancel, countdown, volume level, too long and too short.
 * surfaceCreated starts a thread with its own Looper and stores that thread's Handler in handler.
 * Each public draw method posts a Runnable to that handler, which locks the surface canvas, clears
 * it, paints a translucent rounded background with an icon and a text label, and posts the frame.
 * surfaceDestroyed queues message 1, which sets stopped and quits the looper; from then on draw
 * calls return at once until the next surfaceCreated.
 */
package com.obratec.ting.android.chat.fragment.record;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.obratec.ting.android.xmutil.Logger;

import app.resources6.DrawableIds;
import app.stats2.DensityUtils;

import gift.GiftAnimView;

public class RecordDialog extends SurfaceView implements SurfaceHolder.Callback {
    /**
     * Kept for resource decoding and the dp/sp to pixel conversions in every draw routine.
     */
    private Context context;
    private SurfaceHolder holder;
    /**
     * Written by the background loop thread in surfaceCreated and read by callers of the draw
     * methods; it stays null until the first surface's thread has run.
     */
    private Handler handler;
    /**
     * Set true by the loop thread when it handles message 1 and reset in surfaceCreated; draw
     * methods check it together with handler before posting.
     */
    private boolean stopped = false;

    public RecordDialog(Context context) {
        this(context, null);
    }

    public RecordDialog(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordDialog(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.holder = getHolder();
        this.holder.addCallback(this);
        // Placing the surface above the window, together with the TRANSPARENT pixel format set
        // next, lets the cleared areas show the content underneath the panel.
        setZOrderOnTop(true);
        this.holder.setFormat(PixelFormat.TRANSPARENT);
    }

    /**
     * 清除图层，为重新绘画做准备
     *
     * @param canvas 待清除的canvas
     */
    private void clearCanvas(Canvas canvas) {
        // CLEAR mode wipes every pixel to fully transparent whatever the colour; without it the
        // previous frame's pixels would blend under the new half-transparent background.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
    }

    /**
     * 绘制松开手指取消的提示
     */
    public void drawReleaseToCancel() {
        // Drops the request when no loop thread exists yet or the surface has been torn down, so
        // nothing is posted to a quit looper.
        if (handler == null || stopped) return;

        // Drawing runs on the loop thread, so the caller's thread never blocks on lockCanvas.
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // lockCanvas can return null while the surface is unavailable; in that case
                    // the frame is simply skipped.
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        clearCanvas(canvas);

                        //绘制背景矩形
                        Paint pt = new Paint();
                        pt.setAntiAlias(true);
                        // Half-transparent black fills the whole view, with corners rounded by
                        // 5dp.
                        pt.setColor(Color.parseColor("#80000000"));
                        canvas.drawRoundRect(
                                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                                DensityUtils.dpToPx(context, 5f),
                                DensityUtils.dpToPx(context, 5f),
                                pt);

                        // 20dp, used as the icon's top offset and again as the gap that positions
                        // the text below it.
                        int padding = DensityUtils.dpToPx(context, 20f);

                        //绘制icon图标
                        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), DrawableIds.chat_record_cancel);
                        pt.reset();
                        pt.setAntiAlias(true);
                        // Centres the icon horizontally: a 300px-wide canvas and a 100px bitmap
                        // give x = 150 - 50 = 100.
                        canvas.drawBitmap(
                                bmp,
                                canvas.getWidth() / 2 - bmp.getWidth() / 2,
                                padding,
                                pt);

                        //绘制文字标签
                        Paint.FontMetrics fm = new Paint.FontMetrics();
                        // This tinted colour fills the box drawn behind the label; the colour is
                        // switched to white only for the text itself.
                        pt.setColor(Color.parseColor("#99f43530"));
                        String tips = "松开手指，取消发送";
                        pt.setTextSize(DensityUtils.spToPx(context, 12f));
                        pt.getFontMetrics(fm);
                        // Centres the text by its measured width: a 300px canvas and 180px of text
                        // give startX = 60.
                        int startX = (canvas.getWidth() - (int) pt.measureText(tips)) / 2;
                        // Baseline sits two paddings plus 5px below the top of the icon's height:
                        // a 100px icon with a 60px padding gives 100 + 120 + 5 = 225.
                        float startY = bmp.getHeight() + padding * 2 + 5;
                        // fm.top is negative and fm.bottom positive relative to the baseline, so
                        // this rectangle spans the full glyph height, widened by 5px on every
                        // side.
                        canvas.drawRect(startX - 5, startY + fm.top - 5, startX + pt.measureText(tips) + 5, startY + fm.bottom + 5, pt);
                        pt.setColor(Color.WHITE);
                        canvas.drawText(tips, startX, startY, pt);

                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Throwable t) {
                    // Catching Throwable keeps a decoding or drawing failure from ending the loop
                    // thread; the error is only logged.
                    Logger.e("RecordDialog", "drawRecording error", t);
                }
            }
        });
    }

    /**
     * 绘制倒计时
     */
    public void drawCountdown(final int number) {
        // Shows the countdown digit large in the centre, with the swipe-up-to-cancel hint near the
        // bottom.
        if (handler == null || stopped) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        clearCanvas(canvas);

                        //绘制背景矩形
                        Paint pt = new Paint();
                        pt.setAntiAlias(true);
                        pt.setColor(Color.parseColor("#80000000"));
                        canvas.drawRoundRect(
                                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                                DensityUtils.dpToPx(context, 5f),
                                DensityUtils.dpToPx(context, 5f),
                                pt);

                        //绘制倒计时数字
                        pt.setColor(Color.parseColor("#ffffffff"));
                        pt.setTextSize(DensityUtils.spToPx(context, 60f));
                        // With CENTER alignment the x coordinate is the middle of the text; the y
                        // coordinate is its baseline, placed at half the height.
                        pt.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(
                                number + 1 + "",
                                canvas.getWidth() / 2,
                                canvas.getHeight() / 2,
                                pt);

                        //绘制文字标签
                        pt.reset();
                        pt.setAntiAlias(true);
                        pt.setColor(Color.parseColor("#ffffffff"));
                        pt.setTextSize(DensityUtils.spToPx(context, 12f));
                        pt.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(
                                "上滑手指，取消发送",
                                canvas.getWidth() / 2,
                                canvas.getHeight() - DensityUtils.dpToPx(context, 15f),
                                pt);

                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Throwable t) {
                    Logger.e("RecordDialog", "drawRecording error", t);
                }
            }
        });
    }

    /**
     * Shows the icon for the given volume level with the swipe-up-to-cancel hint beneath it.
     */
    public void drawVolumeIcon(final int level) {
        if (handler == null || stopped) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        clearCanvas(canvas);

                        //绘制背景矩形
                        Paint pt = new Paint();
                        pt.setAntiAlias(true);
                        pt.setColor(Color.parseColor("#80000000"));
                        canvas.drawRoundRect(
                                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                                DensityUtils.dpToPx(context, 5f),
                                DensityUtils.dpToPx(context, 5f),
                                pt);

                        int padding = DensityUtils.dpToPx(context, 20f);

                        //绘制icon图标
                        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), GiftAnimView.levelIcons[level - 1]);
                        pt.reset();
                        pt.setAntiAlias(true);
                        canvas.drawBitmap(
                                bmp,
                                canvas.getWidth() / 2 - bmp.getWidth() / 2,
                                padding,
                                pt);

                        //绘制文字标签
                        pt.setColor(Color.parseColor("#ffffffff"));
                        String tips = "上滑手指，取消发送";
                        pt.setTextSize(DensityUtils.spToPx(context, 12f));
                        pt.setTextAlign(Paint.Align.CENTER);
                        // Baseline sits one padding below the icon's bottom edge, because the
                        // icon's top is at padding: with padding 60 and a 100px icon, y = 220.
                        canvas.drawText(tips, canvas.getWidth() / 2, padding * 2 + bmp.getHeight(), pt);

                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Throwable t) {
                    Logger.e("RecordDialog", "drawRecording error", t);
                }
            }
        });
    }

    /**
     * Same layout as the volume panel, using the warning bitmap and the recording-too-long label.
     */
    public void drawTooLongWarning() {
        if (handler == null || stopped) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        clearCanvas(canvas);

                        //绘制背景矩形
                        Paint pt = new Paint();
                        pt.setAntiAlias(true);
                        pt.setColor(Color.parseColor("#80000000"));
                        canvas.drawRoundRect(
                                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                                DensityUtils.dpToPx(context, 5f),
                                DensityUtils.dpToPx(context, 5f),
                                pt);

                        int padding = DensityUtils.dpToPx(context, 20f);

                        //绘制icon图标
                        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), DrawableIds.chat_record_warnning);
                        pt.reset();
                        pt.setAntiAlias(true);
                        canvas.drawBitmap(
                                bmp,
                                canvas.getWidth() / 2 - bmp.getWidth() / 2,
                                padding,
                                pt);

                        //绘制文字标签
                        pt.setColor(Color.parseColor("#ffffffff"));
                        String tips = "录制时间过长";
                        pt.setTextSize(DensityUtils.spToPx(context, 12f));
                        pt.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(tips, canvas.getWidth() / 2, padding * 2 + bmp.getHeight(), pt);

                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Throwable t) {
                    Logger.e("RecordDialog", "drawRecording error", t);
                }
            }
        });
    }

    /**
     * Same warning bitmap and layout as drawTooLongWarning; only the label differs.
     */
    public void drawTooShortWarning() {
        if (handler == null || stopped) return;

        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Canvas canvas = holder.lockCanvas();
                    if (canvas != null) {
                        clearCanvas(canvas);

                        //绘制背景矩形
                        Paint pt = new Paint();
                        pt.setAntiAlias(true);
                        pt.setColor(Color.parseColor("#80000000"));
                        canvas.drawRoundRect(
                                new RectF(0, 0, canvas.getWidth(), canvas.getHeight()),
                                DensityUtils.dpToPx(context, 5f),
                                DensityUtils.dpToPx(context, 5f),
                                pt);

                        int padding = DensityUtils.dpToPx(context, 20f);

                        //绘制icon图标
                        Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), DrawableIds.chat_record_warnning);
                        pt.reset();
                        pt.setAntiAlias(true);
                        canvas.drawBitmap(
                                bmp,
                                canvas.getWidth() / 2 - bmp.getWidth() / 2,
                                padding,
                                pt);

                        //绘制文字标签
                        pt.setColor(Color.parseColor("#ffffffff"));
                        String tips = "录制时间过短";
                        pt.setTextSize(DensityUtils.spToPx(context, 12f));
                        pt.setTextAlign(Paint.Align.CENTER);
                        canvas.drawText(tips, canvas.getWidth() / 2, padding * 2 + bmp.getHeight(), pt);

                        holder.unlockCanvasAndPost(canvas);
                    }
                } catch (Throwable t) {
                    Logger.e("RecordDialog", "drawRecording error", t);
                }
            }
        });
    }

    /**
     * Nothing is cached by size, because every draw routine reads the canvas width and height at
     * draw time.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each surfaceCreated starts a new thread and replaces handler; stopped is reset to false
        // so draw* calls work again on the new surface.
        stopped = false;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // A Looper must be prepared on this thread before a Handler can be bound to it.
                Looper.prepare();
                // The field is assigned from inside the new thread, so draw calls made just after
                // surfaceCreated returns may still see the old handler or null.
                handler = new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        // What 1 is the stop signal from surfaceDestroyed: marking stopped first
                        // makes later draw calls return early, and quitting ends Looper.loop so
                        // the thread finishes.
                        if (msg.what == 1) {
                            stopped = true;
                            if (Looper.myLooper() != null) Looper.myLooper().quit();
                        } else {
                            // Posted Runnables are handled by the Handler's own dispatch before
                            // handleMessage is called; only other messages reach this branch.
                            super.handleMessage(msg);
                        }
                    }
                };
                // Blocks this thread and runs posted drawing Runnables one at a time, in order,
                // until the looper quits.
                Looper.loop();
            }
        }, "loop-to-handle-surface-msg").start();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Logger.d("devuser", "surface destroyed!!");
        // The stop message goes through the same queue, so drawing Runnables already posted ahead
        // of it still run before the looper quits.
        if (handler != null) handler.obtainMessage(1).sendToTarget();
    }
}
