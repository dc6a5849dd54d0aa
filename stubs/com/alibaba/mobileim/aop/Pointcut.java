/*
 * Stand-in for the instant messaging SDK's customisation points: the place an app's advice class
 * (a chatting page UI, the global config) is bound with AdviceBinder. Its advice classes take the
 * pointcut they are bound to in their constructor.
 */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
