/*
 * Builds the text input bar of a conversation screen by inflating a layout into itself and styling
 * it from community config colors and theme typefaces. Every constructor calls init, which binds
 * the views and then runs the thematic, content and selection setup steps. A text watcher shows
 * the send button only while the field has text. Tapping that button wraps the trimmed text in a
 * TextConversationMessage for the OnMessageSentListener and then clears the field, which hides the
 * button again.
 */
package gg.allabex.app.main.conversation.input;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.main.conversation.input.message.TextConversationMessage;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;

public class ConversationInputView extends RelativeLayout {
	@InjectView(R.id.rl_input_container) RelativeLayout rl_input_container;
	@InjectView(R.id.v_line_divider) View v_line_divider;
	@InjectView(R.id.ll_input_selection) LinearLayout ll_input_selection;
	@InjectView(R.id.iv_input_selection_text) ImageView iv_input_selection_text;
	@InjectView(R.id.rl_input) RelativeLayout rl_input;
	@InjectView(R.id.rl_et_main_container) RelativeLayout rl_et_main_container;
	@InjectView(R.id.et_main) EditText et_main;
	@InjectView(R.id.iv_et_main) ImageView iv_et_main;
	@InjectView(R.id.rl_iv_et_main) RelativeLayout rl_iv_et_main;
	@InjectView(R.id.rl_input_keyboard) RelativeLayout rl_input_keyboard;

	/**
	 * Runs once per instance from whichever constructor was used.
	 */
	protected void init() {
		inflate(getContext(), R.layout.misc_conversation_input_view, this);
		// Must run right after inflate and before the _init steps, since they all dereference the
		// injected fields and would hit null without it.
		ButterKnife.inject(this);
		_initThematic();
		_initContent();
		_initSelectionView();

		// With one child or none, the selection row keeps whatever visibility the layout gives it.
		if (ll_input_selection.getChildCount() > 1) {
			ll_input_selection.setVisibility(VISIBLE);
		}

		//Only show the send button while there is text.
		et_main.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				int length = s.length();
				// Any character shows the send button, including whitespace. Emptying the field
				// hides it, for example "a" then backspace gives length 0 and GONE.
				int visiblity = (length == 0) ? GONE : VISIBLE;
				rl_iv_et_main.setVisibility(visiblity);
			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

		// The listener field is read at click time, so a listener set after construction still
		// receives messages.
		rl_iv_et_main.setOnClickListener(new OnClickListener() {
			@Override public void onClick(View v) {

				if (onMessageSentListener != null) {
					TextConversationMessage textConversationMessage = new TextConversationMessage();
					// Trimmed before sending, so "  hi " is delivered as "hi" and whitespace-only
					// input is delivered as "".
					textConversationMessage.setTextMessage(et_main.getText().toString().trim());
					onMessageSentListener.onMessageSent(textConversationMessage);
				}

				// Runs even when no listener is set, so typed text is discarded in that case.
				// Clearing the field fires onTextChanged with length 0, which hides the send
				// button.
				et_main.setText("");
			}
		});
	}

	/**
	 * Styles each RelativeLayout child of the selection row and skips children of any other type.
	 * For each one it sets a ripple background and tints the first child when that child is an
	 * ImageView.
	 */
	protected void _initSelectionView() {
		int length = ll_input_selection.getChildCount();

		for (int x = 0; x < length; x++) {
			View v = ll_input_selection.getChildAt(x);

			if (v instanceof RelativeLayout) {
				RelativeLayout rl_input_selection_item = (RelativeLayout) v;

				// selectableItemBackground is resolved against the application context's theme
				// rather than this view's context.
				if (Build.VERSION.SDK_INT >= 11) {
					// Creates the input selection ripple effect.
					TypedValue outValue = new TypedValue();
					BaseApplication.getAppContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
					rl_input_selection_item.setBackgroundResource(outValue.resourceId);
				}

				int subViewLength = rl_input_selection_item.getChildCount();

				if (subViewLength > 0) {
					View subView = rl_input_selection_item.getChildAt(0);

					if (subView instanceof ImageView) {
						ImageView iv_input_selection_text2 = (ImageView) subView;
						Drawable drawable = iv_input_selection_text2.getDrawable();
						Drawable newDrawable = MyMiscUtil.getDrawableWithTint(drawable,
								MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_text_color));
						// Dims the tinted icon with view alpha 0.24, on top of the tint color.
						iv_input_selection_text2.setAlpha(0.24f);
						iv_input_selection_text2.setImageDrawable(newDrawable);
					}
				}
			}
		}


	}

	/**
	 * Tints the send icon with the palette's primary color and sets a fixed English hint.
	 */
	protected void _initContent() {
		Resources resources = getResources();
		Drawable drawable = resources.getDrawable(R.drawable.ic_send_black_36dp);
		Drawable newDrawable = MyMiscUtil.getDrawableWithTint(drawable, MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
		iv_et_main.setImageDrawable(newDrawable);
		et_main.setHint("Write a Message");
	}

	/**
	 * Applies the conversation background color to the selection row, the text container and the
	 * field itself. Divider and hint share the text color with alpha argument 24, while typed text
	 * uses 87.
	 */
	protected void _initThematic() {
		Typeface keyboardTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_READABLE_CONTENT_TYPEFACE);
		v_line_divider.setBackgroundColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 24));
		ll_input_selection.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color));
		rl_et_main_container.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color));
		et_main.setTypeface(keyboardTypeface);
		et_main.setHintTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 24));
		et_main.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_module_conversation_text_color), 87));
		et_main.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_module_conversation_background_color));

		MyMiscUtil.applyRippleEffect(rl_iv_et_main);
	}

	/**
	 * Package-private and null until setOnMessageSentListener is called; the send click checks it
	 * for null.
	 */
	OnMessageSentListener onMessageSentListener;

	public OnMessageSentListener getOnMessageSentListener() {
		return onMessageSentListener;
	}

	public void setOnMessageSentListener(OnMessageSentListener onMessageSentListener) {
		this.onMessageSentListener = onMessageSentListener;
	}

	/**
	 * All three constructors delegate to the matching super constructor and then to init.
	 */
	public ConversationInputView(Context context) {
		super(context);
		init();
	}

	public ConversationInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ConversationInputView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}
}
