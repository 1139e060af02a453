/*
 * Binds a map's items to RecyclerView rows, each showing a name, a short description and an
 * optional image. Tapping a row opens MapItemActivity with the item and the whole map serialised
 * to JSON. A row slides up when it is first bound at a position beyond any animated before, with a
 * delay that grows with position. This continues until the owning fragment calls
 * stopAssigningAnimations. lastPosition and assignAnimations carry this state from one bind to the
 * next, and the fragment supplies the activity used for launching and for loading the animation.
 */
package gg.allabex.app.custom.map;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectWriter;

import gg.allabex.app.R;
import gg.allabex.app.util.external.MaterialInterpolator;
import gg.allabex.app.util.internal.MyMiscUtil;
import gg.allabex.app.util.internal.MyTheme;
import gg.allabex.app.util.internal.imageparser.MyImageParser;

public class MapListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set to false by stopAssigningAnimations; nothing here sets it back to true.
     */
    Boolean assignAnimations = true;
    MapObject mapObject;
    /**
     * Highest position animated so far; starting at -1 makes position 0 count as new.
     */
    private int lastPosition = -1;
    /**
     * Its getActivity is used to start MapItemActivity and to load the animation, so both need the
     * fragment to be attached.
     */
    Fragment fragment;

    public MapListAdapter(MapObject mapObject, Fragment fragment) {
        this.mapObject = mapObject;
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // Read live from mapObject on every call; getMapItems must return a non-null list.
        return mapObject.getMapItems().size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches rows itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.misc_row_map_list, parent, false);
        MapViewHolder vh = new MapViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so that the click listener created below captures the item for this position.
        final MapItem mapItem = mapObject.getMapItems().get(position);
        final MapViewHolder mapViewHolder = (MapViewHolder) holder;
        mapViewHolder.tv_name.setText(mapItem.getName());
        mapViewHolder.tv_short_description.setText(mapItem.getShortDescription());

        // Visibility is set in both branches because holders are reused: a row that hid its image
        // must show it again when rebound to an item with one.
        if (!mapItem.getImageUrl().isEmpty()) {
            mapViewHolder.iv_image.setVisibility(View.VISIBLE);
            MyImageParser.urlToImageView(mapItem.getImageUrl(), mapViewHolder.iv_image);
        } else {
            mapViewHolder.iv_image.setVisibility(View.GONE);
        }

        // A null or whitespace-only short description hides the view; for example "  " trims to
        // empty and is hidden.
        if (!(mapItem.getShortDescription() == null)) {
            if (!mapItem.getShortDescription().trim().isEmpty()) {
                mapViewHolder.tv_short_description.setVisibility(View.VISIBLE);
            } else {
                mapViewHolder.tv_short_description.setVisibility(View.GONE);
            }
        } else {
            mapViewHolder.tv_short_description.setVisibility(View.GONE);
        }

        mapViewHolder.rl_map_list_row_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(fragment.getActivity(), MapItemActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // MapItemActivity reads these back with ObjectMapper under the same extra names.
                // If writing fails, the error is logged and the activity still starts without the
                // extras, so MapItemActivity skips its init.
                try {
                    ObjectMapper mapper = new ObjectMapper();
                    ObjectWriter ow = mapper.writer().withDefaultPrettyPrinter();
                    String mapItemStr = ow.writeValueAsString(mapItem);
                    String mapObjectStr = ow.writeValueAsString(mapObject);
                    intent.putExtra("mapItemString", mapItemStr);
                    intent.putExtra("mapObjectString", mapObjectStr);
                } catch (Exception e) {
                    Log.e("JSON Error MapItem", e.toString());
                }
                fragment.getActivity().startActivity(intent);
            }
        });

        // Once assignAnimations is false, newly bound rows appear without sliding.
        if (assignAnimations) {
            setAnimation(mapViewHolder.rl_map_list_row_container, position);
        }

    }

    public void stopAssigningAnimations() {
        assignAnimations = false;
    }

    /**
     * Example: the first layout binds positions 0, 1 and 2, animates all three and leaves
     * lastPosition at 2. Scrolling back to position 1 does not animate, because 1 is not greater
     * than 2.
     */
    private void setAnimation(View viewToAnimate, int position) {
        // If the bound view wasn't previously displayed on screen, it's animated
        if (position > lastPosition) {
            Animation animation = AnimationUtils.loadAnimation(fragment.getActivity(), R.anim.anim_slide_up);
            // The delay grows with position: position 0 starts at once, position 7 waits 700 ms.
            animation.setStartOffset(position * 100);
            animation.setInterpolator(new MaterialInterpolator());
            viewToAnimate.startAnimation(animation);
            lastPosition = position;
        }
    }

    /**
     * Clears the slide-up on a row that leaves the window, so it does not carry a half-finished
     * animation into its next use.
     */
    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        ((MapViewHolder) holder).rl_map_list_row_container.clearAnimation();
    }

    /**
     * Looks up a row's views once per inflated row and applies typefaces and colours there, since
     * these do not change between items.
     */
    public static class MapViewHolder extends RecyclerView.ViewHolder {

        RelativeLayout rl_map_list_row_container;
        TextView tv_name;
        TextView tv_short_description;
        ImageView iv_image;

        public MapViewHolder(View view) {
            super(view);
            this.rl_map_list_row_container = (RelativeLayout) view.findViewById(R.id.rl_map_list_row_container);
            this.tv_name = (TextView) view.findViewById(R.id.tv_name);
            this.tv_short_description = (TextView) view.findViewById(R.id.tv_short_description);
            this.iv_image = (ImageView) view.findViewById(R.id.iv_image);

            Typeface typeface_content_medium = MyTheme.getTypefaceByKey(MyTheme.KEY_CONTENT_TYPEFACE_MEDIUM);
            Typeface typeface_h1 = MyTheme.getTypefaceByKey(MyTheme.KEY_H1_TYPEFACE);

            tv_name.setTypeface(typeface_h1);
            tv_short_description.setTypeface(typeface_content_medium);

            tv_name.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 87)));
            tv_short_description.setTextColor(Color.parseColor(MyMiscUtil.getColorStringWithAlpha("#000000", 54)));

        }
    }

}
