/*
 * Lists usable and unusable coupons in one ListView and reports the user's choice back over
 * EventBus. The activity first injects the coupon result and the selected index through the
 * setters, and initList reads them when the view is created. Tapping a usable coupon, or the "no
 * coupon" button, posts a sticky EvenBusSelectCoupon and closes the activity, so the choice
 * reaches a subscriber that registers later.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.coupon.UsableCouponListResult;
import com.ixrofen.base.vo.coupon.UserCouponVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.javavo.EvenBusSelectCoupon;
import com.ixrofen.client.ui.adapter.SelectCouponAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 主要功能:选择优惠券
 */
public class SelectCouponFragment extends AiFabaseFragment {

    @BindView(R.id.listview)
    ListView listview;
    /**
     * Must be set before onCreateView; when it is null the list gets no adapter and stays empty.
     */
    private UsableCouponListResult couponList;
    private Unbinder unbinder;
    private SelectCouponAdapter adapter;
    private ArrayList<UserCouponVO> couponVOs;
    /**
     * Index passed to the adapter as the preselected row; the "no coupon" event uses -1.
     */
    private int selectCouponIndex;
    @BindView(R.id.ib_no_use_coupon)
    ImageButton ibNoUseCoupon;


    @Override
    public View onCreateView(LayoutInflater mInflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_select_coupon_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        initList();
        return fragmentView;
    }
    /**
     * 加载优惠券列表,为listview添加适配器
     */
    private void initList() {
        // Usable coupons are added first and unusable ones after them, so a clicked position below
        // the usable count matches its index in the usable list.
        if (couponList != null) {
            couponVOs = new ArrayList<>();
            for (int i = 0; i < couponList.getUsableCouponList().size(); i++) {
                // Marks each VO in place as usable (1); the click handler uses this flag to decide
                // whether a tap selects.
                couponList.getUsableCouponList().get(i).setUse_status(1);
                couponVOs.add(couponList.getUsableCouponList().get(i));
            }
            for (int i = 0; i < couponList.getUnusableCouponList().size(); i++) {
                // Status 2 marks unusable coupons, which are listed but ignore taps.
                couponList.getUnusableCouponList().get(i).setUse_status(2);
                couponVOs.add(couponList.getUnusableCouponList().get(i));
            }
            adapter = new SelectCouponAdapter(this, mInflater);
            adapter.setCouponList(couponVOs);
            adapter.setIndex(selectCouponIndex);
            listview.setAdapter(adapter);
            // This listener and the long-click listener below only print a blank line; returning
            // false from the long click leaves the event unconsumed.
            listview.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println();
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            listview.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                    System.out.println();
                    return false;
                }
            });
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The item comes from the adapter, so the position refers to the merged
                    // usable-then-unusable list.
                    UserCouponVO couponVO = (UserCouponVO) parent.getAdapter().getItem(position);
                    if (couponVO.getUse_status() == 1) {
                        EvenBusSelectCoupon evenBusSelectCoupon = new EvenBusSelectCoupon();
                        evenBusSelectCoupon.setCouponVO(couponVO);
                        evenBusSelectCoupon.setSelectIndex(position);
                        // Posted sticky so a subscriber that registers after this activity
                        // finishes still gets the selection.
                        EventBus.getDefault().postSticky(evenBusSelectCoupon);
                        getActivity().finish();
                    }
                }
            });
        }

    }

    public void setCouponList(UsableCouponListResult couponList) {
        this.couponList = couponList;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView; the binding object throws if
        // unbind runs twice.
        unbinder.unbind();

    }

    @OnClick(R.id.ib_no_use_coupon)
    public void onViewClicked() {
        EvenBusSelectCoupon evenBusSelectCoupon = new EvenBusSelectCoupon();
        // An index of -1 with no coupon set tells the subscriber that no coupon is used.
        evenBusSelectCoupon.setSelectIndex(-1);
        EventBus.getDefault().postSticky(evenBusSelectCoupon);
        getActivity().finish();
    }

    public void setSelectCouponIndex(int selectCouponIndex) {
        this.selectCouponIndex = selectCouponIndex;
    }
}
