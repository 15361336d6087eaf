/*
 * Books a meeting with a lawyer for YuYueLawyerFragment. addMeetLawyer posts the AddMeetParam
 * through ActionController with the URL_INSERT_MEET request class. The inner listener shows a
 * progress dialog when the request starts and passes the AddMeetResult to the fragment on success.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.meet.AddMeetParam;
import com.ixrofen.base.vo.meet.AddMeetResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_INSERT_MEET;
import com.ixrofen.client.ui.YuYueLawyerFragment;

/**
 * 预约见面 Controller
 *
 */
public class URL_INSERT_MEET_Controller {

	private YuYueLawyerFragment fragment;
	
	public URL_INSERT_MEET_Controller(YuYueLawyerFragment fragment) {
		this.fragment = fragment;
	}
	
	public void addMeetLawyer(AddMeetParam addMeetParam) {
		ActionController.postDate(fragment, URL_INSERT_MEET.class, addMeetParam, new AddMeetLawyerListerner(fragment));
	}
	
	private class AddMeetLawyerListerner extends BaseResultListener {

		public AddMeetLawyerListerner(AiFabaseFragment baseFragment) {
			super(baseFragment);
		}

		@Override
		public void onStart() {
			fragment.showProgressDialog(false);
			super.onStart();
		}
		
		@Override
		public void onSuccess(Object obj) {
			// The reply must be an AddMeetResult. The fragment's showUI is called before the base
			// listener's own success handling.
			AddMeetResult result = (AddMeetResult) obj;
			fragment.showUI(result);
			super.onSuccess(obj);
		}
		
		@Override
		public void onFailure(String msg) {
			System.out.println();
			super.onFailure(msg);
		}
	}

}
