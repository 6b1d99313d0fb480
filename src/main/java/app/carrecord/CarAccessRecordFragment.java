/*
 * Gives BaseFragment the fragment_car_access_record layout through initLayout. The view and data
 * hooks are empty, so this screen binds no views and loads nothing.
 */
package app.carrecord;

import android.content.Context;
import android.view.View;

import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseFragment;

public class CarAccessRecordFragment extends BaseFragment {

    @Override
    public int initLayout() {
        return R.layout.fragment_car_access_record;
    }

    @Override
    public void initView(View view) {

    }

    @Override
    public void initData(Context context) {

    }
}
