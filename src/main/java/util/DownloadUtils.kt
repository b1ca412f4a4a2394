package util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import com.blankj.utilcode.util.Utils

object DownloadUtils {
    /** Queues [url] for download into the app's external files folder [dir]; returns the download id. */
    @JvmStatic
    fun download(url: String, dir: String): Long {
        val app = Utils.getApp()
        val uri = Uri.parse(url)
        // The file is named after the URL's last path segment, for example "app.apk" for
        // ".../files/app.apk".
        val request = DownloadManager.Request(uri).setDestinationInExternalFilesDir(app, dir, uri.lastPathSegment)
        // This only queues the download, so it returns before the file arrives.
        return (app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
    }
}
