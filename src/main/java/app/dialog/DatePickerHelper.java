/*
 * Shows a wheel-style date picker, optionally with hour and minute columns, and reports the
 * confirmed value to a listener as a formatted string along with the caller's tag. Each
 * showDatePicker call builds a new picker, wires its own finish and cancel buttons to the
 * pickerView field, and then shows it. When a value is confirmed, the selection callback formats
 * it with DateUtil according to showTime. A listener must be set before the user confirms, because
 * the callback calls it directly.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.dorlalio.danwanqu.R;

import app.util.DateUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;
import java.util.Date;

public class DatePickerHelper{
    public FragmentActivity activity;
    public OnDateClickListener listener;
    /**
     * Controls two things together: whether the hour and minute wheels appear, and whether the
     * result is formatted as "yyyy-MM-dd HH:mm" or as "yyyy-MM-dd".
     */
    public boolean showTime = true;
    /**
     * Replaced on every showDatePicker call; the custom finish and cancel buttons act on whatever
     * picker this field holds.
     */
    public TimePickerView pickerView;


    public DatePickerHelper(FragmentActivity activity) {
        this.activity = activity;

    }

    public DatePickerHelper(FragmentActivity activity, boolean showTime) {
        this.activity = activity;
        this.showTime = showTime;
    }

    public void setListener(OnDateClickListener listener) {
        this.listener = listener;
    }

    /**
     * The tag is handed back unchanged, so one listener can tell apart several fields that share
     * this helper.
     */
    public void showDatePicker(final String tag) {
        Calendar curCalendar = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // Calendar.set(year, month, day) changes only the date fields, so both bounds keep the
        // current time of day; the selectable range runs from 2000-01-01 to 2050-12-28.
        minDate.set(2000, Calendar.JANUARY, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2050, Calendar.DECEMBER, 28);
        TimePickerBuilder builder = new TimePickerBuilder(activity, new com.bigkoo.pickerview.listener.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {


                if (showTime) {
                    listener.dateClickListener(DateUtil.formatDateTime(date), tag);
                } else {
                    listener.dateClickListener(DateUtil.formatDate(date), tag);
                }
            }
        });

            builder.setDividerType(WheelView.DividerType.FILL);
            builder.setDividerColor(activity.getResources().getColor(R.color.theme_black));
            builder.setTextColorOut(activity.getResources().getColor(R.color.theme_black));
            builder.setLineSpacingMultiplier(2f);
            builder.setDate(curCalendar);
            builder.setRangDate(minDate, maxDate);
            builder.setLayoutRes(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.listener.CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        // returnData fires onTimeSelect with the current wheel
                                        // values; it must come before dismiss so the listener
                                        // receives the selection.
                                        pickerView.returnData();
                                        pickerView.dismiss();

                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerView.dismiss();
                                }
                            });
                        }
                    });
            builder.setContentTextSize(16);
            // 年、月、日、时、分、秒 各列是否显示
            builder.setType(new boolean[]{true, true, true, showTime, showTime, false});
            builder.setLabel("年", "月", "日", "时", "分", "秒");
            builder.isCenterLabel(false);
            // Second divider colour call after the themed one; the builder keeps the later value.
            builder.setDividerColor(0xFF24AD9D);
        // Must be assigned before show() shows the picker, because the button handlers above read
        // this field.
        pickerView = builder.build();

            pickerView.show();
    }

    /**
     * The date is in one of the two DateUtil formats, chosen by showTime, and the tag is the one
     * passed to showDatePicker.
     */
    public interface OnDateClickListener {
        void dateClickListener(String date, String tag);
    }
}
