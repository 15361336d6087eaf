/*
 * Displays one lawyer report order in a detail layout. The status code is mapped to a label, and
 * the lawyer's name, province and city, organization and content are copied into text views.
 * setData must be called before the view is created, because onCreateView fills the views at once
 * from that object.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.base.vo.report.LawyerReportVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;

public class LawyerInfoReportDetaiFragment extends AiFabaseFragment {
    private LawyerReportVO data;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_lawyer_home)
    TextView tvLawyerHome;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_state)
    TextView tvState;
    private Unbinder unbinder;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.fragmentView = inflater.inflate(R.layout.aifa_lawyerinfo_report_detail_layout, container, false);
        this.unbinder = ButterKnife.bind(this, this.fragmentView);
        initData();
        return this.fragmentView;
    }

    private void initData() {
        // Only status codes 1 to 4 set a label; any other value leaves the state text as laid out.
        switch (this.data.getStatus()) {
            case 1:
                this.tvState.setText("已退款");
                break;
            case 2:
                this.tvState.setText("待服务");
                break;
            case 3:
                this.tvState.setText("客服已沟通");
                break;
            case 4:
                this.tvState.setText("报告已发出");
                break;
        }
        this.tvName.setText(this.data.getLawyer_name());
        this.tvLocation.setText(this.data.getProvince() + " " + this.data.getCity());
        this.tvLawyerHome.setText(this.data.getOrganization());
        this.tvContent.setText(this.data.getContent());
    }

    public void setData(LawyerReportVO data) {
        this.data = data;
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, so the fields no longer hold views after the
        // view is destroyed.
        this.unbinder.unbind();
    }
}
