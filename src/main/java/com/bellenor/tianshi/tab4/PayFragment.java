/*
 * Shows the amount due for an order and lets the user pay it through one of two payment channels.
 * The argument bundle supplies the order id and the displayed price, and the selected channel code
 * is sent with the id to the server. The reply content is either parsed into WeChat request fields
 * or handed to the Alipay SDK as an order string. WeChat outcomes arrive as EventBus ActionEvents
 * and Alipay outcomes through mHandler; a successful outcome on either path ends in onPaySuccess,
 * which opens the result screen and finishes the host activity.
 */
package com.bellenor.tianshi.tab4;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.fennovo.baselibrary.base.AppDefs;
import com.fennovo.baselibrary.base.BaseFragment;
import com.fennovo.baselibrary.base.StackActivity;
import com.fennovo.baselibrary.event.ActionEvent;
import com.fennovo.baselibrary.event.IEventBus;
import com.fennovo.baselibrary.network.Api;
import com.fennovo.baselibrary.network.ProgressObserver;
import com.fennovo.baselibrary.network.SubscriberOnNextListener;
import com.fennovo.baselibrary.util.CGHashMap;
import com.fennovo.baselibrary.util.UIDevice;
import com.fennovo.baselibrary.widget.MyDialog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.bellenor.guopan.wxapi.PayResult;
import com.bellenor.guopan.wxapi.PayResultData;
import com.bellenor.guopan.wxapi.WechatUtil;
import com.bellenor.tianshi.R;
import com.bellenor.tianshi.api.ApiService;
import com.bellenor.tianshi.entity.PayData;

import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class PayFragment extends BaseFragment implements IEventBus, StackActivity.IBackPressedListener {
    /**
     * Paired with layout_1 and the WeChat code; each click in onLayoutClick leaves one of the two
     * boxes checked and the other unchecked.
     */
    CheckBox mCheckBox1;
    CheckBox mCheckBox2;

    TextView mPriceTv;
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Channel code sent as the "type" request field and read again in onNext to decide how to use
     * the reply. It starts at 2, so the WeChat path is taken if the user never taps a row.
     */
    private int type = 2;//1:Alipay 2:Wechat

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_pay;
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);

        setToolbarTitleText("支付订单");

        // ARG_DATA_1 holds the price as display text and is shown unchanged after a yuan sign,
        // e.g. "12.50" becomes "¥12.50"; getArguments() must be non-null here.
        String priceStr = getArguments().getString(AppDefs.ARG_DATA_1);
        mPriceTv.setText("¥" + priceStr);

    }

    @Override
    protected void initData() {
        super.initData();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * The order id travels in the same argument bundle as the price and is read again on every
     * payment request.
     */
    private String getOrderId() {
        return getArguments().getString(AppDefs.ARG_ID);
    }

    /**
     * Reached through the binding class for both rows. Tapping layout_1 checks the first box and
     * selects code 2 (WeChat); tapping layout_2 checks the second and selects code 1 (Alipay); any
     * other id changes nothing.
     */
    public void onLayoutClick(View v) {
        switch (v.getId()) {
            case R.id.layout_1:
                mCheckBox1.setChecked(true);
                mCheckBox2.setChecked(false);
                type = 2;
                break;
            case R.id.layout_2:
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(true);
                type = 1;
                break;
        }
    }

    @Override
    public boolean onBack() {
        onBackButtonClick();
        return true;
    }

    /**
     * Bound to the action button; each tap sends a new request built from the currently selected
     * code.
     */
    public void onAction() {
        if (type != 3) {
            pay();
        }
    }

    private void pay() {
        ApiService apiService = Api.getInstance().getApiService();
        CGHashMap params = new CGHashMap();
        params.put("id", getOrderId());
        params.put("type", type);

        // HttpResultFunc unwraps the server response before onNext sees it, and the resulting
        // subscription is handed to the base fragment through addSubscription.
        addSubscription(Api.toSubscribe(apiService.getPayData(params).map(new Api.HttpResultFunc()),
                new ProgressObserver(new SubscriberOnNextListener<PayData>() {
            @Override
            public void onNext(PayData payData) {
                // The branch follows the value of type at the moment the reply arrives.
                if (type == 2) {
                    Gson gson = new Gson();
                    // For WeChat the content field is a JSON object mapped onto WechatPayParam;
                    // for Alipay the same field is passed on unchanged as the order string.
                    PayResultData.WechatPayParam wechatPayParam = gson.fromJson(payData.getContent(),
                            PayResultData.WechatPayParam.class);
                    payByWechat(wechatPayParam);
                } else if (type == 1) {
                    payByAlipay(payData.getContent());
                }
            }
        })));

    }

    /**
     * Shared end of both successful payment paths: notifies other subscribers, opens
     * PayResultFragment with this fragment's own argument bundle, then finishes the current
     * activity.
     */
    private void onPaySuccess() {
        postEvent(ActionEvent.EVENT_PAY_SUCCESS);
        UIDevice.showAdaptiveUI(getActivity(), PayResultFragment.class.getName(), getArguments());
        getActivity().finish();
    }

    @Subscribe
    public void onEvent(ActionEvent event) {
        if (event == null) return;
        if (event.getAction() == ActionEvent.EVENT_WECHAT_PAY_SUCCESS) {
            onPaySuccess();
        } else if (event.getAction() == ActionEvent.EVENT_WECHAT_PAY_FAILED) {
            getActivity().finish();
        } else if (event.getAction() == ActionEvent.EVENT_PAY_OFFLINE) {
            getActivity().finish();
        }
    }

    @Override
    public void onBackButtonClick() {
        final MyDialog myDialog = new MyDialog(getActivity(), R.style.MyDialog);
        myDialog.setTitle("确定放弃支付吗？");
        myDialog.setMessage("未支付的订单在个人中心我的订单里可以查看和支付");
        myDialog.setYesOnclickListener("继续支付", new MyDialog.onYesOnclickListener() {
            public void onYesOnclick() {
                myDialog.dismiss();
            }
        });
        myDialog.setNoOnclickListener("确定离开", new MyDialog.onNoOnclickListener() {
            public void onNoClick() {
                myDialog.dismiss();
                getActivity().finish();
            }

        });
        myDialog.show();
    }

    /**
     * A null parameter object means nothing is sent. The fields are copied one to one into a
     * PayReq and sent through the shared WechatUtil.wx_api; no result is read here, and this
     * screen reacts to WeChat outcomes only through onEvent.
     */
    private void payByWechat(final PayResultData.WechatPayParam wechatPayParam) {
        if (wechatPayParam == null) {
            return;
        }
        IWXAPI msgApi = WechatUtil.wx_api;
        PayReq payReq = new PayReq();
        payReq.appId = "YOUR_WECHAT_APP_ID";
        payReq.partnerId = wechatPayParam.getPartnerid();
        payReq.prepayId = wechatPayParam.getPrepayid();
        payReq.packageValue = wechatPayParam.getPackage_w();
        payReq.nonceStr = wechatPayParam.getNoncestr();
        payReq.timeStamp = wechatPayParam.getTimestamp();
        payReq.sign = wechatPayParam.getSign();
        msgApi.sendReq(payReq);
    }


    private void payByAlipay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends and returns its outcome as a string map.
                PayTask alipay = new PayTask(getActivity());
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());

                // The result is handed back through mHandler so that view work and finish() run
                // on the handler's thread, not on this worker.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Only SDK_PAY_FLAG messages are acted on; any other what value falls through the switch
     * untouched.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    // Any status other than "9000", including null, shows the SDK memo as a toast
                    // and closes the activity without opening the result screen.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        onPaySuccess();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast(payResult.getMemo());
                        getActivity().finish();
                    }
                    break;
                }
            }
        }
    };
}
