// Stand-in for Alibaba IM's Pointcut: the place in the IM screens that an advice class customises.
package com.alibaba.mobileim.aop;

public class Pointcut {
}
