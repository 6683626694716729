package com.elnorex.framework.common.context.constant;

/**
 * 用户类型
 */
public enum UserType {
    /**
     * Declaration order fixes ordinal() and compareTo(), so reordering changes both.
     */
    SUPER,// 超级管理员
    ADMIN,// 管理员
    NORMAL,// 普通用户
    NONE// 未登录,access_token 无法匹配到用户信息
}
