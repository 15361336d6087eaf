/*
 * Shows a list of consultation entries, each row with an avatar loaded from a URL, a nickname and
 * a creation time taken from the ConsultVO at that position. The caller supplies the list through
 * setConsultList, and a null list shows no rows. Rows are recycled, keeping a tag-held holder
 * whose views xUtils injects once.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.view.CircleImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * 律师咨询列表
 */
public class LawyerConsultAdapter extends BaseAdapter {
    private LayoutInflater inflater;// 布局装载器对象
    private List<ConsultVO> consultList;
    private BitmapUtils bitmapUtils;// 网络图片加载工具
    private AiFabaseFragment aiFabaseFragment;

    public LawyerConsultAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.inflater = inflater;
        // Shared image loader taken from the application object.
        bitmapUtils = AiFaApplication.getBitmapUtils();
    }

    public List<ConsultVO> getConsultList() {
        return consultList;
    }

    public void setConsultList(List<ConsultVO> consultList) {
        this.consultList = consultList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return consultList == null ? 0 : consultList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer, not the ConsultVO; row data is reached
        // through getConsultList.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold tag;
        // A new row is inflated only when none is offered for reuse; a reused row brings back its
        // holder from the plain tag, so the views are not looked up again.
        if (convertView == null) {
            convertView = inflater.inflate(
                    R.layout.aifa_lawyerconsult_item_layout, null);
            tag = new ViewHold();
            ViewUtils.inject(tag, convertView);
            convertView.setTag(tag);
        } else {
            tag = (ViewHold) convertView.getTag();
        }

        // 显示头像
        ConsultVO consultVO = consultList.get(position);
        // Every bound field is set again on each call, so a reused row shows nothing left over
        // from its previous item.
        bitmapUtils.display(tag.imageView, consultVO.getAvatar());
        // 显示昵称
        tag.name.setText(consultVO.getNickname());
        // 显示创建时间
        tag.time.setText(consultVO.getCreate_time());
        return convertView;
    }

    private class ViewHold {
        @ViewInject(R.id.lawyerconsult_item_imageview)
        private CircleImageView imageView;
        @ViewInject(R.id.lawyerconsult_item_name)
        private TextView name;
        @ViewInject(R.id.lawyerconsult_item_time)
        private TextView time;

    }

}
