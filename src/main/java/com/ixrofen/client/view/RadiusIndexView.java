/*
 * A plain View subclass with the three standard constructors and no drawing or state of its own,
 * so it can be declared in layouts and acts as an ordinary View.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RadiusIndexView extends View {
    public RadiusIndexView(Context context) {
        super(context);
    }

    public RadiusIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
