package gg.allabex.app.util.internal.imageparser;

import android.content.Context;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;

public class MyLocalImageParser {
  public static int loadLocalImageResource(String inString) {
    Context context = BaseApplication.getAppContext();
    int remoteResourceToLocalResource = attemptToMapRemoteResourceToLocalResource(inString);

    String mOldTempName = inString;
    if (remoteResourceToLocalResource != 0) {
      return remoteResourceToLocalResource;
    } else {
      // Only the part after the last dot is cut: "ic_chat.png" becomes "ic_chat" and "a.b.png"
      // becomes "a.b", while a string with no dot is used whole.
      if (inString.contains(".")) {
        mOldTempName = inString.substring(0, inString.lastIndexOf('.'));
      }
    }

    // getIdentifier returns 0 when no drawable of that name exists, which every caller reads as
    // "not bundled, load remotely".
    return context.getResources().getIdentifier("drawable/" + mOldTempName, null, context.getPackageName());

  }


  /**
   * Matches whole strings only, so any variation such as added query text returns 0, and a null
   * argument throws NullPointerException from the switch. Several entries resolve to a differently
   * named drawable: the white pan-tool, report and block URLs give black icons, and the 36dp work
   * icon gives baseline_work_black_24.
   */
  public static int attemptToMapRemoteResourceToLocalResource(String inString) {
    switch (inString) {
      case "core://library/materialdesignicons/navigation/drawable-xhdpi/ic_arrow_forward_white_24dp.png":
        return R.drawable.ic_arrow_forward_white_24dp;
      case "core://library/materialdesignicons/action/drawable-xhdpi/ic_home_black_36dp.png":
        return R.drawable.ic_home_black_36dp;
      case "core://library/materialdesignicons/maps/drawable-xhdpi/ic_map_black_36dp.png":
        return R.drawable.ic_map_black_36dp;
      case "core://library/icons/ic_chat.png":
        return R.drawable.ic_chat;
      case "core://library/icons/ic_chat_white.png":
        return R.drawable.ic_chat_white;
      case "core://library/materialdesignicons/action/drawable-xhdpi/ic_event_black_36dp.png":
        return R.drawable.ic_event_black_36dp;
      case "core://library/materialdesignicons/social/drawable-xhdpi/ic_group_black_36dp.png":
        return R.drawable.ic_group_black_36dp;
      case "core://library/materialdesignicons/social/drawable-xhdpi/ic_notifications_black_36dp.png":
        return R.drawable.ic_notifications_black_36dp;
      case "core://library/materialdesignicons/action/drawable-xhdpi/ic_settings_black_36dp.png":
        return R.drawable.ic_settings_black_36dp;
      case "core://library/materialdesignicons/navigation/drawable-xhdpi/ic_more_horiz_black_36dp.png":
        return R.drawable.ic_more_horiz_black_36dp;
      case "core://library/materialdesignicons/action/drawable-xhdpi/ic_work_black_36dp.png":
        return R.drawable.baseline_work_black_24;
      case "core://library/materialdesignicons/social/drawable-xhdpi/ic_person_black_36dp.png":
        return R.drawable.ic_person_black_36dp;
      case "core://library/materialdesignicons/navigation/drawable-xhdpi/ic_check_black_36dp.png":
        return R.drawable.ic_check_black_36dp;
      case "core://library/materialdesignicons/action/drawable-xhdpi/ic_pan_tool_white_36dp.png":
        return R.drawable.ic_pan_tool_black_36dp;
      case "core://library/materialdesignicons/content/drawable-xhdpi/ic_report_white_36dp.png":
        return R.drawable.ic_report_black_36dp;
      case "core://library/materialdesignicons/communication/drawable-xhdpi/ic_message_black_36dp.png":
        return R.drawable.ic_message_black_36dp;
      case "core://library/materialdesignicons/content/drawable-xhdpi/ic_block_white_36dp.png":
        return R.drawable.ic_block_black_36dp;
      default:
        return 0;
    }
  }
}
