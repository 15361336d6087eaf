/*
 * Hosts the lawyer-letter flow: a horizontal strip of step items built from a string resource, and
 * a frame holding one child page. The child depends on state set before the view exists: a lawyer
 * from setLawyerVO shows the submission page, otherwise a letter id shows the detail page.
 * Children move the strip through stepStatus and leave through toPay or paySuccess, each of which
 * finishes the host activity. getData builds the strip before adding the child because the step
 * marks index the strip's children.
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

import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.view.ItemView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 律师函流程展示页面
 */
public class LawyerLetterFragment extends AiFabaseFragment {

    @ViewInject(R.id.tv_zhuanxiang)
    private LinearLayout mLinearlayou;// 显示进度的水平布局

    @ViewInject(R.id.replace_framlayout)
    private FrameLayout replace_framlayout;// 切换fragment的布局

    @ViewInject(R.id.mHScroll)
    private HorizontalScrollView mHScrollView;

    private LinearLayout.LayoutParams params;
    private WritVO writVO;
    private String content;

    private FragmentTransaction transaction;
    private LawyerToSeekPayFragment payFragment;// 支付需求详情页
    private PushLawyerLetterFragment pusFragment;// 提交律师函详情页
    private LawyerLetterDetailFragment detailFragment;// 订单详情页
    private LawyerLetterActivity activity;

    /**
     * Stays -1 unless setLetterId is called; with no lawyer set, -1 means no child page is added.
     */
    private int letterId = -1;
    private String[] textArr;
    /**
     * One step's width, a fifth of the display width; scrollToCenter uses it to find an item's
     * centre.
     */
    private int mItemWith;

    public LawyerVO lawyerVO;
    private String phone;
    private MessageVO messageVO;

    public LawyerLetterFragment() {
        this(null);
    }

    public LawyerLetterFragment(LawyerLetterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = inflater
                .inflate(R.layout.aifa_documents_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    @Override
    public void getData() {
        // initItem runs before initFragment so the step views exist before any child calls
        // stepStatus.
        super.getData();
        //加载进度提示
        initItem();
        //加载fragment
        initFragment();
        //消息点击修改
        if (messageVO!=null){
            StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
        }
    }

    private void initFragment() {
        //lawyerVO不为空时展示提交律师函页面，否则按letterId展示详情页面
        transaction = this.getChildFragmentManager().beginTransaction();
        // A lawyer takes priority over a letter id; with neither set, the frame stays empty.
        if (lawyerVO != null) {
            //支付页面
            payFragment = new LawyerToSeekPayFragment();
            //提交律师函页面
            pusFragment = new PushLawyerLetterFragment(this);
            detailFragment = new LawyerLetterDetailFragment(this);
            // commitAllowingStateLoss lets the add proceed even after the state is saved, but the
            // transaction is then lost if that state is restored.
            transaction.add(R.id.replace_framlayout, pusFragment).commitAllowingStateLoss();
        }else if (letterId != -1) {
            // 进度详情
            detailFragment = new LawyerLetterDetailFragment(this);
            detailFragment.setLetterId(letterId);
            transaction.add(R.id.replace_framlayout, detailFragment).commitAllowingStateLoss();
        }
    }

    private void initItem() {
        // 动态添加view,并通过父布局的LinearLayout.LayoutParams设置子布局的宽高
        // 初始化子布局item的宽
        mItemWith = this.diaplayWidth / 5;
        // 设置父布局中子布局view的宽高
        params = new LinearLayout.LayoutParams(
                mItemWith, LinearLayout.LayoutParams.MATCH_PARENT);
        // Each hyphen-separated segment of push_documents becomes one step, in order.
        textArr = getResources().getString(R.string.push_documents).split("-");
        for (int i = 0; i < textArr.length; i++) {
            ItemView view = new ItemView(mContext);
            if (i == textArr.length - 1) {
                view.setIsEdn(true);
            }
            view.setContent(textArr[i], i);
            view.setBackground(getResources().getColor(R.color.white2));
            // Added at index i, so child i is step i when stepStatus looks it up.
            mLinearlayou.addView(view, i, params);
        }
        if (lawyerVO!=null){
            // A new submission starts with the first step marked.
            stepStatus(1);
        }
    }


    /**
     * 因为ItemView每次使用，第一次进来初始化时要设置item的状态
     *
     * @param position 已完成的步骤数
     */
    public void stepStatus(int position) {
        // Marks steps 0 to position-1 and centres the last one, e.g. stepStatus(3) marks steps 0,
        // 1 and 2 and centres step 2; this loop only sets marks.
        for (int i = 0; i < position; i++) {
            ItemView view = (ItemView) mLinearlayou.getChildAt(i);
            view.setShowView(true);
        }
        scrollToCenter(position - 1);
    }

    /**
     * 重新自设置移动方法
     *
     * @param position scrollview移动的目标的位置
     */
    public void scrollToCenter(int position) {
        // Puts the item's centre mid-screen: on a 1080-pixel display items are 216 wide, so item 4
        // at x 864 has centre 972 and scrolls to 432; item 2 (centre 540) scrolls to 0;
        // HorizontalScrollView keeps the target within range.
        int targetX = (int) ((ItemView) mLinearlayou.getChildAt(position)).getX();
        int item_cenetr = targetX + mItemWith / 2;
        int targetMoveX = item_cenetr - diaplayWidth / 2;
        mHScrollView.smoothScrollTo(targetMoveX, 0);
    }

    public void setLawyerVO(LawyerVO lawyerVO) {
        this.lawyerVO = lawyerVO;
    }

    /**
     * The phone and content are kept here, then sent to the pay activity with the lawyer's fee and
     * id; the host activity is finished, so going back skips this page.
     */
    public void toPay(String phone, String content) {
        // 暂存该phone和 content
        this.phone = phone;
        this.content = content;
        // 支付详情页
        Bundle bundle = new Bundle();
        bundle.putSerializable("descript", "律师函");
        bundle.putSerializable("type", 16);
        bundle.putSerializable("order_info", 17);
        bundle.putSerializable("price", lawyerVO.getLetter_fee());
        bundle.putSerializable("selectedLawyerID", lawyerVO.getUser_id());
        bundle.putSerializable("phone", phone);
        bundle.putSerializable("content", content);
        bundle.putSerializable("lawyervo", lawyerVO);
        toOtherActivity(LawyerToSeekPayActivity.class, bundle);
        getActivity().finish();
    }

    /**
     * 支付成功后，进入或者去详情页
     */
    public void paySuccess(int surplus, int hang_time) {
        // 跳入订单详情页
        Bundle bundle = new Bundle();
        // The remaining and total times go to the order page, and the host activity is then
        // finished.
        bundle.putInt("surplus_time", surplus);
        bundle.putInt("total_time", hang_time);
        toOtherActivity(OrderLawyerLetterActivity.class, bundle);
        getActivity().finish();
    }

    public void setWritVO(WritVO writVO) {
        this.writVO = writVO;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //返回点击提交评价按钮
        if (requestCode==1){
            {
                // The detail page starts its review with request code 1; on success its bottom bar
                // is hidden. This needs the detailFragment that initFragment creates.
                if (resultCode == getActivity().RESULT_OK) {
                    detailFragment.rl_bottom.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Read by initFragment, so it must be set before getData runs.
     */
    public void setLetterId(int letterId) {
        this.letterId = letterId;
    }

    public void setMessageVO(MessageVO result) {
        this.messageVO = result;
    }
}
