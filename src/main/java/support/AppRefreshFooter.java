package support;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.footer.ClassicsFooter;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The app's load-more footer: SmartRefresh's classic footer. */
public class AppRefreshFooter extends ClassicsFooter {

    public AppRefreshFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The default-arguments form: bit 2 of [mask] leaves attrs out. */
    public AppRefreshFooter(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // With bit 2 set the caller left attrs out, so null is passed whatever attrs holds.
        this(context, (mask & 2) != 0 ? null : attrs);
    }
}
