/*
 * A card for one core object: its avatar, its name and a list of detail rows on a primary-coloured
 * card, which opens the object's screen when tapped. The constructor stores the object and the
 * activity before calling init. init inflates and binds the layout, styles it in initThematic,
 * then fills it in initContent from coreObject and hostingActivity. The content is built once, so
 * replacing the object through setCoreObject later does not redraw the card.
 */
package gg.allabex.app.main.base.feed.feeditem.view.largecoreobjectlist;

import android.graphics.Typeface;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.main.base.details.DetailsAdapter;
import gg.allabex.app.main.core.base.CoreObjectActivity;
import gg.allabex.app.model.CoreObjectModel;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyCommunityConfig;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class LargeCoreObjectView extends RelativeLayout {

    @InjectView(R.id.rl_root)
    RelativeLayout rl_root;
    @InjectView(R.id.riv_avatar)
    RoundedImageView riv_avatar;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.cv_root)
    CardView cv_root;
    @InjectView(R.id.rv_details)
    RecyclerView rv_details;

    protected CoreObject coreObject;
    /**
     * Serves both as the context for the details list's layout manager and as the context passed
     * when opening the object's screen.
     */
    protected BaseActivity hostingActivity;

    protected void init() {
        inflate(getContext(), R.layout.misc_large_core_object, this);
        ButterKnife.inject(this);

        initThematic();
        initContent();
    }

    protected void initThematic() {
        tv_name.setTextColor(MyMiscUtil.getColorWithAlpha(MyCommunityConfig.getString(R.string.core_cosmetic_palette_color_on_primary), 87));

        Typeface typefaceLogo = MyTheme.getTypefaceByKey(MyTheme.KEY_LOGO_TYPEFACE);
        tv_name.setTypeface(typefaceLogo);

        cv_root.setCardBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_primary));
        rv_details.setBackgroundColor(MyCommunityConfig.getColor(R.string.core_cosmetic_palette_color_canvas));

        // rl_root is made clickable so that it takes touches and shows the ripple; initContent
        // later attaches its click listener.
        rl_root.setClickable(true);
        MyMiscUtil.applyRippleEffect(rl_root);
    }

    protected void initContent() {
        ProfileSystem profileSystem = ProfileModel.getProfileSystemForCoreType(coreObject.getCoreType());

        //avatar
        String avatarUrl = ProfileModel.getAvatar(coreObject.getCoreProfile(), profileSystem);
        // With a null URL no load is started and riv_avatar keeps whatever its layout gives it;
        // likewise, a null name leaves tv_name's text and visibility as laid out.
        if(avatarUrl != null) {
            MyImageParser.urlToImageView(avatarUrl, riv_avatar);
        }

        //name
        String name = ProfileModel.getDisplayName(coreObject.getCoreProfile(), profileSystem);
        if(name != null) {
            tv_name.setText(name);
            tv_name.setVisibility(VISIBLE);
        }

        //details
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostingActivity());
        rv_details.setLayoutManager(linearLayoutManager);
        // The list's own size does not depend on how many detail rows the adapter holds, which
        // lets RecyclerView skip relayout of the list itself.
        rv_details.setHasFixedSize(true);

        DetailsAdapter detailsAdapter = new DetailsAdapter();
        // The adapter receives the detail list of the object's detail set and is attached
        // afterwards, so the list starts out with its rows.
        detailsAdapter.setCoreObjectDetailArrayList(CoreObjectModel.getCoreObjectDetailSet(coreObject).getDetails());

        rv_details.setAdapter(detailsAdapter);

        rl_root.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CoreObjectActivity.openForCoreObject(coreObject, hostingActivity);
            }
        });
    }

    /**
     * Both fields are set before init because initContent reads them while the view is being
     * built.
     */
    public LargeCoreObjectView(CoreObject coreObject, BaseActivity hostingActivity) {
        super(hostingActivity);
        setCoreObject(coreObject);
        setHostingActivity(hostingActivity);
        init();
    }

    public CoreObject getCoreObject() {
        return coreObject;
    }

    public void setCoreObject(CoreObject coreObject) {
        this.coreObject = coreObject;
    }

    public BaseActivity getHostingActivity() {
        return hostingActivity;
    }

    public void setHostingActivity(BaseActivity hostingActivity) {
        this.hostingActivity = hostingActivity;
    }
}
