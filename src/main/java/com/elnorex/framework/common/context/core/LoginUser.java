package com.elnorex.framework.common.context.core;

/**
 * Oauth2 当前登录用户
 */
public class LoginUser extends ContextUser {
}
