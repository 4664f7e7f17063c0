/*
 * Static helpers for an Android photo-filter app. They build fixed lists of palette colors, shape
 * drawables, filter presets and GPUImage filter entries, read asset folders into model items, and
 * gather camera photos and videos either from disk or from the media store. They also wrap
 * platform intents, toasts, the soft keyboard, vibration and media rescans. No method keeps state
 * between calls: each returns a fresh list or acts through the Context it is given. The
 * filter-list builders construct new filter objects on every call, and getEffectFilters relies on
 * the private createFilter to build a blend filter whose second image is already set.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.app.Activity;
import android.content.Context;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.filters.AmaroFilter;
import com.camera.forphone8.osstyle.filter.filters.EarlybirdFilter;
import com.camera.forphone8.osstyle.filter.filters.Filter1977;
import com.camera.forphone8.osstyle.filter.filters.FilterType;
import com.camera.forphone8.osstyle.filter.filters.HefeFilter;
import com.camera.forphone8.osstyle.filter.filters.HudsonFilter;
import com.camera.forphone8.osstyle.filter.filters.LomoFilter;
import com.camera.forphone8.osstyle.filter.filters.LordKelvinFilter;
import com.camera.forphone8.osstyle.filter.filters.NashvilleFilter;
import com.camera.forphone8.osstyle.filter.filters.SierraFilter;
import com.camera.forphone8.osstyle.filter.filters.SutroFilter;
import com.camera.forphone8.osstyle.filter.filters.ToasterFilter;
import com.camera.forphone8.osstyle.filter.filters.ValenciaFilter;
import com.camera.forphone8.osstyle.filter.filters.WaldenFilter;
import com.camera.forphone8.osstyle.filter.filters.XproIIFilter;
import com.camera.forphone8.osstyle.filter.model.EffectEntry;
import com.camera.forphone8.osstyle.filter.model.FilterEntry;
import com.camera.forphone8.osstyle.filter.model.FilterInfo;
import com.camera.forphone8.osstyle.filter.model.Label;
import com.camera.forphone8.osstyle.filter.model.NamedItem;
import com.camera.forphone8.osstyle.filter.model.StyleItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageDissolveBlendFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSketchFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageTwoInputFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageColorInvertFilter;

/**
 * Declares no fields, and every method is static, so each result depends only on the arguments,
 * the app resources and the device state read at call time.
 */
public class FilterUtils {

    /**
     * Show Popup Toast
     */
    public static void showShortToast(String message, Context context) {
        // Concatenating with an empty string turns a null message into the text "null" rather than
        // passing null to makeText.
        Toast.makeText(context, ""+message, Toast.LENGTH_SHORT).show();
    }
    /**
     * Same as showShortToast but uses the long display duration; the same null-to-"null"
     * conversion applies.
     */
    public static void showLongToast(String message, Context context) {
        Toast.makeText(context, ""+message, Toast.LENGTH_LONG).show();
    }

    /**
     * Returns one Label per entry directly under dir in the assets, each with an empty first
     * argument and the relative path dir + "/" + name as the second. For example, dir "shapes"
     * with entries {"a.png", "b.png"} gives labels with paths "shapes/a.png" and "shapes/b.png".
     */
    public static ArrayList<Label> listAssetItems(Context context, String dir) {
        ArrayList<Label> labelItems = new ArrayList<Label>();
        AssetManager assetManager = context.getAssets();
        // Starts as an empty array so that, if list throws, the stack trace is printed and the
        // loop runs zero times, returning an empty list rather than null.
        String[] files = new String[0];
        try {
            files = assetManager.list(dir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Arrays.asList only wraps the array for the size check and element access, so this is a
        // plain index walk over files in the order list returned them.
        for (int i = 0; i < Arrays.asList(files).size(); i++) {
            Label label = new Label("",dir + "/"+Arrays.asList(files).get(i));
            labelItems.add(label);
        }
        return labelItems;
    }

    /**
     * Returns a new list of 31 entries in a fixed order. Each StyleItem has an empty first
     * argument, 0 as the second and a color resource id as the third, so callers pick colors by
     * position. The first two entries are white and black.
     */
    public static List<StyleItem> getColorPalette() {
        List<StyleItem> colors = new ArrayList<StyleItem>();
        colors.add(new StyleItem("", 0, R.color.white));
        colors.add(new StyleItem("", 0, R.color.black));
        colors.add(new StyleItem("", 0, R.color.colorf3705c));
        colors.add(new StyleItem("", 0, R.color.colorf4ee64));
        colors.add(new StyleItem("", 0, R.color.colorff2121));
        colors.add(new StyleItem("", 0, R.color.color2b5ca9));
        colors.add(new StyleItem("", 0, R.color.colorf073ab));
        colors.add(new StyleItem("", 0, R.color.colorfdb934));
        colors.add(new StyleItem("", 0, R.color.color75a454));
        colors.add(new StyleItem("", 0, R.color.color6f589c));
        colors.add(new StyleItem("", 0, R.color.color90d7eb));
        colors.add(new StyleItem("", 0, R.color.coloree5c71));
        colors.add(new StyleItem("", 0, R.color.colorf48221));
        colors.add(new StyleItem("", 0, R.color.color9c95c9));
        colors.add(new StyleItem("", 0, R.color.colorffc20f));
        colors.add(new StyleItem("", 0, R.color.colorbfd743));
        colors.add(new StyleItem("", 0, R.color.color65c295));
        colors.add(new StyleItem("", 0, R.color.colorf8aaa6));
        colors.add(new StyleItem("", 0, R.color.colorfff1f1));
        colors.add(new StyleItem("", 0, R.color.colorf6e5c2));
        colors.add(new StyleItem("", 0, R.color.colorf7f4c2));
        colors.add(new StyleItem("", 0, R.color.colordbc4f6));
        colors.add(new StyleItem("", 0, R.color.coloreec3f6));
        colors.add(new StyleItem("", 0, R.color.colorf589b5));
        colors.add(new StyleItem("", 0, R.color.colore46a7c));
        colors.add(new StyleItem("", 0, R.color.color4b4a4a));
        colors.add(new StyleItem("", 0, R.color.color777777));
        colors.add(new StyleItem("", 0, R.color.coloracacac));
        colors.add(new StyleItem("", 0, R.color.color6d3938));
        colors.add(new StyleItem("", 0, R.color.color53402d));
        colors.add(new StyleItem("", 0, R.color.color6e5844));
        return colors;
    }

    /**
     * Returns 36 entries: the same 18 color ids appear twice in the same order, so positions i and
     * i + 18 hold the same color. Those 18 ids are also the third through twentieth entries of
     * getColorPalette, in the same order.
     */
    public static List<StyleItem> getSecondaryColorPalette() {
        List<StyleItem> colors = new ArrayList<StyleItem>();
        colors.add(new StyleItem("", 0, R.color.colorf3705c));
        colors.add(new StyleItem("", 0, R.color.colorf4ee64));
        colors.add(new StyleItem("", 0, R.color.colorff2121));
        colors.add(new StyleItem("", 0, R.color.color2b5ca9));
        colors.add(new StyleItem("", 0, R.color.colorf073ab));
        colors.add(new StyleItem("", 0, R.color.colorfdb934));
        colors.add(new StyleItem("", 0, R.color.color75a454));
        colors.add(new StyleItem("", 0, R.color.color6f589c));
        colors.add(new StyleItem("", 0, R.color.color90d7eb));
        colors.add(new StyleItem("", 0, R.color.coloree5c71));
        colors.add(new StyleItem("", 0, R.color.colorf48221));
        colors.add(new StyleItem("", 0, R.color.color9c95c9));
        colors.add(new StyleItem("", 0, R.color.colorffc20f));
        colors.add(new StyleItem("", 0, R.color.colorbfd743));
        colors.add(new StyleItem("", 0, R.color.color65c295));
        colors.add(new StyleItem("", 0, R.color.colorf8aaa6));
        colors.add(new StyleItem("", 0, R.color.colorfff1f1));
        colors.add(new StyleItem("", 0, R.color.colorf6e5c2));
        // Start of the second pass over the same 18 ids, beginning again with colorf3705c.
        colors.add(new StyleItem("", 0, R.color.colorf3705c));
        colors.add(new StyleItem("", 0, R.color.colorf4ee64));
        colors.add(new StyleItem("", 0, R.color.colorff2121));
        colors.add(new StyleItem("", 0, R.color.color2b5ca9));
        colors.add(new StyleItem("", 0, R.color.colorf073ab));
        colors.add(new StyleItem("", 0, R.color.colorfdb934));
        colors.add(new StyleItem("", 0, R.color.color75a454));
        colors.add(new StyleItem("", 0, R.color.color6f589c));
        colors.add(new StyleItem("", 0, R.color.color90d7eb));
        colors.add(new StyleItem("", 0, R.color.coloree5c71));
        colors.add(new StyleItem("", 0, R.color.colorf48221));
        colors.add(new StyleItem("", 0, R.color.color9c95c9));
        colors.add(new StyleItem("", 0, R.color.colorffc20f));
        colors.add(new StyleItem("", 0, R.color.colorbfd743));
        colors.add(new StyleItem("", 0, R.color.color65c295));
        colors.add(new StyleItem("", 0, R.color.colorf8aaa6));
        colors.add(new StyleItem("", 0, R.color.colorfff1f1));
        colors.add(new StyleItem("", 0, R.color.colorf6e5c2));
        return colors;
    }

    /**
     * Returns 36 presets. Each one takes filter_hudson as its first argument, followed by a
     * display name, an EffectType and a fourth int. That int holds a drawable id for the I_ and
     * blend types, a small plain number for adjustment types such as SATURATION (86) or GAMMA
     * (79), and 0 for some entries. This method only stores those values.
     */
    public static List<FilterEntry> getFilterPresets() {
        List<FilterEntry> entries = new ArrayList<FilterEntry>();
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Light", FilterFactory.EffectType.TONE_CURVE, 0));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Fasion", FilterFactory.EffectType.LOOKUP_AMATORKA, 0));
        // Blend presets pass their second image as a drawable id; "Start" uses shadow_new_92, the
        // same overlay as the "Start" entry in getFilterGroupTwo.
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Start", FilterFactory.EffectType.BLEND_COLOR_DODGE, R.drawable.com_rcplatform_opengl_filter_shadow_new_92));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "1977", FilterFactory.EffectType.I_1977, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Amaro", FilterFactory.EffectType.I_AMARO, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Brannan", FilterFactory.EffectType.I_BRANNAN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Earlybird", FilterFactory.EffectType.I_EARLYBIRD, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Hefe", FilterFactory.EffectType.I_HEFE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "ToneCurve", FilterFactory.EffectType.I_HUDSON, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        // Types repeat across presets: I_INKWELL here and for "Hudson", MONOCHROME for "1992" (57)
        // and "Tomorow" (42). A lookup by EffectType can therefore match more than one preset,
        // while the name tells them apart.
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Miss", FilterFactory.EffectType.I_INKWELL, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Dream", FilterFactory.EffectType.BLEND_LIGHTEN, 0));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "History", FilterFactory.EffectType.GRAYSCALE, 0));
        // From here on, several presets put a plain number rather than a resource id in the fourth
        // slot, so anything reading FilterEntry must handle both kinds of value there.
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Sunset", FilterFactory.EffectType.SATURATION, 86));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "1992", FilterFactory.EffectType.MONOCHROME, 57));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Fresh", FilterFactory.EffectType.SHARPEN, 49));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Light 2", FilterFactory.EffectType.BRIGHTNESS, 56));
        // "Crystal" uses shadow_new_93, the same image that createFilter sets as the second input
        // of the dissolve blend in getEffectFilters.
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Crystal", FilterFactory.EffectType.BLEND_DISSOLVE, R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Classic", FilterFactory.EffectType.HAZE, 75));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Colors", FilterFactory.EffectType.LEVELS_FILTER_MIN, 56));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Film", FilterFactory.EffectType.VIGNETTE, 14));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Hope", FilterFactory.EffectType.RGB, 80));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Tomorow", FilterFactory.EffectType.MONOCHROME, 42));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Dark", FilterFactory.EffectType.EXPOSURE, 46));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Light 3", FilterFactory.EffectType.BLEND_DIVIDE, R.drawable.com_rcplatform_opengl_filter_mengceng_secai_heibai));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Warm", FilterFactory.EffectType.GAMMA, 79));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Sweet", FilterFactory.EffectType.EMBOSS, 2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Cute", FilterFactory.EffectType.BLEND_EXCLUSION, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

        // These nine names are paired with the types exactly as written and are not derived from
        // them; for example, "Walden" carries I_LORDKELVIN and "Inkwell" carries I_WALDEN.
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Walden", FilterFactory.EffectType.I_LORDKELVIN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Xproll", FilterFactory.EffectType.I_NASHVILLE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Hudson", FilterFactory.EffectType.I_INKWELL, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "LordKelvin", FilterFactory.EffectType.I_LORDKELVIN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Nashville", FilterFactory.EffectType.I_NASHVILLE, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Sutro", FilterFactory.EffectType.I_SUTRO, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Valencia", FilterFactory.EffectType.I_VALENCIA, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Inkwell", FilterFactory.EffectType.I_WALDEN, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));
        entries.add(new FilterEntry(R.drawable.filter_hudson, "Sepia", FilterFactory.EffectType.I_XPROII, R.drawable.com_rcplatform_opengl_filter_mengceng_8_2));

        return entries;
    }

    /**
     * Decodes the asset at path, relative to the assets root. It returns null when open throws
     * IOException and also when BitmapFactory cannot decode the data.
     */
    public static Bitmap loadAssetBitmap(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        Bitmap image = null;
        try {
            // get input stream
            InputStream inputStream = assetManager.open(path);
            // decodeStream returns null rather than throwing when the bytes are not a decodable
            // image, so a null result does not always mean the asset was missing.
            image = BitmapFactory.decodeStream(inputStream);
            // If close throws, the catch swallows it and the already decoded image is still
            // returned, because image was assigned before close.
            inputStream.close();

        } catch (IOException e) {
        }
        return image;
    }

    /**
     * Walks the asset folder the same way listAssetItems does, but builds StyleItems with the path
     * dir + "/" + name as the first argument and 0 for both ids. getShapeList does the opposite:
     * it leaves the path empty and fills the ids. An IOException is printed and gives an empty
     * list.
     */
    public static ArrayList<StyleItem> listAssetShapes(Context context, String dir) {
        ArrayList<StyleItem> shapeItems = new ArrayList<StyleItem>();
        AssetManager assetManager = context.getAssets();
        String[] files = new String[0];
        try {
            files = assetManager.list(dir);
        } catch (IOException e) {
            e.printStackTrace();
        }

        for (int i = 0; i < Arrays.asList(files).size(); i++) {
            StyleItem styleItem = new StyleItem(dir + "/" + Arrays.asList(files).get(i), 0, 0);
            shapeItems.add(styleItem);
        }

        return shapeItems;
    }

    /**
     * Returns 29 entries. The first uses shape_done for both ids; each of the others pairs a
     * thumbnail drawable with its full shape drawable. Shape numbers 02, 05, 13 and 28 are absent,
     * so list position and shape number differ: position 1 is shape 01, position 2 is shape 03,
     * and position 28 is shape 32.
     */
    public static List<StyleItem> getShapeList() {
        List<StyleItem> shapeItems = new ArrayList<StyleItem>();
        shapeItems.add(new StyleItem("", R.drawable.shape_done, R.drawable.shape_done));
        shapeItems.add(new StyleItem("", R.drawable.shape01_thum, R.drawable.shape_01));
        shapeItems.add(new StyleItem("", R.drawable.shape03_thum, R.drawable.shape_03));
        shapeItems.add(new StyleItem("", R.drawable.shape04_thum, R.drawable.shape_04));
        shapeItems.add(new StyleItem("", R.drawable.shape06_thum, R.drawable.shape_06));
        shapeItems.add(new StyleItem("", R.drawable.shape07_thum, R.drawable.shape_07));
        shapeItems.add(new StyleItem("", R.drawable.shape08_thum, R.drawable.shape_08));
        shapeItems.add(new StyleItem("", R.drawable.shape09_thum, R.drawable.shape_09));
        shapeItems.add(new StyleItem("", R.drawable.shape10_thum, R.drawable.shape_10));
        shapeItems.add(new StyleItem("", R.drawable.shape11_thum, R.drawable.shape_11));
        shapeItems.add(new StyleItem("", R.drawable.shape12_thum, R.drawable.shape_12));
        shapeItems.add(new StyleItem("", R.drawable.shape14_thum, R.drawable.shape_14));
        shapeItems.add(new StyleItem("", R.drawable.shape15_thum, R.drawable.shape_15));
        shapeItems.add(new StyleItem("", R.drawable.shape16_thum, R.drawable.shape_16));
        shapeItems.add(new StyleItem("", R.drawable.shape17_thum, R.drawable.shape_17));
        shapeItems.add(new StyleItem("", R.drawable.shape18_thum, R.drawable.shape_18));
        shapeItems.add(new StyleItem("", R.drawable.shape19_thum, R.drawable.shape_19));
        shapeItems.add(new StyleItem("", R.drawable.shape20_thum, R.drawable.shape_20));
        shapeItems.add(new StyleItem("", R.drawable.shape21_thum, R.drawable.shape_21));
        shapeItems.add(new StyleItem("", R.drawable.shape22_thum, R.drawable.shape_22));
        shapeItems.add(new StyleItem("", R.drawable.shape23_thum, R.drawable.shape_23));
        shapeItems.add(new StyleItem("", R.drawable.shape24_thum, R.drawable.shape_24));
        shapeItems.add(new StyleItem("", R.drawable.shape25_thum, R.drawable.shape_25));
        shapeItems.add(new StyleItem("", R.drawable.shape26_thum, R.drawable.shape_26));
        shapeItems.add(new StyleItem("", R.drawable.shape27_thum, R.drawable.shape_27));
        shapeItems.add(new StyleItem("", R.drawable.shape29_thum, R.drawable.shape_29));
        shapeItems.add(new StyleItem("", R.drawable.shape30_thum, R.drawable.shape_30));
        shapeItems.add(new StyleItem("", R.drawable.shape31_thum, R.drawable.shape_31));
        shapeItems.add(new StyleItem("", R.drawable.shape32_thum, R.drawable.shape32));
        return shapeItems;
    }

    /**
     * Wraps each entry name under dir, without the dir prefix, in a NamedItem. Unlike
     * listAssetItems and listAssetShapes, an IOException makes this return null, so callers must
     * handle both null and an empty list.
     */
    public static List<NamedItem> listAssetNames(Context context, String dir) {
        List<NamedItem> names = new ArrayList<NamedItem>();
        AssetManager assetManager = context.getAssets();
        try {
            String[] files = assetManager.list(dir);
            // The length check only skips the loop; an empty folder gives the same empty list
            // either way.
            if (files.length > 0) {
                for (int i = 0; i < files.length; i++) {
                    NamedItem namedItem=  new NamedItem(""+files[i]);
                    names.add(namedItem);
                }
            }
        } catch (IOException e) {
            names = null;
        }
        return names;
    }

    /**
     * Sends plain text through a system chooser with a fixed subject, so the chooser shows even
     * when only one app can handle the send.
     */
    public static void shareText(String text, Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share to..."));
    }
    public static void shareImage(String fileName, Context context) {
        Intent sendIntent = new Intent();

        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "My picture");
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
        context.startActivity(Intent.createChooser(sendIntent, "Share to..."));
    }

    /**
     * Builds a mailto intent. Intent.setData clears any type set before it, so after that call the
     * intent is matched by its mailto data alone. There is no resolve check, so startActivity
     * throws ActivityNotFoundException when no app handles mailto.
     */
    public static void sendFeedbackEmail(Context cxt) {
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, "feedback@mail.example");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My feedback about your Font Studio app!");
        emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
        cxt.startActivity(emailIntent);
    }

    /**
     * Same intent as shareImage; only the subject text differs.
     */
    public static void shareImageWithChooser(String fileName,Context context) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("image/*");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Great app!");
        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(fileName)));
        context.startActivity(Intent.createChooser(sendIntent, "Share to..."));
    }

    /**
     * Limits a single image share to one app package and checks first that the package can receive
     * it. If it cannot, a short toast built from R.string.dont_install plus the app name is shown,
     * and no activity is started.
     */
    public static void shareToInstagram(Context context, String imagePath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File media = new File(imagePath);
        Uri uri = Uri.fromFile(media);
        share.putExtra(Intent.EXTRA_STREAM, uri);

        share.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN INSTAGRAM");

        share.setPackage("com.instagram.android");

        if (share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(share, "Share to INSTAGRAM"));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.dont_install)+ " Instagram." ,Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Same flow as shareToInstagram with a different target package, chooser title and app name in
     * the toast.
     */
    public static void shareToFacebook(Context context, String imagePath) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        File media = new File(imagePath);
        Uri uri = Uri.fromFile(media);
        share.putExtra(Intent.EXTRA_STREAM, uri);

        share.putExtra(Intent.EXTRA_TEXT, "YOUR TEXT TO SHARE IN FACEBOOK");
        share.setPackage("com.facebook.katana");
        // A null resolveActivity result means the target package cannot take the intent, so only
        // the toast is shown.
        if (share.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(share, "Share to Facebook"));
        } else {
            Toast.makeText(context, context.getResources().getString(R.string.dont_install)+ " Facebook." ,Toast.LENGTH_SHORT).show();
        }
    }
    //Show keyBoard
    public static void showKeyboard(Context context){
        // toggleSoftInput flips the current state, so calling this while the keyboard is already
        // showing hides it instead; SHOW_FORCED keeps a shown keyboard up until it is hidden
        // explicitly.
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,0);
    }
    //Hide keyBoard
    public static void hideKeyboard(Context context){
        // The cast below needs an Activity; any other Context throws ClassCastException before the
        // keyboard is touched.
        InputMethodManager inputMethodManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only, through the activity window's token, so a hidden keyboard stays hidden.
        inputMethodManager.hideSoftInputFromWindow(((Activity) context).getWindow().getDecorView().getWindowToken(), 0);
    }
    //Lists the photos and videos in DCIM/Camera
    public static List<FilterInfo> getLocalCameraMedia(Context context){
        // Reads the folder straight from the file system rather than through the media store, so
        // the result depends only on the fixed path below and on whether the app can list it.
        List<FilterInfo> filterInfoList = new ArrayList<>();

        String urlCamera = Environment.getExternalStorageDirectory().getAbsolutePath()+"/DCIM/Camera/";
        File[] files = new File(urlCamera).listFiles();
        // listFiles returns null when the path is not a readable directory; the method then
        // returns null rather than an empty list, so callers must check for both.
        if (files == null) {
            filterInfoList = null;
        } else {
            // Oldest first, so that inserting each match at index 0 leaves the newest at index 0.
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    return Long.compare(a.lastModified(), b.lastModified());
                }
            });
            // For example, a.jpg modified at time 1, c.jpg at time 2 and b.mp4 at time 3 are
            // sorted as a, c, b, and the inserts at index 0 build the list [b.mp4, c.jpg, a.jpg].
            for (File file : files) {
                // Subfolders are skipped, so only files directly inside Camera are listed and the
                // walk does not recurse.
                if (file.isDirectory()) {

                } else {
                    // The match is a substring test on the lower-cased name, so "IMG.JPG" matches,
                    // as does a name with ".jpg" anywhere in it, while ".jpeg" does not. Photo
                    // rows get true as the third FilterInfo argument.
                    if (file.getName().toLowerCase().contains(".jpg")) {
                        // Each match is inserted at index 0, so the list runs newest first.
                        filterInfoList.add(0 , new FilterInfo(file.getPath(), file.getName(), true));
                    }else {
                        // Video matches get false as the third argument; files matching neither
                        // extension are dropped without a trace.
                        if (file.getName().toLowerCase().contains(".mp4")){
                            filterInfoList.add(0 , new FilterInfo(file.getPath(), file.getName(), false));
                        }

                    }
                }
            }
        }
        return filterInfoList;
    }

    /**
     * Queries the media store's external files table for image and video rows, newest added first.
     * It keeps only rows whose path contains one of three camera folder names. loadInBackground
     * runs the query on the calling thread, so this call blocks until the cursor is ready.
     */
    public static List<FilterInfo> queryMediaStoreImages(Context context) {
        ArrayList<FilterInfo> listOfAllImages = new ArrayList<FilterInfo>();

        // Of these columns, the loop below reads only DATA and MEDIA_TYPE.
        String[] projection = { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Files.FileColumns.MEDIA_TYPE,
                MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.ImageColumns.TITLE  };

        // The files table holds all media types, which is why the selection below restricts
        // MEDIA_TYPE to image or video.
        Uri queryUri = MediaStore.Files.getContentUri("external");

        CursorLoader cursorLoader = new CursorLoader(
                context,
                queryUri,
                projection,
                MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + " OR "
                        + MediaStore.Files.FileColumns.MEDIA_TYPE + "="
                        + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO,
                null, // Selection args (none).
                MediaStore.Files.FileColumns.DATE_ADDED + " DESC" // Sort order.
        );

        // The DESC sort on DATE_ADDED carries through to the returned list, because rows are
        // appended in cursor order.
        Cursor cursor = cursorLoader.loadInBackground();
        // DATA holds the absolute file path; getColumnIndexOrThrow throws IllegalArgumentException
        // if the column is absent from the cursor.
        int data_column_index = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);


        while (cursor.moveToNext()) {
            String absoluteFilePath = cursor.getString(data_column_index);
            // Upper-casing makes the folder test case-insensitive:
            // "/storage/emulated/0/dcim/Camera/x.jpg" becomes ".../DCIM/CAMERA/X.JPG" and passes
            // the first check. The test is a substring match, so any path that contains one of the
            // three folder names anywhere passes.
            if (absoluteFilePath.toUpperCase().contains("DCIM/CAMERA") || absoluteFilePath.toUpperCase().contains("DCIM/100ANDRO") || absoluteFilePath.toUpperCase().contains("DCIM/100MEDIA")) {
                // Every row gets the same fixed name; the third argument is false for video rows,
                // as in getLocalCameraMedia.
                FilterInfo imagesFile = new FilterInfo(absoluteFilePath, "hjhjhehe", cursor.getInt(cursor.getColumnIndexOrThrow(
                        MediaStore.Files.FileColumns.MEDIA_TYPE)) != MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                listOfAllImages.add(imagesFile);
            }
        }
        // Closing the cursor releases the query's resources once all rows have been copied into
        // the list.
        cursor.close();
       return listOfAllImages;
    }

    /**
     * Vibrates for 500 ms through the single-duration call; the app needs the VIBRATE permission
     * for this to run.
     */
    public static void vibrateLong(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(500);
    }

    /**
     * Same as vibrateLong but for 50 ms.
     */
    public static void vibrateShort(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(50);
    }


    /**
     * Deletes the file and then asks the system to update its media index, so galleries stop
     * showing the file. The boolean returned by delete is ignored, so the rescan runs whether or
     * not the file was actually removed.
     */
    public static void deleteFileAndRescan(Context context, String fileChoosen) {
        File imageFile = new File(fileChoosen);
        imageFile.delete();
        // Below API 19, the whole external storage is announced as newly mounted, which prompts a
        // full rescan. From API 19 on, only the given path is scanned, and the MediaScanCallback
        // instance is passed as the listener for the scan result.
        if (Build.VERSION.SDK_INT < 19) {
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            MediaScannerConnection.scanFile(context, new String[]{fileChoosen}, null, new MediaScanCallback());
        }
    }

    /**
     * Returns nine entries. Each holds a display label, a newly built filter object from the app's
     * filters package, the mengceng_8_2 overlay drawable, its EffectType and a preview drawable.
     * Every call constructs new filters, so separate lists never share filter instances.
     */
    public static List<EffectEntry> getFilterGroupOne(Context context) {
        List<EffectEntry> filters = new ArrayList<EffectEntry>();
        filters.add(new EffectEntry("1977", new Filter1977(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_1977, R.drawable.filter_1977));
        filters.add(new EffectEntry("Amaro", new AmaroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_AMARO, R.drawable.filter_amoro));
        // The "Brannan" entry is built from FilterType with the I_BRANNAN type.
        filters.add(new EffectEntry("Brannan", new FilterType(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_BRANNAN, R.drawable.filter_brannan));
        filters.add(new EffectEntry("Earlybird", new EarlybirdFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_EARLYBIRD, R.drawable.filter_easybird));
        filters.add(new EffectEntry("Hefe", new HefeFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_HEFE, R.drawable.filter_hefe));
        filters.add(new EffectEntry("Hubson", new HudsonFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_HUDSON, R.drawable.filter_hudson));
        filters.add(new EffectEntry("Lomo", new LomoFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_LOMO, R.drawable.filter_lomo));
        filters.add(new EffectEntry("LordKelvin", new LordKelvinFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_LORDKELVIN, R.drawable.filter_lordkelvin));
        filters.add(new EffectEntry("Nashville", new NashvilleFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_NASHVILLE, R.drawable.filter_nashville));
        return filters;
    }

    /**
     * Returns nine entries that mix the app's own filters with stock GPUImage filters. The last
     * three entries use the same types as the "Fasion" and "Start" presets and as CONTRAST.
     */
    public static List<EffectEntry> getFilterGroupTwo(Context context) {
        List<EffectEntry> filters = new ArrayList<EffectEntry>();
        filters.add(new EffectEntry("Sierra", new SierraFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_SIERRA, R.drawable.filter_sierra));
        filters.add(new EffectEntry("sutro", new SutroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_SUTRO, R.drawable.filter_sutro));
        filters.add(new EffectEntry("Toaster", new ToasterFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_TOASTER, R.drawable.filter_toast));
        filters.add(new EffectEntry("Valencia", new ValenciaFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_VALENCIA, R.drawable.filter_valencia));
        filters.add(new EffectEntry("Walden", new WaldenFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_WALDEN, R.drawable.filter_rise));
        filters.add(new EffectEntry("Xproll", new XproIIFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_XPROII, R.drawable.filter_xproll));
        // The contrast level is fixed at 2.0f when the filter is constructed.
        filters.add(new EffectEntry("Contrast", new GPUImageContrastFilter(2.0f), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.CONTRAST, R.drawable.filter_contrast));
        // The lookup filter entry passes 0 in the overlay drawable slot, where the other entries pass a
        // drawable id.
        filters.add(new EffectEntry("Fasion", new GPUImageLookupFilter(), 0, FilterFactory.EffectType.LOOKUP_AMATORKA, R.drawable.filter_fashion));
        // The "Start" entry holds a color invert filter, while its type is BLEND_COLOR_DODGE and
        // its overlay is shadow_new_92, the same pairing as the "Start" preset in
        // getFilterPresets.
        filters.add(new EffectEntry("Start", new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92, FilterFactory.EffectType.BLEND_COLOR_DODGE, R.drawable.filter_star));
        return filters;
    }

    /**
     * Returns seven stock GPUImage effects, each created with its library defaults except the
     * vignette, which gets explicit values, and the dissolve blend, which is built by
     * createFilter.
     */
    public static List<EffectEntry> getEffectFilters(Context context) {
        List<EffectEntry> filters = new ArrayList<EffectEntry>();
        filters.add(new EffectEntry("Bulge Distortion", new GPUImageBulgeDistortionFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.BULGE_DISTORTION, R.drawable.filter_bulge_distortion));
        filters.add(new EffectEntry("Toon", new GPUImageToonFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.TOON, R.drawable.filter_toon));
        filters.add(new EffectEntry("Sketch", new GPUImageSketchFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.SKETCH, R.drawable.filter_sketch));
        filters.add(new EffectEntry("Dilation", new GPUImageDilationFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.DILATION, R.drawable.filter_dilation));
        filters.add(new EffectEntry("Invert", new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.INVERT, R.drawable.filter_invert));
        // The center (0.5, 0.5) is given in normalized texture coordinates, which places the
        // vignette at the middle of the image whatever its pixel size.
        PointF centerPoint = new PointF();
        centerPoint.x = 0.5f;
        centerPoint.y = 0.5f;
        //vignetteStart 0.3f vignetteEnd 0.75f
        filters.add(new EffectEntry("Vignette", new GPUImageVignetteFilter(centerPoint, new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f), 0, FilterFactory.EffectType.VIGNETTE, R.drawable.filter_vignette));
        // createFilter returns null if reflection or decoding fails, and the entry then holds a
        // null filter, so code that applies these entries must handle that case.
        filters.add(new EffectEntry("Blend (Dissolve)", createFilter(context, GPUImageDissolveBlendFilter.class), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.BLEND_DISSOLVE, R.drawable.filter_dissolve));
        return filters;
    }
    /**
     * Uses the same filter classes and EffectTypes as getFilterGroupTwo, in the same order, but
     * with different labels and preview drawables. The label does not identify the filter: "None"
     * holds a WaldenFilter and "Negative" holds a ValenciaFilter.
     */
    public static List<EffectEntry> getSampleFilters(Context context){
        List<EffectEntry> filters = new ArrayList<EffectEntry>();
        filters.add(new EffectEntry("filter_1977", new SierraFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_SIERRA, R.drawable.filter_1977));
        filters.add(new EffectEntry("balackboard", new SutroFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_SUTRO, R.drawable.filter_sutro));
        filters.add(new EffectEntry("White_board", new ToasterFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_TOASTER, R.drawable.filter_fashion));
        filters.add(new EffectEntry("Negative", new ValenciaFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_VALENCIA, R.drawable.filter_invert));
        filters.add(new EffectEntry("None", new WaldenFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_WALDEN, R.drawable.filter_nashville));
        filters.add(new EffectEntry("Chrome", new XproIIFilter(context), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.I_XPROII, R.drawable.filter_easybird));
        filters.add(new EffectEntry("Blue", new GPUImageContrastFilter(2.0f), R.drawable.com_rcplatform_opengl_filter_mengceng_8_2, FilterFactory.EffectType.CONTRAST, R.drawable.filter_dilation));
        // As in getFilterGroupTwo, the lookup entry passes 0 in the overlay slot.
        filters.add(new EffectEntry("Transfer", new GPUImageLookupFilter(), 0, FilterFactory.EffectType.LOOKUP_AMATORKA, R.drawable.filter_toon));
        filters.add(new EffectEntry("Posterize", new GPUImageColorInvertFilter(), R.drawable.com_rcplatform_opengl_filter_shadow_new_92, FilterFactory.EffectType.BLEND_COLOR_DODGE, R.drawable.filter_toon));
        return filters;
    }

    /**
     * Builds the filter by reflection, so filterClass needs a public no-argument constructor. Any
     * exception, whether from instantiation or from the call to setBitmap, is only printed, and the method
     * then returns null. Its caller stores that result directly in an EffectEntry.
     */
    private static GPUImageFilter createFilter(Context context, Class<? extends GPUImageTwoInputFilter> filterClass) {
        GPUImageFilter filter = null;
        try {
            // The concrete class is chosen by the caller; only GPUImageTwoInputFilter subclasses
            // are accepted, because the next step sets a second input image.
            GPUImageTwoInputFilter blendFilter = filterClass.newInstance();
            // The second input is always the shadow_new_93 drawable, whatever class is passed in,
            // decoded at full resource size on the calling thread.
            blendFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.com_rcplatform_opengl_filter_shadow_new_93));
            filter = blendFilter;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return filter;
    }

}
