package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.dorlalio.danwanqu.R;

import app.util.DateUtil;
import f.b.a.g.a_2;
import f.b.a.k.b_2;

import java.util.Calendar;
import java.util.Date;

/**
 * Shows a wheel picker and hands the picked date to the listener as a formatted string.
 */
public class DatePickerHelper{
    public FragmentActivity activity;
    public OnDateClickListener listener;
    /**
     * Controls the output format and whether the hour and minute columns are shown.
     */
    public boolean showTime = true;
    public b_2 pickerView;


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
     * tag is returned unchanged, so one listener can tell several date fields apart.
     */
    public void showDatePicker(final String tag) {
        Calendar curCalendar = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        minDate.set(2000, 1, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2050, 12, 28);
        a_2 builder = new a_2(activity, new f.b.a.i.e_2() {
            @Override
            public void a(Date date, View v) {


                // listener must be set before a date is picked. The output is yyyy-MM-dd HH:mm or
                // yyyy-MM-dd, matching the patterns DateUtil parses.
                if (showTime) {
                    listener.dateClickListener(DateUtil.formatDateTime(date), tag);
                } else {
                    listener.dateClickListener(DateUtil.formatDate(date), tag);
                }
            }
        });

            builder.f(WheelView.DividerType.FILL);
            builder.e(activity.getResources().getColor(R.color.theme_black));
            builder.k(activity.getResources().getColor(R.color.theme_black));
            builder.i(2f);
            builder.d(curCalendar);
            builder.j(minDate, maxDate);
            builder.h(R.layout.pickerview_custom_time, new f.b.a.i.a_2() {
                        @Override
                        public void a(View v) {
                            // The custom layout must contain tv_finish and tv_cancel. Otherwise
                            // findViewById returns null and setting the listener throws.
                            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                        pickerView.z();
                                        pickerView.f();

                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerView.f();
                                }
                            });
                        }
                    });
            builder.c(16);
            // 年、月、日、时、分、秒 各列是否显示
            builder.l(new boolean[]{true, true, true, showTime, showTime, false});
            builder.g("年", "月", "日", "时", "分", "秒");
            builder.b(false);
            builder.e(0xFF24AD9D);
        // Must be assigned before t() shows the picker, because the button handlers above read
        // this field.
        pickerView = builder.a();

            pickerView.t();
    }

    public interface OnDateClickListener {
        void dateClickListener(String date, String tag);
    }
}
