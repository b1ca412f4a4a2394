// Stand-in for hjq EasyHttp (com.github.getActivity:EasyHttp, JitPack only): written from this app's calls.
package com.hjq.http.config;

/** Implemented by a request or server that chooses how its parameters go into a POST body. */
public interface IRequestType {

    IRequestBodyStrategy getBodyType();
}
