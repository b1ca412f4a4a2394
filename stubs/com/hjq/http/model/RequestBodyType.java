// Stand-in for hjq EasyHttp (com.github.getActivity:EasyHttp, JitPack only): written from this app's calls.
package com.hjq.http.model;

import com.hjq.http.config.IRequestBodyStrategy;

/** The body forms: form fields (multipart when a parameter is a file) or one JSON object. */
public enum RequestBodyType implements IRequestBodyStrategy {
    FORM,
    JSON
}
