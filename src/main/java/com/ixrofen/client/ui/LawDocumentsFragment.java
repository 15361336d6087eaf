/*
 * Runs a multi-step legal-document flow inside a host activity, with a horizontal strip of step
 * labels above a container for child fragments. getData builds the strip from a string resource,
 * then picks the child fragment: if a lawyer is set, the push fragment is shown, otherwise the
 * detail fragment is shown for the given writ id. Child fragments get this fragment as their
 * parent and call back into stepStatus, toPay and paySuccess. The setters must run before getData,
 * because getData reads lawyerVO, writId and messageVO.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.view.ItemView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class LawDocumentsFragment extends AiFabaseFragment{

    /**
     * Step labels, made by splitting the push_documents string on "-".
     */
    private String[] textArr;

    @ViewInject (R.id.tv_zhuanxiang)
    private LinearLayout mLinearlayou;

    @ViewInject (R.id.mHScroll)
    private HorizontalScrollView mHScrollView;
    private LinearLayout.LayoutParams params;

    /**
     * Width in pixels of one step cell, a fifth of the display width.
     */
    private int mItemWith;

    private LawDocumentsActivity activity;

    @ViewInject (R.id.replace_framlayout)
    private FrameLayout replace_framlayout;

    /**
     * The pay and detail fragments are created alongside this one when a lawyer is set, but only
     * this one is added to the container.
     */
    private PushLawDocumentFragment pushLawDocumentFragment;

    private LawyerToSeekPayFragment payFragment;

    private LawDocumentDetailFragment detailFragment;
    private FragmentTransaction transaction;
    public LawyerVO lawyerVO;
    private WritVO writVO;
    private MessageVO messageVO;
    private String phone;
    private String content;
    /**
     * The value -1 means there is no writ to show; the detail fragment is opened only for other
     * values.
     */
    private int writId;

    public LawDocumentsFragment(LawDocumentsActivity activity){
        this.activity = activity;
    }

    public LawDocumentsFragment(){
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_documents_layout,container,false);
        ViewUtils.inject(this,fragmentView);
        // Posts message 6 to the inherited handler; the injection above must run first so the
        // injected views exist.
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        initItem();
        initFragment();
        // Only set when opened from a message; its id and type are passed to updateMessagePoint.
        if(messageVO!=null){
            StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(),messageVO.getMessage_type());
        }
    }

    private void initFragment() {
        // One transaction adds at most one child. commitAllowingStateLoss lets the commit go
        // through after state is saved, at the cost that it may not be restored.
        transaction = getChildFragmentManager().beginTransaction();
        if(lawyerVO!=null){
             payFragment = new LawyerToSeekPayFragment(this);
            pushLawDocumentFragment = new PushLawDocumentFragment(this);
            detailFragment = new LawDocumentDetailFragment(this);
            transaction.add(R.id.replace_framlayout,pushLawDocumentFragment).commitAllowingStateLoss();
        }else {
            if(writId!=-1) {
                detailFragment = new LawDocumentDetailFragment(this);
                detailFragment.setWritId(writId);
                transaction.add(R.id.replace_framlayout, detailFragment).commitAllowingStateLoss();
            }
        }
    }

    private void initItem() {

         // Five cells fit the screen: at a width of 1080, each cell is 216 pixels wide.
         mItemWith = diaplayWidth/5;
         params = new LinearLayout.LayoutParams (mItemWith, LinearLayout.LayoutParams.MATCH_PARENT);

        textArr = getResources().getString(R.string.push_documents).split("-");
        for (int i = 0; i <textArr.length; i++) {
            int position = i;
            ItemView itemView = new ItemView(mContext);
            // Only the last label is flagged with setIsEdn.
            if (i==(textArr.length-1)){
                itemView.setIsEdn(true);
            }
            itemView.setContent(textArr[i], position);
            itemView.setBackground( getResources().getColor(R.color.white2));
            // Each item is inserted at its own index, so child i of the strip matches textArr[i].
            mLinearlayou.addView(itemView, position,params);
        }
        // Opening with a lawyer starts the flow at step 1.
        if(lawyerVO!=null) {
            stepStatus(1);
        }
    }

    /**
     * Shows the first position items (indices 0 to position - 1), then centers the last one shown,
     * so position must be from 1 to the number of steps.
     */
    public void stepStatus(int position){
        for (int i = 0; i < position; i++) {
            ItemView child = (ItemView) mLinearlayou.getChildAt(i);
            child.setShowView(true);
        }
        scrollToCenter(position-1);
    }

    public void scrollToCenter(int position) {
        ItemView childAt = (ItemView) mLinearlayou.getChildAt(position);
        // 控件的左边
      int  left = (int )childAt.getX();
        // Moves the cell's center to the screen center. With a width of 1080 and a cell at x =
        // 864, the result is 864 + 108 - 540 = 432. For the first cell the result is -432, which
        // smoothScrollTo clamps to 0.
        int scrollWidth = left +mItemWith/2 -diaplayWidth/2;
        // 滚动使按钮居中
        mHScrollView.smoothScrollTo(scrollWidth,0);
    }

    public void setLawyerVO(LawyerVO lawyerVO) {
        this.lawyerVO =lawyerVO;
    }

    public void toPay(String phone, String content) {
        this.phone = phone;
        this.content = content;
        Bundle bundle = new Bundle();
        UserVO userVO = StaticConstant.getUserInfoResult().getUserInfo();
        // Only VIP type 2 gets the discount. writ_discount is a percentage over 100.0: a fee of
        // 200 with a discount of 80 gives a price of 160.0, and oldprice keeps the 200.
        if(userVO.getCorporationVipVO()!=null&&userVO.getCorporationVipVO().getVip_type()==2){
            bundle.putSerializable("zhekou",1);
            bundle.putSerializable("oldprice",lawyerVO.getWrit_fee());
            bundle.putSerializable("price",lawyerVO.getWrit_fee()*userVO.getCorporationVipVO().getWrit_discount()/100.0);
        }else{
            bundle.putSerializable("zhekou",0);
            bundle.putSerializable("price",lawyerVO.getWrit_fee());
        }
        bundle.putSerializable("descript","代写文书");
        bundle.putSerializable("type",16);
        bundle.putSerializable("order_info",16);
        bundle.putSerializable("selectedLawyerID",lawyerVO.getUser_id());
        bundle.putSerializable("phone",phone);
        bundle.putSerializable("content",content);
        bundle.putSerializable("lawyervo",lawyerVO);
        toOtherActivity(LawyerToSeekPayActivity.class, bundle);
        // Finishing the host after starting the payment screen keeps it out of the back stack.
        getActivity().finish();
    }

    public void paySuccess(int surplus_time, int total_time) {
        Bundle bundle = new Bundle();
        bundle.putInt("surplus_time",surplus_time);
        bundle.putInt("total_time",total_time);
        toOtherActivity(OrderWritActivity.class, bundle);
        // The remaining and total counts go unchanged to the order screen, and then the host
        // closes.
        getActivity().finish();
    }

    public void setWritVO(WritVO writVO) {
          this.writVO = writVO;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 returning RESULT_OK hides the detail fragment's bottom bar.
        if(requestCode==1){
            if(resultCode== android.app.Activity.RESULT_OK){
                detailFragment.rl_bottom.setVisibility(View.GONE);
            }
        }
    }

    public void setWritId(int writId) {
          this.writId = writId;
    }

    public void setMessageVO(MessageVO messageVO) {
          this.messageVO = messageVO;
    }
}
