/*
 * Reads CPU facts from Linux proc and sys files, system properties and Build fields, and most
 * lookups catch their failures and return -1, 0 or an empty string. The core count tries the
 * possible range file, then the present file, then counts cpuN directories. The maximum frequency
 * uses that count to visit each core's cpufreq file and falls back to the cpu MHz line of
 * /proc/cpuinfo. Model and vendor both scan the non-empty lines of /proc/cpuinfo for key: value
 * pairs. No state is shared beyond constants and the directory filter.
 */
package com.obratec.ting.android.xmutil;

import android.os.Build;
import android.text.TextUtils;

import com.obratec.ting.android.xmutil.app.FileUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * CPU相关工具类
 */
public class CpuUtils {
	private static final String TAG = "CpuUtils";
	
    private static final String CPU_INFO_PATH = "/proc/cpuinfo";

	/**
	 * Sentinel for the core and frequency lookups; getCoresFromFileInfo returns the same -1
	 * literal, which is why getNumberOfCpuCores can compare against it.
	 */
	public static final int DEVICEINFO_UNKNOWN = -1;
	/**
	 *从字节数组指定位置起解析出第一个整数，遇到换行则停止
	 */
	private static int extractValue(byte[] pBuffer, int pIndex) {
		// Scans from pIndex until a newline or the buffer end and parses the first run of digits.
		// For example, from the 'z' of 'cpu MHz\t: 1800.000' it skips to '1', stops at '.', and
		// returns 1800. No digits before the newline gives -1.
		while (pIndex < pBuffer.length && pBuffer[pIndex] != '\n') {
			if (Character.isDigit(pBuffer[pIndex])) {
				int start = pIndex;
				pIndex++;
				while (pIndex < pBuffer.length
						&& Character.isDigit(pBuffer[pIndex]))
					pIndex++;
				String str = new String(pBuffer, 0, start, pIndex - start);
				return Integer.parseInt(str);
			}
			pIndex++;
		}
		return -1;
	}

	/**
	 * Reads only the first line of the file and hands it to getCoresFromFileString; a file that
	 * cannot be opened or read yields -1. Both readers are closed in finally whether or not
	 * parsing succeeds.
	 */
	private static int getCoresFromFileInfo(String fileLocation) {
		FileInputStream is = null;
        BufferedReader br = null;
		try {
			is = new FileInputStream(fileLocation);
			br = new BufferedReader(new InputStreamReader(is));
			String line = br.readLine();
            return getCoresFromFileString(line);
		} catch (IOException e) {
			return -1;
		} finally {
            FileUtil.close(br);
			FileUtil.close(is);
        }
	}

	private static int getCoresFromFileString(String str) {
		// Accepts only a single range starting at 0: '0-7' gives 7 + 1 = 8 cores, while '0',
		// '0-3,5-7' or a null line from an empty file return -1.
		if (str == null || !str.matches("0-[\\d]+$")) {
			return -1;
		}
        return Integer.valueOf(str.substring(2)) + 1;
	}

	/**
	 * Last fallback, counting the entries under /sys/devices/system/cpu that CPU_FILTER accepts;
	 * unlike the file readers it reports failure as 0, not -1.
	 */
	private static int getCoresFromCpuFileList() {
		try {
			File dir = new File("/sys/devices/system/cpu/");
			File[] files = dir.listFiles(CPU_FILTER);
            if (files == null) {
                return 0;
            }
			return files.length;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	//获取 CPU 核数
	public static int getNumberOfCpuCores() {
		try {
			// Each step runs only if the previous one gave -1: possible, then present, then the
			// directory count. Because the last step returns 0 on failure, the result can be 0 as
			// well as -1.
			int cores = getCoresFromFileInfo("/sys/devices/system/cpu/possible");
			if (cores == DEVICEINFO_UNKNOWN)
				cores = getCoresFromFileInfo("/sys/devices/system/cpu/present");
			if (cores == DEVICEINFO_UNKNOWN) {
				cores = getCoresFromCpuFileList();
			}
			return cores;
		} catch (Exception ex) {
			return -1;
		}
	}

    /**
     * Returns kHz: the largest cpuinfo_max_freq among cores 0..N-1. If none was readable, it
     * returns /proc/cpuinfo's cpu MHz times 1000, and -1 if both fail.
     */
    public static int getCpuMaxFreqKhz() {
        try {
            int maxFreq = -1;
            // A core count of -1 or 0 skips this loop and goes straight to the /proc/cpuinfo
            // fallback.
            for (int i = 0; i < getNumberOfCpuCores(); i++) {
                String filename = "/sys/devices/system/cpu/"
                        + "cpu" + i + "/cpufreq/cpuinfo_max_freq";
                File cpuInfoMaxFreqFile = new File(filename);
                if (cpuInfoMaxFreqFile.exists()) {
                    byte[] buffer = new byte[128];
                    FileInputStream stream = new FileInputStream(cpuInfoMaxFreqFile);
                    try {
                        stream.read(buffer);

                        // Takes the leading digits, so '1804800\n' yields 1804800. A file starting
                        // with a non-digit gives an empty string, whose parse failure is caught
                        // below and leaves maxFreq unchanged.
                        int endIndex = 0;
                        //Trim the first number out of the byte buffer.
                        while (Character.isDigit(buffer[endIndex]))
                            endIndex++;
                        String str = new String(buffer, 0, endIndex);
                        Integer freqBound = Integer.parseInt(str);

                        if (freqBound > maxFreq)
                            maxFreq = freqBound;
                    } catch (NumberFormatException e) {
                        //Fall through and use /proc/cpuinfo.
                    } finally {
                        FileUtil.close(stream);
                    }
                }
            }
            if (maxFreq == -1) {
                FileInputStream stream = null;
                try {
                    stream = new FileInputStream("/proc/cpuinfo");
                    int freqBound = parseFileForValue("cpu MHz", stream);
                    // If the key is missing, parseFileForValue returns -1, so freqBound becomes
                    // -1000, which is not above -1 and leaves the result at -1.
                    freqBound *= 1000; //MHz -> kHz
                    if (freqBound > maxFreq)
                        maxFreq = freqBound;
                } finally {
                    FileUtil.close(stream);
                }
            }

            return maxFreq;
        } catch (Exception e) {//reduce the probability of exceptions thrown.
            return -1;
        }
    }

    /**
     * Does a single read of at most 1024 bytes and looks for textToMatch at the buffer start or
     * right after a newline. On a full match, extractValue parses the first number after the key
     * on that line. Text beyond that first read is never searched, and an empty stream returns -1.
     */
    private static int parseFileForValue(String textToMatch, FileInputStream stream) {
        byte[] buffer = new byte[1024];
        try {
            int length = stream.read(buffer);
            for (int i = 0; i < length; i++) {
                if (buffer[i] == '\n' || i == 0) {
                    // Steps past the newline so the comparison starts at the first character of
                    // the next line.
                    if (buffer[i] == '\n') i++;
                    for (int j = i; j < length; j++) {
                        int textIndex = j - i;
                        //Text doesn't match query at some point.
                        if (buffer[j] != textToMatch.charAt(textIndex)) {
                            break;
                        }
                        //Text matches query here.
                        if (textIndex == textToMatch.length() - 1)
                            return extractValue(buffer, j);
                    }
                }
            }
        } catch (IOException e) {
            //Ignore any exceptions and fall through to return unknown value.
            e.printStackTrace();
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return DEVICEINFO_UNKNOWN;
    }

    /**
     * Collects each non-empty line. A missing or unreadable file is logged and yields the lines
     * read so far, possibly an empty list, never null.
     */
    public static List<String> readFileLines(final String filePath) {
        List<String> list = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bf = null;
        try {
            fileReader = new FileReader(filePath);
            bf = new BufferedReader(fileReader);
            String line;
            while ((line = bf.readLine()) != null) {
                //跳过空行
                if (!TextUtils.isEmpty(line))
                    list.add(line);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileUtil.close(fileReader);
            FileUtil.close(bf);
        }
        return list;
    }

    /**
     * 获取CPU型号
     */
    public static String getModel() {
        List<String> cpuInfo = CpuUtils.readFileLines(CPU_INFO_PATH);

        for (final String readInfo : cpuInfo) {
            // Lines with other than exactly two parts are skipped, so a value containing a colon,
            // or a key with nothing after its colon, is ignored.
            String[] parts = readInfo.split(":");
            if (parts == null || 2 != parts.length) {
                continue;
            }
            final String key = parts[0].trim().toLowerCase();
            final String value = parts[1].trim();
            if (TextUtils.equals("processor", key) || TextUtils.equals("model name", key)) {
                // The length check rejects short values such as the core index in 'processor : 0'.
                // Keys are lower-cased, so a 'Processor' description line or a 'model name' line
                // is what gets returned; '' if none matches.
                if (!TextUtils.isEmpty(value) && value.length() > 3) {
                    return value;
                }
            }
        }
        return "";
    }

    public static String getVendor() {
        List<String> cpuInfo = CpuUtils.readFileLines(CPU_INFO_PATH);
        for (final String readInfo : cpuInfo) {
            String[] parts = readInfo.split(":");
            if (parts == null || 2 != parts.length) {
                continue;
            }
            final String key = parts[0].trim().toLowerCase();
            final String value = parts[1].trim();
            // The first hardware or vendor_id entry wins, even when its value is empty.
            if (TextUtils.equals("hardware", key) || TextUtils.equals("vendor_id", key)) {
                return value;
            }
        }
        return "";
    }


    /**
     * Accepts names that are 'cpu' followed only by decimal digits, such as cpu0 or cpu12, and
     * rejects cpufreq or cpuidle.
     */
    private static final FileFilter CPU_FILTER = new FileFilter() {
		@Override
		public boolean accept(File pathname) {
			String path = pathname.getName();
			if (path.startsWith("cpu")) {
				for (int i = 3; i < path.length(); i++) {
					if (path.charAt(i) < '0' || path.charAt(i) > '9') {
						return false;
					}
				}
				return true;
			}
			return false;
		}
	};

	public static int getCpuInstrctionType() {
		// Uses the successMsg of a getprop call run through ShellUtils. An ABI containing '64'
		// such as arm64-v8a maps to 64, any other non-empty ABI such as armeabi-v7a maps to 32,
		// and empty gives -1.
		String cpuAbi = ShellUtils.execCmd("getprop ro.product.cpu.abi", false).successMsg;
		if (TextUtils.isEmpty(cpuAbi)) {
			return DEVICEINFO_UNKNOWN;
		} else {
			if (cpuAbi.contains("64")) {
				return 64;
			} else {
				return 32;
			}
		}
	}


	/**
	 * 获取CPU架构信息。
     */
	public static String getCpuArch() {
		String osArch = System.getProperty("os.arch");
		String uppArch = osArch != null ? osArch.toUpperCase(Locale.ENGLISH) : "";
		// SUPPORTED_64_BIT_ABIS is empty on 32-bit-only devices, so firstAbi falls back to '' and
		// only os.arch decides.
		String firstAbi = Build.SUPPORTED_64_BIT_ABIS.length > 0 ? Build.SUPPORTED_64_BIT_ABIS[0] : "";
		firstAbi = firstAbi.toUpperCase(Locale.ENGLISH);

		// 依次判断 MIPS、ARM、X86，先匹配者优先
		boolean isMipsFlag = uppArch.startsWith("MIPS");
		// The flags exclude each other, with MIPS over ARM and ARM over x86, so the return order
		// below cannot change the outcome; os.arch 'aarch64' sets only the ARM flag.
		boolean isArmFlag = !isMipsFlag && (uppArch.equals("AARCH64") || uppArch.startsWith("ARM") || firstAbi.startsWith("ARM"));
		boolean isX86Flag = !isMipsFlag && !isArmFlag && (uppArch.equals("I686") || uppArch.equals("X86_64") || firstAbi.startsWith("X86"));

		if (isX86Flag) {
			return "x86";
		} else if (isArmFlag) {
			return "arm";
		} else if (isMipsFlag) {
			return "mips";
		}
		return "unknow";
	}

}
