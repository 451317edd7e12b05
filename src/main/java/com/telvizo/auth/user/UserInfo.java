package com.telvizo.auth.user;

/**
 * The signed-in user. Sign-in is not part of this program, so the Spring configuration names the
 * user's role.
 */
public class UserInfo {

    /**
     * Null until setRole is called, which the Spring configuration does.
     */
    private String role;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
