/*
 * Feeds advertisement items to an AdverView. The view asks for the count and items, gets each row
 * from getView and fills it through setItem. setDatas stores the list and then rejects null or
 * empty input by throwing.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.javavo.AdvertisementVO;
import com.ixrofen.client.ui.AdvertisementListActivity;
import com.ixrofen.client.view.AdverView;

import java.util.ArrayList;
import java.util.List;

public class ADViewAdapter {
   
    /**
     * Null until setDatas is called; getCount and getItem treat null as no items.
     */
    private List<AdvertisementVO> mDatas;
    
    private AiFabaseFragment fragment;
    
    
	public ADViewAdapter(AiFabaseFragment fragment) {
		this.fragment = fragment;
	}

	public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }


    /**
     * Returns null when there is no list or the position is at or past the end.
     */
    public AdvertisementVO getItem(int position) {
        if (mDatas == null || position >= mDatas.size()) {
            return null; // not expected
        }
        return mDatas.get(position);
    }

    /**
     * Inflates a fresh ad_item row on every call, with no parent attached.
     */
    public View getView(AdverView parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_item, null);
    }

    public void setItem(View convertView, final AdvertisementVO advertisementVO) {
            TextView titleTxt = (TextView) convertView.findViewById(R.id.title);
            // The title is set only when both the item and its spanned text are non-null.
            if (advertisementVO != null && advertisementVO.getSpanned() != null) {
                titleTxt.setText(advertisementVO.getSpanned());
            }
            convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every ad opens the same advertisement list screen, whichever item was
					// tapped.
					fragment.toOtherActivity(AdvertisementListActivity.class, null);
				}
			});
    }

    public void setDatas(ArrayList<AdvertisementVO> adslist) {
        this.mDatas = adslist;
        // The list is assigned before the check, so after a throw mDatas still holds the null or
        // empty list.
        if (mDatas == null || mDatas.isEmpty()) {
            throw new RuntimeException("nothing to show");
        }
    }
}
