/*
 * Hosts a one-field editing screen and returns the text entered. The "type" extra is passed to the
 * fragment before the fragment is attached, and the title is set for the name and Alipay account
 * types. The save button checks the text for those two types, then returns it as the "content"
 * extra with RESULT_OK and closes.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;

public class WriteUserInfoAcrtivity extends AiFaBaseActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The launching intent must carry extras. A missing "type" gives no title and no visible
    // field.
    Bundle bundle = getIntent().getExtras();
    String type = bundle.getString("type");
    final WriteUserInfofragment writeUserInfofragment = new WriteUserInfofragment();
    // Set before setFragmentView, because the fragment reads the type when it builds its view.
    writeUserInfofragment.setType(type);
    if("name".equals(type)){
      getTitleBar().setTitleBarText("姓名");
    }
    if("zhifubao".equals(type)){
      getTitleBar().setTitleBarText("支付宝账号");
    }
    setFragmentView(writeUserInfofragment);
    getTitleBar().getRightText().setBackgroundColor(getResources().getColor(R.color.white));
    getTitleBar().getRightText().setTextColor(getResources().getColor(R.color.blue));
    getTitleBar().setTitleBarRightText("保存");
    getTitleBar().setTitleBarRightClcik(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        String content = writeUserInfofragment.getContent();
        // getContent trims the text, so input of only spaces counts as empty. A name is limited to
        // 10 characters, so 11 characters are rejected. Other types are returned without any
        // check.
        if("name".equals(type)){
          if(StrUtil.isEmpty(content)){
            Toast.makeText(getBaseContext(),"请输入昵称",Toast.LENGTH_SHORT).show();
            return;
          }else{
            if(content.length() > 10){
              Toast.makeText(getBaseContext(),"昵称不能超过10个字",Toast.LENGTH_SHORT).show();
              return;
            }
          }
        }else if("zhifubao".equals(type)){
          if(StrUtil.isEmpty(content)){
            Toast.makeText(getBaseContext(),"请输入支付宝账号",Toast.LENGTH_SHORT).show();
            return;
          }
        }
        // The caller reads the result as the "content" extra. Content may be null when the type
        // matches none of the fragment's fields.
        Intent intent = new Intent();
        intent.putExtra("content",content);
        setResult(RESULT_OK,intent);
        finish();
      }
    });
    
  }
}
