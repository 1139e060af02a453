package gg.allabex.app.util.internal.validator;

import gg.allabex.app.base.BaseObject;

import java.util.ArrayList;

/**
 * The server's verdict on a validated input. success 1 or 2 means accepted; otherwise issues
 * holds the messages to show, the first one first.
 */
public class ValidatorResponse extends BaseObject {

    protected int success;
    protected ArrayList<String> issues;

    public int getSuccess() {
        return success;
    }

    public void setSuccess(int success) {
        this.success = success;
    }

    public ArrayList<String> getIssues() {
        return issues;
    }

    public void setIssues(ArrayList<String> issues) {
        this.issues = issues;
    }
}
