/*
 * Empty placeholder class with no fields or methods.
 */
package gg.allabex.app.main.conversation.input;

public class TextInputView {
}
