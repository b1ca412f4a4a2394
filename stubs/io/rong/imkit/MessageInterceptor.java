// Stand-in for RongCloud IMKit's MessageInterceptor (RongCloud's own repository only): this app sets none but null.
package io.rong.imkit;

public interface MessageInterceptor {
}
