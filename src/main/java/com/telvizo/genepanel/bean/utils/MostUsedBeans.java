package com.telvizo.genepanel.bean.utils;

import com.telvizo.auth.user.UserInfo;
import com.telvizo.framework.main.MainApp;

/**
 * Shortcuts to the Spring beans that many screens use.
 */
public class MostUsedBeans {

    public static UserInfo getUserInfo() {
        // Looked up on each call. Whether the same object comes back depends on the bean's scope.
        return (UserInfo) MainApp.getSpringAppContext().getBean("userInfo");
    }
}
