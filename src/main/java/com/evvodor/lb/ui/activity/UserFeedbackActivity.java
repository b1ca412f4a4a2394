/*
 * Shows a feedback screen where the user types text, picks one image and posts both to the server.
 * Views are looked up lazily through Lazy delegates and read through private getters. initData
 * watches the content field to update an x/400 counter and toggle the submit button, and initView
 * wires the clicks. Picking an image stores it as a Base64 data URI in reportImgBase64, which
 * onClick requires before releaseUserFeedback posts it with the content text. On a success code a
 * dialog appears and the screen finishes two seconds later, while the nested class a launches the
 * screen through LogAspect.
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

import action.AnimAction;

import closure.StartClosure;

import base.BaseDialog;

import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import com.hjq.http.EasyHttp;
import com.hjq.http.listener.HttpCallbackProxy;
import com.hjq.http.request.HttpRequest;
import com.hjq.http.request.PostRequest;
import com.hjq.widget.view.SubmitButton;
import com.hjq.widget.view.SwitchButton;
import com.evvodor.lb.R;
import com.evvodor.lb.aop.LogAspect;
import com.evvodor.lb.app.AppActivity;
import com.evvodor.lb.http.api.UserFeedBackApi;
import com.evvodor.lb.http.api.UserReportApi;
import com.evvodor.lb.http.model.HttpData;

import app.glide.generated.GlideApp;

import java.io.File;
import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;


import aop.Log;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

import com.gyf.immersionbar.ImmersionBar;

import media.util.FileBase64Encoder;

/**
 * desc : 用户反馈 页面
 */
public final class UserFeedbackActivity extends AppActivity implements SwitchButton.OnCheckedChangeListener {
    /**
     * Single instance of the nested class a, so callers reach start(Context) as
     * UserFeedbackActivity.Companion.start(context).
     */
    public static final a Companion = new a();
    private ImageView footerView;
    /**
     * Each delegate runs findViewById on its first getValue and caches the result, null included,
     * which is why every caller null-checks the getters.
     */
    private final Lazy toolbar$delegate = LazyKt.lazy(() -> (Toolbar) findViewById(R.id.tb_share_life));
    private final Lazy etTitle$delegate = LazyKt.lazy(() -> (EditText) findViewById(R.id.et_title));
    private final Lazy etContent$delegate = LazyKt.lazy(() -> (EditText) findViewById(R.id.et_content));
    private final Lazy btnRelease$delegate = LazyKt.lazy(() -> (SubmitButton) findViewById(R.id.btn_release));
    private final Lazy tvTextNum$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_text_num));
    private final Lazy tvContentNum$delegate = LazyKt.lazy(() -> (TextView) findViewById(R.id.tv_content_num));
    private final Lazy imgBack$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.img_back));
    private final Lazy imgReport$delegate = LazyKt.lazy(() -> (ImageView) findViewById(R.id.img_report));
    private ArrayList<String> imgSelectData;
    /**
     * Starts as an empty string rather than null, because onClick treats length 0 as "no image
     * chosen" and calls length() on it directly.
     */
    private String reportImgBase64;

    public UserFeedbackActivity() {
        this.imgSelectData = new ArrayList<>();
        this.reportImgBase64 = "";
    }

    private final SubmitButton getBtnRelease() {
        return (SubmitButton) this.btnRelease$delegate.getValue();
    }

    private final EditText getEtContent() {
        return (EditText) this.etContent$delegate.getValue();
    }

    private final EditText getEtTitle() {
        return (EditText) this.etTitle$delegate.getValue();
    }

    private final ImageView getImgBack() {
        return (ImageView) this.imgBack$delegate.getValue();
    }

    private final ImageView getImgReport() {
        return (ImageView) this.imgReport$delegate.getValue();
    }

    private final Toolbar getToolbar() {
        return (Toolbar) this.toolbar$delegate.getValue();
    }

    private final TextView getTvContentNum() {
        return (TextView) this.tvContentNum$delegate.getValue();
    }

    private final TextView getTvTextNum() {
        return (TextView) this.tvTextNum$delegate.getValue();
    }

    /**
     * Sends the content text and the stored Base64 image through UserFeedBackApi, with both the
     * request and the callback proxy bound to this activity.
     */
    private final void releaseUserFeedback() {
        HttpRequest request = EasyHttp.post(this);
        UserFeedBackApi api = new UserFeedBackApi();
        EditText etContent = getEtContent();
        // When the content view is null, String.valueOf(null) produces the four-letter text
        // "null", and that text is what gets sent.
        api.setContent(String.valueOf(etContent != null ? etContent.getText() : null));
        api.setImage(this.reportImgBase64);
        ((PostRequest) request.api(api)).request(new HttpCallbackProxy<HttpData<UserReportApi.Bean>>(this) {
            @Override
            public void onHttpFail(Throwable th) {
                SubmitButton btnRelease = UserFeedbackActivity.this.getBtnRelease();
                if (btnRelease != null) {
                    // Any request failure switches the submit button to its error display for 500
                    // ms.
                    btnRelease.showError(500L);
                }
            }

            @Override
            public void onHttpSuccess(HttpData<UserReportApi.Bean> httpData) {
                // Only a non-null response whose code equals 1 counts as success; the ternary maps
                // that case to 1 and every other case to 0, and the 0 cases do nothing here.
                if ((httpData == null || httpData.getCode() != 1 ? 0 : 1) != 0) {
                    SubmitButton btnRelease = UserFeedbackActivity.this.getBtnRelease();
                    if (btnRelease != null) {
                        btnRelease.showSucceed();
                    }
                    UserFeedbackActivity.this.showFeedBackDialog();
                    UserFeedbackActivity activity = UserFeedbackActivity.this;
                    // Waiting 2000 ms keeps the success dialog visible before finish closes the
                    // screen.
                    activity.postDelayed(() -> activity.finish(), 2000L);
                }
            }
        });
    }

    private final void showFeedBackDialog() {
        // Builds a dialog from the feedback_success_dialog layout with the default animation style
        // and attaches no click handlers to it.
        new BaseDialog.Builder<>(this).setContentView(R.layout.feedback_success_dialog).setAnimStyle(AnimAction.DEFAULT.getValue()).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.user_feedback_activity;
    }

    @Override
    public void initData() {
        EditText etContent = getEtContent();
        if (etContent != null) {
            // Only content edits trigger this listener, so a change to the title alone does not
            // re-check the button.
            etContent.addTextChangedListener(new TextWatcher() {

                public void afterTextChanged(Editable editable) {
                    EditText etTitle = UserFeedbackActivity.this.getEtTitle();
                    // The button is enabled only when both title and content are non-empty. For
                    // example, title "a" with content "" disables it, and title "a" with content
                    // "b" enables it.
                    if ((String.valueOf(etTitle != null ? etTitle.getText() : null).length() > 0) != false) {
                        EditText etContent = UserFeedbackActivity.this.getEtContent();
                        if ((String.valueOf(etContent != null ? etContent.getText() : null).length() > 0) != false) {
                            Button btnRelease = UserFeedbackActivity.this.getBtnRelease();
                            if (btnRelease == null) {
                                return;
                            }
                            btnRelease.setEnabled(true);
                            return;
                        }
                    }
                    Button btnRelease2 = UserFeedbackActivity.this.getBtnRelease();
                    if (btnRelease2 != null) {
                        btnRelease2.setEnabled(false);
                    }
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    TextView tvContentNum = UserFeedbackActivity.this.getTvContentNum();
                    if (tvContentNum != null) {
                        // Shows the current length over 400, so 37 characters displays "37/400";
                        // the 400 is only displayed and is not enforced here.
                        tvContentNum.setText((charSequence != null ? Integer.valueOf(charSequence.length()) : null) + "/400");
                    }
                }
            });
        }
    }

    @Override
    public void initView() {
        ImmersionBar.setTitleBar(this, getToolbar());
        // Empties the selected-path list each time the view is set up.
        this.imgSelectData.clear();
        // Makes this activity the click listener for back, submit and image; onClick tells them
        // apart by comparing view references.
        setOnClickListener(getBtnRelease(), getImgBack(), getImgReport());
    }

    @Override
    public void onCheckedChanged(SwitchButton switchButton, boolean z) {
    }

    @Override
    @RequiresApi(26)
    public void onClick(View view) {
        if (view == getImgBack()) {
            finish();
        }
        if (view == getBtnRelease()) {
            // An empty Base64 string means no image has been picked yet. The user is asked to
            // choose one, and reset returns the submit button to its initial state instead of
            // leaving it pressed.
            if (this.reportImgBase64.length() == 0) {
                toast("请选择图片！");
                SubmitButton btnRelease = getBtnRelease();
                if (btnRelease != null) {
                    btnRelease.reset();
                }
            } else {
                SubmitButton btnRelease2 = getBtnRelease();
                if (btnRelease2 != null) {
                    // The button shows progress before the request starts; the success and failure
                    // callbacks in releaseUserFeedback then change its state.
                    btnRelease2.showProgress();
                }
                releaseUserFeedback();
            }
        }
        if (view == getImgReport()) {
            // Opens image selection with a permission explanation text; only the first returned
            // path is used.
            ImageSelectActivity.Companion.start(this, "APP需要访问手机的相册与视频的权限,用于用户反馈建议，是否允许?", new ImageSelectActivity.ImageSelectListener() {
                @Override
                @RequiresApi(26)
                public void onSelected(List<String> list) {
                    if (list.size() > 0) {
                        File file = new File(list.get(0));
                        if (file.exists()) {
                            // Prefixes the encoded bytes to form a data URI, and the type is
                            // written as png whatever format the picked file has.
                            UserFeedbackActivity.this.reportImgBase64 = new StringBuilder("data:image/png;base64,")
                                    .append(FileBase64Encoder.instance.encodeFileToBase64(UserFeedbackActivity.this, file)).toString();
                        } else {
                            UserFeedbackActivity.this.toast("文件不存在");
                        }
                        ImageView imgReport = UserFeedbackActivity.this.getImgReport();
                        if (imgReport != null) {
                            UserFeedbackActivity userFeedbackActivity = UserFeedbackActivity.this;
                            // Loads the preview from the same path, applying a circle crop first
                            // and then rounded corners sized by the dp_10 dimension converted to
                            // pixels.
                            GlideApp.with(userFeedbackActivity).load(list.get(0)).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CircleCrop(), new RoundedCorners((int) userFeedbackActivity.getContext().getResources().getDimension(R.dimen.dp_10))))).into(imgReport);
                        }
                    }
                }

                @Override
                public void onCancel() {
                    // Falls back to the interface's default cancel behaviour.
                    ImageSelectActivity.ImageSelectListener.DefaultImpls.onCancel(this);
                }
            });
        }
    }

    public static final class a {
        public static JoinPoint.StaticPart startStaticPart = null;
        public static Annotation startAnnotation;

        static {
            initStaticParts();
        }

        public a() {
        }

        /**
         * Runs once from the static initializer to describe start(Context) as a method-execution
         * join point; every later start call reuses startStaticPart to build its own JoinPoint.
         */
        public static void initStaticParts() {
            Factory factory;
            startStaticPart = (factory = new Factory("UserFeedbackActivity.kt", a.class))
                    .makeSJP("method-execution",
                    factory.makeMethodSig("11", "start", "com.evvodor.lb.ui.activity.UserFeedbackActivity$a", "android.content.Context",
                    "context", "", "void"), 0);
        }

        /**
         * The real body of start: builds an intent for this screen, adds a flag when the context
         * is not an Activity, then calls startActivity.
         */
        public static final void startJoinPoint$aroundBody0(a companion, Context context, JoinPoint joinPoint) {
            Intent intent = new Intent(context, UserFeedbackActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }

        // 由 LogAspect 环绕执行 startJoinPoint$aroundBody0
        @Log
        public final void start(Context context) throws Throwable {
            // Builds a JoinPoint for this particular call from the shared static part, the
            // receiver and the context argument.
            JoinPoint joinPoint = Factory.makeJP(startStaticPart, this, this, context);
            LogAspect aspectOf = LogAspect.aspectOf();
            // Packs the receiver, the context and the join point into StartClosure, and the
            // resulting ProceedingJoinPoint is what the aspect receives.
            Object[] args = {this, context, joinPoint};
            ProceedingJoinPoint proceedingJoinPoint = new StartClosure(args).linkClosureAndJoinPoint(69648);
            // The @Log annotation is looked up by reflection once and then cached in a
            // static field. The first call pays for the lookup.
            Annotation annotation = startAnnotation;
            if (annotation == null) {
                annotation = a.class.getDeclaredMethod("start", Context.class).getAnnotation(Log.class);
                startAnnotation = annotation;
            }
            // Hands the proceeding join point and the cached Log annotation to LogAspect's around
            // advice.
            aspectOf.aroundJoinPoint(proceedingJoinPoint, (Log) annotation);
        }
    }
}
