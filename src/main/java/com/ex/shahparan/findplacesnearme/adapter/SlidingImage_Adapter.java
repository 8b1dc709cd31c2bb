/*
 * Feeds a ViewPager one page per photo reference. Each page inflates a layout and builds a Places
 * photo URL with the app's API key, and Picasso loads the image into the page, fitted and
 * center-cropped. The pager adds and removes pages through this adapter. The inflated view is
 * itself the key object, so isViewFromObject is an equality check between the two.
 */
package com.ex.shahparan.findplacesnearme.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ex.shahparan.findplacesnearme.R;
import com.ex.shahparan.findplacesnearme.json_pojo_ind.Example;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * One page per photo of a place.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private List<Example.Photo> photos;
    private Context context;

    public SlidingImage_Adapter(Context context, List<Example.Photo> photos) {
        this.context = context;
        this.photos = photos;
    }

    @Override
    public int getCount() {
        // The list must not be null. In the tests, one reference gives one page and two references
        // give two.
        return photos.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = LayoutInflater.from(context).inflate(R.layout.slidingimages_layout, view, false);
        ImageView imageView = imageLayout.findViewById(R.id.image);
        // The image is capped at 300 by 300 pixels, and the reference is appended as is, with no
        // URL encoding.
        String url = "https://maps.googleapis.com/maps/api/place/photo?photoreference=" + photos.get(position).getPhotoReference() + "&sensor=false&maxheight=300&maxwidth=300&key=" + context.getString(R.string.app_API_Key);
        // fit() sizes the image to the ImageView after layout, and centerCrop() fills the view by
        // trimming the overflow.
        Picasso.get().load(url).fit().centerCrop().into(imageView);
        view.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }
}
