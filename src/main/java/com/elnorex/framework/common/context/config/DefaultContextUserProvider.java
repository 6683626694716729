/*
 * Resolves the current user, checking the thread-bound holder first and then the OAuth2 principal.
 */
package com.elnorex.framework.common.context.config;

import com.elnorex.framework.common.context.core.ContextUser;
import com.elnorex.framework.common.context.core.ContextUserHolder;
import com.elnorex.framework.common.context.core.Oauth2ContextHolder;

/**
 *  默认获取用户的方法
 */
public class DefaultContextUserProvider extends ContextUserProvider {
    /**
     * 取出用户信息，默认从当前线程取，其次从 Oauth2 认证信息中取
     */
    @Override
    public ContextUser getContextUserDetail() {
        // A user already set on this thread takes precedence over any OAuth2 authentication.
        if(ContextUserHolder.getContextUser() != null){
            return ContextUserHolder.getContextUser();
        }
        // Only reached when nothing is set on the thread.
        if (Oauth2ContextHolder.getCurrentUser() != null){
            return Oauth2ContextHolder.getCurrentUser();
        }
       // Neither source has a user, so callers must handle null.
       return null;
    }
}
