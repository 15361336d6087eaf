/*
 * Shows three page fragments in a ViewPager under a row of three text tabs, each with an underline
 * image, plus a back button and a search-lawyer button. Tab clicks and page swipes both reset all
 * three tabs to the unselected color with the line hidden, then mark the current one; the search
 * button is visible only on page 1. That button starts a search for a result, and onActivityResult
 * hands the returned data to the page-1 fragment shown by the pager. A case type set before the
 * view is built is passed to the first two pages.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;

import java.util.ArrayList;

public class HomeThreeFounctionFragment extends Fragment {
    private static int off;
    /**
     * Static so that the static MyOnpageClist can reach the tabs and lines; each initView replaces
     * them with the views of the newest layout.
     */
    private static ArrayList<TextView> mTabList;
    private static ArrayList<ImageView> mLineList;
    private ViewPager mVp;
    private TextView mTab1;
    private TextView mTab2;
    private TextView mTab3;
    private static ImageView line1;
    private ImageView line2;
    private ImageView line3;
    /**
     * -1 means no case type. setCaseTypeID takes effect only if called before onCreateView,
     * because initView reads the value only while building the pages.
     */
    private int caseTypeID = -1;
    private ArrayList<AiFabaseFragment> mfragmentList;
    private FreeConsultationPublishFragment consultationPublishFragment;
    private INeedLawyerFragment iNeedLawyerFragment;
    private BidIntroduceFragment bidIntroduceFragment;
    private LinearLayout tab;
    private static int ll;
    private int dhBmpW;
    private MyOnCList myOnCList;
    public HomeThreeFounctionFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_threed_founction_layout2,
                container, false);
        initView(view, inflater);

        return view;
    }

    /**
     * Static for the same reason as mTabList: the static page listener toggles its visibility.
     */
    private static RelativeLayout search_lawyer;
    private ImageView image_back;
    private void initView(View view, LayoutInflater inflater) {
        myOnCList = new MyOnCList();
        tab = (LinearLayout) view.findViewById(R.id.tab);
        mVp = (ViewPager) view.findViewById(R.id.viewPage);
        search_lawyer = (RelativeLayout) view.findViewById(R.id.search_lawyer);
        image_back= (ImageView) view.findViewById(R.id.image_back);

        search_lawyer.setOnClickListener(new SearLawyerOnclick());
        image_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        consultationPublishFragment = new FreeConsultationPublishFragment();
        iNeedLawyerFragment = new INeedLawyerFragment();
        bidIntroduceFragment=new BidIntroduceFragment();
        // Only the first two pages take the case type; the third page is built without it.
        if (caseTypeID != -1) {
            consultationPublishFragment.setCaseTypeID(caseTypeID);
            iNeedLawyerFragment.setCaseTypeID(caseTypeID);
        }
        mfragmentList = new ArrayList<AiFabaseFragment>();
        mfragmentList.add(consultationPublishFragment);
        mfragmentList.add(iNeedLawyerFragment);
        mfragmentList.add(bidIntroduceFragment);
        // The adapter is given the activity's fragment manager, so the page fragments are added
        // there and not under this fragment.
        mVp.setAdapter(new MyVpAdapter(getActivity().getSupportFragmentManager(),
                mfragmentList));
        // The current item is set before the listener is attached, so the listener does not style
        // the tabs for the starting page.
        mVp.setCurrentItem(0);
        mVp.setOnPageChangeListener(new MyOnpageClist(getActivity()));
        mTab1 = (TextView) view.findViewById(R.id.tab1);
        mTab2 = (TextView) view.findViewById(R.id.tab2);
        mTab3 = (TextView) view.findViewById(R.id.tab3);
        mTabList = new ArrayList<TextView>();
        mTabList.add(mTab1);
        mTabList.add(mTab2);
        mTabList.add(mTab3);
        line1= (ImageView) view.findViewById(R.id.line1);
        line2= (ImageView) view.findViewById(R.id.line2);
        line3= (ImageView) view.findViewById(R.id.line3);
        mLineList=new ArrayList<>();
        mLineList.add(line1);
        mLineList.add(line2);
        mLineList.add(line3);
        mTab1.setOnClickListener(myOnCList);
        mTab2.setOnClickListener(myOnCList);
        mTab3.setOnClickListener(myOnCList);


    }

    class SearLawyerOnclick implements View.OnClickListener{

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), SearchLawyerActivity.class);
            // Request code 5 is the code onActivityResult checks for this search.
            startActivityForResult(intent, 5);
            getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                    R.anim.aifa_push_no_anim);
        }
    }

    public void setCaseTypeID(int caseTypeID) {
        this.caseTypeID = caseTypeID;
    }

    public static class MyOnpageClist implements ViewPager.OnPageChangeListener {

        private FragmentActivity fragmentActivity;

        public MyOnpageClist(FragmentActivity fragmentActivity) {
            super();
            this.fragmentActivity = fragmentActivity;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int arg0) {
            // 顶部字体颜色随页面切换改变
            for (int i = 0; i < 3; i++) {
                mTabList.get(i).setTextColor(
                        AiFaApplication.getInstance().getResources()
                                .getColor(R.color.main_text_gray6));
                mLineList.get(i).setVisibility(View.INVISIBLE);
            }
            // Only page 1 shows the search-lawyer button; every other page hides it.
            if (arg0 == 1) {
                search_lawyer.setVisibility(View.VISIBLE);
            } else {
                search_lawyer.setVisibility(View.INVISIBLE);
            }

            mTabList.get(arg0).setTextColor(
                    AiFaApplication.getInstance().getResources()
                            .getColor(R.color.main_text_gray3));
            mLineList.get(arg0).setVisibility(View.VISIBLE);

        }

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }
    }

    class MyOnCList implements View.OnClickListener {

        @Override
        public void onClick(View view) {

            // All tabs are reset first, and the switch then marks only the clicked one.
            for (int i = 0; i < 3; i++) {
                mTabList.get(i).setTextColor(
                        getResources().getColor(R.color.main_text_gray6));
                mLineList.get(i).setVisibility(View.INVISIBLE);
            }
            switch (view.getId()) {
                case R.id.tab1:
                    // When the page actually changes, setCurrentItem also fires onPageSelected,
                    // which repeats this styling. Doing it here as well covers a click on the tab
                    // of the page already shown.
                    mVp.setCurrentItem(0);
                    mTabList.get(0).setTextColor(
                            AiFaApplication.getInstance().getResources()
                                    .getColor(R.color.main_text_gray3));
                    mLineList.get(0).setVisibility(View.VISIBLE);
                    search_lawyer.setVisibility(View.INVISIBLE);
                    break;
                case R.id.tab2:

                    mVp.setCurrentItem(1);
                    mTabList.get(1).setTextColor(
                            AiFaApplication.getInstance().getResources()
                                    .getColor(R.color.main_text_gray3));
                    mLineList.get(1).setVisibility(View.VISIBLE);
                    search_lawyer.setVisibility(View.VISIBLE);
                    break;
                case R.id.tab3:

                    mVp.setCurrentItem(2);
                    mTabList.get(2).setTextColor(
                            AiFaApplication.getInstance().getResources()
                                    .getColor(R.color.main_text_gray3));
                    mLineList.get(2).setVisibility(View.VISIBLE);
                    search_lawyer.setVisibility(View.INVISIBLE);
                    break;
            }

        }

    }

    /**
     * Serves the pre-built fragments by position. FragmentPagerAdapter reuses a fragment the
     * manager already holds, so getItem is asked only for positions it lacks.
     */
    public static class MyVpAdapter extends FragmentPagerAdapter {
        private ArrayList<AiFabaseFragment> mfragmentList;

        public MyVpAdapter(FragmentManager fm,
                           ArrayList<AiFabaseFragment> mfragmentList) {
            super(fm);
            this.mfragmentList = mfragmentList;
        }

        @Override
        public Fragment getItem(int arg0) {

            return mfragmentList.get(arg0);
        }

        @Override
        public int getCount() {

            return mfragmentList.size();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result of the search started by SearLawyerOnclick is handled, and only when it
        // returned RESULT_OK.
        if (requestCode == 5) {
            if (getActivity().RESULT_OK == resultCode) {
                // The pager may show a page fragment the manager kept from before a restore, so
                // the one it shows is asked for rather than the new one built in initView.
                MyVpAdapter vpAdapter = (MyVpAdapter) mVp.getAdapter();
                // startUpdate and finishUpdate bracket instantiateItem, which can begin a fragment
                // transaction that finishUpdate commits.
                vpAdapter.startUpdate(mVp);
                iNeedLawyerFragment = (INeedLawyerFragment) vpAdapter.instantiateItem(mVp, 1);
                vpAdapter.finishUpdate(mVp);
                iNeedLawyerFragment.getSearchName(data);
            }
        }
    }

}
