// Stand-in for RongCloud IMKit's IViewProviderListener (RongCloud's own repository only): the app's providers only pass it on.
package io.rong.imkit.widget.adapter;

public interface IViewProviderListener<T> {
}
