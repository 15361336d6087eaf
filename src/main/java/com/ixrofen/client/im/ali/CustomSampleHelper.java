/*
 * Registers this app's customizations with the IM SDK's AOP binder by binding the chat page UI,
 * chat operation and notification classes to their pointcuts.
 */
package com.ixrofen.client.im.ali;

import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;

public class CustomSampleHelper {
	private static String TAG = CustomSampleHelper.class.getSimpleName();

    /**
     * 初始化阿里的静态切面操作
     */
	public static void initCustom(){
        // Each bound class has a constructor taking a Pointcut, through which the SDK builds it at
        // that pointcut.
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_UI_POINTCUT,ChattingUICustomSample.class);
        AdviceBinder.bindAdvice(PointCutEnum.CHATTING_FRAGMENT_OPERATION_POINTCUT,ChattingOperationCustomSample.class);
        AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT,NotificationInitSampleHelper.class);
	}
}
