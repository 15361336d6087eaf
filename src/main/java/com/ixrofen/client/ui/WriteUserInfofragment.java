/*
 * Provides one layout holding five text fields and shows only the field that matches type.
 * getContent returns that field's trimmed text. The type has to be set before onCreateView runs,
 * and getContent needs the view to exist, since the fields are injected when it is built.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class WriteUserInfofragment extends AiFabaseFragment{

  @ViewInject(R.id.real_name)
  private EditText real_name;

  @ViewInject(R.id.law_firm)
  private EditText law_firm;

  @ViewInject(R.id.certificate_number)
  private EditText certificate_number;

  @ViewInject(R.id.introduction)
  private EditText introduction;

  @ViewInject(R.id.ali_account)
  private EditText ali_account;
  
  private String type;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    fragmentView = inflater.inflate(R.layout.writer_userinfo_layout, null);
    ViewUtils.inject(this,fragmentView);
    // Only the field that matches type is made visible. The others keep the visibility that the
    // layout gives them.
    if(type != null && "name".equals(type)){
      real_name.setVisibility(View.VISIBLE);
    }
    if(type != null && "lawroom".equals(type)){
      law_firm.setVisibility(View.VISIBLE);
    }
    if(type != null && "certificatenumber".equals(type)){
      certificate_number.setVisibility(View.VISIBLE);
    }
    if(type != null && "introduction".equals(type)){
      introduction.setVisibility(View.VISIBLE);
    }
    if(type != null && "zhifubao".equals(type)){
      ali_account.setVisibility(View.VISIBLE);
    }
    return fragmentView;
  }

  public void setType(String type) {
    this.type = type;
  }


  /**
   * Input of "  Li  " comes back as "Li". A null type, or one matching no field, returns null.
   */
  public String getContent() {
    if("name".equals(type)){
      return real_name.getText().toString().trim();
    }
    if("lawroom".equals(type)){
      return law_firm.getText().toString().trim();
    }
    if("certificatenumber".equals(type)){
      return certificate_number.getText().toString().trim();
    }
    if("introduction".equals(type)){
      return introduction.getText().toString().trim();
    }
    if("zhifubao".equals(type)){
      return ali_account.getText().toString().trim();
    }
    return null;
  }
}
