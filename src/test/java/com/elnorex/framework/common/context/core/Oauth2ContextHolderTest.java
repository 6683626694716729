/*
 * Tests the user lookups without any web request by putting an OAuth2 principal straight into the
 * security context. The current user is built from the principal's login-user attribute. The
 * default provider prefers a user already placed in the context holder.
 */
package com.elnorex.framework.common.context.core;

import java.util.Map;

import com.elnorex.framework.common.context.config.DefaultContextUserProvider;
import com.elnorex.framework.common.context.constant.IdentityType;
import com.elnorex.framework.common.context.constant.UserType;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.springframework.security.authentication.TestingAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.oauth2.core.DefaultOAuth2AuthenticatedPrincipal;

import static org.assertj.core.api.Assertions.assertThat;

public class Oauth2ContextHolderTest {

    @AfterEach
    void reset() {
        // Both sources are cleared after each test, so one test's user cannot leak into the next.
        SecurityContextHolder.clearContext();
        ContextUserHolder.remove();
    }

    private static void signIn(Map<String, Object> loginUser) {
        DefaultOAuth2AuthenticatedPrincipal principal = new DefaultOAuth2AuthenticatedPrincipal(
                Map.of("sub", "alice", Oauth2ContextHolder.LOGIN_USER_ATTR_NAME, loginUser), null);
        SecurityContextHolder.getContext().setAuthentication(new TestingAuthenticationToken(principal, null));
    }

    @Test
    void currentUserComesFromLoginUserAttribute() {
        // Before signIn there is no authentication, so the lookup gives null.
        assertThat(Oauth2ContextHolder.getCurrentUser()).isNull();
        // The tenant key has no matching field and is dropped without error. The strings ADMIN and
        // PASSPORT come back as enum constants.
        signIn(Map.of("userId", "1", "username", "alice", "userType", "ADMIN",
                "identityType", "PASSPORT", "tenant", "t1"));
        assertThat(Oauth2ContextHolder.getCurrentUser())
                .extracting("userId", "username", "userType", "identityType")
                .containsExactly("1", "alice", UserType.ADMIN, IdentityType.PASSPORT);
    }

    @Test
    void threadUserWinsOverOauth2User() {
        signIn(Map.of("username", "alice"));
        ContextUser threadUser = new ContextUser();
        ContextUserHolder.set(threadUser);
        // Both sources hold a user here, and the provider returns the very object placed in the
        // holder.
        assertThat(new DefaultContextUserProvider().getContextUserDetail()).isSameAs(threadUser);
    }
}
