/*
 * Abstract action that takes a context, parameters and a result listener. execute hands all three
 * straight to the subclass's executePrivate. This class never calls onExecute, so each subclass
 * decides whether and when to run it.
 */
package com.ixrofen.client.base.controller;

import android.content.Context;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.client.base.listener.IResultListener;

abstract public class BaseAbstractAction {

	public abstract void onExecute(Context context, BaseParam param,
			IResultListener resultListener);

	public abstract void executePrivate(Context context, BaseParam param,
			IResultListener resultListener);

	public void execute(Context context, BaseParam param, IResultListener resultListener) {
		executePrivate(context, param, resultListener);
	}
}
