/*
 * Shows one core object as a round, clickable avatar that opens that object's screen when tapped.
 * The constructor stores the object and hosting activity first and only then runs init. init
 * inflates the layout into this view, binds its children, makes the root clickable with a ripple,
 * loads the avatar and installs the click handler. initContent reads coreObject, so the object
 * must be set before init runs.
 */
package gg.allabex.app.main.core.base;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.makeramen.roundedimageview.RoundedImageView;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseActivity;
import gg.allabex.app.core.core.CoreObject;
import gg.allabex.app.core.profile.ProfileSystem;
import gg.allabex.app.model.ProfileModel;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class CoreObjectCircleView extends RelativeLayout
{
  // UI MEMBERS

  @InjectView(R.id.rl_root)
  RelativeLayout rl_root;
  @InjectView(R.id.riv_avatar)
  RoundedImageView riv_avatar;

  // GENERAL MEMBERS

  protected CoreObject coreObject;
  protected BaseActivity hostingActivity;

  // STANDARD INIT METHODS

  protected void init()
  {
    inflate(getContext(), R.layout.misc_circle_core_object, this);
    ButterKnife.inject(this);
    initThematic();
    initContent();
  }

  protected void initThematic()
  {
    rl_root.setClickable(true);
    MyMiscUtil.applyRippleEffect(rl_root);
  }

  protected void initContent()
  {
    // The profile system depends on the object's type, and the avatar URL is read through it; when
    // there is no URL, the image view keeps what the layout gives it.
    ProfileSystem profileSystem = ProfileModel.getProfileSystemForCoreType(coreObject.getCoreType());
    String avatar = ProfileModel.getAvatar(coreObject.getCoreProfile(), profileSystem);
    if (avatar != null)
      MyImageParser.urlToImageView(avatar, riv_avatar);


    rl_root.setOnClickListener(new OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // coreObject is read at click time, so calling setCoreObject after construction changes
        // which screen opens, while the avatar already shown stays the same.
        CoreObjectActivity.openForCoreObject(coreObject, hostingActivity);
      }
    });
  }

  // CONSTRUCTORS

  public CoreObjectCircleView(CoreObject coreObject, BaseActivity hostingActivity)
  {
    super(hostingActivity);
    setCoreObject(coreObject);
    setHostingActivity(hostingActivity);
    this.init();
  }

  // GENERATED ACCESSOR METHODS

  public CoreObject getCoreObject()
  {
    return coreObject;
  }

  public void setCoreObject(CoreObject coreObject)
  {
    this.coreObject = coreObject;
  }

  public BaseActivity getHostingActivity()
  {
    return hostingActivity;
  }

  public void setHostingActivity(BaseActivity hostingActivity)
  {
    this.hostingActivity = hostingActivity;
  }
}
