// Stand-in for hjq EasyHttp (com.github.getActivity:EasyHttp, JitPack only): written from this app's calls.
package com.hjq.http.config;

/** How a request's parameters are written into its body. */
public interface IRequestBodyStrategy {
}
