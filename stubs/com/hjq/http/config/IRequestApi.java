// Stand-in for hjq EasyHttp (com.github.getActivity:EasyHttp, JitPack only): written from this app's calls.
package com.hjq.http.config;

/** A request: its path under the server's host; its non-constant fields are the parameters. */
public interface IRequestApi {

    String getApi();
}
