/*
 * Compiles the inputRegex attribute once at construction and appends a filter that builds the text
 * an edit would leave and drops the whole edit unless that full text matches.
 */
package com.hjq.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.evvodor.lb.R;

import java.util.regex.Pattern;

/**
 * A text field that refuses input which would leave its text unmatched by the regex of its
 * inputRegex attribute (none: any text). The field's other filters, such as maxLength, stay.
 */
public class RegexEditText extends AppCompatEditText {

    public RegexEditText(Context context) {
        this(context, null);
    }

    public RegexEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RegexEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RegexEditText);
        String regex = array.getString(R.styleable.RegexEditText_inputRegex);
        array.recycle();
        // With no attribute no filter is added, so any text is accepted.
        if (regex != null) {
            setInputRegex(regex);
        }
    }

    private void setInputRegex(String regex) {
        // An invalid pattern throws PatternSyntaxException out of the constructor.
        Pattern pattern = Pattern.compile(regex);
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            // The candidate is dest with its span dstart..dend replaced by the new characters:
            // dest "12", typing "3" at 2 gives "123". matches() tests the whole text, so the regex
            // must cover it all.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // null keeps the edit as typed; an empty result discards it.
            return pattern.matcher(result).matches() ? null : "";
        };
        InputFilter[] filters = getFilters();
        // Appended after the existing filters, so a length filter runs first and this one sees its
        // output.
        InputFilter[] joined = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, joined, 0, filters.length);
        joined[filters.length] = filter;
        setFilters(joined);
    }
}
