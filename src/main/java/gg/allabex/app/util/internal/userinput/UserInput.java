/*
 * Each row is one stored action. It is found by its indexed int fields, by commitStatus and by
 * lastCommitAttemptDate, and it carries up to five text arguments and a timestamp. Realm keeps the
 * stored values, and UserInputHelper reads and changes them.
 */
package gg.allabex.app.util.internal.userinput;

import io.realm.RealmObject;
import io.realm.annotations.Index;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * One queued user action, stored in Realm and committed to the server in batches by
 * UserInputHelper. commitStatus: 0 new, 2 being committed, 1 committed. The schema matches
 * io.realm.UserInputRealmProxy, which overrides every accessor for managed rows.
 */
public class UserInput extends RealmObject {
    /**
     * Primary key, so each row needs its own value; Realm refuses a second row with the same key
     * on insert.
     */
    @PrimaryKey
    @Index
    private int localId;
    @Index
    private int uId;
    @Index
    private int id;
    @Index
    private int uihId;
    @Index
    private int cId;
    /**
     * An int defaults to 0, so a row counts as new until its status is set.
     */
    @Index
    private int commitStatus;
    /**
     * Null until a commit is first attempted.
     */
    @Index
    private Date lastCommitAttemptDate;
    /**
     * Free text arguments, stored as given and not indexed, so queries that filter on them scan
     * every row.
     */
    private String arg1;
    private String arg2;
    private String arg3;
    private String arg4;
    private String arg5;
    /**
     * Null unless set.
     */
    private Date timestamp;

    public int getLocalId() {
        return localId;
    }

    public void setLocalId(int localId) {
        this.localId = localId;
    }

    public int getuId() {
        return uId;
    }

    public void setuId(int uId) {
        this.uId = uId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUihId() {
        return uihId;
    }

    public void setUihId(int uihId) {
        this.uihId = uihId;
    }

    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public int getCommitStatus() {
        return commitStatus;
    }

    /**
     * On a managed row this must run inside a Realm write transaction, as Realm refuses changes
     * outside one.
     */
    public void setCommitStatus(int commitStatus) {
        this.commitStatus = commitStatus;
    }

    public Date getLastCommitAttemptDate() {
        return lastCommitAttemptDate;
    }

    public void setLastCommitAttemptDate(Date lastCommitAttemptDate) {
        this.lastCommitAttemptDate = lastCommitAttemptDate;
    }

    public String getArg1() {
        return arg1;
    }

    public void setArg1(String arg1) {
        this.arg1 = arg1;
    }

    public String getArg2() {
        return arg2;
    }

    public void setArg2(String arg2) {
        this.arg2 = arg2;
    }

    public String getArg3() {
        return arg3;
    }

    public void setArg3(String arg3) {
        this.arg3 = arg3;
    }

    public String getArg4() {
        return arg4;
    }

    public void setArg4(String arg4) {
        this.arg4 = arg4;
    }

    public String getArg5() {
        return arg5;
    }

    public void setArg5(String arg5) {
        this.arg5 = arg5;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }
}
