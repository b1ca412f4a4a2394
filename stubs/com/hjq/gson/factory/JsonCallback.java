// Stand-in for hjq GsonFactory (com.github.getActivity:GsonFactory, JitPack only): written from this app's calls.
package com.hjq.gson.factory;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/** Told of each value whose JSON type does not fit the field it is parsed into. */
public interface JsonCallback {

    void onTypeException(TypeToken<?> typeToken, String fieldName, JsonToken jsonToken);
}
