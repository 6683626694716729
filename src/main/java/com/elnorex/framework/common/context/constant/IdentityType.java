package com.elnorex.framework.common.context.constant;

/**
 * 证件类型
 */
public enum IdentityType {

    /**
     * 无认证
     */
    NONE,
    /**
     * 护照
     */
    PASSPORT,
    /**
     * 身份证
     */
    RESIDENT_ID_CARD,
    /**
     * 企业信用代码证
     */
    CREDIT_CODE

}
