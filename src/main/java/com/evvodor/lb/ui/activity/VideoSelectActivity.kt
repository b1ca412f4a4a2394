package com.evvodor.lb.ui.activity

/** 选择视频: what the video grid (app.adapter.VideoSelectAdapter) shows of each video. */
class VideoSelectActivity {

    /** A video: its file (the cover Glide draws), length in ms and size in bytes. */
    data class VideoSelectItem(val image: String, val duration: Long, val size: Long)
}
