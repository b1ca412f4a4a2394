package popup

import android.content.Context
import com.lxj.xpopup.XPopup

/** XPopup's builder under the names one caller uses. */
class PopupManager {

    class Builder(context: Context) : XPopup.Builder(context) {

        fun destroyOnDismiss(destroy: Boolean): Builder = apply { isDestroyOnDismiss(destroy) }
    }
}
