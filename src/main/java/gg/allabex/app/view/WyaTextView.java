/*
 * Turns any text set on this view into clickable links before showing it: markdown-style
 * [label](target) runs and web URLs are styled through LinkBuilder, then each bracket run is
 * shortened to its label. Link clicks, and clicks on the whole view wired by setLinkTo or
 * setCoreObject, are passed to MyLinkHelper.goToLink or CoreObjectActivity. Each setText call also
 * installs TouchableMovementMethod, which is what lets the link spans receive touches.
 */
package gg.allabex.app.view;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.klinker.android.link_builder.Link;
import com.klinker.android.link_builder.LinkBuilder;
import com.klinker.android.link_builder.TouchableMovementMethod;

import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.util.external.Regex;
import gg.allabex.app.util.internal.link.MyLinkHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WyaTextView extends AppCompatTextView {

    public WyaTextView(Context context) {
        super(context);
        init();
    }

    public WyaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WyaTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Called last by all three constructors; the body is empty, so construction adds nothing
     * beyond the superclass.
     */
    private void init() {
    }

    /* *********************************************************************************************
     * LinkifiedText
     * ********************************************************************************************/

    /* By overriding this method we can modify the attributes of the text which is being added to the TextView.
     * In this case we pipe all the text that should be linkified through {@link LinkBuilder} to style it correctly */
    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        // Formatting runs before the superclass stores the text, so the stored text already
        // carries the link spans and the label-only form.
        super.setText(getFormattedCharsequence(text), type);

        /* This enables us to click the links! */
        setMovementMethod(TouchableMovementMethod.getInstance());
    }

    /**
     * Returns null for null input. Otherwise it returns the LinkBuilder result with bracket runs
     * replaced, or the input unchanged if LinkBuilder returned null.
     */
    public CharSequence getFormattedCharsequence(CharSequence text){
        if (text == null) {
            return null;
        }
        // Building from text.toString() drops any spans already on the incoming text, so only
        // LinkBuilder's spans reach the output.
        CharSequence output = LinkBuilder.from(getContext(), text.toString())
                .addLinks(getLinks(text.toString()))
                .build();


        // Replace each [label](target) with just its label; falls back to the input if building failed
        if (output != null) {
            // Group 1 is the whole run, group 2 the label and group 3 the target; the lazy .*?
            // stops each group at the first closing bracket or parenthesis.
            Pattern p = Pattern.compile("(\\[(.*?)\\]\\((.*?)\\))");
            Matcher m = p.matcher(output);

            // The matcher walks the output as it was before any replacement, and TextUtils.replace
            // returns a new sequence, so shrinking the text does not disturb the search. For
            // example, "see [docs](a.com)" becomes "see docs". A run that appears twice is removed
            // on the first pass, and the second find replaces nothing.
            while (m.find()) {
                output = TextUtils.replace(output, new String[] {m.group(1)}, new String[] {m.group(2)});
            }
            text = output;
        }

        return text;
    }


    /**
     * Builds the link rules LinkBuilder applies. Bracket runs come first and are only bolded; web
     * URLs are bolded and tinted.
     */
    public List<Link> getLinks(String textToParse){
        List<Link> output = new ArrayList<Link>();

        output.add(new Link(Pattern.compile("(\\[(.*?)\\]\\((.*?)\\))"))
                        .setBold(true)
                        .setOnClickListener(new Link.OnClickListener() {
                            @Override
                            public void onClick(String clickedText) {
                                // clickedText is the whole matched run, so it is matched again to
                                // pull out the target in group 3.
                                Pattern p = Pattern.compile("(\\[(.*?)\\]\\((.*?)\\))");
                                Matcher m = p.matcher(clickedText);
                                if (m.find()) {
                                    MyLinkHelper.goToLink(m.group(3));
                                }
                            }
                        })
        );

        // getCurrentTextColor is read when getLinks runs, during setText, so a later setTextColor
        // does not retint links that are already built.
        output.add(new Link(Regex.WEB_URL_PATTERN)
                        .setTextColor(getCurrentTextColor())
                        .setBold(true)
                        .setOnClickListener(new Link.OnClickListener() {
                            @Override
                            public void onClick(String clickedText) {
                                MyLinkHelper.goToLink(clickedText);
                            }
                        })
        );

        return output;
    }

    /* *********************************************************************************************
     * Listeners
     * ********************************************************************************************/

    public void setLinkTo (final String goToLink) {
        // Replaces any click listener set before, including one from setCoreObject; the link
        // string is captured and used on each click.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                MyLinkHelper.goToLink(goToLink);
            }
        });
    }

    public void setCoreObject(final CoreObject coreObject) {
        // Replaces any earlier click listener; the context is read at click time, and the captured
        // object is handed to CoreObjectActivity.openForCoreObject.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                CoreObjectActivity.openForCoreObject(coreObject, getContext());
            }
        });
    }

}
