package com.camera.forphone8.osstyle.filter.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.callback.EmojiListener;

import java.util.List;

/**
 * Pager of emoji pages in which every page shows the same emoji list in a grid. Each entry of
 * pages is a drawable resource id in string form and is used as that page's tab icon.
 */
public class EmojiPagerAdapter extends PagerAdapter implements PageSource {

    private Context context;
    private List<com.camera.forphone8.osstyle.filter.model.Label> emojis;
    private EmojiAdapter emojiAdapter;
    private Object[] pages;
    EmojiListener listener;
    private boolean enabled;

    public EmojiPagerAdapter(Context context, Object[] pages, List<com.camera.forphone8.osstyle.filter.model.Label> emojis, EmojiListener listener, boolean enabled) {
        this.context = context;
        this.pages = pages;
        this.emojis = emojis;
        this.listener = listener;
        this.enabled = enabled;
    }

    @Override
    public Object getItem(int position) {
        // The position wraps around the page count, so position 5 with 3 pages gives page 2. An
        // empty pages array throws ArithmeticException here.
        return pages[position % pages.length];
    }

    @Override
    public int getCount() {
        return pages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // A page is identified by its root view, because instantiateItem returns that view as the
        // key.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_viewpager_emoji, container, false);
        // Every page gets its own EmojiAdapter; this field keeps the one of the page shown (see
        // setPrimaryItem), the grid updateEmojis reaches.
        emojiAdapter = new EmojiAdapter(emojis, context);

        final GridView gridView = (GridView) root.findViewById(R.id.grvEmoji);
        gridView.setAdapter(emojiAdapter);

        gridView.setOnItemClickListener(new EmojiItemClickListener(this));
        // The page is added to the container here because it was inflated with attachToRoot set to
        // false.
        container.addView(root);

        return root;
    }

    // The pager calls this for the page it shows: after a swipe, later than it reports that page
    // selected, so a newly shown page takes the set last given to updateEmojis.
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        EmojiAdapter shown = (EmojiAdapter) ((GridView) ((View) object).findViewById(R.id.grvEmoji)).getAdapter();
        if (shown != emojiAdapter) {
            emojiAdapter = shown;
            emojiAdapter.setItems(emojis);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    /**
     * Each page entry must parse as an int drawable id. A non-numeric entry throws
     * NumberFormatException.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // Change icon of tab here
        Drawable image = ContextCompat.getDrawable(context, Integer.parseInt(pages[position].toString()));
        image.setBounds(0, 0, image.getIntrinsicWidth(), image.getIntrinsicHeight());
        // The single space is the placeholder character that the ImageSpan draws over, covering
        // index 0 to 1.
        SpannableString sb = new SpannableString(" ");
        ImageSpan imageSpan = new ImageSpan(image, ImageSpan.ALIGN_BOTTOM);
        sb.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    public void updateEmojis(List<com.camera.forphone8.osstyle.filter.model.Label> emojis) {
        this.emojis = emojis;
        // Before any page is built there is no grid yet; the first one takes emojis.
        if (emojiAdapter != null) {
            emojiAdapter.setItems(emojis);
        }
    }
}
