/*
 * Abstract manager whose execute hands the fragment, parameters and listener to executePrivate.
 * Subclasses such as BaseManager store them there and then start the work in the parameterless
 * onExecute.
 */
package com.ixrofen.client.base.manager;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.IResultListener;

abstract public class BaseAbstractManager {

	public abstract void executePrivate(AiFabaseFragment baseFragment,
                                        BaseParam param, IResultListener resultListener);


	public abstract void onExecute();

	public void execute(AiFabaseFragment baseFragment, BaseParam param,
                        IResultListener resultListener) {
		executePrivate(baseFragment, param, resultListener);
	}

}
