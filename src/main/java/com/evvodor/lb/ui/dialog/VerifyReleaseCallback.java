/*
 * Handles the VerifyReleaseApi response for one publish type and opens the next screen. When the
 * returned list has items, it opens FindMatchingUsersActivity with the type and the first item
 * serialized to JSON by Gson. When the result, data or list is null or empty, it opens
 * BusinessTripAnnounActivity with the type instead. Types outside 1 to 3 open nothing.
 */
package com.evvodor.lb.ui.dialog;

import android.content.Context;

import com.hjq.http.listener.HttpCallbackProxy;
import com.evvodor.lb.http.api.VerifyReleaseApi;
import com.evvodor.lb.http.model.HttpData;
import com.evvodor.lb.ui.activity.BusinessTripAnnounActivity;
import com.evvodor.lb.ui.activity.FindMatchingUsersActivity;

import com.blankj.utilcode.util.GsonUtils;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public final class VerifyReleaseCallback
    extends HttpCallbackProxy<HttpData<VerifyReleaseApi.Bean>> {

    /**
     * The same number the popup sent as the request type; 1 to 3 are handled.
     */
    public final int type;
    /**
     * Kept only for its context after dismissal, used to start the next activity.
     */
    public final PublishItineraryPop pop;

    public VerifyReleaseCallback(int type, PublishItineraryPop pop) {
        super(null);
        this.type = type;
        this.pop = pop;
    }

    @Override
    public void onHttpSuccess(@Nullable HttpData<VerifyReleaseApi.Bean> result) {

        // Stays null unless the non-empty branch fills it from result for the chosen type.
        List<VerifyReleaseApi.DataList> dataList = null;
        VerifyReleaseApi.Bean bean = result != null ? result.getData() : null;
        List<VerifyReleaseApi.DataList> data = bean != null ? bean.getList() : null;
        // Only the list size is checked; the response code is not read here.
        Integer count = data != null ? data.size() : null;
        // A null result, data or list counts as empty: nothing exists yet for this type.
        if (count != null && count > 0) {

            // Worked case: type 2 with a list of three items opens FindMatchingUsersActivity with
            // type 2 and the first item as JSON; the other two are dropped.
            switch(this.type) {
                case 1: {

                    if (result != null) {
                        VerifyReleaseApi.Bean bean1 = result.getData();
                        if (bean1 != null) {
                            dataList = bean1.getList();
                        }
                    }
                    // Each case repeats the same steps and differs only in the type it passes.
                    FindMatchingUsersActivity.IntentLauncher launcher = FindMatchingUsersActivity.Companion;
                    Context context = this.pop.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // Only the first item is passed on, as a JSON string.
                    String json = GsonUtils.toJson(dataList != null ? dataList.get(0) : null);
                    launcher.start(context, 1, json);
                    break;
                }
                case 2: {

                    FindMatchingUsersActivity.IntentLauncher launcher = FindMatchingUsersActivity.Companion;
                    Context context = this.pop.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    if (result != null) {
                        VerifyReleaseApi.Bean bean1 = result.getData();
                        if (bean1 != null) {
                            dataList = bean1.getList();
                        }
                    }

                    String json = GsonUtils.toJson(dataList != null ? dataList.get(0) : null);
                    launcher.start(context, 2, json);
                    break;
                }

                case 3: {
                    FindMatchingUsersActivity.IntentLauncher launcher = FindMatchingUsersActivity.Companion;
                    Context context = this.pop.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    if (result != null) {
                        VerifyReleaseApi.Bean bean2 = result.getData();
                        if (bean2 != null) {
                            dataList = bean2.getList();
                        }
                    }

                    String json = GsonUtils.toJson(dataList != null ? dataList.get(0) : null);

                    launcher.start(context, 3, json);
                    break;
                }
                default:
            }


        }else {

            // Example: type 3 with an empty list opens BusinessTripAnnounActivity with 3.
            switch(this.type) {
                case 1:
                    BusinessTripAnnounActivity.Companion.start(this.pop.getContext(), 1);
                    break;
                case 2:
                    BusinessTripAnnounActivity.Companion.start(this.pop.getContext(), 2);
                    break;
                case 3:
                    BusinessTripAnnounActivity.Companion.start(this.pop.getContext(), 3);
                    break;

            }

        }
    }

    @Override
    public void onHttpFail(@Nullable Throwable throwable) {

    }
}
