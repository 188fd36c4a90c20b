/*
 * Copies, deletes and reads files, and reports storage space. copyFiles walks a source tree,
 * handing each regular file to copy, and calls deleteFile both to clear a destination and to roll
 * back one it created when a copy reports failure. The size methods multiply a StatFs block count
 * by the block size. The read methods turn a missing file or an I/O error into null.
 */
package com.obratec.ting.android.hybridview.utils;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import app.io.IoUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {
	/**
	 * Rejects null arguments and directories on either side with IllegalArgumentException. A
	 * single read of available() bytes fills the buffer, which is then written to des in one call.
	 */
	public static boolean copy(File src, File des) throws IOException {
		if (src == null || des == null || src.isDirectory()
				|| des.isDirectory()) {
			throw new IllegalArgumentException();
		}
		DataInputStream input = null;
		DataOutputStream output = null;
		try {
			input = new DataInputStream(new BufferedInputStream(
					new FileInputStream(src)));
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			output = new DataOutputStream(new BufferedOutputStream(
					new FileOutputStream(des)));
			output.write(buffer);
			// Closing here flushes the buffered data before true is returned, so a failed flush is
			// thrown as IOException.
			output.close();
			return true;
		} finally {
			IoUtils.closeQuietly(input);
			IoUtils.closeQuietly(output);
		}
	}
	
	/**
	 * src must exist. A file replaces dest, while a directory is merged into dest by copying each
	 * child to the same name under it, stopping at the first child that returns false. dstExist
	 * goes false when this call created dest, which arms the cleanup below.
	 */
	public static boolean copyFiles(File src, File dest) throws IOException {
		if (src == null || dest == null || (!src.exists())) {
			throw new IllegalArgumentException();
		}
		boolean dstExist = true;
		boolean success = true;
		try {
			if(!src.isDirectory()){
				deleteFile(dest);
				dstExist = false;
				dest.getParentFile().mkdirs();
				dest.createNewFile();
				success = copy(src,dest);
			} else {
				if(dest.exists()&&!dest.isDirectory()){
					deleteFile(dest);
				}
				if (!dest.exists()) {
					dest.mkdirs();
					dstExist = false;
				}
				
				File[] files = src.listFiles();
				for(File file : files){
					File newFile = new File(dest,file.getName());
					success = copyFiles(file,newFile);
					if(!success){
						break;
					}
				}
			}
			return success;
		} finally {
			// remove a destination created here when the copy failed
			if ((!dstExist) && (!success)) {
				if (dest.exists()) {
					deleteFile(dest);
				}
			}
		}
	}
	
	/**
	 * Directories are emptied child by child before being deleted, since File.delete only removes
	 * empty directories; null or missing files are ignored.
	 */
	public static void deleteFile(final File file) {
		if (file != null && file.exists()) {
			if (file.isFile()) {
				file.delete();
			} else {
				String[] files = file.list();
				if (files == null || files.length == 0) {
					file.delete();
				} else {
					File[] childFiles = file.listFiles();
					if (childFiles == null) {
						file.delete();
					} else {
						for (int i = 0; i < childFiles.length; i++) {
							deleteFile(childFiles[i]);
							childFiles[i].delete();
						}
						if (file.exists())
							file.delete();
					}
				}
			}
		}
	}

	public static boolean externalMemoryAvailable() {
		return android.os.Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
	}
	
	/**
	 * True only for an existing regular file; null or empty paths and directories give false.
	 */
	public static boolean fileIsExist(String strFile) {
        if (TextUtils.isEmpty(strFile))
            return false;
        File f = new File(strFile);
        if (f.isFile()) {
            if (f.exists()) {
                return true;
            }
        }
        return false;
    }
	
	/**
	 * 得到可用的外部可存储空间
	 */
	public static long getAvailableExternalMemorySize() {
		// Returns 0 without calling StatFs when external storage is not mounted.
		if (FileUtils.externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// For example, 250,000 free blocks of 4,096 bytes give 1,024,000,000 bytes; both
			// operands are long, so large volumes do not overflow int.
			return availableBlocks * blockSize;
		} else {
			return 0;
		}
	}

	/**
	 * 得到可用的用户内部存储空间
	 */
	public static long getAvailableInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long availableBlocks = stat.getAvailableBlocks();
		return availableBlocks * blockSize;
	}

	/**
	 * 得到总的外部可存储空间
	 */
	public static long getTotalExternalMemorySize() {
		if (FileUtils.externalMemoryAvailable()) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long totalBlocks = stat.getBlockCount();
			return totalBlocks * blockSize;
		} else {
			return 0;
		}
	}

	/**
	 * 得到总的用户内部存储空间
	 */
	public static long getTotalInternalMemorySize() {
		File path = Environment.getDataDirectory();
		StatFs stat = new StatFs(path.getPath());
		long blockSize = stat.getBlockSize();
		long totalBlocks = stat.getBlockCount();
		return totalBlocks * blockSize;
	}
	
	/**
	 * Returns null for a null, missing or directory file, and also when reading throws
	 * IOException.
	 */
	public static byte[] readAsBytes(File file) {
		if (file == null || (!file.exists()) || file.isDirectory()) {
			return null;
		}
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
			return IoUtils.readBytes(stream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(stream);
		}
		return null;
	}
	
	/**
	 * Same null contract as readAsBytes.
	 */
	public static String readAsString(File file) {
		if (file == null || (!file.exists()) || file.isDirectory()) {
			return null;
		}
		FileInputStream stream = null;
		try {
			stream = new FileInputStream(file);
			return IoUtils.readString(stream);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IoUtils.closeQuietly(stream);
		}
		return null;
	}
}
