package collection;

import java.util.Collection;

/** utilcode's CollectionUtils.isNotEmpty under the name one caller imports. */
public final class CollectionUtils {

    public static boolean isNotEmpty(Collection<?> collection) {
        return com.blankj.utilcode.util.CollectionUtils.isNotEmpty(collection);
    }
}
