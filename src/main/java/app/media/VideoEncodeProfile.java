/*
 * Maps a profile index to preset portrait dimensions and a bitrate from BITRATES; width and height
 * always equal encodeWidth and encodeHeight, and the frame rate is 15 for every profile.
 */
package app.media;

/**
 * 视频编码配置，{@link #BITRATES}中有6种码率供使用
 */
public final class VideoEncodeProfile {
	public static final int[] FRAME_RATES = new int[]{
			5, 10, 15, 20, 25, 30
	};
	public static final int[] BITRATES = new int[]{
			300_000,
			400_000,
			600_000,
			1_200_000,
			1_500_000,
			3_000_000
	};

	private int width;
	private int height;
	private int frameRate;
	private int bitrate;
	private int encodeWidth;
	private int encodeHeight;

	/**
	 * @param profileId 值为0-5的码率选项
	 */
	public VideoEncodeProfile(int profileId) {
		// For example, profileId 7 or -1 ends up as profile 2: 360x640 at 600,000 bps.
		if (profileId < 0 || profileId > 5) {
			// 超出范围时回退到档位2
			profileId = 2;
		}
		switch (profileId) {
			case 0:
				width = 180;
				height = 320;
				encodeWidth = 180;
				encodeHeight = 320;
				break;
			case 1:
				width = 270;
				height = 480;
				encodeWidth = 270;
				encodeHeight = 480;
				break;
			case 2:
				width = 360;
				height = 640;
				encodeWidth = 360;
				encodeHeight = 640;
				break;
			case 3:
				width = 540;
				height = 960;
				encodeWidth = 540;
				encodeHeight = 960;
				break;
			case 4:
				width = 720;
				height = 1280;
				encodeWidth = 720;
				encodeHeight = 1280;
				break;
			case 5:
				width = 1080;
				height = 1920;
				encodeWidth = 1080;
				encodeHeight = 1920;
				break;
		}
		// FRAME_RATES is not consulted; every profile gets 15.
		frameRate = 15;
		// profileId is within 0..5 by now, so the lookup stays in bounds; profileId 3 yields
		// 1,200,000 with 540x960.
		bitrate = BITRATES[profileId];
	}

	public int getEncodeHeight() {
		return encodeHeight;
	}

	public int getEncodeWidth() {
		return encodeWidth;
	}

	public int getHeight() {
		return height;
	}

	public int getWidth() {
		return width;
	}
}
