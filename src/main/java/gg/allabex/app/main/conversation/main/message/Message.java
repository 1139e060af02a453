package gg.allabex.app.main.conversation.main.message;

/**
 * Parent class only
 * 
 * Child classes include:
 *     TextMessage
 *
 */
public class Message {
}
