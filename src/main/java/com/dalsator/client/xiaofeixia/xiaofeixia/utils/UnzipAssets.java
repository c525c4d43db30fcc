/*
 * Extracts a zip archive, read from the app's assets or from a file path, into an output
 * directory, then deletes the source file if it exists at that path and posts a SpanBean event on
 * the default EventBus. Entries already present are skipped unless isReWrite is set, and so are
 * entries whose canonical path falls outside the output directory. Any IOException propagates and
 * no event is posted.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;

import com.dalsator.client.xiaofeixia.xiaofeixia.events.SpanBean;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class UnzipAssets {

    /**
     * Shared static field reassigned on every call; it is closed through the ZipInputStream that
     * wraps it.
     */
    private static InputStream inputStream;

    /**
     * @param assetName 　压缩文件名
     * @param outputDirectory　输出目录
     * @param isReWrite　是否覆盖
     * @throws IOException
     */
    public static void unZip(Context context, String assetName, String
            outputDirectory, boolean isReWrite, int source) throws IOException {


        // 创建解压目标目录
        File file = new File(outputDirectory);
        // 如果目标目录不存在，则创建
        if (!file.exists()) {
            file.mkdirs();
        }
        // 打开压缩文件（1 表示从 assets 读取，否则为文件路径）
        if (source == 1) {
            // source == 1 opens assetName from assets. Any other value treats it as a filesystem path.
            inputStream = context.getAssets().open(assetName);
        } else {
            inputStream = new FileInputStream(assetName);
        }
        L.d(assetName + "c" + outputDirectory);
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        // The finally block closes the zip stream, and with it the underlying input, even when
        // extraction fails.
        try {
            // 读取一个进入点
            ZipEntry zipEntry = zipInputStream.getNextEntry();

            // 使用1Mbuffer
            byte[] buffer = new byte[1024 * 1024];
            // 解压时字节计数
            int count = 0;
            // 如果进入点为空说明已经遍历完所有压缩包中文件和目录
            while (zipEntry != null) {
                // 如果是一个目录
                if (zipEntry.isDirectory()) {
                    file = new File(outputDirectory + File.separator + zipEntry
                            .getName());
                    // 文件需要覆盖或者是文件不存在
                    if ((isReWrite || !file.exists()) && isInsideDirectory(file, outputDirectory)) {
                        // mkdir creates one level only; missing parents are made by mkdirs when a
                        // file inside them is written.
                        file.mkdir();
                    }
                } else {
                    // 如果是文件
                    file = new File(outputDirectory + File.separator + zipEntry
                            .getName());
                    // 文件需要覆盖或者文件不存在，则解压文件
                    if ((isReWrite || !file.exists()) && isInsideDirectory(file, outputDirectory)) {
                        // Parents are created here because an archive may list a file before its
                        // directory entry, or without one.
                        File parentDir = file.getParentFile();
                        if (!parentDir.exists())
                            parentDir.mkdirs();
                        file.createNewFile();
                        FileOutputStream fileOutputStream = new FileOutputStream(
                                file);
                        try {
                            // read returns -1 at the end of the current entry, which ends this
                            // loop; getNextEntry passes over the data of skipped entries.
                            while ((count = zipInputStream.read(buffer)) > 0) {
                                fileOutputStream.write(buffer, 0, count);
                            }
                        } finally {
                            fileOutputStream.close();
                        }
                    }
                }
                // 定位到下一个文件入口
                zipEntry = zipInputStream.getNextEntry();
            }
        } finally {
            zipInputStream.close();
        }
        // 解压完成后删除压缩文件并发出通知
        File downloadFile = new File(assetName);
        // For source == 1, this checks assetName as a filesystem path, not the asset.
        if (downloadFile.exists()) {
            downloadFile.delete();
        }
        // Posted only after a successful extraction, since any earlier exception leaves the method
        // first.
        EventBus.getDefault().post(new SpanBean());
    }

    // 防止压缩包中的条目路径跳出输出目录
    private static boolean isInsideDirectory(File file, String outputDirectory) throws IOException {
        // The trailing separator keeps a sibling such as /data/outside from matching /data/out; an
        // entry ../x under /data/out resolves to /data/x and is rejected.
        String canonicalOutput = new File(outputDirectory).getCanonicalPath() + File.separator;
        return file.getCanonicalPath().startsWith(canonicalOutput);
    }


}
