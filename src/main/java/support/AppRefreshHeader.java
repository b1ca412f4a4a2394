package support;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.header.ClassicsHeader;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The app's pull-to-refresh header: SmartRefresh's classic arrow-and-text header. */
public class AppRefreshHeader extends ClassicsHeader {

    public AppRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The default-arguments form: bit 2 of [mask] leaves attrs out. */
    public AppRefreshHeader(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // With bit 2 set the caller left attrs out, so null is passed whatever attrs holds here.
        this(context, (mask & 2) != 0 ? null : attrs);
    }
}
