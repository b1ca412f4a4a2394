/*
 * Measures and clears the app's cache directories, internal always and external only when the
 * storage state is MEDIA_MOUNTED. getTotalCacheSize sums getFolderSize over both directories and
 * turns the byte count into text with formatSize. clearCache walks the same directories with
 * deleteDir. All calls go through the shared INSTANCE, which holds no fields.
 */
package com.evvodor.lb.manager;

import android.content.Context;
import android.os.Environment;

import com.tencent.bugly.crashreport.CrashReport;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public final class CacheDataManager {
    public static final CacheDataManager INSTANCE = new CacheDataManager();

    public final void clearCache(Context context) {
        deleteDir(context.getCacheDir()); //内部存储缓存
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; deleteDir returns false for null without
            // touching anything.
            deleteDir(context.getExternalCacheDir()); //外部存储缓存
        }
    }

    /**
     * A plain file is deleted directly, while a directory is walked recursively so the files at
     * every level are deleted.
     */
    public final boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (!dir.isDirectory()) {
            return dir.delete();
        }
        String[] children = dir.list();
        // File.list returns null on an I/O error, and that case stops the walk at this level.
        if (children == null) {
            return false;
        }
        for (String child : children) {
            File file = new File(dir, child);
            deleteDir(file);
        }
        return false;
    }

    public final long getFolderSize(File file) {
        long size = 0L;
        try {
            // listFiles returns null for a plain file or on an I/O error, so a plain file passed
            // in directly measures 0 rather than its length.
            File[] fileList = file.listFiles();
            if (fileList == null) {
                return 0L;
            }
            for (File sonFile : fileList) {
                // Sizes are summed depth-first; a folder with a 1000-byte file and a subfolder
                // holding 24 bytes totals 1024.
                size += sonFile.isDirectory()
                        ? getFolderSize(sonFile)
                        : sonFile.length();
            }
        } catch (Exception e) {
            // An exception such as a SecurityException is reported to Bugly, and the sum gathered
            // so far is still returned.
            CrashReport.postCatchedException(e);
        }
        return size;
    }

    /**
     * 单位换算
     *
     * @param size 字节数
     * @return 转换后带单位的大小（保留两位小数）
     */
    public final String formatSize(double size) {
        // Each unit step divides by 1024, and anything under 1024 bytes reports "0K"; 3,145,728
        // bytes gives 3072 K, then 3 M, so the result is "3.00M".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            // new BigDecimal(double) keeps the exact binary value of the double, which is then
            // rounded to two places.
            BigDecimal result = new BigDecimal(kiloByte);
            // Rounded half-up, so 1536 bytes becomes "1.50K".
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "K";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal result = new BigDecimal(megaByte);
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "M";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal result = new BigDecimal(gigaByte);
            return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "GB";
        }
        BigDecimal result = new BigDecimal(teraBytes);
        return result.setScale(2, RoundingMode.HALF_UP).toPlainString() + "TB";
    }

    public final String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File externalCacheDir = context.getExternalCacheDir();
            if (externalCacheDir != null) {
                cacheSize += getFolderSize(externalCacheDir);
            }
        }
        // The long byte count widens to double for formatSize.
        return formatSize(cacheSize);
    }

}
