/*
 * Shows one page of a pager, either a still image or a video, chosen from the shared static items
 * list by the page index passed to newInstance. The index travels in the fragment's arguments
 * bundle and is read back in onCreate. onCreateView then inflates the layout, and initViews picks
 * the item, shows one of the two views and hides the other. items must be filled before any page
 * view is created.
 */
package com.camera.forphone8.osstyle.filter.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.model.FilterInfo;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

import java.util.List;

public class SlidePageFragment extends Fragment {

    public static final String PAGE_KEY = "page";
    private int position;
    /**
     * Shared by every page. position must be a valid index into it when initViews runs.
     */
    public static List<FilterInfo> items;
    private FilterInfo info;

    /**
     * Static, so it holds the player from whichever page most recently built its view.
     */
    public static JCVideoPlayerStandard videoPlayer;

    private ImageView imageView;

    private View rootView;

    /**
     * Storing the page in the arguments bundle lets it survive the fragment being recreated by the
     * system.
     */
    public static SlidePageFragment newInstance(int page) {
        SlidePageFragment fragment = new SlidePageFragment();
        Bundle b = new Bundle();
        b.putInt(PAGE_KEY, page);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.position = getArguments().getInt(PAGE_KEY);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.item_viewpager_slideimage, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        imageView = (ImageView) rootView.findViewById(R.id.item_imgSlide);
        videoPlayer = (JCVideoPlayerStandard) rootView.findViewById(R.id.custom_videoplayer_standard);
        // A path that cannot be decoded gives a null drawable from createFromPath, which leaves
        // the image view empty.
        info = items.get(position);
        if (info.isImage()) {
            videoPlayer.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageDrawable(Drawable.createFromPath(info.getPath()));
        } else {
            videoPlayer.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
            videoPlayer.setUp(info.getPath(), JCVideoPlayerStandard.SCREEN_LAYOUT_LIST, info.getExtra());
            // Simulates a tap on the player's start button, so the video starts as soon as the
            // page view is built.
            videoPlayer.startButton.performClick();
        }

    }
}
