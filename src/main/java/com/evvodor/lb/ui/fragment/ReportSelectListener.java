/*
 * Handles the choice made in the report menu that TimeLifeFragment opens from a row: selecting any
 * entry starts UserReportActivity with the fragment's "uid" value, and cancelling does nothing.
 */
package com.evvodor.lb.ui.fragment;

import android.content.Context;

import com.evvodor.lb.ui.activity.UserReportActivity;

import base.BaseDialog;

import dialog.MenuDialog;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Opens the report screen for the user whose posts the fragment lists (its "uid" argument).
 */
public final class ReportSelectListener implements MenuDialog.OnListener<String> {
   private final TimeLifeFragment fragment;

   public ReportSelectListener(TimeLifeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onCancel(@Nullable BaseDialog dialog) {
   }

   @Override
   public void onSelected(@Nullable BaseDialog dialog, int position, @NotNull String data) {
      // requireContext throws IllegalStateException if the fragment is no longer attached;
      // position and data are not read, so every entry leads to the same report.
      Context context = this.fragment.requireContext();
      UserReportActivity.Companion.start(context, this.fragment.getInt("uid"));
   }
}
