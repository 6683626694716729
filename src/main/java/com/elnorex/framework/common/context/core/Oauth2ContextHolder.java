/*
 * Reads the current Spring Security authentication. If its principal is an
 * OAuth2AuthenticatedPrincipal with a "loginUser" attribute, that attribute is converted into a
 * LoginUser. Every other case yields null.
 */
package com.elnorex.framework.common.context.core;

import com.elnorex.framework.common.base.json.JsonUtil;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.core.OAuth2AuthenticatedPrincipal;

/**
 * Oauth2 当前登录用户信息工具类
 */
public class Oauth2ContextHolder {

    /**
     * Principal attribute key under which the login user data is expected.
     */
    public static final String LOGIN_USER_ATTR_NAME = "loginUser";

    /**
     * 获得当前认证信息
     *
     * @return 认证信息
     */
    public static Authentication getAuthentication() {
        // Guards against a missing security context before getAuthentication is called.
        if (SecurityContextHolder.getContext() == null) {
            return null;
        }
        return SecurityContextHolder.getContext().getAuthentication();
    }

    /**
     * 获得当前认证的用户
     *
     * @return 用户
     */
    public static LoginUser getCurrentUser() {
        // 获得认证
        return getCurrentUser(getAuthentication());
    }

    /**
     * 获得当前认证用户
     *
     * @param authentication 认证
     * @return 用户
     */
    private static LoginUser getCurrentUser(Authentication authentication) {
        // 从 authentication 中，获得 principal
        if (authentication != null) {
            Object principal = authentication.getPrincipal();
            // Any other principal type falls through to the null return.
            if (principal instanceof OAuth2AuthenticatedPrincipal account) {
                if (account.getAttribute(LOGIN_USER_ATTR_NAME) != null) {
                    // The attribute is converted with JsonUtil.object2Object, so its stored form
                    // can be any object that maps onto LoginUser.
                    return JsonUtil.object2Object(account.getAttribute(LOGIN_USER_ATTR_NAME), LoginUser.class);
                }
            }
        }
        // Covers no authentication, a non-OAuth2 principal, and a principal without the attribute.
        return null;
    }

}
