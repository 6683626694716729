/*
 * Abstract Spring MVC interceptor that wraps each handled request. Before the handler runs, it
 * stores the subclass's user in the context holder, and after completion it clears that user.
 * Subclasses decide only where the user comes from.
 */
package com.elnorex.framework.common.context.config;

import com.elnorex.framework.common.context.core.ContextUser;
import com.elnorex.framework.common.context.core.ContextUserHolder;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 *  用户提供者：请求开始时将用户放入当前线程，请求结束时清除
 */
public abstract class ContextUserProvider implements HandlerInterceptor {

    /**
     * 取出当前请求的用户信息
     * @return 用户对象
     */
    public abstract ContextUser getContextUserDetail();

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        ContextUserHolder.set(getContextUserDetail());
        // Always returns true, so the request continues even when the supplied user is null.
        return true;
    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) {
        // Pairs with the set in preHandle. Without it, one request's user could still be held when
        // a later request runs.
        ContextUserHolder.remove();
    }
}
