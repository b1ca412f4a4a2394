package media.util;

import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Base64;

import kotlin.io.ByteStreamsKt;

public final class FileBase64Encoder {
    public static final FileBase64Encoder instance = new FileBase64Encoder();

    /**
     * 将文件压缩后编码为 Base64 字符串。
     *
     * @param context 应用上下文，用于访问外部存储
     * @param file    需要编码的文件
     * @return Base64 编码的字符串，如果文件读取失败则返回 null
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    @Nullable
    public final String encodeFileToBase64(@NotNull Context context, @NotNull File file) {
        // java.util.Base64 exists only from API 26, hence the API O requirement. Every failure,
        // including a failed compression, yields null.
        try {
            // Mask 28 is 4 | 8 | 16, so the three zeros are replaced by quality 80 and a 1024x1024
            // maximum.
            File compressedFile = ImageCompressor.instance.compressToFile$default(ImageCompressor.instance, context, file, 0, 0, 0, 28, null);
            if (compressedFile == null) return null;

            InputStream inputStream = new FileInputStream(compressedFile);
            try {
                // 使用 readBytes 提供的扩展方法获取文件的字节数组
                byte[] fileBytes = ByteStreamsKt.readBytes(inputStream);
                // 使用 Java 标准库中的 Base64 Encoder 编码
                return Base64.getEncoder().encodeToString(fileBytes);
            } finally {
                // Closing in finally runs even when reading fails; the compressed copy is then
                // deleted, as only its Base64 text is kept.
                inputStream.close(); // 确保输入流被关闭
                compressedFile.delete();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

}
