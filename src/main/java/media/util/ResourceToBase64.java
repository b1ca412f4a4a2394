/*
 * Reads a raw resource fully into memory and returns its bytes as Base64 text.
 */
package media.util;

import android.content.Context;
import android.util.Base64;

import org.jetbrains.annotations.NotNull;

import java.io.IOException;
import java.io.InputStream;

public final class ResourceToBase64 {
    public static final ResourceToBase64 instance  = new ResourceToBase64();

    /**
     * 读取指定资源的内容并转换为Base64字符串
     * @param context 上下文
     * @param resourceId 资源ID
     * @return 转换后的Base64字符串
     */
    @NotNull
    public final String readRawResourceAsBase64(@NotNull Context context, int resourceId) throws IOException {
        String encodeToString;
        InputStream resource = context.getResources().openRawResource(resourceId);

        // The stream is closed in finally, so it is released even if reading or encoding throws;
        // any IOException still reaches the caller.
        try {
            // The buffer is sized by available() and filled by one read call.
            byte[] buffer = new byte[resource.available()];
            resource.read(buffer);
            // Flag 0 is Base64.DEFAULT, whose output is padded and broken into lines.
            encodeToString = Base64.encodeToString(buffer, 0);
        } finally {
            resource.close();
        }
        return encodeToString;
    }
}
