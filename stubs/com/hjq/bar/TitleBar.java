// Stand-in for hjq TitleBar (com.github.getActivity:TitleBar, JitPack only): written from this app's calls.
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.bar.style.LightBarStyle;

/**
 * A bar with a left view (text and icon, the back arrow by default), a centred title and a right
 * view (text and icon). Layouts set them with the attributes title, leftTitle, rightTitle, leftIcon
 * and rightIcon ({@code leftIcon="@null"} hides the back arrow).
 */
public class TitleBar extends FrameLayout implements View.OnClickListener {

    private static LightBarStyle sDefaultStyle = new LightBarStyle();

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;
    private OnTitleBarListener mListener;

    /** The style every TitleBar created afterwards is built with. */
    public static void setDefaultStyle(LightBarStyle style) {
        sDefaultStyle = style;
    }

    /**
     * A TitleBar can only be inflated from a layout here, because there is no constructor taking a
     * Context alone; the library's TitleBar has one for building the bar in code.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LightBarStyle style = sDefaultStyle;
        if (getBackground() == null) {
            setBackground(style.getTitleBarBackground(context));
        }
        int horizontal = style.getChildHorizontalPadding(context);
        int vertical = style.getChildVerticalPadding(context);
        mLeftView = addChild(style.newLeftView(context), Gravity.START | Gravity.CENTER_VERTICAL,
                style.getLeftTitleSize(context), style.getLeftTitleBackground(context), style.getLeftIconPadding(context), horizontal, vertical);
        mTitleView = addChild(style.newTitleView(context), Gravity.CENTER,
                style.getTitleSize(context), null, style.getTitleIconPadding(context), horizontal, vertical);
        mRightView = addChild(style.newRightView(context), Gravity.END | Gravity.CENTER_VERTICAL,
                style.getRightTitleSize(context), style.getRightTitleBackground(context), style.getRightIconPadding(context), horizontal, vertical);

        // Only the title, the left and right texts and the two icons are read from the layout; the
        // library's TitleBar also reads further attributes, such as the bar style and the text
        // colours, which are ignored here.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TitleBar);
        setTitle(array.getText(R.styleable.TitleBar_title));
        setLeftTitle(array.getText(R.styleable.TitleBar_leftTitle));
        setRightTitle(array.getText(R.styleable.TitleBar_rightTitle));
        setLeftIcon(array.hasValue(R.styleable.TitleBar_leftIcon)
                ? array.getDrawable(R.styleable.TitleBar_leftIcon) : style.getBackButtonDrawable(context));
        setRightIcon(array.getDrawable(R.styleable.TitleBar_rightIcon));
        array.recycle();
    }

    private TextView addChild(TextView view, int gravity, float textSize, Drawable background,
                              int iconPadding, int horizontal, int vertical) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setBackground(background);
        view.setCompoundDrawablePadding(iconPadding);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setOnClickListener(this);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity));
        return view;
    }

    public TitleBar setOnTitleBarListener(OnTitleBarListener listener) {
        mListener = listener;
        return this;
    }

    @Override
    public void onClick(View view) {
        if (mListener == null) {
            return;
        }
        if (view == mLeftView) {
            mListener.onLeftClick(view);
        } else if (view == mTitleView) {
            mListener.onTitleClick(view);
        } else if (view == mRightView) {
            mListener.onRightClick(view);
        }
    }

    public TitleBar setTitle(CharSequence title) {
        return setText(mTitleView, title);
    }

    public TitleBar setLeftTitle(CharSequence text) {
        return setText(mLeftView, text);
    }

    public TitleBar setRightTitle(CharSequence text) {
        return setText(mRightView, text);
    }

    /** The icon before the left text. */
    public TitleBar setLeftIcon(Drawable icon) {
        mLeftView.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null);
        return updateVisibility(mLeftView);
    }

    /** The icon after the right text. */
    public TitleBar setRightIcon(Drawable icon) {
        mRightView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, icon, null);
        return updateVisibility(mRightView);
    }

    private TitleBar setText(TextView view, CharSequence text) {
        view.setText(text);
        return updateVisibility(view);
    }

    /** A view with neither text nor icon takes no space and no clicks. */
    private TitleBar updateVisibility(TextView view) {
        Drawable[] icons = view.getCompoundDrawablesRelative();
        boolean empty = TextUtils.isEmpty(view.getText()) && icons[0] == null && icons[2] == null;
        view.setVisibility(empty ? View.GONE : View.VISIBLE);
        return this;
    }
}
