package com.telvizo.auth.user;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The tabs to disable: under a role, or under "InvalideLicense" when the licence is refused, the
 * list of tab names.
 */
public class TabVisibilityMap {

    private HashMap<String, ArrayList<String>> roleAndTabMap = new HashMap<String, ArrayList<String>>();

    public HashMap<String, ArrayList<String>> getRoleAndTabMap() {
        return roleAndTabMap;
    }

    /**
     * Keeps the caller's map itself, not a copy; passing null makes getRoleAndTabMap give null.
     */
    public void setRoleAndTabMap(HashMap<String, ArrayList<String>> roleAndTabMap) {
        this.roleAndTabMap = roleAndTabMap;
    }
}
