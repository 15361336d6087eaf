/*
 * Binds a feed of posts to list rows. Each row shows an avatar, name, time, text, level icon,
 * counters, images and an optional embedded forwarded post. The like, comment, forward, reward and
 * avatar listeners come from the owner through setters and are attached as rows are bound. Each
 * action view carries its post and row position in view tags, so one listener can tell rows apart.
 * Image taps, from the single-image view or from the nine-grid via the NinePicViewListener
 * callback, open CircleImageLookActivity for a result. The forwarded block and the consult button
 * use listeners created here.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.dynamic.DynamicImgVO;
import com.ixrofen.base.vo.dynamic.DynamicVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.NinePicViewListener;
import com.ixrofen.client.ui.CircleImageLookActivity;
import com.ixrofen.client.ui.LawyerCircleDetailOneActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.PersonHomePageFragment;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;
import com.ixrofen.client.view.LawyerCircleTextView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.ixrofen.client.view.lawyerCircleView.CustomImageView;
import com.ixrofen.client.view.lawyerCircleView.NineGridlayout;
import com.ixrofen.client.view.lawyerCircleView.ScreenTools;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LawyerCircleAdapter extends BaseAdapter implements NinePicViewListener {
    private LayoutInflater mInflater;
    private AiFabaseFragment aiFabaseFragment;
    private BitmapUtils bitmapUtils;
    private List<DynamicVO> dynamicList;
    /**
     * The externally supplied listeners below stay null until their setters run. A setter called
     * after rows are bound reaches only rows bound later, because listeners are attached in
     * getView.
     */
    private View.OnClickListener commitOnClick;
    private View.OnClickListener zanOnClick;
    private View.OnClickListener forwardOnClick;
    private View.OnClickListener shangOnClick;
    private View.OnClickListener headOnClick;
    /**
     * Created once in the constructor and shared by every row's forwarded block.
     */
    private final ForwardChildOnClick forwardChildOnClick;
    /**
     * Created once in the constructor and shared by every row's consult button.
     */
    private ConsulLawyerOnClick consulLawyerOnClick;

    public LawyerCircleAdapter(AiFabaseFragment aiFabaseFragment, LayoutInflater
            mInflater) {
        this.aiFabaseFragment = aiFabaseFragment;
        this.mInflater = mInflater;
        this.bitmapUtils = AiFaApplication.getBitmapUtils();
        forwardChildOnClick = new ForwardChildOnClick();
        consulLawyerOnClick = new ConsulLawyerOnClick();
    }

    public List<DynamicVO> getDynamicList() {
        return dynamicList;
    }

    /**
     * This replaces the reference only; the caller must trigger a redraw for the change to show.
     */
    public void setDynamicList(List<DynamicVO> dynamicList) {
        this.dynamicList = dynamicList;
    }

    @Override
    public int getCount() {
        return dynamicList == null ? 0 : dynamicList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return dynamicList.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold viewHold;
        // A holder is created and injected once per inflated row, then recovered from the row's
        // tag on reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.aifa_lawyercircle_adapter_layout,
                    null);
            viewHold = new ViewHold();
            ViewUtils.inject(viewHold, convertView);
            convertView.setTag(viewHold);
        } else {
            viewHold = (ViewHold) convertView.getTag();
        }
        // The reward block is hidden whenever the owning fragment is a PersonHomePageFragment. The
        // deleted-post branch below hides it as well.
        if (aiFabaseFragment instanceof PersonHomePageFragment) {
            viewHold.ll_shang.setVisibility(View.GONE);
        } else {
            viewHold.ll_shang.setVisibility(View.VISIBLE);
        }
        DynamicVO dynamicVO = dynamicList.get(position);
        bitmapUtils.display(viewHold.iv_head, dynamicVO.getAvatar());
        // official accounts are shown without the lawyer suffix
        if (StaticConstant.appSetResult != null && StaticConstant.appSetResult.getOfficial_map
                () != null) {
            // A user id whose entry in the official map is empty or missing gets the suffix, while
            // a non-empty entry shows the bare name. When the app settings or the map are null,
            // every name gets the suffix.
            if (StrUtil.isEmpty(StaticConstant.appSetResult.getOfficial_map().get
                    (dynamicVO.getUser_id()))) {
                viewHold.tv_name.setText(dynamicVO.getReal_name() + "律师");
            } else {
                viewHold.tv_name.setText(dynamicVO.getReal_name());
            }
        } else {
            viewHold.tv_name.setText(dynamicVO.getReal_name() + "律师");
        }
        viewHold.tv_time.setText(dynamicVO.getCreate_time());
        // Status 1 renders the full post; any other status shows the deleted text and hides the
        // media, forward and action blocks.
        if (dynamicVO.getStatus() == 1) {
            viewHold.tv_content.setDesc(dynamicVO.getContent(), aiFabaseFragment
                    .mContext.getResources
                    ().getColor(R.color.main_text_gray3), 14);
            viewHold.tv_content.setGravity(Gravity.LEFT);
            // Level 3, for example, gives the name dengji_3, which AppUtil.getDrawableID resolves
            // to a resource id.
            String name = "dengji_" + dynamicVO.getLevel();
            int iv = AppUtil.getDrawableID(aiFabaseFragment.mContext, name);
            // A level with no matching drawable returns 0 and clears the icon, so a recycled row
            // does not keep another post's.
            if (iv != 0) {
                viewHold.iv_level.setImageResource(iv);
            } else {
                viewHold.iv_level.setImageDrawable(null);
            }
            // Each counter shows its number when positive and otherwise a fixed text label, so a
            // count of 0 is never displayed.
            if (dynamicVO.getTransmit_num() > 0) {
                viewHold.tv_forward.setText("" + dynamicVO.getTransmit_num());
            } else {
                viewHold.tv_forward.setText("转发");
            }
            if (dynamicVO.getComment_num() > 0) {
                viewHold.tv_comment.setText("" + dynamicVO.getComment_num());
            } else {
                viewHold.tv_comment.setText("评论");
            }
            if (dynamicVO.getLove_num() > 0) {
                viewHold.tv_shang.setText("" + dynamicVO.getLove_num());
            } else {
                viewHold.tv_shang.setText("打赏");
            }
            if (dynamicVO.getPraise_num() > 0) {
                viewHold.tv_zan.setText("" + dynamicVO.getPraise_num());
            } else {
                viewHold.tv_zan.setText("赞");
            }
            // Praise state 2 and praise state 1 select the two like icons.
            if (dynamicVO.getIs_praise() == 2) {
                viewHold.iv_zan.setImageResource(R.drawable.lvshiquan_icon_zan_weidian);
            } else if (dynamicVO.getIs_praise() == 1) {
                viewHold.iv_zan.setImageResource(R.drawable.lvshiquan_icon_yidian);
            }
            // The action blocks are made visible again because a recycled row may come from a
            // deleted post whose branch hid them.
            viewHold.ll_zan.setVisibility(View.VISIBLE);
            viewHold.ll_comment.setVisibility(View.VISIBLE);
            viewHold.ll_forward.setVisibility(View.VISIBLE);
            // Each action view carries the post and its row position under its own pair of tag
            // ids. This lets the shared listener supplied through the matching setter find the
            // clicked row.
            viewHold.ll_zan.setTag(R.id.tag_lawyercircle_zan, dynamicVO);
            viewHold.ll_zan.setTag(R.id.tag_lawyercircle_zan_position, position);
            viewHold.ll_zan.setOnClickListener(zanOnClick);
            viewHold.ll_comment.setTag(R.id.tag_lawyercircle_commit, dynamicVO);
            viewHold.ll_comment.setTag(R.id.tag_lawyercircle_commit_position, position);
            viewHold.ll_comment.setOnClickListener(commitOnClick);
            viewHold.ll_forward.setTag(R.id.tag_lawyercircle_forward, dynamicVO);
            viewHold.ll_forward.setTag(R.id.tag_lawyercircle_forward_position, position);
            viewHold.ll_forward.setOnClickListener(forwardOnClick);
            viewHold.ll_shang.setTag(R.id.tag_lawyercircle_shang, dynamicVO);
            viewHold.ll_shang.setTag(R.id.tag_lawyercircle_shang_postion, position);
            viewHold.ll_shang.setOnClickListener(shangOnClick);
            // The avatar carries only the post, under tag_first, and no position.
            viewHold.iv_head.setTag(R.id.tag_first, dynamicVO);
            viewHold.iv_head.setOnClickListener(headOnClick);
            // The media and forward blocks are hidden first and shown again below only when this
            // post has them. This clears state left over from a recycled row.
            viewHold.vg_nine_layout.setVisibility(View.GONE);
            viewHold.iv_oneimage.setVisibility(View.GONE);
            viewHold.forward_layout.setVisibility(View.GONE);
            List<DynamicImgVO> imageList = dynamicVO.getImgList();
            if (imageList != null && imageList.size() > 0) {
                // A single image is sized individually by handlerOneImage. Two or more images go
                // to the nine-grid, which reports taps back through picOnClick with this row's
                // position.
                if (imageList.size() == 1) {
                    viewHold.iv_oneimage.setVisibility(View.VISIBLE);
                    DynamicImgVO img = imageList.get(0);
                    handlerOneImage(viewHold, img, position);
                } else {
                    viewHold.vg_nine_layout.setVisibility(View.VISIBLE);
                    viewHold.vg_nine_layout.setPicOnClickListener(this);
                    viewHold.vg_nine_layout.setImagesData(imageList, position);
                }
            }
            viewHold.consul_lawyer.setVisibility(View.VISIBLE);
            // The tag holds the post author's user id as an Integer, which ConsulLawyerOnClick
            // unboxes.
            viewHold.consul_lawyer.setTag(R.id.tag_lawyer_id, dynamicVO.getUser_id());
            viewHold.consul_lawyer.setOnClickListener(consulLawyerOnClick);
            if (dynamicVO.getSourceDynamic() != null) {
                viewHold.forward_layout.setVisibility(View.VISIBLE);
                // A forwarded post that still has status 1 shows its first image, or its author's
                // avatar when it has no images, plus its name and content. Otherwise the deleted
                // text and a fixed drawable take their place.
                if (dynamicVO.getSourceDynamic().getStatus() == 1) {
                    viewHold.tv_delete_desc.setVisibility(View.GONE);
                    viewHold.tv_forward_title.setVisibility(View.VISIBLE);
                    viewHold.tv_forward_content.setVisibility(View.VISIBLE);
                    List<DynamicImgVO> imgList = dynamicVO.getSourceDynamic().getImgList();
                    if (imgList != null && imgList.size() > 0) {
                        bitmapUtils.display(viewHold.iv_forward_im, dynamicVO.getSourceDynamic
                                ().getImgList().get(0).getImg_path());
                    } else {
                        bitmapUtils.display(viewHold.iv_forward_im, dynamicVO.getSourceDynamic
                                ().getAvatar());
                    }
                    viewHold.tv_forward_title.setText(dynamicVO.getSourceDynamic().getReal_name
                            () + "律师");
                    viewHold.tv_forward_content.setText(dynamicVO.getSourceDynamic().getContent
                            ());
                } else {
                    viewHold.tv_delete_desc.setVisibility(View.VISIBLE);
                    viewHold.tv_forward_title.setVisibility(View.GONE);
                    viewHold.tv_forward_content.setVisibility(View.GONE);
                    viewHold.tv_delete_desc.setText("抱歉,此动态已被作者删除");
                    viewHold.iv_forward_im.setImageResource(R.drawable.ic_circle_state_delete);
                }
                // The forwarded post itself is tagged, so ForwardChildOnClick can open it by its
                // own id rather than the outer post's.
                viewHold.forward_layout.setTag(R.id.tag_lawyercircle_forward_children, dynamicVO
                        .getSourceDynamic());
                viewHold.forward_layout.setOnClickListener(forwardChildOnClick);
            }
        } else {
            // Only the header fields (avatar, name, time) stay filled in. The text view gets the
            // deleted message without the color and size arguments used for live posts.
            viewHold.tv_content.setDesc("抱歉，此动态已被作者删除");
            viewHold.vg_nine_layout.setVisibility(View.GONE);
            viewHold.iv_oneimage.setVisibility(View.GONE);
            viewHold.forward_layout.setVisibility(View.GONE);
            viewHold.ll_zan.setVisibility(View.GONE);
            viewHold.ll_comment.setVisibility(View.GONE);
            viewHold.ll_forward.setVisibility(View.GONE);
            viewHold.ll_shang.setVisibility(View.GONE);
            viewHold.consul_lawyer.setVisibility(View.GONE);
        }
        return convertView;
    }

    private void handlerOneImage(ViewHold viewHold, final DynamicImgVO img, final int
            position) {
        // The image is bounded by a square whose side is the screen width less 80dp, and the
        // stored width and height are passed through dip2px before comparison.
        ScreenTools instance = ScreenTools.instance(aiFabaseFragment.mContext);
        int maxWidth = instance.getScreenWidth() - instance.dip2px(80);
        int maxHeight = maxWidth;
        int realWidth = instance.dip2px(img.getWidth());
        int realHeight = instance.dip2px(img.getHeight());
        int rw;
        int rh;
        // scale down along the longer side if the image exceeds the available width
        if (img.getWidth() <= img.getHeight()) {
            // The other side keeps the stored ratio using integer division. For example, with
            // maxWidth 840 and an image 400 wide by 600 tall whose dip2px(600) exceeds 840, rh =
            // 840 and rw = 840*400/600 = 560. An image within bounds keeps its converted size.
            if (realHeight > maxHeight) {
                rh = maxHeight;
                rw = maxHeight * img.getWidth() / img.getHeight();
            } else {
                rw = realWidth;
                rh = realHeight;
            }
        } else {
            if (realWidth > maxWidth) {
                rw = maxWidth;
                rh = maxWidth * img.getHeight() / img.getWidth();
            } else {
                rw = realWidth;
                rh = realHeight;
            }
        }
        // The computed size is written into the view's existing layout params, and FIT_XY
        // stretches the image to exactly that box.
        ViewGroup.LayoutParams layoutParams = viewHold.iv_oneimage.getLayoutParams();
        layoutParams.height = rh;
        layoutParams.width = rw;
        viewHold.iv_oneimage.setLayoutParams(layoutParams);
        viewHold.iv_oneimage.setClickable(true);
        viewHold.iv_oneimage.setScaleType(ImageView.ScaleType.FIT_XY);
        viewHold.iv_oneimage.setImageUrl(img.getImg_path());
        // A new listener is created on each bind, capturing this image and row position.
        viewHold.iv_oneimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped image is wrapped in a one-item list with index 0, so the viewer
                // receives the same bundle shape as a nine-grid tap.
                List<DynamicImgVO> imgs = new ArrayList<DynamicImgVO>();
                imgs.add(img);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pic_data", (Serializable) imgs);
                bundle.putInt("position", 0);
                bundle.putInt("item_position", position);
                // The dynamic id is read from dynamicList at click time, at the captured position.
                bundle.putInt("dynamic_id", dynamicList.get(position).getDynamic_id());
                Intent intent = new Intent(aiFabaseFragment.mContext, CircleImageLookActivity
                        .class);
                intent.putExtras(bundle);
                // Both image paths start the viewer through the fragment with request code 15 and
                // the same bundle keys.
                aiFabaseFragment.startActivityForResult(intent, 15);
            }
        });
    }

    public void setZanOnClick(View.OnClickListener zanOnClick) {
        this.zanOnClick = zanOnClick;
    }

    /**
     * Each field is filled by ViewUtils.inject from the view with the annotated id when a row is
     * first inflated, and the holder then lives in that row's tag.
     */
    class ViewHold {
        @ViewInject(R.id.iv_head)
        private RoundedCornerImageView iv_head;
        @ViewInject(R.id.tv_name)
        private TextView tv_name;
        @ViewInject(R.id.tv_time)
        private TextView tv_time;
        @ViewInject(R.id.iv_oneimage)
        private CustomImageView iv_oneimage;
        @ViewInject(R.id.vg_nine_layout)
        private NineGridlayout vg_nine_layout;
        @ViewInject(R.id.tv_forward)
        private TextView tv_forward;
        @ViewInject(R.id.tv_comment)
        private TextView tv_comment;
        @ViewInject(R.id.tv_zan)
        private TextView tv_zan;
        @ViewInject(R.id.tv_content)
        private LawyerCircleTextView tv_content;
        @ViewInject(R.id.iv_level)
        private ImageView iv_level;
        @ViewInject(R.id.ll_forward)
        private LinearLayout ll_forward;
        @ViewInject(R.id.ll_zan)
        private LinearLayout ll_zan;
        @ViewInject(R.id.ll_comment)
        private LinearLayout ll_comment;
        @ViewInject(R.id.iv_forward_im)
        private ImageView iv_forward_im;
        @ViewInject(R.id.tv_forward_title)
        private TextView tv_forward_title;
        @ViewInject(R.id.tv_forward_content)
        private TextView tv_forward_content;
        @ViewInject(R.id.forward_layout)
        private RelativeLayout forward_layout;
        @ViewInject(R.id.iv_zan)
        private ImageView iv_zan;
        @ViewInject(R.id.consul_lawyer)
        private TextView consul_lawyer;
        @ViewInject(R.id.tv_shang)
        private TextView tv_shang;
        @ViewInject(R.id.ll_shang)
        private LinearLayout ll_shang;
        @ViewInject(R.id.tv_delete_desc)
        private TextView tv_delete_desc;
    }

    public void setCommitOnClick(View.OnClickListener commitOnClick) {
        this.commitOnClick = commitOnClick;
    }

    /**
     * A nine-grid calls this with the row's image list, the index of the tapped image and the row
     * position it was given in setImagesData. The row position also picks the post whose dynamic
     * id is sent.
     */
    @Override
    public void picOnClick(List<DynamicImgVO> content, int position, int item_position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pic_data", (Serializable) content);
        bundle.putInt("position", position);
        bundle.putInt("item_position", item_position);
        bundle.putInt("dynamic_id", dynamicList.get(item_position).getDynamic_id());
        Intent intent = new Intent(aiFabaseFragment.mContext, CircleImageLookActivity.class);
        intent.putExtras(bundle);
        aiFabaseFragment.startActivityForResult(intent, 15);
    }

    public void setForwardOnClick(View.OnClickListener forwardOnClick) {
        this.forwardOnClick = forwardOnClick;
    }

    public void setShangOnClick(View.OnClickListener shangOnClick) {
        this.shangOnClick = shangOnClick;
    }

    public void setHeadOnClick(View.OnClickListener headOnClick) {
        this.headOnClick = headOnClick;
    }

    private class ForwardChildOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Opens the forwarded post's detail screen. The key here is Dynamic_id with a capital
            // D, which is distinct from the dynamic_id key in the image bundles.
            DynamicVO dynamicVO = (DynamicVO) v.getTag(R.id
                    .tag_lawyercircle_forward_children);
            Bundle bundle = new Bundle();
            bundle.putInt("Dynamic_id", dynamicVO.getDynamic_id());
            aiFabaseFragment.toOtherActivity(LawyerCircleDetailOneActivity.class, bundle);
        }
    }

    private class ConsulLawyerOnClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // When isLoging() returns false, this listener does nothing.
            if (aiFabaseFragment.isLoging()) {
                int lawyer_id = (Integer) v.getTag(R.id.tag_lawyer_id);
                // Only the user id is set on the LawyerVO passed to LawyerInfoActivity.
                LawyerVO lawyerVO = new LawyerVO();
                lawyerVO.setUser_id(lawyer_id);
                Bundle bundle = new Bundle();
                bundle.putSerializable("LawyerVO", lawyerVO);
                aiFabaseFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
                // After navigating, the click is also recorded as a statistics event of type
                // STATCLICKDYNAMICCONSULT.
                UtilUMStat.eventStat(aiFabaseFragment.mContext, UtilUMStat.EventType
                        .STATCLICKDYNAMICCONSULT, "咨询TA");
            }
        }
    }
}
