package json;

import com.blankj.utilcode.util.GsonUtils;

/** utilcode's GsonUtils.fromJson under the name one caller uses. */
public final class JsonConverter {

    public static <T> T fromJson(String json, Class<T> type) {
        return GsonUtils.fromJson(json, type);
    }
}
