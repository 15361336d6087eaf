/*
 * Hosts an OrderNoteFragment under the title bar and passes it an optional MessageVO from the
 * launch intent. When the intent carries both surplus_time and total_time, a remaining-time dialog
 * is shown over the fragment. onCreate must create the fragment before parseIntent runs, because
 * parseIntent calls setMessageVO on it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;

public class OrderNoteActivity extends AiFaBaseActivity {

  /** 剩余时间 */
  private int surplus_time = -1;

  private int total_time = -1;
  private OrderNoteFragment orderNoteFragment;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getTitleBar().setTitleBarText("图文咨询");
    orderNoteFragment = new OrderNoteFragment();
    // This must come after the fragment is created, because parseIntent hands the MessageVO
    // straight to it.
    parseIntent();
    setFragmentView(orderNoteFragment);
    // The dialog shows only when both extras are present. Either one alone is ignored.
    if (surplus_time != -1 && total_time != -1) {
      showSurplusTimeDialog(surplus_time, total_time);
    }
  }

  private void showSurplusTimeDialog(int surplus_time, int total_time) {
    SurplusTimeDialog surplusTimeDialog = new SurplusTimeDialog();
    surplusTimeDialog.setSurplusTime(surplus_time);
    surplusTimeDialog.setTotalTime(total_time);
    surplusTimeDialog.show(orderNoteFragment.getFragmentManager(), "");
  }

  private void parseIntent() {
    // With no extras at all, both times stay -1 and no message is forwarded.
    if (getIntent().getExtras() != null) {
      if (getIntent().getExtras().getSerializable("messagevo") != null) {
        MessageVO messageVO =
            (MessageVO) getIntent().getExtras().getSerializable("messagevo");
        orderNoteFragment.setMessageVO(messageVO);
      }
      surplus_time =
          getIntent().getExtras()
              .getInt("surplus_time", -1);
      total_time =
          getIntent().getExtras()
              .getInt("total_time", -1);
    }
  }

}
