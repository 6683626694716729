/*
 * Registers the context-user provider as a Spring MVC interceptor on every request path, placing
 * it after interceptors with lower order values.
 */
package com.elnorex.framework.common.context.config;

import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 *  将用户提供者注册为拦截器，拦截所有请求
 */
public class ContextUserWebConfig implements WebMvcConfigurer {

    /**
     * Provider chosen by ElnorexContextAutoConfiguration, which passes in either the single
     * declared bean or a default instance.
     */
    private final ContextUserProvider contextUserProvider;

    public ContextUserWebConfig(ContextUserProvider contextUserProvider) {
        this.contextUserProvider = contextUserProvider;
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // Spring runs interceptors in ascending order, so Integer.MAX_VALUE puts this one after
        // the others.
        registry.addInterceptor(contextUserProvider).addPathPatterns("/**").order(Integer.MAX_VALUE);
    }
}
