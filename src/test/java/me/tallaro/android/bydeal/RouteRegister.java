package me.tallaro.android.bydeal;

import com.alibaba.android.arouter.core.LogisticsCenter;

import java.io.File;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The build's part for ARouter: an Android build's register plugin writes, into
 * LogisticsCenter.loadRouterMap, one register call for each route table that the annotation
 * processor generated (package com.alibaba.android.arouter.routes), so that ARouter needs no dex
 * scan at run time. Robolectric has no dex to scan; this does the plugin's work from the class
 * path. Named in robolectric.properties.
 */
@Implements(LogisticsCenter.class)
public class RouteRegister {

    @Implementation
    protected static void loadRouterMap() throws Exception {
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        String pkg = "com.alibaba.android.arouter.routes";
        Enumeration<URL> dirs = RouteRegister.class.getClassLoader().getResources(pkg.replace('.', '/'));
        while (dirs.hasMoreElements()) {
            URL dir = dirs.nextElement();
            String[] names = "file".equals(dir.getProtocol()) ? new File(dir.toURI()).list() : null;
            for (String name : names == null ? new String[0] : names) {
                if (name.endsWith(".class") && !name.contains("$$Group$$")) {
                    register.invoke(null, pkg + "." + name.substring(0, name.length() - 6));
                }
            }
        }
    }
}
