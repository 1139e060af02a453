/*
 * Shortcuts that each build, save and send one user input, with the leading number passed as
 * uihId. The two reports share uihId 2 and differ by arg1, "post" or "core". They carry the id as
 * a decimal string in arg2 and the message in arg5.
 */
package gg.allabex.app.util.internal.userinput;

public class UserInputWrite {

    public static void notificationsOpened() {
        UserInputHelper.storeAndCommitUserInput(
                UserInputHelper.createUserInput(1)
        );
    }

    public static void reportPost(int postId, String message) {
        UserInputHelper.storeAndCommitUserInput(
                UserInputHelper.createUserInput(2, "post", Integer.toString(postId), "", "", message)
        );
    }

    public static void reportCore(int coreId, String message) {
        UserInputHelper.storeAndCommitUserInput(
                UserInputHelper.createUserInput(2, "core", Integer.toString(coreId), "", "", message)
        );
    }

    public static void notificationOpened(int notificationId) {
        UserInputHelper.storeAndCommitUserInput(
                UserInputHelper.createUserInput(4, Integer.toString(notificationId), "", "", "", "")
        );
    }

}
