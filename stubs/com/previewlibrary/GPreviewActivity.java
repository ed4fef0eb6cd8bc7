// Replacement for ZoomPreviewPicture (com.previewlibrary), not served here: only what the app calls.
package com.previewlibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.previewlibrary.loader.IZoomMediaLoader;
import com.previewlibrary.loader.MySimpleTarget;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the pictures sent by GPreviewBuilder: a pager of images with a page
 * indicator, loaded through ZoomMediaLoader's loader. Tapping a picture closes the screen;
 * tapping a video item opens its video. A subclass may give its own layout in
 * {@link #setContentLayout()}; the pager is laid over it.
 */
public class GPreviewActivity extends FragmentActivity {

    private static final String TAG_PAGER = "gpreview_pager";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int layout = setContentLayout();
        if (layout != 0) {
            setContentView(layout);
        }
        if (getSupportFragmentManager().findFragmentByTag(TAG_PAGER) == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new PreviewFragment(), TAG_PAGER)
                    .commitNow();
        }
    }

    /** Layout shown under the pager; 0 for none. */
    public int setContentLayout() {
        return 0;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
        if (loader != null) {
            loader.clearMemory(this);
        }
    }

    /**
     * The screen closes with no animation, unlike the library, whose exit transition shrinks the
     * picture back to its thumbnail.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /** The pager page; a Fragment because the app's loader loads for a Fragment. */
    public static class PreviewFragment extends Fragment {

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Intent intent = requireActivity().getIntent();
            List<String> urls = intent.getStringArrayListExtra(GPreviewBuilder.KEY_URLS);
            List<String> videos = intent.getStringArrayListExtra(GPreviewBuilder.KEY_VIDEO_URLS);
            final List<String> images = urls == null ? new ArrayList<>() : urls;
            final boolean dots = GPreviewBuilder.IndicatorType.Dot.name()
                    .equals(intent.getStringExtra(GPreviewBuilder.KEY_TYPE));

            FrameLayout root = new FrameLayout(requireContext());
            root.setBackgroundColor(Color.BLACK);
            ViewPager pager = new ViewPager(requireContext());
            root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            TextView indicator = new TextView(requireContext());
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(16);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            lp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
            root.addView(indicator, lp);

            pager.setAdapter(new PagerAdapter() {
                @Override
                public int getCount() {
                    return images.size();
                }

                @Override
                public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                    return view == object;
                }

                @NonNull
                @Override
                public Object instantiateItem(@NonNull ViewGroup container, int position) {
                    // Each page is a plain ImageView with no pinch zoom or drag-to-close, unlike
                    // the library's pages, which zoom.
                    ImageView iv = new ImageView(container.getContext());
                    iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    container.addView(iv);
                    String video = videos != null && position < videos.size() ? videos.get(position) : null;
                    iv.setOnClickListener(v -> {
                        if (!TextUtils.isEmpty(video)) {
                            Intent play = new Intent(Intent.ACTION_VIEW);
                            play.setDataAndType(Uri.parse(video), "video/*");
                            startActivity(play);
                        } else {
                            requireActivity().finish();
                        }
                    });
                    IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
                    if (loader != null) {
                        loader.displayImage(PreviewFragment.this, images.get(position), new MySimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource) {
                                iv.setImageBitmap(resource);
                            }

                            @Override
                            public void onLoadStarted() {
                            }

                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                iv.setImageDrawable(errorDrawable);
                            }
                        });
                    }
                    return iv;
                }

                @Override
                public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                    container.removeView((View) object);
                }
            });
            pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    indicator.setText(indicatorText(position, images.size(), dots));
                }
            });
            int start = Math.max(0, Math.min(intent.getIntExtra(GPreviewBuilder.KEY_POSITION, 0), images.size() - 1));
            pager.setCurrentItem(start, false);
            indicator.setText(indicatorText(start, images.size(), dots));
            return root;
        }

        @Override
        public void onStop() {
            super.onStop();
            IZoomMediaLoader loader = ZoomMediaLoader.getInstance().getLoader();
            if (loader != null) {
                loader.onStop(this);
            }
        }

        private static String indicatorText(int position, int count, boolean dots) {
            if (count <= 1) {
                return "";
            }
            if (!dots) {
                return (position + 1) + "/" + count;
            }
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < count; i++) {
                sb.append(i == position ? '●' : '○');
            }
            return sb.toString();
        }
    }
}
