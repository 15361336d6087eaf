/*
 * Shows two search result pages, a lawyer list and a contract list, in a ViewPager with tabs.
 * onCreateView inflates the layout and binds the tab strip and pager. It then builds both page
 * fragments under this fragment's child fragment manager and links the tabs to the pager;
 * onDestroyView releases the bindings.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.MyVpFragmentAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class HomeSearchLawyerAndDocumentFragment extends AiFabaseFragment {


    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.vp)
    ViewPager vp;
    private Unbinder unbinder;

    private MyVpFragmentAdapter myVpFragmentAdapter;
    private ArrayList<Fragment> fragmentList;
    public HomeSearchLawyerAndDocumentFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_home_search_lawyer_document_layout,
                container, false);
        // Binding has to come before initFragment, because it reads vp and tablayout and those
        // fields are null until bound.
        unbinder = ButterKnife.bind(this, fragmentView);
        initFragment();
        return fragmentView;
    }


    /***初始化Fragmen*/
    private void initFragment(){
        fragmentList = new ArrayList<>();
        fragmentList.add(new HomeSearchLeftLawyerFragment());
        fragmentList.add(new HomeSearchRightDocumentFragment());
        // The adapter is subclassed only to supply tab titles: position 0 gets the first title and
        // every other position, here just 1, gets the second.
        myVpFragmentAdapter = new MyVpFragmentAdapter(getChildFragmentManager(), fragmentList){
            @Override
            public CharSequence getPageTitle(int position) {
                if(position==0){
                    return "律师";
                }
                return "合同";
            }
        };

        // The adapter is set first because setupWithViewPager builds one tab per adapter page,
        // titled from getPageTitle.
        vp.setAdapter(myVpFragmentAdapter);
        tablayout.setupWithViewPager(vp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind, tablayout and vp are null until the next onCreateView binds them again.
        unbinder.unbind();
    }
}
