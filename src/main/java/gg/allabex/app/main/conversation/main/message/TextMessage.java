package gg.allabex.app.main.conversation.main.message;

/**
 * Plain-text message, made from the message_content of a message input (cvuihId 1) and shown by
 * TextMessageView.
 */
public class TextMessage extends Message {

    protected String message;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
