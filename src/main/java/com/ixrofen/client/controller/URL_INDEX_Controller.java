/*
 * Loads the home page data for MainHomeFragmentNew through ActionController.postDate with the
 * URL_INDEX_2_1_0 class, and keeps a JSON copy on storage. Each successful result is shown,
 * serialised with UtilGsonTransform and written to the file hmbt.af under AppData.cacheFilePath.
 * When a request fails, the listener reads that file back and, if it holds text, shows the parsed
 * IndexResult_2_1_0 instead.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.index.IndexResult_2_1_0;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.manager.URL_INDEX_2_1_0;
import com.ixrofen.client.ui.MainHomeFragmentNew;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;

public class URL_INDEX_Controller {

	private MainHomeFragmentNew homeFragment;
	public URL_INDEX_Controller(MainHomeFragmentNew homeFragment) {
		super();
		this.homeFragment = homeFragment;
	}

	public void getIndexData(BaseParam param){
		ActionController.postDate(homeFragment, URL_INDEX_2_1_0.class, param, new URL_indexResultListener(homeFragment));
	}

	private class URL_indexResultListener extends BaseResultListener{

		public URL_indexResultListener(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			homeFragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			// The view is updated first, so the display does not wait for serialising and writing
			// the cache.
			homeFragment.showView((IndexResult_2_1_0)t);
			String json = UtilGsonTransform.toJson(t);
			UtilFileManage.writeSDData(AppData.cacheFilePath,"hmbt.af", json);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			super.onFailure(strMsg);
			// fall back to the cached home page data
			String json = UtilFileManage.readSDData(AppData.cacheFilePath,"hmbt.af");
			// An absent or empty cache, null or zero length, skips the fallback, leaving only the
			// base failure handling.
			if(json != null && json.length() > 0){
				IndexResult_2_1_0 indexResult = UtilGsonTransform.fromJson(json, IndexResult_2_1_0.class);
				homeFragment.showView(indexResult);
			}
		}

		@Override
		public void onNetError() {
			// Network errors get only the base handling; the cached data is used in onFailure
			// alone.
			super.onNetError();
		}

		@Override
		public void onUserInvalid() {
			super.onUserInvalid();
		}

	}
}
