/*
 * Runs a Spring Boot app with one endpoint, GET /me, which returns the context holder's user for
 * the current request. It also supplies an opaque-token introspector that reads claims straight
 * out of the bearer token.
 */
package com.elnorex.example;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import com.elnorex.framework.common.context.core.ContextUser;
import com.elnorex.framework.common.context.core.ContextUserHolder;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.json.JsonParserFactory;
import org.springframework.context.annotation.Bean;
import org.springframework.security.oauth2.core.DefaultOAuth2AuthenticatedPrincipal;
import org.springframework.security.oauth2.server.resource.introspection.OpaqueTokenIntrospector;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 示例应用：引入本模块的 Spring Boot 应用，GET /me 返回当前请求的用户。
 * 其中 opaqueTokenIntrospector 是 OAuth2 授权服务器（外部登录服务，不重建）的替身。
 */
@SpringBootApplication
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    /**
     * 当前请求的用户
     */
    @GetMapping("/me")
    public ContextUser me() {
        // Returns null when no user is held, and the test sees this as an empty response body.
        return ContextUserHolder.getContextUser();
    }

    /**
     * 授权服务器的替身：令牌即内省结果 JSON 的 Base64URL 编码
     */
    @Bean
    public OpaqueTokenIntrospector opaqueTokenIntrospector() {
        // The token is Base64URL-decoded into UTF-8 JSON, and its top-level entries become the
        // principal's attributes with null authorities. Input that is not valid Base64URL or JSON
        // makes decode or parseMap throw.
        return token -> new DefaultOAuth2AuthenticatedPrincipal(JsonParserFactory.getJsonParser()
                .parseMap(new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8)), null);
    }
}
