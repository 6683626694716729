/*
 * Drives the example app through MockMvc, using tokens built from hand-written introspection JSON.
 * It checks that /me answers with the login user and that this user does not carry over into the
 * next request.
 */
package com.elnorex.example;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest(classes = ExampleApplication.class)
@AutoConfigureMockMvc
public class ExampleApplicationTest {

    @Autowired
    private MockMvc mockMvc;

    /**
     * 以内省结果 JSON 为令牌请求 /me
     */
    public static MockHttpServletRequestBuilder me(String answer) {
        // URL-safe Base64 mirrors the URL decoder in the example introspector, so the JSON text
        // arrives there unchanged.
        String token = Base64.getUrlEncoder().encodeToString(answer.getBytes(StandardCharsets.UTF_8));
        return get("/me").header("Authorization", "Bearer " + token);
    }

    @Test
    void meAnswersLoginUserThenClearsItForNextRequest() throws Exception {
        // The nested loginUser object supplies the user whose username alice appears in the JSON
        // body.
        mockMvc.perform(me("{\"sub\":\"alice\",\"loginUser\":{\"username\":\"alice\",\"userType\":\"ADMIN\"}}"))
                .andExpect(jsonPath("$.username").value("alice"));
        // This token has no loginUser, so no user is held and the null result renders as an empty
        // body. A user left over from the first request would make this check fail.
        mockMvc.perform(me("{\"sub\":\"bob\"}")).andExpect(content().string(""));
    }
}
