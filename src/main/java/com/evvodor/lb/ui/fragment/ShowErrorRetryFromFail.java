/*
 * Retry listener for the error shown when the HTTP call fails; it resets the fragment's page to 1
 * and reloads the first page.
 */
package com.evvodor.lb.ui.fragment;

import com.evvodor.lb.widget.StatusLayout;

public final class ShowErrorRetryFromFail implements StatusLayout.OnRetryListener {
  public final SameCityFragment fragment;

  public ShowErrorRetryFromFail(SameCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRetry(StatusLayout layout) {
    fragment.page = 1;
    fragment.getData(1);
  }
}
