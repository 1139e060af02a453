/*
 * Pairs a User with a UserAuth through plain references; both stay null until they are set.
 */
package gg.allabex.app.core.core;

public class AuthenticatedUser {

    protected User user;
    protected UserAuth userAuth;

    public User getUser() {
        return this.user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public UserAuth getUserAuth() {
        return this.userAuth;
    }

    public void setUserAuth(UserAuth userAuth) {
        this.userAuth = userAuth;
    }
}
