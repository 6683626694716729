/*
 * Checks how application-defined ContextUserProvider beans combine with the example app. When the
 * application defines one provider, /me returns that provider's user. When it defines two
 * providers, startup fails.
 */
package com.elnorex.framework.common.context.config;

import com.elnorex.example.ExampleApplication;
import com.elnorex.framework.common.context.core.ContextUser;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.builder.SpringApplicationBuilder;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.context.annotation.Bean;
import org.springframework.test.web.servlet.MockMvc;

import static com.elnorex.example.ExampleApplicationTest.me;
import static org.assertj.core.api.Assertions.assertThatThrownBy;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

@SpringBootTest(classes = {ExampleApplication.class, ElnorexContextAutoConfigurationTest.OwnProvider.class})
@AutoConfigureMockMvc
public class ElnorexContextAutoConfigurationTest {

    @Autowired
    private MockMvc mockMvc;

    @Test
    void appsOwnProviderRuns() throws Exception {
        // The token carries no loginUser, yet the body shows own, the name fixed in OwnProvider's
        // bean.
        mockMvc.perform(me("{\"sub\":\"bob\"}")).andExpect(jsonPath("$.username").value("own"));
    }

    @Test
    void twoProvidersRefuseToStart() {
        // Starts a separate context on a random free port, so it does not clash with other
        // servers. The failure must have IllegalArgumentException as its root cause.
        assertThatThrownBy(() -> new SpringApplicationBuilder(ExampleApplication.class, TwoProviders.class)
                .properties("server.port=0").run())
                .hasRootCauseInstanceOf(IllegalArgumentException.class);
    }

    static class OwnProvider {
        @Bean
        ContextUserProvider ownProvider() {
            // One user object is built when the bean is created and is returned on every call.
            ContextUser user = new ContextUser();
            user.setUsername("own");
            return new ContextUserProvider() {
                @Override
                public ContextUser getContextUserDetail() {
                    return user;
                }
            };
        }
    }

    // Inherits ownProvider, so this configuration defines two ContextUserProvider beans.
    static class TwoProviders extends OwnProvider {
        @Bean
        ContextUserProvider defaultProvider() {
            return new DefaultContextUserProvider();
        }
    }
}
