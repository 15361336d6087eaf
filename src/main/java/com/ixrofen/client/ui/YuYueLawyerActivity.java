/*
 * Opens the booking screen for a lawyer interview. It reads an optional serializable "lawyerVO"
 * extra and hands it to YuYueLawyerPushFragment before the fragment is attached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class YuYueLawyerActivity extends AiFaBaseActivity {

  private LawyerVO lawyerVO;
  private YuYueLawyerPushFragment yueLawyerFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getTitleBar().setTitleBarText("预约面谈");
    // Must run before setLawyerVO. When the extra is absent, lawyerVO stays null and the fragment
    // receives null.
    getData();
    yueLawyerFragment =new YuYueLawyerPushFragment();
    yueLawyerFragment.setLawyerVO(lawyerVO);
    setFragmentView(yueLawyerFragment);
  }

  private void getData() {
    if(getIntent().getSerializableExtra("lawyerVO")!=null){
      lawyerVO= (LawyerVO) getIntent().getSerializableExtra("lawyerVO");
    }
  }
}
