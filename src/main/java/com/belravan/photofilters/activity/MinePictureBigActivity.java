/*
 * Shows one picture full-screen from the path in the launching intent and lets the user share it
 * or set it as wallpaper. initEvent loads the image with Glide and keeps a WallpaperManager for
 * the presenter's setWallpaper call. On Lollipop and later it also postpones the enter transition
 * until Glide reports success or failure, and maps the shared name to the image view. Back goes
 * through supportFinishAfterTransition, so the image animates back to the list. Sharing uses a
 * MediaStore content URI on Nougat and later and a file URI before that.
 */
package com.belravan.photofilters.activity;

import android.app.SharedElementCallback;
import android.app.WallpaperManager;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belravan.photofilters.R;
import com.belravan.photofilters.base.ui.BaseActivity;
import com.belravan.photofilters.contract.WallpaperPagerContract;
import com.belravan.photofilters.presenter.WallpaperPagerPresenter;
import com.belravan.photofilters.utils.Constants;
import com.belravan.photofilters.utils.FileUtils;
import com.belravan.photofilters.utils.GlideApp;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Map;

public class MinePictureBigActivity extends BaseActivity<WallpaperPagerPresenter> implements WallpaperPagerContract.View {
    private WallpaperManager wallpaperManager;
    private String picturePath;
    @BindView(R.id.iv_result)
    ImageView mResult;

    /**
     * The three ids here match the three views the view binding attaches this handler to; any
     * other id falls through the switch and does nothing.
     */
    @OnClick({R.id.iv_back, R.id.tv_setwallpaper, R.id.tv_share})
    public void ClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_share:
                onShare();
                break;
            case R.id.tv_setwallpaper:
                // Passes the path and the manager set in initEvent, so this only works after
                // initEvent has run.
                mPresenter.setWallpaper(picturePath, wallpaperManager);
                break;
        }
    }

    @Override
    protected void initView() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_picture_big;
    }

    @Override
    protected void activityInject() {
        activityComponent.inject(this);
    }

    @Override
    protected void initEvent() {
        // Path placed under Constants.INTENT_KEY by MinePictureActivity; it is also the path
        // shared and set as wallpaper.
        picturePath = getIntent().getStringExtra(Constants.INTENT_KEY);
        GlideApp.with(this).load(picturePath).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The screen still enters when the picture can't be shown.
                supportStartPostponedEnterTransition();
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                // Starting the postponed transition on both success and failure means the screen
                // enters either way. Returning false lets Glide go on to update the target as
                // usual.
                supportStartPostponedEnterTransition();
                return false;
            }
        }).into(mResult);

        // Set before the version check so the wallpaper action has a manager on every version.
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Holds the enter animation until Glide calls back, so the shared element does not animate
        // into an empty image view.
        supportPostponeEnterTransition();
        setEnterSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onMapSharedElements(List<String> names, Map<String, View> sharedElements)
            {
                // Skips the mapping when the activity has already been destroyed.
                if (isDestroyed()) {
                    return;
                }
                names.clear();
                sharedElements.clear();
                // The name must equal the one MinePictureActivity used when starting this screen,
                // or the two views are not matched.
                sharedElements.put(Constants.SHAREDELEMENTS, mResult);
            }
        });
    }

    public void onShare() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);

        shareIntent.setType("image/*");
        // The grant flags give the receiving app access to the content URI without a storage
        // permission of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            shareIntent.putExtra(Intent.EXTRA_STREAM, getImageContentUri());
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + picturePath));
        }
        startActivity(Intent.createChooser(shareIntent, getString(R.string.share)));
    }

    @Override
    public void supportFinishAfterTransition() {
        // Marks the result as OK before the reverse transition runs, so every exit through here
        // reports RESULT_OK.
        setResult(RESULT_OK, null);
        super.supportFinishAfterTransition();
    }

    @Override
    public void onBackPressed() {
        // Routes back through the transition finish so the image animates back to its row instead
        // of the activity just closing.
        supportFinishAfterTransition();
    }

    /**
     * Finds the MediaStore row whose DATA column equals picturePath and returns its content URI.
     * When there is no such row, it inserts one if the file exists, and returns null if it does
     * not. The cursor is closed on every branch.
     */
    public Uri getImageContentUri() {
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=? ",
                new String[]{picturePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            cursor.close();
            Uri baseUri = Uri.parse("content://media/external/images/media");
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) cursor.close();
            if (FileUtils.fileExists(picturePath)) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, picturePath);
                // Registers the existing file with MediaStore and returns the URI of the new row,
                // so later calls for the same path find it through the query above.
                return this.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    @Override
    public void saveResult(String path, boolean isWallpaper) {

    }

    @Override
    public void setWallpaperResult() {

    }
}
