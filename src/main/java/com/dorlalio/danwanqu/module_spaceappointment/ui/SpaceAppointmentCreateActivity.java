/*
 * Runs the screen that books a room for a time range and sends the booking to the server. initView
 * reads the room from the intent extras and fills the name, position, volume and time labels. It
 * also sets up two lists: fixed items loaded from the server and shared items the user adds.
 * initData waits 500 ms and then requests the fixed items for roomId. It also listens on two
 * LiveEventBus keys that replace or shrink the shared list, so roomId and both adapters must be
 * set before that request or any event arrives. commit sends the booking encrypted and, on
 * success, posts true on TAG and closes the screen.
 */
package com.dorlalio.danwanqu.module_spaceappointment.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.base.BaseActivity;
import com.dorlalio.danwanqu.base.BaseRoomIdReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.module_assetsmanagement.bean.GetMeetingRoomRsp;
import com.dorlalio.danwanqu.module_meetingroom.bean.GetMeetingRoomDetailRsp;
import com.dorlalio.danwanqu.module_spaceappointment.SpaceAppointmentUtil;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.FixedPropertyAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.adapter.SharedPropertyAdapter;
import com.dorlalio.danwanqu.module_spaceappointment.bean.GetSpaceAppointmentReq;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyInfo;
import com.dorlalio.danwanqu.module_spaceappointment.bean.PropertyItem;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;
import app.util.ToastUtil;
import com.rxjava.rxlife.RxLife;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class SpaceAppointmentCreateActivity extends BaseActivity {

	/**
	 * Also the LiveEventBus key on which true is posted after a successful booking.
	 */
	public static final String TAG = "SpaceAppointmentCreateActivity";

	@BindView(R.id.tv_name)
	public TextView tvName;
	@BindView(R.id.tv_position)
	public TextView tvPosition;
	@BindView(R.id.tv_volume)
	public TextView tvVolume;
	@BindView(R.id.rv_fixed_property)
	public RecyclerView rvFixedProperty;
	@BindView(R.id.ll_fixed_property)
	public LinearLayout llFixedProperty;
	@BindView(R.id.ll_add_pproperty)
	public LinearLayout llAddPproperty;
	@BindView(R.id.rv_add_property)
	public RecyclerView rvAddProperty;
	@BindView(R.id.btn_other)
	public Button btnOther;
	@BindView(R.id.btn_commit)
	public Button btnCommit;
	@BindView(R.id.layout_commit)
	public LinearLayout layoutCommit;
	@BindView(R.id.tv_date)
	public TextView tvDate;

	/**
	 * Room passed in through the extras; it supplies the labels, both times, the id and the
	 * appointment day, and stays null when no room was passed.
	 */
	public GetMeetingRoomRsp getMeetingRoomRsp;

	//通用信息
	private GetMeetingRoomDetailRsp rsp;
	/**
	 * Sent as the begin time and shown in full on the date label; endTime is sent whole, but only
	 * its part after the first space is shown.
	 */
	private String startTime;
	private String endTime;
	/**
	 * Null when no room was passed; used both by the fixed-item request and by commit.
	 */
	private Integer roomId;
	public FixedPropertyAdapter fixedPropertyAdapter;
	/**
	 * Replaced by a new list on each fixed-item response, so the adapter receives it again through
	 * setList rather than seeing changes in place.
	 */
	private List<PropertyInfo> fixedPropertyInfos = new ArrayList<>();
	/**
	 * The same instance is cleared and refilled, shared with sharedPropertyAdapter, passed to
	 * SelectPropertyActivity and turned into the commit's property list.
	 */
	private ArrayList<PropertyInfo> sharedPropertyInfos = new ArrayList<>();

	//传参
	private Bundle bundle;
	private boolean isCommonArea;

	public SharedPropertyAdapter sharedPropertyAdapter;

	/**
	 * Cleared at the start of each commit so repeated taps do not pile up items from earlier
	 * attempts.
	 */
	private ArrayList<PropertyItem> propertyItems = new ArrayList<>();

	@Override
	public int initLayout() {
		return R.layout.activity_space_manage_create;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills every @BindView field and wires the @OnClick views through
		// SpaceAppointmentCreateActivity_ViewBinding.
		ButterKnife.bind(this);
	}

	/**
	 * Starts a 500 ms timer whose tick calls getFixedProperty on the main thread; RxLife disposes
	 * it with the activity, and the returned disposable is dropped, hence the CheckResult
	 * suppression.
	 */
	@SuppressLint("CheckResult")
	@Override
	public void initData() {
		((com.rxjava.rxlife.ObservableLife<Long>) io.reactivex.Observable.timer(500L, TimeUnit.MILLISECONDS)
			.subscribeOn(io())
			.observeOn(main())
			.as(RxLife.as(this)))
			.subscribe(this::onDelayFinished);

		// The selection screen sends the whole list as a JSON string, and only entries with
		// isSelect equal to 1 are kept. For example, three entries with isSelect 1, 0, 1 leave two
		// shared items, so unchecked items disappear.
		LiveEventBus.get(SelectPropertyActivity.TAG, String.class).observe(this, new Observer<String>() {
			@Override
			public void onChanged(String s) {
				sharedPropertyInfos.clear();
				//解析成list
				Gson gson = new Gson();
				java.lang.reflect.Type type = new com.google.gson.reflect.TypeToken<List<PropertyInfo>>() {
				}.getType();
				List<PropertyInfo> list = gson.fromJson(s, type);
				for (PropertyInfo info : list) {
					if (info.getIsSelect() == 1) {
						sharedPropertyInfos.add(info);
					}
				}
				sharedPropertyAdapter.setList(sharedPropertyInfos);
			}
		});
		// Removes every shared entry whose NFC code equals the one sent; going through the
		// iterator lets entries be removed while looping.
		LiveEventBus.get(SharedPropertyAdapter.TAG, PropertyInfo.class).observe(this, new Observer<PropertyInfo>() {
			@Override
			public void onChanged(PropertyInfo propertyInfo) {
				for (Iterator<PropertyInfo> iterator = sharedPropertyInfos.iterator(); iterator.hasNext(); ) {
					PropertyInfo info = iterator.next();
					if (propertyInfo.getNfcCode().equals(info.getNfcCode())) {
						iterator.remove();
					}
				}
				sharedPropertyAdapter.setList(sharedPropertyInfos);
			}
		});
	}

	@Override
	public void initView() {
		setmTitle("预定空间");
		// When there are no extras, isCommonArea keeps its default false and the room is looked up
		// through getSerializableExtra instead.
		bundle = getIntent().getExtras();
		if (null != bundle) {
			isCommonArea = bundle.getBoolean(IntentHelper.booleanExtra);
			getMeetingRoomRsp = (GetMeetingRoomRsp) bundle.getSerializable(IntentHelper.objectExtra);
		} else {
			getMeetingRoomRsp = (GetMeetingRoomRsp) getIntent().getSerializableExtra(IntentHelper.objectExtra);
		}

		if (null != getMeetingRoomRsp) {
			tvName.setText(getMeetingRoomRsp.getName());
			tvPosition.setText(getMeetingRoomRsp.getPosition());
			tvVolume.setText(getMeetingRoomRsp.getVolume());
			startTime = getMeetingRoomRsp.getStartTime();
			endTime = getMeetingRoomRsp.getEndTime();
			// Shown only when both times are non-empty. For example, start "D 09:00" and end "D
			// 11:00" produce the label "D 09:00-11:00".
			if (!StringUtil.isEmpty(startTime) && !StringUtil.isEmpty(endTime)) {
				tvDate.setText(startTime + "-" + endTime.split(" ")[1]);
			}
			roomId = getMeetingRoomRsp.getId();
		}
		//固定设备
		rvFixedProperty.setLayoutManager(new LinearLayoutManager(this));
		// Turns off the list's own nested scrolling so that a parent scrolling container handles
		// scrolling.
		rvFixedProperty.setNestedScrollingEnabled(false);
		// Starts on the empty list; onFixedPropertyResponse later hands it the loaded list.
		fixedPropertyAdapter = new FixedPropertyAdapter(this, fixedPropertyInfos);
		rvFixedProperty.setAdapter(fixedPropertyAdapter);

		//手动添加的设备
		rvAddProperty.setLayoutManager(new LinearLayoutManager(this));
		rvAddProperty.setNestedScrollingEnabled(false);
		sharedPropertyAdapter = new SharedPropertyAdapter(SpaceAppointmentCreateActivity.this, sharedPropertyInfos);
		rvAddProperty.setAdapter(sharedPropertyAdapter);
	}

	@SuppressLint("CheckResult")
	@OnClick({R.id.ll_add_pproperty, R.id.btn_other, R.id.btn_commit})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.ll_add_pproperty:
				// Passes the current shared list as the object extra; the result comes back on the
				// SelectPropertyActivity.TAG key handled in initData.
				IntentHelper.startWithObject(this, SelectPropertyActivity.class, sharedPropertyInfos);
				break;
			case R.id.btn_other:

				break;
			case R.id.btn_commit:
				commit();
				break;

		}
	}

	/**
	 * Builds the booking from the stored activity id, roomId and both times, plus the appointment
	 * day when a room was passed. Only the id and name of each shared item are sent.
	 */
	private void commit() {
		String key = StringUtil.generateKey();
		GetSpaceAppointmentReq req = new GetSpaceAppointmentReq();
		req.setActivityId(SpUtil.getInt2(activity, "ACTIVITY_ID"));
		req.setRoomId(roomId);
		req.setBeginTime(startTime);
		req.setEndTime(endTime);
		if (null != getMeetingRoomRsp) {
			req.setAppointmentDate(getMeetingRoomRsp.getAppointmentDay());
		}
		propertyItems.clear();
		for (PropertyInfo sharedPropertyInfo : sharedPropertyInfos) {
			PropertyItem item = new PropertyItem();
			item.setId(sharedPropertyInfo.getId());
			item.setPropertyName(sharedPropertyInfo.getName());
			propertyItems.add(item);
		}
		req.setPropertyList(propertyItems);
		// The loading indicator is hidden in whichever callback receives the outcome.
		showLoading();
		try {
			RxHttpJsonParam request = RxHttp.postJson(SpaceAppointmentUtil.add);
			// A fresh key is passed through RsaUtils.encryptPublic into "encrypted", and the JSON
			// request encrypted with that same key via CryptoUtil goes into "requestData".
			request.add("encrypted", RsaUtils.encryptPublic(key));
			request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
			((com.rxjava.rxlife.ObservableLife<DecodeInfo>) request.asClass(DecodeInfo.class)
				.subscribeOn(io())
				.observeOn(main())
				.as(RxLife.as(this))).subscribe(this::onCommitResponse, (ErrorConsumer) this::onCommitError);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onCommitError(ErrorInfo info) throws Exception {
		hideLoading();
		info.show();
	}

	/**
	 * Decodes the reply from its two fields and shows its message whether or not it succeeded;
	 * only on success does it notify TAG listeners and close the screen.
	 */
	private void onCommitResponse(DecodeInfo decodeInfo) throws Exception {
		hideLoading();
		Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
		ToastUtil.showLongToast(response.getMessage());
		if (response.isSuccess()) {
			LiveEventBus.get(TAG).post(true);
			finish();
		}
	}

	/**
	 * Asks for the items fixed to roomId, sent encrypted in the same two-field form as commit.
	 */
	private void getFixedProperty() {
		showLoading();
		String key = StringUtil.generateKey();
		try {
			RxHttpJsonParam request = RxHttp.postJson(SpaceAppointmentUtil.getFixedPropertyList);
			request.add("encrypted", RsaUtils.encryptPublic(key));
			BaseRoomIdReq req = new BaseRoomIdReq(roomId);
			request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
			((com.rxjava.rxlife.ObservableLife<DecodeInfo>) request.asClass(DecodeInfo.class)
				.subscribeOn(io())
				.observeOn(main())
				.as(RxLife.as(this))).subscribe(this::onFixedPropertyResponse, (ErrorConsumer) this::onFixedPropertyError);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void onFixedPropertyResponse(DecodeInfo decodeInfo) throws Exception {
		hideLoading();
		Response response = ResponseDecoder.decode(decodeInfo.getEncrypted(), decodeInfo.getRequestData());
		// Replaces the field with the parsed list and hides the fixed section when that list is
		// empty.
		fixedPropertyInfos = ResponseDecoder.parseList(response.getData(), PropertyInfo.class);
		if (fixedPropertyInfos.isEmpty()) {
			llFixedProperty.setVisibility(View.GONE);
		} else {
			llFixedProperty.setVisibility(View.VISIBLE);
		}
		fixedPropertyAdapter.setList(fixedPropertyInfos);
	}

	private void onFixedPropertyError(ErrorInfo info) throws Exception {
		hideLoading();
		info.show();
	}

	/**
	 * The timer's value is ignored; the tick only triggers the fixed-item request.
	 */
	private void onDelayFinished(Long res) throws Exception {
		getFixedProperty();
	}

}
