/*
 * Converts an object into another type through one shared Jackson mapper.
 */
package com.elnorex.framework.common.base.json;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * JSON 工具类
 */
public class JsonUtil {

    /**
     * Unknown-property failure is turned off, so source keys that the target class lacks are
     * skipped instead of throwing.
     */
    private static final ObjectMapper OBJECT_MAPPER = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    /**
     * 将对象转换为指定类型的对象，忽略目标类型没有的属性
     * @param source 源对象
     * @param clazz 目标类型
     * @return 目标对象
     */
    public static <T> T object2Object(Object source, Class<T> clazz) {
        return OBJECT_MAPPER.convertValue(source, clazz);
    }
}
