/*
 * Collects the first entry of a new pay password and passes it to a SetPayPasswordBack callback
 * once the PasswordView reports that input is finished. The root view is inflated and wired only
 * once and then reused. Each later onCreateView clears the entry and shows the mismatch hint at
 * most once per setPWNoSame call. The forget mode only chooses the prompt text.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PasswordView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

//设置支付密码----A是输入密码界面
public class SetPayPasswordFragmentA extends AiFabaseFragment {

	private SetPayPasswordBack passwordBack;
	private String forget = "";
	/**
	 * This is a one-shot flag set from outside through setPWNoSame; onCreateView sets it back to 0
	 * after showing the hint.
	 */
	private   int PWNoSame=0;//密码不一致提示：0为不展示，非0为展示一次

	@ViewInject(R.id.pw_view)
	private PasswordView pwView;

	public SetPayPasswordFragmentA() {
	}

	public SetPayPasswordFragmentA(SetPayPasswordBack passwordBack) {
		this.passwordBack = passwordBack;
	} 
	public SetPayPasswordFragmentA(SetPayPasswordBack passwordBack,
			String forget) {
		this.passwordBack = passwordBack;
		this.forget = forget;
	}


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (fragmentView == null) {
			fragmentView = inflater.inflate(
					R.layout.aifa_setpaypassword_a_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			initView();
		}
		// 缓存的rootView需要判断是否已经被加过parent
		// 如果有parent需要从parent删除
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		// A cached view still attached to an earlier container has to be detached here, because
		// addView throws IllegalStateException for a child that already has a parent.
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		// Every display starts with an empty entry, so returning here after a mismatch asks for
		// the whole password again.
		pwView.cleanPassword();
        if(PWNoSame==0){
			pwView.getPwNoSame().setVisibility(View.GONE);
		}else{
			PWNoSame=0;
			pwView.getPwNoSame().setVisibility(View.VISIBLE);
		}
		return fragmentView;
	}



	private void initView() {

		// An empty forget gives the first-time prompt, while "forget" and "update" share the
		// new-password prompt; any other value keeps the layout's own text.
		if (StrUtil.isEmpty(forget)) {
			pwView.getTextShow().setText("请设置支付密码，用于支付验证");
		} else if ("forget".equals(forget)) {
			pwView.getTextShow().setText("请设置新的支付密码，用于支付验证");
		} else if ("update".equals(forget)) {
			pwView.getTextShow().setText("请设置新的支付密码，用于支付验证");
		}
		pwView.setOnFinishInput(new OnPasswordInputFinish() {

			@Override
			public void inputFinish() {
				// After the system recreates the fragment, the callback is taken from the host activity.
				if (passwordBack == null && getActivity() instanceof SetPayPasswordBack) {
					passwordBack = (SetPayPasswordBack) getActivity();
				}
				if (passwordBack != null) {
					// The full entered string goes straight to the callback and is not kept in
					// this fragment.
					passwordBack.backPassword(pwView.getStrPassword());
				}
			}
		});
	}

	/**
	 * This takes effect on the next onCreateView, where any nonzero value shows the hint once.
	 */
	public void setPWNoSame(int pwNoSame) {
		this.PWNoSame = pwNoSame;
	}
}
