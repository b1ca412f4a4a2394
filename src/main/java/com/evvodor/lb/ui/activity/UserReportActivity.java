/*
 * Lets a user report another user by picking a report type from a menu, writing content, choosing
 * one image and posting them to the server. Launcher.start opens the page with the reported uid as
 * an int extra, which releaseUserReport later reads back with getInt. Views are looked up lazily
 * through Kotlin Lazy delegates behind private getters. initData wires text watchers that enable
 * the submit button only while title and content are both non-empty, and onClick checks the type
 * and image before showing progress and sending. The chosen image is kept as a base64 data URL in
 * reportImgBase64, which the picker callback writes and the request reads.
 */
package com.evvodor.lb.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.widget.Toolbar;

import aop.Log;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.gyf.immersionbar.ImmersionBar;
import com.hjq.base.BaseActivity;
import base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.PostRequest;
import com.hjq.widget.layout.SettingBar;
import com.hjq.widget.view.SubmitButton;
import com.hjq.widget.view.SwitchButton;
import com.evvodor.lb.R;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.http.api.UserReportApi;
import com.evvodor.lb.http.model.HttpData;

import dialog.MenuDialog;

import app.glide.generated.GlideApp;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.blankj.utilcode.util.GsonUtils;

import kotlin.Lazy;
import kotlin.LazyKt;

import storage.SpUtils;
import media.util.FileBase64Encoder;

/**
 * 用户举报页面
 */
public final class UserReportActivity extends AppActivity implements SwitchButton.OnCheckedChangeListener {

    /**
     * Same key as the literal "uid" used by Launcher.start when writing the extra and by
     * releaseUserReport when reading it; the three must stay equal.
     */
    private static final String INTENT_KEY_IN_UID = "uid";
    /**
     * Static entry point, so callers open this page through UserReportActivity.Companion.start.
     */
    public static final Launcher Companion = new Launcher();

    private ImageView footerView;
    private final Lazy toolbarDelegate;
    private final Lazy etTitleDelegate;
    private final Lazy etContentDelegate;
    private final Lazy btnReleaseDelegate;
    private final Lazy tvTextNumDelegate;
    private final Lazy tvContentNumDelegate;
    private final Lazy imgBackDelegate;
    private final Lazy imgReportDelegate;
    private final Lazy sbReportTypeDelegate;
    /**
     * Cleared in initView.
     */
    private ArrayList<String> imgSelectData;
    /**
     * Empty until an image is picked and its file exists; onClick refuses to submit while it is
     * still empty.
     */
    private String reportImgBase64;

    public UserReportActivity() {
        // Each lambda runs findViewById only on the first getValue call, so the getters must not
        // be used before the layout from getLayoutId is in place, or they would find nothing.
        this.toolbarDelegate = LazyKt.lazy(() -> (Toolbar) findViewById(R.id.tb_share_life));
        this.etTitleDelegate = LazyKt.lazy(() -> (EditText) findViewById(R.id.et_title));
        this.etContentDelegate = LazyKt.lazy(() -> (EditText) findViewById(R.id.et_content));
        this.btnReleaseDelegate = LazyKt.lazy(() -> (SubmitButton) findViewById(R.id.btn_release));
        this.tvTextNumDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_text_num));
        this.tvContentNumDelegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_content_num));
        this.imgBackDelegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.img_back));
        this.imgReportDelegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.img_report));
        this.sbReportTypeDelegate = LazyKt.lazy(() -> (SettingBar) findViewById(R.id.sb_report_type));
        this.imgSelectData = new ArrayList<>();
        this.reportImgBase64 = "";
    }

    private final TextView getTvTextNum() {
        return (TextView) this.tvTextNumDelegate.getValue();
    }

    public static final class Launcher {
        public Launcher() {
        }

        /**
         * Puts the uid as an int, which matches the getInt read in releaseUserReport.
         */
        @Log
        public final void start(Context context, int uid) {
            Intent intent = new Intent(context, UserReportActivity.class);
            intent.putExtra("uid", uid);
            // When started from a non-Activity context, the intent gets an extra flag before
            // startActivity is called.
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }
    }

    private final SubmitButton getBtnRelease() {
        return (SubmitButton) this.btnReleaseDelegate.getValue();
    }

    private final EditText getEtContent() {
        return (EditText) this.etContentDelegate.getValue();
    }

    private final EditText getEtTitle() {
        return (EditText) this.etTitleDelegate.getValue();
    }

    private final ImageView getImgBack() {
        return (ImageView) this.imgBackDelegate.getValue();
    }

    private final ImageView getImgReport() {
        return (ImageView) this.imgReportDelegate.getValue();
    }

    private final SettingBar getSbReportType() {
        return (SettingBar) this.sbReportTypeDelegate.getValue();
    }

    private final Toolbar getToolbar() {
        return (Toolbar) this.toolbarDelegate.getValue();
    }

    private final TextView getTvContentNum() {
        return (TextView) this.tvContentNumDelegate.getValue();
    }

    /**
     * Builds the request from the uid extra, the type label shown on the setting bar, the content
     * text and the stored image data URL, then posts it; the button ends in its success or error
     * state depending on the reply.
     */
    private final void releaseUserReport() {
        PostRequest request = EasyHttp.post(this);
        UserReportApi userReportApi = new UserReportApi();
        userReportApi.setUid(getInt("uid"));
        SettingBar sbReportType = getSbReportType();
        // The type sent is the label text the user picked in the menu, not an index.
        userReportApi.setType(String.valueOf(sbReportType != null ? sbReportType.getRightText() : null));
        EditText etContent = getEtContent();
        userReportApi.setContent(String.valueOf(etContent != null ? etContent.getText() : null));
        userReportApi.setImages(this.reportImgBase64);

        request.api(userReportApi).request(new HttpCallbackProxy<HttpData<UserReportApi.Bean>>(this) {
            @Override
            public void onHttpFail(Throwable th2) {
                // Passes 500 to the button's error display, which is all the failure path does.
                SubmitButton btnRelease = UserReportActivity.this.getBtnRelease();
                if (btnRelease != null) {
                    btnRelease.showError(500L);
                }
            }

            @Override
            public void onHttpSuccess(HttpData<UserReportApi.Bean> httpData) {
                // Only a response code of 1 counts as success. Any other code shows the
                // server's message and the button's error state, so the user can retry.
                if ((httpData != null && httpData.getCode() == 1) == true) {
                    SubmitButton btnRelease = UserReportActivity.this.getBtnRelease();
                    if (btnRelease != null) {
                        btnRelease.showSucceed();
                    }
                    // Success shows a toast and closes the page, so the report cannot be sent
                    // twice from it.
                    UserReportActivity.this.toast((CharSequence) "举报成功！");
                    UserReportActivity.this.finish();
                } else {
                    // Reuses the failure handler for the button state, then shows the server's
                    // message.
                    onHttpFail(null);
                    UserReportActivity.this.toast((CharSequence) (httpData != null ? httpData.getMessage() : null));
                }
            }
        });
    }

    /**
     * Reads the report type list saved as JSON under "reportList", parses it with ReportTypeToken
     * so Gson keeps the list's element type, and shows it as a menu.
     */
    private final void showSelectReportType() {
        Object objFromJson = GsonUtils.getGson().fromJson(SpUtils.INSTANCE.getString("reportList"), new ReportTypeToken().getType());
        new MenuDialog.Builder(this).setData((ArrayList) objFromJson).setListener(new MenuDialog.OnListener<String>() {
            @Override
            public void onCancel(BaseDialog baseDialog) {
            }

            @Override
            public void onSelected(BaseDialog baseDialog, int position, String str) {
                // The chosen label is written as the bar's right text, which onClick later checks
                // and releaseUserReport sends.
                SettingBar sbReportType = UserReportActivity.this.getSbReportType();
                if (sbReportType != null) {
                    sbReportType.setRightText(str);
                }
            }
        }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_erport_activity;
    }

    @Override
    public void initData() {
        EditText etContent = getEtContent();
        if (etContent == null) {
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Recomputes enablement from both fields on every change; for example title "a"
                // and empty content sets z to false, so the button is disabled.
                EditText etTitle = UserReportActivity.this.getEtTitle();
                Editable editableText = etTitle != null ? etTitle.getText() : null;
                boolean z = true;
                if (String.valueOf(editableText).length() > 0) {
                    EditText etContent2 = UserReportActivity.this.getEtContent();
                    if (String.valueOf(etContent2 != null ? etContent2.getText() : null).length() <= 0) {
                        z = false;
                    }
                    if (z) {
                        Button btnRelease = UserReportActivity.this.getBtnRelease();
                        if (btnRelease == null) {
                            return;
                        }
                        btnRelease.setEnabled(true);
                        return;
                    }
                }
                Button btnRelease2 = UserReportActivity.this.getBtnRelease();
                if (btnRelease2 != null) {
                    btnRelease2.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Shows the content length over 400, for example 12 characters gives "12/400";
                // only the content watcher calls this.
                TextView tvContentNum = UserReportActivity.this.getTvContentNum();
                if (tvContentNum != null) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(charSequence != null ? Integer.valueOf(charSequence.length()) : null);
                    sb.append("/400");
                    tvContentNum.setText(sb.toString());
                }
            }
        };
        etContent.addTextChangedListener(watcher);
        // The title is watched too, so filling it in last enables the button as well; the count
        // stays the content's.
        EditText etTitle = getEtTitle();
        if (etTitle != null) {
            etTitle.addTextChangedListener(new TextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Forwards to the shared watcher so a change to the title updates the button
                    // the same way.
                    watcher.afterTextChanged(editable);
                }

                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                }
            });
        }
    }

    @Override
    public void initView() {
        // Lets the immersion bar library fit the toolbar to the status bar.
        ImmersionBar.setTitleBar(this, getToolbar());
        this.imgSelectData.clear();
        // Routes clicks on these four views to onClick.
        setOnClickListener(getBtnRelease(), getImgBack(), getImgReport(), getSbReportType());
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
    }

    @Override
    @RequiresApi(26)
    public void onClick(View view) {
        // Each view is tested separately, so a click falls through to at most one matching branch.
        if (view == getImgBack()) {
            finish();
        }
        // Submission first needs a chosen type and an image; either check failing resets the
        // button and stops before any request.
        if (view == getBtnRelease()) {
            SettingBar sbReportType = getSbReportType();
            int length = String.valueOf(sbReportType != null ? sbReportType.getRightText() : null).length();
            // 类型为空或仍是默认的“未选择”时视为没有选择举报类型
            boolean z = false;
            // An empty label or the default "未选择" both count as no type chosen.
            if (!(length == 0)) {
                SettingBar sbReportType2 = getSbReportType();
                z = !String.valueOf(sbReportType2 != null ? sbReportType2.getRightText() : null).equals("未选择");
            }
            if (!z) {
                toast((CharSequence) "请选择举报类型！");
                SubmitButton btnRelease3 = getBtnRelease();
                if (btnRelease3 != null) {
                    btnRelease3.reset();
                }
                return;
            }
            // Empty means no image was picked, or the picked file did not exist.
            if (this.reportImgBase64.length() == 0) {
                toast((CharSequence) "请选择举报图片！");
                SubmitButton btnRelease2 = getBtnRelease();
                if (btnRelease2 != null) {
                    btnRelease2.reset();
                }
                return;
            }
            SubmitButton btnRelease = getBtnRelease();
            if (btnRelease != null) {
                // Progress is shown before the request so the callback can move the button to
                // success or error.
                btnRelease.showProgress();
            }
            releaseUserReport();
        }
        if (view == getImgReport()) {
            // Opens the image picker with the permission prompt text; the result comes back
            // through the listener below.
            ImageSelectActivity.Companion.start(this, "APP需要访问手机的相册与视频的权限,用于用户举报，是否允许?", new ImageSelectActivity.ImageSelectListener() {
                @Override
                @RequiresApi(26)
                public void onSelected(List<String> data) {
                    // Only the first selected path is used; an empty list changes nothing.
                    if (data.size() > 0) {
                        File file = new File(data.get(0));
                        if (file.exists()) {
                            // Stored as a PNG data URL prefix plus the encoded file contents; if
                            // the file is missing, the previous value stays.
                            UserReportActivity.this.reportImgBase64 = "data:image/png;base64," + FileBase64Encoder.instance.encodeFileToBase64(UserReportActivity.this, file);
                        } else {
                            UserReportActivity.this.toast((CharSequence) "文件不存在");
                        }
                        // The preview is loaded from the path even when the file check failed.
                        ImageView imgReport = UserReportActivity.this.getImgReport();
                        if (imgReport != null) {
                            BaseActivity baseActivity = UserReportActivity.this;
                            // Center-crops the preview and rounds its corners by the dp_10
                            // dimension, truncated to whole pixels.
                            GlideApp.with(baseActivity).load(data.get(0)).transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners((int) baseActivity.getContext().getResources().getDimension(R.dimen.dp_10)))).into(imgReport);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    // Falls back to the listener's default cancel handling.
                    ImageSelectActivity.ImageSelectListener.DefaultImpls.onCancel(this);
                }
            });
        }
        if (view == getSbReportType()) {
            // The type can only be set from this menu.
            showSelectReportType();
        }
    }
}
