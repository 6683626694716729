/*
 * Holds a user per thread, so code later in the same request can read it without passing it
 * around.
 */
package com.elnorex.framework.common.context.core;

/**
 * 基于当前线程保存用户信息
 */
public class ContextUserHolder {

    /**
     * Each thread sees only the value it set itself.
     */
    private static final ThreadLocal<ContextUser> USER_DETAIL_CONTEXT_HOLDER = new ThreadLocal<>();

    /**
     * 将用户放入当前线程
     * @param contextUser 用户对象
     */
    public static void set(ContextUser contextUser) {
        USER_DETAIL_CONTEXT_HOLDER.set(contextUser);
    }

    /**
     * 从当前线程获取用户信息
     * @return 用户对象
     */
    @SuppressWarnings("unchecked")
    public static <A extends ContextUser> A getContextUser() {
        // The caller picks A. If the stored user is not an A, the ClassCastException is thrown
        // where the result is assigned, not here.
        return (A) USER_DETAIL_CONTEXT_HOLDER.get();
    }

    /**
     * 从当前线程清空用户信息
     */
    public static void remove() {
        // Pooled threads serve many requests, so a value left in place would be visible to a later
        // request on the same thread.
        USER_DETAIL_CONTEXT_HOLDER.remove();
    }

}
