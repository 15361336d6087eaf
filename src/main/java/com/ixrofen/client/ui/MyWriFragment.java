package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.UtilGlobalData;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

/**
 * A two-tab pager: index 0 is the document list and index 1 is contract downloads. mShowTextList
 * and mLineList use the same order as mfragmentList, and showView depends on that.
 */
public class MyWriFragment extends AiFabaseFragment {

    @ViewInject(R.id.vp)
    private ViewPager vp;
    @ViewInject(R.id.line_left_red)
    private View line_left_red;
    @ViewInject(R.id.line_right_red)
    private View line_right_red;
    @ViewInject(R.id.tv_wenshu)
    private TextView tv_wenshu;
    @ViewInject(R.id.tv_hetong)
    private TextView tv_hetong;
    @ViewInject(R.id.pot_wenshu)
    private ImageView pot_wenshu;
    @ViewInject(R.id.pot_hetong)
    private ImageView pot_hetong;

    private ArrayList<AiFabaseFragment> mfragmentList;
    private ArrayList<TextView> mShowTextList;
    private ArrayList<View> mLineList;

    private MyDocumentListFragment documentListFragment;
    private MyContractDownloadFragment writFragment;

    private MessageVO messageVO;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unlike the list fragments, this inflates a new view and rebuilds both child fragments on
        // every call.
        fragmentView = inflater.inflate(R.layout.aifa_wenshu_layout, container, false);
        ViewUtils.inject(this, fragmentView);
        initData();
        // Posted immediately rather than at updateTime.
        baseHandler.sendEmptyMessage(6);
        return fragmentView;
    }

    private void initData() {
        initTab();
        documentListFragment = new MyDocumentListFragment(this);
        writFragment = new MyContractDownloadFragment();
        writFragment.setIsMyWrit(true);
        mfragmentList = new ArrayList<AiFabaseFragment>();
        mfragmentList.add(documentListFragment);
        mfragmentList.add(writFragment);

        mShowTextList = new ArrayList<TextView>();
        mShowTextList.add(tv_wenshu);
        mShowTextList.add(tv_hetong);

        mLineList = new ArrayList<View>();
        mLineList.add(line_left_red);
        mLineList.add(line_right_red);

        // The pages are added through the activity's fragment manager, not a child manager.
        vp.setAdapter(new HomeThreeFounctionFragment.MyVpAdapter(getActivity().getSupportFragmentManager(), mfragmentList));
        vp.setOnPageChangeListener(new MyOnpageClist(getActivity()));
        vp.setCurrentItem(0);
    }

    /**
     * Only the document tab's dot is driven here, from the unread writ count; pot_hetong is never
     * changed.
     */
    public void initTab(){
        if(UtilGlobalData.getInstance().getUnreadMyWritNum() > 0){
            pot_wenshu.setVisibility(View.VISIBLE);
        }else{
            pot_wenshu.setVisibility(View.INVISIBLE);
        }
    }
    /**
     * When the fragment was opened for a message, that message's point state is updated by its id
     * and type.
     */
    @Override
    public void getData() {
        super.getData();
        //更改消息 点状态
        if(messageVO != null){
            StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
        }
    }

    public void setMessageVO(MessageVO messageVO) {
        this.messageVO = messageVO;
    }

    public class MyOnpageClist implements ViewPager.OnPageChangeListener {
        private FragmentActivity fragmentActivity;

        public MyOnpageClist(FragmentActivity activity) {
            this.fragmentActivity = activity;
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            showView(arg0);
        }
    }

    /**
     * arg0 must be 0 or 1; any other index throws IndexOutOfBoundsException.
     */
    private void showView(int arg0) {
        mShowTextList.get(0).setTextColor(AiFaApplication.getInstance().getResources().getColor(R.color.black));
        mShowTextList.get(1).setTextColor(AiFaApplication.getInstance().getResources().getColor(R.color.black));
        mLineList.get(0).setVisibility(View.INVISIBLE);
        mLineList.get(1).setVisibility(View.INVISIBLE);

        mShowTextList.get(arg0).setTextColor(AiFaApplication.getInstance().getResources().getColor(R.color.blue));
        mLineList.get(arg0).setVisibility(View.VISIBLE);
    }

    /**
     * showView is called directly, so the styling updates even when this page is already current
     * and no onPageSelected fires.
     */
    @OnClick(R.id.rl_left)
    private void rl_left(View v) {
        vp.setCurrentItem(0);
        showView(0);
    }

    @OnClick(R.id.rl_right)
    private void rl_right(View v) {
        vp.setCurrentItem(1);
        showView(1);
    }
}
