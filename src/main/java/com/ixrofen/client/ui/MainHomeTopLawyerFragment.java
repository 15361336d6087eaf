/*
 * Shows lawyer ranking categories as a horizontally scrolling row of tabs above a list of the
 * lawyers in the selected category. setData must supply the RecommendRankVO list before getData
 * runs. getData builds one tab per rank name and builds the list for the preselected rank. A tab
 * click swaps the adapter's data to that rank's lawyers, marks only that tab as selected and
 * scrolls the row to centre it, using midLocation set in getData.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.index.RecommendRankVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.LawyerTOPBaseAdapter;
import com.ixrofen.client.utils.DynaSetListViewHeight;
import com.ixrofen.client.view.HomeLawyerTOPView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MainHomeTopLawyerFragment  extends AiFabaseFragment{
		
	@ViewInject(R.id.home_ll_top)
	private LinearLayout llTop;
	@ViewInject(R.id.home_mHScroll)
	private HorizontalScrollView mHScroll;
	
	@ViewInject(R.id.ll_top_lawyer_list)
	private ListView listView;
	
	private ArrayList<String> topList;
	private LawyerTOPBaseAdapter homeLawyerTopAdapter;
	private int selectLocation = 0;
	private List<RecommendRankVO> data;
	/**
	 * Half the display width in pixels, used as the screen's horizontal centre when scrolling
	 * tabs.
	 */
	private int midLocation ;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
				fragmentView = inflater.inflate(R.layout.main_home_top_lawyer_layout, container,false);
				ViewUtils.inject(this,fragmentView);
				baseHandler.sendEmptyMessageAtTime(6,
						updateTime);
		return fragmentView;
	}
	
	
	@Override
	public void getData() {
		super.getData();
		midLocation = diaplayWidth / 2;
		// With null or empty data nothing is built, so the tab row and the list stay empty.
		if(this.data != null && this.data.size() > 0){
			topList = new ArrayList<String>();
			for(int index = 0; index < this.data.size();index++){
				topList.add(this.data.get(index).getRankName());
				// If several ranks have selected == 1, the last one wins; if none does,
				// selectLocation keeps its previous value, 0 at first.
				if(this.data.get(index).getSelected() == 1){
					this.selectLocation = index;
				}
			}
			if(topList.size() > 0){
				for (int i = 0; i < topList.size(); i++) {
					
					initTop(i);
				}
				
				for (int i = 0; i < llTop.getChildCount(); i++) {
					HomeLawyerTOPView lve = (HomeLawyerTOPView)llTop.getChildAt(i);
					// Each tab is given a quarter of the display width, so about four tabs fit on
					// screen at once.
					lve.initWidth(diaplayWidth/4);
				}
			}
			this.initList();
		}
		
	}


	public void initHeight(int setHeight) {
		
	}
	
	
	
	private void initList(){
		homeLawyerTopAdapter = new LawyerTOPBaseAdapter(this,mInflater,7);
		homeLawyerTopAdapter.setData(this.data.get(this.selectLocation).getLawyerList());
		listView.setAdapter(homeLawyerTopAdapter);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only logged-in users open the lawyer detail screen, which gets the clicked
				// LawyerVO under the key "LawyerVO".
				if (isLoging()) {
					LawyerVO lawyerVO = (LawyerVO) homeLawyerTopAdapter
							.getItem(position);
					Bundle data = new Bundle();
					data.putSerializable("LawyerVO", lawyerVO);
					toOtherActivity(LawyerInfoActivity.class, data);
				}
			}
		});
		// The list's height is recomputed from its children after new data is set; the tab click
		// handler repeats this.
		DynaSetListViewHeight.setListViewHeightBasedOnChildren(listView);
	}
	
	@OnClick(R.id.home_RL_top)
	private void lawyerTop(View view){
		toOtherActivity(LawyerTOPActivity.class, null);
	}

	
	private void initTop(int i){
		HomeLawyerTOPView topView = new HomeLawyerTOPView(mContext);
		topView.setName(topList.get(i));
		if (i == selectLocation )
			topView.select(true);
		else {
			topView.select(false);
		}
		// The tab's view id is its index, so the click listener can map a tab back to its rank in
		// data.
		topView.setId(i);
		topView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View clickedView) {
				int id = clickedView.getId();
				if(data != null && data.size() > 0 && id < data.size()){
					initSelect(id);
					homeLawyerTopAdapter.setData(data.get(id).getLawyerList());
					homeLawyerTopAdapter.notifyDataSetChanged();
					DynaSetListViewHeight.setListViewHeightBasedOnChildren(listView);
				}
				
			}
		});
		llTop.addView(topView);
	}
	private void initSelect(int id) {
		for (int i = 0; i < llTop.getChildCount(); i++) {
			HomeLawyerTOPView lve = (HomeLawyerTOPView) llTop
					.getChildAt(i);
			if (i == id)
				lve.select(true);
			else {
				lve.select(false);
			}
		}
		
	
		HomeLawyerTOPView selectedView = (HomeLawyerTOPView) llTop.getChildAt(id);
		int left = selectedView.getLeft();
		int right = selectedView.getRight();
		// For example, a tab with left 200 and right 400 has mid 300; on a 720-pixel display
		// midLocation is 360, so sc is -60, which the scroll view limits to its start.
		int mid = ((right - left) / 2) + left;
		
		// scroll so the selected tab is centred on screen
		int sc = mid - midLocation; 
		mHScroll.smoothScrollTo(sc,0);
	}


	public void setData(List<RecommendRankVO> data) {
		this.data = data;
	}
	
	
}
