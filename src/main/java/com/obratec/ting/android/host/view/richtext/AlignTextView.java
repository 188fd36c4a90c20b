/*
 * Draws text as a fixed grid, giving every character the same cell width so each full line ends at
 * the same edge. A pre-draw listener calls justifyText before every frame. When the text has
 * changed since the last layout, justifyText measures the text into lines of charsPerLine cells
 * and sets the view height to fit them. onDraw then walks those lines, moving textTop down one
 * line height per row and drawing each character on its own.
 */
package com.obratec.ting.android.host.view.richtext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public class AlignTextView extends TextView {
    /**
     * Row cap set through setMaxLines; 0 leaves every computed line drawn.
     */
    int maxLines;
    private float textSize;

    /**
     * Added to the width of each character cell, so it widens the spacing between characters, not
     * between lines.
     */
    private float lineSpacingExtra;
    /**
     * 绘制起始位置（x坐标）
     */
    private int startX;

    private float lineHeight;
    private int textBottom;
    private int textRight;

    /**
     * 每行可以显示的文字个数
     */
    private int charsPerLine;
    /**
     * 要绘制的字符
     */
    private char[] chars;
    /**
     * 绘制起始位置（y坐标）
     */
    private int textTop;
    private int lineCount;
    private float charWidth;
    /**
     * Cleared after justifyText measures and set again by onTextChanged, so measuring and
     * setHeight run once per text change even though justifyText runs every frame.
     */
    private boolean needsLayout = true;

    public AlignTextView(Context context) {
        this(context, null);

    }

    public AlignTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlignTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //getWidth方法返回0，整个界面显示完整之后才获取到正确的View宽度
        //所以需要添加一个监听OnPreDrawListener，在onPreDraw里面调用justifyText
        getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                justifyText();
                return true;
            }
        });
    }

    /**
     * 描述：进行两端对齐操作
     */
    public void justifyText() {
        textSize = getTextSize();
        lineHeight = getLineHeight();
        //默认情况下绘制起始位置（x坐标）
        startX = 0;
        textRight = getWidth();
        textTop = 0;
        //可用于绘制的宽度
        int showTextWidth = textRight - startX;

        String showText = getText().toString();
        if (!TextUtils.isEmpty(showText) && needsLayout) {
            chars = showText.toCharArray();
            // 映射到屏幕上可以显示几个字
            TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            float density = getResources().getDisplayMetrics().density;
            textPaint.density = density;
            textPaint.setTextSize(textSize);
            // Every character gets this one ideograph's width plus lineSpacingExtra, whatever its
            // own width is.
            charWidth = textPaint.measureText("一") + lineSpacingExtra;
            //每行显示几个字符,总共几行
            charsPerLine = (int) (showTextWidth / charWidth);
            lineCount = chars.length / charsPerLine;
            //还剩最后一行不算进去
            if (chars.length % charsPerLine > 0) {
                lineCount += 1;
            }
            needsLayout = false;
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
            // Reserves two line heights beyond the text lines, plus vertical padding and margins;
            // the cast requires MarginLayoutParams.
            int height = (int) ((lineCount * lineHeight) + lineHeight * 2 + getPaddingBottom() + getPaddingTop() + layoutParams.bottomMargin + layoutParams.topMargin);
            setHeight(height);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textBottom = getBottom();
        int tempLineCount = lineCount;
        // With a cap of 0 every line is drawn; otherwise only the first maxLines rows are drawn.
        if (maxLines != 0 && tempLineCount > maxLines) {
            tempLineCount = maxLines;
        }
        //绘制需要显示的内容
        for (int line = 0; line < tempLineCount; line++) {
            try {
                int length = chars.length;
                int currentX = startX;
                int start = line * charsPerLine;
                int end = start + charsPerLine;
                if (end > length) { // 最后一行
                    // textTop starts at 0 from justifyText, so the first baseline sits one
                    // lineHeight down; the last line clamps end to the array length.
                    textTop += lineHeight;
                    end = length;
                } else {
                    textTop += lineHeight;
                }
                for (int i = start; i < end; i++) {
                    String oneWord = String.valueOf(chars[i]);
                    canvas.drawText(oneWord, currentX, textTop, getPaint());
                    //注意第二个字开始的起始x坐标
                    currentX = (int) (currentX + charWidth);
                }
            } catch (Exception e) {
                // A failure on one line is logged and drawing goes on with the next line.
                e.printStackTrace();
            }

        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        needsLayout = true;
    }

    public void setLineSpacingExtra(int lineSpacingExtra) {
        this.lineSpacingExtra = lineSpacingExtra;
    }

    @Override
    public void setMaxLines(int maxLines) {
        // Only stored for onDraw; super.setMaxLines is not called, so TextView's own line limit
        // stays unchanged.
        this.maxLines = maxLines;
    }
}
