/*
 * Lets a store owner pick a renewal or upgrade package and pay for it. initData fills the header
 * from the user info and sets the protocol and title from the user's package type, then requests
 * the package list for the current comboType. Each returned package starts its own privilege
 * request, and the comparison grid is rebuilt from costDatas and costPowerMap as those answers
 * arrive. The card slider and the grid stay in step through curCostBean and the adapter's click
 * id: paging the slider marks a grid row, and tapping a grid row pages the slider. Confirm needs a
 * selected package and the agreement box, then creates an order and opens a pay dialog that
 * finishes the activity on success.
 */
package com.torvotia.style.fragment.recruitment;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenvalio.cardslideview.CardSlideView;
import com.zenvalio.cardslideview.OnPageChangeListener;
import com.lzy.okgo.model.Response;
import com.torvotia.style.R;
import com.torvotia.style.activity.BusinessUpgradeActivity;
import com.torvotia.style.activity.ProtocolActivity;
import com.torvotia.style.adapter.StorePermissionAdapter;
import com.torvotia.style.base.BaseFragment;
import com.torvotia.style.bean.BaseResponseBean;
import com.torvotia.style.bean.CostBean;
import com.torvotia.style.bean.CreateOrderBean;
import com.torvotia.style.bean.CustomServicePwderBean;
import com.torvotia.style.bean.PayParams;
import com.torvotia.style.bean.ServicePowerBean;
import com.torvotia.style.callback.DialogActionCallback;
import com.torvotia.style.callback.DialogCallback;
import com.torvotia.style.callback.DialogEncryptCallback;
import com.torvotia.style.utils.DateUtils;
import com.torvotia.style.utils.ImageLoaderUtils;
import com.torvotia.style.utils.OkGoUtils;
import com.torvotia.style.utils.StringUtils;
import com.torvotia.style.view.PayDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BusinessUpgradeFragment extends BaseFragment{


    @BindView(R.id.iv_header)
    ImageView headerIv;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_des)
    TextView desTv;
    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.slide_view)
    CardSlideView costSlideView;

    @BindView(R.id.rv_store_permission_view)
    RecyclerView storePermissionView;

    @BindView(R.id.bt_xufei)
    Button xuFeiBtn;

    @BindView(R.id.bt_shengji)
    Button shengJiBtn;

    @BindView(R.id.cb_agreement)
    CheckBox agreementCb;

    @BindView(R.id.bt_check_protocol)
    Button protocolBtn;

    @BindView(R.id.bt_confirm)
    Button confirmBtn;

    /**
     * Packages for the current comboType, in server order. The slider is bound to this list, so a
     * slider page position is an index into it.
     */
    List<CostBean> costDatas=new ArrayList<>();
    /**
     * Rows for the comparison grid. Index 0 is the title row (item type 1), followed by one row
     * per package (item type 2) in costDatas order.
     */
    List<CustomServicePwderBean>vipPrivilegeDatas=new ArrayList<>();
    /**
     * Maps each package id to the seven privilege entries picked from its privilege list. A null
     * entry means that privilege id was absent, and the grid shows it as "0".
     */
    Map<String, List<ServicePowerBean>>costPowerMap=new HashMap<>();

    StorePermissionAdapter storePermissionAdapter;
    /**
     * The package the user has selected. It is reset to null when switching between renewal and
     * upgrade, and stays null until a non-empty list arrives, which makes confirm show a toast
     * instead of ordering.
     */
    CostBean curCostBean;
    CreateOrderBean orderBean;
    /**
     * A value of 0 requests renewal packages and creates orders of type 8. A value of 1 requests
     * upgrade packages and creates orders of type 9; displayProtocol also forces it to 1 for
     * package type 1.
     */
    int comboType=0;
    /**
     * Passed to ProtocolActivity as "protocol_type". displayProtocol sets it to 4003, 4004 or 4005
     * for package types 1 to 3; any other type keeps the last value.
     */
    int protocolType;

    @Override
    protected void initView(View view) {
        costSlideView.setLooper(false);
        costSlideView.setOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The position indexes costDatas directly because the slider was bound to that
                // same list.
                curCostBean=costDatas.get(position);
                // Compares the page's package id with the adapter's selected id. Only when they
                // differ does it mark this package and redraw the whole grid.
                if(!curCostBean.getId().equals(storePermissionAdapter.getSelectId())){
                    storePermissionAdapter.setClickId(curCostBean.getId());
                    storePermissionAdapter.notifyDataSetChanged();

                }
            }
        });

        // Lays the grid out in four vertical staggered spans, with gap handling off so items are
        // not moved between spans to fill gaps.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(4, RecyclerView.VERTICAL);
        staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        storePermissionView.setLayoutManager(staggeredGridLayoutManager);
        storePermissionAdapter=new StorePermissionAdapter(context, vipPrivilegeDatas);
        storePermissionView.setAdapter(storePermissionAdapter);
        storePermissionAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The first row is the title row and selects nothing.
                if (position == 0) return;
                // Marks the tapped row's package, then searches costDatas for the same id and
                // animates the slider to it, which in turn reaches onPageSelected. If no package
                // matches, the slider stays where it is.
                storePermissionAdapter.setClickId(vipPrivilegeDatas.get(position).getCostId());
                storePermissionAdapter.notifyDataSetChanged();

                for (int i = 0; i < costDatas.size(); i++) {
                    CostBean costBean=costDatas.get(i);
                    if(vipPrivilegeDatas.get(position).getCostId().equals(costBean.getId())){
                        costSlideView.setCurrentItem(i,true);
                        break;
                    }
                }
            }
        });

    }

    @Override
    protected void initData(Context context) {
        // Starts in renewal mode (0) unless the hosting activity's intent supplies "combo_type".
        comboType=getActivity().getIntent().getIntExtra("combo_type",0);
        nameTv.setText(getUserInfo().getFac_name());
        ImageLoaderUtils.loadCircleImage(this.context, getUserInfo().getLogo(),R.mipmap.img_default_nan,headerIv);
        // The title and expiry line are set only when the user has a package type; otherwise they
        // keep their layout text.
        if(!StringUtils.isEmpty(getUserInfo().getPackage_type())){
            String expireTime="",showType=null;
            // An empty due_time or "0" counts as no expiry. Any other value is formatted as
            // yyyy-MM-dd by DateUtils.
            if(!StringUtils.isEmpty(getUserInfo().getDue_time())&&!getUserInfo().getDue_time().equals("0")){
                expireTime = DateUtils.timeStamp2Date(getUserInfo().getDue_time(), "yyyy-MM-dd");
            }
            // package_type must be numeric text for Integer.valueOf. Types 1 to 3 map to a store
            // label for the title.
            switch (Integer.valueOf(getUserInfo().getPackage_type())){
                case 1:
                    showType = "免费版店铺";
                    break;
                case 2:
                    showType = "预约版店铺";
                    break;
                case 3:
                    showType = "推客版店铺";
                    break;
            }
            // curCostBean is normally still unset at this point, so the protocol comes from the
            // user's own package type. For type 1 this switches to upgrade mode before
            // getCoseDatas below sends comboType.
            displayProtocol();
            titleTv.setText("（"+showType+"）");

            if(!StringUtils.isEmpty(expireTime)){
                String des="会员将于"+expireTime+"到期";
                desTv.setText(Html.fromHtml(des));
            }else{
                desTv.setText(Html.fromHtml("升级店铺有更多权益哦"));
            }
        }
        getCoseDatas();
    }


    @OnClick({R.id.bt_xufei,R.id.bt_shengji,R.id.bt_check_protocol,R.id.bt_confirm})
    public void onClickView(View view) {
        switch (view.getId()){
            case R.id.bt_xufei:
                // Renewal mode clears the selection and refetches. Until the new list arrives,
                // confirm only shows the choose-a-fee toast.
                comboType=0;
                curCostBean = null;
                confirmBtn.setText("立即续费");
                getCoseDatas();
                break;
            case R.id.bt_shengji:
                // Upgrade mode clears the selection and refetches the upgrade packages the same
                // way.
                comboType=1;
                curCostBean = null;
                confirmBtn.setText("立即升级");
                getCoseDatas();
                break;
            case R.id.bt_check_protocol:
                // Opens the protocol page for whichever protocolType displayProtocol set last.
                Intent intent=new Intent(context, ProtocolActivity.class);
                intent.putExtra("protocol_type",protocolType);
                startActivity(intent);
                break;
            case R.id.bt_confirm:
                prepareUpgrade();
                break;
        }

    }

    /**
     * Takes the package type from the selected package, falling back to the user's own type, and
     * sets the protocol button and protocolType. Type 1 also forces upgrade mode and its confirm
     * label. A type of 0 (no source available) changes nothing. Example: no selection and user
     * type 2 gives protocolType 4004, with comboType left as it was.
     */
    private void displayProtocol() {
        int type=0;
        if(curCostBean!=null)
            type=Integer.valueOf(curCostBean.getPackage_type());
        else if(!StringUtils.isEmpty(getUserInfo().getPackage_type()))
            type=Integer.valueOf(getUserInfo().getPackage_type());
        switch (type) {
            case 1:
                protocolBtn.setText("《店铺协议》");
                protocolType=4003;
                confirmBtn.setText("立即升级");
                comboType=1;
                break;
            case 2:
                protocolBtn.setText("《店铺协议》");
                protocolType=4004;
                break;
            case 3:
                protocolBtn.setText("《店铺协议》");
                protocolType=4005;
                break;
        }
    }

    /**
     * Checks run in order: a package must be selected, then the agreement box must be checked.
     * Only after both pass is an order created.
     */
    private void prepareUpgrade() {
        if(curCostBean==null){
            showToast("请选择费用");
        }else if(!agreementCb.isChecked()){
            showToast("请同意《店铺协议》");
        }else if(curCostBean==null){
            showToast("请选择费用套餐");
        }else{
            createOrder();
        }
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_business_upgrade;
    }
    protected void createOrder() {
        Map<String, String> params = new HashMap<>();
        // Sends the selected package price as both order price and payment, the order type (8 for
        // renewal, 9 for upgrade) and the package id as from_id. Example: comboType 1 with price
        // "199" sends order_price=199, payment=199, type=9. curCostBean must be non-null here,
        // which prepareUpgrade checks.
        params.put("order_price",String.valueOf(curCostBean.getPrice()));
        params.put("payment",String.valueOf(curCostBean.getPrice()));
        params.put("type",String.valueOf(comboType==0?8:9));
        params.put("from_id",curCostBean.getId());

        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Payment/createOrder", this, params, new DialogEncryptCallback<BaseResponseBean<CreateOrderBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onSuccess(response);

                // Stores the returned order so showPayDialog can read its id; the dialog opens
                // only after this succeeds.
                orderBean=response.body().list;
                showPayDialog();
            }

            @Override
            public void onError(Response<BaseResponseBean<CreateOrderBean>> response) {
                super.onError(response);
                handleError(response);
            }
        });
    }
    private void showPayDialog() {
        // Builds the pay parameters from orderBean's id and the selected package's price. Both
        // must be set, so this runs only from a successful order response.
        PayParams payParams=new PayParams();
        payParams.setPayName(comboType==0?"店铺续费":"店铺升级");
        payParams.setOrderId(orderBean.getOrderid());
        payParams.setOrderPrice(Double.valueOf(curCostBean.getPrice()));
        PayDialog payDialog = PayDialog.newInstance(payParams);
        payDialog.setDialgCallback(new DialogActionCallback() {

            @Override
            public void onClickConfirm(Object args) {
                // args is cast to boolean. On success the dialog closes and the hosting activity
                // finishes; on failure the dialog stays open.
                boolean isPaySuccess=(boolean)args;
                if(isPaySuccess){
                    showToast("支付成功");
                    payDialog.dismiss();
                    getActivity().finish();
                }
            }

            @Override
            public void onClickCancel() {
            }
        });
        payDialog.show(getChildFragmentManager());
    }

    /**
     * 获取vip套餐
     */
    private void getCoseDatas(){
        // Fetches packages for comboType. A non-empty list replaces costDatas, rebinds the slider,
        // selects the first package, clears costPowerMap, refreshes the protocol and starts one
        // privilege request per package. An empty list leaves the previous data and selection
        // unchanged.
        Map<String, String> params = new HashMap<>();
        params.put("type",String.valueOf(comboType));
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Cost/getSettledCostList", context, params, new DialogCallback<BaseResponseBean<List<CostBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onSuccess(response);
                List<CostBean> costBeans=response.body().list;
                if(!costBeans.isEmpty()){
                    costDatas.clear();
                    costDatas.addAll(costBeans);
                    costSlideView.bind(costDatas,new BusinessUpgradeActivity.MyCardHolder());
                    CostBean costBean = costBeans.get(0);
                    curCostBean = costBean;
                    costPowerMap.clear();
                    // displayProtocol now reads the first package's type; if that type is 1,
                    // comboType becomes 1.
                    displayProtocol();

                    // Requests are issued one per package without waiting, so answers can arrive
                    // in any order; each answer rebuilds the grid independently.
                    for (int i = 0; i < costDatas.size(); i++) {
                        CostBean costBean1 = costDatas.get(i);
                        getPermissionDatas(costBean1.getId());
                    }
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<CostBean>>> response) {
                super.onError(response);
            }
        });
    }
    private void getPermissionDatas(final String cId){
        Map<String, String> params = new HashMap<>();
        // For one package id, picks the entries with ids 1, 12, 6, 6, 6, 9 and 10, in that order
        // (id 6 three times), and stores them under cId. It then rebuilds the whole grid from
        // every package in costDatas.
        params.put("cost_id",cId);
        OkGoUtils.postRequest("https://api.shop.example/index.php?s=/ApiV2/Power/getPowerList", this, params, new DialogCallback<BaseResponseBean<List<ServicePowerBean>>>(getActivity()) {
            @Override
            public void onSuccess(Response<BaseResponseBean<List<ServicePowerBean>>> response) {
                super.onSuccess(response);
                List<ServicePowerBean> servicePowerBeans=response.body().list;

                List<ServicePowerBean> tempFlags=new ArrayList<>();
                tempFlags.add(getPowderBeanToId(servicePowerBeans,"1"));
                tempFlags.add(getPowderBeanToId(servicePowerBeans,"12"));
                tempFlags.add(getPowderBeanToId(servicePowerBeans,"6"));
                tempFlags.add(getPowderBeanToId(servicePowerBeans,"6"));
                tempFlags.add(getPowderBeanToId(servicePowerBeans,"6"));
                tempFlags.add(getPowderBeanToId(servicePowerBeans,"9"));
                tempFlags.add(getPowderBeanToId(servicePowerBeans,"10"));

                costPowerMap.put(cId,tempFlags);

                // The grid is rebuilt only while the map holds one to three packages. Example:
                // with 3 packages it is rebuilt after each of the three answers; with 5 packages,
                // the fourth and fifth answers are stored but the grid is not rebuilt.
                if(costPowerMap.size()>=1&&costPowerMap.size()<=3){
                    vipPrivilegeDatas.clear();
                    CustomServicePwderBean pwderBean=new CustomServicePwderBean();
                    pwderBean.setItemType(1);
                    // The title row has 11 labels, matching a full package row: name, price, the
                    // seven picked privilege flags, an order-scope label and a yearly give count.
                    List<String>firstTitles=new ArrayList<>();
                    firstTitles.add("功能特权");
                    firstTitles.add("入驻价格");
                    firstTitles.add("品牌展示推广");
                    firstTitles.add("电话预约订单");
                    firstTitles.add("案例预约订单");
                    firstTitles.add("店铺预约订单");
                    firstTitles.add("文章预约订单");
                    firstTitles.add("团装报名订单");
                    firstTitles.add("活动红包订单");
                    firstTitles.add("接单大厅权限");
                    firstTitles.add("后台推送订单");
                    pwderBean.setTitles(firstTitles);
                    vipPrivilegeDatas.add(pwderBean);

                    for (CostBean costBean : costDatas) {
                        List<String>titles=new ArrayList<>();
                        titles.add(costBean.getName());
                        titles.add(costBean.getPrice());
                        // A package whose privilege answer has not arrived yet gets only name and
                        // price before its order label and give count, so its row is shorter than
                        // the title row.
                        if(costPowerMap.containsKey(costBean.getId())){
                            List<ServicePowerBean> flags=costPowerMap.get(costBean.getId());
                            for (ServicePowerBean servicePowerBean:flags) {
                                titles.add(servicePowerBean==null?"0":String.valueOf(servicePowerBean.getFlag()));

                            }
                        }
                        // package_type must be numeric text. Types 1 to 3 add an order-scope
                        // label; any other type adds nothing.
                        switch (Integer.valueOf(costBean.getPackage_type())){
                            case 1:
                                titles.add("普通订单");
                                break;
                            case 2:
                                titles.add("预约订单");
                                break;
                            case 3:
                                titles.add("全部订单");
                                break;
                        }

                        titles.add(costBean.getGive_num()+"/年");
                        CustomServicePwderBean servicePwderBean=new CustomServicePwderBean();
                        servicePwderBean.setItemType(2);
                        servicePwderBean.setTitles(titles);
                        servicePwderBean.setCostId(costBean.getId());
                        vipPrivilegeDatas.add(servicePwderBean);
                    }

                    // Re-applies the current selection because all grid rows were just replaced.
                    if(curCostBean!=null)
                        storePermissionAdapter.setClickId(curCostBean.getId());

                    storePermissionAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onError(Response<BaseResponseBean<List<ServicePowerBean>>> response) {
                super.onError(response);
            }
        });
    }
    /**
     * Linear search by id where the first match wins, returning null when no entry matches.
     * Requires a non-null list whose entries all have non-null ids.
     */
    private ServicePowerBean getPowderBeanToId(List<ServicePowerBean> servicePowerBeans, String id){
        for (ServicePowerBean servicePowerBean:servicePowerBeans) {
            if(servicePowerBean.getId().equals(id)){
                return servicePowerBean;
            }
        }
        return null;
    }
}
