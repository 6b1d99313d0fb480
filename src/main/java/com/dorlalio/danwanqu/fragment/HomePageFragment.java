/*
 * Drives the home screen: after a short delay it fetches an encrypted service list and an
 * encrypted unread-message list, decodes them, and fills two four-column service grids and a
 * scrolling message banner. The first data load and pull-to-refresh both go through onRefresh,
 * which schedules the two requests together. The service reply also saves the overflow services
 * and one activity url in shared preferences. It keeps the smart-service url in a field that the
 * click handler later opens. One click handler routes every tile tap to either a web page or a
 * native activity.
 */
package com.dorlalio.danwanqu.fragment;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dorlalio.danwanqu.R;
import com.dorlalio.danwanqu.activity.BaseX5WebViewActivity;
import com.dorlalio.danwanqu.activity.MessageListActivity;
import com.dorlalio.danwanqu.activity.SelectBasePositionActivity;
import com.dorlalio.danwanqu.base.BaseFragment;
import com.dorlalio.danwanqu.base.BaseReq;
import com.dorlalio.danwanqu.base.Response;
import com.dorlalio.danwanqu.bean.DecodeInfo;
import com.dorlalio.danwanqu.bean.ErrorInfo;
import com.dorlalio.danwanqu.bean.GetMessageListReq;
import com.dorlalio.danwanqu.bean.GetServiceListRsp;
import com.dorlalio.danwanqu.bean.MessageRes;
import com.dorlalio.danwanqu.bean.UserServiceInfo;
import com.dorlalio.danwanqu.widget.MarqueeTextView;
import com.dorlalio.danwanqu.widget.MyVerticalImageTextView;

import app.ErrorConsumer;
import app.ResponseDecoder;
import app.ui.adapter.UserServiceAdapter;
import app.util.CryptoUtil;
import app.util.IntentHelper;
import app.util.LogUtil;
import app.util.RsaUtils;
import app.util.SpUtil;
import app.util.StringUtil;

import com.rxjava.rxlife.RxLife;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rxhttp.wrapper.param.RxHttp;
import rxhttp.wrapper.param.RxHttpJsonParam;

public class HomePageFragment extends BaseFragment {


    @BindView(R.id.rv_common_service)
    public RecyclerView rvCommonService;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.iv_search)
    public ImageView ivSearch;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.itv_scan)
    public MyVerticalImageTextView itvScan;
    @BindView(R.id.itv_entergarden_service)
    public MyVerticalImageTextView itvEntergardenService;
    @BindView(R.id.itv_garden_policy)
    public MyVerticalImageTextView itvGardenPolicy;
    @BindView(R.id.itv_activity_register)
    public MyVerticalImageTextView itvActivityRegister;
    @BindView(R.id.itv_smart_service)
    public MyVerticalImageTextView itvSmartService;
    @BindView(R.id.ll_message)
    public LinearLayout llMessage;
    @BindView(R.id.tv_address)
    public TextView tvAddress;
    @BindView(R.id.tv_message)
    public MarqueeTextView tvMessage;
    @BindView(R.id.sfl)
    public SwipeRefreshLayout sfl;
    @BindView(R.id.rv_second_service)
    public RecyclerView rvSecondService;

    /**
     * Both adapters are created in initRecyclerViews. They must exist before handleServiceList or
     * handleMessageError runs, since those use them without null checks.
     */
    public UserServiceAdapter commonServiceAdapter, secondServiceAdapter;

    public GetServiceListRsp serviceRsp;
    /**
     * handleServiceList replaces these lists wholesale with the lists from the decoded reply. The
     * initial empty lists only seed the adapters.
     */
    public ArrayList<UserServiceInfo> firstServices = new ArrayList<>();
    public ArrayList<UserServiceInfo> secondServices = new ArrayList<>();

    public ArrayList<UserServiceInfo> thirdServices = new ArrayList<>();
    /**
     * Both are rebuilt from thirdServices on each load, so loadServices clears them first;
     * otherwise a second refresh would append duplicates.
     */
    public ArrayList<UserServiceInfo> commonServices = new ArrayList<>();
    public ArrayList<UserServiceInfo> moreServices = new ArrayList<>();
    /**
     * Taken from the first-tier entry whose name equals the smart-service label. If no entry
     * matches, it keeps its previous value, which starts as null.
     */
    public String smartServiceUrl;

    @Override
    public int initLayout() {
        return R.layout.fragment_homepage;
    }

    @Override
    public void initData(Context context) {
        // The first load goes through the same path as pull-to-refresh.
        onRefresh();
    }

    public final void scheduleLoad() {
        // Waits 200 ms on the io scheduler, then starts both requests from the main thread. RxLife
        // ties the subscription to this fragment, so the callback is dropped if the fragment goes
        // away first. The two requests run concurrently and either may finish first.
        Observable.timer(200L, TimeUnit.MILLISECONDS)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(time -> {
                    loadServices();
                    loadMessages();
                });
    }


    public final void loadServices() {
        moreServices.clear();
        commonServices.clear();
        // Each request uses a fresh key. The key goes out encrypted by RsaUtils.encryptPublic as
        // "encrypted". The JSON of a default BaseReq is encrypted with that key as "requestData".
        // The reply comes back in the same two-field DecodeInfo form.
        String key = StringUtil.generateKey();
        try {
            RxHttpJsonParam request = RxHttp.postJson("/park/app/index/getServiceList");
            request.add("encrypted", RsaUtils.encryptPublic(key));
            request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(new BaseReq()), key));
            request.asClass(DecodeInfo.class)
                    .subscribeOn(io())
                    .observeOn(main())
                    .as(RxLife.as(this))
                    .subscribe(info -> handleServiceList(info), (ErrorConsumer) error -> {
                        sfl.setRefreshing(false);
                        error.show();
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread. An exception from decoding or parsing is passed by the lambda
     * subscriber to the error consumer.
     */
    private void handleServiceList(DecodeInfo info) throws Exception {
        sfl.setRefreshing(false);
        String data = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData()).getData();
        serviceRsp = ResponseDecoder.parse(data, GetServiceListRsp.class);
        firstServices = serviceRsp.getFirstServiceList();
        secondServices = serviceRsp.getSecondServiceList();
        thirdServices = serviceRsp.getThirdServiceList();
        // The smart-service tile is hidden when the first-tier list is empty. If several entries
        // carry the label, the last one's url wins.
        if (firstServices.isEmpty()) {
            itvSmartService.setVisibility(View.GONE);
        } else {
            itvSmartService.setVisibility(View.VISIBLE);
            for (UserServiceInfo firstService : firstServices) {
                if ("智能客服".equals(firstService.getName())) {
                    smartServiceUrl = firstService.getUrl();
                }
            }
        }

        // With more than eight services, indices 0 to 6 go on the grid and the rest go to
        // moreServices. A synthetic "more" tile is then added as the eighth. For example, 10
        // services give 7 shown, 3 saved and 1 "more" tile. Eight or fewer are shown unchanged, so
        // this grid never exceeds eight tiles, two rows of four.
        if (thirdServices.size() > 8) {
            for (int i = 0; i < thirdServices.size(); i++) {
                if (i < 7) {
                    commonServices.add(thirdServices.get(i));
                } else {
                    moreServices.add(thirdServices.get(i));
                }
            }
            // The overflow list is saved as JSON under MORE_SERVICE before the synthetic tile is
            // added, so the saved list holds only real services.
            SpUtil.putString("MORE_SERVICE", new Gson().toJson(moreServices));
            UserServiceInfo info1=new UserServiceInfo();
            info1.setName("更多");
            info1.setUrl("app_more_service_app_v1");
            // The synthetic tile carries a fixed url marker instead of a page address, with jump
            // type 0.
            info1.setJumpType(0);
            commonServices.add(info1);
            commonServiceAdapter.setList(commonServices);
        } else {
            commonServiceAdapter.setList(thirdServices);
        }

        // 遍历获取 园区活动的接口
       for(UserServiceInfo info1:thirdServices){
           LogUtil.debug("-----------------",info1.getName());
           if("园区活动".equals(info1.getName())){
               LogUtil.debug("-----------------",info1.getUrl());
               SpUtil.putString("GARDEN_ACTION",info1.getUrl());
           }
       }

        secondServiceAdapter.setList(secondServices);
    }

    public final void loadMessages() {
        String key = StringUtil.generateKey();
        GetMessageListReq req = new GetMessageListReq();
        // Asks for the first page of messages with read status 0, using the same key-plus-payload
        // scheme as loadServices.
        req.setPageNo(1);
        req.setReadStatus(0);
        RxHttpJsonParam request = RxHttp.postJson("/park/app/appNews/list");
        request.add("encrypted", RsaUtils.encryptPublic(key));
        request.add("requestData", CryptoUtil.encrypt(new Gson().toJson(req), key));
        request.asClass(DecodeInfo.class)
                .subscribeOn(io())
                .observeOn(main())
                .as(RxLife.as(this))
                .subscribe(info -> handleMessageList(info), (ErrorConsumer) error -> handleMessageError(error));
    }

    private void handleMessageList(DecodeInfo info) throws Exception {
        sfl.setRefreshing(false);
        Response response = ResponseDecoder.decode(info.getEncrypted(), info.getRequestData());
        // A null payload shows the no-new-messages text. Otherwise the banner shows the content of
        // the first message, and an empty list leaves the banner text unchanged.
        if (response.getData() == null) {
            tvMessage.setText("当前暂无新消息");
        }
        List<MessageRes> list = ResponseDecoder.parseList(response.getData(), MessageRes.class);
        if (!list.isEmpty())
            tvMessage.setText(list.get(0).getContent());
    }

    private void handleMessageError(ErrorInfo error) throws Exception {
        commonServiceAdapter.getLoadMoreModule().setEnableLoadMore(true);
        error.show();
    }

    @Override
    public void initView(View view) {

        // Adapters are built here, before any data arrives, from the empty lists. Later loads swap
        // content in with setList.
        initRecyclerViews();
        initRefreshLayout();
    }

    public final void initRecyclerViews() {
        // Four columns per grid. Nested scrolling is switched off so the grid does not take part
        // in nested scrolling with its parent.
        rvSecondService.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvSecondService.setNestedScrollingEnabled(false);


        secondServiceAdapter = new UserServiceAdapter(secondServices, getContext(), true);
        rvSecondService.setAdapter(secondServiceAdapter);
        rvCommonService.setLayoutManager(new GridLayoutManager(getContext(), 4));
        rvCommonService.setNestedScrollingEnabled(false);

        commonServiceAdapter = new UserServiceAdapter(firstServices, getContext());
        rvCommonService.setAdapter(commonServiceAdapter);
    }


    public final void initRefreshLayout() {
        sfl.setOnRefreshListener(() -> onRefresh());
    }

    public final void onRefresh() {
        scheduleLoad();
    }

    @OnClick({R.id.itv_scan, R.id.itv_entergarden_service, R.id.itv_garden_policy,
            R.id.itv_activity_register, R.id.itv_smart_service, R.id.ll_message, R.id.tv_address})
    public void onViewClicked(View view) {
        // Web tiles open BaseX5WebViewActivity with a page url and a title string. The message row
        // and the address label open native activities.
        switch (view.getId()) {
            case R.id.itv_scan:
                break;
            case R.id.itv_entergarden_service: {
                IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class,
                        "http://portal.example/h5/general_situation.html", "基地概况");
                return;
            }
            case R.id.itv_garden_policy: {
                return;
            }
            case R.id.itv_activity_register: {
                IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class,
                        "http://portal.example/h5/random_invitation.html", "入驻报名");
                return;
            }
            case R.id.itv_smart_service: {
                // Uses whatever url the latest handleServiceList run captured.
                IntentHelper.startWithStrings(getContext(), BaseX5WebViewActivity.class,
                        smartServiceUrl, "智能客服");
                return;
            }
            case R.id.ll_message: {
                IntentHelper.startActivity(getContext(), MessageListActivity.class);
                return;
            }
            case R.id.tv_address: {
                IntentHelper.startActivity(getContext(), SelectBasePositionActivity.class);
                return;
            }
        }
    }

}
