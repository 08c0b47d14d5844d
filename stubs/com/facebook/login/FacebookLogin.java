/* Stand-in for the Facebook sign-in (not to be had here): a typed name signs in as a numeric
 * account id, the same id for the same name. The profile picture is served by the game-server
 * stand-in under the graph picture address. */
package com.facebook.login;

public class FacebookLogin {
    public static String logIn(String name) {
        long n = name.trim().toLowerCase().hashCode() & 0xffffffffL;
        return "10" + String.format("%010d", n);
    }
}
