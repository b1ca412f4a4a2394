// Stand-in for hjq EasyHttp (com.github.getActivity:EasyHttp, JitPack only): written from this app's calls.
package com.hjq.http.model;

/** How a request uses the response cache. DEFAULT: every request goes to the server. */
public enum CacheMode {
    /**
     * Only DEFAULT exists here; EasyHttp also has modes that read from its cache.
     */
    DEFAULT
}
