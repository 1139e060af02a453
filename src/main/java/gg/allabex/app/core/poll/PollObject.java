package gg.allabex.app.core.poll;

import gg.allabex.app.base.BaseObject;

import java.util.List;
import java.util.Map;

/**
 * A poll: question/context/view_type in configValues, the answer choices with their counts, the
 * total voteCount, and the current user's choice (0 = not voted). result 1 means show results.
 */
public class PollObject extends BaseObject {

    protected int id;
    protected Map<String, Object> configValues;
    protected String subtext;
    protected List<PollAnswerChoice> answerChoices;
    protected int result;
    protected int currentUserAnswerChoiceId;
    protected int voteCount;
    /**
     * UI state only (a vote is being submitted); the server does not send it.
     */
    protected boolean loading;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Map<String, Object> getConfigValues() {
        return configValues;
    }

    public void setConfigValues(Map<String, Object> configValues) {
        this.configValues = configValues;
    }

    public String getSubtext() {
        return subtext;
    }

    public void setSubtext(String subtext) {
        this.subtext = subtext;
    }

    public List<PollAnswerChoice> getAnswerChoices() {
        return answerChoices;
    }

    public void setAnswerChoices(List<PollAnswerChoice> answerChoices) {
        this.answerChoices = answerChoices;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public int getCurrentUserAnswerChoiceId() {
        return currentUserAnswerChoiceId;
    }

    public void setCurrentUserAnswerChoiceId(int currentUserAnswerChoiceId) {
        this.currentUserAnswerChoiceId = currentUserAnswerChoiceId;
    }

    public int getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(int voteCount) {
        this.voteCount = voteCount;
    }

    public boolean getLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
