package json;

import com.google.gson.Gson;

/** utilcode's GsonUtils.getGson under the name one caller imports. */
public final class GsonUtils {

    public static Gson getGson() {
        return com.blankj.utilcode.util.GsonUtils.getGson();
    }
}
