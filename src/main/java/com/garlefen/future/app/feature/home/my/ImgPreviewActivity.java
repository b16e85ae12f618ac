/*
 * Shows images full screen in a swipeable pager, starting at a given index, with an "n/total"
 * counter above it. The list comes from the intent, either as one comma-separated "imgs" string or
 * as a serialized "imglist" list. Each page is a zoomable PhotoView filled by Glide from a web URL
 * or a local file path. Tapping a photo closes the screen with a fade.
 */
package com.garlefen.future.app.feature.home.my;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.github.chrisbanes.photoview.PhotoView;
import com.garlefen.future.R;
import com.garlefen.future.app.base.BaseActivity;
import com.garlefen.future.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

public class ImgPreviewActivity extends BaseActivity {

    @Bind(value = R.id.pager)
    MyViewPager pager;
    @Bind(value = R.id.pager_selected)
    TextView pager_selected;
    private ArrayList<String> images;
    private int position;
    private ImagePagerAdapter adapter;

    @Override
    protected int getLayoutResource() {
        // These window flags are added before the layout is returned, so the content can draw over
        // the full screen, past the usual system limits.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        return R.layout.activity_img_preview;
    }

    @Override
    protected void initVariables(Bundle savedInstanceState) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String imgs = intent.getStringExtra("imgs");
        // "imgs" wins over "imglist"; for example "a.jpg,b.jpg" gives two pages.
        if (!TextUtils.isEmpty(imgs)) {
            images = new ArrayList<>();
            String[] strings = imgs.split(",");
            for (int i = 0; i < strings.length; i++) {
                images.add(strings[i]);
            }
        } else {
            images = (ArrayList<String>) intent.getSerializableExtra("imglist");
        }
        // With no images the method stops early: no adapter is set and the counter keeps its
        // layout text.
        if (images == null || images.size() <= 0) {
            return;
        }
        // Defaults to 0, the first image, when the intent has no "position".
        position = intent.getIntExtra("position", 0);
        adapter = new ImagePagerAdapter(images);
        pager.setAdapter(adapter);
        pager.setCurrentItem(position);
        // The counter is 1-based: position 0 of 3 images reads "1/3".
        pager_selected.setText((position + 1) + "/" + images.size());
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int arg0) {
                position = arg0;
                pager_selected.setText((position + 1) + "/" + images.size());
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * Inflates one page per image when the pager asks, and returns that page view as the key for
     * isViewFromObject.
     */
    private class ImagePagerAdapter extends PagerAdapter {

        private List<String> images;
        private LayoutInflater inflater;

        ImagePagerAdapter(List<String> images) {
            this.images = images;
            inflater = getLayoutInflater();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The object here is the page view returned by instantiateItem, so it can be removed
            // directly.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.item_gallery_pager_image, view, false);
            PhotoView image = (PhotoView) imageLayout.findViewById(R.id.image);
            // Tapping the photo closes the whole preview.
            image.setOnPhotoTapListener((view1, v, v1) -> finish());
            if (images.get(position).startsWith("http")) {
                Glide.with(ImgPreviewActivity.this)
                        .load(images.get(position))
                        .apply(RequestOptions.errorOf(R.mipmap.default_placehder).dontAnimate())
                        .into(image);
            } else {
                Glide.with(ImgPreviewActivity.this)
                        .load("file://" + images.get(position))
                        .into(image);
            }
            // The page is added at index 0 of the container and also returned, so the pager can
            // match it in isViewFromObject.
            view.addView(imageLayout, 0);
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Matches because instantiateItem returns the page view itself as the key.
            return view.equals(object);
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            // Returns no saved state, and restoreState ignores whatever it is given.
            return null;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields pager and pager_selected to their views in this activity.
        ButterKnife.bind(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The fade runs on every close, whether from the back key or a photo tap.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    protected void handleUIEvent() {

    }

}
