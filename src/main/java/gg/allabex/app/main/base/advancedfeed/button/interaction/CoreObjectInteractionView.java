/*
 * Renders one configurable interaction button for a core object and runs its action when tapped.
 * updateParams stores the option and the object, then onParamsUpdated resolves the colour overlay,
 * picks the text and icon, and attaches a click listener chosen by the option's type. For the two
 * relationship types, the label reflects the current relationship state, read from
 * RelationshipModel until a request from this view succeeds. After that the parsed Relationship in
 * updatedRelationship is used instead. A relationship click puts the view into a loading state,
 * sends a request, stores the returned relationship and renders again. updateParams must run
 * before modifyForPopup or any click, because both read coreObjectInteractionOption.
 */
package gg.allabex.app.main.base.advancedfeed.button.interaction;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.design.widget.Snackbar;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.core.Relationship;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.core.CoreObjectInteractionOption;
import gg.allabex.app.main.base.postfeed.CreatePostHeaderActivity;
import gg.allabex.app.main.conversation.Conversation;
import gg.allabex.app.main.conversation.main.ConversationActivity;
import gg.allabex.app.main.conversation.recipientselect.RecipientSelectActivity;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.main.profile.edit.ProfileEditActivity;
import gg.allabex.app.model.BlockModel;
import gg.allabex.app.model.ConversationLocalStorageModel;
import gg.allabex.app.model.CurrentCommunityModel;
import gg.allabex.app.model.RelationshipModel;
import gg.allabex.app.model.WaveModel;
import gg.allabex.app.util.internal.MyAdvancedJSONParseCallback;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.MyMemory;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;
import gg.allabex.app.util.internal.imageparser.MyImageParserCallback;
import gg.allabex.app.util.internal.internet.MyRequestCallback;
import gg.allabex.app.util.internal.internet.MyResponse;
import gg.allabex.app.util.internal.jsonparse.MyJSONParse;
import gg.allabex.app.util.internal.jsonparse.MyJSONWrite;
import gg.allabex.app.util.internal.link.MyLinkHelper;
import gg.allabex.app.util.internal.userinput.UserInputWrite;
import gg.allabex.app.view.LoadingMaskView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CoreObjectInteractionView extends RelativeLayout
{
    /**
     * Filled by ButterKnife.inject in init from the inflated layout, so these are usable once the
     * constructor returns.
     */
    @InjectView(R.id.iv_icon)                   ImageView iv_icon;
    @InjectView(R.id.tv_text)                   TextView tv_text;
    @InjectView(R.id.ll_container)              LinearLayout ll_container;

    @InjectView(R.id.lmv_main)                  LoadingMaskView lmv_main;


    /**
     * Kept as an Activity rather than a plain Context because the dialogs need it, and the block
     * and unblock actions may finish it.
     */
    Activity activity;

    CoreObjectInteractionOption coreObjectInteractionOption;
    CoreObject coreObject;

    /**
     * When non-null, replaces the configured overlay colour in onParamsUpdated. Only
     * modifyForPopup sets it.
     */
    String colorOverlayOverride = null;

    /**
     * True from the moment a relationship request is sent until its failure, its parse result or
     * its parse failure arrives. The "relationship" listener ignores taps while it is true.
     */
    Boolean loading = false;
    /**
     * Holds the label that was showing before loading(true), so loading(false) can put it back.
     */
    String textToSetBackToAfterLoading = "";

    /**
     * Null until a relationship request from this view succeeds and parses. From then on
     * doesRelationshipExist and getRelationshipConfigValue read this object instead of
     * RelationshipModel.
     */
    Relationship updatedRelationship = null;

    //    ADVANCED FUNCTIONS

    public CoreObjectInteractionView(Activity activity)
    {
        super(activity);
        this.activity = activity;
        init();
    }

    private void init()
    {
        // The layout has to be inflated into this view before ButterKnife.inject runs, since
        // inject finds each required view by id and fails if one is absent.
        inflate(getContext(), R.layout.misc_button_advanced_feed_interaction_view, this);
        ButterKnife.inject(this);

        Typeface contentTypeface = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_BOLD);
        tv_text.setTypeface(contentTypeface);
        tv_text.setAllCaps(true);

        MyMiscUtil.applyRippleEffect(ll_container);
    }

    /**
     * Turns the view into a plain overflow button: a fixed icon, no label, and the caller's
     * listener. No option or object is needed here, but a later updateParams or onParamsUpdated
     * call would replace the listener and the label.
     */
    public void updateAsMoreButton(OnClickListener onClickListener)
    {
        iv_icon.setImageResource(R.drawable.ic_more_horiz_white_24dp);
        tv_text.setVisibility(View.GONE);

        ll_container.setOnClickListener(onClickListener);
    }

    /**
     * Switches the overlay to the on-canvas palette colour and renders again, so updateParams must
     * already have been called.
     */
    public void modifyForPopup()
    {
        this.colorOverlayOverride = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_canvas);

        onParamsUpdated();
    }

    /**
     * Both fields are set before the render, because onParamsUpdated and the listeners it builds
     * read them.
     */
    public void updateParams(CoreObjectInteractionOption coreObjectInteractionOption, CoreObject coreObject)
    {
        setCoreObjectInteractionOption(coreObjectInteractionOption);
        setCoreObject(coreObject);

        onParamsUpdated();
    }

    //    BASIC FUNCTIONS

    protected void onParamsUpdated()
    {
        // Overlay resolution: the community config value, then the override if one is set, then
        // the alias "default" is mapped to the on-primary colour. For example, a config value of
        // "default" with no override ends up as the on-primary palette string. That string is then
        // parsed as a colour below.
        String colorOverlay = MyCommunityConfig.getString(R.string.core_cosmetic_core_interaction_options_color_overlay);

        if(this.colorOverlayOverride != null)
        {
            colorOverlay = this.colorOverlayOverride;
        }

        if(colorOverlay.equals("default"))
        {
            // Handle default color overlay instance
            colorOverlay = MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary);
        }

        tv_text.setTextColor(Color.parseColor(colorOverlay));

        lmv_main.updateProgressBarColor(Color.parseColor(colorOverlay));
        lmv_main.setLoadingPosition(LoadingMaskView.KEY_POSITION_CENTER);

        //    Configuration

        String text = coreObjectInteractionOption.getText();
        String icon = coreObjectInteractionOption.getIcon();

        // For a plain relationship option, an existing relationship swaps in the alternate text
        // and icon from the config values. Otherwise the option's base text and icon stay.
        if(coreObjectInteractionOption.getType().equals("relationship"))
        {
            // The config values must hold "rtId" as a numeric string. A missing or non-numeric
            // value makes Integer.parseInt throw here, and the render stops.
            int rtId = Integer.parseInt((String) coreObjectInteractionOption.getConfigValues().get("rtId"));

            if(doesRelationshipExist())
            {
                text = (String) coreObjectInteractionOption.getConfigValues().get("textIfRelationshipExists");
                icon = (String) coreObjectInteractionOption.getConfigValues().get("iconIfRelationshipExists");
            }
        }
        else if(coreObjectInteractionOption.getType().equals("relationship_config_select"))
        {
            // Picks the label in two passes over the configured options: first an option whose
            // value and active flag match the current relationship, then, if none matched, the
            // first option marked as default.
            String configKey = (String) coreObjectInteractionOption.getConfigValues().get("config_key");

            JSONArray options = new JSONArray();

            try
            {
                // The options value is written back to JSON text and parsed as a JSONArray. If
                // that fails, the array stays empty, both passes find nothing, and the base text
                // and icon are kept.
                options = new JSONArray(MyJSONWrite.writeAsString(coreObjectInteractionOption.getConfigValues().get("options")));
            }
            catch(Exception e)
            {

            }

            Boolean found = false;

            Boolean doesRelationshipExist = doesRelationshipExist();
            // If the relationship has no value for configKey, this can be null. Then equals fails
            // for every option, and only the default pass can pick a label.
            String relationshipValue = getRelationshipConfigValue(configKey);

            // try to find the option

            for(int i = 0; i < options.length() && !found; i++)
            {
                JSONObject option;

                try
                {
                    option = options.getJSONObject(i);

                    // Example: with an existing relationship whose value is "gold", the option
                    // {"value":"gold","active":1,"text":...} matches. {"value":"gold","active":0}
                    // would only match when no relationship exists.
                    Boolean isRelationshipValueReadyForMatch = option.getString("value").equals(relationshipValue);

                    // an option with "active" == 1 matches an existing relationship, any other value a missing one
                    Boolean isActiveReadyForMatch = (option.getInt("active") == 1) == doesRelationshipExist;

                    if(isActiveReadyForMatch && isRelationshipValueReadyForMatch)
                    {
                        found = true;

                        try
                        {
                            text = option.getString("text");
                        }
                        catch(Exception e)
                        {
                            // found is already true at this point, so continue ends the loop. A
                            // matching option without "text" stops the search but leaves the text
                            // and icon unchanged.
                            continue;
                        }

                        try
                        {
                            // "icon" is optional. Without it, the previously chosen icon stays.
                            icon = option.getString("icon");
                        }
                        catch(Exception e)
                        {

                        }
                    }
                }
                catch(Exception e)
                {
                    // An option missing "value" or an integer "active" throws inside the try and
                    // is skipped.
                    continue;
                }
            }

            if(found == false)
            {
                // go for the default instead

                for(int i = 0; i < options.length() && !found; i++)
                {
                    JSONObject option;

                    try
                    {
                        option = options.getJSONObject(i);

                        // getBoolean throws when "default" is absent, so options without it are
                        // skipped through the catch below. Only the first option with "default"
                        // true is used.
                        if(option.getBoolean("default"))
                        {
                            found = true;

                            try
                            {
                                text = option.getString("text");
                            }
                            catch(Exception e)
                            {
                                continue;
                            }

                            try
                            {
                                icon = option.getString("icon");
                            }
                            catch(Exception e)
                            {

                            }
                        }
                    }
                    catch(Exception e)
                    {
                        continue;
                    }
                }
            }
        }

        tv_text.setText(text);

        // An empty overlay loads the icon as is. Otherwise the callback path loads it and tints it
        // with the overlay colour.
        if(colorOverlay.isEmpty())
        {
            MyImageParser.urlToImageView(icon, iv_icon);
        }
        else
        {
            // Copied into a final local so the anonymous callback can read it.
            final String finalColorOverlay = colorOverlay;

            MyImageParser.urlToImageCallback(icon, iv_icon, new MyImageParserCallback()
            {
                @Override
                public void onImageLoadedLocally(int drawableId)
                {
                    // The local case arrives as a drawable resource id, which is resolved here
                    // before tinting.
                    Drawable drawable = getResources().getDrawable(drawableId);
                    MyMiscUtil.getDrawableWithTint(drawable, Color.parseColor(finalColorOverlay));
                    iv_icon.setImageDrawable(drawable);
                }

                @Override
                public void onImageLoadedRemotely(Bitmap bitmap)
                {
                    Drawable drawable = new BitmapDrawable(getResources(), bitmap);
                    MyMiscUtil.getDrawableWithTint(drawable, Color.parseColor(finalColorOverlay));
                    iv_icon.setImageDrawable(drawable);
                }

                @Override
                public void onImageLoadingFailed(Drawable requestedDrawable)
                {
                    // On failure, the configured loading-failed icon is shown, loaded without a
                    // tint.
                    MyImageParser.urlToImageView(MyCommunityConfig.getString(R.string.core_cosmetic_general_loading_failed_icon), iv_icon);
                }
            });
        }

        // The listener is rebuilt on every render, so a render after a relationship update also
        // refreshes the click behaviour.
        ll_container.setOnClickListener(getOnClickListenerForInteractionOption(coreObjectInteractionOption));
    }

    /**
     * true saves the current label, shows "Loading..." and hides the icon. false restores the
     * saved label and shows the icon. Two true calls in a row save "Loading..." as the label to
     * restore.
     */
    public void loading(Boolean loading)
    {
        this.loading = loading;

        if(loading == true)
        {
            textToSetBackToAfterLoading = tv_text.getText().toString();
            tv_text.setText("Loading...");

            iv_icon.setVisibility(View.GONE);
        }
        else
        {
            tv_text.setText(textToSetBackToAfterLoading);

            iv_icon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads one config value of the relationship of type rtId for the current object. It uses
     * updatedRelationship once a request from this view has returned one, and asks
     * RelationshipModel otherwise.
     */
    public String getRelationshipConfigValue(String configKey)
    {
        if(updatedRelationship == null)
        {
            return RelationshipModel.getRelationshipConfigValue(Integer.parseInt((String) coreObjectInteractionOption.getConfigValues().get("rtId")), configKey, getCoreObject());
        }
        else
        {
            return updatedRelationship.getRelationshipConfigValues().get(configKey);
        }
    }

    /**
     * Before any request from this view, it asks RelationshipModel about the "to" relationship of
     * type rtId toward the current object. Afterwards it reports whether updatedRelationship is
     * active, that is, has the flag 1.
     */
    public Boolean doesRelationshipExist()
    {
        if(updatedRelationship == null)
        {
            return RelationshipModel.doesRelationshipExist(
                    Integer.parseInt((String) coreObjectInteractionOption.getConfigValues().get("rtId")),
                    "to",
                    getCoreObject());
        }
        else
        {
            return updatedRelationship.getRelationshipActive() == 1;
        }
    }

    //    LISTENERS

    public OnClickListener getOnClickListenerForInteractionOption(CoreObjectInteractionOption coreObjectInteractionOption)
    {
        // Chooses the click behaviour by the option's type string. Any type not listed falls
        // through to the listener at the end, which only shows a toast.
        final String type = coreObjectInteractionOption.getType();

        if(type.equals("relationship"))
        {
            // rtId is parsed once, when the listener is built, and captured by the anonymous
            // class.
            final int rtId = Integer.parseInt((String) coreObjectInteractionOption.getConfigValues().get("rtId"));

            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(loading == true)
                    {
                        return;
                    }

                    // toggle: activate the relationship if it does not exist yet, deactivate it otherwise
                    Boolean activate = !doesRelationshipExist();

                    loading(true);

                    // Sends the toggle from the current core id to this object's core id with
                    // active set to 1 or 0. On failure, loading ends and the label stays as it
                    // was.
                    RelationshipModel.createOrEditRelationship(rtId, MyMemory.getCurrentCoreId(), getCoreObject().getCoreId(), activate ? 1 : 0, new MyRequestCallback()
                    {
                        @Override
                        public void onFailure(MyResponse response, IOException e)
                        {
                            MyLog.quickLog("Failed");
                            loading(false);
                        }

                        @Override
                        public void onSuccess(MyResponse response, String body)
                        {
                            MyJSONParse.asyncParse(body, Relationship.class, new MyAdvancedJSONParseCallback()
                            {
                                @Override
                                public void onParseFinished(Object object)
                                {
                                    // loading(false) runs first and restores the old label.
                                    // onParamsUpdated then overwrites it with the label for the
                                    // new relationship state. In the reverse order, the stale
                                    // saved label would win.
                                    loading(false);
                                    updatedRelationship = (Relationship) object;
                                    onParamsUpdated();
                                }

                                @Override
                                public void onParseFailed(Exception parseException)
                                {
                                    loading(false);
                                }
                            });


                        }
                    });
                }
            };
        }
        else if(type.equals("relationship_config_select"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Config key, rtId and options are read when the tap happens, not when the
                    // listener is built.
                    final String configKey = (String) coreObjectInteractionOption.getConfigValues().get("config_key");
                    final int rtId = Integer.parseInt((String) coreObjectInteractionOption.getConfigValues().get("rtId"));

                    JSONArray options = new JSONArray();

                    try
                    {
                        options = new JSONArray(MyJSONWrite.writeAsString(coreObjectInteractionOption.getConfigValues().get("options")));
                    }
                    catch(Exception e)
                    {
                        MyLog.quickLog("Exception (a) in CoreObjetInteractionView.getOnClickListener.relationship_config_select: " + e.toString());
                    }

                    ArrayList<String> optionTexts = new ArrayList<>();

                    // Collects the dialog entries in option order. An option whose "text" is
                    // missing throws, is logged and is left out.
                    for(int i = 0; i < options.length(); i++)
                    {
                        try
                        {
                            JSONObject option = options.getJSONObject(i);

                            // optString returns an empty string when the key is absent, so options
                            // are listed unless "appear_as_option" is "false" in any letter case.
                            // Hidden options can still be matched for the label in
                            // onParamsUpdated.
                            if(!(option.optString("appear_as_option").toLowerCase().equals("false")))
                            {
                                optionTexts.add(option.getString("text"));
                            }
                        }
                        catch(Exception e)
                        {
                            MyLog.quickLog("Exception (b) in CoreObjetInteractionView.getOnClickListener.relationship_config_select: " + e.toString());
                        }
                    }

                    // A final copy so the selection callback can read the parsed options.
                    final JSONArray finalOptions = options;

                    new MaterialDialog.Builder(activity)
                            .items(optionTexts)
                            .typeface(
                                    MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM),
                                    MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE))
                            .itemsCallback(new MaterialDialog.ListCallback()
                            {
                                @Override
                                public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text)
                                {
                                    // The chosen entry is mapped back to its option by comparing
                                    // texts. If two options share a text, each of them builds and
                                    // sends its own request.
                                    for(int i = 0; i < finalOptions.length(); i++)
                                    {
                                        try
                                        {
                                            JSONObject option = finalOptions.getJSONObject(i);

                                            if(option.getString("text").equals(text))
                                            {
                                                // This local variable shadows the field of the same
                                                // name and starts from the relationship
                                                // RelationshipModel holds for rtId and this object.
                                                Relationship updatedRelationship = RelationshipModel.getRelationship(rtId, coreObject);

                                                if(updatedRelationship == null)
                                                {
                                                    // No stored relationship yet: a new one is built
                                                    // from the authenticated user to this object, with
                                                    // an empty config map.
                                                    updatedRelationship = new Relationship();

                                                    updatedRelationship.setRelationshipRtId(rtId);
                                                    updatedRelationship.setRelationshipFromCoreId(MyMemory.getAuthenticatedUser().getUser().getCoreId());
                                                    updatedRelationship.setRelationshipToCoreId(coreObject.getCoreId());
                                                    updatedRelationship.setRelationshipActive(1);
                                                    updatedRelationship.setRelationshipConfigValues(new HashMap<String, String>());
                                                }

                                                // The map is cast to HashMap. A map of another type
                                                // throws ClassCastException, which the catch below
                                                // logs, and no request is sent.
                                                HashMap<String, String> configValues = (HashMap) updatedRelationship.getRelationshipConfigValues();
                                                configValues.put(configKey, option.getString("value"));
                                                updatedRelationship.setRelationshipConfigValues(configValues);

                                                // Choosing any option also marks the relationship
                                                // active, so a missing or inactive relationship is
                                                // created or re-activated with the chosen value.
                                                updatedRelationship.setRelationshipActive(1);

                                                loading(true);


                                                RelationshipModel.createOrEditRelationship(updatedRelationship, new MyRequestCallback()
                                                {
                                                    @Override
                                                    public void onFailure(MyResponse response, IOException e)
                                                    {
                                                        MyLog.quickLog("Failed");
                                                        loading(false);
                                                    }

                                                    @Override
                                                    public void onSuccess(MyResponse response, String body)
                                                    {
                                                        MyJSONParse.asyncParse(body, Relationship.class, new MyAdvancedJSONParseCallback()
                                                        {
                                                            @Override
                                                            public void onParseFinished(Object object)
                                                            {
                                                                loading(false);
                                                                // The outer field has to be named explicitly here,
                                                                // because the local variable of the same name would
                                                                // otherwise receive the result.
                                                                CoreObjectInteractionView.this.updatedRelationship = (Relationship) object;
                                                                onParamsUpdated();
                                                            }

                                                            @Override
                                                            public void onParseFailed(Exception parseException)
                                                            {
                                                                MyLog.quickLog("Failed with exception: " + parseException.toString());
                                                                loading(false);
                                                            }
                                                        });
                                                    }
                                                });
                                            }
                                        }
                                        catch(Exception e)
                                        {
                                            MyLog.quickLog("Exception (c) in CoreObjetInteractionView.getOnClickListener.relationship_config_select: " + e.toString());
                                        }
                                    }
                                }
                            })
                            .show();
                }
            };
        }
        else if(type.equals("post"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens post creation for this object, passing its core id as the "coreId"
                    // extra.
                    Intent intent = new Intent(getContext(), CreatePostHeaderActivity.class);
                    intent.putExtra("coreId", coreObject.getCoreId());
                    getContext().startActivity(intent);
                }
            };
        }
        else if(type.equals("conversation"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Opens the locally stored conversation with this user if there is one.
                    // Otherwise it goes to recipient selection with the user preselected.
                    Conversation conversation = ConversationLocalStorageModel.getConversationWithUserId(coreObject.getCoreId(), (BaseApplication) activity.getApplication());

                    if(conversation != null)
                    {
                        ConversationActivity.openForConversation(conversation);
                    }
                    else
                    {
                        RecipientSelectActivity.openWithUser(coreObject);
                    }
                }
            };
        }
        else if(type.equals("report"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    String title = "Report this User";

                    new MaterialDialog.Builder(activity)
                            .title(title)
                            .inputType(InputType.TYPE_CLASS_TEXT |
                                    InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE)
                            .widgetColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent))
                            .positiveText("Submit")
                            .positiveColor(Color.RED)
                            .input("Quick reason for report", "", new MaterialDialog.InputCallback()
                            {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input)
                                {
                                    // The success toast follows the call directly. No result of
                                    // reportCore is checked here.
                                    UserInputWrite.reportCore(coreObject.getCoreId(), input.toString());
                                    MyLog.quickToast("Report successfully submitted");
                                }
                            })
                            .show();
                }
            };
        }
        else if(type.equals("edit_profile"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    ProfileEditActivity.openForCurrentUser();
                }
            };
        }
        else if(type.equals("nudge"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // On success, the body is parsed as a Conversation, and a snackbar offers to
                    // open it. A parse failure shows nothing.
                    WaveModel.wave(coreObject.getCoreId(), new MyRequestCallback()
                    {
                        @Override
                        public void onFailure(MyResponse response, IOException e)
                        {
                            MyLog.quickToast("Failed to send wave.");
                        }

                        @Override
                        public void onSuccess(MyResponse response, String body)
                        {
                            MyJSONParse.asyncParse(body, Conversation.class, new MyAdvancedJSONParseCallback()
                            {
                                @Override
                                public void onParseFinished(final Object object)
                                {
                                    // The snackbar is attached to this view, so it appears in the
                                    // layout hierarchy that holds the button.
                                    final Snackbar snackbar = Snackbar.make(CoreObjectInteractionView.this, "Wave sent", Snackbar.LENGTH_LONG);
                                    snackbar.setActionTextColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_accent));
                                    snackbar.setAction("Open Conversation", new View.OnClickListener()
                                    {
                                        @Override
                                        public void onClick(View v)
                                        {
                                            ConversationActivity.openForConversation((Conversation) object);
                                        }
                                    });
                                    snackbar.show();
                                }

                                @Override
                                public void onParseFailed(Exception parseException)
                                {

                                }
                            });


                        }
                    });

                }
            };
        }
        else if(type.equals("block"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    new MaterialDialog.Builder(activity)
                            .title("Block this user")
                            .content(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_general_block_dialog_text))
                            .positiveText("Block")
                            .positiveColor(Color.RED)
                            .onPositive(new MaterialDialog.SingleButtonCallback()
                            {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                                {
                                    // The request is sent only after the user confirms. On
                                    // success, the host activity is finished when it is a
                                    // CoreObjectActivity, which closes the screen of the blocked
                                    // object. Other hosts stay open.
                                    BlockModel.block(coreObject.getCoreId(), new MyRequestCallback()
                                    {
                                        @Override
                                        public void onFailure(MyResponse response, IOException e)
                                        {
                                            MyLog.quickToast("Something went wrong.");
                                        }

                                        @Override
                                        public void onSuccess(MyResponse response, String body)
                                        {
                                            MyLog.quickToast("Successfully blocked");

                                            if(activity instanceof CoreObjectActivity)
                                            {
                                                activity.finish();
                                            }
                                        }
                                    });
                                }
                            })
                            .negativeText("No")
                            .show();
                }
            };
        }
        else if(type.equals("unblock"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    new MaterialDialog.Builder(activity)
                            .title("Unblock this user")
                            .content(CurrentCommunityModel.getConfigValue(R.string.core_cosmetic_general_unblock_dialog_text))
                            .positiveText("Unblock")
                            .positiveColor(Color.RED)
                            .onPositive(new MaterialDialog.SingleButtonCallback()
                            {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
                                {
                                    // Follows the same confirm, request and finish pattern as
                                    // block, but calls BlockModel.unblock.
                                    BlockModel.unblock(coreObject.getCoreId(), new MyRequestCallback()
                                    {
                                        @Override
                                        public void onFailure(MyResponse response, IOException e)
                                        {
                                            MyLog.quickToast("Something went wrong.");
                                        }

                                        @Override
                                        public void onSuccess(MyResponse response, String body)
                                        {
                                            MyLog.quickToast("Successfully unblocked");

                                            if(activity instanceof CoreObjectActivity)
                                            {
                                                activity.finish();
                                            }
                                        }
                                    });
                                }
                            })
                            .negativeText("No")
                            .show();
                }
            };
        }
        else if(type.equals("link"))
        {
            return new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // The target is the "link" string from the config values, read at tap time.
                    MyLinkHelper.goToLink((String) coreObjectInteractionOption.getConfigValues().get("link"));
                }
            };
        }


        // Fallback for any unlisted type, so every option gets a listener.
        return new OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                MyLog.quickToast("Unspecified interaction option clicked. Type: " + type);
            }
        };
    }

    //    GETTERS & SETTERS

    public CoreObjectInteractionOption getCoreObjectInteractionOption()
    {
        return coreObjectInteractionOption;
    }

    /**
     * Only stores the option. The view is redrawn only through updateParams or onParamsUpdated.
     */
    public void setCoreObjectInteractionOption(CoreObjectInteractionOption coreObjectInteractionOption)
    {
        this.coreObjectInteractionOption = coreObjectInteractionOption;
    }

    public CoreObject getCoreObject()
    {
        return coreObject;
    }

    /**
     * Only stores the object. Listeners built earlier read this field when tapped, so they use the
     * new object even before a render.
     */
    public void setCoreObject(CoreObject coreObject)
    {
        this.coreObject = coreObject;
    }
}
