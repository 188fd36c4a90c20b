/*
 * Three text layout presets that all use textSize 48. MULTI_LINE has a different lineHeight and
 * allows two lines, and only MARQUEE_SINGLE_LINE enables marquee display. Fields are set once by
 * the constructor and read through getters.
 */
package app.text3;

public enum TextLayoutMode {
	SINGLE_LINE(48, 0x33, 1, false),
	MARQUEE_SINGLE_LINE(48, 0x33, 1, true),
	MULTI_LINE(48, 0x53, 2, false);

	private int textSize;
	private int lineHeight;
	/**
	 * 文字展示的最大行数
	 */
	private int maxLines;
	/**
	 * 是否启用跑马灯方式显示这段文字
	 */
	private boolean marquee;


	TextLayoutMode(int textSize, int lineHeight, int maxLines, boolean marquee) {
		this.textSize = textSize;
		this.lineHeight = lineHeight;
		this.maxLines = maxLines;
		this.marquee = marquee;
	}

	public int getLineHeight() {
		return lineHeight;
	}

	public int getMaxLines() {
		return maxLines;
	}

	public int getTextSize() {
		return textSize;
	}

	public boolean isMarquee() {
		return marquee;
	}

}
