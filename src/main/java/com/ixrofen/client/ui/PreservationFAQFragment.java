/*
 * Inflates the FAQ layout and binds its single image view with ButterKnife. The picture itself
 * comes from the layout, since nothing here sets it. The Unbinder created with the view is
 * released in onDestroyView, when the view is torn down.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * 常见问题 (FAQ) page of the litigation preservation service: one long picture.
 */
public class PreservationFAQFragment extends AiFabaseFragment {
	@BindView(R.id.iv_faq)
	ImageView ivFaq;
	private Unbinder unbinder;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(R.layout.fragment_preservation_faq, container, false);
		// The Unbinder is kept because the bindings must be released in onDestroyView.
		unbinder = ButterKnife.bind(this, fragmentView);
		return fragmentView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}
}
