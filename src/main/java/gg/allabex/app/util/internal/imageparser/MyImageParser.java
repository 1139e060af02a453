package gg.allabex.app.util.internal.imageparser;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.felipecsl.asymmetricgridview.library.Utils;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import gg.allabex.app.R;
import gg.allabex.app.base.BaseApplication;
import gg.allabex.app.custom.floorplan.MyFloorPlanView;
import gg.allabex.app.util.internal.MyLog;
import gg.allabex.app.util.internal.internet.MyUrlConfig;
import gg.allabex.app.view.WyaImageView;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class MyImageParser {

  static public int AS_GIF_AUTO = 1;
  static public int AS_GIF_FALSE = 2;
  static public int AS_GIF_TRUE = 3;

  /**
   * Used only by urlToImageCallback_legacy, keyed by a fresh UUID per request, so a pending target
   * lives exactly as long as this parser object or until its callback removes the key.
   */
  final HashMap<String, Target> protectedFromGarbageCollectorTargets =
      new HashMap<String, Target>();

  /**
   * Holds Picasso targets that have no other owner until their load succeeds or fails.
   */
  private static final Set<Target> pendingTargets =
      Collections.synchronizedSet(new HashSet<Target>());

  /**
   * Returns its argument so it can wrap the target passed to into(...) inline; the target's own
   * success and failure callbacks take it out again.
   */
  private static Target holdTarget(Target target) {
    pendingTargets.add(target);
    return target;
  }

  public static int loadLocalImageResource(String string) {
    return MyLocalImageParser.loadLocalImageResource(string);
  }

  public static String _convertToHttp(String imageUrl) {
    if (imageUrl.contains("http://") || imageUrl.contains("https://")) {
      return imageUrl;
    }
    if (imageUrl.contains("core://")) {
      return imageUrl.replace("core://", MyUrlConfig.getMyURL(MyUrlConfig.CORE_ASSET_ROOT).getUrl());
    }
    if (imageUrl.contains("public://")) {
      return imageUrl.replace("public://", MyUrlConfig.getMyURL(MyUrlConfig.PUBLIC_ASSET_ROOT).getUrl());
    }
    if (imageUrl.isEmpty()) {
      return "empty";
    }
    if (imageUrl.startsWith("//")) {
      return imageUrl.replace("//", "https://");
    }
    return imageUrl;
  }

  public static String urlToImageView(String imageUrl, ImageView view) {
    return urlToImageView(imageUrl, view, AS_GIF_AUTO, null, true);
  }

  public static String urlToImageView(String imageUrl, ImageView view, Boolean usePlaceholder) {
    return urlToImageView(imageUrl, view, AS_GIF_AUTO, null, false);
  }


  /**
   * Returns "local" when a bundled drawable was found and loaded, and "server" otherwise,
   * including when the empty URL became "empty" before loading. The caller's options, or a fresh
   * RequestOptions, carry the placeholder, and for GIFs the disk cache strategy, into both the
   * local and the remote load.
   */
  public static String urlToImageView(String imageUrl, ImageView view, int AsGif, RequestOptions options, Boolean usePlaceholder) {

    // Null becomes "" because the local lookup switches on this string, which would throw
    // NullPointerException on null.
    if (imageUrl == null) imageUrl = "";

    Context context = BaseApplication.getAppContext();
    
    int resId = loadLocalImageResource(imageUrl);
    if (view instanceof WyaImageView) {
      WyaImageView wyaImageView = (WyaImageView) view;
      wyaImageView.setImageUrl(imageUrl);
    }

    if(options == null){

      options = new RequestOptions();
    }

    if(usePlaceholder){

      options.placeholder(R.drawable.placeholder);
    }

    // A non-zero id means a bundled drawable matched, so Glide loads the resource id and no URL
    // conversion takes place.
    if (resId != 0) {
      Glide.with(context).load(resId).apply(options).into(view);
      return "local";
    }

    if(usePlaceholder) view.setImageResource(R.drawable.placeholder);

    String httpUrl = _convertToHttp(imageUrl);

    // AUTO is decided from the converted URL: "x/anim.gif" or "x/clip.mp4" gives TRUE and the
    // asGif decoder, while "x/photo.jpg" gives FALSE; the check is case-sensitive, so "a.GIF" or
    // "a.gif?v=2" load as static images.
    if (AsGif == AS_GIF_AUTO) {

      if (httpUrl.endsWith(".gif") || httpUrl.endsWith(".mp4")) {
        AsGif = AS_GIF_TRUE;
      } else {
        AsGif = AS_GIF_FALSE;
      }
    }

    if (AsGif == AS_GIF_TRUE) {

		  //show gif
      options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
      Glide.with(context).asGif().load(httpUrl).apply(options).into(view);

    }else if(AsGif == AS_GIF_FALSE){

      //show image
      Glide.with(context).load(httpUrl).apply(options).into(view);

    }

    return "server";
  }


  public static String urlToBackground(String imageUrl, View view) {
    
    Context context = BaseApplication.getAppContext();
    int resId = loadLocalImageResource(imageUrl);

    if (resId != 0) {
      view.setBackgroundResource(resId);
      return "local";
    }

    if (imageUrl.isEmpty()) {
      return "empty";
    }

    String httpUrl = imageUrl.contains("http://") || imageUrl.contains("https://") ? imageUrl : MyUrlConfig.getMyURL(MyUrlConfig.ASSET_ROOT).getUrl()+imageUrl;

    Picasso.with(BaseApplication.getAppContext())
        .load(httpUrl)
        .placeholder(R.drawable.placeholder)
        .into(
            holdTarget(new Target() {
              @Override
              @TargetApi(16)
              public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom loadedFrom) {
                pendingTargets.remove(this);
                // setBackground exists only from API 16, so older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT < 16) {
                  view.setBackgroundDrawable(new BitmapDrawable(b));
                } else {
                  view.setBackground(new BitmapDrawable(BaseApplication.getAppContext().getResources(), b));
                }
              }

              @Override
              public void onBitmapFailed(Drawable errorDrawable) {
                pendingTargets.remove(this);
              }

              @Override
              public void onPrepareLoad(Drawable placeHolderDrawable) {}
            }));
    return "server";
  }

  /**
   * Replaces the marker icon with a bundled drawable or with the downloaded bitmap; a failed
   * download leaves the existing icon. URLs are built as in urlToBackground.
   */
  public static void urlToMarker(String imageUrl, Marker marker) {
    Context context = BaseApplication.getAppContext();

    int resId = loadLocalImageResource(imageUrl);

    if (resId != 0) {
      marker.setIcon(BitmapDescriptorFactory.fromResource(resId));
    }
    else{

      String httpUrl = imageUrl.contains("http://") || imageUrl.contains("https://") ? imageUrl : MyUrlConfig.getMyURL(MyUrlConfig.ASSET_ROOT).getUrl()+imageUrl;

      Picasso.with(BaseApplication.getAppContext())
          .load(httpUrl)
          .into(
              holdTarget(new Target() {
                @Override
                @TargetApi(16)
                public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom loadedFrom) {

                  // Both sides become the same 50 dp in pixels without filtering, so a non-square
                  // image is stretched to a square.
                  Bitmap resizedImage = Bitmap.createScaledBitmap(b, Utils.dpToPx(BaseApplication.getAppContext(), 50), Utils.dpToPx(BaseApplication.getAppContext(), 50), false);

                  pendingTargets.remove(this);
                  marker.setIcon(BitmapDescriptorFactory.fromBitmap(resizedImage));

                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                  pendingTargets.remove(this);
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {}
              }));
    }



  }


  /**
   * Reports the bundled drawable id at once, or later the Picasso bitmap or failure. The target is
   * parked on view under a resource-id tag, so a later call for the same view replaces the earlier
   * target in that tag.
   */
  public static void urlToImageCallback(String inImageUrl, ImageView view, final MyImageParserCallback myImageParserCallback) {

    if (inImageUrl == null) inImageUrl = "";

    final String imageUrl = inImageUrl;
    int resId = loadLocalImageResource(imageUrl);

    if (resId != 0) {
      myImageParserCallback.onImageLoadedLocally(resId);
    } else {

      final String randomString = UUID.randomUUID().toString();
      final String httpUrl = _convertToHttp(imageUrl);

      final Target target =
          new Target() {
            @Override
            @TargetApi(16)
            public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom loadedFrom) {
              pendingTargets.remove(this);
              myImageParserCallback.onImageLoadedRemotely(b);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
              pendingTargets.remove(this);
              myImageParserCallback.onImageLoadingFailed(errorDrawable);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}
          };

      // Keep a strong reference to the target on the view so it is not garbage collected
      try {
        // Storing the target under this key keeps it referenced while Picasso loads. A failure
        // here, such as a null view, makes the target be held until its load ends.
        view.setTag(R.string.myimageparser_target, target);
      } catch (Exception ignored) {
        holdTarget(target);
      }

      Picasso.with(BaseApplication.getAppContext()).load(httpUrl).into(target);
    }
  }

  /**
   * Loads the converted URL as a Bitmap into an anonymous SimpleTarget and forwards the ready
   * bitmap. MyGlideImageParserCallback has no failure method, so a failed load is not reported,
   * and inImageUrl must be non-null because _convertToHttp is called on it directly.
   */
  public static void urlToImageCallback2(String inImageUrl, final MyGlideImageParserCallback myGlideImageParserCallback){

    String inTempUrl = _convertToHttp(inImageUrl);

    SimpleTarget target = new SimpleTarget<Bitmap>() {
      @Override
      public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        myGlideImageParserCallback.onResourceReady(resource);

      }
    };


    RequestOptions options = new RequestOptions();
    options.placeholder(R.drawable.placeholder);


    Glide.with(BaseApplication.getAppContext())				.asBitmap()
        .load(inTempUrl)
        .apply(options)
        .into(target);


  }


  /**
   * Variant of urlToImageCallback that keeps each pending target in this instance's map under a
   * fresh UUID instead of a view tag; each callback forwards the result first and then drops that
   * entry.
   */
  public void urlToImageCallback_legacy(String inImageUrl, final MyImageParserCallback myImageParserCallback) {

    if (inImageUrl == null) inImageUrl = "";

    final String imageUrl = inImageUrl;
    int resId = MyImageParser.loadLocalImageResource(imageUrl);

    if (resId != 0) {
      myImageParserCallback.onImageLoadedLocally(resId);
    } else {

      final String randomString = UUID.randomUUID().toString();

      final String httpUrl = MyImageParser._convertToHttp(imageUrl);

      final Target target =
          new Target() {
            @Override
            @TargetApi(16)
            public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom loadedFrom) {
              myImageParserCallback.onImageLoadedRemotely(b);
              protectedFromGarbageCollectorTargets.remove(randomString);
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
              myImageParserCallback.onImageLoadingFailed(errorDrawable);
              protectedFromGarbageCollectorTargets.remove(randomString);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {}
          };

      // Put before into(...) so that if Picasso answers synchronously from its memory cache, the
      // callback's remove finds the key; in the opposite order the entry would be left behind.
      protectedFromGarbageCollectorTargets.put(randomString, target);

      Picasso.with(BaseApplication.getAppContext()).load(httpUrl).into(target);
    }
  }

  /**
   * Shows a bundled drawable directly, or downloads with Picasso, whose callbacks set the
   * placeholder while loading, the bitmap on success or a close icon on failure. Returns "local",
   * "empty" (no request, view untouched) or "server".
   */
  public static String urlToMyFloorPlan(String imageUrl, final MyFloorPlanView myFloorPlanView) {

    Context context = BaseApplication.getAppContext();
    int resId = loadLocalImageResource(imageUrl);

    if (resId != 0) {
      myFloorPlanView.setImage(ImageSource.resource(resId));
      return "local";
    }

    if (imageUrl.isEmpty()) {
      return "empty";
    }
    final String httpUrl = _convertToHttp(imageUrl);

    Target target =
        new Target() {
          @Override
          @TargetApi(16)
          public void onBitmapLoaded(Bitmap b, Picasso.LoadedFrom loadedFrom) {

            MyLog.quickLog("FloorPlan onBitmapLoaded");


            myFloorPlanView.setImage(ImageSource.bitmap(b));
            myFloorPlanView.invalidate();

          }

          @Override
          public void onBitmapFailed(Drawable errorDrawable) {

            MyLog.quickLog("FloorPlan onBitmapFailed");

            myFloorPlanView.setImage(ImageSource.resource(R.drawable.ic_close_white_24dp));
            myFloorPlanView.invalidate();
          }

          @Override
          public void onPrepareLoad(Drawable placeHolderDrawable) {
            MyLog.quickLog("FloorPlan onPrepareLoad");

            myFloorPlanView.setImage(ImageSource.resource(R.drawable.placeholder));
          }
        };

    Picasso.with(context)
        .load(httpUrl)
        .placeholder(R.drawable.placeholder)
        .into(target);

    // The plain view tag holds the target strongly during the download and replaces any object
    // previously stored with setTag(Object).
    myFloorPlanView.setTag(target);

    return "server";
  }

}
