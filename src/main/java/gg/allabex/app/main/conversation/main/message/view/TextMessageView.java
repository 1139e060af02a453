/*
 * Shows a text message inside a chat bubble: init() inflates the text layout, binds its views and
 * fills in the text, color and typeface from the template. Because init() is called from the
 * MessageView constructor, all of this happens before this class's own constructor bodies run.
 */
package gg.allabex.app.main.conversation.main.message.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.main.conversation.main.message.Message;
import gg.allabex.app.main.conversation.main.message.MessageViewTemplate;
import gg.allabex.app.main.conversation.main.message.TextMessage;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.view.WyaTextView;

public class TextMessageView extends MessageView {
	/**
	 * These fields are assigned during the superclass constructor; they have no initializers, so
	 * their values survive once that constructor returns.
	 */
	@InjectView(R.id.rl_container) RelativeLayout rl_container;
	@InjectView(R.id.tv_message) WyaTextView tv_message;
	
	public TextMessageView(Context context, MessageViewTemplate messageViewTemplate) {
		super(context, messageViewTemplate);
		
	}

	public TextMessageView(Context context, AttributeSet attrs, MessageViewTemplate messageViewTemplate) {
		super(context, attrs, messageViewTemplate);
	}

	public TextMessageView(Context context, AttributeSet attrs, int defStyle, MessageViewTemplate messageViewTemplate) {
		super(context, attrs, defStyle, messageViewTemplate);
	}
	
	
	@Override
	
	protected void init(){
		super.init();
		
		/**
		 * Init
		 */
		inflate(getContext(), R.layout.misc_text_message_view, this);
		ButterKnife.inject(this);
		
		MessageViewTemplate messageViewTemplate = getMessageViewTemplate();
		
		Message message = messageViewTemplate.getMessage();
		// A message that is not a TextMessage leaves the text view as the layout gave it, while
		// the text color below is still applied.
		if(message instanceof TextMessage){
			TextMessage textMessage = (TextMessage)message;
			tv_message.setText(textMessage.getMessage());
		}
		tv_message.setTextColor(messageViewTemplate.getDefaultTextColor());
		
		/**
		 * Typeface
		 */
		Typeface typeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
		tv_message.setTypeface(typeface);
		
	}
}
