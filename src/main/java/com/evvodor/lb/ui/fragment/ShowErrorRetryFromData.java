/*
 * Retry listener for the error shown on a non-success response; it resets the fragment's page to 1
 * and reloads the first page.
 */
package com.evvodor.lb.ui.fragment;

import com.evvodor.lb.widget.StatusLayout;

public final class ShowErrorRetryFromData implements StatusLayout.OnRetryListener {
  public final SameCityFragment fragment;

  public ShowErrorRetryFromData(SameCityFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onRetry(StatusLayout layout) {
    fragment.page = 1;
    fragment.getData(1);
  }
}
