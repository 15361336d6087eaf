// Stand-in for Alibaba IM's AdviceBinder: records which class customises each place; there are no IM screens here to use them.
package com.alibaba.mobileim.aop;

import java.util.EnumMap;
import java.util.Map;

public class AdviceBinder {

    private static final Map<PointCutEnum, Class<?>> ADVICES = new EnumMap<PointCutEnum, Class<?>>(PointCutEnum.class);

    private AdviceBinder() {
    }

    public static synchronized void bindAdvice(PointCutEnum pointcut, Class<?> adviceClass) {
        ADVICES.put(pointcut, adviceClass);
    }
}
