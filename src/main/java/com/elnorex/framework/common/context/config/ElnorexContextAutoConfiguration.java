/*
 * Builds the ContextUserWebConfig bean from the application context, using the one
 * ContextUserProvider bean if one is declared and a DefaultContextUserProvider otherwise, and
 * failing startup if several are declared.
 */
package com.elnorex.framework.common.context.config;

import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ElnorexContextAutoConfiguration implements ApplicationContextAware {

    private final static Logger logger = LoggerFactory.getLogger(ElnorexContextAutoConfiguration.class);
    /**
     * Spring sets this through ApplicationContextAware before the bean method below runs, which
     * reads it.
     */
    private ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
        this.applicationContext = applicationContext;
    }

    /**
     * 使用唯一定义的 ContextUserProvider，未定义时使用默认实现
     */
    @Bean
    public ContextUserWebConfig contextUserWebConfig(){
        // Collects every bean assignable to ContextUserProvider, keyed by bean name, including
        // subclasses.
        Map<String, ContextUserProvider> beanMap = applicationContext.getBeansOfType(ContextUserProvider.class);
        if(beanMap.isEmpty()){
            logger.warn("no bean ContextUserProvider has been explicitly defined. Therefore, a default ContextUserProvider will be created");
            // The default provider is created directly here, not registered as a bean.
            return new ContextUserWebConfig(new DefaultContextUserProvider());
        }else{
            // Two or more declared providers throw, which fails context startup.
            if(beanMap.size() > 1) {
               throw new IllegalArgumentException("com.elnorex.framework.common.context.config.ContextUserProvider:only required one bean but found 2");
            }
            // Exactly one entry exists at this point, so index 0 is that provider.
            return new ContextUserWebConfig(beanMap.values().toArray(new ContextUserProvider[0])[0]);
        }
    }
}
