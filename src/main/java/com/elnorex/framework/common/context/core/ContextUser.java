/*
 * Mutable bean for the current user's id, name, user type and identity type. Its getter and setter
 * pairs let a map be converted into it and let it be written back out as JSON. All fields start as
 * null.
 */
package com.elnorex.framework.common.context.core;

import com.elnorex.framework.common.context.constant.IdentityType;
import com.elnorex.framework.common.context.constant.UserType;

/**
 * 当前线程中保存的用户信息
 */
public class ContextUser {

    private String userId;

    private String username;

    /**
     * The tests fill these enum fields from strings such as ADMIN and PASSPORT, which become the
     * matching constants.
     */
    private UserType userType;

    private IdentityType identityType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public UserType getUserType() {
        return userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
    }

    public IdentityType getIdentityType() {
        return identityType;
    }

    public void setIdentityType(IdentityType identityType) {
        this.identityType = identityType;
    }
}
