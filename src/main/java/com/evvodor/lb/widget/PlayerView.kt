package com.evvodor.lb.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** The video player view; the video grid uses its duration format. */
class PlayerView(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    companion object {
        /** A length in ms as m:ss, or h:mm:ss from an hour on. */
        fun formatDuration(millis: Int): String {
            // Partial seconds are dropped: 59999 ms shows 0:59, and 3725000 ms shows 1:02:05.
            val seconds = millis / 1000
            return if (seconds >= 3600) String.format("%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
            else String.format("%d:%02d", seconds / 60, seconds % 60)
        }
    }
}
