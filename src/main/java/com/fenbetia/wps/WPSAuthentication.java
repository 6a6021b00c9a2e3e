/*
 * Holds a username and realm. Two authentications are equal when both strings match, and the hash
 * is the username's hash times 31 plus the realm's hash.
 */
package com.fenbetia.wps;

/**
 * The account the SDK is used under.
 */
public class WPSAuthentication {
    private final String username;
    private final String realm;

    public WPSAuthentication(String username, String realm) {
        this.username = username;
        this.realm = realm;
    }

    public String getUsername() {
        return username;
    }

    public String getRealm() {
        return realm;
    }

    @Override
    public boolean equals(Object obj) {
        // Both fields are dereferenced, so an authentication with a null username or realm cannot
        // be compared or hashed.
        return obj instanceof WPSAuthentication && username.equals(((WPSAuthentication) obj).username)
                && realm.equals(((WPSAuthentication) obj).realm);
    }

    @Override
    public int hashCode() {
        return username.hashCode() * 31 + realm.hashCode();
    }
}
