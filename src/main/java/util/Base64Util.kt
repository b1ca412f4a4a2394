package util

import android.content.Context
import androidx.annotation.DrawableRes
import media.util.FileBase64Encoder
import media.util.ResourceToBase64
import java.io.File

// The Base64 names callers use; files go through media.util.FileBase64Encoder (compressed JPEG,
// null when the file can't be read), resources through media.util.ResourceToBase64.

object Base64Util {
    fun fileToBase64(context: Context, file: File): String? = FileBase64Encoder.instance.encodeFileToBase64(context, file)
}

typealias Base64Utils = Base64Util
typealias ImageUtil = Base64Util

object ImageBase64 {
    fun encode(context: Context, file: File): String? = FileBase64Encoder.instance.encodeFileToBase64(context, file)
}

typealias FileBase64Util = ImageBase64

object FileUtils {
    fun toBase64(context: Context, file: File): String? = FileBase64Encoder.instance.encodeFileToBase64(context, file)
}

object AvatarBase64Util {
    fun encode(context: Context, @DrawableRes id: Int): String = ResourceToBase64.instance.readRawResourceAsBase64(context, id)
}
