/*
 * Requests a page of meet records for an OrderYuYueFragment through ActionController.postDate,
 * using the URL_GET_USER_MEET_LIST class and an inner listener. The listener shows the fragment's
 * progress dialog on start. On success it casts the result to MeetListResult and passes it to
 * showUI.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.meet.MeetListResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_USER_MEET_LIST;
import com.ixrofen.client.ui.OrderYuYueFragment;

public class URL_GET_USER_MEET_LIST_Controller {

	/**
	 * Held as an OrderYuYueFragment, so the listener calls that type's showUI, while postDate and
	 * the listener constructor receive it as an AiFabaseFragment.
	 */
	private OrderYuYueFragment fragment;
	public URL_GET_USER_MEET_LIST_Controller(OrderYuYueFragment fragment) {
		super();
		this.fragment = fragment;
	}

	public void getMeetLawyerList(BasePageParam param){

		ActionController.postDate(fragment, URL_GET_USER_MEET_LIST.class, param, new GetAddMeetLawyerListerner(fragment));
	}

	private class GetAddMeetLawyerListerner extends BaseResultListener{
		public GetAddMeetLawyerListerner(AiFabaseFragment fragment) {
			super(fragment);
		}

		@Override
		public void onStart() {
			fragment.showProgressDialog(false);
			super.onStart();
		}

		@Override
		public void onSuccess(Object t) {
			fragment.showUI((MeetListResult)t);
			super.onSuccess(t);
		}

		@Override
		public void onFailure(String strMsg) {
			// Only writes a blank line to standard output; the fragment gets no call before the
			// base failure handling.
			System.out.println();
			super.onFailure(strMsg);
		}

	}
}
