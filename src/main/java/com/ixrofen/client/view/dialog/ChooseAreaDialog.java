/*
 * Title-less dialog with two equal-width lists, each 60% of the screen height, filled from
 * ParseProvinceXML. The left list holds mProvinceDatas, and the right list holds the entries of
 * mCitisDatasMap for one province. A province tap runs showCities, which records that province and
 * refills the shared city adapter. A city tap closes the dialog and passes the recorded province
 * and the tapped city to the listener. The first province's cities are shown when the dialog
 * opens.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.ParseProvinceXML;

/**
 * Province / city picker: the left list holds the provinces, the right list the cities of the
 * chosen province; picking a city reports the pair and closes the dialog.
 */
public class ChooseAreaDialog extends Dialog {

	public interface ChooseAreaListener {
		void onChooseBack(String provice, String city);
	}

	/**
	 * May stay null; a city tap then only closes the dialog.
	 */
	private ChooseAreaListener chooseAreaListener;
	private final ParseProvinceXML parseProvinceXML;
	/**
	 * Set only in showCities, so it always names the province whose cities are currently listed.
	 */
	private String province;
	private final ArrayAdapter<String> cityAdapter;

	public ChooseAreaDialog(AiFabaseFragment fragment) {
		super(fragment.getActivity());
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		parseProvinceXML = new ParseProvinceXML(fragment.getActivity());
		// Province data is loaded before the adapters below read mProvinceDatas.
		parseProvinceXML.initProvinceDatas();
		LinearLayout content = new LinearLayout(getContext());
		content.setOrientation(LinearLayout.HORIZONTAL);
		// For example, a 1920px-high screen gives lists 1152px high.
		int height = (int) (getContext().getResources().getDisplayMetrics().heightPixels * 0.6f);
		ListView provinceList = new ListView(getContext());
		final ListView cityList = new ListView(getContext());
		content.addView(provinceList, new LinearLayout.LayoutParams(0, height, 1));
		content.addView(cityList, new LinearLayout.LayoutParams(0, height, 1));
		final String[] provinces = parseProvinceXML.mProvinceDatas;
		provinceList.setAdapter(new ArrayAdapter<String>(getContext(),
				android.R.layout.simple_list_item_1, provinces));
		cityAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
		cityList.setAdapter(cityAdapter);
		provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showCities(provinces[position]);
			}
		});
		cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (chooseAreaListener != null) {
					chooseAreaListener.onChooseBack(province, cityAdapter.getItem(position));
				}
			}
		});
		// With no provinces the city list simply stays empty.
		if (provinces != null && provinces.length > 0) {
			showCities(provinces[0]);
		}
		setContentView(content);
	}

	private void showCities(String province) {
		this.province = province;
		cityAdapter.clear();
		// A province missing from the map leaves the city list empty instead of showing the
		// previous province's cities.
		String[] cities = parseProvinceXML.mCitisDatasMap.get(province);
		if (cities != null) {
			for (String city : cities) {
				cityAdapter.add(city);
			}
		}
		cityAdapter.notifyDataSetChanged();
	}

	public void setChooseAreaListener(ChooseAreaListener chooseAreaListener) {
		this.chooseAreaListener = chooseAreaListener;
	}
}
