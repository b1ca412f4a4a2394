package adapter

import android.content.Context

/** What GuideActivity makes for its pages; the pages themselves come from banner.ImageBannerAdapter. */
class GuideAdapter(val context: Context)
