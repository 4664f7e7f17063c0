/*
 * Static helpers for the camera screens: dp-to-pixel conversion, rotating and saving captured
 * images, camera id choice, video file naming, view animations, the torch, and the rate prompt.
 * Saving runs from saveRotatedPhoto to saveBitmapToGallery. That method lets ImageHelper write the
 * bitmap, then announces the result twice, once by a Uri broadcast and once by a scan of the file
 * path resolved from that Uri. The rate prompt and RateDialogListener share the int "check" in the
 * "applecamera" preferences. The public resolutionOptions array is the only static state.
 */
package com.camera.forphone8.osstyle.filter.ultils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.camera.forphone8.osstyle.filter.R;
import com.camera.forphone8.osstyle.filter.animation.AnimationType;
import com.camera.forphone8.osstyle.filter.animation.AnimatorBuilder;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CameraUtils {

	/**
	 * Multiplies by the display density and adds 0.5 before the int cast, so positive results
	 * round to nearest: 10 dp at density 2.75 is 27.5, plus 0.5, cast to 28.
	 */
	public static int dpToPx(Context context, float dp)
	{
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return (int)(dp * metrics.density+0.5f);
	}
    
    /**
     * Reads the EXIF orientation of the file at filePath and returns a rotated copy of bitmap for
     * the 90, 180 and 270 cases; any other tag value, mirrored ones included, returns the input
     * bitmap as is. If the EXIF data cannot be read, the result is null even though bitmap was
     * valid, so callers must handle null.
     */
    public static Bitmap rotateBitmapByExif(Bitmap bitmap, String filePath) {
		ExifInterface ei = null;
		int rotate = 0;
		try {
			ei = new ExifInterface(filePath);
			int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				rotate = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				rotate = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				rotate = 270;
				break;
			}

			// With a 90 or 270 rotation createBitmap swaps the dimensions, so a 4000x3000 input
			// yields 3000x4000; the input bitmap is not recycled here and stays the caller's.
			if (rotate != 0) {
				int w = bitmap.getWidth();
				int h = bitmap.getHeight();

				Matrix mtx = new Matrix();
				mtx.preRotate(rotate);
				bitmap = Bitmap.createBitmap(bitmap, 0, 0, w, h, mtx
						, false);
			}
		} catch (IOException e1) {
			bitmap = null;
		}

		return bitmap;

	}

    // Returns 1 (front camera) when the device has one, otherwise the back camera id
    public static int getPreferredCameraId(Context ctx) {
        PackageManager packageManager = ctx.getPackageManager();
        boolean frontCam =
                packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        return frontCam ? 1 : getBackCameraId();
    }

    /**
     * The constant 0 serves as the back camera id and is the fallback of getPreferredCameraId.
     */
    public static int getBackCameraId() {
        return 0;
    }

    /**
     * Builds a path in a folder under the public DCIM directory, named by the app-name string
     * resource, and creates the folder when it is missing. If mkdirs fails, a toast is shown and
     * null is returned. Only the File object is made; no file is created on disk.
     */
    public static File createVideoFile(Context ctx, File file) {
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                ctx.getResources().getString(R.string.squarecamera__app_name));
        File result;
        if (!directory.exists() && !directory.mkdirs()) {
            Toast.makeText(ctx, R.string.cannot_record, Toast.LENGTH_SHORT).show();
            result = null;
        } else {
            // The name is "IMG_" plus local time in yyyyMMddHHmmss plus ".m4v", so two calls
            // within the same second produce the same path.
            result = new File(directory.getAbsolutePath(),
                    new SimpleDateFormat("'IMG_'yyyyMMddHHmmss'.m4v'").format(new Date()));
        }
        return result;
    }

    /**
     * Decodes the captured bytes through ImageHelper, rotates by rotation degrees when it is
     * nonzero, and hands the result and the mirror flag to saveBitmapToGallery.
     */
    public static Uri saveRotatedPhoto(Context context, int rotation, byte[] imageData, boolean mirror) {
        Bitmap rotatedBitmap = ImageHelper.decodeByteArray(context, imageData);

        if (rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotation);
            matrix.postTranslate(-rotatedBitmap.getWidth()/2, -rotatedBitmap.getHeight()/2);

            Bitmap originalBitmap = rotatedBitmap;
            rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(),
                    originalBitmap.getHeight(), matrix, false);
            // Recycled only after createBitmap has produced the rotated copy, so only that copy
            // goes on to be saved; at rotation 0 the decoded bitmap itself is saved.
            originalBitmap.recycle();
        }
        return saveBitmapToGallery(context, rotatedBitmap, mirror);
    }

    /**
     * The Uri from ImageHelper must be queryable by getFilePathFromUri or carry a usable path,
     * because the second scan needs a filesystem path rather than a Uri.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap bitmap, boolean mirror) {
        Uri result = ImageHelper.saveImage(context, bitmap, mirror);
        scanMediaFile(context, result);
        MediaHelper.scanFile(context, getFilePathFromUri(context, result));
        return result;
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE with the Uri as data; the call returns at once and
     * the scan happens later in the system.
     */
    public static void scanMediaFile(Context context, Uri uri) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        mediaScanIntent.setData(uri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Resolves a content Uri by reading the MediaStore DATA column of the first row. When the
     * resolver returns no cursor, the Uri's own path is used, which suits file: Uris. An empty
     * cursor makes getString throw, and getColumnIndexOrThrow throws when the column is absent.
     */
    public static String getFilePathFromUri(Context context, Uri contentUri) {
        String filePath;
        String[] column = { MediaStore.Images.Media.DATA };
        Cursor cursor = context.getContentResolver().query(contentUri,
                column, null, null, null);
        if (cursor != null) {
            cursor.moveToFirst();
            filePath = cursor.getString(cursor.getColumnIndexOrThrow(column[0]));
            cursor.close();
        } else {
            filePath = contentUri.getPath();
        }
        return filePath;
    }


    public static void playClickAnimation(View view) {
        new com.b.a.p(view).a();
    }

    /**
     * Loads a fresh Animation from the resource on each call and starts it on the view.
     */
    public static void startViewAnimation(Context context, View view, int animationResId) {
        final Animation animation = AnimationUtils.loadAnimation(context, animationResId);
        view.startAnimation(animation);
    }

    /**
     * Same rounding as dpToPx: 1.5 dp at density 3 is 4.5, plus 0.5, cast to 5.
     */
    public static int dpToPixels(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Sets the view VISIBLE first so the exit animation is seen, then plays it for 300 ms;
     * HideAfterAnimationListener sets GONE when it ends. animationType indexes
     * AnimationType.values(), so a value outside the enum's range throws
     * ArrayIndexOutOfBoundsException, and reordering the enum changes which animation an int
     * selects.
     */
    public static void hideWithAnimation(View view, int animationType) {
        view.setVisibility(View.VISIBLE);
        AnimatorBuilder.with(AnimationType.values()[animationType])
                .duration(300)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new HideAfterAnimationListener(view))
                .playOn(view);
    }

    /**
     * Same sequence as hideWithAnimation, but the listener does nothing, so the view stays VISIBLE
     * afterwards.
     */
    public static void showWithAnimation(View view, int animationType) {
        view.setVisibility(View.VISIBLE);
        AnimatorBuilder.with(AnimationType.values()[animationType])
                .duration(300)
                .interpolate(new AccelerateDecelerateInterpolator())
                .withListener(new EmptyAnimationListener())
                .playOn(view);
    }

    /**
     * Scales a size laid out for a 1134 px design width to the real width: on a 1080 px screen 100
     * becomes 100 * 1080 / 1134 = 95.2, truncated to 95.
     */
    public static int scaleForScreenWidth(int sizeinPx, float screenWidth) {
        final double DESIGN_DIMEN_WIDTH = 1134.0;
        return (int)(sizeinPx * (screenWidth/DESIGN_DIMEN_WIDTH));
    }


    /**
     * Display labels only, each ending in a space; this class maps none of them to a capture size.
     */
    public static String[] resolutionOptions = new String[] {
            "2M pixels(16:9) ", "3M pixels(4:3) ", "4M pixels(16:9) ",
            "5M pixels(4:3) ", "6M pixels(16:9)(Default) ", "8M pixels(4:3) "};

    /**
     * Opens the market details page for this app's own package; if no activity handles the market:
     * scheme, the exception is printed and nothing else happens.
     */
    public static void openPlayStoreListing(Context context) {
        Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * The int "check" in the "applecamera" preferences decides the outcome. At 0 the rate dialog
     * is shown; any other value sends the user to the home screen and ends the process. "Later"
     * does the same, and "Yes" stores 1 so that later calls skip the dialog. The dialog has no
     * other way out: BACK and a tap outside leave it open.
     */
    public static void showRateDialog(final Context context){

        // This editor is passed to RateDialogListener, which writes check = 1 when Yes is pressed.
        final SharedPreferences.Editor editor =
                context.getSharedPreferences("applecamera", Context.MODE_PRIVATE).edit();
        // getInt returns 0 when the key has never been written, so the dialog appears on the first
        // call.
        int check = context.getSharedPreferences("applecamera", Context.MODE_PRIVATE).getInt("check", 0);
        if(check == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder
                    .setMessage("Please go to the Play Store and rate your 5 favorite apps")
                    .setCancelable(false)
                    .setNeutralButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent startMain = new Intent(Intent.ACTION_MAIN);
                            startMain.addCategory(Intent.CATEGORY_HOME);
                            context.startActivity(startMain);
                            // Ends the process right after requesting the home screen; the else
                            // branch below runs the same exit sequence.
                            System.exit(0);
                        }
                    })
                    .setPositiveButton("Yes", new RateDialogListener(editor, context));

            builder.create().show();
        }
        else {
            Intent startMain = new Intent(Intent.ACTION_MAIN);
            startMain.addCategory(Intent.CATEGORY_HOME);
            context.startActivity(startMain);
            System.exit(0);
        }
    }

    /**
     * Reads the current parameters, changes only the flash mode to torch or off, and writes them
     * back; Camera.setParameters throws a RuntimeException if the device rejects the mode.
     */
    public static void setTorchEnabled(boolean isOn, Camera camera) {
        Camera.Parameters params = camera.getParameters();
        if(isOn) {
            Log.i("info", "torch is turn on!");
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
        }
        else {
            Log.i("info", "torch is turn off!");
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
        }
    }


}
