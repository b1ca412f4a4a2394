/*
 * Three NumberPicker wheels share one row with equal weights. The year and month wheels share a
 * listener that resets the day wheel's upper bound to the chosen month's length. setDate sets year
 * and month, fits the days, then sets the day, and the constructor starts it at today.
 */
package picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Year, month and day wheels; months count from 1, and the days follow the chosen month. Years
 * run from a hundred years back to this one.
 */
public class DatePicker extends LinearLayout {

    private final NumberPicker yearView;
    private final NumberPicker monthView;
    private final NumberPicker dayView;

    public DatePicker(Context context) {
        this(context, null);
    }

    public DatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearView = addWheel(context);
        monthView = addWheel(context);
        dayView = addWheel(context);
        Calendar today = Calendar.getInstance();
        // If the current year is Y, the wheel offers Y−100 through Y.
        yearView.setMinValue(today.get(Calendar.YEAR) - 100);
        yearView.setMaxValue(today.get(Calendar.YEAR));
        monthView.setMinValue(1);
        monthView.setMaxValue(12);
        dayView.setMinValue(1);
        NumberPicker.OnValueChangeListener listener = (picker, oldValue, newValue) -> fitDays();
        yearView.setOnValueChangedListener(listener);
        monthView.setOnValueChangedListener(listener);
        // Calendar months count from 0, hence the +1 for the 1–12 wheel.
        setDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        // Blocks focus on the wheel's inner text field, so values are picked by scrolling, not
        // typed.
        wheel.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    private void fitDays() {
        Calendar month = Calendar.getInstance();
        // clear() drops the time fields, so only the year and the first of the month decide the
        // result; the wheel's month is turned back to 0-based.
        month.clear();
        month.set(getYear(), getMonth() - 1, 1);
        // Example: February gives 29 in a leap year, 28 otherwise; NumberPicker lowers a current
        // day above the new maximum to it.
        dayView.setMaxValue(month.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setDate(int year, int month, int day) {
        yearView.setValue(year);
        monthView.setValue(month);
        // Done before the day is set, since setDate's own setValue calls don't run the change
        // listener; day 31 would otherwise be clamped to the previous month's maximum.
        fitDays();
        dayView.setValue(day);
    }

    public int getYear() {
        return yearView.getValue();
    }

    public int getMonth() {
        return monthView.getValue();
    }

    public int getDay() {
        return dayView.getValue();
    }
}
