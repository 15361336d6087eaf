// Stand-in for Alibaba IM's YWInputViewPlugin: one view of the chat screen's input area, known by its id.
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class YWInputViewPlugin {

    private final int id;
    private final View view;

    public YWInputViewPlugin(int id, View view) {
        this.id = id;
        this.view = view;
    }

    public int getId() {
        return id;
    }

    public View getView() {
        return view;
    }
}
