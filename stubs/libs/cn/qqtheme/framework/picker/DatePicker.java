// Stand-in for WheelPicker 1.5.x (cn.qqtheme.framework.picker.DatePicker), which no registry serves.
// Only the year-month mode the app uses: an AlertDialog with a year and a month wheel whose confirm
// button reports the picked year and the zero-padded month ("01" to "12").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class DatePicker {
    private final Activity activity;
    private int gravity;
    private int paddingLeftRight;
    private int paddingTopBottom;
    private boolean cycleDisable = true;
    private int startYear = 2010;
    private int startMonth = 1;
    private int endYear = 2050;
    private int endMonth = 12;
    private int selectedYear;
    private int selectedMonth;
    private OnDatePickListener onDatePickListener;

    /**
     * mode 1 picks a year and a month; it is the only mode this stand-in has.
     */
    public DatePicker(Activity activity, int mode) {
        // The mode is ignored and the picker always shows year and month wheels, whereas
        // WheelPicker's DatePicker uses it to choose between year-month-day, year-month and
        // month-day wheels.
        this.activity = activity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setContentPadding(int leftAndRight, int topAndBottom) {
        this.paddingLeftRight = leftAndRight;
        this.paddingTopBottom = topAndBottom;
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    /**
     * The day argument is dropped, as this picker has no day wheel.
     */
    public void setRangeStart(int startYear, int startMonth, int startDay) {
        this.startYear = startYear;
        this.startMonth = startMonth;
    }

    public void setRangeEnd(int endYear, int endMonth, int endDay) {
        this.endYear = endYear;
        this.endMonth = endMonth;
    }

    public void setSelectedItem(int year, int month) {
        this.selectedYear = year;
        this.selectedMonth = month;
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.onDatePickListener = listener;
    }

    public void show() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setPadding(paddingLeftRight, paddingTopBottom, paddingLeftRight, paddingTopBottom);
        final NumberPicker yearWheel = new NumberPicker(activity);
        final NumberPicker monthWheel = new NumberPicker(activity);
        yearWheel.setMinValue(startYear);
        yearWheel.setMaxValue(endYear);
        yearWheel.setValue(Math.max(startYear, Math.min(endYear, selectedYear)));
        yearWheel.setWrapSelectorWheel(!cycleDisable);
        setMonthRange(monthWheel, yearWheel.getValue());
        monthWheel.setValue(selectedMonth);
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                setMonthRange(monthWheel, newVal);
            }
        });
        content.addView(yearWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        content.addView(monthWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        // A plain AlertDialog with 取消 and 确定 buttons is shown here, whereas WheelPicker shows its
        // own bottom popup.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onDatePickListener instanceof OnYearMonthPickListener) {
                            int month = monthWheel.getValue();
                            ((OnYearMonthPickListener) onDatePickListener).onDatePicked(
                                    String.valueOf(yearWheel.getValue()), month < 10 ? "0" + month : String.valueOf(month));
                        }
                    }
                })
                .create();
        if (gravity != 0) {
            dialog.getWindow().setGravity(gravity);
        }
        dialog.show();
    }

    /**
     * Limits the month wheel to the months of the given year inside the range.
     */
    private void setMonthRange(NumberPicker monthWheel, int year) {
        monthWheel.setMinValue(year == startYear ? startMonth : 1);
        monthWheel.setMaxValue(year == endYear ? endMonth : 12);
        monthWheel.setWrapSelectorWheel(!cycleDisable);
    }

    public interface OnDatePickListener {
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }
}
