// Stand-in for hjq Toaster (com.github.getActivity:Toaster, JitPack only): written from this app's calls.
package com.hjq.toast.config;

/** Sees every toast's text before it shows. */
public interface IToastInterceptor {

    /** @return true to stop the toast from showing */
    boolean intercept(CharSequence text);
}
