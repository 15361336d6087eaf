/*
 * Shows a full-screen, centered panel whose picture height is derived from fixed dp widths and
 * whose close icon is moved onto a corner of the rl container once layout has run. ButterKnife
 * binds the four views before initPic and initViewLocation use them, and onDestroyView releases
 * the binding. Outside taps are ignored, so only the close icon dismisses it.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.utils.UtilPixelTransfrom;

public class SecretConsultDialog extends DialogFragment {
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.rl2)
    RelativeLayout rl2;
    private Unbinder unbinder;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_secret_consult_layout, null);
        unbinder = ButterKnife.bind(this, view);
        initPic();
        initViewLocation();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        initWindow(dialog);
        return dialog;
    }

    private void initPic() {
        int widthP=UtilPixelTransfrom.dip2px(getContext(),285);
        int leftP=UtilPixelTransfrom.dip2px(getContext(),46);
        // Height keeps a 2.03 width-to-height ratio for the space left after the 46 dp inset; if
        // the conversions return 285 and 46, height is 239 / 2.03 ≈ 117.7, cast down to 117.
        double height=(widthP-leftP)*1.0/2.03;
        ViewGroup.LayoutParams ivParams = iv.getLayoutParams();
        ivParams.height=(int)height;
        iv.setLayoutParams(ivParams);
        ViewGroup.LayoutParams rlParams2 = rl2.getLayoutParams();
        // rl2 gets the picture height plus another 46 dp, e.g. 117 + 46 = 163 when the conversion
        // returns 46.
        rlParams2.height=(int)height+UtilPixelTransfrom.dip2px(getContext(),46);
        rl2.setLayoutParams(rlParams2);
    }

    private void initViewLocation() {
        /*
        通过固定位置定位关闭按钮
         */
        close.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, when getWidth, getRight and getTop hold laid-out values
                // instead of 0.
                int width = close.getWidth();
                int relax = rl.getRight();
                int relaY = rl.getTop();
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) close.getLayoutParams();
                // Both offsets use the icon's width, so its center lands on rl's right and top
                // coordinates: width 40, right 600, top 200 give left and top margins of 580 and
                // 180.
                params.setMargins(relax - width / 2, relaY - width / 2, 0, 0);
                close.setLayoutParams(params);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; the binding throws IllegalStateException if unbind runs a
        // second time.
        unbinder.unbind();
    }
}
