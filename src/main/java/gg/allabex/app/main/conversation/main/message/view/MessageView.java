/*
 * Base view for the content inside a chat bubble: each constructor stores the template first and
 * then calls init(), so a subclass that overrides init() can already read the template while this
 * constructor is still running.
 */
package gg.allabex.app.main.conversation.main.message.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import gg.allabex.app.main.conversation.main.message.MessageViewTemplate;

public class MessageView extends RelativeLayout {
	/**
	 * Models the message view
	 */
	MessageViewTemplate messageViewTemplate;
	
	
	
	
	public MessageView(Context context, MessageViewTemplate messageViewTemplate) {
		super(context);
		setMessageViewTemplate(messageViewTemplate);
		init();
	}

	public MessageView(Context context, AttributeSet attrs, MessageViewTemplate messageViewTemplate) {
		super(context, attrs);
		setMessageViewTemplate(messageViewTemplate);
		init();
	}

	public MessageView(Context context, AttributeSet attrs, int defStyle, MessageViewTemplate messageViewTemplate) {
		super(context, attrs, defStyle);
		setMessageViewTemplate(messageViewTemplate);
		init();
	}
	
	
	/**
	 * Does no work of its own; subclasses inflate their layout and fill it from the template here.
	 */
	protected void init(){
		
	}

	public MessageViewTemplate getMessageViewTemplate() {
		return messageViewTemplate;
	}

	public void setMessageViewTemplate(MessageViewTemplate messageViewTemplate) {
		this.messageViewTemplate = messageViewTemplate;
	}

}
