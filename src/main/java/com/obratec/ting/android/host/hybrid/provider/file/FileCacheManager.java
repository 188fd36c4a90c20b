/*
 * Picks one storage root for the process and creates the recording folder tree beneath it, through
 * a lazily built singleton. The constructor sets the relative folder names and then calls
 * createDirectories. Each name ends in a separator, so the names join by plain concatenation.
 * createDirectories resolves rootPath through initRootPath first, so once getInstance returns,
 * getRecordPath can join the root with the record and aac names.
 */
package com.obratec.ting.android.host.hybrid.provider.file;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.obratec.ting.android.framework.BaseApplication;

import java.io.File;

/**
 * 文件缓存管理
 */
public class FileCacheManager {

	public static FileCacheManager getInstance() {
		return InstanceHolder.getInstance();
	}

	/**
	 * The JVM initialises this holder once, on the first getInstance call, so construction and
	 * folder creation run a single time.
	 */
	private static class InstanceHolder {
	    private static FileCacheManager instance = new FileCacheManager();

	    static FileCacheManager getInstance() {
	        return instance;
	    }
	}
	
	// 外部存储文件SDCARD根路径，以/结尾
	private String rootPath;

	private static byte[] lock = new byte[0];

	private String recordDir;       // 录制文件夹
	private String pcmDir;          // 录制的音频、视频临时文件
	private String coverDir;        // 录制的封面图
	private String aacDir;          // aac 编码后的音频文件
	private String chatDir;    // 聊天界面录音路径
	private String voiceMorphDir;   // 变音数据
	private String ugcVideoDir;     // UGC编辑后的视频文件
	private String countDownSoundDir; // 倒计时音频包
	private String countDownSoundFile;// 倒计时音频

	private String subtitleDir; // 字幕
	private String fontDir;     // 字体

	/**
	 * Root order: the app-specific external Documents folder when media is mounted and that folder
	 * exists, else the external storage root, else the internal files folder.
	 */
	private void initRootPath() {
		// Once the root is set it is kept, which also stops the separator below from being added
		// twice on later calls.
		if (!TextUtils.isEmpty(rootPath)) {
			return;
		}

		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			//是否有外置存储
			if(BaseApplication.getMyApplicationContext() != null && BaseApplication.getMyApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS) != null){
				rootPath = BaseApplication.getMyApplicationContext().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath();
			}else{
				//否则使用外部存储根目录
				rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		}

		// Also reached when media is not mounted and rootPath was never assigned; the text "null"
		// is handled the same way.
		if (TextUtils.isEmpty(rootPath) || rootPath.equals("null")) {
			rootPath = BaseApplication.getMyApplicationContext().getFilesDir().getAbsolutePath();
			Log.w("storage_test", "外置存储为空，使用内置存储 = " + rootPath);
		}

		rootPath += File.separator;
	}

	/**
	 * With "/" as separator this gives rootPath + "ting/record/rec_aac/".
	 */
	public String getRecordPath() {
		return rootPath + recordDir + aacDir;
	}


    /**
     * Handles the pcm, aac, cover and chat folders under the record folder in turn. A plain file
     * at a folder's path is deleted, and no folder is made for it in this pass. A missing folder
     * is made with mkdirs, and an existing folder is left as is. The result is true only if every
     * attempted delete or mkdirs succeeded, so it is true when all four folders already exist.
     */
    public boolean createDirectories() {

		boolean allSuccess = false;
		initRootPath();
		boolean pcmSuccess = true;
		File rootPCM = new File(rootPath + File.separator + recordDir, pcmDir);
		if (rootPCM.exists() && rootPCM.isFile()) {
			pcmSuccess = rootPCM.delete();
		} else {
			if (!rootPCM.exists()) {
				pcmSuccess = rootPCM.mkdirs();
			}
		}
		allSuccess = pcmSuccess;

		boolean aacSuccess = true;
		File rootAac = new File(rootPath + File.separator + recordDir, aacDir);
		if (rootAac.exists() && rootAac.isFile()) {
			aacSuccess = rootAac.delete();
			allSuccess &= aacSuccess;
		} else {
			if (!rootAac.exists()) {
				aacSuccess = rootAac.mkdirs();
				allSuccess &= aacSuccess;
			}
		}

		boolean coverSuccess = true;
		File cover = new File(rootPath + File.separator + recordDir, coverDir);
		if (cover.exists() && cover.isFile()) {
			coverSuccess = cover.delete();
			allSuccess &= coverSuccess;
		} else {
			if (!cover.exists()) {
				coverSuccess = cover.mkdirs();
				allSuccess &= coverSuccess;
			}
		}

		boolean chatSuccess = true;
		File chat = new File(rootPath + File.separator + recordDir, chatDir);
		if (chat.exists() && chat.isFile()) {
			chatSuccess = chat.delete();
			allSuccess &= chatSuccess;
		} else {
			if (!chat.exists()) {
				chatSuccess = chat.mkdirs();
				allSuccess &= chatSuccess;
			}
		}

		return allSuccess;
    }




	private FileCacheManager() {
        recordDir = "ting" + File.separator + "record" + File.separator;
        pcmDir = "rec_pcm" + File.separator;
        coverDir = "cover" + File.separator;
        aacDir = "rec_aac" + File.separator;
        chatDir = "chat" + File.separator;
        voiceMorphDir = "voice_morph"+File.separator;
        ugcVideoDir = "ugc_video"+File.separator;

		//倒计时音
		countDownSoundDir = "count_down_sound" + File.separator;
		countDownSoundFile = countDownSoundDir + "count_down_sound.mp3";

		//字幕
		subtitleDir = "subtitle";
		// With "/" as separator fontDir is "subtitle/font"; unlike the other names it has no
		// trailing separator.
		fontDir = subtitleDir + File.separator + "font";

        createDirectories();
    }

}
