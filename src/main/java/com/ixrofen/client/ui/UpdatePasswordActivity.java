/*
 * Runs the change-pay-password flow in one fragment container. The old-password fragment comes
 * first, toSetNewPW replaces it with fragment A for the new password, and backPassword replaces A
 * with fragment B for the confirmation. Only the A-to-B step is put on the back stack, so popping
 * leaves B and returns to A, while the old-password step cannot be reached again. first_new_pw
 * holds the first entry between backPassword and backPassword2 and is cleared whenever B is left
 * by back navigation.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.lidroid.xutils.ViewUtils;

public class UpdatePasswordActivity extends AiFaBaseActivity implements SetPayPasswordBack{
	private SetPayPasswordFragmentA setPayPasswordFragmentA;
	private SetPayPasswordFragmentB setPayPasswordFragmentB; 
	private UpdatePasswordInputOldPWFragment updatePasswordInputOldPWFragment;
	private FragmentManager fragmentManager;
	/**
	 * Verified old password. toSetNewPW sets it, and it is handed to fragment B once both new
	 * entries match.
	 */
	public String oldPassword = "";
	private String first_new_pw = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("修改密码");
		View mainView = LayoutInflater.from(this).inflate(R.layout.aifa_fragments_container_layout, null);
		initCountentView(mainView);
		ViewUtils.inject(this, mainView);
		initData();
		// The title-bar back arrow returns from B to A and clears the first entry. On any other
		// screen it closes the activity.
		getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(fragmentManager.findFragmentByTag("B") instanceof SetPayPasswordFragmentB){
					first_new_pw = "";
					fragmentManager.popBackStack();
				}else{
					finish();
				}
			}
		});
	}
	
	private void initData(){
		updatePasswordInputOldPWFragment = new UpdatePasswordInputOldPWFragment(this);
		// Both password fragments are given "update" mode and this activity. All three fragments
		// are created once here and reused across transitions.
		setPayPasswordFragmentA = new SetPayPasswordFragmentA(this, "update");
		setPayPasswordFragmentB = new SetPayPasswordFragmentB(this,"update");
		fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.add(R.id.fragments_container, updatePasswordInputOldPWFragment,"oldPassword");
		transaction.commit();
		
	}

	@Override
	public void backPassword(String password) {
		// Stores the first new password, then shows B. addToBackStack lets a later pop bring A
		// back.
		first_new_pw = password;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_fragment_horizontal_right_in,
						R.anim.aifa_push_left_out,R.anim.aifa_push_left_in,
						R.anim.aifa_push_right_out);
		transaction.replace(R.id.fragments_container, setPayPasswordFragmentB,"B").addToBackStack(null).commit();
		
		
	}

	@Override
	public void backPassword2(String passwor2) {
		// When the two entries differ, fragment A is shown again with the mismatch flag set, by
		// popping the back-stack entry that B was added with.
		if(first_new_pw.equals(passwor2)){
			// When the entries match, B receives the old password and sends the request itself.
			setPayPasswordFragmentB.setOldPassword(oldPassword);
			setPayPasswordFragmentB.sendData();
		}else{
			setPayPasswordFragmentA.setPWNoSame(1);
			fragmentManager.popBackStack();
		}
	}
	
	
	public void toSetNewPW(String oldPW){
		this.oldPassword = oldPW;
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.setCustomAnimations(R.anim.slide_fragment_horizontal_right_in,
						R.anim.aifa_push_left_out,R.anim.aifa_push_left_in,
						R.anim.aifa_push_right_out);
		// This step is not added to the back stack, so back from A is not caught by onKeyDown and
		// falls through to the default handling.
		transaction.replace(R.id.fragments_container, setPayPasswordFragmentA,"A").commit();
	}
	
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(setPayPasswordFragmentA!=null){
			setPayPasswordFragmentA = null;
		}
		if(setPayPasswordFragmentB!=null){
			setPayPasswordFragmentB = null;
		}
		if(updatePasswordInputOldPWFragment!=null){
			updatePasswordInputOldPWFragment = null;
		}
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// The hardware back key acts like the title-bar arrow while B is shown. Elsewhere the
		// default behavior applies.
		if(keyCode==KeyEvent.KEYCODE_BACK){
			if(fragmentManager.findFragmentByTag("B") instanceof SetPayPasswordFragmentB){
				first_new_pw = "";
				fragmentManager.popBackStack();
				return true;
			}
			
		}
		
		return super.onKeyDown(keyCode, event);
	}
}
