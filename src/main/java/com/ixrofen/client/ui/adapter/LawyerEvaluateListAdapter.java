/*
 * Binds a list of user evaluations to list rows. Each row shows the nickname, a rating label
 * derived from a numeric code, the text, the time and an avatar loaded with Glide. Rows are
 * recycled: the holder is found once per inflated view and kept as the view's tag. Data arrives
 * through setData, and an unset list simply counts as zero rows.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.user.EvaluateVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class LawyerEvaluateListAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private Context mContext;
    /**
     * Fetched from the application on the first getView call rather than in the constructor.
     */
    private BitmapUtils bitmapUtils;

    private List<EvaluateVO> evaluateList;

    public LawyerEvaluateListAdapter(LayoutInflater inflater, Context context) {
        mInflater = inflater;
        mContext = context;
    }

    /**
     * Stores the caller's list reference as is, so later changes to that list show up on the next
     * redraw.
     */
    public void setData(List<EvaluateVO> _adminAdviceVOList) {
        evaluateList = _adminAdviceVOList;
    }

    public List<EvaluateVO> getData() {
        return evaluateList;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the adapter can be attached before any data is set.
        return (evaluateList == null) ? 0 : evaluateList.size();
    }

    @Override
    public Object getItem(int position) {
        // No null guard here; the list view only asks for positions below getCount, which is zero
        // while the list is null.
        return evaluateList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        if (bitmapUtils == null) {
            bitmapUtils = AiFaApplication.getBitmapUtils();
        }
        ViewHold viewHold = null;
        // A new view is inflated and its holder fields injected only when nothing can be recycled.
        // A reused view reads its holder back from the tag instead of looking the child views up
        // again.
        if (convertView == null) {
            convertView = mInflater.inflate(
                    R.layout.aifa_lawyer_evaluate_list_layout2, null);

            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        EvaluateVO evaluateVO = evaluateList.get(position);
        viewHold.nickname.setText(evaluateVO.getNickname());
        // Code 1 shows "dissatisfied" and 2 shows "satisfied". Any other value, for example 0 or
        // 3, falls to "very satisfied".
        if (evaluateVO.getEvaluate() == 1) {
            viewHold.satisfied.setText("不满意");
        } else if (evaluateVO.getEvaluate() == 2) {
            viewHold.satisfied.setText("满意");
        } else {
            viewHold.satisfied.setText("非常满意");
        }

        viewHold.evaluateContent.setText(evaluateVO.getContent());
        viewHold.evaluateTime.setText(evaluateVO.getCreate_time());
        // The avatar is loaded asynchronously and center-cropped into the row's image view, bound
        // to the context given at construction.
        Glide.with(mContext)
                .load(evaluateVO.getAvatar())
                .centerCrop()
                .into(viewHold.userHeadImage);
        return convertView;
    }

    private class ViewHold {
        @ViewInject(R.id.evaluate_user_head_image)
        private ImageView userHeadImage;
        @ViewInject(R.id.evaluate_user_nickname)
        private TextView nickname;
        @ViewInject(R.id.evaluate_satisfied)
        private TextView satisfied;
        @ViewInject(R.id.evaluate_content)
        private TextView evaluateContent;
        @ViewInject(R.id.evaluate_item_time)
        private TextView evaluateTime;

    }

}
