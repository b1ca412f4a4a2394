package json;

import com.blankj.utilcode.util.GsonUtils;

/** utilcode's GsonUtils.toJson under the name one caller uses. */
public final class JsonHelper {

    public static String toJson(Object object) {
        return GsonUtils.toJson(object);
    }
}
