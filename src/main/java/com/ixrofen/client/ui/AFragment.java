/*
 * Fragment that inflates the activity_a layout into the inherited fragmentView field and returns
 * it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;

public class AFragment extends AiFabaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        fragmentView = inflater.inflate(R.layout.activity_a,container,false);
        return fragmentView;
    }
}
